/*
 * Receives north-bound MML command messages from the EMB bus and answers each with an Outputmml.
 * request unwraps the Inputmml, and process picks a path by extended client type: OSS commands go
 * through cmdProcess, which first sets the command's target with "set amo" and may first fetch
 * extra commands from a per-type extension; EMS commands go to MmlSendCmd; session commands run
 * directly. Asynchronous OSS results travel as ASYNC_RETURN_ON_BACK_MAIL_BOX notifications, posted
 * either by the background OutputmmlBoxing task or collected by a listener that ossAccess
 * registers and polls. Failures come back as an Outputmml whose ackmml starts with
 * "Unsuccessful:", the marker that both the polling loop and the background task check.
 */
package com.talletia.ums.common.mml.osf.clis.lamination;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Inputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisServerService;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.uep.api.ExtensionAccess;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageHandler;
import com.talletia.ums.uep.api.pfl.emb.EStringArray;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.rmi.RemoteException;

/**
 * MML北向EVM消息接收Handler
 */
public class MmlNorthHandler implements EMessageHandler
{
	private static DebugPrn dMsg = new DebugPrn(MmlNorthHandler.class.getName());
	/**
	 * Supplies the localized error texts that the catch blocks pass to exceptionBoxing, looked up
	 * by label keys such as "EMBException" or "ResourceException".
	 */
	private I18n i18n = I18n.getInstance("uca-osf-mml-clis-i18n.xml");
    private static byte [] lock = new byte[0];

	/**
	 * OSS 请求
	 * @param requestMessage 请求消息
	 * @return 响应消息
	 * @throws EMBException
	 */
	public EMessage request(EMessage requestMessage) throws EMBException
	{
	    // Only the first message object is read, and it is cast to Inputmml, so a message whose
	    // first object has another type fails with a ClassCastException before any reply is built.
	    Inputmml inputmml = (Inputmml)requestMessage.getAllMessageObject().get(0);
    	EMBService service = ServiceAccess.getEMBService();
        // The reply is always created with the ACKMML code, whatever path process takes. Process's
        // result, null included, is added as its single object.
        EMessage rtMessage = service.newEMessage(MMLConst.CSP_EMB_ACKMML_CODE);
        Outputmml outputmml = process(inputmml, requestMessage);
        rtMessage.addMessageObject(outputmml);
        return rtMessage;
	}

    /**
     * 请求接收点
     * @param inputmml 请求的Inputmml
     * @param requestMessage 请求消息
     * @return 响应的Outputmml
     */
    public Outputmml process(Inputmml inputmml, EMessage requestMessage)
	{
        // Records the caller's IP so that execute can send it with the command. Any failure here,
        // including a null source URL, is swallowed, and the command still runs with whatever
        // address the Inputmml already held.
        try{
            if(requestMessage != null)
                inputmml.setIpAddress(requestMessage.getSourceURL().getIPAddress());
        }catch(Exception e){
            //忽略所有异常
        }
		Outputmml outputmml = null;

        // Dispatches on the extended client type: 2 is OSS, 3 is EMS and 4 is an existing EMS
        // session. Any other value leaves outputmml null, and null is returned.
        switch(inputmml.getIExtendClientType())
		{
            case 2:
                outputmml = ossAccess(inputmml);
                break;
            case 3:
                outputmml = emsAccess(inputmml , requestMessage);
                break;
            case 4:
                outputmml = emsSessionAccess(inputmml);
                break;
            default:;
        }
        return outputmml;
	}

