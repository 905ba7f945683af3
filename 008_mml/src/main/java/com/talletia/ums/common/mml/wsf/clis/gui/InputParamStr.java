/*
 * Provides the input field for a string command parameter: a masked password field, a trimming
 * field, a BCD field or a plain text field, chosen by the extension type code and the parameter
 * type. initInputParamCmp builds the field, sized from the definition's maximum value.
 * getParamValue reads it back and passes any non-empty text through Util.repStr with the
 * complex-string flag.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataOperate;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;

import java.awt.Dimension;

import javax.swing.JPasswordField;

public class InputParamStr extends InputParamInterface {
	public InputParamStr(ManagedElementInfo[] neInfos, IParaDef inObj, ICmdDataOperate data) {
		super.init(neInfos, inObj, data, cmdInfo);
	}

	// 获取字符串型MP参数值
	public String getParamValue() {

		int extType;
		try {
			extType = Integer.parseInt(inputParam.getExtType());
		} catch (NumberFormatException e) {
			// This fallback only has to differ from 84 and 86, so an unparsable code makes the
			// field be read as plain text.
			extType = 5;
		}

		// The password check comes before the instance count, so a password field is read even
		// with several instances; an empty password returns null.
		if (extType == 84) {
			// 口令
			String visblStr = "";

			if ((((JPasswordField) singleInputFiled).getPassword()) == null) {
				visblStr = null;
			} else {
				visblStr = new String(((JPasswordField) singleInputFiled).getPassword());
			}

			if ((visblStr == null) || (visblStr.length() == 0)) {
				return null;
			} else {
				return Util.repStr(visblStr, this.getIsComplexString());
			}
		} else if (maxinst == 1) {
			String str = ((ParaTextField) singleInputFiled).getRawText();
			if (str.length() > 0) {
				if (extType == 86) {
					str = str.trim();
				}
				return Util.repStr(str, this.getIsComplexString());
			} else {
				// An empty single value is returned as the empty raw text rather than as null.
				return ((ParaTextField) singleInputFiled).getRawText();
			}
		} else {
			return multiInputFiled.getText();
		}
	}

	// 获取hideStr
	public String getHideValue() {
		String hideStr = "";
		return hideStr;
	}

	// 校验字符串的合法性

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

	public void initInputParamCmp() {
		int extType;

		try {
			extType = Integer.parseInt(inputParam.getExtType());
		} catch (NumberFormatException e) {
			extType = 100;
		}
		
		// The length defaults to 100 and takes maxvalue only when maxvalue is all digits.
		int strLen = 100;
		int maxLen = 0;
		if (Util.isDigit(maxvalue)) {
			maxLen = Integer.parseInt(maxvalue);
			strLen = maxLen;
		}

		// The password code is tested first, so it wins over the parameter-type check that
		// follows. Any other type than 5 gets a 100-column field that ignores the maximum length.
		if (extType == 84) {
			// 口令类型
			singleInputFiled = new JPasswordField();
			singleInputFiled.setPreferredSize(new Dimension(100, 26));
			((JPasswordField) singleInputFiled).setEchoChar('*');
			((JPasswordField) singleInputFiled).setDocument(new CharDocument(strLen));

		} else if (inputParam.getType() != 5) {
			// 非字符串类型
			singleInputFiled = new ParaTextField(100);
		} else if (extType == 86) {// 清除串尾、串头的空格
			singleInputFiled = new ParaTextField(strLen, "TRIMSTRING");
		} else if (extType == 83) { // BCD码类型
			singleInputFiled = new ParaTextField(strLen, "BCD");
		} else {
			singleInputFiled = new ParaTextField(strLen);
		}
		paramCmp = new ParamCmp(this, singleInputFiled, inputParam);

	}

}
