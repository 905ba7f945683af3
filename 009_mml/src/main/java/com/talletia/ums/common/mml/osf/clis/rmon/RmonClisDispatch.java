/*
 * Dispatches MML commands. A lazily built shared instance parses the text, fills defaults and
 * enforces parameter instance, duplicate and group rules. It then either runs a locally registered
 * IApp chosen by application name, or sends an Inputmml over the message bus and parses the
 * returned acknowledgement into the response. Most failures become an error response with errcode,
 * errmsg and errtext instead of an exception. On exit a finally block stamps runtime and
 * network-element info and, for logged commands, writes an operation log, while session attributes
 * such as LASTREQUEST, resourceOids, ClientOids and currentOid carry state across calls.
 */
package com.talletia.ums.common.mml.osf.clis.rmon;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdGeneralInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ErrorInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataReader;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataWriter;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Inputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUMessageService;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.MocDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.api.common.role.pmu.service.RolePMUServerService;
import com.talletia.ums.api.common.role.ppu.entity.OperationInfo;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.common.amf.api.resource.mocbean.BaseOmmMocBean;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.authen.CmdOperationSort;
import com.talletia.ums.common.mml.osf.authen.SecurityServiceImp;
import com.talletia.ums.common.mml.osf.clis.AsynTimeoutControl;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.common.mml.osf.clis.app.IApp;
import com.talletia.ums.common.mml.osf.clis.app.IAppTypeGet;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisServerService;
import com.talletia.ums.common.mml.osf.clis.lamination.LaminationForward;
import com.talletia.ums.mml.common.adaptor.ImplAsyncMessageListener;
import com.talletia.ums.mml.common.format.FormatTpyeGet;
import com.talletia.ums.mml.common.format.IMMLDataFormat;
import com.talletia.ums.mml.common.impl.AbstractCmdDataOperate;
import com.talletia.ums.mml.common.impl.ImplCmdBroadCast;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.mml.common.util.TimezoneTool;
import com.talletia.ums.uep.api.ExtensionAccess;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EStringArray;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.I18n;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * CLIS(Command Line Interface Service)处理类（单件模式），是命令处理的入口。<br>
 * 负责处理客户端输入和返回值，校验参数，检查安全，获取和分发请求到APP执行，返回执行结果。<br>
 * 负责执行相关的操作日志记录。<br>
 */
public class RmonClisDispatch
{
    /** 会话中保存最近一次请求的属性名 */
    public static final String LASTREQUEST = "LASTREQUEST";
    /** 响应中记录运行MML的属性名 */
    public static final String RUNMML = "RUNMML";

    /** CLIS Dispatch instance */
    public static RmonClisDispatch clisDispatch = null;

    /** 锁对象 */
    private static Object lock = new Object();

    /** authen配置信息 */
    public static Properties authenProper = new Properties();

    /**
     * Message bundle for the text of CLISExceptions raised by insertLog and getOidByApplication,
     * such as an undefined operation or unusable node data.
     */
    private I18n i18n = I18n.getInstance("uca-osf-mml-clis-i18n.xml");

    /**
     * private construction
     */
    private RmonClisDispatch()
    {
    }

    /**
     * 获得RmonClisDispatch实例(单件模式)
     * 
     * @return RmonClisDispatch 实例(单件模式)
     */
    public static RmonClisDispatch getInstance()
    {
        // Creation happens under the private lock, so concurrent first callers share one
        // constructed instance instead of each building their own.
        synchronized (lock)
        {
            if (clisDispatch == null)
            {
                clisDispatch = new RmonClisDispatch();
                try
                {
                    // init has an empty body, and any CLISException it raised would be swallowed,
                    // so getInstance never throws and the new instance stays published either way.
                    clisDispatch.init();
                }
                catch (CLISException clise)
                {
                }
            }
        }
        // Later calls skip creation and return the instance stored in the public static field,
        // which any code can also read or replace.
        return clisDispatch;
    }

    /**
     * @throws CLISException
     */
    private void init() throws CLISException
    {
    }

    /**
     * Removes the cmdInfo folder under the runtime directory, the same folder reloadAutenProper
     * reads its authentication description from; nothing happens when the path is absent or is a
     * plain file.
     */
    public void cleanWorkDir()
    {

        String workDir = ServiceAccess.getSystemSupportService().getRuntimeDirectory();

        // Path is built by plain concatenation, so the runtime directory is expected without a
        // trailing separator for the result to stay a single path.
        String strDestinationPath = workDir + "/ppus/uca.ppu/uca-mml.pmu/cmdInfo/";

        File desSrcFile = new File(strDestinationPath);
        if (desSrcFile.exists() && desSrcFile.isDirectory())
        {
            MMLToolUtilities.deleteDirectory(strDestinationPath);
        }
    }

    /**
     * 处理客户端的MML命令，包含权限和安全性判断
     * 
     * @param request 客户端的MML命令
     * @param mml MML
     * @return ICmdResponse 响应结果
     * @throws CLISException
     */
    public ICmdResponse incept(ICmdWriteRequest request, String mml) throws CLISException
    {
        // Full path: the MML is parsed, the caller's user id must be set except for the exempt
        // command numbers, and LASTREQUEST is kept for the duration of the call.
        return incept(request, null, mml, true, true);
    }

    /**
     * 处理客户端的MML命令，不校验安全
     * 
     * @param request 客户端的MML命令
     * @param mml MML
     * @return ICmdResponse 响应结果
     * @throws CLISException
     */
    public ICmdResponse inceptNoSecurity(ICmdWriteRequest request, String mml) throws CLISException
    {
        // Parses the supplied MML but passes isCheck false, which skips the user-id check, the
        // LASTREQUEST bookkeeping and the dangerous-command log exemption; the SecurityServiceImp
        // operateCheck still runs for single-NE sessions.
        return incept(request, null, mml, false, true);
    }

    /**
     * 不校验安全的incept
     * 
     * @param request ICmdWriteRequest
     * @return ICmdResponse
     * @throws CLISException
     */
    public ICmdResponse inceptNoSecurity(ICmdWriteRequest request) throws CLISException
    {
        // Skips parsing as well, so the request must already hold its CmdInfo and parameter
        // values; the MML text is taken from the request only for logging and forwarding.
        return incept(request, null, request.getMML(), false, false);
    }

    /**
     * 不校验安全的incept，dbcommit参数不使用
     * 
     * @param request
     * @return ICmdResponse
     * @throws CLISException
     */
    public ICmdResponse inceptNoSecurity(ICmdWriteRequest request, boolean dbcommit) throws CLISException
    {
        // Behaves exactly like the one-argument overload; the boolean is accepted and ignored.
        return incept(request, null, request.getMML(), false, false);
    }

    /**
     * 校验MML：解析MML并检查参数
     * 
     * @param request ICmdWriteRequest
     * @param mml MML
     * @return ICmdRequest
     * @throws CLISException
     */
    public ICmdRequest checkMML(ICmdWriteRequest request, String mml, long netypeid) throws CLISException
    {
        // Validates without executing. Parsing uses the explicit NE type id and fixed analyser
        // flags, and the same request object is returned after being filled in.
        ClisFactory.getIMMLAnalyser().parse(request, netypeid, mml, false, true, false);

        // checkInstanceNum is false, so instance counts and duplicate values are not checked here.
        // Defaults and mandatory and group rules are still enforced, using the session's current
        // NE type rather than the netypeid argument.
        setDefalutValueAndCheck(request.getCmdInfo().getAllCmdInputParaInfo(), request, request, false, request
                .getCmdSession().getCurNetypeId(), request.getCmdInfo().getCmdGeneralInfo().isDisplaybyne(), request
                .getSessionId());

        return request;
    }

    /**
     * Same check as the three-argument form, but parsing relies on the analyser's own NE type
     * handling.
     */
    public ICmdRequest checkMML(ICmdWriteRequest request, String mml) throws CLISException
    {
        ClisFactory.getIMMLAnalyser().parse(request, mml);
        setDefalutValueAndCheck(request.getCmdInfo().getAllCmdInputParaInfo(), request, request, false, request
                .getCmdSession().getCurNetypeId(), request.getCmdInfo().getCmdGeneralInfo().isDisplaybyne(), request
                .getSessionId());
        return request;
    }

