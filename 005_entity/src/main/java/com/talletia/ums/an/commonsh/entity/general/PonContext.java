/*
 * Carries a position in the network hierarchy, from the NE down through rack, shelf, slot, port,
 * ONU and UNI, along with read and write community strings and free-form extended attributes.
 * Unset slot, port, ONU and UNI numbers are -1, while rack and shelf default to 1, and getResLevel
 * uses these numbers to work out how deep the context points. Display helpers build names for the
 * NE, slot and ONU. clone makes a shallow copy whose extended attributes start empty.
 */
package com.talletia.ums.an.commonsh.entity.general;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;

import java.io.Serializable;
import java.util.HashMap;

public class PonContext implements Serializable, Cloneable{
	
	private static final long serialVersionUID = -8977140167777894357L;
	
	//the value of resource level
	public static final int RES_LEVEL_NE = 1;
	public static final int RES_LEVEL_RACK = 2;
	public static final int RES_LEVEL_SHELF = 3;
	public static final int RES_LEVEL_SLOT = 4;
	public static final int RES_LEVEL_PORT = 5;
	public static final int RES_LEVEL_ONU = 6;
	public static final int RES_LEVEL_UNI = 7;
	
	public static final int INVAILD_VALUE = -1;
	
	//存储全部批量选中的ONU对象
	public static final String EXTENDS_ATTRS_ALL_SELECT_ONUS = "_EXTENDS_ATTRS_ALL_SELECT_ONUS"; 
	
	public String moi = null;
	public String neType = null;
	public String ip = "127.0.0.1";
	public String neName = "";
	public String community = "public";
	public String writeCommunity = "public";
	public int rackNo = 1;
	public String rackType;
	public String rackName = "";
	
	public int shelfNo = 1;
	public String shelfType;
	public String shelfName = "";
	
	public int slotNo = -1;
	public int slotType = 18176;
	public String slotName = "";
	
	public int portNo = -1;
	public int portType;
	public String portName = "";
	public int adminStatus = -1;
	public int operStatus = -1;
	
	public int onuNo = -1;
	public String onuType;
	public String onuName = "";
	public String onuIp = "";
	
	public int uniNo = -1;
	public String uniType;
	public String uniName;
	
	public Serializable userObj;
	
	public HashMap extendsAttrs = new HashMap();
	
	//the resource data of map model
	public NodeData data = null;
	
	/**
	 * override of clone method
	 */
	@Override
	public PonContext clone(){
		
		PonContext obj = null;
		try {
			obj =  (PonContext)super.clone();
			// Gives the copy its own empty map, so it neither sees nor changes the original's
			// extended attributes, which are therefore not carried over; other references such as
			// data and userObj stay shared.
			obj.extendsAttrs = new HashMap();
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so this branch is not reached; if it were, null
			// would be returned.
			e.printStackTrace();
		}
		return obj;
	}

    /**
     * get the level of resource
     * 
     * @return
     */
	public int getResLevel(){
		
		// Checks from the deepest level upward and returns the first one set. Because rackNo and
		// shelfNo default to 1, a fresh context reports RES_LEVEL_SHELF, not NE; slotNo 3 with
		// portNo -1 gives RES_LEVEL_SLOT.
		int result = RES_LEVEL_NE;
		
		if(uniNo > INVAILD_VALUE){
				
			result = RES_LEVEL_UNI;
		}else if(onuNo >= 0){
			
			result = RES_LEVEL_ONU;
		}else if(portNo >= 0){
			
			result = RES_LEVEL_PORT;
		}else if(slotNo >= 0){
			
			result = RES_LEVEL_SLOT;
		}else if(shelfNo >= 0){
			
			result = RES_LEVEL_SHELF;
		}else if(rackNo >= 0){
			
			result = RES_LEVEL_RACK;
		}
		
		return result;
	}
	
	/**
	 * get the display name of NE
	 * 
	 * @return
	 */
	public String toNeDisplayName(){
		String result = "";
		if(neName != null && !neName.trim().isEmpty()){
			result = neName;
		}
		return result;
	}
	
	/**
	 * get the display name of slot
	 * 
	 * @return
	 */
	public String toSlotDisplayName(){
		String result = "";
		
		if(slotNo > -1){
			
			result = String.valueOf(slotNo);
			// A non-blank slot name replaces the number; slot 5 with a blank name shows "5".
			if(slotName != null && !slotName.trim().isEmpty()){
				result = slotName;
			}
		}
		return result;
	}
	
	/**
	 * get the display name of onu
	 * 
	 * @return
	 */
	public String toOnuDisplayName(){
		String result = "";
		
		if(onuNo > -1){
			
			result = String.valueOf(onuNo);
			// The number gets a suffix, taking the name first and the type otherwise; onuNo 12
			// with a blank name and type "T1" gives "12-T1".
			if(onuName != null && !onuName.trim().isEmpty()){				
				result += "-" + onuName;
			}else if(onuType != null && !onuType.trim().isEmpty()){
				result += "-" + onuType;
			}
		}
		
		return result;
	}
	
	public boolean isSlotInfoEnough(){
		
		boolean result = true;
		
		if(slotName == null || slotName.trim().isEmpty()){
			
			result = false;
		}
		
		return result;
	}
	
	public boolean isPortInfoEnough(){
		
		boolean result = true;
		
		if(portName == null || portName.trim().isEmpty()){
			result = false;
		}
		
		return result;
	}
	
	public boolean isC300Ne(){
		
		return "C220v1.2".equalsIgnoreCase(neType) || "C300v1.0".equalsIgnoreCase(neType) || "C300v1.3".equalsIgnoreCase(neType);
	}
	
	public boolean isC300V10Ne(){
		
		return "C220v1.2".equalsIgnoreCase(neType) || "C300v1.0".equalsIgnoreCase(neType);
	}
	
	public boolean isC300V13Ne(){
		
		return "C300v1.3".equalsIgnoreCase(neType);
	}
	
	public boolean isC220Ne(){
		
		return "C100-C200v1.1".equalsIgnoreCase(neType) || "C200v1.0".equalsIgnoreCase(neType) || "C220v1.1".equals(neType);
	}
	
	/**
	 * add extends attribute
	 * 
	 * @param key
	 * @param obj
	 */
	public void addExtendsAttr(final String key, final Serializable obj){
		extendsAttrs.put(key, obj);
	}
	
	/**
	 * get extends attribute
	 * 
	 * @param key
	 * @return
	 */
	public Serializable getExtendsAttr(final String key){
		// The cast means a non-Serializable value put straight into extendsAttrs throws
		// ClassCastException here; an absent key returns null.
		return (Serializable) extendsAttrs.get(key);
	}
	
	/**
	 * 获取所有扩展属性
	 * @param key
	 * @return
	 */
	public HashMap getAllExtendsAttr(String key){
		return extendsAttrs;
	}
}
