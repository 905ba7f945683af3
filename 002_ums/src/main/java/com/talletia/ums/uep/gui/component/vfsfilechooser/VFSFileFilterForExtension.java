package com.talletia.ums.uep.gui.component.vfsfilechooser;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file-chooser filter by file extension: it lets folders and the files whose name ends with one
 * of the extensions (e.g. "txt", case ignored) through. Subclasses give the extensions and the
 * description.
 */
public abstract class VFSFileFilterForExtension extends FileFilter
{
    /**
     * @return the extensions without the dot, e.g. { "txt" }
     */
    public abstract String[] getExtension();

    public boolean accept(File file)
    {
        // Folders are let through so the user can open them and reach files inside.
        return file.isDirectory() || hasExtension(file.getName());
    }

    /**
     * @return whether the name ends with one of the extensions
     */
    public boolean hasExtension(String name)
    {
        String[] extensions = getExtension();
        String lower = name.toLowerCase();
        // A null array matches nothing.
        for (int i = 0; extensions != null && i < extensions.length; i++)
        {
            // The dot is part of the test: "txt" matches "a.TXT" but not "atxt".
            if (lower.endsWith("." + extensions[i].toLowerCase()))
            {
                return true;
            }
        }
        return false;
    }
}
