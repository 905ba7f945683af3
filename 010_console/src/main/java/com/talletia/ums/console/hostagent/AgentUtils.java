/*
 * Records, looks up and stops processes started for a console, using a per-console properties file
 * that maps a process id key to "pid,path". savePid2File and removePidFromFile edit that file
 * under the host agent home's works/<consoleId>/runtime directory, and getPidInfo reads it,
 * falling back to a copy under the UMS home given to setUmsHome. stopProcess(consoleId, processId)
 * asks the operating system through getRunningProcess which executable each recorded pid now runs.
 * It force-kills the process when that path matches the recorded one or lies inside the UMS home,
 * and otherwise drops the stale entry. On its first pass it also sends a remote exit request
 * through stopProcess(processId). OS queries run on a shared thread pool, and callers wait at most
 * 60 seconds for each.
 */
package com.talletia.ums.console.hostagent;

import com.talletia.ums.console.common.ConsoleUtils;
import com.talletia.ums.console.common.DefaultThreadFactory;
import com.talletia.ums.console.taskkill.OsInfomation;
import com.talletia.ums.console.taskkill.ProcessOperate;
import com.talletia.ums.usf.bsf.system.server.ClusterIDTool;
import com.talletia.ums.usf.bsf.system.server.NodeIDTool;
import com.talletia.ums.usf.bsf.system.server.ServerPropertiesTool;
import com.talletia.ums.usf.serverconfig.ServerConfigService;
import com.talletia.ums.usf.serverconfig.ServerConfigServiceImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;

public class AgentUtils
{

    private static Logger logger = Logger.getLogger(AgentUtils.class);

    /**
     * Shared cached pool for the OS-query tasks in getRunningProcess and stopResidualProcess.
     * Callers stop waiting after 60 seconds so a hung ps or cscript cannot block them, but
     * future.get does not cancel the task, so it can keep running in the pool.
     */
    private static ExecutorService executorService = Executors
            .newCachedThreadPool(new DefaultThreadFactory("CHECK_ALIVE_THREAD"));

    /**
     * Optional second root set by setBackPath; when it is non-null, savePid2File writes the same
     * properties file under it as well.
     */
    private static String backPath = null;

    /**
     * Optional UMS home set by setUmsHome; getPidInfo reads ums-server/utils/console/<same
     * relative path> under it when the file under the host agent home is missing.
     */
    private static String umsHome = null;

    /**
     * 把进程的pid保存到文件中 <br/>
     * 
     * @param pid
     * @throws IOException
     */
    public synchronized static void savePid2File(String consoleId, String processId, long pid, String path)
            throws IOException
    {
        // Each entry has the processId as key and "pid,path" as value, e.g. processId "p1", pid
        // 1234 and path "/opt/x/bin/java" give p1=1234,/opt/x/bin/java; stopProcess later splits
        // the value at its first comma. Being synchronized together with removePidFromFile keeps
        // their load-modify-save sequences on this file from interleaving within this JVM.
        File file = new File(HostAgentConfig.getHomeDir(), "works" + File.separator + consoleId + File.separator
                + "runtime" + File.separator + "process-pid.properties");
        // Creates works/<consoleId>/runtime on the first save so that the write below can succeed.
        if (!file.getParentFile().exists())
        {
            file.getParentFile().mkdirs();
        }
        Properties properties = null;
        if (!file.exists())
        {
            properties = new Properties();
        }
        else
        {
            // Entries for other process ids are loaded and kept; setting the key replaces any
            // earlier pid stored for the same processId.
            properties = ConsoleUtils.loadPropertiesFromFile(file);
        }
        String value = pid + "," + path;
        properties.setProperty(processId, value);
        ConsoleUtils.saveProperties2File(file, properties);
        // 同时保存到备份目录
        if (backPath != null)
        {
            // The backup gets the full merged properties rather than only the new entry, so after
            // each save it mirrors the primary file.
            File backFile = new File(backPath, "works" + File.separator + consoleId + File.separator + "runtime"
                    + File.separator + "process-pid.properties");
            ConsoleUtils.saveProperties2File(backFile, properties);
        }
    }

