/*
 * Receives asynchronous MML output notifications and passes those of one command session to its
 * ICmdResponse as report lines. The session ID and response come through the constructor.
 * setNotificationRegistryInfo must be given this listener's registration before the session's end
 * marker arrives, because that marker cancels it. Each message is filtered by session. Then either
 * the text of an "Unsuccessful:" reply or each converted acknowledgement line is reported.
 */
package com.talletia.ums.common.mml.osf.route.logic;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisServerService;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.Iterator;

public class MMLRouteAsynListener implements NotificationListener
{
    private DebugPrn dMsg = new DebugPrn(MMLRouteAsynListener.class.getName());
    
    /**
     * Messages whose Outputmml carries a different session ID are ignored.
     */
    private long sessionId = 0L;
    
    private NotificationRegistryInfo regInfo = null;
    
    private ICmdResponse response = null;
    
    private ICmdRequest request = null;
    
    public MMLRouteAsynListener(long sessionId, ICmdResponse response, ICmdRequest request)
    {
        this.sessionId = sessionId;
        this.response = response;
        this.request = request;
    }
    
    /**
     * setNotificationRegistryInfo.
     * 
     * @param regInfo registration to cancel when the asynchronous output ends
     */
    public void setNotificationRegistryInfo(NotificationRegistryInfo regInfo)
    {
        this.regInfo = regInfo;
    }
    
    /**
     * Forwards the asynchronous MML output of this session to the response.
     * 
     * @param msg EMessage
     */
    public void onMessage(EMessage msg)
    {
        // Only the first object of the message is read, and it must be an Outputmml.
        Outputmml outputmml = (Outputmml) msg.getAllMessageObject().get(0);
        // The end marker of this session unregisters this listener.
        if (outputmml.getIsAsyncEnd() && outputmml.getSessionid() == this.sessionId)
        {
            // 卸载
            ServiceAccess.getEMBService().unrigisterNotification(regInfo);
            // Returning here keeps the end marker itself out of the response.
            return;
        }
        else
        {
            dMsg.info("outputmml:" + outputmml.getAckmml());
        }
        
        // The end test above also compares the session, so an end marker from another session is
        // logged and then dropped here like any other foreign message.
        if (outputmml.getSessionid() != this.sessionId)
        {
            return;
        }
        
        String ackMML = outputmml.getAckmml();
        try
        {
            // An error reply keeps only the text after the last "Unsuccessful:":
            // "Unsuccessful:timeout" splits into {"", "timeout"}, and "timeout" is reported.
            if (ackMML.startsWith("Unsuccessful:"))
            {
                String[] result = ackMML.split("Unsuccessful:");
                response.processReport(result[result.length - 1]);
                
            }
            else
            {
                // Any other output is rebuilt as a TELNET-type response, and its acknowledgement
                // lines are reported one by one in iterator order.
                ICmdResponse responseSub = ImplClisServerService.getInstance().BuildResponse(
                        new ImplCmdResponse(10), outputmml);
                
                responseSub.setAttribute("clienttype", "TELNET");
                ICmdResponse responseResult = ((ImplCmdResponse) responseSub).convert();
                ImplWsfCmdResponse cmdResponse = (ImplWsfCmdResponse) responseResult;
                Iterator it = cmdResponse.AckMMLIterator();
                while (it.hasNext())
                {
                    response.processReport((String) it.next());
                }
            }
        }
        catch (CLISException e)
        {
            // A failure while building the response is reported as text instead of propagating to
            // the notification service.
            response.processReport(e.getDetailInfo());
        }
    }
}
