/*
 * Carries a subscriber's user ID, name, network element ID, slot and port as a serializable
 * record. It can be filled field by field, through the five-value constructor, or from a CPN
 * circuit.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class UserManage implements Serializable
{


  public String userId   = "";/*user ID*/
  public String userName = "";/*user name*/
  public String neId     = "";/*neId*/
  public int slot        = 0;/*slot*/
  public int port        = 0;/*port*/


  public UserManage()
  {
  }

  public UserManage(String userId, String userName, String neId, int slot, int port)
  {
      this.userId   = userId;
      this.userName = userName;
      this.neId     = neId;
      this.slot     = slot;
      this.port     = port;
  }

  /**
   * Slot and port come from the circuit's getters, so circuit must not be null or construction
   * fails with a NullPointerException.
   */
  public UserManage(String userId, String userName, String neId, CPN circuit)
  {
      this.userId   = userId;
      this.userName = userName;
      this.neId     = neId;
      this.slot     = circuit.getSlot();
      this.port     = circuit.getPort();
  }

  /**
   * Builds one line each for userId, userName, neId and slot, each indented by two spaces.
   */
  public String toString()
  {
      String strResult = "";
      strResult = "  userId    = " + userId +     "\n";
      strResult += "  "+ "userName " + " = " + userName + "\n";
      strResult += "  "+ "neId     " + " = " + neId +     "\n";
      strResult += "  "+ "slot     " + " = " + slot     + "\n";
      return strResult;
  }


}
