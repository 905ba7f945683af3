package com.talletia.ums.api.common.topo.ppu.entity.ui;

import java.io.Serializable;
import java.util.HashMap;

/**
 * <p>Title: RenderStyle类</p> <p>Description: 渲染样式</p>
 */
@Deprecated
public class RenderStyle implements Serializable
{
    /**
     * @label 链路样式
     */
    private static final String LINK_STYLE = "3";

    //state icon
    /**
     * @label 状态图标
     */
    private static final String STATE_ICON = "1";

    //state color
    /**
     * @label 状态颜色
     */
    private static final String STATE_COLOR = "2";

    /**
     * @label the id of node/link
     */
    private String nodeId = null;

    /**
     * @label the map of styles of Node&Link
     */
    private HashMap properties = new HashMap();
    /**
     * All values share one raw map keyed by the constants above, so each getter casts to the type
     * its setter stored; a value put under the same key with another type through getPreperties()
     * fails at the getter with ClassCastException.
     */
    private static final long serialVersionUID = -966163215949796183L;

/**
 * RenderStyle constructor
 * @param nodeId String the id of node/link
 */
    public RenderStyle(String nodeId)
    {
        this.nodeId = nodeId;
    }

    /**
     * 获得node ID
     * @return String
     */
    public String getNodeId()
    {
        return nodeId;
    }

    /**
     * 获得链接样式
     * @return String
     */
    public String getLinkStyle()
    {
        // Returns null when no link style was set, since the map starts empty.
        return (String) properties.get(LINK_STYLE);
    }

    /**
     * 设置链接样式
     * @param  style 链接样式
     */
    public void setLinkStyle(String style)
    {
        properties.put(LINK_STYLE, style);
    }

    /**
     * 获得状态图标
     * @return Integer
     */
    public Integer getStateIcon()
    {
        return (Integer) properties.get(STATE_ICON);
    }

    /**
     * 设置状态图标
     * @param icon Integer
     */
    public void setStateIcon(Integer icon)
    {
        properties.put(STATE_ICON, icon);
    }

    /**
     * 获得状态颜色
     * @return Integer
     */
    public Integer getStateColor()
    {
        return (Integer) properties.get(STATE_COLOR);
    }

    /**
     * 设置状态颜色
     * @param color Integer
     */
    public void setStateColor(Integer color)
    {
        properties.put(STATE_COLOR, color);
    }

	/**
     * 获得样式属性表
     * @return HashMap
     */
	public HashMap getPreperties() {
        // Returns the live map, not a copy, so callers' changes show up in every getter.
        return properties;
    }
}
