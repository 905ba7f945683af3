package com.talletia.ums.common.mml.wsf.clis.gui.combo;

import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Cell renderer of the command and NE trees of the batch and group-send panels: a node shows
 * its user object's text, with the default folder and leaf icons.
 */
public class TreeRender extends DefaultTreeCellRenderer
{
    private static final long serialVersionUID = 1L;
}
