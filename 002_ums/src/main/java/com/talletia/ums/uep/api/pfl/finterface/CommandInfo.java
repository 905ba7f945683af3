package com.talletia.ums.uep.api.pfl.finterface;

/**
 * <p> Description: FI命令信息. </p> <li>CommandInfo: 命令列表文件中配置的一条命令 </li>
 */
public interface CommandInfo {

    /**
     * 获取命令码.
     * @return 命令码
     */
    int getCommondCode();

    /**
     * 获取命令描述.
     * @return 命令描述
     */
    String getDesc();
}
