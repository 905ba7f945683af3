package com.talletia.ums.n3common.api.pm;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.text.MessageFormat;

/**
 * <p>
 * For example:
 * 
 * <pre>
 *            PMLog udpPMLog = new PMLog(this.getClass());
 *            udpPMLog.debug(&quot;--------Begin: reAsyncDataPro&quot;);
 *            udpPMLog.warn(&quot;The Asyn data in file[{0}]&quot;);
 *            udpPMLog.err(&quot;failed in call the method[{1}],because of[{2}]&quot;);
 * </pre>
 * 
 * </p>
 */
public class PMLog {

    /**
     * Every call below goes to this DebugPrn, named after the class given to the constructor.
     */
    private DebugPrn debugPrn = null;

    /**
     * Class
     * 
     * @param klass
     *            Class
     */
    public PMLog(Class klass) {
        debugPrn = new DebugPrn(klass.getName());
    }

    /**
     * Class
     * 
     * @param klass
     *            Class
     * @param secondName
     *            String
     */
    public PMLog(Class klass, String secondName) {
        // The logger name is the class name plus "." plus secondName. For example, Foo with "udp"
        // gives "Foo.udp".
        debugPrn = new DebugPrn(klass.getName() + "." + secondName);
    }

    /**
     * 
     * @param msg
     *            String
     */
    public void info(Object msg) {
        debugPrn.info(msg);
    }

    /**
     * 
     * @param fmt
     *            String
     * @param array
     *            ...
     */
    public void info(String fmt, Object... array) {
        // The formatted overloads run MessageFormat before the call, so the text is formatted even
        // when the level is off. A placeholder with no matching argument stays in the output as
        // written.
        debugPrn.info(MessageFormat.format(fmt, array));
    }

    /**
     * 
     * @param msg
     *            String
     */
    public void debug(Object msg) {
        debugPrn.debug(msg);
    }

    /**
     * 
     * @param msg
     *            String
     */
    public void warn(Object msg) {
        debugPrn.warn(msg);
    }

    /**
     * 
     * @param fmt
     *            String
     * @param array
     *            ...
     */
    public void warn(String fmt, Object... array) {
        debugPrn.warn(MessageFormat.format(fmt, array));
    }

    /**
     * 
     * @param msg
     *            String
     */
    public void err(Object msg) {
        debugPrn.error(msg);
    }

    /**
     * 
     * @param fmt
     *            String
     * @param array
     *            ...
     */
    public void err(String fmt, Object... array) {
        debugPrn.error(MessageFormat.format(fmt, array));
    }

    /**
     * 
     * @param t
     *            Throwable
     */
    public void exp(Throwable t) {
        // Logs at error level with the stack trace; the message may be null when the throwable has
        // none.
        debugPrn.error(t.getMessage(), t);
    }

    /**
     * 
     * @param e
     *            PMException
     */
    public void exp(PMException e) {
        debugPrn.error(e.getMessage(), e);
    }
}
