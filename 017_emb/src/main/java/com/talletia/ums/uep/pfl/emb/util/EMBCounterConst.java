/*
 * Holds the shared limits, label keys and logging helpers used to count and report message
 * traffic. The big-message thresholds are copied from the SocketConfig singleton when the class is
 * first initialized, so later changes to that config are not seen here. The three prnBigMessage
 * variants compare a size against a first and a third threshold and log only mid-sized messages.
 * prnDiscardSize keeps a running discard count for each message kind under the class lock. Log
 * text is built from labels that getLabelValue resolves through a bundle loaded on first use.
 */
package com.talletia.ums.uep.pfl.emb.util;

import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;

public class EMBCounterConst {

	public static final long EMB_SEND_CMD_MAX = 200;

	public static final long EMB_SEND_RES_MAX = 200;

	public static final long EMB_SEND_NOT_MAX = 200;

	public static final long EMB_RECEIVE_CMD_MAX = 200;

	public static final long EMB_RECEIVE_RES_MAX = 200;

	public static final long EMB_RECEIVE_NOT_MAX = 200;

	/**
	 * Kind codes 1, 2 and 3 choose which discard counter and label prnDiscardSize uses; any other
	 * value is ignored there.
	 */
	public static final int EMB_CMD_KIND = 1;

	public static final long EMB_DISPATCH_CMD_MAX = 200;

	/**
	 * Running count of discarded commands. In this class it is changed only by prnDiscardSize,
	 * which pre-increments it under the class lock, so the first discard reports 1.
	 */
	public static long EMB_DISCARD_CMD_SIZE = 0;

	public static final int EMB_RESPONSE_KIND = 2;

	public static final long EMB_DISPATCH_RES_MAX = 200;

	public static long EMB_DISCARD_RES_SIZE = 0;

	public static final int EMB_NOTIFY_KIND = 3;

	public static final long EMB_DISPATCH_NOT_MAX = 200;

	public static long EMB_DISCARD_NOT_SIZE = 0;

	public static final int EMB_CMD_BUFFER_COUNT = 200;

	public static final int EMB_NOTIFY_BUFFER_COUNT = 200;

	public static final int EMB_RESPONSE_BUFFER_COUNT = 200;

	/**
	 * Read once during class initialization; if SocketConfig.getInstance() throws here, the whole
	 * class fails to initialize.
	 */
	public static final long EMB_BIG_MESSAGE_LENGTH_1 = SocketConfig
			.getInstance().EMB_BIG_MESSAGE_LENGTH_1;

	public static final long EMB_BIG_MESSAGE_LENGTH_2 = SocketConfig
			.getInstance().EMB_BIG_MESSAGE_LENGTH_2;

	public static final long EMB_BIG_MESSAGE_LENGTH_3 = SocketConfig
			.getInstance().EMB_BIG_MESSAGE_LENGTH_3;

	public static final long EMB_BIG_MESSAGE_LENGTH_SEND_1 = SocketConfig
			.getInstance().EMB_BIG_MESSAGE_LENGTH_SEND_1;

	public static final long EMB_BIG_MESSAGE_LENGTH_SEND_2 = SocketConfig
			.getInstance().EMB_BIG_MESSAGE_LENGTH_SEND_2;

	public static final long EMB_BIG_MESSAGE_LENGTH_SEND_3 = SocketConfig
			.getInstance().EMB_BIG_MESSAGE_LENGTH_SEND_3;

	public static final long EMB_BIG_MESSAGE_LENGTH_RECEIVE_1 = SocketConfig
			.getInstance().EMB_BIG_MESSAGE_LENGTH_RECEIVE_1;

	public static final long EMB_BIG_MESSAGE_LENGTH_RECEIVE_2 = SocketConfig
			.getInstance().EMB_BIG_MESSAGE_LENGTH_RECEIVE_2;

	public static final long EMB_BIG_MESSAGE_LENGTH_RECEIVE_3 = SocketConfig
			.getInstance().EMB_BIG_MESSAGE_LENGTH_RECEIVE_3;

