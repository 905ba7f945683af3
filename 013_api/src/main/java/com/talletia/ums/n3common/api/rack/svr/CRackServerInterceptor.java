/*
 * Acts as the invocation handler behind the proxy made by CRackServerMainProxy, turning each call
 * on that proxy into one message to the server side instead of running local code. A call first
 * has its arguments filtered, then the method name and argument array go into a CallParams, which
 * the shared serializer turns into bytes. Those bytes travel in a direct binary EMessage addressed
 * to the osf path and are sent through the EMB service's syncRequest. One handler instance and one
 * serializer serve all proxies.
 */
package com.talletia.ums.n3common.api.rack.svr;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.n3common.api.rack.data.CDeviceInfoByteArray;
import com.talletia.ums.n3common.api.rack.data.CallParams;
import com.talletia.ums.n3common.api.rack.data.IContentSerializable;
import com.talletia.ums.n3common.api.rack.data.IProxyAble;
import com.talletia.ums.n3common.api.rack.data.PojoProxy;
import com.talletia.ums.n3common.api.rack.util.IObjectSerializer;
import com.talletia.ums.n3common.api.rack.util.Log;
import com.talletia.ums.n3common.api.rack.util.LogFactory;
import com.talletia.ums.n3common.api.rack.util.ObjectSerializerImpl;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.embmml.DirectBinaryUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class CRackServerInterceptor implements InvocationHandler  {

    Log log = LogFactory.getLog(this.getClass());
    /**
     * Created on the first getInstance call and reused afterwards, so every proxy shares this
     * handler and its serializer.
     */
    private static CRackServerInterceptor proxy = null;
    
    /**
     * 序列化工具
     */
    private IObjectSerializer serializer = new ObjectSerializerImpl();
    
    //无参constructor
    private CRackServerInterceptor() {
        
    }
    public static CRackServerInterceptor getInstance(){
        if(proxy == null){
            proxy = new CRackServerInterceptor();
        }
        return proxy;
    }
    
    /**
     * Message id passed to createDirectBinayMessage for every forwarded call.
     */
    private static final int METHOD_CALL_DIRECTCOMMAND = 11004017;    //直接命令消息id
    
    /**
     * 将函数调用内容（包括函数名和参数）序列化后传递到Server端
     * @param proxy 不用
     * @param method 函数调用的函数名
     * @param args 函数调用的参数 按参数顺序放置的
     * @return Object 
     * @throws Throwable
     */
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String methodName = method.getName();
        log.info("调用方法:methodName="+methodName+"; 参数个数:args.length="+args.length);
        
        //过滤参数，不将trapInfo等对象直接传递
        log.info("---对传入参数进行过滤---");
        // filter changes the info held inside the caller's own argument objects, so after the call
        // those objects carry PojoProxy values or byte arrays rather than their original content.
        filter(args);
        log.info("---传入的参数过滤成功---");
        
        //调用server端处理
        
        CallParams callParams = new CallParams();
        callParams.setMethodName(methodName);
        callParams.setParams(args);

        //序列化函数调用
        byte[] bArray = serializer.convertToByteArray(callParams);
        log.info("bArray.length="+bArray.length);
        
        //生成EMessage发送到server端
        Path sourcePath = UepTemplate.getInstance()
        							 .getSystemEnvService().getPath("n3common", "n3common-support", "emf");
        Path destPath = UepTemplate.getInstance()
        						   .getSystemEnvService().getPath("n3common", "n3common-support", "osf");
        log.info("拦截对CRackServerMainProxy的调用,destPath="+destPath+"; sourcePath="+sourcePath);
        
        EMessage emessage = DirectBinaryUtil.createDirectBinayMessage(METHOD_CALL_DIRECTCOMMAND, destPath, bArray);
        // The reply of syncRequest is dropped, so nothing the server returns reaches the caller.
        FrameServiceAccess.getEMBService().syncRequest(emessage);
        //方法声明为void，无需返回值
        return null;
    }
    
    /**
     * 过滤函数调用的参数，将IContentSerializable中的内容替换为代理对象或字节数组
     * @param args
     */
    private void filter(Object[] args) {
        // Each argument is handled on its own. Null entries, entries that are not
        // IContentSerializable, and entries whose info is null stay as they are. A single
        // IProxyAble info becomes its PojoProxy, an IProxyAble array becomes a PojoProxy array of
        // the same length, and any other info is serialized and wrapped in a CDeviceInfoByteArray.
        // A null args array returns at once.
        if(args == null)
            return;
        for(int i=0; i<args.length; i++){
            //对于类型为IContentSerializable的进行过滤
            Object obj = args[i];
            if(obj == null)
                continue;
            if(obj instanceof IContentSerializable == false)
                continue;
            IContentSerializable cs = (IContentSerializable)obj;
            Object target = cs.getInfo();
            if(target == null)
                continue;
            log.info("++++++ target.getClass()="+target.getClass());
            if(target instanceof IProxyAble){
                IProxyAble proxyAble = (IProxyAble)target;
                PojoProxy pojoProxy = proxyAble.getPojoProxy();
                cs.setInfo(pojoProxy);
            } else if(target instanceof IProxyAble[]){
                // For an array of three with a null in the middle, the result is a PojoProxy[3]
                // whose index 1 stays null.
                IProxyAble[] array = (IProxyAble[])target;
                PojoProxy[] pojoProxyArray = new PojoProxy[array.length]; 
                for(int j=0;j < array.length; j++){
                    IProxyAble proxyAble = array[j];
                    if(proxyAble != null)
                        pojoProxyArray[j] = proxyAble.getPojoProxy();
                }
                cs.setInfo(pojoProxyArray);
            } else {    
                //其他对象序列化为字节数组后包装
                CDeviceInfoByteArray dba = new CDeviceInfoByteArray(serializer.convertToByteArray(target));
                cs.setInfo(dba);
            }
        }
    }


}
