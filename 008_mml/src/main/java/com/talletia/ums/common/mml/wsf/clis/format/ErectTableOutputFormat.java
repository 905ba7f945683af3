/*
 * Formats a command response as a vertical text table: each output parameter becomes a row holding
 * its display name followed by one cell per value, all padded to shared byte widths and split into
 * pages when the first row grows past a width budget. Parameter definitions come from the
 * command's output parameters, with extra system-level output parameters appended. A response
 * carrying embedded sub-responses gets a title and a table for each sub-response; otherwise the
 * response alone is formatted. The plain path builds one string, while the iterative path starts a
 * producer thread that fills a bounded buffer read through an iterator and marks the buffer ended
 * in a finally block. Input and broadcast conversions pass text through unchanged or delegate to
 * the format registered as "CLISFORMAT.MML".
 */
package com.talletia.ums.common.mml.wsf.clis.format;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumItem;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.mml.common.format.AgentUtils;
import com.talletia.ums.mml.common.format.BoundBuffer;
import com.talletia.ums.mml.common.format.HintMsg;
import com.talletia.ums.mml.common.format.IMMLIterativeDataFormat;
import com.talletia.ums.mml.common.format.MMLFormatIterator;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.I18n;

import java.rmi.RemoteException;
import java.util.Iterator;

public class ErectTableOutputFormat implements IMMLIterativeDataFormat
{

	/**
	 * Spaces added after each cell's widest value, so columns are separated by at least four
	 * bytes.
	 */
	private static final int EMPTYSIZE = 4;
	/**
	 * Byte budget for the value cells of a page's first row; the name column is not counted
	 * against it.
	 */
	private static final int MAXLINESIZE = 60;
	private static final char END = '\n';

	private static DebugPrn dMsg = new DebugPrn(ErectTableOutputFormat.class.getName());

	/**
	 * Input MML needs no conversion for this format and is returned as given.
	 */
	public String convertInputMML(String mml) throws CLISException
	{
		return mml;
	}

