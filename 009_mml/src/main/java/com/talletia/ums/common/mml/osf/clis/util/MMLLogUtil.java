/*
 * Records the operation log of MML commands, and writes command output as CSV files under a
 * directory named by a log id or file name, which is later zipped and uploaded. insertLog builds a
 * CmdLogMessage from the request, the response and resource and role services, stores it through
 * the log server, and returns the new log id, or 0 when nothing is logged. A directory made by
 * createDir with that id is what recordSyncLog, insertAsynLogDetail and asynLogCommit write to.
 * For asynchronous commands, recordAsynLogDetail is called once per output message: it parses the
 * ack text into a wsf response, updates the shared LogStatus and appends CSV output, and calls
 * asynLogCommit when the end flag arrives. redirectAsynCmd follows the same per-message path for a
 * caller-named directory, without a LogStatus, and creates the directory itself.
 */
package com.talletia.ums.common.mml.osf.clis.util;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdGeneralInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.LogStatus;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Inputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.api.common.role.pmu.service.RolePMUServerService;
import com.talletia.ums.api.common.role.ppu.entity.OperationInfo;
import com.talletia.ums.common.mml.common.csv.ResToCSVUtil;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.authen.CmdOperationSort;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisDispatch;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisInfoService;
import com.talletia.ums.common.mml.osf.clis.impl.ImplCmdSessionManager;
import com.talletia.ums.mml.common.format.FormatTpyeGet;
import com.talletia.ums.mml.common.format.IMMLDataFormat;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.log.CmdLogMessage;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.I18n;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.Timestamp;

/**
 * Used through one shared instance from getInstance; the class keeps no per-call state in fields,
 * so each call depends only on its arguments, the services it looks up and the files under the CSV
 * directory.
 */
public class MMLLogUtil {
    /**
     * Shared logger; errors from CSV writing and resource lookups are logged here before they are
     * either rethrown as CLISException or skipped.
     */
    private static DebugPrn dMsg = new DebugPrn(MMLLogUtil.class
            .getName());
    /**
     * Labels from this bundle are used only by insertLog, for the "operation not defined" error.
     */
    private I18n i18n = I18n
            .getInstance("uca-osf-mml-clis-i18n.xml");

    /**
     * Created eagerly when the class loads.
     */
    private static  MMLLogUtil instance = new  MMLLogUtil();
    
    public static MMLLogUtil getInstance(){
    	return instance;
    }
    
    /** create the dir for the .csv files of the log */
    public void createDir(long logid) throws IOException {
        // The path is the CSV base directory followed directly by the decimal log id, e.g. logid
        // 57 gives MML_CSV_DIR + "57". recordSyncLog, insertAsynLogDetail and asynLogCommit build
        // the same string, which is how they find this directory. An existing directory is left as
        // it is, and the result of mkdirs is not checked.
        String path =  MMLUsfConst.MML_CSV_DIR
                + String.valueOf(logid);

        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
    }
    
    public void recordSyncLog(long logid , ICmdResponse response) throws Exception {
        // A log id of 0 is what insertLog returns when it records nothing, so there is no log to
        // attach CSV output to.
        if (logid == 0)
            return;
        // CSV output is made only when the command's blog value is 2 and the CSV switch is on;
        // insertLog uses the same condition to put the "|@@&&@@|(UCA.MML)" marker in front of the
        // log detail.
        if ((response.getCmdInfo().getCmdGeneralInfo().getBlog() == 2) && MMLToolUtilities.isCSVFunOpen()) {
            ICmdResponse res = response;
            //本地MOI命令，将命令响应转换为wsf响应，并将response设置为转成wsf的response
            if (!(response instanceof ImplWsfCmdResponse)) {
            	// Any response that is not already a wsf response is treated as an
            	// ImplCmdResponse. Its file name is read before convert() is called.
            	String largefileName = ((ImplCmdResponse)response).getFileName();
                res = ((ImplCmdResponse)response).convert();
                // The flags are set only when the response is backed by a file whose name ends in
                // ".txt": NOT_DEL_LARGEFILE goes on the converted response and RES_CONVERTED on
                // the original.
                if(largefileName != null && largefileName.endsWith(".txt")){
                	res.setAttribute("NOT_DEL_LARGEFILE", "NOT_DEL_LARGEFILE");
                	response.setAttribute("RES_CONVERTED", "RES_CONVERTED");
                }
            }
            // The command name comes from the original response. Any exception while walking its
            // command info falls back to the name "command". The attribute is set on res before
            // res is handed to ResToCSVUtil.
            try{
	        	String cmdName=response.getCmdInfo().getCmdGeneralInfo().getCommandName();
	        	res.setAttribute("EXEMML", cmdName);
            } catch (Exception e){
            	res.setAttribute("EXEMML", "command");
            }
            // The synchronous path makes a single generateCSVZip call. The asynchronous path
            // instead calls resToCSV for each message and zipCSV/uploadZIP once at the end.
            ResToCSVUtil resToCSVUtil = new ResToCSVUtil(res, MMLUsfConst.MML_CSV_DIR + logid);

            resToCSVUtil.generateCSVZip();
        }
    }

