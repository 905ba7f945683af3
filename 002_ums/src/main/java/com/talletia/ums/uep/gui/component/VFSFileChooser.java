package com.talletia.ums.uep.gui.component;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import org.apache.commons.vfs2.VFS;

import com.talletia.ums.uep.api.psl.vfs.FileObject;
import com.talletia.ums.uep.gui.component.vfsfilechooser.VFSFileFilterForExtension;

/**
 * A file chooser that answers with virtual-file-system files (FileObject), so callers read and
 * write the chosen file through the same API as remote ones. It browses this machine's files; the
 * server's folders are not offered (setRemoteDirectoryVisible).
 */
public class VFSFileChooser
{
    /**
     * All state lives in this Swing chooser; this class only turns File into FileObject on the way
     * out.
     */
    private final JFileChooser chooser = new JFileChooser();

    public VFSFileChooser()
    {
    }

    public void addChoosableFileFilter(FileFilter filter)
    {
        chooser.addChoosableFileFilter(filter);
    }

    public void setAcceptAllFileFilterUsed(boolean used)
    {
        chooser.setAcceptAllFileFilterUsed(used);
    }

    public void setDialogTitle(String title)
    {
        chooser.setDialogTitle(title);
    }

    public String getDialogTitle()
    {
        return chooser.getDialogTitle();
    }

    /**
     * @param mode JFileChooser.FILES_ONLY, DIRECTORIES_ONLY or FILES_AND_DIRECTORIES
     */
    public void setFileSelectionMode(int mode)
    {
        chooser.setFileSelectionMode(mode);
    }

    /**
     * Whether the server's folders may be browsed besides the local ones. This chooser has only
     * the local file system, so the setting changes nothing.
     */
    public void setRemoteDirectoryVisible(boolean visible)
    {
    }

    /**
     * Proposes a file: a bare name in the current folder, or a path.
     */
    public void setSelectedFileName(String name)
    {
        // Null or empty leaves the proposed file as it was.
        if (name == null || name.length() == 0)
        {
            return;
        }
        File file = new File(name);
        // A relative name is resolved against the folder now shown, not the process working
        // directory, e.g. "a.txt" while in /data becomes /data/a.txt.
        chooser.setSelectedFile(file.isAbsolute() ? file : new File(chooser.getCurrentDirectory(), name));
    }

    /**
     * @return JFileChooser.APPROVE_OPTION, CANCEL_OPTION or ERROR_OPTION
     */
    public int showOpenDialog(Component parent)
    {
        return chooser.showOpenDialog(parent);
    }

    /**
     * As showOpenDialog; a file name typed without the extension of the chosen filter gets it.
     */
    public int showSaveDialog(Component parent)
    {
        int option = chooser.showSaveDialog(parent);
        File file = chooser.getSelectedFile();
        FileFilter filter = chooser.getFileFilter();
        // The extension is added only when a file, not a folder, was approved under an extension
        // filter in files-only mode; otherwise the typed name stands.
        if (option == JFileChooser.APPROVE_OPTION && file != null && !file.isDirectory()
            && filter instanceof VFSFileFilterForExtension
            && chooser.getFileSelectionMode() == JFileChooser.FILES_ONLY)
        {
            VFSFileFilterForExtension extensionFilter = (VFSFileFilterForExtension) filter;
            String[] extensions = extensionFilter.getExtension();
            // Only the first extension is appended, e.g. "report" under {"csv", "txt"} becomes
            // "report.csv". A name for which hasExtension is true is kept as typed.
            if (!extensionFilter.hasExtension(file.getName()) && extensions != null && extensions.length > 0)
            {
                chooser.setSelectedFile(new File(file.getPath() + "." + extensions[0]));
            }
        }
        return option;
    }

    /**
     * @return the chosen file or folder; null when none was chosen
     */
    public FileObject getSelectedFile()
    {
        return toFileObject(chooser.getSelectedFile());
    }

    public FileObject getCurrentDirectory()
    {
        return toFileObject(chooser.getCurrentDirectory());
    }

    public void setCurrentDirectory(FileObject directory)
    {
        if (directory != null)
        {
            // Only the FileObject's path is taken over; a null directory changes nothing.
            chooser.setCurrentDirectory(new File(directory.getPath()));
        }
    }

    private static FileObject toFileObject(File file)
    {
        if (file == null)
        {
            return null;
        }
        try
        {
            // Made absolute, so the result does not depend on the process working directory.
            return new FileObject(VFS.getManager().toFileObject(file.getAbsoluteFile()));
        }
        catch (org.apache.commons.vfs2.FileSystemException e)
        {
            // The VFS failure becomes unchecked, so the getters declare no exception.
            throw new IllegalStateException("Cannot open " + file + ": " + e.getMessage(), e);
        }
    }
}
