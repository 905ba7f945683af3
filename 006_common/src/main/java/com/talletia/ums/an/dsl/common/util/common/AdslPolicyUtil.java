/*
 * Checks over SNMP that a network element's reported sysObjectID matches the device type recorded
 * for it, and holds shared localized messages and log prefixes. Each check method takes an
 * SnmpNode and builds an SnmpTarget from its address and communities. It reads the standard MIB-II
 * sysObjectID object (.1.3.6.1.2.1.1.2.0) on port 161, then searches the reply for one or more OID
 * fragments chosen by the node's MOC name. All four checks share the static localize table and
 * return a localized string looked up by key rather than a boolean, so callers receive display
 * text.
 */
package com.talletia.ums.an.dsl.common.util.common;

import com.talletia.ums.an.uni.framework.common.UnianLocalize;
import com.talletia.ums.an.uni.framework.common.UnianUtil;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.rack.data.CZxDeviceType;
import com.talletia.ums.uep.protocol.snmp.beans.SnmpTarget;

public class AdslPolicyUtil {  
	/**
	 * Built once when the class initializes, from PolicyLog.csv found through the an-dsl-base
	 * localize directory; every check resolves its outcome keys RES_NotFindNe,
	 * RES_NeNotAccessible, RES_NETypesRight and RES_NETypesWrong through it.
	 */
	public static UnianLocalize localize = new UnianLocalize(UnianUtil.getDirectory("an-dsl-base/conf/localize/","PolicyLog.csv"));

	/**
	 * Three prefixes per operation follow: a start marker, an end marker and a failed marker, with
	 * the text after the S or E naming the operation; they are non-final public statics, so any
	 * class can reassign them.
	 */
	public static String RES_START_Backup = "S Backup:";
	public static String RES_END_Backup = "E Backup:";		
	public static String RES_Failed_Backup = "S Backup failed:";
	public static String RES_START_Save= "S Save:";
	public static String RES_END_Save = "E Save:";		
	public static String RES_Failed_Save= "S Save failed:";	
	public static String RES_START_Refresh= "S Refresh:";
	public static String RES_END_Refresh= "E Refresh:";		 				 
	public static String RES_Failed_Refresh= "E Refresh failed:";	
	public static String RES_START_GetHis = "S Get His:";
	public static String RES_END_GetHis = "E Get His:";		 				 
	public static String RES_Failed_GetHis = "E GetHis failed:";	
	public static String RES_START_Versiom = "S Down Ver:";
	public static String RES_END_Versiom = "E Down Ver:";		 				 
	public static String RES_Failed_Versiom = "E Down Ver failed:";
	
