/*
 * Connects this process to a console main controller, reports the process's lifecycle state to it
 * and forwards queries and requests to it. A controller stub is read once over a plain socket as a
 * MarshalledObject and cached in mainCtrl; when a call on the cached stub fails, most methods
 * clear the cache so the next call reconnects. register reads identity from JVM system properties,
 * records the pid, starts a daemon StateReportThread and adds a shutdown hook, and does this at
 * most once. setProcessState filters state changes so that failure and restart states stick, and
 * reportState sends the current state, pid, reason and restart flag to the controller. isShowInfo
 * limits repeated connection warnings until a cached stub fails again.
 */
package com.talletia.ums.uep.psl.console.agent;

import com.talletia.ums.console.api.ConfigFileException;
import com.talletia.ums.console.api.ConsoleException;
import com.talletia.ums.console.api.IllegalRequestException;
import com.talletia.ums.console.api.RequestFailException;
import com.talletia.ums.console.api.entity.ProcessRequest;
import com.talletia.ums.console.api.entity.ProcessResult;
import com.talletia.ums.console.api.entity.ProcessState;
import com.talletia.ums.console.api.remote.IMainController;
import com.talletia.ums.console.common.ConsoleUtils;
import com.talletia.ums.console.taskkill.ShutdownProcess;
import com.talletia.ums.usf.serverconfig.ConfigServiceInit;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.management.ManagementFactory;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.rmi.MarshalledObject;
import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.Logger;

public class ProcessAgent
{
  private static Logger log = Logger.getLogger(ProcessAgent.class.getName());

  /**
   * Read from the console.process.nodename property by initProcessInfo; while it stays null, every
   * initProcessInfo call reads the properties again.
   */
  private String processId = null;
  private int agentSotimeout = 30000;
  /**
   * Used as both the connect timeout and the read timeout when fetching the stub.
   */
  private int agentTimeout = 30000;

  private String mainControllerIpAddress = null;
  /**
   * Default port, replaced on each stub fetch when the socket port property parses as an integer.
   */
  private int mainControllerPort = 32001;

  private String processState = "starting";
  private String failedReason = null;
  private int restartFlag = ProcessState.AUTO_RESTART;

  private long pid = -1L;

  private boolean isRegistered = false;

  private IMainController mainCtrl = null;

  /**
   * Set only through initConsoleAgentProperties, which rejects values below 500.
   */
  long reportInterval = 3000L;

  /**
   * Created lazily by getInstance; the constructor is public, so separate instances can still be
   * built.
   */
  private static ProcessAgent INSTANCE = null;
  /**
   * Set false after the first failed stub fetch is logged, and set true again when a call on a
   * cached stub fails, so an unreachable console logs one warning rather than one per call.
   */
  private boolean isShowInfo = true;

  private String mainCtrlLabel = "";
  private String jvmSerial = "";
  /**
   * Zero until reportState first runs, which is why the first report always prints the state line.
   */
  private long lastStateReportTime = 0L;
  private long lastStatePrintTime = 0L;
  private long setProcessStateSpend = 0L;
  private long getMainControllerSpend = 0L;
  private boolean isFirstTime = true;
  private StateReportThread srt = null;
  /**
   * Static and guarded by lock, so the config service is attempted at most once per JVM even
   * across several agents.
   */
  private static boolean configServiceStarted = false;
  private static Object lock = new Object();
  /**
   * States after which setProcessState ignores every later change.
   */
  private Set<String> restartSet = new HashSet<String>();

