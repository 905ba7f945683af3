/*
 * Holds the changed user's details and the operator's details; both fields start null until their
 * setters run.
 */
package com.talletia.ums.uep.api.pfl.sm;

/**
 * 
 * <p>类名：UserChangeInfo</p>
 * <p>功能名：用户变动信息</p>
 * <p>功能描述：用于获取用户信息和操作员信息</p>
 */
public class UserChangeInfo
{
    UserDetailInfo userInfo=null;
    UserDetailInfo operatorInfo=null;
    
    public void setUserInfo(final UserDetailInfo info)
    {
        this.userInfo = info;
    }
    
    /**
     * This takes the same type as setUserInfo, so swapping the two setter calls still compiles.
     */
    public void setOperatorInfo(final UserDetailInfo info)
    {
        this.operatorInfo = info;
    }
    
    public UserDetailInfo getUserInfo()
    {
        return userInfo;
    }
    
    public UserDetailInfo getOperatorInfo()
    {
        return operatorInfo;
    }
}
