package com.talletia.ums.uep.api.pfl.sm;

/**
 * 权限规则内容
 */
public interface SecurityRule
{
    /**
     * 获取密码的最小长度
     * @return 密码的最小长度
     */
    public int getPasswordMinimumLength();

    /**
     * 获取密码最大长度
     * @return 密码最大长度
     */
    public int getPasswordMaximumLength();

    /**
     * 获取弱密码检查的有效性
     * @return true 有效 false 无效
     */
    public boolean isWeakPasswordCheckEnabled();

    /**
     * 返回锁定阈值
     * @return 锁定阈值
     */
    public int getLockThreshold();

    /**
     * 获取解锁时间
     * @return 解锁时间
     */
    public int getAutoUnLockTime();

    /**
     * 获取密码提前过期天数
     * @return 密码提前过期天数
     */
    public int getPasswordExpireAdvancedDays();

    /**
     * 获取密码重复天数
     * @return 密码重复天数
     */
    public int getPasswordRepeatCheckDays();

    /**
     * 获取密码重复次数
     * @return 密码重复次数
     */
    public int getPasswordRepeatCheckTimes();
    
    /**
     * 获取用户禁用前用户密码重复失败次数
     * @return 禁用前用户密码重复失败次数
     */
    public int getCheckFailThresholdDisableUser();

}
