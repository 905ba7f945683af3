package com.talletia.ums.uep.api.util.operationmodel.client;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.uep.api.util.operationmodel.OperationModelException;

import java.io.File;

/**
 * The copy, on this client, of the operation model files (e.g. "uca-mml-<version>-model.zip") of
 * one server: the folder runtime/operationmodel/<server address> of the system-support service. A
 * file still needs an update while its copy is not there.
 */
public class ClientOperationModel
{
    private final File directory;

    /**
     * @param svrIP address of the server the model files come from
     * @throws OperationModelException when there is no address or the folder cannot be made
     */
    public ClientOperationModel(String svrIP) throws OperationModelException
    {
        // A blank address is refused; it would otherwise name the operationmodel folder itself.
        if (svrIP == null || svrIP.trim().length() == 0)
        {
            throw new OperationModelException("No server address for the operation model");
        }
        try
        {
            // Colons are not allowed in Windows folder names, so they become underscores; for
            // example "host:21" gives the folder "host_21".
            directory = new File(FrameServiceAccess.getSystemSupportService().getRuntimeDirectory(),
                    "operationmodel" + File.separator + svrIP.trim().replace(':', '_'));
        }
        catch (RuntimeException e)
        {
            // A failure of the system-support service is turned into the checked exception.
            throw new OperationModelException("No runtime folder for the operation model", e);
        }
        // An existing folder is reused, and mkdirs also makes any missing parents.
        if (!directory.isDirectory() && !directory.mkdirs())
        {
            throw new OperationModelException("Unable to make " + directory);
        }
    }

    /**
     * @return true while the named model file has not been copied to this client
     */
    public boolean needsUpdate(String fileName)
    {
        // Only presence counts: a file of that name counts as current whatever its content or age.
        return !new File(directory, fileName).isFile();
    }

    public File getOperationModelDirectory()
    {
        return directory;
    }
}
