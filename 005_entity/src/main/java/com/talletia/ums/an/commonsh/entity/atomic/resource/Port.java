/*
 * Holds the attributes of one port as a mutable data object layered on CommonResourceInfo, filled
 * through setters and read back through getters. Most setters store their argument directly. A few
 * parse a String into a number first. Several others also record, through the inherited isVarSet
 * check, whether a usable value was supplied, so callers can tell an explicit value from a field
 * default. Equality requires both the inherited equality and a field-by-field match in
 * isAttrsEquals, and toString prints the inherited text followed by every compared field in the
 * same order.
 */
package com.talletia.ums.an.commonsh.entity.atomic.resource;

import com.talletia.ums.an.commonsh.entity.atomic.business.rtm.AlarmSeverityAssignmentProfile;
import com.talletia.ums.n3common.api.CPN;

/**
 * Integer-coded attributes use the constant groups below as their known values, but no setter
 * checks a value against those ranges, so any int is stored as given.
 */
public class Port extends CommonResourceInfo {

	/**
	 * Default for the direction field, so a new Port reads as bidirectional until setDirection is
	 * called.
	 */
	public static final int DIRECTION_D_BIDIRECTIONAL = 1;
	
	// Values of portTPRoleState, the current functional state of the port.
    public static final int PORTTPROLESTATE_UNASSIGNED = 1;
    public static final int PORTTPROLESTATE_ASSIGNED   = 2;
    public static final int PORTTPROLESTATE_FDINTERNAL = 3;
    public static final int PORTTPROLESTATE_FDEDGE     = 4;

    // Values of ethAdministrativeSpeedRate: 0M, 10M, 100M, 1000M, 10G
    public static final int SPEEDRATE_0M    = 1;
    public static final int SPEEDRATE_10M   = 2;
    public static final int SPEEDRATE_100M  = 3;
    public static final int SPEEDRATE_1000M = 4;
    public static final int SPEEDRATE_10G   = 5;

    // Values of clientType
    public static final int CLIENT_TYPE_GBE = 1;
    public static final int CLIENT_TYPE_BB = 2;

    /**
     * Interface type codes for ifType; the PON code sits far from the small Ethernet and VoIP
     * codes, so ranges of these values cannot be treated as contiguous.
     */
    public static final int IF_TYPE_PON = 300;
    public static final int IF_TYPE_ETH = 1;
    public static final int IF_TYPE_VOIP = 2;

    // Values of ethAutoNegotiation
    public static final int AUTO_NEGOTIATION_ENABLED = 1;
    public static final int AUTO_NEGOTIATION_DISABLED = 2;

    // Values of ethDuplexMode
    public static final int DUPLEX_MODE_FULL = 1;
    public static final int DUPLEX_MODE_HALF = 2;
    public static final int DUPLEX_MODE_NA = 3;

    // Values of potentialFutureSetupIndicator
    public static final int INDICATOR_RSU_POINT_TO_POINT = 1;
    public static final int INDICATOR_RSU_BROADCAST = 2;
    public static final int INDICATOR_RSU_ANY_CONFIG = 3;

    /**
     * Values for protectionRole; because int fields start at 0, a new Port reports
     * PROTECTIONROLE_NA until a role is set.
     */
    public static final int PROTECTIONROLE_NA = 0;
    public static final int PROTECTIONROLE_PRIMARY = 1;
    public static final int PROTECTIONROLE_BACKUP = 2;

    /**
     * Values for protectionSchemeState; the field starts at 0, which matches
     * PROTECTIONSCHEMESTATE_PSS_UNKNOWN until it is set.
     */
    public static final int PROTECTIONSCHEMESTATE_PSS_UNKNOWN = 0;
    public static final int PROTECTIONSCHEMESTATE_PSS_AUTOMATIC = 1;
    public static final int PROTECTIONSCHEMESTATE_PSS_FORCED_OR_LOCKED_OUT = 2;

	/**
	 * Compared in equals and printed by toString like every other attribute below, and null until
	 * setOid is called.
	 */
	private String oid;

	private CPN cpn;

	/**
	 * Plain int with no known-value constants here; it starts at 0 and is stored unchecked.
	 */
	private int subInterfaceType;

	/**
	 * type of the port interface
	 */
	private int ifType;

	/**
	 * 1：双向模式，
	 * 2：单向模式：收（sink），
	 * 3：单向模式：发（source）
	 */
	private int direction = DIRECTION_D_BIDIRECTIONAL;

