/*
 * Keeps one process-wide registry that maps a format-type key, such as CLISFORMAT.TABLE, to a
 * formatter object. getInstance builds the registry lazily, and the private constructor fills it
 * once with one instance of each of the seven formatter classes. getType then returns that same
 * shared instance on every lookup, so all callers that use one key share one formatter object.
 */
package com.talletia.ums.mml.common.format;

import java.util.HashMap;

/**
 * 按格式化类型名称提供MML格式化实现类的单例
 *
 */
public class FormatTpyeGet {
    // MML格式化类存储哈希表
    private HashMap typeMap = null;

    // MML格式化类实例对象
    private static FormatTpyeGet instance = null;

    // 基于行的列表输入输出格式化实现类
    private static String FORMAT_TYPE_TABLE = "CLISFORMAT.TABLE";

    // 基于键值对的格式化实现类
    private static String FORMAT_TYPE_MML = "CLISFORMAT.MML";

    // UNIEMI格式化实现类
    private static String FORMAT_TYPE_UNIEMI = "CLISFORMAT.UNIEMI";

    // 竖表输出格式化实现类
    private static String FORMAT_TYPE_ERECTTABLE = "CLISFORMAT.ERECTTABLE";

    // HI1协议格式化实现类
    private static String FORMAT_TYPE_HI1 = "CLISFORMAT.HI1";

    // 优化格式化实现类
    private static String FORMAT_TYPE_OPTIMIZE = "CLISFORMAT.OPTIMIZE";

    // 操作日志格式化实现类
    private static String FORMAT_TYPE_OPERLOG = "CLISFORMAT.OPERLOG";

    /**
     * 实例反回
     *
     * @return 反回实例
     */
    public synchronized static FormatTpyeGet getInstance() {
        // getInstance is synchronized, so two first callers cannot both see null and build two
        // registries.
        if (instance == null) {
            instance = new FormatTpyeGet();
        }

        return instance;
    }

    /**
     * 构建函数，加载MML格式化数据类
     */
    private FormatTpyeGet() {
        // The map is written only here, during construction; after that getType only reads it.
        typeMap = new HashMap();

        typeMap.put(FORMAT_TYPE_TABLE, new TableOutputFormat());

        typeMap.put(FORMAT_TYPE_MML, new MMLFormat());

        typeMap.put(FORMAT_TYPE_UNIEMI, new UniemiFormat());

        typeMap.put(FORMAT_TYPE_ERECTTABLE, new ErectTableOutputFormat());

        typeMap.put(FORMAT_TYPE_HI1, new HI1Format());
        
        typeMap.put(FORMAT_TYPE_OPTIMIZE, new OptimizeFormat());
        
        typeMap.put(FORMAT_TYPE_OPERLOG, new OperLogFormat());
    }

    /**
     * 根据格式化类型返回格式化数据类
     *
     * @param strTpye 格式化类型
     * @return 格式化数据类
     */
    public Object getType(String strTpye) {
        // An unknown key yields null. The result is typed Object, so the caller must cast it to
        // the formatter interface it needs.
        return typeMap.get(strTpye);
    }
}
