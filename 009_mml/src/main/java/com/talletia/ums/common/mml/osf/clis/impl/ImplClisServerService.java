/*
 * Converts MML commands between the transport forms (Inputmml, Outputmml) and the internal command
 * request and response objects, and delivers asynchronous command results to clients over JMS.
 * Outbound, a request becomes an Inputmml and a response becomes an Outputmml. Inbound, an
 * Inputmml is parsed into a request, and an Outputmml is parsed back into a response.
 * receieAsyncmdResult finds the session by id, parses the ack MML, and updates the session's last
 * interface entity. It then publishes a CmdOutputData on a topic named from the session id and
 * command number. The service is a lazily created singleton, and its static MAC map is shared by
 * every caller.
 */
package com.talletia.ums.common.mml.osf.clis.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.InterfaceEntity;
import com.talletia.ums.api.common.mml.ppu.entity.common.LogStatus;
import com.talletia.ums.api.common.mml.ppu.entity.common.TSForwardPath;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Inputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.user.ppu.entity.UserInfo;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.authen.CmdOperationSort;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.common.mml.osf.clis.util.MMLLogUtil;
import com.talletia.ums.mml.common.impl.AbstractCmdDataOperate;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.impl.SpecParaValue;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.mml.common.util.TimezoneTool;
import com.talletia.ums.uep.api.ExtensionAccess;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EStringArray;
import com.talletia.ums.uep.api.psl.jmswrapper.Sender;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.MPPrn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;

/**
 * Singleton service. Every public entry point goes through the instance returned by getInstance;
 * the private constructor prevents any other construction.
 */
public class ImplClisServerService extends AbstractClisServerService {

    // 成员变量定义区段----------------------------------------------------------------------------
    private static ImplClisServerService instance = null;
    private static DebugPrn dMsg = new DebugPrn(ImplClisServerService.class
            .getName());
    private static MPPrn mPrn = new MPPrn(ImplClisServerService.class.getName());
    /**
     * Key in the interface entity's parameter values under which the entity's original label is
     * kept. Each asynchronous result can then rebuild the label from that base instead of from an
     * already suffixed one.
     */
    final static String oldPathName = "$oldpath";
    /**
     * Static and synchronized, so one map is shared by all threads and callers. Keys are the
     * decimal string of the numeric id; for example, id 42 is stored under "42".
     */
    private static Map<String,String> macHashMap = Collections.synchronizedMap(new HashMap<String,String>());;

    // 构造方法区段--------------------------------------------------------------------------------
    private ImplClisServerService() {

    }

    /**
     * Forces ImplClisDispatch to initialise before this service is first built. The class lock
     * means concurrent first calls create only one instance.
     */
    public synchronized static ImplClisServerService getInstance() {
        if (instance == null) {
            ImplClisDispatch.getInstance();
            instance = new ImplClisServerService();
        }
        return instance;
    }

    /**
     * Makes a first lookup with net type -1, which ignores the caller's netypeid. Only when that
     * throws does it fall back. "CHECK VERSION" (matched case-insensitively) uses the two-argument
     * lookup with 211, and every other command retries with the caller's netypeid. An exception
     * thrown by the fallback reaches the caller.
     */
    public CmdInfo getCmdInfo(String moi, long netypeid, String cmdName)
            throws CLISException {
        try{
           return OmmsInfoSvrManager.getInstance().getCmdInfo(moi, -1, Long.MIN_VALUE,
                    cmdName, true);
        }catch(CLISException e){
            if(cmdName != null && cmdName.equalsIgnoreCase("CHECK VERSION")){
                return OmmsInfoSvrManager.getInstance().getCmdInfo(moi, 211);
            }
            return OmmsInfoSvrManager.getInstance().getCmdInfo(moi, netypeid, Long.MIN_VALUE,
                    cmdName, true);
        }
        
    }

