/*
 * Holds a serializable snapshot of a user account: a DefaultUserInfo is read through its getters
 * and a few of its fields, and its values are written into this object. The object can then be
 * carried as an EMessageObject. Some fields are public and read directly; the rest are private and
 * reached through accessors whose names end in an underscore. The role and role-set getters fill
 * their arrays on first use from semicolon-joined strings when the arrays are empty. MNC and MCC
 * are stored as strings but exposed as ints, with -1 meaning unset. printUser writes most fields
 * to standard output with the password masked.
 */
package com.talletia.ums.api.common.user.ppu.entity;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

import java.util.LinkedList;
import java.util.List;

/**
 * Carries user attributes as plain fields; apart from IP segments, the copy constructor assigns
 * what the source returns without rebuilding it.
 */
public class DefaultUserInfoClone implements EMessageObject {
    /**
     * Fixes the serialization identity, so a stream written by one build can be read by another
     * only while this value stays the same.
     */
    private static final long serialVersionUID = 3156419959193858947L;
    /**
     * 用户ID
     */
    public int id_ = -1;
    /**
     * 用户名
     */
    public String name_ = "";
    /**
     * 用户全名
     */
    public String fullName_ = "";
    /**
     * 描述
     */
    public String description_ = "";
    /**
     * 邮件地址
     */
    public String emailAddress_ = "";
    /**
     * 所属部门ID
     */
    public int departmentId_ = -1;
    /**
     * 电话号码
     */
    public String phoneNumber_ = "";

    /**
     * 操作角色列表
     */
    public String[] roles_ = new String[0];
    /**
     * 操作角色集列表
     */
    public String[] rolesets_ = new String[0];

    /**
     * 口令加密算法
     */
    public String passwordEncryptAlgorithm_ = "";

    /**
     * Semicolon-joined form of the roles; getRoles_ splits it into roles_ when that array is null
     * or empty.
     */
    private String rolesValue_ = "";
    /**
     * Semicolon-joined form of the role sets, used by getRolesets_ the same way rolesValue_ is
     * used for roles.
     */
    private String rolesetsValue_ = "";

    /**
     * Log角色列表
     */
    private int canViewAllLog_ = -1;
    /**
     * Log role arrays are returned exactly as stored; unlike roles_, nothing refills them from
     * their joined strings.
     */
    private String[] logRoles_ = new String[0];
    private String[] logRolesets_ = new String[0];

    /**
     * Kept alongside logRoles_ but never split into it; the two are set and read independently.
     */
    private String logRolesValue_ = "";
    private String logRolesetsValue_ = "";

    private int creatorID_ = 0;//创建者ID
    private String password_ = "";//口令
    private int passwordEncryptVersion_ = 0;//口令加密版本
    private String passwordByEncryptVersion_ = "";//按加密版本存储的口令
    private int maxLogin_ = 10;//最大登录数
    private long createTime_ = 0;//创建日期
    private long stopAccTime_ = 0;//停用帐号起始日期
    private long passwordEnableTime_ = 0;//口令生效日期
    private int userValidDays_ = 0;//帐号生效的天数
    private int stopAccDay_ = 0;//停用帐号天数
    private int pwdMinLength_ = -1;//口令最小长度
    private int pwdMaxLength_ = 20;//口令最大长度
    private int pwdMaxAttemptTime_ = -1;//口令最大尝试次数
    private int pwdPreUsedTime_ = -1;//口令预使用次数
    private int iIdleTime_ = 0;//用户空闲时间
    private int passwordValidDays_ = 0;//口令生效的天数
    private int passwordKeepDay_ = 0;//密码保存多少天
    private boolean isDisable_ = false;//是否被停用
    private String disableReason_ = "";//停用原因
    private String workTime_ = "";
    /**
     * Starts at -1, unlike the other time fields, which start at 0, so an unset modify time reads
     * as -1 until a value is copied or set.
     */
    private long modifyTime_ = -1;
    private boolean isInBlacklist_ = false;//帐号是否见于黑名单
    private String inBlacklistReason_ = "";//帐号见于黑名单原因

