/*
 * Provides a Swing panel with a password field and a retype field, laid out as two label-and-field
 * rows. The constructor lays out the rows, attaches a focus listener to the retype field and
 * localizes the labels. A mismatch is reported in two places: when focus leaves the retype field
 * while both fields are non-empty, and in validateInput, which the caller invokes. An enclosing
 * panel can relabel the rows through the package-private setters, and the getters expose only the
 * first field's content.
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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class PasswordSettingPanel extends JPanel {
    
	private Logger logger = ZXLogger.getLogger(getClass().getName());
    /**
     * Reads the same resource file as PasswordChangingPanel, so both panels share one set of keys.
     */
    private UnianLocalize localize = new UnianLocalize(UnianUtil.getDirectory("an-uni-framework/conf/localize/", "an-uni-framework-compnent.csv"));
    
    public PasswordSettingPanel() {
        try {
            jbInit();
            initialize();
        } catch (Exception ex) {
        	logger.error("jbInit Exception : ", ex);
        }
    }

    private void jbInit() throws Exception {
    	this.setLayout(new GridBagLayout());
    	this.add(lblPwd, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(6, 6, 0, 0), 0, 0));
    	this.add(txtPwd, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(6, 6, 0, 0), 0, 0));
    	this.add(lblReTypePwd, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(6, 6, 0, 0), 0, 0));
    	this.add(txtReTypePwd, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(6, 6, 0, 0), 0, 0));
        lblPwd.setText("Password");
        lblReTypePwd.setText("Re-type Password");
    }
    
    private void initialize() {
        initFocusListener();   
        i18n();
    }
    
    private void i18n() {
        lblPwd.setText(localize.findLocalString("RES_PassWord"));

        lblReTypePwd.setText(localize.findLocalString("RES_ReType_PassWord"));
    
    }

    /**
     * Only focusLost reacts; gaining focus does nothing.
     */
    private void initFocusListener() {
    	txtReTypeFocusListener = new FocusListener() {
            public void focusLost(FocusEvent e) {
                consistantCheck_actionPerformed(e);
            }
            public void focusGained(FocusEvent e) {
            }
        };        
        txtReTypePwd.addFocusListener(txtReTypeFocusListener);
    }
       
    /**
     * The check is skipped while either field is empty, so tabbing through the retype field before
     * anything is typed shows no dialog. Example: "abc" against "abd" shows the inconsistency
     * message and sends focus back to the first field.
     */
    void consistantCheck_actionPerformed(FocusEvent e) {
    	if(txtPwd.getPassword().length != 0 && txtReTypePwd.getPassword().length !=0 ){
    		if(!txtReTypePwd.getText().equals(txtPwd.getText())){
    			ZJShowMsgPane.showMessageDialog(this, localize.findLocalString("RES_Password_Inconsistant"), JOptionPane.INFORMATION_MESSAGE);
    			txtPwd.grabFocus();
    		}
    	}
    }

    /**
     * These setters are package-private, so only classes in this package, such as
     * PasswordChangingPanel, can replace the localized labels.
     */
    void setLblPwdTest(String text){
        lblPwd.setText(text);
    }
    
    void setLblReTypePwdTest(String text){
        lblReTypePwd.setText(text);
    }

    /**
     * All three sizes are set because the labels use fill NONE in GridBagLayout; an equal minimum,
     * preferred and maximum keeps the label column width fixed.
     */
    public void setLabelPreffredSize(Dimension p){
        lblPwd.setMinimumSize(p);
        lblPwd.setPreferredSize(p);
        lblPwd.setMaximumSize(p);
        
        lblReTypePwd.setMinimumSize(p);
        lblReTypePwd.setPreferredSize(p);
        lblReTypePwd.setMaximumSize(p);
      
    }
    
    /**
     * Only the first field's value is returned; the retype field serves only for comparison.
     */
    public char[] getPassword(){
        return txtPwd.getPassword();
    }
    
    public String getPasswordText(){
        return txtPwd.getText();
    }
    
    public void enableUI(boolean en){
        txtPwd.setEnabled(en);
        txtReTypePwd.setEnabled(en);
    }

    public void clearData(){
        txtPwd.setText("");
        txtReTypePwd.setText("");
    }
    
    /**
     * The mismatch check runs before the emptiness check. Example: "" against "x" gives the
     * inconsistency message, while "" against "" passes that test and then gives the
     * cannot-be-empty message. Either failure moves focus to the first field.
     */
    public boolean validateInput(){
    	
    	if(!txtReTypePwd.getText().equals(txtPwd.getText())){
			ZJShowMsgPane.showMessageDialog(this, localize.findLocalString("RES_Password_Inconsistant"), JOptionPane.INFORMATION_MESSAGE);
			txtPwd.grabFocus();
			return false;
		}else if(txtPwd.getText().length() == 0){
			ZJShowMsgPane.showMessageDialog(this, localize.findLocalString("RES_Password_Cannotbe_Null"), JOptionPane.INFORMATION_MESSAGE);
			txtPwd.grabFocus();
			return false;
		}else{
        return true;
    }
    
    }
    
    private JLabel lblPwd = new JLabel();
   
    private JPasswordField txtPwd = new JPasswordField();
    
    private JLabel lblReTypePwd = new JLabel();
    
    private JPasswordField txtReTypePwd = new JPasswordField();
    
    private FocusListener txtReTypeFocusListener;
}
