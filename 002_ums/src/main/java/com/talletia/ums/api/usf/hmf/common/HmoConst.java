package com.talletia.ums.api.usf.hmf.common;

/**
 * HMF的常量定义，主要包括错误码定义、命令字定义、常用字符串定义等.
 * 
 */
public class HmoConst {
    /**
     * HMF命令字定义.
     * 
     */
    public class ECMD {

        /**
         * HMF模块的命令字基值，其它命令字以该值+offset方式进行拓展.
         */
        public static final int ECMD_HMF_BASE = 10009170;

        /** 构造EMSStateChangeEvent事件的Emb消息的Header中指定的命令字. */
        public static final int ECMD_EMSSTATE_CHANGE_CODE = ECMD_HMF_BASE;
        
        /**
         * 创建应用的命令字.
         */
        public static final int ECMD_ADA_CREATE = ECMD_HMF_BASE + 1;
        
        /**
         * 应用创建结果消息的命令字，出现于Emb消息的Header中.
         */
        public static final int ECMD_ACK_ADA_CREATE = ECMD_HMF_BASE + 2;
       
        /**
         * 启动应用的命令字.
         */
        public static final int ECMD_ADA_START = ECMD_HMF_BASE + 3;
        
        /**
         * 启动应用的结果消息的命令字，出现于Emb消息的Header中.
         */
        public static final int ECMD_ACK_ADA_START = ECMD_HMF_BASE + 4;
        
        /**
         * 停止应用的命令字.
         */
        public static final int ECMD_ADA_STOP = ECMD_HMF_BASE + 5;
    
        /**
         * 停止应用的结果消息的命令字，出现于Emb消息的Header中.
         */
        public static final int ECMD_ACK_ADA_STOP = ECMD_HMF_BASE + 6;
        
        /**
         * 卸载应用的命令字.
         */
        public static final int ECMD_ADA_DELETE = ECMD_HMF_BASE + 7;
        
        /**
         * 卸载应用的结果消息的命令字，出现于Emb消息的Header中.
         */
        public static final int ECMD_ACK_ADA_DELETE = ECMD_HMF_BASE + 8;
        
        /**
         * 服务请求的命令字.
         */
        public static final int ECMD_ADA_REQUEST = ECMD_HMF_BASE + 9;
        
        /**
         * 服务请求结果消息的命令字，出现于Emb消息的Header中.
         */
        public static final int ECMD_ACK_ADA_REQUEST = ECMD_HMF_BASE + 10;        
    }
    
    /**
     * HMF错误码定义.
     */
    public class ERRCODE {
        
        /**
         * HMF模块的errorcode基值.
         */
        public static final int ERR_HMF_CODE_BASE = 1002699;
        
        // general
        /**
         * ERR_HMF_AGENT_EMBCMD= ERR_HMF_CODE_BASE.
         * 应用在解析Emb消息时，解析出HMF的PMU中不存在的命令字
         */
        public static final int ERR_HMF_AGENT_EMBCMD = ERR_HMF_CODE_BASE;
        
        // CREATE
        /**
         * ERR_HMF_CREATE_HMO_EMSID_NULL= ERR_HMF_CODE_BASE + 1.
         * 在应用创建过程中，无法为对应的应用实例分配emsID号,应用创建失败.
         */
        public static final int ERR_HMF_CREATE_HMO_EMSID_NULL = ERR_HMF_CODE_BASE + 1;
              
        /**
         * ERR_HMF_CREATE_HMO_SUBADP_NULL= ERR_HMF_CODE_BASE + 2.
         * 在应用创建过程中, 找不到对应的SubAdapter配置项,应用创建失败.
         */
        public static final int ERR_HMF_CREATE_HMO_SUBADP_NULL = ERR_HMF_CODE_BASE + 2;
        
        /**
         * ERR_HMF_CREATE_HMO_OTHER_ERR= ERR_HMF_CODE_BASE + 3.
         * 其它未知异常情况
         */
        public static final int ERR_HMF_CREATE_HMO_OTHER_ERR = ERR_HMF_CODE_BASE + 3;

        // START
        /**
         * ERR_HMF_START_HMO_NOT_EXIST= ERR_HMF_CODE_BASE + 4.
         * 应用起动流程中不存在对应的应用实例，即没有执行过创建应用过程，则不予处理
         */
        public static final int ERR_HMF_START_HMO_NOT_EXIST = ERR_HMF_CODE_BASE + 4;

        /**
         * ERR_HMF_START_HMO_OTHER_ERR= ERR_HMF_CODE_BASE + 5.
         * 其它未知异常情况
         */
        public static final int ERR_HMF_START_HMO_OTHER_ERR = ERR_HMF_CODE_BASE + 5;

        // STOP
        /**
         * ERR_HMF_STOP_HMO_NOT_EXIST= ERR_HMF_CODE_BASE + 6.
         * 应用停止流程中不存在对应的应用实例，即没有执行过创建应用过程，则不予处理
         */
        public static final int ERR_HMF_STOP_HMO_NOT_EXIST = ERR_HMF_CODE_BASE + 6;

        /**
         * ERR_HMF_STOP_HMO_OTHER_ERR= ERR_HMF_CODE_BASE + 7.
         * 其它未知异常情况
         */
        public static final int ERR_HMF_STOP_HMO_OTHER_ERR = ERR_HMF_CODE_BASE + 7;

