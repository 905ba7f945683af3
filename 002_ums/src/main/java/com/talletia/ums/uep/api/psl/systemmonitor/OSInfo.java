package com.talletia.ums.uep.api.psl.systemmonitor;

import java.io.Serializable;

/**
 * Serializable operating system description; no serialVersionUID is declared, so it is computed
 * from the class shape.
 */
public final class OSInfo implements Serializable {
    private String arch = null;
    // 系统结构

    private String name = null;
    // 系统名称

    private String version = null;
    // 系统版本

    private String patchLevel = null;
    // 系统补丁级别

    /**
     * 构造函数。
     * 
     * @param ar
     * @param na
     * @param ver
     * @param patLevel
     */
    public OSInfo(String ar, String na, String ver, String patLevel) {
        arch = ar;
        name = na;
        version = ver;
        patchLevel = patLevel;
    }

    /**
     * 获得系统结构。
     * 
     * @return 返回系统结构。
     */
    public String getArch() {
        return arch;
    }

    /**
     * 获得系统名称。
     * 
     * @return 返回系统名称。
     */
    public String getName() {
        return name;
    }

    /**
     * 获得系统补丁级别。
     * 
     * @return 返回系统补丁级别。
     */
    public String getPatchLevel() {
        return patchLevel;
    }

    /**
     * 获得系统版本。
     * 
     * @return 返回系统版本。
     */
    public String getVersion() {
        return version;
    }

}
