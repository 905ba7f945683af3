package com.talletia.ums.uep.api.util.operationmodel.server;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.util.operationmodel.OperationModelAppException;
import com.talletia.ums.uep.api.util.operationmodel.server.eobjects.AckInfo;
import com.talletia.ums.uep.api.util.operationmodel.server.eobjects.UpdateNotification;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * The server side of the operation model: the FTP account through which the model files are
 * fetched (the "FtpContext" this server binds in JNDI, below whose root the client files lie in
 * "client/"), the path of the main usf process that steers an upgrade, the messages of the
 * upgrade steps, and the description of the client files (global-runtime/operationmodel/client).
 */
public class ServerOperationModel
{
    private static final Logger logger = Logger.getLogger(ServerOperationModel.class);

    /**
     * @return the FTP account of the model files, or null when none is bound
     */
    public static FtpContext getFtpContext()
    {
        try
        {
            // A new InitialContext is made on each call and nothing is cached, so a binding made
            // later is still found.
            return (FtpContext) new InitialContext().lookup("FtpContext");
        }
        catch (NamingException e)
        {
            // The failure is logged, not thrown, so every caller must handle a null result.
            logger.info("Unable to look up 'FtpContext' in JNDI: " + e);
            return null;
        }
    }

    /**
     * @return the path of the main usf process, which receives the answers of the upgrade steps
     */
    public static Path getMainUsfPath()
    {
        return FrameServiceAccess.getSystemEnvService().getPath("usf", "usf", "usf");
    }

    /**
     * @throws OperationModelAppException when the message carries no update notification
     */
    public static UpdateNotification getUpdateNotificationFromEMessage(EMessage message)
            throws OperationModelAppException
    {
        // The first UpdateNotification in the message wins, and any later ones are ignored.
        for (Iterator it = message.getAllMessageObject().iterator(); it.hasNext();)
        {
            Object o = it.next();
            if (o instanceof UpdateNotification)
            {
                return (UpdateNotification) o;
            }
        }
        throw new OperationModelAppException("No update notification in message " + message.getMessageCode());
    }

    /**
     * Adds the notification the answer is for, then the acknowledgement, to the answer.
     * 
     * @throws OperationModelAppException when the notification or the acknowledgement is missing
     */
    public static EMessage assembleAckEMessage(EMessage answer, UpdateNotification notification, AckInfo ack)
            throws OperationModelAppException
    {
        // This is checked before anything is added, so a refused call leaves the answer unchanged.
        if (notification == null || ack == null)
        {
            throw new OperationModelAppException("An acknowledgement needs its notification and its result");
        }
        answer.addMessageObject(notification);
        answer.addMessageObject(ack);
        return answer;
    }

    /**
     * Removes the given items (file paths) from the description of the client operation model,
     * model.desc in global-runtime/operationmodel/client, which lists one item a line.
     * 
     * @throws IOException when the description cannot be read or written
     */
    public static void deleteClientOperationModelItems(String[] items) throws IOException
    {
        File desc = new File(FrameServiceAccess.getSystemSupportService().getGlobalRuntimeDirectory(),
                "operationmodel" + File.separator + "client" + File.separator + "model.desc");
        // No description file means there is nothing to remove, which is not an error.
        if (!desc.isFile())
        {
            return;
        }
        // Lines must equal an item exactly, including spaces and case, to be removed.
        List<String> lines = Files.readAllLines(desc.toPath(), StandardCharsets.UTF_8);
        // removeAll drops every copy of a matching line. The file is rewritten only when something
        // was removed, with each line ended by the platform's line separator.
        if (lines.removeAll(Arrays.asList(items)))
        {
            Files.write(desc.toPath(), lines, StandardCharsets.UTF_8);
        }
    }
}
