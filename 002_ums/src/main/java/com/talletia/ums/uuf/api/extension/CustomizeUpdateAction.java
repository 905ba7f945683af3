package com.talletia.ums.uuf.api.extension;

import com.talletia.ums.uuf.api.IUpdateContext;
import com.talletia.ums.uuf.api.UpdateException;

/**
 * 自定义更新接口
 *  
 */
public interface CustomizeUpdateAction {

	/**
	 * 执行更新前的操作
	 * 
	 * @param context
	 *            升级上下文
	 * @throws UpdateException
	 *             UpdateException异常
	 */
	public abstract void executeBefore(IUpdateContext context)
			throws UpdateException;

	/**
	 * 执行更新后的操作
	 * 
	 * @param context
	 *            升级上下文
	 * @throws UpdateException
	 *             UpdateException异常
	 */
	public abstract void executeAfter(IUpdateContext context)
			throws UpdateException;

	/**
	 * 取消更新操作
	 */
	public abstract void cancel();

}
