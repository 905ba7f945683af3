/*
 * Creates, once, the fixed pool of ActiveObject workers that drain the shared ActiveQueue.
 */
package com.talletia.ums.an.dsl.common.util.svr;

import com.talletia.ums.an.dsl.common.util.common.PubTools;

public class FTPThreadManager {

    /**
     * Synchronizing on the initialized flag means repeated or concurrent calls create the pool
     * only once. Each worker starts itself in its constructor.
     */
    public static synchronized void start() {
        if (!initialized) {
            actObj = new ActiveObject[nums];
            for (int i = 0; i < nums; i++) {
                actObj[i] = new ActiveObject(ActiveQueue.instance(), i);
            }
            initialized = true;
        }
    }

    private static ActiveObject[] actObj;
    /**
     * The pool size comes from the Thread_Num key of FTPTHREAD_PARA, with a default of 10, and is
     * read when the class is initialized.
     */
    private static final int nums = Integer.parseInt(PubTools.getIPMSConfAttribute(
            "FTPTHREAD_PARA",
            "Thread_Num",
            "10"));
    private static boolean initialized = false;

}
