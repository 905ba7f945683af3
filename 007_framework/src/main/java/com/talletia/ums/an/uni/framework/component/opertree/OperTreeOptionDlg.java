/*
 * A modal Swing dialog that configures an operation tree on two pages: a tree for filtering which
 * nodes are shown, and a tree for choosing popup menu entries plus a menu number field. A list on
 * the left switches between the pages through a CardLayout. showDig stores the expression and
 * builds both trees from one data list fetched through OperTreePresenter. It then blocks until the
 * dialog closes and returns whether OK was pressed. Single clicks on either tree go to
 * OperTreeConfig, which also saves both models and the menu number when OK is pressed.
 */
package com.talletia.ums.an.uni.framework.component.opertree;

import com.talletia.ums.an.commonsh.entity.general.PonContext;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.util.UIToolKit;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

public class OperTreeOptionDlg extends JDialog
{
    private static final long   serialVersionUID = -8369396005297135764L;
    private JButton             btnOk            = new JButton();
    private JButton             btnCancel        = new JButton();
    private JList               listMenu         = new JList();
    private JTree               treeDisplay      = new JTree();                                                                      // 树显示;
    private JScrollPane         scrTreeDisplay   = new JScrollPane(treeDisplay);
    private JTree               treeMenuConfig   = new JTree();                                                                      // 菜单配置;
    private JScrollPane         scrPnMenuConfig  = new JScrollPane(treeMenuConfig);
    private JTabbedPane         tabbedPaneDisPlay = new JTabbedPane();
    private JTabbedPane         tabbedPaneMenuconfig = new JTabbedPane();
    /**
     * The two card names added in jbInit must match the strings passed to card.show in
     * listMenu_valueChanged, or switching pages does nothing.
     */
    private CardLayout          card = new CardLayout(5,5);
    private JPanel              pnlCard = new JPanel(card);
    private JLabel              lblSelectNode    = new JLabel();
    private JLabel              lblMenuNum      = new JLabel();
    private JLabel              lblMenuConfig      = new JLabel();
    
    private JTextField         txtMenuNum       = new JTextField();      
    private OperTreeConfig      operTreeConfig;
    
    /**
     * Replaced on each getTreeDisplayData call; OK and a switch to the menu page save whichever
     * model is current.
     */
    DefaultTreeModel treeModelDisplay;
    /**
     * Rebuilt from fresh data every time the menu page is selected, so earlier clicks on the old
     * model are dropped unless OperTreeConfig stored them.
     */
    DefaultTreeModel treeModelMenu;
    private OperTreePresenter     operTreePresenter; 
    private OperTreeDisplayRenderer renderer = new OperTreeDisplayRenderer();
    private OperTreeMenuRenderer menuRenderer = new OperTreeMenuRenderer();
    /**
     * Set only by the OK handler and read by showDig after the modal dialog closes.
     */
    boolean isOk = false;
    /**
     * Passed to both OperTreePresenter and OperTreeConfig in getTreeData.
     */
    private String path = "";
    private PonContext context = null;
    private int expression;
    //构造方法;
    public OperTreeOptionDlg(Frame owner,String path)
    {
        // The true flag makes the dialog modal, so setVisible(true) in showDig blocks until
        // dispose is called.
        super(owner, true);
        this.path = path;
        jbInit(owner);
    }
    
    public OperTreeOptionDlg(JDialog owner,String path)
    {
        super(owner, true);
        this.path = path;
        jbInit(owner);
    } 
    
	/**
	 * Returns false when the dialog is closed by Cancel or by the window close box, since only the
	 * OK handler sets isOk.
	 */
	public boolean showDig(PonContext context,int expression)
	{
		this.context = context;
		this.expression = expression;
		// Tree data must be loaded before the dialog is shown, because the list and button
		// handlers use operTreeConfig and operTreePresenter, which are created here.
		getTreeData();
		this.setVisible(true);
		return isOk;
	} 
	
	public void getData()
	{
	}

