/*
 * Wraps a JTabbedPane that fills the panel's centre, with one tab per resource key. One
 * constructor creates an empty BorderLayout panel for each key; the other uses panels the caller
 * supplies. In both, the tab title is the text the given UnianLocalize returns for the key, and
 * each panel is stored in contentMap under the raw key. getContendPanel and assemblePanel
 * therefore look panels up by key, not by displayed title. Setup exceptions are printed, not
 * thrown.
 */
package com.talletia.ums.an.uni.framework.component;

import com.talletia.ums.an.uni.framework.common.UnianLocalize;

import java.awt.BorderLayout;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class TabbedPanelCpt extends JPanel {

    /**
     * Maps each untranslated tab key to its content panel; a duplicate key overwrites the earlier
     * entry, although both tabs stay in the pane.
     */
    HashMap contentMap = new HashMap();

    BorderLayout borderLayout1 = new BorderLayout();

    JTabbedPane tabbedPane = new JTabbedPane();

    /**
     * Must be non-null whenever tab names are given, because every tab title is looked up through
     * it.
     */
    UnianLocalize LocalString = null;
    
    public TabbedPanelCpt(UnianLocalize LocalString, String[] tabNames) {
        super();
        this.LocalString = LocalString;
        
        try {
            jbInit(tabNames);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    
    public TabbedPanelCpt(UnianLocalize LocalString, String[] tabNames, JPanel[] contentPanels) {
        super();
        this.LocalString = LocalString;
        
        try {
            jbInit(tabNames, contentPanels);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    
    public JTabbedPane getTabbedPane() {
        return tabbedPane;
    }
    
    public JPanel getContendPanel(String name) {
        return (JPanel)this.contentMap.get(name);
    }
    
    /**
     * The name must be a key given at construction; for an unknown key getContendPanel returns
     * null and this call throws NullPointerException.
     */
    public void assemblePanel(String name, JPanel panel) {
        getContendPanel(name).add(panel, BorderLayout.CENTER);
    }
    private void jbInit(String[] tabNames) throws Exception {
        this.setLayout(borderLayout1);
        this.tabbedPane.setAlignmentX((float) 0.5);
        this.add(tabbedPane, BorderLayout.CENTER);
        
        // With no names, the tabbed pane is added but left without tabs.
        if (tabNames == null) {
            return;
        }
        
        for (int i = 0; i < tabNames.length; i++) {
            JPanel panel = new JPanel();
            BorderLayout borderLayout = new BorderLayout();
            panel.setLayout(borderLayout);
            
            // The displayed title is localized, but the map key stays the raw name.
            this.tabbedPane.add(panel, LocalString.findLocalString(tabNames[i]));
            contentMap.put(tabNames[i], panel);
        }
    }
    
    private void jbInit(String[] tabNames, JPanel[] contentPanels) throws Exception {
        this.setLayout(borderLayout1);
        this.tabbedPane.setAlignmentX((float) 0.5);
        this.add(tabbedPane, BorderLayout.CENTER);
        
        if (contentPanels == null) {
            return;
        }
        
        for (int i = 0; i < contentPanels.length; i++) {
            // Panels beyond the supplied names get the literal title "NULL" and are not stored in
            // the map. Example: with three panels and two names, the third tab is titled "NULL"
            // and only the first two can be retrieved by name.
            if (tabNames == null || tabNames.length <= i) {
                this.tabbedPane.add(contentPanels[i], "NULL");
            } else {
                this.tabbedPane.add(contentPanels[i], LocalString.findLocalString(tabNames[i]));
                contentMap.put(tabNames[i], contentPanels[i]);
            }
        }
    }    
}
