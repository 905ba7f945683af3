/*
 * Holds one ONU resource record on top of CommonResourceInfo. It carries identity (oid, cpn),
 * installed-equipment details, admin and operational status, protection role and scheme state, an
 * alarm-severity profile reference, the registration auth mode, a password and an
 * attribute-id-to-value profile map. Most setters store the value and also record, through the
 * inherited isVarSet, whether it counts as set, and the matching isXxxSet getters report that flag
 * so callers can tell a supplied value from an untouched default. Three per-instance maps turn the
 * textual names of protection role, protection scheme state and auth mode into the int codes
 * declared here. equals combines the inherited comparison with a field-by-field check, while
 * hashCode and toString build on the superclass results.
 */
package com.talletia.ums.an.commonsh.entity.atomic.resource;

import com.talletia.ums.an.commonsh.entity.atomic.business.rtm.AlarmSeverityAssignmentProfile;
import com.talletia.ums.n3common.api.CPN;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Fields stay at Java defaults (null, 0, false) until a setter runs, and the int setters do no
 * range checking against the code constants declared below.
 */
public class Onu extends CommonResourceInfo {

    /**
     * Lookup from the role names NA, PRIMARY and BACKUP to codes 0, 1 and 2, so PRIMARY gives 1.
     * It is public and mutable, and getProtectionRoleMap hands out this same map, so a caller's
     * edits show up in every later lookup on this instance.
     */
    public Map<String, Integer> protectionRoleMap = new HashMap<String, Integer>();
    {
        // Filled by an instance initializer, which runs before the constructor body. Referencing
        // constants declared further down works because they are compile-time constants.
        protectionRoleMap.put(NA, PROTECTIONROLE_NA);
        protectionRoleMap.put(PRIMARY, PROTECTIONROLE_PRIMARY);
        protectionRoleMap.put(BACKUP, PROTECTIONROLE_BACKUP);
    }
    /**
     * Created and filled in the constructor rather than at declaration, so it is null until
     * construction has reached that point.
     */
    public Map<String, Integer> protectionSchemeStateMap;
    /**
     * Holds only the three AM_* names below, mapped to codes 1, 2 and 3. Codes 4 to 10 have no
     * string entry, so looking up any other name returns null.
     */
    public Map<String, Integer> authModeMap;

    /**
     * Codes held in protectionRole; they match the [0]/[1]/[2] list in that field's comment.
     */
    public static final int PROTECTIONROLE_NA = 0;
    public static final int PROTECTIONROLE_PRIMARY = 1;
    public static final int PROTECTIONROLE_BACKUP = 2;

    /**
     * Keys for protectionRoleMap; each maps to the PROTECTIONROLE_ code in the same position.
     */
    public static final String NA = "NA";
    public static final String PRIMARY = "PRIMARY";
    public static final String BACKUP = "BACKUP";

    /**
     * Codes held in protectionSchemeState, reached from the PSS_ names through
     * protectionSchemeStateMap.
     */
    public static final int PROTECTIONSCHEMESTATE_PSS_UNKNOWN = 0;
    public static final int PROTECTIONSCHEMESTATE_PSS_AUTOMATIC = 1;
    public static final int PROTECTIONSCHEMESTATE_PSS_FORCED_OR_LOCKED_OUT = 2;

    public static final String PROTECTION_SCHEME_STATE_UNKNOW = "PSS_UNKNOWN";
    public static final String PROTECTION_SCHEME_STATE_AUTOMATIC = "PSS_AUTOMATIC";
    public static final String PROTECTION_SCHEME_STATE_FORCED_OR_LOCKED_OUT = "PSS_FORCED_OR_LOCKED_OUT";

    /**
     * Known codes for authMode. setAuthMode accepts any int, so these are not an enforced range.
     */
    public static final int AUTHMODE_REGMODESN = 1;
    public static final int AUTHMODE_REGMODEPW = 2;
    public static final int AUTHMODE_REGMODESNPLUSPW = 3;
    public static final int AUTHMODE_REGMODEREGISTERID = 4;
    public static final int AUTHMODE_REGMODEREGISTERIDPLUS8021X = 5;
    public static final int AUTHMODE_REGMODEREGISTERIDPLUSMUTUAL = 6;
    public static final int AUTHMODE_REGMODETEFPW = 7;
    public static final int AUTHMODE_REGMODESNPLUSTEFPW = 8;
    public static final int AUTHMODE_REGMODELOID = 9;
    public static final int AUTHMODE_REGMODELOIDPLUSPW = 10;

