package com.talletia.ums.n3common.api.rack.data;

import java.io.Serializable;

/**
 * Holds a serialized byte form and a proxy object; both are set independently and may be null.
 */
public class PojoProxy implements Serializable{

    private byte[] bArray;

    private Object proxy;

    /**
     * get the byte array;
     * 
     * @return if the byte array is null then return null
     */
    public byte[] getBArray() {
        return bArray;
    }

    /**
     * set a byte array;
     */
    public void setBArray(byte[] barray) {
        bArray = barray;
    }

    /**
     * @return the proxy
     */
    public Object getProxy() {
        return proxy;
    }

    /**
     * @param proxy the proxy to set
     */
    public void setProxy(Object proxy) {
        this.proxy = proxy;
    }
}
