/*
 * Buffers command output and hands it to the telnet shell one screen at a time. readPage takes
 * characters from the front of the buffer and, when paging is on and text remains, ends the page
 * after row minus one newlines and adds the continue prompt. It then deletes what it returned, so
 * the next call resumes from there.
 */
package com.talletia.ums.common.mml.osf.clis.cln.telnet;

import com.talletia.ums.uep.api.util.I18n;

/**
 * 分页的数据的描述类
 *
 */
public class PageResult {
	/**
	 * When false, readPage returns the whole buffer in one call.
	 */
	private boolean showByPage = true;
	private boolean pagefinish = true; // 结果是否已全部分页输出
	private boolean showpath = true;
	private int curpos = 0; // 当前位置标记
	private StringBuffer result = new StringBuffer();
	private static String continueInfo = null;
	private boolean isPageshow_continue = false;

	public final boolean isPagefinish() {
		return pagefinish;
	}
	
   public boolean isPageshow_continue() {
		return isPageshow_continue;
	}

	public final void setByPage(boolean byPage) {
		this.showByPage = byPage;
	}

	public final void setPagefinish(boolean pagefinish) {
		this.pagefinish = pagefinish;
	}

	public final void setResult(String result) {
		this.result.setLength(0);
		if (result != null) {
			this.result.append(result);
		}
	}

	public final long geReslutLength() {
		return result.length();
	}

	public final void appendResult(String result) {
		this.result.append(result);
	}

	public final int getCurpos() {
		return curpos;
	}

	public final void setCurpos(int curpos) {
		this.curpos = curpos;
	}

	public final boolean isShowpath() {
		return showpath;
	}

	public final void setShowpath(boolean showpath) {
		this.showpath = showpath;
	}

	public String readPage(int col, int row) {
		StringBuffer page = new StringBuffer();
		int currow = 0;
		int curcol = 0;
		// One row is kept free for the continue prompt: with row 24, a page ends after 23
		// newlines.
		row -= 1;
		col -= 1;
		isPageshow_continue = false;
		while (true) {
			if (result != null && result.length() > curpos) {
				char ch = result.charAt(curpos);
				if (ch == '\n') {
					currow++;
					curcol = 0;
				} else {
					if (ch > 1000) {
						curcol++;
					}
					curcol++;
				}
				curpos++;
				page.append(ch);
				if (currow >= row && showByPage) {
					currow = 0;
					// If the row limit falls exactly at the end of the text, no prompt is added
					// and the next pass marks the page finished.
					if (curpos < result.length()) {
						// The prompt text is loaded once and shared by all instances.
						if (continueInfo == null) {
							I18n i18n = I18n.getInstance("uca-mml-common-i18n.xml");
							continueInfo = i18n.getLabelValue("telnet_pageshow_continue");
						}
						page.append(continueInfo);
						isPageshow_continue = true;
						break;
					} else {
						continue;
					}
				}
			} else {
				// pagefinish is set only when the buffer runs out; callers clear it with
				// setPagefinish.
				pagefinish = true;
				break;
			}
		}
		if (result != null)
			result.delete(0, curpos);
		curpos = 0;
		return page.toString();
	}

	public void clearPageResult() {
		result = new StringBuffer();
	}
}
