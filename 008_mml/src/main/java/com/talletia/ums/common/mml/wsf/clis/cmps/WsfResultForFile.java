/*
 * Singleton that reads a saved command response back from a temporary result directory under the
 * runtime directory, using the execution time as the file name.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps;

import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfUtil;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.FileNotFoundException;
import java.io.IOException;

public class WsfResultForFile
{

	private DebugPrn dMsg = new DebugPrn(WsfResultForFile.class.getName());

	private static WsfResultForFile instance = null;

    /**
     * 保存临时结果的文件夹位置
     */
    private String tempResultPath = ServiceAccess.getSystemSupportService().getRuntimeDirectory() + "ppus/uca.ppu/uca-mml.pmu/tempResult/";


	/**
	 * 采用单例模式，通过本函数获取WsfResultForFile实例
	 * 
	 * @return WsfResultForFile
	 */
	public synchronized static WsfResultForFile getInstance() {
		if (null == instance) {
			instance = new WsfResultForFile();
		}
		return instance;
	}

	public synchronized ICmdResponse getResponseByNum(long time) {
        String path = tempResultPath;
		Object obj = null;
		try {
			// The time's decimal string names the file in the result directory; a missing file or
			// read error is logged at info level and gives null.
			obj = WsfUtil.readObjectFromFileForTimingTask(String.valueOf(time),path);
			
		} catch (FileNotFoundException e) {
			dMsg.info("FileNotFoundException", e);
			return null;
		} catch (IOException e) {
			dMsg.info("IOException", e);
			return null;
		}
		// An object of another type in the file makes this cast throw ClassCastException.
		return (ICmdResponse)obj;
	}



}
