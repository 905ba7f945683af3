/*
 * Holds the state of one card as a resource entity: identity, CPN position, equipment types, part
 * and serial numbers, admin and operational status, software version, manufacturer data and
 * protection settings. Most attributes pair a value field with a boolean flag; each setter stores
 * the value and updates that flag, and the is...Set accessors let callers tell assigned values
 * from defaults. equals builds on the inherited state and then compares every card value, while
 * hashCode uses the inherited state alone; the flags take part in neither equals nor toString.
 */
package com.talletia.ums.an.commonsh.entity.atomic.resource;

import com.talletia.ums.n3common.api.CPN;

import java.util.Date;

/**
 * Relies on CommonResourceInfo or its ancestors for the inherited equals, hashCode and toString
 * and for the isVarSet and isObjAttrEquals helpers used below.
 */
public class Card extends CommonResourceInfo {
	// Identifies the card.
	private String oid;

	/**
	 * Position of the card. Like oid it has no set flag, and setCpn stores the given reference as
	 * is.
	 */
	private CPN cpn;

	// Indicates whether the card reports alarms, true/false(1/2).
	private int isReportingAlarms;

	/**
	 * Each is...Set flag starts false and changes only in its setter, so a field never passed to a
	 * setter reads as unassigned even though its getter returns 0 or null.
	 */
	private boolean isIsReportingAlarmsSet = false;

	// Identifies the expected equipment object type.
	private String expectedEquipmentObjectType;

	private boolean isExpectedEquipmentObjectTypeSet = false;

	// Identifies the installed equipment object type.
	private String installedEquipmentObjectType;

	private boolean isInstalledEquipmentObjectTypeSet = false;

	// Identifies the installed part number type.
	private String installedPartNumberType;

	private boolean isInstalledPartNumberTypeSet = false;

	// Identifies the installed serial number.
	private String installedSerialNumber;

	private boolean isInstalledSerialNumberSet = false;

	/**
	 * Meant to hold ADMIN_STATUS_LOCK (1) or ADMIN_STATUS_UNLOCK (2); it is 0 until setAdminStatus
	 * runs.
	 */
	private int adminStatus;

	private boolean isAdminStatusSet = false;

	// 单板管理状态
	public static int ADMIN_STATUS_LOCK = 1;
	public static int ADMIN_STATUS_UNLOCK = 2;

	// Indicates the operation status of the card.
	private int operStatus;

	private boolean isOperStatusSet = false;

	// 单板操作状态
	public static int OPER_STATUS_INSERVICE = 1; // In service
	public static int OPER_STATUS_NOT_INSERVICE = 2; // Not in service
	public static int OPER_STATUS_HW_ONLINE = 3; // Hardware online
	public static int OPER_STATUS_HW_OFFLINE = 4; // Hardware offline
	public static int OPER_STATUS_CONFIGURING = 5; // Configuring
	public static int OPER_STATUS_CONFIG_FAILED = 6; // Configuration failed
	public static int OPER_STATUS_TYPE_MISMATCH = 7; // Type mismatch
	public static int OPER_STATUS_DEACTIVED = 8; // Deactived
	public static int OPER_STATUS_FAULTY = 9; // Faulty
	public static int OPER_STATUS_INVALID = 10;// Invalid

	// Indicates the installed software version.
	private String installedVersion;

	private boolean isInstalledVersionSet = false;

	// Indicates the manufacturer
	private String manufacturer = "ZTE";

	/**
	 * manufacturer starts with a non-null default string, yet this flag stays false until
	 * setManufacturer runs, so check the flag, not null, to learn whether the value was assigned.
	 */
	private boolean isManufacturerSet = false;

	// Indicates the manufacture date.
	private Date manufactureDate;

	private boolean isManufactureDateSet = false;

	// NA(15), primary(1), backup(2).
	// Indicates the protection role.
	private int protectionRole;

	/**
	 * protectionRole defaults to 0, which matches none of the role codes below (NA is 15, not 0),
	 * so check this flag before trusting the value.
	 */
	private boolean isProtectionRoleSet = false;

	public static final int PROTECTION_ROLE_NA = 15;

	public static final int PROTECTION_ROLE_PRIMARY = 1;

	public static final int PROTECTION_ROLE_BACKUP = 2;

	// unknown(0), automatic(1), forced or locked_out(2).
	// Indicates the protection scheme state.
	private int protectionSchemeState;

	/**
	 * protectionSchemeState defaults to 0, the same value as PSS_UNKNOWN, so a never-set state and
	 * an explicit unknown differ only in this flag.
	 */
	private boolean isProtectionSchemeStateSet = false;

