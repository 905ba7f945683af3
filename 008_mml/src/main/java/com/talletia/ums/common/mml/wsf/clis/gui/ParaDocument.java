/*
 * PlainDocument base with character-set checks for numeric text fields and a beep for rejected
 * input; the checks are helpers for subclasses and are not called here.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import java.awt.Toolkit;

import javax.swing.text.PlainDocument;

public class ParaDocument extends PlainDocument {
	private static final long serialVersionUID = 2965203361098007699L;
	
	
	// 仅输入数字的验证字符集
    public final static String NUM_CHECK = "-0123456789";

    // 可输入和数字或小数点的验证字符集
    public final static String FLOAT_CHECK = "-0123456789.";

    // 声音警报,如果输入非法字符的话
    protected void alert() {
        Toolkit.getDefaultToolkit().beep();
    }

    // 检测字符串是否都是由数字组成
    protected boolean checkNum(String str) {
        // Accepts a string when every character is in NUM_CHECK, ignoring order and count, so an
        // empty string passes; checkFloat does the same with FLOAT_CHECK.
        for (int i = 0; i < str.length(); ++i) {
            if (NUM_CHECK.indexOf(str.charAt(i)) < 0)
                return false;
        }
        return true;
    }

    // 检测字符串是否都是由数字或小数点组成
    protected boolean checkFloat(String str) {
        for (int i = 0; i < str.length(); ++i) {
            if (FLOAT_CHECK.indexOf(str.charAt(i)) < 0)
                return false;
        }
        return true;
    }

}
