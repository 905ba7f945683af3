package com.talletia.ums.mml.common.format;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;

/**
 * Nbi客户端数据格式化接口类，该接口发隐含的声明传递命令和响应都是一次性传递过程
 * 
 *  
 */
public interface IMMLDataFormat
{

    /**
     * 输入命令转换，用户自定义的输入命令分割符转换为系统标准的输入分割符
     * @param mml 命令
     * @return 输入字符串
     * @throws CLISException
     */
    public String convertInputMML(String mml )throws CLISException;
    
    /**
     * 输出结果集转换为标准格
     * @param response 输出结果
     * @return 输出结果字符串
     * @throws CLISException
     */
    public String convertOutputMML(ICmdResponse response )throws CLISException;
    
    /**
     * 输出广播结果集转换为标准格式
     * @param broadcast 广播
     * @return 广播结果字符串
     * @throws CLISException
     */
    public String convertOutputMML(ICmdBroadCast broadcast )throws CLISException;
}
