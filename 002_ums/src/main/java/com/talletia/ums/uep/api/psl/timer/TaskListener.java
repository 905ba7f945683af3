/*
 * Pair of synchronous callbacks attached to a task through addTaskListener: one before a run and
 * one after it.
 */
package com.talletia.ums.uep.api.psl.timer;

public interface TaskListener {

    /**
     * 任务可执行
     * 注意只能为同步操作，异步操作无效
     */
    public void jobToBeExecuted();

    /**
     * 任务执行完毕
      * 注意只能为同步操作，异步操作无效
     */
    public void jobWasExecuted();
}
