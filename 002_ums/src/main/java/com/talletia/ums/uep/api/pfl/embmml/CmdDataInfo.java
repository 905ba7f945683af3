/*
 * Holds one parsed text command: a command string, an optional command code and an ordered list of
 * parameters kept in four parallel Vectors (block index, name, value, type tag). Every add method
 * appends to all four, so position i in each refers to the same parameter. Values may be a String,
 * String[], String[][] or any Object. The typed getters convert between these shapes, taking the
 * first element when a single string is asked for and wrapping a string when an array is asked
 * for. The object also carries syntax-check flags, error text, nested transaction commands, a
 * session and a synch flag, and is Serializable.
 */
package com.talletia.ums.uep.api.pfl.embmml;

import java.io.Serializable;
import java.util.Vector;

public class CmdDataInfo  implements Serializable{

	private static final long serialVersionUID = -7737664921175341930L;
	/**
	 * Per-parameter type tags stored in paraType. addObjectPara also records TYPE_STRING, whatever
	 * the object is.
	 */
	private static final byte TYPE_STRING = 0x13;
	private static final byte TYPE_STRING_ARGUMENT = 0x14;
	private static final byte TYPE_2D_TABLE        = 0x1C;
	
	/**
	 * Starts with empty parameter and transaction lists; commandCode, appType, errorInfo and
	 * session stay null until set.
	 */
	public CmdDataInfo(String cmd)
	{
		command = cmd;
		paraBlockIndex = new Vector();
		paraName = new Vector();
		paraValue = new Vector();
		paraType = new Vector();
		transactionInfo = new Vector();
	}

	private String command;
	private String commandCode = null;
	/**
	 * These four Vectors must stay the same length. Only the add methods grow them, and the
	 * setters replace entries in place, so a given index means the same parameter in each.
	 */
	private Vector paraBlockIndex;
	private Vector paraName;
	private Vector paraValue;
	private Vector paraType;
	/**
	 * Both flags default to true: checking is on and the check counts as passed until
	 * setSyntaxCheckResult records otherwise.
	 */
	private boolean isCheckValidity = true;
	private boolean checkSuccess = true;
	private String errorInfo = null;
	private String appType = null;
	private boolean isTransaction = false;
	private Vector transactionInfo;
	private CliframeSession session = null;
	private boolean isSynch = true; 
	
	

	public String getCommandCode() {
		return commandCode;
	}
	
	public void setCommandCode(String cmdCode) {
		commandCode = cmdCode;		
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String cmd) {
		command = cmd;
	}

	/**
	 * Duplicate names are accepted as new entries; the name lookups always return the earliest
	 * one.
	 */
	public void addPara(int blockIndex, String name, String value) {
		paraBlockIndex.add(new Integer(blockIndex));
		paraName.add(name);
		paraValue.add(value);
		paraType.add(new Integer(CmdDataInfo.TYPE_STRING));
	}

	public void addParaArray(int blockIndex, String name, String[] value) {
		paraBlockIndex.add(new Integer(blockIndex));
		paraName.add(name);
		paraValue.add(value);
		paraType.add(new Integer(CmdDataInfo.TYPE_STRING_ARGUMENT));
	}
	
	public void addParaArrays(int blockIndex, String name, String[][] value) {
		paraBlockIndex.add(new Integer(blockIndex));
		paraName.add(name);
		paraValue.add(value);
		paraType.add(new Integer(CmdDataInfo.TYPE_2D_TABLE));
	}	
	
	public void addObjectPara(int blockIndex, String name, Object value) {
		paraBlockIndex.add(new Integer(blockIndex));
		paraName.add(name);
		paraValue.add(value);
		paraType.add(new Integer(CmdDataInfo.TYPE_STRING));
	}

	public String getParaName(int index) {
		if (index >= 0 && index < paraName.size()) {
			return (String) paraName.get(index);
		} else {
			return null;
		}
	}

	/**
	 * An index outside 0..size-1 is silently ignored, as in the other index-based setters.
	 */
	public void setParaName(int index, String value) {
		if (index >= 0 && index < paraName.size()) {
			paraName.set(index, value);
		} else {
			return;
		}
	}

