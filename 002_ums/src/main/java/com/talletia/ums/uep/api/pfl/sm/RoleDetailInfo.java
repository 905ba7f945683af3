package com.talletia.ums.uep.api.pfl.sm;

/**
 * 权限相关信息
 */
public interface RoleDetailInfo extends RoleInfo
{
    /**
     * 获取权限角色
     * @return 权限角色
     */
    public String[] getOperations();

    /**
     * 向权限角色中添加角色名
     * @param operations 权限角色
     */
    public void setOperations(final String[] operations);

    /**
     * 获取权限资源的描述信息
     * @return 权限资源的描述信息
     */
    public ResourceDetailInfo[] getResources();

    /**
     * 添加权限资源
     * @param resources 权限资源
     */
    public void setResources(final ResourceDetailInfo[] resources);

    /**
     * 获取IP地址段信息
     * @return IP地址段信息
     */
    public IPSegmentInfo[] getIPSegments();
    
    /**
     * 设置IP地址段信息
     * @param ipSegments IP地址段信息
     */
    public void setIPSegments(final IPSegmentInfo[] ipSegments);
}
