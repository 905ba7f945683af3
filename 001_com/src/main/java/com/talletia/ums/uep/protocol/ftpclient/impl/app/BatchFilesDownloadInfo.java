/*
 * Holds the state of one batch download from a remote FTP file pattern into a local directory,
 * serialized to a config file so the batch can be resumed. The constructor checks the paths and
 * creates the local directory. It derives a temp directory and config file name under
 * FtpAppProperties.getConfigDir() and lists the matching remote plain files into sorted task
 * entries. getInfo reloads a saved batch and re-syncs its tasks with a fresh listing, dropping
 * tasks whose remote file has gone. Callers take entries from nextUncompleteTask and mark them
 * complete or stopped, then call processTmpFiles to move finished files into place and release to
 * delete the temp directory, sessions and config file.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl.app;

import cdd.log.LogWrapper;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.impl.FtpClntImpl;
import com.talletia.ums.uep.protocol.ftpclient.impl.util.Toolkits;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.log4j.Logger;

/**
 * 批量下载的配置类
 * 
 */
public class BatchFilesDownloadInfo implements Serializable
{

    private static final Logger LOG = LogWrapper.getLogger(BatchFilesDownloadInfo.class.getName());

    // 批量下载的配置文件的扩展名
    static final String EXT_CONFIG = ".batcfg";

    // 批量下载的临时目录的扩展名
    static final String EXT_TMP = ".tmpdir";

    // 当前激活的文件下载对象
    private transient int taskPosition = 0;

    /**
     * Transient, so it is not saved, and it only caches the last result of isStopped(). On
     * deserialization the initializer does not run, so it comes back false.
     */
    private transient boolean isStopped = true;

    // 配置文件以及路径
    private String configFile = null;

    // 远程目录是否是正规目录
    private boolean isRegular = false;

    // 批量下载是否完成
    private boolean isComplete = false;

    // 所有要下载的文件
    private ArrayList tasks = null;

    // FTP连接详细信息
    private FtpContext ftpContext = null;

    // 本地路径
    private String localPath = null;

    // 远程路径
    private String remotePath = null;

    // 临时文件存放路径
    private String tmpdir = null;

    /**
     * Leaves every field null or false. The task methods need setTasks to supply a list before
     * they are called.
     */
    public BatchFilesDownloadInfo()
    {

    }

    /**
     * 构造本地路径信息和远程正规目录文件信息
     * 
     * @param ftpContext
     * @param path
     * @param remotePath
     * @throws FtpClientException
     */
    public BatchFilesDownloadInfo(FtpContext ftpContext, String path, String remotePath) throws FtpClientException
    {
        // The remote path must be absolute and must not contain "/./" or "/../" segments;
        // "/IMPORT/../x" is rejected.
        if (!remotePath.startsWith("/") || remotePath.indexOf("/./") != -1 || remotePath.indexOf("/../") != -1)
        {
            throw new FtpClientException(remotePath + " is not a absolute path!");
        }

        File local = new File(path);

        if (!local.exists())
        {

            // The result of mkdirs is not checked; if it fails, the isDirectory check below
            // throws.
            local.mkdirs();
            LOG.debug(path + " doesn't exist, just make dir!");

        }

        if (!local.isDirectory())
        {
            throw new FtpClientException(path + " is not a directory!");
        }

        this.ftpContext = ftpContext;

        try
        {
            // Canonical path with a trailing separator, so remote file names can be appended
            // directly to form local paths.
            this.localPath = local.getCanonicalPath() + File.separator;
        }
        catch (IOException ex)
        {
            throw new FtpClientException(localPath, ex);
        }

        // The local directory name plus the current millis, for example "data" with 123456 gives
        // "data123456.tmpdir/" and "data123456.batcfg", which tie the temp directory and config
        // file to this batch.
        String configName = local.getName() + System.currentTimeMillis();

        this.tmpdir = FtpAppProperties.getConfigDir() + configName + BatchFilesDownloadInfo.EXT_TMP + File.separator;
        this.configFile = FtpAppProperties.getConfigDir() + configName + BatchFilesDownloadInfo.EXT_CONFIG;
        this.remotePath = remotePath;

        tasks = new ArrayList();

        FtpClntImpl ftp = null;
        try
        {

            // Tasks are built only when Toolkits.isRegularPath accepts the path; otherwise the
            // task list stays empty and isRegular stays false.
            if (Toolkits.isRegularPath(remotePath))
            {
                isRegular = true;

                // "/IMPORT/a*.txt"
                int idx = remotePath.lastIndexOf("/");
                // "/IMPORT/"
                String remoteDir = remotePath.substring(0, idx + 1);

                // This connection is used only for the listing and is closed in the finally block
                // below.
                ftp = new FtpClntImpl(ftpContext);
                // "/IMPORT/a*.txt"
                String[] dirs = ftp.dir(remotePath, true);

                for (int i = 0; i < dirs.length; i++)
                {

                    // In a Unix-style long listing, lines starting with "-" are plain files, so
                    // directories and links are skipped.
                    if (dirs[i].startsWith("-"))
                    {
                        String remoteName = Toolkits.getFileNameByDirDetail(dirs[i]);
                        // Rejecting names with a directory part, "." or ".." keeps each local and
                        // temporary file directly inside localPath and tmpdir.
                        if (!isPlainFileName(remoteName))
                        {
                            LOG.warn("skip invalid file name in listing: " + remoteName);
                            continue;
                        }
                        String remoteFile = remoteDir + remoteName;
                        String localFile = localPath + remoteName;
                        String tmpFile = tmpdir + remoteName;

                        BatchFilesDownloadTaskEntry entry = new BatchFilesDownloadTaskEntry();
                        entry.setLocalFile(localFile);
                        entry.setRemoteFile(remoteFile);
                        entry.setTmpFile(tmpFile);
                        entry.setFileSize(Toolkits.getFileSizeByDirDetail(dirs[i]));
                        entry.setComplete(false);
                        entry.setExists(true);

                        tasks.add(entry);
                    }
                }

                // Sorting uses the entries' natural order, and that is the order in which
                // nextUncompleteTask hands them out.
                Collections.sort(tasks);
            }
        }
        finally
        {
            // Errors from quit are swallowed so they do not replace an exception already thrown by
            // the listing.
            try
            {
                if (ftp != null)
                {
                    ftp.quit();
                    ftp = null;
                }
            }
            catch (Exception ignore)
            {
            }
            finally
            {
                if (ftp != null)
                {
                    ftp = null;
                }
            }
        }
    }

