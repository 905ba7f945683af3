/*
 * Always returns EN and ENDESC joined by three spaces; the result is never null and never includes
 * strEADD.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity.error;

public class NotCtErrorFormater implements ErrorFormater
{

    public String format(String en, String enDesc, String strEADD)
    {
        return "EN=" + en + "   " + "ENDESC=" + enDesc;
    }

}
