/*
 * Builds and starts an embedded Apache FtpServer inside the constructor, so a new instance is
 * already listening; tests read the bound port with getPort and call stop when they are done. The
 * listener binds to loopback on port 0, and the actual port is read back after start. One user
 * with a fixed name and password is saved in a user manager, with write permission and a download
 * rate limit, and that manager is set on the server before it is created.
 */
package com.talletia.ums.uep.protocol.ftpclient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.TransferRatePermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * An FTP server (Apache FtpServer) on a free loopback port for the FTP client tests: one user
 * whose home is the given folder, optionally with a download rate limit (bytes per second).
 */
public class FtpTestServer
{
    public static final String USER = "tester";

    public static final String PASSWORD = "secret";

    private final FtpServer server;

    private final int port;

    public FtpTestServer(File home, int maxDownloadRate) throws Exception
    {
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setServerAddress("127.0.0.1");
        // Port 0 lets the operating system choose a free port, so the real number is only known
        // once the server has started.
        listenerFactory.setPort(0);
        serverFactory.addListener("default", listenerFactory.createListener());

        UserManager userManager = new PropertiesUserManagerFactory().createUserManager();
        BaseUser user = new BaseUser();
        user.setName(USER);
        user.setPassword(PASSWORD);
        user.setHomeDirectory(home.getAbsolutePath());
        List<Authority> authorities = new ArrayList<Authority>();
        authorities.add(new WritePermission());
        // The first argument is the maximum download rate and the second is the upload rate, which
        // is given as 0 here.
        authorities.add(new TransferRatePermission(maxDownloadRate, 0));
        user.setAuthorities(authorities);
        userManager.save(user);
        serverFactory.setUserManager(userManager);

        server = serverFactory.createServer();
        server.start();
        // Only a started listener has a real port. The cast to DefaultFtpServer exposes
        // getListener by name, and "default" must match the name used when the listener was added.
        port = ((DefaultFtpServer) server).getListener("default").getPort();
    }

    public int getPort()
    {
        return port;
    }

    public void stop()
    {
        server.stop();
    }
}
