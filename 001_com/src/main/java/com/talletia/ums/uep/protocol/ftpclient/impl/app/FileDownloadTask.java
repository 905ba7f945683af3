/*
 * Runs one FTP download of a byte range of a remote file into a local file, and reports progress,
 * errors and the end of the run to registered DownloadTaskListener objects. run creates an
 * FtpClntImpl for the context and registers the task as its event listener, so onTransferSize
 * receives the running byte count while get copies the current range. stop may be called from
 * another thread; it shares the task's monitor with the client creation in run, so it either
 * prevents the start or aborts the live client. After a run ends, resetTask moves the range past
 * the bytes already transferred so the task can be run again.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl.app;

import cdd.log.LogWrapper;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientEventListenerAdaptor;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.impl.FtpClntImpl;

import java.util.Vector;

import org.apache.log4j.Logger;

public class FileDownloadTask extends FtpClientEventListenerAdaptor implements Runnable {

    private static final Logger LOG = LogWrapper.getLogger(FileDownloadTask.class.getName());

    private FtpContext ftp;

    private String localFile;

    private String remoteFile;

    private long startPos;

    /**
     * Start and length as given to the constructor; getStart, getLength and resetTask read these,
     * while startPos and len hold the range used by the next run.
     */
    private long initStartPos;

    private long len;

    private long initLen;


    private String taskId = null;

    /**
     * Last byte count reported through onTransferSize; resetTask adds it to the initial start to
     * work out where the next run begins.
     */
    private long transferSize = 0;

    public String getLocalFile() {
        return localFile;
    }

    public String getRemoteFile() {
        return remoteFile;
    }

    public long getStart() {
        return initStartPos;
    }

    public long getLength() {
        return initLen;
    }

    public long getTransferSize() {
        return transferSize;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }

    public boolean isComplete() {
        return isComplete;
    }


    public FileDownloadTask(FtpContext ftp, String localFile, String remoteFile,
            long startPos, long len) {
        this.ftp = ftp;
        this.localFile = localFile;
        this.remoteFile = remoteFile;
        this.initStartPos = startPos;
        this.startPos = startPos;
        this.initLen = len;
        this.len = len;
    }

    private Vector listeners = new Vector();

    /**
     * A listener already present by equals is not added again, so each listener is notified once
     * per event.
     */
    public void addTaskListener(DownloadTaskListener l) {
        if (!this.listeners.contains(l))
            this.listeners.add(l);
    }

    public void removeTaskListener(DownloadTaskListener l) {
        this.listeners.remove(l);
    }

    void fireOnDownload(long tranSize) {
        int lSize = this.listeners.size();

        for (int i = 0; i < lSize; i++) {
            DownloadTaskListener l = (DownloadTaskListener) this.listeners.get(i);
            l.onDownload(this.taskId, tranSize);
        }
    }

    private boolean isComplete = false;

    private boolean isStopped = false;

    private static final long WRITE_LEN = 100 * 1024;

    /**
     * Marks the task stopped before notifying, then gives every listener the final byte count
     * followed by endDownload.
     */
    void fireDownloadEnd() {
        this.isStopped = true;
        int lSize = this.listeners.size();

        for (int i = 0; i < lSize; i++) {
            DownloadTaskListener l = (DownloadTaskListener) this.listeners.get(i);

            l.onDownload(this.taskId, this.transferSize);
            l.endDownload(taskId);
        }
    }

    void fireDownloadError(Exception e) {
        int lSize = this.listeners.size();

        for (int i = 0; i < lSize; i++) {
            DownloadTaskListener l = (DownloadTaskListener) this.listeners.get(i);

            l.onDownloadError(this.taskId, e);
        }
    }

    /**
     * Example: initial start 1000, initial length 1000 and 400 bytes transferred give start 1400
     * and length 600; a length of zero or less is left as it is.
     */
    public void resetTask() {
        // A complete task is not run again, so it stays stopped.
        this.isStopped = this.isComplete;
        this.isStopping = false;
        this.startPos = this.initStartPos + this.transferSize;
        if (this.initLen > 0) {
            this.len = this.initLen - this.transferSize;
        }
    }

    public boolean isStopped() {
        return this.isStopped;
    }

    /**
     * Holds the same monitor as the client creation in run: a stop before that makes run return at
     * once, and a stop after it aborts the transfer in progress.
     */
    public void stop() {
        synchronized (this) {
            this.isStopping = true;

            if (ftpClient != null) {
                this.ftpClient.abort();
            }
        }

    }

    private boolean isStopping = false;

    private FtpClntImpl ftpClient = null;

    public void run() {
        Thread.currentThread().setName(new StringBuilder("USF_PROTOCOL_FTPCLIENT ").append(
                getClass().getName()).toString());
        LOG.info(new StringBuilder("Task ").append(this.taskId).append(" starting...")
                .toString());
        LOG.debug(new StringBuilder(String.valueOf(this.taskId)).append("-startPos:").append(
                this.startPos).toString());
        LOG.debug(new StringBuilder(String.valueOf(this.taskId)).append("-len:").append(
                this.len).toString());

        this.ftpClient = null;
        try {
            synchronized (this) {
                // Returning here still runs the finally block, so listeners get the end notice and
                // are cleared even though nothing was downloaded.
                if (this.isStopping) {
                    return;
                }

                this.ftpClient = new FtpClntImpl(this.ftp);
                this.ftpClient.addFtpEventListener(this);
            }

            LOG.info(new StringBuilder("Task ").append(this.taskId).append(
                    "-------------------->>> initial start=").append(this.initStartPos)
                    .append("     initial len=").append(this.initLen).append(
                            "     current download start: ").append(this.startPos).append(
                            "    len: ").append(this.len).append("   transferred size: ")
                    .append(this.transferSize).toString());

            this.ftpClient.get(this.startPos, this.len, this.localFile, this.remoteFile);
            // Reached only when get returns without throwing; any exception leaves the task marked
            // incomplete.
            this.isComplete = true;
        } catch (Exception ignore) {
            LOG.info("", ignore);
            this.isComplete = false;
            fireDownloadError(ignore);
        } finally {
            fireDownloadEnd();

            // Failures of quit are ignored so that the client is still cleared and the listeners
            // are still dropped.
            if (this.ftpClient != null) {
                try {
                    this.ftpClient.quit();
                } catch (Exception ignored) {
                    ;
                } finally {
                    this.ftpClient = null;
                }
            }

            // Listeners are dropped after each run, so a caller running the task again must
            // register them again.
            if (this.listeners != null) {
                this.listeners.clear();
            }
        }
    }

    public void onTransferSize(final String file, final long size) {
        this.transferSize = size;
        // Progress is sent only when the count is an exact multiple of WRITE_LEN (102400 bytes):
        // 204800 fires, 204801 does not; fireDownloadEnd still reports the final count.
        if (this.transferSize % WRITE_LEN == 0) {
            fireOnDownload(this.transferSize);
        }
    }
}
