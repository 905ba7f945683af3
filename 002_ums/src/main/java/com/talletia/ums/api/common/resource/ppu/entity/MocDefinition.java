/*
 * Describes a managed object class (moc) as a tree Definition. It gives the table that stores its
 * instances, the processing units that handle it, its persistence and data-source settings, the
 * modules that use it, its child component order and its subtype definitions. The string constants
 * name the base moc kinds and the module names, such as TOPO, FM, PM and SM, that can be passed to
 * isUsedBy. The int constants are persistence and locating modes. SUPPORT_COMPONENT_MANUAL_OID and
 * SUPPORT_COMPONENT_MANUAL_OID_AND_NO_NEED_PERSIST both equal 3, so a comparison against either
 * one matches the same mode.
 */
package com.talletia.ums.api.common.resource.ppu.entity;

import java.util.Properties;

/**
 * 权限数据接口， 定义各种网元对像，资源对像，配置对像
 * 
 */
public interface MocDefinition extends Definition
{
    /**
     * 网元MOC
     */
    public static final String BASE_MOC_NE = "ne";

    /**
     * 资源moc
     */
    public static final String BASE_MOC_RESOURCE = "resource";  //资源

    /**
     * 端口组moc
     */
    public static final String BASE_MOC_GROUP = "group";

    /**
     * 子组件sub component moc
     */
    public static final String BASE_MOC_COMPONENT = "component";

    /**
     * 链路moc
     */
    public static final String BASE_MOC_LINK = "link";
    
    /**
     * 端口moc
     */
    public static final String BASE_MOC_PORT = "port";

    /**
     * EMS moc
     */
    public static final String BASE_MOC_EMS = "ems";
    
    /**
     * OMM moc
     */
    public static final String BASE_MOC_OMM = "omm";
    
    /**
     * SERVICE moc,包括VPN,路由等各类业务
     */
    public static final String BASE_MOC_SERVICE = "service";

    /**
     * 拓扑模块名（TOPO）
     */
    public static final String TOPO_MODULE_NAME = "TOPO";

    /**
     * 告警任务模块名（FM），同TOPO_MODULE_NAME一样
     */
    public static final String FM_MODULE_NAME = "FM";

    /**
     * 性能任务模块名（PM），同TOPO_MODULE_NAME一样
     */
    public static final String PM_MODULE_NAME = "PM";

    /**
     * 同步任务模块名（SM），同TOPO_MODULE_NAME一样
     */
    public static final String SM_MODULE_NAME = "SM";

    /**
     * 禁用任务模块名（DISABLE），禁用资源使用
     */
    public static final String DISABLE_MODULE_NAME = "DISABLE";

    /**
     * 数据收集属性设置成1，表示不需要持久化保存
     */
    public static final int NO_NEED_PERSIST = 1;

    /**
     * 定位信息没有名字
     */
    public static final int NO_INSTANCE_FOR_MOC = 2;

    /**
     * ComponentData 中由用户联机或配置方件指定其moc及oid
     * 但定时RSYNC不使用，由各网元备份或其它方式本地读取到的资源
     * 不立即向数据收集（DC）写数据，支待拓扑工具的资源同步及由程序增删
     * 另外，支持多名称定位
     */
    public static final int SUPPORT_COMPONENT_MANUAL_OID_AND_NO_NEED_PERSIST = 3;

    /**
     * 与 {@link #SUPPORT_COMPONENT_MANUAL_OID_AND_NO_NEED_PERSIST} 取值相同
     */
    public static final int SUPPORT_COMPONENT_MANUAL_OID = 3;

    /**
     * 定位信息没有名字,而且需要持久保存到数据库
     */
    public static final int SUPPORT_COMPONENT_MANUAL_OID_AND_NEED_PERSIST = 4;

    /**
     * Name of the database table that holds instances of this moc, in line with Definition's role
     * of tying resources to tables.
     */
    public String getTableName();

    /**
     * 取得PPU名称
     */
    public String getPPUName();

    /**
     * 取得PMU名称
     */
    public String getPMUName();

    /**
     * 取得PMU功能名称
     */
    public String getPMUFunc();

    /**
     * 取得数据持久化方式
     */
    public int getPersistMode();

    /**
     * Plain String result; nothing in this interface says which definition it refers to.
     */
    public String getDeriveFrom();

    /**
     * 资源是否被某子模块（值对应TaskTypeConstant中的值）所使用
     */
    public boolean isUsedBy(String module);

    /**
     * 取当前资源的所有子资源名称，如果是叶子节点，则没有
     */
    public String[][] getComponentOrders(String module);

    /**
     * 取资源被哪些资源包含
     */
    public String[] getIncludeBy();

    /**
     * 取mocdef中的一些特殊属性
     * 
     * @return 如果没有找到相关属性的值，则返回空字符串
     */
    public String getAttrValueByName(String name);

    /**
     * 取数据源, 所有的数据源有以下四种：<br>
     * 1：COPS<br>
     * 2：SNMP<br>
     * 3：OSE<br>
     * 4：MANUAL
     * 
     * @return 返回数据源
     */
    public String getDataSource();
    
    /**
     * 是否支持手工指定oid
     */
    public boolean isSupportManualOid();

    /**
     * @return 是否是动态资源， 虚拟或内置 
     */
    public boolean isDynamicResource();
    
    /**
     * 其所属的产品
     */
    public String getProduct();
    
    /**
     * 指定持久化规则，以逗号分隔
     */
    public String getPmRdnKeys();
    
    /**
     * 获取指定子类型的定义 
     * @param subType 子类型如不为空，将根据子类型过滤
     * @return 子类型定义列表
     */
    public SubTypeDefinition[] getSubTypeDefinitions(String... subType);
    
    /**
     * Single key string, in contrast to getPmRdnKeys, which returns a comma-separated list.
     */
    public String getRdnKey();

    /**
     * Array of mode strings; ResourceTreeFilter.setFilterMoc also takes a mode array alongside its
     * moc list.
     */
    public String[] getMode();

    /**
     * 取该Moc被什么Module使用
     */
    public String[] getUsedBy();

    /**
     * 拓扑对象上属性栏中显示的属性
     */
    public Properties getExtattrs();

    @Override
    public int getSortId();

    /**
     * Takes the subtypes a page accepts and one resource subtype, and reports whether that subtype
     * passes. The exact matching rule, including how a null or empty page list is treated, belongs
     * to the implementation.
     */
    public boolean checkSubType(String[] pageSubTypes, String subType);
}
