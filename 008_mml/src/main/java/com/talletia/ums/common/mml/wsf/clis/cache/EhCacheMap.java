package com.talletia.ums.common.mml.wsf.clis.cache;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * <p />
 * A simple Map implementation backed by an internal HashMap.
 * <p />
 * put returns the given value.
 */
public class EhCacheMap extends AbstractMap
{

    /**
     * Live view over the internal HashMap, so iteration and size reflect later puts directly.
     */
    class MapEntriesSet extends AbstractSet
    {
        public Iterator iterator()
        {
            return cache.entrySet().iterator();
        }

        /*
         * (non-Javadoc)
         * @see java.util.Set#size()
         */
        public int size()
        {
            return cache.size();
        }

    }

    /**
     * Despite the class name, storage is a plain HashMap, so every instance starts empty and is
     * not shared.
     */
    HashMap cache = new HashMap();

    /*
     * (non-Javadoc)
     * @see java.util.AbstractMap#entrySet()
     */
    public Set entrySet()
    {
        return new MapEntriesSet();
    }


    /*
     * (non-Javadoc)
     * @see java.util.AbstractMap#put(java.lang.Object, java.lang.Object)
     */
    public Object put(Object key, Object value)
    {
        cache.put(key, value);
        
        // Returns the new value rather than the previous one, unlike the usual Map contract.
        return value;
    }

}
