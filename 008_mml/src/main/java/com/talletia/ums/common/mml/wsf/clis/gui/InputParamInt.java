/*
 * Handles an integer command parameter typed into a text field and validates it as a long against
 * the definition's bounds. initInputParamCmp must run first to set tmpMinValue and tmpMaxValue,
 * which verifyParam uses both for the comparison and for the range shown in its error dialog.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataOperate;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;

import java.awt.Toolkit;

public class InputParamInt extends InputParamInterface {
	private String tmpMinValue = "0";

	private String tmpMaxValue = "0";

	//InputParamInt的类型为整数
	public InputParamInt(ManagedElementInfo[] neInfos, IParaDef inObj, ICmdDataOperate data) {
		super.init(neInfos, inObj, data, cmdInfo);
	}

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

	/**
	 * When isOption() is true and nothing is entered, the user is prompted and validation stops;
	 * when it is false, an empty value is accepted. Otherwise the text must parse as a long inside
	 * the inclusive range. With bounds 1 and 100, input 0 or abc shows [1,100], and 100 passes.
	 * With several instances these checks are skipped.
	 */
	public boolean verifyParam(String inStr) {
		boolean rtnVal = true;
		if (option == true) {
			if (!this.hasInputParaValue()) {
				this.promptToInputParaValue();
				rtnVal = false;
				return rtnVal;
			}
		}
		
		if (maxinst == 1) {
			if (!option && ((getParamValue() == null || getParamValue().length() == 0))) {
				return true;
			}

			long l = 0;
			try{
				l = Long.parseLong(getParamValue());
			}catch(NumberFormatException exp){
				StringBuffer buffer = new StringBuffer();
				buffer.append('"' + info + '"' + '\n');
				buffer.append(Util.getGuiLabel("INPUTRANGE"));
				buffer.append("[" + tmpMinValue + "," + tmpMaxValue + "]");
				Toolkit.getDefaultToolkit().beep();
				Util.showInforDialog(buffer.toString(),MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
				return false;
			}
			
			if (l < Long.parseLong(tmpMinValue) || l > Long.parseLong(tmpMaxValue)) {
				StringBuffer buffer = new StringBuffer();
				buffer.append('"' + info + '"' + '\n');
				buffer.append(Util.getGuiLabel("INPUTRANGE"));
				buffer.append("[" + tmpMinValue + "," + tmpMaxValue + "]");
				Toolkit.getDefaultToolkit().beep();
				Util.showInforDialog(buffer.toString(),MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
				return false;
			}
		}
		
		return rtnVal;
	}

	// 初始化参数的放置方式

	public void initInputParamCmp() {

		int extType = Integer.parseInt(inputParam.getExtType());

		// When both bounds are digits, they are used as longs, and extension codes 49, 50 and 51
		// each pick a typed field format.
		if (Util.isDigit(minvalue) && Util.isDigit(maxvalue)) {
			tmpMinValue = minvalue;
			tmpMaxValue = maxvalue;
			if (extType == 49) {
				singleInputFiled = new ParaTextField(info,"BYTE",Long.parseLong(minvalue), Long.parseLong(maxvalue));
			} else if (extType == 50) {
				singleInputFiled = new ParaTextField(info,"WORD",Long.parseLong(minvalue), Long.parseLong(maxvalue));
			} else if (extType == 51) {
				singleInputFiled = new ParaTextField(info,"DWORD",Long.parseLong(minvalue), Long.parseLong(maxvalue));
			} else {
				singleInputFiled = new ParaTextField(info, Long.parseLong(minvalue), Long.parseLong(maxvalue));
			}
		} else {
			// If either bound is not a number, that bound falls back to the int limit and the
			// other is narrowed to int. For minvalue abc and maxvalue 100, the range becomes
			// [-2147483648,100].
			int min = 0;
			int max = 0;
			if (!Util.isDigit(minvalue)) {
				min = Integer.MIN_VALUE;
				tmpMinValue = String.valueOf(min);
			} else {
				min = ((int) (Long.parseLong(minvalue)));
				tmpMinValue = String.valueOf(min);

			}
			if (!Util.isDigit(maxvalue)) {
				max = Integer.MAX_VALUE;
				tmpMaxValue = String.valueOf(max);
			} else {
				max = ((int) (Long.parseLong(maxvalue)));
				tmpMaxValue = String.valueOf(max);

			}
			singleInputFiled = new ParaTextField(info, min, max);
		}
		
		paramCmp = new ParamCmp(this, singleInputFiled, inputParam);

	}

	
}
