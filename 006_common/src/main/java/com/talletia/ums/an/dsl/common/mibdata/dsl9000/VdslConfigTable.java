/*
 * Holds one line's configuration and status as public fields keyed by oemVdslCfgIndex, together
 * with a port name. These cover up and down rates, current rates and paired Up/Down and LT/NT
 * settings, all ints starting at 0. The class defines no toString, so printing an instance gives
 * only Object's class-name-and-hash text rather than the field values the other records show.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class VdslConfigTable
    implements Serializable
{

    public VdslConfigTable()
    {
        // portName is the only reference field and it starts as empty text, so no field is null
        // after construction.
        oemVdslCfgIndex = 0;
        portName = "";
        oemVdslLinkUpRate = 0;
        oemVdslLinkDownRate = 0;
        oemVdslLinkCurUSRate = 0;
        oemVdslLinkCurDSRate = 0;
        oemVdslLinkUpConste = 0;
        oemVdslLinkDownConste = 0;
        oemVdslLinkUpInterp = 0;
        oemVdslLinkDownInterp = 0;
        oemVdslLinkUpFreq = 0;
        oemVdslLinkDownFreq = 0;
        oemVdslLinkPowerBack = 0;
        oemVdslLinkLTMaxPSD = 0;
        oemVdslLinkNTMaxPSD = 0;
        oemVdslLinkNTMinPSD = 0;
        oemVdslLinkLTTransNotch = 0;
        oemVdslLinkNTTransNotch = 0;
        oemVdslLinkLTInterDepth = 0;
        oemVdslLinkNTInterDepth = 0;
        oemVdslLinkDefault = 0;
        oemArchIfaceEnable = 0;
        oemVdslStatLnkStat = 0;
        oemVdslLinkUpdate = 0;
    }

    public int oemVdslCfgIndex;
    public String portName;
    public int oemVdslLinkUpRate;
    public int oemVdslLinkDownRate;
    public int oemVdslLinkCurUSRate;
    public int oemVdslLinkCurDSRate;
    public int oemVdslLinkUpConste;
    public int oemVdslLinkDownConste;
    public int oemVdslLinkUpInterp;
    public int oemVdslLinkDownInterp;
    public int oemVdslLinkUpFreq;
    public int oemVdslLinkDownFreq;
    public int oemVdslLinkPowerBack;
    public int oemVdslLinkLTMaxPSD;
    public int oemVdslLinkNTMaxPSD;
    public int oemVdslLinkNTMinPSD;
    public int oemVdslLinkLTTransNotch;
    public int oemVdslLinkNTTransNotch;
    public int oemVdslLinkLTInterDepth;
    public int oemVdslLinkNTInterDepth;
    public int oemVdslLinkDefault;
    public int oemArchIfaceEnable;
    public int oemVdslStatLnkStat;
    public int oemVdslLinkUpdate;
}
