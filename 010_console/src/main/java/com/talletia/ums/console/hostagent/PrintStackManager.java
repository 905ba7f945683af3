/*
 * Captures a thread dump of a given JVM and appends it to a stack file under the agent home's log
 * directory. On non-Windows systems it also appends native pstack output to a second file. For
 * each process id, the newest matching file is reused until it passes 4 MiB, after which a new
 * timestamped name is used. printStack picks both files, runs the OS-specific command, drains the
 * child's output on background threads and waits for it. It returns the stack file path, or null
 * on AIX, where the dump is requested by a signal instead.
 */
package com.talletia.ums.console.hostagent;

import com.talletia.ums.console.api.ConsoleException;
import com.talletia.ums.console.taskkill.OsInfomation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 管理stack文件的生成，并调用系统命令，调用jstack，并把输出结果重定向到文件
 * 
 */
public class PrintStackManager
{
    private static Logger logger = Logger.getLogger(PrintStackManager.class);

    /**
     * The OS process id handed to jstack, pstack or kill; the constructor sets it.
     */
    private long pid = -1;

    /**
     * The identifier used in file names and filter prefixes, separate from the numeric pid.
     */
    private String processid;

    /**
     * The directory scanned for existing stack files is resolved once, at construction. The
     * new-file methods rebuild the same path on every call.
     */
    private File consoleLogDir = new File(HostAgentConfig.getHomeDir() + File.separator + "log");

    public PrintStackManager(String processId, long pid)
    {
        this.pid = pid;
        this.processid = processId;
    }

    /**
     * 新建新的stack文件
     * 
     * @return 创建的文件对象
     */
    public File newStackPrint()
    {
        // hh is the 12-hour field, so 14:05:09 and 02:05:09 both format as 020509. The file is
        // only named here, not created; the shell redirect creates it.
        SimpleDateFormat tempDate = new SimpleDateFormat("yyyyMMdd-hhmmss");
        String datetime = tempDate.format(new java.util.Date());
        File newPrint = new File(HostAgentConfig.getHomeDir() + File.separator + "log" + File.separator
                + "console-stack-" + processid + "-" + datetime + ".log");
        return newPrint;
    }

    /**
     * 新建新的pstack文件
     * 
     * @return 创建的文件对象
     */
    public File newPStackPrint()
    {
        SimpleDateFormat tempDate = new SimpleDateFormat("yyyyMMdd-hhmmss");
        String datetime = tempDate.format(new java.util.Date());
        File newPrint = new File(HostAgentConfig.getHomeDir() + File.separator + "log" + File.separator
                + "console-pstack-" + processid + "-" + datetime + ".log");
        return newPrint;
    }

    /**
     * 作为创建获取FileFilter而定义的内部类.stack文件过滤器
     * 
     */
    private class stackFilenameFilter implements FilenameFilter
    {
        public boolean accept(File dir, String name)
        {
            // The trailing -2 matches the first digit of the yyyyMMdd stamp for years starting
            // with 2. The console-stack- prefix never matches console-pstack- names, so the two
            // filters do not overlap.
            if (name.startsWith("console-stack-" + processid + "-2") && name.endsWith(".log"))
            {
                return true;
            }
            return false;
        }
    }

    /**
     * 作为创建获取FileFilter而定义的内部类.pstack文件过滤器
     * 
     */
    private class PstackFilenameFilter implements FilenameFilter
    {
        public boolean accept(File dir, String name)
        {
            // Uses the same prefix rule as the stack filter, applied to pstack files.
            if (name.startsWith("console-pstack-" + processid + "-2") && name.endsWith(".log"))
            {
                return true;
            }
            return false;
        }
    }

