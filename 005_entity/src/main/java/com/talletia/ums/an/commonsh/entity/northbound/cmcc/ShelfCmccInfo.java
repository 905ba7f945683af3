package com.talletia.ums.an.commonsh.entity.northbound.cmcc;

import java.io.Serializable;

/**
 * ShelfCmccInfo.java Implements Serializable and Cloneable
 * <p> <code>ShelfCmccInfo</code> 
 * <p> A class of ShelfCmccInfo,including info of a shelf that can show in GUI rack mount;
 * <p>
 */

public class ShelfCmccInfo implements Serializable, Cloneable
{

    /**
     * All fields are Strings, so default serialization covers them. Each starts null.
     */
    public String neIP = null;
    public String ID = null;
    public String alias = null;
    public String shelfName = null;
    public String rackName = null;
    /**
     * shelfNo is a String here, while ShelfInfo keeps shelfNo as an int.
     */
    public String shelfNo = null;
    public String shelfSN = null;
    
    /**
     * rackNo, shelfType and slotsInformation have no getters or setters and are accessed directly.
     * rackNo is a String, while RackCmccInfo.rackNo is an int.
     */
    public String rackNo =null;     
 	public String shelfType =null;  
  	public String slotsInformation =null;

    
 /**
  * 
  *function:get function of neIP
  *return value: return the value of neIP
  **/      
    public String getNeIP()
    {
        return this.neIP;
    }
    
 /**
  * 
  *function:get function of ID
  *return value: return the value of ID
  **/     
    public String getID()
    {
        return this.ID;
    }

 /**
  * 
  *function:get function of alias
  *return value: return the value of alias
  **/         
    public String getAlias()
    {
        return this.alias;
    }
 /**
  * 
  *function:get function of shelfName
  *return value: return the value of shelfName
  **/     
    public String getShelfName()
    {
        return this.shelfName;
    }
 /**
  * 
  *function:get function of rackName
  *return value: return the value of rackName
  **/     
    public String getRackName()
    {
        return this.rackName;
    }
 /**
  * 
  *function:get function of shelfNo
  *return value: return the value of shelfNo
  **/     
    public String getShelfNo()
    {
        return this.shelfNo;
    }
 /**
  * 
  *function:get function of shelfSN
  *return value: return the value of shelfSN
  **/     
    public String getShelfSN()
    {
        return this.shelfSN;
    }

 /**
  * 
  *function:set Value to neIP
  *parameter: neIP
  *return value: void
  **/       
    public void setNeIP(String neIP) 
    {
        this.neIP = neIP;
    }

 /**
  * 
  *function:set Value to ID
  *parameter: ID
  *return value: void
  **/      
    public void setID(String ID) 
    {
        this.ID = ID;
    }

 /**
  * 
  *function:set Value to alias
  *parameter: alias
  *return value: void
  **/    
    public void setAlias(String alias)
    {
        this.alias = alias;
    }    

 /**
  * 
  *function:set Value to shelfName
  *parameter: shelfName
  *return value: void
  **/    
    public void setShelfName(String shelfName) 
    {
        this.shelfName = shelfName;
    }

 /**
  * 
  *function:set Value to rackName
  *parameter: rackName
  *return value: void
  **/     
    public void setRackName(String rackName) 
    {
        this.rackName = rackName;
    }

 /**
  * 
  *function:set Value to shelfNo
  *parameter: shelfNo
  *return value: void
  **/     
    public void setShelfNo(String shelfNo) 
    {
        this.shelfNo = shelfNo;
    }

 /**
  * 
  *function:set Value to shelfSN
  *parameter: shelfSN
  *return value: void
  **/     
    public void setShelfSN(String shelfSN) 
    {
        this.shelfSN = shelfSN;
    }

 /**
  * function: print ShelfCmccInfo's value
  * return value: actual value of attributes in ShelfCmccInfo
  **/
    public String toString()
    {
        StringBuffer sb = new StringBuffer();        
        // Reads the first seven fields through their getters and the last three directly. Null
        // fields print as "null".
        sb.append("  neIP      = " + this.getNeIP() + "\n");
		sb.append("  ID     = " + this.getID() + "\n");
		sb.append("  alias      = " + this.getAlias() + "\n");
		sb.append("  shelfName        = " + this.getShelfName() + "\n");
		sb.append("  rackName = " + this.getRackName() + "\n");
		sb.append("  shelfNo      = " + this.getShelfNo() + "\n");
		sb.append("  shelfSN      = " + this.getShelfSN() + "\n");
		sb.append("  rackNo      = " + this.rackNo + "\n");
		sb.append("  shelfType      = " + this.shelfType + "\n");
		sb.append("  slotsInformation      = " + this.slotsInformation + "\n");
        return sb.toString();
    }

 /**
  * function: clone a new ShelfCmccInfo;
  * return value: new ShelfCmccInfo
  **/    
    public Object clone()
    {
        ShelfCmccInfo oc = null;
        try
        {
            // Object.clone copies each field as is. All fields are Strings, which cannot change,
            // so assigning a field on the copy leaves the original unchanged.
            oc = (ShelfCmccInfo) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // The stack trace is printed and null is returned, so callers must check the result.
            e.printStackTrace();
        }
        return oc;
    }
}
