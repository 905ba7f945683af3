/*
 * Pairs a PVC index and an IMA group number with one VPI and VCI.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8426;

import java.io.Serializable;

public class Adsl8426ImaPVCTable implements Serializable
{

	public int imaPVCIndex;
	public int imaGrpNum;
	public int imaVclVpi;
	public int imaVclVci;
}
