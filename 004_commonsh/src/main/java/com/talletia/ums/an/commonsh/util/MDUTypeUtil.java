/*
 * Loads a table of pairs from zxnm01-mdutype-map.xml when the class initialises, looking in the
 * client conf directory first and then the server one, and answers type questions against that
 * table. Each pair holds a type fragment and an NE type, taken from the mdutype and netype
 * attributes of each child of the root element. Fragment lookups are case-insensitive substring
 * tests on the given string; NE type lookups are exact. If the file cannot be found, read or
 * parsed, the table stays empty, so isMDU and isMduNe give false and getNeTypeFromMDUType gives
 * null.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.util.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class MDUTypeUtil {

	private static Logger logger = ZXLogger.getLogger(MDUTypeUtil.class
			.getName());

	private static int COL_FUZZY_MDU_TYPE = 0;
	private static int COL_NE_TYPE = 1;

	private static String[][] MDU_TYPE_2_NE_TYPE = null;
	static {
		String filePath = null;
		try {
			try {
				filePath = CommonUtil.getDirectory(
						"an-commonsh-base-wsf/conf/", "zxnm01-mdutype-map.xml");
			} catch (Exception e) {
				logger.info("zxnm01-mdutype-map.xml not found at client: " + e);
			}
			// The server directory is tried only when the client lookup threw or returned null or
			// an empty path.
			if (filePath == null || filePath.equals("")) {
				try {
					filePath = CommonUtil.getDirectory(
							"an-commonsh-base-emf/conf/",
							"zxnm01-mdutype-map.xml");
				} catch (Exception e) {
					logger.info("zxnm01-mdutype-map.xml not found at server: "
							+ e);
					filePath = null;
				}
			}

			SAXBuilder builder = new SAXBuilder();
			// do not resolve external entities
			builder.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			builder.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
			// A null path makes this File constructor throw NullPointerException, which the outer
			// catch turns into an empty table.
			File mduTypeMap4XML = new File(filePath);
			Document doc = builder.build(mduTypeMap4XML);
			Element rootE = doc.getRootElement();
			List listMduType = rootE.getChildren();
			Iterator itListMduType = listMduType.iterator();
			ArrayList allMduTypeMappingItem = new ArrayList();
			while (itListMduType.hasNext()) {
				String[] pair = new String[2];
				Element neTypeE = (Element) itListMduType.next();
				String strMduType = neTypeE.getAttributeValue("mdutype");
				String strNeType = neTypeE.getAttributeValue("netype");

				pair[0] = strMduType;
				pair[1] = strNeType;

				allMduTypeMappingItem.add(pair);
			}

			MDU_TYPE_2_NE_TYPE = new String[allMduTypeMappingItem.size()][];
			for (int i = 0; i < allMduTypeMappingItem.size(); i++) {
				String[] pair = (String[]) allMduTypeMappingItem.get(i);
				MDU_TYPE_2_NE_TYPE[i] = pair;
			}
		} catch (Exception ex) {
			MDU_TYPE_2_NE_TYPE = new String[0][0];
		}
	}

	/**
	 * check the onu type is mdu or not
	 * 
	 * @param onuType
	 * @return
	 */
	public static boolean isMDU(String onuType) {
		// Matches when the upper-cased argument contains an upper-cased fragment: with the
		// fragment "ab", the argument "xAB12" gives true.
		for (int i = 0; i < MDU_TYPE_2_NE_TYPE.length; i++) {
			if (onuType.toUpperCase().indexOf(
					MDU_TYPE_2_NE_TYPE[i][COL_FUZZY_MDU_TYPE].toUpperCase()) != -1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * check the ne type is mdu ne or not
	 * 
	 * @param neType
	 * @return
	 */
	public static boolean isMduNe(String neType) {
		boolean isMduNe = false;
		for (int i = 0; i < MDU_TYPE_2_NE_TYPE.length; i++) {
			// Scans every row and compares exactly, with case counting.
			if (neType.equals(MDU_TYPE_2_NE_TYPE[i][COL_NE_TYPE])) {
				isMduNe = true;
			}
		}
		return isMduNe;
	}

	/**
	 * get mdu ne type by mdu type
	 * 
	 * @param mduType
	 * @return
	 */
	public static String getNeTypeFromMDUType(String mduType) {
		// Rows are tried in file order and the first contained fragment wins, so a shorter
		// fragment listed earlier shadows a longer one.
		for (int i = 0; i < MDU_TYPE_2_NE_TYPE.length; i++) {
			if (mduType.toUpperCase().indexOf(
					MDU_TYPE_2_NE_TYPE[i][COL_FUZZY_MDU_TYPE].toUpperCase()) != -1) {
				return MDU_TYPE_2_NE_TYPE[i][COL_NE_TYPE];
			}
		}
		return null;
	}

}
