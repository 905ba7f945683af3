/*
 * Requests a stop of the session's batch by changing only BATCHSTATUS to STOPBYUSER while holding
 * a lock on the session object. A missing or NOBATCH status fails with ERROR_BATCH_NOBATCH, and
 * the worker thread itself is not touched.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.uep.api.util.DebugPrn;

public class StopBatchFile implements IApp
{

	private static DebugPrn debugPrn = new DebugPrn(StopBatchFile.class.getName());
	public void deal(ICmdRequest request, ICmdResponse response)
			throws CLISException
	{	
		debugPrn.debug(request.getMML());
		synchronized (request.getCmdSession())
		{
			// 只有在批命令存在并且正在执行的情况下才能让批命令停止
			String status = (String) request.getCmdSession().getAttribute("BATCHSTATUS");
			// A null status means no batch has run yet in this session; NOBATCH means the last one
			// finished or was reset.
			if( status == null 
					|| status.compareTo("NOBATCH") == 0 )
			{
				throw new CLISException(MMLUcaConst.ERROR_BATCH_NOBATCH);
			}
			else
			{
				//将批文件状态设置为停止
				request.getCmdSession().setAttribute("BATCHSTATUS" , "STOPBYUSER");
			}
		}
	}

}
