package com.talletia.ums.api.common.user.ppu.entity;

/**
 * Default implementation of interface UserInfo.
 * 
 */
public class DefaultUserInfo implements UserInfo {

    private static final long serialVersionUID = -7251865886952297789L;

    /**
     * iUserID.
     * 
     */
    public int iUserID = -1;

    /**
     * username.
     * <p>
     */
    public String userName = "";

    /**
     * fullName.
     * <p>
     */
    public String fullName = "";

    /**
     * desc.
     * <p>
     */
    public String desc = "";

    /**
     * iDepartmentId.
     * <p>
     */
    public int iDepartmentId = -1;

    /**
     * email.
     * <p>
     */
    public String email = "";

    /**
     * mobilePhone.
     * <p>
     */
    public String mobilePhone = "";

    /**
     * forever.
     * <p>
     */
    public int forever = 0;

    /**
     * creatorid.
     * <p>
     */
    public int creatorid = 0;

    /**
     * iUserType.
     * <p>
     */
    public int iUserType = 1;

    /**
     * roles.
     * <p>
     */
    public String[] roles = new String[0];

    /**
     * rolesets.
     * <p>
     */
    public String[] rolesets = new String[0];

    /**
     * rolesValue.
     * <p>
     */
    private String rolesValue = "";

    /**
     * rolesetsValue.
     * <p>
     */
    private String rolesetsValue = "";

    /**
     * LogRoles.
     * <p>
     */
    public String[] logRoles = new String[0];

    /**
     * LogRolesets.
     * <p>
     */
    public String[] logRolesets = new String[0];

    /**
     * LogRolesValue.
     * <p>
     */
    private String logRolesValue = "";

    /**
     * LogRolesetsValue.
     * <p>
     */
    private String logRolesetsValue = "";

    /**
     *  role string split.
     * <p>
     */
    public static String ROLE_SPLIT_STRING = "|";
    
    /**
     * workingTime.
     * <p>
     */
    public String workingTime = "";

    /**
     * imaxLogin.
     * <p>
     */
    public int imaxLogin = 10;

    /**
     * validDay.
     * <p>
     */
    public int validDay = 0;

    /**
     * stopAccDay.
     * <p>
     */
    public int stopAccDay = 0;

    /**
     * pwdMinLength.
     * <p>
     */
    public int pwdMinLength = -1;

    /**
     * pwdMaxLength.
     * <p>
     */
    public int pwdMaxLength = 20;

    /**
     * pwdMaxAttemptTime.
     * <p>
     */
    public int pwdMaxAttemptTime = -1;

    /**
     * pwdPreUsedTime.
     * <p>
     */
    public int pwdPreUsedTime = -1;

    /**
     * iIdleTime.
     * <p>
     */
    public int iIdleTime = 0;

    /**
     * pwdValidDay.
     * <p>
     */
    public int pwdValidDay = 0;

    /**
     * pwdKeepDay.
     * <p>
     */
    public int pwdKeepDay = 0;

    /**
     * password.
     * <p>
     */
    public String password = null;

    /**
     * disableReason.
     * <p>
     */
    public String disableReason = "";

    /**
     * isDisable.
     * <p>
     */
    public boolean isDisable = false;

    /**
     * pwdEnableTime.
     * <p>
     */
    public long pwdEnableTime = -1;

    /**
     * createTime.
     * <p>
     */
    public long createTime = -1;

    /**
     * stopAccTime.
     * <p>
     */
    public long stopAccTime = -1;

    /**
     * modifyTime.
     * <p>
     */
    public long modifyTime = -1;

    /**
     * isInBlacklist.
     * <p>
     */
    public boolean isInBlacklist = false;

    /**
     * inBlacklistReason.
     * <p>
     */
    public String inBlacklistReason = null;

    /**
     * canViewAllLog.
     * <p>
     */
    public int canViewAllLog = -1;

    /**
     * passwordByEncryptVersion.
     * <p>
     */
    public String passwordByEncryptVersion;

    /**
     * passwordEncryptVersion.
     * <p>
     */
    public int passwordEncryptVersion = 0;

    /**
     * passwordEncryptAlgorithm.
     * <p>
     */
    public String passwordEncryptAlgorithm = "";

    /**
     * maxOfflineDays.
     * <p>
     */
    public int maxOfflineDays = 0;

