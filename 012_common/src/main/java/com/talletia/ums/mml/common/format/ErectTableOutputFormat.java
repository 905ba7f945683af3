/*
 * Renders a command response as a vertical table: each visible output parameter becomes rows whose
 * first cell is its label and whose further cells are its values, one column per record, split
 * into numbered pages once a row grows past the line limit. Both output paths fetch the command
 * definition from the remote info service, append the non-fixed system output parameters, and for
 * a multi-element response write a title and section per sub-response. The capacity overload runs
 * this on an ETBLProductorThread feeding a BoundBuffer read by the returned iterator. Input MML
 * and broadcasts are passed through or handed to the clisformat.mml format.
 */
package com.talletia.ums.mml.common.format;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumItem;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.TimezoneTool;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * 竖表格式输出.
 * 
 */
public class ErectTableOutputFormat implements IMMLIterativeDataFormat {

	/**
	 * Spaces of padding added to every cell beyond the widest label or value, so a cell of width
	 * 10 takes 14 columns.
	 */
	private static final int EMPTYSIZE = 4;
	/**
	 * Byte width the first row of a page may reach before pageShow starts a new page; with 14-wide
	 * cells the fifth cell brings the total to 70 and moves to the next page.
	 */
	private static final int MAXLINESIZE = 60;

	private static final char END = '\n';

	private static DebugPrn dMsg = new DebugPrn(
			ErectTableOutputFormat.class.getName());

	/**
	 * 该方法不做处理,直接返回原来的值.
	 * 
	 * @param mml
	 * @return
	 */
	public String convertInputMML(String mml) throws CLISException {
		return mml;
	}

	/**
	 * 以竖表形式返回结果数据.
	 * 
	 * @param response
	 * @return
	 * @throws CLISException
	 */
	public String convertOutputMML(ICmdResponse response) throws CLISException {
		// Fails with CLISException 8732 when no info service is available and 19531 when the
		// remote lookup of the command definition fails.
		StringBuffer rt = new StringBuffer();

		MmlPPUInfoService service = MMLSupportToolService
				.getMmlPPUInfoService();
		CmdInfo cmdInfo = null;

		if (service != null) {
			try {
				cmdInfo = service.getCmdInfo(response.getOmmMoi(), response
						.getCmdno());
			} catch (RemoteException e) {
				throw new CLISException(19531L);
			}

			IParaDef[] paraDefs = cmdInfo.getAllCmdOutputParaInfo();

			int[] noFixedSysOutPara = cmdInfo.getAllNoFixedSysOutParasNo();
			// System parameters go after the command's own definitions, so they print last.
			if (noFixedSysOutPara.length > 0) { // 若需要显示,则获取系统参数并添加至参数输出定义
				IParaDef[] tempDefs = paraDefs;
				paraDefs = new IParaDef[tempDefs.length
						+ noFixedSysOutPara.length];
				System.arraycopy(tempDefs, 0, paraDefs, 0, tempDefs.length);

				CmdInfo sysCmd = CmdInfo.getSysCmdInfo();

				// The try wraps the whole loop, so the first lookup that fails leaves that slot
				// and every later one null; buildSingleResponse skips null definitions.
				try {
					for (int i = 0; i < noFixedSysOutPara.length; i++) {
						paraDefs[i + tempDefs.length] = sysCmd
								.getCmdOutputParaInfo(noFixedSysOutPara[i]);
					}
				} catch (CLISException ignore) {
				}
			}

			// A non-null array marks a multi-element response; each entry's string form keys its
			// sub-response.
			IComplexParaValue[] vs = MMLFormat.getMultiResponseNeInfo(response);
			boolean isMultiOperate = (vs != null);
			if (isMultiOperate) {// 批量操作情况
				for (int i = 0; i < vs.length; i++) {
					ICmdResponse oneResponse = response
							.getICmdResponse(vs[i].toString()); // 多网元记录所属的网元信息
					// If any sub-response is missing, the whole response is rendered as one below,
					// and sections already appended stay in front of it.
					if (oneResponse == null) {
						isMultiOperate = false;
						break;
					}

					rt.append(getTitle(vs[i]));
					rt.append(END);
					// The parent response is passed as paraRes so time values are converted
					// against it, and the hint after each section is also the parent's.
					rt.append(this.buildSingleResponse(paraDefs, oneResponse,
							response));
					rt.append(HintMsg.getHintMsg(response));
				}
			}

			if (!isMultiOperate) {
				rt.append(this.buildSingleResponse(paraDefs, response, response));
				rt.append(HintMsg.getHintMsg(response));
			}

		} else {
			throw new CLISException(8732L);
		}

		return rt.toString();
	}

