/*
 * Shows a fixed-size dialog while a command is being sent. It contains two localized lines of
 * text, the first optionally naming the command in brackets, a progress bar, and an abort button.
 * Both the abort button and the window close box ask for confirmation through ZJShowMsgPane, and
 * the dialog is disposed only when that returns 0. When the window has actually closed, notifyAll
 * on the dialog object wakes any thread waiting on it.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.progressBar.ZXVirProgressBar;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SendCommandDialog extends JDialog {
	/**
	 * One shared resource bundle supplies every caption and message in the dialog.
	 */
	private static I18n i18n = I18n.getInstance("uep-pfl-fi-i18n.xml");

	/**
	 * Null means the first line is shown without the bracketed command description.
	 */
	private String cmdDesc = null;

	public SendCommandDialog(Frame frame, String title, boolean modal,String desc) {
		super(frame, title, modal);

		cmdDesc = desc;

		// The owner's icons are copied only when an owner is given; a null owner leaves the
		// default icons.
		if (frame != null) {
			this.setIconImages(frame.getIconImages());
	    }

		jbInit();
	}

	public SendCommandDialog(Dialog dialog, String title, boolean modal,String desc) {
		super(dialog, title, modal);

		cmdDesc = desc;

		if (dialog != null) {
			this.setIconImages(dialog.getIconImages());
	    }

		jbInit();
	}

	/**
	 * Must run after cmdDesc is assigned, because the first label's text is built from it.
	 */
	private void jbInit() {
		// set title
		setTitle(getLocalizedString("SendCommandDialog_Title"));

		//set label
		String strHtml1;
		// For example, a description of "X" gives the text of SendCommandDialog_strHtml11, then
		// "[X]", then the text of SendCommandDialog_strHtml12.
		if(cmdDesc==null){
			strHtml1 = getLocalizedString("SendCommandDialog_strHtml11") +
            		   getLocalizedString("SendCommandDialog_strHtml12");
		}else{
			strHtml1 = getLocalizedString("SendCommandDialog_strHtml11") +
            		   "[" + cmdDesc + "]" +
                       getLocalizedString("SendCommandDialog_strHtml12");
		}

		JLabel descLabel1=new JLabel();
		descLabel1.setText(strHtml1);

		String strHtml2 = getLocalizedString("SendCommandDialog_strHtml2") ;

		JLabel descLabel2=new JLabel();
		descLabel2.setText(strHtml2);

		//set progressbar
		ZXVirProgressBar progressbar = new ZXVirProgressBar();
		JLabel blankLabel = new JLabel(" ");

		//set center panel
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new GridBagLayout());
		// A single grid column with rows 0 to 3. The two text lines are left-aligned with 20-pixel
		// side margins, and the first line also has a 6-pixel top gap.
		centerPanel.add(descLabel1, new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(6,20,0,20),0,0));
		centerPanel.add(descLabel2, new GridBagConstraints(0,1,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,20,0,20),0,0));
		centerPanel.add(progressbar, new GridBagConstraints(0,2,1,1,0,0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
		// A one-space label adds an empty row of padding below the progress bar.
		centerPanel.add(blankLabel,new GridBagConstraints(0,3,1,1,0,0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));

		//set abortButton
		JButton abortButton = new JButton();
		abortButton.setText(getLocalizedString("SendCommandDialog_Abort"));
		// Sets the button's mnemonic to 'C' after its text is set.
		MnemonicToolkit.setTextAndMnemonic(abortButton,'C');
		abortButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButtonCanel_actionPerformed();
			}
		});

		//add listener
		this.addWindowListener(new WindowAdapter() {
			// Routes the close box through the same confirmation as the abort button.
			public void windowClosing(WindowEvent e) {
				SendCommandDialog.this.windowClosing();
			}
			// Fires after dispose. notifyAll needs the dialog's monitor, hence the synchronized
			// block, and it releases threads that wait on this dialog for it to finish.
			public  void windowClosed(WindowEvent e) {
				synchronized(SendCommandDialog.this){
					SendCommandDialog.this.notifyAll();
				}
			}
		});

		//set bottom panel
		JPanel bottomPanel=new JPanel();
		bottomPanel.setLayout(new GridBagLayout());
		bottomPanel.add(abortButton, new GridBagConstraints(0,0,1,1,1,1,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(0,0,6,0),0,0));

	    getContentPane().setLayout(new BorderLayout());
	    getContentPane().add(centerPanel, BorderLayout.CENTER);
	    getContentPane().add(bottomPanel, BorderLayout.SOUTH);

	    // Without this setting, the close box would hide the dialog immediately and skip the
	    // confirmation in windowClosing.
	    this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

	    pack();
	    setResizable(false);

	}

	private void windowClosing() {
        int value = ZJShowMsgPane.showConfirmDialog(this,
                this.getLocalizedString("SendCommandDialog.message"),
                this.getLocalizedString("SendCommandDialog_InformationMessage"),
                0,
                3);
		// Only a return value of 0 disposes the dialog; any other answer leaves it open.
		if (value == 0) {
			dispose();
		}
	}

	/**
	 * The abort button behaves exactly like closing the window, including the confirmation step.
	 */
	private void jButtonCanel_actionPerformed() {
		windowClosing();
	}

	private String getLocalizedString(String key) {
		return i18n.getLabelValue(key);
	}
}
