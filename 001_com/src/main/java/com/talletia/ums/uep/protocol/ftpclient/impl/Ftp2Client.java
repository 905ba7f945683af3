/*
 * Runs an FTP session: commands go through one Ftp2ControlLink, each reply is checked against
 * allowed codes and kept in lastValidReply, and each transfer or listing uses a fresh Ftp2DataLink
 * in the order link, optional REST, RETR/STOR/APPE/LIST, 1xx reply, data, then the 226/250 reply.
 * Pattern paths and directory trees are expanded into per-file transfers, each retried up to
 * retryTimes. The fields out, in and ftpDataLink and the byte and progress counters are
 * per-instance state shared by these calls, so transfers on one instance run one after another.
 * Listeners get byte counts and progress steps, and a static registry and local address set span
 * the JVM.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl;

import cdd.log.LogWrapper;

import com.talletia.ums.uep.protocol.ftpclient.api.AbortTransferException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientEventListener;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpCommunicationException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpFileObject;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpFileOperationException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpParameterException;
import com.talletia.ums.uep.protocol.ftpclient.api.UncompleteTransferException;
import com.talletia.ums.uep.protocol.ftpclient.impl.util.MpLoader;
import com.talletia.ums.uep.protocol.ftpclient.impl.util.Toolkits;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.jboss.system.ui.SystemAccess;

/**
 * 客户端FTP类 <br>
 */
public class Ftp2Client
{
    /**
     * 事件监听器集合
     */
    private Vector listeners = new Vector();

    /**
     * 用于日志输出
     */
    private static final Logger LOG = LogWrapper.getLogger(Ftp2Client.class.getName());

    /**
     * 控制连接
     */
    private Ftp2ControlLink ftpControlLink = null;

    /**
     * 最近的一个有效的响应对象
     */
    private Ftp2Reply lastValidReply = null;

    /**
     * FTP数据连接的超时。 该超时是在获得了数据连接对象之后。
     */
    private int dataTimeout = 20 * 60 * 1000;

    /**
     * FTP控制连接的超时。
     */
    private int controlTimeout = 0;

    /**
     * 文件传输类别：true：二进制，false：ASCII
     */
    private char transferType = 'I';

    /**
     * 数据连接的连接模式：true：主动方式,
     * false：被动方式
     */
    private boolean dataTransferMode = true;

    /**
     * 总的传递的文件大小
     */
    private long totalSize = 0x7fffffffffffffffL;

    /**
     * 已经传递的文件大小
     */
    private long transferSize = 0L;

    /**
     * 进度长度
     */
    private static final int PROGRESS_SIZE = 10;

    /**
     * 旧的百分比
     */
    private long oldProgress = 0L;

    /**
     * 当前百分比
     */
    private long newProgress = 0L;

    /**
     * 输出流
     */
    private OutputStream out = null;

    /**
     * 输入流
     */
    private InputStream in = null;

    /**
     * 100常量
     */
    private static final int I_100 = 100;

    /**
     * 写缓冲大小
     */
    private static final int WRITE_BUFFER_SIZE = 1024;

    /**
     * 100%的百分比
     */
    private static final int PERCENT_100 = I_100;

    /**
     * 是否中止传递
     */
    private boolean isAbort = false;

    /**
     * 累积在此JVM中所有的Ftp连接，方便调试。
     */
    private static Vector ftpConnections = new Vector();

    /**
     * 是否打开debug功能
     */
    private boolean enableDebug = false;

    /**
     * 此为本地所有网卡地址的集合，用于判断同主机内文件共享的情况
     */
    private static Set<InetAddress> localAddrs = Collections.synchronizedSet(new HashSet<InetAddress>());
    /**
     * Host string given to the constructor. sameLocalAndRemote resolves it to decide whether the
     * server runs on this machine.
     */
    private String serverIP = null;
    /**
     * Created in init so that its stack trace records where this client was constructed. login
     * prints these traces for every registered client when the connection count exceeds the
     * configured threshold.
     */
    private Exception stacktrace = null;
    /**
     * Optional tag set through setID, appended to most log messages of this client and passed on
     * to the control link, so log lines of different connections can be told apart. Until setID is
     * called it is null, and StringBuilder appends the text null.
     */
    private String id = null;

    /**
     * Number of attempts, not extra retries, that getFile, putDirRecursive and non-append put and
     * mPut make per file. With 3, a file is tried at most three times with one-second pauses
     * between tries. init and setRetryTimes keep it above zero.
     */
    private int retryTimes = DEFAULT_RETRY_TIMES;
    /**
     * Fallback used whenever the registry value is missing, unparsable or not positive.
     */
    static final int DEFAULT_RETRY_TIMES = 3;

    /**
     * Marker stored in ftpServerType once a listing row holding the words size, date, time and
     * name in order is seen. From then on every LIST line is rewritten into Unix ls form before it
     * is parsed.
     */
    private static final String VX_WORKS_FTP = "VxWorksFtp";
    /**
     * Holds the same text as the literal that formateToUnix stores in ftpServerType for listings
     * whose first line is not Windows style.
     */
    private static final String UNIX_FTP = "Unix";
    /**
     * Holds the same text as the literal that formateToUnix stores when FtpWinParser reports a
     * Windows-style first line. Lines of such listings are then converted to Unix form.
     */
    private static final String WIN_FTP = "Windows";

    /**
     * FTP服务器客户端初始化（默认端口21）
     *
     * @param remoteHost FTP服务器
     *
     * @croseref #Ftp2Client(String) Ftp2Client()
     */
    public Ftp2Client(String remoteHost) throws FtpClientException
    {
        // init runs first so the debug flag, data timeout, retry count and creation stack exist
        // before the control link is built. This form uses port 21 and a control timeout of 0.
        // controlTimeout stays 0 as well, so the tenfold timeout in accessZipFile is also 0 for
        // clients made this way.
        this.init();
        this.serverIP = remoteHost;
        ftpControlLink = new Ftp2ControlLink(this, remoteHost, 21, 0);
    }

    /**
     * FTP服务器客户端初始化
     *
     * @param remoteHost FTP服务器
     * @param port FTP服务器端口
     * @param timeOut 控制连接超时
     *
     * @croseref #Ftp2Client(String,int,int) Ftp2Client()
     */
    public Ftp2Client(String remoteHost, int port, int timeOut) throws FtpClientException
    {
        this.init();
        this.serverIP = remoteHost;
        // Kept so that accessZipFile can raise the control timeout to ten times this value. The
        // same value goes to the control link now.
        this.controlTimeout = timeOut;
        ftpControlLink = new Ftp2ControlLink(this, remoteHost, port, timeOut);
    }

    /**
     * FTP服务器客户端初始化
     *
     * @param remoteHost FTP服务器
     * @param port FTP服务器端口
     * @param timeOut 控制连接超时
     * @param useProxy 是否使用Proxy
     *
     * @croseref #Ftp2Client(String,int,int,boolean) Ftp2Client()
     */
    public Ftp2Client(String remoteHost, int port, int timeOut, boolean useProxy)
        throws FtpClientException
    {
        this.init();
        this.serverIP = remoteHost;
        this.controlTimeout = timeOut;
        // useProxy is handed unchanged to Ftp2ControlLink, which decides how the connection is
        // routed. Everything else matches the three-argument form.
        ftpControlLink = new Ftp2ControlLink(this, remoteHost, port, timeOut, useProxy);
    }

    /**
     * 使用SOCKS代理初始化
     *
     * @param remoteHost FTP服务器
     * @param port FTP服务器端口
     * @param timeOut 控制连接超时
     * @param proxyHost 代理服务器
     * @param proxyPort 代理服务器端口
     *
     * @croseref #Ftp2Client(String,int,int,String,int) Ftp2Client()
     */
    public Ftp2Client(String remoteHost, int port, int timeOut, String proxyHost, int proxyPort)
        throws FtpClientException
    {
        this.init();
        this.serverIP = remoteHost;
        this.controlTimeout = timeOut;
        // The proxy host and port go to Ftp2ControlLink as given. After construction the client
        // behaves the same as one made without a proxy.
        ftpControlLink =
            new Ftp2ControlLink(this, remoteHost, port, timeOut, proxyHost, proxyPort);
    }

    /**
     * 不使用Proxy初始化
     *
     * @param remoteHost FTP服务器
     * @param port FTP服务器端口
     *
     * @croseref #Ftp2Client(String,int) Ftp2Client()
     */
    public Ftp2Client(String remoteHost, int port) throws FtpClientException
    {
        this.init();
        this.serverIP = remoteHost;
        // Same as the one-argument form but with an explicit port, again with control timeout 0.
        ftpControlLink = new Ftp2ControlLink(this, remoteHost, port, 0);
    }

    /**
     * 初始化一些参数
     */
    private void init()
    {
        // Each registry lookup has its own try block, so a failure in one keeps the defaults of
        // the others. The debug flag changes only when the item holds non-blank text.
        // Boolean.valueOf turns anything other than "true" (in any case) into false.
        try
        {
            String tmpStr =
                SystemAccess.getRegistryService().getItem("usf.components.ftp.debug.istrue");

            if (tmpStr != null && tmpStr.trim().length() != 0)
            {
                this.enableDebug = Boolean.valueOf(tmpStr).booleanValue();
            }
        }
        catch (Exception ignore)
        {
        }

        try
        {
            String timeoutString =
                SystemAccess.getRegistryService().getItem("usf.components.ftp.datalink.timeout");
            // The registry value is in seconds and is converted to milliseconds, so "30" gives
            // 30000. A missing value makes parseInt throw and a negative one is replaced, and both
            // give the default of 1,200,000 ms (20 minutes). Zero is kept as 0.
            this.dataTimeout = Integer.parseInt(timeoutString) * 1000;

            if (dataTimeout < 0)
            {
                dataTimeout = 20 * 60 * 1000;
            }
        }
        catch (Throwable ignore)
        {
            dataTimeout = 20 * 60 * 1000;
        }

        try
        {
            String retryTimesString =
                SystemAccess.getRegistryService().getItem("usf.components.ftp.retry.times");
            // A value of 0 or below, or text that is not an integer, falls back to
            // DEFAULT_RETRY_TIMES, so every retry loop makes at least one attempt.
            this.retryTimes = Integer.parseInt(retryTimesString);

            if (retryTimes <= 0)
            {
                this.retryTimes = DEFAULT_RETRY_TIMES;
            }
        }
        catch (Throwable ignore)
        {
            this.retryTimes = DEFAULT_RETRY_TIMES;
        }

        // The exception is never thrown. It only captures the constructor's call stack for
        // getExceptionObject and for the threshold dump in login.
        this.stacktrace = new Exception();
    }

    /**
     * 将生成的Ftp连接对象放入ftpConnections集合中
     */
    public static void addFtpClnt(Ftp2Client ftpClnt)
    {
        // Registration is explicit: the constructors do not add the client, so only instances
        // passed here are tracked until removeFtpClnt. The Vector itself is used as the lock, so
        // getAllFtpConnectionsInfo sees a consistent list.
        synchronized (ftpConnections)
        {
            ftpConnections.add(ftpClnt);
        }
    }

    /**
     * 获取此JVM中所有的Ftp连接信息
     */
    public static String[] getAllFtpConnectionsInfo()
    {
        Ftp2Client ftpClnt = null;
        ArrayList list = new ArrayList();

        // Builds the info strings while holding the registry lock, so registrations wait until the
        // loop ends, and null entries are skipped. An empty registry yields an empty array, which
        // login's debug output reports as no connections created from this JVM.
        synchronized (ftpConnections)
        {
            Iterator ftpConIt = ftpConnections.iterator();

            while (ftpConIt.hasNext())
            {
                ftpClnt = (Ftp2Client) ftpConIt.next();

                if (ftpClnt != null)
                {
                    list.add(ftpClnt.getFtpConnectionInfo());
                }
            }
        }

        return (String[]) list.toArray(new String[list.size()]);
    }

    /**
     * 获取此JVM中所有的Ftp2Client连接对象
     *
     * @return 此JVM中所有的Ftp2Client连接对象
     */
    public static Vector<Ftp2Client> getAllFtp2Clients()
    {
        // Returns the shared Vector itself, not a copy. The lock is released on return, so a
        // caller that iterates it, as login does, sees later additions and removals.
        synchronized (Ftp2Client.ftpConnections)
        {
            return Ftp2Client.ftpConnections;
        }
    }

    /**
     * 从ftpConnections集合中删除Ftp连接对象
     */
    public static void removeFtpClnt(Ftp2Client ftpClnt)
    {
        synchronized (ftpConnections)
        {
            // Vector.remove uses equals, and this class does not override it, so only the exact
            // registered instance is removed.
            ftpConnections.remove(ftpClnt);
        }
    }

    /**
     * 获得连接信息：例如：
     * "Ftp connection information: {Remote server IP=203.0.113.10    Remote server port=21    Login user=ftpuser    Local client IP=203.0.113.20    Local client port=1364}"
     *
     * @return 连接信息
     */
    public String getFtpConnectionInfo()
    {
        StringBuilder sb = new StringBuilder(

                "Ftp connection information: {Remote server IP=");

        // Every part is read from the control link, so this needs a live link. quit sets
        // ftpControlLink to null.
        sb.append(ftpControlLink.getRemoteHost());
        sb.append("    Remote server port=");
        sb.append(ftpControlLink.getRemotePort());
        sb.append("    Login user=");
        sb.append(ftpControlLink.getLoginUser());
        sb.append("    Local client IP=");
        sb.append(ftpControlLink.getClntHost());
        sb.append("    Local client port=");
        sb.append(ftpControlLink.getClntPort());
        sb.append("}");

        return sb.toString();
    }

    /**
     * 返回传递的文件大小，供监听器用的。
     *
     * @return 返回传递的文件大小
     */
    long getTransferSize()
    {
        // Running byte count accumulated by fireOnTransfer for the current transfer. The transfer
        // wrappers read it into their result or exception before their finally blocks reset the
        // field to 0.
        return transferSize;
    }

    //------------------------------------------------------------------------
    /**
     * 断点续传下载文件
     *
     * <p>仅接同名文件下载
     *
     * @param startPos 传输的起始位子
     * @param len 传输的长度。设置-1的话，表示文件剩全部长度。
     * @param localFile 本地要下载的文件（相对路径或绝对路径）
     * @param remoteFile 远程文件路径（绝对路径）
     *
     * @return 传输文件的长度
     *
     * @throws AbortTransferException 下载数据连通，但是数据传输失败的情况下抛出。
     * @throws UncompleteTransferException 下载数据连通，但是数据传输失败的情况下抛出。
     * @throws FtpFileOperationException 文件操作时出错
     * @throws FtpCommunicationException 与Ftp Server通讯出错
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     *
     * @croseref #put(long,long,String,String) put()
     * @croseref #mPut(String,String,String,boolean) put()
     */
    long get(long startPos, long len, String localFile, String remoteFile)
        throws FtpClientException
    {
        // When the server is this host and the remote path resolves to the same file as localFile,
        // nothing is transferred and 0 is returned, because the download would read and write one
        // and the same file.
        if (sameLocalAndRemote(localFile, remoteFile))
        {
            return 0;
        }

        // -1 means up to the end of the remote file and delegates to the three-argument form. Any
        // other length goes to the ranged RETR below.
        if (len == -1)
        {
            return get(startPos, localFile, remoteFile);
        }
        else
        {
            this.transferSize = 0;
            // Negative start positions are clamped to 0, so no REST is sent for them.
            startPos = (startPos > 0) ? startPos : 0;

            // Local copy of the result. It must be read before the finally block resets the field
            // of the same name to 0.
            long transferSize;

            try
            {
                try
                {
                    // Opened read-write without truncation, so bytes before startPos stay in place
                    // and the download continues at that offset. If the file is shorter than
                    // startPos, only the "may be corrupted" line is logged and the write starts
                    // beyond the current end.
                    RandomAccessFile raf = new RandomAccessFile(localFile, "rw");

                    if (raf.length() < startPos)
                    {
                        LOG.info(new StringBuilder().append("801:file ").append(localFile)
                                                    .append(" may be corrupted!").append(id)
                                                    .toString());
                    }

                    raf.seek(startPos);

                    // The stream shares the RandomAccessFile's descriptor and therefore its seek
                    // position. Closing out in the finally block closes that descriptor too.
                    out = new FileOutputStream(raf.getFD());
                }
                catch (IOException ex)
                {
                    throw new FtpFileOperationException

                    (
                        "File I/O error.", ex);
                }

                try
                {
                    get(out, remoteFile, getType(), startPos, len);

                    // isAbort is set through setAbort while the transfer runs. It is cleared here
                    // so the next transfer starts unaborted, and the abort is reported as
                    // AbortTransferException.
                    if (isAbort)
                    {
                        isAbort = false;
                        throw new AbortTransferException

                        (
                            "Abort download file:" + remoteFile);
                    }

                    transferSize = getTransferSize();
                }
                catch (Exception ignore)
                {
                    // Abort passes through unchanged. Every other failure, including file and
                    // protocol errors, is wrapped in UncompleteTransferException with both paths
                    // and the bytes moved so far. For example, if 4096 bytes arrived from startPos
                    // 1000, the caller can resume at 5096.
                    if (ignore instanceof AbortTransferException)
                    {
                        throw (AbortTransferException) ignore;
                    }

                    UncompleteTransferException ute =
                        new UncompleteTransferException(ignore);
                    ute.setTransferSize(getTransferSize());
                    ute.setLocalFile(localFile);
                    ute.setRemoteFile(remoteFile);
                    throw ute;
                }
            }
            finally
            {
                // Resets the count for the next operation and clears the shared field out, so quit
                // does not try to close a stream that belongs to a finished transfer.
                this.transferSize = 0;

                if (out != null)
                {
                    try
                    {
                        out.close();
                    }
                    catch (Exception ignore)
                    {
                    }
                    finally
                    {
                        out = null;
                    }
                }
            }

            return transferSize;
        }
    }

