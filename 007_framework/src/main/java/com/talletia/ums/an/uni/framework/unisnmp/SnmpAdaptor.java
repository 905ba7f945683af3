/*
 * Reads and writes rows of SNMP tables on a network element, converting between MIB object names,
 * numeric OIDs and Java values held in MibData objects. Each operation first builds an SnmpTarget
 * for the node. It then resolves the MibData's declared object names to OIDs through a
 * MibOperations loaded from MIB files, appends an index suffix, and sends a get, get-next, walk or
 * set request. Replies are matched to columns by position and converted according to a type-name
 * string. Row keys are the OID arcs left after the table's first column OID is removed. When
 * TestDebug reports mock mode, several methods skip the network and answer from shared static
 * fields.
 */
package com.talletia.ums.an.uni.framework.unisnmp;

import com.talletia.ums.an.uni.framework.common.UnianSvrUtil;
import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.api.common.snmpnode.ppu.service.SnmpNodeServerService;
import com.talletia.ums.n3common.api.BitMap;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.protocol.snmp.beans.DataException;
import com.talletia.ums.uep.protocol.snmp.beans.SnmpTarget;
import com.talletia.ums.uep.protocol.snmp.mibs.MibOperations;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpCounter;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpCounter64;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpEngineEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpGauge;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpInt;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpIpAddress;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpNull;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpString;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpTimeticks;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;
import com.talletia.ums.uep.protocol.snmp.snmp2.usm.USMUserEntry;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Instance state holds the timing settings and the loaded MIB modules; each public operation
 * builds its own local SnmpTarget, so request OIDs do not carry over between calls.
 */
public class SnmpAdaptor implements INeAdaptor {
	/**
	 * These type names are matched as substrings of the types stored in a MibData's info map.
	 * toJavaObject and toSnmpObject test them in a fixed order, so "uint" is tried before "int"
	 * and "counter64" before "counter", because each shorter name is contained in the longer one.
	 */
	public static String SNMP_TYPE_INT = "int";
	public static String SNMP_TYPE_String = "String";
	public static String SNMP_TYPE_GAUGE32 = "uint";
	public static String SNMP_TYPE_COUNTER = "counter";
	public static String SNMP_TYPE_COUNTER64 = "counter64";
	public static String SNMP_TYPE_BITMAP = "BitMap";
	public static String SNMP_TYPE_IPADDRESS = "ip";
	public static String SNMP_TYPE_TIMETICK = "timetick";
	public static String SNMP_TYPE_OID = "oid";

	public static int SNMP_CREATE_AND_GO = 4;// 创建直到成功，或者往SNMP表写数据进行激活
	public static int SNMP_DELETE = 6;// 删除数据行
	// 对应数据表中的“RowStatus”字段．通过对它进行不同的配置方式．实现增加和删除表项的目的．

	public static int SNMP_MODIFY = 0;// 不符合SNMP标留定义．避免使用
	public static int SNMP_ACTIVE = 1;
	protected static DebugPrn dMsg = new DebugPrn(SnmpAdaptor.class.getName());
	private MibOperations mibOps = new MibOperations();
	private String communityAppendix = "";
	private int snmpTimeOut = 30;
	private int snmpRetry = 0;
	/**
	 * While true, getSnmpTarget takes retries and timeout per node from CommonUtil; setSnmpTimeOut
	 * clears it, after which snmpRetry and snmpTimeOut are used instead.
	 */
	private boolean isDefaultTimeOut = true;
	/**
	 * These static fields are shared by every instance and read in mock mode: resHash is returned
	 * as the result of table reads, mibData supplies the values for getOneLine, and isError makes
	 * setOneLine and getMibTable throw code 10000.
	 */
	public static LinkedHashMap resHash = new LinkedHashMap();
	public static LinkedHashMap resHash2 = new LinkedHashMap();
	public static MibTable mibData = null;
	public static boolean isHash = false;
	public static boolean isHash2 = false;
	public static boolean isError = false;
	/**
	 * Gets one entry per setMibOperations call: a space-joined list of MIB file paths, replayed by
	 * getSNMPOID when it reloads modules.
	 */
	private ArrayList mibFileList = new ArrayList();
	public SnmpAdaptor() {

	}

	/**
	 * With the no-arg constructor nothing is loaded here and mibFileList stays empty, so
	 * getSNMPOID has nothing to reload after a failed lookup.
	 */
	public SnmpAdaptor(String mibFilePath, String[] mibFileName) {
		setMibOperations(mibFilePath, mibFileName);
	}

	public void setDefaultTimeOutEnabled(boolean value) {
		this.isDefaultTimeOut = value;
	}

	/**
	 * Switches off per-node default timing, so both this timeout and the retry count from
	 * setSnmpRetry are used; calling setSnmpRetry alone leaves the defaults in force.
	 */
	public void setSnmpTimeOut(int snmpTimeOut) {
		setDefaultTimeOutEnabled(false);
		this.snmpTimeOut = snmpTimeOut;
	}

	public void setSnmpRetry(int snmpRetry) {
		this.snmpRetry = snmpRetry;
	}

	/**
	 * Codes 1 to 99 other than 22 are resolved through UnianSvrUtil from the MIB operations and
	 * the target; 0 stays 0; every other value, such as 22, 150 or a negative code, becomes
	 * 4000000.
	 */
	public int getUepSnmpErrorCode(int snmpErrorCode, SnmpTarget target) {
		if (0 < snmpErrorCode && snmpErrorCode < 100 && snmpErrorCode != 22) {
			return UnianSvrUtil.getSnmpErrorCode(this.mibOps, target);
		} else {
			if (snmpErrorCode != 0) {
				return 4000000;
			} else {
				return 0;
			}
		}
	}

