/*
 * Listener that prints each pool and runnable event to standard output as its numeric event code
 * followed by the description, and prints each reported exception with its stack trace.
 */
package com.talletia.ums.n3common.api.util;

/**
 * 
 * 
 * <p>
 * 类名称：ThreadPoolListenerDefault.java
 * </p>
 * 
 * <p>
 * 业务描述：线程池的默认监听类，把事件输出到控制台
 * </p>
 * 
 */
public class ThreadPoolListenerDefault implements ThreadPoolListener
{

    @Override
    public void poolEvent(ThreadPool who, int what, String whatDesc)
    {
        System.out.println("the what is " + what + ":\r\n" + whatDesc);
    }

    @Override
    public void runnableEvent(ThreadPool who, Runnable run, int what,
            String whatDesc)
    {
        System.out.println("the what is " + what + ":\r\n" + whatDesc);
    }

    @Override
    public void runnableException(ThreadPool who, Runnable run, Throwable what,
            String whatDesc)
    {
        System.out.print(whatDesc + ":\r\n     ");
        // The stack trace goes to standard error, so it can appear out of order with the
        // description printed just above.
        what.printStackTrace();
    }

}
