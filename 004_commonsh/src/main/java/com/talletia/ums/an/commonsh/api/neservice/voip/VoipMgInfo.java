/*
 * Holds a media gateway's basic addressing and status: id, address and port, owning controller id,
 * protocol type and version, domain name and addressing mode, H.248 link status, four a200mgcid
 * controller ids and an NB-platform flag. Each field has a getter and setter that store and return
 * the value unchecked; clone copies the whole object and toString prints every field through its
 * getter. Compared with VoipMgExtendInfo, it names its protocol fields
 * protocalType/protocalVersion and has no TOS or retry-timer attributes apart from lkptTime.
 */
package com.talletia.ums.an.commonsh.api.neservice.voip;

import java.io.Serializable;

/**
 * 软交换媒体网关信息类
 *
 */
public class VoipMgInfo implements Serializable, Cloneable
{

    /**
     * -1 is the starting value of a200mgInfo, h248LinkStatus and all four a200mgcid fields, so
     * "never set" can be told apart from the 0/1 states the field comments list.
     */
    public final static int UNKNOWN =-1;
    
    /**
     * protocalType starts at PROTOTYPE_H248; this class defines codes 1 and 2 only, with no SIP
     * code.
     */
    public final static int PROTOTYPE_H248 = 1;

    public final static int PROTOTYPE_MGCP = 2;

    /**
     * protocalVersion starts at PROTOVER_1.
     */
    public final static int PROTOVER_1    = 1;

    public final static int PROTOVER_2    = 2;

    public final static int ENCODETYPE_TXT = 1;

    public final static int ENCODETYPE_BIN = 2;
        
    /*************** 媒体网关属性        ************************/
        /** 媒体网关是否存在,key值IndexField */
        private int mgId = 1;
        /** 网关对应的MGC的IP,key值IndexField,80020001-80FFFFFE */
        private String mgIP = "";
        /** 网关对应的MGC的端口 */
        private int mgPort = 2944;
        /** 媒体网关所属的媒体网关控制器ID */
        private int mgcId = 1;
        /** 媒体网关支持的协议类型(1 - H248,2 - MGCP) */
        private int protocalType = PROTOTYPE_H248;
        /** 对于H248协议表明采用的H248协议版本(1 - VERSION1，2 - VERSION2) */
        private int protocalVersion  = PROTOVER_1;        
        /**A200域名，支持域名的MG(8202) */
        private String a200mgDomainName = "";
        /**8206本设备采用的寻址方式 ,0－IP,1－Domain**/
        private int a200mgInfo = UNKNOWN;
        /**MG同MGC之间的链路状态(0-正常,1-故障)，8202/8219 */
        private int h248LinkStatus = UNKNOWN;
        
        /**C5媒体网关特有属性*/
        private int lkptTime = 2;

