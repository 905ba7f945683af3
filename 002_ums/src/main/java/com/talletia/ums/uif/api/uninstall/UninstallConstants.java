package com.talletia.ums.uif.api.uninstall;

/**
 * 该类定义了卸载过程中全局使用到的常量
 * UninstallConstants.java
 * com.talletia.ums.uif.api.uninstall
 */
public interface UninstallConstants
{
    /**
     * 卸载类型 
     */
    public enum UninstallType
    {// 卸载步骤中具体的卸载类型
        /** 卸载所有的产品.*/
        ALL,
        /** 卸载部分的产品.*/
        PART,
        /**
         * Trailing semicolon only ends the constant list.
         */
        ;
    }

    /**
     * 卸载模式 
     */
    public enum UninstallMode
    {
        /** 卸载模式中的GUI模式.*/
    	GUI,
        /** 卸载模式中的CMD模式.*/
        CMD, 
        /**
         * Trailing semicolon ends the constants so the method can follow.
         */
        ;
        
        /**
         * 获取卸载对应的模式，返回大写字符串
         * @return 卸载对应的模式.
         * String
         */
        public String getMode()
        {
            // Constants are already upper case, so this equals name().
            return name().toUpperCase();
        }
    }

    /**
     * 卸载过程中的几个工作节点
     */
    public enum UninstallWorkNode
    {
        /** 卸载初始化节点.*/
        BEGIN,
        /** 删除卸载产品的安装文件.*/
        DELETE,
        /** 删除数据库文件.*/
        DATABASE,
        /** 进行卸载动作的回退操作.*/
        ROLLBACKING,
        /** 回退阶段结束.*/
        ROLLBACK_FINISH,
        /** 卸载结束节点.*/
        FINISH;
    }
    
    /**
     * 错误等级
     */
    public enum ErrorLevel
    {/** 对应卸载中的错误等级*/
    	/** 无.*/
        NONE,
        /** 一般性错误，可以跳过.*/
        NORMAL,
        /** 严重错误，不能进行下一步操作.*/
        FATAL;
    }
}
