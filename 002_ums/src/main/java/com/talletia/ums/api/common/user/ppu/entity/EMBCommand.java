/*
 * Groups fixed string names and integer message action codes as public static final constants in a
 * class that cannot be instantiated. Because every member is a compile-time constant, Java copies
 * the value into each class that uses it, so changing a value here only takes effect after those
 * classes are recompiled. PPU_USER, PMU_USER and PMU_FUNC all hold the same string "usf", so
 * comparing a received string against them cannot tell the three apart. Most codes are written out
 * by hand. The role commands are the exception: they are computed from EMB_COMMAND_ROLE_BASE.
 */
package com.talletia.ums.api.common.user.ppu.entity;

public class EMBCommand {

    /**
     * The private constructor stops anyone from creating an instance, so the class is used only
     * through its static fields.
     */
    private EMBCommand() {
    }

    /**
     * PPU用户名称
     */
    public static final String PPU_USER = "usf";

    /**
     * PMU登录用户名称。
     */
    public static final String PMU_USER = "usf";

    /**
     * PMU登录接口名称。
     */
    public static final String PMU_FUNC = "usf";

    /**
     * PMU安全统一会话邮箱
     */
    public static final String MAIL_BOX_SESSION = "SESSION_CHANGE_MAIL";

    /**
     * USF的安全统一用户邮箱。
     */
    public static final String MAIL_BOX_USER = "USER_CHANGE_MAIL";

    /**
     * 安全规则变更邮箱。
     */
    public static final String MAIL_SECURITY_RULE_CHANGE  = "SECURITYRULE_CHANGE_MAIL";
    
    /**
     * This mailbox name has no doc comment of its own. It is a plain string like the other mailbox
     * names, so any party that matches on it has to use exactly this text.
     */
    public static final String MAIL_ROLE_CHANGE  = "ROLE_CHANGE_MAIL";
    
    

    /**
     * 以下为消息的Action
     */
    public static final int EMB_REQ_LOCALE_LOGIN_PWD = 10007520;

    /**
     * The codes below are int literals, each chosen by hand. The compiler will not report two
     * names that share a number, so a new code has to be checked against every existing literal in
     * this class.
     */
    public static final int EMB_REQ_LOCALE_LOGIN_CER = 10007521;

    public static final int EMB_REQ_LOCALE_LOGOUT = 10007522;

    public static final int EMB_REQ_LOCALE_LOGIN_USERTOKEN = 10007525;

    public static final int EMB_REQ_LOCALE_RSA_AUTHICATE_PCD = 10007542;

    public static final int EMB_REQ_AUTH_LOGIN_PWD = 10007500;

    public static final int EMB_REQ_AUTH_LOGIN_CER = 10007501;

    public static final int EMB_REQ_AUTH_LOGIN_USERTOKEN = 10007526;

    public static final int EMB_REQ_AUTH_LOGOUT = 10007502;

    public static final int EMB_REQ_AUTH_VERIFY_CODE = 10007512;

    public static final int EMB_REQ_AUTH_RSA_AUTHICATE_PCD = 10007513;

    public static final int EMB_REQ_LOCAL_USER_CHANGE_PASSWORD = 10007530;

    public static final int EMB_REQ_LOCAL_CHECKPASSWORD = 10007531;

    public static final int EMB_REQ_LOCAL_DEPARTMENT_QUERY = 10007533;

    public static final int EMB_REQ_LOCAL_USER_QUERY = 10007529;

    public static final int EMB_REQ_LOCAL_DEPARTMENT_USERS_QUERY = 10007532;

    public static final int EMB_REQ_LOCAL_ACCOUNT_RULE_QUERY = 10007534;

    public static final int EMB_REQ_LOCAL_USER_LOCK_QUERY = 10007535;

    public static final int EMB_REQ_LOCAL_USER_LOCK_SET = 10007536;

    public static final int EMB_REQ_LOCAL_USER_QUERY_BY_ROLES = 10007537;

    public static final int EMB_REQ_LOCAL_USER_QUERY_BY_ROLESETS = 10007538;

    public static final int EMB_REQ_LOCAL_USER_CHECKUSBKEY = 10007539;

    public static final int EMB_REQ_LOCAL_LOGIN_CER_PUBLICKEY = 10007540;

    public static final int EMB_REQ_LOCAL_QUERY_SESSION = 10007541;

    public static final int EMB_REQ_USER_CHANGE_PASSWORD = 10007523;

    public static final int EMB_REQ_AUTH_CHECKPASSWORD = 10007508;

    public static final int EMB_REQ_DEPARTMENT_QUERY = 10007504;

    public static final int EMB_REQ_USER_QUERY = 10007505;

    public static final int EMB_REQ_DEPARTMENT_USERS_QUERY = 10007506;

