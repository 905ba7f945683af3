package com.talletia.ums.uep.psl.jsch.jcraft;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.apache.sshd.SshServer;
import org.apache.sshd.common.NamedFactory;
import org.apache.sshd.common.Session;
import org.apache.sshd.server.Command;
import org.apache.sshd.server.FileSystemFactory;
import org.apache.sshd.server.FileSystemView;
import org.apache.sshd.server.ForwardingFilter;
import org.apache.sshd.server.PasswordAuthenticator;
import org.apache.sshd.server.PublickeyAuthenticator;
import org.apache.sshd.server.SshFile;
import org.apache.sshd.server.filesystem.NativeFileSystemView;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.session.ServerSession;
import org.apache.sshd.server.sftp.SftpSubsystem;
import org.apache.sshd.server.shell.ProcessShellFactory;

/**
 * An SSH server (Apache SSHD) on a free loopback port for the SSH tests: one user with a password
 * and, once set, an authorised RSA public key; SFTP with the given folder as home, a /bin/sh shell
 * and local port forwarding.
 */
public class SshTestServer
{
    public static final String USER = "tester";

    public static final String PASSWORD = "secret";

    private final SshServer sshd;

    /**
     * volatile because the test thread sets it and the server's threads read it.
     */
    private volatile RSAPublicKey authorizedKey = null;

    public SshTestServer(final File home) throws IOException
    {
        sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(null, "RSA"));
        sshd.setPasswordAuthenticator(new PasswordAuthenticator()
        {
            public boolean authenticate(String user, String password, ServerSession session)
            {
                return USER.equals(user) && PASSWORD.equals(password);
            }
        });
        sshd.setPublickeyAuthenticator(new PublickeyAuthenticator()
        {
            public boolean authenticate(String user, PublicKey key, ServerSession session)
            {
                RSAPublicKey authorized = authorizedKey;
                // Keys are compared by modulus and exponent, since the two key objects may be of
                // different classes.
                return USER.equals(user) && authorized != null && key instanceof RSAPublicKey
                        && authorized.getModulus().equals(((RSAPublicKey) key).getModulus())
                        && authorized.getPublicExponent().equals(((RSAPublicKey) key).getPublicExponent());
            }
        });
        sshd.setFileSystemFactory(new FileSystemFactory()
        {
            public FileSystemView createFileSystemView(Session session)
            {
                return new NativeFileSystemView(USER, false)
                {
                    public SshFile getFile(String file)
                    {
                        // Every path, absolute or not, is resolved under the home folder.
                        return getFile(home.getAbsolutePath(), file);
                    }
                };
            }
        });
        List<NamedFactory<Command>> subsystems = new ArrayList<NamedFactory<Command>>();
        subsystems.add(new SftpSubsystem.Factory());
        sshd.setSubsystemFactories(subsystems);
        sshd.setShellFactory(new ProcessShellFactory(new String[] { "/bin/sh" }));
        sshd.setForwardingFilter(new ForwardingFilter()
        {
            public boolean canForwardAgent(ServerSession session)
            {
                return false;
            }

            public boolean canForwardX11(ServerSession session)
            {
                return false;
            }

            // Remote forwarding is refused; only local forwarding is offered.
            public boolean canListen(InetSocketAddress address, ServerSession session)
            {
                return false;
            }

            public boolean canConnect(InetSocketAddress address, ServerSession session)
            {
                // && binds tighter than ||, so any one of the three loopback forms is enough.
                return address.getAddress() != null && address.getAddress().isLoopbackAddress()
                        || "127.0.0.1".equals(address.getHostName()) || "localhost".equals(address.getHostName());
            }
        });
        // The client API takes the port as a short, so the server listens below 32768.
        java.util.Random random = new java.util.Random();
        // Picks random ports in 20000..31999 and gives up after 51 failed starts, rethrowing the
        // last error.
        for (int tries = 0;; tries++)
        {
            sshd.setPort(20000 + random.nextInt(12000));
            try
            {
                sshd.start();
                return;
            }
            catch (IOException e)
            {
                if (tries == 50)
                {
                    throw e;
                }
            }
        }
    }

    public int getPort()
    {
        return sshd.getPort();
    }

    /**
     * Authorises the RSA key of an OpenSSH public key file ("ssh-rsa BASE64 comment").
     */
    public void authorize(File publicKeyFile) throws Exception
    {
        String line = new String(Files.readAllBytes(publicKeyFile.toPath())).trim();
        // The second space-separated field holds the base64 key blob.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(line.split(" ")[1])));
        // The blob is a series of fields, each a 4-byte length followed by its bytes, in the order
        // key type, e, n.
        byte[] type = new byte[in.readInt()];
        in.readFully(type);
        byte[] e = new byte[in.readInt()];
        in.readFully(e);
        byte[] n = new byte[in.readInt()];
        in.readFully(n);
        // new BigInteger(byte[]) reads two's complement; the blob's integers carry a leading zero
        // byte when the high bit is set, so they stay positive.
        java.security.spec.RSAPublicKeySpec spec = new java.security.spec.RSAPublicKeySpec(new BigInteger(n), new BigInteger(e));
        authorizedKey = (RSAPublicKey) java.security.KeyFactory.getInstance("RSA").generatePublic(spec);
    }

    public void stop() throws InterruptedException
    {
        sshd.stop(true);
    }
}