    /**
     * 删除对应进程的pid <br/>
     * 
     * @param consoleId
     * @param processId
     */
    public synchronized static void removePidFromFile(String consoleId, String processId)
    {
        File file = new File(HostAgentConfig.getHomeDir(), "works" + File.separator + consoleId + File.separator
                + "runtime" + File.separator + "process-pid.properties");
        // A missing file means nothing was recorded; returning early avoids creating an empty
        // file.
        if (!file.exists())
        {
            return;
        }
        Properties properties = ConsoleUtils.loadPropertiesFromFile(file);
        // Removing an absent key changes nothing, but the file is rewritten anyway; only the file
        // under the host agent home is touched here.
        properties.remove(processId);
        ConsoleUtils.saveProperties2File(file, properties);
    }

    /**
     * 获取pid文件属性
     * 
     * @param consoleId
     * @return
     */
    public static Properties getPidInfo(String consoleId)
    {
        // Lookup order is the host agent home first, then the copy under umsHome's
        // ums-server/utils/console. If neither exists, an empty Properties is returned, so callers
        // iterate over nothing instead of handling null.
        String relativePath = "works" + File.separator + consoleId + File.separator + "runtime" + File.separator
                + "process-pid.properties";
        File file = new File(HostAgentConfig.getHomeDir(), relativePath);
        if (!file.exists())
        {
            if (umsHome != null)
            {
                file = new File(umsHome, "ums-server" + File.separator + "utils" + File.separator + "console"
                        + File.separator + relativePath);
            }
            if (!file.exists())
            {
                return new Properties();
            }
        }
        logger.info("load pid from file " + file);
        return ConsoleUtils.loadPropertiesFromFile(file);
    }

    /**
     * 获取指定pid的所对应的程序执行路径 <br/>
     * 
     * @return
     */
    public static String getRunningProcess(final long pid) throws IOException
    {
        logger.debug("ready to do the getRunningProcess");
        // Results: null means no line for the pid was seen, or the query failed or timed out. ""
        // means the pid was listed but its path could not be read. Otherwise the result is the
        // executable path.
        Future<String> future = executorService.submit(new Callable<String>()
        {

            @Override
            public String call() throws Exception
            {
                Process process = null;
                BufferedReader reader = null;
                String cmd = "";
                try
                {
                    // On Windows, win_proc.vbs is run under cscript and is expected to print lines
                    // of the form "pid,path".
                    if (OsInfomation.isWindows())
                    {
                        String cscript = HostAgentConfig.getHomeDir() + File.separator + "lib"
                                + File.separator + "dll" + File.separator + "win_proc.vbs";
                        process = java.lang.Runtime.getRuntime().exec(new String[] { "cscript", cscript });
                    }
                    else
                    {
                        // The shell pipeline filters ps -ef by the pid text. awk then rewrites
                        // each line as the second field (the pid) plus a comma, followed by fields
                        // eight to the last joined by spaces. This gives the same "pid,command"
                        // form as the Windows script.
                        cmd = "ps -ef | grep " + pid
                                + " | awk \'{i=1; while(i<=NF) { if(i==2) {printf(\"%s,\", $2) ;} if (i>=8 && i<NF) {printf(\"%s \", $i );} if (i==NF) {print $i;}i++}}\'";
                        String[] command = { "/bin/sh", "-c", cmd };
                        process = java.lang.Runtime.getRuntime().exec(command);
                    }

                    reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line = null;
                    while ((line = reader.readLine()) != null)
                    {
                        // Lines whose first field is not a number, such as headers, throw
                        // NumberFormatException and are skipped. Lines for other pids are skipped
                        // too, because grep matches the pid text anywhere in a line.
                        String[] temp = line.split(",");
                        try
                        {
                            long tempPid = Long.parseLong(temp[0]);
                            if (tempPid != pid)
                            {
                                continue;
                            }
                            // The line must split into exactly two fields; a command containing a
                            // comma splits into more and yields "".
                            if (temp.length == 2)
                            {
                                String path = temp[1];
                                if (OsInfomation.isWindows())
                                {
                                    return path;
                                }
                                else
                                {
                                    // Leading characters are dropped until the text starts with
                                    // "/" or "./", e.g. "java /opt/ums/run.sh" becomes
                                    // "/opt/ums/run.sh". If no such start exists, the loop empties
                                    // the string and "" is returned.
                                    while (path.length() > 0 && !path.startsWith("/") && !path.startsWith("./"))
                                    {
                                        path = path.substring(1);
                                    }
                                    // The result is capped at 150 characters. stopProcess compares
                                    // it to the recorded path with equals, so only a recorded path
                                    // of the same capped form counts as a match.
                                    if (path.length() > 150)
                                    {
                                        return path.substring(0, 150);
                                    }
                                    return path;
                                }
                            }
                            else
                            {
                                return "";
                            }
                        }
                        catch (NumberFormatException ignore)
                        {
                        }
                    }
                    return null;
                }
                finally
                {
                    // Runs whether or not a result was returned early, destroying the child
                    // process and closing its reader.
                    if (process != null)
                    {
                        process.destroy();
                    }
                    if (reader != null)
                    {
                        try
                        {
                            reader.close();
                        }
                        catch (IOException e)
                        {
                            // do nothing
                        }
                    }
                }
            }
        });
        String returnPid = null;
        try
        {
            // Holds the path string. It stays null when the wait times out, is interrupted or the
            // task throws, because every exception is caught and logged.
            returnPid = future.get(60, TimeUnit.SECONDS);
        }
        catch (Exception e)
        {
            logger.info("get Process failed", e);
        }
        return returnPid;
    }

