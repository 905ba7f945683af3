/*
 * Parameter definition for broadcast commands. It fills the AbstractParaDef fields from
 * constructor arguments and adds a free-text description.
 */
package com.talletia.ums.mml.common.impl;

public class CmdBroadCastParaInfo extends AbstractParaDef
{

	private static final long serialVersionUID = 2422053255663806685L;

	private String description;

	/**
	 * Only number, name, type and extended type are set. Everything else keeps the base defaults,
	 * so isDefault is false and getDefaultValue throws CLISException 11. The name is stored
	 * upper-cased and must not be null.
	 */
	public CmdBroadCastParaInfo(short no, String name, short type, String exttype)
	{
		super();
		this.no = no;
		this.name = name.toUpperCase();
		this.type = type;
		this.exttype = exttype;
	}

	public CmdBroadCastParaInfo(short no, String name, short optional, short grp, short type, int mininst,
			int maxinst, String minValue, String maxValue, boolean isDefault, String defaultValue, boolean isEnum,
			String infoKey, boolean isVirtual, String exttype, short size, boolean samevalueallowed, String append01, String append02,String append03)
	{
		super();
		this.no = no;
		// Upper-casing means abc and ABC given as input produce the same stored name.
		this.name = name.toUpperCase();
		this.optional = optional;
		this.grp = grp;
		this.type = type;
		this.mininst = mininst;
		this.maxinst = maxinst;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.isdefault = isDefault;
		this.defaultValue = defaultValue;
		this.isenum = isEnum;
		this.infoKey = infoKey;
		this.isvirtual = isVirtual;
		this.exttype = exttype;
		this.size = size;
		this.samevalueallowed = samevalueallowed;
		this.append01 = append01;
		this.append02 = append02;
		this.append03 = append03;
	}

	public Object clone()throws CloneNotSupportedException{

		return super.clone();
	}

	/**
	 * @return the description
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}

}