    /**
     * oss请求点
     * @param inputmml oss 请求上来的命令对象
     * @return 命令执行的结果对象
     */
    public Outputmml ossAccess(Inputmml inputmml)
    {
        Outputmml outputmml = new Outputmml();
        // Interface type 1 is fire-and-forget: the command runs on a new thread and the caller
        // gets "Asyncmd" at once, while OutputmmlBoxing posts the real result later. Type 2 waits
        // for the result. Any other type returns an empty Outputmml.
        if(inputmml.getCmdInterfaceType() == 1)
        {
            new Thread(new OutputmmlBoxing(inputmml)).start();
            outputmml.setAckmml("Asyncmd");
        }
        else if(inputmml.getCmdInterfaceType() == 2)
        {
            try
            {
                // The request is built here only to learn the session id and whether the command
                // is asynchronous. cmdProcess builds its own request again later.
                ICmdRequest request = ImplClisServerService.getInstance().createCmdRequest(inputmml.getMml(),
                                                                                           inputmml.getOmmid(),
                                                                                           inputmml.getSessionid());
                long sessionid = request.getCmdSession().getSessionId();
                inputmml.setSessionid(sessionid);

                if(request.getCmdInfo().getCmdGeneralInfo().isAsyncmd())
                {
                    EMBService embService = ServiceAccess.getEMBService();
                    NotificationRegistryInfo reg = null;

                    try
                    {
                        //处理sessionid为0的问题
                        if(sessionid == 0)
                        {
                            // A session id of 0 is replaced by the id of the session that running
                            // "wait:0" on session 0 yields, so the listener below is keyed on that
                            // id instead of 0.
                            ICmdResponse tempResponse = ImplClisServerService.getInstance().execute("wait:0", 0, 0);
                            sessionid = tempResponse.getCmdSession().getSessionId();
                        }
                        dMsg.info("ossAccess sync asyn start " + sessionid  + " mml " +  inputmml.getMml());
                        MmlEmbNorthNotifyListener northListener = new MmlEmbNorthNotifyListener();
                        // The listener is registered before the command runs, so a result
                        // notification posted while cmdProcess is still working is not missed. The
                        // session id string is the registration key, the same string that execute
                        // sets as IN_BACK_ASYNC_CMD_SESSION_ID.
                        reg = embService.registerNotification("ASYNC_RETURN_ON_BACK_MAIL_BOX",
                                                              northListener,
                                                              String.valueOf(sessionid));

                        // Writing the resolved id back matters because cmdProcess's asynchronous
                        // branch executes with inputmml.getSessionid(), not with its own session
                        // variable.
                        inputmml.setSessionid(sessionid);
                        outputmml = cmdProcess(inputmml);
                        // Polls every 50 ms until the listener reports the end or cmdProcess has
                        // already failed, which it recognises by the "Unsuccessful:" prefix that
                        // exceptionBoxing adds. A null ackmml keeps the loop going until the
                        // listener ends, and an interruption is only logged, so the wait
                        // continues.
                        while(!northListener.isEnd() && (outputmml.getAckmml() == null || outputmml.getAckmml().indexOf("Unsuccessful:") == -1))
                        {
                            try
                            {
                                //休眠50毫秒再取值
                                Thread.sleep(50);
                            }
                            catch(InterruptedException e)
                            {
                                dMsg.error(e);
                            }
                        }
                        // On success, the results the listener gathered are merged into one
                        // Outputmml that replaces cmdProcess's immediate "Asyncmd" reply. On
                        // failure, cmdProcess's error reply is returned as it is.
                        if(outputmml.getAckmml().indexOf("Unsuccessful:") == -1)
                            outputmml = ImplClisServerService.getInstance().outputmmlCombined(northListener.getOutputmmls());
                        dMsg.info("ossAccess sync asyn ackmml " + outputmml.getAckmml());
                    }
                    finally
                    {
                        // Unregistering in finally removes the listener even when cmdProcess or
                        // the wait throws, so no registration stays behind for this session id.
                        if(reg != null)
                        {
                            embService.unrigisterNotification(reg);
                        }
                    }
                }
                else
                {
                    outputmml = cmdProcess(inputmml);
                    dMsg.info("ossAccess sync syc ackmml " + outputmml.getAckmml());
                }
            }
            catch(CLISException e)
            {
                dMsg.error("MmlNorthHandler ossAccess CLISException", e);
                
                try
                {
	              	// getErrorInfo is relied on to rethrow a CLISException that carries the error
	              	// title. If it returns normally instead, the method falls through and returns
	              	// outputmml as it stood before the failure.
	              	OmmsInfoSvrManager.getInstance().getErrorInfo(e);
                }
                catch(CLISException e1)
                {
                    return exceptionBoxing(e1.getErrorTitle(), inputmml);
                }
                
            }
            catch(EMBException e)
            {
                dMsg.error("MmlNorthHandler ossAccess EMBException", e);
                return exceptionBoxing(i18n.getLabelValue("EMBException"), inputmml);
            }
        }
        return outputmml;
    }
    
