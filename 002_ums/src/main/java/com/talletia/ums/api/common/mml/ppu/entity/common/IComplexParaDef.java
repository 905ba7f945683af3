/*
 * Defines a parameter that groups virtual sub-parameters, listed as a short array of numbers. Each
 * sub-parameter can be fetched or tested for by int or by name. It also links back to its CmdInfo
 * and reports whether it is an input parameter and whether it is a broadcast one.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

public interface IComplexParaDef extends IParaDef {
    /**
     * getVirtualParams
     * 
     * @return short[]
     */
    public short[] getVirtualParams();

    public void setCmdInfo(CmdInfo cmdinfo);

    public IParaDef getVirtualParam(int no) throws CLISException;

    public IParaDef getVirtualParam(String name) throws CLISException;

    public boolean containsVirtualParam(int versionNo);

    public boolean containsVirtualParam(String PNAME);

    public CmdInfo getCmdInfo();

    public boolean isInPara();

    public boolean isBroadCast();

}
