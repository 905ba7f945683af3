/*
 * Offers a combo box whose popup is a JTree, filter panel and OK button, with per-node check
 * states instead of a flat list. Selection lives in two places that the code keeps in step by
 * hand: each NETreeNode's selected status (2 selected, 0 unselected, 1 partial, -2 ignored by
 * parent propagation) and selectList, which holds the chosen user objects. Programmatic setters
 * reset every status from the root down, then mark matching nodes and rebuild selectList. Mouse
 * presses in the popup tree toggle statuses and edit selectList directly. The closed-box renderer
 * and the tooltip are built from selectList. updateUI picks one of four look-and-feel UIs, and
 * each of them builds a fresh TreePopup after releasing the previous one.
 */
package com.talletia.ums.common.mml.wsf.clis.gui.combo;

import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.uep.pfl.mainframe.laf.common.CommonComboBoxUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * The combo's own model holds TreePath items, which the list renderer draws through the tree's
 * cell renderer; the checked items shown in the closed box come from selectList instead.
 */
public class TreeComboBox extends EmsComboBox implements UIFreeable{

    private static final long serialVersionUID = 6032757247183332748L;

    /**
     * 组件是否为多选，true为多选，false为单选
     */
    private boolean multiSelected = true;
    
    /**
     * Keeps the popup built most recently by any of the UI classes, so that the next createPopup
     * and freeResource can detach its mouse listener from the shared tree.
     */
    private TreePopup treePopup = null;

    /**
     * 下拉树的高度
     */
    private int treePopupWidth = 200;
/**
 * 设置下拉框高度
 * @param width
 */
    public void setTreePopupWidth(final int width) {
        // Despite the name, updatePopup uses this value as the popup's preferred height; the width
        // always follows the combo box. The new value takes effect the next time the popup is
        // shown.
        treePopupWidth = width;
    }

    // 下拉的树
    private JTree tree;

    /**
     * 选中项
     */
    private ArrayList<Object> selectList = new ArrayList<Object>();

    /**
     * 构造函数
     * 
     * @param jTree
     *            树
     * @param multiSelected
     *            true为多选，false为单选
     */
    public TreeComboBox(final JTree jTree, final boolean multiSelected) {
        // This must be assigned before setTree, because setTree hands it to the tree cell renderer
        // and the popups built later read it.
        this.multiSelected = multiSelected;
        setTree(jTree);
    }

    /**
     * 得到选中的数
     * 
     * @return 返回选中的树MOC，包括树长度为0的情况，不返回null
     */
    public Object[] getSelectedMoc() {
        // Copies into a new array sized to the list, so an empty selection gives a zero-length
        // array and callers cannot change selectList through the result.
        Object[] selectedMoc = new Object[selectList.size()];
        selectList.toArray(selectedMoc);
        return selectedMoc;
    }

    /**
     * Returns the live list itself, so changes made by callers alter what the renderer and tooltip
     * display.
     */
    public ArrayList<Object> getSelected() {
        return selectList;
    }

    /**
     * 设置选中MOC
     * 
     * @param selectedTreeObjects
     *            需要选中的
     */
    public void setSelectedObjects(final Object[] selectedTreeObjects) {
        // Both the list and every node status are reset first, so any node not matched below ends
        // up unselected. Only leaves are compared, walking them in order with getFirstLeaf and
        // getNextLeaf.
        selectList.clear();
        setTreeSelected(false);
        if (selectedTreeObjects == null) {
            repaint();
            return;
        }
        // Each leaf is compared against every element, so a value that appears twice in the input
        // is added to selectList twice. Matched leaves get status 2.
        NETreeNode node = (NETreeNode) ((NETreeNode) tree.getModel().getRoot()).getFirstLeaf();
        if (node != null) {
            for (Object element : selectedTreeObjects) {
                if (node.getUserObject().equals(element)) {
                    node.setSelectedStatus(2);
                    selectList.add(node.getUserObject());
                    upRefresh(node);
                }
            }
        }
        // The first leaf is handled above, and this loop then visits each following leaf in tree
        // order.
        while (node.getNextLeaf() != null) {
            node = (NETreeNode) node.getNextLeaf();
            for (Object element : selectedTreeObjects) {
                if (node.getUserObject().equals(element)) {
                    node.setSelectedStatus(2);
                    selectList.add(node.getUserObject());
                    upRefresh(node);
                }
            }
        }
        repaint();
    }