    /**
     * isAvaible.
     * <p>
     */
    public boolean isAvaible = true;

    /**
     * cannotChangePwd.
     * <p>
     */
    public boolean cannotChangePwd = false;
    
    /**
     * MNC.
     * <p>
     */
    public String m_strMNC = "";
    
    /**
     * MCC.
     * <p>
     */
    public String m_strMCC = "";
    

    /**
     * 加密算法.
     * <p>
     */
    protected String strAlgorithmName = null;
    
    /**
     * 密钥别名.
     * <p>
     */
    protected String strSecretKeyAlias = null;
    
    /**
     * 临时用户.
     * <p>
     */
    protected int m_iTemporUser = 0;
    
    /**
     * These are the password encryption version codes matched by getPassword and
     * getPasswordEncryptAlgorithm. Each *_INCLUDE_USERNAME code is one above its base algorithm
     * code.
     */
    static int PASSWORD_ENCRYPT_DES = 0;
    static int PASSWORD_ENCRYPT_DES_INCLUDE_USERNAME = 1;
    static int PASSWORD_ENCRYPT_MD5 = 2;
    static int PASSWORD_ENCRYPT_MD5_INCLUDE_USERNAME = 3;
    static int PASSWORD_ENCRYPT_SHA = 4;
    static int PASSWORD_ENCRYPT_SHA_INCLUDE_USERNAME = 5;
    static int PASSWORD_ENCRYPT_AES = 6;
    static int PASSWORD_ENCRYPT_AES_INCLUDE_USERNAME = 7;
    /**
     * This marker is returned by getPassword for versions whose stored password is not handed out.
     */
    public static String PASSWORD_INVALID = "invalidPassword";
    public static String ALL_ROLE_OR_SET = "allRolesOrRoleSets";
    /**
     * These are the values compared against canViewAllLog. Only 1 switches the log-role getters to
     * the ALL_ROLE_OR_SET marker. The default of -1 behaves like 0.
     */
    public static int LOG_ROLE_NOT_ALLROLEANDSET_VALUE = 0;
    public static int LOG_ROLE_ALLROLEANDSET_VALUE = 1;
    
    /** IP段.
     * <p>
     */
    public IPSegmentInfo[] ipSegments = new IPSegmentInfo[0];
    /**
     * startIps.
     * <p>
     */
    public String startIps = "";
    
    /**
     * endIps.
     * <p>
     */
    public String endIps = "";
    
    /**
     * Descs.
     * <p>
     */
    public String Descs = "";

    /**
     * User ID.
     */
    private int ID = -1;
    
    /** 
     * 用户登录连接类型
     */
    public String connectType = null;

    /**
     * toString.
     * 
     * @return String
     */
    public String toString() {
        // The user name alone stands for the whole object, so two users with the same name print
        // alike.
        return userName;
    }

    /**
     * getID.
     * <p>
     * @return the ID of this user
     */
    public int getID() {
        // This returns iUserID, not the private ID field. The default is -1 until setID or a
        // direct field write.
        return iUserID;
    }

    /**
     * getName.
     * <p>
     * @return the user name
     */
    public String getName() {
        return userName;
    }

    /**
     * setName.
     * 
     * @param name String
     */
    public void setName(String name) {
        userName = name;
    }

    /**
     * getFullName.
     * <p>
     * @return the full name of this user
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * setFullName.
     * 
     * @param fullName String
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * getRoles.
     * <p>
     * 
     * @return the role list of this user
     */
    public String[] getRoles() {
        // The array is rebuilt from rolesValue only while it is null or empty. Once filled, later
        // changes through setRolesValue are not seen here. The separator is ";", not
        // ROLE_SPLIT_STRING. If rolesValue is null or "", the current array is returned as is,
        // which may be null when setRoles(null) was called.
        if (roles == null || roles.length == 0) {
            if (!(rolesValue == null || rolesValue.equals(""))) {
                roles = rolesValue.split(";");
            }
        }
        return roles;
    }

    /**
     * getRolesets.
     * <p>
     * @return the role set list of this user
     */
    public String[] getRolesets() {
        // This uses the same lazy fill as getRoles, splitting rolesetsValue on ";". A non-empty
        // array is never refreshed from the string.
        if (rolesets == null || rolesets.length == 0) {
            if (!(rolesetsValue == null || rolesetsValue.equals(""))) {
                rolesets = rolesetsValue.split(";");
            }
        }
        return rolesets;
    }

