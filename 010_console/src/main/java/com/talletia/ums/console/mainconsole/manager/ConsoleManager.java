/*
 * Starts one console instance and the processes it manages. A static block resolves the console
 * and UMS home directories and builds the shared ConsoleService. The constructor loads this
 * instance's config and process list, checks that one of its configured IPs is local, and records
 * the instance in the database. It then loads every other registered instance into the shared
 * instanceSet and wires version, ports, dependency and related-to links, and restart triggers onto
 * each process. start() must follow construction: it opens the response threads, stops leftover
 * processes, registers the shutdown hook, auto-starts processes and launches the monitor, log,
 * alarm, sync and listener threads. The shutdown hook stops processes on every host agent in
 * parallel and halts the JVM.
 */
package com.talletia.ums.console.mainconsole.manager;

import com.talletia.ums.console.api.ConfigFileException;
import com.talletia.ums.console.api.ConsoleException;
import com.talletia.ums.console.api.IllegalRequestException;
import com.talletia.ums.console.api.SecurityEcxeption;
import com.talletia.ums.console.api.StopProcessException;
import com.talletia.ums.console.api.UmsVersionException;
import com.talletia.ums.console.api.entity.ConsoleInfo;
import com.talletia.ums.console.api.entity.HostAgent;
import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.api.entity.ProcessRequest;
import com.talletia.ums.console.api.entity.ProcessResult;
import com.talletia.ums.console.common.ConsoleUtils;
import com.talletia.ums.console.common.filescanner.FileUtil;
import com.talletia.ums.console.db.DbAccess;
import com.talletia.ums.console.hostagent.AgentUtils;
import com.talletia.ums.console.i18n.I18n;
import com.talletia.ums.console.mainconsole.ConsoleInstance;
import com.talletia.ums.console.mainconsole.LoadConfigFile;
import com.talletia.ums.console.mainconsole.alarm.AlarmThread;
import com.talletia.ums.console.mainconsole.entry.StartConsole;
import com.talletia.ums.console.mainconsole.log.SaveLogThread;
import com.talletia.ums.console.mainconsole.syn.SynSystem;
import com.talletia.ums.console.mainconsole.umd.ProcessListener;
import com.talletia.ums.console.mainconsole.umd.UmdUtil;
import com.talletia.ums.console.service.ConsoleService;
import com.talletia.ums.console.taskkill.ProcessOperate;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.psl.console.agent.DealWithProcessID;
import com.talletia.ums.usf.bsf.system.server.ServerProcessTool;
import com.talletia.ums.usf.bsf.system.server.ServerPropertiesTool;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.jboss.system.ui.SystemException;
import org.quartz.CronTrigger;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SchedulerFactory;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;
import org.quartz.impl.StdSchedulerFactory;

public class ConsoleManager {
  private static DebugPrn logger = new DebugPrn(ConsoleManager.class.getName());

  /**
   * Instance loaded by the most recent constructor call, shared with other classes through
   * getConsoleInstance(); it is null until a ConsoleManager has been built.
   */
  private static ConsoleInstance consoleInstance = null;

  private static String consoleHome;

  /**
   * Three levels above consoleHome: for a consoleHome of /a/b/c/d, the two getParentFile() calls
   * reach /a/b and getParent() yields /a.
   */
  private static String umsHome;

  /**
   * Stays null until start() runs checkProcessState(), so the shutdown hook checks it for null
   * before stopping it.
   */
  private ProcessStateChecker processStateCheckThread;

  /**
   * Taken when the class loads, so the startup time printed in start() includes constructor work
   * such as database retries.
   */
  private static long startTime;

  private ServerPropertiesTool propertiesTool;

  private ServerProcessTool processTool;

  /**
   * Created lazily by loadRestartSchedule for the first process that has a restart schedule; it
   * stays null when no process has one.
   */
  private static Scheduler scheduler = null;

  /**
   * Left null when the static block fails, which makes every constructor call throw.
   */
  private static ConsoleService consoleService;

  private String consoleId;

  /**
   * Set only when start() launches the client; the shutdown hook passes it to killClient even when
   * it is null.
   */
  private Process clientProcess;

  /**
   * Joins an agent file path and a process id in loadConsoleProcess entries; files found in the
   * conf dir get an empty id after it.
   */
  private static final String SPLIT = ";";

  static {
    startTime = System.currentTimeMillis();
    consoleHome = ConsoleUtils.makeHomeDir(MainController.class, 2);
    umsHome = new File(consoleHome).getParentFile().getParentFile().getParent();

    // A failure here is only logged, so a broken service shows up later as the constructor's
    // "failed to init console service" exception.
    try {
      consoleService = new ConsoleService(umsHome);
    }
    catch (Exception e) {
      logger.error("", e);
    }
  }

