/*
 * Loads comma-separated translation catalogs into one in-memory key-to-text table and answers
 * lookups from it, falling back to the key itself when a key is missing. Most constructors split a
 * comma-joined list of paths and call init, which may read debug settings from localize.ini and
 * then loads each file through loadLocalizeFiles. The three-argument constructor builds its own
 * path list and loads it through loadLocalizeFile instead, without reading the ini. Files load in
 * list order into the same Hashtable, so a key repeated in a later file replaces the earlier text.
 */
package com.talletia.ums.an.uni.framework.common;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.TableDataSet;
import com.borland.dx.dataset.TextDataFile;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.util.TestDebug;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import org.apache.log4j.Logger;

public class UnianLocalize {

	/**
	 * Used only by loadLocalizeFile, to log files that fail to open and values that fail to read.
	 */
	private Logger logger = ZXLogger.getLogger(getClass().getName());

	/**
	 * ture or false 打桩测
	 */
	public static String isDebug;
	/**
	 * Taken from the debug_lang key; in debug mode "en" selects the English column and any other
	 * value, including null, selects the native one.
	 */
	private static String debugLang;

	/**
	 * 存放了当地语言还是英文;
	 */
	private String nativeLanguage = "false"; // 显示本地语言还是英语

	/**
	 * 英语
	 */
	private final String LANGUAGE_ENGLISH = "English";

	/**
	 * 本地语言catalog文件名
	 */
	private String filename = "";

	/**
	 * 本地语言文本列表
	 */
	private ArrayList filenamelist = new ArrayList();

	// 字库
	private String font; // 字库

	/**
	 * 内存结构, 存放属性如下: Hashtable &lt;String key, String translation&gt;
	 */
	private Hashtable nativeStringsHash = new Hashtable();

