/*
 * Shows a modal dialog for setting a new PIN and sends it to the server through the given
 * RSAClientRequest, whose RsaInfo it changes in place. The description label starts with the first
 * error description from the request's earlier result. OK checks that both fields match, encrypts
 * the PIN with CipherService, sets operate type 1 and sends. A result code of 7 closes the dialog,
 * and 5 shows the server's new description for another try. Any other code or any thrown error
 * clears both fields. A confirmed cancel or close disposes the dialog and sends operate type 3.
 */
package com.talletia.ums.uep.pfl.finterface.rsa.client.view;

import com.talletia.ums.api.common.user.ppu.entity.SmLoginResult;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.ZXPasswordField;
import com.talletia.ums.uep.gui.component.util.UIToolKit;
import com.talletia.ums.uep.pfl.finterface.rsa.client.request.RSAClientRequest;
import com.talletia.ums.uep.pfl.finterface.rsa.common.RSAI18nTool;
import com.talletia.ums.uep.pfl.finterface.wsf.MnemonicToolkit;
import com.talletia.ums.uep.util.cipher.api.CipherService;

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
 * RSA Set PIN dialog
 */
public class RSASetPinDialog extends JDialog
{
	/** RSA client request */
	private RSAClientRequest rsaClientRequest;
	/** pin description label */
	private JLabel pinDescrptionLabel = new JLabel();
	/** input pin text */
	private JPasswordField inputPinText = new ZXPasswordField(8);
	/** confirm pin text */
	private JPasswordField confirmPinText = new ZXPasswordField(8);

	/** ok listener */
	private ActionListener okListener = new ActionListener()
	{
		public void actionPerformed(final ActionEvent e)
		{
			String pinStr = new String(inputPinText.getPassword());
			String confirmPinStr = new String(confirmPinText.getPassword());
			// On a mismatch the method returns here, before anything is encrypted or sent, and
			// both fields keep what was typed.
			if (!pinStr.equals(confirmPinStr))
			{
				ZJShowMsgPane.showMessageDialog(RSASetPinDialog.this, RSAI18nTool.getInstance().getLabelValue("confirmPinNotSame"), 
						1);
				return;
			}

			try
			{
				// encrypt pin
				pinStr = CipherService.getInstance().encrypt(pinStr);
				rsaClientRequest.getRsaInfo().setEncryptPin(pinStr);
				rsaClientRequest.getRsaInfo().setOperateType(1);

				// send request
				SmLoginResult smLoginResult = rsaClientRequest.sendCommand();
				// Only the first entry of the error array decides the outcome; for example 7 shows
				// the success message and closes the dialog.
				int errorCode = smLoginResult.getAllErrResult()[0];
				// set pin ok
				if (errorCode == 7)
				{
					ZJShowMsgPane.showMessageDialog(RSASetPinDialog.this, RSAI18nTool.getInstance().getLabelValue("setPinOk"), 
							1);
					dispose();
					return;
				}
				// set pin failed, but can retry
				else if (errorCode == 5)
				{
					// update set pin description
					pinDescrptionLabel.setText(smLoginResult.getAllErrDesc()[0]);
					// Repacks and recenters because the new description text can change the size
					// of the dialog.
					pack();

					RSAUIToolkit.adjustLocationToParentCenter(RSASetPinDialog.this);

					inputPinText.setText("");
					confirmPinText.setText("");
				}
				else
				{
					// other error info, clear input pin and confirm pin fields
					inputPinText.setText("");
					confirmPinText.setText("");
				}
			}
			catch (Throwable ex)
			{
				// Any failure lands here, including an encryption error or an empty error array,
				// and the dialog stays open for another try.
				ZJShowMsgPane.showMessageDialog(RSASetPinDialog.this, RSAI18nTool.getInstance().getLabelValue("setPinFail"), 
						1);
				inputPinText.setText("");
				confirmPinText.setText("");
			}

		}
	};