    /**
     * Builds a write request from an Inputmml. It resolves the user id, chooses a session or
     * no-session request, copies the attributes, and then parses the MML text into the request.
     */
    public ICmdRequest inputMML2Request(Inputmml inputmml, EMessage message) {
        // Remains -1 when the username is null, the user lookup throws, or the lookup returns
        // null.
        int userid = -1;
        if (inputmml.getUsername() != null) {
            try {
                UserInfo[] userinfo = MMLLoadToolService.getUserPMUServerService().getUser(
                        new String[] { inputmml.getUsername() });
                if (userinfo != null) {
                    userid = userinfo[0].getID();
                }
            } catch (Exception ex) {
                dMsg.warn("inputMML2Request UserPMUServerService exception");
            }
        }
        ImplCmdWriteRequest irequst = null;
        String ip = null;
        // When no client IP is supplied, the loopback address is used as the remote address.
        if (inputmml.getIpAddress() == null) {
            ip = "127.0.0.1";
        } else {
            ip = inputmml.getIpAddress();
        }

        try {
            // A session id of -1 marks a request without a session. In that case the net type id
            // must be set explicitly, because no session is there to supply it.
            if (inputmml.getSessionid() != -1) {
                irequst = new ImplCmdWriteRequest(userid, ip, 0L,
                        inputmml.getSessionid(), 0);
            }
            else {
                irequst = new ImplCmdWriteRequest(false);
                irequst.setNeTypeId(inputmml.getNetypeid());
                irequst.setUserId(userid);
                irequst.setRemoteAddress(ip);
            }
            irequst.setUserName(inputmml.getUsername());
            irequst.setBuildOmmPara(inputmml.getOmmPrivatePara());
        } catch (CLISException ex) {
            // Construction problems are only logged, and the method carries on to set attributes
            // on whatever request object was built.
            dMsg.warn("CLISException", ex);
        }
        irequst.setAttribute("MML_ATTRI_UPPER_USERID", inputmml.getUsername());
        irequst.setClienttype((inputmml.getClientType()));
        irequst.setAttribute("MML_ATTRI_UPPER_CLIENTTYPE", inputmml.getReserve());
        irequst.setAttribute("maVmscidx", inputmml.getAreaids());

        irequst.setOmmMoi(inputmml.getMoi());
        try {
            // With a session, the MML is parsed against the session's state, and then default
            // values are filled in and checked for the session's current net type. Without a
            // session, parsing uses the MOI and the request's net type id instead.
            if (inputmml.getSessionid() != -1) {
                dMsg.debug("inputMML2Request  hasSession mml="+inputmml.getMml());
                ClisFactory.getIMMLAnalyser().parse(irequst,
                        inputmml.getMml());
                DefaultValueDispatch.getInstance().setDefalutValueAndCheck(
                        irequst.getCmdInfo().getAllCmdInputParaInfo(),
                        irequst,
                        irequst,
                        true,
                        irequst.getCmdSession().getCurNetypeId(),
                        irequst.getCmdInfo().getCmdGeneralInfo()
                                .isDisplaybyne());
            } else {
                dMsg.debug("inputMML2Request  parseNoSession  mml="+inputmml.getMml());
                ClisFactory.getIMMLAnalyser()
                        .parseNoSession(inputmml.getMoi(), irequst.getNeTypeId(), irequst,
                                inputmml.getMml());
            }
            // The timezone from the Inputmml is applied only after a successful parse, because a
            // parse exception skips this step.
            TimezoneTool.setTimezone(inputmml, irequst);
        } catch (CLISException ex) {
            // A parse failure is logged but not rethrown, so the caller still receives the request
            // with the fields set before the failure.
            dMsg.warn("parse inputmml is wrong!", ex);
        }
        irequst.setOmmMoi(inputmml.getMoi());// 重复实现
        return irequst;
    }

