/*
 * Describes one host's identity and operating system through six String fields: host name, host
 * ID, kernel, OS name, hardware platform and OS version. Every field starts as "" and is replaced
 * wholesale by its setter, with no parsing, trimming or validation. Instances can be passed
 * wherever an EMessageObject is expected, so all values come from whoever fills them in.
 */
package com.talletia.ums.api.common.monitor.entity.performance;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * 
 *         系统信息
 */
public class SystemInformation implements EMessageObject {
    /**
     * 主机名
     */
    private String hostName = "";

    /**
     * 主机ID,linux服务器为cpu序列号, windows服务器为网卡MAC地址
     */
    private String hostId = "";

    /**
     * 内核
     */
    private String kernel = "";

    /**
     * 操作系统名称
     */
    private String application = "";

    /**
     * 硬件平台
     */
    private String hardWare = "";

    /**
     * 操作系统版本号
     */
    private String version = "";

    /**
     * 设置SystemInformation的hostName.
     * 
     * @param strHostName
     *            SystemInformation的hostName
     */
    public void setHostName(String strHostName) {
        // A null argument replaces the "" default, so getHostName can return null after this call.
        this.hostName = strHostName;
    }

    /**
     * 获取SystemInformation的hostName.
     * 
     * @return SystemInformation的hostName
     */
    public String getHostName() {
        // Returns "" until setHostName has been called.
        return hostName;
    }

    /**
     * 设置SystemInformation的hostId.
     * 
     * @param strId
     *            SystemInformation的hostId
     */
    public void setHostId(String strId) {
        // The string is stored as given. The class does not check whether it is a CPU serial
        // number, a MAC address or anything else.
        this.hostId = strId;
    }

    /**
     * 获取SystemInformation的hostId.
     * 
     * @return SystemInformation的hostId
     */
    public String getHostId() {
        // Returns "" until setHostId has been called, so callers that key on the host ID should
        // treat "" as unset.
        return hostId;
    }

    /**
     * 设置SystemInformation的kernel.
     * 
     * @param strKernel
     *            SystemInformation的kernel
     */
    public void setKernel(String strKernel) {
        // A null argument replaces the "" default.
        this.kernel = strKernel;
    }

    /**
     * 获取SystemInformation的kernel.
     * 
     * @return SystemInformation的kernel
     */
    public String getKernel() {
        // Returns the stored kernel text unchanged, or "" if it was never set.
        return kernel;
    }

    /**
     * 设置SystemInformation的application.
     * 
     * @param strApplication
     *            SystemInformation的application
     */
    public void setApplication(String strApplication) {
        // Backs the operating-system name, despite the field name; a null argument replaces the ""
        // default.
        this.application = strApplication;
    }

    /**
     * 获取SystemInformation的application.
     * 
     * @return SystemInformation的application
     */
    public String getApplication() {
        // Returns "" until setApplication has been called.
        return application;
    }

    /**
     * 设置SystemInformation的hardWare.
     * 
     * @param strHardWare
     *            SystemInformation的hardWare
     */
    public void setHardWare(String strHardWare) {
        // A null argument replaces the "" default.
        this.hardWare = strHardWare;
    }

    /**
     * 获取SystemInformation的hardWare.
     * 
     * @return SystemInformation的hardWare
     */
    public String getHardWare() {
        return hardWare;
    }

    /**
     * 设置SystemInformation的version.
     * 
     * @param strVersion
     *            SystemInformation的version
     */
    public void setVersion(String strVersion) {
        // Stored as free text, so no version comparison or ordering is possible through this
        // class.
        this.version = strVersion;
    }

    /**
     * 获取SystemInformation的version.
     * 
     * @return SystemInformation的version
     */
    public String getVersion() {
        // Returns "" until setVersion has been called.
        return version;
    }

}
