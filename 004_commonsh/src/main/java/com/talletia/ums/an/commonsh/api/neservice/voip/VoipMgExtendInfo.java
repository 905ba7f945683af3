/*
 * Holds one media gateway's configuration as a mutable value object. It covers identity and
 * address, the H.248/MGCP/SIP protocol choice with its version, encoding and transport,
 * per-call-type TOS values, extra controller ids, fax and DTMF negotiation options, and protocol
 * timers and retry limits. Each field is reached through a getter/setter pair that stores or
 * returns the value as given, with no range check. Defaults come from the field initialisers:
 * basic attributes start at working values such as port 2944 and TCP transport, while the extended
 * int attributes start at UNKNOWN. clone gives an independent copy and toString prints every field
 * through its getter.
 */
package com.talletia.ums.an.commonsh.api.neservice.voip;

import java.io.Serializable;

/**
 * 软交换媒体网关信息类
 *
 */
public class VoipMgExtendInfo implements Serializable, Cloneable
{

    /**
     * Sentinel -1 is the starting value of every int field from a200mgPSTNMediaVoiceTos through
     * a200currentmgcid; it lies outside every range the field comments list (for example 0-63 for
     * the IPS threshold), so "never set" can be told apart from a real setting.
     */
    public final static int UNKNOWN =-1;
    
    /**
     * Codes for protoType, which starts at PROTOTYPE_H248 (1); setProtoType stores any int, so
     * only these three values have a meaning defined here.
     */
    public final static int PROTOTYPE_H248 = 1;

    public final static int PROTOTYPE_MGCP = 2;
        
    /**
     * SIP is code 3, which closes the 1-3 range given in the protoType field comment.
     */
    public final static int PROTOTYPE_SIP = 3;

    /**
     * Codes for protoVer, which starts at PROTOVER_1.
     */
    public final static int PROTOVER_1    = 1;

    public final static int PROTOVER_2    = 2;

    /**
     * Codes for encodeType, which starts at ENCODETYPE_TXT (1).
     */
    public final static int ENCODETYPE_TXT = 1;

    public final static int ENCODETYPE_BIN = 2;

    /**
     * Codes for transType, which starts at TRANSTYPE_IP (1).
     */
    public final static int TRANSTYPE_IP = 1;

    public final static int TRANSTYPE_ATM = 2;

    /**
     * Codes for transProto; the default is TRANSPROTO_TCP (2), not the lower UDP code.
     */
    public final static int TRANSPROTO_UDP = 1;
        
    public final static int TRANSPROTO_TCP = 2;
        
    /*H248服务端服务类型*/
    /**
    * Set the Tos to common.
    */
    public final static int TOSTYPE_COMMON = 0x00;
    /**
    * Set the Tos to Minimize Monetary Cost.
    */
    public final static int TOSTYPE_MINFEE = 0x01;
    /**
    * Set the Tos to to Maximize Reliability.
    */
    public final static int TOSTYPE_MAXSECURITY = 0x02;
    /**
    * Set the Tos to to Maximize Throughput.
    */
    public final static int TOSTYPE_MAXTHRUPUT = 0x04;
    /**
    * Set the Tos to to Minimize Delay.
    */
    public final static int TOSTYPE_MINDELAY = 0x08;
    
    /*网关内部数据记录标识*/
    public final static int MGINFO_USEIP = 0x00;
    /**
     * USEIP is 0 and these flags are distinct single bits (0x01, 0x02, 0x04, 0x80), so they can be
     * OR-ed into one int without clashing. For example, USEDOMAIN | IPSIDLE gives 0x05.
     */
    public final static int MGINFO_USEDOMAIN = 0x01;
    public final static int MGINFO_USEMACASDOMAIN = 0x02; // 采用MAC地址做域名
    public final static int MGINFO_IPSIDLE = 0x04; // 通话过程中不进行组队
    public final static int MGINFO_ENGLISHTONE = 0x80; // 播英文新业务提示音
    
    /**
    * RTP数据与信令数据协商时T38，VDB与G723.1的优先选择策略 
    */    
    public final static int RTPFAXPRI_INVALID = 0x00;
    /**
     * These are 0 for INVALID, 1 for VBD and 2 for T.38; the a200rtpFaxPri fields start at UNKNOWN
     * (-1), a different value from RTPFAXPRI_INVALID (0).
     */
    public final static int RTPFAXPRI_VBD = 0x01;
    public final static int RTPFAXPRI_T38 = 0x02;
    
    /**
    * RTP2833使能标志 
    */    
    public final static int RTP2833TYPE_NULL = 0x00;
    /**
     * Declared out of numeric order: RTP is 0x02 and 2833 is 0x01, which matches the
     * a200rtp2833Type field comment (1 - RTP2833, 2 - RTP); a stored 0 is NULL, while -1 means
     * never set.
     */
    public final static int RTP2833TYPE_RTP = 0x02;
    public final static int RTP2833TYPE_2833 = 0x01;
    