    /**
     * 断点续传下载文件
     *
     * <p>仅接同名文件下载
     *
     * @param startPos 传输的起始位子
     * @param localFile 本地要下载的文件（相对路径或绝对路径）
     * @param remoteFile 远程文件路径（绝对路径）
     *
     * @return 传输文件的长度
     *
     * @throws AbortTransferException 下载数据连通，但是数据传输失败的情况下抛出。
     * @throws UncompleteTransferException 下载数据连通，但是数据传输失败的情况下抛出。
     * @throws FtpFileOperationException 文件操作时出错
     * @throws FtpCommunicationException 与Ftp Server通讯出错
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     *
     * @croseref #put(long,long,String,String) put()
     * @croseref #mPut(String,String,String,boolean) put()
     */
    long get(long startPos, String localFile, String remoteFile) throws FtpClientException
    {
        // Same flow as the ranged form, but it transfers from startPos to the end of the remote
        // file. REST is sent only when the clamped startPos is above 0.
        if (sameLocalAndRemote(localFile, remoteFile))
        {
            return 0;
        }

        this.transferSize = 0;
        startPos = (startPos > 0) ? startPos : 0;

        long transferSize;

        try
        {
            try
            {
                // Read-write, not truncated, and positioned at startPos, so an interrupted
                // download can be continued in the same local file.
                RandomAccessFile raf = new RandomAccessFile(localFile, "rw");

                if (raf.length() < startPos)
                {
                    LOG.info(new StringBuilder().append("801:file ").append(localFile)
                                                .append(" may be corrupted!").append(id)
                                                .toString());
                }

                raf.seek(startPos);

                // Shares the descriptor and position of raf, so writing starts at startPos.
                out = new FileOutputStream(raf.getFD());
            }
            catch (IOException ex)
            {
                throw new FtpFileOperationException("", ex);
            }

            try
            {
                get(out, remoteFile, getType(), startPos);

                if (isAbort)
                {
                    isAbort = false;
                    throw new AbortTransferException

                    (
                        "Abort download file:" + remoteFile);
                }

                transferSize = getTransferSize();
            }
            catch (Exception ignore)
            {
                // Abort passes through. Anything else becomes UncompleteTransferException carrying
                // the byte count, which is read before the finally block resets it.
                if (ignore instanceof AbortTransferException)
                {
                    throw (AbortTransferException) ignore;
                }

                UncompleteTransferException ute =
                    new UncompleteTransferException(ignore);
                ute.setTransferSize(getTransferSize());
                ute.setLocalFile(localFile);
                ute.setRemoteFile(remoteFile);
                throw ute;
            }
        }
        finally
        {
            // Both the counter and the shared stream field are reset whatever the outcome.
            this.transferSize = 0;

            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (Exception ignore)
                {
                }
                finally
                {
                    out = null;
                }
            }
        }

