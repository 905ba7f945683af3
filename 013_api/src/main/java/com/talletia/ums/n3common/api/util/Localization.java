/*
 * Looks up localized strings by key from one or more comma-separated CSV files with Key, English
 * and Chinese columns. The constructor loads every file into an in-memory map, taking the language
 * column from an ini debug setting or from the JVM locale. findLocalString returns the matching
 * text, or the key itself when there is none. In debug mode the files are reread when a lookup
 * comes more than five seconds after the last reload; the debug flag and language are static and
 * shared by all instances.
 */
package com.talletia.ums.n3common.api.util;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.TableDataSet;
import com.borland.dx.dataset.TextDataFile;
import com.talletia.ums.n3common.api.ZXLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import org.apache.log4j.Logger;

public class Localization
{

    private static final String          LANGUAGE_ENGLISH    = "English";
    private static final String          LANGUAGE_CHINESE    = "Chinese";
    /**
     * Ini file holding the debug and debug_language keys read by loadLocalizeParam.
     */
    public static String                 localizeParamFileName = CommonUtil.getDirectory("n3common-api/conf/", "debuglocalize.ini");
    /**
     * Static and shared across instances: it is null until the ini is read, and "true" turns on
     * reloading and the debug language choice. Once it is "false", the ini is never read again.
     */
    public static String                 isDebug;
    private static String                debugLang;
    private static final String[]        columnNames            = { "Key", "English", "Chinese" };
    private static String                nativeLanguage         = LANGUAGE_ENGLISH;
    private static final long            MAX_CSV_AGING_TIME     = 5 * 1000; 
    /**
     * Starts at 0, so the first debug-mode lookup always reloads: the elapsed time then equals the
     * current epoch milliseconds, well above 5000.
     */
    private long                         lastReloadCsvTime;

    private String                       localizeFileNames      = "";
    private Hashtable                    nativeStringsHash      = new Hashtable();

    private Logger                       logger                 = ZXLogger.getLogger(this.getClass().getName());

    public Localization(String localizeFileNames)
    {
        this.localizeFileNames = localizeFileNames;

        init();
    }

    public String findLocalString(
            String nativeStringKey)
    {
        if ("true".equalsIgnoreCase(isDebug))
        {
            if (getCsvAgingTime() > MAX_CSV_AGING_TIME)
            {
                init();
                resetCsvAgingTime();
            }
        }
        String nativeString = (String) nativeStringsHash.get(nativeStringKey);

        // Unknown keys come back unchanged, e.g. a missing "OK" returns "OK", so callers never get
        // null for a non-null key.
        if (nativeString == null)
        {
            nativeString = nativeStringKey;
        }

        return nativeString;
    }

    /**
     * 根据key和参数返回多语两表中对应的key的多语字符串
     * 字符串中的参数{0}、{1}……依次替换为argKeys中对应key的多语字符串 <br>
     * 如： 
     * 多语两表中key对应的字符串为 {0}#主控板（槽道号：{1}），
     * argKeys中的第一个参数值为1 第2个参数值为4时，返回 1#主控板（槽道号：4）
     * 
     * @param nativeStringKey
     *            String 多语两表的key值
     * @param argKeys
     *            String[] 参数的key值，个数和顺序与字符串中的参数对应
     * @return 字符串 返回的字符串形式如上所示
     */
    public String findLocalString(String nativeStringKey, String[] argKeys)
    {
        // Placeholders {0}, {1}, ... are replaced in order with the localized value of argKeys[i],
        // and only the first occurrence of each is replaced. replaceFirst treats the replacement
        // as a regex replacement string, so a $ or a backslash in an argument value has special
        // meaning.
        String localString = findLocalString(nativeStringKey);
        for (int i = 0; i < argKeys.length; i++)
        {
            // The pattern [{]i[}] matches the literal text {i}, e.g. i = 1 matches {1} but not
            // {10} or {12}.
            localString = localString.replaceFirst("[" + "{" + "]" + i
                    + "[" + "}" + "]", findLocalString(argKeys[i]));
        }
        return localString;

    }

