/*
 * Converts between MML command text and EMessage or EMBException objects, and between MML list
 * values and Java string arrays. Turning text into a message first resolves the command code
 * through a command center and hands receive-MML commands over unparsed. Other commands are parsed
 * with JZParser, falling back to special, two-dimensional and syntax-checker parsers when that
 * fails. The reverse directions and exception conversion go through EMBSyntaxChecker, whose
 * CliframeException is unwrapped back into the original EMBException. Array conversions borrow a
 * pooled MMLParser from EMBMmlParserFactory and give it back in a finally block.
 */
package com.talletia.ums.uep.pfl.embmml.service;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.embmml.CliframeException;
import com.talletia.ums.uep.api.pfl.embmml.CmdDataInfo;
import com.talletia.ums.uep.api.pfl.embmml.EMBMmlService;
import com.talletia.ums.uep.api.pfl.embmml.ParseMMLUtil;
import com.talletia.ums.uep.api.pfl.embmml.SyntaxChecker;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.embmml.api.base.LoadSpecialParser;
import com.talletia.ums.uep.pfl.embmml.api.base.SpecialParserConfig;
import com.talletia.ums.uep.pfl.embmml.command.CheckCmdValid;
import com.talletia.ums.uep.pfl.embmml.command.CheckValidResult;
import com.talletia.ums.uep.pfl.embmml.command.CmdCenter;
import com.talletia.ums.uep.pfl.embmml.command.ConvertCmdDataToMML;
import com.talletia.ums.uep.pfl.embmml.common.Command;
import com.talletia.ums.uep.pfl.embmml.common.EMBMmlConst;
import com.talletia.ums.uep.pfl.embmml.common.InnerCommonEmsg;
import com.talletia.ums.uep.pfl.embmml.parser.MMLParser;
import com.talletia.ums.uep.pfl.embmml.parser.ParseException;

import java.io.StringReader;
import java.net.URL;
import java.util.Arrays;

public class EMBMmlServiceImpl implements EMBMmlService
{
    
    private static final DebugPrn dMsg = new DebugPrn(
    		EMBMmlServiceImpl.class.getName());
    
    /**
     * Outside server mode the constructor starts the service itself. A start failure is only
     * logged, so the object is still created.
     */
    public EMBMmlServiceImpl()
    {
        //非服务端时在此启动服务
        if (!EMBMmlInit.isServer)
        {
            try
            {
                EMBMmlInit.startServiceImpl();
            }
            catch (EMBException e)
            {
                dMsg.error("emb mml started error", e);
            }
        }
    }
    
    /**
     * 把EMessage转换为MML
     * @param emsg
     * @return MML字符串
     * @throws EMBException
     */
    public String convertEMessageToMml(EMessage emsg, String app)
        throws EMBException
    {
        // Builds command data from the message, then renders it as text through the syntax
        // checker. EMBSyntaxChecker.getInstance throws NullPointerException for any app other than
        // "emb".
        CmdDataInfo info = EMessageHelper.convertEMessageToCmd(emsg, app);
        SyntaxChecker sc = EMBSyntaxChecker.getInstance(app);
        if (sc == null)
        {
            throw new EMBException(EMBMmlConst.ERRORCODE_GET_PARSER_ERROR, app);
        }
        String mml = null;
        try
        {
            mml = sc.convertInfoToCmd(info);
        }
        catch (CliframeException e)
        {
            // EMBSyntaxChecker wraps each EMBException as the cause of a CliframeException, so
            // unwrapping rethrows the original. Other CliframeExceptions are copied field by field
            // into a new EMBException.
            if (e.getCause() instanceof EMBException)
            {
                throw (EMBException) e.getCause();
            }
            else
            {
                throw new EMBException(e, e.getCategory(), e.getErrorCode(), e.getMessage(), e.getArguments());
            }
        }
        return mml;
    }
    
