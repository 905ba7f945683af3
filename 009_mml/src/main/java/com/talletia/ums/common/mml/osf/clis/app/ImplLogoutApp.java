/*
 * Ends a command session. It first tells the server that the session timed out, then releases and
 * unregisters the session, and finally logs out the SM session, using the client's session id when
 * the session has no stored SM id. Failures of the inform and logout calls are only logged, so
 * cleanup continues and LOGOUT_FLAG is set on the response.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.common.mml.osf.clis.impl.ImplCmdSessionManager;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.rmi.RemoteException;

public class ImplLogoutApp
  implements IApp
{
  private static DebugPrn dMsg = new DebugPrn(ImplLogoutApp.class.getName());

  public void deal(ICmdRequest request, ICmdResponse response)
    throws CLISException
  {
    // Read here, before the session is released and unregistered below.
    Object sessionid = request.getCmdSession().getAttribute("sessionid");

    long clientSessionID = ((ImplCmdWriteRequest)request).getClientSessionID();

    MmlPPUServerService service = MMLSupportToolService.getMmlPPUServerService();
    // Declared outside the try so the log message can name the session; it stays 0 if reading the
    // id fails.
    long sessionId = 0L;
    try {
      sessionId = request.getCmdSession().getSessionId();
      // The timeout inform is executed with random key 0.
      service.execute("CLIS INFORM:MSG=SESSIONTIMEOUT;", request.getCmdSession().getSessionId(), 0);
    }
    catch (RemoteException e) {
      dMsg.error("Failed to CLIS INFORM session:" + sessionId, e);
    } catch (CLISException e) {
      dMsg.error("Failed to CLIS INFORM session:" + sessionId, e);
    }
    ((ImplCmdSession)request.getCmdSession()).release();
    // Unregistering comes after release and before the SM logout, so the session manager drops the
    // session even when the logout below fails.
    ImplCmdSessionManager.getInstance().unregistCmdSession(request.getCmdSession());
    if (sessionid != null) {
      try {
        // The stored SM id must parse as a short, otherwise NumberFormatException escapes.
        MMLLoadToolService.logout(Short.parseShort(sessionid.toString()), (short)20);
      } catch (EMBException e) {
        dMsg.error("Failed to logout SM session:" + sessionid.toString(), e);
      }
    }
    else {
      try {
        // The client session id is narrowed to its low 16 bits, so 70000 becomes 4464 (70000 −
        // 65536).
        MMLLoadToolService.logout((short)(int)clientSessionID, (short)20);
      }
      catch (EMBException e) {
        dMsg.warn("Failed to logout MML client session:" + clientSessionID, e);
      }
    }
    response.setAttribute("LOGOUT_FLAG", "LOGOUT_FLAG");
  }
}
