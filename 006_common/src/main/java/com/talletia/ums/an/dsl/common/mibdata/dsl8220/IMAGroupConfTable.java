/*
 * Holds the settings and state of one IMA group, numbered by groupNo, along with the links it
 * includes. Every int field takes Java's default of 0, and no toString is defined, so printing the
 * object falls back to Object's class-name-and-hash form.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import java.io.Serializable;
import java.util.Vector;

public class IMAGroupConfTable implements Serializable {

    /**
     * A raw Vector, so its elements are untyped Objects that readers must cast; it starts empty
     * rather than null, so callers can add to it straight away.
     */
    public Vector linksIncluded = new Vector();
    public int groupNo;
    public int bgs10imaGroupVer;
    public int bgs10ImaGroupTxFrameLength;
    public int bgs10ImaGroupM2SClkMode;
    public int bgs10imaGroupLinkScramble;
    public int bgs10ImaGroupNeTxClkMode;
    public int bgs10ImaGroupBetaValue;
    public int bgs10ImaGroupGammaValue;
    public int bgs10ImaGroupAlphaValue;
    public int bgs10ImaGroupMinNumTxLinks;
    public int bgs10ImaGroupNumTxCfgLnks;
    public int bgs10ImaGroupMinNumRxLinks;
    public int bgs10ImaGroupNumRxCfgLnks;
    public int bgs10ImaGroupSymmetry;
    public int bgs10ImaGroupTxTimingRefLin;
    public int bgs10ImaGroupTxImaId;
    public int bgs10ImaGroupDiffDelayMax;
    public int bgs10ImaOamLabel;
    public int bgs10GroupAdminStatus;
    public int bgs10ImaGroupFlag;
    public int bgs10StatisticsTime;
    public int bgs10ImaGroupNeState;
    public int bgs10ImaAlarmType;

}
