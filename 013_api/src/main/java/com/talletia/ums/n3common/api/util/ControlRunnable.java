/*
 * Worker that owns one thread and runs the Runnables a ThreadPool hands to it. The thread starts
 * at construction and sleeps until runIt supplies a task or terminate is called. After a task, the
 * worker removes its thread from the pool. It then returns itself for reuse, or, when terminating
 * or after a failure, asks the pool to consume its thread.
 */
package com.talletia.ums.n3common.api.util;

public final class ControlRunnable implements Runnable
{	
    ControlRunnable(ThreadPool pool)
    {
    	if(pool == null)
    		throw new IllegalArgumentException("Invalid Input Parameter Monitor ThreadPool is null.Constructor Failure.");
    		
    	this.pool = pool;
    	this.shouldTerminate = false;
    	this.shouldRun = false;
    	    	        
        this.thread = new Thread(this);
        this.thread.setName( "com.talletia.ums.zxnm01.common.util.ControlRunnable");
        this.thread.setDaemon( this.pool.isDaemon() );
        this.thread.start();
    }

    public void run()
    {        
    	while (true)
        {
    		try
            {
            	synchronized(this)
            	{
            		// The wait is skipped when a task or termination was already set before the
            		// thread got here, so a notify sent earlier is not lost.
            		if (!(this.shouldRun || this.shouldTerminate))
            			this.wait();            		
            	} 
            	
	    		if (this.shouldTerminate)
	        		return;
	                         	
            	try
				{
		        	if(this.shouldRun && this.toRun != null)
		        	{
		        		this.toRun.run();	   
		        		this.pool.fireRunnableEvent(this.toRun, 231,
		        			"The Runnable be accomplish by [" + this.pool.getName() +
		        			"] use " + ((System.currentTimeMillis() / 1000) - this.workTime) + "seconds.\r\n");
	        		}
				}
            	catch (Throwable t)
				{
            		// A throwing task ends this worker: the pool consumes the thread here and the
            		// exception is reported. Because shouldRun is now false, the finally block
            		// returns.
            		this.shouldTerminate = true;
            		this.shouldRun = false;
	        		this.pool.consumeThread(this.thread);
	        		this.pool.fireRunnableException(this.toRun, t,
	        				"The Runnable be exception by [" + this.pool.getName() +
		        			"] use " + ((System.currentTimeMillis() / 1000) - this.workTime) + "seconds.\r\n");	        		
	        	}
            	finally
				{
	            	if (this.shouldRun)
	            	{
	            		this.shouldRun = false;	
	            	    this.pool.removeThread(this.thread);
	            	    if (!this.shouldTerminate)
	            	        this.pool.returnController(this);
	            	    else
	            	        this.pool.consumeThread(this.thread);
	            	}
	            	else
	            		return;
				}

	    		if (this.shouldTerminate)
	    			return;
            }
            catch (InterruptedException ie)
            {
                ie.printStackTrace();
            }
        }       
    }
            
    public synchronized void runIt(Runnable toRun)
    {
    	if(toRun == null)
    		throw new IllegalArgumentException("Invalid Input Parameter Runnable is null.Setting Failure.");
    	this.toRun = toRun;
	    this.shouldRun = true;
	    // Start time is in whole seconds; the completion message reports now minus this, e.g. 1003
	    // - 1000 gives 3 seconds.
	    this.workTime = (System.currentTimeMillis() / 1000);
	    this.pool.addThread(this.thread, this);
	    this.notify();
    }
    
    public void stop()
    {
    	this.terminate();
    }
    
    public void kill()
    {
    	this.thread.stop();
    }
    
    public synchronized void terminate()
    {
	    // A running task is not interrupted; the thread ends after the task finishes and consumes
	    // its thread instead of returning to the pool.
	    this.shouldTerminate = true;
	    this.notify();
    }
    
    public long getWorkTime()
    {
    	return this.workTime;
    }	
    
    // 线程池
    ThreadPool pool;
    
    // 当前运行实体线程
    Thread thread;
    
    // 是否由线程池驱动的异步运行线程
    boolean shouldRun;
    
    // 是否由线程池驱动的异步终止线程
    boolean shouldTerminate;
    
    long workTime;
    
    Runnable toRun;
}
