/*
 * Holds one server's connection settings and an ordered list of file operations, and carries them
 * out over a single client session obtained from FtpClntServiceImpl. Connecting is tried up to
 * RETRY times, with a RETRY_INTERVAL ms sleep after each failure. Each file operation also gets up
 * to RETRY attempts. After a communication error it reconnects before retrying; after a parameter
 * or unsupported-command error it aborts at once. The session is quit in a finally block whatever
 * the outcome.
 */
package com.talletia.ums.uep.filetrans;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientService;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpCmdNotSupportException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpCommunicationException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpParameterException;
import com.talletia.ums.uep.protocol.ftpclient.entry.FtpClntServiceImpl;

import java.util.LinkedList;
import java.util.List;

public class Task
{
    /**
     * Counts total attempts, not extra ones. Three failed connects sleep 3 × 2000 ms, 6 s in all,
     * before the last error is thrown.
     */
    private static final int RETRY = 3;
    private static final long RETRY_INTERVAL = 2000L;
    
	/**
	 * The constant's name is passed as the protocol string to FtpContext, so the lowercase names
	 * are what the client service receives.
	 */
	protected enum TYPE
	{
		ftp, sftp
	}

	private String ip;
	private int port;
	private String username;
	private String password;
	private TYPE type;
	private List<FileObject> files = new LinkedList<FileObject>();

	public String getIp()
	{
		return ip;
	}

	public void setIp(final String ip)
	{
		this.ip = ip;
	}

	public int getPort()
	{
		return port;
	}

	public void setPort(final int port)
	{
		this.port = port;
	}

	public String getUsername()
	{
		return username;
	}

	public void setUsername(final String username)
	{
		this.username = username;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(final String password)
	{
		this.password = password;
	}

	public TYPE getType()
	{
		return type;
	}

	public void setType(TYPE type)
	{
		this.type = type;
	}

	public List<FileObject> getFiles()
	{
		return files;
	}

	public void addFile(final FileObject fo)
	{
		files.add(fo);
	}

	/**
	 * Replaces the list reference, so later addFile calls go to the list passed here.
	 */
	public void setFiles(List<FileObject> files)
	{
		this.files = files;
	}

	public Task()
	{
		type = TYPE.sftp;
	}
	
	public void execute() throws Exception
	{
        // With nothing to transfer, no connection is attempted.
        if (files == null || files.size() == 0)
        {
            return;
        }
			    
        FtpContext ctx = new FtpContext(ip, port, username, password, type.name());
        FtpClientService service = FtpClntServiceImpl.getInstance();
        FtpClient c = null;
        try 
        {
            Exception lastException = null;
            
            int reconnectTimes = 0;
            
            while (reconnectTimes < RETRY)
            {
                try
                {
                   c = service.getFtpClientForUEP(ctx);
                   break;
                } 
                catch (FtpClientException e)
                {
                   lastException = e;
                   Thread.sleep(RETRY_INTERVAL);
                   reconnectTimes++;
                }
            }
            
            // The client is null only when every connect attempt failed, so lastException then
            // holds the final failure.
            if (c == null)
            {
                throw lastException;
            }
            
            // binary transfer mode
            c.setType('I');
            
            for (FileObject f : this.files) {
                boolean success = false;
                int fileRetryTimes = 0;
                
                while (fileRetryTimes < RETRY)
                {
                    try
                    {
                        doFtpOperation(c, f);
                        success = true;
                        break;
                    }
                    catch (FtpClientException e) 
                    {
                        lastException = e;
                        // The broken session is quit, errors ignored, and a single reconnect is
                        // tried. If that reconnect fails, its exception ends the task without
                        // further retries.
                        if (e instanceof FtpCommunicationException)
                        {
                            if(c != null)
                            {
                                try {
                                    c.quit();
                                } catch (Throwable ex) {
                                }
                            }
                            
                            try
                            {
                                c = service.getFtpClientForUEP(ctx);
                                c.setType('I');
                            } 
                            catch (FtpClientException e1)
                            {
                                throw e1;
                            }
                        }
                        else if (e instanceof FtpParameterException
                                || e instanceof FtpCmdNotSupportException)
                        {
                            // Retrying cannot cure bad parameters or an unsupported command, so
                            // these end the task immediately. Other client errors are retried on
                            // the same session after the sleep.
                            throw e;
                        }
                    
                        Thread.sleep(RETRY_INTERVAL);
                        fileRetryTimes++;
                    }
                }
                
                // After three failed attempts the last error is thrown and the remaining files are
                // not processed.
                if (!success)
                {
                   throw lastException;
                }      
            }
        }
        finally
        {
            // Closes whichever client is current, including one replaced during a reconnect.
            if(c != null) {
                try {
                    c.quit();
                } catch (Throwable e) {
                }
            }
        }
	}
	
	/**
	 * The append flag is used only for uploads. A mkdir needs only the remote path. Any other
	 * action falls through and does nothing.
	 */
	private void doFtpOperation(FtpClient c, FileObject f) throws FtpClientException
	{
	    if (f.getAction().equals(FileObject.ACTION.upload)) 
        {
            c.put(f.getLocalPath(), f.getRemotePath(), f.isAppend());
        } 
        else if (f.getAction().equals(FileObject.ACTION.download))
        {
            c.get(f.getLocalPath(), f.getRemotePath());
        }
        else if (f.getAction().equals(FileObject.ACTION.mkdir))
        {
            c.mkdir(f.getRemotePath());
        }
	}
	

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		sb.append(ip).append("|");
		sb.append(port).append("|");
		sb.append(username).append("|");
		// The password is masked so task descriptions can be logged by the worker.
		sb.append("******").append("|");
		sb.append(type).append("|");
		for (FileObject fo : files)
		{
			sb.append(fo.toString()).append("|");
		}
		return sb.toString();
	}
}
