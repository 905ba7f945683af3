package com.talletia.ums.uif.api.stepplugin.match;

import com.talletia.ums.uif.api.InstallException;
import com.talletia.ums.uif.api.stepplugin.match.parameter.SysAutoMatchInfo;
import com.talletia.ums.uif.api.stepplugin.match.parameter.SystemInfo;
import com.talletia.ums.uif.api.stepplugin.service.IStepPluginService;

import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * 系统信息自动匹配接口
 * 
 */
public interface IAutoMatch {

    /**
     * 功能: 执行方法
     * 
     * 
     * @param service
     *            交互服务
     * @param systemInfo
     *            系统信息
     * @param autoMatchMap
     *            匹配信息
     * @param unitGroupName
     *            group名称
     * @param currentMap
     *            当前已经匹配的结果
     * @return 返回。<br>
     *         index 0: 代表是否匹配. null或0代表不匹配；其他代表匹配。<br>
     *         index 1 : 匹配对应的index位置，比如：index 2 表示匹配autoMatchMap中index为2的位置的信息。
     * @throws InstallException
     *             安装异常类
     */
    Object[] execute(final IStepPluginService service, final SystemInfo systemInfo,
            final Map<String, Set<SysAutoMatchInfo>> autoMatchMap, final String unitGroupName,
            final Properties currentMap) throws InstallException;

}
