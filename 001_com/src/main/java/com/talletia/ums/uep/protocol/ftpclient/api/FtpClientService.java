package com.talletia.ums.uep.protocol.ftpclient.api;

import java.util.Vector;

/**
 * Interface that has factory methods for producing ftp clients. The consumers
 * of FTP API obtain instance of ftp client using methods provided by this
 * interface. This interface also provides method to get certain information
 * from FTP server via a short connection(then close the connection). For more
 * details, there are two kinds of FTP connection. One is "short connection".
 * Which can be received by get/put or other end operation(get information or
 * alleviate the server workload). Another is "long connection". Which can be
 * used in command level programming. In many other context, in order to let
 * consumer to work in a simple way, connection management and status storage
 * operation is the same.
 */
public interface FtpClientService {

    /**
     * Role name of the service.
     */
    String ROLE = FtpClientService.class.getName();

    /**
     * Default port for FTP client.
     */
    short DEFAULT_PORT = 21;

    /**
     * Default connect timeout time.
     */
    long DEFAULT_TIMEOUT = 0;
    
    /**
     * Default user name.
     */
    String DEFAULT_USER = "anonymous";

    /**
     * Default password.
     */
    String DEFAULT_PASSWORD = "";

    /**
     * Get FtpClient by detail param.
     * Use default port, timeout parameter for FtpClient. Using anonymous login.
     * @param host Host name
     * @return {@link FtpClient}
     * @throws FtpClientException
     */
    FtpClient getFtpClient(String host) throws FtpClientException;

    /**
     * Get FtpClient by detail param.
     * Use default timeout parameter for FtpClient. Using anonymous login.
     * @param host Host name
     * @param port Port number
     * @return {@link FtpClient}
     * @throws FtpClientException
     */
    FtpClient getFtpClient(String host, short port) throws FtpClientException;

    /**
     * Get FtpClient by detail param.
     * Use default timeout parameter for FtpClient. Using anonymous login.
     * @param host Host name
     * @param port Port number
     * @return {@link FtpClient}
     * @throws FtpClientException
     */
    FtpClient getFtpClient(String host, int port) throws FtpClientException;

    /**
     * Get FtpClient by detail param.
     * Using anonymous login.
     * @param host Host name
     * @param port Port number
     * @param timeout Connect time out time
     * @return {@link FtpClient}
     * @throws FtpClientException
     */
    FtpClient getFtpClient(String host, short port, long timeout)
            throws FtpClientException;

    /**
     * Get FtpClient by detail param.
     * Using anonymous login.
     * @param host Host name
     * @param port Port number
     * @param timeout Connect time out time
     * @return {@link FtpClient}
     * @throws FtpClientException
     */
    FtpClient getFtpClient(String host, int port, int timeout)
            throws FtpClientException;

    /**
     * Get FtpClient by detail param.
     * Use default port, timeout parameter for FtpClient.
     * @param host Host name
     * @param user User name
     * @param password password
     * @return {@link FtpClient}
     * @throws FtpClientException
     */
    FtpClient getFtpClient(String host, String user, String password)
            throws FtpClientException;

    /**
     * Get FtpClient by detail param.
     * Use default timeout parameter for FtpClient.
     * @param host Host name
     * @param port Port number
     * @param user User name
     * @param password password
     * @return {@link FtpClient}
     * @throws FtpClientException
     */
    FtpClient getFtpClient(String host, short port, String user, String password)
            throws FtpClientException;

    /**
     * Get FtpClient by detail param.
     * Use default timeout parameter for FtpClient.
     * @param host Host name
     * @param port Port number
     * @param user User name
     * @param password password
     * @return {@link FtpClient}
     * @throws FtpClientException
     */
    FtpClient getFtpClient(String host, int port, String user, String password)
            throws FtpClientException;

    /**
     * Get FtpClient by detail param.
     * @param host Host name
     * @param port Port number
     * @param timeout Connect time out time
     * @param user User name
     * @param password password
     * @return {@link FtpClient}
     * @throws FtpClientException
     */
    FtpClient getFtpClient(String host, short port, long timeout, String user,
            String password) throws FtpClientException;

    /**
     * Get FtpClient by detail param.
     * @param host Host name
     * @param port Port number
     * @param timeout Connect time out time
     * @param user User name
     * @param password password
     * @return {@link FtpClient}
     * @throws FtpClientException
     */
    FtpClient getFtpClient(String host, int port, int timeout, String user,
            String password) throws FtpClientException;

    /**
     * Get an instance of {@link FtpClient} using  "context"
     * infomation.
     * @param ftpContext Ftp context information
     * @return an instance of {@link FtpClient}.
     * @throws FtpClientException
     */
    FtpClient getFtpClientForUEP(FtpContext ftpContext)
            throws FtpClientException;

    /**
     * Get an instance of {@link FtpClient} by a remote id.
     * @param id request remote id
     * @return An instance of {@link FtpClient}.
     * @throws FtpClientException
     */
    FtpClient getFtpClientForUEP(int id) throws FtpClientException;

