/*
 * Holds an array of IMPU strings. getIrsEntity copies it for ArrayOfIrsEntity; setIMPU rejects an
 * empty array, and addIMPU appends one string.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;
import java.util.List;

import org.apache.axis2.databinding.utils.ConverterUtil;

public class IrsEntity implements Serializable {
    protected String[] localIMPU;

    /**
     * The copy shares this instance's IMPU array object rather than a new array; a later addIMPU
     * on either one replaces only that instance's field.
     */
    protected IrsEntity getIrsEntity() {
	IrsEntity self = new IrsEntity();
	self.localIMPU = localIMPU;
	return self;
    }

    public String[] getIMPU() {
	return localIMPU;
    }

    /**
     * Null is accepted; an empty array throws an unchecked exception.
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
     * Starts from an empty array if none is set, then replaces the field with a new array one
     * longer, e.g. one entry becomes two.
     */
    public void addIMPU(String param) {
	if (localIMPU == null)
	    localIMPU = new String[0];

	List list = ConverterUtil.toList(localIMPU);
	list.add(param);
	localIMPU = (String[]) list.toArray(new String[list.size()]);
    }

}
