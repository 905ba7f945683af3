/*
 * Data for a command leaf of the command tree, read from the element's code, name and note
 * attributes. The constructor rejects elements that are not commands, so every instance wraps a
 * command element. Instances sort by command name, which modelToList relies on, and print as
 * "note(name)".
 */
package com.talletia.ums.common.mml.wsf.clis.entity;

import com.talletia.ums.common.mml.wsf.clis.api.ICommandNodeData;

import org.jdom.Element;

/**
 * 命令叶子节点的数据信息
 * 
 */
public class DefaultCommandNodeData extends DefaultCmdTreeNodeData implements ICommandNodeData
{

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -5532183722786965415L;

    /**
     * 构造函数
     * 
     * @param element 命令元素，不是命令元素时抛出IllegalArgumentException
     * 
     */
    public DefaultCommandNodeData(Element element)
    {
        super(element);

        if (!isCommandNode())
        {
            throw new IllegalArgumentException("not a command element");
        }
    }

    /**
     * 命令码
     * 
     * @return int
     * 
     */
    public int getCmdCode()
    {
        // The code attribute must be a decimal integer; a missing or non-numeric value makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(getNodeElement().getAttributeValue("code"));
    }

    /**
     * 命令说明
     * 
     * @return String
     * 
     */
    public String getCmdDescription()
    {
        return getNodeElement().getAttributeValue("note");
    }

    /**
     * 命令名
     * 
     * @return String
     * 
     */
    public String getCmdName()
    {
        return getNodeElement().getAttributeValue("name");
    }

    /**
     * compare with another Object
     * 
     * @param o
     * @return int;
     */
    public int compareTo(Object o)
    {
        // Null compares as greater, so this node sorts before it; an object that is not a command
        // node is compared by its toString text, such as a plain String.
        if (o == null)
        {
            return -1;
        }

        if (o instanceof ICommandNodeData)
        {
            return getCmdName().compareTo(((ICommandNodeData) o).getCmdName());
        }
        else
        {
            return getCmdName().compareTo(o.toString());
        }
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return getCmdDescription() + "(" + getCmdName() + ")";
    }
}
