package com.talletia.ums.console.hostagent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs dump and gc log files into zip files.
 */
public class ZipUtil
{
    /**
     * Writes the files, each under its own name, into a new zip file; a null entry or a file that
     * no longer exists is left out.
     */
    public static void zip(File[] files, File zipFile) throws IOException
    {
        // The result of mkdirs is not checked; a folder that could not be made shows up as the
        // FileOutputStream's exception.
        if (zipFile.getParentFile() != null && !zipFile.getParentFile().exists())
        {
            zipFile.getParentFile().mkdirs();
        }
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
        try
        {
            byte[] buf = new byte[8192];
            for (File file : files)
            {
                if (file == null || !file.isFile())
                {
                    continue;
                }
                // Entries take the bare file name, so two files of one name from different folders
                // collide: ZipOutputStream throws ZipException on a duplicate entry.
                out.putNextEntry(new ZipEntry(file.getName()));
                InputStream in = new FileInputStream(file);
                try
                {
                    int len;
                    // Copies in 8 KB chunks until read returns -1 at end of file.
                    while ((len = in.read(buf)) > 0)
                    {
                        out.write(buf, 0, len);
                    }
                }
                finally
                {
                    in.close();
                }
                out.closeEntry();
            }
        }
        finally
        {
            // Closing writes the zip's central directory; on an exception the partial file is
            // still closed.
            out.close();
        }
    }

    /**
     * @return whether the file starts with the zip signature PK\3\4
     */
    public static boolean isZipFile(File file)
    {
        byte[] head = new byte[4];
        InputStream in = null;
        try
        {
            in = new FileInputStream(file);
            // Files shorter than four bytes count as not zip, as do files that cannot be read.
            if (in.read(head) != 4)
            {
                return false;
            }
            // 'P','K',3,4 is the local file header signature that starts a zip file.
            return head[0] == 'P' && head[1] == 'K' && head[2] == 3 && head[3] == 4;
        }
        catch (IOException e)
        {
            return false;
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException ignore)
                {
                }
            }
        }
    }
}
