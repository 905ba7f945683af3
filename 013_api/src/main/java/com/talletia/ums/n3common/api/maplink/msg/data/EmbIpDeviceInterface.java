/*
 * Message-object form of an interface record with plain getters and setters. It holds the same
 * string attributes as IpDeviceInterface except devip, dispName and userAdd. Every field starts as
 * an empty string, so a getter returns "" rather than null for any field not yet set. The one
 * exception is name when the constructor is passed null. It has none of IpDeviceInterface's
 * display, cloning or port classification logic.
 */
package com.talletia.ums.n3common.api.maplink.msg.data;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * @see IpDeviceInterface
 **/

public class EmbIpDeviceInterface implements EMessageObject

{
    /**
     * Sets only name; every other field keeps its empty-string default.
     */
    public EmbIpDeviceInterface(String names) {
        name = names;
    }

    public EmbIpDeviceInterface() {
    }


    //接口所属设备类型
    public void setNeType(String neType) {
        this.neType = neType;
    }

    public String getNeType() {
        return neType;
    }

    public String getAdminStatus() {
        return adminStatus;
    }

    public void setAdminStatus(String adminStatusz) {
        adminStatus = adminStatusz;
    }

    public String getIfDescr() {
        return ifDescr;
    }

    public void setIfDescr(String ifDescrs) {
        ifDescr = ifDescrs;
    }

    public String getIfIndex() {
        return ifIndex;
    }

    public void setIfIndex(String ifIndexs) {
        ifIndex = ifIndexs;
    }

    public String getIfMTU() {
        return ifMTU;
    }

    public void setIfMTU(String ifMTUs) {
        ifMTU = ifMTUs;
    }

    public String getIfName() {
        return ifName;
    }

    public void setIfName(String ifNames) {
        ifName = ifNames;
    }

    public String getIfSpeed() {
        return ifSpeed;
    }

    public void setIfSpeed(String ifSpeeds) {
        ifSpeed = ifSpeeds;
    }

    public String getIfType() {
        return ifType;
    }

    public void setIfType(String ifTypes) {
        ifType = ifTypes;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ips) {
        ip = ips;
    }

    public String getLastChange() {
        return lastChange;
    }

    public void setLastChange(String lastChanges) {
        lastChange = lastChanges;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddressx) {
        macAddress = macAddressx;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String masks) {
        mask = masks;
    }

    public String getName() {
        return name;
    }

    public void setName(String names) {
        name = names;
    }

    /**
     * Status values are kept as strings, so tests on them are string comparisons, as in the
     * operStatus check in NePortFilterImplUas.
     */
    public String getOperStatus() {
        return operStatus;
    }

    public void setOperStatus(String operStatusx) {
        operStatus = operStatusx;
    }

    /**
     * Each field defaults to "" so that getters on an unpopulated object never return null unless
     * a setter stored null.
     */
    private String neType = "";
    private String name = "";

    private String ifName = "";
    private String ifIndex = "";
    private String ifDescr = "";
    private String ifType = "";
    private String ifMTU = "";
    private String ifSpeed = "";
    private String ip = "";
    private String mask = "";
    private String macAddress = "";
    private String adminStatus = "";
    private String operStatus = "";
    private String lastChange = "";

}
