/*
 * Holds a role set's details and the operating user's details; both start null and are set
 * independently, so either getter may return null.
 */
package com.talletia.ums.uep.api.pfl.sm;

import java.io.Serializable;

/**
 * 改变权限集的相关信息信息
 */
public class RoleSetChangeInfo implements Serializable
{
    /**
     * Package-private, so code in the same package can read or replace it without the setter.
     */
    RoleSetDetailInfo roleSetInfo=null;
    UserDetailInfo operatorInfo=null;
    /**
     * 设置权限集详细信息
     * @param info 权限集详细信息
     */
    public void setRoleSetInfo(final RoleSetDetailInfo info)
    {
        this.roleSetInfo = info;
    }
    /**
     * 设置操作用户信息
     * @param info 操作用户信息
     */
    public void setOperatorInfo(final UserDetailInfo info)
    {
        this.operatorInfo = info;
    }
    /**
     * 获取权限集信息
     * @return 权限集信息
     */
    public RoleSetDetailInfo getRoleSetInfo()
    {
        return roleSetInfo;
    }
    /**
     * 获取操作用户信息
     * @return 操作用户信息
     */
    public UserDetailInfo getOperatorInfo()
    {
        return operatorInfo;
    }
}
