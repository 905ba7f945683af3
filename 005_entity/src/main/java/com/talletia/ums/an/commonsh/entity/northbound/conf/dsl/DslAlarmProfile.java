/*
 * Holds one named DSL alarm threshold profile for a line card category and renders every field as
 * a labelled line for logging. It contains threshold counts for the xtuc and xtur ends, a
 * fast-retrain failure threshold and an initialization-failure trap switch. Most fields come in
 * xtuc/xtur pairs, but the Lols and FailedFastR thresholds exist only for xtuc.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.dsl;

public class DslAlarmProfile
{
    /**
     * Every field except profileName starts at -1, which toString prints as it is. profileName
     * starts null and prints as the text null.
     */
    public DslAlarmProfile()
    {
        lineCardCategory = -1;
        profileName      = null;
        
        xtucThreshESs          = -1;
        xturThreshESs          = -1;
        xtucThreshSes          = -1;
        xturThreshSes          = -1;
        xtucThreshUas          = -1;
        xturThreshUas          = -1;
        xtucThreshLofs         = -1;
        xturThreshLofs         = -1;
        xtucThreshLoss         = -1;
        xturThreshLoss         = -1;
        xtucThreshLols         = -1;
        xtucThreshLprs         = -1;
        xturThreshLprs         = -1;
        xtucThreshFailedFastR  = -1;
        initFailureTrapEnable  = -1;
    }
    public int    lineCardCategory;  /*线卡类型*/   
    public String    profileName;    /*Profile名称*/  
    public int    xtucThreshESs;           /*xtuc errored seconds 门限*/   
    public int    xturThreshESs;           /*xtur errored seconds 门限*/  
    public int    xtucThreshSes;           /*xtuc 严重性能错误秒 门限*/   
    public int    xturThreshSes;           /*xtur 严重性能错误秒 门限*/   
    public int    xtucThreshUas;           /*xtuc 不可用秒 门限*/   
    public int    xturThreshUas;           /*xtur 不可用秒 门限*/   
    public int    xtucThreshLofs;          /*xtuc 失帧秒 门限*/   
    public int    xturThreshLofs;          /*xtur 失帧秒 门限*/ 
    public int    xtucThreshLoss;          /*xtuc 信号丢失 门限*/   
    public int    xturThreshLoss;          /*xtur 信号丢失 门限*/ 
    public int    xtucThreshLols;          /*xtuc 链接丢失 门限*/  
    public int    xtucThreshLprs;          /*xtuc 丢功率秒 门限*/   
    public int    xturThreshLprs;          /*xtur 丢功率秒 门限*/ 
    public int    xtucThreshFailedFastR;   /*xtuc fast retrain 失败门限*/   
    /**
     * Stored as an int flag rather than a boolean. This class gives its values no meaning beyond
     * the -1 default.
     */
    public int    initFailureTrapEnable;   /*初始化失败使能*/   
    
    public String toString()
    {
        StringBuffer temp = new StringBuffer();
        
        temp.append("  lineCardCategory      = ").append(lineCardCategory).append("\n");
        temp.append("  profileName           = ").append(profileName).append("\n");
        
        // Printed in declaration order, with each xtuc line followed by its xtur partner where one
        // exists. xtucThreshLols and xtucThreshFailedFastR print alone.
        temp.append("  xtucThreshESs         = ").append(xtucThreshESs).append("\n");
        temp.append("  xturThreshESs         = ").append(xturThreshESs).append("\n");
        temp.append("  xtucThreshSes         = ").append(xtucThreshSes).append("\n");
        temp.append("  xturThreshSes         = ").append(xturThreshSes).append("\n");
        temp.append("  xtucThreshUas         = ").append(xtucThreshUas).append("\n");
        temp.append("  xturThreshUas         = ").append(xturThreshUas).append("\n");
        temp.append("  xtucThreshLofs        = ").append(xtucThreshLofs).append("\n");
        temp.append("  xturThreshLofs        = ").append(xturThreshLofs).append("\n");
        temp.append("  xtucThreshLoss        = ").append(xtucThreshLoss).append("\n");
        temp.append("  xturThreshLoss        = ").append(xturThreshLoss).append("\n");
        temp.append("  xtucThreshLols        = ").append(xtucThreshLols).append("\n");
        temp.append("  xtucThreshLprs        = ").append(xtucThreshLprs).append("\n");
        temp.append("  xturThreshLprs        = ").append(xturThreshLprs).append("\n");
        temp.append("  xtucThreshFailedFastR = ").append(xtucThreshFailedFastR).append("\n");
        temp.append("  initFailureTrapEnable = ").append(initFailureTrapEnable).append("\n");
        return temp.toString();
    }
}
