/*
 * Converts MML command text into CmdDataInfo structures and back. convertToInfo borrows a pooled
 * parser from EMBMmlParserFactory, lets it fill a fresh CmdDataInfo and returns the parser on
 * every path. convertToCmd serializes the parameters block by block, deciding per value whether to
 * quote it through isContainsMmlSeg and escaping quoted text with stringToJavaString. All members
 * are static.
 */
package com.talletia.ums.uep.pfl.embmml.command;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.embmml.CmdDataInfo;
import com.talletia.ums.uep.pfl.embmml.common.EMBMmlConst;
import com.talletia.ums.uep.pfl.embmml.parser.MMLParser;
import com.talletia.ums.uep.pfl.embmml.parser.ParseException;
import com.talletia.ums.uep.pfl.embmml.service.EMBMmlParserFactory;

import java.io.StringReader;
import java.util.regex.Pattern;

/**
 * provide function, switch between mml expression and mml structure parsing
 * 
 * 
 */

public class ConvertCmdDataToMML
{
	private ConvertCmdDataToMML()
	{
	}

	/**
	 * parse mml, fill all mml parameter architecture and other information into
	 * data information class
	 * 
	 * @param mml :
	 *            mml information to call
	 * @return the information class after parsing
	 * @throws EMBException :
	 *             parsing failure anomalies
	 */
	public static CmdDataInfo convertToInfo(String mml) throws EMBException
	{
		// Null or empty input is rejected before a parser is borrowed.
		if (mml == null || mml.equals(""))
		{
			throw new EMBException(EMBMmlConst.ERRORCODE_INPUT_PARA_NULL, "");
		}
		// The parser fills this object; its app type is set to "emb" beforehand.
		CmdDataInfo cdi = new CmdDataInfo(null);
		cdi.setAppType("emb");
		MMLParser parser = EMBMmlParserFactory.getInstance();
		// The parser is pointed at this data object and reset onto the new text before parsing;
		// after a successful parse its data reference is cleared so the pooled instance keeps
		// none.
		parser.setCmdDataInfo(cdi);
		parser.ReInit(new StringReader(mml));
		try
		{
			parser.Command();
			cdi = parser.getCmdDataInfo();
			parser.setCmdDataInfo(null);
		}
		catch (ParseException ex)
		{
			String temp = null;
			// Long input is cut for the message, e.g. a 3000-character command reports only its
			// first 1024 characters.
			if (mml.length() > MAX_PRINT_MML_LEN)
			{
				temp = mml.substring(0, MAX_PRINT_MML_LEN);
			}
			else
			{
				temp = mml;
			}

			throw new EMBException(ex, EMBMmlConst.ERRORCODE_PARSER_CMD_ERROR, temp + ":" + ex.getMessage());
		}
		catch (Error err)
		{
			String temp = null;
			if (mml.length() > MAX_PRINT_MML_LEN)
			{
				temp = mml.substring(0, MAX_PRINT_MML_LEN);
			}
			else
			{
				temp = mml;
			}

			throw new EMBException(err, EMBMmlConst.ERRORCODE_PARSER_CMD_ERROR, temp + ":" + err.getMessage());
		}
		finally
		{
			// release runs on success and on both failure paths, so the borrowed parser always
			// goes back to the factory.
			EMBMmlParserFactory.release(parser);
		}
		return cdi;
	}

	private static final int MAX_PRINT_MML_LEN = 1024;

