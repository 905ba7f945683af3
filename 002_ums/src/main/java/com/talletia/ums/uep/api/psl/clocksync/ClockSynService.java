package com.talletia.ums.uep.api.psl.clocksync;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Properties;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.ReflectionException;
import javax.naming.NamingException;

/**
 * Reads the clock from an NTP server or through a remote MBean service, and can set or compare the
 * local clock.
 */
public interface ClockSynService
{

    /**
     * Service name looked up when the time is fetched through the remote MBean path.
     */
    public static final String SYNCLOCKSERVNAME = "psf:service=SynClockService";

    /* JNDI service name */
    public static final String RMIADAPTOR_NAME = "jmx:rmi";

    /**
     * Value for the context factory entry in the Properties passed to getNtpTimeInfo(Properties).
     */
    public static final String CONTEXT_FACTORY_NAME = "com.talletia.ums.uep.psl.naming.interfaces.GlobeNamingContextFactory";

    /**
     * Value for the URL package prefix entry in the same Properties.
     */
    public static final String URL_PKG_PREFIXES_NAME = "org.jboss.naming";

    /**
     * 获取本地机器上的时间与NTP服务器上的时间的差值失败的时候返回值
     */
    public static final long OBTAINNTPTIME_FAIL = -1;
    
    /**
     * Key to register or find this service by its fully qualified interface name.
     */
    public static final String ROLE = ClockSynService.class.getName();
    
    /**
     * Get the time information from server
     * 
     * @param envProp
     *            the properties to access the service and they should contains
     *            some properties are listed as followed:
     *            1.propertyKey: ClockSynService.CONTEXT_FACTORY_NAME,
     *            the value of it is context factory name to access service in
     *            JBoss; 2.propertyKey: ClockSynService.URL_PKG_PREFIXES_NAME,
     *            the value of it is package-prefix for resolving an URL context
     *            when looking up JNDI name in JBOSS; 3.propertyKey:
     *            ROCKET_PROVIDER_URL_KEY, the value of it is the url of the
     *            service server in format of ip:port
     * @return the wrapped instance of NtpTime, include time information and
     *         from which ums server it come
     * @throws NamingException
     *             throw exception when error occur in name lookup
     * @throws InstanceNotFoundException
     *             if MBeanInfo is null
     * @throws MBeanException
     *             throw when error occur in execute MBean operation on server
     * @throws ReflectionException
     *             throw when error happen in invoking MBean
     * @throws RemoteException
     *             throw when error happen in RMI
     */
    public NtpTime getNtpTimeInfo(Properties envProp) throws NamingException,
            RemoteException, InstanceNotFoundException, MBeanException,
            ReflectionException;

    /**
     * 返回从NTP服务器上获取的当前时间
     * @param ntpServerHost
     *            NTP服务器地址
     * @param ntpPort
     *            NTP服务器的端口
     * @return 从NTP服务器获取的当前时间
     */
    public NtpTime getNTPTimeInfo(String ntpServerHost, int ntpPort) throws IOException;

    /**
     * synchronize local to National Network Time Server.
     */
    public boolean synClock();

    /**
     * set local time those milliseconds
     */
    public void setLocalTime(long milliseconds);

    /**
     * Compare the NTP time with local time.
     * @return status if returns value sign computing the difference between the two clocks
     */
    public int csTimeCompare() throws ClockSynException;
}
