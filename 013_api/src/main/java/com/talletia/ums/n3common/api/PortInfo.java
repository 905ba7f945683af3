/*
 * Holds one DSL port's settings and line readings as a serializable value object that other code
 * fills through setters and reads back through getters. General settings sit beside ADSL readings
 * kept as strings and SHDSL readings kept as int or long. No method checks, converts or derives a
 * value: what a setter receives is exactly what the matching getter returns. toString renders the
 * fields one per line for logging or display, and clone makes a shallow copy.
 */
package com.talletia.ums.n3common.api;

import java.io.Serializable;

public class PortInfo implements Serializable, Cloneable {
    /**
     * Candidate values for portType; setPortType does not compare its argument with them, so a
     * port can carry any other string or null.
     */
    public static final String PORT_TYPE_ADSL          = "adsl";
    public static final String PORT_TYPE_SHDSL          = "shdsl";
    public static final String PORT_TYPE_VDSL          = "vdsl";
    /**
     * Candidate values for adminStatus; setAdminStatus stores its argument without checking it
     * against these two.
     */
    public static final String PORT_ADMIN_STATUS_ENABLE  ="enable";
    public static final String PORT_ADMIN_STATUS_DISABLE ="disable";
    /**
     * Candidate values for operateStatus, equally unchecked by setOperateStatus.
     */
    public static final String PORT_OPERATE_STATUS_ON   ="online";
    public static final String PORT_OPERATE_STATUS_OFF  ="offline";
    /**
     * Must be set before toString is called, since toString calls toFormatString on it directly;
     * clone shares this same CPN instance with the copy.
     */
    private CPN                      cpn;                        // 端口CPN
     
    private String           portType;                  // 端口类型
    private String                adminStatus;                // 管理状态
    private String                operateStatus;              // 操作状态
    private String           lineProfileName;           // 线路模板名
    private String           qosPolicyName;             // QoS策略名
    /**
     * ADSL readings are kept as the text the caller supplied, with no unit handling or number
     * parsing; a reading never set stays null and toString prints it as "null".
     */
    private String atucCurrentSnrMgn;
    private String atucCurrentAtn;
    private String atucCurrentOutputPw;
    private String atucCurrentAttainableRate;
    private String atucCurrentRate;
    private String aturCurrentSnrMgn;
    private String aturCurrentAtn;
    private String aturCurrentOutputPw;
    private String aturCurrentAttainableRate;
    private String aturCurrentRate;
    private String adslAturChanInterleaveDelay;
    private String adslAtucChanInterleaveDelay;
    // SHDSL Spec
    private int hdsl2ShdslStatusNumAvailRepeaters;
    private int hdsl2ShdslStatusMaxAttainableLineRate;
    private int hdsl2ShdslStatusActualLineRate;
    /**
     * Endpoint SNR margin and attenuation are long while the status rates above are int; each
     * setter stores its value unchanged.
     */
    private long hdsl2ShdslAturEndpointCurrSnrMgn;
    private long hdsl2ShdslAturEndpointCurrAtn;
    private long hdsl2ShdslAtucEndpointCurrSnrMgn;
    private long hdsl2ShdslAtucEndpointCurrAtn;
    /**
     * An int that defaults to 0 until setAdslLineType is called.
     */
    private int adslLineType;
      
    public  String getPortType()
    {
        return portType;
    }
    public  String getLineProfileName()
    {
        return lineProfileName;
    }
    
    public String getQosPolicyName()
    {
        return qosPolicyName;
    }
    
    public String getAdminStatus()
    {
        return adminStatus;
    }
    
    public String getOperateStatus()
    {
        return operateStatus;
    }

    /**
     * Stores the reference as given, so later changes to that CPN object through the caller are
     * seen here too.
     */
    public void setCpn(CPN cpn) {
        this.cpn = cpn;
    }

    /**
     * Accepts any string, including values outside the PORT_TYPE_ constants, and null.
     */
    public void setPortType(String portType) {
        this.portType = portType;
    }

    public void setLineProfileName(String lineProfileName) {
        this.lineProfileName = lineProfileName;
    }

    public void setQosPolicyName(String qosPolicyName) {
        this.qosPolicyName = qosPolicyName;
    }

