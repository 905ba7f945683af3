package com.talletia.ums.an.dsl.common.mibdata.dsl8200;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

/**
 * Plain serializable holder for one PVC row: every field is public and mutable, so callers fill it
 * directly and no field is checked or kept consistent with another. Defaults are zero, empty name,
 * null circuits and all-zero 40-byte address buffers.
 */
public class Bgs10PvcTable implements Serializable {

	/**
	 * CPN of low circuit
	 */
	public CPN lowCircuit    = null;

	/**
	 * CPN of high circuit
	 */
	public CPN highCircuit    = null;


	/**
	 * Cross-connect ID of this PVC
	 */
	public int bgs10PvcCrossconnectIdentifier =0;

	/**
	 * bgs10PvcLowIfIndex
	 */
	public int pvcLowIfIndex =0;

	/**
	 * bgs10PvcHighIfIndex
	 */
	public int pvcHighIfIndex =0;

	/**
	 * Low module id
	 */
	public int bgs10PvcLModule =0;

	/**
	 * Low port id
	 */
	public int bgs10PvcLPort =0;

	/**
	 * Low module channel vpi
	 */
	public int bgs10PvcLVpi =0;

	/**
	 * Low module channel vci
	 */
	public int bgs10PvcLVci =0;
	/**
	 * high module id
	 */
	public int bgs10PvcHModule =0;

	/**
	 * high port id
	 */
	public int bgs10PvcHPort =0;

	/**
	 * high module channel vpi
	 */
	public int bgs10PvcHVpi =0;
	/**
	 * high module channel vci
	 */
	public int bgs10PvcHVci =0;

	/**
	 * Connection structure
	 */
	public int bgs10PvcConnectStruct =0;


	/**
	 * Connection type
	 */
	public int bgs10PvcConnectType =0;

	/**
	 * Name string of PVC
	 */
	public String bgs10PvcPVCName ="";

	/**
	 * PVC use
	 */
	public int bgs10PvcUse =0;

	/**
	 * Policing
	 */
	public int bgs10PvcPolicing =0;
	
    /**
     * Low side CP type
     */
	public int bgs10PvcLCPType =0;

	/**
	 * ATM service category
	 */
	public int bgs10PvcServiceCategory =0;

	/**
	 * ATM L2H QoS traffic class id
	 */
	public int bgs10PvcL2HtrafficQosClass =0;
	
	/**
	 * ATM L2H traffic descriptor
	 */
	public int bgs10PvcL2HtrafficDescrType =0;
	
	/**
	 * ATM L2H Traffic descriptor values
	 */
	public long bgs10PvcL2HtrafficDescrParam1 =0;

	/**
	 * ATM L2H Traffic descriptor values
	 */
	public long bgs10PvcL2HtrafficDescrParam2 =0;

	/**
	 * ATM L2H Traffic descriptor values
	 */
	public long bgs10PvcL2HtrafficDescrParam3 =0;

	/**
	 * ATM L2H Traffic descriptor values
	 */
	public long bgs10PvcL2HtrafficDescrParam4 =0;

	/**
	 * ATM L2H Traffic descriptor values
	 */
	public long bgs10PvcL2HtrafficDescrParam5 =0; 
	
	/**
	 * Low side ATM Address
	 */	
	public byte[] bgs10PvcLAtmAddress =new byte[40];
	
	
    /**
     * High side CP type
     */
	public int bgs10PvcHCPType =0;

	/**
	 * H2L service category
	 */
	public int bgs10PvcH2LServiceCategory =0;

	/**
	 * ATM H2L QoS traffic class id
	 */
	public int bgs10PvcH2LtrafficQosClass =0;
	
	/**
	 * ATM H2L traffic descriptor	
	 */
	public int bgs10PvcH2LtrafficDescrType =0;
	
	/**
	 * ATM H2L Traffic descriptor values	
	 */
	public long bgs10PvcH2LtrafficDescrParam1 =0;

	/**
	 * ATM H2L Traffic descriptor values	
	 */
	public long bgs10PvcH2LtrafficDescrParam2 =0;

	/**
	 * ATM H2L Traffic descriptor values	
	 */
	public long bgs10PvcH2LtrafficDescrParam3 =0;

	/**
	 * ATM H2L Traffic descriptor values	
	 */
	public long bgs10PvcH2LtrafficDescrParam4 =0;

