/*
 * Forwards an FIMessage's byte payload to the EMB service as a synchronous request addressed to
 * the component named by the command element, then turns the reply into a new FIMessage.
 * dispatchProcess checks the sections, builds the EMessage with selected header properties and
 * waits for the reply. It then copies back a few header properties and the reply's first byte
 * array as an object section. updateFailLog separately marks a command log entry as failed.
 */
package com.talletia.ums.uep.pfl.finterface.osf;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EByteArray;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.FISection;
import com.talletia.ums.uep.api.pfl.log.CmdLogMessage;
import com.talletia.ums.uep.api.pfl.log.LogServerService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.util.mml.parser.CommandElement;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.List;

/**
 * <p>
 * Title: DispatchByEMB
 * </p>
 * <p>
 * Description: The class is used to handle fimessage
 * </p>
 */

public class DispatchByEMB {

    private static final MPPrn prn = new MPPrn(DispatchByEMB.class.getName());
    static DebugPrn dMsg = new DebugPrn(DispatchByEMB.class.getName());

    /**
     * Both fields are fixed at construction, so one instance serves one message.
     */
    private CommandElement ce = null;
    private FIMessage fmsg = null;

    public DispatchByEMB(FIMessage desfmsg, CommandElement ce) {
        this.ce = ce;
        this.fmsg = desfmsg;
    }

