package com.talletia.ums.uep.api.pfl.printservice;

/** 
 * 
 * <p>类名:com.talletia.ums.uep.api.pfl.printservice.DataException</p>
 * <p>功能名:打印导出取数据对象</p>
 * <p>功能描述: 此类主要提供给用户自定义导出数据</p>
 */
public class DataException extends Exception {

    /**
     * 构造函数
     * 
     * @param msg 异常信息
     */
    public DataException(final String msg)
    {
        // The message is passed straight to Exception, so it may be null.
        super(msg);
    }
}
