/*
 * Runs a command wrapped by configured "before" and "after" MML commands, all in one server
 * session. The before items run first, then the app registered under the command's run-app name,
 * then the after items; an after item can build its parameters from the main command's response
 * when its isOut value is 2. The helpers inherited from ImplSmsApp build and execute each item and
 * collect log text and broadcast messages. On any failure, finally sends "rollback;" and, if the
 * session's neid changed during the run, sends "set:neid=" with the neid value saved at the start.
 * Broadcasts and the "LOG" attribute are produced only on success.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.common.mml.osf.clis.config.SmsAppInfo;
import com.talletia.ums.common.mml.osf.clis.config.SmsConfigManager;
import com.talletia.ums.common.mml.osf.clis.config.SmsItem;
import com.talletia.ums.mml.common.format.FormatTpyeGet;
import com.talletia.ums.mml.common.format.IMMLDataFormat;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class ImplSmsappApp extends ImplSmsApp
{

    @Override
    public void deal(ICmdRequest icmdrequest, ICmdResponse icmdresponse) throws CLISException
    {
        StringBuffer log = new StringBuffer();
        SmsAppInfo smsAppInfo = SmsConfigManager.getInstance().getSmsAppInfo(icmdrequest.getCmdno());
        List rptlist = new ArrayList();

        SmsItem[] beforesmsItems = smsAppInfo.getBeforeItems();
        SmsItem[] aftersmsItems = smsAppInfo.getAfterItems();

        boolean bExeOk = false; //事务成功
        MmlPPUServerService msvr = null;
        // Snapshot of the session's neid (system parameter 1301) taken before anything runs; it
        // stays 0 when none is set. The finally block uses it to undo a neid switch made by a
        // failed run.
        int curNeid = 0;
        try
        {
            int[] neid = icmdrequest.getCmdSession().getSessionICmdRequest().getIntByNo(1301);
            if (neid.length > 0)
            {
                curNeid = neid[0];
            }
            msvr = MMLSupportToolService.getMmlPPUServerService();
            if (msvr == null)
            {
                throw new CLISException(8732L);
            }
            IMMLDataFormat mdf = (IMMLDataFormat) FormatTpyeGet.getInstance().getType("clisformat.operlog".toUpperCase());

            // Before-item failures are reported with ERROR_SMS_BEFORE_ERROR, and after-item
            // failures with ERROR_SMS_AFTER_ERROR, so the error shows which phase failed.
            for (int j = 0; j < beforesmsItems.length; j++)
            {
                ICmdWriteRequest newRequest = null;
                try
                {
                    newRequest = createRequest(icmdrequest, beforesmsItems[j]);
                    ICmdResponse newResponse = msvr.execute(newRequest);

                    if (beforesmsItems[j].getBlog() != 0)
                    {
                        String mmlstr = null;
                        //含非固定参数
                        if (beforesmsItems[j].getBlog() == 1)
                            mmlstr = ((ImplCmdWriteRequest) newRequest).getMMLWithNoFixSysPara();//含系统参数autocommit
                        else
                            //含固定参数
                            mmlstr = mdf.convertOutputMML(newResponse);
                        log.append(getLog(beforesmsItems[j].getLogHead(), mmlstr));
                    }
                    if (beforesmsItems[j].getRpttype() != -1)
                    {
                        if (beforesmsItems[j].isRequestrpt())
                        {
                            rptlist.add(new RptMsg(beforesmsItems[j].getRpttype(), newRequest));
                        }
                        else
                        {
                            rptlist.add(new RptMsg(beforesmsItems[j].getRpttype(), newResponse));
                        }
                    }
                }
                catch (RemoteException e)
                {
                    throw new CLISException(19531L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
                }
                catch (CLISException e)
                {
                    String mmlinfo = e.getDetailInfo();
                    if (newRequest == null)
                    {
                        throw new CLISException(e.getErrorcode(), new ErrorCodeException(MMLUsfConst.ERROR_SMS_BEFORE_ERROR, "", new String[] { mmlinfo, beforesmsItems[j].getMml() }));
                    }
                    else
                    {
                        throw new CLISException(e.getErrorcode(), new ErrorCodeException(MMLUsfConst.ERROR_SMS_BEFORE_ERROR, "", new String[] { mmlinfo, newRequest.getMML() }));
                    }
                }
            }

            //处理主命令
            IApp responseapp = (IApp) IAppTypeGet.getInstace().getType(
                    icmdrequest.getCmdInfo().getCmdGeneralInfo().getCommandRunAppName());
            // An unknown run-app name gives null; the error carries the name as its argument.
            if (responseapp == null)
            {
                CLISException ce = new CLISException(8736L);
                ce.setArgs(new String[] { icmdrequest.getCmdInfo().getCmdGeneralInfo().getCommandRunAppName() });
                throw ce;
            }
            //设置为非自动提交
            ((ICmdWriteRequest) icmdrequest).setBoolean(1005, new boolean[] { false });

            // Parameter 1005 was set to false on this request just above. Any exception from the
            // main app skips the after items and reaches the rollback in finally.
            responseapp.deal(icmdrequest, icmdresponse);

            for (int j = 0; j < aftersmsItems.length; j++)
            {
                ICmdWriteRequest newRequest = null;
                try
                {
                    // isOut 2 fills the item from the main command's output parameters through
                    // createResponse; any other value copies the original request's inputs.
                    if (aftersmsItems[j].isOut() == 2)
                    {
                        newRequest = createResponse(icmdrequest, icmdresponse, aftersmsItems[j]);
                    }
                    else
                    {
                        newRequest = createRequest(icmdrequest, aftersmsItems[j]);
                    }
                    ICmdResponse newResponse = msvr.execute(newRequest);

                    if (aftersmsItems[j].getBlog() != 0)
                    {
                        String mmlstr = null;
                        //含非固定参数
                        if (aftersmsItems[j].getBlog() == 1)
                            mmlstr = ((ImplCmdWriteRequest) newRequest).getMMLWithNoFixSysPara();//含系统参数autocommit
                        else
                            //含固定参数
                            mmlstr = mdf.convertOutputMML(newResponse);
                        log.append(getLog(aftersmsItems[j].getLogHead(), mmlstr));
                    }
                    if (aftersmsItems[j].getRpttype() != -1)
                    {
                        if (aftersmsItems[j].isRequestrpt())
                        {
                            rptlist.add(new RptMsg(aftersmsItems[j].getRpttype(), newRequest));
                        }
                        else
                        {
                            rptlist.add(new RptMsg(aftersmsItems[j].getRpttype(), newResponse));
                        }
                    }
                }
                catch (RemoteException e)
                {
                    throw new CLISException(19531L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
                }
                catch (CLISException e)
                {
                    String mmlinfo = e.getDetailInfo();
                    if (newRequest == null)
                    {
                        throw new CLISException(e.getErrorcode(), new ErrorCodeException(MMLUsfConst.ERROR_SMS_AFTER_ERROR, "", new String[] { mmlinfo, aftersmsItems[j].getMml() }));
                    }
                    else
                    {
                        throw new CLISException(e.getErrorcode(), new ErrorCodeException(MMLUsfConst.ERROR_SMS_AFTER_ERROR, "", new String[] { mmlinfo, newRequest.getMML() }));
                    }
                }
            }
            bExeOk = true;//设置标识表示整个事务是成功的
            // Unlike the parent class, broadcasting runs inside the try after bExeOk is set. A
            // broadcast problem cannot trigger a rollback, since rptMsg only logs remote errors.
            rptMsg((RptMsg[]) rptlist.toArray(new RptMsg[0])); //消息广播
            icmdrequest.setAttribute("LOG", log.toString());
        }
        finally
        {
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
            // Compares the session's neid now with the snapshot. For example, if the run started
            // at neid 3 and a command switched it to 5, "set:neid=3" is sent. If the snapshot was
            // 0, "set:neid=0" is sent. Failures here are ignored like the rollback's.
            if (msvr != null && !bExeOk)
            {//恢复
                int[] neid = icmdrequest.getCmdSession().getSessionICmdRequest().getIntByNo(1301);
                int operNeid = 0;
                if (neid.length > 0)
                {
                    operNeid = neid[0];
                }
                if (curNeid != operNeid)
                {
                    try
                    {
                        msvr.execute("set:neid=" + curNeid, icmdrequest.getSessionId(), icmdrequest.getRandomkey());
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }
    }

}
