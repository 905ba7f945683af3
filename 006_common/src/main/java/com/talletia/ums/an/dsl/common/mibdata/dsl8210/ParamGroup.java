package com.talletia.ums.an.dsl.common.mibdata.dsl8210;

import java.io.Serializable;

/**
 * zxDslamAdslEntry object.
 * 
 *         zxDslamFromAtucCard                  INTEGER,
 *         zxDslamToAtucCard                    INTEGER,
 *         zxDslamLineCoding                    INTEGER,
 *         zxDslamLineType                      INTEGER,
 *         zxDslamAdslLineProfile               DisplayString,
 *         zxDslamAdslLineAlarmProfile          DisplayString
 */
public class ParamGroup implements Serializable {

    /**
     * Only constructs an instance and does nothing else.
     */
    public static void main(String[] args) {
        new ParamGroup();
    }

    /**
     * The int fields start at 0, and both profile names start as empty strings rather than null.
     */
    public ParamGroup() {

    }

    /**
     * Together with zxDslamToAtucCard, this sets the card range the parameters apply to; this
     * class does not check their order.
     */
    private int zxDslamFromAtucCard;

    private int zxDslamToAtucCard;

    private int zxDslamLineCoding;

    private int zxDslamLineType;

    /**
     * Starts empty rather than null, but the setter accepts null, so callers must not assume
     * non-null.
     */
    private String zxDslamAdslLineProfile= "";

    private String zxDslamAdslLineAlarmProfile= "";

    /**
     * This method returns the zxDslamFromAtucCard
     */
    public int getZxDslamFromAtucCard() {
        return zxDslamFromAtucCard;
    }

    /**
     * This method sets the zxDslamFromAtucCard
     */
    public void setZxDslamFromAtucCard(int zxDslamFromAtucCard) {
        this.zxDslamFromAtucCard = zxDslamFromAtucCard;
    }

    /**
     * This method returns the zxDslamToAtucCard
     */
    public int getZxDslamToAtucCard() {
        return zxDslamToAtucCard;
    }

    /**
     * This method sets the zxDslamToAtucCard
     */
    public void setZxDslamToAtucCard(int zxDslamToAtucCard) {
        this.zxDslamToAtucCard = zxDslamToAtucCard;
    }

    /**
     * This method returns the zxDslamLineCoding
     */
    public int getZxDslamLineCoding() {
        return zxDslamLineCoding;
    }

    /**
     * This method sets the zxDslamLineCoding
     */
    public void setZxDslamLineCoding(int zxDslamLineCoding) {
        this.zxDslamLineCoding = zxDslamLineCoding;
    }

    /**
     * This method returns the zxDslamLineType
     */
    public int getZxDslamLineType() {
        return zxDslamLineType;
    }

    /**
     * This method sets the zxDslamLineType
     */
    public void setZxDslamLineType(int zxDslamLineType) {
        this.zxDslamLineType = zxDslamLineType;
    }

    /**
     * This method returns the zxDslamAdslLineProfile
     */
    public String getZxDslamAdslLineProfile() {
        return zxDslamAdslLineProfile;
    }

    /**
     * This method sets the zxDslamAdslLineProfile
     */
    public void setZxDslamAdslLineProfile(String zxDslamAdslLineProfile) {
        this.zxDslamAdslLineProfile = zxDslamAdslLineProfile;
    }

    /**
     * This method returns the zxDslamAdslLineAlarmProfile
     */
    public String getZxDslamAdslLineAlarmProfile() {
        return zxDslamAdslLineAlarmProfile;
    }

    /**
     * This method sets the zxDslamAdslLineAlarmProfile
     */
    public void setZxDslamAdslLineAlarmProfile(
            String zxDslamAdslLineAlarmProfile) {
        this.zxDslamAdslLineAlarmProfile = zxDslamAdslLineAlarmProfile;
    }

    /**
     * toString
     *
     * @return String
     */
    public String toString() {
        // The result begins with Object.toString, giving class name and hash code, followed by the
        // bracketed field values.
        return super.toString() + "["
                + "zxDslamFromAtucCard=" + zxDslamFromAtucCard+","
                + "zxDslamToAtucCard=" + zxDslamToAtucCard+","
                + "zxDslamLineCoding=" + zxDslamLineCoding+","
                + "zxDslamLineType=" + zxDslamLineType+","
                + "zxDslamAdslLineProfile="+zxDslamAdslLineProfile+","
                + "zxDslamAdslLineAlarmProfile="+zxDslamAdslLineAlarmProfile
                + "]";
    }


}
