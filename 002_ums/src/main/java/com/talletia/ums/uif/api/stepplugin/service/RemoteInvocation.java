package com.talletia.ums.uif.api.stepplugin.service;

import com.talletia.ums.uif.api.InstallException;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

/**
 * Execute remote command APIs.
 */
public interface RemoteInvocation {

    /**
     * Load the configure file through the process.xml on remote host.
     * 
     * @param hostIP
     *            :remote ip address.
     * @param fileSerPort
     *            :the file service port .
     * @throws InstallException
     * @throws IOException
     */
    public void loadProcessConfig(String hostIP, int fileSerPort) throws InstallException, IOException;
    
    /**
     * Load the local configure file through the process.xml.
     *
     * @throws InstallException
     * @throws IOException
     */
    public void loadLocalProcessConfig() throws InstallException, IOException ;
    
    /**
     * register and sync local process on agent locally.
     * 
     * @param componentName
     *            :the component name to be processed.
     * @throws InstallException
     * @throws IOException
     */
    public void addLocalProcess(String componentName) throws InstallException, IOException;

    /**
     * register and sync process on specified remote agent.
     * 
     * @param hostIP
     *            :remote ip address.
     * @param componentName
     *            :the component name to be processed.
     * @throws InstallException
     * @throws IOException
     */
    public void addProcess(String hostIP, String componentName) throws InstallException, IOException;

    /**
     * remove local process on agent locally, and unsync it on all application
     * servers meanwhile.
     * 
     * @param componentName
     *            :the component name to be processed.
     * @throws InstallException
     * @throws IOException
     */
    public void removeLocalProcess(String componentName) throws InstallException, IOException;

    /**
     * remove process on specified remote agent.
     * 
     * @param hostIP
     *            :remote ip address.
     * @param componentName
     *            :the component name to be processed.
     * @throws InstallException
     * @throws IOException
     */
    public void removeProcess(String hostIP, String componentName) throws InstallException, IOException;

    /**
     * Gets all the the undeployed components names of local server.
     * 
     * @return :All the undeployed component names.
     * @throws IOException
     * @throws InstallException
     */
    public Set<String> getLocalUndeployedProcesses() throws InstallException, IOException;

    /**
     * Gets all the the deployed components names of local server.
     * 
     * @return :All the deployed component names.
     * @throws IOException
     */
    public Set<String> getLocalDeployedProcesses() throws IOException;

    /**
     * Gets all the the undeployed components names of remote server.
     * 
     * @param hostIp
     *            :remote ip address.
     * @return :All the undeployed component names.
     * @throws IOException
     * @throws InstallException
     */
    public Set<String> getUndeployedProcesses(String hostIp) throws InstallException, IOException;

    /**
     * Gets all the the deployed components names of remote server.
     * 
     * @param hostIp
     *            :remote ip address.
     * @return :All the deployed component names.
     * @throws InstallException
     * @throws IOException
     */
    public Set<String> getDeployedProcesses(String hostIp) throws InstallException, IOException;

    /**
     * get Default port of Agent configuration.
     * 
     * @return :agent port.
     */
    public int getDefaultAgentPort();

    /**
     * get port Number of local Agent binding.
     * 
     * @return :agent port.
     */
    public int getLocalAgentPort();

    /**
     * check whether remote host agent is available.
     * 
     * @param hostIp
     *            :remote ip address.
     * @param agentPort
     *            :agent port.
     * @return :true if it is available.
     */
    public boolean checkHostAgent(String hostIp, int agentPort);

    /**
     * get all the deployed host agent IPs.
     * 
     * @return hostIP collection
     * @throws InstallException
     *             any error
     */
    public Set<String> getAllDeployedHostAgentIP() throws InstallException;

    /**
     * copy system installation globalconfig to ftp globalconfig.
     * 
     * @throws IOException
     */
    public void copyGlobalConfigToFtpGlobal() throws IOException;

    /**
     * 远程方式去执行的自定义动作。
     * 
     * @param action：自定义方法key值
     * @param paramMap：自定义方法的参数
     * @param proHostIP：主机ip
     * @return 复杂对象
     * @throws IOException
     * @throws InstallException
     * @throws ClassNotFoundException
     */
    public Map<?, ?> processCustomAction(String action, Map<?, ?> paramMap, String proHostIP) throws IOException,
            InstallException, ClassNotFoundException;

}