    public int maxOfflineDays_ = 0;        //从上次离线的最大天数
    public boolean isAvaible_ = true;        //是否可用
    public boolean cannotChangePwd_ = false;   //是否不能修改口令
    public int forever_ = 0;            //是否永久帐号
    public int iUserType_ = 1;           //用户类型
    /**
     * An empty string means unset here; getMNC_ and getMCC_ turn empty or null into -1, and the
     * setters turn -1 back into an empty string.
     */
    public String m_strMNC_ = "";
    public String m_strMCC_ = "";
    //算法名与密钥别名
    protected String strAlgorithmName_ = null;
    protected String strSecretKeyAlias_ = null;
    protected int m_iTemporUser_ = 0; //临时用户标识
    /**
     * When filled by the copy constructor, each element is a new IPAddressInfo built from the
     * source segment, not the source object itself.
     */
    public IPSegmentInfo[] ipSegments_ = new IPSegmentInfo[0];
    /**
     * startIps_, endIps_ and Descs_ are not filled by the copy constructor; they change only
     * through their setters or direct field access.
     */
    public String startIps_ = "";
    public String endIps_ = "";
    public String Descs_ = "";
    /**
     * Defaults to null rather than an empty string, so printUser shows "connectType:null" until a
     * value is set or copied.
     */
    public String connectType_ = null;

    /**
     * Leaves every field at its declared default, for example id_ -1, departmentId_ -1, maxLogin_
     * 10 and empty role arrays.
     */
    public DefaultUserInfoClone() {
    }

    /**
     * 拷贝构造函数
     *
     * @param user 被拷贝的用户
     */
    public DefaultUserInfoClone(DefaultUserInfo user) {
        // 基本构建赋值
        this.id_ = user.iUserID;
        // The source user must not be null; the read of iUserID just above already dereferences it
        // and would throw NullPointerException first.
        this.name_ = user.getName();
        this.fullName_ = user.getFullName();
        this.description_ = user.getDescription();
        this.emailAddress_ = user.getEMailAddress();
        this.departmentId_ = user.getDepartmentID();
        this.phoneNumber_ = user.getPhoneNumber();

        // 角色、角色集合等赋值
        this.roles_ = user.getRoles();
        // Both the arrays and their joined-string forms are copied, so getRoles_ and getRolesets_
        // can still rebuild from the strings if the copied arrays are empty.
        this.rolesets_ = user.getRolesets();
        this.rolesValue_ = user.getRolesValue();
        this.rolesetsValue_ = user.getRolesetsValue();
        this.logRoles_ = user.getLogRoles();
        this.logRolesets_ = user.getLogRolesets();
        this.logRolesValue_ = user.getLogRolesValue();
        this.logRolesetsValue_ = user.getLogRolesetsValue();
        this.canViewAllLog_ = user.getCanViewAllLog();
        this.creatorID_ = user.getCreatorID();
        this.passwordByEncryptVersion_ = user.getPasswordByEncryptVersion();
        // 口令及加密版本
        this.password_ = user.password;
        this.passwordEncryptVersion_ = user.getPasswordEncryptVersion();
        this.passwordEncryptAlgorithm_ = user.getPasswordEncryptAlgorithm();
        // 最大登录数、停用帐号、生效时间赋值
        this.maxLogin_ = user.getMaxLogin();
        this.createTime_ = user.getCreateTime();
        this.stopAccTime_ = user.getStopAccTime();
        this.passwordEnableTime_ = user.getPasswordEnableTime();

        // 天数等赋值
        this.userValidDays_ = user.getUserValidDays();
        this.stopAccDay_ = user.getStopAccDays();
        this.pwdMinLength_ = user.getPwdMinLength();
        this.pwdMaxLength_ = user.getPwdMaxLength();
        this.pwdMaxAttemptTime_ = user.getPwdMaxAttemptTime();
        this.pwdPreUsedTime_ = user.getPwdPreUsedTime();
        this.passwordValidDays_ = user.getPasswordValidDays();

        this.isDisable_ = user.getIsDisable();
        this.disableReason_ = user.getDisableReason();
        this.workTime_ = user.getWorkTime();
        this.passwordKeepDay_ = user.getPasswordKeepDays();

        this.isInBlacklist_ = user.getIsInBlacklist();
        this.inBlacklistReason_ = user.getInBlacklistReason();
        this.modifyTime_ = user.getModifyTime();
        this.maxOfflineDays_ = user.getMaxOfflineDays();
        this.isAvaible_ = user.getIsAvaible();
        this.cannotChangePwd_ = user.getCannotChangePwd();
        this.forever_ = user.getForever();
        this.iUserType_ = user.getIUserType();
        this.m_strMNC_ = user.m_strMNC;
        this.m_strMCC_ = user.m_strMCC;

        this.strAlgorithmName_ = user.strAlgorithmName;
        this.strSecretKeyAlias_ = user.strSecretKeyAlias;
        this.m_iTemporUser_ = user.m_iTemporUser;
        this.iIdleTime_ = user.getIdleTime();
        this.connectType_ = user.getConnectType();
        // Rebuilds the IP segments element by element; if the source returns null, ipSegments_
        // keeps its default empty array.
        this.cloneIPSegments_(user.getIPSegments());
    }

