/*
 * Collects Thread objects for one Par id in insertion order; getThreadList returns the live list
 * itself, so callers see later additions and can change it.
 */
package com.talletia.ums.uep.api.psl.systemmonitor;

import java.util.LinkedList;

public final class ParThreadInfo {
    private String parId = null;

    private LinkedList threadList = new LinkedList();

    /**
     * 构造函数。
     * 
     * @param _parId
     */
    public ParThreadInfo(String _parId) {
        parId = _parId;
    }

    /**
     * 增加线程。
     * 
     * @param thread
     */
    public void addThread(Thread thread) {
        threadList.add(thread);
    }

    /**
     * 
     * @return 列出线程组线程。
     */
    public LinkedList getThreadList() {
        return threadList;
    }
}
