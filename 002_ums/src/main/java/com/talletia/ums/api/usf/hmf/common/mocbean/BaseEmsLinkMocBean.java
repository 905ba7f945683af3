/*
 * Holds the attributes of a link between two EMS nodes: its endpoints, a UMS id, state codes,
 * direction, memo and a free-form set of string extension properties. The from and to endpoints
 * are stored in the aNeId and zNeId fields. Extension properties live in one Properties map. It
 * can be read and written key by key, or exported and replaced as a whole in the standard
 * Properties text format.
 */
package com.talletia.ums.api.usf.hmf.common.mocbean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Properties;

public class BaseEmsLinkMocBean extends BaseMocBean
  implements Serializable
{
  private static final long serialVersionUID = -1432259507627640899L;
  public static String LINK_MOC = "BaseEmsLink";
  protected int state = 0;
  protected int managementState = 0;
  /**
   * Starts as LINK_DIRECTION_BOTH; state and managementState start at 0, which are
   * LINK_STATE_ENABLED and MANAGEMENTSTATE_RUN.
   */
  protected int direction = 2;
  protected String aNeId = null;
  protected String zNeId = null;
  protected String umsId = null;
  protected Properties extendProperties = new Properties();
  protected String memo = null;
  public static final int LINK_STATE_ENABLED = 0;
  public static final int LINK_STATE_DISABLED = 1;
  public static final int LINK_DIRECTION_SEND = 0;
  public static final int LINK_DIRECTION_RECEIVE = 1;
  public static final int LINK_DIRECTION_BOTH = 2;
  public static final int MANAGEMENTSTATE_RUN = 0;
  public static final int MANAGEMENTSTATE_TEST = 2;
  public static final int MANAGEMENTSTATE_STOP = 3;
  public static final int MANAGEMENTSTATE_INACTIVE = 4;

  public BaseEmsLinkMocBean(String strOid)
  {
    this.oid = strOid;
  }

  public String getToEmsId()
  {
    return this.zNeId;
  }

  public void setToEmsId(String toEmsOid)
  {
    this.zNeId = toEmsOid;
  }

  public String getFromEmsId()
  {
    return this.aNeId;
  }

  public void setFromEmsId(String fromEmsOid)
  {
    this.aNeId = fromEmsOid;
  }

  public String getUmsId()
  {
    return this.umsId;
  }

  public void setUmsId(String strUmsId)
  {
    this.umsId = strUmsId;
  }

  public int getState()
  {
    return this.state;
  }

  public void setState(int strState)
  {
    this.state = strState;
  }

  public int getManagementState()
  {
    return this.managementState;
  }

  public void setManagementState(int strManagementState)
  {
    this.managementState = strManagementState;
  }

  public int getDirection()
  {
    return this.direction;
  }

  public void setDirection(int strDirection)
  {
    this.direction = strDirection;
  }

  public String getExtProperty(String key)
  {
    return ((String)this.extendProperties.get(key));
  }

  public void setExtProperty(String key, String value)
  {
    this.extendProperties.put(key, value);
  }

  /**
   * Same lookup as getExtProperty; both pairs of accessors read and write the same map.
   */
  public String getExtProperties(String strKey)
  {
    return ((String)this.extendProperties.get(strKey));
  }

  public void setExtProperties(String strKey, String strExtProperties)
  {
    this.extendProperties.put(strKey, strExtProperties);
  }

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
   * Replaces the whole map rather than merging, and a null argument leaves it empty. Text from
   * getExtPropertiesString round-trips because load decodes the escapes that store writes.
   */
  public void setExtPropertiesString(String propStr)
  {
    this.extendProperties = new Properties();
    if (propStr != null) {
      ByteArrayInputStream bais = new ByteArrayInputStream(propStr.getBytes());
      try
      {
        this.extendProperties.load(bais);
      } catch (IOException ioe) {
      }
    }
  }

  /**
   * Returns the live map, so changes made through it are seen by every accessor here and by
   * getExtPropertiesString.
   */
  public Properties getAllExtProperties() {
    return this.extendProperties;
  }

  public String getMemo()
  {
    return this.memo;
  }

  public void setMemo(String strMemo)
  {
    this.memo = strMemo;
  }
}
