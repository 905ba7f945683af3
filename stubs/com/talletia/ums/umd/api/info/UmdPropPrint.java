/*
 * Stand-in for the UMD daemon API's property record (the product's usage-data daemon, not in the
 * tree), used by 009_mml (DataRecordForUMD) and 010_console (UmdUtil). A record is a category (and
 * optionally a scene and store type) with key/value pairs; print() hands it to the log4j category
 * "umd" as one line, in the order the pairs were added, since no daemon collects it here.
 */
package com.talletia.ums.umd.api.info;

import com.talletia.ums.umd.api.UmdException;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class UmdPropPrint {

	private static final Logger log = Logger.getLogger("umd");

	private final String category;

	private final String scene;

	private final int storeType;

	private final Map<String, String> info = new LinkedHashMap<String, String>();

	public UmdPropPrint(String category) throws UmdException {
		this(category, null, 0);
	}

	public UmdPropPrint(String category, String scene, int storeType) throws UmdException {
		if (category == null) {
			throw new UmdException("no category for the umd record");
		}
		this.category = category;
		this.scene = scene;
		this.storeType = storeType;
	}

	public void addInfo(String key, String value) throws UmdException {
		if (key == null) {
			throw new UmdException("no key for a value of the umd record " + category);
		}
		info.put(key, value);
	}

	public void print() throws UmdException {
		if (info.isEmpty()) {
			throw new UmdException("nothing to print in the umd record " + category);
		}
		StringBuilder line = new StringBuilder(category);
		if (scene != null) {
			line.append(" scene=").append(scene).append(" store=").append(storeType);
		}
		for (Map.Entry<String, String> e : info.entrySet()) {
			line.append(' ').append(e.getKey()).append('=').append(e.getValue());
		}
		log.info(line);
	}
}
