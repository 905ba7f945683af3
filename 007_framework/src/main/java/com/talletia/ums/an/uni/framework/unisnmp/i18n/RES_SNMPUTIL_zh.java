/*
 * Chinese texts for the same keys, used when the default locale's language is Chinese. Any key
 * missing here resolves through the parent base bundle in English.
 */
package com.talletia.ums.an.uni.framework.unisnmp.i18n;

import java.util.ListResourceBundle;

public class RES_SNMPUTIL_zh extends ListResourceBundle {
    /**
     * The status messages are short phrasings rather than literal translations; for example,
     * status 6 reads as being unable to access the object. Every key the exception class requests
     * is present, so no lookup reaches the English parent.
     */
    private static final Object[][] contents = {
            
            { "RES_ERR_SNMP", "SNMP 操作异常!" },
            
            { "RES_APP_ERR", "应用程序异常!" },
            
            //获取OID异常
            { "RES_GET_OID_ERR", "获取OID异常!" },
            
            { "RES_UND0_FAILED", "网元执行操作失败！" },
            
            { "RES_NO_SUCH_INSTANCE", "网元返回数据异常！" },
            
            { "RES_OTHER_SNMP_ERROR", "网元执行SNMP操作失败！" },
            
            { "RES_TIME_OUT", "网元无应答！" },
            
            { "RES_SNMP_ERROR_1", "SNMP数据包太大！" },
            
            { "RES_SNMP_ERROR_2", "mib中没有指定的对象名！" },
            
            { "RES_SNMP_ERROR_3", "指定数据值的类型或长度错误！" },
            
            { "RES_SNMP_ERROR_4", "对象为只读对象！" },
            
            { "RES_SNMP_ERROR_5", "一般性错误！" },
            
            { "RES_SNMP_ERROR_6", "无法访问指定对象！" },
            
            { "RES_SNMP_ERROR_7", "数据类型错误！" },
            
            { "RES_SNMP_ERROR_8", "数据长度错误！" },
            
            { "RES_SNMP_ERROR_9", "数据编码错误！" },
            
            { "RES_SNMP_ERROR_10", "数据值错误！" },
            
            { "RES_SNMP_ERROR_11", "无法创建对象！" },
            
            { "RES_SNMP_ERROR_12", "不一致的数据值！" },
            
            { "RES_SNMP_ERROR_13", "无法获得资源！" },
            
            { "RES_SNMP_ERROR_14", "提交操作失败！" },
            
            { "RES_SNMP_ERROR_16", "权限错误！" },
            
            { "RES_SNMP_ERROR_17", "对象不可写！" },
            
            { "RES_SNMP_ERROR_18", "不一致的对象名！" },
            
            { "RES_SNMP_ERROR_19", "SNMP没有初始化！" },
            
            { "RES_SNMP_ERROR_20", "无效的版本！" },
            
            { "RES_SNMP_ERROR_21", "OID节点没有指定！" }
            
    };
    
    
    @Override
    public Object[][] getContents() {
        // Handed to ListResourceBundle, which loads each {key, text} row into its lookup map on
        // first use.
        return contents;
    }
    
}
