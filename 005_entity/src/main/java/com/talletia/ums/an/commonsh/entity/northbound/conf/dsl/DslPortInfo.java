/*
 * Holds one DSL port's configuration, status, line counters, line measurements, per-subcarrier SNR
 * values and VLAN settings as public mutable fields that callers read and write directly, with no
 * accessors and no validation. Most numeric fields start at -1, most strings and the CPN at null,
 * and the two SNR arrays at empty arrays. bPortUsedStatus and lOctetsLastChangeDate start at 1 and
 * 0 instead. toString is the only method: it turns the fields into readable text, one padded label
 * and value per line, plus the two SNR arrays as space-separated runs.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.dsl;

import com.talletia.ums.n3common.api.CPN;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field at the initial
 * value written beside it. Unlike DslSeltResultInfo, this class does not implement Serializable.
 */
public class DslPortInfo {
    
    /*----------------------------------------------------------------------------------
     * 	AdslPortConfGroup
     *----------------------------------------------------------------------------------*/
    
    public int lineCardCategory = -1;
    
    /**
     * Starts at -1, and toString prints that -1 unchanged until a caller assigns a status. The
     * class does not limit the value to any set of codes, so any int can be stored.
     */
    public int adminStatus = -1;
    
    /**
     * Independent of adminStatus, since nothing here keeps the two consistent. A caller can set
     * one without the other, and toString shows each on its own line.
     */
    public int operStatus = -1;

    /**
     * Null until set. StringBuffer.append writes a null String as the text null, so toString does
     * not throw when a profile name is unset.
     */
    public String lineProfile = null;//单板档案
    
    /**
     * Same null-until-set rule as lineProfile, and nothing here checks the name against any list
     * of known profiles.
     */
    public String alarmProfile = null;//告警档案
    
    /**
     * Plain String like the other profile names, and it is printed between alarmProfile and
     * upboProfile in toString.
     */
    public String baseProfile = null;//混合档案
    
    /**
     * Separate from the per-carrier upboProfileFor9 below, because neither field is derived from
     * or copied into the other here.
     */
    public String upboProfile = null;//US信号衰弱档案

    /**
     * Separate from dpboProfileFor9 in the same way, so changing one leaves the other untouched.
     */
    public String dpboProfile = null;//DS信号衰弱档案
    
    /**
     * 线路模式
     */
    public String transMode = null;
    
    /**
     * 可读的线路模式
     */
    public String transModeReadable = null;
    
    /**
     * 当前实际模式
     */
    public String transModeActual = null;

    /**
     * Line transmission mode(Display)
     */
    public String transModeActualDisplay = null;
    
    /**
     * 线路类型
     */
    public int lineType = -1;
    
    /**
     * 线路编码
     */
    public int lineCoding = -1;
    
    /**
     * Data Rate Profile for 9 carrier value.
     */
    public String dsDataRateProfileFor9 = null;
    
    /**
     * Paired with dsDataRateProfileFor9 and covered by the doc comment above it. Both are null
     * until set and are printed next to each other in toString.
     */
    public String usDataRateProfileFor9 = null;
    
    /**
     * Spectrum Profile for 9 carrier value.
     */
    public String spectrumProfileFor9 = null;    
    
    /**
     * DPBO Profile for 9 carrier value.
     */
    public String dpboProfileFor9 = null;
    
    /**
     * UPBO Profile for 9 carrier value.
     */
    public String upboProfileFor9 = null;
    
    /**
     * SNR Margin Profile for 9 carrier value.
     */
    public String snrMarginProfileFor9 = null;
    
    /**
     * Delay INP Profile for 9 carrier value.
     */
    public String delayInpProfileFor9 = null;
    
    /**
     * RFI Profile for 9 carrier value.
     */
    public String rfiProfileFor9 = null;
    
    /**
     * Virtual Noise Profile for 9 carrier value.
     */
    public String virtualNoiseProfileFor9 = null;
    
    /**
     *  SOS Profile for 9 carrier value.
     */
    public String sosProfile = null;
    
    
    /*---------------------------------------------------------------------------------
     * 	AdslPortInitConfGroup
     *----------------------------------------------------------------------------------*/

    /**
     * 快速/交织 0=fast,1=interlaced, 2=unassigned
     */
    public int dataPathType = -1;
    
    /**
     * 可读值：fast(0), interlaced(1), unassigned(2).
     */
    public int actDataPathType = -1;
    