  public ConsoleManager(String consoleId) throws Exception {
    if (consoleService == null) {
      throw new Exception("failed to init console service");
    }

    this.consoleId = consoleId;
    // propertiesTool must be set before loadConsoleInstance, whose update branch reads the
    // useIpBind global property through it.
    propertiesTool = consoleService.getServerPropertiesTool();
    processTool = new ServerProcessTool(umsHome);

    // With update true this also writes the database row, may block retrying the IP update, and
    // throws SecurityEcxeption when no configured IP is local to this machine.
    consoleInstance = loadConsoleInstance(consoleId, true);

    if (consoleInstance.getAllHostAgent().size() == 0) {
      throw new ConsoleException("can not find any process deploy in this console instance:"
          + consoleId);
    }

    // This instance is added first; the LinkedHashSet keeps insertion order, so lookups over
    // instanceSet see its processes before those of other consoles.
    instanceSet.add(consoleInstance);
    instanceSet.addAll(loadOtherConsoleInstance());

    // Must run after every instance is in instanceSet, because dependency and related-to names are
    // resolved against processes of all instances.
    setProcessInfo();

    logger.info("process info " + consoleInstance.getAllHostAgent());

    // init current pid
    try {
      consoleInstance.setPid(DealWithProcessID.getInstance().getCurrentPID());
    }
    catch (Throwable e1) {
      logger.warn("failed to get current pid", e1);

      try {
        // Fallback that takes the text before the first '@' of the runtime name: "4321@host" gives
        // pid 4321. Without an '@' the pid stays unset, and a non-numeric prefix is caught below.
        String runtime = ManagementFactory.getRuntimeMXBean().getName();
        logger.info("get current pid:" + runtime);
        if (runtime != null && runtime.indexOf("@") > -1) {
          consoleInstance.setPid(Long.parseLong(runtime.split("@")[0]));
        }
      }
      catch (Throwable t2) {
        logger.info("failed to get current pid", e1);
      }
    }
  }

  public static ConsoleInstance getConsoleInstance() {
    return consoleInstance;
  }

  /**
   * Loads every console registered in the database except this one, with update false so no
   * database write, IP check or system property change happens for them. An instance that raises
   * IllegalArgumentException, such as the one thrown when its works directory is missing, is
   * deleted from the database and skipped. Any other exception propagates and fails construction.
   */
  private Set<ConsoleInstance> loadOtherConsoleInstance() throws Exception {
    Set<ConsoleInstance> instanceSet = new HashSet<ConsoleInstance>();
    List<ConsoleInfo> consoleList = consoleService.getAllConsoleInstance();

    for (ConsoleInfo info : consoleList) {
      if (info.getConsoleId().equals(this.consoleId)) continue;
      try {
        ConsoleInstance instance = loadConsoleInstance(info.getConsoleId(), false);
        instanceSet.add(instance);
      }
      catch (IllegalArgumentException e) {
        logger.warn("failed to load console info of " + info.getConsoleId()
            + ", try to remove it from db", e);
        consoleService.removeConsoleInstance(info.getConsoleId());
      }
    }

    return instanceSet;
  }

  /**
   * Builds a ConsoleInstance from the shared conf/deploy-console.properties under consoleHome,
   * points its conf dir at works/<consoleId>/conf, attaches the console info read from file and
   * loads its processes. Throws IllegalArgumentException when works/<consoleId> does not exist.
   */
  private ConsoleInstance loadConsoleInstance(String consoleId, boolean update) throws Exception {
    File instanceHome = new File(consoleHome, ConsoleService.WORKS_DIR_NAME + File.separator
        + consoleId);
    if (!instanceHome.exists()) {
      throw new IllegalArgumentException("console id:" + consoleId + " is wrong!");
    }

    File configFile = new File(consoleHome, "conf" + File.separator
        + "deploy-console.properties");

    ConsoleInstance instance = LoadConfigFile.loadMainControlConfig(configFile);
    instance.setConsoleHome(consoleHome);
    instance.setConfDir(new File(instanceHome, ConsoleService.CONF_DIR_NAME).getAbsolutePath());

    // add consoleinfo record in database
    ConsoleInfo consoleInfo = consoleService.getConsoleInfoFromFile(consoleId);
    // Only this console's own instance is written to the database: inserted when no row exists,
    // otherwise updated. An SQLException is logged and startup continues.
    if (update) {
      try {
        ConsoleInfo dbInfo = DbAccess.getConsoleInstance(consoleService.getDatabaseContext(),
            consoleService.getGroupId(), consoleId);
        if (dbInfo == null) {
          DbAccess.addConsoleInstance(consoleService.getDatabaseContext(), consoleInfo);
          logger.info(consoleId + " does not exist in db, add it");
        }
        else {
          DbAccess.updateConsoleInfo(consoleService.getDatabaseContext(), consoleInfo);
        }
      }
      catch (SQLException e1) {
        logger.info("failed to update consoleinfo to db", e1);
      }

      // config valid ipaddress
      ConsoleUtils.checkDNS();
      updateValidateIp(consoleInfo);
      // The UEP local-address property is set only when the global useIpBind flag is "true", while
      // the RMI hostname below is always set to the validated IP.
      if ("true".equalsIgnoreCase(propertiesTool
          .getGlobalProperty("/usf/core/system/useIpBind/istrue"))) {
        System.setProperty("com.talletia.ums.uep.localaddress", consoleInfo.getValidateIpaddress());
        logger.info("bind ip:" + consoleInfo.getValidateIpaddress());
      }
      System.setProperty("java.rmi.server.hostname", consoleInfo.getValidateIpaddress());
    }// end if

    consoleInfo.setDisplayName(consoleService.getConsoleValue(consoleId));
    instance.setConsoleInfo(consoleInfo);

    loadConsoleProcess(instance);

    return instance;
  }

