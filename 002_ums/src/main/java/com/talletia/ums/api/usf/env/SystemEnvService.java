/*
 * Declares a query and listener contract over the running topology: nodes, Ppu, Pmu and
 * PmuFunction entries, and the Path, JNDIUrl and EMBUrl values that address them. Lookups come in
 * parallel families keyed by appName, funDN and funName, some also taking a leading dn argument,
 * with singular forms returning one result and plural forms returning arrays. Callers observe
 * state changes by registering NodeListener and PmuFunctionListener instances through the add and
 * remove pairs. Peer-EMS variants mirror several local lookups, and the two mutators,
 * addLowerLayerUMS and removeUMSNode, report failures as the checked EnvException.
 */
package com.talletia.ums.api.usf.env;

import com.talletia.ums.api.usf.bsf.system.InstallPmuFunction;
import com.talletia.ums.api.usf.bsf.system.JNDIUrl;
import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.bsf.system.Pmu;
import com.talletia.ums.api.usf.bsf.system.PmuFunction;
import com.talletia.ums.api.usf.bsf.system.Ppu;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;

import java.util.List;

public interface SystemEnvService {

	/**
	 * Service identifier taken from the interface's fully qualified class name, so it changes if
	 * the interface is renamed or moved to another package.
	 */
	public static final String ROLE = SystemEnvService.class.getName();
	
	/**
	 * The three EMB name constants all hold the same value, "usf", for the Ppu, Pmu and
	 * PmuFunction name.
	 */
	public static final String USF_EMB_PPUNAME="usf";
	
	public static final String USF_EMB_PMUNAME="usf";
	
	public static final String USF_EMB_PMUFUNNAME="usf";
	
	// 得到节点间通信时使用的路径
	public Path getUsfEmbPath(String otherPPUName, String otherPMUName);

	boolean isCluster();
	
	boolean isMain();

	boolean isHmf();

	boolean isSupportHmf();
	
	boolean isSupportPmf();

	boolean isHnaf();
	
	boolean isHemf();

	Node getCurrentNode();

	Node[] getRunningNodes();

	Ppu[] getRunningPpus();

	Pmu[] getRunningPmus();

	PmuFunction[] getRunningPmuFunctions();

	/**
	 * Registers a NodeListener for NodeStateEvent callbacks; removeNodeListener is its
	 * counterpart.
	 */
	void addNodeListener(NodeListener listener);

	void removeNodeListener(NodeListener listener);
	
	void addPmuFunctionListener(PmuFunctionListener listener);

	void removePmuFunctionListener(PmuFunctionListener listener);

	JNDIUrl getJNDIUrl(Path path);

	EMBUrl getEMBUrl(Path path);

	Node getNode(String nodeName, String ppuName);

	Node getPeerEmsNode(String nodeName, String ppuName);

	Node getNode(Path path);

	Node getPeerEmsNode(Path path);

	Node getClusterNode();

	Node getMainNode();

	Node getHmfNode();

	Path getLocalPath(String appName, String funDN, String funName);

	Path getPath(String appName, String funDN, String funName);

	Path getPeerEmsPath(String appName, String funDN, String funName);

	Path[] getPaths(String appName, String funDN, String funName);

	Path[] getPeerEmsPaths(String appName, String funDN, String funName);

	/**
	 * The dn-prefixed overloads add a leading dn argument to the appName, funDN and funName lookup
	 * keys.
	 */
	Path getPath(String dn, String appName, String funDN, String funName);

	Path[] getPaths(String dn, String appName, String funDN, String funName);

	JNDIUrl getJNDIUrl(String appName, String funDN, String funName);

	JNDIUrl[] getJNDIUrls(String appName, String funDN, String funName);

	JNDIUrl getJNDIUrl(String dn, String appName, String funDN, String funName);

	JNDIUrl[] getJNDIUrls(String dn, String appName, String funDN,
			String funName);

	EMBUrl getEMBUrl(String appName, String funDN, String funName);

	EMBUrl[] getEMBUrls(String appName, String funDN, String funName);

	EMBUrl getEMBUrl(String dn, String appName, String funDN, String funName);

	EMBUrl[] getEMBUrls(String dn, String appName, String funDN, String funName);

	Node getNode(String appName, String funDN, String funName);

	Node[] getNodes(String appName, String funDN, String funName);

	Node getPeerEmsNode(String appName, String funDN, String funName);

	Node[] getPeerEmsNodes(String appName, String funDN, String funName);

	Node getNode(String dn, String appName, String funDN, String funName);

	Node[] getNodes(String dn, String appName, String funDN, String funName);

	boolean atSameHost(Node ni1, Node ni2);

	boolean atSameNode(String ip, int port);

	/**
	 * Takes an address and port and returns a String; failures surface as the checked
	 * EnvException.
	 */
	String addLowerLayerUMS(String address, int port) throws EnvException;

	void removeUMSNode(String dn) throws EnvException;

	EMBUrl getNextTargetEMBUrl(Path path);

	Node getHmfNodeInEms(String dn);

	Node getMainNodeInPeerEms();

	Path getHmfPathInEms(String dn);

	Node getMainNodeInEms(String dn);

	Node getClusterNodeInEms(String dn);

	Node getClusterNodeInPeerEms();

	List<InstallPmuFunction> getInstallPmuFunctions(String ppuName,
			String pmuName, String pmuFunctionName);

	List<InstallPmuFunction> getInstallPmuFunctionsInEms(String dn,
			String ppuName, String pmuName, String pmuFunctionName);

	String getNodeId(String dn, String appName, String funDN, String funName);

	/**
	 * Returns an untyped Object array, so callers must cast each element themselves.
	 */
	Object[] getEMBUrlAndPath(Path path);

	/**
	 * 获取对端网管的id。
	 */
	public String getPeerUmsId();
}
