/*
 * Builds an error line only when the configured COName equals HUNAN, ignoring case, or when the
 * instance was built with isError true; otherwise it returns null, which callers must handle. The
 * setting is read again on every call.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity.error;

import com.talletia.ums.n3common.api.northbound.tl1agent.TL1AgentUtils;

public class CtErrorFormater implements ErrorFormater
{
    private boolean isError = false;

    public CtErrorFormater(boolean isError)
    {
        this.isError = isError;

    }

    public String format(String en, String enDesc, String strEADD)
    {
        /* 根据系统配置及平台配差异，适配不同错误码输出 */
        String coName = TL1AgentUtils.getTl1ConfAttribute("TL1_PARAMETERS", "COName", "");
        // Example: en 5 and enDesc fail give EN=5   ENDESC=fail, with EADD added when display of
        // EADD is on.
        if ("HUNAN".equalsIgnoreCase(coName) || isError)
        {
            if (TL1AgentUtils.isDisplayEadd())
            {
                return "EN=" + en + "   " + "ENDESC=" + enDesc + "   " + "EADD=" + strEADD;
            }
            else
            {
                return "EN=" + en + "   " + "ENDESC=" + enDesc;
            }
        }
        else
        {
            return null;
        }

    }
}
