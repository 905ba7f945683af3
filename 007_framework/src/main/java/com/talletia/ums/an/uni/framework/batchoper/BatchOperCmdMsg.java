/*
 * Bundles one batch operation command as a Msg: the per-NE original message, the originating
 * window, the original node and the operation's code, title, name and description. All parts are
 * set and read through plain accessors. The window field is transient, so only the other parts
 * survive serialization.
 */
package com.talletia.ums.an.uni.framework.batchoper;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.msg.Header;
import com.talletia.ums.n3common.api.msg.Msg;

/**
 * 批量操作命令：封装原始消息、发起窗口和原网元，以及操作的标题、名称和描述
 */
public class BatchOperCmdMsg implements Msg {

	private Header header;

	private BatchOperMsg originalBatchOperMsg;

	/**
	 * 发起批量操作的窗口只在客户端有意义，不随消息传送
	 */
	private transient IBatchOper4OriginalFlow originalWindow;

	private NodeData originalNodeData;

	private int cmdCode;

	private String operTitle;

	private String operName;

	private String operInfo;

	/**
	 * 是否沿原流程执行（结果回调originalWindow）
	 */
	private boolean isGoAlongOriginalFlow = false;

	public Header getHeader() {
		return header;
	}

	public void setHeader(Header hd) {
		this.header = hd;
	}

	public BatchOperMsg getOriginalBatchOperMsg() {
		return originalBatchOperMsg;
	}

	public void setOriginalBatchOperMsg(BatchOperMsg originalBatchOperMsg) {
		this.originalBatchOperMsg = originalBatchOperMsg;
	}

	/**
	 * Null on any copy that was deserialized, because the field is transient.
	 */
	public IBatchOper4OriginalFlow getOriginalWindow() {
		return originalWindow;
	}

	public void setOriginalWindow(IBatchOper4OriginalFlow originalWindow) {
		this.originalWindow = originalWindow;
	}

	public NodeData getOriginalNodeData() {
		return originalNodeData;
	}

	public void setOriginalNodeData(NodeData originalNodeData) {
		this.originalNodeData = originalNodeData;
	}

	public int getCmdCode() {
		return cmdCode;
	}

	public void setCmdCode(int cmdCode) {
		this.cmdCode = cmdCode;
	}

	public String getOperTitle() {
		return operTitle;
	}

	public void setOperTitle(String operTitle) {
		this.operTitle = operTitle;
	}

	public String getOperName() {
		return operName;
	}

	public void setOperName(String operName) {
		this.operName = operName;
	}

	public String getOperInfo() {
		return operInfo;
	}

	public void setOperInfo(String operInfo) {
		this.operInfo = operInfo;
	}

	/**
	 * When true, results are to be reported through originalWindow, which must therefore be set on
	 * the side that handles them.
	 */
	public boolean isGoAlongOriginalFlow() {
		return isGoAlongOriginalFlow;
	}

	public void setIsGoAlongOriginalFlow(boolean isGoAlongOriginalFlow) {
		this.isGoAlongOriginalFlow = isGoAlongOriginalFlow;
	}

	/**
	 * Prints only the code, name and description; the header, messages, node and title are left
	 * out.
	 */
	public String toString() {
		return "BatchOperCmdMsg[cmdCode=" + cmdCode + ",operName=" + operName + ",operInfo=" + operInfo + "]";
	}
}
