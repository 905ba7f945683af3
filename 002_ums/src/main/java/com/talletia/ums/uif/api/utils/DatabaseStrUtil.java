/*
 * Builds Sybase dataserver service names of the form ds_<host>_<port>. Every character of the host
 * outside ASCII letters, digits and underscore first becomes an underscore. Results longer than 30
 * characters are rejected.
 */
package com.talletia.ums.uif.api.utils;

/**
 * 用于处理数据库字符串的一些工具共通，现在主要用于处理Sybase后Diataserver的服务名称的生成。
 * 可以作为其他数据库命名的依据.
 * DatabaseStrUtil.java
 * com.talletia.ums.uif.api.utils
 */
public class DatabaseStrUtil
{
	/** 用于Sybase数据库dataserver的前缀。.*/
    private static final String PREFIX_DS = "ds_";
    
    /** 用于数据库sybase中dataserver的最大长度.*/
    private static int maxLength = 30;
    
    /**
     * 把非常规的字符串转换为常规字符串。把除了英文字母、数字和下划线以外的字符都转化为"_".
     * 使用了ASCII规则判断。
     * @param unusualStr - 非常规的字符串，比如服务名称和数据库名称
     * @return 转换成包含英文字母、数字和下划线字符。
     */
    private static String transferStrToUsual(String unusualStr)
    {
        // One output character per input character, so the length never changes; a char above
        // 32767 turns negative in the short cast and is replaced like any other non-matching
        // character.
        char[] chars = unusualStr.toCharArray();
        
        StringBuffer sb = new StringBuffer();
        
        for(char c:chars)
        {
            short toShort = (short)c;
            
            if(((48<=toShort)&&(toShort<=57))//0-9
                    ||((97<=toShort)&&(toShort<=122))//a-z
                    ||((65<=toShort)&&(toShort<=90))//A-Z
                    ||('_'==c))
            {
                sb.append(c);
            }
            else
            {
                sb.append("_");
            }
        }
        
        return sb.toString();
    }
    
    /**
     * 获得AFG在Sybase中dataserver的服务名称。
     * 命名规则: ds(Data Server的缩写,用于和其他服务名称区别开来) _"对应服务是IP地址或者不含点的主机名"_"服务port"
     * @param hostName - 对应安装的远程主机的类型，可能是IP地址或者不含点的主机名。
     * @param portStr - 表示AFG应用服务器命名空间的端口字符串。
     * @return Sybase中dataserver的服务名称。
     */
    public static String getSybaseDirServName(String hostName,String portStr)
    {
        String normalizedHostName = transferStrToUsual(hostName);

        String retVal = PREFIX_DS+normalizedHostName+"_"+portStr;
        
        if(maxLength<retVal.length())
        {
            throw new IllegalArgumentException("The host' name is too long:"+hostName);
        }
        
        return retVal;
    }
    
    /**
     * A sample.
     * @param args - N/A
     */
    public static void main(String[] args)
    {
        // Prints true, since the conversion keeps length, followed by the converted string.
        String unusualStr = "s97903j4~!#@#@$%$#^*&_+(*{}[]<>?><[]dndf,./\\";
        String usualStr = transferStrToUsual(unusualStr);
        System.out.println((unusualStr.length()==usualStr.length()));
        System.out.println(usualStr);
    }
}
