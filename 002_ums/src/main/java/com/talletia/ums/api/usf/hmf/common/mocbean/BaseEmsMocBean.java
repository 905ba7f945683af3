/*
 * Holds the configuration and state of one managed EMS node: naming, placement, state codes,
 * network, FTP and JNDI ports, versions, adapter class names and extension attributes. Extension
 * attributes exist in two forms: the Properties map and an MML string, converted through the
 * EMBMmlService obtained from ServiceAccess. When the map is empty, the key-based accessors first
 * fill it from the string. Every put or remove writes the map back to the string, so the two stay
 * aligned while changes go through those methods.
 */
package com.talletia.ums.api.usf.hmf.common.mocbean;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessageObject;
import com.talletia.ums.uep.api.pfl.embmml.EMBMmlService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

public class BaseEmsMocBean extends BaseMocBean
  implements Cloneable, EMessageObject
{
  public static final String BASE_MOC_NAME = "CO";
  private static final long serialVersionUID = -2503243426208180833L;
  protected String displayName;
  protected String product;
  protected String dbUtilName;
  protected String managedBy = null;
  protected String subType = null;
  /**
   * -9999.0 equals BLANK_POSXY and marks an unset position; the ports below likewise start at
   * INITIAL_PORT, INITIAL_FTPPORT and INITIAL_JNDIPORT, and the check period at LINK_CHECK_PERIOD.
   */
  protected double posX = -9999.0D;
  protected double posY = -9999.0D;
  protected String timeZone = null;
  /**
   * 1 is IsVisible_Enable and IsMovable_Enable, so a new bean is visible and movable.
   */
  protected int isVisible = 1;
  protected int isMovable = 1;
  /**
   * The state fields start at 0, which is ManagementState_Run, AdministrativeState_Disable,
   * ConnectionState_Connected, NOT_FIRST_STARTED, HAD_NOT_MODIFIED_KEYVALUE and Usage_Full_Normal
   * respectively.
   */
  protected int managementState = 0;
  protected int administrativeState = 0;
  protected int connectionState = 0;
  protected String uepVersion = null;
  protected int hadFirstStarted = 0;
  protected int modifiedState = 0;

  protected int usageState = 0;
  /**
   * Parsed view of extendAttributesString; the key-based accessors treat an empty map as not yet
   * loaded.
   */
  protected Properties extendProperties = new Properties();
  protected String vendor = "Example Vendor Inc.";
  protected String ipaddress = null;
  protected int port = -1;
  protected int ftpPort = 21111;
  protected String ftpUserName = null;
  protected String ftpPassWord = null;
  protected int jndiPort = 21099;
  protected int lockedState = 0;
  protected String version = null;
  protected String location = null;
  protected int linkCheckPeriod = 3600;
  protected String workState = null;
  protected String memo = null;
  protected String mainAdpClsNam = null;
  protected String[] subAdpClsNams = null;
  /**
   * Management state codes skip 1, so only 0, 2, 3 and 4 have names.
   */
  public static final int ManagementState_Run = 0;
  public static final int ManagementState_Test = 2;
  public static final int ManagementState_Stop = 3;
  public static final int ManagementState_Inactive = 4;
  public static final int AdministrativeState_Disable = 0;
  public static final int AdministrativeState_Enable = 1;
  public static final int IsMovable_Disable = 0;
  public static final int IsMovable_Enable = 1;
  public static final int IsVisible_Disable = 0;
  public static final int IsVisible_Enable = 1;
  public static final int ConnectionState_DisConnected = 1;
  public static final int ConnectionState_Connected = 0;
  public static final double BLANK_POSXY = -9999.0D;
  public static final int LINK_CHECK_PERIOD = 3600;
  public static final int INITIAL_PORT = -1;
  public static final int INITIAL_FTPPORT = 21111;
  public static final int INITIAL_JNDIPORT = 21099;
  public static final int NOT_FIRST_STARTED = 0;
  public static final int FIRST_STARTED = 1;
  public static final int HAD_NOT_MODIFIED_KEYVALUE = 0;
  public static final int HAD_MODIFIED_KEYVALUE = 1;
  public static final int Usage_Full_Normal = 0;
  public static final int Usage_Full_Abnormal = 1;
  public static final int TRY_ACTIVE = 2;
  public static final int TRY_ACTIVE_WAIT = 3;
  public static final String UEP_VERSION_4X = "4X";
  public static final String UEP_VERSION_3X = "3X";
  public static final String SUB_EMS_MAIN_NODE_JNDI_PORT = "subEMSMainJNDIPort";

  public BaseEmsMocBean() {
  }

  public BaseEmsMocBean(String oid) {
    this.oid = oid;
  }

  public String getDbUtilName()
  {
    return this.dbUtilName;
  }

  /**
   * Also prints the name to standard output on every call.
   */
  public void setDbUtilName(String dbUtilName) {
    System.out.println("DB bean:" + dbUtilName);
    this.dbUtilName = dbUtilName;
  }

  /**
   * Falls back to the inherited name when no display name is set or it is empty, so the result is
   * null only when the display name is blank and the name is null.
   */
  public String getDisplayName()
  {
    if ((this.displayName == null) || ("".equals(this.displayName))) {
      return getName();
    }
    return this.displayName;
  }

  public void setDisplayName(String displayName)
  {
    this.displayName = displayName;
  }

  public String getSubType()
  {
    return this.subType;
  }

  public void setSubType(String subType)
  {
    this.subType = subType;
  }

  public String getProduct()
  {
    return this.product;
  }

  public void setProduct(String product)
  {
    this.product = product;
  }

  public int getAdministrativeState()
  {
    return this.administrativeState;
  }

  public void setAdministrativeState(int iAdministrative)
  {
    this.administrativeState = iAdministrative;
  }

  public int getManagementState()
  {
    return this.managementState;
  }

  public void setManagementState(int iManageState)
  {
    this.managementState = iManageState;
  }

  public int getConnectionState()
  {
    return this.connectionState;
  }

  public void setConnectionState(int iConnectState)
  {
    this.connectionState = iConnectState;
  }

  public int getUsageState()
  {
    return this.usageState;
  }

  public void setUsageState(int iUsageState)
  {
    this.usageState = iUsageState;
  }

  public int getModifiedState() {
    return this.modifiedState;
  }

  public void setModifiedState(int iModifiedState) {
    this.modifiedState = iModifiedState;
  }

  public int getHadFirstStarted()
  {
    return this.hadFirstStarted;
  }

  public void setHadFirstStarted(int iFirstStarted)
  {
    this.hadFirstStarted = iFirstStarted;
  }

  public int getIsVisible()
  {
    return this.isVisible;
  }

  public void setIsVisible(int iIsVisible)
  {
    this.isVisible = iIsVisible;
  }

  public int getIsMovable()
  {
    return this.isMovable;
  }

  public void setIsMovable(int iIsMovable)
  {
    this.isMovable = iIsMovable;
  }

  public String getTimeZone()
  {
    return this.timeZone;
  }

  public void setTimeZone(String strTimeZone)
  {
    this.timeZone = strTimeZone;
  }

  public String getManagedBy()
  {
    return this.managedBy;
  }

  public void setManagedBy(String strManagedBy)
  {
    this.managedBy = strManagedBy;
  }

  public String getIpAddress()
  {
    return this.ipaddress;
  }

  public void setIpAddress(String strIpaddress)
  {
    this.ipaddress = strIpaddress;
  }

  public int getPort()
  {
    return this.port;
  }

  public void setPort(int iPort)
  {
    this.port = iPort;
  }

  public int getFtpPort() {
    return this.ftpPort;
  }

  public void setFtpPort(int iFtpPort) {
    this.ftpPort = iFtpPort;
  }

  public String getFtpUserName()
  {
    return this.ftpUserName;
  }

  public void setFtpUserName(String strFtpUserName)
  {
    this.ftpUserName = strFtpUserName;
  }

  public String getFtpPassWord()
  {
    return this.ftpPassWord;
  }

  public void setFtpPassWord(String strFtpPassWord)
  {
    this.ftpPassWord = strFtpPassWord;
  }

  public int getJndiPort() {
    return this.jndiPort;
  }

  public void setJndiPort(int iJndiPort) {
    this.jndiPort = iJndiPort;
  }

  public int getLinkCheckPeriod()
  {
    return this.linkCheckPeriod;
  }

  public void setLinkCheckPeriod(int iLinkcheckperiod)
  {
    this.linkCheckPeriod = iLinkcheckperiod;
  }

  public String getLocation()
  {
    return this.location;
  }

  public void setLocation(String strLocation)
  {
    this.location = strLocation;
  }

  public String getMainAdpClsNam()
  {
    return this.mainAdpClsNam;
  }

  public void setMainAdpClsNam(String strMainAdpClsNam)
  {
    this.mainAdpClsNam = strMainAdpClsNam;
  }

  public String[] getSubAdpClsNams()
  {
    return this.subAdpClsNams;
  }

  public void setSubAdpClsNams(String[] strSubAdpClsNams)
  {
    this.subAdpClsNams = strSubAdpClsNams;
  }

  public void setExtension(String strExtension)
  {
  }

  /**
   * Loads the map from the MML string first when the map is empty; if the string yields no
   * entries, that parse is repeated on each call.
   */
  public String getExtProperty(String key)
  {
    if ((this.extendProperties.size() == 0) && (this.extendAttributesString != null)) {
      setStringToProperties();
    }
    return ((String)this.extendProperties.get(key));
  }

  /**
   * After the put, the whole map is written back to extendAttributesString. Properties rejects a
   * null key or value with NullPointerException.
   */
  public void setExtProperty(String key, String value)
  {
    if ((this.extendProperties.size() == 0) && (this.extendAttributesString != null)) {
      setStringToProperties();
    }
    this.extendProperties.put(key, value);
    setPropertiesToString();
  }

  /**
   * Like setExtProperty this rewrites the MML string, so the removed key does not remain there.
   */
  public void removeExtProperty(String key)
  {
    if ((this.extendProperties.size() == 0) && (this.extendAttributesString != null)) {
      setStringToProperties();
    }
    this.extendProperties.remove(key);
    setPropertiesToString();
  }

  /**
   * Uses the Properties text format, not the MML form, and never reads extendAttributesString; a
   * bean whose map has not been loaded yields only the date comment line.
   */
  public String getExtPropertiesString()
  {
    String propStr = null;
    if (this.extendProperties != null) {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      try
      {
        this.extendProperties.store(baos, null);
      } catch (IOException ioe) {
        propStr = "";
      }
      propStr = baos.toString();
    }
    return propStr;
  }

  /**
   * Replaces the map only; extendAttributesString keeps its old value until setExtProperty or
   * removeExtProperty rewrites it. If the new map is empty while the string is set, the next
   * key-based call reloads entries from the old string.
   */
  public void setExtPropertiesString(String propStr)
  {
    this.extendProperties = new Properties();
    if (propStr != null) {
      ByteArrayInputStream bais = new ByteArrayInputStream(propStr.getBytes());
      try
      {
        this.extendProperties.load(bais);
      }
      catch (IOException ioe)
      {
      }
    }
  }

  public String getWorkState()
  {
    return this.workState;
  }

  public void setWorkState(String strWorkState)
  {
    this.workState = strWorkState;
  }

  public String getMemo()
  {
    return this.memo;
  }

  public void setMemo(String strMemo)
  {
    this.memo = strMemo;
  }

  public String getVendor()
  {
    return this.vendor;
  }

  public void setVendor(String strVendor)
  {
    this.vendor = strVendor;
  }

  public String getVersion()
  {
    return this.version;
  }

  public void setVersion(String strVersion)
  {
    this.version = strVersion;
  }

  public String getUepVersion()
  {
    return this.uepVersion;
  }

  public void setUepVersion(String strUepVersion)
  {
    this.uepVersion = strUepVersion;
  }

  public double getPosX()
  {
    return this.posX;
  }

  public void setPosX(double dPosX)
  {
    this.posX = dPosX;
  }

  public double getPosY()
  {
    return this.posY;
  }

  public void setPosY(double dPosY)
  {
    this.posY = dPosY;
  }

  /**
   * Null or empty names are ignored, so any stored value is kept; other values go through
   * setExtProperty, which updates the MML string too.
   */
  public void setAuthUserNam(String userNam)
  {
    if ((userNam != null) && (!"".equals(userNam))) {
      setExtProperty("HMF_EMS_AGENT_AUTH_USER_NAM", userNam);
    }
  }

  public String getAuthUserNam() {
    return getExtProperty("HMF_EMS_AGENT_AUTH_USER_NAM");
  }

  /**
   * Same rule as setAuthUserNam, under its own extension key.
   */
  public void setAuthPassWd(String pass) {
    if ((pass != null) && (!"".equals(pass)))
      setExtProperty("HMF_EMS_AGENT_AUTH_PASSWD", pass);
  }

  public String getAuthPassWd()
  {
    return getExtProperty("HMF_EMS_AGENT_AUTH_PASSWD");
  }

  /**
   * Overrides the base form to add the IP address.
   */
  public String toString() {
    return "[OID:" + this.oid + ";NAME:" + this.name + ";IP:" + this.ipaddress + "]";
  }

  /**
   * Copies the extension map so the clone can change it independently; the other fields are copied
   * shallowly, so the subAdpClsNams array is shared by original and clone.
   */
  public Object clone() {
    BaseEmsMocBean baseEmsMoc = null;
    try {
      baseEmsMoc = (BaseEmsMocBean)super.clone();
      baseEmsMoc.extendProperties = ((Properties)this.extendProperties.clone());
    } catch (CloneNotSupportedException e) {
      throw new RuntimeException(e);
    }
    return baseEmsMoc;
  }

  /**
   * MML form of the extension attributes, rewritten by setPropertiesToString after each key-based
   * change.
   */
  private String extendAttributesString = null;

  public String getExtendAttributesString()
  {
    return this.extendAttributesString;
  }

  /**
   * Sets only the string; a map that already holds entries is not reloaded, so key-based getters
   * keep returning those entries until the map becomes empty.
   */
  public void setExtendAttributesString(String extendAttributesString) {
    this.extendAttributesString = extendAttributesString;
  }

  private void setStringToProperties()
  {
    this.extendProperties = convertExtendProperties(this.extendAttributesString);
  }

  private void setPropertiesToString()
  {
    this.extendAttributesString = convertExtendProperties(this.extendProperties);
  }

  /**
   * Asks EMBMmlService for a two-dimensional array and takes cell 0 of each row as key and cell 1
   * as value; rows [[a, 1], [b, 2]] give entries a=1 and b=2. A service failure yields an empty
   * map.
   */
  private Properties convertExtendProperties(String extendMmlString)
  {
    Properties extendProperties = new Properties();
    String[][] data = (String[][])null;
    EMBMmlService service = null;
    try {
      service = ServiceAccess.getEMBMmlService();
      data = service.convertStringToArray2D(extendMmlString);
    } catch (EMBException ex) {
      return extendProperties;
    }
    // A key repeated in a later row overwrites the earlier value; a row with fewer than two cells
    // throws ArrayIndexOutOfBoundsException, and a null cell makes put throw NullPointerException.
    for (int i = 0; i < data.length; ++i) {
      extendProperties.put(data[i][0], data[i][1]);
    }
    return extendProperties;
  }

  /**
   * Flattens the map into an n-by-2 array in the map's key enumeration order, which Properties
   * does not fix, then asks EMBMmlService to join it; an empty map gives a 0-by-2 array.
   */
  private String convertExtendProperties(Properties extendProperties)
  {
    String propertiesString = null;
    String[][] data = (String[][])null;

    data = new String[extendProperties.size()][2];
    Enumeration enumeration = extendProperties.keys();
    for (int i = 0; enumeration.hasMoreElements(); ++i) {
      // Each key is cast to String, so a non-String key put straight into the map throws
      // ClassCastException; getProperty returns null for a non-String value.
      data[i][0] = ((String)enumeration.nextElement());
      data[i][1] = extendProperties.getProperty(data[i][0]);
    }

    EMBMmlService service = null;
    try {
      service = ServiceAccess.getEMBMmlService();
      propertiesString = service.convert2DArrayToString(data);
    } catch (EMBException ex) {
      return propertiesString;
    }

    return propertiesString;
  }
}
