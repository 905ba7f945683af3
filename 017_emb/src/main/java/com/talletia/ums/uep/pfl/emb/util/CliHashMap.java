/*
 * Declares a map contract keyed by String with Object values, covering lookup, insertion, removal,
 * clearing and key enumeration.
 */
package com.talletia.ums.uep.pfl.emb.util;

import java.util.Set;

public abstract interface CliHashMap
{

    public abstract Object get(String key);


    public abstract Object put(String key, Object value);


    public abstract boolean containsKey(String key);


    public abstract Object remove(String key);


    public abstract void clear();


    public abstract Set keySet();
}
