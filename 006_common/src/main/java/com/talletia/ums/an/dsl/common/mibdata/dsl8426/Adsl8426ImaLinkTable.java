/*
 * Holds one row of IMA link data as public fields, starting with imaLinkIfIndex and including the
 * imaLinkGroupIndex the row carries. Violation, second and failure counters are long, while
 * states, IDs, test fields and scramble are int. All fields start at zero.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8426;

import java.io.Serializable;

public class Adsl8426ImaLinkTable implements Serializable
{

	public int imaLinkIfIndex;
	public int imaLinkRowStatus;
	public int imaLinkGroupIndex;
	public int imaLinkNeTxState;
	public int imaLinkNeRxState;
	public int imaLinkFeTxState;
	public int imaLinkFeRxState;
	public int imaLinkNeRxFailureStatus;
	public int imaLinkFeRxFailureStatus;
	public int imaLinkTxLid;
	public int imaLinkRxLid;
	public long imaLinkImaViolations;
	public long imaLinkNeSevErroredSecs;
	public long imaLinkFeSevErroredSecs;
	public long imaLinkNeUnavailSecs;
	public long imaLinkFeUnavailSecs;
	public long imaLinkNeTxUnusableSecs;
	public long imaLinkNeRxUnusableSecs;
	public long imaLinkFeTxUnusableSecs;
	public long imaLinkFeRxUnusableSecs;
	public long imaLinkNeTxNumFailures;
	public long imaLinkNeRxNumFailures;
	public long imaLinkFeTxNumFailures;
	public long imaLinkFeRxNumFailures;
	public int imaLinkRxTestPattern;
	public int imaLinkTestProcStatus;
	public int imaLinkScramble;
}
