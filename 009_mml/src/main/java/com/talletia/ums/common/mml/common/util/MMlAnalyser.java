/*
 * Parses an MML command string into a data carrier. Every public entry point ends in the
 * eight-argument parse, which runs a fresh TempParser through preprocessing, command-definition
 * lookup, parameter splitting, result checking and value filling, in that order. Entry points that
 * take a request or response read the NE type and mode type from the carrier's command session.
 * The parseRpt variants take these as arguments and first strip a fixed-length leading header from
 * the text. The moi field is instance state: entry points set it before delegating, but the
 * ICmdDataOperate overloads leave it untouched, so a value from an earlier call on the same
 * instance still applies.
 */
package com.talletia.ums.common.mml.common.util;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataOperate;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;

import java.util.List;

/**
 * MML解析器入口
 */
public class MMlAnalyser
{
	/**
	 * While non-null, overrides the carrier's own OMM moi on the command definition; it is never
	 * cleared after a parse.
	 */
	private String moi = null;

	public MMlAnalyser()
	{
		super();
	}

	/**
	 * 用于解析CHECK VERSION的返回，以提取网元版本号信息
	 * 
	 * @param request
	 * @param mml
	 * @throws CLISException
	 */
	public void parseCheckVersion(ICmdWriteRequest request, String mml) throws CLISException
	{
		// Only this entry passes ischeck=true; otherwise it matches parse(request, mml).
		this.moi = request.getOmmMoi();
		long netypeid = request.getCmdSession().getCurNetypeId();
		long modetypeid = request.getCmdSession().getCurModeTypeID();
		parse(request, netypeid, modetypeid, mml, true, true, false);
	}

	/**
	 * 方法重载
	 * 
	 * @param request
	 * @param mml
	 * @throws CLISException
	 */
	public void parse(ICmdWriteRequest request, String mml) throws CLISException
	{
		this.moi = request.getOmmMoi();
		long netypeid = request.getCmdSession().getCurNetypeId();
		long modetypeid = request.getCmdSession().getCurModeTypeID();
		parse(request, netypeid, modetypeid, mml, false, true, false);
	}

	public void parse(ICmdDataOperate operate, long netypeid, String mml, boolean ischeck, boolean isinput,
			boolean isHistory) throws CLISException
	{
		parse(operate, netypeid, mml, ischeck, isinput, isHistory, false);
	}

	public void parse(ICmdDataOperate operate, long netypeid, long modetypeid, String mml, boolean ischeck,
			boolean isinput, boolean isHistory) throws CLISException
	{
		parse(operate, netypeid, modetypeid, mml, ischeck, isinput, isHistory, false);
	}

	/**
	 * Responses are parsed with isinput=false, unlike requests.
	 */
	public void parse(ICmdResponse response, String mml) throws CLISException
	{
		this.moi = response.getOmmMoi();
		long netypeid = response.getCmdSession().getCurNetypeId();
		long modetypeid = response.getCmdSession().getCurModeTypeID();
		parse(response, netypeid, modetypeid, mml, false, false, false);
	}

	/**
	 * 重载
	 * 
	 * @param ommMoi
	 * @param netypeid
	 * @param response
	 * @param mml
	 * @throws CLISException
	 */
	public void parseRpt(String ommMoi, long netypeid, ICmdResponse response, String mml) throws CLISException
	{
		this.moi = ommMoi;
		// Drops the first 8 characters before parsing; text shorter than that throws
		// StringIndexOutOfBoundsException, and null throws NullPointerException.
		parse(response, netypeid, mml.substring(8), false, false, false);

	}

	/**
	 * 重载
	 * 
	 * @param ommMoi
	 * @param netypeid
	 * @param request
	 * @param mml
	 * @throws CLISException
	 */
	public void parseRpt(String ommMoi, long netypeid, ICmdWriteRequest request, String mml) throws CLISException
	{
		this.moi = ommMoi;
		// Request reports drop only the first 4 characters, versus 8 for responses and broadcasts.
		parse(request, netypeid, mml.substring(4), false, true, false);
	}

