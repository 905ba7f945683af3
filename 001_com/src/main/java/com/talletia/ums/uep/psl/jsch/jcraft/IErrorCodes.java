package com.talletia.ums.uep.psl.jsch.jcraft;

/**
 * Error codes are consecutive integers from 17451 to 17464, one per failure stage of a session,
 * channel, stream or command. A new code should take the next free value so that values stay
 * unique across the interface.
 */
public interface IErrorCodes
{
    /**
     * parameters is invalid
     */
    public static final int ERR_PARA_INVALID = 17451;

    /**
     * Session init failed
     */
    public static final int ERR_SESSION_INIT = 17452;

    /**
     * Session connect failed
     */
    public static final int ERR_SESSION_CONN = 17453;

    /**
     * Session authentication failed
     */
    public static final int ERR_SESSION_AUTH = 17454;

    /**
     * Session idle time out
     */
    public static final int ERR_SESSION_IDLE = 17455;

    /**
     * Session close failed
     */
    public static final int ERR_SESSION_CLOSE = 17456;

    /**
     * Channel init failed
     */
    public static final int ERR_CHANNEL_INIT = 17457;

    /**
     * Channel connect failed
     */
    public static final int ERR_CHANNEL_CONN = 17458;
    /**
     * Channel close failed
     */
    public static final int ERR_CHANNEL_CLOSE = 17459;

    /**
     * Open intput stream failed
     */
    public static final int ERR_INSTREAM_OPEN = 17460;
    /**
     * close input stream failed
     */
    public static final int ERR_INSTREAM_CLOSE = 17461;
    /**
     * Open output stream failed
     */
    public static final int ERR_OUTSTREAM_OPEN = 17462;
    /**
     * close output stream failed
     */
    public static final int ERR_OUTSTREAM_CLOSE = 17463;

    /**
     * Excute result failed
     */
    public static final int ERR_COMMAND_EXEC = 17464;
}