    private void init()
    {
        try
        {
            loadLocalizeParam();
            // Files load in list order into the same map, so a key in a later file overwrites the
            // value from an earlier one.
            String[] fileNames = localizeFileNames.split(",");
            for (int i = 0; i < fileNames.length; i++)
            {
                loadLocalizeFile(fileNames[i].toString().trim());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void loadLocalizeFile(String localizeFileName)
    {
        Column[] csvColumn = constructColumn();
        TableDataSet tableDataSet = loadCsvFileToTable(localizeFileName, csvColumn);
        convertTableDataToNativeStrHash(tableDataSet);
    }

    private void loadLocalizeParam()
    {
        // Once isDebug is "false" the ini is skipped; a null or "true" value causes a fresh read.
        if ("false".equalsIgnoreCase(isDebug))
        {
            return;
        }

        try
        {
            File localizeParamFile = new File(localizeParamFileName);
            Properties localizeParamProp = new Properties();

            BufferedInputStream fileBuffer = new BufferedInputStream(
                    new FileInputStream(localizeParamFile));
            localizeParamProp.load(fileBuffer);

            isDebug = (String) localizeParamProp.get("debug");
            debugLang = (String) localizeParamProp.get("debug_language");
        }
        catch (Exception ex)
        {
            // A missing or unreadable ini switches debug off for every instance, which also stops
            // later ini reads.
            isDebug = "false";
            logger.info("Can't open ini conf file:" + localizeParamFileName);
        }
    }

    private TableDataSet loadCsvFileToTable(String csvFileName,
            Column[] dataSetColumns)
    {
        TextDataFile textDataFile = new TextDataFile();
        TableDataSet tableDataSet = new TableDataSet();
        textDataFile.setFileName(csvFileName);
        textDataFile.setSeparator(",");
        tableDataSet.setDataFile(textDataFile);
        tableDataSet.setColumns(dataSetColumns);
        try
        {
            tableDataSet.open();
            tableDataSet.atFirst();
        }
        catch (Exception e)
        {
            // A file that cannot be opened is closed and returned anyway; the isOpen check in the
            // conversion loop then adds no entries for it.
            tableDataSet.close();
            logger.error("Can't open the file:" + csvFileName);
        }
        return tableDataSet;
    }

    private String getNativeLanguageColName()
    {
        return getCurrentLanguage();
    }

    private String getCurrentLanguage()
    {
        // Chinese is the default. English is chosen only when debug_language is en in debug mode,
        // or, outside debug mode, when the default locale's display language is English.
        nativeLanguage = LANGUAGE_CHINESE;

        // isDebug is set by loadLocalizeParam before this runs, but is null when the ini file
        // has no debug entry.
        if ("true".equalsIgnoreCase(isDebug))
        {
            if ("en".equalsIgnoreCase(debugLang))
            {
                nativeLanguage = LANGUAGE_ENGLISH;
            }

        }
        else
        {
            if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase(
                    LANGUAGE_ENGLISH))
            {
                nativeLanguage = LANGUAGE_ENGLISH;
            }

        }

        return nativeLanguage;
    }

    private Column[] constructColumn()
    {
        Column columnKey = new Column();
        Column columnEnglish = new Column();
        Column columnChinese = new Column();
        setColumnName(columnKey, columnNames[0]);
        setColumnName(columnEnglish, columnNames[1]);
        setColumnName(columnChinese, columnNames[2]);
        Column[] dataSetColumns = { columnKey, columnEnglish, columnChinese };

        return dataSetColumns;
    }

    private void convertTableDataToNativeStrHash(TableDataSet tableDataSet)
    {
        // The language names equal the CSV column captions, so the chosen language selects its
        // column directly.
        String nativeLanguageColName = getNativeLanguageColName();
        // Rows are read from the cursor set by atFirst, moving one row per iteration with next.
        for (int i = 0; tableDataSet.isOpen() && (i < tableDataSet.rowCount()); i++)
        {
            String nativeStringKey = tableDataSet.getString(columnNames[0]);
            String nativeString = nativeStringKey;
            try
            {
                // If the language column cannot be read, the key itself is stored as the value.
                nativeString = tableDataSet.getString(nativeLanguageColName);
            }
            catch (Exception e)
            {
                logger.error("Can't read data from tableDataSet:" + localizeFileNames);
            }
            nativeStringsHash.put(nativeStringKey, nativeString);
            tableDataSet.next();
        }

        tableDataSet.close();
    }

    private void setColumnName(Column column, String columnName)
    {
        column.setCaption(columnName);
        column.setColumnName(columnName);
        // 字符串类型
        column.setDataType(16);
        column.setServerColumnName(columnName);
        column.setSqlType(0);
    }

    private long getCsvAgingTime()
    {
        return (System.currentTimeMillis() - lastReloadCsvTime);
    }

    private void resetCsvAgingTime()
    {
        lastReloadCsvTime = System.currentTimeMillis();
    }

}
