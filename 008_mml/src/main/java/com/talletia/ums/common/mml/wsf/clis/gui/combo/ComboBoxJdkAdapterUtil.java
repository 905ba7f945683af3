/*
 * Classifies a combo box UI delegate as one of four kinds and supplies abstract UI base classes
 * whose subclasses must build their own popup. Metal is matched by type, while Motif and Windows
 * are matched by the suffix of the class name, so those look-and-feel classes need no import here.
 */
package com.talletia.ums.common.mml.wsf.clis.gui.combo;


import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

public class ComboBoxJdkAdapterUtil {
	public static enum ComboBoxUIType {
		MetalComboBoxUI, WindowsFilterComboBoxUI, MotifFilterComboBoxUI, OtherUI
	};

	/**
	 * The name checks run only after the Metal test, so a Metal subclass always maps to
	 * MetalComboBoxUI; a null argument throws at getClass().
	 */
	public static ComboBoxUIType getComBoxUIType(ComboBoxUI cui) {
		if (cui instanceof MetalComboBoxUI) {
			return ComboBoxUIType.MetalComboBoxUI;
		} else if (cui.getClass().getName().endsWith(".MotifComboBoxUI")) {
			return ComboBoxUIType.MotifFilterComboBoxUI;
		} else if (cui.getClass().getName().endsWith(".WindowsComboBoxUI")) {
			return ComboBoxUIType.WindowsFilterComboBoxUI;
		} else {
			return ComboBoxUIType.OtherUI;
		}
	}

	public abstract static class AbstractMotifComboBoxUI extends
			BasicComboBoxUI {
		private static final long serialVersionUID = -5813875173033284072L;

		protected abstract ComboPopup createPopup();
	}

	public abstract static class AbstractMetalComboBoxUI extends
			MetalComboBoxUI {

		@Override
		protected abstract ComboPopup createPopup();
	}

	public abstract static class AbstractWindowsComboBoxUI extends
			BasicComboBoxUI {

		protected abstract ComboPopup createPopup();

	}
}
