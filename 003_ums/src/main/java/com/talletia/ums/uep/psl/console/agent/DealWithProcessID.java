/*
 * Reads the current operating-system process id through a native method. The matching native
 * library is loaded once, when the lazily created singleton is first built. Each later call to
 * getInstance returns that same object.
 */
package com.talletia.ums.uep.psl.console.agent;

import org.apache.log4j.Logger;

public class DealWithProcessID
{
  private static DealWithProcessID instance;
  private static Logger log = Logger.getLogger(ProcessAgent.class);

  private native int getCurrentProcessID();

  private DealWithProcessID()
  {
    String osname = System.getProperty("os.name");
    String osarch = System.getProperty("os.arch");
    log.info("osname:" + osname + ", os.arch:" + osarch);
    // On Windows, an x86 or missing arch loads the base library and any other arch loads the
    // _amd64 one. All other systems load uepgetcurrentpid, whose file name the JVM maps to the
    // platform form such as libuepgetcurrentpid.so.
    if (osname.toLowerCase().indexOf("win") != -1) {
      if ((osarch == null) || (osarch.trim().toLowerCase().equals("x86"))) {
        System.loadLibrary("uepgetcurrentpid");
        log.info("load Library(uepgetcurrentpid.dll)!");
      } else {
        System.loadLibrary("uepgetcurrentpid_amd64");
        log.info("load Library(uepgetcurrentpid_amd64.dll)!");
      }
    }
    else {
      System.loadLibrary("uepgetcurrentpid");
      log.info("load Library(libuepgetcurrentpid.so)!");
    }
  }

  public static DealWithProcessID getInstance() {
    if (instance != null) {
      return instance;
    }
    instance = new DealWithProcessID();
    return instance;
  }

  /**
   * Returns the native int widened to a long; the native result replaces the -1 starting value.
   */
  public long getCurrentPID() {
    int pid = -1;
    pid = getCurrentProcessID();
    return pid;
  }
}
