package com.talletia.ums.an.commonsh.antelnet.template;

/**
 * <b>Application name:</b>模板常量类<br>
 * <b>Application describing:</b><br>
 * 
 */

public class TemplateConst
{
    /**
     * 参数定义符
     */
    public static final String PARAMSYMBOL = "%";
    
    /**
     * 循环标签
     */
    public static final String PARAMSYMBOL_LOOP = "LOOP";
    
    /**
     * 结束循环标签
     */
    public static final String PARAMSYMBOL_ENDLOOP = "ENDLOOP";

}
