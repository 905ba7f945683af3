package com.talletia.ums.api.uca.discover.ppu.emb;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * 基本设置信息
 */
public class DiscBaseConfigMsg implements EMessageObject
{
    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = 1016676965903008070L;

    /**
     * 是否发现
     */
    private boolean isDiscover;

    /**
     * 每次发现IP段的数量
     */
    private String  networkIPNum;

    /**
     * SNMP最大查询次数
     */
    private String  snmpRetries;

    /**
     * SNMP取数据排序方式
     */
    private String  snmpOrder;

    /**
     * 是否包含本地所接网段
     */
    private boolean isFindLocalNet;

    /**
     * 每次发现节点IP的数量
     */
    private String  nodeIPNum;

    /**
     * 是否发现IP节点
     */
    private boolean isFindIPNode;

    /**
     * 是否发现Layer3链接
     */
    private boolean isFindLayer3Link;

    /**
     * 发现间隔时间
     */
    private String  discoverInterval;

    /**
     * 是否使用发现标识
     */
    private boolean discoverForMain;

    /**
     * SNMP写团体名
     */
    private String  snmpWriteCommunity;

    /**
     * 是否包含已存在对象
     */
    private boolean reDiscoverAlreadyDiscovered;

    /**
     * SNMP超时时间
     */
    private String  snmpTimeOut;

    /**
     * 是否过滤多余IP地址
     */
    private boolean filterMutiIP;

    /**
     * SNMP端口号
     */
    private String  snmpPort;

    /**
     * SNMP读团体名
     */
    private String  snmpCommunity;

    /**
     * 设置是否发现.
     * @param isDiscover 是否发现
     */
    public void setIsDiscover(boolean isDiscover)
    {
        // No setter in this class checks its argument. The boolean flags stay false and the String
        // fields stay null until they are set.
        this.isDiscover = isDiscover;
    }

    /**
     * 获取是否发现.
     * @return 是否发现
     */
    public boolean getIsDiscover()
    {
        return isDiscover;
    }

    /**
     * 设置每次发现IP段的数量.
     * @param networkIPNum 每次发现IP段的数量
     */
    public void setNetworkIPNum(String networkIPNum)
    {
        // The count is held as text and is neither parsed nor range-checked here. A non-numeric,
        // empty or null value is stored as given and can only fail wherever it is later converted.
        this.networkIPNum = networkIPNum;
    }

    /**
     * 获取每次发现IP段的数量.
     * @return 每次发现IP段的数量
     */
    public String getNetworkIPNum()
    {
        return networkIPNum;
    }

    /**
     * 设置SNMP最大查询次数.
     * @param snmpRetries SNMP最大查询次数
     */
    public void setSnmpRetries(String snmpRetries)
    {
        // The retry count is kept as text with no check. A value such as "3" or "abc" is stored
        // unchanged.
        this.snmpRetries = snmpRetries;
    }

    /**
     * 获取SNMP最大查询次数.
     * @return SNMP最大查询次数
     */
    public String getSnmpRetries()
    {
        return snmpRetries;
    }

    /**
     * 设置SNMP取数据排序方式.
     * @param snmpOrder SNMP取数据排序方式
     */
    public void setSnmpOrder(String snmpOrder)
    {
        // The ordering choice is passed through as a string. This class does not restrict it to
        // any set of values.
        this.snmpOrder = snmpOrder;
    }

    /**
     * 获取SNMP取数据排序方式.
     * @return SNMP取数据排序方式
     */
    public String getSnmpOrder()
    {
        return snmpOrder;
    }

    /**
     * 设置是否包含本地所接网段.
     * @param isFindLocalNet 是否包含本地所接网段
     */
    public void setIsFindLocalNet(boolean isFindLocalNet)
    {
        this.isFindLocalNet = isFindLocalNet;
    }

    /**
     * 获取是否包含本地所接网段.
     * @return 是否包含本地所接网段
     */
    public boolean getIsFindLocalNet()
    {
        return isFindLocalNet;
    }

    /**
     * 设置每次发现节点IP的数量.
     * @param nodeIPNum 每次发现节点IP的数量
     */
    public void setNodeIPNum(String nodeIPNum)
    {
        // Like the IP segment count, the node count is stored as unparsed text with no lower or
        // upper bound.
        this.nodeIPNum = nodeIPNum;
    }

    /**
     * 获取每次发现节点IP的数量.
     * @return 每次发现节点IP的数量
     */
    public String getNodeIPNum()
    {
        return nodeIPNum;
    }

    /**
     * 设置是否发现IP节点.
     * @param isFindIPNode 是否发现IP节点
     */
    public void setIsFindIPNode(boolean isFindIPNode)
    {
        this.isFindIPNode = isFindIPNode;
    }