  /**
   * Picks the first address local to this machine, trying the primary IP before the spares in
   * their configured order. The chosen address is written to the console's property file, to the
   * database and to consoleInfo. For example, with a non-local primary and spares A then B where
   * only B is local, B is chosen. When none is local a SecurityEcxeption names the local host
   * address and all configured ones.
   */
  private void updateValidateIp(ConsoleInfo consoleInfo) throws Exception {
    String ipaddress = consoleInfo.getIpaddress();
    String[] ips = consoleInfo.getSpareIpaddress();
    if (ipaddress != null && ConsoleUtils.isLocale(ipaddress)) {
      consoleService.setConsoleProp2File(consoleId, "console.valid.ip", ipaddress);
      updateValidateIpToDb(ipaddress);
      consoleInfo.setValidateIpaddress(ipaddress);
      logger.keyInfo(consoleId + " validate ip: " + ipaddress);

      return;
    }

    if (ips != null) {
      for (String ip : ips) {
        if (ConsoleUtils.isLocale(ip)) {
          consoleService.setConsoleProp2File(consoleId, "console.valid.ip", ip);
          updateValidateIpToDb(ip);
          consoleInfo.setValidateIpaddress(ip);
          logger.info(consoleId + " validate ip: " + ip);

          return;
        }
      }
    }

    String message = "the console can not start on this computer, and the local ip is "
        + InetAddress.getLocalHost().getHostAddress() + " while it is configed to start on "
        + ipaddress;
    String spareIp = ConsoleUtils.convertArray2String(ips);
    // The spare list is appended only when convertArray2String returns non-empty text.
    if (spareIp.length() > 0) {
      message += ", or " + spareIp;
    }

    throw new SecurityEcxeption(message);
  }

  /**
   * Retries every 10 seconds until the database accepts the update, printing a banner on each
   * failure, so construction blocks while the database is unreachable. Only an interrupt during
   * the sleep ends the loop early.
   */
  private void updateValidateIpToDb(String ipaddress) throws ClassNotFoundException,
      InterruptedException {
    while (true) {
      try {
        DbAccess.updateValidateIpaddress(consoleService.getDatabaseContext(), consoleService
            .getGroupId(), consoleId, ipaddress);
        break;
      }
      catch (SQLException e) {
        logger.warn("failed to update database", e);

        StringBuffer sb = new StringBuffer();
        sb.append("\n******************************************************************\n");
        sb.append("              " + I18n.getValue("connect_db_failed") + "      \n");
        sb.append("******************************************************************\n");
        System.out.println(sb.toString());

        Thread.sleep(10 * 1000);
      }
    }// end while
  }

  /**
   * Collects host agent files in two ways: one per entry of console-process-config.xml (with its
   * process id) and every *-hostAgent.xml under the instance conf dir (with an empty id). Each
   * file is then loaded as a ProcessInfo into the instance, in sorted order.
   */
  private void loadConsoleProcess(ConsoleInstance instance) throws ConsoleException {
    File configFile = new File(instance.getConfDir(), "console-process-config.xml");
    List<String> agentFileList = new LinkedList<String>();

    List<String[]> list = LoadConfigFile.loadProcessInfos(configFile);

    for (String[] config : list) {
      String processId = config[0];
      String processName = config[1];
      String agentFilePath = config[2];

      // Without a configured path the default is ums-server/works/<processName>/deploy. Either
      // way, the path is taken relative to umsHome.
      if (agentFilePath == null || agentFilePath.length() == 0) {
        agentFilePath = "ums-server" + File.separator + "works" + File.separator + processName
            + File.separator + "deploy";
      }
      else {
        agentFilePath = ConsoleUtils.formatPath(agentFilePath);
      }
      agentFilePath = umsHome + File.separator + agentFilePath;

      File agentFile = null;
      if (new File(agentFilePath).isFile()) {
        logger.info("config agent file:" + agentFilePath);
        agentFile = new File(agentFilePath);
      }
      else {
        // A directory is searched for *-hostAgent.xml with the recursive flag set, and only the
        // first match is used. An empty result fails the whole load with ConfigFileException.
        logger.info("search agent file in dir:" + agentFilePath);
        File[] files = FileUtil.getFiles(new String[] {agentFilePath}, "*-hostAgent.xml", true);
        if (files.length > 0) {
          agentFile = files[0];
        }
        else {
          throw new ConfigFileException("can not find any agent file in dir:" + agentFilePath);
        }
      }

      if (agentFile == null)
        throw new ConfigFileException("can not find " + processId + "' agent file.");

      logger.info("process " + processId + "'s agent file " + agentFile);
      agentFileList.add(agentFile.getAbsolutePath() + SPLIT + processId);
    }

    File[] configFiles = FileUtil.getFiles(new String[] {instance.getConfDir()},
        "*-hostAgent.xml", true);
    if (configFiles != null) {
      for (File file : configFiles) {
        agentFileList.add(file.getAbsolutePath() + SPLIT);
      }
    }

    // Sorts by file name only, ignoring case and directory, so load order follows names:
    // "/y/a-hostAgent.xml;" comes before "/x/B-hostAgent.xml;p1". lastIndexOf keeps the split
    // correct even when a path itself contains ';'.
    Collections.sort(agentFileList, new Comparator<String>() {
      public int compare(String o1, String o2) {
        int index = o1.lastIndexOf(SPLIT);
        File file1 = new File(o1.substring(0, index));
        index = o2.lastIndexOf(SPLIT);
        File file2 = new File(o2.substring(0, index));

        return file1.getName().compareToIgnoreCase(file2.getName());
      }
    });

    for (String file : agentFileList) {
      int index = file.lastIndexOf(SPLIT);
      File agentFile = new File(file.substring(0, index));
      String processId = file.substring(index + 1);

      ProcessInfo info = LoadConfigFile.loadProcessConfig(agentFile, processId);

      instance.addProcess(info);
    }// end process while

    // search hostagents of the customized dirs
    try {
      // Failures while searching customized directories are logged and do not stop the instance
      // from loading.
      LoadConfigFile.searchCustomizedDir(instance);
    }
    catch (Throwable e) {
      logger.error("failed to load customize dir.", e);
    }

  }

