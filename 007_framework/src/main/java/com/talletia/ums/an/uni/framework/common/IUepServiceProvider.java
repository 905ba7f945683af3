/*
 * File lookup by type name; UepServiceProviderFactory chooses which implementation is used.
 */
package com.talletia.ums.an.uni.framework.common;

import java.io.File;

public interface IUepServiceProvider {	
	public File getFileByFileName(String type); 
}
