/*
 * Opens outbound non-blocking TCP connections and wraps each one in a session of the required
 * kind. Every factory method calls connect, builds the session, registers it with
 * SocketIoProcessor and then calls handler.sessionCreated, turning a failure of that callback into
 * an EMBException. connect applies the buffer sizes from SocketConfig, starts a non-blocking
 * connect and polls finishConnect for up to about 20 seconds.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.ClientSocketSession;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.NotifyListenSession;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.NotifySendSession;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;

import java.net.SocketAddress;
import java.nio.channels.SocketChannel;

public final class SocketConnector {

	private static final SocketConnector SINGLE = new SocketConnector();

	private SocketConnector() {
	}

	public static SocketConnector getInstance() {
		return SINGLE;
	}

	public NotifyListenSession connectNotifyServer(SocketAddress address,
			IoFilterChain chain, IoHandler handler) throws EMBException {

		SocketChannel ch = connect(address);

		NotifyListenSession session = new NotifyListenSession(chain, ch,
				handler);

		// Registration happens before the handler callback, which is the opposite order to
		// SocketAcceptor.
		SocketIoProcessor.getInstance().addSession(session);

		try {
			handler.sessionCreated(session);
		} catch (Exception e) {
			throw new EMBException(e, EMBConst.SOCKET_CONNECT_FAIL,
					"can not establish socket connection");
		}

		return session;
	}

	public ClientSocketSession connectCmdServer(SocketAddress address,
			IoFilterChain chain, IoHandler handler) throws EMBException {

		SocketChannel ch = connect(address);

		ClientSocketSession session = new ClientSocketSession(chain, ch,
				handler);

		SocketIoProcessor.getInstance().addSession(session);

		try {
			handler.sessionCreated(session);
		} catch (Exception e) {
			throw new EMBException(e, EMBConst.SOCKET_CONNECT_FAIL,
					"can not establish socket connection " + address);
		}

		return session;
	}
	
	public NotifySendSession createNotifySendSession(SocketAddress address,
			IoFilterChain chain, IoHandler handler, String mailBoxName) throws EMBException {

		SocketChannel ch = connect(address);

		NotifySendSession session = new NotifySendSession(chain, ch,
				handler);
		// The destination mailbox is set before the session is registered, so the processor never
		// handles it without one.
		session.setDestinationMailBox(mailBoxName);

		SocketIoProcessor.getInstance().addSession(session);

		try {
			handler.sessionCreated(session);
		} catch (Exception e) {
			throw new EMBException(e, EMBConst.SOCKET_CONNECT_FAIL,
					"can not establish socket connection");
		}

		return session;
	}

	public SocketChannel connect(SocketAddress address) throws EMBException {

		// A null address fails with NullPointerException rather than EMBException, and it fails
		// before any channel is opened.
		if (address == null)
			throw new NullPointerException("address");

		SocketChannel ch = null;

		try {
			ch = SocketChannel.open();

			ch.socket().setReuseAddress(false);
			ch.socket().setReceiveBufferSize(
					SocketConfig.getInstance().getReceiveBufferInt());
			ch.socket().setSendBufferSize(
					SocketConfig.getInstance().getSendBufferInt());

			ch.configureBlocking(false);

			ch.connect(address);
			// wait up to about 20 seconds for the non-blocking connect to complete
			for (int i = 0; i < 20; i++) {
				// finishConnect returns false while the connect is still pending and throws
				// IOException if it is refused; the exception goes to the generic catch below.
				if (!ch.finishConnect()) {
					Thread.sleep(1000);
				} else {
					break;
				}
			}

			// One last check after the loop catches a connect that finished during the final
			// sleep.
			if (!ch.finishConnect()) {
				if (ch != null) {
					try {
						ch.close();
					} catch (Exception ignore) {
					}
				}
				throw new EMBException(EMBConst.SOCKET_CONNECT_FAIL,
						"can not establish socket connection, to:" + address);
			}
		} catch (EMBException ex) {
			// Rethrown unchanged so the generic catch does not wrap it a second time.
			throw ex;
		} catch (Exception ex) {
			// An interrupted sleep or a socket error lands here as well, so the channel is closed
			// before the error is wrapped.
			if (ch != null) {
				try {
					ch.close();
				} catch (Exception ignore) {
				}
			}
			throw new EMBException(ex, EMBConst.SOCKET_CONNECT_FAIL,
					"can not establish socket connection, to:" + address);
		}

		return ch;

	}

}
