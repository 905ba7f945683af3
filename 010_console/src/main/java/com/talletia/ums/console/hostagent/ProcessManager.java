/*
 * Launches and stops the processes a host agent manages, through one lazily built shared instance.
 * Starting copies the platform run script into a temporary script and turns the line after its
 * Java or C command marker into an echo. It runs that script and reads tagged lines from its
 * output to learn the environment, working directory and command, then adds startup properties or
 * arguments and runs the result. A @CALL_TAG@ marker makes the partial script run once beforehand,
 * so the real core script can be found and scanned in place of the rest. Stopping kills child
 * processes, optionally waits for a gentle exit, then kills the tree forcibly and stops the
 * wrapper's display threads.
 */
package com.talletia.ums.console.hostagent;

import com.talletia.ums.console.api.StartProcessException;
import com.talletia.ums.console.api.StopProcessException;
import com.talletia.ums.console.api.entity.ProcessConfig;
import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.api.entity.ProcessResult;
import com.talletia.ums.console.common.ConsoleUtils;
import com.talletia.ums.console.mainconsole.manager.ConsoleManager;
import com.talletia.ums.console.taskkill.OsInfomation;
import com.talletia.ums.console.taskkill.ProcessOperate;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class ProcessManager {

    private static DebugPrn log = new DebugPrn(ProcessManager.class.getName());

    /**
     * Shared instance, created on the first call to getInstance and guarded by that method's lock.
     */
    private static ProcessManager instance = null;

    /**
     * functional sftpd processes in hostagent
     */
    private boolean sftpd;

    /**
     * functional sshforward processes in hostagent
     */
    private boolean sshforward;

    /**
     * Looks up running sftpd and sshforward processes once; a null or empty result leaves the flag
     * false. The flags are never re-read, so they stay as found for the life of the instance and
     * only affect Java command lines.
     */
    private ProcessManager() {
        List infoList = ConsoleManager.getProcessInfos("sftpd");
        if (infoList != null && infoList.size() > 0) {
            log.info("current system contains process sftpd");
            this.sftpd = true;
        }
        infoList = ConsoleManager.getProcessInfos("sshforward");
        if (infoList != null && infoList.size() > 0) {
            log.info("current system contains process sshforward");
            this.sshforward = true;
        }
    }

    /**
     * Synchronized so concurrent first calls build just one instance and run the process lookups
     * only once.
     */
    public static synchronized ProcessManager getInstance() {
        if (instance == null) {
            instance = new ProcessManager();
        }
        return instance;
    }

    /**
     * Synchronized on the instance, so starts run one at a time. The config must be a ProcessInfo,
     * and the wrapper must already hold its error and output display threads, which are waited on
     * after launch. Returns code 1 with "ReqSuccess", the pid (or -1 when it could not be read)
     * and whether a Java command was run; every failure shown is raised as StartProcessException
     * with a reason string.
     */
    public synchronized ProcessResult startProcess(ProcessWrapper processWrapper)
            throws StartProcessException {
        ProcessInfo info = (ProcessInfo) processWrapper.getProcessConfig();

        log.keyInfo(info.getProcessID() + ": Begin starting! ");

        BufferedReader in = null;
        PrintWriter out = null;

        // excNameNew starts as the temporary script path and is later turned into the command that
        // runs it. excFileName keeps the plain path for reopening and for deletion in finally.
        // excNameNewProceeded records that the shell prefix and -n/-i arguments were already added
        // during @CALL_TAG@ handling, so they are not added twice.
        String excNameNew = null;
        String excFileName = null;
        boolean excNameNewProceeded = false;
        try {
            Process process = null;
            // formatRunFile adds .bat on Windows and .sh elsewhere, which also guarantees the path
            // has a dot for the name split below.
            String runFileName = formatRunFile(info.getProcessRunFileName());
            if (runFileName == null) {
                throw new StartProcessException("not support the os");
            }
            String osName = System.getProperty("os.name");

            // Search order: the host agent home directory, then the directory of the process
            // config file, then the name as given, relative to the current working directory.
            File excFile = new File(HostAgentConfig.getHomeDir(), runFileName);
            if (!excFile.exists()) {
                excFile = new File(new File(info.getConfigFile()).getParentFile(), runFileName);
                if (!excFile.exists()) {
                    excFile = new File(runFileName);
                    if (!excFile.exists()) {
                        throw new StartProcessException("can not find process run file:" + runFileName);
                    }
                }
            }
            String excName = excFile.getAbsolutePath();
            // Prefer the canonical path; if it cannot be resolved the absolute path is kept and
            // only a warning is logged.
            try {
                excName = excFile.getCanonicalPath();
            } catch (IOException ignore) {
                log.warn("", ignore);
            }
            log.info(info.getProcessName() + "'s run file:" + excName);

            // The temporary name puts "exc" plus the process ID before the extension, e.g.
            // /opt/app/bin/run.sh with ID 7 gives /opt/app/bin/runexc7.sh, so it sits beside the
            // original and differs per process.
            int i = excName.lastIndexOf(".");
            String prefix = excName.substring(0, i);
            String suffix = "exc" + info.getProcessID() + excName.substring(i);
            excNameNew = prefix + suffix;
            log.info(info.getProcessName() + ":create run file(" + excNameNew + ")");

            excFileName = excNameNew;

            try {
                in = new BufferedReader(new FileReader(excName));
            } catch (FileNotFoundException ex) {
                log.error("StartFailByFoundCmdFile", ex);

                String reason = "StartFailByFoundCmdFile";
                throw new StartProcessException(reason, ex);
            }

            boolean hasJavaExcTag, hasCExcTag;
            String ll;

            try {
                // FileWriter truncates any existing file of that name, so a leftover temporary
                // script is overwritten.
                out = new PrintWriter(new BufferedWriter(new FileWriter(excNameNew)));
            } catch (IOException ex) {
                log.error("StartFailByCreateExcFile", ex);

                String reason = "StartFailByCreateExcFile";
                throw new StartProcessException(reason, ex);
            }

            try {

                hasJavaExcTag = false;
                hasCExcTag = false;
                ll = null;

                // Copies the run script line by line into the temporary script until a @JAVA_CMD@
                // or @C_CMD@ marker appears; the marker line itself is not copied. Lines from
                // @SUBPROCESS_CMD_BEGIN@ through @SUBPROCESS_CMD_END@ are dropped, and the line
                // after the end marker is examined in their place. After a @CALL_TAG@ has been
                // handled, in points at the core script, so this same loop goes on scanning that
                // file.
                while ((ll = in.readLine()) != null) {
                    if (ll.indexOf("@SUBPROCESS_CMD_BEGIN@") != -1) {
                        while ((ll = in.readLine()) != null) {
                            if (ll.indexOf("@SUBPROCESS_CMD_END@") != -1) {
                                ll = in.readLine();
                                break;
                            }
                        }
                    }

                    // Breaking here leaves the reader just after the marker, so the command is the
                    // next non-blank line read below.
                    if (ll.indexOf("@JAVA_CMD@") != -1) {
                        hasJavaExcTag = true;
                        break;
                    } else if (ll.indexOf("@C_CMD@") != -1) {
                        hasCExcTag = true;
                        break;
                    } else if (ll.indexOf("@CALL_TAG@") != -1)
                    {
                        //@CALL_TAG@  call   <dir>\adapter.bat   <=>
                        // echo @CALL_TAG@ call <dir>\adapter.bat

                        String echoString = "";
                        // The first non-blank line after the marker starts the echo, e.g. "cd
                        // /opt/app" then "sh core.sh" produce "echo @CALL_TAG@ cd /opt/app sh
                        // core.sh".
                        while ((ll = in.readLine()) != null) {
                            if (!ll.trim().equals("")) {
                                break;
                            }
                        }
                        if (ll != null) {
                            echoString = "echo @CALL_TAG@ " + ll.trim();
                        }

                        // The second non-blank line is appended; if the file ends first, the echo
                        // keeps only what was found.
                        while ((ll = in.readLine()) != null) {
                            if (!ll.trim().equals("")) {
                                break;
                            }
                        }
                        if (ll != null) {
                            echoString += " " + ll.trim();
                        }

                        out.println(echoString);
                        log.debug("pre exe echo string:" + echoString);
                        // Closing flushes the prefix and echo line to disk before the script is
                        // executed; the writer is reopened in append mode afterwards.
                        out.close();

                        // Other systems run the script through sh. On Windows each (, ), =, comma
                        // and space in the path is wrapped in double quotes so cmd does not split
                        // on it, e.g. C:\My Apps\runexc7.bat becomes C:\My" "Apps\runexc7.bat.
                        if (osName.toLowerCase().indexOf("win") == -1) {
                            excNameNew = "sh " + excNameNew;
                        } else {
                            excNameNew = excNameNew.replaceAll("[(]", "\"(\"");
                            excNameNew = excNameNew.replaceAll("[)]", "\")\"");
                            excNameNew = excNameNew.replaceAll("[=]", "\"=\"");
                            excNameNew = excNameNew.replaceAll("[,]", "\",\"");
                            excNameNew = excNameNew.replaceAll("[ ]", "\" \"");

                            excNameNew = "cmd /c " + excNameNew;
                        }

                        // -n and -i pass the process name and ID to the script. -h and -p are
                        // added before the final run, once a C command marker has been seen.
                        excNameNew += " -n " + info.getProcessName();
                        excNameNew += " -i " + info.getProcessID();

                        excNameNewProceeded = true;
                        log.info("Get the path of run.bat, process is: " + info.getProcessName()
                                + ", excname:" + excNameNew);
                        // Pre-run of the partial script: only its standard output is read, to find
                        // the echoed @CALL_TAG@ line, and the process is not waited for.
                        process = Runtime.getRuntime().exec(excNameNew);

                        BufferedReader input =
                                new BufferedReader(new InputStreamReader(process.getInputStream()));
                        String line;
                        String realCorePath = null;
                        line = input.readLine();
                        if (line == null) {
                            log.warn("pre execute " + excNameNew + " has no output!");
                        }
                        while (line != null) {
                            // The line is split at " call" on Windows or " sh" elsewhere. With a
                            // cd part, e.g. "@CALL_TAG@ cd /opt/app sh core.sh", the directory is
                            // "/opt/app" and the file "core.sh", giving /opt/app/core.sh; without
                            // one, the text after the command word is taken as the path. Only the
                            // first tagged line is used.
                            if (line.indexOf("@CALL_TAG@") >= 0) {
                                String dir = null;
                                String commandString = null;
                                String fileName = null;
                                if (osName.toLowerCase().indexOf("win") != -1) {
                                    commandString = " call";
                                } else {
                                    commandString = " sh";
                                }
                                if (line.indexOf("@CALL_TAG@ cd") != -1) {
                                    dir = line.substring(
                                            line.indexOf("@CALL_TAG@ cd") + "@CALL_TAG@ cd".length(),
                                            line.indexOf(commandString)).trim();
                                    fileName = line.substring(line.indexOf(commandString) + commandString.length())
                                            .trim();
                                    realCorePath = new File(dir, fileName).getAbsolutePath();
                                } else {
                                    fileName = line.substring(line.indexOf(commandString) + commandString.length())
                                            .trim();
                                    realCorePath = new File(fileName).getAbsolutePath();
                                }
                                log.info("The real core.bat path is:" + realCorePath);
                                break;
                            }
                            line = input.readLine();
                        }

                        // The original run script is finished with; from here the outer loop reads
                        // the core script instead.
                        in.close();

                        if (realCorePath != null) {
                            in = new BufferedReader(new FileReader(realCorePath));
                        } else {
                            // Fallback when no tagged line was printed: core.bat beside the run
                            // script, whatever the platform.
                            File coreBatDir = new File(excName).getParentFile();
                            String coreBatPath = new File(coreBatDir, "core.bat").getCanonicalPath();
                            in = new BufferedReader(new FileReader(coreBatPath));
                            log.warn(info.getProcessName()
                                    + " Cannot get real core.bat's path, so use default: " + coreBatPath);
                        }

                        // Append mode keeps the copied prefix and echo line and adds the core
                        // script's lines after them.
                        out =
                                new PrintWriter(new BufferedWriter(new FileWriter(excFileName, true)));
                    } else {
                        out.println(ll);
                    }
                }

            } catch (Exception ex) {
                String reason = "StartFailByParseCommFile";
                log.error(" ", ex);
                throw new StartProcessException(reason, ex);
            }

            if (!hasJavaExcTag && !hasCExcTag) {
                String reason = "StartFailByNoExcTag";
                throw new StartProcessException(reason);
            }
            // Blank lines after the marker are skipped; the first non-blank line is the command.
            // Reaching the end of file leaves ll null and fails with StartFailByNoCmd.
            try {
                ll = null;
                while ((ll = in.readLine()) != null) {
                    if (ll.trim().equals("")) {
                        continue;
                    } else {
                        break;
                    }
                }
            } catch (IOException ex) {
                String reason = "StartFailByParseCommFile";
                throw new StartProcessException(reason, ex);
            }

            if (ll == null) {
                String reason = "StartFailByNoCmd";
                throw new StartProcessException(reason);
            }

            // Turning the command into an echo makes the temporary script print the command, with
            // the script's variables expanded by the shell, instead of running it; the marker
            // prefix lets the output parser find it.
            if (hasJavaExcTag) {
                ll = "echo @JAVA_CMD@ " + ll;
            } else {
                ll = "echo @C_CMD@ " + ll;
            }
            out.println(ll);

            // PrintWriter does not throw on write errors, so checkError is the only way a failed
            // write is detected here.
            out.flush();
            if (out.checkError()) {
                String reason = "StartFailByCreateExcFile";
                throw new StartProcessException(reason);
            }
            // The rest of the script follows the echo unchanged.
            try {
                ll = null;
                while ((ll = in.readLine()) != null) {
                    out.println(ll);
                }
            } catch (IOException ex) {
                String reason = "StartFailByParseCommFile";
                throw new StartProcessException(reason, ex);
            }

            out.close();
            // Same prefix and -n/-i arguments as in the @CALL_TAG@ branch, applied only when that
            // branch did not run.
            if (!excNameNewProceeded) {
                if (osName.toLowerCase().indexOf("win") == -1) {
                    excNameNew = "sh " + excNameNew;
                } else {
                    excNameNew = excNameNew.replaceAll("[(]", "\"(\"");
                    excNameNew = excNameNew.replaceAll("[)]", "\")\"");
                    excNameNew = excNameNew.replaceAll("[=]", "\"=\"");
                    excNameNew = excNameNew.replaceAll("[,]", "\",\"");
                    excNameNew = excNameNew.replaceAll("[ ]", "\" \"");

                    excNameNew = "cmd /c " + excNameNew;
                }

                excNameNew += " -n " + info.getProcessName();
                excNameNew += " -i " + info.getProcessID();
            }
            if (hasCExcTag) {
                // The -p port comes from the host agent's console info and is left out in pseudo
                // agent mode.
                excNameNew += " -h " + info.getMainControllerIpAddress();
                if (!info.isUsePseudoagent()) {
                    excNameNew += " -p " + info.getHostAgent().getConsoleInfo()
                            .getSocketPort();
                }
            }

            log.info(info.getProcessName() + ":commond( " + excNameNew + " )");

            try {
                // Second run of the temporary script; its output carries the tagged lines parsed
                // below.
                process = Runtime.getRuntime().exec(excNameNew);
            } catch (IOException ex) {
                String reason = "StartFailByRunExcFile";
                throw new StartProcessException(reason, ex);
            }

            BufferedReader input =
                    new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;

            String javaPath = null;
            String javaComd = null;
            String cComd = null;
            String workdir = null;
            List envArray = new ArrayList();

            // parsing command
            try {
                // @ENV_PROPERTY@ lines accumulate in order, while @WORK_DIR@ and @JAVA@ keep the
                // last value seen. Reading stops at the first @JAVA_CMD@ or @C_CMD@ line, so at
                // most one of javaComd and cComd is set and later output is not read.
                while ((line = input.readLine()) != null) {
                    int index;

                    index = line.indexOf("@ENV_PROPERTY@");
                    if (index != -1) {
                        envArray.add(line.substring(index + "@ENV_PROPERTY@".length()).trim());
                    }

                    index = line.indexOf("@WORK_DIR@");
                    if (index != -1) {
                        workdir = line.substring(index + "@WORK_DIR@".length()).trim();
                    }

                    index = line.indexOf("@JAVA@");
                    if (index != -1) {
                        javaPath = line.substring(index + "@JAVA@".length()).trim();
                        log.info("java path:" + javaPath);
                    }

                    index = line.indexOf("@JAVA_CMD@");
                    if (index != -1) {
                        javaComd = line.substring(index + "@JAVA_CMD@".length()).trim();
                        break;
                    }

                    index = line.indexOf("@C_CMD@");
                    if (index != -1) {
                        cComd = line.substring(index + "@C_CMD@".length()).trim();
                        break;
                    }
                }
            } catch (Exception ex) {
                String reason = "StartFailByParseCommFile";
                throw new StartProcessException(reason, ex);
            }

            // The IllegalArgumentException is thrown and caught at once only to carry its
            // diagnostic message as the cause of the StartProcessException.
            if (javaComd == null && cComd == null) {
                try {
                    throw new IllegalArgumentException(
                            "javaComd == null && cComd == null, maybe .sh file is incorrect, or path is too long");
                } catch (IllegalArgumentException e) {
                    String reason = "StartFailByRunExcFile";
                    throw new StartProcessException(reason, e);
                }
            }

            // A null start environment here lets setProcessStartEnv decide later whether any
            // environment array is passed at launch.
            if (envArray.size() != 0)
                processWrapper.setProcessStartEnv((String[]) envArray.toArray(new String[0]));
            else
                processWrapper.setProcessStartEnv(null);

            // compose the final command string.
            String cmd = null;
            // The -D properties pass the JVM label and serial, controller address and port,
            // console main and spare addresses, host agent address and port and the process ID;
            // they must sit after the java executable and before the rest of the command.
            if (javaComd != null) {
                String parameters;
                parameters =
                        " -Dcom.talletia.ums.console.jvmlabel=" + info.getJVMLabel() + " " +
                                " -D" + "com.talletia.ums.console.jvmserial" + "=" +
                                info.getJVMSerial() + " " +
                                " -D" + "com.talletia.ums.console.mainconroller.ipaddress" + "=" +
                                info.getMainControllerIpAddress() + " " +
                                " -D" + "com.talletia.ums.console.mainconroller.socketport" + "=" +
                                info.getMainControllerPort() + " " +
                                " -D" + "com.talletia.console.main.ip" + "=" +
                                info.getHostAgent().getConsoleInfo().getIpaddress() + " " +
                                " -D" + "com.talletia.console.slave.ip" + "=" +
                                ConsoleUtils.convertArray2String(
                                        info.getHostAgent().getConsoleInfo()
                                                .getSpareIpaddress()) + " " +
                                " -D" + "com.talletia.ums.hostagent.ip" + "=" +
                                info.getIpAddress() + " " +
                                " -D" + "com.talletia.ums.hostagent.port" + "=" +
                                HostAgentConfig.getHostAgentPort() + " " +
                                " -D" + "console.process.nodename" + "=" +
                                info.getProcessID() + " ";
                if (this.sftpd) {
                    parameters += " -Dusf.console.sftpd.started=true ";
                }
                if (this.sshforward) {
                    parameters += " -Dusf.console.sshforward.started=true ";
                }
                String tmpComd = javaComd.toLowerCase();
                int idx = -1;

                // The insertion point is just past the java path and one following character. For
                // javaPath "/jdk/bin/java" and command "/jdk/bin/java -Xmx1g Main", idx is 0 + 13
                // + 1 = 14, so the properties go between "/jdk/bin/java " and "-Xmx1g Main".
                // Matching uses lower case copies, but cutting uses the original text.
                if (javaPath != null && javaPath.trim().length() > 0) {
                    // 截至到javaPath的路径
                    idx = tmpComd.indexOf(javaPath.toLowerCase());
                    if (idx != -1) {
                        idx += javaPath.length() + 1;
                        cmd = javaComd.substring(0, idx) + parameters + javaComd.substring(idx);
                    }
                } else {
                    log.warn("do not defined java path");
                }

                if (idx == -1) {
                    // Fallback when the java path is missing or not found. The insertion point is
                    // just after the first space that follows "/java". For example,
                    // "/jdk/bin/java Main" gives idx 13 + 1 = 14.
                    idx = tmpComd.indexOf("/java");
                    if (idx == -1) {
                        idx = tmpComd.indexOf("\\java");
                    }
                    if (idx != -1) {
                        idx = tmpComd.indexOf(' ', idx);
                        if (idx != -1) {
                            idx += 1;
                        }
                    }
                }

                // No insertion point from either method means the properties cannot be placed, so
                // the start fails.
                if (idx == -1) {
                    log.info("java command: " + javaComd);
                    throw new StartProcessException("StartFailByNoCmd");
                }

                cmd = javaComd.substring(0, idx) + parameters + javaComd.substring(idx);
            }

            // C commands run exactly as printed; the chmod step applies only off Windows, and any
            // failure in it is logged and ignored.
            if (cComd != null) {
                String preCmd = null;
                try {
                    if (osName.toLowerCase().indexOf("win") == -1) {
                        String exeFileName = cComd;
                        StringTokenizer st = new StringTokenizer(cComd, " ");
                        // The first space-separated token is taken as the executable to mark
                        // runnable.
                        exeFileName = (String) st.nextElement();

                        preCmd = "chmod +x " + exeFileName;
                        Runtime.getRuntime().exec(preCmd);
                        // exec returns without waiting for chmod, so a fixed 500 ms pause gives it
                        // time to finish before the real launch.
                        Thread.sleep(500);
                        log.info(
                                "process " + info.getProcessName() + " pre exec: \"" + preCmd + "\" success!");
                    }
                } catch (Throwable e) {
                    log.warn("exec " + preCmd + " fail! ignore");
                }

                cmd = cComd;
            }

            if (cmd == null) {
                String reason = "StartFailByNoCmd";
                throw new StartProcessException(reason);
            }

            String[] commands = cmd.split(" ");
            for (int n = 0; n < commands.length; n++) {
                if (commands[n].trim().startsWith("-XX:HeapDumpPath")) {
                    String temp = commands[n].substring(commands[n].indexOf("=") + 1).trim();
                    File f = new File(temp);
                    if (f.isAbsolute()) {
                        processWrapper.setDumpFileDirPath(f.getAbsolutePath());
                    } else {
                        processWrapper.setDumpFileDirPath(new File(
                                new File(excName).getParentFile()
                                        .getParentFile(), temp).getAbsolutePath());
                    }
                }
                //gc log file
                if (commands[n].trim().startsWith("-Xloggc")) {
                    String temp = commands[n].substring(commands[n].indexOf(":") + 1).trim();
                    File f = new File(temp);
                    if (f.isAbsolute()) {
                        processWrapper.setGcLogFilePath(f.getAbsolutePath());
                    } else {
                        processWrapper.setGcLogFilePath(new File(
                                new File(excName).getParentFile()
                                        .getParentFile(), temp).getAbsolutePath());

                    }
                }
            }

            //set dump file dir path if not set
            if (processWrapper.getDumpFileDirPath() == null) {
                // The default dump directory is works/<process name>/<process ID>/log under the
                // directory two levels above the agent home, e.g. home /ums/deploy/agent gives
                // /ums/works/<name>/<id>/log; when that does not exist, the agent home's log
                // directory is used.
                String worksDir = new File(HostAgentConfig.getHomeDir()).getParentFile().getParentFile()
                        .getAbsolutePath() + File.separator + "works";
                String dumpFileDir = worksDir + File.separator + info.getProcessName() +
                        File.separator + info.getProcessID() + File.separator + "log";
                if (!new File(dumpFileDir).exists()) {
                    dumpFileDir = new File(HostAgentConfig.getHomeDir(), "log").getAbsolutePath();
                    processWrapper.setDumpFileDirPath(dumpFileDir);
                } else {
                    processWrapper.setDumpFileDirPath(dumpFileDir);
                }
                log.info("set dump file dir :" + dumpFileDir);
            }

            // A work dir that is not an existing directory is dropped, so the process starts in
            // the agent's own working directory.
            if (workdir != null) {
                processWrapper.setProcessStartDir(new File(workdir));
                if (!processWrapper.getProcessStartDir().isDirectory()) {
                    log.info("work dir:" + processWrapper.getProcessStartDir() + " is not a dir, ignore");
                    processWrapper.setProcessStartDir(null);
                }
            }

            // Merges the parsed entries with the agent's inherited environment before launch.
            setProcessStartEnv(processWrapper);

            log.info(info.getProcessName() + ":run detail" +
                    "\n Work dir-- " +
                    processWrapper.getProcessStartDir() +
                    "\n Env-- " +
                    envArray +
                    "\n ProcessStartEnv-- [" +
                    getStringArray(processWrapper.getProcessStartEnv()) + "]" +
                    "\n Exec cmd--  " +
                    cmd);

            try {
                // With a null environment array Runtime.exec gives the child the agent's
                // environment, and with a null directory the agent's working directory.
                process = Runtime.getRuntime().exec(cmd, processWrapper.getProcessStartEnv(),
                        processWrapper.getProcessStartDir());
            } catch (IOException ex) {
                String reason = "StartFailByRunExcFile";
                throw new StartProcessException(reason, ex);
            }

            info.setStartCmd(cmd);

            // pid stays -1 when it cannot be read, and failures in reading or saving it are only
            // logged, so they never fail the start. A positive pid is stored on the info and saved
            // with the console ID, process ID and executable path.
            long pid = -1;
            try {
                String consoleId = info.getHostAgent().getConsoleInfo().getConsoleId();
                pid = ProcessOperate.getPidFromProcess(process);
                if (pid > 0) {
                    info.setPid(pid);
                    String path = AgentUtils.getRunningProcess(pid);
                    if (path == null) {
                        log.warn("can not get pid " + pid + "'s exe path");
                        path = "";
                    }

                    AgentUtils.savePid2File(consoleId, info.getProcessID(), pid, path);
                }
            } catch (Throwable e) {
                log.error("failed to save " + info.getProcessID() + "' pid " + pid, e);
            }
            log.info(info.getProcessName() + ": runfile executed.");

            processWrapper.setProcess(process);

            //开始process中std(err)的转换
            notifyDisplayConsoleThread(processWrapper);

            // Code 1 with "ReqSuccess" marks success; the Java flag is true only when the
            // @JAVA_CMD@ path was taken.
            ProcessResult result = new ProcessResult(1, "ReqSuccess");
            result.setPid(pid);
            result.setJavaProcess(javaComd != null);

            return result;
        } finally {
            // The writer is always opened after the reader, so closing it inside this check covers
            // every case where it exists; this runs on success and on failure.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignore) {
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception ignore) {
                    }
                }
            }

            // The temporary script is deleted whether the start succeeded or not; excFileName is
            // still null only when the failure came before the temporary name was chosen.
            if (excFileName != null) {
                if (new File(excFileName).delete()) {
                    log.debug("del file " + excFileName + " success!");
                } else {
                    log.error("del run file " + excFileName + " err!");
                }
            }
        }
    }

    /**
     * gently stop the process
     *
     * @param processId
     * @param process
     * @param pid
     * @param timeout
     */
    public void gentlyStopProcess(String processId, Process process, long pid, long timeout) {
        // Nothing to do without a positive pid.
        if (pid <= 0) {
            return;
        }
        try {
            log.keyInfo("try to gently stop " + processId + ":" + pid);
            // ProcessOperate stops the process and its children; a positive returned pid whose
            // executable path can still be found counts as alive and is then killed forcibly. An
            // IOException ends the method without waiting.
            long stopPid = ProcessOperate.killProcessAndChidren(HostAgentConfig.getUmsHome(), pid);
            //如果停止进程的pid < 0, 则可能当前pid已经不对应指定进程, 那么都有可能是进程已经停止

            if (stopPid > 0) {
                String path = AgentUtils.getRunningProcess(stopPid);
                if (path != null) {
                    log.info(stopPid + "," + path + " is still alive, kill it");
                    //还没有停止掉, 用kill -9停掉
                    ProcessOperate.killProcessAndChidrenForcedly(stopPid);
                }
            }
        } catch (IOException e) {
            log.warn("failed to gently stop " + processId, e);
            return;
        }
        long startTime = System.currentTimeMillis();
        // Polls every 2 seconds until the process exits or the timeout is used up; exitValue
        // throws while the process runs. For timeout 5000 the budget goes 5000, 3000, 1000, -1000,
        // so the wait can reach about 6 seconds. A null process skips the wait.
        while (process != null && timeout > 0) {
            try {
                process.exitValue();
                break;
            } catch (Exception e) {
                log.keyInfo("waitting " + processId + " to exit gently");
            }
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e1) {
            }
            timeout -= 2000;
        }
        log.keyInfo("wait " + ((System.currentTimeMillis() - startTime)) + "ms to gently stop " + processId);
    }

    /**
     * Takes the pid from the config first and from the Process object second. With neither a pid
     * nor a process it returns success at once, skipping the cleanup below. Otherwise it ends by
     * stopping the display threads, clearing the wrapper's process and removing the saved pid, and
     * returns code 1 with "ReqSuccess".
     */
    public ProcessResult forcedlyStopProcess(ProcessWrapper processWrapper)
            throws StopProcessException {
        ProcessConfig info = processWrapper.getProcessConfig();
        long startTime;
        String processName = info.getProcessID();
        String consoleId = ((ProcessInfo) info).getHostAgent().getConsoleInfo().getConsoleId();
        String processId = info.getProcessID();
        Process process = processWrapper.getProcess();
        long cur_pid = info.getPid();

        startTime = System.currentTimeMillis();
        if (cur_pid <= 0) {
            if (process == null) {
                return new ProcessResult(1, "ReqSuccess");
            } else {
                // A failure to read the pid is ignored; cur_pid stays non-positive and the no-pid
                // path below is taken.
                try {
                    cur_pid = ProcessOperate.getPidFromProcess(process);
                } catch (Throwable ingore) {
                }
            }
        }

        log.info(info.getProcessID() + " :pid = " + cur_pid + ", will stop.");

        // process is non-null here, because the null case returned above. waitFor blocks until the
        // process ends; an interrupt is the only failure raised as StopProcessException on this
        // path.
        if (cur_pid <= 0) {
            AgentUtils.stopProcess(consoleId, processId);
            try {
                process.destroy();
                process.waitFor();
            } catch (InterruptedException ex) {
                log.error(processId + ":stop in error!", ex);
                throw new StopProcessException("stop in error", ex);
            }
            log.info("stop " + processId + " spend time:" + (System.currentTimeMillis() - startTime) +
                    "ms");

        } else {

            // Children are killed first, then the gentle stop runs when configured, using the
            // configured exit timeout.
            ProcessOperate.killChildren(cur_pid);
            if (HostAgentConfig.getGentlyExit()) {
                gentlyStopProcess(processId, process, cur_pid, HostAgentConfig.getExitTimeout());
            }

            // Without a Process object exit cannot be checked, so the forcible kill always runs in
            // that case.
            boolean needForcedlyStop = true;
            if (process != null) {
                try {
                    int exitValue = process.exitValue();
                    log.info(info.getProcessID() + " has exit gently(exit value = " + exitValue +
                            "), need not to forcedly stop");
                    needForcedlyStop = false;
                } catch (Exception e) {
                    needForcedlyStop = true;
                }
            }

            if (needForcedlyStop) {
                log.info("try to forcedly stop process:" + info.getProcessID() + " " + cur_pid);
                startTime = System.currentTimeMillis();
                try {
                    ProcessOperate.killProcessAndChidrenForcedly(cur_pid);
                    log.info(
                            "kill " + processName + ":" + cur_pid + " spend time:" + (System.currentTimeMillis() -
                                    startTime) + "ms");
                } catch (Exception e) {
                    log.warn("forcedly stop error,", e);
                }

                // destroy is called only if the process still has no exit value after the forcible
                // kill.
                if (process != null) {
                    try {
                        process.exitValue();
                    } catch (Exception e) {
                        startTime = System.currentTimeMillis();
                        process.destroy();
                        log.info(processId +
                                " destroy spend time:" + (System.currentTimeMillis() - startTime) + "ms");
                    }

                }
            }
        }

        // Both display threads are stopped whichever stop path was taken; a missing thread is
        // skipped.
        DisplayConsoleThread errStream = processWrapper.getDisplayErrorThread();
        DisplayConsoleThread outStream = processWrapper.getDisplayOutputThread();

        if (errStream != null) {
            startTime = System.currentTimeMillis();
            errStream.stopThread();
            errStream.stop();
            log.info("stop " + info.getProcessID() + "'s err display thread spend time:" +
                    (System.currentTimeMillis() - startTime) + "ms");
        }

        if (outStream != null) {
            startTime = System.currentTimeMillis();
            outStream.stopThread();
            outStream.stop();
            log.info("stop " + info.getProcessID() + "'s output display thread spend time:" +
                    (System.currentTimeMillis() - startTime) + "ms");
        }

        log.info(processId + " stop success!");

        // Clearing the process and removing the pid entry through AgentUtils leave no record of
        // the stopped process on the wrapper or in the saved pids.
        processWrapper.setProcess(null);

        AgentUtils.removePidFromFile(consoleId, info
                .getProcessID());

        return new ProcessResult(1, "ReqSuccess");
    }

    /**
     * Joins entries with a ";" after each, e.g. {"A=1","B=2"} gives "A=1;B=2;"; null gives null
     * and an empty array gives "". Used only for the launch log.
     */
    private String getStringArray(String[] arg) {
        if (arg == null)
            return null;

        String result = "";
        for (int i = 0; i < arg.length; i++) {
            result += arg[i] + ";";
        }

        return result;
    }

    /**
     * Waits in 100 ms steps, with no time limit, until each display thread reports it has started,
     * then wakes it with notifyAll under its own monitor, so the notification is not sent before
     * the thread is ready. Both threads must exist on the wrapper.
     */
    private void notifyDisplayConsoleThread(ProcessWrapper wrapper) {
        DisplayConsoleThread errorConsoleThread = wrapper.getDisplayErrorThread();
        DisplayConsoleThread outputConsoleThread = wrapper.getDisplayOutputThread();

        while (!errorConsoleThread.isStarted()) {
            log.debug(wrapper.getProcessConfig().getProcessName() +
                    " sleep 100 to wait errorConsoleThread start up......");
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }
        synchronized (errorConsoleThread) {
            errorConsoleThread.notifyAll();
        }

        while (!outputConsoleThread.isStarted()) {
            log.info(wrapper.getProcessConfig().getProcessName() +
                    " sleep 100 to wait outputConsoleThread start up......");
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }
        synchronized (outputConsoleThread) {
            outputConsoleThread.notifyAll();
        }
    }

    /**
     * Adds the platform script suffix, e.g. bin/run becomes bin/run.bat on Windows and bin/run.sh
     * elsewhere.
     */
    public String formatRunFile(String runFile) {
        if (OsInfomation.isWindows()) {
            runFile = runFile + ".bat";
        } else {
            runFile = runFile + ".sh";
        }
        return runFile;
    }

    /**
     * Entries parsed from the script come first, then the parent variables that pass the filter;
     * names are compared case-insensitively and the java prefixes are matched in any case. E.g.
     * process entries {"PATH=/x"} with parent PATH, JAVA_HOME and HOME give ["PATH=/x",
     * "HOME=<parent value>"]. When the parent map is null, the wrapper's environment is left as it
     * was.
     */
    private void setProcessStartEnv(ProcessWrapper processWrapper) {
        List envArrayList = new ArrayList();
        // inherit the parent environment, except keys the process already sets and java-prefixed ones
        Map<String, String> parentEnvpMap = ProcessWrapper.getParentEnvpMap();
        if (parentEnvpMap == null) {
            log.warn("parentEnvpMap is null");
        } else {
            Set<String> processEnvSet = new HashSet<String>();
            String[] envArray = processWrapper.getProcessStartEnv();
            if (envArray != null && envArray.length > 0) {
                for (String env : envArray) {
                    // The key is the text before the first "=", upper-cased for matching, e.g.
                    // "Path=C:\x" gives PATH and hides the parent's PATH.
                    String key = env.split("=")[0];
                    if (key != null) {
                        processEnvSet.add(key.toUpperCase());
                    }
                    envArrayList.add(env);
                }
            }

            for (Iterator it = parentEnvpMap.keySet().iterator(); it.hasNext(); ) {
                String nextkey = (String) it.next();
                if (processEnvSet.contains(nextkey.toUpperCase())) {
                    continue;
                }
                if (nextkey.toLowerCase().startsWith("java") || nextkey.toLowerCase().startsWith("_java")) {
                    continue;
                }

                String value = parentEnvpMap.get(nextkey);
                envArrayList.add(nextkey + "=" + value);
            }
        }
        // With nothing collected the wrapper keeps its earlier value, which startProcess leaves
        // null, so the child inherits the agent's whole environment.
        if (envArrayList.size() != 0)
            processWrapper.setProcessStartEnv((String[]) envArrayList.toArray(new String[0]));
    }
}
