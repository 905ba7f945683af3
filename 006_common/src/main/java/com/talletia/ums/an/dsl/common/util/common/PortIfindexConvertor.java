/*
 * Converts between a circuit's slot and port (CPN) and an SNMP ifIndex for one network element.
 * The formula depends on the element's device code and on a base port count. The constructor reads
 * that base count from the element before any conversion runs. getIfIndexFromPort and
 * getPortFromIfIndex pick the private helper for the code, and ifIndexMigration re-encodes an
 * index from one base count to another.
 */
package com.talletia.ums.an.dsl.common.util.common;

import com.talletia.ums.an.dsl.common.conf.common.ImsUtillnterface;
import com.talletia.ums.an.dsl.common.conf.svr.ImsUtilImpl;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.rack.data.CZxDeviceType;

import org.apache.log4j.Logger;

/**
 * 在类初始化时需要设定网元的SnmpNode对象。因为接口转换与网元的类型有关。
 * 另外，用于ifIndex转换的参数中的最大端口数基数有可能发生变化。因此要在类初始化时从网元获得。
 * 
 */
public class PortIfindexConvertor
{
    private static Logger      logger = ZXLogger.getLogger(PortIfindexConvertor.class.getName());
    /**
     * Ports are 1-based, while the 8220 index counts ports from 0 within a slot.
     */
    private final static int   ADSL8220_PORT_OFFSET = 1;
    private SnmpNode ne = null;
    /**
     * Ports per slot used by the 8220 and 8210 formulas. The 8426 formulas use a fixed 16 or 24
     * instead.
     */
    public int maxBasePortNum;
    private int timeout = 5;
	private int retries = 2;

    public PortIfindexConvertor(SnmpNode ne)
    {
        this.ne = ne;
        maxBasePortNum = this.getMaxBasePortNumFromNe();
    }
    
    public PortIfindexConvertor(SnmpNode ne, int retries, int timeout)
    {
        this.ne = ne;
        this.retries = retries;
        this.timeout = timeout;
        maxBasePortNum = this.getMaxBasePortNumFromNe();
    }
	
    /**
     * get ifIndex by circuit
     * @param circuit
     * @param iftype-- interface type, used for adsl 8210 and 8426
     * @return ifindex, -1 if not matched
     */
    public int getIfIndexFromPort(CPN circuit, int iftype)
    {
        int ifIndex = -1;
        
        // A null circuit or an unmatched device code both give -1.
        if (circuit == null){ return ifIndex; }
        
        // Codes 96, 121 and 122 share one mapping. Only the 8210 and 8426 mappings use iftype.
        switch (CZxDeviceType.getNeCode(ne.getMoc()))
        {
        	case 96:
        	case 121:
        	case 122:
        		ifIndex = getAdsl8220IfIndexFromPort(circuit, maxBasePortNum);
        		break;
        	case 126:
        		ifIndex = getAdsl8210IfIndexFromPort(circuit, iftype, maxBasePortNum);
        		break;
        	// For codes 111 and 123 the base passed in is fixed at 16 or 24 rather than the value
        	// read from the element.
        	case 111:
        		ifIndex = getAdsl8426IfIndexFromPort(circuit, iftype, 16);
        		break;
        	case 123:
        		ifIndex = getAdsl8426IfIndexFromPort(circuit, iftype, 24);
        		break;
        	default:
        	    logger.debug("getIfIndexFromPort(): no ne type to match: ne type=" + this.ne.getMoc());
        }
        
        return ifIndex;
    }
    
    /**
     * get board and circuit by ifindex.
     * @param ifIndex
     * @return circuit, or null if not matched
     */
    public CPN getPortFromIfIndex(int ifIndex)
    {
        CPN circuit = null;
        
        switch (CZxDeviceType.getNeCode(ne.getMoc()))
        {
            case 96:
            case 121:
            case 122:
                circuit = getAdsl8220PortFromIfIndex(ifIndex, maxBasePortNum);
                break;
            case 126:
                circuit = getAdsl8210PortFromIfIndex(ifIndex, maxBasePortNum);
                break;
            case 111:
            	circuit = getAdsl8426PortFromIfIndex(ifIndex, 16);
            	break;
            case 123:
            	circuit = getAdsl8426PortFromIfIndex(ifIndex, 24);
            	break;
            default:
                logger.debug("getPortFromIfIndex(): no ne type to match: ne type=" + this.ne.getMoc());
        }
        return circuit;
    }
    
