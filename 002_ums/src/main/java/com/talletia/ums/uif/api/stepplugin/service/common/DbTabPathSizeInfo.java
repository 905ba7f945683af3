/*
 * Holds, as plain strings with no checks, one database storage entry: its tablespace id, owning
 * instance, the path and size macro names, and the path and size values.
 */
package com.talletia.ums.uif.api.stepplugin.service.common;

public class DbTabPathSizeInfo{
    private String attachTableSpaceId;
    private String ownerDBInstance;
    private String extDbPathMacro;
    private String extDbSizeMacro;
    private String dbPath;
    private String dbSize;
    
    /**
     * The dbSpaceId accessors read and write the attachTableSpaceId field; no field carries that
     * name.
     */
    public String getDbSpaceId() {
        return attachTableSpaceId;
    }

    public void setDbSpaceId(String dbSpaceId) {
        this.attachTableSpaceId = dbSpaceId;
    }

    public String getExtDbPathMacro() {
        return extDbPathMacro;
    }

    public void setExtDbPathMacro(String extDbPathMacro) {
        this.extDbPathMacro = extDbPathMacro;
    }

    public String getDbPath() {
        return dbPath;
    }

    public void setDbPath(String dbPath) {
        this.dbPath = dbPath;
    }

    /**
     * Size is kept as the text given, so any parsing into a number or unit is left to the code
     * that reads it.
     */
    public String getDbSize() {
        return dbSize;
    }

    public void setDbSize(String dbSize) {
        this.dbSize = dbSize;
    }

    public String getOwnerDBInstance() {
        return ownerDBInstance;
    }

    public void setOwnerDBInstance(String ownerDBInstance) {
        this.ownerDBInstance = ownerDBInstance;
    }

    public String getExtDbSizeMacro() {
        return extDbSizeMacro;
    }

    public void setExtDbSizeMacro(String extDbSizeMacro) {
        this.extDbSizeMacro = extDbSizeMacro;
    }
    
}
