/*
 * Background thread that calls the agent's reportState repeatedly and sleeps reportInterval
 * milliseconds between calls, until isStopReport(true) sets the volatile stop flag.
 */
package com.talletia.ums.uep.psl.console.agent;

import org.apache.log4j.Logger;

public class StateReportThread extends Thread
{
  private static Logger log = Logger.getLogger(StateReportThread.class.getName());
  private ProcessAgent agent = null;

  private volatile boolean stop = false;

  public StateReportThread(ProcessAgent aAgent) {
    super("USF_CONSOLEAGNET StateReportThread");
    this.agent = aAgent;
  }

  @Override
  public void run()
  {
    // The flag is read only after each sleep, so a stop request can take up to one interval to
    // take effect.
    while (!this.stop) {
      this.agent.reportState();
      try {
        sleep(this.agent.reportInterval);
      } catch (InterruptedException ex) {
        log.fatal("sleep error!");
      }
    }
  }

  public void isStopReport(boolean tureOrFalse)
  {
    this.stop = tureOrFalse;
  }
}
