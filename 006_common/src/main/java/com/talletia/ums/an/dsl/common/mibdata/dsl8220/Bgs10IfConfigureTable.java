/*
 * Holds one ATM interface configuration record for a single circuit as plain public fields and
 * renders it as readable text. Every field is public and mutable, so callers fill an instance by
 * assigning fields directly and read them back the same way, and no method here checks or converts
 * any value. toString is the only behavior; it reads every field, one per output line, in
 * declaration order.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

/**
 * Values start at 0, with empty strings and a null circuit, except atmInterfaceAddressType and
 * atmfAtmLayerDeviceType, which start at 2, and bgs10IfConfigureAdminState, which starts at 1, so
 * a freshly built instance does not read as all zeros.
 */
public class Bgs10IfConfigureTable implements Serializable {

    /**
     * 唯一标识Circuit
     */
    public CPN circuit = null;

    /**
     * 最大VPC接口数
     */
    public int atmInterfaceMaxVpcs = 0;

    /**
     * 最大VCC接口数
     */
    public int atmInterfaceMaxVccs = 0;

    /**
     * 最大有效VPI位数
     */
    public int atmInterfaceMaxActiveVpiBits = 0;

    /**
     * 最大有效VCI位数
     */
    public int atmInterfaceMaxActiveVciBits = 0;

    /**
     * 本地U接口ILMI-LINK-VPI
     */
    public int atmInterfaceIlmiVpi = 0;

    /**
     * 本地U接口ILMI-LINK-VCI
     */
    public int atmInterfaceIlmiVci = 0;

    /**
     * 本地ATM接口地址类型
     */
    public int atmInterfaceAddressType = 2;

    /**
     * 对方接口的IP地址
     */
    public String atmInterfaceMyNeighborIpAddress = "";

    /**
     * 对方接口名称
     */
    public String atmInterfaceMyNeighborIfName = "";

    /**
     * ATM地址注册管理状态
     */
    public int atmfAddressRegistrationAdminStatus = 0;

    /**
     * ATM接口的UNI类型
     */
    public int atmfAtmLayerUniType = 0;

    /**
     * ATM接口的UNI版本
     */
    public int atmfAtmLayerUniVersion = 0;

    /**
     * ATM接口的设备类型
     */
    public int atmfAtmLayerDeviceType = 2;

    /**
     * ATM接口的ILMI版本
     */
    public int atmfAtmLayerIlmiVersion = 0;

    /**
     * ATM NNI接口的私有ATM网络接口信令版本
     */
    public int atmfAtmLayerNniSigVersion = 0;

    /**
     * ATM接口上支持的平滑PVP交换的最大VPI值
     */
    public int atmfAtmLayerMaxSvpcVpi = 0;

    /**
     * ATM接口上支持的平滑PVC交换的最大VPI值
     */
    public int atmfAtmLayerMaxSvccVpi = 0;

    /**
     * ATM接口上支持的平滑PVC交换的最小VCI值
     */
    public int atmfAtmLayerMinSvccVci = 0;

    /**
     * ATM接口的端口类型
     */
    public int atmfM4IfType = 0;

    /**
     * ATM接口为了解码而定义的环回位置代码
     */
    public int atmfM4IfLoopbackLocationCode = 0;

    /**
     * 设备端口号
     */
    public int bgs10IfConfigurePort = 0;

    /**
     * 设备端口管理状态
     */
    public int bgs10IfConfigureAdminState = 1;

    /**
     * 元信令VP的VPI值
     */
    public int bgs10IfConfigureSigVpi = 0;

    /**
     * 元信令VP的VCI值
     */
    public int bgs10IfConfigInterfaceSigVci = 0;

    /**
     * 接口类型
     */
    public int bgs10IfConfigInterfaceType = 0;

    /**
     * ILMI IME 协议类型
     */
    public int bgs10IfConfigilmiIMEType = 0;

