/*
 * Serializable, cloneable record of one device interface for the link map, with its name, index,
 * description, addresses and status stored as strings. toString picks what to show from neType,
 * asking NeTypeDiff whether to use ifIndex or ifName. Static helpers classify interface names by
 * prefix and sort lists by numeric ifIndex. The _Link methods classify this object's own ifName.
 * userAdd holds the USERADD or DEVICEIF flag.
 */
package com.talletia.ums.n3common.api.maplink.msg.data;

import com.talletia.ums.n3common.api.maplink.common.NeTypeDiff;

import java.io.Serializable;
import java.util.Vector;

/**
 * IP device interface information
 **/

public class IpDeviceInterface implements Serializable, Cloneable

{
    /**
     * These name prefixes are tested by is3LayerInterface and isLogicalPort_Link. The first
     * matches case-sensitively on the raw name; the second lower-cases the name first.
     */
    public static final String LOOPBACK = "loopback";
    public static final String TUNNEL = "tunnel";
    public static final String MULTILINK = "multilink"; //LPG Group Interface
    public static final String SMARTGROUP = "smartgroup"; //LPG Group Logic Interface
    public static final String VLAN = "vlan";
    public static final String SUPERVLAN = "supervlan";
    public static final String FEI = "fei";
    public static final String GEI = "gei";
    public static final String XGEI = "xgei";
    public static final String POS3 = "pos3";
    public static final String POS48 = "pos48";
    public static final String ATM155 = "atm155";
    public static final String CE1 = "ce1";
    public static final String CE3 = "ce3";
    public static final String SPLIT = " ";
    /**
     * UNDERLINE, BACKSLANT and DOT are the separators that the isPhyPortPlusSub_Link and
     * isPhyPort_Link checks look for.
     */
    public static final String UNDERLINE = "_";
    public static final String BACKSLANT = "/";
    public static final String DOT = ".";
    public static final int USERADD = 1; // 用户添加的链路
    public static final int DEVICEIF = 0; // 设备上采集的链路

    public static boolean is3LayerInterface(String ifname) {
        boolean ret = false;
        // This is a plain prefix match, so ifname must not be null and case matters. "gei_1/1" and
        // "vlan10" return true, while "GEI_1/1" returns false. Because it tests prefixes, "ce10"
        // also matches "ce1".
        if (ifname.startsWith(LOOPBACK) || ifname.startsWith(SMARTGROUP) || ifname.startsWith(VLAN) ||
            ifname.startsWith(FEI) || ifname.startsWith(GEI) || ifname.startsWith(XGEI) ||
            ifname.startsWith(POS3) || ifname.startsWith(POS48) || ifname.startsWith(ATM155) ||
            ifname.startsWith(CE1) || ifname.startsWith(CE3) || ifname.startsWith(TUNNEL) || ifname.startsWith(MULTILINK)|| ifname.startsWith(SUPERVLAN)) {
            ret = true;
        }
        return ret;
    }

    public int getUserAdd() {
        return userAdd;
    }

    public void setUserAdd(int auserAdd) {
        userAdd = auserAdd;
    }

    /**
     * Maps true to 1 and false to 0, the values of USERADD and DEVICEIF.
     */
    public void setUserAdd(boolean auserAdd) {
        if (auserAdd == true) {
            userAdd = 1;
        } else {
            userAdd = 0;
        }
    }

    /**
     * Only a stored 1 reads as true; 0 and any other int read as false.
     */
    public boolean isUserAdd() {
        if (userAdd == 1) {
            return true;
        } else {
            if (userAdd == 0) {
                return false;
            }
           return false;
        }
    }

    /**
     * Fields not passed to a constructor keep their empty-string defaults, and userAdd starts at
     * 0.
     */
    public IpDeviceInterface(String names) {
        name = names;
    }

    public IpDeviceInterface(String names, String ifNames) {
        name = names;
        ifName = ifNames;
    }

    public IpDeviceInterface(String names, String ifNames, String ind) {
        name = names;
        ifName = ifNames;
        ifIndex = ind;
    }

    //按设备类型显示接口名称或索引
    public String toString() {
        // A null or blank neType shows ifName. Otherwise, types for which NeTypeDiff.is2Router is
        // true, and types no check matches, show ifIndex. Types matched by is3Router or isSwitch
        // show ifName.
        if (neType == null || neType.trim().equalsIgnoreCase("")) {
            StringBuffer buff = new StringBuffer();
            buff.append(ifName);
            return buff.toString();
        } else {
            if (NeTypeDiff.is2Router(neType)) {
                StringBuffer buff = new StringBuffer();
                buff.append(ifIndex);
                return buff.toString();
            } else if (NeTypeDiff.is3Router(neType)) {
                StringBuffer buff = new StringBuffer();
                buff.append(ifName);
                return buff.toString();
            } else if (NeTypeDiff.isSwitch(neType)) {
                StringBuffer buff = new StringBuffer();
                buff.append(ifName);
                return buff.toString();
            } else if (NeTypeDiff.isT64C(neType)) {
                StringBuffer buff = new StringBuffer();
                // Shows the text after "Physical port:" and one more character, so "Physical port:
                // 1/2" gives "1/2". Without that label the result is empty. ifName must not be
                // null here.
                int i = ifName.indexOf("Physical port:");
                int len = "Physical port:".length();
                if (i >= 0) {
                    buff.append(ifName.substring(i + len + 1));
                }
                return buff.toString();
            } else {
                StringBuffer buff = new StringBuffer();
                buff.append(ifIndex);
                return buff.toString();
            }

        }
    }

