/*
 * Starts a batch command file on a background RunBatchFileImpl thread. The session attribute
 * BATCHSTATUS acts as a per-session guard: when it is absent or NOBATCH the run begins and the
 * status becomes RUNNING, and any other value rejects the request. When the command declares a
 * Result output, the response gets the result file path before the thread starts. The stop
 * commands change the same attribute to STOPBYUSER.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.I18n;

import java.io.File;

/**
 * 执行批命令文件 <br>
 * 同一会话中已有批处理指令执行时，其他执行者收到“已有批处理指令执行”的信息<br>
 */
public class RunBatchFile implements IApp
{
	//批文件执行多语言支持
	private I18n i18n = I18n.getInstance("uca-osf-mml-clis-i18n.xml");
	public void deal(ICmdRequest request, ICmdResponse response)
			throws CLISException
	{
		String status = (String) request.getCmdSession().getAttribute("BATCHSTATUS");
		// Any value other than null or NOBATCH, such as RUNNING or STOPBYUSER, means a batch is
		// still active in this session.
		if (!(status == null || status.compareTo("NOBATCH") == 0))
		{
			throw new CLISException(i18n.getLabelValue("RunBatchFile:Running"),i18n.getLabelValue("RunBatchFile:Running"));
		}
		try
		{
			// 设置批命令执行状态
			request.getCmdSession().setAttribute("BATCHSTATUS", "RUNNING");

			// 得到定时任务名称及ID
			String taskName = (String)request.getAttribute("MML_TIME_TASK_NAME");
            String taskId = (String)request.getAttribute("MML_TIME_TASK_ID");
			long startTime = System.currentTimeMillis();
			// 执行run:files
			RunBatchFileImpl run = new RunBatchFileImpl(request, response,startTime,taskName,taskId);
			//设置线程名，便于查看日志
			run.setName(request.getMML()+"_"+request.getCmdSession().getSessionId());
			
            if (request.getCmdInfo().isOutParaExist("Result"))
            {
            	//对于result参数存在,返回报文中有提示结果路径的文件名
            	String fileName = ServiceAccess.getSystemSupportService().getRuntimeDirectory() + MMLUcaConst.MML_BATH_RESULT
            	+ "mmloutputfiles" + File.separator + run.getOutFile(run.getFilesName(request.getIParaValueByNo(1)),request.getIParaValueByNo(3)).getName();
            	// The path joins the runtime directory, the result folder constant,
            	// "mmloutputfiles" and the name of the output file derived from parameters 1 and
            	// 3. Its separators are turned into "/" for display.
            	fileName = fileName.replace(File.separator, "/");
                // telnet客户端使用单独的提示格式
            	if(((ImplCmdWriteRequest)request).getClienttype() == 4){
                	response.appendString("Result", i18n.getLabelValue("See_RESULT_REPORT:telnet", new String[] {fileName}));
                }else{
                	response.appendString("Result", i18n.getLabelValue("See_RESULT_REPORT", new String[] {fileName}));
                }
            }
			// The thread starts only after the response is prepared, and any CLISException thrown
			// before this point resets the status so the session is not left marked RUNNING.
			run.start();
		} catch (CLISException e)
		{
			// 回复批处理命令初始状态
			request.getCmdSession().setAttribute("BATCHSTATUS", "NOBATCH");
			throw e;
		}
	}
}