    /**
     * Builds one line per field, each indented by two spaces and ended with a newline, with every
     * name padded to the width of the longest name so the " = " separators line up in one column;
     * for a new instance the atmInterfaceMaxVpcs line reads that name, then padding spaces, then "
     * = 0".
     */
    @Override
    public String toString() {
        String strResult = "";
        // The circuit line is the only one without padding; string concatenation turns a null
        // circuit into the text null instead of throwing, and a non-null circuit into its own
        // toString output.
        strResult = "  circuit = " + this.circuit + "\n";
        strResult += "  " + "atmInterfaceMaxVpcs               " + " = "
                + this.atmInterfaceMaxVpcs + "\n";
        strResult += "  " + "atmInterfaceMaxVccs               " + " = "
                + this.atmInterfaceMaxVccs + "\n";
        strResult += "  " + "atmInterfaceMaxActiveVpiBits      " + " = "
                + this.atmInterfaceMaxActiveVpiBits + "\n";
        strResult += "  " + "atmInterfaceMaxActiveVciBits      " + " = "
                + this.atmInterfaceMaxActiveVciBits + "\n";
        strResult += "  " + "atmInterfaceIlmiVpi               " + " = "
                + this.atmInterfaceIlmiVpi + "\n";
        strResult += "  " + "atmInterfaceIlmiVci               " + " = "
                + this.atmInterfaceIlmiVci + "\n";
        // atmInterfaceAddressType starts at 2, so an instance whose field was never assigned still
        // prints 2 on this line.
        strResult += "  " + "atmInterfaceAddressType           " + " = "
                + this.atmInterfaceAddressType + "\n";
        // The two neighbor strings are printed as they are: a null value prints as null, and a
        // value containing a newline spreads over several lines and breaks the one-line-per-field
        // layout.
        strResult += "  " + "atmInterfaceMyNeighborIpAddress   " + " = "
                + this.atmInterfaceMyNeighborIpAddress + "\n";
        strResult += "  " + "atmInterfaceMyNeighborIfName      " + " = "
                + this.atmInterfaceMyNeighborIfName + "\n";
        // atmfAddressRegistrationAdminStatus is the longest name at 34 characters and carries no
        // padding; every other label is padded with spaces to that width, so a renamed or added
        // field needs its label repadded to keep the column.
        strResult += "  " + "atmfAddressRegistrationAdminStatus" + " = "
                + this.atmfAddressRegistrationAdminStatus + "\n";
        strResult += "  " + "atmfAtmLayerUniType               " + " = "
                + this.atmfAtmLayerUniType + "\n";
        strResult += "  " + "atmfAtmLayerUniVersion            " + " = "
                + this.atmfAtmLayerUniVersion + "\n";
        strResult += "  " + "atmfAtmLayerDeviceType            " + " = "
                + this.atmfAtmLayerDeviceType + "\n";
        strResult += "  " + "atmfAtmLayerIlmiVersion           " + " = "
                + this.atmfAtmLayerIlmiVersion + "\n";
        strResult += "  " + "atmfAtmLayerNniSigVersion         " + " = "
                + this.atmfAtmLayerNniSigVersion + "\n";
        strResult += "  " + "atmfAtmLayerMaxSvpcVpi            " + " = "
                + this.atmfAtmLayerMaxSvpcVpi + "\n";
        strResult += "  " + "atmfAtmLayerMaxSvccVpi            " + " = "
                + this.atmfAtmLayerMaxSvccVpi + "\n";
        strResult += "  " + "atmfAtmLayerMinSvccVci            " + " = "
                + this.atmfAtmLayerMinSvccVci + "\n";
        strResult += "  " + "atmfM4IfType                      " + " = "
                + this.atmfM4IfType + "\n";
        strResult += "  " + "atmfM4IfLoopbackLocationCode      " + " = "
                + this.atmfM4IfLoopbackLocationCode + "\n";
        strResult += "  " + "bgs10IfConfigurePort              " + " = "
                + this.bgs10IfConfigurePort + "\n";
        // bgs10IfConfigureAdminState starts at 1, so a new instance prints 1 here.
        strResult += "  " + "bgs10IfConfigureAdminState        " + " = "
                + this.bgs10IfConfigureAdminState + "\n";
        strResult += "  " + "bgs10IfConfigureSigVpi            " + " = "
                + this.bgs10IfConfigureSigVpi + "\n";
        strResult += "  " + "bgs10IfConfigInterfaceSigVci      " + " = "
                + this.bgs10IfConfigInterfaceSigVci + "\n";
        strResult += "  " + "bgs10IfConfigInterfaceType        " + " = "
                + this.bgs10IfConfigInterfaceType + "\n";
        strResult += "  " + "bgs10IfConfigilmiIMEType          " + " = "
                + this.bgs10IfConfigilmiIMEType + "\n";
        // The result always ends with a newline, so the texts of several records can be
        // concatenated without fields running together.
        return strResult;
    }
}
