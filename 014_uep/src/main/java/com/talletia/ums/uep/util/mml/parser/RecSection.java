/*
 * Record section; convertFIRecSection returns an existing RecSection as it is, or copies the
 * record description, the field list and every record by index into a new one.
 */
package com.talletia.ums.uep.util.mml.parser;

import com.talletia.ums.uep.api.pfl.finterface.FIRecSection;

public class RecSection extends FIRecSection implements Section{
	static RecSection convertFIRecSection(FIRecSection fiSection) {
		if (fiSection instanceof RecSection) {
			return (RecSection)fiSection;
		}

		RecSection recSection = new RecSection();
		recSection.setRecordDesc(fiSection.getRecordDesc());
		recSection.setFields(fiSection.getFields());

		int iCount = fiSection.getRecordCount();
		for (int i = 0; i < iCount; i++) {
			recSection.addRecord(fiSection.getRecordAt(i));
		}

		return recSection;
	}
}
