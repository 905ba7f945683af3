/*
 * Contract for a message transport: commands, responses, notifications and exceptions are sent to
 * EMBUrl destinations, and sendAndWait returns the reply message. TransportManager obtains a
 * socket implementation, calls init with the service callback, and routes mail box creation
 * through createMailBox. Mail box listeners are registered for a destination, and the returned
 * registration info is what deRegisterMailBoxListenter later receives.
 */
package com.talletia.ums.uep.pfl.emb.transport;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.pfl.emb.service.IServiceCallBack;
import com.talletia.ums.uep.pfl.emb.service.InnerEMessage;

public interface TransportSPI {
	
	public abstract void init(IServiceCallBack serviceCallBack) throws Exception;
	public abstract void sendCommand(EMBUrl remoteUrl, InnerEMessage inntMsg)
			throws EMBException;
	public abstract void sendResponse(EMBUrl destUrl, InnerEMessage serverResponse)
			throws EMBException;
	public abstract void sendAsyncResponse(InnerEMessage response) throws EMBException;
	public abstract void sendException(EMBUrl url, EMBException ex) throws EMBException;
	public abstract void sendNotify(EMBUrl destUrl, String mailBox,
			InnerEMessage notifyMsg) throws EMBException;
	public abstract EMessage sendAndWait(EMBUrl destUrl, InnerEMessage command)
			throws EMBException;
	/**
	 * The returned TransportNotifyRegInfo is the only handle deRegisterMailBoxListenter accepts,
	 * so callers must keep it to undo the registration.
	 */
	public abstract TransportNotifyRegInfo registerMailBoxListenter(EMBUrl destUrl,
			String userIdentifier, NotificationListener listener,
			String mailBox, int userDefine, int sequence_no, Path oidPath,
			int coverage) throws EMBException;
	public abstract void deRegisterMailBoxListenter(TransportNotifyRegInfo registerInfo);
	public abstract void createMailBox(String[] mailBoxList) throws Exception;
	public abstract EMBUrl getLocalUrl();

	public abstract void publishNofityFromOtherTransport(String mailBox, InnerEMessage notifyMsg);
	public abstract String getProtocol();
	
}
