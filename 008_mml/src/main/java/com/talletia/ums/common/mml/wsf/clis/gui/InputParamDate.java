/*
 * Provides the input field for a date or time command parameter, choosing the widget type from the
 * parameter's extension type code and returning the entered text wrapped in double quotes.
 * initInputParamCmp must run before getParamValue, because getParamValue checks which concrete
 * field was created.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataOperate;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;

public class InputParamDate extends InputParamInterface {
	public InputParamDate(ManagedElementInfo[] neInfos, IParaDef inObj, ICmdDataOperate data) {
		super.init(neInfos, inObj, data, cmdInfo);
	}

	/**
	 * For a single instance, the text is read from whichever field type was built. A null or empty
	 * result gives null; otherwise the text abc, for example, comes back as "abc" with the quotes
	 * added.
	 */
	public String getParamValue() {
		if (maxinst == 1) {
			String value = "";
			if (singleInputFiled instanceof ParaTextField) {
				value = ((ParaTextField) singleInputFiled).getCommonText();
			} else if (singleInputFiled instanceof ZXCSPDateTimeField) {
				value = ((ZXCSPDateTimeField) singleInputFiled).getText();
			}else if (singleInputFiled instanceof ZXCSPDateField) {
				value = ((ZXCSPDateField) singleInputFiled).getText();
			}

			if ((value == null) || (value.length() == 0)) {
				return null;
			} else {
				return "\"" + value + "\"";
			}
		} else {
			return multiInputFiled.getText();
		}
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
		// A non-numeric extension type makes parseInt throw NumberFormatException out of this
		// method. Codes without their own branch fall back to a 30-column text field.
		int extType = Integer.parseInt(inputParam.getExtType());

		if (extType == 98) {
			singleInputFiled = new ParaTextField(info,"STIME");
		} else if (extType == 99) {
			singleInputFiled = new ParaTextField(info,"LTIME");;
		} else if (extType == 103) {
			singleInputFiled = new ParaTextField(info,"MLTIME");;
		} else if (extType == 104) {
			singleInputFiled = new ParaTextField(info,"VMLTIME");;
		} else if (extType == 100) {
			singleInputFiled = new ZXCSPDateField();
		} else if (extType == 101) {
			singleInputFiled = new ZXCSPDateTimeField();
		} else {
			singleInputFiled = new ParaTextField(30);
		}

		paramCmp = new ParamCmp(this, singleInputFiled, inputParam);
	}

}