    /**
	 * 获取网元的最大端口数基数属性，获取失败时使用默认值32。
	 * 
	 * @return
	 */
	private int getMaxBasePortNumFromNe()
	{
		// If every attempt below fails, 32 is kept.
		int retMaxBasePortNum = 32; // default value 
		try
		{
			ImsUtillnterface imsUtil = null;
			// In debug mode or on the server, ImsUtilImpl is loaded by reflection. If that fails,
			// imsUtil stays null, the next call throws, and the outer catch takes over.
			if (TestDebug.isDebug() || DslUtil.isRunningInServer()){
				try{
					imsUtil = (ImsUtillnterface) Class.forName("com.talletia.ums.an.dsl.common.conf.svr.ImsUtilImpl").newInstance();
				}catch (Exception ex){}
			}else{
				// Otherwise the helper is fetched remotely from the front end under the name
				// "ImsUtilAPI".
				imsUtil = (ImsUtillnterface)PubTools.getRMIfromFE("ImsUtilAPI");
			}
			imsUtil.setSnmpNode(ne);
			retMaxBasePortNum = imsUtil.getMaxBasePortNumFromNe(ne, retries, timeout);
		}
		catch(Exception ex)
		{
			// After any failure, a local ImsUtilImpl is tried once more, and a second failure is
			// ignored.
			try{
				retMaxBasePortNum = new ImsUtilImpl().getMaxBasePortNumFromNe(ne,retries,timeout);
			}catch(Exception e){}
		}
		return retMaxBasePortNum;
	}
    
    private static int getAdsl8210IfIndexFromPort(CPN circuit,int iftype,int basePortNum)
    {
        // Slots 1–2 take 2 ports each from index 1, and slots from 3 on take basePortNum ports
        // each after those first 4. Each iftype group then adds 0, one step or two steps, where
        // step = 4 + 32 * basePortNum.
        int port = circuit.getPort();
        int slot = circuit.getSlot();
        int ifIndex = -1;
        switch (iftype)
        {
            case 37:
                // Example for iftype 94 with base 32: slot 4, port 3 gives 4 + 1*32 + 2 + 1 = 39.
                // With iftype 39 the result is 39 + 1028 = 1067.
                if (slot >= 3){
                    ifIndex = 4 + (slot - 1 - 2) * basePortNum + (port - 1) + 1 + 2 * (4 + 32 * basePortNum);
                }
                else if( slot >= 1 && slot <= 2){
                    ifIndex = (slot- 1) * 2 + ( port - 1) + 1 + 2 * (4 + 32 * basePortNum);
                }
                else{
                    ifIndex = -1;
                }
            break;
            case 39:
            case 50:
            case 124:
            case 125://for con board 8210
            case 169:
                if(slot >= 3){
                    ifIndex = 4 + (slot - 1 - 2) * basePortNum + (port - 1) + 1 + (4 + 32 * basePortNum);
                }
                else if( slot >= 1 && slot <= 2){
                     ifIndex = (slot- 1) * 2 + ( port - 1) + 1 + (4 + 32 * basePortNum);
                }
                else{
                    ifIndex = -1;
                }
                break;
            case 94:
                if(slot >= 3){
                    ifIndex = 4 + (slot - 1 - 2) * basePortNum + (port - 1) + 1;
                }
                else if( slot >= 1 && slot <= 2){
                    ifIndex = (slot- 1) * 2 + ( port - 1) + 1;
                }
                else{
                    ifIndex = -1;
                }
                break;
            default:
                ifIndex = -1;
        }
        return ifIndex;
    }

    private static int getAdsl8426IfIndexFromPort(CPN circuit,int iftype, int basePortNum)
    {
        int port = circuit.getPort();
        int slot = circuit.getSlot();
        int ifIndex = -1;
        // Slot is ignored. The 94 group gives the port itself, the 39 group adds basePortNum, and
        // 37 adds twice basePortNum.
        switch (iftype){
            case 37:
                ifIndex = port + basePortNum * 2; 
                break;
            case 39:
            case 50:
            case 124:
            case 125://for con board 8216
             case 169:
            	ifIndex = port + basePortNum; 
            	break;
            case 94:
                ifIndex = port;
                break;
            default:
                ifIndex = -1;
        }
        return ifIndex;
    }
    private static int getAdsl8220IfIndexFromPort(CPN circuit,int basePortNum)
    {
        // Example with base 32: slot 2, port 5 gives 2*32 + 4 = 68.
        return circuit.getSlot() * basePortNum + (circuit.getPort() - ADSL8220_PORT_OFFSET);
    }
    

