/*
 * Starts the host agent. It routes System.out and System.err through log4j, prints a start banner,
 * then builds a ProcessServiceImpl and hands it to a HostAgentResponseThread that it starts. The
 * thread is kept in a static field so that stopService can later stop it.
 */
package com.talletia.ums.console.hostagent.entry;

import com.talletia.ums.console.api.remote.IProcessService;
import com.talletia.ums.console.hostagent.HostAgentResponseThread;
import com.talletia.ums.console.hostagent.ProcessServiceImpl;
import com.talletia.ums.uep.util.impl.logging.CategoryStream;

import java.io.IOException;
import java.io.PrintStream;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

public class HostAgentService {

	/**
	 * Set by main and cleared by stopService; null means no agent thread started here is running.
	 */
	private static HostAgentResponseThread responseThread = null;

	private static Logger log = Logger.getLogger(HostAgentService.class);

	/**
	 * @param args
	 * @throws IOException
	 */
	public static void main(String[] args) throws IOException {
		// Skips wrapping when the streams are already CategoryStreams, so a second call does not
		// wrap them twice.
		if(!(System.out instanceof CategoryStream)){
			log.info("redirect System.out and System.err to log4j");
			Category category = Category.getInstance("STDOUT");
			PrintStream out = System.out;
			System.setOut(new CategoryStream(category, Priority.INFO, out));
			category = Category.getInstance("STDERR");
			PrintStream err = System.err;
			System.setErr(new CategoryStream(category, Priority.ERROR, err));
		}else{
			log.info("System.out and System.err had been redirect to log4j");
		}

		StringBuffer sb = new StringBuffer();
		sb.append("\n******************************************************************\n");
		sb.append("                     Host Agent begin starting    \n");
		sb.append("******************************************************************\n");
		System.out.println(sb.toString());
		try {
			IProcessService processService = new ProcessServiceImpl();
			responseThread = new HostAgentResponseThread(processService);
			responseThread.start();
		} catch (IOException e) {
			log.error("Host Agent start failed.", e);
			throw e;
		}
	}

	public static void stopService(){
		// Calls after the first do nothing because the field is reset to null.
		if (responseThread != null) {
			responseThread.stopThread();
			responseThread.interrupt();
			responseThread = null;
			System.out.println("stop service successful");
		}
	}

}