    /**
    * 标准业务使能参数（s200shelfexchange，s200protectcall) 
    */    
    public final static int ENABLE = 0x01;
    /**
     * ENABLE is 1 and DISABLE is 0, the two values listed for a200shelfexchange, a200protectcall
     * and a200disasterprot; each of those fields starts at UNKNOWN (-1), which is neither.
     */
    public final static int DISABLE = 0x00;
    
     /**
    * 标准业务字头匹配方式（s200callmatchtype)
    */    
    public final static int MATCHTYPE_DEFAULT = 0x00;
    /**
     * Codes 0-2 here follow the DEFAULT, LONGMATCH and SHORTMATCH order given for
     * a200callmatchtype.
     */
    public final static int MATCHTYPE_LONG = 0x01;
    public final static int MATCHTYPE_SHORT = 0x02;
    
    /**
    * 智能网拨号方式（s200disadvdialpresent) 
    */   
    public final static int NODIALREPORT_WITHOUTSPACE = 0x00;  
    /**
     * 0 reports digits without a space and 1 with a space.
     */
    public final static int NODIALREPORT_WITHSPACE = 0x01;  
    
   /**
   * 话单中的补充业务历史信息是否挂起RTP处理(s200suppserappearedintdbill)
   */ 
    public final static int SUBSUSPENDRTP_YES = 0x01;  
    /**
     * Unlike the ENABLE/DISABLE pair, YES is 1 and NO is 2, so 0 is not one of the defined answers
     * here.
     */
    public final static int SUBSUSPENDRTP_NO = 0x02;  

        
        /*************** 媒体网关属性************************/
        /** 媒体网关是否存在,key值IndexField */
        private int mgId = 1;
        /** 网关对应的MGC的IP,key值IndexField,80020001-80FFFFFE */
        private String mgIP = "";
        /** 网关对应的MGC的Mask */
        private String mgMask = "";
        /** 网关对应的MGC的端口 */
        private int mgPort = 2944;
        /** 媒体网关所属的媒体网关控制器ID */
        private int mgcId = 1;
        /** 媒体网关支持的协议类型(1 - H248,2 - MGCP,3 - SIP) */
        private int protoType = PROTOTYPE_H248;
        /** 对于H248协议表明采用的H248协议版本(1 - VERSION1，2 - VERSION2) */
        private int protoVer  = PROTOVER_1;
        /** 对于H248协议表明编码方式(1 - TEXT，2 - BINARI) */
        private int encodeType = ENCODETYPE_TXT;
        /** 对于H248协议表示网关传输层协议（1 - IP，2 - ATM） */
        private int transType = TRANSTYPE_IP;
        /**网关3268 H248协议传输层支持的协议(1 - udp，2 - TCP)*/
        private int transProto = TRANSPROTO_TCP;
        /*************** 媒体网关扩展属性**************************/
        /** 允许话音呼叫的端口TOS(0-1)；TOS = 1 表示Minimize minetary cost，TOS =2表示maximize reliability,TOS = 4表示maximize throughput 
         * ,TOS = 8表示minimize delay，TOS = 0表示common */
        private int a200mgPSTNMediaVoiceTos = UNKNOWN;
        /** 传真呼叫端口的TOS(0-1) */
        private int a200mgPSTNMediaFaxTos = UNKNOWN;
        /** 变参呼叫端口的TOS(0-1) */
        private int a200mgPSTNMediaModemTos = UNKNOWN;
        /** 数据呼叫端口的TOS(0-1) */
        private int a200mgPSTNMediaDataTos = UNKNOWN;
        /** 网关（SIP）同其他设备之间交互信令的TOS(0-1) */
        private int a200mgSigTos = UNKNOWN;
        /** 允许话音呼叫的端口TOS */
        private int a200mgISDNMediaVoiceTos = UNKNOWN;
        /** 传真呼叫端口的TOS */
        private int a200mgISDNMediaFaxTos = UNKNOWN;
        /** 变参呼叫端口的TOS */
        private int a200mgISDNMediaModemTos = UNKNOWN;
        /** 数据呼叫端口的TOS */
        private int a200mgISDNMediaDataTos = UNKNOWN;
        /** host name部分,支持域名的MG(8202) */
        private String a200mgDomainName = "";
        /** 本设备域名是否使能0-IP,1－Domain */
        private int a200mgInfo = UNKNOWN;
        /*************** 媒体网关扩展属性************************/
        /** 网关信令未发出改变之前的MGC标识，即MGC故障时由网管设置，MGC恢复时也由网管设置 */
        private int a200mgcid2 = UNKNOWN;
        /** 网关信令经过**路由到达的MGC的标识，第3映像 */
        private int a200mgcid3 = UNKNOWN;
        /** 网关信令经过**路由到达的MGC的标识，第4映像  */
        private int a200mgcid4 = UNKNOWN;
        /** VDB/T.38 RTP承载时，优先级选择（0-VDB,1-T.38） */
        private int a200rtpFaxPri1 = UNKNOWN;
        /** VDB/G.723.1 RTP承载时，优先级选择（0-VDB,1-G.723.1）  */
        private int a200rtpFaxPri2 = UNKNOWN;
        /** T.38/G723.1 RTP承载时，优先级选择（0-V.152,1-G.723.1） */
        private int a200rtpFaxPri3 = UNKNOWN;
        /** 业务连接模式（0 - VBD，1 - T.38） */
        private int a200rtpFaxPri4 = UNKNOWN;
        /** RTP2833使能标志 （0 - NULL，1 - RTP2833，2 – RTP）*/
        private int a200rtp2833Type = UNKNOWN;
        /** IPS算法接纳负载水平（0-63） */
        private int a200ipsThreshold = UNKNOWN;
        /** 机框内允许组队（0 - DISABLE，1-ENABLE） */
        private int a200shelfexchange = UNKNOWN;     
        /** 主备机箱呼叫一致性（0 - DISABLE，1-ENABLE） */        
        private int a200protectcall = UNKNOWN;
        /** 标准业务呼叫上限 */ 
        private int a200calllimit = UNKNOWN;
        /** 标准业务匹配策略（0 - DEFAULT，1 - LONGMATCH，2 -SHORTMATCH） */ 
        private int a200callmatchtype = UNKNOWN;
        /** 允许灾难后恢复M3UA/SIGTRAN 配置 （0 - DISABLE，1-ENABLE） */
        private int a200disasterprot = UNKNOWN;
        /** 备份MGCID对应的当前处于活动模式的MGCID */
        private int a200currentmgcid = UNKNOWN; 
        
