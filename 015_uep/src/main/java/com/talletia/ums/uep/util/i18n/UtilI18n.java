package com.talletia.ums.uep.util.i18n;

import com.talletia.ums.uep.api.util.DebugPrn;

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
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * i18n tool, get the string associated to a labelKey.<br>
 * The label key values are stored in a xml file.<br>
 * 
 */

public class UtilI18n {

    /**
     * Holds one instance of this class per file.<br>
     * This avoids creating instances of this class too often.<br>
     */
    private static HashMap map = new HashMap();

    /**
     * Holds the label - value pairs of the current locale.<br>
     */
    private Map valueMap = new HashMap();

    /**
     * 调试信息打印类的实例
     */
    private static final DebugPrn DMSG = new DebugPrn(UtilI18n.class.getName());

    /**
     * Private constructor.<br>
     * Only the statics methods can use this constructor.<br>
     * 
     * @param file
     *            A file with the locale dependent labels.<br>
     */
    private UtilI18n(File file) {

        // initializes the SAX builer
        SAXBuilder builder = new SAXBuilder();
        // external entities are not resolved
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        // External entities are turned off, so a labels file cannot pull in outside files or URLs
        // while it is parsed.
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

        // creates am empty JDOM Document
        Document document = null;

        // build the JDOM Document based on a the xml file file
        try {
            // A missing or malformed file is only logged at debug level and leaves an empty
            // valueMap, so every lookup returns null.
            document = builder.build(file);
        } catch (IOException ex1) {
            DMSG.debug("The xml file '" + file.getPath() + "' is not valid");
        } catch (JDOMException ex1) {
            DMSG.debug("The xml file '" + file.getPath() + "' is not valid");
        }

        // Both constructors must leave valueMap non-null, because getLabelValue reads it without a
        // check.
        if (document != null) {
            // Gets the root element
            Element rootElement = document.getRootElement();

            // Instanciates the valueMap that will hold the pairs
            // label-value of the current system locale
            this.valueMap = getResources(rootElement);
        }

    }

    /**
     * Private constructor.<br>
     * Only the statics methods can use this constructor.<br>
     * 
     * @param url
     *            A file as a URL resource.<br>
     */
    private UtilI18n(URL url) {

        // initializes the SAX builer
        SAXBuilder builder = new SAXBuilder();
        // external entities are not resolved
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

        // creates am empty JDOM Document
        Document document = null;

        // build the JDOM Document based on a the xml file file
        try {
            document = builder.build(url);
        } catch (IOException ex1) {
            DMSG.debug("The xml file '" + url.getPath() + "' is not valid");
        } catch (JDOMException ex1) {
            DMSG.debug("The xml file '" + url.getPath() + "' is not valid");
        }

        if (document != null) {
            // Gets the root element
            Element rootElement = document.getRootElement();

            // Instanciates the valueMap that will hold the pairs
            // label-value of the current system locale
            this.valueMap = getResources(rootElement);
        }

    }

    /**
     * Returns the attribute value of a xml element.<br>
     * 
     * @param xmlElement
     *            The xml element.<br>
     * @param attributeName
     *            The name of the attribute we want to retrieve the value.<br>
     * @return The present value of attribute.<br>
     */
    private static String getAttributeValue(Element xmlElement,
            String attributeName) {
        Attribute xmlAttribute = xmlElement.getAttribute(attributeName);
        if (xmlAttribute != null) {
            return xmlAttribute.getValue();
        } else {
            return null;
        }

    }

