/*
 * Runs the host agent's remote operations on child processes on this host: start, stop, state
 * queries, heap and stack dumps, output collection and custom actions. A static map shared by all
 * instances keys one ProcessWrapper by process ID. startProcess puts the wrapper, successful stops
 * remove it, and the query, dump and output methods read it. startProcess, the single-process
 * stopProcess and getProcessState each synchronize on the wrapper they use. A static initializer
 * runs once at class load: it captures the system environment under a timeout, builds the
 * custom-action class loader from jar lists in *-customize-action.xml files, and starts an
 * optional agent class found by reflection.
 */
package com.talletia.ums.console.hostagent;

import com.talletia.ums.console.api.ConfigFileException;
import com.talletia.ums.console.api.ConsoleException;
import com.talletia.ums.console.api.CustomizeException;
import com.talletia.ums.console.api.StartProcessException;
import com.talletia.ums.console.api.StopProcessException;
import com.talletia.ums.console.api.UmsVersionException;
import com.talletia.ums.console.api.entity.ProcessConfig;
import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.api.entity.ProcessResult;
import com.talletia.ums.console.api.extension.AgentCustomizeAction;
import com.talletia.ums.console.api.remote.IProcessService;
import com.talletia.ums.console.common.ConsoleUtils;
import com.talletia.ums.console.common.DefaultThreadFactory;
import com.talletia.ums.console.common.filescanner.FileUtil;
import com.talletia.ums.usf.bsf.system.server.ClusterIDTool;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.URLClassLoader;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class ProcessServiceImpl implements IProcessService{
    
    private static Logger log = Logger.getLogger(ProcessServiceImpl.class.getName());
    
    /**
     * Process ID to wrapper, shared by every instance. startProcess puts a new wrapper here before
     * it takes the lock, replacing any earlier one for the same ID. The stop paths remove an entry
     * only after ProcessManager stops the process without throwing.
     */
    private static ConcurrentMap<String, ProcessWrapper> processWrappers = new ConcurrentHashMap<String, ProcessWrapper>();
    
    /**
     * Loader that processCustomAction uses to find action classes. It stays this class's own
     * loader unless init finds at least one jar listed in the custom-action config files.
     */
    private static ClassLoader customizeActionLoader = ProcessServiceImpl.class.getClassLoader();
    
    
    static {
        // Runs once when the class loads, before any request is served. Class initialization
        // therefore waits for the environment capture for up to the configured timeout.
        init();
    }
    
    /**
     * Registers a new wrapper, then works under its lock. If a leftover process still answers on
     * the agent port, it asks the console to stop it and probes the port again. It then calls the
     * optional info hook, starts the stream reader threads, and hands the wrapper to
     * ProcessManager to launch.
     */
    public ProcessResult startProcess(final ProcessConfig processConfig) throws StartProcessException {
        
        ProcessWrapper processWrapper = new ProcessWrapper(processConfig);
        processWrappers.put(processConfig.getProcessID(), processWrapper);
        
        synchronized (processWrapper) {
            
            log.info("receive start " + processConfig.getProcessName() + "'s request, from " + processConfig.getMainControllerIpAddress());
            
            //先检查agent上一次运行时起动的进程是否还存在
           if (checkExistProcess(processConfig.getProcessName(), processConfig.getProcessAgentPort())) {
                
                // A listener on the agent port is read as a process left from an earlier agent run
                // that is still up. Starting is refused only if the port still answers after the
                // console has been asked to stop it.
                try {
                    
                    //通知Console停止相关进程，然后检查进程是不是真的停掉了
                    String consoleId = ((ProcessInfo) processConfig).getHostAgent().getConsoleInfo().getConsoleId();
                    
                    // The console ID comes from casting the config to ProcessInfo. If the cast or
                    // the stop request fails, the failure is only logged at debug level and the
                    // start goes ahead.
                    AgentUtils.stopProcess(consoleId, processConfig.getProcessID());
                    
                    if (checkExistProcess(processConfig.getProcessName(), processConfig.getProcessAgentPort())) {
                        // The port still answers after the stop request, so the start is refused.
                        // This is the only exception that leaves this block.
                        throw new StartProcessException("StartFailByPortCheck");
                    }
                    
                } catch (StartProcessException e) {
                    // Rethrown on its own so the generic catch below does not swallow the
                    // port-check failure.
                    throw e;
                } catch (Exception e) {
                    log.debug("", e);
                }
                
            } 
            
            long startTime=System.currentTimeMillis();
            
           startTime=System.currentTimeMillis();
            try {
                log.info("beging to call umd SrvStartInfo...");
                // The hook class is looked up by reflection, so the agent runs with or without it
                // on the classpath. A new instance's getherInfo is called with the process name.
                // Any failure, Errors included, is logged and the start continues.
                Class  clazz=Class.forName("com.talletia.ums.umd.get.osf.start.SrvStartInfo");
                Method startMethod=clazz.getDeclaredMethod("getherInfo", new Class[]{String.class});
                startMethod.invoke(clazz.newInstance(), new Object[]{processConfig.getProcessName()});
            } catch (ClassNotFoundException e) { //如果找不到类,就打印info信息
                log.info("failed to start umd SrvStartInfo, can not find class com.talletia.ums.umd.get.osf.start.SrvStartInfo");
            }catch(Throwable e){
                log.info("failed to start umd SrvStartInfo,",e);
            }
            log.info("call umd SrvStartInfo spend time:"+(System.currentTimeMillis()-startTime)+"ms");
            // The output and error reader threads are created, started and stored on the wrapper
            // before ProcessManager launches the process. getProcessOutPut reads them from there.
            initProcessWrapper(processWrapper);
            
            // Exceptions from ProcessManager propagate to the caller, and the wrapper stays in the
            // map.
            ProcessResult result = ProcessManager.getInstance().startProcess(processWrapper);
            
            return result;
        }
    }
    
    /**
     * Stops one process under its wrapper's lock. An ID missing from the map gets a throwaway
     * wrapper, so the stop still goes through ProcessManager with the given config. A known
     * wrapper takes the newer config first.
     */
    public ProcessResult stopProcess(ProcessConfig processConfig) throws StopProcessException {
        
        log.info("receive stop " + processConfig.getProcessName() + "'s request, from " + processConfig.getMainControllerIpAddress());
        
        ProcessWrapper wrapper = processWrappers.get(processConfig.getProcessID());
        
        if (wrapper == null) {
            wrapper = new ProcessWrapper(processConfig);
        } else {
            wrapper.setProcessConfig(processConfig);
        }
        
        synchronized(wrapper) {
            
            // Nothing to stop when the config carries a negative pid and the wrapper holds no
            // Process object. Success is returned without calling ProcessManager.
            if (processConfig.getPid() < 0 && wrapper.getProcess() == null) {
                return new ProcessResult(1, "ReqSuccess");
            }
            
            ProcessResult result = ProcessManager.getInstance().forcedlyStopProcess(wrapper);
            // Reached only when forcedlyStopProcess returns normally; if it throws, the map entry
            // stays.
            processWrappers.remove(processConfig.getProcessID());
            
            return result;
        }
    }
    
    /**
     * Stops several processes in parallel and waits for all of them, with one task per process on
     * a cached pool created for this call. Each failure is logged and never thrown, so one failed
     * stop does not affect the others. A null or empty array returns at once.
     */
    public void stopProcess(ProcessConfig[] processConfigs) throws StopProcessException {
        
        if (processConfigs == null || processConfigs.length == 0) {
            return;
        }
        
        // The caller's address is logged from the first element only.
        log.info("receive stop processes request, from " + processConfigs[0].getMainControllerIpAddress());

        List<Future<StopProcessException>> futureList = new LinkedList<Future<StopProcessException>>();
        
        ExecutorService executorService = Executors.newCachedThreadPool(new DefaultThreadFactory("AGENT_STOP_PROCESS_THREAD"));
        
        for (int i = 0; i < processConfigs.length; i++) {
            
            final ProcessConfig processConfig = processConfigs[i];
            
            // Configs whose state is the string "stopped" are skipped without a task, so
            // getProcessState must not return null here.
            if (processConfig.getProcessState().equals("stopped")) {
                continue;
            }
            
            ProcessWrapper wrapper = processWrappers.get(processConfig.getProcessID());
            
            if (wrapper == null) {
                wrapper = new ProcessWrapper(processConfig);
            } else {
                wrapper.setProcessConfig(processConfig);
            }
            
            // Same no-pid, no-Process rule as the single stop, but the config is skipped silently.
            if (processConfig.getPid() < 0 && wrapper.getProcess() == null) {
                continue;
            }
            
            // A final copy, so the anonymous Callable can capture the wrapper chosen in this
            // iteration.
            final ProcessWrapper tempWrapper = wrapper;
            
            Callable<StopProcessException> callable = new Callable<StopProcessException>() {
                
                public StopProcessException call() {
                    
                    try {
                        ProcessManager.getInstance().forcedlyStopProcess(tempWrapper);
                    } catch (StopProcessException e) {
                        // The exception is returned instead of thrown, so the waiting loop logs it
                        // as the task's result. The map entry is kept.
                        return e;
                    }
                    
                    processWrappers.remove(processConfig.getProcessID());
                    
                    return null;
                }
            };
            
            futureList.add(executorService.submit(callable));
        }
        
        // Waits on each task in the order submitted; get blocks until that stop has finished. The
        // method returns only after every submitted stop has ended.
        for (Future<StopProcessException> future : futureList) {
            
            try {
                StopProcessException exception = future.get();
                if (exception != null) {
                    log.error("", exception);
                }
                
            } catch (Exception e) {
                // Covers failures other than StopProcessException, which get wraps in
                // ExecutionException, and interruption while waiting.
                log.error("", e);
            }
        }
        
        // Called after all futures are done, so the pool's idle threads can end.
        executorService.shutdown();
    }
    
    /**
     * Called only from startProcess, under the wrapper's lock and before ProcessManager starts the
     * process.
     */
    private void initProcessWrapper(ProcessWrapper processWrapper) {
    	
    	/*创建进程的输出和错误信息显示线程*/
        DisplayConsoleThread displayOutputThread = new DisplayConsoleThread(processWrapper, 1);
        DisplayConsoleThread displayErrorThread = new DisplayConsoleThread(processWrapper, 0);
        //启动进程输出和错误信息显示线程
        displayOutputThread.start();
        displayErrorThread.start();
        //保存在wrapper中
        processWrapper.setDisplayOutputThread(displayOutputThread);
        processWrapper.setDisplayErrorThread(displayErrorThread);
    }
    
    /**
     * Always true; a caller finds the agent down only when this remote call fails.
     */
    public boolean isAlive() throws RemoteException {
        return true;
    }
    
    /**
     * Returns a state code. For an ID not in the map it returns 100 if something listens on the
     * given port, and 0 if nothing does or the port is 0 or less. For a known ID it returns 200
     * when the wrapper has no Process, 100 while the Process is alive, and the exit value once it
     * has ended.
     */
    public int getProcessState(String processId, int port) throws RemoteException {
        ProcessWrapper wrapper = processWrappers.get(processId);
        if (wrapper == null) {
        	 log.debug(processId + " is not exist on the host agent.");
        	 
        	 //如果进程ID在进程缓存中不存在，有可能是因为之前进程停止了或者代理重新启动了
        	 //此时需要查看一下进程启动端口，如果有，说明进程还在跑. 如果没有，说明进程已经停止了或者进程根本没有启动过 
        	 if (port > 0) {
        		 
        		 // The process ID is passed as the name; checkExistProcess uses that argument only
        		 // in log messages.
        		 if (checkExistProcess(processId, port)) {
        			 log.info(processId + " not exist on the host agent, but it is still running");
        			 
        			 return 100; 
        		 }
        		 
        		 log.debug(processId + " not exist on the host agent, and it is shutdown innormally");
        		 return 0;
        	 } else {
        		 log.debug(processId + " not exist on the host agent(no port), and it is shutdown innormally");
        		 return 0;
        	 }
        }
        
        synchronized(wrapper) {
            
            if (wrapper.getProcess() == null) {
                log.debug(processId + "'s process is null, it is stopped.");
                return 200;
            }
            
            // Default for a live process: exitValue throws IllegalThreadStateException while the
            // process runs, which leaves i at 100.
            int i = 100;
            try {
                
                i = wrapper.getProcess().exitValue();
                log.debug(processId + " is exit innormally.");
                
            } catch (IllegalThreadStateException ignore) {
                //如果是在应用版本中,要注掉此打印,不然日志会刷满
                if(!wrapper.getProcessConfig().isUsePseudoagent()) {
                	log.debug(processId + " is still running.");
                }
            }
            
            return i;
        }
    }
    
    /**
     * 
     * 查看进程是否已经存在
     */
    private boolean checkExistProcess(String processName, int port) {
        
    	// Port 0 means no agent port is set, so no probe is made and the process is treated as
    	// absent.
    	if (port == 0) {
    		log.info(processName + " process's agentPort = 0 , don't check agent port");
            return false;
        }
    	
    	long startTime = System.currentTimeMillis();
    	
        // Existence is judged only by whether a TCP connect to this port on loopback succeeds. Any
        // program listening on the port counts as the process.
        Socket s=new Socket();
        try {
        	String localhost="127.0.0.1";
        	// When the local host address is IPv6, the IPv6 loopback is used instead of 127.0.0.1.
        	if(InetAddress.getLocalHost() instanceof Inet6Address){
        		localhost="::1";
        	}
        	log.info("prepare to check exist process: "+processName+", ip="+localhost+", port ="+port);
            // connect is called without a timeout argument. A refused or failed connection throws
            // IOException, which yields false.
            s.connect(new InetSocketAddress(localhost,port));
            return true;
        } catch(IOException ex) {
            return false;
        } finally {
        	log.info("check exist process "+processName+" spend time: "+(System.currentTimeMillis()-startTime)+" ms");
            try {
                // Closed in finally on every outcome, so the probe never leaves a connection open.
                s.close();
            } catch (Exception ignore) {
            }
        }
    }
    
    
    /**
     * Starts a DumpFileManager for the process, with paths from the wrapper when this agent holds
     * one and from a directory under the install root otherwise. Any failure is logged and never
     * reaches the remote caller.
     */
    public void processDumpFile(ProcessConfig processConfig) throws RemoteException{
        
        try {
            ProcessWrapper wrapper = processWrappers.get(processConfig.getProcessID());
            
            //进程没有启动，就需要new一个出来
            if (wrapper == null) {
                
                //HostAgentConfig.getHomeDir() = $UMS_HOME/agent/conf, 获取$UMS_HOME/works/
                String worksDir = new File(HostAgentConfig.getHomeDir()).getParentFile().getParentFile().getAbsolutePath() + File.separator + "works";
                
                //获取$UMS_HOME/works/进程名/进程id/log作为日志保存地方
                String logFileDir = worksDir + File.separator + processConfig.getProcessName() + File.separator + processConfig.getProcessID() + File.separator
                + "log";
                // Example: with agent home /u/agent/conf, process name app and ID 7, both the dump
                // directory and the GC log path become /u/works/app/7/log.
                DumpFileManager dumpFileManager = new DumpFileManager(processConfig.getProcessID(), logFileDir, processConfig.getDumpFileCount(), logFileDir,
                        ProcessManager.getInstance().formatRunFile(processConfig.getProcessRunFileName()), processConfig.getPid());
                dumpFileManager.start();
                log.info("dump and gc log dir is " + logFileDir);
            } else {
            	// A known process uses the dump directory and GC log path stored on its wrapper.
            	// The run file name is formatted by ProcessManager in both branches.
            	DumpFileManager dumpFileManager = new DumpFileManager(processConfig.getProcessID(), wrapper.getDumpFileDirPath(), processConfig.getDumpFileCount(),wrapper.getGcLogFilePath(),
                        ProcessManager.getInstance().formatRunFile(processConfig.getProcessRunFileName()), processConfig.getPid());
                dumpFileManager.start();
                log.info("dump and gc log dir is " + processConfig.getProcessName() + wrapper.getGcLogFilePath());
            }
        } catch (Exception e) { 
            log.error("process " + processConfig.getProcessName() + "'s dump file failed.",e);
        }
       
    }
    
    /* (non-Javadoc)
     * @see com.talletia.ums.console.api.remote.IProcessService#dumpHeap(com.talletia.ums.console.api.entity.ProcessConfig, boolean)
     */
    public String dumpHeap(ProcessConfig processConfig, boolean isManual) throws ConsoleException {
        
        //获取一下对应进程的保存dump文件的目录
        ProcessWrapper wrapper = processWrappers.get(processConfig.getProcessID());
        String dumpFileDir = null;
        if (wrapper != null) {
            dumpFileDir = wrapper.getDumpFileDirPath();
        }
        
        // Falls back to the agent home's log directory both when the ID has no wrapper and when
        // the wrapper's dump directory is still null.
        if (dumpFileDir == null) {
            //如果没有启动的话，dump文件放在代理home目录下的log里面
            dumpFileDir = new File(HostAgentConfig.getHomeDir(),"log").getAbsolutePath();
            log.warn("can not find file dir, dump file to:" + dumpFileDir);
        }
        
        //进行dump heap
        DumpHeapManager manager = new DumpHeapManager(dumpFileDir, processConfig.getPid(), processConfig.getProcessID(), isManual);
        
        // Returns whatever DumpHeapManager reports, and its exceptions propagate to the caller.
        return manager.dumpHeap();
    }
    
    /* (non-Javadoc)
     * @see com.talletia.ums.console.api.remote.IProcessService#printStack(com.talletia.ums.console.api.entity.ProcessConfig)
     */
    public String printStack(ProcessConfig processConfig) throws ConsoleException {
        
        // Needs only the ID and pid, so it works whether or not this agent holds a wrapper for the
        // process.
        return new PrintStackManager(processConfig.getProcessID(), processConfig.getPid()).printStack();
    }
    
    /* (non-Javadoc)
     * @see com.talletia.ums.console.api.remote.IProcessService#stopAllProcesses(java.lang.String, java.lang.String)
     */
    public void stopAllProcesses(String groupId, String consoleId) throws UmsVersionException, StopProcessException {
        
        // Stops every process in the map only when the caller's group ID equals this
        // installation's cluster ID. A null, empty or different ID raises UmsVersionException
        // before anything is stopped.
        if (groupId == null || groupId.length() == 0) {
            throw new UmsVersionException(" the group id :" + groupId + " is null");
        }
        
        ClusterIDTool clusterIDTool = null;
        try {
            
            // Any failure to build the cluster ID tool, such as a bad home directory, becomes
            // UmsVersionException.
            clusterIDTool = new ClusterIDTool(ConsoleUtils.makeHomeDir(ProcessServiceImpl.class, 5));
            
        } catch (Exception e) {
            throw new UmsVersionException(e);
        }
        
        if (!groupId.equals(clusterIDTool.getClusterID())) {
            throw new UmsVersionException(" the group id :" + groupId + " is not equal to current system group id");
        }
        
        log.info("stopping all processes, request from: " + consoleId);
        
        List<ProcessConfig> configList = new ArrayList<ProcessConfig>();
        
        // Configs are copied into a list first; the stop tasks remove entries from the map as they
        // finish.
        Iterator<ProcessWrapper> it = processWrappers.values().iterator();
        
        while (it.hasNext()) {
            configList.add(it.next().getProcessConfig());
        }
        
        try {
            // Errors from the batch stop are logged, so the console is still notified below.
            stopProcess(configList.toArray(new ProcessConfig[0]));
        } catch (Exception e) {
            log.error("", e);
        }
        
        // The console is notified with a null process ID after the local stops.
        AgentUtils.stopProcess(consoleId, null);
    }
    
    /* (non-Javadoc)
     * @see com.talletia.ums.console.api.remote.IProcessService#getAllProcessConfig()
     */
    public Map<String, byte[]> getAllProcessConfig() throws RemoteException, ConfigFileException {
        
        // The map from the first call receives the other two maps in place. On a duplicate key the
        // later putAll wins, so i18n entries replace properties entries, which replace config-file
        // entries.
        Map<String, byte[]> map = LoadProcessConfig.getAllProcessConfigFiles();
        map.putAll(LoadProcessConfig.getPropertiesFiles());
        map.putAll(LoadProcessConfig.getAllProcessI18nFiles());
        
        return map;
    }
    /**
     * 获取properties配置文件
     */
    public Map<String, byte[]> getAllProcessPropConfig() throws RemoteException, ConfigFileException{
    	
    	return LoadProcessConfig.getPropertiesFiles();
    }
    
    /*  (non-Javadoc)
     * @see com.talletia.ums.console.api.remote.IProcessService#processCustomAction(java.util.Map, java.lang.String)
     */
    public Map<?, ?> processCustomAction(Map<?, ?> params, String className) throws RemoteException, ConfigFileException, CustomizeException {
        
        log.info("processCustomAction:" + className);
        // When the caller supplies the key current_process_list, its value is replaced in the
        // caller's own map with the configs of all processes in the map. The action then receives
        // this agent's current process list.
        if(params != null && params.containsKey("current_process_list")){
            List<ProcessConfig> processList = new ArrayList<ProcessConfig>();
            for(ProcessWrapper wrapper : processWrappers.values()){
                processList.add(wrapper.getProcessConfig());
            }
            ((Map)params).put("current_process_list", processList);
            
        }
        AgentCustomizeAction action = null;
        ClassLoader classLoader = customizeActionLoader;
        try{
            // A new action instance is created on each call through customizeActionLoader, so
            // classes from the configured jars are found. A missing class and any failure to
            // create or cast the instance both become ConfigFileException.
            action = (AgentCustomizeAction)classLoader.loadClass(className).newInstance();
        }catch(ClassNotFoundException e){
            log.error("load class failed: "+className, e);
            throw new ConfigFileException("load class failed: "+className, e);
        }catch(Exception  e){
            log.error("create "+className+"'s instance error!", e);
            throw new ConfigFileException("create "+className+"'s instance error!", e);
        }
        try{
            // Only CustomizeException is logged here; unchecked exceptions from the action pass
            // through unlogged.
            return action.execute(params);
        }catch(CustomizeException e){
            log.error("execute custom action error！", e);
            throw e;
        }
    }
    
    /* (non-Javadoc)
     * @see com.talletia.ums.console.api.remote.IProcessService#exit()
     */
    public void exit() throws RemoteException {
        
        // Exit is honoured only when the agent config allows it; otherwise the command is logged
        // and ignored.
        if (HostAgentConfig.isAllowExit()) {
            
            log.info("receive exit command...");
            
            // Exiting from a separate thread after a 100 ms pause lets this remote call return to
            // its caller first.
            new Thread() {
                
                public void run() {
                    
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                    
                    System.exit(0);
                    
                    Runtime.getRuntime().halt(0);
                }
            }.start();
            
        } else {
            log.info("ignore exit command...");
        }
    }
    
    /*  (non-Javadoc)
     * @see com.talletia.ums.console.api.remote.IProcessService#setTimeZone(java.util.TimeZone)
     */
    public void setTimeZone(TimeZone timeZone) throws RemoteException {
        
        
        try {
            // A failure is logged and never sent back to the remote caller.
            ConsoleUtils.setDefaultTimeZone(timeZone);
        } catch (Exception e) {
            log.error("failed to set default time zone", e);
        }
    }
    
    /**
     * 初始化代理
     *
     */
    private static void init() {

    	// Milliseconds passed to join, the longest class loading waits for the environment thread.
    	final int getSysEnvTimeOut = HostAgentConfig.getGetSysEnvTimeOut();
    	
    	// The environment is read on its own thread, so a hang cannot hold class loading past the
    	// timeout.
    	Thread tt = new Thread("GET_SYSTEM_ENV") {
    		public void run(){
    			SystemEnvToolKit.getSystemEnv();
    		}

    	};
    	tt.start();
    	long start=System.currentTimeMillis();
    	try{
    		log.info("join GetSystemEnvThread");
    		tt.join(getSysEnvTimeOut);
    	}catch(InterruptedException ie){
    		log.warn("exception appear when join GetSystemEnvThread!");
    		ie.printStackTrace();
    	}
    	long spend=System.currentTimeMillis()-start;
    	// Elapsed time alone decides the outcome. If the wait used the whole timeout, the thread
    	// is interrupted and the parent environment stays null. Otherwise getSystemEnv is called
    	// again on this thread and its result becomes the parent environment shared by every
    	// ProcessWrapper.
    	if(spend>=getSysEnvTimeOut){
    		log.warn("can't get systemEnv!");
    		tt.interrupt();
    	}else{
    		
    		ProcessWrapper.setParentEnvpMap(SystemEnvToolKit.getSystemEnv());
    		log.info("success to get systemEnv, spend time:"+spend+" ms.");
    	}

    	// The context class loader is both the parent of the custom-action loader and the loader
    	// that looks up the optional agent class.
    	ClassLoader loader=Thread.currentThread().getContextClassLoader();
    	loadCustomizeActionJar(loader);
    	
        	 // The agent class is optional. If it is missing, that is logged at info. Any other
        	 // failure, Errors included, is logged and does not abort initialization.
        	 try {
             	
                 //启动Umd
             	Class clazz=loader.loadClass("com.talletia.ums.umd.get.osf.console.UmdAgent");
             	Method startMethod=clazz.getDeclaredMethod("start", (Class[])null);
             	startMethod.invoke(clazz.newInstance(), (Object[])null);
                 
             } catch (ClassNotFoundException e) { //如果找不到类,就打印info信息
                 
                 log.info("failed to start umd, can not find class com.talletia.ums.umd.get.osf.console.UmdAgent");
             } catch(Throwable e){
                 
                 log.info("failed to start umd ",e);
             } 
    }
    
    /**
     * 加载自定义动作Jar包
     * 
     * 
     */
    private static void loadCustomizeActionJar(ClassLoader loader){
        
        Set<String> jarSet = loadCustomizeActionConfig();
        
        // With no jars listed, customizeActionLoader keeps its default.
        if(jarSet == null || jarSet.size() == 0){
            return;
        }
        
        // Sized for every entry; i advances only on a successful conversion, and copyOf trims the
        // array to those i URLs.
        URL[] urls = new URL[jarSet.size()];
        
        int i = 0;
        for(String jar : jarSet){
            // Each jar path is resolved relative to the agent home directory.
            File file = new File(HostAgentConfig.getHomeDir(), jar);
            try {
                urls[i] = file.toURI().toURL();
                i++;
                
            } catch (MalformedURLException e) {
                log.error("loading Customize Action jar file failed:" + file.getAbsolutePath(), e);
            }
        }
        // a loader of its own over the context loader: since Java 9 that is no URLClassLoader
        customizeActionLoader = new URLClassLoader(Arrays.copyOf(urls, i), loader);
        return;
    }
    
    /**
     * 加载自定义动作配置文件
     */
    private static Set<String> loadCustomizeActionConfig(){
        
         // A set, so a jar named by several actions or files is added once.
         Set<String> jarSet = new HashSet<String>(); 
         
        //$UMS_HOME/agent/conf目录
        File[] files = FileUtil.getFiles(new String[]{HostAgentConfig.getHomeDir()},"*-customize-action.xml",true);
        
        // Without matching files the empty set is returned, and the loader stays unchanged.
        if(files == null || files.length == 0){
            log.info("there is no Customize Action Config file");
            return jarSet;
        }
        
        // Non-validating parser. A file that fails to parse is logged and skipped, and the
        // remaining files are still read.
        SAXBuilder builder = new SAXBuilder(false);
        Document document = null;
        
        for(int i=0;i<files.length;i++){                
            log.debug("load customize action config file:" + files[i].getAbsolutePath());
            try {
                document = builder.build(files[i]);
            } catch (Exception e) {
                log.error("load customize action config file error:" + files[i], e);
                continue;
            }
            
            Element root = document.getRootElement();
            // Only action elements that are direct children of the root are read.
            List<Element> elementList = root.getChildren("action");
            Attribute attr;
            Attribute jar;
            if(elementList == null || elementList.size() == 0){
                continue;
            }
            for (int j = 0; j < elementList.size(); j++) {
                Element element = elementList.get(j);
                // An action needs an impl-class attribute and a non-blank jar-file attribute, or
                // it is logged and contributes nothing. The class name is only logged; the jar
                // list alone is kept.
                attr = element.getAttribute("impl-class");
                if(attr == null){
                    log.warn("the 'impl-class' is null in customize action config file:" + files[i].getAbsolutePath() + ", ingore it.");
                }else{
                    jar = element.getAttribute("jar-file");
                    if(jar == null || jar.getValue().trim().length() == 0){
                        log.error("the attribute 'jar-file' of in config file :" + files[i].getAbsolutePath() + " is null");
                    }else{
                        log.info("customized class:" + attr.getValue().trim() + ", jar files:" + jar.getValue().trim());
                        // jar-file may name several jars separated by semicolons; only the whole
                        // value is trimmed. For example, "a.jar;lib/b.jar" adds a.jar and
                        // lib/b.jar.
                        jarSet.addAll(Arrays.asList(jar.getValue().trim().split(";")));
                    }
                }
            }
        }
        
        return jarSet;
    }

	@Override
	public Map<String, String> getProcessOutPut() throws RemoteException {
		
		Map<String, String> messageMap = new HashMap<String, String>();
		 for(String processId : processWrappers.keySet()){
	        	
	        	ProcessWrapper wrapper = processWrappers.get(processId);
	        	
	        	// A wrapper without an output thread has not yet reached initProcessWrapper, so it
	        	// is skipped.
	        	if(wrapper.getDisplayOutputThread() == null){
	        		continue;
	        	}
	        	
	        	String message = wrapper.getDisplayOutputThread().getMessage();
	        	
	        	String errorMessage = wrapper.getDisplayErrorThread().getMessage();

	        	if(message == null && errorMessage == null){
	        		continue;
	        	}
	        	if(errorMessage == null){
	        		messageMap.put(processId, message);
	        	}else if(message == null){
	        		messageMap.put(processId, errorMessage);
	        	}else{
	        		messageMap.put(processId, message + "\n" + errorMessage);
	        	}
	        }
		
		return messageMap;
	}
    
}
