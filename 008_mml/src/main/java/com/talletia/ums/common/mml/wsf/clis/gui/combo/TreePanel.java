/*
 * A panel with a filter text field above a scrolling JTree that narrows the tree to nodes whose
 * labels match the typed text. Edits to the field only record that the text changed and when. A
 * background loop checks every 500 ms and, once typing has paused, posts a pass to the event
 * thread: it shows the waiting panel, runs filterTreeInThread, then shows the tree again. The pass
 * walks the FilterTreeNode model bottom-up, storing on each node the indexes of its visible
 * children, then re-expands the matches. The loop runs until release clears isContinue.
 */
package com.talletia.ums.common.mml.wsf.clis.gui.combo;

import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.uep.gui.component.MatchString;
import com.talletia.ums.uep.gui.component.ZJTextFieldCL;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.AbstractBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class TreePanel extends JPanel {

	private static final long serialVersionUID = -7677762880052009120L;

	private static final KeyStroke ENTER_STROKE	= KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);

	protected String filterTip = TerminalUtils.getGuiLabel("FilterTreePanel.filterTip");

	/**
	 * True while the field shows the gray tip instead of user text; focusGained clears the tip
	 * only in this state.
	 */
	private boolean isFirstInput = true;

	protected ZJTextFieldCL txtFilter = new ZJTextFieldCL(150);

	protected JScrollPane jsPanel = null;

	protected JTree tree = null;
	
	/**
	 * Pattern read from the field by filterTreeInThread and matched by setNodeShowState; it is
	 * forced to "" when the field holds only the tip.
	 */
	protected String filterText = ""; 
	
	protected String noNodeText = ""; // 树模型为空时的默认显示文字

	private FocusAdapter focusLostAdapter = null;

	private KeyAdapter filterKeyAdpter = null;

	protected boolean isShowAll = true;  
	
	/**
	 * Reset to true at the start of every filterTree pass and cleared by any leaf that matches, so
	 * true afterwards means no leaf survived.
	 */
	private boolean isAllLeafFiltered = false;
	
	/**
	 * Holds user objects rather than nodes, and resetExpandStatus tests them with contains, so
	 * nodes whose user objects are equal share one expand status.
	 */
	private ArrayList<Object> alExpandNode = new ArrayList<Object>();

	private FilterTreeListener afterFilterListener = null;

	private WaitingPanel waitPanel = null;
	
	private DocumentListener filterDocumentListener ;
	
	public void setFilterTreeListener(FilterTreeListener li) {
		afterFilterListener = li;
	}

	public void freeFilterTreeListener() {
		afterFilterListener = null;
	}

	private void fireFilterTreeListener() {
		if (afterFilterListener != null) {
			afterFilterListener.treeFiltered(isAllLeafFiltered);
		}
	}

	public boolean isAllLeafHide() {
		return isAllLeafFiltered;
	}
	
	/**
	 * lastTime and isChanged are written by filterExecute on document edits and read by isExecute
	 * on the loop thread, so both are touched only in synchronized methods.
	 */
	private long lastTime = System.currentTimeMillis();
	private boolean isChanged = false;
	/**
	 * Volatile so the loop thread sees release setting it false.
	 */
	private volatile boolean isContinue = true; 
	/**
	 * False while a posted filter pass is running, which makes isExecute decline to start another.
	 */
	private boolean isFinished = true;
	private boolean isMultiSelected = false;
	
	/**
	 * The tree's current model root must already be a FilterTreeNode or the cast fails. initUI
	 * also starts the loop thread, so each instance owns one until release.
	 */
	public TreePanel(JTree tree, boolean isMultiSelected) {
		super();
		this.tree = tree;
		this.isMultiSelected = isMultiSelected;
		tree.setModel(new FilterTreeModel((FilterTreeNode) tree.getModel()
				.getRoot()));
		this.tree.setShowsRootHandles(true);
		initUI();
	}

	private void showNormalPanel() {
		waitPanel.setVisible(false);
		jsPanel.setVisible(true);
		this.revalidate();
		this.repaint();
	}

	private void showWaitingPanel() {
		waitPanel.setVisible(true);
		jsPanel.setVisible(false);
		this.revalidate();
		this.repaint();
	}

	/**
	 * A null model becomes a single node labelled noNodeText. Other methods cast the root to
	 * FilterTreeNode, so the given root should be one.
	 */
	public void setTreeModel(TreeModel rootModel) {
		if (rootModel != null) {
			tree.setModel(new FilterTreeModel((TreeNode) rootModel.getRoot()));
		} else {
			tree.setModel(new FilterTreeModel(new FilterTreeNode(noNodeText)));
		}
	}

	public void setEnabled(boolean status) {
		if (status) {
			tree.setBackground(Color.WHITE);
		} else {
			tree.setBackground(new Color(0xdddddd));
		}
		txtFilter.setEnabled(status);
		tree.setEnabled(status);
		tree.setSelectionInterval(-1, -1);
	}

	// 展开到第一个叶子
	public void expandToFirstLeaf() {
		// If the root itself is the first leaf it has no parent, and nothing is expanded.
		DefaultMutableTreeNode node = ((FilterTreeNode) tree.getModel()
				.getRoot()).getFirstLeaf();

		if (node.getParent() != null) {
			DefaultMutableTreeNode expandNode = (DefaultMutableTreeNode) node
					.getParent();
			TreePath path = new TreePath(expandNode.getPath());
			tree.expandPath(path);
		}
	}

	/**
	 * Breadth-first. Each node of depth 1 (it has children, and all of them are leaves) is
	 * expanded, then its ancestors are expanded upward, stopping below the root or at the first
	 * one already expanded, because the walk above it was done earlier.
	 */
	public void expandAllNode(DefaultMutableTreeNode node) {
		Enumeration<?> enumeration = node.breadthFirstEnumeration();
		while (enumeration.hasMoreElements()) {
			node = (DefaultMutableTreeNode) enumeration.nextElement();
			if (node.getDepth() == 1) {
				TreePath path = new TreePath(node.getPath());
				tree.expandPath(path);

				while (node.getParent() != null
						&& !((DefaultMutableTreeNode) node.getParent()).isRoot()) {

					node = (DefaultMutableTreeNode) node.getParent();
					path = new TreePath(node.getPath());
					if (tree.isExpanded(path)) {
						break;
					}
					tree.expandPath(path);
				}
			}
		}
	}

	public void expandAllNode() {
		expandAllNode((FilterTreeNode) tree.getModel().getRoot());
	}

	public void collapseAllNode() {
		collapseAllNode((FilterTreeNode) tree.getModel().getRoot());
	}

	/**
	 * Children are collapsed before their parent, and the recursion descends only into expanded
	 * nodes, since collapsed subtrees need no change.
	 */
	private void collapseAllNode(FilterTreeNode node) {
		if (node.isLeaf()) {
			return;
		} else {
			TreePath path = new TreePath(node.getPath());
			if (tree.isExpanded(path)) {
				int childNodeNum = node.getChildCount();

				for (int i = 0; i < childNodeNum; i++) {
					collapseAllNode((FilterTreeNode) node.getChildAt(i));
				}
				tree.collapsePath(path);
			}
		}
	}

	/**
	 * The scroll pane and the waiting panel's scroll pane share the same grid cell, and
	 * showNormalPanel or showWaitingPanel toggles which one is shown.
	 */
	private void initUI() {
		this.setBorder(BorderFactory.createLineBorder(Color.white));

		waitPanel = new WaitingPanel();
		waitPanel.setBackground(Color.WHITE);

		jsPanel = new JScrollPane(tree);
		jsPanel.setBorder(BorderFactory.createLineBorder(Color.white));
		this.setLayout(new GridBagLayout());
		this.add(txtFilter, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		this.add(jsPanel, new GridBagConstraints(0, 4, 2, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		this.add(new JScrollPane(waitPanel), new GridBagConstraints(0, 4, 2, 1,
				1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		txtFilter.setForeground(Color.gray);
		txtFilter.setText(filterTip);
		txtFilter.setToolTipText(TerminalUtils.getGuiLabel("TreePanel.filterTooltip"));

		// Insert and remove only mark the text as changed; the loop thread decides when to filter.
		// Attribute-only changes are ignored.
		filterDocumentListener = new DocumentListener(){
			public void changedUpdate(DocumentEvent e) {}

			public void removeUpdate(DocumentEvent e) {
				filterExecute();
			}

			public void insertUpdate(DocumentEvent e) {
				filterExecute();
			}
		};
		txtFilter.getDocument().addDocumentListener(filterDocumentListener);

		focusLostAdapter = new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				// The listener is detached around setText so that swapping the tip for "" (or
				// back, below) does not count as an edit and start a filter pass.
				if(Color.gray.equals(txtFilter.getForeground())
						&& isFirstInput){
					txtFilter.setForeground(Color.black);
					txtFilter.getDocument().removeDocumentListener(filterDocumentListener);
					txtFilter.setText("");
					txtFilter.getDocument().addDocumentListener(filterDocumentListener);
					isFirstInput = false;
				}
			}
			public void focusLost(FocusEvent e) {
				if (txtFilter.getText().equals("")) {
					txtFilter.setForeground(Color.gray);
					txtFilter.getDocument().removeDocumentListener(filterDocumentListener);
					txtFilter.setText(filterTip);
					txtFilter.getDocument().addDocumentListener(filterDocumentListener);
					isFirstInput = true;
				}
			}
		};
		txtFilter.addFocusListener(focusLostAdapter);

		showNormalPanel();

		// Polls every 500 ms. An interrupt only cuts the sleep short and the loop keeps going.
		Thread thread = new Thread(new Runnable() {
			public void run() {
				while(isContinue){  
					try {
						Thread.sleep(500);  
					} catch (InterruptedException e1) {
					}
					// Runs off the event thread. The waiting panel, the filter pass and the
					// refresh below are all posted to the event thread.
					if (isExecute()) {   
						// All tree work is posted here, so the filter pass, updateUI and the panel
						// swap happen in this order on the event thread.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								setIsFinished(false);   
								showWaitingPanel();
								filterTreeInThread();  //JTree操作在事件线程中执行
								tree.updateUI();
								txtFilter.requestFocus();
								showNormalPanel();
								setIsFinished(true);
							}
						});
					}
				}
			}
		});thread.start();
	}

	private synchronized void setIsFinished(boolean value){
		isFinished = value;
	}

	/**
	 * Example: an edit at t=1000 and a check at t=1300 gives 300 < 500, so it waits. A check at
	 * t=1800 gives 800, which clears isChanged and returns true. Keystrokes less than 500 ms apart
	 * keep pushing the pass back.
	 */
	private synchronized boolean isExecute(){
		if(isChanged && isFinished){
			if(System.currentTimeMillis() - lastTime < 500){   // 连续输入间隔小于500ms时不执行过滤
				return false;
			}else{
				isChanged = false;
				return true;
			}
		}else{
			return false;
		}
	}

	/**
	 * Sizes only the filter field, not the panel.
	 */
	public void setMinimumSize(Dimension aSize) {
		txtFilter.setMinimumSize(aSize);
	}

	private synchronized void filterExecute() {
		isChanged = true;
		lastTime = System.currentTimeMillis();
	}

	public boolean filterTree(FilterTreeNode node) {
		isAllLeafFiltered = true;
		boolean result = innerFilterTree(node);
		fireFilterTreeListener();
		return result;
	}

	/**
	 * A leaf is visible only if its label matches. A node with children is visible if any child is
	 * visible, whatever its own label. For example, with children "ab" and "cd" and a filter
	 * matching "ab", the node stores [0]. A node whose children all fail is flagged as a leaf and
	 * judged on its own label.
	 */
	private boolean innerFilterTree(FilterTreeNode node) {
		if (node.getChildCount() == 0) {
			node.setIndexesOfVisibleChild(null);
			if (setNodeShowState(node)) {
				isAllLeafFiltered = false;
				return true;
			} else {
				return false;
			}
		} else {
			ArrayList<Integer> visibleChildrenIndexes = new ArrayList<Integer>();
			for (int i = 0; i < node.getChildCount(); i++) {
				FilterTreeNode tempNode = (FilterTreeNode) node.getChildAt(i);
				boolean visible = innerFilterTree(tempNode);
				if (visible) {
					visibleChildrenIndexes.add(i);
				}
			}
			if (visibleChildrenIndexes.size() > 0) {
				node.setIndexesOfVisibleChild(visibleChildrenIndexes);
				node.setLeafFlag(false);
				return true;
			} else {
				node.setIndexesOfVisibleChild(null);
				node.setLeafFlag(true);
				return setNodeShowState(node);
			}
		}
	}

	/**
	 * In single-selection mode, a node whose children are all not visible is rejected even if its
	 * label matches. Leaves have no children, so isAllChildHide returns false and they are judged
	 * on the label alone.
	 */
	protected boolean setNodeShowState(FilterTreeNode node) {
		String display = node.toString();
		MatchString matchNodeName = new MatchString(filterText);
		if(isMultiSelected){
			if (matchNodeName.isMatch(display)) {
				return true;
			} else {
				return false;
			}
		}else{
			if (matchNodeName.isMatch(display)
					&& !isAllChildHide(node)) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	private boolean isAllChildHide(FilterTreeNode node){
	    int childCount = node.getChildCount();
	    if(childCount > 0){
	    	for(int i=0; i<node.getChildCount(); i++){
	    		FilterTreeNode child = (FilterTreeNode)node.getChildAt(i);
	    		if(child.isVisible()){
	    			return false;
	    		}
	    	}
	    	return true;
	    }
	    return false;
	}

	/**
	 * Records only expanded nodes and recurses only into them, so a collapsed branch contributes
	 * nothing below itself.
	 */
	public void saveExpandStatus() {
		alExpandNode.clear();
		saveExpandStatus((FilterTreeNode) tree.getModel().getRoot());
	}

	private void saveExpandStatus(FilterTreeNode node) {
		TreePath treePath = new TreePath(node.getPath());

		boolean expandStatus = tree.isExpanded(treePath);

		if (expandStatus) {
			alExpandNode.add(node.getUserObject());
			int childNum = node.getChildCount();

			for (int i = 0; i < childNum; i++) {
				FilterTreeNode childNode = (FilterTreeNode) node.getChildAt(i);
				saveExpandStatus(childNode);
			}
		} else {
			return;
		}
	}

	/**
	 * Depth-first over the whole current model. Leaves are skipped because they cannot be
	 * expanded.
	 */
	public void resetExpandStatus() {
		Enumeration<?> enumeration = ((FilterTreeNode) tree.getModel()
				.getRoot()).depthFirstEnumeration();

		while (enumeration.hasMoreElements()) {
			FilterTreeNode node = (FilterTreeNode) enumeration.nextElement();
			if (!node.isLeaf() && alExpandNode.contains(node.getUserObject())) {
				TreePath path = new TreePath(node.getPath());
				tree.expandPath(path);
			}
		}
	}

	public JTree getTree() {
		return tree;
	}

	/**
	 * The loop thread stops after its current sleep; the document listener stays attached to the
	 * field.
	 */
	public void release(){
		txtFilter.unregisterKeyboardAction(ENTER_STROKE);
		txtFilter.removeKeyListener(filterKeyAdpter);
		txtFilter.removeFocusListener(focusLostAdapter);
		isContinue = false;
	}

	/**
	 * Draws a one-pixel raised edge: white on the top and left, shadow color on the bottom and
	 * right.
	 */
	static class ButtonBorder extends AbstractBorder {
		private static final long serialVersionUID = 1L;
		private static final Color SHADOW_COLOR = new Color(173, 170, 156);

		public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {

			g.setColor(Color.white);

			g.drawLine(x, y, x + w - 1, y);

			g.drawLine(x, y, x, y + h - 1);


			g.setColor(SHADOW_COLOR);

			g.drawLine(x + w - 1, y + h - 1, x + w - 1, y);

			g.drawLine(x + w - 1, y + h - 1, x, y + h - 1);
		}

		public boolean isBorderOpaque() {
			return true;
		}
	}

	/**
	 * Runs on the event thread. A gray foreground means the field shows the tip, so filtering is
	 * switched off as for empty text.
	 */
	private void filterTreeInThread(){
		filterText = txtFilter.getText();
		if (filterText.equals("") || Color.gray.equals(txtFilter.getForeground())) {
			filterText = "";
			((FilterTreeModel) tree.getModel()).setFiltered(false);
			isShowAll = false;
		} else {
			((FilterTreeModel) tree.getModel()).setFiltered(true);
			isShowAll = false;
		}
		
		  // The selection is saved before clearSelection so that, if the previously selected node
		  // is hidden by the new filter, row 0 is selected instead.
		  TreePath selectedPath = tree.getSelectionPath();
		  FilterTreeNode selectedNode = null;
		  if(selectedPath !=null){
			  selectedNode = (FilterTreeNode)selectedPath.getLastPathComponent();
		  }
		 
		  tree.clearSelection();
		  collapseAllNode();
		  filterTree((FilterTreeNode) tree.getModel().getRoot());
		  tree.collapsePath(new TreePath(((FilterTreeNode) tree.getModel().getRoot()).getPath()));
		  if(selectedNode != null && !selectedNode.isVisible()){
			  tree.setSelectionInterval(0, 0);
		  }
		
		// Expanding reveals every branch that holds a match. With an empty filter nothing is
		// singled out, so the tree is collapsed again.
		expandAllNode();
		if (filterText.equals("")) {
			collapseAllNode();
		}
	}
}
