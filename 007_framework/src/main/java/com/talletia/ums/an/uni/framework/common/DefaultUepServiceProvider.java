/*
 * Fallback provider that resolves a file by passing the requested type straight to the platform's
 * system support service.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.uep.api.ServiceAccess;

import java.io.File;

public class DefaultUepServiceProvider implements IUepServiceProvider {

	public File getFileByFileName(String type) {		
		return ServiceAccess.getSystemSupportService().getFile(type);		
	}
}
