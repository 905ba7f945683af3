/*
 * Shows a modal dialog that asks for the next token code and passes it to RSAResultProcesser
 * through its static nextToken field. setToken builds the dialog on a frame or dialog parent and
 * blocks in setVisible until the dialog is disposed. It then reads the dialog's nextToken field.
 * OK copies the password field into that field before disposing, while a confirmed cancel or close
 * leaves it null. The result is RSA_NEXT_TOKEN when a token was stored and RSA_OTHER when it was
 * not.
 */
package com.talletia.ums.uep.pfl.finterface.rsa.client.view;

import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.ZXPasswordField;
import com.talletia.ums.uep.gui.component.util.UIToolKit;
import com.talletia.ums.uep.pfl.finterface.rsa.client.request.RSAResultProcesser;
import com.talletia.ums.uep.pfl.finterface.rsa.common.RSAI18nTool;
import com.talletia.ums.uep.pfl.finterface.wsf.MnemonicToolkit;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

/**
 * RSA Next Token dialog
 */
public class RSASetNextTokenDialog extends JDialog
{
	/** set next token */
	private String nextToken = null;
	/** input token text */
	private JPasswordField inputTokenText = new ZXPasswordField(8);

	/** ok listener */
	private ActionListener okListener = new ActionListener()
	{
		public void actionPerformed(final ActionEvent e)
		{
			// Set before dispose so the value is in place when setVisible returns in setToken; an
			// empty field gives an empty string, not null, so it still counts as a token.
			nextToken = new String(inputTokenText.getPassword());
			dispose();
		}
	};

	/** cancel listener */
	private ActionListener cancelListener = new ActionListener()
	{
		public void actionPerformed(final ActionEvent e)
		{
			int option = ZJShowMsgPane.showConfirmDialog(RSASetNextTokenDialog.this,
					RSAI18nTool.getInstance().getLabelValue("confirmCancelSetNextToken"), 2);
			// Only option 0 from the confirm pane closes the dialog; any other answer keeps it
			// open with nextToken still null.
			if (option == 0)
			{
				dispose();
			}
		}
	};

	/**
	 * RSASetNextTokenDialog window listener
	 */
	private WindowListener windowListener = new WindowAdapter()
	{
		// when click windows close button
		public void windowClosing(final WindowEvent e)
		{
			// Sends the window close button through the same confirmation as Cancel; the event is
			// passed as null, which the cancel listener never reads.
			cancelListener.actionPerformed(null);
		}
	};

	/**
	 * constructor with parent dialog
	 */
	public RSASetNextTokenDialog(final JDialog parentDialog, final String info)
	{
		super(parentDialog, RSAI18nTool.getInstance().getLabelValue("SetNextTokenDialogTitle"), true);
		init(info);
	}

	/**
	 * constructor with parent frame
	 */
	public RSASetNextTokenDialog(final JFrame parentFrame, final String info)
	{
		super(parentFrame, RSAI18nTool.getInstance().getLabelValue("SetNextTokenDialogTitle"), true);
		init(info);
	}

	/**
	 * init method
	 */
	private void init(final String info)
	{
		addWindowListener(windowListener);

		JLabel pinDescrptionLabel = new JLabel(info);
		JLabel inputPinLabel = new JLabel(RSAI18nTool.getInstance().getLabelValue("inputTokenLabel"));
		inputPinLabel.setLabelFor(inputTokenText);
		MnemonicToolkit.setTextAndDisplayedMnemonic(inputPinLabel, 'I');

		UIToolKit.OKCancelPanel okCancelPanel = UIToolKit.createOKCancelPanel(okListener, cancelListener);

		// create the content pane
		setContentPane(new RSASetNextTokenPanel(pinDescrptionLabel, inputPinLabel, inputTokenText, okCancelPanel
				.getOKButton(), okCancelPanel.getCancelButton(), okListener, cancelListener));

		// With DO_NOTHING_ON_CLOSE the window listener decides, so the dialog only closes through
		// dispose on OK or on a confirmed cancel.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		pack();
		this.setResizable(false);

		RSAUIToolkit.adjustLocationToParentCenter(this);
	}

	/**
	 * Show the modal dialog and store the entered next token.
	 */
	public static RSAResultProcesser.CheckResult setToken(final Window parentWindow, final String info)
	{
		RSASetNextTokenDialog dlg;
		// parentWindow must be a JFrame or a JDialog, since any other parent is cast to JDialog
		// below.
		if (parentWindow instanceof JFrame)
		{
			dlg = new RSASetNextTokenDialog((JFrame) parentWindow, info);
		}
		else
		{
			dlg = new RSASetNextTokenDialog((JDialog) parentWindow, info);
		}

		// Blocks here because the dialog is modal, and continues once one of the listeners calls
		// dispose.
		dlg.setVisible(true);
		if (dlg.nextToken == null)
		{
			// Clears any token left from an earlier call, so a cancel never passes on an old
			// value.
			RSAResultProcesser.nextToken = null;
			return RSAResultProcesser.CheckResult.RSA_OTHER;
		}
		else
		{
			RSAResultProcesser.nextToken = dlg.nextToken;
			return RSAResultProcesser.CheckResult.RSA_NEXT_TOKEN;
		}
	}
}
