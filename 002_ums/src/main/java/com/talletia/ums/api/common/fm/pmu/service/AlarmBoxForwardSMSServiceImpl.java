/*
 * Sends alarm text as a short message. It builds a SendAlarmBoxSMSMsg, wraps it in a message bus
 * request from the local path to the fixed uca/uca-fm/osf path, and waits on a synchronous
 * request. Both send methods repeat the same steps, and the three-argument form also sets the
 * alarm box name. Bus failures are rethrown as FMException.
 */
package com.talletia.ums.api.common.fm.pmu.service;

import com.talletia.ums.api.common.fm.pmu.entity.emb.SendAlarmBoxSMSMsg;
import com.talletia.ums.api.common.fm.ppu.entity.FMException;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;

public class AlarmBoxForwardSMSServiceImpl implements AlarmBoxForwardSMSService
{

    public void send(String message , String address) throws FMException
    {
        EMBService embService = ServiceAccess.getEMBService();
        SystemEnvService systemEnv = ServiceAccess.getSystemEnvService();
        Path sourceHost = systemEnv.getLocalPath("", "", "");
        Path targetHost = systemEnv.getPath("uca", "uca-fm", "osf");//向动环采集转发告警短信需发送到动环采集所在的UCA 上。
        
        SendAlarmBoxSMSMsg send = new SendAlarmBoxSMSMsg();
        // The request is created with the payload's own message code, so the code must come from
        // the same SendAlarmBoxSMSMsg that is attached below.
        EMessage request = embService.newEMessage(send.getMessageCode(), targetHost, sourceHost);
        send.setAddress(address);
        send.setContent(message);
        request.addMessageObject(send);
        
        try
        {
            // Any result of the synchronous request goes unused; only an EMBException signals
            // failure.
            embService.syncRequest(request);
        }
        catch (EMBException e)
        {
           // Passes the original exception on together with its error code, message and arguments.
           throw new FMException(e, e.getErrorCode(),
                    e.getMessage(), e.getArguments());
        }
    }
    
    public void send(String message, String address, String targetAlarmBox)
            throws FMException
    {
       
        EMBService embService = ServiceAccess.getEMBService();
        SystemEnvService systemEnv = ServiceAccess.getSystemEnvService();
        Path sourceHost = systemEnv.getLocalPath("", "", "");
        Path targetHost = systemEnv.getPath("uca", "uca-fm", "osf");//向动环采集转发告警短信需发送到动环采集所在的UCA 上。
        
        SendAlarmBoxSMSMsg send = new SendAlarmBoxSMSMsg();
        EMessage request = embService.newEMessage(send.getMessageCode(), targetHost, sourceHost);
        send.setAddress(address);
        send.setContent(message);
        // This line is the only difference from the two-argument send.
        send.setAlarmBoxName(targetAlarmBox);
        request.addMessageObject(send);
        
        try
        {
            embService.syncRequest(request);
        }
        catch (EMBException e)
        {
           throw new FMException(e, e.getErrorCode(),
                    e.getMessage(), e.getArguments());
        }
    }

}
