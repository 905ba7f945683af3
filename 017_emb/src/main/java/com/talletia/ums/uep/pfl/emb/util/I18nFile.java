package com.talletia.ums.uep.pfl.emb.util;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class I18nFile {

	/**
	 * The cache is keyed by URL only, so one entry serves every locale. Nothing in this class adds
	 * to it, so each getInstance call reparses the file.
	 */
	private static Map instanceCache = Collections
			.synchronizedMap(new HashMap(50));

	private static DebugPrn dMsg = new DebugPrn(I18nFile.class.getName());

	/**
	 * The locale of the item.
	 */
	private Locale locale = Locale.getDefault();

	/**
	 * A Map containing items in the I18n.
	 */
	private Map itemMap = new HashMap();

	private URL url = null;

	/**
	 * Constructs a I18n item with the specified args.
	 * 
	 * @param url
	 * @param theLocale
	 */
	private I18nFile(URL url, Locale theLocale) {
		this.url = url;
		this.locale = theLocale;

		try {
			readLabels();
		} catch (Exception e) {
			dMsg.warn("read labels error", e);
			// Any read or parse failure is turned into IllegalArgumentException so that
			// construction never yields a half-loaded instance.
			throw new IllegalArgumentException("fail to load file: " + url);
		}
	}

	/**
	 * Reads the labels from the file of this instance.
	 * 
	 * @throws IOException
	 * @throws JDOMException
	 */
	private void readLabels() throws IOException, JDOMException {
		InputStream in = url.openConnection().getInputStream();
		try {
	        SAXBuilder builder = new SAXBuilder();
	        // external entities are not resolved
	        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

	        Document document = builder.build(in);
			Element rootElement = document.getRootElement();
			Element localeElement = getLocaleElement(rootElement, this.locale);
			// With no matching locale element the map stays empty, and every lookup then returns
			// the key itself.
			if (localeElement != null) {
				Element xmlPairElement;
				for (Iterator it = localeElement.getChildren().iterator(); it.hasNext();) {
					xmlPairElement = (Element) it.next();
					String labelKey = getAttributeValue(xmlPairElement,
							"label-key");
					String labelValue = getAttributeValue(xmlPairElement,
							"label-value");
					// Entries without a label-key are skipped. Later duplicates replace earlier
					// ones, and a missing label-value becomes "".
					if (labelKey != null) {
						this.itemMap.put(labelKey, new Item(labelKey, labelValue));
					}
					
				}
			}
		} finally {
			in.close();
		}
	}

	/**
	 * Returns an instance of <code>I18nFile</code> with the
	 * specified url and the default locale.
	 * 
	 * @param url
	 * @return an instance of <code>I18nFile.</code>
	 */
	public static I18nFile getInstance(URL url) {
		return getInstance(url, Locale.getDefault());
	}

	/**
	 * Returns an instance of <code>I18nFile</code> with the
	 * specified url and the specified locale.
	 * 
	 * @param url
	 * @param theLocale
	 * @return an instance of <code>I18nFile</code>
	 *         by the specified url and locale.
	 */
	public static I18nFile getInstance(URL url, Locale theLocale) {
		I18nFile retFile = null;
		if ((retFile = (I18nFile) instanceCache.get(url)) == null) {
			retFile = new I18nFile(url, theLocale);
		}
		return retFile;
	}

	/**
	 * Returns the value of the item with the specified labelKey.
	 * 
	 * @param labelKey
	 *            the the labelKey which duplicates to load the corresponding
	 *            value
	 * @return the value of the item with the specified labelKey, or the
	 *         labelKey itself if there is no such item.
	 */
	public String getLabelValue(String labelKey) {
		Item item = (Item) this.itemMap.get(labelKey);
		if (item == null) {
			dMsg.debug("The xml url of '" + this.url
					+ "' contains no label whose key is '" + labelKey + "'");
			// A missing key falls back to the key text, so callers never receive null for an
			// unknown label.
			return labelKey;
		}
		return item.getLabelValue();
	}

	/**
	 * Obtains the <code>Element</code> by the specified <code>Locale</code>.
	 * 
	 * @param rootElement
	 * @param theLocale
	 * @return the specific <code>Element</code>
	 */
	static Element getLocaleElement(Element rootElement, Locale theLocale) {

		// Tries an exact "language_country" match first, e.g. "zh_CN", then a plain-language match
		// such as "zh". Returns null if neither is found.
		String languageCountry = new StringBuffer(theLocale.getLanguage())
                  .append('_').append(theLocale.getCountry()).toString();
		Element currentLocaleElement = null, xmlElement;
		for (Iterator it = rootElement.getChildren().iterator(); it.hasNext();) {
			xmlElement = (Element) it.next();
			if (languageCountry.equals(getAttributeValue(xmlElement,
					"language-country"))) {
				currentLocaleElement = xmlElement;
				break;
			}
		}
		if (currentLocaleElement == null) {
			String language = theLocale.getLanguage();
			for (Iterator it = rootElement.getChildren().iterator(); it
					.hasNext();) {
				xmlElement = (Element) it.next();
				if (language.equals(getAttributeValue(xmlElement,
						"language-country"))) {
					currentLocaleElement = xmlElement;
					break;
				}
			}
		}
		return currentLocaleElement;
	}

	/**
	 * Obtains the value of the attribute specified by the attributeName of the
	 * Element.
	 * 
	 * @param xmlElement
	 * @param attributeName
	 * @return the value of the attribute specified by the attributeName of the
	 *         Element.
	 */
	static String getAttributeValue(Element xmlElement, String attributeName) {
		Attribute xmlAttribute = xmlElement.getAttribute(attributeName);
		return (xmlAttribute != null) ? xmlAttribute.getValue() : null;
	}

	/**
	 * The inner class is used to hold the specific label item.
	 */
	static class Item implements Comparable {

		private static int maxSequence = 0;

		/**
		 * The record sequence of the item.
		 */
		private int sequence = maxSequence;

		/**
		 * The label key of the item.
		 */
		private String theLabelKey = null;

		/**
		 * The label value of the item.
		 */
		private String theLabelValue = null;

		/**
		 * Constructs a label item with the specified label key and label value.
		 * 
		 * @param labelKey
		 * @param labelValue
		 */
		public Item(String labelKey, String labelValue) {
			
			maxSequence++;
			this.theLabelKey = labelKey;
			this.theLabelValue = (labelValue == null) ? "" : labelValue;
		}

		/**
		 * Constructs a label item.
		 */
		Item() {
			maxSequence++;
		}

		public int getSequence() {
			return this.sequence;
		}

		public String getLabelKey() {
			return this.theLabelKey;
		}

		public String getLabelValue() {
			return this.theLabelValue;
		}

		/**
		 * 
		 * @see java.lang.Comparable#compareTo(java.lang.Object)
		 */
		public int compareTo(Object other) {
			Item otherItem = (Item) other;
			// The subtraction cannot overflow, because sequences are non-negative ints.
			return this.sequence - otherItem.sequence;
		}

	}
	
	public static void main(String[] args) throws Exception{
		URL url=new URL("jar:file:/D:/FOR_TEST/MPE/kernal/lib/log4j-1.2.15.jar!/cd/embaction.xml");
		I18nFile il8n=I18nFile.getInstance(url);
		System.out.println(il8n.getLabelValue("Position"));
	}
}
