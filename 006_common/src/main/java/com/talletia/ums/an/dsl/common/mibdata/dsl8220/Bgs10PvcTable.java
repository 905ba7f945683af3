package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

//ADSL pvc table
public class Bgs10PvcTable implements Serializable
{
    //low cicuit
    public  CPN        lowCircuit = null;
    //high cicuit
    public  CPN        highCircuit = null;
    //the module index of low cicuit
    public  int        bgs10PvcLModule = 0;
    //the port index of low cicuit
    public  int        bgs10PvcLPort = 0;
    //the VPI of the PVC in the low circuit 
    public  int        bgs10PvcLVpi = 0;
    //the VCI of the PVC in the low circuit 
    public  int        bgs10PvcLVci = 0;
    //the module index of high cicuit
    public  int        bgs10PvcHModule = 0;
    //the port index of high cicuit
    public  int        bgs10PvcHPort = 0;
    //the VPI of the PVC in the high circuit 
    public  int        bgs10PvcHVpi = 0;
    //the VCI of the PVC in the high circuit 
    public  int        bgs10PvcHVci = 0;
    //the Connect Structure of the PVC 
    public  int        bgs10PvcConnectStruct = 0;
    //the Connect type of the PVC 
    public  int        bgs10PvcConnectType = 0;
    //the PVCName of the PVC 
    public  String     bgs10PvcPVCName = "";
    //the usage of the PVC 
    public  int        bgs10PvcUse = 0;
    //the policing of the PVC 
    public  int        bgs10PvcPolicing = 0;
    //the lCPType of the PVC 
    public  int        bgs10PvcLCPType = 0;
    //the service Category of the PVC 
    public  int        bgs10PvcServiceCategory = 0;
    //the traffic Qos class of the PVC 
    public  int        bgs10PvcL2HtrafficQosClass = 0;    
    //the traffic descr type of the PVC 
    public  int        bgs10PvcL2HtrafficDescrType = 0;
    //the traffic descr param1 of the PVC 
    public  long        bgs10PvcL2HtrafficDescrParam1 = 0;
    //the traffic descr param2 of the PVC 
    public  long        bgs10PvcL2HtrafficDescrParam2 = 0;
    //the traffic descr param3 of the PVC 
    public  long        bgs10PvcL2HtrafficDescrParam3 = 0;
    //the traffic descr param4 of the PVC 
    public  long        bgs10PvcL2HtrafficDescrParam4 = 0;
    //the traffic descr param5 of the PVC 
    public  long        bgs10PvcL2HtrafficDescrParam5 = 0;
    //the Atm Address in low circuit
    public  byte []     bgs10PvcLAtmAddress = new byte[40];
    //the hCPType of the PVC
    public  int        bgs10PvcHCPType = 0;
    //the h2l service  category
    public  int        bgs10PvcH2LServiceCategory = 0;
    //the h2l trafficQosClass
    public  int        bgs10PvcH2LtrafficQosClass = 0;
	
