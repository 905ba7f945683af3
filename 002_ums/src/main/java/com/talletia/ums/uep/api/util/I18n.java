package com.talletia.ums.uep.api.util;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Labels of one *-i18n.xml file for one locale. The file holds
 * &lt;locale language-country="zh_CN"&gt;&lt;pair label-key=".." label-value=".."/&gt;...&lt;/locale&gt;
 * elements under its root.
 * <p>
 * A file given by name is searched in the directories that the system property
 * {@value #SEARCH_PATH_PROPERTY} names (separated by the path separator, searched with their
 * subdirectories), then on the classpath (directories and jars).
 */
public class I18n implements Serializable
{
    private static final long serialVersionUID = -2185317386604297423L;

    /** System property naming the directories searched for i18n and errorcode files. */
    public static final String SEARCH_PATH_PROPERTY = "ums.i18n.path";

    private static final Logger logger = Logger.getLogger(I18n.class);

    /** One instance a file and locale. */
    private static final Map<String, I18n> instances = new HashMap<String, I18n>();

    /** Xml files found in the search directories and on the classpath, by file name. */
    private static Map<String, List<URL>> xmlIndex = null;

    private final Map<String, String> labels;

    private I18n(URL url, Locale locale)
    {
        labels = new LinkedHashMap<String, String>();
        Element root = parse(url).getRootElement();
        Element localeElem = getLocaleElement(root, locale);
        if (localeElem == null)
        {
            return;
        }
        for (Iterator it = localeElem.getChildren().iterator(); it.hasNext();)
        {
            Element pair = (Element) it.next();
            String key = getAttributeValue(pair, "label-key");
            if (key != null)
            {
                labels.put(key, getAttributeValue(pair, "label-value"));
            }
        }
    }

    public static I18n getInstance(String xmlFileName)
    {
        return getInstance(xmlFileName, Locale.getDefault());
    }

    /**
     * @param xmlFileName a file name searched as the class comment says, or a path to the file
     * @throws I18nNotFoundException when the file is not found or cannot be read
     */
    public static I18n getInstance(String xmlFileName, Locale theLocale)
    {
        File file = new File(xmlFileName);
        if (file.isFile())
        {
            return getInstance(file, theLocale);
        }
        List<URL> urls = findXmlFiles(file.getName());
        if (urls.isEmpty())
        {
            throw new I18nNotFoundException("Can not find the i18n file " + xmlFileName);
        }
        return getInstance(urls.get(0), theLocale);
    }

    public static I18n getInstance(File xmlFile)
    {
        return getInstance(xmlFile, Locale.getDefault());
    }

    public static I18n getInstance(File xmlFile, Locale theLocale)
    {
        try
        {
            return getInstance(xmlFile.getCanonicalFile().toURI().toURL(), theLocale);
        }
        catch (IOException e)
        {
            throw new I18nNotFoundException("Can not read the i18n file " + xmlFile, e);
        }
    }

    private static synchronized I18n getInstance(URL url, Locale locale)
    {
        String key = url + "|" + locale;
        I18n i18n = instances.get(key);
        if (i18n == null)
        {
            i18n = new I18n(url, locale);
            instances.put(key, i18n);
        }
        return i18n;
    }

    /**
     * @return the label, or null when the file has none under this key
     */
    public String getLabelValue(String labelKey)
    {
        return labels.get(labelKey);
    }

    /**
     * @return the label with {0}, {1} ... replaced by the arguments, or null when there is none
     */
    public String getLabelValue(String labelKey, String[] arguments)
    {
        String value = getLabelValue(labelKey);
        if (value == null || arguments == null)
        {
            return value;
        }
        return MessageFormat.format(value, (Object[]) arguments);
    }

    /**
     * @return the labels whose keys match the regular expression, in file order
     */
    public String[] getLabelValues(String patternKey)
    {
        List<String> values = new ArrayList<String>();
        for (Map.Entry<String, String> e : labels.entrySet())
        {
            if (e.getKey().matches(patternKey))
            {
                values.add(e.getValue());
            }
        }
        return values.toArray(new String[values.size()]);
    }

    public static String getAttributeValue(Element xmlElement, String attributeName)
    {
        Attribute attribute = xmlElement.getAttribute(attributeName);
        return attribute == null ? null : attribute.getValue();
    }

