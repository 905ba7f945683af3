/*
 * Stand-in for a network element's MML agent (a device, not in the tree), used by 009_mml's routing
 * (MmlDispatch sends a command without a local handler over the EMB, code 5000001, to the path its
 * handler key names, and waits for the answer, code 5000002). The element knows one command, SHOW
 * NE: it answers with its name (the registry setting ne.standin.name, else the path it serves) and
 * the number of commands it has been sent; any other command is answered with an error.
 */
package com.talletia.ums.common.mml.standin;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Inputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageHandler;

import java.util.concurrent.atomic.AtomicInteger;

import org.jboss.system.ui.RegistryService;
import org.jboss.system.ui.SystemAccess;
import org.jboss.system.ui.SystemException;

public class NeAgentStandIn implements EMessageHandler {

	private final AtomicInteger commands = new AtomicInteger();

	public EMessage request(EMessage message) throws EMBException {
		Inputmml in = (Inputmml) message.getAllMessageObject().get(0);
		int count = commands.incrementAndGet();
		Outputmml out = new Outputmml();
		out.setSessionid(in.getSessionid());
		out.setNetypeid(in.getNetypeid());
		out.setMoi(in.getMoi());
		out.setPath("");
		String mml = in.getMml() == null ? "" : in.getMml().trim();
		String name = mml.indexOf(':') > 0 ? mml.substring(0, mml.indexOf(':')) : mml.replace(";", "");
		if ("SHOW NE".equalsIgnoreCase(name.trim().replaceAll(" +", " "))) {
			out.setErrorCode(0L);
			out.setAckmml("ACKSHOW NE:NAME=\"" + name(message) + "\",COMMANDS=" + count + ";");
		}
		else {
			out.setErrorCode(1L);
			out.setErrorInfo("The element does not know " + name);
			out.setAckmml("ACK" + name + ";");
		}
		EMessage answer = FrameServiceAccess.getEMBService().newEMessage(MMLConst.EMB_MML_IAPP_ACK);
		answer.addMessageObject(out);
		return answer;
	}

	private static String name(EMessage message) {
		RegistryService registry = SystemAccess.getRegistryService();
		if (registry != null) {
			try {
				return registry.getItem("ne.standin.name");
			}
			catch (SystemException e) {
			}
		}
		return String.valueOf(message.getDestinationPath());
	}
}
