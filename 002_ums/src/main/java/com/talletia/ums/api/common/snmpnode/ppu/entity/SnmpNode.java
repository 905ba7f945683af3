/*
 * Holds the full description of one SNMP-managed node: identity inherited from EmfMocObject, map
 * position and display flags, state codes, SNMP access settings, system identity strings,
 * timestamps and a free-form Properties bag. Besides plain accessors it offers three comparisons
 * over a fixed field set: equals gives full equality, equalsWithoutSth skips named fields, and
 * equalsWithRet reports which fields differ as upper-case keys mapped to the other node's values
 * in string form. formatSnmpNode goes the other way, folding such an upper-case key map (the
 * attribute list) back into typed fields and keeping only unrecognised keys. The same upper-case
 * keys (OID, NAME, POSX, WORKSTATE, EXTENDPROPERTIES and so on) tie these methods together, so a
 * new field needs matching entries in each of them, in the copy constructor and in toString.
 */
package com.talletia.ums.api.common.snmpnode.ppu.entity;

import com.talletia.ums.api.common.resource.ppu.ResourceUtil;
import com.talletia.ums.api.uca.discover.ppu.entity.SnmpV3Prop;
import com.talletia.ums.api.uca.emfmoc.ppu.entity.EmfMocObject;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Extends EmfMocObject, whose oid, parentOid, name, moc, managedBy, ipAddress, netMask and
 * emfNodeID fields are read and written directly by the methods below.
 */
public class SnmpNode extends EmfMocObject 
{	
	/**
	 * Fixed so that serialized nodes stay readable while the field layout stays compatible; change
	 * it only when the serialized form must break.
	 */
	private static final long serialVersionUID = 1594821200195178804L;

	/**
	 * Shared logger. The comparison methods write one info line naming the first field found to
	 * differ, which is the only trace of why a comparison failed.
	 */
	private static DebugPrn dMsg                   = new DebugPrn(SnmpNode.class.getName());
	
	/**
	 * Standard SNMP agent port, used as the initial value of snmpPort.
	 */
	public static final int DEFAULT_SNMPPORT = 161;
	
	/**
	 * Managed-object class name given to nodes built with the no-argument constructor, including
	 * the new nodes that formatSnmpNode builds.
	 */
	public static final String DEFUALT_MOC = "SnmpNode";
	
    private String location                        = null;
    /**
     * Plain integer codes. equals compares them by value, and equalsWithRet reports them under
     * MANAGEMENTSTATE and CONNECTIONSTATE as decimal strings.
     */
    private int managementState                    = 0;
	private int connectionState                    = 0;
	/**
	 * May stay null. Every comparison treats a null array and a zero-length array alike, and the
	 * copy constructor copies it element by element.
	 */
	private int[] workState;
	/**
	 * Both coordinates start at -9999.0 until set, and that starting value takes part in
	 * comparisons like any other value.
	 */
	private double posX                            = -9999.0D;
	private double posY                            = -9999.0D;
	/**
	 * Stored as int flags rather than booleans, with a default of 1; isVisible() and isMovable()
	 * return these ints.
	 */
	private int isVisible                          = 1;
	private int isMovable                          = 1;
	private String timeZone                        = null;
	private String snmpNodeChassisType             = null;
	private String snmpNodeChassisAddr             = null;
	private String snmpCommunity                   = null;
	private String snmpWriteCommunity              = null;
	/**
	 * Starts at the standard port and is copied, compared and folded like the other int fields.
	 */
	private int    snmpPort                        = DEFAULT_SNMPPORT;
	private String snmpVersion                     = null;
	private String userName                        = null;
	private String contextName                     = null;
	private String sysOID                          = null;
	private String sysName                         = null;
	private String sysDescr                        = null;
	private long   statusChangeTime                = 0;
	private long   statusUpdateTime                = 0;
	private String statusPollEnabled               = null;
	private String tester                          = null;
	/**
	 * Null until a value is set; setExtendProperties(key, value) creates it on first use.
	 */
	private Properties extendProperties            = null;
	/**
	 * Kept as text, not a boolean; the comparisons treat it as an ordinary string field.
	 */
	private String isRouter                        = null;
	private String description                     = null;
	private String neVersion                       = null;
	
	/**
	 * Set by matterStatus and cleared by noMatterStatus. The copy constructor and formatSnmpNode
	 * carry it over, but no comparison looks at it.
	 */
	private boolean b_UpdateStatus                 = false;
	
	/**
	 * Raw map of extra attributes keyed by strings. setAttribute fills it lazily, and
	 * formatSnmpNode turns its recognised upper-case keys into fields.
	 */
	private Map attrList                           = null;
	
	/**
	 * Kept non-null by setSubType, which maps null to the empty string; formatSnmpNode treats an
	 * empty value as unset.
	 */
	private String subType = "";
	
	/**
	 * Compared and reported under CREATETIME, like the two status timestamps.
	 */
	private long createTime  = 0;
	
	/**
	 * Package-private and shared by reference: the copy constructor and formatSnmpNode hand the
	 * same SnmpV3Prop object to the new node.
	 */
	SnmpV3Prop v3Prop = null;
	
	/**
	 * Shared by reference with copies, like v3Prop. No comparison includes it.
	 */
	private SnmpNodePort[] snmpNodePorts = null;

	/**
	 * Returns the shared object itself, so changes made through it are seen by every node built
	 * from this one.
	 */
	public SnmpV3Prop getV3Prop() {
		return v3Prop;
	}

	public void setV3Prop(SnmpV3Prop prop) {
		v3Prop = prop;
	}
	
	/**
	 * Stamps the default MOC, so a fresh node is of the SnmpNode class until moc is changed.
	 */
	public SnmpNode()
	{
		this.moc = DEFUALT_MOC;
	}
	
	/**
	 * Copy constructor. Value fields and strings are assigned directly. workState gets a fresh
	 * array with the same elements, and extendProperties and the attribute list go into new
	 * containers. v3Prop and snmpNodePorts stay shared with the source. Editing the copy's
	 * workState elements or property entries leaves the source untouched, but changes inside the
	 * shared V3 settings or port array show in both nodes.
	 */
	public SnmpNode(SnmpNode snmpObj)
	{
		super();
		this.oid                 = snmpObj.getOid();
		this.parentOid           = snmpObj.getParentOid();
		this.name                = snmpObj.getName();
		this.moc                 = snmpObj.getMoc();
		this.managedBy           = snmpObj.getManagedBy();
		this.location            = snmpObj.getLocation();
		this.managementState     = snmpObj.getManagementState();
		this.connectionState     = snmpObj.getConnectionState();
		// A null source array leaves workState null rather than creating an empty array.
		if (snmpObj.getWorkState() != null) {
			this.workState = new int[snmpObj.getWorkState().length];
			for (int i = 0; i < this.workState.length; i++)
				this.workState[i] = snmpObj.getWorkState()[i];
		}
		this.posX                = snmpObj.getPosX();
		this.posY                = snmpObj.getPosY();
		this.isVisible           = snmpObj.isVisible();
		this.isMovable           = snmpObj.isMovable();
		this.timeZone            = snmpObj.getTimeZone();
		this.snmpNodeChassisType = snmpObj.getSnmpNodeChassisType();
		this.snmpNodeChassisAddr = snmpObj.getSnmpNodeChassisAddr();
		this.ipAddress = snmpObj.getIpAddress();
		this.netMask = snmpObj.getNetMask();
		this.emfNodeID = snmpObj.getEmfNodeID();
		this.subType = snmpObj.getSubType();
		this.snmpCommunity = snmpObj.getSnmpCommunity();
		this.snmpWriteCommunity = snmpObj.getSnmpWriteCommunity();
		this.snmpPort = snmpObj.getSnmpPort();
		this.snmpVersion = snmpObj.getSnmpVersion();
		this.userName = snmpObj.getUserName();
		this.contextName = snmpObj.getContextName();
		this.sysOID = snmpObj.getSysOID();
		this.sysName = snmpObj.getSysName();
		this.sysDescr = snmpObj.getSysDescr();
		this.statusChangeTime = snmpObj.getStatusChangeTime();
		this.statusUpdateTime = snmpObj.getStatusUpdateTime();
		this.createTime = snmpObj.getCreateTime();
		this.statusPollEnabled = snmpObj.getStatusPollEnabled();
		this.tester = snmpObj.getTester();
		this.isRouter = snmpObj.isRouter();
		this.description = snmpObj.getDescription();
		this.neVersion = snmpObj.getNeVersion();
		this.v3Prop = snmpObj.getV3Prop();
		this.snmpNodePorts = snmpObj.getSnmpNodePorts();
		// Read straight from the field because this flag has no getter other than isMatterStatus.
		this.b_UpdateStatus = snmpObj.b_UpdateStatus;
		// getNewProp with a null first argument just copies the source entries into a new
		// Properties object.
		if (snmpObj.getExtendProperties() != null) {
			this.extendProperties = getNewProp(null,snmpObj.getExtendProperties());
		}
		
		// Shallow copy: the map is new, but the attribute values are the same objects.
		if (snmpObj.getAttributeList() != null) {
			this.attrList = new HashMap(snmpObj.getAttributeList());
		}
	}

	public void noMatterStatus(){
		b_UpdateStatus = false;
	}

	public void matterStatus(){
		b_UpdateStatus = true;
	}

	/**
	 * Reports the flag last set by matterStatus or noMatterStatus; it is false for a new node.
	 */
	public boolean isMatterStatus(){
		return b_UpdateStatus;
	}

