/*
 * Hides children from views without changing the tree: while the flag is set, getChild,
 * getChildCount and getIndexOfChild all count only the children that shows accepts, so their
 * positions agree; otherwise each call goes to DefaultTreeModel. activateFilter only sets the flag
 * and fires no model event.
 */
package com.talletia.ums.common.mml.wsf.clis.model;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Tree model of the command tree: with the filter active it shows only the children whose
 * FilterTreeNode is visible; other node types always show.
 */
public class FilterTreeModel extends DefaultTreeModel
{
    private static final long serialVersionUID = 1L;

    private boolean filterIsActive = false;

    public FilterTreeModel(TreeNode root, boolean asksAllowsChildren)
    {
        super(root, asksAllowsChildren);
    }

    public void activateFilter(boolean newValue)
    {
        filterIsActive = newValue;
    }

    private static boolean shows(TreeNode node)
    {
        return !(node instanceof FilterTreeNode) || ((FilterTreeNode) node).isVisible();
    }

    public Object getChild(Object parent, int index)
    {
        if (!filterIsActive)
        {
            return super.getChild(parent, index);
        }
        // In filtered mode parent must be a TreeNode, or the cast throws.
        TreeNode p = (TreeNode) parent;
        int pos = -1;
        for (int i = 0; i < p.getChildCount(); i++)
        {
            // pos grows only for shown children. Example: children A (hidden), B, C (hidden), D
            // give B position 0 and D position 1, so index 1 returns D.
            if (shows(p.getChildAt(i)) && ++pos == index)
            {
                return p.getChildAt(i);
            }
        }
        // Reached when index is negative or not below the filtered child count.
        throw new ArrayIndexOutOfBoundsException("index unmatched");
    }

    public int getChildCount(Object parent)
    {
        if (!filterIsActive)
        {
            return super.getChildCount(parent);
        }
        TreeNode p = (TreeNode) parent;
        int count = 0;
        for (int i = 0; i < p.getChildCount(); i++)
        {
            if (shows(p.getChildAt(i)))
            {
                count++;
            }
        }
        return count;
    }

    public int getIndexOfChild(Object parent, Object child)
    {
        if (!filterIsActive)
        {
            return super.getIndexOfChild(parent, child);
        }
        TreeNode p = (TreeNode) parent;
        int pos = -1;
        for (int i = 0; i < p.getChildCount(); i++)
        {
            if (shows(p.getChildAt(i)))
            {
                pos++;
                if (p.getChildAt(i) == child)
                {
                    return pos;
                }
            }
        }
        // A hidden child, or one not under this parent, gives -1.
        return -1;
    }
}