    /**
     * Builds an Outputmml from a response. It returns null if a CLISException escapes the outer
     * try block.
     */
    public Outputmml Response2OutputMML(ICmdResponse response) {
        try {
            Outputmml outputmml = new Outputmml();
            
            boolean isLargeData = false;
            if (response instanceof AbstractCmdDataOperate) {
                isLargeData = ((AbstractCmdDataOperate) response).isLargeData();
            }
            
            // For large data the ack MML is left empty. The client gets the download file name and
            // an index string instead, which holds one "key:value&" entry per map entry in map
            // iteration order. For example, the map {a=1, b=2} can give "a:1&b:2&".
            if (isLargeData) {
                ImplCmdResponse imRes = (ImplCmdResponse) response;
                ImplWsfCmdResponse wsRes = (ImplWsfCmdResponse) imRes.convert();
                outputmml.setIsLargeData(isLargeData);
                outputmml.setAckmml("");
                String downloadFileName = (String) wsRes
                        .getAttribute("downloadFileName");
                outputmml.setLargeDataFileName(downloadFileName);
                Map tempMap = (Map) wsRes.getAttribute("dataIndexMap");
                Iterator it = tempMap.keySet().iterator();
                String indexString = "";
                while (it.hasNext()) {
                    String key = (String) it.next();
                    String tempstring = key + ":" + tempMap.get(key) + "&";
                    indexString += tempstring;
                }
                outputmml.setLargeDataIndexString(indexString);
            } else {
                outputmml.setAckmml(response.getAckMML());
            }
            // The session fields sit in their own try block. If reading them fails, the MOI,
            // command number, error and progress fields below are still filled in.
            try {
                outputmml.setSessionid(response.getCmdSession().getSessionId());
                outputmml.setNetypeid(response.getCmdSession().getCurNetypeId());
                outputmml.setModetypeid(response.getCmdSession().getCurModeTypeID());
                outputmml.setPath(((ImplCmdSession)response.getCmdSession()).getCurPath());
                outputmml.setNeid(((ImplCmdSession)response.getCmdSession()).getCurNeid());
                outputmml.setOmmPrivatePara(response.getBuildOmmPara());
            }
            catch (CLISException ex) {
                dMsg.warn("Response2OutputMML CLISException"); 
            }

            //时区
            TimezoneTool.setTimezone(response, outputmml);
            outputmml.setMoi(response.getOmmMoi());
            outputmml.setCmdno(response.getCmdno());
            outputmml.setErrorCode(response.getResultCode());
            outputmml.setErrorInfo(response.getErrorDetailInfo());
            // The danger-command key is the response's hashCode.
            outputmml.setDangerCmdKey(response.hashCode());
            outputmml.setProgress(response.getProgress());
            // Collects the numbers of output parameters that the response marks as invisible.
            // receieAsyncmdResult reads this list to hide the same parameters again. When every
            // parameter is visible, setInvisiblePara is never called.
            if(response instanceof ImplCmdResponse&&response.getCmdInfo()!=null){
                IParaDef[] paradef = response.getCmdInfo().getAllCmdOutputParaInfo();
                ArrayList list=new ArrayList();
                if(paradef!=null&&paradef.length!=0){
                    for(int i=0;i<paradef.length;i++){
                        //如果该参数不可见，将参数编号放到outputmml不可见参数列表中
                        if(!response.isParaVisible(paradef[i].getNo())){
                            list.add(new Integer(paradef[i].getNo()));
                        }
                    }
                    if(list.size()!=0){
                        int[] num=new int[list.size()];
                        for(int i=0;i<list.size();i++){
                            num[i]=((Integer)list.get(i)).intValue();
                        }
                        outputmml.setInvisiblePara(num);
                    }
                }
            }
            
            return outputmml;
        } catch (CLISException ex) {
            dMsg.warn("CLISException", ex);
        }
        return null;
    }

