/*
 * Represents one host agent identified by address and port. It owns a map of that agent's
 * processes keyed by process id and holds a back-reference to its console. addProcessInfo sets
 * each process's back-reference, so consoles, agents and processes stay linked both ways. The
 * process service is created lazily by reflection and is transient, so after deserialization it is
 * rebuilt on first use. Equality and hashing use only address and port.
 */
package com.talletia.ums.console.api.entity;

import com.talletia.ums.console.api.remote.IProcessService;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * 管理主机信息
 * 
 */
public class HostAgent implements Serializable {
	private static final long serialVersionUID = -4316167076166675777L;
	private ConsoleInfo consoleInfo;
	private String hostAgentName;
	private String hostAgentAddress;
	private int hostAgentPort;

	private transient IProcessService processService;
	private LinkedHashMap<String, ProcessInfo> processMap = new LinkedHashMap<String, ProcessInfo>();
	/**
	 * Defaults to 5000, which differs from ConsoleConstants.DEFAULT_AGENT_TIMEOUT.
	 */
	private int agentTimeout = 5000;

	public HostAgent() {

	}

	public HostAgent(String ip, int port) {
		if ("127.0.0.1".equalsIgnoreCase(ip)) {
			ip = "localhost";
		}
		this.hostAgentAddress = ip;
		this.hostAgentPort = port;
	}

	public HostAgent(HostAgent other) {
		// Copies identity, name and console link, but not processes, timeout or service. The copy
		// starts with an empty process map and a timeout of 5000.
		this.hostAgentAddress = other.hostAgentAddress;
		this.hostAgentPort = other.hostAgentPort;
		this.hostAgentName = other.hostAgentName;
		this.consoleInfo = other.consoleInfo;
	}

	public ConsoleInfo getConsoleInfo() {
		return consoleInfo;
	}

	public void setConsoleInfo(ConsoleInfo consoleInfo) {
		this.consoleInfo = consoleInfo;
	}

	public void addProcessInfo(ProcessInfo processInfo) {
		processInfo.setHostAgent(this);
		// Replaces any process already stored under the same id.
		processMap.put(processInfo.getProcessID(), processInfo);
	}

	public ProcessInfo removeProcessInfo(String processId) {
		return processMap.remove(processId);
	}

	public void removeProcessInfo(ProcessInfo processInfo) {
		// Removes the first entry whose value equals processInfo, matching by ProcessInfo.equals
		// rather than by key.
		processMap.values().remove(processInfo);
	}

	public ProcessInfo getProcessInfo(String processId) {
		return processMap.get(processId);
	}

	public Collection<ProcessInfo> getAllProcessInfos() {
		return processMap.values();
	}

	public String getHostAgentAddress() {
		return hostAgentAddress;
	}

	public String getHostAgentName() {
		return hostAgentName == null ? hostAgentAddress : hostAgentName;
	}

	public void setHostAgentName(String name) {
		this.hostAgentName = name;
	}

	public void setHostAgentAddress(String hostAgent) {
		this.hostAgentAddress = hostAgent;
	}

	public int getHostAgentPort() {
		return hostAgentPort;
	}

	public void setHostAgentPort(int hostAgentPort) {
		this.hostAgentPort = hostAgentPort;
	}

	public int getAgentTimeout() {
		return agentTimeout;
	}

	public void setAgentTimeout(int agentTimeout) {
		this.agentTimeout = agentTimeout;
	}

	public String getHostAgentId() {
		// Address "localhost" and port 32003 give "localhost_32003"; with a null address the
		// result starts with "null_".
		return hostAgentAddress + "_" + hostAgentPort;
	}

	/**
	 * Synchronized so that concurrent first calls create a single instance. Any creation failure
	 * becomes a RuntimeException and leaves the field null, so the next call tries again.
	 */
	public synchronized IProcessService getProcessService() throws IOException, ClassNotFoundException {
		if (this.processService != null) {
			return this.processService;
		}

		try {
			this.processService = (IProcessService) Class.forName("com.talletia.ums.console.hostagent.ProcessServiceImpl").newInstance();
		} catch (Exception e) {
			throw new RuntimeException("failed to create process service", e);
		}

		return this.processService;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Consistent with equals: only address and port count, so processes, name and console do
		// not affect the hash.
		result = prime * result + ((hostAgentAddress == null) ? 0 : hostAgentAddress.hashCode());
		result = prime * result + hostAgentPort;
		return result;
	}

	/**
	 * 只根据ip和port来比较hostagent
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		HostAgent other = (HostAgent) obj;
		if (hostAgentAddress == null) {
			if (other.hostAgentAddress != null) {
				return false;
			}
		} else if (!hostAgentAddress.equals(other.hostAgentAddress)) {
			return false;
		}
		if (hostAgentPort != other.hostAgentPort) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("host agent: \n ipaddress:").append(hostAgentAddress);
		buffer.append("\n port:").append(hostAgentPort);
		// Appends each stored ProcessInfo through its own toString.
		buffer.append("\n ").append(processMap.values());
		return buffer.toString();
	}
}
