/*
 * Runs one SFTP download or upload over a given ChannelSftp, chosen by operflag. get and put check
 * the channel and paths, then decide whether the transfer is a wildcard set, a single file or a
 * whole directory. Each case is handed to the matching channel method, after the expected byte
 * total is passed to initsize where the code calls it. Every failure is reported through the
 * listener's onFtpError with a numeric code instead of being thrown. run brackets the work with
 * startTransfer and endTransfer and always calls quit on the channel afterwards.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.sftp;

import cdd.log.LogWrapper;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientEventListener;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.ChannelSftp;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.SftpATTRS;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.SftpException;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.SftpFileNotExistException;
import com.talletia.ums.uep.psl.jsch.jcraft.sftp.api.SftpClient;

import java.io.File;

import org.apache.log4j.Logger;

public  class SFtpClntTransfer implements Runnable
{
	private static Logger log = LogWrapper
	.getLogger(SFtpClntTransfer.class.getName());
	
	
	
    private String localPath = null;
    
    private String remotePath = null;
    
    
    private ChannelSftp chanSftp = null;
    
    private SftpClientImpl sftpImpl = null;
    
    
	private FtpClientEventListener listener = null;
	
	private SftpClient client = null;
	
    /**
     * Only put reads this flag. A value of 1 makes an existing remote target an error (code 11),
     * and 0 makes a missing remote target an error (code 10). Any other value, including the
     * default 2, allows both.
     */
    private int existflag = 2;
    
    /**
     * Passed to putFiles and putFile; get and putDir always pass 0 instead.
     */
    private int mode = 0;
    
    private int operflag = SFtpClntTransfer_GET;
    
    
    public static final int SFtpClntTransfer_GET =0;
    public static final int SFtpClntTransfer_PUT =1;
    
    /**
     * Codes 101 to 103 are named here. The codes 6, 10 and 11 are written inline, and an
     * SftpException's own id is passed through unchanged.
     */
    private final int err_ErrPath = 101;
    private final int err_codelocal_NotMatch_Remote=102;
    private final int err_hasPattern=103;
    
    
    
    /**
     * Stores the arguments without checking them; null paths are only reported once run executes.
     */
    SFtpClntTransfer(ChannelSftp SftpClntTransferChan,
    		         String localFile,
    		         String remoteFile,
    		         int operflag,
    		         int existflag, 
                     int mode,FtpClientEventListener listener,SftpClient client)
    {
        this.chanSftp    = SftpClntTransferChan;
        this.localPath   = localFile;
        this.remotePath  = remoteFile;
        this.operflag    = operflag;
        this.existflag   = existflag;
        this.mode        = mode;
        this.listener    = listener;
    	this.client      = client;
    	
    }
    
    
    /**获取远端文件到本地的客户端机器
     * 例：客户端配置路径local: c:/folder1(或c:\folder1)，远端的路径配置：/folder1，
     * 所获得的结果是客户端的目录c:/folder1下获得了远端目录folder1下的文件内容，但是不包括folder1目录。
     * 如果localPath以文件分割符结尾，认为是目录，否则，认为是无后缀文件。
     **/
    private void get()
    {
    	 
    	// A disconnected channel is reported with code 6 and nothing else is attempted; run still
    	// calls quit afterwards.
    	if (!chanSftp.isConnected())
    	{
    		setlistener_error(6 ,"SFtpClntTransfer's Sftp Channel is disconnect.");
    		return;
    	}
    	
    	  
    	
    	 if(localPath == null ||remotePath==null)
         {
        	 setlistener_error(err_ErrPath ,
        			            "SFtpClntTransfer's localPath or remotePath is null.");
        	 return;
         }
    	 
    	 
    	 // For downloads only the remote side may contain wildcards.
    	 if(chanSftp.isPattern(localPath))
    	{
    		 setlistener_error(err_hasPattern,localPath+":has '?' or '*' characters.Please check it.");
    		 return;
    	}
     	   
    	
    	 // An empty remote path is treated as the current directory before rootDirChange converts
    	 // it.
    	 if(remotePath.length()<=0)
    	 {
    		 remotePath ="./";
    	 }
    	 
    	 try
         {
    		 // Every later check uses the path returned by rootDirChange, not the one passed in.
    		 remotePath =  chanSftp.rootDirChange(remotePath);
    		 // A wildcard remote path needs an existing local directory, and the matched files are
    		 // fetched into it by getFiles. This branch makes no initsize call.
    		 if(chanSftp.isPattern(remotePath))
        	 {
        		 File lfile = new File(localPath);
            	 if (!lfile.exists())
            	 {
            		setlistener_error(10,localPath+" is not exist."); 
            		return;
            	 }
            	 
            	 if(lfile.isFile())
            	 {
            		 setlistener_error(err_codelocal_NotMatch_Remote,localPath+" is a file,but remotePath has '?' or '*' characters.");      		
            		return;
            	 }
              	
            	 int tmpmode=0;
            	 chanSftp.getFiles(remotePath, localPath, tmpmode,listener);
        		 return;
        	 }
        	 
    		 SftpATTRS attr = chanSftp.stat(remotePath);
         // The remote path is a file. A local path ending in '/' or '\' gets the remote file name
         // appended, so "c:/dl/" with "/data/a.txt" becomes "c:/dl/a.txt". An existing local
         // directory without such an ending is error 102. Any other local path is used as the
         // target file name.
         if(!attr.isDir())
         {
        	 File tmpfile = new File(localPath);
        	 if (tmpfile.exists())
        	 {
        		 if (tmpfile.isDirectory())
        		 {
        			 // 当远端是文件，本地是路径时，本地在这个路径下面生成远端的同名文件
        			 remotePath = remotePath.replace('\\', '/');
        			 // 如果localPath不以'/'、'\'结尾,认为是文件;否则认为是目录
        			if(!localPath.endsWith("/")&&!localPath.endsWith("\\"))
        			 {
        				 setlistener_error(err_codelocal_NotMatch_Remote,
       			                          localPath+" is a DIR,but "+remotePath+" is a file.");
        				
        				return;
        			 }
        			
        			 // Backslashes were already replaced, so '/' is the only separator. With no
        			 // '/', idx is -1 and the whole path is taken as the name.
        			 int idx = remotePath.lastIndexOf("/");
        			 String remoteFileName = remotePath.substring(idx + 1);
        			 this.localPath = this.localPath + remoteFileName;
        		 }
        	 }
        	 else
        	 {
        		// 转换路径
        		remotePath = remotePath.replace('\\', '/');
        		// 如果localPath以'/'、'\'结尾，认为是目录;否则认为是文件
				if (localPath.endsWith("/") || localPath.endsWith("\\"))
				{
	        		int idx = remotePath.lastIndexOf("/");
	       			String remoteFileName = remotePath.substring(idx + 1);
	       			this.localPath = this.localPath + remoteFileName;
				}
        	 }
        	 // Passes the expected byte total to the channel before the transfer starts.
        	 chanSftp.initsize(attr.getSize());
        	 int tmpmode=0;
        	 chanSftp.get(remotePath, localPath, tmpmode,listener);
        	 return;
         }
         
         File tmpfile = new File(localPath);
    	 // The remote path is a directory, so the local path must not be an existing file. Its
    	 // total size is gathered by glob_remoteDir_filesize before getDir copies the contents.
    	 if(tmpfile.exists()&&(tmpfile.isFile()))
    	 {
   		     setlistener_error(err_codelocal_NotMatch_Remote,localPath+" is a file,but "+remotePath+" is a DIR.");
   		     return;
    	 }
    	 
    	 int tmpmode=0;
    	 long sum = chanSftp.glob_remoteDir_filesize(remotePath);
    	 chanSftp.initsize(sum);
    	 chanSftp.getDir(remotePath, localPath, tmpmode,listener);
    	 return;
         }catch(SftpException e)
         {
        	 // Any SftpException from the steps above is reported with its own id and message.
        	 setlistener_error(e.id ,e.message);
        	 
         }
    	return;
    }
    /**上传本地的客户端文件到远端机器
     * 例：客户端配置路径local: c:/folder1，远端的路径配置：/folder1，
     * 所获得的结果是客户端的目录c:/folder1下的文件都存放到远端目录folder1下
     **/
    private void put()
    {
    	 
    	if (!chanSftp.isConnected())
    	{
    		setlistener_error(6 ,"SFtpClntTransfer's Sftp Channel is disconnect.");
    		return;

    	}
    	
    	 if(localPath == null ||remotePath==null)
         {
        	 setlistener_error( err_ErrPath,
        			            "SFtpClntTransfer's localPath or remotePath is null.");
        	 return;
         }
    	 
        // For uploads only the local side may contain wildcards.
        if(chanSftp.isPattern(remotePath))
    	{
        	  setlistener_error(err_hasPattern,remotePath+":has '?' or '*' characters.Please check it.");
        	  return;
    	}
     	 
    	
    	 try
         {
    		if(remotePath.length()<=0)
        	 {
        		remotePath ="./";
        	 }
    		 remotePath =  chanSftp.rootDirChange(remotePath);
    		 
    		 
    		 
        
    		// 表明本地路径中有通配符,要传输的文件为通配的文件
        	 if(chanSftp.isPattern(localPath))
        	 {
        		 int tmpmode =this.mode;
        		 // Wildcard uploads skip the local and remote existence checks below and leave
        		 // them to putFiles, which is given existflag and mode.
        		 chanSftp.putFiles(localPath, remotePath, existflag,this.mode, listener);
        		 return;
        	 }
        	 
        		 // Every non-wildcard upload needs the local path to exist, otherwise error 10 is
        		 // reported.
        		 File lfile = new File(localPath);
    		 	if (!lfile.exists())
    		 	{
    		 		setlistener_error(10,localPath+" is not exist.Please check it.");
    		 		return;
    		 	}
    		 	
         		// A local directory needs a remote directory. If stat finds the remote path
         		// exists, existflag 1 gives error 11 and a remote file gives error 102. If stat
         		// reports the path missing, existflag 0 gives error 10, and any other flag
         		// continues to putDir.
         		if(lfile.isDirectory())
        		{
        			try
        			{
        				// 本地是路径时，认为远端一定是目录;否则认为远端是文件，本地应该是文件
                  	    SftpATTRS attr=  chanSftp.stat(remotePath);
                  	    if(existflag==1)
                  	    {
                  	    	setlistener_error( 11,remotePath+" is exist.");
                  	    	return;                 	    	
                  	    }
        			 
        			 	if(!attr.isDir())
        			 	{
        				    setlistener_error(err_codelocal_NotMatch_Remote,localPath+" is a DIR,but "+remotePath+" is a file.");
        				    return;
        			 	}
        		        	    
        			}
        			catch(SftpFileNotExistException e)
        			{
        		    	// 远端路径不存在
        					if(existflag==0)
                    	  	    {
                    	  	    	setlistener_error( 10,remotePath+" is not exist.");
                    	  	    	return;                 	    	
                    	  	    }
        			}
        			
        		// The sum of the local directory's file sizes is passed to initsize; putDir gets
        		// existflag but mode 0 rather than this.mode.
        		long sum = chanSftp.glob_localDir_filesize(localPath);	
        		// 初始化文件统计信息，以便对文件进行跟踪
        	 	chanSftp.initsize(sum);
        		chanSftp.putDir(localPath, remotePath,existflag,0, this.listener);
        		return;
        	     		
        		}
        		
        		// 本地为文件
        		
        		try
        		{
        			// 本地是路径时，认为远端一定是目录;否则认为远端是文件，本地应该是文件
                  	    SftpATTRS attr=  chanSftp.stat(remotePath);
               
                  	    // This applies the same checks as the directory case with the roles
                  	    // reversed. An existing target with existflag 1 gives error 11, and a
                  	    // remote directory gives error 102. A missing target with existflag 0
                  	    // gives error 10.
                  	    if(existflag==1)
                  	    {
                  	    	setlistener_error(11,remotePath+" is exist.");
                  	    	return;
                  	    } 	    
                  	    
        			 	if(attr.isDir())
        			 	{
        				    setlistener_error(err_codelocal_NotMatch_Remote,localPath+" is a file,but "+remotePath+" is a DIR.");
        				    return;
        			 	}
        			}
        			catch(SftpFileNotExistException e)
        			{
        		    	// 远端路径不存在
        				if(existflag==0)
                	  	    {
        						setlistener_error( 10,remotePath+" is not exist.");
                	  	    	return;                 	    	
                	  	    }
        			}
        		
        		// The local file length is the byte total for this single-file upload.
        		chanSftp.initsize( lfile.length());
        		
        		
        		chanSftp.putFile(localPath, remotePath,this.existflag,this.mode,listener);
    		 return;
        	
         }catch(SftpException e)
         {
        	 setlistener_error(e.id ,e.message);
        	 
         }
    	return;
    }
    
    /**
     * The code is wrapped as "Exception(102)" in the first argument. Without a listener the error
     * is dropped silently.
     */
    private void setlistener_error(int errcode,String info)
    {
    	if(listener != null)
    	{
    		listener.onFtpError("Exception("+errcode+")", info);
    	}
    }
    

	/**
	 * startTransfer, the chosen operation, then endTransfer and quit in finally. The last two
	 * still run when get or put return early or throw an unchecked exception.
	 */
	public void run()
	{
		try
		{
			if(listener != null)
			{
				listener.startTransfer();
			}
			switch(this.operflag)
			{
			    case SFtpClntTransfer_GET:
			    	get();
			    	break;
			    case SFtpClntTransfer_PUT:	
			    	put();
			    	break;
			    // An unknown operflag is only logged; the listener gets the start and end calls
			    // but no onFtpError.
			    default:
			    	log.error("operflag="+this.operflag+",please check it.");
			    	break;
			}
		}
		finally
		{

			if(listener != null)
			{
				listener.endTransfer();
			}
			//自动完成登出操作
			chanSftp.quit();
		}
		
	}
  
}
