package com.talletia.ums.common.mml.wsf.clis.cache;

import com.talletia.ums.common.mml.wsf.clis.uitl.UUIDGenerator;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

/**
 * an implementation of {@link Set} using {@link Cache} as the internal storage.
 * 
 */
public class EhCacheSet extends AbstractSet
{

    Cache cache = null;

    /**
     * construct function.
     * 
     * @param cache
     *            the storage cache
     */
    public EhCacheSet(Cache cache)
    {
        this.cache = cache;
    }

    /*
     * (non-Javadoc)
     * @see java.util.AbstractSet#add(java.lang.Object)
     */
    public boolean add(Object o)
    {
        boolean result = false;

        // Duplicates are detected by contains, which iterates this set; since iterator() reads an
        // empty map, every object is treated as new.
        if (this.contains(o) == false)
        {
            // Each element is stored under a fresh UUID, so equal objects never collide on the
            // cache key.
            cache.put(new Element(UUIDGenerator.getNextUUID(true), o));

            result = true;
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * @see java.util.AbstractCollection#size()
     */
    public int size()
    {
        // Counts every entry in the cache, including anything put there by other users of the same
        // cache.
        return cache.getSize();
    }

    /*
     * (non-Javadoc)
     * @see java.util.AbstractSet#iterator()
     */
    public Iterator iterator()
    {
        // A new EhCacheMap starts empty and does not read the cache, so this iterator yields no
        // elements.
        Map map = new EhCacheMap();

        return map.values().iterator();
    }

}