    /**
     * 把MML字符串转换成EMessage对象
     * @param mml
     * @return EMessage对象
     * @throws EMBException
     */
    public EMessage convertMmlToEMessage(String mml, String app)
        throws EMBException
    {
        //isReceiveMmlHander为运行期的参数
        CmdDataInfo cdi = null;
		boolean isReceiveMmlHander = false;
		// The app value "emb:true" is a marker. It selects the "emb" command center and asks for
		// the original MML to be kept, so unknown commands become raw messages instead of errors
		// and parsed messages carry the text.
		if ("emb:true".equals(app))
		{
			app = "emb";
			isReceiveMmlHander = true;
		}

		// The code is taken from the raw text so the command can be looked up before any parsing
		// happens.
		String commandCode = getCommandCodeByMML(mml);
		CmdCenter cc = EMBMmlManager.getCmdCenter(app);
		Command command = cc.getComand(commandCode);
		if (command == null)
		{
			// A code not known directly may be a PCode. When it matches, commandCode is replaced
			// by the command's own code, so createReceiveMMlEmessage and later steps use that
			// code.
			command = cc.getComandWithPCode(commandCode);
			if (command != null)
			{
				commandCode = cc.getCmdCodeFromPCode(commandCode);
			}
		}
		if (command == null)
		{
			if (isReceiveMmlHander)
			{
				return createReceiveMMlEmessage(commandCode, mml);
			}
			else
			{
				dMsg.warn("no cmd:" + NewParserForMmll.safeSubString(mml, 100));
				throw new EMBException(EMBMmlConst.ERRORCODE_NO_CMDCODE, NewParserForMmll.safeSubString(mml,100));
			}
		}
		else if (command.isReceiveMML())
		{
			// Receive-MML commands skip parsing, and the message carries only the numeric code and
			// the raw text.
			return createReceiveMMlEmessage(commandCode, mml);
		}
		try
		{
			// The catch below also covers validation. A message that parses here but fails
			// checkValidateAndTransfer is therefore parsed again by the fallbacks before any error
			// reaches the caller.
			cdi = JZParser.parse(mml);
			return checkValidateAndTransfer(cdi, mml, app, isReceiveMmlHander);
		}
		catch (Throwable e)
		{
			EMBMmlConst.prnStatus("parse.error", mml);
			dMsg.warn("parser error:" + NewParserForMmll.safeSubString(mml, 50), e);
			cdi = null;
			
			// Only texts longer than 10240 characters try the extra parsers; shorter ones go
			// straight to the syntax checker.
			if(mml.length()>10240)
			{
				//priority 1: user SpecialParser when toolong
				SpecialParserConfig spc = LoadSpecialParser.getSpecialParserInstance(commandCode);
				if (spc != null)
				{
					try
					{
						// A failure of the configured parser is only logged and leaves cdi null,
						// which lets the next parser run.
						cdi = spc.getInstance().parserMml(mml, spc.getConfigs());
					}
					catch (Exception e1)
					{
						dMsg.warn("parse mml user SpecialParserConfig warn:" + NewParserForMmll.safeSubString(mml, 100)+" "+commandCode, e1);
					}
				}
				
				//priority 2: parse by two dim array. if it fails, fall back to the old parser below.
				if (cdi == null)
				{
					try
					{
						long consume=System.currentTimeMillis();
						// command is non-null here, because null commands have already returned or
						// thrown. A parse taking over 200 ms is logged; for example, a start at
						// 1000 and an end at 1250 gives 250 and a log line.
						cdi = NewParserForMmll.praseTwoDimArrayOneBlock(mml,command);
						if (cdi != null)
						{
							consume=System.currentTimeMillis()-consume;
							if(consume>200)
							{
								dMsg.info("new parser consume too long:"+consume+" " +NewParserForMmll.safeSubString(mml, 100));
							}
						}
					}
					catch (Exception e1)
					{
						dMsg.info("parse mml user new tool warn:" + NewParserForMmll.safeSubString(mml, 100)+" "+commandCode, e1);
					}
				}
			}
			
			//no priority, old parser dealing for reparse checker.
			if (cdi == null)
			{
				// This last parse is the only fallback whose failure propagates, as an
				// EMBException, instead of being logged.
				SyntaxChecker sc = EMBSyntaxChecker.getInstance(app);
				if (sc == null)
				{
					throw new EMBException(EMBMmlConst.ERRORCODE_GET_PARSER_ERROR, app);
				}
				try
				{
					cdi = sc.syntaxParser(mml);
				}
				catch (CliframeException e1)
				{
					if (e1.getCause() instanceof EMBException)
					{
						throw (EMBException) e1.getCause();
					}
					throw new EMBException(e1, e1.getCategory(), e1.getErrorCode(), e1.getMessage(), e1.getArguments());
				}
			}
			// The fallback result is validated the same way as the first attempt, and a failure
			// here is thrown to the caller.
			return checkValidateAndTransfer(cdi, mml, app, isReceiveMmlHander);
		}
    }
    