    /**
     * @return Returns the description_.
     */
    public String getDescription_() {
        return description_;
    }

    /**
     * @return Returns the fullName_.
     */
    public String getFullName_() {
        return fullName_;
    }

    /**
     * @return Returns the id_.
     */
    public int getId_() {
        return id_;
    }

    /**
     * @return Returns the name_.
     */
    public String getName_() {
        return name_;
    }

    /**
     * @return 角色列表，为空时由以";"分隔的角色值拆分得到
     */
    public String[] getRoles_() {
        // The split runs only when the array is null or empty and the joined string is non-empty.
        // The result is written back into roles_, so later calls return that same array without
        // splitting again.
        if ((this.roles_ == null || this.roles_.length == 0)
                && (this.rolesValue_ != null && !this.rolesValue_.equals(""))) {
            // String.split drops trailing empty strings but keeps leading ones: "admin;operator;"
            // gives ["admin", "operator"], while ";admin" gives ["", "admin"].
            this.roles_ = this.rolesValue_.split(";");
        }
        return this.roles_;
    }

    /**
     * @return 角色集列表，为空时由以";"分隔的角色集值拆分得到
     */
    public String[] getRolesets_() {
        // Same lazy fill as getRoles_, using rolesetsValue_; for example "rs1;rs2" becomes ["rs1",
        // "rs2"] and is stored in rolesets_.
        if ((this.rolesets_ == null || this.rolesets_.length == 0)
                && (this.rolesetsValue_ != null && !this.rolesetsValue_
                .equals(""))) {
            this.rolesets_ = this.rolesetsValue_.split(";");
        }
        return this.rolesets_;
    }

    public String getEmailAddress_() {
        return emailAddress_;
    }

    public String getPhoneNumber_() {
        return phoneNumber_;
    }

    /**
     * @return Returns the departmentId_.
     */
    public int getDepartmentId_() {
        return departmentId_;
    }

    /**
     * @param rolesets_ The rolesets_ to set.
     */
    public void setRolesets_(String[] rolesets_) {
        this.rolesets_ = rolesets_;
    }

    /**
     * @param roles_ The roles_ to set.
     */
    public void setRoles_(String[] roles_) {
        this.roles_ = roles_;
    }

    /**
     * @param id_ The id_ to set.
     */
    public void setId_(int id_) {
        this.id_ = id_;
    }

    /**
     * @param fullName_ The fullName_ to set.
     */
    public void setFullName_(String fullName_) {
        this.fullName_ = fullName_;
    }

    /**
     * @param description_ The description_ to set.
     */
    public void setDescription_(String description_) {
        this.description_ = description_;
    }

    /**
     * @param name_ The name_ to set.
     */
    public void setName_(String name_) {
        this.name_ = name_;
    }

    public void setEmailAddress_(String emailAddress_) {
        this.emailAddress_ = emailAddress_;
    }

    public void setPhoneNumber_(String phoneNumber_) {
        this.phoneNumber_ = phoneNumber_;
    }

