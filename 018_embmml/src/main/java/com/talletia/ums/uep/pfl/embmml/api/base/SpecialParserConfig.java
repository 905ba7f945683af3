/*
 * Pairs a loaded special parser with its config item's properties, so the parser is later called
 * with the same flags and parameter names.
 */
package com.talletia.ums.uep.pfl.embmml.api.base;

import com.talletia.ums.uep.pfl.embmml.api.SpecialParserMml;

import java.util.Properties;

public class SpecialParserConfig {

	private SpecialParserMml instance;
	private Properties configs;

	public SpecialParserConfig(SpecialParserMml instance, Properties configs) {
		this.instance = instance;
		this.configs = configs;
	}

	public SpecialParserMml getInstance() {
		return instance;
	}

	public Properties getConfigs() {
		return configs;
	}
	
}
