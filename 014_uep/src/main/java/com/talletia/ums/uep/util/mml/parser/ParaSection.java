/*
 * Parameter section; convertFIParaSection turns any FIParaSection into this class and returns it
 * unchanged if it already is one.
 */
package com.talletia.ums.uep.util.mml.parser;

import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;

public class ParaSection extends FIParaSection implements Section{
	static ParaSection convertFIParaSection(FIParaSection fiSection) {
		if (fiSection instanceof ParaSection) {
			return (ParaSection)fiSection;
		}

		ParaSection newSection = new ParaSection();
		String[] nameArray = fiSection.getParaName();
		String name = null;
		String simpleValue = null;
		for (int i = 0; i < nameArray.length; i++) {
			name = nameArray[i];
			simpleValue = fiSection.getSimpleParaValue(name);
			// A parameter with a simple value is copied as a simple value; one whose simple value
			// is null is copied through the general getParaValue instead.
			if (simpleValue != null) {
				newSection.setSimpleParaValue(name, fiSection
				        .getSimpleParaValue(name));
			} else {
				newSection.setParaValue(name, fiSection.getParaValue(name));
			}

		}
		return newSection;
	}

}