    /**
     * getDescription.
     * <p>
     * @return the description of this user
     */
    public String getDescription() {
        return desc;
    }

    /**
     * setDescription.
     * 
     * @param description String
     */
    public void setDescription(String description) {
        desc = description;
    }

    /**
     * getEMailAddress.
     * <p>
     * @return the e-mail address of this user
     */
    public String getEMailAddress() {
        return email;
    }

    /**
     * setEMailAddress.
     * 
     * @param eMailAddress String
     */
    public void setEMailAddress(String eMailAddress) {
        email = eMailAddress;
    }

    /**
     * getPhoneNumber.
     * <p>
     * @return the phone number of this user
     */
    public String getPhoneNumber() {
        return mobilePhone;
    }

    /**
     * setPhoneNumber.
     * 
     * @param phoneNumber String
     */
    public void setPhoneNumber(String phoneNumber) {
        mobilePhone = phoneNumber;
    }

    /**
     * getDepartmentID.
     * <p>
     * @return the department id of this user
     */
    public int getDepartmentID() {
        return iDepartmentId;
    }

    /**
     * setDepartmentID.
     * 
     * @param departmentID int
     */
    public void setDepartmentID(int departmentID) {
        iDepartmentId = departmentID;
    }

    /**
     * setRoles.
     * 
     * @param roles String[]
     */
    public void setRoles(String[] roles) {
        // A null or empty array here lets getRoles refill it from rolesValue.
        this.roles = roles;
    }

    /**
     * setRolesets.
     * 
     * @param rolesets String[]
     */
    public void setRolesets(String[] rolesets) {
        this.rolesets = rolesets;
    }

    /**
     * setID.
     * 
     * @param ID int
     */
    public void setID(int ID) {
        // Both the private ID and iUserID are set, but getID reads only iUserID. Writing iUserID
        // directly leaves ID stale.
        this.ID = ID;
        iUserID = ID;
    }

    /**
     * getRolesValue.
     * <p>
     * 
     * @return roles value
     */
    public String getRolesValue() {
        return rolesValue;
    }

    /**
     * setRolesValue.
     * 
     * @param rolesValue String
     */
    public void setRolesValue(String rolesValue) {
        // This only affects getRoles while the roles array is null or empty.
        this.rolesValue = rolesValue;
    }

    /**
     * getRolesetsValue.
     * <p>
     * 
     * @return role sets value
     */
    public String getRolesetsValue() {
        return rolesetsValue;
    }

    /**
     * setRolesetsValue.
     * 
     * @param rolesetsValue String
     */
    public void setRolesetsValue(String rolesetsValue) {
        this.rolesetsValue = rolesetsValue;
    }

