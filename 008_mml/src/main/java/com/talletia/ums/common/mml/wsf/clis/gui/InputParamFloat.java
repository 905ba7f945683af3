/*
 * Handles a decimal command parameter entered in a text field, checking it against the
 * definition's minimum and maximum. initInputParamCmp must run first: it resolves tmpMin and
 * tmpMax, which verifyParam reuses both for the range test and for the error message.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataOperate;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;

import java.awt.Toolkit;
import java.math.BigDecimal;

/**
 * Float参数处理类
 */
public class InputParamFloat extends InputParamInterface {
	/**
	 * Lower bound as text; initInputParamCmp replaces it with minvalue, or with Long.MIN_VALUE
	 * when minvalue is not a number.
	 */
	String tmpMin = "0";

	String tmpMax = "0";

	/**
	 * 构造Float对象
	 * 
	 * @param inObj
	 *            传进来的参数IParaDef
	 */
	public InputParamFloat(ManagedElementInfo[] neInfos,IParaDef inObj, ICmdDataOperate data) {
		super.init(neInfos, inObj, data, cmdInfo);
	}

	/**
	 * 功能：获取输入的MP的参数值 方式：数据来源于用户输入的界面元素 输出：MP参数值
	 * 
	 * @return MP参数值
	 *         <ul>
	 *         <li>String MP参数值
	 *         </ul>
	 */
	public String getParamValue() {
		
		if (maxinst == 1) {
			return ((ParaTextField) singleInputFiled).getText();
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
				return rtnVal;
			}
		}

		// Range checking applies only to a single instance, and an empty value passes when
		// isOption() is false. BigDecimal compares the bounds exactly: with bounds 0 and 10.5,
		// input 10.6 fails and shows [0,10.5], while 10.5 passes because both ends are inclusive.
		if (maxinst == 1) {
			if (!option
					&& ((getParamValue() == null || getParamValue().length() == 0))) {
				return true;
			}

			BigDecimal d;
			try {
				// Any text BigDecimal cannot parse, such as 1,5, is reported with the same range
				// message as an out-of-range value.
				d = new BigDecimal(getParamValue());
			} catch (NumberFormatException exp) {
				StringBuffer buffer = new StringBuffer();
				buffer.append('"' + info + '"' + '\n');
				buffer.append(Util.getGuiLabel("INPUTRANGE"));

				buffer.append("[" + tmpMin + "," + tmpMax + "]");
				Toolkit.getDefaultToolkit().beep();
				Util.showInforDialog(buffer.toString(),MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
				return false;
			}

			if ((d.compareTo(new BigDecimal(tmpMin)) < 0)
					|| (d.compareTo(new BigDecimal(tmpMax)) > 0)) {
				StringBuffer buffer = new StringBuffer();
				buffer.append('"' + info + '"' + '\n');
				buffer.append(Util.getGuiLabel("INPUTRANGE"));

				buffer.append("[" + tmpMin + "," + tmpMax + "]");
				Toolkit.getDefaultToolkit().beep();
				Util.showInforDialog(buffer.toString(),MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
				return false;
			}
		}
		return rtnVal;
	}

	public void initInputParamCmp() {
		try {
			// Double.parseDouble only tests that the bound is numeric; the string itself is kept,
			// so BigDecimal compares against the exact text.
			Double.parseDouble(minvalue);
			tmpMin = minvalue;
		} catch (NumberFormatException numExp) {
			tmpMin = String.valueOf(Long.MIN_VALUE);
		}
		try {
			Double.parseDouble(maxvalue);
			tmpMax = maxvalue;
		} catch (NumberFormatException numExp) {
			tmpMax = String.valueOf(Long.MAX_VALUE);
		}
		singleInputFiled = new ParaTextField(info,tmpMin, tmpMax);
		paramCmp = new ParamCmp(this, singleInputFiled, inputParam);

	}
}