    /**
     * Unlike setSelectedObjects, this matches inner nodes and the root as well as leaves, through
     * the recursive searchNode. Children of a matched inner node keep the status 0 set by the
     * reset.
     */
    public void setSelectedTreeNode(final Object[] selectedTreeNodes) {
        selectList.clear();
        setTreeSelected(false);
        if (selectedTreeNodes == null) {
            repaint();
            return;
        }
        // The root itself is checked here because searchNode looks only at children of the node it
        // is given.
        NETreeNode node = (NETreeNode) tree.getModel().getRoot();

        for (Object element : selectedTreeNodes) {
            if (node.getUserObject().equals(element)) {
                node.setSelectedStatus(2);
                selectList.add(node.getUserObject());
                upRefresh(node);
            }
        }
        searchNode(node, selectedTreeNodes);
        repaint();
    }

    /**
     * Depth-first walk: each child is compared with every element and, if it is not a leaf, its
     * own children are searched next. Matching nodes get status 2 and their user object is
     * appended to selectList.
     */
    public void searchNode(final NETreeNode nettNode, final Object[] selectedTreeNodes) {
        NETreeNode node = nettNode;
        @SuppressWarnings("rawtypes")
        Enumeration children = node.children();
        while (children.hasMoreElements()) {
            node = (NETreeNode) children.nextElement();
            for (Object element : selectedTreeNodes) {

                if (node.getUserObject().equals(element)) {
                    node.setSelectedStatus(2);
                    selectList.add(node.getUserObject());
                    upRefresh(nettNode);
                }
            }
            if (!node.isLeaf()) {
                searchNode(node, selectedTreeNodes);
            }
        }
    }

    /**
     * 重写父类方法，同时设置树的选中路径和模型的选中项
     */
    public void setSelectedItem(final Object newValue) {
        // newValue must be a TreePath or null, or this cast fails. Null clears the tree selection.
        // The combo model stores the same path, which the list renderer later unpacks.
        tree.setSelectionPath((TreePath) newValue);
        getModel().setSelectedItem(newValue);
    }

    /**
     * 根据LookAndFeel更新组件UI
     */
    public void updateUI() {
        // The UI kind comes from the installed look and feel. Every branch yields a UI whose
        // createPopup builds a TreePopup, so the popup tracks look-and-feel changes.
        ComboBoxUI cui = (ComboBoxUI) UIManager.getUI(this);
        ComboBoxUI o;
        switch (ComboBoxJdkAdapterUtil.getComBoxUIType(cui)) {
            case MetalComboBoxUI:
                o = new MetalJTreeComboBoxUI();
                break;

            case WindowsFilterComboBoxUI:
                o = new WindowsJTreeComboBoxUI();
                break;
            case MotifFilterComboBoxUI:
                o = new MotifJTreeComboBoxUI();
                break;
            default:
                o = new CommonJTreeComboBoxUI();
                break;
        }

        setUI(o);
    }
    
    /**
     * Wraps the tree's existing cell renderer to draw check states, then mirrors the tree's
     * current selection path into the combo model.
     */
    private void setTree(final JTree jTree) {
        tree = jTree;
        if (jTree != null) {
            jTree.setCellRenderer(new CheckAndFilterTreeCellRenderer(jTree.getCellRenderer(), multiSelected));
            setSelectedItem(jTree.getSelectionPath());
            setRenderer(new JTreeComboBoxRenderer());
        }
        // Runs even when jTree is null. When a tree is set, this rebuilds the UI so that a new
        // popup is built around it; TreePopup adds no content when the tree is null.
        updateUI();
    }
    
    /**
     * Paths are captured first because each expandPath inserts rows and shifts later row indexes.
     * Only rows visible at the start are expanded, which opens exactly one more level: with root,
     * A and B visible, A and B are expanded and their children appear.
     */
    public void expandTree2SecondFloor(){
        int i;
        int rowCount = tree.getRowCount();
        TreePath[] arrPath = new TreePath[rowCount];        
        for (i = 0; i < rowCount; i++) {
            arrPath[i] = tree.getPathForRow(i);
        } 
        for (i = 0; i < rowCount; i++) {
            tree.expandPath(arrPath[i]);
        } 
    }
    
