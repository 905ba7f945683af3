package com.talletia.ums.n3common.support.datamigrate.common;

/**
 * Where an imported object stands in a batch import.
 */
public enum ImportStatus {
	/**
	 * The only constant of this enum.
	 */
	IMPORT_NOT_STARTED
}
