/*
 * Holds one loopback test record for a circuit as public fields, covering slot, port, test index,
 * VPI/VCI, test count, a 16-byte ID and two action flags, and prints them as text, one field per
 * line.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class Bgs10PmLoopBackTable implements Serializable {

    /**
     * 唯一标识Circuit
     */
    public CPN circuit = null;

    /**
     * 测试类型
     */
    public int bgs10PmLoopBackTestType = 0;

    /**
     * 板卡槽位号
     */
    public int bgs10PmLoopBackModule = 0;

    /**
     * 测试端口号
     */
    public int bgs10PmLoopBackPerfPort = 0;

    /**
     * 测试组号
     */
    public int bgs10PmLoopBackTestIndex = 0;

    /**
     * 虚通道VPI
     */
    public int bgs10PmLoopBackVPI = 0;

    /**
     * 虚通道VCI
     */
    public int bgs10PmLoopBackVCI = 0;

    /**
     * 测试个数
     */
    public int bgs10PmLoopBackTestNumber = 0;

    /**
     * 测试启动初始ID,用以映射查询
     */
    public byte[] bgs10PmLoopBackID = new byte[16];

    /**
     * 测试启动终止动作
     */
    public int bgs10PmLoopBackLoopBackActionFlag = 0;

    /**
     * 测试启动终止动作
     */
    public int bgs10PmLoopBackPMActionFlag = 0;

    @Override
    public String toString() {
        String strResult = "";
        // Unlike the other lines, the circuit label ends in a newline and the circuit text follows
        // with no newline appended after it, so the test-type line starts right after the last
        // character of the circuit's text; a null circuit prints as null.
        strResult = "  circuit : \n";
        strResult += this.circuit;
        strResult += "  " + "bgs10PmLoopBackTestType          " + " = "
                + this.bgs10PmLoopBackTestType + "\n";
        strResult += "  " + "bgs10PmLoopBackModule            " + " = "
                + this.bgs10PmLoopBackModule + "\n";
        strResult += "  " + "bgs10PmLoopBackPerfPort          " + " = "
                + this.bgs10PmLoopBackPerfPort + "\n";
        strResult += "  " + "bgs10PmLoopBackTestIndex         " + " = "
                + this.bgs10PmLoopBackTestIndex + "\n";
        strResult += "  " + "bgs10PmLoopBackVPI               " + " = "
                + this.bgs10PmLoopBackVPI + "\n";
        strResult += "  " + "bgs10PmLoopBackVCI               " + " = "
                + this.bgs10PmLoopBackVCI + "\n";
        strResult += "  " + "bgs10PmLoopBackTestNumber        " + " = "
                + this.bgs10PmLoopBackTestNumber + "\n";
        // The ID bytes are decoded with the platform default charset, so the printed text depends
        // on that charset and bytes that are not text appear as control or replacement characters;
        // a null array makes the String constructor throw NullPointerException.
        strResult += "  " + "bgs10PmLoopBackID                " + " = "
                + new String(this.bgs10PmLoopBackID) + "\n";
        strResult += "  " + "bgs10PmLoopBackLoopBackActionFlag" + " = "
                + this.bgs10PmLoopBackLoopBackActionFlag + "\n";
        strResult += "  " + "bgs10PmLoopBackPMActionFlag      " + " = "
                + this.bgs10PmLoopBackPMActionFlag + "\n";
        return strResult;
    }
}