	/**
	 * Chooses by the runtime type of the stored value, not by its type tag. For {"a","b"} it
	 * returns "a", an empty array gives null, and a table gives its top-left cell. Any other value
	 * is cast to String, so a non-String object added with addObjectPara must be read with
	 * getObjectParaValue.
	 */
	public String getParaValue(int index) {
		if (index >= 0 && index < paraValue.size()) {
			Object obj = paraValue.get(index);
			if (obj instanceof String[]) {
				String[] value = (String[]) obj;
				if (value.length > 0) {
					return value[0];
				} else {
					return null;
				}
			} else if(obj instanceof String[][]) {
				String[][] value = (String[][])obj;
				if (value.length > 0) {
					return value[0][0];
				} else {
					return null;
				}				
			}else {
				return (String) paraValue.get(index);
			}
		} else {
			return null;
		}
	}

	/**
	 * A stored String[] is returned as the same array reference. A table yields its first row, and
	 * a plain string "x" is wrapped as {"x"}.
	 */
	public String[] getParaValueArray(int index) {
		if (index >= 0 && index < paraValue.size()) {
			Object obj = paraValue.get(index);
			if (obj instanceof String[]) {
				String[] value = (String[]) obj;
				return value;
			} else if(obj instanceof String[][]) {
				String[][] value = (String[][])obj;
				if (value.length > 0) {
					return value[0];
				} else {
					return null;
				}				
			} else {
				String value = (String) paraValue.get(index);
				String[] vals = new String[1];
				vals[0] = value;
				return vals;
			}
		} else {
			return null;
		}
	}
	
	/**
	 * A String[] {"a","b"} becomes the one-row table {{"a","b"}}. The row allocated here is
	 * replaced by the stored array itself, so that row is shared with the stored value. A plain
	 * string becomes a 1x1 table.
	 */
	public String[][] getParaValueArrays(int index) {
		if (index >= 0 && index < paraValue.size()) {
			Object obj = paraValue.get(index);
			if (obj instanceof String[]) {
				String[] value = (String[]) obj;
				String[][] vals = new String[1][value.length];
				vals[0] = value;
				return vals;
			} else if(obj instanceof String[][]) {
				String[][] value = (String[][])obj;
				return value;
			} else {
				String value = (String) paraValue.get(index);
				String[][] vals = new String[1][1];
				vals[0][0] = value;
				return vals;
			}
		} else {
			return null;
		}
	}	
	
	/**
	 * Returns the stored value with no conversion, or null for an out-of-range index.
	 */
	public Object getObjectParaValue(int index) {
		if (index >= 0 && index < paraValue.size()) {
			return paraValue.get(index);
		} else {
			return null;
		}
	}	

	/**
	 * Replaces only the value; the type tag is left unchanged. The getters look at the value's
	 * runtime type, so a mismatched tag does not change what they return.
	 */
	public void setParaValue(int index, String value) {
		if (index >= 0 && index < paraValue.size()) {
			paraValue.set(index, value);
		} else {
			return;
		}
	}

	public void setParaValueArray(int index, String[] value) {
		if (index >= 0 && index < paraValue.size()) {
			paraValue.set(index, value);
		} else {
			return;
		}
	}
	
	public void setParaValueArrays(int index, String[][] value) {
		if (index >= 0 && index < paraValue.size()) {
			paraValue.set(index, value);
		} else {
			return;
		}
	}	
	
	public void setObjectParaValue(int index, Object value) {
		if (index >= 0 && index < paraValue.size()) {
			paraValue.set(index, value);
		} else {
			return;
		}
	}

	/**
	 * Returns -1 both for an out-of-range index and for a null stored entry.
	 */
	public int getParaBlockIndex(int index) {
		if (index >= 0 && index < paraBlockIndex.size()) {
			Integer i = (Integer) paraBlockIndex.get(index);
			if (i == null) {
				return -1;
			} else {
				return i.intValue();
			}
		} else {
			return -1;
		}
	}

	/**
	 * Vector.indexOf compares with equals, so the match is case-sensitive and the first entry with
	 * that name wins. The value is then converted exactly as in the index-based getParaValue.
	 */
	public String getParaValue(String name) {
		int index = paraName.indexOf(name);
		if (index == -1) {
			return null;
		}else {
			Object obj = paraValue.get(index);
			if (obj instanceof String[]) {
				String[] value = (String[]) obj;
				if (value.length > 0) {
					return value[0];
				} else {
					return null;
				}
			} else if(obj instanceof String[][]) {
					String[][] value = (String[][])obj;
					if (value.length > 0) {
						return value[0][0];
					} else {
						return null;
					}
			}else {
				return (String) paraValue.get(index);
			}
		}
	}