    /**
     * Builds the list, the card panel and the buttons, then lays them out in a split pane sized
     * 700 by 550 and centred on the owner.
     */
    private void jbInit(Window parent)
    {  
    	DefaultListModel model = new DefaultListModel();
    	model.addElement(ResUtil.i18n("RES_Oper_Option_Tab_Display"));
    	model.addElement(ResUtil.i18n("RES_Oper_Option_Tab_Config"));
    	listMenu.setModel(model);
    	listMenu.setFixedCellWidth(220);
    	// Index 0 is selected before addActionListener runs, so no selection event fires during
    	// construction while operTreeConfig is still null.
    	listMenu.setSelectedIndex(0);
    	pnlCard.add(tabbedPaneDisPlay, "tabbedPaneDisPlay");
    	pnlCard.add(tabbedPaneMenuconfig, "tabbedPaneMenuconfig");
    	layoutDisplayPane();
    	layoutMenuConfigPane();
    	addActionListener();
    	setI18n();
        JSplitPane splitPnOperation = new JSplitPane(); 
        splitPnOperation.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createEmptyBorder(5, 5, 5, 5), BorderFactory
                .createEtchedBorder()));
        splitPnOperation.add(new JScrollPane(listMenu),JSplitPane.LEFT);
        splitPnOperation.add(pnlCard,JSplitPane.RIGHT);
        JPanel pnMain = new JPanel(new BorderLayout());
        pnMain.add(splitPnOperation, BorderLayout.CENTER);
        pnMain.add(createButtonPane(), BorderLayout.SOUTH);
        this.setSize(700, 550);
        this.setTitle(ResUtil.i18n("RES_OperTreeConfig"));
        this.getContentPane().add(pnMain, BorderLayout.CENTER);
        UIToolKit.adjustLocationToWindowCenter(parent, this);
    }
    
    
    /**
     * Lays out a grid with the label and the text field on row 0, where the field takes all extra
     * width. The label spans both columns on row 1, and the tree spans both columns on row 2,
     * growing in both directions.
     */
    private void layoutMenuConfigPane()
    {
        JPanel pnlMenuConfig = new JPanel(new GridBagLayout());

        pnlMenuConfig.add(lblMenuNum, new GridBagConstraints(0, 0, 1, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 0), 0, 0));
        pnlMenuConfig.add(txtMenuNum, new GridBagConstraints(1, 0, 1, 1, 1.0,
                    0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 0, 5), 0, 0));
        pnlMenuConfig.add(lblMenuConfig, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
                        5, 5, 0, 5), 0, 0));
        pnlMenuConfig.add(scrPnMenuConfig, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(
                        5, 5, 5, 5), 0, 0));

        tabbedPaneMenuconfig.addTab(ResUtil.i18n("RES_Menuconfig"), pnlMenuConfig);
        tabbedPaneMenuconfig.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        
        // The root is hidden but root handles are shown, so top-level nodes can still be expanded.
        treeMenuConfig.setRootVisible(false);
        treeMenuConfig.setShowsRootHandles(true);
    }
    private void layoutDisplayPane()
    {
    	// 5 px gaps between the label above and the scrolled tree below.
    	JPanel pnlDisplay = new JPanel(new BorderLayout(5,5));    
    	pnlDisplay.add(lblSelectNode, BorderLayout.NORTH);
    	pnlDisplay.add(scrTreeDisplay, BorderLayout.CENTER);
        tabbedPaneDisPlay.addTab(ResUtil.i18n("RES_TreeNodeFilter"), pnlDisplay);
        tabbedPaneDisPlay.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        
        treeDisplay.setRootVisible(false);
        treeDisplay.setShowsRootHandles(true);
    }
    private JPanel createButtonPane()
    { 
        // The buttons are right-aligned and have a fixed size of 83 by 23; the mnemonics allow
        // Alt+O and Alt+C.
        JPanel pnButton = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
        pnButton.add(btnOk);
        pnButton.add(btnCancel);
        btnOk.setPreferredSize(new java.awt.Dimension(83, 23));
        btnCancel.setPreferredSize(new java.awt.Dimension(83, 23));
        btnOk.setMnemonic('O');
        btnCancel.setMnemonic('C'); 
        return pnButton;
    }

    // 添加事件监听
    private void addActionListener()
    {
        btnOk.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            { 
                btnOk_actionPerformed(e);
            }

        });
        btnCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            { 
                btnCancel_actionPerformed(e);
            }

        });
        listMenu.addListSelectionListener(new ListSelectionListener()
        { 
          public void valueChanged(ListSelectionEvent e)
          {
        	  listMenu_valueChanged(e);
          }			
        });
    }

    private void setI18n()
    {

        btnCancel.setText(ResUtil.i18n("RES_Cancle"));
        btnOk.setText(ResUtil.i18n("RES_OK"));
        lblSelectNode.setText(ResUtil.i18n("RES_SelectNode"));
        lblMenuNum.setText(ResUtil.i18n("RES_MenuNum"));
        lblMenuConfig.setText(ResUtil.i18n("RES_SelectMenu"));
    } 
    /**
     * Saves the display tree, stores the menu number text in the file handle, and saves the menu
     * tree. It then shows a confirmation message and marks the result as OK before closing.
     */
    private void btnOk_actionPerformed(ActionEvent e)
    {
    	operTreeConfig.saveTreeDisplayData(treeModelDisplay);
    	operTreeConfig.fileHandle.SetParseMsg(txtMenuNum.getText());
    	operTreeConfig.saveTreeMenuData(treeModelMenu);
    	ZJShowMsgPane.showMessageDialog(OperTreeOptionDlg.this,ResUtil.i18n("RES_SaveConfig"), JOptionPane.INFORMATION_MESSAGE);
        isOk = true;
        this.dispose();
    }

    /**
     * Does not save anything. However, switching to the menu page has already called
     * saveTreeDisplayData, so that save stands even after Cancel.
     */
    private void btnCancel_actionPerformed(ActionEvent e)
    {  
        this.dispose();
    }
    private void listMenu_valueChanged(ListSelectionEvent e)
    {   
        // The lead selection index decides which page is shown; index 0 only shows the display
        // card.
        if(listMenu.getLeadSelectionIndex() == 0)
        {
        	card.show(pnlCard, "tabbedPaneDisPlay");
        }
        if(listMenu.getLeadSelectionIndex() == 1)
        {
        	// The display tree is saved before the data list is fetched again, and the menu tree
        	// is then rebuilt from that new list before its card is shown.
        	operTreeConfig.saveTreeDisplayData(treeModelDisplay);
        	List ds = operTreePresenter.getOperTreeDs();
            getTreeMenuConfigData(ds);
        	card.show(pnlCard, "tabbedPaneMenuconfig");
        }
    }
    /**
     * 获取树形数据
     */
    public void getTreeData()
    {
    	operTreePresenter = new OperTreePresenter(path);
    	operTreeConfig = new OperTreeConfig(path);
    	operTreePresenter.setExpression(expression);
    	List ds = operTreePresenter.getOperTreeDs();
    	getTreeDisplayData(ds);
    	getTreeMenuConfigData(ds);
    }
    /**
     * 获取菜单配置树形数据
     */
    public void getTreeMenuConfigData(List ds)
    {
        treeModelMenu = operTreePresenter.buildOperTreeModel(ds);
        operTreePresenter.setGroupTreeNodeCheckedStatus((DefaultMutableTreeNode)treeModelMenu.getRoot());
        operTreePresenter.filterTreeModel(treeModelMenu);
    	treeMenuConfig.setModel(treeModelMenu);
    	treeMenuConfig.setCellRenderer(menuRenderer);
    	treeMenuConfig.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    	// This is called again on every switch to the menu page, so any earlier registration is
    	// removed before the listener is added.
    	treeMenuConfig.removeMouseListener(menuConfigClick);
    	treeMenuConfig.addMouseListener(menuConfigClick);
    	// Any unsaved text typed in the field is overwritten each time the menu page is rebuilt.
    	txtMenuNum.setText(operTreeConfig.fileHandle.getParseMsgFromDoc());
    }
    
    /**
     * Acts only on events with a click count of 1. The first click of a double click still reports
     * a count of 1, so it is handled as well.
     */
    MouseListener menuConfigClick = new MouseAdapter()
    { 		 
    	public void mouseClicked(MouseEvent e)
    	{
    		if(e.getClickCount() ==1)
            {            	
            	operTreeConfig.treeNodeMenuClick(treeMenuConfig);
            }
    	} 
    };
    /**
     * 获取树状显示数据
     */
    public void getTreeDisplayData(List ds)
    {
        treeModelDisplay = operTreePresenter.buildOperTreeModel(ds);
    	treeDisplay.setModel(treeModelDisplay);
    	treeDisplay.setCellRenderer(renderer);
    	treeDisplay.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    	treeDisplay.addMouseListener(displayClick);
        operTreePresenter.setGroupTreeNodeCheckedStatus((DefaultMutableTreeNode)treeModelDisplay.getRoot());
    }
    /**
     * Forwards single clicks to OperTreeConfig, which works on the display tree's current
     * selection.
     */
    MouseListener displayClick = new MouseAdapter()
    {  
    	public void mouseClicked(MouseEvent e)
    	{
    		if(e.getClickCount() ==1)
            { 
    			operTreeConfig.treeNodeDisplayClick(treeDisplay);
            }
    	} 
    };
    //===============================自定义类渲染显示树======================================
    private class OperTreeDisplayRenderer extends DefaultTreeCellRenderer
    {
		private static final long serialVersionUID = 5634756512109509876L;

		public OperTreeDisplayRenderer()
    	{
    	}

    	public Component getTreeCellRendererComponent(
    			JTree tree, 
    			Object value,
    			boolean selected, 
    			boolean expanded,
    			boolean leaf,
    			int row, 
    			boolean hasFocus) 
    	{ 
    		super.getTreeCellRendererComponent(tree, value, selected,
    				expanded, leaf, row,
    				hasFocus);
    		// Stays 0 when the node has no user object, although no icon is set in that case.
    		int moc = 0;
    		DefaultMutableTreeNode defnode = (DefaultMutableTreeNode)value;
    		OperTreeNode node = (OperTreeNode)defnode.getUserObject();
    		if (node != null && !"".equals(node))
    		{  
    			setText(ResUtil.dynamicI18n(node.getId()));	
    			moc  = node.getLastVisibleOnTreeStatus();   
    			
    			Icon icon = null;   
    			// For example, a status of 2 fails both tests and gets the select icon.
    			if(moc == 0)
    			{
    				icon = ResUtil.getIcon("an-uni-framework-opertree-no-select.gif");
    			}
    			else if(moc == 1){
    				icon = ResUtil.getIcon("an-uni-framework-opertree-part-select.gif");
    			}
    			else
    			{
    				icon = ResUtil.getIcon("an-uni-framework-opertree-select.gif");
    			}
    			// A null icon, such as one from a missing resource, leaves the default icon chosen
    			// by super.
    			if (icon != null && !defnode.isRoot())
    			{
    				setIcon(icon);

    			}
    		} 				 
    		return this;
    	}

    } 
    /**
     * Only nodes whose getUserObjectType is 2 get a custom icon; their inner user object is cast
     * to OperInfo. isLastInPopupmenuFulllist returning true shows select and false shows
     * no-select, and all other nodes keep the default icon.
     */
    private class OperTreeMenuRenderer extends DefaultTreeCellRenderer
    {
		private static final long serialVersionUID = 5634756512109509876L;

		public OperTreeMenuRenderer()
    	{
    	}

    	public Component getTreeCellRendererComponent(
    			JTree tree, 
    			Object value,
    			boolean selected, 
    			boolean expanded,
    			boolean leaf,
    			int row, 
    			boolean hasFocus) 
    	{ 
    		super.getTreeCellRendererComponent(tree, value, selected,
    				expanded, leaf, row,
    				hasFocus);
    		boolean status = false;
    		DefaultMutableTreeNode defnode = (DefaultMutableTreeNode)value;
    		OperTreeNode node = (OperTreeNode)defnode.getUserObject();
    		if (node != null && !"".equals(node))
    		{  
    			setText(ResUtil.dynamicI18n(node.getId()));	
    			// Type 2 is the only case in which the user object is treated as an OperInfo, so
    			// the cast below depends on this check.
    			if(node.getUserObjectType() == 2)
    			{
    				OperInfo operInfo = (OperInfo)node.getUserObject();
    				status  = operInfo.isLastInPopupmenuFulllist();   
        			Icon icon = null;   
        			if(status)
        			{
        				icon = ResUtil.getIcon("an-uni-framework-opertree-select.gif");
        			}
        			else
        			{
        				icon = ResUtil.getIcon("an-uni-framework-opertree-no-select.gif");
        			}
        			if (icon != null && !defnode.isRoot())
        			{
        				setIcon(icon);
        			}
    			}
    		} 				 
    		return this;
    	}

    }
}