    /**
     * Print user info.
     * 
     */
    public void printUser() {
        // This writes to standard output rather than a log. The role arrays are concatenated
        // directly, so they print as array references, not their contents.
        StringBuffer sb = new StringBuffer("User is: \n");
        sb.append("ID:" + this.getID() + "\n");
        sb.append("departmentId:" + this.getDepartmentID() + "\n");
        sb.append("Name:" + this.getName() + "\n");
        sb.append("FullName:" + this.getFullName() + "\n");
        sb.append("Description:" + this.getDescription() + "\n");
        sb.append("EMailAddress:" + this.getEMailAddress() + "\n");
        sb.append("PhoneNumber:" + this.getPhoneNumber() + "\n");
        // getRoles and getRolesets may split and store the string values as a side effect of
        // printing.
        sb.append("Roles:" + this.getRoles() + "\n");
        sb.append("Rolesets:" + this.getRolesets() + "\n");
        sb.append("RolesValue:" + this.getRolesValue() + "\n");
        sb.append("RolesetsValue:" + this.getRolesetsValue() + "\n");
        // These getters honour canViewAllLog, so with the flag at 1 the stored log roles are not
        // shown.
        sb.append("LogRoles:" + this.getLogRoles() + "\n");
        sb.append("LogRolesets:" + this.getLogRolesets() + "\n");
        sb.append("LogRolesValue:" + this.getLogRolesValue() + "\n");
        sb.append("LogRolesetsValue:" + this.getLogRolesetsValue() + "\n");
        sb.append("canViewAllLog:" + this.getCanViewAllLog() + "\n");
        sb.append("creatorID:" + this.getCreatorID() + "\n");
        // password values are masked so they never reach the output
        sb.append("password:******\n");
        sb.append("passwordByEncryptVersion:******\n");
        sb.append("passwordEncryptVersion:" + this.getPasswordEncryptVersion() + "\n");
        // This call also resets passwordEncryptAlgorithm from the version.
        sb.append("passwordEncryptAlgorithm:" + this.getPasswordEncryptAlgorithm() + "\n");
        sb.append("maxLogin:" + this.getMaxLogin() + "\n");
        sb.append("createTime" + this.getCreateTime() + "\n");
        sb.append("stopAccTime" + this.getStopAccTime() + "\n");
        sb.append("passwordEnableTime:" + this.getPasswordEnableTime() + "\n");
        sb.append("passwordValidDay:" + this.getPasswordValidDays() + "\n");
        sb.append("passwordKeepDay:" + this.getPasswordKeepDays() + "\n");
        sb.append("userValidDays:" + this.getUserValidDays() + "\n");
        sb.append("userStopAccDays:" + this.getStopAccDays() + "\n");
        sb.append("userPwdMinLength:" + this.getPwdMinLength() + "\n");
        sb.append("userPwdMaxLength:" + this.getPwdMaxLength() + "\n");
        sb.append("userPwdMaxAttemptTime:" + this.getPwdMaxAttemptTime() + "\n");
        sb.append("userPwdPreUsedTime:" + this.getPwdPreUsedTime() + "\n");
        sb.append("isDisable:" + this.getIsDisable() + "\n");
        sb.append("disableReason:" + this.getDisableReason() + "\n");
        sb.append("workTime:" + this.getWorkTime() + "\n");
        sb.append("modifyTime:" + this.getModifyTime() + "\n");
        sb.append("maxOfflineDays:" + this.getMaxOfflineDays() + "\n");
        sb.append("isAvaible:" + this.getIsAvaible() + "\n");
        sb.append("cannotChangePwd:" + this.getCannotChangePwd() + "\n");
        sb.append("forever:" + this.getForever() + "\n");
        sb.append("iUserType:" + this.getIUserType() + "\n");
        sb.append("m_strMNC:" + m_strMNC + "\n");
        sb.append("m_strMCC:" + m_strMCC + "\n");
        sb.append("strAlgorithmName:" + strAlgorithmName + "\n");
        sb.append("strSecretKeyAlias:" + strSecretKeyAlias + "\n");
        sb.append("m_iTemporUser:" + m_iTemporUser + "\n");
        sb.append("iIdleTime:" + this.getIdleTime() + "\n");
        sb.append("connectType:" + this.connectType + "\n");
        System.out.println(sb.toString());
    }

    /**
     * getWorkTime.
     * <p>
     * 
     * @return worktime
     */
    public String getWorkTime() {
        return workingTime;
    }

    /**
     * setWorkTime.
     * 
     * @param workTime String
     */
    public void setWorkTime(String workTime) {
        this.workingTime = workTime;
    }

    /**
     * setMaxLogin.
     * 
     * @param maxLogin int
     */
    public void setMaxLogin(int maxLogin) {
        this.imaxLogin = maxLogin;
    }

    /**
     * getMaxLogin.
     * <p>
     * @return max login times
     */
    public int getMaxLogin() {
        return imaxLogin;
    }

    /**
     * getUserValidDays.
     * <p>
     * 
     * @return valid days
     */
    public int getUserValidDays() {
        return this.validDay;
    }

    /**
     * setUserValidDays.
     * 
     * @param days int
     */
    public void setUserValidDays(int days) {
        this.validDay = days;
    }

    /**
     * getStopAccDays.
     * <p>
     * 
     * @return stop account days
     */
    public int getStopAccDays() {
        return this.stopAccDay;
    }

    /**
     * setStopAccDays.
     * 
     * @param days int
     */
    public void setStopAccDays(int days) {
        this.stopAccDay = days;
    }

    /**
     * getPwdMinLength.
     * <p>
     * 
     * @return password minimum length
     */
    public int getPwdMinLength() {
        return this.pwdMinLength;
    }

