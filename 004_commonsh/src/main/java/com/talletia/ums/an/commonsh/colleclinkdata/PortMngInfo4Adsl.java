/*
 * Serializable holder for one ADSL port's collected line data: circuit identity, profile names,
 * status codes, byte counters, actual and configured rates per path and direction, noise margin,
 * attenuation, power, delay, transmit-mode bitmaps, tolerance thresholds and an optional user
 * record. Most numeric fields start at -1, so a value that was never read can be told apart from a
 * real zero. toString renders a fixed subset of the fields as aligned "name = value" lines.
 * PortStatisAPIImpl fills a fresh instance by copying fields from a PortMngInfo before passing it
 * to CollectPortUtil.
 */
package com.talletia.ums.an.commonsh.colleclinkdata;

import com.talletia.ums.api.common.user.ppu.entity.UserInfo;
import com.talletia.ums.n3common.api.BitMap;
import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class PortMngInfo4Adsl implements Serializable{
    /**
     * Created eagerly so circuit is never null on a new instance; the copy in PortStatisAPIImpl
     * replaces it with the source's reference.
     */
    public CPN circuit = new CPN();//电路标识
    public int lineType = -1;//线路类型（公共）
    public int lineCodingType = -1;//线路编码类型
    public String lineProfileName = "";//线路模板名称
    public String alarmProfileName = "";//告警模板名称
    /**
     * -1 is the "not collected" default; the listed codes start at 1.
     */
    public int operStatus = -1;//Idle(1),Operational(2),AdminPowerdown(3),EndUserPowerdown(4),EnvironmentFault(5)
    public int adminStatus = -1;//管理状态
    public long inBytes = -1;//接受数据量
    public long outBytes = -1;//发送数据量
    public int upStreamRate = -1;//上行实际速率
    public int downStreamRate = -1;//下行实际速率
    public int downFastMinRate = -1;//下行Fast路径最小速率
    public int downFastMaxRate = -1;//下行Fast路径最大速率
    public int downInterleaveMinRate = -1;//下行Interleave路径最小数据速率
    public int downInterleaveMaxRate = -1;//下行Interleave路径最大数据速率
    public int upFastMinRate = -1;//上行Fast路径最小速率
    public int upFastMaxRate = -1;//上行Fast路径最大速率
    public int upInterleaveMinRate = -1;//上行Interleave路径最小数据速率
    public int upInterleaveMaxRate = -1;//上行Interleave路径最大数据速率
    public int downSnrMgn = -1;//下行噪声边缘
    public int downAtn = -1;//下行衰减
    public int downOutputPwr = -1;//下行发送功率
    public int downAttainableRate = -1;//下行可达数据速率
    public int downChanInterleaveDelay = -1;//下行信号延迟
    public int upSnrMgn = -1;//上行噪声边缘
    public int upAtn = -1;//上行衰减
    public int upOutputPwr = -1;//上行发送功率
    public int upAttainableRate = -1;//上行可达数据速率
    public int upChanInterleaveDelay = -1;//上行信号延迟
    //（zte-oid:15）
    public int downTxDataRate = -1;
    //（zte-oid:16）
    public int upRxDataRate = -1;
    /**
     * These three bitmaps have no initializer, so they stay null until assigned, and toString does
     * not print them.
     */
    public BitMap supportLineTxMode;//zte-oid:19
    public BitMap confLineTxMode;//zte-oid:20
    public BitMap realLineTxMode;//zte-oid:21
    public int cpeAdministrableStatus = -1;
    /**
     * These four default to 0 rather than -1, so an unset value cannot be told from a collected
     * zero.
     */
    public int zxAdslAtucConnRateTolerance = 0;
    public int zxAdslAturConnRateTolerance = 0;
    public int zxAdslThreshAtucConnRate = 0;
    public int zxAdslThreshAturConnRate = 0;
    public int downTargetSnrMgn = -1;
    public int upTargetSnrMgn = -1;
    /**
     * Long so it matches the other counters; -1 until set.
     */
    public long ifLastTime = -1;
    /**
     * Null means no user record; toString tests for this before printing.
     */
    public UserInfo userInfo = null;

    /**
     * 重载toString()函数，将实体属性的各值转化成字符
     */
    public String toString() {
        // Labels are right-padded with spaces to 23 characters so every " = " lines up in the
        // output.
        String strResult = "";
        strResult = strResult + "circuit                " + " = " + circuit + "\n";
        strResult = strResult + "lineType               " + " = " + lineType + "\n";
        strResult = strResult + "lineCodingType         " + " = " + lineCodingType + "\n";
        strResult = strResult + "lineProfileName        " + " = " + lineProfileName + "\n";
        strResult = strResult + "alarmProfileName       " + " = " + alarmProfileName + "\n";
        strResult = strResult + "operStatus             " + " = " + operStatus + "\n";
        strResult = strResult + "adminStatus            " + " = " + adminStatus + "\n";
        strResult = strResult + "inBytes                " + " = " + inBytes + "\n";
        strResult = strResult + "outBytes               " + " = " + outBytes + "\n";
        strResult = strResult + "upStreamRate           " + " = " + upStreamRate + "\n";
        strResult = strResult + "downStreamRate         " + " = " + downStreamRate + "\n";
        strResult = strResult + "downFastMinRate        " + " = " + downFastMinRate + "\n";
        strResult = strResult + "downFastMaxRate        " + " = " + downFastMaxRate + "\n";
        strResult = strResult + "downInterleaveMinRate  " + " = " + downInterleaveMinRate + "\n";
        strResult = strResult + "downInterleaveMaxRate  " + " = " + downInterleaveMaxRate + "\n";
        strResult = strResult + "upFastMinRate          " + " = " + upFastMinRate + "\n";
        strResult = strResult + "upFastMaxRate          " + " = " + upFastMaxRate + "\n";
        strResult = strResult + "upInterleaveMinRate    " + " = " + upInterleaveMinRate + "\n";
        strResult = strResult + "upInterleaveMaxRate    " + " = " + upInterleaveMaxRate + "\n";
        strResult = strResult + "downSnrMgn             " + " = " + downSnrMgn + "\n";
        strResult = strResult + "downAtn                " + " = " + downAtn + "\n";
        strResult = strResult + "downOutputPwr          " + " = " + downOutputPwr + "\n";
        strResult = strResult + "downAttainableRate     " + " = " + downAttainableRate + "\n";
        // No padding here because this 23-character name is the longest label and sets the column
        // width.
        strResult = strResult + "downChanInterleaveDelay" + " = " + downChanInterleaveDelay + "\n";
        strResult = strResult + "upSnrMgn               " + " = " + upSnrMgn + "\n";
        strResult = strResult + "upAtn                  " + " = " + upAtn + "\n";
        strResult = strResult + "upOutputPwr            " + " = " + upOutputPwr + "\n";
        strResult = strResult + "upAttainableRate       " + " = " + upAttainableRate + "\n";
        strResult = strResult + "upChanInterleaveDelay  " + " = " + upChanInterleaveDelay + "\n";
        strResult = strResult + "downTxDataRate         " + " = " + downTxDataRate + "\n";
        strResult = strResult + "upRxDataRate           " + " = " + upRxDataRate + "\n";

        // Fields declared after upRxDataRate (bitmaps, tolerances, target margins, ifLastTime) are
        // not printed; the user record is printed only when present, after its own header line.
        if (userInfo != null) {
            strResult = strResult + "userInfo              :" + "\n";
            strResult = strResult + userInfo.toString() + "\n";
        }

        return strResult;
    }
}
