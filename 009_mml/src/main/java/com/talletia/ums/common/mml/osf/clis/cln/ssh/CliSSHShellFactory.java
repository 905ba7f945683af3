/*
 * Creates one CliSSHShell per SSH shell request. The SSH server hands each shell its streams and
 * exit callback, then calls start with the session environment. start pulls the terminal type,
 * addresses, UMS session and user IDs, user name and login flags from that environment. It passes
 * them, with the input and output streams and the exit callback, to SSHSessionManagerForLocal and
 * keeps the SSHShellForMml that comes back, which destroy forwards to.
 */
package com.talletia.ums.common.mml.osf.clis.cln.ssh;

import com.talletia.ums.uep.protocol.sshd.SessionAttribute;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Map;

import org.apache.sshd.common.Factory;
import org.apache.sshd.server.Command;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;

public class CliSSHShellFactory implements Factory
{
    private boolean isRun = true;

    public Object create()
    {
        return new CliSSHShell();
    }

    protected class CliSSHShell implements Command
    {
        private InputStream in;
        private OutputStream out;
        private OutputStream err;
        private ExitCallback callback;

        private SSHShellForMml sshShellForMml;

        public void setInputStream(InputStream in)
        {
            this.in = in;
        }

        public void setOutputStream(OutputStream out)
        {
            this.out = out;
        }

        public void setErrorStream(OutputStream err)
        {
            this.err = err;
        }

        public void setExitCallback(ExitCallback callback)
        {
            this.callback = callback;
        }

        public void start(Environment env) throws IOException
        {
            Hashtable hta = new Hashtable();

            Map map = env.getEnv();
            boolean isLinesModel = isLinesModel(map);
            String termType = (String) map.get("TERM");
            String remoteAddress = (String) map.get("remoteIp");
            String localAddress = (String) map.get("localIp");

            // Session and user IDs arrive as strings and are converted by SessionAttribute
            // helpers.
            long sessionID = SessionAttribute.convertToLong((String) map
                    .get("umsSessionID"));

            int userID = SessionAttribute.convertToInt((String) map
                    .get("umsUserID"));

            String username = (String) map.get("USER");
            boolean isAuthByCA = false;
            if (((String)map.get("isAuthByCA")).equals("true")) {
                isAuthByCA = true;
            }
            // Calling String.valueOf first lets the value parse whether it is stored as a string
            // or as a number; the result must fit in a short.
            short fSessionId = Short.parseShort(String.valueOf(map
                    .get("fSessionId")));
            sshShellForMml = SSHSessionManagerForLocal.getManager().startMMLShell(
                    this.in, this.out, this.callback, remoteAddress,
                    localAddress, sessionID, userID, username, isLinesModel,
                    termType,isAuthByCA, fSessionId);
        }

        public void destroy()
        {
            // The shell is null if start never ran or threw before startMMLShell returned, and
            // destroy then does nothing.
            if(null!=sshShellForMml){
                sshShellForMml.destroy();
            }
        }

        /**
         * Line mode is taken from the USER variable: only the exact text "1" turns it on, and null
         * or any other value gives false.
         */
        public boolean isLinesModel(Map env)
        {
            String linesModel = (String) env.get("USER");
            if ((linesModel != null) && (linesModel.equals("1")))
            {
                return true;
            }

            return false;
        }
    }
}
