/*
 * Deletes regular files older than thirty days from the mmloutputfiles folder of the batch-result
 * area under the runtime directory. run builds that path and returns quietly if it does not exist.
 * It passes each entry's last-modified time to deleteFileForOther, which compares it with
 * currentTime and deletes only plain files.
 */
package com.talletia.ums.common.mml.osf.clis.impl;

import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 批量命令输出文件清理线程
 */
public class RunbatchOutputFileClearThread extends Thread
{
	/**
	 * Set when the object is created, not when run starts, so it is both the age reference for
	 * every file and the start of the logged elapsed time.
	 */
	long currentTime = System.currentTimeMillis();
	private static DebugPrn dMsg = new DebugPrn(RunbatchOutputFileClearThread.class.getName());

	public void run()
	{
		this.setName("UCA_MML_RUNBATCH_OUTPUTFILE_CLEAR_THREAD");
		File fileDir = new File(ServiceAccess.getSystemSupportService().getRuntimeDirectory()
				+ MMLUcaConst.MML_BATH_RESULT + File.separator + "mmloutputfiles" + File.separator);
		if (!fileDir.exists())
		{
			return;
		}
		// Only the entries of this one folder are visited; subfolders are not entered and are left
		// in place by the isFile check.
		File outputFiles[] = fileDir.listFiles();
		for (int i = 0; i < outputFiles.length; i++)
		{
			deleteFileForOther(outputFiles[i].lastModified(), outputFiles[i]);
		}
		dMsg.info("delete file cost: " + (System.currentTimeMillis() - currentTime) + " number of files :" + outputFiles.length);
	}

	private void deleteFileForWindows(String path, String filename) throws Exception
	{
		Process p = Runtime.getRuntime().exec("cmd /C dir " + path + " /tc");
		InputStream is = p.getInputStream();
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		String result;
		String getTime = null;
		while ((result = br.readLine()) != null)
		{
			String[] info = result.split(" ");
			for (int i = info.length - 1; i >= 0; i--)
			{
				if (info[i].equals(filename))
				{
					getTime = info[0] + " " + info[2] + ":00";
				}
			}
		}
		Date date = new Date();
		SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		date = dataFormat.parse(getTime);

		if (currentTime - date.getTime() >= 1000L * 60 * 60 * 24 * 30)
		{
			MMLToolUtilities.deleteFile(path);
		}

	}

	private void deleteFileForOther(long lastTime, File file)
	{
		// Thirty days is 1000*60*60*24*30 = 2,592,000,000 ms, which is above the int maximum of
		// 2,147,483,647, so the 1000L keeps the product in long arithmetic; a file modified 31
		// days before currentTime is deleted, one modified 29 days before stays.
		if ((currentTime - lastTime) >= 1000L * 60 * 60 * 24 * 30)
		{
			if (file.isFile())
			{
				file.delete();
			}
		}

	}
}