	public String getLocation()
	{
		return this.location;
	}

	public void setLocation(String moLocation)
	{
		this.location = moLocation;
	}

	public int getManagementState()
	{
		return this.managementState;
	}

	public void setManagementState(int moManagementState)
	{
		this.managementState = moManagementState;
	}

	public int getConnectionState()
	{
		return this.connectionState;
	}

	public void setConnectionState(int moConnectionState)
	{
		this.connectionState = moConnectionState;
	}

	/**
	 * Returns the live array, so a caller that edits its elements changes this node.
	 */
	public int[] getWorkState()
	{
		return this.workState;
	}

	/**
	 * Stores the caller's array without copying it.
	 */
	public void setWorkState(int[] moWorkState)
	{
		this.workState = moWorkState;
	}

	public double getPosX()
	{
		return this.posX;
	}

	public void setPosX(double moPosX)
	{
		this.posX = moPosX;
	}

	public double getPosY()
	{
		return this.posY;
	}

	public void setPosY(double moPosY)
	{
		this.posY = moPosY;
	}

	/**
	 * Returns the int flag, not a boolean; the default is 1.
	 */
	public int isVisible()
	{
		return this.isVisible;
	}

	public void setVisible(int moVisible)
	{
		this.isVisible = moVisible;
	}

	public int isMovable()
	{
		return this.isMovable;
	}

	public void setMovable(int moIsMovable)
	{
		this.isMovable = moIsMovable;
	}

	public String getTimeZone()
	{
		return this.timeZone;
	}

	public void setTimeZone(String moTimezone)
	{
		this.timeZone = moTimezone;
	}

	public String getSnmpNodeChassisType()
	{
		return this.snmpNodeChassisType;
	}

	public void setSnmpNodeChassisType(String moSnmpNodeChassisType)
	{
		this.snmpNodeChassisType = moSnmpNodeChassisType;
	}

	public String getSnmpNodeChassisAddr()
	{
		return this.snmpNodeChassisAddr;
	}

	public void setSnmpNodeChassisAddr(String moSnmpNodeChassisAddr)
	{
		this.snmpNodeChassisAddr = moSnmpNodeChassisAddr;
	}

	public String getSnmpCommunity()
	{
		return this.snmpCommunity;
	}

	public void setSnmpCommunity(String moSnmpCommunity)
	{
		this.snmpCommunity = moSnmpCommunity;
	}

	public String getSnmpWriteCommunity()
	{
		return this.snmpWriteCommunity;
	}

	public void setSnmpWriteCommunity(String moSnmpWriteCommunity)
	{
		this.snmpWriteCommunity = moSnmpWriteCommunity;
	}

	public int getSnmpPort()
	{
		return this.snmpPort;
	}

	public void setSnmpPort(int moSnmpPort)
	{
		this.snmpPort = moSnmpPort;
	}

	public String getSnmpVersion()
	{
		return this.snmpVersion;
	}

	public void setSnmpVersion(String moSnmpVersion)
	{
		this.snmpVersion = moSnmpVersion;
	}

	public String getUserName()
	{
		return this.userName;
	}

	public void setUserName(String moUserName)
	{
		this.userName = moUserName;
	}

	public String getContextName()
	{
		return this.contextName;
	}

	public void setContextName(String moContextName)
	{
		this.contextName = moContextName;
	}

	public String getSysOID()
	{
		return this.sysOID;
	}

	public void setSysOID(String moSysOID)
	{
		this.sysOID = moSysOID;
	}

	public String getSysName()
	{
		return this.sysName;
	}

	public void setSysName(String moSysName)
	{
		this.sysName = moSysName;
	}

	public String getSysDescr()
	{
		return this.sysDescr;
	}

	public void setSysDescr(String moSysDescr)
	{
		this.sysDescr = moSysDescr;
	}

	public long getStatusChangeTime()
	{
		return this.statusChangeTime;
	}

	public void setStatusChangeTime(long moStatusChangeTime)
	{
		this.statusChangeTime = moStatusChangeTime;
	}

	public long getStatusUpdateTime()
	{
		return this.statusUpdateTime;
	}

	public void setStatusUpdateTime(long moStatusUpdateTime)
	{
		this.statusUpdateTime = moStatusUpdateTime;
	}
	
	public long getCreateTime()
	{
		return this.createTime;
	}

	public void setCreateTime(long createTime)
	{
		this.createTime = createTime;
	}

	public String getStatusPollEnabled()
	{
		return this.statusPollEnabled;
	}

	public void setStatusPollEnabled(String moStatusPollEnabled)
	{
		this.statusPollEnabled = moStatusPollEnabled;
	}

	public String getTester()
	{
		return this.tester;
	}

	public void setTester(String moTester)
	{
		this.tester = moTester;
	}

	public String getNeVersion()
	{
		return this.neVersion;
	}

	public void setNeVersion(String neVersion)
	{
		this.neVersion = neVersion;
	}

	public String getDescription()
	{
		return this.description;
	}

	public void setDescription(String moDescription)
	{
		this.description = moDescription;
	}

	/**
	 * Returns the stored string, not a boolean; it may be null.
	 */
	public String isRouter()
	{
		return this.isRouter;
	}

	public void setRouter(String moIsRouter)
	{
		this.isRouter = moIsRouter;
	}

	/**
	 * Returns the live Properties object, or null if none was ever set.
	 */
	public Properties getExtendProperties()
	{
		return this.extendProperties;
	}

	public void setExtendProperties(Properties moExtendProperties)
	{
		this.extendProperties = moExtendProperties;
	}

	/**
	 * Null-safe lookup that returns null when there are no properties or the key is absent.
	 */
	public String getExtendProperties(String key)
	{
		if (this.extendProperties == null) return null;
		return this.extendProperties.getProperty(key);
	}

	/**
	 * Creates the Properties object on first use. Properties is a Hashtable, so a null key or
	 * value throws NullPointerException.
	 */
	public void setExtendProperties(String key, String value)
	{
		if (this.extendProperties == null)
			this.extendProperties = new Properties();
		this.extendProperties.setProperty(key, value);
	}

	/**
	 * Stores the caller's map itself, not a copy.
	 */
	public void setAttributeList( Map attrList )
	{
		this.attrList = attrList;
	}

	public Map getAttributeList()
	{
		return this.attrList;
	}

	/**
	 * Returns null when there is no attribute list or the name is not a key in it.
	 */
	public Object getAttribute( String attributeName )
	{
		Object oo = null;
		if (this.attrList != null)
			oo = this.attrList.get(attributeName);
		return oo;
	}

	/**
	 * Creates the map on first use. For the IPADDRESS key, matched ignoring case, the value is
	 * cast to String and passed through formatIpAddress before it is stored. A non-String value
	 * under that key therefore throws ClassCastException. Other keys are stored as given.
	 */
	public void setAttribute( String attributeName, Object attributeValue )
	{
		if (this.attrList == null)
			this.attrList = new HashMap();
		if ("IPADDRESS".equalsIgnoreCase(attributeName)) {
			attributeValue = formatIpAddress( (String)attributeValue );
		}
		this.attrList.put(attributeName, attributeValue);
	}
	
