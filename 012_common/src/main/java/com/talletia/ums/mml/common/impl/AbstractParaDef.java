/*
 * Holds the metadata of one command parameter, such as number, name, type, instance limits, value
 * range, default and enum flag, which subclasses fill in through their constructors. Most members
 * just return these fields. getDefaultValue is the one with logic: on first use it parses the
 * stored default text into IParaValue objects through ParaValueFactory and caches them in
 * paraValues. The version, extended type and type fields steer that parsing, so they must be set
 * before the first call. compareTo orders definitions by parameter number.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.mml.common.cache.CmdAllInfo;
import com.talletia.ums.mml.common.factory.ParaValueFactory;
import com.talletia.ums.mml.common.util.Para88Result;
import com.talletia.ums.mml.common.util.ParaResult;

public abstract class AbstractParaDef implements IParaDef
{
	protected String amoMoi=null;
	protected short no = 0;

	protected String name = null;

	protected short grp = 0;

	protected short optional = 0;

	protected short type = 0;

	protected int mininst = 0;

	protected int maxinst = 0;

	protected String maxValue = null;

	protected String minValue = null;

	protected boolean isdefault = false;

	protected boolean samevalueallowed = true;

	protected String defaultValue = null;

	protected boolean isenum = false;

	protected String info = null;

	protected String infoKey = null;

	protected boolean isvirtual = false;

	protected String exttype = null;

	protected short size = 0;

	protected String i18nFileName=null;
	/**
	 * Cache filled by getDefaultValue. Once it is non-null it is returned as is, so later changes
	 * to defaultValue or the version do not affect it.
	 */
	protected IParaValue[] paraValues=null;
	
	protected boolean showtitle = true;
	protected String append01 = null;
	protected String append02 = null;
	protected String append03 = null;
	
    protected String regex;
    protected String regexInfoKey;
    protected String regexInfo;

    protected short disptype;
    
    /**
     * 所属的NE类型ID
     */
     protected long netypeId = Long.MAX_VALUE;
     
     /**
      * Both NE type ids start at Long.MAX_VALUE and keep that value until the matching setter
      * runs.
      */
     protected long currNeytpeId = Long.MAX_VALUE;
     
	protected String strVersion=null;
	
	@Override
	public String getVersion()
	{
		return this.strVersion;
	}
	
	/**
	 * getDefaultValue passes this version to CmdAllInfo.getEnumInfo when it joins enum defaults,
	 * so it must be set before the first default lookup.
	 */
	public void setVersion(String strVersion)
	{
		this.strVersion=strVersion;
	}
	
	@Override
	public int getNo()
	{
		return no;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public short getType()
	{
		return type;
	}

	@Override
	public String getExtType()
	{
		return exttype;
	}

	public boolean isMenu()
	{
		return isenum;
	}

	public short getGroupNo()
	{
		return grp;
	}

	@Override
	public boolean isDefault()
	{
		return isdefault;
	}

	public boolean sameValueAllowed()
	{
		return samevalueallowed;
	}

	public String getOriDefaultValue() throws CLISException
	{
		return defaultValue;
	}

	@Override
	public IParaValue[] getDefaultValue() throws CLISException
	{
		// Callers must check isDefault first, because a definition without a default gets
		// CLISException 11 rather than null.
		if (!isDefault()) { throw new CLISException(11L); }
		if (paraValues == null)
		{
			String[] values= null;
			// Defaults with extended type 88 are split by Para88Result and every other type by
			// ParaResult. Both yield the raw strings that are turned into values below.
			if (this.exttype != null && this.exttype.equals("88"))
			{
				values=new Para88Result(defaultValue).getParaValues();
			}
			else
			{
				values=new ParaResult(defaultValue).getParaValues();
			}
			// multiple enum defaults in storage mode 1 or 2 are joined into one value with '&'
			if (getType() == 2 && values != null && values.length > 1)
			{
				try
				{
					// The extended type is read as an enum id. If it is not a number or the lookup
					// fails, the exception is swallowed and the values stay separate. Example:
					// defaults A and B with storage mode 1 become the single string A&B, so one
					// IParaValue is built instead of two.
					EnumInfo enumInfo = CmdAllInfo.getEnumInfo(getVersion(), Integer.parseInt(getExtType()));
					if (enumInfo.getStroageMode() == 1 || enumInfo.getStroageMode() == 2)
					{
						StringBuffer sb = new StringBuffer();
						for (int i = 0; i < values.length; i++)
						{
							if (i != 0)
								sb.append("&");
							sb.append(values[i]);
						}
						values = new String[] { sb.toString() };
					}
				}
				catch (Exception e)
				{
				}
			}
			// When the parser yields null the cache stays empty, so the next call parses again.
			if (values != null)
			{
				// The result keeps the order of the parsed strings, one value per string.
				IParaValue[] rtvalues = new IParaValue[values.length];
				for (int i = 0; i < values.length; i++)
				{
					rtvalues[i] = ParaValueFactory.parse(this, values[i]);
				}
				paraValues=rtvalues;
			}
		}
		return paraValues;
	}

	public int getValueSize()
	{
		return size;
	}

	@Override
	public boolean isVoid()
	{
		return isvirtual;
	}

	public void setInfo(String info){
		this.info = info;
	}

	@Override
	public String getInfo()
	{
		return info;
	}

	public String getInfoKey()
	{
		return infoKey;
	}
	
	public String getInfoLabelKey()
	{
		return info;
	}

	public int getMinInstance()
	{
		return mininst;
	}

	public int getMaxInstance()
	{
		return maxinst;
	}

	@Override
	public String getMaxValue()
	{
		return maxValue;
	}

	@Override
	public String getMinValue()
	{
		return minValue;
	}

	@Override
	public short getOptional()
	{
		return optional;
	}

	/**
	 * Orders by parameter number through subtraction: number 3 against 5 gives -2, so lower
	 * numbers sort first. The argument must be an IParaDef or the cast throws ClassCastException.
	 */
	public int compareTo(Object obj)
	{
		IParaDef para=(IParaDef) obj;
		return this.getNo()-para.getNo();
	}

	/**
	 * @return Returns the i18nFileName.
	 */
	public String getI18nFileName()
	{
		return i18nFileName;
	}

	/**
	 * @param i18nFileName The i18nFileName to set.
	 */
	public void setI18nFileName(String i18nFileName)
	{
		this.i18nFileName = i18nFileName;
	}

	@Override
	public final String getAmoMoi()
	{
		return this.amoMoi;
	}
	
	@Override
	public final void setAmoMoi(String amoMoi)
	{
		this.amoMoi=amoMoi;
	}
	
	public boolean isShowtitle() {
		return showtitle;
	}

	public void setShowtitle(boolean showtitle) {
		this.showtitle = showtitle;
	}

	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return null;
	}


	public String getAppend01() {
		return append01;
	}

	public void setAppend01(String append01) {
		this.append01 = append01;
	}

	public String getAppend02() {
		return append02;
	}

	public void setAppend02(String append02) {
		this.append02 = append02;
	}

	public String getAppend03() {
		return append03;
	}

	public void setAppend03(String append03) {
		this.append03 = append03;
	}

    @Override
    public String getRegex(){
        return regex;
    }

    public void setRegex(String regex){
        this.regex = regex;
    }

    public void setRegexInfoLabel(String regexInfoKey) {
        this.regexInfoKey = regexInfoKey;
    }
    
    public String getRegexInfoLabel() {
        return regexInfoKey;
    }

    public void setRegexInfo(String regexInfo) {
        this.regexInfo = regexInfo;
    }

    @Override
    public String getRegexInfo() {
        return regexInfo;
    }

    /** 
     * 设置参数的显示类型
     */
    public void setDisptype(short disptype){
        this.disptype = disptype;
    }
    
    /** 
     * 获取参数的显示类型
     */
    public short getDisptype(){
        return disptype;
    }
    
    public void setNetypeId(long netypeId){
        this.netypeId = netypeId;
    }
    
    @Override
    public long getNetypeId(){
        return this.netypeId;
    }
    
    @Override
    public void setCurrNetypeId(long netypeId){
    	this.currNeytpeId = netypeId;
    }
    
    @Override
    public long getCurrNetypeId(){
    	return this.currNeytpeId;
    }
}
