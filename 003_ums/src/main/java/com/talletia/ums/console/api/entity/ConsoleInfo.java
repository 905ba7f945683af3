/*
 * Holds one console's identity (group and console id), its network settings and a registry of host
 * agents, each of which owns its processes. addProcess reuses an agent already registered under
 * the same address_port id, so all processes of one host end up in a single map. Lookups scan the
 * agents in insertion order. equals and hashCode use only the group and console id, while isEquals
 * also compares the server port and the effective address.
 */
package com.talletia.ums.console.api.entity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 描述一个host控制下的UMS单元，即每一个UMS对应一个
 * 
 */
public class ConsoleInfo implements Serializable {
	private static final long serialVersionUID = 6989479979096620976L;

	protected String groupId;
	protected String consoleId;
	/**
	 * Defaults to "localhost" and also backs getValidateIpaddress when no validation address is
	 * set.
	 */
	protected String ipaddress = "localhost";
	protected String validateIpaddress;
	protected String[] spareIpaddress;
	protected int serverPort;
	protected int socketPort;
	protected int rmiPort;
	protected String displayName;

	/**
	 * Both fields are serialized. Because field initializers do not run on deserialization, a
	 * received copy keeps the sender's state and os.name rather than reading the local JVM's.
	 */
	private String state = "started";

	private String osName = System.getProperty("os.name");

	/**
	 * Keyed by HostAgent.getHostAgentId(), that is address + "_" + port, e.g. "localhost_32003".
	 * LinkedHashMap keeps insertion order for iteration.
	 */
	protected Map<String, HostAgent> hostAgentMap = new LinkedHashMap<String, HostAgent>();

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getConsoleId() {
		return consoleId;
	}