	// Checks the NE's sysObjectID against the OID expected for its configured 8000-series type
	public static String check8000NeType(SnmpNode e) {
		// Starts true, so a MOC name that matches none of the branches below is reported as
		// RES_NETypesRight; each matching branch overwrites it. A null node returns before any
		// SNMP traffic, and here that test sits outside the try, unlike the other three checks,
		// with the same result.
		boolean checkSuc = true;
		if(e == null)
		return localize.findLocalString ("RES_NotFindNe");

		try {
        SnmpTarget target = new SnmpTarget();
		target.setSnmpVersion(1);
		target.setCommunity(e.getSnmpCommunity());
		target.setWriteCommunity(e.getSnmpWriteCommunity());
		target.setTargetPort(161);
		target.setTargetHost(e.getIpAddress());
		target.setRetries(1);
		// One object is requested with one retry; the timeout here is 20, twice the value the
		// other checks use.
		target.setTimeout(20);
		target.addObjectID(".1.3.6.1.2.1.1.2.0");		
		// A null reply yields RES_NeNotAccessible, whereas an exception thrown by the get is
		// caught below and reported as RES_NETypesWrong instead.
		String result = target.snmpGet();
		if(result == null)
		return localize.findLocalString ("RES_NeNotAccessible");

		// If getMoc returns null, the trim below throws NullPointerException, which the catch
		// turns into RES_NETypesWrong.
		String neType = e.getMoc();
		
		// The branches are independent ifs, not else-ifs, so each one is tested and the last whose
		// name matches decides checkSuc. Matching is by substring of the reply text: the expected
		// .1.3.6.1.4.1.3902.1004.2.1.2 also accepts a reply containing
		// .1.3.6.1.4.1.3902.1004.2.1.21.
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(126)))
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1004.2.1.2")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		}
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(121)))
		{
			// This type accepts either of two fragments; the second is tried only when the first
			// is absent, and either one sets true.
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1004.4.1.1")>=0)
			{checkSuc = true;}
			else if(result.trim().indexOf(".1.3.6.1.4.1.3902.1004.1.1.2")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}	
		}
		
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(122)))
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1004.1.2.2")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		}
		
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(96)))
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1004.1.3.3.0")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		}
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(123)))
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1004.3.1.2")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		}
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(-89)))
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1004.8220.1.1.1")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		}		
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(-102)))
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1004.9806.2.1.1")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		}		
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(-103)))
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1004.9806.3.1.1")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		}		
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(717)))
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1015.9812.1.1.1")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		}
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(718)))
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1015.822.1.1.1")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		}

		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(719)))			
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1015.821.1.1.1")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		}
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(720)))		
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1015.802.1.1.1")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		}
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(721)))
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1015.803.2.1.1")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		}
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(15001)))
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1015.803.2.2.1")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		}
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(15003)))
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1015.803.2.3.1")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		}
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(15002)))
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1015.803.2.4.1")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		} 
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(724)))
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1015.803.1.1.1")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		} 		
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(722)))
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1015.402.1.1.1")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		} 
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(723)))
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1015.9816.1.1.1")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		} 
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(15000)))
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1015.9836.1.1.1")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		}
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(725)))
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1015.809.1.1.1")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		} 
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(726)))
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1015.823.1.1.1")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		} 		
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(728)))
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1015.829.1.1.1")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		}
		if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(15005)))
		{
			if(result.trim().indexOf(".1.3.6.1.4.1.3902.1015.822.2.1.1")>=0)
			{checkSuc = true;}
			else{checkSuc = false;}
		}
		}
		catch(Throwable ee)
		{
			// Any Throwable, Errors included, is printed and turns the result into
			// RES_NETypesWrong.
			ee.printStackTrace();
			checkSuc = false;
		}
		// Reached only when the try finishes or throws; the early returns for a null node or a
		// null reply skip it.
		if(checkSuc)
		return localize.findLocalString ("RES_NETypesRight");
		else
		return localize.findLocalString ("RES_NETypesWrong");
	}


	/**
	 * Same flow as check8000NeType with a timeout of 10 and two type branches; a caught Throwable
	 * is discarded without printing. An unmatched MOC again leaves checkSuc true and reports the
	 * type as right.
	 */
	public static String check9800NeType(SnmpNode e) {
		boolean checkSuc = true;
		try {
			if(e == null)
			return localize.findLocalString ("RES_NotFindNe");
	        SnmpTarget target = new SnmpTarget();
			target.setSnmpVersion(1);
			target.setCommunity(e.getSnmpCommunity());
			target.setWriteCommunity(e.getSnmpWriteCommunity());
			target.setTargetPort(161);
			target.setTargetHost(e.getIpAddress());
			target.setRetries(1);
			target.setTimeout(10);
			target.addObjectID(".1.3.6.1.2.1.1.2.0");
			String result = target.snmpGet();
			if(result == null)
			return localize.findLocalString ("RES_NeNotAccessible");
			
			String neType = e.getMoc();
			
			
			if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(98)))
			{
				// The fragment ends at 9800 with no trailing component, so any reply containing it
				// passes, for example one continuing with .1 or with extra digits such as 98001.
				if(result.trim().indexOf(".1.3.6.1.4.1.3902.1011.9800")>=0)
				{checkSuc = true;}
				else{checkSuc = false;}
					
			}
	

			if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(-81)))			
			{
				if(result.trim().indexOf(".1.3.6.1.4.1.3902.1011.9803")>=0)
				{checkSuc = true;}
				else{checkSuc = false;}
				
			}			
				
		}
		catch(Throwable ee)
		{checkSuc = false;}
		if(checkSuc)
		return localize.findLocalString ("RES_NETypesRight");
		else
		return localize.findLocalString ("RES_NETypesWrong");
	}

	
	/**
	 * Same flow as check9800NeType for two further types; exceptions are also discarded here
	 * without printing.
	 */
	public static String check9800V3NeType(SnmpNode e) {
		boolean checkSuc = true;
		try {
			if(e == null)
			return localize.findLocalString ("RES_NotFindNe");
	        SnmpTarget target = new SnmpTarget();
			target.setSnmpVersion(1);
			target.setCommunity(e.getSnmpCommunity());
			target.setWriteCommunity(e.getSnmpWriteCommunity());
			target.setTargetPort(161);
			target.setTargetHost(e.getIpAddress());
			target.setRetries(1);
			target.setTimeout(10);
			target.addObjectID(".1.3.6.1.2.1.1.2.0");
			String result = target.snmpGet();
			if(result == null)
			return localize.findLocalString ("RES_NeNotAccessible");
			
			String neType = e.getMoc();
			
			
			if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(715)))
			{
				// The second alternative is a much shorter fragment, so for this type any reply
				// containing .1.3.6.1.4.1.3902.3.100 passes whatever follows it.
				if(result.trim().indexOf(".1.3.6.1.4.1.3902.1015.3.1.9800.3.0")>=0)
				{checkSuc = true;}
				else if(result.trim().indexOf(".1.3.6.1.4.1.3902.3.100")>=0) // compatible all type

				{checkSuc = true;}
				else{checkSuc = false;}
					
			}
	

			if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(716)))			
			{
				if(result.trim().indexOf(".1.3.6.1.4.1.3902.1015.9803.3.1")>=0)
				{checkSuc = true;}
				else{checkSuc = false;}
				
			}			
				
		}
		catch(Throwable ee)
		{checkSuc = false;}
		if(checkSuc)
		return localize.findLocalString ("RES_NETypesRight");
		else
		return localize.findLocalString ("RES_NETypesWrong");
	}

