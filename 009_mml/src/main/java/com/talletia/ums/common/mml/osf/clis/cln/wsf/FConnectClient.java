/*
 * Publishes MML command requests, responses, broadcasts and model messages as JMS object messages
 * on the TOPIC_MML_DATAREPORT topic, using sender id 301. The instance inform methods and
 * FConnectionManager both forward to the static sendMessage overloads, so sending needs no client
 * state, and the session id and random key are ignored. Each overload creates a message, attaches
 * a converted payload when its input is non-null, gets a sender, sends, and closes the sender in
 * finally. Requests and responses first pass a connect-permission check and are dropped without
 * error when it fails.
 */
package com.talletia.ums.common.mml.osf.clis.cln.wsf;

import com.talletia.ums.api.common.mml.ppu.entity.clis.IConnectClient;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.common.mml.common.util.ModelMessage;
import com.talletia.ums.common.mml.osf.clis.impl.MmlDispatch;
import com.talletia.ums.mml.common.impl.ImplCmdBroadCast;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.impl.ImplWsfCmdRequest;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.jmswrapper.Sender;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;

public class FConnectClient implements IConnectClient {
	/**
	 * Shared logger, used only to warn when a sender cannot be closed.
	 */
	private static DebugPrn dMsg = new DebugPrn(FConnectClient.class.getName());

	/**
	 * Nothing to release here, because each send opens and closes its own sender.
	 */
	public void stop() throws CLISException {
	}

	public void inform(long sessionid, int randomkey, ICmdRequest request)
			throws CLISException {
		sendMessage(request);
	}

	public void inform(long sessionid, int randomkey, ICmdResponse response)
			throws CLISException {
		sendMessage(response);
	}

	/**
	 * Requests get the most handling of the overloads: a permission gate, a session-timeout drop,
	 * and then an ack MML, built from a response copied from the request, is attached to the
	 * converted request before it is published.
	 */
	public static void sendMessage(ICmdRequest request)
			throws CLISException {
		// The permission check runs before the try block, so an exception thrown here is not
		// wrapped in CLISException. A null request, or one without CmdInfo, skips the check and
		// still reaches the send.
		if (null != request && null != request.getCmdInfo()) {
			CmdInfo cmdInfo = request.getCmdInfo();
			// When isCmdCanExecute rejects the command's connect permission, the method returns
			// with nothing published and no error.
			if (MmlDispatch.getInstance().isCmdCanExecute(
					1,
					cmdInfo.getCmdGeneralInfo().getConnectPermission()) == false) {
				return;
			}
		}
		Sender sender = null;
		try {
			ObjectMessage objMessage = ServiceAccess.getMessageService()
					.createObjectMessage();
			// For a null request the message goes out with no object set. The cast requires an
			// ImplCmdWriteRequest, and any other ICmdRequest raises ClassCastException, which
			// neither catch below handles.
			if (request != null) {
				ImplWsfCmdRequest wsfRequest = ((ImplCmdWriteRequest) request)
						.convert();
				CmdInfo cmdInfo = request.getCmdInfo();
				// Command number 190 whose first parameter value renders as SESSIONTIMEOUT is
				// dropped, although convert() has already run by then. A null array from
				// getIParaValueByNo ends as a NullPointerException, which is wrapped below.
				if (190 == cmdInfo.getCmdGeneralInfo().getCmdno()) {
					IParaValue[] vs = request.getIParaValueByNo(0);
					if (vs.length > 0 && vs[0] != null) {
						String s = vs[0].toString();
						if (s.equals("SESSIONTIMEOUT")) {
							// 掉线
							return;
						}
					}
				}
				// Any failure while building the ack MML is discarded, so the converted request is
				// still published, only without the MML from setMML.
				try {

					ImplCmdResponse response = new ImplCmdResponse(
							cmdInfo, request.getCmdSession(),
							request.getRandomkey());
					response.setOmmMoi(request.getOmmMoi());
					response.setAttribute("format",
							request.getIParaValueByName("format"));
					// Only non-void input parameters are copied, keyed by parameter number, so the
					// response carries the same values as the request. For example, with input
					// definitions numbered 0 and 1 where 1 is void, only value 0 is copied.
					IParaDef[] paraDefs = cmdInfo.getAllCmdInputParaInfo();
					for (int i = 0; i < paraDefs.length; i++) {
						if (!paraDefs[i].isVoid()) {
							response.setIParaValue(paraDefs[i].getNo(),
									request.getIParaValueByNo(paraDefs[i]
											.getNo()));
						}
					}
					wsfRequest.setMML(response.convert().getAckMML());
				} catch (Exception e) {
				}
				objMessage.setObject(wsfRequest);
			}
			sender = ServiceAccess.getMessageService().getSender(
					301,
					"TOPIC_MML_DATAREPORT");
			sender.send(objMessage);
		} catch (JMSException ex) {
			throw new CLISException(8752L,
					new ErrorCodeException(ex,
							MMLUsfConst.ERROR_CODE_CLISERROR));
		} catch (NullPointerException ex) {
			throw new CLISException(8752L,
					new ErrorCodeException(ex,
							MMLUsfConst.ERROR_CODE_CLISERROR));
		} finally {
			// Closing runs on both success and failure. A close error is only logged, so it cannot
			// hide the send result or an exception already thrown.
			if (sender != null) {
				try {
					sender.close();
				} catch (JMSException ex) {
					dMsg.warn("##csp mml publishTopicMessage: close jms resource fail!");
				}
			}
			sender = null;
		}
	}

