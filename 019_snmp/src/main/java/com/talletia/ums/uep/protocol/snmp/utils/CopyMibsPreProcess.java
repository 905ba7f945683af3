/*
 * Gathers every directory under the working directory whose name matches a given name (first
 * argument, default mibfiles, compared ignoring case) and copies their contents into one deploy
 * directory for the SNMP protocol. main empties that destination first, then searches, then copies
 * each match's contents straight into the destination, so the matches are merged rather than kept
 * apart. Both the search and the copy walk the tree recursively; a matched directory is not
 * searched further but is copied whole.
 */
package com.talletia.ums.uep.protocol.snmp.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class CopyMibsPreProcess {
    
    private static final String DefaultDirName = "mibfiles";
   
    /**
     * Set by main before getMibDirs runs; both search methods compare directory names against it.
     */
    private static String dirName = null;

    private static final DirFilter dirFilter = new DirFilter();

    public static void main(String[] args) {

        if (args.length > 0) {
            dirName = args[0];
        } else {
            dirName = DefaultDirName;
        }

        File baseDir = new File("./");
        File desDir = new File("./deploy/runtime/platform/uep-protocol-snmp/");

        // clear former directory.
        if (desDir.exists()) {
           // Removed up front so files left from an earlier run do not survive next to the new
           // copies.
           delTree(desDir);
        }

        // The whole search finishes before any copying starts, so the fresh copies are never
        // picked up as matches.
        File[] mibDirs = getMibDirs(baseDir);
        for (int i=0, len=mibDirs.length; i<len; i++) {
            // Every match is copied into the same destination, so a file at the same relative path
            // in two matches ends up holding whichever was copied last.
            copyDir(mibDirs[i], desDir);
        }
    }
    
    /* clear specified directory */
    private static boolean delTree(File dir) {
        
        // Children are deleted first because File.delete fails on a directory that still has
        // entries.
        if (dir.isDirectory()) {
            File[] subFiles = dir.listFiles();
            
            for (int i=0, len=subFiles.length; i<len; i++) {
                delTree(subFiles[i]);
            }
            return dir.delete(); 
        }
        return dir.delete();
    }

    // src directory.
    // dest parent directory.
    private static void copyDir(File srcDir, File destParentDir) {
        
        if (!destParentDir.exists()) {
            destParentDir.mkdirs();
        }
        
        String currentDir = destParentDir.getAbsolutePath();
        File[] files = srcDir.listFiles();
        File file, copyFile, currendDestFile;
        
        for (int i=0, len=files.length; i<len; i++) {
            file = files[i];
            
            if (file.isFile()) {
                copyFile = new File(currentDir + File.separator + file.getName());
                copyFile(file, copyFile);
            } else if (file.isDirectory()) {
                // A nested directory recreates its relative path under the destination, and
                // copyDir creates it with mkdirs.
                currendDestFile = new File(currentDir + File.separator + file.getName() + File.separator);
                copyDir(file, currendDestFile);
            }
        }
    }

    private static void copyFile(File sourceFile, File destFile) {

        BufferedReader in = null;
        BufferedWriter out = null;

        try {
            in = new BufferedReader(new FileReader(sourceFile));
            out = new BufferedWriter(new FileWriter(destFile));

            // readLine strips each line ending and newLine writes the platform's own, so endings
            // are rewritten and the last line gets a newline even if the source lacked one.
            String line = in.readLine();
            while (line != null) {
                out.write(line);
                out.newLine();
                line = in.readLine();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore it
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore it
                }
            }
        }
    }

    private static File[] getMibDirs(File baseDir) {
        List list = new LinkedList();
        
        File[] subDirs = baseDir.listFiles(dirFilter);
        for (int i=0, len=subDirs.length; i<len; i++) {
            // A match is added and not searched inside; any other directory is searched further
            // down.
            if ( subDirs[i].getName().equalsIgnoreCase(dirName) ) {
                list.add(subDirs[i]);
            } else {
                // check the child directory.
                getMibDirs(subDirs[i], list);
            }
        }
        
        File[] result = new File[list.size()];
        list.toArray(result);
        return result;
    }

    private static void getMibDirs(File baseDir, List list) {
        
        List sublist = new LinkedList();
        
        File[] subDirs = baseDir.listFiles(dirFilter);
        for (int i=0, len=subDirs.length; i<len; i++) {
            if ( subDirs[i].getName().equalsIgnoreCase(dirName) ) {
                sublist.add(subDirs[i]);
            } else {
                // check the child directory.
                getMibDirs(subDirs[i], sublist);
            }
        }

        list.addAll(sublist);
    }

}
