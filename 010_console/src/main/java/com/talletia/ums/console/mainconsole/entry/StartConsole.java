/*
 * Entry point that starts one console. args[0] is the console ID, and works/<id> must exist under
 * the home two levels up. "-client" and "-auto" may appear anywhere, and a second argument that is
 * neither flag is taken as a backup path. The code moves the file and MP logs into that console's
 * log directory and routes System.out and System.err into log4j once. It then logs a banner and
 * calls ConsoleManager.start; a start failure is printed and the process exits.
 */
package com.talletia.ums.console.mainconsole.entry;

import com.talletia.ums.console.common.ConsoleUtils;
import com.talletia.ums.console.hostagent.AgentUtils;
import com.talletia.ums.console.mainconsole.manager.ConsoleManager;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.util.impl.logging.CategoryStream;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import org.apache.log4j.Category;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

public class StartConsole
{
    public static MPPrn mpPrn = new MPPrn("USF-CONSOLE");
    
    public static void main(String[] args)
    {
        boolean auto = false;
        boolean startClient = false;
        // A console ID is required, so no arguments is rejected at once.
        if (args == null || args.length <= 0) { throw new IllegalArgumentException(
                "must input consoleid."); }
        String consoleId = args[0].trim();
        // Flags are read only when there is more than one argument, and the loop includes args[0].
        if (args.length > 1)
        {
            for (String para : args)
            {
                if (para != null && "-client".equals(para.trim()))
                {
                    startClient = true;
                }else if(para != null && "-auto".equals(para.trim())){
                    auto = true;
                }
            }
        }
        String homeDir = ConsoleUtils.makeHomeDir(StartConsole.class, 2);
        File consoleWorkFile = new File(homeDir, "works" + File.separator + consoleId);
        if (!consoleWorkFile.exists()) { throw new IllegalArgumentException("console: "
                + consoleId + " is not exist!"); }
        // The root file log moves into the console's work directory, so ID "c1" logs to
        // works/c1/log/console-c1.log; the previous file is deleted.
        FileAppender appender = (FileAppender) Logger.getRoot().getAppender("FILE");
        File srcFile = new File(appender.getFile());
        appender.setFile(new File(consoleWorkFile, "log" + File.separator + "console-" + consoleId
                + ".log").getAbsolutePath());
        appender.activateOptions();
        srcFile.delete();

        // 添加mp日志重定向
		Logger mpLog = mpPrn.getLogger();
		// instanceof is false for a missing appender, so the MP log is moved only when an MP file
		// appender exists; it goes to works/<id>/log/mp.log.
		if (mpLog != null && mpLog.getAppender("MP") instanceof FileAppender) {
			FileAppender mpAppender = (FileAppender) mpLog.getAppender("MP");

			srcFile = new File(mpAppender.getFile());
			if (mpAppender != null) {
				mpAppender.setFile(new File(consoleWorkFile, "log"
						+ File.separator + "mp.log").getAbsolutePath());
				mpAppender.activateOptions();
			}
			srcFile.delete();
		}

        // Streams already routed to log4j are not wrapped again; otherwise each wrapper keeps the
        // original stream it is given.
        if (System.out instanceof CategoryStream)
        {
            System.out.println("System.out and System.err had been redirect to log4j");
        } else
        { // 重定向标准输出流
            Category category = Category.getInstance("STDOUT");
            PrintStream out = System.out;
            System.setOut(new CategoryStream(category, Priority.INFO, out));
            // 重定向错误输出流
            category = Category.getInstance("STDERR");
            PrintStream err = System.err;
            System.setErr(new CategoryStream(category, Priority.ERROR, err));
            System.out.println("redirect System.out and System.err to log4j");
        }

        System.out.println("input para:" + Arrays.toString(args));
        StringBuffer sb = new StringBuffer();
        sb.append("\n******************************************************************\n");
        sb.append("                    Console " + consoleId + " begin starting     \n");
        sb.append("******************************************************************\n");
        DebugPrn dMsg = new DebugPrn(StartConsole.class.getName());
        dMsg.keyInfo(sb.toString());

        try
        {
            // The second argument counts as a backup path unless it equals a flag, compared
            // ignoring case. A path that does not exist is only reported.
            if (args.length > 1 && args[1] != null
                    && !"-client".equalsIgnoreCase(args[1].trim())
                    && !"-auto".equalsIgnoreCase(args[1].trim()))
            {
                File path = new File(args[1].trim());
                if (path.exists())
                    AgentUtils.setBackPath(path.getAbsolutePath());
                else
                    System.out.println("can not find path:" + path);
            }

        } catch (Throwable ignore)
        {
            ignore.printStackTrace();
        }

        try
        {
            ConsoleManager consoleManager = new ConsoleManager(consoleId);
            consoleManager.start(startClient,auto);
        } catch (Exception e2)
        {
            System.out.println("console start failed");
            e2.printStackTrace();
            // A failed start prints the trace and ends the JVM with status 0.
            System.exit(0);
        }
    }
}