    /**
     * 判断文件名是否为单一的文件名（不含目录部分）
     * 
     * @param name
     * @return
     */
    private static boolean isPlainFileName(String name)
    {
        // "a.txt" passes. "sub/a.txt" fails because getName returns "a.txt", and "", "." and ".."
        // fail explicitly.
        return name != null && name.length() > 0 && !".".equals(name) && !"..".equals(name)
            && new File(name).getName().equals(name);
    }

    /**
     * 设置所有任务的存在标志，表示远程端的存在性
     * 
     * @param ts
     * @param b
     */
    private static void setTasksExists(ArrayList ts, boolean b)
    {
        int entrySize = ts.size();
        for (int i = 0; i < entrySize; i++)
        {
            BatchFilesDownloadTaskEntry entry = (BatchFilesDownloadTaskEntry) ts.get(i);
            entry.setExists(b);
        }
    }

    /**
     * 移除所有已失效的任务对象，同时远程端不再有此文件时
     * 
     * @param ts
     * @param context
     */
    private static void removeTasks(ArrayList ts, FtpContext context)
    {
        // Absent entries are removed while iterating; decrementing both i and entrySize keeps the
        // element that moved into slot i from being skipped. If removing a session fails, the task
        // stays in the list.
        int entrySize = ts.size();
        for (int i = 0; i < entrySize; i++)
        {
            BatchFilesDownloadTaskEntry entry = (BatchFilesDownloadTaskEntry) ts.get(i);
            if (!entry.isExists())
            {
                try
                {
                    DownloadSessionPool.removeSession(context, entry.getTmpFile(), entry.getRemoteFile());
                    ts.remove(i);
                    entrySize--;
                    i--;
                }
                catch (Exception ignore)
                {
                    LOG.info("remove session failed:" + entry.getRemoteFile(), ignore);
                }
            }
        }

        // Re-sorting places entries appended by refreshTasks into their natural order.
        Collections.sort(ts);
    }

    /**
     * 获取指定远程文件名的下载任务对象
     * 
     * @param ts
     * @param remoteFile
     * @return
     */
    private static BatchFilesDownloadTaskEntry getTaskEntry(ArrayList ts, String remoteFile)
    {
        // Linear search by exact remote path; returns the first match, or null if there is none.
        int entrySize = ts.size();
        for (int i = 0; i < entrySize; i++)
        {
            BatchFilesDownloadTaskEntry entry = (BatchFilesDownloadTaskEntry) ts.get(i);
            if (entry.getRemoteFile().equals(remoteFile))
            {
                return entry;
            }
        }

        return null;
    }

