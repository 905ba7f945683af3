package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataOperate;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;

import javax.swing.JTextField;

/**
 * Object identifier parameter; its value is always read from the plain text field, whatever
 * the instance count.
 */
public class InputParamOid extends InputParamInterface {
	public InputParamOid(ManagedElementInfo[] neInfos, IParaDef inObj, ICmdDataOperate data, CmdInfo temp_cmdInfo) {
		super.init(neInfos, inObj, data, temp_cmdInfo);
	}

	public String getParamValue() {
		String str = ((JTextField) singleInputFiled).getText();
		return str;
	}

	public String getHideValue() {
		return "";
	}

	public boolean verifyParam(String inStr) {
		boolean rtnVal = true;
		if (option == true) {
			if (!this.hasInputParaValue()) {
				this.promptToInputParaValue();
				rtnVal = false;
			}

		}
		return rtnVal;
	}

	public void initInputParamCmp() {
		// A plain text field is built here, and getParamValue reads it.
		singleInputFiled = new JTextField();
		paramCmp = new ParamCmp(this, singleInputFiled, inputParam);

	}

}