    /**
     * setPwdMinLength.
     * 
     * @param ilength int
     */
    public void setPwdMinLength(int ilength) {
        this.pwdMinLength = ilength;
    }

    /**
     * getPwdMaxLength.
     * <p>
     * 
     * @return Password Maximum Length
     */
    public int getPwdMaxLength() {
        return this.pwdMaxLength;
    }

    /**
     * setPwdMaxLength.
     * 
     * @param ilength int
     */
    public void setPwdMaxLength(int ilength) {
        this.pwdMaxLength = ilength;
    }

    /**
     * getIdleTime.
     * <p>
     * 
     * @return Idle time allowed
     */
    public int getIdleTime() {
        return this.iIdleTime;
    }

    /**
     * setIdleTime.
     * 
     * @param iTime int
     */
    public void setIdleTime(int iTime) {
        this.iIdleTime = iTime;
    }

    /**
     * getPwdMaxAttemptTime.
     * <p>
     * 
     * @return password max attempt time
     */
    public int getPwdMaxAttemptTime() {
        return this.pwdMaxAttemptTime;
    }

    /**
     * setPwdMaxAttemptTime.
     * 
     * @param iTime int
     */
    public void setPwdMaxAttemptTime(int iTime) {
        this.pwdMaxAttemptTime = iTime;
    }

    /**
     * getPwdPreUsedTime.
     * <p>
     * 
     * @return number of previously used passwords that can not be reused.
     */
    public int getPwdPreUsedTime() {
        return this.pwdPreUsedTime;
    }

    /**
     * setPwdPreUsedTime.
     * 
     * @param iTime int
     */
    public void setPwdPreUsedTime(int iTime) {
        this.pwdPreUsedTime = iTime;
    }

    /**
     * getPasswordValidDays.
     * <p>
     * 
     * @return Password expire after days.
     */
    public int getPasswordValidDays() {
        return this.pwdValidDay;
    }

    /**
     * setPasswordValidDays.
     * 
     * @param days int
     */
    public void setPasswordValidDays(int days) {
        this.pwdValidDay = days;
    }

    /**
     * getPasswordKeepDays.
     * <p>
     * 
     * @return the time the user must keep the password
     */
    public int getPasswordKeepDays() {
        return this.pwdKeepDay;
    }

    /**
     * setPasswordKeepDays.
     * 
     * @param days int
     */
    public void setPasswordKeepDays(int days) {
        this.pwdKeepDay = days;
    }

    /**
     * getPassword.
     * <p>
     * 
     * @return user password.
     */
    public String getPassword() {
        // Only the DES and AES versions, with or without user name, hand back the stored password.
        // Every other version, MD5 and SHA included, returns the PASSWORD_INVALID marker instead,
        // so callers must compare against that constant rather than test for null.
        if(passwordEncryptVersion == DefaultUserInfo.PASSWORD_ENCRYPT_AES
            || passwordEncryptVersion == DefaultUserInfo.PASSWORD_ENCRYPT_AES_INCLUDE_USERNAME
            || passwordEncryptVersion == DefaultUserInfo.PASSWORD_ENCRYPT_DES
            || passwordEncryptVersion == DefaultUserInfo.PASSWORD_ENCRYPT_DES_INCLUDE_USERNAME)
            return password;
        return PASSWORD_INVALID;
    }
    
    /**
     * getPasswordByEncryptVersion.
     */
    public String getPasswordByEncryptVersion() {
        return this.passwordByEncryptVersion;
    }
    
    /**
     * This is kept apart from password. getPasswordByEncryptVersion returns it without any version
     * check.
     */
    public void setPasswordByEncryptVersion(String pwd) {
        this.passwordByEncryptVersion = pwd;
    }
    
    /**
     * This is stored as is. getPassword returns it only for DES or AES versions.
     */
    public void setPassword(String pwd) {
         this.password = pwd;
    }

    /**
     * set isDisableReason.
     * 
     * @param reason String
     */
    public void setDisableReason(String reason) {
        disableReason = reason;
    }

    /**
     * getDisableReason.
     * <p>
     * 
     * @return the reason that the user has been disabled
     */
    public String getDisableReason() {
        return disableReason;
    }

    /**
     * getCreatorID.
     * <p>
     * 
     * @return creator id.
     */
    public int getCreatorID() {
        return creatorid;
    }