        return transferSize;
    }

    /**
     * 多文件传递
     *
     * @param localPath 本地要下载多文件目录（全路径）
     * @param remotePath 远程下载文件普通规则（绝对路径）
     *
     * @throws AbortTransferException 下载数据连通，但是数据传输失败的情况下抛出。
     * @throws UncompleteTransferException 下载数据连通，但是数据传输失败的情况下抛出。
     * @throws FtpFileOperationException 文件操作时出错
     * @throws FtpCommunicationException 与Ftp Server通讯出错
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     */
    String[] getFiles(String localPath, String remotePath) throws FtpClientException
    {
        // Backslashes become slashes, so remote paths written with Windows separators split on the
        // same character.
        remotePath = remotePath.replace('\\', '/');

        int idx = remotePath.lastIndexOf("/");
        String remoteDir = "";
        String regularRule = "";

        if (idx == -1)
        {
            remoteDir = "./";
            regularRule = remotePath;
        }
        else
        {
            remoteDir = remotePath.substring(0, idx + 1);
            regularRule = remotePath.substring(idx + 1);
        }

        // When Toolkits.isRegularPath accepts the path, the last segment is turned into a regex by
        // Toolkits.mapRegex and mGet downloads the matching plain files, returning their names or
        // an empty array when nothing matches. Otherwise the single remote file is saved under
        // localPath with its own name.
        if (Toolkits.isRegularPath(remotePath))
        {
            regularRule = Toolkits.mapRegex(regularRule);

            return mGet(localPath, remoteDir, regularRule);
        }
        else
        {
            // Toolkits.mkdirs provides the local directory before its canonical path is taken.
            File local = Toolkits.mkdirs(localPath);

            String localFile = null;

            try
            {
                // Canonical path of the local directory plus the remote file name. The returned
                // array then holds only that name.
                localFile =  local.getCanonicalPath() + File.separator + regularRule;
            }
            catch (IOException ex)
            {
                throw new FtpFileOperationException("", ex);
            }

            // getFile retries and deletes a partial local file on failure. When source and target
            // are the same file, it does nothing.
            getFile(localFile, remotePath);

            return new String[]{regularRule};
        }
    }

    /**
     * 下载目录或文件（绝对路径）
     *
     * @param localPathIn 本地下载目录或文件
     * @param remotePathIn 远程下载文件或目录
     *
     * @throws AbortTransferException 下载数据连通，但是数据传输失败的情况下抛出。
     * @throws FtpFileOperationException 文件操作时出错
     * @throws UncompleteTransferException 下载数据连通，但是数据传输失败的情况下抛出。
     * @throws FtpConnectionBrokenException FTP连接不可用
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpConnectionRejectException  FTP连接拒绝
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     * @throws FtpCommunicationException 与Ftp Server。
     *
     * @croseref #getFile(String,String) getFile()
     * @croseref #getDir(String,String) getDir()
     */
    void get(String localPathIn, String remotePathIn) throws FtpClientException
    {
        // Progress counters restart so the listener percentages for this call begin at 0.
        oldProgress = 0;
        newProgress = 0;
        transferSize = 0;
        remotePathIn = remotePathIn.replace('\\', '/');

        String remotePath = remotePathIn;

        // There are three cases. A pattern path downloads the matching files. A remote file is
        // downloaded to localPathIn, or into it when it ends with a separator. A remote directory
        // is mirrored into localPathIn.
        if (Toolkits.isRegularPath(remotePath))
        {
            int idx = remotePath.lastIndexOf("/");
            String remoteDir = "";
            String regularRule = "";

            if (idx == -1)
            {
                remoteDir = "./";
                regularRule = remotePath;
            }
            else
            {
                remoteDir = remotePath.substring(0, idx + 1);
                regularRule = remotePath.substring(idx + 1);
            }

            regularRule = Toolkits.mapRegex(regularRule);
            mGet(localPathIn, remoteDir, regularRule);
        }
        else
        {
            /* localFile存在的话，分下面2种情况：
             * 1、如果是远程路径是目录（以'/'结尾),并且本地路径是存在的目录，
             * 则在本地目录下创建远程目录中的文件。
             * 2、如果是远程路径是文件，并且本地路径是存在的文件，则覆盖该文件内容。
             */
            String localPath = localPathIn;
            // getFileInfo lists the parent directory and looks up the entry. It throws when the
            // parent listing is empty or the name is missing, so a nonexistent remote path fails
            // here before any local change.
            FileInfo tmpInfo = getFileInfo(remotePath);

            if (tmpInfo.getIsFile())
            {
                // A local path ending in a separator names a directory, so the remote file's own
                // name is appended: local "out/" with remote "/d/a.log" becomes "out/", a
                // separator, then "a.log".
                if (localPath.endsWith("/") ||
                        localPath.endsWith("\\"))
                {
                    int idx = remotePathIn.lastIndexOf("/");
                    String remoteFileName = remotePathIn.substring(idx + 1);
                    localPath = localPath + File.separator + remoteFileName;
                }

                File localFile = new File(localPath);

                // Only the parent directories are created here. The file itself is created by the
                // FileOutputStream in getFile.
                if (!localFile.exists())
                {
                    String parent = localFile.getParent();

                    if (parent != null)
                    {
                        new File(parent).mkdirs();
                    }
                }

                // The size parsed from the listing line becomes totalSize for the progress
                // percentages and is also passed to getFile as the expected length.
                totalSize = Toolkits.getFileSizeByDirDetail(

                        tmpInfo.getDetailInfo());
                getFile(localPath, remotePath, totalSize);
            }
            else
            {
                // Directory case: a trailing slash is ensured so child paths can be built by plain
                // concatenation.
                if (!remotePath.endsWith("/"))
                {
                    remotePath = remotePath + "/";
                }

                File localFile = new File(localPath);

                if (!localFile.exists())
                {
                    localFile.mkdirs();
                }

                // If mkdirs failed or the path is an existing file, the download is refused rather
                // than writing files into something that is not a directory.
                if (!localFile.isDirectory())
                {
                    throw new FtpParameterException

                    (

                        "Remote path is directory, but local path '" +
                        localPath + "' already exists and is not directory!");
                }

                // Begin to get.
                ArrayList list = new ArrayList();
                // The whole remote tree is listed first, so totalSize can be the sum of all file
                // sizes before any byte moves. getDir(FileInfo[]) then creates directories and
                // downloads files in listing order.
                listDirInfo(localPath, remotePath, list);

                FileInfo[] infos = (FileInfo[]) list.toArray(new FileInfo[list.size()]);
                totalSize = getDirSize(infos);
                getDir(infos);
            }
        }
    }

    /**
     * 整个目录的下载
     *
     * @param localPath 本地下载目录的全路径
     * @param remotePathIn 远程下载目录的全路径
     *
     * @throws AbortTransferException 下载数据连通，但是数据传输失败的情况下抛出。
     * @throws FtpFileOperationException 文件操作时出错。
     * @throws FtpConnectionRejectException FTP连接拒绝
     * @throws FtpConnectionBrokenException FTP连接不可用。
     * @throws UncompleteTransferException 下载数据连通，但是数据传输失败的情况下抛出。
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     * @throws FtpCommunicationException 与Ftp Server。
     *
     * @croseref #getFile(String,String,long) getFile()
     */
    private void getDir(String localPath, String remotePathIn) throws FtpClientException
    {
        // Recursive download that lists each directory with dir(path, true). It recurses into
        // entries starting with 'd' or containing "<DIR>" and downloads the rest with their listed
        // sizes. Unlike get(String, String), it does not set totalSize first.
        String remotePath = remotePathIn;

        if (!remotePath.endsWith("/"))
        {
            remotePath = remotePath + '/';
        }

        // The local directory is created if it is missing. An existing non-directory stops the
        // download below.
        File localFile = new File(localPath);

        if (!localFile.exists())
        {
            localFile.mkdirs();
        }

        if (!localFile.isDirectory())
        {
            throw new FtpParameterException

            (

                "remote path is directory, but local path '" + localPath +
                "' is not!");
        }

        if (!localPath.endsWith("/") || !localPath.endsWith("\\"))
        {
            localPath = localPath + File.separator;
        }

        // One LIST per directory level. The returned lines are in Unix form, with "." and ".."
        // removed by dir.
        String[] dirs = dir(remotePath, true);

        for (int i = 0; i < dirs.length; i++)
        {
            StringBuffer local = new StringBuffer(localPath);
            StringBuffer remote = new StringBuffer(remotePath);

            String fileName = Toolkits.getFileNameByDirDetail(dirs[i]);
            // Rejects ".", ".." and names containing a path separator, so a listing entry cannot
            // direct a write outside localPath.
            checkListedName(fileName);
            local.append(fileName);
            remote.append(fileName);

            // Directory detection covers Unix-form lines, which start with 'd', and lines in which
            // "<DIR>" appears.
            if (dirs[i].startsWith("d") || dirs[i].indexOf("<DIR>") >= 0)
            {
                //支持VxWorks Ftp Server
                remote.append("/");
                local.append("/");
                getDir(local.toString(), remote.toString());
            }
            else
            {
                // Files use the size from their own listing line as the expected length, with no
                // extra SIZE command.
                getFile(local.toString(), remote.toString(),
                        Toolkits.getFileSizeByDirDetail(dirs[i]));
            }
        }
    }

    /**
     * 整个目录的下载
     *
     * @param infoArray 文件目录过滤信息列表
     *
     * @throws FtpFileOperationException 文件操作时出错。
     * @throws AbortTransferException 下载数据连通，但是数据传输失败的情况下抛出。
     * @throws FtpConnectionBrokenException FTP连接不可用。
     * @throws UncompleteTransferException 下载数据连通，但是数据传输失败的情况下抛出。
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpConnectionRejectException  FTP连接拒绝
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     * @throws FtpCommunicationException 与Ftp Server。
     *
     * @croseref #getFile(String,String,long) getFile()
     */
    private void getDir(FileInfo[] infoArray) throws FtpClientException
    {
        // Walks the flat list built by listDirInfo. File entries get their parent directories
        // created and are downloaded over any existing regular file. Non-file entries stand for
        // empty remote directories and are only created locally.
        File localFile = null;
        File localParentFile = null;

        for (int i = 0; i < infoArray.length; i++)
        {
            if (infoArray[i].getIsFile())
            {
                localFile = new File(infoArray[i].getLocalPath());
                localParentFile = localFile.getParentFile();

                // The parent was just seen as missing, so mkdirs returning false counts as failure
                // and the whole download stops with FtpFileOperationException.
                if ((localParentFile != null) && !localParentFile.exists())
                {
                    if (!localParentFile.mkdirs())
                    {
                        throw new FtpFileOperationException

                        (
                            "Failed to create the local directory: " +
                            localParentFile.getAbsolutePath());
                    }
                }

                // An existing local directory with the file's name is rejected rather than
                // replaced.
                if (localFile.exists())
                {
                    if (!localFile.isFile())
                    {
                        throw new FtpParameterException

                        (

                            "Remote path is file, but local path '" +
                            localFile.getAbsolutePath() +
                            "' already exists and is not file!");
                    }
                }

                // The size parsed from the stored listing line is passed on as the expected
                // length.
                getFile(infoArray[i].getLocalPath(), infoArray[i].getRemotePath(),
                        Toolkits.getFileSizeByDirDetail(infoArray[i].
                                                        getDetailInfo()));
            }
            else
            {
                // Non-file entries come only from empty remote directories, whose local path ends
                // in a separator.
                localFile = new File(infoArray[i].getLocalPath());

                if (!localFile.exists())
                {
                    if (!localFile.mkdirs())
                    {
                        throw new FtpFileOperationException

                        (
                            "Failed to create the local directory: " +
                            localFile.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * 下载文件
     *
     * @param localFile 本地下载文件名（全路径）
     * @param remoteFile 远程下载文件名（绝对路径）
     *
     * @throws AbortTransferException 下载数据连通，但是数据传输失败的情况下抛出。
     * @throws FtpFileOperationException 文件操作时出错。
     * @throws FtpConnectionBrokenException FTP连接不可用。
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     * @throws FtpCommunicationException 与Ftp Server
     *
     * @croseref #get(long,long,String,String) get()
     * @croseref #getDir(String,String) getDir()
     */
    void getFile(String localFile, String remoteFile) throws FtpClientException
    {
        // Each attempt opens a new truncating stream, so a retry starts the file from byte 0. A
        // failed attempt deletes what it wrote before the outer catch decides whether to try
        // again.
        for (int i = 0; i < retryTimes; i++)
        {
            try
            {
                // If the server is this host and both paths name the same file, the loop ends at
                // once without a transfer.
                if (!sameLocalAndRemote(localFile, remoteFile))
                {
                    File local = new File(localFile);

                    try
                    {
                        String parent = local.getParent();

                        if (parent != null)
                        {
                            // Missing parent directories are created before the stream is opened,
                            // because FileOutputStream does not create them.
                            Toolkits.mkdirs(parent);
                        }

                        // Kept in the shared field out so quit can close it if the session is shut
                        // down mid-transfer. The false argument means overwrite, not append.
                        out = new BufferedOutputStream(

                                new FileOutputStream(localFile, false));
                        get(out, remoteFile, getType(), 0);

                        // An abort requested through setAbort is turned into
                        // AbortTransferException after the data phase returns, and the flag is
                        // reset.
                        if (isAbort)
                        {
                            isAbort = false;
                            throw new AbortTransferException

                            (
                                "Abort download file:" + remoteFile);
                        }
                    }
                    catch (IOException e)
                    {
                        // I/O failures close the stream, remove the partial file and are rethrown
                        // as FtpFileOperationException, so the retry loop below handles them like
                        // protocol errors.
                        if (out != null)
                        {
                            try
                            {
                                out.close();
                            }
                            catch (Exception ignore)
                            {
                                LOG.info(
                                    new StringBuilder().append(id).toString(),
                                    ignore);
                            }
                            finally
                            {
                                out = null;
                            }
                        }

                        if (local.exists())
                        {
                            local.delete();
                        }

                        throw new FtpFileOperationException("", e);
                    }
                    catch (FtpClientException e)
                    {
                        // FTP errors get the same cleanup, closing the stream and deleting the
                        // partial file, and are rethrown unchanged.
                        if (out != null)
                        {
                            try
                            {
                                out.close();
                            }
                            catch (Exception ignore)
                            {
                                LOG.info(
                                    new StringBuilder().append(id).toString(),
                                    ignore);
                            }
                            finally
                            {
                                out = null;
                            }
                        }

                        if (local.exists())
                        {
                            local.delete();
                        }

                        throw e;
                    }
                    finally
                    {
                        // On success, this close is what flushes the BufferedOutputStream into the
                        // file. After a failure the catch blocks have already set out to null, so
                        // this does nothing.
                        if (out != null)
                        {
                            try
                            {
                                out.close();
                            }
                            catch (Exception e)
                            {
                                //Ignore.
                            }
                            finally
                            {
                                out = null;
                            }
                        }
                    }
                } // end of if

                // Reached after a successful transfer, or when the same-file check skipped it.
                break;
            }
            catch (FtpClientException e)
            {
                // Only the last attempt's exception reaches the caller, and earlier ones are
                // logged with their attempt number. With retryTimes 3 the attempts are i = 0, 1
                // and 2, and i == 2 rethrows.
                if (i == retryTimes - 1)
                {
                    throw e;
                }
                else
                {
                    LOG.info("Retry No." + (i + 1) + " of getFile(" + localFile +
                             ", " + remoteFile + ")");
                    LOG.info("Reason: ", e);
                }

                try
                {
                    // One-second pause before the next attempt. An interrupt only ends the pause
                    // early.
                    Thread.sleep(1000);
                }
                catch (Exception ignore)
                {
                }
            }
        }
    }

    /**
     * 下载文件
     *
     * @param localFile 本地下载文件名（全路径）
     * @param remoteFile 远程下载文件名（绝对路径）
     * @param fileSize 文件大小，单位：字节
     *
     * @throws FtpFileOperationException 文件操作时出错。
     * @throws AbortTransferException 下载数据连通，但是数据传输失败的情况下抛出。
     * @throws FtpConnectionBrokenException FTP连接不可用。
     * @throws UncompleteTransferException 下载数据连通，但是数据传输失败的情况下抛出。
     * @throws FtpConnectionRejectException  FTP连接拒绝
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     * @throws FtpCommunicationException 与Ftp Server
     *
     * @croseref #get(long,long,String,String) get()
     * @croseref #getDir(String,String) getDir()
     */
    void getFile(String localFile, String remoteFile, long fileSize)
        throws FtpClientException
    {
        // Same retry and cleanup scheme as the two-argument getFile, but without the same-file
        // check, and the expected size is handed to the data link.
        for (int i = 0; i < retryTimes; i++)
        {
            try
            {
                File local = new File(localFile);

                try
                {
                    String parent = local.getParent();

                    if (parent != null)
                    {
                        Toolkits.mkdirs(parent);
                    }

                    // A read-only existing file is deleted first, so the FileOutputStream below
                    // creates a new file instead of failing to open the old one for writing.
                    if (local.exists() && !local.canWrite())
                    {
                        local.delete();
                    }

                    // Truncating, buffered stream kept in the shared field out. The close in the
                    // finally block flushes it.
                    out = new BufferedOutputStream(

                            new FileOutputStream
                            (localFile, false));
                    get(out, remoteFile, fileSize, getType(), 0);

                    if (isAbort)
                    {
                        isAbort = false;
                        throw new AbortTransferException

                        (
                            "Abort download file:" + remoteFile);
                    }
                }
                catch (IOException e)
                {
                    // The partial local file is removed before the exception leaves, so a failed
                    // attempt leaves no truncated copy behind.
                    if (out != null)
                    {
                        try
                        {
                            out.close();
                        }
                        catch (Exception ignore)
                        {
                            LOG.info(new StringBuilder().append(id).toString(),
                                     ignore);
                        }
                        finally
                        {
                            out = null;
                        }
                    }

                    if (local.exists())
                    {
                        local.delete();
                    }

                    throw new FtpFileOperationException("", e);
                }
                catch (FtpClientException e)
                {
                    if (out != null)
                    {
                        try
                        {
                            out.close();
                        }
                        catch (Exception ignore)
                        {
                            LOG.info(new StringBuilder().append(id).toString(),
                                     ignore);
                        }
                        finally
                        {
                            out = null;
                        }
                    }

                    if (local.exists())
                    {
                        local.delete();
                    }

                    throw e;
                }
                finally
                {
                    // Runs on the success path, where it flushes and closes the buffered stream.
                    // After failures out is already null.
                    if (out != null)
                    {
                        try
                        {
                            out.close();
                        }
                        catch (Exception e)
                        {
                            //Ignore.
                        }
                        finally
                        {
                            out = null;
                        }
                    }
                }

                // Reached only after the data phase finished and its completion reply was checked.
                break;
            }
            catch (FtpClientException e)
            {
                // The final attempt rethrows. Earlier ones log the attempt number, the sizes and
                // the reason, then wait one second.
                if (i == retryTimes - 1)
                {
                    throw e;
                }
                else
                {
                    LOG.info("Retry No." + (i + 1) + " of getFile(" + localFile +
                             ", " + remoteFile + ", " + fileSize + ")");
                    LOG.info("Reason: ", e);
                }

                try
                {
                    Thread.sleep(1000);
                }
                catch (Exception ignore)
                {
                }
            }
        }
    }

    //------------------------------------------------------------------------
    /**
     * 断点续传上传文件
     *
     * <p>不同名文件的上传
     *
     * @param startPos 传输的起始位子
     * @param len 传输的长度。设置-1的话，表示文件剩全部长度。
     * @param localFile 要上传的本地文件
     * @param remoteFile 远程文件路径
     *
     * @throws AbortTransferException 数据连通后，但是数据传输失败的情况下抛出。
     * @throws UncompleteTransferException 数据连通后，但是数据传输失败的情况下抛出。
     * @throws FtpFileOperationException 文件操作时出错。
     * @throws FtpCommunicationException 与Ftp Server通讯出错。
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     *
     * @croseref #get(long,long,String,String) get()
     * @croseref #mPut(String,String,String,boolean) put()
     * @croseref #put(String, String, boolean) put()
     */
    void put(long startPos, long len, String localFile, String remoteFile)
        throws FtpClientException
    {
        // Returns without sending anything when the server is this host and remoteFile resolves to
        // localFile.
        if (sameLocalAndRemote(localFile, remoteFile))
        {
            return;
        }

        // -1 uploads from startPos to the end of the local file through the three-argument form.
        // Other values send len bytes after REST.
        if (len == -1)
        {
            put(startPos, localFile, remoteFile);
        }
        else
        {
            transferSize = 0;
            startPos = (startPos > 0) ? startPos : 0;

            try
            {
                try
                {
                    // Opened read-only. Seeking to startPos makes the upload start at the same
                    // offset that REST asks the server to resume at, which keeps local and remote
                    // positions aligned.
                    RandomAccessFile raf = new RandomAccessFile(localFile,
                            "r");

                    if (raf.length() < startPos)
                    {
                        LOG.info

                        (

                                new StringBuilder().append("801:file ")
                                                   .append(localFile)
                                                   .append(" may be corrupted, since start post \"")
                                                   .append(startPos)
                                                   .append("\" is larger than whole length \"")
                                                   .append(raf.length())
                                                   .append("\".     localFile=")
                                                   .append(localFile)
                                                   .append(id).toString());
                    }

                    // The FileInputStream below shares the descriptor and its position, so reading
                    // begins at startPos.
                    raf.seek(startPos);
                    in = new FileInputStream(raf.getFD());
                }
                catch (IOException ex)
                {
                    throw new FtpFileOperationException("", ex);
                }

                try
                {
                    // Reads from the shared field in. Closing it in the finally block releases the
                    // descriptor.
                    put(in, remoteFile, getType(), startPos, len);

                    if (isAbort)
                    {
                        isAbort = false;
                        throw new AbortTransferException

                        (
                            "Abort download file:" + remoteFile);
                    }
                }
                catch (Exception ignore)
                {
                    // Abort passes through. Every other failure is wrapped with the bytes sent so
                    // far, so the caller can resume at startPos plus that count.
                    if (ignore instanceof AbortTransferException)
                    {
                        throw (AbortTransferException) ignore;
                    }

                    UncompleteTransferException ute =
                        new UncompleteTransferException(ignore);
                    ute.setTransferSize(getTransferSize());
                    ute.setLocalFile(localFile);
                    ute.setRemoteFile(remoteFile);
                    throw ute;
                }
            }
            finally
            {
                // The count and the shared input stream are reset whether the upload succeeded or
                // not.
                transferSize = 0;

                if (in != null)
                {
                    try
                    {
                        in.close();
                    }
                    catch (Exception e)
                    {
                        //Ignore.
                    }
                    finally
                    {
                        in = null;
                    }
                }
            }
        }
    }

    /**
     * 断点续传上传文件
     *
     * <p>不同名文件的上传
     *
     * @param startPos 传输的起始位子
     * @param localFile 要上传的本地文件
     * @param remoteFile 远程文件路径
     *
     * @throws AbortTransferException 数据连通后，但是数据传输失败的情况下抛出。
     * @throws UncompleteTransferException 数据连通后，但是数据传输失败的情况下抛出。
     * @throws FtpFileOperationException 文件操作时出错。
     * @throws FtpCommunicationException 与Ftp Server通讯出错。
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     *
     * @croseref #get(long,long,String,String) get()
     * @croseref #mPut(String,String,String,boolean) put()
     */
    void put(long startPos, String localFile, String remoteFile)
        throws FtpClientException
    {
        // Resumable upload from startPos to the end of the local file, using the same open, seek,
        // wrap and reset steps as the ranged form.
        transferSize = 0;
        startPos = (startPos > 0) ? startPos : 0;

        try
        {
            try
            {
                // A startPos beyond the file length only logs a warning. Reading then starts past
                // the end and sends nothing.
                RandomAccessFile raf = new RandomAccessFile(localFile, "r");

                if (raf.length() < startPos)
                {
                    LOG.info

                    (

                        new StringBuilder().append("801:file ")
                                           .append(localFile)
                                           .append(" may be corrupted, since start post \"")
                                           .append(startPos)
                                           .append("\" is larger than whole length \"")
                                           .append(raf.length()).append("\".")
                                           .append("     localFile=")
                                           .append(localFile).append(id)
                                           .toString());
                }

                raf.seek(startPos);
                in = new FileInputStream

                (raf.getFD());
            }
            catch (IOException ex)
            {
                throw new FtpFileOperationException("", ex);
            }

            try
            {
                // REST is sent only when startPos is above 0, so startPos 0 uploads the whole file
                // with a plain STOR.
                put(in, remoteFile, getType(), startPos);

                if (isAbort)
                {
                    isAbort = false;
                    throw new AbortTransferException

                    (

                        "Abort download file:" + remoteFile);
                }
            }
            catch (Exception ignore)
            {
                // Wraps non-abort failures with the byte count read before the finally block
                // clears it.
                if (ignore instanceof AbortTransferException)
                {
                    throw (AbortTransferException) ignore;
                }

                UncompleteTransferException ute =
                    new UncompleteTransferException(ignore);
                ute.setTransferSize(getTransferSize());
                ute.setLocalFile(localFile);
                ute.setRemoteFile(remoteFile);
                throw ute;
            }
        }
        finally
        {
            transferSize = 0;

            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (Exception e)
                {
                    //Ignore.
                }
                finally
                {
                    in = null;
                }
            }
        }
    }

    /**
     * 上传文件
     *
     * @param srcStream 数据流
     * @param remoteFile 远程文件名
     * @param binary 是否是二进制
     * @param skipLen 远程文件的续传起始位置
     *
     * @throws AbortTransferException 数据连通后，但是数据传输失败的情况下抛出。
     * @throws UncompleteTransferException 数据连通后，但是数据传输失败的情况下抛出。
     * @throws FtpFileOperationException 文件操作时出错。
     * @throws FtpCommunicationException 与Ftp Server通讯出错。
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     */
    private void put(InputStream srcStream, String remoteFile, boolean binary,
                     long skipLen) throws FtpClientException
    {
        // Resumable STOR: data link first, then REST expecting 350 when skipLen is positive, then
        // STOR expecting 125 or 150, the data phase, and finally the 226 or 250 completion reply
        // on the control link.
        try
        {
            try
            {
                // Kept in the field ftpDataLink so quit can close it. dataTimeout, in
                // milliseconds, applies to this link.
                ftpDataLink = ftpControlLink.getDataLink(dataTransferMode);
                ftpDataLink.setTimeout(dataTimeout);

                if (skipLen > 0)
                {
                    String[] valid2Codes =
                    {
                        "350"
                    };
                    // REST goes out before STOR, because the server applies the restart offset to
                    // the next transfer command.
                    Ftp2Reply reply = ftpControlLink.cmdREST(skipLen);
                    lastValidReply = ftpControlLink.validateReply(reply, valid2Codes);
                }

                Ftp2Reply reply = ftpControlLink.cmdSTOR(remoteFile);

                String[] validCodes =
                {
                    "125", "150"
                };
                lastValidReply = ftpControlLink.validateReply(reply, validCodes);

                try
                {
                    if (binary)
                    {
                        // The stream is the source and the sink is null. The trailing flag is
                        // false in every upload call and true in every download call.
                        ftpDataLink.transferDataByBinary(

                                remoteFile, srcStream, null, 102400L,
                                false);
                    }
                    else
                    {
                        ftpDataLink.transferDataByAscii(

                                remoteFile, srcStream, null, false);
                    }
                }
                catch (FtpClientException ex)
                {
                    // A communication failure in the data phase leaves the completion reply
                    // unread, so the control link is flagged with setNeedInitReply(true) before
                    // the exception propagates.
                    if (ex instanceof FtpCommunicationException)
                    {
                        ftpControlLink.setNeedInitReply(true);
                    }

                    throw ex;
                }

                String[] valid2Codes =
                {
                    "226", "250"
                };
                // The completion reply is read only after the data phase has returned.
                reply = ftpControlLink.readReply();

                lastValidReply = ftpControlLink.validateReply(reply, valid2Codes);
            }
            catch (IOException ex)
            {
                // Plain IOExceptions become FtpCommunicationException with an empty message and
                // the cause attached.
                throw new FtpCommunicationException

                (
                    "", ex);
            }
        }
        finally
        {
            // The data link is closed after every outcome and the field cleared, so the next
            // operation obtains a new link.
            if (ftpDataLink != null)
            {
                try
                {
                    ftpDataLink.close();
                }
                catch (Exception e)
                {
                    //Ignore.
                }
                finally
                {
                    ftpDataLink = null;
                }
            }
        }
    }

    /**
     * 上传文件
     *
     * @param srcStream 数据流
     * @param remoteFile 远程文件名
     * @param binary 是否是二进制
     * @param startPos 远程文件的续传起始位置
     * @param len 传输的长度
     *
     * @throws AbortTransferException 数据连通后，但是数据传输失败的情况下抛出。
     * @throws UncompleteTransferException 数据连通后，但是数据传输失败的情况下抛出。
     * @throws FtpFileOperationException 文件操作时出错。
     * @throws FtpCommunicationException 与Ftp Server通讯出错。
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     */
    private void put(InputStream srcStream, String remoteFile, boolean binary,
                     long startPos, long len) throws FtpClientException
    {
        // Ranged STOR with the same command order as the resumable form. len is passed only to
        // transferDataByBinary; the ASCII call does not receive it and sends whatever the stream
        // yields.
        try
        {
            try
            {
                ftpDataLink = ftpControlLink.getDataLink(dataTransferMode);
                ftpDataLink.setTimeout(dataTimeout);

                if (startPos > 0)
                {
                    String[] valid2Codes =
                    {
                        "350"
                    };
                    // The offset in REST matches the position the caller seeked the local file to.
                    Ftp2Reply reply = ftpControlLink.cmdREST(startPos);
                    lastValidReply = ftpControlLink.validateReply(reply, valid2Codes);
                }

                Ftp2Reply reply = ftpControlLink.cmdSTOR(remoteFile);

                String[] validCodes =
                {
                    "125", "150"
                };
                lastValidReply = ftpControlLink.validateReply(reply, validCodes);

                try
                {
                    if (binary)
                    {
                        // len limits the bytes copied from srcStream in binary mode.
                        ftpDataLink.transferDataByBinary(

                                remoteFile, srcStream, null, len,
                                102400L, false);
                    }
                    else
                    {
                        ftpDataLink.transferDataByAscii(

                                remoteFile, srcStream, null, false);
                    }
                }
                catch (FtpClientException ex)
                {
                    if (ex instanceof FtpCommunicationException)
                    {
                        // Marks the control link because the completion reply was never consumed.
                        ftpControlLink.setNeedInitReply(true);
                    }

                    throw ex;
                }

                String[] valid2Codes =
                {
                    "226", "250"
                };
                reply = ftpControlLink.readReply();

                lastValidReply = ftpControlLink.validateReply(reply, valid2Codes);
            }
            catch (IOException ex)
            {
                throw new FtpCommunicationException

                (
                    "", ex);
            }
        }
        finally
        {
            if (ftpDataLink != null)
            {
                try
                {
                    ftpDataLink.close();
                }
                catch (Exception e)
                {
                    //Ignore.
                }
                finally
                {
                    ftpDataLink = null;
                }
            }
        }
    }

    /**
     * 上传目录（全路径）或文件名（绝对路径）
     *
     * @param localPath 本地上传目录或文件
     * @param remotePath 远程上传文件或目录
     * @param append 是否追加
     *
     * @throws AbortTransferException 数据连通后，但是数据传输失败的情况下抛出。
     * @throws UncompleteTransferException 数据连通后，但是数据传输失败的情况下抛出。
     * @throws FtpFileOperationException 文件操作时出错。
     * @throws FtpConnectionBrokenException FTP连接不可用。
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpConnectionRejectException  FTP连接拒绝
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     * @throws FtpCommunicationException 与Ftp Server。
     *
     * @croseref #putDir(String,String) putDir()
     * @croseref #put(long,long,String,String) put()
     */
    void put(String localPath, String remotePath, boolean append)
        throws FtpClientException
    {
        // Progress counters restart for this upload.
        oldProgress = 0;
        newProgress = 0;
        transferSize = 0;

        // A pattern path is split at its last "/" or, if there is none, at its last "\":
        // "C:\out\*.dat" gives localDir "C:\out\" and pattern "*.dat". A pattern with no separator
        // at all is rejected.
        if (Toolkits.isRegularPath(localPath))
        {
            int idx = localPath.lastIndexOf("/");

            if (idx == -1)
            {
                idx = localPath.lastIndexOf("\\");
            }

            String localDir = "";
            String regularRule = "";

            if (idx == -1)
            {
                throw new FtpParameterException

                (

                    "Local path \"" + localPath + "\" is illegal!");
            }
            else
            {
                localDir = localPath.substring(0, idx + 1);
                regularRule = localPath.substring(idx + 1);
            }

            regularRule = Toolkits.mapRegex(regularRule);
            // mPut uploads the matching files into the remote directory named by remotePath,
            // appending when append is true.
            mPut(localDir, regularRule, remotePath, append);
        }
        else
        {
            // The same-file check applies only to non-append uploads.
            if (!append && sameLocalAndRemote(localPath, remotePath))
            {
                return;
            }

            InputStream in = null;
            // totalSize is the local file's length, which fireOnTransfer divides into the running
            // byte count for percentages.
            totalSize = getLocalFileAndDirSize(new File(localPath));

            // Appends get a single attempt, since repeating APPE after a partial transfer would
            // add the bytes already sent to the remote file again. STOR uploads are retried up to
            // retryTimes, because each try replaces the remote file.
            int retry = append ? 1 : retryTimes;

            for (int i = 0; i < retry; i++)
            {
                try
                {
                    try
                    {
                        in = new FileInputStream(localPath);
                        // The four-argument put sends APPE or STOR depending on append, and binary
                        // or ASCII depending on getType.
                        put(in, remotePath, append, getType());
                    }
                    catch (IOException ex)
                    {
                        throw new FtpFileOperationException("", ex);
                    }
                    finally
                    {
                        // The byte count is reset after each attempt, so a retry reports bytes
                        // from zero again.
                        transferSize = 0;

                        if (in != null)
                        {
                            try
                            {
                                in.close();
                            }
                            catch (Exception e)
                            {
                                //Ignore.
                            }
                            finally
                            {
                                in = null;
                            }
                        }
                    }

                    break;
                }
                catch (FtpClientException e)
                {
                    if (i == retry - 1)
                    {
                        throw e;
                    }
                    else
                    {
                        LOG.info("Retry No." + (i + 1) + " of put(" +
                                 localPath + ", " + remotePath + ", " + append +
                                 ")");
                        LOG.info("Reason: ", e);
                    }

                    try
                    {
                        Thread.sleep(1000);
                    }
                    catch (Exception ignore)
                    {
                    }
                }
            }
        }
    }

    /**
     * 递归上传整个目录全部的内容（全路径）
     *
     * @param localDir 本地上传目录全路径
     * @param remoteDir 远程上传目录全路径
     *
     * @throws AbortTransferException 数据连通后，但是数据传输失败的情况下抛出。
     * @throws UncompleteTransferException 数据连通后，但是数据传输失败的情况下抛出。
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpFileOperationException 文件操作时出错。
     * @throws FtpConnectionRejectException  FTP连接拒绝
     * @throws FtpConnectionBrokenException FTP连接不可用。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     * @throws FtpCommunicationException 与Ftp Server
     *
     * @croseref #mkdir(String) mkdir()
     */
    private void putDirRecursive(String localDir, String remoteDir)
        throws FtpClientException
    {
        // The remote path is normalised by Toolkits.formatRemotePath and given a trailing slash,
        // so children are addressed by appending their names.
        String remotePath = Toolkits.formatRemotePath(remoteDir);

        if (!remotePath.endsWith("/"))
        {
            remotePath = remoteDir + '/';
        }

        // listFiles returns null when localDir is not a readable directory. That case falls
        // through to the exception at the end.
        File[] childFiles = new File(localDir).listFiles();

        if (childFiles != null)
        {
            InputStream in = null;

            for (int i = 0; i < childFiles.length; i++)
            {
                // Each regular file is uploaded with STOR (append false) in up to retryTimes
                // attempts. A failure on the last attempt ends the whole tree upload and leaves
                // the files already uploaded in place.
                if (childFiles[i].isFile())
                {
                    for (int j = 0; j < retryTimes; j++)
                    {
                        try
                        {
                            try
                            {
                                in = new FileInputStream(childFiles[i]);
                                put(in,

                                    remotePath + childFiles[i].getName(), false,
                                    getType());
                            }
                            catch (IOException ex)
                            {
                                throw new FtpFileOperationException("", ex);
                            }
                            finally
                            {
                                if (in != null)
                                {
                                    try
                                    {
                                        in.close();
                                    }
                                    catch (Exception e)
                                    {
                                        //Ignore.
                                    }
                                    finally
                                    {
                                        in = null;
                                    }
                                }
                            }

                            break;
                        }
                        catch (FtpClientException e)
                        {
                            if (j == retryTimes - 1)
                            {
                                throw e;
                            }
                            else
                            {
                                LOG.info("Retry No." + (j + 1) +
                                         " of putDirRecursive(" + localDir +
                                         ", " + remoteDir + ")");
                                LOG.info("Reason: ", e);
                            }

                            try
                            {
                                Thread.sleep(1000);
                            }
                            catch (Exception ignore)
                            {
                            }
                        }
                    }
                }
                else
                {
                    // Subdirectories are created remotely before recursing. mkdir accepts 250, 257
                    // and 521, so the walk continues when the server answers MKD with 521.
                    String tmpPath = childFiles[i].getName();
                    mkdir(remotePath + tmpPath);
                    putDirRecursive(childFiles[i].getAbsolutePath(),
                                    remotePath + tmpPath);
                }
            }

            return;
        }

        throw new FtpFileOperationException(

                "The local directory \"" +
                new File(localDir).getAbsolutePath() +
                "\" does not exist, or the path of it is too long! ");
    }

    /**
     * 上传整个目录全部的内容（全路径）
     *
     * @param localDir 本地上传目录全路径
     * @param remoteDir 远程上传目录全路径
     *
     * @throws AbortTransferException 数据连通后，但是数据传输失败的情况下抛出。
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpFileOperationException 文件操作时出错。
     * @throws FtpConnectionRejectException  FTP连接拒绝
     * @throws FtpConnectionBrokenException FTP连接不可用。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     * @throws FtpCommunicationException 与Ftp Server
     *
     * @croseref #dir(String,boolean) dir()
     * @croseref #getFileInfo(String) getFileInfo()
     * @croseref #getLocalFileAndDirSize(File) getLocalFileAndDirSize()
     */
    void putDir(String localDir, String remoteDir) throws FtpClientException
    {
        // Everything is checked before any transfer: the local path must exist, be a directory and
        // be listable. An empty directory returns without contacting the server.
        File local = new File(localDir);

        if (!local.exists()) //本地目录不存在
        {
            throw new FtpFileOperationException(

                    "The local directory \"" + local.getAbsolutePath() +
                    "\" does not exist, or the path of it is too long! ");
        }

        if (!local.isDirectory()) //本地目录不是目录
        {
            throw new FtpParameterException(

                    "The local parameter \"" +
                    local.getAbsolutePath() + "\" is not directory! ");
        }

        String[] childFiles = local.list(); //获得本地目录下的内容

        if (childFiles == null)
        { //可能过本地目录路径过长引起

            throw new FtpFileOperationException(
                    "The path of the local directory \"" +
                    local.getAbsolutePath() +
                    "\" is too long to get its contents! ");
        }
        else
        {
            if (childFiles.length == 0)
            { //本地空目录的情况
                return;
            }
            else
            { //本地有内容可供上传
                // getFileInfo throws if the remote directory does not exist. If it names a file,
                // the upload is refused.
                FileInfo tmpInfo = getFileInfo(remoteDir); //获得远程目录信息

                if (tmpInfo.getIsFile()) //远程目录是文件
                {
                    throw new FtpParameterException(

                            "The remote parameter \"" + remoteDir +
                            "\" is an existing file! It must be a directory.");
                }
                else
                { //保证远程目录中不存在同名的文件
                    // matchDir reduces the NLST names to their last path segment, so the
                    // comparison is by bare name, and any local child sharing a name with a remote
                    // child stops the upload before anything is sent.
                    String[] remoteChildFiles = dir(remoteDir, false); //获得远程目录的内容

                    for (int i = 0; i < childFiles.length; i++)
                    {
                        for (int j = 0; j < remoteChildFiles.length; j++)
                        {
                            // Nested comparison of every pair: 20 local and 500 remote names mean
                            // 10,000 string comparisons.
                            if (childFiles[i].equals(remoteChildFiles[j]))
                            {
                                throw new FtpFileOperationException(

                                        "One of localDir's child files '" +
                                        remoteChildFiles[j] +
                                        "', has the same name as remoteDir's child file!");
                            }
                        }
                    }
                }
            }
        }

        try
        {
            oldProgress = 0;
            newProgress = 0;
            transferSize = 0;
            // totalSize covers every file under the local tree, so the percentages span the whole
            // upload. transferSize is reset in finally even if putDirRecursive fails.
            totalSize = getLocalFileAndDirSize(local);
            putDirRecursive(localDir, remoteDir);
        }
        finally
        {
            transferSize = 0;
        }
    }

    /**在debug模式下,会监控连接导出堆栈信息
     */
    private void debug()
    {
        // Throwing and catching the exception only serves to log the current call stack with the
        // connection info. Nothing happens unless the registry flag enabled debug.
        if (enableDebug)
        {
            try
            {
                throw new Exception();
            }
            catch (Exception ignore)
            {
                LOG.info("Debug stack information for ftp connection: " +

                    getFtpConnectionInfo() + id, ignore);
            }
        }
    }

    /**
     * 退出连接
     *
     * @throws FtpSystemException
     */
    public void quit() throws FtpClientException
    {
        debug();

        // A second quit returns at once, because the finally block below sets ftpControlLink to
        // null.
        if (ftpControlLink == null)
        {
            return;
        }

        try
        {
            Ftp2Reply reply = null;

            try
            {
                // A FtpCommunicationException whose message contains "Failed to send" means QUIT
                // could not be sent, and it is rethrown. Any other communication error counts as a
                // missing reply to QUIT and is only logged. The finally block closes everything
                // either way.
                reply = ftpControlLink.cmdQUIT();
            }
            catch (FtpCommunicationException e)
            {
                if (!e.getMessage().contains("Failed to send"))
                {
                    LOG.info(new StringBuilder().append(
                            "No response of QUIT command. Ignore!").append(id).
                             toString());

                    return;
                }
                else
                {
                    throw e;
                }
            }

            String[] validCodes =
            {
                "221", "226"
            };
            // Either 221 or 226 is accepted as the answer to QUIT.
            lastValidReply = ftpControlLink.validateReply(reply, validCodes);
        }
        finally
        {
            // Cleanup always runs: the control link, the data link and the shared download stream
            // out are closed and cleared, and close errors are ignored. After this, methods that
            // use the control link have none.
            if (ftpControlLink != null)
            {
                try
                {
                    ftpControlLink.close();
                }
                catch (Exception e)
                {
                    //Ignore.
                }
                finally
                {
                    ftpControlLink = null;
                }
            }

            if (ftpDataLink != null)
            {
                try
                {
                    ftpDataLink.close();
                }
                catch (Exception e)
                {
                    //Ignore.
                }
                finally
                {
                    ftpDataLink = null;
                }
            }

            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (Exception e)
                {
                    //Ignore.
                }
                finally
                {
                    out = null;
                }
            }
        }
    }

    /**
     * 设置文件传输类别：'I'：二进制，其它：ASCII
     *
     * @param type 文件传输类别：'I'：二进制，其它：ASCII。
     *
     * @throws FtpCommunicationException
     */
    void setType(char type) throws FtpClientException
    {
        // Any type other than 'I' is sent as 'A'. transferType keeps the argument as given, and
        // getType treats only 'I' as binary, so 'E' sends TYPE A and later transfers take the
        // ASCII path.
        char typeStr = 'I';

        if (type == 'I')
        {
            typeStr = 'I';
        }
        else
        {
            typeStr = 'A';
        }

        Ftp2Reply reply = ftpControlLink.cmdTYPE(typeStr);
        lastValidReply = ftpControlLink.validateReply(reply, "200");
        transferType = type;
    }

    /**
     * FTP数据连接超时。
     *
     * @param t 数据连接超时（ms）。
     */
    public void setTimeOut(int t)
    {
        // Replaces the data link timeout in milliseconds that init took from the registry. It
        // applies to links obtained after this call, and values of 0 or below are stored as given.
        this.dataTimeout = t;
    }

    /**
     * 设置连接参数
     *
     * @param t1 传输连接超时（ms）
     * @param t2 传输连接超时（ms）
     */
    public void setDataLinkConTimeOut(int t1, int t2)
    {
        // Both values go to the control link for its data link connections.
        ftpControlLink.setDataLinkConTimeOut(t1, t2);
    }

    /**
     * 设置FTP数据连接模式：主动、被动。
     *
     * @param mode true：主动模式，false：被动模式
     */
    void setDataLinkMode(boolean mode)
    {
        // Read each time a data link is requested, so a change affects the next transfer or
        // listing.
        this.dataTransferMode = mode;
    }

    //------------------------------------------------------------------------
    /**
     * 删除文件
     *
     * @param remotePath 远程文件
     *
     * @throws FtpFileOperationException 文件操作
     * @throws FtpParameterException 由于函数参数非法而出错
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     * @throws FtpCommunicationException 与Ftp Server通讯出错
     */
    void delete(String remotePath) throws FtpClientException
    {
        Ftp2Reply reply = ftpControlLink.cmdDELE(remotePath);

        // Only reply code 250 is accepted for DELE.
        lastValidReply = ftpControlLink.validateReply(reply, "250");
    }

    //------------------------------------------------------------------------
    /**
     * 重命名文件或目录
     *
     * @param from 原来的文件名
     * @param to 新的文件名
     *
     * @throws FtpFileOperationException 当前工作目录更改的时候可能抛出异常
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     * @throws FtpCommunicationException 与Ftp Server通讯中出错
     */
    void rename(String from, String to) throws FtpClientException
    {
        // RNFR must be answered with 350 before RNTO is sent. The pair performs a single rename on
        // the server.
        Ftp2Reply reply = ftpControlLink.cmdRNFR(from);

        lastValidReply = ftpControlLink.validateReply(reply, "350");

        reply = ftpControlLink.cmdRNTO(to);

        lastValidReply = ftpControlLink.validateReply(reply, "250");
    }

    //------------------------------------------------------------------------
    /**
     * 删除目录
     *
     * @param dir 指定目录
     *
     * @throws FtpFileOperationException 当前工作目录更改的时候可能抛出异常
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     * @throws FtpCommunicationException 与Ftp Server通讯中出错
     */
    void rmdir(String dir) throws FtpClientException
    {
        Ftp2Reply reply = ftpControlLink.cmdRMD(dir);

        String[] validCodes =
        {
            "250", "257"
        };
        // RMD is accepted with 250 or 257.
        lastValidReply = ftpControlLink.validateReply(reply, validCodes);
    }

    //------------------------------------------------------------------------
    /**
     * 创建目录
     *
     * @param dir 指定目录名
     *
     * @throws FtpCommunicationException 与Ftp Server通讯中出错
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     */
    void mkdir(String dir) throws FtpClientException
    {
        Ftp2Reply reply = ftpControlLink.cmdMKD(dir);
        String[] validCodes =
        {
            "250", "257", "521"
        };
        // Besides 250 and 257, reply code 521 is accepted, which lets putDirRecursive carry on
        // when the server answers MKD with 521.
        lastValidReply = ftpControlLink.validateReply(reply, validCodes);
    }

    //------------------------------------------------------------------------
    /**
     * 更改当前工作目录
     *
     * @param dir 目录名
     *
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     * @throws FtpCommunicationException 与Ftp Server通讯出错
     */
    public void chdir(String dir) throws FtpClientException
    {
        // Changes the server-side working directory, which affects every later relative path,
        // including the "./" parent that isFile and getFileInfo list for bare names.
        Ftp2Reply reply = ftpControlLink.cmdCWD(dir);

        String[] validCodes =
        {
            "200", "250"
        };
        lastValidReply = ftpControlLink.validateReply(reply, validCodes);
    }

    //------------------------------------------------------------------------
    /**
     * 更改用户名、密码
     *
     * @param userName 用户名
     * @param newPass 新密码
     *
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     * @throws FtpCommunicationException 与Ftp Server通讯出错
     */
    public void chUserPass(String userName, String newPass) throws FtpClientException
    {
        // Sends CHNAME and then CHPASS, each expecting 200. These validated replies are not stored
        // in lastValidReply.
        Ftp2Reply reply = ftpControlLink.cmdCHNAME(userName);

        String[] validCodes1 =
        {
            "200"
        };
        ftpControlLink.validateReply(reply, validCodes1);

        reply = ftpControlLink.cmdCHPASS(newPass);

        String[] validCodes2 =
        {
            "200"
        };
        ftpControlLink.validateReply(reply, validCodes2);
    }

    //------------------------------------------------------------------------
    /**
     * 在服务器上压缩文件并下载到本地，下载后删除远程压缩文件
     *
     * @param localZipFile 本地压缩后的文件名
     * @param regex 需要的压缩文件的文件名，正则表达式
     *
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     * @throws FtpFileOperationException  获取远程压缩文件名出错
     * @throws FtpCommunicationException 与Ftp Server通讯出错
     */
    public void zipFiles(String localZipFile, String regex) throws FtpClientException
    {
        // A 600 reply carries in its text the remote path of the archive to fetch. The archive is
        // downloaded with retries and then removed with DELE, and a null or empty text skips both
        // steps.
        Ftp2Reply reply = ftpControlLink.cmdZIP(regex);

        String[] validCodes =
        {
            "600"
        };
        ftpControlLink.validateReply(reply, validCodes);

        String remoteZipFile = reply.getReplyText();

        if ((remoteZipFile != null) && !remoteZipFile.equals(""))
        {
            getFile(localZipFile, remoteZipFile);
            // delete runs only after getFile has returned, so a failed download leaves the remote
            // archive in place.
            delete(remoteZipFile);
        }
    }

    //------------------------------------------------------------------------
    /**
     * 得到并压缩远程文件,此函数使用在比较特别的FTP服务器中,当前工作目录只能是FTP的HOME目录
     *
     * @param localZipFile 本地压缩后的文件名
     * @param remotePath 需要的远程压缩文件名，例如：/var/adm/../bin/myProcess
     *
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     * @throws FtpCommunicationException 与Ftp Server通讯出错
     */
    public void accessZipFile(String localZipFile, String remotePath)
        throws FtpClientException
    {
        // The control timeout is raised to ten times the constructor's value before the request,
        // so 30000 ms becomes 300000 ms. For clients built without a timeout the result is 0.
        ftpControlLink.setTimeout(10 * controlTimeout);

        Ftp2Reply reply = ftpControlLink.cmdUEPZIP(remotePath);

        String[] validCodes =
        {
            "600"
        };
        ftpControlLink.validateReply(reply, validCodes);

        // The 600 reply text is taken as the remote archive path, downloaded to localZipFile and
        // then deleted remotely.
        String remoteZipFile = reply.getReplyText();

        if ((remoteZipFile != null) && !remoteZipFile.equals(""))
        {
            getFile(localZipFile, remoteZipFile);
            delete(remoteZipFile);
        }
    }

    //------------------------------------------------------------------------
    /**
     * 当前工作目录
     *
     * @return 当前工作目录名
     *
     * @throws FtpCommunicationException 与Ftp Server通讯出错
     */
    public String pwd() throws FtpClientException
    {
        Ftp2Reply reply = ftpControlLink.cmdPWD();

        // The text between the first and last double quote of the 257 reply is returned: a reply
        // text of "/home/u" in quotes followed by words yields /home/u. Without a quoted pair the
        // whole text is returned.
        lastValidReply = ftpControlLink.validateReply(reply, "257");

        if (lastValidReply == null)
        {
            return null;
        }

        String text = lastValidReply.getReplyText();

        if (text == null)
        {
            return null;
        }

        int start = text.indexOf('"');
        int end = text.lastIndexOf('"');

        if ((start < 0) || (end <= start))
        {
            return text;
        }

        return text.substring(start + 1, end);
    }

    //------------------------------------------------------------------------
    /**
     * 返回操作系统类型
     *
     * @return 返回操作系统类型
     *
     * @throws FtpCommunicationException 与Ftp Server通讯出错
     */
    String system() throws FtpClientException
    {
        Ftp2Reply reply = ftpControlLink.cmdSYST();

        // Returns the raw 215 reply text. Windows, Unix or VxWorks style is decided separately
        // from listings in dir and formateToUnix.
        lastValidReply = ftpControlLink.validateReply(reply, "215");

        if (lastValidReply == null)
        {
            return null;
        }

        return lastValidReply.getReplyText();
    }

    /**
     * 是Ftp服务器的类型，一般为Windows/Unix
     */
    private String ftpServerType = null;

    /**
     * 判断是否为VxWorks Ftp Server，目前只判断是否为Header
     *
     * @param line 返回的字符串
     * @return true-是VxWorks Ftp Server，false-不是VxWorks Ftp Server
     */
    private static boolean isVxWorksFtpHeader(String line)
    {
        // Counts tokens that match "size", "date", "time" and "name" in that order, skipping
        // others in between. "size date time name" reaches 4 and returns true, while a normal ls
        // line matches none.
        StringTokenizer st = new StringTokenizer(line, " ");

        String[] keys =
        {
            "size", "date", "time", "name"
        };
        int i = 0;

        while (st.hasMoreTokens())
        {
            if (st.nextToken().equals(keys[i]))
            {
                i++;
            }
        }

        // The line counts as a header only when all four keys were found in order.
        if (i == keys.length)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    //------------------------------------------------------------------------
    /**
     * 获得指定目录下的内容
     *
     * @param remotePath 指定远程目录
     * @param full true-LIST，false-NLST
     *
     * @return 指定目录下的内容
     *
     * @throws FtpConnectionBrokenException 连接可能已经断开。
     * @throws FtpCommunicationException 与Ftp Server通讯中出错
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     */
    public String[] dir(String remotePath, boolean full) throws FtpClientException
    {
        String path = remotePath;
        String regularRule = null;

        if (Toolkits.isRegularPath(remotePath))
        {
            int idx = remotePath.lastIndexOf("/");
            String remoteDir = "";

            if (idx == -1)
            {
                remoteDir = "./";
                regularRule = remotePath;
            }
            else
            {
                remoteDir = remotePath.substring(0, idx + 1);
                regularRule = remotePath.substring(idx + 1);
            }

            regularRule = Toolkits.mapRegex(regularRule);
            path = remoteDir;
        }

        // Toolkits.formatRemotePath normalises the path before it is sent.
        path = Toolkits.formatRemotePath(path);

        try
        {
            // As in the transfers, the data link is obtained and its timeout set before LIST or
            // NLST is sent, and the finally block closes it.
            ftpDataLink = ftpControlLink.getDataLink(dataTransferMode);
            ftpDataLink.setTimeout(dataTimeout);

            Ftp2Reply reply = null;

            if (full)
            {
                reply = ftpControlLink.cmdLIST(path);
            }
            else
            {
                reply = ftpControlLink.cmdNLST(path);
            }

            // 550 is accepted, so a missing or empty directory yields an empty result instead of
            // an error.
            String[] validCodes =
            {
                "125", "150", "550"
            };
            lastValidReply = ftpControlLink.validateReply(reply, validCodes);

            String[] results = new String[0];

            // An accepted 5xx reply means no data follows, so the data link is not read and no
            // completion reply is expected.
            if (lastValidReply.getReplyCode().startsWith("5"))
            {
                return matchDir(results, full, regularRule);
            }

            Vector lines = new Vector();
            String line = null;
            LineNumberReader in = null;

            try
            {
                // The listing is decoded with InputStreamReader's platform default charset and
                // read line by line. Each line is trimmed and blank lines are dropped.
                ftpDataLink.openDataLink();
                in = new LineNumberReader

                (
                    new InputStreamReader(ftpDataLink.getInputStream()));

                while ((line = in.readLine()) != null)
                {
                    line = line.trim();
                    LOG.debug(
                        new StringBuilder().append("dirdetailraw:").append(line)
                                           .append(id).toString());

                    if (line.equals(""))
                    {
                        continue;
                    }

                    // The filtering below applies only to LIST output. NLST lines are kept as they
                    // are.
                    if (full)
                    {
                        // The server type is detected once per client and remembered in
                        // ftpServerType, so every later LIST on this connection is parsed the same
                        // way.
                        if ((ftpServerType == null) && isVxWorksFtpHeader(line))
                        {
                            ftpServerType = VX_WORKS_FTP;

                            continue;
                        }

                        if ((ftpServerType != null) &&
                                ftpServerType.equals(VX_WORKS_FTP))
                        {
                            // VxWorks header lines and dashed separator lines carry no entries and
                            // are skipped.
                            if (isVxWorksFtpHeader(line) ||
                                    line.endsWith("--------"))
                            {
                                continue;
                            }
                            else if (line.endsWith("<DIR>"))
                            {
                                // A VxWorks row ending in "<DIR>" loses that 5-character suffix
                                // and is rebuilt as a Unix line: "4096 x y logs <DIR>" becomes
                                // "drw-rw-rw-   1 user     group 4096 1 x y logs", so the size
                                // keeps its place and the name stays last.
                                line =
                                    line.substring(0, (line.length() - 5)).trim();

                                int idx = line.indexOf(" ");
                                String size = line.substring(0, idx);
                                line = line.substring(idx).trim();
                                line =
                                    "drw-rw-rw-   1 user     group " + size +
                                    " 1 " + line;
                            }
                            else
                            {
                                // Plain VxWorks rows are rebuilt the same way with "-rw-rw-rw-",
                                // so later code sees the leading '-' that marks a file.
                                int idx = line.indexOf(" ");
                                String size = line.substring(0, idx);
                                line = line.substring(idx).trim();
                                line =
                                    "-rw-rw-rw-   1 user     group " + size +
                                    " 1 " + line;
                            }
                        }

                        // The "." and ".." entries are dropped, so recursive walks do not revisit
                        // the directory or its parent.
                        if (line.endsWith(" ..") || line.endsWith(" ."))
                        {
                            continue;
                        }

                        StringTokenizer st = new StringTokenizer(line, " ");

                        // Lines with fewer than four space-separated tokens cannot be parsed as
                        // entries and are dropped.
                        if (st.countTokens() < 4)
                        {
                            continue;
                        }
                    }

                    LOG.debug(
                        new StringBuilder().append("dirdetail:").append(line)
                                           .append(id).toString());
                    lines.add(line);
                } //end of while
            }
            finally
            {
                if (in != null)
                {
                    try
                    {
                        in.close();
                    }
                    catch (Exception e)
                    {
                        //Ignore.
                    }
                    finally
                    {
                        in = null;
                    }
                }
            }

            String[] valid2Codes =
            {
                "226", "250"
            };
            // The completion reply is read after the data stream has been consumed and closed.
            reply = ftpControlLink.readReply();
            lastValidReply = ftpControlLink.validateReply(reply, valid2Codes);

            if (!lines.isEmpty())
            {
                if (full)
                {
                    // LIST lines are brought to Unix form by formateToUnix. NLST lines are copied
                    // as names.
                    results = formateToUnix(lines);
                }
                else
                {
                    results = (String[]) lines.toArray(new String[0]);
                }
            }

            // matchDir strips NLST paths to bare names and applies the regex when there is one.
            return matchDir(results, full, regularRule);
        }
        catch (IOException ex)
        {
            // An I/O failure during the listing leaves the control replies out of step, so the
            // control link is flagged before the failure is rethrown as FtpCommunicationException.
            ftpControlLink.setNeedInitReply(true);

            throw new FtpCommunicationException

            (
                ex.getMessage(), ex);
        }
        finally
        {
            if (ftpDataLink != null)
            {
                try
                {
                    ftpDataLink.close();
                }
                catch (Exception e)
                {
                }
                finally
                {
                    ftpDataLink = null;
                }
            }
        }
    }

    //------------------------------------------------------------------------
    /**
     * 获得指定目录下的内容
     *
     * @param remotePath 指定远程目录
     * @param full true-LIST，false-NLST
     *
     * @return 指定目录下的内容
     *
     * @throws FtpConnectionBrokenException 连接可能已经断开。
     * @throws FtpCommunicationException 与Ftp Server通讯中出错
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     */
    public String[] dir2(String remotePath, boolean full) throws FtpClientException
    {
        // Variant of dir without pattern handling: the path is listed as given after
        // formatRemotePath, only the exact code 550 returns an empty array, and NLST names keep
        // any directory prefix because matchDir is not applied.
        String path = Toolkits.formatRemotePath(remotePath);

        try
        {
            ftpDataLink = ftpControlLink.getDataLink(dataTransferMode);
            ftpDataLink.setTimeout(dataTimeout);

            Ftp2Reply reply = null;

            if (full)
            {
                reply = ftpControlLink.cmdLIST(path);
            }
            else
            {
                reply = ftpControlLink.cmdNLST(path);
            }

            String[] validCodes =
            {
                "125", "150", "550"
            };
            lastValidReply = ftpControlLink.validateReply(reply, validCodes);

            String[] results = new String[0];

            // Only the exact code 550 short-circuits here. The data link is then left unopened and
            // no completion reply is read.
            if (lastValidReply.getReplyCode().equals("550"))
            {
                return results;
            }

            Vector lines = new Vector();
            String line = null;
            LineNumberReader in = null;

            try
            {
                ftpDataLink.openDataLink();
                in = new LineNumberReader

                (
                    new InputStreamReader(ftpDataLink.getInputStream()));

                while ((line = in.readLine()) != null)
                {
                    line = line.trim();

                    if (line.equals(""))
                    {
                        continue;
                    }

                    if (full)
                    {
                        // Server-type detection is shared with dir and dir3 through ftpServerType,
                        // so whichever lists first decides.
                        if ((ftpServerType == null) && isVxWorksFtpHeader(line))
                        {
                            ftpServerType = VX_WORKS_FTP;

                            continue;
                        }

                        if ((ftpServerType != null) &&
                                ftpServerType.equals(VX_WORKS_FTP))
                        {
                            if (isVxWorksFtpHeader(line) ||
                                    line.endsWith("--------"))
                            {
                                continue;
                            }
                            else if (line.endsWith("<DIR>"))
                            {
                                line =
                                    line.substring(0, (line.length() - 5)).trim();

                                int idx = line.indexOf(" ");
                                String size = line.substring(0, idx);
                                line = line.substring(idx).trim();
                                line =
                                    "drw-rw-rw-   1 user     group " + size +
                                    " 1 " + line;
                            }
                            else
                            {
                                int idx = line.indexOf(" ");
                                String size = line.substring(0, idx);
                                line = line.substring(idx).trim();
                                line =
                                    "-rw-rw-rw-   1 user     group " + size +
                                    " 1 " + line;
                            }
                        }

                        if (line.endsWith(" ..") || line.endsWith(" ."))
                        {
                            continue;
                        }

                        StringTokenizer st = new StringTokenizer(line, " ");

                        if (st.countTokens() < 4)
                        {
                            continue;
                        }
                    }

                    lines.add(line);
                } //end of while
            }
            finally
            {
                if (in != null)
                {
                    try
                    {
                        in.close();
                    }
                    catch (Exception e)
                    {
                    }
                    finally
                    {
                        in = null;
                    }
                }
            }

            String[] valid2Codes =
            {
                "226", "250"
            };
            reply = ftpControlLink.readReply();
            lastValidReply = ftpControlLink.validateReply(reply, valid2Codes);

            if (!lines.isEmpty())
            {
                if (full)
                {
                    // LIST lines are converted by formateToUnix, while NLST lines are returned
                    // exactly as read.
                    results = formateToUnix(lines);
                }
                else
                {
                    results = (String[]) lines.toArray(new String[0]);
                }
            }

            return results;
        }
        catch (IOException ex)
        {
            ftpControlLink.setNeedInitReply(true);

            throw new FtpCommunicationException

            (ex.getMessage(), ex);
        }
        finally
        {
            if (ftpDataLink != null)
            {
                try
                {
                    ftpDataLink.close();
                }
                catch (Exception e)
                {
                }
                finally
                {
                    ftpDataLink = null;
                }
            }
        }
    }

    /**
     * 获得指定目录下的内容
     *
     * @param remotePath 指定远程目录
     *
     * @return 指定目录下的内容
     *
     * @throws FtpConnectionBrokenException 连接可能已经断开。
     * @throws FtpCommunicationException 与Ftp Server通讯中出错
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     */
    public FtpFileObject[] dir3(String remotePath) throws FtpClientException
    {
        // Like dir with the full listing always on: LIST is sent, the lines are normalised and
        // filtered, and each remaining line is parsed into an FtpFileObject.
        String path = remotePath;
        String regularRule = null;

        if (Toolkits.isRegularPath(remotePath))
        {
            int idx = remotePath.lastIndexOf("/");
            String remoteDir = "";

            if (idx == -1)
            {
                remoteDir = "./";
                regularRule = remotePath;
            }
            else
            {
                remoteDir = remotePath.substring(0, idx + 1);
                regularRule = remotePath.substring(idx + 1);
            }

            regularRule = Toolkits.mapRegex(regularRule);
            path = remoteDir;
        }

        // The directory part is normalised after any pattern segment has been split off.
        path = Toolkits.formatRemotePath(path);

        try
        {
            ftpDataLink = ftpControlLink.getDataLink(dataTransferMode);
            ftpDataLink.setTimeout(dataTimeout);

            Ftp2Reply reply = null;
            reply = ftpControlLink.cmdLIST(path);

            String[] validCodes =
            {
                "125", "150", "550"
            };
            lastValidReply = ftpControlLink.validateReply(reply, validCodes);

            String[] results = new String[0];

            if (lastValidReply.getReplyCode().startsWith("5"))
            {
                // An accepted 5xx reply gives an empty FtpFileObject array.
                return getFileObjects(matchDir(results, true, regularRule));
            }

            Vector lines = new Vector();
            String line = null;
            LineNumberReader in = null;

            try
            {
                ftpDataLink.openDataLink();
                in = new LineNumberReader

                (
                    new InputStreamReader(ftpDataLink.getInputStream()));

                while ((line = in.readLine()) != null)
                {
                    line = line.trim();
                    LOG.debug(
                        new StringBuilder().append("dirdetailraw:").append(line)
                                           .append(id).toString());

                    if (line.equals(""))
                    {
                        continue;
                    }

                    // The same VxWorks detection and rewriting as in dir, applied unconditionally
                    // because dir3 always lists in full.
                    if ((ftpServerType == null) && isVxWorksFtpHeader(line))
                    {
                        ftpServerType = VX_WORKS_FTP;

                        continue;
                    }

                    if ((ftpServerType != null) &&
                            ftpServerType.equals(VX_WORKS_FTP))
                    {
                        if (isVxWorksFtpHeader(line) ||
                                line.endsWith("--------"))
                        {
                            continue;
                        }
                        else if (line.endsWith("<DIR>"))
                        {
                            line = line.substring(0, (line.length() - 5)).trim();

                            int idx = line.indexOf(" ");
                            String size = line.substring(0, idx);
                            line = line.substring(idx).trim();
                            line =
                                "drw-rw-rw-   1 user     group " + size + " 1 " +
                                line;
                        }
                        else
                        {
                            int idx = line.indexOf(" ");
                            String size = line.substring(0, idx);
                            line = line.substring(idx).trim();
                            line =
                                "-rw-rw-rw-   1 user     group " + size + " 1 " +
                                line;
                        }
                    }

                    if (line.endsWith(" ..") || line.endsWith(" ."))
                    {
                        continue;
                    }

                    StringTokenizer st = new StringTokenizer(line, " ");

                    if (st.countTokens() < 4)
                    {
                        continue;
                    }

                    LOG.debug(
                        new StringBuilder().append("dirdetail:").append(line)
                                           .append(id).toString());
                    lines.add(line);
                } //end of while
            }
            finally
            {
                if (in != null)
                {
                    try
                    {
                        in.close();
                    }
                    catch (Exception e)
                    {
                        //Ignore.
                    }
                    finally
                    {
                        in = null;
                    }
                }
            }

            String[] valid2Codes =
            {
                "226", "250"
            };
            reply = ftpControlLink.readReply();
            lastValidReply = ftpControlLink.validateReply(reply, valid2Codes);

            if (!lines.isEmpty())
            {
                // The server style is decided on the first listing line if it is not yet known.
                results = formateToUnix(lines);
            }

            // Filtering by the pattern happens on the Unix-form lines before they become objects.
            String[] dirChilds = matchDir(results, true, regularRule);

            return getFileObjects(dirChilds);
        }
        catch (IOException ex)
        {
            ftpControlLink.setNeedInitReply(true);

            throw new FtpCommunicationException

            (
                ex.getMessage(), ex);
        }
        finally
        {
            if (ftpDataLink != null)
            {
                try
                {
                    ftpDataLink.close();
                }
                catch (Exception e)
                {
                }
                finally
                {
                    ftpDataLink = null;
                }
            }
        }
    }

    /**
     * Converts each Unix-form listing line into an FtpFileObject in order. Null or empty input
     * yields an empty array, and the FtpFileObject constructor is the source of the declared
     * FtpParameterException.
     */
    private FtpFileObject[] getFileObjects(String[] detailInfos)
        throws FtpParameterException
    {
        if ((detailInfos == null) || (detailInfos.length == 0))
        {
            return new FtpFileObject[0];
        }

        FtpFileObject[] tmpFileObjects = new FtpFileObject[detailInfos.length];

        for (int i = 0; i < detailInfos.length; i++)
        {
            tmpFileObjects[i] = new FtpFileObject(detailInfos[i]);
        }

        return tmpFileObjects;
    }

    /**
     * 剔除不符合正则表达式的远程文件名
     *
     * @param dir2s 远程文件信息列表
     * @param regularRule 远程正则表达式
     *
     * @return 剔除不符合正则表达式的远程文件名
     */
    private static String[] matchDir(String[] dir2s, boolean isFull,
                                     String regularRule)
    {
        // For NLST results the given array is changed in place: each entry is cut after its last
        // "/", so "sub/a.txt" becomes "a.txt" in the caller's array as well.
        String[] dirs = dir2s;

        for (int i = 0; i < dirs.length; i++)
        {
            if (!isFull)
            {
                int idx = dirs[i].lastIndexOf("/");
                dirs[i] = dirs[i].substring(idx + 1);
            }
        }

        // Without a pattern every entry is returned.
        if ((regularRule == null) || regularRule.equals(""))
        {
            return dirs;
        }

        Vector v = new Vector();
        // The rule is compiled on every call and must match the whole name, because matches is
        // used rather than find. For LIST lines the name comes from
        // Toolkits.getFileNameByDirDetail.
        Pattern pattern = Pattern.compile(regularRule);
        String fileName = null;
        Matcher m = null;

        for (int i = 0; i < dirs.length; i++)
        {
            fileName = null;

            if (isFull)
            {
                fileName = Toolkits.getFileNameByDirDetail(dirs[i]);
            }
            else
            {
                fileName = dirs[i];
            }

            m = pattern.matcher(fileName);

            if (m.matches())
            {
                v.add(dirs[i]);
            }
        }

        // A new array holds only the matching entries, in their original order.
        return (String[]) v.toArray(new String[0]);
    }

    private String[] formateToUnix(Vector dirDetails)
    {
        // The server style is decided on the first line only when no type is known yet:
        // FtpWinParser.isWindowsStyle means Windows and anything else means Unix, and the result
        // is kept for the connection. Windows lines are converted with toUnixFormat, and all
        // others, including VxWorks lines already rewritten by the caller, pass through unchanged.
        int size = dirDetails.size();
        String[] unixDirs = new String[size];
        FtpWinParser winParser = new FtpWinParser();
        String detail = null;

        for (int i = 0; i < size; i++)
        {
            detail = (String) dirDetails.get(i);

            if ((i == 0) && (ftpServerType == null))
            {
                if (winParser.isWindowsStyle(detail))
                {
                    ftpServerType = "Windows";
                }
                else
                {
                    ftpServerType = "Unix";
                }
            }

            if ((ftpServerType != null) && ftpServerType.equals("Windows"))
            {
                unixDirs[i] = winParser.toUnixFormat(detail);
            }
            else
            {
                unixDirs[i] = detail;
            }
        }

        return unixDirs;
    }

    //------------------------------------------------------------------------
    /**
     * 获得目录下的内容
     *
     * @param dirname 指定远程目录路径（可以是普通表达式，不可以是正则表达式）
     * @param full true-有细节
     *
     * @return 远程文件或目录
     *
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     * @throws FtpCommunicationException 与Ftp Server通讯中出错
     */
    String list(String dirname, boolean full) throws FtpClientException
    {
        // Joins the entries of dir with the platform line separator, adding one after every entry
        // including the last. An empty listing gives an empty string.
        String[] list = dir(dirname, full);
        StringBuffer result = new StringBuffer();
        String sep = System.getProperty("line.separator");

        for (int i = 0; i < list.length; i++)
        {
            result.append(list[i]);
            result.append(sep);
        }

        return result.toString();
    }

    /**
     * 用户登陆,USER指令后将立即发送PASSWORD指令,无需客户在代码中考虑
     *
     * @param user userName
     * @param password passwrod
     *
     * @croseref #user(String) user()
     * @croseref #password(String) password()
     */
    public void login(String user, String password) throws FtpClientException
    {
        // 连接数超过阈值时，输出所有连接的创建堆栈，便于定位
        Vector<Ftp2Client> list = getAllFtp2Clients();

        // When the registry holds more clients than the threshold from MpLoader, each client's
        // connection info and creation stack is logged before the login goes ahead.
        if (list.size() > MpLoader.getInstance().getConnectionCountThreshold())
        {
            LOG.info(new StringBuilder()
                     .append("Ftp connection count over threshold, ")
                     .append("listing call stacks...").append(id).toString());

            for (int i = 0; i < list.size(); i++)
            {
                Ftp2Client fc = list.get(i);
                StringBuffer sb = new StringBuffer();
                sb.append("No. ").append(i).append(": ")
                  .append(fc.getFtpConnectionInfo());

                // getExceptionObject returns the Exception captured in init, whose stack shows
                // where that client was constructed.
                StackTraceElement[] stes =

                        fc.getExceptionObject().getStackTrace();

                for (StackTraceElement ste : stes)
                {
                    sb.append

                         (ste.toString()).append("\n");
                }

                LOG.info(sb.toString());
            }
        }

        // USER must be answered with 331 here, so the password is always sent as a second step.
        Ftp2Reply reply = ftpControlLink.cmdUSER(user);
        debug();
        lastValidReply = ftpControlLink.validateReply(reply, "331");

        reply = ftpControlLink.cmdPASS(password);

        // In debug mode, a 530 reply to PASS triggers a dump of every registered connection before
        // the reply is checked.
        if (this.enableDebug)
        {
            if ((reply.getReplyCode() != null) &&
                    reply.getReplyCode().equals("530"))
            {
                String str =
                    "Refuse ftp connection request for: " +
                    getFtpConnectionInfo() + "\n";
                str =

                    str +
                    "***************************All ftp connection in this JVM**********************\n";

                String[] infos = getAllFtpConnectionsInfo();

                if ((infos != null) && (infos.length != 0))
                {
                    for (int i = 0; i < infos.length; i++)
                    {
                        str = str + "------>" + infos[i] + "\n";
                    }
                }
                else
                {
                    str += "There is no Ftp connection created from this JVM.\n";
                }

                str += "***********************************Information end" +

                    "*****************************\n";
                LOG.info(str + id);
            }
        }

        // 230 completes the login. The TYPE command follows only after it.
        lastValidReply = ftpControlLink.validateReply(reply, "230");
        // The server starts in ASCII; tell it the type this client transfers in (binary unless set).
        setType(transferType);
    }

    /**
     * 发送用户名到ftp server
     *
     * @param user 用户名
     *
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     * @throws FtpCommunicationException 与Ftp Server通讯中出错
     */
    void user(String user) throws FtpClientException
    {
        // Separate USER step that accepts 230 (no password needed) or 331.
        Ftp2Reply reply = ftpControlLink.cmdUSER(user);

        String[] validCodes =
        {
            "230", "331"
        };
        lastValidReply = ftpControlLink.validateReply(reply, validCodes);
    }

    /**
     * 发送密码到ftp server
     *
     * @param password 密码
     *
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     * @throws FtpCommunicationException 与Ftp Server通讯中出错
     */
    void password(String password) throws FtpClientException
    {
        // Separate PASS step that accepts 230 or 202.
        Ftp2Reply reply = ftpControlLink.cmdPASS(password);

        String[] validCodes =
        {
            "230", "202"
        };
        lastValidReply = ftpControlLink.validateReply(reply, validCodes);
    }

    /**
     * 是否是二进制传递文件
     *
     * @return true-二进制方式，false-非二进制方式
     */
    boolean getType()
    {
        // Only 'I' means binary. Every other stored type takes the ASCII path in the transfer
        // methods.
        if (transferType == 'I')
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * 给FTP服务器发送FTP命令
     *
     * @param command 要发送的FTP命令
     *
     * @return FTP回复
     *
     * @throws FtpCommunicationException 与Ftp Server通讯中出错
     */
    Ftp2Reply sendCommand(String command) throws FtpCommunicationException
    {
        // Sends a raw command line through the control link and returns the reply. No codes are
        // checked and lastValidReply is not updated.
        return ftpControlLink.sendCommand(command);
    }

    /**
     * 增加监听器
     *
     * @param l 监听器
     */
    void addFtpEventListener(FtpClientEventListener l)
    {
        // Listeners are notified in registration order, and a listener added twice is notified
        // twice.
        synchronized (listeners)
        {
            listeners.add(l);
        }
    }

    /**
     * 去除监听器
     */
    void removeFtpEventListener(FtpClientEventListener l)
    {
        synchronized (listeners)
        {
            // Vector.remove drops only the first equal occurrence.
            listeners.remove(l);
        }
    }

    /**
     * FTP数据连接
     */
    private Ftp2DataLink ftpDataLink = null;

    /**
     * Runs once when the class loads and fills localAddrs with every address of every network
     * interface for sameLocalAndRemote. If the interfaces cannot be enumerated, only
     * InetAddress.getLocalHost is added. If that also fails, the set stays empty and every
     * same-file check answers false.
     */
    static
    {
        try
        {
            Enumeration<NetworkInterface> interfaces =
                NetworkInterface.getNetworkInterfaces();

            while (interfaces.hasMoreElements())
            {
                NetworkInterface nextInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses =
                    nextInterface.getInetAddresses();

                while (addresses.hasMoreElements())
                {
                    localAddrs.add(addresses.nextElement());
                }
            }
        }
        catch (SocketException e)
        {
            try
            {
                LOG.info("Cannot get all InetAddresses of local host. Use default.");
                localAddrs.add

                (
                    InetAddress.getLocalHost());
            }
            catch (UnknownHostException ignore)
            {
                LOG.warn("Failed to get default InetAddress of local host.");
            }
        }
    }

    //------------------------------------------------------------------------
    /**
     * 下载文件
     *
     * @param destStream 文件输出流
     * @param remoteFile 远程下载文件名（绝对路径）
     * @param binary 是否是二进制
     * @param skipLen 远程文件的续传起始位置
     *
     * @throws AbortTransferException 下载数据连通，但是数据传输失败的情况下抛出。
     * @throws FtpFileOperationException 文件操作时出错。
     * @throws FtpConnectionBrokenException FTP连接不可用。
     * @throws FtpConnectionRejectException FTP连接拒绝
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     * @throws FtpCommunicationException 与Ftp Server通讯出错
     *
     * @croseref #getFileSize(String) getFileSize()
     */
    private void get(OutputStream destStream, String remoteFile, boolean binary,
                     long skipLen) throws FtpClientException
    {
        // Download counterpart of the resumable STOR: data link, REST expecting 350 when skipLen
        // is above 0, RETR expecting 125 or 150, the data copied into destStream, then 226 or 250
        // on the control link. The data link is closed in finally.
        try
        {
            try
            {
                ftpDataLink = ftpControlLink.getDataLink(dataTransferMode);
                ftpDataLink.setTimeout(dataTimeout);

                if (skipLen > 0)
                {
                    String[] valid2Codes =
                    {
                        "350"
                    };
                    Ftp2Reply reply = ftpControlLink.cmdREST(skipLen);
                    lastValidReply = ftpControlLink.validateReply(reply, valid2Codes);
                }

                Ftp2Reply reply = ftpControlLink.cmdRETR(remoteFile);

                String[] validCodes =
                {
                    "125", "150"
                };
                lastValidReply = ftpControlLink.validateReply(reply, validCodes);

                try
                {
                    if (binary)
                    {
                        // The source is null and destStream is the sink. The trailing flag is true
                        // in every download call.
                        ftpDataLink.transferDataByBinary(

                                remoteFile, null, destStream, 102400L,
                                true);
                    }
                    else
                    {
                        ftpDataLink.transferDataByAscii(

                                remoteFile, null, destStream, true);
                    }
                }
                catch (FtpClientException ex)
                {
                    // A communication failure leaves the completion reply unread, so the control
                    // link is flagged before rethrowing.
                    if (ex instanceof FtpCommunicationException)
                    {
                        ftpControlLink.setNeedInitReply(true);
                    }

                    throw ex;
                }

                String[] valid2Codes =
                {
                    "226", "250"
                };
                // The completion reply is read only after the data phase returns.
                reply = ftpControlLink.readReply();
                lastValidReply = ftpControlLink.validateReply(reply, valid2Codes);
            }
            catch (IOException ex)
            {
                // Unlike the upload paths, the IOException's message is carried into the
                // FtpCommunicationException.
                throw new FtpCommunicationException

                (
                    ex.getMessage(), ex);
            }
        }
        finally
        {
            if (ftpDataLink != null)
            {
                try
                {
                    ftpDataLink.close();
                }
                catch (Exception e)
                {
                    //Ignore.
                }
                finally
                {
                    ftpDataLink = null;
                }
            }
        }
    }

    //------------------------------------------------------------------------
    /**
     * 下载文件
     *
     * @param destStream 文件输出流
     * @param remoteFile 远程下载文件名（绝对路径）
     * @param fileSize 文件大小，单位：字节
     * @param binary 是否是二进制
     * @param skipLen 远程文件的续传起始位置
     *
     * @throws AbortTransferException 下载数据连通，但是数据传输失败的情况下抛出。
     * @throws FtpFileOperationException 文件操作时出错。
     * @throws FtpConnectionBrokenException FTP连接不可用。
     * @throws FtpConnectionRejectException FTP连接拒绝
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     * @throws FtpCommunicationException 与Ftp Server通讯出错
     *
     * @croseref #getFileSize(String) getFileSize()
     */
    private void get(OutputStream destStream, String remoteFile, long fileSize,
                     boolean binary, long skipLen) throws FtpClientException
    {
        // Same sequence as the four-argument get, with the expected file size passed as the last
        // argument of transferDataByBinary. ASCII transfers do not receive it.
        try
        {
            try
            {
                ftpDataLink = ftpControlLink.getDataLink(dataTransferMode);
                ftpDataLink.setTimeout(dataTimeout);

                if (skipLen > 0)
                {
                    String[] valid2Codes =
                    {
                        "350"
                    };
                    Ftp2Reply reply = ftpControlLink.cmdREST(skipLen);
                    lastValidReply = ftpControlLink.validateReply(reply, valid2Codes);
                }

                Ftp2Reply reply = ftpControlLink.cmdRETR(remoteFile);

                String[] validCodes =
                {
                    "125", "150"
                };
                lastValidReply = ftpControlLink.validateReply(reply, validCodes);

                try
                {
                    if (binary)
                    {
                        // fileSize comes from a listing line or from totalSize in get(String,
                        // String). It is not fetched with SIZE.
                        ftpDataLink.transferDataByBinary(remoteFile, null,
                                                         destStream,
                                                         102400L, true,
                                                         fileSize);
                    }
                    else
                    {
                        ftpDataLink.transferDataByAscii(remoteFile, null,
                                                        destStream, true);
                    }
                }
                catch (FtpClientException ex)
                {
                    if (ex instanceof FtpCommunicationException)
                    {
                        ftpControlLink.setNeedInitReply(true);
                    }

                    throw ex;
                }

                String[] valid2Codes =
                {
                    "226", "250"
                };
                reply = ftpControlLink.readReply();
                lastValidReply = ftpControlLink.validateReply(reply, valid2Codes);
            }
            catch (IOException ex)
            {
                throw new FtpCommunicationException

                (
                    ex.getMessage(), ex);
            }
        }
        finally
        {
            if (ftpDataLink != null)
            {
                try
                {
                    ftpDataLink.close();
                }
                catch (Exception e)
                {
                    //Ignore.
                }
                finally
                {
                    ftpDataLink = null;
                }
            }
        }
    }

    /**
     * 下载文件
     *
     * @param destStream 文件输出流
     * @param remoteFile 远程下载文件名（绝对路径）
     * @param binary 是否是二进制
     * @param startPos 远程文件的续传起始位置
     * @param len 传输的长度
     *
     * @throws AbortTransferException 下载数据连通，但是数据传输失败的情况下抛出。
     * @throws FtpFileOperationException 文件操作时出错。
     * @throws FtpConnectionBrokenException FTP连接不可用。
     * @throws FtpConnectionRejectException FTP连接拒绝
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     * @throws FtpCommunicationException 与Ftp Server通讯出错
     *
     * @croseref #getFileSize(String) getFileSize()
     */
    private void get(OutputStream destStream, String remoteFile, boolean binary,
                     long startPos, long len) throws FtpClientException
    {
        // Ranged download: len limits the binary transfer.
        try
        {
            try
            {
                ftpDataLink = ftpControlLink.getDataLink(dataTransferMode);
                ftpDataLink.setTimeout(dataTimeout);

                if (startPos > 0)
                {
                    String[] valid2Codes =
                    {
                        "350"
                    };
                    Ftp2Reply reply = ftpControlLink.cmdREST(startPos);
                    lastValidReply = ftpControlLink.validateReply(reply, valid2Codes);
                }

                Ftp2Reply reply = ftpControlLink.cmdRETR(remoteFile);

                String[] validCodes =
                {
                    "125", "150"
                };
                lastValidReply = ftpControlLink.validateReply(reply, validCodes);

                try
                {
                    if (binary)
                    {
                        ftpDataLink.transferDataByBinary(remoteFile, null,
                                                         destStream, len,
                                                         102400L, true);
                    }
                    else
                    {
                        ftpDataLink.transferDataByAscii(remoteFile, null,
                                                        destStream, true);
                    }
                }
                catch (FtpClientException ex)
                {
                    if (ex instanceof FtpCommunicationException)
                    {
                        ftpControlLink.setNeedInitReply(true);
                    }

                    throw ex;
                }

                // Besides 226 and 250, the completion reply may be 426, which reports that the
                // data connection closed before the transfer ended. A ranged transfer that stops
                // after len bytes of a longer file then still counts as complete.
                String[] valid2Codes =
                {
                    "226", "250", "426"
                };
                reply = ftpControlLink.readReply();
                lastValidReply = ftpControlLink.validateReply(reply, valid2Codes);
            }
            catch (IOException ex)
            {
                // Plain IOExceptions are wrapped with an empty message and the cause attached.
                throw new FtpCommunicationException

                (
                    "", ex);
            }
        }
        finally
        {
            if (ftpDataLink != null)
            {
                try
                {
                    ftpDataLink.close();
                }
                catch (Exception e)
                {
                    //Ignore.
                }
                finally
                {
                    ftpDataLink = null;
                }
            }
        }
    }

    //------------------------------------------------------------------------
    /**
     * 上载文件
     *
     * @param srcStream 要上传的文件流
     * @param remoteFile 远程文件名
     * @param append 是否追加，如果其为追加，而远程文件不存在，则创建新的文件
     * @param binary 是否是二进制
     *
     * @throws AbortTransferException 数据连通，但是数据传输失败的情况下抛出。
     * @throws FtpFileOperationException 文件操作时出错。
     * @throws FtpConnectionBrokenException FTP连接不可用。
     * @throws FtpConnectionRejectException FTP连接拒绝
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     * @throws FtpCommunicationException 与Ftp Server通讯出错
     */
    private void put(InputStream srcStream, String remoteFile, boolean append,
                     boolean binary) throws FtpClientException
    {
        // Sends APPE when append is true and STOR otherwise. No REST is sent, so STOR replaces the
        // remote file and APPE adds the whole stream to its end.
        try
        {
            try
            {
                ftpDataLink = ftpControlLink.getDataLink(dataTransferMode);
                ftpDataLink.setTimeout(dataTimeout);

                Ftp2Reply reply = null;

                if (append)
                {
                    reply = ftpControlLink.cmdAPPE(remoteFile);
                }
                else
                {
                    reply = ftpControlLink.cmdSTOR(remoteFile);
                }

                String[] validCodes =
                {
                    "125", "150"
                };
                lastValidReply = ftpControlLink.validateReply(reply, validCodes);

                try
                {
                    if (binary)
                    {
                        // WRITE_BUFFER_SIZE (1024) is passed here where the resumable uploads pass
                        // 102400.
                        ftpDataLink.transferDataByBinary(

                                remoteFile, srcStream, null,
                                WRITE_BUFFER_SIZE, false);
                    }
                    else
                    {
                        ftpDataLink.transferDataByAscii(

                            remoteFile, srcStream, null, false);
                    }
                }
                catch (FtpClientException ex)
                {
                    // Flags the control link when the data phase fails on communication, since its
                    // completion reply is never read.
                    if (ex instanceof FtpCommunicationException)
                    {
                        ftpControlLink.setNeedInitReply(true);
                    }

                    throw ex;
                }

                String[] valid2Codes =
                {
                    "226", "250"
                };
                // The final 226 or 250 reply closes the upload on the control link.
                reply = ftpControlLink.readReply();
                lastValidReply = ftpControlLink.validateReply(reply, valid2Codes);
            }
            catch (IOException ex)
            {
                throw new FtpCommunicationException

                (
                    "", ex);
            }
        }
        finally
        {
            if (ftpDataLink != null)
            {
                try
                {
                    ftpDataLink.close();
                }
                catch (Exception e)
                {
                    //Ignore.
                }
                finally
                {
                    ftpDataLink = null;
                }
            }
        }
    }

    /**
     * 获得远程文件大小
     *
     * @param remoteFile 远程文件（绝对路径）
     *
     * @return 文件大小
     *
     * @throws FtpCommunicationException 与Ftp Server通讯出错
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     */
    String getFileSize(String remoteFile) throws FtpClientException
    {
        Ftp2Reply reply = ftpControlLink.cmdSIZE(remoteFile);
        // Returns the 213 reply text unchanged, a string the caller must parse.
        lastValidReply = ftpControlLink.validateReply(reply, "213");

        if (lastValidReply == null)
        {
            return null;
        }

        return lastValidReply.getReplyText();
    }

    /**
     * 判断远程目录中是否是文件
     *
     * @param remotePath 远程文件
     *
     * @return true-是文件，false-不是文件
     *
     * @throws FtpConnectionBrokenException 连接可能已经断开。
     * @throws FtpCommunicationException 与Ftp Server通讯中出错
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     */
    boolean isFile(String remotePath) throws FtpClientException
    {
        if (remotePath == null)
        {
            throw new FtpParameterException

            (

                "RemotePath is not allowed null!");
        }
        else
        {
            // Backslashes become slashes. Paths ending in "/" and the values "", "." and ".." are
            // reported as directories without contacting the server.
            remotePath = remotePath.replace('\\', '/');

            if (remotePath.endsWith("/") || remotePath.equals("") ||
                    remotePath.equals(".") || remotePath.equals(".."))
            {
                return false;
            }
            else
            {
                String path = remotePath;
                // Split at the last "/": "/a/b.txt" lists "/a" for "b.txt", "/b.txt" lists "/",
                // and "b.txt" lists "./", the working directory.
                int idx = path.lastIndexOf("/");
                String child = path.substring(idx + 1);

                String parentDir = null;

                if (idx == -1)
                {
                    parentDir = "./";
                }
                else if (idx == 0)
                {
                    parentDir = "/";
                }
                else
                {
                    parentDir = path.substring(0, idx);
                }

                // The parent is listed in full form and the first entry whose parsed name equals
                // child decides. Only a leading '-' counts as a file, so directories and other
                // types return false.
                String[] childrens = dir(parentDir, true);

                // An empty listing, including a parent answered with 550, is reported as an
                // illegal path. A listing without the name raises FtpFileOperationException.
                if (childrens.length == 0)
                {
                    throw new FtpParameterException

                    (

                        "RemotePath (" + path + ") is illegal!");
                }
                else
                {
                    for (int i = 0; i < childrens.length; i++)
                    {
                        if (Toolkits.getFileNameByDirDetail(childrens[i])
                                    .equals(child))
                        {
                            return childrens[i].startsWith("-");
                        }
                    }

                    throw new FtpFileOperationException

                    (

                        "RemotePath (" + path + ") doesn't exist!");
                }
            }
        }
    }

    /**
     * 获得远程目录中是文件或者目录信息
     *
     * @param remotePath 远程目录或文件（绝对路径）
     *
     * @return 包含指定文件信息对象
     *
     * @throws FtpConnectionBrokenException 连接可能已经断开。
     * @throws FtpCommunicationException 与Ftp Server通讯中出错
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     */
    FileInfo getFileInfo(String remotePath) throws FtpClientException
    {
        if (remotePath == null)
        {
            throw new FtpParameterException

            (

                "RemotePath is not allowed null!");
        }
        else
        {
            // Same lookup as isFile, but the matching listing line is returned inside a FileInfo.
            // Directory-like paths give FileInfo("", false) without a listing, which get(String,
            // String) treats as a directory.
            remotePath = remotePath.replace('\\', '/');

            if (remotePath.endsWith("/") || remotePath.equals("") ||
                    remotePath.equals(".") || remotePath.equals(".."))
            {
                return new FileInfo("", false);
            }
            else
            {
                String path = remotePath;
                int idx = path.lastIndexOf("/");
                String child = path.substring(idx + 1);

                String parentDir = null;

                if (idx == -1)
                {
                    parentDir = "./";
                }
                else if (idx == 0)
                {
                    parentDir = "/";
                }
                else
                {
                    parentDir = path.substring(0, idx);
                }

                String[] childrens = dir(parentDir, true);

                if (childrens.length == 0)
                {
                    throw new FtpParameterException

                    (

                        "RemotePath (" + path + ") is illegal!");
                }
                else
                {
                    for (int i = 0; i < childrens.length; i++)
                    {
                        if (Toolkits.getFileNameByDirDetail(childrens[i])
                                    .equals(child))
                        {
                            // The detail line is kept, so callers can parse its size through
                            // Toolkits.getFileSizeByDirDetail without another command.
                            if (childrens[i].startsWith("-"))
                            {
                                return new FileInfo(childrens[i], true);
                            }
                            else
                            {
                                return new FileInfo(childrens[i], false);
                            }
                        }
                    }

                    throw new FtpFileOperationException

                    (

                        "RemotePath (" + path + ") doesn't exist!");
                }
            }
        }
    }

    /**
     * 递归得到远程目录的大小
     *
     * @param remotePath 远程目录的绝对路径
     *
     * @return 远程目录的大小
     *
     * @throws FtpConnectionBrokenException 连接可能已经断开。
     * @throws FtpCommunicationException 与Ftp Server通讯中出错
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     */
    private long getDirSize(String remotePath) throws FtpClientException
    {
        // Recursively sums the listed sizes of all files below remotePath, issuing one LIST per
        // directory. Directories are recognised as in getDir.
        long fileSize = 0;
        String[] dirs = null;

        String path = remotePath;

        if (!path.endsWith("/"))
        {
            path += "/";
        }

        dirs = dir(path, true);

        for (int i = 0; i < dirs.length; i++)
        {
            StringBuffer remote = new StringBuffer(path);

            String fileName = Toolkits.getFileNameByDirDetail(dirs[i]);
            remote.append(fileName);

            if (dirs[i].startsWith("d") || (dirs[i].indexOf("<DIR>") >= 0))
            {
                remote.append("/");
                fileSize += getDirSize(remote.toString());
            }
            else
            {
                fileSize += Toolkits.getFileSizeByDirDetail(dirs[i]);
            }
        }

        return fileSize;
    }

    /**
     * 递归遍历Ftp服务器的目录结构
     *
     * @param localPath 本地目录的绝对路径
     * @param remotePath 远程绝对路径
     * @param infoList 存放包括文件信息的对象
     *
     * @throws FtpConnectionBrokenException 连接可能已经断开。
     * @throws FtpCommunicationException 与Ftp Server通讯中出错
     * @throws FtpParameterException 由于函数参数非法而出错。
     * @throws FtpResourceException 由于资源不足而出错。
     * @throws FtpSystemException 由于系统内部错误而出错。
     */
    private void listDirInfo(String localPath, String remotePath, ArrayList infoList)
        throws FtpClientException
    {
        // Flattens the remote tree into infoList, depth first. Each file becomes a FileInfo with
        // its listing line and its local and remote paths. A directory with no entries becomes one
        // non-file FileInfo, so getDir can recreate it locally.
        String rmtPath = remotePath;
        String lclPath = localPath;

        if (!rmtPath.endsWith("/"))
        {
            rmtPath += "/";
        }

        if (!lclPath.endsWith("/") || !lclPath.endsWith("\\"))
        {
            lclPath = lclPath + File.separator;
        }

        String[] dirs = dir(remotePath, true);
        String fileName = null;
        FileInfo fInfo = null;

        if (dirs.length != 0)
        {
            for (int i = 0; i < dirs.length; i++)
            {
                StringBuffer local = new StringBuffer(lclPath);
                StringBuffer remote = new StringBuffer(rmtPath);

                fileName = Toolkits.getFileNameByDirDetail(dirs[i]);
                // Rejects ".", ".." and names containing a separator before they are joined to the
                // local path.
                checkListedName(fileName);
                local.append(fileName);
                remote.append(fileName);

                if (dirs[i].startsWith("d") || (dirs[i].indexOf("<DIR>") >= 0))
                {
                    remote.append("/");
                    local.append("/");
                    // Subdirectories are walked before the following entries of this directory, so
                    // infoList is in depth-first order.
                    listDirInfo(local.toString(), remote.toString(), infoList);
                }
                else
                {
                    fInfo = new FileInfo(dirs[i], true);
                    fInfo.setLocalPath(local.toString());
                    fInfo.setRemotePath(remote.toString());
                    infoList.add(fInfo);
                }
            }
        }
        else
        { //空目录的情况
            // Empty directory: the entry gets the paths with their trailing separators and an
            // empty detail line, which getDirSize(FileInfo[]) skips.
            fInfo = new FileInfo("", false);
            fInfo.setLocalPath(lclPath);
            fInfo.setRemotePath(rmtPath);
            infoList.add(fInfo);
        }
    }

    /**
     * 得到ftp文件列表的文件总大小
     *
     * @param infoArray
     *
     * @return ftp文件列表的文件总大小
     */
    private long getDirSize(FileInfo[] infoArray)
    {
        // Adds the parsed size of every file entry. Directory placeholders add nothing and a null
        // array gives 0. For example, files of 100, 200 and 700 bytes give 1000, the totalSize for
        // the directory download.
        long fileSize = 0;

        if (infoArray != null)
        {
            int length = infoArray.length;

            for (int i = 0; i < length; i++)
            {
                if (infoArray[i].getIsFile())
                {
                    fileSize += Toolkits.getFileSizeByDirDetail(infoArray[i]
                                                                .getDetailInfo());
                }
            }

            return fileSize;
        }

        return fileSize;
    }

    /**
     * 递归得到本地目录或文件的大小
     *
     * @param file 本地目录或文件
     *
     * @return 本地目录或文件的大小
     */
    private long getLocalFileAndDirSize(File file)
    {
        // A file contributes its length and a directory the sum over its children, recursively.
        // Nonexistent paths and unreadable directories count as 0, because isFile is false and
        // listFiles returns null.
        long size = 0;

        if (file.isFile())
        {
            size = file.length();
        }
        else
        {
            File[] childFiles = file.listFiles();

            if (childFiles != null)
            {
                for (int i = 0; i < childFiles.length; i++)
                {
                    size += getLocalFileAndDirSize(childFiles[i]);
                }

                return size;
            }
            else
            {
                size = 0;
            }
        }

        return size;
    }

    /**
     * 文件传输事件
     *
     * @param file 传输的文件名
     * @param nBytes 本次传输的字节数
     */
    void fireOnTransfer(String file, int nBytes)
    {
        // Called with each chunk's byte count. The running total goes to every listener through
        // onTransferSize on every call.
        transferSize += nBytes;

        int size = listeners.size();

        for (int i = 0; i < size; i++)
        {
            ((FtpClientEventListener) (listeners.elementAt(i))).onTransferSize(file,
                transferSize);
        }

        // The percentage uses integer division, and a totalSize of 0 leaves newProgress unchanged.
        // With the initial totalSize of Long.MAX_VALUE, the percentage stays 0 until a transfer
        // sets a real size.
        if (totalSize != 0)
        {
            newProgress = (transferSize * PERCENT_100) / totalSize;
        }

        // onTransfer fires only when the percentage has grown by at least PROGRESS_SIZE (10) since
        // the last report, or equals 100. With totalSize 1000, totals of 250 and 300 give 25 and
        // 30: 25 is reported, 30 is not, and the next report needs 35 or more.
        if (((newProgress - oldProgress) >= PROGRESS_SIZE) ||
                (newProgress == PERCENT_100))
        {
            for (int i = 0; i < size; i++)
            {
                ((FtpClientEventListener) (listeners.elementAt(i))).onTransfer(file,
                    newProgress);
            }

            oldProgress = newProgress;
        }
        else
        {
            return;
        }
    }

    /**
     * 文件传输开始事件
     */
    void fireStartTransfer()
    {
        if (listeners == null)
        {
            return;
        }

        // Notifies listeners of startTransfer in registration order.
        int size = listeners.size();

        for (int i = 0; i < size; i++)
        {
            ((FtpClientEventListener) (listeners.elementAt(i))).startTransfer();
        }
    }

    /**
     * 文件传输结束事件
     */
    void fireEndTransfer()
    {
        // Holds the listeners lock while notifying, so adding or removing a listener waits until
        // every endTransfer call has returned.
        synchronized (listeners)
        {
            if (listeners == null)
            {
                return;
            }

            int size = listeners.size();

            for (int i = 0; i < size; i++)
            {
                ((FtpClientEventListener) (listeners.elementAt(i))).endTransfer();
            }
        }
    }

    /**
     * FTP Error事件
     *
     * @param errorCode 错误码
     * @param description 错误描述
     */
    void fireOnFtpError(String errorCode, String description)
    {
        // Passes the error code and description to each listener under the same lock.
        synchronized (listeners)
        {
            if (listeners == null)
            {
                return;
            }

            int size = listeners.size();

            for (int i = 0; i < size; i++)
            {
                ((FtpClientEventListener) (listeners.elementAt(
                        i))).onFtpError(errorCode,
                    description);
            }
        }
    }

    /**
     * Downloads every plain file in remotePath whose name fully matches remoteRegularRule into
     * localDir, and returns the local names in listing order. A null or empty rule returns an
     * empty array without a listing.
     */
    private String[] mGet(String localDir, String remotePath,
                          String remoteRegularRule) throws FtpClientException
    {
        String[] remoteNames = new String[0];

        if ((remoteRegularRule == null) || remoteRegularRule.equals(""))
        {
            return remoteNames;
        }

        String remoteDir = remotePath;

        if (!remoteDir.endsWith("/"))
        {
            remoteDir = remoteDir + "/";
        }

        Pattern p = Pattern.compile(remoteRegularRule);
        String fileName = null;
        String[] dirs = dir(remoteDir, true);
        // totalSize is rebuilt as the sum of the matched sizes, so the progress percentages cover
        // all matched files together.
        totalSize = 0;

        Vector matchedFiles = new Vector(); //用来存放匹配的远程文件
        HashMap infoMap = new HashMap();
        Matcher m = null;
        long fileSize = 0;
        String filePath = null;

        for (int i = 0; i < dirs.length; i++)
        {
            // Only lines starting with '-' are candidates, so subdirectories and other entries are
            // never downloaded, even when their names match.
            if (dirs[i].startsWith("-"))
            {
                fileName = Toolkits.getFileNameByDirDetail(dirs[i]);

                m = p.matcher(fileName);

                if (m.matches())
                {
                    fileSize = Toolkits.getFileSizeByDirDetail(dirs[i]);
                    filePath = remoteDir + fileName;
                    totalSize += fileSize;
                    matchedFiles.add(filePath);
                    // The listed size is stored per remote path and later handed to getFile as the
                    // expected length. The Vector keeps listing order.
                    infoMap.put(filePath, new Long(fileSize));
                }
            }
        }

        int matchedSize = matchedFiles.size();

        // When nothing matched, this is logged and an empty array is returned. No local directory
        // is created.
        if (matchedSize == 0)
        {
            LOG.info(
                new StringBuilder().append("No matched files transferred!")
                                   .append(id).toString());

            return remoteNames;
        }

        // The local directory is created only when there is at least one file to fetch.
        File local = Toolkits.mkdirs(localDir);
        transferSize = 0;

        try
        {
            remoteNames = new String[matchedSize];

            String matchedFile = null;
            long matchedFileSize = 0L;
            int idx = 0;
            String localFile = null;

            for (int i = 0; i < matchedSize; i++)
            {
                matchedFile = (String) matchedFiles.get(i);
                matchedFileSize = ((Long) infoMap.get(matchedFile)).longValue();

                idx = matchedFile.lastIndexOf("/");
                fileName = matchedFile.substring(idx + 1);
                // checkListedName rejects ".", ".." and names with a separator before the name is
                // joined to the local directory.
                checkListedName(fileName);

                localFile = local.getAbsolutePath() + File.separator + fileName;

                // Each file is retried on its own by getFile. An exception after its last attempt
                // ends the loop, so later matches are not fetched and no names are returned.
                getFile(localFile, matchedFile, matchedFileSize);
                remoteNames[i] = fileName;
            }

            return remoteNames;
        }
        finally
        {
            transferSize = 0;
        }
    }

    /**
     * 检查目录列表中的文件名只是单一的名称，不包含路径成分
     *
     * @param fileName 目录列表中的文件名
     *
     * @throws FtpFileOperationException 文件名包含路径成分
     */
    private static void checkListedName(String fileName) throws FtpFileOperationException
    {
        // A null name passes. Otherwise the name must be a single path element for both "/" and
        // the local separator: "a.txt" passes, while "../x" and "sub/a.txt" throw.
        if ((fileName != null) &&
                (fileName.equals(".") || fileName.equals("..") ||
                 (fileName.indexOf('/') >= 0) ||
                 (fileName.indexOf(File.separatorChar) >= 0)))
        {
            throw new FtpFileOperationException(
                    "Illegal file name in remote directory listing: \"" +
                    fileName + "\"");
        }
    }

    /**
     * 中断文件传输
     *
     * @param b
     */
    void setAbort(boolean b)
    {
        // Checked by the transfer wrappers after the data phase returns. They reset the flag to
        // false when they act on it.
        isAbort = b;
    }

    /**
     * 获得中断文件传输的状态
     */
    boolean isAbort()
    {
        return isAbort;
    }

    /**
     * 正则匹配上传
     */
    void mPut(String localDir, String localRegularFile, String remoteDir,
              boolean append) throws FtpClientException
    {
        // Append uploads skip the same-file check, as in put(String, String, boolean). Here the
        // check compares localDir with remoteDir as whole paths.
        if (!append && sameLocalAndRemote(localDir, remoteDir))
        {
            return;
        }

        File local = new File(localDir);

        if (!local.exists())
        { //本地的本地路径必须存在
            throw new FtpFileOperationException(

                    "The local directory \"" + local.getAbsolutePath() +
                    "\" does not exist!");
        }

        // A path that exists but is not a directory is rejected before any matching.
        if (!local.isDirectory())
        { //本地路径必须是路径
            throw new FtpParameterException(

                    "The local parameter \"" +
                    local.getAbsolutePath() + "\" is not directory!");
        }

        oldProgress = 0;
        newProgress = 0;
        transferSize = 0;

        // The pattern must match the whole file name. Only regular files directly in localDir are
        // considered, not subdirectories.
        Pattern p = Pattern.compile(localRegularFile);
        File[] localChildFiles = local.listFiles();

        Vector matchedFiles = new Vector(); //用来存放匹配的本地文件
        totalSize = 0;
        Matcher m = null;

        for (int i = 0; i < localChildFiles.length; i++)
        {
            if (localChildFiles[i].isFile())
            {
                m = p.matcher(localChildFiles[i].getName());

                if (m.matches())
                {
                    matchedFiles.add(localChildFiles[i]);
                    // totalSize becomes the sum of the matched lengths for progress reporting.
                    totalSize += localChildFiles[i].length();
                }
            }
        }

        int matchedSize = matchedFiles.size();

        if (matchedSize == 0)
        {
            LOG.info(new StringBuilder().append(
                    "No matched files transferred!").append(id).toString());

            return;
        }

        // Remote names are remoteDirPath plus the local file name, with the trailing slash added
        // here.
        String remoteDirPath = remoteDir;

        if (!remoteDirPath.endsWith("/"))
        {
            remoteDirPath += '/';
        }

        try
        {
            InputStream in = null;
            File f = null;
            // Append uploads get one attempt per file and others up to retryTimes. A final failure
            // ends the loop, so later files are not uploaded.
            int retry = append ? 1 : retryTimes;

            for (int i = 0; i < matchedSize; i++)
            {
                f = (File) matchedFiles.get(i);

                for (int j = 0; j < retry; j++)
                {
                    try
                    {
                        try
                        {
                            in = new FileInputStream(f);
                            put(in, remoteDirPath + f.getName(), append,
                                getType());
                        }
                        catch (IOException ex)
                        {
                            throw new FtpFileOperationException("", ex);
                        }
                        finally
                        {
                            if (in != null)
                            {
                                try
                                {
                                    in.close();
                                }
                                catch (Exception e)
                                {
                                    //Ignore.
                                }
                                finally
                                {
                                    in = null;
                                }
                            }
                        }

                        break;
                    }
                    catch (FtpClientException e)
                    {
                        if (j == retry - 1)
                        {
                            throw e;
                        }
                        else
                        {
                            LOG.info("Retry No." + (j + 1) + " of mPut(" +

                                localDir + ", " + localRegularFile + ", " +
                                remoteDir + ", " + append + ")");
                            LOG.info("Reason: ", e);
                        }

                        try
                        {
                            Thread.sleep(1000);
                        }
                        catch (Exception ignore)
                        {
                        }
                    }
                } // end of for
            }
        }
        finally
        {
            transferSize = 0;
        }
    }

    /**
     * 通过扩展命令获取FTP用户的HOME目录
     *
     * @return HOME目录
     */
    public String getHomePath() throws FtpClientException
    {
        // Sends the UEPHP command and returns the 601 reply text unchanged as the home directory.
        Ftp2Reply reply = ftpControlLink.cmdUEPHP();
        lastValidReply = ftpControlLink.validateReply(reply, "601");

        if (lastValidReply == null)
        {
            return null;
        }

        String text = lastValidReply.getReplyText();

        return text;
    }

    /**
     * @return 创建连接时记录的堆栈对象
     */
    public Exception getExceptionObject()
    {
        // Returns the instance captured in init, which is never thrown.
        return this.stacktrace;
    }

    /**
     * 判断本地路径和远程路径是否是同一文件
     *
     * @param local 本地路径(绝对路径或者相对于user.dir的相对路径)
     * @param remote ftp远程路径(相对于ftp远程用户的HOME目录的相对路径)
     * @return boolean
     */
    private boolean sameLocalAndRemote(String local, String remote)
    {
        try
        {
            // The server name is resolved and compared with this host's interface addresses. Only
            // on a match is the server asked for its home directory, so the extra command goes out
            // only for a server on this host.
            InetAddress serverAddress = InetAddress.getByName(serverIP);

            if ((serverIP == null) || !localAddrs.contains(serverAddress))
            {
                return false;
            }

            String homePath = getHomePath();
            File localFile = new File(local).getCanonicalFile();
            // The remote path is resolved against the home directory as a local path: home
            // "/srv/ftp" and remote "in/a.txt" give "/srv/ftp/in/a.txt". Canonicalisation resolves
            // ".." and symbolic links before the comparison.
            File remoteFile = new File(homePath, remote).getCanonicalFile();

            // compareTo works on the abstract path strings, so only identical canonical paths
            // count as the same file.
            if (localFile.compareTo(remoteFile) != 0)
            {
                return false;
            }

            LOG.info(new StringBuilder().append("Same local and remote path. ")
                                        .append("Local: ").append(local)
                                        .append(", remote: ").append(remote)
                                        .append(id).toString());

            return true;
        }
        catch (Exception ignore)
        {
        }

        // Any failure, from name resolution to the home-directory command or canonicalisation,
        // counts as not the same file, so the transfer goes ahead.
        return false;
    }

    /**
     * 获得Ftp服务器上的默认编码方式
     * @param serverip ftp服务器的ip
     * @return Ftp服务器上的默认编码方式
     */
    public static String getFtpServerEncoding(String serverip)
    {
        // The argument is not used. The answer is the default charset name of this JVM.
        return Charset.defaultCharset().name();
    }

    /**
     * 给ftp连接分配唯一的id,便于日志的区分
     * @param id 唯一性标示
     */
    public void setID(String id)
    {
        // The control link receives the id too while it exists. After quit only this client's
        // field changes.
        this.id = id;

        if (ftpControlLink != null)
        {
            ftpControlLink.setID(id);
        }
    }

    /**
     * 设置文件传输重试次数
     * @param times 文件传输重试次数
     */
    void setRetryTimes(int times)
    {
        // Values of 0 or below are ignored, so every retry loop keeps at least one attempt.
        if (times > 0)
        {
            this.retryTimes = times;
        }
    }
}
