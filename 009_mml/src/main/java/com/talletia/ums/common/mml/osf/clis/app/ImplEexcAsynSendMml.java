/*
 * Sends an MML command asynchronously through the route server and defers the reply. deal returns
 * without writing to the response; instead, an MMLRouteAsynListener holding the request and
 * response is registered on a mailbox named by the returned session id, to act when the answer
 * arrives. The route attribute carries the user name and client type, and the ID and MML
 * parameters supply the target and the command text.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.route.RouteAttribute;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPURouteServerService;
import com.talletia.ums.common.mml.osf.route.logic.MMLRouteAsynListener;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.rmi.RemoteException;

/**
 * 异步相应
 */
public class ImplEexcAsynSendMml implements IApp {

    private DebugPrn dMsg=new DebugPrn(ImplEexcAsynSendMml.class.getName());
	public void deal(ICmdRequest request, ICmdResponse response) throws CLISException {
		MmlPPURouteServerService mmlPPURouteServerService = (MmlPPURouteServerService) ServiceAccess
				.lookup(MmlPPURouteServerService.ROLE);
		//设置路由属性
		RouteAttribute routeAttribute=new RouteAttribute();
		routeAttribute.setUsername(request.getUserName());
		// The cast requires the request to be an ImplCmdWriteRequest, which is what exposes the
		// client type.
		int iType=((ImplCmdWriteRequest)request).getClienttype();
		routeAttribute.setClientType(iType);
		
		// The show values of the first ID and MML parameter values are sent as they are.
		String strId=request.getIParaValueByName("ID")[0].getShowValue();
		String strMml=request.getIParaValueByName("MML")[0].getShowValue();
		Outputmml outPutMml;
		try {
			
			outPutMml = mmlPPURouteServerService.asynSendMML(
					routeAttribute, strId,
					strMml);
			//取得outPutMML对象后，需要注册邮箱等消息的侦听，便于应答返回后操作
			MMLRouteAsynListener listener = new MMLRouteAsynListener(outPutMml.getSessionid(),response,request);
            EMBService service = ServiceAccess.getEMBService();
            // Registration happens after the send, so when it throws EMBException the command has
            // already been sent.
            NotificationRegistryInfo regInfo = service.registerNotification(
            		"ROUTE_ASYNC_RETURN_ON_BACK_MAIL_BOX", listener, String.valueOf(outPutMml.getSessionid()));
            // The listener is given its own registration record.
            listener.setNotificationRegistryInfo(regInfo);
		} catch (RemoteException e) {
			// A RemoteException becomes CLISException 19531, while an EMBException keeps its
			// detail and display texts.
			dMsg.warn("RemoteException",e);
			throw new CLISException(19531L, new ErrorCodeException(e,MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
		} catch (EMBException e) {
			dMsg.warn("EMBException",e);
			throw new CLISException(e.getDetailText(), e.getDisplayText());
		}
	}
}
