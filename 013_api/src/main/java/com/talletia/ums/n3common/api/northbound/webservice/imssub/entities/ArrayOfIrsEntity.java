/*
 * Wraps an array of IrsEntity elements and can deep-copy it. getArrayOfIrsEntity copies each
 * element through IrsEntity.getIrsEntity and hands the result to setIRS on a new holder. The array
 * can also be replaced whole or grown one element at a time.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;
import java.util.List;

import org.apache.axis2.databinding.utils.ConverterUtil;

public class ArrayOfIrsEntity implements Serializable {
    protected IrsEntity[] localIRS;

    public IrsEntity[] getIRS() {
	return localIRS;
    }

    /**
     * The copied array goes through setIRS, so the non-empty check runs on the copy as well.
     */
    protected ArrayOfIrsEntity getArrayOfIrsEntity() {
	ArrayOfIrsEntity self = new ArrayOfIrsEntity();
	self.setIRS(getIrsEntities());
	return self;
    }

    /**
     * Needs localIRS to be set and every element to be non-null, because it reads the length and
     * calls each element's copy method. Order and length are kept: three elements in give three
     * copies in the same positions.
     */
    private IrsEntity[] getIrsEntities() {
	int length = localIRS.length;
	IrsEntity[] irsEntities = new IrsEntity[length];
	for (int i = 0; i < length; i++) {
	    irsEntities[i] = localIRS[i].getIrsEntity();
	}
	return irsEntities;
    }

    /**
     * Null is allowed; an empty array throws an unchecked exception.
     */
    protected void validateIRS(IrsEntity[] param) {
	if ((param != null) && (param.length < 1))
	    throw new RuntimeException();
    }

    public void setIRS(IrsEntity[] param) {
	validateIRS(param);
	localIRS = param;
    }

    /**
     * A null array counts as empty; a new array one element longer replaces the old one.
     */
    public void addIRS(IrsEntity param) {
	if (localIRS == null)
	    localIRS = new IrsEntity[0];

	List list = ConverterUtil.toList(localIRS);
	list.add(param);
	localIRS = (IrsEntity[]) list.toArray(new IrsEntity[list
		.size()]);
    }

}
