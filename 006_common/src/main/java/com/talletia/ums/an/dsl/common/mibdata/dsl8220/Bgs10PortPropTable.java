/*
 * Holds the line-port properties of one circuit, with separate groups of fields for DSX1, DSX3 and
 * SONET/SDH settings alongside card type, transmission type, port speed and port flags. All fields
 * are public and assigned directly by callers; nothing here checks them or keeps the groups
 * consistent with one another, and the circuits array and the single circuit field are independent
 * of each other. toString renders the single circuit followed by the card, DSX1, DSX3 and
 * SONET/SDH fields and then the port speed, shaping and UNI flags.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

/**
 * Every numeric field starts at 0 except bgs10SDHsonetConfLoopbackConfig, which starts at 1;
 * circuits and circuit start as null.
 */
public class Bgs10PortPropTable implements Serializable {
    /**
     * 唯一标识Circuit数组
     */
    public CPN circuits[] = null;

    /**
     * 唯一标识Circuit
     */
    public CPN circuit = null;

    /**
     * 接口卡类型
     */
    public int cardType = 0;

    /**
     * 传输类型
     */
    public int transmissionType = 0;

    /**
     * Dsx1板卡槽位号
     */
    public int dsx1ConfModule = 0;

    /**
     * Dsx1端口号
     */
    public int dsx1ConfPort = 0;

    /**
     * Dsx1 线路类型
     */
    public int dsx1ConfLineType = 0;

    /**
     * Dsx1 线路编码类型
     */
    public int dsx1ConfLineCoding = 0;

    /**
     * Dsx1环回配置
     */
    public int dsx1ConfLoopbackConfig = 0;

    /**
     * Dsx1发送时钟
     */
    public int dsx1ConfTxClockSource = 0;

    /**
     * Dsx1空闲信元类型
     */
    public int dsx1ConfIdleCells = 0;

    /**
     * Dsx1信元码流接收加扰设定
     */
    public int dsx1ConfRxScrambling = 0;

    /**
     * Dsx1信元码流发送加扰设定
     */
    public int dsx1ConfTxScrambling = 0;

    /**
     * Dsx1 信号模式
     */
    public int dsx1ConfSignalMode = 0;

    /**
     * Dsx3板卡槽位号
     */
    public int dsx3ConfModule = 0;

    /**
     * Dsx3端口号
     */
    public int dsx3ConfPort = 0;

    /**
     * Dsx3 线路类型
     */
    public int dsx3ConfLineType = 0;

    /**
     * Dsx3 线路编码类型
     */
    public int dsx3ConfLineCoding = 0;

    /**
     * Dsx3环回配置
     */
    public int dsx3ConfLoopbackConfig = 0;

    /**
     * Dsx3发送时钟
     */
    public int dsx3ConfTxClockSource = 0;

    /**
     * Dsx3空闲信元类型
     */
    public int dsx3ConfIdleCells = 0;

    /**
     * Dsx3信元码流接收加扰设定
     */
    public int dsx3ConfRxScrambling = 0;

    /**
     * Dsx3信元码流发送加扰设定
     */
    public int dsx3ConfTxScrambling = 0;

    /**
     * Dsx3 映射格式
     */
    public int dsx3ConfChannelization = 0;

    /**
     * Sonet板卡槽位号
     */
    public int bgs10SDHSonetConfModule = 0;

    /**
     * Sonet端口号
     */
    public int bgs10SDHSonetConfPort = 0;

    /**
     * Sonet 线路类型
     */
    public int bgs10SDHLineType = 0;

    /**
     * Sonet 线路编码类型
     */
    public int bgs10SDHLineCodeing = 0;

    /**
     * Sonet介质类型
     */
    public int bgs10SDHMediumType = 0;

    /**
     * Sonet发送时钟
     */
    public int bgs10SDHTxClockSource = 0;

    /**
     * Sonet发送时钟类型
     */
    public int bgs10SDHTxClockClass = 0;

    /**
     * Sonet接收时钟类型
     */
    public int bgs10SDHRxClockClass = 0;

    /**
     * Sonet空闲及未分配信元类型
     */
    public int bgs10SDHIdleUnassignedCells = 0;

    /**
     * Sonet接收加扰设定
     */
    public int bgs10SDHRxScrambling = 0;

    /**
     * Sonet发送加扰设定
     */
    public int bgs10SDHTxScrambling = 0;

    /**
     * Sonet信元头
     */
    public int bgs10SDHCellHead = 0;

    /**
     * Sonet环回配置
     */
    public int bgs10SDHsonetConfLoopbackConfig = 1;

    /**
     * 端口速率
     */
    public int bgs10PortSpeed = 0;

    /**
     * 端口实际可用速率
     */
    public int bgs10PortUsedPortSpeed = 0;

    /**
     * 线路端口及以下所有Circuit的流量控制标志；
     */
    public int bgs10PortShapingFlag = 0;

    /**
     * 端口管理状态；
     */
    public int bgs10PortAdminStatus = 0;

    /**
     * 是否是UNI端口实体标志；
     */
    public int bgs10PortUniFlag = 0;