    private EMessage createReceiveMMlEmessage(String commandCode, String mml)
			throws EMBException
	{
		// Command codes of receive-MML commands must be decimal integers. For example, "1001"
		// becomes message code 1001, while "LST" raises ERRORCODE_CMDCODE_NOT_INT.
		int code = 0;
		try
		{
			code = Integer.parseInt(commandCode);
		}
		catch (NumberFormatException e)
		{
			throw new EMBException(EMBMmlConst.ERRORCODE_CMDCODE_NOT_INT, commandCode);
		}
		EMessage emsg = FrameServiceAccess.getEMBService().newEMessage(code);
		emsg.setMML(mml);
		return emsg;
	}
    
    private EMessage checkValidateAndTransfer(CmdDataInfo cdi, String mml,
			String app,boolean isReceiveMmlHandler) throws EMBException
	{
		CheckValidResult res = CheckCmdValid
				.checkValid(cdi, cdi.getAppType());
		// Any non-zero validation result rejects the command, with the result text and the whole
		// MML in the error.
		if (res.getResult() != 0)
		{
			throw new EMBException(EMBMmlConst.ERRORCODE_PARSER_CMD_ERROR,
					res.getResultStr() + ":" + mml);
		}
		EMessage emsg = EMessageHelper.convertCmdToEMessage(cdi, app);
		// Only the "emb:true" path keeps the original text on the converted message.
		if (isReceiveMmlHandler)
		{
			emsg.setMML(mml);
		}
		return emsg;
	}
    
    /**
     * Compares two parse results and throws ParseException at the first difference in parameter
     * count, block index, name or value. A name is compared only when the second result has one.
     * Values are compared by the type of the first result's value: a String by equals, and a
     * String[] or each row of a String[][] by Arrays.equals, after the row counts match. Values of
     * other types are not compared.
     */
    static void assertSameResult(CmdDataInfo info,CmdDataInfo info2) throws ParseException
    {
    	if(info2.getParaCount()!=info.getParaCount())
    	{
    		throw new ParseException("para Count not equals");
    	}
    	for(int i=0;i<info.getParaCount();i++)
    	{
    		if(info2.getParaBlockIndex(i)!=info.getParaBlockIndex(i))
    		{
    			throw new ParseException("getParaBlockIndex not equals");
    		}
    		if(info2.getParaName(i)!=null &&!info2.getParaName(i).equals(info.getParaName(i)))
    		{
    			throw new ParseException("getParaName not equals");
    		}
    		Object objPara=info.getObjectParaValue(i);
    		Object objPara2=info2.getObjectParaValue(i);
    		if(objPara instanceof String)
    		{
    			if(!(objPara.equals(objPara2)))
        		{
        			throw new ParseException("objPara not equals:"+1);
        		}
    		}
    		else if(objPara instanceof String[][])
    		{
    			if(((String[][])objPara).length!=((String[][])objPara2).length)
    			{
    				throw new ParseException("objPara2.length not equals:"+1);
    			}
    			for(int c=0;c<((String[][])objPara).length;c++)
    			{
    				if(!(Arrays.equals(((String[][])objPara)[c], ((String[][])objPara2)[c])))
    				{
    					throw new ParseException("objPara21 not equals:"+1);
    				}
    			}
    		}
    		else if(objPara instanceof String[])
    		{
    			if(!(Arrays.equals((String[]) objPara, (String[]) objPara2)))
    			{
    				throw new ParseException("objPara not equals:"+1);
    			}
    		}
    	}
    }
    
    /**
     * 把EMBException转换成一个MML字符串
     * @param ex
     * @return MML字符串
     * @throws EMBException
     */
    public String convertEMBExceptionToMml(EMBException ex, String app)
        throws EMBException
    {
        // Follows the same path as convertEMessageToMml, after turning the exception into command
        // data.
        CmdDataInfo info = EMBExceptionHelper.convertEMBExceptionToCmd(ex, app);
        SyntaxChecker sc = EMBSyntaxChecker.getInstance(app);
        if (sc == null)
        {
            throw new EMBException(EMBMmlConst.ERRORCODE_GET_PARSER_ERROR, app);
        }
        String mml = null;
        try
        {
            mml = sc.convertInfoToCmd(info);
        }
        catch (CliframeException e)
        {
            if (e.getCause() instanceof EMBException)
            {
                throw (EMBException) e.getCause();
            }
            else
            {
                throw new EMBException(e, e.getCategory(), e.getErrorCode(), e.getMessage(), e.getArguments());
            }
        }
        return mml;
    }
    
