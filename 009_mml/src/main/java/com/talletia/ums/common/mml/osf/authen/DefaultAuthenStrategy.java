/*
 * Decides whether an MML command may run, and filters lists of command numbers down to those a
 * user may run. operateCheck runs a fixed order of checks on one request: the version exemption, a
 * license block on the first resource OID, the lookup of the command's operation, shortcuts for
 * global operations and user ID -1, user/resource/operation rights through CheckRightTool, and
 * last a component authorization that carries the command rendered as MML text. filterMMLByNe does
 * similar work in bulk. It intersects the license-blocked command lists of the OIDs, maps each
 * command number to an operation, asks either the managing EMS over EMB or the local role service
 * which operations the user holds, and keeps only the permitted numbers. No per-call state is kept
 * in fields; only the debug printer and the i18n bundle are shared.
 */
package com.talletia.ums.common.mml.osf.authen;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Inputmml;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.resource.ppu.query.ComponentAuthParam;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.api.common.role.pmu.service.RolePMUServerService;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.common.amf.api.resource.mocbean.BaseOmmMocBean;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.clis.filter.FilterByApplication;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisDispatch;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisServerService;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EString;
import com.talletia.ums.uep.api.pfl.emb.EStringArray;
import com.talletia.ums.uep.api.pfl.embmml.EMBMmlService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.I18n;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p/>
 * default authen strategy. checks license and operation rights.
 * 
 * if no operation . return erro.
 * 
 */
public class DefaultAuthenStrategy
{
    
    /** DEBUG打印信息 */
    private DebugPrn dMsg = new DebugPrn(DefaultAuthenStrategy.class.getName());
    /**
     * 鉴权状态
     * 
     * 0 鉴权成功
     * 
     * 1 鉴权失败
     */
    public static final int AUTH_FAIL = 1;
    
    /**
     * Label source for the error raised when a command has no mapped operation.
     */
    private I18n i18n = I18n.getInstance("uca-osf-mml-clis-i18n.xml");
    
