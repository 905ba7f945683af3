/*
 * Produces a heap dump of another JVM identified by pid. On AIX it only sends kill -3 and returns
 * null. Elsewhere it runs jmap from the bundled JDK, drains the tool's output and error streams on
 * two logging threads, and waits for the tool to exit. It then returns the canonical path of the
 * created file or throws ConsoleException. The constructor fixes the target directory and, when
 * given a file path, the file name used by non-manual dumps.
 */
package com.talletia.ums.console.hostagent;

import com.talletia.ums.console.api.ConsoleException;
import com.talletia.ums.console.taskkill.OsInfomation;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

/**
 * 生成dump heap文件管理类
 * 
 */
public class DumpHeapManager
{

    private static Logger log = Logger.getLogger(DumpHeapManager.class);

    private String dumpFileDir = null;

    private String dumpFileName;

    private long pid = -1;

    private boolean isManual;

    private String processName;

    public DumpHeapManager(String dumpFileDir, long pid, String processName, boolean isManual)
    {
        // A path that is not an existing directory is treated as a file path: /d/heap.hprof gives
        // directory /d/ and keeps /d/heap.hprof as the dump file name.
        File dumpPathFile = new File(dumpFileDir);
        if (dumpPathFile.exists() && dumpPathFile.isDirectory())
        {
            this.dumpFileDir = dumpFileDir;
        }
        else
        {
            this.dumpFileDir = dumpPathFile.getParentFile().getAbsolutePath();
            this.dumpFileName = dumpFileDir;
        }
        // File names are later appended by plain concatenation, so the directory must end with a
        // separator.
        if (!this.dumpFileDir.endsWith(File.separator))
        {
            this.dumpFileDir += File.separator;
        }
        this.pid = pid;
        this.processName = processName;
        this.isManual = isManual;
    }

    /**
     * 生成dump文件，dump文件在dump路径下
     * 
     */
    public String dumpHeap() throws ConsoleException
    {
        // kill -3 makes the target JVM write its own output, so there is no file name to return
        // and the command is not waited for; an IOException from exec is only logged.
        if (OsInfomation.isAix())
        { // AIX下写入文件
            try
            {
                Process process = Runtime.getRuntime().exec("kill -3 " + pid);
                log.info("exe cmd:kill -3 " + pid);
                PrintStackManager.runInputThread(process);
                PrintStackManager.runErrThread(process);
            }
            catch (IOException e)
            {
                log.info("", e);
            }
            return null;
        }

        // Manual dumps use java_pid<pid>-<processName>.bin regardless of any configured name; an
        // old file is deleted first so the existence check after jmap cannot be satisfied by a
        // stale dump.
        if (isManual)
        {
            File destFile = new File(dumpFileDir + "java_pid" + pid + "-" + processName + ".bin");
            this.dumpFileName = destFile.getAbsolutePath();

            if (destFile.exists())
            {
                log.info("deleting old dump file:" + dumpFileName);
                destFile.delete();
            }
        }
        else if (dumpFileName == null)
        {
            dumpFileName = new File(dumpFileDir + "java_pid" + pid + "-" + processName + ".hprof")
                    .getAbsolutePath();
        }
        // An argument array keeps a path containing spaces as one argument, which a single command
        // string split on whitespace would not.
        String[] cmdArray = {HostAgentConfig.getJavaBinDir() + "jmap",
                "-dump:format=b,file=" + dumpFileName, String.valueOf(pid)};
        try
        {
            log.info("dump heap cmd:" + String.join(" ", cmdArray));
            Process process = Runtime.getRuntime().exec(cmdArray);
            // Both streams are drained while waitFor blocks, so the child cannot stall on a full
            // pipe buffer.
            runErrStreamThread(process);
            runInputStreamThread(process);
            int result = process.waitFor();
            // A non-zero exit code becomes a ConsoleException that the catch rethrows unchanged;
            // any other failure, including an interrupt while waiting, is logged and wrapped.
            if (result != 0)
            {
                throw new ConsoleException(
                        "dump heap file error, the process.waitFor() result is " + result);
            }
        }
        catch (Exception e)
        {
            // 先判断异常类型
            if (e instanceof ConsoleException)
            {
                throw (ConsoleException) e;
            }
            // 不是ConsoleException
            else
            {
                log.error("dump file error", e);
                throw new ConsoleException("dump heap error", e);
            }

        }
        // The file must also exist after exit code 0; canonicalizing resolves links and relative
        // parts, and on IOException the name is returned as it was.
        if (new File(dumpFileName).exists())
        {
            try
            {
                dumpFileName = new File(dumpFileName).getCanonicalPath();
            }
            catch (IOException ignore)
            {
                log.info("", ignore);
            }
            log.info("dump heap file success, dump file:" + dumpFileName);
            return this.dumpFileName;
        }
        throw new ConsoleException("dump heap file error, dump path:" + dumpFileDir);
    }

    /**
     * Reads the tool's error stream until end of stream, logging each line as an error, then
     * closes the reader; a null process starts no thread.
     */
    public void runErrStreamThread(final Process p)
    {
        if (p == null)
        {
            return;
        }
        (new Thread("DUMP_HEAP_THREAD_ERRORSTREAM")
        {

            public void run()
            {
                BufferedReader reader = null;
                String line = null;
                try
                {
                    reader = new BufferedReader(new InputStreamReader(p.getErrorStream()));
                    while ((line = reader.readLine()) != null)
                    {
                        log.error("dump " + processName + " heap error:" + line);
                    }
                }
                catch (IOException ex)
                {
                    log.warn("", ex);
                }
                finally
                {
                    if (reader != null)
                    {
                        try
                        {
                            reader.close();
                        }
                        catch (Exception ignore)
                        {
                            reader = null;
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Counterpart of runErrStreamThread for standard output, logging each line at info level.
     */
    public void runInputStreamThread(final Process p)
    {
        if (p == null)
        {
            return;
        }
        (new Thread("DUMP_HEAP_THREAD_INPUTSTREAM")
        {

            String line = null;

            public void run()
            {
                BufferedReader reader = null;
                try
                {
                    reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
                    while ((line = reader.readLine()) != null)
                    {
                        log.info("dump " + processName + " heap info:" + line);
                    }
                }
                catch (IOException ex)
                {
                    log.warn("", ex);
                }
                finally
                {
                    if (reader != null)
                    {
                        try
                        {
                            reader.close();
                        }
                        catch (Exception ignore)
                        {
                            reader = null;
                        }
                    }
                }
            }
        }).start();
    }
}
