/*
 * Checks SSH logins for the MML command line, by password or by public key. On success it attaches
 * an MMLSessionAttribute to the SSH session, holding the connection's addresses, the session and
 * user IDs and an isAuthByCA flag. Password logins go through AbstractShell.umsLogin. Key logins
 * send the key to the user service over the EMB bus, then open a command session and record it in
 * SessionCenter. The key path caches the accepted key, so a later key check on the same session
 * compares against it instead of logging in again.
 */
package com.talletia.ums.common.mml.osf.clis.cln.ssh;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.user.ppu.entity.CerPublicKeyLoginInfo;
import com.talletia.ums.api.common.user.ppu.entity.SmLoginResult;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.common.mml.common.authen.logintype.SessionCenter;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.common.mml.osf.clis.cln.telnet.AbstractShell;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.protocol.sshd.Attribute;
import com.talletia.ums.uep.protocol.sshd.MMLSessionAttribute;
import com.talletia.ums.uep.protocol.sshd.SessionAttribute;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.PublicKey;

import org.apache.mina.core.future.IoFuture;
import org.apache.mina.core.future.IoFutureListener;
import org.apache.mina.core.session.IoSession;
import org.apache.sshd.server.PasswordAuthenticator;
import org.apache.sshd.server.PublickeyAuthenticator;
import org.apache.sshd.server.session.ServerSession;

public class Authenticator implements PasswordAuthenticator,
        PublickeyAuthenticator
{
    private DebugPrn dMsg = new DebugPrn(Authenticator.class.getName());

    /**
     * Wraps the username in double quotes before passing it to umsLogin. A failed login returns
     * false before any attribute is set.
     */
    public boolean authenticate(String username, String password,
            ServerSession session)
    {
        MMLSessionAttribute mab = new MMLSessionAttribute();
        IoSession is = session.getIoSession();

        InetSocketAddress localAddress = (InetSocketAddress) is.getLocalAddress();

        InetSocketAddress remoteAddress = (InetSocketAddress) is.getRemoteAddress();

        String remoteIp = remoteAddress.getAddress().getHostAddress();

        LoginResult lResult = AbstractShell.umsLogin("\"" + username + "\"",
                password, remoteIp, (short) 8);
        if (!lResult.isSucced())
            return false;

        mab.setLocalIp(localAddress.getAddress().getHostAddress());
        mab.setLocalPort(localAddress.getPort());
        mab.setRemoteIp(remoteIp);
        mab.setRemotePort(remoteAddress.getPort());
        mab.setSessionID(lResult.getSessionID());
        mab.setUserID(lResult.getUserID());
        // CliSSHShell.start reads isAuthByCA and fSessionId under these same names from its
        // environment map.
        mab.addAttribute("isAuthByCA", "false");
        mab.addAttribute("fSessionId", String.valueOf(lResult.getFSessionId()));

        Attribute.setSessionAttribute(session, mab);

        return true;
    }

    public boolean authenticate(final String username, PublicKey key,
            ServerSession session)
    {
        MMLSessionAttribute mab = new MMLSessionAttribute();
        IoSession is = session.getIoSession();

        // An attribute already on the session means an earlier key was accepted. The new key then
        // succeeds only if it equals that cached key, and no new login request is sent.
        SessionAttribute sa = Attribute.getSessionAttribute(session);
        if (sa != null) {
            return key.equals(sa.getAttribute("cachePulicKey"));
        }

        InetSocketAddress localAddress = (InetSocketAddress) is.getLocalAddress();

        InetSocketAddress remoteAddress = (InetSocketAddress) is.getRemoteAddress();

        String remoteIp = remoteAddress.getAddress().getHostAddress();

        EMBService embService = FrameServiceAccess.getEMBService();
        Path destPath = MMLCLISTool.getDesPath("usf", "usf", "usf");
        // Sends the key's algorithm, format and encoded bytes together with the user name, the
        // client IP and the same short value 8 that the password path passes.
        CerPublicKeyLoginInfo cinfo = new CerPublicKeyLoginInfo(
                key.getAlgorithm(), key.getFormat(), key.getEncoded(),
                username, remoteIp, (short) 8, null, null);

        EMessage emessage = embService.newEMessage(10007540, destPath, null);
        emessage.addMessageObject(cinfo);
        SmLoginResult result = null;
        try {
            // The first message object of the reply is taken as the login result. An error code of
            // 4 in its first slot rejects the key and logs the second error description.
            EMessage responseEMessage = embService.syncRequest(emessage);
            result = (SmLoginResult) responseEMessage.getAllMessageObject()
                    .get(0);
            int loginByCA = 4;
            if (result.getAllErrResult()[0] == loginByCA) {
                dMsg.warn(result.getAllErrDesc()[1]);
                return false;
            }
        } catch (EMBException e) {
            dMsg.warn("EMBException", e);
            return false;
        }
        // The SM session ID is kept for the close listener below and as fSessionId. The
        // attribute's session ID is the command session ID from getSessionID, not the SM ID the
        // password path stores.
        final short smSessionId = result.getSessionID();
        long mmlSeesionId = 0;
        try {
            mmlSeesionId = getSessionID(remoteIp, smSessionId,
                    result.getUserID(), result.getUserName(),
                    remoteAddress.getAddress());
        } catch (CLISException e) {
            dMsg.warn("CLISException", e);
            return false;
        }
        // When the connection closes, the SessionCenter entry added by getSessionID is removed if
        // it is still present, and the IO session is closed immediately.
        is.getCloseFuture().addListener(new IoFutureListener() {
            public void operationComplete(IoFuture iofuture) {
                if (SessionCenter.getSingleton().getSession(smSessionId) != null) {
                    SessionCenter.getSingleton().delSession(smSessionId);
                }
                iofuture.getSession().close(true);
            }
        });
        mab.setLocalIp(localAddress.getAddress().getHostAddress());
        mab.setLocalPort(localAddress.getPort());
        mab.setRemoteIp(remoteIp);
        mab.setRemotePort(remoteAddress.getPort());
        mab.setSessionID(mmlSeesionId);
        mab.setUserID(result.getUserID());
        mab.addAttribute("cachePulicKey", key);
        mab.addAttribute("isAuthByCA", "true");
        mab.addAttribute("fSessionId", String.valueOf(smSessionId));
        Attribute.setSessionAttribute(session, mab);
        return true;
    }

    /**
     * Gets the command session for the SM session and user, stores the user ID, user name and SM
     * session ID on it, and registers it in SessionCenter as an SSH session. With a null remote
     * address nothing is created and 0 is returned. The key path's ID started as a short, so the
     * cast back to short keeps its value.
     */
    private long getSessionID(String ip, long smSeesionId, int userId,
            String userName, InetAddress remoteAddress) throws CLISException {
        long cmdSessionId = 0;
        if (null != remoteAddress) {
            ICmdSession session = null;
            session = ClisFactory.getICmdSessionManager().getCmdSession(
                    smSeesionId, userId);
            session.setAttribute("SYS_USERID", Integer.valueOf(userId));
            session.setAttribute("USERNAME", userName);
            session.setAttribute("sessionid", String.valueOf(smSeesionId));
            cmdSessionId = session.getSessionId();
            SessionCenter.getSingleton().addSession((short) smSeesionId,
                    userName, userId, "SSH", remoteAddress, cmdSessionId);
        }

        return cmdSessionId;
    }
}