    /**
     * Only these three names appear in authModeMap; for example, AM_PASSWORD_ONLY resolves to
     * AUTHMODE_REGMODEPW, which is 2.
     */
    public static final String AUTHMODE_REGMODESN_STR = "AM_SERIAL_NUMBER_ONLY";
    public static final String AUTHMODE_REGMODEPW_STR = "AM_PASSWORD_ONLY";
    public static final String AUTHMODE_REGMODESNPLUSPW_STR = "AM_SERIAL_NUMBER_AND_PASSWORD";

    /**
     * Values for adminStatus; setAdminStatus stores whatever int it is given.
     */
    public static final int ADMINSTATUS_ENABLE = 1;
    public static final int ADMINSTATUS_DISABLE = 2;

    /**
     * Values for operStatus; setOperStatus stores whatever int it is given.
     */
    public static final int OPERSTATUS_LOGGING = 1;
    public static final int OPERSTATUS_LOS = 2;
    public static final int OPERSTATUS_SYNCMIB = 3;
    public static final int OPERSTATUS_WORKING = 4;
    public static final int OPERSTATUS_DYINGGASP = 5;
    public static final int OPERSTATUS_AUTHFAILED = 6;
    public static final int OPERSTATUS_OFFLINE = 7;

    /**
     * Each instance builds its own two maps here, so changes made through one object's getters
     * never reach another object.
     */
    public Onu() {

        protectionSchemeStateMap = new HashMap<String, Integer>();

        protectionSchemeStateMap.put(PROTECTION_SCHEME_STATE_UNKNOW, PROTECTIONSCHEMESTATE_PSS_UNKNOWN);
        protectionSchemeStateMap.put(PROTECTION_SCHEME_STATE_AUTOMATIC, PROTECTIONSCHEMESTATE_PSS_AUTOMATIC);
        protectionSchemeStateMap.put(PROTECTION_SCHEME_STATE_FORCED_OR_LOCKED_OUT,
                PROTECTIONSCHEMESTATE_PSS_FORCED_OR_LOCKED_OUT);

        authModeMap = new HashMap<String, Integer>();

        authModeMap.put(AUTHMODE_REGMODESN_STR, AUTHMODE_REGMODESN);
        authModeMap.put(AUTHMODE_REGMODEPW_STR, AUTHMODE_REGMODEPW);
        authModeMap.put(AUTHMODE_REGMODESNPLUSPW_STR, AUTHMODE_REGMODESNPLUSPW);
    }

    /**
     * oid
     */
    private String oid;

    /**
     * resource formal name
     */
    private CPN cpn;

    /**
     * Specifies whether resource is reporting alarms
     */
    private int isReportingAlarms;

    /**
     * isReportingAlarms是否赋值.
     *
     * true是,false否
     */
    private boolean isIsReportingAlarmsSet;

    /**
     * Specifies the equipment object type of the resource that is provisioned.
     */
    private String expectedEquipmentObjectType;

    /**
     * expectedEquipmentObjectType是否赋值.
     *
     */
    private boolean isExpectedEquipmentObjectTypeSet;

    /**
     * installedEquipmentObjectType
     */
    private String installedEquipmentObjectType;

    /**
     * installedEquipmentObjectType是否赋值.
     * 
     * true是,false否
     */
    private boolean isInstalledEquipmentObjectTypeSet;

    /**
     * installedPartNumberType
     */
    private String installedPartNumberType;

    /**
     * installedPartNumberType是否赋值.
     *
     * true是,false否
     */
    private boolean isInstalledPartNumberTypeSet;

    /**
     * installedSerialNumber 序列号
     *
     */
    private String installedSerialNumber;

    /**
     * installedSerialNumber是否赋值.
     *
     * true是,false否
     */
    private boolean isInstalledSerialNumberSet;

