package com.talletia.ums.api.common.user.ppu.entity;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * Read-only view of a user account; the EVENT constants below identify change notifications that
 * concern a user.
 */
public interface UserInfo extends EMessageObject
{
    /**
     * User Event
     */
    public static final short EVENT_USER_CREATE = 1;
    /**
     * User Event
     */
    public static final short EVENT_USER_UPDATE = 2;
    /**
     * User Event
     */
    public static final short EVENT_USER_DELETE = 3;
    /**
     * User Event
     */
    public static final short EVENT_USER_RIGHTCHANGE = 4;

    /**
     * Get ID of the UserInfo object
     *
     * @return ID
     */
    int getID();

    /**
     * Get login name of the UserInfo object
     *
     * @return login name
     */
    String getName();

    /**
     * Get full name of the UserInfo object
     *
     * @return full name
     */
    String getFullName();

    /**
     * Get description of the UserInfo object
     *
     * @return description
     */
    String getDescription();

    /**
     * Get e-mail adress of the UserInfo object
     *
     * @return e-mail adress
     */
    String getEMailAddress();

    /**
     * Get phone number of the UserInfo object
     *
     * @return phone number
     */
    String getPhoneNumber();

    /**
     * Get department ID of the UserInfo object
     *
     * @return department ID
     */
    int getDepartmentID();

    /**
     * Get the ROLE list of the UserInfo object
     *
     * @return ROLE list
     */
    String[] getRoles();

    /**
     * Get the ROLESET list of the UserInfo object
     *
     * @return ROLESET list
     */
    String[] getRolesets();

    /**
     * Get the ROLE list when login
     *
     * @return ROLE list when login
     */
    String[] getLogRoles();

    /**
     * Get the ROLESET list when login
     *
     * @return ROLESET list when login
     */
    String[] getLogRolesets();

    /**
     * Get the user type of the UserInfo object
     *
     * @return user type
     */
    int getIUserType();

    /**
     * Get the user who create this user
     *
     * @return creator's ID
     */
    int getCreatorID();

    /**
     * Get the user's password
     *
     * @return user's password
     */
    String getPassword();

    /**
     * Get the user's password by the encrypt version
     *
     * @return user's password
     */
    String getPasswordByEncryptVersion();

    /**
     * Get the encrypt version
     *
     * @return encrypt version pasword
     */
    int getPasswordEncryptVersion();

    /**
     * Get the password encrypt algorithm
     *
     * @return password encrypt algorithm
     */
    String getPasswordEncryptAlgorithm();

    /**
     * Get the max login times to the server
     *
     * @return the max login times
     */
    int getMaxLogin();

    /**
     * Get the time that the user is created
     *
     * @return the time that the user is created
     */
    long getCreateTime();

    /**
     * Get the time that the account will stop
     *
     * @return the time that the account will stop
     */
    long getStopAccTime();

    /**
     * Get the time that password enables
     *
     * @return the time that password enables
     */
    long getPasswordEnableTime();

    /**
     * Get the valid days of the user
     *
     * @return valid days
     */
    int getUserValidDays();

    /**
     * Get the stop account days of the user
     *
     * @return stop account days
     */
    int getStopAccDays();

    /**
     * Get the off-line days of the user
     *
     * @return off-line days
     */
    int getMaxOfflineDays();

    /**
     * Return if the account is available
     *
     * @return if the account is available
     */
    boolean getIsAvaible();

    /**
     * Return if the user cannot change the password
     *
     * @return if the user cannot change the password
     */
    boolean getCannotChangePwd();

    /**
     * Get the password valid forever flag
     *
     * @return the forever flag
     */
    int getForever();

    /**
     * Get the password valid days
     *
     * @return the password valid days
     */
    int getPasswordValidDays();

    /**
     * Get the password keep days
     *
     * @return the password keep days
     */
    int getPasswordKeepDays();

    /**
     * Return if the user is disable
     *
     * @return if the user is disable
     */
    boolean getIsDisable();

    /**
     * Get the disable reason
     *
     * @return the disable reason
     */
    String getDisableReason();

    /**
     * Get the time that the user can access the network
     *
     * @return the work time
     */
    String getWorkTime();

    /**
     * Return if the user is in black list
     *
     * @return flag if the user is in black list
     */
    boolean getIsInBlacklist();

    /**
     * Get the reason that the user is in black list
     *
     * @return reason that the user is in black list
     */
    String getInBlacklistReason();

    /**
     * Get the modify time of the user
     *
     * @return modify time
     */
    long getModifyTime();

    /**
     * Get the MCC of the user
     *
     * @return MCC
     */
    int getMCC();

    /**
     * Get the MNC of the user
     *
     * @return MNC
     */
    int getMNC();

    /**
     * Get the algorithm name of the user according to the USB Key
     *
     * @return the algorithm name
     */
    String getStrAlgorithmName();

    /**
     * Get the secret key alias of the user according to the USB Key
     *
     * @return the secrt key alias
     */
    String getStrSecretKeyAlias();

    /**
     * Get the user class
     *
     * @return user class
     */
    int getTemporUser();

    /**
     * Get IP addresses white list of this user, who can login
     *
     * @return array of IP addresses white list
     */
    IPSegmentInfo[] getIPSegments();

    /**
     * Get the minimum length of password configured by user
     *
     * @return the minimum length of password configured by user
     */
    int getPwdMinLength();

    /**
     * Get the maximum length of password configured by user
     *
     * @return the maximum length of password configured by user
     */
    int getPwdMaxLength();

    /**
     * Get the judgment about the maximum try password times
     *
     * @return a flag denotes the judgment about the maximum try password times
     */
    int getPwdMaxAttemptTime();

    /**
     * Get the judgment about the last modified password cannot be reused
     *
     * @return a flag denotes the judgment about Whether the last modified
     *         password cannot be reused
     */
    int getPwdPreUsedTime();

    /**
     * Get the max idle time of this user
     *
     * @return the max idle time of this user
     */
    int getIdleTime();

    /**
     * Get the starting IP address of the obstacle range
     *
     * @return starting IP address of the obstacle range
     */
    String getStartIps();

    /**
     * Get the end IP address of the obstacle range
     *
     * @return end IP address of the obstacle range
     */
    String getEndIps();

    /**
     * Get description of the obstacle range
     *
     * @return description of the obstacle range
     */
    String getDescs();

    /**
     * Get the type of connection
     *
     * @return the type Of connection
     */
    String getConnectType();
}
