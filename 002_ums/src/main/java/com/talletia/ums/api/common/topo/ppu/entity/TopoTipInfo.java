package com.talletia.ums.api.common.topo.ppu.entity;

import java.io.Serializable;

/**
 * 此类为一个Tip信息明细的实体，共有两个属性，topoObjOid为topo的obj的Id，
 * infos为这个对象的明细内容数组
 * 
 *
 */
public class TopoTipInfo implements Serializable
{
	/**
	 * 序列化ID
	 */
    private static final long serialVersionUID = -5246120822120334367L;

	/**
	 * topo的接口传过来了的ID
	 */
	private String topoObjOid="";
	
	/**
	 * 对象需要展示的内容
	 */
	private String[] infos=null;
	
	/**
	 * 默认构造
	 *
	 */
	public TopoTipInfo(){
	}
	
	/**
	 * 返回这个对象需要展示的内容
	 * 
	 * @return String[]
	 */
    public String[] getInfos()
    {
        // Returns null unless infos have been set, while the Oid defaults to an empty string.
        return infos;
    }

	/**
	 * 设置这个对象需要展示的内容
	 * @param infoDescs
	 */
    public void setInfos(String[] infoDescs)
    {
        this.infos = infoDescs;
    }

	/**
	 * 返回这个提示信息对应的topo拓扑OID值
	 * 
	 * @return String
	 */
    public String getTopoObjOid()
    {
        return topoObjOid;
    }

	/**
	 * 设置这个提示信息对应的topo拓扑OID值
	 * @param oid
	 */
    public void setTopoObjOid(String oid)
    {
        this.topoObjOid = oid;
    }

	/**
	 * 使用指定的topo的OID和要显示的内容构造TIP对象
	 * 
	 * @param oid String 对象的OID
	 * @param infoDescs String[] 对象的对象内容数组
	 */
	public TopoTipInfo(String oid,String[] infoDescs){
		// Both values are stored as given, with no null check or copy.
		this.topoObjOid=oid;
		this.infos=infoDescs;
	}



}
