/*
 * Forwards report MML notifications received for one OMM to the uca-mml destination. A null
 * message is only logged, and messages with any other code are ignored. The report is taken from
 * the first message object and stamped with the moi given at construction. It is then sent as a
 * new message with the same code through the MML_LAMINATION_MAIL_BOX notification. A send failure
 * is logged, not rethrown.
 */
package com.talletia.ums.mml.common.adaptor;

import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Rptmml;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.List;

public class MmlEmbLaminationNotifyListener implements NotificationListener {

    private static DebugPrn dMsg = new DebugPrn(MmlEmbLaminationNotifyListener.class.getName());
    /**
     * Set once by the constructor and written into every forwarded report as its ommid.
     */
    private String moi = null;

    /**
     * To create the MmlEmbLaminationNotifyListener class.
     * 
     * @param ommid
     */
    public MmlEmbLaminationNotifyListener(String ommid) {
        this.moi = ommid;
    }

    /**
     * To deal with the return message from the EMS (the multiply reports)
     * 
     * @see com.talletia.ums.uep.api.pfl.emb.NotificationListener#onMessage(com.talletia.ums.uep.api.pfl.emb.EMessage)
     * @param message
     *            message, need to forward
     */
    public void onMessage(EMessage message) {
        if (message == null) {
            dMsg.warn("Received message is null.");
            return;
        }
        int code = message.getMessageCode();
        if(code == MMLConst.CSP_EMB_RPT_MML_CODE) {
            List list = message.getAllMessageObject();
            // Stays null for an empty object list, which then fails the instanceof check below.
            Object ob = null;
            if(list.size()>0){
                ob = list.get(0);
            }
            // A new report used when the first object is missing or not an Rptmml. It is forwarded
            // without its ommid set.
            Rptmml rpt = new Rptmml();
            if(ob instanceof Rptmml) {
                rpt=(Rptmml) ob;
                rpt.setOmmid(moi);
            }
            SystemEnvService envService = ServiceAccess.getSystemEnvService();
            Path destPath = envService.getPath("uca", "uca-mml","osf");
            EMBService service = ServiceAccess.getEMBService();
            // The source path is the local path from MMLCLISTool. The code and destination match
            // those used for other MML returns to uca-mml.
            EMessage eMessageUca = service.newEMessage(MMLConst.CSP_EMB_RPT_MML_CODE, destPath,
                    MMLCLISTool.getLocalPath());
            eMessageUca.addMessageObject(rpt);
            try {
                service.sendNotification("MML_LAMINATION_MAIL_BOX", eMessageUca);

            } catch (EMBException e) {
                dMsg.error("MmlEmbLaminationNotifyListener exception: " + "errorcode: " + e.getErrorCode() + " message: " + e.getMessage(), e);
            }
        }        
    }
}
