/*
 * Base for configuration windows that send an asynchronous request as a batch operation and then
 * restore the window when the batch ends. operationInBatch wraps the message and tags it with this
 * window, its node data and the command code. It then sends the request through the controller.
 * Each of the three result callbacks re-enables the UI and runs the refresh handler.
 */
package com.talletia.ums.an.uni.framework.component;

import com.talletia.ums.an.commonsh.conf.common.AsynMsg;
import com.talletia.ums.an.uni.framework.batchoper.BatchOperCmdMsg;
import com.talletia.ums.an.uni.framework.batchoper.BatchOperMsg;
import com.talletia.ums.an.uni.framework.batchoper.IBatchOper4OriginalFlow;
import com.talletia.ums.n3common.api.msg.Msg;

/**
 * 在“配置”窗口上进行批量操作的UI基类
 * 
 *
 */
public abstract class BatchOperConfFrame extends CommonConfFrame implements IBatchOper4OriginalFlow {

	/**
	 * 将原始消息封装为批量操作请求并下发
	 */
	public void operationInBatch( AsynMsg msg, int cmdCode, String titleLabel, String operInfo ) {
		BatchOperCmdMsg batchOperCmdMsg = new BatchOperCmdMsg();
		BatchOperMsg batchOperMsg = new BatchOperMsg();
		batchOperMsg.setOriginalMsg( msg );
		batchOperCmdMsg.setOriginalBatchOperMsg( batchOperMsg );
		batchOperCmdMsg.setOriginalWindow( this );
		batchOperCmdMsg.setOriginalNodeData( uniParam.nodeData );
		batchOperCmdMsg.setCmdCode( cmdCode );

		// The localized title serves as both title and name and heads the info text: title 'T' and
		// info 'I' give 'T:\nI'.
		String operTitle = localize.findLocalString( titleLabel );
		batchOperCmdMsg.setOperTitle( operTitle );
		batchOperCmdMsg.setOperName( operTitle );
		
		batchOperCmdMsg.setOperInfo( operTitle + ":\n" + operInfo );

		batchOperCmdMsg.setIsGoAlongOriginalFlow( true );

		controller.sendFIMessage( cmdCode, batchOperCmdMsg );
	}

	/**
	 * @see {@link IBatchOper4OriginalFlow#onBatchOperFailed(int)}
	 */
	public void onBatchOperFailed( int cmdCode ) {
		// 批量操作失败
		enabelUIAfterBatchOper();
	}

	/**
	 * @see {@link IBatchOper4OriginalFlow#onBatchOperSuccess(int, Msg)}
	 */
	public void onBatchOperSuccess( int cmdCode, Msg originalMsg ) {
		// 批量操作成功
		enabelUIAfterBatchOper();
	}

	/**
	 * @see {@link IBatchOper4OriginalFlow#onBatchOperNotApplyToCurrNe(int)}
	 */
	public void onBatchOperNotApplyToCurrNe( int cmdCode ) {
		// 请求对当前网元不适用，应取消之前的等待状态
		enabelUIAfterBatchOper();
	}

	// 批量操作结束后对UI的操作
	private void enabelUIAfterBatchOper() {
		enableUI( true );
		// Passed a null event, so the refresh handler must not use its argument.
		btnRefreshActionPerformed( null );
	}

}
