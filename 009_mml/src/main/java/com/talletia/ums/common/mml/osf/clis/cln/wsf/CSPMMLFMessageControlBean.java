/*
 * Session bean that routes each FIMessage by its command code. MML command sections are turned
 * into write requests and dispatched through ImplClisDispatch, and every result goes back as a
 * CmdOutputData or DangerCmdConfirm section of a new reply message. Other codes do different work:
 * one runs a batch script through ImplClisServerService, two check single or batch commands with
 * MMLCmdCheck, and one compares requested user names against the user list fetched over EMB. The
 * one-argument sendMML finds the client address and delegates to the three-argument form, which
 * does all the conversion. Apart from the container's session context, nothing is kept between
 * calls.
 */
package com.talletia.ums.common.mml.osf.clis.cln.wsf;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.DangerCmdConfirm;
import com.talletia.ums.api.common.mml.ppu.entity.common.FInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.FOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.common.user.ppu.entity.UserInfo;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.common.mml.common.util.MMLClientAttribute;
import com.talletia.ums.common.mml.common.util.MMLCmdCheck;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisDispatch;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisServerService;
import com.talletia.ums.mml.common.format.FormatTpyeGet;
import com.talletia.ums.mml.common.format.IMMLDataFormat;
import com.talletia.ums.mml.common.impl.AbstractCmdDataOperate;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.mml.common.util.TimezoneTool;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.FServerService;
import com.talletia.ums.uep.api.pfl.finterface.SessionInfo;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class CSPMMLFMessageControlBean implements SessionBean {
    private static final long serialVersionUID = -1350422880569759416L;

    public void ejbActivate() {

    }

    public void ejbCreate() throws CreateException {


    }

    public void ejbPassivate() {

    }

    public void ejbRemove() {

    }

    /**
     * Chooses the handler by command code. The three MML codes share one path, and any
     * CLISException on that path is rethrown as an FIException with code 8128. A code that matches
     * no case returns null.
     */
    public FIMessage request(FIMessage fmsg)
            throws FIException {
        FIMessage returnMessage = null;
        int iCmdCode = fmsg.getCommandCode();

        switch (iCmdCode) {
            case MMLConst.CSP_MML_CMD_F:
            case MMLConst.CSP_MML_CMD_F_GLOBAL:
            case MMLConst.CSP_MML_CMD_OPER_GLOBAL:
                try {
                    returnMessage = sendMML(fmsg);
                } catch (CLISException e) {
                    throw new FIException(e,
                            8128);
                }
                break;

            case MMLUcaConst.MML_CMD_BATCH_SCRIPT:
                returnMessage = batchScript(fmsg);
                break;
            case MMLUcaConst.MML_CMD_CHECK_F:
                returnMessage =     new MMLCmdCheck().getSingleCheckResult(fmsg);
                break;

            case MMLUcaConst.MMLBATCH_CMD_CHECK_F:
                returnMessage = new MMLCmdCheck().getBatchCheckResult(fmsg);
                // Batch check results are published through the F server service together with the
                // original message, and they are also returned to the caller.
                FServerService fserver = ServiceAccess.getFServerService();
                fserver.publish(fmsg, returnMessage);
                break;
            case MMLUcaConst.MML_CHECK_USER_F:
                // This case falls through to default, which only breaks, so the getDelUser reply
                // is what gets returned.
                returnMessage = getDelUser(fmsg);
            default:
                break;
        }

        return returnMessage;
    }

    /**
     * Variant that takes the user id and client address from the caller. Only the three MML codes
     * are handled; any other code returns null.
     */
    public FIMessage request(FIMessage fmsg, int userId, String clientIP)
            throws FIException {
        FIMessage returnMessage = null;
        int iCmdCode = fmsg.getCommandCode();

        switch (iCmdCode) {
            case MMLConst.CSP_MML_CMD_F:
            case MMLConst.CSP_MML_CMD_F_GLOBAL:
            case MMLConst.CSP_MML_CMD_OPER_GLOBAL:
                try {
                    returnMessage = sendMML(fmsg, userId, clientIP);
                } catch (CLISException e) {
                    throw new FIException(e,
                            8128);
                }
                break;
            default:
                break;
        }

        return returnMessage;
    }

    /**
     * The container sets this through setSessionContext.
     */
    SessionContext sessionContext = null;

    public void setSessionContext(SessionContext sessionContext) {
        this.sessionContext = sessionContext;
    }

    /**
     * Walks the message sections in order and appends one output section for each processed input,
     * so the reply follows the request order. For the global-F code, the first section that is not
     * client attributes is answered by getObjectInfo and returned at once. A CmdInputData section
     * goes through convert and the dispatcher; any other object must be a DangerCmdConfirm, which
     * replays a pending command. A ServiceNotFoundException becomes CLISException 8732.
     */
    private FIMessage sendMML(FIMessage fmsg, int userId, String clientIP)
            throws CLISException {
        String hostIp = clientIP;
        FIMessage returnMessage = new FIMessage();
        FIObjectSection ob = null;
        // When the message carries this test marker, an empty reply is returned and nothing is
        // dispatched.
        if (fmsg.getValue("MMLClisView_Test").equals("MMLClisView_Test")) return returnMessage;
        ICmdWriteRequest request = null;
        int size = fmsg.getSectionCount();
        MMLClientAttribute clientAttrs = null;
        FServerService fserver = ServiceAccess.getFServerService();
        short sessionID = fmsg.getSessionID();
        String mac = null;
        // The MAC comes from the F server's session info and stays null when no session is
        // registered under this id.
        if (fserver.getSessionInfo(sessionID) != null) {
            mac = fserver.getSessionInfo(sessionID).getMAC();
        }

        try {
            ImplClisDispatch service = ImplClisDispatch.getInstance();
            // Client attributes are looked for only in the last section. Their sync flag is later
            // copied onto the request of every CmdInputData section.
            if (size > 0) {
                FIObjectSection sec = (FIObjectSection) fmsg
                        .getFISectionAt(size - 1);
                if (sec.getObject() != null
                        && sec.getObject() instanceof MMLClientAttribute) {
                    clientAttrs = (MMLClientAttribute) sec.getObject();
                }
            }
            for (int i = 0; i < size; i++) {
                ob = (FIObjectSection) fmsg.getFISectionAt(i);
                Object object = ob.getObject();
                ImplCmdResponse response = null;
                ICmdSession session = null;
                request = null;
                // The attribute section itself produces no output section.
                if ((object != null) && (object instanceof MMLClientAttribute)) continue;
                if (MMLConst.CSP_MML_CMD_F_GLOBAL == fmsg.getCommandCode()) {
                    return getObjectInfo(ob, returnMessage);
                }


                if (object instanceof CmdInputData) {
                    CmdInputData cmdInputData = (CmdInputData) object;
                    // A non-empty host IP in the input replaces the caller's address. Because
                    // hostIp is not reset inside the loop, the new value also applies to later
                    // sections that carry no IP of their own.
                    if ((cmdInputData.getHostIp() != null) && (!cmdInputData.getHostIp().equals("")))
                        hostIp = cmdInputData.getHostIp();
                    request = convert(cmdInputData, userId, hostIp, fmsg);

                    if ((clientAttrs != null) && (clientAttrs.getSyncFlag() != null) && (!clientAttrs.getSyncFlag().equals(""))) {
                        request.setAttribute("MML_SYNC_MSG", clientAttrs.getSyncFlag());
                    }

                    session = request.getCmdSession();

                    TimezoneTool.setTimezone(cmdInputData, request);

                    // The input's own user name wins; when it is null or empty, the message's user
                    // name is used instead.
                    if ((cmdInputData.getUserName() != null) && (!cmdInputData.getUserName().equals("")))
                        request.setUserName(cmdInputData.getUserName());
                    else {
                        request.setUserName(fmsg.getUserName());
                    }

                    // The MAC is stored twice: as a request attribute and in the server service's
                    // map keyed by the request's session id.
                    request.setAttribute("COMMON_CLIENT_MAC", mac);
                    ImplClisServerService.getInstance().setMacMap(
                            request.getSessionId(), mac);

                    String mml = "";
                    String[] mmls = cmdInputData.getMmls();
                    if (mmls != null) {
                        // multi-NE input comes in groups of three entries, the first being the resource OID
                        if (mmls.length % 3 != 0) throw new CLISException(
                                8704L);
                        // Several NE entries are rewritten into one set multinechoose command,
                        // which replaces the plain MML text.
                        StringBuffer sb = new StringBuffer("set multinechoose:");
                        String[] resourceOids = new String[mmls.length / 3];
                        // With a single group, everything after the first colon of the second
                        // entry goes through repStr, prefixed with 0-. For example, "x:abc"
                        // becomes 0- followed by repStr("abc").
                        if (mmls.length == 3) {
                            sb.append("0-" + AbstractCmdDataOperate.repStr(mmls[1].substring(mmls[1].indexOf(":") + 1)));
                            resourceOids[0] = mmls[0];
                        } else {
                            // With several groups, each one adds the text between the first pair
                            // of double quotes after its second entry's first colon. For example,
                            // groups with x:"NE1" and y:"NE2" build set
                            // multinechoose:"0-\"NE1\""&"0-\"NE2\"". The first entry of each group
                            // is collected into resourceOids.
                            for (int idx = 0; idx < mmls.length; idx += 3) {
                                if (idx == 0)
                                    sb.append("\"0-\\\"" + mmls[(idx + 1)].split(":")[1].split("\"")[1] + "\\\"" + "\"");
                                else {
                                    sb.append("&\"0-\\\"" + mmls[(idx + 1)].split(":")[1].split("\"")[1] + "\\\"" + "\"");
                                }
                                resourceOids[(idx / 3)] = mmls[idx];
                            }
                        }
                        mml = sb.toString();
                        // The raw entries stay on the request under multimmlinfo.
                        request.setAttribute("multimmlinfo", mmls);
                    } else {
                        mml = cmdInputData.getMml();
                    }
                    // When the session request has a format parameter, the formatter registered
                    // under CLISFORMAT.<value> is looked up; for example, format xml looks up
                    // CLISFORMAT.XML. If one is found, the original text is saved as RUNMML and
                    // the converted text is the one dispatched.
                    IParaValue[] formats = session
                            .getSessionICmdRequest().getIParaValueByName(
                                    "format");
                    if (formats.length > 0) {
                        String formatType = "clisformat."
                                + formats[0].toString();
                        IMMLDataFormat dataFormat = (IMMLDataFormat) FormatTpyeGet
                                .getInstance().getType(
                                        formatType.toUpperCase());
                        if (dataFormat != null) {
                            request.setAttribute("RUNMML", mml);
                            mml = dataFormat.convertInputMML(mml);
                        }
                    }

                    // Client type 1 stores the F session id on the command session as sessionid.
                    if (cmdInputData.getClienttype() == 1) {
                        request.getCmdSession().setAttribute("sessionid",
                                String.valueOf(fmsg.getSessionID()));
                    }

                    // Client type 4 with extended client type 1 marks the command session with
                    // SSH_TYPE.
                    if ((cmdInputData.getClienttype() == 4) && (cmdInputData.getIExtendClientType() == 1)) {
                        request.getCmdSession().setAttribute("SSH_TYPE",
                                "true");
                    }

                    // Inputs flagged as server-side go through inceptNoSecurity; all others go
                    // through incept.
                    if (cmdInputData.isIsserver()) {
                        response = (ImplCmdResponse) service
                                .inceptNoSecurity(request, mml);
                    } else {
                        response = (ImplCmdResponse) service.incept(request,
                                mml);
                    }

                    // An acknowledged sync reply adds one section with sequence -1 and the async
                    // random code, then returns at once. Sections already added stay in the reply,
                    // and any later sections are not processed.
                    if ((response.getAttribute("MML_SYNC_MSG") != null) &&
                            (((String) response
                                    .getAttribute("MML_SYNC_MSG"))
                                    .equals("MML_ACK_SYNC_MSG"))) {
                        ICmdResponse response1 = new ImplWsfCmdResponse(
                                response.getCmdno(),
                                response.getResultCode(),
                                response.getRandomkey(), null);
                        response1.setSequence(-1L);
                        response1.setAttribute(
                                "ASYN_CMD_RANDOM_CODE",
                                response
                                        .getAttribute("ASYN_CMD_RANDOM_CODE"));
                        CmdOutputData outputDate = new CmdOutputData(
                                response1,
                                response.getCmdSession().getSessionId(),
                                0, null, 0, 0L,
                                null);
                        ob = new FIObjectSection();
                        ob.setObject(outputDate);
                        returnMessage.addFISection(ob);
                        return returnMessage;
                    }if (!cmdInputData.getIsFormatResult())
                        response.setAttribute("isFormatResult", "false");
                } else {
                    // A section that is not CmdInputData must confirm an earlier dangerous
                    // command. The dispatcher's response carries the original request under the
                    // attribute request, and its session is used below.
                    if (!(object instanceof DangerCmdConfirm)) {
                        throw new CLISException(8460L);
                    }
                    response = (ImplCmdResponse) service
                            .incept((DangerCmdConfirm) object);
                    request = (ICmdWriteRequest) response
                            .getAttribute("request");
                    session = request.getCmdSession();
                }

                ob = new FIObjectSection();
                // A result code of -1 sends back a DangerCmdConfirm instead of output. It is built
                // from the session id, the response's hashCode and the user id, with the error
                // detail as its text; the DangerCmdConfirm branch above handles it when it
                // returns.
                if (response.getResultCode() == -1L) {
                    DangerCmdConfirm dangerCmd = new DangerCmdConfirm(
                            request.getSessionId(), response.hashCode(),
                            request.getUserId());

                    dangerCmd.setInfo(response.getErrorDetailInfo());

                    ob.setObject(dangerCmd);
                } else {
                    ICmdResponse response1 = response.convert();

                    response1.setAttribute("LOGOUT_FLAG", response
                            .getAttribute("LOGOUT_FLAG"));

                    CmdOutputData cmdOutputData = null;
                    // When a logout flag is present, the output has session id 0, an empty path
                    // and the values Long.MAX_VALUE and Long.MIN_VALUE in place of session
                    // context.
                    if (response.getAttribute("LOGOUT_FLAG") != null)
                        cmdOutputData = new CmdOutputData(response1, 0L, 0, "",
                                0, Long.MAX_VALUE, Long.MIN_VALUE,
                                new long[]{Long.MAX_VALUE}, null);
                    else {
                        session = request.getCmdSession();
                        // Otherwise the output records the session's current path, server, NE
                        // type, mode type, NE type list and OMM MOI, along with the user, EMS id
                        // and broadcast setting.
                        cmdOutputData = new CmdOutputData(
                                response1,
                                session.getSessionId(),
                                request.getRandomkey(),
                                ((ImplCmdSession) session)
                                        .getCurPath(), session
                                .getCurServerId(), session
                                .getCurNetypeId(), session
                                .getCurModeTypeID(), session
                                .getCurNetypeIds(), session
                                .getCurOMMMOI());

                        cmdOutputData.setUserid(request.getUserId());
                        cmdOutputData.setEmsid(((ImplCmdSession) session)
                                .getEmsid());
                        cmdOutputData.setUserName(request.getUserName());
                        cmdOutputData.setOpenBroadcast(((ImplCmdSession) session)
                                .isOpenBroadcast());
                        IParaValue[] formats = session
                                .getSessionICmdRequest().getIParaValueByName(
                                        "format");
                        // This lookup checks for null, and the format value is copied onto the
                        // output only when present.
                        if ((formats != null) && (formats.length > 0)) {
                            cmdOutputData.setFormat(formats[0].toString());
                        }
                    }
                    ob.setObject(cmdOutputData);
                }
                returnMessage.addFISection(ob);
            }

            }
            catch (ServiceNotFoundException e) {
            // Raised when the dispatcher or the PPU service lookup cannot be found.
            throw new CLISException(8732L);
        }

        return returnMessage;
    }

    private FIMessage sendMML(FIMessage fmsg)
            throws CLISException {
        String remoteAtddr = "127.0.0.1";
        SessionInfo sessionInfo = MMLLoadToolService.getFServerService()
                .getSessionInfo(fmsg.getSessionID());

        if (sessionInfo != null) {
            remoteAtddr = String.valueOf(sessionInfo.getIP().getHostAddress());
        }

        return sendMML(fmsg, -1, remoteAtddr);
    }

    /**
     * Builds the write request from the input's user id, version, session id and random key, plus
     * the resolved address. It then copies marker values from the message onto the request as
     * attributes.
     */
    private ICmdWriteRequest convert(CmdInputData cmdInputData, int userId,
                                     String remoteAtddr, FIMessage fMsg) throws CLISException {
        ImplCmdWriteRequest request = new ImplCmdWriteRequest(
                cmdInputData.getUserid(), remoteAtddr,
                cmdInputData.getVersion(), cmdInputData.getSessionid(),
                cmdInputData.getRandomkey());
        if (fMsg.getValue("SecondSwitch").equals("SecondSwitch")) {
            request.setAttribute("Second_Switch", "Second_Switch");
        }
        // A random key of Integer.MIN_VALUE tags the request with INPUT_BY_TELNET_OR_BATCH.
        if (cmdInputData.getRandomkey() == -2147483648) {
            request.setAttribute("INPUT_BY_TELNET_OR_BATCH", "INPUT_BY_TELNET_OR_BATCH");
        }
        // A non-empty clientSessionID value replaces the F message's session id. Long.parseLong
        // throws NumberFormatException if the text is not a number.
        if ((fMsg.getValue("clientSessionID") != null) && (!fMsg.getValue("clientSessionID").equals(""))) {
            request.setClientSessionID(Long.parseLong(fMsg.getValue("clientSessionID")));
        } else {
            request.setClientSessionID(fMsg.getSessionID());
        }

        if (fMsg.getValue("MML_CLIENT_GUI").equals("MML_CLIENT_GUI")) {
            request.setAttribute("MML_CLIENT_GUI", "MML_CLIENT_GUI");
        }

        // The input's user name is also stored as the USERNAME attribute, even when sendMML later
        // sets a different user name.
        request.setClienttype(cmdInputData.getClienttype());
        request.setAttribute("USERNAME", cmdInputData.getUserName());
        return request;
    }

    /**
     * Looks up the MmlPPUServerService method named in the FInputData, using its parameter types,
     * and invokes it with the given values. A non-null result goes into the FOutputData, which is
     * appended as one section. Any lookup or invocation failure becomes CLISException 8712
     * wrapping an ErrorCodeException.
     */
    private FIMessage getObjectInfo(FIObjectSection ob, FIMessage returnMessage)
            throws CLISException, ServiceNotFoundException {
        FInputData fInputData = (FInputData) ob.getObject();
        MmlPPUServerService svrservice = MMLSupportToolService.getMmlPPUServerService();
        FOutputData foutdata = new FOutputData();
        try {
            Method mthd = MmlPPUServerService.class.getMethod(
                    fInputData.getMethodName(), fInputData.getPartypes());

            Object obj = mthd.invoke(svrservice, fInputData.getParvalues());
            if (obj != null) {
                foutdata.getRtnObj().add(obj);
            }
        } catch (Exception e) {
            throw new CLISException(8712L, new ErrorCodeException(e,
                    MMLUsfConst.ERROR_CODE_CLISERROR));
        }
        ob = new FIObjectSection();
        ob.setObject(foutdata);
        returnMessage.addFISection(ob);

        return returnMessage;
    }

    /**
     * The first section must hold a String[] of names. The method replies with a String[] section
     * listing the names that are not in the user list, which is fetched synchronously over EMB
     * from the usf path. If the EMB request fails, an empty array is returned instead.
     */
    private FIMessage getDelUser(FIMessage fmsg)
            throws FIException {
        FIObjectSection fiSection = (FIObjectSection) fmsg.getFISectionAt(0);
        String[] username = (String[]) fiSection.getObject();

        EMBService embService = FrameServiceAccess.getEMBService();
        SystemEnvService service = (SystemEnvService) ServiceAccess
                .lookup(SystemEnvService.ROLE);
        Path destPath = service.getPath("usf", "usf", "usf");
        EMessage emessage = embService.newEMessage(10007529, destPath,
                null);
        emessage.addMessageObject(null);
        EMessage responseEMessage = null;
        try {
            responseEMessage = embService.syncRequest(emessage);
        } catch (EMBException e) {
            FIMessage returnMessage = new FIMessage();
            FIObjectSection retSection = new FIObjectSection();
            retSection.setObject(new String[0]);
            returnMessage.addFISection(retSection);
            return returnMessage;
        }
        List delUserList = new ArrayList();
        UserInfo[] userInfos = (UserInfo[]) responseEMessage
                .getAllMessageObject().get(0);
        // For example, the request {a,b} against the users {b,c}: b matches at j=0 and breaks,
        // while a reaches the last index with no match and is added. If the user list is empty,
        // the inner loop never runs, so no name is added.
        for (int i = 0; i < username.length; i++) {
            for (int j = 0; j < userInfos.length; j++) {
                if (username[i].equals(userInfos[j].getName()))
                    break;
                // Reaching the last user without a break means the name had no match.
                if (j == userInfos.length - 1) {
                    delUserList.add(username[i]);
                }

            }

        }

        String[] delUser = (String[]) delUserList
                .toArray(new String[0]);
        FIMessage returnMessage = new FIMessage();
        FIObjectSection retSection = new FIObjectSection();
        retSection.setObject(delUser);
        returnMessage.addFISection(retSection);
        return returnMessage;
    }

    private FIMessage batchScript(FIMessage fmsg)
            throws FIException {
        FIObjectSection ob = null;

        try {
            ob = (FIObjectSection) fmsg.getFISectionAt(0);
            Object object = ob.getObject();
            ImplCmdResponse response = null;
            ICmdSession session = null;
            CmdInputData cmdInputData = (CmdInputData) object;
            String mml = cmdInputData.getMml();
            String mac = null;
            SessionInfo sessionInfo = MMLLoadToolService.getFServerService().getSessionInfo(fmsg.getSessionID());

            String remoteAtddr = "127.0.0.1";
            if (sessionInfo != null) {
                remoteAtddr = String.valueOf(sessionInfo.getIP().getHostAddress());
            }
            FServerService fserver = ServiceAccess.getFServerService();
            short sessionID = fmsg.getSessionID();
            SessionInfo macSessionInfo = fserver.getSessionInfo(sessionID);
            if (macSessionInfo != null) {
                mac = macSessionInfo.getMAC();
            }
            // A CLISException from executeByGroup is handed to OmmsInfoSvrManager.getErrorInfo and
            // not rethrown here.
            try {
                response = (ImplCmdResponse) ImplClisServerService
                        .getInstance().executeByGroup(mml,
                                cmdInputData.getSessionid(), 0,
                                cmdInputData.getUserName(), remoteAtddr, mac);
            } catch (CLISException e) {
                OmmsInfoSvrManager.getInstance().getErrorInfo(e);
            }
            ICmdResponse response1 = response.convert();
            ob = new FIObjectSection();
            session = response.getCmdSession();
            CmdOutputData cmdOutputData = new CmdOutputData(response1,
                    session.getSessionId(), cmdInputData.getRandomkey(),
                    ((ImplCmdSession) session).getCurPath(),
                    session.getCurServerId(), session.getCurNetypeId(),
                    session.getCurModeTypeID(), session.getCurNetypeIds(),
                    session.getCurOMMMOI());
            cmdOutputData.setUserid(cmdInputData.getUserid());
            cmdOutputData.setEmsid(((ImplCmdSession) session).getEmsid());
            cmdOutputData.setUserName(cmdInputData.getUserName());
            cmdOutputData.setOpenBroadcast(((ImplCmdSession) session).isOpenBroadcast());
            // The format parameter, when present, is copied onto the output, as in sendMML.
            IParaValue[] formats = session.getSessionICmdRequest()
                    .getIParaValueByName("format");
            if ((formats != null) && (formats.length > 0)) {
                cmdOutputData.setFormat(formats[0].toString());
            }

            ob.setObject(cmdOutputData);
            FIMessage returnMessage = new FIMessage();
            returnMessage.addFISection(ob);
            return returnMessage;
        } catch (CLISException e) {

            // A CLISException raised elsewhere in this block is wrapped in FIException 8128, the
            // same code the MML path uses.
            throw new FIException(e,

                    8128);
        }
    }
}
