package com.talletia.ums.uif.api.utils;

import java.util.Properties;

/**
 * 对系统类型共通类 <br>
 * OSCommonUtil.java com.talletia.ums.uif.api.utils
 */
public class OSCommonUtil
{
    /** 系统类型. */
    private OSType osType = OSType.UNKNOWN;
    /** 对应系统架构. */
    private SystemArch systemArch = SystemArch.UNKNOWN;
    
    /**
     * 系统类型枚举定义, 操作系统平台
     */
    public enum OSType
    {
        /** 对应操作系统是windows.*/
        WINDOWS,
        /** 对应操作系统是solaris.*/
        SOLARIS,
        /** 对应操作系统是linux.*/
        LINUX,
        /** 对应操作系统是AIX.*/
        AIX,
        /** 未知操作系统.*/
        UNKNOWN;
        
        /**
         * 统一把操作系统的名字转化成为小写字母.
         * 
         * @return os relative name
         */
        public String getOSName()
        {
            // Example: LINUX gives "linux".
            return name().toLowerCase();
        }
        
        /**
         * 把param string的名字转换为對應的操作系統，如果参数-
         * 不在OStype的范围内，则返回
         * {@link #UNKNOWN}
         * <br>
         * 如果要增加新的操作系统，需要对此方法进行处理， 修改上面的说明
         * 
         * @param osTypeStr
         *            名字，可以大写，也可以小写，但是必须和OS中的名称对应
         * @return 非空.
         *         OSType {@link #OSType}
         */
        public static OSType toOSType(String osTypeStr)
        {
            OSType[] values = values();
            
            for (OSType osType : values)
            {
                // Matches ignoring case; null or unknown names give UNKNOWN, never null.
                if (osType.name().equalsIgnoreCase(osTypeStr))
                {
                    return osType;
                }
            }
            
            return UNKNOWN;
        }
    }
    
    /**
     * 对应的系统架构
     */
    public enum SystemArch
    {
        X86, SPARCE, UNKNOWN;
    }
    
    /** 构造器. */
    private OSCommonUtil()
    {
        // 获得对应的系统属性信息
        Properties env = System.getProperties();
        // 获得对应的系统名称
        String osName = env.getProperty("os.name");
        // 系统架构名称
        String systemArchName = env.getProperty("os.arch");
        
        if (osName != null)
        {
            // Checked in this order; the first match wins. Other systems stay UNKNOWN.
            if (osName.indexOf("Windows") >= 0)
            {//Windows
                osType = OSType.WINDOWS;
            }
            else if (osName.indexOf("SunOS") >= 0)
            {//Solaris
                osType = OSType.SOLARIS;
            }
            else if (osName.indexOf("AIX") >= 0)
            {//AIX
                osType = OSType.AIX;
            }
            else if (osName.indexOf("Linux") >= 0)
            {//Linux
                osType = OSType.LINUX;
            }
        }
        
        if (systemArchName != null)
        {
            // Values such as "amd64" contain neither string and stay UNKNOWN.
            if (systemArchName.indexOf("sparc") >= 0)
            {
                systemArch = SystemArch.SPARCE;
            }
            else if (systemArchName.indexOf("x86") >= 0)
            {
                systemArch = SystemArch.X86;
            }
        }
        
    }
    
    /**
     * 采用双重锁方式实现单例模式。
     */
    private static volatile OSCommonUtil instance = null;
    
    /**
     * 获得OSCommonUtil的实例.
     * 
     * @return OSCommonUtil instance.
     *         OSCommonUtil
     */
    public static OSCommonUtil getInstance()
    {
        if (instance == null)
        {// 第一重判断
            synchronized (OSCommonUtil.class)
            {// 锁定代码块
                if (instance == null)
                {// 第二重判断
                    // System properties are read once here; later changes are not seen.
                    instance = new OSCommonUtil();
                }
            }
        }
        
        return instance;
    }
    
    /**
     * Getter method for property 'osType'.
     * 
     * @return Value for property 'osType'.
     */
    public OSType getOsType()
    {
        return osType;
    }
    
    /**
     * Get name of OSType.
     * 
     * @return Value for property 'osType' name.
     */
    public String getOsTypeName()
    {
        return osType.getOSName();
    }
    
    /**
     * 返回SystemArch的对应结果.
     * 
     * @return systemArch - 对应的系统架构
     *         SystemArch
     */
    public SystemArch getSystemArch()
    {
        return systemArch;
    }
    
}
