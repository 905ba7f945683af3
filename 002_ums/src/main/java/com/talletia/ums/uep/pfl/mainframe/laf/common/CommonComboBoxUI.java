package com.talletia.ums.uep.pfl.mainframe.laf.common;

import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * The combo box look the main frame uses whatever the platform look and feel, so that combo boxes
 * with their own popup (subclasses override createPopup) behave alike everywhere.
 */
public class CommonComboBoxUI extends BasicComboBoxUI
{
}
