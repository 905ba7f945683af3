package com.talletia.ums.common.mml.wsf.clis.gui.combo;

import com.talletia.ums.uep.gui.component.util.UIToolKit;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.TreeCellRenderer;

/**
 * implementation of <code>TreeCellRenderer</code> interface which cell contains
 * label which used to show select status according to the tree node
 * type:<code>NETreeNode</code>. </br> in order to show select status in
 * the tree
 * 
 */
public class CheckAndFilterTreeCellRenderer extends JPanel implements
		TreeCellRenderer {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	/** icon of the node which supporting multi-select if it is been selected **/
	private static final ImageIcon imageSelected = UIToolKit
			.getIcon("MultiSelectAll.jpg");
	/** icon of the node which supporting multi-select if it is not selected **/
	private static final ImageIcon imageNone = UIToolKit
			.getIcon("MultiSelectNone.jpg");
	/**
	 * icon of the node which supporting multi-select if it is partly been
	 * selected
	 **/
	private static final ImageIcon imagePartSelected = UIToolKit
			.getIcon("MultiSelectPartial.jpg");

	/** icon of the node which not supporting multi selected if it is selected **/
	private static final ImageIcon singleImageSelected = UIToolKit
			.getIcon("SingleSelected.png");

	/**
	 * icon of the node which not supporting multi-select if it is not been
	 * selected
	 **/
	private static final ImageIcon singleImageNone = UIToolKit
				.getIcon("SingleSelectNone.png");
	/**
	 * Wrapped renderer that draws the node's own cell; this class only adds the status icon to its
	 * left.
	 */
	private TreeCellRenderer renderer = null;
	/** show icon to figure node select status */
	private JLabel label = new JLabel();

	/**
	 * True draws the three-state multi-select icons; false draws single-select icons on leaves
	 * only.
	 */
	private boolean multiSelected = true;

	/**
	 * thisRenderer must be non-null; it is called on every render.
	 */
	public CheckAndFilterTreeCellRenderer(TreeCellRenderer thisRenderer,
			boolean isMultiSelected) {
		renderer = thisRenderer;
		setLayout(new GridBagLayout());
		setOpaque(false);
		multiSelected = isMultiSelected;
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		Component c = renderer.getTreeCellRendererComponent(tree, value, selected,
				expanded, leaf, row, hasFocus);
		// The same panel is reused for every row, so adding the label and cell again each call
		// replaces the earlier positions in the layout instead of stacking them.
		add(label, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						0, 0, 0, 0), 0, 0));
		add(c, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						0, 3, 0, 0), 0, 0));
		// Assumes every value in the tree is an NETreeNode; any other node type throws
		// ClassCastException here.
		int selectedStatus = ((NETreeNode) value).getSelectedStatus();
		if (selectedStatus == NETreeNode.NOT_SELECTED) {

			if (multiSelected) {
				label.setIcon(imageNone);
			} else {
				// In single-select mode only leaves below the root row get an icon; row 0 and
				// inner nodes show none.
				if (leaf && row>0) {
					label.setIcon(singleImageNone);
				} else {
					label.setIcon(null);
				}

			}

		} else if (selectedStatus == NETreeNode.SELECTED) {

			if (multiSelected) {
				label.setIcon(imageSelected);
			} else {
				if (leaf && row>0) {
					label.setIcon(singleImageSelected);
				} else {
					label.setIcon(null);
				}
			}
		} else if (selectedStatus == NETreeNode.PART_SELECTED) {

			if (multiSelected) {
				label.setIcon(imagePartSelected);
			} else {
				// A partly selected leaf in single-select mode shows the same icon as a selected
				// one.
				if (leaf&& row>0) {
					label.setIcon(singleImageSelected);
				} else {
					label.setIcon(null);
				}
			}
		}
		// The tooltip comes from the node text, so a node without ResourceData user object fails
		// here.
		setToolTipText(((NETreeNode) value).getText());
		// The tree must be registered with the tooltip manager, or the renderer's tooltip text is
		// never shown.
		ToolTipManager.sharedInstance().registerComponent(tree);
		return this;
	}

}