	public static final int PROTECTION_SCHEMESTATE_ROLE_PSS_UNKNOWN = 0;

	public static final int PROTECTION_SCHEMESTATE_ROLE_PSS_AUTOMATIC = 1;

	public static final int PROTECTION_SCHEMESTATE_ROLE_PSS_FORCED_OR_LOCKED_OUT = 2;

	// Reference to link to the ASAP it is based on.
	private String asapRef;

	private boolean isAsapRefSet = false;

	// true if both cards have equal common and card attributes
	public boolean equals(Object obj) {
		// Returns false for null or any non-Card. super.equals compares the inherited attributes
		// first, and because of the short-circuit && the card attributes are compared only when
		// those match.
		if (obj != null && obj instanceof Card) {
			Card card = (Card) obj;
			if (super.equals(card) && this.isAttrsEquals(card)) {
				return true;
			}
		}
		return false;
	}

	public int hashCode() {
		// The hash uses only inherited state, shifted left one bit: an inherited hash of 5 gives
		// 10. Cards that differ only in card attributes therefore share a hash, which equals still
		// tells apart.
		return super.hashCode() << 1;
	}

	public String toString() {
		// Prints the inherited description, then every card value in declaration order; set flags
		// are not shown, so a 0 or null here may mean the field was never set.
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString()).append(", ");
		sb.append("oid = ").append(oid).append(", ");
		sb.append("cpn = ").append(cpn).append(", ");
		sb.append("isReportingAlarms = ").append(isReportingAlarms).append(", ");
		sb.append("expectedEquipmentObjectType = ").append(expectedEquipmentObjectType).append(", ");
		sb.append("installedEquipmentObjectType = ").append(installedEquipmentObjectType).append(", ");
		sb.append("installedPartNumberType = ").append(installedPartNumberType).append(", ");
		sb.append("installedSerialNumber = ").append(installedSerialNumber).append(", ");
		sb.append("adminStatus = ").append(adminStatus).append(", ");
		sb.append("operStatus = ").append(operStatus).append(", ");
		sb.append("installedVersion = ").append(installedVersion).append(", ");
		sb.append("manufacturer = ").append(manufacturer).append(", ");
		sb.append("manufactureDate = ").append(manufactureDate).append(", ");
		sb.append("protectionRole = ").append(protectionRole).append(", ");
		sb.append("protectionSchemeState = ").append(protectionSchemeState).append(", ");
		sb.append("asapRef = ").append(asapRef);

