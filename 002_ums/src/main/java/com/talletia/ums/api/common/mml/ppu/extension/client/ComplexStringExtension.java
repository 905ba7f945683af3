/*
 * Maps a command and the current network elements to the sub-parameter definitions its compound
 * string expands into.
 */
package com.talletia.ums.api.common.mml.ppu.extension.client;

import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;

/**
 * 复合字符串参数（扩展类型89）的扩展点：按命令号注册，给出该参数展开成的各子参数
 */
public interface ComplexStringExtension {
    /**
     * Equals the fully qualified interface name, so renaming or moving the interface changes it.
     */
    public static final String ROLE = ComplexStringExtension.class.getName();

    /**
     * @param cmdInfo 命令信息
     * @param neInfos 当前网元
     * @return 子参数定义
     */
    public IParaDef[] getIMmlComplexStringInfoPara(CmdInfo cmdInfo, ManagedElementInfo[] neInfos);
}
