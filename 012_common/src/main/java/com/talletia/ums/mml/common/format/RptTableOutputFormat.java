/*
 * Turns a command response into report text plus a table of int offsets that locate each part of
 * that text. The one-shot convertOutputMML writes a header and records the byte offsets of its
 * fields, then adds the formatted tables and an end marker, and fills the shared pointers array
 * that getHeadPointers returns. Call getHeadPointers after the conversion, and run only one
 * conversion at a time per instance, because pointers is instance state. The capacity-taking
 * overload instead starts a producer thread that streams text into a BoundBuffer read by the
 * returned iterator, and it never touches pointers.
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
import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 大数据量输出结果输出接口
 */
public class RptTableOutputFormat implements IMMLIterativeDataFormat {
	
	/**
	 * 调试消息
	 */
	private DebugPrn dMsg = new DebugPrn(RptTableOutputFormat.class.getName());
	
	/** 报表结果头 */
	private static final String RPTHEAD = "####    ";
	
	/** 报表结果结束 */
	private static final String RPTEND = "####    END";
	
	/** 指针结构头长度 */
	private static final int POINTER_HEAD_LENGTH = 8;
	
	/** 指针头 */
	private int[] pointers = new int[POINTER_HEAD_LENGTH];
	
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
	 * 获取相关指针
	 * @return 返回指针数组
	 */
	public int[] getHeadPointers() {
		// Returns the live array, whose contents reflect only the last conversion: ints 1 to 6 are
		// cumulative UTF-8 byte ends of the header fields, and int 7 is the table group count,
		// which is 0 when there is no data.
		return pointers;
	}
	
	/**
	 * 输出命令转换
	 * 
	 * @param response
	 *            命令响应信息
	 * @return 处理后的响应吧信息
	 */
	public String convertOutputMML(ICmdResponse response) throws CLISException {
		// Only the single-result formatter is used here; splitting a response by NE happens only
		// in the streaming overload.
		String formatString = convertOneOutputMML(response);
		return formatString;
	}
	