    /**
     * 
     * 鉴权接口 ,许可证和用户权限。
     * 
     * @param request
     * @param connMode
     * @return 0:没有问题.1:鉴权失败.
     * @throws CLISException
     */
    public int operateCheck(ICmdRequest request, String connMode) throws CLISException
    {

        // The version of the request's target MOI selects both the exemption table and the
        // command-to-operation mapping used below.
        String version = OmmsInfoSvrManager.getInstance().getMoiVersion(request.getOmmMoi());

        // 根据版本号,设置一些不需要鉴权的命令.
        if (ImplClisDispatch.authenProper.containsKey(MMLToolUtilities.convert(version)))
        {
            // Versions listed in the dispatcher's exemption table skip every later check,
            // including the license block.
            return 0;
        }

        // The OIDs the session currently points at are the resources for the license check and the
        // rights check.
        String[] resourceOids = ((ImplCmdSession)request.getCmdSession()).getCurrentOids();

        // A single null entry discards the whole array, so the license check is skipped and the
        // rights check is made with no resources.
        if (resourceOids != null && resourceOids.length != 0)
        {
            for (int i = 0; i < resourceOids.length; i++)
                if (resourceOids[i] == null)
                {
                    resourceOids = null;
                    break;
                }
        }

        int cmdNo = request.getCmdInfo().getCmdGeneralInfo().getCmdno();

        // 校验对象，通过OMC下应用控制校验功能
        // 如果资源不为空或不为0个。就校验它的应用控制
        // 才到这里做的应用控制。
        if (resourceOids != null && resourceOids.length != 0)
        {
            // Only the first OID is consulted for the license list, and a command number found in
            // that list is rejected outright.
            ArrayList<Integer> cmdNoByLicense = FilterByApplication.getInstance()
                    .getOidByCmdLicenseDataList(resourceOids[0]);

            if ((cmdNoByLicense != null) && (cmdNoByLicense.size() != 0))
            {
                dMsg.info("to authen this " + cmdNo + " by oid " + resourceOids[0] + "to License");

                if (cmdNoByLicense.contains(new Integer(cmdNo)))
                {
                    // A license-blocked command is refused by exception, not by returning
                    // AUTH_FAIL.
                    throw new CLISException(19540L);
                }
            }
        }

        // 取命令号对应的操作
        String strOperation = CmdOperationSort.getInstacne().getOperation(version, request.getCmdSession().getCurNetypeId(),
                cmdNo);

        // A command with no mapped operation cannot be authorized and is reported as an error
        // here, while filterMMLByNe treats the same case as the global operation.
        if (strOperation == null || strOperation.equals(""))
        {
            dMsg.error("NoOperation cmdno:" + cmdNo + " cmdName:"
                    + request.getCmdInfo().getCmdGeneralInfo().getCommandName() + " version " + version);
            CLISException ex = new CLISException(i18n.getLabelValue("DefaultAuthenStrategy_TITILE"), i18n
                    .getLabelValue("DefaultAuthenStrategy_MESSAGE"));
            throw ex;
        }

        // 公共操作或用户Id为-1时， 不需要授权
        if (MMLToolUtilities.isGobalOperation(strOperation) || request.getUserId() == -1)
        {
            // Global operations and user ID -1 return success before any rights check or component
            // check.
            return 0;
        }

        // The default name is written back into the request, so the rights and component checks
        // below both use "admin".
        if (request.getUserName() == null)
        {
            // 没有用户名时按admin处理
            request.setUserName("admin");
        }

        int authenResult = 0;
        try
        {
            // Super status comes only from the user name and is handed to CheckRightTool.
            boolean isSuper = MMLToolUtilities.isSuper(request.getUserName());
            // 设置了NOT_OPERATION_AUTH时，不进行用户/资源/操作 授权
            if (request.getAttribute("NOT_OPERATION_AUTH") == null 
                    || ((String)request.getAttribute("NOT_OPERATION_AUTH")).equals(""))
            {
                // When NOT_OPERATION_AUTH is set, authenResult stays 0 and only the component
                // check below decides.
                if (resourceOids != null && resourceOids.length != 0)
                {

                    authenResult = CheckRightTool.checkAccessExt(request.getUserName(), strOperation, resourceOids, null, connMode, isSuper);
                }
                else
                {

                    authenResult = CheckRightTool.checkAccessExt(request.getUserName(), strOperation, null, null, connMode, isSuper);
                }
            }
            // A nonzero rights result is returned unchanged, so the component check runs only when
            // the rights check passed or was skipped.
            if (authenResult != 0 || request.getUserId() == -1) //用户ID为-1时，authenResult取值为0,将不发组件鉴权
            {
                return authenResult;
            }
                
                //组件鉴权，当用户ID为-1时不会在这里执行  ResourcePPUServerService.componentAuth("MML", username, operation, ComponentAuthParam)
                Inputmml inputmml = ImplClisServerService.getInstance().request2Inputmml(request);
                // The request is wrapped in an EMB message only so that the MML service can render
                // it as a command string for the component check.
                EMBService service = ServiceAccess.getEMBService();
                EMessage message = service.newEMessage(MMLConst.EMB_MML_CHECK);
                message.addMessageObject(inputmml);
                EMBMmlService embService = (EMBMmlService) MMLSupportToolService.getService("com.talletia.ums.uep.api.pfl.embmml.EMBMmlService");
                String requestStr = embService.convertEMessageToMml(message, "emb");
                ComponentAuthParam authParam = null;
                String resourceOid = null;
                // The component resource is the MOC of the command's MOI, or "ems" when the MOI is
                // absent or LOCAL_MOI.
                if(inputmml.getMoi() != null && !inputmml.getMoi().equals("LOCAL_MOI")){
                    BaseOmmMocBean ommBean = AmfServiceAccess.getAmfServerService().getBaseOmmMocBean(inputmml.getMoi());
                    resourceOid = ommBean.getMoc();
                }else{
                    resourceOid = "ems";
                }
                // Write requests with client type 4 look the MOC bean up again instead of reusing
                // resourceOid; every other request passes resourceOid directly.
                if(request instanceof ImplCmdWriteRequest){
                    ImplCmdWriteRequest req = (ImplCmdWriteRequest)request;
                    if(4 == req.getClienttype()){
                        if(inputmml.getMoi() != null && !inputmml.getMoi().equals("LOCAL_MOI")){
                            BaseOmmMocBean ommBean = AmfServiceAccess.getAmfServerService().getBaseOmmMocBean(inputmml.getMoi());
                            
                            authParam = new ComponentAuthParam(ommBean.getMoc(), requestStr);
                        }else{
                            authParam = new ComponentAuthParam("ems", requestStr);
                        }
                    }else{
                        authParam = new ComponentAuthParam(resourceOid, requestStr);
                    }
                }else{
                    authParam = new ComponentAuthParam(resourceOid, requestStr);
                }
                ResourcePPUServerService service1 =(ResourcePPUServerService)MMLSupportToolService.
                     	   getService(ResourcePPUServerService.ROLE);
                // The component check is made under the "MML" type with the user name and
                // operation; false becomes 1, the value of AUTH_FAIL.
                boolean flag = service1.componentAuth("MML",
                                                                        request.getUserName(), strOperation,
                                                                        authParam);
                if(flag){
                    authenResult = 0;
                }else{
                    authenResult = 1;
                }
           
        }
        catch (ErrorCodeException e)
        {
            //系统错误。
            CLISException ex = new CLISException(9217L, e);
            // ErrorCodeException from the rights or component checks surfaces as CLISException
            // 9217, wrapping the cause.
            throw ex;
        }
        // 0 means allowed; a rights result or a failed component check returns nonzero.
        return authenResult;
    }

