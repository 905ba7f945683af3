package com.talletia.ums.an.commonsh.antelnet.template.log;

import com.talletia.ums.an.commonsh.antelnet.template.data.TelnetResult;

/**
 * <b>Application name:</b>CMD模板执行日志打印接口<br>
 * <b>Application describing:</b><br>
 * 
 */

public interface ILogPrint
{
    /**
     * cmd模板执行日志打印方法。实现该接口的类可以以不同的方式打印日志<br>
     * @param telnetResult 模板执行结果
     */
	void logPrint(TelnetResult telnetResult);

}
