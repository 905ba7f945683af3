/*
 * Forwards an MML command request to the OMM element named by the request's MOI over the EMB
 * message service, then turns the reply into the command response. deal fills an Inputmml with
 * session id, user, client type, IP, timeout, timezone and key/value attributes. Asynchronous
 * commands go to a SendCmdThread that calls sendAsyncMml; all others go through sendMml, and the
 * Outputmml reply is parsed into the response, the session's interface entity and its system
 * parameters. In deal's finally block each session gets one KeepLinkInvalidListener, which adds
 * the session to the shared KeepLink timer set. That timer sends "wait:0" to the OMM of each
 * tracked session until the listener removes the session.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.clis.ICmdSessionInvalidListener;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.InterfaceEntity;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Inputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.common.unitsm.ppu.entity.NorthUserInfo;
import com.talletia.ums.api.common.unitsm.ppu.service.UnitSMServerService;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.common.amf.api.resource.mocbean.BaseOmmMocBean;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.osf.clis.AsynTimeoutControl;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.common.mml.osf.clis.impl.ImplCmdSessionManager;
import com.talletia.ums.common.mml.osf.clis.util.MMLLogUtil;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.impl.ImplSysParaRequest;
import com.talletia.ums.mml.common.impl.SpecParaValue;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.TimezoneTool;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.emb.ELong;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.psl.timer.RelTimerService;
import com.talletia.ums.uep.api.psl.timer.TimerException;
import com.talletia.ums.uep.api.psl.timer.TimerTask;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPTool;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ImplSendToAmoByEmbApp implements IApp {
    /**
     * Key in the interface entity where the label from before the first OMM path change is kept,
     * so each later path is appended to that original label instead of to the previous path.
     */
    static final String oldPathName = "$oldpath";
    /**
     * Used both as the session attribute key and as its stored value; a non-empty value means the
     * keep-link listener is already registered for the session.
     */
    static final String AmoKeepLinkName = "$AmoKeepLinkName";
    /**
     * Records markers around reply parsing and is printed at the end of every deal that reaches
     * the try block.
     */
    private static MPTool mpTool = new MPTool(
            "uca.mml.parse.omm.result.outputmml", new String[0]);
    /**
     * One keep-link task per app instance, shared by every session registered through this
     * instance; its timer starts lazily when the first session is added.
     */
    private KeepLink link = new KeepLink();
    private static DebugPrn dMsg = new DebugPrn(
            ImplSendToAmoByEmbApp.class.getName());

    /**
     * The two checks below sit outside the try, so their exceptions skip both the trace logging
     * and the keep-link registration in finally. The request must be an ImplCmdWriteRequest and
     * the session an ImplCmdSession, because both are cast without checks.
     */
    public void deal(ICmdRequest request, ICmdResponse response)
            throws CLISException {
        Inputmml inputmml = new Inputmml();
        ImplCmdSession session = (ImplCmdSession) request.getCmdSession();
        String curMoi = request.getOmmMoi();
        if (session.isMultiOperate() && "LOCAL_MOI".equals(curMoi)) {
            throw new CLISException(9056);
        }
        if (!AmfServiceAccess.getAmfServerService().isOmmActiveAndLinked(curMoi)) {
            throw new CLISException(9044);
        }

        // timezoneBuff collects the sent and returned timezone fields, and sb collects the trace
        // line. needPrint stays true until that trace is logged on success, so the catch block
        // logs it only if nothing was printed yet.
        StringBuffer timezoneBuff = new StringBuffer();
        StringBuffer sb = new StringBuffer();
        boolean needPrint = true;
        try {
            String moi = request.getOmmMoi();
            response.setOmmMoi(moi);
            inputmml.setSessionid(request.getSessionId());
            inputmml.setOmmPrivatePara(request.getBuildOmmPara());
            TimezoneTool.setTimezone(request, inputmml);
            String emsUserName = request.getUserName();
            // A null or empty EMS user name is sent as "admin".
            if (emsUserName == null || emsUserName.equals("")) {
                emsUserName = "admin";
            }
            inputmml.setUsername(emsUserName);
            String MML_SESSION = null;
            // The session's "sessionid" attribute is used unless it is absent or equal to a boxed
            // Short of -1. Only a Short -1 counts as unset; any other value is cast to String.
            if (request.getCmdSession().getAttribute("sessionid") != null
                    && !request.getCmdSession().getAttribute("sessionid").equals(
                    (short) -1)) {
                MML_SESSION = (String) request.getCmdSession().getAttribute(
                        "sessionid");
            } else {
                MML_SESSION = String.valueOf(inputmml.getSessionid());
            }
            // Client type 1 is sent as 0, and type 4 is sent as 1. For type 4 the extended type is
            // also 1 when the session's SSH_TYPE attribute equals "true" in any case. Every other
            // type passes through unchanged, and the reserve field keeps the description of the
            // type as received. Example: type 4 with SSH_TYPE "TRUE" gives clientType 1 and
            // extended type 1.
            int iType = ((ImplCmdWriteRequest) request).getClienttype();
            inputmml.setReserve(CmdInputData.getClientTypeDesc(iType));

            if (iType == 1) {
                inputmml.setClientType(0);
            } else if (iType == 4) {
                String strTpyeSSH = (String) request.getCmdSession()
                        .getAttribute("SSH_TYPE");

                inputmml.setClientType(1);
                if (strTpyeSSH != null && strTpyeSSH.equalsIgnoreCase("true")) {
                    inputmml.setIExtendClientType(1);
                }
            } else {
                inputmml.setClientType(iType);
            }

            inputmml.setMoi(moi);

            // The session's SESSION_CLIENT_IP attribute, when present, overrides the request's
            // remote address.
            String tempip = ((ImplCmdWriteRequest) request).getRemoteAddress();
            String sessionIp = (String) request.getCmdSession().getAttribute(
                    "SESSION_CLIENT_IP");
            if (sessionIp != null) {
                tempip = sessionIp;
            }
            // a loopback address is replaced by the current node's IP
            if (tempip.trim().equals("127.0.0.1")) {
                SystemEnvService envService = ServiceAccess.getSystemEnvService();
                inputmml.setIpAddress(envService.getCurrentNode().getIp());
            } else {
                inputmml.setIpAddress(tempip);
            }

            String ommUserName = inputmml.getUsername();
            // Picks the user name that goes into the attributes. Map type 2 uses the associated
            // north user and rejects an empty password or user name with ASSOCIATE_USER_LOGIN,
            // which propagates out of deal. Any other map type keeps the EMS name. A
            // RemoteException or a missing service also falls back to the EMS name.
            try {
                UnitSMServerService smService = (UnitSMServerService) ServiceAccess
                        .lookup(UnitSMServerService.ROLE);
                if (smService.getSMMapType() == 1) {
                    // ems的 统一了傲感emb消息里放的是南向用户名
                    ommUserName = smService.getOmmUserName(inputmml.getUsername());
                } else if (smService.getSMMapType() == 2) {
                    NorthUserInfo userInfo = smService.getAssoicateNorthUser(
                            moi, inputmml.getUsername());
                    if (userInfo.getPwd().equals("")
                            || userInfo.getUserName().equals("")) {
                        throw new CLISException(MMLUcaConst.ASSOCIATE_USER_LOGIN);
                    }
                    ommUserName = userInfo.getUserName();
                }
            } catch (RemoteException e) {
                dMsg.error("getOmmUserName RemoteException", e);
                ommUserName = inputmml.getUsername();
            } catch (ServiceNotFoundException e) {
                dMsg
                        .info("getOmmUserName ServiceNotFoundException send EMSUserName");
                ommUserName = inputmml.getUsername();
            }

            // Each attribute is a "key#%#value" string. For example, session "123" sent by client
            // type 0 as user "admin" produces "MML_SESSIONID#%#123", "CLIENT_TYPE#%#0" and
            // "userName#%#admin".
            String[] attributes = new String[]{"MML_SESSIONID#%#" + MML_SESSION,
                    "CLIENT_TYPE#%#" + inputmml.getClientType(),
                    "userName#%#" + ommUserName,
                    "ip#%#" + inputmml.getIpAddress()};
            inputmml.setAttributes(attributes);

            // The start of the trace line; sendMml appends the send timing, and the reply fields
            // are added after it returns.
            sb.append("######################SEND AMO:SESSIONID:");
            sb.append(inputmml.getSessionid());
            sb.append(",Starttime:");
            sb.append(new Date());
            sb
                    .append(",MML:");
            sb.append(((ImplCmdWriteRequest) request).getSelfMML());

            // 标示通过emb过去的
            request.setAttribute("SendToAmoByEmb", new Boolean(true));
            inputmml.setMml(((ImplCmdWriteRequest) request).getSelfMML());
            // When parameter 1008 is present, areaids becomes "redirectPath=<value>_<current
            // millis>". sendMml resets areaids to null before sending, so only the asynchronous
            // path carries this value.
            IParaValue[] value = request
                    .getIParaValueByNo(1008);
            if (value != null && value.length > 0) {
                inputmml.setAreaids("redirectPath="
                        + value[0].toString() + "_"
                        + System.currentTimeMillis());
            }
            //获取执行命令超时时间设置
            long timeOut = 0;
            // -1 means the command has no unit timeout; sendAsyncMml and the async branch both
            // test for it.
            long unitTimeout = -1;

            boolean isSetTimeoutByInterface = false;
            boolean needBuffe = true;
            // SET_EMB_TIME_OUT, stored as a numeric string, overrides the timeout, turns off the
            // two-unit buffer in sendMml and counts as an interface-set timeout.
            if (request instanceof ImplCmdWriteRequest) {
                timeOut = ((ImplCmdWriteRequest) request).getSendOmmTimeOut();
                if (request.getCmdInfo().getCmdGeneralInfo().getTimeouttype() == 1) {
                    unitTimeout = ((ImplCmdWriteRequest) request)
                            .getSendOmmTimeOut();
                }
                if (((ImplCmdWriteRequest) request)
                        .getAttribute("SET_EMB_TIME_OUT") != null) {
                    timeOut = Long
                            .parseLong((String) ((ImplCmdWriteRequest) request)
                                    .getAttribute("SET_EMB_TIME_OUT"));
                    needBuffe = false;
                    isSetTimeoutByInterface = true;
                }
                inputmml.setClientSessionID(((ImplCmdWriteRequest) request)
                        .getClientSessionID());
            }

            Outputmml outputmml = null;
            // ROUTE_TIMEOUT, stored as an Integer, is applied last and so wins over
            // SET_EMB_TIME_OUT. It leaves the buffer flag as it was.
            if (request.getAttribute("ROUTE_TIMEOUT") != null) {
                int routeTimeout = ((Integer) request
                        .getAttribute("ROUTE_TIMEOUT")).intValue();
                timeOut = routeTimeout;
                isSetTimeoutByInterface = true;
            }

            // The long timeout is narrowed to int. sendMml later reads this field back and lets it
            // override the message timeout.
            inputmml.setTimeout((int) timeOut);
            inputmml.setTimezoneFormat(TimezoneTool.getTimezoneFormat());
            String printMML = inputmml.getMml();
            if (printMML != null && !printMML.equals("")
                    && printMML.indexOf(":") != -1) {
                printMML = printMML.substring(0, printMML.indexOf(":"));
            }

            // The send-side timezone fields are recorded now; the return-side fields are added
            // only after a synchronous reply.
            timezoneBuff.append(" Send timezone:");
            timezoneBuff.append("[" + inputmml.getTimezoneOffset() + "]")
                    .append("-");
            timezoneBuff.append("[" + inputmml.getDstOffset() + "]").append("-");
            timezoneBuff.append("[" + inputmml.getTimezoneID() + "]").append(
                    "-");
            timezoneBuff.append("[" + inputmml.getTimezoneFormat() + "]");

            // Asynchronous commands are handed to a background thread, and deal returns without a
            // reply. The finally block still runs.
            if (request.getCmdInfo().getCmdGeneralInfo().isAsyncmd()) {
                String strFlag = (String) request.getAttribute("IN_BACK_CMD");

                if (strFlag != null && strFlag.equalsIgnoreCase("TRUE")) {
                    inputmml.setIsAsynCmdOnBack(true);
                }

                // The command code is a random number from 0 to 99999999. It is replaced by the
                // parsed MML_SYNC_MSG attribute when that attribute is present and is not the
                // literal "MML_SYNC_MSG". The chosen code goes back to the caller as
                // ASYN_CMD_RANDOM_CODE.
                int random = (int) (Math.random() * 100000000);
                if (request.getAttribute("MML_SYNC_MSG") != null
                        && !((String) request
                        .getAttribute("MML_SYNC_MSG"))
                        .equals("MML_SYNC_MSG")) {
                    String randonStr = (String) request
                            .getAttribute("MML_SYNC_MSG");
                    random = Integer.parseInt(randonStr);
                }
                inputmml.setCommandCode(random);
                response.setAttribute("ASYN_CMD_RANDOM_CODE", random);

                //设置当前是异步命令
                response.setSequence(-1L);

                // SendCmdThread waits one second before sending only when flag is null. Any
                // MML_CLIENT_GUI attribute forces a non-null flag, so GUI commands are sent at
                // once.
                Object flag = request
                        .getAttribute("ASYNCMD_EXECUTE");
                if (request.getAttribute("MML_CLIENT_GUI") != null) {
                    flag = new Object();
                }
                boolean multioperate = request.getCmdSession().isMultiOperate();
                // IS_CHECK_ATTR is unboxed directly, so an async request must carry it as a
                // Boolean.
                boolean isCheck = (Boolean) request
                        .getAttribute("IS_CHECK_ATTR");
                // A log row is written only for single-operation sessions whose command has a
                // non-zero blog value. Its id travels in inputmml to the AsynTimeoutControl built
                // in sendAsyncMml. A failed CSV directory creation is logged and does not stop the
                // send.
                if (!multioperate && request.getCmdInfo() != null
                        && request.getCmdInfo().getCmdGeneralInfo().getBlog() != 0) {
                    long logid = MMLLogUtil.getInstance().insertLog(request, inputmml.getMml(), response,
                            isCheck);
                    inputmml.setLogId(logid);

                    // 命令需要存放数据
                    if (request.getCmdInfo().getCmdGeneralInfo().getBlog() == 2 &&
                            MMLToolUtilities.isCSVFunOpen()) {
                        try {
                            MMLLogUtil.getInstance().createDir(logid);
                        } catch (IOException e) {
                            dMsg.error("Fail to create CSV dir.", e);
                        }
                    }
                }

                // 如果为单位超时异步命令，并且没有通过接口设置超时时间，则设置默认超时时间
                if (unitTimeout != -1 && !isSetTimeoutByInterface) {
                    // 86400 / 10 evaluates to 8640, which replaces the timeout set earlier.
                    inputmml.setTimeout(86400 / 10);
                }

                SendCmdThread thread = new SendCmdThread(inputmml, flag, unitTimeout);
                thread.start();

                if ((request instanceof ICmdWriteRequest)
                        && (response instanceof ImplCmdResponse)) {
                    // Fills the response's NE info only when both objects have the implementation
                    // types that setManagerNeInfo needs.
                    setManagerNeInfo((ICmdWriteRequest) request, (ImplCmdResponse) response);
                }
                return;
            }

            // Blocks until the OMM replies or the EMB timeout expires. A send failure arrives here
            // as CLISException 19534.
            outputmml = sendMml(inputmml, timeOut, request.getCmdInfo().getCmdGeneralInfo().getCommandName(),
                    needBuffe, sb);

            timezoneBuff.append(" Return timezone:");
            timezoneBuff.append("[" + outputmml.getTimezoneOffset() + "]")
                    .append("-");
            timezoneBuff.append("[" + outputmml.getDstOffset() + "]").append("-");
            timezoneBuff.append("[" + outputmml.getTimezoneID() + "]");

            mpTool.addInfo("omm cmd return to parse start");
            // The result code and the OMM private parameters are copied before parsing, so they
            // are set even if parsing later throws.
            response.setResultCode(outputmml.getErrorCode());
            response.setBuildOmmPara(outputmml.getOmmPrivatePara());

            TimezoneTool.setTimezone(outputmml, response);

            // 设置错误详细信息
            if (response.getResultCode() != 0) {
                response.setErrorDetailInfo(outputmml.getErrorInfo());
            }

            sb.append(",Endtime:");
            sb.append(new Date());
            sb.append(",Ack MML:");
            // Ack texts over 4194304 bytes (4 MiB in the platform default encoding) are replaced
            // in the trace by the command name.
            if (outputmml.getAckmml().getBytes().length > 4194304) {
                sb
                        .append("LargeData: "
                                + request.getCmdInfo().getCmdGeneralInfo()
                                .getCommandName());
            } else {
                sb.append(outputmml.getAckmml());
            }

            sb.append(",Before CommandType:");
            sb.append(inputmml.getNetypeid());
            sb.append(",After CommandType:");
            sb.append(outputmml.getNetypeid());
            sb.append(",After ModelType:");
            sb.append(outputmml.getModetypeid());
            sb.append(",After SESSIONID:");
            sb.append(outputmml.getSessionid());
            sb.append(",Before userName:");
            sb.append(inputmml.getUsername());
            sb.append(",isLargeData:");
            sb.append(outputmml.getIsLargeData());
            sb.append(",largeFilePath:");
            sb.append(outputmml.getLargeDataFileName());
            sb.append(",ommParam:");
            sb.append(outputmml.getOmmPrivatePara());
            sb.append(timezoneBuff.toString());
            dMsg.info(sb.toString());
            // The trace is now logged, so the catch block below will not print it a second time.
            needPrint = false;
            // A large-data reply is exposed as a file. A name containing "@" goes to
            // v4LargeDataDealAll; any other name gets ".txt" appended.
            if (outputmml.getIsLargeData()
                    && (response instanceof ImplCmdResponse)) {
                ((ImplCmdResponse) response).setLargeData(true);
                ((ImplCmdResponse) response).setWriteFileDone(true);
                String largeDataFileName = outputmml.getLargeDataFileName();
                if (largeDataFileName.contains("@")) {
                    MMLToolUtilities.v4LargeDataDealAll(outputmml, response);
                } else {
                    ((ImplCmdResponse) response)
                            .setFileName(largeDataFileName + ".txt");
                }

                String tempIndexString = outputmml.getLargeDataIndexString();

                // The index string holds "&"-separated "key:value" pairs. Empty entries and
                // entries that do not split into exactly two parts are skipped; for example,
                // "a:1&&b:2:3&c:4" yields {a=1, c=4}.
                HashMap largeDataIndex = new HashMap();
                if (tempIndexString != null) {
                    String[] indexs = tempIndexString.split("&");
                    for (int i = 0; indexs != null && i < indexs.length; i++) {
                        if (indexs[i] == null || indexs[i].length() == 0)
                            continue;

                        String[] index = indexs[i].split(":");
                        if (index != null && index.length == 2)
                            largeDataIndex.put(index[0], index[1]);
                    }
                }

                ((ImplCmdResponse) response).setDataIndexMap(largeDataIndex);

                modifyInterfaceEntity(session,outputmml,request);
            } else {
                // The first three characters of the ack are dropped before parsing, so the ack
                // must have at least three characters.
                String ackMml = outputmml.getAckmml();
                ackMml = ackMml.substring(3);

                ClisFactory.getIMMLAnalyser().parse(response, ackMml);

                modifyInterfaceEntity(session,outputmml,request);
            }

            // 存放topid
            if (outputmml.getOmmTopoId() != null
                    && !outputmml.getOmmTopoId().equals("")) {
                response.setAttribute("OMM_TOPO_ID", outputmml
                        .getOmmTopoId());

            }
            //更新不显示标记
            if (outputmml.getInvisiblePara() != null
                    && outputmml.getInvisiblePara().length > 0) {
                // Each parameter number the OMM lists as invisible is hidden in the response.
                int[] paraNo = outputmml.getInvisiblePara();
                for (int i = 0; i < paraNo.length; i++) {
                    response.setParaVisible(paraNo[i], false);
                }
            }
            // A non-zero parameter 2002 after parsing becomes a CLISException. Its message comes
            // from 2003 (default "") and its detail from 2004 (default null). Its OMM and original
            // error codes take the 2002 value, and the full ack is stored under OMM_ERROR_CODE.
            // The trace is already logged by then, so the catch block only rethrows.
            IParaValue[] out2002 = response.getIParaValueByNo(2002);
            if (out2002.length > 0 && out2002[0].getLong() != 0) {
                String msg = "";
                String detail = null;

                IParaValue[] errMsg = response.getIParaValueByNo(2003);
                IParaValue[] errDetail = response.getIParaValueByNo(2004);
                if (errMsg != null && errMsg.length > 0) {
                    msg = errMsg[0].toString();
                }
                if (errDetail != null && errDetail.length > 0) {
                    detail = errDetail[0].toString();
                }

                dMsg.info("out2002 CLISException msg= " + msg + " detail= "
                        + detail);

                String ack = outputmml.getAckmml();
                CLISException clisEx = new CLISException(msg, detail);
                IParaValue[] errorCode = response.getIParaValueByNo(2002);
                if (errorCode != null && errorCode.length != 0) {
                    clisEx.setOmmErrorCode(errorCode[0].getLong());
                    clisEx.setOriginalErrorCode(errorCode[0].getLong());
                    response.setAttribute("OMM_ERROR_CODE", ack);
                }

                throw clisEx;
            }

            // For command number 100 with system parameters, the parsed values are merged into the
            // session's system-parameter request. A leading neid of 0 clears the session's neid
            // list.
            if (request.getCmdno() == 100) {
                Map sysmap = ((ImplCmdWriteRequest) request).getSysPramMap();
                if (sysmap.size() > 0) {
                    response.setAttribute("SYSPARA_EXIST", "TRUE");
                    ImplSysParaRequest sessionrequest = (ImplSysParaRequest) request
                            .getCmdSession().getSessionICmdRequest();
                    sessionrequest.getParaValueMap().putAll(
                            ((ImplCmdWriteRequest) request).getSysParaCmd()
                                    .getParaValueMap());

                    int[] neids = request.getIntByName("neid");
                    if (neids.length > 0 && neids[0] == 0) {
                        sessionrequest.setInt("neid", new int[0]);
                    }
                }
            }

        } catch (CLISException e) {
            // Reached for validation or send failures that occur before the trace was logged, and
            // for the 2002 error that occurs after it.
            if (needPrint) {
                sb.append(timezoneBuff.toString());
                dMsg.info(sb.toString());
            }
            throw e;
        } finally {
            // Runs on success, on the async return and on exceptions from inside the try. Creating
            // the listener immediately adds the session to KeepLink. A single existing listener
            // becomes a two-element array, and an existing array gets the new listener appended.
            // Any other stored value leaves listeners null. The marker attribute then blocks a
            // second registration.
            String amoKeepLinkName = (String) session
                    .getAttribute(AmoKeepLinkName);
            if (amoKeepLinkName == null || amoKeepLinkName.equals("")) {
                Object ob = MMLCLISTool.getInvalidSessionListener(session);
                ICmdSessionInvalidListener[] listeners = null;
                KeepLinkInvalidListener keepLinkInvalidListener = new KeepLinkInvalidListener(
                        session);
                if (ob instanceof ICmdSessionInvalidListener)
                    listeners = new ICmdSessionInvalidListener[]{
                            (ICmdSessionInvalidListener) ob,
                            keepLinkInvalidListener};
                else {
                    if (ob instanceof ICmdSessionInvalidListener[]) {
                        int len = ((ICmdSessionInvalidListener[]) ob).length;
                        listeners = new ICmdSessionInvalidListener[len + 1];
                        System.arraycopy((ICmdSessionInvalidListener[]) ob, 0,
                                listeners, 0, len);
                        listeners[len] = keepLinkInvalidListener;
                    }
                }
                MMLCLISTool.addInvalidSessionListener(session, listeners);
                session.setAttribute(AmoKeepLinkName, AmoKeepLinkName);
            }

            mpTool.addInfo("omm cmd return to parse end");
            mpTool.print(700);
        }
    }

    /**
     * Sends inputmml synchronously to the OMM's IP and port and returns the first object of the
     * reply as an Outputmml. Throws 8790 when no OMM bean exists for the MOI, and wraps any
     * EMBException as 19534 after recording timing and error details in sb.
     */
    protected Outputmml sendMml(Inputmml inputmml, long timeOut,
                                String cmdName, boolean needBuffer, StringBuffer sb)
            throws CLISException {
        BaseOmmMocBean baseOmmMocBean = AmfServiceAccess.getAmfServerService()
                .getBaseOmmMocBean(inputmml.getMoi());
        if (baseOmmMocBean == null) {
            throw new CLISException(8790);
        }
        inputmml.setAreaids(null);
        EMBService service = ServiceAccess.getEMBService();

        String ommIp = baseOmmMocBean.getIpAddress();
        EMBUrl url = new EMBUrl(ommIp, baseOmmMocBean.getPort());

        EMessage message = service.new3XEMessage(
                MMLConst.CSP_EMB_MML_CODE, url);
        message.addMessageObject(inputmml);
        // With the buffer on, timeout 60 becomes 62 on the message. Because inputmml's own timeout
        // of 60 is not -1, the next step sets the message timeout back to 60.
        if (needBuffer) {
            timeOut = timeOut + 2;
        }
        message.setTimeout((int) timeOut);// 设置超时时间，不能无限等待

        // 命令超时时间设置
        if (inputmml.getTimeout() != -1) {
            message.setTimeout(inputmml.getTimeout());
        }

        long starTime = 0;
        try {
            sb
                    .append(",OMM IP:" + ommIp + ",MOI: " + inputmml.getMoi()
                            + "timeout: " + timeOut);
            sb.append(",Start Send Time:" + new Date());
            starTime = System.currentTimeMillis();
            // The cost is measured on both the success and the failure path, so the trace always
            // shows how long the send took.
            EMessage rtMessage = service.syncRequest(message);
            sb
                    .append(",cost:"
                            + String.valueOf(System.currentTimeMillis()
                            - starTime));
            sb.append(",End Send Time:" + new Date());
            return (Outputmml) rtMessage.getAllMessageObject().get(0);

        } catch (EMBException e) {
            sb
                    .append(",cost:"
                            + String.valueOf(System.currentTimeMillis()
                            - starTime));
            sb.append(",End Send Time:" + new Date());
            sb.append(" send omm exception: errorcode: " + e.getErrorCode()
                    + " message: " + e.getMessage() + " timeOut: " + timeOut);
            CLISException cls = new CLISException(19534, e);
            throw cls;
        }

    }

    /**
     * Sends the command without waiting for a reply, addressed by the OMM bean's UMS id and node
     * id with "usf" path parts, and marks it asynchronous. An AsynTimeoutControl is built from the
     * command's timeout, code, OMM id, session id, on-back flag and log id. The unit timeout is
     * added as a second ELong message object only when it is not -1.
     */
    private void sendAsyncMml(Inputmml inputmml, long unitTimeout)
            throws CLISException {
        BaseOmmMocBean baseOmmMocBean = AmfServiceAccess.getAmfServerService()
                .getBaseOmmMocBean(inputmml.getMoi());
        if (baseOmmMocBean == null) {
            throw new CLISException(8790);
        }
        EMBService service = ServiceAccess.getEMBService();
        Path destPath = new Path(baseOmmMocBean.getUmsId(),
                baseOmmMocBean.getNodeId(), "usf", "usf", "usf");
        EMessage message = service.newEMessage(
                MMLConst.EMB_MML_IAPP, destPath,
                MMLCLISTool.getLocalPath());
        inputmml.setIsAsynCmd(true);
        AsynTimeoutControl aControl = new AsynTimeoutControl(inputmml
                .getTimeout(), inputmml.getCommandCode(), inputmml.getOmmid(),
                inputmml.getSessionid(), inputmml.getIsAsynCmdOnBack());
        aControl.setLogid(inputmml.getLogId());
        message.addMessageObject(inputmml);
        if (unitTimeout != -1) {
            message.addMessageObject(new ELong(unitTimeout));
        }
        try {
            service.asyncRequest(message);
        } catch (EMBException e) {
            dMsg.info("send omm exception: errorcode: " + e.getErrorCode()
                    + " message: " + e.getMessage());
            CLISException cls = new CLISException(19534, e);
            throw cls;
        }
    }

    /**
     * Constructing the listener registers the session id in the enclosing instance's KeepLink, and
     * session invalidation removes it. Session ids must be Long values because of the casts.
     */
    class KeepLinkInvalidListener implements ICmdSessionInvalidListener,
            Serializable {
        private static final long serialVersionUID = 7466725527660975509L;

        KeepLinkInvalidListener(ICmdSession session) {
            link.addSession((Long) session.getSessionId());
        }

        public void invalid(ICmdSession session) {
            link.removeSession((Long) session.getSessionId());
        }
    }

    /**
     * Timer task that keeps OMM links alive by periodically sending a command for each registered
     * session.
     */
    class KeepLink implements TimerTask {

        /**
         * Created on the first addSession call and wrapped as synchronized, because the timer
         * thread and request threads both touch it.
         */
        Set set = null;
        static final int INTERVAL = 20000; // KL 20s send once

        public KeepLink() {
        }

        public void addSession(Long sessionId) {
            try {
                // The first call creates the set and schedules this task. If addTask throws, the
                // error is logged and this id is skipped, but the set remains; later ids are then
                // added without a scheduled timer.
                if (set == null) {
                    set = Collections.synchronizedSet(new HashSet());
                    RelTimerService timerService = (RelTimerService) ServiceAccess
                            .lookup(RelTimerService.ROLE);
                    timerService.addTask(this, null, null, INTERVAL);
                }
                set.add(sessionId);
            } catch (TimerException e) {
                dMsg.error(e.getMessage(), e);
            }
        }

        /**
         * Does nothing before any session has been added.
         */
        public void removeSession(Long sessionId) {
            if (set != null)
                set.remove(sessionId);
        }

        @Override
        public void run() {

            // Iterates over an array snapshot, so sessions removed during the loop do not disturb
            // iteration. run is only scheduled after set exists.
            Long[] sessionIds = (Long[]) set.toArray(new Long[0]);
            for (int i = 0; i < sessionIds.length; i++) {
                // A session that can no longer be found is dropped. A null or LOCAL_MOI OMM is
                // dropped too, while an inactive OMM is only skipped and tried again on the next
                // tick.
                ICmdSession session = (ICmdSession) ImplCmdSessionManager.getInstance()
                        .getSysAttribute(sessionIds[i]);
                try {
                    if (session == null) {
                        removeSession(sessionIds[i]);
                        continue;
                    }
                    String moi = session.getCurOMMMOI();
                    if (moi == null || moi.equals("LOCAL_MOI")) {
                        // clear local session
                        removeSession(sessionIds[i]);
                        continue;
                    }
                    if (!AmfServiceAccess.getAmfServerService().isOmmActive(moi))
                        continue;
                    // Sends "wait:0" as "admin" for the session. The reply is ignored, and send
                    // errors are only logged.
                    Inputmml inputmml = new Inputmml();
                    inputmml.setSessionid((Long) session.getSessionId());
                    inputmml.setUsername("admin");
                    inputmml.setMml("wait:0");
                    inputmml.setMoi(moi);

                    BaseOmmMocBean baseOmmMocBean = AmfServiceAccess
                            .getAmfServerService().getBaseOmmMocBean(moi);
                    if (baseOmmMocBean == null) {
                        throw new CLISException(8790);
                    }

                    EMBService service = ServiceAccess.getEMBService();
                    String ommIp = baseOmmMocBean.getIpAddress();
                    EMBUrl url = new EMBUrl(ommIp, baseOmmMocBean.getPort());

                    EMessage message = service.new3XEMessage(
                            MMLConst.CSP_EMB_MML_CODE, url);
                    message.addMessageObject(inputmml);
                    try {
                        service.syncRequest(message);
                    } catch (EMBException e) {
                        dMsg.info(" send omm exception: errorcode: "
                                + e.getErrorCode() + " message: "
                                + e.getMessage());
                    }
                } catch (Throwable e) {
                    // Any failure for one session is logged so the remaining sessions are still
                    // processed.
                    dMsg.warn(e.getMessage(), e);
                }
            }

        }
    }

    /**
     * Copies the reply's NE type and mode type into the session's last interface entity; a mode
     * type of 0 is stored as Long.MIN_VALUE. The OMM path is appended to the saved original label.
     * Example: label "root", then path "board" gives "root/board"; a later path "slot" gives
     * "root/slot"; an empty path restores "root", and a null path leaves the label unchanged. The
     * session's neid is then set to the reply's neid.
     */
    private void modifyInterfaceEntity(ImplCmdSession session,Outputmml outputmml,
                                       ICmdRequest request) throws CLISException{
        InterfaceEntity entify = session.getLastInterfaceEntity();

        entify.setType(outputmml.getNetypeid());
        if (outputmml.getModetypeid() != 0) {
            entify.setModeTypeid(outputmml.getModetypeid());
        } else {
            entify.setModeTypeid(Long.MIN_VALUE);
        }

        String path = outputmml.getPath();
        IParaValue[] vs = entify.getValue(oldPathName);
        if (vs == null) {
            entify.set(oldPathName, new IParaValue[]{new SpecParaValue(
                    entify.getLabel())});
        }
        if (path != null && path.length() > 0) {
            entify.setLabel(entify.getValue(oldPathName)[0].toString() + "/"
                    + path);
        } else if (path != null && path.length() == 0) {
            entify.setLabel(entify.getValue(oldPathName)[0].toString());
        }

        ((ImplSysParaRequest) request.getCmdSession()
                .getSessionICmdRequest()).setInt("neid", new int[]{outputmml
                .getNeid()});

        session.modifyInterfaceEntity();
    }

    /**
     * Runs only when the response has no NE info yet. It looks up the session's current NE under
     * the current OMM MOI, or under LOCAL_MOI when the response has no MOI. A resource oid is
     * attached only when the session holds exactly one. The key is the element id plus addAmoName,
     * e.g. "12ems" locally or "12-\"X\"" for an OMM named X.
     */
    private void setManagerNeInfo(ICmdWriteRequest request,
                                  ImplCmdResponse response) throws CLISException {
        // 如果Session中的网元不为0，在Response中增加相应的网元信息
        if (response.getNewNeInfos().size() == 0) {
            int newNeid = ((ImplCmdSession) response.getCmdSession())
                    .getCurNeid();
            ManagedElementInfo neinfo = null;
            if (response.getOmmMoi() != null) {
                neinfo = MMLToolUtilities.getNeinfoById(newNeid, response
                        .getCmdSession().getCurOMMMOI());
            } else {
                neinfo = MMLToolUtilities.getNeinfoById(newNeid, "LOCAL_MOI");
            }
            if (neinfo != null) {
                // Session中保存所操作网元所关联的实际资源idList
                if (((ImplCmdSession) request.getCmdSession())
                        .getCurrentOids() != null) {
                    String[] oids = ((ImplCmdSession) request.getCmdSession())
                            .getCurrentOids();
                    if (oids.length == 1) {
                        neinfo.setResourceOid(oids[0]);
                    }
                }

                // Session中保存所操作网元的类型
                neinfo.setManagedElementType(request.getCmdSession()
                        .getCurNetypeId());
                response.getNewNeInfos().put(
                        String.valueOf(neinfo.getManagedElementID())
                                + addAmoName(neinfo.getOmmMoi()), neinfo);
            }
        }
    }

    /**
     * Returns "ems" for an empty or local MOI and the quoted OMM name otherwise. Any exception,
     * including a missing bean, yields "".
     */
    private String addAmoName(String moi) throws CLISException {
        try {
            if (moi == null || moi.equals("")
                    || "LOCAL_MOI".equals(moi))
                return "ems";

            BaseOmmMocBean baseOmmMoc = AmfServiceAccess.getAmfServerService()
                    .getBaseOmmMocBean(moi);
            String name = baseOmmMoc.getName();
            return "-\"" + name + "\"";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Carries one asynchronous command off the request thread. Errors cannot reach the caller, who
     * has already returned, so they are only logged.
     */
    public class SendCmdThread extends Thread {
        private Inputmml inputmml = null;
        private long unitTimeout = -1;
        private Object flag = null;

        public SendCmdThread(Inputmml inputmml, Object flag, long unitTimeout) {
            this.inputmml = inputmml;
            this.flag = flag;
            this.unitTimeout = unitTimeout;
        }

        public void run() {
            try {
                try {
                    // An interrupted wait is logged and the send still goes ahead.
                    if (flag == null) {
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                    dMsg.info("InterruptedException", e);
                }
                StringBuffer asyncmdPrt = new StringBuffer();
                asyncmdPrt.append("Session:" + inputmml.getSessionid());
                asyncmdPrt.append(" Cmd:" + inputmml.getMml());
                asyncmdPrt.append(" totalTimeout:" + inputmml.getTimeout());
                asyncmdPrt.append(" unitTimeout:" + unitTimeout);
                dMsg.info(asyncmdPrt.toString());

                sendAsyncMml(inputmml, unitTimeout);
            } catch (CLISException e) {
                dMsg.error("send asynccmd to omm exception: errorcode: "
                        + e.getErrorcode() + " message: " + e.getMessage()
                        + " errorDetailInfo: " + e.getDetailInfo(), e);
            }
        }
    }

}