    /**
     * Each field line is two spaces, the name padded to 28 characters, " = ", the value and a
     * newline, so for a new instance the cardType line reads cardType, padding spaces, then " =
     * 0"; the text is built by repeated concatenation and always ends with a newline.
     */
    @Override
    public String toString() {
        String strResult = "";
        // The circuit label ends in a newline while nothing is appended after the circuit itself,
        // so the cardType line starts directly after the circuit's text; a null circuit prints as
        // null.
        strResult = "  circuit : \n";
        strResult += this.circuit;
        strResult += "  " + "cardType                    " + " = "
                + this.cardType + "\n";
        strResult += "  " + "transmissionType            " + " = "
                + this.transmissionType + "\n";
        // The DSX1 block runs from module and port through coding, loopback, clock, idle-cell and
        // scrambling settings and closes with signal mode; it is printed whatever transmissionType
        // holds, so every group always shows its values.
        strResult += "  " + "dsx1ConfModule              " + " = "
                + this.dsx1ConfModule + "\n";
        strResult += "  " + "dsx1ConfPort                " + " = "
                + this.dsx1ConfPort + "\n";
        strResult += "  " + "dsx1ConfLineType            " + " = "
                + this.dsx1ConfLineType + "\n";
        strResult += "  " + "dsx1ConfLineCoding          " + " = "
                + this.dsx1ConfLineCoding + "\n";
        strResult += "  " + "dsx1ConfLoopbackConfig      " + " = "
                + this.dsx1ConfLoopbackConfig + "\n";
        strResult += "  " + "dsx1ConfTxClockSource       " + " = "
                + this.dsx1ConfTxClockSource + "\n";
        strResult += "  " + "dsx1ConfIdleCells           " + " = "
                + this.dsx1ConfIdleCells + "\n";
        strResult += "  " + "dsx1ConfRxScrambling        " + " = "
                + this.dsx1ConfRxScrambling + "\n";
        strResult += "  " + "dsx1ConfTxScrambling        " + " = "
                + this.dsx1ConfTxScrambling + "\n";
        strResult += "  " + "dsx1ConfSignalMode          " + " = "
                + this.dsx1ConfSignalMode + "\n";
        // The DSX3 block mirrors the DSX1 one field for field, except that it ends with
        // channelization instead of signal mode.
        strResult += "  " + "dsx3ConfModule              " + " = "
                + this.dsx3ConfModule + "\n";
        strResult += "  " + "dsx3ConfPort                " + " = "
                + this.dsx3ConfPort + "\n";
        strResult += "  " + "dsx3ConfLineType            " + " = "
                + this.dsx3ConfLineType + "\n";
        strResult += "  " + "dsx3ConfLineCoding          " + " = "
                + this.dsx3ConfLineCoding + "\n";
        strResult += "  " + "dsx3ConfLoopbackConfig      " + " = "
                + this.dsx3ConfLoopbackConfig + "\n";
        strResult += "  " + "dsx3ConfTxClockSource       " + " = "
                + this.dsx3ConfTxClockSource + "\n";
        strResult += "  " + "dsx3ConfIdleCells           " + " = "
                + this.dsx3ConfIdleCells + "\n";
        strResult += "  " + "dsx3ConfRxScrambling        " + " = "
                + this.dsx3ConfRxScrambling + "\n";
        strResult += "  " + "dsx3ConfTxScrambling        " + " = "
                + this.dsx3ConfTxScrambling + "\n";
        strResult += "  " + "dsx3ConfChannelization      " + " = "
                + this.dsx3ConfChannelization + "\n";
        // The SONET/SDH block uses the bgs10SDH prefix and adds medium type, transmit and receive
        // clock classes and a cell-header setting that the DSX groups lack.
        strResult += "  " + "bgs10SDHSonetConfModule     " + " = "
                + this.bgs10SDHSonetConfModule + "\n";
        strResult += "  " + "bgs10SDHSonetConfPort       " + " = "
                + this.bgs10SDHSonetConfPort + "\n";
        strResult += "  " + "bgs10SDHLineType            " + " = "
                + this.bgs10SDHLineType + "\n";
        strResult += "  " + "bgs10SDHLineCodeing         " + " = "
                + this.bgs10SDHLineCodeing + "\n";
        strResult += "  " + "bgs10SDHMediumType          " + " = "
                + this.bgs10SDHMediumType + "\n";
        strResult += "  " + "bgs10SDHTxClockSource       " + " = "
                + this.bgs10SDHTxClockSource + "\n";
        strResult += "  " + "bgs10SDHTxClockClass        " + " = "
                + this.bgs10SDHTxClockClass + "\n";
        strResult += "  " + "bgs10SDHRxClockClass        " + " = "
                + this.bgs10SDHRxClockClass + "\n";
        // bgs10SDHIdleUnassignedCells is the longest printed name at 27 characters, one short of
        // the 28-character label width, so a longer name added later would push its equals sign
        // out of the column.
        strResult += "  " + "bgs10SDHIdleUnassignedCells " + " = "
                + this.bgs10SDHIdleUnassignedCells + "\n";
        strResult += "  " + "bgs10SDHRxScrambling        " + " = "
                + this.bgs10SDHRxScrambling + "\n";
        strResult += "  " + "bgs10SDHTxScrambling        " + " = "
                + this.bgs10SDHTxScrambling + "\n";
        strResult += "  " + "bgs10SDHCellHead            " + " = "
                + this.bgs10SDHCellHead + "\n";
        // The port block closes the text with the speed, the shaping flag and the UNI flag, each
        // printed as its raw int with no unit or label text.
        strResult += "  " + "bgs10PortSpeed              " + " = "
                + this.bgs10PortSpeed + "\n";
        strResult += "  " + "bgs10PortShapingFlag        " + " = "
                + this.bgs10PortShapingFlag + "\n";
        strResult += "  " + "bgs10PortUniFlag            " + " = "
                + this.bgs10PortUniFlag + "\n";
        // The trailing newline on the last line lets the texts of several instances be
        // concatenated without fields running together.
        return strResult;
    }
}
