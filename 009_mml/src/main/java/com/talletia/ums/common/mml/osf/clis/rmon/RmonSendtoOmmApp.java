/*
 * Forwards an MML command from a CLI session to the target OMM node over the EMB message bus and
 * folds the reply back into the response and the session. deal checks the target MOI and fills an
 * Inputmml with the session id, timezone, user, client type, attributes and timeout. Async
 * commands are handed to a background thread that calls sendAsyncMml, and deal returns at once.
 * Other commands go through sendMml, and the returned Outputmml is read either as large-data file
 * information or as ack text parsed by RmonMMLAnalyser. modifyInterfaceEntity then updates the
 * session's current interface entity and neid, and an error carried in result parameter 2002
 * becomes a CLISException. The "$oldpath" key keeps the entity's first label so each reply's path
 * is joined onto that base rather than onto the previous path.
 */
package com.talletia.ums.common.mml.osf.clis.rmon;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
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
import com.talletia.ums.common.amf.api.resource.mocbean.BaseOmmMocBean;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.osf.clis.app.IApp;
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
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.EMessage;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 发送命令到OMM的APP
 * 
 */

public class RmonSendtoOmmApp implements IApp{
    
	/**
	 * 缓存path
	 */
    static final String oldPathName = "$oldpath";
    
    /**
     * Checks come first: multi-operate with LOCAL_MOI throws 9056, and an OMM that is not active
     * and linked throws 9044. Async commands return early without a reply, while sync commands
     * block in sendMml and may end by throwing a CLISException built from the reply's parameters
     * 2002 to 2004.
     */
    public void deal(ICmdRequest request, ICmdResponse response)
            throws CLISException {
        final Inputmml inputmml = new Inputmml();
        ImplCmdSession session = (ImplCmdSession) request.getCmdSession();
        String curMoi = request.getOmmMoi();
        //多命令时，传输给amo的moi不能为LOCAL_MOI
        if (session.isMultiOperate() && "LOCAL_MOI".equals(curMoi))
        {
            throw new CLISException(9056L);
        }
        //命令要到达的AMO处于不活动状态
        if (!AmfServiceAccess.getAmfServerService().isOmmActiveAndLinked(curMoi))		
        {
            throw new CLISException(9044L);
        }
        //命令的MOI应该从请求里获取，而不是从用户所在的对象获取。
        String moi = request.getOmmMoi();
        // The MOI is set on the response before anything is sent, so it is already there if a
        // later step throws.
        response.setOmmMoi(moi);
        inputmml.setSessionid(request.getSessionId());
        inputmml.setOmmPrivatePara(request.getBuildOmmPara());
        //设置时区并把当前时区设置到线程里
        TimezoneTool.setTimezone(request, inputmml);	
        String emsUserName = request.getUserName();
        // A null or empty EMS user name falls back to "admin", so the user name sent and logged is
        // never empty.
        if (emsUserName == null || emsUserName.equals("")) {
            emsUserName = "admin";
        }
        inputmml.setUsername(emsUserName);
        String mmlSession = null;
        // The session attribute is used only when present and not equal to the Short -1 marker.
        // Otherwise the request's numeric session id, already copied into inputmml, is turned into
        // a string.
        if (request.getCmdSession().getAttribute("sessionid") != null
                && !request.getCmdSession().getAttribute("sessionid").equals(Short.valueOf((short) -1)))
        {
            mmlSession = (String) request.getCmdSession().getAttribute("sessionid");
        } else
        {//如果sessionid为-1的话，则从inputmml获取
            mmlSession = String.valueOf(inputmml.getSessionid());
        }
        // Maps the request client type to the OMM client type: 1 becomes 0 and 4 becomes 1, and
        // any other value is passed unchanged. For example, type 4 with SSH_TYPE "TRUE" gives
        // client type 1 and extended type 1. Without that attribute, the extended type is left
        // unset.
        int iType = ((ImplCmdWriteRequest) request).getClienttype();
        inputmml.setReserve(CmdInputData.getClientTypeDesc(iType));
        if(iType == 1){
        	//操作方式：0-OMC等
        	inputmml.setClientType(0);
        }else if(iType == 4){
        	//操作方式：1-终端等
        	String strTpyeSSH = (String)request.getCmdSession().getAttribute("SSH_TYPE");
        	inputmml.setClientType(1);
        	//ssh包括suib和xterm，这里区分 suib:0  xterm:1
        	if(strTpyeSSH!=null && strTpyeSSH.equalsIgnoreCase("true")){
        		inputmml.setIExtendClientType(1);
        	}
        }else{
            inputmml.setClientType(iType);
        }		
        inputmml.setMoi(moi);
        inputmml.setIpAddress(((ImplCmdWriteRequest) request).getRemoteAddress());
        String ommUserName = inputmml.getUsername();
        //OMM服务未起来，会抛出异常，则手动设置ommUserName赋值成inputmml.getUsername()；
        try
        {
            // The OMM user name depends on the SM map type. Type 1 maps the EMS user through
            // getOmmUserName, type 2 uses the north user associated with this MOI, and any other
            // type keeps the EMS name. A type-2 user with an empty password or name throws
            // ASSOCIATE_USER_LOGIN. That exception is not one of the two caught below, so it
            // reaches the caller.
            UnitSMServerService smService = (UnitSMServerService) ServiceAccess.lookup(UnitSMServerService.ROLE);
            if (smService.getSMMapType() == 1)
            {
                ommUserName = smService.getOmmUserName(inputmml.getUsername());
            } else if (smService.getSMMapType() == 2)
            {
                NorthUserInfo userInfo = smService.getAssoicateNorthUser(moi, inputmml.getUsername());
                if (userInfo.getPwd().equals("") || userInfo.getUserName().equals("")) 
                {
                    throw new CLISException(MMLUcaConst.ASSOCIATE_USER_LOGIN);
                }
                ommUserName = userInfo.getUserName();
            }
        } catch (RemoteException e)
        {
            ommUserName = inputmml.getUsername();
        } catch (ServiceNotFoundException e)
        {
            ommUserName = inputmml.getUsername();
        }
        //组装发送给OMM的附加属性
    		String[] attributes = {"MML_SESSIONID#%#" + mmlSession,
    		        "CLIENT_TYPE#%#" + inputmml.getClientType(),
    				"userName#%#" + ommUserName,
    				"ip#%#" + inputmml.getIpAddress() };
            // Each attribute is a "key#%#value" string, for example "CLIENT_TYPE#%#0" for an OMC
            // client.
            inputmml.setAttributes(attributes);
        // 日志开始
        StringBuffer sb = new StringBuffer();
        // This log text is written out only after a synchronous reply. The async branch never
        // emits it.
        sb.append("SEND AMO:");
        sb.append("[SESSIONID:");
        sb.append(inputmml.getSessionid() + "]");
        sb.append("-[STARTTIME:");
        sb.append(new Date() + "]");
        sb.append("-[MML:");
        sb.append(((ImplCmdWriteRequest) request).getSelfMML() + "]");
        request.setAttribute("SendToAmoByEmb", new Boolean(true));
        inputmml.setMml(((ImplCmdWriteRequest) request).getSelfMML());
        // Timeout rule: start from the request's send timeout. A SET_EMB_TIME_OUT string attribute
        // replaces it and turns off the extra buffer added in sendMml. A ROUTE_TIMEOUT Integer
        // attribute replaces both values but leaves needBuffe as it was.
        long timeOut = 0;
        boolean needBuffe = true;
        if (request instanceof ImplCmdWriteRequest)
        {
            timeOut = ((ImplCmdWriteRequest) request).getSendOmmTimeOut();
            if (((ImplCmdWriteRequest) request).getAttribute("SET_EMB_TIME_OUT") != null)
            {
                timeOut = Long.parseLong((String) ((ImplCmdWriteRequest) request)
                        .getAttribute("SET_EMB_TIME_OUT"));
                needBuffe = false;
            }
            inputmml.setClientSessionID(((ImplCmdWriteRequest) request).getClientSessionID());
        }
        Outputmml outputmml = null;
        if (request.getAttribute("ROUTE_TIMEOUT") != null)
        {
            Integer routeTimeout = (Integer) request.getAttribute("ROUTE_TIMEOUT");
            timeOut = routeTimeout.intValue();
        }

        // The final timeout is narrowed to int. In sendMml this value replaces the buffered one
        // unless it is -1.
        inputmml.setTimeout((int) timeOut);

        inputmml.setTimezoneFormat(TimezoneTool.getTimezoneFormat());

        // 取命令名
        String printMML = inputmml.getMml();
        if (printMML != null && !printMML.equals("") && printMML.indexOf(":") != -1)
        {
            printMML = printMML.substring(0, printMML.indexOf(":"));
        }
        sb.append("-[ITIMEZONEOFFSET:" + inputmml.getTimezoneOffset() + "]").append("-");
        sb.append("-[IDSTOFFSET:" + inputmml.getDstOffset() + "]").append("-");
        sb.append("-[ITIMEZONEID:" + inputmml.getTimezoneID() + "]").append("-");
        sb.append("-[ITIMEZONEFORMAT:" + inputmml.getTimezoneFormat() + "]");
        // Async path: a command code from 0 to 999 is drawn at random. If the request carries an
        // MML_SYNC_MSG attribute other than the literal "MML_SYNC_MSG", that string is parsed as
        // the code instead, so a non-numeric value throws NumberFormatException. The code is
        // stored on the response as ASYN_CMD_RANDOM_CODE, and the sequence is set to -1.
        if (request.getCmdInfo().getCmdGeneralInfo().isAsyncmd())
        {
            // 异步命令
            RmonUtils.informMML("Asyn command MML : " + inputmml.getMml(), inputmml.getSessionid());
            String strFlag = (String) request.getAttribute("IN_BACK_CMD");
            if (strFlag != null && strFlag.equalsIgnoreCase("TRUE"))
            {
                inputmml.setIsAsynCmdOnBack(true);
            }
            int random = (int) (Math.random() * 1000);
            if (request.getAttribute("MML_SYNC_MSG") != null && !((String) request.getAttribute("MML_SYNC_MSG")).equals("MML_SYNC_MSG")){
            	//请求中携带了同步消息码时，使用该码作为命令码
            	String randonStr = (String) request.getAttribute("MML_SYNC_MSG");
            	random =Integer.parseInt(randonStr);
            }
            inputmml.setCommandCode(random);
            response.setAttribute("ASYN_CMD_RANDOM_CODE", random);
            response.setSequence(-1);
            // The thread waits about one second before sending, and an interrupt only cuts the
            // wait short. deal has already returned, so send failures are only logged with their
            // stack and never reach the caller.
            new Thread(new Runnable() {
                public void run()
                {
                    try
                    {
                        try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							
						}
                        sendAsyncMml(inputmml);
                    } catch (CLISException e)
                    {
                        String stack = RmonUtils.getExceptionStack(e);
                        RmonUtils.informMML("send asynccmd to omm exception: errorcode: " + e.getErrorcode()+ " message: " + e.getMessage() 
                                + " errorDetailInfo: "+ e.getDetailInfo()+"\n" + stack, inputmml.getSessionid());
                    }
                }
            }
        ).start();
            // 设置所操作网元信息
            if (request instanceof ICmdWriteRequest)
            {
                if (response instanceof ImplCmdResponse)
                {
                    setManagerNeInfo((ICmdWriteRequest) request, (ImplCmdResponse) response);
                }
            }
            return;
        }
        // Sync path: the call blocks until the reply arrives or the EMB timeout expires. The
        // result code, OMM private parameters and timezone are copied back, and error detail is
        // set only for a non-zero result.
        outputmml = this.sendMml(inputmml, timeOut, request.getCmdInfo().getCmdGeneralInfo().getCommandName(),needBuffe);
        response.setResultCode(outputmml.getErrorCode());
        response.setBuildOmmPara(outputmml.getOmmPrivatePara());
        TimezoneTool.setTimezone(outputmml, response);
        if (response.getResultCode() != 0){
        	response.setErrorDetailInfo(outputmml.getErrorInfo());
        }
        sb.append("-[ENDTIME:");
        sb.append(new Date() + "]").append("\n");
        sb.append("-[ACK MML:");
        sb.append(outputmml.getAckmml() + "]").append("\n");
        sb.append("-[BEFORE NETYPEID:");
        sb.append(inputmml.getNetypeid() + "]");
        sb.append("-[AFTER NETYPEID:");
        sb.append(outputmml.getNetypeid() + "]");
        sb.append("-[AFTER MODELTYPEID:");
        sb.append(outputmml.getModetypeid() + "]");
        sb.append("-[AFTER SESSIONID:");
        sb.append(outputmml.getSessionid() + "]");
        sb.append("-[USERNAME:");
        sb.append(inputmml.getUsername() + "]");
        sb.append("-[Path:" + outputmml.getPath() + "]");
        sb.append("-[ISLARGEDATA:");
        sb.append(outputmml.getIsLargeData() + "]");
        sb.append("-[LARGEFILENAME:");
        sb.append(outputmml.getLargeDataFileName() + "]");
        sb.append("-[OMMPARAM:");
        sb.append(outputmml.getOmmPrivatePara() + "]");
        sb.append("-[OTIMEZODEOFFSET:" + outputmml.getTimezoneOffset() + "]").append("-");
        sb.append("[ODSTOFFSET:" + outputmml.getDstOffset() + "]").append("-");
        sb.append("[OTIMEZONEID:" + outputmml.getTimezoneID() + "]");
        // The whole log line is written once, tagged with the reply's session id rather than the
        // request's.
        RmonUtils.informMML(sb.toString(), outputmml.getSessionid());
        // Large-data replies carry a file instead of inline ack text. A name without "@" gets
        // ".txt" appended, so "abc" becomes "abc.txt". A name with "@" is turned into a URL, which
        // is stored both as the file name and as LARGE_DATA_URL.
        if (outputmml.getIsLargeData() && response instanceof ImplCmdResponse)
        {
            // 大数据
            ((ImplCmdResponse) response).setLargeData(true);
            ((ImplCmdResponse) response).setWriteFileDone(true);
            String largeDataFileName = outputmml.getLargeDataFileName();
            if(largeDataFileName.contains("@"))  //路径中含@时按V4大数据方式处理
            {
            	//将largeDataFileName分理出文件名和文件路径
            	String ftpRundataUrl = MMLToolUtilities.v4LargeDataDeal(largeDataFileName);
            	((ImplCmdResponse)response).setAttribute("LARGE_DATA_URL",ftpRundataUrl);
                ((ImplCmdResponse) response).setFileName(ftpRundataUrl);
            }
            else
            {
            	((ImplCmdResponse) response).setFileName(largeDataFileName + ".txt");
            }
            // The index string is made of "&"-separated "key:value" pairs. For example,
            // "a:1&&b:2&c&x:y:z" gives {a=1, b=2}: empty segments are skipped, and any segment
            // that does not split into exactly two parts is dropped.
            String tempIndexString = outputmml.getLargeDataIndexString();
            HashMap largeDataIndex = new HashMap();
            if (tempIndexString != null)
            {
                String indexs[] = tempIndexString.split("&");
                for (int i = 0; indexs != null && i < indexs.length; i++)
                {
                    if (indexs[i] == null || indexs[i].length() == 0)
                    {
                        continue;
                    }
                    String[] index = indexs[i].split(":");
                    if (index != null && index.length == 2)
                    {
                        largeDataIndex.put(index[0], index[1]);
                    }
                }
            }
            ((ImplCmdResponse) response).setDataIndexMap(largeDataIndex);
            // Both branches update the session's interface entity from the reply, so the label and
            // neid follow every successful sync reply.
            modifyInterfaceEntity(session, outputmml, request);
        } else
        {
           
        	//在平常的返回中，[]表示一个段，{}表示一个段中的可选字符串，现在要解析平台的返回数据
        	String ackMml = outputmml.getAckmml();
        	
        	// The ack is expected to have at least three characters, because the first three are
        	// dropped before the remaining segments are parsed into the response.
        	ackMml = ackMml.substring(0x3);  //过滤前3个字符
        	
        	RmonMMLAnalyser.getInstance().parse(response,ackMml);
        		
            modifyInterfaceEntity(session, outputmml, request);
        }
        // OMM_TOPO_ID is set only when the reply carries a non-empty topology id.
        if (outputmml.getOmmTopoId() != null && !outputmml.getOmmTopoId().equals("")) {
            response.setAttribute("OMM_TOPO_ID", outputmml.getOmmTopoId());
            
        }
        // Each parameter number the reply lists as invisible is hidden on the response.
        if (outputmml.getInvisiblePara() != null && outputmml.getInvisiblePara().length > 0) {
            int[] paraNo = outputmml.getInvisiblePara();
            for (int i = 0; i < paraNo.length; i++) {
                response.setParaVisible(paraNo[i], false);
            }
        }
        // A non-zero parameter 2002 marks a failure that the OMM reported inside an otherwise
        // normal reply. The message comes from 2003 (default "") and the detail from 2004 (default
        // null). The response has already been filled, so it still holds the parsed data when the
        // exception is thrown.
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
        	RmonUtils.informMML("out2002 CLISException msg= " + msg+" detail= "+detail, outputmml.getSessionid());
            String ack = outputmml.getAckmml();
            