	public void setConsoleId(String consoleId) {
		this.consoleId = consoleId;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public String getValidateIpaddress() {
		// A null or empty validation address falls back to ipaddress, so with nothing set the
		// result is "localhost".
		if (validateIpaddress == null || validateIpaddress.length() == 0) {
			return getIpaddress();
		}
		return validateIpaddress;
	}

	public void setValidateIpaddress(String ipaddress) {
		this.validateIpaddress = ipaddress;
	}

	public String[] getSpareIpaddress() {
		return spareIpaddress;
	}

	public void setSpareIpaddress(String[] spareIpaddress) {
		this.spareIpaddress = spareIpaddress;
	}

	public int getServerPort() {
		return serverPort;
	}

	public void setServerPort(int port) {
		// Setting the server port also overwrites the other two ports: 32001 gives socket 32002
		// and RMI 32003. To override them, call setSocketPort or setRmiPort afterwards, not
		// before.
		this.serverPort = port;
		this.socketPort = port + 1;
		this.rmiPort = port + 2;
	}

	public String getDisplayName() {
		// Falls back to consoleId, which may itself be null.
		if (displayName != null) {
			return displayName;
		}
		return consoleId;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public int getRmiPort() {
		return rmiPort;
	}

	public void setRmiPort(int rmiPort) {
		this.rmiPort = rmiPort;
	}

	public int getSocketPort() {
		return socketPort;
	}

	public void setSocketPort(int socketPort) {
		this.socketPort = socketPort;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public HostAgent getHostAgent(String hostAgentId) {
		return hostAgentMap.get(hostAgentId);
	}

	/**
	 * Returns the map's live values view: later additions show through it, and removing from it
	 * removes agents from this console.
	 */
	public Collection<HostAgent> getAllHostAgent() {
		return hostAgentMap.values();
	}

	public void putHostAgent(HostAgent hostAgent) {
		// Replaces any agent already stored under the same id and points the agent back at this
		// console.
		hostAgentMap.put(hostAgent.getHostAgentId(), hostAgent);
		hostAgent.setConsoleInfo(this);
	}

	public void addProcess(ProcessInfo processInfo) {

		HostAgent hostAgent = processInfo.getHostAgent();

		// The check is by id rather than by object. A new HostAgent with an existing address and
		// port is therefore dropped, and the registered one receives the process. addProcessInfo
		// then re-points the process at that registered agent.
		if (!hostAgentMap.containsKey(hostAgent.getHostAgentId())) {
			putHostAgent(hostAgent);
		} else {
			hostAgent = hostAgentMap.get(hostAgent.getHostAgentId());
		}
		hostAgent.addProcessInfo(processInfo);
	}

	public void removeProcess(ProcessInfo processInfo) {
		// Looks up the agent by the process's current agent id; if no agent is registered, the
		// call does nothing.
		HostAgent hostAgent = hostAgentMap.get(processInfo.getHostAgent().getHostAgentId());
		if (hostAgent != null) {
			hostAgent.removeProcessInfo(processInfo);
		}
	}

	public ProcessInfo[] getProcessInfos(String processName) {
		List<ProcessInfo> list = new LinkedList<ProcessInfo>();
		for (HostAgent hostAgent : hostAgentMap.values()) {
			for (ProcessInfo p : hostAgent.getAllProcessInfos()) {
				// Matches names case-insensitively. A null processName throws
				// NullPointerException, and when nothing matches the result is an empty array.
				if (processName.equalsIgnoreCase(p.getProcessName())) {
					list.add(p);
				}
			}
		}
		return list.toArray(new ProcessInfo[list.size()]);
	}

	public ProcessInfo getProcessInfo(String processId) {
		if (processId == null) {
			return null;
		}
		// Returns the first match in agent insertion order, so an id present under two agents
		// yields the earlier agent's process.
		for (HostAgent hostAgent : hostAgentMap.values()) {
			ProcessInfo pi = hostAgent.getProcessInfo(processId);
			if (pi != null) {

				return pi;
			}
		}
		return null;
	}

	public String getOsName() {
		return osName;
	}

	public void setOsName(String osName) {
		this.osName = osName;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses only consoleId and groupId, consistent with equals. Two consoles that differ only
		// in address or port are therefore equal and collide in hash collections.
		result = prime * result + ((consoleId == null) ? 0 : consoleId.hashCode());
		result = prime * result + ((groupId == null) ? 0 : groupId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ConsoleInfo other = (ConsoleInfo) obj;
		if (consoleId == null) {
			if (other.consoleId != null)
				return false;
		} else if (!consoleId.equals(other.consoleId))
			return false;
		if (groupId == null) {
			if (other.groupId != null)
				return false;
		} else if (!groupId.equals(other.groupId))
			return false;
		return true;
	}

	/**
	 * A stricter comparison than equals: it also requires the same server port and the same
	 * effective validation address after the localhost fallback. Hash collections still use
	 * equals, not this.
	 */
	public boolean isEquals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ConsoleInfo other = (ConsoleInfo) obj;
		if (groupId == null) {
			if (other.groupId != null)
				return false;
		} else if (!groupId.equals(other.groupId))
			return false;
		if (consoleId == null) {
			if (other.consoleId != null)
				return false;
		} else if (!consoleId.equals(other.consoleId))
			return false;
		if (this.serverPort != other.serverPort)
			return false;
		// getValidateIpaddress can be null only when ipaddress itself was set to null.
		if (this.getValidateIpaddress() == null) {
			if (other.getValidateIpaddress() != null)
				return false;
		} else if (!this.getValidateIpaddress().equals(other.getValidateIpaddress()))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Omits socketPort, state and the host agents, and prints spare addresses only when that
		// array is set.
		StringBuffer buffer = new StringBuffer();
		buffer.append("group id:" + groupId);
		buffer.append(" console id:" + consoleId);
		buffer.append(" ipaddress:" + ipaddress);
		if (spareIpaddress != null) {
			buffer.append(" spare ip:" + Arrays.toString(spareIpaddress));
		}
		buffer.append(" validate ip:" + getValidateIpaddress());
		buffer.append(" server port:" + serverPort);
		buffer.append(" rmi port:" + rmiPort);
		return buffer.toString();
	}
}
