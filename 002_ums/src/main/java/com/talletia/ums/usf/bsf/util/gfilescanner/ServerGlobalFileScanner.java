package com.talletia.ums.usf.bsf.util.gfilescanner;

import com.talletia.ums.api.FrameServiceAccess;

import java.io.File;

/**
 * The global file scanner of the server, reached by uep.api.util.ServerGlobalFileScanner through
 * reflection. This machine is the only node, so a global search is the search of the deploy
 * folders that the system-support service makes.
 */
public class ServerGlobalFileScanner {

    /**
     * Holds the last scanner made; a call with another install path replaces it.
     */
    private static ServerGlobalFileScanner instance = null;

    private final String installPath;

    private ServerGlobalFileScanner(String installPath) {
        this.installPath = installPath;
    }

    /**
     * @param installPath the install root of the UMS
     */
    public static synchronized ServerGlobalFileScanner getInstance(String installPath) {
        // A different path makes a new scanner, so callers alternating paths get a fresh one each
        // time.
        if (instance == null || !instance.installPath.equals(installPath)) {
            instance = new ServerGlobalFileScanner(installPath);
        }
        return instance;
    }

    /**
     * @param name the end of the file names, e.g. "-extensiondesc.xml"
     * @return the files found, in deploy order
     */
    public File[] searchFiles(String name) {
        // The install path plays no part in the search; every scanner returns the same files.
        return FrameServiceAccess.getSystemSupportService().getFiles(name);
    }
}