    /**
     * dispatch fi msg to emb
     * 
     * @return FIMessage 返回值的FIMessage
     * @throws FIException
     */
    public FIMessage dispatchProcess() throws FIException {
        // The reply message is derived from the request up front; only the reply's object section
        // is added to it at the end.
        FIMessage rtnMsg = new FIMessage(fmsg);
        byte[] fBody = null;

        // get fiobjectsection
        List<FISection> allFISec = fmsg.getAllSection();
        // Only object sections holding a byte[] are allowed, and any other kind throws code 3085.
        // If several pass, the last one's bytes are sent; with no sections, fBody stays null.
        for (FISection tmpSec : allFISec) {
            if (tmpSec.getSectionType() == "ObjectSection") {
                if (((FIObjectSection) tmpSec).getObject() instanceof byte[]) {
                    fBody = (byte[]) ((FIObjectSection) tmpSec).getObject();
                } else {
                    throw new FIException(3085, "Filled the FIObjectSection with wrong type.");
                }
            } else if (tmpSec.getSectionType() == "ParaSection") {
                throw new FIException(3085, "Filled the FIMessage with wrong section.");
            } else if (tmpSec.getSectionType() == "RecSection") {
                throw new FIException(3085, "Filled the FIMessage with wrong section.");
            } else {
                throw new FIException(3085, "Filled the FIMessage with wrong section");
            }
        }

        // create service
        EMBService service = (EMBService) ServiceAccess.lookup("uep.pfl.embservice");
        SystemEnvService serviceEnv = ((SystemEnvService) ServiceAccess.lookup(SystemEnvService.ROLE));
        // The destination comes from the command's PPU name, PMU name and function type; the
        // source is the fixed usf path from getUsfPath.
        Path destPath = serviceEnv.getPath(ce.getPPUName(), ce.getPMUName(), ce.getPmuFuncType());
        EMessage emsg = service.newEMessage(10001666, destPath, getUsfPath());
        emsg.addMessageObject(new EByteArray(fBody));
        emsg.setBinaryMsg(true);
        // set limit size
        int limitSize = 1024000;
        // The 1024000 assigned above is overwritten by this property on every call, and a
        // non-numeric value makes parseInt throw NumberFormatException out of dispatchProcess.
        limitSize = Integer
                .parseInt(ServiceAccess.getSystemSupportService().getUMSProperty("usf.finterface.toemb.limitedsize"));
        emsg.setLimitSize(limitSize);

        // copy head
        HashSet<String> keySet = new HashSet<String>();
        // The fixed keys and the message's EMB keys go into one set, so a key in both is copied
        // once. Keys whose value is null or empty are not copied.
        String[] oldkeys = { "CommandCode", "SessionID", "UserName", "VersionID", "ResourceForCheckType", "ResourceForCheckDN",
                "ResourceCount", "ResourceIP", "ResourceIPCount", "BN_F_ReturnType", "BN_F_LogType", "Client_IP", "Log_ID" };
        for (String oldkey : oldkeys) {
            keySet.add(oldkey);
        }
        String[] embKeys = fmsg.getAllEMBKey();
        for (String embKey : embKeys) {
            keySet.add(embKey);
        }
        for (String key : keySet) {
            if (fmsg.getValue(key) != null && !fmsg.getValue(key).equals("")) {
                emsg.setMsgHeadProperty(key, fmsg.getValue(key));
            }
        }

        // send to emb
        EMessage reEmsg = null;
        String cmdInfo = "requestID=" + fmsg.getInvokeID() + ", requestCode=" + fmsg.getCommandCode() + ", sessionID=" + fmsg.getSessionID();
        try {
            emsg.setTimeout(Integer.MAX_VALUE);
            // Begin and end markers bracket the blocking request; any failure logs a fail marker
            // and is rethrown as an FIException.
            prn.mpInfo("uca.fi.svr.app.msg.emb.dispatch.begin", "0", 4, cmdInfo);
            reEmsg = service.syncRequest(emsg);
            prn.mpInfo("uca.fi.svr.app.msg.emb.dispatch.end", "0", 4, cmdInfo);
        } catch (Throwable e) {
            prn.mpInfo("uca.fi.svr.app.msg.emb.dispatch.fail", "0", 4, cmdInfo);
            dMsg.info("send emb fail, " + cmdInfo, e);
            FIException fiex;
            // An ErrorCodeException keeps its own error code and arguments, while any other
            // Throwable becomes code 3017; the cause is attached in both cases.
            if (e instanceof ErrorCodeException) {
                ErrorCodeException ex = (ErrorCodeException) e;
                fiex = new FIException(e, ex.getErrorCode(), "send emb fail", ex.getArguments());
            } else {
                fiex = new FIException(e, 3017, "send emb fail");
            }
            throw fiex;
        }

        // set response to fimessage
        byte[] fromEMB = null;
        EByteArray rtEByte = null;
        List tmp = null;
        String[] keysFromEMB = { "BN_F_ReturnType", "BN_F_LogFlag", "BN_F_LogDetail", "Log_Detail" };
        // A null reply, an empty object list or a first object that is not an EByteArray all leave
        // fromEMB null, and an object section holding null is still added.
        if (reEmsg != null) {
            for (String key : keysFromEMB) {
                if (reEmsg.getMsgHeadProperty(key) != null) {
                    rtnMsg.setValue(key, reEmsg.getMsgHeadProperty(key));
                }
            }
            tmp = reEmsg.getAllMessageObject();
        }
        if (tmp != null && tmp.size() > 0 && tmp.get(0) instanceof EByteArray) {
            rtEByte = (EByteArray) tmp.get(0);
        }
        if (rtEByte != null) {
            fromEMB = rtEByte.getByteArray();
        }
        FIObjectSection rtnObjectSection = new FIObjectSection();
        rtnObjectSection.setObject(fromEMB);
        rtnMsg.addFISection(rtnObjectSection);

        return rtnMsg;
    }

    /**
     * Looked up on each call; the path names usf for all three of its parts.
     */
    private static Path getUsfPath() {
        SystemEnvService service = ((SystemEnvService) ServiceAccess.lookup(SystemEnvService.ROLE));
        Path path = service.getPath("usf", "usf", "usf");
        return path;
    }

    // 更新log
    public static void updateFailLog(long id, String failReason, String logDetail, int operationType) {
        // An id of 0 skips the update. Any failure, including the service lookup, is only logged
        // as a warning, so callers never see an exception.
        if (id != 0) {
            dMsg.debug("updateFailLog " + failReason);

            try {
                CmdLogMessage message = new CmdLogMessage(id, logDetail, 1, failReason,
                        new Timestamp(System.currentTimeMillis()), null);
                message.setOperationType(operationType);

                LogServerService logServerService = (LogServerService) ServiceAccess.lookup(LogServerService.ROLE);
                logServerService.updateCmdLog(message);
            } catch (Throwable e) {
                dMsg.warn("updateFailLog failed, id = " + id + ", failReason = " + failReason);
            }
        }
    }

}
