package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

/**
 * <p>
 * Title: ADSL5机箱中ADSL卡信息
 * </p>
 * <p>
 * Description: ADSL5机箱中ADSL卡信息
 * </p>
 * 
 */
public class AdslCardInfoForWandConf {
	/**
	 * Plain public fields with no defaults, so each is zero until a caller assigns it.
	 */
	public int cardNo;// 卡号

	public int cardType;// 卡类型

	public int portNum;// ADSL端口口数
}