    /**
     * @param departmentId_ The departmentId_ to set.
     */
    public void setDepartmentId_(int departmentId_) {
        this.departmentId_ = departmentId_;
    }

    public String getRolesValue_() {
        return rolesValue_;
    }

    public void setRolesValue_(String rolesValue_) {
        this.rolesValue_ = rolesValue_;
    }

    public String getRolesetsValue_() {
        return rolesetsValue_;
    }

    public void setRolesetsValue_(String rolesetsValue_) {
        this.rolesetsValue_ = rolesetsValue_;
    }

    /**
     * Returns the class's fixed serialization identity through a static method, so no instance is
     * needed.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Builds one multi-line report and prints it in a single call. Calling getRoles_ and
     * getRolesets_ here can also fill roles_ and rolesets_ from their joined strings as a side
     * effect.
     */
    public void printUser() {
        StringBuffer sb = new StringBuffer("User is: \n");
        sb.append("ID:" + this.getId_() + "\n");
        sb.append("departmentId:" + this.getDepartmentId_() + "\n");
        sb.append("Name:" + this.getName_() + "\n");
        sb.append("FullName:" + this.getFullName_() + "\n");
        sb.append("Description:" + this.getDescription_() + "\n");
        sb.append("EMailAddress:" + this.getEmailAddress_() + "\n");
        sb.append("PhoneNumber:" + this.getPhoneNumber_() + "\n");
        // The arrays are joined with the + operator, so Java's default array toString is printed
        // rather than the individual role names.
        sb.append("Roles:" + this.getRoles_() + "\n");
        sb.append("Rolesets:" + this.getRolesets_() + "\n");
        sb.append("RolesValue:" + this.getRolesValue_() + "\n");
        sb.append("RolesetsValue:" + this.getRolesetsValue_() + "\n");
        sb.append("LogRoles:" + this.getLogRoles_() + "\n");
        sb.append("LogRolesets:" + this.getLogRolesets_() + "\n");
        sb.append("LogRolesValue:" + this.getLogRolesValue_() + "\n");
        sb.append("LogRolesetsValue:" + this.getLogRolesetsValue_() + "\n");
        sb.append("canViewAllLog:" + this.getCanViewAllLog_() + "\n");
        sb.append("creatorID:" + this.getCreatorID_() + "\n");
        // Prints a fixed mask in place of the password; password_ itself never reaches the output.
        sb.append("password:" + "******" + "\n");
        sb.append("passwordByEncryptVersion:"
                + this.getPasswordByEncryptVersion_() + "\n");
        sb.append("passwordEncryptVersion:"
                + this.getPasswordEncryptVersion_() + "\n");
        sb.append("passwordEncryptAlgorithm:"
                + this.getPasswordEncryptAlgorithm_() + "\n");
        sb.append("maxLogin:" + this.getMaxLogin_() + "\n");
        sb.append("createTime" + this.getCreateTime_() + "\n");
        sb.append("stopAccTime" + this.getStopAccTime_() + "\n");
        sb.append("passwordEnableTime:" + this.getPasswordEnableTime_() + "\n");
        sb.append("passwordValidDay:" + this.getPasswordValidDays_() + "\n");
        sb.append("passwordKeepDay:" + this.getPasswordKeepDays_() + "\n");
        sb.append("userValidDays:" + this.getUserValidDays_() + "\n");
        sb.append("userStopAccDays:" + this.getStopAccDays_() + "\n");
        sb.append("userPwdMinLength:" + this.getPwdMinLength_() + "\n");
        sb.append("userPwdMaxLength:" + this.getPwdMaxLength_() + "\n");
        sb.append("userPwdMaxAttemptTime:" + this.getPwdMaxAttemptTime_()
                + "\n");
        sb
                .append("userPwdPreUsedTime:" + this.getPwdPreUsedTime_()
                        + "\n");
        sb.append("isDisable:" + this.getIsDisable_() + "\n");
        sb.append("disableReason:" + this.getDisableReason_() + "\n");
        sb.append("workTime:" + this.getWorkTime_() + "\n");
        sb.append("isInBlacklist:" + this.getIsInBlacklist_() + "\n");
        sb.append("inBlacklistReason:" + this.getInBlacklistReason_() + "\n");
        sb.append("modifyTime:" + this.getModifyTime_() + "\n");
        sb.append("maxOfflineDays:" + this.getMaxOfflineDays_() + "\n");
        sb.append("isAvaible:" + this.getIsAvaible_() + "\n");
        sb.append("cannotChangePwd:" + this.getCannotChangePwd_() + "\n");
        sb.append("forever:" + this.getForever_() + "\n");
        sb.append("iUserType:" + this.getIUserType_() + "\n");

        sb.append("m_strMNC:" + this.m_strMNC_ + "\n");
        sb.append("m_strMCC:" + this.m_strMCC_ + "\n");

        sb.append("strAlgorithmName:" + this.strAlgorithmName_ + "\n");
        sb.append("strSecretKeyAlias:" + this.strSecretKeyAlias_ + "\n");
        sb.append("m_iTemporUser:" + this.m_iTemporUser_ + "\n");
        sb.append("iIdleTime:" + this.getIdleTime_() + "\n");
        sb.append("connectType:" + connectType_ + "\n");
        // The report goes to standard output through System.out, not to a logger.
        System.out.println(sb.toString());
    }

