/*
 * Holds one row of group settings for a circuit as public fields, plus a Vector of included links
 * and a Hashtable of extra details, and renders them in toString. Callers fill the fields
 * directly, and nothing in the class checks the values.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class IMAGroupConfTable implements Serializable
{
    /**
     * 存放IMA 端口唯一标识
     */
    public CPN circuit;

    /**
     * 存放关键字
     */
    public int cardType;

    public int groupNo;

    public int bgs10imaGroupLinkScramble;

    public int bgs10GroupAdminStatus;   

    /**
     * Starts as an empty Vector, not null, so callers can add links without creating it first;
     * toString does not print it.
     */
    public Vector linksIncluded = new Vector();

    /**
     * Symmetry and the alpha, beta and gamma values start at -1, while the other int fields start
     * at 0.
     */
    public int bgs10ImaGroupSymmetry  = -1;

    public int bgs10ImaGroupNeTxClkMode;

    public int bgs10ImaGroupAlphaValue  = -1;

    public int bgs10ImaGroupBetaValue  = -1;

    public int bgs10ImaGroupGammaValue  = -1;
	
    public int bgs10imaGroupVer;

    public int bgs10ImaGroupTxFrameLength;

    public int bgs10ImaGroupM2SClkMode;

    public Hashtable detailHash = new Hashtable();


    public String toString()
    {
        // circuit must be non-null here, or circuit.toString() throws NullPointerException. Pairs
        // are joined with no separator, so groupNo 3 and scramble 1 print as "groupNo=
        // 3bgs10imaGroupLinkScramble = 1", and detailHash's own toString is appended last.
        String rtnStr  = 
            "circuit = " + circuit.toString()+ 
            "cardType = " + cardType +
            "groupNo= " + groupNo + 
            "bgs10imaGroupLinkScramble = " + bgs10imaGroupLinkScramble + 
            "bgs10GroupAdminStatus = " + bgs10GroupAdminStatus + 
            "bgs10ImaGroupSymmetry= " + bgs10ImaGroupSymmetry + 
            "bgs10ImaGroupNeTxClkMode= " + bgs10ImaGroupNeTxClkMode + 
            "bgs10ImaGroupAlphaValue= " + bgs10ImaGroupAlphaValue + 
            "bgs10ImaGroupBetaValue= " + bgs10ImaGroupBetaValue + 
            "bgs10ImaGroupGammaValue= " + bgs10ImaGroupGammaValue + 
            "bgs10imaGroupVer= " + bgs10imaGroupVer + 
            "bgs10ImaGroupTxFrameLength= " + bgs10ImaGroupTxFrameLength + 
            "bgs10ImaGroupM2SClkMode= " + bgs10ImaGroupM2SClkMode + 
            detailHash.toString();

        return rtnStr;
    }    
    
}
