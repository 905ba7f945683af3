/*
 * Serializable message holding the per-device discovery parameters: address and mask, owning node
 * ID, SNMP version and port, read and write community names, v3 user and context names, and an
 * include flag. Every value is stored as an unchecked string. equals compares all ten fields in
 * declaration order, treats null as equal to null and logs the first field that differs. hashCode
 * folds the same ten fields in the same order from a seed of 17, so two messages that are equal
 * always produce the same hash.
 */
package com.talletia.ums.api.uca.discover.ppu.emb;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;
import com.talletia.ums.uep.api.util.DebugPrn;

/**
 * 发现设备参数信息
 */
public class DiscNodeConfigMsg implements EMessageObject
{
    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = 3583755209644737652L;
    
    /**
     *打印Debug
     */
    private static DebugPrn dMsg = new DebugPrn(DiscNodeConfigMsg.class.getName());


    /**
     * IP地址
     */
    private String  IP;

    /**
     * 子网掩码
     */
    private String  netMask;

    /**
     * 所属EMF ID
     */
    private String  emfNodeID;

    /**
     * SNMP版本号
     */
    private String  snmpVersion;

    /**
     * 端口号
     */
    private String  snmpPort;

    /**
     * SNMP读团体名
     */
    private String  snmpCommunity;

    /**
     * SNMP写团体名
     */
    private String  snmpWriteCommunity;

    /**
     * SNMP v3用户名
     */
    private String  snmpUserName;

    /**
     * SNMP v3上下文名
     */
    private String  snmpContextName;

    /**
     * 是否为过滤器
     */
    private boolean isInclude;

    /**
     * 设置IP地址.
     * @param iP IP地址
     */
    public void setIP(String iP)
    {
        // The parameter differs from the field only in case, so the bare name on the left is the
        // field.
        IP = iP;
    }

    /**
     * 获取IP地址.
     * @return IP地址
     */
    public String getIP()
    {
        return IP;
    }

    /**
     * 设置子网掩码.
     * @param netMask 子网掩码
     */
    public void setNetMask(String netMask)
    {
        this.netMask = netMask;
    }

    /**
     * 获取子网掩码.
     * @return 子网掩码
     */
    public String getNetMask()
    {
        return netMask;
    }

    /**
     * 获取所属EMF ID.
     * @return 所属EMF ID
     */
    public String getEmfNodeID()
    {
        // Returns whatever was last set, or null if the setter was never called.
        return emfNodeID;
    }

    /**
     * 设置所属EMF ID.
     * @param emfNodeID 所属EMF ID
     */
    public void setEmfNodeID(String emfNodeID)
    {
        this.emfNodeID = emfNodeID;
    }

    /**
     * 获取SNMP版本号.
     * @return SNMP版本号
     */
    public String getSnmpVersion()
    {
        return snmpVersion;
    }

    /**
     * 设置SNMP版本号.
     * @param snmpVersion SNMP版本号
     */
    public void setSnmpVersion(String snmpVersion)
    {
        // The version is free text and is compared exactly in equals, so two spellings of the same
        // version make two nodes unequal.
        this.snmpVersion = snmpVersion;
    }

    /**
     * 获取SNMP端口.
     * @return SNMP端口
     */
    public String getSnmpPort()
    {
        return snmpPort;
    }

    /**
     * 设置SNMP端口.
     * @param snmpPort SNMP端口
     */
    public void setSnmpPort(String snmpPort)
    {
        // The port is a string, so "161" and " 161" are unequal under equals even though they
        // would parse to the same number.
        this.snmpPort = snmpPort;
    }

    /**
     * 获取SNMP读团体名.
     * @return SNMP读团体名
     */
    public String getSnmpCommunity()
    {
        return snmpCommunity;
    }

