/*
 * Carries a state change of one EMS, identified by its OID string, from the event source to
 * listeners; the integer event id says which change it is, using the constants below.
 */
package com.talletia.ums.api.usf.hmf.common.listener;

import java.io.Serializable;
import java.util.EventObject;

public class EmsStateEvent extends EventObject
  implements Serializable
{
  /**
   * The codes are not contiguous (0 to 6, 8, 25 and 26 are used, 7 is not), so test against the
   * constants rather than ranges.
   */
  public static final int CRATE_ACTION = 0;
  public static final int MODIFY_ACTION = 2;
  public static final int BEGINNING_OF_ACTIVATE = 6;
  public static final int ACTIVATE_ACTION = 3;
  public static final int FIRST_ACTIVATE_ACTION = 5;
  public static final int DEACTIVATE_ACTION = 4;
  public static final int BEGINNING_OF_DESTROY = 8;
  public static final int DESTROY_ACTION = 1;
  public static final int EMS_LINK_DEAD = 25;
  public static final int EMS_LINK_RESUME = 26;
  private String strEmsOid = null;
  private final int iEventId;

  public EmsStateEvent(Object source, int iEventId, String emsOid)
  {
    super(source);
    this.strEmsOid = emsOid;
    this.iEventId = iEventId;
  }

  public int getEventId() {
    return this.iEventId;
  }

  public String getEmsOid() {
    return this.strEmsOid;
  }
}
