package com.talletia.ums.uep.oem.api.client;

import com.talletia.ums.uep.oem.api.CompanyIdentityResource;

/**
 * Client entry to the branding of an installation.
 */
public class ClientEntry {

	public static CompanyIdentityResource getCompanyIdentityResource(String installPath) {
		return new CompanyIdentityResource(installPath);
	}
}
