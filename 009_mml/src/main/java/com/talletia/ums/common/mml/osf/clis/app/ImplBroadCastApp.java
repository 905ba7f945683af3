/*
 * Broadcasts an executed MML request through the PPU message service, unless the request's session
 * has broadcasting switched off. A RemoteException from the service calls is turned into a
 * CLISException, and nothing is written to the response.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUMessageService;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.rmi.RemoteException;

public class ImplBroadCastApp implements IApp
{
    private static DebugPrn dMsg = new DebugPrn(ImplBroadCastApp.class
            .getName());

    /**
     * Sends the request with a flag byte of 0. Throws CLISException 19531 wrapping
     * ERROR_CODE_REMOTE_ERROR when a RemoteException occurs.
     */
    public void deal(ICmdRequest request, ICmdResponse response)
            throws CLISException
    {
        try
        {
            // The session must be an ImplCmdSession, or the cast throws a ClassCastException,
            // which is not caught here.
            ImplCmdSession session = (ImplCmdSession) request.getCmdSession();
            if (!session.isDisableBroadcast())
            {
                MmlPPUMessageService service = MMLSupportToolService
                        .getMmlPPUMessageService();

                service.broadcast(request, (byte) 0);

                MmlPPUServerService ppuservice = MMLSupportToolService
                        .getMmlPPUServerService();
                EMBService embservice = ServiceAccess
                        .getEMBService();
                Path[] destpaths = new Path[0];
                for (int i = 0; i < destpaths.length; i++)
                {
                    Path destPath = destpaths[i];
                    EMessage cmd = embservice.newEMessage(
                            MMLConst.EMB_MML_AFTHEREXECUTE, destPath,
                            MMLCLISTool.getLocalPath());
                    cmd.addMessageObject(ppuservice.request2Inputmml(request));
                    cmd.addMessageObject(ppuservice
                            .Response2OutputMML(response));
                    try
                    {
                        embservice.syncRequest(cmd);
                    }
                    catch (EMBException e)
                    {
                        dMsg.error(e.getMessage(), e);
                    }
                }
            }
        }
        catch (RemoteException e)
        {
            throw new CLISException(19531L, new ErrorCodeException(e,
                    MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
        }
    }
}
