/*
 * Works out which network elements and resource OIDs a finished MML command addressed, and records
 * that on the session and the response. setManagerNeInfo is the entry point: when the response has
 * no new NE info yet, it builds the current one from the session's NE id and OMM MOI and hands it
 * to getOidByApplication. That method handles a pending lower-OMM switch, "SET AMO" commands,
 * telnet or batch input routed through MULTINECHOOSE extensions, and FilterByApplication
 * extensions queried over EMB. The outcome is a switchSuccess call on the session (unless
 * Second_Switch is set), the IS_SWITCH response attribute, and entries in the response's new NE
 * infos keyed by element id plus addAmoName. The telnet/batch extension path instead builds a "set
 * multinechoose" command and dispatches it again through ImplClisDispatch.
 */
package com.talletia.ums.common.mml.osf.clis.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Inputmml;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.MocDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.common.amf.api.resource.mocbean.BaseOmmMocBean;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.mml.common.impl.AbstractCmdDataOperate;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ExtensionAccess;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EStringArray;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * 处理资源OID；
 * 
 */
public class ResourceOidDispatch
{
    /**
     * 单件实例
     */
    private static ResourceOidDispatch instance = null;

    private static DebugPrn dMsg = new DebugPrn(ResourceOidDispatch.class.getName());

    private I18n i18n = I18n.getInstance("uca-osf-mml-clis-i18n.xml");

    private ResourceOidDispatch()
    {
    }

    public static ResourceOidDispatch getInstance()
    {
        if (instance == null)
        {
            instance = new ResourceOidDispatch();
        }
        return instance;
    }

