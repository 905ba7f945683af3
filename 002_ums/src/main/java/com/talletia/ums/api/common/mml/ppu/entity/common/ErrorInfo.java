/*
 * Pairs an error number with its text, alongside the rtnObj list inherited from FOutputData. The
 * constructor fixes both values. Only the i18n file, here a File rather than a name string, can be
 * set later.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.io.File;

public class ErrorInfo extends FOutputData{

    private static final long serialVersionUID = 4547569898005801389L;
    
    private long no;
    private String info;
    private File i18nFileName;
    
    public ErrorInfo(long no,String info) {
        
        this.no = no;
        this.info = info;
        
    }
    
    public long getNo() {
    
        return no;
    }

    public String getInfo() {
    
        return info;
    }

    public File getI18nFileName() {
    
        return i18nFileName;
    }

    public void setI18nFileName(File i18nFileName) {
    
        this.i18nFileName = i18nFileName;
    }

}
