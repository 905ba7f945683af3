/*
 * Serializable message describing one network or address entry for discovery: an IP with mask, an
 * owning node ID, a start and end address, and an include flag. Every value is kept as the string
 * it was given; nothing here parses or checks it. equals compares all six fields, treats null as
 * equal to null and logs the first field that differs. hashCode folds the same six fields, so
 * equal objects hash alike.
 */
package com.talletia.ums.api.uca.discover.ppu.emb;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;
import com.talletia.ums.uep.api.util.DebugPrn;

/**
 * 网段或IP发现过滤信息
 */
public class DiscNetConfigMsg implements EMessageObject
{
    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = 543377965688381359L;
    
    /**
     *打印Debug
     */
    private static DebugPrn dMsg = new DebugPrn(DiscNetConfigMsg.class.getName());

    /**
     * 网段或IP地址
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
     * 起始IP地址
     */
    private String  startIP;

    /**
     * 终止IP地址
     */
    private String  endIP;

    /**
     * 是否为过滤器
     */
    private boolean isInclude;

    /**
     * 设置网段或IP地址.
     * @param iP 网段或IP地址
     */
    public void setIP(String iP)
    {
        // The parameter differs from the field only in case, so the bare name on the left is the
        // field.
        IP = iP;
    }

    /**
     * 获取网段或IP地址.
     * @return 网段或IP地址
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
        // Stored as given; a mask is not checked against the IP here.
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
     * 设置所属EMF ID.
     * @param emfNodeID 所属EMF ID
     */
    public void setEmfNodeID(String emfNodeID)
    {
        this.emfNodeID = emfNodeID;
    }

    /**
     * 获取所属EMF ID.
     * @return 所属EMF ID
     */
    public String getEmfNodeID()
    {
        return this.emfNodeID;
    }

    /**
     * 设置起始IP地址.
     * @param startIP 起始IP地址
     */
    public void setStartIP(String startIP)
    {
        this.startIP = startIP;
    }

    /**
     * 获取起始IP地址.
     * @return 起始IP地址
     */
    public String getStartIP()
    {
        return startIP;
    }

    /**
     * 设置终止IP地址.
     * @param endIP 终止IP地址
     */
    public void setEndIP(String endIP)
    {
        // No ordering between the start and end addresses is enforced; both are plain strings.
        this.endIP = endIP;
    }

    /**
     * 获取终止IP地址.
     * @return 终止IP地址
     */
    public String getEndIP()
    {
        return endIP;
    }

    /**
     * 设置是否为过滤器.
     * @param isInclude 是否为过滤器
     */
    public void setIsInclude(boolean isInclude)
    {
        this.isInclude = isInclude;
    }

    /**
     * 获取是否为过滤器.
     * @return 是否为过滤器
     */
    public boolean getIsInclude()
    {
        return isInclude;
    }
    
    /**
     * 逐个字段比较是否相等.
     * @param   o 比较对象
     * @return  是否相等
     */
    @Override
    public boolean equals(Object o)
    {
        // instanceof is false for null, so the first condition is only an early exit; subclass
        // instances are accepted.
        if ((o == null) || !(o instanceof DiscNetConfigMsg))
        {
            return false;
        }
        
       if (this == o)
       {
            return true;
       }

       // Each later check reads the other object's private fields directly, which works because
       // both are the same class.
       DiscNetConfigMsg netConfigMsg = (DiscNetConfigMsg)o;
       
       // Fields are compared in the order IP, mask, node ID, start, end, flag. String comparison
       // is exact and case-sensitive, so two spellings of the same address count as different
       // entries.
       if (IP != null)
       {
           if (!IP.equals(netConfigMsg.IP))
           {
               dMsg.debug("IP not equal");
               return false;
           }
       } else
       {
           if (netConfigMsg.IP != null)
           {
               dMsg.debug("IP not equal null");
               return false;
           }
       }
      
       if (netMask != null)
       {
           if (!netMask.equals(netConfigMsg.netMask))
           {
               dMsg.debug("netMask not equal");
               return false;
           }
       } else
       {
           if (netConfigMsg.netMask != null)
           {
               dMsg.debug("netMask not equal null");
               return false;
           }
       }
       
       if (emfNodeID != null)
       {
           if (!emfNodeID.equals(netConfigMsg.emfNodeID))
           {
               dMsg.debug("emfNodeID not equal");
               return false;
           }
       } else
       {
           if (netConfigMsg.emfNodeID != null)
           {
               dMsg.debug("emfNodeID not equal null");
               return false;
           }
       }
       
       if (startIP != null)
       {
           if (!startIP.equals(netConfigMsg.startIP))
           {
               dMsg.debug("startIP not equal");
               return false;
           }
       } else
       {
           if (netConfigMsg.startIP != null)
           {
               dMsg.debug("startIP not equal null");
               return false;
           }
       }
       
       if (endIP != null)
       {
           if (!endIP.equals(netConfigMsg.endIP))
           {
               dMsg.debug("endIP not equal");
               return false;
           }
       } else
       {
           if (netConfigMsg.endIP != null)
           {
               dMsg.debug("endIP not equal null");
               return false;
           }
       }
       
       // Unlike the filter message, the include flag is compared last here, so a flag-only
       // difference is reported only after all five strings match.
       if (isInclude != netConfigMsg.isInclude)
       {
           dMsg.debug("isInclude not equal");
           return false;
       }
       
       return true;
    }

    /**
     * 按与equals相同的字段计算哈希值.
     * @return 哈希值
     */
    @Override
    public int hashCode()
    {
        // Each null string contributes 0. When every string is null, the result is 0 before the
        // last step and becomes 1 if the flag is set, 0 otherwise. Overflow on the multiplications
        // wraps silently, which is fine for a hash.
        int result = (IP != null) ? IP.hashCode() : 0;
        result = 31 * result + ((netMask != null) ? netMask.hashCode() : 0);
        result = 31 * result + ((emfNodeID != null) ? emfNodeID.hashCode() : 0);
        result = 31 * result + ((startIP != null) ? startIP.hashCode() : 0);
        result = 31 * result + ((endIP != null) ? endIP.hashCode() : 0);
        // The flag is added last with weight 1, so two entries that differ only in the flag hash
        // exactly 1 apart.
        result = 31 * result + (isInclude ? 1 : 0);
        return result;
    }
}
