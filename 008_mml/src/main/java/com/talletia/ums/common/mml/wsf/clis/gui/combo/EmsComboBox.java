/*
 * Swing combo box whose four constructors mirror JComboBox's, and each of them ends by calling
 * init to give the box a white background.
 */
package com.talletia.ums.common.mml.wsf.clis.gui.combo;

import java.awt.Color;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * 白色背景的下拉选择框
 *
 */
public class EmsComboBox extends JComboBox {


	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * constructor
	 */
	public EmsComboBox() {
		super();
		init();
	}

	/**
	 * constructor
	 *
	 * @param aModel
	 */
	public EmsComboBox(ComboBoxModel aModel) {
		super(aModel);
		init();
	}

	/**
	 * constructor
	 *
	 * @param items
	 */
	public EmsComboBox(Object[] items) {
		super(items);
		init();
	}

	/**
	 * constructor
	 *
	 * @param items
	 */
	public EmsComboBox(Vector<?> items) {
		super(items);
		init();
	}

	/**
	 * Runs after each super constructor, once the look and feel has been installed, so the white
	 * background is set last.
	 */
	private void init() {
		setBackground(Color.WHITE);
	}

}
