/*
 * Keeps a registry of GUI components under integer ids and routes each GuiMessage to the component
 * whose id it names, returning the result of that component's executeMsg. A component registers to
 * obtain an id, and callers put that id into messages as the destination. The shared
 * PropertyChangeSupport carries the named property events between components. unRegisitAll and
 * destory tear down every registered component, newest first, and reset the dispatcher.
 */
package com.talletia.ums.common.mml.wsf.clis.message;

import com.talletia.ums.common.mml.wsf.clis.cmps.BaseCmpInterface;
import com.talletia.ums.common.mml.wsf.clis.cmps.BaseComponent;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.beans.PropertyChangeSupport;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Class Description : MessageDispatcher 消息分发类 用来控制各个组件之间的消息数据同步,同时维护组件的实例
 * 
 */
public class MessageDispatcher {

    /** 支持改变属性 业务响应面板属性改变 **/
    public static final String PROPERTY_NAME_MML_RESPONSE = "csp.mml.wsf.mml.response";

    /** 支持改变属性 业务登出 属性改变传递 **/
    public static final String PROPERTY_NAME_SESSION_TIMEOUT = "csp.mml.wsf.mml.sesson.timeout";

    /** 支持改变属性 广播网元类型改变 属性改变传递 **/
    public static final String PROPERTY_NAME_BROADCAST_NETYPE_CHANGED = "csp.mml.wsf.mml.boradcast.netypechanged";

    /** 支持改变属性 网元类型改变 属性改变传递 **/
    public static final String PROPERTY_NAME_CMDTREE_MODEL_CHANGED = "csp.mml.wsf.mml.cmdtree.model.changed";
    
    public static final String PROPERTY_RUNCMD_CHANGED_RESTREE_FOUCE = "csp.mml.wsf.mml.cmdtree.fouce.changed";

    /** 支持改变属性 I-Topo网元组树 属性改变传递 **/
    public static final String PROPERTY_NAME_MML_ITTOPOTREEFOCUS= "csp.mml.wsf.mml.cmdtree.itopoTreeFocus";
    
    private static MessageDispatcher instance = null;

    /**
     * @return MessageDispatcher 返回消息分发的惟一实例
     */
    public static synchronized MessageDispatcher getInstance() {
        if (instance == null) {
            instance = new MessageDispatcher();
        }
        return instance;
    }

    /**
     * The counter starts at 0 and is incremented before use, so the first registered component
     * gets id 1. Ids are not reused until unRegisitAll resets the counter.
     */
    private int componentID = 0;

    private HashMap components = new HashMap();

    private static final DebugPrn logger = new DebugPrn(MessageDispatcher.class.getName());

    private PropertyChangeSupport propertychangeSupport = new PropertyChangeSupport(this);

    private MessageDispatcher() {
    }

    /**
     * @param cmp BaseComponent
     * @return int
     * @throws DispException 错误异常对象
     */
    public synchronized int regisit(BaseComponent cmp) throws DispException {
        if (cmp == null) {
            throw new DispException("regisit failure,cmp must not be null");
        }
        // Synchronized together with the counter, so two components registering at once never
        // share an id.
        componentID++;
        components.put(new Integer(componentID), cmp);
        return componentID;
    }

    /**
     * 
     * @param cmpid int
     * @return BaseComponent
     */
    public BaseComponent getCmp(int cmpid) {
        Object obj = components.get(new Integer(cmpid));
        if (obj == null) {
            return null;
        }
        return (BaseComponent) obj;
    }

    /**
     * @param index int
     * 
     */
    public synchronized void unRegisit(int index) {
        // The component tears itself down before its entry is removed from the map.
        BaseComponent cmp = (BaseComponent) components.get(new Integer(index));
        cmp.destory();
        cmp = null;
        components.remove(new Integer(index));
    }

    public synchronized void unRegisitAll() {
        Object[] keyInts = components.keySet().toArray();
        // The keys are Integers, so the sort is numeric. Walking from the end destroys the most
        // recently registered component first: ids 1, 2, 3 are destroyed as 3, 2, 1.
        Arrays.sort(keyInts);
     // 必须反向销毁
        if(keyInts != null && keyInts.length > 0){
            for(int i=keyInts.length - 1;i >= 0 ;i--){
                BaseComponent cmp = (BaseComponent) components.get(keyInts[i]);
                if(cmp != null){
                    // A RuntimeException from one component is logged and the loop continues, so
                    // the remaining components are still destroyed.
                    try
                    {
                        cmp.destory();
                    }
                    catch (RuntimeException e)
                    {
                        logger.error("Exception on destory instance of "+ cmp.getClass().getName(), e);
                    }
                }
            }
        }
        // The map reference is null afterwards. destory follows this by dropping the singleton, so
        // the next getInstance call starts a new dispatcher with a fresh map.
        components.clear();
        components = null;
        componentID = 0;

        
    }

    /**
     * 销毁消息分发单元
     */
    public synchronized void destory() {
        unRegisitAll();
        instance = null;
        System.gc();
    }

    /**
     * @param msg GuiMessage
     * @return Object
     * @throws DispException 错误异常对象
     */
    public Object sendMessage(GuiMessage msg) throws DispException {
        if (msg == null) {
            throw new DispException("Message must not be null ...");
        }
        // Ids are matched by value. A message for an id that was never issued, or was already
        // unregistered, raises DispException instead of returning null as getCmp does.
        Object obj = components.get(new Integer(msg.getGuiObjectID()));
        if (obj == null) {
            throw new DispException("can't find the component you want send message");
        } else {
            return ((BaseCmpInterface) obj).executeMsg(msg);
        }
    }

    /**
     * @return Returns the propertychangeSupport.
     */
    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertychangeSupport;
    }

}
