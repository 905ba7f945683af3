/*
 * Wraps an array of ImpiArrtiEntity elements. setIMPIArrti replaces the whole array after a
 * non-empty check, and addIMPIArrti appends one element by rebuilding the array.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;
import java.util.List;

import org.apache.axis2.databinding.utils.ConverterUtil;

public class ImpiArrtiListEntity implements Serializable {
    protected ImpiArrtiEntity[] localIMPIArrti;

    public ImpiArrtiEntity[] getIMPIArrti() {
	return localIMPIArrti;
    }

    /**
     * Null is allowed and leaves the list unset; a zero-length array throws an unchecked
     * exception.
     */
    public void validateIMPIArrti(ImpiArrtiEntity[] param) {
	if ((param != null) && (param.length < 1))
	    throw new RuntimeException();
    }

    public void setIMPIArrti(ImpiArrtiEntity[] param) {
	validateIMPIArrti(param);
	localIMPIArrti = param;
    }

    /**
     * If no array is set, it starts from an empty one. The list is turned back into a new array
     * one element longer, e.g. two entries become three.
     */
    public void addIMPIArrti(ImpiArrtiEntity param) {
	if (localIMPIArrti == null)
	    localIMPIArrti = new ImpiArrtiEntity[0];

	List list = ConverterUtil.toList(localIMPIArrti);
	list.add(param);
	localIMPIArrti = (ImpiArrtiEntity[]) list
		.toArray(new ImpiArrtiEntity[list.size()]);
    }

}
