package com.talletia.ums.n3common.api.northbound.dmsdataexport;

import java.util.Vector;

/**
 * Northbound Interface for DMS DataExport.
 * 
 */
public interface IDMSDataExport {
	
	/**
	 * return a set of Vector object that is needed by DMS for the given device MoId.
	 * 
	 * @param deviceId : the device object id.
	 * @return : A Vector of Objects.
	 */
	public Vector getDeviceData(String deviceId);
}