    /** record each asyn log detail */
    public LogStatus recordAsynLogDetail(long logid, Outputmml outputmml, LogStatus logStatus)
            throws CLISException {
        // The success flag is read before this message changes logStatus. Once any earlier message
        // has failed, later messages neither replace the failure reason nor write CSV, so the
        // reason kept is the one from the first failing message.
        boolean isLogSuccess = logStatus.isLogSuccess();
        String path = MMLUsfConst.MML_CSV_DIR + String.valueOf(logid);

        // A null ack or the literal "ack finish" carries no output, so only the end-flag check
        // below runs.
        if (outputmml.getAckmml() != null && !outputmml.getAckmml().equals("ack finish")) {
            ImplWsfCmdResponse wsfResponse = null;
            /** transform wsfResponse and judge is cmd success , start */
            // NE layer failed
            if (outputmml.getAckmml().indexOf("Unsuccessful:") != -1) {
                wsfResponse = new ImplWsfCmdResponse(-1, -1, 0, null);
                wsfResponse.setResultCode(-1);
                wsfResponse.setErrorHeadInfo(outputmml.getErrorInfo());
                wsfResponse.setErrorDetailInfo(outputmml.getErrorInfo());
            } else {
                // NE layer success
                ImplCmdResponse response = new ImplCmdResponse(0);

                // The response is rebuilt from the session registered under the output's session
                // id, together with the output's MOI and error code, before the ack text is parsed
                // into it.
                Long key = new Long(outputmml.getSessionid());
                ImplCmdSession session = (ImplCmdSession) ImplCmdSessionManager.getInstance()
                        .getSysAttribute(key);
                response.setCmdSession(session);
                response.setOmmMoi(outputmml.getMoi());
                response.setResultCode(outputmml.getErrorCode());

                try {
                    String ackMml = outputmml.getAckmml();
                    // The first three characters of the ack are dropped before parsing. A
                    // CLISException from the parser is turned into a localized LOCAL_MOI error,
                    // and its code becomes the result code.
                    ackMml = ackMml.substring(3);
                    ClisFactory.getIMMLAnalyser().parse(response, ackMml);
                } catch (CLISException e) {
                    String detailInfo = ((ImplClisInfoService.getInstance()).getErrorLocalInfo(
                            "LOCAL_MOI", e.getErrorcode(), e.getArgs()));
                    response.setResultCode(e.getErrorcode());
                    response.setErrorDetailInfo(detailInfo);
                }

                // The wsf form is taken after parsing, so parameters 2002 to 2004 of the parsed
                // output can still override its error fields below.
                wsfResponse = (ImplWsfCmdResponse) response.convert();

                // A non-zero parameter 2002 becomes the wsf result code, with 2003 as the head and
                // 2004 as the detail. For example, 2002=5 and 2003="Timeout" with no 2004 gives
                // code 5, head "Timeout" and detail null. A 2002 of 0 leaves the converted values
                // unchanged.
                IParaValue[] out2002 = response.getIParaValueByNo(2002);
                if (out2002.length > 0) {
                    if (out2002[0].getLong() != 0) {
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

                        wsfResponse.setResultCode(out2002[0].getLong());
                        wsfResponse.setErrorHeadInfo(msg);
                        wsfResponse.setErrorDetailInfo(detail);
                    }
                }
            }
            // The command counts as successful only if the final result code, after the overrides
            // above, is 0.
            boolean isCmdSuccess = wsfResponse.getResultCode() == 0;

            // Success is ANDed in, so a LogStatus that has turned false stays false for every
            // later message of the same command.
            logStatus.setLogSuccess(isLogSuccess && isCmdSuccess);

            /** transform wsfResponse and judge is cmd success , end */
            try {
                // The failure reason is recorded only while the log was still successful before
                // this message.
                if(isLogSuccess && wsfResponse.getResultCode() != 0) {
                    updateLogStatus(logid, outputmml, wsfResponse, logStatus);
                }
                // CSV output is written only when the log directory exists, normally from
                // createDir, and no earlier message failed. This message's own output is written
                // even if it failed.
                if (new File(path).exists() && isLogSuccess) {
                    insertAsynLogDetail(logid, wsfResponse);
                }
            } catch (Exception e) {
                // A CLISException keeps its own code. Any other failure, such as an IOException
                // from CSV writing, is logged and rethrown as ERROR_RECORDLOG_FAIL.
                if(e instanceof CLISException) {
                    throw (CLISException) e;
                } else {
                    dMsg.error("Fail to record log detail.", e);
                    throw new CLISException(MMLUcaConst.ERROR_RECORDLOG_FAIL);
                }
            }
        }

        // The end flag is checked independently of the ack. A final message that carries both
        // output and the end flag first writes its CSV and then commits.
        if (outputmml.getIsAsyncEnd()) {
            try {
                asynLogCommit(logid);
            } catch (Exception e) {
                dMsg.error("Fail to record log detail.", e);
                throw new CLISException(MMLUcaConst.ERROR_RECORDLOG_FAIL);
            }
        }

        // The same LogStatus object that was passed in is returned, changed in place.
        return logStatus;
    }


