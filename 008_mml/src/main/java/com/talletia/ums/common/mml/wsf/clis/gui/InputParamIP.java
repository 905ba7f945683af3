package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataOperate;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.uep.gui.component.ZJIPAddressField;

public class InputParamIP extends InputParamInterface {
	public InputParamIP(ManagedElementInfo[] neInfos, IParaDef inObj, ICmdDataOperate data) {
		super.init(neInfos, inObj, data, cmdInfo);
	}

	public String getParamValue() {
		if (maxinst == 1) {
			String value = "";
			if (singleInputFiled instanceof ParaTextField) {
				value = ((ParaTextField) singleInputFiled).getCommonText();
			} else if ((Object) singleInputFiled instanceof ZJIPAddressField) {
				value = ((ZJIPAddressField) (Object) singleInputFiled).getIPAddress();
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

		int extType = Integer.parseInt(inputParam.getExtType());
		
		// The length for code 115 comes from the definition's maximum value, falling back to 6
		// when that is not an integer.
		int maxValue = 6;
		try{
			maxValue = Integer.parseInt(inputParam.getMaxValue());
		}catch(NumberFormatException e){
			maxValue = 6;
		}
		
		switch (extType) {
		case 113:
			singleInputFiled = new ParaTextField(512);
			break;
		case 114:
			singleInputFiled = new ParaTextField(512);
			break;
		case 115:
			singleInputFiled = new ParaTextField(maxValue,info,"EXTMACIP");
			break;
		default:
			// Any other extension type code is rejected with a RuntimeException, so no component
			// or ParamCmp is created.
			throw new RuntimeException("Unsupport Extension Parameter Type of IP:"+extType);
		}
		
		paramCmp = new ParamCmp(this, singleInputFiled, inputParam);
	}

	

}
