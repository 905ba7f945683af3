/*
 * Renders a command response as plain table text, either as one string or streamed through a
 * bounded buffer by a producer thread. The one-shot path splits multi-NE responses into titled
 * sections, each followed by its hint. It falls back to a single rendering when any NE's
 * sub-response is missing. Both paths configure a FormatCmdOut from metadata fetched from the PPU
 * info service, and neither builds a table body for responses flagged SYSPARA_EXIST. No state
 * beyond the logger is kept between calls.
 */
package com.talletia.ums.mml.common.format;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.io.File;
import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * 命令输出结果输出接口
 */
public class TableOutputFormat implements IMMLIterativeDataFormat {
	
	/**
	 * 调试消息
	 */
	private DebugPrn dMsg = new DebugPrn(TableOutputFormat.class.getName());
	
	/**
	 * 输入命令转换
	 * 
	 * @param mml
	 *            用户输入的mml命令
	 * @return 处理后的mml命令
	 */
	public String convertInputMML(String mml) throws CLISException {
		// Input commands pass through unchanged.
		return mml;
	}
	
	/**
	 * 输出命令转换
	 * 
	 * @param response
	 *            命令响应信息
	 * @return 处理后的响应吧信息
	 */
	public String convertOutputMML(ICmdResponse response) throws CLISException {
		// flag records whether every NE had a sub-response.
		boolean flag = true;
		IComplexParaValue[] vs = MMLFormat.getMultiResponseNeInfo(response);
		if (vs != null) {
			StringBuffer sb = new StringBuffer();
			// For example, with three NEs where the second is missing, the first section already
			// built is discarded and the result becomes the whole response formatted once plus its
			// hint.
			for (int i = 0; i < vs.length; i++) {
				ICmdResponse oneResponse = response.getICmdResponse(vs[i].toString());
				if (oneResponse == null) {
					flag = false;
					break;
				}
				sb.append(getTitle(vs[i]));
				sb.append('\n');
				if (oneResponse != null) {
					sb.append(convertOneOutputMML(oneResponse));
					// Each section carries its own hint, so hints appear once per NE rather than
					// once at the end.
					sb.append(HintMsg.getHintMsg(oneResponse));
				}
				sb.append('\n');
			}
			if (flag) {
				return sb.toString();
			}
		}
		// Reached for single responses and for the fallback case.
		return convertOneOutputMML(response) + HintMsg.getHintMsg(response);
	}
	
	
	/**
	 * 获取显示参数
	 * 
	 * @param value
	 *            参数值
	 * @return 显示参数
	 */
	private String getTitle(IComplexParaValue value) throws CLISException {
		// Chooses among four label keys by whether amoname is absent and whether id is 0, passing
		// the present values as arguments.
		I18n i18n = I18n.getInstance( "uca-mml-common-i18n.xml");
		String label = null;
		IParaValue amo = value.getIParaValue("amoname");
		int id = value.getIParaValue("id").getInt();
		
		if (amo == null && id == 0) {
			// 判断为一次操作的情况（即结果中并没有带MULTI_NE_ID字段）
			label = i18n.getLabelValue("clis_mml_multine_head1");
		} else if (amo == null) {
			label = i18n.getLabelValue("clis_mml_multine_head2"//
					, new String[] { String.valueOf(id) });
		} else if (id == 0) {
			label = i18n.getLabelValue("clis_mml_multine_head3"//
					, new String[] { amo.toString() });
		} else {
			label = i18n.getLabelValue("clis_mml_multine_head4"//
					, new String[] { amo.toString(), String.valueOf(id) });
		}
		
		return label;
	}
	
	/**
	 * 将命令结果转化为字符串
	 * 
	 * @param response
	 *            命令响应信息
	 * @return 转化后的字符串
	 * @throws CLISException
	 */
	private String convertOneOutputMML(ICmdResponse response) throws CLISException
	{
		
		// SYSPARA_EXIST responses get no table body, but the one-shot caller still adds the hint.
		if ("TRUE".equals(response.getAttribute("SYSPARA_EXIST"))) {
			return "";
		}
		
		
		FormatCmdOut format = new FormatCmdOut(response);
		CmdInfo cmdInfo = null;
		
		// A missing service raises 8732 and a remote lookup failure raises 19531.
		MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
		
		if (null != service) {
			try {
				cmdInfo = service.getCmdInfo(response.getOmmMoi(), response.getCmdno());
			} catch (RemoteException e) {
				throw new CLISException(19531L);
			}
			
			// 格式化设置
			format.setCmdInfo(cmdInfo);
			format.setMoi(response.getOmmMoi());
			
			if (cmdInfo.getCmdGeneralInfo().isShownum()) {
				// 显示行号
				format.showLineNumber(true);
			} else {
				// 不显示行号
				format.showLineNumber(false);
			}
			
			// The whole table is built in memory here; the streaming overload instead hands the
			// buffer to setDefaultFormatStr.
			return format.getDefaultFormatStr();
		} else {
			throw new CLISException(8732L);
		}
	}
	
	/**
	 * 输出命令转换
	 * 
	 * @param broadcast
	 *            命令广播信息
	 * @return 处理后的命令广播信息
	 * @throws CLISException
	 */
	public String convertOutputMML(ICmdBroadCast broadcast) throws CLISException {
		// Broadcasts are returned as their acknowledgement MML.
		return broadcast.getAckMML();
	}
	