	/**
	 * 获取显示参数
	 * 
	 * @param value
	 *            参数值
	 * @return 显示参数
	 */
	private String getTitle(IComplexParaValue value) throws CLISException {
		// Picks one of four label keys by whether amoname is absent and whether id is 0. For
		// example, amoname present with id 3 uses head4 with both values as arguments, while
		// amoname absent with id 0 uses head1 with no arguments.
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
	 * 构造大结果命令头
	 * @param mml 具体命令
	 * @param sessionid 会话ID
	 * @param errorcode 错误码
	 * @param errorMsg 错误信息
	 * @param hasdata 是否有结构数据
	 * @param flowid 流水信息
	 * @return 解释后的命令
	 */
	public String getRptHeadMML(String mml, long sessionid, long errorcode,
			String errorMsg, boolean hasdata, long flowid) {
		
		// Each appended field also stores in pointers the cumulative UTF-8 byte offset where it
		// ends, so a reader can slice the header by bytes. For example, the 8-byte RPTHEAD gives
		// pointers[1]=8.
		StringBuffer rptHeadMml = new StringBuffer();
		
		// 设置数据头
		pointers[0] = POINTER_HEAD_LENGTH;
		
		rptHeadMml.append(RPTHEAD);
		
		try {
			// 计算报表头长度
			pointers[1] = RPTHEAD.getBytes("UTF-8").length;
			
			// The timestamp is the local time when the header is built: 19 characters plus a
			// newline make 20 bytes, so pointers[2]=28.
			Date date = new GregorianCalendar().getTime();
			DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String rptTime = format.format(date) + "\n";
			
			rptHeadMml.append(rptTime);
			
			// 计算报表起始时间长度
			pointers[2] = pointers[1] + rptTime.getBytes("UTF-8").length;
			
			// The session field ends with two spaces, not a newline, so it shares a line with the
			// MML command; session 5 gives 16 bytes.
			String rptSessionId = "SESSIONID### " + sessionid + "  ";
			
			rptHeadMml.append(rptSessionId);
			
			// 计算会话ID长度
			pointers[3] = pointers[2] + rptSessionId.getBytes("UTF-8").length;
			
			String originalMML = "MML COMMAND###" + mml + "\n";
			
			rptHeadMml.append(originalMML);
			
			// 计算原始具体命令长度
			pointers[4] = pointers[3] + originalMML.getBytes("UTF-8").length;
			
			String fId = "FLOWID###" + flowid + "\n";
			// This offset is taken before the append, unlike the others, but the value depends
			// only on the string, so the result is the same.
			pointers[5] = pointers[4] + fId.getBytes("UTF-8").length;
			rptHeadMml.append(fId);
			
			// The code field also ends in spaces and shares its line with the result description.
			String resultcode = "COMMAND CODE###" + errorcode + "      ";
			rptHeadMml.append(resultcode);
			// 计算错误码长度
			pointers[6] = pointers[5] + resultcode.getBytes("UTF-8").length;
			
			String resultDetail = "";
			// The success text is used only when there is no message and the code is 0; a null
			// message with a nonzero code is printed as the text null.
			if (errorMsg == null && errorcode == 0) {
				resultDetail = "COMMAND RESULT DESC### SUCCUSS \n";
				rptHeadMml.append(resultDetail);
			} else {
				resultDetail = "COMMAND RESULT DESC###" + errorMsg + "\n";
				rptHeadMml.append(resultDetail);
			}
			
			// With data, pointers[7] becomes the total header byte length, which the data path
			// later reads as the first table's start. Without data, pointers[0] becomes 32, the
			// byte size of the eight header ints.
			if (hasdata) {
				// 计算错误信息长度
				pointers[7] = pointers[6] + resultDetail.getBytes("UTF-8").length;
			} else {
				// 初始化每包内数据指针长度为0，将结构指针length设置为POINTER_HEAD_LENGTH
				pointers[7] = 0;
				pointers[0] = POINTER_HEAD_LENGTH * 4;
			}
			
		} catch (UnsupportedEncodingException e) {
			// The header built so far is still returned; offsets not yet reached keep their
			// earlier values.
			dMsg.error(e.getMessage());
		}
		
		return (rptHeadMml.toString());
	}
	
	/**
	 * 组装命令头
	 * 
	 * @param response
	 *            结果信息
	 * @return 装配后的字符串
	 */
	private String getRptHeadMML(ICmdResponse response) throws CLISException {
		// The flow id defaults to 0 when socket_flowid is absent. hasdata is always true here, so
		// pointers[0] stays 8 and pointers[7] holds the header length.
		Long sFlowid = (Long) response.getAttribute("socket_flowid");
		
		long flowid = 0;
		if (sFlowid != null) {
			flowid = sFlowid.longValue();
		}
		return getRptHeadMML((String) response.getAttribute("RUNMML"),
				response.getCmdSession().getSessionId(),
				response.getResultCode(),
				response.getErrorDetailInfo(),
				true,
				flowid);
	}
	
	/**
	 * 将命令结果转化为字符串
	 * 
	 * @param response
	 *            命令响应信息
	 * @return 转化后的字符串
	 * @throws CLISException
	 */
	private String convertOneOutputMML(ICmdResponse response) throws CLISException {
		
		// 其实对于报表来说,已经不需要添加hint消息了
		if (response.getResultCode() != 0) {
			// A failed command yields only the header and the end marker; int 7 is reset to 0 so
			// no groups are described.
			StringBuffer buffer = new StringBuffer();
			buffer.append(getRptHeadMML(response));
			buffer.append(RPTEND);
			pointers[7] = 0;
			return buffer.toString();
		}
		
		// The same header-only output is produced when the SYSPARA_EXIST attribute is the string
		// TRUE.
		if ("TRUE".equals(response.getAttribute("SYSPARA_EXIST"))) {
			StringBuffer buffer = new StringBuffer();
			buffer.append(getRptHeadMML(response));
			buffer.append(RPTEND);
			pointers[7] = 0;
			return buffer.toString();
		}
		
		RptFormatCmdOut format = new RptFormatCmdOut(response);
		CmdInfo cmdInfo = null;
		
		// Command metadata is looked up by the response's MOI and command number; a missing
		// service raises 8732 and a remote failure raises 19531.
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
			
		} else {
			throw new CLISException(8732L);
		}
		
		StringBuffer buffer = new StringBuffer();
		
		// //////////////////////////////////////////////////部分数据封装
		// 先加上HEAD
		buffer.append(getRptHeadMML(response));
		// The body sits between the header and RPTEND, so data offsets start right after the
		// header bytes.
		buffer.append(format.getDefaultFormatStr());
		buffer.append(RPTEND);
		
		// /////////////////////////封装结构指针
		LinkedList<RptDataPointer> rptDataList = format.getRptDataPointerList();
		
		// 数据起始偏移（结果头长度）
		int lastDataLength = pointers[7];
		
		// Int 7 changes meaning here from header length to group count; the old value was saved
		// just above as the first table's start.
		pointers[7] = rptDataList.size();
		
		// Layout after the 8 header ints: one slot per group holding the byte offset of that
		// group's block, then each block of 4 ints (data start, data length, row offset, column
		// count) followed by one int per column offset.
		int pointerIndex = POINTER_HEAD_LENGTH + pointers[7];
		
		// 用来标记结构指针的结束位置
		int dataIndex = pointerIndex;
		
		// 计算总共多少个指针
		// 结构指针包括包内业务数据总大小，包内每个表格组的数据大小，包内每个表格组有多少行数据，
		// 每个公共基表组名称位置（相对总表的首地址）,每行每个字段的位置（相对表格组的首地址）
		for (int i = 0; i < pointers[7]; i++) {
			// Sizing here uses getColumnNumber, while the fill loop below advances by the length
			// of getColumnOffset, so the two must agree for every group.
			RptDataPointer dataPointer = rptDataList.get(i);
			// 每组4个头指针加上各列偏移
			dataIndex += dataPointer.getColumnNumber() + 4;
		}
		
		// The array grows only when there is at least one group; existing entries, including the
		// header offsets, are copied over.
		if (dataIndex > POINTER_HEAD_LENGTH) { // 加上存放数据的地址
			int[] temps = pointers;
			pointers = new int[dataIndex];
			System.arraycopy(temps, 0, pointers, 0, temps.length);
		}
		
		// 重新赋值组头指针
		for (int i = 0; i < pointers[7]; i++) {
			// Worked example: groups with 3 and 2 columns give pointerIndex 10 and dataIndex
			// 10+7+6=23. Slot 8 gets 40 and slot 9 gets 68, the byte positions of ints 10 and 17.
			pointers[POINTER_HEAD_LENGTH + i] = pointerIndex * 4;
			
			pointers[pointerIndex] = lastDataLength;
			RptDataPointer dataPointer = rptDataList.get(i);
			pointers[pointerIndex + 1] = dataPointer.getDataLength(); // 就是表的大小，以字节为单位
			pointers[pointerIndex + 2] = dataPointer.getRowOffset();
			pointers[pointerIndex + 3] = dataPointer.getColumnNumber();
			// Each group's data start is the previous start plus the previous group's length, so
			// tables are taken to follow one another with no gap.
			lastDataLength += dataPointer.getDataLength();
			int[] columnOffsets = dataPointer.getColumnOffset();
			for (int j = 0; j < columnOffsets.length; j++) {
				pointers[pointerIndex + 4 + j] = columnOffsets[j];
			}
			pointerIndex = pointerIndex + 4 + columnOffsets.length;// pointerIndex等于下一个包内数据包的头指针位置
		}
		
		// In the example above this is 92, the byte size of all 23 ints.
		pointers[0] = pointerIndex * 4; // 结构指针结束位置（字节）
		
		return buffer.toString();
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
		// The thread fills the bounded buffer while the returned iterator reads it. The name set
		// here replaces the one given in the thread's constructor.
		BoundBuffer bb = new BoundBuffer(capacity);
		TBLProductorThread thread = new TBLProductorThread(response, capacity, bb);
		thread.setName("UCA_MML RptTableOutputFormat");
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
		// The streaming path ignores the result code and uses FormatCmdOut instead of
		// RptFormatCmdOut, so no offsets are recorded.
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
			else {
				format.showLineNumber(false); // 不显示行号
			}
			
			try {
				// An interrupt while formatting is only logged; the hint message is still appended
				// afterwards.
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
		
		/**
		 * Holds the response to render and the buffer shared with the iterator.
		 */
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
				// With multi-NE info, each NE gets a title line, its own body and a blank
				// separator; an NE whose sub-response is missing is skipped and does not end the
				// output.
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
					// Without multi-NE info, the whole response is rendered once.
					convertOneOutputMML(response, boundBfr);
				}
				
				// 删除导出的临时文件
			if (((ImplWsfCmdResponse) response).isLargeData()
						&& "TELNET".equals(((ImplWsfCmdResponse) response)
								.getAttribute("clienttype"))
						&& ((ImplWsfCmdResponse) response)
								.getAttribute("downloadFileName") != null) {
					// Export files are removed only for large-data results from a TELNET client
					// that carry a downloadFileName; the casts require the response to be an
					// ImplWsfCmdResponse.
					String fileName = (String) ((ImplWsfCmdResponse) response)
							.getAttribute("downloadFileName");
						
					// A ./temp/ path is rebased to its file name under the runtime module
					// directory, so ./temp/a.txt becomes
					// RUNTIME_PATH/ppus/uca.ppu/uca-mml.pmu/a.txt; other paths are used as given.
					if (fileName.startsWith("./temp/", 0)) {
						fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
						fileName = MMLUsfConst.RUNTIME_PATH + "/ppus/uca.ppu/uca-mml.pmu/"
								+ fileName;
					}
					
						File fileTxt = new File(fileName);
						if (fileTxt.exists()) {
							fileTxt.delete();
						}
					
					// The zipped copy has the same name with .txt swapped for .zip; replace
					// changes every occurrence of .txt in the path.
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
				// Errors and interrupts end output quietly; the buffer is marked ended however run
				// exits.
				if (!boundBfr.isEnd()) {
					boundBfr.setEnd();
				}
			}
		}
		
	}
}
