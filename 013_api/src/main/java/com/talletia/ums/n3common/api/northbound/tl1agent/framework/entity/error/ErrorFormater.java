/*
 * Contract for turning an error number, a description and EADD text into one response line.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity.error;

public interface ErrorFormater
{
    public String format(String en, String enDesc, String strEADD);
}
