/*
 * Message that carries the readings of several fans in one Vector, together with a stack-style
 * header. toString writes the header or a null marker, then the text of each fan entry. The
 * message holds the Vector it is given, not a copy, so later changes to that Vector show up here.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import com.talletia.ums.n3common.api.msg.Header;
import com.talletia.ums.n3common.api.msg.Msg;
import com.talletia.ums.n3common.api.msg.StackHeader;

import java.util.Vector;

/** 
 * 9210风扇信息消息对象
 */
public class Edsl9210MultiFanInfoMsg implements Msg
{

    private StackHeader header    = null;

    /** vector for Edsl9210FanInfo*/
    private Vector      vecFanInfo = null;

    public Edsl9210MultiFanInfoMsg()
    {

    }

    public Header getHeader()
    {
        return header;
    }

    public void setHeader(Header header)
    {
        // Only a StackHeader or null can be stored here. Any other Header implementation throws
        // ClassCastException at this cast.
        this.header = (StackHeader) header;
    }

    public Vector getVecFanInfo()
    {
        return vecFanInfo;
    }

    public void setVecFanInfo(Vector vecFanInfo)
    {
        this.vecFanInfo = vecFanInfo;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        if (header != null)
        {
            sb.append(header.toString());
        }
        else
        {
            sb.append("  header = null\n");
        }
        if (vecFanInfo != null)
        {
            Edsl9210FanInfo tempFanInfo = null;
            for (int i = 0; i < vecFanInfo.size(); i++)
            {
                // Elements must be Edsl9210FanInfo or null. Null entries are skipped silently,
                // while any other type fails the cast.
                tempFanInfo = (Edsl9210FanInfo) vecFanInfo.get(i);
                if (tempFanInfo != null)
                {
                    sb.append(tempFanInfo.toString());
                }
            }
        }
        else
        {
            sb.append("  vecFanInfo = null\n");
        }
        return sb.toString();
    }
}