    //the h2l trafficDescrType
    public  int        bgs10PvcH2LtrafficDescrType = 0;
    //the h2l  trafficDescrParam  from 1 to 5
    public  long        bgs10PvcH2LtrafficDescrParam1 = 0;
    /**
     * The remaining h2l traffic descriptor parameters, listed in order; toString prints all five
     * in the same order.
     */
    public  long        bgs10PvcH2LtrafficDescrParam2 = 0;
    public  long        bgs10PvcH2LtrafficDescrParam3 = 0;
    public  long        bgs10PvcH2LtrafficDescrParam4 = 0;
    public  long        bgs10PvcH2LtrafficDescrParam5 = 0;    
    /**
     * Allocated as 40 zero bytes; toString also accepts null here and prints "null" instead of the
     * bytes.
     */
    public  byte []     bgs10PvcHAtmAddress = new byte[40];
    public  int        bgs10PvcPacketType = 0;
    public  int        bgs10PvcPCSInd = 0;
    public  int        bgs10PvcSpecialIndex = 0;
    /**
     * Admin status starts at 2, unlike the other numeric fields, which start at 0; a new row
     * therefore does not carry 0 here.
     */
    public  int        bgs10PvcPvcAdminStatus = 2;
    public  int        bgs10PvcPvcOperStatus = 0;
    public  int		  bgs10PvcLShapingFlag = 0;
    public  int		  bgs10PvcHShapingFlag = 0;
    public  int		  bgs10PvcEPDFlag = 0;	

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
	    // Builds one "name = value" line per field in declaration order, each ending in a newline,
	    // so the result is multi-line.
	    String strResult = "";
	    strResult = "  lowCircuit : ";
		strResult += (lowCircuit+"\n");
	    strResult +="  "+ "highCircuit : ";
		strResult += (highCircuit+"\n");
		strResult +="  "+"bgs10PvcLModule               "+" = "+bgs10PvcLModule+"\n" ;
		strResult +="  "+"bgs10PvcLPort                 "+" = "+bgs10PvcLPort+"\n" ;
		strResult +="  "+"bgs10PvcLVpi                  "+" = "+bgs10PvcLVpi+"\n" ;
		strResult +="  "+"bgs10PvcLVci                  "+" = "+bgs10PvcLVci+"\n" ;
		strResult +="  "+"bgs10PvcHModule               "+" = "+bgs10PvcHModule+"\n" ;
		strResult +="  "+"bgs10PvcHPort                 "+" = "+bgs10PvcHPort+"\n" ;
		strResult +="  "+"bgs10PvcHVpi                  "+" = "+bgs10PvcHVpi+"\n" ;
		strResult +="  "+"bgs10PvcHVci                  "+" = "+bgs10PvcHVci+"\n" ;
		strResult +="  "+"bgs10PvcConnectStruct         "+" = "+bgs10PvcConnectStruct+"\n" ;
		strResult +="  "+"bgs10PvcConnectType           "+" = "+bgs10PvcConnectType+"\n" ;
		strResult +="  "+"bgs10PvcPVCName               "+" = "+bgs10PvcPVCName+"\n" ;
		strResult +="  "+"bgs10PvcUse                   "+" = "+bgs10PvcUse+"\n" ;
		strResult +="  "+"bgs10PvcPolicing              "+" = "+bgs10PvcPolicing+"\n" ;
		strResult +="  "+"bgs10PvcLCPType               "+" = "+bgs10PvcLCPType+"\n" ;
		strResult +="  "+"bgs10PvcServiceCategory       "+" = "+bgs10PvcServiceCategory+"\n" ;
		strResult +="  "+"bgs10PvcL2HtrafficQosClass    "+" = "+bgs10PvcL2HtrafficQosClass+"\n" ;
		strResult +="  "+"bgs10PvcL2HtrafficDescrType   "+" = "+bgs10PvcL2HtrafficDescrType+"\n" ;
		strResult +="  "+"bgs10PvcL2HtrafficDescrParam1 "+" = "+bgs10PvcL2HtrafficDescrParam1+"\n" ;
		strResult +="  "+"bgs10PvcL2HtrafficDescrParam2 "+" = "+bgs10PvcL2HtrafficDescrParam2+"\n" ;
		strResult +="  "+"bgs10PvcL2HtrafficDescrParam3 "+" = "+bgs10PvcL2HtrafficDescrParam3+"\n" ;
		strResult +="  "+"bgs10PvcL2HtrafficDescrParam4 "+" = "+bgs10PvcL2HtrafficDescrParam4+"\n" ;
		strResult +="  "+"bgs10PvcL2HtrafficDescrParam5 "+" = "+bgs10PvcL2HtrafficDescrParam5+"\n" ;
		// The address arrays are public and may be replaced with null, so they are checked before
		// the loop.
		if(bgs10PvcLAtmAddress != null)
		{
		    strResult +="  "+"bgs10PvcLAtmAddress           "+" = "  ;
			for(int i=0; i<bgs10PvcLAtmAddress.length; i++)
			{
			    // Integer.toHexString sign-extends the byte, so a negative byte such as -1 prints
			    // as ffffffff rather than ff; bytes 0 to 127 print without a leading zero.
			    strResult += (""+Integer.toHexString(bgs10PvcLAtmAddress[i]) + " ");
			}
			// The newline closes the address line only after every byte, each followed by one
			// space, has been written.
			strResult += ("\n");
		}
		else
		{
		    strResult +="  "+"bgs10PvcLAtmAddress           "+" = null "+"\n" ;			
		}
		strResult +="  "+"bgs10PvcHCPType               "+" = "+bgs10PvcHCPType+"\n" ;
		strResult +="  "+"bgs10PvcH2LServiceCategory    "+" = "+bgs10PvcH2LServiceCategory+"\n" ;
		strResult +="  "+"bgs10PvcH2LtrafficQosClass    "+" = "+bgs10PvcH2LtrafficQosClass+"\n" ;
		strResult +="  "+"bgs10PvcH2LtrafficDescrType   "+" = "+bgs10PvcH2LtrafficDescrType+"\n" ;
		strResult +="  "+"bgs10PvcH2LtrafficDescrParam1 "+" = "+bgs10PvcH2LtrafficDescrParam1+"\n" ;
		strResult +="  "+"bgs10PvcH2LtrafficDescrParam2 "+" = "+bgs10PvcH2LtrafficDescrParam2+"\n" ;
		strResult +="  "+"bgs10PvcH2LtrafficDescrParam3 "+" = "+bgs10PvcH2LtrafficDescrParam3+"\n" ;
		strResult +="  "+"bgs10PvcH2LtrafficDescrParam4 "+" = "+bgs10PvcH2LtrafficDescrParam4+"\n" ;
		strResult +="  "+"bgs10PvcH2LtrafficDescrParam5 "+" = "+bgs10PvcH2LtrafficDescrParam5+"\n" ;

		// Same null handling and hex form as the low circuit address above.
		if(bgs10PvcHAtmAddress != null)
		{
		    strResult +="  "+"bgs10PvcHAtmAddress           "+" = "  ;
			for(int i=0; i<bgs10PvcHAtmAddress.length; i++)
			{
			    strResult += (""+Integer.toHexString(bgs10PvcHAtmAddress[i]) + " ");
			}
			strResult += ("\n");
		}
		else
		{
		    strResult +="  "+"bgs10PvcHAtmAddress           "+" = null "+"\n" ;			
		}
		strResult +="  "+"bgs10PvcPacketType            "+" = "+bgs10PvcPacketType+"\n" ;
		strResult +="  "+"bgs10PvcPCSInd                "+" = "+bgs10PvcPCSInd+"\n" ;
		strResult +="  "+"bgs10PvcSpecialIndex          "+" = "+bgs10PvcSpecialIndex+"\n" ;
		strResult +="  "+"bgs10PvcPvcAdminStatus        "+" = "+bgs10PvcPvcAdminStatus+"\n" ;
		strResult +="  "+"bgs10PvcPvcOperStatus         "+" = "+bgs10PvcPvcOperStatus+"\n" ;
		strResult +="  "+"bgs10PvcLShapingFlag          "+" = "+bgs10PvcLShapingFlag+"\n" ;
		strResult +="  "+"bgs10PvcHShapingFlag          "+" = "+bgs10PvcHShapingFlag+"\n" ;
		strResult +="  "+"bgs10PvcEPDFlag               "+" = "+bgs10PvcEPDFlag+"\n" ;
			
		
		return strResult; 
	}
}