    /**
     * setCreatorID.
     * 
     * @param id int
     */
    public void setCreatorID(int id) {
        creatorid = id;
    }

    /**
     * getIsDisable.
     * <p>
     * 
     * @return if the user is disabled.
     */
    public boolean getIsDisable() {
        return isDisable;
    }

    /**
     * setIsDisable.
     * 
     * @param bDisable boolean
     */
    public void setIsDisable(boolean bDisable) {
        isDisable = bDisable;
    }

    /**
     * getPasswordEnableTime.
     * <p>
     * 
     * @return the time point, before this point of time,the user's
     *         password cannot be used.
     */
    public long getPasswordEnableTime() {
        return this.pwdEnableTime;
    }

    /**
     * setPasswordEnableTime.
     * 
     * @param pwdEnableTime long
     */
    public void setPasswordEnableTime(long pwdEnableTime) {
        this.pwdEnableTime = pwdEnableTime;
    }

    /**
     * setCreateTime.
     * 
     * @param createTime long
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * getCreateTime.
     * <p>
     * 
     * @return user create time.
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * setStopAccTime.
     * 
     * @param stopAccTime long
     */
    public void setStopAccTime(long stopAccTime) {
        this.stopAccTime = stopAccTime;
    }

    /**
     * getStopAccTime.
     * <p>
     * 
     * @return stop account time.
     */
    public long getStopAccTime() {
        return stopAccTime;
    }

    /**
     * setMaxOfflineDays.
     * 
     * @param maxOfflineDays int
     */
    public void setMaxOfflineDays(int maxOfflineDays) {
        this.maxOfflineDays = maxOfflineDays;
    }

    /**
     * getMaxOfflineDays.
     * <p>
     * 
     * @return max offline days
     */
    public int getMaxOfflineDays() {
        return maxOfflineDays;
    }

    /**
     * setIsAvaible.
     * 
     * @param isAvaible boolean
     */
    public void setIsAvaible(boolean isAvaible) {
        this.isAvaible = isAvaible;
    }

    /**
     * getIsAvaible.
     * <p>
     * 
     * @return is available
     */
    public boolean getIsAvaible() {
        return isAvaible;
    }

    /**
     * setCannotChangePwd.
     * 
     * @param cannotChangePwd boolean
     */
    public void setCannotChangePwd(boolean cannotChangePwd) {
        this.cannotChangePwd = cannotChangePwd;
    }

    /**
     * getCannotChangePwd.
     * <p>
     * 
     * @return whether the user cannot change the password
     */
    public boolean getCannotChangePwd() {
        return cannotChangePwd;
    }

    /**
     * This selects both what getPassword returns and what getPasswordEncryptAlgorithm reports.
     */
    public int getPasswordEncryptVersion() {
        return passwordEncryptVersion;
    }

    /**
     * Changing the version changes the next getPasswordEncryptAlgorithm result and may make
     * getPassword start or stop returning the stored value.
     */
    public void setPasswordEncryptVersion(int passwordEncryptVersion) {
        this.passwordEncryptVersion = passwordEncryptVersion;
    }

    /**
     * getIsInBlacklist.
     * <p>
     * 
     * @return in black list
     */
    public boolean getIsInBlacklist() {
        return this.isInBlacklist;
    }

    /**
     * setIsInBlacklist.
     * 
     * @param isIn boolean
     */
    public void setIsInBlacklist(boolean isIn) {
        this.isInBlacklist = isIn;
    }

    /**
     * getInBlacklistReason.
     * <p>
     * 
     * @return the reason the user is in the blacklist.
     */
    public String getInBlacklistReason() {
        return this.inBlacklistReason;
    }

    /**
     * setInBlacklistReason.
     * 
     * @param reason String
     */
    public void setInBlacklistReason(String reason) {
        this.inBlacklistReason = reason;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }
    
    /** 
     * get mnc info.
     */
    public int getMNC() {
        // An unset (null or empty) MNC reads back as -1. A non-numeric stored string makes
        // Integer.valueOf throw NumberFormatException.
        String strMnc = m_strMNC;
        if(null == strMnc || strMnc.length() == 0)
            strMnc = "-1";
            
        return Integer.valueOf(strMnc).intValue();
    }
    