	/**
	 * Reads one row with a plain get: every column OID of data gets the same index suffix, so
	 * index must carry its leading dot, e.g. ".3" turns a column OID X into X.3. Results fill
	 * data's value map in place, and an SnmpNull in any reply slot aborts with code 50 before
	 * anything is filled.
	 */
	public void getOneLine(SnmpNode ne, MibData data, String index)
			throws SNMPUtilException {
		// In mock mode the value map of the static mibData is handed to data instead of querying
		// the node.
		if (TestDebug.isMock()) {
			data.setMibValueMap(mibData.getMibValueMap());
			return;
		}
		SnmpTarget target = getSnmpTarget(ne);
		ArrayList oids = null;
		try {
			// Any failure to resolve a column name is reported as code 10000.
			oids = getOIDArray(data);
		} catch (Exception ex) {
			throw new SNMPUtilException(10000, SNMPUtilException
					.getMsg(10000));
		}
		for (int i = 0; i < oids.size(); i++) {
			target.addObjectID(((OIDObj) oids.get(i)).oid + index);
		}
		SnmpVar[] rtnVars = null;
		// All column OIDs go out in one get request, so the reply slots keep the order of oids.
		rtnVars = target.snmpGetVariables();
		// A null reply or a nonzero target error code both end in an exception carrying the
		// target's own error code and text.
		if (rtnVars != null && target.getErrorCode() == 0) {
			for (int i = 0; i < rtnVars.length; i++) {
				if(rtnVars[i] instanceof SnmpNull){
					throw new SNMPUtilException(50);
				}
			}
			
			// fillMibData relies on rtnVars being in the same order as oids; if a conversion fails
			// part way, the earlier columns are already written into data.
			int result = this.fillMibData(oids, rtnVars, data);
			if (result != 0) {
				throw new SNMPUtilException(result, SNMPUtilException
						.getMsg(result));
			}
		} else {
			throw new SNMPUtilException(target.getErrorCode() ,	target.getErrorString());
		}
	}

	// 返回 index -> 该索引处的列值
	public LinkedHashMap getOneColumn(SnmpNode ne, String oidName,
            String oidType, String[] index)throws SNMPUtilException {
		// Reads one column for several index suffixes in a single get. Reply slot i belongs to
		// index[i], and every value is converted with the same oidType. Duplicate entries in index
		// collapse to one map key, and the later reply wins.
		SnmpTarget target = getSnmpTarget(ne);
		String oid = null;
		try {
			oid = getOID(oidName);
		} catch (Exception ex) {
			throw new SNMPUtilException(10000, SNMPUtilException
					.getMsg(10000));
		}
		for (int i = 0; i < index.length; i++) {
			target.addObjectID(oid + index[i]);
		}
		SnmpVar[] rtnVars = null;
		rtnVars = target.snmpGetVariables();
		if (rtnVars != null && target.getErrorCode() == 0) {
			for (int i = 0; i < rtnVars.length; i++) {
				if(rtnVars[i] instanceof SnmpNull){
					throw new SNMPUtilException(50);
				}
			}
			LinkedHashMap hash = new LinkedHashMap();
			for (int i = 0; i < index.length; i++) {
				hash.put(index[i], toJavaObject(rtnVars[i], oidType));
			}
			return hash;
		} else {
			throw new SNMPUtilException(target.getErrorCode() ,	target.getErrorString());
		}
	}

	/**
	 * Writes one row with a single set request, taking values from data's value map in the column
	 * order given by getOIDArray. In mock mode nothing is sent, and the call fails only when the
	 * static isError flag is set.
	 */
	public void setOneLine(SnmpNode ne, MibData data, String index)	throws SNMPUtilException {
		if (TestDebug.isMock()) {
			if (isError) {
				throw new SNMPUtilException(10000, SNMPUtilException
						.getMsg(10000));				
			}
			return;
		}
		SnmpTarget target = getSnmpTarget(ne);
		ArrayList oids = null;
		try {
			oids = getOIDArray(data);
		} catch (Exception ex) {
			throw new SNMPUtilException(10000, SNMPUtilException
					.getMsg(10000));
		}
		for (int i = 0; i < oids.size(); i++) {
			target.addObjectID(((OIDObj) oids.get(i)).oid + index);
		}

		// fillSnmpData fills setVars position by position, so slot i pairs with the OID added at
		// position i above.
		SnmpVar[] setVars = new SnmpVar[oids.size()];
		
		int result = this.fillSnmpData(oids, data, setVars);
		if (result != 0) {
			throw new SNMPUtilException(result, SNMPUtilException
					.getMsg(result));
		}
		for (int i = 0; i < setVars.length; i++) {
			if(setVars[i] instanceof SnmpNull){
				throw new SNMPUtilException(50);
			}
		}
		
		SnmpVar[] rtnVars = null;
		// A DataException leaves rtnVars null, which sends control to the exception below with
		// whatever error code the target holds.
		try {
			rtnVars = target.snmpSetVariables(setVars);
		} catch (DataException ex1) {
		}
		if (rtnVars != null && target.getErrorCode() == 0) {
		} else {
			throw new SNMPUtilException(target.getErrorCode() ,	target.getErrorString());
		}
	}

	/**
	 * Reduces getMibTable's int[] keys to their first index arc as a string, e.g. key [7, 3]
	 * becomes "7"; rows that share a first arc overwrite each other and the last one is kept. Mock
	 * mode returns the static resHash itself.
	 */
	public LinkedHashMap getOneIndexMibTable(SnmpNode ne, MibTable table)
			throws SNMPUtilException {
		if (TestDebug.isMock()) {
			return SnmpAdaptor.resHash;
		}
		LinkedHashMap resultHash = new LinkedHashMap();
		LinkedHashMap hash = getMibTable(ne, table, "");
		Iterator it = hash.keySet().iterator();
		while (it.hasNext()) {
			int[] indexOID = (int[]) it.next();
			resultHash.put("" + indexOID[0], hash.get(indexOID));
		}
		return resultHash;
	}

	/**
	 * Walks the table from columns suffixed with indexL1 and keys each row by its second index
	 * arc, e.g. [4, 9] becomes "9", so every key must have at least two arcs.
	 */
	public LinkedHashMap getTwoIndexMibTable(SnmpNode ne, MibTable table,
			String indexL1) throws SNMPUtilException {
		LinkedHashMap resultHash = new LinkedHashMap();
		LinkedHashMap hash = getMibTable(ne, table, indexL1);
		Iterator it = hash.keySet().iterator();
		while (it.hasNext()) {
			int[] indexOID = (int[]) it.next();
			resultHash.put("" + indexOID[1], hash.get(indexOID));
		}
		return resultHash;
	}