    /**
     * Return all the pairs label - value of the current system<br>
     * 
     * @param localesElement
     *            The root element of the resources file.<br>
     * 
     * @return a Map with all label - value pairs.<br>
     */
    private Map getResources(Element localesElement) {

        // MAP « label key - value »
        // This Map will be returned to the constructor
        Map resources = new HashMap();

        // Gets the current system locale
        Locale currentLocale = Locale.getDefault();

        // Creates a string like this:
        // [name lingua]_[abrev paese] en_US, it_IT, es_ES
        String languageCountry = new StringBuffer(currentLocale.getLanguage())
                .append('_').append(currentLocale.getCountry()).toString();

        // Inizialize the current locale element of the xml file
        Element currentLocaleElement = null;

        // Cycles on all the < locale > elements trying to find the current
        // system locale
        for (Iterator it0 = localesElement.getChildren().iterator();
			 it0.hasNext(); ) {
            Element xmlElement = (Element) it0.next();
            // Every child element must carry a language-country attribute; a child without one
            // makes equals be called on null and throws a NullPointerException.
            if ((currentLocaleElement == null)
                    && getAttributeValue(xmlElement, "language-country")
                            .equals(languageCountry)) {// if
                currentLocaleElement = xmlElement;
                break;
            }
        }// for

        // If there isn't the pair < language > - < country > for the
        // current
        // system locale, try to search only for the language
        if (currentLocaleElement == null) {
            // Second pass: a locale element whose attribute is just the language, such as "en", is
            // accepted when there is no exact language_country match.
            String language = currentLocale.getLanguage();

            for (Iterator it0 = localesElement.getChildren().iterator();
                 it0.hasNext(); ) {
                Element xmlElement = (Element) it0.next();
                if ((currentLocaleElement == null)
                        && getAttributeValue(xmlElement, "language-country")
                                .equals(language)) {// if
                    currentLocaleElement = xmlElement;
                    break;
                }
            }// for

        }// if

        // If the current system locale has been found
        if (currentLocaleElement != null) {
            // cycles all < pair > element of the current locale
            for (Iterator it1 = currentLocaleElement.getChildren().iterator();
                 it1.hasNext(); ) {
                Element xmlPairElement = (Element) it1.next();
                String labelKey = getAttributeValue(xmlPairElement, "label-key");
                String labelValue = getAttributeValue(xmlPairElement,
                        "label-value");
                // Pairs with no label-key are stored under a null key. When a key repeats, the
                // later value replaces the earlier one.
                resources.put(labelKey, labelValue);
            }// for
        }

        return resources;

    }// method-resources

    /**
     * Returns an instance of UtilI18n.<br>
     * If there already exists an instance of UtilI18n that has been built with
     * the file that've just been passed the first instance will be returned.<br>
     * If not present, a new instance of UtilI18n is built.<br>
     * 
     * @param url
     *            The locale dependent xml labels file as a URL resource.<br>
     */
    public static UtilI18n getInstance(URL url) {

        // The instance is cached even when its file failed to load, so a bad file keeps returning
        // empty results until the class is reloaded. Check-then-put is not atomic across threads.
        if (map.get(url) == null) {// not present in the map
            UtilI18n i18n = new UtilI18n(url);// instanciate a new one
            map.put(url, i18n);// put it in the map
            return i18n;// return the instance
        } else {
            return (UtilI18n) map.get(url);// retrieve from the map
        }

    }

    /**
     * Returns an instance of UtilI18n built from a file.<br>
     * 
     * @param file
     *            The locale dependent xml labels file.<br>
     */
    public static UtilI18n getInstance(File file) {

        if (map.get(file) == null) {// not present in the map
            UtilI18n i18n = new UtilI18n(file);// instanciate a new one
            map.put(file, i18n);// put it in the map
            return i18n;// return the instance
        } else {
            return (UtilI18n) map.get(file);// retrieve from the map
        }

    }

    /**
     * Return the value associated to a label.<br>
     * If the value isn't found, null is returned.<br>
     * 
     * @param labelKey
     *            The label key we want the associated value.<br>
     * @return labelValue The label value for the present locale.<br>
     */
    public String getLabelValue(String labelKey) {

        String labelValue = (String) valueMap.get(labelKey);
        return labelValue;

    }

    /**
     * Return the value associated to a label and insert the argument value.<br>
     * <br>
     * 
     * 
     * @param labelKey
     *            The label key we want the associated value.<br>
     * @param arguments
     *            A string array with labels substitutional part values.<br>
     *            <br>
     * @return labelValue The label value for the present locale with argument
     *         substitution.<br>
     *         <br>
     */
    public String getLabelValue(String labelKey, String[] arguments) {
        String labelValue = getLabelValue(labelKey);
        // A missing key yields null, as the single-argument lookup does. Single quotes in the
        // value are treated as MessageFormat escapes.
        if (labelValue == null) {
            return null;
        }
        return MessageFormat.format(labelValue, ((Object[])arguments));
    }
}
