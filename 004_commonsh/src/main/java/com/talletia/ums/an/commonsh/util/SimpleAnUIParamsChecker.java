/*
 * Checks that required Swing inputs hold a value before a form is used. A text field passes when
 * its trimmed text is non-empty, and a combo box passes when it has a selected index. On failure,
 * each single-component check moves focus to that component and shows the same localized hint
 * dialog over the given parent. Each array check stops at the first failure, so one call shows at
 * most one dialog.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.an.commonsh.pm.wsf.componentinput.PmWsfUtil;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class SimpleAnUIParamsChecker {
    /**
     * Components other than JTextField and JComboBox are skipped, so they never fail the check,
     * and an empty array returns true.
     */
    public static boolean doGeneralCheck(Component parent, JComponent[] comps) {
        boolean result = true;

        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof JTextField) {
                if (!isTextFieldFilled(parent, (JTextField) comps[i])) {
                    result = false;

                    break;
                }
            } else if (comps[i] instanceof JComboBox) {
                if (!isComboBoxSelected(parent, (JComboBox) comps[i])) {
                    result = false;

                    break;
                }
            }
        }

        return result;
    }

    public static boolean isTextFieldFilled(Component parent, JTextField[] comps) {
        boolean isFilled = true;

        for (int i = 0; i < comps.length; i++) {
            if (!isTextFieldFilled(parent, comps[i])) {
                isFilled = false;

                break;
            }
        }

        return isFilled;
    }

    public static boolean isTextFieldFilled(Component parent, JTextField comp) {
        boolean isFilled = true;

        // Whitespace-only text such as "   " trims to length 0 and counts as unfilled.
        if (comp.getText().trim().length() <= 0) {
            isFilled = false;
            comp.requestFocus();
            ZJShowMsgPane.showMessageDialog(parent, PmWsfUtil.getI18nString("RES_HintParams"), 1);
        }

        return isFilled;
    }

    public static boolean isComboBoxSelected(Component parent, JComboBox[] comps) {
        boolean isSelected = true;

        for (int i = 0; i < comps.length; i++) {
            if (!isComboBoxSelected(parent, comps[i])) {
                isSelected = false;

                break;
            }
        }

        return isSelected;
    }

    public static boolean isComboBoxSelected(Component parent, JComboBox comp) {
        boolean isSelected = true;

        // A selected index of -1 means nothing is selected, so the check fails.
        if (comp.getSelectedIndex() < 0) {
            isSelected = false;
            comp.requestFocus();
            ZJShowMsgPane.showMessageDialog(parent, PmWsfUtil.getI18nString("RES_HintParams"), 1);
        }

        return isSelected;
    }
}
