/*
 * Represents a network as an EmfMocObject, adding only constructors that pass nothing, or an IP
 * and mask, to the parent.
 */
package com.talletia.ums.api.uca.emfmoc.ppu.entity;

/**
 * 公共网络对象.
 *
 */
public class NetworkObject extends EmfMocObject {

    private static final long serialVersionUID = -7157916967635785917L;
    
    public NetworkObject()
    {
        super();
    }

    public NetworkObject(String ip, String mask)
    {
        super(ip, mask);
    }
}
