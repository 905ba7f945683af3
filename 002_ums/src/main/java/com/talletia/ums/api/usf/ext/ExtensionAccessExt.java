package com.talletia.ums.api.usf.ext;

import java.io.Serializable;

/**
 * function interface of extension
 * 
 * 
 */
public abstract class ExtensionAccessExt implements Serializable{

	private static final long serialVersionUID = -4106222177880308560L;

	/**
	 * 
	 * @param extensionID
	 *            extension ID
	 * @param type
	 *            create obj need params object class, in order of class need
	 * @return instance object which create
	 */
	public Object getExtension(String extensionID, String type) {
		// Base version only: it returns null, so callers must handle null unless a subclass
		// overrides it.
		return null;
	}

	/**
	 * 
	 * @param extensionID
	 *            extension ID
	 * @param type
	 *            create obj need params object class, in order of class need
	 * @return instance objects create array
	 */
	public Object[] getExtensions(String extensionID, String type) {
		// Returns null, not an empty array; loops over the result must check for null first.
		return null;
	}

	/**
	 * 
	 * @param extensionID
	 *            extension ID
	 * 
	 * @return extensions obj array
	 */
	public Object[] getExtensions(String extensionID) {
		// Also null by default; only a subclass gives any result.
		return null;
	}
}
