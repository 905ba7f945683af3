/*
 * Chooses, per command, which registered formatter renders a response and hands the work to it, so
 * no formatting happens in this class itself. Both output methods first fetch the command's
 * CmdInfo and read its performance format, defaulting to table. They turn that format into an
 * upper-case "CLISFORMAT.<NAME>" key and look the key up in the WsfFormatTpyeGet registry.
 * Plain-string input and broadcasts pass through unchanged, while their iterative forms go to the
 * registry's "CLISFORMAT.MML" entry.
 */
package com.talletia.ums.common.mml.wsf.clis.format;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfFactory;
import com.talletia.ums.mml.common.format.IMMLDataFormat;
import com.talletia.ums.mml.common.format.IMMLIterativeDataFormat;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.rmi.RemoteException;
import java.util.Iterator;

public class OptimizeFormat implements IMMLIterativeDataFormat
{

	public String convertInputMML(String mml) throws CLISException 
	{
		return mml;
	}

	public String convertOutputMML(ICmdResponse response) throws CLISException 
	{
		// Where the command info comes from depends on the response. Without an OMM MOI it is
		// looked up by command number alone through the PPU info service; otherwise it comes from
		// the CLIS service by MOI and command number.
		CmdInfo info = null;
		if (response.getOmmMoi()==null)
		{
			try
			{
				info = MMLSupportToolService.getMmlPPUInfoService().getCmdInfo(response.getCmdno());
			}
			catch (NullPointerException ex)
			{
				// A missing PPU info service surfaces here as an IllegalStateException rather than
				// a bare NullPointerException.
				throw new IllegalStateException("Can not find FServerService.");
			}
			catch(RemoteException e)
			{
				// Remote lookup failures become a CLISException whose cause carries the remote
				// error code.
				throw new CLISException(8996L, 
						new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
			}
		}
		else
		{
			info = WsfFactory.getClisService().getCmdInfo(response.getOmmMoi(), response.getCmdno());
		}		
		String strMode = info.getCmdGeneralInfo().getPerformaceformat();		
		if (strMode == null)
		{
			strMode = "table";
		}
		// Example: a performance format of "uniemi" becomes "clisformat.uniemi", then
		// "CLISFORMAT.UNIEMI", which the registry maps to its shared UniemiFormat instance. A name
		// with no registry key gives null here.
		strMode = "clisformat."+strMode;
		strMode = strMode.toUpperCase();
		IMMLDataFormat format = (IMMLDataFormat)(WsfFormatTpyeGet.getInstance().getType(strMode));
		return format.convertOutputMML(response);
	}

	public String convertOutputMML(ICmdBroadCast broadcast) throws CLISException 
	{
			return broadcast.getAckMML();
	}

	public Iterator convertInputMML(String mml, int bufferSize)	throws CLISException {
		String strMode = "clisformat.mml";
		// Iterative input never depends on the command; it always uses the registry's MML entry.
		IMMLIterativeDataFormat format = (IMMLIterativeDataFormat)(WsfFormatTpyeGet.getInstance().getType(strMode.toUpperCase()));
		return format.convertInputMML(mml, bufferSize);		
	}

	public Iterator convertOutputMML(ICmdResponse response, int bufferSize) throws CLISException
	{
		CmdInfo info = null;
		if (response.getOmmMoi()==null)
		{
			try
			{
				info = MMLSupportToolService.getMmlPPUInfoService().getCmdInfo(response.getCmdno());
			}
			catch (NullPointerException ex)
			{
				throw new IllegalStateException("Can not find FServerService.");
			}
			catch (RemoteException e)
			{
				throw new CLISException(8996L, 
						new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
			}
		}
		else
		{
			info = WsfFactory.getClisService().getCmdInfo(response.getOmmMoi(), response.getCmdno());
		}		
		// Same key derivation as the string variant, but the formatter found must also implement
		// IMMLIterativeDataFormat for the cast below to succeed.
		String strMode = info.getCmdGeneralInfo().getPerformaceformat();		
		if (strMode == null)
		{
			strMode = "table";
		}
		strMode = "clisformat."+strMode;
		strMode = strMode.toUpperCase();
		IMMLIterativeDataFormat format = (IMMLIterativeDataFormat)(WsfFormatTpyeGet.getInstance().getType(strMode));
		return format.convertOutputMML(response, bufferSize);		
	}

	public Iterator convertOutputMML(ICmdBroadCast broadcast, int bufferSize) throws CLISException
	{
		String strMode = "clisformat.mml";
		// Iterative broadcasts, like iterative input, always go to the MML entry.
		IMMLIterativeDataFormat format = (IMMLIterativeDataFormat)(WsfFormatTpyeGet.getInstance().getType(strMode.toUpperCase()));
		return format.convertOutputMML(broadcast, bufferSize);		
	}

}
