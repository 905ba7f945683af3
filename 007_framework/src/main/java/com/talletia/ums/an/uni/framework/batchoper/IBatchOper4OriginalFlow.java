package com.talletia.ums.an.uni.framework.batchoper;

import com.talletia.ums.n3common.api.msg.Msg;

/**
 * 批量操作沿原流程（isGoAlongOriginalFlow）执行时，发起批量操作的窗口收到的结果回调
 */
public interface IBatchOper4OriginalFlow {

	/**
	 * 批量操作失败
	 */
	void onBatchOperFailed(int cmdCode);

	/**
	 * 批量操作成功
	 * 
	 * @param originalMsg 原始消息的应答
	 */
	void onBatchOperSuccess(int cmdCode, Msg originalMsg);

	/**
	 * 批量操作对当前网元不适用
	 */
	void onBatchOperNotApplyToCurrNe(int cmdCode);
}
