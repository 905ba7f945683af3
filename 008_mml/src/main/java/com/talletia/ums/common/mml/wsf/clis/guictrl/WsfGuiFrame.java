/*
 * Builds the whole command-terminal window once and routes its tab and terminal-setting messages.
 * getInstance runs jbInit, which nests the singleton containers into three split panes with
 * divider positions from ViewPreference. It then runs configurateListeners, which swaps the lower
 * half of the right split depending on which up-container tab is selected. executeMsg passes move
 * and remove requests to TabContainerManager, which searches every registered container, and opens
 * the terminal configuration dialog for the third operate ID.
 */
package com.talletia.ums.common.mml.wsf.clis.guictrl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.common.mml.wsf.clis.cmps.BaseComponent;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfAsynMsgPanel;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfCmdHelpCmp;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfCmdHistoryCmp;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfCmdResultCmp;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfResultTableCmp;
import com.talletia.ums.common.mml.wsf.clis.guictrl.panel.DealCmdMainPanel;
import com.talletia.ums.common.mml.wsf.clis.guictrl.panel.WsfGuiModelPanel;
import com.talletia.ums.common.mml.wsf.clis.guictrl.panel.WsfLeftPanel;
import com.talletia.ums.common.mml.wsf.clis.guictrl.panel.WsfLeftTopPanel;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;
import com.talletia.ums.common.mml.wsf.clis.terminalset.ConfigDialog;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.clis.view.ViewPreference;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.gui.component.ZXClosableTabbedPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class WsfGuiFrame extends BaseComponent {
	private static final long serialVersionUID = 2207408793913650938L;

	public static final int OPTID_MOVE_CMP_TO_FRONT = 0;

    public static final int OPTID_REMOVE_CMP = 1;

    /**
     * Shares the value 2 with BaseTabContainer.OPTID_ADD_CMP. Each executeMsg reads only its own
     * constants.
     */
    public static final int OPTID_SET_TERMINAL = 2;
    
    /**
     * Horizontal split between the left tree side and the right container.
     */
    private JSplitPane jSplit_main = null;

    /**
     * Vertical split with the up container above. Its lower half is WsfDownContainer, or an empty
     * panel while the history tab is selected.
     */
    private JSplitPane jSplit_right = null;

    /**
     * Vertical split between the element list panel and the left button panel.
     */
    private JSplitPane jSplit_left = null;
    


    private static WsfGuiFrame instance = null;
    

    public static final String MENU_TOOLBAR_CONFIG_FILE = "uca-wsf-mml-menutoolbar.xml";
    
    private WsfGuiFrame()
    {
    }

    public static synchronized WsfGuiFrame getInstance() throws CLISException
    {
        if (instance == null) {
            instance = new WsfGuiFrame();
            try {

                // If either build step throws, only this frame's instance is reset so a later call
                // retries. Components already added to the other singletons stay where they were
                // put.
                instance.jbInit();

                instance.configurateListeners();

            } catch (CLISException e) {
                instance = null;
                throw e;
            } catch (RuntimeException e) {
                instance = null;
                throw e;
            }
        }

        return instance;
    }

    private void jbInit() throws CLISException
    {
        // The shared manager affects every tooltip in the application: a 1000 ms delay before
        // showing and 50000 ms before hiding.
        ToolTipManager mag = ToolTipManager.sharedInstance();
        mag.setDismissDelay(50000);
        mag.setInitialDelay(1000);


        NeListContainer.getInstance().add(WsfLeftTopPanel.getInstance());
        
        JPanel leftButtonPanel = new JPanel();
        leftButtonPanel.setLayout(new BorderLayout());
        leftButtonPanel.setMinimumSize(new Dimension(210, 200));
        leftButtonPanel.add(WsfLeftPanel.getInstance(),BorderLayout.CENTER);
        
        
        // Divider positions come from ViewPreference, and a resize weight of 0.5 splits extra
        // space evenly.
        jSplit_left = new JSplitPane(JSplitPane.VERTICAL_SPLIT, NeListContainer.getInstance(), leftButtonPanel);
        jSplit_left.setOneTouchExpandable(true);
        jSplit_left.setDividerLocation(ViewPreference.getInstance().getLeftPanelDiv());
        jSplit_left.setResizeWeight(0.5);

        // A single-tab pane labelled MML_TREE wraps the left split before it goes into
        // WsfLeftContainer.
        ZXClosableTabbedPane treeTabPanel = new ZXClosableTabbedPane(true);
        treeTabPanel.setTabWithClosedButton(false);
        treeTabPanel.addTab(TerminalUtils.getGuiLabel("MML_TREE"), null, jSplit_left, TerminalUtils
                .getGuiLabel("MML_TREE"));
        WsfLeftContainer.getInstance().add(treeTabPanel);

        WsfDownContainer.getInstance().add(WsfGuiModelPanel.getInstance());


          // Result, table result, history and asynchronous message tabs are added in this order.
          // Their tab indexes follow that order.
          WsfUpContainer.getInstance().addCmpToContainer(WsfCmdResultCmp.getInstance().getCmpID(),
                TerminalUtils.getGuiLabel("CMD_EXECUTE_RESULT"));

        WsfUpContainer.getInstance().addCmpToContainer(WsfResultTableCmp.getInstance().getCmpID(),
                TerminalUtils.getGuiLabel("CMD_EXECUTE_TABLERESULT"));

        WsfUpContainer.getInstance().addCmpToContainer(WsfCmdHistoryCmp.getInstance().getCmpID(),
                TerminalUtils.getGuiLabel("HISTORY_CMD"));

        WsfUpContainer.getInstance().addCmpToContainer(WsfAsynMsgPanel.getInstance().getCmpID(),
                TerminalUtils.getGuiLabel("UP_CMD_MESSAGE"));


        
        jSplit_right = new JSplitPane(JSplitPane.VERTICAL_SPLIT, WsfUpContainer.getInstance(), WsfDownContainer
                .getInstance());
        jSplit_right.setOneTouchExpandable(true);
        jSplit_right.setDividerLocation(ViewPreference.getInstance().getRightPanelDiv());
        jSplit_right.setResizeWeight(0.5);
        // jSplit_right fills DealCmdMainPanel in both directions, with 6-pixel insets on every
        // side.
        DealCmdMainPanel.getInstance().add(jSplit_right,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH, new Insets(6, 6, 6, 6), 0, 0));
        // The right container's tab holds DealCmdMainPanel, which brings the up and down halves
        // along with it.
        WsfRightContainer.getInstance().addCmpToContainer(DealCmdMainPanel.getInstance().getCmpID(), 
                TerminalUtils.getGuiLabel("PROCESS_CMD"));

      // When the element tree is hidden, TreeSearchContainer takes the left side of the main
      // split; otherwise WsfLeftContainer does.
      if(!TerminalUtils.showElementTree()){
          jSplit_main = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, TreeSearchContainer                                  
                  .getInstance(), WsfRightContainer.getInstance());
      }else{
          jSplit_main = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, WsfLeftContainer                                  
                  .getInstance(), WsfRightContainer.getInstance());
      }
      jSplit_main.setDividerLocation(ViewPreference.getInstance().getMainPanelDiv());
      jSplit_main.setOneTouchExpandable(true);
        
        this.setLayout(new BorderLayout());
        this.add(jSplit_main, BorderLayout.CENTER);

        // The Help tab is queued to the event dispatch thread, so it is added after the four tabs
        // above.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                WsfUpContainer.getInstance().addCmpToContainer(WsfCmdHelpCmp.getInstance().getCmpID(),
                        TerminalUtils.getGuiLabel("HELP"));
            }
        });


        
        
      

        // The divider listeners are attached only after the initial setDividerLocation calls, so
        // startup positioning does not trigger a save. Later moves, including those in
        // setToParamPanel, save the preference each time.
        jSplit_left.addPropertyChangeListener(JSplitPane.DIVIDER_LOCATION_PROPERTY, new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                ViewPreference.getInstance().savePreference();
            }

        });

        jSplit_right.addPropertyChangeListener(JSplitPane.DIVIDER_LOCATION_PROPERTY, new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                ViewPreference.getInstance().savePreference();
            }

        });

        jSplit_main.addPropertyChangeListener(JSplitPane.DIVIDER_LOCATION_PROPERTY, new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                ViewPreference.getInstance().savePreference();
            }

        });
            
    WsfGuiModelPanel.getInstance().addSplitListener();

    }
    

    /**
     * Must run after jbInit, because the listener reads jSplit_right.
     */
    public void configurateListeners() {

        WsfUpContainer.getInstance().container.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                JTabbedPane tabPane = (JTabbedPane) e.getSource();
                // A selected tab is assumed whenever the selection changes. A null component here
                // would fail on getCmpID.
                BaseComponent comp = (BaseComponent) tabPane.getSelectedComponent();
        
          if(comp.getCmpID()==WsfCmdHistoryCmp.getInstance().getCmpID())
          {
              // After the right component is removed, add puts the blank JPanel into the empty
              // lower slot. Divider and weight are reapplied, and the split is laid out again. The
              // swap runs only if the down container is showing, so reselecting history does not
              // stack blank panels.
              if (jSplit_right.getRightComponent() instanceof WsfDownContainer) {
                  jSplit_right.remove(jSplit_right.getRightComponent());
                  jSplit_right.add(new JPanel());
                  jSplit_right.setOneTouchExpandable(true);
                  jSplit_right.setDividerLocation(ViewPreference.getInstance().getRightPanelDiv());
                  jSplit_right.setResizeWeight(0.5);
                  jSplit_right.validate();
                  jSplit_right.repaint();
                  WsfCmdHistoryCmp.getInstance().getResultBySelect();
              }
          }
          else if(comp.getCmpID()==WsfResultTableCmp.getInstance().getCmpID())
          {
              // The table result branch and the default branch both restore the down container.
              setToParamPanel();              
          }
          else
          {
              setToParamPanel();              
          }
          // The Help tab also reloads its content whenever it is selected, in addition to the swap
          // above.
          if(comp.getCmpID()==WsfCmdHelpCmp.getInstance().getCmpID())
              WsfCmdHelpCmp.getInstance().load();                

            }
        });
    }

    private void setToParamPanel() {
        // Does nothing if the down container is already in place. Otherwise it replaces the blank
        // panel and reapplies the saved divider position, which the divider listener then saves.
        if (!(jSplit_right.getRightComponent() instanceof WsfDownContainer))
        {
            jSplit_right.remove(jSplit_right.getRightComponent());
            jSplit_right.add(WsfDownContainer.getInstance());
            jSplit_right.setOneTouchExpandable(true);
            jSplit_right.setDividerLocation(ViewPreference.getInstance().getRightPanelDiv());
            jSplit_right.setResizeWeight(0.5);
            jSplit_right.validate();
            jSplit_right.repaint();
        }
    }
    
    public Object executeMsg(GuiMessage inMsg) throws DispException{
        if (inMsg == null)
           throw new DispException("Message is null!");
        GuiMessage msg = inMsg;
        Object param1 = null;
        int opID = msg.getOperateID();
        // Move and remove are not limited to this frame. TabContainerManager acts on every
        // registered container holding the ID; for example, moving ID 5 that sits in
        // WsfUpContainer also selects DealCmdMainPanel when the manager's conditions hold.
        if (opID == OPTID_MOVE_CMP_TO_FRONT) {
            Object[] params = msg.getParams();
            if (params == null || params.length < 1){
               throw new DispException("Message error,request parameter format error!");
            }
            param1 = params[0];
            if (!(param1 instanceof Integer)) {
                throw new DispException("Message error,no.1 parameter should be Integer object!");
            }
            int cmpID = ((Integer) param1).intValue();
            TabContainerManager.getInstance().moveCmpToFront(cmpID);
        } else if (opID == OPTID_REMOVE_CMP) {
            Object[] params = msg.getParams();
            if (params == null || params.length < 1){
                throw new DispException("Message error,request parameter format error!");
             }
             param1 = params[0];
             if(!(param1 instanceof Integer)){
                throw new DispException("Message error,no.1 parameter should be Integer object!");
             }
             int cmpID = ((Integer) param1).intValue();
            TabContainerManager.getInstance().removeCmpFromContainer(cmpID);
        } else if (opID == OPTID_SET_TERMINAL) {
            // The dialog's owner is the container frame that the main frame service looks up by
            // module key.
            ConfigDialog cfg = new ConfigDialog(MMLLoadToolService.getMainFrameService()
                    .getContainerFrame("clis-module"), this);
            cfg.setVisible(true);
        } else {
            throw new DispException("Message operate id error!");
        }
        return null;
    }

    /**
     * Removes the child splits and drops the singleton. The other container singletons keep their
     * contents.
     */
    public void destory() {
        this.removeAll();
        instance = null;
    }

    /**
     * Returns the same split as getJSplit_right.
     */
    public JSplitPane getRightPanel(){
        return jSplit_right;
    }
    public JSplitPane getJSplit_left() {
        return jSplit_left;
    }
    public JSplitPane getJSplit_main() {
        return jSplit_main;
    }
    public JSplitPane getJSplit_right() {
        return jSplit_right;
    }
    
}
