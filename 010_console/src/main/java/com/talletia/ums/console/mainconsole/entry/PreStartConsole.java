/*
 * Writes the IDs of the console instances whose IP is local into "console-id.txt" in the console
 * home, one per line, in GBK. The console home is two levels above this class's location, and the
 * UMS home, five levels up, feeds ConsoleService. When no console is local, the method returns and
 * leaves any existing file as it was.
 */
package com.talletia.ums.console.mainconsole.entry;

import com.talletia.ums.console.api.entity.ConsoleInfo;
import com.talletia.ums.console.common.ConsoleUtils;
import com.talletia.ums.console.service.ConsoleService;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

public class PreStartConsole
{
    public static String fileName = "console-id.txt";

    public PreStartConsole()
    {
    }

    public static void main(String[] args) throws Exception
    {
        String umsHome = ConsoleUtils.makeHomeDir(PreStartConsole.class, 5);
        String consoleHome = ConsoleUtils.makeHomeDir(PreStartConsole.class, 2);
        ConsoleService consoleService = new ConsoleService(umsHome);
        List<ConsoleInfo> consoleInfoList = consoleService.getAllConsoleInstance();
        StringBuffer sb = new StringBuffer();
        for (ConsoleInfo consoleInfo : consoleInfoList)
        {
            String ip = consoleInfo.getIpaddress();
            // Consoles with no IP are skipped along with remote ones.
            if (ip == null || !ConsoleUtils.isLocale(ip))
                continue;
            sb.append(consoleInfo.getConsoleId()).append("\n");
        }

        // Returning here keeps an existing ID file untouched when nothing is local.
        if (sb.toString().length() == 0)
            return;

        BufferedWriter outFile = null;
        try
        {
            // false opens the file for overwrite, so IDs from earlier runs are replaced.
            outFile = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(
                    consoleHome, fileName), false), "GBK"));
            outFile.write(sb.toString());
            outFile.flush();
        } finally
        {
            // Close errors are ignored; the data was already flushed.
            try
            {
                if (outFile != null)
                    outFile.close();
            } catch (IOException e)
            {
            }
        }
    }
}
