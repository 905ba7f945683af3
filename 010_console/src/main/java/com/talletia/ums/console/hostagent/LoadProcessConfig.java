/*
 * Gathers per-process agent files from the deploy directories under a works directory and returns
 * each file's bytes keyed by a name the caller can use. The three public methods share the same
 * lookup of the works directory and its deploy directories. They differ only in the file pattern
 * they search for and in how they build the key. Each of them passes the actual reading to
 * getBytesFromFile. Only the config method parses XML, and it fails the whole call with
 * ConfigFileException on the first file that is malformed.
 */
package com.talletia.ums.console.hostagent;

import com.talletia.ums.console.api.ConfigFileException;
import com.talletia.ums.console.common.ConsoleUtils;
import com.talletia.ums.console.common.filescanner.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * This is a utility class about loading files about agent from works dir.
 * 
 */
public class LoadProcessConfig
{
    // logger
    private static Logger log = Logger.getLogger(LoadProcessConfig.class.getName());

    /**
     * get process config files from works dir
     * 
     * @return files info
     * @throws ConfigFileException
     *             exception
     */
    public static Map<String, byte[]> getAllProcessConfigFiles() throws ConfigFileException
    {
        // the root dir of all agents.
        String worksDir = new File(HostAgentConfig.getHomeDir()).getParentFile().getParentFile()
                .getAbsolutePath() + File.separator + "works"; //$NON-NLS-1$

        // get the deploy directories of all agent process.
        List<String> dirs = ConsoleUtils.getProcessDeployDirs(new File(worksDir));

        // suffix of agent config file
        String suffixFileName = "*-hostAgent.xml"; //$NON-NLS-1$
        // find the files
        File[] files = FileUtil.getFiles(dirs.toArray(new String[dirs.size()]), suffixFileName, true);
        // The works directory is two levels above the agent home, so for a home of /a/b/c it is
        // /a/works. The map is created before the empty check, so callers get an empty map rather
        // than null when nothing matches.
        Map<String, byte[]> map = new HashMap<String, byte[]>();
        if (files == null || files.length == 0)
        {
            return map;
        }
        // The builder does not validate, and one builder is reused for every file; document is
        // overwritten on each pass.
        SAXBuilder builder = new SAXBuilder(false);
        Document document = null;
        for (int i = 0; i < files.length; i++)
        {
            log.info("get process config file:" + files[i].getAbsolutePath());
            try
            {
                // Any parse or read failure aborts the whole scan, so no partial map is returned.
                document = builder.build(files[i]);
            }
            catch (Exception e)
            {
                throw new ConfigFileException("load host agent config file error:" + files[i], e);
            }
            Element root = document.getRootElement();
            // Only direct children are looked up, so the required chain is root, then hostagent,
            // then process, then process-name; a missing link at any level throws.
            Element hostAgent = root.getChild("hostagent");
            if (hostAgent == null)
            {
                throw new ConfigFileException("host agent config file error!,there is no hostagent element:"
                        + files[i]);
            }
            Element process = hostAgent.getChild("process");
            if (process == null)
            {
                throw new ConfigFileException("host agent config file error!,there is no process element:"
                        + files[i]);
            }
            Element processName = process.getChild("process-name");
            // Text that is blank after trimming counts as missing.
            if (processName == null || processName.getTextTrim().length() == 0)
            {
                throw new ConfigFileException("host agent config file error!,there is no processname element:"
                        + files[i]);
            }
            // For example, web-hostAgent.xml with process-name " web " gives the key
            // web-hostAgent.xml::web. Two files with the same name and process name in different
            // deploy directories yield one key, and the later one in the array replaces the
            // earlier. The value is null if the file could not be read.
            map.put(files[i].getName() + "::" + processName.getTextTrim(), getBytesFromFile(files[i]));
        }

        return map;
    }