	/**
	 * Responses pass the same permission gate as requests and are then published in their
	 * converted form. The cast requires an ImplCmdResponse.
	 */
	public static void sendMessage(ICmdResponse response)
			throws CLISException {
		if (null != response && null != response.getCmdInfo()) {
			CmdInfo cmdInfo = response.getCmdInfo();
			if (MmlDispatch.getInstance().isCmdCanExecute(
					1,
					cmdInfo.getCmdGeneralInfo().getConnectPermission()) == false) {
				return;
			}
		}
		Sender sender = null;
		try {
			ObjectMessage objMessage = ServiceAccess.getMessageService()
					.createObjectMessage();
			if (response != null) {
				objMessage.setObject(((ImplCmdResponse) response).convert());
			}
			sender = ServiceAccess.getMessageService().getSender(
					301,
					"TOPIC_MML_DATAREPORT");
			sender.send(objMessage);
		} catch (JMSException ex) {
			throw new CLISException(8752L,
					new ErrorCodeException(ex,
							MMLUsfConst.ERROR_CODE_CLISERROR));
		} catch (NullPointerException ex) {
			throw new CLISException(8752L,
					new ErrorCodeException(ex,
							MMLUsfConst.ERROR_CODE_CLISERROR));
		} finally {
			if (sender != null) {
				try {
					sender.close();
				} catch (JMSException ex) {
					dMsg.warn("##csp mml publishTopicMessage: close jms resource fail!");
				}
			}
			sender = null;
		}
	}

	/**
	 * Sessions are not tracked by this client, so asking for one always throws.
	 */
	public long getSessionId() {
		throw new UnsupportedOperationException();
	}

	public String getUserName() {
		return null;
	}

	public void rptMML(String mml) {
	}

	public void inform(long sessionid, int randomkey,
			ICmdBroadCast broadcast) throws CLISException {
		sendMessage(broadcast);
	}

	/**
	 * Broadcasts skip the permission check entirely, and a non-null broadcast must be an
	 * ImplCmdBroadCast.
	 */
	public static void sendMessage(ICmdBroadCast broadcast)
			throws CLISException {
		Sender sender = null;
		try {
			ObjectMessage objMessage = ServiceAccess.getMessageService()
					.createObjectMessage();
			if (broadcast != null) {
				objMessage
						.setObject(((ImplCmdBroadCast) broadcast).convert());
			}
			sender = ServiceAccess.getMessageService().getSender(
					301,
					"TOPIC_MML_DATAREPORT");
			sender.send(objMessage);
		} catch (JMSException ex) {
			throw new CLISException(8752L,
					new ErrorCodeException(ex,
							MMLUsfConst.ERROR_CODE_CLISERROR));
		} catch (NullPointerException ex) {
			throw new CLISException(8752L,
					new ErrorCodeException(ex,
							MMLUsfConst.ERROR_CODE_CLISERROR));
		} finally {
			if (sender != null) {
				try {
					sender.close();
				} catch (JMSException ex) {
					dMsg.warn("##csp mml publishTopicMessage: close jms resource fail!");
				}
			}
			sender = null;
		}

	}

	/**
	 * Publishes a ModelMessage as it is, with no permission check or conversion. A null argument
	 * sends an empty object message.
	 */
	public static void sendMessage(ModelMessage modelMsg) throws CLISException {
		Sender sender = null;
		try {
			ObjectMessage objMessage = ServiceAccess.getMessageService()
					.createObjectMessage();
			if (modelMsg != null) {
				objMessage.setObject(modelMsg);
			}
			sender = ServiceAccess.getMessageService().getSender(
					301,
					"TOPIC_MML_DATAREPORT");
			sender.send(objMessage);
		} catch (JMSException ex) {
			throw new CLISException(8752L,
					new ErrorCodeException(ex,
							MMLUsfConst.ERROR_CODE_CLISERROR));
		} catch (NullPointerException ex) {
			throw new CLISException(8752L,
					new ErrorCodeException(ex,
							MMLUsfConst.ERROR_CODE_CLISERROR));
		} finally {
			if (sender != null) {
				try {
					sender.close();
				} catch (JMSException ex) {
					dMsg.warn("##csp mml publishTopicMessage: close jms resource fail!");
				}
			}
			sender = null;
		}
	}
}
