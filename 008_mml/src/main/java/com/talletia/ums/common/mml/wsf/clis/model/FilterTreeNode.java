package com.talletia.ums.common.mml.wsf.clis.model;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Node of the command tree that the search filter can hide. The flag is read by FilterTreeModel
 * only while its filter is active.
 */
public class FilterTreeNode extends DefaultMutableTreeNode
{
    private static final long serialVersionUID = 1L;

    /**
     * Visible by default, so a node created without the flag always shows.
     */
    private boolean visible = true;

    public FilterTreeNode(Object userObject)
    {
        super(userObject);
    }

    public FilterTreeNode(Object userObject, boolean allowsChildren, boolean visible)
    {
        super(userObject, allowsChildren);
        this.visible = visible;
    }

    public boolean isVisible()
    {
        return visible;
    }

    /**
     * Fires no tree event; the model only reads the flag on its next query.
     */
    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }
}
