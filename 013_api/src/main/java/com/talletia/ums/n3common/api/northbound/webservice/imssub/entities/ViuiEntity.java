/*
 * Links one IMPI string to an array of IMPU strings. getViuiEntity copies it for
 * ArrayOfViuiEntity; setIMPU rejects an empty array, and addIMPU appends one string by rebuilding
 * the array.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;
import java.util.List;

import org.apache.axis2.databinding.utils.ConverterUtil;

public class ViuiEntity implements Serializable {
    protected String localIMPI;

    protected String[] localIMPU;

    /**
     * The copy refers to the same IMPU array object as this instance, so changing an element
     * through one shows in the other; the IMPI string is copied by reference.
     */
    protected ViuiEntity getViuiEntity() {
	ViuiEntity self = new ViuiEntity();
	self.localIMPI = this.localIMPI;
	self.localIMPU = this.localIMPU;
	return self;
    }

    public String getIMPI() {
	return localIMPI;
    }

    public void setIMPI(String param) {
	this.localIMPI = param;
    }

    public String[] getIMPU() {
	return localIMPU;
    }

    /**
     * Null is accepted; an array of length zero throws an unchecked exception.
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
     * Treats an unset array as empty and replaces it with a new array one longer, e.g. ["a"] plus
     * "b" gives ["a","b"].
     */
    public void addIMPU(String param) {
	if (localIMPU == null)
	    localIMPU = new String[0];

	List list = ConverterUtil.toList(localIMPU);
	list.add(param);
	localIMPU = (String[]) list.toArray(new String[list.size()]);
    }

}