	/**
	 * Splits the list on commas and trims each part, e.g. "a.csv, b.csv" gives "a.csv" and
	 * "b.csv"; any exception is printed and swallowed, leaving whatever was loaded so far.
	 */
	public UnianLocalize(String FileName) {
		try {
			filename = FileName;
			String[] tempfilelist = filename.split(",");
			for (int i = 0; i < tempfilelist.length; i++) {
				filenamelist.add(tempfilelist[i].toString().trim());
			}
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 构造函数 @param FileName
	 */
	public UnianLocalize(String FileName, String isDebug) {
		try {
			// 待装载的文件名
			filename = FileName;
			String[] tempfilelist = filename.split(",");
			for (int i = 0; i < tempfilelist.length; i++) {
				filenamelist.add(tempfilelist[i].toString().trim());
			}
			UnianLocalize.isDebug = isDebug;
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * RosCommon.csv goes first, so same-named keys in the sub-path file override it; a missing
	 * trailing separator is added before joining. Loading uses Key/en_US/zh_CN columns, so
	 * nativeLanguage keeps "false" and font stays null.
	 */
	public UnianLocalize(String subPath, String fileName,
			boolean includeCommonLocalize) {
		if (includeCommonLocalize)
			filenamelist
					.add(UnianUtil.getDirectory("an-uni-framework/conf/localize/", "RosCommon.csv"));
		if (!subPath.endsWith("/") && !subPath.endsWith("\\"))
			subPath = subPath + "/";
		filenamelist.add(UnianUtil.getDirectory(subPath, fileName));
		for (int i = 0; i < filenamelist.size(); i++) {
			loadLocalizeFile(filenamelist.get(i).toString());
		}
	}

	/****************************************************************************
	 * 构造函数 UnianLocalize
	 * 
	 * @param FileName
	 *            :String
	 ***************************************************************************/
	public UnianLocalize(String FileName, boolean flag) {
		try {
			filename = FileName;
			String[] tempfilelist = filename.split(",");
			for (int i = 0; i < tempfilelist.length; i++) {
				filenamelist.add(tempfilelist[i].toString().trim());
			}
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @throws Exception
	 */
	private void init() throws Exception {
		// The ini is read only while isDebug is null; a failed read sets it to "false", so later
		// instances skip it.
		if (isDebug == null) {
			loadLocalizeParam();
		}
		for (int i = 0; i < filenamelist.size(); i++) {
			loadLocalizeFiles(filenamelist.get(i).toString());
		}
	}

	/**
	 * 功能：加载本地语言
	 */
	private void loadLocalizeFile(String fileName) {
		String[] columnNames = { "Key", "en_US", "zh_CN" };
		Column[] dataSetColumns = new Column[3];
		for (int i = 0; i < columnNames.length; i++) {
			dataSetColumns[i] = new Column();
			dataSetColumns[i].setCaption(columnNames[i]);
			dataSetColumns[i].setColumnName(columnNames[i]);
			dataSetColumns[i].setDataType(16);
			dataSetColumns[i].setServerColumnName(columnNames[i]);
			dataSetColumns[i].setSqlType(0);
		}
		TextDataFile textDataFile = new TextDataFile();
		TableDataSet tableDataSet = new TableDataSet();
		tableDataSet.setDataFile(textDataFile);
		textDataFile.setFileName(fileName);
		textDataFile.setSeparator(",");
		tableDataSet.setColumns(dataSetColumns);

		// If the file cannot be opened, the error is logged and the table is left unchanged for
		// this file.
		try {
			tableDataSet.open();
			tableDataSet.atFirst();
		} catch (Exception e) {
			tableDataSet.close();
			logger.error("Cat not get the file.", e);
			return;
		}
		// A local that shadows the field and names the column to read: an English default locale
		// gives "en_US", any other gives "zh_CN".
		String nativeLanguage = "zh_CN";
		String displayLanguage = Locale.getDefault().getDisplayLanguage();
		if (displayLanguage.equalsIgnoreCase(this.LANGUAGE_ENGLISH))
			nativeLanguage = "en_US";

		for (int i = 0; i < tableDataSet.rowCount(); i++) {
			String nativeStringKey = tableDataSet.getString(columnNames[0])
					.trim();
			String nativeString = null;
			// A failing value read logs and abandons the rest of this file; rows already stored
			// stay in the table.
			try {
				nativeString = tableDataSet.getString(nativeLanguage).trim();
			} catch (Exception e) {
				logger.error("Cat not get the value: " + nativeStringKey, e);
				return;
			}
			nativeStringsHash.put(nativeStringKey, nativeString);
			tableDataSet.next();
		}
		tableDataSet.close();
	}

	/**
	 * 功能：加载本地化文件
	 * 
	 * @return void
	 */
	public void loadLocalizeFiles(String fileName) {
		// In debug mode the locale is ignored and debugLang alone decides the column.
		if ("true".equalsIgnoreCase(isDebug)) {
			if ("en".equalsIgnoreCase(debugLang)) {
				this.nativeLanguage = "false";
			} else {
				this.nativeLanguage = "true";
			}			
		} else {
			// Outside debug mode only a display language equal to "English", ignoring case,
			// selects the English column.
			String displayLanguage = Locale.getDefault().getDisplayLanguage();
			if (displayLanguage.equalsIgnoreCase(LANGUAGE_ENGLISH))
				this.nativeLanguage = "false";
			else
				this.nativeLanguage = "true";
		}
		// Set on every call, so getFont returns "serif" once any file has gone through this
		// method.
		font = "serif";

		// 打开这个本地化描述文件
		TextDataFile textDataFile = new TextDataFile();
		TableDataSet tableDataSet = new TableDataSet();
		// The English and native columns are named "false" and "true" so the nativeLanguage string
		// can be passed straight to getString.
		Column columnKey = new Column();
		Column columnEng = new Column();
		Column columnNative = new Column();
		columnKey.setCaption("ID");
		columnKey.setColumnName("ID");
		columnKey.setDataType(16);
		columnKey.setServerColumnName("NewcolumnKey");
		columnKey.setSqlType(0);
		columnEng.setCaption("false");
		columnEng.setColumnName("false");
		columnEng.setDataType(16);
		columnEng.setServerColumnName("NewcolumnEng");
		columnEng.setSqlType(0);

		columnNative.setCaption("true");
		columnNative.setColumnName("true");
		columnNative.setDataType(16);
		columnNative.setServerColumnName("NewcolumnNative");
		columnNative.setSqlType(0);

		tableDataSet.setDataFile(textDataFile);
		textDataFile.setFileName(fileName);
		textDataFile.setSeparator(",");
		tableDataSet.setColumns(new Column[] { columnKey, columnEng,
				columnNative });
		// An unreadable file is skipped silently, without logging.
		try {
			tableDataSet.open();
			tableDataSet.atFirst();
		} catch (Exception e) {
			tableDataSet.close();
			return;
		}

		for (int i = 0; i < tableDataSet.rowCount(); i++) {
			String nativeStringKey = tableDataSet.getString("ID");
			String nativeString = null;
			// If the native column cannot be read, the selector switches to "false" for this and
			// the remaining rows of the file, and isNativeLanguage then reports false until the
			// next load resets it.
			try {
				nativeString = tableDataSet.getString(this.nativeLanguage);
			} catch (Exception e) {
				this.nativeLanguage = "false";
				nativeString = tableDataSet.getString(this.nativeLanguage);
			}
			nativeStringsHash.put(nativeStringKey, nativeString);
			tableDataSet.next();
		}
		tableDataSet.close();
	}

	/**
	 * Unknown keys come back unchanged, e.g. an absent "RES_X" returns "RES_X".
	 */
	public String findLocalString(String nativeStringKey) {
		String temp = (String) nativeStringsHash.get(nativeStringKey);
		if (temp == null) {
			temp = nativeStringKey;
		}
		return temp;
	}

	/**
	 * Replaces the first "{i}" for each index i with the translation of argKeys[i]; e.g. "Set {0}
	 * to {1}" with keys A and B becomes "Set " + text(A) + " to " + text(B).
	 */
	public String findLocalString(String nativeStringKey, String[] argKeys) {
		String value = findLocalString(nativeStringKey);
		for (int i = 0; i < argKeys.length; i++) {
			value = value.replaceFirst("[{]" + i + "[}]",
					findLocalString(argKeys[i]));
		}
		return value;
	}

	/**
	 * 内部使用的方法，它返回本地字库设置。
	 */
	public String getFont() {
		return font;
	}

	/**
	 * Any value other than "false", after trimming and ignoring case, counts as native.
	 */
	public boolean isNativeLanguage() {
		if (nativeLanguage.trim().equalsIgnoreCase("false"))
			return false;
		return true;
	}

	/**
	 * Reads the debug and debug_lang keys as Properties; if the file lacks "debug", isDebug stays
	 * null and the next instance tries again.
	 */
	private void loadLocalizeParam() {
		try {
			//用于解析内容文件
			String localizeParamFileName = UnianUtil.getDirectory("an-uni-framework/conf/", "localize.ini");
			File localizeParamFile = new File(localizeParamFileName);
			Properties localizeParamProp = new Properties();
            FileInputStream paramInput = new FileInputStream(localizeParamFile);
            BufferedInputStream fileBuffer = new BufferedInputStream(paramInput);

            localizeParamProp.load(fileBuffer);
			isDebug = (String)localizeParamProp.get("debug");
            debugLang = (String)localizeParamProp.get("debug_lang");
		} catch (Exception ex) {
			// Only isDebug is reset on failure; debugLang keeps its previous value.
			isDebug = "false";
		}
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		TestDebug.setDebug(true);
		// Passes three catalog paths joined with commas, which the constructor splits again.
		UnianLocalize localize = new UnianLocalize(
                UnianUtil.getDirectory("an-uni-framework/conf/localize/", "RosCommon.csv")
                        + "," + UnianUtil.getDirectory("zxnm01-uni-dsl/conf/localize/", "zxnm01-uni-dsl.csv")
				+ "," + UnianUtil.getDirectory("zxnm01-uni-dsl/conf/localize/", "zxnm01-uni-dsl-adsl-paramvalue.csv") );
		String s = localize.findLocalString("RES_IncreaseByOne");
		String oneToOne = localize.findLocalString("RES_OneToOne");
		System.out.println(s);
		System.out.println(oneToOne);
		System.out.println(localize.findLocalString("RES_OneToOne1"));
	}

}
