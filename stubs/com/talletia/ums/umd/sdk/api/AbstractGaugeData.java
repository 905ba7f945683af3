/*
 * Stand-in for the UMD daemon SDK's gauge (the product's usage-data daemon, not in the tree), used
 * by 009_mml (clis/umd/MmlNumofConcurrentGauge, MmlRateofConcurrentGauge). A gauge is made with
 * its performance object id, counter id and data type; the daemon would sample getGaugeData().
 * Without the daemon nothing samples it.
 */
package com.talletia.ums.umd.sdk.api;

public abstract class AbstractGaugeData {

	protected final String poId;

	protected final String counterId;

	protected final DataType dataType;

	protected AbstractGaugeData(String poId, String counterId, DataType dataType) {
		this.poId = poId;
		this.counterId = counterId;
		this.dataType = dataType;
	}

	/**
	 * @return the sampled value, as text
	 */
	public abstract String getGaugeData();
}