    /**
     * Runs one OSS command in a session whose target is set first. With no ommid the target is the
     * EMS itself ("set amo:ems"); when ommid equals emsneid it is that object ("set amo:moi");
     * otherwise the target is set and extra commands from a per-type extension run. Each execute
     * may return a different session id, so the id is passed from call to call. Every caught
     * failure becomes an "Unsuccessful:" reply rather than an exception.
     */
    private Outputmml cmdProcess(Inputmml inputmml){
    	Outputmml outputmml = new Outputmml();
        EMBService service = null;
    	try{
            service = ServiceAccess.getEMBService();
    		ICmdRequest request = ImplClisServerService.getInstance().
                                                        createCmdRequest(inputmml.getMml(),
                                                                         inputmml.getOmmid(),
                                                                         inputmml.getSessionid());

            ICmdResponse response = null;
    	    // This id is only the starting point: each later execute returns a session that
    	    // replaces it.
    	    long sessionid = request.getCmdSession().getSessionId();
            ICmdResponse tempResponse = null;
            // For example, with ommid "A" and emsneid "A" the second branch sends set amo:moi="A"
            // before the command. With ommid "A" and emsneid "B" the third branch also asks the
            // extension for B's node type for extra commands.
            if(inputmml.getOmmid() == null){
            	tempResponse = ImplClisServerService.getInstance().execute("set amo:ems", sessionid, 0);
            	sessionid = tempResponse.getCmdSession().getSessionId();
            	//区分异步命令与同步命令
            	if(request.getCmdInfo().getCmdGeneralInfo().isAsyncmd()){
            		// Asynchronous commands run with the Inputmml's own session id, not the one
            		// returned by "set amo", and the method returns "Asyncmd" without a response.
            		// ossAccess then waits on the listener registered under that id.
            		execute(inputmml.getMml(), inputmml.getSessionid(), 0, inputmml);
            		outputmml.setAckmml("Asyncmd");
            		return outputmml;
            	}
            	// Synchronous commands run in the session returned by "set amo", and
            	// Response2OutputMML turns the response into the reply.
            	response = execute(inputmml.getMml(), sessionid, 0, inputmml);
            	outputmml = ImplClisServerService.getInstance().Response2OutputMML(response);
            	return outputmml;
            }else if(inputmml.getOmmid().equals(inputmml.getEmsneid())){
            	// The ommid is placed between double quotes exactly as it stands, with no
            	// escaping.
            	tempResponse = ImplClisServerService.getInstance().execute("set amo:moi=\"" + inputmml.getOmmid() + "\"", sessionid, 0);
            	sessionid = tempResponse.getCmdSession().getSessionId();
                
            	if(request.getCmdInfo().getCmdGeneralInfo().isAsyncmd()){
            		execute(inputmml.getMml(), inputmml.getSessionid(), 0, inputmml);
            		outputmml.setAckmml("Asyncmd");
            		return outputmml;
            	}
            	dMsg.info("MmlNorthHandler execute OMM mml " + inputmml.getMml() + " sessionid " + sessionid);
            	tempResponse = execute(inputmml.getMml(), sessionid, 0, inputmml);
            	outputmml = ImplClisServerService.getInstance().Response2OutputMML(tempResponse);
                
            	return outputmml;
            }
            else{
            	//取得emsneid的type
            	String type = null;
            	// Only the first node record is used, and its MOC selects the extension. A null or
            	// empty result stops here with the localized queryNodeDatasException text.
            	NodeData[] nodeData = ServiceAccess.getResourcePPUServerService().queryNodeDatas(inputmml.getEmsneid());
            	if(nodeData == null || nodeData.length <= 0){
                    dMsg.error("MmlNorthHandler queryNodeDatas faileure the emsid: " + inputmml.getEmsneid());
                    return exceptionBoxing(i18n.getLabelValue("queryNodeDatasException"), inputmml);
                }
            	type = nodeData[0].getMoc();
            	// Extensions are looked up under this class's fully qualified name plus the node
            	// type, and only the first returned path is used.
            	Path[] paths = ExtensionAccess.getServerExtensions("com.talletia.ums.common.mml.osf.clis.lamination.MmlNorthHandler", type);
            	if(paths == null || paths.length <= 0){
                    dMsg.error("MmlNorthHandler getServerExtensions faileure the type: " + type);
            		return exceptionBoxing(i18n.getLabelValue("ExtensionsTypeException"), inputmml);
            	}
            	EMessage message = service.newEMessage(MMLConst.FIND_CHANGE_NE_CMD, paths[0], MMLCLISTool.getLocalPath());
            	message.addMessageObject(inputmml);
            	// This synchronous request returns, as its first object, an EStringArray of MML
            	// commands to run for this target. A null reply ends with the
            	// ExtensionsPathException text.
            	EMessage returnMessage = service.syncRequest(message);
            	if(returnMessage == null){
                    dMsg.error("MmlNorthHandler getServerExtensions faileure the path: " + paths[0].toString());
                    return exceptionBoxing(i18n.getLabelValue("ExtensionsPathException"), inputmml);
                }
                EStringArray messageReturn = (EStringArray)returnMessage.getAllMessageObject().get(0);
            	String[] cmds = messageReturn.getStringArray();
            	// The target is set before the extension's commands run. Those commands then run
            	// in order, each in the session the previous one returned, and a CLISException
            	// from any of them skips the rest.
            	tempResponse = ImplClisServerService.getInstance().execute("set amo:moi=\"" + inputmml.getOmmid() + "\"", sessionid, 0);
            	sessionid = tempResponse.getCmdSession().getSessionId();
            	for(int i = 0; i<cmds.length ;i++){
            		
            		dMsg.info("MmlNorthHandler execute mml " + cmds[i] + " sessionid " + sessionid);
            		tempResponse = ImplClisServerService.getInstance().execute(cmds[i], sessionid, 0);
            		sessionid = tempResponse.getCmdSession().getSessionId();
            	}
            	if(request.getCmdInfo().getCmdGeneralInfo().isAsyncmd()){
            		execute(inputmml.getMml(), inputmml.getSessionid(), 0, inputmml);
            		outputmml.setAckmml("Asyncmd");
            		return outputmml;
            	}
            	dMsg.info("MmlNorthHandler execute mml " + inputmml.getMml() + " sessionid " + sessionid);
            	tempResponse = execute(inputmml.getMml(),sessionid, 0, inputmml);
            	outputmml = ImplClisServerService.getInstance().Response2OutputMML(tempResponse);
            	return outputmml;
            }
        }catch(ServiceNotFoundException e){
            dMsg.error("MmlNorthHandler ServiceNotFoundException", e);
        	return exceptionBoxing(i18n.getLabelValue("ServiceNotFoundException"), inputmml);
        }catch(EMBException e){
            dMsg.error("MmlNorthHandler EMBException", e);
        	return exceptionBoxing(i18n.getLabelValue("EMBException"), inputmml);
        }catch(ResourceException e){
            dMsg.error("MmlNorthHandler ResourceException", e);
        	return exceptionBoxing(i18n.getLabelValue("ResourceException"), inputmml);
        }catch(CLISException e){
            dMsg.error("MmlNorthHandler CLISException", e);
            
            try
            {
            	OmmsInfoSvrManager.getInstance().getErrorInfo(e);
            }
            catch(CLISException e1)
            {
           		// The detail info is preferred, and the error title is used only when the detail
           		// is null or empty.
           		String detail = null;
           		if(e1.getDetailInfo() != null && !e1.getDetailInfo().equals(""))
           			detail = e1.getDetailInfo();
           		else 
           			detail = e1.getErrorTitle();
           		return exceptionBoxing(detail, inputmml);
            }
        }
        return outputmml;
    }
    