	/**
	 * shows if the ltp is protected
	 */
	private int tpProtectionAssociation;

	/**
	 * <pre>
	 * 值：
	 * 1.ABSENT，不是
	 * 2.PRESENT，是
	 * </pre>
	 */
	private int isEdgePoint;

	/**
	 * 值ABSENT、PRESENT
	 */
	private int isEquipmentProtected;

	/**
	 * layer rate type of the port
	 */
	private String layerRateType;

	/**
	 * <pre>
	 * 值：
	 * 1.DISABLED，不报告
	 * 2.ENABLED，报告
	 * </pre>
	 */
	private int isAlarmReporting;

	/**
	 * Reference to the Alarm Severity Assignment Profile instance related to this instance.
	 */
	private String asapPointer;

	/**
	 * whether a value has been set for isAlarmReporting
	 */
	private boolean isIsAlarmReportingSet;

	/**
	 * whether a value has been set for asapPointer
	 */
	private boolean isAsapPointerSet;

	/**
	 * Held next to asapPointer but independent of it: setting the profile leaves asapPointer and
	 * its set flag untouched, and this field is neither compared in equals nor printed by
	 * toString.
	 */
	private AlarmSeverityAssignmentProfile asapPrf;

	private int clientType;

	/**
	 * inidicating whether the port is a connection-less port (symmetric) that
	 * allow several client ports to be connected to it
	 * 
	 * 0 - asymmetric 1- symmetric.
	 */
	private int connectionlessPort = 0x1;

	/**
	 * Free-form text, null until set, compared in equals.
	 */
	private String location;

	/**
	 * Stored as a double but set from a String by setMaxClientRate, so it stays 0.0 until a
	 * non-null text is parsed.
	 */
	private double maxClientRate;

	/**
	 * the current functionnal state of the port
	 */
	private int portTPRoleState;

	/**
	 * Potential future setup indicator
	 * <pre>
	 * it controls the XC resources reservation
	 * for the LTP according to future setup on this port, it:
	 * 1: communication for point to point connection is required
	 * 2: reservation for broadcast connection is required
	 * 3: neither point to point communication nor reservation for the resources is required since any XC configuration is required
	 * </pre>
	 */
	private int potentialFutureSetupIndicator = INDICATOR_RSU_ANY_CONFIG;

	/**
	 * Paired with isAdminStatusSet, which setAdminStatus recomputes on every call.
	 */
	private int adminStatus;

	/**
	 * whether a value has been set for adminStatus
	 */
	private boolean isAdminStatusSet;

	/**
	 * <pre>
	 * 值：
	 * 1.DISABLED
	 * 2.ENABLED
	 * </pre>
	 */
	private int operStatus;

	/**
	 * Reference to the application usage TCA parameter profile related to this
	 * instance.
	 */
	private String tcaParameterProfilePointer;

	/**
	 * whether a value has been set for tcaParameterProfilePointer
	 */
	private boolean isTcaParameterProfilePointerSet;

	/**
	 * whether auto-negotiation is enabled, see AUTO_NEGOTIATION_* constants
	 */
	private int ethAutoNegotiation;

	/**
	 * Recomputed by setEthAutoNegotiation on each call; false on a new Port because boolean fields
	 * default to false.
	 */
	private boolean isEthAutoNegotiationSet;
	/**
	 * administrative speed rate, see SPEEDRATE_* constants
	 */
	private int ethAdministrativeSpeedRate;

	/**
	 * whether a value has been set for ethAdministrativeSpeedRate
	 */
	private boolean isEthAdministrativeSpeedRateSet;

	/**
	 * Unlike the administrative rate, this reading has no set flag, and its setter stores the
	 * value without any check.
	 */
	private int ethActualSpeedRate;

	/**
	 * DUPLEX_MODE_FULL 为全双工, DUPLEX_MODE_HALF 为半双工
	 */
	private int ethDuplexMode;

	/**
	 * Tracks whether setEthDuplexMode was given a value isVarSet accepts; the actual duplex mode
	 * below has no such flag.
	 */
	private boolean isEthDuplexModeSet;

	/**
	 * for eth port only
	 */
	private int ethActualDuplexMode;

	/**
	 * for eth port only
	 */
	private int ethPauseControl;

