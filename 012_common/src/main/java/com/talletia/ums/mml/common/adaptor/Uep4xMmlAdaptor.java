/*
 * Adapts one OMM resource to the MML sub-adaptor lifecycle and sends MML commands to that OMM over
 * the EMB. start registers the resource's moi with the PPU load service, then registers an
 * MmlEmbNotifyListener on CSPMML_MAILBOX for the OMM's EMB address, plus a lamination listener
 * when the amf property is HNAF or ALL. stop unregisters those listeners, and destroy unloads the
 * moi's MML configuration. sendMml posts an Inputmml synchronously and returns the Outputmml, or
 * asynchronously and returns null, leaving the reply to an ImplAsyncMessageListener.
 */
package com.talletia.ums.mml.common.adaptor;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Inputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoLoadServerService;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.common.amf.api.AmfException;
import com.talletia.ums.common.amf.api.adaptor.ISubAdaptor;
import com.talletia.ums.common.amf.api.resource.mocbean.BaseOmmMocBean;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPTool;

public class Uep4xMmlAdaptor implements ISubAdaptor
{
    public static final String MML_SUBADPTER_NAME = "mml";
    private static MPTool mpTool = new MPTool("uca.mml.osf.adpator", new String[]
    { "ADPATOR" });
    /**
     * The OMM resource this adaptor serves; its oid is the moi used for EMB addressing, PPU
     * registration and the listener.
     */
    private BaseOmmMocBean mAMO = null;

    /**
     * Registration handles kept for stop: reg belongs to the main listener and reg1 to the
     * lamination listener, which is set only when that listener was registered.
     */
    private NotificationRegistryInfo reg = null;
    private NotificationRegistryInfo reg1 = null;
    /**
     * Created in start; while it is still null, setMailForwardRule only logs the rule.
     */
    private MmlEmbNotifyListener listener = null;
    private static DebugPrn dMsg = new DebugPrn(Uep4xMmlAdaptor.class.getName());

    public Uep4xMmlAdaptor(BaseOmmMocBean resource)
    {
        this.mAMO = resource;
    }

    /**
     * Passes -1 as unitTimeout, which sendMml treats as no asynchronous response timeout.
     */
    public Object sendMml(Object req) throws AmfException
    {
        return sendMml(req, -1);
    }

