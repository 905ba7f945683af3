/*
 * Filters a VFS file chooser to txt files, with a description read as a GUI label through
 * TerminalUtils.
 */
package com.talletia.ums.common.mml.common.clis.wsf;

import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.uep.gui.component.vfsfilechooser.VFSFileFilterForExtension;

/**
 * <br>
 * <br>类描述:命令结果文件过滤器 <br>
 * 
 */
public class CmdResultVSFileFilter extends VFSFileFilterForExtension {
    /** 文件扩展名. */
    private final String[] mExtension = { "txt" };

	/**
	 * <br>功能简述:获取文件说明.
	 * <br>
	 * @return
	 */
	public String getDescription()
	{
		return TerminalUtils.getGuiLabel("FILE_FILTER_TYPE_TXT");
	}

	/**
	 * <br>功能简述:获取扩展名.
	 * <br>
	 * @return String[]
	 */
	public String[] getExtension() {
		// Hands out the field array itself, so writing into the returned array changes this
		// filter.
		return mExtension;
	}

}
