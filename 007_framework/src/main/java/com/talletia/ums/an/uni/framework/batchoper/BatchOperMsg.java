/*
 * Wraps one original Msg in a Serializable holder; the message is stored as given and is null
 * until set.
 */
package com.talletia.ums.an.uni.framework.batchoper;

import com.talletia.ums.n3common.api.msg.Msg;

import java.io.Serializable;

/**
 * 批量操作中对每个网元下发的原始消息
 */
public class BatchOperMsg implements Serializable {

	private Msg originalMsg;

	public Msg getOriginalMsg() {
		return originalMsg;
	}

	public void setOriginalMsg(Msg originalMsg) {
		this.originalMsg = originalMsg;
	}
}
