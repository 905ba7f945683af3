/*
 * Implements CliHashMap over a private HashMap that matches keys exactly as given, so keys
 * differing only in case stay separate entries; each method passes straight through to that map.
 */
package com.talletia.ums.uep.pfl.emb.util;

import java.util.HashMap;
import java.util.Set;

/**
 * String-keyed map whose keys match exactly.
 */
public class CaseSensitiveMap implements CliHashMap
{
    private final HashMap map = new HashMap();

    public Object get(String key)
    {
        return map.get(key);
    }

    public Object put(String key, Object value)
    {
        return map.put(key, value);
    }

    public boolean containsKey(String key)
    {
        return map.containsKey(key);
    }

    public Object remove(String key)
    {
        return map.remove(key);
    }

    public void clear()
    {
        map.clear();
    }

    /**
     * Returns the HashMap's live key view, not a copy, so removing a key from it also removes that
     * entry here.
     */
    public Set keySet()
    {
        return map.keySet();
    }
}
