/*
 * Serializable holder of a language code, separate from java.util.Locale; CHINESE uses "ch" and
 * ENGLISH "en", and any other code can be wrapped without checking.
 */
package com.talletia.ums.common.mml.common.clis.osf;

import java.io.Serializable;

/**
 * 访问资源的语言环境
 */
public class Locale implements Serializable {

    private static final long serialVersionUID = 5366174244446727975L;

    /** Locale对象，简体中文语言环境 */
    public static final Locale CHINESE = new Locale("ch");

    /** Locale对象，英语语言环境 */
    public static final Locale ENGLISH = new Locale("en");

    /** 所支持的语言 */
    private String language = null;

    /**
     * 构造方法
     * 
     * @param language String
     *            所支持的语言
     */
    public Locale(String language) {
        // Null is accepted and returned as is by getLanguage.
        this.language = language;
    }

    /**
     * 获取语言的名称
     * 
     * @return String 使用的语言
     */
    public String getLanguage() {
        return language;
    }
}
