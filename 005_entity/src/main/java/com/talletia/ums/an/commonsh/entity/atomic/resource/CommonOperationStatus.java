/*
 * Shared integer and string codes for resource entities: sources, event indications, lifecycle
 * states, enable and boolean flags, LR_ names, INDICATOR_RSU values and subinterface types. As
 * interface fields they are all implicitly public static final, so an implementing class can use
 * them unqualified. Groups reuse the same small numbers, so a value has meaning only with the
 * field it is stored in.
 */
package com.talletia.ums.an.commonsh.entity.atomic.resource;

public interface CommonOperationStatus {
	int SOURCE_NETWORK_ME = 1;

	int SOURCE_OS = 2;

	int SOURCE_NETWORK_EMS = 3;

	/**
	 * eventIndication values
	 */
	int EVENT_INDICATION_OC = 1; // Object Creation

	int EVENT_INDICATION_ODSC = 2; // Object Deletion Successfully Completed

	int EVENT_INDICATION_OD = 3; // Object Deletion

	int EVENT_INDICATION_AVC = 4; // Attribute Value Change

	int EVENT_INDICATION_SC = 5; // State Change

	int EVENT_INDICATION_AVC_SC_AND_CHILDREN = 6; // Attribute Value Change
													// and State Change of the
													// Subordinates

	int RESOURCE_STATE_VENDOR_EXT = 1;

	/**
	 * Lifecycle states run 1 to 26 in one flat sequence, and each sub-state follows its parent, so
	 * INSTALLING spans 3 to 9, PLANNING 11 to 14, RETIRING 15 to 22 and WORKING 24 to 26.
	 */
	int RESOURCE_STATE_MINOR_EXT = 2;

	int RESOURCE_STATE_INSTALLING = 3;

	int RESOURCE_STATE_INSTALLING_ACCEPTED = 4;

	int RESOURCE_STATE_INSTALLING_COMMISSIONED = 5;

	int RESOURCE_STATE_INSTALLING_DELIVERED = 6;

	int RESOURCE_STATE_INSTALLING_INSTALLED = 7;

	int RESOURCE_STATE_INSTALLING_INTEGRATED = 8;

	int RESOURCE_STATE_INSTALLING_REJECTED = 9;

	int RESOURCE_STATE_NON_WORKING = 10;

	int RESOURCE_STATE_PLANNING = 11;

	int RESOURCE_STATE_PLANNING_INITIAL_PLAN = 12;

	int RESOURCE_STATE_PLANNING_ORDERED = 13;

	int RESOURCE_STATE_PLANNING_PLANNED = 14;

	int RESOURCE_STATE_RETIRING = 15;

	int RESOURCE_STATE_RETIRING_DECOMMISSIONED = 16;

	int RESOURCE_STATE_RETIRING_DEINSTALLED = 17;

	int RESOURCE_STATE_RETIRING_DEINTEGRATED = 18;

	int RESOURCE_STATE_RETIRING_RECOVERED = 19;

	int RESOURCE_STATE_RETIRING_STORED = 20;

	int RESOURCE_STATE_RETIRING_WITHDRAWN_ACTIVE = 21;

	int RESOURCE_STATE_RETIRING_WITHDRAWN_UNAVAILABLE = 22;

	int RESOURCE_STATE_UNKNOWN = 23;

	int RESOURCE_STATE_WORKING = 24;

	int RESOURCE_STATE_WORKING_ACTIVATED = 25;

	int RESOURCE_STATE_WORKING_DEACTIVATED = 26;

	int ENABLED = 1;

	int DISABLED = 2;

	/**
	 * TRUE is 1 and FALSE is 2, not 0, matching the 1/2 code Card uses for isReportingAlarms; 0 is
	 * reserved for BOOLEAN_NA.
	 */
	int TRUE = 1;

	int FALSE = 2;

	int BOOLEAN_NA = 0;

	/**
	 * These are String values, unlike the int codes in the other groups.
	 */
	String LR_ETHERNET = "LR_Ethernet";

	String LR_DSR_GIGABIT_ETHERNET = "LR_DSR_Gigabit_Ethernet";

	String LR_PON = "LR_PON";

	String LR_PSEUDOWIRE = "LR_Pseudowire";
	
	String LR_MPLS = "LR_MPLS";

	int INDICATOR_RSU_POINT_TO_POINT = 1;

	int INDICATOR_RSU_BROADCAST = 2;

	int INDICATOR_RSU_ANY_CONFIG = 3;

	/**
	 * Subinterface types run 0 to 8, with 0 marking invalid, so an int field that was never
	 * assigned reads as invalid.
	 */
	int SUBINTERFACETYPE_INVALID = 0;

	int SUBINTERFACETYPE_ONU = 1;

	int SUBINTERFACETYPE_ONU_VPORT = 2;

	int SUBINTERFACETYPE_ONU_SERVICE_PORT = 3;

	int SUBINTERFACETYPE_ONU_GEMPORT = 4;
	
	int SUBINTERFACETYPE_ONU_UNI = 5;
	
	int SUBINTERFACETYPE_DSL_PVC=6;//OltDslPvc pvcNo
	
	int SUBINTERFACETYPE_ATM_IMA_PVC=7;//AtmIma pvcNo
	
	int SUBINTERFACETYPE_VLAN=8;

}
