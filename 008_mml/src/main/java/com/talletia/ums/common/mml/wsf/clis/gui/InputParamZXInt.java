package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataOperate;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;

/**
 * Integer parameter (type 3) of the parameter form: entered and range-checked as InputParamInt.
 */
public class InputParamZXInt extends InputParamInt {
	public InputParamZXInt(ManagedElementInfo[] neInfos, IParaDef inObj, ICmdDataOperate data) {
		// Adds no behaviour: entry, checking and display all come from InputParamInt.
		super(neInfos, inObj, data);
	}
}
