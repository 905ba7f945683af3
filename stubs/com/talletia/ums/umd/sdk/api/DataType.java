/*
 * Stand-in for the UMD daemon SDK's data type of a gauge (the product's usage-data daemon, not in
 * the tree), used by 009_mml (MmlDispatch.initUmdGauge and the gauges in clis/umd).
 */
package com.talletia.ums.umd.sdk.api;

public final class DataType {

	public static final DataType LONG_TYPE = new DataType("long");

	public static final DataType FLOAT_TYPE = new DataType("float");

	private final String name;

	private DataType(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
