package com.talletia.ums.uep.api.pfl.sm;

/**
 * 
 * <p>类名：OperationInfo</p>
 * <p>功能名：Operation信息</p>
 * <p>功能描述：用于获取Operation基本信息</p>
 */
public interface OperationInfo
{
    /**
     * 默认的操作权限等级
     */
    public static final int DEFAULT_LEVEL = 1;    
    
    /**
     * 返回Operation id
     *
     * @return String Operation id
     */
    public String getOperationId();
    
    /**
     * 返回Operation名
     *
     * @return Operation名
     */
    public String getOperationName();
    
    /**
     * 返回操作权限等级
     * @return 操作权限等级
     */
    public int getLevel();
}
