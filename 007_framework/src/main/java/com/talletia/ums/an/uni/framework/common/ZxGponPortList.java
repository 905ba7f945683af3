/*
 * Serializable holder pairing oltNo and onuNo, both zero by default, with a Vector of port
 * entries.
 */
package com.talletia.ums.an.uni.framework.common;

import java.io.Serializable;
import java.util.Vector;

/**
 * <p>Title: ZxGponPortList</p>
 * <p>Description: 用来记录端口信息</p>
 */
public class ZxGponPortList implements Serializable{
    public int oltNo=0;
    public int onuNo=0;
    public Vector porlist = new Vector();
}
