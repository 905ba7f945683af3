/*
 * Gives a logged-in FTP connection for directory commands, and starts, stops or removes continuous
 * downloads held in DownloadSessionPool. Each constructor opens an Ftp2Client, tags it with a
 * generated ID and logs in; chdir, pwd and dir pass straight to that client. The continuous-get
 * methods look up the session for this context and the local and remote file pair, then block the
 * calling thread, polling isStopped once a second, until the session reports that it has stopped.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl.app;

import cdd.log.LogWrapper;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpAppClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.impl.Ftp2Client;
import com.talletia.ums.uep.protocol.ftpclient.impl.util.Toolkits;

import java.util.Random;

import org.apache.log4j.Logger;

public class FtpAppClientImpl implements FtpAppClient {
    private static final Logger LOG = LogWrapper.getLogger(FtpAppClientImpl.class
            .getName());

    private FtpContext ftpContext = null;

    private Ftp2Client ftpClient = null;


    private static final Random INDEX_RANDOM = new Random();

    private static final long SLEEP_TIME = 1000;

    /**
     * On a connect or login failure the half-open client is quit before the exception is rethrown;
     * quit does nothing when the client was never created.
     */
    public FtpAppClientImpl(FtpContext ftpContext) throws FtpClientException {
        this.ftpContext = ftpContext;
        try {
            this.ftpClient = new Ftp2Client(ftpContext.getServerAddress(), ftpContext
                    .getServerPort(), (int) ftpContext.getTimeout());
            this.ftpClient.setID(getID());
            this.ftpClient.login(ftpContext.getUserName(), ftpContext.getUserPassword());

        } catch (FtpClientException fex) {
            try {
                quit();
            } catch (Exception ignore) {
                ;
            }

            throw fex;
        }
    }

    /**
     * Builds the context from the arguments; the timeout goes only to the Ftp2Client, cast to int.
     */
    public FtpAppClientImpl(String remoteHost, int port, long timeOut,
            String user, String password) throws FtpClientException {
        this.ftpContext = new FtpContext(remoteHost, port, user, password);

        try {
            this.ftpClient = new Ftp2Client(remoteHost, port, (int) timeOut);
            this.ftpClient.setID(getID());
            this.ftpClient.login(user, password);
        } catch (FtpClientException fex) {
            try {
                quit();
            } catch (Exception ignore) {
                ;
            }
            throw fex;
        }
    }

    public boolean startContinuousGet(String remoteFile, String localFile)
            throws FtpClientException {
        DownloadSession session = DownloadSessionPool.getSession(
                ftpContext, localFile, remoteFile);

        session.download();

        // An interrupt during the sleep is logged and the wait goes on, so this returns only once
        // the session stops.
        while (!session.isStopped()) {
            try {
                Thread.sleep(SLEEP_TIME);
                LOG.debug(new StringBuilder("sleep ").append(SLEEP_TIME)
                        .append(" ms!").toString());
            } catch (InterruptedException ige) {
                LOG.debug("sleep failed!", ige);
            }
        }

        return session.isComplete();
    }

    public void stopContinuousGet(String remoteFile, String localFile)
            throws FtpClientException {
        // Without an existing session there is nothing to stop, so it returns at once before
        // getSession is called.
        if (!DownloadSessionPool.contains(ftpContext,
                localFile, remoteFile)) {
            return;
        }

        DownloadSession session = DownloadSessionPool.getSession(ftpContext, localFile,
                remoteFile);
        session.stop();

        while (!session.isStopped()) {
            try {
                Thread.sleep(SLEEP_TIME);
            } catch (InterruptedException ige) {
                LOG.debug("sleep failed!", ige);
            }
        }

        LOG.info("stopped!");
    }

    public void removeContinuousGet(String remoteFile, String localFile)
            throws FtpClientException {
        if (!DownloadSessionPool.contains(ftpContext,
                localFile, remoteFile)) {
            return;
        }

        DownloadSession session = DownloadSessionPool.getSession(ftpContext, localFile,
                remoteFile);

        session.stop();
        while (!session.isStopped()) {
            try {
                Thread.sleep(SLEEP_TIME);
            } catch (InterruptedException ige) {
                LOG.debug("sleep failed!", ige);
            }
        }

        LOG.info("stopped!");

        // The session leaves the pool only after it has stopped.
        DownloadSessionPool.removeSession(session);
    }

    public long getFileSize(String remoteFile) throws FtpClientException {
        String[] detailFiles = dir(remoteFile, true);

        // A listing of zero or several detail lines cannot yield a single size, so either case
        // throws.
        if (detailFiles.length != 1) {
            throw new FtpClientException(new StringBuilder("get size of remote file ")
                    .append(remoteFile).append(" failed").toString());
        }

        return Toolkits.getFileSizeByDirDetail(detailFiles[0]);
    }

    public void chdir(String dir) throws FtpClientException {
        this.ftpClient.chdir(dir);
    }

    public String pwd() throws FtpClientException {
        return this.ftpClient.pwd();
    }

    public String[] dir(String remotePath, boolean full)
            throws FtpClientException {
        return this.ftpClient.dir(remotePath, full);
    }

    /**
     * The field is cleared in finally, so even a failed quit leaves this object without a client,
     * and a second call does nothing.
     */
    public void quit() throws FtpClientException {
        if (this.ftpClient != null) {
            try {
                this.ftpClient.quit();
            } finally {
                this.ftpClient = null;
            }
        }

    }

    /**
     * Example: a time of 123 ms and a random number 45 give "(123-<45>)"; combining the clock with
     * a random number makes clients created in the same millisecond unlikely to share an ID.
     */
    private String getID() {
        return new StringBuilder(String.valueOf(String.valueOf(new StringBuilder("(")
                .append(System.currentTimeMillis()).toString()))).append("-<").append(
                Math.abs(INDEX_RANDOM.nextInt())).append(">)").toString();
    }

}
