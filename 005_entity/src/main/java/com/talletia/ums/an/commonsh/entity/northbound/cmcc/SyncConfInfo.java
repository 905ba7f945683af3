/*
 * Carries the parameters of one sync job: its category, the device ID list, the offline data path
 * and a list of file names. It also defines the string tables used to read that data by category.
 * Eight categories (NE, rack, shelf, slot, card, VLAN, endpoint, ONU) each get three constants: a
 * KEY array of field names, an _INFO section name and a _NODE element name, linked only by their
 * shared suffix. toString renders the job parameters for logging.
 */
package com.talletia.ums.an.commonsh.entity.northbound.cmcc;

import java.util.ArrayList;

public class SyncConfInfo
{

    /**
     * The job starts in the unknown category, with empty strings rather than nulls and an empty
     * list. Every field can therefore be read without a null check until a caller clears one.
     */
    public SyncConfInfo()
    {
    	syncCategory = -1;
    	strNeIdList = "";
    	filePath = "";
    	alfileList = new ArrayList();
    }

    /**
     * Expected to hold one of the SYNCCATEGORY_ constants below. Nothing in this class checks the
     * value.
     */
    public int    syncCategory;    /*同步类型，1割接，2扩容*/   
    public String strNeIdList;     /*待同步的设备ID列表*/
    public String filePath;        /*离线数据的存放路径*/
    /**
     * This is a raw list. toString casts each element to String, so an element of any other type
     * makes it throw ClassCastException.
     */
    public ArrayList alfileList; /*OLT側配置文件列表*/
    
    /**
     * Equals the constructor's default, so a job whose category was never assigned compares equal
     * to this constant.
     */
    public static final int SYNCCATEGORY_UNKNOWN = -1;/*未知*/
    public static final int SYNCCATEGORY_EMS     = 1; /*割接，按网管拓扑数据同步*/
    public static final int SYNCCATEGORY_NE      = 2; /*扩容，按设备配置数据同步*/
    
    /*设备信息字段*/
    public static final String[] SYNCCATEGORY_KEY_NE = 
    { "DID", "ALIAS", "DNAME", "SERVICETYPE", "UPLINKRATE", 
      "DTYPE", "HWVER", "SWVER", "VENDOR", "LOCATION",
      "COORDINATE", "OPERSTATUS", "MAXSEVERITY", "DIP", "NETYPEPARAM", 
      "PONPORT", "REGSTATUS", "VNEEMSID", "CREATOR", "CONTACTADDR", 
      "PHONE", "DATECREATED","MAINTAINER", "MAINTAINERADDR", "MAINTAINERPHONE", "MEMO"};
    /*机框信息字段*/
    public static final String[] SYNCCATEGORY_KEY_RACK = 
    { "DID", "DNAME", "ID", "ALIAS", "RACKNAME", "VERSION", 
      "NENAME", "LOCATION", "VENDOR", "RACKSN", "OPERATIONSTATUS", 
      "ALARMSEVERITY", "RACKNO"};
    /*子架信息字段*/
    public static final String[] SYNCCATEGORY_KEY_SHELF = 
    { "DID", "DNAME", "ID", "ALIAS", "SHELFNAME", "RACKNAME", 
      "SHELFNO", "VENDOR", "SHELFSN", "SHELFSTATUS"};
    /*槽位信息字段*/
    public static final String[] SYNCCATEGORY_KEY_SLOT = 
    { "DID", "DNAME", "SLOTID", "SLOTNAME", "ALIAS", "SHELFID", "SLOTNO", 
      "VENDOR", "SLOTSN", "BOARDLIST", "SLOTSTATUS"};
    /*板卡信息字段*/
    public static final String[] SYNCCATEGORY_KEY_CARD = 
    { "DID", "DNAME", "BID", "BNAME", "ALIAS", 
      "SLOTID", "TYPE", "CATEGORY", "SERVICETYPE", "PROTECTION", 
      "PORTNUM", "PORTTYPE", "STATUS", "ALARMSEVERITY", "HWVER", 
      "SWVER", "SN", "STANDBYSTATUS", "REPLACEABLE"};
    /*VLAN模板信息字段*/
    public static final String[] SYNCCATEGORY_KEY_VLAN = 
    { "VLANID", "VLANNAME", "VLANTYPE", "SERVICETYPE", "SERVICEDESC",
      "SERVICESTATUS"};
    /*端口信息字段*/
    public static final String[] SYNCCATEGORY_KEY_ENDPOINT = 
    { "DID", "DNAME", "PID", "ALIAS", "LOCALNAME", "SLOTNO", "PORTNO", 
      "TYPE", "MAXRATE", "LAYERINFO", "OPERSTATUS", "LOOPBACKSTATUS", 
      "DIRECTION", "TESTSTATUS", "FEC"};
    /*ONU信息字段*/
    public static final String[] SYNCCATEGORY_KEY_ONU = 
    { "DID", "DNAME", "OID", "PID", "NAME", "ONUTYPE", "ALIAS", "VENDORID", 
      "SERVICEMODE", "SERVICETYPE", "OPERSTATUS", "ADMINSTATUS", "REGMODE", 
      "REGVALUE", "IPADDRESS", "SWVER", "HWVER" };

