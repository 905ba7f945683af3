/*
 * Implements FtpClient on top of one Ftp2Client connection per instance. Each constructor
 * connects, gives the connection a generated ID, logs in and only then registers it through the
 * static Ftp2Client.addFtpClnt; on failure it quits and rethrows a wrapped exception of the same
 * subtype. Most operations pass straight through to that connection, while put, getFileSize,
 * getFiles, chUserPass and deleteAll add checks or logic of their own. The asynchronous methods
 * hand the same connection to an FtpClntTransfer on a new thread after lowering its retry count to
 * 1. quit deregisters and closes the connection, and finalize does the same for an instance that
 * was never quit, logging where it was created.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl;

import cdd.log.LogWrapper;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientEventListener;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpCmdNotSupportException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpCommunicationException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpFileObject;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpFileOperationException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpParameterException;
import com.talletia.ums.uep.protocol.ftpclient.impl.util.Toolkits;

import java.io.File;
import java.util.Random;

import org.apache.log4j.Logger;

public class FtpClntImpl implements FtpClient
{
    /**
     * Written to only by finalize, when it reports a connection that was never quit.
     */
    private static final Logger LOG = LogWrapper.getLogger(FtpClntImpl.class.getName());

    /**
     * Shared by all instances; getID takes the random part of each connection ID from it.
     */
    private static final Random INDEX_RANDOM = new Random();

    /**
     * The object of ftpClient that will contain all implementations of the methods from the ftp protocol.
     */
    private Ftp2Client ftpClient = null;
    
    /**whether quit method has been invoked for the current FtpClntImpl object*/
    private boolean isQuit = false;
    
    
    /**
     * Never thrown; the constructors create it only to keep their call stack, which finalize
     * prints.
     */
    private Exception trace = null;

    /**
     * Opens a direct connection; a timeOut of 0 is passed to Ftp2Client unchanged.
     */
    public FtpClntImpl(String remoteHost, int port, int timeOut, String user, String password) throws FtpClientException
    {
        /** Describe the parameters used to create the connection, for the error message. */
        String connectionInfo = new StringBuilder("[service IP=").append(remoteHost).append("]    [service port=").append(port).append(
                "]    [user name=").append(user).append("].").toString();

        /** Try to create the connection to the ftp service. */
        try
        {
            // Registration comes after login, so a connection whose login fails is never
            // registered.
            this.ftpClient = new Ftp2Client(remoteHost, port, timeOut);
            this.ftpClient.setID(getID());
            this.ftpClient.login(user, password);
            Ftp2Client.addFtpClnt(this.ftpClient);
            
            try
            {
                // record the stack trace of the creator, reported if the connection leaks
                throw new Exception();
            }
            catch (Exception ignore)
            {
                trace = ignore;
            }
        }
        catch (FtpClientException e)
        {
            // quit runs in its own try, so its failure cannot hide the login or connect error,
            // even when ftpClient was never built; it also sets isQuit, so finalize will not clean
            // up again.
            try {
                this.quit();
            } catch (Exception ignore) {
            }
             // encapsulateEx keeps the subtype of e, so a caller catching
             // FtpCommunicationException still catches a failed connect, now with the connection
             // details in the message.
             throw encapsulateEx("Failed to create the connection to the ftp service with the parameters as follows: " + connectionInfo,
                                  e);

        }

    }

    /**
     * Same steps as the direct constructor; useProxy goes to Ftp2Client and is added to the error
     * description.
     */
    public FtpClntImpl(String remoteHost, int port, int timeOut, String user, String password, boolean useProxy)
            throws FtpClientException
    {
        /** Describe the parameters used to create the connection, for the error message. */
        String connectionInfo = new StringBuilder("[service IP=").append(remoteHost).append("]    [service port=").append(port).append(
                "]    [user name=").append(user).append("]    [use proxy service=").append(useProxy).append("].").toString();

        /** Try to create the connection to the ftp service. */
        try
        {
            this.ftpClient = new Ftp2Client(remoteHost, port, timeOut, useProxy);
            this.ftpClient.setID(getID());
            this.ftpClient.login(user, password);
            Ftp2Client.addFtpClnt(this.ftpClient);
            try
            {
                throw new Exception();
            }
            catch (Exception ignore)
            {
                trace = ignore;
            }
        }
        catch (FtpClientException e)
        {
            try {
                this.quit();
            } catch (Exception ignore) {
            }
              throw encapsulateEx(
                   "Failed to create the connection to the ftp service with the parameters as follows: " + connectionInfo, e);
        }

    }

    /**
     * Same steps as the direct constructor, going through the given proxy host and port, which are
     * also added to the error description.
     */
    public FtpClntImpl(String remoteHost, int port, int timeOut, String user, String password, String proxyHost, int proxyPort)
            throws FtpClientException
    {
        /** Describe the parameters used to create the connection, for the error message. */
        String connectionInfo = new StringBuilder("[service IP=").append(remoteHost).append("]    [service port=").append(port).append(
                "]    [user name=").append(user).append("]    [proxy service IP=").append(proxyHost).append("]    [proxy service port=")
                .append(proxyPort).append("].").toString();

        /** Try to create the connection to the ftp service. */
        try
        {
            this.ftpClient = new Ftp2Client(remoteHost, port, timeOut, proxyHost, proxyPort);
            this.ftpClient.setID(getID());
            this.ftpClient.login(user, password);
            Ftp2Client.addFtpClnt(this.ftpClient);
            try
            {
                throw new Exception();
            }
            catch (Exception ignore)
            {
                trace = ignore;
            }
        }
        catch (FtpClientException e)
        {
            try {
                this.quit();
            } catch (Exception ignore) {
            }
                  throw encapsulateEx(
                   "Failed to create the connection to the ftp service with the parameters as follows: " + connectionInfo, e);
        }
    }

    /**
     * The context's timeout is cast to int before it reaches the five-argument constructor.
     */
    public FtpClntImpl(FtpContext ftpContext) throws FtpClientException
    {
        this(ftpContext.getServerAddress(), ftpContext.getServerPort(), (int) ftpContext.getTimeout(), ftpContext.getUserName(),
                ftpContext.getUserPassword());
    }

    /**
     * Returns at once; the result and any error reach only the listeners, through the events
     * FtpClntTransfer fires. The transfer uses this object's connection, so other calls made
     * meanwhile share it, and FtpClntTransfer resets the retry count to 3 when it ends.
     */
    public void getByAsyn(String localPath, String remotePath, FtpClientEventListener l)
    {
        this.ftpClient.setRetryTimes(1);
        FtpClntTransfer ftpTransfer = new FtpClntTransfer(this.ftpClient, localPath, remotePath, l);
        Thread runner = new Thread(ftpTransfer);
        // The thread is named with a fixed prefix and the transfer class name, such as
        // "USF_PROTOCOL_FTPCLIENT com.talletia.ums.uep.protocol.ftpclient.impl.FtpClntTransfer".
        runner.setName(new StringBuilder("USF_PROTOCOL_FTPCLIENT ").append(ftpTransfer.getClass().getName()).toString());
        runner.start();
    }

    public void get(String localPath, String remotePath) throws FtpClientException
    {
        this.ftpClient.get(localPath, remotePath);
    }

    public void getFile(String localFile, String remoteFile) throws FtpClientException
    {
        this.ftpClient.getFile(localFile, remoteFile);
    }

    /**
     * A null or blank localPath is rejected before any network call. For a path that
     * Toolkits.isRegularPath accepts, only its parent directory must exist locally; any other path
     * must exist and be a regular file.
     */
    public void put(String localPath, String remoteFile, boolean append) throws FtpClientException
    {
        if (localPath == null || localPath.trim().length() == 0)
        {
            throw new FtpParameterException("The parameter \"localPath\" is null or vacant string!");
        }

        if (Toolkits.isRegularPath(localPath))
        {
            // The last "/" is preferred; "\\" is searched only when the path has no "/" at all.
            int idx = localPath.lastIndexOf("/");
            if (idx == -1)
            {
                idx = localPath.lastIndexOf("\\");
            }
            String localDir = "";
            String regularRule = "";
            if (idx == -1)
            {
                // A pattern with no separator names no directory to check, so it is rejected.
                throw new FtpParameterException(new StringBuilder("Local path \"").append(localPath).append("\" is illegal!").toString());
            }
            else
            {
                // For "/data/out/x" the last "/" is at index 9, so parentDir is "/data/out".
                String parentDir = localPath.substring(0, idx);
                if (!new File(parentDir).exists())
                {
                    throw new FtpFileOperationException(new StringBuilder(
                            "There does not exist the parent directory of the source to be uploaded \"").append(parentDir).append("\".")
                            .toString());
                }
            }

        }
        else
        {
            // A directory passes this check but fails the next, so this method uploads only files.
            if (!new File(localPath).exists())
            {
                throw new FtpFileOperationException(new StringBuilder("There does not exist the source to be uploaded \"").append(
                        localPath).append("\".").toString());
            }

            if (!new File(localPath).isFile())
            {
                throw new FtpParameterException(new StringBuilder("The source to be uploaded \"").append(localPath).append("\" is not file.")
                        .toString());
            }
        }

        // The original path, pattern included, goes to Ftp2Client unchanged.
        this.ftpClient.put(localPath, remoteFile, append);

    }

    /**
     * isQuit is set first, so finalize skips this instance even if closing fails; the connection
     * is deregistered before it is closed.
     */
    public void quit() throws FtpClientException
    {

        isQuit = true;
        Ftp2Client.removeFtpClnt(this.ftpClient);
        this.ftpClient.quit();
    }

    public void setType(char type) throws FtpClientException
    {
        this.ftpClient.setType(type);
    }

    /**
     * Maps the connection's boolean to the FTP type codes: true gives 'I' (image) and false gives
     * 'A' (ASCII).
     */
    public char getType()
    {
        if (this.ftpClient.getType())
        {
            return 'I';
        }
        return 'A';
    }

    /**
     * The long timeout is cast to int before it reaches the connection.
     */
    public void setTimeOut(long t)
    {
        this.ftpClient.setTimeOut((int) t);
    }

    public void setDataLinkConTimeOut(int t, int n)
    {
        this.ftpClient.setDataLinkConTimeOut(t, n);
    }

    public void delete(String remoteFile) throws FtpClientException
    {
        this.ftpClient.delete(remoteFile);
    }

    /**
     * Delete the source specified by the remote path in the remote service, it will delete all the content in the specified path even
     * parent directory when the path is a directory.
     * 
     * @param remotePath
     *            --- the remote path
     * @throws FtpClientException
     */
    public void deleteAll(String remotePath) throws FtpClientException
    {

        // Backslashes become "/" so the path can be joined with "/" below. A file is deleted at
        // once; a directory is emptied depth-first and then removed, and each deleted path is
        // printed to standard output.
        remotePath = remotePath.replace('\\', '/');
        FileInfo fi = this.ftpClient.getFileInfo(remotePath);
        if (fi.getIsFile())
        {
            this.ftpClient.delete(remotePath);
            System.out.println(new StringBuilder("deleted ").append(remotePath).toString());
        }
        else
        {
            // A null or empty listing skips straight to removing the directory.
            FtpFileObject[] ffos = this.ftpClient.dir3(remotePath);
            if (ffos != null && ffos.length != 0)
            {
                for (FtpFileObject ffo : ffos)
                {
                    // A "/" is added only when missing: "a/b" or "a/b/" with child "c" both give
                    // "a/b/c".
                    String toDelete = remotePath.endsWith("/") ? new StringBuilder(remotePath).append(ffo.getFileName()).toString()
                            : new StringBuilder(remotePath).append("/").append(ffo.getFileName()).toString();
                    if (ffo.isFile())
                    {
                        this.ftpClient.delete(toDelete);
                        System.out.println(new StringBuilder("deleted ").append(toDelete).toString());
                    }
                    else
                    {
                        // Subdirectories are emptied and removed by the same method before the
                        // parent's rmdir below.
                        deleteAll(toDelete);
                    }
                }
            }
            // Runs only after every child has been handled, so the directory is empty when it is
            // removed.
            this.ftpClient.rmdir(remotePath);
            System.out.println(new StringBuilder("deleted ").append(remotePath).toString());
        }
    }

    public void rename(String oldPath, String newPath) throws FtpClientException
    {
        this.ftpClient.rename(oldPath, newPath);
    }

    public void mkdir(String dir) throws FtpClientException
    {

        this.ftpClient.mkdir(dir);
    }

    public void chdir(String dir) throws FtpClientException
    {

        this.ftpClient.chdir(dir);
    }

    public void rmdir(String dir) throws FtpClientException
    {

        this.ftpClient.rmdir(dir);
    }

    public String pwd() throws FtpClientException
    {

        return this.ftpClient.pwd();
    }

    public String system() throws FtpClientException
    {

        return this.ftpClient.system();
    }

    public String[] dir(String dirname, boolean full) throws FtpClientException
    {

        return this.ftpClient.dir(dirname, full);
    }

    public String[] dir2(String remotePath, boolean full) throws FtpClientException
    {

        return this.ftpClient.dir2(remotePath, full);
    }

    public FtpFileObject[] dir3(String remotePath) throws FtpClientException
    {

        return this.ftpClient.dir3(remotePath);
    }

    public String list(String dirname, boolean full) throws FtpClientException
    {
        return this.ftpClient.list(dirname, full);
    }

    /**
     * Finds the size by listing the parent directory in full form, not by asking the server for
     * the file's size.
     */
    public long getFileSize(String remoteFile) throws FtpClientException
    {
        if (remoteFile == null)
        {
            throw new FtpParameterException("RemotePath is not allowed null!");
        }

        remoteFile = remoteFile.replace('\\', '/');

        // Checked after the backslash replacement, so "dir\\" is also rejected as "dir/".
        if (remoteFile.endsWith("/") || remoteFile.equals("") || remoteFile.equals(".") || remoteFile.equals(".."))
        {
            throw new FtpParameterException(new StringBuilder("The remote destination \"").append(remoteFile).append(
                    "\" is not file, so failed to get its size.").toString());
        }
        String path = remoteFile;

        // For "a/b/c.txt", idx is 3, child is "c.txt" and parentDir is "a/b".
        int idx = path.lastIndexOf("/");

        // The name of destination for which the size will be gotten.
        String child = path.substring(idx + 1);

        // The parent directory of the destination.
        String parentDir = null;
        {
            // "c.txt" has no "/", so idx is -1 and the current directory "./" is listed; "/c.txt"
            // has idx 0, so the root "/" is listed.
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
        }

        // Each entry is a full listing line; Toolkits extracts its name and size, and its first
        // character gives its type.
        String[] childrens = this.dir(parentDir, true);

        // An empty listing gives no entry to match, so the path is reported as illegal rather than
        // missing.
        if (childrens.length == 0)
        {
            throw new FtpParameterException(new StringBuilder("RemotePath (").append(path).append(") is illegal!").toString());
        }

        /** indicates that there is directory named by the given name. */
        boolean isDir = false;

        for (int i = 0; i < childrens.length; i++)
        {
            if (Toolkits.getFileNameByDirDetail(childrens[i]).equals(child))
            {
                // In a Unix long listing "-" marks a regular file, so the first matching file
                // returns its size. A match of any other type, such as "d", only sets isDir, and
                // the loop goes on, so a later regular file of the same name still wins.
                if (childrens[i].startsWith("-"))
                {
                    return Toolkits.getFileSizeByDirDetail(childrens[i]);
                }

                isDir = true;
            }
        }
        // Tells a name that exists but is not a file (a parameter error) from a name not found at
        // all (a file operation error).
        if (isDir)
        {
            throw new FtpParameterException(new StringBuilder("The remote destination \"").append(remoteFile).append(
                    "\" is not file, so failed to get its size.").toString());
        }
        else
        {
            throw new FtpFileOperationException(new StringBuilder("RemotePath (").append(path).append(") doesn't exist!").toString());
        }
    }

    public FileInfo getFileInfo(String remoteFile) throws FtpClientException
    {
        return this.ftpClient.getFileInfo(remoteFile);
    }

    /**
     * Works like getByAsyn, but the thread runs at minimum priority and keeps its default name.
     * FtpClntTransfer decides from the local path whether to upload a file, a pattern or a
     * directory.
     */
    public void putByAsyn(String localPath, String remotePath, boolean append, FtpClientEventListener l)
    {
        this.ftpClient.setRetryTimes(1);
        FtpClntTransfer ftpTransfer = new FtpClntTransfer(this.ftpClient, localPath, remotePath, append, l);

        Thread runner = new Thread(ftpTransfer);

        runner.setPriority(Thread.MIN_PRIORITY);
        runner.start();
    }

    /**
     * The same as putByAsyn with append forced to false; the transfer still chooses file or
     * directory from the local path.
     */
    public void putDirByAsyn(String localDir, String remoteDir, FtpClientEventListener l)
    {
        this.ftpClient.setRetryTimes(1);
        FtpClntTransfer ftpTransfer = new FtpClntTransfer(this.ftpClient, localDir, remoteDir, false, l);
        Thread runner = new Thread(ftpTransfer);
        runner.setPriority(Thread.MIN_PRIORITY);
        runner.start();
    }

    public void putDir(String localDir, String remoteDir) throws FtpClientException
    {
        this.ftpClient.putDir(localDir, remoteDir);
    }

    /**
     * Get a file from FTP server.
     * 
     * @param startPos
     * @param localPath
     * @param remotePath
     * @return
     * @throws FtpClientException
     */
    public long get(long startPos, String localPath, String remotePath) throws FtpClientException
    {
        return this.ftpClient.get(startPos, localPath, remotePath);
    }

    /**
     * Get a part of a file from FTP server.
     * 
     * @param startPos
     * @param len
     * @param localFile
     * @param remoteFile
     * @return
     * @throws FtpClientException
     */
    public long get(long startPos, long len, String localFile, String remoteFile) throws FtpClientException
    {
        return this.ftpClient.get(startPos, len, localFile, remoteFile);
    }

    /**
     * Upload a file to the specific position.
     * 
     * @throws FtpClientException
     */
    public void put(long startPos, long len, String localFile, String remoteFile) throws FtpClientException
    {
        this.ftpClient.put(startPos, len, localFile, remoteFile);
    }

    /**
     * Abort the current transfer.
     */
    public void abort()
    {
        // Only sets a flag on the shared connection and closes nothing, so stopping depends on
        // Ftp2Client checking that flag during the transfer.
        this.ftpClient.setAbort(true);
    }

    /**
     * Add transfer listener.
     */
    public void addFtpEventListener(FtpClientEventListener l)
    {
        // The listener stays registered until removed, unlike those of the asynchronous transfers,
        // which are removed when the transfer ends.
        this.ftpClient.addFtpEventListener(l);
    }

    /**
     * Get multi files from the remote service to local place. The parameter remotePath can be regular expression.
     * 
     * @param localPath
     * @param remotePath
     * @return
     * @throws FtpClientException
     */
    public String[] getFiles(String localPath, String remotePath) throws FtpClientException
    {
        // localPath may be empty but not null, while remotePath must also be non-blank; remotePath
        // may be a pattern matching several files.
        if (localPath == null)
        {
            throw new FtpParameterException("The parameter \"localPath\" is null.");
        }
        if (remotePath == null || remotePath.trim().length() == 0)
        {
            throw new FtpParameterException("The parameter \"remotePath\" is null or vacant string.");
        }

        return this.ftpClient.getFiles(localPath, remotePath);
    }

    /**
     * Blank arguments raise the base FtpClientException here, not FtpParameterException as in the
     * other checks.
     */
    public void chUserPass(String userName, String newPass) throws FtpClientException
    {
        if (userName == null || userName.trim().length() == 0)
        {
            throw new FtpClientException("The parameter \"userName\" is null, or the length of it is 0.");
        }
        if (newPass == null || newPass.trim().length() == 0)
        {
            throw new FtpClientException("The parameter \"newPass\" is null, or the length of it is 0.");
        }

        this.ftpClient.chUserPass(userName, newPass);
    }


    /**
     * Runs only for an instance never quit: it deregisters and closes the connection, then logs
     * the creator's stack frames joined by ";" at info level.
     */
    protected void finalize() throws Throwable
    {
        if(!isQuit)
        {
            Ftp2Client.removeFtpClnt(this.ftpClient);
            this.quit();
            StringBuffer b = new StringBuffer();
            b.append("ftp connection leak, you should invoke quit() in your code: ");
            if (trace != null)
            {
                StackTraceElement[] ste = trace.getStackTrace();
                for (int i = 0; i < ste.length; i++)
                {
                    b.append(ste[i] + ";");
                }
            }
            LOG.info(b);
        }
    }

    public String getHomePath() throws FtpClientException
    {
        return this.ftpClient.getHomePath();
    }
    
    

    /** Encapsulate the given type exception to its own type exception */
    private FtpClientException encapsulateEx(String info, FtpClientException ex)
    {
        // Returns a new exception of the same subtype as ex, with info as its message and ex as
        // its cause; any other subtype becomes a plain FtpClientException.
        if (ex instanceof FtpCommunicationException)
        {
            return new FtpCommunicationException(info, ex);
        }
        else if (ex instanceof FtpParameterException)
        {
            return new FtpParameterException(info, ex);
        }
        else if (ex instanceof FtpFileOperationException)
        {
            return new FtpFileOperationException(info, ex);
        }
        else if (ex instanceof FtpCmdNotSupportException)
        {
            return new FtpCmdNotSupportException(info, ex);
        }
        else
        {
            return new FtpClientException(info, ex);
        }
    }

    /**
     * Builds "(" + current milliseconds + "-<" + absolute random int + ">)", such as
     * "(1234-<56>)", so connections made in the same millisecond still differ.
     */
    private String getID()
    {
        return new StringBuilder(
                String.valueOf(new StringBuilder("(").append(System.currentTimeMillis()).toString())).append("-<").append(
                Math.abs(INDEX_RANDOM.nextInt())).append(">)").toString();
    }

    /**
     * Manual check: connects with fixed settings and a timeout of 0, downloads one file to a local
     * path and prints any error.
     */
    public static void main(String[] args)
    {
        FtpClntImpl clnt;
        try
        {
            clnt = new FtpClntImpl("10.197.35.146",21111,0,"ftp","ftp");
            clnt.getFile("c:\\test.txt", "test.txt");
        }
        catch (FtpClientException e)
        {
            e.printStackTrace();
        }
    }
}
