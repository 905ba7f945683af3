/*
 * One shelf of a rack: number, slot limit, type, serial, admin and operational status, and its
 * cards array.
 */
package com.talletia.ums.an.commonsh.entity.general;

public class ShelfInfo {
    public int   shelfNo;      //机框号
    public int   maxslotnum;       //最大槽位数
    public String shelfType; 
    public String  serialNumber ; //序列号
    public ResourceStatus shelfAdminStatu;
    public ResourceStatus shelfOperStatus;
    
    public CardInfo[] cards;//槽位配置

}
