package com.talletia.ums.uep.pfl.finterface.common;

import com.talletia.ums.uep.api.pfl.finterface.FIException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * 定义客户端心跳管理器接口<br>
 * 主要包括服务器方提供的回应心跳方法<br>
 */
public interface IHeartbeatReciever extends Remote
{

/**
     * 心跳接收器的名称
     */
    public static final String NAME           = "uep.fi.heartbeatreciever";

    /**
     * 功能：回应心跳，告诉服务器端，这边的session没有问题
     * 参数：sessionID--要求回应心跳session的ID
     * @throws com.talletia.ums.uep.api.pfl.finterface.FIException
     * @throws java.rmi.RemoteException
     */
    void setSessionStateOK(short sessionID) throws RemoteException, FIException;

}
