/*
 * Runs one upload or download on a worker thread, over a connection it shares with the FtpClntImpl
 * that created it. The constructor chosen sets the direction: the four-argument form downloads,
 * and the five-argument form uploads with an append flag. run registers the listener on that
 * connection for the transfer's duration and removes it afterwards. Failures are not thrown; they
 * go to the listeners through fireOnFtpError, between start and end events. Each transfer ends by
 * setting the retry count back to 3, undoing the 1 that FtpClntImpl set before starting the
 * thread.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientEventListener;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.impl.util.Toolkits;

import java.io.File;
import java.io.IOException;

class FtpClntTransfer implements Runnable
{

    FtpClntTransfer(Ftp2Client ftpClient, String localPath, String remotePath, boolean append, FtpClientEventListener l)
    {
        this.ftpClient = ftpClient;
        this.localPath = localPath;
        this.remotePath = remotePath;
        this.isGet = false;
        this.listener = l;
        this.append = append;
    }

    /**
     * Download form; append keeps its default false.
     */
    FtpClntTransfer(Ftp2Client ftpClient, String localPath, String remotePath, FtpClientEventListener l)
    {
        this.ftpClient = ftpClient;
        this.localPath = localPath;
        this.remotePath = remotePath;
        this.isGet = true;
        this.listener = l;
    }

    /**
     * The end event and the retry reset are in finally, so they happen whether the download
     * succeeds or fails.
     */
    private void get()
    {

        try
        {
            this.ftpClient.fireStartTransfer();
            this.ftpClient.get(this.localPath, this.remotePath);
        }
        catch (Exception ignore)
        {
            this.ftpClient.fireOnFtpError("Exception", Toolkits.getExceptionStack(ignore));
        }
        finally
        {
            this.ftpClient.fireEndTransfer();
            ftpClient.setRetryTimes(3);
        }
    }

    /**
     * Chooses among three cases: a pattern path is split into a directory and a rule for mPut, an
     * existing file is sent with put, and an existing directory goes to putDir. Every early return
     * is inside the try, so the end event and retry reset still run.
     */
    private void put()
    {

        this.ftpClient.fireStartTransfer();
        try
        {

            /**
             * Parse the local path from the local-need-be-uploaded parameter. The matched files will be uploaded if there exist regular
             * rule in the path.
             */
            if (Toolkits.isRegularPath(this.localPath))
            {
                int idx = this.localPath.lastIndexOf("/");
                if (idx == -1)
                {
                    idx = this.localPath.lastIndexOf("\\");
                }
                String localDir = "";
                String regularRule = "";
                if (idx == -1)
                {
                    ftpClient.fireOnFtpError("Exception", new StringBuilder("Local path \"").append(this.localPath).append("\" is illegal!")
                            .toString());
                    return;
                }
                else
                {
                    // The separator stays with the directory: "/out/a*.log" gives localDir "/out/"
                    // and the rule "a*.log", which Toolkits.mapRegex then maps.
                    localDir = this.localPath.substring(0, idx + 1);
                    regularRule = this.localPath.substring(idx + 1);
                    regularRule = Toolkits.mapRegex(regularRule);
                }

                try
                {
                    this.ftpClient.mPut(localDir, regularRule, this.remotePath, this.append);
                }
                catch (Exception ignore)
                {
                    this.ftpClient.fireOnFtpError("Exception", Toolkits.getExceptionStack(ignore));
                }
                return;
            }
            /** Otherwise the localPath is a single file or a directory. */
            else
            {
                File local = new File(this.localPath);
                // A missing local path is reported as FileNotFoundException, not thrown.
                if (!local.exists())
                {
                    this.ftpClient.fireOnFtpError("FileNotFoundException", new StringBuilder("There does not exist the destination \"")
                            .append(this.localPath).append("\"  to be put!").toString());
                    return;
                }
                try
                {
                    if (local.isFile())
                    {
                        this.ftpClient.put(this.localPath, this.remotePath, this.append);
                    }
                    else
                    {
                        putDir();
                    }
                }
                catch (Exception ignore)
                {
                    this.ftpClient.fireOnFtpError("Exception", Toolkits.getExceptionStack(ignore));
                }

            }
        }
        finally
        {
            this.ftpClient.fireEndTransfer();
            ftpClient.setRetryTimes(3);
        }
    }

    /**
     * A remote path that is an existing file is refused. Errors from the isFile check are reported
     * here and stop the upload; errors from putDir itself propagate to put, which reports them.
     */
    private void putDir() throws FtpClientException, IOException
    {
        try
        {
            if (this.ftpClient.isFile(remotePath))
            {
                this.ftpClient.fireOnFtpError("IleggalArgumentException", new StringBuilder(String.valueOf(remotePath)).append(
                        " is a file!").toString());
                return;
            }
        }
        catch (FtpClientException ignore)
        {
            // Failures whose message starts with "RemotePath" are passed to the listener as is; the
            // rest are passed with their stack.
            if (ignore.getMessage().startsWith("RemotePath"))
            {
                this.ftpClient.fireOnFtpError("Exception", ignore.getMessage());
            }
            else
            {
                this.ftpClient.fireOnFtpError("Exception", Toolkits.getExceptionStack(ignore));
            }
            return;
        }
        this.ftpClient.putDir(this.localPath, this.remotePath);
    }

    /** main operation */
    public void run()
    {
        try
        {
            // Added before the direction is chosen and removed in finally, so the listener gets
            // events from the shared connection only while this run is active.
            this.ftpClient.addFtpEventListener(this.listener);
            if (this.isGet)
            {
                get();
            }
            else
            {
                put();
            }
        }
        finally
        {
            this.ftpClient.removeFtpEventListener(this.listener);
        }

    }

    /** source path */
    private String localPath = null;

    private String remotePath = null;

    private Ftp2Client ftpClient = null;

    /**
     * Set only by the constructors: true for the four-argument form and false for the upload form.
     */
    private boolean isGet = false;

    /**
     * listener
     */
    private FtpClientEventListener listener = null;

    private boolean append = false;
}
