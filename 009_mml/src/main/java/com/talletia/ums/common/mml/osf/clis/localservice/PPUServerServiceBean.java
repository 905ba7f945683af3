/*
 * Exposes command parsing, execution, session handling, metadata lookup and error text lookup as
 * session bean methods, and nearly all of them forward to the ImplClisServerService singleton.
 * Most wrappers catch CLISException, hand it to OmmsInfoSvrManager.getErrorInfo, and then return
 * null, false or zero if that call returns normally. Execute calls that return an ICmdResponse
 * pass it through cloneResponse, so callers get the clone rather than the service's own object
 * whenever cloning succeeds. Overloads without a MOI argument fix it to the literal "LOCAL_MOI"
 * and otherwise match their MOI-taking twin. The bean keeps no per-call state; its only instance
 * field is the container-supplied context.
 */
package com.talletia.ums.common.mml.osf.clis.localservice;

import com.talletia.ums.api.common.mml.ppu.entity.clis.IMmlResultHandle;
import com.talletia.ums.api.common.mml.ppu.entity.clis.TimerControl;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumItem;
import com.talletia.ums.api.common.mml.ppu.entity.common.ErrorInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.LogStatus;
import com.talletia.ums.api.common.mml.ppu.entity.common.TSForwardPath;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Inputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.common.mml.common.authen.logintype.SessionCenter;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.authen.CmdOperationSort;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.common.mml.osf.clis.impl.DefaultValueDispatch;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisServerService;
import com.talletia.ums.common.mml.osf.clis.impl.ImplCmdSessionManager;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.File;
import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class PPUServerServiceBean implements SessionBean {
	/**
	 * Class-wide logger, used only for the conversion failure in outputmml2Response and the
	 * missing-session warning in setClientIpForSession.
	 */
	private static DebugPrn dMsg = new DebugPrn(PPUServerServiceBean.class.getName());
    /**
     * Assigned by the container through setSessionContext; no method in this class reads it
     * afterwards.
     */
    private SessionContext sessionContext = null;

    public PPUServerServiceBean() {
    }

    /**
     * Forwards with no try block, so whatever the service throws reaches the caller unchanged.
     */
    public String getMacBySessionId(long lSessionId) {
        return ImplClisServerService.getInstance().getMac(lSessionId);
    }

    /**
     * Runs an already built request on behalf of userName through the service's
     * executeNoCLISException, then returns the cloned response.
     */
    public ICmdResponse execute(ICmdRequest request, String userName) throws CLISException {
        ICmdResponse response = null;
        try {
            response = ImplClisServerService.getInstance().executeNoCLISException(request, userName);
        } catch (CLISException cliex) {
            // Every catch block of this shape routes the error to OmmsInfoSvrManager; whether the
            // caller then sees an exception depends on what getErrorInfo does, and if it returns
            // normally the method continues with its initial null value.
            OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
        }

        return cloneResponse(response);

    }

    /**
     * Executes raw MML text; the session id and random key are the same pair that getCmdSession
     * takes to look a session up.
     */
    public ICmdResponse execute(String mml, long sessionId, int randomKey) throws CLISException {
        ICmdResponse response = null;

        try {

            response = ImplClisServerService.getInstance().execute(mml, sessionId, randomKey);

        } catch (CLISException cliex) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
        }
        return cloneResponse(response);
    }

    /**
     * Builds a request from a command name alone; null is returned after a caught CLISException.
     */
    public ICmdRequest createCmdRequest(String cmdName) throws CLISException {
        ICmdRequest request = null;
        try {
            request = ImplClisServerService.getInstance().createCmdRequest(cmdName);
        } catch (CLISException cliex) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
        }
        return request;
    }

    /**
     * Parses raw command text for the given MOI into a request object.
     */
    public ICmdRequest createCmdRequest(String raw, String moi) throws CLISException {
        ICmdRequest request = null;
        try {
            request = ImplClisServerService.getInstance().createCmdRequest(raw, moi);
        } catch (CLISException cliex) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
        }
        return request;
    }

    /**
     * Same as the MOI overload, but the service receives a netypeid instead of a MOI.
     */
    public ICmdRequest createCmdRequest(String raw, long netypeid) throws CLISException {
        ICmdRequest request = null;
        try {
            request = ImplClisServerService.getInstance().createCmdRequest(raw, netypeid);
        } catch (CLISException cliex) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
        }
        return request;
    }

    /**
     * Builds a report request here instead of in the service: it creates an ImplCmdWriteRequest,
     * stores netypeId and modeTypeID on the request's own ImplCmdSession and the MOI on the
     * request, parses the text, then applies defaults and checks.
     */
    public ICmdRequest createCmdRequest(String moi, String raw, long netypeId, long modeTypeID) throws CLISException {
        ImplCmdWriteRequest request = null;
        try {
            // The request is assigned before parsing, so if parseRpt or the default step throws a
            // caught CLISException, this partly filled request is still the one returned.
            request = new ImplCmdWriteRequest();
            ((ImplCmdSession)request.getCmdSession()).setCurNetypeId(netypeId);
            ((ImplCmdSession)request.getCmdSession()).setCurModeTypeID(modeTypeID);
            request.setOmmMoi(moi);
            // the command is parsed as a report command
            raw = "rpt " + raw;
            // parseRpt receives the MOI, both type ids, the request to fill and the prefixed text,
            // all set above before this call.
            ClisFactory.getIMMLAnalyser().parseRpt(moi ,netypeId ,modeTypeID ,request ,raw); 


            // Runs after parseRpt and reads the command's input parameter definitions and its
            // displaybyne flag from request.getCmdInfo(); the same request object fills both
            // request arguments, followed by the flag true and netypeId.
            DefaultValueDispatch.getInstance().setDefalutValueAndCheck(
                request.getCmdInfo().getAllCmdInputParaInfo(),
                request,request,true,netypeId, request.getCmdInfo().getCmdGeneralInfo().isDisplaybyne());

        } catch (CLISException cliex) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
        }
        return request;
    }

    /**
     * Builds a write request from command info the caller has already resolved, bound to the
     * session given by id and random key; null after a caught CLISException.
     */
    public ICmdWriteRequest createCmdRequest(CmdInfo cmdInfo, long cmdSessionId, int randomKey)
        throws CLISException {
        ICmdWriteRequest request = null;
        try {
            request = ImplClisServerService.getInstance().createCmdRequest(cmdInfo, cmdSessionId, randomKey);
        } catch (CLISException cliex) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
        }
        return request;
    }

    /**
     * Like the three-argument execute, with the user name forwarded so the service can act on
     * behalf of that user.
     */
    public ICmdResponse execute(String cmdRaw, long cmdSessionId, int randomKey, String userName)
        throws CLISException {
        ICmdResponse response = null;
        try {
            response = ImplClisServerService.getInstance().execute(cmdRaw, cmdSessionId, randomKey, userName);
        } catch (CLISException cliex) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
        }
        return cloneResponse(response);
    }

    /**
     * changeTimes is forwarded unchanged; its effect lies entirely inside the service.
     */
    public ICmdResponse execute(
        String cmdRaw,
        long cmdSessionId,
        int randomKey,
        String userName,
        boolean changeTimes)
        throws CLISException {
        ICmdResponse response = null;
        try {
            response =
                ImplClisServerService.getInstance().execute(
                    cmdRaw,
                    cmdSessionId,
                    randomKey,
                    userName,
                    changeTimes);
        } catch (CLISException cliex) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
        }
        return cloneResponse(response);
    }
    
    /**
     * Returns no response; the service receives the same arguments as the matching synchronous
     * execute overload.
     */
    public void asyncmdExecute(
            String cmdRaw,
            long cmdSessionId,
            int randomKey,
            String userName,
            boolean changeTimes)
            throws CLISException {
            
            try {
            	ImplClisServerService.getInstance().asyncmdExecute(
                        cmdRaw,
                        cmdSessionId,
                        randomKey,
                        userName,
                        changeTimes);
            } catch (CLISException cliex) {
                OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
            }
        }
    
    /**
     * timeOut is an int here, while the synchronous timeout overloads of execute take a long.
     */
    public void asyncmdExecute(
            String cmdRaw,
            long cmdSessionId,
            int randomKey,
            String userName,
            boolean changeTimes,
            int timeOut)
            throws CLISException {
            
            try {
            	ImplClisServerService.getInstance().asyncmdExecute(
                        cmdRaw,
                        cmdSessionId,
                        randomKey,
                        userName,
                        changeTimes,
                        timeOut);
            } catch (CLISException cliex) {
                OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
            }
        }
        
    /**
     * Executes a prepared write request and clones the response like the other synchronous execute
     * overloads.
     */
    public ICmdResponse execute(ICmdWriteRequest writeRequest) throws CLISException {
        ICmdResponse response = null;
        try {
            response = ImplClisServerService.getInstance().execute(writeRequest);
        } catch (CLISException cliex) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
        }
        return cloneResponse(response);
    }

    /**
     * Returns nothing; the service is given mmlResultHandle to receive results, together with the
     * unchanged lScriptExecuteID.
     */
    public void execute(ICmdWriteRequest writeRequest, IMmlResultHandle mmlResultHandle, long lScriptExecuteID)
        throws CLISException {
        try {
            ImplClisServerService.getInstance().execute(writeRequest, mmlResultHandle, lScriptExecuteID);
        } catch (CLISException cliex) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
        }
    }

    /**
     * The CmdOutputData goes back as the service returned it; cloneResponse applies only to
     * ICmdResponse results.
     */
    public CmdOutputData execute(CmdInputData cmdInputData) throws CLISException {

        CmdOutputData cmdOutputData = null;
        try {
            cmdOutputData = ImplClisServerService.getInstance().execute(cmdInputData);
        } catch (CLISException cliex) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
        }
        return cmdOutputData;
    }

    /**
     * Returns the service's session object as is; null after a caught CLISException.
     */
    public ICmdSession getCmdSession(long cmdSessionId, int randomKey) throws CLISException {
        ICmdSession cmdSession = null;
        try {
            cmdSession = ImplClisServerService.getInstance().getCmdSession(cmdSessionId, randomKey);
        } catch (CLISException cliex) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
        }

        return cmdSession;
    }

    /**
     * Unregisters by session object through the service, whereas the long overload below goes
     * straight to ImplCmdSessionManager.
     */
    public void unregistCmdSession(ICmdSession iCmdSession) throws CLISException {
        try {
            ImplClisServerService.getInstance().unregistCmdSession(iCmdSession);
        } catch (CLISException cliex) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
        }
    }


    /**
     * Bypasses ImplClisServerService and removes the session by id in ImplCmdSessionManager, the
     * same manager setClientIpForSession reads sessions from.
     */
    public void unregistCmdSession(long lSessionId) throws CLISException {
        try {
            ImplCmdSessionManager.getInstance().unregistCmdSession(lSessionId);
        } catch (CLISException cliex) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
        }
    }


    /**
     * Paired with unregist; both hand the same TimerControl object to the service.
     */
    public void regist(TimerControl timerControl) throws CLISException {
        try {
            ImplClisServerService.getInstance().regist(timerControl);
        } catch (CLISException cliex) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
        }
    }

    public void unregist(TimerControl timerControl) throws CLISException {
        try {
            ImplClisServerService.getInstance().unregist(timerControl);
        } catch (CLISException cliex) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
        }
    }

    /**
     * This and the next conversion methods between Inputmml, Outputmml, requests and responses
     * forward without any try block.
     */
    public ICmdRequest inputMML2Request(Inputmml input, EMessage msg) {
        return ImplClisServerService.getInstance().inputMML2Request(input, msg);
    }

    public Outputmml Response2OutputMML(ICmdResponse response) {
        return ImplClisServerService.getInstance().Response2OutputMML(response);
    }

    public Inputmml request2Inputmml(ICmdRequest request) {
        return ImplClisServerService.getInstance().request2Inputmml(request);
    }

    /**
     * Unlike the other wrappers, a CLISException here is logged through dMsg and becomes a null
     * return, so no CLISException leaves this method.
     */
    public ICmdResponse outputmml2Response(ICmdRequest request, Outputmml outputmml) {
    	
    	try{
    		return ImplClisServerService.getInstance().outputmml2Response(request, outputmml);
    	}catch(CLISException cliex){
    		dMsg.error("outputmml2Response error", cliex);
    		return null;
    	}
    }

    /**
     * Stores a value in the service under any object key; removeSysAttribute must be given an
     * equal key to drop it.
     */
    public void setSysAttribute(Object key, Object value) {
        ImplClisServerService.getInstance().setSysAttribute(key, value);
    }

    public void removeSysAttribute(Object key) {
        ImplClisServerService.getInstance().removeSysAttribute(key);
    }

    /**
     * Forwards the existing response and Outputmml to the service and returns whatever response
     * object it builds, without cloning.
     */
    public ICmdResponse BuildResponse(ICmdResponse response, Outputmml outputmml) {
        return ImplClisServerService.getInstance().BuildResponse(response, outputmml);
    }

    /**
     * cmdFromPsu and fileName go to the service unchanged; null is returned after a caught
     * CLISException.
     */
    public File[] getFiles(String cmdFromPsu, String fileName) throws CLISException {
        File[] file = null;
		try {
			file =	ImplClisServerService.getInstance().getFiles(cmdFromPsu, fileName);
		} catch (CLISException e) {
			OmmsInfoSvrManager.getInstance().getErrorInfo(e);
		}
		return file;
    }

    /**
     * Same lookup as the two-argument overload with the MOI fixed to LOCAL_MOI.
     */
    public CmdInfo getCmdInfo(int cmdNo) throws CLISException {
        CmdInfo cmdinfo= null;
        try {
			cmdinfo= ImplClisServerService.getInstance().getCmdInfo("LOCAL_MOI", cmdNo);
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return cmdinfo;
    }

    public CmdInfo getCmdInfo(String strMoi, int cmdNo) throws CLISException {
    	CmdInfo cmdinfo= null;
        try {
			cmdinfo= ImplClisServerService.getInstance().getCmdInfo(strMoi, cmdNo);
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return cmdinfo;
    }
    /**
     * The service's four-argument getCmdInfo receives Long.MIN_VALUE in its third position, which
     * the caller cannot set through this overload or the MOI one below.
     */
    public CmdInfo getCmdInfo(long productNo, String cmd) throws CLISException {
    	CmdInfo cmdinfo= null;
        try {
			cmdinfo= ImplClisServerService.getInstance().getCmdInfo("LOCAL_MOI", productNo, Long.MIN_VALUE, cmd);
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return cmdinfo;
    }
    
    public CmdInfo getCmdInfo(String strMoi, long productNo, String cmd) throws CLISException {
    	CmdInfo cmdinfo= null;
        try {
			cmdinfo= ImplClisServerService.getInstance().getCmdInfo(strMoi, productNo, Long.MIN_VALUE, cmd);
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return cmdinfo;
    }
    
    /**
     * Returns the string array from the service's getCmdInfos, again with LOCAL_MOI and
     * Long.MIN_VALUE fixed.
     */
    public String[] getCmdInfos(long productNo, String cmd) throws CLISException {
    	String[] cmdinfo= null;
        try {
			cmdinfo= ImplClisServerService.getInstance().getCmdInfos("LOCAL_MOI", productNo, Long.MIN_VALUE, cmd);
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return cmdinfo;
    }
    
    public String[] getCmdInfos(String strMoi, long productNo, String cmd) throws CLISException {
    	String[] cmdinfo= null;
        try {
			cmdinfo= ImplClisServerService.getInstance().getCmdInfos(strMoi, productNo, Long.MIN_VALUE, cmd);
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return cmdinfo;
    }

    /**
     * Returns the ErrorInfo object for an error id, whereas getErrorInfo and getErrorLocalInfo
     * below return strings.
     */
    public ErrorInfo getError(long errorId) throws CLISException {
    	ErrorInfo errorInfo= null;
        try {
			errorInfo= ImplClisServerService.getInstance().getError("LOCAL_MOI", errorId);
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return errorInfo;
    }

    public ErrorInfo getError(String strMoi, long errorId) throws CLISException {
    	ErrorInfo errorInfo= null;
        try {
			errorInfo= ImplClisServerService.getInstance().getError(strMoi, errorId);
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return errorInfo;
    }

    /**
     * Returns the service's error text for the id as a String; null after a caught CLISException.
     */
    public String getErrorInfo(long errorId) throws CLISException {
    	String errorInfo= null;
        try {
			errorInfo= ImplClisServerService.getInstance().getErrorInfo("LOCAL_MOI", errorId);
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return errorInfo;
    }

    public String getErrorInfo(String strMoi, long errorId) throws CLISException {
    	String errorInfo= null;
        try {
			errorInfo= ImplClisServerService.getInstance().getErrorInfo(strMoi, errorId);
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return errorInfo;
    }

    /**
     * Returns the service's local error text for the id under LOCAL_MOI.
     */
    public String getErrorLocalInfo(long errorId) throws CLISException {
    	String errorInfo= null;
        try {
			errorInfo= ImplClisServerService.getInstance().getErrorLocalInfo("LOCAL_MOI", errorId);
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return errorInfo;
    }

    public String getErrorLocalInfo(String strMoi, long errorId) throws CLISException {
    	String errorInfo= null;
        try {
			errorInfo= ImplClisServerService.getInstance().getErrorLocalInfo(strMoi, errorId);
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return errorInfo;
    }

    /**
     * replacers are forwarded unchanged for the service to apply to the local error text.
     */
    public String getErrorLocalInfo(long errorId, String[] replacers) throws CLISException {
    	String errorInfo= null;
        try {
			errorInfo= ImplClisServerService.getInstance().getErrorLocalInfo("LOCAL_MOI", errorId, replacers);
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return errorInfo;
    }

    public String getErrorLocalInfo(String strMoi, long errorId, String[] replacers) throws CLISException {
    	String errorInfo= null;
        try {
			errorInfo= ImplClisServerService.getInstance().getErrorLocalInfo(strMoi, errorId, replacers);
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return errorInfo;
    }

    /**
     * Looks an enum item up by enum id and coding string under LOCAL_MOI.
     */
    public EnumItem getEnumItem(int enumId, String coding) throws CLISException {
        EnumItem enumItem= null;
        try {
			enumItem= ImplClisServerService.getInstance().getEnumItem("LOCAL_MOI", enumId, coding);
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return enumItem;
    }

    public EnumItem getEnumItem(String strMoi, int enumId, String coding) throws CLISException {
    	EnumItem enumItem= null;
        try {
			enumItem= ImplClisServerService.getInstance().getEnumItem(strMoi, enumId, coding);
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return enumItem;
    }

    /**
     * Has no try block, so a CLISException from CmdOperationSort reaches the caller directly;
     * Long.MAX_VALUE fills the position the next overload takes from its netypeid argument.
     */
    public String[] getOperationCode(String moi,int[] iCmdNoset) throws CLISException {
        return CmdOperationSort.getInstacne().getOperionByMoiAndCmdNo(moi,Long.MAX_VALUE,iCmdNoset);
    }

    public String[] getOperationCode(String moi,long netypeid,int[] iCmdNoset) throws CLISException {
        return CmdOperationSort.getInstacne().getOperionByMoiAndCmdNo(moi,netypeid,iCmdNoset);
    }

    /**
     * Returns the whole EnumInfo for an enum id, not a single item as getEnumItem does.
     */
    public EnumInfo getEnumInfo(int enumId) throws CLISException {
    	EnumInfo enumInfo= null;
        try {
			enumInfo= ImplClisServerService.getInstance().getEnumInfo("LOCAL_MOI", enumId);
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return enumInfo;
    }

    public EnumInfo getEnumInfo(String strMoi, int enumId) throws CLISException {
    	EnumInfo enumInfo= null;
        try {
			enumInfo= ImplClisServerService.getInstance().getEnumInfo(strMoi, enumId);
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return enumInfo;
    }

    /**
     * Input system parameter definitions for a command id; the output ones come from
     * getAllCmdOutputSysParas below.
     */
    public IParaDef[] getAllCmdInputSysParas(int cmdId) throws CLISException {
        IParaDef[] paraDefs= null;
        try {
			paraDefs= ImplClisServerService.getInstance().getAllCmdInputSysParas("LOCAL_MOI", cmdId);
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return paraDefs;
    }

    public IParaDef[] getAllCmdInputSysParas(String strMoi, int cmdId) throws CLISException {
    	IParaDef[] paraDefs= null;
        try {
			paraDefs= ImplClisServerService.getInstance().getAllCmdInputSysParas(strMoi, cmdId);
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return paraDefs;
    }

    /**
     * Output system parameter definitions under LOCAL_MOI; null after a caught CLISException.
     */
    public IParaDef[] getAllCmdOutputSysParas(int cmdId) throws CLISException {
    	IParaDef[] paraDefs= null;
        try {
			paraDefs= ImplClisServerService.getInstance().getAllCmdOutputSysParas("LOCAL_MOI", cmdId);
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return paraDefs;
    }

    public IParaDef[] getAllCmdOutputSysParas(String strMoi, int cmdId) throws CLISException {
    	IParaDef[] paraDefs= null;
        try {
			paraDefs= ImplClisServerService.getInstance().getAllCmdOutputSysParas(strMoi, cmdId);
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return paraDefs;
    }

    /**
     * Returns false when a CLISException is caught and getErrorInfo returns normally.
     */
    public boolean isEMS() throws CLISException {
    	boolean isems= false;
        try {
			isems=ImplClisServerService.getInstance().isEMS();
		} catch (CLISException e) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
		return isems;
    }
    
    
    /**
     * The timeout is a long and is forwarded with the MML text, session id and random key.
     */
    public ICmdResponse execute(String mml, long sessionID, int randomKey,long timeout) throws CLISException {
        ICmdResponse response = null;
        try {
            response = ImplClisServerService.getInstance().execute(mml, sessionID, randomKey,timeout);
        } catch (CLISException cliex) {
            OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
        }

        return cloneResponse(response);
    }
    /**
     * Called by the container; the context is only stored.
     */
    public void setSessionContext(SessionContext context) throws EJBException, RemoteException {
        this.sessionContext = context;
    }

    /**
     * Container lifecycle callbacks hold no logic, since the bean owns nothing to open or release.
     */
    public void ejbRemove() throws EJBException, RemoteException {
    }

    public void ejbActivate() throws EJBException, RemoteException {
    }

    public void ejbPassivate() throws EJBException, RemoteException {
    }


    public void ejbCreate() throws EJBException, RemoteException {
    }

    /**
     * Casts the response to ImplCmdResponse and returns its clone; if clone throws
     * CloneNotSupportedException, the original object is returned instead.
     */
    public ICmdResponse cloneResponse(ICmdResponse response) {
        ICmdResponse response2 = null;
        try{
    		response2 = (ICmdResponse) ((ImplCmdResponse)response).clone();
    		return response2;
    	}catch(CloneNotSupportedException cnex){
    		return response;
    	}
    }
    
    /**
     * Forwards without a try block, so a CLISException from the service reaches the caller.
     */
    public void setTSForwardPath(long cmdSessionId , TSForwardPath tSForwardPath) throws CLISException{
    	ImplClisServerService.getInstance().setTSForwardPath(cmdSessionId, tSForwardPath);
    }
    
   /**
    * Returns the session id from the service; stays 0 when a CLISException is caught and
    * getErrorInfo returns normally.
    */
   public long executeByNe(String elmStr,String oid) throws CLISException{
       long sessionId=0;
        try {
           sessionId=ImplClisServerService.getInstance().executeByNe(elmStr,oid);
           } catch (CLISException cliex) {
                   OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
           }
           return sessionId;
   	}   
	/**
	 * Forwards without a try block and returns the service's LogStatus for the log id.
	 */
	public LogStatus recordAsynLogDetail(long logId, Outputmml outputmml, LogStatus logStatus ) throws CLISException{
		return ImplClisServerService.getInstance().recordAsynLogDetail(logId, outputmml, logStatus);
	}
    /**
     * Merges several Outputmml objects through the service; null after a caught CLISException.
     */
    public Outputmml outputmmlCombined(Outputmml[] outputmmls) throws CLISException{
    	Outputmml outputmml = null;
        try {
           outputmml = ImplClisServerService.getInstance().outputmmlCombined(outputmmls);
        }catch (CLISException cliex) {
      	   OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
        }
        return outputmml;
    }
    
    /**
     * Same as the four-argument user execute with a long timeout added.
     */
    public ICmdResponse execute(String cmdRaw, long cmdSessionId, int randomKey, String userName,
            long timeout)
            throws CLISException {
        ICmdResponse response = null;
        try {
            response = ImplClisServerService.getInstance().execute(cmdRaw, cmdSessionId, randomKey, userName, timeout);
        } catch (CLISException cliex) {
        	OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
        }
        return cloneResponse(response);
    }
    

    /**
     * Combines changeTimes and a long timeout; the response is cloned like the other synchronous
     * results.
     */
    public ICmdResponse execute(String cmdRaw, long cmdSessionId, int randomKey, String userName,
            boolean changeTimes, long timeout)
            throws CLISException {
    	ICmdResponse response = null;
        try {
            response =
            	ImplClisServerService.getInstance().execute(
                    cmdRaw,
                    cmdSessionId,
                    randomKey,
                    userName,
                    changeTimes,
                    timeout);
        } catch (CLISException cliex) {
        	OmmsInfoSvrManager.getInstance().getErrorInfo(cliex);
        }
        return cloneResponse(response);
    }

	/**
	 * Sends text to the MML session behind a short SessionCenter session id by running a CLIS
	 * INFORM command in it as strMessage's sender; the response is discarded.
	 */
	public void informMessageBySm(short smSessionId,String strUserName,
			String strMessage) throws CLISException, RemoteException {
		
		// Converts the short SessionCenter id into the MML session id that execute needs.
		long lSessionID=SessionCenter.getSingleton().getSession(smSessionId).getMmlSessionID();
		// The message is placed between double quotes as the MSG value. For example, hello becomes
		// CLIS INFORM:MSG="hello".
		// Backslashes and double quotes inside the message are escaped so the value stays one parameter.
		String raw="CLIS INFORM:MSG=\""+String.valueOf(strMessage).replace("\\", "\\\\").replace("\"", "\\\"")+"\"";
		// Goes through this class's execute, with random key 0 and changeTimes false, so errors
		// follow the same catch path as any other execute call.
		this.execute(raw,lSessionID,0,strUserName,false);
	}

	/**
	 * Records the client IP on a registered session; returns true when the session exists and
	 * false otherwise.
	 */
	public boolean setClientIpForSession(long sessionid, String ip) throws CLISException,
			RemoteException {
		// The id is boxed as a Long because getSysAttribute takes an object key.
		Long ls=new Long(sessionid);
		ICmdSession session =(ICmdSession) ImplCmdSessionManager.getInstance().getSysAttribute(ls);
		if(session!=null){
			// The IP is stored as a session attribute named SESSION_CLIENT_IP.
			session.setAttribute("SESSION_CLIENT_IP",ip);
			return true;
		}	else{
			// No session is registered under that id, so nothing is stored and the warning carries
			// both the ip and the id.
			dMsg.warn("Fail to set ip["+ip+"] for session["+sessionid+"]");
			return false;
		}
	}

	/**
	 * Forwards the raw command and its Outputmml to the service without a try block.
	 */
	public void redirectAsynCmd(String raw, Outputmml outputmml)
			throws CLISException {
		ImplClisServerService.getInstance().redirectAsynCmd(raw, outputmml);
		
	}
}
