package com.talletia.ums.common.mml.wsf.clis.terminalset;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter of the log path settings: folders and text files.
 */
public class TextFilter extends FileFilter
{
    public boolean accept(File f)
    {
        // Folders pass so the chooser can navigate. The extension test ignores case, so "LOG.TXT"
        // passes too.
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".txt");
    }

    public String getDescription()
    {
        return "*.txt";
    }
}
