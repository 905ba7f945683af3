package com.talletia.ums.uep.api.pfl.printservice;

/** 
 * 
 * <p>类名:com.talletia.ums.uep.api.pfl.printservice.IFileListener</p>
 * <p>功能名:导出提供方法</p>
 * <p>功能描述: 此类主要提供外部系统调用</p>
 */
public interface IFileListener extends IListener {

    /**
     * 
     * 方法名：onEnd
     * 功能：执行完成，返回文件名称（绝对路径）
     * 参数：@param status
     * 参数：@param fileName 
     * 参数：@param infos
     * @return void
     */
    public void onEnd(final boolean status, final String fileName,
            final String[] infos);
}
