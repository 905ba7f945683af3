package com.talletia.ums.uep.api.pfl.sm;

/**
 * 用户的详细信息，在用户、角色和角色集变更通知中标明被变更的用户和操作员
 */
public interface UserDetailInfo extends UserInfo
{
}
