/*
 * Filters the command tree's command list by keyword and drives the other terminal panels to the
 * command chosen from the results, inside a lazily created singleton Swing panel. Each key
 * released in the keyword field collapses runs of spaces, matches the text case-insensitively
 * against every command's display text, and replaces the table model with the matches. Choosing a
 * row calls navigate2Cmd, which sends a fixed sequence of GuiMessages to the tree, frame,
 * run-command, input-parameter and help components. The command list is fetched from the tree at
 * construction and replaced whenever the tree-model-changed property fires. That event also clears
 * the keyword field and the results.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps;

import com.talletia.ums.common.mml.wsf.clis.api.ICommandNodeData;
import com.talletia.ums.common.mml.wsf.clis.guictrl.WsfGuiFrame;
import com.talletia.ums.common.mml.wsf.clis.guictrl.panel.WsfLeftPanel;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;
import com.talletia.ums.common.mml.wsf.clis.message.MessageDispatcher;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.TableHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.commons.lang.StringUtils;

/**
 * 命令搜索
 *
 */
public class WsfCmdSearchCmp extends BaseComponent {

    /**
     * Shows each command as its display text, with its description as the tooltip; any other value
     * is rendered the default way.
     */
    private class CmdSearchResultTableCellRender extends DefaultTableCellRenderer {
        private static final long serialVersionUID = 6400330798995191840L;

        /*
         * (non-Javadoc)
         * 
         * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
         * java.lang.Object, boolean, boolean, int, int)
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            if (value != null && value instanceof ICommandNodeData) {
                super.getTableCellRendererComponent(table, getDisplayText((ICommandNodeData)value), isSelected,
                        hasFocus, row, column);
                // A null description gives a null tooltip, and Swing shows no tooltip for that
                // row.
                this.setToolTipText(((ICommandNodeData)value).getCmdDescription());
            } else {
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
            return this;
        }
    }

    /**
     * Read-only model with one column over the given vector. The row count is fixed when the model
     * is built, so every search installs a new model instead of changing the vector.
     */
    private class CmdSearchResultTableModel extends AbstractTableModel {
        private static final long serialVersionUID = 8645334963227854669L;
        Vector dataVec = new Vector();
        int rows = 0;

        public CmdSearchResultTableModel(Vector inVec) {
            dataVec = inVec;
            rows = dataVec.size();
        }

        /*
         * (non-Javadoc)
         * 
         * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
         */
        @Override
        public Class getColumnClass(int c) {
            // Reporting ICommandNodeData.class for the column makes the table use the renderer
            // that init registers for that class.
            return ICommandNodeData.class;
        }

        /**
         * @see javax.swing.table.TableModel#getColumnCount()
         */
        public int getColumnCount() {
            return 1;
        }

        /**
         * @see javax.swing.table.TableModel#getColumnName(int)
         */
        public String getColumnName(int column) {
            // Only column 0 exists, so only index 0 is ever asked for.
            return CMD_SEARCHR_ESULT_COLUMN_HEAD[column];
        }

        /**
         * @see javax.swing.table.TableModel#getRowCount()
         */
        public int getRowCount() {
            return rows;
        }

        /**
         * @see javax.swing.table.TableModel#getValueAt(int, int)
         */
        public Object getValueAt(int row, int col) {
            return dataVec.get(row);
        }

        /**
         * @see javax.swing.table.TableModel#isCellEditable(int, int)
         */
        public boolean isCellEditable(int row, int col) {
            return false;
        }
    }

    /**
     * One header label, shown above the single column of the sortable table.
     */
    private static final String[] CMD_SEARCHR_ESULT_COLUMN_HEAD = new String[] {
            TerminalUtils.getGuiLabel("CLICK_TO_SORT") };

    private static WsfCmdSearchCmp instance = null;
    private static final DebugPrn logger = new DebugPrn(WsfCmdSearchCmp.class.getName());
    private static final long serialVersionUID = -6288415808581095704L;

    /**
     * 单例
     *
     * @return
     */
    public static synchronized BaseComponent getInstance() {
        if (instance == null) {
            logger.debug(WsfCmdSearchCmp.class + " Inital Start ...");
            instance = new WsfCmdSearchCmp();
            instance.init();
            logger.debug(WsfCmdSearchCmp.class + " Inital Complete.");
        }
        return instance;
    }