	/**
	 * Shared printer, named after this class, that every print helper below writes through.
	 */
	private static MPPrn prn = new MPPrn(
			EMBCounterConst.class.getName());

	/**
	 * Label bundle loaded lazily by getLabelValue; it stays null until the first lookup.
	 */
	private static I18n configMsgFile = null;

	/**
	 * Keys into the usf-emb-i18n.xml bundle. getLabelValue turns them into display text, and some
	 * are also passed as the log item name.
	 */
	public static final String SCS_MSG = "uep.usf.emb.send.cmd.speed";

	public static final String SNS_MSG = "uep.usf.emb.send.notify.speed";

	public static final String SRS_MSG = "uep.usf.emb.send.response.speed";

	public static final String RCS_MSG = "uep.usf.emb.receive.cmd.speed";

	public static final String RNS_MSG = "uep.usf.emb.receive.notify.speed";

	public static final String RRS_MSG = "uep.usf.emb.receive.response.speed";

	public static final String DCS_MSG = "uep.usf.emb.dispatch.cmd.speed";

	public static final String DNS_MSG = "uep.usf.emb.dispatch.notify.speed";

	public static final String DRS_MSG = "uep.usf.emb.dispatch.response.speed";

	public static final String DCB_MSG = "uep.usf.emb.dispatch.cmd.buffer";

	public static final String DNB_MSG = "uep.usf.emb.dispatch.notify.buffer";

	public static final String DRB_MSG = "uep.usf.emb.dispatch.response.buffer";

	public static final String DDCB_MSG = "uep.usf.emb.discard.cmd.buffer";

	public static final String DDNB_MSG = "uep.usf.emb.discard.notify.buffer";

	public static final String DDRB_MSG = "uep.usf.emb.discard.response.buffer";

	public static final String TCB_MSG = "uep.usf.emb.thread.cmd.size";

	public static final String TNB_MSG = "uep.usf.emb.thread.notify.size";

	public static final String TRB_MSG = "uep.usf.emb.thread.response.size";

	public static final String RBMG_MSG = "uep.usf.emb.big.message.receive";

	public static final String SBMG_MSG = "uep.usf.emb.big.message.send";

	public static final String BMG_MSG = "uep.usf.emb.big.message";

	public static final String REG_MSG = "uep.usf.emb.registry.mailbox";

	public static final String CNL_MSG = "uep.usf.emb.callback.listener";

	public static final String CCL_MSG = "uep.usf.emb.callback.handler";

	public static final String CRL_MSG = "uep.usf.emb.callback.response";

	public static final String CNDL_MSG = "uep.usf.emb.callback.discardlistener";

	public static final String CNEL_MSG = "uep.usf.emb.callback.listeventlistener";

	public static final String CRH_MSG = "uep.usf.emb.receive.handler";

	public static final String REMOTE_MSG_BUFFER = "uep.usf.emb.remote.notify.buffer";

	public static final String REMOTE_MSG_TIME = "uep.usf.emb.remote.notify.time";

	public static final String PARSER_MSG_TIME = "uep.usf.emb.consume.time";
	
	
	/**
	 * Disover一些特别大的包
	 * @param msgSize long
	 * @param commandCode String
	 * @return boolean
	 */
	public static boolean prnBigMessage(long msgSize, String commandCode) {
		// Sizes at or below the first threshold count as normal and produce no output.
		if (msgSize <= EMBCounterConst.EMB_BIG_MESSAGE_LENGTH_1) {
			return false;
		}
		// Sizes above the first threshold but within the third are logged as label, command code
		// and size in whole kilobytes, followed by the thread name, and still return false.
		// Integer division by 1024 means 5000 logs as 4.
		if (msgSize <= EMBCounterConst.EMB_BIG_MESSAGE_LENGTH_3) {

			EMBCounterConst.prnCommonInfo(EMBCounterConst.BMG_MSG,
					new StringBuffer().append(
							EMBCounterConst.getLabelValue(EMBCounterConst.BMG_MSG))
							.append(":").append(commandCode).append(":").append(
											msgSize / 1024).append(
											Thread.currentThread().getName())
							.toString());
			return false;
		} else {
			// Only sizes beyond the third threshold return true, and they are not logged. With
			// thresholds of 10240 and 40960, a size of 20480 logs 20 and returns false, while
			// 50000 returns true.
			return true;
		}
	}

