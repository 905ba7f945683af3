/*
 * Forwards one MML command synchronously through the route server service and returns the reply as
 * a nested response. The request's user name and client type form the route attribute, and the ID
 * and MML parameters give the target and the command text. The converted reply is stored on the
 * caller's response under SUB_RESPONSE_OSS rather than merged into it.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.route.RouteAttribute;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPURouteServerService;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisServerService;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.rmi.RemoteException;

public class ImplEexcSynSendMml
  implements IApp
{
  public void deal(ICmdRequest request, ICmdResponse response)
    throws CLISException
  {
    MmlPPURouteServerService mmlPPURouteServerService = 
      (MmlPPURouteServerService)ServiceAccess.lookup(MmlPPURouteServerService.ROLE);

    RouteAttribute routeAttribute = new RouteAttribute();
    routeAttribute.setUsername(request.getUserName());
    // The cast requires the request to be an ImplCmdWriteRequest; any other ICmdRequest fails with
    // ClassCastException before anything is sent.
    int iType = ((ImplCmdWriteRequest)request).getClienttype();
    routeAttribute.setClientType(iType);

    // Only the first value of each parameter is used; a missing parameter or an empty value array
    // fails here, before the remote call.
    String strId = request.getIParaValueByName("ID")[0].getShowValue();
    String strMml = request.getIParaValueByName("MML")[0].getShowValue();
    try
    {
      Outputmml outPutMml = mmlPPURouteServerService.synSendMML(routeAttribute, strId, strMml);
      ICmdResponse responseSub = ImplClisServerService.getInstance().BuildResponse(new ImplCmdResponse(10), outPutMml);
      response.setAttribute("SUB_RESPONSE_OSS", responseSub);
    }
    catch (RemoteException e)
    {
      // Remote failures become CLISException 19531 carrying the remote error code, and no
      // sub-response is set in that case.
      throw new CLISException(19531L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
    }
  }
}