    private static CPN getAdsl8210PortFromIfIndex(int ifIndex, int basePortNum)
    {
        int shelf = -1;
        int slot = -1;
        int port = -1;
        int i = 0;
        // The index is first brought back into a single band by removing zero, one or two steps,
        // without regard to iftype.
        int step = 4 + 32 * basePortNum;
        if (ifIndex <= step)
            i = ifIndex;
        if (ifIndex > step && ifIndex <= 2 * step)
        {
            i = ifIndex - step ;
        }
        if (ifIndex > 2 * step)
        {
            i = ifIndex - 2 * step;
        }
        // Indices 1–4 belong to the two-port slots. When i is even, the division lands one slot
        // too high, so it is stepped back; for example, i = 4 gives slot 1 and port 2.
        if (i <= 4){
            slot = i / 2;
            if (slot << 1 == i)
                slot = slot - 1;
            port = i - slot * 2;
        }
        else if (i > 4)
        {
            // Example with base 32: i = 39 gives (35 / 32) + 2 = 3, and since 32 ≠ 35 it stays 3;
            // port = 39 - 4 - 32 = 3.
            slot = (i - 4) / basePortNum + 2;
            if ((slot - 2) * basePortNum == (i - 4))
                slot = slot - 1;
            port = i - 4 - (slot - 2) * basePortNum;
        }
        // Slot is 0-based up to here, so it is increased by one; i = 39 gives slot 4 and port 3,
        // which matches the forward mapping.
        CPN circuit = new CPN(1, 1, slot + 1, port);
        return circuit;
    }
    
    private static CPN getAdsl8426PortFromIfIndex(int ifIndex, int basePortNum)
    {
        int port = 0;
        // Takes off 0, 1 or 2 multiples of basePortNum; an index above 3*basePortNum is used as
        // the port unchanged. Example with base 16: 40 gives port 8.
        if(ifIndex < basePortNum + 1)
            port = ifIndex;
        else if(ifIndex > basePortNum && ifIndex < basePortNum * 2 + 1)
            port = ifIndex - basePortNum;
        else if(ifIndex > basePortNum * 2 && ifIndex < basePortNum * 3 +1 )
            port = ifIndex - basePortNum * 2;
        else
            port = ifIndex;
        // Shelf and slot are always 1 for this mapping.
        CPN circuit = new CPN(1, 1, 1, port);
        return circuit;
    }

    private static CPN getAdsl8220PortFromIfIndex(int ifIndex, int basePortNum)
    {
		// Negative indices give null; the reverse of getAdsl8220IfIndexFromPort, for example 68
		// with base 32 gives slot 2 and port 5.
		if (ifIndex < 0){
			return null;
		}
        int slot = ifIndex / basePortNum;
        int port = ifIndex % basePortNum + ADSL8220_PORT_OFFSET;
        CPN circuit = new CPN(1, 1, slot, port);
        return circuit;
    }

	/**
	 * 将ifIndex从一种最大端口数基数转换到另一种最大端口数基数。
	 * @param toMaxBasePortNum 
	 * @param fromMaxBasePortNum 
	 */
	public static int ifIndexMigration(int neType, int fromIndex, int fromMaxBasePortNum, int toMaxBasePortNum) {
		// Returns -1 when migrating to a smaller base, and the index unchanged when the bases are
		// equal. Otherwise it re-encodes with the 8210 mapping in the same interface-type band,
		// whatever neType is given.
		int rsltIfIndex = -1;
		
		if (fromMaxBasePortNum > toMaxBasePortNum){
			return rsltIfIndex;
		}
		if (fromMaxBasePortNum == toMaxBasePortNum){
			return fromIndex;
		}
		
		CPN circuit = getAdsl8210PortFromIfIndex(fromIndex, fromMaxBasePortNum);
		int fromStep = 4 + 32 * fromMaxBasePortNum;
		// The band decides the iftype. Example from base 16 to 32: the old step is 516, so 25
		// falls in band 94 and decodes to slot 4, port 5, which re-encodes as 4 + 32 + 4 + 1 = 41.
		int iftype = fromIndex <= fromStep ? 94 : (fromIndex <= 2 * fromStep ? 39 : 37);
		rsltIfIndex = getAdsl8210IfIndexFromPort(circuit, iftype, toMaxBasePortNum);
		
		return rsltIfIndex;
	}

	/**
	 * 用于对转换功能的测试。
	 * @param args
	 */
	public static void main(String[] args) {
		SnmpNode ne = new SnmpNode();
		ne.setIpAddress("10.62.24.3");
		ne.setMoc(CZxDeviceType.getNeName(121));
		
		// Building the converter already queries the element for its base port count.
		PortIfindexConvertor test = new PortIfindexConvertor(ne);
		CPN circuit = null;
		
    	// Round-trips every index from 0 to 4999 through both directions, discarding the results.
    	for (int ifindex = 0; ifindex < 5000; ifindex ++){
    		circuit = test.getPortFromIfIndex(ifindex);
    		test.getIfIndexFromPort(circuit, 94);
    	}
		return;
	}

}
