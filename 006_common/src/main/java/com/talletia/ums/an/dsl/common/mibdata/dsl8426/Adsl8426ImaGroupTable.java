/*
 * Holds one row of IMA group data as public fields, starting with imaGroupIndex. Failure counts,
 * available cell rates and configured or active link counts are long, and every other field is
 * int. No constructor or toString is defined, so all fields start at zero and Object's toString
 * applies.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8426;

import java.io.Serializable;

public class Adsl8426ImaGroupTable implements Serializable
{

	public int imaGroupIndex;
	public int imaGroupRowStatus;
	public int imaGroupNeState;
	public int imaGroupFeState;
	public int imaGroupFailureStatus;
	public int imaGroupSymmetry;
	public int imaGroupMinNumTxLinks;
	public int imaGroupMinNumRxLinks;
	public int imaGroupNeTxClkMode;
	public int imaGroupFeTxClkMode;
	public int imaGroupTxTimingRefLink;
	public int imaGroupRxTimingRefLink;
	public int imaGroupTxImaId;
	public int imaGroupRxImaId;
	public int imaGroupTxFrameLength;
	public int imaGroupRxFrameLength;
	public int imaGroupDiffDelayMax;
	public int imaGroupAlphaValue;
	public int imaGroupBetaValue;
	public int imaGroupGammaValue;
	public long imaGroupNeNumFailures;
	public long imaGroupFeNumFailures;
	public long imaGroupTxAvailCellRate;
	public long imaGroupRxAvailCellRate;
	public long imaGroupNumTxCfgLinks;
	public long imaGroupNumRxCfgLinks;
	public long imaGroupNumTxActLinks;
	public long imaGroupNumRxActLinks;
	public int imaGroupTestPattern;
	public int imaGroupTestProcStatus;
	public int imaGroupCLKMode;
	public int imaGroupTxOamLabelValue;
}