    public String getPassword_() {
        return password_;
    }

    public void setPassword_(String password_) {
        this.password_ = password_;
    }

    public String getDisableReason_() {
        return disableReason_;
    }

    public void setDisableReason_(String disableReason_) {
        this.disableReason_ = disableReason_;
    }

    public boolean getIsDisable_() {
        return isDisable_;
    }

    public void setIsDisable_(boolean isDisable_) {
        this.isDisable_ = isDisable_;
    }

    public int getPasswordEncryptVersion_() {
        return passwordEncryptVersion_;
    }

    public void setPasswordEncryptVersion_(int passwordEncryptVersion_) {
        this.passwordEncryptVersion_ = passwordEncryptVersion_;
    }

    public int getCreatorID_() {
        return creatorID_;
    }

    public void setCreatorID_(int creatorID_) {
        this.creatorID_ = creatorID_;
    }

    public int getMaxLogin_() {
        return maxLogin_;
    }

    public void setMaxLogin_(int maxLogin_) {
        this.maxLogin_ = maxLogin_;
    }

    public long getStopAccTime_() {
        return stopAccTime_;
    }

    /**
     * Stores its argument into stopAccTime_, whatever the parameter's name says.
     */
    public void setStopAccTime_(long createTime) {
        this.stopAccTime_ = createTime;
    }

    public void setMaxOfflineDays_(int maxOfflineDays) {
        this.maxOfflineDays_ = maxOfflineDays;
    }

    public int getMaxOfflineDays_() {
        return this.maxOfflineDays_;
    }

    public void setIsAvaible_(boolean isAvaible) {
        this.isAvaible_ = isAvaible;
    }

    public boolean getIsAvaible_() {
        return this.isAvaible_;
    }

    public void setCannotChangePwd_(boolean cannotChangePwd) {
        this.cannotChangePwd_ = cannotChangePwd;
    }

    public boolean getCannotChangePwd_() {
        return this.cannotChangePwd_;
    }

    public long getCreateTime_() {
        return createTime_;
    }

    public void setCreateTime_(long createTime) {
        createTime_ = createTime;
    }

    public long getPasswordEnableTime_() {
        return passwordEnableTime_;
    }

    public void setPasswordEnableTime_(long passwordEnableTime_) {
        this.passwordEnableTime_ = passwordEnableTime_;
    }

    public int getUserValidDays_() {
        return userValidDays_;
    }

    public void setUserValidDays_(int userValidDays_) {
        this.userValidDays_ = userValidDays_;
    }

    public int getStopAccDays_() {
        return stopAccDay_;
    }

    public void setStopAccDays_(int stopAccDay_) {
        this.stopAccDay_ = stopAccDay_;
    }

    public int getPwdMinLength_() {

        return pwdMinLength_;
    }

    public void setPwdMinLength_(int ilength) {
        pwdMinLength_ = ilength;
    }

    public int getPwdMaxLength_() {
        return pwdMaxLength_;
    }