	/**
	 * 输入命令转换
	 * 
	 * @param mml
	 *            用户输入的mml命令
	 * @return 处理后的命令
	 * @throws CLISException
	 */
	public Iterator convertInputMML(String mml, int capacity) throws CLISException {
		// Iterative input conversion is not provided and returns null.
		return null;
	}
	
	/**
	 * 输出命令转换
	 * 
	 * @param response
	 *            命令响应信息
	 * @return 处理后的命令响应信息
	 * @throws CLISException
	 */
	public Iterator convertOutputMML(ICmdResponse response, int capacity) throws CLISException {
		// The producer thread fills the bounded buffer that the returned iterator reads; the name
		// set here replaces the constructor's.
		BoundBuffer bb = new BoundBuffer(capacity);
		TBLProductorThread thread = new TBLProductorThread(response, capacity, bb);
		thread.setName("UCA_MML TableOutputFormat");
		thread.start();
		return new MMLFormatIterator(bb);
	}
	
	/**
	 * 命令转换
	 * 
	 * @param response
	 *            命令响应信息
	 * @param bb
	 *            缓冲额
	 * @throws CLISException
	 * @throws InterruptedException
	 */
	private void convertOneOutputMML(ICmdResponse response, BoundBuffer bb) throws CLISException,
			InterruptedException {
		// Here the SYSPARA_EXIST case appends no hint, unlike the one-shot path.
		if ("TRUE".equals(response.getAttribute("SYSPARA_EXIST"))) {
			bb.append("");
		} else {
			FormatCmdOut format = new FormatCmdOut(response);
			CmdInfo cmdInfo = null;
			MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
			
			if (null == service)
				throw new CLISException(8732L);
			try {
				cmdInfo = service.getCmdInfo(response.getOmmMoi(), response.getCmdno());
			} catch (RemoteException e) {
				throw new CLISException(19531L);
			}
			
			// 格式化设置
			format.setCmdInfo(cmdInfo);
			format.setMoi(response.getOmmMoi());
			
			if (cmdInfo.getCmdGeneralInfo().isShownum())
				format.showLineNumber(true); // 显示行号
			else
				format.showLineNumber(false); // 不显示行号
			try {
				// An interrupt while formatting is only logged; the hint is still appended.
				format.setDefaultFormatStr(bb, 3000);
			} catch (InterruptedException e1) {
				this.dMsg.warn("InterruptedException:", e1);
			}
			bb.append(HintMsg.getHintMsg(response));
		}
	}
	
	/**
	 * 输出命令转换
	 * 
	 * @param broadcast
	 *            命令广播信息
	 * @return 处理后的命令广播
	 * @throws CLISException
	 */
	public Iterator convertOutputMML(ICmdBroadCast broadcast, int capacity) throws CLISException {
		// Iterative broadcast conversion is not provided and returns null.
		return null;
	}
	
	/**
	 * ProductorThread定义
	 */
	class TBLProductorThread extends Thread {
		
		private ICmdResponse response;
		private BoundBuffer boundBfr;
		
		/**
		 * @param response 响应结果
		 * @param i 缓冲容量
		 * @param bb 缓冲区
		 */
		public TBLProductorThread(ICmdResponse response, int i, BoundBuffer bb) {
			this.response = response;
			this.boundBfr = bb;
			setName("UCA_MML TBLProductorThread");
		}
		
		/**
		 * @see java.lang.Thread#run()
		 */
		public void run() {
			try {
				// Unlike the one-shot path, a missing NE sub-response only skips that NE.
				IComplexParaValue[] vs = MMLFormat.getMultiResponseNeInfo(response);
				if (vs != null) {
					for (int i = 0; i < vs.length; i++) {
						ICmdResponse oneResponse = response
								.getICmdResponse(vs[i].toString());
						if (oneResponse == null)
							continue;
						boundBfr.append(getTitle(vs[i])); // 打印title
						boundBfr.append("\n");
						if (oneResponse != null)
							convertOneOutputMML(oneResponse,
									boundBfr);
						boundBfr.append("\n");
					}
				} else {
					convertOneOutputMML(response, boundBfr);
				}
				
				// 删除导出的临时文件
			if (((ImplWsfCmdResponse) response).isLargeData()
						&& "TELNET".equals(((ImplWsfCmdResponse) response)
								.getAttribute("clienttype"))
						&& ((ImplWsfCmdResponse) response)
								.getAttribute("downloadFileName") != null) {
					// For large-data TELNET results, the .txt export and its .zip copy are
					// deleted, after a ./temp/ path is rebased under the runtime module directory.
					String fileName = (String) ((ImplWsfCmdResponse) response)
							.getAttribute("downloadFileName");
						
					if (fileName.startsWith("./temp/", 0)) {
						fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
						fileName = MMLUsfConst.RUNTIME_PATH + "/ppus/uca.ppu/uca-mml.pmu/"
								+ fileName;
					}
					
						File fileTxt = new File(fileName);
						if (fileTxt.exists()) {
							fileTxt.delete();
						}
					
					fileName = fileName.replace(".txt", ".zip");
					File fileZip = new File(fileName);
					if (fileZip.exists()) {
						fileZip.delete();
					}
				}
			} catch (CLISException e) {
				// 出错时直接结束输出
			} catch (InterruptedException e) {
				// 被中断时直接结束输出
			} finally {
				// The buffer is marked ended however run exits, including after a CLISException or
				// interrupt.
				if (!boundBfr.isEnd()) {
					boundBfr.setEnd();
				}
			}
		}
		
	}
}