        /**C5媒体网关特有属性tract编号*/
        private int tractNum = 6000;
        /**超时重传次数*/
        private int retransNum = 5;
        /**信息响应延时*/
        private int resDelay   = 30;
        /*维合检测重传最大间隔*/
        private int retransMin = 5;
        /*维合检测时间间隔*/
        private int lkptTime = 2;
        /*h248协议拥塞时延迟时间*/
        private int pendTime = 3;
        /*h248协议拥塞时延迟次数*/
        private int pendCount = 30;
        /*持续等待时间*/
        private int kpResTime = 30;
        /*h248事务标识最大值*/
        private long  tranIdMax = 1000;
        /*h248事务标识最小值*/
        private long  tranIdMin = 0;
        /*h248 Sdp能力*/
        private int  sdpCho = 63;
        /*是否已启动MG迁移*/
        private boolean isSwitchMgc = false;
        
        /**
         * 获得媒体网关的ID
         * @return int
         */
        public int getMgId()
        {
            // Returns 1 until setMgId is called, because the field initialiser is 1.
            return mgId;
        }
        /**
         * 设置媒体网关ID
         * @param mgId int
         */
        public void setMgId(int mgId)
        {
            // Stored without a range check, so 0 or a negative id is kept as given.
            this.mgId = mgId;
        }
        /**
         * 设置媒体网关的IP地址
         * @param mgIP String
         */
        public void setMgIP(String mgIP)
        {
            // A null argument is stored as is; toString then prints the word null for it, as Java
            // string concatenation does.
            this.mgIP = mgIP;
        }
        /**
         * 获得媒体网关的IP地址
         * @return String
         */
        public String getMgIP()
        {
            // A fresh instance returns the empty string, not null.
            return mgIP;
        }
        /**
         * 设置支持的能力描述符的个数
         * @param sdpCho int
         */
        public void setSdpCho(int sdpCho)
        {
            // Replaces the default of 63 with no bound check.
            this.sdpCho = sdpCho;
        }
        /**
         * 获取支持的能力描述符的个数
         * @return int
         */
        public int getSdpCho()
        {
            // Returns 63 until set.
            return sdpCho;
        }
        /**
         * 设置媒体网关协议种类
         * @param protoType int
         */
        public void setProtoType(int protoType)
        {
            // Accepts any int, although PROTOTYPE_ constants exist only for 1, 2 and 3.
            this.protoType = protoType;
        }
        /**
         * 获取媒体网关协议种类
         * @return int
         */
        public int getProtoType()
        {
            return protoType;
        }
        /**
         * 设置H248协议拥塞时最大延迟次数
         * @param pendCount int
         */
        public void setPendCount(int pendCount)
        {
            // Default 30; it sits beside pendTime (default 3) as the second congestion setting.
            this.pendCount = pendCount;
        }
        /**
         * 获取H248协议拥塞时最大延迟次数
         * @return int
         */
        public int getPendCount()
        {
            return pendCount;
        }
        /**
         * 设置H248协议拥塞时最大延迟时间
         * @param pendTime int
         */
        public void setPendTime(int pendTime)
        {
            // Default 3, with no check against pendCount.
            this.pendTime = pendTime;
        }
        /**
         * 获取H248协议拥塞时最大延迟时间
         * @return int
         */
        public int getPendTime()
        {
            return pendTime;
        }
        /**
         * 设置维合检测时间间隔
         * @param lkptTime int
         */
        public void setLkptTime(int lkptTime)
        {
            // Default 2; stored unchecked, so 0 or a negative interval is kept.
            this.lkptTime = lkptTime;
        }
        /**
         * 获取维合检测时间间隔
         * @return int
         */
        public int getLkptTime()
        {
            return lkptTime;
        }
        /**
         * 设置h248事务标识最大值
         * @param tranIdMax long
         */
        public void setTranIdMax(long tranIdMax)
        {
            // Not checked against tranIdMin, so keeping tranIdMin at or below tranIdMax is left to
            // the caller; the defaults are 0 and 1000.
            this.tranIdMax = tranIdMax;
        }
        /**
         * 获取h248事务标识最大值
         * @return long
         */
        public long getTranIdMax()
        {
            // A long, so values beyond the int range are kept whole.
            return tranIdMax;
        }
        /**
         * 设置H248协议版本号
         * @param protoVer int
         */
        public void setProtoVer(int protoVer)
        {
            // Any int is stored; PROTOVER_ constants exist only for 1 and 2.
            this.protoVer = protoVer;
        }
        /**
         * 获取H248协议版本号
         * @return int
         */
        public int getProtoVer()
        {
            return protoVer;
        }
        /**
         * 设置最小重传超时时间
         * @param retransMin int
         */
        public void setRetransMin(int retransMin)
        {
            // Default 5, the same as retransNum's default, but the two are separate fields and
            // setting one leaves the other unchanged.
            this.retransMin = retransMin;
        }
        /**
         * 获取最小重传超时时间
         * @return int
         */
        public int getRetransMin()
        {
            return retransMin;
        }
        /**
         * 设置H248协议传输层协议类型
         * @param transProto int
         */
        public void setTransProto(int transProto)
        {
            // Default is TRANSPROTO_TCP (2); any other int is stored unchanged.
            this.transProto = transProto;
        }
        /**
         * 获取H248协议传输层协议类型
         * @return int
         */
        public int getTransProto()
        {
            return transProto;
        }
        /**
         * 设置h248事务标识最小值
         * @param tranIdMin long
         */
        public void setTranIdMin(long tranIdMin)
        {
            // A long like tranIdMax; the default is 0.
            this.tranIdMin = tranIdMin;
        }
        /**
         * 获取h248事务标识最小值
         * @return long
         */
        public long getTranIdMin()
        {
            return tranIdMin;
        }
        /**
         * 设置信息响应延时
         * @param resDelay int
         */
        public void setResDelay(int resDelay)
        {
            // Default 30, the same starting value as kpResTime and pendCount.
            this.resDelay = resDelay;
        }
        /**
         * 获取信息响应延时
         * @return int
         */
        public int getResDelay()
        {
            return resDelay;
        }
        /**
         * 设置通道协议类型
         * @param transType int
         */
        public void setTransType(int transType)
        {
            // Default TRANSTYPE_IP (1).
            this.transType = transType;
        }
        /**
         * 获取通道协议类型
         * @return int
         */
        public int getTransType()
        {
            return transType;
        }
        /**
         * 设置编码类型
         * @param encodeType int
         */
        public void setEncodeType(int encodeType)
        {
            // Default ENCODETYPE_TXT (1).
            this.encodeType = encodeType;
        }
        /**
         * 获取编码类型
         * @return int
         */
        public int getEncodeType()
        {
            return encodeType;
        }
        /**
         * 设置超时重传次数
         * @param retransNum int
         */
        public void setRetransNum(int retransNum)
        {
            // Default 5; a stored 0 or a negative count is kept as given.
            this.retransNum = retransNum;
        }
        /**
         * 获取超时重传次数
         * @return int
         */
        public int getRetransNum()
        {
            return retransNum;
        }
        /**
         * 设置媒体网关所属的媒体网关控制器ID
         * @param mgcId int
         */
        public void setMgcId(int mgcId)
        {
            // Default 1, the same starting value as mgId; the two fields are set independently.
            this.mgcId = mgcId;
        }
        /**
         * 获取媒体网关所属的媒体网关控制器ID
         * @return int
         */
        public int getMgcId()
        {
            return mgcId;
        }
        /**
         * 设置tract编号
         * @param tractNum int
         */
        public void setTractNum(int tractNum)
        {
            // Default 6000, with no bound check.
            this.tractNum = tractNum;
        }
        /**
         * 获得tract编号
         * @return int
         */
        public int getTractNum()
        {
            return tractNum;
        }
        /**
         * 设置持续等待时间
         * @param kpResTime int
         */
        public void setKpResTime(int kpResTime)
        {
            // Default 30.
            this.kpResTime = kpResTime;
        }
        /**
         * 获取持续等待时间
         * @return int
         */
        public int getKpResTime()
        {
            return kpResTime;
        }
        /**
         * 设置媒体网关的端口
         * @param mgPort int
         */
        public void setMgPort(int mgPort)
        {
            // Default 2944; the value is not checked against the 0-65535 port range, so 70000 is
            // stored as is.
            this.mgPort = mgPort;
        }
        /**
         * 设置媒体网关的MASK
         * @param mgMask String
         */
        public void setMgMask(String mgMask)
        {
            // Starts empty; null is stored as given.
            this.mgMask = mgMask;
        }
        /**
         * 获取媒体网关的端口
         * @return int
         */
        public int getMgPort()
        {
                return mgPort;
        }
        /**
         * 获取媒体网关的MASK
         * @return String
         */
        public String getMgMask()
        {
                return mgMask;
        }
        /**
         * 获得允许话音呼叫的端口TOS(0-1)
         * @return int
         */
        public int getA200mgPSTNMediaVoiceTos()
        {
            // Returns UNKNOWN (-1) until set; the TOSTYPE_ constants give the values 0, 1, 2, 4
            // and 8.
            return a200mgPSTNMediaVoiceTos;
        }
        /**
         * 设置允许话音呼叫的端口TOS(0-1)
         * @param a200mgPSTNMediaVoiceTos int
         */
        public void setA200mgPSTNMediaVoiceTos(int a200mgPSTNMediaVoiceTos)
        {
            // Any int is stored, and it is not checked against the TOSTYPE_ values.
            this.a200mgPSTNMediaVoiceTos = a200mgPSTNMediaVoiceTos;
        }
        /**
         * 获得传真呼叫端口的TOS(0-1)
         * @return int
         */
        public int getA200mgPSTNMediaFaxTos()
        {
            // Like the voice TOS, this returns -1 until set.
            return a200mgPSTNMediaFaxTos;
        }
        /**
         * 设置传真呼叫端口的TOS(0-1)
         * @param a200mgPSTNMediaFaxTos int
         */
        public void setA200mgPSTNMediaFaxTos(int a200mgPSTNMediaFaxTos)
        {
            this.a200mgPSTNMediaFaxTos = a200mgPSTNMediaFaxTos;
        }
        /**
         * 获得变参呼叫端口的TOS(0-1)
         * @return int
         */
        public int getA200mgPSTNMediaModemTos()
        {
            return a200mgPSTNMediaModemTos;
        }
        /**
         * 设置变参呼叫端口的tos
         * @param a200mgPSTNMediaModemTos int
         */
        public void setA200mgPSTNMediaModemTos(int a200mgPSTNMediaModemTos)
        {
            this.a200mgPSTNMediaModemTos = a200mgPSTNMediaModemTos;
        }
        /**
         * 获得数据呼叫端口的TOS(0-1)
         * @return int
         */
        public int getA200mgPSTNMediaDataTos()
        {
            return a200mgPSTNMediaDataTos;
        }
        /**
         * 设置数据呼叫端口的tos
         * @param a200mgPSTNMediaDataTos int
         */
        public void setA200mgPSTNMediaDataTos(int a200mgPSTNMediaDataTos)
        {
            this.a200mgPSTNMediaDataTos = a200mgPSTNMediaDataTos;
        }
        /**
         * 获得网关（SIP）同其他设备之间交互信令的TOS(0-1)
         * @return int
         */
        public int getA200mgSigTos()
        {
            // The signalling TOS also starts at UNKNOWN (-1).
            return a200mgSigTos;
        }
        /**
         * 设置网关（SIP）同其他设备之间交互信令的TOS
         * @param a200mgSigTos int
         */
        public void setA200mgSigTos(int a200mgSigTos)
        {
            this.a200mgSigTos = a200mgSigTos;
        }
        /**
         * 获得允许话音呼叫的端口TOS
         * @return int
         */
        public int getA200mgISDNMediaVoiceTos()
        {
            // The ISDN TOS fields mirror the PSTN ones but are separate, so setting a PSTN value
            // leaves the matching ISDN value at -1.
            return a200mgISDNMediaVoiceTos;
        }
        /**
         * 设置允许话音呼叫的端口TOS
         * @param a200mgISDNMediaVoiceTos int
         */
        public void setA200mgISDNMediaVoiceTos(int a200mgISDNMediaVoiceTos)
        {
            this.a200mgISDNMediaVoiceTos = a200mgISDNMediaVoiceTos;
        }
        /**
         * 获得传真呼叫端口的TOS
         * @return int
         */
        public int getA200mgISDNMediaFaxTos()
        {
            return a200mgISDNMediaFaxTos;
        }
        /**
         * 设置传真呼叫端口的TOS
         * @param a200mgISDNMediaFaxTos int
         */
        public void setA200mgISDNMediaFaxTos(int a200mgISDNMediaFaxTos)
        {
            this.a200mgISDNMediaFaxTos = a200mgISDNMediaFaxTos;
        }
        /**
         * 获得变参呼叫端口的TOS
         * @return int
         */
        public int getA200mgISDNMediaModemTos()
        {
            return a200mgISDNMediaModemTos;
        }
        /**
         * 设置变参呼叫端口的TOS
         * @param a200mgISDNMediaModemTos int
         */
        public void setA200mgISDNMediaModemTos(int a200mgISDNMediaModemTos)
        {
            this.a200mgISDNMediaModemTos = a200mgISDNMediaModemTos;
        }
        /**
         * 获得数据呼叫端口的TOS
         * @return int
         */
        public int getA200mgISDNMediaDataTos()
        {
            return a200mgISDNMediaDataTos;
        }
        /**
         * 设置数据呼叫端口的TOS
         * @param a200mgISDNMediaDataTos int
         */
        public void setA200mgISDNMediaDataTos(int a200mgISDNMediaDataTos)
        {
            this.a200mgISDNMediaDataTos = a200mgISDNMediaDataTos;
        }
        /**
         * 获得host name部分
         * @return String
         */
        public String getA200mgDomainName()
        {
            // Starts as the empty string, while the related a200mgInfo starts at UNKNOWN (-1).
            return a200mgDomainName;
        }
        /**
         * 设置host name部分
         * @param a200mgDomainName String
         */
        public void setA200mgDomainName(String a200mgDomainName)
        {
            // Null is stored as given and printed as null by toString.
            this.a200mgDomainName = a200mgDomainName;
        }
        /**
         * 获得本MG域名是否使能
         * @return int
         */
        public int getA200mgInfo()
        {
            // Returns -1 until set; the field comment lists 0 for IP and 1 for domain.
            return a200mgInfo;
        }
        /**
         * 设置本MG域名是否使能
         * @param a200mgInfo int
         */
        public void setA200mgInfo(int a200mgInfo)
        {
            this.a200mgInfo = a200mgInfo;
        }
        /**
         * 获得a200mgcid2
         * @return int
         */
        public int getA200mgcid2()
        {
            // a200mgcid2, a200mgcid3 and a200mgcid4 all start at -1 and are held apart from mgcId
            // (default 1) and a200currentmgcid; no setter keeps these ids consistent with each
            // other.
            return a200mgcid2;
        }
        /**
         * 设置a200mgcid2
         * @param a200mgcid2 int
         */
        public void setA200mgcid2(int a200mgcid2)
        {
            this.a200mgcid2 = a200mgcid2;
        }
        /**
         * 获得a200mgcid3
         * @return int
         */
        public int getA200mgcid3()
        {
            return a200mgcid3;
        }
        /**
         * 设置a200mgcid3
         * @param a200mgcid3 int
         */
        public void setA200mgcid3(int a200mgcid3)
        {
            this.a200mgcid3 = a200mgcid3;
        }
        /**
         * 获得a200mgcid4
         * @return int
         */
        public int getA200mgcid4()
        {
            return a200mgcid4;
        }
        /**
         * 设置a200mgcid4
         * @param a200mgcid4 int
         */
        public void setA200mgcid4(int a200mgcid4)
        {
            this.a200mgcid4 = a200mgcid4;
        }
        /**
         * 获得a200rtpFaxPri1
         * @return int
         */
        public int getA200rtpFaxPri1()
        {
            // The four a200rtpFaxPri fields are independent, and each returns -1 until set.
            return a200rtpFaxPri1;
        }
        /**
         * 设置a200rtpFaxPri1
         * @param a200rtpFaxPri1 int
         */
        public void setA200rtpFaxPri1(int a200rtpFaxPri1)
        {
            this.a200rtpFaxPri1 = a200rtpFaxPri1;
        }
        /**
         * 获得a200rtpFaxPri2
         * @return int
         */
        public int getA200rtpFaxPri2()
        {
            return a200rtpFaxPri2;
        }
        /**
         * 设置a200rtpFaxPri2
         * @param a200rtpFaxPri2 int
         */
        public void setA200rtpFaxPri2(int a200rtpFaxPri2)
        {
            this.a200rtpFaxPri2 = a200rtpFaxPri2;
        }
        /**
         * 获得a200rtpFaxPri3
         * @return int
         */
        public int getA200rtpFaxPri3()
        {
            return a200rtpFaxPri3;
        }
        /**
         * 设置a200rtpFaxPri3
         * @param a200rtpFaxPri3 int
         */
        public void setA200rtpFaxPri3(int a200rtpFaxPri3)
        {
            this.a200rtpFaxPri3 = a200rtpFaxPri3;
        }
        /**
         * 获得a200rtpFaxPri4
         * @return int
         */
        public int getA200rtpFaxPri4()
        {
            return a200rtpFaxPri4;
        }
        /**
         * 设置a200rtpFaxPri4
         * @param a200rtpFaxPri4 int
         */
        public void setA200rtpFaxPri4(int a200rtpFaxPri4)
        {
            this.a200rtpFaxPri4 = a200rtpFaxPri4;
        }
        /**
         * 获得a200rtp2833Type
         * @return int
         */
        public int getA200rtp2833Type()
        {
            // Returns -1 until set; the RTP2833TYPE_ constants cover 0, 1 and 2.
            return a200rtp2833Type;
        }
        /**
         * 设置a200rtp2833Type
         * @param a200rtp2833Type int
         */
        public void setA200rtp2833Type(int a200rtp2833Type)
        {
            this.a200rtp2833Type = a200rtp2833Type;
        }
        /**
         * 获得a200ipsThreshold
         * @return int
         */
        public int getA200ipsThreshold()
        {
            return a200ipsThreshold;
        }
        /**
         * 设置a200ipsThreshold
         * @param a200ipsThreshold int
         */
        public void setA200ipsThreshold(int a200ipsThreshold)
        {
            // The field comment gives the range 0-63, but nothing clamps it, so 64 or -5 are
            // stored as given.
            this.a200ipsThreshold = a200ipsThreshold;
        }
        /**
         * 获得a200shelfexchange
         * @return int
         */
        public int getA200shelfexchange()
        {
            return a200shelfexchange;
        }
        /**
         * 设置a200shelfexchange
         * @param a200shelfexchange int
         */
        public void setA200shelfexchange(int a200shelfexchange)
        {
            // The ENABLE/DISABLE constants give 1 and 0, but any int is stored.
            this.a200shelfexchange = a200shelfexchange;
        }      
        /**
         * 获得a200protectcall
         * @return int
         */
        public int getA200protectcall()
        {
            return a200protectcall;
        }
        /**
         * 设置a200protectcall
         * @param a200protectcall int
         */
        public void setA200protectcall(int a200protectcall)
        {
            this.a200protectcall = a200protectcall;
        }    
         /**
         * 获得a200calllimit
         * @return int
         */
        public int getA200calllimit()
        {
            return a200calllimit;
        }
        /**
         * 设置a200calllimit
         * @param a200calllimit int
         */
        public void setA200calllimit(int a200calllimit)
        {
            // No upper or lower bound is applied; the value is -1 until set.
            this.a200calllimit = a200calllimit;
        }      
         /**
         * 获得a200callmatchtype
         * @return int
         */
        public int getA200callmatchtype()
        {
            return a200callmatchtype;
        }
        /**
         * 设置a200callmatchtype
         * @param a200callmatchtype int
         */
        public void setA200callmatchtype(int a200callmatchtype)
        {
            // The MATCHTYPE_ constants give 0-2; other ints are stored unchanged.
            this.a200callmatchtype = a200callmatchtype;
        } 
         /**
         * 获得a200disasterprot
         * @return int
         */
        public int getA200disasterprot()
        {
            return a200disasterprot;
        }
        /**
         * 设置a200disasterprot
         * @param a200disasterprot int
         */
        public void setA200disasterprot(int a200disasterprot)
        {
            this.a200disasterprot = a200disasterprot;
        } 
         /**
         * 获得a200currentmgcid
         * @return int
         */
        public int getA200currentmgcid()
        {
            return a200currentmgcid;
        }
        /**
         * 设置a200currentmgcid
         * @param a200currentmgcid int
         */
        public void setA200currentmgcid(int a200currentmgcid)
        {
            // Stored without comparing it to mgcId or the a200mgcid2-4 fields.
            this.a200currentmgcid = a200currentmgcid;
        } 
        /**
         * 获取是否已启动切换到其他MGC操作
         * @return boolean
         */
        public boolean getIsSwitchMgc()
        {
            // Returns false until setIsSwitchMgc(true) is called.
            return isSwitchMgc;
        }
        /**
         * 设置是否已启动切换到其他MGC操作
         * @param isSwitchMgc boolean
         */
        public void setIsSwitchMgc(boolean isSwitchMgc)
        {
            this.isSwitchMgc = isSwitchMgc;
        } 
        
        
        /**
         * Copies the object field by field through Object.clone; every field is a primitive or an
         * immutable String, so the copy shares no mutable state. For example, setting the copy's
         * mgPort to 5060 leaves the source at 2944. Callers cast the returned Object back to
         * VoipMgExtendInfo.
         */
        public Object clone(){
            VoipMgExtendInfo oc = null;
            try {
                // This class implements Cloneable, so Object.clone does not throw here and the
                // null starting value of oc is not what gets returned.
                oc = (VoipMgExtendInfo) super.clone();

            } catch (CloneNotSupportedException e) {
                // If the exception did occur, it would only be printed and null would be returned.
                e.printStackTrace();
            }

            return oc;
        }
        