    /**
     * After one level is opened, visible paths with three components (root, child, grandchild) are
     * collected. They are expanded only when there are fewer of them than count. For example, with
     * count 10, four such paths are expanded and twelve are left closed.
     */
    public void expandTree2ThirdFloor(final int count){
        this.expandTree2SecondFloor();
        int i;
        int rowCount = tree.getRowCount();
        TreePath[] arrPath = new TreePath[rowCount];        
        for (i = 0; i < rowCount; i++) {
            arrPath[i] = tree.getPathForRow(i);
        } 
        ArrayList<TreePath> alPath = new ArrayList<TreePath>();
        for (i = 0; i < rowCount; i++) {
            if(arrPath[i].getPath().length == 3)
                alPath.add(arrPath[i]);
        }
        if(alPath.size() < count){
            for(TreePath path : alPath){
                tree.expandPath(path);
            }
        }
    }
  
    
    /**
     * getRowCount is read again on every pass, because collapsing row i hides its descendants and
     * moves later rows up. With a visible, expanded root at row 0, the first collapse leaves one
     * row and the loop ends.
     */
    public void collapseAllTree(){
        int i;
        for (i = 0; i < tree.getRowCount(); i++) {
            tree.collapseRow(i);
        } 
    }
    
    JTree getTree(){
        return tree;
    }

    /**
     * 设置树节点的选中情况，方法从根节点开始
     * 
     * @param selected
     *            true为选中，false为不选中
     */
    private void setTreeSelected(final boolean selected) {
        if (selected) {
            ((NETreeNode) tree.getModel().getRoot()).setSelectedStatus(2);
        } else {
            ((NETreeNode) tree.getModel().getRoot()).setSelectedStatus(0);
        }
        downRefresh((NETreeNode) tree.getModel().getRoot());
        tree.updateUI();
    }

    /**
     * Has an empty body, so callers that pass a node here do not update any ancestor's status.
     */
    private void upRefresh(final NETreeNode node) {
    }

    /**
     * 刷新下层节点，当上层节点的状态改变时，影响到所有下层节点，方法采用递规调用
     * 
     * @param node
     *            本节点
     */
    private void downRefresh(final NETreeNode node) {
        // Children with status -2 keep their status, and their subtrees are skipped entirely, so
        // descendants below them are not reset either.
        int count = node.getChildCount();
        NETreeNode temp;
        for (int i = 0; i < count; i++) {
            temp = (NETreeNode) node.getChildAt(i);
            // 状态-2的节点不随父节点变化
            if (temp.getSelectedStatus() != -2) {
                temp.setSelectedStatus(node.getSelectedStatus());
                if (!temp.isLeaf()) {
                    downRefresh(temp);
                }
            }
        }
    }

