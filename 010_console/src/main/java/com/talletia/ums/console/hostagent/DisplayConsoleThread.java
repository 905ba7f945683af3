/*
 * Drains one output stream (stdout or stderr) of the process in a ProcessWrapper into a buffer of
 * its newest lines, and can also copy each line to a log file. After start the thread parks in
 * wait() until another thread notifies it on this object. The started flag is set inside that lock
 * before waiting, so a caller that sees isStarted true and then notifies under the lock will wake
 * it. getMessage hands over the buffered lines and empties the buffer, while stopThread makes the
 * read loop end after its current line.
 */
package com.talletia.ums.console.hostagent;

import com.talletia.ums.console.api.entity.ProcessConfig;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;

import org.apache.log4j.Logger;

public class DisplayConsoleThread extends Thread
{

  
    public static final int ERR_STREAM = 0;
    public static final int OUT_STREAM = 1;
    
    private int streamType = OUT_STREAM;
    private static Logger log = Logger.getLogger(DisplayConsoleThread.class);
    private ProcessWrapper processWrapper = null;
    private String processID = null;
    private volatile boolean stop = false;
    private volatile boolean started = false;
    /**
     * Guarded by synchronizing on itself; it holds at most 200 lines of at most 300 characters
     * each.
     */
    private LinkedList<String> messageBuffer = new LinkedList<String>();
    private LogFilePrinter printer = null;

    public DisplayConsoleThread(final ProcessWrapper processWrapper, int streamType)
    {
        // The process wrapper and its config must be non-null here, since both the thread name and
        // processID come from the config.
        super("DisplayConsoleThread_" + processWrapper.getProcessConfig().getProcessName());
        this.processWrapper = processWrapper;
        this.streamType = streamType;
        this.processID = processWrapper.getProcessConfig().getProcessID();

    }

    @Override
    public void run()
    {
    	
        log.info(processID + ":"+getStreamType(streamType)+" enter run() method!");
        synchronized (this)
        {
            try
            {
                started = true;
                wait();
            }
            catch (InterruptedException ignore)
            {
                // An interrupt before the notify ends the thread without reading anything.
                log.warn("interrputed, exit run() method!");
                return;
            } 
        }
        
        ProcessConfig processConfig = processWrapper.getProcessConfig();
        String processState = processConfig.getProcessState();
        if (processConfig.isSaveLog())
        {
        	printer = new LogFilePrinter(processConfig.getProcessID(),
        			processConfig.getOutputLogDir());
        }
        BufferedReader input = null;
        InputStream in = null;
        InputStreamReader ir = null;
        // If the process is already stopped or stopping when the thread wakes, no stream is opened
        // and the thread just ends.
        if (!("stopped".equals(processState) || "stopping".equals(processState)))
        {
        
        	   log.info(processID + ":"+getStreamType(streamType)+" is activated! ");
        	  
            if (streamType == ERR_STREAM)
            {
                in  = processWrapper.getProcess().getErrorStream();
            }
            else
            {
                in  = processWrapper.getProcess().getInputStream();
            }
            ir = new InputStreamReader(in);

            
            input = new BufferedReader(ir);
         
            
            log.info(processID + ":"+getStreamType(streamType)+" begin to read! ");
            String line;
            try
            {
                // stop is checked only between lines, so a thread blocked in readLine ends only
                // when the stream yields a line, reaches its end or fails.
                while (!stop && ((line = input.readLine()) != null))
                {
                    synchronized (messageBuffer)
                    {
                    	// 跳过空行及以下虚拟机输出
                    	if(line.length()==0){
                    		continue;
                    	}
                    	if(line.indexOf("Suspend Checker Thread")>=0){
                    		continue;
                    	}
                    	if(line.indexOf("[Unloading class $Proxy")>=0){
                    		continue;
                    	}
                    	if(line.indexOf("[Unloading class sun.reflect.")>=0){
                    		continue;
                    	}
                        
                    	// Skipped lines reach neither the file nor the buffer. Kept lines are
                    	// written to the file in full, before the 300-character cut below.
                    	if(printer!=null)
                    	{
                    		printer.log_2_File(line);
                    	}
                    	// Dropping the oldest line once 200 are held keeps only the newest 200.
                    	if(messageBuffer.size()>=200){
                    		 messageBuffer.remove(0);
                    	}
                    	// 截断过长的行
                    	if(line.length()>300){
                    		line = line.substring(0, 300);
                    	}
                        messageBuffer.add(line);
                    }
                }
                log.info(processID + ":"+getStreamType(streamType)+" read null,it's stoped.");
            }
            catch (ThreadDeath e)
            {
                // ThreadDeath, which comes from Thread.stop, is logged at info; any other
                // Throwable is logged at debug with its stack trace.
                log.info(processID + ":"+getStreamType(streamType)+" is stoped ");
            }
            catch (Throwable t)
            {
                log.debug(processID + ":"+getStreamType(streamType)+" is stoped ",t);
            }
            finally
            {
                // Closes the reader, then the InputStreamReader, then the raw stream, ignoring
                // each close failure.
                if (input != null)
                {
                    try
                    {
                        input.close();
                    }
                    catch (Exception ignore)
                    {
                        // do nothing
                    }
                   
                }
                if(ir !=null)
                {
                	 try
                     {
                		   ir.close();
                     }
                     catch (Exception ignore)
                     {
                         // do nothing
                     }
                }
                if (in != null)
                {
                    try
                    {
                		   in.close();
                    }
                    catch (Exception ignore)
                    {
                        // do nothing
                    }
                }
            }
        }
    }

    public String getMessage()
    {
        synchronized (messageBuffer)
        {
            // Returns null rather than an empty string when nothing has arrived since the last
            // call.
            if (messageBuffer.size() == 0)
            {
                return null;
            }

            // Each line gets a trailing "\n", and the buffer is cleared so that each line is
            // returned only once.
            StringBuffer sb = new StringBuffer();
            for (String message : messageBuffer)
            {
                sb.append(message).append("\n");
            }
            messageBuffer.clear();
            return sb.toString();
        }
    }

    public void stopThread()
    {
        // Only sets the flag; it does not interrupt a blocked read or the initial wait.
        this.stop = true;
    }

    public boolean isStarted()
    {
        return started;
    }

    /**
     * Gives the label used in log messages: "error stream", "out stream" or "unknown stream".
     */
    private String getStreamType(int streamtype)
    {
    		String detail = null;
    		switch (streamType)
			{
				case ERR_STREAM:
					detail = "error stream";
					break;
				case OUT_STREAM:
					detail = "out stream";
					break;
				default:
					detail = "unknown stream";

			}
	    	return detail;
    }

}
