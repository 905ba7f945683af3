/*
 * Wraps an array of IMPI strings. Callers replace the whole array through setIMPI, which rejects
 * an empty array, or grow it one element at a time through addIMPI.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;
import java.util.List;

import org.apache.axis2.databinding.utils.ConverterUtil;

public class ArrayOfImpiEntity implements Serializable {
    protected String[] localIMPI;

    public ArrayOfImpiEntity() {
    }

    /**
     * Stores the array exactly as given, without the length check that setIMPI applies.
     */
    protected ArrayOfImpiEntity(String[] param, String type) {
	localIMPI = param;
    }

    public String[] getIMPI() {
	return localIMPI;
    }

    /**
     * Null is accepted and leaves the list unset; an array of length zero is rejected with an
     * unchecked exception.
     */
    protected void validateIMPI(String[] param) {
	if ((param != null) && (param.length < 1))
	    throw new RuntimeException();
    }

    public void setIMPI(String[] param) {
	validateIMPI(param);
	localIMPI = param;
    }

    /**
     * A null array is treated as empty, so the first call yields a one-element array. Each call
     * builds a new array (two elements become three), so an array a caller got earlier from
     * getIMPI is not changed.
     */
    public void addIMPI(String param) {
	if (localIMPI == null)
	    localIMPI = new String[0];
	List list = ConverterUtil.toList(localIMPI);
	list.add(param);
	localIMPI = (String[]) list.toArray(new String[list.size()]);
    }
}