    /**
     * Builds an Inputmml from a request. It returns null if a CLISException escapes.
     */
    public Inputmml request2Inputmml(ICmdRequest request) {
        try {
            Inputmml inputmml = new Inputmml();
            Serializable strVmscId = request.getAttribute("maVmscidx");
            if (strVmscId != null) {
                inputmml.setAreaids(strVmscId.toString());
            }

            inputmml.setMml(request.getMML());
            if (request instanceof ImplCmdWriteRequest) {
                if (((ImplCmdWriteRequest) request).isHassession()) {
                    dMsg.debug("request2Inputmml hasSession sessionid="+inputmml.getSessionid());
                    // A session id of 0, or one the session manager no longer holds, is sent as a
                    // request without a session. The session id is set to -1 and the net type id
                    // to Long.MAX_VALUE.
                    if (request.getSessionId() == 0||ImplCmdSessionManager.getInstance().getSysAttribute(new Long(request.getSessionId()))==null) {
                        inputmml.setNetypeid(Long.MAX_VALUE);
                        inputmml.setSessionid(-1);
                    } else {
                    inputmml.setNetypeid(request.getCmdSession().getCurNetypeId());
                    inputmml.setSessionid(request.getCmdSession()
                            .getSessionId());
                    }
                } else {
                    // A request created without a session carries its own net type id, so that id
                    // is copied instead of one from a session.
                    dMsg.debug("request2Inputmml noSession");
                    inputmml
                            .setNetypeid(((ImplCmdWriteRequest) request).getNeTypeId());
                    inputmml.setSessionid(-1);
                }
            }
            inputmml.setUsername(request.getUserName());
            // The operation code depends on the MOI's version, the session's current net type and
            // the command number, so the command's meaning can vary by version and net type.
            String version = OmmsInfoSvrManager.getInstance().getMoiVersion(request.getOmmMoi());
            String strOperation = CmdOperationSort.getInstacne().getOperation(version,request.getCmdSession().getCurNetypeId(),request.getCmdInfo().getCmdGeneralInfo().getCmdno());
            inputmml.setOperationCode(strOperation);
            inputmml.setMoi(request.getOmmMoi());
            inputmml.setCommandCode(request.getCmdno());
            inputmml.setOmmPrivatePara(request.getBuildOmmPara());

            return inputmml;
        } catch (CLISException ex) {
            dMsg.warn("CLISException", ex);
        }
        return null;
    }

    /**
     * Fills an existing response from an Outputmml. Parse errors are logged, and the response is
     * returned regardless.
     */
    public ICmdResponse BuildResponse(ICmdResponse response, Outputmml outputmml) {

        // Start and end markers, logged with the ack MML text, bracket the parse so its duration
        // shows in the performance log.
        mPrn.mpInfo("uca.mml.send.before.parse", "67", 2, "send "+outputmml.getAckmml()+" BuildResponse start ");
        long netypeid = outputmml.getNetypeid();
        long modetypeid = outputmml.getModetypeid();
        response.setOmmMoi(outputmml.getMoi());
        try {
            //设置进度信息
            response.setProgress(outputmml.getProgress());
            response.setBuildOmmPara(outputmml.getOmmPrivatePara());
            //时区属性
            TimezoneTool.setTimezone(outputmml, response);
            //解析回显
            if (outputmml.getAckmml().length() >= 3) {
                ClisFactory.getIMMLAnalyser().parse(response, netypeid, modetypeid,
                        (outputmml.getAckmml()).substring(3), false, false,
                        false);
            }
                // 如果返回结果有大数据，则处理outputmml中的内容，传回客户端
            MMLToolUtilities.v4LargeDataDealAll(outputmml, response);
        } catch (CLISException ex) {
            dMsg.warn("CLISException", ex);
        }
        response.setOmmMoi(outputmml.getMoi());// 重复实现
        mPrn.mpInfo("uca.mml.send.before.parse", "67", 2, "send "+outputmml.getAckmml()+" BuildResponse end ");
        return response;
    }