  /**
   * Runs the console after construction. Response threads start before any host agent is
   * contacted. Leftover processes are then stopped, and a version or stop failure from any agent
   * aborts start() before the shutdown hook is registered. The method then handles the client, the
   * pid file and the env table, auto-starts processes, and launches the checker, memory, log,
   * alarm, sync and listener threads.
   */
  public void start(boolean startClient, boolean startSlave) throws Exception {
    waitRequest();

    stopAllProcesses();
    Runtime.getRuntime().addShutdownHook(new ShutdownHook());
    logger.debug("Shutdown hook added");

    CheckAndRunOperationModule.checkAndRun(umsHome);

    // start client
    logger.info("start console client:" + startClient);
    // The client is launched only when both the caller asks for it and the instance config allows
    // auto-start.
    if (startClient && consoleInstance.isAllowAutoStartClient()) {
      clientProcess = ConsoleClientManager.startClient(consoleInstance);
    }

    long spendTime = System.currentTimeMillis() - startTime;
    StartConsole.mpPrn.printStats("uep.main.start", String.valueOf(spendTime));

    long pid = consoleInstance.getPid();
    // A pid of 0 or less means neither lookup in the constructor succeeded, so no pid file is
    // written. An unknown exe path is saved as an empty string.
    if (pid > 0) {
      try {
        String path = AgentUtils.getRunningProcess(pid);
        if (path == null) {
          logger.warn("can not get pid " + pid + "'s exe path");
          path = "";
        }
        AgentUtils.savePid2File(consoleId, consoleId, pid, path);
      }
      catch (Exception e) {
        logger.info("failed to save console pid", e);
      }
    }

    try {
      // The env table is cleared only when this instance deploys the main node. Any failure,
      // including a database error, is only logged.
      ProcessInfo[] mainNodes = consoleInstance.getProcessInfos(consoleService.getMainNodeName());
      if (mainNodes != null && mainNodes.length > 0) {
        logger.keyInfo("start to clear env data");
        DbAccess.clearEnvTable(consoleService.getDatabaseContext());
      }
      else {
        logger.info(consoleId + " does not deploy main node " + consoleService.getMainNodeName()
            + ", need not to clear env data");
      }
    }
    catch (Throwable t) {
      logger.warn("failed to clear env_node_table", t);
    }

    autoStartProcess();
    checkProcessState();
    printMemoryThread();
    new SaveLogThread(consoleService).start();

    String openAlarm = propertiesTool.getGlobalProperty("usf.process.abnormal.alarm");
    // The alarm thread runs only when usf.process.abnormal.alarm is "true", ignoring case.
    if ("true".equalsIgnoreCase(openAlarm)) {
      AlarmThread.setValidate();
      new AlarmThread(consoleService).start();
    }

    UmdUtil.saveVersionInfoThread();
    new SynSystem(consoleInstance, consoleService).synAndStart(startSlave); // sync and start slave
    new ProcessListener(consoleService, consoleInstance, instanceSet).start();
  }

  // add thread to accept response
  private void waitRequest() throws IOException {
    MainControllerResponseThread mrt = new MainControllerResponseThread(consoleInstance);
    Thread t = new Thread(mrt, "USF_CONSOLE MainControllerResponseThread");
    t.start();

    try {
      ResponseThread responseThread = new ResponseThread(consoleInstance);
      responseThread.start();
    }
    catch (Exception e) {
      logger.warn("failed to start response thread", e);
    }
  }

