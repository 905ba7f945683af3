/*
 * Holds one module entry of an agent capabilities statement and serializes it. The entry has the
 * name of the supported module, the included group names and an optional list of ACVariation
 * entries. These are written to a binary stream in a fixed order that a reader must follow.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class ACModule {
	public Vector groups; // string names of groups or subgroups

	Vector variation; // Vector of altered variables

	String supports;

	public Vector getIncludes() {
		return groups;
	}

	public String getSupports() {
		return supports;
	}

	public Vector getVariation() {
		return variation;
	}

	public void setIncludes(Vector groups) {
		this.groups = groups;
	}

	public void setSupports(String supports) {
		this.supports = supports;
	}

	public void setVariation(Vector variation) {
		this.variation = variation;
	}

	public void writeElements(DataOutputStream file, DataOutputStream descFile) throws IOException {
		int i = 0;
		int size = 0;
		file.writeUTF(getSupports());

		// groups and the supports name must both be set before this call, because size() on a null
		// Vector and writeUTF on a null string both throw NullPointerException.
		file.writeInt(groups.size());
		Enumeration enumarate = groups.elements();

		while (enumarate.hasMoreElements()) {
			file.writeUTF((String) enumarate.nextElement());
		}

		// A presence flag comes before the variation count, so a reader can tell an absent list
		// from an empty one. Each element is cast to ACVariation, and that class also writes its
		// description to descFile.
		boolean boolVariation = (variation != null);

		file.writeBoolean(boolVariation);
		if (boolVariation) {
			size = variation.size();
			file.writeInt(size);
			for (i = 0; i < size; i++) {
				((ACVariation) variation.elementAt(i)).writeElements(file, descFile);
			}
		}
	}
}