	/**
	 * 格式化单个命令或单条记录的显示数据.
	 * 
	 * @param paraDefs
	 * @param response
	 * @param paraRes
	 * @return
	 * @throws NumberFormatException
	 * @throws CLISException
	 */
	private String buildSingleResponse(IParaDef[] paraDefs,
			ICmdResponse response, ICmdResponse paraRes)
			throws NumberFormatException, CLISException {
		StringBuffer rt = new StringBuffer();

		// A failed response shows only the message (parameter 2003) and detail (parameter 2004)
		// values, each behind its label, and no table.
		if (response.getResultCode() != 0L) {// 错误信息
			IParaValue[] errMsg = response
					.getIParaValueByNo(2003);
			IParaValue[] errDetail = response
					.getIParaValueByNo(2004);

			if ((errMsg != null) && (errMsg.length > 0)) {
				rt.append(AgentUtils.getLabel("EXECUTEERROR")
						+ errMsg[0].toString() + END);
			}

			if ((errDetail != null) && (errDetail.length > 0)) {
				rt.append(AgentUtils.getLabel("DETAILMSG")
						+ errDetail[0].toString() + END);
			}
		} else {
			// When the response marks SYSPARA_EXIST as TRUE, nothing is written for a successful
			// response.
			if (!"TRUE".equals(response
					.getAttribute("SYSPARA_EXIST"))) { // 输出中不存在需要改显示方式规则的参数.
				for (int i = 0; i < paraDefs.length; i++) {
					if (paraDefs[i] == null || paraDefs[i].isVoid()) {
						continue;
					}

					try {
						if (!response.isParaVisible(paraDefs[i].getNo())) {
							continue;
						}
					} catch (CLISException e) { // 忽略异常.
						// A visibility check that throws is only logged, and the parameter is
						// still printed.
						ErectTableOutputFormat.dMsg.info(e.getMessage(), e);
					}

					// 连同复合参数.
					if (paraDefs[i] instanceof IComplexParaDef) {
						rt.append(this.buildComplexParaValue(
								(IComplexParaDef) paraDefs[i], response
										.getIComplexParaValueByNo(paraDefs[i]
												.getNo()), paraRes));
					} else {
						rt.append(this.buildParaValue(
								paraDefs[i],
								response.getIParaValueByNo(paraDefs[i]
										.getNo()), response.getOmmMoi(),
								paraRes));
					}
				}
			}
		}

		return rt.toString();
	}

	/**
	 * 格式化单个命令或单条记录的显示数据.
	 * 
	 * @param paraDefs
	 * @param response
	 * @param bb
	 * @param paraRes
	 * @throws NumberFormatException
	 * @throws InterruptedException
	 * @throws CLISException
	 */
	private void buildSingleResponse(IParaDef[] paraDefs,
			ICmdResponse response, BoundBuffer bb, ICmdResponse paraRes)
			throws NumberFormatException, InterruptedException, CLISException {

		// As in the String version, a failed response prints only its error message and detail;
		// visibility errors propagate.
		if (response.getResultCode() != 0L) {
			IParaValue[] errMsg = response.getIParaValueByNo(2003);
			IParaValue[] errDetail = response.getIParaValueByNo(2004);
			if ((errMsg != null) && (errMsg.length > 0)) {
				bb.append(AgentUtils.getLabel("EXECUTEERROR") + errMsg[0].toString() + END);
			}
			if ((errDetail != null) && (errDetail.length > 0)) {
				bb.append(AgentUtils.getLabel("DETAILMSG") + errDetail[0].toString() + END);
			}
			bb.append(HintMsg.getHintMsg(response));
			return;
		}
		// Unlike the String version, there is no SYSPARA_EXIST check, and the hint is appended
		// here rather than by the caller; each append waits while the buffer is full.
		for (int i = 0; i < paraDefs.length; i++) {
			if (paraDefs[i] == null || paraDefs[i].isVoid()) {
				continue;
			}

			if (response.isParaVisible(paraDefs[i].getNo())) {
				// 连同复合参数.
				if (paraDefs[i] instanceof IComplexParaDef) {
					bb.append(this.buildComplexParaValue(
							(IComplexParaDef) paraDefs[i], response
									.getIComplexParaValueByNo(paraDefs[i]
											.getNo()), paraRes));
				} else {
					bb.append(this.buildParaValue(paraDefs[i], response
							.getIParaValueByNo(paraDefs[i].getNo()), response
							.getOmmMoi(), paraRes));
				}
			}
		}

		bb.append(HintMsg.getHintMsg(response));
	}

