package com.talletia.ums.api.usf.bsf.system;

import com.talletia.ums.api.usf.bsf.system.reg.PortInfo;

import java.util.List;

public interface SystemLocalService {

    public static final String ROLE = SystemLocalService.class.getName();

    // Manage kinds
    /**
     * create PPu and and pmu tree translate the getInstanceString to tree only
     * include the info that constrach the treee
     */

    public Ppu createPpuByString(String ppuDesc) throws SystemException;

    /**
     * Builds the pmu from the string produced by its toInstanceString.
     */
    public Pmu createPmuByString(String pmuDesc) throws SystemException;

    /**
     * tree include all knowed info
     */
    public PmuFunction createPmuFunctionByString(String pmuFuncDesc)
            throws SystemException;

    /**
     * 根据动态的pmufunction 取得完成路径
     * 
     * @param pmuFunction
     * @return 动态创建的非法的pmufunctype返回路径中id域为""
     */
    public Path createPmuFunctionPath(PmuFunction pmuFunction);

    // Query kinds
    /**
     * 查询系统属性。
     * 
     * @param name
     *            属性的名字。
     * @return 返回值遵循下列规则：
     *         <li/> 如果属性为${x}形式，将查找env该属性。 <li/>
     *         否则将查找BOSS.INI或boss.properties中的属性。 <li/>
     *         如果属性没有配置，将返回null。
     */
    public String getProperty(String name);

    /**
     * 取值支持${x}的方式为环境变量,但是java 不支持get,只支持getenv . x需要和环境变量的一致
     * 
     * @param value
     * @return
     */
    public String resolveString(String value);

    /**
     * 取得自己的umsId。
     * 
     * @return
     */
    public String getUMSId();

    /**
     * 取得本应用所在处理器的ID。
     */
    public String getNodeId();

    /**
     * 返回该应用当前节点信息。
     */
    public SystemInfoService getNodeInfo();

    /**
     * 返回全局信息
     * 
     * @return
     */
    public SystemInfoService getGlobalInfo();

    /**
     * 取得本应用的部署控制器
     * 
     * @return
     * @throws SystemException
     */
    public DeployController getDeployController() throws SystemException;

    /**
     * 应用的数据存放目录，存放数据路径信息
     * 
     * @return
     */
    public String getDataDirectory();

    /**
     * PPUSBASEDIR
     * 
     * @return
     */
    public String getPPUSBaseDir();

    /**
     * Gets the node name.
     * 
     * @return the node name
     */
    public String getNodeName();

    /**
     * 应用的install 目录
     * 
     * @return
     */
    public String getInstallDirectory();

    /**
     * UMS在该节点的所有端口信息 （大于10000的tcp listen域端口）
     * 
     * @return List[ PortInfo ]
     */
    public List<PortInfo> getProcAllPortInfos();

    /**
     * 对外提供的端口信息，即不是跟内部进程进行socket 连接的端口信息。
     * 
     * @return
     */
    public List<PortInfo> getLocalPortInfos();

    /**
     * UMS的安装目录
     * 
     * @return
     */
    public String getInstallRootPath();

    /**
     * RES_PATH
     * 
     * @return
     */
    public String getResPath();

    /**
     * 获取解密后的属性值。
     * 
     * @param name
     * @return
     */
    public String getDecryptedProperty(String name);

}
