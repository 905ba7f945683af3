package com.talletia.ums.uif.api.check;

import com.talletia.ums.uif.api.InstallException;

/**
 * 检测动作接口<br>
 * 
 */
interface IDetectAction
{
    /**
     * 返回检测项
     */
    String getDetectItem();
	
    /**
     * 执行检测
     * 
     * @return
     * @exception com.talletia.ums.uif.api.InstallException
     */
    boolean execute() throws InstallException;
	
    /**
     * 返回检测失败的原因
     */
    String getFailedReason();
}