	/**
	 * Applies the same single-string conversion, but finds the entry through the case-insensitive
	 * scan.
	 */
	public String getParaValueIgnoreCase(String name) {
		int index = findParaNameIndexIgnoreCase(name);
		if (index == -1) {
			return null;
		}else {
			Object obj = paraValue.get(index);
			if (obj instanceof String[]) {
				String[] value = (String[]) obj;
				if (value.length > 0) {
					return value[0];
				} else {
					return null;
				}
			} else if(obj instanceof String[][]) {
				String[][] value = (String[][])obj;
				if (value.length > 0) {
					return value[0][0];
				} else {
					return null;
				}
			}else {
				return (String) paraValue.get(index);
			}
		}
	}
	
	public String[] getParaValueArray(String name) {
		int index = paraName.indexOf(name);
		if (index == -1) {
			return null;
		} else {
			Object obj = paraValue.get(index);
			if (obj instanceof String[]) {
				String[] value = (String[]) obj;
				return value;
			} else if(obj instanceof String[][]) {
				String[][] value = (String[][])obj;
				if (value.length > 0) {
					return value[0];
				} else {
					return null;
				}
			} else {
				String value = (String) paraValue.get(index);
				String[] vals = new String[1];
				vals[0] = value;
				return vals;
			}
		}
	}
	
	public String[] getParaValueArrayIgnoreCase(String name) {
		int index = this.findParaNameIndexIgnoreCase(name);
		if (index == -1) {
			return null;
		} else {
			Object obj = paraValue.get(index);
			if (obj instanceof String[]) {
				String[] value = (String[]) obj;
				return value;
			} else if(obj instanceof String[][]) {
				String[][] value = (String[][])obj;
				if (value.length > 0) {
					return value[0];
				} else {
					return null;
				}
			} else {
				String value = (String) paraValue.get(index);
				String[] vals = new String[1];
				vals[0] = value;
				return vals;
			}
		}
	}	
	
	public String[][] getParaValueArrays(String name) {
		int index = paraName.indexOf(name);
		if (index == -1) {
			return null;
		} else {
			Object obj = paraValue.get(index);
			if (obj instanceof String[]) {
				String[] value = (String[]) obj;
				String[][] vals = new String[1][value.length];
				vals[0] = value;
				return vals;
			} else if(obj instanceof String[][]) {
				String[][] value = (String[][])obj;
				return value;
			} else {
				String value = (String) paraValue.get(index);
				String[][] vals = new String[1][1];
				vals[0][0] = value;
				return vals;
			}
		}
	}	
	
	public String[][] getParaValueArraysIgnoreCase(String name) {
		int index = findParaNameIndexIgnoreCase(name);
		if (index == -1) {
			return null;
		} else {
			Object obj = paraValue.get(index);
			if (obj instanceof String[]) {
				String[] value = (String[]) obj;
				String[][] vals = new String[1][value.length];
				vals[0] = value;
				return vals;
			} else if(obj instanceof String[][]) {
				String[][] value = (String[][])obj;
				return value;
			} else {
				String value = (String) paraValue.get(index);
				String[][] vals = new String[1][1];
				vals[0][0] = value;
				return vals;
			}
		}
	}	
	
	public Object getObjectParaValue(String name) {
		int index = paraName.indexOf(name);
		if (index == -1) {
			return null;
		} else {
			return paraValue.get(index);
		}
	}	
	
	public Object getObjectParaValueIgnoreCase(String name) {
		int index = findParaNameIndexIgnoreCase(name);
		if (index == -1) {
			return null;
		} else {
			return paraValue.get(index);
		}
	}	
	
	public boolean isCheckNeeded(){
		return isCheckValidity;
	}
	
	public void setCheckValid(boolean valid) {
		this.isCheckValidity = valid;
	}

	public void setSyntaxCheckResult(boolean success) {
		this.checkSuccess = success;
	}

	public boolean isCheckSuccess() {
		return checkSuccess;
	}

	public String getErrorInfo() {
		return this.errorInfo;
	}

	public void setErrorInfo(String error) {
		this.errorInfo = error;
	}

	/**
	 * The name list's size equals the size of the other three lists, so it is the total parameter
	 * count.
	 */
	public int getParaCount() {
		return paraName.size();
	}

	/**
	 * Gives the highest block index plus one, not the number of distinct blocks. For block indexes
	 * 0, 2, 2 the result is 3, and an empty list gives 0. A null entry stops the scan and returns
	 * -1.
	 */
	public int getParaBlockCount() {
		int blockCount = 0;
		int blockListSize = paraBlockIndex.size();
		for (int i = 0; i < blockListSize; i++) {
			Integer c = (Integer) paraBlockIndex.get(i);
			if (c == null) {
				return -1;
			} else {
				if ((c.intValue() + 1) > blockCount) {
					blockCount = c.intValue() + 1;
				}
			}
		}
		return blockCount;
	}

