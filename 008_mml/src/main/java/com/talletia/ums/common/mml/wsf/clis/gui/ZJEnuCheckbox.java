/*
 * A check box that carries, beside its label, a key, a tip shown as its tooltip and a separate
 * value, all fixed at construction.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import javax.swing.JCheckBox;

public class ZJEnuCheckbox extends JCheckBox {
    /**
     * Holds the constructor's key argument; getValue returns this, not the value argument.
     */
    private  String                        strValue  = "";

    private  String                        strTip    = "";
    
    /**
     * The fourth constructor argument, returned only by getRealValue.
     */
    private  String                        value     = "";

    public ZJEnuCheckbox(String text, String key, String tip,String value) {
        super(text);
        this.strValue = key;
        this.strTip = tip;
        this.value = value;
        setToolTipText(tip);
    }

    public ZJEnuCheckbox(String text, String key, String tip,String value,boolean select) {
        super(text, select);
        this.strValue = key;
        this.strTip = tip;
        this.value = value;
        setToolTipText(tip);
    }

	public String getValue() {
		return strValue;
	}

	public String getTip() {
		return strTip;
	}
	
	public String getRealValue() {
		return  value;
	}

}
