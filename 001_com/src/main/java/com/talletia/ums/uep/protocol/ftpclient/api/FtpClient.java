package com.talletia.ums.uep.protocol.ftpclient.api;

/**
 * Interface to define the function of ftp client.
 * 
 */
public interface FtpClient {


    /**
     * To indicate that the character does not exist in the file name, using it to separate file names.
     */
    public static final String REGEX_SIGN = "&@RGX@&";

    /**
     * The default port of FTP server.
     */
    int DEFAULT_PORT = 21;

    /**
     * Default connect timeout time.
     */
    int DEFAULT_TIMEOUT = 1 * 60 * 1000;

    /**
     * Defulat user name.
     */
    String DEFAULT_USER = "anonymous";

    /**
     * Default password.
     */
    String DEFAULT_PASSWORD = "";

    /**
     * The binary mode
     */
    char MODE_I = 'I'; // Image/Binary

    /**
     * The string mode
     */
    char MODE_A = 'A'; // Ascii

    /**
     * Get file asynchronous operation.
     * @param name the file to be downloaded name
     * @param destDir the target directory
     * @param listener the FTP event listener
     */
    void getByAsyn(String name, String destDir, final FtpClientEventListener listener);

    /**
     * Put file asynchronous operation.
     * @param name the file to be uploaded name
     * @param destDir s the target directory
     * @param append if append
     * @param listener the FTP event listener
     */
    void putByAsyn(String name, String destDir, boolean append, final FtpClientEventListener listener);

    /**
     * Put files under direcotry asynchronous operation.
     * @param srcDir the source directory
     * @param destDir the target directory
     * @param listener the FTP event listener
     */
    void putDirByAsyn(String srcDir, String destDir, FtpClientEventListener listener);

    /**
     * Put files under direcotry. The method will not return until it finish uploading.
     * @param srcDir the source directory
     * @param destDir the target directory
     * @throws FtpClientException if failed
     */
    void putDir(String srcDir, String destDir) throws FtpClientException;

    /**
     * Get operation.
     * @param name the file name which will be downloaded
     * @param destDir the target directory which the downloaded file will put in.
     *            It supplied full path name and path can only use "/".
     */
    void get(String name, String destDir) throws FtpClientException;

    /**
     * Put operation.
     * @param name the file full path name to be uploaded
     * @param destName the target directory and file name which the uploaded
     *            file will put in. It supplied full path name and path can only
     *            use "/".
     * @param append if append or not
     * @throws FtpClientException if failed.
     */
    void put(String name, String destName, boolean append) throws FtpClientException;

    /**
     * Quit this connection
     * @throws FtpClientException
     */
    void quit() throws FtpClientException;

    /**
     * Set file transfer type. The type can be "MODE_I" or "MODE_A"
     * @param mode Type
     * @throws FtpClientException if cannot set transfer type
     */
    void setType(char mode) throws FtpClientException;

    /**
     * Get file transfer type.
     * @return type
     */
    char getType();

    /**
     * Set connect timeout time.
     * @param timeout Timeout time
     */
    void setTimeOut(long timeout);

    /**
     * Removes path on remote server
     * @param file Remote file
     * @throws FtpClientException
     */
    void delete(String file) throws FtpClientException;

    /**
     * Removes path on remote server, include the file in the directory and sub-directory
     * @param dir Remote file
     * @throws FtpClientException
     */
    void deleteAll(String dir) throws FtpClientException;

    /**
     * Remove directory on remote server
     * @param path Remote directory name
     * @throws FtpClientException
     */
    void rmdir(String path) throws FtpClientException;

    /**
     * Rename remote file
     * @param from Name to change from
     * @param to Name to change to
     * @throws FtpClientException
     */
    void rename(String from, String to) throws FtpClientException;

    /**
     * Make directory on remote server
     * @param path Remote directory name
     * @throws FtpClientException
     */
    void mkdir(String path) throws FtpClientException;

    /**
     * Change directory
     * @param path Remote directory name
     * @throws FtpClientException
     */
    void chdir(String path) throws FtpClientException;

    /**
     * Get working directory
     * @return Results of get path operation
     * @throws FtpClientException
     */
    String pwd() throws FtpClientException;

    /**
     * Get system type
     * @return System type
     * @throws FtpClientException
     */
    String system() throws FtpClientException;

    /**
     * Get a simple listing of files names in given path. Await information
     * @param path Remote directory name
     * @param showHidden If true, hidden file and directory will show out, for example ".", "..", .svn directory
     * @return file array
     * @throws FtpClientException
     */
    String[] dir(final String path, final boolean showHidden) throws FtpClientException;

    /**
     * Get a simple listing of files names in given path. Await information
     * @param path Remote directory name
     * @param showHidden If true, hidden file and directory will show out, for example ".", "..", .svn directory
     * @return file array
     * @throws FtpClientException
     */
    public String[] dir2(final String path, final boolean showHidden) throws FtpClientException;

    /**
     * Get direcotry listing by type 1 command. Await information
     * @param path Directory name
     * @return Files in this dir
     * @throws FtpClientException 
     */
    public FtpFileObject[] dir3(final String path) throws FtpClientException;

    /**
     * Get directory listing. Await information
     * @param path Directory name
     * @param useType3 Use type 3
     * @return The listing information
     * @throws FtpClientException
     */
    String list(String path, boolean useType3) throws FtpClientException;

    /**
     * Get file size in FTP server. Await information
     * @param path Directory name
     * @return the file size
     * @throws FtpClientException
     */
    long getFileSize(String path) throws FtpClientException;

    /**
     * Will reject current file ! reject let server throws away data,
     * disconnect let server throws away data but data re-send and
     * lost client status. Abort is thread-safly by FTP rfc.
     * But if disconect, will cause exception.
     */
    void abort();

    /**
     * Get file from ftp server.Await for service.
     * @param remoteName Remote file name.
     * @param localName Local file name.
     * @throws FtpClientException If get failed.
     */
    void getFile(String remoteName, String localName) throws FtpClientException;

    /**
     * Get file(s) from ftp server.Await for service.If remoteName has regular expression.
     * All file(s)that meet the requirements will be downloaf
     * @param remoteName Remote file name.
     * @param localName Local directory name.
     * @return array of all file(s) name();
     * @throws FtpClientException If failed.
     */
    public String[] getFiles(String remoteName, String localName) throws FtpClientException;

    /**
     * get home path from ftp server.
     * @return String result.
     * @throws FtpClientException If failed.
     */
    public String getHomePath() throws FtpClientException;

    /**
     * change current user for ftp server.
     * @param user as current
     * @param pwd as current
     * @throws FtpClientException If failed.
     */
    public void chUserPass(String user, String pwd) throws FtpClientException;

    /**
    * @param connectTimeout The value of connect.timeout.
    * @param dataTimeout The value of data.timeout.
    * this method set the value of ftp.connect.timeout  ftp.data.timeout.
    */
    public void setDataLinkConTimeOut(int connectTimeout, int dataTimeout);
}
