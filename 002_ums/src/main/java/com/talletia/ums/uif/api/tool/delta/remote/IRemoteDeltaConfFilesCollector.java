package com.talletia.ums.uif.api.tool.delta.remote;

import java.io.File;

/**
 * 采集远程主机差异配置文件接口，用于收集对应的配置文件到指定的目录下。
 * 实现类的构造函数参数样式应该如下：
 *  Class(封装远程主机信息的InstallNodeInfo对象，封装数据库配置参数信息的DatabaseInfo对象)
 * com.talletia.ums.uif.api.tool.delta.remote
 * IRemoteDeltaConfFilesCollector.java 
 */
public interface IRemoteDeltaConfFilesCollector
{
    /**
     * 用于通知进行采集，同时把收集到的文件放到一个指定的目录的实现接口。
     * 返回创建的目录文件夹。比如：C:\abc\zip或者{UIFServerDeltaConfTools}\zip
     * @param collectDestination - 用于保存差异配置文件压缩文件的目的地绝对路径。
     * @return 用于保存差异配置文件压缩文件的目录，如果目录不存在则根据传入的参数创建目录。
     */
    File collect(String collectDestination);
 
    /**
     * 获得收集到的压缩文件
     * @return 收集到的差异配置文件压缩结果。
     */
    File getCollectResultFile();
}
