/*
 * Remote hub that binds terminal names to connection managers and broadcasts command requests,
 * responses and broadcast messages. getIConnectManager looks a connection up by the same name
 * string that was given to regist. Each broadcast overload takes a byte scope, one of the three
 * broadcast-type constants.
 */
package com.talletia.ums.api.common.mml.ppu.service;

import com.talletia.ums.api.common.mml.ppu.entity.clis.IConnectManager;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;

import java.rmi.RemoteException;

public interface MmlPPUMessageService {
	public static final String ROLE = MmlPPUMessageService.class.getName();
	
	/**
	 * Apart from NONE, these report types are distinct bits, so RTPTYPE_PM | RTPTYPE_CM gives 5
	 * and each type can still be tested on its own. The broadcast-type bytes that follow count 0,
	 * 1, 2 and are not bits.
	 */
	public static final int RTPTYPE_NONE = 0;
	public static final int RTPTYPE_PM = 1;
	public static final int RTPTYPE_FM = 2;
	public static final int RTPTYPE_CM = 4;
	
	//全树
	public static final byte ALLBROADTYPE = 0;
	//某个节点
	public static final byte TERMBROADTYPE = 1;
	//某条子树
	public static final byte ORDERBROADTYPE = 2;

    /**
     * 注册CmdClient,完成用户名到 IConnectManager的绑定。
     */
    public void regist(String name ,IConnectManager conn)throws RemoteException;
    
    /**
     * 通过termName获得connectManager
     */
    public IConnectManager getIConnectManager(String termName) throws RemoteException;
    
	/**
	 * 上报请求消息
	 */
	public void broadcast(ICmdRequest request, byte broadType) throws RemoteException;

	/**
	 * 上报响应/异步命令输出/主动上报消息
	 */
	public void broadcast(ICmdResponse request, byte broadType)
			throws RemoteException;

	/**
	 * 上报广播消息
	 */
	public void broadcast(ICmdBroadCast request, byte broadType)
			throws RemoteException;

}
