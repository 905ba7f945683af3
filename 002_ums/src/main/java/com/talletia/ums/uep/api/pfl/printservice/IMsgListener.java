package com.talletia.ums.uep.api.pfl.printservice;

/** 
 * 
 * <p>类名:com.talletia.ums.uep.api.pfl.printservice.IMsgListener</p>
 * <p>功能名:导出提供方法</p>
 * <p>功能描述: 此类主要提供外部系统调用</p>
 */
public interface IMsgListener extends IListener {

    /**
     * 
     * 方法名：onEnd
     * 功能：执行完成
     * 参数：@param status
     * 参数：@param msg 
     * @return void
     */
    public void onEnd(final boolean status, final String msg);

    /**
     * 
     * 方法名：isDisplayMsg
     * 功能：true，表示本地显示；
     *      false，表示本地不显示。
     * 功能：自己处理消息对话框
     *  参数： @return
     * @return boolean
     */
    public boolean isDisplayMsg();
}
