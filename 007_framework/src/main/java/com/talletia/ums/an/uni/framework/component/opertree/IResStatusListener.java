/*
 * Single callback that receives a PonContext; implementers act on it when called.
 */
package com.talletia.ums.an.uni.framework.component.opertree;

import com.talletia.ums.an.commonsh.entity.general.PonContext;

public interface IResStatusListener {
	public void doActionWhenResReady(PonContext context);
}
