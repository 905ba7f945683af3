/*
 * Static text helpers: replaceString rebuilds a string with every non-overlapping match of one
 * substring swapped for another, while firstLowCase and firstUpCase change only the case of the
 * first character.
 */
package com.talletia.ums.uep.pfl.embmml.common;

public class StringOperator
{
    /**
     * 将源字符串中所有的原字符串替换为新字符串
     * @param source 源
     * @param sOld 原字符串
     * @param sNew 要替换的字符串
     * @return 替换后的字符串
     */
    public static String replaceString( String source , String sOld , String sNew )
    {
        // An empty search string would match at index 0 forever without shortening sub, so the
        // source is returned unchanged in that case; a null sOld throws NullPointerException here.
        if ( sOld.length() == 0 )
        {
            return source;
        }

        StringBuffer ret = new StringBuffer();

        String sub = source;
        int index = -1;
        
        while ( (index = sub.indexOf(sOld)) != -1 )
        {
        	ret.append(sub.substring( 0 , index ));
        	ret.append(sNew);
        	
        	// Scanning resumes after the match, so matches never overlap: replacing "aa" with "b"
        	// in "aaa" gives "ba", and replacing "." with "-" in "a.b.c" gives "a-b-c".
        	sub = sub.substring( index + sOld.length() );
        }
        
        ret.append(sub);
        
        return ret.toString();
    }
    
    /**
     * 首字母转为小写
     * @param sSource 字符串
     * @return String 返回值
     */
    public static String firstLowCase(String sSource)
    {
    	// Null and empty input both yield an empty string, never null.
    	if (sSource == null || sSource.equals(""))
    	{
    		return "";
    	}
    	
    	StringBuffer ret = new StringBuffer();
    	ret.append(sSource.substring(0, 1).toLowerCase());
    	ret.append(sSource.substring(1));
    	return ret.toString();
    }
    
    /**
     * 首字母转为大写
     * @param sSource 字符串
     * @return String 返回值
     */
    public static String firstUpCase(String sSource)
    {
    	if (sSource == null || sSource.equals(""))
    	{
    		return "";
    	}
    	
    	StringBuffer ret = new StringBuffer();
    	ret.append(sSource.substring(0, 1).toUpperCase());
    	ret.append(sSource.substring(1));
    	return ret.toString();
    }
}
