/*
 * Resolves display text by key from a list of XML resource bundles, searched in the order they
 * were added. In normal mode each bundle is an I18n loaded by file name. In debug mode
 * (TestDebug.isDebug()) each bundle is a UtilI18n read from a file under the given path. Callers
 * add bundles first with addI18nResFile, then look up text with getLabelValue or getLabelValues.
 * The debug flag must have the same value at both times, because every lookup casts the stored
 * bundles to the type for the current mode.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.util.i18n.UtilI18n;

import java.io.File;
import java.util.Locale;
import java.util.Vector;

/** 
 * 国际化公共类 
 * 
 */
public class I18nUtil
{
    /**
     * Holds bundles in priority order, so the first added bundle that resolves a key wins. It
     * holds I18n objects in normal mode and UtilI18n objects in debug mode, and never a mix as
     * long as the mode stays the same.
     */
    private Vector vecI18n = new Vector();

    /**
     * 添加国际化文本XML文件
     * @param filePath XML文件所在路径
     * @param xmlFileName XML文件名
     */
    public void addI18nResFile(String filePath, String xmlFileName)
    {
        // In normal mode filePath is ignored and the bundle is found by file name alone.
        if(TestDebug.isDebug() == false)
        {
            vecI18n.add( I18n.getInstance(xmlFileName));
        }
        else
        {
            // A separator is added only when filePath lacks one. For example, "conf" and "a.xml"
            // give "conf" + separator + "a.xml", while "conf/" and "a.xml" give "conf/a.xml".
            if (filePath.endsWith("/") == true
                || filePath.endsWith(File.separator) == true)
            {
                vecI18n.add(UtilI18n.getInstance(new File(filePath + xmlFileName)));
            }
            else
            {
                vecI18n.add(UtilI18n.getInstance(new File(filePath + File.separator + xmlFileName)));
            }
        }
    }

    /** 
     *  添加国际化文本XML文件
     *  @param filePath XML文件所在路径 
     *  @param xmlFileName XML文件名
     *  @param theLocale 语言类型
     */
    public void addI18nResFile(String filePath, String xmlFileName,Locale theLocale)
    {
        if(TestDebug.isDebug() == false)
        {
            // theLocale is used only in normal mode; the debug branch below loads the file without
            // a locale.
            vecI18n.add(I18n.getInstance(xmlFileName, theLocale));
        }
        else
        {
            if (filePath.endsWith("/") == true
                || filePath.endsWith(File.separator) == true)
            {
                vecI18n.add(UtilI18n.getInstance(new File(filePath + xmlFileName)));
            }
            else
            {
                vecI18n.add(UtilI18n.getInstance(new File(filePath + File.separator + xmlFileName)));
            }
        }
    }
    
    /** 
     *  根据国际化文本Key取得国际化文本信息
     *  @param labelKey 文本Key 
     *  @return 文本值
     */  
    public String getLabelValue(String labelKey)
    {
        // A null key returns null, not the key itself as an unresolved key would.
        if( labelKey == null)
        {
            return null;
        }
        int size = vecI18n.size();
        int i = 0;
        if( TestDebug.isDebug() == false)
        {
            for(;i < size;++i)
            {
              I18n i18n = (I18n)vecI18n.get(i);    
              String labelValue = i18n.getLabelValue(labelKey);
              // In normal mode a result equal to the key counts as not found, so the search moves
              // on to the next bundle.
              if( labelKey.equals(labelValue) == false)
              {
                  return labelValue;
              }
            }   
        }
        else
        {
            for(;i < size;++i)
            {
                UtilI18n i18n = (UtilI18n)vecI18n.get(i);    
                String labelValue = i18n.getLabelValue(labelKey);
                // In debug mode only a null result counts as not found.
                if(labelValue != null)
                {
                    return labelValue;
                }
            }
        }

        // Reached when no bundle resolved the key, or when none were added; the key itself is then
        // returned as the text.
        return labelKey;
    }

    /**
      * 根据国际化文本Key和参数取得国际化文本信息
      * @param labelKey 文本Key
      * @param arguments 格式化参数 
      * @return 文本值
      */   
    public String getLabelValue(String labelKey, String[] arguments)
    {
        if( labelKey == null)
        {
            return null;
        }
        int size = vecI18n.size();
        int i = 0;
        if( TestDebug.isDebug() == false)
        {
            for(;i < size;++i)
            {
              I18n i18n = (I18n)vecI18n.get(i);    
              String labelValue = i18n.getLabelValue(labelKey,arguments);
              if( labelKey.equals(labelValue) == false)
              {
                  return labelValue;
              }
            }
        }
        else
        {
            for(;i < size;++i)
            {
                UtilI18n i18n = (UtilI18n)vecI18n.get(i);    
                String labelValue = i18n.getLabelValue(labelKey, arguments);
                // With arguments, debug mode accepts a result only when it differs from the key
                // and is not null.
                if(labelKey.equals(labelValue) == false)
                {
                    if(labelValue != null)
                    {
                        return labelValue;
                    }
                }
            }
        }
        return labelKey;
    }
    

    /** 
     * 根据国际化文本Key取得国际化文本信息
     * @param patternKey 文本Key
     * @return 文本值 
     */   

    public String[] getLabelValues(String patternKey)
    {
      // Debug mode returns null here, not an empty array, so callers must handle both.
      if(TestDebug.isDebug() == true)
      {
        return null;
      }
      Vector allLabelValues = new Vector();
      int size = vecI18n.size();
      for(int i = 0;i < size;++i)
      {
          I18n i18n = (I18n)vecI18n.get(i);    
          String []labelValues = i18n.getLabelValues(patternKey);
          // Bundles that yield null or an empty array add nothing. If every bundle is skipped, an
          // empty array is returned below.
          if(labelValues == null || labelValues.length == 0)
          {
              continue;
          }
          allLabelValues.add(labelValues);
      }
      int vecSize = allLabelValues.size();
      if( vecSize == 0)
      {
          return new String[0];
      }
      // Merges all arrays in bundle order. For example, ["a","b"] from the first bundle and ["c"]
      // from the second give totalSize 3 and the result ["a","b","c"]. Duplicates across bundles
      // are kept.
      int totalSize = 0;
      for(int i = 0;i < vecSize;++i)
      {
          totalSize += ((String[])allLabelValues.get(i)).length;
      }
      String []rtnLabelValues = new String[totalSize];
      int destPos = 0;
      for(int i = 0;i < vecSize;++i)
      {
          String []labelValues = (String[])allLabelValues.get(i);
          int labelValuesSize = labelValues.length;
          System.arraycopy(labelValues, 0, rtnLabelValues, destPos, labelValuesSize);       
          destPos += labelValuesSize;
      }
      return rtnLabelValues;
      
    }



}
