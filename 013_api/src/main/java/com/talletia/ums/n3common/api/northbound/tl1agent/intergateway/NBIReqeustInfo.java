package com.talletia.ums.n3common.api.northbound.tl1agent.intergateway;

import com.adventnet.agent.tl1.TL1AgentRequestInfo;
import com.adventnet.tl1.TL1Session;
import com.adventnet.tl1.message.TL1GeneralBlock;

import java.util.Vector;

/**
 * TL1请求信息类
 */
public class NBIReqeustInfo extends TL1AgentRequestInfo {

	/**
	 * 构造函数
	 * 
	 * @param command
	 *            命令
	 * @param tid
	 *            被管TID
	 * @param aid
	 *            定位标示
	 * @param ctag
	 *            请求CTAG
	 * @param genBlock
	 *            TL1说明
	 * @param msgBlock
	 *            TL1参数
	 * @param session
	 *            TL1会话
	 */
	public NBIReqeustInfo(String command, String tid, Vector aid, String ctag, TL1GeneralBlock genBlock,
			Vector[] msgBlock, TL1Session session) {
		// All request fields go straight to the TL1 agent base class.
		super(command, tid, aid, ctag, genBlock, msgBlock, session);
	}

	/**
	 * TL1的CLIENT请求IP地址
	 */
	private String clientIp = "";

	/**
	 * 请求的连接模式
	 */
	private String connectMode = "";

	/**
	 * Client IP and connect mode start as empty strings, not null, until their setters are called.
	 */
	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public String getConnectMode() {
		return connectMode;
	}

	public void setConnectMode(String connectMode) {
		this.connectMode = connectMode;
	}

}