    /** 
     * set MNC prop.
     */
    public void setMNC(int iMNC) {
        // -1 is stored as the empty string, so setMNC(-1) followed by getMNC() gives -1 again. Any
        // other value is kept as its decimal text, for example 5 becomes "5".
        String strMnc = "";
        if(iMNC != -1)
            strMnc = String.valueOf(iMNC);
        this.m_strMNC = String.valueOf(strMnc);
    }

    /**
     * get MCC info.
     */   
    public int getMCC() {
        // An unset MCC reads back as -1. Non-numeric text throws NumberFormatException.
        String strMcc = m_strMCC;
        if(null == strMcc || strMcc.length() == 0)
            strMcc = "-1";
        return Integer.valueOf(strMcc).intValue();
    }
    
    /**
     * set MCC prop.
     */   
    public void setMCC(int iMCC) {
        // -1 is stored as "", matching getMCC, which turns "" back into -1.
        String strMcc = "";
        if(iMCC != -1)
            strMcc = String.valueOf(iMCC);
        m_strMCC = strMcc;
    }
    
    /**
     * The raw strings are returned in the order MCC then MNC, and an unset part is "" rather than
     * -1.
     */
    public String[] getPLMN() {
        return new String[]{m_strMCC,m_strMNC};
    }

    /**
     * This getter also overwrites passwordEncryptAlgorithm from passwordEncryptVersion, so a value
     * given to setPasswordEncryptAlgorithm only lasts until the next call here. Versions 6 and 7
     * map to "AES/CBC/PKCS5Padding", 0 and 1 to "DES", and 2 and 3 to "MD5". Any other value, such
     * as 4, 5, a negative or an unknown number, falls through to "SHA".
     */
    public String getPasswordEncryptAlgorithm() {
        //以下情况为AES
        if( passwordEncryptVersion == DefaultUserInfo.PASSWORD_ENCRYPT_AES ||
            passwordEncryptVersion == DefaultUserInfo.PASSWORD_ENCRYPT_AES_INCLUDE_USERNAME)
            passwordEncryptAlgorithm = "AES/CBC/PKCS5Padding"; //$NON-NLS-1$
        else if( passwordEncryptVersion == DefaultUserInfo.PASSWORD_ENCRYPT_DES || 
                 passwordEncryptVersion == DefaultUserInfo.PASSWORD_ENCRYPT_DES_INCLUDE_USERNAME )
            passwordEncryptAlgorithm = "DES"; //$NON-NLS-1$
        else if( passwordEncryptVersion == DefaultUserInfo.PASSWORD_ENCRYPT_MD5 ||
                 passwordEncryptVersion == DefaultUserInfo.PASSWORD_ENCRYPT_MD5_INCLUDE_USERNAME )
            passwordEncryptAlgorithm = "MD5"; //$NON-NLS-1$
        else//以下情况为SHA
            passwordEncryptAlgorithm = "SHA"; //$NON-NLS-1$
       
        return passwordEncryptAlgorithm;
    }
    
    /**
     * This is overwritten by the next getPasswordEncryptAlgorithm call.
     */
    public void setPasswordEncryptAlgorithm(String algorithm) {
        passwordEncryptAlgorithm = algorithm;
    }

    /**
     * When canViewAllLog equals LOG_ROLE_ALLROLEANDSET_VALUE (1), a fresh one-element array
     * holding ALL_ROLE_OR_SET is returned and logRoles is neither read nor filled. Otherwise an
     * empty or null array is lazily filled from logRolesValue split on ";". For example, "a;b"
     * becomes {"a","b"}.
     */
    public String[] getLogRoles() {
      if(canViewAllLog == LOG_ROLE_ALLROLEANDSET_VALUE ){
        return new String[]{ALL_ROLE_OR_SET};    
      }      
        if(logRoles == null || logRoles.length == 0) {
            if(!(logRolesValue == null || logRolesValue.equals("")))
                logRoles = logRolesValue.split(";");
        }
        return logRoles;
    }
    
    /**
     * The all-log flag still overrides this array in getLogRoles.
     */
    public void setLogRoles(String[] logRoles) {
        this.logRoles = logRoles;
    }
    
