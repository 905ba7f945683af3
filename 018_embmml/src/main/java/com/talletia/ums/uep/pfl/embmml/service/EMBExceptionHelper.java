/*
 * Converts between an EMBException and an error command in CmdDataInfo form, where each exception
 * field travels as a named parameter. convertEMBExceptionToCmd writes these parameters into block
 * 0 under command code 10001101, and convertCmdToEMBException reads them back, so the output of
 * the first is valid input for the second.
 */
package com.talletia.ums.uep.pfl.embmml.service;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.embmml.CmdDataInfo;
import com.talletia.ums.uep.pfl.embmml.common.EMBMmlConst;

public class EMBExceptionHelper 
{
    /**
     * These parameter names are shared by both directions; renaming one breaks the reading of
     * commands written with the old name.
     */
    private static String COMMAND_CODE          = "CommandCode";
    private static String CATEGORY_CODE         = "Category";
    private static String ERROR_CODE            = "ErrorCode";
    private static String DEBUG_MESSAGE         = "DebugMessage";
    private static String ARGUMENTS             = "Arguments";
    private static String STACK                 = "Stack";
    private static String MESSAGE_SEQUENCE      = "MessageSequence";
    private static String MESSAGE_LABEL         = "MessageLabel";

    
    /**
     * 将错误命令数据转换为EMBException
     * @param dataInfo 命令数据
     * @param app 应用类型
     * @return 转换得到的异常
     */
    public static EMBException convertCmdToEMBException(CmdDataInfo dataInfo,String app) throws EMBException
    {
    	// Only command code 10001101 or ErrorCommandCode, compared ignoring case, is accepted; any
    	// other code is reported as a parser error that carries the received code.
    	if(!dataInfo.getCommandCode().equalsIgnoreCase("10001101")&&!dataInfo.getCommandCode().equalsIgnoreCase("ErrorCommandCode"))
    	{
    		throw new EMBException(EMBMmlConst.ERRORCODE_PARSER_CMD_ERROR, dataInfo.getCommandCode());
    	}
    	
        String commandCode = dataInfo.getParaValue(COMMAND_CODE);
        if(commandCode == null)
        {
        	throw new EMBException(EMBMmlConst.ERRORCODE_PARSER_CMD_ERROR, dataInfo.getCommandCode()+":" + COMMAND_CODE);
        }
        String categoryStr = dataInfo.getParaValue(CATEGORY_CODE);
        if(categoryStr == null)
        {
        	throw new EMBException(EMBMmlConst.ERRORCODE_PARSER_CMD_ERROR, dataInfo.getCommandCode()+":" + CATEGORY_CODE);
        }
        int category;
        try{
        	// A non-numeric Category or ErrorCode becomes the same parser error, naming the bad
        	// parameter after a colon, as in "10001101:Category".
        	category = Integer.parseInt(categoryStr);
        }
        catch(NumberFormatException e)
        {
        	throw new EMBException(EMBMmlConst.ERRORCODE_PARSER_CMD_ERROR, dataInfo.getCommandCode()+":" + CATEGORY_CODE);
        }
        String errorCodeStr = dataInfo.getParaValue(ERROR_CODE);
        if(errorCodeStr == null)
        {
        	throw new EMBException(EMBMmlConst.ERRORCODE_PARSER_CMD_ERROR, dataInfo.getCommandCode()+":" + ERROR_CODE);
        }
        int errorCode;
        try{
        	errorCode = Integer.parseInt(errorCodeStr);
        }
        catch(NumberFormatException e)
        {
        	throw new EMBException(EMBMmlConst.ERRORCODE_PARSER_CMD_ERROR, dataInfo.getCommandCode()+":" + ERROR_CODE);
        }
        // These parameters are not checked, so whatever the lookups return, including null, is
        // passed on.
        String debugMessage = dataInfo.getParaValue(DEBUG_MESSAGE);
        String[] agruments = dataInfo.getParaValueArray(ARGUMENTS);
        String[] stack     = dataInfo.getParaValueArray(STACK);
        String squence     = dataInfo.getParaValue(MESSAGE_SEQUENCE);
        String messagelabel= dataInfo.getParaValue(MESSAGE_LABEL);
        
        EMBException ex = new EMBException(category, errorCode, debugMessage, agruments);
        // CommandCode was checked only for presence, so a non-numeric value throws
        // NumberFormatException here instead of an EMBException.
        ex.setCommandCode(Integer.parseInt(commandCode));
        ex.setStack(stack);
        ex.setMessageSequence(squence);
        ex.setMessageLabel(messagelabel);
        
        return ex;
    }

    /**
     * 将EMBException转换为错误命令数据
     * @param ex 异常
     * @param app 应用类型
     * @return 转换得到的命令数据
     */
    public static CmdDataInfo convertEMBExceptionToCmd(EMBException ex, String app) throws EMBException
    {
        CmdDataInfo info = new CmdDataInfo(null);
        info.setCommandCode("10001101");
        info.setAppType(app);
        // Command code, category and error code are always written as decimal text, which the
        // parsing in convertCmdToEMBException expects.
        info.addPara(0, COMMAND_CODE, Integer.toString(ex.getCommandCode()));
        info.addPara(0, CATEGORY_CODE, Integer.toString(ex.getCategory()));
        info.addPara(0, ERROR_CODE, Integer.toString(ex.getErrorCode()));
        // Message, arguments and label are added only when non-null, while stack and message
        // sequence are added unconditionally.
        if(ex.getMessage() != null)
        {
            info.addPara(0, DEBUG_MESSAGE, ex.getMessage());
        }
        if(ex.getArguments() != null)
        {
            info.addParaArray(0, ARGUMENTS, ex.getArguments());
        }
        info.addParaArray(0, STACK, ex.getStack());
        info.addPara(0, MESSAGE_SEQUENCE, ex.getMessageSequence());
        if(ex.getMessageLabel() != null)
        {
            info.addPara(0, MESSAGE_LABEL, ex.getMessageLabel());
        }
        
        return info;
    }
}
