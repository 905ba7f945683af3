/*
 * Wraps an array of IMPU strings. setIMPU replaces the whole array and rejects an empty one;
 * addIMPU appends one string by rebuilding the array.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;
import java.util.List;

import org.apache.axis2.databinding.utils.ConverterUtil;

public class ArrayOfImpuEntity implements Serializable {
    protected String[] localIMPU;

    public String[] getIMPU() {
	return localIMPU;
    }

    /**
     * Null passes and means no list; an array of length zero throws an unchecked exception.
     */
    protected void validateIMPU(String[] param) {
	if ((param != null) && (param.length < 1))
	    throw new RuntimeException();
    }

    public void setIMPU(String[] param) {
	validateIMPU(param);
	localIMPU = param;
    }

    /**
     * Starts from an empty array when none is set, then makes a new array one longer with the
     * value at the end, e.g. ["a"] plus "b" gives ["a","b"].
     */
    public void addIMPU(String param) {
	if (localIMPU == null)
	    localIMPU = new String[0];

	List list = ConverterUtil.toList(localIMPU);
	list.add(param);
	localIMPU = (String[]) list.toArray(new String[list.size()]);
    }

}
