package com.talletia.ums.uif.api.db;

import java.util.Properties;
import java.util.Set;

/**
 * <pre>
 * 说    明： 数据库相关性质
 * </pre>
 */
public class DBConfig {
    /**
     * 数据库ID（解密、加密适用）
     */
    private String id;
    /**
     * 是否需要加密（解密、加密适用）
     */
    private boolean required;
    /**
     * 跟随指定ID的数据库（解密、加密适用）
     */
    private String followId;
    /**
     * 界面描述（解密、加密适用）
     */
    private Properties title;
    /**
     * 详细描述（解密、加密适用）
     */
    private Properties description;
    /**
     * 内部数据库名（安装适用）
     */
    private Set<String> internalDBs;
    /**
     * 排序优先级（解密、加密、安装适用）
     */
    private String order;
    /**
     * 是否已进行Aes加密（默认：false）
     */
    private boolean configed = false;

    /**
     * 构造函数
     *
     * @param id          数据库id
     * @param required    是否需要加密
     * @param followId    跟随指定ID的数据库
     * @param title       功能名称描述
     * @param description 详细描述
     * @param internalDBs 内部数据库名（例如：关系型数据库默认存在的：test数据库）
     * @param order       解密、加密、安装优先级
     * @param configed    是否已进行加密
     */
    public DBConfig(String id, boolean required, String followId, Properties title, Properties description, Set<String> internalDBs, String order, boolean configed) {
        // Stores the Properties and the Set as given, so changes made later by the caller show
        // through here.
        this.id = id;
        this.required = required;
        this.followId = followId;
        this.title = title;
        this.description = description;
        this.internalDBs = internalDBs;
        this.order = order;
        this.configed = configed;
    }

    /**
     * 获取数据库ID（解密、加密业务中使用）
     *
     * @return 数据库ID
     */
    public String getId() {
        return id;
    }

    /**
     * 是否必须加密（解密、加密业务中使用）
     *
     * @return true：必须加密；false：无需加密
     */
    public boolean isRequired() {
        return required;
    }

    /**
     * 跟随指定数据库ID（解密、加密业务中使用）
     *
     * @return 数据库ID
     */
    public String getFollowId() {
        return followId;
    }

    /**
     * 界面描述（解密、加解密业务中使用）
     *
     * @return 界面描述
     */
    public Properties getTitle() {
        return title;
    }

    /**
     * 详细描述（解密、加密业务中使用）
     *
     * @return 详细描述
     */
    public Properties getDescription() {
        return description;
    }

    /**
     * 排序优先级（解密、加密、安装业务中使用）
     *
     * @return 排序优先级
     */
    public String getOrder() {
        return order;
    }

    /**
     * 是否已进行Aes加密（解密、加密、安装业务中使用）
     *
     * @return 是否已进行Aes加密
     */
    public boolean isConfiged() {
        return this.configed;
    }

    /**
     * 设置内部数据库
     *
     * @param internalDBs 内部数据库名称
     */
    public void setInternalDBs(Set<String> internalDBs) {
        // Replaces the set as a whole; this class has no getter for it.
        this.internalDBs = internalDBs;
    }
}