    /**
     * Get the user info list.
     * @param host  hostname string.
     * @param port  port number string.
     * @param user  user name string.
     * @param password  Password string.
     * @param localFileName  local file name
     * @param fileName The name of the file which needed to check
     * @exception FtpClientException throws if something wrong.
     * @return The user info list.
     */
    Vector getFtpUserInfo(String host, short port, String user,
            String password, String localFileName, String fileName)
            throws FtpClientException;
    
    /**
     *
     * Get the user info list.
     * @param host  hostname string.
     * @param port  port number string.
     * @param user  user name string.
     * @param password  Password string.
     * @param localFileName  local file name
     * @param fileName The name of the file which needed to check
     * @exception FtpClientException throws if something wrong.
     * @return The user info list.
     */
    Vector getFtpUserInfo(String host, int port, String user, String password,
            String localFileName, String fileName) throws FtpClientException;

    /**
     * Get an FTP App client.
     * @param ftpContext FTP context which contains FTP information.
     * @return FTP App client.
     * @throws FtpClientException If create ftp app client error.
     */
    FtpAppClient getFtpAppClient(FtpContext ftpContext)
        throws FtpClientException;

    /**
     * Get FtpClient through an FTP proxy server.
     * @param host             The FTP server host.
     * @param port             The FTP server port.
     * @param timeout          The FTP server timeout.
     * @param user             The FTP server login user.
     * @param password         The FTP server login password.
     * @param proxyHost        The ftp proxy server host.
     * @param proxyPort        The ftp proxy server port.
     * @return FTP client
     * @throws FtpClientException if failed
     */
    FtpClient getFtpProxyClient(String host, int port, int timeout, String user,
            String password, String proxyHost, int proxyPort)
            throws FtpClientException;

    /**
     * Get FtpClient through a user defined FTP proxy server.
     *
     * @param host       The FTP server host.
     * @param port       The FTP server port.
     * @param timeout    The FTP server timeout.
     * @param user       The FTP server login user.
     * @param proxyPort  The ftp proxy server port;
     * @return FTP client
     * @throws FtpClientException if failed
     */
    FtpClient getFtpProxyClient(String host, int port, int timeout, String user,
            int proxyPort) throws FtpClientException;

    /**
     * 
     * 
     * @param host        The FTP server host.
     * @param port        The FTP server port.
     * @param user        The FTP server login user.
     * @param password    The FTP server login password.
     * @param proxyHost   The ftp proxy server host.
     * @param proxyPort   The ftp proxy server port.
     * @return FTP client
     * @throws FtpClientException if failed
     */
    FtpClient getFtpProxyClient(String host, int port, String user,
            String password, String proxyHost, int proxyPort)
            throws FtpClientException;

    /**
     * 
     * 
     * @param host     The FTP server host.
     * @param port     The FTP server port.
     * @param user     The FTP server login user.
     * @param password The FTP server login password.
     * @param proxyHost The ftp proxy server host.
     * @param proxyPort The ftp proxy server port.
     * @param proxyUser The ftp proxy server login user.
     * @return FTP client
     * @throws FtpClientException if failed
     */
    FtpClient getFtpProxyClient(String host, int port, String user,
            String password, String proxyHost, String proxyUser, int proxyPort)
            throws FtpClientException;

    /**
     * 
     * 
     * @param host     The FTP server host.
     * @param port     The FTP server port.
     * @param user     The FTP server login user.
     * @param password The FTP server login password.
     * @param proxyHost The ftp proxy server host.
     * @param proxyPort The ftp proxy server port.
     * @param proxyUser The ftp proxy server login user.
     * @param proxyType The ftp proxy type.
     * @return FTP client
     * @throws FtpClientException if failed
     */
    FtpClient getFtpProxyClient(String host, int port, String user,
            String password, String proxyHost, int proxyPort, String proxyUser,
            int proxyType) throws FtpClientException;

    /**
     * Get FtpClient through a user defined FTP proxy server.
     *
     * @param host       The FTP server host.
     * @param port       The FTP server port.
     * @param user       The FTP server login user.
     * @param proxyPort  The ftp proxy server port;
     * @return FTP client
     * @throws FtpClientException if failed
     */
    FtpClient getFtpProxyClient(String host, int port, String user, int proxyPort)
            throws FtpClientException;

    /**
     * Get FtpClient for test.
     * @param host             The FTP server host.
     * @param port             The FTP server port.
     * @param user             The FTP server login user.
     * @param password         The FTP server login password.
     * @return FTP client
     * @throws FtpClientException if failed
     */
    FtpClient getFtpClientForTest(String host, int port, String user,
            String password) throws FtpClientException;

    /**
     * Add indirect IP address into collection. Tell ftp connector these IP
     * should go through platform's ftp proxy server.
     * @param ip IP address to be handled indirectly
     */
    void addIndirectIP(String ip);

    /**
     * Remove indirect IP address from collection. Tell ftp connector these IP
     * will be handled using normal FTP.
     * @param ip IP address need to treat as using normal FTP
     */
    void removeIndirectIP(String ip);

    /**
     * Check whether the IP address already inserted.
     * @param ip IP address to checked if exist.
     * @return true if the specified IP address exists in the collection.
     *         false if the specified IP address not in collection
     */
    boolean hasIndirectIP(String ip);

}
