package com.talletia.ums.uep.api.pfl.printservice;

/** 
 * 
 * <p>类名:com.talletia.ums.uep.api.pfl.printservice.IListener</p>
 * <p>功能名:导出提供方法</p>
 * <p>功能描述: 此类主要提供外部系统调用</p>
 */
public interface IListener {

    /**
     * 
     * 方法名：onStart
     * 功能：启动导出动作
     * @return void
     */
    public void onStart();

    /**
     * 
     * 方法名：onEnd
     * 功能：执行完成
     * @return void 
     */
    public void onEnd();
}
