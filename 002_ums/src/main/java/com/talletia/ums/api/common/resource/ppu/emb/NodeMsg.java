/*
 * Holds a network node's attributes as string entries in the Properties bag inherited from
 * ResourceMsg, reached through getProperties(). The typed accessors turn numbers to text with
 * toString and back with parse calls. When an entry is missing or cannot be parsed, each getter
 * returns a fixed default instead. Work state, time zones and MCC/MNC codes are converted by
 * ResourceUtil, while comma-separated product and subtype strings are split here.
 */
package com.talletia.ums.api.common.resource.ppu.emb;

import com.talletia.ums.api.common.resource.ppu.ResourceUtil;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class NodeMsg extends ResourceMsg implements NodeData
{
	private static final long serialVersionUID = -7238924035740422616L;

	public static final int USERULE = 0;
	public static final int NOTUSERULE = 1;

	/**
	 * These are not final, so reassigning either one changes the key that the ISUSERULE or CREATOR
	 * accessors read and write.
	 */
	public static String ISUSERULE = "ISUSERULE";
	public static String CREATOR = "CREATOR";

	public String getIpAddress()
	{
		return getProperties().getProperty("IPADDRESS");
	}

	public void setIpAddress(String ip)
	{
		// A null is replaced with "" because Properties, being a Hashtable, rejects null values.
		if(ip==null) ip = "";
		getProperties().setProperty("IPADDRESS", ip);
	}

	public String getLocation()
	{
		return getProperties().getProperty("LOCATION");
	}

	public void setLocation(String location)
	{
		if(location==null) location = "";
		getProperties().setProperty("LOCATION", location);
	}

	public double getPosX()
	{
		String posX = null;

		// A missing POSX and an unparsable one such as "abc" both return -9999.0, while a stored
		// "12.5" returns 12.5.
		if( (posX = getProperties().getProperty("POSX")) == null )
		{
			return -9999.0;
		}
		else
		{
			try{
				double posXD = Double.parseDouble(posX);
				return posXD;
			}catch(NumberFormatException e){
				return -9999.0;
			}
		}
	}

	public void setPosX(double posX)
	{
		// Double.toString writes 12.5 as "12.5", which getPosX parses back to the same value.
		getProperties().setProperty("POSX", Double.toString(posX));
	}

	public double getPosY() 
	{
		String posY = null;

		if( (posY = getProperties().getProperty("POSY")) == null )
		{
			return -9999.0;
		}
		else
		{
			try{
				double posYD = Double.parseDouble(posY);
				return posYD;
			}catch(NumberFormatException e){
				return -9999.0;
			}
		}
	}

	public void setPosY(double posY) 
	{
		getProperties().setProperty("POSY", Double.toString(posY));
	}

	public int getConnectionState() 
	{
		String connectionState = null;

		// A missing CONNECTIONSTATE or a non-integer value reads as 0.
		if( (connectionState = getProperties().getProperty("CONNECTIONSTATE")) == null )
		{
			return 0;
		}
		else
		{
			try{
				int connectionStateInt = Integer.parseInt(connectionState);
				return connectionStateInt;
			}catch(NumberFormatException e){
				return 0;
			}
		}
	}

	public void setConnectionState(int connectionState) 
	{
		getProperties().setProperty("CONNECTIONSTATE",
				Integer.toString(connectionState));
	}

	public int getManagementState() 
	{
		String managementState = null;

		if( (managementState = getProperties().getProperty(
				"MANAGEMENTSTATE")) == null )
		{
			return 0;
		}
		else
		{
			try{
				int managementStateInt = Integer.parseInt(managementState);
				return managementStateInt;
			}catch(NumberFormatException e){
				return 0;
			}
		}
	}

	public void setManagementState(int managementState) 
	{
		getProperties().setProperty("MANAGEMENTSTATE",
				Integer.toString(managementState));
	}

	public int[] getWorkState() 
	{
		String wState;
		int [] rel;

		// A missing WORKSTATE gives an empty array, as does a NumberFormatException raised while
		// ResourceUtil converts the text.
		if( (wState = getProperties().getProperty("WORKSTATE"))==null)
		{
			return new int[0];
		}
		else
		{
			rel = null;
			try{
				rel = ResourceUtil.convertWorkState2IntArray(wState);
				return rel;
			}catch(NumberFormatException e){
				return new int[0];
			}
		}
	}

	public void setWorkState(int[] workState) 
	{
		// A null or empty array returns without writing, so the stored work state cannot be
		// cleared through this method.
		if(workState == null || workState.length==0) return;
		String w = ResourceUtil.convertWorkState2String(workState);
		getProperties().setProperty("WORKSTATE", w);
	}

	/**
	 * Stores the text as given, skipping ResourceUtil's conversion, so getWorkState parses
	 * whatever format is passed here.
	 */
	public void setWorkStateString(String workStateString) 
	{
		if(workStateString == null) return;
		getProperties().setProperty("WORKSTATE", workStateString);
	}

	public String getWorkStateString() 
	{
		return getProperties().getProperty("WORKSTATE");
	}

	public boolean isVisible() 
	{
		String isVisible = null;

		// Only a stored integer of exactly 1 means visible, so "0" or "2" return false, while a
		// missing or unparsable value counts as visible.
		if( (isVisible = getProperties().getProperty("ISVISIBLE")) ==null)
		{
			return true;
		}
		else
		{
			try{
				int isVisibleInt = Integer.parseInt(isVisible);
				return (isVisibleInt == 1);
			}catch(NumberFormatException e){
				return true;
			}
		}
	}

	/**
	 * Returns the raw integer with a default of 1, so a stored 2 gives 2 here even though
	 * isVisible reports false.
	 */
	public int getIsVisible() 
	{
		String isVisible = null;

		if( (isVisible = getProperties().getProperty("ISVISIBLE")) ==null)
		{
			return 1;
		}
		else
		{
			try{
				int isVisibleInt = Integer.parseInt(isVisible);
				return isVisibleInt;
			}catch(NumberFormatException e){
				return 1;
			}
		}
	}

	public void setIsVisible(int isVisible) 
	{
		getProperties().setProperty("ISVISIBLE",
				Integer.toString(isVisible));
	}

	public SimpleTimeZone getTimeZone() 
	{
		// Returns null when no TIMEZONE is stored, and otherwise ResourceUtil's SimpleTimeZone for
		// the text.
		String timeZoneString = getProperties().getProperty("TIMEZONE");

		if (timeZoneString != null)
			return ResourceUtil.convertString2TimeZone(timeZoneString);

		return null;
	}

	public void setTimeZoneString(String timeZone) 
	{
		if(timeZone != null)
			getProperties().setProperty("TIMEZONE", timeZone);
	}

	public String getTimeZoneString() 
	{
		return getProperties().getProperty("TIMEZONE");
	}

	public boolean isMovable() 
	{
		String isMovable = null;

		// Uses the same rule as isVisible: only 1 is false-free, so only 1 is movable among stored
		// numbers, while missing or unparsable text counts as movable.
		if( (isMovable = getProperties().getProperty("ISMOVABLE")) ==null)
		{
			return true;
		}
		else
		{
			try{
				int isMovableInt = Integer.parseInt(isMovable);
				return (isMovableInt == 1);
			}catch(NumberFormatException e){
				return true;
			}
		}
	}

	public int getIsMovable() 
	{
		String isMovable = null;

		if( (isMovable = getProperties().getProperty("ISMOVABLE")) ==null)
		{
			return 1;
		}
		else
		{
			try{
				int isMovableInt = Integer.parseInt(isMovable);
				return isMovableInt;
			}catch(NumberFormatException e){
				return 1;
			}
		}
	}

	public void setIsMovable(int isMovable) 
	{
		getProperties().setProperty("ISMOVABLE",
				Integer.toString(isMovable) );
	}

	public String[] getAttrValuesByNames(String[] attrNames) 
	{
		// Null or empty input returns null. Names are looked up exactly as given, without the
		// upper-casing that getAttrValueByName applies, so "ipAddress" misses "IPADDRESS". An
		// absent name leaves a null element.
		if(attrNames == null || attrNames.length==0) return null;
		String[] values = new String[attrNames.length];

		for(int i=0;i<attrNames.length;i++)
		{
			values[i] = getProperties().getProperty(attrNames[i]);
		}
		return values;
	}

	public void setSubType(String subType)
	{
		if(subType==null) subType = "";
		getProperties().setProperty("SUBTYPE", subType);
	}

	public String getSubType()
	{
		return getProperties().getProperty("SUBTYPE");
	}
	
	/**
	 * Splits the stored text on commas, so "A,B" gives {"A","B"}. A missing value or "", which
	 * setProduct(null) stores, returns null.
	 */
	public String[] getProducts(){
		String product = getProduct();
		if(product!=null && !product.equals("")){
			return product.split(",");
		}
		return null;
	}

	public void setProduct(String product)
	{
		if(product==null) product = "";
		getProperties().setProperty("PRODUCT", product);
	}

	public String getProduct()
	{
		return getProperties().getProperty("PRODUCT");
	}

	public String[] getSubTypes(){
		String subtype = getSubType();
		if(subtype!=null && !subtype.equals("")){
			return subtype.split(",");
		}
		return null;
	}

	public String getDescription() 
	{
		return getProperties().getProperty("DESCRIPTION");
	}

	public void setDescription(String desc)
	{
		// A null description is ignored, so the previous value stays.
		if(desc!=null)
			getProperties().setProperty("DESCRIPTION", desc);
	}

	public void setIsUseRule(int isUseRule)
	{
		getProperties().setProperty(ISUSERULE,String.valueOf(isUseRule));
	}

	public int getIsUseRule()
	{
		String isUseRuleStr = getProperties().getProperty(ISUSERULE);
		// Absence reads as -1, but non-numeric text is not caught and Integer.parseInt throws
		// NumberFormatException to the caller.
		if(isUseRuleStr==null) return -1;
		return Integer.parseInt(isUseRuleStr);
	}


	/**
	 * 返回图元的本地化时区
	 * @return 本地化时区
	 */
	public TimeZone getLocalTimeZone(){
		// Reads the same TIMEZONE entry as getTimeZone but converts it with ResourceUtil's local
		// variant, returning a TimeZone.
		String timeZoneString = getProperties().getProperty("TIMEZONE");
        if(timeZoneString != null){        	
			return ResourceUtil.convertString2LocalTimeZone(timeZoneString);
        }else{
        	return null;
        }

	}
	
	public void setCreator(String creator){
		getProperties().setProperty(CREATOR, creator);
	}
	
	public String getCreator(){
		return getProperties().getProperty(CREATOR);
	}
	
	public void setMcc(int[] mcc){
	    // Stores only when ResourceUtil produces non-null text, and setMccString additionally
	    // ignores blank text.
	    String mccString = ResourceUtil.convertPlmn2String(mcc);
	    if(mccString != null)
	    	setMccString(mccString);
	}
	
	public int[] getMcc(){
		int[] mcc = null;
		String mccString = getMccString();
		// The string may be null when UEPMCC is absent, and it is passed to ResourceUtil as is.
		mcc = ResourceUtil.convertPlmn2IntArray(mccString);
		return mcc;
	}
	
	public void setMnc(int[] mnc){
	    String mncString = ResourceUtil.convertPlmn2String(mnc);
	    if(mncString != null)
	    	setMncString(mncString);
	}
	
	public int[] getMnc(){
		int[] mnc = null;
		String mncString = getMncString();
		mnc = ResourceUtil.convertPlmn2IntArray(mncString);
		return mnc;
	}
	
	public String getMccString(){
		return getProperties().getProperty("UEPMCC");
	}
	
	public void setMccString(String mccString){
		// Null, empty and whitespace-only strings are ignored, leaving any earlier value in place.
		if(mccString != null && !mccString.trim().equals("")){
			getProperties().setProperty("UEPMCC",mccString);
		}
	}
	
	public String getMncString(){
		return getProperties().getProperty("UEPMNC");
	}
	
	public void setMncString(String mncString){
		if(mncString != null && !mncString.trim().equals("")){
			getProperties().setProperty("UEPMNC",mncString);
		}
	}
	
	public void setSubTreeAlterable(int alterAble) {
		getProperties().setProperty("ALTERABLE", Integer.toString(alterAble));
		
	}

	public int getSubTreeAlterable() {
		int subTreeAlter = 0;
		String isAlter = getProperties().getProperty("ALTERABLE");

		// A missing, empty or non-integer ALTERABLE reads as 0.
		if( isAlter == null || "".equals(isAlter)) {
			return subTreeAlter;
		} else {
			try {
				subTreeAlter = Integer.parseInt(isAlter);
				return subTreeAlter;
			} catch (NumberFormatException e) {
				return subTreeAlter;
			}
		}
	}
	
	/**
	 * 返回图元原始的显示名（未经本地化）
	 */
	public String getOriginalDisplayName() {
		// The super call bypasses any subclass override of getDisplayName and reads the
		// DISPLAYNAME entry directly.
		return super.getDisplayName();
	}

	/**
	 * 设置图元原始的显示名（未经本地化）
	 * 
	 * @param displayName
	 */
	public void setOriginalDisplayName(String displayName) {
		// Goes through ResourceMsg's setter, so a null or empty name is ignored.
		super.setDisplayName(displayName);
	}
}
