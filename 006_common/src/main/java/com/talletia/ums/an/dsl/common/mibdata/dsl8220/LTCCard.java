/*
 * Records the state of one line test card, indexed by cardIndex, with firmware, work status and
 * hardware configuration details.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import java.io.Serializable;

public class LTCCard implements Serializable {

    public int cardIndex;
    public int zxDSLLineTestCardInfoAvailStatus;
    public int zxDSLLineTestCardInfoAdminStatus;

    /**
     * This field and eatpWorkStatus start at -1 rather than 0 until assigned.
     */
    public int zxDSLLineTestCardInfoCardType = -1;

    public char[] eatpFirmwareVersion = null; //EATP版本

    public String rmtdFirmwareVersion = null; //远端DSP版本

    public int eatpWorkStatus = -1; //EATP工作状态

    public String eatpHardConfig = null; //板卡配置信息
}