    /**
     * 获取当前可以用来存储stack文件的文件对象，可能是新建，也可能是原来已经存在的-当文件大小不大于4M时返回已经存在的，当文件大小大于4M时返回新建的文件
     * 
     * @return 当前可以用来存储stack文件的文件对象
     */
    private File getStackPrint()
    {
        stackFilenameFilter stFilenameFilter = new stackFilenameFilter();
        // listFiles returns null when the directory is missing or unreadable, and that case is
        // treated like no files.
        File[] stackTmp = consoleLogDir.listFiles(stFilenameFilter);
        if ((stackTmp == null) || (stackTmp.length == 0))
        {
            return newStackPrint();
        }
        File latestPrint = stackTmp[0];
        // Picks the newest file by modification time. On a tie the earlier array entry wins, and
        // listFiles gives no particular order.
        for (int i = 0; i < stackTmp.length; i++)
        {
            if (stackTmp[i].lastModified() > latestPrint.lastModified())
            {
                latestPrint = stackTmp[i];
            }
        }
        // 4 * 1024 * 1024 is 4194304 bytes. A file of exactly that size is still reused; one byte
        // more starts a new file.
        if (latestPrint.length() > 1024 * 1024 * 4)
        {
            return newStackPrint();
        }
        return latestPrint;
    }

    /**
     * 获取当前可以用来存储Pstack文件的文件对象，可能是新建，也可能是原来已经存在的-当文件大小不大于4M时返回已经存在的，当文件大小大于4M时返回新建的文件
     * 
     * @return 当前可以用来存储PStack文件的文件对象
     */
    private File getPStackPrint()
    {
        PstackFilenameFilter stFilenameFilter = new PstackFilenameFilter();
        File[] stackTmp = consoleLogDir.listFiles(stFilenameFilter);
        if ((stackTmp == null) || (stackTmp.length == 0))
        {
            return newPStackPrint();
        }
        File latestPrint = stackTmp[0];
        for (int i = 0; i < stackTmp.length; i++)
        {
            if (stackTmp[i].lastModified() > latestPrint.lastModified())
            {
                latestPrint = stackTmp[i];
            }
        }
        // Uses the same 4194304-byte limit as for stack files.
        if (latestPrint.length() > 1024 * 1024 * 4)
        {
            return newPStackPrint();
        }
        return latestPrint;
    }

