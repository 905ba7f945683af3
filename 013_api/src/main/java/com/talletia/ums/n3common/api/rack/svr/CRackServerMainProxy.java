/*
 * Hands out IRackServerMainHandler objects whose calls are all forwarded by
 * CRackServerInterceptor; the empty method bodies here only satisfy the interface and are never
 * run through those proxies.
 */
package com.talletia.ums.n3common.api.rack.svr;

import com.talletia.ums.n3common.api.rack.data.CMsg;

import java.lang.reflect.Proxy;

public class CRackServerMainProxy implements IRackServerMainHandler {

    private CRackServerMainProxy(){
        
    }
    
    /**
     * Each call builds a new proxy over the interfaces this class implements, all sharing the
     * single interceptor.
     */
    public static IRackServerMainHandler getInstance(){
        Object proxy = Proxy.newProxyInstance(CRackServerMainProxy.class.getClassLoader(), 
                					 CRackServerMainProxy.class.getInterfaces(), CRackServerInterceptor.getInstance());
        return (IRackServerMainHandler)proxy;
    }
    public void handleCloseRackFrm(CMsg msg) {
        
    }

    public void handleDeleteEntityAndChildren(CMsg msg) {
        
    }

    public void handleEntityInfosChanged(CMsg msg) {
        
    }

    public void handleEntityStatusChanged(CMsg msg) {
        
    }

    public void handleFromAlert(CMsg msg) {
        
    }

    public void handleFromInfo(CMsg msg) {
        
    }

    public void handleFromWeb(CMsg msg) {
        
    }

    public void handleOpenRack(String objKey, String sessionId) {
        
    }

    public void startDataGet(String objKey) {
        
    }
    
    /**
     * Sends one empty CMsg through a proxy, which runs the full filter, serialize and send path.
     */
    public static void main(String[] args){
        IRackServerMainHandler props = CRackServerMainProxy.getInstance();
        props.handleEntityInfosChanged(new CMsg()); 
    }

}
