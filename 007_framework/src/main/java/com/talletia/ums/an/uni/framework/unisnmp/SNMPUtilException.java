/*
 * Carries an SNMP or local error code and turns it into a localized message. Codes below 100 are
 * looked up as SNMP statuses in getSNMPMsg, and the three local codes from 10000 map to their own
 * keys. Every other code yields an empty string. Messages come from the RES_SNMPUTIL bundle,
 * loaded once for the default locale when the class is first used.
 */
package com.talletia.ums.an.uni.framework.unisnmp;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * SnmpUtilException代码，通过errCode来表示不同的Exception，不同的错误原因
 */
public class SNMPUtilException extends Exception {
    
    
    private static final long serialVersionUID = -4845918832421953636L;
    
    /**
     * 本地错误码
     */
    public static final int MIB_OPER_ERR = 10000;
    
    /**
     * SNMP操作类错误
     */
    public static final int SNMP_OPER_ERR = 10001;
    
    /**
     * 应用程序错误
     */
    public static final int APP_OPER_ERR = 10002;
    
    /**
     * 成功
     */
    public static final int SUCCESS = 0;
    
    
    /**
     * This is loaded in the static initializer, so a missing bundle makes class initialization
     * fail. getString throws MissingResourceException for any key the bundle chain lacks.
     */
    private static ResourceBundle res = ResourceBundle.getBundle("com.talletia.ums.an.uni.framework.unisnmp.i18n.RES_SNMPUTIL",
            Locale.getDefault());
    
    
    /**
     * Get error code
     * 
     * @return the error code
     */
    public int getErrCode() {
        return errCode;
    }
    
    /**
     * Return Error message
     * 
     * @return the error message
     */
    public String getMessage() {
        // getMessage ignores any text given to the constructor and rebuilds it from errCode, so
        // new SNMPUtilException(5, "x").getMessage() returns the status 5 message, not "x".
        return SNMPUtilException.getMsg(errCode);
    }
    
    /**
     * Return Error message, It can be used in outside
     * 
     * @return the error message
     */
    public static String getMsg(int errcode) {
        // Negative codes also take this branch and, reaching the switch default, give an empty
        // string.
        if (errcode < 100) {
            String msg = SNMPUtilException.getSNMPMsg(errcode);
            return msg;
        }
        else if (errcode == MIB_OPER_ERR) {
            return res.getString("RES_GET_OID_ERR");
        }
        else if (errcode == SNMP_OPER_ERR) {
            return res.getString("RES_ERR_SNMP");
        }
        else if (errcode == APP_OPER_ERR) {
            return res.getString("RES_APP_ERR");
        }
        else {
            return "";
        }
    }
    
    /**
     * Return Error message, It can be used in outside
     * 
     * @return the error message
     */
    public static String getSNMPMsg(int errcode) {
        // Status 15 uses the generic NE failure key, 22 the timeout key, and 50 the null-data key
        // rather than a numbered key. 0 (success) and unlisted codes such as 23 return empty.
        switch (errcode) {
        // Snmp errors
            case 0:
                break;
            case 1:
                return res.getString("RES_SNMP_ERROR_1");
            case 2:
                return res.getString("RES_SNMP_ERROR_2");
            case 3:
                return res.getString("RES_SNMP_ERROR_3");
            case 4:
                return res.getString("RES_SNMP_ERROR_4");
            case 5:
                return res.getString("RES_SNMP_ERROR_5");
            case 6:
                return res.getString("RES_SNMP_ERROR_6");
            case 7:
                return res.getString("RES_SNMP_ERROR_7");
            case 8:
                return res.getString("RES_SNMP_ERROR_8");
            case 9:
                return res.getString("RES_SNMP_ERROR_9");
            case 10:
                return res.getString("RES_SNMP_ERROR_10");
            case 11:
                return res.getString("RES_SNMP_ERROR_11");
            case 12:
                return res.getString("RES_SNMP_ERROR_12");
            case 13:
                return res.getString("RES_SNMP_ERROR_13");
            case 14:
                return res.getString("RES_SNMP_ERROR_14");
            case 15:
                return res.getString("RES_OTHER_SNMP_ERROR");
            case 16:
                return res.getString("RES_SNMP_ERROR_16");
            case 17:
                return res.getString("RES_SNMP_ERROR_17");
            case 18:
                return res.getString("RES_SNMP_ERROR_18");
            case 19:
                return res.getString("RES_SNMP_ERROR_19");
            case 20:
                return res.getString("RES_SNMP_ERROR_20");
            case 21:
                return res.getString("RES_SNMP_ERROR_21");
            case 22:
                return res.getString("RES_TIME_OUT");
            case 50:
                return res.getString("RES_NO_SUCH_INSTANCE");
                
            default:
                return "";
        }
        return "";
    }
    
    /**
     * The Construction method
     * 
     * @param errcode
     */
    public SNMPUtilException(int errcode) {
        // Only the SNMP-status lookup goes to the superclass, so a local code like 10001 stores an
        // empty detail message, though getMessage still resolves it.
        super(getSNMPMsg(errcode));
        this.errCode = errcode;
    }
    
    /**
     * The Construction method
     * 
     * @param errcode
     * @param msg
     */
    public SNMPUtilException(int errcode, String msg) {
        // The given text is kept in Throwable, but getMessage does not return it.
        super(msg);
        this.errCode = errcode;
    }
    
    /**
     * The mark of exception
     */
    int errCode;
    
}
