/*
 * Reads settings from zxnm01-customized.properties and derives flags and numbers from them. The
 * static block only resolves the path, trying the client conf directory and then the server one.
 * The file is loaded on the first call to getCustomizedString and cached in the shared props
 * field, while getDynamicCustomizedString reloads it on every call and replaces that cache. Each
 * flag and number helper reads through getCustomizedString and so through the cache.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.util.CommonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

public class CustomizeUtil extends Object{

  private static String CUSTOMIZED_FILE = null;
  private static Properties props = null;
  private static Logger logger = ZXLogger.getLogger(CustomizeUtil.class.getName());


  static {

    try {
      // A null or empty result here sends the lookup to the server directory below; if both fail
      // the path stays null.
      CUSTOMIZED_FILE = CommonUtil.getDirectory("an-commonsh-base-wsf/conf/", "zxnm01-customized.properties");
    }
    catch (Exception e) {
      logger.info("zxnm01-customized.properties not found at client: " + e);

      CUSTOMIZED_FILE = null;
    }

    if ( (CUSTOMIZED_FILE == null) || ("".equalsIgnoreCase(CUSTOMIZED_FILE))) {
      try {
        CUSTOMIZED_FILE = CommonUtil.getDirectory("an-commonsh-base-emf/conf/", "zxnm01-customized.properties");
      }
      catch (Exception e) {
        logger.info("zxnm01-customized.properties not found at server: " + e);

        CUSTOMIZED_FILE = null;
      }
    }
  }

  /**
   * zxnm01-customized.properties
   * @param compatibleLabel
   *
   * @return String
   */
  public static String getCustomizedString(String compatibleLabel) {
    // The cache is filled once; when loading fails, props is already an empty Properties, so later
    // calls return null without reading the file again.
    if (props == null) {
      try {
        props = new Properties();
        props.load(new FileInputStream(new File(CUSTOMIZED_FILE)));
      }
      catch (Exception e) {
        e.printStackTrace();

        return null;
      }
    }

    return props.getProperty(compatibleLabel);
  }

  public static String getDynamicCustomizedString(String compatibleLabel) {
    FileInputStream in = null;
    try {
        // Replaces the shared cache, so getCustomizedString callers also see the reloaded values
        // from then on.
        props = new Properties();
        in = new FileInputStream(new File(CUSTOMIZED_FILE));
        props.load(in);
    } catch (Exception e) {
        e.printStackTrace();
        return null;
    } finally {
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    return props.getProperty(compatibleLabel);
  }

	/**
	 * 是否为中国电信特定的定制版本
	 *
	 * @return
	 */
	public static boolean isCustomizedForCTC() {
		String customizedStr = getCustomizedString("CUSTOMIZED_FLAG");
		if (customizedStr != null && customizedStr.equalsIgnoreCase("CTC"))
			return true;
		return false;
	}

	/**
	 * 是否为中国联通特定的定制版本
	 *
	 * @return
	 */
	public static boolean isCustomizedForChinaUnicom() {
		String customizedStr = getCustomizedString("CUSTOMIZED_FLAG");
		if (customizedStr != null && customizedStr.equalsIgnoreCase("CUC"))
			return true;
		return false;
	}



  public static String getCustomizedSuffixForRES() {
    String customizedStr = getCustomizedString("CUSTOMIZED_FLAG");
    // Example: flag "ctc" gives "_CTC"; any other flag, such as "CUC", gives "".
    if ( (customizedStr == null) || customizedStr.trim().equals(""))
      return "";
    if (isCustomizedForCTC())
      return "_" + customizedStr.toUpperCase();
    return "";
  }

  /**
   * 是否开启CPE软件恢复功能，如果没有此配置项返回false
   *
   * @return boolean
   */
  public static boolean isCpeSwReDownloadService() {
    String customizedStr = getCustomizedString("ENABLE_CPESW_RE_DOWNLOAD");
    if (customizedStr != null && customizedStr.equalsIgnoreCase("true"))
      return true;
    return false;
  }

    public static int getPooledExecutorMinThreads() {
        String customizedStr = getCustomizedString("MinThreadNumber");
        // Missing or blank falls back to 1; other text goes to parseInt untrimmed, so " 4" or
        // "four" throws NumberFormatException to the caller.
        if (customizedStr == null || customizedStr.trim().equals("")) {
            return 1;
        } else return Integer.parseInt(customizedStr);
    }

    public static int getPooledExecutorMaxThreads() {
        String customizedStr = getCustomizedString("MaxThreadNumber");
        if (customizedStr == null || customizedStr.trim().equals("")) {
            return 1;
        } else return Integer.parseInt(customizedStr);
    }
}
