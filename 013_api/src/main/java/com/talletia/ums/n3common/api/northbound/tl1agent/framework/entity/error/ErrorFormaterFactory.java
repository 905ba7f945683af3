/*
 * Returns CtErrorFormater for oss_name CT in any letter case. Any other name, null included, gets
 * NotCtErrorFormater, which ignores isError.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity.error;

public class ErrorFormaterFactory
{
    public static ErrorFormater createErrorFormat(String oss_name, boolean isError)
    {
        if ("CT".equalsIgnoreCase(oss_name))
        {
            return new CtErrorFormater(isError);
        }
        else
        {
            return new NotCtErrorFormater();
        }
    }

}
