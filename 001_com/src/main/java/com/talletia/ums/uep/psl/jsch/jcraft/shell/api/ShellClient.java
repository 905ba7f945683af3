/*
 * Contract for an open shell connection: callers check its status, read and write through its
 * streams and close it, and any of these steps may raise ShellException.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.shell.api;

import java.io.InputStream;
import java.io.OutputStream;

public interface ShellClient {
    public static final int DEFAULT_PORT = 22;
    public static final int READ_TIMEOUT = 120000;
    public static final int CONNECT_TIMEOUT = 60000;

    public abstract void checkStatus() throws ShellException;

    public abstract InputStream getInputStream() throws ShellException;

    public abstract OutputStream getOutputStream() throws ShellException;

    public abstract void close() throws ShellException;

}
