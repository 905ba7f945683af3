/*
 * Carries the device context for one TL1 command: the entry node, a GUI CPN, an optional sub CPN,
 * a CPN array and a requested level. getOltNode, getOltDevInfo and getOnuNode map the entry node
 * to its related OLT or ONU by querying OnuBasicInfoTable joined with SnmpNode, and they cache the
 * results in fields. getActualLevel combines those lookups with the slot, port and ONU number of
 * the CPNs to pick a CtTl1Const level. The setters don't clear the caches, so set the node, the
 * CPNs and the OLT flag before the first lookup.
 */
package com.talletia.ums.an.commonsh.entity.northbound.ct;

import com.talletia.ums.an.commonsh.cpn.CPN4Epon;
import com.talletia.ums.an.commonsh.northbound.tl1agent.ct.util.CtTl1Const;
import com.talletia.ums.an.commonsh.northbound.tl1agent.ct.util.CtTl1Util;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.db.EmsDbUtil;
import com.talletia.ums.n3common.api.util.CommonUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class Tl1DevInfo {
	/** 当前的Olt或者Onu节点 */
	private SnmpNode ne;
	/**
	 * CPN chosen at the entry node; getOnuNode matches its rack, shelf, slot, port and ONU number
	 * against OnuBasicInfoTable.
	 */
	private CPN guiCPN;
	/**
	 * CPN inside the ONU; getActualLevel reads its slot and port, and getOltDevInfo copies it into
	 * the derived OLT info.
	 */
	private CPN subCPN;
	private CPN[] multiCPN;
	/**
	 * Level asked for by the caller, -1 from the no-argument constructor; getActualLevel computes
	 * its own level without reading this field.
	 */
	private int commandLevel;
	/** 缓存的对应Olt节点 */
	private SnmpNode oltNode;
	/** 缓存的对应Onu节点 */
	private SnmpNode onuNode;
	/** 缓存的对应Olt设备信息 */
	private Tl1DevInfo oltDevInfo;
	/** 进入的节点是否为OLT */
	private boolean beginWithOlt;
	
	/**
	 * beginWithOlt is not set here and stays false until setIsOlt(true) is called.
	 */
	public Tl1DevInfo(int commandLevel){
		this.ne = null;
		this.guiCPN = null;
		this.subCPN = null;
		this.multiCPN = null;
		this.commandLevel = commandLevel;
		this.oltNode = null;
		this.onuNode = null;
		this.oltDevInfo = null;
	}
	
	public Tl1DevInfo(){
		this.ne = null;
		this.guiCPN = null;
		this.subCPN = null;
		this.multiCPN = null;
		this.commandLevel = -1;
		this.oltNode = null;
		this.onuNode = null;
		this.oltDevInfo = null;
	}
	
	/**
	 * Joins the entry node's OID, the GUI CPN and the sub CPN, skipping nulls, each followed by a
	 * comma; with only a node whose OID is 42 the result is "42,".
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		if(this.getNe()!=null){
			sb.append(this.getNe().getOid()+",");
		}
		if(this.getGuiCPN()!=null){
			sb.append(this.getGuiCPN() + ",");
		}
		if(this.getSubCPN()!=null){
			sb.append(this.getSubCPN() + ",");
		}
		
		return sb.toString();
	}
	
	public SnmpNode getNe() {
		return ne;
	}
	
	/**
	 *  得到对应的Olt节点；从Onu进入且没有GUI CPN时，按Onu的IP地址反查Olt节点
	 */
	public SnmpNode getOltNode(){
		if(this.getNe() == null){
			return null;
		}
    	
    	// An OLT entry, or any entry that has a GUI CPN, is treated as the OLT itself.
    	if(beginWithOlt == true || this.getGuiCPN()!=null){
    		return this.getNe();
    	}
    	
    	// Only a non-null earlier result is reused; a null result leaves the field null, so the
    	// next call queries again.
    	if(this.oltNode!=null){
    		return this.oltNode;
    	}
    	
    	// Finds the ONU row whose IPADDRESS equals the entry node's IP and takes the IP of the
    	// SnmpNode that the row's MOI points to.
    	String queryOnuSQL = "select b.IPADDRESS from OnuBasicInfoTable a,SnmpNode b where a.MOI = b.OID and a.IPADDRESS = ?";
    	
    	Connection conn = CommonUtil.getDBConnection();
    	PreparedStatement stmt = null;
        ResultSet rs = null;
        SnmpNode oltNode = null;
        try{
            stmt = conn.prepareStatement(queryOnuSQL); 
            stmt.setString(1, this.getNe().getIpAddress());
            rs = stmt.executeQuery();	            
            
        	if (rs.next()) {
        		String oltIp = rs.getString("IPADDRESS");
        		if(oltIp != null && !oltIp.equalsIgnoreCase("0.0.0.0")){
        			oltNode = CommonUtil.getSnmpNodeByIpAddress(oltIp);
        		}
            }
            stmt.close();
            this.oltNode = oltNode;
    		return oltNode;
        }catch(Exception e){
        	// Any exception during the query returns null and leaves the cache untouched.
        	return null;
        }finally{
        	EmsDbUtil.freeDB(conn, stmt, rs);
        }
	}
	
	/**
	 * Builds a Tl1DevInfo for the OLT that owns an ONU entry: its ne is the OLT node, its GUI CPN
	 * is a CPN4Epon made from the row's Slot, Port and OnuId, and its sub CPN and command level
	 * are copied from this object.
	 */
	public Tl1DevInfo getOltDevInfo(){
		/*
		 *  Olt级别返回自身，
		 *  否则按Onu的IP地址反查所属Olt节点及其槽位、端口、OnuId
		 */
		if(this.getNe() == null){
			return null;
		}
    	
    	if(beginWithOlt == true){
    		return this;
    	}
    	
    	// Unlike getOltNode, the result is cached even when no row matched, and then its ne stays
    	// null, so callers must check getNe().
    	if(this.oltDevInfo!=null){
    		return this.oltDevInfo;
    	}
    	    	
    	String queryOnuSQL = "select b.IPADDRESS,a.Slot,a.Port,a.OnuId from OnuBasicInfoTable a,SnmpNode b where a.MOI = b.OID and a.IPADDRESS = ?";
    	Connection conn = CommonUtil.getDBConnection();
    	PreparedStatement stmt = null;
        ResultSet rs = null;
        SnmpNode tempOltNode = null;
        CPN tempGuiCPN = null;
        Tl1DevInfo info = new Tl1DevInfo();
        
        try{
            stmt = conn.prepareStatement(queryOnuSQL); 
            stmt.setString(1, this.getNe().getIpAddress());
            rs = stmt.executeQuery();	            
            if (rs.next()) {
        		String oltIp = rs.getString("IPADDRESS");
        		// Slot, Port and OnuId are read as strings and parsed; a non-numeric value throws,
        		// and the method returns null.
        		int slot = Integer.parseInt(rs.getString("Slot"));
        		int port = Integer.parseInt(rs.getString("Port"));
        		int onuId = Integer.parseInt(rs.getString("OnuId"));
        		if(oltIp != null && !oltIp.equalsIgnoreCase("0.0.0.0")){
        			tempOltNode = CommonUtil.getSnmpNodeByIpAddress(oltIp);
        			
					// Because the built info has a GUI CPN, its own getOltNode returns its ne
					// directly even though its beginWithOlt stays false.
					tempGuiCPN = new CPN4Epon(1, 1, slot, port, onuId, -1);
					
					info.setNe(tempOltNode);
					info.setGuiCPN(tempGuiCPN);
					info.setSubCPN(this.subCPN);
					info.setCommandLevel(this.commandLevel);
        		}
            }
            stmt.close();
            this.oltDevInfo = info;
    		return info;
        }catch(Exception e){
        	return null;
        }finally{
        	EmsDbUtil.freeDB(conn, stmt, rs);
        }
	}
	
	/**
	 * 得到对应的Onu节点；从Olt进入时按GUI CPN查询Onu
	 */
	public SnmpNode getOnuNode(){
		if(this.getNe() == null){
			return null;
		}
    	
    	// An ONU entry without a GUI CPN is already the ONU node.
    	if(beginWithOlt == false && this.getGuiCPN()== null){
    		return this.getNe();
    	}
    	
    	if(this.onuNode!=null){
    		return this.onuNode;
    	}
    	    	
    	Connection conn = CommonUtil.getDBConnection();
    	PreparedStatement stmt = null;
        ResultSet rs = null;
        SnmpNode onuNode = null;
        
    	try{
    		// The row is matched by the entry node's OID in MOI and by the GUI CPN's position
    		// fields; a null GUI CPN or one that isn't a CPN4Epon throws into the catch, giving
    		// null.
    		String queryOnuSQL = "select * from OnuBasicInfoTable where MOI = ?" + " and Rack = "+this.getGuiCPN().getRack()
            				+ " and Shelf = "+this.getGuiCPN().getShelf()+ " and Slot = "+this.getGuiCPN().getSlot()+ " and Port = "+this.getGuiCPN().getPort()
            				+ " and OnuId = "+((CPN4Epon)this.getGuiCPN()).getOnuNo();
            stmt = conn.prepareStatement(queryOnuSQL); 
            stmt.setString(1, String.valueOf(this.getNe().getOid()));
            rs = stmt.executeQuery();
            
            if (rs.next()) {
            	String onuIp = rs.getString("IPADDRESS");
        		if(onuIp != null && !onuIp.equalsIgnoreCase("0.0.0.0") && !onuIp.equalsIgnoreCase("")){
        			/** Onu的IP与Olt相同时按MDU设备处理 */
                	Tl1DevInfo tmpOltDev = this.getOltDevInfo();
                	// The OLT IP comes from getOltDevInfo, which for an OLT entry is this object
                	// itself.
                	if(onuIp.equalsIgnoreCase(tmpOltDev.getNe().getIpAddress())){
                		// 是MDU则通过Olt信息获取节点
                		onuNode = CtTl1Util.getSnmpNode4Mdu(tmpOltDev.getNe().getIpAddress(),onuIp,tmpOltDev.getGuiCPN());
                	}else{
                		onuNode = CommonUtil.getSnmpNodeByIpAddress(onuIp);
                	}
        		}
            }
            stmt.close();
            
            // A null stored here is not reused, because the cache check above skips null.
            this.onuNode = onuNode;
    	}catch(Exception e){
    		onuNode = null;
    	}finally{
    		EmsDbUtil.freeDB(conn, stmt, rs);
    	}
		
		// After an exception the field is still null, since a non-null cache would have returned
		// earlier, so null is returned.
		return this.onuNode;
	}
	
	public void setNe(SnmpNode ne) {
		this.ne = ne;
	}
	
	public CPN getGuiCPN() {
		return guiCPN;
	}
	
	public void setGuiCPN(CPN guiCPN) {
		this.guiCPN = guiCPN;
	}
	
	public CPN getSubCPN() {
		return subCPN;
	}
	
	public void setSubCPN(CPN subCPN) {
		this.subCPN = subCPN;
	}
	
	public CPN[] getMultiCPN() {
		return multiCPN;
	}
	
	public void setMultiCPN(CPN[] multiCPN) {
		this.multiCPN = multiCPN;
	}

	public int getCommandLevel() {
		return commandLevel;
	}
	
	public void setCommandLevel(int commandLevel) {
		this.commandLevel = commandLevel;
	}
	
	/** 进入的节点是否为Olt节点 */
	public boolean isOlt(){
		return this.beginWithOlt;
	}
	
	public void setIsOlt(boolean isOlt){
		this.beginWithOlt = isOlt;
	}
	
	/** 
	 * 得到真实能支持的指令级别，不一定是界面选择的级别。
	 * 取决于OltNode和OnuNode的存在性，以及CPN参数的存在性
	 */
	public int getActualLevel(){
		// getOnuNode and getOltNode may each run a database query whenever their cache is empty,
		// so one call here can query more than once.
		if(getOnuNode() != null && this.subCPN != null){
			// 有Onu节点和Onu内的CPN
			if(subCPN.getSlot()!= -1 && subCPN.getPort()!= -1){
				return CtTl1Const.LEVEL_ONU_PORT;
			}else if(subCPN.getSlot()!= -1 && subCPN.getPort()== -1){
				// Example: a sub CPN with slot 2 and port -1 gives LEVEL_ONU_SLOT.
				return CtTl1Const.LEVEL_ONU_SLOT;
			}else{
				// A sub CPN with slot -1 falls back to the ONU-id level.
				return CtTl1Const.LEVEL_OLT_ONUID;
			}
		}else if(getOnuNode() != null){
			// 只有Onu节点
			return CtTl1Const.LEVEL_OLT_ONUID;
		}else if(getOltNode() != null && this.guiCPN != null){
			// 有Olt节点和GUI CPN
	    	if(guiCPN.getSlot()!= -1 && guiCPN.getPort()!= -1){
	    		try {
					// Example: a GUI CPN with slot 3, port 1 and ONU number 5 and no sub CPN gives
					// LEVEL_OLT_ONUID; ONU number -1 gives LEVEL_OLT_PORT.
					if (((CPN4Epon) guiCPN).getOnuNo() != -1) {
						// Onu级
						if (subCPN != null) {
							return CtTl1Const.LEVEL_ONU_PORT;
						} else {
							return CtTl1Const.LEVEL_OLT_ONUID;
						}
					} else {
						// 不是Onu级，按PON口级处理
						return CtTl1Const.LEVEL_OLT_PORT;
					}
				} catch (Exception e) {
					// A GUI CPN that isn't a CPN4Epon fails the cast and is treated as port level.
					return CtTl1Const.LEVEL_OLT_PORT;
				}
	    	}else if(guiCPN.getSlot()!= -1 && guiCPN.getPort()== -1){
	    		return CtTl1Const.LEVEL_OLT_BOARD;
	    	}else if(guiCPN.getSlot()== -1 && guiCPN.getPort()== -1){
	    		return CtTl1Const.LEVEL_OLT_DEVICE;
	    	}else{
	    		// Slot -1 with a port set also maps to device level.
	    		return CtTl1Const.LEVEL_OLT_DEVICE;
	    	}
	    }else if(getOltNode() != null && guiCPN == null){
	    	return CtTl1Const.LEVEL_OLT_DEVICE;
	    }else{
			// Neither an ONU node nor an OLT node was found, so no level can be served.
			return -1;
		}
	}	
}
