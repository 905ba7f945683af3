/*
 * Describes one command result whose text is shown in a JTextArea, and keeps only its metadata and
 * the inclusive, zero-based line range startLocation..endLocation, not the text itself.
 * resultIterator reads those lines from the text area on demand through an inner iterator, so the
 * lines must still be in the area, in the same place, when they are iterated. The constructors
 * chain together: the ICmdResult form copies that result's fields, and the longest form also adds
 * run time and progress.
 */
package com.talletia.ums.common.mml.wsf.clis.entity;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.common.mml.wsf.clis.api.entity.ICmdResult;
import com.talletia.ums.common.mml.wsf.clis.api.entity.ITextAreaLocationCmdResult;

import java.util.Date;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

/**
 * CLIS SDK
 */
public class DefaultTextAreaLocationCmdResult implements ITextAreaLocationCmdResult {
	private static final long serialVersionUID = -8147949253397540377L;
	private JTextArea textArea = null;// 显示此次结果的JTextArea对象
	private String mml = null;// 此次结果的mml
	private ManagedElementInfo runtimeNeInfo = null;// 此次结果的执行网元信息
	private Date runtime = null;// 此次结果的执行时间
	private int cmdCode = -1;// 此次结果的命令码
	private long recordCount = -1;// 此次结果所包含的记录数
	private long resultCode = -1;// 此次执行的执行结果
	private int startLocation = -1;// 此次结果在JTextArea中的起始行，从0开始
	private int endLocation = -1;// 此次结果在JTextArea中的结束行，从0开始
	private String tooltipMsg = null;
    private boolean isAsycmdFirst = false;//是否第一条异步命令
    private int progress = -1;//命令进度
    private long time = 0;//命令执行时间
	/**
	 * 构造CmdResult的构造器
	 * 
	 * @param textArea
	 *            指定JTextArea对象
	 * @param result
	 *            提供mml、命令码、执行结果、记录数、执行时间和执行网元信息的结果
	 * @param startLocation
	 *            此次结果在JTextArea中的起始行，从0开始
	 * @param endLocation
	 *            此次结果在JTextArea中的结束行，从0开始
	 */
	public DefaultTextAreaLocationCmdResult(JTextArea textArea, ICmdResult result,
			int startLocation, int endLocation) throws CLISException {
		// Copies each field out of the given result, so a null result fails with
		// NullPointerException; any CLISException from its getters passes through.
		this(textArea, result.getMml(), result.getCmdCode(), result.getResultCode(),
				result.getRecordCount(), result.getRuntime(), result
						.getRuntimeNeInfo(), startLocation, endLocation);
	}

	/**
	 * 构造CmdResult的构造器
	 * 
	 * @param textArea
	 *            指定JTextArea对象
	 * @param mml
	 *            此次结果的mml
	 * @param cmdCode
	 *            此次结果的命令码
	 * @param resultCode
	 *            此次执行的执行结果
	 * @param recordCount
	 *            此次结果所包含的记录数
	 * @param runtime
	 *            此次结果的执行时间
	 * @param runtimeNeInfo
	 *            此次结果的执行网元信息
	 * @param startLocation
	 *            此次结果在JTextArea中的起始行，从0开始
	 * @param endLocation
	 *            此次结果在JTextArea中的结束行，从0开始
	 */
	public DefaultTextAreaLocationCmdResult(JTextArea textArea, String mml, int cmdCode,
			long resultCode, long recordCount, Date runtime,
			ManagedElementInfo runtimeNeInfo, int startLocation, int endLocation) {
		this.textArea = textArea;
		this.mml = mml;
		this.cmdCode = cmdCode;
		this.recordCount = recordCount;
		this.resultCode = resultCode;
		this.runtime = runtime;
		this.runtimeNeInfo = runtimeNeInfo;
		this.startLocation = startLocation;
		this.endLocation = endLocation;
	}
	
	 /**
     * 构造带执行时间和进度的结果
     * @param textArea
     * @param mml
     * @param cmdCode
     * @param resultCode
     * @param recordCount
     * @param runtime
     * @param runtimeNeInfo
     * @param startLocation
     * @param endLocation
     * @param time
     * @param progress
     */
    public DefaultTextAreaLocationCmdResult(JTextArea textArea, String mml, 
            int cmdCode, long resultCode, long recordCount, Date runtime,
            ManagedElementInfo runtimeNeInfo, int startLocation,
            int endLocation,long time,int progress)
    {
        this(textArea,  mml, cmdCode, resultCode, recordCount, runtime,
                runtimeNeInfo, startLocation, endLocation);
        // Only this constructor sets time and progress; the others leave them at 0 and -1.
        this.time = time;
        this.progress = progress;
    }