    /**
     * 查找直接子节点的状态
     * 
     * @param node
     *            父节点
     * @return 如果为全选中，则返回2，如果为全不选中，则返回0，如果部分选中，则返回1
     */
    private int isALLSelected(final NETreeNode node) {
        // Sums the statuses of the direct children only. With no -2 children, statuses 2, 2 and 0
        // sum to 4, which is neither 6 nor 0, so the result is 1.
        int childState = 0;
        int count = node.getChildCount();
        int invalidCount = 0;

        // A node with no children sums to 0, which equals count times 2, so it reports 2 (all
        // selected).
        for (int i = 0; i < count; i++) {
            NETreeNode temp = (NETreeNode) node.getChildAt(i);
            childState = childState + temp.getSelectedStatus();
            if (temp.getSelectedStatus() == -2) {
                invalidCount++;
            }
        }
        // Counts -2 children as excluded: with n children and k of them at -2, all others selected
        // sums to 2(n-k)-2k = 2n-4k; e.g. 3 children, one at -2, the others at 2 sum to 2.
        if (childState == count * 2 - 4 * invalidCount) {
            return 2;
        } else if (childState == -invalidCount) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 判断根节点的子节点是否全选中
     * 
     * @return 如果为全选中，则返回true，否则返回false
     */
    public boolean isAllSelected() {
        // Only the root's direct children are inspected. Their statuses are not raised when
        // descendant leaves are checked, because upRefresh does nothing.
        NETreeNode node = (NETreeNode) tree.getModel().getRoot();
        int childState = isALLSelected(node);
        if (childState == 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置全选
     */
    public void setSelectAll() {
        // Marks every leaf 2 and lists it. Inner nodes keep their current status, and
        // tree.updateUI repaints the tree cells.
        selectList.clear();
        NETreeNode node = (NETreeNode) ((NETreeNode) tree.getModel().getRoot()).getFirstLeaf();
        if (node != null) {
            node.setSelectedStatus(2);
            selectList.add(node.getUserObject());
            upRefresh(node);
        }
        while (node.getNextLeaf() != null) {
            node = (NETreeNode) node.getNextLeaf();
            node.setSelectedStatus(2);
            selectList.add(node.getUserObject());
            upRefresh(node);
        }
        tree.updateUI();
    }

   /**
    * @param strFilterToolTip
    * 设置过滤框TooltipText
    */
    public void setFilterToolTip(final String strFilterToolTip) {
        // Works only after a popup has been built around a non-null tree; otherwise treePopup or
        // its panel is null.
        treePopup.getTreePanel().txtFilter.setToolTipText(strFilterToolTip);
    }
    
    class JTreeComboBoxRenderer extends DefaultListCellRenderer {

        private static final long serialVersionUID = 8535111237717598654L;

        public Component getListCellRendererComponent(final JList list, Object value, final int index,
                                                      final boolean isSelected, final boolean cellHasFocus) {
            // A negative index is the closed combo's current-value cell, so this branch ignores
            // value and shows every entry of selectList, each of which must be a ResourceData. An
            // empty selection shows the localized prompt instead.
            if (index < 0) {
                JLabel returnLabel = new JLabel();
                
                if (selectList.size() > 0) {
                    String str = ((ResourceData)selectList.get(0)).getDisplayName();
                    for (int i = 1; i < selectList.size(); i++) {
                        str += "; " + ((ResourceData)selectList.get(i)).getDisplayName();
                    }
                    
                    returnLabel.setText(str);
                } else {
                    returnLabel.setText(TerminalUtils.getGuiLabel("TreeComboBox.Select"));
                }
                
                returnLabel.setBackground(getBackground());
                returnLabel.setOpaque(true);
                
                // The tooltip is HTML: angle brackets, spaces and line breaks in names are
                // replaced so that they display literally. Names are separated by ";" into lines
                // of roughly 150 characters.
                String val = "";
                if (selectList.size() > 0) {
                    StringBuffer sbTotal = new StringBuffer("<html>");
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < selectList.size(); i++) {
                        String display = ((ResourceData)selectList.get(i)).getDisplayName();
                        
                        display = display.replace("<", "&#60");
                        display = display.replace(">", "&#62");
                        display = display.replaceAll(" ", "&nbsp;");
                        display = display.replaceAll(System.getProperty("line.separator"), "<br>");
                        display = display.replaceAll("\n", "<br>");
                        
                        // When adding the next name would push the current line past 150
                        // characters, the line is flushed with a break, and a new line starts with
                        // this name.
                        if (sb.toString().length()+display.length() > 150) {
                            sbTotal.append(sb.toString() + "<br>");
                            sb = new StringBuffer();
                            sb.append(";"+display);
                        } else {
                            sb.append(";"+display);
                        }
                    }
                    
                    // Drops the leading ";" from the last line. With names a and b and no wrap, sb
                    // holds ";a;b" and the tooltip becomes "<html>a;b</html>".
                    sbTotal.append(sb.toString().substring(1));
                    sbTotal.append("</html>");
                    val = sbTotal.toString();
                } else {
                    val = returnLabel.getText();
                }

                // Setting the combo's tooltip here means it refreshes each time the closed value
                // is painted.
                TreeComboBox.this.setToolTipText(val);
                
                return returnLabel;
            } else if (value != null) {
                // Dropdown items are TreePaths, and the last node is drawn with the tree's own
                // renderer. The cast requires the renderer installed in setTree to return a
                // JPanel.
                TreePath path = (TreePath) value;
                TreeNode node = (TreeNode) path.getLastPathComponent();
                value = node;
                TreeCellRenderer r = tree.getCellRenderer();
                JPanel lb = (JPanel) r.getTreeCellRendererComponent(tree, value, isSelected, false, node.isLeaf(), index,
                        cellHasFocus);

                return lb;
            } else {
                return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            }
        }
    }
    
    class TreePopup extends JPopupMenu implements ComboPopup {
        
        private static final long serialVersionUID = -638932701725949170L;
        
        /**
         * The owning combo, cast once in the constructor, so that the tree, focus and popup events
         * are reached without repeated casts.
         */
        protected TreeComboBox comboBox;
        
        protected JScrollPane scrollPane;
        
        protected MouseMotionListener mouseMotionListener;
        
        protected MouseListener mouseListener;
        private TreePanel filterTreePanel = null;

        private MouseListener treeMouseListener = null;
        
        /**
         * 构造函数
         * @param treeComboBox
         */
        public TreePopup(final JComboBox treeComboBox) {
            // When the combo has no tree yet, the constructor only sets the border and layout, so
            // the popup stays empty and no tree listener is attached.
            comboBox = (TreeComboBox) treeComboBox;
            setBorder(BorderFactory.createLineBorder(Color.black));
            setLayout(new BorderLayout());
            setLightWeightPopupEnabled(treeComboBox.isLightWeightPopupEnabled());
            final JTree jTree = comboBox.getTree();
            if (jTree != null) {
                filterTreePanel = new TreePanel(jTree, multiSelected);
                add(filterTreePanel, BorderLayout.CENTER);

                JPanel pane = new JPanel(new GridBagLayout());
                final JButton btnOK = new JButton(TerminalUtils.getGuiLabel("Common.Ok"));
                pane.setBackground(Color.white);
                pane.add(btnOK, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.EAST,
                        GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
                add(pane, BorderLayout.SOUTH);

                // OK only hides the popup, because check changes are applied to node statuses and
                // selectList as each click happens.
                btnOK.addActionListener(new ActionListener() {
                    public void actionPerformed(final ActionEvent arg0) {
                        hide();
                    }
                });
                
                final JTree tree = jTree;
                // The listener is attached to the shared tree, not to the popup, so release must
                // remove it. Otherwise each later popup would add another listener, and a single
                // click would toggle a node more than once.
                treeMouseListener = new MouseAdapter() {
                    public void mousePressed(final MouseEvent e) {
                        if (!tree.isEnabled()) {
                            return;
                        }
                        if (e.getButton() != MouseEvent.BUTTON1) {
                            return;
                        }
                        TreePath mousePath = tree.getPathForLocation(e.getX(), e.getY());
                        if (mousePath == null) {
                            return;
                        }
                        // Single-select mode accepts only leaves. The new status is read before
                        // restoreSelectedStatus runs, because that reset would also zero the
                        // clicked leaf, and the toggle would then always select.
                        if (!multiSelected) {
                            // 单选
                            NETreeNode treeNode = (NETreeNode) mousePath.getLastPathComponent();
                            if (!treeNode.isLeaf()) {
                                return;
                            }
                            // Row 0's node serves as the top for clearing. Every leaf below it is
                            // set to 0 before the clicked leaf gets its new status, which leaves
                            // at most one leaf checked.
                            TreePath path = tree.getPathForRow(0);
                            NETreeNode node = (NETreeNode) path.getLastPathComponent();
                            int selected  = 0;
                            if(treeNode.getSelectedStatus() == 0){
                                selected = 2;
                            }
                            else
                                selected = 0;               
                            restoreSelectedStatus(node);
                            treeNode.setSelectedStatus(selected);                               
                            TreePopup.this.revalidate();
                            TreePopup.this.repaint();
                            TreeComboBox.this.repaint();
                            // selectList is rebuilt to hold just the clicked leaf, or nothing when
                            // the click unchecked it.
                            selectList.clear();
                            if (treeNode.getSelectedStatus() == 2) {
                                selectList.add(treeNode.getUserObject());
                            }
                        } else {

                            ChangeNodeSelectedStatus(mousePath);
                        }
                    }

                    /**
                     * 还原节点选择状态
                     * @param node
                     */
                    private void restoreSelectedStatus(final NETreeNode node) {
                        // Only leaves are reset to 0. Inner nodes are recursed through but keep
                        // their own status.
                        NETreeNode temp;
                        int count = node.getChildCount();
                        for (int i = 0; i < count; i++) {
                            temp = (NETreeNode) node.getChildAt(i);
                            if(temp.isLeaf()){
                                temp.setSelectedStatus(0);
                            }else{
                                restoreSelectedStatus(temp);
                            }   
                        }
                    }
                    
                    /**
                     * 更改节点选择状态
                     * @param mousePath
                     */
                    private void ChangeNodeSelectedStatus(final TreePath mousePath) {
                        // Toggles only the clicked node; children and ancestors are not updated. A
                        // -2 node ignores clicks, a checked or partial node becomes 0, and any
                        // other status becomes 2.
                        NETreeNode mouseTreeNode = (NETreeNode) mousePath.getLastPathComponent();
                        if (mouseTreeNode.getSelectedStatus() == -2) {
                            return;
                        }
                        if (mouseTreeNode.getSelectedStatus() != 1
                                && mouseTreeNode.getSelectedStatus() != 2) {
                            mouseTreeNode.setSelectedStatus(2);
                            // The contains check keeps a re-checked node from being listed twice.
                            // remove drops only the first equal entry.
                            if (!selectList.contains(mouseTreeNode.getUserObject())) {
                                selectList.add(mouseTreeNode.getUserObject());
                            }
                        } else {
                            mouseTreeNode.setSelectedStatus(0);
                            selectList.remove(mouseTreeNode.getUserObject());
                        }
                        TreePopup.this.revalidate();
                        TreePopup.this.repaint();
                        TreeComboBox.this.repaint();
                    }
                };
                tree.addMouseListener(treeMouseListener);
            }
        }

        public void release() {
            // Assumes the popup was built with a tree, since filterTreePanel stays null otherwise.
            filterTreePanel.release();
            if (treeMouseListener != null) {
                comboBox.getTree().removeMouseListener(treeMouseListener);
                treeMouseListener = null;
            }
        }

        /**
         * Rebuilds selectList from scratch with every leaf whose status is 2, in leaf order. Inner
         * nodes are never added.
         */
        private void changeSelected() {
            selectList.clear();
            NETreeNode node = (NETreeNode) ((NETreeNode) tree.getModel().getRoot()).getFirstLeaf();
            if (node != null) {
                if (node.getSelectedStatus() == 2) {
                    selectList.add(node.getUserObject());
                }
            }

            while (node.getNextLeaf() != null) {
                node = (NETreeNode) node.getNextLeaf();
                if (node.getSelectedStatus() == 2) {
                    selectList.add(node.getUserObject());
                }
            }
        }

        public void show() {
            // Resizes the popup and syncs the tree selection before showing it just below the
            // combo, then moves focus into the tree.
            updatePopup();
            show(comboBox, 0, comboBox.getHeight());
            comboBox.getTree().requestFocus();
        }

        public void hide() {
            setVisible(false);
            // Besides hiding the popup, this fires the combo's popupVisible property change with
            // old value true and new value false.
            comboBox.firePropertyChange("popupVisible", true, false);
        }

        /**
         * Satisfies ComboPopup.getList; the popup's visible content is the tree panel, not this
         * list.
         */
        protected JList list = new JList();

        public JList getList() {
            return list;
        }

        public MouseMotionListener getMouseMotionListener() {
            if (mouseMotionListener == null) {
                // An adapter with no overrides, so mouse motion over the combo has no effect on
                // the popup.
                mouseMotionListener = new MouseMotionAdapter() {
                };
            }
            return mouseMotionListener;
        }

        public KeyListener getKeyListener() {
            return null;
        }

        public void uninstallingUI() {
        }

        protected class InvocationMouseHandler extends MouseAdapter {

            /**
             * 左键按下时请求焦点并切换弹出框的显示状态
             */
            public void mousePressed(final MouseEvent e) {
                // Only left presses on an enabled combo open the popup. Focus goes to the editor
                // component when the combo is editable, and to the combo itself otherwise.
                if (!SwingUtilities.isLeftMouseButton(e) || !comboBox.isEnabled()) {
                    return;
                }

                if (comboBox.isEditable()) {
                    Component comp = comboBox.getEditor().getEditorComponent();
                    if ((!(comp instanceof JComponent)) || ((JComponent) comp).isRequestFocusEnabled()) {
                        comp.requestFocus();
                    }
                } else if (comboBox.isRequestFocusEnabled()) {
                    comboBox.requestFocus();
                }

                togglePopup();
            }
        }

        public MouseListener getMouseListener() {
            if (mouseListener == null) {
                mouseListener = new InvocationMouseHandler();
            }
            return mouseListener;
        }

        protected void togglePopup() {
            // The will-become events fire before the visibility changes, so listeners see them
            // ahead of the popup opening or closing.
            if (isVisible()) {
                firePopupMenuWillBecomeInvisible();
                hide();
            } else {
                firePopupMenuWillBecomeVisible();
                show();
            }
        }

        protected void updatePopup() {
            int width = comboBox.getSize().width;
            int height = treePopupWidth;
            setPreferredSize(new Dimension(width, height));
            Object selectedObj = comboBox.getSelectedItem();
            // The instanceof test also rules out null. Any other item type leaves the tree
            // selection unchanged.
            if (selectedObj != null && selectedObj instanceof TreePath) {
                TreePath tp = (TreePath) selectedObj;
                comboBox.getTree().setSelectionPath(tp);
            }
        }

        /**
         * Notifies the <code>ComboBox</code> that the popup menu is to be
         * displayed.
         * 
         * @see javax.swing.JPopupMenu#firePopupMenuWillBecomeVisible
         */
        protected void firePopupMenuWillBecomeVisible() {
            super.firePopupMenuWillBecomeVisible();
            // JPopupMenu notifies only the popup's own listeners, so each of these methods
            // forwards the event to the combo as well.
            comboBox.firePopupMenuWillBecomeVisible();
        }

        /**
         * Notifies the <code>ComboBox</code> that the popup menu will become
         * hidden.
         * 
         * @see javax.swing.JPopupMenu#firePopupMenuWillBecomeInvisible
         */
        protected void firePopupMenuWillBecomeInvisible() {
            super.firePopupMenuWillBecomeInvisible();
            comboBox.firePopupMenuWillBecomeInvisible();
        }

        /**
         * Notifies the <code>ComboBox</code> that the popup menu has been
         * canceled.
         * 
         * @see javax.swing.JPopupMenu#firePopupMenuCanceled
         */
        protected void firePopupMenuCanceled() {
            super.firePopupMenuCanceled();
            comboBox.firePopupMenuCanceled();
        }

        public TreePanel getTreePanel() {
            return filterTreePanel;
        }
    }

    class MetalJTreeComboBoxUI extends ComboBoxJdkAdapterUtil.AbstractMetalComboBoxUI {        
        
        /**
         * Each of the four UI classes releases the previous popup before building a new one, so
         * the shared tree never holds more than one popup mouse listener.
         */
        protected ComboPopup createPopup() {
            if (treePopup != null) {
                treePopup.release();
            }
            treePopup = new TreePopup(comboBox);
            return treePopup;
        }
    }

    class WindowsJTreeComboBoxUI extends ComboBoxJdkAdapterUtil.AbstractWindowsComboBoxUI {
        
        protected ComboPopup createPopup() {
            if (treePopup != null) {
                treePopup.release();
            }
            treePopup = new TreePopup(comboBox);
            return treePopup;
        }        
    }

    class MotifJTreeComboBoxUI extends ComboBoxJdkAdapterUtil.AbstractMotifComboBoxUI {
        
        private static final long serialVersionUID = -3188916588383319574L;

        protected ComboPopup createPopup() {
            if (treePopup != null) {
                treePopup.release();
            }
            treePopup = new TreePopup(comboBox);
            return treePopup;
        }
    }

    class CommonJTreeComboBoxUI extends CommonComboBoxUI {

        protected ComboPopup createPopup() {
            if (treePopup != null) {
                treePopup.release();
            }
            treePopup = new TreePopup(comboBox);
            return treePopup;
        }
    }

    @Override
    public void freeResource() {
        // After this call, tree and selectList are null, so most methods of this combo would
        // throw. It must not be used again.
        if (treePopup!= null) {
            treePopup.release();
        }
        
        tree = null;      
        if(selectList != null){
            selectList.clear();
            selectList = null;
        }
    }

}
