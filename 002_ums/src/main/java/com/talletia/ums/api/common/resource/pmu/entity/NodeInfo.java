/*
 * Describes a managed node as a serializable read-only view: identity, MOC, IP, manager, display
 * name, management state, and its path joined by a caller-chosen delimiter or as arrays.
 */
package com.talletia.ums.api.common.resource.pmu.entity;

import java.io.Serializable;

public interface NodeInfo extends Serializable {
	public String getOid();

	public String getMoc();

	public String getIp();

	public String getManagedBy();

	public String getBaseMoc();

	public String getPath(String delimiter);

	public String getPathName(String delimiter);

	public String[] getPaths();

	public String[] getVisiblePaths();

	public String getDisplayName();

	public int getManagementState();
}
