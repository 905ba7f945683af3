/*
 * Test driver that uploads one local file over SFTP using a private key read from disk. run waits
 * a second, loads the key into the static buf and len, logs in through the SftpClntServiceImpl
 * singleton, times a single putFile and quits. main does the same steps synchronously with local
 * variables and quits in finally.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.sftp;

import com.talletia.ums.uep.psl.jsch.jcraft.sftp.api.SftpClient;

import java.io.File;
import java.io.FileInputStream;

public class SftpApiThr  implements Runnable
{

	
	static byte[] buf = null;
	static int len = 0;
	static String sftpSer = "sftp-test.example"; 
	static int sftpPort = 22;
	static String usrname ="root";
	static String passwd = null;
	static long lbeginTime=0;
	static long lendTime=0;
	static long duration=0;
	
   static SftpClient sftpc =null;
	private static void getKey() throws Exception{
		File dstFile = new File("c:/id_dsa");
		FileInputStream fos = null;
		try{  
			fos = new FileInputStream(dstFile);
			// The buffer is sized to the file length, and len records how many bytes the single
			// read actually returned.
			buf = new byte[(int)dstFile.length()];
			len = fos.read(buf, 0, buf.length);
		}catch(Exception e){
			throw e;
		}finally{
			if (fos != null)
			{
				fos.close();
			}
		}
	}	
	
	private static void timebegin()
	{
		//获取开始时间
		lbeginTime=System.currentTimeMillis();
	}
	
	private static void timeEnd()
	{
		lendTime=System.currentTimeMillis();
		System.out.println("------");
		// Prints the elapsed milliseconds between timebegin and timeEnd.
		System.out.println("------"+(lendTime-lbeginTime));
		System.out.println("------");
	}
	
	private static void loginKey() throws Exception{
		sftpc = SftpClntServiceImpl.getInstance().
		getSftpClient(sftpSer, usrname, buf, len);		
	}
	
	private static void loginPwd() throws Exception{
		sftpc = new SftpClientImpl(sftpSer, sftpPort, 0, usrname, passwd);		
	}
	
	public void run()
	{
		try
		{
			Thread.sleep(1000);
			getKey();
			      
			// loginKey needs getKey to have run first, since it passes the static buf and len to
			// the service.
			loginKey();
			timebegin();
			
			sftpc.putFile("c:/1.txt", "/1.txt",2, 0);
			timeEnd();
			sftpc.quit();
		}catch(Exception e)
		{
			try{
			sftpc.quit();
			}catch(Exception ee)
			{
				ee.printStackTrace();
			}
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args)
    throws Exception
	{
		 //获取私钥文件
	    File dstFile = new File("c:/id_dsa");
		FileInputStream fos = null;
		byte[] buf = null;
		int len = 0;
		try{  
			fos = new FileInputStream(dstFile);
			buf = new byte[(int)dstFile.length()];
			len = fos.read(buf, 0, buf.length);
		}finally{
			if (fos != null)
			{
		    	fos.close();
			}
		}
		
		
		String sftpServer = "10.75.72.131";
		String userName = "root";
		
		SftpClient sftpc=null;
		try
		{
		// 以私钥方式登陆服务器自动完成登陆动作
	    sftpc = SftpClntServiceImpl.getInstance().
		getSftpClient(sftpServer, userName, buf, len);
		
		sftpc.putFile("c:/1.txt", "/1.txt",2, 0);
		}
		finally
		{
			// quit is called only if a client was created, whether or not putFile threw.
			if(sftpc != null)
			{
				sftpc.quit();
			}	
		}
	}

	
}
