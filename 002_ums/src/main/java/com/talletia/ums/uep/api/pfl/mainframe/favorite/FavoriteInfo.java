package com.talletia.ums.uep.api.pfl.mainframe.favorite;

/**
 * Favorite node data keyed by a function ID and a sub-function ID, plus an open property map. The
 * sub-function ID repeats the function ID when the tree has no finer node. KEY_ENABLE is the
 * property key for whether the favorite is usable.
 */
public interface FavoriteInfo
{
    /**
     * 收藏信息是否可用的KEY
     */
    public static final String KEY_ENABLE = "KEY_ENABLE";

    /**
     * @return String
     */
    public String getFunctionID();

    /**
     * @return String
     */
    public String getSubFunctionID();

    /**
     * @param functionID
     * @只要对应到具体tree节点，这里就要存具体对应的function ID 从平台调用传递过来的参数
     */
    public void setFunctionID(String functionID);

    /**
     * @param subFunctionID
     * @如果有更细粒度的tree节点，就在这里加以区分，否则存和functionID相同的值 从平台调用传递过来的参数
     */
    public void setSubFunctionID(String subFunctionID);

    /**
     * @param key
     * @return 各种属性值，可能是收藏树对该节点的显示名称，可能是对应具体业务的业务参数 还有其他扩展用的属性值
     * 比如NMS/SCP节点收藏有一些属性值会自行定义，具体见BypassFavoriteManagerExtension
     */
    public Object getProperty(String key);

    /**
     * @param key
     * @param value
     *            各种属性值，可能是收藏树该节点的显示名称，可能是对应具体业务的业务参数 还有其他扩展用的属性值
     *            比如NMS/SCP节点收藏有一些属性值会自行定义，具体见BypassFavoriteManagerExtension
     */
    public void putProperty(String key, Object value);
}