    /**
     * 接受异步命令结果<br>
     * 
     * @param outputmml
     *            Outputmml 全局异步命令结果
     */
    public void receieAsyncmdResult(Outputmml outputmml) throws CLISException {
        // Handles one pushed asynchronous result. The session is found by the Outputmml's session
        // id, and a new response is bound to that session.
        ImplCmdResponse response = new ImplCmdResponse(0);
        Long key = new Long(outputmml.getSessionid());
        ImplCmdSession session = (ImplCmdSession) ImplCmdSessionManager
                .getInstance().getSysAttribute(key);
        // 找到session 组ImplCmdResponse
        response.setCmdSession(session);
        response.setOmmMoi(outputmml.getMoi());
        response.setResultCode(outputmml.getErrorCode());
        // 解析回显
        if (!outputmml.getIsAsyncEnd()) {
            response.setSequence(outputmml.getSequence());
            StringBuffer sb=new StringBuffer();
            sb.append("Ack MML:");
            sb.append(outputmml.getAckmml());
            sb.append(",Netype:");
            sb.append(outputmml.getNetypeid());
            sb.append(",Modetype:");
            sb.append(outputmml.getModetypeid());
            sb.append(",SESSIONID:");
            sb.append(outputmml.getSessionid());
            sb.append(",MOI:");
            sb.append(outputmml.getMoi());
            sb.append(",Progress:");
            sb.append(outputmml.getProgress());
            sb.append(",isLargeData:");
            sb.append(outputmml.getIsLargeData());
            sb.append(",largeFileName:");
            sb.append(outputmml.getLargeDataFileName());
            dMsg.info(sb.toString());
            
            StringBuffer s = new StringBuffer();
            String printMML = outputmml.getAckmml();
            // For logging only, the ack MML is cut at its first colon, so "LST X:A=1" is logged as
            // "LST X".
            if(printMML != null
            		&& !printMML.equals("")
            		&& printMML.indexOf(":") != -1) {
            	printMML = printMML.substring(0, printMML.indexOf(":"));
            }
            s.append("Send return ["+printMML+"]").append("-");
            s.append("["+outputmml.getSessionid()+"]").append("-");
            s.append("["+outputmml.getTimezoneOffset()+"]").append("-");
            s.append("["+outputmml.getDstOffset()+"]").append("-");
            s.append("["+outputmml.getTimezoneID()+"]");
            dMsg.info(s.toString());
            
            try {
                response.setBuildOmmPara(outputmml.getOmmPrivatePara());
                //时区
                TimezoneTool.setTimezone(outputmml, response);
                String ackmml = outputmml.getAckmml();
                // As in BuildResponse, the first three characters are removed before the text is
                // parsed into the response.
                ackmml=ackmml.substring(3);
                ClisFactory.getIMMLAnalyser().parse(response, ackmml);
                //如果返回结果有大数据，则处理outputmml中的内容，传回客户端
                if (outputmml.getIsLargeData()
                        && (response instanceof ImplCmdResponse)) {
                    String largeDataFileName = outputmml.getLargeDataFileName();
                    // The large-data payload is processed only when the file name contains an '@'.
                    if (largeDataFileName != null
                            && largeDataFileName.contains("@")) {
                        MMLToolUtilities.v4LargeDataDealAll(outputmml, response);
                    }
                }
                // entify 设置networktypeid
                InterfaceEntity entify = session.getLastInterfaceEntity();
                entify.setType(outputmml.getNetypeid());
                entify.setModeTypeid(outputmml.getModetypeid());
                // 模式类型为0时使用默认值
                if(outputmml.getModetypeid()==0){
                    entify.setModeTypeid(Long.MIN_VALUE);
                }
                String path = outputmml.getPath();
                // The first result saves the entity's label under $oldpath. Every later result
                // builds the label as that saved base plus "/" and the path. For example, base "A"
                // with path "x" gives "A/x", and a later path "y" gives "A/y", not "A/x/y". An
                // empty path restores "A".
                IParaValue[] vs=entify.getValue(oldPathName);
                if(vs==null){
                    entify.set(oldPathName, new IParaValue[]{new SpecParaValue(entify.getLabel())});
                }
                if(path!=null&&path.length()>0){
                    entify.setLabel(entify.getValue(oldPathName)[0].toString()+"/"+path);
                }else{
                    entify.setLabel(entify.getValue(oldPathName)[0].toString());
                }
                
                // Commits the changed net type, mode type and label on the session's interface
                // entity.
                session.modifyInterfaceEntity();
            } catch (CLISException ex) {
                // A parse failure becomes the response's result code and a localized message
                // looked up for "LOCAL_MOI". The result is still published to the client below.
                dMsg.error("receieAsyncmdResult exception when parse", ex);
                String msg = ImplClisInfoService.getInstance()
                        .getErrorLocalInfo("LOCAL_MOI", ex.getErrorcode(),
                                ex.getArgs());
                response.setResultCode(ex.getErrorcode());
                response.setErrorDetailInfo(msg);
            }

            // 根据接口的隐藏参数信息重新设置可见性
            if(outputmml.getInvisiblePara()!=null&&outputmml.getInvisiblePara().length>0){
                int[] paraNo=outputmml.getInvisiblePara();
                for(int i=0;i<paraNo.length;i++){
                    response.setParaVisible(paraNo[i],false);
                }
            }
            ImplWsfCmdResponse wsresponse = (ImplWsfCmdResponse) response.convert();
            
            //设置错误信息
            IParaValue errorcode[] = response.getIParaValueByNo(2002);
            // errorcode可能为null
            if (errorcode!=null&&errorcode.length>0&&errorcode[0].getLong() != 0) {
                String errormsg = "";
                String errormsg2 = null;
                IParaValue msgtmp[] = response.getIParaValueByNo(2003);
                IParaValue msg2tmp[] = response.getIParaValueByNo(2004);
                if (msgtmp!=null&&msgtmp.length > 0) {
                    errormsg = msgtmp[0].toString();
                }
                if (msg2tmp!=null&&msg2tmp.length > 0) {
                    errormsg2 = msg2tmp[0].toString();
                }
                wsresponse.setResultCode(errorcode[0].getLong());
                wsresponse.setErrorHeadInfo(errormsg);
                wsresponse.setErrorDetailInfo(errormsg2);
                dMsg.info("receieAsyncmdResult CLISException msg= " + errormsg
                        + " detail= " + errormsg2 + " errorcode "
                        + wsresponse.getResultCode());
            }
            wsresponse.setProgress(outputmml.getProgress());
            // Packs the converted response with the session's current state, so the client can
            // update its view along with the result.
            CmdOutputData output = new CmdOutputData(wsresponse, session
                    .getSessionId(), response.getRandomkey(), session
                    .getCurPath(), session.getCurServerId(), session
                    .getCurNetypeId(), session.getCurModeTypeID(), session
                    .getCurNetypeIds(),session.getCurOMMMOI());
            output.setOpenBroadcast(session.isOpenBroadcast());
            // The output format, when present, comes from the parameter named "format" in the
            // session's request.
            IParaValue[] format = session.getSessionICmdRequest()
                    .getIParaValueByName("format");
            if (format != null && format.length > 0) {
                output.setFormat(format[0].toString());
            }
            // The topic is "ASYNC_MAIL", then the session id, then "_" and the command number;
            // session 12 and command 5 give "ASYNC_MAIL12_5". The end branch publishes on the same
            // name, so a client hears the partial results and the end marker on one topic.
            String topic = "ASYNC_MAIL"
                    + Long.toString(outputmml.getSessionid()) + "_"
                    + outputmml.getCmdno();
            dMsg.info("JMS_TOPIC " + topic + " mml "+outputmml.getAckmml());
            sendJMSToclient(output, topic);
        } else {
            // The end marker is not parsed. The response is only flagged as finished, converted,
            // and published with the session snapshot.
            response.setIsAsyncEnd(true);
            CmdOutputData output = new CmdOutputData(response.convert(), session
                    .getSessionId(), response.getRandomkey(), session
                    .getCurPath(), session.getCurServerId(), session
                    .getCurNetypeId(), session.getCurModeTypeID(), session
                    .getCurNetypeIds(),session.getCurOMMMOI());
            dMsg.info("JMS_TOPIC " + "ASYNC_MAIL" + Long.toString(outputmml.getSessionid()) + "_"
                    + outputmml.getCmdno() + " mml "+outputmml.getAckmml());
            sendJMSToclient(output, "ASYNC_MAIL"
                    + Long.toString(outputmml.getSessionid()) + "_"
                    + outputmml.getCmdno());
        }
    }

