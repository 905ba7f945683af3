/*
 * Serializable message carrying SNMP v3 settings: user name, context name and ID, authentication
 * protocol, authentication password and privacy password, all kept as plain strings. The setters
 * store values as given, with no checks. equals compares all six fields, treats null as equal to
 * null and logs only the literal name of the first differing field. hashCode uses the same six
 * fields from a seed of 17, so equal objects hash alike.
 */
package com.talletia.ums.api.uca.discover.ppu.emb;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;
import com.talletia.ums.uep.api.util.DebugPrn;

/**
 * 配置发现v3版本信息
 */
public class DiscSnmpV3ConfigMsg implements EMessageObject
{
    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = 5605779511597920776L;
    
    /**
     *打印Debug
     */
    private static DebugPrn dMsg = new DebugPrn(DiscSnmpV3ConfigMsg.class.getName());


    /**
     * 用户名
     */
    private String userName;

    /**
     * 上下文名
     */
    private String contextName;
    
    /**
     * 上下文ID
     */
    private String contextID;

    /**
     * 认证协议
     */
    private String authProtocol;

    /**
     * 认证密码
     */
    private String authPassword;

    /**
     * 私密密码
     */
    private String privPassword;

    /**
     * 设置用户名.
     * @param userName 用户名
     */
    public void setUserName(String userName)
    {
        // Stored as given; an empty or null user name is not rejected here.
        this.userName = userName;
    }

    /**
     * 获取用户名.
     * @return userName 用户名
     */
    public String getUserName()
    {
        return this.userName;
    }
    
    /**
     * 设置上下文名.
     * @param contextName 上下文名
     */
    public void setContextName(String contextName)
    {
        this.contextName = contextName;
    }
    
    /**
     * 获取上下文名.
     * @return contextName 上下文名
     */
    public String getContextName()
    {
        // The space after the dot is legal Java and reads the same field as this.contextName.
        return this. contextName;
    }
    
    /**
     * 设置上下文ID.
     * @param contextID 上下文ID
     */
    public void setContextID(String contextID)
    {
        this.contextID = contextID;
    }
    
    /**
     * 获取上下文ID.
     * @return contextID 上下文ID
     */
    public String getContextID()
    {
        // Returns the stored string as is, or null if never set.
        return this. contextID;
    }

    /**
     * 设置认证协议.
     * @param authProtocol 认证协议
     */
    public void setAuthProtocol(String authProtocol)
    {
        // The protocol is kept as free text; it is compared exactly in equals, so case differences
        // make two objects unequal.
        this.authProtocol = authProtocol;
    }

    /**
     * 获取认证协议.
     * @return authProtocol 认证协议
     */
    public String getAuthProtocol()
    {
        return this.authProtocol;
    }

    /**
     * 设置认证密码.
     * @param authPassword 认证密码
     */
    public void setAuthPassword(String authPassword)
    {
        // Stored as given in a String; it takes part in equals and hashCode like the other fields.
        this.authPassword = authPassword;
    }

    /**
     * 获取认证密码.
     * @return authPassword 认证密码
     */
    public String getAuthPassword()
    {
        return this.authPassword;
    }

    /**
     * 设置私密密码.
     * @param privPassword 私密密码
     */
    public void setPrivPassword(String privPassword)
    {
        // The privacy password is set separately from the authentication password; each has its
        // own field and its own equality check.
        this.privPassword = privPassword;
    }

    /**
     * 获取私密密码.
     * @return privPassword 私密密码
     */
    public String getPrivPassword()
    {
        return this.privPassword;
    }
    
    /**
     * 逐个字段比较是否相等.
     * @param   o 比较对象
     * @return  是否相等
     */
    @Override
    public boolean equals(Object o)
    {
        // instanceof already yields false for null, so the null check only exits earlier; subclass
        // instances pass the type check.
        if ((o == null) || !(o instanceof DiscSnmpV3ConfigMsg))
        {
            return false;
        }
        
       if (this == o)
       {
            return true;
       }

       // The cast is safe because the type check has passed, and the checks below read the other
       // object's private fields directly.
       DiscSnmpV3ConfigMsg snmpV3ConfigMsg = (DiscSnmpV3ConfigMsg)o;
       
       // Fields are checked in the order user, context name, context ID, protocol, auth password,
       // privacy password; the first mismatch returns false.
       if (userName != null)
       {
           if (!userName.equals(snmpV3ConfigMsg.userName))
           {
               dMsg.debug("userName not equal");
               return false;
           }
       } else
       {
           if (snmpV3ConfigMsg.userName != null)
           {
               dMsg.debug("userName not equal null");
               return false;
           }
       }
      
       if (contextName != null)
       {
           if (!contextName.equals(snmpV3ConfigMsg.contextName))
           {
               dMsg.debug("contextName not equal");
               return false;
           }
       } else
       {
           if (snmpV3ConfigMsg.contextName != null)
           {
               dMsg.debug("contextName not equal null");
               return false;
           }
       }
       
       if (contextID != null)
       {
           if (!contextID.equals(snmpV3ConfigMsg.contextID))
           {
               dMsg.debug("contextID not equal");
               return false;
           }
       } else
       {
           if (snmpV3ConfigMsg.contextID != null)
           {
               dMsg.debug("contextID not equal null");
               return false;
           }
       }
       
       if (authProtocol != null)
       {
           if (!authProtocol.equals(snmpV3ConfigMsg.authProtocol))
           {
               dMsg.debug("authProtocol not equal");
               return false;
           }
       } else
       {
           if (snmpV3ConfigMsg.authProtocol != null)
           {
               dMsg.debug("authProtocol not equal null");
               return false;
           }
       }
       
       // As with every other field, the debug line holds only a fixed text naming the field, not
       // either value.
       if (authPassword != null)
       {
           if (!authPassword.equals(snmpV3ConfigMsg.authPassword))
           {
               dMsg.debug("authPassword not equal");
               return false;
           }
       } else
       {
           if (snmpV3ConfigMsg.authPassword != null)
           {
               dMsg.debug("authPassword not equal null");
               return false;
           }
       }
       
       if (privPassword != null)
       {
           if (!privPassword.equals(snmpV3ConfigMsg.privPassword))
           {
               dMsg.debug("privPassword not equal");
               return false;
           }
       } else
       {
           if (snmpV3ConfigMsg.privPassword != null)
           {
               dMsg.debug("privPassword not equal null");
               return false;
           }
       }

       // Reaching here means all six strings matched pairwise, with matching nulls counted as
       // equal.
       return true;
    }

    /**
     * 按与equals相同的字段计算哈希值.
     * @return  哈希值
     */
    @Override
    public int hashCode()
    {
        // Seed 17, then each field in equals order is multiplied in with 31, using 0 for null.
        // Example: with every field null, the result is 17 multiplied by 31 six times, wrapping on
        // int overflow.
        int result = 17;
        result = 31 * result + (userName == null ? 0 : userName.hashCode());
        result = 31 * result + (contextName == null ? 0 : contextName.hashCode());
        result = 31 * result + (contextID == null ? 0 : contextID.hashCode());
        result = 31 * result + (authProtocol == null ? 0 : authProtocol.hashCode());
        result = 31 * result + (authPassword == null ? 0 : authPassword.hashCode());
        // Both passwords affect the hash, so changing either on an object already held in a hash
        // set leaves it under the old hash.
        result = 31 * result + (privPassword == null ? 0 : privPassword.hashCode());
        return result;
    }

}
