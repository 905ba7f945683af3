package com.talletia.ums.uep.pfl.emb.service;

/**
 * class name: AppTypeInfo<BR>
 * class description: one application type found in the command files, with its description,
 * detail and whether its command codes ignore case.<BR>
 * remark:<BR>
 */
public class AppTypeInfo
{
	private String appType;

	private String desc;

	private String detail;

	private boolean ignoreCase;

	/**
	 * appType has no setter, so it stays fixed for the life of the object, while desc, detail and
	 * ignoreCase may be replaced.
	 */
	public AppTypeInfo(String appType, String desc, String detail, boolean ignoreCase)
	{
		this.appType = appType;
		this.desc = desc;
		this.detail = detail;
		this.ignoreCase = ignoreCase;
	}

	public String getAppType()
	{
		return appType;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	public void setDetail(String detail)
	{
		this.detail = detail;
	}

	public boolean isIgnoreCase()
	{
		return ignoreCase;
	}

	public void setIgnoreCase(boolean ignoreCase)
	{
		this.ignoreCase = ignoreCase;
	}
}
