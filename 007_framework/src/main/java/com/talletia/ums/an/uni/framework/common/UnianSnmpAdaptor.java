/*
 * Adapts the SnmpAdaptor base class to this framework by choosing the MIB directory and file list
 * and by turning a managed-object id or an IP address into an SnmpNode before each request. Two
 * adaptors are cached in static fields and created lazily under the class lock: one for the
 * classic mibs directory with the fixed list below, and one for the newmibs directory that loads
 * every file found there for nodes that CommonSHUtil reports as new IAP versions. The base
 * directory comes either from the deployed-par lookup in CommonUtil when TestDebug is on, or from
 * the system support service otherwise. Two static helpers convert a profile name to and from the
 * dotted byte form used as an OID index.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.an.commonsh.util.CommonSHUtil;
import com.talletia.ums.an.uni.framework.unisnmp.MibData;
import com.talletia.ums.an.uni.framework.unisnmp.MibTable;
import com.talletia.ums.an.uni.framework.unisnmp.SNMPUtilException;
import com.talletia.ums.an.uni.framework.unisnmp.SnmpAdaptor;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.ServiceAccess;

import java.io.File;
import java.util.LinkedHashMap;

public class UnianSnmpAdaptor extends SnmpAdaptor {
	/**
	 * Adaptor for the classic mibs directory, shared by both getInstance methods.
	 */
	private static UnianSnmpAdaptor instance = null;
	
	/**
	 * Adaptor for the newmibs directory, created only through getInstance(SnmpNode).
	 */
	private static UnianSnmpAdaptor instance4NewIap = null;
	
	/**
	 * Fixed MIB file list used by the no-argument and int constructors, relative to conf/mibs
	 * under the base directory.
	 */
	private static String[] mibFiles = {
            "ZTE-AN-DHCP-MIB.mib"
            ,"ZTE-AN-PORT-LOCATING-MIB.mib"
            ,"ZTE-AN-PPPOEPLUS-MIB.mib"
            ,"ZTE-AN-FTP-CLIENT-MIB.mib"
            ,"ZXR10-MSTP.mib"
            ,"ZXR10-LACP.mib"
            ,"ZTE-AN-L3-IF.mib"
            ,"ZTE-AN-EQUIP-MIB.mib"
            ,"ZTE-AN-VLAN-MIB.mib"
            ,"ZTE-AN-EVNET-MIB.mib"
            ,"ZTE-AN-BRG-PORT-MIB.mib"
            ,"ZTE-AN-MAC-MIB.mib"
            ,"ZTE-AN-IGMP-MIB.mib"
            ,"ZTE-AN-INTERFACE-MIB.mib"
            ,"ZTE-AN-SECURITY-SERVICE-MIB.mib"
            ,"ZTE-AN-VOIP-BASE-MIB.mib"
            ,"ZTE-AN-SIP-MIB.mib"
            ,"ZTE-AN-CPE-MGMT-MIB.mib"
            ,"ZTE-AN-DHCP-SNOOPING-MIB.mib"
	  };
	
	/**
	 * Returns null when the directory does not exist, otherwise a copy of every entry name that
	 * File.list reports.
	 */
	public static String[] getMibFiles(String mibFilePath){
		File fileDir = new File(mibFilePath);
		if (!fileDir.exists())
			return null;
		String[] fileNames = fileDir.list();
		String[] mibFileArr = new String[fileNames.length];
		for (int i = 0;i < fileNames.length; i++)
			mibFileArr[i]=fileNames[i];
		return mibFileArr;
	}



	public UnianSnmpAdaptor() {
        super(
        		getMibFilePath() + File.separator
        			+ "conf" + File.separator + "mibs" ,
        			mibFiles);

	}

	/**
	 * In debug mode the base directory is resolved by CommonUtil, otherwise by the deployed par
	 * record from the system support service.
	 */
	private static String getMibFilePath() {
		String deployedBaseDir = null;
		if (TestDebug.isDebug()) {
			deployedBaseDir = CommonUtil.getDeployedParBaseDir("an-uni-framework");
		} else {
			deployedBaseDir = ServiceAccess.getSystemSupportService().getDeployedPar("an-uni-framework").getBaseDir();
		}
		return deployedBaseDir;
	}

	/**
	 * The int value is not read; this path always resolves the base directory through CommonUtil,
	 * the debug route.
	 */
	public UnianSnmpAdaptor(int i) {
        super(CommonUtil.getDeployedParBaseDir("an-uni-framework")
        		+ File.separator + "conf" + File.separator + "mibs" ,
        			mibFiles);
        
	}

	/**
	 * Loads every file found in the given directory instead of the fixed list.
	 */
	public UnianSnmpAdaptor(String mibFilePath) {
		super(mibFilePath, getMibFiles(mibFilePath));
	}
	
	/**
	 * 获取实例
	 */
	public static synchronized UnianSnmpAdaptor getInstance() {
		// Created once; the class lock makes concurrent first calls share a single adaptor.
		if (instance == null){
			if (TestDebug.isDebug()) {
				instance = new UnianSnmpAdaptor(0);
			} else {
				instance = new UnianSnmpAdaptor();
			}
		}
		return instance;
	}
	
	/**
	 * 获取实例,当网元为参数化新IAP时，指向新的MIB库路径
	 * @param snmpNode 网元
	 * @return
	 */
	public static synchronized UnianSnmpAdaptor getInstance(SnmpNode snmpNode) {
		// The version check runs on each call, so nodes of both kinds can be served, each from its
		// own cached adaptor.
		if (CommonSHUtil.isNewIapVersion(snmpNode)){
			if (instance4NewIap == null) {
				initInstance(snmpNode);
			}
			return instance4NewIap;
		} else {
			if (instance == null) {
				initInstance(snmpNode);
			}
			return instance;
		}
	}
	
	private static void initInstance(SnmpNode snmpNode){
		String mibFilePath = "";
		if ( TestDebug.isDebug() ) {
			mibFilePath = CommonUtil.getDeployedParBaseDir("an-uni-framework.par");
		} else {
			mibFilePath = ServiceAccess.getSystemSupportService().getDeployedPar("an-uni-framework").getBaseDir();
		}

		// The new-IAP branch passes its newmibs path to the directory constructor; the other
		// branch builds the adaptor through the no-argument constructor, which resolves its own
		// mibs path.
		if (  CommonSHUtil.isNewIapVersion(snmpNode)){
			mibFilePath = mibFilePath + File.separator + "conf" + 
				File.separator + "newmibs" + File.separator;
			instance4NewIap = new UnianSnmpAdaptor(mibFilePath);
		} else {
			mibFilePath = mibFilePath + File.separator + "conf" + 
				File.separator + "mibs" + File.separator;
			instance = new UnianSnmpAdaptor();
		}
	}

	public void getOneLine(String moi,
			MibData data, String index) throws SNMPUtilException {
		// Each wrapper looks up the node from the moi or IP on every call and then delegates to
		// the base class.
		super.getOneLine(
				UnianSvrUtil.getSnmpNodeByMoi(moi),
				data, index);
	}
	public void getOneLineByIp(String ip,
			MibData data, String index) throws SNMPUtilException {
		super.getOneLine(
				UnianSvrUtil.getSnmpNodeByIpAddress(ip),
				data, index);
	}
	
	public void setOneLine(String moi, 
			MibData data, String index)  throws SNMPUtilException{
		super.setOneLine(UnianSvrUtil.getSnmpNodeByMoi(moi),
                data, index);
	}
	
	public void setOneLineByIp(String ip, 
			MibData data, String index)  throws SNMPUtilException{
		super.setOneLine(UnianSvrUtil.getSnmpNodeByIpAddress(ip),
                data, index);
	}
	
	public LinkedHashMap getMibTable(String moi,
			MibTable table, String index) 
	throws SNMPUtilException{
		return super.getMibTable(
				UnianSvrUtil.getSnmpNodeByMoi(moi),
	               table,index);
	}

	public LinkedHashMap getOneIndexMibTable(String moi,
			MibTable table) 
	throws SNMPUtilException{
		return super.getOneIndexMibTable(UnianSvrUtil.getSnmpNodeByMoi(moi),
	               table);
	}

	public LinkedHashMap getTwoIndexMibTable(String moi,
			MibTable table, String indexL1) 
	throws SNMPUtilException{
		return super.getTwoIndexMibTable(UnianSvrUtil.getSnmpNodeByMoi(moi),
	               table,indexL1);
	}

	public int[] getNextLine(String moi,
			MibData data, String index, String fixedIndex) throws SNMPUtilException{
		return super.getNextLine(UnianSvrUtil.getSnmpNodeByMoi(moi),
				data, index,fixedIndex);
	}
	
	public LinkedHashMap getIfScopeLines(String moi, MibData data, String lowerIndex,
            String upperIndex, int lines) throws SNMPUtilException{
		return super.getIfIndexSeveralLines(UnianSvrUtil.getSnmpNodeByMoi(moi),
				data,lowerIndex,upperIndex,lines);
	}
    
    public LinkedHashMap getIfIndexLines(String moi, MibData data, String lowerIndex,
            String upperIndex) throws SNMPUtilException{
    	return super.getIfIndexLines(UnianSvrUtil.getSnmpNodeByMoi(moi),
				data,lowerIndex,upperIndex);
    }
    
    public LinkedHashMap getLongIfIndexLines(String moi, MibData data, String lowerIndex,
            String upperIndex) throws SNMPUtilException{
    	return super.getLongIfIndexLines(UnianSvrUtil.getSnmpNodeByMoi(moi),
				data,lowerIndex,upperIndex);
    }

    /*******************************************************************************
     * getIndexFromProfileName
     *
     * @param profileName String
     * @return String
     ******************************************************************************/
    public static String getIndexFromProfileName(String profileName) {
        String strIndex = "";
        // Uses the platform default charset and prints each byte as a signed decimal after a dot,
        // e.g. "ab" gives ".97.98"; bytes above 127 appear negative.
        byte[] indices = profileName.getBytes();

        strIndex = "";

        for (int i = 0; i < indices.length; i++)
        {
            strIndex += "." + indices[i];
        }

        return strIndex;
    }

    /**
     * getProfileNameWithIndexLength
     *
     * @param objectID int[]
     * @param snmpVarOidLength int
     * @return String
     */
    public static String getProfileNameWithIndexLength(int[] objectID,
                                                int snmpVarOidLength) {
        // Reverses that encoding: the elements after the first snmpVarOidLength become chars, e.g.
        // [1,3,6,97,98] with length 3 gives "ab"; a prefix longer than the OID throws
        // NegativeArraySizeException.
        int indexLength = objectID.length - snmpVarOidLength;
        char[] profileNameChars = new char[indexLength];

        for (int j = 0; j < profileNameChars.length; j++) {
            profileNameChars[j] = (char) objectID[j + snmpVarOidLength];
        }

        return new String(profileNameChars);
    }

}