    /**
     * Forwards the raw Outputmml to the given mailbox. A send failure is logged and not passed on.
     */
    public void receieAsynOnException(Outputmml outputmml, String mailBox) {
        try {
            sendJMSToclient(outputmml, mailBox);
        } catch (CLISException ex) {
            dMsg.error(ex);
        }
    }

    /**
     * Publishes one serializable object on a dynamic sender for mailbox type 301 and the given
     * name. A JMSException is rethrown as a CLISException with code 8752. The sender is closed in
     * the finally block, whether or not the send succeeds, and a close failure is only logged.
     */
    private void sendJMSToclient(Serializable message, String mail)
            throws CLISException {
        Sender asyncTopic = null;
        try {
            ObjectMessage msgObj = ServiceAccess.getMessageService()
                    .createObjectMessage();
            msgObj.setObject(message);
            asyncTopic = ServiceAccess.getMessageService().getSenderDyn(
                    301, mail);
            asyncTopic.send(msgObj);
        } catch (JMSException e) {
            throw new CLISException(8752L, new ErrorCodeException(e,
                    MMLUsfConst.ERROR_CODE_CLISERROR));
        } finally {
            if (asyncTopic != null) {
                try {
                    asyncTopic.close();
                } catch (JMSException e) {
                    dMsg.error("publishTopicMessage: close jms resource fail!",e);
                }
            }
            asyncTopic = null;
        }
    }

