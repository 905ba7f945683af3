package com.talletia.ums.api.usf.ext;

import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.api.util.I18nNotFoundException;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;

/**
 * export interface i18n, invoke export impl
 * 
 * 
 */
public abstract class I18nExt implements Serializable{

	private static final long serialVersionUID = 826683571713904209L;

	/**
	 * get i18n by name
	 * 
	 * @param xmlFileName
	 * @param theLocale
	 * @return
	 */
	public I18n getInstance(String xmlFileName, Locale theLocale) {
		// Both lookup forms return null here, while the no-argument form throws instead.
		return null;
	}

	/**
	 * get instance by local xml file path
	 * 
	 * @param xmlFile
	 * @param theLocale
	 * @return
	 */
	public I18n getInstance(File xmlFile, Locale theLocale) {
		return null;
	}

	/**
	 * get default instance, not implemented here
	 * 
	 * @throws I18nNotFoundException
	 * @return
	 */
	public I18n getInstance(){
		// Throws at once rather than returning null, so callers of the default form must catch
		// I18nNotFoundException.
		throw new I18nNotFoundException("I18nExt not implemented");
	}

	/**
	 * get i18n instance by filename
	 * 
	 * @param xmlFileName
	 * @return
	 */
	public I18n getInstance(String xmlFileName) {
		// Returns null like the other name-based forms; only getInstance() throws.
		return null;
	}
}
