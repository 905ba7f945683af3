/*
 * Single-method contract for scheduled work; the services in this package accept it in addTask and
 * hand it back from getTasks.
 */
package com.talletia.ums.uep.api.psl.timer;

/**
 * 
 * 客户继承此接口，实现用户的业务逻辑
 * 
 */
public interface TimerTask {
    public void run();

}
