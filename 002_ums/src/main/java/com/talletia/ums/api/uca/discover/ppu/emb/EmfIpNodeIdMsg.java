/*
 * Immutable message with three strings fixed by the constructor; with no equals or hashCode of its
 * own, two instances with the same ip, nodeId and name are still unequal.
 */
package com.talletia.ums.api.uca.discover.ppu.emb;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * 发现所用的一个EMF节点：地址、节点ID和名称
 */
public class EmfIpNodeIdMsg implements EMessageObject
{
    private static final long serialVersionUID = -4407618893262437512L;

    private final String ip;

    private final String nodeId;

    private final String name;

    public EmfIpNodeIdMsg(String ip, String nodeId, String name)
    {
        this.ip = ip;
        this.nodeId = nodeId;
        this.name = name;
    }

    public String getIp()
    {
        return ip;
    }

    public String getNodeId()
    {
        return nodeId;
    }

    public String getName()
    {
        return name;
    }
}
