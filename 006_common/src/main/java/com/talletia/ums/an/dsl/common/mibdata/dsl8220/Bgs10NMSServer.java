/*
 * Holds the address and SNMP version of one management server as two public fields and prints them
 * as two aligned lines.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import java.io.Serializable;

public class Bgs10NMSServer implements Serializable {
    /**
     * 指定IP地址用来采集、监视ZXDSL8220B提供的网管信息
     */
    public String bgs10NMSServerIpAddress = "";

    /**
     * 获取该服务器采用的SNMP版本
     */
    public int bgs10NMSServersnmpversion = 0;

    @Override
    public String toString() {
        String strResult = "";
        // The first label carries its padding inside the literal: 23 name characters plus three
        // spaces match the 25-character second name plus one space, so both equals signs line up.
        strResult = "  bgs10NMSServerIpAddress   = "
                + this.bgs10NMSServerIpAddress + "\n";
        strResult += "  " + "bgs10NMSServersnmpversion" + " = "
                + this.bgs10NMSServersnmpversion + "\n";
        return strResult;
    }
}
