package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;

/** 
 * 命令执行器
 *  
 */
public interface IExecutor
{
    /**
     * 执行客户端发来的命令
     * 
     * @param req
     *            请求消息
     * @return 应答消息
     * @throws FIException
     */
    public FIMessage execute(FIMessage req) throws FIException;
}
