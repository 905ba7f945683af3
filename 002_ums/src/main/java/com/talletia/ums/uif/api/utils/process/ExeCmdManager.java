package com.talletia.ums.uif.api.utils.process;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs one operating system command and gives its exit code. The command gets no input; its
 * standard output is kept line by line when asked for, and its error output is read and dropped. A
 * command given as one string is run by /bin/sh -c. With a time limit, a command still running
 * when it ends is stopped and exeCmd gives -1.
 */
public class ExeCmdManager
{
    /** Exit code given when the command could not run or ran past its time limit. */
    public static final int FAILED = -1;

    private final String[] cmds;

    private final boolean keepOutput;

    private final long timeoutMillis;

    private final List<String> results = new ArrayList<String>();

    public ExeCmdManager(String[] cmds)
    {
        this(cmds, false);
    }

    /**
     * @param keepOutput whether getInputStreamResults gives the output lines
     */
    public ExeCmdManager(String[] cmds, boolean keepOutput)
    {
        this(cmds, keepOutput, 0);
    }

    /**
     * @param timeoutMillis the time limit of the command
     */
    public ExeCmdManager(String cmd, long timeoutMillis)
    {
        // The string goes to the shell unchanged, so its quoting, pipes and redirections are the
        // shell's. No output is kept for this form.
        this(new String[]{ "/bin/sh", "-c", cmd }, false, timeoutMillis);
    }

    private ExeCmdManager(String[] cmds, boolean keepOutput, long timeoutMillis)
    {
        this.cmds = cmds;
        this.keepOutput = keepOutput;
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * @return the exit code of the command, or FAILED
     */
    public int exeCmd()
    {
        // The lines of an earlier run are dropped first.
        results.clear();
        Process process;
        try
        {
            process = new ProcessBuilder(cmds).start();
        }
        catch (IOException e)
        {
            return FAILED;
        }
        try
        {
            // The command gets no input, so one that reads standard input sees its end at once
            // instead of waiting.
            process.getOutputStream().close();
            Thread out = read(process.getInputStream(), keepOutput);
            // Both streams are drained on their own threads, so the command cannot block on a full
            // pipe while waitFor waits.
            Thread err = read(process.getErrorStream(), false);
            // A limit of 0 or less waits with no limit.
            if (timeoutMillis > 0)
            {
                if (!process.waitFor(timeoutMillis, TimeUnit.MILLISECONDS))
                {
                    stop(process);
                    return FAILED;
                }
            }
            else
            {
                process.waitFor();
            }
            // Joining the readers after the exit makes sure the kept lines are complete before the
            // exit code is returned.
            out.join();
            err.join();
            return process.exitValue();
        }
        catch (IOException e)
        {
            stop(process);
            return FAILED;
        }
        catch (InterruptedException e)
        {
            stop(process);
            // Puts the interrupt back so the caller still sees it.
            Thread.currentThread().interrupt();
            return FAILED;
        }
    }

    /**
     * Stops the command and the processes it started.
     */
    private static void stop(Process process)
    {
        // Descendants are killed first, while the command is still alive and its children are
        // still listed as its own.
        process.descendants().forEach(ProcessHandle::destroyForcibly);
        process.destroyForcibly();
    }

    private Thread read(final InputStream in, final boolean keep)
    {
        Thread t = new Thread("ExeCmdManager reader")
        {
            public void run()
            {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(in)))
                {
                    String line;
                    while ((line = reader.readLine()) != null)
                    {
                        if (keep)
                        {
                            // The reader thread adds lines while getInputStreamResults may copy
                            // them, so both hold this lock.
                            synchronized (results)
                            {
                                results.add(line);
                            }
                        }
                    }
                }
                catch (IOException ignore)
                {
                    // the command ended or was stopped
                }
            }
        };
        // Daemon readers never keep the JVM alive.
        t.setDaemon(true);
        t.start();
        return t;
    }

    /**
     * @return the output lines of the last run, when they are kept; else an empty array
     */
    public String[] getInputStreamResults()
    {
        synchronized (results)
        {
            return results.toArray(new String[results.size()]);
        }
    }
}