  /**
   * Keeps the thread in a field so the shutdown hook can stop it.
   */
  private void checkProcessState() {
    processStateCheckThread = new ProcessStateChecker(consoleInstance);
    processStateCheckThread.setName("USF_CONSOLE " + ProcessStateChecker.class.getName());
    processStateCheckThread.start();
  }

  /**
   * start the auto start process description: start the auto start process
   * 
   * @throws IllegalRequestException
   */
  public void autoStartProcess() throws IllegalRequestException {
    // Local copy that shadows the static startTime, so the time logged below counts from the start
    // of auto-start only.
    final long startTime = System.currentTimeMillis();
    for (HostAgent agent : consoleInstance.getAllHostAgent()) {
      for (ProcessInfo info : agent.getAllProcessInfos()) {
        // Only processes whose target state is "started" seed the chain; related processes are
        // started through the recursive overload.
        if (info.getTargetProcessState().getState().equals("started")) {
          autoStartProcess(null, info);
        }
      }// end for
    }// end for

    // Background waiter that polls each process every 3 seconds until both its target and current
    // state are "started". Every process is checked, so one whose target never becomes "started"
    // keeps the banner from printing. An interrupt only ends the wait for the current process, and
    // the loop moves to the next.
    new Thread() {
      public void run() {
        List<ProcessInfo> infoList = new ArrayList<ProcessInfo>();
        for (HostAgent agent : consoleInstance.getAllHostAgent()) {
          infoList.addAll(agent.getAllProcessInfos());
        }

        for (ProcessInfo info : infoList) {
          while (!info.getTargetProcessState().getState().equals("started")
              || !info.getProcessState().equals("started")) {
            try {
              Thread.sleep(3000);
            }
            catch (InterruptedException e) {
              break;
            }
          }
        }

        long spendTime = System.currentTimeMillis() - startTime;
        logger.info("all process started spend time " + spendTime);
        StartConsole.mpPrn.printStats("console.start.spendtime", String.valueOf(spendTime));

        StringBuffer sb = new StringBuffer();
        sb.append("\n******************************************************************\n");
        sb.append("                       All processes started.\n");
        sb.append("******************************************************************\n");
        logger.keyInfo(sb.toString());
        logger.info("spend " + spendTime / 1000 + " second(s)");
      }
    }.start();

  }

  /**
   * Requests a start of me unless it is already "started" or "starting", then recurses into every
   * process named in me's related-to list with me as the father. The reason is "AutoStart" when
   * me's own target is "started", otherwise "StartWithProcess". For example, if A (target started)
   * relates to B, and B relates to C: A gets AutoStart, then B and C get StartWithProcess with
   * fathers A and B. Recursion ends because checkRelatedProcessConfig rejected related-to cycles
   * during construction.
   */
  private ProcessResult autoStartProcess(ProcessInfo father, ProcessInfo me)
      throws IllegalRequestException {
    // Returned unchanged, code 3, when me was already running or starting.
    ProcessResult result = new ProcessResult(3, "AlreadyStarted");
    // start me and my parent process
    if (!"started".equals(me.getProcessState())
        && !"starting".equals(me.getProcessState())) {
      if (me.getTargetProcessState().getState().equals("started")) {
        result = RequestCreater.createStartRequest(null, father, me, "AutoStart");
      }
      else {
        result = RequestCreater
            .createStartRequest(null, father, me, "StartWithProcess");
      }
    }

    List<String> list = me.getIRelatedToList();
    int n = list.size();
    for (int i = 0; i < n; i++) {
      ProcessInfo[] infos = consoleInstance.getProcessInfos(list.get(i));
      for (ProcessInfo info : infos) {
        autoStartProcess(me, info);
      }// end for
    }// end for

    return result;
  }

  /**
   * Asks each host agent to stop the processes it runs for this group and console.
   * UmsVersionException and StopProcessException are rethrown and stop the loop. Any other
   * exception is logged and the next agent is tried.
   */
  private void stopAllProcesses() throws Exception {
    for (Iterator<HostAgent> it = consoleInstance.getAllHostAgent().iterator(); it.hasNext();) {
      HostAgent agent = it.next();
      try {
        agent.getProcessService().stopAllProcesses(consoleService.getGroupId(),
            consoleInstance.getConsoleInfo().getConsoleId());
      }
      catch (UmsVersionException e) {
        logger.error("failed to register console to hostagent(" + agent.getHostAgentAddress() + ","
            + agent.getHostAgentPort() + ")", e);
        throw e;
      }
      catch (StopProcessException e) {
        logger.error("failed to register console to hostagent(" + agent.getHostAgentAddress() + ","
            + agent.getHostAgentPort() + ")", e);
        throw e;
      }
      catch (Exception ignore) {
        logger.error("failed to register console to hostagent(" + agent.getHostAgentAddress() + ","
            + agent.getHostAgentPort() + ")", ignore);
      }
    }// end for
  }

