/*
 * Shared device constants: integer codes for a board card's operational and administrative status,
 * and ready-made strings that list the online status codes and the DSL card type names. Both
 * status sets use the values 1 to 5, and the operational set adds 100.
 */
package com.talletia.ums.n3common.api.cnst;

/**
 * The string constants are already formatted to drop straight into a SQL IN (...) list, with codes
 * unquoted and type names single-quoted. isUserCard repeats the three DSL strings joined together,
 * so a card type added to one of them must be added there too.
 */
public class DeviceEntityConst  {

    /**
     * 板卡操作状态：未知.
     *
     */
    public static final int CARD_OPER_STATUS_UNKNOWN = 1;

    /**
     * 板卡操作状态：离线.
     *
     */
    public static final int CARD_OPER_STATUS_OFFLINE = 2;

    /**
     * 板卡操作状态：在线.
     *
     */
    public static final int CARD_OPER_STATUS_ONLINE = 3;

    /**
     * 板卡操作状态：正常在服务.
     *
     */
    public static final int CARD_OPER_STATUS_INSERVICE = 4;

    /**
     * 板卡操作状态：正在配置数据.
     *
     */
    public static final int CARD_OPER_STATUS_CONFIGURING = 5;

    // 主用
    public static final int CARD_OPER_STATUS_MASTER = 100;

    /**
     * 板卡管理状态：未知.
     */
    public static final int CARD_ADMIN_STATUS_UNKNOWN = 1;

    /**
     * 板卡管理状态：离线.
     */
    public static final int CARD_ADMIN_STATUS_OFFLINE = 2;

    /**
     * 板卡管理状态：在线.
     */
    public static final int CARD_ADMIN_STATUS_ONLINE = 3;

    /**
     * 板卡管理状态：正常在服务.
     */
    public static final int CARD_ADMIN_STATUS_INSERVICE = 4;

    /**
     * 板卡管理状态：正在配置数据.
     */
    public static final int CARD_ADMIN_STATUS_CONFIGURING = 5;

    /**
     * 板卡管理状态：在線（含正在配置）"3,4,5"

     */
    public static final String CARD_IS_ONLINE = "3,4,5";

    /**
     * ADSL 板卡。"'USR_ADSL','USR_ADSL2PLUS'"
     *
     */
    public static final String isADSLCard = "'USR_ADSL','USR_ADSL2PLUS'";

    /**
     * SHDSL 板卡。"'USR_SHDSL'"
     *
     */
    public static final String isSHDSLCard = "'USR_SHDSL'";

    /**
     * VDSL 板卡。"'USR_VDSL'"
     *
     */
    public static final String isVdslCard = "'USR_VDSL'";

    /**
     * 用户线板卡
     * "'USR_ADSL','USR_ADSL2PLUS','USR_SHDSL','USR_VDSL'"
     *
     */
    public static final String isUserCard = "'USR_ADSL','USR_ADSL2PLUS','USR_SHDSL','USR_VDSL'";

}