		return sb.toString();
	}

	private boolean isAttrsEquals(Card card) {
		// Compares all fifteen card value fields in turn with the inherited isObjAttrEquals
		// helper, stopping at the first mismatch; a new field must be added here and in toString.
		return isObjAttrEquals(this.oid, card.oid) && isObjAttrEquals(this.cpn, card.cpn)
				&& isObjAttrEquals(this.isReportingAlarms, card.isReportingAlarms)
				&& isObjAttrEquals(this.expectedEquipmentObjectType, card.expectedEquipmentObjectType)
				&& isObjAttrEquals(this.installedEquipmentObjectType, card.installedEquipmentObjectType)
				&& isObjAttrEquals(this.installedPartNumberType, card.installedPartNumberType)
				&& isObjAttrEquals(this.installedSerialNumber, card.installedSerialNumber)
				&& isObjAttrEquals(this.adminStatus, card.adminStatus)
				&& isObjAttrEquals(this.operStatus, card.operStatus)
				&& isObjAttrEquals(this.installedVersion, card.installedVersion)
				&& isObjAttrEquals(this.manufacturer, card.manufacturer)
				&& isObjAttrEquals(this.manufactureDate, card.manufactureDate)
				&& isObjAttrEquals(this.protectionRole, card.protectionRole)
				&& isObjAttrEquals(this.protectionSchemeState, card.protectionSchemeState)
				&& isObjAttrEquals(this.asapRef, card.asapRef);
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public CPN getCpn() {
		return cpn;
	}

	public void setCpn(CPN cpn) {
		this.cpn = cpn;
	}

	/**
	 * Returns the raw 1/2 code, not a boolean, and 0 before any set.
	 */
	public int getIsReportingAlarms() {
		return isReportingAlarms;
	}

	public void setIsReportingAlarms(int isReportingAlarms) {
		this.isReportingAlarms = isReportingAlarms;
		// The flag comes from the inherited isVarSet check on the new value rather than being
		// forced true; the other setters built this way follow the same rule.
		this.isIsReportingAlarmsSet = isVarSet(isReportingAlarms);
	}

	public String getExpectedEquipmentObjectType() {
		return expectedEquipmentObjectType;
	}

	public void setExpectedEquipmentObjectType(String expectedEquipmentObjectType) {
		this.expectedEquipmentObjectType = expectedEquipmentObjectType;
		this.isExpectedEquipmentObjectTypeSet = isVarSet(expectedEquipmentObjectType);
	}

	public String getInstalledEquipmentObjectType() {
		return installedEquipmentObjectType;
	}

	public void setInstalledEquipmentObjectType(String installedEquipmentObjectType) {
		this.installedEquipmentObjectType = installedEquipmentObjectType;
		this.isInstalledEquipmentObjectTypeSet = isVarSet(installedEquipmentObjectType);
	}

	public String getInstalledPartNumberType() {
		return installedPartNumberType;
	}

	public void setInstalledPartNumberType(String installedPartNumberType) {
		this.installedPartNumberType = installedPartNumberType;
		this.isInstalledPartNumberTypeSet = isVarSet(installedPartNumberType);
	}

	public String getInstalledSerialNumber() {
		return installedSerialNumber;
	}

	public void setInstalledSerialNumber(String installedSerialNumber) {
		this.installedSerialNumber = installedSerialNumber;
		this.isInstalledSerialNumberSet = isVarSet(installedSerialNumber);
	}

	public int getAdminStatus() {
		return adminStatus;
	}

	public void setAdminStatus(int adminStatus) {
		this.adminStatus = adminStatus;
		this.isAdminStatusSet = isVarSet(adminStatus);
	}

	public int getOperStatus() {
		return operStatus;
	}

	public void setOperStatus(int operStatus) {
		this.operStatus = operStatus;
		this.isOperStatusSet = isVarSet(operStatus);
	}

	public String getInstalledVersion() {
		return installedVersion;
	}

	public void setInstalledVersion(String installedVersion) {
		this.installedVersion = installedVersion;
		this.isInstalledVersionSet = isVarSet(installedVersion);
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
		this.isManufacturerSet = isVarSet(manufacturer);
	}

	public Date getManufactureDate() {
		return manufactureDate;
	}

	public void setManufactureDate(Date manufactureDate) {
		this.manufactureDate = manufactureDate;
		this.isManufactureDateSet = isVarSet(manufactureDate);
	}

	public int getProtectionRole() {
		return protectionRole;
	}

	public void setProtectionRole(int protectionRole) {
		this.protectionRole = protectionRole;
		// Unlike the isVarSet-based setters, this marks the role as set for any value, including
		// 0, which no role constant uses.
		this.isProtectionRoleSet = true;
	}

	public int getProtectionSchemeState() {
		return protectionSchemeState;
	}

	public void setProtectionSchemeState(int protectionSchemeState) {
		this.protectionSchemeState = protectionSchemeState;
		// Also forced true, so an explicit 0 (unknown) is recorded as assigned, which the default
		// 0 alone could not show.
		this.isProtectionSchemeStateSet = true;
	}

	public String getAsapRef() {
		return asapRef;
	}

	public void setAsapRef(String asapRef) {
		this.asapRef = asapRef;
		this.isAsapRefSet = isVarSet(asapRef);
	}

	/**
	 * Accessor for the flag field isIsReportingAlarmsSet; the method name drops one Is.
	 */
	public boolean isReportingAlarmsSet() {
		return isIsReportingAlarmsSet;
	}

	public boolean isExpectedEquipmentObjectTypeSet() {
		return isExpectedEquipmentObjectTypeSet;
	}

	public boolean isInstalledEquipmentObjectTypeSet() {
		return isInstalledEquipmentObjectTypeSet;
	}

	public boolean isInstalledPartNumberTypeSet() {
		return isInstalledPartNumberTypeSet;
	}

	public boolean isInstalledSerialNumberSet() {
		return isInstalledSerialNumberSet;
	}

	public boolean isAdminStatusSet() {
		return isAdminStatusSet;
	}

	public boolean isOperStatusSet() {
		return isOperStatusSet;
	}

	public boolean isInstalledVersionSet() {
		return isInstalledVersionSet;
	}

	public boolean isManufacturerSet() {
		return isManufacturerSet;
	}

	public boolean isManufactureDateSet() {
		return isManufactureDateSet;
	}

	public boolean isProtectionRoleSet() {
		return isProtectionRoleSet;
	}

	public boolean isProtectionSchemeStateSet() {
		return isProtectionSchemeStateSet;
	}

	public boolean isAsapRefSet() {
		return isAsapRefSet;
	}

}
