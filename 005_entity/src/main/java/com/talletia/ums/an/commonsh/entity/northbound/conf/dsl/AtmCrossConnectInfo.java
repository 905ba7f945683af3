/*
 * Describes one ATM cross-connect between a user side and a WAN side. Each side is identified by a
 * CPN, bridge port info and a MOI string. Each side also has a service category, a traffic
 * descriptor type and five traffic descriptor parameters, and the connection as a whole has admin
 * and operational state and a VLAN ID. toString renders most of this as labelled lines for
 * logging.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.dsl;

import com.talletia.ums.an.commonsh.entity.northbound.conf.layer2.BridgePortInfo;
import com.talletia.ums.n3common.api.CPN;

public class AtmCrossConnectInfo
{
    /**
     * Identity fields start null; status, VLAN, service category and descriptor type fields start
     * at -1. The ten descriptor parameters start at 0 instead, so a 0 parameter alone does not
     * show whether it was ever assigned.
     */
    public AtmCrossConnectInfo()
    {
        userSideGuiCPN = null;
        userSideBridgePortInfo = null;
        userSideMoi = null;
        wanSideGuiCPN = null;
        wanSideBridgePortInfo = null;
        wanSideMoi = null;
        adminStatus = -1;
        operStatus = -1;
        vlanID = -1;
        userServiceCategory = -1;
        wanServiceCategory = -1;
        userTrafficDesctype = -1;
        wanTrafficDesctype = -1;
        
        userTrafficDescParam1 = 0;
        userTrafficDescParam2 = 0;
        userTrafficDescParam3 = 0;
        userTrafficDescParam4 = 0;
        userTrafficDescParam5 = 0;
        wanTrafficDescParam1 = 0;
        wanTrafficDescParam2 = 0;
        wanTrafficDescParam3 = 0;
        wanTrafficDescParam4 = 0;
        wanTrafficDescParam5 = 0;
    }
    public CPN  userSideGuiCPN;    /*用户侧端口或框*/
    public BridgePortInfo  userSideBridgePortInfo;  /*用户侧上行端口信息*/
    public String userSideMoi;      /*用户侧MOI*/
    public CPN  wanSideGuiCPN;     /*远端侧端口或框*/
    public BridgePortInfo  wanSideBridgePortInfo;   /*远端侧上行端口信息*/
    public String wanSideMoi;       /*远端侧MOI*/
    public int    adminStatus;          /*管理状态*/   
    public int    operStatus;           /*操作状态*/   
    public int    vlanID;               /*vlanid*/   
    public int    userServiceCategory;  /*用户侧服务类型*/   
    public int    wanServiceCategory;   /*网络侧服务类型*/   
    public int    userTrafficDesctype;  /*用户侧流量描述类型*/   
    public int    wanTrafficDesctype;    /*网络侧流量描述类型*/ 
    /**
     * The five parameters per side are plain ints with no checks. toString prints none of them, so
     * they must be read directly when inspecting an object.
     */
    public int    userTrafficDescParam1;    /*用户侧流量描述参数1*/ 
    public int    userTrafficDescParam2;    /*用户侧流量描述参数2*/ 
    public int    userTrafficDescParam3;    /*用户侧流量描述参数3*/
    public int    userTrafficDescParam4;    /*用户侧流量描述参数4*/
    public int    userTrafficDescParam5;    /*用户侧流量描述参数5*/ 
    public int    wanTrafficDescParam1;    /*远端侧流量描述参数1*/ 
    public int    wanTrafficDescParam2;    /*远端侧流量描述参数2*/ 
    public int    wanTrafficDescParam3;    /*远端侧流量描述参数3*/
    public int    wanTrafficDescParam4;    /*远端侧流量描述参数4*/
    public int    wanTrafficDescParam5;    /*远端侧流量描述参数5*/ 
     
    public String toString()
    {
        StringBuffer temp = new StringBuffer();
        
        // A null CPN or bridge port field is left out of the output entirely rather than printed
        // as null. The two MOI lines, by contrast, are printed whether or not the string is null.
        if(userSideGuiCPN != null)
        {
            // The CPN's text comes from toFormatString here, not from its toString.
            temp.append("  userSideGuiCPN         = ").append(userSideGuiCPN.toFormatString()).append("\n");
        }
        if(userSideBridgePortInfo != null)
        {
            temp.append("  userSideBridgePortInfo = ").append(userSideBridgePortInfo.toString()).append("\n");
        }
        temp.append("  userSideMoi            = ").append(userSideMoi).append("\n");
        if(wanSideGuiCPN != null)
        {
            temp.append("  wanSideGuiCPN          = ").append(wanSideGuiCPN.toFormatString()).append("\n");
        }
        if(wanSideBridgePortInfo != null)
        {
            temp.append("  wanSideBridgePortInfo  = ").append(wanSideBridgePortInfo.toString()).append("\n");
        }
        temp.append("  wanSideMoi             = ").append(wanSideMoi).append("\n");
        // The remaining scalar fields print unconditionally, with the user side before the WAN
        // side in each pair.
        temp.append("  adminStatus            = ").append(adminStatus).append("\n");
        temp.append("  operStatus             = ").append(operStatus).append("\n");
        temp.append("  vlanID                 = ").append(vlanID).append("\n");
        temp.append("  userServiceCategory    = ").append(userServiceCategory).append("\n");
        temp.append("  wanServiceCategory     = ").append(wanServiceCategory).append("\n");
        temp.append("  userTrafficDesctype    = ").append(userTrafficDesctype).append("\n");
        temp.append("  wanTrafficDesctype     = ").append(wanTrafficDesctype).append("\n");
        return temp.toString();
    }
}
