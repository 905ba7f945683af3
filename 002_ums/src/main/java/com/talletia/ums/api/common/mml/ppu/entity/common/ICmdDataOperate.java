/*
 * Joins the data reader and writer contracts with command info, OMM MOI, a progress value and
 * factories for complex parameter values by index or name.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

public interface ICmdDataOperate extends ICmdDataReader,ICmdDataWriter{
    void setCmdInfo(CmdInfo cmdInfo);
	void setOmmMoi(String ommMoi);
	String getOmmMoi();  
    IComplexParaValue createIComplexParaValue(int index) throws CLISException;
    IComplexParaValue createIComplexParaValue(String paraName) throws CLISException;
	int getProgress();
	void setProgress(int progress);
	
}
