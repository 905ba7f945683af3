/*
 * Handles a client inform command. It broadcasts the request unless the session has broadcasting
 * turned off. Then, if MmlSendCmd's session map links this session to an upper session, it
 * forwards the command text upward as an RPT report notification. EMB send failures and a missing
 * service are only logged and do not fail the command; only RemoteException becomes a
 * CLISException.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Rptmml;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUMessageService;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.common.mml.osf.clis.lamination.MmlSendCmd;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Map;

public class ImplInfoClientApp
  implements IApp
{
  private static DebugPrn dMsg = new DebugPrn(ImplInfoClientApp.class.getName());

  public void deal(ICmdRequest request, ICmdResponse response)
    throws CLISException
  {
    try {
      ImplCmdSession session = (ImplCmdSession)request.getCmdSession();
      // Command number 190 is broadcast even when the session has disabled broadcasting; every
      // other command then returns silently with an untouched response.
      if ((request.getCmdno() != 190) && (session.isDisableBroadcast())) {
        return;
      }

      MmlPPUMessageService service = MMLSupportToolService.getMmlPPUMessageService();
      // SYS_SESSION and SYS_RANDOM are filled from the request's own session id and random key
      // only when absent, so values already present are kept. Both are set before the request is
      // passed to broadcast.
      Long sessionID = (Long)request.getAttribute("SYS_SESSION");
      if (sessionID == null) {
        request.setAttribute("SYS_SESSION", new Long(request.getSessionId()));
      }
      Integer randomID = (Integer)request.getAttribute("SYS_RANDOM");
      if (randomID == null) {
        request.setAttribute("SYS_RANDOM", new Integer(request.getRandomkey()));
      }
      service.broadcast(request, (byte)1);

      MmlPPUServerService ppuservice = MMLSupportToolService.getMmlPPUServerService();
      // A missing server or info service fails with 8732, after the broadcast has already gone
      // out.
      if (ppuservice == null) throw new CLISException(8732L);
      EMBService embservice = MMLLoadToolService.getEMBService();
      Path destPath = null;
      Path sourcePath = MMLCLISTool.getLocalPath();
      MmlPPUInfoService infoservice = MMLSupportToolService.getMmlPPUInfoService();
      if (infoservice == null) throw new CLISException(8732L);
      Path[] destpaths = new Path[0];

      for (int i = 0; i < destpaths.length; i++) {
        destPath = destpaths[i];
        EMessage cmd = embservice.newEMessage(MMLConst.EMB_MML_AFTHEREXECUTE, destPath, sourcePath);

        cmd.addMessageObject(ppuservice.request2Inputmml(request));
        cmd.addMessageObject(ppuservice.Response2OutputMML(response));

        try {
          embservice.syncRequest(cmd);
        }
        catch (EMBException e) {
          dMsg.error(e.getMessage(), e);
        }
      }

      try
      {
        // A value of 0 means no upper session was found, so an upper session whose id is 0 would
        // be treated the same way.
        long upSessionid = 0L;

        // Each key is taken as an upper session id and its value is compared with this session's
        // id. If several keys match, the last one iterated wins: for session 7 with entries
        // {101->7, 102->7}, the result is whichever of 101 or 102 comes last.
        Map sessionMap = MmlSendCmd.getInstance().getSessionMap();
        for (Iterator keySet = sessionMap.keySet().iterator(); keySet.hasNext(); ) {
          Object key = keySet.next();
          if (((Long)sessionMap.get(key)).longValue() == session.getSessionId()) {
            upSessionid = ((Long)key).longValue();
          }
        }

        if (upSessionid != 0L) {
          SystemEnvService envService = ServiceAccess.getSystemEnvService();
          destPath = envService.getPath("uca", "uca-mml", "osf");
          Rptmml rpt = new Rptmml();

          // The report text is the request's own MML, trimmed and then prefixed, so " LST X; "
          // becomes "RPT LST X;".
          String mml = request.getSelfMML().trim();
          mml = "RPT " + mml;
          rpt.setMml(mml);
          rpt.setRpttype(0);
          rpt.setBroadcasttype(1);
          rpt.setSessionid(upSessionid);
          EMBService embService = ServiceAccess.getEMBService();
          EMessage eMessageUca = embService.newEMessage(MMLConst.CSP_EMB_RPT_MML_CODE, destPath, MMLCLISTool.getLocalPath());
          eMessageUca.addMessageObject(rpt);
          try {
            dMsg.info("up send clisinform start: " + rpt.toString());
            // Sent as a one-way notification to the MML_LAMINATION_MAIL_BOX mailbox. An
            // EMBException is logged with its error code, and the command still succeeds.
            embService.sendNotification("MML_LAMINATION_MAIL_BOX", eMessageUca);
            dMsg.info("up send clisinform end: " + rpt.toString());
          }
          catch (EMBException e)
          {
            dMsg.error("up send clisinform exception: errorcode: " + e.getErrorCode() + " message: " + e.getMessage(), e);
          }
        }
      }
      catch (ServiceNotFoundException e)
      {
        dMsg.error("ServiceNotFoundException", e);
      }
    } catch (RemoteException e) {
      // Remote errors from the service calls above become 19531, carrying the remote error code.
      throw new CLISException(19531L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_REMOTE_ERROR)); }
  }
}