	/** cancel listener */
	private ActionListener cancelListener = new ActionListener()
	{
		public void actionPerformed(final ActionEvent e)
		{
			int option = ZJShowMsgPane.showConfirmDialog(RSASetPinDialog.this, RSAI18nTool.getInstance().getLabelValue(
					"confirmCancelSetPin"), 2);
			if (option == 0)
			{
				// The dialog is disposed before the server is notified, so it closes whatever the
				// send does, and send errors are dropped.
				dispose();

				// cancel set pin, notify the server
				rsaClientRequest.getRsaInfo().setOperateType(3);
				try
				{
					rsaClientRequest.sendCommand();
				}
				catch (Throwable ex)
				{
					// ignore
				}
			}
		}
	};

	/**
	 * RSASetPinDialog window listener
	 */
	private WindowListener windowListener = new WindowAdapter()
	{
		// when click windows close button
		public void windowClosing(final WindowEvent e)
		{
			// The close button takes the same confirmed cancel path, which also notifies the
			// server.
			cancelListener.actionPerformed(null);
		}
	};

	/**
	 * constructor with parent dialog
	 */
	public RSASetPinDialog(final JDialog parentDialog, final RSAClientRequest theRsaClientRequest)
	{
		super(parentDialog, RSAI18nTool.getInstance().getLabelValue("SetPinDialogTitle"), true);
		init(theRsaClientRequest);
	}

	/**
	 * constructor with parent frame
	 */
	public RSASetPinDialog(final JFrame parentFrame, final RSAClientRequest theRsaClientRequest)
	{
		super(parentFrame, RSAI18nTool.getInstance().getLabelValue("SetPinDialogTitle"), true);
		init(theRsaClientRequest);
	}

	/**
	 * init method
	 */
	private void init(final RSAClientRequest theRsaClientRequest)
	{
		this.rsaClientRequest = theRsaClientRequest;

		addWindowListener(windowListener);

		// Replaces the field's first empty label. This must run before the panel is built, because
		// the panel gets this object and the OK listener later updates the same label.
		pinDescrptionLabel = new JLabel(theRsaClientRequest.getResult().getAllErrDesc()[0]);
		JLabel inputPinLabel = new JLabel(RSAI18nTool.getInstance().getLabelValue("inputPinLabel"));
		JLabel confirmPinLabel = new JLabel(RSAI18nTool.getInstance().getLabelValue("confirmPinLabel"));
		inputPinLabel.setLabelFor(inputPinText);
		MnemonicToolkit.setTextAndDisplayedMnemonic(inputPinLabel, 'I');
		confirmPinLabel.setLabelFor(confirmPinText);
		MnemonicToolkit.setTextAndDisplayedMnemonic(confirmPinLabel, 'C');

		UIToolKit.OKCancelPanel okCancelPanel = UIToolKit.createOKCancelPanel(okListener, cancelListener);

		// create the content pane
		setContentPane(new RSASetPinPanel(pinDescrptionLabel, inputPinLabel, confirmPinLabel, inputPinText, confirmPinText,
				okCancelPanel.getOKButton(), okCancelPanel.getCancelButton(), okListener, cancelListener));

		// Closing is left to the window listener, so a close always goes through the cancel
		// confirmation.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		pack();
		this.setResizable(false);

		RSAUIToolkit.adjustLocationToParentCenter(this);
	}

	/**
	 * Show the modal set pin dialog.
	 */
	public static void setPin(final Window parentWindow, final RSAClientRequest theRsaClientRequest)
	{
		RSASetPinDialog dlg;
		// parentWindow must be a JFrame or a JDialog, since any other parent is cast to JDialog
		// below.
		if (parentWindow instanceof JFrame)
		{
			dlg = new RSASetPinDialog((JFrame) parentWindow, theRsaClientRequest);
		}
		else
		{
			dlg = new RSASetPinDialog((JDialog) parentWindow, theRsaClientRequest);
		}

		// Blocks until the dialog is disposed; nothing is returned, and the outcome is only what
		// was sent to the server.
		dlg.setVisible(true);
	}
}
