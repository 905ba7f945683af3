/*
 * Serializable per-line outcome of a batch command check. By default it reports no success, has no
 * detail and is numbered 1.
 */
package com.talletia.ums.common.mml.common.util;

import java.io.Serializable;

public class MMLCmdCheckResult implements Serializable
{

	private boolean	isCheckSuccess	= false;

	private String	resultDetail	= null;

	/**
	 * 1-based position of the line in the submitted script.
	 */
	private long num = 1;

	public boolean isCheckSuccess()
	{
		return isCheckSuccess;
	}

	public void setCheckSuccess(boolean isCheckSuccess)
	{
		this.isCheckSuccess = isCheckSuccess;
	}

	public String getResultDetail()
	{
		return resultDetail;
	}

	public void setResultDetail(String resultDetail)
	{
		this.resultDetail = resultDetail;
	}

	public long getNum()
	{
		return num;
	}

	public void setNum(long num)
	{
		this.num = num;
	}

}
