/*
 * Loads a comma-separated translation table into memory and answers key lookups from either its
 * English column or its native-language column. On the first build, while isDebug is still null,
 * an instance reads the debug settings from localize.ini. It then picks a column from those
 * settings or from the default locale, copies every row into a hashtable and closes the data set.
 * After that, findLocalString only reads the hashtable.
 */
package com.talletia.ums.an.dsl.common.util.common;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.TableDataSet;
import com.borland.dx.dataset.TextDataFile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

public class LocaLize{
    /**
     * ini file (localize param)
     */
    private String    nativeLanguage    = "false";
    private final String LANGUAGE_ENGLISH = "English";
    /**
     * This field is static and shared by every instance, so once the first load sets it, later
     * instances skip localize.ini.
     */
    public static String isDebug;
    private static String debugLang;
    private String  localizeParamFileName   = PubTools.getDirectory("an-dsl-base/conf/", "localize.ini");
    
    /**
     * localize files
     */
    private String filename = "";
    private String font;
    private String nativeStringKey;
    private String nativeString;
    private Hashtable hash = new Hashtable();
    private boolean isTool = false;
    private TextDataFile textDataFile = new TextDataFile();
    private TableDataSet tableDataSet = new TableDataSet();
    private Column columnKey = new Column();
    private Column columnEng = new Column();
    private Column columnNative = new Column();


    /**
     * Load errors are only printed. A failed load still yields an instance whose empty table makes
     * findLocalString return each key unchanged.
     */
    public LocaLize(String FileName){
        try{
            this.filename = FileName;
            this.jbInit();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    public LocaLize(String FileName, String isDebug){
        try{
            this.filename = FileName;
            this.jbInit();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    public LocaLize(String FileName, boolean flag){
        try{
            this.filename = FileName;
            this.isTool = flag;
            this.jbInit();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception{

        if(isDebug == null){
            loadLocalizeParam();
        }

        loadLocalizeFiles(filename);

    }

    private void loadLocalizeFiles(String FileName){
        // In debug mode, only a debug_lang of "en" (any case) picks English; any other value picks
        // the native column.
        if(isDebug.equalsIgnoreCase("true")){
            if(debugLang.equalsIgnoreCase("en"))
                nativeLanguage = "false";
            else
                nativeLanguage = "true";
        }else{
            // getDisplayLanguage names the language in the default locale, so only an English
            // locale yields "English"; every other locale selects the native column.
            String s = Locale.getDefault().getDisplayLanguage();

            if(s.equalsIgnoreCase(LANGUAGE_ENGLISH))
                nativeLanguage = "false";
            else
                nativeLanguage = "true";
        }

        this.font = "serif";      
        this.columnKey.setCaption("ID");
        this.columnKey.setColumnName("ID");
        this.columnKey.setDataType(16);
        this.columnKey.setServerColumnName("NewcolumnKey");
        this.columnKey.setSqlType(0);

        // The column names "false" and "true" equal the possible nativeLanguage values, which is
        // how getString(nativeLanguage) picks a column.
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
        
        // Each line of the file holds a key, the English text and the native text, separated by
        // commas.
        textDataFile.setFileName(FileName);
        textDataFile.setSeparator(",");

        this.tableDataSet.setColumns(new Column[] {columnKey, columnEng, columnNative });
        this.tableDataSet.open();
        this.tableDataSet.atFirst();

        // Calling atFirst before the loop and next at the end of each pass visits every row once.
        // A repeated key keeps the text from its last row.
        for(int i = 0; i < tableDataSet.rowCount(); i++){
            nativeStringKey = tableDataSet.getString("ID");
            try{
            	nativeString = tableDataSet.getString(nativeLanguage);                
            }
            catch(Exception e){
                // fall back to the English column
                nativeLanguage = "false";
                // The switch is permanent: later rows read English directly, and isNativeLanguage
                // then returns false.
                nativeString = tableDataSet.getString(nativeLanguage);
            }

            hash.put(nativeStringKey, nativeString);
            tableDataSet.next();
        }

        this.tableDataSet.close();
    }


    /*
     * 本方法返回指定字符串代表的翻译
     */
	 public String findLocalString(String nativeStringKey)
	 {
		 String temp=(String)hash.get(nativeStringKey);
		 
		 // A key with no entry or an empty translation comes back as itself, so an unlisted
		 // "Cancel" returns "Cancel".
		 if(temp==null||temp.isEmpty())
			temp=nativeStringKey;
		 return temp; 
           
     }

    /*
     * 返回字体名称
     */
    public String getFont(){
        return this.font;
    }

    /*
     * 系统语言设置，中文还是英文
     */
    public boolean  isNativeLanguage(){
        // Any value other than "false", ignoring case and surrounding spaces, counts as native.
        if(this.nativeLanguage.trim().equalsIgnoreCase("false")){
            return false;
        }else{
            return true;
        }
    }

    /*
     * Load localize parame from localize.ini
     */
    private void loadLocalizeParam(){
        try{
            File localizeParamFile = new File(localizeParamFileName);
            Properties localizeParamProp = new Properties();
            FileInputStream paramInput = new FileInputStream(localizeParamFile);
            BufferedInputStream fileBuffer = new BufferedInputStream(paramInput);
            localizeParamProp.load(fileBuffer);
            isDebug = (String) localizeParamProp.get("debug");
            debugLang = (String) localizeParamProp.get("debug_lang");
        }catch(Exception ex){
            // Any read or parse failure turns debug off, so the locale decides the language.
            // debugLang is not set here; it is read only when isDebug is "true".
            isDebug = "false";
        }
    }
}
