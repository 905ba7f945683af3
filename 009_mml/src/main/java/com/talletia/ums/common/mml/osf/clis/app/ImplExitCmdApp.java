/*
 * Handles the exit command. At the root interface entity it turns exit into a server-side logout;
 * otherwise it leaves the current entity through the session. In both cases, when no exception is
 * thrown, the response's list of new NE infos is emptied.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.rmi.RemoteException;

public class ImplExitCmdApp
  implements IApp
{
  public void deal(ICmdRequest request, ICmdResponse response)
    throws CLISException
  {
    ImplCmdSession session = (ImplCmdSession)request.getCmdSession();
    if (session.getLastInterfaceEntity() == session.getRootInterfaceEntity())
    {
      try
      {
        // GUI clients may not log out by exiting at the root and get error 9043 instead. The
        // attribute is cast to String, so it must hold one when present.
        if ((request.getAttribute("clienttype") != null) && 
          (((String)request.getAttribute("clienttype")).equalsIgnoreCase("GUI"))) {
          throw new CLISException(9043L);
        }
        MmlPPUServerService clisService = MMLSupportToolService.getMmlPPUServerService();
        // Without the server service the command fails with 8732 before any logout is sent.
        if (clisService == null) throw new CLISException(8732L);
        clisService.execute("logout;", session.getSessionId(), request.getRandomkey());
      }
      catch (RemoteException e)
      {
        throw new CLISException(19531L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
      }
    }
    else
    {
      session.exit();
    }
    response.getNewNeInfos().clear();
  }
}
