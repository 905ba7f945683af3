/*
 * Declares a service contract for checking license parameters, reading special values, license
 * properties and the license server address, and listing network element identifiers by type. Most
 * methods may throw LicenseException, two throw ErrorCodeException, and the rest declare no
 * checked exception. ROLE carries the interface's own fully qualified name.
 */
package com.talletia.ums.uep.lic.api.service;

import com.talletia.ums.api.common.license.ppu.LicenseException;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.lic.api.model.MobileCode;
import com.talletia.ums.uep.lic.api.model.param.LicenseParam;
import com.talletia.ums.uep.lic.api.model.param.ParamId;
import com.talletia.ums.uep.lic.api.model.param.SpecialParam;

public interface ManagedService
{
	/**
	 * Taken from the class literal at initialization, so the value follows the interface if it is
	 * moved or renamed.
	 */
	public static final String ROLE = ManagedService.class.getName();

	public abstract boolean checkLicenseParams(LicenseParam[] licenseParams);

	public abstract boolean checkPartialLicenseParams(LicenseParam[] licenseParams) throws LicenseException;

	public abstract boolean deleteNEConfigInfo(String neId) throws LicenseException;

	public abstract boolean precheckLicenseParams(LicenseParam[] licenseParams) throws LicenseException;

	public abstract String[] getNEIDList(String neType) throws LicenseException;

	/**
	 * The overload with isStrict declares LicenseException, while the single-argument form above
	 * declares no checked exception.
	 */
	public abstract boolean checkLicenseParams(LicenseParam[] licenseParams, boolean isStrict) throws LicenseException;

	public abstract String getSpecialValue(ParamId paramid);
	
	public abstract SpecialParam[] getSpecalParams( MobileCode neid, String moduelid );

	public abstract String getLicenseProperties();
	
	public abstract String getLicenseServerIP();
	
	public abstract boolean getLicenseState(LicenseParam[] params);
	
	public abstract void rgstolic(boolean itemp,String sit,int i) throws ErrorCodeException;
	
	public abstract void EMSgetallLicInfo(String str) throws ErrorCodeException;
	
	public abstract String getFunctionFlowId(String str) throws LicenseException;
}