    /**
     * 停止指定进程<br/>
     * 
     * @param consoleId
     * @param processId
     */
    public static void stopProcess(String consoleId, String processId)
    {
        // A processId with no recorded pid takes no pid-based action. It only gets the remote exit
        // request, and any failure is ignored.
        Properties properties = AgentUtils.getPidInfo(consoleId);
        if (processId != null && !properties.containsKey(processId))
        {
            try
            {
                AgentUtils.stopProcess(processId);
            }
            catch (Exception ignore)
            {
            }
            return;
        }
        // needExecute is set only when getRunningProcess returns "". In that case the file is
        // reloaded and the whole pass repeats, up to 3 passes in total.
        boolean needExecute = false;
        int i = 0;
        do
        {
            logger.info("try to stop process on " + consoleId);
            List<String> processList = new ArrayList<String>();
            for (Object key : properties.stringPropertyNames())
            {
                processList.add((String) key);
            }
            // processId以console开头的进程排在后面停止
            Collections.sort(processList, new Comparator<String>()
            {

                @Override
                public int compare(String o1, String o2)
                {
                    // Keys starting with "console" sort last so the console process is stopped
                    // after the others. Other pairs compare as equal, and because Collections.sort
                    // is stable they keep their relative order.
                    if (o1.startsWith("console"))
                    {
                        return 1;
                    }
                    if (o2.startsWith("console"))
                    {
                        return -1;
                    }
                    return 0;
                }
            });
            logger.info("process stop order:" + processList);
            for (String key : processList)
            {
                // When a processId is given, only that key is handled; a null processId handles
                // every key.
                if (processId != null && !processId.equals(key))
                {
                    continue;
                }
                String value = properties.getProperty(key);
                if (value != null && value.length() > 0)
                {
                    // "1234,/opt/x" gives pid 1234 and path "/opt/x", while a bare "1234" leaves
                    // path null. A non-numeric pid throws NumberFormatException, which is not
                    // caught in this method.
                    int index = value.indexOf(",");
                    long pid = 0;
                    String path = null;
                    if (index > -1)
                    {
                        pid = Long.parseLong(value.substring(0, index));
                        path = value.substring(index + 1);
                    }
                    else
                    {   
                        pid = Long.parseLong(value);
                    }
                    try
                    {
                        String destPath = getRunningProcess(pid);
                        // No live process was found for the pid, so only the record is dropped.
                        if (destPath == null)
                        {
                            logger.info(key + ":" + pid + " is not exist in current system, remove it");
                            removePidFromFile(consoleId, key);
                            continue;
                        }
                        logger.info(key + ":" + pid + " exe path " + destPath + ", and record " + key + " path:" + path);
                        if (destPath.length() > 0)
                        {
                            // With no recorded path, the process is killed only if its live path
                            // contains the UMS home derived from ProcessServiceImpl's location.
                            // Both paths are normalised by formatPath before this substring test.
                            // Otherwise the code falls through to the warning and the entry stays.
                            if (path == null || path.length() == 0)
                            {
                                String umsPath = new File(ConsoleUtils.makeHomeDir(ProcessServiceImpl.class, 5))
                                        .getCanonicalPath();
                                umsPath = ConsoleUtils.formatPath(umsPath);
                                logger.info("current ums path:" + umsPath);
                                if (ConsoleUtils.formatPath(destPath).indexOf(umsPath) > -1)
                                {
                                    ProcessOperate.killProcessAndChidrenForcedly(pid);
                                    removePidFromFile(consoleId, key);
                                    continue;
                                }
                            }
                            else
                            {
                                // A live path that differs from the recorded one is treated as a
                                // pid now used by another program, so it is forgotten without
                                // being killed.
                                if (!destPath.equals(path))
                                {
                                    logger.info(pid + " is not current system pid, remove it");
                                    removePidFromFile(consoleId, key);
                                    continue;
                                }
                                else
                                {
                                    ProcessOperate.killProcessAndChidrenForcedly(pid);
                                    removePidFromFile(consoleId, key);
                                    continue;
                                }
                            }
                            logger.warn(pid + " exe path " + destPath + " is not in ems home,ignore it");
                        }
                        else
                        {
                            // The path was unreadable, so the whole pass is scheduled to run again
                            // after the file is reloaded.
                            needExecute = true;
                            logger.warn(pid + " exe path " + destPath + " is not in ems home");
                        }
                    }
                    catch (IOException e)
                    {
                        logger.error("failed to stop process " + key + " pid " + pid, e);
                    }
                }
                // Only the first pass also sends the remote exit request. Keys that were killed or
                // removed above skip this step through continue. A RemoteException counts as the
                // process being unreachable and removes the entry, while other failures keep it.
                if (i == 0)
                {
                    try
                    {
                        stopProcess(key);
                        removePidFromFile(consoleId, key);
                    }
                    catch (RemoteException ignore)
                    {
                        logger.info(ignore.getMessage());
                        removePidFromFile(consoleId, key);
                    }
                    catch (Exception e)
                    {
                        logger.info("failed to send exit message to " + key + ", " + e.getMessage());
                    }
                }
            }
            // Reloaded because the removals above rewrote the file; the next pass must see the
            // current entries.
            properties = AgentUtils.getPidInfo(consoleId);
            i++;
        }
        while (needExecute && i < 3);
    }

