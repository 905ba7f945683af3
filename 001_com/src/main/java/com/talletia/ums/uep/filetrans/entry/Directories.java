package com.talletia.ums.uep.filetrans.entry;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Saving the directories information for program.
 */

public class Directories {

    /**
     * The instance of this class.
     */
    private static final Directories instance = new Directories();

    /**
     * program root directory.
     */
    private File programRoot =
        toFile(this.getClass().getProtectionDomain().getCodeSource().getLocation())
        .getParentFile().getParentFile();

    /**
     * Convert a code source location to a file, decoding escaped characters.
     */
    private static File toFile(URL location) {
        try {
            return new File(location.toURI());
        } catch (URISyntaxException | IllegalArgumentException e) {
            return new File(location.getFile());
        }
    }

    /**
     * program lib directory.
     */
    private File programLib;

    /**
     * program configuration directory.
     */
    private File programConf;

    /**
     * program log directory.
     */
    private File programLog;

    /***
     * coldstart "install" directory.
     */
    private File install;

    /**
     * coldstart "cs" directory.
     */
    private File cs;

    /**
     * Get the instance of this class
     *
     * @return the instance
     */
    public static Directories getInstance() {
        return instance;
    }

    /**
     * Get ProgramRoot Directory.
     *
     * @return Program root directory.
     */
    public File getProgramRoot() {
        return programRoot;
    }

    /**
     * Get Program Classpath lib directory.
     *
     * @return Program Classpath lib directory.
     */
    public File getProgramLib() {
        return programLib;
    }

    /**
     * Get Program configuration (conf) directory.
     *
     * @return Program configuration (conf) directory.
     */
    public File getProgramConf() {
        return programConf;
    }

    /**
     * Get Program log directory.
     *
     * @return Program log directory.
     */
    public File getProgramLog() {
        return programLog;
    }

    /**
     * Get Coldstart install.
     *
     * @return Coldstart install.
     */
    public File getInstall() {
        return install;
    }

    /**
     * Get Coldstart cs.
     *
     * @return Coldstart cs.
     */
    public File getCs() {
        return cs;
    }

    /**
     * Constructor.
     */
    private Directories() {
        try {
            // A failed canonicalisation keeps the uncanonical path, so the derived directories
            // still resolve but may contain ".." or symlinks.
            programRoot = programRoot.getCanonicalFile();
        } catch (IOException e) {
            // do nothing
        }
        // lib, conf and log are fixed names under the program root, derived once when the
        // singleton is built.
        programLib = new File(programRoot, "lib");
        programConf = new File(programRoot, "conf");
        programLog = new File(programRoot, "log");
        // Two levels above the program root is taken as the coldstart "cs" directory, and its
        // parent as "install"; a root less than three levels deep leaves a null parent here and
        // the constructor fails.
        cs = programRoot.getParentFile().getParentFile();
        install = cs.getParentFile();
    }

}