    /**
     * mark the log status as failed and record the failure reason
     * 
     * @param logid
     * @param outputmml
     * @param response
     * @param logStatus
     * @throws CLISException 
     */
    private void updateLogStatus(long logid, Outputmml outputmml, ICmdResponse response,
            LogStatus logStatus) throws CLISException {
        logStatus.setLogSuccess(false);

        String failureReason = "";
        // A prefix of "Unsuccessful:" takes the network element's error text. Otherwise the detail
        // info is used, falling back to the head info when the detail is null or empty. The cast
        // matches the only caller, which passes its wsf response.
        if (outputmml.getAckmml().startsWith("Unsuccessful:")) {
            failureReason = outputmml.getErrorInfo();
        } else {
            failureReason = response.getErrorDetailInfo();
            if (failureReason == null || failureReason.equals("")) {
                failureReason = ((ImplWsfCmdResponse) response).getErrorHeadInfo();
            }
        }

        // The stored reason can be null if both the detail and the head are null.
        logStatus.setFailReasion(failureReason);
    }

    public void insertAsynLogDetail(long id, ICmdResponse response)
            throws CLISException, IOException, ClassNotFoundException {

        // Unlike recordSyncLog, which calls convert(), this method converts a non-wsf response
        // with convertToWsfResponse(null). A response that is already wsf is used as it is.
        ICmdResponse res = null;
        if (!(response instanceof ImplWsfCmdResponse)) {
            res = ((ImplCmdResponse) response).convertToWsfResponse(null);
            String largefileName = ((ImplCmdResponse)response).getFileName();
            // The same large-file flags as in recordSyncLog, set only for a ".txt" backing file.
            if(largefileName != null && largefileName.endsWith(".txt")){
            	res.setAttribute("NOT_DEL_LARGEFILE", "NOT_DEL_LARGEFILE");
            	response.setAttribute("RES_CONVERTED", "RES_CONVERTED");
            }
        } else {
            res = response;
        }

        try{
        	// The command name is read from the caller's response, not from the converted one. A
        	// failed lookup falls back to "command".
        	String cmdName = response.getCmdInfo().getCmdGeneralInfo().getCommandName();
        	res.setAttribute("EXEMML", cmdName);
        } catch (Exception e){
        	res.setAttribute("EXEMML", "command");
        }
        String path = MMLUsfConst.MML_CSV_DIR + id;
        ResToCSVUtil r2cUtil = new ResToCSVUtil(res, path);

        // Only the CSV step runs here. Zipping and upload happen once, in asynLogCommit.
        r2cUtil.resToCSV();
    }