    /**
     * 单进程停止<br/>
     * 
     * @param processId
     * @throws Exception
     */
    public static void stopProcess(String processId) throws Exception
    {
        // The UMS home is taken as three levels above the host agent home, e.g.
        // /opt/ums/ums-server/utils/console gives /opt/ums.
        String umsHome = new File(HostAgentConfig.getHomeDir()).getParentFile().getParentFile().getParent();
        ServerPropertiesTool propertiesTool = ServerPropertiesTool.getInstance(umsHome);
        NodeIDTool nodeIDTool = new NodeIDTool(umsHome);
        ClusterIDTool clusterIDTool = new ClusterIDTool(umsHome);
        String processName = nodeIDTool.getProcessName(processId);
        if (processName == null)
        {
            throw new Exception("can not find process name of processid:" + processId);
        }
        String clusterId = clusterIDTool.getClusterID();
        // The JNDI port is looked up for this process name and process id; without one, no exit
        // request can be sent.
        String port = propertiesTool.getProperty("usf.jboss.jndi.server.port", processName, processId);
        if (port != null && port.length() != 0)
        {
            logger.info("process name:" + processName + ",process id:" + processId + " usf.jboss.jndi.server.port:"
                    + port);
            // Connects to the process's own naming service on localhost:port. It then calls the
            // remote ServerConfigService, which invokes exit(clusterId, 0) on
            // ServerConfigServiceImpl.
            Hashtable<String, String> props = new Hashtable<String, String>();
            props.put("java.naming.provider.url", "localhost:" + port);
            props.put("java.naming.factory.initial", "com.talletia.ums.uep.psl.naming.interfaces.GlobeNamingContextFactory");
            Context c = new InitialContext(props);
            ServerConfigService service = (ServerConfigService) c
                    .lookup("com.talletia.ums.usf.serverconfig.ServerConfigService");
            service.invoke(ServerConfigServiceImpl.class.getName(), "exit", new Class[] { String.class, int.class },
                    new Object[] { clusterId, 0 });
            logger.info("send exit message to " + processId + " success");
        }
        else
        {
            throw new Exception("can not find " + processId + "'s usf.jboss.jndi.server.port");
        }

    }

