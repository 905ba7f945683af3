/*
 * Mirrors the request publisher for command responses. onMessage converts the response to an
 * Outputmml through the PPU server service and publishEmbMail sends it on the EMB bus under the
 * broadcast-response message type. Because getCmdName returns "LOCAL_HANDLE", RptHandle.handle
 * forwards response messages to it. Errors at any step are logged and not rethrown.
 */
package com.talletia.ums.common.mml.osf.clis.rpt;

import com.talletia.ums.api.common.mml.ppu.entity.clis.IMmlResponseMsgHandle;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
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
 * PublishResponseHandle.java
 * <p/>
 * response处理类
 * <p/>
 */
public class PublishResponseHandle implements IMmlResponseMsgHandle{

    //日志
    private static DebugPrn dMsg = new DebugPrn(PublishResponseHandle.class.getName());

    /**
     * onmessage方法
     *
     * @param response
     *                ICmdResponse
     */
    public void onMessage(ICmdResponse response) {
        try {
            MmlPPUServerService ppuservice = MMLSupportToolService.getMmlPPUServerService();

            // The conversion method here is Response2OutputMML, with a capital R, unlike
            // request2Inputmml on the request side.
            Outputmml outputmml = ppuservice.Response2OutputMML(response);
            // The command number comes from the response itself, while the command name comes from
            // its general command info. The two are joined into the marker below.
            publishEmbMail(outputmml, String.valueOf(response.getCmdno()), response.getCmdInfo().getCmdGeneralInfo().getCommandName());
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
            // This logs at info level, not debug, so every published response leaves a start and
            // end line in the log.
            dMsg.info("PublishResponseHandle Send emb mml omm config change notify start !!!!!!!!! cmdCode=" + cmdCode + " cmdName=" + cmdName);
            EMBService service = MMLLoadToolService.getEMBService();
            // A missing EMB service skips the send silently, and the end line below is then not
            // logged.
            if (null != service) {
                // The message type is the response constant, so subscribers can tell these apart
                // from request broadcasts sent to the same mailbox.
                EMessage eMessage = service.newEMessage(MMLConst.EMB_MML_BROADCAST_RESPONSE);
                eMessage.setReceiveMml(true);
                eMessage.setMarker(cmdCode + "-" + cmdName);
                eMessage.addMessageObject(value);
                service.sendNotification("CSPMML_MAILBOX", eMessage);
                // Reached only when sendNotification returned without throwing EMBException.
                dMsg.info("PublishResponseHandle Send emb mml omm config change notify end !!!!!!!!!!");
            }
        } catch (EMBException e) {
            dMsg.warn(e.getMessage(), e);
        }
    }
}