  /**
   * Runs a depth-first cycle search from every process of this instance, each with a fresh path
   * list.
   */
  private void checkRelatedProcessConfig() throws ConfigFileException {
    for (Iterator<HostAgent> hostAgentIterator = consoleInstance.getAllHostAgent().iterator(); hostAgentIterator
        .hasNext();) {
      HostAgent agent = hostAgentIterator.next();

      for (Iterator<ProcessInfo> processIterator = agent.getAllProcessInfos().iterator(); processIterator
          .hasNext();) {
        List<String> relatedList = new ArrayList<String>();
        ProcessInfo processInfo = processIterator.next();
        checkRelatedProcessConfig(processInfo.getProcessName(), new ProcessInfo[] {processInfo},
            relatedList);
      }// end while
    }// end while
  }

  // process A1 related to A2, A2 related to A3, and A3 related to A1: A1->A2->A3->A1
  private void checkRelatedProcessConfig(String processName, ProcessInfo[] infos,
      List<String> relatedList) throws ConfigFileException {
    if (infos == null || infos.length == 0) {
      return;
    }

    for (Iterator<String> it = infos[0].getIRelatedToList().iterator(); it.hasNext();) {
      String name = it.next();
      if (relatedList.contains(name) || processName.equals(name)) {
        relatedList.add(name);
        throw new ConfigFileException(processName
            + "'s related processes configed whit a circle: " + relatedList);
      }

      relatedList.add(name);
      checkRelatedProcessConfig(name, consoleInstance.getProcessInfos(name), relatedList);
      relatedList.remove(name);
    }
  }

  /**
   * Gathers processes with this name across all instances in instanceSet order, skipping equal
   * duplicates. It returns an empty list, never null, when nothing matches.
   */
  public static List<ProcessInfo> getProcessInfos(String processName) {
    List<ProcessInfo> infoList = new ArrayList<ProcessInfo>();
    for (ConsoleInstance instance : instanceSet) {
      for (ProcessInfo info : instance.getProcessInfos(processName)) {
        if (!infoList.contains(info)) {
          infoList.add(info);
        }
      }
    }

    return infoList;
  }

  /**
   * Package-visible; the shutdown hook sets it only while it is still 0, so a nonzero value set
   * earlier is kept as the stop start time.
   */
  static long stopTime = 0;
  /**
   * Insertion-ordered set of this console's instance followed by the other consoles' instances,
   * filled by the constructor.
   */
  static Set<ConsoleInstance> instanceSet = new LinkedHashSet<ConsoleInstance>();

  /**
   * description: 设置进程的一些属性
   */
  private void setProcessInfo() throws SchedulerException, ConfigFileException, SystemException,
      IOException {
    // Version shown for every process: ums.version.display if set, otherwise ums.version.main with
    // the patch appended, so main "5.1" and patch "3" give "5.1.3".
    String display = propertiesTool.getGlobalProperty("ums.version.display");
    if (display == null || display.length() == 0) {
      display = propertiesTool.getGlobalProperty("ums.version.main");
      String patch = propertiesTool.getGlobalProperty("ums.version.patch");
      if (patch != null && patch.length() > 0) {
        display += "." + patch;
      }
    }

    for (ConsoleInstance instance : instanceSet) {
      for (HostAgent agent : instance.getAllHostAgent()) {
        for (ProcessInfo info : agent.getAllProcessInfos()) {
          info.setDisplayVersion(display);

          setProcessInfo(info, instance);

          // Restart schedules, and with them the shared scheduler, are loaded only for processes
          // hosted by this console. Processes of other consoles are still configured.
          if (consoleId.equals(info.getHostAgent().getConsoleInfo().getConsoleId())) {
            loadRestartSchedule(info);
          }
        }
      }// end for
    }// end for

    // check process relation after loading all the processors
    checkRelatedProcessConfig();
  }

