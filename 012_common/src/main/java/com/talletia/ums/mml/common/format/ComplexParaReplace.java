/*
 * Renders a complex parameter, a set of virtual parameters shown as table columns, as fixed-width
 * text. Either constructor reads the rows, from the command data reader or from one page of a list
 * of stored results. It fills curBandParaMap with one string array per column: slot 0 is the
 * header and each later slot is a row's display text. It also records hidden columns in
 * filterParaMap, builds the row template bandStr from "{paraNo}" placeholders and keeps each
 * column's width in maxLen. getReplacedStr or setReplacedStr then copy the template for each row,
 * fill in the padded values, and add line numbers, dash separators and a record-count footer. A
 * constructor must run before any render call, and rendering changes the stored header cells in
 * place.
 */
package com.talletia.ums.mml.common.format;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataReader;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.mml.common.factory.ParaValueFactory;
import com.talletia.ums.mml.common.impl.CmdComplexParaInfo;
import com.talletia.ums.mml.common.impl.ComplexParaValue;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.ComplexParaResult;
import com.talletia.ums.mml.common.util.TimezoneTool;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplexParaReplace
{
	/**
	 * Row template with one "{paraNo}" placeholder per visible column; each rendered row is a copy
	 * with the placeholders replaced.
	 */
	private String bandStr = "";
	private ICmdResponse cmdRes = null;
	/**
	 * Set by the renderers to the first column's array length, which is the header row plus every
	 * data row.
	 */
	private int bandPrintTimes = 0;
	/**
	 * Keyed by the virtual parameter number as a string; the value is that column's String array
	 * of header and row texts.
	 */
	private HashMap curBandParaMap = new HashMap();
	/**
	 * Numbers of hidden columns as strings, stored as both key and value; only the key is tested.
	 */
	private HashMap filterParaMap = new HashMap();
	/**
	 * Alignment code passed to every FormatStr.format call; no shown code changes it from 0.
	 */
	private int align = 0;
	private IComplexParaDef complexPara = null;
	private boolean showLineNumber = true;
	/**
	 * Width of the line-number column; the constructors reset it to the LINE_NUM label's byte
	 * length plus one when that label exists.
	 */
	private int SERIAL_LEN = 13;
	private String moi = "";
	private DebugPrn debug = new DebugPrn(ComplexParaReplace.class.getName());
	
	/**
	 * Column widths, indexed in the same order as getVirtualParams(), so index i belongs to
	 * paraNos[i].
	 */
	private int[] maxLen;
	/**
	 * Index in the stored result list of this page's first row; setReplacedStr adds it to the
	 * printed row numbers.
	 */
	private int fromIndex;
	/**
	 * Total record count given to the paging constructor; setReplacedStr uses it to decide whether
	 * to print the footer.
	 */
	private int cnt;

	//获取数据从服务器获取
	public ComplexParaReplace(ICmdResponse response, CmdInfo inCmdInfo, IComplexParaDef inComplexPara,ICmdDataReader inOutReader, String tempmoi)
	{
		// Builds the table from every row the reader holds for this complex parameter; if a
		// CLISException occurs part way, the maps keep whatever was filled before it.
		cmdRes = response;
    	moi = cmdRes.getOmmMoi();
		if (moi == null)
		{
			moi = "LOCAL_MOI";
		}
		// A 4-byte label, for example, gives SERIAL_LEN 5.
		String title = AgentUtils.getLabel("LINE_NUM");  
		if (title != null)
		{
			SERIAL_LEN = title.getBytes().length + 1;
		}
		complexPara = inComplexPara;
		
		//取得表格的每一列占的宽度，多取1
    	final short[] paraNos = complexPara.getVirtualParams();
		maxLen = new int[paraNos.length];

    	IParaDef paraInfo = null;
		int max = 0;
    	int j = 0;
		String[] outValues = null; 
		
		EnumInfo enuInfo = null;
		IParaValue value = null;
		HashMap enuMap = new HashMap();

		try
        {
			// Row r of complexVals ends up in slot r + 1 of each column array, because slot 0 is
			// kept for the header.
			IComplexParaValue[] complexVals = inOutReader.getIComplexParaValueByNo(inComplexPara.getNo());
			int len = complexVals.length;
			// 域宽度
			for (int i = 0; i < paraNos.length ; i++)
			{
				//添加虚参的info，如果没有则用虚参的name
				outValues = new String[len + 1];
				// The header text is the parameter's info, or its name when the info is null or
				// empty.
				paraInfo = complexPara.getVirtualParam(paraNos[i]);
				if (paraInfo.getInfo() == null || paraInfo.getInfo().equals(""))
				{
					outValues[0] = paraInfo.getName();
				}
				else
				{
					outValues[0] = paraInfo.getInfo();
				}
				// Widths start at the header's byte length plus one, so a header "Port" gives a
				// width of 5 before any values are seen.
				maxLen[i] = outValues[0].getBytes().length + 1;
				curBandParaMap.put(String.valueOf(paraNos[i]), outValues);
				
				//判断虚参是否要显示
				if (inCmdInfo.getCmdGeneralInfo().isDisplaybyne() 
						&& !MMLToolUtilities.isMatchedNetype((Long)response.getAttribute("CurrNetypeId"), paraInfo.getNetypeId()))
				{	
					// With display-by-net-type on, a column whose net type does not match the
					// response's CurrNetypeId attribute is hidden.
					String filterPara = String.valueOf(paraNos[i]);
					filterParaMap.put(filterPara, filterPara);
				}
				else if (!cmdRes.isParaVisible(paraNos[i]) || (len > 0 && complexVals[0].getIParaValue(paraNos[i]) != null 
						&& !complexVals[0].getIParaValue(paraNos[i]).isVisible()))
				{	    
					// The visibility flag on a value is read from the first row only; later rows
					// cannot hide or show a column.
					String filterPara = String.valueOf(paraNos[i]);
					filterParaMap.put(filterPara, filterPara);
				}
				else
				{
					// Placeholders end with a space, so parameters 3 and 7 give the template "{3}
					// {7} ".
					bandStr += "{" + paraNos[i] + "} ";
				}
			}

			// j counts rows from 1 so that it also indexes the column arrays past the header slot.
			for (j = 1; j < len + 1; j++)
		    {
		    	for (int i = 0; i < paraNos.length; i++)
				{
		    		paraInfo = complexPara.getVirtualParam(paraNos[i]);
		    		value = complexVals[j - 1].getIParaValue(paraNos[i]);
		    		String sPara = String.valueOf(paraNos[i]);
					outValues = (String[])curBandParaMap.get(sPara);
					
					// Cells of hidden columns are never filled and stay null.
					if (filterParaMap.containsKey(sPara) || (cmdRes.isParaVisible(paraNos[i]) == false))
					{
						continue;
					}
					
					if (value != null)
					{
						//需要进行/n, /r和/t
						outValues[j] = value.getShowValue();
					
						// Real newline, tab and carriage-return characters become the
						// two-character sequences backslash-n, backslash-t and backslash-r. This
						// keeps each row on one line, and getReplacedStr later splits ext type 88
						// cells on these sequences.
						outValues[j] = outValues[j].replaceAll("\\n","\\\\n").replaceAll("\\t", "\\\\t").replaceAll("\\r","\\\\r");
						
						if (paraInfo.getType() == 2)
						{
							// Enum lookups are cached per ext type for the lifetime of this
							// constructor. A failed lookup caches null, and the user value is
							// then shown for that type.
							if (!enuMap.containsKey(paraInfo.getExtType()))
							{
								enuInfo = null;
								MmlPPUInfoService service =  MMLSupportToolService.getMmlPPUInfoService();												
								if (service != null)
								{
									try
									{
										// The ext type must parse as an int id; if it does not,
										// the warning is logged and null is cached for that ext
										// type.
										int nNetypeId = Integer.parseInt(paraInfo.getExtType());
										enuInfo = service.getEnumInfo(tempmoi, nNetypeId);
									} catch (NumberFormatException e)
									{
										debug.warn("Get NumberFormatException error:" + e.toString());
									} catch (RemoteException e)
									{
										debug.warn("Get RemoteException error:" + e.toString());
									}
								}
								enuMap.put(paraInfo.getExtType(), enuInfo);
							}
							else
							{
								enuInfo = (EnumInfo)enuMap.get(paraInfo.getExtType());
							}
							// A missing enum info or a nonzero storage mode shows the user value
							// directly. Otherwise the raw show value is mapped to its item's display name.
							if (enuInfo == null || enuInfo.getStroageMode() != 0) // 取汉语
								outValues[j] = value.getShowUserValue();
							else
								outValues[j] = enuInfo.getItem(outValues[j]).getShowname();
								
							// Enum and binary values are measured in bytes and all other types in
							// characters, so multibyte text counts wider only for the first two.
							max = outValues[j].getBytes().length;
						}
						else if (paraInfo.getType() == 5) // 二进制参数
						{
							max = outValues[j].getBytes().length;
						} else
						{
							max = outValues[j].length();
						}
					}
					else
					{
						outValues[j] = "";
						max = 1; // 空串要占一个位子
					}
					
					// Time values are converted after the width step and then measured again in
					// characters. A missing value's empty string is also passed through the
					// converter.
					if (paraInfo.getType() == 6) {
						// 为时间参数时转换为本地时区的时间显示
						outValues[j] = TimezoneTool.getClientLocalTimeStr(cmdRes, paraInfo,	outValues[j]);
						max = outValues[j].length();
					}

					// Widths only grow, so each column ends as wide as its widest cell or its
					// header plus one.
					if (max > maxLen[i])
						maxLen[i] = max;
					
				}
		    }
		    
        } catch (CLISException exp)
        {
            debug.warn("Get virtual parameter error:" + exp.toString());
        }
        // The enum cache is local to this constructor, so each new instance fetches enum info
        // again.
        enuMap.clear();
	}
	
	//表格数据支持分页，从历史参数获取
	public ComplexParaReplace(ICmdResponse response, CmdInfo inCmdInfo, IComplexParaDef inComplexPara, String tempmoi, int fromIndex, int count, int valCount, List list)
	{
		// Builds one page of rows from a list of stored result strings; each entry is parsed with
		// ComplexParaResult, and only its first parameter value is used.
		cmdRes = response;
    	moi = cmdRes.getOmmMoi();
		if (moi == null)
		{
			moi = "LOCAL_MOI";
		}
		String title = AgentUtils.getLabel("LINE_NUM");  
		if (title != null)
		{
			SERIAL_LEN = title.getBytes().length + 1;
		}
		complexPara = inComplexPara;
		this.fromIndex = fromIndex; 
		
		//取得表格的每一列占的宽度，多取1
    	final short[] paraNos = complexPara.getVirtualParams();
		maxLen = new int[paraNos.length];

    	IParaDef paraInfo = null;
		int max = 0;
		IComplexParaValue complexVal = null; 
		String[] outValues = null; 
		EnumInfo enuInfo = null;

		// Example: valCount 25, fromIndex 20, count 10 gives len 5; fromIndex 0 gives len 10; a
		// fromIndex at or past valCount gives no rows.
		cnt = valCount;
		int len = 0;
		if (fromIndex + count > cnt)
			len = cnt - fromIndex;
		else
			len = count;

		if (len > 0)
		{
			try
			{
				// Column visibility is taken from the list's first entry, not from the page's
				// first row, and that entry's values are looked up by parameter name.
				ComplexParaResult pRes = new ComplexParaResult(list.get(0).toString());
				complexVal = ParaValueFactory.parseComplexParaValue(inComplexPara, pRes.getParaValues()[0]);
			} catch (CLISException e)
			{
				debug.warn("Get ComplexParaValue:" + e.toString());
			}
		}
		
		//虚参名作为第一端数据
		StringBuffer sbBand = new StringBuffer();
        try
        {
			// 域宽度
			for (int i = 0; i < paraNos.length ; i++)
			{
				outValues = new String[len + 1];
				
				String strPara = String.valueOf(paraNos[i]);
				paraInfo = complexPara.getVirtualParam(paraNos[i]);
				if (paraInfo.getInfo() == null || paraInfo.getInfo().equals(""))
				{
					outValues[0] = paraInfo.getName();
				}
				else
				{
					outValues[0] = paraInfo.getInfo();
				}
				
				maxLen[i] = outValues[0].getBytes().length + 1;
				curBandParaMap.put(strPara, outValues);
				
				//判断虚参是否要显示
				if (inCmdInfo.getCmdGeneralInfo().isDisplaybyne() 
						&& !MMLToolUtilities.isMatchedNetype((Long)response.getAttribute("CurrNetypeId"), paraInfo.getNetypeId()))
				{	
					String filterPara = String.valueOf(paraNos[i]);
					filterParaMap.put(filterPara, filterPara);
				}
				else if (!cmdRes.isParaVisible(paraNos[i]) ||
						(len > 0 && complexVal.getIParaValue(paraInfo.getName()) != null && !complexVal.getIParaValue(paraInfo.getName()).isVisible()))
				{	    
					filterParaMap.put(strPara, strPara);
				}
				else
				{
					// In this constructor the placeholders carry a space on both sides, so
					// parameters 3 and 7 give " {3}  {7} ".
					sbBand.append(" {").append(paraNos[i]).append("} ");
				}
			}
			bandStr = sbBand.toString();
        }
        catch (CLISException ignore)
        {
        }
        
		IParaValue value = null;
		HashMap enuMap = new HashMap();

		try
        {
			for (int j = 1; j < len + 1; j++)
		    {
				// Page row j comes from list entry fromIndex + j - 1, so with fromIndex 20 the
				// first row is entry 20.
				ComplexParaResult pRes = new ComplexParaResult(list.get(fromIndex + j - 1).toString());
				complexVal = ParaValueFactory.parseComplexParaValue(inComplexPara, pRes.getParaValues()[0]);
		    	for (int i = 0; i < paraNos.length; i++)
				{
		    		paraInfo = complexPara.getVirtualParam(paraNos[i]);
		    		value = complexVal.getIParaValue(paraNos[i]);
		    		String strPara = String.valueOf(paraNos[i]);
		    		
		    		if (filterParaMap.containsKey(strPara) || (cmdRes.isParaVisible(paraNos[i]) == false))
					{
						continue;
					}
					
		    		// The column array is fetched only after the hidden check, so hidden columns
		    		// keep null cells here too.
		    		outValues = (String[])curBandParaMap.get(strPara);
					if (value != null)
					{
						//需要进行/n, /r和/t
						outValues[j] = value.getShowValue();
					
						outValues[j] = outValues[j].replaceAll("\\n","\\\\n").replaceAll("\\t", "\\\\t").replaceAll("\\r","\\\\r");
						
						// Uses the same enum lookup and per-ext-type cache as the server-read
						// constructor. Unlike that constructor, this one does not convert type 6
						// values to local time.
						if (paraInfo.getType() == 2)
						{
							if (!enuMap.containsKey(paraInfo.getExtType()))
							{
								enuInfo = null;
								MmlPPUInfoService service =  MMLSupportToolService.getMmlPPUInfoService();												
								if (service != null)
								{
									try
									{
										int nNetypeId = Integer.parseInt(paraInfo.getExtType());
										enuInfo = service.getEnumInfo(tempmoi, nNetypeId);
									} catch (NumberFormatException e)
									{
										debug.warn("GetNumberFormatException error:" + e.toString());
									} catch (RemoteException e)
									{
										debug.warn("Get RemoteException error:" + e.toString());
									}
								}
								enuMap.put(paraInfo.getExtType(), enuInfo);
							}
							else
							{
								enuInfo = (EnumInfo)enuMap.get(paraInfo.getExtType());
							}
							if (enuInfo == null || enuInfo.getStroageMode() != 0) // 取汉语
								outValues[j] = value.getShowUserValue();
							else
								outValues[j] = enuInfo.getItem(outValues[j]).getShowname();
								
							max = outValues[j].getBytes().length;
						}
						else if (paraInfo.getType() == 5) // 二进制参数
						{
							max = outValues[j].getBytes().length;
						} else
						{
							max = outValues[j].length();
						}
					}
					else
					{
						outValues[j] = "";
						max = 1; // 空串要占一个位子
					}
					
					// Width keeps the largest measured cell, or header plus one, as in the other
					// constructor.
					if (max > maxLen[i])
						maxLen[i] = max;
					
				}
		    }
		    
        } catch (CLISException exp)
        {
            debug.warn("Get virtual parameter error:" + exp.toString());
        }
	} 
	
	public void showLineNumber(boolean show)
	{
		// Both renderers force this off when the table has only a header row.
		showLineNumber = show;
	}

	public String getReplacedStr()
	{

		//动态复杂参数单独处理
		if ((complexPara instanceof CmdComplexParaInfo) && (((CmdComplexParaInfo)complexPara).isDynComplexpara()))
		{
			// Dynamic complex parameters use their own layout and ignore the columns built by the
			// constructors.
			return replaceStrByDynComplexPara();
		}
		
		//普通复杂参数
		StringBuffer buffer = new StringBuffer();
		int paraLen;

		short[] paraNos = complexPara.getVirtualParams();
		paraLen = paraNos.length;
		
		// 取数据
		bandPrintTimes = ((Object[])curBandParaMap.get(String.valueOf(paraNos[0]))).length;
		
		int curBandWidth = 0;
		Map mainMap = new HashMap();

		// end 取数据

		if (bandPrintTimes >= 1)
		{
			// With only the header there are no data rows to number.
			if (bandPrintTimes == 1)
				showLineNumber = false;
			for (int bTimes = 0; bTimes < bandPrintTimes; bTimes++)
			{
				String tmpRowStr = bandStr;
				//先处理多行的情况
				if (mainMap.size() > 1)
				{
					
					for (int i = 2; mainMap.get(i) != null; i++)
					{
						Map rowMap = (Map)mainMap.get(i);
						Integer[] column = (Integer[])rowMap.keySet().toArray(new Integer[0]);
						StringBuffer strBuff = new StringBuffer();
						int k  = 0 ;
						// Columns without text on this line are blank-padded to width + 1, and the
						// walk stops after the last column that has text.
						for (int j = 0; j < maxLen.length && k < column.length; j++)
						{
							//判断是否要有空格
							if (j == column[k] - 1)
							{
								String tempStr = (String)rowMap.get(column[k]);
								tempStr = FormatStr.format(tempStr, maxLen[column[k] - 1] + 1, align);
								strBuff.append(tempStr);
								k++;
							}
							else
							{
								String tempStr = FormatStr.format("", maxLen[j] + 1, align);
								strBuff.append(tempStr);
							}
						}
						
						// Continuation lines are always indented by the line-number width, even
						// when line numbers are off.
						buffer.append(FormatStr.format("", SERIAL_LEN, align));
						buffer.append(strBuff.toString() + "\n");
					}
					mainMap.clear();
					//留这一次的机会在下面能输出出来
					bTimes--;
				}
				else
				{
					//一次锁一个band
					for (int i = 0, column = 1; i < paraLen; i++, column++)
					{
						// Each column starts its own line count at 1, so pieces from different
						// columns on the same line share a row map.
						int row = 1;
						Object[] tmpObj = (Object[])curBandParaMap.get(String.valueOf(paraNos[i]));
						boolean visible = true; 
						try
						{
							visible = cmdRes.isParaVisible(paraNos[i]);
						}  catch (CLISException e)
						{
							debug.warn("Get virtual parameter error:" + e.getDetailInfo());
						}
						if (filterParaMap.containsKey(String.valueOf(paraNos[i])) || !visible)
						{
							continue;
						}
						// Header cells get a leading bar, except the first column when there are
						// no line numbers, so the table does not start with a bar. The change is
						// written into the stored array.
						if (bTimes == 0 && (showLineNumber || (!showLineNumber && i > 0)))
						{
							tmpObj[0] = "|" + tmpObj[0].toString();
						}

						//以下的逻辑只处理多行的情况，并把多处抽取出来
						if (bTimes > 0)
						{
							try
							{
								// Only cells of ext type 88 on data rows are split into several
								// lines; every other cell prints as one line.
								IParaDef tempParaDef = complexPara.getVirtualParam(paraNos[i]);
								//如果是cmd的扩展类型，需要自已处理，主要是为显示多行
								if (Long.parseLong(tempParaDef.getExtType()) == 88)
								{
									//\n和\r用于显示多行
									String sourceStr = tmpObj[bTimes].toString();
									String tempStr = null;
									boolean firstRow = true;
									// Scans for the escaped backslash-r and backslash-n pairs made
									// in the constructors. Each pair ends a line, the remainder is
									// rescanned from its start, and the first piece replaces the
									// cell's own text.
									for (int k = 0; k < sourceStr.length(); k++)
									{
										char char1 = sourceStr.charAt(k);
										char next1 = ' ';
										if (k + 1 < sourceStr.length()) 
										{
											next1 = sourceStr.charAt(k + 1);
										}
										if (char1 == '\\' && next1 == 'r')
										{
											tempStr = sourceStr.substring(0, k);
											if (firstRow)
											{
												tmpObj[bTimes] = tempStr;
												firstRow = false;
											}
											//下一次循环从下一个字符开始
											sourceStr = sourceStr.substring(k + "\\r".length(),sourceStr.length());
											
											if (mainMap != null && mainMap.get(row) == null) 
											{
												Map rowMap = new HashMap();
												rowMap.put(column, tempStr);
												mainMap.put(row, rowMap);
											} else
											{
												Map rowMap = (Map)mainMap.get(row);
												rowMap.put(column, tempStr);
											}
											row++;
											// 从头开始
											k = -1;
										}
										else if (char1 == '\\' && next1 == 'n')
										{
											tempStr = sourceStr.substring(0, k);
											if (firstRow)
											{
												tmpObj[bTimes] = tempStr;
												firstRow = false;
											}
											
											//下一次循环从下一个字符开始
											sourceStr = sourceStr.substring(k + "\\n".length(),sourceStr.length());
											
											if (mainMap != null && mainMap.get(row) == null) 
											{
												Map rowMap = new HashMap();
												rowMap.put(column, tempStr);
												mainMap.put(row, rowMap);
											} else 
											{
												Map rowMap = (Map)mainMap.get(row);
												rowMap.put(column, tempStr);
											}
											
											row++;
											// 从头开始
											k = -1;
										}
										else if (char1 == '\\' && next1 == 't')
										{
											// An escaped tab is deleted, joining the text on both
											// sides. The cell text is updated only if no line
											// split has happened yet.
											tempStr = sourceStr.substring(0, k);
											//两个字符去/t,前面相差一个字符，后面相差一个字符
											sourceStr = sourceStr.substring(k + "\\t".length(),sourceStr.length());
											sourceStr = tempStr + sourceStr;
											
									        if (firstRow)
											{
												tmpObj[bTimes] = sourceStr;
											}
									        
									        // 从头开始
											k = -1;
										}
									}
									// Text after the last split, or the whole cell when nothing
									// was split, becomes the last line for this column.
									if (!sourceStr.equals(""))
									{
										if (mainMap != null && mainMap.get(row) == null)
										{
											Map rowMap = new HashMap();
											rowMap.put(column, sourceStr);
											mainMap.put(row, rowMap);
										} 
										else 
										{
											Map rowMap = (Map)mainMap.get(row);
											rowMap.put(column, sourceStr);
										}
									}
								}
							}
							catch (CLISException e) { }
						}
						String tmpParaStr = "";
						String formatedStr = "";
						// A column shorter than the first column is filled with blanks for the
						// missing rows.
						if (bTimes >= tmpObj.length)
						{
							formatedStr = FormatStr.format(" ",
									maxLen[i], align);
							tmpRowStr = replaceBandStr(
									tmpRowStr, "{" + paraNos[i] + "}",
									FormatStr.format("", maxLen[i],
											align));

						}else
						{
							if (tmpObj[bTimes] == null)
							{
								debug.error("return data is null!");
							} else
							{
								tmpParaStr = tmpObj[bTimes].toString();
								formatedStr = FormatStr.format(tmpParaStr, maxLen[i], align);
								tmpRowStr = replaceBandStr(tmpRowStr, "{" + paraNos[i] + "}", formatedStr);
							}
						}
					}

					// Width is measured in bytes and includes the line-number column when numbers
					// are shown; it sets the dash lines' length.
					if (showLineNumber)
					{
						curBandWidth = tmpRowStr.getBytes().length + SERIAL_LEN;
					} else
					{
						curBandWidth = tmpRowStr.getBytes().length;
					}
					// The separator is printed just before the first data row, so it sits under
					// the header.
					if (bTimes == 1)
					{
						buffer.append(getLineStr(curBandWidth) + "\n");
					}
					
					if (showLineNumber)
					{
						if (bTimes == 0)
						{
							buffer.append(FormatStr.format(AgentUtils.getLabel("LINE_NUM"), SERIAL_LEN, align));
						}
						else
						{
							// When STARTCOLUM is set, numbers are offset by the value stored under
							// STARTCOLUM_ plus the parameter number; an offset of 40 makes rows
							// print as 41, 42 and so on.
							if (cmdRes.getAttribute("STARTCOLUM") != null)
							{
								buffer.append(FormatStr.format(((Long)cmdRes.getAttribute("STARTCOLUM_" + complexPara.getNo())).longValue() + bTimes + "", SERIAL_LEN, align));
							}
							else
							{
								buffer.append(FormatStr.format(bTimes + "", SERIAL_LEN, align));
							}
						}
					}
					buffer.append(tmpRowStr + "\n");
				}
				
			}
			// Continuation lines from the last row are still pending after the loop and are
			// printed here.
			if (mainMap.size() > 1)
			{
				
				for (int i = 2; mainMap.get(i) != null; i++)
				{
					Map rowMap = (Map)mainMap.get(i);
					Integer[] column = (Integer[])rowMap.keySet().toArray(new Integer[0]);
					StringBuffer strBuff = new StringBuffer();
					int k  = 0 ;
					for (int j = 0; j < maxLen.length && k < column.length; j++)
					{
						//判断是否要有空格
						if (j == column[k] - 1)
						{
							String tempStr = (String)rowMap.get(column[k]);
							tempStr = FormatStr.format(tempStr, maxLen[column[k] - 1] + 1, align);
							strBuff.append(tempStr);
							k++;
						}
						else
						{
							String tempStr = FormatStr.format("", maxLen[j] + 1, align);
							strBuff.append(tempStr);
						}
					}
					
					buffer.append(FormatStr.format("", SERIAL_LEN, align));
					buffer.append(strBuff.toString() + "\n");
				}
				mainMap.clear();
			}
		}
		// A header-only table never reaches the bTimes == 1 separator, so it gets two closing dash
		// lines here instead.
		if (bandPrintTimes == 1)
		{
			buffer.append(getLineStr(curBandWidth) + "\n");
		}
		buffer.append(getLineStr(curBandWidth) + "\n");

		if (showLineNumber)
		{
			// The footer counts data rows, bandPrintTimes - 1, and is printed only when STARTCOLUM
			// is absent.
			if (cmdRes.getAttribute("STARTCOLUM") == null)
			{
				buffer.append(AgentUtils.getLabel("RECORDS") + (bandPrintTimes - 1) + "\n");
			}
		}

		return buffer.toString();
	}
	
	//普通复杂参数，根据参数编号返回结果
	public String[] getResultByParam(int paraNos)
	{
		// Returns the column's stored header-and-values array itself, or null when the column is
		// hidden, so a caller's changes show up in later renders.
		Object[] tmpObj = (Object[])curBandParaMap.get(String.valueOf(paraNos));
		boolean visible = true; 
		try
		{
			visible = cmdRes.isParaVisible(paraNos);
		} catch (CLISException e)
		{
			debug.warn("Get virtual parameter error:" + e.getDetailInfo());
		}
		if (filterParaMap.containsKey(String.valueOf(paraNos)) || !visible)
		{
			return null;
		}
		return (String[])tmpObj;
	}

	/**
	 * Returns a run of dashes of the given length; zero or a negative length gives an empty
	 * string.
	 */
	private String getLineStr(int inLen)
	{
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < inLen; i++)
		{
			buffer.append("-");
		}
		return buffer.toString();

	}

	/**
	 * Replaces each literal occurrence without regular expressions. The braces keep "{3}" from
	 * matching inside "{31}".
	 */
	private String replaceBandStr(String strSource,
			String strFrom, String strTo)
	{
		StringBuffer buf = new StringBuffer();
		int intPos;

		int intFromLen = strFrom.length();
		while ((intPos = strSource.indexOf(strFrom)) != -1)
		{
			buf.append(strSource.substring(0, intPos));
			buf.append(strTo);
			strSource = strSource.substring(intPos + intFromLen);
		}
		buf.append(strSource);
		return buf.toString();
	} 
	
	public int[] getColumnOffset()
	{
		// Returns the width array itself, indexed in virtual-parameter order.
		return maxLen;
	} 
	
	//使用气球方式调用，降低内存占用
	public void setReplacedStr(BoundBuffer bb) throws InterruptedException
	{
		int paraLen;

		short[] paraNos = complexPara.getVirtualParams();
		paraLen = paraNos.length;
		
		// 取数据
		bandPrintTimes = ((Object[])curBandParaMap.get(String.valueOf(paraNos[0]))).length;

		int curBandWidth = 0;

		if (bandPrintTimes >= 1)
		{
			if (bandPrintTimes == 1)
				showLineNumber = false;
			for (int bTimes = 0; bTimes < bandPrintTimes; bTimes++)
			{
				if (bb.isEnd())
				{
					return;	
				}
				String tmpRowStr = bandStr;
				for (int i = 0; i < paraLen; i++)
				{
					Object[] tmpObj = (Object[])curBandParaMap.get(String.valueOf(paraNos[i]));
					if (filterParaMap.containsKey(String.valueOf(paraNos[i])))
					{
						continue;
					}
					if (bTimes == 0 && (showLineNumber || (!showLineNumber && i > 0)))
					{
						tmpObj[0] = "|" + tmpObj[0].toString();
					}
					String tmpParaStr = "";
					String formatedStr = "";
					if (bTimes >= tmpObj.length)
					{
						formatedStr = FormatStr.format(" ",
								maxLen[i], align);
						tmpRowStr = replaceBandStr(
								tmpRowStr, "{" + paraNos[i] + "}",
								FormatStr.format("", maxLen[i],
										align));

					} else
					{
						if (tmpObj[bTimes] == null)
						{
							debug.error("异常返回数据，返回值为null!!!!");
						} else
						{
							tmpParaStr = tmpObj[bTimes].toString();
							formatedStr = FormatStr.format(tmpParaStr, maxLen[i], align);
							tmpRowStr = replaceBandStr(tmpRowStr, "{" + paraNos[i] + "}", formatedStr);
						}
					}
				}

				if (showLineNumber)
				{
					curBandWidth = tmpRowStr.getBytes().length + SERIAL_LEN;
				} else
				{
					curBandWidth = tmpRowStr.getBytes().length;
				}
				if (bTimes == 1)
				{
					bb.append(getLineStr(curBandWidth) + "\n");
				}
				
				if (showLineNumber)
				{
					if (bTimes == 0)
					{
						bb.append(FormatStr.format(AgentUtils.getLabel("LINE_NUM"), SERIAL_LEN, align));
					} 
					else
					{
						// Rows are numbered from fromIndex, so with fromIndex 20 the first data
						// row prints as 21.
						bb.append(FormatStr.format(bTimes + fromIndex + "", SERIAL_LEN, align));
					}
				}
				bb.append(tmpRowStr + "\n");
			}
		}
		if (bandPrintTimes == 1)
		{
			bb.append(getLineStr(curBandWidth) + "\n");
		}
		bb.append(getLineStr(curBandWidth) + "\n");
		
		if (showLineNumber)
		{
			// The footer appears only on the page that reaches the last record. Example: cnt 25,
			// fromIndex 20 and six rows including the header give 6 + 20 - 1 = 25 ≥ 25, so it
			// prints.
			if (bandPrintTimes + fromIndex - 1 >= cnt)
			{
				bb.append(AgentUtils.getLabel("RECORDS") + cnt + "\n");
			}
		}
	}

	//处理动态复杂虚参
	public String replaceStrByDynComplexPara()
	{
		StringBuffer result = new StringBuffer();
		List compexList = null;
		try
		{
			// The response must be an ImplWsfCmdResponse; the list's first value supplies the
			// header texts and the later values are the data rows.
			compexList = ((ImplWsfCmdResponse)cmdRes).getParaValueList(complexPara.getNo());
		} catch (CLISException e)
		{
			debug.error("replaceStrByDynComplexPara error", e);
			return "";
		}
		HashMap rowLengthMap = new HashMap();
		ComplexParaValue[] complexValues = (ComplexParaValue[])compexList.toArray(new ComplexParaValue[0]);
		// Each value's map is read with Integer keys 0 up to size - 1. A column's width is stored
		// as a value's byte length plus one, and a later value replaces it only when longer than
		// the stored width; lengths 4 then 5 leave 5, and 4 then 6 give 7.
		for (int i = 0; i < complexValues.length; i++)
		{
			Map paravalueMap = complexValues[i].getParaValueMap();
			for (int j = 0; j < paravalueMap.size(); j++)
			{
				IParaValue paraValue = (IParaValue)paravalueMap.get(j);	
				int tempLength = paraValue.toString().getBytes().length;
				Integer maxLength = (Integer)rowLengthMap.get(j);
				if (maxLength == null)
				{
					rowLengthMap.put(j, tempLength + 1);
				}
				else
				{
					if (tempLength > maxLength.intValue())
					{
						rowLengthMap.put(j, tempLength + 1);
					}
				}
			}
		}
		
		//输出表头
		String No = AgentUtils.getLabel("LINE_NUM");
		result.append(No);
		// The line-number column and any column narrower than 10 are padded to 10 bytes; wider
		// columns use their stored width.
		appendBand(result,10 - No.getBytes().length);
		Map paravalueMap0 = complexValues[0].getParaValueMap();
		for (int i = 0; i < paravalueMap0.size(); i++)
		{
			result.append("|");
			IParaValue paraValue = (IParaValue)paravalueMap0.get(i);	
			result.append(paraValue.toString());
			Integer maxLength = (Integer)rowLengthMap.get(i); 
			if (maxLength.intValue() < 10)
			{
				appendBand(result,10 - paraValue.toString().getBytes().length);
			}
			else
			{
				appendBand(result,maxLength.intValue()  - paraValue.toString().getBytes().length);
			}
		}
		result.append('\n');
		// The length is measured after the newline, so the dash line is one byte longer than the
		// header text.
		int lineLength = result.toString().getBytes().length;
		result.append(getLineStr(lineLength));
		result.append('\n');
		for (int i = 1; i < complexValues.length; i++)
		{
			result.append(i);
			// Data rows are numbered from 1, and each cell gets one extra space to line up with
			// the header's bar.
			appendBand(result, 10 - String.valueOf(i).length());
			
			Map paravalueMap1 = complexValues[i].getParaValueMap();
			for (int j = 0; j < paravalueMap1.size(); j++)
			{
				IParaValue paraValue = (IParaValue)paravalueMap1.get(j);	
				result.append(paraValue.toString());
				Integer maxLength = (Integer)rowLengthMap.get(j); 
				if (maxLength.intValue() < 10)
				{
					appendBand(result,10 - paraValue.toString().getBytes().length + 1);
				}
				else
				{
					appendBand(result,maxLength.intValue()  - paraValue.toString().getBytes().length + 1);
				}
			}
			result.append('\n');
		} 
		result.append(getLineStr(lineLength));
		result.append('\n');
		// The record count leaves out the header entry.
		result.append(AgentUtils.getLabel("RECORDS")).append(complexValues.length - 1);
		return result.toString();
	}
	
	/**
	 * Appends num spaces; a zero or negative count appends nothing, so text longer than its field
	 * gets no padding.
	 */
	public  StringBuffer appendBand(StringBuffer str, int num)
	{
		for (int i = 0; i < num; i++)
		{
			str.append(" ");
		}
		return str;
	}
}
