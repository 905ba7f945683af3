/*
 * Accepts a file only when its bare name, without the directory, ends with "-commandlist.xml",
 * matched case-sensitively.
 */
package com.talletia.ums.uep.pfl.finterface.osf;

import java.io.File;
import java.io.FileFilter;

/**
 * The class is cmd file filter.
 *
 */
class CMDFileFiler implements FileFilter {

    @Override
    public boolean accept(File pathname) {
        String fileName = pathname.getName();
        if(fileName.endsWith("-commandlist.xml")) {
            return true;
        } else {
            return false;
        }
    }

}