    /**
     * 把MML字符串转换成EMBException
     * @param mml
     * @return EMBException
     * @throws EMBException
     */
    public EMBException convertMmlToEMBException(String mml, String app)
        throws EMBException
    {
        SyntaxChecker sc = EMBSyntaxChecker.getInstance(app);
        if (sc == null)
        {
            throw new EMBException(EMBMmlConst.ERRORCODE_GET_PARSER_ERROR, app);
        }
        CmdDataInfo cdi = null;
        try
        {
            // Only the syntax checker parses here, without JZParser or the fallback parsers, and
            // the exception is then built from the parsed data.
            cdi = sc.syntaxParser(mml);
        }
        catch (CliframeException e)
        {
            if (e.getCause() instanceof EMBException)
            {
                throw (EMBException) e.getCause();
            }
            else
            {
                throw new EMBException(e, e.getCategory(), e.getErrorCode(), e.getMessage(), e.getArguments());
            }
        }
        EMBException ex = EMBExceptionHelper.convertCmdToEMBException(cdi, app);
        return ex;
    }
    
    /**
     * 把字符串数组转换成一个字符串
     * 例如：{"HW","IFLD","ISIG"}
     * 结果是："HW"&"IFLD"&"ISIG"
     * @param para
     * @return
     * @throws EMBException
     */
    public String convertArrayToString(String[] para)
        throws EMBException
    {
        // A null array gives an empty string, and so does an empty array, since the loop never
        // runs.
        if (para == null)
        {
            return "";
        }
        StringBuffer value = new StringBuffer();
        for (int i = 0; i < para.length; i++)
        {
            // Null and empty elements both become a pair of quotes, so {"A", null} gives "A"&"".
            // Other elements are escaped by stringToJavaString before quoting.
            if (para[i] == null || para[i].equals(""))
            {
                value.append("\"\"");
            }
            else
            {
                String tempValue = ConvertCmdDataToMML.stringToJavaString(para[i]);
                value.append("\"" + tempValue + "\"");
            }
            if (i < para.length - 1)
            {
                value.append("&");
            }
        }
        return value.toString();
    }
    
    /**
     * 把二级字符串数组转换为一个字符串
     * 例如{{"PLD","1","1"},{"DIU","2","1"}}
     * 转换结果:"PLD"-"1"-"1"&"DIU"-"2"-"1"
     * @param para
     * @return
     * @throws EMBException
     */
    public String convert2DArrayToString(String[][] para)
        throws EMBException
    {
        if (para == null)
        {
            return "";
        }
        StringBuffer value = new StringBuffer();
        for (int i = 0; i < para.length; i++)
        {
            // Cells in a row are joined by - and rows by &. An empty row adds nothing between its
            // separators, so {{"A"},{}} gives "A"&.
            int colsize = para[i].length;
            for (int j = 0; j < colsize; j++)
            {
                if (para[i][j] == null || para[i][j].equals(""))
                {
                    value.append("\"\"");
                }
                else
                {
                    String tempValue = ConvertCmdDataToMML.stringToJavaString(para[i][j]);
                    value.append("\"" + tempValue + "\"");
                }
                if (j < colsize - 1)
                {
                    value.append("-");
                }
            }
            if (i < para.length - 1)
            {
                value.append("&");
            }
        }
        return value.toString();
    }
    
