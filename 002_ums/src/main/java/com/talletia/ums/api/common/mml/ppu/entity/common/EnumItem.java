/*
 * Represents one option of an enumeration: its value, macro, info text, display-name key and
 * netype, with an optional display name, i18n file, OMM MOI and version. EnumInfo indexes items by
 * upper-cased macro and value and filters them by netype.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.io.Serializable;

public class EnumItem implements Serializable{
	
	private static final long serialVersionUID = 2333115090674471191L;	
	private String value;
	private String info;
	private String macro;	
	private String showname = null;
	private String shownamekey;
	/**
	 * Defaults to Long.MAX_VALUE. EnumInfo.isMatchedNetype finds that value overlapping any
	 * positive request, and it is the only netype returned when a zero or negative netype is
	 * requested.
	 */
	private long netype =Long.MAX_VALUE;
	private String i18nFileName = null;
    private String ommMoi = null;
	private String strVersion = null;
	public String getEnumItemVersion() {
		return strVersion;
	}
	public void setEnumItemVersion(String strVersion)
	{
		this.strVersion = strVersion;
	}

	

	public EnumItem(String info,String macro,String shownamekey,String value) {
		this.info = info;
		this.macro = macro;						
		this.shownamekey = shownamekey;
		this.value = value;
		
	}
	
	public void setNetype(long netype){
		this.netype=netype;
	}

	public String getInfo() {
		return info;
	}

	public String getMacro() {
		return macro;
	}
	
	public void setShowName(String showname) {
		this.showname = showname;
	}
	
	public String getShowname() {
		return showname;
	}

	public String getShowNameKey() {
		return shownamekey;
	}

	public String getValue() {
		return value;
	}
	
    public String getI18nFileName() {
        return i18nFileName;
    }

    public void setI18nFileName(String i18nFileName) {
        this.i18nFileName = i18nFileName;
    }
    
    public String getOmmMoi() {
        return ommMoi;
    }
    public void setOmmMoi(String ommMoi) {
        this.ommMoi = ommMoi;
    }
    
    public long getNetype(){
    	return netype;
    }

}
