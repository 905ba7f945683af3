package com.talletia.ums.uep.protocol.ftpclient.api;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The FTP logins of the server's FTP users, one FtpContext by user name (e.g. "sysbak",
 * "uepcommon"). It is bound in JNDI as "FtpUserContext".
 */
public class FtpUserContext implements Serializable
{
    private static final long serialVersionUID = 2150978427351930617L;

    private final Map<String, FtpContext> contexts = new HashMap<String, FtpContext>();

    public FtpUserContext(Map<String, FtpContext> contexts)
    {
        if (contexts != null)
        {
            this.contexts.putAll(contexts);
        }
    }

    /**
     * @return the login of that user, or null when the user is not known
     */
    public FtpContext getFtpContextByUsername(String userName)
    {
        return contexts.get(userName);
    }

    /**
     * @return the FTP login URL of that user (FtpContext.getFtpLoginUrl), or null when the user is
     *         not known
     */
    public String getLoginURLByName(String userName)
    {
        FtpContext context = contexts.get(userName);
        return context == null ? null : context.getFtpLoginUrl();
    }
}
