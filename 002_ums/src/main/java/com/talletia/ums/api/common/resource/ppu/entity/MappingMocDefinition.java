package com.talletia.ums.api.common.resource.ppu.entity;

import java.io.Serializable;

/**
 * These operator constants are the values returned by getOperator.
 */
public interface MappingMocDefinition extends Serializable
{
    /**
     * Under this operator the attribute value is not compared at all.
     */
    static final String OPERATOR_IGNORE = "IGNORE";
    static final String OPERATOR_EQUAL = "EQUAL";
    /**
     * Under this operator a match means the attribute value is different from the configured one.
     */
    static final String OPERATOR_NOTEQUAL = "NOTEQUAL";
    
    /**
     * 获取虚拟MOC定义名(如:SDH,WDM)
     * 
     * @return 返回虚拟MOC定义名
     */
    public String getVirtualMoc();

    /**
     * 获取物理MOC定义名(如:VNELINK,LOGICLINK)
     * 
     * @return 返回物理MOC定义名
     */
    public String getMoc();

    /**
     * 获取与虚拟MOC名一致的模块名(如:TOPO,FM,PM,CM)
     * 
     * @return 返回与虚拟MOC名一致的模块名
     */
    public String[] getUsedBy();

    /**
     * 获取虚拟MOC对应的SubType定义(如:WDM,Switch)
     * 
     * @return 返回虚拟MOC对应的SubType定义
     */
    public String[] getSubType();

    /**
     * 获取虚拟MOC的SubType所对应ATTR关心属性值的操作符，有如下几种定义:<br>
     * OPERATOR_IGNORE：忽略属性值<br>
     * OPERATOR_EQUAL：等于该属性值<br>
     * OPERATOR_NOTEQUAL：不等于该属性值
     * 
     * @return 返回虚拟MOC的SubType对应的ATTR属性值的操作符
     */
    public String getOperator();

    /**
     * 判断虚拟MOC是否被模块名所使用
     * 
     * @param module
     *            模块名
     * 
     * @return 如果被使用,则返回true,否则返回false
     */
    public boolean isUsedBy(String module);

}