        /*************** Matrix相关属性********************************/
        /** 本设备归属的MGC标识，即静态映像 */
        private int a200mgcid = UNKNOWN;
        /** 网关信令未发出改变之前的MGC标识，即MGC故障时由网管设置，MGC恢复时也由网管设置，第2映像 */
        private int a200mgcid2 = UNKNOWN;
        /** 网关信令经过**路由到达的MGC的标识，第3映像 */
        private int a200mgcid3 = UNKNOWN;
        /** 网关信令经过**路由到达的MGC的标识，第4映像 */
        private int a200mgcid4 = UNKNOWN;	       
        /**是否为NB平台:false 否; true 是  */
        private boolean isNBPlatform = false;

        
        /**
         * 获得媒体网关的ID
         * @return int
         */
        public int getMgId()
        {
            // Returns 1 until setMgId is called.
            return mgId;
        }
        /**
         * 设置媒体网关ID
         * @param mgId int
         */
        public void setMgId(int mgId)
        {
            this.mgId = mgId;
        }
        /**
         * 设置媒体网关的IP地址
         * @param mgIP String
         */
        public void setMgIP(String mgIP)
        {
            // Null is stored as given, and toString then prints the word null.
            this.mgIP = mgIP;
        }
        /**
         * 获得媒体网关的IP地址
         * @return String
         */
        public String getMgIP()
        {
            return mgIP;
        }
        /**
         * 设置媒体网关协议种类
         * @param protocalType int
         */
        public void setProtocalType(int protocalType)
        {
            // Any int is stored; only 1 and 2 have constants here.
            this.protocalType = protocalType;
        }
        /**
         * 获取媒体网关协议种类
         * @return int
         */
        public int getProtocalType()
        {
            return protocalType;
        }
        /**
         * 设置H248协议版本号
         * @param protoVer int
         */
        public void setProtocalVersion(int protoVer)
        {
            // The parameter is named protoVer, but the value lands in protocalVersion.
            this.protocalVersion = protoVer;
        }
        /**
         * 获取H248协议版本号
         * @return int
         */
        public int getProtocalVersion()
        {
            return protocalVersion;
        }
        /**
         * 设置媒体网关所属的媒体网关控制器ID
         * @param mgcId int
         */
        public void setMgcId(int mgcId)
        {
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
         * 设置媒体网关的端口
         * @param mgPort int
         */
        public void setMgPort(int mgPort)
        {
            // Replaces the default of 2944 with no port-range check.
            this.mgPort = mgPort;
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
         * 获取维护检测的时间
         * @return 维护检测时间
         */
        public int getLkptTime()
        {
            // Returns 2 until setLkptTime is called.
            return lkptTime;
        }

        /**
         * 获取MG寻址方式(0 - IP,1 - Domain name)
         * @return 0,1
         */
        public int getA200mgInfo()
        {
            return a200mgInfo;
        }

        /**
         * 获取A200的域名
         * @return 域名
         */
        public String getA200mgDomainName()
        {
            return a200mgDomainName;
        }

        /**
         * 设置维护检测的时间
         */
        public void setLkptTime(int lkptTime)
        {
            this.lkptTime = lkptTime;
        }

        /**
         * 设置H248链路状态
         */
        public void setH248LinkStatus(int linkStatus)
        {
            // Not checked against the 0 (normal) and 1 (fault) values in the field comment.
            this.h248LinkStatus = linkStatus;
        }

        /**
         * 设置MG寻址方式
         */
        public void setA200mgInfo(int a200mgInfo)
        {
            // Any int is stored; it stays -1 until this is called.
            this.a200mgInfo = a200mgInfo;
        }

        /**
         * 设置A200的域名
         */
        public void setA200mgDomainName(String a200mgDomainName)
        {
            this.a200mgDomainName = a200mgDomainName;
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
         * 设置a200mgcid3
         * @param a200mgcid3 int
         */
        public void setA200mgcid3(int a200mgcid3)
        {
            this.a200mgcid3 = a200mgcid3;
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
         * 设置a200mgcid
         * @param a200mgcid int
         */
        public void setA200mgcid(int a200mgcid)
        {
            // a200mgcid is stored separately from mgcId, which starts at 1; neither setter changes
            // the other field.
            this.a200mgcid = a200mgcid;
        }

        /**
         * 获取H248链路状态
         * @return 0,1
         */
        public int getH248LinkStatus()
        {
            return h248LinkStatus;
        }

        /**
         * 获取a200mgcid
         * @return int
         */
        public int getA200mgcid()
        {
            return a200mgcid;
        }

        /**
         * 获取a200mgcid2
         * @return int
         */
        public int getA200mgcid2()
        {
            return a200mgcid2;
        }

        /**
         * 获取a200mgcid3
         * @return int
         */
        public int getA200mgcid3()
        {
            return a200mgcid3;
        }

        /**
         * 获取a200mgcid4
         * @return int
         */
        public int getA200mgcid4()
        {
            return a200mgcid4;
        }

        /**
         * 是否为NB平台
         * @return boolean
         */
        public boolean isNBPlatform()
        {
            // Returns false unless setNBPlatform(true) has been called.
            return isNBPlatform;
        }

        /**
         * 设置是否为NB平台
         * @param isNBPlatform boolean
         */
        public void setNBPlatform(boolean isNBPlatform)
        {
            this.isNBPlatform = isNBPlatform;
        }

        /**
         * Same shallow field copy as VoipMgExtendInfo.clone; all fields are primitives or Strings,
         * so the copy changes independently of the source.
         */
        public Object clone(){
            VoipMgInfo oc = null;
            try {
                // VoipMgInfo implements Cloneable, so this call does not throw and oc is not left
                // null.
                oc = (VoipMgInfo) super.clone();

            } catch (CloneNotSupportedException e) {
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
            // Prints protocalType and protocalVersion under the labels protoType and protoVer, the
            // same labels VoipMgExtendInfo uses for its protocol fields.
            StringBuffer sb = new StringBuffer();
            sb.append("  mgId                    = " + getMgId()                    + "\n");
            sb.append("  mgIP                    = " + getMgIP()                    + "\n");
            sb.append("  mgPort                  = " + getMgPort()                  + "\n");
            sb.append("  mgcId                   = " + getMgcId()                   + "\n");
            sb.append("  protoType               = " + getProtocalType()               + "\n");
            sb.append("  protoVer                = " + getProtocalVersion()                + "\n");            
            sb.append("  a200mgDomainName        = " + getA200mgDomainName()        + "\n");
            sb.append("  a200mgInfo              = " + getA200mgInfo()              + "\n");
            // Prints -1 until the link status has been set.
            sb.append("  H248LinkStatus          = " + getH248LinkStatus()          + "\n");
            sb.append("  lkptTime                = " + getLkptTime()                + "\n");
            sb.append("  a200mgcid               = " + getA200mgcid()               + "\n");
            sb.append("  a200mgcid2              = " + getA200mgcid2()              + "\n");
            sb.append("  a200mgcid3              = " + getA200mgcid3()              + "\n");
            sb.append("  a200mgcid4              = " + getA200mgcid4()              + "\n");
            // The flag prints as true or false.
            sb.append("  isNBPlatform            = " + isNBPlatform()             + "\n");

            // Each line, including the last, ends in a newline.
            return sb.toString();
        }
}