    /**
     * 处理客户端的MML命令或其他请求包含权限和安全性判断<br>
     * 1. 解析MML，获取参数，检验参数<br>
     * 2. 根据命令得到处理的APP<br>
     * 3. 执行APP或将请求发送给对应的PMU<br>
     * 4. 返回处理的响应<br>
     * 
     * @param request 客户端的MML命令
     * @param response 空的响应结果
     * @return ICmdResponse 响应结果
     * @throws CLISException
     */
    private ICmdResponse incept(ICmdWriteRequest request, ImplCmdResponse response, String mml, boolean isCheck,
            boolean isNeedParse) throws CLISException
    {

        // 启动时间
        long startruntime = System.currentTimeMillis();
        
        // Start time and raw input are stored on the request before anything can fail, so handlers
        // and the error path can read them.
        request.setAttribute("MML_EXEC_START_TIME", new Timestamp(startruntime));

        request.setAttribute("MML_ORI_CMD_INPUT", mml);

        // Set from the session only once the handler is chosen; if an exception occurs before that
        // it stays false, and the error and finally paths treat the call as single-NE.
        boolean multioperate = false;
        // Cleared in the catch block; getOperateNe in the finally block uses it to choose between
        // the neid parameter and the session's current NE.
        boolean success = true;

        // Network element current before this command runs, used for broadcast runtime info and as
        // the reported NE when the command fails.
        ManagedElementInfo oldNeInfo = null;
        // Text handed to insertLog; it stays empty if the request cannot produce its own MML.
        String strLogMML = "";

        // -1 means no ROUTE_TIMEOUT attribute. When present it must be an Integer, and it later
        // overrides both the session timeout and the bus message timeout.
        long routeTimeout = -1;

        if (request.getAttribute("ROUTE_TIMEOUT") != null)
        {
            routeTimeout = ((Integer)request.getAttribute("ROUTE_TIMEOUT")).intValue();
        }
        try
        {
            // Read before parsing, because parsing can switch the session to another NE.
            int oldNeid = ((ImplCmdSession)request.getCmdSession()).getCurNeid();

            String neInfo_moi = request.getOmmMoi();

            // 如果omm moi为空则默认取LOCAL_MOI
            if (neInfo_moi == null)
            {
                neInfo_moi = "LOCAL_MOI";
            }
            // Uses the request's OMM MOI, or LOCAL_MOI when there is none, to resolve the element
            // record.
            oldNeInfo = MMLToolUtilities.getNeinfoById(oldNeid, neInfo_moi);

            // 设置服务器时区
            TimezoneTool.setTimezoneForServer(request);

            // Every caller in this class passes null, so forwarding, parsing, validation and
            // security checks always run; a non-null response would skip straight to handler
            // selection.
            if (response == null)
            {
                // 如果是转发消息。
                if (((ImplCmdSession)request.getCmdSession()).getEmsid() != null)
                {
                    // A session bound to an emsid has the whole command delegated to
                    // LaminationForward. Its response is returned as-is, though the finally block
                    // still stamps runtime, NE info and the log.
                    LaminationForward forward = LaminationForward.getInstance();
                    response = (ImplCmdResponse)forward.deal(request, mml, ((ImplCmdSession)request.getCmdSession()).getEmsid());
                    return response;
                }

                if (isNeedParse)
                {
                    try
                    {
                        // The raw MML is traced before parsing so failed parses still leave a
                        // record.
                        RmonUtils.informMML("MML: " + mml, request.getCmdSession().getSessionId());
                        RmonMMLAnalyser.getInstance().parse(request, mml);
                    }
                    finally
                    {
                        // Runs in a finally block so the element's type follows the session even
                        // when parsing throws, keeping the error response's NE info consistent
                        // with the session.
                        oldNeInfo.setManagedElementType(request.getCmdSession().getCurNetypeId());
                    }
                    // The request's own rendering of the parsed command is logged instead of the
                    // raw input text.
                    strLogMML = ((ImplCmdWriteRequest)request).getSelfMML();
                    // 记录用户设置了超时时间
                    try
                    {
                        // Marks that the caller supplied system parameter 1001; a failure while
                        // reading the system parameter map is ignored so it cannot abort the
                        // command.
                        if (request.getSysPramMap().containsKey(new Integer(1001)))
                        {
                            request.setAttribute("SET_SYS_TIMEOUT", "SET_SYS_TIMEOUT");
                        }
                    }
                    catch (Exception ex2)
                    {
                        // Ignore
                    }
                }

                // The response is built only after parsing, because it needs the parsed CmdInfo;
                // if parsing failed the catch block builds a bare one instead.
                response = new ImplCmdResponse(request.getCmdInfo(), request.getCmdSession(), request.getRandomkey());

                // 设定默认值，并判断是否为必须项没有附值
                setDefalutValueAndCheck(request.getCmdInfo().getAllCmdInputParaInfo(), request, request, true, request
                        .getCmdSession().getCurNetypeId(), request.getCmdInfo().getCmdGeneralInfo().isDisplaybyne(),
                        request.getSessionId());

                // Command number 100 is exempt. Every other command also has each system parameter
                // it accepts validated against the shared system CmdInfo definitions, using the
                // same rules as its own parameters.
                if (request.getCmdno() != 100)
                {
                    int[] nos = request.getCmdInfo().getAllInputSysParaNos();
                    CmdInfo sysCmdInfo = CmdInfo.getSysCmdInfo();
                    List list = new ArrayList();
                    for (int i = 0; i < nos.length; i++)
                    {
                        list.add(sysCmdInfo.getCmdInputParaInfo(nos[i]));
                    }

                    setDefalutValueAndCheck((IParaDef[])list.toArray(new IParaDef[0]), request, request, true, request
                            .getCmdSession().getCurNetypeId(),
                            request.getCmdInfo().getCmdGeneralInfo().isDisplaybyne(), request.getSessionId());

                }

                // 对异步命令进行特殊预处理（发异步消息前）
                ImplCmdResponse res = asynCmdPreDeal(request);
                // A non-null result means the async pre-acknowledge case. The command is not sent
                // on this call, and the finally block returns before logging because the response
                // carries MML_ACK_SYNC_MSG.
                if (res != null)
                {
                    return res;
                }

                ((ImplCmdWriteRequest)request).init();
                // ROUTE_TIMEOUT, when given, is pushed into the session's timeout only after init,
                // so init cannot overwrite it.
                if (routeTimeout != -1)
                {
                    ImplCmdSession session = (ImplCmdSession)((ImplCmdWriteRequest)request).getCmdSession();
                    session.initTimeOut(routeTimeout);
                }
                // RUN MML
                request.setAttribute("clienttype", CmdInputData.getClientTypeDesc(((ImplCmdWriteRequest)request)
                        .getClienttype()));
                // A caller-supplied RUNMML wins over the raw text. getOidByApplication later tests
                // this value for a leading SET AMO.
                if (request.getAttribute(RUNMML) != null)
                {
                    response.setAttribute(RUNMML, request.getAttribute(RUNMML));
                }
                else
                {
                    response.setAttribute(RUNMML, mml);
                }

                // 处理返回结果格式
                response.setAttribute("format", request.getIParaValueByName("format"));
                // The format parameter goes to both the response and its extended broadcast so
                // both render the same way.
                response.getExtBroadCast().setAttribute("format", request.getIParaValueByName("format"));
                response.setAttribute("clienttype", CmdInputData.getClientTypeDesc(((ImplCmdWriteRequest)request)
                        .getClienttype()));

                // 校验用户
                if (isCheck)
                {
                    // A request with no user id (-1) is rejected with error 8756 unless its
                    // command number is 150, 151 or 1000.
                    int userId = request.getUserId();
                    if (userId == -1 && request.getCmdno() != 150
                            && request.getCmdno() != 1000
                            && request.getCmdno() != 151)
                    {
                        throw new CLISException(8756);
                    }
                }
                // Multi-NE sessions skip the per-command security check here; only single-NE
                // commands go through SecurityServiceImp.operateCheck.
                if (!request.getCmdSession().isMultiOperate())
                {
                    SecurityServiceImp securityService = SecurityServiceImp.getInstance();
                    securityService.operateCheck(request);
                }
            }

            try
            {
                // Read again outside the parse branch so the log text is also filled when parsing
                // was skipped; failures leave the earlier value.
                strLogMML = ((ImplCmdWriteRequest)request).getSelfMML();
            }
            catch (Exception ex1)
            {
                // Ignore
            }

            // 保存最近一次请求
            if (request.getCmdno() != 195 && isCheck)
            {
                // Command 195 and unchecked calls are excluded. The finally block removes the
                // attribute under the same condition, so it is visible only while this call runs.
                request.getCmdSession().setAttribute(LASTREQUEST, request);
            }

            // 根据命令描述中的app name 动态加载处理
            String appName = "clis.smsapp";
            multioperate = request.getCmdSession().isMultiOperate();
            if (request.getCmdSession().isMultiOperate())
            {
                appName = "clis.multinedealapp";
            }
            else
            {
                if (!request.getCmdInfo().getCmdGeneralInfo().isIssms())
                {
                    appName = request.getCmdInfo().getCmdGeneralInfo().getCommandRunAppName();
                }
                if (appName.equalsIgnoreCase("mml.ommrun"))
                {
                    appName = "mml.rmonommrun";
                }
            }

            // A null lookup means no local IApp is registered under this name, so the command is
            // sent to a remote module over the message bus instead.
            IApp app = (IApp)IAppTypeGet.getInstace().getType(appName);

            if (app == null) // 跟UMS通讯
            {
                Inputmml inputmml = new Inputmml();
                inputmml.setSessionid(request.getSessionId());
                inputmml.setOmmPrivatePara(request.getBuildOmmPara());
                TimezoneTool.setTimezone(request, inputmml);
                inputmml.setMml(mml);
                inputmml.setUsername(((ImplCmdWriteRequest)request).getUserName());
                inputmml.setReserve(CmdInputData.getClientTypeDesc(((ImplCmdWriteRequest)request).getClienttype()));
                inputmml.setCommandCode(((ImplCmdWriteRequest)request).getCmdno());
                inputmml.setMoi(((ImplCmdWriteRequest)request).getOmmMoi());
                inputmml.setNetypeid(request.getCmdSession().getCurNetypeId());
                inputmml.setIpAddress(((ImplCmdWriteRequest)request).getRemoteAddress());// 设置ipaddress

                // When the command definition has no operation code, it is looked up from the OMM
                // MOI's version, the session NE type and the command number.
                String strOperation = request.getCmdInfo().getCmdGeneralInfo().getOperationCode();
                if (strOperation == null)
                {
                    String version = OmmsInfoSvrManager.getInstance().getMoiVersion(request.getOmmMoi());
                    strOperation = CmdOperationSort.getInstacne().getOperation(version,
                            request.getCmdSession().getCurNetypeId(), request.getCmdInfo().getCmdGeneralInfo().getCmdno());
                }
                // Every request whose random key is not 9 is tagged with the EMS attribute.
                if (request.getRandomkey() != 9)
                {
                    inputmml.setAttributes(new String[]{"EMS"});
                }
                inputmml.setClientType(((ImplCmdWriteRequest)request).getClienttype());

                inputmml.setOperationCode(strOperation);

                // 取本地服务
                EMBService service = MMLLoadToolService.getEMBService();

                // 取超时时间
                long timeOut = 0;
                // Timeout rule: a numeric SET_EMB_TIME_OUT string replaces the request's send
                // timeout, otherwise the send timeout is increased by 2. Example: send timeout 60
                // gives 62, while SET_EMB_TIME_OUT "120" gives 120; a non-numeric string throws
                // and becomes error 19533.
                long timeoutSetfromRuntime = 0;
                if (request instanceof ImplCmdWriteRequest)
                {
                    timeOut = ((ImplCmdWriteRequest)request).getSendOmmTimeOut();
                    if (((ImplCmdWriteRequest)request).getAttribute("SET_EMB_TIME_OUT") != null)
                    {
                        timeoutSetfromRuntime = Long.parseLong((String)((ImplCmdWriteRequest)request)
                                .getAttribute("SET_EMB_TIME_OUT"));
                    }
                }
                if (timeoutSetfromRuntime != 0)
                {
                    timeOut = timeoutSetfromRuntime;
                }
                else
                {
                    timeOut += 2;
                }

                // Only the command name before the first colon is traced, so parameter values stay
                // out of the log; for example SHOW NE:ID=1 is traced as SHOW NE.
                String printMML = inputmml.getMml();
                if (printMML != null && !printMML.equals("") && printMML.indexOf(":") != -1)
                {
                    printMML = printMML.substring(0, printMML.indexOf(":"));
                }
                StringBuffer s = new StringBuffer();
                s.append("[" + "SEND MML:" + printMML + "]").append("-");
                s.append("[" + "SESSIONID:" + inputmml.getSessionid() + "]").append("-");
                s.append("[" + "OPERATIONCODE:" + inputmml.getOperationCode() + "]-");
                s.append("[" + "TIMEZONEOFFSET:" + inputmml.getTimezoneOffset() + "]").append("-");
                s.append("[" + "DSTOFFSET:" + inputmml.getDstOffset() + "]").append("-");
                s.append("[" + "TIMEZONEID:" + inputmml.getTimezoneID() + "]");
                RmonUtils.informMML(s.toString(), inputmml.getSessionid());
                // 根据命令对应的组应用程序找到相应的pmu的业务助理
                EMessage message = null;

                EMessage rtMessage;
                try
                {
                    // The app name must have at least four dot-separated parts. For a.b.c.d.e: ppu
                    // is a, pmu is b, and func is c.d (between the second and last dots). With
                    // only three parts the substring bounds invert and throw, which the catch
                    // turns into error 8736 naming the app.
                    String ppuName = appName.substring(0, appName.indexOf("."));
                    String temp = appName.substring(appName.indexOf(".") + 1, appName.length());
                    String pmuName = temp.substring(0, temp.indexOf("."));
                    String pmuFunc = temp.substring(temp.indexOf(".") + 1, temp.lastIndexOf("."));
                    message = service.newEMessage(MMLConst.EMB_MML_IAPP,
                            MMLCLISTool.getDesPath(ppuName, pmuName, pmuFunc), MMLCLISTool.getLocalPath());
                    message.addMessageObject(inputmml);

                    rtMessage = null;
                }
                catch (RuntimeException e)
                {
                    CLISException e1 = new CLISException(8736);
                    e1.setArgs(new String[]{appName});
                    throw e1;
                }

                try
                {
                    // The computed timeout is applied first; ROUTE_TIMEOUT, when set, replaces it.
                    // Both are narrowed to int.
                    message.setTimeout((int)timeOut);
                    if (routeTimeout != -1)
                    {
                        message.setTimeout((int)routeTimeout);
                    }
                    // 异步命令由后台线程发送，同步命令直接请求
                    if (request.getCmdInfo().getCmdGeneralInfo().isAsyncmd())
                    {
                        // IN_BACK_CMD equal to TRUE, in any case, marks the async command as
                        // running in the background; the flag is passed to the listener and the
                        // timeout control.
                        String strFlag = (String)request.getAttribute("IN_BACK_CMD");
                        if (strFlag != null && strFlag.equalsIgnoreCase("TRUE"))
                        {
                            inputmml.setIsAsynCmdOnBack(true);
                        }
                        // The code ties the later async reply to this request. Math.random gives 0
                        // to 999, but a numeric MML_SYNC_MSG from an earlier pre-acknowledge
                        // replaces it; a non-numeric value other than the marker throws
                        // NumberFormatException.
                        int random = (int)(Math.random() * 1000); // 0到999的随机数
                        // 请求中带有随机码时使用该随机码
                        if (request.getAttribute("MML_SYNC_MSG") != null
                                && !((String)request.getAttribute("MML_SYNC_MSG"))
                                        .equals("MML_SYNC_MSG"))
                        {
                            String randonStr = (String)request.getAttribute("MML_SYNC_MSG");
                            random = Integer.parseInt(randonStr);
                        }
                        // 异步请求数据
                        ImplAsyncMessageListener listener = new ImplAsyncMessageListener(inputmml.getUsername(),
                                inputmml.getSessionid(), inputmml.getIsAsynCmdOnBack());
                        listener.setCmdNo(random);
                        // The client receives the same code as ASYN_CMD_RANDOM_CODE, and sequence
                        // -1 marks the response as pending rather than complete.
                        response.setAttribute("ASYN_CMD_RANDOM_CODE", random);
                        response.setSequence(-1);
                        setManagerNeInfo(request, response);

                        // 超时控制
                        AsynTimeoutControl aControl = new AsynTimeoutControl((int)timeOut, random, inputmml.getOmmid(),
                                inputmml.getSessionid(), inputmml.getIsAsynCmdOnBack());
                        aControl.setLogid(inputmml.getLogId());
                        // The send happens on a separate thread after a one-second delay, and
                        // incept returns at once; the finally block still records runtime and
                        // writes the log for this pending response.
                        new SendCmdThread(service, message, listener).start();
                        return response;
                    }
                    else
                    {
                        // Synchronous commands block here until the reply arrives or the message
                        // timeout expires.
                        rtMessage = service.syncRequest(message);
                    }
                }
                catch (EMBException e)
                {
                    // 发生异常
                    ErrorInfo errorInfo = null;
                    CLISException cls = null;
                    try
                    {
                        // Bus errors are mapped through the local error table. An unknown code
                        // becomes error 19534 wrapping the bus exception; a known one uses the
                        // table's text plus the exception's arguments.
                        errorInfo = 
                            OmmsInfoSvrManager.getInstance().getErrorInfo("LOCAL_MOI", e.getErrorCode());
                    }
                    catch (CLISException ce)
                    {
                        errorInfo = null;
                    }
                    if (errorInfo == null)
                    {
                        cls = new CLISException(19534, e);
                    }
                    else
                    {
                        cls = new CLISException(errorInfo.getInfo(), e.getMessage());
                        cls.setArgs(e.getArguments());
                    }
                    throw cls;
                }

                // 取得outputmml 中的信息。
                Outputmml outputmml = (Outputmml)rtMessage.getAllMessageObject().get(0);
                // 取得ack mml
                String ackMml = outputmml.getAckmml().substring(3);
                // 设置时区
                response.setCmdSession(request.getCmdSession());
                // The session, OMM private parameters, timezone and NE type are taken from the
                // reply, so later commands see the NE type the remote side reported.
                response.setBuildOmmPara(outputmml.getOmmPrivatePara());
                TimezoneTool.setTimezone(outputmml, response);
                ((ImplCmdSession)response.getCmdSession()).setCurNetypeId(outputmml.getNetypeid());

                StringBuffer ackBuffer = new StringBuffer();
                ackBuffer.append("[" + "MML:" + printMML + "]").append("-");
                ackBuffer.append("[" + "SESSIONID:" + outputmml.getSessionid() + "]").append("-");
                ackBuffer.append("[" + "TIMEZONEOFFSET:" + outputmml.getTimezoneOffset() + "]").append("-");
                ackBuffer.append("[" + "DSTOFFSET:" + outputmml.getDstOffset() + "]").append("-");
                ackBuffer.append("[" + "TIMEZONEID:" + outputmml.getTimezoneID() + "]" + "\n");
                ackBuffer.append("[" + "ACKMML:" + ackMml + "-");
                ackBuffer.append("[" + "NETYPEID:" + outputmml.getNetypeid() + "-");
                ackBuffer.append("[" + "MODETYPEID:" + outputmml.getModetypeid());
                RmonUtils.informMML(ackBuffer.toString(), inputmml.getSessionid());
                // 解析ACK MML
                RmonMMLAnalyser.getInstance().parse(response, ackMml);
                // 设置不需要显示的参数
                if (outputmml.getInvisiblePara() != null && outputmml.getInvisiblePara().length > 0)
                {
                    // Parameters listed by the remote side as invisible are hidden in the response
                    // but kept in it.
                    int[] paraNo = outputmml.getInvisiblePara();
                    for (int i = 0; i < paraNo.length; i++)
                    {
                        response.setParaVisible(paraNo[i], false);
                    }
                }

                // On the remote path broadcasts go out immediately, without the autocommit caching
                // the local path uses. Each broadcast failure is ignored so it cannot fail the
                // command.
                if (request.getCmdInfo().getCmdGeneralInfo().isBroadcast())
                {
                    response.setRuntimeNeInfo(oldNeInfo);

                    response.setCurNe(this.getOperateNe(request, success));

                    try
                    {
                        MMLSupportToolService.getMmlPPUMessageService().broadcast(
                                (ImplCmdResponse)response.clone(), (byte) 2);
                    }
                    catch (Exception ex3)
                    {
                        // Ignore
                    }

                }

                if (request.getCmdInfo().getCmdGeneralInfo().isBoardrequest())
                {
                    try
                    {
                        MMLSupportToolService.getMmlPPUMessageService().broadcast(request, (byte) 2);
                    }
                    catch (Exception ex3)
                    {
                        // Ignore
                    }
                }

                if (request.getCmdInfo().getCmdGeneralInfo().isExtBroadCast())
                {

                    ((ImplCmdBroadCast)response.getExtBroadCast()).setCurNe(getOperateNe(request, success));

                    // 发送拓展广播
                    try
                    {
                        MMLSupportToolService.getMmlPPUMessageService().broadcast(response.getExtBroadCast(),
                                (byte) 2);
                    }
                    catch (Exception ex3)
                    {
                        // Ignore
                    }

                }

                // 记录运行时间
                if (response != null)
                {
                    // A negative difference, as when the system clock moves back, is recorded as
                    // 1.
                    long runtime = System.currentTimeMillis() - startruntime;
                    if (runtime < 0)
                    {
                        runtime = 1;
                    }
                    response.setLong("runtime", new long[]{runtime});
                }
                // 设置新建网元的ID
                if (response.getNewNeInfos().size() == 0)
                {
                    // With no new-NE entries, the session's current NE is resolved against the
                    // session's OMM MOI when the response has one, otherwise against LOCAL_MOI.
                    int newNeid = ((ImplCmdSession)response.getCmdSession()).getCurNeid();
                    ManagedElementInfo neinfo = null;
                    if (response.getOmmMoi() != null)
                    {
                        neinfo = MMLToolUtilities.getNeinfoById(newNeid, response.getCmdSession().getCurOMMMOI());
                    }
                    else
                    {
                        neinfo = MMLToolUtilities.getNeinfoById(newNeid, "LOCAL_MOI");
                    }
                    if (request.getCmdSession().getAttribute("resourceOids") != null)
                    {
                        String[] oids = (String[])request.getCmdSession().getAttribute("resourceOids");
                        // A resource oid is attached only when exactly one is selected; with
                        // several the element keeps its own.
                        if (oids.length == 1)
                        {
                            neinfo.setResourceOid(oids[0]);
                        }
                    }
                    neinfo.setManagedElementType(request.getCmdSession().getCurNetypeId());
                    // Registers the element in the response's new-NE map and refreshes the
                    // session's oid context from any application filters.
                    getOidByApplication(request, response, neinfo);
                }

                return response;
            }

            // Success code 0 is set before deal, so a handler only needs to change it on failure.
            response.setResultCode(0L);

            // A handler that sets sequence -1 has taken the command over asynchronously. The
            // response is returned without output validation or broadcasts.
            app.deal(request, response);
            if (response.getSequence() == -1)
            {
                return response;
            }
            response.setDealDone(true);

            setManagerNeInfo(request, response);

            // Output validation below runs only for single-NE sessions. Definitions are first
            // reduced to those matching the session NE type when the command displays by NE, and
            // large-data responses skip validation entirely.
            response.setCurModeTYpeid(request.getCmdSession().getCurModeTypeID());
            if (!request.getCmdSession().isMultiOperate())
            {
                // 设置默认值，并判断是否为必须项没有附值
                setDefalutValueAndCheckResponse(
                        isMatchedNetype(response.getCmdInfo().getAllCmdOutputParaInfo(), request.getCmdSession()
                                .getCurNetypeId(), request.getCmdInfo()), response, response, true, response
                                .isLargeData(), request.getSessionId());

                // The extended broadcast's before and after snapshots must meet the same output
                // rules as the main response.
                if (response.getExtBroadCast().getBeforeOperData() != null)
                {
                    setDefalutValueAndCheckResponse(
                            isMatchedNetype(response.getCmdInfo().getAllCmdOutputParaInfo(), request.getCmdSession()
                                    .getCurNetypeId(), request.getCmdInfo()), response.getExtBroadCast()
                                    .getBeforeOperData(), response.getExtBroadCast().getBeforeOperData(), true,
                            response.isLargeData(), request.getSessionId());
                }

                if (response.getExtBroadCast().getAfterOperData() != null)
                {
                    setDefalutValueAndCheckResponse(
                            isMatchedNetype(response.getCmdInfo().getAllCmdOutputParaInfo(), request.getCmdSession()
                                    .getCurNetypeId(), request.getCmdInfo()), response.getExtBroadCast()
                                    .getAfterOperData(), response.getExtBroadCast().getAfterOperData(), true, response
                                    .isLargeData(), request.getSessionId());
                }
            }
            // 广播消息，在多网元环境下不广播。
            // 关闭自动提交时，将广播消息暂存在会话中
            if (!multioperate && !((ImplCmdSession)request.getCmdSession()).isDisableBroadcast()
                    && !appName.equals("mml.ommrun"))
            {
                // autocommit FALSE (atcmt true) means broadcasts are queued in bcCaches instead of
                // sent; any other value, or none, sends each broadcast now and ignores its
                // failure.
                IParaValue[] autocmt = request.getCmdSession().getSessionICmdRequest().getIParaValueByName("autocommit");
                boolean atcmt = false;
                if (autocmt != null && autocmt.length > 0)
                {
                    atcmt = "FALSE".equalsIgnoreCase(autocmt[0].toString());
                }
                ArrayList bcCaches = new ArrayList();
                if (request.getCmdInfo().getCmdGeneralInfo().isBroadcast())
                {
                    response.setRuntimeNeInfo(oldNeInfo);

                    response.setCurNe(this.getOperateNe(request, success));
                    if (atcmt)
                    {
                        bcCaches.add(response.clone());
                    }
                    else
                    {
                        try
                        {
                            MMLSupportToolService.getMmlPPUMessageService().broadcast(
                                    (ImplCmdResponse)response.clone(), (byte) 2);
                        }
                        catch (Exception ex3)
                        {
                            // Ignore
                        }
                    }

                }

                if (request.getCmdInfo().getCmdGeneralInfo().isBoardrequest())
                {
                    if (atcmt)
                    {
                        bcCaches.add(request);
                    }
                    else
                    {
                        try
                        {
                            MmlPPUMessageService service = MMLSupportToolService.getMmlPPUMessageService();
                            service.broadcast(request, (byte) 2);
                        }
                        catch (Exception ex3)
                        {
                            // Ignore
                        }
                    }
                }

                if (request.getCmdInfo().getCmdGeneralInfo().isExtBroadCast())
                {

                    ((ImplCmdBroadCast)response.getExtBroadCast()).setCurNe(getOperateNe(request, success));
                    // 发送拓展广播
                    if (atcmt)
                    {
                        bcCaches.add(response.getExtBroadCast());
                    }
                    else
                    {
                        try
                        {
                            MMLSupportToolService.getMmlPPUMessageService().broadcast(response.getExtBroadCast(),
                                    (byte) 2);
                        }
                        catch (Exception ex3)
                        {
                            // Ignore
                        }
                    }
                }
                // The cache is replaced on every pass through this block, even with an empty list,
                // so an earlier uncommitted cache does not survive a later command.
                request.getCmdSession().setAttribute("BROADCASTCACHE", bcCaches);
            }

            // 设定返回码，使用默认值
            response.setLong("errcode", new long[]{0L});
            // 设定返回消息，默认success
            response.setString("errmsg", new String[]{"SUCCESS"});
            // 设定返回text, 默认success
            response.setString("errtext", new String[]{"SUCCESS"});
            return response;
        }
        catch (Throwable e)
        {
            success = false;
            // 如果response为null，将出现空指针异常。
            if (response == null)
            {
                // Covers failures before the response existed, such as parse errors. Format is
                // copied for every CLISException except code 8996.
                response = new ImplCmdResponse(request.getRandomkey());
                response.setAttribute(RUNMML, mml);
                response.setCmdSession(request.getCmdSession());
                if ((e instanceof CLISException) && (((CLISException)e).getErrorcode() != 8996))
                {
                    response.setAttribute("format", request.getIParaValueByName("format"));
                }
            }
            // 出现异常，包装异常信息
            if (e instanceof CLISException)
            {
                // A CLISException with code 0 is reported as result -2; otherwise its own code is
                // the result code.
                if (((CLISException)e).getErrorcode() == 0)
                {
                    response.setResultCode(-2L);
                }
                else
                {
                    response.setResultCode(((CLISException)e).getErrorcode());
                }
            }
            else
            {
                // 非CLIS异常时取默认错误码
                response.setResultCode(19533L);
                // Any other Throwable becomes code 19533 and is rewrapped as a CLISException, so
                // the casts below hold on every path.
                e = new CLISException(19533L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_CLISERROR));
            }

            // For single-NE calls the reported element is replaced by the pre-command NE. The key
            // is the element id plus addAmoName's suffix: element 12 on the local MOI gives 12ems,
            // and on an OMM named X gives 12-"X".
            if (!multioperate)
            {
                // ===============================确定返回消息中的网元信息======================================//
                response.getNewNeInfos().clear();
                if (oldNeInfo != null)
                {
                    if (request.getOmmMoi() != null)
                    {
                        oldNeInfo.setOmmMoi(request.getOmmMoi());
                    }
                    else
                    {
                        oldNeInfo.setOmmMoi("LOCAL_MOI");
                    }
                    if (request.getCmdSession().getAttribute("resourceOids") != null)
                    {
                        String[] oids = (String[])request.getCmdSession().getAttribute("resourceOids");
                        if (oids.length == 1)
                        {
                            oldNeInfo.setResourceOid(oids[0]);
                        }
                    }
                    response.getNewNeInfos().put(
                            String.valueOf(oldNeInfo.getManagedElementID()) + addAmoName(oldNeInfo.getOmmMoi()), oldNeInfo);
                }
            }

            /** 设置CmdInfo信息，便于在客户端获取参数信息 */
            if (response.getCmdInfo() == null)
            {
                if (request.getCmdInfo() != null)
                {
                    response.setCmdInfo(request.getCmdInfo());
                    response.setOmmMoi(request.getOmmMoi());
                }
                else
                {
                    response.setCmdInfo(ClisFactory.getSysCmdInfo());
                    response.setOmmMoi("LOCAL_MOI");
                }
            }
            // 设定返回码
            response.setLong("errcode", new long[]{((CLISException)e).getErrorcode()});
            // 设定返回消息
            String detailInfo = null;
            try
            {

                // Code 0 uses the exception's title. Other codes are localised through the PPU
                // info service with the exception's arguments; a RemoteException there escapes
                // incept as error 19531, after the finally block runs.
                if (((CLISException)e).getErrorcode() == 0)
                {
                    detailInfo = ((CLISException)e).getErrorTitle();
                }
                else
                {
                    detailInfo = MMLSupportToolService.getMmlPPUInfoService().getErrorLocalInfo(
                                ((CLISException)e).getErrorcode(), ((CLISException)e).getArgs());
                }
            }
            catch (RemoteException e2)
            {
                throw new CLISException(19531L, new ErrorCodeException(e2, MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
            }
            // 当 没有对应的详细错误描述时，取父错误信息包含的detailInfo

            if (detailInfo.equals(Long.toString(((CLISException)e).getErrorcode())))
            {
                if (e.getCause() != null && e.getCause() instanceof EMBException)
                {
                    detailInfo = ((EMBException)e.getCause()).getDisplayText();
                }

                else
                {
                    detailInfo = ((CLISException)e).getDetailInfo();
                }
            }

            // 返回消息截断处理
            if (detailInfo != null && detailInfo.length() > 500)
            {
                // Messages longer than 500 characters are cut to 500 plus four dots, so a
                // 620-character text becomes 504 characters.
                detailInfo = detailInfo.substring(0, 500) + "....";
            }

            response.setString("errmsg", new String[]{detailInfo});

            // 设定返回text
            String moredetail = ((CLISException)e).getDetailInfo();
            // errtext is written only when the exception has detail text; it is cut with the same
            // 500-character rule.
            if (moredetail != null && moredetail.length() != 0)
            {
                // 返回text截断处理
                if (moredetail.length() > 500)
                {
                    moredetail = moredetail.substring(0, 500)
                            + "....";
                }
                response.setString("errtext", new String[]{moredetail});
            }
            // The error detail prefers the message computed above and falls back to the raw detail
            // when that message is empty.
            if (detailInfo != null && detailInfo.length() > 0)
            {
                response.setErrorDetailInfo(detailInfo);
            }
            else
            {
                response.setErrorDetailInfo(moredetail);
            }

            // 记录异常信息
            OmmsInfoSvrManager.getInstance().getErrorInfo((CLISException)e);

            return response;
        }
        finally
        {
            // Runs on every exit, including the early returns above. A pre-acknowledged async
            // response returns from here, which skips NE info, LASTREQUEST removal and logging,
            // and discards any exception still propagating.
            if (response != null)
            {
                if (response.getAttribute("MML_SYNC_MSG") != null
                        && ((String)response.getAttribute("MML_SYNC_MSG"))
                                .equals("MML_ACK_SYNC_MSG"))
                {
                    return response;
                }
                // 记录运行时间
                long runtime = System.currentTimeMillis() - startruntime;
                if (runtime < 0)
                {
                    runtime = 1;
                }
                response.setLong("runtime", new long[]{runtime});
            }
            // 对与逻辑网元相关的信息进行处理。
            response.setRuntimeNeInfo(oldNeInfo);
            // Success reports the first neid parameter; failure reports the session's current NE.
            response.setCurNe(this.getOperateNe(request, success));
            if (request.getCmdno() != 195 && isCheck)
            {
                request.getCmdSession().removeAttribute(RmonClisDispatch.LASTREQUEST);
            }

            // Logging happens only for single-NE calls whose command definition has a non-zero log
            // level. An exception from insertLog replaces the response or exception incept was
            // about to deliver.
            if (!multioperate && request.getCmdInfo() != null
                    && request.getCmdInfo().getCmdGeneralInfo().getBlog() != 0)
            {
                insertLog(request, strLogMML, response, isCheck);
                // The timestamp in system output parameter 2301 is appended after the log is
                // written, so the logged response does not contain it; command 100 never gets it.
                if (request.getCmdInfo() != null && request.getCmdno() != 100
                        && request.getCmdInfo().isOutSysParaEnabled(2301))
                {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    response.appendString(2301, format.format(new Timestamp(System
                            .currentTimeMillis())));
                }

            }
        }
    }

    /**
     * <p>
     * 默认值填写,判断是否必须项没有附值
     * </p>
     * 
     * @param paraDefs 参数定义
     * @param writer 写入默认值的对象
     * @param reader 读取参数值的对象
     * @throws CLISException
     */
    public void setDefalutValueAndCheck(IParaDef[] paraDefs, ICmdDataWriter writer, ICmdDataReader reader,
            boolean checkInstanceNum, long neTypeid, boolean isDisplaybyNe, long sessionid) throws CLISException
    {
        // Group rules are tracked per group number, and the value type records the rule: Boolean
        // for optional 2 (exactly one), value array for 8 (at most one), Integer for 9 (at least
        // one), GroupInputCheck for 4 (all or none).
        Map chooseList = new HashMap();
        StringBuffer buffer = new StringBuffer();
        buffer.append("SETDEFAULTVALUEANDCHECK BEGIN .  DISPLAYBYNE :" + isDisplaybyNe + "\n");

        for (int i = 0; i < paraDefs.length; i++)
        {
            // A fresh buffer per parameter means each trace written before an error covers only
            // the parameter being checked.
            buffer = new StringBuffer();
            // With display by NE, definitions for other NE types are skipped entirely: no
            // defaults, no mandatory check and no group counting.
            if (isDisplaybyNe && !MMLToolUtilities.isMatchedNetype(neTypeid, paraDefs[i].getNetypeId()))
            {
                buffer.append("Netype is not matched. neTypeid : " + neTypeid + "paraDef.getNetypeId : "
                        + paraDefs[i].getNetypeId() + "paraDef getName: " + paraDefs[i].getName() + "\n");
            }
            else
            {
                buffer.append("HANDLER REQUEST PARAMETER : " + "NAME = [" + paraDefs[i].getName() + "] " + "No = ["
                        + paraDefs[i].getNo() + "] " + "IS VOID = [" + paraDefs[i].isVoid() + "]\n");

                // Void definitions take no part in any rule, including group counting.
                if (!paraDefs[i].isVoid())
                {

                    if (checkInstanceNum)
                    {
                        IParaValue[] paraValues = reader.getIParaValueByNo(paraDefs[i].getNo());
                        int factinstance = paraValues.length;

                        int mininstance = paraDefs[i].getMinInstance();
                        int maxinstance = paraDefs[i].getMaxInstance();

                        // Absent parameters (count 0) pass here and are left to the mandatory
                        // check. With min 2 and max 4, one value fails with the range message;
                        // with min and max both 3, two values fail with the fixed-count message,
                        // and both raise 8704.
                        if (factinstance > 0 && (factinstance < mininstance || factinstance > maxinstance))
                        {
                            RmonUtils.informMML(buffer.toString(), sessionid);
                            if (mininstance == maxinstance)// fixed instance
                            {

                                ErrorCodeException e1 = new ErrorCodeException(
                                        8142,
                                        "FIXEDINSTANCEERRORKEY", new String[]{
                                                paraDefs[i].getName() + "(" + paraDefs[i].getInfo() + ")",
                                                String.valueOf(mininstance)});
                                CLISException e = new CLISException(8704L, e1);
                                throw e;

                            }
                            ErrorCodeException e1 = new ErrorCodeException(8141,
                                    "ERROR_INSTANCEERRORKEY", new String[]{
                                            paraDefs[i].getName() + "(" + paraDefs[i].getInfo() + ")",
                                            String.valueOf(mininstance), String.valueOf(maxinstance)});
                            CLISException e = new CLISException(8704L, e1);
                            throw e;
                        }
                        // 要求不能出现重复的值
                        List vlist = new ArrayList();
                        // Values are compared by their text. With duplicates disallowed, A, B, A
                        // fails on the third value.
                        for (int j = 0; j < paraValues.length; j++)
                        {
                            if (!paraDefs[i].sameValueAllowed() && vlist.contains(paraValues[j].toString()))
                            {
                                RmonUtils.informMML(buffer.toString(), sessionid);
                                ErrorCodeException e1 = new ErrorCodeException(
                                        8140,
                                        "ERROR_SAMEVALUEALLED", new String[]{
                                                paraDefs[i].getName() + "(" + paraDefs[i].getInfo() + ")"});
                                CLISException e = new CLISException(8704L, e1);
                                throw e;
                            }
                            vlist.add(paraValues[j].toString());
                        }
                    }
                    // Defaults are written only when no value was given by name. A parameter with
                    // a default is never also checked as mandatory because of the else-if.
                    if (paraDefs[i].isDefault())
                    {
                        IParaValue[] paraValues = reader.getIParaValueByName(paraDefs[i].getName());
                        if (paraValues.length == 0)
                        {
                            buffer.append("PARAMETER " + "DEFAULTVALUE = " + paraDefs[i].getDefaultValue());
                            writer.setIParaValue(paraDefs[i].getName(), paraDefs[i].getDefaultValue());

                        }
                    }
                    else if (paraDefs[i].getOptional() == 0) // 数据检测
                    {
                        RmonUtils.informMML(buffer.toString(), sessionid);
                        IParaValue[] paraValues = reader.getIParaValueByName(paraDefs[i].getName());
                        if (paraValues.length == 0)
                        {
                            ErrorCodeException e1 = new ErrorCodeException(MMLUsfConst.ERROR_MUSTINPUTKEY,
                                    "ERROR_MUSTINPUTKEY", new String[]{
                                            paraDefs[i].getName() + "(" + paraDefs[i].getInfo() + ")"});
                            CLISException e = new CLISException(8448L, e1);
                            throw e;
                        }

                    }

                    if (paraDefs[i].getType() == 8)
                    {
                        IComplexParaValue[] paraValues = reader
                                .getIComplexParaValueByNo(paraDefs[i].getNo());

                        // j advances only after a value passes, and the first invalid complex
                        // value is traced and rethrown unchanged.
                        for (int j = 0; j < paraValues.length;)
                        {
                            try
                            {
                                paraValues[j].checkValid();
                                j++;
                            }
                            catch (CLISException clis)
                            {
                                buffer.append("COMPLEXPARAVALUE CHECKVALID ( FALSE )." + "\n");
                                buffer.append("COMPLEXPARAVALUE = " + paraValues[j]);
                                RmonUtils.informMML(buffer.toString(), sessionid);
                                throw clis;
                            }
                        }
                    }
                    Short key;
                    // The first member of an optional-2 group seeds FALSE, and a member with a
                    // value flips it to TRUE. A second member with a value finds TRUE and fails
                    // with 8452, so with members A and B giving both is rejected.
                    if (paraDefs[i].getOptional() == 2)
                    {
                        key = new Short(paraDefs[i].getGroupNo());
                        IParaValue[] paraValues = reader.getIParaValueByName(paraDefs[i].getName());
                        if (chooseList.get(key) == null)
                        {
                            chooseList.put(key, Boolean.FALSE);
                        }
                        if (paraValues.length > 0)
                        {
                            if (!((Boolean)chooseList.get(key)).equals(Boolean.FALSE))
                            {
                                RmonUtils.informMML(buffer.toString(), sessionid);
                                ErrorCodeException e1 = new ErrorCodeException(
                                        MMLUsfConst.ERROR_ONEMOREINPUTKEY,
                                        "ONEMOREINPUTKEY", new String[]{getGrpElementNames(paraDefs, key
                                                .shortValue())});
                                CLISException e = new CLISException(8452L, e1);
                                throw e;
                            }
                            else
                            {
                                chooseList.put(key, Boolean.TRUE);
                            }
                        }
                    }
                    // A plain if, separate from the optional-2 test, starts the second chain. An
                    // optional-8 group gets an entry only when a member has a value, so giving
                    // none is allowed and giving two fails with 8452.
                    if (paraDefs[i].getOptional() == 8)
                    {
                        key = new Short(paraDefs[i].getGroupNo());
                        IParaValue[] paraValues = reader.getIParaValueByName(paraDefs[i].getName());
                        if (paraValues.length > 0)
                        {
                            if (chooseList.get(key) != null)
                            {
                                RmonUtils.informMML(buffer.toString(), sessionid);
                                ErrorCodeException e1 = new ErrorCodeException(
                                        MMLUsfConst.ERROR_ONEMOREINPUTKEY,
                                        "ONEMOREINPUTKEY", new String[]{getGrpElementNames(paraDefs, key
                                                .shortValue())});
                                CLISException e = new CLISException(8452L, e1);
                                throw e;
                            }
                            chooseList.put(key, paraValues);

                        }
                    }
                    else if (paraDefs[i].getOptional() == 9) // 参数集校验的标志设定。
                    {
                        // Starts at 0 and becomes 1 once any member has a value; a group left at 0
                        // fails after the loop with 8453.
                        key = new Short(paraDefs[i].getGroupNo());
                        IParaValue[] paraValues = reader.getIParaValueByName(paraDefs[i].getName());
                        if (chooseList.get(key) == null)
                        {
                            chooseList.put(key, new Integer(0));
                        }
                        if (paraValues.length > 0)
                        {
                            chooseList.put(key, new Integer(1));
                        }
                    }
                    else if (paraDefs[i].getOptional() == 4)
                    {
                        // Counts members and members given. With three members, giving one or two
                        // fails after the loop with 8456, while giving none or all three passes.
                        key = new Short(paraDefs[i].getGroupNo());
                        GroupInputCheck groupCheck = (GroupInputCheck)chooseList.get(key);

                        if (groupCheck == null)
                        {
                            groupCheck = new GroupInputCheck(paraDefs[i].getGroupNo());
                            chooseList.put(key, groupCheck);
                        }
                        groupCheck.addPara();
                        IParaValue[] paraValues = reader.getIParaValueByName(paraDefs[i].getName());
                        if (paraValues.length != 0)
                        {
                            groupCheck.addValue();
                        }
                    }

                }
            }

        }

        // HashMap order is unspecified, so when several groups break their rules the one reported
        // is not fixed.
        Iterator ite = chooseList.keySet().iterator();
        while (ite.hasNext())
        {
            Object key = ite.next();
            Object ob = chooseList.get(key);
            if (ob instanceof GroupInputCheck)
            {
                if (((GroupInputCheck)ob).checkEquals() == false)
                {
                    RmonUtils.informMML(buffer.toString(), sessionid);
                    CLISException e = new CLISException(8456L, new ErrorCodeException(
                            MMLUsfConst.ERROR_CODE_GRPINPUTKEY, "ERROR_CODE_GRPINPUTKEY",
                            new String[]{getGrpElementNames(paraDefs, ((Short)key).shortValue())}));
                    throw e;
                }
            }
            else if (ob instanceof Boolean)
            {
                if (ob.equals(Boolean.FALSE))
                {
                    RmonUtils.informMML(buffer.toString(), sessionid);
                    CLISException e = new CLISException(8452L, new ErrorCodeException(
                            MMLUsfConst.ERROR_CODE_ONENOINPUTKEY, "ERROR_CODE_ONENOINPUTKEY",
                            new String[]{getGrpElementNames(paraDefs, ((Short)key).shortValue())}));
                    throw e;
                }
            }
            else if (ob instanceof Integer)
            {
                if (ob.equals(new Integer(0)))
                {
                    RmonUtils.informMML(buffer.toString(), sessionid);
                    CLISException e = new CLISException(8453L, new ErrorCodeException(
                            MMLUsfConst.ERROR_CODE_MULTNOINPUTKEY, "ERROR_CODE_MULTNOINPUTKEY",
                            new String[]{getGrpElementNames(paraDefs, ((Short)key).shortValue())}));
                    throw e;
                }
            }
        }
        // Closing trace, written only when every rule passed.
        buffer.append("SETDEFAULTVALUEANDCHECK END.");
        RmonUtils.informMML(buffer.toString(), sessionid);
    }

    /**
     * <p>
     * 响应数据的默认值填写,判断是否必须项没有附值
     * </p>
     * 
     * @param iparas 参数定义
     * @param writer 写入默认值的对象
     * @param reader 读取参数值的对象
     * @throws CLISException
     */
    private void setDefalutValueAndCheckResponse(IParaDef[] iparas, ICmdDataWriter writer, ICmdDataReader reader,
            boolean checkinstancenum, boolean isLargeData, long sessionid) throws CLISException
    {
        // /LARGE DATA CAN NOT BE PROCEED CHECKOUT
        if (isLargeData)
        {
            // Large-data responses bypass every check, and no defaults are written to them either.
            return;
        }
        Map chooseList = new HashMap();
        StringBuffer buffer = new StringBuffer();
        // Mirrors setDefalutValueAndCheck for output definitions with these differences: no
        // NE-type filtering (callers pass a filtered array), one trace buffer accumulated across
        // all parameters, and a failed default write is traced and rethrown.
        for (int i = 0; i < iparas.length; i++)
        {
            buffer.append("HANDLER RESPONSE PARAMETER : " + "NAME = [" + iparas[i].getName() + "] " + "No = ["
                    + iparas[i].getNo() + "] " + "ISVOID = [" + iparas[i].isVoid() + "]\n");
            if (!iparas[i].isVoid())
            {
                if (checkinstancenum)
                {
                    IParaValue[] paraValues = reader.getIParaValueByNo(iparas[i].getNo());
                    int factinstance = paraValues.length;
                    int mininstance = iparas[i].getMinInstance();
                    int maxinstance = iparas[i].getMaxInstance();

                    // Same instance rules as for requests: zero values pass, a fixed count gives
                    // the fixed message, and other out-of-range counts give the range message, all
                    // as 8704.
                    if (factinstance > 0 && (factinstance < mininstance || factinstance > maxinstance))
                    {
                        if (mininstance == maxinstance)
                        {
                            RmonUtils.informMML(buffer.toString(), sessionid);
                            ErrorCodeException e1 = new ErrorCodeException(8142,
                                    "FIXEDINSTANCEERRORKEY", new String[]{
                                            iparas[i].getName() + "(" + iparas[i].getInfo() + ")", String.valueOf(mininstance)});
                            CLISException e = new CLISException(8704L, e1);
                            throw e;
                        }
                        RmonUtils.informMML(buffer.toString(), sessionid);
                        ErrorCodeException e1 = new ErrorCodeException(8141,
                                "ERROR_INSTANCEERRORKEY", new String[]{
                                        iparas[i].getName() + "(" + iparas[i].getInfo() + ")", String.valueOf(mininstance),
                                        String.valueOf(maxinstance)});
                        CLISException e = new CLISException(8704L, e1);
                        throw e;
                    }

                    List vlist = new ArrayList();
                    for (int j = 0; j < paraValues.length; j++)
                    {

                        if (!iparas[i].sameValueAllowed() && vlist.contains(paraValues[j].toString()))
                        {
                            RmonUtils.informMML(buffer.toString(), sessionid);
                            ErrorCodeException e1 = new ErrorCodeException(
                                    8140, "ERROR_SAMEVALUEALLED",
                                    new String[]{iparas[i].getName() + "(" + iparas[i].getInfo() + ")"});
                            CLISException e = new CLISException(8704L, e1);
                            throw e;
                        }
                        vlist.add(paraValues[j].toString());
                    }
                }
                if (iparas[i].isDefault())
                {
                    IParaValue[] paraValues = reader.getIParaValueByName(iparas[i].getName());
                    if (paraValues.length == 0)
                    {
                        try
                        {
                            // A writer that rejects the default value fails the validation, after
                            // the default is traced.
                            writer.setIParaValue(iparas[i].getName(), iparas[i].getDefaultValue());

                        }
                        catch (CLISException clis)
                        {
                            buffer.append("DEFAULT VALUE = " + iparas[i].getDefaultValue());
                            RmonUtils.informMML(buffer.toString(), sessionid);
                            throw clis;
                        }
                    }
                }
                else if (iparas[i].getOptional() == 0) // 数据检测
                {
                    IParaValue[] paraValues = reader.getIParaValueByName(iparas[i].getName());
                    if (paraValues.length == 0)
                    {
                        RmonUtils.informMML(buffer.toString(), sessionid);
                        ErrorCodeException e1 = new ErrorCodeException(MMLUsfConst.ERROR_MUSTINPUTKEY,
                                "MUSTINPUTKEY", new String[]{
                                        iparas[i].getName() + "(" + iparas[i].getInfo() + ")"});
                        CLISException e = new CLISException(8448L, e1);
                        throw e;
                    }
                }

                if (iparas[i].getType() == 8)
                {
                    IComplexParaValue[] paraValues = reader.getIComplexParaValueByNo(iparas[i].getNo());

                    for (int j = 0; j < paraValues.length;)
                    {
                        try
                        {
                            paraValues[j].checkValid();
                            j++;
                        }
                        catch (CLISException clis)
                        {
                            buffer.append("COMPLEXPARAVALUE CHECKVALID ( FALSE ). " + "PARAVALUE = " + paraValues[j]);
                            RmonUtils.informMML(buffer.toString(), sessionid);
                            throw clis;
                        }
                    }
                }
                Short key;
                // Same group rules as for requests; the error text for a repeated exactly-one
                // member uses the ERROR_CODE_ONEMOREINPUTKEY key.
                if (iparas[i].getOptional() == 2)
                {
                    key = new Short(iparas[i].getGroupNo());
                    IParaValue[] paraValues = reader.getIParaValueByName(iparas[i].getName());
                    if (chooseList.get(key) == null)
                    {
                        chooseList.put(key, Boolean.FALSE);
                    }
                    if (paraValues.length > 0)
                    {
                        if (!((Boolean)chooseList.get(key)).equals(Boolean.FALSE))
                        {
                            RmonUtils.informMML(buffer.toString(), sessionid);
                            CLISException e = new CLISException(8452L,
                                    new ErrorCodeException(MMLUsfConst.ERROR_CODE_ONEMOREINPUTKEY,
                                            "ERROR_CODE_ONEMOREINPUTKEY", new String[]{getGrpElementNames(
                                                    iparas, key.shortValue())}));
                            throw e;
                        }
                        chooseList.put(key, Boolean.TRUE);
                    }
                }
                if (iparas[i].getOptional() == 8)
                {
                    key = new Short(iparas[i].getGroupNo());
                    IParaValue[] paraValues = reader.getIParaValueByName(iparas[i].getName());
                    if (paraValues.length > 0)
                    {
                        if (chooseList.get(key) != null)
                        {
                            RmonUtils.informMML(buffer.toString(), sessionid);
                            CLISException e = new CLISException(8452L,
                                    new ErrorCodeException(MMLUsfConst.ERROR_CODE_ONEMOREINPUTKEY,
                                            "ERROR_CODE_ONEMOREINPUTKEY", new String[]{getGrpElementNames(
                                                    iparas, key.shortValue())}));
                            throw e;
                        }
                        chooseList.put(key, paraValues);

                    }
                }
                else if (iparas[i].getOptional() == 9)
                {
                    key = new Short(iparas[i].getGroupNo());
                    IParaValue[] paraValues = reader.getIParaValueByName(iparas[i].getName());
                    if (chooseList.get(key) == null)
                    {
                        chooseList.put(key, new Integer(0));
                    }
                    if (paraValues.length > 0)
                    {
                        chooseList.put(key, new Integer(1));
                    }
                }
                else if (iparas[i].getOptional() == 4)
                {
                    key = new Short(iparas[i].getGroupNo());
                    GroupInputCheck groupCheck = (GroupInputCheck)chooseList.get(key);

                    if (groupCheck == null)
                    {
                        groupCheck = new GroupInputCheck(iparas[i].getGroupNo());
                        chooseList.put(key, groupCheck);
                    }
                    groupCheck.addPara();
                    IParaValue[] paraValues = reader.getIParaValueByName(iparas[i].getName());
                    if (paraValues.length != 0)
                    {
                        groupCheck.addValue();
                    }
                }

            }

        }

        // Written once after the loop, so a successful run still leaves a trace of every output
        // parameter checked.
        RmonUtils.informMML(buffer.toString(), sessionid);

        // Group verdicts are checked after every definition is seen, because membership is only
        // complete then; an unmet group raises 8456, 8452 or 8453 as on the request side.
        Iterator ite = chooseList.keySet().iterator();
        while (ite.hasNext())
        {
            Object key = ite.next();
            Object ob = chooseList.get(key);
            if (ob instanceof GroupInputCheck)
            {
                if (((GroupInputCheck)ob).checkEquals() == false)
                {
                    CLISException e = new CLISException(8456L, new ErrorCodeException(
                            MMLUsfConst.ERROR_CODE_GRPINPUTKEY, "ERROR_CODE_GRPINPUTKEY",
                            new String[]{getGrpElementNames(iparas, ((Short)key).shortValue())}));
                    throw e;
                }
            }
            else if (ob instanceof Boolean)
            {
                if (ob.equals(Boolean.FALSE))
                {
                    CLISException e = new CLISException(8452L, new ErrorCodeException(
                            MMLUsfConst.ERROR_CODE_ONENOINPUTKEY, "ERROR_CODE_ONENOINPUTKEY",
                            new String[]{getGrpElementNames(iparas, ((Short)key).shortValue())}));
                    throw e;
                }
            }
            else if (ob instanceof Integer)
            {
                if (ob.equals(new Integer(0)))
                {
                    CLISException e = new CLISException(8453L, new ErrorCodeException(
                            MMLUsfConst.ERROR_CODE_MULTNOINPUTKEY, "ERROR_CODE_MULTNOINPUTKEY",

                    new String[]{getGrpElementNames(iparas, ((Short)key).shortValue())}));
                    throw e;
                }
            }
        }
    }

    /**
     * 记录操作日志
     * 
     * @param request ICmdRequest
     * @param mml 请求MML
     * @param response ICmdResponse
     * @throws CLISException
     */
    private void insertLog(ICmdRequest request, String mml, ICmdResponse response, boolean isCheck)
            throws CLISException
    {
        // A String[] MA_OPERLOG attribute set by the handler switches to one log line per entry;
        // any other value uses the command's log level.
        Object ob = response.getAttribute("MA_OPERLOG");
        // Requests without a user id are logged only when a forwarding layer supplied
        // MML_ATTRI_UPPER_USERID.
        if (request.getUserId() == -1 && request.getAttribute("MML_ATTRI_UPPER_USERID") == null)
        {
            return;
        }

        // 危险命令。
        if (request.getCmdInfo().getCmdGeneralInfo().isDangercmd() && isCheck == true)
        {
            return;
        }

        int resultcpde = 0;
        String failureReason = "";
        IParaValue[] errMsg = null;
        // 命令执行失败
        if (response.getResultCode() != 0)
        {
            // On failure the reason is the error detail. When output parameter 2004 holds a
            // different text that is not SUCCESS, it is appended after the localised Comma label.
            resultcpde = 1;
            failureReason = response.getErrorDetailInfo();
            errMsg = response.getIParaValueByNo(2004);
            if (errMsg != null && errMsg.length > 0 && !failureReason.equals(errMsg[0].toString())
                    && !errMsg[0].toString().equalsIgnoreCase("SUCCESS"))
            {
                failureReason = failureReason
                        + I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("Comma") + errMsg[0].toString();
            }
        }
        // 操作用户名、终端类型
        String userName = "lost runer";
        String clienttype = null;
        // Requests without a user id take the user name and client type from the upper-layer
        // attributes set alongside MML_ATTRI_UPPER_USERID.
        if (request.getUserId() == -1)
        {
            userName = (String)request.getAttribute("MML_ATTRI_UPPER_USERID");
            clienttype = (String)request.getAttribute("MML_ATTRI_UPPER_CLIENTTYPE");
        }
        else
        {
            userName = request.getUserName();
        }
        // clienttype
        if (clienttype == null || clienttype.equals(""))
        {
            int iType = ((ImplCmdWriteRequest)request).getClienttype();

            // Client type 4 is reported as type 8's description when the session's SSH_TYPE
            // attribute is true.
            if (iType == 4)
            {
                String strTpyeSSH = (String)request.getCmdSession().getAttribute("SSH_TYPE");
                if (strTpyeSSH != null && strTpyeSSH.equalsIgnoreCase("true"))
                {
                    clienttype = CmdInputData.getClientTypeDesc(8);
                }
                else
                {
                    clienttype = CmdInputData.getClientTypeDesc(iType);
                }

            }
            else
            {
                clienttype = CmdInputData.getClientTypeDesc(iType);
            }

        }

        String cmdFunInfo = "";

        CmdGeneralInfo genetalCmdInfo = request.getCmdInfo().getCmdGeneralInfo();

        // If the command function cannot be read, the log is silently skipped.
        try
        {
            // 命令的组应用程序
            cmdFunInfo = genetalCmdInfo.getCommandFunc();
        }
        catch (Exception ex)
        {
            return;
        }

        // 操作
        String oper = null;
        // 操作符号
        String commandCode = "4486";

        // A remote MOI logs command code 4487 with the operation resolved from the MOI version, NE
        // type and command number, defaulting to global.operation. Local commands log 4486 with
        // the definition's own operation code.
        if (request.getOmmMoi() != null && !request.getOmmMoi().equals("LOCAL_MOI"))
        {
            String strVersion = OmmsInfoSvrManager.getInstance().getMoiVersion(request.getOmmMoi());
            oper = CmdOperationSort.getInstacne().getOperation(strVersion, request.getCmdSession().getCurNetypeId(),
                    request.getCmdno());
            commandCode = "4487";
            if (oper == null)
            {
                oper = "global.operation";
            }
        }
        else
        {
            oper = genetalCmdInfo.getOperationCode();
        }

        String logOid = null;

        String[] resourceOids = (String[])request.getCmdSession().getAttribute("resourceOids");
        ResourcePPUServerService resourcePPUServerService = (ResourcePPUServerService) MMLSupportToolService.getService(ResourcePPUServerService.ROLE);

        if (resourceOids != null && resourceOids.length != 0 && resourceOids[0] != null)
        {
            // Only the first selected resource oid is recorded, suffixed with ().
            logOid = resourceOids[0] + "()";
        }

        // 得到日志等级
        RolePMUServerService rolePMUServerService = (RolePMUServerService)ServiceAccess
                .lookup(RolePMUServerService.ROLE);

        OperationInfo opInfo = null;
        try
        {
            // A RemoteException leaves opInfo null, which then raises Operation_not_defined. An
            // ErrorCodeException becomes 19533, and because insertLog runs in incept's finally
            // block either one replaces the command's result.
            opInfo = rolePMUServerService.getOperationInfoMML(oper);

        }
        catch (RemoteException e)
        {
        }
        catch (ErrorCodeException e)
        {
            throw new CLISException(19533, e);
        }
        if (opInfo == null)
        {
            throw new CLISException(i18n.getLabelValue("Operation_not_defined"), i18n
                    .getLabelValue("Operation_not_defined1")
                    + oper);
        }
        int iLevel = opInfo.getLevel();
        long logid = 0;
        if (ob != null && ob instanceof String[])
        {
            String[] vs = (String[])ob;
            StringBuffer buffer = new StringBuffer();
            buffer.append("LOG MESSAGE" + "\n");
            // Entry i is paired with resourceOids[i] when looking up the operation IP, so
            // multi-entry logs expect one oid per entry.
            for (int i = 0; i < vs.length; i++)
            {
                buffer.append("UserName[" + userName + "]");
                buffer.append("-CommandCode[" + commandCode + "]");
                buffer.append("-CmdFunInfo[" + cmdFunInfo + "]");
                buffer.append("-Oper[" + oper + "]");
                buffer.append("-detail[" + vs[i] + "]");
                buffer.append("-isSuccess[" + resultcpde + "]");
                buffer.append("-failureReason" + failureReason + "]");
                buffer.append("-clientIp[" + request.getRemoteAddress() + "]");
                buffer.append("-resourceType[" + logOid + "]");
                buffer.append("-logRank[" + iLevel + "]");
                buffer.append("-OperationType[" + genetalCmdInfo.getOperationMode() + "]");
                try
                {
                    if (resourceOids != null && resourceOids.length != 0)
                    {
                        NodeData nodeData = resourcePPUServerService.queryNodeDatas(resourceOids[i], null);
                        if (nodeData != null)
                        {
                            buffer.append("-OperationIp[" + nodeData.getIpAddress() + "]");
                        }
                    }
                }
                catch (ResourceException err)
                {
                    throw new CLISException(err.getDetailText(), err.getDisplayText());
                }

                buffer.append("\n");
            }
            RmonUtils.informMML(buffer.toString(), request.getSessionId());
        }
        else
        {
            // 确定日志类型
            byte log = 0;
            String logHead = null;
            try
            {
                CmdGeneralInfo cmdGeneralInfo = null;
                if (request.getCmdInfo() == null)
                {
                    cmdGeneralInfo = ClisFactory.getSysCmdInfo().getCmdGeneralInfo();
                }
                else
                {
                    cmdGeneralInfo = request.getCmdInfo().getCmdGeneralInfo();
                }
                log = cmdGeneralInfo.getBlog();
                logHead = cmdGeneralInfo.getLogHead();
            }
            catch (CLISException e1)
            {
            }

            // Level 0 means no log.
            if (log == 0)
            {
                return;
            }

            StringBuffer logBuffer = new StringBuffer();
            String dealMml = null;
            // Level 1 logs the MML text itself; any other non-zero level logs the response
            // rendered by the CLISFORMAT.OPERLOG formatter, or a fixed marker if rendering fails.
            if (log == 1)
            {
                dealMml = mml;
            }
            else
            {

                try
                {
                    IMMLDataFormat dataFormat = (IMMLDataFormat)FormatTpyeGet.getInstance().getType(
                            "clisformat.operlog".toUpperCase());

                    dealMml = dataFormat.convertOutputMML(response);
                }
                catch (CLISException e)
                {
                    dealMml = "Create AckMML Error";
                }

            }
            logBuffer.append(getLog(logHead, dealMml));

            Object oblog = request.getAttribute("LOG");
            if (oblog != null && oblog instanceof String)
            {
                logBuffer.append(oblog);
            }
            StringBuffer operLogBuffer = new StringBuffer();
            operLogBuffer.append("Log Message" + "\n");
            operLogBuffer.append("UserName[" + userName + "]");
            operLogBuffer.append("-CommandCode[" + commandCode + "]");
            operLogBuffer.append("-CmdFunInfo[" + cmdFunInfo + "]");
            operLogBuffer.append("-Oper[" + oper + "]");
            operLogBuffer.append("-isSuccess[" + resultcpde + "]");
            operLogBuffer.append("-failureReason[" + failureReason + "]");
            operLogBuffer.append("-clientIp[" + request.getRemoteAddress() + "]");
            operLogBuffer.append("-resourceType[" + logOid + "]");
            operLogBuffer.append("-logRank[" + iLevel + "]");
            operLogBuffer.append("-OperationType[" + genetalCmdInfo.getOperationMode() + "]");
            try
            {
                if (resourceOids != null && resourceOids.length != 0)
                {
                    // Only the first selected resource's IP is attached in this single-line form;
                    // a lookup failure becomes a CLISException built from the resource error's
                    // texts.
                    NodeData nodeData = resourcePPUServerService.queryNodeDatas(resourceOids[0], null);
                    if (nodeData != null)
                    {
                        operLogBuffer.append("-OperationIp[" + nodeData.getIpAddress() + "]");
                    }
                }
            }
            catch (ResourceException err)
            {
                throw new CLISException(err.getDetailText(), err.getDisplayText());
            }
            RmonUtils.informMML(operLogBuffer.toString(), request.getSessionId());
        }

    }

    /**
     * Replaces the command name before the first colon with the configured log head: head ADD X
     * with ADD NE:ID=1 gives ADD X:ID=1. An empty head, a colon at position 0, or no colon leaves
     * the text unchanged.
     */
    private String getLog(String logHead, String mml)
    {
        if (logHead != null && logHead.length() > 0)
        {
            int i = mml.indexOf(':');
            if (i > 0)
            {
                mml = logHead + mml.substring(i);
            }
        }
        return mml;
    }

    /**
     * Counter for an all-or-none (optional 4) group, built on the group's first member and updated
     * for each further member during validation.
     */
    class GroupInputCheck
    {

        short grpno = 0;

        /**
         * Number of non-void members seen for the group.
         */
        int paracount = 0;

        /**
         * Number of those members that had a value.
         */
        int valuecount = 0;

        GroupInputCheck(short grpno)
        {
            this.grpno = grpno;
        }

        void addPara()
        {
            paracount++;
        }

        void addValue()
        {
            valuecount++;
        }

        /**
         * Passes when no member or every member has a value: 0 of 3 or 3 of 3 pass, while 2 of 3
         * fails.
         */
        boolean checkEquals()
        {
            if (paracount != valuecount && valuecount != 0)
            {
                return false;
            }
            return true;
        }
    }

    /**
     * 取得组内参数的名称列表
     * 
     * @param paraDefs 参数定义
     * @param grpno 组号
     * @return String
     * @throws CLISException
     */
    private String getGrpElementNames(IParaDef[] paraDefs, short grpno) throws CLISException
    {
        // Builds the name list shown in group errors as name:info pairs joined by commas, for
        // example A:first,B:second; void members are left out.
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < paraDefs.length; i++)
        {
            if (!paraDefs[i].isVoid())
            {
                if (paraDefs[i].getGroupNo() == grpno)
                {
                    if (names.length() != 0)
                    {
                        names.append(',');
                    }
                    names.append(paraDefs[i].getName());
                    names.append(":");
                    names.append(paraDefs[i].getInfo());
                }
            }
        }
        return names.toString();
    }

