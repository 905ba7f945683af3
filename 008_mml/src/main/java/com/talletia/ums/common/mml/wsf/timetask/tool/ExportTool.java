/*
 * Writes a plain-text report of scheduled tasks. For each child of the task element it writes a
 * header with the task's number, name and OID, then loads that task's CSV description XML from
 * csvDir. Every CSV data file the XML names is rendered as a fixed-width table by writeParam.
 * export opens and closes the single writer, and writeParam only appends to it; column widths come
 * from CSVFileDealer and padding from FormatStr.
 */
package com.talletia.ums.common.mml.wsf.timetask.tool;

import com.talletia.ums.common.mml.wsf.clis.cmps.log.CSVFileDealer;
import com.talletia.ums.mml.common.format.AgentUtils;
import com.talletia.ums.mml.common.format.FormatStr;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;

/**
 * 
 * 导出工具类，主要用于将定时任务数据导出为文本文件
 */
public class ExportTool {

	/**
	 * 导出定时任务到文件
	 * 
	 * @param saveFilePath
	 *            保存的文件路径
	 * @param csvDir
	 *            csv文件存放的目录
	 * @param taskElement
	 *            所有定时任务元素
	 * @throws IOException
	 */
	@SuppressWarnings("unchecked")
	public void export(String saveFilePath, String csvDir, Element taskElement)
			throws IOException {
		List childList = taskElement.getChildren();
		BufferedWriter out = null;
		try {
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(
					saveFilePath)));

			// The loop position j, not the task's no value, selects the description file: the
			// third child reads 3_uca-mml-csvdesc.xml from csvDir.
			for (int j = 0; j < childList.size(); j++) {
				StringBuilder sb = new StringBuilder();
				Element elmChildInfo = (Element) childList.get(j);

				// The header is "NO.<no> : <name>" on one line, followed by the OID framed by
				// dashes on the next.
				sb.append("NO." + elmChildInfo.getChild("no").getText() + " : "
						+ elmChildInfo.getChild("name").getText());
				sb.append("\n");
				sb.append("-------------");
				String strOid = elmChildInfo.getChild("exe-oid").getText();
				sb.append(strOid);

				sb.append("-------------");
				sb.append("\n");

				out.write(sb.toString());

				// 根据CSV配置文件解析参数文件
				String csvFilePath = csvDir + File.separator + (j + 1) + "_"
						+ "uca-mml-csvdesc.xml";
				// A description child with isSuccess "false" names one data file itself; otherwise
				// its own children each name one. All file paths are relative to csvDir.
				Element result = TimingTaskTool
						.getRootElementFromXMLFile(new File(csvFilePath));
				for(int i =0; i< result.getChildren().size(); i++)
				{
					Element res = (Element) result.getChildren().get(i);
					if(res.getAttributeValue("isSuccess").equals("false"))
					{
						String csvDataPath = res.getAttributeValue("filepath");
						writeParam(out, csvDir + File.separator + csvDataPath);
					}
					else
					{
						for(int k = 0; k < res.getChildren().size(); k++)
						{
							Element param = (Element) res.getChildren().get(k);
							String csvDataPath = param.getAttributeValue("filepath");
							writeParam(out, csvDir + File.separator + csvDataPath);
						}
					}
					
				}
				// A blank line separates one task's block from the next.
				out.write("\n");
			}

		} finally {
			// A failure while closing is swallowed, so it never replaces an exception thrown by
			// the writing above.
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}
	
	public void writeParam(BufferedWriter out, String csvFilePath)throws IOException
	{
		// The dealer is initialised before its widths, titles, rows and total are read.
		CSVFileDealer dealer = new CSVFileDealer(csvFilePath);
		dealer.initAll();
		// 各参数列的宽度
		int[] maxWidth = dealer.getParamWidth();

		// 行号列
		String title = AgentUtils.getLabel("LINE_NUM");
		// The line-number column is one byte wider than the label's byte length in the platform
		// charset; a 4-byte label gives a 5-wide column.
		int SERIAL_LEN = title.getBytes().length + 1;
		StringBuffer sb = new StringBuffer();
		sb.append(FormatStr.format(AgentUtils.getLabel("LINE_NUM"), SERIAL_LEN, 0));

		Vector<Object> titles = dealer.getTitleRow();
		for (int i = 0; i < titles.size(); i++) {
			String val = (String) titles.get(i);
			sb.append(" ");
			sb.append(FormatStr.format("|" + val, maxWidth[i], 0));
		}
		sb.append("\n");

		// The rule's length is the header line's byte count, including its newline, plus
		// SERIAL_LEN, so it runs past the header.
		int lineWidth = sb.toString().getBytes().length + SERIAL_LEN;
		sb.append(this.getLineStr(lineWidth) + "\n");

		Vector<Vector<Object>> rows = dealer.getDateElements();
		for (int i = 0; i < rows.size(); i++) {
			Vector<Object> row = rows.get(i);
			sb.append(FormatStr.format(String.valueOf(i + 1), SERIAL_LEN, 0));
			for (int j = 0; j < row.size(); j++) {
				String val = (String) row.get(j);

				// Newline, tab and carriage return become backslash sequences so each data row
				// stays on one output line; TimingTaskTool.replayceChar turns them back.
				val = val.replaceAll("\\n", "\\\\n");
				val = val.replaceAll("\\t", "\\\\t");
				val = val.replaceAll("\\r", "\\\\r");
				sb.append(" ");
				sb.append(FormatStr.format(val, maxWidth[j], 0));
			}
			sb.append("\n");
		}
		sb.append(this.getLineStr(lineWidth) + "\n");
		// The footer gives the dealer's total record count after the RECORDS label.
		sb.append(AgentUtils.getLabel("RECORDS") + dealer.getTotalNum() + "\n");
		sb.append("\n");

		out.write(sb.toString());
	}
	
	/**
	 * Returns inLen dashes; zero or a negative length gives an empty string.
	 */
	private String getLineStr(int inLen) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < inLen; i++) {
			buffer.append("-");
		}
		return buffer.toString();
	}
}
