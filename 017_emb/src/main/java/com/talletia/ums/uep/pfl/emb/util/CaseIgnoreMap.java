package com.talletia.ums.uep.pfl.emb.util;

import java.util.HashMap;
import java.util.Set;

/**
 * String-keyed map whose keys match without regard to case: keys are stored lower-cased, so
 * keySet returns them lower-cased. A null key stays null.
 */
public class CaseIgnoreMap implements CliHashMap
{
    private final HashMap map = new HashMap();

    /**
     * Every access goes through fold, so "Name" and "NAME" reach the same entry, and a put under
     * either one replaces the other.
     */
    private static String fold(String key)
    {
        return key == null ? null : key.toLowerCase();
    }

    public Object get(String key)
    {
        return map.get(fold(key));
    }

    public Object put(String key, Object value)
    {
        // The previous value is returned even when it was put under a key that differs only in
        // case.
        return map.put(fold(key), value);
    }

    public boolean containsKey(String key)
    {
        return map.containsKey(fold(key));
    }

    public Object remove(String key)
    {
        return map.remove(fold(key));
    }

    public void clear()
    {
        map.clear();
    }

    public Set keySet()
    {
        return map.keySet();
    }
}