    /**
     * 重新刷新任务列表,同时移除不存在的文件对应的任务对象
     * 
     * @throws FtpClientException
     */
    private void refreshTasks() throws FtpClientException
    {
        FtpClntImpl ftp = null;
        try
        {

            // Batches that are not a pattern are never refreshed, and their task list is left as
            // saved.
            if (isRegular)
            {
                int idx = remotePath.lastIndexOf("/");
                String remoteDir = remotePath.substring(0, idx + 1);

                ftp = new FtpClntImpl(ftpContext);
                // Mark and sweep: every task is marked absent, each listed file marks its task
                // present or adds a new one, and removeTasks then drops the tasks still marked
                // absent.
                String[] dirs = ftp.dir(remotePath, true);

                // 首先将所有任务的存在性设置为false
                setTasksExists(tasks, false);

                // 一个一个地设置存在性
                for (int i = 0; i < dirs.length; i++)
                {

                    if (Toolkits.isFile(dirs[i]))
                    {

                        String remoteName = Toolkits.getFileNameByDirDetail(dirs[i]);
                        if (!isPlainFileName(remoteName))
                        {
                            LOG.warn("skip invalid file name in listing: " + remoteName);
                            continue;
                        }
                        String remoteFile = remoteDir + remoteName;
                        String localFile = localPath + remoteName;
                        String tmpFile = tmpdir + remoteName;

                        BatchFilesDownloadTaskEntry entry = getTaskEntry(tasks, remoteFile);

                        // Files that appeared since the last save get new incomplete tasks; tasks
                        // that already exist keep their completion state.
                        if (entry == null)
                        {
                            entry = new BatchFilesDownloadTaskEntry();
                            entry.setLocalFile(localFile);
                            entry.setRemoteFile(remoteFile);
                            entry.setTmpFile(tmpFile);
                            entry.setComplete(false);
                            entry.setExists(true);

                            tasks.add(entry);
                        }
                        else
                        {
                            entry.setExists(true);
                        }

                    }
                }

                // 移除这些不存在的任务对象
                removeTasks(tasks, ftpContext);
            }
        }
        finally
        {
            try
            {
                if (ftp != null)
                {
                    ftp.quit();
                    ftp = null;
                }
            }
            catch (Exception ignore)
            {
            }
            finally
            {
                if (ftp != null)
                {
                    ftp = null;
                }
            }
        }
    }

    /**
     * 判断是否所有任务都完成了
     * 
     * @return
     */
    public boolean isAllTasksComplete()
    {
        // An empty task list counts as complete.
        int entrySize = tasks.size();
        for (int i = 0; i < entrySize; i++)
        {
            BatchFilesDownloadTaskEntry entry = (BatchFilesDownloadTaskEntry) tasks.get(i);

            if (!entry.isComplete())
            {
                return false;
            }
        }

        return true;
    }

    /**
     * 是否所有文件都已经停止
     * 
     * @return
     */
    public boolean isAllTasksStopped()
    {
        int entrySize = tasks.size();
        for (int i = 0; i < entrySize; i++)
        {
            BatchFilesDownloadTaskEntry entry = (BatchFilesDownloadTaskEntry) tasks.get(i);
            // A task counts as stopped if it is complete or flagged stopped, so only an unfinished
            // running task returns false.
            if (!entry.isComplete() && !entry.isStopped())
            {
                return false;
            }
        }

        return true;
    }

    /**
     * 设置上下文
     * 
     * @param ftpContext
     */
    public void setFtpContext(FtpContext ftpContext)
    {
        this.ftpContext = ftpContext;
    }

    /**
     * 从配置文件中读入类对象
     * 
     * @param cfgFile
     * @return
     * @throws FtpClientException
     */
    public static BatchFilesDownloadInfo getInfo(File cfgFile) throws FtpClientException
    {
        ObjectInputStream inObj = null;
        try
        {
            // Reading needs the remote server, because refreshTasks lists the directory again. The
            // transient taskPosition comes back as 0, so nextUncompleteTask scans from the first
            // task.
            inObj = new ObjectInputStream(new FileInputStream(cfgFile));
            BatchFilesDownloadInfo info = (BatchFilesDownloadInfo) inObj.readObject();
            info.refreshTasks();
            // Replaces the saved config path with the canonical path of the file actually read, so
            // a later save writes back to it.
            info.setConfigFile(cfgFile.getCanonicalPath());
            return info;
        }
        catch (IOException e)
        {
            throw new FtpClientException("load " + cfgFile.getAbsolutePath() + " failed!", e);
        }
        catch (ClassNotFoundException e)
        {
            throw new FtpClientException("load " + cfgFile.getAbsolutePath() + " failed!", e);
        }
        finally
        {
            try
            {
                if (inObj != null)
                {
                    inObj.close();
                    inObj = null;
                }
            }
            catch (Exception ignore)
            {
            }
            finally
            {
                if (inObj != null)
                {
                    inObj = null;
                }
            }
        }
    }