    /**
     * req must be an Inputmml. The EMB address lookup happens outside the try, so an AmfException
     * from it reaches the caller unwrapped. EMBExceptions from sending are logged and rethrown as
     * an AmfException with the same error code and arguments.
     */
    protected Object sendMml(Object req, long unitTimeout) throws AmfException
    {
        Inputmml inputmml = (Inputmml) req;
        // 获得EMS发送到远端OMM服务器上的地址
        EMBUrl embUrl = AmfServiceAccess.getAmfServerService().getEMBUrl(
                mAMO.getOid());
        EMBService embService = ServiceAccess.getEMBService();

        // 基于获得地址构造EMessage
        EMessage emsReqMsg = embService.new3XEMessage(
                MMLConst.CSP_EMB_MML_CODE, embUrl);
        emsReqMsg.addMessageObject(inputmml);
        
        // A message timeout of -1 leaves the EMB message's own timeout untouched.
        if(inputmml.getTimeout() != -1)
        {
            emsReqMsg.setTimeout(inputmml.getTimeout());
        }
        
        // 通过eMessage发送
        EMessage emsRTMsg = null;
        try
        {
            // 同步or异步分别进行处理
            if (inputmml.getIsAsynCmd()) // 异步
            {
                ImplAsyncMessageListener asyncListener = new ImplAsyncMessageListener(
                        inputmml.getUsername(), inputmml.getSessionid(),
                        inputmml.getIsAsynCmdOnBack());
                
                String tempArea = inputmml.getAreaids();
                // An area id of the form "redirectPath=<name>" names a redirect file rather than
                // areas. For example, "redirectPath=out.txt" hands "out.txt" to the listener and
                // clears the area ids on the Inputmml before sending.
                if(tempArea != null && !tempArea.equals("") && tempArea.startsWith("redirectPath="))
                {
                    String fileName = tempArea.substring("redirectPath=".length(), tempArea.length());
                    asyncListener.setRedirectFileName(fileName);
                    inputmml.setAreaids(null);
                }
                
                asyncListener.setCmdNo(inputmml.getCommandCode());
                asyncListener.setMoi(mAMO.getOid());
                // The log id moves to the listener and is reset to 0 on the outgoing Inputmml.
                asyncListener.setLogid(inputmml.getLogId());
                inputmml.setLogId(0);
                dMsg.info("start asycmd to OMM " + inputmml.getMml()+" unitTimeout:"+unitTimeout+" sessionid:"+inputmml.getSessionid());
                // unitTimeout is narrowed to int and used only in this asynchronous path; the
                // synchronous path ignores it.
                if(unitTimeout != -1)
                {
                    emsReqMsg.setAsynResponseTimeout((int)unitTimeout);
                }
                embService.asyncRequest(emsReqMsg, asyncListener);
                dMsg.info("end asycmd to OMM " + inputmml.getMml());
                return null;
            }
            else// 同步
            {
                dMsg.info("start cmd to OMM " + inputmml.getMml());
                emsRTMsg = embService.syncRequest(emsReqMsg);
                dMsg.info("end cmd to OMM " + inputmml.getMml());
            }
        } catch (EMBException emse)
        {
            String[] args = emse.getArguments();
            if (args != null && args.length > 0)
            {
                StringBuffer arg = new StringBuffer("");
                for (int i = 0; i < args.length; i++)
                {
                    arg.append("argrement" + i + ":" + args[i] + ";");
                }
                dMsg.info("Args is :" + arg.toString());
            }

            dMsg.info("EMBException occur when send mml by adpter,"
                    + "ErrorCode=" + emse.getErrorCode() + " and DisplayText="
                    + emse.getDisplayText());

            AmfException ae = new AmfException(emse, emse.getErrorCode(), emse
                    .getArguments());
            throw ae;
        }
        // For a synchronous reply, the first message object is taken as the Outputmml, so a reply
        // with no objects, or with another type first, fails here with a runtime exception.
        Outputmml outputmml = (Outputmml) emsRTMsg.getAllMessageObject().get(0);
        return outputmml;
    }

    private void loadMmlByAdaptorStart() throws AmfException
    {
        loadAmo(mAMO.getOid());
    }

    /**
     * Any exception from unloading, including one caused by a missing load service, is logged and
     * not thrown, so destroy always completes.
     */
    public void unLoadMmlConfig()
    {
        MmlPPUInfoLoadServerService mmlPPUInfoLoadServerService = MMLSupportToolService
                .getMmlPPUInfoLoadServerService();
        try
        {
            mmlPPUInfoLoadServerService.unloadAmoMml(mAMO.getOid());
        } catch (Exception e)
        {
            dMsg.error("unLoad omm failed.moi:" + mAMO.getOid(), e);
        }
    }

    /**
     * Polls for the PPU load service every 2000 ms up to 300 times, about 600 seconds in all, and
     * then registers the moi. If the service never appears, it returns quietly without
     * registering. A CLISException caused by an AmfException is rethrown as that AmfException so
     * the caller of start sees it; any other CLISException is only logged.
     */
    private void loadAmo(String moi) throws AmfException
    {

        mpTool.addInfo("1.Load omm cmd start");
        MmlPPUInfoLoadServerService mmlPPUInfoLoadServerService = MMLSupportToolService
                .getMmlPPUInfoLoadServerService();
        int count = 0;
        while (mmlPPUInfoLoadServerService == null && count < 300)
        {
            try
            {
                Thread.sleep(2000);
            } catch (InterruptedException e)
            {
                // An interrupt is only logged, and polling continues until the service appears or
                // the count runs out.
                dMsg.error(e.getMessage());
            }
            mmlPPUInfoLoadServerService = MMLSupportToolService
                    .getMmlPPUInfoLoadServerService();
            count++;
        }
        try
        {
            if (mmlPPUInfoLoadServerService == null)
            {
                // mmlPPUInfoLoadService对象为空,直接退出
                return;
            }
            mmlPPUInfoLoadServerService.registMoi(moi);
            dMsg.info("regist relation between moi(" + moi + ") and version is ok!");
        } catch (CLISException e)
        {
            // 特殊处理Amf的AmfException异常
            if (e.getCause() instanceof AmfException)
            {
                throw (AmfException) e.getCause();
            }
            dMsg.error(e.getMessage(), e);
        } finally
        {
            mpTool.addInfo("2.Load omm cmd over");
        }
    }