            CLISException clisEx = new CLISException(msg, detail);
            // Extracts the OMM error code from the raw ack. For "...ERRCODE=1234,..." the first
            // substring gives "ERRCODE=1234,...", and the second takes from index 8 up to the
            // first comma, giving "1234". This needs a comma after the code.
            if(ack.contains("ERRCODE")){
            	ack = ack.substring(ack.indexOf("ERRCODE"));
            	ack =ack.substring(8,ack.indexOf(","));
            	clisEx.setOmmErrorCode(Long.parseLong(ack));
            	response.setAttribute("OMM_ERROR_CODE",ack);
            }
            throw clisEx;  
            
        }
        //当正常执行sysset创建neid时，把临时存的sysparam参数再次put到session中
        if(request.getCmdno() == 100)
     	{
        	Map sysmap = ((ImplCmdWriteRequest)request).getSysPramMap();
        	if(sysmap.size() > 0)
        	{
        		response.setAttribute("SYSPARA_EXIST", "TRUE");
        		ImplSysParaRequest sessionrequest = (ImplSysParaRequest)request.getCmdSession().getSessionICmdRequest();
        		sessionrequest.getParaValueMap().putAll(((ImplCmdWriteRequest)request).getSysParaCmd().getParaValueMap());
        		
        		int[] neids = request.getIntByName("neid");
        		if(neids.length > 0 && neids[0] == 0)
        		{
        			sessionrequest.setInt("neid", new int[]{});
        		}
        	}
     		
     	}
    }



    /**
     * 发送命令
     * 
     * @param inputmml
     * @param timeOut
     * @return
     * @throws CLISException
     */
    protected Outputmml sendMml(Inputmml inputmml, long timeOut, String cmdName,boolean needBuffer) throws CLISException {
        // The OMM is found by MOI, and a missing bean throws 8790 before any message is built.
        BaseOmmMocBean baseOmmMocBean = AmfServiceAccess.getAmfServerService().getBaseOmmMocBean(inputmml.getMoi());
        if (baseOmmMocBean == null) {
            throw new CLISException(8790L);
        }
        EMBService service = ServiceAccess.getEMBService();

        baseOmmMocBean.getPort();
        String ommIp = baseOmmMocBean.getIpAddress();
        // The synchronous message is addressed by the OMM's IP address and port.
        EMBUrl url = new EMBUrl(ommIp, baseOmmMocBean.getPort());
        EMessage message = service.new3XEMessage(MMLConst.CSP_EMB_MML_CODE, url);
        message.addMessageObject(inputmml);
        // The +2 buffer only survives when inputmml's timeout is -1. Otherwise the next check
        // replaces it with the unbuffered inputmml timeout, which deal set from the same value.
        if(needBuffer)
        	timeOut += 2  ;
        message.setTimeout((int) timeOut);
        if(inputmml.getTimeout() != -1)
        	message.setTimeout(inputmml.getTimeout());
        try {
        	RmonUtils.informMML("EMS TO OMM " + inputmml.getMml() + " OMM IP:" + ommIp + " OMM PORT: " + url.getPort() , inputmml.getSessionid());
            EMessage rtMessage = service.syncRequest(message);
            RmonUtils.informMML("OMM TO EMS " + inputmml.getMml() + " OMM IP:" + ommIp + " OMM PORT: " + url.getPort() , inputmml.getSessionid());
            // The reply's first message object is taken as the Outputmml, so any other objects in
            // the reply are ignored.
            return (Outputmml) rtMessage.getAllMessageObject().get(0);
        } catch (EMBException e) {
        	RmonUtils.informMML("send omm exception: errorcode: " + e.getErrorCode() + " message: " + e.getMessage()  +
        			" arguments " +e.getArguments() + " mml: "+   inputmml.getMml() +
        			" timeOut: " + timeOut + " OMM IP:" + ommIp, inputmml.getSessionid());
            // Every EMB failure, whether a timeout or a send error, is logged with the MML and
            // timeout and then surfaced as error 19534 wrapping the cause.
            CLISException cls = new CLISException(19534L, e);
            throw cls;
        }
    }

    /**
     * 发送异步命令到AMO
     * 
     * @param inputmml
     * @throws CLISException
     */
    private void sendAsyncMml(Inputmml inputmml) throws CLISException {
        // Unlike sendMml, this addresses the OMM through a Path built from its UMS id and node id,
        // with the local path given for the reply. It sets the async flag on inputmml and returns
        // as soon as asyncRequest accepts the message, without waiting for a reply.
        BaseOmmMocBean baseOmmMocBean = AmfServiceAccess.getAmfServerService().getBaseOmmMocBean(inputmml.getMoi());
        if (baseOmmMocBean == null) {
            throw new CLISException(8790L);
        }
        EMBService service = ServiceAccess.getEMBService();
        Path destPath = new Path(baseOmmMocBean.getUmsId(), baseOmmMocBean.getNodeId(),
                "usf", "usf", "usf");
        EMessage message = service.newEMessage(MMLConst.EMB_MML_IAPP, destPath, MMLCLISTool.getLocalPath());
        inputmml.setIsAsynCmd(true);
        message.addMessageObject(inputmml);
        try {
            service.asyncRequest(message);
        } catch (EMBException e) {
        	RmonUtils.informMML("send omm exception: errorcode: " + e.getErrorCode() + " message: " + e.getMessage()  +
        			" arguments " +e.getArguments() , inputmml.getSessionid());
            CLISException cls = new CLISException(19534L, e);
            throw cls;
        }

    }

    /**
     * 修改session中的interfaceEntity
     * 
     * @param session
     * @param outputmml
     * @throws CLISException
     */
    private void modifyInterfaceEntity(ImplCmdSession session, Outputmml outputmml,ICmdRequest request) throws CLISException {
        // Copies the reply's NE type to the last interface entity. A mode type id of 0 is stored
        // as Long.MIN_VALUE rather than 0.
        InterfaceEntity entify = session.getLastInterfaceEntity();
        entify.setType(outputmml.getNetypeid());
        if (outputmml.getModetypeid() != 0) {
            entify.setModeTypeid(outputmml.getModetypeid());
        }else{
        	entify.setModeTypeid(Long.MIN_VALUE);
        }
        String path = outputmml.getPath();
        // The first call saves the entity's current label under "$oldpath", and later calls reuse
        // that saved base.
        IParaValue vs[] = entify.getValue(oldPathName);
        if (vs==null)
        	entify.set(oldPathName, new IParaValue[]{new SpecParaValue(entify.getLabel())});
        // The label becomes base + "/" + path. With base "NE1", path "BOARD" gives "NE1/BOARD",
        // and a later path "X" gives "NE1/X", not "NE1/BOARD/X". An empty or null path restores
        // "NE1".
        if(path != null && path.length()>0){
        	
        	entify.setLabel(entify.getValue(oldPathName)[0].toString()+"/"+path);
        }
	    else if(path == null || path.length() == 0){
	    	entify.setLabel(entify.getValue(oldPathName)[0].toString());
	    }
        ((ImplSysParaRequest) request.getCmdSession().getSessionICmdRequest()).setInt("neid",
                new int[] { outputmml.getNeid() });
        // The session's request neid has just been set to the reply's neid. This call then applies
        // the changed entity to the session.
        session.modifyInterfaceEntity();
    }

    /**
     * 设置所操作网元信息
     * 
     * @param request
     * @param response
     * @throws CLISException
     */
    private void setManagerNeInfo(ICmdWriteRequest request, ImplCmdResponse response) throws CLISException {
        // Acts only when no new NE info is recorded yet. The session's current neid is looked up
        // under the current OMM MOI, or under LOCAL_MOI when the response has no OMM MOI.
        if (response.getNewNeInfos().size() == 0) {
            int newNeid = ((ImplCmdSession) response.getCmdSession()).getCurNeid();
            ManagedElementInfo neinfo = null;
            if (response.getOmmMoi() != null) {
                neinfo = MMLToolUtilities.getNeinfoById(newNeid, response.getCmdSession().getCurOMMMOI());
            } else {
                neinfo = MMLToolUtilities.getNeinfoById(newNeid, "LOCAL_MOI");
            }
            if (neinfo != null) {
                if (request.getCmdSession().getAttribute("resourceOids") != null) {
                    String[] oids = (String[]) request.getCmdSession().getAttribute("resourceOids");
                    // The resource oid is applied only when exactly one oid is stored in the
                    // session.
                    if (oids.length == 1) {
                    	//如果资源对象oid设置过此用此oid
                        neinfo.setResourceOid(oids[0]);
                    }
                }
                neinfo.setManagedElementType(request.getCmdSession().getCurNetypeId());
                // The map key is the managed element id plus the AMO suffix. For example, id 5
                // gives "5ems" locally and 5-"A" for an OMM named A.
                response.getNewNeInfos().put(neinfo.getManagedElementID() + addAmoName(neinfo.getOmmMoi()), neinfo);
            }
        }
    }

    /**
     * 根据moi获取amo名字
     * 
     * @param moi
     * @return
     * @throws CLISException
     */
    private String addAmoName(String moi) throws CLISException {
        // Returns "ems" for a null, empty or LOCAL_MOI MOI, and otherwise the OMM name in quotes
        // after a dash. Any exception, including a NullPointerException when no bean is found,
        // gives "".
        try {
            if (moi == null || moi.equals("") || "LOCAL_MOI".equals(moi)) {
                return "ems";
            }
            BaseOmmMocBean baseOmmMoc = AmfServiceAccess.getAmfServerService().getBaseOmmMocBean(moi);
            String name = baseOmmMoc.getName();
            return "-\"" + name + "\"";
        } catch (Exception e) {
            return "";
        }
    }

}