    /**
     * 
     * 过滤的mml 命令号。 返回的是去掉没有执行权限的mml 对象。
     * 
     * @param userName
     * @param cmdCode
     * @param moi
     * @param strOid
     * @param clientType
     * @param netype
     * @return
     * @throws ErrorCodeException
     */
    public int[] filterMMLByNe(String userName, int[] cmdCode, String moi, String[] strOid, String clientType,
            long netype) throws ErrorCodeException
    {
        // The start time feeds the cost log written before each normal return.
        long startTime = System.currentTimeMillis();
        String strOperation = null;
        ArrayList<Integer> list = new ArrayList<Integer>();
        List<String> operationList = new ArrayList<String>();
        String version = "";
        boolean isSuperUser = MMLToolUtilities.isSuper(userName);
        boolean bFilterByLicense = false;
        // Holds the intersection of license-blocked command numbers across all given OIDs.
        ArrayList<Integer> cmdByLicense = new ArrayList<Integer>();
        // 1:获得 cmdByLicense
        for (int j = 0; j < strOid.length; j++)
        {
            // Blank, empty or LOCAL_MOI entries are replaced in the caller's own array with the
            // EMS MOI, so the remote and role queries below see the replaced values.
            if (strOid[j] == null || strOid[j].equals("") || strOid[j].equals("LOCAL_MOI"))
                strOid[j] = MMLToolUtilities.getEmsMoi();
            dMsg.info("get oid to cmdno by license,oid is:" + strOid[j]);
            ArrayList<Integer> tempCmdByLicense = null;
            tempCmdByLicense = FilterByApplication.getInstance().getOidByCmdLicenseDataList(strOid[j]);
            if (tempCmdByLicense == null)
            {
                tempCmdByLicense = new ArrayList<Integer>();
            }
            // The version depends only on moi, so every pass of the loop yields the same value.
            version = OmmsInfoSvrManager.getInstance().getMoiVersion(moi);

            // The first list seeds the set and later lists intersect it, and an empty intersection
            // is reseeded by the next OID's list; for example, blocked lists [1,2,3] and [2,3,4]
            // give [2,3].
            if (cmdByLicense.size() == 0)
            {
                cmdByLicense = tempCmdByLicense;
            }
            else
            {
                cmdByLicense.retainAll(tempCmdByLicense);
            }
        }

        // The license filter applies only when at least one blocked number survives the
        // intersection.
        bFilterByLicense = (cmdByLicense == null || cmdByLicense.size() == 0) ? false : true;

        // 如果该 用户是管理员。并且该资源没有被许可证过滤 才直接返回 命令号。 否则就要走操作号过滤。
        if (!bFilterByLicense && isSuperUser)
        {
            dMsg.info("Cost time by sort cmd:" + (System.currentTimeMillis() - startTime));
            return cmdCode;
        }

        boolean isAllVersionAuthen = ImplClisDispatch.authenProper.containsKey(MMLToolUtilities.convert(version));

        // 根据版本号,设置一些不需要鉴权的命令.
        if (isAllVersionAuthen)
        {
            dMsg.info("Cost time by sort cmd:" + (System.currentTimeMillis() - startTime));
            return cmdCode;
        }

        // 2:如果license控制全部命令或无鉴权命令，根据license过滤命令
        if (bFilterByLicense && isAllVersionAuthen)
        {
            for (int i = 0; i < cmdCode.length; i++)
            {
                if (!cmdByLicense.contains(new Integer(cmdCode[i])))
                    list.add(new Integer(cmdCode[i]));
            }

            int[] cmd = new int[list.size()];
            for (int i = 0; i < cmd.length; i++)
                cmd[i] = list.get(i).intValue();

            return cmd;
        }

        // 3:根据operation测试用户对该资源是否有命令执行权限
        ArrayList operList = new ArrayList();
        // 将一个命令号对应的所有操作的权限全部设置
        String operCode;
        // Each command number gets one operation in the same order, with duplicates allowed; an
        // unmapped command is queried as the global operation.
        for (int i = 0; i < cmdCode.length; i++)
        {
            // 获取命令号对应的操作
            operCode = CmdOperationSort.getInstacne().getOperation(version, netype, cmdCode[i]);
            if (operCode == null || operCode.equals(""))
            {
                // 找不到操作的项，按公共操作处理。
                dMsg.info("no operation code version " + version + " cmdno " + cmdCode[i]);
                operCode = "global.operation";
            }
            operList.add(operCode);
        }
        String[] operArray = (String[])operList.toArray(new String[0]);

        // 获取当前用户对所有OID的所有操作
        String[] tempOperArray = null;

        try
        {
            // When sub-EMS management is on and the first OID belongs to a non-local EMS, the
            // operation query goes as a synchronous EMB request to that EMS's uca-mml osf path. It
            // carries the user name, OIDs and operations in that order, and the first object of
            // the reply is the list of permitted operations.
            if (ServiceAccess.getHMFServerService().hasSubEmsManaged())
            {
                NodeData nodeData = ServiceAccess.getResourcePPUServerService().getManagedEms(strOid[0]);
                if (nodeData != null && !ServiceAccess.getResourcePPUServerService().isLocalEmsNode(nodeData.getOid()))
                {
                    // 如果他已经被某个EMS管理，就去那个管理的EMS做查询
                    String emsid = nodeData.getOid();
                    dMsg.info("filterMMLByNe emsid: " + emsid);
                    SystemEnvService envService = ServiceAccess.getSystemEnvService();
                    Path destPath = envService.getPath(emsid, "uca", "uca-mml", "osf");
                    EMBService service = ServiceAccess.getEMBService();
                    EMessage message = service.newEMessage(MML_COMZTE_FILTERN_BYNE_EMBCODE, destPath,
                            MMLCLISTool.getLocalPath());
                    EString eUserName = new EString(userName);
                    EStringArray eOids = new EStringArray(strOid);
                    EStringArray eOperArray = new EStringArray(operArray);
                    message.addMessageObject(eUserName);
                    message.addMessageObject(eOids);
                    message.addMessageObject(eOperArray);
                    EMessage rtMessage = service.syncRequest(message);
                    EStringArray messageReturn = (EStringArray)rtMessage.getAllMessageObject().get(0);
                    tempOperArray = messageReturn.getStringArray();
                }
            }
        }
        catch (ServiceNotFoundException e)
        {
            // ignore
        }
        // The local role service answers when no remote EMS did, including when a service lookup
        // above was not found.
        if (tempOperArray == null)
        {
            RolePMUServerService rolePMUServerService = (RolePMUServerService)ServiceAccess
                    .lookup(RolePMUServerService.ROLE);
            try
            {
                tempOperArray = rolePMUServerService.getOperationMML(userName, strOid, operArray);
            }
            catch (RemoteException e)
            {
                dMsg.error("filterMMLByNe RemoteException", e);
                // A RemoteException is logged and rethrown as error code 9217.
                throw new ErrorCodeException(9217, e.getMessage());
            }
        }
        operationList = Arrays.asList(tempOperArray);

        for (int i = 0; i < cmdCode.length; i++)
        {
            // License-blocked numbers are dropped, even for super users.
            if (bFilterByLicense && cmdByLicense.contains(new Integer(cmdCode[i])))
                continue;

            // Super users keep every remaining number without any operation check.
            if (isSuperUser)
            {
                list.add(new Integer(cmdCode[i]));
            }
            else
            {
                // 获取命令编号对应的操作
                strOperation = CmdOperationSort.getInstacne().getOperation(version, netype, cmdCode[i]);
                // 公共操作所有用户都能执行
                if (MMLToolUtilities.isGobalOperation(strOperation))
                {
                    list.add(new Integer(cmdCode[i]));
                }
                else
                {
                    // The operation is looked up again instead of read from operArray; non-global
                    // commands survive only if that operation is in the list returned for this
                    // user.
                    if (operationList.contains(strOperation))
                    {
                        list.add(new Integer(cmdCode[i]));
                    }
                }
            }
        }
        // The returned array keeps the input order of the surviving command numbers.
        int[] cmd = new int[list.size()];
        for (int i = 0; i < cmd.length; i++)
            cmd[i] = list.get(i).intValue();

        dMsg.info("Cost time by sort cmd:" + (System.currentTimeMillis() - startTime));
        return cmd;
    }
    /**
     * 到管理该网元的EMS上过滤mml 命令的EMB消息码.
     */
    private static final int MML_COMZTE_FILTERN_BYNE_EMBCODE = 5000016;
}
