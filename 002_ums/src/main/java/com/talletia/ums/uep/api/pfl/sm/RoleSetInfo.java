package com.talletia.ums.uep.api.pfl.sm;

import java.io.Serializable;

/**
 * 权限集信息
 */
public interface RoleSetInfo extends Serializable
{

    /**
     * 获取权限集编号
     * @return 权限集编号
     */
    public int getID();

    /**
     * 获取权限集名称
     * @return 权限集名称
     */
    public String getName();

    /**
     * 设置权限集名称
     * @param name 权限集名称
     */
    public void setName(final String name);

    /**
     * 获取权限集说明
     * @return 权限集说明
     */
    public String getDescription();

    /**
     * 设置权限集说明
     * @param description 权限集说明
     */
    public void setDescription(final String description);

    /**
     * 获取权限集锁定状态
     * @return 权限集锁定状态
     */
    public boolean getLocked();

    /**
     * 设置权限集锁定状态
     * @param locked true 锁定 false 不锁定
     */

    public void setLocked(final boolean locked);

}