    /**
     * get the I18N resource files of all processes
     * 
     * @return file
     * @throws ConfigFileException
     *             exception
     */
    public static Map<String, byte[]> getAllProcessI18nFiles() throws ConfigFileException
    {
        // the root dir of all agents.
        String worksDir = new File(HostAgentConfig.getHomeDir()).getParentFile().getParentFile()
                .getAbsolutePath() + File.separator + "works";

        // get the deploy directories of all agent process.
        List<String> dirs = ConsoleUtils.getProcessDeployDirs(new File(worksDir));

        // suffix of I18N file.
        final String fileNameSuffix = "-i18n.xml";

        // find the files
        File[] i18nFiles = FileUtil.getFiles(dirs.toArray(new String[dirs.size()]), "*" + fileNameSuffix, true);
        Map<String, byte[]> map = new HashMap<String, byte[]>();
        if (i18nFiles == null || i18nFiles.length == 0)
        {
            return map;
        }

        for (int i = 0; i < i18nFiles.length; i++)
        {
            log.info("get i18n file:" + i18nFiles[i].getAbsolutePath());
            String fileName = i18nFiles[i].getName();
            int index = fileName.length() - fileNameSuffix.length();
            // For app-i18n.xml, the name length 12 minus the suffix length 9 gives index 3. The
            // key is then "app" + "-" + H + "-i18n.xml", that is app-H-i18n.xml, where H is the
            // hash of the absolute path. The hash keeps same-named files from different
            // directories apart, and it can be negative.
            String name = fileName.substring(0, index) + "-" + i18nFiles[i].getAbsolutePath().hashCode()
                    + i18nFiles[i].getName().substring(index);
            map.put(name, getBytesFromFile(i18nFiles[i]));
        }
        return map;
    }

    /**
     * get the deploy properties files of all processes
     * 
     * @return file
     * @throws ConfigFileException
     *             exception
     */

    public static Map<String, byte[]> getPropertiesFiles() throws ConfigFileException
    {
        Map<String, byte[]> map = new HashMap<String, byte[]>();
        // the root dir of all agents.
        File worksDir = new File(new File(HostAgentConfig.getHomeDir()).getParentFile().getParentFile()
                .getAbsolutePath() + File.separator + "works");
        log.info("The works directory is: " + worksDir.getAbsolutePath());
        // get the deploy directories of all agent process.
        List<String> dirs = ConsoleUtils.getProcessDeployDirs(worksDir);

        // file name pattern of .properties file.
        final String fileNamePattern = "deploy-*.properties";
         
        // find the files
        File[] ignoreFiles = FileUtil.getFiles(dirs.toArray(new String[dirs.size()]), fileNamePattern, true);
        if (ignoreFiles == null || ignoreFiles.length == 0)
        {
            return map;
        }

        // The value 7 is the length of the fixed deploy- prefix, which stays at the front of the
        // key.
        int index = "deploy-".length();
        for (int i = 0; i < ignoreFiles.length; i++)
        {
            log.info("get .properties config file:" + ignoreFiles[i].getAbsolutePath());
            // For deploy-web.properties the key is "deploy-" + H + "-" + "web.properties", giving
            // deploy-H-web.properties. A negative hash gives a double dash after the prefix.
            String name = ignoreFiles[i].getName().substring(0, index) + ignoreFiles[i].getAbsolutePath().hashCode()
                    + "-" + ignoreFiles[i].getName().substring(index);
            map.put(name, getBytesFromFile(ignoreFiles[i]));
        }
        return map;
    }

    /**
     * 将文件转换为字节数组
     * 
     * @param file
     *            文件
     * @return 字节数组
     */
    private static byte[] getBytesFromFile(File file)
    {
        // Reads the whole file into memory in 1024-byte chunks. On FileNotFoundException or
        // IOException it prints the trace and returns null instead of throwing, so the callers
        // store null values in their maps.
        InputStream inputStream = null;
        ByteArrayOutputStream bas = null;
        byte[] ins;

        try
        {
            inputStream = new FileInputStream(file);
            ins = new byte[1024];
            bas = new ByteArrayOutputStream();
            int size = 0;
            // The loop ends when read returns -1 at the end of the stream.
            while ((size = inputStream.read(ins)) > 0)
            {
                bas.write(ins, 0, size);
            }
            return bas.toByteArray();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            // A failure to close the input stream is swallowed, so it cannot replace the result
            // already being returned.
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {
                }
            }
            // Closing a ByteArrayOutputStream has no effect; toByteArray has already handed back
            // its own copy of the data.
            if (bas != null)
            {
                try
                {
                    bas.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