	/**
	 * Field-by-field equality. The null and type checks come before the identity shortcut. Each
	 * field is then compared in a fixed order, with null-safe equality for references and direct
	 * comparison for numbers, and the method logs and stops at the first difference. emfNodeID,
	 * subType, the attribute list, v3Prop, snmpNodePorts and the status flag are not compared.
	 */
	public boolean equals(Object obj)
	{
		if (obj == null) return false;
		if (!(obj instanceof SnmpNode))
			return false;
		if (this == obj) return true;
		SnmpNode no = (SnmpNode)obj;

		// Pattern used for every reference field: equal when both values are null, or when this
		// value equals the other's.
		if (this.oid != null) {
			if (!this.oid.equals(no.oid)) {
				dMsg.info("oid not equal");
				return false;
			}
		} else if (no.oid != null) {
			dMsg.info("OBJKEY not equal null");
			return false;
		}

		if (this.name != null) {
			if (!this.name.equals(no.name)) {
				dMsg.info("name not equal");
				return false;
			}
		} else if (no.name != null) {
			dMsg.info("name not equal null");
			return false;
		}

		if (this.parentOid != null) {
			if (!this.parentOid.equals(no.parentOid)) {
				dMsg.info("parentOid not equal");
				return false;
			}
		} else if (no.parentOid != null) {
			dMsg.info("parentOid not equal null");
			return false;
		}

		if (this.moc != null) {
			if (!this.moc.equals(no.moc)) {
				dMsg.info("moc not equal");
				return false;
			}
		} else if (no.moc != null) {
			dMsg.info("moc not equal null");
			return false;
		}

		if (this.managedBy != null) {
			if (!this.managedBy.equals(no.managedBy)) {
				dMsg.info("managedBy not equal");
				return false;
			}
		} else if (no.managedBy != null) {
			dMsg.info("managedBy not equal null");
			return false;
		}

		if (this.location != null) {
			if (!this.location.equals(no.location)) {
				dMsg.info("location not equal");
				return false;
			}
		} else if (no.location != null) {
			dMsg.info("location not equal null");
			return false;
		}

		if (this.managementState != no.managementState) {
			dMsg.info("managementState not equal");
			return false;
		}
		if (this.connectionState != no.connectionState) {
			dMsg.info("connectionState not equal");
			return false;
		}

		if (this.isMovable != no.isMovable) {
			dMsg.info("isMovable not equal");
			return false;
		}

		// A null array and an empty array count as equal. When both exist, the lengths and then
		// each element must match. An element mismatch returns without logging.
		if ((this.workState != null) && (no.workState != null)) {
			if ( this.workState.length != no.workState.length)
			{
				dMsg.info("workState not equal");
				return false;
			}
			for (int i=0;i<this.workState.length;i++)
			{
				if(this.workState[i] != no.workState[i]) return false;
			}
		} else if ((this.workState == null) && (no.workState != null)) {
			if (no.workState.length != 0) {
				dMsg.info("workState not equal null");
				return false;
			}
		} else if ((this.workState != null) && (no.workState == null)) {
			if (this.workState.length != 0) {
				dMsg.info("workState not equal null");
				return false;
			}
		}

		// Doubles are compared with !=, so 0.0 and -0.0 match, and a NaN coordinate never equals
		// anything, including itself.
		if (this.posX != no.posX)
		{
			dMsg.info("posX not equal");
			return false;
		}
		if (this.posY != no.posY)
		{
			dMsg.info("posY not equal");
			return false;
		}
		if (this.isVisible != no.isVisible) {
			dMsg.info("isVisible not equal");
			return false;
		}

		if (this.ipAddress != null) {
			if (!this.ipAddress.equals(no.ipAddress)) {
				dMsg.info("ipAddress not equal");
				return false;
			}
		} else if (no.ipAddress != null) {
			dMsg.info("ipAddress not equal null");
			return false;
		}

		if (this.timeZone != null) {
			if (!this.timeZone.equals(no.timeZone)) {
				dMsg.info("timeZone not equal");
				return false;
			}
		} else if (no.timeZone != null) {
			dMsg.info("timeZone not equal null");
			return false;
		}

		// Properties equality is Hashtable equality: the same keys mapped to equal values, in any
		// order.
		if (this.extendProperties != null) {
			if (!this.extendProperties.equals(no.extendProperties)) {
				dMsg.info("extendProperties not equal");
				return false;
			}
		} else if (no.extendProperties != null) {
			dMsg.info("extendProperties not equal null");
			return false;
		}

		if (this.snmpNodeChassisType != null) {
			if (!this.snmpNodeChassisType.equals(no.snmpNodeChassisType)) {
				dMsg.info("snmpNodeChassisType not equal");
				return false;
			}
		} else if (no.snmpNodeChassisType != null) {
			dMsg.info("snmpNodeChassisType not equal null");
			return false;
		}

		if (this.snmpNodeChassisAddr != null) {
			if (!this.snmpNodeChassisAddr.equals(no.snmpNodeChassisAddr)) {
				dMsg.info("snmpNodeChassisAddr not equal");
				return false;
			}
		} else if (no.snmpNodeChassisAddr != null) {
			dMsg.info("snmpNodeChassisAddr not equal null");
			return false;
		}

		if (this.netMask != null) {
			if (!this.netMask.equals(no.netMask)) {
				dMsg.info("netMask not equal");
				return false;
			}
		} else if (no.netMask != null) {
			dMsg.info("netMask not equal null");
			return false;
		}

		if (this.snmpCommunity != null) {
			if (!this.snmpCommunity.equals(no.snmpCommunity)) {
				dMsg.info("snmpCommunity not equal");
				return false;
			}
		} else if (no.snmpCommunity != null) {
			dMsg.info("snmpCommunity not equal null");
			return false;
		}

		if (this.snmpWriteCommunity != null) {
			if (!this.snmpWriteCommunity.equals(no.snmpWriteCommunity)) {
				dMsg.info("snmpWriteCommunity not equal");
				return false;
			}
		} else if (no.snmpWriteCommunity != null) {
			dMsg.info("snmpWriteCommunity not equal null");
			return false;
		}

		if (this.snmpPort != no.snmpPort) {
			dMsg.info("snmpPort not equal");
			return false;
		}

		if (this.snmpVersion != null) {
			if (!this.snmpVersion.equals(no.snmpVersion)) {
				dMsg.info("snmpVersion not equal");
				return false;
			}
		} else if (no.snmpVersion != null) {
			dMsg.info("snmpVersion not equal null");
			return false;
		}

		if (this.userName != null) {
			if (!this.userName.equals(no.userName)) {
				dMsg.info("userName not equal");
				return false;
			}
		} else if (no.userName != null) {
			dMsg.info("userName not equal not null");
			return false;
		}

		if (this.contextName != null) {
			if (!this.contextName.equals(no.contextName)) {
				dMsg.info("contextName not equal");
				return false;
			}
		} else if (no.contextName != null) {
			dMsg.info("contextName not equal null");
			return false;
		}

		if (this.sysOID != null) {
			if (!this.sysOID.equals(no.sysOID)) {
				dMsg.info("sysOID not equal");
				return false;
			}
		} else if (no.sysOID != null) {
			dMsg.info("sysOID not equal null");
			return false;
		}

		if (this.sysName != null) {
			if (!this.sysName.equals(no.sysName)) {
				dMsg.info("sysName not equal");
				return false;
			}
		} else if (no.sysName != null) {
			dMsg.info("sysName not equal null");
			return false;
		}

		if (this.sysDescr != null) {
			if (!this.sysDescr.equals(no.sysDescr)) {
				dMsg.info("sysDescr not equal");
				return false;
			}
		} else if (no.sysDescr != null) {
			dMsg.info("sysDescr not equal");
			return false;
		}

		if (this.statusChangeTime != no.statusChangeTime) {
			dMsg.info("statusChangeTime not equal");
			return false;
		}

		if (this.statusUpdateTime != no.statusUpdateTime) {
			dMsg.info("statusUpdateTime not equal");
			return false;
		}
		
		if (this.createTime != no.createTime) {
			dMsg.info("createTime not equal");
			return false;
		}

		if (this.statusPollEnabled != null) {
			if (!this.statusPollEnabled.equals(no.statusPollEnabled)) {
				dMsg.info("statusPollEnabled not equal");
				return false;
			}
		} else if (no.statusPollEnabled != null) {
			dMsg.info("statusPollEnabled not equal null");
			return false;
		}

		if (this.tester != null) {
			if (!this.tester.equals(no.tester)) {
				dMsg.info("tester not equal");
				return false;
			}
		} else if (no.tester != null) {
			dMsg.info("tester not equal null " + no.tester);
			return false;
		}

		if (this.isRouter != null) {
			if (!this.isRouter.equals(no.isRouter)) {
				dMsg.info("isRouter not equal");
				return false;
			}
		} else if (no.isRouter != null) {
			dMsg.info("isRouter not equal null " + no.isRouter);
			return false;
		}

		if (this.description != null) {
			if (!this.description.equals(no.description)) {
				dMsg.info("description not equal");
				return false;
			}
		} else if (no.description != null) {
			dMsg.info("description not equal null");
			return false;
		}
		
		if (this.neVersion != null) {
			if (!this.neVersion.equals(no.neVersion)) {
				dMsg.info("neVersion not equal");
				return false;
			}
		} else if (no.neVersion != null) {
			dMsg.info("neVersion not equal null");
			return false;
		}

		return true;
	}
	
	/**
	 * Keyed on oid alone. Two equal nodes that have an oid therefore share its hash. A node
	 * without an oid uses the superclass hash.
	 */
	public int hashCode()
	{
		if (oid == null) {
			return super.hashCode();
		}
		return oid.hashCode();
	}
	