	public int findParaNameIndex(String name) {
		return paraName.indexOf(name);
	}

	/**
	 * Linear scan that returns the first name equal ignoring case, or -1. A null argument never
	 * matches, because equalsIgnoreCase(null) is false.
	 */
	public int findParaNameIndexIgnoreCase(String name) {
		int index = -1;
		for (int i = 0; i < paraName.size(); i++) {
			String tmp = (String) paraName.get(i);
			if (tmp.equalsIgnoreCase(name)) {
				index = i;
				break;
			}
		}
		return index;
	}

	public void setTransactionMsg(boolean trans) {
		this.isTransaction = trans;
	}

	public boolean isTransactionMsg() {
		return this.isTransaction;
	}

	public void addOneTransactionCmdInfo(CmdDataInfo info) {
		transactionInfo.add(info);
	}

	/**
	 * Unlike the parameter getters, there is no range check, so an index outside 0..count-1 throws
	 * from Vector.get instead of returning null.
	 */
	public CmdDataInfo getTransactionCmdInfo(int index) {
		Object obj = transactionInfo.get(index);
		if (obj == null) {
			return null;
		} else {
			return (CmdDataInfo) obj;
		}
	}

	public int getTransactionCount() {
		return transactionInfo.size();
	}

	public void clearTransactionCmdInfo() {
		transactionInfo.clear();
	}

	public String getAppType() {
		return this.appType;
	}

	public void setAppType(String type) {
		this.appType = type;
	}

	public CliframeSession getSession() {
		return session;
	}

	public void setSession(CliframeSession se) {
		session = se;
	}

	public void setSynch(boolean syn) {
		isSynch  = syn;

	}

	public boolean isSynch() {
		return isSynch;
	}
	
	/**
	 * Out-of-range indexes are ignored here, and getParaType returns -1 for them.
	 */
	public void setParaType(int index, int type) {
		if (index >= 0 && index < paraType.size()) {
			paraType.set(index, new Integer(type));
		} else {
			return;
		}
	}

	public int getParaType(int index) {
		if (index >= 0 && index < paraType.size()) {
			return ((Integer)paraType.get(index)).intValue();
		} else {
			return -1;
		}
	}
	
	/**
	 * The caller supplies the type tag directly instead of having one chosen from the value's
	 * type.
	 */
	public void addPara(int blockIndex, String name, Object value,Integer type) {
		paraBlockIndex.add(new Integer(blockIndex));
		paraName.add(name);
		paraValue.add(value);	
		paraType.add(type);
	}	
	
	/**
	 * Maps a parameter's position within one block to its absolute index by counting only entries
	 * in that block. With block indexes [0,1,1,0], block 1 and position 1 returns 2. It returns -1
	 * when no match exists, when an argument is negative, or when a null block entry comes before
	 * the match.
	 */
	public int getParaIndexByRelative(int blockIndex,int paraIndex){
		int size = paraBlockIndex.size();
		if(blockIndex < 0 || paraIndex < 0){
			return -1;
		}		
		int index = -1;
		int count = 0;
		for (int i = 0; i < size; i++) {
			Integer c = (Integer) paraBlockIndex.get(i);
			if (c == null) {
				return -1;
			} else {
				if(c.intValue() == blockIndex){
					if(paraIndex == count){
						return i;
					}else{
						count++;
					}
				}
			}
		}	
		return index;		
	}
	
	/**
	 * Returns the absolute index of the first entry in the given block whose name matches exactly.
	 * It returns -1 for a negative block, a null or empty name, or no match.
	 */
	public int getParaIndexByRelativeName(int blockIndex,String paraNameValue){
		int size = paraBlockIndex.size();
		if(blockIndex < 0 || paraNameValue == null || "".equals(paraNameValue)){
			return -1;
		}		
		int index = -1;
		for (int i = 0; i < size; i++) {
			Integer c = (Integer) paraBlockIndex.get(i);
			String paraNameIn = (String) paraName.get(i);
			if (c == null) {
				return -1;
			} else {
				if(c.intValue() == blockIndex && paraNameValue.equals(paraNameIn)){
					return i;
				}
			}
		}	
		return index;				
	}	
}
