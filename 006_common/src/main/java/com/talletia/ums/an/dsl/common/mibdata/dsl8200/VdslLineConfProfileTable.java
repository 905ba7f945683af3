/*
 * Holds one named profile of link settings: a name and sixteen int settings that all start at -1.
 * It has no methods, so any formatting or checking falls to callers.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200;

import java.io.Serializable;

/*
 * VDSL Defp 模版表
 */
public class VdslLineConfProfileTable implements Serializable{
    
    /**
     * Defaults to an empty string, so an unnamed profile holds "" rather than null.
     */
    public String   zxVdslCfgProfName       = "";  // 模版名
    public int      zxVdslLinkCfgMode       = -1;  // 模式
    public int      zxVdslLinkUpInterp      = -1;  // 上行快液或交织液
    public int      zxVdslLinkDownInterp    = -1;  // 下行快液或交织液
    public int      zxVdslLinkUpConste      = -1;  // 上行限制星座图
    public int      zxVdslLinkDownConste    = -1;  // 下行限制星座图
    public int      zxVdslLinkUpFreq        = -1;  // 上行频率限制
    public int      zxVdslLinkDownFreq      = -1;  // 下行频率限制
    public int      zxVdslLinkPowerBack     = -1;  // 备用功率
    public int      zxVdslLinkLTMaxPSD      = -1;  // 局端最大PSD
    public int      zxVdslLinkNTMaxPSD      = -1;  // 远端最大PSD                        
    public int      zxVdslLinkNTMinPSD      = -1;  // 远端最小PSD
    public int      zxVdslLinkLTTransNotch  = -1;  // 局端发送宽凹
    public int      zxVdslLinkNTTransNotch  = -1;  // 远端发送宽凹
    public int      zxVdslLinkLTInterDepth  = -1;  // 局端交织深度
    public int      zxVdslLinkNTInterDepth  = -1;  // 远端交织深度
    public int      zxVdslLinkAutochg       = -1;  // 自动条件切换 
}
