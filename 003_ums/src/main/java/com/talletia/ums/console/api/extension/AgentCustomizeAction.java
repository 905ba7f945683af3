package com.talletia.ums.console.api.extension;

import com.talletia.ums.console.api.CustomizeException;

import java.util.Map;

/** 
 * Agent处理接口：服务端调用agent端接口进行进程相关处理.
 */
public interface AgentCustomizeAction {

    /** 输入参数字段名:当前进程列表. */
    public static final String CURRENT_PROCESS_LIST = "current_process_list";

    /** 
     * 执行自定义Action.
     * @param params 参数列表
     * @return map
     * @throws CustomizeException ex
     */
    public Map<?, ?> execute(Map<?, ?> params) throws CustomizeException;
}
