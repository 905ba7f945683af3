/*
 * Builds the hint text shown after a successful command, or an empty string when there is none.
 */
package com.talletia.ums.mml.common.format;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdGeneralInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.util.I18n;

import java.rmi.RemoteException;

/**
 * 
 * 类HintMsg的功能描述：获取命令执行成功后的提示信息
 */

public class HintMsg {
    /**
     * 提示信息标签的国际化键
     */
    private static String hint_label = "clis_mml_hintMsg";
	/**
	 * 取出该命令的提示信息
	 *@param response 命令响应结果
	 *@return carry 提示信息
	 * @throws CLISException 异常
	 */
	public static String getHintMsg(ICmdResponse response) throws CLISException {
		String carry;
		// Failed commands, commands whose general info sets isNeedHintMsg to 0, and commands with
		// no configured hint all yield an empty string, never null.
		if(response.getResultCode() != 0) //只有成功的情况下才显示提示信息
		{
			return "";
		}
		// If the info service is missing, or the lookup throws RemoteException, a CLISException is
		// raised even though the command itself succeeded.
		MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
		CmdGeneralInfo cmdInfo = null;
		if(service != null)
		{
			try {
				cmdInfo = service.getCmdInfo(response.getOmmMoi(), response.getCmdno()).getCmdGeneralInfo();
			} catch (RemoteException e) {
				throw new CLISException( 19531L );
			}
		}
		else
		{
		   throw new CLISException(8732L);
		}
		if (cmdInfo.getIsNeedHintMsg() == 0) {
			return "";
		}
		// 取出该命令的提示信息
		carry = cmdInfo.getHintMsg();
		// 命令可能没有配置提示信息，需要判空处理
		if (carry == null)
		{
			return "";
		}
        String tag;
        I18n i18n = I18n.getInstance("uca-mml-common-i18n.xml");
        tag = i18n.getLabelValue( hint_label );
        // The result is two line breaks, the localised label from uca-mml-common-i18n.xml, the
        // hint, then one line break. For example, label L and hint H give two line breaks, LH, and
        // a line break.
        carry = "\n\n" + tag + carry + "\n";

		return carry;
	}

}