	/**
	 * Walks whole columns with snmpGetAllVariableBindings, capped at 5000 rows, and returns one
	 * new MibTable per row, keyed by its index arcs. An empty index starts from the bare column
	 * OIDs; any other index is appended to each column OID.
	 */
	public LinkedHashMap getMibTable(SnmpNode ne, MibTable table, String index)	throws SNMPUtilException {
		if (TestDebug.isMock()) {
			if (isError) {
				throw new SNMPUtilException(10000, SNMPUtilException
						.getMsg(10000));				
			}
			else {
				return SnmpAdaptor.resHash;
			}
		}
		SnmpTarget target = getSnmpTarget(ne);
		target.setMaxNumRows(5000);
		ArrayList oids = null;
		try {
			oids = getOIDArray(table);
		} catch (Exception ex) {
			throw new SNMPUtilException(10000, SNMPUtilException
					.getMsg(10000));
		}

		for (int i = 0; i < oids.size(); i++) {
			if (index.length() != 0)
			{
				target.addObjectID(((OIDObj) oids.get(i)).oid + index);
			}
			else
			{
				target.addObjectID(((OIDObj) oids.get(i)).oid);	
			}
		}
		
		SnmpVarBind[][] varbind = null;
		
		// Rows come back as varbind[row][column], and the column position matches the position in
		// oids.
		varbind = target.snmpGetAllVariableBindings();
			
		if (target.getErrorCode() == 0) {
		} else {
			throw new SNMPUtilException(target.getErrorCode() ,			target.getErrorString());
		}
		
		LinkedHashMap rtnHash = new LinkedHashMap();
		// A null binding array with no error code means no rows were found, so an empty map is
		// returned.
		if (varbind == null) {
			return rtnHash;
		}

		// The number of arcs to strip comes from the OID named in attr[0][1]. If attr[0][0] is
		// null or resolution fails, it stays 0 and the whole OID becomes the key. Example: a
		// 12-arc column OID and a returned 14-arc OID ending in .7.3 give key [7, 3].
		String[][] attr = table.getMibInfoArr();
		int tableOIDLength = 0;
		if ( attr[0][0]  != null) {
		    try {
                tableOIDLength = this.getSNMPOID(attr[0][1]).toIntArray().length; 
            } catch (Exception e) {
                e.printStackTrace();
            }    
		}
		
		for (int i = 0; i < varbind.length; i++) {
			int[] key = new int[0];
			// The index is taken from the first column's returned OID in each row, not from its
			// value.
			int[] oid = varbind[i][0].getObjectID().toIntArray();
			int[] indexOID = new int[oid.length - tableOIDLength];
			System.arraycopy(oid, tableOIDLength, indexOID, 0, indexOID.length);
			key = indexOID;
			try {
				// Each row needs a fresh instance, so the table class must have an accessible
				// no-argument constructor; failures during reflection are rethrown as
				// APP_OPER_ERR.
				MibTable data = (MibTable) table.getClass().newInstance();
				SnmpVar[] vars = new SnmpVar[varbind[i].length];
				for (int j = 0; j < vars.length; j++) {
					vars[j] = varbind[i][j].getVariable();
				}
				int result = this.fillMibData(oids, vars, data);
				if (result != 0) {
					throw new SNMPUtilException(result, SNMPUtilException
							.getMsg(result));
				}
				// The int[] keys hash by identity, so callers reach entries by iterating, not by
				// lookup with a new array; insertion order follows the walk.
				rtnHash.put(key, data);
			} catch (Exception ex) {
				throw new SNMPUtilException(SNMPUtilException.APP_OPER_ERR, SNMPUtilException
						.getMsg(SNMPUtilException.APP_OPER_ERR));
			}
		}
		return rtnHash;

	}

