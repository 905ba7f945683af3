package com.talletia.ums.n3common.api.momng.wsf;

import java.io.Serializable;
import java.util.Vector;

/**
 * <p/>
 * Packet for interface: com.talletia.ums.n3common.api.momng.wsf.IMoBatchAddAPI
 */

public interface IMoBatchAddAPI
{
	/**
	 * parse the file to construct data
	 * 
	 * @param fileName
	 *            the file name to parse, the file is xml file
	 * @return A vector of data list(e.g. neName), one row data construct one object
	 */
	Vector parseXMLFile(String fileName);

	/**
	 * collect data for ne
	 * 
	 * @param dataVector
	 *            the data collected from parseXMLFile
	 * @return request data list
	 */
	Serializable collectData(Vector dataVector);
}
