/*
 * Tracks running commands keyed by their time value: a set of running times, a progress bar per
 * time, and the most recently added time. getRunningCmdManager returns one shared instance. All
 * methods but getLastCmd are synchronized, and removeLastCmd keeps lastExeTime, so getLastCmd
 * still returns it afterwards.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.cmdresult;

import com.talletia.ums.uep.api.pfl.mainframe.IProgressBar;

import java.util.HashMap;
import java.util.Map;

public class RunningCmdManager
{
  private static RunningCmdManager instance = new RunningCmdManager();
  /**
   * Used as a set, with each key mapped to itself.
   */
  private Map<Long, Long> map;
  private Map<Long, IProgressBar> progressMap;
  private Long lastExeTime;

  public static RunningCmdManager getRunningCmdManager()
  {
    return instance;
  }

  public RunningCmdManager()
  {
    this.map = new HashMap<Long, Long>();
    this.progressMap = new HashMap<Long, IProgressBar>();
    this.lastExeTime = null;
  }

  public synchronized void addCmd(long time) {
    this.lastExeTime = new Long(time);
    this.map.put(this.lastExeTime, this.lastExeTime);
  }

  public synchronized void addCmdProgress(long time, IProgressBar b) {
    this.progressMap.put(new Long(time), b);
  }

  public synchronized IProgressBar getCmdProgress(long time) {
    return this.progressMap.get(new Long(time));
  }

  public synchronized void removeCmdProgress(long time)
  {
    this.progressMap.remove(new Long(time));
  }

  public synchronized void removeCmd(long time)
  {
    this.map.remove(new Long(time));
  }

  /**
   * Returns 0 when no command was ever added.
   */
  public long getLastCmd() {
    if (this.lastExeTime != null) {
      return this.lastExeTime.longValue();
    }
    return 0L;
  }

  public synchronized void removeLastCmd()
  {
    if (this.lastExeTime != null)
    {
      this.map.remove(this.lastExeTime);
    }
  }

  /**
   * True from addCmd until removeCmd or removeLastCmd removes that time.
   */
  public synchronized boolean isContail(long time)
  {
    if (this.map.containsKey(new Long(time)))
    {
      return true;
    }
    return false;
  }
}
