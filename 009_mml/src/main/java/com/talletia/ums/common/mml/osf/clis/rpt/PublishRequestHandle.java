/*
 * Turns a command request that reached this local handler into an Inputmml through the PPU server
 * service, then broadcasts it on the EMB message bus. onMessage does the conversion and passes the
 * result, the command number and the command name to publishEmbMail, which builds and sends the
 * message. getCmdName returns "LOCAL_HANDLE", and only under that name does RptHandle.handle pass
 * request messages to a handler.
 */
package com.talletia.ums.common.mml.osf.clis.rpt;

import com.talletia.ums.api.common.mml.ppu.entity.clis.IMmlRequestMsgHandle;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Inputmml;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageObject;
import com.talletia.ums.uep.api.util.DebugPrn;

/**
 * <p/>
 * PublishRequestHandle.java
 * <p/>
 * request处理类
 * <p/>
 */
public class PublishRequestHandle implements IMmlRequestMsgHandle{

    //日志
    private static DebugPrn dMsg = new DebugPrn(PublishRequestHandle.class.getName());

    /**
     * onmessage方法
     *
     * @param request
     *                ICmdRequest
     */
    public void onMessage(ICmdRequest request) {
        try {
            MmlPPUServerService ppuservice = MMLSupportToolService.getMmlPPUServerService();

            // The conversion and the chained getCmdInfo calls can throw. Any Throwable is logged
            // at warn level, so a failed publish never reaches the dispatching thread.
            Inputmml inputmml = ppuservice.request2Inputmml(request);
            // The command number is passed as text so it can form the first half of the message
            // marker.
            publishEmbMail(inputmml, String.valueOf(request.getCmdno()), request.getCmdInfo().getCmdGeneralInfo().getCommandName());
        } catch (Throwable ex) {
            dMsg.warn(ex.getMessage(), ex);
        }
    }

    /**
     * getCmdNo方法
     *
     * @return String
     */
    public String getCmdNo() {
        return null;
    }

    /**
     * 获取 getCmdName
     *
     * @return String
     */
    public String getCmdName() {
        return "LOCAL_HANDLE";
    }

    /**
     * 发mml邮件
     * */
    private void publishEmbMail(EMessageObject value, String cmdCode, String cmdName) {
        try {
            // The value is cast to Inputmml only to log its moi, so this method expects the
            // Inputmml built in onMessage.
            dMsg.debug("PublishRequestHandle Send emb mml omm config change notify start !!!!!!!!! cmdCode=" + cmdCode + " cmdName=" + cmdName + " moi=" + ((Inputmml) value).getMoi());
            EMBService service = MMLLoadToolService.getEMBService();
            // If no EMB service is available, nothing is sent and nothing is logged beyond the
            // debug line above.
            if (null != service) {
                EMessage eMessage = service.newEMessage(MMLConst.EMB_MML_BROADCAST_REQUEST);
                eMessage.setReceiveMml(true);
                // The marker joins number and name with a hyphen, so command 1001 named ADD
                // becomes "1001-ADD".
                eMessage.setMarker(cmdCode + "-" + cmdName);
                eMessage.addMessageObject(value);
                // The notification goes to the mailbox named "CSPMML_MAILBOX" with the
                // broadcast-request message type. A send failure arrives as EMBException and is
                // only logged.
                service.sendNotification("CSPMML_MAILBOX", eMessage);
            }
        } catch (EMBException e) {
            dMsg.warn(e.getMessage(), e);
        }
    }
}
