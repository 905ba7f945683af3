/*
 * Starts and stops the console client as a separate operating-system process. startClient launches
 * the platform's run-client script from the console home with -auto, the validated IP address and
 * the server port. It then starts two threads that read the child's standard output and error
 * until end of stream. killClient is the counterpart: it force-kills the process tree by pid,
 * falls back to Process.destroy with a bounded wait, and then removes the console_client pid
 * record. chmod is a standalone helper that marks a script executable.
 */
package com.talletia.ums.console.mainconsole.manager;

import com.talletia.ums.console.hostagent.AgentUtils;
import com.talletia.ums.console.mainconsole.ConsoleInstance;
import com.talletia.ums.console.taskkill.OsInfomation;
import com.talletia.ums.console.taskkill.ProcessOperate;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public class ConsoleClientManager
{
    private static Logger logger = Logger.getLogger(ConsoleClientManager.class);

    /**
     * Kills the console client process and removes its pid record.
     * 
     * @param consoleId id of the console the client belongs to
     * @param process the client process
     */
    public static void killClient(String consoleId, Process process)
    {
        // A null process means nothing was started (startClient returns null on failure), so the
        // method returns before the pid record is touched.
        if (process == null)
        {
            return;
        }
        try
        {
            // exitValue throws IllegalThreadStateException while the process is still running, so
            // reaching the next line means it had already exited; the catch handles the live case.
            process.exitValue();
            logger.info("the client has already exit");
        }
        catch (Exception e)
        {
            logger.info("shutdown client...");
            try
            {
                // Failures of the pid lookup or of the forced kill are swallowed on purpose; the
                // exitValue probe that follows decides whether the destroy fallback is needed.
                long pid = ProcessOperate.getPidFromProcess(process);
                ProcessOperate.killProcessAndChidrenForcedly(pid);
            }
            catch (Throwable e2)
            {

            }

            try
            {
                process.exitValue();
                logger.info("console client has been killed successfully");
            }
            catch (IllegalThreadStateException e1)
            {
                logger.info("exception happened in the process of killing console client");
                // Fallback path: after destroy, the loop polls exitValue every 100 ms for at most
                // 60000 ms (600 polls), stops as soon as the process has exited, and gives up
                // early if the thread is interrupted.
                process.destroy();

                int waitTime = 60000;
                while (waitTime > 0)
                {
                    try
                    {
                        process.exitValue();
                        break;
                    }
                    catch (IllegalThreadStateException e1b)
                    {
                        try
                        {
                            Thread.sleep(100);
                        }
                        catch (InterruptedException ex)
                        {
                            break;
                        }
                        waitTime -= 100;
                    }
                }
            }
        }

        // Reached in every non-null case, including when the process could not be confirmed dead
        // after the 60 s wait.
        AgentUtils.removePidFromFile(consoleId, "console_client");
    }

    /**
     * Starts the console client script from the console home directory.
     */
    public static Process startClient(ConsoleInstance instance)
    {
        String consoleHome = instance.getConsoleHome();
        String ipaddress = instance.getConsoleInfo().getValidateIpaddress();
        String port = String.valueOf(instance.getConsoleInfo().getServerPort());

        // Makes sure consoleHome ends with the separator, so /opt/console becomes /opt/console/
        // before it is used as the working directory.
        if (!consoleHome.endsWith(File.separator))
        {
            consoleHome = consoleHome + File.separator;
        }

        try
        {
            List<String> cmdList = new LinkedList<String>();
            Process process = null;
            if (OsInfomation.isWindows())
            {
                // The batch-file path is wrapped in double quotes on Windows; on other systems the
                // shell-script path is passed without quotes.
                cmdList.add("\"" + (new File(consoleHome, "run-client.bat")).getAbsolutePath() + "\"");
            }
            else
            {
                cmdList.add((new File(consoleHome, "run-client.sh")).getAbsolutePath());
            }
            // The script receives its arguments in this fixed order: -auto, then the IP address,
            // then the port.
            cmdList.add("-auto");
            cmdList.add(ipaddress);
            cmdList.add(port);
            logger.info("exec cmd:" + cmdList);
            // A null environment makes the child inherit the console's environment, and its
            // working directory is the console home.
            process = Runtime.getRuntime().exec(cmdList.toArray(new String[0]),
                null, new File(consoleHome));
            // Both reader threads are started before the process is returned, so a caller never
            // holds a client whose output nobody reads.
            runInputThread(process);
            runErrThread(process);
            return process;
        }
        catch (Throwable t)
        {
            // Any failure, for example a missing script making exec throw, is logged only at debug
            // level and reaches the caller as a null return.
            logger.debug("start client failed, ", t);
        }
        return null;
    }
    
    /**
     * Runs "chmod 755" through a single command string, so a script path containing spaces is
     * split into several arguments. Errors are logged, not thrown.
     */
    public static void chmod(String script)
    {
        try
        {
            Process process = Runtime.getRuntime().exec("chmod 755 " + script);
            logger.info("chmod 755 " + script);
            // Blocks until chmod finishes, so the script's mode has already changed by the time
            // this method returns, provided chmod succeeded.
            process.waitFor();
        }
        catch (Exception e)
        {
            logger.warn("chmod 755", e);
        }
    }

    /**
     * Drains the client's standard output so the client does not block on a full pipe.
     * @param process
     */
    public static void runInputThread(final Process process)
    {
        new Thread("client_input_stream")
        {
            public void run()
            {
                BufferedReader reader = null;
                String string = null;
                try
                {
                    // Lines are read and discarded; readLine returns null once the client closes
                    // its output, which ends the loop and the thread.
                    reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    while (true)
                    {
                        string = reader.readLine();
                        if (string == null)
                        {
                            break;
                        }
                    }
                }
                catch (IOException ex)
                {
                    logger.warn("", ex);
                }
                finally
                {
                    // Close errors are ignored, because the thread ends right after this.
                    if (reader != null)
                    {
                        try
                        {
                            reader.close();
                        }
                        catch (Exception ex)
                        {
                            reader = null;
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Reads the client's error output and logs it at debug level.
     * @param process
     */
    public static void runErrThread(final Process process)
    {
        new Thread("client_input_stream")
        {
            public void run()
            {
                BufferedReader reader = null;
                String string = null;
                try
                {
                    // Decodes the client's error output with the platform default charset.
                    reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                    while (true)
                    {
                        string = reader.readLine();
                        if (string == null)
                        {
                            break;
                        }
                        // Each error line is logged at debug level only, so client error output
                        // stays hidden unless debug logging is enabled for this class.
                        logger.debug("client message=>" + string);
                    }
                }
                catch (IOException ex)
                {
                    logger.warn("", ex);
                }
                finally
                {
                    if (reader != null)
                    {
                        try
                        {
                            reader.close();
                        }
                        catch (Exception ex)
                        {
                            reader = null;
                        }
                    }
                }
            }
        }.start();
    }

}
