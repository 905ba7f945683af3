package com.talletia.ums.an.commonsh.app.client.gui.draw;

import com.talletia.ums.an.commonsh.conf.common.CommonLocalize;

import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;

/**
 * Makes the buttons of a configuration window, labelled through the window's localize, and keeps
 * each under its resource key so the window can enable or disable it later.
 */
public class ComponetGenerator {

    private CommonLocalize localize;

    private Map<String, JButton> createdButtons = new HashMap<String, JButton>();

    public ComponetGenerator(CommonLocalize localize) {
        this.localize = localize;
    }

    /**
     * @param key resource key of the label, e.g. "RES_Refresh"
     */
    public JButton createButton(String key, ActionListener listener) {
        // Only the label is localized. The map key stays the resource key, so getCreatedButton
        // takes that same key.
        JButton button = new JButton(localize.findLocalString(key));
        button.addActionListener(listener);
        // A second button under the same key replaces the first in the map. The earlier button
        // still works but can no longer be found.
        createdButtons.put(key, button);
        return button;
    }

    /**
     * @return the button created under key, or null if none was
     */
    public JButton getCreatedButton(String key) {
        return createdButtons.get(key);
    }
}