    /**
     * 下行SNR
     */
    public long confTargetSnrmDs = -1;
    
    /**
     * 上行SNR
     */
    public long confTargetSnrmUs = -1;
    
    
    /*----------------------------------------------------------------------------------
     * 	AdslPortStatisticsConfGroup
     *----------------------------------------------------------------------------------*/

    /**
     * 下行线路衰减,15分钟统计
     */
    public long dsCurLoss15M = -1;
    
    /**
     * 上行线路衰减,15分钟统计
     */
    public long usCurLoss15M = -1;
    
    /**
     * 下行线路失步,15分钟统计
     */
    public long dsCurLofs15M = -1;
    
    /**
     * 上行线路失步,15分钟统计
     */
    public long usCurLofs15M = -1;
    
    /**
     * 下行帧失步,15分钟统计
     */
    public long dsCurLprs15M = -1;
    
    /**
     * 上行帧失步,15分钟统计
     */
    public long usCurLprs15M = -1;
    
    /**
     * 下行out of defnition,15分钟统计
     */
    public long dsCurLols15M = -1;
    
    /**
     * 上行out of defnition,15分钟统计
     */
    public long usCurLols15M = -1;
    
    /**
     * 下行秒误码,15分钟统计
     */
    public long dsCurEs15M = -1;
    
    /**
     * 上行秒误码,15分钟统计
     */
    public long usCurEs15M = -1;
    
    /**
     * 结束,置有此标志的时间间隔开始进入，15分钟统计
     */
    public long curFullInits15M = -1;
    
    /**
     * 下行线路衰减,1天统计
     */
    public long dsCurLoss1Day = -1;
    
    /**
     * 上行线路衰减,1天统计
     */
    public long usCurLoss1Day = -1;
    
    /**
     * 下行线路失步,1天统计
     */
    public long dsCurLofs1Day = -1;
    
    /**
     * 上行线路失步,1天统计
     */
    public long usCurLofs1Day = -1;
    
    /**
     * 下行帧失步,1天统计
     */
    public long dsCurLprs1Day = -1;
    
    /**
     * 上行帧失步,1天统计
     */
    public long usCurLprs1Day = -1;
    
    /**
     * 下行out of defnition,1天统计
     */
    public long dsCurLols1Day = -1;
    
    /**
     * 上行out of defnition,1天统计
     */
    public long usCurLols1Day = -1;
    
    /**
     * 下行秒误码,1天统计
     */
    public long dsCurEs11Day = -1;
    
    /**
     * 上行秒误码,1天统计
     */
    public long usCurEsl1Day = -1;
    
    /**
     * 结束,置有此标志的时间间隔开始进入，1天统计
     */
    public long curFullInits1Day = -1;
    
    /**
     * These four SES counters have no doc comment and are printed right after curFullInits1Day.
     * They start at -1 like the other interval counters.
     */
    public long dsCurSes15M = -1;
    
    public long usCurSes15M = -1;
    
    public long dsCurSes1Day = -1;
    
    public long usCurSes1Day = -1;
    
    /**
     * 下行已用时间,15分钟统计
     */
    public long dsElapsedTime15M = -1;
    
    /**
     * 上行已用时间,15分钟统计
     */
    public long usElapsedTime15M = -1;
    
    /**
     * 下行已用时间,1天统计
     */
    public long dsElapsedTime1Day = -1;
    
    /**
     * 上行已用时间,1天统计
     */
    public long usElapsedTime1Day = -1;
    
    /**
     * 当前时刻上行速率
     */
    public long zxAdslLineTxDataRate = -1;
    
    /**
     * 当前时刻下行速率
     */
    public long zxAdslLineRxDataRate = -1;
    
    /**
     * Declared long, like the other counters, so byte totals above 2147483647, the int maximum,
     * still fit without wrapping negative.
     */
    public long outBytes = -1;
    
    /**
     * Starts at -1 like outBytes, so a value of 0 can be told apart from a field that was never
     * assigned.
     */
    public long inBytes = -1;
    
    /**
     * 下行线路衰减,1天统计
     */
    public long dsLossPrev1Day = -1;
    
    /**
     * 上行线路衰减,1天统计
     */
    public long usLossPrev1Day = -1;
    
    /**
     * 下行秒误码,1天统计
     */
    public long dsESsPrev1Day = -1;
    
