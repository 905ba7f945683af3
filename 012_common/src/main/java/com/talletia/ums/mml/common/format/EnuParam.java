/*
 * Translates an enumeration parameter's value into its macro. It fetches the enum definition for
 * the stored MOI and the definition's ext type from the remote info service, then scans its items.
 */
package com.talletia.ums.mml.common.format;

import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumItem;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.util.DebugPrn;

/**
 * <p>
 * 枚举选项参数,该类需要共通提供接口类进行枚举宏,枚举值转换.
 * </p>
 * 
 */
public class EnuParam {
	/**
	 * 枚举参数定义类.
	 */
	private IParaDef enuDef = null;

	/**
	 * 设置枚举宏.
	 */
	private String marcoValue = "";

	private DebugPrn debug = new DebugPrn(EnuParam.class.getName());

	private String moi = "";

	/**
	 * <p>
	 * 构造函数.
	 * </p>
	 * 
	 * @param inEnuDef
	 *            枚举参数定义类.
	 * @param inMoi
	 */
	public EnuParam(String inMoi, IParaDef inEnuDef) {
		this.moi = inMoi;
		this.enuDef = inEnuDef;
	}

	/**
	 * <p>
	 * 通过枚举值解析枚举宏.
	 * </p>
	 * 
	 * @param inEnuValue
	 *            枚举值.
	 * @return 转换后的枚举宏.
	 */
	public String getMarcoByValue(String inEnuValue) {
		// The input value is the fallback: it is returned when there is no definition, no service,
		// a failed lookup or no matching item.
		String marco = inEnuValue;

		if (enuDef != null) {
			String enuType = enuDef.getExtType();
			// The ext type must be a decimal string; parseInt runs outside the try, so a
			// NumberFormatException reaches the caller.
			int type = Integer.parseInt(enuType);

			EnumInfo enuInfo = null;
			EnumItem[] enuItems = null;

			try {
				/* 获取Services接口 */
				MmlPPUInfoService service = MMLSupportToolService
						.getMmlPPUInfoService();

				if (service == null) {
					this.debug.error("Get enumeration error:service not found");
					return marco;
				}

				/* 利用Services接口去Service端查找枚举定义 */
				enuInfo = service.getEnumInfo(moi, type);
				enuItems = enuInfo.getItems();
			} catch (Exception exp) {
				this.debug.error("Get enumeration error:" + exp.getMessage());
				return marco;
			}

			/* 遍历查找枚举宏定义 */
			int size = enuItems.length;
			for (int i = 0; i < size; i++) {
				String tmpValue = enuItems[i].getValue();

				// Values compare ignoring case and the first match wins.
				if (tmpValue.equalsIgnoreCase(inEnuValue)) {
					marco = enuItems[i].getMacro();

					return marco;
				}
			}
		}

		return marco;
	}

	/**
	 * <p>
	 * 通过枚举宏获取枚举值.
	 * </p>
	 * 
	 * @param inEnuMarco
	 *            枚举宏.
	 * @return 枚举值.
	 */
	public String getValueByMarco(String inEnuMarco) {
		String value = marcoValue;

		return value;
	}
}
