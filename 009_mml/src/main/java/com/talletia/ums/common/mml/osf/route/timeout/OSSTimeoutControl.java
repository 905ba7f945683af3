/*
 * Counts down a timeout for one session and, when it runs out, sends a failure result for that
 * session to the asynchronous return mailbox and removes its registrations. The constructor
 * settles the timeout value and registers the object with the TimerManager singleton. The
 * TimerControl methods delTTL, isOutControl and outControlDeal carry out the countdown, the expiry
 * test and the expiry action. release undoes the notification registration passed in and the timer
 * registration, and outControlDeal calls it after sending.
 */
package com.talletia.ums.common.mml.osf.route.timeout;

import com.talletia.ums.api.common.mml.ppu.entity.clis.TimerControl;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.common.mml.osf.clis.TimerManager;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.psl.timer.TimerException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.rmi.RemoteException;

/**
 * Class Description: Timer for socket timeout control.
 * On timeout a failure result is sent to the route mailbox and the session is released.
 */
public class OSSTimeoutControl implements TimerControl {

    private DebugPrn dMsg = new DebugPrn(OSSTimeoutControl.class.getName());
    /**
     * Remaining ticks; each delTTL call removes one, and -1 at construction means the configured
     * default is used.
     */
    private int ttimeout = 0;
    /**
     * Session this timer guards; it is also put in the result and used as the message marker.
     */
    private long asessionId = -1;
    private NotificationRegistryInfo aregInfo = null;

    public OSSTimeoutControl(long sessionId, int timeout, NotificationRegistryInfo regInfo) throws CLISException {
        this.asessionId = sessionId;
        this.ttimeout = timeout;
        this.aregInfo = regInfo;
        // Only exactly -1 triggers the property lookup; any other value, including 0, is used as
        // given.
        if (ttimeout == -1) {
            // fall back to the configured socket timeout, default 90
            String stimeout = ServiceAccess.getSystemSupportService()
                    .getUMSProperty("usf.emb.emb.socket.timeout");
            // A missing, empty or unparsable property falls back to 90, so "abc" gives 90 while "
            // 45 " gives 45 after trimming.
            if (stimeout == null || stimeout.equals("")) {
                ttimeout = 90;
            } else {
                try {
                    ttimeout = Integer.parseInt(stimeout.trim());
                } catch (Exception e) {
                    ttimeout = 90;
                }
            }
        }
        try {
            // Registering here starts the countdown as soon as the object is built; a failed
            // registration is rethrown as CLISException 8720.
            TimerManager.getInstance().regist(this);
        } catch (TimerException e) {
            dMsg.info("Fail to register session : " + asessionId, e);
            throw new CLISException(8720L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_CLISERROR));
        }
    }

    @Override
    public void delTTL() {
        ttimeout--;
    }

    @Override
    public boolean isOutControl() {
        // Starting from 3, three delTTL calls reach 0 and this returns true; a start of 0 or below
        // counts as expired at once.
        if (ttimeout <= 0) {
            return true;
        }
        return false;
    }

    @Override
    public void outControlDeal() throws CLISException {
        Outputmml outputmml = new Outputmml();
        outputmml.setErrorCode(19586L);
        MmlPPUInfoService mmlservice = (MmlPPUInfoService) ServiceAccess
                .lookup(MmlPPUInfoService.ROLE);
        try {
            // If the remote lookup of the localized text fails, the literal "timeout" is used, so
            // the ack line below still has text.
            outputmml.setErrorInfo(mmlservice.getErrorLocalInfo(19586L));
        } catch (RemoteException e1) {
            outputmml.setErrorInfo("timeout");
        }
        outputmml.setIsAsyncEnd(true);
        outputmml.setSessionid(asessionId);
        outputmml.setAckmml("Unsuccessful:" + outputmml.getErrorInfo());
        EMBService service = ServiceAccess.getEMBService();
        EMessage eMessage = service.newEMessage(MMLConst.RETURN_TO_ASYNC_ON_BACK);
        eMessage.setMarker(String.valueOf(asessionId));
        eMessage.addMessageObject(outputmml);
        dMsg.info("sendMessage2Box timeout return:" + asessionId + "--"
                + outputmml.getAckmml());

        try {
            service.sendNotification("ROUTE_ASYNC_RETURN_ON_BACK_MAIL_BOX", eMessage);
        } catch (EMBException e) {
            dMsg.error("AsynCmdResponse timeout exception: errorcode: " + e.getErrorCode()
                    + " message: " + e.getMessage(), e);
        }
        release();
    }

    public void release() throws CLISException {
        EMBService service = ServiceAccess.getEMBService();
        service.unrigisterNotification(aregInfo);
        // Timer unregistration failures are only logged, so release does not throw for them.
        try {
            TimerManager.getInstance().unregist(this);
            dMsg.info("Success to unregister session : " + asessionId);
        } catch (Exception e) {
            dMsg.info("Fail to unregister session : " + asessionId, e);
        }
    }
}
