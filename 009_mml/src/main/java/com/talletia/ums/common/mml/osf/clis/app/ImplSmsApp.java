/*
 * Runs the list of MML commands configured for the incoming command number as one unit through the
 * PPU server service. deal builds each command with createRequest, which copies the session and
 * the input parameters from the incoming request, then executes it and collects optional log text
 * and broadcast messages. If any command fails, "rollback;" is sent in the same session and the
 * error is rethrown with the failing MML attached. Only after every command succeeds does deal
 * broadcast the collected messages through rptMsg and store the log under the "LOG" attribute.
 * createResponse and setSmsOutRequest build a command from a response's output parameters instead,
 * and the subclass ImplSmsappApp uses them.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUMessageService;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.common.mml.osf.clis.config.SmsConfigManager;
import com.talletia.ums.common.mml.osf.clis.config.SmsInfo;
import com.talletia.ums.common.mml.osf.clis.config.SmsItem;
import com.talletia.ums.mml.common.format.FormatTpyeGet;
import com.talletia.ums.mml.common.format.IMMLDataFormat;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class ImplSmsApp implements IApp
{
    /**
     * Used only by rptMsg, to record a broadcast that failed remotely without failing the command.
     */
    private static DebugPrn dMsg = new DebugPrn(ImplSmsApp.class.getName());
    /**
     * 内部类，用于构造需要广播的消息集合
     */
    class RptMsg
    {
        /**
         * Holds the item's report type, which is passed unchanged to the broadcast call; the
         * payload is either the executed request or its response, depending on which constructor
         * was used.
         */
        private byte rpttype = 0;
        private Object rptObj = null;//需要广播的消息实体
        /**
         * 构造函数，需要广播的对象是ICmdRequest
         * @param rpttype
         * @param icmdrequest
         */
        RptMsg(byte rpttype, ICmdRequest icmdrequest)
        {
            this.rpttype = rpttype;
            this.rptObj = icmdrequest;
        }
        /**
         * 构造函数，需要广播的对象是ICmdResponse
         * @param rpttype
         * @param icmdresponse
         */
        RptMsg(byte rpttype, ICmdResponse icmdresponse)
        {
            this.rpttype = rpttype;
            this.rptObj = icmdresponse;
        }
        /**
         * 返回需要广播的消息实体
         * @return
         */
        public final Object getRptObj()
        {
            return rptObj;
        }
        /**
         * 返回广播的消息类型
         * @return
         */
        public final byte getRpttype()
        {
            return rpttype;
        }
    }

    /**
     * The finally block relies on bExeOk being set only after the loop ends, so any exception from
     * any item triggers the rollback. A missing server service throws before msvr is assigned, so
     * no rollback is attempted in that case.
     */
    @Override
    public void deal(ICmdRequest icmdrequest, ICmdResponse icmdresponse) throws CLISException
    {
        StringBuffer log = new StringBuffer();
        SmsInfo smsInfo = SmsConfigManager.getInstance().getSmsInfo(icmdrequest.getCmdno());
        // Messages are only collected here and are broadcast after the loop, so no notification
        // goes out for commands that a later failure rolls back.
        List rptlist = new ArrayList();

        SmsItem[] smsItems = smsInfo.getItems();
        boolean bExeOk = false; //标识整个挂接的SMS指令集执行成功，为假时回滚整个事务
        MmlPPUServerService msvr = null;
        try
        {
            msvr = MMLSupportToolService.getMmlPPUServerService();
            if (msvr == null)
            {
                throw new CLISException(8732L);
            }
            // Formatter for operation-log output; it is used only when an item's blog value is
            // neither 0 nor 1.
            IMMLDataFormat mdf = (IMMLDataFormat) FormatTpyeGet.getInstance().getType("clisformat.operlog".toUpperCase());
            for (int j = 0; j < smsItems.length; j++)
            {
                ICmdWriteRequest newRequest = null;
                try
                {
                    // Each item gets a fresh request that shares the caller's session id and
                    // random key, so every item runs in the same server session and the rollback
                    // can cover all of them.
                    newRequest = createRequest(icmdrequest, smsItems[j]);
                    ICmdResponse newResponse = msvr.execute(newRequest);
                    // blog 0 means no log entry; 1 logs the request's MML without fixed system
                    // parameters; any other value logs the formatted response.
                    if (smsItems[j].getBlog() != 0)
                    {
                        String mmlstr = null;
                        if (smsItems[j].getBlog() == 1)
                            mmlstr = ((ImplCmdWriteRequest) newRequest).getMMLWithNoFixSysPara();
                        else
                            mmlstr = mdf.convertOutputMML(newResponse);
                        log.append(getLog(smsItems[j].getLogHead(), mmlstr));
                    }
                    // A report type of -1 means the item is not broadcast; otherwise isRequestrpt
                    // picks whether listeners get the request or the response.
                    if (smsItems[j].getRpttype() != -1)
                    {
                        if (smsItems[j].isRequestrpt())
                        {
                            rptlist.add(new RptMsg(smsItems[j].getRpttype(), newRequest));
                        }
                        else
                        {
                            rptlist.add(new RptMsg(smsItems[j].getRpttype(), newResponse));
                        }
                    }
                }
                catch (RemoteException e)
                {
                    throw new CLISException(19531L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
                }
                catch (CLISException e)
                {
                    // A null newRequest means createRequest itself failed, for example while
                    // parsing, so the configured MML text is reported; otherwise the parsed
                    // request's MML is reported.
                    String mmlinfo = e.getDetailInfo();
                    if (newRequest == null)
                    {
                        throw new CLISException(e.getErrorcode(), new ErrorCodeException(MMLUsfConst.ERROR_SMS_ERROR, "", new String[] { mmlinfo, smsItems[j].getMml() }));
                    }
                    else
                    {
                        throw new CLISException(e.getErrorcode(), new ErrorCodeException(MMLUsfConst.ERROR_SMS_ERROR, "", new String[] { mmlinfo, newRequest.getMML() }));
                    }
                }
            }
            bExeOk = true;
        }
        finally
        {
            // Exceptions from the rollback are swallowed so that the exception which caused the
            // failure is the one that reaches the caller.
            if (msvr != null && !bExeOk)
            {
                try
                {
                    msvr.execute("rollback;", icmdrequest.getSessionId(), icmdrequest.getRandomkey());
                }
                catch (Exception e)
                {
                }
            }
        }
        // Reached only on success, because every failure path above throws.
        rptMsg((RptMsg[]) rptlist.toArray(new RptMsg[0])); //消息广播
        icmdrequest.setAttribute("LOG", log.toString());
        return;
    }

    /**
     * Replaces everything before the first ':' with logHead. For example, logHead "ADD X" and "add
     * x:a=1" give "ADD X:a=1". The text is returned unchanged when logHead is null or empty, or
     * when ':' is missing or is the first character.
     */
    protected String getLog(String logHead, String tmpStr)
    {
        if (logHead != null && logHead.length() > 0)
        {
            int iPosIndex = tmpStr.indexOf(':');
            if (iPosIndex > 0)
            {
                tmpStr = logHead + tmpStr.substring(iPosIndex);
            }
        }
        return tmpStr;
    }

    /**
     * The -1 and the copied remote address, version, session id and random key tie the new request
     * to the caller's session. rawrequest must be an ImplCmdWriteRequest, or the cast throws
     * ClassCastException. Parameter 1005 is set to false on the session's own request as well as
     * on the new one.
     */
    protected static ICmdWriteRequest createRequest(ICmdRequest rawrequest, SmsItem smsItem) throws CLISException
    {
        ImplCmdWriteRequest newRequest = new ImplCmdWriteRequest(-1, rawrequest.getRemoteAddress(), rawrequest.getVersion(),
                rawrequest.getSessionId(), rawrequest.getRandomkey());
        ClisFactory.getIMMLAnalyser().parse(newRequest, smsItem.getMml());
        newRequest.setOmmMoi(rawrequest.getOmmMoi());
        newRequest.setClienttype(((ImplCmdWriteRequest) rawrequest).getClienttype());
        ((ICmdWriteRequest) newRequest.getCmdSession().getSessionICmdRequest()).setBoolean(1005, new boolean[] { false });
        // Runs after the parse, so non-empty values from the raw request are applied on top of
        // what the configured MML set.
        setSmsIntRequest(newRequest, rawrequest);
        return newRequest;
    }

    /**
     * Same as createRequest, except that parameter values come from rawResponse's output
     * parameters rather than from the raw request's inputs.
     */
    protected static ICmdWriteRequest createResponse(ICmdRequest rawrequest, ICmdResponse rawResponse, SmsItem smsItem) throws CLISException
    {
        ImplCmdWriteRequest newRequest = new ImplCmdWriteRequest(-1, rawrequest.getRemoteAddress(), rawrequest.getVersion(),
                rawrequest.getSessionId(), rawrequest.getRandomkey());
        ClisFactory.getIMMLAnalyser().parse(newRequest, smsItem.getMml());
        newRequest.setOmmMoi(rawrequest.getOmmMoi());
        newRequest.setClienttype(((ImplCmdWriteRequest) rawrequest).getClienttype());
        setSmsOutRequest(newRequest, rawResponse);
        ((ICmdWriteRequest) newRequest.getCmdSession().getSessionICmdRequest()).setBoolean(1005, new boolean[] { false });
        return newRequest;
    }

    /**
     * For each output parameter the new command defines, looks up the same name in rawResponse and
     * copies it when it has values. A CLISException for one parameter only skips that parameter.
     * System parameters are copied by number in the same way.
     */
    protected static void setSmsOutRequest(ICmdWriteRequest newRequest, ICmdResponse rawResponse) throws CLISException
    {
        IParaDef[] paraDefs = newRequest.getCmdInfo().getAllCmdOutputParaInfo();
        int[] sysParaNos = newRequest.getCmdInfo().getAllOutputSysParaNos();

        //参数从响应中带入
        for (int i = 0; i < paraDefs.length; i++)
        {
            try
            {
                IParaValue[] values = rawResponse.getIParaValueByName(paraDefs[i].getName());
                if (values.length > 0)
                    newRequest.setIParaValue(paraDefs[i].getName(), values);
            }
            catch (CLISException e)
            {
            }
        }
        //带入系统参数信息
        for (int i = 0; i < sysParaNos.length; i++)
        {
            // Parameter 1005 is never taken from the source, so the explicit false set at the end
            // always applies.
            if (sysParaNos[i] != 1005)
            {
                try
                {
                    IParaValue[] values = rawResponse.getIParaValueByNo(sysParaNos[i]);
                    if (values.length > 0)
                        newRequest.setIParaValue(sysParaNos[i], values);
                }
                catch (CLISException e)
                {
                }
            }
        }
        //设置非自动提交
        newRequest.setBoolean(1005, new boolean[] { false });
    }

    /**
     * Input-side twin of setSmsOutRequest: copies non-empty input parameters by name and system
     * parameters by number, except 1005, from the raw request, then forces 1005 to false.
     */
    protected static void setSmsIntRequest(ICmdWriteRequest newRequest, ICmdRequest rawrequest) throws CLISException
    {
        IParaDef[] paraDefs = newRequest.getCmdInfo().getAllCmdInputParaInfo();
        int[] sysParaNos = newRequest.getCmdInfo().getAllInputSysParaNos();

        //参数从请求中带入
        for (int i = 0; i < paraDefs.length; i++)
        {
            try
            {
                IParaValue[] values = rawrequest.getIParaValueByName(paraDefs[i].getName());
                if (values.length > 0)
                    newRequest.setIParaValue(paraDefs[i].getName(), values);
            }
            catch (CLISException e)
            {
            }
        }
        //带入系统参数信息
        for (int i = 0; i < sysParaNos.length; i++)
        {
            if (sysParaNos[i] != 1005)
            {
                try
                {
                    IParaValue[] values = rawrequest.getIParaValueByNo(sysParaNos[i]);
                    if (values.length > 0)
                        newRequest.setIParaValue(sysParaNos[i], values);
                }
                catch (CLISException e)
                {
                }
            }
        }
        //设置非自动提交
        newRequest.setBoolean(1005, new boolean[] { false });
    }

    /**
     * Dispatches each message by the runtime type of its payload. A RemoteException ends the loop,
     * so later messages are not sent; it is logged rather than thrown, so the command still counts
     * as successful.
     */
    protected static void rptMsg(RptMsg[] rptmsgs)
    {
        try
        {
            MmlPPUMessageService msvr = MMLSupportToolService.getMmlPPUMessageService();
            for (int i = 0; i < rptmsgs.length; i++)
            {
                if (rptmsgs[i].getRptObj() instanceof ICmdRequest)
                {
                    msvr.broadcast((ICmdRequest) rptmsgs[i].getRptObj(), rptmsgs[i].getRpttype());
                }
                else if (rptmsgs[i].getRptObj() instanceof ICmdResponse)
                {
                    msvr.broadcast((ICmdResponse) rptmsgs[i].getRptObj(), rptmsgs[i].getRpttype());
                }
            }
        }
        catch (RemoteException e)
        {
            dMsg.error(" broadCastAPP RemoteException", e);
        }
    }
}
