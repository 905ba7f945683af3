package com.talletia.ums.common.mml.wsf.clis.cache;

import com.talletia.ums.common.mml.wsf.clis.uitl.UUIDGenerator;

import java.util.AbstractSet;
import java.util.Iterator;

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

        // Duplicates are detected by contains, which iterates the values stored in the cache.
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
        // Walks a snapshot of the cache keys and yields the value stored under each key; remove
        // deletes the current entry from the cache.
        final Iterator keys = cache.getKeys().iterator();

        return new Iterator()
        {
            Object lastKey = null;

            public boolean hasNext()
            {
                return keys.hasNext();
            }

            public Object next()
            {
                lastKey = keys.next();
                Element element = cache.get(lastKey);
                return element == null ? null : element.getObjectValue();
            }

            public void remove()
            {
                if (lastKey == null)
                {
                    throw new IllegalStateException();
                }
                cache.remove(lastKey);
                lastKey = null;
            }
        };
    }

}
