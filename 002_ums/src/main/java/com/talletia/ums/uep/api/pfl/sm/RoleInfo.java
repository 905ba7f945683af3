package com.talletia.ums.uep.api.pfl.sm;

import java.io.Serializable;

/**
 * 获取角色相关信息
 */
public interface RoleInfo extends Serializable
{

    /**
     * 获取角色ID
     * @return 角色ID
     */
    public int getID();

    /**
     * 获取角色名称
     * @return 角色名称
     */
   
    public String getName();

    /**
     * 设置角色名称
     * @param name 角色名称
     */

    public void setName(final String name);

    /**
     * 获取角色说明
     * @return 角色说明
     */

    public String getDescription();

    /**
     * 设置角色说明
     * @param description 角色说明
     */

    public void setDescription(final String description);

    /**
     * 获取角色的锁定状态
     * @return 锁定状态 
     */

    public boolean getLocked();

    /**
     * 设置角色的锁定状态
     * @param locked true锁定，false 解锁
     */
    public void setLocked(final boolean locked);

    /**
     * 获取角色创建者ID
     * @return 角色创建者ID
     */
    public int getCreatorID();

}
