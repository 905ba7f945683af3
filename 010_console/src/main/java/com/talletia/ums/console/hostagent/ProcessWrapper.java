/*
 * Holds the mutable state the host agent keeps for one managed process. That state covers its
 * config, the running Process, the reader threads for its output and error streams, the launch
 * environment and directory, the current request, and the dump and GC log paths. Plain setters and
 * getters fill and read these with no checks. A static field holds the parent environment shared
 * by every wrapper.
 */
package com.talletia.ums.console.hostagent;

import com.talletia.ums.console.api.entity.ProcessConfig;
import com.talletia.ums.console.api.entity.ProcessRequest;

import java.io.File;
import java.util.Map;

public class ProcessWrapper{
    
    /**
     * Replaced in place by the stop paths when a newer config arrives for the same process ID.
     */
    private ProcessConfig processConfig;
    
    /**
     * Declared volatile, so a Process set by one thread is visible to others that read it, such as
     * state queries.
     */
    private volatile Process process;
    
    private DisplayConsoleThread displayOutputThread;
    private DisplayConsoleThread displayErrorThread;
    
    private String[] processStartEnv = null;
    
    private File processStartDir = null;
    
    private ProcessRequest currentRequest = null;
    
    /**
     * Starts null; dumpHeap falls back to the agent's log directory while it is unset.
     */
    private String dumpFileDirPath = null;
    
    private String gcLogFilePath = null;
    
    /**
     * Shared by all wrappers. It stays null when the environment capture in ProcessServiceImpl
     * times out.
     */
    private static Map<String, String> parentEnvpMap = null;
    
    public ProcessWrapper(ProcessConfig processConfig) {
        this.processConfig = processConfig;
    }

    public ProcessConfig getProcessConfig() {
        return processConfig;
    }

    public void setProcessConfig(ProcessConfig processConfig) {
        this.processConfig = processConfig;
    }
    
    
    /**
     * @return Returns the parentEnvpMap.
     */
    public static Map<String, String> getParentEnvpMap() {
        return parentEnvpMap;
    }

    /**
     * @param envpMap The parentEnvpMap to set.
     */
    public static void setParentEnvpMap(Map<String, String> envpMap) {
        parentEnvpMap = envpMap;
    }

    public ProcessRequest getCurrentRequest() {
        return currentRequest;
    }

    public void setCurrentRequest(ProcessRequest currentRequest) {
        this.currentRequest = currentRequest;
    }

    public Process getProcess() {
        return process;
    }

    public void setProcess(Process process) {
        this.process = process;
    }

    /**
     * @return Returns the displayOutputThread.
     */
    public DisplayConsoleThread getDisplayOutputThread() {
        return displayOutputThread;
    }

    /**
     * @param displayOutputThread The displayOutputThread to set.
     */
    public void setDisplayOutputThread(DisplayConsoleThread displayOutputThread) {
        this.displayOutputThread = displayOutputThread;
    }

	/**
	 * @return Returns the displayErrorThread.
	 */
	public DisplayConsoleThread getDisplayErrorThread() {
		return displayErrorThread;
	}

	/**
	 * @param displayErrorThread The displayErrorThread to set.
	 */
	public void setDisplayErrorThread(DisplayConsoleThread displayErrorThread) {
		this.displayErrorThread = displayErrorThread;
	}

	/**
	 * Stack-printing status is fixed here: neither query ever reports an active or timed-out
	 * print, and the setter stores nothing.
	 */
	public boolean isPrintStackTimeout() {
		return false;
	}

	public boolean isPrintingStack() {
		return false;
	}

	public void setPrintingStack(boolean flag) {
	}

	/**
     * @return Returns the processStartEnv.
     */
    public String[] getProcessStartEnv() {
        return processStartEnv;
    }

    /**
     * @param processStartEnv The processStartEnv to set.
     */
    public void setProcessStartEnv(String[] processStartEnv) {
        this.processStartEnv = processStartEnv;
    }

    /**
     * @return Returns the processStartDir.
     */
    public File getProcessStartDir() {
        return processStartDir;
    }

    /**
     * @param processStartDir The processStartDir to set.
     */
    public void setProcessStartDir(File processStartDir) {
        this.processStartDir = processStartDir;
    }

    /**
     * @return Returns the dumpFileDirPath.
     */
    public String getDumpFileDirPath() {
        return dumpFileDirPath;
    }

    /**
     * @param dumpFilePath The dumpFileDirPath to set.
     */
    public void setDumpFileDirPath(String dumpFilePath) {
        this.dumpFileDirPath = dumpFilePath;
    }

	/**
	 * @return Returns the gcLogFilePath.
	 */
	public String getGcLogFilePath() {
		return gcLogFilePath;
	}

	/**
	 * @param gcLogFilePath The gcLogFilePath to set.
	 */
	public void setGcLogFilePath(String gcLogFilePath) {
		this.gcLogFilePath = gcLogFilePath;
	}

}
