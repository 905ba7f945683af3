/*
 * Converts a string array to an XML string and back again.
 */
package com.talletia.ums.n3common.api.rack.util;

public interface IArrayToXmlConvert {
	String convertToXml(String[] framesPorts);
	String[] convertToArray(String xml);
}
