/*
 * Snapshot of one ADSL port: its circuit position, profile names, status codes, actual and min/max
 * fast and interleaved rates, per-direction line measurements, and an optional linked UserInfo.
 * Every field is public with a zero, empty or null default, so callers fill them directly.
 * toString then renders them in declaration order as name = value lines.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import com.talletia.ums.api.common.user.ppu.entity.UserInfo;
import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

/**
 * <p/> Title: ADSL Port Information </p>
 * <p/> Description:
 * ADSL 端口信息，包括端口当前状态以及协商速率等信息。
 * </p>
 */
public class PortMngInfo4Adsl implements Serializable {
  //user input data
  public CPN circuit = new CPN(); //端口
  public int lineType = 0; //端口类型（见 Chan-Interleave）
  public int lineCodingType = 0; //线路编码（见 Line Coding Type）
  public String lineProfileName = "";
  public String alarmProfileName = "";

  public int operStatus = 0; //端口状态（见 Port Operational Status）
  public int adminStatus = 0; //端口状态（见 Port Admin Status）
  public int upStreamRate = 0; //实际上行速率
  public int downStreamRate = 0; //实际下行速率
  /**
   * The eight min/max fields hold paired bounds per direction and channel type. They are stored as
   * given, with no check that a min does not exceed its max.
   */
  public int downFastMinRate = 0;
  public int downFastMaxRate = 0;
  public int downInterleaveMinRate = 0;
  public int downInterleaveMaxRate = 0;
  public int upFastMinRate = 0;
  public int upFastMaxRate = 0;
  public int upInterleaveMinRate = 0;
  public int upInterleaveMaxRate = 0;

  public int downSnrMgn = 0; //下行信噪比（dB）
  public int downAtn = 0; //下行衰减（dB）
  public int downOutputPwr = 0; //下行输出功率(0.1dB)
  public int downAttainableRate = 0; //下行最大速率
  public int downChanInterleaveDelay = 0; //下行延时
  public int upSnrMgn = 0; //上行信噪比（dB）
  public int upAtn = 0; //上行衰减（dB）
  public int upOutputPwr = 0; //上行输出功率(0.1dB)
  public int upAttainableRate = 0; //上行最大速率
  public int upChanInterleaveDelay = 0; //上行延时

  /**
   * This stays null unless a caller sets it; toString adds a user section only when it is
   * non-null.
   */
  public UserInfo userInfo = null;

  public PortMngInfo4Adsl() {
  }

  public String toString() {

    // The header always prints rack 1 and shelf 1 and takes only slot and port from circuit.
    // circuit starts as a new CPN, so this throws only if a caller has set it to null.
    String strResult = "";
    strResult = strResult + "rack = 1, shelf = 1, slot = " +
        this.circuit.getSlot() + ", port = " + this.circuit.getPort() + "\n";
    strResult = strResult + "lineType" + " = " + this.lineType + "\n";
    strResult = strResult + "lineCodingType" + " = " + lineCodingType + "\n";
    strResult = strResult + "lineProfileName" + " = " + this.lineProfileName +
        "\n";
    // The label has a trailing space, so this output line reads alarmProfileName  = value with two
    // spaces; anything matching the text exactly must allow for that.
    strResult = strResult + "alarmProfileName " + " = " + this.alarmProfileName +
        "\n";
    strResult = strResult + "operStatus" + " = " + this.operStatus + "\n";
    strResult = strResult + "adminStatus" + " = " + this.adminStatus + "\n";
    strResult = strResult + "upStreamRate" + " = " + this.upStreamRate + "\n";
    strResult = strResult + "downStreamRate" + " = " + this.downStreamRate +
        "\n";
    strResult = strResult + "downFastMinRate" + " = " + this.downFastMinRate +
        "\n";
    strResult = strResult + "downFastMaxRate" + " = " + this.downFastMaxRate +
        "\n";
    strResult = strResult + "downInterleaveMinRate" + " = " +
        this.downInterleaveMinRate + "\n";
    strResult = strResult + "downInterleaveMaxRate" + " = " +
        this.downInterleaveMaxRate + "\n";
    strResult = strResult + "upFastMinRate" + " = " + this.upFastMinRate +
        "\n";
    strResult = strResult + "upFastMaxRate" + " = " + this.upFastMaxRate +
        "\n";
    strResult = strResult + "upInterleaveMinRate" + " = " +
        this.upInterleaveMinRate + "\n";
    strResult = strResult + "upInterleaveMaxRate" + " = " +
        this.upInterleaveMaxRate + "\n";
    strResult = strResult + "downSnrMgn" + " = " + this.downSnrMgn + "\n";
    strResult = strResult + "downAtn" + " = " + this.downAtn + "\n";
    strResult = strResult + "downOutputPwr" + " = " + this.downOutputPwr + "\n";
    strResult = strResult + "downAttainableRate" + " = " +
        this.downAttainableRate + "\n";
    strResult = strResult + "downChanInterleaveDelay" + " = " +
        this.downChanInterleaveDelay + "\n";
    strResult = strResult + "upSnrMgn" + " = " + this.upSnrMgn + "\n";
    strResult = strResult + "upAtn" + " = " + this.upAtn + "\n";
    strResult = strResult + "upOutputPwr" + " = " + this.upOutputPwr + "\n";
    strResult = strResult + "upAttainableRate" + " = " + this.upAttainableRate +
        "\n";
    strResult = strResult + "upChanInterleaveDelay" + " = " +
        this.upChanInterleaveDelay + "\n";
    // When present, the user block goes under its own userInfo: header and ends with an extra
    // newline after the UserInfo text.
    if (userInfo != null) {
      strResult = strResult + "userInfo:" + "\n";
      strResult = strResult + this.userInfo.toString() + "\n";
    }

    return strResult;

  }

}
