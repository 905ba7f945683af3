package com.talletia.ums.n3common.api.momng.msg;

import java.io.Serializable;
import java.util.Vector;

/**
 * 应答MM的消息
 * 
 */
public class MmAck implements Serializable {

	
	/**
	 * 处理异常：操作成功
	 */
	public static final int OPERATION_SUCCESS = 1;

	/**
	 * 处理异常：操作失败
	 */
	public static final int OPERATION_FAILURE = -1;

	/**
	 * 异常出错码
	 */
	public int errId = 1;

	/**
	 * 异常出错信息
	 */
	public String errMessage = "";

	/**
	 * 节点列表
	 */
	public Vector vecNodes = null;
	/**
	* 返回用户自定义的变量，用该变量解析具体操作的信息。
	*/
	public Serializable returnUserData;
	/**
	 * 后续任务：此变量存放的是int型的异或运算之后的结果
	 */
	public int prePostAction;

	/**
	 * 相关的请求命令
	 */
	public MmReq req;
}
