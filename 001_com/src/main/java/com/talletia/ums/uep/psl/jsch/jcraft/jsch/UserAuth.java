/*
 * Base class whose start sends an ssh-userauth service request on the session and reports whether
 * the reply accepts it.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

abstract class UserAuth {

	boolean start(Session session) throws Exception {
		Packet packet = session.packet;
		Buffer buf = session.buf;
		packet.reset();
		buf.putByte((byte) Session.SSH_MSG_SERVICE_REQUEST);
		buf.putString("ssh-userauth".getBytes());
		session.write(packet);
		buf = session.read(buf);
		// Index 5 is the message type, after the 4-byte packet length and 1-byte padding length of
		// the SSH packet layout.
		if (buf.buffer[5] == Session.SSH_MSG_SERVICE_ACCEPT) {
			return true;
		}
		return false;
	}
}
