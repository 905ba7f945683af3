package com.talletia.ums.uep.oem.api;

import java.io.File;

/**
 * The branding (company identity) resources of an installation: the common images under
 * <install dir>/images/common, named <name>.png.
 */
public class CompanyIdentityResource {

	private final String installPath;

	public CompanyIdentityResource(String installPath) {
		this.installPath = installPath;
	}

	public String getCommonImageAbsolutePath(String imageName) {
		// imageName is used as given: "logo" gives <install>/images/common/logo.png. A null
		// installPath resolves against the working directory.
		return new File(installPath, "images" + File.separator + "common" + File.separator + imageName + ".png")
				.getAbsolutePath();
	}
}
