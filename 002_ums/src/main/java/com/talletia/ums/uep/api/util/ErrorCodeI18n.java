package com.talletia.ums.uep.api.util;

import java.io.Serializable;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * Error code texts from every *-errorcode.xml file, found as I18n finds its files (the
 * directories of the system property ums.i18n.path, then the classpath). A file holds
 * &lt;locale language-country="zh_CN"&gt;&lt;pair code=".." label=".." [detail=".."]
 * [level=".."] [category=".."]/&gt;...&lt;/locale&gt; elements under its root; a pair without a
 * category belongs to category 0, the items every category shares.
 */
public class ErrorCodeI18n implements Serializable
{
    private static final long serialVersionUID = 5710482263457926025L;

    private static final Logger logger = Logger.getLogger(ErrorCodeI18n.class);

    private static final String FILE_SUFFIX = "-errorcode.xml";

    private static ErrorCodeI18n instance = null;

    /** Items of the default locale by "category:code". */
    private final Map<String, ErrorItem> items = new HashMap<String, ErrorItem>();

    /** Items of the files' other locales, consulted by getErrorItem2. */
    private final Map<String, ErrorItem> otherItems = new HashMap<String, ErrorItem>();

    private ErrorCodeI18n()
    {
        Locale locale = Locale.getDefault();
        List<URL> files = I18n.findXmlFilesEndingWith(FILE_SUFFIX);
        for (URL url : files)
        {
            try
            {
                Element root = I18n.parse(url).getRootElement();
                Element localeElem = I18n.getLocaleElement(root, locale);
                for (Iterator it = root.getChildren().iterator(); it.hasNext();)
                {
                    Element e = (Element) it.next();
                    load(e, e == localeElem ? items : otherItems);
                }
            }
            catch (RuntimeException e)
            {
                logger.warn("Skip the errorcode file " + url, e);
            }
        }
        logger.debug("Loaded " + items.size() + " error codes from " + files);
    }

    public static synchronized ErrorCodeI18n getInstance()
    {
        if (instance == null)
        {
            instance = new ErrorCodeI18n();
        }
        return instance;
    }

    public ErrorItem getErrorItem(int errorCode)
    {
        return getErrorItem(0, errorCode);
    }

    /**
     * The item of this category and code in the default locale, else the one of category 0;
     * null when neither is defined.
     */
    public ErrorItem getErrorItem(int category, int errorCode)
    {
        return find(items, category, errorCode);
    }

    public ErrorItem getErrorItem2(int errorCode)
    {
        return getErrorItem2(0, errorCode);
    }

    /**
     * As getErrorItem, but a code that the default locale lacks is taken from the files' other
     * locales.
     */
    public ErrorItem getErrorItem2(int category, int errorCode)
    {
        ErrorItem item = getErrorItem(category, errorCode);
        return item != null ? item : find(otherItems, category, errorCode);
    }

    private static ErrorItem find(Map<String, ErrorItem> map, int category, int errorCode)
    {
        ErrorItem item = map.get(category + ":" + errorCode);
        if (item == null && category != 0)
        {
            item = map.get("0:" + errorCode);
        }
        return item;
    }

    private static void load(Element localeElem, Map<String, ErrorItem> map)
    {
        for (Iterator it = localeElem.getChildren().iterator(); it.hasNext();)
        {
            Element pair = (Element) it.next();
            String code = I18n.getAttributeValue(pair, "code");
            if (code == null)
            {
                continue;
            }
            String category = I18n.getAttributeValue(pair, "category");
            String level = I18n.getAttributeValue(pair, "level");
            ErrorItem item = new ErrorItem(category == null ? 0 : Integer.parseInt(category.trim()),
                Integer.parseInt(code.trim()), I18n.getAttributeValue(pair, "label"),
                I18n.getAttributeValue(pair, "detail"), level == null ? 0 : Integer.parseInt(level.trim()));
            String key = item.getCategory() + ":" + item.getErrorCode();
            // The first file found keeps a code; a later file does not overwrite it.
            if (!map.containsKey(key))
            {
                map.put(key, item);
            }
        }
    }

    /**
     * The text of one error code.
     */
    public static class ErrorItem implements Serializable
    {
        private static final long serialVersionUID = -6412773011045395711L;

        private final int category;

        private final int errorCode;

        private final String label;

        private final String detail;

        private final int level;

        public ErrorItem(int category, int errorCode, String label, String detail, int level)
        {
            this.category = category;
            this.errorCode = errorCode;
            this.label = label;
            this.detail = detail;
            this.level = level;
        }

        public int getCategory()
        {
            return category;
        }

        public int getErrorCode()
        {
            return errorCode;
        }

        public String getLabel()
        {
            return label;
        }

        public String getDetail()
        {
            return detail;
        }

        public int getLevel()
        {
            return level;
        }
    }
}
