package com.talletia.ums.an.dsl.common.util.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Non-modal dialog showing one line of text, with an optional cancel button that re-enables the
 * owner frame.
 */
public class WaitDialog extends JDialog implements ActionListener {

	// display localized data
	private static LocaLize localize = new LocaLize(PubTools
			.getDirectory("an-dsl-base/conf/localize/", "WaitDialog.csv"));

	private String data;

	private WaitPanel pan;

	private JFrame frame;

	private JButton cancelButton;

	/**
	 * constructor
	 * 
	 * @param frame
	 *            JFrame
	 * @param titleStr
	 *            text shown in the dialog, cut to 100 characters
	 * @param displayCanButton
	 *            if display cancel button
	 */
	public WaitDialog(JFrame frame, String titleStr, boolean displayCanButton) {
		// The third argument false makes the dialog non-modal, so the caller keeps running while
		// it is shown.
		super(frame, localize.findLocalString("RES_TITLE"), false);

		this.frame = frame;
		this.setBackground(Color.lightGray);
		this.getContentPane().setLayout(new BorderLayout());

		// A null text is drawn as an empty string, since drawString would fail on null.
		if (titleStr == null) {
			titleStr = "";
		}

		// Text is cut to at most 100 characters; a 150-character string keeps only its first 100.
		if (titleStr.length() > 100) {
			titleStr = titleStr.substring(0, 100);
		}

		data = titleStr; //text to draw

		pan = new WaitPanel(data);

		//Resize the dialog
		setSize(450, 135);
		// The dialog is sized at 450 by 135 pixels, enough for one line of text at x 80 plus the
		// button row.
		getContentPane().add("Center", pan);

		// Without the button, the dialog can only be closed from its window frame, which never
		// re-enables the owner frame.
		if(displayCanButton){
		
			JPanel tempPanel = new JPanel();
			tempPanel.setBackground(Color.lightGray);
			tempPanel.setLayout(new GridBagLayout());
			//add the cancel button
			cancelButton = new JButton(localize.findLocalString("RES_CANCEL"));
			tempPanel.add(cancelButton, new GridBagConstraints());
			//add event listerner to cancel button
			cancelButton.addActionListener(this);
			
			getContentPane().add("South", tempPanel);
		}

		addWindowListener(new WindowCloser());
	}
	

	/**
	 * Invoked when an action occurs.
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		// With no owner frame there is nothing to re-enable, so the dialog also stays visible.
		if (frame == null) {
			return;
		}
		// The owner is re-enabled before hiding, even if the dialog is already hidden.
		frame.setEnabled(true);
		if (this.isShowing()) {
			this.setVisible(false);
			// The shared reference is cleared only when this dialog was showing, so a second
			// cancel leaves it unchanged.
			DslUtil.waitDialog = null;
		}
	}

	/**
	 * Draws the stored text in black at a fixed position, 80 pixels from the left and 50 from the
	 * top.
	 */
	private class WaitPanel extends JPanel {

		String data;

		WaitPanel(String s) {
			this.setBackground(Color.lightGray);
			data = s;
		}

		public void paintComponent(Graphics g) {
			super.paintComponent(g);

			String s = data;
			int x = 80;
			int y = 50;

			g.setColor(Color.black);
			g.drawString(s, x, y);
		}
	};

	/**
	 * Closing from the window frame hides and disposes the dialog, but neither re-enables the
	 * owner frame nor clears the shared reference.
	 */
	private class WindowCloser extends WindowAdapter {
		/**
		 * Invoked when a window is in the process of being closed.
		 * 
		 * @param e
		 *            WindowEvent
		 */
		public void windowClosing(WindowEvent e) {
			Window win = e.getWindow();
			win.setVisible(false);
			win.dispose();
		}
	}
}
