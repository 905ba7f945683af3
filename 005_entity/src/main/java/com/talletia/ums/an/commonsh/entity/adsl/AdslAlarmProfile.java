/*
 * Holds one ADSL line alarm configuration profile as public fields that callers set and read
 * directly: a profile name, a trap switch, per-15-minute counter ceilings for the ATU-C and ATU-R
 * ends, rate thresholds for each end, channel and direction, and a row status. Nothing here
 * validates or links the values.
 */
package com.talletia.ums.an.commonsh.entity.adsl;

/**
 * Every numeric field starts at 0, the row status included through the int default, and the name
 * starts null. Counter ceilings are int while rate thresholds are long and hold bps, so 8 Mbit/s
 * is stored as 8000000. The ATU-C block has a Lols ceiling with no ATU-R counterpart.
 */
public class AdslAlarmProfile
    {
        /**
         * 显示报警配置的名字
         */
        public String adslLineAlarmConfProfileName;
        /**
         *启动ATU-C初始化失败中断。
         */
        public int adslAtucInitFailureTrapEnable = 0;
        /**
         *配置每15分钟ATU-C接收到的错误块的最大值。
         */
        public int adslAtucThresh15MinESs = 0;
        /**
         *配置每15分钟ATU-C丢帧的最大值。
         */
        public int  adslAtucThresh15MinLofs = 0;
        /**
         *配置每15分钟ATU-C失去信号的最大值。
         */
        public int  adslAtucThresh15MinLols=0;
        /**
         *配置每15分钟ATU-C失去链路的最大值。
         */
        public int adslAtucThresh15MinLoss = 0;
        /**
         *配置每15分钟ATU-C丢连续帧的最大值。
         */
        public int adslAtucThresh15MinLprs = 0;
        /**
         *配置每15分钟ATU-R接收到的错误块的最大值。
         */
        public int adslAturThresh15MinESs = 0;
        /**
         *配置每15分钟ATU-R丢帧的最大值。
         */
        public int adslAturThresh15MinLofs = 0;
        /**
         *配置每15分钟ATU-R失去链路的最大值。
         */
        public int adslAturThresh15MinLoss = 0;
        /**
         *配置每15分钟ATU-R丢连续帧的最大值。
         */
        public int adslAturThresh15MinLprs = 0;
        /**
         *配置ATU-C下行快速通道速率的门限值，当下行速率偏离该值时，产生告警。
         * 单位是bps.
         */
        public long adslAtucThreshFastRateDown = 0;
        /**
         *配置ATU-C上行快速通道速率的门限值，当上行速率偏离该值时，产生告警。
         * 单位是bps.
         */
        public long adslAtucThreshFastRateUp = 0;
        /**
         *配置ATU-C下行交织通道速率门限值，当下行速率偏离该值时，产生告警。
         * 单位是bps.
         */
        public long adslAtucThreshInterleaveRateDown = 0;
        /**
         *配置ATU-C上行交织通道速率门限值，当上行速率偏离该值时，产生告警。
         * 单位是bps.
         */
        public long adslAtucThreshInterleaveRateUp = 0;
        /**
         *配置ATU-R下行快速通道速率的门限值，当下行速率偏离该值时，产生告警。
         * 单位是bps.
         */
        public long adslAturThreshFastRateDown = 0;
        /**
         *配置ATU-R上行快速通道速率的门限值，当上行速率偏离该值时，产生告警。
         * 单位是bps.
         */
        public long adslAturThreshFastRateUp = 0;
        /**
         *配置ATU-R下行交织通道速率门限值，当下行速率偏离该值时，产生告警。
         * 单位是bps.
         */
        public long adslAturThreshInterleaveRateDown = 0;
        /**
         *配置ATU-R上行交织通道速率门限值，当上行速率偏离该值时，产生告警。
         * 单位是bps.
         */
        public long adslAturThreshInterleaveRateUp = 0;
        /**
         * 行状态（RowStatus）
         */
        public int adslLineAlarmConfProfileRowStatus;
    }
