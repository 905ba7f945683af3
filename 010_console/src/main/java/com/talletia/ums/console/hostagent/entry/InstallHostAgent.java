/*
 * Command-line tool that installs, removes, starts and stops the host agent as a boot service on
 * SunOS and Linux. Install copies a start-script template from the agent home to the system init
 * location, rewrites its HOSTAGENT_HOME line, then starts the agent through that script. Stop
 * connects to the running agent on the local port, reads a serialized IProcessService and calls
 * exit on it. Uninstall deletes the installed script and then stops the agent. The operating
 * system is read once into osType, and every operation branches on it.
 */
package com.talletia.ums.console.hostagent.entry;

import com.talletia.ums.console.api.remote.IProcessService;
import com.talletia.ums.console.hostagent.HostAgentConfig;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.rmi.MarshalledObject;

import org.apache.log4j.Logger;

public class InstallHostAgent {

	/**
	 * Install target on SunOS; the Linux target is registered with chkconfig when the agent
	 * starts.
	 */
	private static String script = "/etc/rc3.d/S99hostagent";
	private static String script_linux = "/etc/init.d/hostagent";

	private static Logger log = Logger.getLogger(InstallHostAgent.class);

	/**
	 * Lower-cased once at class load; the operations match it against 'sunos' and 'linux'.
	 */
	private static String osType = System.getProperty("os.name").toLowerCase();
	