	private String buildParaValue(IParaDef paraDef, IParaValue[] values,
			String moi, ICmdResponse paraRes) throws NumberFormatException,
			CLISException {
		// The label falls back to the name only when the info text is null; an empty info is used
		// as is.
		String name = paraDef.getInfo();
		if ((name == null)) {
			name = paraDef.getName();
		}

		// Widths are counted in bytes of the default charset, the same measure setWidth pads to.
		int namesize = name.getBytes().length;
		int valuesize = 0;
		// A single table row: cell 0 is the label and cells 1 to values.length hold the values, so
		// three values give four cells.
		String[][] vs = new String[1][values.length + 1];
		vs[0][0] = name;

		for (int i = 0; i < values.length; i++) {
			String v = null;

			// Type 2 is treated as an enumeration: the value is looked up in the element's enum
			// definition and its show name is printed. Other types go through TimezoneTool with
			// the parent response.
			if (paraDef.getType() == 2) { // 枚举类型
				MmlPPUInfoService service = MMLSupportToolService
						.getMmlPPUInfoService();
				EnumItem item = null;

				if (service == null) {
					throw new CLISException(8732L);
				}

				try {
					item = service.getEnumInfo(moi,
							Integer.parseInt(paraDef.getExtType())).getItem(
							values[i].toString());
				} catch (RemoteException e) {
					throw new CLISException(19531L);
				}

				v = item.getShowname();
			} else {
				v = values[i].getShowValue();
				v = TimezoneTool.getClientLocalTimeStr(paraRes, paraDef, v);
			}
			vs[0][i + 1] = v;

			if (v.getBytes().length > valuesize) {
				valuesize = v.getBytes().length;
			}
		}

		// 竖表显示,让每个表显示成一个单列数据.
		return this.pageShow(vs, null, values.length, namesize, valuesize);
	}

	private String buildComplexParaValue(IComplexParaDef paraDef,
			IComplexParaValue[] values, ICmdResponse paraRes)
			throws CLISException {
		// Each virtual parameter of the complex definition becomes one row, and each value record
		// becomes one column.
		short[] vnos = paraDef.getVirtualParams();
		String[][] vs = new String[vnos.length][values.length + 1];
		int valuesize = 0;
		int namesize = 0;

		for (int j = 0; j < vnos.length; j++) {
			IParaDef def = paraDef.getVirtualParam(vnos[j]);
			vs[j][0] = def.getInfo();
			// Here a blank or whitespace-only info also falls back to the name.
			if (vs[j][0] == null || vs[j][0].trim().length() == 0) {
				vs[j][0] = def.getName();
			}

			if (vs[j][0].getBytes().length > namesize) {
				namesize = vs[j][0].getBytes().length;
			}

			for (int i = 0; i < values.length; i++) {
				int k = i + 1;

				IParaValue paraValue = values[i].getIParaValue(vnos[j]);
				// A record lacking this member gets an empty cell so the columns stay aligned.
				if (paraValue == null) {
					vs[j][k] = "";
				} else {
					String v = paraValue.getShowUserValue();

					v = TimezoneTool.getClientLocalTimeStr(paraRes, def, v);
					vs[j][k] = v;
				}

				if (vs[j][k].length() > valuesize) {
					valuesize = vs[j][k].length();
				}
			}
		}
		return this.pageShow(vs, null, values.length, namesize, valuesize);
	}

