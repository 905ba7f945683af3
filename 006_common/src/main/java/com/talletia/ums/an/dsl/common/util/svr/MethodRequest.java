package com.talletia.ums.an.dsl.common.util.svr;

/**
 * defines the type of Runnable objects that we'll be enqueueing and executing
 *  
 */
public interface MethodRequest {
    /**
     * Runs on a worker thread; a RuntimeException thrown here is logged and the worker continues.
     */
    public abstract void call();
}