    /**
     * 将类对象写入配置文件
     * 
     * @throws IOException
     */
    public synchronized void save() throws IOException
    {
        ObjectOutputStream outObj = null;

        try
        {
            // Rewrites the whole config file. Because this is synchronized on this object, it
            // cannot interleave with nextUncompleteTask.
            outObj = new ObjectOutputStream(new FileOutputStream(configFile));
            outObj.writeObject(this);
            outObj.reset();
        }
        finally
        {
            try
            {
                if (outObj != null)
                {
                    outObj.close();
                    outObj = null;
                }
            }
            catch (Exception ignore)
            {
            }
            finally
            {
                if (outObj != null)
                {
                    outObj = null;
                }
            }
        }
    }

    /**
     * 远程路径是否指向正规目录
     * 
     * @return
     */
    public boolean isRegular()
    {
        return isRegular;
    }

    /**
     * 设置远程路径是否指向正规目录
     * 
     * @param regular
     */
    public void setRegular(boolean regular)
    {
        isRegular = regular;
    }

    /**
     * 获取本地路径
     * 
     * @return
     */
    public String getLocalPath()
    {
        return localPath;
    }

    /**
     * 设置本地路径
     * 
     * @param localPath
     */
    public void setLocalPath(String localPath)
    {
        this.localPath = localPath;
    }

    /**
     * 获取远程路径
     * 
     * @return
     */
    public String getRemotePath()
    {
        return remotePath;
    }

    /**
     * 设置远程路径
     * 
     * @param remotePath
     */
    public void setRemotePath(String remotePath)
    {
        this.remotePath = remotePath;
    }

    /**
     * 获取临时路径名
     * 
     * @return
     */
    public String getTmpdir()
    {
        return tmpdir;
    }

    /**
     * 设置临时路径名
     * 
     * @param tmpdir
     */
    public void setTmpdir(String tmpdir)
    {
        this.tmpdir = tmpdir;
    }

    /**
     * 设置下载任务列表
     * 
     * @param tasks
     */
    public void setTasks(ArrayList tasks)
    {
        this.tasks = tasks;
    }

    /**
     * 获取FTP连接上下文
     * 
     * @return
     */
    public FtpContext getFtpContext()
    {
        return ftpContext;
    }

    /**
     * 获取配置文件绝对路径
     * 
     * @return
     */
    public String getConfigFile()
    {
        return configFile;
    }

    /**
     * 设置配置文件绝对路径
     * 
     * @param configFile
     */
    public void setConfigFile(String configFile)
    {
        this.configFile = configFile;
    }

    /**
     * 设置指定远程文件的完成状态
     * 
     * @param remoteFile
     * @param b
     */
    public void setTaskComplete(String remoteFile, boolean b)
    {
        // Only the first entry with a matching remote path is updated; an unknown path changes
        // nothing.
        int entrySize = tasks.size();
        for (int i = 0; i < entrySize; i++)
        {
            BatchFilesDownloadTaskEntry entry = (BatchFilesDownloadTaskEntry) tasks.get(i);
            if (entry.getRemoteFile().equals(remoteFile))
            {
                entry.setComplete(b);

                break;
            }
        }
    }

    /**
     * 设置指定远程文件的停止状态
     * 
     * @param remoteFile
     * @param b
     */
    public void setTaskStopped(String remoteFile, boolean b)
    {
        int entrySize = tasks.size();
        for (int i = 0; i < entrySize; i++)
        {
            BatchFilesDownloadTaskEntry entry = (BatchFilesDownloadTaskEntry) tasks.get(i);
            if (entry.getRemoteFile().equals(remoteFile))
            {
                entry.setStopped(b);

                break;
            }
        }
    }

    /**
     * 全部任务是否停止
     * 
     * @return
     */
    public boolean isStopped()
    {
        // Recomputed from the tasks on every call, so the field never holds a stale answer for
        // this method.
        isStopped = isAllTasksStopped();
        return isStopped;
    }

