package com.talletia.ums.n3common.api.db.splitutil;

import java.util.HashSet;

/**
 * <pre>
 * 表字段集合的构造
 * </pre>
 *
 */
public interface TableSetBuilder {
    /**
     * <pre>
     * 获取EmsDB数据库表字段集合
     * </pre>
     *
     * @return EmsDB数据库表字段的集合（大写：全部转成大写）
     */
    public HashSet getUepTables();

    /**
     * <pre>
     * 获取CaFDB数据库表字段集合
     * </pre>
     *
     * @return CaFDB数据库表字段的集合（大写：全部转成大写）
     */
    public HashSet getFmTables();

    /**
     * <pre>
     * 获取PMDB数据库表字段集合
     * </pre>
     *
     * @return PMDB数据库表字段的集合（大写：全部转成大写）
     */
    public HashSet getPmTables();

    /**
     * <pre>
     * 获取AnDB数据库表字段集合
     * </pre>
     *
     * @return AnDB数据库表字段的集合（大写：全部转成大写）
     */
    public HashSet getAnTables();

    /**
     * <pre>
     * 获取N3DB数据库表字段集合
     * </pre>
     *
     * @return N3DB数据库表字段的集合（大写：全部转成大写）
     */
    public HashSet getN3Tables();

}
