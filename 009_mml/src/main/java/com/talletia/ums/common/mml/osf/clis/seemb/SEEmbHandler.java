/*
 * Serves EMB requests that carry an MML command. It takes the SEEMBObj from the incoming message,
 * runs its MML through the looked-up MmlPPUServerService, and answers with a new ack message
 * holding an SEEMBRetObj. Any failure is logged with the MML text and rethrown as an EMBException
 * carrying the ERROR_SEND_MML code and the cause's message.
 */
package com.talletia.ums.common.mml.osf.clis.seemb;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageHandler;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.rmi.RemoteException;

public class SEEmbHandler implements EMessageHandler {

    private DebugPrn dMsg = new DebugPrn(SEEmbHandler.class.getName());
    
	public EMessage request(EMessage msg) throws EMBException {
		// Declared outside the try so the catch blocks can log it; it is still null if the failure
		// happens before the payload is read.
		String mml = null;
		try {
			// Only the first message object is used, and it must be an SEEMBObj; a missing or
			// differently typed object ends in the generic catch.
			SEEMBObj mmlobj = (SEEMBObj) msg.getAllMessageObject().get(0);
			mml = mmlobj.getMml();
			long sessionid = mmlobj.getSessionid();
			EMBService embservice = ServiceAccess.getEMBService();
			MmlPPUServerService mmlPPUServerServer = (MmlPPUServerService) ServiceAccess
					.lookup(MmlPPUServerService.ROLE);
			//利用MMLPlop提供的api,执行MML命令
			ICmdResponse response = mmlPPUServerServer.execute(
					mml, sessionid, 0);
			// 创建MML返回命令报文信息
			EMessage rts = embservice.newEMessage(MMLUcaConst.EMB_SEEMB_ACK_MML);
			SEEMBRetObj smgobj = new SEEMBRetObj();
			smgobj.setAckmml(response.getAckMML());
			// The reply takes its session id from the response's command session, not from the
			// request.
			smgobj.setSessionid(response.getCmdSession().getSessionId());
			rts.addMessageObject(smgobj);
			// 标记需要接收MML返回
			rts.setReceiveMml(true);
			return rts;
		} catch (RemoteException ex) {
			dMsg.error("Fail to send seemb MML:" + mml,ex);
			throw new EMBException(ex, MMLUsfConst.ERROR_SEND_MML, new String[]{ex.getMessage()});
		} catch (CLISException cex) {
			dMsg.error("Fail to send seemb MML:" + mml,cex);
			throw new EMBException(cex, MMLUsfConst.ERROR_SEND_MML, new String[]{cex.getMessage()});
		} catch (Exception cex) {
			dMsg.error("Fail to send seemb MML:" + mml,cex);
			throw new EMBException(cex, MMLUsfConst.ERROR_SEND_MML, new String[]{cex.getMessage()});
		}
	}
}