	/**
	 * ATM H2L Traffic descriptor values	
	 */
	public long bgs10PvcH2LtrafficDescrParam5 =0; 
	
	/**
	 * High side ATM Address 
	 */	
	public byte[] bgs10PvcHAtmAddress =new byte[40];
	
	/** 
	 * Packet Type 
	 */	
	public int bgs10PvcPacketType =0;
	
	/**
	 * PCS indicator
	 */
	public int bgs10PvcPCSInd =0;
	
    /**
      *  Special PVC index
      */
	public int bgs10PvcSpecialIndex =0; 
	
	/**
	 * Admin status
	 */
	public int bgs10PvcPvcAdminStatus =2;

	/**
	 * Oper status
	 */
	public int bgs10PvcPvcOperStatus =0;
	
	/**
	 * Shaping low to high  
	 */
	public int bgs10PvcLShapingFlag =0;
	
	/**
	 * Shaping high to low 
	 */
	public int bgs10PvcHShapingFlag =0;
	
	/**
	 * EPD flag
	 */
	public int bgs10PvcEPDFlag =0;	

	/**
	 * Leaves every field at its declared default, including admin status 2, the only nonzero
	 * default in the class.
	 */
	public Bgs10PvcTable(){
	}
	
	/**
	 * Builds a multi-line dump of every field, two-space indented, one "name = value" line each,
	 * in declaration order. No field is required to be set; nulls and zeros print as they stand.
	 */
	public String toString() {

		String strResult="";
		// Assignment, not append, so the empty start value is replaced; the circuit label gets its
		// own line and the CPN text follows it with no separator.
		strResult="  lowCircuit : \n";
		// A null circuit is printed as the text "null" by string concatenation, so an unset row
		// still prints without throwing.
		strResult += lowCircuit;
		// No newline is added after the low circuit text, so whether "highCircuit" starts a new
		// line depends on how CPN renders itself.
		strResult += "  "+"highCircuit : "+"\n";
		strResult += highCircuit;
		
		// Names are padded to one width so the " = " columns line up; keep the padding when adding
		// fields.
		strResult +="  "+"bgs10PvcCrossconnectIdentifier"          +" = "+bgs10PvcCrossconnectIdentifier+"\n";
		strResult +="  "+"pvcLowIfIndex                 "          +" = "+pvcLowIfIndex                 +"\n";
		strResult +="  "+"pvcHighIfIndex                "          +" = "+pvcHighIfIndex                +"\n";
		strResult +="  "+"bgs10PvcLModule               "          +" = "+bgs10PvcLModule               +"\n";
		strResult +="  "+"bgs10PvcLPort                 "          +" = "+bgs10PvcLPort                 +"\n";
		strResult +="  "+"bgs10PvcLVpi                  "          +" = "+bgs10PvcLVpi                  +"\n";
		strResult +="  "+"bgs10PvcLVci                  "          +" = "+bgs10PvcLVci                  +"\n";
		strResult +="  "+"bgs10PvcHModule               "          +" = "+bgs10PvcHModule               +"\n";
		strResult +="  "+"bgs10PvcHPort                 "          +" = "+bgs10PvcHPort                 +"\n";
		strResult +="  "+"bgs10PvcHVpi                  "          +" = "+bgs10PvcHVpi                  +"\n";
		strResult +="  "+"bgs10PvcHVci                  "          +" = "+bgs10PvcHVci                  +"\n";

		strResult +="  "+"bgs10PvcConnectStruct         "          +" = "+bgs10PvcConnectStruct         +"\n";
		strResult +="  "+"bgs10PvcConnectType           "          +" = "+bgs10PvcConnectType           +"\n";
		strResult +="  "+"bgs10PvcPVCName               "          +" = "+bgs10PvcPVCName               +"\n";
		strResult +="  "+"bgs10PvcUse                   "          +" = "+bgs10PvcUse                   +"\n";
		strResult +="  "+"bgs10PvcPolicing              "          +" = "+bgs10PvcPolicing              +"\n";

		strResult +="  "+"bgs10PvcLCPType               "          +" = "+bgs10PvcLCPType               +"\n";	
		strResult +="  "+"bgs10PvcServiceCategory       "          +" = "+bgs10PvcServiceCategory       +"\n";
		strResult +="  "+"bgs10PvcL2HtrafficQosClass    "          +" = "+bgs10PvcL2HtrafficQosClass    +"\n";
		strResult +="  "+"bgs10PvcL2HtrafficDescrType   "          +" = "+bgs10PvcL2HtrafficDescrType   +"\n";
		strResult +="  "+"bgs10PvcL2HtrafficDescrParam1 "          +" = "+bgs10PvcL2HtrafficDescrParam1 +"\n";
		strResult +="  "+"bgs10PvcL2HtrafficDescrParam2 "          +" = "+bgs10PvcL2HtrafficDescrParam2 +"\n";
		strResult +="  "+"bgs10PvcL2HtrafficDescrParam3 "          +" = "+bgs10PvcL2HtrafficDescrParam3 +"\n";
		strResult +="  "+"bgs10PvcL2HtrafficDescrParam4 "          +" = "+bgs10PvcL2HtrafficDescrParam4 +"\n";
		strResult +="  "+"bgs10PvcL2HtrafficDescrParam5 "          +" = "+bgs10PvcL2HtrafficDescrParam5 +"\n";		
		// The raw bytes are turned into text with the platform default charset, so an unset buffer
		// prints as forty NUL characters and non-text bytes may print as replacement characters.
		strResult +="  "+"bgs10PvcLAtmAddress           "          +" = "+new String(bgs10PvcLAtmAddress) +"\n";
		
		strResult +="  "+"bgs10PvcHCPType               "          +" = "+bgs10PvcHCPType               +"\n";
		strResult +="  "+"bgs10PvcH2LServiceCategory    "          +" = "+bgs10PvcH2LServiceCategory    +"\n";
		strResult +="  "+"bgs10PvcH2LtrafficQosClass    "          +" = "+bgs10PvcH2LtrafficQosClass    +"\n";
		strResult +="  "+"bgs10PvcH2LtrafficDescrType   "          +" = "+bgs10PvcH2LtrafficDescrType   +"\n";
		strResult +="  "+"bgs10PvcH2LtrafficDescrParam1 "          +" = "+bgs10PvcH2LtrafficDescrParam1 +"\n";
		strResult +="  "+"bgs10PvcH2LtrafficDescrParam2 "          +" = "+bgs10PvcH2LtrafficDescrParam2 +"\n";
		strResult +="  "+"bgs10PvcH2LtrafficDescrParam3 "          +" = "+bgs10PvcH2LtrafficDescrParam3 +"\n";
		strResult +="  "+"bgs10PvcH2LtrafficDescrParam4 "          +" = "+bgs10PvcH2LtrafficDescrParam4 +"\n";
		strResult +="  "+"bgs10PvcH2LtrafficDescrParam5 "          +" = "+bgs10PvcH2LtrafficDescrParam5 +"\n";		
		// Same default-charset conversion as the low side address; the full 40 bytes are printed
		// whatever length is in use.
		strResult +="  "+"bgs10PvcHAtmAddress           "          +" = "+new String(bgs10PvcHAtmAddress) +"\n";
		strResult +="  "+"bgs10PvcPacketType            "          +" = "+bgs10PvcPacketType            +"\n";
		strResult +="  "+"bgs10PvcPCSInd                "          +" = "+bgs10PvcPCSInd                +"\n";		
		
		strResult +="  "+"bgs10PvcSpecialIndex          "          +" = "+bgs10PvcSpecialIndex          +"\n";		
		
		// STATUS
		strResult +="  "+"bgs10PvcPvcAdminStatus        "          +" = "+bgs10PvcPvcAdminStatus        +"\n";
		// These fields are printed after the status header as well, though only the two status
		// values are statuses.
		strResult +="  "+"bgs10PvcPvcOperStatus         "          +" = "+bgs10PvcPvcOperStatus         +"\n";
		strResult +="  "+"bgs10PvcLShapingFlag          "          +" = "+bgs10PvcLShapingFlag          +"\n";
		strResult +="  "+"bgs10PvcHShapingFlag          "          +" = "+bgs10PvcHShapingFlag          +"\n";
		strResult +="  "+"bgs10PvcEPDFlag               "          +" = "+bgs10PvcEPDFlag               +"\n";
		
		
		return strResult;
	}	
}
