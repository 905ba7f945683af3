package org.jboss.system.ui;

/**
 * Handed to a MaintWorker by the process that runs it; takes the cache items the worker builds.
 */
public interface MaintContext {

    /**
     * @param path cache item path, e.g. "/bsf/services/fcache"
     * @param data item content
     */
    void createCacheItem(String path, byte[] data) throws SystemException;
}