	/**
	 * Same two-threshold check as prnBigMessage, but using the send thresholds and the send label.
	 */
	public static boolean prnBigMessageSend(long msgSize, String commandCode) {
		if (msgSize <= EMBCounterConst.EMB_BIG_MESSAGE_LENGTH_SEND_1) {
			return false;
		}
		if (msgSize <= EMBCounterConst.EMB_BIG_MESSAGE_LENGTH_SEND_3) {

			EMBCounterConst.prnCommonInfo(EMBCounterConst.SBMG_MSG,
					new StringBuffer().append(
							EMBCounterConst.getLabelValue(EMBCounterConst.SBMG_MSG))
							.append(":").append(commandCode).append(":").append(
											msgSize / 1024).append(
											Thread.currentThread().getName())
							.toString());
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Same two-threshold check again, using the receive thresholds and the receive label.
	 */
	public static boolean prnBigMessageReceive(long msgSize, String commandCode) {
		if (msgSize <= EMBCounterConst.EMB_BIG_MESSAGE_LENGTH_RECEIVE_1) {
			return false;
		}
		if (msgSize <= EMBCounterConst.EMB_BIG_MESSAGE_LENGTH_RECEIVE_3) {

			EMBCounterConst.prnCommonInfo(EMBCounterConst.RBMG_MSG,
					new StringBuffer().append(
							EMBCounterConst.getLabelValue(EMBCounterConst.RBMG_MSG))
							.append(":").append(commandCode).append(":").append(
									msgSize / 1024).append(
									Thread.currentThread().getName())
							.toString());
			return false;
		} else {
			return true;
		}
	}
	
	
	/**
	 * Synchronized on the class so that concurrent discards of one kind never lose an increment of
	 * the shared static counter.
	 */
	public static synchronized void prnDiscardSize(int kind, String info) {
		String name = null;
		long total;
		switch (kind) {
		case EMB_CMD_KIND:
		    name = EMBCounterConst.DDCB_MSG;
		    total = ++EMB_DISCARD_CMD_SIZE;
			break;
		case EMB_RESPONSE_KIND:
		    name = EMBCounterConst.DDRB_MSG;
		    total = ++EMB_DISCARD_RES_SIZE;
			break;
		case EMB_NOTIFY_KIND:
		    name = EMBCounterConst.DDNB_MSG;
		    total = ++EMB_DISCARD_NOT_SIZE;
		    break;
		default:
			// An unknown kind is neither counted nor logged.
			return;
		}
		
		// discarded notifies are only reported every 1000th time
		if( ((total) % 1000 ==0) || ( kind != EMB_NOTIFY_KIND)) 
			    prn.mpInfoWithoutLimit(name,"0",4,
				    new StringBuffer()
				    .append(EMBCounterConst.getLabelValue(name))
					.append(":").append(total).append(":")
						  .append(info).toString());
	}
	

	
	/**
	 * Passes the item name and text to the shared printer with the same fixed arguments that
	 * prnDiscardSize and prnLayer use.
	 */
	public static void prnCommonInfo(String name,String info){
		prn.mpInfoWithoutLimit(name,"0",4, info);		
	}
	
	/**
	 * Same as prnCommonInfo, but always under the item name layer.
	 */
	public static void prnLayer(String info){
		prn.mpInfoWithoutLimit("layer","0",4, info);		
	}
	
	/**
	 * Sends the id and value to the printer's statistics output rather than its info log.
	 */
	public static void prnStatus(String id,String value){
		prn.printStats(id, value);		
	}
	
	/**
	 * Loads the bundle on the first call and reuses it afterwards; I18n decides what is returned
	 * for a key missing from the bundle.
	 */
	public static String getLabelValue(String key) {
		if (configMsgFile == null) {
			configMsgFile = I18n.getInstance("usf-emb-i18n.xml");
		}
		return configMsgFile.getLabelValue(key);
	}

}