    /**
     * Fetched from the tree with operate ID 3 while the panel is constructed. If that message
     * fails, a RuntimeException is thrown and construction fails.
     */
    private List cmdList = getDefaultInitList();
    private JPanel jp_input_keywords = new JPanel(new BorderLayout());
    private JPanel jsp_result = new JPanel();
    /**
     * Starts empty; freshCmdTable swaps in a new model for each search.
     */
    private JTable jtbl_command = TableHelper.createSortableTable(new CmdSearchResultTableModel(new Vector()));
    private JTextField jtf_keywords = new JTextField();
    /**
     * Kept in a field so that uninstallListeners removes the same instance that installListeners
     * added.
     */
    PropertyChangeListener propertyChangeHandler = new PropertyChangeListener() {
        /*
         * (non-Javadoc)
         * 
         * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
         */
        public void propertyChange(PropertyChangeEvent evt) {
            onCmdTreeModelChanged(evt);
        }
    };
    /**
     * The row last chosen through the selection listener or Enter. A mouse click navigates only
     * when it lands on this row, i.e. on a row that is already selected, since the first click is
     * handled by the selection listener.
     */
    int selectedRow = -1;

    private WsfCmdSearchCmp() {
    }

    /**
     * 清空查询结果
     *
     */
    private void clearResult() {
        jtf_keywords.setText("");
        // Installing an empty vector leaves the table with zero rows.
        freshCmdTable(new Vector());
    }

    /**
     * Destroy object.
     */
    public void destory() {
        // Clears only the singleton reference; the next getInstance builds a new panel.
        this.instance = null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.talletia.ums.common.mml.wsf.clis.cmps.BaseComponent#executeMsg(com.talletia.ums.common.mml.wsf.clis.message.GuiMessage)
     */
    public Object executeMsg(GuiMessage msg) throws DispException {
        // No operate IDs are handled, so every message returns null.
        Object rtn = null;
        switch (msg.getOperateID()) {
            default :
                break;
        }
        return rtn;
    }

    /**
     * 过滤多余的空格
     *
     * @param inCmd
     * @return
     */
    private String fileterMMLBlank(String inCmd) {
        // Collapses runs of spaces: "ADD   USR  " becomes the tokens ADD and USR, joined as "ADD
        // USR". Only the space character separates tokens, so tabs stay inside a token.
        StringBuffer buffer = new StringBuffer();
        StringTokenizer token = new StringTokenizer(inCmd, " ");
        String tmp = null;
        int flag = 0;
        while (token.hasMoreTokens()) {
            tmp = token.nextToken();
            if (flag > 0) {
                buffer.append(" ");
            }
            buffer.append(tmp);
            flag++;
        }
        return buffer.toString();
    }

    /**
     * 更新命令列表
     *
     * @param inVec
     */

    private void freshCmdTable(Vector inVec) {
        // Revalidate and repaint make the table lay out and draw the new row count at once.
        jtbl_command.setModel(new CmdSearchResultTableModel(inVec));
        jtbl_command.revalidate();
        jtbl_command.repaint();
    }

    /**
     * 获取初始化装载列表，初始化为命令树模型命令列表
     *
     * @return
     */
    private List getDefaultInitList() {
        try {
            // Operate ID 3 asks the command tree for its command list, and the reply is cast to
            // List.
            return (List)sendMessage(WsfCmdTreeCmp.getInstance().getCmpID(), 3, null);
        } catch (DispException e) {
            throw new RuntimeException("Exception on get command list of command tree", e);
        }
    }

    /**
     * 获取需要显示的文本
     *
     * @param cmdNode
     * @return
     */
    String getDisplayText(ICommandNodeData cmdNode) {
        String cmdDesc = cmdNode.getCmdDescription();
        // With name "ADD USR" and description " Add user ", the result is "ADD USR(Add user)". A
        // blank description gives the name alone.
        return StringUtils.isBlank(cmdDesc) ? cmdNode.getCmdName() : cmdNode.getCmdName() + "(" + cmdDesc.trim() + ")";
    }

    /**
     * 根据给定的匹配参数获取匹配的命令列表
     *
     * @param inMatchStr
     * @return
     */
    private Vector getMatchedCmd(String inMatchStr) {
        // Each command whose display text contains the keyword, ignoring case, is added in list
        // order, so words in the description also match. Null nodes are skipped, and a null or
        // empty list gives an empty vector.
        Vector rtnVec = new Vector();

        if (cmdList != null && cmdList.size() > 0) {
            int size = cmdList.size();
            for (int i = 0; i < size; i++) {
                ICommandNodeData node = (ICommandNodeData)cmdList.get(i);
                if (node != null) {
                    String match = getDisplayText(node);
                    if (match.toLowerCase().indexOf(inMatchStr.toLowerCase()) != -1) {
                        rtnVec.add(node);
                    }
                }
            }
        }
        return rtnVec;
    }

    /**
     * 初始化
     *
     */
    private void init() {
        this.setLayout(new BorderLayout());

        // Searching on every key release keeps the results in step with each keystroke.
        jtf_keywords.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                jtf_keywords_keyReleased(e);
            }
        });

