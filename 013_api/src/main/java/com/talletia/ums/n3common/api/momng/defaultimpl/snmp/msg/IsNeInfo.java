/*
 * Serializable record of network-element fields, written and read directly through public fields
 * with no checks. clone gives a shallow field copy, and toString renders a multi-line dump of a
 * subset of the fields for logging.
 */
package com.talletia.ums.n3common.api.momng.defaultimpl.snmp.msg;

import java.io.Serializable;

/**
 * IS：版本协商
 */
public class IsNeInfo implements Serializable, Cloneable
{
    /**
     * Unlike the other String fields, which default to null, msgID starts as an empty string.
     */
    public String msgID = "";

    public int subnetNo; // 通信子网号

    public int neNo; // 网元号

    public int mcuNo; // 板卡号

    public int ucNeNo; // 网元号

    public String aucNeName; // 网元名

    public int ucNeType; // 网元机型

    public String userName; // 登录用户名

    public String hostIp; // 登录网管Ip

    public int ucDefaultGate; // 默认网关地址

    public int ucWorkMode;

    public int ucHeadFlag; // 是否是头NE（120需要）

    public int wNodeNo; // 其后的NE的头NE号

    public String aucMemo; // 备注信息

    public int ucNetType; // 模式

    public int dwEccIpAddr;

    public int dwEccIpMask;

    public int dwDCNGateAddr;

    public int dwDCNIpMask;

    public int dwISTAttachedSU3No;

    public int dwISTAttachedSU3RFSNo;

    public int dwExtParam1; // AtmFE、GE的ip地址

    public int dwExtParam2; // 网元分配的oamip

    public int dwExtParam3; // 网关地址

    public int dwExtParam4; // 掩码

    public int dwExtParam5;

    public int dwExtParam6;

    public int dwExtParam7;

    public int dwExtParam8;

    public String emfName; // selectScreen 由xml传来的emfname

    /**
     * 复制方法
     * 
     * @return Object
     */
    public Object clone()
    {
        IsNeInfo co = null;
        try
        {
            // Because the class implements Cloneable, Object.clone copies every field without
            // throwing, so the catch is not reached and co is non-null. The copy is shallow and
            // shares String references, which cannot change since Strings are immutable.
            co = (IsNeInfo) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        return co;
    }

    /**
     * 重载toString方法
     * 
     * @return String
     */
    public String toString()
    {
        // Lists only the fields appended below, in that order; msgID, subnetNo, neNo, mcuNo,
        // userName, hostIp and emfName are left out. Each line is "name = value" ending in a
        // newline, and a null String prints as the text null.
        StringBuffer strResult = new StringBuffer();
        strResult.append("   ucNeNo        = " + ucNeNo + "\n");
        strResult.append("   aucNeName     = " + aucNeName + "\n");
        strResult.append("   ucNeType      = " + ucNeType + "\n");
        // From here through dwExtParam8 the lines carry four leading spaces instead of three, so
        // the address and extra-parameter block is indented one column deeper in the output.
        strResult.append("    dwEccIpAddr   = " + dwEccIpAddr + "\n");
        strResult.append("    dwEccIpMask   = " + dwEccIpMask + "\n");
        strResult.append("    dwDCNGateAddr = " + dwDCNGateAddr + "\n");
        strResult.append("    dwDCNIpMask   = " + dwDCNIpMask + "\n");
        strResult.append("    dwISTAttachedSU3No    = " + dwISTAttachedSU3No + "\n");
        strResult.append("    dwISTAttachedSU3RFSNo = " + dwISTAttachedSU3RFSNo + "\n");
        strResult.append("    dwExtParam1           = " + dwExtParam1 + "\n");
        strResult.append("    dwExtParam2           = " + dwExtParam2 + "\n");
        strResult.append("    dwExtParam3           = " + dwExtParam3 + "\n");
        strResult.append("    dwExtParam4           = " + dwExtParam4 + "\n");
        strResult.append("    dwExtParam5           = " + dwExtParam5 + "\n");
        strResult.append("    dwExtParam6           = " + dwExtParam6 + "\n");
        strResult.append("    dwExtParam7           = " + dwExtParam7 + "\n");
        strResult.append("    dwExtParam8           = " + dwExtParam8 + "\n");
        strResult.append("   ucDefaultGate = " + ucDefaultGate + "\n");
        strResult.append("   ucWorkMode    = " + ucWorkMode + "\n");
        strResult.append("   ucHeadFlag    = " + ucHeadFlag + "\n");
        strResult.append("   wNodeNo       = " + wNodeNo + "\n");
        strResult.append("   aucMemo       = " + aucMemo + "\n");
        strResult.append("   ucNetType     = " + ucNetType + "\n");
        return strResult.toString();
    }
}