    public void setPwdMaxLength_(int ilength) {
        pwdMaxLength_ = ilength;
    }

    public int getIdleTime_() {
        return iIdleTime_;
    }

    public void setIdleTime_(int iTime) {
        iIdleTime_ = iTime;
    }

    public int getPwdMaxAttemptTime_() {
        return pwdMaxAttemptTime_;
    }

    public void setPwdMaxAttemptTime_(int iTime) {
        pwdMaxAttemptTime_ = iTime;
    }

    public int getPwdPreUsedTime_() {
        return pwdPreUsedTime_;
    }

    public void setPwdPreUsedTime_(int iTime) {
        pwdPreUsedTime_ = iTime;
    }

    public int getPasswordValidDays_() {
        return passwordValidDays_;
    }

    public void setPasswordValidDays_(int passwordValidDays_) {
        this.passwordValidDays_ = passwordValidDays_;
    }

    public int getPasswordKeepDays_() {
        return passwordKeepDay_;
    }

    public void setPasswordKeepDays_(int days) {
        passwordKeepDay_ = days;
    }

    public String getWorkTime_() {
        return workTime_;
    }

    public void setWorkTime_(String workTime_) {
        this.workTime_ = workTime_;
    }

    public boolean getIsInBlacklist_() {
        return isInBlacklist_;
    }

    public void setIsInBlacklist_(boolean isIn) {
        this.isInBlacklist_ = isIn;
    }

    public String getInBlacklistReason_() {
        return inBlacklistReason_;
    }

    public void setInBlacklistReason_(String reason) {
        this.inBlacklistReason_ = reason;
    }

    public long getModifyTime_() {
        return modifyTime_;
    }

    public void setModifyTime_(long modifyTime_) {
        this.modifyTime_ = modifyTime_;
    }

    /**
     * A null or empty MNC reads as -1; any other text is parsed as a decimal int, and text that is
     * not a number throws NumberFormatException.
     */
    public int getMNC_() {
        String strMnc = m_strMNC_;
        if (null == strMnc || strMnc.length() == 0)
            strMnc = "-1";
        // For example, "460" gives 460 and "05" gives 5, so leading zeros are lost when the value
        // goes back through setMNC_.
        return Integer.valueOf(strMnc).intValue();
    }

    /**
     * -1 is stored as an empty string, so getMNC_ returns -1 again. Any other value is stored in
     * decimal form, for example 7 becomes "7".
     */
    public void setMNC_(int iMNC) {
        String strMnc = "";
        if (iMNC != -1)
            strMnc = String.valueOf(iMNC);
        m_strMNC_ = strMnc;
    }

    /**
     * Same conversion as getMNC_: null or empty becomes -1, and other text is parsed as a decimal
     * int.
     */
    public int getMCC_() {
        String strMcc = m_strMCC_;
        if (null == strMcc || strMcc.length() == 0)
            strMcc = "-1";
        return Integer.valueOf(strMcc).intValue();
    }

    /**
     * Mirrors setMNC_: -1 clears the stored MCC to an empty string, and any other value is stored
     * as its decimal text.
     */
    public void setMCC_(int iMCC) {
        String strMcc = "";
        if (iMCC != -1)
            strMcc = String.valueOf(iMCC);
        m_strMCC_ = strMcc;
    }

    public String getPasswordByEncryptVersion_() {
        return passwordByEncryptVersion_;
    }

    public void setPasswordByEncryptVersion_(String passwordByEncryptVersion_) {
        this.passwordByEncryptVersion_ = passwordByEncryptVersion_;
    }

    public String getPasswordEncryptAlgorithm_() {
        return passwordEncryptAlgorithm_;
    }

    public void setPasswordEncryptAlgorithm_(String passwordEncryptAlgorithm_) {
        this.passwordEncryptAlgorithm_ = passwordEncryptAlgorithm_;
    }

    /**
     * @return Log角色列表
     */
    public String[] getLogRoles_() {
        // Unlike getRoles_, this returns logRoles_ as stored and never splits logRolesValue_, even
        // when the array is empty.
        return this.logRoles_;
    }