	/**
	 * parameter information in command data information class to implement the
	 * mml coding
	 * 
	 * @param dataInfo :
	 *            command information class for mml coding
	 * @return dataInfo a valid mml
	 */
	public static String convertToCmd(CmdDataInfo dataInfo) throws EMBException
	{
		// A missing command code yields an empty string, not an exception.
		if (dataInfo.getCommandCode() == null)
			return "";
		StringBuffer buf = new StringBuffer();
		buf.append(dataInfo.getCommandCode());

		// With no parameters the result is the code plus ";", e.g. code ABC gives "ABC;".
		if (dataInfo.getParaCount() == 0)
		{
			buf.append(";");
			return buf.toString();
		}
		buf.append(":");

		String curParaName;
		Object value;
		int curParaType;

		// Each block index is one pass over all parameters, emitting only those with that block
		// index, in parameter order; blocks are separated by ":" and the last ends with ";".
		// Example: code C, block 0 holding A=1 and B="x y", block 1 holding D=2 gives C:A=1,B="x
		// y":D=2;.
		int blockCount = dataInfo.getParaBlockCount();
		for (int i = 0; i < blockCount; i++)
		{
			int count = 0;
			int paraCount = dataInfo.getParaCount();

			for (int j = 0; j < paraCount; j++)
			{
				if (dataInfo.getParaBlockIndex(j) == i)
				{
					// output "," before non-first parameter
					if (count != 0)
						buf.append(",");
					count++;

					curParaName = dataInfo.getParaName(j);
					value = dataInfo.getObjectParaValue(j);
					curParaType = dataInfo.getParaType(j);

					// A parameter without a name is written as a bare positional value.
					if (curParaName != null && !curParaName.equals(""))
					{
						// output parameter name
						buf.append(curParaName);
						// output "="
						buf.append("=");
					}

					// null value is written as empty string
					if (value == null)
					{
						// count was already incremented, so skipping the rest still puts a comma
						// before the next parameter.
						buf.append("\"\"");
						continue;
					}

					// A list value joined with "&"; each element is quoted on its own merits, e.g.
					// {"1","a b"} gives 1&"a b".
					if (value instanceof String[])
					{
						String[] curParaValue = (String[]) value;
						if (curParaValue.length == 0)
						{
							buf.append("\"\""); // empty string
						}
						else
						{
							for (int k = 0; k < curParaValue.length; k++)
							{

								if (curParaValue[k] == null
										|| curParaValue[k].equals(""))
								{
									buf.append("\"\""); // empty string
								}
								else
								{
									// parameter types 19 and 20 are always written quoted
									if (curParaType == 19
											|| curParaType == 20)
									{
										String tempValue = stringToJavaString(curParaValue[k]);
										buf.append("\""+tempValue + "\"");
									}
									else
									{
										if (isContainsMmlSeg(curParaValue[k]))
										{
											String tempValue = stringToJavaString(curParaValue[k]);
											buf.append("\""+tempValue + "\"");
										}
										else
										{
											buf.append(curParaValue[k]);
										}
									}
								}//end if
								
								if(k < curParaValue.length - 1)
								{
									buf.append("&");
								}
							}
						}//end if
					}
					else if (value instanceof String[][])
					{
						// Cells of a row are joined with "-" and rows with "&", and every
						// non-empty cell is quoted whatever it contains. The first row's width is
						// used for all rows, so no row may be shorter, e.g. {{"1","2"},{"3","4"}}
						// gives "1"-"2"&"3"-"4".
						String[][] curParaValue = (String[][]) value;
						if (curParaValue.length == 0)
						{
							buf.append("\"\"");
						}
						else
						{
							if (curParaValue[0].length == 0)
							{
								buf.append("\"\"");
							}
							else
							{
								for (int k = 0; k < curParaValue.length; k++)
								{
									for (int m = 0; m < curParaValue[0].length; m++)
									{
										if (curParaValue[k][m] == null
												|| curParaValue[k][m].equals(""))
										{
											buf.append("\"\""); // empty string
										}
										else
										{
											String tempValue = stringToJavaString(curParaValue[k][m]);
											buf.append("\""+tempValue + "\"");
										}
										if (m < curParaValue[0].length - 1)
										{
											buf.append("-");
										}
									}
									if (k < curParaValue.length - 1)
									{
										buf.append("&");
									}
								}
							}//end if
						}//end if
					}
					else
					{
						// output parameter value
						String curParaValue = (String) value;
						if (curParaValue == null || curParaValue.equals(""))
						{
							buf.append("\"\""); // empty string
						}
						else
						{
							// parameter types 19 and 20 are always written quoted
							if (curParaType == 19
									|| curParaType == 20)
							{
								String tempValue = stringToJavaString(curParaValue);
								buf.append("\""+tempValue + "\"");
							}
							else
							{
								if (isContainsMmlSeg(curParaValue))
								{
									String tempValue = stringToJavaString(curParaValue);
									buf.append("\""+tempValue + "\"");
								}
								else
								{
									buf.append(curParaValue);
								}
							}
						}
					}//end if
				}
			}// end for

			if (i == dataInfo.getParaBlockCount() - 1)
			{
				if (buf.substring(buf.length() - 1).equals(","))
					buf.deleteCharAt(buf.length() - 1);
				buf.append(";");
			}
			else
			{
				if (buf.substring(buf.length() - 1).equals(","))
					buf.deleteCharAt(buf.length() - 1);
				buf.append(":");
			}
		}
		return buf.toString();
	}