    /**
     * 获取是否发现IP节点.
     * @return 是否取发现IP节点
     */
    public boolean getIsFindIPNode()
    {
        return isFindIPNode;
    }

    /**
     * 设置是否发现layer3链接.
     * @param isFindLayer3Link 是否发现layer3链接
     */
    public void setIsFindLayer3Link(boolean isFindLayer3Link)
    {
        this.isFindLayer3Link = isFindLayer3Link;
    }

    /**
     * 获取是否发现layer3链接.
     * @return 是否发现layer3链接
     */
    public boolean getIsFindLayer3Link()
    {
        return isFindLayer3Link;
    }

    /**
     * 设置发现间隔时间.
     * @param discoverInterval 发现间隔时间
     */
    public void setDiscoverInterval(String discoverInterval)
    {
        // The interval is text, and this class fixes no unit for it. Whoever reads it decides
        // whether a value like "60" means seconds or something else.
        this.discoverInterval = discoverInterval;
    }

    /**
     * 获取发现间隔时间.
     * @return 发现间隔时间
     */
    public String getDiscoverInterval()
    {
        return discoverInterval;
    }

    /**
     * 设置是否使用发现标识.
     * @param discoverForMain 是否使用发现标识
     */
    public void setDiscoverForMain(boolean discoverForMain)
    {
        this.discoverForMain = discoverForMain;
    }

    /**
     * 获取是否使用发现标识.
     * @return 是否使用发现标识
     */
    public boolean getDiscoverForMain()
    {
        return discoverForMain;
    }

    /**
     * 设置SNMP写团体名.
     * @param snmpWriteCommunity SNMP写团体名
     */
    public void setSnmpWriteCommunity(String snmpWriteCommunity)
    {
        // The write community name is stored and returned exactly as given, with no trimming and
        // no null check.
        this.snmpWriteCommunity = snmpWriteCommunity;
    }

    /**
     * 获取SNMP写团体名.
     * @return SNMP写团体名
     */
    public String getSnmpWriteCommunity()
    {
        return snmpWriteCommunity;
    }

    /**
     * 设置是否包含已存在对象.
     * @param reDiscoverAlreadyDiscovered 是否包含已存在对象
     */
    public void setReDiscoverAlreadyDiscovered(boolean reDiscoverAlreadyDiscovered)
    {
        // The flag defaults to false, so already existing objects are left out unless this is set
        // explicitly.
        this.reDiscoverAlreadyDiscovered = reDiscoverAlreadyDiscovered;
    }

    /**
     * 获取是否包含已存在对象.
     * @return 是否包含已存在对象
     */
    public boolean getReDiscoverAlreadyDiscovered()
    {
        return reDiscoverAlreadyDiscovered;
    }

    /**
     * 设置SNMP超时时间.
     * @param snmpTimeOut SNMP超时时间
     */
    public void setSnmpTimeOut(String snmpTimeOut)
    {
        // The timeout is text with no unit or range check. Conversion and validation are left to
        // the reader of this message.
        this.snmpTimeOut = snmpTimeOut;
    }

    /**
     * 获取SNMP超时时间.
     * @return SNMP超时时间
     */
    public String getSnmpTimeOut()
    {
        return snmpTimeOut;
    }

    /**
     * 设置是否过滤多余IP地址.
     * @param filterMutiIP 是否过滤多余IP地址
     */
    public void setFilterMutiIP(boolean filterMutiIP)
    {
        this.filterMutiIP = filterMutiIP;
    }

    /**
     * 获取是否过滤多余IP地址.
     * @return 是否过滤多余IP地址
     */
    public boolean getFilterMutiIP()
    {
        return filterMutiIP;
    }

    /**
     * 设置SNMP端口号.
     * @param snmpPort SNMP端口号
     */
    public void setSnmpPort(String snmpPort)
    {
        // The port is kept as a string, and nothing here checks that it is numeric or within 0 to
        // 65535.
        this.snmpPort = snmpPort;
    }

    /**
     * 获取SNMP端口号.
     * @return SNMP端口号
     */
    public String getSnmpPort()
    {
        return snmpPort;
    }

    /**
     * 设置SNMP读团体名.
     * @param snmpCommunity SNMP读团体名
     */
    public void setSnmpCommunity(String snmpCommunity)
    {
        // The read community name is stored as given. It is a separate field from the write
        // community, and setting one leaves the other unchanged.
        this.snmpCommunity = snmpCommunity;
    }

    /**
     * 获取SNMP读团体名.
     * @return SNMP读团体名
     */
    public String getSnmpCommunity()
    {
        return snmpCommunity;
    }
}
