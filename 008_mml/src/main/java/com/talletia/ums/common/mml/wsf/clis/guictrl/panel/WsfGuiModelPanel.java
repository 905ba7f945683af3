/*
 * Builds the single split view that stacks the run-command and parameter-input components above
 * the command-input component, and restores the divider position from the saved view preferences.
 * getInstance constructs the panel and runs init once. init reads a system property to decide
 * whether the lower input area starts collapsed. Once an instance exists, callers may call
 * addSplitListener so that each divider move saves the view preferences.
 */
package com.talletia.ums.common.mml.wsf.clis.guictrl.panel;

import com.talletia.ums.common.mml.wsf.clis.cmps.BaseComponent;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfInputCmdCmp;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfInputParamCmp;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfRunCmdCmp;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;
import com.talletia.ums.common.mml.wsf.clis.view.ViewPreference;
import com.talletia.ums.uep.api.ServiceAccess;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

public class WsfGuiModelPanel extends BaseComponent {

    private static final boolean DEFAULT_INPUT_MML_PANEL_VISIBLE = true;
    private static WsfGuiModelPanel instance = null;
    /**
     * ums.properties中上方输入框是否可见
     */
    private static final String PROP_INPUT_MML_PANEL_VISIBLE = "uca.mml.inputcmdpanel.visible.istrue";
    private static final long serialVersionUID = -2810437615071298330L;

    public static synchronized WsfGuiModelPanel getInstance() {
        if (instance == null) {
            instance = new WsfGuiModelPanel();
            instance.init();
        }
        return instance;
    }

    private JPanel panel = new JPanel();
    private JSplitPane splitPane = null;

    private WsfGuiModelPanel() {
    }

    @Override
    public void destory() {
        removeAll();
        instance = null;
    }

    @Override
    public Object executeMsg(GuiMessage msg) throws DispException {
        throw new DispException("I don't receive any message ....");
    }

    private String getUMSPropertyValue(String inprop) {
        return ServiceAccess.getSystemSupportService().getUMSProperty(inprop);
    }

    private void init() {
        panel.setLayout(new BorderLayout());
        panel.add(WsfRunCmdCmp.getInstance(), BorderLayout.NORTH);
        panel.add(WsfInputParamCmp.getInstance(), BorderLayout.CENTER);
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, panel, WsfInputCmdCmp.getInstance());
        // A value of -1 means no position was saved, so the split pane keeps its own default
        // divider placement.
        int div = ViewPreference.getInstance().getParamPanelDiv();
        if (div != -1) {
            splitPane.setDividerLocation(ViewPreference.getInstance().getParamPanelDiv());
        }
        // This runs after the saved position is applied, so a hidden input area overrides it. The
        // oversized location pushes the divider to the bottom and leaves the lower component
        // collapsed.
        if (!isInputMmlPanelVisible()) {
            splitPane.setDividerLocation(999999);
        }
        splitPane.setOneTouchExpandable(true);
        // Seventy percent of any extra height goes to the upper panel: growing the window by 100
        // pixels adds 70 to the top and 30 to the bottom.
        splitPane.setResizeWeight(0.7);
        setLayout(new BorderLayout());
        add(splitPane, BorderLayout.CENTER);
    }

    /**
     * Each call registers one more listener, and every divider location change then saves the
     * whole preference set through savePreference.
     */
    public void addSplitListener() {
        splitPane.addPropertyChangeListener(JSplitPane.DIVIDER_LOCATION_PROPERTY, new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent e) {
                ViewPreference.getInstance().savePreference();
            }
        });
    }

    /**
     * A blank or missing property falls back to visible. Otherwise BooleanUtils maps values such
     * as "true", "yes" or "on" to true and anything else, for example "no", to false.
     */
    private boolean isInputMmlPanelVisible() {
        String prop = getUMSPropertyValue(PROP_INPUT_MML_PANEL_VISIBLE);
        if (StringUtils.isNotBlank(prop)) {
            return BooleanUtils.toBoolean(prop);
        }
        return DEFAULT_INPUT_MML_PANEL_VISIBLE;
    }

    /**
     * @return Returns the splitPane.
     */
    public JSplitPane getSplitPane() {
        return this.splitPane;
    }

}