  /**
   * Copies main-process, JVM and controller address settings from the owning instance onto info.
   * It then reads per-process properties under usf.consoleagent.process.<name>. and builds
   * dependency and related-to links in both directions.
   */
  private void setProcessInfo(ProcessInfo info, ConsoleInstance instance) {
    // set process properties
    info.setMain(propertiesTool.isMain(info.getProcessName()));
    if (propertiesTool.isMain(info.getProcessName())) {
      logger.info("the main process is " + info.getProcessName());
    }
    info.setJVMLabel(instance.getJvmLable());
    info.setMainControllerIpAddress(instance.getConsoleInfo().getValidateIpaddress());
    info.setMainControllerPort(instance.getConsoleInfo().getServerPort());

    String processID = info.getProcessID();
    String displayName = I18n.getValue(info.getProcessName());
    // Keeps the id's suffix after the process name: name "web" with id "web2" gives the localized
    // "web" followed by "2".
    if (processID.startsWith(info.getProcessName())) {
      displayName += info.getProcessID().substring(info.getProcessName().length());
    }
    info.setDisplayName(displayName);

    String prefix = "usf.consoleagent.process." + info.getProcessName() + ".";

    Map<String, String> map = propertiesTool.getProperties(prefix + "*", info.getProcessName(),
        info.getProcessID());

    // set agent port
    String processAgentPort = map.get(prefix + "agent.serversocket.port");
    // An explicit agent port wins, and an unparsable one becomes 0. Otherwise the check-port
    // string is used as a number, or else as a property key whose value is parsed. If both fail,
    // the port is left as it was.
    if (processAgentPort != null && processAgentPort.length() > 0) {
      try {
        info.setProcessAgentPort(Integer.parseInt(processAgentPort.trim()));
      }
      catch (Exception e) {
        logger.warn(info.getProcessID() + " configed agent.serversocket.port error", e);
        info.setProcessAgentPort(0);
      }
    }
    else if (info.getCheckPortStr() != null) {
      try {
        info.setProcessAgentPort(Integer.parseInt(info.getCheckPortStr()));
      }
      catch (NumberFormatException e) {
        String port = propertiesTool.getProperty(info.getCheckPortStr(), info.getProcessName(),
            info.getProcessID());
        try {
          info.setProcessAgentPort(Integer.parseInt(port));
        }
        catch (Exception e1) {
        }
      }
    }

    // set show version config
    String showVersion = map.get(prefix + "showVersionInfo.istrue");
    if ("false".equalsIgnoreCase(showVersion)) {
      info.setShowVersionInfo(false);
    }

    // set state report interval
    String stateReportInterval = map.get(prefix + "agent.report.interval");
    if (stateReportInterval != null) {
      // A non-numeric interval throws NumberFormatException, which nothing in this class catches,
      // so construction fails; the same holds for startingtime below.
      info.setStateReportInterval(Long.parseLong(stateReportInterval.trim()));
    }

    // set pseudoagent config
    String usePseudoAgent = map.get(prefix + "pseudoagent.istrue");
    if ("true".equalsIgnoreCase(usePseudoAgent)) {
      info.setUsePseudoagent(true);
    }
    String startingtime = map.get(prefix + "pseudoagent.startingtime");
    if (startingtime != null) {
      info.setStartingTime(Integer.parseInt(startingtime.trim()));
    }

    // set dependento and relatedto process list

    String ss = info.getIDependOn();
    if (ss != null) {
      StringTokenizer st = new StringTokenizer(ss, ",");
      while (st.hasMoreElements()) {
        String name = st.nextElement().toString().trim();
        if (info.getProcessName().equalsIgnoreCase(name)) {
          continue;
        }

        String targetName = processTool.getTargetProcessName(name);
        if (targetName == null) {
          targetName = name;
        }

        List<ProcessInfo> temps = getProcessInfos(targetName);
        if (temps == null || temps.size() == 0) {
          logger.debug("can not find " + info.getProcessName() + "'s related process: " + targetName
              + ", ignore it.");
          continue;
        }

        info.addIDependOnList(targetName);
      }
    }

    ss = info.getIRelatedTo();
    if (ss != null) {
      StringTokenizer st = new StringTokenizer(ss, ",");
      while (st.hasMoreElements()) {
        String name = st.nextElement().toString().trim();

        if (info.getProcessName().equalsIgnoreCase(name)) {
          continue;
        }

        String targetName = processTool.getTargetProcessName(name);
        if (targetName == null) {
          targetName = name;
        }

        List<ProcessInfo> temps = getProcessInfos(targetName);
        if (temps == null || temps.size() == 0) {
          logger.debug("can not find " + info.getProcessName() + "'s related process: " + targetName
              + ", ignore it.");
          continue;
        }

        info.addIRelatedToList(targetName);
      }
    }

    // Reverse links: every process carrying a listed name records this process's name, not its id,
    // in its depend-on-me list. The related-to loop below does the same.
    List<String> list = info.getIDependOnList();
    int n = list.size();
    for (int i = 0; i < n; i++) {
      List<ProcessInfo> temps = getProcessInfos(list.get(i));
      for (ProcessInfo temp : temps) {
        temp.addDependOnMeList(info.getProcessName());
      }
    }

    list = info.getIRelatedToList();
    n = list.size();
    for (int i = 0; i < n; i++) {
      List<ProcessInfo> temps = getProcessInfos(list.get(i));
      for (ProcessInfo temp : temps) {
        temp.addRelatedToMeList(info.getProcessName());
      }
    }
  }

  /**
   * Stops the log thread and the state checker. When the log thread never ran, it queues a
   * console_exit record and saves the system log directly. It then kills the client and stops all
   * processes on every host agent, then residual and child processes. Finally halt(0) ends the JVM
   * without running any remaining shutdown hooks.
   */
  private class ShutdownHook extends Thread {
    public void run() {
      if (stopTime == 0) {
        stopTime = System.currentTimeMillis();
      }

      SaveLogThread.setStop(true);
      if (processStateCheckThread != null) {
        processStateCheckThread.stopThread();
      }

      if (!SaveLogThread.isRunned()) {
        // record console exit log
        ProcessRequest request = new ProcessRequest(0, "console", consoleId, "console_exit");
        // Fallback recorded as the host name when the local address lookup fails.
        String ipaddress = "localhost";
        try {
          ipaddress = InetAddress.getLocalHost().getHostAddress();
        }
        catch (Exception e) {
        }
        request.setHostName(ipaddress);
        request.setResult(new ProcessResult(1, I18n
            .getValue("shutdown")
            + " " + consoleService.getConsoleValue(consoleId)));
        ExcuteRequestThread.addRequest(request);

        try {
          new SaveLogThread(consoleService).saveSystemLog();
        }
        catch (Throwable e) {
          logger.debug("", e);
        }
      }

      ConsoleClientManager.killClient(consoleId, clientProcess);

      // Measured from stopTime, so it covers the hook's work up to here plus any time since an
      // earlier nonzero stopTime.
      long spendTime = System.currentTimeMillis() - stopTime;
      logger.info("stop console spend time " + spendTime);
      StartConsole.mpPrn.printStats("console.stop.spendtime", String.valueOf(spendTime));

      shutdown();
      AgentUtils.stopResidualProcess(umsHome);

      try {
        logger.info("start to kill sub processes");
        // Kills the console's child processes by the pid found in the constructor; any failure is
        // only logged so halt still runs.
        ProcessOperate.killChidrenForcedly(consoleInstance.getPid());
      }
      catch (Throwable t) {
        logger.warn("", t);
      }

      logger.info("Shutdown JVM");

      Runtime.getRuntime().halt(0);
    }

