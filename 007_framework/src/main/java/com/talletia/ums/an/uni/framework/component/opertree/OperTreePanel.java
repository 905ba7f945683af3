/*
 * Builds a panel with a search and button toolbar above a JTree, whose model comes from
 * OperTreePresenter and is read from the XML data-source file passed to the constructor. The
 * constructor points ResUtil's dynamic localizer at the file named by that XML before the tree is
 * built, so that node labels resolve. Search is delegated to the presenter, which keeps match
 * state between calls, while expand and collapse act only on the view. When doActionWhenResReady
 * receives a context, it turns the context into a bitmask, passes it to the presenter and rebuilds
 * the tree only if the mask changed. The options dialog reuses the stored context and mask and
 * triggers a rebuild when it reports a change.
 */
package com.talletia.ums.an.uni.framework.component.opertree;

import com.talletia.ums.an.commonsh.entity.general.PonContext;
import com.talletia.ums.an.uni.framework.common.UniFrameworkUtil;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * 操作树树形图组件
 */
public class OperTreePanel extends JPanel
    implements IResStatusListener
{

    private static final long serialVersionUID = 917824797088785761L;

    private JTextField txtFieldSearch = new JTextField();

    private JButton btnSearch = new JButton();

    private JButton btnExpand = new JButton();

    private JButton btnCollapse = new JButton();

    private JButton btnOptions = new JButton();

    /**
     * The tree is wrapped by the scroll pane at field initialisation; the constructor later
     * replaces only the tree's model.
     */
    private JTree tree = new JTree();

    private JScrollPane scrPnOperTree = new JScrollPane(tree);

    private OperTreePresenter operTreePresenter;

    /** 上一次的授权标记 */
    private int authorizeFlag = 0XFFFF;

    /** 对表达式的计算需要有context的数据提供 */
    private PonContext context = null;

    /**
     * Mask last produced by createExpression; it stays 0 until the first doActionWhenResReady call
     * and is handed to the options dialog.
     */
    private int expression;

    /**
     * The toolbar is created first, and its icons and tooltips use ResUtil's fixed localization;
     * the dynamic localizer is then set up before the renderer needs it for node labels.
     */
    public OperTreePanel(String dsFilePath)
    {
        this.setLayout(new BorderLayout());

        this.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));

        this.add(createToolBar(), BorderLayout.NORTH);

        this.add(scrPnOperTree, BorderLayout.CENTER);

        // If the data-source file cannot be parsed, the default file name returned by
        // parseI18nFileName is used instead.
        ResUtil.initI18ner(parseI18nFileName(dsFilePath));

        operTreePresenter = new OperTreePresenter(dsFilePath);

        // The presenter still holds its initial mask 0xFFFF here, so only operations whose
        // authorize expression has all sixteen low bits set survive filtering until a context
        // arrives.
        tree.setModel(operTreePresenter.buildOperFilterTreeModel(operTreePresenter
            .loadXmlData()));

        tree.setCellRenderer(new OperTreeCellRender());

        // The root is a synthetic "root" group; hiding it and showing root handles lets the
        // top-level groups appear as expandable entries.
        tree.setRootVisible(false);

        tree.setShowsRootHandles(true);

        scrPnOperTree.getViewport().add(tree);

    }

    /**
     * Reads the data-source XML with JDOM and returns the i18n-file attribute of the global child
     * of the root element. Any exception, such as an unreadable file or a missing global element,
     * prints a trace and keeps the default name; a missing attribute makes JDOM return null, which
     * is passed on.
     */
    private String parseI18nFileName(String dsFilePath)
    {
        String i18nFile = "an-uni-framework-opertree-conf.xml";
        SAXBuilder builder = new SAXBuilder();
        try
        {
            Document document = builder.build(dsFilePath);
            Element rootElement = document.getRootElement();
            Element globalElement = rootElement.getChild("global");
            i18nFile = globalElement.getAttributeValue("i18n-file");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return i18nFile;
    }

    /**
     * Layout comes first, then sizes, listeners, icons and tooltips; each step works on the button
     * fields, which already exist from their initializers.
     */
    private JPanel createToolBar()
    {
        JPanel pnToolbar = new JPanel(new GridBagLayout());

        layoutToolBar(pnToolbar);

        setSize();

        addListener();

        setIcon();

        i18n();

        return pnToolbar;
    }

    private void layoutToolBar(JPanel pnToolbar)
    {
        // The search field in column 0 has weightx 1 and horizontal fill, so it takes all extra
        // width while the four buttons keep their size at the right.
        pnToolbar.add(txtFieldSearch, new GridBagConstraints(0, 0, 1, 1, 1, 0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(6, 0, 6, 2), 0, 0));

        pnToolbar.add(btnSearch, new GridBagConstraints(1, 0, 1, 1, 0, 0,
            GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(6,
                2, 6, 2), 0, 0));

        pnToolbar.add(btnExpand, new GridBagConstraints(2, 0, 1, 1, 0, 0,
            GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(6,
                2, 6, 2), 0, 0));

        pnToolbar.add(btnCollapse, new GridBagConstraints(3, 0, 1, 1, 0, 0,
            GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(6,
                2, 6, 2), 0, 0));

        pnToolbar.add(btnOptions, new GridBagConstraints(4, 0, 1, 1, 0, 0,
            GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(6,
                2, 6, 0), 0, 0));
    }

    private void setSize()
    {
        // The preferred width of 43 is only a starting size; the horizontal fill stretches the
        // field.
        txtFieldSearch.setPreferredSize(new Dimension(43, 23));

        btnSearch.setPreferredSize(new Dimension(22, 22));

        btnExpand.setPreferredSize(new Dimension(22, 22));

        btnCollapse.setPreferredSize(new Dimension(22, 22));

        btnOptions.setPreferredSize(new Dimension(22, 22));

        // Maximum sizes hold the buttons at a 22 by 22 pixel square.
        btnSearch.setMaximumSize(new Dimension(22, 22));

        btnExpand.setMaximumSize(new Dimension(22, 22));

        btnCollapse.setMaximumSize(new Dimension(22, 22));

        btnOptions.setMaximumSize(new Dimension(22, 22));
    }

    private void addListener()
    {
        addActionListener();

        // Pressing Enter in the field runs the same search as the button.
        txtFieldSearch.addKeyListener(new KeyAdapter()
        {

            @Override
            public void keyPressed(KeyEvent e)
            {
                txtFieldSearch_keyPressed(e);
            }

        });
    }

    private void addActionListener()
    {
        btnSearch.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnSearch_actionPerformed(e);
            }
        });

        btnExpand.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnExpand_actionPerformed(e);
            }
        });

        btnCollapse.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnCollapse_actionPerformed(e);
            }
        });

        btnOptions.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                btnOptions_actionPerformed(e);
            }

        });
    }

    private void setIcon()
    {
        btnSearch.setIcon(ResUtil.getIcon(ResUtil.ICON_SEARCH_DOWN));

        btnExpand.setIcon(ResUtil.getIcon(ResUtil.ICON_EXPAND));

        btnCollapse.setIcon(ResUtil.getIcon(ResUtil.ICON_COLLAPSE));

        btnOptions.setIcon(ResUtil.getIcon(ResUtil.ICON_OPTIONS));

    }

    private void i18n()
    {
        btnSearch.setToolTipText(ResUtil.i18n("RES_OperTree_btnSearch"));

        btnExpand.setToolTipText(ResUtil.i18n("RES_OperTree_btnExpand"));

        btnCollapse.setToolTipText(ResUtil.i18n("RES_OperTree_btnCollapse"));

        btnOptions.setToolTipText(ResUtil.i18n("RES_OperTree_btnOptions"));

    }

    // common methods as follow:

    private void btnSearch_actionPerformed(ActionEvent e)
    {
        String toSearchingTxt = txtFieldSearch.getText();

        // Blank or whitespace-only text never reaches the presenter, so its remembered last text
        // and matches are left untouched.
        if (toSearchingTxt == null || toSearchingTxt.trim().isEmpty())
        {
            ZJShowMsgPane.showMessageDialog(this, ResUtil
                .i18n("RES_OperTree_SearchTxt_IsNull"),
                JOptionPane.INFORMATION_MESSAGE);

            txtFieldSearch.requestFocus();

            return;
        }

        // The presenter compares the text case-insensitively with the previous query: the same
        // text moves to the next match, new text searches again. Example: with three matches,
        // repeated Enter selects the first, second and third match, then the first again.
        DefaultMutableTreeNode toSelectedTreeNode = operTreePresenter.searchDownTreeNode(
            toSearchingTxt, tree.getModel());

        if (toSelectedTreeNode == null)
        {
            // Clears the old selection so a stale highlight does not look like a result.
            tree.setSelectionPath(null);

            ZJShowMsgPane.showMessageDialog(this, ResUtil
                .i18n("RES_OperTree_MatchedNode_IsNull"),
                JOptionPane.INFORMATION_MESSAGE);

            return;
        }

        selectedSingleNode(toSelectedTreeNode); // 选中单个匹配的子节点

    }

    /**
     * Selects the node by its full path from the root and scrolls it into view, which also opens
     * its collapsed ancestors.
     */
    private void selectedSingleNode(TreeNode certainNode)
    {
        TreePath certainNodePath = new TreePath(
            ((DefaultMutableTreeNode)certainNode).getPath());

        tree.setSelectionPath(certainNodePath);

        tree.scrollPathToVisible(certainNodePath);
    }

    private void txtFieldSearch_keyPressed(KeyEvent e)
    {
        // Only Enter triggers a search, and it passes a null event because the handler ignores it.
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            btnSearch_actionPerformed(null);
        }
    }

    /**
     * With a selection, only that path is expanded, showing its children; with no selection, every
     * branch is expanded.
     */
    private void btnExpand_actionPerformed(ActionEvent e)
    {
        TreePath curNodePath = tree.getSelectionPath();

        if (curNodePath != null)
        {
            tree.expandPath(curNodePath);
        }
        else
        {
            expandAllNodes();
        }
    }

    private void expandAllNodes()
    {
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)tree.getModel()
            .getRoot();

        // 广度优先遍历：逐层展开
        Enumeration enumNode = rootNode.breadthFirstEnumeration();

        while (enumNode.hasMoreElements())
        {
            DefaultMutableTreeNode tempNode = (DefaultMutableTreeNode)enumNode.nextElement();

            if (tempNode.getChildCount() > 0)
            {
                tree.expandPath(new TreePath(tempNode.getPath()));
            }
        }
    }

    /**
     * Collapses each top-level child of the hidden root, leaving only the top level visible; it is
     * also used to reset the view after each rebuild.
     */
    private void btnCollapse_actionPerformed(ActionEvent e)
    {
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)tree.getModel()
            .getRoot();

        DefaultMutableTreeNode tempNode = null;

        for (int i = 0; i < rootNode.getChildCount(); i++)
        {
            tempNode = (DefaultMutableTreeNode)rootNode.getChildAt(i);

            if (tempNode.getChildCount() >= 0)
            {
                tree.collapsePath(new TreePath(tempNode.getPath()));
            }
        }

    }

    /**
     * The dialog is parented on the enclosing JFrame or JDialog and given the data-source path; a
     * true result from showDig leads to a reload of the XML, a rebuild with the presenter's
     * current mask and a collapse.
     */
    private void btnOptions_actionPerformed(ActionEvent e)
    {
        OperTreeOptionDlg dig = null;

        Window w = getParentWindow(this);

        if (w instanceof JFrame)
        {
            dig = new OperTreeOptionDlg((JFrame)w,
                operTreePresenter.getDsFilePath());
        }
        else if (w instanceof JDialog)
        {
            dig = new OperTreeOptionDlg((JDialog)w,
                operTreePresenter.getDsFilePath());
        }

        // Uses the context and mask stored by the last doActionWhenResReady; before that call they
        // are null and 0.
        if (dig.showDig(context, expression))// 授权配置对话框关闭后刷新树
        {
            tree.setModel(operTreePresenter.buildOperFilterTreeModel(operTreePresenter
                .loadXmlData()));
            btnCollapse_actionPerformed(null);
        }
    }

    /**
     * Walks up the container chain from comp and returns the first Window found, or null when the
     * component is not yet inside one.
     */
    private Window getParentWindow(Component comp)
    {
        Window win = null;

        Container parent = comp.getParent();

        while (parent != null)
        {
            if (parent instanceof Window)
            {
                win = (Window)parent;
                break;
            }
            else
            {
                parent = parent.getParent();
            }
        }

        return win;
    }

    /**
     * Lets the default renderer set selection colours and the default icons, then replaces the
     * icon by node type and the text by the localized node id.
     */
    private class OperTreeCellRender extends DefaultTreeCellRenderer
    {

        private static final long serialVersionUID = 953080799852704701L;

        public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean sel, boolean expanded, boolean leaf, int row,
            boolean hasFocus)
        {
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
                row, hasFocus);

            DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;

            OperTreeNode nodeInfo = (OperTreeNode)node.getUserObject();

            // Types other than 1 and 2 keep the leaf or folder icon chosen by the superclass.
            switch (nodeInfo.getUserObjectType())
            {
                case 1: // 组节点
                    this.setIcon(ResUtil.getIcon(ResUtil.ICON_GROUPNODE));
                    break;

                case 2: // 操作节点
                    this.setIcon(ResUtil.getIcon(ResUtil.ICON_OPERNODE));
                    break;

                default:
                    break;
            }

            // When no dynamic localizer is set, or a lookup throws, the label is the raw id.
            this.setText(ResUtil.dynamicI18n(nodeInfo.getId()));

            return this;
        }

    }

    /**
     * Returns the live tree; its model is replaced on every rebuild, so callers should not keep
     * the old model.
     */
    public JTree getTree()
    {
        return tree;
    }

    /**
     * 负责监听不同的res管理中心状态改变后的事件通知
     */
    public void doActionWhenResReady(PonContext context)
    {
        this.context = context;
        this.expression = createExpression(context);
        // authorizeFlag starts at 0xFFFF, so a context for which no branch of createExpression
        // matches yields 0xFFFF and causes no rebuild, matching the tree built at construction.
        if (this.authorizeFlag != this.expression)
        {// 只有授权发生改变才做这个动作
            // 重新建树
            operTreePresenter.setExpression(this.expression);// 表达式发生改变前一定要先同步给treePresenter,否则导致读取的xml的数据在过滤过程中一直是之前的表达式
            // setExpression must come before building the model, because filtering reads the
            // presenter's mask.
            tree.setModel(operTreePresenter.buildOperFilterTreeModel(operTreePresenter
                .loadXmlData()));
            btnCollapse_actionPerformed(null);
            // Recording the applied mask lets later events with an unchanged mask skip the
            // rebuild.
            this.authorizeFlag = this.expression;
        }
    }

    /**
     * ORs two partial masks, each 0xFFFF when none of its checks match; the first true check in
     * each chain wins. Example: a C300V10 context with a GPON slot gives 0x0008 | 0x2000 = 0x2008,
     * but a C220 context with no card match gives 0x0002 | 0xFFFF = 0xFFFF, because the unmatched
     * part absorbs the other bits.
     */
    private int createExpression(PonContext context)
    {
        int expression1 = 0XFFFF;

        if (context.isC220Ne())
        {
            expression1 = 0x0002;
        }
        else if (context.isC300V10Ne())
        {
            expression1 = 0x0008;
        }
        else if (context.isC300V13Ne())
        {
            expression1 = 0x0010;
        }

        int expression2 = 0XFFFF;

        if (UniFrameworkUtil.isGPonCard(context.slotType))
        {
            expression2 = 0X2000;
        }
        else if (UniFrameworkUtil.isEPonCard(context.slotType))
        {
            expression2 = 0X1000;
        }

        return expression1 | expression2;
    }

}