    /**
     * Each _INFO name here and the _NODE name below share a suffix with one KEY array above; for
     * example, NE_INFO and ne go with SYNCCATEGORY_KEY_NE. Every KEY array except the VLAN one
     * begins with DID, and the NE array puts ALIAS before DNAME.
     */
    public static final String SYNCCATEGORY_XML_NE_INFO = "NE_INFO";/*设备信息*/
    public static final String SYNCCATEGORY_XML_RACK_INFO = "RACK_INFO";/*机框信息*/
    public static final String SYNCCATEGORY_XML_SHELF_INFO = "SHELF_INFO";/*子架信息*/
    public static final String SYNCCATEGORY_XML_SLOT_INFO = "SLOT_INFO";/*槽位信息*/
    public static final String SYNCCATEGORY_XML_CARD_INFO = "CARD_INFO";/*板卡信息*/
    public static final String SYNCCATEGORY_XML_VLAN_INFO = "VLAN_INFO";/*VLAN模板信息*/
    public static final String SYNCCATEGORY_XML_ENDPOINT_INFO = "ENDPOINT_INFO";/*端口信息*/
    public static final String SYNCCATEGORY_XML_ONU_INFO = "ONU_INFO";/*ONU信息*/
    
    /**
     * The element names are lower case, and the endpoint one is written end_point, while its
     * constants spell ENDPOINT.
     */
    public static final String SYNCCATEGORY_XML_NE_NODE = "ne";/*设备节点*/
    public static final String SYNCCATEGORY_XML_RACK_NODE = "rack";/*机框节点*/
    public static final String SYNCCATEGORY_XML_SHELF_NODE = "shelf";/*子架节点*/
    public static final String SYNCCATEGORY_XML_SLOT_NODE = "slot";/*槽位节点*/
    public static final String SYNCCATEGORY_XML_CARD_NODE = "card";/*板卡节点*/
    public static final String SYNCCATEGORY_XML_VLAN_NODE = "vlan";/*VLAN模板节点*/
    public static final String SYNCCATEGORY_XML_ENDPOINT_NODE = "end_point";/*端口节点*/
    public static final String SYNCCATEGORY_XML_ONU_NODE = "onu";/*ONU节点*/
    
    public String toString()
    {
        StringBuffer temp = new StringBuffer();
        temp.append("  syncCategory = ").append(syncCategory).append("\n");
        temp.append("  strNeIdList  = ").append(strNeIdList).append("\n");
        temp.append("  filePath     = ").append(filePath).append("\n");
        // A null list prints a marker line. A non-null list prints its non-null entries joined
        // with no separator, so an empty list adds nothing after the filePath line.
        if(alfileList != null)
        {
            for(int i = 0; i < alfileList.size(); i++)
            {
                String alfile = (String)alfileList.get(i);
                if(alfile != null)
                {
                    temp.append(alfile);
                }
            }
        }
        else
        {
            temp.append("  alfileList is null").append("\n");
        }
        return temp.toString();
    }
}