    /**
     * 设置telnet/ssh转发路径
     *
     * @param sessionId
     *            long
     * @throws CLISException
     */
    public void setTSForwardPath(long sessionId, TSForwardPath forwardPath)
            throws CLISException {
        // Stores the telnet/ssh forwarding path as an attribute of the session. An unknown session
        // id is logged and otherwise ignored.
        Long key = new Long(sessionId);
        ImplCmdSession session = (ImplCmdSession) ImplCmdSessionManager
                .getInstance().getSysAttribute(key);
        if (session != null) {
            session.setAttribute("SESSION_TELNET_SSH_TF_PATH",
                    forwardPath);
        }
        else {
            dMsg.info("setTSForwardPath: sessionId does not exist. " + sessionId);
        }
    }

    /**
     * Opens an MML session for the node with the given oid, and returns the new session id. The
     * base MOC of the first node record decides the route.
     */
    public long executeByNe(String moc, String oid) throws CLISException {
        try {
            dMsg.info("executeByNe moc  "+moc+" oid "+oid);
           NodeData[] nodeData = ServiceAccess.getResourcePPUServerService().queryNodeDatas(oid);
           String baseMoc = nodeData[0].getBaseMoc();
           if(baseMoc.equals("ems")){
               // An "ems" node opens a session with "set amo:ems"; session 0 asks for a new
               // session.
               ICmdResponse response = getInstance().execute("set amo:ems", 0L,0);
               return response.getCmdSession().getSessionId();
           }else if(baseMoc.equals("omm")){
               // An "omm" node opens a session aimed at its own oid.
               ICmdResponse response = getInstance().execute("set amo:moi=\""+oid+"\"", 0L,0);
               return response.getCmdSession().getSessionId();
           }else if(baseMoc.equals("ne")){
               //查找入口
               Path path = ExtensionAccess.getServerExtension("com.talletia.ums.common.mml.osf.clis.lamination.MmlNorthHandler", moc);
               if(path!=null){
                   Inputmml inputmml = new Inputmml();
                   inputmml.setEmsneid(oid);
                   inputmml.setMml("mml");
                   EMBService service = ServiceAccess.getEMBService();
                   EMessage eMessage = service.newEMessage(MMLConst.FIND_CHANGE_NE_CMD, path, MMLCLISTool.getLocalPath());
                   eMessage.addMessageObject(inputmml);
                   EMessage returnMessage = service.syncRequest(eMessage);
                   EStringArray messageReturn=(EStringArray)returnMessage.getAllMessageObject().get(0);
                   String[] cmds = messageReturn.getStringArray();
                   // Walks up the managedBy chain one node at a time. At the first "omm" or "ems"
                   // manager it opens a session there, runs every switch command in that session
                   // in order, and returns the session id. When a node has no manager, the loop
                   // ends and the final exception is thrown.
                   while(true){
                   NodeData[] nodeData2 = ServiceAccess.getResourcePPUServerService().queryNodeDatas(nodeData[0].getManagedBy());
                   if(nodeData2!=null&&nodeData2.length>0){
                       dMsg.info("executeByNe managerNodeData is not null, moc "+moc+" oid "+oid);
                       String moc2 = nodeData2[0].getBaseMoc();
                       if(moc2.equals("omm")){
                          ICmdResponse response=null;
                          response = getInstance().execute("set amo:moi=\""+nodeData2[0].getOid()+"\"", 0L,0);
                          long sessionid = response.getCmdSession().getSessionId();
                          for(int t=0;t<cmds.length;t++){
                              dMsg.info(" executeByNe mml "+cmds[t]+" sessionid "+sessionid);
                              getInstance().execute(cmds[t], sessionid,0);
                          }
                          return sessionid;
                       }else if(moc2.equals("ems")){
                           ICmdResponse response=null;
                           response = getInstance().execute("set amo:ems", 0L,0);
                           long sessionid = response.getCmdSession().getSessionId();
                           for(int t=0;t<cmds.length;t++){
                               dMsg.info(" executeByNe mml "+cmds[t]+" sessionid "+sessionid);
                               getInstance().execute(cmds[t], sessionid,0);
                           }
                           return sessionid;
                       }
                       // Moves one level up before the next query, so the next iteration reads
                       // this manager's own manager.
                       nodeData[0] = nodeData2[0];
                   }else{
                       break;
                   }
                   }
                   
                   
               }else{
                   dMsg.error("executeByNe not path,moc "+moc);
                   // No registered handler for the MOC means the element cannot be reached, which
                   // is reported with localized text.
                   throw new CLISException(i18n.getLabelValue("switching element failure"),i18n.getLabelValue("no extension point"));
               }
           }
        } catch (ResourceException ex){
            // Resource and message-bus failures are both reported as CLISException 19534, with the
            // original exception attached.
            dMsg.error("executeByNe ResourceException ",ex);
            throw new CLISException(19534L,ex);
        }catch(EMBException ex){
            dMsg.error("executeByNe EMBException ",ex);
            throw new CLISException(19534L,ex);
        }
        // Reached for any other base MOC, or when the managedBy chain ends without an "omm" or
        // "ems" node.
        throw new CLISException(MMLUsfConst.ERROR_NOT_USED_BY_MML);
    }

