package com.talletia.ums.uep.api.psl.vfs;

import java.net.URL;

import org.apache.commons.vfs2.FileName;

/**
 * A local or remote file or folder, resolved by the FileSystemManager; a thin layer over a
 * commons-vfs file that reports failures as FileSystemException.
 */
public class FileObject {
    private final org.apache.commons.vfs2.FileObject file;

    public FileObject(org.apache.commons.vfs2.FileObject file) {
        // No check is made here, so a null file fails only on first use, with a
        // NullPointerException.
        this.file = file;
    }

    public FileName getName() {
        // Unlike the other calls, this hands out the commons-vfs FileName directly, not wrapped.
        return file.getName();
    }

    /**
     * @return the path part of the name, e.g. /home/ums/result.txt
     */
    public String getPath() {
        return file.getName().getPath();
    }

    public URL getURL() throws FileSystemException {
        // Each call here and below turns a commons-vfs FileSystemException into this package's
        // FileSystemException, so callers need no commons-vfs exception type.
        try {
            return file.getURL();
        } catch (org.apache.commons.vfs2.FileSystemException e) {
            throw new FileSystemException(e);
        }
    }

    public boolean exists() throws FileSystemException {
        try {
            return file.exists();
        } catch (org.apache.commons.vfs2.FileSystemException e) {
            throw new FileSystemException(e);
        }
    }

    public FileType getType() throws FileSystemException {
        try {
            return FileType.of(file.getType());
        } catch (org.apache.commons.vfs2.FileSystemException e) {
            throw new FileSystemException(e);
        }
    }

    public FileContent getContent() throws FileSystemException {
        try {
            return new FileContent(file.getContent());
        } catch (org.apache.commons.vfs2.FileSystemException e) {
            throw new FileSystemException(e);
        }
    }

    /**
     * @return the folder holding this file, or null for the root
     */
    public FileObject getParent() throws FileSystemException {
        try {
            org.apache.commons.vfs2.FileObject parent = file.getParent();
            // Only a real parent is wrapped, so the root gives null instead of a wrapper around
            // null.
            return parent == null ? null : new FileObject(parent);
        } catch (org.apache.commons.vfs2.FileSystemException e) {
            throw new FileSystemException(e);
        }
    }

    /**
     * Deletes this file, or this folder if it is empty.
     * 
     * @return false if there was nothing to delete
     */
    public boolean delete() throws FileSystemException {
        try {
            return file.delete();
        } catch (org.apache.commons.vfs2.FileSystemException e) {
            throw new FileSystemException(e);
        }
    }

    /**
     * Replaces this file with the files of srcFile that the selector takes.
     */
    public void copyFrom(FileObject srcFile, FileSelector selector) throws FileSystemException {
        try {
            // The selector is adapted anew on each call, and it is asked about every file of the
            // source traversal.
            file.copyFrom(srcFile.file, new SelectorAdapter(selector));
        } catch (org.apache.commons.vfs2.FileSystemException e) {
            throw new FileSystemException(e);
        }
    }

    /**
     * @return the files under this folder, this folder included, that the selector takes
     */
    public FileObject[] findFiles(FileSelector selector) throws FileSystemException {
        try {
            org.apache.commons.vfs2.FileObject[] found = file.findFiles(new SelectorAdapter(selector));
            // A null result is passed on as null, not turned into an empty array, so callers must
            // check for both.
            if (found == null) {
                return null;
            }
            FileObject[] files = new FileObject[found.length];
            for (int i = 0; i < found.length; i++) {
                // Each result gets a new wrapper. FileObject does not override equals, so two
                // wrappers of one file compare unequal.
                files[i] = new FileObject(found[i]);
            }
            return files;
        } catch (org.apache.commons.vfs2.FileSystemException e) {
            throw new FileSystemException(e);
        }
    }

    /**
     * Forgets what is known of this file, so the next call reads it again.
     */
    public void refresh() throws FileSystemException {
        try {
            file.refresh();
        } catch (org.apache.commons.vfs2.FileSystemException e) {
            throw new FileSystemException(e);
        }
    }

    /**
     * Releases the file's content.
     */
    public void close() throws FileSystemException {
        try {
            file.close();
        } catch (org.apache.commons.vfs2.FileSystemException e) {
            throw new FileSystemException(e);
        }
    }

    /**
     * Closes this file and the file system it lies on, which drops the connection of a remote
     * one; a later call on a file of it connects again.
     */
    public void disconnect() throws FileSystemException {
        // This file is closed first, so its content is released before its file system is closed.
        close();
        org.apache.commons.vfs2.FileSystem fileSystem = file.getFileSystem();
        // The file system is closed through its own manager, the one that made it.
        fileSystem.getFileSystemManager().closeFileSystem(fileSystem);
    }

    public String toString() {
        return file.toString();
    }

    /**
     * Asks a FileSelector of this package about the commons-vfs files of a traversal.
     */
    private static final class SelectorAdapter implements org.apache.commons.vfs2.FileSelector {
        private final FileSelector selector;

        SelectorAdapter(FileSelector selector) {
            this.selector = selector;
        }

        public boolean includeFile(org.apache.commons.vfs2.FileSelectInfo fileInfo) throws Exception {
            // A fresh SelectInfo wraps each commons-vfs info, so the selector only ever sees this
            // package's FileObject.
            return selector.includeFile(new SelectInfo(fileInfo));
        }

        public boolean traverseDescendents(org.apache.commons.vfs2.FileSelectInfo fileInfo) throws Exception {
            return selector.traverseDescendents(new SelectInfo(fileInfo));
        }
    }

    private static final class SelectInfo implements FileSelectInfo {
        private final org.apache.commons.vfs2.FileSelectInfo info;

        SelectInfo(org.apache.commons.vfs2.FileSelectInfo info) {
            this.info = info;
        }

        public FileObject getBaseFolder() {
            // Each call returns a new wrapper, so two calls never give the same object.
            return new FileObject(info.getBaseFolder());
        }

        public FileObject getFile() {
            return new FileObject(info.getFile());
        }

        public int getDepth() {
            // This is the depth as commons-vfs counts it, with the base folder at 0.
            return info.getDepth();
        }
    }
}
