/*
 * Wraps an array of ImpuArrtiEntity elements. setIMPUArrti replaces the array after rejecting an
 * empty one; addIMPUArrti appends one element.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;
import java.util.List;

import org.apache.axis2.databinding.utils.ConverterUtil;

public class ImpuArrtiListEntity implements Serializable {
    protected ImpuArrtiEntity[] localIMPUArrti;

    public ImpuArrtiEntity[] getIMPUArrti() {
	return localIMPUArrti;
    }

    /**
     * Null passes the check; a zero-length array throws an unchecked exception.
     */
    public void validateIMPUArrti(ImpuArrtiEntity[] param) {
	if ((param != null) && (param.length < 1))
	    throw new RuntimeException();
    }

    public void setIMPUArrti(ImpuArrtiEntity[] param) {
	validateIMPUArrti(param);
	localIMPUArrti = param;
    }

    /**
     * A null array is treated as empty; each call swaps in a new array one element longer, with
     * param last.
     */
    public void addIMPUArrti(ImpuArrtiEntity param) {
	if (localIMPUArrti == null)
	    localIMPUArrti = new ImpuArrtiEntity[0];

	List list = ConverterUtil.toList(localIMPUArrti);
	list.add(param);
	localIMPUArrti = (ImpuArrtiEntity[]) list
		.toArray(new ImpuArrtiEntity[list.size()]);
    }

}