	/**
	 * Same comparison as equals, but skips each field whose upper-case key appears in exattrs. For
	 * example, {"POSX","POSY"} lets two nodes that differ only in map position compare equal. Keys
	 * are matched exactly, so lower-case names skip nothing. A null or empty exattrs falls back to
	 * equals, after the null, type and identity checks have run.
	 */
	public boolean equalsWithoutSth(Object obj,String[] exattrs)
	{
		if (obj == null) return false;
		if (!(obj instanceof SnmpNode))
			return false;
		if (this == obj) return true;
		if (exattrs == null || exattrs.length == 0) return equals(obj);
		SnmpNode no = (SnmpNode)obj;
		// Used only as a set of excluded keys; the stored value plays no part.
		Map hs = new HashMap();
		for (int i=0;i<exattrs.length;i++){
			hs.put(exattrs[i]," ");
		}
		if (!hs.containsKey("OID")){	
	  		if (this.oid != null) {
	  			if (!this.oid.equals(no.oid)) {
	  				dMsg.info("oid not equal");
	  				return false;
	  			}
	  		} else if (no.oid != null) {
	  			dMsg.info("oid not equal null");
	  			return false;
	  		}
		}
		if(!hs.containsKey("PARENTOID")){
	  		if (this.parentOid != null) {
	  			if (!this.parentOid.equals(no.parentOid)) {
	  				dMsg.info("parentOid not equal");
	  				return false;
	  			}
	  		} else if (no.parentOid != null) {
	  			dMsg.info("parentOid not equal null");
	  			return false;
	  		}
		}
		if(!hs.containsKey("NAME")){
	  		if (this.name != null) {
	  			if (!this.name.equals(no.name)) {
	  				dMsg.info("name not equal");
	  				return false;
	  			}
	  		} else if (no.name != null) {
	  			dMsg.info("name not equal null");
	  			return false;
	  		}
		}
		if(!hs.containsKey("MOC")){
	  		if (this.moc != null) {
	  			if (!this.moc.equals(no.moc)) {
	  				dMsg.info("moc not equal");
	  				return false;
	  			}
	  		} else if (no.moc != null) {
	  			dMsg.info("moc not equal null");
	  			return false;
	  		}
		}
		if(!hs.containsKey("MANAGEDBY")){
	  		if (this.managedBy != null) {
	  			if (!this.managedBy.equals(no.managedBy)) {
	  				dMsg.info("managedBy not equal");
	  				return false;
	  			}
	  		} else if (no.managedBy != null) {
	  			dMsg.info("managedBy not equal null");
	  			return false;
	  		}
		}
		if(!hs.containsKey("LOCATION")){
	  		if (this.location != null) {
	  			if (!this.location.equals(no.location)) {
	  				dMsg.info("location not equal");
	  				return false;
	  			}
	  		} else if (no.location != null) {
	  			dMsg.info("location not equal null");
	  			return false;
	  		}
		}
		if(!hs.containsKey("MANAGEMENTSTATE")){
			if (this.managementState != no.managementState) {
				dMsg.info("managementState not equal");
				return false;
			}
		}
		if(!hs.containsKey("CONNECTIONSTATE")){
			if (this.connectionState != no.connectionState) {
				dMsg.info("connectionState not equal");
				return false;
			}
		}
		if(!hs.containsKey("ISMOVABLE")){
			if (this.isMovable != no.isMovable) {
				dMsg.info("isMovable not equal");
				return false;
			}
		}
		// Applies the same null-versus-empty rule for workState as equals.
		if( !hs.containsKey("WORKSTATE")){
			if ((this.workState != null) && (no.workState != null)) {
				if ( this.workState.length != no.workState.length)
				{
					dMsg.info("workState not equal");
					return false;
				}
				for (int i=0;i<this.workState.length;i++)
				{
					if(this.workState[i] != no.workState[i]) return false;
				}
			} else if ((this.workState == null) && (no.workState != null)) {
				if (no.workState.length != 0) {
					dMsg.info("workState not equal null");
					return false;
				}
			} else if ((this.workState != null) && (no.workState == null)) {
				if (this.workState.length != 0) {
					dMsg.info("workState not equal null");
					return false;
				}
			}
		}
		if(!hs.containsKey("POSX")){
			if (this.posX != no.posX)
			{
				dMsg.info("posX not equal");
				return false;
			}
		}
		if(!hs.containsKey("POSY")){
			if (this.posY != no.posY)
			{
				dMsg.info("posY not equal");
				return false;
			}
		}
		if(!hs.containsKey("ISVISIBLE")){
			if (this.isVisible != no.isVisible) {
				dMsg.info("isVisible not equal");
				return false;
			}
		}
		if(!hs.containsKey("IPADDRESS")){
	  		if (this.ipAddress != null) {
	  			if (!this.ipAddress.equals(no.ipAddress)) {
	  				dMsg.info("ipAddress not equal:"+ this.ipAddress+"--"+no.ipAddress);
	  				return false;
	  			}
	  		} else if (no.ipAddress != null) {
	  			dMsg.info("ipAddress not equal null");
	  			return false;
	  		}
		}		
		if(!hs.containsKey("TIMEZONE")){
	  		if (this.timeZone != null) {
	  			if (!this.timeZone.equals(no.timeZone)) {
	  				dMsg.info("timeZone not equal:"+this.timeZone+"--"+no.timeZone);
	  				return false;
	  			}
	  		} else if (no.timeZone != null) {
	  			dMsg.info("timeZone not equal null");
	  			return false;
	  		}
		}
		if(!hs.containsKey("EXTENDPROPERTIES")){
	  		if (this.extendProperties != null) {
	  			if (!this.extendProperties.equals(no.extendProperties)) {
	  				dMsg.info("extendProperties not equal");
	  				return false;
	  			}
	  		} else if (no.extendProperties != null) {
	  			dMsg.info("extendProperties not equal null");
	  			return false;
	  		}
		}
		if(!hs.containsKey("SNMPNODECHASSISTYPE")){
	  		if (this.snmpNodeChassisType != null) {
	  			if (!this.snmpNodeChassisType.equals(no.snmpNodeChassisType)) {
	  				dMsg.info("snmpNodeChassisType not equal");
	  				return false;
	  			}
	  		} else if (no.snmpNodeChassisType != null) {
	  			dMsg.info("snmpNodeChassisType not equal null");
	  			return false;
	  		}
		}
		if(!hs.containsKey("SNMPNODECHASSISADDR")){
	  		if (this.snmpNodeChassisAddr != null) {
	  			if (!this.snmpNodeChassisAddr.equals(no.snmpNodeChassisAddr)) {
	  				dMsg.info("snmpNodeChassisAddr not equal");
	  				return false;
	  			}
	  		} else if (no.snmpNodeChassisAddr != null) {
	  			dMsg.info("snmpNodeChassisAddr not equal null");
	  			return false;
	  		}
		}
		if (!hs.containsKey("NETMASK")) {
			if (this.netMask != null) {
				if (!this.netMask.equals(no.netMask)) {
					dMsg.info("netMask not equal");
					return false;
				}
			} else if (no.netMask != null) {
				dMsg.info("netMask not equal null");
				return false;
			}
		}
		if(!hs.containsKey("SNMPCOMMUNITY")){
	  		if (this.snmpCommunity != null) {
	  			if (!this.snmpCommunity.equals(no.snmpCommunity)) {
	  				dMsg.info("snmpCommunity not equal");
	  				return false;
	  			}
	  		} else if (no.snmpCommunity != null) {
	  			dMsg.info("snmpCommunity not equal null");
	  			return false;
	  		}
		}
		if(!hs.containsKey("SNMPWRITECOMMUNITY")){
	  		if (this.snmpWriteCommunity != null) {
	  			if (!this.snmpWriteCommunity.equals(no.snmpWriteCommunity)) {
	  				dMsg.info("snmpWriteCommunity not equal");
	  				return false;
	  			}
	  		} else if (no.snmpWriteCommunity != null) {
	  			dMsg.info("snmpWriteCommunity not equal null");
	  			return false;
	  		}
		}
		if(!hs.containsKey("SNMPPORT")){
			if (this.snmpPort != no.snmpPort) {
				dMsg.info("snmpPort not equal");
				return false;
			}
		}
		if(!hs.containsKey("SNMPVERSION")){
	  		if (this.snmpVersion != null) {
	  			if (!this.snmpVersion.equals(no.snmpVersion)) {
	  				dMsg.info("snmpVersion not equal");
	  				return false;
	  			}
	  		} else if (no.snmpVersion != null) {
	  			dMsg.info("snmpVersion not equal null");
	  			return false;
	  		}
		}
		if(!hs.containsKey("USERNAME")){
	  		if (this.userName != null) {
	  			if (!this.userName.equals(no.userName)) {
	  				dMsg.info("userName not equal");
	  				return false;
	  			}
	  		} else if (no.userName != null) {
	  			dMsg.info("userName not equal not null");
	  			return false;
	  		}
		}
		if(!hs.containsKey("CONTEXTNAME")){
	  		if (this.contextName != null) {
	  			if (!this.contextName.equals(no.contextName)) {
	  				dMsg.info("contextName not equal");
	  				return false;
	  			}
	  		} else if (no.contextName != null) {
	  			dMsg.info("contextName not equal null");
	  			return false;
	  		}
		}
		if(!hs.containsKey("SYSOID")){
			if (this.sysOID != null) {
	  			if (!this.sysOID.equals(no.sysOID)) {
	  				dMsg.info("sysOID not equal");
	  				return false;
	  			}
	  		} else if (no.sysOID != null) {
	  			dMsg.info("sysOID not equal null");
	  			return false;
	  		}
		}
		if(!hs.containsKey("SYSNAME")){
			if (this.sysName != null) {
	  			if (!this.sysName.equals(no.sysName)) {
	  				dMsg.info("sysName not equal");
	  				return false;
	  			}
	  		} else if (no.sysName != null) {
	  			dMsg.info("sysName not equal null");
	  			return false;
	  		}
		}
		if(!hs.containsKey("SYSDESCR")){
			if (this.sysDescr != null) {
	  			if (!this.sysDescr.equals(no.sysDescr)) {
	  				dMsg.info("sysDescr not equal");
	  				return false;
	  			}
	  		} else if (no.sysDescr != null) {
	  			dMsg.info("sysDescr not equal");
	  			return false;
	  		}
		}
		if(!hs.containsKey("STATUSCHANGETIME")){
			if (this.statusChangeTime != no.statusChangeTime) {
				dMsg.info("statusChangeTime not equal");
				return false;
			}
		}
		if(!hs.containsKey("STATUSUPDATETIME")){
			if (this.statusUpdateTime != no.statusUpdateTime) {
				dMsg.info("statusUpdateTime not equal");
				return false;
			}
		}
		
		if(!hs.containsKey("CREATETIME")){
			if (this.createTime != no.createTime) {
				dMsg.info("createTime not equal");
				return false;
			}
		}
		
		if(!hs.containsKey("STATUSPOLLENABLED")){
			if (this.statusPollEnabled != null) {
	  			if (!this.statusPollEnabled.equals(no.statusPollEnabled)) {
	  				dMsg.info("statusPollEnabled not equal");
	  				return false;
	  			}
	  		} else if (no.statusPollEnabled != null) {
	  			dMsg.info("statusPollEnabled not equal null");
	  			return false;
	  		}
		}
		if(!hs.containsKey("TESTER")){
			if (this.tester != null) {
	  			if (!this.tester.equals(no.tester)) {
	  				dMsg.info("tester not equal");
	  				return false;
	  			}
	  		} else if (no.tester != null) {
	  			dMsg.info("tester not equal null "+ no.tester);
	  			return false;
	  		}
		}
		if(!hs.containsKey("ISROUTER")){
	  		if (this.isRouter!= null) {
	  			if (!this.isRouter.equals(no.isRouter)) {
	  				dMsg.info("isRouter not equal");
	  				return false;
	  			}
	  		} else if (no.isRouter != null) {
	  			dMsg.info("isRouter not equal null "+ no.isRouter);
	  			return false;
	  		}
		}
		if(!hs.containsKey("DESCRIPTION")){
			if (this.description != null) {
	  			if (!this.description.equals(no.description)) {
	  				dMsg.info("description not equal:"+this.description+"--"+no.description);
	  				return false;
	  			}
	  		} else if (no.description != null) {
	  			dMsg.info("description not equal null");
	  			return false;
	  		}
		}
		
		if(!hs.containsKey("NEVERSION")){
			if (this.neVersion != null) {
	  			if (!this.neVersion.equals(no.neVersion)) {
	  				dMsg.info("neVersion not equal");
	  				return false;
	  			}
	  		} else if (no.neVersion != null) {
	  			dMsg.info("neVersion not equal null");
	  			return false;
	  		}
		}
		return true;
	}
	
	
	/**
	 * Reports differences instead of a yes or no. For each field not skipped by exattrs, when this
	 * node's value differs from obj's, the field's key maps to obj's value, with numbers turned
	 * into strings. Returns null, not a map, when obj is null, is not an SnmpNode, or is this very
	 * instance; otherwise an empty map means no difference. Unlike equals, it also covers
	 * EMFNODEID and SUBTYPE.
	 */
	public Map equalsWithRet(Object obj,String[] exattrs)
	{
		// Created before the early returns, which discard it and return null.
		Map attrListret = new HashMap();
		if (obj == null) return null;
		if (!(obj instanceof SnmpNode))
			return null;
		if (this == obj) return null;
		SnmpNode no = (SnmpNode)obj;
		Map hs = new HashMap();
		// A null exattrs simply excludes nothing here, whereas equalsWithoutSth hands that case to
		// equals.
		if (exattrs != null){
			for (int i=0;i<exattrs.length;i++){
				hs.put(exattrs[i]," ");
			}
		}
	  	// Pattern for reference fields: an entry appears when exactly one side is null, or when
	  	// both are set and differ. The entry always carries obj's value, which may be null.
	  	if(!hs.containsKey("OID")){
	  		if (this.oid!= null) {
	  			if (!this.oid.equals(no.oid)) {
	  				attrListret.put("OID",no.oid);
	  			}
	  		} else  if (no.oid != null)
	  				attrListret.put("OID",no.oid);
	  	}
	    if(!hs.containsKey("PARENTOID")){
	  		if (this.parentOid!= null) {
	  			if (!this.parentOid.equals(no.parentOid)) {
	  				attrListret.put("PARENTOID",no.parentOid);
	  			}
	  		} else  if (no.parentOid != null)
	  				attrListret.put("PARENTOID",no.parentOid);
	  	}
	    if(!hs.containsKey("NAME")){
	  		if (this.name!= null) {
	  			if (!this.name.equals(no.name)) {
	  				attrListret.put("NAME",no.name);
	  			}
	  		} else  if (no.name != null)
	  				attrListret.put("NAME",no.name);
	  	}
	    if(!hs.containsKey("MOC")){
	  		if (this.moc!= null) {
	  			if (!this.moc.equals(no.moc)) {
	  				attrListret.put("MOC",no.moc);
	  			}
	  		} else  if (no.moc != null)
	  				attrListret.put("MOC",no.moc);
	  	}
	    if(!hs.containsKey("MANAGEDBY")){
	  		if (this.managedBy!= null) {
	  			if (!this.managedBy.equals(no.managedBy)) {
	  				attrListret.put("MANAGEDBY",no.managedBy);
	  			}
	  		} else  if (no.managedBy != null)
	  				attrListret.put("MANAGEDBY",no.managedBy);
	  	}
	    if(!hs.containsKey("LOCATION")){
	  		if (this.location!= null) {
	  			if (!this.location.equals(no.location)) {
	  				attrListret.put("LOCATION",no.location);
	  			}
	  		} else  if (no.location != null)
	  				attrListret.put("LOCATION",no.location);
	  	}
	    // Int fields are reported as decimal strings. For example, a managementState of 3 on obj
	    // gives the entry MANAGEMENTSTATE mapped to "3".
	    if(!hs.containsKey("MANAGEMENTSTATE")){
	  		if (this.managementState!= no.managementState) {
	  				attrListret.put("MANAGEMENTSTATE",String.valueOf(no.managementState));
	  		}
	  	}
	    if(!hs.containsKey("CONNECTIONSTATE")){
	  		if (this.connectionState!= no.connectionState) {
  				attrListret.put("CONNECTIONSTATE", String.valueOf(no.connectionState));
	  		}
	  	}
	    if(!hs.containsKey("ISMOVABLE")){
	  		if (this.isMovable!= no.isMovable) {
  				attrListret.put("ISMOVABLE",String.valueOf(no.isMovable));
	  		}
	  	}
	  	// For arrays of equal length, any mismatching element stores obj's whole workState in
	  	// string form. When this node holds a non-empty array and obj has none, the key maps to
	  	// null, so callers must test containsKey rather than rely on a non-null value.
	  	if(!hs.containsKey("WORKSTATE")){
	  		if ((this.workState != null) && (no.workState != null)) {
	  			if( this.workState.length != no.workState.length )  {
					attrListret.put("WORKSTATE",ResourceUtil.convertWorkState2String(no.workState));
	  			} else {
		  			for (int i=0;i<this.workState.length;i++)
		  			{
		   				if(this.workState[i] != no.workState[i])	
		  					attrListret.put("WORKSTATE",ResourceUtil.convertWorkState2String(no.workState));
		  			}
	  			}
	  		} else if ((this.workState == null) && (no.workState != null)) {
	  			if (no.workState.length != 0) {
	  				attrListret.put("WORKSTATE",ResourceUtil.convertWorkState2String(no.workState));
	  			}
	  		} else if ((this.workState != null) && (no.workState == null)) {
	  			if (this.workState.length != 0) {
	  				attrListret.put("WORKSTATE",(String)null);
	  			}
	  		}
	  	}
	  	// Doubles go through String.valueOf, so this.posX 10.0 against obj's 12.5 gives POSX
	  	// mapped to "12.5". formatSnmpNode reads that text back with Double.parseDouble.
	  	if(!hs.containsKey("POSX")){
	  		if (this.posX!= no.posX) {
	  				attrListret.put("POSX", String.valueOf(no.posX));
	  		}
	  	}
	  	if(!hs.containsKey("POSY")){
	  		if (this.posY!= no.posY) {
	  				attrListret.put("POSY",String.valueOf(no.posY));
	  		}
	  	}
	  	if (!hs.containsKey("ISVISIBLE")) {
	  		if (this.isVisible!= no.isVisible) {
	  				attrListret.put("ISVISIBLE",String.valueOf(no.isVisible));
	  		}
	  	}
	  	if(!hs.containsKey("IPADDRESS")){
	  		if (this.ipAddress!= null) {
	  			if (!this.ipAddress.equals(no.ipAddress)) {
	  				attrListret.put("IPADDRESS",no.ipAddress);
	  			}
	  		} else  if (no.ipAddress != null)
	  				attrListret.put("IPADDRESS",no.ipAddress);
	  	}
	  	if(!hs.containsKey("TIMEZONE")){
	  		if (this.timeZone!= null) {
	  			if (!this.timeZone.equals(no.timeZone)) {
	  				attrListret.put("TIMEZONE",no.timeZone);
	  			}
	  		} else  if (no.timeZone != null)
	  				attrListret.put("TIMEZONE",no.timeZone);
	  	}
	  	// When the two property sets differ, the report is a merge: this node's entries overlaid
	  	// with obj's, so keys found only on this side are kept. If obj has none, the report holds
	  	// this node's own entries. The result is written as text with Properties.store, which
	  	// formatSnmpNode can read back with Properties.load. store also writes a timestamp comment
	  	// line, so two reports of the same entries can differ as text.
	  	if(!hs.containsKey("EXTENDPROPERTIES")){
	  		if (this.extendProperties!= null) {
	  			if (!this.extendProperties.equals(no.extendProperties)) {
	  				Properties tprop = getNewProp(no.extendProperties,this.extendProperties);
	  				ByteArrayOutputStream baos = new ByteArrayOutputStream();
	  				try{
	  					tprop.store(baos,null);
	  				}
	  				catch(IOException ioe)
	  				{
	  					// An IOException from the in-memory stream is rewrapped as a
	  					// RuntimeException, so callers see it unchecked.
	  					throw new RuntimeException("SnmpNode extendProperties wrong: "+ioe);
	  				}
	  				attrListret.put("EXTENDPROPERTIES",baos.toString());
	  			}
	  		} else  if (no.extendProperties != null) {
	  				// When this side has no properties, obj's set is written exactly as it is,
	  				// without merging.
	  				Properties tprop = no.extendProperties;
	  				ByteArrayOutputStream baos = new ByteArrayOutputStream();
	  				try{
	  					tprop.store(baos,null);
	  				}
	  				catch(IOException ioe)
	  				{
	  					throw new RuntimeException("SnmpNode extendProperties wrong: "+ioe);
	  				}
	  				attrListret.put("EXTENDPROPERTIES",baos.toString());
	  		}
	  	}
	  	if(!hs.containsKey("SNMPNODECHASSISTYPE")){
	  		if (this.snmpNodeChassisType!= null) {
	  			if (!this.snmpNodeChassisType.equals(no.snmpNodeChassisType)) {
	  				attrListret.put("SNMPNODECHASSISTYPE",no.snmpNodeChassisType);
	  			}
	  		} else  if (no.snmpNodeChassisType != null)
	  				attrListret.put("SNMPNODECHASSISTYPE",no.snmpNodeChassisType);
	  	}
	  	if(!hs.containsKey("SNMPNODECHASSISADDR")){
	  		if (this.snmpNodeChassisAddr!= null) {
	  			if (!this.snmpNodeChassisAddr.equals(no.snmpNodeChassisAddr)) {
	  				attrListret.put("SNMPNODECHASSISADDR",no.snmpNodeChassisAddr);
	  			}
	  		} else  if (no.snmpNodeChassisAddr != null)
	  				attrListret.put("SNMPNODECHASSISADDR",no.snmpNodeChassisAddr);
	  	}
		if (!hs.containsKey("NETMASK")) {
			if (this.netMask != null) {
				if (!this.netMask.equals(no.netMask)) {
					attrListret.put("NETMASK", no.netMask);
				}
			} else if (no.netMask != null)
				attrListret.put("NETMASK", no.netMask);
		}
		
	  	if(!hs.containsKey("SNMPCOMMUNITY")){
	  		if (this.snmpCommunity!= null) {
	  			if (!this.snmpCommunity.equals(no.snmpCommunity)) {
	  				attrListret.put("SNMPCOMMUNITY",no.snmpCommunity);
	  			}
	  		} else  if (no.snmpCommunity != null)
	  				attrListret.put("SNMPCOMMUNITY",no.snmpCommunity);
	  	}
	  	if(!hs.containsKey("SNMPWRITECOMMUNITY")){
	  		if (this.snmpWriteCommunity!= null) {
	  			if (!this.snmpWriteCommunity.equals(no.snmpWriteCommunity)) {
	  				attrListret.put("SNMPWRITECOMMUNITY",no.snmpWriteCommunity);
	  			}
	  		} else  if (no.snmpWriteCommunity != null)
	  				attrListret.put("SNMPWRITECOMMUNITY",no.snmpWriteCommunity);
	  	}
	  	if(!hs.containsKey("SNMPPORT")){
			if (this.snmpPort != no.snmpPort) {
				attrListret.put("SNMPPORT",String.valueOf(no.snmpPort));
			}
	  	}
	  	if(!hs.containsKey("SNMPVERSION")){
	  		if (this.snmpVersion!= null) {
	  			if (!this.snmpVersion.equals(no.snmpVersion)) {
	  				attrListret.put("SNMPVERSION",no.snmpVersion);
	  			}
	  		} else  if (no.snmpVersion != null)
	  				attrListret.put("SNMPVERSION",no.snmpVersion);
	  	}
	  	if(!hs.containsKey("USERNAME")){
	  		if (this.userName!= null) {
	  			if (!this.userName.equals(no.userName)) {
	  				attrListret.put("USERNAME",no.userName);
	  			}
	  		} else  if (no.userName != null)
	  				attrListret.put("USERNAME",no.userName);
	  	}
	  	if(!hs.containsKey("CONTEXTNAME")){
	  		if (this.contextName!= null) {
	  			if (!this.contextName.equals(no.contextName)) {
	  				attrListret.put("CONTEXTNAME",no.contextName);
	  			}
	  		} else  if (no.contextName != null)
	  				attrListret.put("CONTEXTNAME",no.contextName);
	  	}
	  	if(!hs.containsKey("SYSOID")){
	  		if (this.sysOID!= null) {
	  			if (!this.sysOID.equals(no.sysOID)) {
	  				attrListret.put("SYSOID",no.sysOID);
	  			}
	  		} else  if (no.sysOID != null)
	  				attrListret.put("SYSOID",no.sysOID);
	  	}
	  	if(!hs.containsKey("SYSNAME")){
	  		if (this.sysName!= null) {
	  			if (!this.sysName.equals(no.sysName)) {
	  				attrListret.put("SYSNAME",no.sysName);
	  			}
	  		} else  if (no.sysName != null)
	  				attrListret.put("SYSNAME",no.sysName);
	  	}
	  	if(!hs.containsKey("SYSDESCR")){
	  		if (this.sysDescr!= null) {
	  			if (!this.sysDescr.equals(no.sysDescr)) {
	  				attrListret.put("SYSDESCR",no.sysDescr);
	  			}
	  		} else  if (no.sysDescr != null)
	  				attrListret.put("SYSDESCR",no.sysDescr);
	  	}
	 	// Long timestamps are reported as decimal text, which formatSnmpNode parses back with
	 	// Long.parseLong.
	 	if(!hs.containsKey("STATUSCHANGETIME")){
			if (this.statusChangeTime != no.statusChangeTime) {
  				attrListret.put("STATUSCHANGETIME",String.valueOf(no.statusChangeTime));
			}
	 	}
	 	if(!hs.containsKey("STATUSUPDATETIME")){
			if (this.statusUpdateTime != no.statusUpdateTime) {
  				attrListret.put("STATUSUPDATETIME",String.valueOf(no.statusUpdateTime));
			}
	 	}
	 	
	 	if(!hs.containsKey("CREATETIME")){
			if (this.createTime != no.createTime) {
  				attrListret.put("CREATETIME",String.valueOf(no.createTime));
			}
	 	}
	 	
	 	if(!hs.containsKey("STATUSPOLLENABLED")){
	  		if (this.statusPollEnabled!= null) {
	  			if (!this.statusPollEnabled.equals(no.statusPollEnabled)) {
	  				attrListret.put("STATUSPOLLENABLED",no.statusPollEnabled);
	  			}
	  		} else  if (no.statusPollEnabled != null)
	  				attrListret.put("STATUSPOLLENABLED",no.statusPollEnabled);
	  	}
	 	if(!hs.containsKey("TESTER")){
	  		if (this.tester!= null) {
	  			if (!this.tester.equals(no.tester)) {
	  				attrListret.put("TESTER",no.tester);
	  			}
	  		} else  if (no.tester != null)
	  				attrListret.put("TESTER",no.tester);
	  	}
	 	if(!hs.containsKey("ISROUTER")){
	  		if (this.isRouter!= null) {
	  			if (!this.isRouter.equals(no.isRouter)) {
	  				attrListret.put("ISROUTER",no.isRouter);
	  			}
	  		} else  if (no.isRouter != null)
	  				attrListret.put("ISROUTER",no.isRouter);
	  	}
	 	if(!hs.containsKey("DESCRIPTION")){
	  		if (this.description!= null) {
	  			if (!this.description.equals(no.description)) {
	  				attrListret.put("DESCRIPTION",no.description);
	  			}
	  		} else  if (no.description != null)
	  				attrListret.put("DESCRIPTION",no.description);
	  	}
		
	  	if(!hs.containsKey("NEVERSION")){
	  		if (this.neVersion!= null) {
	  			if (!this.neVersion.equals(no.neVersion)) {
	  				attrListret.put("NEVERSION",no.neVersion);
	  			}
	  		} else  if (no.neVersion != null)
	  				attrListret.put("NEVERSION",no.neVersion);
	  	}
		
	  	// EMFNODEID and SUBTYPE are reported here, although neither equals nor equalsWithoutSth
	  	// compares them.
	  	if(!hs.containsKey("EMFNODEID")){
	  		if (this.emfNodeID!= null) {
	  			if (!this.emfNodeID.equals(no.emfNodeID)) {
	  				attrListret.put("EMFNODEID",no.emfNodeID);
	  			}
	  		} else  if (no.emfNodeID != null)
	  				attrListret.put("EMFNODEID",no.emfNodeID);
	  	}
	  	if(!hs.containsKey("SUBTYPE")){
	  		if (this.subType!= null) {
	  			if (!this.subType.equals(no.subType)) {
	  				attrListret.put("SUBTYPE",no.subType);
	  			}
	  		} else  if (no.subType != null)
	  				attrListret.put("SUBTYPE",no.subType);
	  	}

		return attrListret;
	}
	
