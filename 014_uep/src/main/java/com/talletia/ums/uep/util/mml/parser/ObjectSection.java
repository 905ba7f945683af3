/*
 * Object section; convertFIObjectSecion returns an existing ObjectSection as it is, or copies the
 * object and log info references from a generic FIObjectSection.
 */
package com.talletia.ums.uep.util.mml.parser;

import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;

public class ObjectSection extends FIObjectSection implements Section{
	static ObjectSection convertFIObjectSecion(FIObjectSection fiSection) {
		if (fiSection instanceof ObjectSection) {
			return (ObjectSection)fiSection;
		}

		ObjectSection section = new ObjectSection();
		section.setObjectLogInfo(fiSection.getObjectLogInfo());
		section.setObject(fiSection.getObject());
		return section;
	}

}
