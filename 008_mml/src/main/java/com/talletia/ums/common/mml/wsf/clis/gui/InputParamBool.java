/*
 * Builds a drop-down for a boolean command parameter offering TRUE and FALSE, plus a leading blank
 * entry when isOption() is false. initInputParamCmp must run first: it creates the combo box in
 * singleInputFiled, picks the first selection from the parameter's default value, and wraps the
 * box in a ParamCmp. getParamValue then reads the selected text, and verifyParam only checks that
 * a value was entered when isOption() is true.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataOperate;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.awt.Color;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class InputParamBool extends InputParamInterface {
	private final String EMPTY_ITEM = "";

	public InputParamBool(ManagedElementInfo[] neInfos, IParaDef inObj, ICmdDataOperate data) {
		super.init(neInfos, inObj, data, cmdInfo);
	}

	/**
	 * With one instance, the selected item text is returned, or null when nothing is selected
	 * (index -1); with several instances, the text of multiInputFiled is returned instead.
	 */
	public String getParamValue() {
		if (maxinst == 1) {
			String rtnValue = null;
			int selIdx = ((JComboBox) singleInputFiled).getSelectedIndex();
			if (selIdx >= 0) {
				rtnValue = ((JComboBox) singleInputFiled).getSelectedItem().toString();
			}
			return rtnValue;
		} else {
			return multiInputFiled.getText();
		}
	}

	public boolean verifyParam(String inStr) {
		boolean rtnVal = true;

		if (this.isOption()) {
			if (!this.hasInputParaValue()) {
				this.promptToInputParaValue();
				rtnVal = false;
			}
		}
		return rtnVal;
	}

	public String getHideValue() {
		return EMPTY_ITEM;
	}

	// 初始化参数的放置方式
	public void initInputParamCmp() {
		singleInputFiled = new JComboBox();
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		// 不为必选项则添加空元素
		if (!option) {
			model.addElement(EMPTY_ITEM);
		}
		model.addElement("TRUE");
		model.addElement("FALSE");
		((JComboBox) singleInputFiled).setModel(model);
		singleInputFiled.repaint();
		// 设置默认值

		IParaValue def[] = this.getDefaultValue();
		// Only the first default value is used, and a CLISException from getBoolean is just
		// logged. With no default, index 0 is chosen, which is the blank entry when isOption() is
		// false and TRUE otherwise.
		if (def != null && def.length > 0) {
			try {
				this.setComponentValue(def[0].getBoolean());
			} catch (CLISException e) {
				logger.error(e.getDetailInfo(), e);
			}
		} else {
			((JComboBox) singleInputFiled).setSelectedIndex(0);
		}
		paramCmp = new ParamCmp(this, singleInputFiled, inputParam);
		singleInputFiled.setBackground(Color.white);
	}

	/**
	 * Selects by item text, so the strings here must match the TRUE and FALSE entries added to the
	 * model.
	 */
	void setComponentValue(boolean value) {
		if (value) {
			((JComboBox) singleInputFiled).setSelectedItem("TRUE");
		} else {
			((JComboBox) singleInputFiled).setSelectedItem("FALSE");
		}
	}
	static final DebugPrn logger = new DebugPrn(InputParamBool.class.getName());
}
