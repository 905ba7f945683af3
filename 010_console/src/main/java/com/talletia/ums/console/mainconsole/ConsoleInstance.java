/*
 * Holds one console's runtime settings together with the ConsoleInfo that records its host agents
 * and processes. LoadConfigFile.loadMainControlConfig fills the settings from a properties file,
 * and searchCustomizedDir adds processes through addProcess. The process and host-agent methods
 * forward to ConsoleInfo, so the same data is visible through either object. The MainController
 * built by getMainController receives this instance and is kept for later calls.
 */
package com.talletia.ums.console.mainconsole;

import com.talletia.ums.console.api.entity.ConsoleInfo;
import com.talletia.ums.console.api.entity.HostAgent;
import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.api.remote.IMainController;
import com.talletia.ums.console.mainconsole.common.JVMLabel;
import com.talletia.ums.console.mainconsole.manager.MainController;

import java.util.Collection;

public class ConsoleInstance {
	/**
	 * Null after the no-argument constructor until setConsoleInfo is called; every forwarding
	 * method below dereferences it, so they throw NullPointerException before then.
	 */
	private ConsoleInfo consoleInfo;
	private String confDir;
	/**
	 * Milliseconds between state checks; the loader converts configured seconds, so this default
	 * equals 3 seconds.
	 */
	private long checkInterval = 3000;
	private int showRestartInfo = 1;
	private int insertSyslog = 0;
	private boolean oneRestartAllRestart = false;
	private int umsAliveType = 0;
	/**
	 * Default 5 matches the value the loader applies when process_needrestart_maxtimer is absent.
	 */
	private int umsNeedRestartMaxtimer = 5;
	private String consoleHome = null;
	/**
	 * Captured once when the instance is constructed; setJvmLable can replace it afterwards.
	 */
	private String jvmLable = JVMLabel.getJvmLabel();
	/**
	 * Created lazily by getMainController and not assigned anywhere else in this class.
	 */
	private MainController controller = null;
	/**
	 * Stays -1 until setPid stores a value.
	 */
	private long pid = -1;
	/**
	 * The loader clears this only when client-type is "0".
	 */
	private boolean allowAutoStartClient = true;
	public ConsoleInstance(ConsoleInfo consoleInfo){
		this.consoleInfo = consoleInfo;
	}

	public ConsoleInstance(){}

	public long getPid() {
		return pid;
	}
	public void setPid(long pid) {
		this.pid = pid;
	}
	public ConsoleInfo getConsoleInfo() {
		return consoleInfo;
	}
	public void setConsoleInfo(ConsoleInfo consoleInfo) {
		this.consoleInfo = consoleInfo;
	}
	/**
	 * Synchronized so two threads calling at once cannot each build a controller; the first call
	 * creates it with this instance and later calls return that same object.
	 */
	public synchronized IMainController getMainController(){
		if(controller == null){
			controller = new MainController(this);
		}
		return controller;
	}
	public void putHostAgent(HostAgent hostAgent){
		consoleInfo.putHostAgent(hostAgent);
	}
	public void addProcess(ProcessInfo processInfo){
		this.consoleInfo.addProcess(processInfo);
	}
	public void removeProcess(ProcessInfo processinfo){
		this.consoleInfo.removeProcess(processinfo);
	}
	public ProcessInfo[] getProcessInfos(String processName){
		return consoleInfo.getProcessInfos(processName);
	}
	public Collection<HostAgent> getAllHostAgent(){
		return consoleInfo.getAllHostAgent();
	}
	public ProcessInfo getProcessInfo(String processID){
		return consoleInfo.getProcessInfo(processID);
	}
	public String getConfDir() {
		return confDir;
	}
	public void setConfDir(String confDir) {
		this.confDir = confDir;
	}
	public long getCheckInterval() {
		return checkInterval;
	}
	public void setCheckInterval(long checkInterval) {
		this.checkInterval = checkInterval;
	}
	public int getShowRestartInfo() {
		return showRestartInfo;
	}
	public void setShowRestartInfo(int showRestartInfo) {
		this.showRestartInfo = showRestartInfo;
	}
	public int getInsertSyslog() {
		return insertSyslog;
	}
	public void setInsertSyslog(int insertSyslog) {
		this.insertSyslog = insertSyslog;
	}
	public boolean isOneRestartAllRestart() {
		return oneRestartAllRestart;
	}
	public void setOneRestartAllRestart(boolean oneRestartAllRestart) {
		this.oneRestartAllRestart = oneRestartAllRestart;
	}
	public int getUmsAliveType() {
		return umsAliveType;
	}
	public void setUmsAliveType(int umsAliveType) {
		this.umsAliveType = umsAliveType;
	}
	public int getUmsNeedRestartMaxtimer() {
		return umsNeedRestartMaxtimer;
	}
	public void setUmsNeedRestartMaxtimer(int umsNeedRestartMaxtimer) {
		this.umsNeedRestartMaxtimer = umsNeedRestartMaxtimer;
	}
	public String getConsoleHome() {
		return consoleHome;
	}
	public void setConsoleHome(String console_home) {
		this.consoleHome = console_home;
	}
	public String getJvmLable() {
		return jvmLable;
	}
	public void setJvmLable(String jvmLable) {
		this.jvmLable = jvmLable;
	}
	public String getState(){
		return consoleInfo.getState();
	}
	public void setState(String state){
		consoleInfo.setState(state);
	}

	public boolean isAllowAutoStartClient() {
		return allowAutoStartClient;
	}

	public void setAllowAutoStartClient(boolean allowAutoStartClient) {
		this.allowAutoStartClient = allowAutoStartClient;
	}

	/**
	 * Summarizes the settings for logging; process data held in ConsoleInfo is not included.
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("maincontroller info: ");
		sb.append("\n state-check-interval:"+checkInterval);
		sb.append(" allowAutoStartClient:" + allowAutoStartClient);
		sb.append(" process_alive_type:"+umsAliveType);
		sb.append(" process_alive_type:"+umsAliveType);
		sb.append(" process_needrestart_maxtimer:"+umsNeedRestartMaxtimer);
		sb.append(" insert-syslog-db:"+insertSyslog);
		sb.append(" console home:"+consoleHome);
		return sb.toString();
	}
}
