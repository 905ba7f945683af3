/*
 * Receives EMB notifications for one OMM moi and turns each report MML of request or response type
 * into an Inputmml or Outputmml. It then republishes that object on the EMB as a broadcast request
 * or response, marked with the upper-cased command name. onMessage first hands the report to
 * isClisInform, which parses reports that carry ":MSG=" or a display flag through the PPU info
 * service and broadcasts them through the PPU message service. publishEmbMail then sends to the
 * mailbox of the first forward rule whose marker matches the command, or else to CSPMML_MAILBOX. A
 * static synchronized session map, shared by all instances, links sub-session ids to a command
 * session id.
 */
package com.talletia.ums.mml.common.adaptor;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Inputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Rptmml;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUMessageService;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.bsf.system.Pmu;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.TimezoneTool;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageObject;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPTool;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MmlEmbNotifyListener implements NotificationListener
{    
    private static DebugPrn dMsg = new DebugPrn(MmlEmbNotifyListener.class.getName());
    /**
     * Keys are sub-session ids and values are the command session ids passed to putInMSSessionMap.
     * The map is static, so entries from every listener instance land in one map.
     */
    private static Map msSessionMap = Collections.synchronizedMap(new HashMap());
    /**
     * Moi of the OMM this listener serves; it is stamped onto every Inputmml, Outputmml and PPU
     * request or response built here.
     */
    private String ommMoi = null;
    /**
     * Becomes true in the constructor when this node deploys a PMU named uca-mml.
     */
    private boolean isMmlNode = false;
    private MPTool mpTool = new MPTool("uca.mml.upmessage.ems.result.notify" , new String[0]);
    /**
     * Forward rules keyed by mailbox name, so a later setMailForwardRule for the same mailbox
     * replaces the earlier rule.
     */
    private Map forwardMap = Collections.synchronizedMap(new HashMap());
    public MmlEmbNotifyListener(String ommMoi)
    {
        this.ommMoi = ommMoi;
        // Scans every PMU deployed on the current node; a single one named uca-mml is enough to
        // mark this an MML node, and the loop goes on only to log the remaining names.
        Pmu[] pmu = ServiceAccess.getSystemEnvService().getCurrentNode().getDeployPmus(); 
        if(pmu != null)
        {
            for (int i = 0; i < pmu.length; i++) 
            {
                dMsg.info("ImplAsyncMessageListener init pmuName " + pmu[i].getName());
                if (pmu[i].getName().equals("uca-mml"))
                {
                    this.isMmlNode = true;
                }
            }
        }
    }
    
    public static void putInMSSessionMap(String sessionId, String rlCmdSessionId)
    {
        MmlEmbNotifyListener.msSessionMap.put(sessionId, rlCmdSessionId);
    }

    public static void removeMSSessionMap(String sessionId)
    {
        MmlEmbNotifyListener.msSessionMap.remove(sessionId);
    }

    public static boolean containsKeyInMSSessionMap(String sessionId)
    {
        return MmlEmbNotifyListener.msSessionMap.containsKey(sessionId);
    }
    
    /**
     * Returns the mapped command session id as text; for an unknown id the null lookup is
     * concatenated, which gives the string "null" rather than null.
     */
    public static String getSessionId(String sessionId)
    {
        return msSessionMap.get(sessionId)+"";
    }
    
    /**
     * Reverse lookup over the session map that collects every key whose value, turned into a
     * string, equals rlCmdSessionId. It returns an empty list when the map is empty or holds no
     * such value, so callers never get null.
     */
    public static ArrayList getSubSessionIds(String rlCmdSessionId)
    {
        ArrayList rtSessionId = new ArrayList();
        if(msSessionMap!=null&&msSessionMap.size()>0)
        {
            if (msSessionMap.containsValue(rlCmdSessionId)) 
            {
                // Keys are copied into an array before the loop, so the scan walks a snapshot of
                // the key set rather than its live view.
                Object[] keyArray = msSessionMap.keySet().toArray(); 
                for (int i = 0; i < keyArray.length; i++) 
                {
                    String key = String.valueOf(msSessionMap.get(keyArray[i]));
                    if(rlCmdSessionId.equals(key))
                    {
                        rtSessionId.add(keyArray[i]);
                    }
                }
             }
        }
        return rtSessionId;
    }

    /**
     * Handles only messages whose code is CSP_EMB_RPT_MML_CODE and whose first object is a Rptmml;
     * other codes, empty lists and other object types are ignored without logging. Rpttype 0 is
     * treated as an input MML and 1 as an output MML; any other value only reaches the final
     * print.
     */
    public void onMessage(EMessage message)
    {   
        if(message == null)
        {
            dMsg.warn("Received message is null.");
            return;
        }
        
        int msgCode = message.getMessageCode();
       
        if (msgCode == MMLConst.CSP_EMB_RPT_MML_CODE)
        {             
            List list   = message.getAllMessageObject();
            if (list.size() > 0 )
            {
                Object ob = list.get(0);
                if (ob instanceof Rptmml)
                {            
                    Rptmml rptmml = (Rptmml)ob;  
                    // Runs the PPU parse-and-broadcast path first; whatever it returns, the EMB
                    // publish below still happens for rpttype 0 and 1.
                    this.isClisInform(ob);
                    
                    if(rptmml.getRpttype() == 0)
                    {
                        Inputmml inputmml = new Inputmml();
                        String mml = rptmml.getMml();
                        long netyeid = rptmml.getNetypeid();
                        
                        inputmml.setMoi(ommMoi);
                        inputmml.setOmmPrivatePara(rptmml.getOmmPrivatePara());
                        TimezoneTool.setTimezone(rptmml, inputmml);
                        inputmml.setNetypeid(netyeid);
                        
                        // A session id of 0 is passed on as -1, and any other id is copied
                        // unchanged; the output branch below follows the same rule.
                        if(rptmml.getSessionid() == 0)
                        {
                            inputmml.setSessionid(-1);
                        }
                        else
                        {
                            inputmml.setSessionid(rptmml.getSessionid());
                        }
                        // Drops the first four characters of the report MML, so the report must be
                        // at least four characters long; the remaining text is what the Inputmml
                        // carries.
                        mml = mml.substring(4);
                        inputmml.setMml(mml);
                        
                        String cmdName;
                        // The command name is the text before the first colon, e.g. "SHOW X:ID=1;"
                        // gives "SHOW X". Without a colon after index 0, it is the text before the
                        // first semicolon when the MML ends with one, e.g. "SHOW X;" gives "SHOW
                        // X"; otherwise it is the whole MML.
                        if (mml.indexOf(':') > 0)
                        {
                            cmdName = mml.substring(0, mml.indexOf(':'));
                        }
                        else
                        {
                            if (mml.endsWith(";"))
                            {
                                cmdName = mml.substring(0, mml.indexOf(';'));
                            }
                            else
                            {
                                cmdName = mml;
                            }
                        }
                        
                        this.publishEmbMail(inputmml, cmdName);
                        
                        dMsg.info("MmlEmbNotifyListener Inputmml mml=" + rptmml.getMml());
                        mpTool.addInfo("MmlEmbNotifyListener Inputmml end cmdName=" + cmdName+" moi="+this.ommMoi);
                    }
                    else if(rptmml.getRpttype() == 1)
                    {
                        Outputmml outputmml = new Outputmml();
                        String mml = rptmml.getMml();
                        long netyeid = rptmml.getNetypeid();
                        
                        outputmml.setMoi(ommMoi);
                        outputmml.setOmmPrivatePara(rptmml.getOmmPrivatePara());
                        TimezoneTool.setTimezone(rptmml, outputmml);
                        outputmml.setNetypeid(netyeid);
                        outputmml.setNeid(rptmml.getNeid());
                        
                        if(rptmml.getSessionid() == 0)
                        {
                            outputmml.setSessionid(-1);
                        }
                        else
                        {
                        	outputmml.setSessionid(rptmml.getSessionid());
                        }
                        
                        // The command name is parsed after dropping eight characters, while the
                        // ack MML keeps everything after the first four. So characters four to
                        // seven appear in the ack MML but never in the command name.
                        mml = mml.substring(8);
                        String tempmml = rptmml.getMml().substring(4);
                        outputmml.setAckmml(tempmml);
                        
                        String cmdName;
                        // Uses the same command-name rules as the input case, applied to the text
                        // after the first eight characters are dropped.
                        if (mml.indexOf(':') > 0)
                        {
                            cmdName = mml.substring(0, mml.indexOf(':'));
                        }
                        else
                        {
                            if (mml.endsWith(";"))
                            {
                                cmdName = mml.substring(0, mml.indexOf(';'));
                            }
                            else
                            {
                                cmdName = mml;
                            }
                        }                        
                        
                        this.publishEmbMail(outputmml, cmdName);
                        
                        dMsg.info("MmlEmbNotifyListener Outputmml mml=" + rptmml.getMml());
                        mpTool.addInfo("MmlEmbNotifyListener Outputmml end cmdName=" + cmdName+" moi="+this.ommMoi);
                    }
                    
                    mpTool.print(80);
                }                
            }     
        }
    }
    
    /**
     * Wraps the EMB object in a broadcast request message for an Inputmml and in a broadcast
     * response message for anything else, with the upper-cased command name as its marker. It does
     * nothing when no EMB service is available, and EMB failures are logged rather than thrown.
     */
    private void publishEmbMail(EMessageObject deploy, String cmdName)
    {
        cmdName = cmdName.toUpperCase();
        try
        {
            EMBService embService = MMLLoadToolService.getEMBService();
            if (embService != null)
            {
                EMessage message = null;
                if (deploy instanceof Inputmml)
                {                    
                    message = embService.newEMessage(MMLConst.EMB_MML_BROADCAST_REQUEST);
                }
                else
                {                    
                    message = embService.newEMessage(MMLConst.EMB_MML_BROADCAST_RESPONSE);
                }
                message.setReceiveMml(true);
                message.setMarker(cmdName);
                message.addMessageObject(deploy);
                
                // Forward rules are tried before the default mailbox: the first rule that lists
                // the command name among its markers gets the message and the method returns, so
                // at most one mailbox receives it. Markers are compared case-sensitively against
                // the upper-cased name, so a lower-case marker never matches. The order in which
                // rules are tried follows the hash map, not insertion order.
                if (this.forwardMap.size() > 0)
                {
                    Iterator ite = this.forwardMap.values().iterator();
                    while (ite.hasNext())
                    {
                        MailForwardInfo forwardInfo = (MailForwardInfo)ite.next();
                        String[] marker = forwardInfo.getMarker();
                        for (int i=0; i<marker.length; i++)
                        {
                        	if (marker[i].equals(cmdName))
                        	{
                            	// A rule without a destination path still redirects to its mailbox
                            	// but leaves the message's destination path as it was.
                            	if (forwardInfo.getDestinationPath() != null)
                            	{
                            		message.setDestinationPath(forwardInfo.getDestinationPath());
                            	}
                            	mpTool.addInfo("MmlEmbNotifyListener marker end cmdName=" + cmdName+" moi="+this.ommMoi);
                                embService.sendNotification(forwardInfo.getMailBoxName(), message);
                                return;
                            }                                                    
                        }
                    }
                }
                mpTool.addInfo("MmlEmbNotifyListener for parse end cmdName=" + cmdName+" moi="+this.ommMoi);
                // Fallback used when no rules are set or none of them matched the command name.
                embService.sendNotification("CSPMML_MAILBOX", message);
            }
        }
        catch (EMBException e)
        {
            dMsg.warn(e.getMessage(),e);
        }
    }
    
/**
 * Publishes the report to the PPU side only when its MML contains ":MSG=" or it is flagged for
 * display; otherwise it returns false at once. It returns true when a needed PPU service is
 * missing or when a CLISException or RemoteException is thrown. It returns false after a
 * successful broadcast or for a rpttype other than 0 or 1.
 */
private boolean isClisInform(Object obj)
    {   
        //处理MML的omm信息
        Rptmml omm = (Rptmml) obj;
        if (omm.getMml().indexOf(":MSG=") != -1 || omm.getDisplayRpt() == true)
        {
        	dMsg.info("Publish ClisInform mml="+omm.getMml()+" Start");
        }
        else
        {
        	return false;
        }
    
        if (omm.getRpttype() == 0)
        {
            ImplCmdWriteRequest request = null;
            try
            {
            	
            	request = new ImplCmdWriteRequest(  -1, "127.0.0.1" ,0, omm.getSessionid(),0);
                // Session attributes are attached only for a nonzero session id; a zero id leaves
                // the request without SYS_SESSION and SYS_RANDOM.
                if(omm.getSessionid() != 0)
                {
                    request.setAttribute("SYS_SESSION", Long.valueOf(omm.getSessionid()));
                    request.setAttribute("SYS_RANDOM", Integer.valueOf(0));
                }
                request.setOmmMoi(ommMoi);
                dMsg.info("PublishRequestClisInform mml="+omm.getMml()+" moi="+ommMoi);
                MmlPPUInfoService mmlPPUInfoService = MMLSupportToolService.getMmlPPUInfoService();
                if(mmlPPUInfoService == null)
                    return true;
                // The object parseRpt returns replaces the request from here on, and the cast
                // means the service must hand back an ImplCmdWriteRequest.
                request = (ImplCmdWriteRequest)mmlPPUInfoService.parseRpt(ommMoi, omm.getNetypeid(), request, omm.getMml());
                
                request.setNeTypeId(omm.getNetypeid());
                request.setBuildOmmPara(omm.getOmmPrivatePara());
                TimezoneTool.setTimezone(omm, request);
                MmlPPUMessageService mmlPPUMessageService = MMLSupportToolService.getMmlPPUMessageService();
                if(mmlPPUMessageService == null)
                    return true;
                dMsg.info("PublishRequestClisInform after parse mml="+omm.getMml()+" moi="+request.getOmmMoi());
                // The report's broadcast type is narrowed to a byte, so only its low eight bits
                // reach the broadcast.
                mmlPPUMessageService.broadcast(request, (byte)omm.getBroadcasttype());
                dMsg.info("PublishRequestClisInform mml="+omm.getMml()+" end");
                return false;
                
            } catch (CLISException e)
            {
                dMsg.info(e.getMessage(),e);
                return true;
            } catch (RemoteException e)
            {
                dMsg.error("RPTTYPE_REQUEST Remote exception!", e);
                return true;
            }
        } 
        else if (omm.getRpttype() == 1)
        {
            ImplCmdResponse response = new ImplCmdResponse(  0);
            
            // As for requests, SYS_SESSION and SYS_RANDOM are set only for a nonzero session id.
            if(omm.getSessionid() != 0)
            {
                response.setAttribute("SYS_SESSION", Long.valueOf(omm.getSessionid()));
                response.setAttribute("SYS_RANDOM", Integer.valueOf(0));
            }
            response.setOmmMoi(ommMoi);
            dMsg.info("PublishResponseClisInform mml="+omm.getMml()+" moi="+ommMoi);
            try
            {
                MmlPPUInfoService mmlPPUInfoService = MMLSupportToolService.getMmlPPUInfoService();
                MmlPPUServerService mmlPPUServerService = MMLSupportToolService.getMmlPPUServerService();
                if(mmlPPUInfoService == null || mmlPPUServerService == null)
                    return true;
                // The parsed object replaces the response and must again be an ImplCmdResponse for
                // the cast to succeed.
                response = (ImplCmdResponse)mmlPPUInfoService.parseRpt(ommMoi, omm.getNetypeid(), response, omm.getMml());
                ICmdSession session = null;
                // Looks up the command session for the report's session id, including an id of 0,
                // and attaches it to the response before the broadcast.
                session = mmlPPUServerService.getCmdSession(omm.getSessionid(), 0);
                
                response.setCmdSession(session);
                response.setBuildOmmPara(omm.getOmmPrivatePara());
                TimezoneTool.setTimezone(omm, (ICmdResponse) response);
                MmlPPUMessageService mmlPPUMessageService = MMLSupportToolService.getMmlPPUMessageService();
                if(mmlPPUMessageService == null)
                    return true;
                dMsg.info("PublishResponseClisInform after parse mml="+omm.getMml()+" moi="+response.getOmmMoi());
                mmlPPUMessageService.broadcast((ICmdResponse) response, (byte)omm.getBroadcasttype());
                dMsg.info("PublishResponseClisInform mml="+omm.getMml()+" end");
                return false;
            } catch (CLISException e)
            {
                dMsg.info(e.getMessage(),e);
                return true;
            } catch (RemoteException e)
            {
                dMsg.error("RPTTYPE_RESPONSE Remote exception!", e);
                return true;
            }
        }
        return false;
    }    
    
    /**
     * Registers or replaces the forward rule for mailBoxName. Reports whose upper-cased command
     * name equals one of the markers go to that mailbox, with destinationPath applied when it is
     * not null.
     */
    public void setMailForwardRule (String[] marker, String mailBoxName, Path destinationPath)
    {
        MailForwardInfo forwardInfo = new MailForwardInfo ();
        forwardInfo.setMailBoxName (mailBoxName);
        forwardInfo.setMarker (marker);
        forwardInfo.setDestinationPath(destinationPath);
        this.forwardMap.put (mailBoxName, forwardInfo);
    }
    
}
