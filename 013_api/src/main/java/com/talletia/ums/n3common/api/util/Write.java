/*
 * Writes one XML-style pair element per distinct key to a file, using the key as both label-key
 * and label-value; the constructor starts the file empty and append skips keys already written.
 */
package com.talletia.ums.n3common.api.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Properties;

public class Write
{

    PrintWriter pw = null;

    Properties keys = new Properties();

    public Write(String fileName)
    {
        try
        {
            File file = new File(fileName);

            // An existing file is deleted here; the FileOutputStream below then creates it again,
            // empty.
            if (file.exists())
            {
                file.delete();
            }
            else
            {
                file.createNewFile();
            }

            pw = new PrintWriter(new FileOutputStream(file));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void append(String key)
    {
        // If opening the file failed in the constructor, pw stays null and every append call does
        // nothing.
        if (pw == null)
        {
            return;
        }

        if (!keys.containsKey(key))
        {
            pw.print("            <pair label-key=");
            pw.print('\"');
            pw.print(key);
            pw.print('\"');
            pw.print(" label-value=");
            pw.print('\"');
            pw.print(key);
            pw.print('\"');
            pw.println("/>");
            pw.flush();

            keys.setProperty(key, key);

        }

    }

    public static void main(String[] args)
    {
        Write wt = new Write("C:/temp/abc.tx");
        wt.append("sample");
        wt.append("sample.user2");
    }
}