    /**
     * These request codes pair with EMB_ACT_ codes kept exactly 100 higher: 10007600 goes with
     * 10007700, and 10007601 to 10007604 go with 10007701 to 10007704. QUERY_SESSION (10007607 and
     * 10007707), CONSULT_ALGORITHM (10007609 and 10007709) and UNIFORM_PWD_AUTHENTICATION
     * (10007610 and 10007710) keep the same gap. Nothing derives one value from the other.
     */
    public static final int EMB_REQ_ACCOUNT_RULE_QUERY = 10007600;

    public static final int EMB_REQ_USER_LOCK_QUERY = 10007601;

    public static final int EMB_REQ_USER_LOCK_SET = 10007602;

    public static final int EMB_REQ_USER_QUERY_BY_ROLES = 10007603;

    public static final int EMB_REQ_USER_QUERY_BY_ROLESETS = 10007604;

    public static final int EMB_REQ_USER_CHECKUSBKEY = 10007605;

    public static final int EMB_REQ_LOGIN_CER_PUBLICKEY = 10007606;

    public static final int EMB_REQ_QUERY_SESSION = 10007607;

    public static final int EMB_REQ_QUERY_ALGORITHM = 10007608;

    public static final int EMB_REQ_CONSULT_ALGORITHM = 10007609;

    public static final int EMB_REQ_UNIFORM_PWD_AUTHENTICATION = 10007610;
    
    /**
     * The codes from here on do not keep the 100 gap. VALID_TOKEN pairs 10007611 with 10007612,
     * MODIFY_ALL_USERS_PWD pairs 10007613 with 10007614, and FORCE_USER_LOGOUT pairs 10007617 with
     * 10007618.
     */
    public static final int EMB_REQ_VALID_TOKEN = 10007611;

    public static final int EMB_REQ_MODIFY_ALL_USERS_PWD = 10007613; // 修改所有用户密码的请求

    public static final int EMB_REQ_FORCE_USER_LOGOUT = 10007617;

    /**
     * EMB_ACT_ codes sit beside the EMB_REQ_ codes that share their suffix, for example 10007508
     * and 10007509 for CHECKPASSWORD. Each value is an independent literal.
     */
    public static final int EMB_ACT_AUTH_CHECKPASSWORD = 10007509;

    public static final int EMB_ACT_DEPARTMENT_QUERY = 10007514;

    public static final int EMB_ACT_AUTH_LOGIN = 10007515;

    public static final int EMB_ACT_AUTH_VERIFY_CODE = 10007516;

    public static final int EMB_ACT_USER_QUERY = 10007517;

    public static final int EMB_ACT_DEPARTMENT_USERS_QUERY = 10007518;

    public static final int EMB_ACT_AUTH_LOGOUT = 10007519;

    public static final int EMB_ACT_USER_CHANGE_PASSWORD = 10007524;

    public static final int EMB_ACT_ACCOUNT_RULE_QUERY = 10007700;

    public static final int EMB_ACT_USER_LOCK_QUERY = 10007701;

    public static final int EMB_ACT_USER_LOCK_SET = 10007702;

    public static final int EMB_ACT_USER_QUERY_BY_ROLES = 10007703;

    public static final int EMB_ACT_USER_QUERY_BY_ROLESETS = 10007704;

    public static final int EMB_ACT_REQ_QUERY_SESSION = 10007707;

    public static final int EMB_ACT_REQ_CONSULT_ALGORITHM = 10007709;

    public static final int EMB_ACT_REQ_UNIFORM_PWD_AUTHENTICATION = 10007710;

    public static final int EMB_ACT_REQ_VALID_TOKEN = 10007612;
    
    public static final int EMB_ACT_REQ_MODIFY_ALL_USERS_PWD = 10007614; // 修改所有用户密码的确认

    public static final int EMB_ACT_REQ_FORCE_USER_LOGOUT = 10007618;

    /**
     * The mail event codes are also spread across ranges: 100075xx for session and user changes,
     * and 100078xx for account rule, lock, unlock and department changes.
     */
    public static final int EMB_MAIL_AUTH_SYNCH_SESSIONS_ACT = 10007503;

    public static final int EMB_MAIL_AUTH_SYNCH_SESSIONS_REQ = 10007510;

    public static final int EMB_MAIL_AUTH_SESSION_CHANGE = 10007511;

    public static final int EMB_MAIL_USER_CHANGE = 10007507;
    
    public static final int EMB_MAIL_USER_BATCHMODPWD = 10007527;
    
    public static final int EMB_MAIL_DEPARTMENT_CHANGE = 10007803;
    
    public static final int EMB_MAIL_ACCOUNTRULE_CHANGE = 10007800;

    /*
     * 用户锁定或解锁事件Mail定义为具体某些用户发生的锁定事件
     */
    public static final int EMB_MAIL_USER_LOCK = 10007801;

