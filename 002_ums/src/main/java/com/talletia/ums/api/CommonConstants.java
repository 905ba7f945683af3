/*
 * Groups the string constants used across the API layer: module names, function context names and
 * extension point IDs. The class has no behaviour. Each value is a compile-time constant, so
 * callers compiled against it carry the string inline and must be recompiled if a value changes.
 * Most module names share the "uca" prefix, and the extension point IDs are dot-separated and
 * start with "uca.pm".
 */
package com.talletia.ums.api;

/**
 * 共用的API常量<br>
 * 按功能域组织，统一存放框架API层对外提供的各扩展点的ID号等常量
 */
public class CommonConstants
{
    // --------------------------------------框架各模块名称------------------------------------------------
    public static final String COMMON = "uca";
    
    public static final String COMMON_FM = "uca-fm";
    
    public static final String COMMON_TOPO = "uca-topo";
    
    public static final String COMMON_FINTERFACE = "uca-finterface";
    
    public static final String COMMON_LOG = "uca-log";
    
    public static final String COMMON_PM = "uca-pm";
    
    /**
     * Unlike its neighbours, this module name has no "uca-" prefix.
     */
    public static final String COMMON_RESOURCE = "usf";
    
    public static final String COMMON_ROLE = "uca-role";
    
    public static final String COMMON_USER = "uca-user";
    
    public static final String COMMON_MML = "uca-mml";
    
    public static final String COMMON_TASK = "uca-task";
    
    public static final String COMMON_BACKUP = "uca-backup";
    
    /**
     * Uses a UCA_ prefix instead of COMMON_, though its value follows the same "uca-" pattern as
     * the other module names.
     */
    public static final String UCA_DISCOVER = "uca-discover";
    
    public static final String COMMON_COMMONSERVICE = "uca-commonservice";
    
    public static final String COMMON_UMD = "uca-umd";
    
    // 支持WS服务Function上下文
    public static final String API_FUNCTION = "api";
    
    // 支持BSW接口的上下文
    public static final String OSF_FUNCTION = "osf";
    
    public static final String EMF_FUNCTION = "emf";
    
    public static final String NAF_FUNCTION = "naf";
    
    public static final String WSF_FUNCTION = "wsf";
    
    public static final String HEMF_FUNCTION = "hemf";
    
    // 拆分位置扩展点
    public static final String EXTENSION_TASK_DECOMPOSE = "uca.pm.task.decompose";
    
    // OID适配扩展点
    public static final String EXTENSION_OID_ADAPTER = "uca.pm.oid.adapter";

    //更新性能采样扩展点
    public static final String EXTENSION_TASK_UPDATECOUNTER = "uca.pm.task.updatecounter";
}
