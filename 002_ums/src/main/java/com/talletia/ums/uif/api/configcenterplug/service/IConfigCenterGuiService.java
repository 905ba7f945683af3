/*
 * Lets plugins change the text, visibility and enabled state of the config center's restore and
 * save buttons. It also attaches or detaches Swing action listeners and returns its JFrame.
 */
package com.talletia.ums.uif.api.configcenterplug.service;

import java.awt.event.ActionListener;

import javax.swing.JFrame;

public interface IConfigCenterGuiService {
	void setButtonRestoreText(String text);
	
    void setButtonRestoreVisible(boolean visible);
    
    void setButtonRestoreEnabled(boolean enabled);
    
    void setButtonSaveText(String text);
    
    void setButtonSaveVisible(boolean visible);
    
    void setButtonSaveEnabled(boolean enabled);

    JFrame getFrame();

    void addButtonRestoreActionListener(ActionListener l);

    void addButtonSaveActionListener(ActionListener l);

    void removeButtonRestoreActionListener(ActionListener l);

    void removeButtonSaveActionListener(ActionListener l);
}
