/*
 * Wraps either an I18n or an I18nFile and forwards label lookups to whichever one was supplied;
 * with neither, the key itself is returned.
 */
package com.talletia.ums.uep.pfl.emb.util;

import com.talletia.ums.uep.api.util.I18n;

public class I18nFileMeger {

	private I18nFile i18nFile = null;
	
	private I18n i18n = null;
	
	public I18nFileMeger(I18n i18n){
		this.i18n = i18n;
	}
	
	public I18nFileMeger(I18nFile i18nFile){
		this.i18nFile = i18nFile;
	}
	
	public String getLabelValue(String labelkey){
			if(i18n != null) return i18n.getLabelValue(labelkey);
			else if(i18nFile != null) return i18nFile.getLabelValue(labelkey);
		return labelkey;
	}

}
