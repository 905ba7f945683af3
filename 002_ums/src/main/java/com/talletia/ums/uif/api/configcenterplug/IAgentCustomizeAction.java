package com.talletia.ums.uif.api.configcenterplug;

import com.talletia.ums.console.api.extension.AgentCustomizeAction;

/**
 * 定制Agent的数据交互时，需要在此接口中完成对数据的操作行为。
 * <br> 
 * 
 */
public interface IAgentCustomizeAction extends AgentCustomizeAction {

}
