/*
 * A pool task that passes one message to one registered handler. The dispatcher builds one per
 * matching asynchronous handler. When built with the RptCacheMessage constructor, it calls apply
 * at once and release once run finishes, so the message's use count shows how many tasks still
 * hold it.
 */
package com.talletia.ums.common.mml.osf.clis.rpt;

import com.talletia.ums.uep.api.util.DebugPrn;

/**
 * <p/>
 * RptMessageDeal.java
 * <p/>
 * 广播消息描述
 * <p/>
 */
public class RptMessageDeal implements Runnable {

    /** 具体广播消息处理对象 */
    RptHandle handle = null;

    /** 具体广播消息 */
    RptMessage rptMessage = null;

    /** 源用户命令码 */
    String srcCmdNo = null;

    /** 日志 */
    private static DebugPrn dMsg = new DebugPrn(RptMessageDeal.class.getName());

    /**
     * 构造方法
     *
     * @param srcCmdNo
     *               命令编号
     * @param handle
     *               RptHandle
     * @param rptMessage
     *               消息
     */
    public RptMessageDeal(String srcCmdNo, RptHandle handle, RptMessage rptMessage) {
        this.srcCmdNo = srcCmdNo;
        this.handle = handle;
        this.rptMessage = rptMessage;
    }

    /**
     * 构造方法
     *
     * @param srcCmdNo
     *               命令编号
     * @param handle
     *               RptHandle
     * @param rptMessage
     *               RptCacheMessage
     */
    public RptMessageDeal(String srcCmdNo, RptHandle handle, RptCacheMessage rptMessage) {
        this.srcCmdNo = srcCmdNo;
        this.handle = handle;
        this.rptMessage = rptMessage;
        // This overload is picked by the argument's static type, so the dispatcher casts to
        // RptCacheMessage to make sure apply runs.
        rptMessage.apply();
    }

    /**
     * 启动运行方法
     */
    public void run() {
        try {
            String previousThreadName = Thread.currentThread().getName();
            // The pool thread is renamed while the handler runs and restored afterwards.
            // RptHandle.handle catches its own Throwables, so the restore normally runs.
            Thread.currentThread().setName("UCA_MML RptMessageDeal");
            handle.handle(srcCmdNo, rptMessage);

            Thread.currentThread().setName(previousThreadName);
        } catch (Throwable ex) {
            dMsg.error(ex.getMessage(), ex);
        } finally {
            // The release happens in finally, so it balances the apply even if handling throws.
            if (rptMessage instanceof RptCacheMessage) {
                ((RptCacheMessage) rptMessage).release();
            }
        }
    }
}
