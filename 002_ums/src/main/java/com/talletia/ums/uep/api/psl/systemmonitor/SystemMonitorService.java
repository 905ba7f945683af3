package com.talletia.ums.uep.api.psl.systemmonitor;

/**
 * Read-only monitoring view of the OS, data sources, and the deployment, threads and run state of
 * each Par.
 */
public interface SystemMonitorService {

    /**
     * the role of systemmonitor.
     */
    public static final String ROLE = SystemMonitorService.class.getName();

    /**
     * 获取操作系统信息。
     * 
     * @return 操作系统信息。
     */
    public OSInfo getOSInfo();

    /**
     * for linux : 该函数对DM包无效，因为无法获取某个模块的jcasupport对象。 获取数据库连接信息。
     * 
     * @return 所有数据库连接信息。
     */
    public JCASupport[] getJCAInfos() throws UmsSysMonitorException;

    /**
     * for linux : 该函数对DM包无效，因为无法获取某个模块的jcasupport对象。 获取数据库连接信息。
     * 
     * @return 含有外部别名对于的数据库连接列表
     * @throws UmsSysMonitorException
     */
    public DBInfo[] getDBInfos() throws UmsSysMonitorException;

    /**
     * 对有外部别名列表进行合并操作
     */
    public abstract DBInfo[] merge(DBInfo[] destInfo);

    /**
     * for linux : 该函数对DM包无效，因为无法获取某个模块的jcasupport对象。 获取数据库连接信息。
     * 
     * @return 数据库连接信息。
     */
    public JCASupport getJCAInfo(String moduleName) throws UmsSysMonitorException;

    /**
     * 获取数据库连接信息。
     * 
     * @return 数据库连接信息。
     */
    public JCASupport getJCAInfo(String moduleName, String ip) throws UmsSysMonitorException;

    /**
     * 获取数据库连接信息。
     * 
     * @return 数据库连接信息。
     */
    public JCASupport getJCAInfo(String moduleName, String ip,
            String port) throws UmsSysMonitorException;

    /**
     * getParDeploymentInfo.
     * 
     * @param parId
     *            Par别名。
     * @return Par部署信息。
     */
    public ParDeploymentInfo getParDeploymentInfo(String parId) throws UmsSysMonitorException;

    /**
     * getParThreadInfo.
     * 
     * @param parId
     *            Par别名。
     * @return Par线程信息。
     * @throws UmsSysMonitorException
     */
    public ParThreadInfo getParThreadInfo(String parId) throws UmsSysMonitorException;


    /**
     * getParRuntimestate.
     * 
     * @param parId
     *            Par别名。
     * @return Par运行状态。
     * @throws UmsSysMonitorException
     */
    public Boolean getParRuntimestate(String parId) throws UmsSysMonitorException;

}
