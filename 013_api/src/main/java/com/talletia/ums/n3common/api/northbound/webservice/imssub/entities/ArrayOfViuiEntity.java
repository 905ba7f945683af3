/*
 * Wraps an array of ViuiEntity elements. getArrayOfViuiEntity builds a new holder whose array
 * holds a copy of each element made by ViuiEntity.getViuiEntity. setVIUI replaces the array after
 * the non-empty check, and addVIUI appends one element.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;
import java.util.List;

import org.apache.axis2.databinding.utils.ConverterUtil;

public class ArrayOfViuiEntity implements Serializable {
    protected ViuiEntity[] localVIUI;

    /**
     * Assigns the copied array straight to the field, so validateVIUI does not run on the copy
     * here.
     */
    protected ArrayOfViuiEntity getArrayOfViuiEntity() {
	ArrayOfViuiEntity self = new ArrayOfViuiEntity();
	self.localVIUI = getViuiEntities();
	return self;
    }

    /**
     * Needs localVIUI to be set and each element to be non-null; the result has the same length
     * and order as the source.
     */
    private ViuiEntity[] getViuiEntities() {
	int length = localVIUI.length;
	ViuiEntity[] viuiEntities = new ViuiEntity[length];
	for (int i = 0; i < length; i++) {
	    viuiEntities[i] = localVIUI[i].getViuiEntity();
	}
	return viuiEntities;
    }

    public ViuiEntity[] getVIUI() {
	return localVIUI;
    }

    /**
     * Null is accepted; an array of length zero throws an unchecked exception.
     */
    public void validateVIUI(ViuiEntity[] param) {
	if ((param != null) && (param.length < 1))
	    throw new RuntimeException();
    }

    public void setVIUI(ViuiEntity[] param) {
	validateVIUI(param);
	localVIUI = param;
    }

    /**
     * Treats a null array as empty and replaces it with a new array one longer, with param at the
     * end.
     */
    public void addVIUI(ViuiEntity param) {
	if (localVIUI == null)
	    localVIUI = new ViuiEntity[0];

	List list = ConverterUtil.toList(localVIUI);
	list.add(param);
	localVIUI = (ViuiEntity[]) list.toArray(new ViuiEntity[list.size()]);
    }

}
