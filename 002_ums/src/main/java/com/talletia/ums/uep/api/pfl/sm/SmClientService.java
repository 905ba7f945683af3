package com.talletia.ums.uep.api.pfl.sm;

/**
 * <p>
 * 类名：SmClientService
 * </p>
 * <p>
 * 功能名：安全功能接口
 * </p>
 * <p>
 * 功能描述：用于角色、资源相关的服务
 * </p>
 */
public interface SmClientService
{
    /**
     * role 用于获取组件的工作句柄。
     */
    public static final String ROLE =
            "com.talletia.ums.uep.api.pfl.sm.SmClientService";

    /**
     * 返回用户权限点是否具有某种权限
     * 
     * @param resource
     *            String
     * @param operations
     *            String[]
     * @param level
     *            String
     * @return true 有权限 false 无权限
     */
    public boolean checkRight(final String resource, final String[] operations,
            String level);

    /**
     * 返回用户权限点是否具有某种权限
     * 
     * @param operation
     *            String
     * @return true 有权限 false 无权限
     */
    public boolean checkOperation(final String operation);

    /**
     * 
     * 方法名：getResource
     * 功能：取得用户指定资源类型的所有有权限资源
     *  参数： @param operation
     *            指定权限，如果为null，则表示没有权限限制
     *  参数： @param type
     *            指定资源类型
     *  参数： @return
     * @return String[]
     */
    public String[] getResource(final String operation, final String type);

}
