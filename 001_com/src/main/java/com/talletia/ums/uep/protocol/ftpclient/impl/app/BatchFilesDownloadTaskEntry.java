package com.talletia.ums.uep.protocol.ftpclient.impl.app;

import java.io.Serializable;

/**
 * One file of a batch download: where it comes from, the temporary file it is downloaded to, the
 * local file it becomes, and its state. Saved with BatchFilesDownloadInfo so a batch can resume.
 * Two entries are the same file when remote, local and temporary file match; the batch is sorted
 * by remote file.
 */
public class BatchFilesDownloadTaskEntry implements Serializable, Comparable<BatchFilesDownloadTaskEntry>
{
    private static final long serialVersionUID = -6318245098471254125L;

    private String localFile;

    private String remoteFile;

    private String tmpFile;

    private long fileSize;

    private boolean complete;

    private boolean exists;

    private boolean stopped;

    public String getLocalFile()
    {
        return localFile;
    }

    public void setLocalFile(String localFile)
    {
        this.localFile = localFile;
    }

    public String getRemoteFile()
    {
        return remoteFile;
    }

    public void setRemoteFile(String remoteFile)
    {
        this.remoteFile = remoteFile;
    }

    public String getTmpFile()
    {
        return tmpFile;
    }

    public void setTmpFile(String tmpFile)
    {
        this.tmpFile = tmpFile;
    }

    public void setFileSize(long fileSize)
    {
        this.fileSize = fileSize;
    }

    public boolean isComplete()
    {
        return complete;
    }

    public void setComplete(boolean complete)
    {
        this.complete = complete;
    }

    public boolean isExists()
    {
        return exists;
    }

    public void setExists(boolean exists)
    {
        this.exists = exists;
    }

    public boolean isStopped()
    {
        return stopped;
    }

    public void setStopped(boolean stopped)
    {
        this.stopped = stopped;
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof BatchFilesDownloadTaskEntry))
        {
            return false;
        }
        BatchFilesDownloadTaskEntry e = (BatchFilesDownloadTaskEntry) o;
        return String.valueOf(remoteFile).equals(String.valueOf(e.remoteFile))
                && String.valueOf(localFile).equals(String.valueOf(e.localFile))
                && String.valueOf(tmpFile).equals(String.valueOf(e.tmpFile));
    }

    public int compareTo(BatchFilesDownloadTaskEntry e)
    {
        return String.valueOf(remoteFile).compareTo(String.valueOf(e.remoteFile));
    }

    public int hashCode()
    {
        return String.valueOf(remoteFile).hashCode();
    }
}