//    for adsl general model of zxa10 9000/9008/930etc
	public static String check9000NeType(SnmpNode e) {
		// Covers five types with the same flow and a timeout of 10; failures are printed before
		// being reported as RES_NETypesWrong.
		boolean checkSuc = true;
		try {
			if(e == null)
			return localize.findLocalString ("RES_NotFindNe");
	        SnmpTarget target = new SnmpTarget();
			target.setSnmpVersion(1);
			target.setCommunity(e.getSnmpCommunity());
			target.setWriteCommunity(e.getSnmpWriteCommunity());
			target.setTargetPort(161);
			target.setTargetHost(e.getIpAddress());
			target.setRetries(1);
			target.setTimeout(10);
			target.addObjectID(".1.3.6.1.2.1.1.2.0");
			String result = target.snmpGet();
			if(result == null)
			return localize.findLocalString ("RES_NeNotAccessible");
			
			String neType = e.getMoc();
			if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(124)))
			{
				// Three alternatives are tried in order, and whichever one is contained in the
				// reply sets true.
				if(result.trim().indexOf(".1.3.6.1.4.1.3902.1001.2")>=0)
				{checkSuc = true;}
				else if(result.trim().indexOf(".1.3.6.1.4.1.3902.1008.1.1")>=0)
				{checkSuc = true;}
				else if(result.trim().indexOf(".1.3.6.1.4.1.3902.1008.1.3")>=0)//zxa10 tdss1400 type support
				{checkSuc = true;}
				else{checkSuc = false;}
			}
			if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(120)))
			{
				// This type accepts only the third fragment of the previous branch, so a reply
				// containing .1.3.6.1.4.1.3902.1008.1.3 passes for both types.
				if(result.trim().indexOf(".1.3.6.1.4.1.3902.1008.1.3")>=0)//zxa10 tdss1400 type support
				{checkSuc = true;}
				else{checkSuc = false;}
			}
			if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(125)))
			{
				if(result.trim().indexOf(".1.3.6.1.4.1.3902.1008.1.2")>=0)
				{checkSuc = true;}
				else{checkSuc = false;}
					
			}

			if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(101)))			
			{
				if(result.trim().indexOf(".1.3.6.1.4.1.3902.1008.1.4")>=0)
				{checkSuc = true;}
				else if(result.trim().indexOf(".1.3.6.1.4.1.3902.1004.9806.1.1.1")>=0)
				{checkSuc = true;}
				else{checkSuc = false;}
				
			}	
			if(neType.trim().equalsIgnoreCase(CZxDeviceType.getNeName(-90)))
			{
				if(result.trim().indexOf(".1.3.6.1.4.1.3902.1008.1.5")>=0)
				{checkSuc = true;}
				else{checkSuc = false;}
			}
		}
		catch(Throwable ee)
		{
			ee.printStackTrace();
			checkSuc = false;}
		if(checkSuc)
		return localize.findLocalString ("RES_NETypesRight");
		else
		return localize.findLocalString ("RES_NETypesWrong");
	}
}
