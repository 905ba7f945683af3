/*
 * Subclass of CTrapInfo that adds one setter per inherited trap field: support flag, column names,
 * raw field array, level, serial, position numbers and change flag. Each setter assigns directly,
 * with no checks.
 */
package com.talletia.ums.n3common.api.rack.entity;

import com.talletia.ums.n3common.api.rack.data.CTrapInfo;

/**
 * <p>
 * Title: CTrapInfo
 * </p>
 * <p>
 * Description:描述硬件告警信息的，中间类
 * </p>
 */
public class Sh_CTrapInfo extends CTrapInfo implements Sh_ITrapInfo {

    public void setSupport(boolean isSupport) {
        this.isSupport = isSupport;
    }

    public void setColNames(String[] colNames) {
        this.colNames = colNames;
    }

    public void setTrapInfo(String[] trapInfo) {
        // The array itself is kept, so later changes by the caller show through here.
        this.trapInfo = trapInfo;
    }

    public void setLevel(int level) {
        this.level = level;

    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setRackNo(int rackNo) {
        this.rackNo = rackNo;
    }

    public void setShelfNo(int shelfNo) {
        this.shelfNo = shelfNo;
    }

    public void setCardNo(int cardNo) {
        this.cardNo = cardNo;
    }

    public void setPortNo(int portNo) {
        this.portNo = portNo;
    }

    public void setInfoChanged(boolean isInfoChanged) {
        this.isInfoChanged = isInfoChanged;
    }


}
