package com.talletia.ums.api.usf.ext;

import java.io.File;
import java.io.Serializable;

/**
 * down interface of SystemSupport, invoke impl
 * 
 * 
 */
public abstract class SystemSupportServiceImplExt implements Serializable{

	private static final long serialVersionUID = 8894399624817478239L;
	/**
	 * @param patternFileName
	 * @return File[]
	 */
	public File[] getFilesExt(String patternFileName) {
		// Every method here returns null by default, arrays included, so callers must check each
		// result.
		return null ;
	}

	/**
	 * @param fileName
	 * @return File
	 */
	public File getFileExt(String fileName) {
		return null ;
	}

	/**
	 * @param patternFileName
	 * @return an array of file object
	 */
	public File[] getFiles(String patternFileName) {
		return null ;
	}

	/**
	 * @param fileName
	 * @return File object
	 */
	public File getFile(String fileName) {
		return null ;
	}

	/**
	 * @param key
	 *            property key
	 * @return property value
	 */
	public String getUMSProperty(String key) {
		// Null here means the same thing as a missing key.
		return null ;
	}
}