	/**
	 * Set by setEthPauseControl from the same value it stores.
	 */
	private boolean isEthPauseControlSet;
	/**
	 * This attribute allows to define & configure the size for the frame.
	 */
	private int ethMaximumFrameSize;

	/**
	 * whether a value has been set for ethMaximumFrameSize
	 */
	private boolean isEthMaximumFrameSizeSet;
	/**
	 * The Broadcast rate limit for the Ethernet frames received by the port.
	 */
	private int ethBroadcastRateLimit;

	/**
	 * whether a value has been set for ethBroadcastRateLimit
	 */
	private boolean isEthBroadcastRateLimitSet;

	/**
	 * Default of 8 survives a setter call with null, because setEthNumberOfTrafficClasses only
	 * assigns when the text is non-null.
	 */
	private int ethNumberOfTrafficClasses = 8;

	/**
	 * Text attribute, null until set, compared in equals.
	 */
	private String ethLagMember;

	/**
	 * Exposed as getIsEthAutoLAG and setIsEthAutoLAG, so bean-style tools see the property name
	 * isEthAutoLAG rather than ethAutoLAG.
	 */
	private int ethAutoLAG;

	/**
	 * Text attribute, null until set, compared in equals.
	 */
	private String msLockout;

	/**
	 * Plain int, starts at 0, stored without a range check.
	 */
	private int preEmptionPriority;

	/**
	 * role of the port in protection, see PROTECTIONROLE_* constants
	 */
	private int protectionRole;

	/**
	 * it indicates the current state of the protection scheme
	 * <pre>
	 * 0:unknown
	 * 1:automatic
	 * 2:forced or locked out
	 * </pre>
	 */
	private int protectionSchemeState;

	/**
	 * shows the local node id in the SRP ring
	 */
	private int springNodeId;

	/**
	 * Stored and compared alongside springNodeId and springNodeIdOutgoing; all three are
	 * independent and none is derived from another.
	 */
	private int springNodeIdIncoming;

	/**
	 * Set only by setSpringNodeIdOutgoing and never derived from the other two node ids.
	 */
	private int springNodeIdOutgoing;

	/**
	 * 判断属性是否相等
	 * @param obj port
	 * @return true 相等 ，false 不相等
	 */
	public boolean equals(Object obj) {
		// Identity shortcut: the same instance is equal without comparing any attributes.
		if (this == obj) {
			return true;
		}

		// instanceof is false for null, so a null argument falls through to return false.
		if (obj != null && obj instanceof Port) {
            Port port = (Port) obj;
			// The inherited comparison runs first, so the long field comparison is skipped
			// whenever the CommonResourceInfo part already differs.
			return super.equals(port) && isAttrsEquals(port);
        }

        return false ;
	}

	/**
	 * hashCode only uses the inherited hash, so changing any field declared in this class never
	 * changes a Port's hash, and two equal Ports always share it because equality here requires
	 * super.equals too.
	 */
	public int hashCode() {
		// Shifting left by one doubles the inherited hash in 32-bit arithmetic, for example 5
		// becomes 10, and the top bit is dropped on overflow.
		return super.hashCode() << 1;
	}

