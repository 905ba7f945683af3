/*
 * Answers an EMB MML request. It takes the Inputmml from the request's first message object and an
 * optional timeout from the second. It passes the command to the "mml" sub-adaptor of the main
 * adaptor registered for the command's moi, then wraps the returned Outputmml in a new
 * EMB_MML_IAPP_ACK message. AMF failures are rethrown as EMBException carrying the same error
 * code, display text and arguments.
 */
package com.talletia.ums.mml.common.adaptor;

import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Inputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.common.amf.api.AmfException;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.ELong;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageHandler;

public class EmbAdaptorHandler implements EMessageHandler {

    /**
     * request the MML session.
     * 
     * @param message
     *            the message
     * @return EMessage get the return message
     * @throws EMBException
     *             the EMB exception
     */
	public EMessage request(EMessage message) throws EMBException {
        Inputmml inputmml = (Inputmml) message.getAllMessageObject().get(0);
        // Stays -1 when the request holds only one object or the second object is null. Otherwise
        // the ELong value is used.
        long timeOut = -1;
        if (message.getAllMessageObject().size() > 1) {
        	ELong t = (ELong) message.getAllMessageObject().get(1);
        	if(t != null){
        		timeOut = t.getLong();
        	}
        }
        try {
			EMBService service = ServiceAccess.getEMBService();
			// find the mainAdaptor.
			Uep4xMmlAdaptor e = (Uep4xMmlAdaptor) AmfServiceAccess
			.getAmfServerService().getMainAdaptor(inputmml.getMoi())
			.getSubAdaptor("mml");

			// The reply is built only after sendMml returns. It holds only the output object, with
			// no copy of the input.
			Outputmml output = (Outputmml) e.sendMml(inputmml,timeOut);
			EMessage rtMessage = service.newEMessage(MMLConst.EMB_MML_IAPP_ACK);
			rtMessage.addMessageObject(output);
			return rtMessage;

		} catch (AmfException e1) {
			// Wraps the AmfException so the caller sees one exception type with the original
			// details kept.
			throw new EMBException(e1, e1.getErrorCode(),e1.getDisplayText(),e1.getArguments());
		}
	}

}
