/*
 * Loads label texts for the JVM default locale from an XML document and looks them up by key. The
 * document's root children are locale entries tagged with a language-country attribute. The entry
 * whose tag equals the default locale's language and country joined by an underscore is chosen;
 * otherwise the first entry tagged with the language alone is used. The chosen entry's child
 * elements supply label-key and label-value pairs for one map. Both constructors parse with
 * external entities off and wrap read or parse failures in PrintException. Lookups with arguments
 * run the stored text through MessageFormat.
 */
package com.talletia.ums.uep.util.print;

import com.talletia.ums.uep.util.print.printer.PrintException;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

class UtilI18n
{
    /**
     * Replaced by the parsed map in each constructor; lookups only read it afterwards.
     */
    private Map valueMap = new HashMap();
    
    private UtilI18n(File resourceXml) throws PrintException
    {
        SAXBuilder xmlBuilder = new SAXBuilder();
        // do not resolve external entities
        xmlBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        xmlBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        org.jdom.Document xmlDoc = null;
        try
        {
            xmlDoc = xmlBuilder.build(resourceXml);
        }
        catch (IOException e)
        {
            // I/O and parse failures both become PrintException with the same code 3, and the
            // original exception is kept as the cause.
            throw new PrintException(3, e);
        }
        catch (JDOMException e)
        {
            throw new PrintException(3, e);
        }
        org.jdom.Element xmlLocales = xmlDoc.getRootElement();
        // The locale is resolved once here, so later changes to the default locale do not affect
        // this instance.
        valueMap = getResources(xmlLocales);
    }
    
    private UtilI18n(URL resourceXml) throws PrintException
    {
        SAXBuilder xmlBuilder = new SAXBuilder();
        // do not resolve external entities
        xmlBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        xmlBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document xmlDoc = null;
        try
        {
            xmlDoc = xmlBuilder.build(resourceXml);
        }
        catch (IOException e)
        {
            // Same wrapping as the File constructor: both failure kinds map to code 3 with the
            // cause kept.
            throw new PrintException(3, e);
        }
        catch (JDOMException e)
        {
            throw new PrintException(3, e);
        }
        org.jdom.Element xmlLocales = xmlDoc.getRootElement();
        valueMap = getResources(xmlLocales);

    }

    /**
     * Returns null when the element lacks the attribute; callers that compare the result must
     * handle that.
     */
    private static String getAttributeValue(org.jdom.Element xmlElement, String attributeName)
    {
        Attribute xmlAttribute = xmlElement.getAttribute(attributeName);
        if (xmlAttribute != null)
        {
            return xmlAttribute.getValue();
        }
        else
        {
            return null;
        }
    }

    private Map getResources(org.jdom.Element localesElement)
    {
        Map resources = new HashMap();

        org.jdom.Element langEntryElement = null;
        Locale requestLocale = Locale.getDefault();

        // For a default locale of language zh and country CN this gives "zh_CN"; a locale with no
        // country gives "zh_", which then only matches through the language fallback below.
        String language_country = new StringBuffer(requestLocale.getLanguage()).append('_')
                .append(requestLocale.getCountry()).toString();
        org.jdom.Element currentLocaleElement = null;
        for (Iterator it = localesElement.getChildren().iterator(); it.hasNext();)
        {
            langEntryElement = (org.jdom.Element) it.next();
            // Every locale child needs a language-country attribute, because a missing one returns
            // null and the equals call throws NullPointerException.
            if (getAttributeValue(langEntryElement, "language-country").equals(language_country))
            {
                currentLocaleElement = langEntryElement;
                // The first matching child wins; later entries with the same tag are ignored.
                break;
            }
        }
        // Fallback by language only: with default en_US and only an "en" entry, the first pass
        // fails and this pass selects "en".
        if (currentLocaleElement == null)
        {
            String language = requestLocale.getLanguage();
            for (Iterator it = localesElement.getChildren().iterator(); it.hasNext();)
            {
                langEntryElement = (org.jdom.Element) it.next();
                if (getAttributeValue(langEntryElement, "language-country").equals(language))
                {
                    currentLocaleElement = langEntryElement;
                    break;
                }
            }
        }
        // When neither pass matches, the map stays empty and every lookup returns null.
        if (currentLocaleElement != null)
        {
            for (Iterator it = currentLocaleElement.getChildren().iterator(); it.hasNext();)
            {
                org.jdom.Element entryElement = (org.jdom.Element) it.next();
                String key = getAttributeValue(entryElement, "label-key");
                String value = getAttributeValue(entryElement, "label-value");
                // A repeated label-key overwrites the earlier value. A missing attribute stores a
                // null key or value, since HashMap accepts nulls.
                resources.put(key, value);
            }
        }
        return resources;
    }

    /**
     * Each call parses the document again; nothing is cached here.
     */
    public static UtilI18n getInstance(File resourceXml) throws PrintException
    {
        return new UtilI18n(resourceXml);
    }
    
    public static UtilI18n getInstance(URL resourceXml) throws PrintException
    {
        return new UtilI18n(resourceXml);
    }

    public String getLabelValue(String labelKey)
    {
        // Returns null for a key that was not loaded.
        return (String) valueMap.get(labelKey);

    }

    public String getLabelValue(String labelKey, String[] arguments)
    {
        String strValue = getLabelValue(labelKey);
        // A key that is not in the map yields null, as the single-argument lookup does.
        if (strValue == null)
        {
            return null;
        }
        // Placeholders are filled in order: the text "Row {0} of {1}" with arguments {"3", "10"}
        // gives "Row 3 of 10". Single quotes in the stored text act as MessageFormat quoting.
        return MessageFormat.format(strValue, arguments);
    }
}