    public void asynLogCommit(long logid) throws Exception {

        String path = MMLUsfConst.MML_CSV_DIR + logid;

        File dirFile;
        // The concatenated path cannot be null, so in effect only existence is checked. Nothing
        // happens when the log directory was never created.
        if (path != null && new File(path).exists()) {
            dirFile = new File(path);

            // The zip is named after the log id and placed in the parent of the log directory,
            // e.g. logid 57 gives <parent>/57.zip next to the directory 57.
            String zipFilePath = new File(path).getParent() + File.separator + logid + ".zip";

            if (dirFile.exists()) {
                // A non-empty directory is zipped and then uploaded, in that order. When list()
                // returns null or an empty array, the directory is deleted instead.
                if (dirFile.list() != null && dirFile.list().length > 0) {
                    // No response is given because this utility is only used to zip and upload the
                    // files that already exist.
                    ResToCSVUtil r2cUtil = new ResToCSVUtil(null, path, zipFilePath);

                    r2cUtil.zipCSV();
                    r2cUtil.uploadZIP();
                } else {
                    MMLToolUtilities.deleteDirectory(path);
                }
            }
        }
    }

    /**
     * Records the operation log of a command.
     *
     * @return the log id, or 0 when no log is recorded
     * @throws CLISException
     */
    public long insertLog(ICmdRequest request, String mml, ICmdResponse response , boolean isCheck)
            throws CLISException {
        // When this attribute is a String[], each element becomes its own log entry, used in place
        // of the command text.
        Object ob = response.getAttribute("MA_OPERLOG");
        // 本地命令，灰记operationlog
        if (response.getResultCode() == -1)
            return 0;

        // 无用户（启动ssf时)不记operationlog
        if ((request.getUserId()) == -1
                && (request.getAttribute("MML_ATTRI_UPPER_USERID") == null)) {
            return 0;
        }
        // 成功，resultcpde为0；失败，resultcpde为1

        int resultcpde = 0;
        String failureReason = "";
        IParaValue[] errMsg = null;

        if (response.getResultCode() != 0) {
            resultcpde = 1;
            errMsg = response.getIParaValueByNo(2004);
            if (errMsg != null && errMsg.length > 0
                    && !errMsg[0].toString().equalsIgnoreCase("SUCCESS")) {
                failureReason = errMsg[0].toString();
            } else {
                failureReason = response.getErrorDetailInfo();
            }
            if (failureReason == null) {
                failureReason = "";
            }
            failureReason = failureReason.replace('\u00ff', '-');
        }

        String userName = "lost runer";
        String clienttype = null;
        String strMac = null;
        // For user id -1, the user name and client type come from the upper-layer attributes;
        // otherwise the request's user name is used.
        if (request.getUserId() == -1) {
            userName = (String) request.getAttribute("MML_ATTRI_UPPER_USERID");
            clienttype = (String) request.getAttribute("MML_ATTRI_UPPER_CLIENTTYPE");
        } else {
            userName = request.getUserName();
        }

        if (request.getAttribute("COMMON_CLIENT_MAC") != null) {
            strMac = (String) request.getAttribute("COMMON_CLIENT_MAC");
        }

        // An upper-layer client type is kept if it is non-empty. Otherwise type 4 maps to the
        // description for 8 when the session's SSH_TYPE is "true" (any case), or to the
        // description for 4 when it is not; every other type is logged as "GUI".
        if (clienttype == null || clienttype.equals("")) {
            int iType = ((ImplCmdWriteRequest) request).getClienttype();
            // MML会话通过SSH登录时，使用SSH MML的客户端类型
            if (iType == 4) {
                String strTpyeSSH = (String) request.getCmdSession()
                        .getAttribute("SSH_TYPE");
                if (strTpyeSSH != null && strTpyeSSH.equalsIgnoreCase("true")) {
                    clienttype = CmdInputData.getClientTypeDesc(8);
                } else {
                    clienttype = CmdInputData.getClientTypeDesc(iType);
                }
            } else {
                clienttype = "GUI";
            }
        }
        String cmdFunInfo = "";
        CmdGeneralInfo genetalCmdInfo = request.getCmdInfo().getCmdGeneralInfo();
        // Any exception while reading the command function ends the method with 0, so no log is
        // written.
        try {
            cmdFunInfo = genetalCmdInfo.getCommandFunc();
        } catch (Exception e2) {
            return 0;
        }
        String oper = null;
        // Code "4486" is used for a null or LOCAL_MOI target, and "4487" for a remote MOI. For a
        // remote MOI, the operation is looked up by the MOI's version, the session's NE type and
        // the command number, with "global.operation" and a warning when none is found.
        String commandCode = "4486";
        if (request.getOmmMoi() != null && !request.getOmmMoi().equals("LOCAL_MOI")) {
            String strVersion = OmmsInfoSvrManager.getInstance().getMoiVersion(request.getOmmMoi());
            oper = CmdOperationSort.getInstacne().getOperation(strVersion,
                    request.getCmdSession().getCurNetypeId(), request.getCmdno());
            commandCode = "4487";
            if(oper == null) {
                oper = "global.operation";
                dMsg.warn("no operation cmdcode="+request.getCmdno()+" version="+strVersion);
            }
        } else {
            oper = genetalCmdInfo.getOperationCode();
        }
        // 修改日志中的oid信息
        String logOid = null;
        String[] resourceOids = null;
        // A failure to read the session's current oids is only logged. The log oid is then the
        // first current oid plus "()", e.g. "1.2" gives "1.2()", or else the local EMS oid plus
        // "()". It stays null if that lookup also fails.
        try {
            resourceOids = ((ImplCmdSession) request.getCmdSession()).getCurrentOids();
        } catch (Exception e) {
            dMsg.error("Fail to get log oid.", e);
        }
        ResourcePPUServerService resourcePPUServerService = (ResourcePPUServerService) MMLSupportToolService
                .getService(ResourcePPUServerService.ROLE);

        if (resourceOids == null || resourceOids.length == 0 || resourceOids[0] == null) {
            try {
                logOid = resourcePPUServerService.getLocalEms().getOid() + "()";
            } catch (ResourceException e) {
                dMsg.error("resource RemoteException", e);
            }
        } else {
            logOid = resourceOids[0] + "()";
        }


        RolePMUServerService rolePMUServerService = (RolePMUServerService) ServiceAccess
                .lookup(RolePMUServerService.ROLE);
        OperationInfo opInfo = null;
        // A RemoteException is only logged and leaves opInfo null. An ErrorCodeException aborts
        // logging with code 19533.
        try {
            opInfo = rolePMUServerService.getOperationInfoMML(oper);
        } catch (RemoteException e) {
            dMsg.error("RolePMUServerService RemoteException", e);
        } catch (ErrorCodeException e) {
            throw new CLISException(19533L, e);
        }

        // A missing operation is tolerated only when the converted MOI version is a key of
        // ImplClisDispatch.authenProper; otherwise the unknown operation name is reported in the
        // error.
        if (opInfo == null) {

            String version = OmmsInfoSvrManager.getInstance().getMoiVersion(request.getOmmMoi());
            if (!ImplClisDispatch.authenProper.containsKey(MMLToolUtilities.convert(version))) {
                throw new CLISException(i18n.getLabelValue("Operation_not_defined"), i18n
                        .getLabelValue("Operation_not_defined1")
                        + oper);
            }
        }


        // Without operation info, the entry gets level 4 and uses the operation name itself as the
        // operation id.
        int iLevel = 4;
        String operationId = oper;
        if (opInfo != null) {
            iLevel = opInfo.getLevel();
            operationId = opInfo.getOperationId();
        }

        long logid = 0;
        // One log entry is inserted per element, and logid keeps the id of the last insert.
        // Element i looks up the resource IP of the i-th current oid.
        if (ob != null && ob instanceof String[]) {
            String[] vs = (String[]) ob;
            for (int i = 0; i < vs.length; i++) {
                CmdLogMessage logMessage = new CmdLogMessage(-1,
                        userName, // 登录名，
                        commandCode, // 命令码，
                        cmdFunInfo, // 命令名称（功能分类），
                        operationId, // 操作码，
                        vs[i], // 命令内容，
                        resultcpde, // 命令执行结果，
                        failureReason, // 错误原因，
                        request.getRemoteAddress(), // 登录IP，
                        clienttype, // 客户端类型，
                        logOid, // OID,
                        (Timestamp) request.getAttribute("MML_EXEC_START_TIME"), // 命令提交日期，
                        (Timestamp) request.getAttribute("MML_EXEC_START_TIME"), // 命令开始执行时间，
                        new Timestamp(System.currentTimeMillis()), // 命令执行结束时间，
                        0, // 用户ID。
                        iLevel, 1, null);

                logMessage.setMac(strMac);
                logMessage.setOperationType(genetalCmdInfo.getOperationMode());

                try {
                    if ( (resourceOids != null) && (resourceOids.length != 0)) {
                        NodeData nodeData = resourcePPUServerService.queryNodeDatas(resourceOids[i],
                                null);
                        if (nodeData != null) {
                            logMessage.setOperatResourceIP(nodeData.getIpAddress());
                        }
                    }
                } catch (ResourceException e) {
                    // A ResourceException from the node lookup aborts logging as a CLISException
                    // carrying the resource's texts.
                    throw new CLISException(e.getDetailText(), e.getDisplayText());
                }


                logid = MMLLoadToolService.getLogServerService().insertCmdLog(logMessage);
            }
        } else {

            // A blog of 0 means the command is not logged. A CLISException while reading the
            // command info leaves it at 0, so that also returns 0. A null command info falls back
            // to the system command info.
            byte log = 0;
            String logHead = null;
            try {
                CmdGeneralInfo cmdGeneralInfo = null;
                if (request.getCmdInfo() == null) {
                    cmdGeneralInfo = ClisFactory.getSysCmdInfo().getCmdGeneralInfo();
                } else {
                    cmdGeneralInfo = request.getCmdInfo().getCmdGeneralInfo();
                }

                log = cmdGeneralInfo.getBlog();
                logHead = cmdGeneralInfo.getLogHead();
            } catch (CLISException e1) {
            }
            if (log == 0) {
                return 0;
            }

            StringBuffer logBuffer = new StringBuffer();
            //显示命令在日志中的内容
            String dealMml = null;
            // The raw MML is logged when blog is 1 or the CSV switch is on. Otherwise the text is
            // produced from the response by the "CLISFORMAT.OPERLOG" format, and a formatting
            // error yields a fixed placeholder.
            if ((log == 1) || MMLToolUtilities.isCSVFunOpen()) {
                dealMml = mml;
            } else {
                try {
                    //MA产生显示命令的日志内容
                    IMMLDataFormat dataFormat = (IMMLDataFormat) FormatTpyeGet.getInstance().getType(
                            "clisformat.operlog".toUpperCase());
                    dealMml = dataFormat.convertOutputMML(response);
                } catch (CLISException e) {
                    dealMml = "Create AckMML Error";
                }
            }

            // getLog adjusts the command head, and then a String-valued LOG attribute, if present,
            // is appended.
            logBuffer.append(getLog(logHead, dealMml));
            Object oblog = request.getAttribute("LOG");
            if ((oblog != null) && (oblog instanceof String)) {
                logBuffer.append(oblog);
            }

            String logDetail = "";

            // The marker prefix uses the same blog-2-and-CSV condition under which recordSyncLog
            // writes CSV files.
            if (log == 2 && MMLToolUtilities.isCSVFunOpen()) {
                logDetail = "|@@&&@@|(UCA.MML)" + logBuffer.toString();
            } else {
                logDetail = logBuffer.toString();
            }

            String tempip = request.getRemoteAddress();

            // In this branch the session's SESSION_CLIENT_IP, when set, replaces the request's
            // remote address. The String[] branch always uses the remote address.
            String sessionIp = (String) request.getCmdSession().getAttribute(
                    "SESSION_CLIENT_IP");
            if (sessionIp != null) {
                tempip = sessionIp;
            }
            CmdLogMessage logMessage = new CmdLogMessage(-1, userName, // 登录名，
                    commandCode, // 命令码，
                    cmdFunInfo, // 命令名称（功能分类），
                    operationId, // 操作码，
                    logDetail, // 命令内容，
                    resultcpde, // 命令执行结果，
                    failureReason, // 错误原因，
                    tempip, // 登录IP，
                    clienttype, // 客户端类型，
                    logOid, // OID,
                    (Timestamp) request.getAttribute("MML_EXEC_START_TIME"), // 命令提交日期，
                    (Timestamp) request.getAttribute("MML_EXEC_START_TIME"), // 命令开始执行时间，
                    new Timestamp(System.currentTimeMillis()), // 命令执行结束时间，
                    0, // 用户ID。
                    iLevel, // int logLevel 日志级别
                    1, // int Category 日志类别
                    null); // EMSResCollisionDetail

            // 设置mac
            logMessage.setMac(strMac);
            logMessage.setOperationType(genetalCmdInfo.getOperationMode());

            try {
                // The operated resource IP comes from the first current oid, or from the local EMS
                // node when there are none. A ResourceException in the local EMS lookup is only
                // logged, while one for a current oid aborts logging.
                if ( (resourceOids != null) && (resourceOids.length != 0)) {
                    NodeData nodeData = resourcePPUServerService.queryNodeDatas(resourceOids[0],
                            null);
                    if (nodeData != null) {
                        logMessage.setOperatResourceIP(nodeData.getIpAddress());
                    }
                } else {
                    try {
                        String oid = resourcePPUServerService.getLocalEms().getOid();
                        NodeData nodeData = resourcePPUServerService.queryNodeDatas(oid,
                                null);
                        if (nodeData != null) {
                            logMessage.setOperatResourceIP(nodeData.getIpAddress());
                        }
                    } catch (ResourceException e) {
                        dMsg.error("resource RemoteException", e);
                    }                    
                }
            } catch (ResourceException e) {
                throw new CLISException(e.getDetailText(), e.getDisplayText());
            }

            logid = MMLLoadToolService.getLogServerService().insertCmdLog(logMessage);
        }      
        
        // When the response carries OMM_TOPO_ID, an Inputmml holding the new log id, session,
        // original input and MOI is sent to MML_UPDATE_LOG_MAILBOX, marked with the command
        // number. A null EMB service skips sending, and an EMBException is only logged as a
        // warning.
        if(response.getAttribute("OMM_TOPO_ID") != null){
            Inputmml inputmml = new Inputmml();
            inputmml.setSessionid(request.getSessionId());
            inputmml.setMml((String)request.getAttribute("MML_ORI_CMD_INPUT"));
            inputmml.setNetypeid(request.getCmdSession().getCurNetypeId());
            inputmml.setLogId(logid);
            inputmml.setMoi(request.getOmmMoi());
            inputmml.setOmmTopoId((String)response.getAttribute("OMM_TOPO_ID"));
            try{
                EMBService service =MMLLoadToolService.getEMBService();
                
                if(service != null) {
                    EMessage eMessage = null;
                    
                    eMessage = service.newEMessage(MMLConst.EMB_MML_IAPP);
                    eMessage.setMarker(String.valueOf(request.getCmdInfo().getCmdGeneralInfo().getCmdno()));
                    eMessage.addMessageObject(inputmml);

                    service.sendNotification("MML_UPDATE_LOG_MAILBOX",eMessage);
                }
            } catch (EMBException ee) {
                dMsg.warn(ee.getMessage(),ee);
            } 
        }                      
        return logid;
    }

