package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.io.Serializable;

/**
 * Holds the outcome of a log write. A new instance counts as a success until setLogSuccess(false)
 * is called.
 */
public class LogStatus implements Serializable {
    private static final long serialVersionUID = 2397420639031590839L;

    private boolean isLogSuccess = true;

    /**
     * detailInfo stays null until it is set.
     */
    private String detailInfo = null;

    /**
     * failReasion stays null until it is set.
     */
    private String failReasion = null;

    /**
     * @return Returns the isLogSuccess.
     */
    public boolean isLogSuccess() {
        return isLogSuccess;
    }

    /**
     * @param isLogSuccess
     *            The isLogSuccess to set.
     */
    public void setLogSuccess(boolean isLogSuccess) {
        this.isLogSuccess = isLogSuccess;
    }

    /**
     * @return Returns the detailInfo.
     */
    public String getDetailInfo() {
        return detailInfo;
    }

    /**
     * @param detailInfo
     *            The detailInfo to set.
     */
    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }

    /**
     * @return Returns the failReasion.
     */
    public String getFailReasion() {
        return failReasion;
    }

    /**
     * @param failReasion
     *            The failReasion to set.
     */
    public void setFailReasion(String failReasion) {
        this.failReasion = failReasion;
    }
}
