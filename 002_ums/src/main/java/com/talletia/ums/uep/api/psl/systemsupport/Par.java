/*
 * Read-only accessors for a PAR's identifier, version, name and base directory.
 */
package com.talletia.ums.uep.api.psl.systemsupport;

/***
 * default package name: com.talletia.ums.uep.api.psl.systemsupport
 * 
 *
 */
public interface Par {
	String getID();

	String getVersion();

	String getName();

	String getBaseDir();

}