	/**
	 * check whether a value contains mml separators or other special
	 * characters, so that it has to be quoted
	 * 
	 * @param s :
	 *            value to check
	 * @return true if the value contains such a character
	 */
	public static boolean isContainsMmlSeg(String s)
	{
		// True when the value must be quoted. The listed separators, space, quote, backslash and
		// control characters always force quoting. Otherwise any character that is neither letter
		// nor digit and not in EMBMmlConst.generalChar forces it. So "ab12" stays bare and "a-b"
		// is quoted.
		if (s == null)
		{
			return false;
		}
		if (s.indexOf(":") != -1)
			return true;
		if (s.indexOf(",") != -1)
			return true;
		if (s.indexOf("=") != -1)
			return true;
		if (s.indexOf(";") != -1)
			return true;
		if (s.indexOf("&") != -1)
			return true;
		if (s.indexOf("-") != -1)
			return true;
		if (s.indexOf(" ") != -1)
			return true;

        if(s.indexOf("\"") != -1)
            return true;

        if(s.indexOf("\\") != -1)
            return true;

        if(s.indexOf("\n") != -1)
            return true;

        if(s.indexOf("\r") != -1)
            return true;

        if(s.indexOf("\t") != -1)
            return true;

		// isLetterOrDigit accepts Unicode letters and digits, so non-ASCII letters alone do not
		// force quoting.
		for(int i = 0;i < s.length();i++)
		{
			char c = s.charAt(i);
			if(!Character.isLetterOrDigit(c))
			{
				if(!EMBMmlConst.generalChar.contains(c))
				{
					return true;
				}
			}
		}
		return false;
	}

    /**
     * The five patterns match one backslash, a double quote, a newline, a carriage return and a
     * tab respectively.
     */
    private static final Pattern pa1 = Pattern.compile("\\\\");
    private static final Pattern pa2 = Pattern.compile("\\\"");
    private static final Pattern pa3 = Pattern.compile("\\n");
    private static final Pattern pa4 = Pattern.compile("\\r");
    private static final Pattern pa5 = Pattern.compile("\\t");

    /**
     * Escapes text for placing between double quotes; null and empty input come back unchanged.
     * Backslashes are doubled first so the backslashes added by later steps are not doubled again,
     * e.g. a"b becomes a\"b.
     */
    public static String stringToJavaString(String str)
    {
        if(str == null){
            return null;
        }

        int len = str.length();
        if(len ==0){
            return str;
        }
        String temp = str;

        if(temp.indexOf("\\") != -1)
        {
            // In a replacement string a literal backslash must itself be escaped, so this writes
            // two backslashes for each one found.
            temp = pa1.matcher(temp).replaceAll("\\\\\\\\");
        }
        if(temp.indexOf("\"") != -1)
        {
            temp = pa2.matcher(temp).replaceAll("\\\\\"");
        }
        if(temp.indexOf("\n") != -1)
        {
            temp = pa3.matcher(temp).replaceAll("\\\\n");
        }
        if(temp.indexOf("\r") != -1)
        {
            temp = pa4.matcher(temp).replaceAll("\\\\r");
        }
        if(temp.indexOf("\t") != -1)
        {
            temp = pa5.matcher(temp).replaceAll("\\\\t");
        }
        return temp;
    }

}
