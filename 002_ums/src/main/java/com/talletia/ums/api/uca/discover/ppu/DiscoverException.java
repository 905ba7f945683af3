/*
 * Checked exception for discovery operations that carries an integer error code and builds its
 * message from that code. Both constructors pass the code through getMsgAgainstCode and then store
 * it, so the message and getErrorCode come from the same value. Codes 10, 20, 30 and 40 each map
 * to their own text; 1 and any other value get the unknown-error text.
 */
package com.talletia.ums.api.uca.discover.ppu;

/**
 * 发现操作异常
 */
public class DiscoverException extends Exception
{
    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = -5555877332252893844L;
    
    /**
     * 未知错误
     */
    public static final int UNKNOWN_ERRCODE = 1;
    
    /**
     * 未知错误描述
     */
    public static final String MSG_UNKNOWN = "Unkonwn exception";
    
    /**
     * 添加任务错误
     */
    public static final int ADDTASK_ERRCODE = 10;
    
    /**
     * 添加任务错误描述
     */
    public static final String MSG_ADDTASK = "cannot add task";
    
    /**
     * 需发现ip已存在
     */
    public static final int DISCIPEXISTED_ERRCODE = 20;
    
    /**
     * 需发现ip已存在描述
     */
    public static final String MSG_DISCIPEXISTED = "cannot save because discover ip existed";
    
    /**
     * 不发现ip已存在
     */
    public static final int UNDISCIPEXISTED_ERRCODE = 30;
    
    /**
     * 不发现ip已存在描述
     */
    public static final String MSG_UNDISCIPEXISTED = "cannot save because undiscover ip existed";
    
    /**
     * 发现线程未启动
     */
    public static final int DISCOVER_UNSTART_ERRCODE = 40;
    
    /**
     * 发现线程未启动描述
     */
    public static final String MSG_DISCOVER_UNSTART = "discover thread has not started";
    
    /**
     * 异常号
     */
    protected int  errorCode  = 1;
    
    /**
     * 构造抛出操作异常对象.
     * 
     * @param errcode 操作错误编号
     */
    public DiscoverException(int errcode)
    {
        // The message has to be worked out inside the super call because Throwable fixes its
        // message at construction. The lookup is static and runs before errorCode is assigned, so
        // it takes the parameter rather than the field.
        super(getMsgAgainstCode(errcode));
        this.errorCode = errcode;
    }
    
    /**
     * 构造抛出操作异常对象.
     * 
     * @param errcode 操作错误编号
     * @param e 异常对象
     */
    public DiscoverException(int errcode, Throwable e)
    {
        // Uses the same mapping as the one-argument constructor and keeps the cause for chained
        // stack traces. An unmapped code such as 99 is still stored as 99, while the message reads
        // as unknown.
        super(getMsgAgainstCode(errcode), e);
        this.errorCode = errcode;
    }
    
    /**
     * 获取操作异常错误编号.
     * 
     * @return 错误编号，参见错误信息静态变量定义
     */
    public int getErrorCode()
    {
        // Returns the raw code passed to the constructor, not a normalised one, so an unlisted
        // value comes back unchanged.
        return this.errorCode;
    }
    
    /**
     * 错误编号对应的错误描述信息.
     * @param errcode 错误编号
     * @return 错误描述
     */
    protected static String getMsgAgainstCode(int errcode) 
    {
        // The unknown code shares the default branch, so 1 and an unlisted value such as 5 both
        // yield MSG_UNKNOWN.
        switch (errcode)
        {
            case DiscoverException.ADDTASK_ERRCODE:
                return DiscoverException.MSG_ADDTASK;
            case DiscoverException.DISCIPEXISTED_ERRCODE:
                return DiscoverException.MSG_DISCIPEXISTED;
            case DiscoverException.UNDISCIPEXISTED_ERRCODE:
                return DiscoverException.MSG_UNDISCIPEXISTED;
            case DiscoverException.DISCOVER_UNSTART_ERRCODE:
                return DiscoverException.MSG_DISCOVER_UNSTART;
            case DiscoverException.UNKNOWN_ERRCODE:
            default:
                return DiscoverException.MSG_UNKNOWN;
         }
    }
}
