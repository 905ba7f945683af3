/*
 * Holds one tablespace's usage figures: its name, total size, free size, percentage used and
 * data-file path. Each field is a plain value that its setter overwrites and its getter returns,
 * with no checks and no derived values. Nothing here computes the used percentage from the two
 * sizes, so a caller that wants them to agree must set all three; for example, if the percentage
 * is taken as (size minus free) divided by size times 100, sizes 10 and 2.5 give 75. Instances can
 * be passed wherever an EMessageObject is expected.
 */
package com.talletia.ums.api.common.monitor.entity.dbinfo;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * 
 *         DB 数据文件大小
 */
public class DataBaseUseInfo implements EMessageObject {
    /**
     * 表空间名称
     */
    private String dbSpacename = "";

    /**
     * 表空间大小， Gige
     */
    private float dbSpaceSize = 0;

    /**
     * 空闲表空间大小 Gige
     */
    private float dbSpacefreeSize = 0;

    /**
     * 占用率%
     */
    private float dbSpaceUsed = 0;

    /**
     * 数据文件路径
     */
    private String dataFilePath = "";

    /**
     * 设置DataBaseUseInfo的dbSpaceUsed.
     * 
     * @param fDbSpaceUsed
     *            DataBaseUseInfo的dbSpaceUsed
     */
    public void setDbSpaceUsed(float fDbSpaceUsed) {
        // Stored exactly as given, with no range check, so a value below 0 or above 100 is kept as
        // it is.
        this.dbSpaceUsed = fDbSpaceUsed;
    }

    /**
     * 获取DataBaseUseInfo的dbSpaceUsed.
     * 
     * @return DataBaseUseInfo的dbSpaceUsed.
     */
    public float getDbSpaceUsed() {
        // Returns only what was last set, or 0 if no setter has run; it is never recalculated from
        // the size fields.
        return dbSpaceUsed;
    }

    /**
     * 设置DataBaseUseInfo的dataFilePath.
     * 
     * @param strPath
     *            DataBaseUseInfo的dataFilePath
     */
    public void setDataFilePath(String strPath) {
        // A null argument replaces the "" default, so getDataFilePath can then return null.
        this.dataFilePath = strPath;
    }

    /**
     * 获取DataBaseUseInfo的dataFilePath.
     * 
     * @return DataBaseUseInfo的dataFilePath.
     */
    public String getDataFilePath() {
        return dataFilePath;
    }

    /**
     * 设置DataBaseUseInfo的dbSpacename.
     * 
     * @param sDBSpacename
     *            DataBaseUseInfo的dbSpacename
     */
    public void setDbSpacename(String sDBSpacename) {
        // A null argument replaces the "" default, and getDbSpacename then returns null.
        this.dbSpacename = sDBSpacename;
    }

    /**
     * 获取DataBaseUseInfo的dbSpacename.
     * 
     * @return DataBaseUseInfo的dbSpacename.
     */
    public String getDbSpacename() {
        return dbSpacename;
    }

    /**
     * 设置DataBaseUseInfo的dbSpaceSize.
     * 
     * @param fDBSpaceSize
     *            DataBaseUseInfo的dbSpaceSize
     */
    public void setDbSpaceSize(float fDBSpaceSize) {
        // The size is a float, so very large sizes keep only about seven significant digits.
        this.dbSpaceSize = fDBSpaceSize;
    }

    /**
     * 获取DataBaseUseInfo的dbSpaceSize.
     * 
     * @return DataBaseUseInfo的dbSpaceSize.
     */
    public float getDbSpaceSize() {
        return dbSpaceSize;
    }

    /**
     * 设置DataBaseUseInfo的dbSpacefreeSize.
     * 
     * @param fDBSpacefreeSize
     *            DataBaseUseInfo的dbSpacefreeSize
     */
    public void setDbSpacefreeSize(float fDBSpacefreeSize) {
        // Nothing checks that the free size stays at or below dbSpaceSize.
        this.dbSpacefreeSize = fDBSpacefreeSize;
    }

    /**
     * 获取DataBaseUseInfo的dbSpacefreeSize.
     * 
     * @return DataBaseUseInfo的dbSpacefreeSize.
     */
    public float getDbSpacefreeSize() {
        return dbSpacefreeSize;
    }

}
