/*
 * Logs a command-set execution report at info level. The text comes from ResultLogUtil and is
 * written through a static log4j logger obtained from ZXLogger.
 */
package com.talletia.ums.an.commonsh.antelnet.template.log;

import com.talletia.ums.an.commonsh.antelnet.template.data.TelnetResult;
import com.talletia.ums.n3common.api.ZXLogger;

import org.apache.log4j.Logger;

/**
 * <b>Application name:</b>TELNET日志记录类<br>
 * <b>Application describing:</b><br>
 * 
 */

public class PrintLogInUepImpl implements ILogPrint
{
    /** LOG对象 */
    private static Logger logger = ZXLogger.getLogger("PrintLogInUepImpl");
    
    public PrintLogInUepImpl()
    { 
    }

    /**
     * A null telnetResult, or one without its command set or result, throws inside ResultLogUtil,
     * and nothing is logged.
     */
    public void logPrint(TelnetResult telnetResult)
    {
        //需要完成：根据不同的模板cmd名称，解析telnetresult，将有用的信息打印出来
        logger.info(ResultLogUtil.getResultStringBuffer(telnetResult).toString());   
    }
}
