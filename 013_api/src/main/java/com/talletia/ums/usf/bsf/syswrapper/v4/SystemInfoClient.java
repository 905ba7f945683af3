package com.talletia.ums.usf.bsf.syswrapper.v4;

import com.talletia.ums.uep.api.ServiceAccess;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Client-side view of the installation's files: the files of the deployed pars that the system
 * support service finds for a name or pattern, as URLs.
 */
public class SystemInfoClient {

	private static final SystemInfoClient INSTANCE = new SystemInfoClient();

	public static SystemInfoClient getInstance() {
		return INSTANCE;
	}

	public URL[] searchFiles(String fileName) throws MalformedURLException {
		File[] files = ServiceAccess.getSystemSupportService().getFiles(fileName);
		if (files == null) {
			return new URL[0];
		}
		URL[] urls = new URL[files.length];
		for (int i = 0; i < files.length; i++) {
			urls[i] = files[i].toURI().toURL();
		}
		return urls;
	}
}