    /**
     * Replaces the command name before ':' with the log head, or strips a
     * trailing ':' and the character after it when there is no log head.
     *
     * @param logHead
     * @param mml
     * @return
     */
    private String getLog(String logHead, String mml) {
        if (logHead != null && logHead.length() > 0) {
            // With a log head, the text before the first ':' is replaced, e.g. head "LST X" and
            // "DSP A:B=1;" give "LST X:B=1;". Text with no ':', or with ':' at index 0, is left
            // unchanged.
            int i = mml.indexOf(':');
            if (i > 0) {
                mml = logHead + mml.substring(i);
            }
        } else {
            // Without a log head, a ':' that is the second-to-last character is cut off together
            // with the character after it, e.g. "DSP A:;" (length 7, ':' at 5) gives "DSP A".
            int i = mml.indexOf(':');
            if (i + 2 == mml.length()) {
                mml = mml.substring(0, i);
            }
        }
        return mml;
    }


    /**
     * write the output of an asynchronous command to csv files and upload
     * them as a zip file when the command ends
     * @param fileName
     * @param outputmml
     * @throws CLISException
     */
    public void redirectAsynCmd(String fileName, Outputmml outputmml) throws CLISException{
        // The directory is named by the caller's file name rather than by a log id, and it is
        // created below when the first output arrives, so createDir is not needed first.
        String path =  MMLUsfConst.MML_CSV_DIR + fileName;
        File file = new File(path);

        // "command" stays the name unless a successful ack is parsed, in which case the parsed
        // command name replaces it.
        String cmdName = "command";
        // ack is not end, convert to response and write it to csv
        if (outputmml.getAckmml() != null && !outputmml.getAckmml().equals("ack finish")) {
            ImplWsfCmdResponse wsfResponse = null;
            /** transform wsfResponse and judge is cmd success , start */
            // NE layer failed
            if (outputmml.getAckmml().indexOf("Unsuccessful:") != -1) {
                wsfResponse = new ImplWsfCmdResponse(-1, -1, 0, null);
                wsfResponse.setResultCode(-1);
                wsfResponse.setErrorHeadInfo(outputmml.getErrorInfo());
                wsfResponse.setErrorDetailInfo(outputmml.getErrorInfo());
            } else {
                // NE layer success
                ImplCmdResponse response = new ImplCmdResponse(0);

                Long key = new Long(outputmml.getSessionid());
                ImplCmdSession session = (ImplCmdSession) ImplCmdSessionManager.getInstance()
                        .getSysAttribute(key);
                response.setCmdSession(session);
                response.setOmmMoi(outputmml.getMoi());
                response.setResultCode(outputmml.getErrorCode());

                try {
                    String ackMml = outputmml.getAckmml();
                    ackMml = ackMml.substring(3);
                    ClisFactory.getIMMLAnalyser().parse(response, ackMml);
                } catch (CLISException e) {
                    String detailInfo = ((ImplClisInfoService.getInstance()).getErrorLocalInfo(
                            "LOCAL_MOI", e.getErrorcode(), e.getArgs()));
                    response.setResultCode(e.getErrorcode());
                    response.setErrorDetailInfo(detailInfo);
                }

                // The name is taken from the parsed response before conversion and is set as
                // EXEMML just before the CSV write.
                cmdName = response.getCmdInfo().getCmdGeneralInfo().getCommandName();
                wsfResponse = (ImplWsfCmdResponse) response.convert();

                IParaValue[] out2002 = response.getIParaValueByNo(2002);
                if (out2002.length > 0) {
                    if (out2002[0].getLong() != 0) {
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

                        wsfResponse.setResultCode(out2002[0].getLong());
                        wsfResponse.setErrorHeadInfo(msg);
                        wsfResponse.setErrorDetailInfo(detail);
                    }
                }
            }
            /** transform wsfResponse and judge is cmd success , end */
            try {
                // The directory is created on demand, so the first message with output makes it.
                if(!file.exists()) {
                    file.mkdirs();
                }
                wsfResponse.setAttribute("EXEMML", cmdName);
                ResToCSVUtil r2cUtil = new ResToCSVUtil(wsfResponse, path);

                r2cUtil.resToCSV();

            } catch (Exception e) {
                // A CLISException keeps its code, while other failures are logged and rethrown as
                // ERROR_RECORDLOG_FAIL.
                if(e instanceof CLISException) {
                    throw (CLISException) e;
                } else {
                    dMsg.error("Fail to redirectAsynCmd.", e);
                    throw new CLISException(MMLUcaConst.ERROR_RECORDLOG_FAIL);
                }
            }
        }
        // when ack is finish, upload the zip file
        if (outputmml.getIsAsyncEnd()) {
            try {
                /** convert csv to zip file and upload it */
                File dirFile;
                // If no message ever wrote output, the directory does not exist and the end step
                // does nothing.
                if (path != null && file.exists()) {
                    dirFile = new File(path);

                    // The zip is named after the file name and placed next to the directory. A
                    // directory whose list() is null or empty is deleted instead of zipped.
                    String zipFilePath = new File(path).getParent() + File.separator + fileName
                            + ".zip";

                    if (dirFile.exists()) {
                        if (dirFile.list() != null && dirFile.list().length > 0) {
                            ResToCSVUtil r2cUtil = new ResToCSVUtil(null, path, zipFilePath);

                            r2cUtil.zipCSV();

                            r2cUtil.uploadZIP();
                        } else {
                            MMLToolUtilities.deleteDirectory(path);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while zipping, uploading or deleting is logged and reported as
                // ERROR_RECORDLOG_FAIL.
                dMsg.error("Fail to redirectAsynCmd when end.", e);
                throw new CLISException(MMLUcaConst.ERROR_RECORDLOG_FAIL);
            }
        }
    }
}
