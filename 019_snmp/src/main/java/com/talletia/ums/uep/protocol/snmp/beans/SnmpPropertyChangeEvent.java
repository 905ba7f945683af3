/*
 * Event that reports a change to a single SNMP property. The constructor compares the property
 * code with the class constants and sets the one matching "changed" flag, then stores the new
 * value. Listeners read the flag getters to find which property changed and call getSnmpProperty
 * for its value. Codes without a flag (WRITECOMMUNITY, NONREPEATERS, MAXREPETITIONS) or unknown
 * codes leave every flag false, so only the stored value is carried.
 */
package com.talletia.ums.uep.protocol.snmp.beans;

import java.util.EventObject;

public class SnmpPropertyChangeEvent extends EventObject
{
    private static final long serialVersionUID = 6192664057446972690L;
    /**
     * Holds the object passed as the constructor's third argument, whatever the property code was.
     */
    Object snmpproperty    = null;
    /**
     * Flags stay false except the one the constructor sets; the constants are distinct, so at most
     * one flag is true per event.
     */
    boolean isHostNameChanged   = false;
    boolean isPortChanged   = false;
    boolean isVersionChanged  = false;
    boolean isTimeoutChanged   = false;
    boolean isRetriesChanged   = false;
    boolean isCommunityChanged   = false;
    boolean isMibModuleChanged  = false;
    boolean isObjectIDChanged  = false;
    boolean isPrincipalChanged  = false;
    boolean isAuthProtocolChanged = false;
    boolean isAuthPasswordChanged = false;
    boolean isPrivPasswordChanged = false;
    boolean isContextIDChanged  = false;
    boolean isContextNameChanged  = false;    
    
    // Constants
    public static int HOSTNAME        = 1;
    public static int PORT            = 2;
    public static int VERSION         = 3;
    public static int TIMEOUT         = 4;
    public static int RETRIES         = 5;
    public static int COMMUNITY       = 6;
    public static int MIBMODULE       = 7;
    public static int OBJECTID        = 8;
    public static int PRINCIPAL       = 9;
    public static int AUTHPROTOCOL    = 10;
    public static int AUTHPASSWORD    = 11;
    public static int PRIVPASSWORD    = 12;
    public static int CONTEXTID       = 13;
    public static int CONTEXTNAME     = 14;
    /**
     * Codes 17 to 19 have no matching flag, so an event built with them reports false from every
     * isXxxChanged getter.
     */
    public static int WRITECOMMUNITY  = 17;
    public static int NONREPEATERS    = 18;
    public static int MAXREPETITIONS  = 19;

   /**
    * Constructor.
    * @param source  the event source
    */
   public SnmpPropertyChangeEvent(Object source,int property,Object o) {

       // EventObject rejects a null source with IllegalArgumentException, so no event exists
       // without a source.
       super(source);
       
       // Each check is independent rather than else-if; for example property 2 sets only
       // isPortChanged and skips all others.
       if(property == HOSTNAME)  {
          isHostNameChanged   = true;
       }
       if(property == PORT) {
          isPortChanged   = true;
       }

       if(property == VERSION)  {
          isVersionChanged   = true;
       }

       if(property == TIMEOUT)  {
          isTimeoutChanged   = true;
       }

       if(property == RETRIES) {
         isRetriesChanged   = true; 
       }

       if(property == COMMUNITY) {
         isCommunityChanged   = true;
       }
       if(property == MIBMODULE) { 
         isMibModuleChanged   = true;
       }

       if(property == OBJECTID){
         isObjectIDChanged  = true;
       }

       if(property == PRINCIPAL) {  
         isPrincipalChanged  = true;
       }

       if(property == AUTHPROTOCOL) { 
         isAuthProtocolChanged   = true;
       }

       if(property == AUTHPASSWORD) {  
         isAuthPasswordChanged     = true;
       }

       if(property == PRIVPASSWORD) { 
         isPrivPasswordChanged   = true;
       }

       if(property == CONTEXTID) { 
         isContextIDChanged    = true;
       }

       if(property == CONTEXTNAME)  {
         isContextNameChanged  = true;
       }
         
       // Stored after the checks regardless of which code matched, so unmatched codes still carry
       // their value.
       snmpproperty = o;
   }

    /**
     * Returns the value given as the constructor's third argument, which may be null.
     */
    public Object getSnmpProperty() {
        return snmpproperty;
    }
    
    public boolean isAuthPasswordChanged() {
        return isAuthPasswordChanged;
    }

    public boolean isAuthProtocolChanged() {
        return isAuthProtocolChanged;
    }
    
    public boolean isCommunityChanged() {
        return isCommunityChanged;
    }
    
    public boolean isContextIDChanged() {
        return isContextIDChanged;
    }
    
    
    public boolean isContextNameChanged() {
        return isContextNameChanged;
    }
    
    public boolean isHostNameChanged() {
        return isHostNameChanged;
    }
    
    public boolean isMibModuleChanged() {
        return isMibModuleChanged;
    }
    
    public boolean isObjectIDChanged() {
        return isObjectIDChanged;
    }
    
    public boolean isPortChanged() {
        return isPortChanged;
    }
    
    public boolean isPrincipalChanged() {
        return isPrincipalChanged;
    }
    
    public boolean isPrivPasswordChanged() {
        return isPrivPasswordChanged;
    }
    public boolean isRetriesChanged() {
        return isRetriesChanged;
    }

    public boolean isTimeoutChanged() {
        return isTimeoutChanged;
    }

    public boolean isVersionChanged() {
        return isVersionChanged;
    }

}
