/*
 * Loads label text for the JVM's default locale from an XML resource and keeps one parsed instance
 * per URL or File. A getInstance call builds an instance on first use. Its constructor parses the
 * XML with external entities and external DTD loading turned off. getResources then picks one
 * locale element under the root and copies that element's label-key/label-value pairs into
 * valueMap. Later calls with an equal key return the cached instance without parsing again.
 * getLabelValue reads the map and can fill MessageFormat placeholders. Parse failures are logged
 * through DebugPrn and rethrown as IllegalArgumentException.
 */
package com.talletia.ums.uep.util.i18n;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * <p>
 * Title: UtilI18n
 * </p>
 *
 * <p>
 * Description: The library of Internationalization
 * </p>
 *
 */
public class UtilI18n {
        
        /**
         * Cache shared by both getInstance overloads; keys are URL or File objects, matched by
         * their equals method, and values are the UtilI18n instances built from them.
         */
        private static HashMap map = new HashMap();
        
        /**
         * Maps each label key to its text for the locale chosen when the instance was built; it is
         * replaced by the result of getResources and only read afterwards.
         */
        private Map valueMap = new HashMap();
        
        /**
         * The document must be built before its root is read; a parse failure throws here, so no
         * instance is returned and none reaches the cache.
         */
        private UtilI18n(URL url) {
                SAXBuilder builder = new SAXBuilder();
                // Do not resolve external entities or DTDs
                builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                // Create the document
                Document document = null;
                try
                {
                        document = builder.build(url);
                }
                catch (IOException e)
                {
                        // The failure is logged and then rethrown with its cause.
                        DMSG.debug("The xml file '" + url.getPath() + "' is not valid");
                        throw new IllegalArgumentException("The xml file '" + url.getPath() + "' is not valid", e);
                }
                catch (JDOMException e)
                {
                        DMSG.debug("The xml file '" + url.getPath() + "' is not valid");
                        throw new IllegalArgumentException("The xml file '" + url.getPath() + "' is not valid", e);
                }
                // Reached only when parsing succeeded above.
                Element root = document.getRootElement();
                valueMap = this.getResources(root);
        }
        
        /**
         * Same steps as the URL constructor, but it reads a local file, and error messages report
         * file.getPath().
         */
        private UtilI18n(File file) {
                SAXBuilder builder = new SAXBuilder();
                // Do not resolve external entities or DTDs
                builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                // Create the document
                Document document = null;
                try
                {
                        document = builder.build(file);
                }
                catch (IOException e)
                {
                        DMSG.debug("The xml file '" + file.getPath() + "' is not valid");
                        throw new IllegalArgumentException("The xml file '" + file.getPath() + "' is not valid", e);
                }
                catch (JDOMException e)
                {
                        DMSG.debug("The xml file '" + file.getPath() + "' is not valid");
                        throw new IllegalArgumentException("The xml file '" + file.getPath() + "' is not valid", e);
                }
                Element root = document.getRootElement();
                valueMap = this.getResources(root);
        }
        
        /**
         * Returns null, not an empty string, when the element lacks the attribute, so callers see
         * an absent attribute as null.
         */
        private static String getAttributeValue(Element element, String name) {
                String ret = null;
                Attribute attribute = element.getAttribute(name);
                if (attribute != null)
                {
                        ret = attribute.getValue();
                }
                
                return ret;
        }
        
        /**
         * Makes two passes over the root's children: first an exact language_country match, then a
         * match on the language alone. The locale is read from the JVM default at parse time, so a
         * cached instance keeps the locale that was the default when it was first built.
         */
        private Map getResources(Element root) {
                Map ret = new HashMap();
                
                Element localeElement = null;
                Locale locale = Locale.getDefault();
                // For a default locale of en_US this gives "en_US"; when no country is set,
                // getCountry is empty and the name becomes "en_", so the first pass needs an
                // element labelled exactly that.
                String name = new StringBuffer(locale.getLanguage()).append('_').append(locale.getCountry()).toString();
                // Look for an exact language_country match first, then for the language alone
                List list = root.getChildren();
                Iterator localeIterator = list.iterator();
                while (localeIterator.hasNext())
                {
                        Element e = (Element) localeIterator.next();
                        if (this.getAttributeValue(e, "language-country").equals(name))
                        {
                                localeElement = e;
                                break;
                        }
                }
                
                // Fallback pass: with en_US as the default and no en_US element, an element with
                // language-country="en" is chosen.
                if (localeElement == null)
                {
                        String language = locale.getLanguage();
                        localeIterator = list.iterator();
                        while (localeIterator.hasNext())
                        {
                                Element e = (Element) localeIterator.next();
                                name = this.getAttributeValue(e, "language-country");
                                if (name.equals(language))
                                {
                                        localeElement = e;
                                        break;
                                }
                        }
                }
                
                // If neither pass matched, the map stays empty and every lookup returns null.
                if (localeElement != null)
                {
                        List labelList = localeElement.getChildren();
                        Iterator labelIterator = labelList.iterator();
                        while (labelIterator.hasNext())
                        {
                                Element e = (Element) labelIterator.next();
                                String labelKey = this.getAttributeValue(e, "label-key");
                                String labelValue = this.getAttributeValue(e, "label-value");
                                // A repeated label-key overwrites the earlier entry, so the last
                                // one in document order wins; a missing label-value is stored as
                                // null.
                                ret.put(labelKey, labelValue);
                        }
                }
                return ret;
        }
        
        /**
         * UtilI18n Library: get resource
         *
         * @param url
         *            The path of xml file.
         * @return Instance of UtilI18n.
         */
        public static UtilI18n getInstance(URL url) {
                UtilI18n i18n = null;
                // If the constructor throws, nothing is put in the cache, so a later call with the
                // same URL parses the file again.
                if (map.get(url) == null)
                {
                        i18n = new UtilI18n(url);
                        map.put(url, i18n);
                }
                else
                {
                        i18n = (UtilI18n) map.get(url);
                }
                return i18n;
        }
        
        /**
         * File form of the URL overload, sharing the same cache; a File and a URL that name the
         * same resource are different keys and give separate instances.
         */
        public static UtilI18n getInstance(File file) {
                UtilI18n i18n = null;
                if (map.get(file) == null)
                {
                        i18n = new UtilI18n(file);
                        map.put(file, i18n);
                }
                else
                {
                        i18n = (UtilI18n) map.get(file);
                }
                return i18n;
        }
        
        /**
         * Returns null both for an unknown key and for a key whose label-value attribute was
         * missing.
         */
        public String getLabelValue(String labelKey) {
                return (String) valueMap.get(labelKey);
        }
        
        public String getLabelValue(String labelKey, String[] object) {
                String text = this.getLabelValue(labelKey);
                // MessageFormat fills {0}, {1} and so on from the array, for example "Hello {0}"
                // with {"Bob"} gives "Hello Bob"; an unknown key yields null, as the
                // single-argument lookup does.
                if (text == null) {
                        return null;
                }
                // MessageFormat treats a single quote as the start of quoted text, so a literal
                // apostrophe in label text must be written as two.
                return MessageFormat.format(text, object);
        }
        
        /**
         * This field is declared after map, but instances are created only through the static
         * getInstance methods, so class initialisation sets both fields before any constructor can
         * use DMSG.
         */
        private static final DebugPrn DMSG = new DebugPrn(UtilI18n.class.getName());
}
