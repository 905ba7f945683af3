/*
 * Describes an equipment holder such as a rack, shelf or slot, adding location, vendor, state and
 * reference attributes to the inherited common fields. The constructor builds two lookup maps for
 * each instance: one from holder-type name to code and one from holder-state code to name, and
 * both are exposed directly. Setters for most of the new attributes record a set flag through the
 * inherited isVarSet overloads, while oid and cpn are stored without tracking. Equality first
 * requires the inherited fields to match and then compares the eleven attributes declared here;
 * the hash comes from the inherited fields alone.
 */
package com.talletia.ums.an.commonsh.entity.atomic.resource;

import com.talletia.ums.n3common.api.CPN;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EquipmentHolder extends CommonResourceInfo 
{
	/**
	 * Public, mutable and rebuilt for each instance, so a change to it alters the lookup that
	 * getHolderType uses for this object only.
	 */
	public Map<String, Integer> holderTypeMap;
	public Map<Integer, String> holderStateMap;
	
	/**
	 * Codes 1 to 7, matching the values that initHolderTypeMap stores against the string names
	 * below.
	 */
	public static final int HOLDERTYPE_RACK = 1;
	public static final int HOLDERTYPE_SHELF = 2;
	public static final int HOLDERTYPE_SUB_SHELF = 3;
	public static final int HOLDERTYPE_SLOT = 4;
	public static final int HOLDERTYPE_SUB_SLOT = 5;
	public static final int HOLDERTYPE_REMOTE_UNIT = 6;
	public static final int HOLDERTYPE_REMOTE_SLOTS = 7;
	
	public static final String RACK = "rack";
	public static final String SHELF = "shelf";
	public static final String SUB_SHELF = "sub_shelf";
	public static final String SLOT = "slot";
	public static final String SUB_SLOT = "sub_slot";
	public static final String REMOTE_UNIT = "remote_unit";
	public static final String REMOTE_SLOTS = "remote_slots";
	
	/**
	 * State codes 1 to 7, paired with the name constants below in holderStateMap.
	 */
	public static final int HOLDERSTATE_EMPTY = 1;
	public static final int HOLDERSTATE_INSTALLED_AND_EXPECTED = 2;
	public static final int HOLDERSTATE_EXPECTED_AND_NOT_INSTALLED = 3;
	public static final int HOLDERSTATE_INSTALLED_AND_NOT_EXPECTED = 4;
	public static final int HOLDERSTATE_MISMATCH_OF_INSTALLED_AND_EXPECTED = 5;
	public static final int HOLDERSTATE_UNAVAILABLE = 6;
	public static final int HOLDERSTATE_UNKNOWN = 7;
	
	public static final String EMPTY = "EMPTY";
	public static final String INSTALLED_AND_EXPECTED = "INSTALLED_AND_EXPECTED";;
	public static final String EXPECTED_AND_NOT_INSTALLED = "EXPECTED_AND_NOT_INSTALLED";
	public static final String INSTALLED_AND_NOT_EXPECTED = "INSTALLED_AND_NOT_EXPECTED";;
	public static final String MISMATCH_OF_INSTALLED_AND_EXPECTED = "MISMATCH_OF_INSTALLED_AND_EXPECTED";
	public static final String UNAVAILABLE = "UNAVAILABLE";;
	public static final String UNKNOWN = "UNKNOWN";
	
	/**
	 * Both maps must exist before getHolderType or the map getters are used, and the constructor
	 * is the only place that creates them.
	 */
	public EquipmentHolder() {
		initHolderTypeMap();
		initHolderStateType();
	}
	
	private void initHolderStateType(){
		holderStateMap = new HashMap<Integer, String>();

		holderStateMap.put(HOLDERSTATE_EMPTY,EMPTY);
		holderStateMap.put(HOLDERSTATE_INSTALLED_AND_EXPECTED,INSTALLED_AND_EXPECTED);
		holderStateMap.put(HOLDERSTATE_EXPECTED_AND_NOT_INSTALLED, EXPECTED_AND_NOT_INSTALLED);
		holderStateMap.put(HOLDERSTATE_INSTALLED_AND_NOT_EXPECTED,INSTALLED_AND_NOT_EXPECTED);
		holderStateMap.put(HOLDERSTATE_MISMATCH_OF_INSTALLED_AND_EXPECTED, MISMATCH_OF_INSTALLED_AND_EXPECTED);
		holderStateMap.put(HOLDERSTATE_UNAVAILABLE,UNAVAILABLE);
		holderStateMap.put(HOLDERSTATE_UNKNOWN,UNKNOWN);
	}
	
	private void initHolderTypeMap(){
		holderTypeMap = new HashMap<String, Integer>();

		holderTypeMap.put(RACK,HOLDERTYPE_RACK);
		holderTypeMap.put(SHELF,HOLDERTYPE_SHELF);
		holderTypeMap.put(SUB_SHELF, HOLDERTYPE_SUB_SHELF);
		holderTypeMap.put(SLOT,HOLDERTYPE_SLOT);
		holderTypeMap.put(SUB_SLOT, HOLDERTYPE_SUB_SLOT);
		holderTypeMap.put(REMOTE_UNIT,HOLDERTYPE_REMOTE_UNIT);
		holderTypeMap.put(REMOTE_SLOTS,HOLDERTYPE_REMOTE_SLOTS);
	}
	/**
	 * A reverse lookup that scans every key. For example, 4 matches "slot" and returns it, while 9
	 * or 0 matches nothing and returns an empty string. The Integer from the map is unboxed for
	 * the == test, so this is a value comparison. If two names shared a code, the one seen last in
	 * HashMap order would win.
	 */
	public String getHolderType(int holderTypeInt){
		String holderTypeStr = "";
		Iterator<String> iter = holderTypeMap.keySet().iterator();
		while(iter.hasNext()){
			String key = iter.next();
			if(holderTypeMap.get(key) == holderTypeInt)
				holderTypeStr = key;
		}
		return holderTypeStr;
	}
	
	// concrete attributes
	private String oid; // OID
	
	/**
	 * Stored without a set flag, even though an isVarSet(CPN) overload exists.
	 */
	private CPN cpn;
	
	/**
	 * An int flag that counts as set only when positive, so 0 cannot be told apart from never set.
	 */
	private int isReportingAlarms;
	private boolean isIsReportingAlarmsSet;
	
	private int holderType;
	private boolean isHolderTypeSet;
	
	private List<String> acceptableEquipmentTypeList; // List of AcceptableEquipmentType
	private boolean isAcceptableEquipmentTypeListSet;
	
	private String expectedOrInstalledEqRef;  // OID
	private boolean isExpectedOrInstalledEqRefSet;
	
	/**
	 * Defaults to INSTALLED_AND_EXPECTED, but isHolderStateSet stays false until setHolderState is
	 * called, so the default is never reported as set.
	 */
	private int holderState = HOLDERSTATE_INSTALLED_AND_EXPECTED;
	private boolean isHolderStateSet;
	
	private String location;
	private boolean isLocationSet;
	
	private String manufacturer;
	private boolean isManufacturerSet;
	
	private Date manufactureDate;
	private boolean isManufactureDateSet;
	
	private String asapRef; // OID
	private boolean isAsapRefSet;

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;

		if ((obj == null) || !(obj instanceof EquipmentHolder))
			return false;

		EquipmentHolder eh = (EquipmentHolder) obj;
		// CommonResourceInfo.equals accepts this subclass through instanceof and compares the
		// eleven common fields; the local attributes are checked only after that passes.
		if (!super.equals(eh))
			return false;

		return isAttrsEquals(eh);
	}

	@Override
	public int hashCode()
	{
		// Uses only the inherited fields, which stays consistent because equal holders must
		// already pass super.equals. The left shift doubles the value and simply wraps on int
		// overflow.
		return super.hashCode() << 1;
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append(super.toString()).append(", ");
		sb.append("oid = ").append(this.oid).append(", ");
		sb.append("cpn = ").append(this.cpn).append(", ");
		sb.append("isReportingAlarms = ").append(this.isReportingAlarms).append(", ");
		sb.append("holderType = ").append(this.holderType).append(", ");
		sb.append("acceptableEquipmentTypeList = ").append(this.acceptableEquipmentTypeList).append(", ");
		sb.append("expectedOrInstalledEquipmentRef = ").append(this.expectedOrInstalledEqRef).append(", ");
		sb.append("holderState = ").append(this.holderState).append(", ");
		sb.append("location = ").append(this.location).append(", ");
		sb.append("manufacturer = ").append(this.manufacturer).append(", ");
		sb.append("manufactureDate = ").append(this.manufactureDate).append(", ");
		sb.append("asapRef = ").append(this.asapRef).append(", ");
		return sb.toString();
	}
	
	private boolean isAttrsEquals(EquipmentHolder eh)
	{
		// int attributes are boxed before comparison; the two lookup maps and all set flags are
		// ignored.
		return	isObjAttrEquals(this.oid, eh.oid)
				&& isObjAttrEquals(this.cpn, eh.cpn)
				&& isObjAttrEquals(this.isReportingAlarms,eh.isReportingAlarms)
				&& isObjAttrEquals(this.holderType,eh.holderType)
				&& isObjAttrEquals(this.acceptableEquipmentTypeList, eh.acceptableEquipmentTypeList)
				&& isObjAttrEquals(this.expectedOrInstalledEqRef, eh.expectedOrInstalledEqRef)
				&& isObjAttrEquals(this.holderState, eh.holderState)
				&& isObjAttrEquals(this.location, eh.location)
				&& isObjAttrEquals(this.manufacturer, eh.manufacturer)
				&& isObjAttrEquals(this.manufactureDate, eh.manufactureDate)
				&& isObjAttrEquals(this.asapRef, eh.asapRef);
	}
	
	public Map<String, Integer> getHolderTypeMap(){
		return holderTypeMap;
	}

	public Map<Integer, String> getHolderStateMap(){
		return holderStateMap;
	}
	
	public String getOid()
	{
		return oid;
	}

	public void setOid(String oid)
	{
		this.oid = oid;
	}

	public CPN getCpn()
	{
		return cpn;
	}

	public void setCpn(CPN cpn)
	{
		this.cpn = cpn;
	}

	public int getIsReportingAlarms()
	{
		return isReportingAlarms;
	}

	public void setIsReportingAlarms(int isReportingAlarms)
	{
		this.isReportingAlarms = isReportingAlarms;
		// For example, 1 marks alarm reporting as set and 0 clears the flag.
		isIsReportingAlarmsSet = isVarSet(isReportingAlarms);
	}

	public boolean isReportingAlarmsSet()
	{
		return isIsReportingAlarmsSet;
	}
	
	public int getHolderType()
	{
		return holderType;
	}
	public boolean isHolderTypeSet()
	{
		return isHolderTypeSet;
	}
	public void setHolderType(int holderType)
	{
		this.holderType = holderType;
		// Any positive code counts as set, including values outside 1 to 7; the code is not
		// checked against holderTypeMap.
		this.isHolderTypeSet = isVarSet(holderType);
	}
	
	public List<String> getAcceptableEquipmentTypeList()
	{
		return acceptableEquipmentTypeList;
	}

	public boolean isAcceptableEquipmentTypeListSet()
	{
		return isAcceptableEquipmentTypeListSet;
	}

	public void setAcceptableEquipmentTypeList(
			List<String> acceptableEquipmentTypeList)
	{
		this.acceptableEquipmentTypeList = acceptableEquipmentTypeList;
		// A null or empty list leaves the flag false.
		this.isAcceptableEquipmentTypeListSet = isVarSet(acceptableEquipmentTypeList);
	}

	public String getExpectedOrInstalledEqRef()
	{
		return expectedOrInstalledEqRef;
	}

	public boolean isExpectedOrInstalledEqRefSet()
	{
		return isExpectedOrInstalledEqRefSet;
	}

	public void setExpectedOrInstalledEqRef(String expectedOrInstalledEqRef)
	{
		this.expectedOrInstalledEqRef = expectedOrInstalledEqRef;
		this.isExpectedOrInstalledEqRefSet = isVarSet(expectedOrInstalledEqRef);
	}

	public int getHolderState()
	{
		return holderState;
	}

	public boolean isHolderStateSet()
	{
		return isHolderStateSet;
	}
	
	public void setHolderState(int holderState)
	{
		this.holderState = holderState;
		// A state of 0 or less is stored but clears the flag.
		this.isHolderStateSet = isVarSet(holderState);
	}

	public String getLocation()
	{
		return location;
	}

	public boolean isLocationSet()
	{
		return isLocationSet;
	}
	
	public void setLocation(String location)
	{
		this.location = location;
		this.isLocationSet = isVarSet(location);
	}

	public String getManufacturer()
	{
		return manufacturer;
	}

	public boolean isManufacturerSet()
	{
		return isManufacturerSet;
	}
	
	public void setManufacturer(String manufacturer)
	{
		this.manufacturer = manufacturer;
		this.isManufacturerSet = isVarSet(manufacturer);
	}

	public Date getManufactureDate()
	{
		return manufactureDate;
	}

	public boolean isManufactureDateSet()
	{
		return isManufactureDateSet;
	}
	
	public void setManufactureDate(Date manufactureDate)
	{
		this.manufactureDate = manufactureDate;
		// Only null clears the flag.
		this.isManufactureDateSet = isVarSet(manufactureDate);
	}

	public String getAsapRef()
	{
		return asapRef;
	}

	public boolean isAsapRefSet()
	{
		return isAsapRefSet;
	}
	
	public void setAsapRef(String asapRef)
	{
		this.asapRef = asapRef;
		this.isAsapRefSet = isVarSet(asapRef);
	}
}