    /**
     * This follows the same rules as getLogRoles. The all-log flag wins over any stored role sets,
     * and a lazy split on ";" fills an empty array only when logRolesetsValue is non-empty.
     */
    public String[] getLogRolesets() {
        if(canViewAllLog == LOG_ROLE_ALLROLEANDSET_VALUE ){
          return new String[]{ALL_ROLE_OR_SET};    
        }        
        if(logRolesets == null || logRolesets.length == 0) {
            if(!(logRolesetsValue == null || logRolesetsValue.equals("")))
                logRolesets = logRolesetsValue.split(";");
        }
        return logRolesets;
    }
    
    public void setLogRolesets(String[] logRolesets) {
        this.logRolesets = logRolesets;
    }
    
    /**
     * With canViewAllLog at 1, the ALL_ROLE_OR_SET marker is returned in place of the stored
     * string, so the raw value is only visible through this getter when the flag is off.
     */
    public String getLogRolesValue() {
      if(canViewAllLog == LOG_ROLE_ALLROLEANDSET_VALUE ){
        return ALL_ROLE_OR_SET;    
      }      
        return logRolesValue;
    }

    /**
     * A non-empty logRoles array takes precedence over this string in getLogRoles.
     */
    public void setLogRolesValue(String logRolesValue) {
        this.logRolesValue = logRolesValue;
    }
    
    /**
     * Like getLogRolesValue, the all-log flag masks the stored role-set string.
     */
    public String getLogRolesetsValue() {
      if(canViewAllLog == LOG_ROLE_ALLROLEANDSET_VALUE ){
        return ALL_ROLE_OR_SET;    
      }      
        return logRolesetsValue;
    }

    public void setLogRolesetsValue(String logRolesetsValue) {
        this.logRolesetsValue = logRolesetsValue;
    }

    public int getCanViewAllLog() {
        return canViewAllLog;
    }

    /**
     * Setting this to 1 makes all four log-role getters return the ALL_ROLE_OR_SET marker.
     */
    public void setCanViewAllLog(int canViewAllLog) {
        this.canViewAllLog = canViewAllLog;
    }

    public int getForever() {
        return forever;
    }

    public void setForever(int forever) {
        this.forever = forever;
    }

    public int getIUserType() {
        return iUserType;
    }

    public void setIUserType(int userType) {
        this.iUserType = userType;
    }

    public void setStrAlgorithmName(String strAlgorithmName) {
        this.strAlgorithmName = strAlgorithmName;
    }
    
    public String getStrAlgorithmName() {
        return strAlgorithmName;
    }

    public void setStrSecretKeyAlias(String strSecretKeyAlias) {
        this.strSecretKeyAlias = strSecretKeyAlias;
    }
    
    public String getStrSecretKeyAlias() {
        return strSecretKeyAlias;
    }
    
	public void setTemporUser(int iTemporUser) {
	    this.m_iTemporUser = iTemporUser;
	}
	
	  public int getTemporUser(){    
			return m_iTemporUser;
	  }
	
	 public IPSegmentInfo[] getIPSegments() {
	        return ipSegments;
	 }
	 /**
	  * Null entries are skipped. A ";" is added only before a later entry once something has
	  * already been written, so leading nulls produce no leading separator. For example, {null, A,
	  * B} gives "A;B". A null or empty array gives "".
	  */
	 public String getIPSegmentStrValue(){
	     if(ipSegments == null || ipSegments.length == 0) 
	         return "";
	         
	     String value = "";
	     for(int i=0; i<ipSegments.length; i++) {
	         IPSegmentInfo segment = ipSegments[i];
	         if(null != segment) {
	             if(i>0 && value.length()>0)
	                 value = value + ";";
	             value = value + segment.toString();
	         }
	     }
	     return value;
	 }
	  /**
	   * The array reference is kept as is. Null is allowed, and getIPSegmentStrValue treats it as
	   * empty.
	   */
	  public void setIPSegments(IPSegmentInfo[] segments) {
	        ipSegments = segments;
	 }
	  public void setStartIps(String ips) {
	        this.startIps = ips;
	  }
	  public String getStartIps() {
	        return startIps;
	  }
	  public void setEndIps(String ips){
	        this.endIps = ips;
	  }
	  public String getEndIps() {
	        return endIps;
	  }
	  public void setDescs(String des){
	        this.Descs = des;
	  }
	  public String getDescs(){
	        return Descs;
	  }

    public String getConnectType() {
        return connectType;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }
}
