/*
 * Static helpers for MML command handling: forwarding an MML string over EMB along a telnet/SSH
 * forward path, labelling responses with resource names, building version strings and reading the
 * timing-task limit. The forward path is the "SESSION_TELNET_SSH_TF_PATH" attribute of a command
 * session, which ImplCmdSessionManager finds by session id. getForwardPath reads that attribute,
 * clearForwardPath empties it, and forwardEMB clears it after an asynchronous send. Resource names
 * come from TimingTaskUtil.getResourceDataName.
 */
package com.talletia.ums.common.mml.osf.clis.util;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.TSForwardPath;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.common.amf.api.VersionInfo;
import com.talletia.ums.common.mml.common.util.TempParser;
import com.talletia.ums.common.mml.osf.clis.impl.ImplCmdSessionManager;
import com.talletia.ums.common.mml.osf.timetask.tasklogic.TimingTaskUtil;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EInteger;
import com.talletia.ums.uep.api.pfl.emb.ELong;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EString;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.operationmodel.server.eobjects.ModelVersion;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class OsfUtil
{
    private static DebugPrn logger = new DebugPrn(TimingTaskUtil.class.getName());
    
    /** 
     * 转发EMB消息
     * 
     * @param mml
     * @param tsPath
     * @param sessionId
     * @param state
     * @return
     * @throws EMBException
     */
    public static EMessage forwardEMB(String mml, TSForwardPath tsPath,
            long sessionId, int state) throws EMBException
    {
        // Without a forward path there is no destination, so nothing is sent and null is returned.
        if (tsPath == null)
        {
            return null;
        }
                
        EMBService service = MMLLoadToolService.getEMBService();

        // 新建EMB消息
        EMessage message = service
                .newEMessage(MMLConst.EMB_TELNET_FORWARD_MML_CODE,
                        MMLCLISTool.getDesPath(tsPath.getPpuName(), tsPath.getPmuName(), tsPath.getPmuFuncName()),
                        MMLCLISTool.getLocalPath());

        EString eMML = new EString(mml);
        ELong eSessionId = new ELong(sessionId);
        EInteger eState = new EInteger(state);
        
        message.addMessageObject(eSessionId);
        message.addMessageObject(eMML);
        message.addMessageObject(eState);

        EMessage rtMessage = null;

        // States 2 and 4 are sent asynchronously with no reply, and the session's forward path is
        // then cleared, so a later getForwardPath returns null. Every other state waits for the
        // reply, which is returned.
        if (state == 2 || state == 4)
        {
            service.asyncRequest(message);
            
            clearForwardPath(sessionId);

        }
        else
        {

            rtMessage = service.syncRequest(message);
        }

        return rtMessage;
    }

    /** 
     * 取Forward Path
     * 
     * @param sessionId
     * @return
     */
    public static TSForwardPath getForwardPath(long sessionId){
        
        // Sessions are held as system attributes keyed by the boxed session id; an unknown id
        // yields null.
        Long key = new Long(sessionId);
        ImplCmdSession session = (ImplCmdSession)ImplCmdSessionManager.getInstance().getSysAttribute(key);
        
        if(session == null){
            return null;
        }
        
        TSForwardPath tsPath = (TSForwardPath) session.getAttribute("SESSION_TELNET_SSH_TF_PATH");
        
        return tsPath;
        
    }
    
    /** 
     * 清空Forward Path
     * 
     * @param sessionId
     */
    public static void clearForwardPath(long sessionId){
        
        Long key = new Long(sessionId);
        ImplCmdSession session = (ImplCmdSession)ImplCmdSessionManager.getInstance().getSysAttribute(key);
        
        // A missing session is ignored, so clearing an unknown id does nothing.
        if(session != null){
            session.setAttribute("SESSION_TELNET_SSH_TF_PATH", null);
        }
        
    }
    
    /** 
     * 为响应及其子响应设置网元用户标签
     * 
     * @param res
     * @throws CLISException
     */
    public static void setResponseLabel(ICmdResponse res) throws CLISException{
        
        String[] strOids = (String[]) res.getAttribute("lastOid");
        String label = "";
        
        // Failure: the label joins every "lastOid" name with "&", e.g. {o1, o2} gives
        // name(o1)&name(o2). With no "lastOid", no label is set at all.
        if(res.getResultCode() != 0){
            
            if(strOids != null){
                StringBuffer sb = new StringBuffer();
                for(int i = 0 ; i < strOids.length ; i++){
                    if(i > 0){
                        sb.append("&");
                    }
                    sb.append(TimingTaskUtil.getResourceDataName(strOids[i]));
                }
                                
                label = sb.toString();
                res.setAttribute("NE_USERLABEL", label);
            }
            
        }else{
            Map subRes = null;
            
            // A failure to read sub-responses is logged and treated as if there were none, which
            // falls to the single-response branch.
            try{
                subRes = res.getSubResponses();
            }catch(CLISException e){
                logger.error("Exception on get sub response from response", e);
            }
            
            // Each sub-response gets its own NE's resource name, or the name for an empty oid when
            // it has no runtime NE info. A CLISException from getRuntimeNeInfo propagates to the
            // caller.
            if(subRes != null && subRes.size() != 0){
                Vector<String> vOid = new Vector<String>();
                Iterator it = subRes.keySet().iterator();
                
                while(it.hasNext()){
                    String neId = (String) it.next();
                    ICmdResponse sub = (ICmdResponse)subRes.get(neId);
                    
                    if(sub.getRuntimeNeInfo() != null){
                        label = TimingTaskUtil.getResourceDataName(sub.getRuntimeNeInfo().getResourceOid());
                    }else{
                        label = TimingTaskUtil.getResourceDataName("");
                    }
                    
                    sub.setAttribute("NE_USERLABEL", label);
                    
                }
                
                // The parent then carries the literal text NE_USERLABEL rather than a resource
                // name.
                res.setAttribute("NE_USERLABEL", "NE_USERLABEL");
                
            }else{
                // Without sub-responses this reads strOids[0]; if "lastOid" is absent or empty the
                // name for "" is used, as for a sub-response without NE info.
                String oid = (strOids != null && strOids.length > 0) ? strOids[0] : "";
                label = TimingTaskUtil.getResourceDataName(oid);
                res.setAttribute("NE_USERLABEL", label);
               
            }
        }
        
        
    }
    
    /** 
     * 先休眠50毫秒，再返回当前时间
     * 
     * @return
     */
    public static synchronized long getCurrentTime(){
        
        try
        {
            // Because the method is synchronized, concurrent callers take turns, and each waits 50
            // ms before reading the clock. Successive calls therefore return times roughly 50 ms
            // apart or more. An interrupt only cuts the wait short.
            Thread.sleep(50l);
        }
        catch (InterruptedException e)
        {
           
        }
      
        return System.currentTimeMillis();
        
    }
    
    
    /**
     * Builds product_mainpatch with each '/' in the product turned into '.', e.g. product A/B,
     * main V1 and patch P2 give A.B_V1P2. A null patch is left out, the result is trimmed, and a
     * null info gives an empty string.
     */
    public static String getVersionByOMMInfo(VersionInfo ommInfo){
        
        StringBuffer version = new StringBuffer();
        
        if(ommInfo != null){
            String name = ommInfo.getProduct();
            if(name != null){
                name = name.replace('/', '.');
            }            
            version.append(name);

            version.append("_");
            version.append(ommInfo.getMain());
            if(ommInfo.getPatch() != null){
                version.append(ommInfo.getPatch());
            }
            
            return version.toString().trim();
            
        }else{
            return "";
        }
        
        
    }

    /**
     * The limit comes from the uca.mml.timingtask.count property. Any failure to read or parse it,
     * such as a missing or non-numeric value, logs an error and keeps the default of 100.
     */
    public static int getTaskLimitCount(){
        
        int count = 100;
        
        try
        {
            String countStr = ServiceAccess.getSystemSupportService().getUMSProperty("uca.mml.timingtask.count");
            count = Integer.parseInt(countStr);
        }
        catch (Exception e)
        {
            logger.error("Fail to get MML timing task count and set count to 100.", e);
        }
        
        return count;
    }

    public static String getVersion(ModelVersion modelVersion){

        StringBuffer version = new StringBuffer();
        
        if(modelVersion != null){
            // Model type 0 builds the same product_mainpatch form as getVersionByOMMInfo, but
            // without trimming; any other type returns the model's own version string.
            if(modelVersion.getModelType() == 0){
                String name = modelVersion.getProduct();
                if(name != null){
                    name = name.replace('/', '.');
                }         
                version.append(name);
    
                version.append("_");
                version.append(modelVersion.getMain());
                if(modelVersion.getPatch() != null){
                    version.append(modelVersion.getPatch());
                }
                return version.toString();
            }else{
                return modelVersion.getModelVersion();
            }            
        }else{
            return "";
        }
                   
    }
    
    public static CmdInfo getCmdInfo(ICmdWriteRequest request, String mml) throws CLISException{
        // The NE type and mode type are taken from the request's current session before the text
        // is preprocessed and parsed.
        long netypeid = request.getCmdSession().getCurNetypeId();
        long modetypeid = request.getCmdSession().getCurModeTypeID();
        TempParser tpu = new TempParser();
        //对影响参数组合生成的mml进行关键词先修正。
        mml = tpu.preDealMml(mml);
        //检查其命令。
        CmdInfo cmdInfo = tpu.getCmdInfo(mml, request, netypeid, modetypeid);
        return cmdInfo;
    }
    
}
