/*
 * Accepts only directories, so listings are limited to subdirectories.
 */
package com.talletia.ums.uep.protocol.snmp.utils;

import java.io.File;
import java.io.FileFilter;

class DirFilter implements FileFilter {
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
