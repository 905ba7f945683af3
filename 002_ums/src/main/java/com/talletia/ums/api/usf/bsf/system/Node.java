package com.talletia.ums.api.usf.bsf.system;

import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.psl.systemsupport.Par;

/**
 * 进程
 */
public interface Node {

	/**
	 * STATE_STOP STATE_STARTING STATE_RUNING 节点或者UMS状态
	 * 1 停止 2 正在启动 3 运行
	 */
	public static final int STATE_STOP = 1;
	/**
	 * State codes run 1 to 3; 2 marks a node that is still starting.
	 */
	public static final int STATE_STARTING = 2;
	/**
	 * RUNING is spelled this way in the constant name; callers reference it as written.
	 */
	public static final int STATE_RUNING = 3;

	/**
	 * 判断节点是否为主节点
	 * @return true 为主节点，false为备节点
	 */
	public boolean isMain();

	/**
	 * 获取UMS是否在集群
	 * @return 集群返回true，否则为false
	 */
	public boolean isCluster();

	/**
	 * 判断UMS是否为HMF
	 * @return HMF返回true，否则为false
	 */
	public boolean isHmf();

	/**
	 * 获取UMS IP地址
	 * @return UMS IP地址
	 */
	public String getIp();

	/**
	 * 节点状态
	 *  STATE_STOP STATE_STARTING STATE_RUNING
	 */
	public int getState();

	/**
	 * UMS id
	 * @return UMSID
	 */
	public String getUmsId();

	/**
	 * Node ID
	 * @return node id
	 */
	public String getNodeId();

	/**
	 * node Name ,not null
	 * @return node name
	 */
	public String getName();

	/**
	 * 
	 * @return null if don't support EMB,or the emb  protocol
	 */
	public EMBUrl getEmbUrl();

	/**
	 * @return the JNDI url of the node
	 */
	public JNDIUrl getJNDIUrl();

	/**
	 * 节点上的PPU
	 * @return all deplyed Ppu
	 */
	public Ppu[] getDeployPpus();

	/**
	 * 节点上的PMU 根据name 返回，不区分大小写
	 *  Ppu.pmuname = [ppuname +"PPU"]+[char +pmuname]
	 * @return all deplyed pmu
	 */
	public Pmu[] getDeployPmus();

	/**
	 * ums 上当前节点的public private 和global func 相当systemInfoService.getDeployedFuncs
	 */

	public PmuFunction[] getDeployPmuFunctions();

	/**
	 * 节点上frame的par
	 * @return all deplyed frame par
	 */
	public Par[] getDeployFramePars();

	/**
	 * 该节点上的framer par是不是与framePar一样
	 * @param framePar: 
	 * @return 一样返回true，不一样返回false
	 */
	public boolean isDeployFramePar(String framePar);

	/**
	 * 获取节点上NTP端口
	 * @return NTP端口
	 */
	public int getNtpPort();

}
