/*
 * Sends map-link operations to a remote service and turns each three-part reply into a Java
 * result. Every public operation goes through sendCmd, which wraps the argument in a
 * MapLinkFRequestMessage and sends it with a command code through the FClientService looked up
 * from ServiceAccess. The message holds a type string and the argument serialized to bytes.
 * sendCmd packs the objects of the reply's first three sections into an Object array of success,
 * info and other. The callers read that array in a fixed order: a String in the info slot is
 * thrown as ExceptionInfo first, and only then are the success and other slots examined.
 */
package com.talletia.ums.n3common.api.maplink.common;

import com.talletia.ums.api.common.resource.ppu.entity.LinkData;
import com.talletia.ums.n3common.api.maplink.msg.data.MapLink;
import com.talletia.ums.n3common.api.maplink.msg.data.MapLinkFRequestMessage;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

/**
 * 类功能描述：链路的工具类，封装了远调操作
 */

public class MapLinkUtility
{
    private static DebugPrn DMSG = new DebugPrn(MapLinkUtility.class.getName());

    /**
     * 根据userData获取对端的端口
     * 
     * @param userData
     * @return
     */
    public static Vector getPort(Object userData) throws ExceptionInfo
    {
        // The cast throws ClassCastException before any request is sent if userData is not
        // Serializable. A null userData passes the cast, sendCmd returns null, and this method
        // then returns null.
        Serializable retData = sendCmd(2155025, (Serializable) userData);

        // retData = (Object[]){objSuc,objInfo,objOther}
        if (retData instanceof Object[])
        {
            Object[] retObject = (Object[]) retData;
            Object retSuc = retObject[0];
            Object retInfo = retObject[1];
            Object retOther = retObject[2];

            // 处理发生异常的情况
            if (retInfo != null && retInfo instanceof String)
            {
                // An error text in the info slot takes priority, so a reply that carries both a
                // success string and an error still throws.
                throw new ExceptionInfo((String) retInfo);
            }
            // 处理执行成功的情况
            if (retSuc != null && retSuc instanceof String)
            {
                String ret = (String) retSuc;
                if (ret.equals("NOERROR"))
                {
                }
            }
            // 返回端口列表
            if (retOther != null && retOther instanceof Vector)
            {
                // Only a Vector in the third slot yields a result. Null therefore covers both a
                // failed send and a reply whose third slot holds something else.
                Vector retVector = (Vector) retOther;
                return retVector;
            }
        }
        return null;
    }

    /**
     * 根据链路数据获取链路对象
     * 
     * @param userData
     * @return
     */
    public static MapLink getLink(Object userData) throws ExceptionInfo
    {
        Serializable retData = sendCmd(2155028, (Serializable) userData);

        // retData = (Object[]){objSuc,objInfo,objOther}
        if (retData instanceof Object[])
        {
            Object[] retObject = (Object[]) retData;
            Object retSuc = retObject[0];
            Object retInfo = retObject[1];
            Object retOther = retObject[2];

            // 处理发生异常的情况
            if (retInfo != null && retInfo instanceof String)
            {
                throw new ExceptionInfo((String) retInfo);
            }

            // A byte[] payload is tested before the MapLink case and is deserialized through
            // getObject. The cast assumes the bytes hold a MapLink; if deserialization fails,
            // getObject yields null and this method returns null.
            if (retOther != null && retOther instanceof byte[])
            {
                Object link = getObject((byte[]) retOther);
                return (MapLink) link;
            }

            // 处理执行成功的情况
            if (retSuc != null && retSuc instanceof String)
            {
                String ret = (String) retSuc;
                if (ret.equals("NOERROR"))
                {
                }
            }
            if (retOther != null && retOther instanceof MapLink)
            {

                MapLink retLink = (MapLink) retOther;
                return retLink;
            }
        }
        return null;
    }

    /**
     * Sends the same command code as getLink but returns the deserialized payload without casting
     * it, so the caller receives whatever object the bytes hold. A MapLink object in the third
     * slot is returned as in getLink.
     */
    public static Object getLinks(Object userData) throws ExceptionInfo
    {
        Serializable retData = sendCmd(2155028, (Serializable) userData);

        // retData = (Object[]){objSuc,objInfo,objOther}
        if (retData instanceof Object[])
        {
            Object[] retObject = (Object[]) retData;
            Object retSuc = retObject[0];
            Object retInfo = retObject[1];
            Object retOther = retObject[2];

            // 处理发生异常的情况
            if (retInfo != null && retInfo instanceof String)
            {
                throw new ExceptionInfo((String) retInfo);
            }

            if (retOther != null && retOther instanceof byte[])
            {
                Object link = getObject((byte[]) retOther);
                return link;
            }

            // 处理执行成功的情况
            if (retSuc != null && retSuc instanceof String)
            {
                String ret = (String) retSuc;
                if (ret.equals("NOERROR"))
                {
                }
            }
            if (retOther != null && retOther instanceof MapLink)
            {

                MapLink retLink = (MapLink) retOther;
                return retLink;
            }
        }
        return null;
    }