    /**
     * @param logRoles Log角色列表
     */
    public void setLogRoles_(String[] logRoles) {
        this.logRoles_ = logRoles;
    }

    /**
     * @return Log角色集列表
     */
    public String[] getLogRolesets_() {
        // Like getLogRoles_, there is no fallback to logRolesetsValue_.
        return this.logRolesets_;
    }

    /**
     * @param logRolesets Log角色集列表
     */
    public void setLogRolesets_(String[] logRolesets) {
        this.logRolesets_ = logRolesets;
    }

    public String getLogRolesValue_() {
        return logRolesValue_;
    }

    public void setLogRolesValue_(String rolesValue) {
        logRolesValue_ = rolesValue;
    }

    public String getLogRolesetsValue_() {
        return logRolesetsValue_;
    }

    public void setLogRolesetsValue_(String rolesetsValue) {
        logRolesetsValue_ = rolesetsValue;
    }

    public int getCanViewAllLog_() {
        return canViewAllLog_;
    }

    public void setCanViewAllLog_(int canViewAllLog) {
        canViewAllLog_ = canViewAllLog;
    }

    public int getForever_() {
        return forever_;
    }

    public void setForever_(int forever) {
        forever_ = forever;
    }

    public int getIUserType_() {
        return iUserType_;
    }

    public void setIUserType_(int iUserType) {
        iUserType_ = iUserType;
    }

    public void setStrAlgorithmName_(String strAlgorithmName) {
        strAlgorithmName_ = strAlgorithmName;
    }

    public String getStrAlgorithmName_() {
        return strAlgorithmName_;
    }

    public void setStrSecretKeyAlias_(String strSecretKeyAlias) {
        strSecretKeyAlias_ = strSecretKeyAlias;
    }

    public String getStrSecretKeyAlias_() {
        return strSecretKeyAlias_;
    }

    public void setTemporUser_(int iTemporUser) {
        m_iTemporUser_ = iTemporUser;
    }

    public int getTemporUser_() {

        return m_iTemporUser_;
    }

    public IPSegmentInfo[] getIPSegments_() {
        return ipSegments_;
    }

    /**
     * Stores the given array as it is, unlike the copy constructor, which builds new elements
     * through cloneIPSegments_.
     */
    public void setIPSegments_(IPSegmentInfo[] segments) {
        this.ipSegments_ = segments;
    }

    /**
     * Copies start, end and description from each segment into a new IPAddressInfo and collects
     * them in order. A null array leaves ipSegments_ unchanged, an empty array yields a
     * zero-length array, and a null element throws NullPointerException.
     */
    private void cloneIPSegments_(IPSegmentInfo[] segments) {
        if (null != segments) {
            List<IPSegmentInfo> list = new LinkedList<IPSegmentInfo>();
            for (int i = 0; i < segments.length; i++) {
                // A new object is created for each segment, so later changes made through these
                // elements do not reach the source segments.
                IPAddressInfo ipInfo = new IPAddressInfo();
                ipInfo.setIpStart(segments[i].getIpStart());
                ipInfo.setIpEnd(segments[i].getIpEnd());
                ipInfo.setDesc(segments[i].getDesc());
                list.add(ipInfo);
            }
            // The target array is sized to the list, so toArray fills it in place; for three
            // segments, ipArray gets exactly three elements in source order.
            IPSegmentInfo[] ipArray = new IPSegmentInfo[list.size()];
            list.toArray(ipArray);
            this.ipSegments_ = ipArray;
        }
    }

    public void setStartIps_(String ips) {
        this.startIps_ = ips;
    }

    public String getStartIps_() {
        return this.startIps_;
    }

    public void setEndIps_(String ips) {
        this.endIps_ = ips;
    }

    public String getEndIps_() {
        return this.endIps_;
    }

    public void setDescs_(String des) {
        this.Descs_ = des;
    }

    public String getDescs_() {
        return this.Descs_;
    }

    /**
     * @return 返回 connectType_
     */
    public String getConnectType_() {
        return connectType_;
    }

    /**
     * @param connectType_ 要设置的 connectType_
     */
    public void setConnectType_(String connectType_) {
        this.connectType_ = connectType_;
    }

}