    public void create() throws AmfException
    {

    }

    /**
     * Order matters: the moi is registered first, and only then is the EMB address resolved and
     * the listeners registered. An AmfException from loading is not caught here, so start exits
     * with no listener registered. EMB failures, including a failed address lookup, are logged and
     * swallowed, and the finally block prints the trace in every case.
     */
    public void start() throws AmfException
    {
        mpTool.addInfo("3.Mml adpator is start");
        dMsg.info("mml adaptor start begin " + mAMO.getOid());
        // 取得EMBService
        EMBService embService = ServiceAccess.getEMBService();

        try
        {
            loadMmlByAdaptorStart();
            EMBUrl embUrl = getEMBUrl(mAMO);
            listener = new MmlEmbNotifyListener(mAMO.getOid());
            reg = embService.registerNotification(
                    "CSPMML_MAILBOX", listener, embUrl);
            String regName = ServiceAccess.getSystemSupportService()
                    .getUMSProperty("usf.system.amf");
            regName = regName.toUpperCase();
            // The amf property is compared upper-cased, so "hnaf" or "all" also add the lamination
            // listener on the same mailbox and address.
            if (regName.equals("HNAF") || regName.equals("ALL"))
            {
                MmlEmbLaminationNotifyListener laminationListener = new MmlEmbLaminationNotifyListener(
                        mAMO.getOid());
                reg1 = embService.registerNotification(
                        "CSPMML_MAILBOX", laminationListener,
                        embUrl);
            }
            dMsg.info("mml adaptor is start over " + mAMO.getOid());
        } catch (EMBException e)
        {
            dMsg.error("Register Mailbox failed when start omm:"
                    + mAMO.getOid(), e);
        } finally
        {
            mpTool.print(0);
        }
    }

    public void stop()
    {
        dMsg.info("MML adpator is stop---------begin!");
        EMBService embService = ServiceAccess.getEMBService();
        // Unregisters only the listeners that were registered; reg1 stays null unless start added
        // the lamination listener.
        if (reg != null)
        {
            embService.unrigisterNotification(reg);
        }
        if(reg1 != null)
        {
            embService.unrigisterNotification(reg1);
        }
        dMsg.info("MML adpator is stop---------end!");
    }

    public void destroy()
    {
        dMsg.info("MML adpator is destroy---------begin!");
        unLoadMmlConfig();
        dMsg.info("MML adpator is destroy---------end!");
    }

    public EMessage request(EMessage message) throws EMBException
    {
        return null;
    }

    public String getScope()
    {
        return MML_SUBADPTER_NAME;
    }

    /**
     * Converts an AmfException from the address lookup into an EMBException with the same error
     * code and message, so start handles it in its EMBException catch.
     */
    private EMBUrl getEMBUrl(BaseOmmMocBean move) throws EMBException
    {
        EMBUrl ommEMBUrl = null;

        String ommMoi = move.getOid();

        try
        {
            ommEMBUrl = AmfServiceAccess.getAmfServerService()
                    .getEMBUrl(ommMoi);
        } catch (AmfException e)
        {
            dMsg.warn("GetEMBUrl  failed , moi:" + ommMoi);
            throw new EMBException(e.getErrorCode(), e.getMessage());
        }
        return ommEMBUrl;
    }

    /**
     * Logs the rule together with this resource's oid and IP, then passes it to the listener. A
     * rule set before start has created the listener is logged only and not kept.
     */
    public void setMailForwardRule(String[] marker, String mailbox,
                            Path dest)
    {
        StringBuffer buff = new StringBuffer();
        buff.append("setMailForwardRule marker: ");
        for(int i=0; i<marker.length; i++)
        {
            buff.append(marker[i]).append(" ");
        }
        buff.append("mailBoxName: ");
        buff.append(mailbox);
        buff.append(" path: ");
        buff.append(dest);
        buff.append(" oid: ");
        buff.append(mAMO.getOid());
        buff.append(" ip: ");
        buff.append(mAMO.getIpAddress());
        dMsg.info(buff.toString());
        if(listener != null)
        {
            listener.setMailForwardRule(marker, mailbox, dest);
        }
    }
}
