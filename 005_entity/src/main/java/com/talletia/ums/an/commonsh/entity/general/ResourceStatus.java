/*
 * Closed set of five shared status values built once, since the constructor is private; toString
 * yields the bare code, so Down prints "1". Without an equals override, instances compare by
 * identity.
 */
package com.talletia.ums.an.commonsh.entity.general;

// 资源的状态(Up,Down,Testing,Unknown)
public class ResourceStatus {
	private final int status;

	private ResourceStatus(int status) {
		this.status = status;
	}

	public String toString() {
		return "" + status;
	}

	public static final ResourceStatus Up = new ResourceStatus(0);
	public static final ResourceStatus Down = new ResourceStatus(1);
	public static final ResourceStatus Testing = new ResourceStatus(2);
	public static final ResourceStatus Unknown = new ResourceStatus(3);

	public static final ResourceStatus NotSupportOperation = new ResourceStatus(
			4);
}
