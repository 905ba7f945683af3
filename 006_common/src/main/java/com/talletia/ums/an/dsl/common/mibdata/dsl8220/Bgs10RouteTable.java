package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

//ATM address routing table
public class Bgs10RouteTable implements Serializable
{
    // cpn of the circuit
    public  CPN   circuit = null;
    // ATM addr
    public  String bgs10RouteAtmAddress ; 
    // the default addr flag
    public  int   bgs10RouteDefaultAddrFlag = 0;    
    // the Status 
    public  int   bgs10RouteAtmAddressStatus = 0;
    // the addr plan
    public  int   bgs10RouteAddressPlan = 0; 
    // the node number
    public  int   bgs10RouteNodeNum = 255;  
    // the service type
    public  int   bgs10RouteServiceType = 255;   
    // the addr setting 
    public  int   bgs10RouteRouteSet = 0;   
    // the module index
    public  int   bgs10RouteModule = 0;    
    // the length
    public  int   bgs10RouteLength = 0; 

	// the direct route
	public  int bgs10RouteRouteDirect = 65535;
	// the second route
	public  int   bgs10RouteRouteTwo = 65535;
	// the third route
	public  int   bgs10RouteRouteThree = 65535;


	

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Each field is printed on its own line; the circuit comes first and is printed through
        // its own toString, or as "null".
        String strResult = "";
        strResult = "  circuit = "+circuit+"\n";
        // The address may be null because it has no initializer, and concatenation prints it as
        // "null".
        strResult += "  "+"bgs10RouteAtmAddress               "+" = "+bgs10RouteAtmAddress+"\n" ;
        strResult += "  "+"bgs10RouteDefaultAddrFlag               "+" = "+bgs10RouteDefaultAddrFlag+"\n" ;
        strResult += "  "+"bgs10RouteAddressPlan      "+" = "+bgs10RouteAddressPlan+"\n" ;
        // Node number and service type default to 255, and the three routes default to 65535, so a
        // new row does not show 0 for them.
        strResult += "  "+"bgs10RouteNodeNum      "+" = "+bgs10RouteNodeNum+"\n" ;
        strResult += "  "+"bgs10RouteServiceType               "+" = "+bgs10RouteServiceType+"\n" ;
        strResult += "  "+"bgs10RouteRouteSet               "+" = "+bgs10RouteRouteSet+"\n" ;
        strResult += "  "+"bgs10RouteModule           "+" = "+bgs10RouteModule+"\n" ;
        strResult += "  "+"bgs10RouteLength   "+" = "+bgs10RouteLength+"\n" ;
        strResult += "  "+"bgs10RouteRouteDirect      "+" = "+bgs10RouteRouteDirect+"\n" ;
        // bgs10RouteAtmAddressStatus is not among the printed fields.
        strResult += "  "+"bgs10RouteRouteTwo"+" = "+bgs10RouteRouteTwo+"\n" ;

        strResult += "  "+"bgs10RouteRouteThree               "+" = "+bgs10RouteRouteThree+"\n" ;
        
        return strResult;
    }

}
