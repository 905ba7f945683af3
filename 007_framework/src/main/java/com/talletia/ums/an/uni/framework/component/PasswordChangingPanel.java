/*
 * Builds a Swing form that asks for the current password above an embedded PasswordSettingPanel,
 * which holds the new password and its retyped copy. The constructor lays out the components first
 * and then replaces the labels with localized text; any setup exception is logged, not thrown.
 * Callers read the entered values through the getters, and enable or clear both parts together.
 * Before using the values, callers run validateInput, which checks the old field, then defers to
 * the nested panel, and finally rejects a new password equal to the old one.
 */
package com.talletia.ums.an.uni.framework.component;

import com.talletia.ums.an.uni.framework.common.UnianLocalize;
import com.talletia.ums.an.uni.framework.common.UnianUtil;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import org.apache.log4j.Logger;


@SuppressWarnings("serial")
public class PasswordChangingPanel extends JPanel {

	private Logger logger = ZXLogger.getLogger(getClass().getName());		 

   /**
    * Localized label and message text is looked up by key in this CSV resource through
    * findLocalString.
    */
   private UnianLocalize localize = new UnianLocalize(UnianUtil.getDirectory("an-uni-framework/conf/localize/", "an-uni-framework-compnent.csv"));


	/**
	 * Layout runs before localization, so the text set by i18n replaces the placeholder set in
	 * jbInit.
	 */
	public PasswordChangingPanel() {
		try {
			jbInit();
			initialize();
		} catch (Exception e) {
			logger.error("jbInit Exception : ", e);
		}

	}
	private void jbInit() throws Exception {
		this.setLayout(new GridBagLayout());
		this.add(lblOldPwd, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
		                                    GridBagConstraints.NONE, new Insets(6, 6, 0, 0), 0, 0));
		this.add(txtOldPwd, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                                   GridBagConstraints.HORIZONTAL, new Insets(6, 6, 0, 0), 0, 0));
		// The nested panel spans both grid columns in row 1, so its own label and field columns
		// sit under the old-password row.
		this.add(pwdSettingPanel, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                                   GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		lblOldPwd.setText("Old Password");
	}
	
	private void initialize() {
        i18n();
    }
	
	private void i18n() {
        lblOldPwd.setText(localize.findLocalString("RES_OldPassWord"));
        pwdSettingPanel.setLblPwdTest(localize.findLocalString("RES_NewPassWord"));
        pwdSettingPanel.setLblReTypePwdTest(localize.findLocalString("RES_ReType_NewPassWord"));
    }
	
	/**
	 * Setting minimum, preferred and maximum to the same size fixes the label width, so the label
	 * columns of this panel and the nested panel line up.
	 */
	public void setLabelPreffredSize(Dimension p){
		lblOldPwd.setMinimumSize(p);
		lblOldPwd.setPreferredSize(p);
		lblOldPwd.setMaximumSize(p);
	    pwdSettingPanel.setLabelPreffredSize(p);
	}
	
	public char[] getOldPassword(){
		return txtOldPwd.getPassword();
	}
	
	/**
	 * The text form is what validateInput compares; the char[] form is offered alongside it.
	 */
	public String getOldPasswordText(){
		return txtOldPwd.getText();
	}
	
	public char[] getNewPassword(){
		return pwdSettingPanel.getPassword();
	}
	
	public String getNewPasswordText(){
		return pwdSettingPanel.getPasswordText();
	}
	
	public void enableUI(boolean en){
		txtOldPwd.setEnabled(en);
		pwdSettingPanel.enableUI(en);
	}
	
	public void clearData(){
		txtOldPwd.setText("");
		pwdSettingPanel.clearData();
	}
	/**
	 * Example: if the old field is empty, its message shows, focus moves there and the result is
	 * false. Otherwise the nested panel shows its own message on failure. If it passes but old and
	 * new are both "abc", the same-password message shows and false is returned without moving
	 * focus. The result is true only when all three checks pass.
	 */
	public boolean validateInput(){
		if(txtOldPwd.getText().length() == 0){
			ZJShowMsgPane.showMessageDialog(this, localize.findLocalString("RES_OldPassword_Cannotbe_Null"), JOptionPane.INFORMATION_MESSAGE);
			txtOldPwd.grabFocus();
			return false;
		}else if(pwdSettingPanel.validateInput()){
			if(txtOldPwd.getText().equals(pwdSettingPanel.getPasswordText())){
				ZJShowMsgPane.showMessageDialog(this, localize.findLocalString("RES_OldAndNewPasswords_Cannotbe_Same"), JOptionPane.INFORMATION_MESSAGE);				
				return false;
			}else{
				return true;
			}
		}else{
			return false;
		}
	}

	private JLabel lblOldPwd = new JLabel();

	private JPasswordField txtOldPwd = new JPasswordField();
	
	/**
	 * Field initializers run before the constructor body, so this panel and its fields already
	 * exist when jbInit adds them.
	 */
	private PasswordSettingPanel pwdSettingPanel=new PasswordSettingPanel();
}
