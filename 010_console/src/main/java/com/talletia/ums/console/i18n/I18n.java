package com.talletia.ums.console.i18n;

import com.talletia.ums.console.common.filescanner.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Labels of the console: the *-i18n.xml files of the console home's conf directory
 * (usf-console-i18n.xml and any other), read for the default locale.
 */
public class I18n
{
    /**
     * Set by init; getInstance resolves file names against it, so init must run first.
     */
    private static String homeConfDir = null;

    /**
     * Empty until init runs, so until then getValue returns every key unchanged.
     */
    private static List<com.talletia.ums.uep.api.util.I18n> labelFiles =
        new ArrayList<com.talletia.ums.uep.api.util.I18n>();

    private final com.talletia.ums.uep.api.util.I18n labels;

    private I18n(com.talletia.ums.uep.api.util.I18n labels)
    {
        this.labels = labels;
    }

    /**
     * Reads the label files of the console home.
     */
    public static synchronized void init(String consoleHome)
    {
        homeConfDir = new File(consoleHome, "conf").getAbsolutePath();
        List<com.talletia.ums.uep.api.util.I18n> files = new ArrayList<com.talletia.ums.uep.api.util.I18n>();
        // Only the home's conf directory is searched here; no instance conf directory is passed.
        List<String> dirs = getSearchDir(consoleHome, null);
        for (File file : FileUtil.getFiles(dirs.toArray(new String[dirs.size()]), "*-i18n.xml", false))
        {
            files.add(com.talletia.ums.uep.api.util.I18n.getInstance(file));
        }
        // Assigned only when complete, so getValue iterates a list that init no longer changes.
        labelFiles = files;
    }

    /**
     * @return the label of the key, or the key itself when no file has one
     */
    public static String getValue(String key)
    {
        // Files are asked in the order FileUtil found them; the first that has the key wins.
        for (com.talletia.ums.uep.api.util.I18n file : labelFiles)
        {
            String value = file.getLabelValue(key);
            if (value != null)
            {
                return value;
            }
        }
        return key;
    }

    /**
     * The directories searched for label files and for customized *-hostAgent.xml files: the conf
     * directory of the console home and, when given, the conf directory of a console instance.
     */
    public static List<String> getSearchDir(String home, String confDir)
    {
        List<String> dirs = new ArrayList<String>();
        File homeConf = new File(home, "conf");
        // A missing home conf directory is left out of the list rather than listed.
        if (homeConf.isDirectory())
        {
            dirs.add(homeConf.getAbsolutePath());
        }
        if (confDir != null && new File(confDir).isDirectory())
        {
            dirs.add(new File(confDir).getAbsolutePath());
        }
        return dirs;
    }

    /**
     * @param xmlName a label file of the console home's conf directory
     */
    public static I18n getInstance(String xmlName)
    {
        return new I18n(com.talletia.ums.uep.api.util.I18n.getInstance(new File(homeConfDir, xmlName)));
    }

    /**
     * @return the label with {0}, {1} ... replaced by the arguments, or the key when there is none
     */
    public String getLabelValue(String key, String[] arguments)
    {
        String value = labels.getLabelValue(key, arguments);
        return value == null ? key : value;
    }
}
