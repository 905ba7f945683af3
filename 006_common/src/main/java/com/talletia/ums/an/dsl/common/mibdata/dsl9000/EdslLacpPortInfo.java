/*
 * Holds the LACP state of one port, covering actor and partner system IDs, priorities, keys, port
 * numbers and aggregation-mode bitmaps. toString turns it into labelled lines for display. The two
 * BitMap fields start as null, unlike the other fields, which have defaults, so toString guards
 * each of them before reading it.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;

/**
 * LACP端口配置信息管理对象 */
public class EdslLacpPortInfo implements Serializable
{

    /** 端口索引 */
    public int    portIndex             = 0;

    /** 代理设备MAC地址 */
    public String actorSystemID         = "";

    /** 代理设备系统优先级 */
    public int    actorSystemPriority   = 0;

    /** 代理设备操作KEY */
    public int    actorOperKey          = 0;

    /** 代理端口优先级 */
    public int    actorPortPriority     = 0;

    /** 代理端口号 */
    public int    actorPort             = 0;

    /** 对端设备MAC地址 */
    public String partnerOperSystemID   = "";

    /** 对端设备系统优先级 */
    public int    partnerOperSysPriority = 0;

    /** 对端设备操作KEY */
    public int    partnerOperKey        = 0;

    /** 对端端口优先级 */
    public int    partnerOperPortPriority = 0;

    /** 对端端口号 */
    public int    partnerOperPort       = 0;

    /** 代理端口聚合模式 */
    public BitMap actorMode             = null;

    /** 对端端口聚合模式 */
    public BitMap partnerMode           = null;

    public EdslLacpPortInfo()
    {

    }

    public String toString()
    {
        String strResult = "";

        // Uses the same 48-ports-per-slot split as the other port records. For example, portIndex
        // 97 gives slot (96/48)+1 = 3 and port (96%48)+1 = 1.
        strResult += "rack = 1, shelf = 1, slot = " + ((portIndex - 1) / 48 + 1) + ", port = "
                + ((portIndex - 1) % 48 + 1) + "\n";
        strResult += "actorSystemID = " + this.actorSystemID + "\n";
        strResult += "actorSystemPriority = " + this.actorSystemPriority + "\n";
        strResult += "actorOperKey = " + this.actorOperKey + "\n";
        strResult += "actorPortPriority = " + this.actorPortPriority + "\n";
        strResult += "actorPort = " + this.actorPort + "\n";
        strResult += "partnerOperSystemID = " + this.partnerOperSystemID + "\n";
        strResult += "partnerOperSysPriority = " + this.partnerOperSysPriority + "\n";
        strResult += "partnerOperKey = " + this.partnerOperKey + "\n";
        strResult += "partnerOperPortPriority = " + this.partnerOperPortPriority + "\n";
        strResult += "partnerOperPort = " + this.partnerOperPort + "\n";

        // A null bitmap prints as the word "null" instead of calling toBinaryString, which would
        // throw on a null reference. The partnerMode check below follows the same rule.
        if (this.actorMode == null)
        {
            strResult += "actorMode = null\n";
        }
        else
        {
            strResult += "actorMode = " + this.actorMode.toBinaryString() + "\n";
        }

        if (this.partnerMode == null)
        {
            strResult += "partnerMode = null\n";
        }
        else
        {
            strResult += "partnerMode = " + this.partnerMode.toBinaryString() + "\n";
        }

        return strResult;
    }

}
