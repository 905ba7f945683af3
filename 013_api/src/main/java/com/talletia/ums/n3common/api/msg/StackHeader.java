package com.talletia.ums.n3common.api.msg;

/**
 * 本类用于扩展消息头，添加堆栈号字段，该字段在同步消息中使用。
 *
 */
public class StackHeader extends Header {
	/**
	 * -1 is the value before a stack number has been assigned.
	 */
	private int stackNo = -1;

	/**
	 * 无参数构造函数。
	 */
	public StackHeader() {
	}

	/**
	 * 含参数数构造函数。
	 * @param moi String 管理对象实例。
	 * @param stackNo int 堆栈号。
	 */
	public StackHeader(String moi, int stackNo) {
		this.moi = moi;
		this.stackNo = stackNo;
	}

	/**
	 * 取堆栈号。
	 * @return int 堆栈号。
	 */
	public int getStackNo() {
		return stackNo;
	}

	/**
	 * 设置栈号。
	 * @param stackNo int 堆栈号。
	 */
	public void setStackNo(int stackNo) {
		this.stackNo = stackNo;
	}

	/**
	 * 将消息头内容转化为字符串。
	 *
	 * @return String 表示消息头内容的字符串。
	 */
	public String toString() {
		// Appends the stack number after the Header lines.
		String strResult = super.toString();
		StringBuffer appendSb = new StringBuffer(strResult);
		appendSb.append("  stackNo   = " + this.stackNo + "\n");

		return appendSb.toString();
	}
}
