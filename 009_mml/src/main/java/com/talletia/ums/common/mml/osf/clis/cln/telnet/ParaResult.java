/*
 * Parses one CLI parameter one character at a time, giving either a name ended by '=' or a list of
 * values split on specSplit and ended by ',' or ';'. append returns true when the parameter is
 * complete. Once a value has begun with a double quote, characters go to strAppend, which handles
 * backslash escapes and what may follow the closing quote. init(String) feeds a whole string
 * through append and requires the end to fall on its last character.
 */
package com.talletia.ums.common.mml.osf.clis.cln.telnet;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;

import java.util.ArrayList;
import java.util.List;

/**
*设置，读取服务下发的Message信息或A版的命令行的输入参数的封装
*
*
*/
public class ParaResult 
{
	
	protected StringBuffer result = null;
	protected List<String> multiInst = null;
	/**
	 * FIRSTCHAR means the current token has no characters yet, so leading spaces are skipped and a
	 * leading quote starts a quoted value.
	 */
	protected char lastchar = FIRSTCHAR;
	private char strfirstchar = lastchar;
	protected boolean isStr = false;
	protected boolean isend = false;
	protected boolean isequalend = false;
	protected char specSplit = '&';
	protected boolean dqmsOver = true;//给双引号做了个标记，true表示双引号已闭合
    
	protected static final char FIRSTCHAR = '\0';
	private static final char    CMDPARAVALUEESC = '\\';  //参数值中的转义字符
    private static final char    CMDPARAVALUENORM = '0';
	
	public ParaResult() {
		super();
		init();
	}
	
	/**
	 * 自动调用了init 方法 
	 * @param value	
	 * @throws CLISException
	 */
	public ParaResult(String value) throws CLISException {
		super();
		init(value);
	}
	
	/**
	 * 用于cli服务中代替参数间的分割符.
	 * @param split 连接符(作为参数间的分割)
	 * @param value 输入串(非cli格式串)
	 * @throws CLISException
	 */
	protected ParaResult(char split, String value) throws CLISException {
		super();
		specSplit = split;
		init(value);
	}
	
	
	public void clear() {
		if (result != null) {
			result.setLength(0);
		} else {
			result = new StringBuffer();
		}
		multiInst.clear();
		lastchar = FIRSTCHAR;
		isStr = false;
		isend = false;
		isequalend = false;
	}
	
	public boolean append(char ch) throws CLISException {
		if ((lastchar == FIRSTCHAR) && (ch == ' ')) {
			// do nothing;
		} else if ((lastchar == FIRSTCHAR) && (ch == '"')) {
			strfirstchar = ch;
			isStr = true;
			lastchar = ch;
		} else if (isStr) {
			return strAppend(ch);
		} else if (ch == specSplit && dqmsOver) {
			newInst(false);
			return false;
		} else if ((ch == ',' || ch == ';') && dqmsOver) {			
            newInst(false);			
            return true;
		} else {
			if (isParaNameEnd(ch)) {
				return true;
			}
			// An unescaped quote in the middle of a token toggles dqmsOver, so separators between
			// such quotes stay part of the value.
			if (ch == '"' && lastchar != '\\') { //记录下双引号的开闭状态
				dqmsOver = !dqmsOver;
			}
			result.append(ch);
			// After a backslash, lastchar becomes '0' so the escaped character cannot escape the
			// one after it.
			if (!(lastchar == '\\')) {
				lastchar = ch;
			} else {
				lastchar = CMDPARAVALUENORM;//记录转义状态
			}
		}
		return false;
	}
	
    private boolean isParaNameEnd(char ch) throws CLISException {
        if (ch == '=') {
            String CMDPARAVALUESTR = String.valueOf('"');
            // An '=' inside a token that already contains a quote is kept as data; an '=' after a
            // value has already been split off fails with 8704.
            if (result.indexOf(CMDPARAVALUESTR) > -1) {
                return false;
            }
            if (multiInst.size() > 0) {
                // 参数结束前不能出现参数等号
                throw new CLISException(8704L);
            }
            isequalend = true;
        }
        return isequalend;
    }
	
	public boolean isParaName() {
		return isequalend;
	}
	
	public String getParaName() {
		return result.toString();
	}
	
	public String[] getParaValues() {
		return multiInst.toArray(new String[multiInst.size()]);
	}
	
	public void init() {
		if (multiInst == null || result == null) {
			multiInst = new ArrayList<String>();
			result = new StringBuffer();
		}
	}
	
	public void init(String value) throws CLISException {
		init();
		int size =value.length() ;
		if (size < 1) {
			return;
		}
        if (value.charAt(size - 1 ) != ';') {
            value = value + ';';
            size++;
        } 
        int i;
        for (i = 0; i < size; i++) {
			char ch = value.charAt(i);
			if(append(ch)) {
				break;
			}
		}
		// The loop breaks where append reported the end; characters left after it, or no end at
		// all, fail with 8704. For 'a&b', ';' is added, append ends on the last character at i = 3
		// with size 4, and the values are a and b.
		if (i+1 < size || i == size) {
	        throw new CLISException(8704L);
		}
	}
	
	protected void newInst(boolean isstring) {
		multiInst.add(result.toString());
		if (result == null) {
			result = new StringBuffer();
		} else {
			result.setLength(0);
		}
		lastchar = FIRSTCHAR;
		isStr = false;
		isend = false;
		isequalend = false;
	}
	
	
	/**
	 * 处理双引号字符串参数值中的单个字符
	 * @param ch 单个字符
	 * @return 参数是否结束
	 * @throws CLISException
	 */
	private boolean strAppend(char ch) throws CLISException {
		if (!isend) {	
            // After a backslash only a quote or another backslash may follow; ch is then replaced
            // by '0' so lastchar no longer looks like an escape.
            if (lastchar == CMDPARAVALUEESC) {
                if (ch == '"' || ch == CMDPARAVALUEESC) {
                    result.append(ch);
                    ch = CMDPARAVALUENORM;
                } else {
                    throw new CLISException(8704L);
                }
            } else if (ch == strfirstchar) {  //双引号结束标记
				isend = true;
			} else if (ch != CMDPARAVALUEESC) { //忽略转义字符
				result.append(ch);	
			}
		} else {//参数中出现双引号时，要分割参数
			if (ch == ' ') {
			} else if (ch == ',' || ch == ';') {
				newInst(true);
				return true;
			} else if (ch == specSplit) {
				newInst(true);
				return false;
			} else if (ch == '-') {
				if (!result.toString().startsWith("\"")) {
					result.insert(0, "\"");
				}
				if (!result.toString().endsWith("\"")) {
					result.append("\"");
				}
				result.append(ch);
				
				isend = false;
				lastchar = FIRSTCHAR;
				isStr = false;
			} else {
				throw new CLISException(8704L);
			}	
		}
		lastchar = ch;
		return false;
	}
	
}
