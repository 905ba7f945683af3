/*
 * Receives asynchronous command outputs from the message bus and hands each one to the
 * ImplClisServerService singleton, either as a result or as a failure. request takes the Outputmml
 * from the message and picks the path by looking for "Unsuccessful:" in its ack text. Once the
 * output is marked as the asynchronous end, it also forwards the output as a notification to a
 * fixed mailbox. Both failure paths address the same per-command mailbox, which is built from the
 * session id and the command number.
 */
package com.talletia.ums.common.mml.osf.clis.listenhandle;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisServerService;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageHandler;

public class EmbAsynCmdResponseHandler implements EMessageHandler
{
    public EmbAsynCmdResponseHandler()
    {

    }

    @Override
    public EMessage request(EMessage requestMessage) throws EMBException
    {
        // Only the first message object is read, and it must be an Outputmml, or the cast throws
        // ClassCastException.
        Outputmml outputmml = (Outputmml)requestMessage.getAllMessageObject().get(0);
        if( outputmml.getAckmml().indexOf("Unsuccessful:") != -1 )
        {
            // For session id 12 and command 3 the mailbox name is "ASYNC_MAIL12_3", the same name
            // receieAsyncmdResult builds on its own failure path.
            receieAsynOnException(outputmml, "ASYNC_MAIL" + Long.toString(outputmml.getSessionid()) + "_" + outputmml.getCmdno());
        }
        else
        {
            receieAsyncmdResult(outputmml);
        }
        // The end check runs after either path, so the final output is processed first and then
        // forwarded.
        if( outputmml.getIsAsyncEnd() )
        {
            sendMessage2Box(outputmml);
        }
        return null;
    }

    private void sendMessage2Box(Outputmml outputmml)
    {
        EMBService service = ServiceAccess.getEMBService();
        SystemEnvService envService = ServiceAccess.getSystemEnvService();
        Path destPath = envService.getPath("uca", "uca-mml", "osf");

        EMessage eMessageUca = service.newEMessage(MMLConst.RETURN_TO_ASYNC_ON_BACK, destPath, MMLCLISTool.getLocalPath());
        // The marker carries the session id as text, for example "12" for session 12.
        eMessageUca.setMarker(String.valueOf(outputmml.getSessionid()));

        eMessageUca.addMessageObject(outputmml);
        try
        {
            service.sendNotification("ASYNC_RETURN_ON_BACK_MAIL_BOX", eMessageUca);
        }
        catch( EMBException e )
        {
        }
    }

    public void receieAsyncmdResult(Outputmml outputmml)
    {
        try
        {
            ImplClisServerService.getInstance().receieAsyncmdResult(outputmml);
        }
        catch( CLISException e )
        {
            // A title is looked up only for a nonzero error code; with code 0 the exception keeps
            // its own title.
            if( e.getErrorcode() != 0 )
            {
                e.setErrorTitle(OmmsInfoSvrManager.getInstance().getErrorTitle(e));
            }
            String errorMessage = null;
            // Non-empty detail text wins over the title: detail "" with title "X" gives the ack
            // "Unsuccessful:X".
            if( e.getDetailInfo() != null && !e.getDetailInfo().equals("") )
            {
                errorMessage = e.getDetailInfo();
            }
            else
            {
                errorMessage = e.getErrorTitle();
            }
            outputmml.setAckmml("Unsuccessful:" + errorMessage);
            ImplClisServerService.getInstance().receieAsynOnException(outputmml, "ASYNC_MAIL" + Long.toString(outputmml.getSessionid()) + "_" + outputmml.getCmdno());
        }
    }

    public void receieAsynOnException(Outputmml outputmml, String mailBox)
    {
        ImplClisServerService.getInstance().receieAsynOnException(outputmml, mailBox);
    }

}