  public static synchronized ProcessAgent getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new ProcessAgent();
    }
    return INSTANCE;
  }

  public ProcessAgent() {
    restartSet.add("need_restart");
    restartSet.add("need_restart_by_mem");
    restartSet.add("need_restart_by_MML");
    restartSet.add("need_restart_by_thread");
  }

  /**
   * Each property is parsed on its own; a missing or non-numeric value throws inside parseInt, and
   * the empty catch keeps the current value. Example: agent.report.interval=200 is below 500, so a
   * warning is logged and 3000 is used.
   */
  public synchronized void initConsoleAgentProperties(String processName, Properties p) {
    if (p != null) {
      try {
        this.agentSotimeout = Integer.parseInt(p.getProperty("agent.sotimeout"));
      }
      catch (Exception e)
      {
      }

      try {
        this.agentTimeout = Integer.parseInt(p.getProperty("agent.timeout"));
      }
      catch (Exception e)
      {
      }

      try {
        this.reportInterval = Long.parseLong(p.getProperty("agent.report.interval"));
        if (this.reportInterval < 500L) {
          log.warn("the reportInterval=" + this.reportInterval + " is too small, use default:" + 3000L);
          this.reportInterval = 3000L;
        }
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * The pid and the report thread are set up only when the jvmlabel property is present, but the
   * shutdown hook is added and isRegistered set in any case, so a later call cannot start the
   * thread.
   */
  public synchronized void register()
  {
    if (!this.isRegistered)
    {
      if (System.getProperty("com.talletia.ums.console.jvmlabel") != null) {
        initProcessInfo();
        setProcessState("starting");

        try
        {
          // DealWithProcessID is tried first; the fallback parses the RuntimeMXBean name of the
          // form pid@host, e.g. "4242@node1" gives 4242. If both fail, pid stays -1.
          DealWithProcessID x = DealWithProcessID.getInstance();
          long cur_pid = x.getCurrentPID();
          log.info(this.processId + "'s pid=" + cur_pid);
          setPid(cur_pid);
        }
        catch (Throwable e)
        {
          log.info("failed to get current process pid," + e.getMessage());
          try {
            String name = ManagementFactory.getRuntimeMXBean().getName();
            log.info("get current pid:" + name);
            if ((name != null) && (name.indexOf("@") > -1)) {
              setPid(Long.parseLong(name.split("@")[0]));
            }
          } catch (Throwable t) {
            log.info("failed to get current pid", e); } 
        }
        // A daemon thread, so it does not keep the JVM alive; 10 is Thread.MAX_PRIORITY.
        this.srt = new StateReportThread(this);
        this.srt.setDaemon(true);
        this.srt.setPriority(10);
        this.srt.start();
        log.info(this.processId + " start stateReport thread successfully!");
      }

      addShutdownHook();

      this.isRegistered = true;
    }
  }

  private void addShutdownHook()
  {
    try {
      Runtime.getRuntime().addShutdownHook(new ShutdownProcess());
      log.info("add shutdown hook.");
    } catch (Throwable e) {
      log.info("", e);
    }
  }

  /**
   * Label and serial keep their "" defaults when their properties are absent.
   */
  private void initProcessInfo() {
    if (this.processId == null) {
      String label = System.getProperty("com.talletia.ums.console.jvmlabel");
      if (label != null) {
        this.mainCtrlLabel = label;
      }
      String serial = System.getProperty("com.talletia.ums.console.jvmserial");
      if (serial != null) {
        this.jvmSerial = serial;
      }
      this.processId = System.getProperty("console.process.nodename");
    }
  }

  public boolean isMainControllerAlive() {
    initProcessInfo();
    return getMaincontrollerState();
  }

  /**
   * Returns "unknown" when no stub can be obtained or the remote call throws; in the second case
   * the cached stub is dropped.
   */
  public String getProcessStatus(String procesname) throws ConfigFileException {
    initProcessInfo();
    String status = "unknown";
    try {
      getMainController();
    } catch (Throwable e) {
      if (this.isShowInfo) {
        log.error("get MainController stub error", e);
      }
    }
    if (this.mainCtrl != null)
      try {
        status = this.mainCtrl.getProcessStatus(procesname);
      }
      catch (Throwable e) {
        this.mainCtrl = null;
        this.isShowInfo = true;
        log.warn("Get mainController err! clear cached stub! MainController stopped?", e);
      }

    return status;
  }

  /**
   * Passes the local host name along with the state and returns false on any failure.
   */
  public boolean setProcessStateByMML(ProcessState pState)
    throws ConfigFileException
  {
    initProcessInfo();
    boolean result = false;
    try
    {
      getMainController();
    } catch (Throwable e) {
      if (this.isShowInfo) {
        log.warn("get MainController stub error, MainController may not started!" + e);
        this.isShowInfo = false;
      }
    }

    if (this.mainCtrl != null)
      try {
        result = this.mainCtrl.setProcessStateByMML(pState, InetAddress.getLocalHost().getHostName());
      }
      catch (Throwable e) {
        this.mainCtrl = null;
        this.isShowInfo = true;
        log.warn("Get mainController err! clear cached stub! MainController stopped?", e);
      }

    return result;
  }

  /**
   * Returns true only when the remote printStack call returns without throwing.
   */
  public boolean printStackByMML(String procesId)
    throws ConfigFileException
  {
    initProcessInfo();
    boolean result = false;
    try
    {
      getMainController();
    } catch (Throwable e) {
      if (this.isShowInfo) {
        log.warn("get MainController stub error, MainController may not started!" + e);
        this.isShowInfo = false;
      }
    }

    if (this.mainCtrl != null)
      try {
        this.mainCtrl.printStack(procesId);
        result = true;
      }
      catch (Throwable e) {
        this.mainCtrl = null;
        this.isShowInfo = true;
        log.warn("Get mainController err! clear cached stub! MainController stopped?", e);
      }

    return result;
  }

  /**
   * srt is set only when register started the report thread, so this needs register to have run
   * with the jvmlabel property present.
   */
  public void isStopStateReport(boolean b)
  {
    this.srt.isStopReport(b);
  }

  public synchronized void setProcessState(String state) {
    // No reason and automatic restart, which also clears any earlier reason.
    setProcessState(state, null, ProcessState.AUTO_RESTART);
  }

  public synchronized void setProcessState(String state, String stateReason, int restartFlag) {
    // start_failed and the need_restart states are final: e.g. after need_restart_by_mem, a later
    // "started" is logged and dropped.
    if (("start_failed".equals(this.processState)) || (this.restartSet.contains(this.processState))) {
      log.warn("process current state is :" + this.processState + ", and will not accept new state " + state);
      return;
    }

    // started may still move to other states such as need_restart, just not to start_failed.
    if (("started".equals(this.processState)) && ("start_failed".equals(state))) {
      log.warn("current state is " + this.processState + ", and will not accept new state:" + state);
      return;
    }

    if ((state != null) && (!state.equals(this.processState))) {
      log.info("process report state " + state);
    }
    this.processState = state;
    // Reason and flag are replaced on every accepted change, not merged.
    this.failedReason = stateReason;
    this.restartFlag = restartFlag;
    if ("start_failed".equals(state)) {
      // A new Exception is logged so the caller's stack trace shows who reported the failure.
      log.warn("", new Exception("restartFlag:" + restartFlag + ", failed reason:" + stateReason));
    }
    if ("need_restart".equals(state)) {
      log.warn("", new Exception("restartFlag:" + restartFlag + ", restart reason:" + stateReason));
    }

    // The check outside the lock skips locking once started; the second check inside stops two
    // threads from both starting the service.
    if (("started".equals(state)) && (!configServiceStarted)) {
      try {
        synchronized (lock) {
          if (!configServiceStarted) {
            ConfigServiceInit.startConfigService();
            configServiceStarted = true;
            log.info("config service start successfully.");
          }
        }
      } catch (Throwable t) {
        // Set even on failure, so a failed start is never retried.
        configServiceStarted = true;
        log.info("failed to start config service service." + t.toString()); } 
    }
  }

  public synchronized String getProcessState() { return this.processState; }

  public synchronized void setPid(long pid)
  {
    this.pid = pid;
  }

  public synchronized long getPid()
  {
    return this.pid;
  }

  /**
   * Measures time since the previous report. A gap over 10 seconds logs how long the previous
   * round's stub fetch and send took; the first call is skipped because lastStateReportTime starts
   * at 0. The state itself is logged at most every 300000 ms (5 minutes).
   */
  public void reportState() {
    long reportSpend = System.currentTimeMillis() - this.lastStateReportTime;
    long printInterval = System.currentTimeMillis() - this.lastStatePrintTime;
    this.lastStateReportTime = System.currentTimeMillis();
    if ((!this.isFirstTime) && (reportSpend > 10000L)) {
      log.info(this.processId + " spend " + reportSpend + "(ms) from last reportState to current reportState" + ", include: \n" + "   getMainControllerSpend = " + this.getMainControllerSpend + "(ms)" + "\n" + "   setProcessStateSpend = " + this.setProcessStateSpend + "(ms)" + "\n" + "   current process state = " + this.processState);
    }

    if (printInterval > 300000L) {
      log.info(this.processId + " report state = " + this.processState);
      this.lastStatePrintTime = System.currentTimeMillis();
    }

    this.isFirstTime = false;
    long beginGetMainControllerTime = System.currentTimeMillis();
    try {
      getMainController();
    } catch (Throwable e) {
      if (this.isShowInfo) {
        log.warn(this.processId + " get MainController stub error, console may not be started!", e);

        this.isShowInfo = false;
      }
    } finally {
      this.getMainControllerSpend = (System.currentTimeMillis() - beginGetMainControllerTime);
    }

    long beginSetProcessStateTime = System.currentTimeMillis();
    try {
      if (this.mainCtrl != null) {
        // A fresh snapshot of the current fields is sent with the label and serial each time;
        // without a stub nothing is sent.
        ProcessState state = new ProcessState(this.processId, this.processState, this.pid, this.failedReason, this.restartFlag);

        this.mainCtrl.setProcessState(state, this.mainCtrlLabel, this.jvmSerial);
      }
    }
    catch (Throwable e)
    {
      // Dropping the stub makes the next report reconnect, and re-enabling isShowInfo lets the
      // next fetch failure be logged.
      this.mainCtrl = null;
      this.isShowInfo = true;
      log.warn(this.processId + " report state (" + this.processState + ") error! clear cached stub! Console is stopped?", e);
    }
    finally
    {
      this.setProcessStateSpend = (System.currentTimeMillis() - beginSetProcessStateTime);
    }
  }

  /**
   * Returns false both when no stub can be fetched and when the remote check throws.
   */
  private boolean getMaincontrollerState() {
    boolean isAlive = false;
    try {
      getMainController();
    }
    catch (Throwable e) {
      if (this.isShowInfo) {
        log.warn(this.pid + " get MainController stub error, console may not be started!" + e);
        this.isShowInfo = false;
      }

    }

    if (this.mainCtrl != null)
      try {
        isAlive = this.mainCtrl.isMainControllerAlive();
      }
      catch (Throwable e) {
        this.mainCtrl = null;
        this.isShowInfo = true;
        log.warn(this.processId + " get mainController err! clear cached stub! console may be stopped?", e);
      }

    return isAlive;
  }

  /**
   * Returns the cached stub if present. Otherwise the controller address defaults to loopback,
   * "::1" when the local host resolves to IPv6, and one MarshalledObject is read from the socket
   * and unmarshalled into the stub. Any failure propagates with mainCtrl still null.
   */
  public synchronized IMainController getMainController()
    throws ClassNotFoundException, IOException
  {
    if (this.mainCtrl == null) {
      this.mainControllerIpAddress = System.getProperty("com.talletia.ums.console.mainconroller.ipaddress");

      if ((this.mainControllerIpAddress == null) || (this.mainControllerIpAddress.trim().equals(""))) {
        this.mainControllerIpAddress = "127.0.0.1";
        InetAddress ia = InetAddress.getLocalHost();
        if ((ia instanceof Inet6Address)) {
          this.mainControllerIpAddress = "::1";
        }
      }

      try {
        this.mainControllerPort = Integer.parseInt(System.getProperty("com.talletia.ums.console.mainconroller.socketport"));
      }
      catch (Exception e)
      {
      }

      log.info(this.processId + " try to connect console(" + this.mainControllerIpAddress + "," + this.mainControllerPort + ")");

      Socket socket = new Socket();
      ObjectInputStream ins = null;
      try {
        socket.connect(new InetSocketAddress(this.mainControllerIpAddress, this.mainControllerPort), this.agentTimeout);

        socket.setSoTimeout(this.agentTimeout);

        ins = new ObjectInputStream(new BufferedInputStream(socket.getInputStream()));
        // The filter is installed before readObject so it applies to the object read from the
        // socket.
        ins.setObjectInputFilter(ConsoleUtils.STUB_FILTER);

        MarshalledObject marshalled = (MarshalledObject)ins.readObject();
        this.mainCtrl = ((IMainController)marshalled.get());
      }
      finally
      {
        if (ins != null) {
          try {
            ins.close(); } catch (Exception e) {
          }
          ins = null;
        }
        try
        {
          socket.close(); } catch (Exception e) {
        }
      }
      log.info(this.processId + " console is started, get mainController stub by socket, \n stub =" + this.mainCtrl);
    }

    return this.mainCtrl;
  }

  /**
   * Unlike the status methods, this one throws instead of returning a default. An
   * IllegalRequestException keeps the stub because the controller answered; a RemoteException
   * drops it.
   */
  public ProcessResult request(ProcessRequest request) throws RequestFailException {
    try {
      getMainController();
    } catch (Exception e) {
      throw new RequestFailException(this.processId + " get MainController stub error, console may not started!", e);
    }

    if (this.mainCtrl != null) {
      try {
        return this.mainCtrl.request(request, this.mainCtrlLabel);
      } catch (IllegalRequestException ex) {
        throw new RequestFailException(ex);
      } catch (RemoteException ex) {
        this.mainCtrl = null;
        this.isShowInfo = true;
        throw new RequestFailException(this.processId + " request error, console may be stopped?", ex);
      }
    }

    // Reached only if the fetch returned without a stub.
    throw new RequestFailException(this.processId + " get MainController is null, console may be stopped?");
  }

  /**
   * Any failure, including from the remote call, is wrapped in ConsoleException; the cached stub
   * is not cleared here.
   */
  public List<String[]> getAllProcessInfos() throws ConsoleException {
    try {
      return getMainController().getRunningProcesses();
    }
    catch (Exception e) {
      throw new ConsoleException("failed to get pid infos,", e);
    }
  }

  /**
   * Multi-line summary of connection settings and current state, for logging.
   */
  @Override
  public String toString()
  {
    StringBuffer s = new StringBuffer();
    s.append(getClass().getName());
    s.append("\n  [agentSotimeout=");
    s.append(this.agentSotimeout);
    s.append("\n  agentTimeout=");
    s.append(this.agentTimeout);
    s.append("\n  mainControllerIpAddress=");
    s.append(this.mainControllerIpAddress);
    s.append("\n  mainControllerPort=");
    s.append(this.mainControllerPort);
    s.append("\n  reportInterval=");
    s.append(this.reportInterval);
    s.append("\n  processId=");
    s.append(this.processId);
    s.append("\n  processState=");
    s.append(this.processState);
    s.append("\n  isRegistered=");
    s.append(this.isRegistered);
    s.append("\n   ]");
    return s.toString();
  }
}