    /**
     * 返回下一个未完成的任务
     * 
     * @return
     */
    public synchronized BatchFilesDownloadTaskEntry nextUncompleteTask()
    {
        BatchFilesDownloadTaskEntry entry = null;

        int i = 0;
        int taskSize = tasks.size();
        // Scanning starts at taskPosition, not 0, so each call returns a different entry. For
        // tasks [done, open, open] from position 0, calls return index 1, then 2, then null.
        // Entries passed over are not revisited until taskPosition is reset by reloading.
        for (i = taskPosition; i < taskSize; i++)
        {
            entry = (BatchFilesDownloadTaskEntry) tasks.get(i);
            if (!entry.isComplete())
            {
                break;
            }

            // Cleared so that a scan that finds nothing returns null instead of the last completed
            // entry.
            entry = null;
        }

        // Moves past the returned entry, or past the end when nothing was found.
        taskPosition = i + 1;

        return entry;
    }

    /**
     * 设置批量下载的完成状态
     * 
     * @param complete
     */
    public void setComplete(boolean complete)
    {
        isComplete = complete;
    }

    /**
     * 所有下载任务都完成后
     * 
     * @return
     */
    public boolean isComplete()
    {
        return isComplete;
    }

    /**
     * 批量下载成功完成的情况下将数据从临时目录移到指定目录
     * 
     */
    public void processTmpFiles()
    {
        int entrySize = tasks.size();
        boolean isSucc = true;

        for (int i = 0; i < entrySize; i++)
        {
            BatchFilesDownloadTaskEntry entry = (BatchFilesDownloadTaskEntry) tasks.get(i);

            File tmpFile = new File(entry.getTmpFile());
            File local = new File(entry.getLocalFile());

            // The existing local file is deleted first because File.renameTo onto an existing
            // target fails on some platforms.
            local.delete();

            if (!tmpFile.renameTo(local))
            {
                LOG.info("rename " + entry.getTmpFile() + " to " + entry.getLocalFile() + " failed!");
                isSucc = false;
            }
            else
            {
                tmpFile.delete();
            }
        }

        // isComplete is set only if every rename succeeded; any failure leaves it unchanged.
        if (isSucc)
        {
            isComplete = true;
        }
    }

    /**
     * 删除临时目录（数据已移走），删除配置文件，移除下载任务对象
     * 
     */
    public void release()
    {
        // A failed delete of the temp directory is only logged, and cleanup continues.
        if (!Toolkits.deleteFileOrDir(new File(tmpdir)))
        {
            LOG.info("delete " + tmpdir + " failed!");
        }

        int taskSize = tasks.size();
        for (int i = 0; i < taskSize; i++)
        {
            BatchFilesDownloadTaskEntry entry = (BatchFilesDownloadTaskEntry) tasks.get(i);

            try
            {
                // Each task's download session is removed by context, temp file and remote file,
                // and failures are only logged.
                DownloadSessionPool.removeSession(ftpContext, entry.getTmpFile(), entry.getRemoteFile());
            }
            catch (FtpClientException e)
            {
                LOG.info("remove session", e);
            }
        }

        tasks.clear();

        // The config file is deleted last and its result is not checked.
        new File(configFile).delete();
    }

    /**
     * 比较类对象是否相同
     */
    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof BatchFilesDownloadInfo))
        {
            return false;
        }

        BatchFilesDownloadInfo info = (BatchFilesDownloadInfo) o;

        // 比较FTP Server 连接信息
        if (!this.ftpContext.equals(info.getFtpContext()))
        {
            return false;
        }

        // 比较本地路径信息
        if (!this.localPath.equals(info.getLocalPath()))
        {
            return false;
        }

        if (isRegular || info.isRegular)
        {
            // 比较本地下载路径信息
            if (!this.localPath.equals(info.getLocalPath()))
            {
                return false;
            }
            // 比较远程目标信息
            ArrayList otherTasks = info.getTasks();
            // Equal sizes plus every entry being contained in the other list, using the entries'
            // own equals, stand for set equality here.
            if (this.tasks.size() != otherTasks.size())
            {
                return false;
            }

            int entrySize = tasks.size();
            for (int i = 0; i < entrySize; i++)
            {
                BatchFilesDownloadTaskEntry entry = (BatchFilesDownloadTaskEntry) tasks.get(i);
                if (!otherTasks.contains(entry))
                {
                    return false;
                }
            }

            return true;
        }
        else
        {
            // 比较远程路径信息
            if (!this.remotePath.equals(info.getRemotePath()))
            {
                return false;
            }

            return true;
        }
    }

    /**
     * 返回任务列表
     * 
     * @return
     */
    public ArrayList getTasks()
    {
        return tasks;
    }

}
