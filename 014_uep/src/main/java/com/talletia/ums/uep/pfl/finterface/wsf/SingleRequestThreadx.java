/*
 * Carries out one synchronous request through an FServerBroker and keeps the processed reply as
 * its result. doRequest runs the steps in a fixed order: access check, request interceptor,
 * wrapping with the session zip threshold, encryption, the broker call, and decryption. For reply
 * codes 1407 or 1430 it then fetches the reply through ClientFtpTool, and it finishes by
 * unwrapping and running the response interceptor. The final reply is stored in a volatile field
 * that getResult returns. Timestamps collected along the way feed a trace printout, enabled by the
 * static flag set in init, and a log entry when encryption-to-decryption time exceeds 5000 ms.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.finterface.common.FICommon;
import com.talletia.ums.uep.pfl.finterface.common.MessageEncryptTool;
import com.talletia.ums.uep.pfl.finterface.common.MsgUtil;
import com.talletia.ums.uep.pfl.finterface.osf.FServerBroker;
import com.talletia.ums.uep.util.mml.parser.CommandElement;

import java.util.Date;

class SingleRequestThreadx extends RequestThreadx{

    private static DebugPrn dMsg = new DebugPrn(SingleRequestThreadx.class.getName());

    /**
     * Replaced during doRequest by its intercepted and wrapped form, so later logs, the trace, and
     * exception output describe that form.
     */
    private FIMessage upfMsg = null;

    /**
     * Written by the request thread and read through getResult. Volatile makes the written value
     * visible to the reading thread.
     */
    private volatile FIMessage result = null;

    /**
     * Stays false until init is called, so no trace is printed before then.
     */
    private static boolean enableTrace  = false;

    static void init() {
        enableTrace = FConfig.getInstance().isPrinttrace();
    }

    SingleRequestThreadx(FIMessage fmsg) {
        this.upfMsg = fmsg;
    }

    protected void doRequest(FServerBroker broker) throws Throwable {
        // Long.MIN_VALUE marks a time that has not been measured.
        long returnClientTime = Long.MIN_VALUE; //最终返回时间
        long clientSendTime = Long.MIN_VALUE; //客户端发送请求时间

        // The access check runs on the caller's message before any interception, wrapping, or
        // encryption.
        checkAccessx(this.upfMsg); //尽量早的进行访问控制
        FIMessage rntMsg = null;

        //计时开始
        long beforeEncryptTime = System.currentTimeMillis();
        // Computed from the message before interception, so the logged original-code info reflects
        // what the caller passed in.
        String ertOriginalCommandCodeInfo = FICommon.getErtOriginalCommandCodeInfo(this.upfMsg);
        //处理拦截器(在加密之前)
        upfMsg = this.interceptorHelper.interceptRequest(this.upfMsg);
        //自动打包消息
        upfMsg = MsgUtil.getWrappedMessage(this.upfMsg, ClientSessionManager.
                                           getSingleton().getZipThreshold());
        //加密用户的命令
        FIMessage requestMsg = null; //加密后的消息
        try {
            // An encryption failure is logged at two levels and then rethrown unchanged to the
            // caller.
            requestMsg = encryptTool.encrypt(upfMsg);
        } catch (Exception ignore) {
            //加密失败时，打印加密错误并抛出异常
            dMsg.warn("can not encrypt message:" + ignore);
            dMsg.debug("Encrypt Error:", ignore);
            throw ignore;
        }

        //请求开始
        final String requetMessageInfo = "requestID=" + this.upfMsg.getInvokeID() +
            ", requestCode=" + upfMsg.getCommandCode() + ertOriginalCommandCodeInfo;
        prn.mpInfo("uca.fi.clnt.syn.msg.request", "0",
                   4,
                   requetMessageInfo);
        clientSendTime = System.currentTimeMillis();
        //请求客户端发出
        rntMsg = broker.requestx(requestMsg);
        returnClientTime = System.currentTimeMillis();
        //请求结束
        prn.mpInfo("uca.fi.clnt.syn.msg.response", "0",
                   4,
                   requetMessageInfo);

        //解密返回的消息
        FIMessage recordMsg = rntMsg; //记录命令信息
        rntMsg = encryptTool.decrypt(rntMsg);
        long afterDecryptTime = System.currentTimeMillis(); //解密后时间

        long compressTime = Long.MIN_VALUE;   //服务端压缩时间
        long getFtpfileTime = 0; //取ftp文件时间
        long unCompressTime = Long.MIN_VALUE; //客户端解压缩时间
        long orgSize = 0;           //压缩前大小
        long compressedSize = 0;    //压缩后大小
        //请求ftp文件
        if (rntMsg != null && (rntMsg.getCommandCode() == 1407 ||
                               rntMsg.getCommandCode() == 1430)) {
            try {
                String compressTimeStr = rntMsg.getValue("COMPRESS_TIME");
                // An empty value leaves the "not measured" sentinel, and a missing or non-numeric
                // value resets to it through the catch.
                if (!"".equals(compressTimeStr)) {
                    compressTime = Long.parseLong(compressTimeStr);
                }
            } catch (Throwable e) {
                compressTime = Long.MIN_VALUE;
            }
            try {
                String orgSizeStr = rntMsg.getValue("ORIGINAL_SIZE");
                // Size fields default to 0 when absent or unparsable.
                orgSize = Long.parseLong(orgSizeStr);
            } catch (Throwable e) {
                orgSize = 0;
            }

            try {
                String compressedSizeStr = rntMsg.getValue("COMPRESSED_SIZE");
                compressedSize = Long.parseLong(compressedSizeStr);
            } catch (Throwable e) {
                compressedSize = 0;
            }

            rntMsg = (FIMessage) ClientFtpTool.getFIMessageByFTP(rntMsg);
            try {
                // Uncompress and FTP timings come from the fetched message, not from the server
                // reply.
                String unCompressStr = rntMsg.getValue("UNCOMPRESS_TIME");
                if (!"".equals(unCompressStr)) {
                    unCompressTime = Long.parseLong(unCompressStr);
                }
            } catch (Throwable e) {
                unCompressTime = Long.MIN_VALUE;
            }
            try {
                String getFtpFileTimeStr = rntMsg.getValue("GET_FTP_FILE_TIME");
                getFtpfileTime = Long.parseLong(getFtpFileTimeStr);
            } catch (Throwable e) {
                getFtpfileTime = 0;
            }
        }

        //解压原始消息
        rntMsg = MsgUtil.getUnwrappedMessage(rntMsg);

        // The result is whatever the response interceptor returns. This step and the unwrap run
        // even when the reply is null.
        this.result = this.interceptorHelper.interceptResponse(rntMsg);

        // The trace is printed only for a non-null reply, and it uses the reply as received.
        if (rntMsg != null) {
            printTrace(recordMsg,
                       beforeEncryptTime,
                       compressTime,
                       afterDecryptTime,
                       unCompressTime,
                       getFtpfileTime,
                       orgSize,
                       compressedSize,
                       returnClientTime,
                       clientSendTime);
        }

        // The span excludes the FTP fetch and unwrapping, because afterDecryptTime is taken before
        // them. For example, 1000 to 7200 gives 6200, which exceeds 5000 and is logged.
        if (afterDecryptTime - beforeEncryptTime > 5000) {
            String info = "code = " + this.upfMsg.getCommandCode() +
                ", invoke id = " + this.upfMsg.getInvokeID() +
                ", session id = " + this.upfMsg.getSessionID() +
                ", time = " + (afterDecryptTime - beforeEncryptTime);
            prn.mpInfo("uca.fi.clnt.msg.time.count", "1", 2,
                       info);
        }
    }

    /**
     * Returns null until doRequest has stored a reply.
     */
    public final Object getResult() throws FIException {
        return result;
    }

    /**
     * Each line prints an absolute timestamp followed by its gap from the preceding stage. Lines
     * for encryption, compression, uncompression, and FTP appear only when that stage applies.
     */
    private void printTrace(FIMessage rtnMsg,
                            long beforeEncryptTime,
                            long compressTime,
                            long afterDecryptTime,
                            long uncompressTime,
                            long getFtpFileTime,
                            long orgSize,
                            long compressedSize,
                            long returnClientTime,
                            long clientSendTime) {
        if (!enableTrace) {
            return;
        }

        dMsg.warn("");
        dMsg.warn("Command Code:" + upfMsg.getCommandCode());
        CommandElement ce = WsfFIDataDeploy.getCmdInfo(upfMsg.getCommandCode());
        if (ce != null) {
            dMsg.warn("Command Description:" + ce.getDesc());

        }

        if (MessageEncryptTool.isEncryptEnabled()) {
            dMsg.warn("befor encrypt time:" + beforeEncryptTime);
        }

        dMsg.warn("Client begin  time:" + upfMsg.getCmdStartTime() +
                  countTime(beforeEncryptTime, upfMsg.getCmdStartTime()));
        dMsg.warn("Client send   time:" + clientSendTime);
        dMsg.warn("Reach server  time:" + rtnMsg.getReachServerTime() +
                  countTime(rtnMsg.getReachServerTime(), clientSendTime));
        dMsg.warn("Dispatch      time:" + rtnMsg.getDispatchTime() +
                  countTime(rtnMsg.getDispatchTime(), rtnMsg.getReachServerTime()));
        dMsg.warn("EJB   return  time:" + rtnMsg.getEJBReturnTime() +
                  countTime(rtnMsg.getEJBReturnTime(), rtnMsg.getDispatchTime()));

        // Printed only when the server supplied COMPRESS_TIME; the sizes shown are 0 if they could
        // not be parsed.
        if (compressTime != Long.MIN_VALUE) {
            String compressStr = "compress      time:" + compressTime;
            compressStr += countTime(compressTime, rtnMsg.getEJBReturnTime());
            compressStr += ", original size:" + orgSize;
            compressStr += ", compressed size:" + compressedSize;
            dMsg.warn(compressStr);
        }

        dMsg.warn("Leave server  time:" + rtnMsg.getLeaveServiceTime());

        dMsg.warn("return client time:" + returnClientTime +
                  countTime(returnClientTime, rtnMsg.getLeaveServiceTime()));

        if (MessageEncryptTool.isEncryptEnabled()) {
            dMsg.warn("After decrypt time:" + afterDecryptTime);
        }

        if (uncompressTime != Long.MIN_VALUE) {
            dMsg.warn("uncompress    time:" + uncompressTime +
                      countTime(uncompressTime, afterDecryptTime));
        }

        if (getFtpFileTime > 0) {
            dMsg.warn("get ftp file  time:" + getFtpFileTime +
                      countTime(getFtpFileTime, uncompressTime));
        }

        dMsg.warn("Return to app time:" + System.currentTimeMillis());

        dMsg.warn("");
    }

    /**
     * For example, t2 = 1500 and t1 = 1200 gives ", in 300 millisecond".
     */
    private String countTime(long t2, long t1) {
        return ", in " + (t2 - t1) + " millisecond";
    }

    /**
     * Passes the current, possibly wrapped, message so the log identifies the request.
     */
    protected void printExceptionInfo(FIException fex) {
        this.printExceptionInfo(fex, upfMsg);
    }

    protected void processException() {
        ;//don't do anything
    }

    /**
     * With true, the thread gets a fresh descriptive name; with false, the request info is
     * appended to the existing name after " - ".
     */
    protected void setThreadNameByCommandInfo(boolean notUseOriginalName) {
        String cmdinfo = "requestID=" + this.upfMsg.getInvokeID() +
            ", requestCode=" + this.upfMsg.getCommandCode() + FICommon.getErtOriginalCommandCodeInfo(this.upfMsg) +
            ", begin=" + this.dateFormatter.format(new Date());
        if (notUseOriginalName) {
            Thread.currentThread().setName("UCA_FINTERFACE SynRequestThread " +
                                           cmdinfo);
        } else {
            Thread.currentThread().setName(Thread.currentThread().getName() +
                                           " - " + cmdinfo);
        }
    }

}
