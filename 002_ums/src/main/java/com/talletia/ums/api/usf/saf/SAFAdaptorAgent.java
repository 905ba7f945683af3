/*
 * Handles incoming EMessages by forwarding each one to the local SAF adaptor found for the
 * message's destination path, using a SAFService that it looks up again on every request.
 */
package com.talletia.ums.api.usf.saf;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageHandler;
import com.talletia.ums.uep.api.util.MPPrn;

public class SAFAdaptorAgent implements EMessageHandler{
	private static MPPrn mp = new MPPrn(SAFAdaptorAgent.class.getName());
	private static int msg_count=0;
	/**
	 * 提供代理类
	 */
	public EMessage request(EMessage request) throws EMBException {
		msg_count++;
		// The static count logs progress on every 500th message, for example at 500 and at 1000.
		if(msg_count%500 ==0)mp.mpInfo("usf.saf.message.count","0",4,msg_count+"");
		//使用信道的方式时，SafID切换通过Message来传递
		Path path = request.getDestinationPath();
		SAFService safService = null;
		try {
			safService = (SAFService)FrameServiceAccess.lookup(SAFService.ROLE);
		} catch (ServiceNotFoundException e1) {
			// A missing SAFService is reported as an EMBException, the only exception type this
			// handler declares.
			throw new EMBException(SAFConst.ErrorCode.SAFADAPTOR_NOTFOUND,"SAFService not found");
		}
		ISAFAdaptor safAdaptor = safService.getLocalAdaptor(path); 
		
		// With no adaptor for the path, the exception text includes the path so the unrouted
		// destination can be seen.
		if(safAdaptor==null){
			throw new EMBException(SAFConst.ErrorCode.SAFADAPTOR_NOTFOUND,"safAdaptor not found for path="+path.toString());
		}else{
			return safAdaptor.request(request);
		}
	}


}
