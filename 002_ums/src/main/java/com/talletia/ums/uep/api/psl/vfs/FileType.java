package com.talletia.ums.uep.api.psl.vfs;

/**
 * What a FileObject is: a file, a folder, either, or nothing that exists yet.
 */
public enum FileType {
    FOLDER, FILE, FILE_OR_FOLDER, IMAGINARY;

    static FileType of(org.apache.commons.vfs2.FileType type) {
        if (type == org.apache.commons.vfs2.FileType.FOLDER) {
            return FOLDER;
        }
        if (type == org.apache.commons.vfs2.FileType.FILE) {
            return FILE;
        }
        if (type == org.apache.commons.vfs2.FileType.FILE_OR_FOLDER) {
            return FILE_OR_FOLDER;
        }
        return IMAGINARY;
    }
}
