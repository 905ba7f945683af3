package com.talletia.ums.mml.common.format;

import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;

/**
 * 查询结果格式化.
 * 
 */
interface CmdOutFormatInterface {
    /**
     * <p>
     * 设置后台命令输出.
     * </p>
     * 
     * @param inOutputData
     *            后台命令输出.
     */
    public void setCmdOutputData(CmdOutputData inOutputData);

    /**
     * <p>
     * 获取与CLIS相同的MML.
     * </p>
     * 
     * @return 输出MML.
     */
    public String getClisMMLStr();

    /**
     * <p>
     * 获取本地格式的MML输出.
     * </p>
     * 
     * @return 本地MML.
     */
    public String getBandFormatStr();

    /**
     * <p>
     * 获取默认的MML输出.
     * </p>
     * 
     * @return 默认输出MML.
     */
    public String getDefaultFormatStr();

    /**
     * <p>
     * 设置行号显示.
     * </p>
     * 
     * @param showLineNumber
     *            是否显示行号.
     */
    public void showLineNumber(boolean showLineNumber);

    /**
     * <p>
     * 设置匹配类型,有左对齐,右对齐,居中对齐.
     * </p>
     * 
     * @param type
     *            匹配类型.
     */
    public void setAlignType(int type);
}
