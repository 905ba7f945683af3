/*
 * Kills operating system processes by running external commands chosen per platform: kill.exe,
 * taskkill or ntsd on Windows, and kill, pkill or a ps pipeline elsewhere. Every command goes
 * through one of the exec overloads. Each overload starts the command and drains its output on two
 * threads. It then polls for exit for up to maxWaitTime and destroys the process in a finally
 * block. Pid lookups run on a shared thread pool, so a slow lookup can be bounded by a timeout.
 */
package com.talletia.ums.console.taskkill;

import com.talletia.ums.console.common.DefaultThreadFactory;
import com.talletia.ums.uep.psl.console.util.Process2Pid;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class ProcessOperate {
	private static Logger logger = Logger.getLogger(ProcessOperate.class);
	/**
	 * Milliseconds; exec polls every 100 ms, so a command gets at most 600 checks.
	 */
	private static int maxWaitTime = 60000;
	/**
	 * Shared by every getPidFromProcess call; a cached pool adds threads as lookups need them.
	 */
	private static ExecutorService executorService = Executors
			.newCachedThreadPool(
			    new DefaultThreadFactory("Process_Operate_Thread")
			);

	/**
	 * kill pid and children
	 * 
	 * @param umshome
	 * @param pid
	 * @return the pid of the kill process on windows, otherwise -1
	 */
	public static long killProcessAndChidren(String umshome, long pid)
	    throws IOException {
		if (pid <= 0) {
			return -1;
		}

		if (OsInfomation.isWindows()) {
			String cmd = new File(umshome, "ums-server/utils/console/lib/dll/kill.exe").getAbsolutePath();
			// The array overload always looks up the pid, so the pid of kill.exe itself is returned,
			// or -1 if it cannot be read.
			return ProcessOperate.exec(new String[] { cmd, String.valueOf(pid) }, null, null);
		} 
		else {
			// Children are killed while the parent still exists, because pkill -P and the AIX ps
			// filter find them by parent pid. Once the parent dies, its children are reparented
			// and would no longer match.
			killChildren(pid);
			ProcessOperate.exec("kill " + pid, null, null);
		}

		return -1;
	}

	/**
	 * kill pid and children forcedly
	 * 
	 * @param pid
	 * @throws IOException
	 */
	public static void killProcessAndChidrenForcedly(long pid)
	    throws IOException {
		if (pid <= 0) {
			return;
		}
		if (OsInfomation.isWindows()) {
			// Tests equality rather than a mask, so only the exact OS_WIN_ value uses taskkill;
			// every other Windows flag falls through to ntsd.
			if (OS_CONSTANT.OS_WIN_ == OsInfomation.getOperatingSystem()) {
				ProcessOperate.exec("taskkill /f /t /pid " + pid, null, null);
			} 
			else {
				ProcessOperate.exec("ntsd -c q -p " + pid, null, null);
			}
		} 
		else {
			killChildren(pid);
			ProcessOperate.exec("kill -9 " + pid, null, null);
		}
	}

	/**
	 * kill pid's children forcedly
	 * 
	 * @param pid
	 * @throws IOException
	 */
	public static void killChidrenForcedly(long pid) throws IOException {
		if (pid <= 0) {
			return;
		}
		if (OsInfomation.isWindows()) {
			// taskkill kills a whole tree, so it is given each child: pid itself stays
			for (Iterator<ProcessHandle> it = ProcessHandle.of(pid).stream().flatMap(ProcessHandle::children).iterator(); it.hasNext();) {
				ProcessOperate.exec("taskkill /f /t /pid " + it.next().pid(), null, null);
			}
		} 
		else {
			killChildren(pid);
		}
	}

	/**
	 * kill pid's children, does nothing on windows
	 */
	public static void killChildren(long pid) {
		if (pid <= 0) {
			return;
		}
		try {

			if (!OsInfomation.isWindows())
			{
				if (OsInfomation.isAix()) {
					// Runs through /bin/sh because the pipes need a shell; awk keeps the ps rows
					// whose third column equals pid and prints their second column for xargs.
					ProcessOperate.exec(new String[] { "/bin/sh", "-c",
							"ps -ef |awk '{if ($3 == " + pid
									+ ") print $2}' |xargs kill -9" }, null,
							null);
				}
				else {
					ProcessOperate.exec("pkill -9 -P " + pid, null, null);
				}
			}

		}
		catch (Throwable e) {
			logger.info("fail to kill " + pid + "'s child process", e);
		}
	}

	/**
	 * kill the specified pid
	 * 
	 * @param pid
	 * @throws IOException
	 */
	public static void killProcessForcedly(long pid) throws IOException {
		if (pid <= 0) {
			return;
		}
		if (OsInfomation.isWindows()) {
			if (OS_CONSTANT.OS_WIN_ == OsInfomation.getOperatingSystem()) {
				ProcessOperate.exec("taskkill /f /pid " + pid, null, null);
			} 
			else {
				ProcessOperate.exec("ntsd -c q -p " + pid, null, null);
			}
		} 
		else {
			ProcessOperate.exec("kill -9 " + pid, null, null);
		}
	}

	public static long exec(String cmd, String[] envp, File dir)
	    throws IOException {
		// getSubPid is false here, so this overload always returns -1.
		return exec(cmd, envp, dir, false);
	}

	@SuppressWarnings("unused")
	public static long exec(String cmd, String[] envp, File dir, boolean getSubPid)
	    throws IOException {
		Process pp = null;
		long pid = -1;
		try {
			logger.info("exec command:" + cmd);
			// Runtime.exec(String) splits the command on whitespace and runs it without a shell,
			// so quotes and pipes in cmd are not interpreted.
			pp = Runtime.getRuntime().exec(cmd, envp, dir);
			if (getSubPid) {
				try {
					pid = getPidFromProcess(pp);
				}
				catch (Throwable e) {
				}
			}
			// Both streams are drained so the child cannot block on a full output pipe while this
			// method waits for it.
			runInputStreamThread(pp);
			runErrStreamThread(pp);
			int waitTime = maxWaitTime;
			while (waitTime > 0) {
				try {
					// exitValue throws IllegalThreadStateException while the process runs, so
					// reaching break means it has exited.
					pp.exitValue();
					break;
				}
				catch (IllegalThreadStateException e1) {
				}
				try {
					Thread.sleep(100);
					waitTime -= 100;
				}
				catch (InterruptedException e1) {
					// An interrupt ends the wait early with waitTime still positive, so it is
					// logged as a normal run rather than a timeout.
					break;
				}
			}
			if (waitTime <= 0) {
				logger.warn("exe " + cmd + " time out! had spend time:"
						+ (maxWaitTime - waitTime) + "ms");
			}
			else {
				logger.info("exec " + cmd + " spend time:"
						+ (maxWaitTime - waitTime) + "ms");
			}
			return pid;
		}
		finally {
			// Runs on every path, so a command still alive after the 60 s wait is destroyed before
			// returning.
			if (pp != null) {
				pp.destroy();
				pp = null;
			}
		}
	}

	/**
	 * Arguments go to the process as given, without whitespace splitting; unlike the string
	 * overload, this one always tries to read the pid.
	 */
	public static long exec(String[] cmd, String[] envp, File dir)
	    throws IOException {
		Process pp = null;
		long pid = -1;
		try {
			logger.info("exec command:" + Arrays.toString(cmd));
			pp = Runtime.getRuntime().exec(cmd, envp, dir);
			try {
				pid = getPidFromProcess(pp);
			}
			catch (Throwable e) {
				logger.info("get pid failed," + e);
			}

			runInputStreamThread(pp);
			runErrStreamThread(pp);
			int waitTime = maxWaitTime;
			while (waitTime > 0) {
				try {
					pp.exitValue();
					break;
				}
				catch (IllegalThreadStateException e1) {
				}
				try {
					Thread.sleep(100);
					waitTime -= 100;
				}
				catch (InterruptedException e1) {
					break;
				}
			}
			if (waitTime <= 0) {
				logger.warn("exe " + Arrays.toString(cmd)
						+ " time out! had spend time:"
						+ (maxWaitTime - waitTime) + "ms");
			}
			else {
				logger.info("exec " + Arrays.toString(cmd) + " spend time:"
						+ (maxWaitTime - waitTime) + "ms");
			}
			return pid;
		}
		finally {
			if (pp != null) {
				pp.destroy();
				pp = null;
			}
		}
	}
   // 获取进程的pid
	public static long getPidFromProcess(final Process proc) {
		logger.debug("ready to do the getPidFromProcess");
		final Process p = proc;
		// Runs on the pool so the wait can be capped at 60 s; on timeout or any failure this
		// returns -1, and the task is not cancelled.
		Future<Long> future = executorService.submit(new Callable<Long>() {
			@Override
			public Long call() throws Exception {
				return Process2Pid.getPidFromProcess(p);
			}
		});
		long pid = -1;
		try {
			pid = future.get(60, TimeUnit.SECONDS);
		}
		catch (Exception e) {
			logger.info("Failed to get pid from the process of ", e);
		}
		return pid;
	}
	// 读取进程的标准错误输出
	public static void runErrStreamThread(final Process p) {
		if (p == null) {
			return;
		}
		// Logs each stderr line at debug until end of stream, which comes when the process exits
		// or is destroyed; read errors end the loop silently.
		new Thread("errStream") {
			@Override
			public void run() {
				BufferedReader reader = null;
				String line = null;
				try {
					reader = new BufferedReader(new InputStreamReader(
					    p.getErrorStream()));
					while ((line = reader.readLine()) != null) {
						logger.debug("==>" + line);
					}
				}
				catch (IOException ioe) {
				}
				finally {
					if (reader != null) {
						try {
							reader.close();
						}
						catch (Exception e) {
							reader = null;
						}
					}
				}
			}
		}.start();
	}
   // 读取进程的标准输出
	public static void runInputStreamThread(final Process p) {
		if (p == null) {
			return;
		}
		// Same pattern as runErrStreamThread, for standard output.
		new Thread("inputStream") {
			@Override
			public void run() {
				BufferedReader reader = null;
				String line = null;
				try {

					reader = new BufferedReader(new InputStreamReader(
					    p.getInputStream()));
					while ((line = reader.readLine()) != null) {
						logger.debug("==>" + line);
					}
				}
				catch (IOException ioe) {
				}
				finally {
					if (reader != null) {
						try {
							reader.close();
						}
						catch (Exception e) {
							reader = null;
						}
					}
				}
			}
		}.start();
	}

}