	/**
	 * 重载广播的解析
	 * 
	 * @param ommMoi
	 * @param netypeid
	 * @param broadcast
	 * @param mml
	 * @throws CLISException
	 */
	public void parseRpt(String ommMoi, long netypeid, ICmdBroadCast broadcast, String[] mml) throws CLISException
	{
		this.moi = ommMoi;
		// mml must have at least two elements. A null element skips that side, so before and after
		// data are parsed independently, each with isExtBC=true.
		if (mml[0] != null)
		{
			parse(broadcast.getBeforeOperData(), netypeid, mml[0].substring(8), false, false, false, true);
		}
		if (mml[1] != null)
		{
			parse(broadcast.getAfterOperData(), netypeid, mml[1].substring(8), false, false, false, true);
		}
	}

	public void parseRpt(String ommMoi, long netypeid, long modetypeid, ICmdResponse response, String mml)
			throws CLISException
	{
		this.moi = ommMoi;
		parse(response, netypeid, modetypeid, mml.substring(8), false, false, false);
	}

	public void parseRpt(String ommMoi, long netypeid, long modetypeid, ICmdWriteRequest request, String mml)
			throws CLISException
	{
		this.moi = ommMoi;
		parse(request, netypeid, modetypeid, mml.substring(4), false, true, false);
	}

	/**
	 * Same as the request parseRpt, but no header is stripped: the text is parsed as given.
	 */
	public void parseNoSession(String ommMoi, long netypeid, ICmdWriteRequest request, String mml)
			throws CLISException
	{
		this.moi = ommMoi;
		parse(request, netypeid, mml, false, true, false);
	}

	public void parseRpt(String ommMoi, long netypeid, long modetypeid, ICmdBroadCast broadcast, String[] mml)
			throws CLISException
	{
		this.moi = ommMoi;
		if (mml[0] != null)
		{
			parse(broadcast.getBeforeOperData(), netypeid, modetypeid, mml[0].substring(8), false, false, false, true);
		}
		if (mml[1] != null)
		{
			parse(broadcast.getAfterOperData(), netypeid, modetypeid, mml[1].substring(8), false, false, false, true);
		}
	}

	/**
	 * 用于解析MML数据
	 * 
	 * @param operate
	 *            所依赖的数据载体，在该数据载体中解析出的结果将用于填充该数据载体
	 * @param mml
	 *            MML命令字符串
	 * @param ischeck
	 *            是否做逻辑检查
	 * @param isHistory
	 * @param isExtBC
	 * @throws CLISException
	 */
	public void parse(ICmdDataOperate operate, long netypeid, String mml, boolean ischeck, boolean isinput,
			boolean isHistory, boolean isExtBC) throws CLISException
	{
		// Long.MIN_VALUE is passed as the mode type when the caller supplies none.
		parse(operate, netypeid, Long.MIN_VALUE, mml, ischeck, isinput, isHistory, isExtBC);
	}

	public void parse(ICmdDataOperate operate, long netypeid, long modetypeid, String mml, boolean ischeck,
			boolean isinput, boolean isHistory, boolean isExtBC) throws CLISException
	{
		// 创建解析器
		TempParser tpu = new TempParser();
		// 解析的第一步是预处理
		mml = tpu.preDealMml(mml);
		// 通过mml命令，得到对应的命令定义
		CmdInfo cmdInfo = tpu.getCmdInfo(mml, operate, netypeid, modetypeid);

		// The instance moi wins; the carrier's OMM moi is used only when the field is null, and
		// nothing is set when no command definition was found.
		if (this.moi != null && cmdInfo != null)
		{
			cmdInfo.setMoi(this.moi);
		} else
		{
			if (cmdInfo != null && operate.getOmmMoi() != null)
			{
				cmdInfo.setMoi(operate.getOmmMoi());
			}
		}

		// Set before the parameters are parsed, and called even when the lookup returned null.
		operate.setCmdInfo(cmdInfo);
		// 取出命令的参数字符串
		String mmlParaStr = tpu.getCmdParaStr(mml);
		// 将参数字符串转换成参数列表
		List piList = tpu.parse(mmlParaStr);
		// 检查解析结果
		tpu.checkParseResult(piList, cmdInfo, netypeid, isinput,isExtBC);
		// 将解析结果填充到数据载体
		tpu.setValue(operate, piList, isHistory);
	}
}
