package com.talletia.ums.mml.common.format;

import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;

/**
 * <p>
 * 后台命令输出转换实现类.
 * </p>
 * 
 */
public class CmdOutFormatImpl implements CmdOutFormatInterface {
	/**
	 * 后台命令输出字符串格式化类.
	 */
	private FormatCmdOut formatCmdOut = null;

	/**
	 * <p>
	 * 构造函数.
	 * </p>
	 * 
	 * @param inOutputData
	 *            后台命令输出对象.
	 */
	public CmdOutFormatImpl(CmdOutputData inOutputData) {
		// Every constructor and setter creates a new FormatCmdOut, so line-number and alignment
		// settings made earlier are lost after setCmdOutputData or setCmdResponse.
		this.formatCmdOut = new FormatCmdOut(inOutputData);
	}

	/**
	 * Constructor for the CmdOutFormatImpl object
	 * 
	 * @param inCmdResponse
	 *            the input cmd response
	 */
	public CmdOutFormatImpl(ICmdResponse inCmdResponse) {
		this.formatCmdOut = new FormatCmdOut(inCmdResponse);
	}

	/**
	 * <p>
	 * 构造函数.
	 * </p>
	 * 
	 * @param inOutputData
	 *            后台命令输出对象.
	 * @param showLineNumber
	 * @param inAlign
	 */
	public CmdOutFormatImpl(CmdOutputData inOutputData, boolean showLineNumber,
			int inAlign) {
		// Options are applied after construction; the two-argument constructors keep the defaults
		// of FormatCmdOut.
		this.formatCmdOut = new FormatCmdOut(inOutputData);
		this.formatCmdOut.showLineNumber(showLineNumber);
		this.formatCmdOut.setAlignType(inAlign);
	}

	/**
	 * Constructor for the CmdOutFormatImpl object
	 * 
	 * @param inCmdResponse
	 *            the input cmd response
	 * @param showLineNumber
	 *            the show number of line
	 * @param inAlign
	 *            the output align
	 */
	public CmdOutFormatImpl(ICmdResponse inCmdResponse, boolean showLineNumber,
			int inAlign) {
		this.formatCmdOut = new FormatCmdOut(inCmdResponse);
		this.formatCmdOut.showLineNumber(showLineNumber);
		this.formatCmdOut.setAlignType(inAlign);
	}

	/**
	 * <p>
	 * 设置CmdOutputData.
	 * </p>
	 * 
	 * @param inOutputData
	 *            后台命令输出对象.
	 */
	public void setCmdOutputData(CmdOutputData inOutputData) {
		// Replaces the formatter, which discards any CmdInfo set before; call setCmdInfo again
		// afterwards.
		this.formatCmdOut = new FormatCmdOut(inOutputData);
	}

	/**
	 * Sets the cmdResponse attribute of the CmdOutFormatImpl object
	 * 
	 * @param response
	 *            The new cmdResponse value
	 */
	public void setCmdResponse(ICmdResponse response) {
		this.formatCmdOut = new FormatCmdOut(response);
	}

	/**
	 * 设置后台命令定义.
	 * 如果FormatCmdOut在new时,没有传入ICmdResponse对象,则必须调用该方法初始化CmdInfo,不然getClisMMLStr()获取ＭＭＬ时,会出现空指针错误.
	 * 
	 * @param info
	 *            后台命令定义.
	 */
	public void setCmdInfo(CmdInfo info) {
		// Required after setCmdOutputData, because getClisMMLStr needs the CmdInfo.
		this.formatCmdOut.setCmdInfo(info);
	}

	/**
	 * <p>
	 * 获取CLISMML格式输出字符串.
	 * </p>
	 * 
	 * @return CLISMML格式输出字符串.
	 */
	public String getClisMMLStr() {
		return formatCmdOut.getClisMMLStr();
	}

	/**
	 * <p>
	 * 获取带宽的和北向一致的格式(晒出一行显示).
	 * </p>
	 * 
	 * @return 和北向一致的ＭＭＬ.
	 */
	public String getBandFormatStr() {
		return formatCmdOut.getBandFormatStr();
	}

	/**
	 * <p>
	 * 获取带宽的MACO的和北向一致的格式(晒出一行显示).
	 * </p>
	 * 
	 * @return 和北向一致的ＭＭＬ.
	 */
	public String getDefaultFormatStr() {
		return formatCmdOut.getDefaultFormatStr();
	}

	/**
	 * Sets the showLineNumber attribute of the CmdOutFormatImpl object
	 * 
	 * @param showLineNumber
	 *            The new showLineNumber value
	 */
	public void showLineNumber(boolean showLineNumber) {
		formatCmdOut.showLineNumber(showLineNumber);
	}

	/**
	 * Sets the alignType attribute of the CmdOutFormatImpl object
	 * 
	 * @param type
	 *            The new alignType value
	 */
	public void setAlignType(int type) {
		formatCmdOut.setAlignType(type);
	}
}
