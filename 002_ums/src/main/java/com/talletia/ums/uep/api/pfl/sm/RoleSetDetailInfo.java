package com.talletia.ums.uep.api.pfl.sm;

/**
 * 权限信息
 */
public interface RoleSetDetailInfo extends RoleSetInfo
{
    /**
     * 获取权限
     * @return 权限
     */
    public int[] getRoles();

    /**
     * 设置权限
     * @param roles 权限
     */
    public void setRoles(final int[] roles);

}
