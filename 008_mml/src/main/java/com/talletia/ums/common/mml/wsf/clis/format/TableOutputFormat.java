/*
 * Renders a command response as plain text in table layout, either as one string or streamed
 * through a BoundBuffer. In the streamed form a producer thread fills the buffer while the
 * returned MMLFormatIterator reads it. When the response carries per-NE information, each NE's
 * sub-response is printed under a localized title from getTitle, followed by its formatted body
 * and hint message; otherwise the response is formatted once. Both paths build the body with
 * FormatCmdOut, configured with the command info, the MOI and the line-number flag. Input text and
 * broadcast acknowledgements are returned unchanged in string form.
 */
package com.talletia.ums.common.mml.wsf.clis.format;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.mml.common.format.BoundBuffer;
import com.talletia.ums.mml.common.format.FormatCmdOut;
import com.talletia.ums.mml.common.format.HintMsg;
import com.talletia.ums.mml.common.format.IMMLIterativeDataFormat;
import com.talletia.ums.mml.common.format.MMLFormatIterator;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.I18n;

import java.rmi.RemoteException;
import java.util.Iterator;

public class TableOutputFormat implements IMMLIterativeDataFormat
{
	/**
	 * Logger used only to record an interruption during streamed formatting.
	 */
	private DebugPrn dMsg = new DebugPrn(TableOutputFormat.class.getName());
	
	public TableOutputFormat()
	{
		
	}
	
	public String convertInputMML(String mml) throws CLISException 
	{
		return mml;
	}

	public String convertOutputMML(ICmdResponse response) throws CLISException 
	{
		boolean isHaveNeInfo = true;
		IComplexParaValue[] value = response.getNeInfo();
		if (value != null)
		{
			StringBuffer strBuf = new StringBuffer();
			ICmdResponse responseTemp;
			// Each NE entry's string form is the key for its sub-response. If any sub-response is
			// missing, the loop stops and the partly built text is discarded, and the method
			// formats the whole response once instead. Example: with three NE entries and the
			// second missing, the output is the single-response format, not a partial listing.
			for (int i =0; i < value.length; i++)
			{
				responseTemp = response.getICmdResponse(value[i].toString());
				if (responseTemp == null)
				{
					isHaveNeInfo = false;
					break;
				}
				strBuf.append(getTitle(value[i]));
				strBuf.append('\n');
				if (responseTemp != null)
				{
					strBuf.append(convertOneOutputMML(responseTemp));
					strBuf.append(HintMsg.getHintMsg(responseTemp));
				}
				strBuf.append('\n');
			}
			if (isHaveNeInfo)
			{
				return strBuf.toString();
			}
		}
		// Reached both when there is no NE information and when a sub-response was missing.
		return convertOneOutputMML(response)+HintMsg.getHintMsg(response);
	}
	
	/**
	 * Picks one of four localized headings from whether the entry has an "amoname" value and
	 * whether its "id" is 0. Example: no amoname with id 5 yields head2 filled with "5"; amoname
	 * "X" with id 0 yields head3 filled with "X"; both present yields head4 with the name, then
	 * the id.
	 */
	private String getTitle(IComplexParaValue temp) throws CLISException
	{
		I18n i18n = I18n.getInstance("uca-mml-common-i18n.xml");
		String title = null;
		IParaValue amoName =temp.getIParaValue("amoname");
		int lineNo = temp.getIParaValue("id").getInt();
		if (amoName == null && lineNo == 0)
		{
			title = i18n.getLabelValue("clis_mml_multine_head1");
		}
		else if (amoName == null)
		{
			title = i18n.getLabelValue("clis_mml_multine_head2", new String[]{String.valueOf(lineNo)});
		}
		else if (lineNo == 0)
		{
			title = i18n.getLabelValue("clis_mml_multine_head3", new String[]{amoName.toString()});
		}
		else
		{
			title = i18n.getLabelValue("clis_mml_multine_head4", new String[]{amoName.toString(), String.valueOf(lineNo)});
		}
		return title;
	}

