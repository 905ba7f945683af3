/*
 * Reads the FTP client's transfer timeout and connection count threshold once, from
 * mp_ftpclient.properties on the classpath, into an eagerly created singleton.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl.util;

import java.util.Properties;

/**
 * 类描述 :  获取配置文件mp_ftpclient.properties中的超时时间、最大连接数
 */
public class MpLoader {
    private static MpLoader instance = new MpLoader();

    /**
     * 传输超时时间 1分钟
     */
    private long transferTimeout = 60000L;

    /**
     * 最大的连接数 为15条
     */
    private int connectionCountThreshold = 15;

    private MpLoader() {
        Properties p = new Properties();
        try {
            // If the resource is absent, getResourceAsStream returns null and load throws, so the
            // field defaults stay. A bad connection_count_threshold after a good transfer_timeout
            // keeps the parsed timeout and the default threshold.
            p.load(this.getClass().getClassLoader().getResourceAsStream("mp_ftpclient.properties"));
            transferTimeout = Long.parseLong(p.getProperty("transfer_timeout", "60000"));
            connectionCountThreshold = Integer.parseInt(p.getProperty("connection_count_threshold", "15"));
        } catch (Exception e) {
        }

    }

    /**
     * 获取 MpLoader 自己实例
     *
     * @return MpLoader instance
     */
    public static MpLoader getInstance() {
        return instance;
    }

    /**
     * 获取传输超时时间 1分钟
     *
     * @return transferTimeout
     */
    public long getTransferTimeout() {
        return transferTimeout;
    }

    /**
     * 获取最大的连接数 为15条
     *
     * @return connectionCountThreshold
     */
    public int getConnectionCountThreshold() {
        return connectionCountThreshold;
    }
}
