/*
 * Exposes the two connection types, used both as codes and as descriptions, and deletes a session
 * through SessionCenter.
 */
package com.talletia.ums.common.mml.common.authen.logintype;

/**
 * 
 * SessionManager的代理
 * 
 */
public class SessionManagerProxy {
    
    static final String[] TYPE_ARRAY = new String[] {"TELNET", "NDF"}; 
    
    public String[] getConnectType() {    
        return TYPE_ARRAY;
    }
    
    
    public String[] getConnectDesc() {
        return TYPE_ARRAY;
    }
    
    public boolean deleteSession(short sid) {
        SessionCenter.getSingleton().delSession(sid);
        // Returns true even when no session had this ID.
        return true;
    }
   

}
