package com.talletia.ums.mml.common.format;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;

import java.util.Iterator;

/**
 * Nbi客户端数据格式化接口类，该接口发隐含的声明传递命令和响应都是阻塞迭代过程
 * 
 *  
 */
public interface IMMLIterativeDataFormat extends IMMLDataFormat
{
    /**
     * 输入命令转换，用户自定义的输入命令分割符转换为系统标准的输入分割符
     * 
     * @param mml 命令
     * @param capacity 缓冲区容量
     * @return 输入命令
     * @throws CLISException
     */
    public Iterator convertInputMML(String mml, int capacity ) throws CLISException;
    

    /**
     * 输出结果集转换为标准格
     * @param response 输出结果
     * @param capacity 缓冲区容量
     * @return 输出结果
     * @throws CLISException
     */
    public Iterator convertOutputMML(ICmdResponse response, int capacity )throws CLISException;
    
    /**
     * 输出广播结果集转换为标准格式
     * @param broadcast 广播
     * @param capacity 缓冲区容量
     * @return 输出广播命令结果集
     * @throws CLISException
     */
    public Iterator convertOutputMML(ICmdBroadCast broadcast, int capacity )throws CLISException;
}