    /**
     * Delegates writing the asynchronous log detail to MMLLogUtil and returns its status.
     */
    public LogStatus recordAsynLogDetail(long logid,Outputmml outputmml,LogStatus logStatus) throws CLISException{
        return MMLLogUtil.getInstance().recordAsynLogDetail(logid, outputmml, logStatus);
    }
    
    /**
     * Builds a request with user id -1 and the loopback address for the given session and MOI.
     * ImplClisDispatch then parses and checks the MML text and returns the result.
     */
    public ICmdRequest createCmdRequest(String mml,String moi,long sessionid) throws CLISException{
        ImplCmdWriteRequest request = new ImplCmdWriteRequest(-1, "127.0.0.1",0L, sessionid, 0);
        request.setOmmMoi(moi);
        return ImplClisDispatch.getInstance().checkMML(request, mml);
    }
    
    public void redirectAsynCmd(String fileName,Outputmml outputmml) throws CLISException{
        // Delegates redirecting the asynchronous command output to the named file to MMLLogUtil.
        MMLLogUtil.getInstance().redirectAsynCmd(fileName,outputmml);
    }
    
    /**
     * A later call with the same id replaces the earlier MAC.
     */
    public void setMacMap(long id,String mac){
    	macHashMap.put(String.valueOf(id), mac);
    }
    
    /**
     * Returns null when no MAC is registered for the id.
     */
    public String getMac(long id){
    	return macHashMap.get(String.valueOf(id));
    }
    
    /**
     * Removing an id that is not registered leaves the map unchanged.
     */
    public void unregistMac(long id){
    	macHashMap.remove(String.valueOf(id));
    }

}