	/**
	 * Returns an empty string, without touching the info service, when the response attribute
	 * SYSPARA_EXIST is the string "TRUE". Command info is always fetched by command number through
	 * the PPU info service, whatever the response's MOI. A missing service throws
	 * IllegalStateException, and a remote failure becomes a CLISException carrying the remote
	 * error code.
	 */
	private String convertOneOutputMML(ICmdResponse response) throws CLISException
	{
		if ("TRUE".equals(response.getAttribute("SYSPARA_EXIST")))
		{
			return "";
		}
		FormatCmdOut formatCmdOut = new FormatCmdOut(response);
		CmdInfo cmdInfo;
		MmlPPUInfoService clisService = MMLSupportToolService.getMmlPPUInfoService();
		if (clisService == null)
		{
			throw new IllegalStateException("Can not find FServerService.");
		}
		try
		{
			cmdInfo = clisService.getCmdInfo(response.getCmdno());
		}
		catch(RemoteException e)
		{
			throw new CLISException(19531L, 
					new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
		}
		
		formatCmdOut.setCmdInfo(cmdInfo);
		formatCmdOut.setMoi(response.getOmmMoi());
		 //取出显示行号还是显示列号的值，然后进行分栏
		if (cmdInfo.getCmdGeneralInfo().isShownum())
		{
			formatCmdOut.showLineNumber(true);
		}
		else
		{
			formatCmdOut.showLineNumber(false);
		}
		return formatCmdOut.getDefaultFormatStr();
	}

	/**
	 * Streaming counterpart of the method above. It writes into the buffer instead of returning
	 * text, and it also appends the hint message, which the string path adds in its caller. Its
	 * remote-failure CLISException is raised without a wrapped cause.
	 */
	private void convertOneOutputMML(ICmdResponse response, BoundBuffer bufferObj) throws CLISException, InterruptedException
	{
		if ("TRUE".equals(response.getAttribute("SYSPARA_EXIST")))
		{
			bufferObj.append("");
		}
		else
		{
			FormatCmdOut formatCmdOut = new FormatCmdOut(response);
			CmdInfo cmdInfo;
			MmlPPUInfoService clisService = MMLSupportToolService.getMmlPPUInfoService();
			if (clisService == null)
			{
				throw new IllegalStateException("Can not find FServerService.");
			}
			try
			{
				cmdInfo = clisService.getCmdInfo(response.getCmdno());
			}
			catch(RemoteException e)
			{
				throw new CLISException(19531L);
			}
			
			formatCmdOut.setCmdInfo(cmdInfo);
			formatCmdOut.setMoi(response.getOmmMoi());
			 //取出显示行号还是显示列号的值，然后进行分栏
			if (cmdInfo.getCmdGeneralInfo().isShownum())
			{
				formatCmdOut.showLineNumber(true);
			}
			else
			{
				formatCmdOut.showLineNumber(false);
			}
			try
			{
				// An interruption while filling the buffer is only logged, so the hint message
				// below is still appended.
				formatCmdOut.setDefaultFormatStr(bufferObj, 3000);
			}
			catch (InterruptedException ex)
			{
				dMsg.warn("InterruptedException", ex);
			}
			bufferObj.append(HintMsg.getHintMsg(response));
		}
	}

	public String convertOutputMML(ICmdBroadCast broadcast) throws CLISException 
	{
		return broadcast.getAckMML();
	}

	public Iterator convertInputMML(String mml, int bufferSize)throws CLISException {
		return null;
	}

	public Iterator convertOutputMML(ICmdResponse response, int bufferSize) throws CLISException
	{
		// The iterator is returned at once while the producer thread keeps filling the buffer
		// sized by bufferSize. The thread name set here replaces the one the thread's constructor
		// set.
		BoundBuffer bufferObj = new BoundBuffer(bufferSize);
		TBLProductorThread prodThread = new TBLProductorThread(response, bufferSize, bufferObj);
		prodThread.setName("UCA_MML TableOutputFormat");
		prodThread.start();
		return new MMLFormatIterator(bufferObj);	
	}

	public Iterator convertOutputMML(ICmdBroadCast broadcast, int bufferSize) throws CLISException 
	{
		return null;
	}
	
	/**
	 * Producer side of the streaming path; it runs on its own thread and shares only the
	 * BoundBuffer with the reading iterator.
	 */
	class TBLProductorThread extends Thread
	{		
        private ICmdResponse response;
        private BoundBuffer boundBfr;
		public TBLProductorThread(ICmdResponse response, int capacity, BoundBuffer boundBfr)
		{
            this.response = response;
            this.boundBfr = boundBfr;
            setName("UCA_MML TBLProductorThread");
		}

		public void run()
		{
            try
            {
                IComplexParaValue[] value = response.getNeInfo();
                if (value != null)
                {
                	ICmdResponse responseTemp = null;
                    for (int i = 0; i < value.length; i++)
                    {
                        // Unlike the string path, an NE whose sub-response is missing is skipped,
                        // and the remaining NEs are still written.
                        responseTemp = response.getICmdResponse(value[i].toString());
                        if (responseTemp != null)
                        {
                            boundBfr.append(getTitle(value[i]));
                            boundBfr.append("\n");
                            if (responseTemp != null)
                            {
                                convertOneOutputMML(responseTemp, boundBfr);
                            }
                            boundBfr.append("\n");
                        }
                    }
                }
                else
                {
                    convertOneOutputMML(response, boundBfr);
                }
            }
            catch (CLISException ex)
            {
                return;
            }            
            catch (InterruptedException ex2)
            {
                return;
            }
            finally
            {
                // Every outcome, including the silent returns on CLISException or interruption,
                // ends by marking the buffer ended unless it already is. The reading side
                // therefore sees an end even after a failure.
                if (!boundBfr.isEnd())
                {
                    boundBfr.setEnd();
                }
            }
		}
	}
	
}