    public static final int EMB_MAIL_USER_UNLOCK = 10007802;
    

    /**
     * EMB消息的基址
     */
    public static final int EMB_COMMAND_ROLE_BASE = 10007000;
    
    /**
     * The six role commands are computed from the base. CREATE_ROLE is 10007000 + 1 = 10007001,
     * and so on up to DELETE_ROLESET at 10007006. Changing EMB_COMMAND_ROLE_BASE shifts all six
     * together.
     */
    public static final int EMB_CMD_CREATE_ROLE = EMB_COMMAND_ROLE_BASE+1;
    public static final int EMB_CMD_MODIFY_ROLE = EMB_COMMAND_ROLE_BASE+2;
    public static final int EMB_CMD_DELETE_ROLE = EMB_COMMAND_ROLE_BASE+3;
    public static final int EMB_CMD_CREATE_ROLESET = EMB_COMMAND_ROLE_BASE+4;
    public static final int EMB_CMD_MODIFY_ROLESET = EMB_COMMAND_ROLE_BASE+5;
    public static final int EMB_CMD_DELETE_ROLESET = EMB_COMMAND_ROLE_BASE+6;
    

    public static final int EMB_REFRESH_LAST_USE_TIME = 10007550;

    public static final int EMB_REQ_SSH_LOCALE_PWD = 10007551;

    public static final int EMB_REQ_SSH_AUTHICATE_PWD = 10007552;

    public static final int EMB_ACT_SSH_AUTHICATE = 10007553;

    public static final int EMB_REQ_LOCAL_USER_UNLOCK_SET = 10007555;

    public static final int EMB_REQ_USER_UNLOCK_SET = 10007556;

    public static final int EMB_ACT_USER_UNLOCK_SET = 10007557;


    /**
     * Each request code here is followed by its EMB_ACT_ code one higher, as in 10007559 and
     * 10007560.
     */
    public static final int EMB_QUERY_USER_CREATOR_PATH = 10007559;
    public static final int EMB_ACT_QUERY_USER_CREATOR_PATH = 10007560;

    /**
     * The blacklist codes and the department and user add, update and delete codes use the
     * 100249xx range. Each request is followed by its EMB_ACT_ code one higher; for example,
     * EMB_ADD_DEPARTMENT is 10024953 and its EMB_ACT_ code is 10024954.
     */
    public static final int EMB_SET_USER_BLACKLIST = 10024951;
    public static final int EMB_ACT_SET_USER_BLACKLIST = 10024952;
    
    // 用户管理的增删改
	public static final int EMB_ADD_DEPARTMENT    = 10024953;
	public static final int EMB_ACT_ADD_DEPARTMENT = 10024954;

	public static final int EMB_UPDATE_DEPARTMENT    = 10024955;
	public static final int EMB_ACT_UPDATE_DEPARTMENT = 10024956;

	public static final int EMB_DELETE_DEPARTMENT    = 10024957;
	public static final int EMB_ACT_DELETE_DEPARTMENT = 10024958;

	public static final int EMB_ADD_USER    = 10024959;
	public static final int EMB_ACT_ADD_USER = 10024960;

	public static final int EMB_UPDATE_USER    = 10024961;
	public static final int EMB_ACT_UPDATE_USER = 10024962;

	public static final int EMB_DELETE_USER    = 10024963;
	public static final int EMB_ACT_DELETE_USER = 10024964;
	
	/**
	 * 10007615 and 10007616 fill the gap between MODIFY_ALL_USERS_PWD (10007614) and
	 * FORCE_USER_LOGOUT (10007617).
	 */
	public static final int EMB_SET_ACCOUNT_RULE = 10007615;
	public static final int EMB_ACT_SET_ACCOUNT_RULE = 10007616;

    public static final int EMB_REQ_RESET_ADMIN_PASSWORD = 10007580;

    /**
     * 1111 lies outside the 1000xxxx range used by the other codes. It is a different value from
     * EMB_UPDATE_USER (10024961), so the two cannot be swapped for each other.
     */
    public static final int UPDATE_USER=1111;
    
    public static final int EMB_CMD_BATCHCHANGE_USER = 10007558;
	public static final int OPERATION_BATCHADD_USER = 1;
	public static final int OPERATION_BATCHUPDATE_USER = 2;
	public static final int OPERATION_BATCHDELETE_USER = 3;
    
    public static final int EMB_CMD_BATCHCHANGE_DEPARTMENT = 10007561;
	public static final int OPERATION_BATCHADD_DEPARTMENT = 1;
	public static final int OPERATION_BATCHUPDATE_DEPARTMENT = 2;
	public static final int OPERATION_BATCHDELETE_DEPARTMENT = 3;
    
}