    /**
     * 停止残留进程<br/>
     * 
     * @param umsHome
     */

    public static void stopResidualProcess(final String umsHome)
    {
        // Does nothing on systems other than Windows.
        if (!OsInfomation.isWindows())
        {
            return;
        }
        Future<String> future = executorService.submit(new Callable<String>()
        {

            @Override
            public String call() throws Exception
            {
                // Helper tools under umsHome; a running process whose path equals one of these
                // files is force-killed.
                Set<File> fileSet = new HashSet<File>();
                fileSet.add(new File(umsHome, "ums-server/utils/console/lib/dll/kill.exe"));
                fileSet.add(new File(umsHome, "ums-server/utils/umd/tools/pslist.exe"));
                fileSet.add(new File(umsHome, "ums-server/utils/umd/tools/Psinfo.exe"));
                fileSet.add(new File(umsHome, "ums-server/utils/umd/tools/handle.exe"));
                logger.info("try to check and kill residual process in umshome, such as kill.exe and pslist.exe");
                Process process = null;
                BufferedReader reader = null;
                try
                {
                    String cscript = HostAgentConfig.getHomeDir() + File.separator + "lib/dll/win_proc.vbs";
                    process = java.lang.Runtime.getRuntime().exec(new String[] { "cscript", cscript });
                    reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line = null;
                    while ((line = reader.readLine()) != null)
                    {
                        String[] temp = line.split(",");
                        try
                        {
                            // The pid is parsed before the field-count check, so non-numeric lines
                            // are dropped by the catch and lines with more or fewer than two
                            // fields are skipped.
                            long tempPid = Long.parseLong(temp[0]);
                            if (temp.length != 2)
                            {
                                continue;
                            }
                            // A process matches by java.io.File equality with the reported path,
                            // without the file being opened.
                            if (fileSet.contains(new File(temp[1])))
                            {
                                logger.info("try to kill residual process:" + line);
                                ProcessOperate.killProcessAndChidrenForcedly(tempPid);
                            }
                        }
                        catch (NumberFormatException ignore)
                        {
                        }
                    }
                    return null;
                }
                finally
                {
                    if (process != null)
                    {
                        process.destroy();
                    }
                    if (reader != null)
                    {
                        try
                        {
                            reader.close();
                        }
                        catch (IOException e)
                        {
                            // do nothing
                        }
                    }
                }
            }
        });
        try
        {
            // The result is ignored, and the call only waits up to 60 seconds. Timeouts and all
            // other failures are caught and logged.
            future.get(60, TimeUnit.SECONDS);
        }
        catch (Throwable e)
        {
            logger.info("faild to stop residual process", e);
        }
    }

    // 设置备份目录
    public static void setBackPath(String backPath)
    {
        // Affects only later savePid2File calls; existing files are not copied to the new path.
        logger.info("set back up path:" + backPath);
        AgentUtils.backPath = backPath;
    }

    public static void setUmsHome(String umsHome)
    {
        // Used only by getPidInfo's fallback; stopProcess(processId) works out its own UMS home
        // from the host agent home.
        logger.info("set ums home:" + umsHome);
        AgentUtils.umsHome = umsHome;
    }
}