        // Registering with ToolTipManager is what makes the renderer's per-row tooltips appear.
        ToolTipManager.sharedInstance().registerComponent(jtbl_command);
        jtbl_command.setDefaultRenderer(ICommandNodeData.class, new CmdSearchResultTableCellRender());
        jtbl_command.setRequestFocusEnabled(true);
        jtbl_command.setFocusable(true);
        jtbl_command.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jtbl_command.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int selRow = jtbl_command.rowAtPoint(e.getPoint());
                if (selRow >= 0 && selRow == selectedRow) {
                    navigate2Cmd((ICommandNodeData)jtbl_command.getValueAt(selRow, 0),
                            SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2);
                }
            }
        });
        jtbl_command.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // Key code 10 is Enter. It navigates and switches panes, and consuming the event
                // keeps the table's default Enter handling from also moving the selection.
                if (e.getKeyCode() == 10) {
                    int index = selectedRow = jtbl_command.getSelectedRow();
                    if (index >= 0) {
                        navigate2Cmd((ICommandNodeData)jtbl_command.getValueAt(index, 0), true);
                        e.consume();
                    }
                }
            }
        });
        jtbl_command.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // A selection change navigates without switching panes, so the focus stays on the
                // table and arrow keys keep browsing.
                int index = selectedRow = jtbl_command.getSelectedRow();
                if (index >= 0) {
                    navigate2Cmd((ICommandNodeData)jtbl_command.getValueAt(index, 0), false);
                }
            }
        });
        jp_input_keywords.setBorder(BorderFactory.createTitledBorder(TerminalUtils.getGuiLabel("KEY_WORDS")));
        jp_input_keywords.add(jtf_keywords, BorderLayout.CENTER);
        jtbl_command.getTableHeader().setVisible(true);
        jtbl_command.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        jtbl_command.setAutoscrolls(true);
        jsp_result.setLayout(new BorderLayout());
        jsp_result.add(new JScrollPane(jtbl_command), BorderLayout.CENTER);
        jsp_result.setBorder(BorderFactory.createTitledBorder(TerminalUtils.getGuiLabel("SEARCH_RESULT")));
        this.add(jsp_result, BorderLayout.CENTER);
        this.add(jp_input_keywords, BorderLayout.NORTH);
        // Focus given to this panel is passed on to the keyword field, so typing starts a search
        // straight away.
        addFocusListener(new FocusAdapter() {
            /*
             * (non-Javadoc)
             *
             * @see java.awt.event.FocusAdapter#focusGained(java.awt.event.FocusEvent)
             */
            @Override
            public void focusGained(FocusEvent e) {
                jtf_keywords.requestFocus();
            }

        });

        installListeners();
    }

    /**
     * 安装监听
     *
     */
    private void installListeners() {
        // Listens only for this property name on the dispatcher's shared change support.
        MessageDispatcher.getInstance().getPropertyChangeSupport().addPropertyChangeListener(
                "csp.mml.wsf.mml.cmdtree.model.changed", propertyChangeHandler);
    }

    /**
     * jtf_keywords的键事件处理程序
     *
     * @param e
     */
    private void jtf_keywords_keyReleased(KeyEvent e) {

        // After trim the text is never null; blank text shows an empty table instead of every
        // command.
        String tmpName = jtf_keywords.getText().trim();
        if (tmpName != null && tmpName.length() > 0) {
            tmpName = fileterMMLBlank(tmpName);
            Vector v = getMatchedCmd(tmpName);
            freshCmdTable(v);
        } else {
            freshCmdTable(new Vector());
        }

    }

    /**
     * 跳转到命令
     *
     * @param node
     * @param bNeedSwitchPane
     */
    private void navigate2Cmd(ICommandNodeData node, boolean bNeedSwitchPane) {

        // A null node is ignored. Otherwise messages go out in a fixed order: the tree selects the
        // code (7), the frame raises the result panel (0), the run panel adds the name (5), the
        // input panel resets to the code (2) and then synchronises the MML (5). If requested, the
        // frame then raises the left panel, and finally help is requested. Each step logs its own
        // failure and the remaining steps still run.
        if (node != null) {
            // //locate at specified cmd node and load help.
            try {
                sendMessage(WsfCmdTreeCmp.getInstance().getCmpID(), 7, new Object[] { new Integer(
                        node.getCmdCode()) });
            } catch (DispException e) {
                logger.error("Exception on set selected path of command tree by command code:" + node.getCmdCode(), e);
            }

            try {
                // The frame messages catch any Exception, while the others catch only
                // DispException.
                sendMessage(
                        WsfGuiFrame.getInstance().getCmpID(),
                        0,
                        new Object[] { new Integer(WsfCmdResultCmp.getInstance().getCmpID()) });
            } catch (Exception e) {
                logger.error("Exception on send message to move command result panel to the front of tabbed panel", e);
            }

            // //add items to command comoBox
            try {
                sendMessage(WsfRunCmdCmp.getInstance().getCmpID(), 5,
                        new Object[] { node.getCmdName() });
            } catch (DispException e) {
                logger.error("Exception on send message to add items to command comboBox", e);
            }

            // //reset cmd param panel
            try {
                sendMessage(WsfInputParamCmp.getInstance().getCmpID(), 2,
                        new Object[] { new Integer(node.getCmdCode()) });
            } catch (DispException e) {
                logger.error("Exception on send message to reset command parameter panel", e);
            }

            // //synchronize input mml
            try {
                sendMessage(WsfInputParamCmp.getInstance().getCmpID(),
                        5, null);
            } catch (DispException e) {
                logger.error("Exception on send message to synchronize input mml", e);
            }

            // A double left-click or Enter brings the left panel forward. A single selection
            // returns focus to the table.
            if (bNeedSwitchPane) {
                try {
                    sendMessage(WsfGuiFrame.getInstance().getCmpID(), 0,
                            new Object[] { new Integer(WsfLeftPanel.getInstance().getCmpID()) });
                } catch (Exception e) {
                    logger.error("Exception on move WsfLeftPanel to the front of tabbed panel", e);
                }
            } else {
                jtbl_command.requestFocus();
            }

            try {

                // Passes the code as an Integer and the node's html page. A null page makes the
                // help component clear its href, so the generated help is shown when it next
                // loads.
                sendMessage(WsfCmdHelpCmp.getInstance().getCmpID(), WsfCmdHelpCmp.OPTID_LOAD_HELP_CONTENT,
                        new Object[] { new Integer(node.getCmdCode()), node.getHtmlPage() });
            } catch (DispException e) {
                logger.error("Exception on send message to load help:" + node.getCmdCode(), e);
            }
        }

    }

    /**
     * 命令树模型更改事件处理程序
     *
     * @param evt
     */
    protected void onCmdTreeModelChanged(PropertyChangeEvent evt) {
        // A null event is ignored. A null new value leaves cmdList null, and later searches then
        // return no rows.
        if (evt != null) {
            cmdList = (List)evt.getNewValue();
            clearResult();
        }
    }

    /**
     * 解除监听
     */
    void uninstallListeners() {
        // Removes the handler added in installListeners, so tree-model changes no longer reach
        // this panel.
        MessageDispatcher.getInstance().getPropertyChangeSupport().removePropertyChangeListener(propertyChangeHandler);
    }
}
