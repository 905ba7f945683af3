/*
 * Wraps one XML element of the command tree and reads its html, icon and name attributes, while
 * CmdTreeFactory decides whether the element is a command. The element is set once in the
 * constructor and may be null.
 */
package com.talletia.ums.common.mml.wsf.clis.entity;

import com.talletia.ums.common.mml.wsf.clis.api.ICmdTreeNodeData;
import com.talletia.ums.common.mml.wsf.clis.uitl.CmdTreeFactory;

import org.jdom.Element;

/**
 * 命令树节点的数据信息
 * 
 */
public class DefaultCmdTreeNodeData implements ICmdTreeNodeData
{

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -3596841896420115672L;

    /**
     * 对应的命令树节点
     */
    private Element element = null;

    /**
     * 构造函数
     * 
     * @param element
     */
    public DefaultCmdTreeNodeData(Element element)
    {
        this.element = element;
    }

    /**
     * 获取命令树点对应的帮助文档页
     * 
     * @return String
     * 
     */
    public String getHtmlPage()
    {
        // Both this and getIcon return null for a null element or a missing attribute.
        return (element != null) ? element.getAttributeValue("html") : null;
    }

    /**
     * 获取命令树对应的结点元素
     * 
     * @return Element
     * 
     */
    public Element getNodeElement()
    {
        return element;
    }

    /**
     * 判断当前节点是否是命令节点。
     * 
     * @return boolean
     * 
     */
    public boolean isCommandNode()
    {
        return CmdTreeFactory.isCommandElement(element);
    }

    /**
     * 获得命令树节点对应的图标
     * 
     * @return String
     * 
     */
    public String getIcon()
    {
        return element == null ? null : element.getAttributeValue("icon");
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Requires a non-null element, and returns null when the name attribute is missing.
        return element.getAttributeValue("name");
    }
}
