/*
 * Writes rows of strings to a UTF-8 CSV file, either starting the file with a byte-order mark and
 * a header row or appending rows to an existing one. writeCSV opens a fresh writer on each call
 * and closes it before returning, and the row helpers write through that field, so they only work
 * inside a writeCSV call.
 */
package com.talletia.ums.common.mml.common.csv;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

public class DataToCSVWriter {
	
	private String filepath;
	
	private OutputStreamWriter writer;
	
	private boolean isOveride = false;
	
	
	public DataToCSVWriter(String filepath) {
		this.filepath = filepath;
	}
	
	public DataToCSVWriter(String filepath, boolean isOveride) {
		this.filepath = filepath;
		this.isOveride = isOveride;
	}
	
	/**
	 * csv 文件写入
	 * @param allRow
	 * @param titles
	 * @throws IOException
	 */
	public void writeCSV(Vector<Vector<String>> allRow, Vector<String> titles) 
		throws IOException{  
		try {
			File f = new File(filepath);
			
			// A missing file, or any file when isOveride is true, is truncated and gets the
			// header; otherwise titles are ignored and rows are appended.
			if (!f.exists() || isOveride) {
				writer = new OutputStreamWriter(new FileOutputStream(filepath),"utf-8");
				byte[] data = {(byte)0xEF,(byte)0xBB,(byte)0xBF};
				writer.append(new String(data, "utf-8"));    //防止excel 打开乱码问题  
				
				writeLine(titles);
			}
			else {
				writer = new OutputStreamWriter(new FileOutputStream(filepath, true), "utf-8");
			}

			// Ends the header or the file's last existing row before the first new one; nothing is
			// added when allRow is empty, and the file never ends with a newline.
			if (allRow.size() > 0) {// 加入换行
				writer.append('\n');
			}
			//write line
			dataToCSV(allRow);
		} finally {
			if (writer != null) {
				
				try {
					writer.close();
				} catch (IOException ignore) {
				}
			}
		}  
	}
	
	/**
	 * 内容写入            
	 * @param allRow
	 * @throws IOException
	 */
	private void dataToCSV(
			Vector<Vector<String>> allRow
	) throws IOException {     
		for(int i=0; i < allRow.size(); i++) {
			if (i > 0) {// 加入换行
				writer.append('\n');
			}
			Vector<String> perRow = allRow.get(i);
			writeLine(perRow);
		}     
	}  
		 
	/**
	 * 写入一行
	 * @param perRow
	 * @throws IOException
	 */
	private void writeLine(Vector<String> perRow) throws IOException {
		for (int i = 0; i < perRow.size(); i++) {
			if (i > 0) {
				writer.append(',');
			}
			String value = perRow.get(i);
			writer.append(formatValue(value));
		}
	}
	 
	/**
	 * formatValue 特殊字符处理
	 * @param src
	 * @return
	 */
	public String formatValue(String src) {
		// Doubles embedded quotes and wraps the value in quotes when it held a quote, comma, CR or
		// LF, so a"b,c becomes "a""b,c"; a null value throws NullPointerException.
		boolean hasSpecialChar = false;
		if (src.indexOf("\"") != -1) {
			hasSpecialChar  = true;
			src = src.replaceAll("\"","\"\"");
		}
		if (src.indexOf("\r") != -1 || src.indexOf("\n") != -1 || src.indexOf(",") != -1) {
			hasSpecialChar = true;
		}

		if (hasSpecialChar) {
			return "\"" + src + "\"";
		} else {
			return src;
		}
	}

}
