package com.talletia.ums.uif.api.usermanagement;

import com.talletia.ums.uif.api.ErrorCodeException;

/**
 * 对用户权限相关错误定义的异常类.
 * RightsErrorException.java
 * com.talletia.ums.uif.api.usermanagement
 */
public class RightsErrorException extends ErrorCodeException
{
	/** 当前资源对应的具体错误资源，如文件或者文件夹绝对路径.*/
	private String resource;

    /**
     * Fixed at 1; changing it breaks deserialising instances written earlier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 权限错误异常，用于在发生错误后，初始化此对象
     * @param errorCode 错误码
     * @param resource 当前资源对应的具体错误资源，如文件或者文件夹绝对路径
     * @param message 错误消息
     */
    public RightsErrorException(int errorCode,String resource,String message)
    {
        // The resource is kept apart from the message so callers can report which path failed.
        super(errorCode, message);
        this.resource=resource;
    }

    /**
     * 获取文件或文件夹名称
     * @return 文件名称或文件夹名称
     *         String
     */
    public String getResource()
    {
        return resource;
    }
}
