/*
 * Shows one label with a loading icon and localized text, which the GridBag weights stretch to
 * fill the panel and which is centered horizontally. TreePanel shows this panel in place of the
 * tree while a filter pass runs.
 */
package com.talletia.ums.common.mml.wsf.clis.gui.combo;

import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.uep.gui.component.util.UIToolKit;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class WaitingPanel extends JPanel {

	private static final long serialVersionUID = 7666953932463637973L;

	public WaitingPanel() {
		initUI();
	}

	private void initUI() {
		JLabel label = new JLabel(TerminalUtils.getGuiLabel("WaitingPanel.label"));
		label.setIcon(UIToolKit.getIcon("loading_circle"));
		label.setHorizontalAlignment(JLabel.CENTER);
		this.setLayout(new GridBagLayout());
		this.add(label, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(0, 3, 0, 3), 0, 0));
	}
}