    /**
     * 设置SNMP读团体名.
     * @param snmpCommunity SNMP读团体名
     */
    public void setSnmpCommunity(String snmpCommunity)
    {
        this.snmpCommunity = snmpCommunity;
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
     * 设置SNMP写团体名.
     * @param snmpWriteCommunity SNMP写团体名
     */
    public void setSnmpWriteCommunity(String snmpWriteCommunity)
    {
        // The write community is part of equality and the hash, so changing it on an object
        // already stored in a hash set leaves that object in the wrong bucket.
        this.snmpWriteCommunity = snmpWriteCommunity;
    }

    /**
     * 获取SNMP v3用户名.
     * @return SNMP v3用户名
     */
    public String getSnmpUserName()
    {
        return snmpUserName;
    }

    /**
     * 设置SNMP v3用户名.
     * @param snmpUserName SNMP v3用户名
     */
    public void setSnmpUserName(String snmpUserName)
    {
        // The v3 identity fields take part in equals, so two entries with the same address but
        // different users are distinct.
        this.snmpUserName = snmpUserName;
    }

    /**
     * 获取SNMP v3上下文名.
     * @return SNMP v3上下文名
     */
    public String getSnmpContextName()
    {
        return snmpContextName;
    }

    /**
     * 设置SNMP v3上下文名.
     * @param snmpContextName SNMP v3上下文名
     */
    public void setSnmpContextName(String snmpContextName)
    {
        this.snmpContextName = snmpContextName;
    }

    /**
     * 获取是否为过滤器.
     * @return 是否为过滤器
     */
    public boolean getIsInclude()
    {
        return this.isInclude;
    }

    /**
     * 设置是否为过滤器.
     * @param isInclude 是否为过滤器
     */
    public void setIsInclude(boolean isInclude)
    {
        // The flag also takes part in equals and hashCode, so entries that differ only here are
        // different objects to collections.
        this.isInclude = isInclude;
    }
    
    /**
     * 逐个字段比较是否相等.
     * @param   o 比较对象
     * @return  是否相等
     */
    @Override
    public boolean equals(Object o)
    {
        // instanceof already yields false for null, so the null test only exits earlier; subclass
        // instances pass the type check.
        if ((o == null) || !(o instanceof DiscNodeConfigMsg))
        {
            return false;
        }
        
       // The identity shortcut runs after the type check; an object compared with itself returns
       // true here.
       if (this == o)
       {
            return true;
       }

       // The cast is safe because the instanceof test above has passed; later checks read the
       // other object's private fields directly.
       DiscNodeConfigMsg nodeConfigMsg = (DiscNodeConfigMsg)o;
       
       // Each string field follows the same pattern: if this value is non-null it must equal the
       // other exactly, otherwise the other must also be null. The first failure logs the field
       // name and returns.
       if (IP != null)
       {
           if (!IP.equals(nodeConfigMsg.IP))
           {
               dMsg.debug("IP not equal");
               return false;
           }
       } else
       {
           if (nodeConfigMsg.IP != null)
           {
               dMsg.debug("IP not equal null");
               return false;
           }
       }
      
       if (netMask != null)
       {
           if (!netMask.equals(nodeConfigMsg.netMask))
           {
               dMsg.debug("netMask not equal");
               return false;
           }
       } else
       {
           if (nodeConfigMsg.netMask != null)
           {
               dMsg.debug("netMask not equal null");
               return false;
           }
       }
       
       if (emfNodeID != null)
       {
           if (!emfNodeID.equals(nodeConfigMsg.emfNodeID))
           {
               dMsg.debug("emfNodeID not equal");
               return false;
           }
       } else
       {
           if (nodeConfigMsg.emfNodeID != null)
           {
               dMsg.debug("emfNodeID not equal null");
               return false;
           }
       }
       
       // Version is compared before port and community, so a version mismatch is reported even
       // when the other fields also differ.
       if (snmpVersion != null)
       {
           if (!snmpVersion.equals(nodeConfigMsg.snmpVersion))
           {
               dMsg.debug("snmpVersion not equal");
               return false;
           }
       } else
       {
           if (nodeConfigMsg.snmpVersion != null)
           {
               dMsg.debug("snmpVersion not equal null");
               return false;
           }
       }
       
       if (snmpPort != null)
       {
           if (!snmpPort.equals(nodeConfigMsg.snmpPort))
           {
               dMsg.debug("snmpPort not equal");
               return false;
           }
       } else
       {
           if (nodeConfigMsg.snmpPort != null)
           {
               dMsg.debug("snmpPort not equal null");
               return false;
           }
       }
       
       // Community names are compared case-sensitively; only the field name is logged, not its
       // value.
       if (snmpCommunity != null)
       {
           if (!snmpCommunity.equals(nodeConfigMsg.snmpCommunity))
           {
               dMsg.debug("snmpCommunity not equal");
               return false;
           }
       } else
       {
           if (nodeConfigMsg.snmpCommunity != null)
           {
               dMsg.debug("snmpCommunity not equal null");
               return false;
           }
       }
       
       if (snmpWriteCommunity != null)
       {
           if (!snmpWriteCommunity.equals(nodeConfigMsg.snmpWriteCommunity))
           {
               dMsg.debug("snmpWriteCommunity not equal");
               return false;
           }
       } else
       {
           if (nodeConfigMsg.snmpWriteCommunity != null)
           {
               dMsg.debug("snmpWriteCommunity not equal null");
               return false;
           }
       }
       
       // The user and context names are compared even when the version field would not use them,
       // so leftover values still make entries unequal.
       if (snmpUserName != null)
       {
           if (!snmpUserName.equals(nodeConfigMsg.snmpUserName))
           {
               dMsg.debug("snmpUserName not equal");
               return false;
           }
       } else
       {
           if (nodeConfigMsg.snmpUserName != null)
           {
               dMsg.debug("snmpUserName not equal null");
               return false;
           }
       }
       
       if (snmpContextName != null)
       {
           if (!snmpContextName.equals(nodeConfigMsg.snmpContextName))
           {
               dMsg.debug("snmpContextName not equal");
               return false;
           }
       } else
       {
           if (nodeConfigMsg.snmpContextName != null)
           {
               dMsg.debug("snmpContextName not equal null");
               return false;
           }
       }
       
       // The boolean is checked last, after all nine strings have matched.
       if (isInclude != nodeConfigMsg.isInclude)
       {
           dMsg.debug("isInclude not equal");
           return false;
       }
       
       return true;
    }

    /**
     * 按与equals相同的字段计算哈希值.
     * @return  哈希值
     */
    @Override
    public int hashCode()
    {
        // The seed 17 keeps the hash non-zero even when every field is null. With all fields null
        // and the flag false, the result is 17 multiplied by 31 ten times, wrapping on int
        // overflow.
        int result = 17;
        result = 31 * result + (IP == null ? 0 : IP.hashCode());
        result = 31 * result + (netMask == null ? 0 : netMask.hashCode());
        result = 31 * result + (emfNodeID == null ? 0 : emfNodeID.hashCode());
        result = 31 * result + (snmpVersion == null ? 0 : snmpVersion.hashCode());
        result = 31 * result + (snmpPort == null ? 0 : snmpPort.hashCode());
        result = 31 * result + (snmpCommunity == null ? 0 : snmpCommunity.hashCode());
        result = 31 * result + (snmpWriteCommunity == null ? 0 : snmpWriteCommunity.hashCode());
        result = 31 * result + (snmpUserName == null ? 0 : snmpUserName.hashCode());
        result = 31 * result + (snmpContextName == null ? 0 : snmpContextName.hashCode());
        // The flag adds 1 at the final step, so two nodes that differ only in the flag hash
        // exactly 1 apart.
        result = 31 * result + (isInclude ? 1 : 0);
        return result;
    }

    
}
