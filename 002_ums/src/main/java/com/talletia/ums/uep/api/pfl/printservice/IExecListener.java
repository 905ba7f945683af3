package com.talletia.ums.uep.api.pfl.printservice;

/** 
 * 
 * <p>类名:com.talletia.ums.uep.api.pfl.printservice.IExecListener</p>
 * <p>功能名:导出提供方法</p>
 * <p>功能描述: 此类主要提供外部系统调用</p>
 */
public interface IExecListener extends IListener {

    /**
     * 
     * 方法名：onEnd
     * 功能：执行完成
     * 参数：@param status 
     * @return void
     */
    public void onEnd(final boolean status);
}