        // DESTROY
        /**
         * ERR_HMF_DESTROY_HMO_NOT_EXIST= ERR_HMF_CODE_BASE + 8.
         * 应用卸载流程中不存在对应的应用实例，即没有执行过创建应用过程，则不予处理
         */
        public static final int ERR_HMF_DESTROY_HMO_NOT_EXIST = ERR_HMF_CODE_BASE + 8;

        /**
         * ERR_HMF_DESTROY_HMO_OTHER_ERR= ERR_HMF_CODE_BASE + 9.
         * 其它未知异常情况
         */
        public static final int ERR_HMF_DESTROY_HMO_OTHER_ERR = ERR_HMF_CODE_BASE + 9;

        // REQUEST
        /**
         * ERR_HMF_REQUEST_HMO_NOT_EXIST= ERR_HMF_CODE_BASE + 10.
         * 应用服务请求中不存在对应的应用实例，即没有执行过创建应用过程，则不予处理
         */
        public static final int ERR_HMF_REQUEST_HMO_NOT_EXIST = ERR_HMF_CODE_BASE + 10;

        /**
         * ERR_HMF_REQEST_HMO_NOT_ACTIVE= ERR_HMF_CODE_BASE + 11.
         * 应用请求subAdapter服务时，发现对应的subAdapter配置项在EMS中不存在对应的应用实例
         */
        public static final int ERR_HMF_REQEST_HMO_NOT_ACTIVE = ERR_HMF_CODE_BASE + 11;
        
        /**
         * ERR_HMF_REQEST_HMO_OTHER_ERR= ERR_HMF_CODE_BASE + 12.
         * 其它不可知异常情况
         */
        public static final int ERR_HMF_REQEST_HMO_OTHER_ERR = ERR_HMF_CODE_BASE + 12;
        
        /**
         * ERR_HMF_INSTANCE_SUBADP_ERR= ERR_HMF_CODE_BASE + 13.
         * EMS中存在所请求的subadp实例但是该实例不能提供服务.
         */
        public static final int ERR_HMF_INSTANCE_SUBADP_ERR = ERR_HMF_CODE_BASE + 13;
    }
    
    /**
     * HMF中Application的状态定义.
     * 
     */
    public class STATE {
        /**
         * CREATE = 0.
         * 
         */
        public static final int CREATE = 0;
        
        /**
         * START = 1.
         * 
         */
        public static final int START = 1;
        
        /**
         * STOP = 2.
         * 
         */
        public static final int STOP = 2;
        
        /**
         * DESTROY = 3.
         * 
         */
        public static final int DESTROY = 3;
    }
    
    /**
     * HMF产生的一些字符串标识.
     * 
     */
    public class CONST {
        /**
         * HMF请求的Emb中存放请求emsid的Property名称.
         * 
         */
        public static final String HMF_REQUEST_EMB_PROP_EMSID = "HMF_REQ_EMSID";
        
        /**
         * HMF请求的Emb中存放请求domain名称.
         * 
         */
        public static final String HMF_REQUEST_EMB_PROP_SCOPE = "HMF_REQ_SCOPE";
        
        /**
         * HMF请求的Emb中存放请求moc名称.
         * 
         */
        public static final String HMF_REQUEST_EMB_PROP_MOC = "HMF_REQ_MOC";
        
        /**
         * HMF请求的Emb中存放请求AdpUID域名称.
         * 
         */
        public static final String HMF_REQUEST_EMB_PROP_ADP_IMPL = "HMF_REQ_ADP_IMPL";
        
        /**
         * HMF请求的Emb中存放请求EnID→AdpID对应关系的Property名称.
         * 
         */
        public static final String HMF_REQUEST_EMB_PROP_ENID_ADPID = "HMF_REQ_NEID_ADPID";
        
        /**
         * HMF请求的Emb中存放请求AdpID对应关系的Property名称.
         * 
         */
        public static final String HMF_REQUEST_EMB_PROP_IS_ADPID = "HMF_REQ_IS_ADPID";
        
        /**
         * HMF中MOC中用uep4x域的EMS管理类对应的ppu名称：common_ems.
         * 主要用在响应连接的DN中，表示该连接是用的4x域的ems管理类.
         */
        public static final String HMF_UEP4X_EMS_MOC = "common_ems";
        
        /**
         * HMF中MOC中用uep3x域的EMS管理类对应的ppu名称：uep3x_ems.
         * 主要用在响应连接的DN中，表示该连接是用的3x域的ems管理类.
         */
        public static final String HMF_UEP3X_EMS_MOC = "uep3x_ems";
        
        /**
         * UCA对应HMF的ppu名称"uca".
         * 
         */
        public static final String UCA_HMF_PPU = "uca";
        
        /**
         * UCA对应HMF的pmu名称"hmf".
         * 
         */
        public static final String UCA_HMF_PMU = "hmf";
        
        /**
         * UCA对应HMF的EMF子模块的pmufunc名称"hemf".
         * 
         */
        public static final String UCA_HMF_EMF_PMUFUNC = "hemf";
        
        /**
         * UCA对应HMF的NAF子模块的pmufunc名称"hnaf".
         * 
         */
        public static final String UCA_HMF_NAF_PMUFUNC = "hnaf";
        
        /**
         * UCA对应HMF的WSF子模块的pmufunc名称"hwsf".
         * 
         */
        public static final String UCA_HMF_WSF_PMUFUNC = "hwsf";
    }
}