    /**
     * Rebuilds an object from the reply bytes through CommonUtil. IO and class-loading failures
     * are printed and yield null rather than an exception.
     */
    private static Object getObject(byte[] buffer)
    {
        Object link = null;
        try
        {
            link = CommonUtil.writeBufferToObject(buffer);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        return link;
    }

    /**
     * 根据链路数据获取该数据是否存在配置
     * 
     * @param userData
     * @return
     */
    public static boolean hasLink(Object userData) throws ExceptionInfo
    {
        // A false result covers both a reply without "NOERROR" and a failed send, because
        // operateNe does not tell them apart.
        return operateNe(2155024, (Serializable) userData);
    }

    /**
     * deleteLink, createLink and modifyLink differ only in the command code they pass; each
     * returns operateNe's result unchanged.
     */
    public static boolean deleteLink(Object userData) throws ExceptionInfo
    {
        return operateNe(2155023, (Serializable) userData);
    }

    public static boolean createLink(Object userData) throws ExceptionInfo
    {
        return operateNe(2155021, (Serializable) userData);
    }

    public static boolean modifyLink(Object userData) throws ExceptionInfo
    {
        return operateNe(2155022, (Serializable) userData);

    }

    /**
     * Returns null when the argument is null or when any step of the remote call throws. Otherwise
     * it returns an Object array of length three, holding the objects of the reply's sections 0, 1
     * and 2 in that order.
     */
    public static Serializable sendCmd(int code, Serializable linkData)
    {
        Serializable retData = null;

        if (linkData == null)
        {
            DMSG.info("when operateNe code = " + code + ", node is null.");
            return retData;
        }

        // 三个返回对象
        FIObjectSection retSucOs = new FIObjectSection();
        // These starting sections are replaced by the reply's sections inside the try block.
        // retData is assigned only as the last step there, so a failure part-way leaves the result
        // null.
        FIObjectSection retInfoOs = new FIObjectSection();
        FIObjectSection retOtherOs = new FIObjectSection();

        FIMessage fmsg = new FIMessage();
        // 设置命令码
        fmsg.setCommandCode(code);

        FIObjectSection section = new FIObjectSection();

        // 封装远调请求消息
        MapLinkFRequestMessage m = null;

        // The type string depends on the argument's class: MapLink supplies getType, LinkData
        // supplies getMoc, and WsfGetlinkType always sends "LogicalLink". In each case the whole
        // argument is serialized into maplink.
        if (linkData instanceof MapLink)
        {
            MapLink mapLink = (MapLink) linkData;
            m = new MapLinkFRequestMessage();
            m.linkType = mapLink.getType();
            m.maplink = getLinkData(linkData);
            section.setObject(m);
        }
        else if (linkData instanceof LinkData)
        {
            LinkData mapLink = (LinkData) linkData;
            m = new MapLinkFRequestMessage();
            m.linkType = mapLink.getMoc();
            m.maplink = getLinkData(linkData);
            section.setObject(m);
        }
        else if (linkData instanceof WsfGetlinkType)
        {
            m = new MapLinkFRequestMessage();
            m.linkType = "LogicalLink";
            m.maplink = getLinkData(linkData);
            section.setObject(m);
        }

        // For any other argument class no message object is set, but the section is still added
        // and the request is still sent.
        fmsg.addFISection(section);

        FIMessage returnFmsg = null;

        try
        {
            // 返回客户端服务的引用
            FClientService serviceFClient = (FClientService) ServiceAccess.lookup(FClientService.ROLE);
            // The reply's sections are read by position. A null reply, or a section that is not an
            // FIObjectSection, throws inside the try and leads to a null result.
            returnFmsg = serviceFClient.requestx(fmsg);

            // 一般来说第一个段是执行成功消息
            retSucOs = (FIObjectSection) returnFmsg.getFISectionAt(0);

            // 二类提示信息，例如命令执行失败的提示信息在第二个段传递返回
            retInfoOs = (FIObjectSection) returnFmsg.getFISectionAt(1);

            // 可能性最大的其他的消息传递段
            retOtherOs = (FIObjectSection) returnFmsg.getFISectionAt(2);

            // 将取得的各类消息按照其执行结果是否成功，放到Object数组中返回
            retData = new Object[]
            { retSucOs.getObject(), retInfoOs.getObject(), retOtherOs.getObject() };
        }
        catch (Exception e)
        {
            // Every exception, including a failed service lookup, is printed and swallowed, so
            // callers only see null.
            e.printStackTrace();
        }
        return retData;
    }

    /**
     * An IOException during serialization is swallowed, and the request then carries a null
     * maplink.
     */
    private static byte[] getLinkData(Serializable linkData)
    {
        byte[] buffer = null;
        try
        {
            buffer = CommonUtil.writeObjectToBuffer(linkData);
        }
        catch (IOException e)
        {}
        return buffer;
    }

    /**
     * 地图链路的远调操作
     * 
     * @param code 输入的远调码
     * @param info 输入的链路数据
     * @return 执行成功与失败的返回结果
     */
    private static boolean operateNe(int code, Serializable info) throws ExceptionInfo
    {
        // Returns true only when sendCmd yields a reply, the info slot holds no String, and the
        // success slot equals "NOERROR". An info String throws ExceptionInfo instead; a null
        // reply, a missing success string or any other text returns false.
        Serializable retData = sendCmd(code, info);

        // retData = (Object[]){objSuc,objInfo,objOther}
        if (retData instanceof Object[])
        {
            Object[] retObject = (Object[]) retData;
            Object retSuc = retObject[0];
            Object retInfo = retObject[1];
            Object retOther = retObject[2];

            // 处理发生异常的情况
            if (retInfo != null && retInfo instanceof String)
            {
                throw new ExceptionInfo((String) retInfo);
            }
            // 处理执行成功的情况
            if (retSuc != null && retSuc instanceof String)
            {
                String ret = (String) retSuc;
                if (ret.equals("NOERROR"))
                {

                    return true;
                }
            }
            if (retOther != null && retOther instanceof Vector)
            {

            }
        }
        return false;
    }

    private MapLinkUtility()
    {

    }
}