    /**
     * 上行秒误码,1天统计
     */
    public long usESsPrev1Day = -1;
    
    /**
     * 下行无服务秒数,1天统计
     */
    public long dsSesLPrev1Day = -1;
    
    /**
     * 上行无服务秒数,1天统计
     */
    public long usSesLPrev1Day = -1;
    
    /**
     * 下行时间间隔开始进入,有此标志，1天统计
     */
    public long dsInitsPrev1Day = -1;
    
    /**
     * 当前时刻线路下行速率
     */
    public long downCurrRate = -1;
    
    /**
     * 当前时刻线路上行速率
     */
    public long upCurrRate = -1;
    
    /**
     * 近端下行噪音
     */
    public long xtucSnrMgn = -1;
    
    /**
     * 远端下行噪音
     */
    public long xturSnrMgn = -1;
    
    /**
     * 近端下行衰减
     */
    public long xtucAtn = -1;
    
    /**
     * 远端上行衰减
     */
    public long xturAtn = -1;
    
    /**
     * 近端输出功率
     */
    public long xtucOutputPwr = -1;
    
    /**
     * 远端输出功率
     */
    public long xturOutputPwr = -1;
    
    /**
     * 线路实际下行速率
     */
    public long downAttainableRate = -1;
    
    /**
     * 线路实际上行速率
     */
    public long upAttainableRate = -1;
    
    /**
     * 实际的下行交织时延
     */
    public long xtucInterleaveDelay = -1;
    
    /**
     * 实际的上行交织时延
     */
    public long xturInterleaveDelay = -1;
    
    /**
     * Free text, null until set. No format or length is enforced here.
     */
    public String vendorId = null;
    
    /**
     * Same rules as vendorId: any String, or null, is accepted and printed as is.
     */
    public String versionNumber = null;
    
    /**
     * Kept as a String rather than a numeric array, so toString prints whatever text a caller
     * stored.
     */
    public String usDmt = null;
    
    public String dsDmt = null;
    
    /**
     * Starts as an empty array rather than null so toString can read its length directly.
     * Assigning null here would make toString throw NullPointerException.
     */
    public double[] upSubCarrierSnr = new double[0];

    /**
     * Follows the same empty-array rule as upSubCarrierSnr. The two arrays are independent and may
     * have different lengths.
     */
    public double[] downSubCarrierSnr = new double[0];
    
    /**
     * modem mode
     */
    public int modemMode = -1;   
    
    /*---------------------------------------------------------------------------------
     *	svlan
     *---------------------------------------------------------------------------------*/

    
    /**
     * svlan使能
     */
    public int svlanEnable = -1;
    
    /**
     * Starts at -1, and no range is checked, so any int is stored and printed as given.
     */
    public int pvid = -1;
    
    /**
     * Stored alongside pvid with the same -1 start, and nothing here relates its value to pvid or
     * svlanEnable.
     */
    public int psvid = -1;
    

    
    
    /*---------------------------------------------------------------------------------*
     *                                other
     *---------------------------------------------------------------------------------*/
    
    /**
     * Port entity CPN
     */
    public CPN cpn = null;
    
    /**
     * Unlike the other int fields this starts at 1, not -1, so a freshly built object already
     * reports 1 in toString.
     */
    public int bPortUsedStatus = 1;
    
    /**
     * Starts at 0 rather than -1. It is printed second to last, just before sosProfile.
     */
    public long lOctetsLastChangeDate = 0;
    
