/*
 * Serializable envelope that pairs an int command code with a payload object, plus a between flag
 * that defaults to false. The payload is fixed at construction because its setter is private.
 * Serialization succeeds only if the payload is Serializable too.
 */
package com.talletia.ums.n3common.api.maplink.msg.data;

import java.io.Serializable;

public class IPMapLinkEmbData implements Serializable
{
	public IPMapLinkEmbData(int code,Object in)
	{
		cmdcode=code;
		obj=in;
	}
    public int getCmdcode() {
		return cmdcode;
	}
	public void setCmdcode(int code) {
		cmdcode = code;
	}
	public Object getObj() {
		return obj;
	}
	private void setObj(Object in) {
		obj = in;
	}
	public boolean getBetween() {
		return isbetween;
	}
	public void setBetween(boolean between) {
		isbetween = between;
	}
    private int cmdcode;
    private Object obj;
    private Boolean isbetween=false;
}
