/*
 * Carries one ADSL line configuration profile with mirrored ATU-C and ATU-R settings: margin
 * target and limits, shift margins and times, interleave delay, rate mode and ratio, and fast and
 * interleaved channel rate bounds. Fields are public and set directly, and the initializers supply
 * the defaults.
 */
package com.talletia.ums.an.commonsh.entity.adsl;

public class AdslLineProfile
    {
        /**
         * The line type defaults to 3, and the profile name stays null until set.
         */
        public int adslConfProfileLineType = 3;
    
        public String adslLineConfProfileName;
        /**
         *             配置ATU-C下行值号噪比附加量。
         */
        public int adslAtucConfTargetSnrMgn = 80;
        /**
         * The defaults keep the target margin of 80 between the minimum of 0 and the maximum of
         * 310, and the ATU-R block repeats the same three values.
         */
        public int adslAtucConfMaxSnrMgn = 310;
        public int adslAtucConfMinSnrMgn = 0;
        public int adslAtucConfUpshiftSnrMgn = 0;
        public int adslAtucConfDownshiftSnrMgn = 0;

        /**
         *             配置ATU-C升速的最小时间。单位是秒。
         */
        public int adslAtucConfMinUpshiftTime = 0;
        /**
         *             配置ATU-C降速的最小时间。单位是秒。
         */
        public int adslAtucConfMinDownshiftTime = 0;

        /**
         *             配置ATU-C的最大交织延时。单位是毫秒。
         */
        public int adslAtucChanConfMaxInterleaveDelay = 16;

        /**
         * The ratio defaults to 0 and the rate mode to 2. The channel rate fields below have no
         * initializer, so they start at 0 kbps.
         */
        public int adslAtucConfRateChanRatio = 0;
        /**
         *             配置ATU-C的速率模式。
         */
        public int adslAtucConfRateMode = 2;
    /**
     *             配置ATU-C下行快速通道的最小速率，单位是kbps。
     */
    public long adslAtucChanConfFastMinTxRate;
    /**
     *             配置ATU-C下行快速通道的最大速率，单位是kbps。
     */
    public long adslAtucChanConfFastMaxTxRate;
    /**
     *             配置ATU-C下行交织通道的最小速率，单位是kbps。
     */
    public long adslAtucChanConfInterleaveMinTxRate;
    /**
         *             配置ATU-C下行交织通道的最大速率，单位是kbps。
         */
    public long adslAtucChanConfInterleaveMaxTxRate;

    /**
     *             配置ATU-R 值号噪比附加量。
     */
    public int adslAturConfTargetSnrMgn = 80;
    public int adslAturConfMaxSnrMgn = 310;
    public int adslAturConfMinSnrMgn = 0;
    public int adslAturConfUpshiftSnrMgn = 0;
    public int adslAturConfDownshiftSnrMgn = 0;

    public int adslAturConfMinUpshiftTime = 0;
    public int adslAturConfMinDownshiftTime = 0;

    /**
     *             配置ATU-R的最大交织延时。单位是毫秒。
     */
    public int adslAturChanConfMaxInterleaveDelay = 16;

    /**
     * These channel rates are in kbps, while AdslAlarmProfile rate thresholds are in bps, so 2048
     * kbps here matches 2048000 there.
     */
    public int adslAturConfRateChanRatio = 0;
    /**
     *             配置ATU-R的速率模式。
     */
    public int adslAturConfRateMode = 2;

    /**
     *             配置ATU-R快速通道的最小速率，单位是kbps。
     */
    public long adslAturChanConfFastMinTxRate;

    /**
     *             配置ATU-R快速通道的最大速率，单位是kbps。
     */
    public long adslAturChanConfFastMaxTxRate;
    /**
     *             配置ATU-R交织通道的最小速率，单位是kbps。
     */
    public long adslAturChanConfInterleaveMinTxRate;
    /**
    *             配置ATU-R交织通道的最大速率，单位是kbps。
    */
    public long adslAturChanConfInterleaveMaxTxRate ;

    /**
     *             行状态（RowStatus）
     */
    public int adslLineConfProfileRowStatus;

}
