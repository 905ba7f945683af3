/*
 * Contract for handling one device response within a command set, given the set's data, its result
 * holder and the command's index.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif;

import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdSetInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdSetResultInfo;

public interface IStepCMDMsgDealer
{
    public void dealStepCMD(String strCMDResp, CmdSetInfo cmdSetInfo, CmdSetResultInfo setResultInfo, int iCMDIndex);
}