    //接口所属设备类型
    public void setNeType(String neType) {
        this.neType = neType;
    }

    public String getNeType() {
        return neType;
    }

    public synchronized Object clone()
    {
        IpDeviceInterface ifPort = null;
        try {
            // super.clone copies every field, including neType, devip and userAdd, which the
            // assignments below do not list. Since Strings are immutable, the copy shares the same
            // String objects. If cloning throws, the stack trace is printed and null is returned.
            ifPort = (IpDeviceInterface) super.clone();
            ifPort.name = this.name;
            ifPort.ifName = this.ifName;
            ifPort.ifIndex = this.ifIndex;
            ifPort.ifDescr = this.ifDescr;
            ifPort.ifType = this.ifType;
            ifPort.ifMTU = this.ifMTU;
            ifPort.ifSpeed = this.ifSpeed;
            ifPort.ip = this.ip;
            ifPort.mask = this.mask;
            ifPort.macAddress = this.macAddress;
            ifPort.adminStatus = this.adminStatus;
            ifPort.operStatus = this.operStatus;
            ifPort.lastChange = this.lastChange;
            ifPort.dispName = this.dispName;
            ifPort.ip = this.ip;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ifPort;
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

    public String getDevIP() {
        return devip;
    }

    public void setDevIP(String names) {
        devip = names;
    }


    /*
     * 设置端口显示名称
     */
    public void setDispName(String names) {
        dispName = names;
    }

    /*
     * 获取端口显示名称
     */
    public String getDispName() {
        return dispName;
    }

    public String getOperStatus() {
        return operStatus;
    }

    public void setOperStatus(String operStatusx) {
        operStatus = operStatusx;
    }

    /**
     * IsLogicInterface_Link
     */
    public boolean isLogicalPort_Link() {
        // A null or empty ifName is never a logical port. The prefix test runs on the lower-cased
        // name, so "Smartgroup1" and "MULTILINK2" both return true.
        if ((ifName == null) || (ifName.equalsIgnoreCase(""))) {
            return false;
        }

        String lcpn = ifName.toLowerCase();
        if (lcpn.startsWith(MULTILINK) || lcpn.startsWith(SMARTGROUP)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * IsPhyPortPlusSub_Link
     */
    public boolean isPhyPortPlusSub_Link() {
        if ((ifName == null) || (ifName.equalsIgnoreCase(""))) {
            return false;
        }
        String lcpn = ifName.toLowerCase();

        // Needs both "_" and "/" somewhere after the first character. For example, "gei_1/1" and
        // "gei_1/1.100" both pass.
        if (lcpn.indexOf(UNDERLINE) > 0 &&
            lcpn.indexOf(BACKSLANT) > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * isPhyPort_Link
     */
    public boolean isPhyPort_Link() {
        if ((ifName == null) || (ifName.equalsIgnoreCase(""))) {
            return false;
        }
        String lcpn = ifName.toLowerCase();

        // Like isPhyPortPlusSub_Link, but it also rejects any name with ".". So "gei_1/1" passes
        // and "gei_1/1.100" fails.
        if (lcpn.indexOf(UNDERLINE) > 0 &&
            lcpn.indexOf(BACKSLANT) > 0 &&
            lcpn.indexOf(DOT) < 0) {
            return true;
        } else {
            return false;
        }
    }

    public static Vector sortPortByIndex(Vector ports) {
        Vector retVector = new Vector(5, 5);
        // A null or empty list returns null, not an empty Vector.
        if (ports == null || ports.size() <= 0) {
            return null;
        }

        int portsSize = ports.size();

        // The sort works on a shallow clone, so the caller's Vector keeps its order while the
        // interface objects are shared.
        retVector = (Vector) ports.clone();

        // insertion sort by numeric ifIndex
        for (int i = 1; i < portsSize; i++) {
            int j = i;
            IpDeviceInterface portI = (IpDeviceInterface) retVector.get(i);
            // Every ifIndex must parse as an int, or NumberFormatException ends the sort. Only
            // strictly greater indexes shift right, so equal indexes keep their input order. For
            // example, indexes 3,1,2 become 1,2,3, with 3 shifted once on each pass.
            int portIIndex = Integer.parseInt(portI.getIfIndex());
            while (j - 1 >= 0 &&
                   Integer.parseInt(((IpDeviceInterface) retVector.get(j - 1)).getIfIndex()) > (portIIndex)) {
                IpDeviceInterface portj = (IpDeviceInterface) retVector.get(j - 1);
                Long.parseLong(((IpDeviceInterface) retVector.get(j - 1)).getIfIndex());
                retVector.set(j, portj);
                j--;
            }
            retVector.set(j, portI);
        }

        return retVector;

    }

    /**
     * neType drives toString; an empty value selects the ifName display.
     */
    private String neType = "";

    private String name = "";
    private String devip = "";
    private String dispName = "";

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
    /**
     * Starts at 0 (DEVICEIF) until a setter changes it.
     */
    private int userAdd = 0;

}