	/**
	 * Builds a write request that carries the caller's identity and time-zone context, and runs
	 * mml through the CLIS server in the given session. A CLISException is passed to getErrorInfo:
	 * if that rethrows, the exception leaves this method; otherwise null is returned.
	 */
	private ICmdResponse execute(String mml, long sessionId, int randomKey, Inputmml inputmml) throws CLISException
	{
		ICmdResponse response = null;
		int timezoneOffset = inputmml.getTimezoneOffset();
		int dstOffset = inputmml.getDstOffset();
		String username = inputmml.getUsername();
		int clientType = inputmml.getClientType();
		String ipAddress = inputmml.getIpAddress();
        int timeout = inputmml.getTimeout();
		try
		{
			ImplCmdWriteRequest request = null;
			if(username != null && !username.equals(""))
			{
				if(ipAddress == null || ipAddress.equals(""))
					ipAddress = "127.0.0.1";
				request = new ImplCmdWriteRequest(0, ipAddress, 0, sessionId, randomKey);
				request.setUserName(username);
				request.setClienttype(clientType);
			}
			else
			{
				request = new ImplCmdWriteRequest( - 1, "127.0.0.1", 0,sessionId, randomKey);
			}
		    request.setAttribute("TIMEZONE_OFFSET_KEY", new Integer(timezoneOffset));
		    request.setAttribute("DST_OFFSET_KEY", new Integer(dstOffset));
            request.setAttribute("TIMEZONE_ID_KEY", inputmml.getTimezoneID());
			request.setAttribute("IN_BACK_CMD", "TRUE");
			// The session id travels as a string attribute, the same string ossAccess uses as its
			// listener key.
			request.setAttribute("IN_BACK_ASYNC_CMD_SESSION_ID", String.valueOf(sessionId));
            // With a timeout of -1, ROUTE_TIMEOUT is left unset. The Inputmml's interface type is
            // passed on with the command.
            if(timeout!=-1)
			    request.setAttribute("ROUTE_TIMEOUT", timeout);
			response = ImplClisServerService.getInstance().execute(request, mml, inputmml.getCmdInterfaceType());
		}
		catch (CLISException e)
		{
			OmmsInfoSvrManager.getInstance().getErrorInfo(e);
		}
		return response;
	}
	