	/**
	 * Builds a fresh Properties object holding oldprop's entries and then newprop's, so on a
	 * shared key the newprop value wins. Either argument may be null. Example: old {a=1, b=2} and
	 * new {b=3} give {a=1, b=3}. Keys are cast to String, so a non-String key raises
	 * ClassCastException.
	 */
	private Properties getNewProp(Properties newprop,Properties oldprop)
	{
		Properties retprop = new Properties();
		
		if (oldprop != null){
			for(Enumeration en = oldprop.keys(); en.hasMoreElements();){
				String key = (String)en.nextElement();
				retprop.setProperty(key,oldprop.getProperty(key));
			}
		}
		
		if (newprop != null){
			for(Enumeration en = newprop.keys(); en.hasMoreElements();){
				String key = (String)en.nextElement();
				retprop.setProperty(key,newprop.getProperty(key));
			}
		}
		
		return retprop;
	}
	
	/**
	 * Turns a node whose values sit in its attribute list into a node with typed fields. It
	 * returns oldNode itself when the list is null or empty, and a new node otherwise. String and
	 * identifier fields keep oldNode's value and use the list's entry only when that value is
	 * null. MOC and the int, double and long fields use the list's entry whenever it is present,
	 * parsed from its toString. Only keys that are not recognised stay in the new node's attribute
	 * list.
	 */
	public static SnmpNode formatSnmpNode(SnmpNode oldNode)
	{
		if (oldNode == null) return null;
		
		Map attriList = oldNode.attrList;
		if( attriList == null || attriList.size() == 0){
			return oldNode;
		}
		
		Object value = null;
		Object key   = null;
		
		// Working copy from which each recognised key is removed as it is handled; the original
		// list is only read.
		Map newattrList = new HashMap();
		for (Iterator it = attriList.keySet().iterator();it.hasNext();)
		{
			key = it.next();
			value = attriList.get(key);
			newattrList.put((String)key,value);
		}
		
		// Starts from the no-argument constructor, so moc and subType hold defaults until the
		// steps below overwrite them.
		SnmpNode snmpNode = new SnmpNode();
		snmpNode.b_UpdateStatus = oldNode.b_UpdateStatus;
		snmpNode.v3Prop = oldNode.v3Prop;
		snmpNode.snmpNodePorts = oldNode.snmpNodePorts;
		
		String temp = null;
		Object obj = null;
		
		// Pattern for string fields: oldNode's value comes first, and the list's entry is only a
		// fallback. Because of the cast, a non-String entry under these keys throws
		// ClassCastException.
		snmpNode.oid = oldNode.oid;
		if (snmpNode.oid == null){ 
			temp = (String)attriList.get("OID");
			if (temp != null)
				snmpNode.setOid(temp);
		}
		newattrList.remove("OID");
		
		snmpNode.parentOid = oldNode.parentOid;
		if (snmpNode.parentOid == null){ 
			temp = (String)attriList.get("PARENTOID");
			if (temp != null)
				snmpNode.setParentOid(temp);
		}
		newattrList.remove("PARENTOID");
		
		snmpNode.name = oldNode.name;
		if (snmpNode.name == null){ 
			temp = (String)attriList.get("NAME");
			if (temp != null)
				snmpNode.setName(temp);
		}
		newattrList.remove("NAME");
		
		// MOC works the other way: a list entry overrides oldNode's moc, and oldNode's value is
		// used only when the entry is absent.
		obj = attriList.get("MOC");
		if(obj != null)
			snmpNode.setMoc(obj.toString());
		else snmpNode.moc = oldNode.moc;			
		newattrList.remove("MOC");
		
		snmpNode.managedBy = oldNode.managedBy;
		if (snmpNode.managedBy == null){ 
			temp = (String)attriList.get("MANAGEDBY");
			if (temp != null)
				snmpNode.setManagedBy(temp);
		}
		newattrList.remove("MANAGEDBY");
		
		snmpNode.location = oldNode.location;
		if (snmpNode.location == null){ 
			temp = (String)attriList.get("LOCATION");
			if (temp != null)
				snmpNode.setLocation(temp);
		}
		newattrList.remove("LOCATION");
		
		// Numeric entries override oldNode and are parsed from their text, so "2" gives 2.
		// Non-numeric text throws NumberFormatException, and an absent entry keeps oldNode's
		// value.
		obj = attriList.get("MANAGEMENTSTATE");
		if (obj != null) 
			snmpNode.setManagementState(Integer.parseInt(obj.toString()));
		else snmpNode.managementState = oldNode.managementState;
		newattrList.remove("MANAGEMENTSTATE");
		
		obj = attriList.get("CONNECTIONSTATE");
		if (obj != null)
			snmpNode.setConnectionState(Integer.parseInt(obj.toString()));
		else snmpNode.connectionState = oldNode.connectionState;
		newattrList.remove("CONNECTIONSTATE");
		
		obj = attriList.get("ISMOVABLE");
		if (obj != null)
			snmpNode.setMovable(Integer.parseInt(obj.toString()));
		else  snmpNode.isMovable = oldNode.isMovable;
		newattrList.remove("ISMOVABLE");
		
		//如果oldNode有值，则沿用；如果没有，再从attrList中转换
		if(oldNode.workState != null){
			// The existing array is rebuilt through ResourceUtil's string form rather than
			// assigned as it is.
			snmpNode.workState = ResourceUtil.convertWorkState2IntArray(ResourceUtil.convertWorkState2String(oldNode.workState));
		}else{
			// When oldNode has no array, the list entry may be either the string form or an int
			// array. Any other type leaves workState null.
			obj = attriList.get("WORKSTATE");
			if (obj instanceof String) {
				snmpNode.workState = ResourceUtil.convertWorkState2IntArray(obj.toString());
			}
			if(obj instanceof int[]){
				snmpNode.workState = ResourceUtil.convertWorkState2IntArray(ResourceUtil.convertWorkState2String((int[])obj));
			}
		}
		
		// For example, an entry "120.5" sets posX to 120.5 even when oldNode already had a
		// position.
		obj = attriList.get("POSX");
		if (obj != null)
			snmpNode.setPosX(Double.parseDouble(obj.toString()));
		else snmpNode.posX = oldNode.posX;
		newattrList.remove("POSX");
		
		obj = attriList.get("POSY");
		if (obj != null) 
			snmpNode.setPosY(Double.parseDouble(obj.toString()));
		else snmpNode.posY = oldNode.posY;
		newattrList.remove("POSY");
		
		obj = attriList.get("ISVISIBLE");
		if (obj != null)
			snmpNode.setVisible(Integer.parseInt(obj.toString()));
		else snmpNode.isVisible = oldNode.isVisible;
		newattrList.remove("ISVISIBLE");
		
		snmpNode.ipAddress = oldNode.ipAddress;
		if (snmpNode.ipAddress == null){ 
			temp = (String)attriList.get("IPADDRESS");
			if (temp != null)
				snmpNode.setIpAddress(temp);
		}
		newattrList.remove("IPADDRESS");
		
		snmpNode.timeZone = oldNode.timeZone;
		if (snmpNode.timeZone == null){ 
			temp = (String)attriList.get("TIMEZONE");
			if (temp != null)
				snmpNode.setTimeZone(temp);
		}
		newattrList.remove("TIMEZONE");
		
		// oldNode's properties are copied entry by entry into a new Properties object, so the
		// list's EXTENDPROPERTIES entry is used only when oldNode has none.
		if(oldNode.extendProperties != null){
			snmpNode.extendProperties = new Properties();
			for (Iterator iterator = oldNode.extendProperties.keySet().iterator();iterator.hasNext();)
			{
				key = iterator.next().toString();
				snmpNode.extendProperties.put(key, oldNode.extendProperties.get(key));
			}
		}
		
		if (snmpNode.extendProperties == null) {
			obj = attriList.get("EXTENDPROPERTIES");//读入properties对象
			// A String entry is parsed with Properties.load, which reads the text format that
			// equalsWithRet produces. A Properties entry is used as it is. Any other type leaves
			// the field null.
			if (obj instanceof String)
			{
				temp = (String) obj;
				if(temp != null){
					Properties prop = new Properties();
					// Text written by Properties.store escapes characters outside printable ASCII,
					// so it reads back unchanged. Other text is first encoded with the platform
					// charset.
					ByteArrayInputStream bais = new ByteArrayInputStream(temp.getBytes());
					try{
						prop.load(bais);
					}
					catch (IOException ioe)
					{
						// A load failure is only printed; the properties read so far are still set
						// on the node.
						ioe.printStackTrace();
					}
					snmpNode.setExtendProperties(prop);
				}
			}else if (obj instanceof Properties)
				snmpNode.setExtendProperties((Properties) obj);
		}
		newattrList.remove("EXTENDPROPERTIES");
		
		snmpNode.snmpNodeChassisType = oldNode.snmpNodeChassisType;
		if (snmpNode.snmpNodeChassisType == null){ 
			temp = (String)attriList.get("SNMPNODECHASSISTYPE");
			if (temp != null)
				snmpNode.setSnmpNodeChassisType(temp);
		}
		newattrList.remove("SNMPNODECHASSISTYPE");
		
		snmpNode.snmpNodeChassisAddr = oldNode.snmpNodeChassisAddr;
		if (snmpNode.snmpNodeChassisAddr == null){ 
			temp = (String)attriList.get("SNMPNODECHASSISADDR");
			if (temp != null)
				snmpNode.setSnmpNodeChassisAddr(temp);
		}
		newattrList.remove("SNMPNODECHASSISADDR");
		
		snmpNode.netMask = oldNode.netMask;
		if (snmpNode.netMask == null){ 
			temp = (String)attriList.get("NETMASK");
			if (temp != null)
				snmpNode.setNetMask(temp);
		}
		newattrList.remove("NETMASK");
		
		snmpNode.snmpCommunity = oldNode.snmpCommunity;
		if (snmpNode.snmpCommunity == null){ 
			temp = (String)attriList.get("SNMPCOMMUNITY");
			if (temp != null)
				snmpNode.setSnmpCommunity(temp);
		}
		newattrList.remove("SNMPCOMMUNITY");
		
		snmpNode.snmpWriteCommunity = oldNode.snmpWriteCommunity;
		if (snmpNode.snmpWriteCommunity == null){ 
			temp = (String)attriList.get("SNMPWRITECOMMUNITY");
			if (temp != null)
				snmpNode.setSnmpWriteCommunity(temp);
		}
		newattrList.remove("SNMPWRITECOMMUNITY");
		
		// Like the other ints, SNMPPORT from the list replaces oldNode's port, which otherwise
		// carries over unchanged.
		obj = attriList.get("SNMPPORT");
		if (obj != null)
			snmpNode.setSnmpPort(Integer.parseInt(obj.toString()));
		else snmpNode.snmpPort = oldNode.snmpPort;
		newattrList.remove("SNMPPORT");
		
		snmpNode.snmpVersion = oldNode.snmpVersion;
		if (snmpNode.snmpVersion == null){ 
			temp = (String)attriList.get("SNMPVERSION");
			if (temp != null)
				snmpNode.setSnmpVersion(temp);
		}
		newattrList.remove("SNMPVERSION");
		
		snmpNode.userName = oldNode.userName;
		if (snmpNode.userName == null){
			temp = (String)attriList.get("USERNAME");
			if (temp != null)
				snmpNode.setUserName(temp);
		}
		newattrList.remove("USERNAME");
		
		snmpNode.contextName = oldNode.contextName;
		if (snmpNode.contextName == null){ 
			temp = (String)attriList.get("CONTEXTNAME");
			if (temp != null)
				snmpNode.setContextName(temp);
		}
		newattrList.remove("CONTEXTNAME");
		
		snmpNode.sysOID = oldNode.sysOID;
		if (snmpNode.sysOID == null){ 
			temp = (String)attriList.get("SYSOID");
			if (temp != null)
				snmpNode.setSysOID(temp);
		}
		newattrList.remove("SYSOID");
		
		snmpNode.sysName = oldNode.sysName;
		if (snmpNode.sysName == null){ 
			temp = (String)attriList.get("SYSNAME");
			if (temp != null)
				snmpNode.setSysName(temp);
		}
		newattrList.remove("SYSNAME");
		
		snmpNode.sysDescr = oldNode.sysDescr;
		if (snmpNode.sysDescr == null){ 
			temp = (String)attriList.get("SYSDESCR");
			if (temp != null)
				snmpNode.setSysDescr(temp);
		}
		newattrList.remove("SYSDESCR");
		
		// Timestamps are parsed with Long.parseLong, so the list must hold whole-number text.
		obj = attriList.get("STATUSCHANGETIME");
		if (obj != null)
			snmpNode.setStatusChangeTime(Long.parseLong(obj.toString()));
		else snmpNode.statusChangeTime = oldNode.statusChangeTime;
		newattrList.remove("STATUSCHANGETIME");
		
		obj = attriList.get("STATUSUPDATETIME");
		if (obj != null)
			snmpNode.setStatusUpdateTime(Long.parseLong(obj.toString()));
		else snmpNode.statusUpdateTime = oldNode.statusUpdateTime;
		newattrList.remove("STATUSUPDATETIME");
		
		obj = attriList.get("CREATETIME");
		if (obj != null)
			snmpNode.setCreateTime(Long.parseLong(obj.toString()));
		else snmpNode.createTime = oldNode.createTime;
		newattrList.remove("CREATETIME");
		
		snmpNode.statusPollEnabled = oldNode.statusPollEnabled;
		if (snmpNode.statusPollEnabled == null){ 
			temp = (String)attriList.get("STATUSPOLLENABLED");
			if (temp != null)
				snmpNode.setStatusPollEnabled(temp);
		}
		newattrList.remove("STATUSPOLLENABLED");
		
		snmpNode.tester = oldNode.tester;
		if (snmpNode.tester == null){ 
			temp = (String)attriList.get("TESTER");
			if (temp != null)
				snmpNode.setTester(temp);
		}
		newattrList.remove("TESTER");
		
		snmpNode.isRouter = oldNode.isRouter;
		if (snmpNode.isRouter == null){ 
			temp = (String)attriList.get("ISROUTER");
			if (temp != null)
				snmpNode.setRouter(temp);
		}
		newattrList.remove("ISROUTER");
		
		snmpNode.description = oldNode.description;
		if (snmpNode.description == null){ 
			temp = (String)attriList.get("DESCRIPTION");
			if (temp != null)
				snmpNode.setDescription(temp);
		}
		newattrList.remove("DESCRIPTION");
		
		snmpNode.neVersion = oldNode.neVersion;
		if (snmpNode.neVersion == null){ 
			temp = (String)attriList.get("NEVERSION");
			if (temp != null)
				snmpNode.setNeVersion(temp);
		}
		newattrList.remove("NEVERSION");
		
		snmpNode.emfNodeID = oldNode.emfNodeID;
		if (snmpNode.emfNodeID == null){ 
			temp = (String)attriList.get("EMFNODEID");
			if (temp != null)
				snmpNode.setEmfNodeID(temp);
		}
		newattrList.remove("EMFNODEID");
		
		// Here an empty subType also counts as unset, because setSubType stores "" for null.
		snmpNode.subType = oldNode.subType;
		if (snmpNode.subType == null || snmpNode.subType.length() == 0){ 
			temp = (String)attriList.get("SUBTYPE");
			if (temp != null)
				snmpNode.setSubType(temp);
		}
		newattrList.remove("SUBTYPE");
	
		// When every key was recognised, the new node keeps a null attribute list rather than an
		// empty map. Example: the list {POSX=120.5, NAME=n1, FOO=x} on a node already named core
		// gives name core, posX 120.5 and the attribute list {FOO=x}.
		if(newattrList.size() > 0){
			snmpNode.setAttributeList(newattrList);
		}
		
		return snmpNode;
	}

