package com.talletia.ums.uep.api.pfl.sm;

import java.io.Serializable;

/**
 * <p>
 * 类名：UserInfo
 * </p>
 * <p>
 * 功能名：用户信息
 * </p>
 * <p>
 * 功能描述：用于获取用户信息
 * </p>
 */
public interface UserInfo extends Serializable
{

    /**
     * 用户编号
     * 
     * @return 用户编号
     */
    public int getID();

    /**
     * 获取用户名称
     * 
     * @return 用户名称
     */
    public String getName();

    /**
     *  返回用户全名
     *
     * @return String 用户全名
     */
     public String getFullName();

    /**
     * 获取用户的描述信息
     * 
     * @return 用户的描述信息
     */
    public String getDescription();

    /**
     * 获取用户的电子邮箱
     * 
     * @return 用户的电子邮箱
     */
    public String getEMailAddress();

    /**
     * 获取用户的电话号码
     * 
     * @return 用户的电话号码
     */
    public String getPhoneNumber();

    /**
     * 获取用户所在部门id
     * @return 用户所在部门id
     */
    public int getDepartmentID();
}
