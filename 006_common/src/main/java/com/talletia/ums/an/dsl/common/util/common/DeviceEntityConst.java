/*
 * Integer codes for card operational and administrative status and string names for card main
 * types, plus comma-separated lists built from them in which the string values are wrapped in
 * single quotes.
 */
package com.talletia.ums.an.dsl.common.util.common;

public class DeviceEntityConst
{

    public static final int CARD_OPER_STATUS_UNKNOWN = 1;
    public static final int CARD_OPER_STATUS_OFFLINE = 2;
    public static final int CARD_OPER_STATUS_ONLINE = 3;
    public static final int CARD_OPER_STATUS_INSERVICE = 4;
    public static final int CARD_OPER_STATUS_CONFIGURING = 5;
    public static final int CARD_ADMIN_STATUS_UNKNOWN = 1;
    public static final int CARD_ADMIN_STATUS_OFFLINE = 2;
    public static final int CARD_ADMIN_STATUS_ONLINE = 3;
    public static final int CARD_ADMIN_STATUS_INSERVICE = 4;
    public static final int CARD_ADMIN_STATUS_CONFIGURING = 5;
    public static final String CARD_MAIN_TYPE_WANIP = "UPLINK";
    public static final String CARD_MAIN_TYPE_WANATM = "UPLINK";
    public static final String CARD_MAIN_TYPE_ADSL = "USR_ADSL";
    public static final String CARD_MAIN_TYPE_ADSL2PLUS = "USR_ADSL2PLUS";
    public static final String CARD_MAIN_TYPE_SHDSL = "USR_SHDSL";
    public static final String CARD_MAIN_TYPE_VDSL = "USR_VDSL";
    /**
     * The IMA, E1 and LAN values carry a trailing space, so they are not equal to the "UPLINK"
     * used by WANIP and WANATM.
     */
    public static final String CARD_MAIN_TYPE_IMA = "UPLINK ";
    public static final String CARD_MAIN_TYPE_E1 = "UPLINK ";
    public static final String CARD_MAIN_TYPE_LAN = "UPLINK ";
    public static final String CARD_MAIN_TYPE_CORE = "CONTROL_CARD";
    public static final String CARD_MAIN_TYPE_OTHER = "OTHER";
    /**
     * Built from the admin codes, so it reads "3,4,5": online, in service and configuring, leaving
     * out unknown and offline.
     */
    public static final String CARD_IS_ONLINE = CARD_ADMIN_STATUS_ONLINE + "," + CARD_ADMIN_STATUS_INSERVICE + "," + CARD_ADMIN_STATUS_CONFIGURING;
    
    public static final String isADSLCard = "'"+ CARD_MAIN_TYPE_ADSL + "','" + CARD_MAIN_TYPE_ADSL2PLUS + "'";
    public static final String isSHDSLCard = "'"+ CARD_MAIN_TYPE_SHDSL + "'";
    public static final String isVdslCard = "'"+ CARD_MAIN_TYPE_VDSL + "'";
    /**
     * Gives 'USR_ADSL','USR_ADSL2PLUS','USR_SHDSL','USR_VDSL'; the uplink, control card and other
     * types are not included.
     */
    public static final String isUserCard = isADSLCard + "," + isSHDSLCard + "," + isVdslCard;

}