    /**
     * Submits one task per host agent to a cached pool, so agents are stopped concurrently. get()
     * on each future then waits until all have finished. Each task catches Throwable itself and
     * returns null, so get() itself seldom fails.
     */
    public void shutdown() {
      ExecutorService executorService = Executors.newCachedThreadPool();
      List<Future<String>> futureList = new LinkedList<Future<String>>();

      for (final HostAgent agent : consoleInstance.getAllHostAgent()) {
        Callable<String> callable = new Callable<String>() {
          public String call() {
            try {
              agent.getProcessService().stopAllProcesses(consoleService.getGroupId(), consoleId);
            }
            catch (Throwable t) {
              logger.error("fail to shut down the processes on hostagent "
                  + agent.getHostAgentAddress() + ", please shut down them through another way!", t);
            }

            return null;
          }
        };
        futureList.add(executorService.submit(callable));
      }

      for (Future<String> future : futureList) {
        try {
          future.get();
        }
        catch (Exception ignore) {
          logger.error("", ignore);
        }
      }
    }
  }// end shutdownhook

  /**
   * Logs JVM memory every 300000 ms, that is every 5 minutes, in KB with used = total - free:
   * total 524288 and free 131072 give used 393216. Only an interrupt ends the loop.
   */
  private void printMemoryThread() {
    Thread t = new Thread("INDICATE_CONSOLE_LIVING") {
      public void run() {
        while (true) {
          long totalMem = Runtime.getRuntime().totalMemory() / 1024;
          long freeMem = Runtime.getRuntime().freeMemory() / 1024;

          logger.info("total memory:" + totalMem + "KB, free memory:" + freeMem + "KB, used:"
              + (totalMem - freeMem) + "KB");

          try {
            Thread.sleep(300000);
          }
          catch (InterruptedException e) {
            logger.error("interrupted, break", e);
            break;
          }
        }
      }
    };
    t.start();
  }

  /**
   * Reads the process's restart schedule config. Type "cron" builds a CronTrigger from the
   * expression. Any other type treats the value as minutes and builds a SimpleTrigger starting now
   * that repeats indefinitely: 30 gives 30 * 60 * 1000 = 1800000 ms. The trigger is only attached
   * to info; no job is scheduled here. The shared scheduler is created and started once, on the
   * first schedule found.
   */
  public static void loadRestartSchedule(ProcessInfo info) throws ConfigFileException,
      SchedulerException {
    LoadConfigFile.loadRestartScheduleConf(info);
    if (info.getScheduleAutoRestart() != null) {
      String type = info.getScheduleAutoRestartType();
      Trigger trigger = null;
      try {
        if (type.equals("cron")) {
          String triggerName = info.getProcessID() + "RestartCronTrigger";
          trigger = new CronTrigger(triggerName, Scheduler.DEFAULT_GROUP, info
              .getScheduleAutoRestart());
        }
        else {// simple trigger
          String triggerName = info.getProcessID() + "RestartSimpleTrigger";
          // A non-numeric value throws NumberFormatException, which the ParseException handler
          // below does not catch.
          long minute = Long.parseLong(info.getScheduleAutoRestart());
          long repeatInterval = minute * 60 * 1000;
          trigger = new SimpleTrigger(triggerName, Scheduler.DEFAULT_GROUP, new Date(), null,
              SimpleTrigger.REPEAT_INDEFINITELY, repeatInterval);
        }
        info.setAutoRestartTrigger(trigger);
        if (scheduler == null) {
          SchedulerFactory schedFact = new StdSchedulerFactory();
          scheduler = schedFact.getScheduler();
          scheduler.start();
        }
      }
      catch (ParseException ex) {
        throw new ConfigFileException(info.getProcessID() + " process's cron expression '"
            + info.getScheduleAutoRestart() + "' is not correct", ex);
      }
    }
  }

  /**
   * Null until some process with a restart schedule has been loaded.
   */
  public static Scheduler getScheduler() {
    return scheduler;
  }

  /**
   * Null when ConsoleService failed to build in the static block.
   */
  public static ConsoleService getConsoleService() {
    return consoleService;
  }

}// end class