    /**
     * 把MML的字符串转换成一个字符串数组
     * @param value
     * @return
     * @throws EMBException
     */
    public String[] convertStringToArray(String value)
        throws EMBException
    {
        // Null or empty input returns an empty array without borrowing a parser.
        if (value == null || value.equals(""))
        {
            return new String[0];
        }
        String[] vals = null;
        // The borrowed parser is re-initialised with this value. Release in finally returns it to
        // the pool, which resets it to empty input even after a parse error.
        MMLParser parser = EMBMmlParserFactory.getInstance();
        parser.ReInit(new StringReader(value));
        try
        {
            vals = parser.oneArrayIncludeOneElem();
        }
        catch (ParseException ex)
        {
            throw new EMBException(EMBMmlConst.ERRORCODE_PARSER_CMD_ERROR, ex.getMessage());
        }
        catch (Error err)
        {
            // Errors thrown by the parser, not just ParseException, map to the same parse error
            // code.
            throw new EMBException(EMBMmlConst.ERRORCODE_PARSER_CMD_ERROR, err.getMessage());
        }
        finally
        {
            EMBMmlParserFactory.release(parser);
        }
        
        return vals;
    }
    
    /**
     * 把MML的字符串转换成一个二级字符串数组
     * @param value
     * @return
     * @throws EMBException
     */
    public String[][] convertStringToArray2D(String value)
        throws EMBException
    {
        if (value == null || value.equals(""))
        {
            return new String[0][0];
        }
        String[][] vals = null;
        // Uses the same borrow, parse and release sequence as convertStringToArray, but reads a
        // two-level list.
        MMLParser parser = EMBMmlParserFactory.getInstance();
        parser.ReInit(new StringReader(value));
        try
        {
            vals = parser.twoArrayIncludeOneElem();
        }
        catch (ParseException ex)
        {
            throw new EMBException(EMBMmlConst.ERRORCODE_PARSER_CMD_ERROR, ex.getMessage());
        }
        catch (Error err)
        {
            throw new EMBException(EMBMmlConst.ERRORCODE_PARSER_CMD_ERROR, err.getMessage());
        }
        finally
        {
            EMBMmlParserFactory.release(parser);
        }
        return vals;
    }
    
    /**
     * 判断commandCode对应的命令是否是接收MML命令（对应ReceiveMMLHandler）
     * @param commandCode
     * @return
     * @throws EMBException
     */
    public boolean isReceiveMML(String commandCode)
        throws EMBException
    {
        // Only the "emb" command center is consulted, trying the code and then the PCode. An
        // unknown code is reported as not receive-MML.
        CmdCenter cc = EMBMmlManager.getCmdCenter("emb");
        Command command = cc.getComand(commandCode);
        if (command == null)
        {
            command = cc.getComandWithPCode(commandCode);
        }
        if (command != null)
        {
            return command.isReceiveMML();
        }
        return false;
    }
    
    public ParseMMLUtil newParseMMLUtil()
    {
        return new InnerCommonEmsg();
    }
    
    public void addEmbCommandFile(URL fileUrl, URL i18nFile) throws EMBException
    {
        // Adds a command definition file and its i18n file to the "emb" command center. A missing
        // center is reported as EMB_FILE_ERROR.
        CmdCenter cc = EMBMmlManager.getCmdCenter("emb");
        if(cc!=null)
        {
        	cc.addEMBCommandFile(fileUrl,i18nFile);
        }
        else
        {
        	throw new EMBException(EMBMmlConst.EMB_FILE_ERROR, "CmdCenter is null ");
        }
    }
    
    public ParseMMLUtil getCommonEmsgByMML(String mml)
            throws EMBException
    {
        SyntaxChecker sc = EMBSyntaxChecker.getInstance("emb");
        try
        {
            // The "emb" syntax checker's parse result is wrapped so callers can read its
            // parameters.
            return new InnerCommonEmsg(sc.syntaxParser(mml));
        }
        catch (CliframeException e)
        {
            if (e.getCause() instanceof EMBException)
            {
                throw (EMBException) e.getCause();
            }
            else
            {
                throw new EMBException(e, e.getCategory(), e.getErrorCode(), e.getMessage(), e.getArguments());
            }
        }
    }
    
	/**
	 * Takes the text before the first colon as the command code, or, without a colon, drops the
	 * last character, so "LST ALM;" gives "LST ALM". Null input gives null.
	 */
	public static String getCommandCodeByMML(String mml)
	{
		String commandCode = null;
		if (mml != null)
		{
			if (mml.indexOf(":") != -1)
			{
				commandCode = mml.substring(0, mml.indexOf(":"));
			}
			else
			{
				commandCode = mml.substring(0, mml.length() - 1);
			}
		}
		return commandCode;
	}
}