	/**
	 * 描述：get对象数据，如果index不存在或为空，会获得获得头条数据，否则就获取指定index的下面最近的一条数据
	 * 警告：该方法有bug存在，在使用过程中，已知的无法满足的需求见语句注释
	 * 
	 * @param ne
	 * @param data
	 * @param index
	 * @param upperIndex
	 * @return int[]:
	 * @throws SNMPUtilException
	 */
	public int[] getNextLine(SnmpNode ne, MibData data, String index,
            String upperIndex) throws SNMPUtilException {
		// Sends one get-next from every column suffixed with index, fills data in place and
		// returns the index arcs of the OID reported by target.getObjectID(). An empty array means
		// the reply fell outside the first column plus upperIndex. A caller can join the returned
		// arcs as ".a.b" and pass them as the next index to continue the walk.
		SnmpTarget target = getSnmpTarget(ne);
		ArrayList oids = null;
		try {
			oids = getOIDArray(data);
		} catch (Exception ex) {
			throw new SNMPUtilException(10000, SNMPUtilException
					.getMsg(10000));
		}
		for (int i = 0; i < oids.size(); i++) {
			target.addObjectID(((OIDObj) oids.get(i)).oid + index);
		}
		SnmpVar[] rtnVars = null;
		rtnVars = target.snmpGetNextVariables();
		if (rtnVars != null && target.getErrorCode() == 0) {
			// 这里由于存在一些bug无法实现，例如，当输入的index是某个数组的头条数据，但实际想获取的是它所在数组的第一条数据，要是在这里处理，将很丑陋
			String tempOid = target.getObjectID().toString();
			// A plain substring test is used: the row belongs to the range only if the returned
			// OID text contains the first column OID plus upperIndex. Otherwise an empty key is
			// returned. The match must end at an arc boundary, so ".1" does not match ".10".
			if (!containsOidPrefix(tempOid, ((OIDObj) oids.get(0)).oid + upperIndex)) {
				return new int[0];
			}
			
            // The range check above runs before the SnmpNull check, so an out-of-range reply
            // returns an empty key even when it carries SnmpNull.
            String[][] attr = data.getMibInfoArr();
            int tableOIDLength = 0;
            if ( attr[0][0]  != null) {
                try {
                    tableOIDLength = this.getSNMPOID(attr[0][1]).toIntArray().length; 
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
			for (int i = 0; i < rtnVars.length; i++) {
				if(rtnVars[i] instanceof SnmpNull){
					throw new SNMPUtilException(50);
				}
			}			
			int[] key = new int[0];
			int[] oid = (new SnmpOID(target.getObjectID())).toIntArray();
			int[] indexOID = new int[oid.length - tableOIDLength];
			System.arraycopy(oid, tableOIDLength, indexOID, 0, indexOID.length);
			key = indexOID;
			int result = this.fillMibData(oids, rtnVars, data);
			if (result != 0) {
				throw new SNMPUtilException(result, SNMPUtilException
						.getMsg(result));
			}
			return key;
		} else {
			throw new SNMPUtilException(target.getErrorCode() ,	target.getErrorString());
		}
		
	}
	/**
	 * 描述：取若干行的数据
	 * 	
	 * @param ne
	 * @param data
	 * @param index		起始索引
	 * @param upperIndex	索引上限
	 * @param lines		行数
	 * @return LinkedHashMap： 行索引到行数据的映射
	 * @throws SNMPUtilException
	 */
	public LinkedHashMap getNextSeveralLine (SnmpNode ne, MibData data, String index,
            String upperIndex, int lines) throws SNMPUtilException{
		// Walks up to lines rows by repeated get-next, filling each row into a fresh instance of
		// data's class keyed by its index arcs. When a reply leaves the range of the first column
		// plus upperIndex, an empty int[] key mapped to the unfilled data object is added as an
		// end marker and the map is returned early.
		SnmpTarget target = getSnmpTarget(ne);
		ArrayList oids = null;
		try {
			oids = getOIDArray(data);
			for (int i = 0; i < oids.size(); i++) {
				// The bare OIDs added here only create slots; setObjectID overwrites them on each
				// pass below.
				target.addObjectID(((OIDObj) oids.get(i)).oid);
			}
		} catch (Exception ex) {
			throw new SNMPUtilException(10000, SNMPUtilException
					.getMsg(10000));
		}
		LinkedHashMap rtnHash = new LinkedHashMap();
		// Each pass rewrites every column OID with the current index before the get-next, so the
		// slot count stays equal to the column count.
		for (int l = 0; l < lines; l ++){
			for (int i = 0; i < oids.size(); i++) {
				target.setObjectID(i, ((OIDObj) oids.get(i)).oid + index);
			}
			
			SnmpVar[] rtnVars = null;
			rtnVars = target.snmpGetNextVariables();
			if (rtnVars != null && target.getErrorCode() == 0) {
				// 这里由于存在一些bug无法实现，例如，当输入的index是某个数组的头条数据，但实际想获取的是它所在数组的第一条数据，要是在这里处理，将很丑陋
				String tempOid = target.getObjectID().toString();
				if (!containsOidPrefix(tempOid, ((OIDObj) oids.get(0)).oid + upperIndex)) {
					rtnHash.put(new int[0], data);
					return rtnHash;
				}
				
	            String[][] attr = data.getMibInfoArr();
	            int tableOIDLength = 0;
	            if ( attr[0][0]  != null) {
	                try {
	                    tableOIDLength = this.getSNMPOID(attr[0][1]).toIntArray().length; 
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
	            }
	            
				for (int i = 0; i < rtnVars.length; i++) {
					if(rtnVars[i] instanceof SnmpNull){
						throw new SNMPUtilException(50);
					}
				}			
				int[] key = new int[0];
				int[] oid = (new SnmpOID(target.getObjectID())).toIntArray();
				int[] indexOID = new int[oid.length - tableOIDLength];
				System.arraycopy(oid, tableOIDLength, indexOID, 0, indexOID.length);
				key = indexOID;
				try {
					MibData table = (MibData) data.getClass().newInstance();
					int result = this.fillMibData(oids, rtnVars, table);
					if (result != 0) {
						throw new SNMPUtilException(result, SNMPUtilException
								.getMsg(result));
					}
					// The key just read becomes the next start index, e.g. [7, 3] gives ".7.3", so
					// the next get-next moves past this row.
					rtnHash.put(key, table);
					index = "";
					for(int k=0 ; k < indexOID.length; k++){
						index = index + "." + indexOID[k];
					}		
				} catch (Exception ex) {
					throw new SNMPUtilException(SNMPUtilException.APP_OPER_ERR, SNMPUtilException
							.getMsg(SNMPUtilException.APP_OPER_ERR));
				}
			} else {
				throw new SNMPUtilException(target.getErrorCode() ,	target.getErrorString());
			}
		}
		return rtnHash;
	}
	
	/**
	 * 描述：取特定索引部分的数据
	 * 	
	 * @param ne
	 * @param data
	 * @param lowerIndex
	 * @param upperIndex
	 * @return LinkedHashMap:
	 * @throws SNMPUtilException
	 */
	public LinkedHashMap getIfIndexLines (SnmpNode ne, MibData data, String lowerIndex,
            String upperIndex) throws SNMPUtilException{
		// Walks rows strictly after lowerIndex and up to and including upperIndex, comparing them
		// arc by arc against the first column OID with camparebyOid. There is no row limit: the
		// walk ends at the first reply beyond upperOID, at a reply not beyond lowerOID, or on an
		// error.
		SnmpTarget target = getSnmpTarget(ne);
		ArrayList oids = null;
		try {
			oids = getOIDArray(data);
			for (int i = 0; i < oids.size(); i++) {
				target.addObjectID(((OIDObj) oids.get(i)).oid);
			}
		} catch (Exception ex) {
			throw new SNMPUtilException(10000, SNMPUtilException
					.getMsg(10000));
		}
		
		String index = null;
		index = lowerIndex;
		SnmpOID upperOID = new SnmpOID(((OIDObj) oids.get(0)).oid + upperIndex);		
		SnmpOID lowerOID = new SnmpOID(((OIDObj) oids.get(0)).oid + lowerIndex);		
		SnmpOID indexOid = new SnmpOID(((OIDObj) oids.get(0)).oid + index);
		
		LinkedHashMap rtnHash = new LinkedHashMap();
		// indexOid is built once from lowerIndex and never updated, so this condition only decides
		// whether the walk starts, which happens when lowerIndex is not greater than upperIndex.
		while (!this.camparebyOid(lowerOID,indexOid) && !this.camparebyOid(indexOid,upperOID)) {
			for (int i = 0; i < oids.size(); i++) {
				target.setObjectID(i, ((OIDObj) oids.get(i)).oid + index);
			}
			
			SnmpVar[] rtnVars = null;
			rtnVars = target.snmpGetNextVariables();
			if (rtnVars != null && target.getErrorCode() == 0) {
				// 这里由于存在一些bug无法实现，例如，当输入的index是某个数组的头条数据，但实际想获取的是它所在数组的第一条数据，要是在这里处理，将很丑陋
	            if (this.camparebyOid(new SnmpOID(target.getObjectID()), upperOID)) {
					break;
				}
	            
	            // A reply equal to or before lowerOID, such as a repeat of the starting point,
	            // also ends the walk.
	            if (!this.camparebyOid(new SnmpOID(target.getObjectID()), lowerOID)) {
					break;
				}
				
	            String[][] attr = data.getMibInfoArr();
	            int tableOIDLength = 0;
	            if ( attr[0][0]  != null) {
	                try {
	                    tableOIDLength = this.getSNMPOID(attr[0][1]).toIntArray().length; 
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
	            }
	            
				for (int i = 0; i < rtnVars.length; i++) {
					if(rtnVars[i] instanceof SnmpNull){
						throw new SNMPUtilException(50);
					}
				}			
				int[] key = new int[0];
				int[] oid = (new SnmpOID(target.getObjectID())).toIntArray();
				int[] indexOID = new int[oid.length - tableOIDLength];
				System.arraycopy(oid, tableOIDLength, indexOID, 0, indexOID.length);
				key = indexOID;
				try {
					MibData table = (MibData) data.getClass().newInstance();
					int result = this.fillMibData(oids, rtnVars, table);
					if (result != 0) {
						throw new SNMPUtilException(result, SNMPUtilException
								.getMsg(result));
					}
					rtnHash.put(key, table);
					index = "";
					for(int k=0 ; k < indexOID.length; k++){
						index = index + "." + indexOID[k];
					}		
				} catch (Exception ex) {
					throw new SNMPUtilException(SNMPUtilException.APP_OPER_ERR, SNMPUtilException
							.getMsg(SNMPUtilException.APP_OPER_ERR));
				}
			} else {
				throw new SNMPUtilException(target.getErrorCode() ,	target.getErrorString());
			}
		}
		return rtnHash;
	}
	
	// 与getIfIndexLines相同，但按long类型比较和截取OID
	public LinkedHashMap getLongIfIndexLines (SnmpNode ne, MibData data, String lowerIndex,
            String upperIndex) throws SNMPUtilException{
		// Performs the same walk as getIfIndexLines, but compares and slices OIDs as long arrays,
		// so keys are long[] and index arcs keep their full long value in the next index string.
		SnmpTarget target = getSnmpTarget(ne);
		ArrayList oids = null;
		try {
			oids = getOIDArray(data);
			for (int i = 0; i < oids.size(); i++) {
				target.addObjectID(((OIDObj) oids.get(i)).oid);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new SNMPUtilException(10000, SNMPUtilException
					.getMsg(10000));
		}
		
		String index = null;
		index = lowerIndex;
		SnmpOID upperOID = new SnmpOID(((OIDObj) oids.get(0)).oid + upperIndex);		
		SnmpOID lowerOID = new SnmpOID(((OIDObj) oids.get(0)).oid + lowerIndex);		
		SnmpOID indexOid = new SnmpOID(((OIDObj) oids.get(0)).oid + index);
		
		LinkedHashMap rtnHash = new LinkedHashMap();
		while (!this.camparebyOidLong(lowerOID,indexOid) && !this.camparebyOidLong(indexOid,upperOID)) {
			for (int i = 0; i < oids.size(); i++) {
				target.setObjectID(i, ((OIDObj) oids.get(i)).oid + index);
			}
			
			SnmpVar[] rtnVars = null;
			rtnVars = target.snmpGetNextVariables();
			if (rtnVars != null && target.getErrorCode() == 0) {
				// 这里由于存在一些bug无法实现，例如，当输入的index是某个数组的头条数据，但实际想获取的是它所在数组的第一条数据，要是在这里处理，将很丑陋
	            if (this.camparebyOidLong(new SnmpOID(target.getObjectID()), upperOID)) {
					break;
				}
	            if (!this.camparebyOidLong(new SnmpOID(target.getObjectID()), lowerOID)) {
					break;
				}
				
	            String[][] attr = data.getMibInfoArr();
	            int tableOIDLength = 0;
	            if ( attr[0][0]  != null) {
	                try {
	                    tableOIDLength = this.getSNMPOID(attr[0][1]).toLongArray().length; 
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
	            }
	            
				for (int i = 0; i < rtnVars.length; i++) {
					if(rtnVars[i] instanceof SnmpNull){
						throw new SNMPUtilException(50);
					}
				}			
				long[] key = new long[0];
				long[] oid = (new SnmpOID(target.getObjectID())).toLongArray();
				long[] indexOID = new long[oid.length - tableOIDLength];
				System.arraycopy(oid, tableOIDLength, indexOID, 0, indexOID.length);
				key = indexOID;
				try {
					MibData table = (MibData) data.getClass().newInstance();
					int result = this.fillMibData(oids, rtnVars, table);
					if (result != 0) {
						throw new SNMPUtilException(result, SNMPUtilException
								.getMsg(result));
					}
					rtnHash.put(key, table);
					index = "";
					for(int k=0 ; k < indexOID.length; k++){
						index = index + "." + indexOID[k];
					}		
				} catch (Exception ex) {
					throw new SNMPUtilException(SNMPUtilException.APP_OPER_ERR, SNMPUtilException
							.getMsg(SNMPUtilException.APP_OPER_ERR));
				}
			} else {
				throw new SNMPUtilException(target.getErrorCode() ,	target.getErrorString());
			}
		}
		return rtnHash;
	}
	
	
	/**
	 * 描述：取若干行的数据
	 * 	
	 * @param ne
	 * @param data
	 * @param lowerIndex	起始索引
	 * @param upperIndex	索引上限
	 * @param lines		行数
	 * @return LinkedHashMap： 行索引到行数据的映射
	 * @throws SNMPUtilException
	 */
	public LinkedHashMap getIfIndexSeveralLines (SnmpNode ne, MibData data, String lowerIndex,
            String upperIndex, int lines) throws SNMPUtilException{
		// Works like getNextSeveralLine but bounds the walk by arc comparison instead of text
		// matching. It reads up to lines rows and stops early with the empty-key end marker once a
		// reply is greater than upperOID; no lower bound is checked. Mock mode returns the static
		// resHash.
		if (TestDebug.isMock()) {
			return SnmpAdaptor.resHash;
		}
		SnmpTarget target = getSnmpTarget(ne);
		ArrayList oids = null;
		try {
			oids = getOIDArray(data);
			for (int i = 0; i < oids.size(); i++) {
				target.addObjectID(((OIDObj) oids.get(i)).oid);
			}
		} catch (Exception ex) {
			throw new SNMPUtilException(10000, SNMPUtilException
					.getMsg(10000));
		}
		
		String index = null;
		index = lowerIndex;
		SnmpOID upperOID = new SnmpOID(((OIDObj) oids.get(0)).oid + upperIndex);	
		
		LinkedHashMap rtnHash = new LinkedHashMap();
		for (int l = 0; l < lines; l ++){
			for (int i = 0; i < oids.size(); i++) {
				target.setObjectID(i, ((OIDObj) oids.get(i)).oid + index);
			}
			
			SnmpVar[] rtnVars = null;
			rtnVars = target.snmpGetNextVariables();
			if (rtnVars != null && target.getErrorCode() == 0) {
				// 这里由于存在一些bug无法实现，例如，当输入的index是某个数组的头条数据，但实际想获取的是它所在数组的第一条数据，要是在这里处理，将很丑陋
				if (this.camparebyOid(new SnmpOID(target.getObjectID()), upperOID)) {
					// The end marker maps an empty int[] to the unfilled data object passed in, so
					// callers must skip that entry.
					rtnHash.put(new int[0], data);
					return rtnHash;
				}
				
	            String[][] attr = data.getMibInfoArr();
	            int tableOIDLength = 0;
	            if ( attr[0][0]  != null) {
	                try {
	                    tableOIDLength = this.getSNMPOID(attr[0][1]).toIntArray().length; 
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
	            }
	            
				for (int i = 0; i < rtnVars.length; i++) {
					if(rtnVars[i] instanceof SnmpNull){
						throw new SNMPUtilException(50);
					}
				}			
				int[] key = new int[0];
				int[] oid = (new SnmpOID(target.getObjectID())).toIntArray();
				int[] indexOID = new int[oid.length - tableOIDLength];
				System.arraycopy(oid, tableOIDLength, indexOID, 0, indexOID.length);
				key = indexOID;
				try {
					MibData table = (MibData) data.getClass().newInstance();
					int result = this.fillMibData(oids, rtnVars, table);
					if (result != 0) {
						throw new SNMPUtilException(result, SNMPUtilException
								.getMsg(result));
					}
					rtnHash.put(key, table);
					index = "";
					for(int k=0 ; k < indexOID.length; k++){
						index = index + "." + indexOID[k];
					}		
				} catch (Exception ex) {
					throw new SNMPUtilException(SNMPUtilException.APP_OPER_ERR, SNMPUtilException
							.getMsg(SNMPUtilException.APP_OPER_ERR));
				}
			} else {
				throw new SNMPUtilException(target.getErrorCode() ,	target.getErrorString());
			}
		}
		return rtnHash;
	}
	
	/**
	 * 描述:填充数据到MibData
	 * 
	 * @param oids
	 * @param rtnVars
	 * @param data
	 * @return int:
	 */
	int fillMibData(ArrayList oids, SnmpVar[] rtnVars, MibData data) {
		// Converts reply slot i with the type declared for column i's name and stores it in the
		// value map under that name, so oids and rtnVars must be aligned. The first failing column
		// logs the expected and actual types and returns APP_OPER_ERR, leaving earlier columns
		// written; 0 means every column converted.
		for (int i = 0; i < oids.size(); i++) {
			String oidName = ((OIDObj) oids.get(i)).name;
			LinkedHashMap valueMap = data.getMibValueMap();
			LinkedHashMap typeMap = data.getMibInfoMap();
			try {
				valueMap.put(oidName, this.toJavaObject(rtnVars[i],  (String) typeMap.get(oidName)));
			} catch (Exception ex) {		
				dMsg.info("SnmpGet Data fill to MibData error:oidname="	+ oidName + "\n" 
				+" Expect type is :"+ (String) typeMap.get(oidName)+"\n" 
				+ " Actrual type is :"+ rtnVars[i].getTypeString());
				return SNMPUtilException.APP_OPER_ERR;
			}
		}
		return 0;
	}
	
    /**
     * 描述:根据MibData里的值填充snmp数据
     * 
     * @param oids
     * @param data
     * @param vars
     * @return int:
     */
	int fillSnmpData(ArrayList oids, MibData data, SnmpVar[] vars) {
		// Builds one SnmpVar per column from data's value map. The Java value must be the class
		// that the type expects, e.g. Long for "uint" and Integer for "int"; otherwise the cast
		// fails, APP_OPER_ERR is returned and later slots stay unset. An unknown type yields a
		// null slot.
		for (int i = 0; i < oids.size(); i++) {
			String oidName = ((OIDObj) oids.get(i)).name;
			try {
				LinkedHashMap valueMap = data.getMibValueMap();
				LinkedHashMap typeMap = data.getMibInfoMap();
				vars[i] = this.toSnmpObject((String) typeMap.get(oidName),
						valueMap.get(oidName));
			} catch (Exception ex) {
				return SNMPUtilException.APP_OPER_ERR;
			}
		}
		return 0;
	}
	/**
	 * 描述:SNMP类型转换成Java类型
	 * 
	 * @param var
	 * @param type
	 * @return Object:
	 */
	private Object toJavaObject(SnmpVar var, String type) {
		// An unmatched type returns null. The var must be the SNMP class that the matched type
		// implies, or a ClassCastException is thrown; fillMibData turns that into APP_OPER_ERR.
		if (type.indexOf(SNMP_TYPE_String) != -1) {
			return new String(((SnmpString) var).toBytes());
		} else if (type.indexOf(SNMP_TYPE_BITMAP) != -1) {
			return new BitMap(((SnmpString) var).toString());
		} else if (type.indexOf(SNMP_TYPE_GAUGE32) != -1) {
			return new Long(((SnmpGauge) var).longValue());
		} else if (type.indexOf(SNMP_TYPE_COUNTER64) != -1) {
			return new BigInteger(((SnmpCounter64) var).toBigInteger().toByteArray());
		} else if (type.indexOf(SNMP_TYPE_COUNTER) != -1) {
			return new Long(((SnmpCounter) var).longValue());
		} else if (type.indexOf(SNMP_TYPE_INT) != -1) {
			return new Integer(((SnmpInt) var).intValue());
		} else if (type.indexOf(SNMP_TYPE_IPADDRESS) != -1) {
			return ((SnmpIpAddress) var).toString();
		} else if (type.indexOf(SNMP_TYPE_TIMETICK) != -1) {
			return new Long(((SnmpTimeticks) var).longValue());
		} else if (type.indexOf(SNMP_TYPE_OID) != -1) {
			return new String(((SnmpOID) var).toString());
		}
		return null;
	}

	/**
	 * 描述:Java类型转换成SNMP类型,没有考虑到利用动态编译．新加新类型的效率问题
	 * 
	 * @param type
	 * @param obj
	 * @return SnmpVar:
	 */
	private SnmpVar toSnmpObject(String type, Object obj) {
		SnmpVar var = null;
		Object o;
		if (type.indexOf(SNMP_TYPE_String) != -1) {
			o = new SnmpString(((String) obj).getBytes());
		} else if (type.indexOf(SNMP_TYPE_BITMAP) != -1) {
			o = new SnmpString(((BitMap) obj).getBitMapBytes());
		} else if (type.indexOf(SNMP_TYPE_GAUGE32) != -1) {
			o = new SnmpGauge((Long) obj);
		} else if (type.indexOf(SNMP_TYPE_COUNTER64) != -1) {
			o = new SnmpCounter64((BigInteger) obj);
		} else if (type.indexOf(SNMP_TYPE_COUNTER) != -1) {
			o = new SnmpCounter((Long) obj);
		} else if (type.indexOf(SNMP_TYPE_INT) != -1) {
			o = new SnmpInt((Integer) obj);
		} else if (type.indexOf(SNMP_TYPE_IPADDRESS) != -1) {
			o = new SnmpIpAddress((String) obj);
		} else if (type.indexOf(SNMP_TYPE_TIMETICK) != -1) {
			o = new SnmpTimeticks((Long) obj);
		} else if (type.indexOf(SNMP_TYPE_OID) != -1) {
			o = new SnmpOID((String) obj);
		} else {
			o = null;
		}
		var = (SnmpVar) o;
		return var;
	}

	/**
	 * 描述:获得所有成员属性的OID,返回按照成员属性定义排列的OID属性数组
	 * 
	 * @param data
	 * @return ArrayList:
	 * @throws Exception：
	 */
	ArrayList getOIDArray(MibData data) throws Exception {
		// Column order is the iteration order of the info map, a LinkedHashMap, so it follows
		// insertion order. Every get and set method depends on this order to pair OIDs with reply
		// slots. A name that cannot be resolved aborts the whole list with the exception from
		// getOID.
		Iterator it = data.getMibInfoMap().keySet().iterator();
		ArrayList list = new ArrayList();
		while (it.hasNext()) {
			String oidName = (String) it.next();
			OIDObj oid = new OIDObj();
			oid.name = oidName;
			oid.oid = this.getOID(oid.name);
			list.add(oid);
		}
		return list;
	}

	/**
	 * Pairs a MIB object name with the numeric OID string that getOID resolves for it.
	 */
	public static final class OIDObj {

		public String oid;

		public String name;

		public String toString() {
			StringBuffer str = new StringBuffer();
			str.append("oid = ").append(this.oid).append(",name = ").append(
					this.name);
			return str.toString();
		}
	}

	/**
	 * 根据Mib文件目录路径和Mib文件名加载Mib文件
	 * 
	 * @param mibFilePath
	 *            Mib文件目录路径
	 * @param mibFileNames
	 *            Mib文件名
	 */
	private void setMibOperations(String mibFilePath, String[] mibFileNames) {
		// All files are joined into one space-separated string, e.g. path "m" with names A and B
		// gives " m/A m/B" where the separator is "/". That single string is both recorded and
		// loaded. A load failure is only logged, and the adaptor is left without those modules.
		String mibFileName = "";
		for (int i = 0; i < mibFileNames.length; i++) {
			mibFileName += " " + mibFilePath + File.separator + mibFileNames[i];
		}
		try {
			this.mibFileList.add(mibFileName);
			this.mibOps.loadMibModules(mibFileName);
		} catch (Exception ex) {
			dMsg.error("mibOps.loadMibModules Exception : ", ex);
		}
	}

	/**
	 * 根据节点名称获取其字符串形式的OID
	 * 
	 * @param mibObjectName
	 *            MIB库中的OID节点名称
	 * @return String OID节点的OID值
	 * @throws Exception
	 */
	private String getOID(String mibObjectName) throws Exception {
		return this.getSNMPOID(mibObjectName).toString();
	}

	/**
	 * On a missed name, logs the loaded module names, unloads every module, reloads each recorded
	 * file list and retries once; a second miss throws. The reload affects every later lookup on
	 * this adaptor's MibOperations.
	 */
	private SnmpOID getSNMPOID(String mibObjectName) throws Exception {
		SnmpOID oidObject = this.mibOps.getSnmpOID(mibObjectName);
		if (oidObject == null) {
			/* 当出现查询不到字段的时候，重新加载一次Mib文件 */
			Enumeration em = this.mibOps.getMibModuleNames();
			while (em.hasMoreElements()) {

				dMsg.warn("Unload Mib File : " + em.nextElement());
			}
			this.mibOps.unloadAllMibModules();
			for (int i = 0; i < this.mibFileList.size(); i++) {
				this.mibOps.loadMibModules((String) this.mibFileList.get(i));
				dMsg.warn("Load Mib File : " + this.mibFileList.get(i));
			}
			oidObject = this.mibOps.getSnmpOID(mibObjectName);
			if (oidObject == null) {
				dMsg.error("Get OID Error Again! OID Name = " + mibObjectName);
				throw new Exception("Get OID Error Again! OID Name = " + mibObjectName);
			}
		}
		return oidObject;
	}

	/***************************************************************************
	 * 根据ne查找对应的SnmpNode，按其snmp版本创建相应的SnmpTarget并返回
	 * 
	 * @param ne
	 *            网元节点
	 * @return 相应的版本的SnmpTarget
	 **************************************************************************/
	public SnmpTarget getSnmpTarget(SnmpNode ne) {
		// 根据自定义的 snmpNode 创建SnmpTarget
		SnmpTarget target = new SnmpTarget();
		// Looks up the node by ne.getOid(), through UnianSvrUtil in debug mode and through
		// SnmpNodeServerService otherwise. If none is found, the error is logged and the target is
		// returned without host, version or credentials set.
		SnmpNode snmpNode = null;
		if (TestDebug.isDebug()) {
			snmpNode = UnianSvrUtil.getSnmpNodeByMoi(ne.getOid());
		} else {
			SnmpNodeServerService snmpService = (SnmpNodeServerService) FrameServiceAccess
					.lookup(SnmpNodeServerService.ROLE);
			snmpNode = snmpService.getByName(ne.getOid());
		}
		if (snmpNode == null) {
			dMsg.error("Can not get SnmpNode, MOI : " + ne.getMoc());
			return target;
		}
		target.setTargetHost(snmpNode.getIpAddress());
		target.setTargetPort(snmpNode.getSnmpPort());
		String ver = snmpNode.getSnmpVersion();

		// 根据SnmpNode中定义的版本号设置相应的处理,版本号为v3或其他（按v1处理）
		if (ver.equalsIgnoreCase("v3")) {
			target.setSnmpVersion(3);
			target.setPrincipal(snmpNode.getUserName());
			// The USM user is found from the principal's bytes and the engine ID of the entry for
			// this host and port, and its auth protocol and passwords are copied onto the target.
			// Exceptions from manage_v3_tables are ignored, and releaseResources runs either way.
			SnmpEngineEntry engine = target.getSnmpEngineTable().getEntry(
					target.getTargetHost(), target.getTargetPort());
			USMUserEntry usm = target.getUSMTable().getEntry(
					target.getPrincipal().getBytes(), engine.getEngineID());
			target.setContextName(snmpNode.getContextName());
			target.setContextID((String)snmpNode.getAttribute("contextID"));
			target.setAuthProtocol(usm.getAuthProtocol());
			target.setAuthPassword(new String(usm.getAuthPassword()));
			target.setPrivPassword(new String(usm.getPrivPassword()));
			
			try{
				target.manage_v3_tables();
			} catch (Exception e){		
			} finally {
				target.releaseResources();
			}			
		} else {
			target.setSnmpVersion(1);
			target.setCommunity(snmpNode.getSnmpCommunity());
			target.setWriteCommunity(snmpNode.getSnmpWriteCommunity());
		}
		// Timing is applied after the version branch, so v1 and v3 targets get the same retry and
		// timeout rule.
		if (this.isDefaultTimeOut) {
			target.setRetries(CommonUtil.getSnmpRetriesBySnmpNode(ne));
			target.setTimeout(CommonUtil.getSnmpTimeoutBySnmpNode(ne));
		} else {
			target.setRetries(snmpRetry);
			target.setTimeout(snmpTimeOut);
		}
		return target;
	}
	/* OID文本中包含prefix，且匹配结束于节点边界时返回true */
	private boolean containsOidPrefix(String oid, String prefix) {
		// For oid "1.3.6.1.10.5" and prefix "1.3.6.1.1", the only match ends before '0', so the
		// result is false; prefix "1.3.6.1.10" ends before '.', so it is true. The search resumes
		// one character after each rejected match, so matches in the middle of the text also
		// count.
		int pos = oid.indexOf(prefix);
		while (pos != -1) {
			int end = pos + prefix.length();
			if (end == oid.length() || oid.charAt(end) == '.') {
				return true;
			}
			pos = oid.indexOf(prefix, pos + 1);
		}
		return false;
	}
	/* 比较OID，node1大于node2时返回true */
	private boolean camparebyOid(SnmpOID node1,SnmpOID node2){
		int length = 0;
		int oids1[] = node1.toIntArray();
		int oids2[] = node2.toIntArray();
		length = this.getByOidMethodOidLength(oids1,oids2);
		for(int i=0;i<length;i++){
			if(oids1[i]>oids2[i]){
				return true;
			}else if(oids1[i]<oids2[i]){
				return false;
			}else{
				continue;	
			}
		}
		if(oids1.length<=oids2.length){
			return false;
		}else{
			return true;
		}
	}
	/* 舍去没有被比较乘数的数字 */
	private int getByOidMethodOidLength(int[] oids1 , int[] oids2){
		int length ;
		if(oids1.length<oids2.length){
			length = oids1.length;
		}else{
			length = oids2.length;
		}
		return length;
	}
	/* 按long比较OID，node1大于node2时返回true */
	private boolean camparebyOidLong(SnmpOID node1,SnmpOID node2){
		// Uses the same ordering as camparebyOid, with arcs read as long values.
		int length = 0;
		long oids1[] = node1.toLongArray();
		long oids2[] = node2.toLongArray();
		length = this.getOidLongOidLength(oids1,oids2);
		for(int i=0;i<length;i++){
			if(oids1[i]>oids2[i]){
				return true;
			}else if(oids1[i]<oids2[i]){
				return false;
			}else{
				continue;	
			}
		}
		if(oids1.length<=oids2.length){
			return false;
		}else{
			return true;
		}
	}
	private int getOidLongOidLength(long[] oids1 , long[] oids2){
		int length ;
		if(oids1.length<oids2.length){
			length = oids1.length;
		}else{
			length = oids2.length;
		}
		return length;
	}
}