	public String convertOutputMML(ICmdResponse response) throws CLISException
	{
		StringBuffer rt = new StringBuffer();
		CmdInfo cmdInfo;
		try
		{
			// A NullPointerException here is taken to mean the lookup service is unavailable; a
			// RemoteException is wrapped with error code 8996.
			cmdInfo = MMLSupportToolService.getMmlPPUInfoService().getCmdInfo(response.getCmdno());
		}
		catch (NullPointerException e1)
		{
			throw new IllegalStateException("Can not find FServerService.");
		}
		catch (RemoteException e)
		{
			throw new CLISException(8996L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
		}
		IParaDef[] paraDefs = cmdInfo.getAllCmdOutputParaInfo();
		
		/*增加当前设备新增系统级全局参数为输出参数，并在输出端呈现 */
		int[]  noFixedSysOutPara = cmdInfo.getAllNoFixedSysOutParasNo();
		// System parameters go after the command's own. If one lookup throws CLISException the
		// loop stops, its slot and all later slots stay null, and the builders skip null
		// definitions.
		if(noFixedSysOutPara.length > 0)
		{
			IParaDef[] tempDefs=paraDefs;
			paraDefs = new IParaDef[tempDefs.length + noFixedSysOutPara.length];
			System.arraycopy(tempDefs, 0, paraDefs, 0, tempDefs.length);
			CmdInfo sysCmd = CmdInfo.getSysCmdInfo();
			try{
				for(int i = 0; i<noFixedSysOutPara.length;i++)
				{
					paraDefs[i + tempDefs.length] = sysCmd.getCmdOutputParaInfo(noFixedSysOutPara[i]);
				}
			}catch(CLISException ignore){}
		}

		/*
		 * 获取响应中是否有内嵌子响应
		 * 再取出内嵌子响应的IComplexParaValue值，作为一段输出信息头
		 */
		IComplexParaValue vs[] = MMLFormat.getMultiResponseNeInfo(response);
		// A null result means there are no embedded sub-responses, so the whole response is
		// formatted as a single record.
		boolean isMultiOperate = (vs != null);
		if (isMultiOperate)
		{
			/*有内嵌子响应的输出*/
			for (int i = 0; i < vs.length; i++)
			{
				/*取出对应的子响应*/
				ICmdResponse oneResponse = response.getICmdResponse(vs[i].toString());
				// A missing sub-response ends the loop and switches to single-record formatting of
				// the whole response below; text already appended for earlier sub-responses stays
				// in the result.
				if (oneResponse == null)
				{
					/*没有子响应，保持以前的输出方式*/
					isMultiOperate = false;
					break;
				}
				/*信息头的具体内容*/
				rt.append(getTitle(vs[i]));
				rt.append(END);

				/*输出具体的子响应内容, 也就是当前多记录中的每一记录的输出*/
				rt.append(buildSingleResponse(paraDefs, oneResponse));
				/*输出总的提示信息*/
				rt.append(HintMsg.getHintMsg(response));

			}
		}

		/*多记录结束判断*/
		if (!isMultiOperate) /*不是有内嵌的，按照以前的输出方式*/
		{
			/*内嵌对象输出的完整性*/
			rt.append(buildSingleResponse(paraDefs, response));
			/*输出总的提示信息*/
			rt.append(HintMsg.getHintMsg(response));
		}
		return rt.toString();
   }
	/**
	 * 构造正常执行的单记录响应的输出数据
	 */
	private String buildSingleResponse(IParaDef[] paraDefs, ICmdResponse response) throws NumberFormatException, CLISException
	{
		// With a non-zero result code only the error head and detail lines are produced, each
		// skipped when null or empty. The cast requires the response to be an ImplWsfCmdResponse.
		// A successful response whose "SYSPARA_EXIST" attribute is "TRUE" yields an empty string.
		StringBuffer rt = new StringBuffer();
		/*根据结果状态构建输出*/
		if (response.getResultCode() != 0)
		{
			String errMsg = ((ImplWsfCmdResponse)response).getErrorHeadInfo();
			if(errMsg != null && !"".equals(errMsg))
			{
				rt.append(AgentUtils.getLabel("EXECUTEERROR") + errMsg + "\n");
			}
			String errDetail = response.getErrorDetailInfo();
			if(errDetail != null && !"".equals(errDetail))
			{
				rt.append(AgentUtils.getLabel("DETAILMSG") + errDetail + "\n");
			}
		}
		else if (!"TRUE".equals(response.getAttribute("SYSPARA_EXIST")))
		{
			/*排版输出, 过滤掉不可见的参数*/
			for (int i = 0; i < paraDefs.length; i++)
			{
				if (paraDefs[i] == null || paraDefs[i].isVoid())
				{
					continue;
				}
				try
				{
					// A visibility lookup that throws is logged, and the parameter is then output
					// as if it were visible.
					if (!response.isParaVisible(paraDefs[i].getNo()))
					{
						continue;
					}

				}
				catch (CLISException e)
				{
					/*如果得到参数的可见性异常，那么按照可见性来处理*/
					dMsg.info(e.getMessage(), e);
				}
				if(paraDefs[i] instanceof IComplexParaDef)
				{
					rt.append(buildComplexParaValue((IComplexParaDef) paraDefs[i], response.getIComplexParaValueByNo(paraDefs[i]
					                                                                                                         .getNo())));
				}
				else
				{
					rt.append(buildParaValue(paraDefs[i], response.getIParaValueByNo(paraDefs[i].getNo()), response.getOmmMoi()));
				}
			}
		}
		return rt.toString();
	}
	
	/**
	 * Same layout as the string-building overload, written into the bounded buffer, where an
	 * append may block and throw InterruptedException. Unlike that overload, it appends the hint
	 * message itself, on error as well, it lets visibility exceptions propagate, and it does not
	 * check "SYSPARA_EXIST".
	 */
	private void buildSingleResponse(IParaDef[] paraDefs, ICmdResponse response, BoundBuffer bb) throws NumberFormatException, InterruptedException, CLISException
	{
		/*根据结果状态构建输出*/
		if (response.getResultCode() != 0)
		{
			String errMsg = ((ImplWsfCmdResponse)response).getErrorHeadInfo();
			if(errMsg != null && !"".equals(errMsg))
			{
				bb.append(AgentUtils.getLabel("EXECUTEERROR") + errMsg + "\n");
			}
			String errDetail = response.getErrorDetailInfo();
			if(errDetail != null && !"".equals(errDetail))
			{
				bb.append(AgentUtils.getLabel("DETAILMSG") + errDetail + "\n");
			}
			bb.append(HintMsg.getHintMsg(response));
			return;
		}
		
		/*排版输出, 过滤掉不可见的参数*/
		for (int i = 0; i < paraDefs.length; i++)
		{
			if (paraDefs[i] == null || paraDefs[i].isVoid())
			{
				continue;
			}
			if (!response.isParaVisible(paraDefs[i].getNo()))
			{
				continue;
			}			
			if(paraDefs[i] instanceof IComplexParaDef)
			{
				bb.append(buildComplexParaValue((IComplexParaDef) paraDefs[i], response.getIComplexParaValueByNo(paraDefs[i].getNo())));
			}
			else
			{
				bb.append(buildParaValue(paraDefs[i], response.getIParaValueByNo(paraDefs[i].getNo()), response.getOmmMoi()));
			}
		}
		 /*总的提示信息*/
		bb.append(HintMsg.getHintMsg(response));
	}

	/**
	 * Builds a one-row table for a simple parameter: the name comes from the info text, or from
	 * the parameter name when info is null, followed by one cell per value. For type 2 the value
	 * is looked up as an enum item, using the extended type parsed as an int, and its show name is
	 * used. A non-numeric extended type throws NumberFormatException.
	 */
	private String buildParaValue(IParaDef paraDef, IParaValue[] values, String moi) throws NumberFormatException, CLISException
	{
		String name = paraDef.getInfo();
		if (name == null)
		{
			name = paraDef.getName();
		}
		int namesize = name.getBytes().length;
		String v = null;
		int valuesize = 0;
		String vs[][] = new String[1][values.length + 1];
		vs[0][0] = name;
		/*获参数值域显示串*/
		for (int i = 0; i < values.length; i++)
		{
			/*转换枚举类型，取枚举的显示名*/
			v = null;
			if (paraDef.getType() == 2)
			{
				try
				{
					EnumItem item = MMLSupportToolService
							.getMmlPPUInfoService().getEnumItem(Integer.parseInt(paraDef.getExtType()),
									values[i].toString());
					v = item.getShowname();
				}
				catch (NullPointerException e1)
				{
					throw new IllegalStateException("Can not find FServerService.");
				}
				catch (RemoteException e)
				{
					throw new CLISException(9016L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
				}
			}
			else
			{
				v = values[i].getShowValue();
			}
			vs[0][i + 1] = v;
			// Widths are byte counts in the platform default charset, so multi-byte characters
			// take more width; for values "ON" and "OFF" in ASCII the width is 3.
			if (v.getBytes().length > valuesize)
			{
				valuesize = v.getBytes().length;
			}
		}
		return pageShow(vs, null, values.length, namesize, valuesize);
	}

	/**
	 * Builds one row per virtual parameter and one column per record. A record with no value for a
	 * parameter gets an empty cell. namesize and valuesize are maxima over the whole matrix, so
	 * every value column shares one width.
	 */
	private String buildComplexParaValue(IComplexParaDef paraDef, IComplexParaValue values[]) throws CLISException
	{
		short vnos[] = paraDef.getVirtualParams();

		IParaDef def;
		String vs[][] = new String[vnos.length][values.length + 1];
		int valuesize = 0;
		int namesize = 0;

		for (int j = 0; j < vnos.length; j++)
		{
			/*得列名*/
			def = paraDef.getVirtualParam(vnos[j]);
			vs[j][0] = def.getInfo();
			// A blank or whitespace-only info text falls back to the parameter name, so a label is
			// always shown.
			if (vs[j][0] == null || vs[j][0].trim().length() == 0)
			{
				vs[j][0] = def.getName();
			}
			/*计算列的名宽度*/
			if (vs[j][0].getBytes().length > namesize)
			{
				namesize = vs[j][0].getBytes().length;
			}
			/*计算一列的各个值显示宽度*/
			for (int i = 0; i < values.length; i++)
			{
				int k = i + 1;
				IParaValue paraValue = values[i].getIParaValue(vnos[j]);
				if (paraValue == null)
				{
					/*这个参数在这一行中没有取值*/
					vs[j][k] = "";
				}
				else
				{
					vs[j][k] = paraValue.getShowUserValue();
				}
				/*更新值显示的最大宽度*/
				if (vs[j][k].getBytes().length > valuesize)
				{
					valuesize = vs[j][k].getBytes().length;
				}
			}
		}

		return pageShow(vs, null, values.length, namesize, valuesize);
	}

	/**
	 * Each pass of the do-loop emits one page holding every row, starting at value column k. Only
	 * row 0 measures width, and its break point n also caps the later rows, so all rows on a page
	 * end at the same column. Example: valuesize 10 gives 14-byte cells, and linesize runs 14, 28,
	 * 42, 56, then 70 > 60 at the fifth cell, so the page holds four values and the next page
	 * starts at that fifth column.
	 */
	private String pageShow(String vs[][], String title, int valuelength, int namesize, int valuesize)
	{
		StringBuffer rt = new StringBuffer();
		int linesize = 0;
		boolean newpage = false;

		int k = 1;
		int page = 0;
		do
		{
			newpage = false;

			int m = k;
			int n = valuelength + 1;
			for (int i = 0; i < vs.length; i++)
			{
				/*第一列名称，不能逐页显示，必须页页显示*/
				rt.append(setWidth(vs[i][0], namesize + EMPTYSIZE));
				for (int j = m; j < vs[i].length && j < n; j++)
				{
					if (!newpage && i == 0)
					{
						/*只对第一行进行宽度控制，否则由于列很多引起不同行之间列数据不齐*/
						linesize += valuesize + EMPTYSIZE;
						// The j != m test lets each page hold at least one value even when a
						// single cell exceeds the budget, so k always advances and the loop ends.
						if (j != m && linesize > MAXLINESIZE)
						{
							k = j;
							n = k; /*换页标识*/
							newpage = true;
							linesize = 0;
							break;
						}
					}
					rt.append(setWidth(vs[i][j], valuesize + EMPTYSIZE));
				}
				rt.append(END);
			}
			// A continuation marker follows every page except the last, numbered from 1.
			if (newpage)
			{
				page++;
				rt.append("------page:");
				rt.append(page);
				rt.append(" -----to be continue-------\n");
			}
		}while(newpage);
		/*多会显函数的排版*/
		StringBuffer split = new StringBuffer();
		split.append("-----------------------------------------------");
		split.append(END);
		// The separator is inserted before the table and appended after it, and the record count
		// follows with a blank line. The optional title goes above the first separator, but every
		// caller in this class passes null.
		rt.insert(0, split);
		if (title != null)
		{
			rt.insert(0, title + END);
		}
		rt.append(split);
		rt.append(getRecordNumStr(valuelength));
		rt.append(END);
		rt.append(END);
		return rt.toString();
	}

	/**
	 * Pads with spaces up to size bytes; null becomes padding alone, and a value already at or
	 * above size is returned unchanged, not truncated.
	 */
	private String setWidth(String value, int size)
	{
		StringBuffer s = null;
		if (value == null)
		{
			s = new StringBuffer();
		}
		else
		{
			s = new StringBuffer(value);
		}
		int length = size - s.toString().getBytes().length;
		for (int i = 0; i < length; i++)
		{
			s.append(' ');
		}
		return s.toString();
	}
	private String getRecordNumStr(int num)
	{
		I18n i18n = I18n.getInstance("uca-mml-common-i18n.xml");
		return i18n.getLabelValue("erect_table_record_num", new String[]
		                                                                                            { String.valueOf(num) });
	}
	/*获取多记录的标题*/
	private String getTitle(IComplexParaValue value) throws CLISException
	{
		I18n i18n = I18n.getInstance("uca-mml-common-i18n.xml");
		String label = null;
		IParaValue amo = value.getIParaValue("amoname");
		int id = value.getIParaValue("id").getInt();
		if (amo == null && id == 0)
		{
			label = i18n.getLabelValue("clis_mml_multine_head1");
		}
		else if (amo == null)
		{
			label = i18n.getLabelValue("clis_mml_multine_head2",
					new String[]
					           { String.valueOf(id) });
		}
		else if (id == 0)
		{
			label = i18n.getLabelValue("clis_mml_multine_head3", new String[]
			                                                                                             { amo.toString() });
		}
		else
		{
			label = i18n.getLabelValue("clis_mml_multine_head4",
					new String[]
					           { amo.toString(), String.valueOf(id) });
		}

		return label;
	}

	/**
	 * Broadcast acknowledgements are returned exactly as received.
	 */
	public String convertOutputMML(ICmdBroadCast broadcast) throws CLISException
	{
		/*直接输出*/
		return broadcast.getAckMML();
	}

	public Iterator convertInputMML(String mml, int capacity) throws CLISException
	{
		/* 先用缺省格式 */
		String formatType = "clisformat.mml";
		/* 获得格式指定的格式化对象 */
		IMMLIterativeDataFormat dataFormat = (IMMLIterativeDataFormat) WsfFormatTpyeGet.getInstance().getType(
				formatType.toUpperCase());
		return dataFormat.convertInputMML(mml, capacity);
	}

	/**
	 * Returns at once. The producer thread fills the buffer, which is bounded by capacity, while
	 * the caller reads through the iterator, so output is built as it is consumed.
	 */
	public Iterator convertOutputMML(ICmdResponse response, int capacity) throws CLISException
	{
		BoundBuffer bb = new BoundBuffer(capacity);
		ETBLProductorThread thread = new ETBLProductorThread(response, capacity, bb);
		thread.setName("UCA_MML ErectTableOutputFormat");
		thread.start();
		return new MMLFormatIterator(bb);
	}

	/**
	 * The acknowledgement text is fed through the default format's input-side iterator conversion.
	 */
	public Iterator convertOutputMML(ICmdBroadCast broadcast, int capacity) throws CLISException
	{
		/* 用缺省格式格式化广播的应答 */
		String formatType = "clisformat.mml";
		IMMLIterativeDataFormat dataFormat = (IMMLIterativeDataFormat) WsfFormatTpyeGet.getInstance().getType(
				formatType.toUpperCase());
		return dataFormat.convertInputMML(broadcast.getAckMML(), capacity);
	}

	/**
	 * A non-static inner class, so it uses the enclosing instance's buildSingleResponse and
	 * getTitle.
	 */
	class ETBLProductorThread extends Thread
	{
		private ICmdResponse response;

		private BoundBuffer boundBfr;

		public ETBLProductorThread(ICmdResponse response, int capacity, BoundBuffer bb)
		{
			this.response = response;
			this.boundBfr = bb;
			this.setName("UCA_MML ETBLProductorThread");
		}


		/**
		 * Mirrors the string path but writes into the shared buffer. CLISException and
		 * InterruptedException are silently dropped and a RemoteException is logged. A
		 * NullPointerException is rethrown as IllegalStateException on this thread, not to the
		 * caller.
		 */
		public void run()
		{
			try
			{
				CmdInfo cmdInfo = MMLSupportToolService.getMmlPPUInfoService().getCmdInfo(response.getCmdno());
				IParaDef[] paraDefs = cmdInfo.getAllCmdOutputParaInfo();
				
				/*增加当前设备新增系统级全局参数为输出参数，并在输出端呈现 */
				int[]  noFixedSysOutPara = cmdInfo.getAllNoFixedSysOutParasNo();
				if(noFixedSysOutPara.length > 0)
				{
					IParaDef[] tempDefs=paraDefs;
					paraDefs = new IParaDef[tempDefs.length + noFixedSysOutPara.length];
					System.arraycopy(tempDefs, 0, paraDefs, 0, tempDefs.length);
					CmdInfo sysCmd = CmdInfo.getSysCmdInfo();
					try{
						for(int i = 0; i<noFixedSysOutPara.length;i++)
						{
							paraDefs[i + tempDefs.length] = sysCmd.getCmdOutputParaInfo(noFixedSysOutPara[i]);
						}
					}catch(CLISException ignore){}
				}


				/*
				 * 获取响应中是否有内嵌子响应
				 * 再取出内嵌子响应的IComplexParaValue值，作为一段输出信息头
				 */
				IComplexParaValue vs[] = MMLFormat.getMultiResponseNeInfo(response);
				boolean isMultiOperate = (vs != null);
				if (isMultiOperate)
				{
					/*有内嵌子响应的输出*/
					for (int i = 0; i < vs.length; i++)
					{
						/*取出对应的子响应*/
						ICmdResponse oneResponse = response.getICmdResponse(vs[i].toString());
						// Parts already appended for earlier sub-responses cannot be taken back
						// from the buffer; the whole response is then formatted after them.
						if (oneResponse == null)
						{
							/*没有子响应，保持以前的输出方式*/
							isMultiOperate = false;
							break;
						}
						/*信息头的具体内容*/
						boundBfr.append(getTitle(vs[i]));
						boundBfr.append("\n");

						/*输出具体的子响应内容, 也就是当前多记录中的每一记录的输出*/
						buildSingleResponse(paraDefs, oneResponse, boundBfr);
						
					}
				}

				/*多记录结束判断*/
				if (!isMultiOperate) /*不是有内嵌的，按照以前的输出方式*/
				{
					buildSingleResponse(paraDefs, response, boundBfr);
				}
			}
			catch (NullPointerException e1)
			{
				throw new IllegalStateException("Can not find FServerService.");
			}
			catch (CLISException ignore)
			{
				/*异常在这里忽略*/
			}
	        catch(InterruptedException ie){}
			catch (RemoteException e)
			{
				dMsg.warn("Remoute error when get cmdno: " + response.getCmdno(), e);
			}
			finally
			{
				// Setting the end in finally lets the iterator finish after both normal completion
				// and a dropped exception.
				if (!boundBfr.isEnd()){
		        	boundBfr.setEnd();
		        }
			}
		}

	}



}
