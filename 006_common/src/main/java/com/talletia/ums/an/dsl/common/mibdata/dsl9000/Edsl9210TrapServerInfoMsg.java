/*
 * Message for trap server data with an asynchronous header. It can carry either one
 * Edsl9210TrapServerInfo or a Vector of them. Each part is set and read on its own through its own
 * accessor pair. toString writes the header, or " header = null", and then the entries of the
 * Vector. The single trapServerInfo field does not appear in that text.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import com.talletia.ums.n3common.api.msg.AsynHeader;
import com.talletia.ums.n3common.api.msg.Header;
import com.talletia.ums.n3common.api.msg.Msg;

import java.util.Vector;

/**
* EDSL Trap服务器信息管理对象消息对象 
*/
public class Edsl9210TrapServerInfoMsg implements Msg
{
    /** trap header */
    private AsynHeader                header         = null;

    /** Edsl9210TrapServerInfo*/
    private Edsl9210TrapServerInfo trapServerInfo = null;

    /** vector for Edsl9210TrapServerInfo
     * {@link com.talletia.ums.an.dsl.common.mibdata.dsl9000.Edsl9210TrapServerInfo Edsl9210TrapServerInfo}
     */			
    private Vector                vecTrapServerInfo = null;

    /**
     * Description: 构造函数
     * 
     */
    public Edsl9210TrapServerInfoMsg()
    {

    }

    /**
     * Description: 消息头
     * @return Header
     */
    public Header getHeader()
    {
        return header;
    }

    /**
     * Description: 设置消息头
     * @param header 消息头
     * 
     */
    public void setHeader(Header header)
    {
        // The stored field is typed AsynHeader, so a Header of any other class throws
        // ClassCastException here. Null is stored as is.
        this.header = (AsynHeader) header;
    }

    /**
     * Description: Edsl9210TrapServerInfo 单个Trap Server信息
     * @return Edsl9210TrapServerInfo
     */
    public Edsl9210TrapServerInfo getTrapServerInfo()
    {
        return trapServerInfo;
    }

    /**
     * Description: 设置Edsl9210TrapServerInfo
     * @param trapServerInfo Edsl9210TrapServerInfo
     * 
     */
    public void setTrapServerInfo(Edsl9210TrapServerInfo trapServerInfo)
    {
        // This field is independent of vecTrapServerInfo. Setting one does not add to or change
        // the other.
        this.trapServerInfo = trapServerInfo;
    }

    /**
     * Description: Edsl9210TrapServerInfo的Vector对象
     * @return Vector Edsl9210TrapServerInfo，并以Vector做为返回
     */
    public Vector getVecTrapServerInfo()
    {
        return vecTrapServerInfo;
    }

    /**
     * Description: 设置Edsl9210TrapServerInfo的Vector
     * @param vecTrapServerInfo Edsl9210TrapServerInfo的Vector
     * 
     */
    public void setVecTrapServerInfo(Vector vecTrapServerInfo)
    {
        this.vecTrapServerInfo = vecTrapServerInfo;
    }

    /**
     * Description: 
     * @return String MSG消息 以String返回,包括消息头和消息体的信息
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        if (header != null)
        {
            sb.append(header.toString());
        }
        else
        {
            sb.append(" header = null\n");
        }

        // A null Vector is reported with a marker line. An empty Vector adds nothing after the
        // header.
        if (vecTrapServerInfo != null)
        {
            Edsl9210TrapServerInfo tempTrapServerInfo = null;
            for (int i = 0; i < vecTrapServerInfo.size(); i++)
            {
                // Null elements are skipped. Each element must otherwise be an
                // Edsl9210TrapServerInfo, or the cast throws.
                tempTrapServerInfo = (Edsl9210TrapServerInfo) vecTrapServerInfo.get(i);
                if (tempTrapServerInfo != null)
                {
                    sb.append(tempTrapServerInfo.toString());
                }
            }
        }
        else
        {
            sb.append(" vecTrapServerInfo = null\n");
        }

        return sb.toString();
    }
}