	public int getEndLocation() {
		return endLocation;
	}

	public int getStartLocation() {
		return startLocation;
	}

	public void setEndLocation(int endLocation) {
		this.endLocation = endLocation;
	}

	public void setStartLocation(int startLocation) {
		this.startLocation = startLocation;
	}

	/**
	 * Builds a new iterator on each call, so the line range is checked against the area's line
	 * count at that moment.
	 */
	public Iterator resultIterator() throws CLISException {
		return new TextAreaContentIterator(this.textArea,startLocation,endLocation);
	}

	/**
	 * Returns the same line-by-line iterator as resultIterator.
	 */
	public Iterator resultIteratorNotFormat() throws CLISException {
		return new TextAreaContentIterator(this.textArea,startLocation,endLocation);
	}

	public String getMml(){ 
		return mml;
	}

	public long getResultCode() {
		return resultCode;
	}

	public Date getRuntime() {
		return runtime;
	}

	public ManagedElementInfo getRuntimeNeInfo() {
		return runtimeNeInfo;
	}

	public int getCmdCode() {
		return cmdCode;
	}

	public long getRecordCount() throws CLISException {
		return recordCount;
	}

	/**
	 * Reads the area one line at a time, from startLocation through endLocation inclusive; for
	 * example, start 2 and end 4 yields 3 strings.
	 */
	private class TextAreaContentIterator implements Iterator {
		static final int SEGMENT_LENGTH = 50000;

		private JTextArea textArea = null;
		private int endLocation = -1;
		private int currentLocation = -1;
	
		private TextAreaContentIterator(JTextArea textArea, int startLocation,
				int endLocation) {
			if (textArea == null) {
				throw new IllegalArgumentException("Argument textArea is null");
			}

			this.textArea = textArea;
			
			if (endLocation < startLocation) {
				throw new IllegalArgumentException("endLocation[" + endLocation
						+ "] < startLocation[" + startLocation + "]");
			}
			
			// The range must lie within the current text; an area of 5 lines accepts end values up
			// to 4. Only the end is checked against the area, so a negative start shows up later
			// as a NoSuchElementException from next().
			if (endLocation >= textArea.getLineCount()) {
				throw new IllegalArgumentException("endLocation[" + endLocation
						+ "] > maxLineCount[" + textArea.getLineCount() + "]");
			}
			this.endLocation = endLocation ;
			
			currentLocation = startLocation;
		}

		public boolean hasNext() {
			return currentLocation <= endLocation;
		}

		public Object next() {
			if(hasNext()){				
				try {
					int offsetStart = textArea.getLineStartOffset(currentLocation);
					int offsetEnd = textArea.getLineEndOffset(currentLocation);
					// The end offset from JTextArea lies past the line's newline, so each string
					// except the last line of the area keeps its line terminator.
					return textArea.getText(offsetStart, offsetEnd-offsetStart);
				} catch (BadLocationException e) {
					throw new NoSuchElementException(
								"Exception on get text from JTextArea." +
								" line:" + currentLocation + 
								",total line:" + textArea.getLineCount());
				}
				finally
				{
					// The position advances even when reading fails, so the next call moves on to
					// the following line rather than failing again on the same one.
					currentLocation ++;
				}
			}
			
			throw new NoSuchElementException();
		}

		/**
		 * Removal is not supported because the lines belong to the shared text area.
		 */
		public void remove() {
			throw new RuntimeException("Operation not support.");
		}
	}
	  
    public JTextArea getTextArea() {
		return textArea;
	}

	/**
	 * Replacing the area changes which text later iterators read, while the stored line range
	 * stays the same.
	 */
	public void setTextArea(JTextArea textArea) {
		this.textArea = textArea;
	}

	public String getTooltipMsg() {
		return this.tooltipMsg;
	}

	public void setTooltipMsg(String tooltipMsg) {
		this.tooltipMsg = tooltipMsg;
	}

	public boolean isAsycmdFirst() {
		return isAsycmdFirst;
	}

	public void setAsycmdFirst(boolean isAsycmdFirst) {
		this.isAsycmdFirst = isAsycmdFirst;
	}

    public long getTime()
    {
        return time;
    }

    public int getProgress()
    {
        return progress;
    }

    public void setProgress(int progress)
    {
        this.progress = progress;
    }
}
