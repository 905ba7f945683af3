/*
 * Static facade over the ProcessAgent singleton that passes registration, console agent
 * properties, process state reports and MML-driven state or stack requests straight to it. It also
 * works out peer controller addresses from system properties. It turns the agent's per-process
 * string arrays into pid lists or pid-and-description pairs. The class keeps no state of its own
 * and cannot be instantiated.
 */
package com.talletia.ums.uep.psl.console;

import com.talletia.ums.console.api.ConsoleException;
import com.talletia.ums.console.api.entity.ProcessState;
import com.talletia.ums.console.common.ConsoleUtils;
import com.talletia.ums.uep.psl.console.agent.ProcessAgent;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class ProcessControlService
{
  /**
   * State strings passed to setProcessState; the start-failed value matches the literal that
   * setProcessStartFailed sends.
   */
  public static final String PROCESS_STARTED = "started";
  public static final String PROCESS_NEED_RESTART = "need_restart";
  public static final String PROCESS_NEED_RESTART_BY_MEM = "need_restart_by_mem";
  public static final String PROCESS_NEED_RESTART_BY_THREAD = "need_restart_by_thread";
  public static final String PROCESS_START_FAILED = "start_failed";
  /**
   * Restart flags for the three-argument setProcessState. They are copied from ProcessState so the
   * agent and callers share the same values.
   */
  public static final int AUTO_RESTART = ProcessState.AUTO_RESTART;
  public static final int NEED_NOT_RESTART = ProcessState.NEED_NOT_RESTART;

  private ProcessControlService()
  {
  }

  public static void register()
    throws RegisterFailException
  {
    ProcessAgent.getInstance().register();
  }

  public static void setConsoleAgentProperties(String processID, Properties p)
    throws RegisterFailException
  {
    ProcessAgent.getInstance().initConsoleAgentProperties(processID, p);
  }

  public static void setProcessState(String state)
  {
    ProcessAgent.getInstance().setProcessState(state);
  }

  public static void setProcessState(String state, String failedReason, int restartFlag)
  {
    ProcessAgent.getInstance().setProcessState(state, failedReason, restartFlag);
  }

  public static void setProcessStartFailed(String failedReason, int restartFlag)
  {
    setProcessState("start_failed", failedReason, restartFlag);
  }

  /**
   * The declared ConfigFileException is the console api type, not the one in this package.
   */
  public static boolean isMainControllerAlive()
    throws com.talletia.ums.console.api.ConfigFileException
  {
    return ProcessAgent.getInstance().isMainControllerAlive();
  }

  public static String getProcessStatus(String procesname) throws ConsoleException
  {
    return ProcessAgent.getInstance().getProcessStatus(procesname);
  }

  public static boolean setProcessStateByMML(ProcessState pState)
    throws ConsoleException
  {
    return ProcessAgent.getInstance().setProcessStateByMML(pState);
  }

  public static boolean printStackByMML(String procesId) throws ConsoleException {
    return ProcessAgent.getInstance().printStackByMML(procesId);
  }

  /**
   * Returns every known controller address except this host's own. The main IP comes first, then
   * each slave IP, and all comparisons ignore case. For example, with main A, slaves [A, B] and
   * current B, only A is returned.
   */
  public static String[] getSlaveIps()
  {
    String mainIp = System.getProperty("com.talletia.console.main.ip");
    String[] slaveIps = ConsoleUtils.convertString2Array(System.getProperty("com.talletia.console.slave.ip"));
    String currentIp = System.getProperty("com.talletia.ums.console.mainconroller.ipaddress");
    // The set drops an address that appears as both main and slave, so the result has no
    // duplicates and no fixed order.
    Set ips = new HashSet();
    // If the current address is unset, nothing is collected and an empty array is returned.
    if (currentIp != null) {
      if ((mainIp != null) && (mainIp.length() > 0) && (!mainIp.equalsIgnoreCase(currentIp))) {
        ips.add(mainIp);
      }

      if (slaveIps != null) {
        for (String ip : slaveIps) {
          if ((ip != null) && (ip.length() > 0) && (!currentIp.equalsIgnoreCase(ip))) {
            ips.add(ip);
          }
        }
      }
    }

    return (String[])ips.toArray(new String[0]);
  }

  public static String getCurrentIp()
  {
    return System.getProperty("com.talletia.ums.console.mainconroller.ipaddress");
  }

  /**
   * Scans the agent's process list for the entry whose first element parses to pid. It returns a
   * two-element array of that element and the entry's fourth element, or null when there is no
   * list or no match.
   */
  public static String[] getProcessDescByPid(int pid)
    throws ConsoleException
  {
    String[] processInfo = null;

    List infos = ProcessAgent.getInstance().getAllProcessInfos();
    String[] info = null;
    if (infos != null)
    {
      for (Iterator i = infos.iterator(); i.hasNext(); ) {
        info = (String[])i.next();
        // Integer.parseInt throws NumberFormatException if an entry's first element is not a
        // decimal integer.
        if (pid == Integer.parseInt(info[0])) {
          processInfo = new String[2];
          processInfo[0] = info[0];
          processInfo[1] = info[3];
          break;
        }
      }

    }

    return processInfo;
  }

  /**
   * Builds the pids array in the same order as the agent's process list, parsing the first element
   * of each entry.
   */
  public static int[] getAllProcessPids()
    throws ConsoleException
  {
    List infos = ProcessAgent.getInstance().getAllProcessInfos();
    int[] pids = new int[infos.size()];
    if (infos != null) {
      for (int i = 0; i < infos.size(); i++) {
        pids[i] = Integer.parseInt(((String[])infos.get(i))[0]);
      }
    }
    return pids;
  }

  public static List<String[]> getAllProcessInfos() throws ConsoleException {
    return ProcessAgent.getInstance().getAllProcessInfos();
  }
}
