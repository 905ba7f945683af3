/*
 * Static helpers for the formatters: a digit-only test, a lookup of an error code's local text
 * from the remote info service, and label lookup in the uca-mml-common i18n bundle.
 */
package com.talletia.ums.mml.common.format;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.rmi.RemoteException;

public class AgentUtils {

    private static DebugPrn debug = new DebugPrn(AgentUtils.class.getName());

    /**
     * Returns true for an empty string, since the loop never runs, and Character.isDigit also
     * accepts non-ASCII digits. A null argument throws NullPointerException.
     */
    static public boolean isDigital(String inStr) {
        boolean rtnVal = true;
        String tmp = inStr;
        int len = tmp.length();

        for (int i = 0; i < len; i++) {
            char tmpChar = tmp.charAt(i);

            if (!Character.isDigit(tmpChar)) {
                rtnVal = false;

                break;
            }
        }

        return rtnVal;
    }

    /**
     * <p>
     * 查找错误码对应的错误信息.
     * </p>
     * 
     * @param errorCode
     *            long
     */
    public static String getErrorMsg(long errorCode) {
        // Stays empty when the service is missing or the remote call fails, and such failures are
        // only logged.
        String errMsg = "";

        MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();

        if (service != null) {
            try {
                errMsg = service.getErrorLocalInfo("LOCAL_MOI", errorCode);
            } catch (RemoteException e) {
                debug.warn("RemoteException", e);
            } catch (CLISException e) {
                debug.warn("CLISException", e);
            }
        }

        return errMsg;
    }

    /**
     * 支持国际化的字符串显示.
     * 
     * @param key
     *            语言标签
     * @return 语言标签对应的语言内容.
     */
    public static String getLabel(String key) {
        // The bundle is fetched by name on each call.
        I18n pmI18n = I18n.getInstance("uca-mml-common-i18n.xml");

        return pmI18n.getLabelValue(key);
    }
}
