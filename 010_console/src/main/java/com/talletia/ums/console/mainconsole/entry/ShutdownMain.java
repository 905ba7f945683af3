/*
 * Command-line tool that stops console instances. It first moves its log file, then reads
 * arguments: "-umspath<dir>" sets the UMS home, and every other argument is a console ID. It
 * extends the class path from "bootinfo.properties" and builds a ConsoleService. It then stops the
 * named consoles, or all of them, in parallel through each console's remote exit, falling back to
 * AgentUtils.stopProcess. After all tasks finish it stops residual processes and exits. The static
 * fields are set in main before the tasks run, and shutdown relies on them.
 */
package com.talletia.ums.console.mainconsole.entry;

import com.talletia.ums.console.api.entity.ConsoleInfo;
import com.talletia.ums.console.api.remote.IMainController;
import com.talletia.ums.console.common.ConsoleUtils;
import com.talletia.ums.console.common.DefaultThreadFactory;
import com.talletia.ums.console.hostagent.AgentUtils;
import com.talletia.ums.console.service.ConsoleService;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.log4j.Appender;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

public class ShutdownMain
{
    private static String umsHome = null;
    private static Logger logger = null;
    private static ConsoleService consoleService;
    private static String ipaddress;

    private ShutdownMain()
    {
    }

    /**
     * 关闭一个或多个Console实例。若有参数输入，则关闭参数指定的Console实例（-umspath指定ums.home）；
     * 若无参数输入，则关闭所有Console实例。
     * 
     * @param args String [] 要关闭的Console实例ID
     * @throws Exception Exception
     */
    public static void main(String[] args) throws Exception
    {
        Appender appender = null;
        // The file log is moved to "console-shutdown.log" in the same directory, and the original
        // file is deleted.
        if (Logger.getRoot() != null)
            appender = Logger.getRoot().getAppender("FILE");
        if (appender != null && appender instanceof FileAppender)
        {
            File srcFile = new File(((FileAppender) appender).getFile());
            ((FileAppender) appender).setFile(new File(srcFile.getParentFile(),
                    "console-shutdown.log").getAbsolutePath());
            ((FileAppender) appender).activateOptions();
            srcFile.delete();
        }

        // Console output shows INFO and above only.
        appender = Logger.getRoot().getAppender("CONSOLE");
        if (appender != null && appender instanceof ConsoleAppender)
        {
            ((ConsoleAppender) appender).setThreshold(Priority.INFO);
        }

        logger = Logger.getLogger(ShutdownMain.class);
        List<String> consoleList = new ArrayList<String>();
        if (args != null && args.length > 0)
        {
            logger.info("input args:" + Arrays.toString(args));
            for (String arg : args)
            {
                if (arg != null)
                    arg = arg.trim();
                if (arg.toLowerCase().startsWith("-umspath"))
                {
                    // The directory follows the flag with no space, so "-umspath/opt/ums" gives
                    // "/opt/ums"; the flag is matched ignoring case.
                    umsHome = arg.substring("-umspath".length());
                } else
                {
                    consoleList.add(arg);
                }
            }
        }

        Properties p = new Properties();
        p.load(Thread.currentThread().getContextClassLoader().getResourceAsStream("bootinfo.properties"));
        String classpathes = p.getProperty("console.boot.classpathes");
        if (!classpathes.endsWith(";"))
        {
            classpathes += ";";
        }
        if (!classpathes.endsWith(";"))
        {
            classpathes += ";";
        }
        String dbpath = p.getProperty("db.boot.classpath");
        if (dbpath != null)
        {
            classpathes += dbpath;
        }
        StringTokenizer st = new StringTokenizer(classpathes, ";");
        // The token count sizes the URL array before the entries are read.
        int size = st.countTokens();
        URL[] initURLs = new URL[size];
        for (int i = 0; st.hasMoreElements(); i++)
        {
            // Entries are resolved against the working directory, with no home prefix.
            initURLs[i] = new File(st.nextToken()).toURI().toURL();
        }

        try
        {
            ClassLoader contextLoader = Thread.currentThread().getContextClassLoader();
            // A URLClassLoader context loader gets the entries added in place by reflection; any
            // other loader is wrapped in a new child URLClassLoader. A failure is logged and the
            // shutdown goes on.
            if (contextLoader instanceof URLClassLoader)
            {
                Method addURLMethod = URLClassLoader.class.getDeclaredMethod("addURL", URL.class);
                addURLMethod.setAccessible(true);
                for (URL url : initURLs)
                {
                    addURLMethod.invoke(contextLoader, url);
                }
                addURLMethod.setAccessible(false);
            } else
            {
                Thread.currentThread().setContextClassLoader(
                        new URLClassLoader(initURLs, contextLoader));
            }
        } catch (Exception e)
        {
            logger.error("load jar file failed.", e);
        }

        // Without -umspath the home is derived five levels above this class; a given home is also
        // handed to AgentUtils.
        if (umsHome == null || umsHome.length() == 0)
        {
            umsHome = ConsoleUtils.makeHomeDir(ShutdownMain.class, 5);
            logger.info("ums home:" + umsHome);
        } else
        {
            AgentUtils.setUmsHome(umsHome);
        }

        // The local address is sent with each exit request.
        ipaddress = InetAddress.getLocalHost().getHostAddress();
        try
        {
            // If the service cannot be built, each named console is stopped through
            // AgentUtils.stopProcess. With no names, nothing is stopped, and the process exits
            // either way.
            consoleService = new ConsoleService(umsHome);
        } catch (Throwable e1)
        {
            if (consoleList.size() > 0)
                for (String consoleId : consoleList)
                {
                    logger.info("current process is not in ums home, try to shutdown " + consoleId
                            + " through runtime record file");
                    AgentUtils.stopProcess(consoleId, null);
                }
            else
            {
                logger.error("no input args", e1);
            }
            System.exit(0);
        }

        // A cached pool gives each task its own thread, so the consoles are stopped concurrently.
        ExecutorService executorService = Executors.newCachedThreadPool(new DefaultThreadFactory(
                "SHUTDOWN_CONSOLE_THREAD"));
        List<Future<Object>> futureList = new ArrayList<Future<Object>>();
        if (consoleList.size() > 0)
        {
            for (final String consoleId : consoleList)
            {
                Callable<Object> task = new Callable<Object>()
                {
                    @Override
                    public Object call() throws Exception
                    {
                        // An unknown ID only logs a warning; a known one is shut down with force.
                        ConsoleInfo consoleInfo = consoleService.getConsoleInstance(consoleId);
                        if (consoleInfo != null)
                            shutdown(consoleInfo, true);
                        else
                            logger.warn("can not find console:" + consoleId);
                        return null;
                    }
                };
                futureList.add(executorService.submit(task));
            }
        } else
        {
            logger.info("no argument input, and will stop all consoles");
            List<ConsoleInfo> consoleInfoList = consoleService.getAllConsoleInstance();
            // force is true only for a single console: with 1 console the record-file fallback
            // always applies, and with 3 consoles it applies only to local ones.
            final boolean force = consoleInfoList.size() == 1;
            for (final ConsoleInfo consoleInfo : consoleInfoList)
            {
                Callable<Object> task = new Callable<Object>()
                {
                    @Override
                    public Object call() throws Exception
                    {
                        shutdown(consoleInfo, force);
                        return null;
                    }
                };
                futureList.add(executorService.submit(task));
            }
        }
        // Waits for every task; an exception thrown by a task is rethrown here and ends main
        // before the residual cleanup.
        for (Future<Object> future : futureList)
            future.get();
        executorService.shutdown();
        AgentUtils.stopResidualProcess(umsHome);
        System.exit(0);
    }

