package com.talletia.ums.uep.api.pfl.emb;

import com.talletia.ums.uep.api.util.IPAddressUtility;

import java.io.Serializable;

/**
 * 
 * EMBUrl类包含所有的URL相关的信息,包括ipaddress,port,protocol等 <br>
 * URL的格式如下: protocol://[ip]:port
 *
 */
public final class EMBUrl implements Serializable {

    private static final long serialVersionUID = 7586379793261558526L;

    /** URL的协议 emb */
    public static final String DEFAULT_PROCOTOL = "emb";

    /** 默认端口号 */
    protected static final int DEFAULT_PORT = 22004;

    /** protocol */
    private String protocol;

    /** URL的ip address */
    private String ipAddress;

    /** URL的连接端口 */
    private int port;

    /**
     * Creates a new instance of EMBUrl with a given protocol.
     * 
     * @param protocol
     *            protocol
     * @param ip
     *            ip
     * @param port
     *            port
     */
    public EMBUrl(String protocol, String ip, int port) {
        // if null protocol, thrown IllegalArgumentException
        if (protocol == null) {
            throw new IllegalArgumentException("protocol can not be null");
        }
        // if null ip, throw IllegalArgumentException
        if (ip == null) {
            throw new IllegalArgumentException("ip can not be null");
        }

        this.protocol = protocol;
        this.ipAddress = ip;
        this.port = port;
    }

    /**
     * 构造函数,使用default protocol,即emb.
     * 
     * @param ip
     *            remote ip address
     * @param port
     *            remote port
     */
    public EMBUrl(String ip, int port) {
        this(DEFAULT_PROCOTOL, ip, port);
    }

    /**
     * 构造函数
     * 
     * @param url
     *            a EMBUrl instance.
     */
    public EMBUrl(EMBUrl url) {
        // No null checks here; the fields are taken as they are from url, and a null url throws
        // NullPointerException.
        this.protocol = url.protocol;
        this.ipAddress = url.ipAddress;
        this.port = url.port;
    }

    /**
     * 获得ip地址
     * 
     * @return ipAddress
     */
    public String getIPAddress() {
        return ipAddress;
    }

    /**
     * 获得port
     * 
     * @return remote server port
     */
    public int getPort() {
        return port;
    }

    /**
     * 获得protocol类型,默认为emb,也允许其他协议类型
     * 
     * @return procotol
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * 比较2个实例是否相等
     * 
     * @param other
     *            another
     * 
     * @return true if equals ,otherwise flase.
     */
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof EMBUrl)) {
            return false;
        }
        EMBUrl otherURL = (EMBUrl) other;
        // All three fields are compared; the checked constructors keep ipAddress and protocol
        // non-null, so these calls do not hit null.
        return ipAddress.equals(otherURL.ipAddress) && port == otherURL.port && protocol.equals(otherURL.protocol);

    }

    /**
     * 返回实例的字符串描述
     * 
     * @return 实例描述
     */
    public String toString() {
        return protocol + "://[" + ipAddress + "]:" + port;
    }

    /**
     * 根据string转为为EMB URL,string 格式如下
     * 
     * @param url
     *            emb url,格式如下: EMBUrl string format :protocol://[ip]:port
     * @return EMBUrl instance.
     */
    public static EMBUrl getInstanceByString(String url) {
        // A string without "://" has no protocol part and is rejected here.
        int index = url.indexOf("://");
        if (index < 0) {

            throw new IllegalArgumentException("can not find protocol from String");
        }
        index += 3;

        String protocol = url.substring(0, index - 3);
        // bracketed address, parsed as ipv6 text
        if (url.indexOf("[") > 0) {
            String[] retStrings = IPAddressUtility.parseIPV6Text(url);
            return new EMBUrl(protocol, retStrings[0], Integer.parseInt(retStrings[1]));
        }
        else {
            // Without brackets, the address runs from just after "://" up to the next ':'.
            int index2 = url.indexOf(":", index);
            if (index2 < 0) {
                throw new IllegalArgumentException("can not find ip from String");
            }

            String ip = url.substring(index, index2);

            int port = Integer.parseInt(url.substring(index2 + 1, url.endsWith("/") ? url.length() - 1 : url.length()));

            return new EMBUrl(protocol, ip, port);
        }

    }

    
    /**
     * Protocol is left out of the hash, which stays consistent with equals because equal instances
     * share ip and port.
     */
    public int hashCode() {
        return ipAddress.hashCode() + port;
    }

    public static void main(String[] serveraddr) {

        System.out.println(getInstanceByString("emb://[127.0.0.1]:2110").toString());
        System.out.println(getInstanceByString("emb://[fec0::1:20c:29ff:fed0:915b]:80"));
    }

}