	/**
	 * 分页显示.
	 * 
	 * @param vs
	 * @param title
	 * @param valuelength
	 * @param namesize
	 * @param valuesize
	 * @return
	 */
	private String pageShow(String[][] vs, String title, int valuelength,
			int namesize, int valuesize) {
		// Each pass prints every row from column k, but only row 0 adds up widths. When a later
		// cell would push the total past MAXLINESIZE, that column becomes the next start k and the
		// end bound n for the other rows of this pass. Example: valuesize 10 and six records give
		// totals 14 to 70, so page one holds records 1 to 4 and page two holds records 5 and 6.
		StringBuffer rt = new StringBuffer();
		int linesize = 0;
		int page = 0;
		boolean newpage = false;
		int k = 1;

		do {
			newpage = false;
			int m = k;
			int n = valuelength + 1;

			for (int i = 0; i < vs.length; i++) {
				rt.append(this.setWidth(vs[i][0], namesize + EMPTYSIZE));
				for (int j = m; j < vs[i].length && j < n; j++) {
					if (!newpage) {
						if (i == 0) { // 第一列
							linesize += (valuesize + EMPTYSIZE);

							// 每页必须要显示一条记录;超过一行允许的大小则换页
							if (j != m && linesize > MAXLINESIZE) {
								k = j;
								n = k;
								newpage = true;
								linesize = 0;
								break;
							}
						}
					}
					rt.append(this.setWidth(vs[i][j], valuesize + EMPTYSIZE));
				}
				rt.append(END);
			}

			// Every page but the last is followed by a page-number line.
			if (newpage) {
				page++;
				rt.append(this.getPageNumStr(page)).append("\n");
			}
		} while (newpage);

		StringBuffer split = new StringBuffer();
		split.append("-----------------------------------------------").append(
				END);
		// The dashed separator goes above the table and again above the closing record count.
		rt.insert(0, split);

		if (title != null) {
			rt.insert(0, title + END);
		}

		rt.append(split).append(this.getRecordNumStr(valuelength)).append(END)
				.append(END);
		return rt.toString();
	}

	/**
	 * 设值.
	 * 
	 * @param value
	 * @param size
	 * @return
	 */
	private String setWidth(String value, int size) {
		StringBuffer s = null;
		// A null cell prints as blanks.
		if (value == null) {
			s = new StringBuffer();
		} else {
			s = new StringBuffer(value);
		}

		// Pads with spaces up to size bytes; a value already as wide or wider gets no padding and
		// is not cut.
		int length = size - s.toString().getBytes().length;
		for (int i = 0; i < length; i++) {
			s.append(' ');
		}

		return s.toString();
	}

	/**
	 * 记录数分隔线.
	 * 
	 * @param num
	 * @return
	 */
	private String getRecordNumStr(int num) {
		// The count is the total number of value records, not the number shown on the last page.
		I18n i18n = I18n.getInstance("uca-mml-common-i18n.xml");

		return i18n.getLabelValue("erect_table_record_num",
				new String[] { String.valueOf(num) });
	}

	/**
	 * 页数分隔线.
	 * @param pageNum
	 * @return
	 */
	private String getPageNumStr(int pageNum) {
		I18n i18n = I18n.getInstance("uca-mml-common-i18n.xml");

		return i18n.getLabelValue("uca-mml-common-page",
				new String[] { String.valueOf(pageNum) });
	}

	private String getTitle(IComplexParaValue value) throws CLISException {
		I18n i18n = I18n.getInstance("uca-mml-common-i18n.xml");

		String label = null;
		// Picks one of four headings by whether the element has an amoname value and whether its
		// id is nonzero; when both are present, the heading carries the name and the id.
		IParaValue amo = value.getIParaValue("amoname");
		int id = value.getIParaValue("id").getInt();

		if ((amo == null) && (id == 0)) {
			label = i18n.getLabelValue("clis_mml_multine_head1");
		} else if ((amo == null)) {
			label = i18n.getLabelValue("clis_mml_multine_head2",
					new String[] { String.valueOf(id) });
		} else if (id == 0) {
			label = i18n.getLabelValue("clis_mml_multine_head3",
					new String[] { amo.toString() });
		} else {
			label = i18n.getLabelValue("clis_mml_multine_head4",
					new String[] { amo.toString(), String.valueOf(id) });
		}

		return label;
	}

	/**
	 * 该方法不做处理,直接返回原来的值.
	 * 
	 */
	public String convertOutputMML(ICmdBroadCast broadcast)
			throws CLISException {
		// Broadcasts are returned as their acknowledgement MML with no table formatting.
		return broadcast.getAckMML();
	}

	/**
	 * 交由clisformat.mml格式处理.
	 */
	public Iterator convertInputMML(String mml, int capacity)
			throws CLISException {
		String formatType = "clisformat.mml";
		// Iterative input conversion is handed to the format registered as clisformat.mml.
		IMMLIterativeDataFormat dataFormat = (IMMLIterativeDataFormat) FormatTpyeGet
				.getInstance().getType(formatType);

		return dataFormat.convertInputMML(mml, capacity);
	}

