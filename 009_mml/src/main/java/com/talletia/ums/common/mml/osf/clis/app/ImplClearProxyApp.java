/*
 * Calls clearProxy on the shared proxy agent once the caller supplies the expected password as the
 * first parameter, then answers with a localized success label; a wrong password raises error
 * 19533 carrying the invalid-password code.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.sdk.proxyagent.ProxyAgent;

public class ImplClearProxyApp implements IApp {
	private static DebugPrn logger = new DebugPrn(ImplClearProxyApp.class
			.getName());

	private String PWD_VALUE = "<clear-proxy-password>";

	public ImplClearProxyApp() {
	}

	public void deal(ICmdRequest request, ICmdResponse response)
			throws CLISException {
		// Only the first value of parameter 1 is read, and the comparison is exact and
		// case-sensitive.
		String pwd = request.getIParaValueByNo(1)[0].toString();

		if ((pwd != null) && (pwd.equals(PWD_VALUE))) {
			ProxyAgent pa = ProxyAgent.getProxyAgent();
			pa.clearProxy();

			I18n i18n = I18n.getInstance("uca-osf-mml-clis-i18n.xml");
			response.appendString(1, i18n.getLabelValue("operation_success"));
		} else {
			throw new CLISException(19533L, new ErrorCodeException(MMLUcaConst.ERROR_PASSWORD_INVALID, ""));
		}
	}
}