	/**
	 * Builds a one-line dump. Each field is written as an upper-case key, a colon and its value,
	 * in a fixed order that ends with the EOF marker. workState goes through ResourceUtil's string
	 * form, and null fields print as null.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer(20);
		sb.append("SnmpNode Info :");
		sb.append("OID");
		sb.append(":").append(this.oid).append("; ");
		sb.append("PARENTOID");
		sb.append(":").append(this.parentOid).append("; ");
		sb.append("NAME");
		sb.append(":").append(this.name).append("; ");
		sb.append("MOC");
		sb.append(":").append(this.moc).append("; ");
		sb.append("LOCATION");
		sb.append(":").append(this.location).append("; ");
		sb.append("MANAGEMENTSTATE");
		sb.append(":").append(this.managementState).append("; ");
		sb.append("CONNECTIONSTATE");
		sb.append(":").append(this.connectionState).append("; ");
		sb.append("WORKSTATE").append(':');
		sb.append(ResourceUtil.convertWorkState2String(this.workState));
		sb.append(":");
		sb.append("POSX");
		sb.append(":").append(this.posX).append("; ");
		sb.append("POSY");
		sb.append(":").append(this.posY).append("; ");
		sb.append("ISVISIBLE");
		sb.append(":").append(this.isVisible).append("; ");
		sb.append("ISMOVABLE");
		sb.append(":").append(this.isMovable).append("; ");
		sb.append("IPADDRESS");
		sb.append(":").append(this.ipAddress).append("; ");
		sb.append("TIMEZONE");
		sb.append(":");
		sb.append(this.timeZone);
		sb.append("; ");
		sb.append("EXTENDPROPERTIES");
		sb.append(':').append(this.extendProperties).append(';');
		sb.append("SNMPNODECHASSISTYPE");
		sb.append(':').append(this.snmpNodeChassisType).append(';');
		sb.append("SNMPNODECHASSISADDR");
		sb.append(':').append(this.snmpNodeChassisAddr).append(';');
		sb.append("NETMASK");
		sb.append(':').append(this.netMask).append(';');
		sb.append("SNMPCOMMUNITY");
		sb.append(':').append(this.snmpCommunity).append(';');
		sb.append("SNMPWRITECOMMUNITY");
		sb.append(':').append(this.snmpWriteCommunity).append(';');
		sb.append("SNMPPORT");
		sb.append(':').append(this.snmpPort).append(';');
		sb.append("SNMPVERSION");
		sb.append(':').append(this.snmpVersion).append(';');
		sb.append("USERNAME");
		sb.append(':').append(this.userName).append(';');
		sb.append("CONTEXTNAME");
		sb.append(':').append(this.contextName).append(';');
		sb.append("SYSOID");
		sb.append(':').append(this.sysOID).append(';');
		sb.append("SYSNAME");
		sb.append(':').append(this.sysName).append(';');
		sb.append("SYSDESCR");
		sb.append(':').append(this.sysDescr).append(';');
		sb.append("STATUSCHANGETIME");
		sb.append(':').append(this.statusChangeTime).append(';');
		sb.append("STATUSUPDATETIME");
		sb.append(':').append(this.statusUpdateTime).append(';');
		sb.append("STATUSPOLLENABLED");
		sb.append(':').append(this.statusPollEnabled).append(';');
		sb.append("TESTER");
		sb.append(':').append(this.tester).append(';');
		sb.append("ISROUTER");
		sb.append(':').append(this.isRouter).append(';');
		sb.append("DESCRIPTION");
		sb.append(':').append(this.description).append(';');
		sb.append("NEVERSION");
		sb.append(':').append(this.neVersion).append(';');
		sb.append("EMFNODEID");
		sb.append(':').append(this.emfNodeID).append(';');
		sb.append("SUBTYPE");
		sb.append(':').append(this.subType).append(';');

		sb.append("CREATETIME");
		sb.append(':').append(this.createTime).append(';');
		sb.append("EOF");

		return sb.toString();
	}
	
	/**
	 * After this setter runs, subType is non-null, because null is stored as the empty string.
	 */
	public void setSubType(String subType)
	{
		if(subType == null) subType = "";
		this.subType = subType;
	}
	
	public String getSubType()
	{
		return this.subType;
	}

	/**
	 * Returns the shared array itself. Nodes made by the copy constructor or by formatSnmpNode
	 * point to the same array.
	 */
	public SnmpNodePort[] getSnmpNodePorts() {
		return snmpNodePorts;
	}

	public void setSnmpNodePorts(SnmpNodePort[] snmpNodePorts) {
		this.snmpNodePorts = snmpNodePorts;
	}
}
