package com.talletia.ums.uep.pfl.finterface.rsa.common;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Get value with i18n by key
 */
public class RSAI18nTool
{
	/**
	 * The singletone instance
	 */
	private static RSAI18nTool instance = new RSAI18nTool();

	/**
	 * Get singletone instance
	 * @return the singletone instance
	 */
	public static RSAI18nTool getInstance()
	{
		return instance;
	}

	/**
	 * value map
	 */
	private HashMap<String, String> valueMap = new HashMap<String, String>();

	/**
	 * private constructor
	 */
	@SuppressWarnings("unchecked")
	private RSAI18nTool()
	{
		// The XML file is resolved relative to the directory that contains this class's code
		// source, not the working directory.
		URL jarUrl = this.getClass().getProtectionDomain().getCodeSource().getLocation();

		File jarFile;
		try
		{
			jarFile = new File(jarUrl.toURI());
			jarFile = jarFile.getParentFile();
		}
		catch (URISyntaxException e)
		{
			// Fallback when the URL is not a valid URI; the raw path may still contain escapes
			// such as %20.
			jarFile = new File(jarUrl.getPath());
			jarFile = jarFile.getParentFile();
		}

		// With a parent directory of /app/lib this resolves to
		// /app/lib/conf/uep-pfl-fi-rsa-i18n.xml.
		File rsaI18nFile = new File(jarFile, "/conf/uep-pfl-fi-rsa-i18n.xml");
		System.out.println(rsaI18nFile);

		SAXBuilder builder = new SAXBuilder();
		// do not resolve external entities
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document document = null;
		try
		{
			// A missing or malformed file leaves the map empty, and every lookup then returns its
			// key.
			document = builder.build(rsaI18nFile);
		}
		catch (JDOMException e)
		{
			// ignore
		}
		catch (IOException e)
		{
			// ignore
		}

		if (document != null)
		{
			Element rootElement = document.getRootElement();
			Element localeElement = getLocaleElement(rootElement, Locale.getDefault());

			if (localeElement != null)
			{
				List labelKeyPairList = localeElement.getChildren();
				for (Iterator it = labelKeyPairList.iterator(); it.hasNext();)
				{
					Element xmlPairElement = (Element) it.next();
					String labelKey = getAttributeValue(xmlPairElement, "label-key");
					String labelValue = getAttributeValue(xmlPairElement, "label-value");
					if (labelKey != null)
					{
						// A pair without label-value stores null, which getLabelValue treats as
						// missing and returns the key.
						valueMap.put(labelKey, labelValue);
					}
				}
			}
		}
	}

	/**
	 * Get value by key
	 * @param labelKey theLabelKey
	 * @return label value, or the key itself if none is found
	 */
	public String getLabelValue(final String labelKey)
	{
		// Lookup never returns null for a non-null key; the key itself is the fallback text.
		String value = valueMap.get(labelKey);
		if (value == null)
		{
			value = labelKey;
		}

		return value;
	}

	/**
	 * Get locale element which map the input locale
	 * @param rootElement the root element int i18n xml file
	 * @param theLocale the input locale
	 * @return the locale element which map input locale
	 */
	@SuppressWarnings("unchecked")
	private Element getLocaleElement(final Element rootElement, final Locale theLocale)
	{
		// For Locale.CHINA this builds "zh_CN"; for a locale without a country it builds "en_".
		String languageCountry = new StringBuffer(theLocale.getLanguage()).append('_').append(theLocale.getCountry())
				.toString();

		Element currentLocaleElement = null;
		List langElementList = rootElement.getChildren();
		for (Iterator it = langElementList.iterator(); it.hasNext();)
		{
			Element xmlElement = (Element) it.next();

			if (languageCountry.equals(getAttributeValue(xmlElement, "language-country")))
			{
				currentLocaleElement = xmlElement;
				break;
			}
		}

		// Second pass: an element tagged with the bare language, such as "zh", matches any
		// country.
		if (currentLocaleElement == null)
		{
			String language = theLocale.getLanguage();

			for (Iterator it = langElementList.iterator(); it.hasNext();)
			{
				Element xmlElement = (Element) it.next();

				if (language.equals(getAttributeValue(xmlElement, "language-country")))
				{
					currentLocaleElement = xmlElement;
					break;
				}
			}
		}

		if (currentLocaleElement == null)
		{
			// Third pass, only when the locale has no country: the first element whose tag starts
			// with the language, such as "zh_CN" for "zh", is taken, so document order decides.
			if (theLocale.getCountry() == null || theLocale.getCountry().length() == 0)
			{
				String language = theLocale.getLanguage();

				for (Iterator it = langElementList.iterator(); it.hasNext();)
				{
					Element xmlElement = (Element) it.next();

					String attr = getAttributeValue(xmlElement, "language-country");
					if (attr != null && attr.startsWith(language))
					{
						currentLocaleElement = xmlElement;
						break;
					}
				}
			}
		}

		// Null when nothing matched, and no labels are loaded then.
		return currentLocaleElement;
	}

	/**
	 * Get xml node attribute value by give attribute name
	 * @param xmlElement xml node
	 * @param attributeName attribute name
	 * @return attribute value
	 */
	private String getAttributeValue(final Element xmlElement, final String attributeName)
	{
		Attribute xmlAttribute = xmlElement.getAttribute(attributeName);
		if (xmlAttribute != null)
		{
			return xmlAttribute.getValue();
		}

		return null;
	}
}