	public String toString() {
		// A fresh local buffer per call, so the buffer is never shared between calls.
		StringBuffer sb = new StringBuffer();
		// The inherited description comes first, then each field as name = value joined by ", ",
		// in the same order isAttrsEquals compares them.
		sb.append(super.toString()).append(", ");

		sb.append("oid = ").append(oid).append(", ");
		sb.append("cpn = ").append(cpn).append(", ");
		sb.append("subInterfaceType = ").append(subInterfaceType).append(", ");
		sb.append("ifType = ").append(ifType).append(", ");
		sb.append("direction = ").append(direction).append(", ");
		sb.append("tpProtectionAssociation = ").append(tpProtectionAssociation).append(", ");
		sb.append("isEdgePoint = ").append(isEdgePoint).append(", ");
		sb.append("isEquipmentProtected = ").append(isEquipmentProtected).append(", ");
		sb.append("layerRateType = ").append(layerRateType).append(", ");
		sb.append("isAlarmReporting = ").append(isAlarmReporting).append(", ");
		sb.append("asapPointer = ").append(asapPointer).append(", ");
		sb.append("clientType = ").append(clientType).append(", ");
		sb.append("connectionlessPort = ").append(connectionlessPort).append(", ");
		sb.append("location = ").append(location).append(", ");
		sb.append("maxClientRate = ").append(maxClientRate).append(", ");
		sb.append("portTPRoleState = ").append(portTPRoleState).append(", ");
		sb.append("potentialFutureSetupIndicator = ").append(potentialFutureSetupIndicator).append(", ");
		sb.append("adminstatus = ").append(adminStatus).append(", ");
		sb.append("operStatus = ").append(operStatus).append(", ");
		sb.append("tcaParameterProfilePointer = ").append(tcaParameterProfilePointer).append(", ");
		sb.append("eth_autoNegotiation = ").append(ethAutoNegotiation).append(", ");
		sb.append("eth_administrativeSpeedRate = ").append(ethAdministrativeSpeedRate).append(", ");
		sb.append("eth_actualSpeedRate = ").append(ethActualSpeedRate).append(", ");
		sb.append("eth_duplexMode = ").append(ethDuplexMode).append(", ");
		sb.append("eth_actualDuplexMode = ").append(ethActualDuplexMode).append(", ");
		sb.append("eth_pauseControl = ").append(ethPauseControl).append(", ");
		sb.append("eth_maximumFrameSize = ").append(ethMaximumFrameSize).append(", ");
		sb.append("eth_broadcastRateLimit = ").append(ethBroadcastRateLimit).append(", ");
		sb.append("eth_numberOfTrafficClasses = ").append(ethNumberOfTrafficClasses).append(", ");
		sb.append("eth_lagMember = ").append(ethLagMember).append(", ");
		sb.append("eth_autoLAG = ").append(ethAutoLAG).append(", ");
		sb.append("msLockout = ").append(msLockout).append(", ");
		sb.append("preEmptionPriority = ").append(preEmptionPriority).append(", ");
		sb.append("protectionRole = ").append(protectionRole).append(", ");
		sb.append("protectionSchemeState = ").append(protectionSchemeState).append(", ");
		sb.append("springNodeId = ").append(springNodeId).append(", ");
		sb.append("springNodeIdIncoming = ").append(springNodeIdIncoming).append(", ");
		sb.append("springNodeIdOutgoing = ").append(springNodeIdOutgoing).append(", ");
		return sb.toString();
	}