    /**
     * Asks the console's main controller to exit, passing the group ID and local address. A null
     * controller is only logged. On an exception, stopProcess is used when force is set or the
     * console's IP is local; otherwise the error is just logged.
     */
    public static void shutdown(ConsoleInfo consoleInfo, boolean force)
    {
        logger.info("will stop console :" + consoleInfo.getConsoleId());
        try
        {
            IMainController mainController = consoleService.getMainController(consoleInfo
                    .getConsoleId());
            if (mainController != null)
            {
                mainController.exit(consoleService.getGroupId(), ipaddress, null);
                logger.info("shutdown console:" + consoleInfo.getConsoleId() + " success.");
            } else
            {
                logger.info("can not find console " + consoleInfo.getConsoleId());
            }
        } catch (Exception e)
        {
            if (force)
            {
                logger.info("try to shutdown " + consoleInfo.getConsoleId()
                        + " through runtime record file.");
                AgentUtils.stopProcess(consoleInfo.getConsoleId(), null);
            } else if (ConsoleUtils.isLocale(consoleInfo.getValidateIpaddress()))
            {
                logger.info(consoleInfo.getConsoleId()
                        + " is local console, try to shutdown it through runtime record file.");
                AgentUtils.stopProcess(consoleInfo.getConsoleId(), null);
            } else
                logger.info(e.toString());
        }
    }
}