    /**
     * Builds the text in one StringBuffer by appending, for each field, a label padded to line up
     * the equals signs, then the value, then a newline. The print order follows the declaration
     * groups only loosely, and an unset field shows its starting value, for example adminStatus =
     * -1.
     */
    @Override
    public String toString(){
        // Each append returns the same buffer, which lets the label, value and newline chain on
        // one line.
        StringBuffer sb = new StringBuffer();
        sb.append("  lineCardCategory       = ").append(lineCardCategory).append("\n");
        sb.append("  adminStatus            = ").append(adminStatus).append("\n");
        sb.append("  operStatus             = ").append(operStatus).append("\n");
        sb.append("  lineProfile            = ").append(lineProfile).append("\n");
        sb.append("  alarmProfile           = ").append(alarmProfile).append("\n");
        sb.append("  baseProfile            = ").append(baseProfile).append("\n");
        sb.append("  upboProfile            = ").append(upboProfile).append("\n");
        sb.append("  dpboProfile            = ").append(dpboProfile).append("\n");
        sb.append("  transMode              = ").append(transMode).append("\n");
        sb.append("  transModeReadable      = ").append(transModeReadable).append("\n");
        sb.append("  transModeActual        = ").append(transModeActual).append("\n");
        sb.append("  transModeActualDisplay = ").append(transModeActualDisplay).append("\n");
        sb.append("  lineType               = ").append(lineType).append("\n");
        sb.append("  lineCoding             = ").append(lineCoding).append("\n");
        sb.append("  dsCurLoss15M           = ").append(dsCurLoss15M).append("\n");
        sb.append("  usCurLoss15M           = ").append(usCurLoss15M).append("\n");
        sb.append("  dsCurLofs15M           = ").append(dsCurLofs15M).append("\n");
        sb.append("  usCurLofs15M           = ").append(usCurLofs15M).append("\n");
        sb.append("  dsCurLprs15M           = ").append(dsCurLprs15M).append("\n");
        sb.append("  usCurLprs15M           = ").append(usCurLprs15M).append("\n");
        sb.append("  dsCurLols15M           = ").append(dsCurLols15M).append("\n");
        sb.append("  usCurLols15M           = ").append(usCurLols15M).append("\n");
        sb.append("  dsCurEs15M             = ").append(dsCurEs15M).append("\n");
        sb.append("  usCurEs15M             = ").append(usCurEs15M).append("\n");
        sb.append("  curFullInits15M        = ").append(curFullInits15M).append("\n");
        sb.append("  dsCurLoss1Day          = ").append(dsCurLoss1Day).append("\n");
        sb.append("  usCurLoss1Day          = ").append(usCurLoss1Day).append("\n");
        sb.append("  dsCurLofs1Day          = ").append(dsCurLofs1Day).append("\n");
        sb.append("  usCurLofs1Day          = ").append(usCurLofs1Day).append("\n");
        sb.append("  dsCurLprs1Day          = ").append(dsCurLprs1Day).append("\n");
        sb.append("  usCurLprs1Day          = ").append(usCurLprs1Day).append("\n");
        sb.append("  dsCurLols1Day          = ").append(dsCurLols1Day).append("\n");
        sb.append("  usCurLols1Day          = ").append(usCurLols1Day).append("\n");
        sb.append("  dsCurEs11Day           = ").append(dsCurEs11Day).append("\n");
        sb.append("  usCurEsl1Day           = ").append(usCurEsl1Day).append("\n");
        sb.append("  curFullInits1Day       = ").append(curFullInits1Day).append("\n");
        sb.append("  dsCurSes15M            = ").append(dsCurSes15M).append("\n");
        sb.append("  usCurSes15M            = ").append(usCurSes15M).append("\n");
        sb.append("  dsCurSes1Day           = ").append(dsCurSes1Day).append("\n");
        sb.append("  usCurSes1Day           = ").append(usCurSes1Day).append("\n");
        sb.append("  dsElapsedTime15M       = ").append(dsElapsedTime15M).append("\n");
        sb.append("  usElapsedTime15M       = ").append(usElapsedTime15M).append("\n");
        sb.append("  dsElapsedTime1Day      = ").append(dsElapsedTime1Day).append("\n");
        sb.append("  usElapsedTime1Day      = ").append(usElapsedTime1Day).append("\n");
        sb.append("  zxAdslLineTxDataRate   = ").append(zxAdslLineTxDataRate).append("\n");
        sb.append("  zxAdslLineRxDataRate   = ").append(zxAdslLineRxDataRate).append("\n");
        sb.append("  outBytes               = ").append(outBytes).append("\n");
        sb.append("  inBytes                = ").append(inBytes).append("\n");
        sb.append("  dsLossPrev1Day         = ").append(dsLossPrev1Day).append("\n");
        sb.append("  usLossPrev1Day         = ").append(usLossPrev1Day).append("\n");
        sb.append("  dsESsPrev1Day          = ").append(dsESsPrev1Day).append("\n");
        sb.append("  usESsPrev1Day          = ").append(usESsPrev1Day).append("\n");
        sb.append("  dsSesLPrev1Day         = ").append(dsSesLPrev1Day).append("\n");
        sb.append("  usSesLPrev1Day         = ").append(usSesLPrev1Day).append("\n");
        sb.append("  dsInitsPrev1Day        = ").append(dsInitsPrev1Day).append("\n");
        sb.append("  downCurrRate           = ").append(downCurrRate).append("\n");
        sb.append("  upCurrRate             = ").append(upCurrRate).append("\n");
        sb.append("  xtucSnrMgn             = ").append(xtucSnrMgn).append("\n");
        sb.append("  xturSnrMgn             = ").append(xturSnrMgn).append("\n");
        sb.append("  xtucAtn                = ").append(xtucAtn).append("\n");
        sb.append("  xturAtn                = ").append(xturAtn).append("\n");
        sb.append("  xtucOutputPwr          = ").append(xtucOutputPwr).append("\n");
        sb.append("  xturOutputPwr          = ").append(xturOutputPwr).append("\n");
        sb.append("  downAttainableRate     = ").append(downAttainableRate).append("\n");
        sb.append("  upAttainableRate       = ").append(upAttainableRate).append("\n");
        sb.append("  xtucInterleaveDelay    = ").append(xtucInterleaveDelay).append("\n");
        sb.append("  xturInterleaveDelay    = ").append(xturInterleaveDelay).append("\n");
        // The per-carrier profile fields are printed here, after the interleave delays, not next
        // to the profile fields declared at the top.
        sb.append("  dsDataRateProfileFor9  = ").append(dsDataRateProfileFor9).append("\n");
        sb.append("  usDataRateProfileFor9  = ").append(usDataRateProfileFor9).append("\n");
        sb.append("  spectrumProfileFor9    = ").append(spectrumProfileFor9).append("\n");
        sb.append("  dpboProfileFor9        = ").append(dpboProfileFor9).append("\n");
        sb.append("  upboProfileFor9        = ").append(upboProfileFor9).append("\n");
        sb.append("  snrMarginProfileFor9   = ").append(snrMarginProfileFor9).append("\n");
        sb.append("  delayInpProfileFor9    = ").append(delayInpProfileFor9).append("\n");
        sb.append("  rfiProfileFor9         = ").append(rfiProfileFor9).append("\n");
        sb.append("  virtualNoiseProfileFor9= ").append(virtualNoiseProfileFor9).append("\n");
        // dataPathType and actDataPathType are printed apart, with the SNR targets, vendor,
        // version and DMT fields between them.
        sb.append("  dataPathType           = ").append(dataPathType).append("\n");
        sb.append("  confTargetSnrmDs       = ").append(confTargetSnrmDs).append("\n");
        sb.append("  confTargetSnrmUs       = ").append(confTargetSnrmUs).append("\n");
        sb.append("  vendorId               = ").append(vendorId).append("\n");
        sb.append("  versionNumber          = ").append(versionNumber).append("\n");
        sb.append("  usDmt                  = ").append(usDmt).append("\n");
        sb.append("  dsDmt                  = ").append(dsDmt).append("\n");
        sb.append("  actDataPathType        = ").append(actDataPathType).append("\n");
        // Each array value is followed by one space and no newline, so an empty array prints only
        // its heading. For example, {1.5, 2.0} gives the heading followed by 1.5 2.0 and a
        // trailing space, because double plus String concatenation uses Double's text form.
        sb.append("\n upSubCarrierSnr:");
        for(int i=0;i<upSubCarrierSnr.length;i++)
        	sb.append(upSubCarrierSnr[i]+" ");
        // The leading newline ends the line of upstream values before this heading starts.
        sb.append("\n downSubCarrierSnr:");
        for(int i=0;i<downSubCarrierSnr.length;i++)
        	sb.append(downSubCarrierSnr[i]+" ");
        sb.append("  svlanEnable          = ").append(svlanEnable).append("\n");
        sb.append("  pvid                 = ").append(pvid).append("\n");
        sb.append("  psvid                = ").append(psvid).append("\n");
        // Appended as an object, so the text comes from the CPN instance's own toString, or is the
        // word null when cpn is unset.
        sb.append("  cpn                  = ").append(cpn).append("\n");
        sb.append("  bPortUsedStatus      = ").append(bPortUsedStatus).append("\n");
        sb.append("  lOctetsLastChangeDate= ").append(lOctetsLastChangeDate).append("\n");
        // sosProfile is declared among the per-carrier profiles but printed last of all.
        sb.append("  sosProfile           = ").append(sosProfile).append("\n");
        return sb.toString();
    }
}