	/**
	 * 判断Port自身属性是否相等
	 * @param port 需要比较的Port
	 * @return  true 相同，false 不相等
	 */
	private boolean isAttrsEquals(Port port) {
		// Comparison short-circuits at the first differing attribute. The set flags and asapPrf
		// are not in the chain, so two ports that differ only in them are equal. A new field has
		// to be added here and in toString to take part in equality and printing.
		return isObjAttrEquals(oid, port.oid) &&
				isObjAttrEquals(cpn, port.cpn) &&
				isObjAttrEquals(subInterfaceType, port.subInterfaceType) &&
				isObjAttrEquals(ifType, port.ifType) &&
				isObjAttrEquals(direction, port.direction) &&
				isObjAttrEquals(tpProtectionAssociation, port.tpProtectionAssociation) &&
				isObjAttrEquals(isEdgePoint, port.isEdgePoint) &&
				isObjAttrEquals(isEquipmentProtected, port.isEquipmentProtected) &&
				isObjAttrEquals(layerRateType, port.layerRateType) &&
				isObjAttrEquals(isAlarmReporting, port.isAlarmReporting) &&
				isObjAttrEquals(asapPointer, port.asapPointer) &&
				isObjAttrEquals(clientType, port.clientType) &&
				isObjAttrEquals(connectionlessPort, port.connectionlessPort) &&
				isObjAttrEquals(location, port.location) &&
				isObjAttrEquals(maxClientRate, port.maxClientRate) &&
				isObjAttrEquals(portTPRoleState, port.portTPRoleState) &&
				isObjAttrEquals(potentialFutureSetupIndicator, port.potentialFutureSetupIndicator) &&
				isObjAttrEquals(adminStatus, port.adminStatus) &&
				isObjAttrEquals(operStatus, port.operStatus) &&
				isObjAttrEquals(tcaParameterProfilePointer, port.tcaParameterProfilePointer) &&
				isObjAttrEquals(ethAutoNegotiation, port.ethAutoNegotiation) &&
				isObjAttrEquals(ethAdministrativeSpeedRate, port.ethAdministrativeSpeedRate) &&
				isObjAttrEquals(ethActualSpeedRate, port.ethActualSpeedRate) &&
				isObjAttrEquals(ethDuplexMode, port.ethDuplexMode) &&
				isObjAttrEquals(ethActualDuplexMode, port.ethActualDuplexMode) &&
				isObjAttrEquals(ethPauseControl, port.ethPauseControl) &&
				isObjAttrEquals(ethMaximumFrameSize, port.ethMaximumFrameSize) &&
				isObjAttrEquals(ethBroadcastRateLimit, port.ethBroadcastRateLimit) &&
				isObjAttrEquals(ethNumberOfTrafficClasses, port.ethNumberOfTrafficClasses) &&
				isObjAttrEquals(ethLagMember, port.ethLagMember) &&
				isObjAttrEquals(ethAutoLAG, port.ethAutoLAG) &&
				isObjAttrEquals(msLockout, port.msLockout) &&
				isObjAttrEquals(preEmptionPriority, port.preEmptionPriority) &&
				isObjAttrEquals(protectionRole, port.protectionRole) &&
				isObjAttrEquals(protectionSchemeState, port.protectionSchemeState) &&
				isObjAttrEquals(springNodeId, port.springNodeId) &&
				isObjAttrEquals(springNodeIdIncoming, port.springNodeIdIncoming) &&
				isObjAttrEquals(springNodeIdOutgoing, port.springNodeIdOutgoing);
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

	public int getSubInterfaceType() {
		return subInterfaceType;
	}

	public void setSubInterfaceType(int subInterfaceType) {
		this.subInterfaceType = subInterfaceType;
	}

	public int getIfType() {
		return ifType;
	}

	public void setIfType(int ifType) {
		this.ifType = ifType;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	/**
	 * The getter name carries an Is prefix that the field and the setter do not, so code looking
	 * the value up by property name must use isTpProtectionAssociation.
	 */
	public int getIsTpProtectionAssociation() {
		return tpProtectionAssociation;
	}

	public void setTpProtectionAssociation(int tpProtectionAssociation) {
		this.tpProtectionAssociation = tpProtectionAssociation;
	}

	public int getIsEdgePoint() {
		return isEdgePoint;
	}

	public void setIsEdgePoint(int isEdgePoint) {
		this.isEdgePoint = isEdgePoint;
	}

	public int getIsEquipmentProtected() {
		return isEquipmentProtected;
	}

	public void setIsEquipmentProtected(int isEquipmentProtected) {
		this.isEquipmentProtected = isEquipmentProtected;
	}

	public String getLayerRateType() {
		return layerRateType;
	}

	public void setLayerRateType(String layerRateType) {
		this.layerRateType = layerRateType;
	}

	public int getIsAlarmReporting() {
		return isAlarmReporting;
	}

	public void setIsAlarmReporting(int isAlarmReporting) {
		this.isAlarmReporting = isAlarmReporting;
		// The flag is recomputed on every call from the value just stored, so a later call with a
		// value isVarSet rejects clears a flag set by an earlier call.
		this.isIsAlarmReportingSet = isVarSet(isAlarmReporting);
	}

	public String getAsapPointer() {
		return asapPointer;
	}

	public void setAsapPointer(String asapPointer) {
		this.asapPointer = asapPointer;
		// Same pattern for the String pointer: the flag follows isVarSet on the new text, and
		// asapPrf is not updated to match.
		this.isAsapPointerSet = isVarSet(asapPointer);
	}

	public void setAsapPrf(AlarmSeverityAssignmentProfile asapPrf) {
		this.asapPrf = asapPrf;
	}

	public AlarmSeverityAssignmentProfile getAsapPrf() {
		return asapPrf;
	}

	public int getClientType() {
		return clientType;
	}

	public void setClientType(int clientType) {
		this.clientType = clientType;
	}

	/**
	 * The field starts at 0x1, which the field comment calls symmetric, so an untouched Port reads
	 * as symmetric.
	 */
	public int getIsConnectionlessPort() {
		return connectionlessPort;
	}

	public void setIsConnectionlessPort(int connectionlessPort) {
		this.connectionlessPort = connectionlessPort;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public double getMaxClientRate() {
		return maxClientRate;
	}

	/**
	 * A null argument leaves the previous value in place, for example 0.0 on a new Port; text such
	 * as "1000.5" becomes 1000.5, and text Double.parseDouble cannot read throws
	 * NumberFormatException, leaving the field unchanged.
	 */
	public void setMaxClientRate(String maxClientRate) {
		if (maxClientRate != null) {
			this.maxClientRate = Double.parseDouble(maxClientRate);
		}
	}

	public int getPortTPRoleState() {
		return portTPRoleState;
	}

	public void setPortTPRoleState(int portTPRoleState) {
		this.portTPRoleState = portTPRoleState;
	}

	public int getPotentialFutureSetupIndicator() {
		return potentialFutureSetupIndicator;
	}

	public void setPotentialFutureSetupIndicator(
			int potentialFutureSetupIndicator) {
		this.potentialFutureSetupIndicator = potentialFutureSetupIndicator;
	}

	public int getAdminStatus() {
		return adminStatus;
	}

	public void setAdminStatus(int adminStatus) {
		this.adminStatus = adminStatus;
		// Flag recomputed from the stored int on each call; operStatus below has no such flag.
		this.isAdminStatusSet = isVarSet(adminStatus);
	}

	public int getOperStatus() {
		return operStatus;
	}

	public void setOperStatus(int operStatus) {
		this.operStatus = operStatus;
	}

	public String getTcaParameterProfilePointer() {
		return tcaParameterProfilePointer;
	}

	public void setTcaParameterProfilePointer(String tcaParameterProfilePointer) {
		this.tcaParameterProfilePointer = tcaParameterProfilePointer;
		// Pointer and its flag are replaced together, so the flag always reflects the most recent
		// call.
		this.isTcaParameterProfilePointerSet = isVarSet(tcaParameterProfilePointer);
	}

	public int getEthAutoNegotiation() {
		return ethAutoNegotiation;
	}

	public void setEthAutoNegotiation(int ethAutoNegotiation) {
		this.ethAutoNegotiation = ethAutoNegotiation;
		// Flag recomputed from the new value, following the same pattern as the other tracked
		// setters.
		this.isEthAutoNegotiationSet = isVarSet(ethAutoNegotiation);
	}

	public int getEthAdministrativeSpeedRate() {
		return ethAdministrativeSpeedRate;
	}

	public void setEthAdministrativeSpeedRate(int ethAdministrativeSpeedRate) {
		this.ethAdministrativeSpeedRate = ethAdministrativeSpeedRate;
		// Only the administrative rate is tracked; setEthActualSpeedRate leaves this flag alone.
		this.isEthAdministrativeSpeedRateSet = isVarSet(ethAdministrativeSpeedRate);
	}

	public int getEthActualSpeedRate() {
		return ethActualSpeedRate;
	}

	public void setEthActualSpeedRate(int ethActualSpeedRate) {
		this.ethActualSpeedRate = ethActualSpeedRate;
	}

	public int getEthDuplexMode() {
		return ethDuplexMode;
	}

	public void setEthDuplexMode(int ethDuplexMode) {
		this.ethDuplexMode = ethDuplexMode;
		// The flag describes the configured duplex mode only, not ethActualDuplexMode.
		this.isEthDuplexModeSet = isVarSet(ethDuplexMode);
	}

	public int getEthActualDuplexMode() {
		return ethActualDuplexMode;
	}

	public void setEthActualDuplexMode(int ethActualDuplexMode) {
		this.ethActualDuplexMode = ethActualDuplexMode;
	}

	public int getEthPauseControl() {
		return ethPauseControl;
	}

	public void setEthPauseControl(int ethPauseControl) {
		this.ethPauseControl = ethPauseControl;
		// Flag follows isVarSet on the stored int, so setting a value isVarSet rejects clears an
		// earlier flag.
		this.isEthPauseControlSet = isVarSet(ethPauseControl);
	}

	public int getEthMaximumFrameSize() {
		return ethMaximumFrameSize;
	}

	/**
	 * Input arrives as text. For example "1518" is stored as 1518, null keeps the previous value,
	 * and text Integer.parseInt cannot read, such as "1518 ", throws NumberFormatException before
	 * either field changes.
	 */
	public void setEthMaximumFrameSize(String ethMaximumFrameSize) {
		if (ethMaximumFrameSize != null) {
			this.ethMaximumFrameSize = Integer.parseInt(ethMaximumFrameSize);
		}

		// The flag is computed from the original String, not the parsed int, so a null argument
		// still updates the flag even though the stored size stays unchanged.
		this.isEthMaximumFrameSizeSet = isVarSet(ethMaximumFrameSize);
	}

	public int getEthBroadcastRateLimit() {
		return ethBroadcastRateLimit;
	}

	public void setEthBroadcastRateLimit(String ethBroadcastRateLimit) {
		if (ethBroadcastRateLimit != null) {
			// Parsing happens before the flag update, so an unparsable string throws and leaves
			// both the limit and its flag unchanged.
			this.ethBroadcastRateLimit = Integer.parseInt(ethBroadcastRateLimit);
		}

		// As in setEthMaximumFrameSize, the flag comes from the raw text, so null refreshes the
		// flag while the limit keeps its old value.
		this.isEthBroadcastRateLimitSet = isVarSet(ethBroadcastRateLimit);
	}

	public int getEthNumberOfTrafficClasses() {
		return ethNumberOfTrafficClasses;
	}

	public void setEthNumberOfTrafficClasses(String ethNumberOfTrafficClasses) {
		// No set flag exists for this attribute; the default of 8 stays unless non-null text is
		// parsed, and unparsable text throws NumberFormatException.
		if (ethNumberOfTrafficClasses != null) {
			this.ethNumberOfTrafficClasses = Integer.parseInt(ethNumberOfTrafficClasses);
		}
	}

	public String getEthLagMember() {
		return ethLagMember;
	}

	public void setEthLagMember(String ethLagMember) {
		this.ethLagMember = ethLagMember;
	}

	/**
	 * Getter and setter both use the Is prefix, so they form one bean property named isEthAutoLAG.
	 */
	public int getIsEthAutoLAG() {
		return ethAutoLAG;
	}

	public void setIsEthAutoLAG(int ethAutoLAG) {
		this.ethAutoLAG = ethAutoLAG;
	}

	public String getMsLockout() {
		return msLockout;
	}

	public void setMsLockout(String msLockout) {
		this.msLockout = msLockout;
	}

	public int getPreEmptionPriority() {
		return preEmptionPriority;
	}

	public void setPreEmptionPriority(int preEmptionPriority) {
		this.preEmptionPriority = preEmptionPriority;
	}

	public int getProtectionRole() {
		return protectionRole;
	}

	public void setProtectionRole(int protectionRole) {
		this.protectionRole = protectionRole;
	}

	public int getProtectionSchemeState() {
		return protectionSchemeState;
	}

	public void setProtectionSchemeState(int protectionSchemeState) {
		this.protectionSchemeState = protectionSchemeState;
	}

	public int getSpringNodeId() {
		return springNodeId;
	}

	public void setSpringNodeId(int springNodeId) {
		this.springNodeId = springNodeId;
	}

	public int getSpringNodeIdIncoming() {
		return springNodeIdIncoming;
	}

	public void setSpringNodeIdIncoming(int springNodeIdIncoming) {
		this.springNodeIdIncoming = springNodeIdIncoming;
	}

	public int getSpringNodeIdOutgoing() {
		return springNodeIdOutgoing;
	}

	public void setSpringNodeIdOutgoing(int springNodeIdOutgoing) {
		this.springNodeIdOutgoing = springNodeIdOutgoing;
	}

	/**
	 * Each flag getter returns false until its setter has been called, because the flags default
	 * to false and only the matching setter assigns them.
	 */
	public boolean isIsAlarmReportingSet() {
		return isIsAlarmReportingSet;
	}

	public boolean isAsapPointerSet() {
		return isAsapPointerSet;
	}

	public boolean isAdminStatusSet() {
		return isAdminStatusSet;
	}

	public boolean isTcaParameterProfilePointerSet() {
		return isTcaParameterProfilePointerSet;
	}

	public boolean isEthAutoNegotiationSet() {
		return isEthAutoNegotiationSet;
	}

	public boolean isEthAdministrativeSpeedRateSet() {
		return isEthAdministrativeSpeedRateSet;
	}

	public boolean isEthDuplexModeSet() {
		return isEthDuplexModeSet;
	}

	public boolean isEthPauseControlSet() {
		return isEthPauseControlSet;
	}

	public boolean isEthMaximumFrameSizeSet() {
		return isEthMaximumFrameSizeSet;
	}

	/**
	 * Read-only view of the flag that setEthBroadcastRateLimit computed from its most recent
	 * String argument.
	 */
	public boolean isEthBroadcastRateLimitSet() {
		return isEthBroadcastRateLimitSet;
	}
}