    public void init(String moi) throws CLISException
    {
    }

    public void release(String moi) throws CLISException
    {
    }

    /**
     * On success the first neid parameter value is returned, or 0 when the command has none. On
     * failure, or when reading neid throws, the session's current NE is returned, and 0 if that
     * also fails.
     */
    private int getOperateNe(ICmdRequest request, boolean success)
    {
        try
        {
            if (success)
            {
                int[] neids = request.getIntByName("neid");

                if (neids.length > 0)
                {
                    return neids[0];
                }
            }

        }
        catch (CLISException p)
        {
            success = false;
        }

        if (!success)
        {
            try
            {
                return ((ImplCmdSession)request.getCmdSession()).getCurNeid();
            }
            catch (CLISException e)
            {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 根据客户端类型和连接权限判断命令能否执行
     */
    public static boolean isCmdCanExecute(int clientType, short connectPermission)
    {
        // connectPermission is read as three flags 0x01, 0x02 and 0x04. Types outside 0 to 4 and
        // the value 0x07 always pass, 0 always fails, and types 0 and 3 fail for any other value.
        if (clientType > 4 || clientType < 0)
        {
            // 不进行处理
            return true;
        }
        if (connectPermission == 0x07)
        {
            // 没有限制
            return true;
        }
        if (connectPermission == 0)
        {
            // 任何类型都不能执行命令
            return false;
        }
        // Type 4 needs the 0x04 flag: 4, 5 and 6 pass, while 1, 2 and 3 fail.
        if (clientType == 4)
        {
            if (connectPermission >= 0x04)
            {
                return true;
            }
            return false;
        }
        // Type 1 strips 0x04 and 0x02 and then needs 0x01: 5 becomes 1 and passes, while 6 becomes
        // 0 and fails.
        if (clientType == 1)
        {
            if (connectPermission >= 0x04)
            {
                connectPermission -= 0x04;
            }
            if (connectPermission >= 0x02)
            {
                connectPermission -= 0x02;
            }
            if (connectPermission >= 0x01)
            {
                return true;
            }
            return false;
        }
        // Type 2 strips 0x04 and turns 3 into 2, then needs the 0x02 flag: 3 and 6 pass, while 1
        // and 5 fail.
        if (clientType == 2)
        {
            if (connectPermission >= 0x04)
            {
                connectPermission -= 0x04;
            }
            if (connectPermission >= 0x03)
            {
                connectPermission -= 0x01;
            }
            if (connectPermission >= 0x02)
            {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 取得网元所属OMM的名称后缀
     * 
     * @param moi OMM_MOI 或 LOCAL_MOI
     * @return String
     * @throws CLISException
     */
    private String addAmoName(String moi) throws CLISException
    {
        try
        {
            // The local side is labelled ems; an OMM is labelled with a dash and its quoted name,
            // and any lookup failure yields an empty suffix.
            if (moi == null || moi.equals("") || "LOCAL_MOI".equals(moi))
            {
                return "ems";
            }
            BaseOmmMocBean baseOmmMoc = AmfServiceAccess.getAmfServerService().getBaseOmmMocBean(moi);
            String name = baseOmmMoc.getName();
            return "-\"" + name + "\"";
        }
        catch (Exception e)
        {
            return "";
        }

    }

    /**
     * 读取UMS版本信息
     */
    public static String getVersion()
    {
        // Joins product and version as product_versionpatch, with slashes in the product turned
        // into dots: product a/b, version V1 and patch P2 give a.b_V1P2. A missing property
        // appears as the text null.
        SystemSupportService smService = ServiceAccess.getSystemSupportService();
        String name = smService.getUMSProperty("ums.product");
        if (name != null)
        {
            name = name.replace('/', '.');
        }

        String version = smService.getUMSProperty("ums.version.main");
        String patch = smService.getUMSProperty("ums.version.patch");
        return name + "_" + version + patch;
    }

    /**
     * One-shot sender for async commands, so incept can return its pending response before the bus
     * request goes out.
     */
    public class SendCmdThread extends Thread
    {
        private EMBService service = null;
        private EMessage message = null;
        private ImplAsyncMessageListener listener = null;

        public SendCmdThread(EMBService localService, EMessage localMessage, ImplAsyncMessageListener localListener)
        {
            this.service = localService;
            this.message = localMessage;
            this.listener = localListener;
        }

        /**
         * Waits one second before sending; an interrupt only shortens the wait. A send failure is
         * swallowed, since incept has already returned and there is no caller to report to.
         */
        public void run()
        {
            try
            {
                try
                {
                    Thread.sleep(1000); // 延迟1秒后发送
                }
                catch (InterruptedException e)
                {
                }
                service.asyncRequest(this.message, this.listener);
            }
            catch (EMBException e)
            {
            }
        }
    }

    /**
     * Records the given element in the response's new-NE map and refreshes the session's oid
     * context: SET AMO commands, then typed multi-NE selection, then application filters, finally
     * mirroring currentOid into the response.
     */
    private void getOidByApplication(ICmdWriteRequest request, ImplCmdResponse response,
            ManagedElementInfo oldNeInfo) throws CLISException
    {
        if (oldNeInfo != null)
        {
            response.getNewNeInfos().put(
                    String.valueOf(oldNeInfo.getManagedElementID()) + addAmoName(oldNeInfo.getOmmMoi()), oldNeInfo);
        }
        // RUNMML is set for every response incept builds before this point, so the SET AMO test
        // sees either the caller's text or the raw input.
        String strMml = (String)response.getAttribute(RUNMML);

        // set AMO
        if (strMml.toUpperCase().startsWith("SET AMO"))
        {
            // The context points at the forwarding emsid when the session has one, otherwise at
            // the selected element's resource oid.
            String emsid = ((ImplCmdSession)request.getCmdSession()).getEmsid();

            if (emsid == null || emsid.equals(""))
            {
                response.setAttribute("resourceOidsRetrun2Client", new String[]{oldNeInfo.getResourceOid()}); // 更新当前上下文对象
                response.getCmdSession().setAttribute("ClientOids", new String[]{oldNeInfo.getResourceOid()});

                response.getCmdSession().setAttribute("currentOid", new String[]{oldNeInfo.getResourceOid()});
            }
            else
            {
                response.setAttribute("resourceOidsRetrun2Client", new String[]{emsid}); // 更新当前上下文对象
                response.getCmdSession().setAttribute("ClientOids", new String[]{emsid});

                response.getCmdSession().setAttribute("currentOid", new String[]{emsid});
            }
        }

        // 应用在输入MML的的情况下
        if (request.getAttribute("INPUT_BY_TELNET_OR_BATCH") != null
                && !request.getAttribute("INPUT_BY_TELNET_OR_BATCH").equals(""))
        {
            // For commands typed or run in batch, each MULTINECHOOSE extension registered for this
            // command number and name is asked which elements and commands it applies to.
            Path[] paths = ExtensionAccess.getServerExtensions("MULTINECHOOSE", request.getCmdInfo()
                    .getCmdGeneralInfo().getCmdno()
                    + "_" + request.getCmdInfo().getCmdGeneralInfo().getCommandName());

            if (paths.length != 0)
            {
                ArrayList<String> oidList = new ArrayList<String>();
                ArrayList<String> cmdList = new ArrayList<String>();
                ArrayList<String> ommNameList = new ArrayList<String>();

                // set multinechoose:"0-\"SMU\""&"0-\"SMU\"";
                for (int i = 0; i < paths.length; i++)
                {
                    Inputmml inputmml = null;
                    inputmml = ImplClisServerService.getInstance().request2Inputmml(request);
                    inputmml.setClientType(((ImplCmdWriteRequest)request).getClienttype());
                    // 取本地服务
                    EMBService service = ServiceAccess.getEMBService();

                    // 根据命令对应的组应用程序找到相应的pmu的业务助理
                    EMessage message = service
                            .newEMessage(MMLConst.SEND_EMB_TO_APP_FIND_OID_AND_CMD, paths[i],
                                    MMLCLISTool.getLocalPath());

                    message.addMessageObject(inputmml);
                    EMessage returnMessage;
                    try
                    {
                        // Replies alternate oid and command, so [o1, c1, o2, c2] gives oids o1, o2
                        // and commands c1, c2; a bus failure for one extension is ignored.
                        returnMessage = service.syncRequest(message);
                        if (returnMessage != null)
                        {
                            EStringArray messageReturn = (EStringArray)returnMessage.getAllMessageObject().get(0);

                            String[] strOids = messageReturn.getStringArray();

                            for (int j = 0; j < strOids.length; j++)
                            {
                                if (j % 2 == 0)
                                {
                                    oidList.add(strOids[j]);
                                }
                                else
                                {
                                    cmdList.add(strOids[j]);
                                }
                            }
                        }
                    }
                    catch (EMBException e)
                    {
                    }

                }

                String[] param = new String[]{"MOC", "MANAGEDBY", "DISPLAYNAME"};
                ResourcePPUServerService resourceService = (ResourcePPUServerService) MMLSupportToolService.getService(ResourcePPUServerService.ROLE);
                NodeData[] nodeData = null;
                String[] oids = oidList.toArray(new String[0]);
                try
                {
                    // All collected oids are resolved in one query with their MOC, manager and
                    // display name; no results raise NodeDataIsNull.
                    nodeData = resourceService.queryNodeDatas(oids, param);
                }
                catch (ResourceException err)
                {
                    throw new CLISException(19534, err);
                }

                if (nodeData == null || nodeData.length == 0)
                {
                    throw new CLISException(i18n.getLabelValue("NodeDataIsNull_TITILE"), i18n
                            .getLabelValue("NodeDataIsNull_MESSAGE"));
                }

                // Every node must have the same proxy kind as the first (ems, omm or none) and a
                // MOC used by MML. Each yields set amo with its own display name when it is an
                // OMM, otherwise with its manager's.
                String StandardNEType = getProxyMoc(nodeData[0]);

                for (int i = 0; i < nodeData.length; i++)
                {
                    MocDefinition definition = (MocDefinition)resourceService.getDefinition(nodeData[i].getMoc());

                    if (!definition.isUsedBy("MML"))
                    {
                        throw new CLISException(i18n.getLabelValue("NoSupportMML_TITILE"), i18n
                                .getLabelValue("NoSupportMML_MESSAGE")
                                + nodeData[i].getDisplayName());
                    }

                    if (StandardNEType.equals(getProxyMoc(nodeData[i])))
                    {
                        try
                        {
                            NodeData nodeData1 = null;
                            if (nodeData[i].getBaseMoc().equals("omm"))
                            {
                                nodeData1 = nodeData[i];
                            }
                            else
                            {
                                nodeData1 = resourceService.queryNodeDatas(nodeData[i].getManagedBy(), new String[]{
                                        "NAME", "DISPLAYNAME"});
                            }
                            ommNameList.add("set amo:\"" + nodeData1.getDisplayName() + "\"");
                        }
                        catch (ResourceException err)
                        {
                            throw new CLISException(19534, err);
                        }
                    }
                    else
                    {
                        throw new CLISException(i18n.getLabelValue("NotSameAgentType_TITILE"), i18n
                                .getLabelValue("NotSameAgentType_MESSAGE"));
                    }

                }

                // Triples of oid, set amo text and command are built by position, so cmdList needs
                // at least as many entries as there are nodes.
                ArrayList<String> multiMmlList = new ArrayList<String>();
                for (int i = 0; i < ommNameList.size(); i++)
                {
                    multiMmlList.add(oidList.get(i));
                    multiMmlList.add(ommNameList.get(i));
                    multiMmlList.add(cmdList.get(i));
                }

                String[] mmls = multiMmlList.toArray(new String[0]);
                String mml = null;
                if (mmls != null)
                {
                    if (mmls.length % 3 != 0)
                    {
                        throw new CLISException(8704);
                    }
                    StringBuffer sb = new StringBuffer("set multinechoose:");

                    String[] resourceOids = new String[mmls.length / 3];
                    // One node gives set multinechoose:0- followed by repStr of the quoted name.
                    // Several give each name as "0-\"Name\"" joined by &, so nodes N1 and N2 give
                    // set multinechoose:"0-\"N1\""&"0-\"N2\"".
                    if (mmls.length == 3)
                    {
                        sb.append("0-" + AbstractCmdDataOperate.repStr(mmls[1].substring(mmls[1].indexOf(":") + 1)));

                        resourceOids[0] = mmls[0];

                    }
                    else
                    {
                        for (int i = 0; i < mmls.length; i += 3)
                        {
                            if (i == 0)
                            {
                                sb.append("\"0-\\\"" + mmls[i + 1].split(":")[1].split("\"")[1] + "\\\"" + "\"");

                            }
                            else
                            {
                                sb.append("&\"0-\\\"" + mmls[i + 1].split(":")[1].split("\"")[1] + "\\\"" + "\"");
                            }
                            resourceOids[i / 3] = mmls[i];
                        }

                    }

                    mml = sb.toString();
                    // The selected oids go into the session as resourceOids, and request is
                    // replaced by a fresh write request for the same session id; from here on
                    // request refers to that new object.
                    request.getCmdSession().setAttribute("resourceOids", resourceOids);
                    request = new ImplCmdWriteRequest(0, request.getRemoteAddress(), request.getVersion(), request
                            .getSessionId(), 0);

                    request.setAttribute("multimmlinfo", mmls);
                }

                // Runs the generated selection command through the full unchecked pipeline,
                // including its own logging; its response is not used.
                inceptNoSecurity(request, mml);

                // The client context is set to every oid returned by the extensions, not just the
                // ones that became triples.
                response.setAttribute("resourceOidsRetrun2Client", oidList.toArray(new String[0])); // 更新当前上下文对象
                response.getCmdSession().setAttribute("resourceOidsRetrun2Client", oidList.toArray(new String[0]));

                response.getCmdSession().setAttribute("currentOid", oidList.toArray(new String[0]));
            }

        }
        else
        {
            // Outside typed input, command 100 stops here when its MML has no NEID, when it runs
            // in the background, or when it has no NEID value.
            if (request.getCmdInfo().getCmdGeneralInfo().getCmdno() == 100
                    && strMml.toUpperCase().indexOf("NEID") == -1)
            {
                return;
            }

            if (request.getCmdInfo().getCmdGeneralInfo().getCmdno() == 100)
            {
                if ("TRUE".equals(request.getAttribute("IN_BACK_CMD")))
                {
                    return;
                }
                else
                {
                    if (request.getIParaValueByName("NEID") == null || request.getIParaValueByName("NEID").length == 0)
                    {
                        return;
                    }
                }
            }
        }

        // Filter extensions registered for this command number and name each return oids that are
        // simply concatenated. Bus failures are ignored, and a failed conversion leaves the
        // message object null.
        Path[] paths = ExtensionAccess.getServerExtensions("com.talletia.ums.common.mml.osf.clis.filter.FilterByApplication",
                request.getCmdInfo().getCmdGeneralInfo().getCmdno()
                + "_" + request.getCmdInfo().getCmdGeneralInfo().getCommandName());

        if (paths.length != 0)
        {
            ArrayList<String> strOidList = new ArrayList<String>();

            for (int i = 0; i < paths.length; i++)
            {
                Inputmml inputmml = null;

                try
                {
                    inputmml = MMLSupportToolService.getMmlPPUServerService().request2Inputmml(request);
                }
                catch (RemoteException e)
                {
                }

                // 取本地服务
                EMBService service = ServiceAccess.getEMBService();

                // 根据命令对应的组应用程序找到相应的pmu的业务助理
                EMessage message = service.newEMessage(MMLConst.SEND_EMB_TO_APP_FIND_OID, paths[i],
                        MMLCLISTool.getLocalPath());

                message.addMessageObject(inputmml);
                EMessage returnMessage;
                try
                {
                    returnMessage = service.syncRequest(message);
                    if (returnMessage != null)
                    {
                        EStringArray messageReturn = (EStringArray)returnMessage.getAllMessageObject().get(0);

                        String[] strOids = messageReturn.getStringArray();

                        for (int j = 0; j < strOids.length; j++)
                        {
                            strOidList.add(strOids[j]);
                        }
                    }
                }
                catch (EMBException e)
                {
                }
            }

            // The session's oid context is replaced only when at least one filter extension
            // exists; otherwise it keeps the values set above.
            response.setAttribute("resourceOidsRetrun2Client", strOidList.toArray(new String[0])); // 更新当前上下文对象
            response.getCmdSession().setAttribute("resourceOidsRetrun2Client", strOidList.toArray(new String[0]));

            response.getCmdSession().setAttribute("ClientOids", strOidList.toArray(new String[0]));
            response.getCmdSession().setAttribute("currentOid", strOidList.toArray(new String[0]));
        }
        // Whatever currentOid the session now holds is copied to the response on every path that
        // reaches here.
        response.setAttribute("currentOid", response.getCmdSession().getAttribute("currentOid"));
    }

    /**
     * 不用重启服务就可以load 权限文件
     * 
     * @return void
     */
    public void reloadAutenProper()
    {
        // Reads the authentication description from the cmdInfo folder cleaned by cleanWorkDir.
        // Properties.load adds and overwrites keys but never removes them, so entries deleted from
        // the file stay in memory until restart.
        String runtimePath = ServiceAccess.getSystemSupportService().getRuntimeDirectory();
        runtimePath = runtimePath + "/ppus/uca.ppu/uca-mml.pmu/cmdInfo/"
                + "uca-mml-authentication.desc";
        File descFile = new File(runtimePath);
        //进行权限文件的读取
        if (descFile.exists() && descFile.isFile())
        {
            FileInputStream fis = null;
            try
            {
                fis = new FileInputStream(descFile);
                // Read errors are ignored, and authenProper keeps whatever it held before.
                authenProper.load(fis);
            }
            catch (Exception ex)
            {
            }
            finally
            {
                if (fis != null)
                {
                    try
                    {
                        fis.close();
                    }
                    catch (IOException ex2)
                    {
                    }
                    finally
                    {
                        fis = null;
                    }
                }
            }
        }
    }

    /**
     * 按网元类型过滤参数定义
     * 
     * @param iparas 参数定义
     * @param netypeid 网元类型
     * @param cmdinfo 命令信息
     * @return IParaDef[]
     */
    private IParaDef[] isMatchedNetype(IParaDef[] iparas, long netypeid, CmdInfo cmdinfo)
    {
        // With display by NE, only definitions matching the NE type are kept and they are sorted
        // by the definitions' natural ordering. Otherwise the original array is returned
        // unfiltered and unsorted.
        if (cmdinfo.getCmdGeneralInfo().isDisplaybyne())
        {
            IParaDef[] result = null;
            Vector vect = new Vector(0);
            for (int i = 0; i < iparas.length; i++)
            {
                if (MMLToolUtilities.isMatchedNetype(netypeid, iparas[i].getNetypeId()))
                {
                    vect.add(iparas[i]);
                }
            }
            result = (IParaDef[])vect.toArray(new IParaDef[vect.size()]);
            Arrays.sort(result);
            return result;
        }
        else
        {
            return iparas;
        }
    }

    /**
     * 设置响应中的网元信息，并取得应用返回的资源oid
     * 
     * @param request
     * @param response
     */
    private void setManagerNeInfo(ICmdWriteRequest request, ImplCmdResponse response) throws CLISException
    {
        // 设置新建网元的ID
        if (response.getNewNeInfos().size() == 0)
        {
            // Same element resolution as the synchronous remote path, with one addition: a
            // background command whose session holds exactly one ClientOid uses it, overriding a
            // single resourceOid.
            int newNeid = ((ImplCmdSession)response.getCmdSession()).getCurNeid();
            ManagedElementInfo neinfo = null;
            if (response.getOmmMoi() != null)
            {
                neinfo = MMLToolUtilities.getNeinfoById(newNeid, response.getCmdSession().getCurOMMMOI());
            }
            else
            {
                neinfo = MMLToolUtilities.getNeinfoById(newNeid, "LOCAL_MOI");
            }
            if (request.getCmdSession().getAttribute("resourceOids") != null)
            {
                String[] oids = (String[])request.getCmdSession().getAttribute("resourceOids");
                if (oids.length == 1)
                {
                    neinfo.setResourceOid(oids[0]);
                }
            }

            // 后台命令时使用会话中保存的客户端oid
            if (request.getAttribute("IN_BACK_CMD") != null
                    && ((String)request.getAttribute("IN_BACK_CMD")).equals("TRUE")
                    && request.getCmdSession().getAttribute("ClientOids") != null)
            {
                String[] oids = (String[])request.getCmdSession().getAttribute("ClientOids");
                if (oids.length == 1)
                {
                    neinfo.setResourceOid(oids[0]);
                }
            }

            neinfo.setManagedElementType(request.getCmdSession().getCurNetypeId());
            getOidByApplication(request, response, neinfo);
        }
        else
        {
            // When the response already lists new elements, nothing is added to the map, but the
            // session oid context is still refreshed.
            getOidByApplication(request, response, null);
        }
    }

    private String getProxyMoc(ResourceData path)
    {
        // Nodes based on ems or omm are their own proxy. Any other node takes its manager's kind:
        // ems if the manager is an ems, omm for any other manager, and an empty string when the
        // manager cannot be found.
        if ("ems".equals(path.getBaseMoc()))
        {
            return "ems";
        }
        if ("omm".equals(path.getBaseMoc()))
        {
            return "omm";
        }

        ResourcePPUServerService resourceService = (ResourcePPUServerService) MMLSupportToolService.getService(ResourcePPUServerService.ROLE);
        ResourceData[] svrRes = new ResourceData[0];
        try
        {
            svrRes = resourceService.queryNodeDatas(path.getManagedBy());
        }
        catch (ResourceException e)
        {

        }
        if (svrRes.length != 0)
        {
            if ("ems".equals(svrRes[0].getBaseMoc()))
            {
                return "ems";
            }
            else
            {
                return "omm";
            }
        }
        return "";
    }

    private ImplCmdResponse asynCmdPreDeal(ICmdRequest request) throws CLISException
    {
        ImplCmdResponse response = null;
        // Only async commands whose MML_SYNC_MSG holds the marker text are acknowledged early.
        // When it holds a number instead, this returns null and incept's send branch reuses that
        // number as the random code.
        if (request.getCmdInfo().getCmdGeneralInfo().isAsyncmd()
                && request.getAttribute("MML_SYNC_MSG") != null
                && ((String)request.getAttribute("MML_SYNC_MSG"))
                        .equals("MML_SYNC_MSG"))
        {
            response = new ImplCmdResponse(request.getCmdInfo(), request.getCmdSession(), request.getRandomkey());
            // The acknowledgement carries a fresh code from 0 to 999 and sequence -1, and
            // MML_ACK_SYNC_MSG makes incept's finally block return before logging.
            int random = (int)(Math.random() * 1000);
            response.setAttribute("ASYN_CMD_RANDOM_CODE", random);
            response.setSequence(-1);
            response.setAttribute("MML_SYNC_MSG", "MML_ACK_SYNC_MSG");
            return response;
        }
        return response;
    }
}
