/*
 * Resolves a singleton object by class name, either in this process or from another node over EMB.
 * Locally, the named class is created reflectively and, if it is an ISingletonHandler, the result
 * of its getSingletonObject is cached in a static map keyed by class name. Remotely, the class
 * name is serialized and sent as a synchronous direct-binary request through the EMB service that
 * UepTemplate holds. The reply bytes are turned back into an ISingletonHandler, and its
 * getSingletonObject result is returned. A null source path sends the remote call down the local
 * path instead.
 */
package com.talletia.ums.n3common.api.rack.svr;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.n3common.api.rack.util.IObjectSerializer;
import com.talletia.ums.n3common.api.rack.util.Log;
import com.talletia.ums.n3common.api.rack.util.LogFactory;
import com.talletia.ums.n3common.api.rack.util.ObjectSerializerImpl;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.embmml.DirectBinaryUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>Title: SingletonHandlerFactory
 * <p>Description: 获得ISingletonHandler的远程实例 ，如果未指定源路径则获取到本地对应的对象。
 */

public class SingletonHandlerFactory
{

    /**
     * Shared by both directions of the remote call: it turns the class name into the request
     * payload and turns the reply payload back into a handler object.
     */
    private static IObjectSerializer serializer = new ObjectSerializerImpl();

    static Log log = LogFactory.getLog(SingletonHandlerFactory.class);

    /**
     * class的名字和Object的对应关系
     */
    private static Map<String, Serializable> map = new HashMap<String, Serializable>();

    /**
     * Request code carried by every message built in getRemoteSingletonObject.
     */
    private static final int REQUEST_EMB_CODE = 11004022;

    private SingletonHandlerFactory()
    {
    }

    public static Serializable getLocalSingletonObject(String className) throws Exception
    {
        // A cache hit returns the stored object without creating another handler instance.
        if (map.containsKey(className) == true)
        {
            return map.get(className);
        }
        else
        {
            // Requires a public no-argument constructor, and class-loading or instantiation
            // failures propagate to the caller. A class that is not an ISingletonHandler leaves
            // target null, so null is returned.
            Object obj = Class.forName(className).newInstance();
            Serializable target = null;
            if (obj instanceof ISingletonHandler)
            {
                ISingletonHandler handler = (ISingletonHandler) obj;
                target = handler.getSingletonObject();
                log.info("得到实例:" + target);
            }
            // 确认TARGET不为null时才保存在MAP中
            if (target != null)
            {
                // Null results are not cached, so a later call for the same name instantiates the
                // class again.
                map.put(className, target);
            }
            return target;
        }
    }

    /**
     * 获取远程的单例对象,如果sourcePath为null，则获取到本地的对应对象。
     * 
     * @return 本地/远程的单例对象
     */
    public static Serializable getRemoteSingletonObject(String className, Path sourcePath) throws EMBException, Exception
    {
        // 如果sourcePath为null,则直接获取本地对象。
        if (sourcePath == null)
        {
            return getLocalSingletonObject(className);
        }
        String umsid = FrameServiceAccess.getSystemLocalService().getUMSId();
        // The request is addressed to a component on the local UMS id, while the caller's
        // sourcePath is set as the message source below.
        Path destPath = new Path(umsid, "n3main", "n3common", "n3common-support", "osf");
        // send emb message
        byte[] bArray = serializer.convertToByteArray(className);
        EMessage emessage = DirectBinaryUtil.createDirectBinayMessage(REQUEST_EMB_CODE, destPath, bArray);
        emessage.setSourcePath(sourcePath);
        log.info("====>准备发送EMB请求:" + emessage);
        // syncRequest below blocks until a reply arrives or this timeout expires.
        emessage.setTimeout(3);
        EMessage resultMessage;
        resultMessage = UepTemplate.getInstance()//
                .getEMBService()//
                .syncRequest(emessage);
        // 通过EMessage对象获取对应的byte数组
        bArray = DirectBinaryUtil.getByteArrayFromEMessage(resultMessage);
        // The reply must deserialize to an ISingletonHandler, otherwise a ClassCastException is
        // thrown. Objects fetched remotely are not put in the map, so each call sends a new
        // request.
        ISingletonHandler handler = (ISingletonHandler) serializer.convertToObject(bArray);
        log.info("得到的对象:" + handler);
        return handler.getSingletonObject();
    }
}
