/*
 * Chooses the output format from the performance-format setting of the command definition and
 * delegates to the formatter registered for it in FormatTpyeGet. Single-string input is returned
 * unchanged. Iterative input and iterative broadcast output go to the formatter registered as
 * "CLISFORMAT.MML", and single-string broadcasts return their acknowledgement text.
 */
package com.talletia.ums.mml.common.format;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * @ClassName ：OptimizeFormat.java
 * @Description : 按命令定义的性能格式选择具体的数据格式
 */

public class OptimizeFormat implements IMMLIterativeDataFormat {

	public OptimizeFormat() {

	}

	/*
	 * Comments : 转换为被管对象内部识别的MML格式，原样返回
	 * @see  com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataFormat#convertInputMML
	 * (java.lang.String)
	 */
	public String convertInputMML(String sMMLCmd) throws CLISException {
		return sMMLCmd;
	}

	/*
	 * Comments : 转换响应消息为命令定义格式的消息
	 * @see  com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataFormat#convertOutputMML(com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse)
	 */
	public String convertOutputMML(ICmdResponse response) throws CLISException {
		CmdInfo cmdInfo = null;

		MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
		if (service == null) {
            throw new CLISException(8732L);
        }
		try {
			cmdInfo = service.getCmdInfo(response.getOmmMoi(), response.getCmdno());
		} catch (RemoteException e) {
			throw new CLISException(19531L);
		}
		// The key is "clisformat." plus the format, upper-cased; a missing format falls back to
		// Table, so the key becomes "CLISFORMAT.TABLE". The registered object must implement
		// IMMLDataFormat or the cast fails.
		String format = cmdInfo.getCmdGeneralInfo().getPerformaceformat();
		if (format == null) {
			format = "Table";
		}
		String formatType = "clisformat." + format;

		IMMLDataFormat dataFormat = (IMMLDataFormat) FormatTpyeGet
				.getInstance().getType(formatType.toUpperCase());

		return dataFormat.convertOutputMML(response);
	}

	/*
	 * Comments : 广播消息类型未作定义，原样返回
	 * @see com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataFormat#convertOutputMML
	 * (com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast)
	 */
	public String convertOutputMML(ICmdBroadCast response) throws CLISException {

		return response.getAckMML();
	}

	public Iterator convertInputMML(String sMMLCmd, int nMostDataAmount)
			throws CLISException {
		// Iterative input always goes to the formatter registered under "CLISFORMAT.MML",
		// independent of any command definition.
		String formatType = "clisformat.mml";

		IMMLIterativeDataFormat dataFormat = (IMMLIterativeDataFormat) FormatTpyeGet
				.getInstance().getType(formatType.toUpperCase());

		return dataFormat.convertInputMML(sMMLCmd, nMostDataAmount);
	}

	/*
	 * Comments : 支持分段拆消息响应检索转换... 在迭代器中需要不断检索响应对象，直到所有数据提取完毕为止
	 */
	public Iterator convertOutputMML(ICmdResponse response, int nMostDataAmount)
			throws CLISException {
		CmdInfo cmdInfo = null;
		MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
		if (service == null) {
            throw new CLISException(8732L);
        }
		try {
			cmdInfo = service.getCmdInfo(response.getOmmMoi(), response.getCmdno());
		} catch (RemoteException e) {
			throw new CLISException(19531L);
		}
		// Same lookup as the single-string form; the lower-case default upper-cases to the same
		// "CLISFORMAT.TABLE" key, but here the formatter must implement IMMLIterativeDataFormat.
		String format = cmdInfo.getCmdGeneralInfo().getPerformaceformat();
		if (format == null) {
			format = "table";
		}
		String formatType = "clisformat." + format;

		IMMLIterativeDataFormat dataFormat = (IMMLIterativeDataFormat) FormatTpyeGet
				.getInstance().getType(formatType.toUpperCase());

		return dataFormat.convertOutputMML(response, nMostDataAmount);
	}

	public Iterator convertOutputMML(ICmdBroadCast sMMLCmd, int nMostDataAmount)
			throws CLISException {
		// Iterative broadcasts are always sent to the formatter registered under "CLISFORMAT.MML".
		String formatType = "clisformat.mml";
		IMMLIterativeDataFormat dataFormat = (IMMLIterativeDataFormat) FormatTpyeGet
				.getInstance().getType(formatType.toUpperCase());

		return dataFormat.convertOutputMML(sMMLCmd, nMostDataAmount);
	}
}