    /**
     * Accepts any string; nothing here keeps adminStatus limited to "enable" or "disable".
     */
    public void setAdminStatus(String adminStatus) {
        this.adminStatus = adminStatus;
    }

    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }
    
    public void setAtucCurrentOutputPw(String atucCurrentOutputPw) {
        this.atucCurrentOutputPw = atucCurrentOutputPw;
    }

    public void setAturCurrentOutputPw(String aturCurrentOutputPw) {
        this.aturCurrentOutputPw = aturCurrentOutputPw;
    }
    
    public void setAtucCurrentAttainableRate(String atucCurrentAttainableRate) {
        this.atucCurrentAttainableRate = atucCurrentAttainableRate;
    }

    public void setAturCurrentAttainableRate(String aturCurrentAttainableRate) {
        this.aturCurrentAttainableRate = aturCurrentAttainableRate;
    }
    
    public void setAtucCurrentAtn(String atucCurrentAtn) {
        this.atucCurrentAtn = atucCurrentAtn;
    }

    public void setAturCurrentRate(String aturCurrentRate) {
        this.aturCurrentRate = aturCurrentRate;
    }
    
    public void setAturCurrentAtn(String aturCurrentAtn) {
        this.aturCurrentAtn = aturCurrentAtn;
    }

    public void setAtucCurrentSnrMgn(String atucCurrentSnrMgn) {
        this.atucCurrentSnrMgn = atucCurrentSnrMgn;
    }

    public void setAturCurrentSnrMgn(String aturCurrentSnrMgn) {
        this.aturCurrentSnrMgn = aturCurrentSnrMgn;
    }

    public void setAtucCurrentRate(String atucCurrentRate) {
        this.atucCurrentRate = atucCurrentRate;
    }
        
    public void setAdslAtucChanInterleaveDelay(String adslAtucChanInterleaveDelay) {
        this.adslAtucChanInterleaveDelay = adslAtucChanInterleaveDelay;
    }

    public void setAdslAturChanInterleaveDelay(String adslAturChanInterleaveDelay) {
        this.adslAturChanInterleaveDelay = adslAturChanInterleaveDelay;
    }

    public void setHdsl2ShdslStatusActualLineRate(int hdsl2ShdslStatusActualLineRate) {
        this.hdsl2ShdslStatusActualLineRate = hdsl2ShdslStatusActualLineRate;
    }

    public void setHdsl2ShdslStatusNumAvailRepeaters(int hdsl2ShdslStatusNumAvailRepeaters) {
        this.hdsl2ShdslStatusNumAvailRepeaters = hdsl2ShdslStatusNumAvailRepeaters;
    }

    public void setHdsl2ShdslStatusMaxAttainableLineRate(int hdsl2ShdslStatusMaxAttainableLineRate) {
        this.hdsl2ShdslStatusMaxAttainableLineRate = hdsl2ShdslStatusMaxAttainableLineRate;
    }

    public void setHdsl2ShdslAturEndpointCurrAtn(long hdsl2ShdslAturEndpointCurrAtn) {
        this.hdsl2ShdslAturEndpointCurrAtn = hdsl2ShdslAturEndpointCurrAtn;
    }

    public void setHdsl2ShdslAturEndpointCurrSnrMgn(long hdsl2ShdslAturEndpointCurrSnrMgn) {
        this.hdsl2ShdslAturEndpointCurrSnrMgn = hdsl2ShdslAturEndpointCurrSnrMgn;
    }

    public void setHdsl2ShdslAtucEndpointCurrAtn(long hdsl2ShdslAtucEndpointCurrAtn) {
        this.hdsl2ShdslAtucEndpointCurrAtn = hdsl2ShdslAtucEndpointCurrAtn;
    }

    public void setHdsl2ShdslAtucEndpointCurrSnrMgn(long hdsl2ShdslAtucEndpointCurrSnrMgn) {
        this.hdsl2ShdslAtucEndpointCurrSnrMgn = hdsl2ShdslAtucEndpointCurrSnrMgn;
    }
    
    public void setAdslLineType(int adslLineType) {
        this.adslLineType = adslLineType;
    }

    public CPN getCpn() {
        return cpn;
    }

    public String getAtucCurrentOutputPw() {
        return atucCurrentOutputPw;
    }

    public String getAturCurrentOutputPw() {
        return aturCurrentOutputPw;
    }

    public String getAtucCurrentAttainableRate() {
        return atucCurrentAttainableRate;
    }

    public String getAturCurrentAttainableRate() {
        return aturCurrentAttainableRate;
    }

    public String getAtucCurrentAtn() {
        return atucCurrentAtn;
    }

    public String getAturCurrentRate() {
        return aturCurrentRate;
    }

    public String getAturCurrentAtn() {
        return aturCurrentAtn;
    }
    
    public String getAtucCurrentSnrMgn() {
        return atucCurrentSnrMgn;
    }

    public String getAturCurrentSnrMgn() {
        return aturCurrentSnrMgn;
    }

    public String getAtucCurrentRate() {
        return atucCurrentRate;
    }

    public String getAdslAtucChanInterleaveDelay() {
        return adslAtucChanInterleaveDelay;
    }

    public String getAdslAturChanInterleaveDelay() {
        return adslAturChanInterleaveDelay;
    }

    public int getHdsl2ShdslStatusActualLineRate() {
        return hdsl2ShdslStatusActualLineRate;
    }

    public int getHdsl2ShdslStatusNumAvailRepeaters() {
        return hdsl2ShdslStatusNumAvailRepeaters;
    }

    public int getHdsl2ShdslStatusMaxAttainableLineRate() {
        return hdsl2ShdslStatusMaxAttainableLineRate;
    }

    public long getHdsl2ShdslAturEndpointCurrAtn() {
        return hdsl2ShdslAturEndpointCurrAtn;
    }

    public long getHdsl2ShdslAturEndpointCurrSnrMgn() {
        return hdsl2ShdslAturEndpointCurrSnrMgn;
    }

    public long getHdsl2ShdslAtucEndpointCurrAtn() {
        return hdsl2ShdslAtucEndpointCurrAtn;
    }

    public long getHdsl2ShdslAtucEndpointCurrSnrMgn() {
        return hdsl2ShdslAtucEndpointCurrSnrMgn;
    }

    public int getAdslLineType() {
        return adslLineType;
    }

    /**
     * Builds one line per field, each indented by two spaces, padded to a shared column and ending
     * in "\n"; with portType set to "adsl" the second line reads "  portType                   =
     * adsl". Unset string fields print as "null" through concatenation and unset numeric fields
     * print as 0.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // Throws NullPointerException when cpn was never set, because toFormatString is called on
        // it without a null check.
        sb.append("  cpn                        = " + cpn.toFormatString() + "\n");
        sb.append("  portType                   = " + portType + "\n");
        sb.append("  adminStatus                = " + adminStatus + "\n");
        sb.append("  operateStatus              = " + operateStatus + "\n");
        sb.append("  lineProfileName            = " + lineProfileName + "\n");
        sb.append("  qosPolicyName              = " + qosPolicyName + "\n");
        sb.append("  atucCurrentSnrMgn          = " + atucCurrentSnrMgn + "\n");
        sb.append("  atucCurrentAtn             = " + atucCurrentAtn + "\n");
        sb.append("  atucCurrentOutputPw        = " + atucCurrentOutputPw + "\n");
        sb.append("  atucCurrentAttainableRate  = " + atucCurrentAttainableRate + "\n");
        sb.append("  atucCurrentRate            = " + atucCurrentRate + "\n");
        sb.append("  aturCurrentSnrMgn          = " + aturCurrentSnrMgn + "\n");
        sb.append("  aturCurrentAtn             = " + aturCurrentAtn + "\n");
        sb.append("  aturCurrentOutputPw        = " + aturCurrentOutputPw + "\n");
        sb.append("  aturCurrentAttainableRate  = " + aturCurrentAttainableRate + "\n");
        sb.append("  aturCurrentRate            = " + aturCurrentRate + "\n");
        sb.append("  adslAturChanInterleaveDelay= " + adslAturChanInterleaveDelay + "\n");
        sb.append("  adslAtucChanInterleaveDelay= " + adslAtucChanInterleaveDelay + "\n");
        // The SHDSL lines use wider name padding than the lines above, so the two groups each
        // align within themselves rather than with each other.
        sb.append("  hdsl2ShdslStatusNumAvailRepeaters    = " + hdsl2ShdslStatusNumAvailRepeaters + "\n");
        sb.append("  hdsl2ShdslStatusMaxAttainableLineRate= " + hdsl2ShdslStatusMaxAttainableLineRate + "\n");
        sb.append("  hdsl2ShdslStatusActualLineRate       = " + hdsl2ShdslStatusActualLineRate + "\n");
        sb.append("  hdsl2ShdslAturEndpointCurrSnrMgn     = " + hdsl2ShdslAturEndpointCurrSnrMgn + "\n");
        sb.append("  hdsl2ShdslAturEndpointCurrAtn        = " + hdsl2ShdslAturEndpointCurrAtn + "\n");
        sb.append("  hdsl2ShdslAtucEndpointCurrSnrMgn     = " + hdsl2ShdslAtucEndpointCurrSnrMgn + "\n");
        sb.append("  hdsl2ShdslAtucEndpointCurrAtn        = " + hdsl2ShdslAtucEndpointCurrAtn + "\n");
        return sb.toString();
    }
    
     /**
      * Object.clone copies every field into a new PortInfo; strings are immutable and numbers are
      * copied, but cpn is the same object in both, so a change made to that CPN through either
      * instance shows in the other.
      */
     public Object clone()
    {
        PortInfo oc = null;
        try {
            oc = (PortInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return oc;
    }
}
