/*
 * Base adaptor that keeps the SAFAdaptorID context that subclasses get through setID.
 */
package com.talletia.ums.api.usf.saf;

public abstract class AbstractSAFAdaptor implements ISAFAdaptor {
	protected SAFAdaptorID id;
	
	/**
	 * 设置SAFAdaptorID上下文，Adaptor使用SafID时要先调用此方法设置上下文
	 * @param id
	 */
	public void setID(SAFAdaptorID id){
		this.id=id;
	}
}
