package com.talletia.ums.uep.api.pfl.sm;

import java.io.Serializable;

/**
 * 获取角色改变信息
 */
public class RoleChangeInfo implements Serializable
{
    /**
     * Package-private fields start null and stay null until a setter is called. Getters hand back
     * the same reference with no copy.
     */
    RoleDetailInfo roleInfo=null;
    UserDetailInfo operatorInfo=null;
    /**
     * 设置角色详细信息
     * @param info 角色详细信息
     */
    public void setRoleInfo(final RoleDetailInfo info)
    {
        // Any value is stored as given, including null.
        this.roleInfo = info;
    }
    /**
     * 设置操作用户的用户详细信息
     * @param info 操作用户的用户详细信息
     */
    public void setOperatorInfo(final UserDetailInfo info)
    {
        this.operatorInfo = info;
    }
    /**
     * 获取角色详细信息
     * @return 角色详细信息
     */
    public RoleDetailInfo getRoleInfo()
    {
        return roleInfo;
    }
    /**
     * 获取操作用户的用户详细信息
     * @return 操作用户的用户详细信息
     */
    public UserDetailInfo getOperatorInfo()
    {
        return operatorInfo;
    }
}
