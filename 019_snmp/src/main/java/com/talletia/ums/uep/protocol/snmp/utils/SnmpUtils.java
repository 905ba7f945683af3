/*
 * Loads one setting, the text of localport/exclude in snmp-config.xml, into a static cache, and
 * builds Swing menus and menu items whose labels and mnemonics can pass through a translation
 * step. getConfigs reads the file from a home directory it is given, while getparam finds the file
 * itself on first use. Both fill the same params table, so whichever runs first decides what it
 * holds. The menu factories and getString share the INTERNATIONALIZE switch and a resource bundle
 * created lazily from locale, so setLocale only matters before the first translated lookup.
 */
package com.talletia.ums.uep.protocol.snmp.utils;

import java.applet.Applet;
import java.io.File;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class SnmpUtils {

	/**
	 * Empty language, country and variant; setLocale replaces it, and getString reads it only when
	 * it first builds the bundle.
	 */
	public static Locale locale = new Locale("", "", "");
	public static boolean INTERNATIONALIZE = false;

	static SnmpResourceBundle srb = null;

	/**
	 * Shared cache of config values, stored under the key localPortExclude; null means no load has
	 * been attempted or getConfigs failed.
	 */
	static Hashtable params = null;

	private static final String CONFIG_FILE = "snmp-config.xml";

	 /**
	  * Resolved lazily by getparam to find where this class was loaded from.
	  */
	 static Class snmpUtilsClass;

  SnmpUtils() {
  }

  /**
   * Get the config params from a file. This should be called at the
   * beginning of an application and the params cached.
   *
   * @param       home - home directory for where the config params lives
   */
  public static void getConfigs(String home) {

    // Only a call made while params is still null reads the file; later calls keep the cached
    // table, whatever home they pass.
    if (params==null) {
      params = new Hashtable();

      File config = new File(home +File.separator + CONFIG_FILE);

      SAXBuilder builder = new SAXBuilder(false);
      // do not resolve external entities in the config file
      builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
      builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      Document doc = null;

      try {
        doc = builder.build(config);
        Element root = doc.getRootElement();

        // If there is no localport element, getChild returns null and the chained call throws; the
        // catch below treats that like any other parse failure.
        String local_exclude = root.getChild("localport").getChildTextTrim("exclude");
	if (local_exclude != null) {
          params.put("localPortExclude", local_exclude);
	}
      }
      catch (Exception e) {
        // Resetting to null lets a later getConfigs or getparam call try the load again.
        params = null;
      }
    }

  }

	/**
	 * Returns the cached value for param, loading the config on first use; a key that was never
	 * stored, or a failed load, gives null.
	 */
	public static String getparam(String param) {

		if (params == null) {
			params = new Hashtable();

			File config = null;

			File file  = null;
			String rootPath = System.getProperty("user.dir");

			String rootDirName = new File(rootPath).getName();

			// When the last segment of user.dir starts with ums-, for example /opt/ums-server, the
			// file is read from
			// /opt/ums-server/platform/protocol/uep-protocol-snmp.par/snmp-config.xml; the
			// separator is appended only when missing, so it is never doubled.
			if ((rootDirName != null) && rootDirName.startsWith("ums-")) {
				if (!rootPath.endsWith(File.separator)) {
					rootPath = rootPath + File.separator;
				}

				config = new File(rootPath + "platform" + File.separator
						+ "protocol" + File.separator
						+ "uep-protocol-snmp.par" + File.separator
						+ CONFIG_FILE);
			} else {
		          // config file lies next to the jar holding this class
		          file = new File(((snmpUtilsClass == null) ?
                                          (snmpUtilsClass = classForName("com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils"))
                                          : snmpUtilsClass).getProtectionDomain().getCodeSource().getLocation().getPath());

		          // For a class loaded from /lib/snmp.jar this gives /lib/snmp-config.xml; the
		          // field check just above resolves the class only once.
		          config = new File(file.getParent() + File.separator
				+ CONFIG_FILE);

			}


			SAXBuilder builder = new SAXBuilder(false);
			// do not resolve external entities in the config file
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document doc = null;

			// Unlike getConfigs, a failure here keeps the empty table, so later lookups return
			// null without reading the file again.
			try {
				doc = builder.build(config);
				Element root = doc.getRootElement();

				String local_exclude = root.getChild("localport")
						.getChildTextTrim("exclude");
				if (local_exclude != null) {
					params.put("localPortExclude", local_exclude);
				}
			} catch (Exception e) {
			}
		}

		return (String) params.get(param);
	}

  /**
   * For internationalization purpose the method will create a JCheckBoxMenuItem
   */
  public static JCheckBoxMenuItem createJCheckBoxMenuItem(String string, char c, char default_mnemonic) {

    // A null or empty translation keeps the original label; when translating, the mnemonic
    // character is itself looked up as a bundle key.
    String translated = (INTERNATIONALIZE) ? getString(string) : string;
    string = (translated == null || translated.equals("")) ? string : translated;
    String mnemonic_str = (INTERNATIONALIZE) ? getString(String.valueOf(c)) : String.valueOf(c);

    // Without translation mnemonic_str always has exactly one character, so default_mnemonic is
    // used only when translating and c is whitespace that getString trims to empty.
    c = (mnemonic_str == null || mnemonic_str.equals("") ? default_mnemonic : mnemonic_str.charAt(0));

    // The check is case-sensitive: a translated label Fichier with mnemonic f becomes Fichier(f),
    // which keeps the mnemonic visible, while with F it stays Fichier.
    if (INTERNATIONALIZE && string.indexOf(c) == -1)
      string = string + "(" + c + ")";

    JCheckBoxMenuItem item = new JCheckBoxMenuItem(string);
    item.setMnemonic(c);

    return item;
  }

  /**
   * For internationalization purpose the method will create a JMenu with a
   * string (a mnemonic char)
   */
  public static JMenu createJMenu(String string, char c, char default_mnemonic) {

    // Same label and mnemonic steps as createJCheckBoxMenuItem; only the created component
    // differs.
    String translated = (INTERNATIONALIZE) ? getString(string) : string;
    string = (translated == null || translated.equals("")) ? string : translated;
    String mnemonic_str = (INTERNATIONALIZE) ? getString(String.valueOf(c)) : String.valueOf(c);

    c = (mnemonic_str == null || mnemonic_str.equals("") ? default_mnemonic : mnemonic_str.charAt(0));

    if (INTERNATIONALIZE && string.indexOf(c) == -1)
      string = string + "(" + c + ")";

    JMenu menu = new JMenu(string);
    menu.setMnemonic(c);

    return menu;
  }

  /**
   * For internationalization purpose the method will create a JMenuItem with a
   * string (a mnemonic char)
   */
  public static JMenuItem createJMenuItem(String string, char c, char default_mnemonic) {

    // Same translation and mnemonic-suffix steps as the other factories, producing a plain
    // JMenuItem.
    String translated = (INTERNATIONALIZE) ? getString(string) : string;
    string = (translated == null || translated.equals("")) ? string : translated;
    String mnemonic_str = (INTERNATIONALIZE) ? getString(String.valueOf(c)) : String.valueOf(c);

    c = (mnemonic_str == null || mnemonic_str.equals("") ? default_mnemonic : mnemonic_str.charAt(0));

    if (INTERNATIONALIZE && string.indexOf(c) == -1)
      string = string + "(" + c + ")";

    JMenuItem item = new JMenuItem(string);
    item.setMnemonic(c);

    return item;
  }

  /**
   * For internationalization purpose the method will create a JRadioButtonMenuItem
   */
  public static JRadioButtonMenuItem createJRadioButtonMenuItem(String string, char c, char default_mnemonic) {

    // Same translation and mnemonic-suffix steps as the other factories, producing a radio button
    // item.
    String translated = (INTERNATIONALIZE) ? getString(string) : string;
    string = (translated == null || translated.equals("")) ? string : translated;
    String mnemonic_str = (INTERNATIONALIZE) ? getString(String.valueOf(c)) : String.valueOf(c);

    c = (mnemonic_str == null || mnemonic_str.equals("") ? default_mnemonic : mnemonic_str.charAt(0));

    if (INTERNATIONALIZE && string.indexOf(c) == -1)
      string = string + "(" + c + ")";

    JRadioButtonMenuItem item = new JRadioButtonMenuItem(string);
    item.setMnemonic(c);

    return item;
  }

  /**
   * It is used for internationalization purpose. It can receive a string as a parameter
   * string could be key of conversion
   */
  public static String getString(String string) {
    // Null stays null; every other path returns a trimmed string, falling back to the trimmed key
    // when the bundle has no non-empty entry or throws.
    if (string == null)
      return null;
    try {
      if (INTERNATIONALIZE) {
        // Built once, with the locale current at that moment; later setLocale calls do not rebuild
        // it.
        if (srb == null)
          srb = new SnmpResourceBundle(locale);

        String foo = srb.returnString(string.trim());
        return (foo != null && !foo.equals("")) ? foo : string.trim();
      }
      else
        return string.trim();
    }
    catch (Throwable throwable) {
    }
    return string.trim();
  }


  public static void setApplet(Applet applet) {
    SnmpResourceBundle.applet = applet;
  }

  public static void setBundleName(String string) {
    SnmpResourceBundle.bundleName = string;
  }

  public static void setLocale(Locale locale2) {
    locale = locale2;
  }

  public static void setSearchPath(String string) {
    SnmpResourceBundle.searchPath = string;
  }

  /**
   * Wraps the checked ClassNotFoundException in an unchecked error so the lookup can sit inside
   * the expression in getparam.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
