/*
 * Forwards MML commands from a local session to a lower EMS named by emsid over EMB request
 * messages, and turns the lower side's replies into local command responses. deal is the entry
 * point. It handles network-switch commands, checks the EMS state over HMF and resolves the
 * command's CmdInfo by number or by name for the MOI's version. It then builds an Inputmml with
 * initInputmm and either waits for a synchronous reply that initResponse converts, or registers a
 * mailbox notification and sends the command from a SendCmdThread. Two shared maps link calls:
 * switchMap holds a pending switch target per session until the forwarded command's reply arrives,
 * and heartbeat holds session ids that ControlTimer polls every 20 seconds. The single instance
 * comes from getInstance, whose constructor schedules that timer.
 */
package com.talletia.ums.common.mml.osf.clis.lamination;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.InterfaceEntity;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Inputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.api.usf.hmf.common.HmfException;
import com.talletia.ums.common.amf.api.AmfException;
import com.talletia.ums.common.amf.api.resource.mocbean.BaseOmmMocBean;
import com.talletia.ums.common.amf.api.service.AmfServerService;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.authen.CmdOperationSort;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.common.mml.osf.clis.impl.DefaultValueDispatch;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisServerService;
import com.talletia.ums.common.mml.osf.clis.impl.MmlDispatch;
import com.talletia.ums.mml.common.cache.CmdAllInfo;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.impl.ImplSysParaRequest;
import com.talletia.ums.mml.common.impl.SpecParaValue;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.TimezoneTool;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.psl.timer.RelTimerService;
import com.talletia.ums.uep.api.psl.timer.TimerException;
import com.talletia.ums.uep.api.psl.timer.TimerTask;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LaminationForward {
    
    /**
     * Key under which modifyInterfaceEntity keeps the interface entity's label as it was on the
     * first forwarded switch, so later labels are built from that base rather than from the
     * previous path.
     */
    final static String oldPathName = "$oldpath";

    private static DebugPrn dMsg = new DebugPrn(LaminationForward.class.getName());

    /**
     * The lazily created single instance; read and written only through getInstance.
     */
    static LaminationForward forward = null;

    /**
     * Zero-length array used only as the monitor for getInstance, so two first callers cannot both
     * build an instance and schedule two timers.
     */
    private static byte[] lock = new byte[0];
    private I18n i18n = I18n.getInstance("uca-osf-mml-clis-i18n.xml");

    /**
     * Session ids of sessions that have forwarded a command, stored as both key and value; deal
     * fills it and ControlTimer empties it. It is static but created in the constructor, so it
     * stays null until the first getInstance call.
     */
    private static Map heartbeat = null;

    /**
     * 定时任务所间隔的时间
     */
    private static final int INTERVAL = 20000;

    /**
     * Pending network switch per session: the session object maps to the oid or MOI named by a SET
     * AMO command, and deal applies and removes the entry once the forwarded command returns.
     */
    private Map switchMap = Collections.synchronizedMap(new HashMap());

    /**
     * Creating the instance schedules one ControlTimer with the relative timer service every
     * INTERVAL (20000 ms); a TimerException from scheduling escapes to getInstance.
     */
    private LaminationForward() throws TimerException {
        heartbeat = Collections.synchronizedMap(new HashMap());
        RelTimerService timerService = (RelTimerService) ServiceAccess.lookup(RelTimerService.ROLE);
        timerService.addTask(new ControlTimer(), null, null, INTERVAL);
    }

    /**
     * The null check and the creation both run while holding lock, so every later call returns the
     * same object.
     */
    public static LaminationForward getInstance() throws TimerException {
        synchronized (lock) {
            if (forward == null) {
                forward = new LaminationForward();
            }
        }
        return forward;
    }

    /**
     * Forwards one MML line for the session in request to the lower EMS emsid. It returns either
     * the parsed synchronous reply or, for asynchronous commands, an immediate response with
     * sequence -1 whose real results arrive through LaminationForwardNotifyListener. EMB failures
     * become CLISException 19534 and HMF failures 19533.
     */
    public ICmdResponse deal(ICmdWriteRequest request, String mml, String emsid) throws CLISException {
        SystemEnvService envService = ServiceAccess.getSystemEnvService();
        // Address of the lower EMS's MML service; every message below is sent here from
        // MMLCLISTool.getLocalPath().
        Path destPath = envService.getPath(emsid, "uca", "uca-mml", "osf");
        EMBService service = ServiceAccess.getEMBService();
        String moi = null;
        // Both the multi-NE choose command and exit are turned into a switch back to the local
        // EMS, so they take the SET AMO branch below; for example "EXIT;" becomes "set amo:ems;".
        if(mml.toLowerCase().startsWith("set multinechoose")){
            mml="set amo:ems;";
        }
        if(mml.toLowerCase().startsWith("exit")){
            mml="set amo:ems;";
        }
        // A network switch is parsed on a throwaway write request, so the user's request is not
        // filled with SET AMO parameters. Default values are applied so that parameter 1 (a name)
        // or parameter 2 (a MOI) can be read.
        if (mml.toUpperCase().indexOf("SET AMO") != -1) {
            ImplCmdWriteRequest requestTemp = new ImplCmdWriteRequest(0, "127.0.0.1", 0, 0, 0);
            ClisFactory.getIMMLAnalyser().parse(requestTemp, mml);
            DefaultValueDispatch.getInstance().setDefaultValueofRequest(requestTemp);
            String name = null;
            // Parameter 1 carries a target name; when it is empty, parameter 2 carries a MOI
            // instead.
            IParaValue[] vs = requestTemp.getIParaValueByNo((short) 1);
            if (vs.length > 0) {
                name = vs[0].toString();
            } else {
                String temp = requestTemp.getIParaValueByNo((short) 2)[0].toString();
                // The MOI, unless it is LOCAL_MOI, is given the "OMMOID=" prefix when it lacks it;
                // for example "12" becomes "OMMOID=12".
                if (!temp.startsWith("OMMOID=") && !"LOCAL_MOI".equals(temp)) {
                    moi = "OMMOID=" + temp;
                } else {
                    moi = temp;
                }
            }
            ImplCmdSession session = (ImplCmdSession) request.getCmdSession();

            // A switch to "ems" (any case) or to LOCAL_MOI returns the session to the local EMS
            // and ends here, without the status checks or the command lookup below.
            if ("ems".equalsIgnoreCase(name) || "LOCAL_MOI".equals(moi)) {
                // 切回本地EMS
                session.setCurNetypeId(Long.MAX_VALUE);
                // Long.MAX_VALUE as NE type and Long.MIN_VALUE as mode type are the same pair
                // handed to modifyInterfaceEntity below, which clears the interface label because
                // the path is "EMS".
                session.setCurModeTypeID(Long.MIN_VALUE);
                ResourcePPUServerService resourceService = (ResourcePPUServerService) MMLSupportToolService
                        .getService(ResourcePPUServerService.ROLE);

                ICmdResponse response1 = null;
                try {
                    session.setEmsid(null);
                    session.setOmmMoi(null);
                    // The response is built from the throwaway request's CmdInfo before
                    // switchSuccess points the session at the resource tree root.
                    response1 = new ImplCmdResponse(requestTemp.getCmdInfo(), session, 0);
                    session.switchSuccess(new String[] { resourceService.getRoot().getOid() });

                    response1.setAttribute("IS_SWITCH", "IS_SWITCH");

                    modifyInterfaceEntity(session, Long.MAX_VALUE, Long.MIN_VALUE, "EMS", 0);

                    // The lower EMS is also sent "set amo:ems" with command number 200, and its
                    // reply is awaited but not read. An EMB failure here becomes error 19534,
                    // while a ResourceException is only logged and the response already built is
                    // still returned.
                    EMessage message = service.newEMessage(MMLConst.CSP_EMB_MML_CODE, destPath, MMLCLISTool.getLocalPath());
                    Inputmml inputmml = initInputmm(request, "set amo:ems", emsid, 200);

                    message.addMessageObject(inputmml);
                    service.syncRequest(message);
                } catch (ResourceException e) {
                    dMsg.error("ResourceException in ImplSetAmoApp", e);
                } catch (EMBException e) {
                    dMsg.error("LaminationForward asydeal EMBException", e);
                    throw new CLISException(19534, e);
                }
                return response1;
            } else if (name != null) { // 通过名称切网
                // Every OMM under every lower EMS is compared by name, ignoring case, and the last
                // match is stored. When nothing matches, or an AmfException is logged, no switch
                // is recorded, yet the command is still forwarded below.
                AmfServerService amfService = AmfServiceAccess.getAmfServerService();
                try {
                    BaseOmmMocBean[] lowerAmos = amfService.getAllOmmOfAllLowerEms();
                    for (int i = 0; i < lowerAmos.length; i++) {
                        if (lowerAmos[i].getName().equalsIgnoreCase(name)) {
                            switchMap.put(session, lowerAmos[i].getOid());
                        }
                    }
                } catch (AmfException e) {
                    dMsg.error("LaminationForward switchNe AmfException", e);
                }
            } else if (moi != null) {
                // 通过moi切网

                switchMap.put(session, moi);
            }
        }
        try {
            // Before anything is forwarded, an inactive EMS and a broken link to it each abort
            // with a localized CLISException.
            if (ServiceAccess.getHMFServerService().isEmsActive(emsid) == false) {
                throw new CLISException(i18n.getLabelValue("EMS_LINK_CHECK"), i18n.getLabelValue("EMS_NOT_ACTIVE"));
            } else if (ServiceAccess.getHMFServerService().isEmsLinkOk(emsid) == false) {
                throw new CLISException(i18n.getLabelValue("EMS_LINK_CHECK"), i18n.getLabelValue("EMS_LINK_NOT_OK"));
            }
        } catch (HmfException e) {
            throw new CLISException(19533, e);
        }

        // With a current OMM MOI in the session, the line is parsed straight into the request and
        // replaced by the request's own MML form.
        if (request.getCmdSession().getCurOMMMOI() != null
                && !request.getCmdSession().getCurOMMMOI().equals("LOCAL_MOI")) {
            ClisFactory.getIMMLAnalyser().parse(request, mml);
            mml = request.getSelfMML();
        } else {
            // Otherwise the request's OMM MOI is set to the session's emsid only while parsing;
            // its previous value is then put back on both the request and its CmdInfo.
            moi = request.getOmmMoi();
            request.setOmmMoi(((ImplCmdSession) request.getCmdSession()).getEmsid());
            ClisFactory.getIMMLAnalyser().parse(request, mml);
            mml = request.getSelfMML();
            request.getCmdInfo().setMoi(moi);
            request.setOmmMoi(moi);
        }
        // Rejects an all-blank line with error 8704 before the command lookup.
        preDealMml(mml);

        // 解析及读取对应的命令结构
        // 找到对应的命令

        long netypeid = request.getCmdSession().getCurNetypeId();
        long modetypeid = request.getCmdSession().getCurModeTypeID();
        // The command is looked up for the session's current NE type and mode type; see getCmdInfo
        // for how the name or number is taken from the line.
        CmdInfo cmdinfo = getCmdInfo(mml, request, netypeid, modetypeid, emsid);

        // 检查命令执行权限
        if (request instanceof ImplCmdWriteRequest) {
            // Only write requests are checked: if the client type may not run a command with this
            // connect permission, error 9042 is raised with the command name as its argument.
            if (MmlDispatch.getInstance().isCmdCanExecute(((ImplCmdWriteRequest) request).getClienttype(),
                    cmdinfo.getCmdGeneralInfo().getConnectPermission()) == false) {
                CLISException e = new CLISException(9042);
                e.setArgs(new String[] { cmdinfo.getCmdGeneralInfo().getCommandName() });
                throw e;
            }
        }

        // initInputmm stores this session's id in the message; for asynchronous commands it is
        // replaced below by the lower EMS's session id.
        Inputmml inputmml = initInputmm(request, mml, emsid, cmdinfo.getCmdGeneralInfo().getCmdno());
        
        TimezoneTool.setTimezone(request, inputmml);

        long sessionid = request.getCmdSession().getSessionId();

        // Asynchronous commands return at once and get their output through a notification mailbox
        // keyed by the lower EMS's session id; all other commands wait for the reply in the else
        // branch.
        if (cmdinfo.getCmdGeneralInfo().isAsyncmd()) {
            // Same temporary MOI swap as above: the request is re-parsed with the session's emsid
            // when no MOI or LOCAL_MOI is set, and the original value, possibly null, is then
            // restored.
            moi = request.getOmmMoi();
            if (moi == null || moi.equals("LOCAL_MOI")) {
                request.setOmmMoi(((ImplCmdSession) request.getCmdSession()).getEmsid());
            }
            ClisFactory.getIMMLAnalyser().parse(request, mml);
            request.getCmdInfo().setMoi(moi);
            request.setOmmMoi(moi);
            long lowerSessionid = 0;
            try {
                // A CHECK SESSIONID request with client type 3 asks the lower EMS for the session
                // id it holds for this local session. An "Unsuccessful:" acknowledgement aborts
                // with the lower side's error text.
                Inputmml checkInputmml = new Inputmml();
                checkInputmml.setIExtendClientType(3);
                checkInputmml.setSessionid(sessionid);
                checkInputmml.setMml("CHECK SESSIONID");
                EMessage checkMessage = service.newEMessage(MMLConst.CSP_EMB_MML_CODE, destPath, MMLCLISTool.getLocalPath());
                checkMessage.addMessageObject(checkInputmml);
                EMessage checkRtMessage = service.syncRequest(checkMessage);
                Outputmml checkOutputmml = (Outputmml) (checkRtMessage.getAllMessageObject().get(0));
                if (checkOutputmml.getAckmml().indexOf("Unsuccessful:") != -1) {
                    throw new CLISException(i18n.getLabelValue("NodeDataIsNull_TITILE"), checkOutputmml.getErrorInfo());
                }
                lowerSessionid = checkOutputmml.getSessionid();
            } catch (EMBException e) {
                dMsg.error("LaminationForward check sessionid EMBException", e);
                throw new CLISException(19534, e);
            }

            // The command is marked asynchronous and carries the lower session id, which also
            // names the notification key registered below.
            inputmml.setIsAsynCmd(true);
            inputmml.setSessionid(lowerSessionid);

            // 通知类型为在服务器上
            if (request.getAttribute("IN_BACK_CMD") != null
                    && ((String) request.getAttribute("IN_BACK_CMD")).equals("TRUE")) {
                // In background mode the listener is created with true and registered with timeout
                // -1. The send then happens on a SendCmdThread, so the call returns before the
                // lower EMS has received the command.
                try {
                    inputmml.setIsAsynCmdOnBack(true);
                    LaminationForwardNotifyListener listener = new LaminationForwardNotifyListener(sessionid, true);
                    NotificationRegistryInfo reg = service.registerNotification("ASYNC_RETURN_ON_BACK_MAIL_BOX",
                            listener, destPath, String.valueOf(lowerSessionid));

                    EMessage message = service.newEMessage(MMLConst.CSP_EMB_MML_CODE, destPath, MMLCLISTool.getLocalPath());

                    listener.setTimeout(-1, reg);
                    message.addMessageObject(inputmml);
                    ImplCmdResponse response = new ImplCmdResponse(cmdinfo, request.getCmdSession(), request.getRandomkey());
                    new SendCmdThread(service, message, listener, reg).start();

                    // The session joins heartbeat, so ControlTimer polls it every INTERVAL from
                    // now on.
                    heartbeat.put(new Long(sessionid), new Long(sessionid));
                    response.setSequence(-1);
                    return response;
                } catch (EMBException e) {
                    dMsg.error("LaminationForward asydeal CmdOnBack EMBException", e);
                    throw new CLISException(19534, e);
                }
            } else { // 通知类型为在客户端上
                // 异步命令的通知
                try {

                    ImplCmdResponse response = new ImplCmdResponse(cmdinfo, request.getCmdSession(), request.getRandomkey());

                    // 异步命令第一次发送，返回同步信息包
                    if (request.getAttribute("MML_SYNC_MSG") != null
                            && ((String) request.getAttribute("MML_SYNC_MSG")).equals("MML_SYNC_MSG")) {
                        // First round of a client-side asynchronous command: only a handshake
                        // response is returned, carrying a random code from 0 to 999 and
                        // MML_ACK_SYNC_MSG. Nothing is sent to the lower EMS on this round.
                        response = new ImplCmdResponse(request.getCmdInfo(), request.getCmdSession(), request
                                .getRandomkey());
                        int random = (int) (Math.random() * 1000);
                        response.setAttribute("ASYN_CMD_RANDOM_CODE", random);
                        response.setSequence(-1);
                        response.setAttribute("MML_SYNC_MSG", "MML_ACK_SYNC_MSG");
                        return response;
                    } else {
                        // On the next round the client's MML_SYNC_MSG attribute holds the code as
                        // text, for example "537" gives 537. A non-numeric value raises
                        // NumberFormatException, and with no attribute at all a fresh code is
                        // drawn.
                        int random = 0;
                        if (request.getAttribute("MML_SYNC_MSG") != null
                                && !((String) request.getAttribute("MML_SYNC_MSG")).equals("MML_SYNC_MSG")) {
                            String randonStr = (String) request.getAttribute("MML_SYNC_MSG");
                            random = Integer.parseInt(randonStr);
                        } else {
                            random = (int) (Math.random() * 1000);
                        }

                        // The listener and the response get the same random code; the listener is
                        // created with false, unlike the background case.
                        LaminationForwardNotifyListener listener = new LaminationForwardNotifyListener(sessionid, false);
                        listener.setRandom(random);
                        response.setAttribute("ASYN_CMD_RANDOM_CODE", random);
                        response.setSequence(-1);
                        // The notification is registered before SendCmdThread starts, and that
                        // thread waits a further second before it sends the command.
                        NotificationRegistryInfo reg = service.registerNotification("ASYNC_RETURN_ON_BACK_MAIL_BOX",
                                listener, destPath, String.valueOf(lowerSessionid));
                        listener.setTimeout(-1, reg);

                        EMessage message = service.newEMessage(MMLConst.CSP_EMB_MML_CODE, destPath, MMLCLISTool.getLocalPath());
                        message.addMessageObject(inputmml);
                        new SendCmdThread(service, message, listener, reg).start();
                        heartbeat.put(new Long(sessionid), new Long(sessionid));
                        return response;
                    }
                } catch (EMBException e) {
                    dMsg.error("LaminationForward asydeal EMBException", e);
                    throw new CLISException(19534, e);
                }
            }
        } else {
            // Synchronous path: one request/reply round trip, turned into a response by
            // initResponse, which throws if the reply reports "Unsuccessful:".
            ICmdResponse response = null;
            try {
                EMessage message = service.newEMessage(MMLConst.CSP_EMB_MML_CODE, destPath, MMLCLISTool.getLocalPath());
                message.addMessageObject(inputmml);
                EMessage rtMessage = service.syncRequest(message);
                Outputmml outputmml = (Outputmml) (rtMessage.getAllMessageObject().get(0));

                response = initResponse(request, outputmml, cmdinfo, mml, emsid);
                heartbeat.put(new Long(sessionid), new Long(sessionid));
                return response;
            } catch (EMBException e) {
                dMsg.error("LaminationForward syncdeal EMBException", e);
                throw new CLISException(19534, e);
            } finally {
                // Runs on success and on failure. A pending switch recorded above is applied to
                // the session and flagged IS_SWITCH only when a response was built. The entry is
                // removed in both cases, so a failed switch does not carry over to the next
                // command.
                ImplCmdSession session = (ImplCmdSession) request.getCmdSession();
                String oid = (String) switchMap.get(session);
                if (oid != null) {
                    if (response != null) {
                        ((ImplCmdSession) request.getCmdSession()).switchSuccess(new String[] { oid });
                        response.setAttribute("IS_SWITCH", "IS_SWITCH");
                    }
                    switchMap.remove(session);
                }
            }

        }
    }

    /**
     * Trims surrounding spaces and rejects an empty result with error 8704; the trimmed text is
     * returned to the caller.
     */
    public String preDealMml(String mml) throws CLISException {
        mml = mml.trim();// 去掉首尾空格
        if (mml.length() == 0) {
            throw new CLISException(8704);
        }
        return mml;
    }

    /**
     * 取得命令的详细信息，先解析出命令名或命令号，再根据版本及网元类型取命令详细信息
     * 
     * @param csInfo
     * @return
     * @throws CLISException
     */
    private CmdInfo getCmdInfo(String mml, ICmdWriteRequest csInfo, long networkid, long modelTypeID, String emsid)
            throws CLISException {
        // Without the PPU info service no lookup is possible, so error 8732 is raised.
        MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
        if (service == null) {
            throw new CLISException(8732);
        }
        // The name is the text before the first colon, else before the first semicolon, else the
        // whole line; a colon at position 0 is not taken as a separator. For "LST   CELL:ID=1;"
        // this is "LST   CELL", which the trim and space collapsing below turn into "LST CELL".
        String cmdName;
        // 得到命令名，并根据命令名分拣出所对应的命令信息
        if (mml.indexOf(':') > 0) {
            cmdName = mml.substring(0, mml.indexOf(':'));
        } else if (mml.endsWith(";")) {
            cmdName = mml.substring(0, mml.indexOf(';'));
        } else {
            cmdName = mml;
        }
        cmdName = cmdName.toString().trim();// 去掉首尾空格
        cmdName = cmdName.replaceAll("  *", " ");// 去掉多余的空格，把多个空格缩减为一个有效的空格
        if (cmdName.length() == 0) {
            throw new CLISException(8704);
        }

        // An all-digit name such as "1024" is a command number. Digits too many for an int, such
        // as "99999999999", fail parseInt and give error 8704.
        if (isNumberOnly(cmdName)) {
            try {
                return getCmdInfoByNumber(csInfo, Integer.parseInt(cmdName), emsid);
            } catch (NumberFormatException nfe) {
                throw new CLISException(8704);
            }
        } else {
            // Otherwise the name must start with a letter and hold only ASCII letters, digits,
            // underscores and spaces; "LST-CELL" is rejected with 8704.
            Pattern p = Pattern.compile("^[A-Za-z0-9_ ]+$");
            Matcher m = p.matcher(cmdName);
            if (!(Character.isLetter(cmdName.charAt(0)) && m.find())) {
                throw new CLISException(8704);
            }
        }
        return getCmdInfoByName(csInfo, cmdName, networkid, modelTypeID, emsid);
    }

    /**
     * Returns true only for a non-empty string in which every character passes Character.isDigit.
     */
    private boolean isNumberOnly(String checkVal) {
        int strLength = checkVal.length();
        if (strLength == 0)
            return false; // 字符串长度为0时，返回false

        for (int i = 0; i < strLength; i++) {
            if (!Character.isDigit(checkVal.charAt(i)))
                return false;
        }
        return true;
    }

    /**
     * 根据命令号取得命令的详细信息. 先根据当前MOI或emsid得到命令的版本后，再根据命令号取命令详细信息
     * 
     * @param request
     * @param cmdno
     * @param emsid
     * @return
     */
    private CmdInfo getCmdInfoByNumber(ICmdWriteRequest request, int cmdno, String emsid) throws CLISException {
        // The version comes from the session's current OMM MOI when it is set and not LOCAL_MOI,
        // after preDealWhenGetInfo runs for that MOI; otherwise it comes from emsid. The number is
        // then looked up directly, without NE-type filtering.
        String version = null;
        // 在全网切的情况下要用curOMMMOI
        if (request.getCmdSession().getCurOMMMOI() != null
                && !request.getCmdSession().getCurOMMMOI().equals("LOCAL_MOI")) {
            OmmsInfoSvrManager.getInstance().preDealWhenGetInfo(request.getCmdSession().getCurOMMMOI());
            version = OmmsInfoSvrManager.getInstance().getMoiVersion(request.getCmdSession().getCurOMMMOI());
        } else {
            version = OmmsInfoSvrManager.getInstance().getMoiVersion(emsid);
        }

        return CmdAllInfo.getCmdInfo(version, cmdno);
    }

    /**
     * 根据命令名及网元类型取得命令的详细信息
     * 
     * @param request
     * @param cmdName
     * @return
     */
    private CmdInfo getCmdInfoByName(ICmdWriteRequest request, String cmdName, long netypeid, long modetypeid,
            String emsid) throws CLISException {
        // The version is chosen the same way as in getCmdInfoByNumber.
        String version = null;
        CmdInfo cmdInfo = null;
        // 在全网切的情况下要用curOMMMOI
        if (request.getCmdSession().getCurOMMMOI() != null
                && !request.getCmdSession().getCurOMMMOI().equals("LOCAL_MOI")) {
            OmmsInfoSvrManager.getInstance().preDealWhenGetInfo(request.getCmdSession().getCurOMMMOI());
            version = OmmsInfoSvrManager.getInstance().getMoiVersion(request.getCmdSession().getCurOMMMOI());
        } else {
            version = OmmsInfoSvrManager.getInstance().getMoiVersion(emsid);
        }

        // The version's command tree is filtered by NE type and mode type into a map from
        // upper-case command name to command number. Because the name is upper-cased before
        // lookup, names match regardless of case.
        Map cmdTreeMap = CmdAllInfo.getCmdTreeMap(version);
        Map cmdName2CmdNomap = null;
        try {
            cmdName2CmdNomap = MMLToolUtilities.getFilteredMap(netypeid, modetypeid, cmdTreeMap);
            if (cmdName2CmdNomap == null) {
                dMsg.warn("cmdtree not found version " + version + " name " + cmdName);
                throw new CLISException(8996);
            }
            Integer cmdNo = (Integer) cmdName2CmdNomap.get(cmdName.toUpperCase());
            if (cmdNo == null) {
                dMsg.warn("cmdno not found version " + version + " name " + cmdName);
                throw new CLISException(8996);
            }
            cmdInfo = CmdAllInfo.getCmdInfo(version, cmdNo.intValue());
            if (!cmdInfo.getCmdGeneralInfo().isEnabled()) {
                dMsg.warn("cmd not Enabled version " + version + " name " + cmdName);
                throw new CLISException(9008);
            }

        } catch (CLISException cpe) {
            // Any failure of the first lookup (no map, unknown name, disabled command) is retried
            // with -1 in place of the session's NE type. Only a failure here reaches the caller,
            // with 8996 for not found and 9008 for disabled.
            cmdName2CmdNomap = MMLToolUtilities.getFilteredMap(-1, modetypeid, cmdTreeMap);
            if (cmdName2CmdNomap == null) {
                throw new CLISException(8996);
            }
            Integer cmdNo = (Integer) cmdName2CmdNomap.get(cmdName.toUpperCase());
            if (cmdNo == null) {
                throw new CLISException(8996);
            }
            cmdInfo = CmdAllInfo.getCmdInfo(version, cmdNo.intValue());
            if (!cmdInfo.getCmdGeneralInfo().isEnabled()) {
                throw new CLISException(9008);
            }
        }

        return cmdInfo;
    }

    /**
     * Polls listener.isEnd() every 50 ms and, once it is true, unregisters the notification with
     * the EMB service fetched at construction. An interrupt is logged and polling continues.
     */
    public class unrigisterThread extends Thread {
        private EMBService service = null;
        private LaminationForwardNotifyListener listener = null;
        private NotificationRegistryInfo reg = null;

        public unrigisterThread(NotificationRegistryInfo reg, LaminationForwardNotifyListener localListener) {
            this.service = ServiceAccess.getEMBService();
            this.reg = reg;
            this.listener = localListener;
        }

        public void run() {
            while (!listener.isEnd()) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    dMsg.error(e);
                }
            }
            service.unrigisterNotification(reg);
            dMsg.info("LaminationForward unrigisterNotification success2");
        }
    }

    /**
     * Every INTERVAL, runs "wait:0" through the local CLIS service for each session in heartbeat.
     * A snapshot array is taken first, so entries can be removed while iterating.
     */
    class ControlTimer implements TimerTask {
        public void run() {
            Long[] sessionid = (Long[]) heartbeat.values().toArray(new Long[0]);
            dMsg.info("LaminationForward heartbeat check start");
            for (int i = 0; i < sessionid.length; i++) {
                try {
                    ICmdResponse response = ImplClisServerService.getInstance().execute("wait:0",
                            sessionid[i].longValue(), 0);
                    // When the reply comes back on another session id, the polled id is dropped
                    // from heartbeat and the session that answered is unregistered. Any exception
                    // also drops the id, so that session is not polled again unless deal adds it
                    // back.
                    if(response.getCmdSession().getSessionId()!=sessionid[i].longValue()){
                    	heartbeat.remove(sessionid[i].longValue());
                        ImplClisServerService.getInstance().unregistCmdSession(response.getCmdSession().getSessionId());
                    }
                } catch (Exception e) {
                    dMsg.error("LaminationForward heartbeat check error", e);
                    heartbeat.remove(sessionid[i].longValue());
                }
            }
            dMsg.info("LaminationForward heartbeat check end");
        }
    }

    /**
     * Builds the message object sent to the lower EMS: the MML text, user name, emsid, client type
     * 3, the request's OMM MOI and the command number. It also sets an operation code looked up by
     * MOI version, current NE type and that number.
     */
    public Inputmml initInputmm(ICmdRequest request, String mml, String emsid, int cmdno) throws CLISException {
        Inputmml inputmml = new Inputmml();
        // A maVmscidx attribute, when present, is passed on as the area ids.
        Serializable strVmscId = request.getAttribute("maVmscidx");
        if (strVmscId != null) { // 该命令需要在VMSC上执行
            inputmml.setAreaids(strVmscId.toString());
        }

        inputmml.setMml(mml);

        // NE type and session id are copied only for write requests; other request kinds leave
        // them unset here.
        if (request instanceof ImplCmdWriteRequest) {
            inputmml.setNetypeid(request.getCmdSession().getCurNetypeId());
            inputmml.setSessionid(request.getCmdSession().getSessionId());
        }

        inputmml.setUsername(request.getUserName());

        String version = OmmsInfoSvrManager.getInstance().getMoiVersion(request.getOmmMoi());

        inputmml.setIExtendClientType(3);
        inputmml.setEmsid(emsid);

        String strOperation = CmdOperationSort.getInstacne().getOperation(version,
                request.getCmdSession().getCurNetypeId(), cmdno);
        inputmml.setOperationCode(strOperation);
        inputmml.setMoi(request.getOmmMoi());
        inputmml.setCommandCode(cmdno);
        return inputmml;
    }

    /**
     * Turns a synchronous reply into a local response and updates the session from it; an
     * "Unsuccessful:" acknowledgement raises a CLISException with the reply's error text instead.
     */
    public ICmdResponse initResponse(ICmdRequest request, Outputmml outputmml, CmdInfo cmdinfo, String mml, String emsid)
            throws CLISException {
        if (outputmml.getAckmml().indexOf("Unsuccessful:") != -1) {
            throw new CLISException(i18n.getLabelValue("NodeDataIsNull_TITILE"), outputmml.getErrorInfo());
        }
        ImplCmdResponse response;
        response = new ImplCmdResponse(cmdinfo, request.getCmdSession(), request.getRandomkey());
        // RUNMML keeps the request's own value when it has one, else the forwarded MML text.
        if (request.getAttribute("RUNMML") != null) {
            response.setAttribute("RUNMML", request.getAttribute("RUNMML"));
        } else {
            response.setAttribute("RUNMML", mml);
        }
        // The format parameter is copied to both the response and its broadcast part.
        response.setAttribute("format", request.getIParaValueByName("format"));
        response.getExtBroadCast().setAttribute("format", request.getIParaValueByName("format"));

        response.setAttribute("clienttype", CmdInputData.getClientTypeDesc(((ImplCmdWriteRequest) request)
                .getClienttype()));

        ((ImplCmdSession) request.getCmdSession()).setOmmMoi(outputmml.getMoi());
        // The session takes the MOI reported by the lower EMS as it is. The response falls back to
        // emsid when that MOI is null or LOCAL_MOI.
        if (outputmml.getMoi() == null || outputmml.getMoi().equals("LOCAL_MOI")) { // 更新session
            response.setOmmMoi(emsid);
        } else {
            response.setOmmMoi(outputmml.getMoi());
        }

        // 去掉ackmml的前3个字符后再解析
        ClisFactory.getIMMLAnalyser().parse(response, outputmml.getAckmml().substring(3));
         
        // The session's interface entity is updated from the NE type, mode type, path and NE id
        // reported in the reply; see modifyInterfaceEntity.
        modifyInterfaceEntity((ImplCmdSession) request.getCmdSession(), outputmml.getNetypeid(), outputmml
                .getModetypeid(), outputmml.getPath(), outputmml.getNeid());
        
        // Each parameter number listed as invisible in the reply is hidden on the response; a null
        // or empty list hides nothing.
        if(outputmml.getInvisiblePara()!=null&&outputmml.getInvisiblePara().length>0){
            int[] paraNo = outputmml.getInvisiblePara();
            for(int i=0;i<paraNo.length;i++){
              response.setParaVisible(paraNo[i] , false);
            }
        }

        return response;
    }

    /**
     * Rewrites the session's last interface entity after a switch: its type, its mode type (0
     * becomes Long.MIN_VALUE), its label and the neid system parameter. The session then applies
     * the change.
     */
    private void modifyInterfaceEntity(ImplCmdSession session, long type, long modeTypeid, String path, int neid) {
        InterfaceEntity entify = session.getLastInterfaceEntity();
        entify.setType(type);
        if (modeTypeid != 0) {
            entify.setModeTypeid(modeTypeid);
        } else {
            entify.setModeTypeid(Long.MIN_VALUE);
        }

        // The label seen on the first call is saved once under $oldpath and reused as the base
        // afterwards. With a saved "root", path "NE1" gives "root/NE1", and a later "NE2" gives
        // "root/NE2", not "root/NE1/NE2".
        IParaValue[] vs = entify.getValue(oldPathName);
        if (vs == null) {
            entify.set(oldPathName, new IParaValue[] { new SpecParaValue(entify.getLabel()) });
        }
        // Path "EMS" clears the label; this is how the switch back to the local EMS resets it.
        if (path != null && path.length() > 0 && path.equals("EMS")) {
            entify.setLabel("");
        } else {
            entify.setLabel(entify.getValue(oldPathName)[0].toString() + "/" + path);
        }

        try {
            ((ImplSysParaRequest) session.getSessionICmdRequest()).setInt("neid", new int[] { neid });
        } catch (CLISException e) {
            dMsg.warn("modifyInterfaceEntity error", e);
        }
        // This runs even when setting neid failed, because that failure is only logged.
        session.modifyInterfaceEntity();
    }

    /**
     * Sends one asynchronous command to the lower EMS off the caller's thread and waits for the
     * lower EMS's immediate acknowledgement.
     */
    public class SendCmdThread extends Thread {
        private EMBService service = null;
        private EMessage message = null;
        private LaminationForwardNotifyListener listener = null;
        private NotificationRegistryInfo reg = null;

        public SendCmdThread(EMBService localService, EMessage localMessage,
                LaminationForwardNotifyListener localListener, NotificationRegistryInfo localReg) {
            this.service = localService;
            this.message = localMessage;
            this.reg = localReg;
        }

        public void run() {
            try {
                EMessage rtMessage;
                try {
                    // 异步命令注册消息后，延迟一秒钟下发异步命令
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                // An interrupt during the delay is ignored, so the command is still sent.
                rtMessage = service.syncRequest(message);
                Outputmml outputmml = (Outputmml) (rtMessage.getAllMessageObject().get(0));
                // If the acknowledgement carries error info or "Unsuccessful:", the mailbox
                // registration is withdrawn. The failure is then handed to the CLIS service under
                // a key built from the reply's session id and command number; for example, session
                // 42 and command 100 give "ASYNC_MAIL42_100". EMB failures are only logged, since
                // deal has already returned.
                if (outputmml.getErrorInfo() != null || outputmml.getAckmml().indexOf("Unsuccessful:") != -1) {
                    service.unrigisterNotification(reg);
                    ImplClisServerService.getInstance().receieAsynOnException(outputmml,
                            "ASYNC_MAIL" + Long.toString(outputmml.getSessionid()) + "_" + outputmml.getCmdno());
                }
            } catch (EMBException e) {
                dMsg.error("send asynccmd to ems exception: errorcode: " + e.getErrorCode() + " message: "
                        + e.getMessage(), e);
            }
        }
    }
}
