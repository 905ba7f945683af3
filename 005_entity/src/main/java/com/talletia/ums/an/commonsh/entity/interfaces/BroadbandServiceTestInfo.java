package com.talletia.ums.an.commonsh.entity.interfaces;

/**
 * <p> <code>BroadbandServiceTestInfo</code>
 * <p> A class that includes information of service test 
 * <p>
 * <p>
 */

public class BroadbandServiceTestInfo implements Cloneable
{
    /**
     * Values for zxAnIfPppoeTestAuthMode. That field starts at 0, which is none of these, so 0
     * means the mode has not been set.
     */
    public static final int AUTHMODE_AUTO    = 1;
    public static final int AUTHMODE_CHAP    = 2;
    public static final int AUTHMODE_PAP     = 3;
    
    /**
     * Values for zxAnIfPppoeTestAction, whose default of -1 matches none of them.
     */
    public static final int TESTACTION_START   = 1;
    public static final int TESTACTION_STOP    = 2;
    public static final int TESTACTION_QUERY   = 3;
    
    /**
     * VLAN 0 here, while zxAnIfPppoeTestVlanId starts at -1, so an unset VLAN ID is kept apart
     * from this value.
     */
    public static final int DEFAULT_VLAN       = 0;
    
  //reasons for geneeral failure due to software/Hardware
    public static final int FAILREASON_NENOTSUPPORT   = 0;
    /**
     * FAILREASON_NENOTSUPPORT (0) is the default of zxAnPortTestFailReason and lies outside the 1
     * to 10 range listed on that field; 1 means no failure.
     */
    public static final int FAILREASON_NONE           = 1;
    
    
  //reasons for broadband failure
    public static final int BROADCARD_FAILREASON_UNKNOWNERROR          = 2;
    /**
     * From this code through FAILREASON_NENOTCONNECTED, BROAD_FAILRESASON maps each reason to one
     * less, e.g. 5 (PADITIMEOUT) to 4 and 12 to 11. Reasons 1, 0 and 2 map to -1, 1 and 12. The
     * rows are not in code order, so look a reason up by its first column, not by index.
     */
    public static final int BROADCARD_FAILREASON_HARDWARENOTSUPPORT    = 3;
    public static final int BROADCARD_FAILREASON_VLANNOTEXIST          = 4;
    public static final int BROADCARD_FAILREASON_PADITIMEOUT           = 5;
    public static final int BROADCARD_FAILREASON_PADRTIMEOUT           = 6;
    public static final int BROADCARD_FAILREASON_LCPNEGOTIATIONFAIL    = 7;
    public static final int BROADCARD_FAILREASON_USERAUTHFAIL          = 8;
    public static final int BROADCARD_FAILREASON_IPNEGOTIATIONFAIL     = 9;
    public static final int BROADCARD_FAILREASON_VPIVCIERROR           = 10;
    public static final int FAILREASON_TIMEOUT                         = 11;
    public static final int FAILREASON_NENOTCONNECTED                  = 12;
  
    /**
     * The MIB and local status codes differ: in progress is 2 versus 3, success 3 versus 1, failed
     * 4 versus 2. Convert by name, since no fixed offset links them.
     */
    public static final int TESTSTATUS_INPROGRESS_MIB = 2;    
    public static final int TESTSTATUS_SUCCESS_MIB    = 3;    
    public static final int TESTSTATUS_FAILED_MIB     = 4;     

    public static final int TESTSTATUS_INPROGRESS = 3;    
    public static final int TESTSTATUS_SUCCESS    = 1;
    public static final int TESTSTATUS_FAILED     = 2;
  
    public static final int NOT_TESTONU           = 0;
    
    public static final int CIRCUITYPE_PHYSICALPORT    = 1;
    public static final int CIRCLETYPE_BRIDGEPORT      = 2;
    public static final int CIRCLETYPE_ONUUNI          = 5;


