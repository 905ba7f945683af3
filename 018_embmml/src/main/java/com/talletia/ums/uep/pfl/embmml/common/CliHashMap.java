/*
 * String-keyed Object map; the command loader fetches referenced block elements from it by key.
 */
package com.talletia.ums.uep.pfl.embmml.common;

import java.util.Set;

public interface CliHashMap {

	Object get(String object);

	Object put(String object, Object block);

	boolean containsKey(String object);

	Object remove(String object);

	void clear();

	@SuppressWarnings("unchecked")
	Set keySet();

}