    /**
     * 根据响应更新NeID
     * 
     * @param request
     * @param response
     * @throws CLISException
     */
    private void getOidByApplication(ICmdWriteRequest request, ImplCmdResponse response,
        ManagedElementInfo oldNeInfo) throws CLISException
    {
        // A pending SET_AMO_LOWER_OMM flag is consumed here, so it applies to one response only.
        // The response is marked as a switch, and nothing else is recorded, not even the old NE
        // info.
        if (request.getCmdSession().getAttribute("SET_AMO_LOWER_OMM") != null)
        {
            request.getCmdSession().removeAttribute("SET_AMO_LOWER_OMM");
            response.setAttribute("IS_SWITCH", "IS_SWITCH");
            return;
        }
        // set amo 特殊处理 直接设置AMO
        String strMml = (String) response.getAttribute("RUNMML");
        ImplCmdSession sesion = (ImplCmdSession) request.getCmdSession();
        // Prefix test is case-insensitive. Unless this is a second switch, the session switches to
        // the emsid when it is non-empty, otherwise to the current OMM MOI unless that is
        // LOCAL_MOI, and otherwise to null. Processing then continues below.
        if (strMml != null && strMml.toUpperCase().startsWith("SET AMO"))
        {
            if (request.getAttribute("Second_Switch") == null)
            {
                String emsid = ((ImplCmdSession) request.getCmdSession()).getEmsid();
                if(emsid!=null && !emsid.equals(""))
                    sesion.switchSuccess(new String[]{emsid});
                else if(sesion.getCurOMMMOI()!=null && !sesion.getCurOMMMOI().equals("LOCAL_MOI"))
                    sesion.switchSuccess(new String[]{sesion.getCurOMMMOI()});
                else
                    sesion.switchSuccess(null);
                    
            }
            response.setAttribute("IS_SWITCH", "IS_SWITCH");
        }
        // Telnet or batch input, which means a non-null and non-empty attribute. Extensions are
        // looked up by "<cmdno>_<commandName>"; cmdno 100 with name X gives "100_X".
        if (request.getAttribute("INPUT_BY_TELNET_OR_BATCH") != null
            && !request.getAttribute("INPUT_BY_TELNET_OR_BATCH").equals(""))
        {
            Path[] paths = ExtensionAccess.getServerExtensions(
                "MULTINECHOOSE", request.getCmdInfo().getCmdGeneralInfo()
                    .getCmdno()
                    + "_" + request.getCmdInfo().getCmdGeneralInfo().getCommandName());
            // With no MULTINECHOOSE extension, command 100 returns early when its MML text has no
            // "NEID" or its NEID parameter is missing or empty. Every other case falls through to
            // the FilterByApplication lookup below. The command name stands in for the MML text
            // when RUNMML is absent.
            if (paths.length == 0)
            {
                if(strMml==null)
                    strMml=request.getCmdInfo().getCmdGeneralInfo().getCommandName();
                if(request.getCmdInfo().getCmdGeneralInfo().getCmdno() == 100&&strMml.toUpperCase().indexOf("NEID")==-1)
                {
                    return;
                }
                else if (request.getCmdInfo().getCmdGeneralInfo().getCmdno() == 100
                        && (request.getIParaValueByName("NEID") == null || request.getIParaValueByName("NEID").length == 0)) return;
            }
            else
            {
                // Each extension replies with a flat array alternating OID and command. For
                // example [o1,c1,o2,c2] adds o1 and o2 to oidList and c1 and c2 to cmdList. An EMB
                // failure is swallowed, and that extension contributes nothing.
                ArrayList<String> oidList = new ArrayList<String>();
                ArrayList<String> cmdList = new ArrayList<String>();
                ArrayList<String> ommNameList = new ArrayList<String>();
                for (int i = 0; i < paths.length; i++)
                {
                    Inputmml inputmml = null;
                    inputmml = ImplClisServerService.getInstance().request2Inputmml(request);
                    inputmml.setClientType(((ImplCmdWriteRequest) request).getClienttype());
                    EMBService service = ServiceAccess.getEMBService();
                    EMessage message = service.newEMessage(MMLConst.SEND_EMB_TO_APP_FIND_OID_AND_CMD, paths[i], MMLCLISTool.getLocalPath());
                    message.addMessageObject(inputmml);
                    try
                    {
                        EMessage returnMessage = service.syncRequest(message);
                        if (returnMessage != null)
                        {
                            EStringArray messageReturn = (EStringArray) returnMessage.getAllMessageObject().get(0);
                            String[] strOids = messageReturn.getStringArray();
                            for (int j = 0; j < strOids.length; j++)
                            {
                                if (j % 2 == 0)
                                    oidList.add(strOids[j]);
                                else
                                    cmdList.add(strOids[j]);
                            }
                        }
                    }
                    catch (EMBException e)
                    {}
                }
                String[] param = {"MOC", "MANAGEDBY",
                    "DISPLAYNAME"};

                // One query fetches MOC, MANAGEDBY and DISPLAYNAME for all collected OIDs. A query
                // failure becomes CLISException 19534, and a null or empty result raises the i18n
                // NodeDataIsNull error.
                ResourcePPUServerService resourceService = (ResourcePPUServerService) MMLSupportToolService
                    .getService(ResourcePPUServerService.ROLE);
                NodeData[] nodeData = null;
                String[] oids = oidList.toArray(new String[0]);
                try
                {
                    nodeData = resourceService.queryNodeDatas(oids, param);
                }
                catch (ResourceException e)
                {
                    throw new CLISException(19534L, e);
                }
                if (nodeData == null || nodeData.length == 0)
                {
                    throw new CLISException(i18n.getLabelValue("NodeDataIsNull_TITILE"), i18n
                        .getLabelValue("NodeDataIsNull_MESSAGE"));
                }

                // Every node must be usable by MML and must share the first node's proxy type from
                // getProxyMoc; the first node that breaks either rule aborts the whole command.
                String StandardNEType = getProxyMoc(nodeData[0]);
                for (int i = 0; i < nodeData.length; i++)
                {
                    MocDefinition definition = (MocDefinition) resourceService.getDefinition(nodeData[i].getMoc());
                    if (!definition.isUsedBy("MML"))
                    {
                        throw new CLISException(i18n.getLabelValue("NoSupportMML_TITILE"), i18n
                            .getLabelValue("NoSupportMML_MESSAGE")
                            + nodeData[i].getDisplayName());
                    }

                    if (!StandardNEType.equals(getProxyMoc(nodeData[i])))
                    {
                        throw new CLISException(i18n.getLabelValue("NotSameAgentType_TITILE"), i18n
                            .getLabelValue("NotSameAgentType_MESSAGE"));
                    }
                    // The name comes from the node itself when its base MOC is omm, and otherwise
                    // from the node that manages it. It is kept as set amo:"name".
                    NodeData nodeData1;
                    try
                    {
                        nodeData1 = null;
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
                    catch (ResourceException e)
                    {
                        throw new CLISException(19534L, e);
                    }
                }
                // Builds triples of OID, set amo text and command, pairing the k-th node name with
                // the k-th OID and command by index.
                ArrayList<String> multiMmlList=new ArrayList<String>();
                for(int k=0;k<ommNameList.size();k++)
                {
                    multiMmlList.add(oidList.get(k));
                    multiMmlList.add(ommNameList.get(k));
                    multiMmlList.add(cmdList.get(k));
                }
                String[] mmls = multiMmlList.toArray(new String[0]);
                String mml = null;
                if (mmls != null)
                {
                    if (mmls.length % 3 != 0) { throw new CLISException(8704L); }
                    StringBuffer sb = new StringBuffer("set multinechoose:");
                    String[] resourceOids = new String[mmls.length / 3];
                    // One triple appends "0-" plus repStr of the text after the first colon.
                    // Several triples take the text between the first quotes after the colon, so
                    // names A and B give set multinechoose:"0-\"A\""&"0-\"B\"". The OIDs at
                    // offsets 0, 3, 6 and so on become resourceOids.
                    if (mmls.length == 3)
                    {
                        sb.append("0-" + AbstractCmdDataOperate.repStr(mmls[1].substring(mmls[1].indexOf(":") + 1)));
                        resourceOids[0] = mmls[0];
                    }
                    else
                    {
                        for (int offset = 0; offset < mmls.length; offset = offset + 3)
                        {
                            if (offset == 0)
                                sb.append("\"0-\\\"" + mmls[offset + 1].split(":")[1].split("\"")[1] + "\\\"" + "\"");
                            else
                                sb.append("&\"0-\\\"" + mmls[offset + 1].split(":")[1].split("\"")[1] + "\\\"" + "\"");
                            resourceOids[offset / 3] = mmls[offset];
                        }
                    }
                    mml = sb.toString();
                    if (request.getAttribute("Second_Switch") == null)
                    {
                        // session保存当前路径
                        ((ImplCmdSession)request.getCmdSession()).switchSuccess(resourceOids);
                    }
                    response.setAttribute("IS_SWITCH", "IS_SWITCH");
   
                    // The request is replaced by a fresh write request that keeps the remote
                    // address, version and session id and carries the triples under
                    // "multimmlinfo". It is then dispatched with the built MML through
                    // inceptNoSecurity, and this method returns.
                    request = new ImplCmdWriteRequest(0, request.getRemoteAddress(), request.getVersion(),
                        request.getSessionId(), 0);
                    request.setAttribute("multimmlinfo", mmls);
                }

                ImplClisDispatch.getInstance().inceptNoSecurity(request, mml);
                return;
            }
        }
        else
        {
            // Input not from telnet or batch. Command 100 whose MML text lacks "NEID" records only
            // the old NE info and returns.
            if (strMml == null)
                strMml=request.getCmdInfo().getCmdGeneralInfo().getCommandName();
            if(request.getCmdInfo().getCmdGeneralInfo().getCmdno() == 100&&strMml.toUpperCase().indexOf("NEID")==-1)
            {  
                if (oldNeInfo != null)
                {
                    // Session OIDs are copied onto the NE info only when there is exactly one. The
                    // map key is the element id plus addAmoName: id 12 on LOCAL_MOI gives "12ems",
                    // and on an OMM named A it gives 12-"A".
                    if (((ImplCmdSession) request.getCmdSession()).getCurrentOids() != null)
                    {
                        String oids[] = ((ImplCmdSession) request.getCmdSession()).getCurrentOids();

                        if (oids.length == 1)
                            oldNeInfo.setResourceOid(oids[0]);
                    }
                    response.getNewNeInfos().put(String.valueOf(oldNeInfo.getManagedElementID())+addAmoName(oldNeInfo.getOmmMoi()), oldNeInfo);
                }
                return;
            }
            else if (request.getCmdInfo().getCmdGeneralInfo().getCmdno() == 100)
            {
                // A back command, marked by IN_BACK_CMD equal to "TRUE", returns without recording
                // anything.
                Object isBackCmd=request.getAttribute("IN_BACK_CMD");
                if(isBackCmd.equals("TRUE"))
                {
                    return;
                }
                // Command 100 with a NEID in its text but no NEID parameter value records the old
                // NE info and returns. With a value, processing goes on to the FilterByApplication
                // lookup.
                if (request.getIParaValueByName("NEID") == null || request.getIParaValueByName("NEID").length == 0)
                {
                    if (oldNeInfo != null)
                    {
                        if (((ImplCmdSession) request.getCmdSession()).getCurrentOids() != null)
                        {
                            String oids[] = ((ImplCmdSession) request.getCmdSession()).getCurrentOids();
                            if (oids.length == 1)
                                oldNeInfo.setResourceOid(oids[0]);
                        }
                        response.getNewNeInfos()
                            .put(String.valueOf(oldNeInfo.getManagedElementID())+addAmoName(oldNeInfo.getOmmMoi()), oldNeInfo);
                    }
                    return;
                }

            }
        }
        // Same "<cmdno>_<commandName>" key as above. With no FilterByApplication extension, only
        // the old NE info is recorded.
        Path[] paths = ExtensionAccess.getServerExtensions(
            "com.talletia.ums.common.mml.osf.clis.filter.FilterByApplication", request.getCmdInfo()
                .getCmdGeneralInfo()
                .getCmdno()
                + "_" + request.getCmdInfo().getCmdGeneralInfo().getCommandName());
        if (paths.length == 0)
        {
            if (oldNeInfo != null)
            {
                if (((ImplCmdSession) request.getCmdSession()).getCurrentOids() != null)
                {
                    String oids[] = ((ImplCmdSession) request.getCmdSession()).getCurrentOids();
                    if (oids.length == 1)
                        oldNeInfo.setResourceOid(oids[0]);
                }
                response.getNewNeInfos().put(String.valueOf(oldNeInfo.getManagedElementID())+addAmoName(oldNeInfo.getOmmMoi()), oldNeInfo);
            }
            return;
        }
        ArrayList<String> strOidList = new ArrayList<String>();
        boolean queryFailed = false;
        // All strings in every reply are appended as OIDs. A RemoteException while building the
        // input is only logged and the message is still sent, but any EMB failure sets
        // queryFailed.
        for (int i = 0; i < paths.length; i++)
        {
            Inputmml inputmml = null;
            try
            {
                inputmml = MMLSupportToolService.getMmlPPUServerService().request2Inputmml(request);
            }
            catch (RemoteException e1)
            {
                dMsg.error("RemoteException", e1);
            }
            EMBService service = ServiceAccess.getEMBService();
            EMessage message = service.newEMessage(MMLConst.SEND_EMB_TO_APP_FIND_OID, paths[i], MMLCLISTool.getLocalPath());
            message.addMessageObject(inputmml);
            try
            {
                EMessage returnMessage = service.syncRequest(message);
                if (returnMessage != null)
                {
                    EStringArray messageReturn = (EStringArray) returnMessage.getAllMessageObject().get(0);
                    String[] strOids = messageReturn.getStringArray();
                    for (int j = 0; j < strOids.length; j++)
                    {
                        strOidList.add(strOids[j]);
                    }
                }
            }
            catch (EMBException e)
            {
                dMsg.error("EMBException", e);
                queryFailed = true;
            }
        }
        // After any EMB failure the session is not switched. The response is still marked
        // IS_SWITCH and the old NE info is still recorded.
        if (request.getAttribute("Second_Switch") == null && !queryFailed)
        {
            ((ImplCmdSession)response.getCmdSession()).switchSuccess(strOidList.toArray(new String[0]));
        }
        response.setAttribute("IS_SWITCH", "IS_SWITCH");
        if (oldNeInfo != null)
        {
            if (((ImplCmdSession) request.getCmdSession()).getCurrentOids() != null)
            {
                String oids[] = ((ImplCmdSession) request.getCmdSession()).getCurrentOids();
                if (oids.length == 1)
                    oldNeInfo.setResourceOid(oids[0]);
            }
            response.getNewNeInfos().put(String.valueOf(oldNeInfo.getManagedElementID())+addAmoName(oldNeInfo.getOmmMoi()), oldNeInfo);
        }
    }

    /**
     * 设置和响应相关的当前网元信息
     * 
     * @param request
     * @param response
     * @throws CLISException
     */
    public void setManagerNeInfo(ICmdWriteRequest request, ImplCmdResponse response) throws CLISException
    {


        // A new NE info is built only when the response has none yet. It uses the session's OMM
        // MOI when the response has an OMM MOI and "LOCAL_MOI" otherwise, and takes its type from
        // the session. Otherwise null is passed, so getOidByApplication adds no entry.
        if (response.getNewNeInfos().size() == 0)
        {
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
            neinfo.setManagedElementType(request.getCmdSession().getCurNetypeId());
            getOidByApplication(request, response, neinfo);

        }
        else
        {
            getOidByApplication(request, response, null);
        }
    }
    
    /**
     * Returns "ems" for a null, empty or LOCAL_MOI moi, and otherwise -"name" from the AMF OMM
     * bean. Any exception, including a null bean, yields "", so the NE-info key falls back to the
     * bare element id.
     */
    public String addAmoName(String moi) throws CLISException
    {
        try
        {
         
            if(moi == null || moi.equals("") || "LOCAL_MOI".equals(moi))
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
     * A base MOC of ems or omm is returned directly. Otherwise the managing node decides: "ems"
     * when its base MOC is ems and "omm" for anything else. When the lookup fails or finds
     * nothing, the result is "", and the same-type check in getOidByApplication then compares
     * those empty results.
     */
    private String getProxyMoc(ResourceData path)
    {
        if ("ems".equals(path.getBaseMoc()))
        {
            return "ems";
        }
        else if ("omm".equals(path.getBaseMoc()))
        {
            return "omm";
        }
        else
        {
            ResourcePPUServerService resourceService = (ResourcePPUServerService) MMLSupportToolService
                .getService(ResourcePPUServerService.ROLE);
            ResourceData svrRes[] = new ResourceData[0];
            try
            {
                svrRes = resourceService.queryNodeDatas(path.getManagedBy());
            }
            catch (ResourceException e)
            {
                dMsg.error("ResourceException getProxyMoc" + e);
            }
            if (svrRes.length != 0)
            {
                if ("ems".equals(svrRes[0].getBaseMoc())) { return "ems"; }
                return "omm";

            }
            else
            {
                dMsg.error("Can not find ResourceData by managedBy:" + path.getManagedBy());
            }
        }
        return "";

    }
}
