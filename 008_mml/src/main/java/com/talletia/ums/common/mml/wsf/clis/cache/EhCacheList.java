package com.talletia.ums.common.mml.wsf.clis.cache;

import com.talletia.ums.common.mml.wsf.clis.uitl.UUIDGenerator;

import java.util.AbstractList;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.apache.commons.collections.FastArrayList;

/**
 * 把Instance存储在Cache 中 
 * 
 * @See {@link UUIDGenerator}
 */
public class EhCacheList extends AbstractList 
{
    /**
     * key for index storage in cache. Here, we using a fixed key, so only one
     * EhCacheList can using same cache storage.
     */
    final static String INDEX_KEY = EhCacheList.class.getName() + ".index";

    /**
     * Holds both the elements, keyed by generated UUIDs, and the index list under INDEX_KEY, so
     * two lists on one cache would share and overwrite the same index.
     */
    Cache cache = null;

    /**
     * List order lives only here: position i maps to the UUID key of the i-th element in the
     * cache.
     */
    FastArrayList indexes = null;

    /**
     * contruct function, cache can not be null
     * 
     * @param cache
     *            null is not allowed
     */
    public EhCacheList(Cache cache)
    {
        if (cache == null)
        {
            // The cache is required up front because initialIndex reads from it immediately.
            throw new NullPointerException("Construct parameter can not be null");
        }
        this.cache = cache;
        // Reuses an index already stored in the cache, so a new list over a populated cache sees
        // the earlier elements.
        this.initialIndex();
    }

    /* (non-Javadoc)
     * @see java.util.AbstractList#add(int, java.lang.Object)
     */
    public void add(int index, Object element)
    {
        String uid = this.getUUID();

        // Index is updated before the value is stored; an out-of-range index throws here, leaving
        // the cache untouched.
        indexes.add(index, uid);

        cache.put(new Element(uid, element));
        // Writes the index back after every change so the cached copy matches the in-memory order.
        this.updateIndexToCache();
    }

    /* (non-Javadoc)
     * @see java.util.AbstractList#get(int)
     */
    public Object get(int index)
    {
        Object result = null;

        Element element = cache.get(indexes.get(index));
        // An evicted or expired entry returns null instead of failing, while its UUID stays in the
        // index and still counts in size().
        if (element != null)
        {
            result = element.getObjectValue();
        }

        return result;
    }

    /**
     * get a new UUID
     * 
     * @return
     */
    String getUUID()
    {
        return UUIDGenerator.getNextUUID(true);
    }

    /**
     * initialise index
     */
    void initialIndex()
    {
        Element element = this.cache.get(INDEX_KEY);

        if (element == null)
        {
            indexes = new FastArrayList();
            // Fast mode makes reads unsynchronized and writes copy the backing array.
            indexes.setFast(true);
            this.updateIndexToCache();
        }
        else
        {
            indexes = (FastArrayList) element.getObjectValue();
        }
    }

    /* (non-Javadoc)
     * @see java.util.AbstractList#remove(int)
     */
    public Object remove(int index)
    {
        String uid = (String) indexes.remove(index);
        this.updateIndexToCache();

        // If the entry has already been evicted, cache.get returns null and this throws
        // NullPointerException after the index has already dropped the UUID.
        Object value = cache.get(uid).getObjectValue();
        cache.remove(uid);
        return value;
    }

    /* (non-Javadoc)
     * @see java.util.AbstractList#set(int, java.lang.Object)
     */
    public Object set(int index, Object element)
    {
        String uid = (String) indexes.get(index);

        // The previous value is read before the put; it may be null if that entry was evicted.
        Object value = this.get(index);
        cache.put(new Element(uid, element));
        return value;
    }

    /* (non-Javadoc)
     * @see java.util.AbstractCollection#size()
     */
    public int size()
    {
        return indexes.size();
    }

    /**
     * put index to cache
     */
    void updateIndexToCache()
    {
        this.cache.put(new Element(INDEX_KEY, indexes));
    }

}
