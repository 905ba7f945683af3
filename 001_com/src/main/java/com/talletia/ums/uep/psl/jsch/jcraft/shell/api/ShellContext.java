/*
 * Holds the parameters for opening an SSH shell: host, port, user, password, passphrase, identity
 * and timeout. getKey joins all but the timeout into one string and encrypts the password and
 * passphrase, and toString wraps that key and appends the timeout. equals and compareTo work only
 * on these strings, so two contexts are equal exactly when every field renders the same. compareTo
 * also flags contexts that differ only in timeout.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.shell.api;

import org.jboss.util.encrypt.EncryptException;
import org.jboss.util.encrypt.EncryptToolKit;

import java.io.Serializable;

public class ShellContext implements Comparable, Serializable {
    private static final long serialVersionUID = 3310115290682335971L;

    public ShellContext(String sshIP, int sshPort, String userName) {
        this.sshIP = sshIP;
        this.sshPort = sshPort;
        this.username = userName;
    }

    /**
     * Full constructor; clone uses it to copy every field.
     */
    public ShellContext(String sshIP, int sshPort, String userName,
            int timeout, String password, String passphrase, String identity) {
        this(sshIP, sshPort, userName);

        this.timeout = timeout;
        this.password = password;
        this.passphrase = passphrase;
        this.identity = identity;

    }

    public String getSshIP() {
        return sshIP;
    }

    public int getSshPort() {
        return sshPort;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassphrase() {
        return passphrase;
    }

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * If encrypting a value throws EncryptException, "***" stands in for it, so contexts that
     * differ only in such a value produce the same key. For example, host h, port 22 and user u
     * give a key that begins "[h:22:u]/" and continues with the two encrypted values and the
     * identity, each after a slash.
     */
    public String getKey() {
        String encryptedPassword = null;
        String encryptedPassphrase = null;

        try {
            encryptedPassword = EncryptToolKit.encrypt(password);
        } catch (EncryptException e) {
            encryptedPassword = "***";
        }

        try {
            encryptedPassphrase = EncryptToolKit.encrypt(passphrase);
        } catch (EncryptException e) {
            encryptedPassphrase = "***";
        }

        StringBuffer sb = new StringBuffer("[" + sshIP + ":" + sshPort + ":"
                + username + "]");
        sb.append("/").append(encryptedPassword);
        sb.append("/").append(encryptedPassphrase);
        sb.append("/").append(identity);
        return sb.toString();
    }

    public String toString() {
        // With a timeout of 60000 the result is "{" + key + "}60000".
        StringBuffer sb = new StringBuffer("{" + getKey() + "}" + timeout);
        return sb.toString();
    }

    // 0 when fully equal, 1 when only the timeout differs, -1 otherwise
    public int compareTo(Object obj) {
        // A null argument or one that is not a ShellContext keeps the -1 result.
        int result = -1;
        if (obj != null && obj instanceof ShellContext) {
            ShellContext tmpObj = (ShellContext) obj;
            if (toString().equals(tmpObj.toString())) {
                result = 0;
            } else if (getKey().equals(tmpObj.getKey())) {
                result = 1;
            }
        }

        return result;
    }

    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null && obj instanceof ShellContext) {
            result = this.toString().equals(obj.toString());
        }

        return result;
    }

    public Object clone() {
        return new ShellContext(sshIP, sshPort, username, timeout, password,
                passphrase, identity);
    }

    /**
     * Leaves every field at its declared default; only this class can call it.
     */
    private ShellContext() {
    }

    private String sshIP;
    private int sshPort = ShellClient.DEFAULT_PORT;
    private String username;
    private String password;
    private String passphrase;
    private String identity;
    /**
     * Used when a constructor without a timeout argument is called.
     */
    private int timeout = ShellClient.CONNECT_TIMEOUT;
}