    /**
     * adminStatus ONU管理状态
     */
    private int adminStatus;

    /**
     * 是否赋值.
     *
     * true是,false否
     */
    private boolean isAdminStatusSet;

    /**
     * operStatus
     */
    private int operStatus;

    /**
     * 是否赋值.
     *
     * true是,false否
     */
    private boolean isOperStatusSet;

    /**
     * installedVersion 厂商版本号
     *
     */
    private String installedVersion;

    /**
     * 是否赋值.
     *
     * true是,false否
     */
    private boolean isInstalledVersionSet;

    /**
     * 厂商
     */
    private String manufacturer;

    /**
     * manufacturer是否赋值.
     *
     * true是,false否
     */
    private boolean isManufacturerSet;

    /**
     * 生产日期
     */
    private Date manufactureDate;

    /**
     * manufactureDate是否赋值.
     *
     * true是,false否
     */
    private boolean isManufactureDateSet;

    /**
     * 其值为如下
     * 
     * [0]不存在或未知
     * [1]主用
     * [2]备用
     */
    private int protectionRole;

    /**
     * 
     * 该成员定义如下:
     * 0:状态未知
     * 1:自动
     * 2：强制或锁定
     * 
     */
    private int protectionSchemeState;

    /**
     * 告警严重级配置的类型名.
     */
    private String asapRef;

    /**
     * asapRef 是否赋值.
     */
    private boolean isAsapRefSet;

    /**
     * 类型名对应的资料.
     */
    private AlarmSeverityAssignmentProfile asapPrf;

    /**
     * ONU注册授权方式
     */
    private int authMode;

    /**
     * authMode是否赋值.
     *
     * true是,false否
     */
    private boolean isAuthModeSet;

    /**
     * 密码授权方式密码
     * 
     */
    private String password;

    /**
     * password是否赋值.
     *
     * true是,false否
     */
    private boolean isPasswordSet;

    /**
     * 属性值的映射成员: attribute id -> value
     */
    private Map<String, String> onuProfile;

    /**
     * onuprofiles是否赋值.
     *
     * true是,false否
     */
    private boolean isOnuProfileSet;

    /**
     * Checks if its equal a given object.
     * 
     * @param obj Object
     * @return boolean
     */
    public boolean equals(Object obj) {
        // The same reference short-circuits before any field comparison.
        if (this == obj)
            return true;
        // Rejects null and any object that is not an Onu or a subclass of it, so the cast below
        // cannot throw ClassCastException.
        if (obj == null || !(obj instanceof Onu))
            return false;

        Onu resInfo = (Onu) obj;
        // Both the inherited comparison and this class's own attributes must match. The isXxxSet
        // flags, asapPrf and the three lookup maps are not compared, so two objects can be equal
        // while differing in those.
        if (super.equals(resInfo) && isAttrsEquals(resInfo))
            return true;

        return false;
    }

    /**
     * makes a hashcode for this class instance.
     * 
     * @return int
     */
    public int hashCode() {
        // Uses only the inherited hash shifted one bit left, so a superclass hash of 7 gives 14
        // and the top bit is dropped. The fields compared in isAttrsEquals therefore do not affect
        // it.
        return super.hashCode() << 1;
    }

    public String toString() {
        // Appends the inherited text, then each attribute as "name = value" followed by a comma.
        // Null references print as null, and the set flags and asapPrf are left out.
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString()).append(", ");
        sb.append("oid = ").append(oid).append(", ");
        sb.append("cpn = ").append(cpn).append(", ");
        sb.append("isReportingAlarms = ").append(isReportingAlarms).append(", ");
        sb.append("expectedEquipmentObjectType = ").append(expectedEquipmentObjectType).append(", ");
        sb.append("installedEquipmentObjectType = ").append(installedEquipmentObjectType).append(", ");
        sb.append("InstalledPartNumberType = ").append(installedPartNumberType).append(", ");
        sb.append("installedSerialNumber = ").append(installedSerialNumber).append(", ");
        sb.append("adminStatus = ").append(adminStatus).append(", ");
        sb.append("operStatus = ").append(operStatus).append(", ");
        sb.append("installedVersion = ").append(installedVersion).append(", ");
        sb.append("manufacturer = ").append(manufacturer).append(", ");
        sb.append("manufactureDate = ").append(manufactureDate).append(", ");
        sb.append("protectionRole = ").append(protectionRole).append(", ");
        sb.append("protectionSchemeState = ").append(protectionSchemeState).append(", ");
        sb.append("asapRef = ").append(asapRef).append(", ");
        sb.append("authMode = ").append(authMode).append(", ");
        sb.append("password = ").append(password).append(", ");
        // The separator is also appended after this last entry, so the result always ends in a
        // comma and a space.
        sb.append("onuprofiles = ").append(onuProfile).append(", ");

