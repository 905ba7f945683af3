package com.talletia.ums.an.commonsh.entity.northbound.cmcc;

import java.io.Serializable;

/**
 * RackCmccInfo.java Implements Serializable and Cloneable
 * <p> <code>RackCmccInfo</code> 
 * <p> A class of RackCmccInfo,including information of a rack that can show in GUI rack mount;
 * <p>
 */

public class RackCmccInfo implements Serializable, Cloneable
{

    /**
     * All fields are Strings or an int, so default serialization covers them. String fields start
     * null and rackNo starts at -1.
     */
    public String neIP = null;
    public String ID = null;
    public String alias = null;
    public String rackName = null;
    public String version = null;
    public String neName = null;
    public String location = null;
    public String rackSN = null;
    public String alarmSeverity = null;
    /**
     * rackNo is an int here, while ShelfCmccInfo keeps its rackNo as a String.
     */
    public int rackNo = -1;
    /**
     * rackType has no getter or setter and is read and written directly.
     */
    public String rackType = null;
    
 /**
  * 
  *function:get function of neIP
  *return value: return the value of neIP
  **/    
    public String getNeIP()
    {
        // Getters and setters only read or assign the field, with no checks. The fields are
        // public, so both paths can change them.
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
  *function:get function of rackName
  *return value: return the value of rackName
  **/     
    public String getRackName()
    {
        return this.rackName;
    }
 /**
  * 
  *function:get function of version
  *return value: return the value of version
  **/     
    public String getVersion()
    {
        return this.version;
    }
 /**
  * 
  *function:get function of neName
  *return value: return the value of neName
  **/     
    public String getNeName()
    {
        return this.neName;
    }
 /**
  * 
  *function:get function of location
  *return value: return the value of location
  **/     
    public String getLocation()
    {
        return this.location;
    }
 /**
  * 
  *function:get function of rackSN
  *return value: return the value of rackSN
  **/     
    public String getRackSN()
    {
        return this.rackSN;
    }
 /**
  * 
  *function:get function of alarmSeverity
  *return value: return the value of alarmSeverity
  **/     
    public String getAlarmSeverity()
    {
        return this.alarmSeverity;
    }
 /**
  * 
  *function:get function of rackNo
  *return value: return the value of rackNo
  **/     
    public int getRackNo()
    {
        return this.rackNo;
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
  *function:set Value to version
  *parameter: version
  *return value: void
  **/          
    public void setVersion(String version) 
    {
        this.version = version;
    }
 /**
  * 
  *function:set Value to neName
  *parameter: neName
  *return value: void
  **/        
    public void setNeName(String neName) 
    {
        this.neName = neName;
    }
 /**
  * 
  *function:set Value to location
  *parameter: location
  *return value: void
  **/     
    public void setLocation(String location) 
    {
        this.location = location;
    }
 /**
  * 
  *function:set Value to rackSN
  *parameter: rackSN
  *return value: void
  **/    
    public void setRackSN(String rackSN) 
    {
        this.rackSN = rackSN;
    }
 /**
  * 
  *function:set Value to alarmSeverity
  *parameter: alarmSeverity
  *return value: void
  **/    
    public void setAlarmSeverity(String alarmSeverity) 
    {
        this.alarmSeverity = alarmSeverity;
    }
 /**
  * 
  *function:set Value to rackNo
  *parameter: rackNo
  *return value: void
  **/       
    public void setRackNo(int rackNo) 
    {
        this.rackNo = rackNo;
    }  
   
 /**
  * function: print rackCmccInfo's value
  * return value: actual value of attributes in RackCmccInfo
  **/
    public String toString()
    {
        // Reads every field through its getter except rackType, which has none. Null fields print
        // as "null".
        StringBuffer sb = new StringBuffer();        
        sb.append("  neIP      = " + this.getNeIP() + "\n");
		sb.append("  ID     = " + this.getID() + "\n");
		sb.append("  alias      = " + this.getAlias() + "\n");
		sb.append("  rackName        = " + this.getRackName() + "\n");
		sb.append("  version = " + this.getVersion() + "\n");
		sb.append("  neName      = " + this.getNeName() + "\n");
		sb.append("  location     = " + this.getLocation() + "\n");
		sb.append("  rackSN        = " + this.getRackSN() + "\n");
		sb.append("  alarmSeverity = " + this.getAlarmSeverity() + "\n");
		sb.append("  rackNo = " + this.getRackNo() + "\n");
		sb.append("  rackType = " + rackType + "\n");
        return sb.toString();
    }

 /**
  * function: clone a new RackCmccInfo;
  * return value: new rackCmccInfo
  **/    
    public Object clone()
    {
        RackCmccInfo oc = null;
        try
        {
            // Object.clone copies each field as is. Every field is a String or an int and Strings
            // cannot change, so setting a field on the copy leaves the original untouched.
            oc = (RackCmccInfo) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // The stack trace is printed and null is returned, so callers must check the result
            // before using it.
            e.printStackTrace();
        }
        return oc;
    }
}
