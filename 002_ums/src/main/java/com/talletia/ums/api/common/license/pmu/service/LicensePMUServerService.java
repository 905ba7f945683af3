/*
 * Adds one remote call to the general license server contract, which returns the EMS license
 * parameter attributes. It inherits every other operation from that contract.
 */
package com.talletia.ums.api.common.license.pmu.service;

import com.talletia.ums.api.common.license.pmu.entity.LicenseParamAttribute;
import com.talletia.ums.api.common.license.ppu.LicenseException;
import com.talletia.ums.api.common.license.ppu.service.LicenseServerService;

import java.rmi.RemoteException;

public interface LicensePMUServerService extends LicenseServerService
{
    String ROLE = LicensePMUServerService.class.getName();
    
    LicenseParamAttribute[] getEMSLicenseParams() throws LicenseException, RemoteException;
}