        return sb.toString();
    }

    /**
     * Checks if this instance attributes equals another instance attributes.
     * 
     * @param resInfo Onu
     * @return boolean
     */
    private boolean isAttrsEquals(Onu resInfo) {
        // Compares attributes in declaration order and stops at the first mismatch. onuProfile is
        // compared as a whole map through the same isObjAttrEquals helper as every other field.
        return (isObjAttrEquals(oid, resInfo.oid)) && (isObjAttrEquals(cpn, resInfo.cpn))
                && (isObjAttrEquals(isReportingAlarms, resInfo.isReportingAlarms))
                && (isObjAttrEquals(expectedEquipmentObjectType, resInfo.expectedEquipmentObjectType))
                && (isObjAttrEquals(installedEquipmentObjectType, resInfo.installedEquipmentObjectType))
                && (isObjAttrEquals(installedPartNumberType, resInfo.installedPartNumberType))
                && (isObjAttrEquals(installedSerialNumber, resInfo.installedSerialNumber))
                && (isObjAttrEquals(adminStatus, resInfo.adminStatus))
                && (isObjAttrEquals(operStatus, resInfo.operStatus))
                && (isObjAttrEquals(installedVersion, resInfo.installedVersion))
                && (isObjAttrEquals(manufacturer, resInfo.manufacturer))
                && (isObjAttrEquals(manufactureDate, resInfo.manufactureDate))
                && (isObjAttrEquals(protectionRole, resInfo.protectionRole))
                && (isObjAttrEquals(protectionSchemeState, resInfo.protectionSchemeState))
                && (isObjAttrEquals(asapRef, resInfo.asapRef)) && (isObjAttrEquals(authMode, resInfo.authMode))
                && (isObjAttrEquals(password, resInfo.password)) && (isObjAttrEquals(onuProfile, resInfo.onuProfile));

    }

    /**
     * 返回Map.
     */
    public Map<String, Integer> getProtectionRoleMap() {
        // Returns the live map, not a copy.
        return protectionRoleMap;
    }

    /**
     * 返回Map.
     */
    public Map<String, Integer> getProtectionSchemeStateMap() {
        return protectionSchemeStateMap;
    }

    /**
     * 返回Map.
     */
    public Map<String, Integer> getAuthModeMap() {
        return authModeMap;
    }

    /**
     * oid.
     */
    public String getOid() {
        return oid;
    }

    /**
     * oid.
     */
    public void setOid(String oid) {
        this.oid = oid;
    }

    /**
     * resource formal name.
     * 
     */
    public CPN getCpn() {
        return cpn;
    }

    /**
     * resource formal name.
     */
    public void setCpn(CPN cpn) {
        this.cpn = cpn;
    }

    /**
     * Specifies whether resource is reporting alarms.
     *
     */
    public int getIsReportingAlarms() {
        return isReportingAlarms;
    }

    /**
     * Specifies whether resource is reporting alarms.
     */
    public void setIsReportingAlarms(int isReportingAlarms) {
        this.isReportingAlarms = isReportingAlarms;
        // The flag is recomputed on every call from the new value through the inherited isVarSet.
        // Setting a value that isVarSet rejects therefore turns the flag back off.
        isIsReportingAlarmsSet = isVarSet(isReportingAlarms);
    }

    /**
     * isReportingAlarms是否被赋值.
     *
     */
    public boolean isIsReportingAlarmsSet() {
        return isIsReportingAlarmsSet;
    }

    /**
     * 得到expectedEquipmentObjectType.
     * 
     */
    public String getExpectedEquipmentObjectType() {
        return expectedEquipmentObjectType;
    }

    /**
     * expectedEquipmentObjectType是否赋值.
     *
     */
    public boolean isExpectedEquipmentObjectTypeSet() {
        return isExpectedEquipmentObjectTypeSet;
    }

    /**
     * 设置expectedEquipmentObjectType.
     *
     */
    public void setExpectedEquipmentObjectType(String expectedEquipmentObjectType) {
        this.expectedEquipmentObjectType = expectedEquipmentObjectType;
        // Same pattern for String fields: the flag follows isVarSet's verdict on the new string,
        // not merely whether the setter was called.
        isExpectedEquipmentObjectTypeSet = isVarSet(expectedEquipmentObjectType);
    }

    /**
     * 得到installedEquipmentObjectType.
     *
     */
    public String getInstalledEquipmentObjectType() {
        return installedEquipmentObjectType;
    }

    /**
     * 该域是否已经设置.
     *
     */
    public boolean isInstalledEquipmentObjectTypeSet() {
        return isInstalledEquipmentObjectTypeSet;
    }

    /**
     * 设置installedEquipmentObjectType.
     *
     */
    public void setInstalledEquipmentObjectType(String installedEquipmentObjectType) {
        this.installedEquipmentObjectType = installedEquipmentObjectType;
        isInstalledEquipmentObjectTypeSet = isVarSet(installedEquipmentObjectType);
    }

    /**
     * 得到installedPartNumberType.
     */
    public String getInstalledPartNumberType() {
        return installedPartNumberType;
    }

    /**
     * 该域是否已经设置.
     *
     */
    public boolean isInstalledPartNumberTypeSet() {
        return isInstalledPartNumberTypeSet;
    }

    /**
     * 设置installedPartNumberType.
     *
     */
    public void setInstalledPartNumberType(String installedPartNumberType) {
        this.installedPartNumberType = installedPartNumberType;
        isInstalledPartNumberTypeSet = isVarSet(installedPartNumberType);
    }

    /**
     * 得到installedSerialNumber.
     *
     */
    public String getInstalledSerialNumber() {
        return installedSerialNumber;
    }

    /**
     * 该域是否已经设置.
     *
     */
    public boolean isInstalledSerialNumberSet() {
        return isInstalledSerialNumberSet;
    }

    /**
     * 设置installedSerialNumber.
     *
     */
    public void setInstalledSerialNumber(String installedSerialNumber) {
        this.installedSerialNumber = installedSerialNumber;
        isInstalledSerialNumberSet = isVarSet(installedSerialNumber);
    }

    /**
     * 得到adminStatus.
     */
    public int getAdminStatus() {
        return adminStatus;
    }

    /**
     * 该域是否已经设置.
     *
     */
    public boolean isAdminStatusSet() {
        return isAdminStatusSet;
    }

    /**
     * 设置adminStatus.
     *
     */
    public void setAdminStatus(int adminStatus) {
        this.adminStatus = adminStatus;
        isAdminStatusSet = isVarSet(adminStatus);
    }

    /**
     * 得到operStatus.
     *
     */
    public int getOperStatus() {
        return operStatus;
    }

    /**
     * 该域是否已经设置.
     *
     */
    public boolean isOperStatusSet() {
        return isOperStatusSet;
    }

    /**
     * 设置operStatus.
     *
     */
    public void setOperStatus(int operStatus) {
        this.operStatus = operStatus;
        isOperStatusSet = isVarSet(operStatus);
    }

    /**
     * 得到installedVersion.
     *
     */
    public String getInstalledVersion() {
        return installedVersion;
    }

    /**
     * 该域是否已经设置.
     *
     */
    public boolean isInstalledVersionSet() {
        return isInstalledVersionSet;
    }

    /**
     * 设置installedVersion.
     *
     */
    public void setInstalledVersion(String installedVersion) {
        this.installedVersion = installedVersion;
        isInstalledVersionSet = isVarSet(installedVersion);
    }

    /**
     * 得到manufacturer.
     *
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * 该域是否已经设置.
     *
     */
    public boolean isManufacturerSet() {
        return isManufacturerSet;
    }

    /**
     * 设置manufacturer.
     *
     */
    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
        isManufacturerSet = isVarSet(manufacturer);
    }

    /**
     * 得到manufactureDate.
     *
     */
    public Date getManufactureDate() {
        return manufactureDate;
    }

    /**
     * 该域是否已经设置.
     *
     */
    public boolean isManufactureDateSet() {
        return isManufactureDateSet;
    }

    /**
     * 设置manufactureDate.
     *
     */
    public void setManufactureDate(Date manufactureDate) {
        this.manufactureDate = manufactureDate;
        // The Date is stored by reference, so a caller that later mutates that Date object changes
        // this field too.
        isManufactureDateSet = isVarSet(manufactureDate);
    }

    /**
     * 得到protectionRole.
     *
     */
    public int getProtectionRole() {
        return protectionRole;
    }

    /**
     * 设置protectionRole.
     *
     */
    public void setProtectionRole(int protectionRole) {
        // Unlike most setters here, this one keeps no set flag. A stored 0 cannot be told apart
        // from never having been set, and 0 is also PROTECTIONROLE_NA.
        this.protectionRole = protectionRole;
    }

    /**
     * 得到protectionSchemeState.
     *
     */
    public int getProtectionSchemeState() {
        return protectionSchemeState;
    }

    /**
     * 设置protectionSchemeState.
     *
     */
    public void setProtectionSchemeState(int protectionSchemeState) {
        // No set flag either; the default 0 is the same as PROTECTIONSCHEMESTATE_PSS_UNKNOWN.
        this.protectionSchemeState = protectionSchemeState;
    }

    /**
     * 对应的类型名.
     */
    public String getAsapRef() {
        return asapRef;
    }

    /**
     * 对应的类型名.
     *
     */
    public void setAsapRef(String asapRef) {
        this.asapRef = asapRef;
        // Only the reference name gets a flag. The profile object given to setAsapPrf is kept
        // separately without a flag, and nothing in this class links the two.
        isAsapRefSet = isVarSet(asapRef);
    }

    /**
     * 是否赋值.
     *
     */
    public boolean isAsapRefSet() {
        return isAsapRefSet;
    }

    /**
     * 设置asapPrf.
     *
     */
    public void setAsapPrf(AlarmSeverityAssignmentProfile asapPrf) {
        // Stores the profile without touching asapRef or any set flag.
        this.asapPrf = asapPrf;
    }

    /**
     * 得到asapPrf.
     */
    public AlarmSeverityAssignmentProfile getAsapPrf() {
        return asapPrf;
    }

    /**
     * 返回authMode.
     *
     */
    public int getAuthMode() {
        return authMode;
    }

    /**
     * 该域是否已经设置.
     *
     */
    public boolean isAuthModeSet() {
        return isAuthModeSet;
    }

    /**
     * 设置authMode.
     *
     */
    public void setAuthMode(int authMode) {
        this.authMode = authMode;
        isAuthModeSet = isVarSet(authMode);
    }

    /**
     * 返回 password.
     */
    public String getPassword() {
        return password;
    }

    /**
     * 该域是否已经设置. true是,false否
     */
    public boolean isPasswordSet() {
        return isPasswordSet;
    }

    /**
     * 设置password.
     *
     */
    public void setPassword(String password) {
        this.password = password;
        isPasswordSet = isVarSet(password);
    }

    /**
     * 得到onuProfile属性.
     *
     */
    public Map<String, String> getOnuProfile() {
        // Returns the stored map itself, so changes made to it also alter what equals and toString
        // see.
        return onuProfile;
    }

    /**
     * 该域是否已经设置.
     *
     */
    public boolean isOnuProfileSet() {
        return isOnuProfileSet;
    }

    /**
     * 设置onuprofiles.
     *
     */
    public void setOnuProfile(Map<String, String> onuProfiles) {
        this.onuProfile = onuProfiles;
        // Keeps the caller's map reference, not a copy. The flag reflects isVarSet on that map at
        // this moment, so emptying or filling the map later does not update isOnuProfileSet.
        isOnuProfileSet = isVarSet(onuProfiles);
    }
}
