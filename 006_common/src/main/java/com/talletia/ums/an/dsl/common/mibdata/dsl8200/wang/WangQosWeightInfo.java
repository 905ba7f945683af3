/*
 * Adds an ingress flag to a queue weight entry. The only constructor passes the queue ID and
 * weight to the base class and sets the flag.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wang;

import com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand.WandQosWeightInfo;

public class WangQosWeightInfo extends WandQosWeightInfo{
	private boolean ingress;
	
	public WangQosWeightInfo(int queueID,int weight,boolean ingress) {
		super(queueID,weight);
		this.ingress = ingress;
	}
	
	public boolean isIngress() {
		return ingress;
	}

	public void setIngress(boolean ingress) {
		this.ingress = ingress;
	}

}