    /**
     * The &lt;locale&gt; child whose language-country is the locale's language_COUNTRY, else
     * the first one of its language, else the first one; null when there is none.
     */
    public static Element getLocaleElement(Element rootElement, Locale locale)
    {
        List children = rootElement.getChildren();
        Element languageOnly = null;
        for (Iterator it = children.iterator(); it.hasNext();)
        {
            Element e = (Element) it.next();
            String lc = getAttributeValue(e, "language-country");
            if (lc == null)
            {
                continue;
            }
            if (lc.equals(locale.getLanguage() + "_" + locale.getCountry()))
            {
                return e;
            }
            if (languageOnly == null
                && (lc.equals(locale.getLanguage()) || lc.startsWith(locale.getLanguage() + "_")))
            {
                languageOnly = e;
            }
        }
        if (languageOnly != null)
        {
            return languageOnly;
        }
        return children.isEmpty() ? null : (Element) children.get(0);
    }

    static Document parse(URL url)
    {
        try
        {
            SAXBuilder builder = new SAXBuilder();
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            return builder.build(url);
        }
        catch (Exception e)
        {
            throw new I18nNotFoundException("Can not read the i18n file " + url, e);
        }
    }

    /**
     * Xml files of this name in the search directories, then on the classpath.
     */
    static List<URL> findXmlFiles(String fileName)
    {
        List<URL> urls = getXmlIndex().get(fileName);
        return urls == null ? new ArrayList<URL>() : urls;
    }

    /**
     * Xml files whose names end with the suffix, in search order.
     */
    static List<URL> findXmlFilesEndingWith(String suffix)
    {
        List<URL> urls = new ArrayList<URL>();
        for (Map.Entry<String, List<URL>> e : getXmlIndex().entrySet())
        {
            if (e.getKey().endsWith(suffix))
            {
                urls.addAll(e.getValue());
            }
        }
        return urls;
    }

    private static synchronized Map<String, List<URL>> getXmlIndex()
    {
        if (xmlIndex == null)
        {
            Map<String, List<URL>> index = new LinkedHashMap<String, List<URL>>();
            String searchPath = System.getProperty(SEARCH_PATH_PROPERTY);
            if (searchPath != null)
            {
                for (String dir : searchPath.split(File.pathSeparator))
                {
                    if (dir.trim().length() > 0)
                    {
                        indexDir(new File(dir.trim()), index);
                    }
                }
            }
            Set<File> visited = new HashSet<File>();
            for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator))
            {
                indexClassPathEntry(new File(entry), index, visited);
            }
            xmlIndex = index;
        }
        return xmlIndex;
    }

    private static void indexClassPathEntry(File f, Map<String, List<URL>> index, Set<File> visited)
    {
        if (!visited.add(f.getAbsoluteFile()))
        {
            return;
        }
        if (f.isDirectory())
        {
            indexDir(f, index);
        }
        else if (f.isFile())
        {
            indexJar(f, index, visited);
        }
    }

    private static void indexDir(File dir, Map<String, List<URL>> index)
    {
        File[] files = dir.listFiles();
        if (files == null)
        {
            return;
        }
        for (File f : files)
        {
            if (f.isDirectory())
            {
                indexDir(f, index);
            }
            else if (f.getName().endsWith(".xml"))
            {
                try
                {
                    add(index, f.getName(), f.toURI().toURL());
                }
                catch (MalformedURLException e)
                {
                    logger.warn("Skip " + f, e);
                }
            }
        }
    }

    /**
     * Indexes the jar and the entries of its manifest Class-Path (as in a launcher jar that only
     * names the classpath).
     */
    private static void indexJar(File jar, Map<String, List<URL>> index, Set<File> visited)
    {
        try (JarFile jarFile = new JarFile(jar))
        {
            Manifest manifest = jarFile.getManifest();
            String classPath = manifest == null ? null
                : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
            if (classPath != null)
            {
                for (String entry : classPath.trim().split("\\s+"))
                {
                    URL url = new URL(jar.toURI().toURL(), entry);
                    if ("file".equals(url.getProtocol()))
                    {
                        indexClassPathEntry(new File(url.toURI()), index, visited);
                    }
                }
            }
            for (Enumeration<? extends ZipEntry> en = jarFile.entries(); en.hasMoreElements();)
            {
                String name = en.nextElement().getName();
                if (name.endsWith(".xml"))
                {
                    add(index, name.substring(name.lastIndexOf('/') + 1),
                        new URL("jar:" + jar.toURI().toURL() + "!/" + name));
                }
            }
        }
        catch (IOException | URISyntaxException e)
        {
            logger.debug("Skip " + jar + ": " + e);
        }
    }

    private static void add(Map<String, List<URL>> index, String name, URL url)
    {
        List<URL> urls = index.get(name);
        if (urls == null)
        {
            urls = new ArrayList<URL>();
            index.put(name, urls);
        }
        urls.add(url);
    }
}
