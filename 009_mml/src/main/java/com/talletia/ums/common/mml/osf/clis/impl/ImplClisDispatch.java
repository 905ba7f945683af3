/*
 * Runs MML command requests from receipt to response through a single shared dispatcher. The main
 * private incept path parses the command, checks the login and the client's permission, fills
 * default values and builds a response. It then either holds a dangerous command for confirmation
 * or hands the command to the application registered for it. If no such application is found, it
 * passes the command to MmlDispatch. Failures of any kind are turned into a CLISException and then
 * into a failure response. On every exit the run time and network element details are recorded and
 * the command is logged. Confirmed dangerous commands return through the DangerCmdConfirm
 * overload, which finds the parked response in the session and either runs it or marks it stopped.
 */
package com.talletia.ums.common.mml.osf.clis.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.DangerCmdConfirm;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUMessageService;
import com.talletia.ums.common.mml.common.csv.ResToCSVUtil;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.authen.SecurityServiceImp;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.common.mml.osf.clis.app.IApp;
import com.talletia.ums.common.mml.osf.clis.app.IAppTypeGet;
import com.talletia.ums.common.mml.osf.clis.app.ImplDaneroursCmdApp;
import com.talletia.ums.common.mml.osf.clis.lamination.LaminationForward;
import com.talletia.ums.common.mml.osf.clis.util.MMLLogUtil;
import com.talletia.ums.mml.common.impl.ImplCmdBroadCast;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.mml.common.util.TimezoneTool;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.api.util.MPTool;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ImplClisDispatch
{
  public static final String LASTREQUESTKEY = "LASTREQUEST";
  private static DebugPrn dMsg = new DebugPrn(ImplClisDispatch.class.getName());
  /**
   * Created lazily by getInstance under lock; because it is public, code that reads it directly
   * may see null before the first getInstance call.
   */
  public static ImplClisDispatch clisDispatch = null;

  private static Object lock = new Object();

  public static Properties authenProper = new Properties();

  private ImplClisDispatch()
  {
  }

  /**
   * The instance is stored before init runs, and an init failure is only logged, so a caller can
   * get an instance whose MmlDispatch did not initialise; the main incept path then fails its isOK
   * check with ERROR_STARTING.
   */
  public static ImplClisDispatch getInstance()
  {
    synchronized (lock)
    {
      if (clisDispatch == null)
      {
        clisDispatch = new ImplClisDispatch();
        try
        {
          clisDispatch.init();
        }
        catch (CLISException e)
        {
          dMsg.error("init failed", e);
        }
      }
    }
    return clisDispatch;
  }

  private void init()
    throws CLISException
  {
    MmlDispatch.getInstance().init();
  }

  /**
   * Runs with security checks and parsing on; the danger-command confirmation step only applies
   * when checking is on.
   */
  public ICmdResponse incept(ICmdWriteRequest request, String mml)
    throws CLISException
  {
    return incept(request, null, mml, true, true);
  }

  /**
   * Skips the login and danger-confirm checks (isCheck false) but still parses the given MML text.
   */
  public ICmdResponse inceptNoSecurity(ICmdWriteRequest request, String mml)
    throws CLISException
  {
    return incept(request, null, mml,false, true);
  }
  
  /**
   * Both isCheck and isNeedParse are false, so the request must already be parsed; the MML text is
   * taken from the request only for timing, logging and the RUNMML attribute.
   */
  public ICmdResponse inceptNoSecurity(ICmdWriteRequest request)
  	throws CLISException
  {
	//该方法isCheck为false，表示不进行权限验证
	return incept(request, null, request.getMML(),false, false);
  }
  
  /**
   * 解析客户端发过来的MML请求，不进行权限验证。
   * @param request 请求
   * @param dbcommit 未使用
   * @return 命令响应
   * @throws CLISException
   */
  public ICmdResponse inceptNoSecurity(ICmdWriteRequest request, boolean dbcommit)
	  	throws CLISException
  {
		//该方法isCheck为false，表示不进行权限验证
		return incept(request, null, request.getMML(),false, false);
  }
  
  /**
   * Parses against an explicit network element type and then applies defaults and validation,
   * without running anything; the parsed request itself is returned.
   */
  public ICmdRequest checkMML(ICmdWriteRequest request, String mml, long netypeid)
    throws CLISException
  {
    ClisFactory.getIMMLAnalyser().parse(request, netypeid, mml, false,true,false);
    DefaultValueDispatch.getInstance().setDefalutValueAndCheck(request.getCmdInfo().getAllCmdInputParaInfo(), request, request, false,request.getCmdSession().getCurNetypeId(),request.getCmdInfo().getCmdGeneralInfo().isDisplaybyne());
    return request;
  }

  /**
   * Same as the overload above, but the parser picks the element type itself.
   */
  public ICmdRequest checkMML(ICmdWriteRequest request, String mml)
    throws CLISException
  {
    ClisFactory.getIMMLAnalyser().parse(request, mml);
    DefaultValueDispatch.getInstance().setDefalutValueAndCheck(request.getCmdInfo().getAllCmdInputParaInfo(), request, request, false,request.getCmdSession().getCurNetypeId(),request.getCmdInfo().getCmdGeneralInfo().isDisplaybyne());
    return request;
  }

  public ICmdResponse incept(DangerCmdConfirm dangerCmdConfirm)
    throws CLISException
  {
    // Finishes a command that confirmDangerousCmd parked; the key must be the response hash code
    // that waitRun used as the map key.
    ICmdSession session = ClisFactory.getICmdSessionManager().getCmdSession(dangerCmdConfirm.getSessionid(), dangerCmdConfirm.getUserid());
    // A missing map means no dangerous command was ever parked in this session, reported as a
    // session timeout (8712).
    Map map = (Map)session.getAttribute("RUNDANGERCMD");

    if (map == null)
    {
      dMsg.warn("Session is timeout.");
      throw new CLISException(8712L);
    }
    // The response is removed from the map whether the user confirms or declines, so a second
    // confirmation with the same key fails with 8712.
    ImplCmdResponse response = (ImplCmdResponse)map.remove(new Integer(dangerCmdConfirm.getKey()));

    if (response == null)
    {
      dMsg.warn("Session is timeout.");
      throw new CLISException(8712L);
    }

    ICmdWriteRequest request = (ICmdWriteRequest)response.getAttribute("request");
    // Releases the timer lock that waitRun set while the command waited for confirmation.
    request.unlockTimerControl();
    response.setResultCode(0L);

    if (dangerCmdConfirm.isAck())
    {
      // Because a response is passed, the main incept skips parsing and all pre-checks and goes
      // straight to running the application; isCheck is false so the command is not held for
      // confirmation again.
      return incept(request, response, (String)response.getAttribute("RUNMML"), false, true);
    }
    try
    {
      // Declined: the response is marked with 8800 and a localised stop-run message and is not
      // run.
      response.setResultCode(8800L);
      response.setInt("errcode", new int[] { 8800 });
      response.setString("errmsg", new String[] { I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("clis_mml_stop_run") });

      response.setOmmMoi(request.getOmmMoi());
    }
    catch (CLISException e)
    {
      dMsg.error(e.getMessage(), e);
    }

    // Fills the target element table only when nothing has filled it yet; in multi-element mode
    // each id in the multine complex parameter gets an entry.
    if (response.getNewNeInfos().size() == 0)
    {
      if (request.getCmdSession().isMultiOperate()) {
        IComplexParaValue[] vs = request.getIComplexParaValueByName("multine");
        for (int i = 0; i < vs.length; ++i)
        {
          int newNeid = vs[i].getIParaValue("id").getInt();

          ManagedElementInfo neinfo = null;
          if (request.getOmmMoi() != null)
            neinfo = MMLToolUtilities.getNeinfoById(newNeid, request.getOmmMoi());
          else {
            neinfo = MMLToolUtilities.getNeinfoById(newNeid, "LOCAL_MOI");
          }

          neinfo.setManagedElementType(request.getCmdSession().getCurNetypeId());
          // The key joins the element id and the suffix from addAmoName for its OMM MOI;
          // setNeInforofResponse uses the same key form.
          response.getNewNeInfos().put(String.valueOf(newNeid) + ResourceOidDispatch.getInstance().addAmoName(neinfo.getOmmMoi()), neinfo);
        }
      }
      else
      {
        int newNeid = ((ImplCmdSession)response.getCmdSession()).getCurNeid();
        ManagedElementInfo neinfo = null;
        if (request.getOmmMoi() != null)
          neinfo = MMLToolUtilities.getNeinfoById(newNeid, request.getOmmMoi());
        else {
          neinfo = MMLToolUtilities.getNeinfoById(newNeid, "LOCAL_MOI");
        }

        neinfo.setManagedElementType(request.getCmdSession().getCurNetypeId());
        response.getNewNeInfos().put(String.valueOf(newNeid) + ResourceOidDispatch.getInstance().addAmoName(neinfo.getOmmMoi()), neinfo);
      }

    }

    // The session's current element is reported as the runtime element, with LOCAL_MOI used when
    // the request has no MOI.
    int oldNeid = ((ImplCmdSession)request.getCmdSession()).getCurNeid();
    ManagedElementInfo oldNeInfo = MMLToolUtilities.getNeinfoById(oldNeid, request.getOmmMoi() != null ? request.getOmmMoi() : "LOCAL_MOI");
    oldNeInfo.setManagedElementType(request.getCmdSession().getCurNetypeId());
    response.setRuntimeNeInfo(oldNeInfo);
    return response;
  }

  /**
   * Parses the MML into the request, sets a timeout flag when system parameter 1001 is present,
   * and rejects commands the client type may not run.
   */
  private void parseRequest(ICmdWriteRequest request, ManagedElementInfo oldNeInfo, String mml)
    throws CLISException
  {
    try
    {
      ClisFactory.getIMMLAnalyser().parse(request, mml);
    }
    finally
    {
      // Runs in finally so the element type is copied from the session even when parsing throws,
      // so error responses still carry it.
      oldNeInfo.setManagedElementType(request.getCmdSession().getCurNetypeId());
    }

    // Any exception while reading the system parameter map is swallowed, so a missing map only
    // means the timeout flag is not set.
    try {
      if (request.getSysPramMap().containsKey(new Integer(1001)))
        request.setAttribute("SET_SYS_TIMEOUT", "SET_SYS_TIMEOUT");
    }
    catch (Exception e)
    {
    }
    if (((request instanceof ImplCmdWriteRequest)) && (!MmlDispatch.getInstance().isCmdCanExecute(((ImplCmdWriteRequest)request).getClienttype(), request.getCmdInfo().getCmdGeneralInfo().getConnectPermission())))
    {
      // Error 9042 carries the command name as its message argument.
      CLISException e = new CLISException(9042L);
      e.setArgs(new String[] { request.getCmdInfo().getCmdGeneralInfo().getCommandName() });
      throw e;
    }
  }

  /**
   * The cast assumes the request is an ImplCmdWriteRequest; a route timeout of -1 means none was
   * set, and the session timeout is then left alone.
   */
  private void setTimeout(ICmdWriteRequest request, long routeTimeout) throws CLISException
  {
    ((ImplCmdWriteRequest)request).init();

    if (routeTimeout != -1L)
    {
      ImplCmdSession session = (ImplCmdSession)((ImplCmdWriteRequest)request).getCmdSession();
      session.initTimeOut(routeTimeout);
    }
  }

  private void checkLoginUsers(boolean isCheck, ICmdWriteRequest request)
    throws CLISException
  {
    if (isCheck) {
      int userId = request.getUserId();
      // A request with no logged-in user (-1) is refused with 8756, except for command numbers
      // 150, 151 and 1000.
      if ((userId == -1) && (request.getCmdno() != 150) && (request.getCmdno() != 1000) && (request.getCmdno() != 151))
      {
        throw new CLISException(8756L);
      }
    }
  }

  private void setRequestAttribute(ICmdWriteRequest request)
  {
    request.setAttribute("clienttype", CmdInputData.getClientTypeDesc(((ImplCmdWriteRequest)request).getClienttype()));
  }

  private void setResponseAttribute(ICmdWriteRequest request, ImplCmdResponse response, String mml) throws CLISException
  {
    // A RUNMML attribute already on the request takes priority over the raw MML text.
    if (request.getAttribute("RUNMML") != null)
    {
      response.setAttribute("RUNMML", request.getAttribute("RUNMML"));
    }
    else
    {
      response.setAttribute("RUNMML", mml);
    }

    // The format parameter goes both to the response and to its external broadcast message, so
    // both are rendered the same way.
    response.setAttribute("format", request.getIParaValueByName("format"));
    response.getExtBroadCast().setAttribute("format", request.getIParaValueByName("format"));

    response.setAttribute("clienttype", CmdInputData.getClientTypeDesc(((ImplCmdWriteRequest)request).getClienttype()));
  }

  private void checkOperate(ICmdWriteRequest request)
    throws CLISException
  {
    // Operation rights are checked here only for single-element sessions.
    if (!request.getCmdSession().isMultiOperate())
    {
      SecurityServiceImp securityService = SecurityServiceImp.getInstance();
      securityService.operateCheck(request);
    }
  }

  /**
   * Returns true when the command was parked for confirmation; incept then returns the response
   * with result -1 and the prompt text without running it.
   */
  private boolean confirmDangerousCmd(ICmdWriteRequest request, ImplCmdResponse response, boolean isCheck) throws CLISException
  {
    if ((isCheck) && (request.getCmdInfo().getCmdGeneralInfo().isDangercmd()))
    {
      String daneroursMode = ImplDaneroursCmdApp.getDaneroursMode(request.getUserName());
      if (daneroursMode.equals("Confirm"))
      {
        String dangerType = request.getCmdInfo().getCmdGeneralInfo().getDangerType();
        // A non-empty danger type gets the generic confirmation text from the i18n bundle;
        // otherwise the command's own danger info is shown.
        if ((dangerType != null) && (dangerType.length() != 0))
        {
          response.setResultCode(-1L);
          response.setErrorDetailInfo(I18n.getInstance("uca-osf-mml-clis-i18n.xml").getLabelValue("DEFAULT_CONFIRM_INFO"));
          dMsg.info("Dynamic Danger Commond Type: " + dangerType);

          waitRun(request, response);
          return true;
        }

        response.setResultCode(-1L);
        response.setErrorDetailInfo(request.getCmdInfo().getCmdGeneralInfo().getDangerInfo());
        dMsg.info("DangerInfo is: " + request.getCmdInfo().getCmdGeneralInfo().getDangerInfo());

        waitRun(request, response);
        return true;
      }
    }

    return false;
  }

  /**
   * Multi-element sessions always go to clis.multinedealapp; otherwise the command definition
   * names the application.
   */
  private String getAppName(ICmdWriteRequest request)
    throws CLISException
  {
    String appName = "clis.smsapp";
    if (request.getCmdSession().isMultiOperate())
      appName = "clis.multinedealapp";
    else {
      appName = request.getCmdInfo().getCmdGeneralInfo().getCommandRunAppName();
    }

    return appName;
  }

  private void broadcast(ICmdWriteRequest request, ImplCmdResponse response, String appName, ManagedElementInfo oldNeInfo)
    throws CLISException, CloneNotSupportedException
  {
    // Broadcasts are sent only for single-element sessions, when the session allows them and when
    // the application is not mml.ommrun.
    if ((!request.getCmdSession().isMultiOperate()) && (!((ImplCmdSession)request.getCmdSession()).isDisableBroadcast()) && (!appName.equals("mml.ommrun")))
    {
      IParaValue[] autocmt = request.getCmdSession().getSessionICmdRequest().getIParaValueByName("autocommit");
      boolean atcmt = false;

      if ((autocmt != null) && (autocmt.length > 0)) {
        // The autocommit parameter on the session request set to FALSE (any case) means broadcasts
        // are cached instead of sent. For example, autocommit=false queues clones of the response,
        // the request and the external broadcast in bcCaches.
        atcmt = "FALSE".equalsIgnoreCase(autocmt[0].toString());
      }

      ArrayList bcCaches = new ArrayList();

      if (request.getCmdInfo().getCmdGeneralInfo().isBroadcast()) {
        response.setRuntimeNeInfo(oldNeInfo);
        response.setCurNe(MmlDispatch.getInstance().getOperateNe(request, true));
        if (atcmt)
          bcCaches.add(response.clone());
        else {
          try {
            // A broadcast failure is logged and does not fail the command.
            MMLSupportToolService.getMmlPPUMessageService().broadcast((ImplCmdResponse)response.clone(), (byte)2);
          } catch (Exception broadcasterror) {
            dMsg.info("broadcast exception", broadcasterror);
          }
        }

      }

      if (request.getCmdInfo().getCmdGeneralInfo().isBoardrequest()) {
        if (atcmt)
          bcCaches.add(request);
        else {
          try
          {
            MmlPPUMessageService service = MMLSupportToolService.getMmlPPUMessageService();
            service.broadcast(request, (byte)2);
          }
          catch (Exception e)
          {
            dMsg.info("broadcast exception", e);
          }

        }

      }

      if (request.getCmdInfo().getCmdGeneralInfo().isExtBroadCast()) {
        ((ImplCmdBroadCast)response.getExtBroadCast()).setCurNe(MmlDispatch.getInstance().getOperateNe(request, true));
        if (atcmt)
          bcCaches.add(response.getExtBroadCast());
        else {
          try {
            MMLSupportToolService.getMmlPPUMessageService().broadcast(response.getExtBroadCast(), (byte)2);
          } catch (Exception e) {
            dMsg.info("broadcast exception", e);
          }
        }
      }

      // The cache list is stored each time this block runs, so an earlier list in the session is
      // replaced; when autocommit is on, the stored list is empty.
      request.getCmdSession().setAttribute("BROADCASTCACHE", bcCaches);
    }
  }

  private void setSysSuccessInfo(ImplCmdResponse response) throws CLISException
  {
    response.setLong("errcode", new long[] { 0L });
    response.setString("errmsg", new String[] { "SUCCESS" });
    response.setString("errtext", new String[] { "SUCCESS" });
  }

  /**
   * Looks up the session's current element under the request's MOI, or LOCAL_MOI when it has none.
   */
  private ManagedElementInfo getManagedElementInfo(ICmdWriteRequest request) throws CLISException
  {
    int oldNeid = ((ImplCmdSession)request.getCmdSession()).getCurNeid();
    String neInfo_moi = request.getOmmMoi();
    if (neInfo_moi == null)
      neInfo_moi = "LOCAL_MOI";
    ManagedElementInfo oldNeInfo = MMLToolUtilities.getNeinfoById(oldNeid, neInfo_moi);
    return oldNeInfo;
  }

  private long getRouteTimeout(ICmdWriteRequest request)
  {
    long routeTimeout = -1L;

    // The ROUTE_TIMEOUT attribute must be an Integer; any other type causes a ClassCastException.
    if (request.getAttribute("ROUTE_TIMEOUT") != null) {
      routeTimeout = ((Integer)request.getAttribute("ROUTE_TIMEOUT")).intValue();
    }
    return routeTimeout;
  }

  /**
   * A null response means a new request that needs the full pre-processing; a non-null response is
   * a confirmed dangerous command that goes straight to its application. Every return inside the
   * try still runs the finally block, so run time, element info and the log are recorded on all
   * paths.
   */
  private ICmdResponse incept(ICmdWriteRequest request, ImplCmdResponse response, String mml, boolean isCheck, boolean isNeedParse)
    throws CLISException
  {
    MPTool mpTool = new MPTool("uca.mml.send.before.parse", new String[0]);
    if (!MmlDispatch.getInstance().isOK()) {
      throw new CLISException(MMLUsfConst.ERROR_STARTING);
    }
    mpTool.addInfo("send " + mml + " cmd to before parse start");

    long startruntime = System.currentTimeMillis();
    request.setAttribute("MML_EXEC_START_TIME", new Timestamp(startruntime));
    request.setAttribute("MML_ORI_CMD_INPUT", mml);

    boolean success = true;
    ManagedElementInfo oldNeInfo = null;
    try
    {
      String appName;
      IApp app;
      long routeTimeout = getRouteTimeout(request);
      oldNeInfo = getManagedElementInfo(request);
      TimezoneTool.setTimezoneForServer(request);
      if (response == null) {
        // A session bound to another EMS id sends the whole command there through
        // LaminationForward and returns its response without local parsing.
        if (((ImplCmdSession)request.getCmdSession()).getEmsid() != null)
        {
          LaminationForward forward = LaminationForward.getInstance();

          response = (ImplCmdResponse)forward.deal(request, mml, ((ImplCmdSession)request.getCmdSession()).getEmsid());
          return response;
        }

        if (isNeedParse)
        {
          request.setAttribute("IS_MATCH_BY_NETYPE", "IS_MATCH_BY_NETYPE");
          try {
            parseRequest(request, oldNeInfo, mml); } catch (CLISException ex) {
            // The failing MML text is kept so insertLog records what the user typed rather than a
            // partial parse result.
            request.setAttribute("FAIL_MML", mml);
            throw ex;
          }
          IParaValue[] value = request.getIParaValueByNo(1008);
          // Parameter 1008 holds a redirect file name; it is rejected when hasValue finds a
          // forbidden character, and redirect later writes the CSV output under this name.
          if ((value != null) && (value.length > 0) && (!hasValue(value[0].toString()))) {
            throw new CLISException(MMLUsfConst.MML_FILE_NAME_ILLEGALl);
          }
        }

        mpTool.addInfo("send " + mml + " cmd to parse end");

        checkLoginUsers(isCheck, request);

        // A non-null result means MmlDispatch has handled the command as an asynchronous one, so
        // no local response is built.
        ICmdResponse asynResponse = MmlDispatch.getInstance().asynCmdPreDeal(request);
        if (asynResponse != null) {
          response = (ImplCmdResponse)asynResponse;
          return response;
        }

        DefaultValueDispatch.getInstance().setDefaultValueofRequest(request);
        setRequestAttribute(request);

        checkOperate(request);
        mpTool.addInfo("send " + mml + " cmd to checkOperate end");

        response = new ImplCmdResponse(request.getCmdInfo(), request.getCmdSession(), request.getRandomkey());
        setTimeout(request, routeTimeout);
        setResponseAttribute(request, response, mml);

        if (confirmDangerousCmd(request, response, isCheck)) {
          return response;
        }
      }
      request.setAttribute("IS_CHECK_ATTR", new Boolean(isCheck));
      appName = getAppName(request);

      // No registered IApp under this name means the command is sent on through MmlDispatch; the
      // response it fills may then be written to CSV by redirect.
      if ((app = (IApp)IAppTypeGet.getInstace().getType(appName)) == null)
      {
        MmlDispatch.getInstance().dispatchMmlofEms(mml, routeTimeout, startruntime, appName, isCheck, oldNeInfo, request, response);

        redirect(request, response, oldNeInfo);
        return response;
      }
      response.setResultCode(0L);
      app.deal(request, response);
      mpTool.addInfo("send " + mml + " cmd to deal end");
      // A logout marker or a sequence of -1 ends processing early, so the later response steps
      // (deal-done flag, default values, broadcasts, success codes, CSV output) are skipped.
      if ((response != null) && (response.getAttribute("LOGOUT_FLAG") != null)) {
        return response;
      }
      if (response.getSequence() == -1L) {
        return response;
      }
      response.setDealDone(true);

      ResourceOidDispatch.getInstance().setManagerNeInfo(request, response);

      response.setCurModeTYpeid(request.getCmdSession().getCurModeTypeID());

      DefaultValueDispatch.getInstance().setDefaultValueofResponse(request, response);

      broadcast(request, response, appName, oldNeInfo);

      setSysSuccessInfo(response);

      redirect(request, response, oldNeInfo);
    }
    catch (Throwable e)
    {
      // OutOfMemoryError is rethrown instead of being turned into an error response.
      if (e instanceof OutOfMemoryError) {
        throw (OutOfMemoryError)e;
      }
      success = false;
      // Every other Throwable becomes a CLISException first, so the casts in setFailureDetail and
      // getErrorInfo hold.
      Throwable e1 = exceptionAdapt(e);
      response = analyseException(request, response, mml, e1);
      setNeInforofResponse(request, response, oldNeInfo);
      setFailureofResponse(request, response);
      setFailureDetail(response, e1);
      OmmsInfoSvrManager.getInstance().getErrorInfo((CLISException)e1);
    }
    finally {
      if ((response != null) && (response.getAttribute("LOGOUT_FLAG") != null)) {
        return response;
      }
      if (response != null) {
        // The MML_ACK_SYNC_MSG marker returns the response before the run time and element data
        // are added and before logging.
        if ((response.getAttribute("MML_SYNC_MSG") != null) && (((String)response.getAttribute("MML_SYNC_MSG")).equals("MML_ACK_SYNC_MSG")))
        {
          return response;
        }
        setSysRuntimeTime(response, startruntime);
        if (((ImplCmdSession)request.getCmdSession()).getCurrentOids() != null)
        {
          String[] oids = ((ImplCmdSession)request.getCmdSession()).getCurrentOids();
          // A resource OID is attached only when the session points at exactly one object.
          if (oids.length == 1)
          {
            oldNeInfo.setResourceOid(oids[0]);
          }
        }
        response.setRuntimeNeInfo(oldNeInfo);
        // The success flag tells getOperateNe whether the command failed.
        response.setCurNe(MmlDispatch.getInstance().getOperateNe(request, success));
      }

      insertLog(request, response, isCheck);
    }

    // Timing data is printed only when the code gets here; the early returns inside the try and
    // finally skip it.
    mpTool.addInfo("send " + mml + " cmd to send over");
    mpTool.print(500L);

    return response;
  }

  private void setSysRuntimeTime(ImplCmdResponse response, long startruntime) throws CLISException
  {
    long runtime = System.currentTimeMillis() - startruntime;
    // A clock that moves backwards could give a negative run time; it is then reported as 1 ms.
    if (runtime < 0L) {
      runtime = 1L;
    }
    response.setLong("runtime", new long[] { runtime });
  }

  private ImplCmdResponse analyseException(ICmdWriteRequest request, ImplCmdResponse response, String mml, Throwable e) throws CLISException
  {
    // When the failure happened before a response was built, a minimal one is made from the
    // request's random key, MML text and session.
    if (response == null) {
      response = new ImplCmdResponse(request.getRandomkey());
      response.setAttribute("RUNMML", mml);
      response.setCmdSession(request.getCmdSession());

      // The format parameter is copied unless the error code is 8996.
      if (((e instanceof CLISException)) && (((CLISException)e).getErrorcode() != 8996L)) {
        response.setAttribute("format", request.getIParaValueByName("format"));
      }
    }

    if ((e instanceof CLISException)) {
      // Error code 0 has no specific code and is reported as result -2.
      if (((CLISException)e).getErrorcode() == 0L)
        response.setResultCode(-2L);
      else
        response.setResultCode(((CLISException)e).getErrorcode());
    }
    else {
      response.setResultCode(19533L);
      e = new CLISException(19533L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_CLISERROR));
    }

    return response;
  }

  /**
   * Writes the operation log unless the session is multi-element, the request has no command info,
   * the command's log flag is 0 or the command is asynchronous.
   */
  private void insertLog(ICmdWriteRequest request, ICmdResponse response, boolean isCheck) throws CLISException {
    boolean multioperate = request.getCmdSession().isMultiOperate();
    String strLogMML = "";
    try {
      // If the request cannot give its own MML text, the log uses an empty string.
      strLogMML = ((ImplCmdWriteRequest)request).getSelfMML();
    }
    catch (Exception e) {
    }
    if (request.getAttribute("FAIL_MML") != null) {
      strLogMML = (String)request.getAttribute("FAIL_MML");
    }
    if ((!multioperate) && (request.getCmdInfo() != null) && (request.getCmdInfo().getCmdGeneralInfo().getBlog() != 0) && (!request.getCmdInfo().getCmdGeneralInfo().isAsyncmd()))
    {
      long logid = MMLLogUtil.getInstance().insertLog(request, strLogMML, response, isCheck);
      try {
        // The synchronous result record is written only when insertLog returned a non-zero log id.
        if ((!response.getCmdInfo().getCmdGeneralInfo().isAsyncmd()) && (logid != 0L))
          MMLLogUtil.getInstance().recordSyncLog(logid, response);
      }
      catch (Exception e)
      {
        dMsg.error("Fail to generate CSV", e);
      }

      // Output system parameter 2301 receives the current time as yyyy-MM-dd HH:mm:ss, except for
      // command number 100.
      if ((request.getCmdInfo() != null) && (request.getCmdno() != 100) && (request.getCmdInfo().isOutSysParaEnabled(2301))) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        response.appendString(2301, format.format(new Timestamp(System.currentTimeMillis())));
      }
    }
  }

  private void setFailureDetail(ICmdResponse response, Throwable e) throws CLISException
  {
    response.setLong("errcode", new long[] { ((CLISException)e).getErrorcode() });

    String detailInfo = null;
    try
    {
      // Error code 0 uses the exception's own title; other codes are looked up as localised text
      // with the exception's arguments.
      if (((CLISException)e).getErrorcode() == 0L)
        detailInfo = ((CLISException)e).getErrorTitle();
      else {
        detailInfo = MMLSupportToolService.getMmlPPUInfoService().getErrorLocalInfo(((CLISException)e).getErrorcode(), ((CLISException)e).getArgs());
      }
    }
    catch (RemoteException e1) {
      dMsg.info("init cmdinfo RemoteException ", e1);
      throw new CLISException(19531L, new ErrorCodeException(e1, MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
    }

    // A lookup that returns just the code digits (for example "8712" for code 8712) has no text,
    // so the message falls back to the EMBException display text or the exception's detail info.
    if (detailInfo.equals(Long.toString(((CLISException)e).getErrorcode()))) {
      dMsg.info("for debug :detailInfo is equal errorcode");
      if ((e.getCause() != null) && ((e.getCause() instanceof EMBException))) {
        dMsg.info("for debug :exception is EMBException instance");
        detailInfo = ((EMBException)e.getCause()).getDisplayText();
      }
      else {
        detailInfo = ((CLISException)e).getDetailInfo();
      }
      dMsg.info("for debug :detailInfo is " + detailInfo);
    }
    // Messages longer than 500 characters are cut to 500 and get "...." added; errtext is cut the
    // same way.
    if ((detailInfo != null) && (detailInfo.length() > 500)) {
      detailInfo = detailInfo.substring(0, 500) + "....";
    }
    response.setString("errmsg", new String[] { detailInfo });

    String moredetail = ((CLISException)e).getDetailInfo();
    if ((moredetail != null) && (moredetail.length() != 0)) {
      if (moredetail.length() > 500)
        moredetail = moredetail.substring(0, 500) + "....";
      response.setString("errtext", new String[] { moredetail });
    }
    // The error detail shown to the user prefers the errmsg text and falls back to the longer
    // detail.
    if ((detailInfo != null) && (detailInfo.length() > 0))
      response.setErrorDetailInfo(detailInfo);
    else
      response.setErrorDetailInfo(moredetail);
  }

  private void setFailureofResponse(ICmdWriteRequest request, ICmdResponse response)
    throws CLISException
  {
    // Only fills in command info when the response has none: the request's info and MOI if it has
    // any, otherwise the system command info with LOCAL_MOI.
    if (response.getCmdInfo() == null)
      if (request.getCmdInfo() != null) {
        response.setCmdInfo(request.getCmdInfo());
        response.setOmmMoi(request.getOmmMoi());
      } else {
        response.setCmdInfo(ClisFactory.getSysCmdInfo());
        response.setOmmMoi("LOCAL_MOI");
      }
  }

  private void setNeInforofResponse(ICmdWriteRequest request, ICmdResponse response, ManagedElementInfo oldNeInfo)
    throws CLISException
  {
    // Multi-element responses keep their element table; for single-element sessions the table is
    // cleared so it holds at most the current element.
    if (request.getCmdSession().isMultiOperate())
      return;
    response.getNewNeInfos().clear();
    if (oldNeInfo == null) {
      return;
    }
    if (request.getOmmMoi() != null) {
      oldNeInfo.setOmmMoi(request.getOmmMoi());
    }
    else {
      oldNeInfo.setOmmMoi("LOCAL_MOI");
    }

    if (((ImplCmdSession)request.getCmdSession()).getCurrentOids() != null)
    {
      String[] oids = ((ImplCmdSession)request.getCmdSession()).getCurrentOids();
      if (oids.length == 1)
      {
        oldNeInfo.setResourceOid(oids[0]);
      }
    }
    response.getNewNeInfos().put(String.valueOf(oldNeInfo.getManagedElementID()) + ResourceOidDispatch.getInstance().addAmoName(oldNeInfo.getOmmMoi()), oldNeInfo);
  }

  /**
   * Parks a dangerous command: locks its timer and stores the response, which points back to its
   * request, in the session's RUNDANGERCMD map under the response hash code.
   * incept(DangerCmdConfirm) later looks it up by that key.
   */
  private synchronized void waitRun(ICmdWriteRequest request, ICmdResponse response)
    throws CLISException
  {
    request.lockTimerControl();

    HashMap map = (HashMap)request.getCmdSession().getAttribute("RUNDANGERCMD");

    if (map == null) {
      map = new HashMap();
      request.getCmdSession().setAttribute("RUNDANGERCMD", map);
    }

    response.setAttribute("request", request);
    map.put(new Integer(response.hashCode()), response);
  }

  public void release()
    throws CLISException
  {
    MmlDispatch.getInstance().release();
  }

  /**
   * When parameter 1008 names a file and the response has a real sequence, the converted response
   * is written as a CSV zip under MML_CSV_DIR. For example, the name report gives report_ followed
   * by the current milliseconds.
   */
  public void redirect(ICmdWriteRequest request, ImplCmdResponse response, ManagedElementInfo oldNeInfo)
    throws CLISException
  {
    try
    {
      IParaValue[] value = request.getIParaValueByNo(1008);
      if ((value != null) && (value.length > 0) && (response.getSequence() != -1L))
      {
        response.setRuntimeNeInfo(oldNeInfo);
        ImplWsfCmdResponse wsfResponse = (ImplWsfCmdResponse)response.convert();
        wsfResponse.setAttribute("EXEMML", request.getCmdInfo().getCmdGeneralInfo().getCommandName());
        ResToCSVUtil converter = new ResToCSVUtil(wsfResponse, MMLUsfConst.MML_CSV_DIR + value[0].toString() + "_" + System.currentTimeMillis());
        converter.generateCSVZip();
        response.setAttribute("RES_CONVERTED", "RES_CONVERTED");
      }
    }
    catch (Exception e) {
      // Any failure while converting or writing is reported as MML_FAIL_WRITE_FILE.
      dMsg.error("redirect exception " + e);
      throw new CLISException(MMLUsfConst.MML_FAIL_WRITE_FILE);
    }
  }

  /**
   * Returns false if the string holds any of the listed characters (for example slash, backslash,
   * angle brackets, quotes or semicolon); an empty string returns true.
   */
  public boolean hasValue(String str)
  {
    for (int i = 0; i < str.length(); ++i)
    {
      if ("/\\<>?\"'*;@#$￥^=|[]{}".indexOf(str.charAt(i)) == -1) continue;
      return false;
    }

    return true;
  }

  /**
   * Leaves a CLISException unchanged and wraps anything else as error 19533 with the original as
   * cause.
   */
  private Throwable exceptionAdapt(Throwable e)
  {
    if ((e instanceof CLISException)) {
      return e;
    }

    return new CLISException(19533L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_CLISERROR));
  }
}