	/**
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		// No argument, or an unrecognised command, does nothing.
		if (args == null || args.length == 0) {
			return;
		}
		
		if(args[0].equalsIgnoreCase("install")){
			install(HostAgentConfig.getHomeDir());
		}else if(args[0].equalsIgnoreCase("uninstall")){
			uninstall();
		}else if(args[0].equalsIgnoreCase("stop")){
			stopHostAgent();
		}else if(args[0].equalsIgnoreCase("start")){
			startHostAgent();
		}
	}



	public static void install(String home) throws Exception {		
		log.info("the system tyep is :" + osType);
		File destFile = null;
		File srcFile = null;
		// A missing template aborts with an exception before anything is touched; otherwise any
		// existing installed script is deleted before the template is copied to its place.
		if(osType.indexOf("sunos") != -1){
			srcFile = new File(home + File.separator + "S99hostagent");

			if (!srcFile.exists()) {
				throw new Exception("can not find file :" + srcFile.getAbsolutePath());
			}
			destFile = new File(script);
			if (destFile.exists()) {
				destFile.delete();
			}
		}else if(osType.indexOf("linux") != -1){
			srcFile = new File(home + File.separator + "hostagent_linux");

			if (!srcFile.exists()) {
				throw new Exception("can not find file :" + srcFile.getAbsolutePath());
			}
			destFile = new File(script_linux);
			if (destFile.exists()) {
				destFile.delete();
			}
		}else{
			log.info("do not support current system:" + osType);
			return;
		}

		

		BufferedReader bufferedReader = null;
		BufferedWriter bufferedWriter = null;

		String line = null;

		try {
			bufferedWriter = new BufferedWriter(new FileWriter(destFile));
			bufferedReader = new BufferedReader(new FileReader(srcFile));
			while ((line = bufferedReader.readLine()) != null) {
				// A line whose trimmed text starts with HOSTAGENT_HOME= is replaced whole, so '
				// HOSTAGENT_HOME=/old' becomes 'HOSTAGENT_HOME=' followed by home, without the
				// indent; all other lines are copied unchanged.
				if (line.trim().startsWith("HOSTAGENT_HOME=")) {
					line = "HOSTAGENT_HOME=" + home;
				}
				bufferedWriter.write(line);
				bufferedWriter.write(System.getProperty("line.separator"));
			}
			log.info("install hostagent success! hostagent home:" + home);
		} catch (IOException e) {
			log.error("install error!", e);
		} finally {
			if (bufferedWriter != null) {
				try {
					bufferedWriter.close();
				} catch (IOException ignore) {
				}
			}
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException ignore) {
				}
			}
		}
		// Runs even when the copy failed, since the IOException above is only logged.
		startHostAgent();
	}



	public static void startHostAgent() throws IOException {
		String cmd = "/bin/sh " + script + " start";		
		String cmd_linux_chmod="chmod 755 /etc/init.d/hostagent";		
		String cmd_linux_add="chkconfig --add hostagent";		
		String cmd_linux_start="/bin/sh " + script_linux + " start";		
		Process process = null;
		// On Linux the script is first made executable and added with chkconfig, and each step is
		// waited for. Only then does the start command run, with its output drained by two logging
		// threads.
		if (osType.indexOf("sunos") != -1) {
			log.info("start hostagent, command=" + cmd);
			process = Runtime.getRuntime().exec(cmd);
		}else if (osType.indexOf("linux") != -1) {
			log.info("start hostagent, command=" + cmd_linux_chmod+","+cmd_linux_add);
			process = Runtime.getRuntime().exec(cmd_linux_chmod);
			try {
				process.waitFor();
			} catch (InterruptedException ignore) {
			}
			process = Runtime.getRuntime().exec(cmd_linux_add);
			try {
				process.waitFor();
			} catch (InterruptedException ignore) {
			}
			process = Runtime.getRuntime().exec(cmd_linux_start);
			runErrStreamThread(process);
			runInPutStreamThread(process);
		}
		try {
			process.waitFor();
		} catch (InterruptedException ignore) {
		}
		// Adds a fixed five-second pause after the start command has finished; an interruption
		// ends the pause early without error.
		try {
			Thread.sleep(5000);
		} catch (InterruptedException e) {

		}
	}



	public static void stopHostAgent() {
		try {
			getProcessService().exit();
			log.info("stop hostagent successfull");
		} catch (Exception e) {
			log.error("", e);
		}
	}

	public static void uninstall(){
		File file = null;
		if(osType.indexOf("sunos") != -1){
			file = new File(script);			
		}else if(osType.indexOf("linux") != -1){
			file = new File(script_linux);
		}else{
			log.error("do not support the current system type:" + osType);
			return;
		}
		

		// A missing script skips deletion, but the agent is still asked to stop; a failed delete
		// throws before stopping.
		if (file.exists()) {
			if (!file.delete()) {
				if(osType.indexOf("sunos") != -1){
					log.error("failed to delete file:" + script);
					throw new RuntimeException("failed to delete file:" + script);
				}else if(osType.indexOf("linux") != -1){
					log.error("failed to delete file:" + script_linux);
					throw new RuntimeException("failed to delete file:" + script_linux);
				}
				
			}else{
				log.info("success to delete file :" + file.getAbsolutePath());
			}
		}
		try {
			stopHostAgent();
		} catch (Exception ignore) {
		}
	}
	
	private static IProcessService getProcessService() throws IOException, ClassNotFoundException{

		Socket socket = new Socket();		
		IProcessService processService = null;
		ObjectInputStream ins = null;
		try{
			// Waits up to 5000 ms to connect, then reads one MarshalledObject and unwraps it as
			// the IProcessService. The socket is used only for this and is closed before
			// returning. An IOException is rethrown with the address and port in its message; a
			// ClassNotFoundException passes up unchanged.
			socket.connect(new InetSocketAddress("127.0.0.1", HostAgentConfig.getHostAgentPort()),5000);
			ins = new ObjectInputStream(new BufferedInputStream(socket.getInputStream()));
			MarshalledObject ob = (MarshalledObject) ins.readObject();
			processService =	(IProcessService) ob.get();
		}catch(IOException e){
			throw new IOException("fail to connect console service ("+"127.0.0.1"+","+HostAgentConfig.getHostAgentPort()+"), are you sure hostagent is started?",e);
		}finally{
			if(ins != null){
				try{
					ins.close();
				}catch(Exception ignore){}
				ins = null;
			}
			try{
				socket.close();
			}catch(Exception ignore){}
		}
		return processService;
	}
	
	
	/**
	 * Logs each line the process writes to stderr at warn level with a '==>' prefix, on a new
	 * thread; reading keeps the child from blocking on a full pipe. Returns at once for a null
	 * process.
	 */
	public static void runErrStreamThread(final Process p) {
		if(p==null) return;
		new Thread("errStream") {
			public void run() {
				BufferedReader reader = null;
				String line = null;
				try {
					reader = new BufferedReader(new InputStreamReader(p
							.getErrorStream()));					
					while ((line = reader.readLine()) != null) {
						log.warn("==>"+line);
					}
				} catch (IOException ex) {
					log.warn("",ex);
				}finally{
					if (reader != null) {
						try {
							reader.close();
						} catch (Exception ignore) {
							reader = null;
						}
					}	
				}
			}
		}.start();
	}
	/**
	 * Same as runErrStreamThread but for the process's standard output, logged at info level.
	 */
	public static void runInPutStreamThread(final Process p) {
		if(p==null) return;
		new Thread("errStream") {
			public void run() {
				BufferedReader reader = null;
				String line = null;
				try {
					reader = new BufferedReader(new InputStreamReader(p
							.getInputStream()));					
					while ((line = reader.readLine()) != null) {
						log.info("==>"+line);
					}
				} catch (IOException ex) {
					log.error("",ex);
				}finally{
					if (reader != null) {
						try {
							reader.close();
						} catch (Exception ignore) {
							reader = null;
						}
					}	
				}

			}
		}.start();
	}
	

}