    /**
     * 把当前虚拟机（由processid指定）的stack以追加的方式输入到stack文件
     * 
     * @return 返回文件路径
     * @throws ConsoleException
     *             处理异常
     */
    public String printStack() throws ConsoleException
    {
        // Both targets are chosen before any command runs, so one call appends to one stack file
        // and one pstack file.
        File stackPrint = getStackPrint();
        File pstackPrint = getPStackPrint();
        String cmdWin = null;
        String[] cmd = null;
        String[] cmdPstack = null;

        // 当前jre下的jstack文件
        String jstack = HostAgentConfig.getJavaBinDir() + "jstack";
        // On Windows, each ( ) = , and space in the jstack path is wrapped in double quotes so
        // that cmd reads it literally; for example, Program Files becomes Program" "Files. The
        // target file is quoted as a whole instead.
        if (OsInfomation.isWindows())
        {
            // windows
            jstack = jstack.replaceAll("[(]", "\"(\"");
            jstack = jstack.replaceAll("[)]", "\")\"");
            jstack = jstack.replaceAll("[=]", "\"=\"");
            jstack = jstack.replaceAll("[,]", "\",\"");
            jstack = jstack.replaceAll("[ ]", "\" \"");
            // cmd /c is needed because >> redirection is a shell feature that Runtime.exec does
            // not perform itself.
            cmdWin = "cmd /c " + jstack + " " + pid + " >> \"" + stackPrint.getAbsolutePath() + "\"";

        }
        else
        {
            // linux / aix
            String cmdl = jstack + " " + pid + " >> " + stackPrint.getAbsolutePath();

            // pstack输出追加到pstack文件
            String cmdlp = "pstack " + pid + " >> " + pstackPrint.getAbsolutePath();
            // sh -c runs each command line through a shell, so the >> redirect appends to the
            // file.
            cmd = new String[]
            { "sh", "-c", cmdl };
            cmdPstack = new String[]
            { "sh", "-c", cmdlp };
        }

        try
        {
            Process process = null;
            if (OsInfomation.isWindows())
            {
                process = Runtime.getRuntime().exec(cmdWin);
                // The child's stdout and stderr are drained on separate threads so that a full
                // pipe cannot stall the child while waitFor waits.
                runInputThread(process);
                runErrThread(process);
                logger.info("print stack cmd:" + cmdWin.toString());
            }
            else if (OsInfomation.isAix())
            {
                // kill -3 sends SIGQUIT, which makes the target JVM write its thread dump to its
                // own standard output. Nothing reaches stackPrint, so null is returned below for
                // AIX.
                process = Runtime.getRuntime().exec("kill -3 " + pid);
                logger.info("exe cmd:kill -3 " + pid);
                runInputThread(process);
                runErrThread(process);
            }
            else
            {
                process = Runtime.getRuntime().exec(cmd);
                logger.info("print stack cmd:" + Arrays.toString(cmd));
                runInputThread(process);
                runErrThread(process);
            }

            // Only the exit code of this first command is checked.
            int result = process.waitFor();

            // pstack also runs on AIX, since only Windows skips it. Its exit code is ignored, and
            // it runs before the error check, so pstack output is collected even when the dump
            // failed.
            if (!OsInfomation.isWindows())
            {
                logger.info("print pstack cmd:" + Arrays.toString(cmdPstack));
                process = Runtime.getRuntime().exec(cmdPstack);
                runInputThread(process);
                runErrThread(process);
                process.waitFor();
            }

            if (result != 0)
            {
                throw new ConsoleException(processid + " print stack error, the process.waitFor() result is " + result);
            }
        }
        catch (Exception e)
        {
            logger.error("print stack  error", e);
            // The ConsoleException thrown above is caught here as well; it is logged and rethrown
            // unchanged. Any other failure, such as an IOException or InterruptedException, is
            // wrapped.
            if (e instanceof ConsoleException)
            {
                throw (ConsoleException) e;
            }
            throw new ConsoleException("print stack  error", e);
        }
        if (OsInfomation.isAix())
        {
            return null;
        }
        else
        {
            // The file is looked up again after the command has run, so a stack file created just
            // now, which is the newest match, is the one reported.
            File destFile = getStackPrint();
            String path;
            try
            {
                // The canonical path resolves links and dot segments; if that fails, the absolute
                // path is used.
                path = destFile.getCanonicalPath();
            }
            catch (IOException e)
            {
                path = destFile.getAbsolutePath();
            }
            return path;
        }
    }

    /**
     * 启动输入流线程
     * 
     * @param process
     *            进程对象
     */
    public static void runInputThread(final Process process)
    {
        // Lines from the child's stdout are logged at info level with a => prefix until the end of
        // the stream. The thread ends once the child closes the stream.
        new Thread("client_input_stream")
        {
            public void run()
            {
                BufferedReader reader = null;
                try
                {
                    reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line = null;
                    while ((line = reader.readLine()) != null)
                    {
                        logger.info("=>" + line);
                    }
                }
                catch (IOException ignore)
                {
                    logger.warn("", ignore);
                }
                finally
                {
                    if (reader != null)
                    {
                        try
                        {
                            reader.close();
                            reader = null;
                        }
                        catch (Exception ignore)
                        {}
                    }
                }
            }
        }.start();
    }

    /**
     * 启动错误流线程
     * 
     * @param process
     *            进程对象
     */
    public static void runErrThread(final Process process)
    {
        // Works like runInputThread but reads stderr and logs each line at warn level.
        new Thread("client_input_stream")
        {
            public void run()
            {
                BufferedReader reader = null;
                try
                {
                    reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                    String line = null;
                    while ((line = reader.readLine()) != null)
                    {
                        logger.warn("=>" + line);
                    }
                }
                catch (IOException ignore)
                {
                    logger.warn("", ignore);
                }
                finally
                {
                    if (reader != null)
                    {
                        try
                        {
                            reader.close();
                            reader = null;
                        }
                        catch (Exception ignore)
                        {}
                    }
                }

            }
        }.start();
    }

}
