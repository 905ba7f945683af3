package org.jboss.system.ui;

/**
 * A job that the maintenance process runs; it leaves its results as cache items in the context.
 */
public interface MaintWorker {

    /**
     * Results go through context.createCacheItem; failures are reported by throwing
     * SystemException.
     */
    void doWork(MaintContext context) throws SystemException;
}
