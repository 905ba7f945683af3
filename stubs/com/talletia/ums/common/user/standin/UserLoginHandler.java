/*
 * Stand-in for the sign-in service of the product's user management (USF, path usf/usf/usf on the
 * EMB; not in the tree), used by 009_mml (SecurityServiceImp.loginByMML sends EMB request 10007520,
 * SSH public-key logins 10007540, logouts 10007522; 014's RSAServerRequest RSA token logins
 * 10007542). It checks the user name and password of the request (LoginRequest; the password
 * encrypted by CipherService) against the registry settings file (StandInUsers) and opens a session,
 * which a logout closes; an RSA login is checked the same way against the passcode the file gives a
 * user listed for RSA logins, or the password of another user (there is no token server); a
 * public-key login is refused, as there are no keys.
 */
package com.talletia.ums.common.user.standin;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.user.ppu.entity.EMBCommand;
import com.talletia.ums.api.common.user.ppu.entity.SmLoginResult;
import com.talletia.ums.common.user.entity.SmLoginResultImpl;
import com.talletia.ums.uep.api.pfl.emb.EBoolean;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageHandler;
import com.talletia.ums.uep.api.pfl.emb.EShort;
import com.talletia.ums.uep.util.cipher.api.CipherException;
import com.talletia.ums.uep.util.cipher.api.CipherService;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UserLoginHandler implements EMessageHandler {

	/** the reply that carries the login result (SmLoginResultImpl) */
	public static final int LOGIN_RESULT = 10007590;

	/** the reply to a logout: whether the session was open */
	public static final int LOGOUT_RESULT = 10007591;

	private static short lastSession = 0;

	static final Set<Short> sessions = Collections.synchronizedSet(new HashSet<Short>());

	public EMessage request(EMessage message) throws EMBException {
		int code = message.getMessageCode();
		if (code == 10007522) {
			EMessage response = FrameServiceAccess.getEMBService().newEMessage(LOGOUT_RESULT);
			short session = ((EShort) message.getAllMessageObject().get(0)).getShort();
			response.addMessageObject(new EBoolean(sessions.remove(Short.valueOf(session))));
			return response;
		}
		EMessage response = FrameServiceAccess.getEMBService().newEMessage(LOGIN_RESULT);
		if (code == EMBCommand.EMB_REQ_LOCALE_LOGIN_PWD || code == EMBCommand.EMB_REQ_LOCALE_RSA_AUTHICATE_PCD) {
			response.addMessageObject(login(message));
		}
		else if (code == 10007540) {
			response.addMessageObject(new SmLoginResultImpl(-1, null, SmLoginResult.INVALID_SESSIONID,
					SmLoginResult.ErrResult_LOGIN_FAILURE, "Public key login is not available"));
		}
		return response;
	}

	private SmLoginResult login(EMessage message) throws EMBException {
		LoginRequest login = (LoginRequest) message.getAllMessageObject().get(0);
		String userName = login.getUserName();
		boolean rsa = message.getMessageCode() == EMBCommand.EMB_REQ_LOCALE_RSA_AUTHICATE_PCD;
		String password;
		try {
			password = CipherService.getInstance().decrypt(rsa ? login.getPasscode() : login.getPassword());
		}
		catch (CipherException e) {
			password = null;
		}
		String known = rsa ? StandInUsers.passcode(userName) : StandInUsers.password(userName);
		if (known == null || !known.equals(password)) {
			return new SmLoginResultImpl(-1, userName, SmLoginResult.INVALID_SESSIONID,
					SmLoginResult.ErrResult_LOGIN_FAILURE, "Wrong user name or password");
		}
		short session = nextSession();
		sessions.add(Short.valueOf(session));
		return new SmLoginResultImpl(StandInUsers.id(userName), userName, session, SmLoginResult.ErrResult_LOGIN_SUCCESS,
				"");
	}

	private static synchronized short nextSession() {
		lastSession = (short) (lastSession == Short.MAX_VALUE ? 1 : lastSession + 1);
		return lastSession;
	}
}