	/**
	 * Wraps an error text into a failed reply whose session id comes from the Inputmml. For
	 * example, detil "timeout" gives ackmml "Unsuccessful:timeout" and errorInfo "timeout"; that
	 * prefix is what ossAccess's wait loop and OutputmmlBoxing test for.
	 */
	private Outputmml exceptionBoxing(String detil, Inputmml inputmml){
		Outputmml outputmml = new Outputmml();
		outputmml.setSessionid(inputmml.getSessionid());
		outputmml.setAckmml("Unsuccessful:" + detil);
		outputmml.setErrorInfo(detil);
		return outputmml;
	}
    
    /**
     * Background task for OSS interface type 1. It runs cmdProcess and, unless the result is
     * "Asyncmd", posts the result to ASYNC_RETURN_ON_BACK_MAIL_BOX and then posts a second "ack
     * finish" message flagged as the async end. Both messages carry the reply's session id as
     * their marker.
     */
    class OutputmmlBoxing implements Runnable
    {
        Inputmml inputmml = null;
        OutputmmlBoxing(Inputmml inputmml)
        {
            this.inputmml = inputmml;
        }

        @Override
        public void run()
        {
        	Outputmml outputmml = null;
    		outputmml = cmdProcess(inputmml);
    		// A reply whose ackmml contains "Asyncmd" anywhere is not posted from this task.
    		if(outputmml.getAckmml().indexOf("Asyncmd") == -1){
    			EMBService service = ServiceAccess.getEMBService();
                SystemEnvService envService = ServiceAccess.getSystemEnvService();
                Path destPath = envService.getPath("uca","uca-mml","osf");
                EMessage eMessageUca = service.newEMessage(MMLConst.RETURN_TO_ASYNC_ON_BACK,
                		                                   destPath,
                                                           MMLCLISTool.getLocalPath());
                eMessageUca.setMarker(String.valueOf(outputmml.getSessionid()));
                eMessageUca.addMessageObject(outputmml);
                try
                {
                    dMsg.info("MmlNorthHandler send sendMessage2Box start: " + inputmml.toString());
                    // A failed reply is posted one second after cmdProcess returns, while a
                    // successful one is posted at once. An interruption of that pause is ignored.
                    if(outputmml.getAckmml().startsWith("Unsuccessful:"))
                    {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            //deal nothing
                        }
                    }
                    service.sendNotification("ASYNC_RETURN_ON_BACK_MAIL_BOX", eMessageUca);
                    dMsg.info("MmlNorthHandler send sendMessage2Box end: " + inputmml.toString());

                    EMessage eMessageEnd = service.newEMessage(MMLConst.RETURN_TO_ASYNC_ON_BACK,
                                                             destPath,
                                                             MMLCLISTool.getLocalPath());
                    // The same Outputmml is reused for the end message: its ackmml is overwritten
                    // with "ack finish" and isAsyncEnd is set, so the end message keeps the
                    // result's session id.
                    outputmml.setAckmml("ack finish");
                    outputmml.setIsAsyncEnd(true);
                    eMessageEnd.setMarker(String.valueOf(outputmml.getSessionid()));
                    eMessageEnd.addMessageObject(outputmml);
                    dMsg.info("MmlNorthHandler send sendMessage2Box start: " + inputmml.toString());
                    service.sendNotification("ASYNC_RETURN_ON_BACK_MAIL_BOX", eMessageEnd);
                    dMsg.info("MmlNorthHandler send sendMessage2Box end: " + inputmml.toString());
                }
                catch(EMBException e)
                {
    				// An EMB failure on either send is only logged. If the first send fails, the
    				// end message is never sent.
    				dMsg.error("AsynCmdResponse exception: errorcode: " + e.getErrorCode() + " message: " + e.getMessage(),  e);
                }
            }
        }
    }
    
    /**
     * Ems请求点
     * @param inputmml ems 请求上来的命令对象
     * @return 命令执行的结果对象
     */
    private Outputmml emsAccess(Inputmml inputmml , EMessage requestMessage)
    {
        // Hands EMS commands to the MmlSendCmd singleton rather than to the CLIS session path. An
        // asynchronous command returns at once with a new Outputmml whose isAsyncEnd is true,
        // while a synchronous one returns sendSyncCmd's reply.
        MmlSendCmd sendCmd = MmlSendCmd.getInstance();
    	Outputmml outputmml = null;
		try
		{
			if(inputmml.getIsAsynCmd()){
				dMsg.info("emsAccess Async start " + inputmml.getSessionid()  + " " + inputmml.getMml());
				sendCmd.sendAsyncCmd(inputmml);
				dMsg.info("emsAccess Async end " + inputmml.getSessionid() + " " + inputmml.getMml());
				outputmml = new Outputmml();
				outputmml.setIsAsyncEnd(true);
			}
			else{
				dMsg.info("emsAccess Sync start " + inputmml.getSessionid()  + " " + inputmml.getMml());
				outputmml = sendCmd.sendSyncCmd(inputmml);
				dMsg.info("emsAccess Sync end " + outputmml.getSessionid() + " " + outputmml.getAckmml());
			}
		}
		catch (CLISException e)
		{
            // Unlike cmdProcess, this branch builds the failed reply directly from the exception's
            // detail info without calling getErrorInfo. A null detail gives the ackmml
            // "Unsuccessful:null".
            dMsg.error("emsAccess error", e);
			outputmml = new Outputmml();
			outputmml.setSessionid(inputmml.getSessionid());
			String detil = e.getDetailInfo();
			outputmml.setAckmml("Unsuccessful:" + detil);
			outputmml.setErrorInfo(detil);
		}
    	return outputmml;
    }
    
    
    /**
     * Ems请求点
     * @param inputmml ems 请求上来的命令对象
     * @return 命令执行的结果对象
     */
    private Outputmml emsSessionAccess(Inputmml inputmml)
    {
    	Outputmml outputmml = null;
    	try
    	{
    		// The command runs in the session id the caller supplied, with no "set amo" step
    		// before it. The response is converted by MmlPPUServerService rather than
    		// ImplClisServerService.
    		MmlPPUServerService mmlSerService = ServiceAccess.getMmlPPUServerService();
            ICmdResponse response = execute(inputmml.getMml(), inputmml.getSessionid(), 0, inputmml);
            outputmml = mmlSerService.Response2OutputMML(response);
    	}
		catch(CLISException e)
		{
            dMsg.error("emsSessionAccess error", e);
            outputmml = new Outputmml();
			outputmml.setSessionid(inputmml.getSessionid());
			String detil = e.getDetailInfo();
			outputmml.setAckmml("Unsuccessful:" + detil);
			outputmml.setErrorInfo(detil);
		}
    	catch(RemoteException e)
    	{
            dMsg.error("MmlNorthHandler RemoteException", e);
        	// A RemoteException from the conversion service becomes a failed reply with the
        	// localized RemoteException text.
        	return exceptionBoxing(i18n.getLabelValue("RemoteException"), inputmml);
    	}
    	return outputmml;
    }
	
}