    // pairs of broadband fail reason and the fail cause it maps to
    public static final int[][] BROAD_FAILRESASON = {
        { BroadbandServiceTestInfo.FAILREASON_NONE,             -1 },
        { BroadbandServiceTestInfo.FAILREASON_NENOTSUPPORT,     BroadbandServiceTestInfo.FAILREASON_NONE },
        { BroadbandServiceTestInfo.BROADCARD_FAILREASON_UNKNOWNERROR,          BroadbandServiceTestInfo.FAILREASON_NENOTCONNECTED },
        { BroadbandServiceTestInfo.BROADCARD_FAILREASON_HARDWARENOTSUPPORT,    2 },
        { BroadbandServiceTestInfo.BROADCARD_FAILREASON_VLANNOTEXIST,          3 },
        { BroadbandServiceTestInfo.BROADCARD_FAILREASON_PADITIMEOUT,           4 },
        { BroadbandServiceTestInfo.BROADCARD_FAILREASON_PADRTIMEOUT,           5 },
        { BroadbandServiceTestInfo.BROADCARD_FAILREASON_LCPNEGOTIATIONFAIL,    6 },
        { BroadbandServiceTestInfo.BROADCARD_FAILREASON_USERAUTHFAIL,          7 },
        { BroadbandServiceTestInfo.BROADCARD_FAILREASON_IPNEGOTIATIONFAIL,     8 },
        { BroadbandServiceTestInfo.BROADCARD_FAILREASON_VPIVCIERROR,           9 },
        { BroadbandServiceTestInfo.FAILREASON_TIMEOUT,                         10 },
        { BroadbandServiceTestInfo.FAILREASON_NENOTCONNECTED,                  11 }
    };

    /**
     * Vlan ID
     * get from MIB  zxAnIfPppoeTestVlanId
     */
    public int zxAnIfPppoeTestVlanId         = -1;
    /**
     * authentication mode
     * 1: AUTO; 2: CHAP; 3: PAP#
     * get from MIB  zxAnIfPppoeTestAuthMode
     */
    public int zxAnIfPppoeTestAuthMode       = 0;
    /**
     * Action
     * 1: start; 2: stop; 3: query
     * get from MIB  zxAnIfPppoeTestAction
     */
    public int zxAnIfPppoeTestAction         = -1;
    /**
     * User name for testing
     * get from MIB  zxAnIfPppoeTestUserName
     */
    public String zxAnIfPppoeTestUserName    = null;
    /**
     * User password for testing
     * get from MIB  zxAnIfPppoeTestPassword
     */
    public String zxAnIfPppoeTestPassword    = null;


    /**
     * VPI, card/bridge test
     * get from MIB  zxCardPortTestVpi
     */
    public int vpi                           = -1;
    /**
     * VCI, card/bridge test
     * get from MIB  zxCardPortTestVci
     */
    public int vci                           = -1;

    /**
     * card NMS main type, card/bridge test
     * get from MIB  zxCardPortTestCardType
     */
    public String cardNmsMainType            = null;

    /**
     * port connection test status
     * 1: test success;     2: test failed
     * get from MIB  zxCardPortPortTestStatus
     */
    public int portTestStatus         = -1;

    /**
     * port connection test connecting or not
     * 1: connected; 2：unconnected
     * get from MIB  zxCardPortPortTestConclusion
     */
    public int portTestConclusion     = -1;

    /*the reason for failure
     * 1:None
     * 2:Unknown error
     * 3:Hardware not support
     * 4:Vlan not Exist
     * 5:PADI timeout
     * 6:PADR timeout
     * 7:LCP Negotiation Fail
     * 8:USER Auth fail
     * 9:IP Negotiation fail
     * 10:VPIVCI error
     * get from MIB zxAnPortTestFailReason
     */
    public int zxAnPortTestFailReason =FAILREASON_NENOTSUPPORT;

    /**
     * Starts with Object's default class-and-hash text, then one line per field.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append("  zxAnIfPppoeTestVlanId      = " ).append(zxAnIfPppoeTestVlanId).append("\n");
        sb.append("  zxAnIfPppoeTestUserName    = " ).append(zxAnIfPppoeTestUserName).append("\n");
        sb.append("  zxAnIfPppoeTestPassword    = " ).append(zxAnIfPppoeTestPassword).append("\n");
        sb.append("  zxAnIfPppoeTestAuthMode    = " ).append(zxAnIfPppoeTestAuthMode).append("\n");
        sb.append("  zxAnIfPppoeTestAction      = " ).append(zxAnIfPppoeTestAction).append("\n");

        sb.append("  vpi                        = " ).append(vpi).append("\n");
        sb.append("  vci                        = " ).append(vci).append("\n");
        sb.append("  cardNmsMainType            = " ).append(cardNmsMainType).append("\n");
        sb.append("  portTestStatus             = " ).append(portTestStatus).append("\n");
        sb.append("  portTestConclusion         = " ).append(portTestConclusion).append("\n");
		sb.append("  zxAnPortTestFailReason     = " ).append(zxAnPortTestFailReason).append("\n");
        return sb.toString();
    }

    public Object clone()
    {
        // If super.clone() throws, the stack trace is printed and null is returned, so callers
        // must check for null.
        BroadbandServiceTestInfo oc = null;
        try
        {
            oc = (BroadbandServiceTestInfo)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            ex.printStackTrace();
        }
        return oc;
    }
}