	/**
	 * Producer side of the iterative output: it fills the BoundBuffer shared with the iterator
	 * returned by convertOutputMML(response, capacity).
	 */
	class ETBLProductorThread extends Thread {
		private ICmdResponse response;

		private BoundBuffer boundBfr;

		public ETBLProductorThread(ICmdResponse response, int capacity,
				BoundBuffer bb) {
			this.response = response;
			this.boundBfr = bb;

			this.setName("UCA_MML ETBLProductorThread");
		}

		/**
		 * Mirrors the String convertOutputMML but writes into the buffer, and its multi-element
		 * fallback also keeps the sections already written.
		 */
		public void run() {
			try {
				MmlPPUInfoService service = MMLSupportToolService
						.getMmlPPUInfoService();
				CmdInfo cmdInfo = null;

				if (service == null) {
					throw new CLISException(8732L);
				}

				try {
					cmdInfo = service.getCmdInfo(response.getOmmMoi(), response
							.getCmdno());
				} catch (RemoteException e) {
					throw new CLISException(19531L);
				}

				IParaDef[] paraDefs = cmdInfo.getAllCmdOutputParaInfo();

				int[] noFixedSysOutPara = cmdInfo.getAllNoFixedSysOutParasNo();
				if (noFixedSysOutPara.length > 0) { // 若需要显示,则获取系统参数并添加至参数输出定义
					IParaDef[] tempDefs = paraDefs;
					paraDefs = new IParaDef[tempDefs.length
							+ noFixedSysOutPara.length];
					System.arraycopy(tempDefs, 0, paraDefs, 0, tempDefs.length);

					CmdInfo sysCmd = CmdInfo.getSysCmdInfo();

					try {
						for (int i = 0; i < noFixedSysOutPara.length; i++) {
							paraDefs[i + tempDefs.length] = sysCmd
									.getCmdOutputParaInfo(noFixedSysOutPara[i]);
						}
					} catch (CLISException ignore) {
					}
				}

				IComplexParaValue[] vs = MMLFormat
						.getMultiResponseNeInfo(response);
				boolean isMultiOperate = (vs != null);
				if (isMultiOperate) {// 批量操作情况
					for (int i = 0; i < vs.length; i++) {
						ICmdResponse oneResponse = response
								.getICmdResponse(vs[i].toString()); // 多网元记录所属的网元信息
						if (oneResponse == null) {
							isMultiOperate = false;
							break;
						}

						// Each sub-response gets its own hint from buildSingleResponse, not the
						// parent's hint used by the String version.
						boundBfr.append(ErectTableOutputFormat.this
								.getTitle(vs[i]));
						boundBfr.append("\n");

						ErectTableOutputFormat.this.buildSingleResponse(
								paraDefs, oneResponse, boundBfr, response);
					}
				}

				if (!isMultiOperate) {
					ErectTableOutputFormat.this.buildSingleResponse(paraDefs,
							response, boundBfr, response);
				}
			} catch (CLISException ignore) {
			} catch (InterruptedException ie) {
			} finally {
				// Setting the end flag in finally, also after a swallowed CLISException or
				// InterruptedException or a runtime error, lets a waiting get return so the reader
				// finishes instead of waiting forever.
				if (!this.boundBfr.isEnd()) {
					this.boundBfr.setEnd();
				}
			}
		}
	}

	public Iterator convertOutputMML(ICmdResponse response, int capacity)
			throws CLISException {
		// The capacity is the largest chunk a single get can return, and the thread starts before
		// returning, so output is produced while the caller reads.
		BoundBuffer bb = new BoundBuffer(capacity);

		ETBLProductorThread thread = new ETBLProductorThread(response,
				capacity, bb);
		// This name replaces the one set in the thread's constructor.
		thread.setName("UCA_MML ErectTableOutputFormat");
		thread.start();

		return new MMLFormatIterator(bb);

	}

	public Iterator convertOutputMML(ICmdBroadCast broadcast, int capacity)
			throws CLISException {
		String formatType = "clisformat.mml";
		IMMLIterativeDataFormat dataFormat = (IMMLIterativeDataFormat) FormatTpyeGet
				.getInstance().getType(formatType);

		// The acknowledgement MML is run through the clisformat.mml input conversion to obtain an
		// iterator.
		return dataFormat.convertInputMML(broadcast.getAckMML(), capacity);
	}
}