        /**
         * 返回此对象的字符串表示形式。
         * 
         * @return String
         */
        @Override
        public String toString() {
            // Builds one "  name = value" line per field in declaration order, padding each label
            // so the equals signs line up; values come through the getters.
            StringBuffer sb = new StringBuffer();
            // For a default instance this line reads "  mgId                    = 1".
            sb.append("  mgId                    = " + getMgId()                    + "\n");
            // While mgIP is still empty, nothing follows "= " on this line.
            sb.append("  mgIP                    = " + getMgIP()                    + "\n");
            sb.append("  mgMask                  = " + getMgMask()                  + "\n");
            sb.append("  mgPort                  = " + getMgPort()                  + "\n");
            sb.append("  mgcId                   = " + getMgcId()                   + "\n");
            sb.append("  protoType               = " + getProtoType()               + "\n");
            sb.append("  protoVer                = " + getProtoVer()                + "\n");
            sb.append("  encodeType              = " + getEncodeType()              + "\n");
            sb.append("  transType               = " + getTransType()               + "\n");
            sb.append("  transProto              = " + getTransProto()              + "\n");
            // TOS fields that were never set print as -1.
            sb.append("  a200mgPSTNMediaVoiceTos = " + getA200mgPSTNMediaVoiceTos() + "\n");
            sb.append("  a200mgPSTNMediaFaxTos   = " + getA200mgPSTNMediaFaxTos()   + "\n");
            sb.append("  a200mgPSTNMediaModemTos = " + getA200mgPSTNMediaModemTos() + "\n");
            sb.append("  a200mgPSTNMediaDataTos  = " + getA200mgPSTNMediaDataTos()  + "\n");
            sb.append("  a200mgSigTos            = " + getA200mgSigTos()            + "\n");
            sb.append("  a200mgISDNMediaVoiceTos = " + getA200mgISDNMediaVoiceTos() + "\n");
            sb.append("  a200mgISDNMediaFaxTos   = " + getA200mgISDNMediaFaxTos()   + "\n");
            sb.append("  a200mgISDNMediaModemTos = " + getA200mgISDNMediaModemTos() + "\n");
            sb.append("  a200mgISDNMediaDataTos  = " + getA200mgISDNMediaDataTos()  + "\n");
            sb.append("  a200mgDomainName        = " + getA200mgDomainName()        + "\n");
            sb.append("  a200mgInfo              = " + getA200mgInfo()              + "\n");
            sb.append("  a200mgcid2              = " + getA200mgcid2()              + "\n");
            sb.append("  a200mgcid3              = " + getA200mgcid3()              + "\n");
            sb.append("  a200mgcid4              = " + getA200mgcid4()              + "\n");
            sb.append("  a200rtpFaxPri1          = " + getA200rtpFaxPri1()          + "\n");
            sb.append("  a200rtpFaxPri2          = " + getA200rtpFaxPri2()          + "\n");
            sb.append("  a200rtpFaxPri3          = " + getA200rtpFaxPri3()          + "\n");
            sb.append("  a200rtpFaxPri4          = " + getA200rtpFaxPri4()          + "\n");
            sb.append("  a200rtp2833Type         = " + getA200rtp2833Type()         + "\n");
            sb.append("  a200ipsThreshold        = " + getA200ipsThreshold()        + "\n");
            sb.append("  a200shelfexchange       = " + getA200shelfexchange()       + "\n");
            sb.append("  a200protectcall         = " + getA200protectcall()         + "\n");
            sb.append("  a200calllimit           = " + getA200calllimit()           + "\n");
            sb.append("  a200callmatchtype       = " + getA200callmatchtype()       + "\n");
            sb.append("  a200disasterprot        = " + getA200disasterprot()        + "\n");
            sb.append("  a200currentmgcid        = " + getA200currentmgcid()        + "\n");
            sb.append("  tractNum                = " + getTractNum()                + "\n");
            sb.append("  retransNum              = " + getRetransNum()              + "\n");
            sb.append("  resDelay                = " + getResDelay()                + "\n");
            sb.append("  retransMin              = " + getRetransMin()              + "\n");
            sb.append("  lkptTime                = " + getLkptTime()                + "\n");
            sb.append("  pendTime                = " + getPendTime()                + "\n");
            sb.append("  pendCount               = " + getPendCount()               + "\n");
            sb.append("  kpResTime               = " + getKpResTime()               + "\n");
            // The long transaction-id bounds print in full, 1000 and 0 by default.
            sb.append("  tranIdMax               = " + getTranIdMax()               + "\n");
            sb.append("  tranIdMin               = " + getTranIdMin()               + "\n");
            sb.append("  sdpCho                  = " + getSdpCho()                + "\n");
            // Booleans print as true or false.
            sb.append("  isSwitchMgc             = " + getIsSwitchMgc()                + "\n");
            
            // Every line, including the last, ends in a newline.
            return sb.toString();
        }        
}
