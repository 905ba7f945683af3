/*
 * Holds the resource module's shared constants and static helpers that convert values to and from
 * the strings stored or sent by that module. The constants cover command and broadcast codes
 * (mostly offsets from one base value), mailbox names, extension point ids and the separators that
 * the converters rely on. The converters handle time zone strings with optional daylight-saving
 * rules, comma-separated work state and plmn lists, parent oid lists, range-expanded manual
 * component oids, regex markers over four newline-separated fields, and component oid join/split.
 * One helper packs a delete condition and component messages into a binary message through
 * reflection. Two helpers run JDBC statements on a Connection the caller owns and never closes.
 */
package com.talletia.ums.api.common.resource.ppu;

import com.talletia.ums.api.common.resource.ppu.emb.ComponentDelConditionMsg;
import com.talletia.ums.api.common.resource.ppu.emb.ComponentMsg;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Every member is static, so the class is used only through its name; nothing here keeps per-call
 * state between the converters.
 */
public class ResourceUtil
{
    /**
     * Logger shared by all helpers; the parsers report bad input here instead of throwing, so a
     * malformed value can end up logged and defaulted.
     */
    private static DebugPrn dMsg = new DebugPrn(ResourceUtil.class.getName());
    public static final String MOC_ROOT = "root";
    public static final String EMS_MOC = "common_ems";
    public static final String LOCALEMS_SUBTYPE = "local_ems";
    public static final String LOWEREMS_SUBTYPE = "lower_ems";
    public static final String UNDERLINE = "_";
    public static final String COMMA = ",";
    /**
     * Used both between list items and between the zone part and the daylight-saving part of a
     * time zone string, so neither part may contain a comma of its own.
     */
    public static final String WORKSTATE_COMMA = ",";
    /**
     * Alarm-style separator that convertWorkState2IntArray rewrites to a comma before splitting,
     * so "1#2,3" and "1,2,3" parse to the same array.
     */
    public static final String WORKSTATE_ALARM_COMMA = "#";

    /** 等号 **/
    public static final String EQUAL_MARK = "=";

    public static final int OID_FORMAT_ERROR = 1;
    /**
     * Separates fields within each part of a time zone string, e.g. offset and id in
     * "28800000&Asia/Shanghai", and the nine daylight-saving fields.
     */
    public static final String TIMEZONE_SAVINGTIME_SPLITE = "&";
    public static final String RESOURCE_VISIBLE_OPERATION = "ums.common.resource.query";
    public static final String CLIENT_WORKER_NAME = "usf.resource.client.model";

    // 资源模块的命令码起始点是10006000;
    private static final int COMMAND_CODE_RESOURCE = 10006000;

    // 动态获取数据;
    public static final int COMMAND_CODE_DYNAMICRES = COMMAND_CODE_RESOURCE;
    /**
     * Request and reply codes sit on consecutive values: this reply is the base plus one,
     * 10006001, answering 10006000.
     */
    public static final int COMMAND_CODE_ACKDYNAMICRES = COMMAND_CODE_RESOURCE + 1;

    /**
     * Rule create, update and delete take offsets 2, 3 and 4, i.e. 10006002 to 10006004; a new
     * code must not reuse any offset already taken anywhere in this class.
     */
    public static final int COMMAND_CODE_CREATERULE = COMMAND_CODE_RESOURCE + 2;
    public static final int COMMAND_CODE_UPDATERULE = COMMAND_CODE_RESOURCE + 3;
    public static final int COMMAND_CODE_DELETERULE = COMMAND_CODE_RESOURCE + 4;

    public static final int COMMAND_CODE_UPDATECOORDINATE = COMMAND_CODE_RESOURCE + 5;

    public static final int COMMAND_CODE_CREATENODE = COMMAND_CODE_RESOURCE + 6;
    public static final int COMMAND_CODE_UPDATENODE = COMMAND_CODE_RESOURCE + 7;
    public static final int COMMAND_CODE_DELETENODE = COMMAND_CODE_RESOURCE + 8;

    public static final int COMMAND_CODE_CREATELINK = COMMAND_CODE_RESOURCE + 9;
    public static final int COMMAND_CODE_UPDATELINK = COMMAND_CODE_RESOURCE + 10;
    public static final int COMMAND_CODE_DELETELINK = COMMAND_CODE_RESOURCE + 11;

    public static final int COMMAND_CODE_CREATECOMPONENT = COMMAND_CODE_RESOURCE + 12;
    public static final int COMMAND_CODE_UPDATECOMPONENT = COMMAND_CODE_RESOURCE + 13;
    public static final int COMMAND_CODE_DELETECOMPONENT = COMMAND_CODE_RESOURCE + 14;

    public static final int COMMAND_CODE_CREATERELATION = COMMAND_CODE_RESOURCE + 15;
    public static final int COMMAND_CODE_UPDATERELATION = COMMAND_CODE_RESOURCE + 16;

    public static final int COMMAND_CODE_DELTERELATION = COMMAND_CODE_RESOURCE + 17;

    /**
     * Offset 18; the binary form of the same operation is declared separately at offset 33, and
     * offset 19 is not assigned in this class.
     */
    public static final int COMMAND_CODE_ALL_DELTE_AND_CREATE_COMPONENT = COMMAND_CODE_RESOURCE + 18;

    // 组件授权过滤;
    public static final int COMMAND_CODE_COMPONENT_AUTH = COMMAND_CODE_RESOURCE + 20;
    public static final int COMMAND_CODE_COMPONENT_AUTH_ACK = COMMAND_CODE_RESOURCE + 21;

    public static final int COMMAND_CODE_COMPONENT_Filter_AUTH = COMMAND_CODE_RESOURCE + 22;
    public static final int COMMAND_CODE_COMPONENT_Filter_AUTH_ACK = COMMAND_CODE_RESOURCE + 23;

    public static final int COMMAND_CODE_CONFIG_SYNC_BEGIN = COMMAND_CODE_RESOURCE + 24;
    public static final int COMMAND_CODE_CONFIG_SYNC_END = COMMAND_CODE_RESOURCE + 25;

    // Link 与Ne1的ID
    public static final int COMMAND_CODE_UPDATE_LINK2NEID = COMMAND_CODE_RESOURCE + 30;

    // ALLDELTEANDCREATECOMPONENT使用BIN流
    public static final int COMMAND_CODE_ALLDELTEANDCREATECOMPONENT_BIN = COMMAND_CODE_RESOURCE + 33;

    // 拓扑附加信息
    public static final int COMMAND_CODE_UPDATENODE_TOPOEXTRA = COMMAND_CODE_RESOURCE + 34;
    
    public static final int COMMAND_CODE_UPDATE_COORDINATESTYLE = COMMAND_CODE_RESOURCE + 35;
    
    //获取所有的网元对象
    public static final int SPTN_CODE_GETALLNODES = COMMAND_CODE_RESOURCE + 36;
    public static final int SPTN_CODE_GETALLNODES_ACK = COMMAND_CODE_RESOURCE + 37;
    public static final int SPTN_CODE_GETALLLINKS = COMMAND_CODE_RESOURCE + 38;
    public static final int SPTN_CODE_GETALLLINKS_ACK = COMMAND_CODE_RESOURCE + 39;
    public static final int SPTN_CODE_GETALLNODEFORCACHE = COMMAND_CODE_RESOURCE + 40;
    public static final int SPTN_CODE_GETALLNODEFORCACHE_ACK = COMMAND_CODE_RESOURCE + 41;
    public static final int SPTN_CODE_GETALLNE = COMMAND_CODE_RESOURCE + 42;
    public static final int SPTN_CODE_GETALLNE_ACK = COMMAND_CODE_RESOURCE + 43;
    public static final int SPTN_CODE_GETNE = COMMAND_CODE_RESOURCE + 44;
    public static final int SPTN_CODE_GETNE_ACK = COMMAND_CODE_RESOURCE + 45;
    public static final int SPTN_CODE_GETLOCALCONTAINER = COMMAND_CODE_RESOURCE + 46;
    public static final int SPTN_CODE_GETLOCALCONTAINER_ACK = COMMAND_CODE_RESOURCE + 47;
    public static final int SPTN_CODE_GETNEATTRIBUTE = COMMAND_CODE_RESOURCE + 48;
    /**
     * These two attribute queries have no reply constant in this class, so offsets 49 and 51 stay
     * free.
     */
    public static final int SPTN_CODE_GETLINKATTRIBUTE = COMMAND_CODE_RESOURCE + 50;
    
    public static final int SPTN_CODE_GETALLEXNODES = COMMAND_CODE_RESOURCE + 52;
    public static final int SPTN_CODE_GETALLEXNODES_ACK = COMMAND_CODE_RESOURCE + 53;
    public static final int SPTN_CODE_GETALLEXLINKS = COMMAND_CODE_RESOURCE + 54;
    public static final int SPTN_CODE_GETALLEXLINKS_ACK = COMMAND_CODE_RESOURCE + 55;
    
    // oid/uuid转换
    public static final int SPTN_CODE_GETLINK = COMMAND_CODE_RESOURCE + 56;
    public static final int SPTN_CODE_GETLINK_ACK= COMMAND_CODE_RESOURCE + 57;
    public static final int SPTN_CODE_GETNODE = COMMAND_CODE_RESOURCE + 58;
    public static final int SPTN_CODE_GETNODE_ACK= COMMAND_CODE_RESOURCE + 59;
    /**
     * Offsets 60 and 61 are skipped here; 70 and 71 are declared near the end of the class, next
     * to the plain mailbox strings.
     */
    public static final int SPTN_CODE_GET_UUIDS_BY_OIDS = COMMAND_CODE_RESOURCE + 62;
    public static final int SPTN_CODE_GET_UUIDS_BY_OIDS_ACK = COMMAND_CODE_RESOURCE + 63;
    public static final int SPTN_CODE_GET_OIDS_BY_UUIDS = COMMAND_CODE_RESOURCE + 64;
    public static final int SPTN_CODE_GET_OIDS_BY_UUIDS_ACK = COMMAND_CODE_RESOURCE + 65;
    public static final int SPTN_CODE_GET_OIDS_TO_UUIDS = COMMAND_CODE_RESOURCE + 66;
    public static final int SPTN_CODE_GET_OIDS_TO_UUIDS_ACK= COMMAND_CODE_RESOURCE + 67;
    public static final int SPTN_CODE_GET_UUIDS_TO_OIDS = COMMAND_CODE_RESOURCE + 68;
    public static final int SPTN_CODE_GET_UUIDS_TO_OIDS_ACK = COMMAND_CODE_RESOURCE + 69;
    /**
     * Offsets 72 and 73 continue after 70 and 71, which are declared further down as
     * INFORM_NODE_ADD_MAILBOX and INFORM_NODE_DELETE_MAILBOX.
     */
    public static final int	GET_ALL_LINKS_UNDER_NCD = COMMAND_CODE_RESOURCE + 72;
    public static final int ACK_GET_ALL_LINKS_UNDER_NCD= COMMAND_CODE_RESOURCE + 73;
    
    //sptn的命令码
    public static final int SPTN_CODE_GETMEGROUP_AND_ME = COMMAND_CODE_RESOURCE + 74;
    public static final int SPTN_CODE_GETMEGROUP_AND_ME_ACK = COMMAND_CODE_RESOURCE + 75;
    
    //修改posx 和posy的接口
    public static final int CHANGE_POSX_AND_POSY = COMMAND_CODE_RESOURCE + 76;
    public static final int CHANGE_POSX_AND_POSY_ACK = COMMAND_CODE_RESOURCE + 77;

    // 广播信息
    public static final int INFORM_CODE_CREATENODE = COMMAND_CODE_RESOURCE + 100;
    public static final int INFORM_CODE_UPDATENODE = COMMAND_CODE_RESOURCE + 101;
    public static final int INFORM_CODE_DELETENODE = COMMAND_CODE_RESOURCE + 102;

    public static final int INFORM_CODE_CREATECOMPONENT = COMMAND_CODE_RESOURCE + 103;
    public static final int INFORM_CODE_UPDATECOMPONENT = COMMAND_CODE_RESOURCE + 104;
    public static final int INFORM_CODE_DELETECOMPONENT = COMMAND_CODE_RESOURCE + 105;

    public static final int INFORM_CODE_CREATERELATION = COMMAND_CODE_RESOURCE + 106;
    public static final int INFORM_CODE_UPDATERELATION = COMMAND_CODE_RESOURCE + 107;
    public static final int INFORM_CODE_DELETERELATION = COMMAND_CODE_RESOURCE + 108;

    public static final int INFORM_CODE_CREATELINK = COMMAND_CODE_RESOURCE + 109;
    public static final int INFORM_CODE_UPDATELINK = COMMAND_CODE_RESOURCE + 110;
    public static final int INFORM_CODE_DELETELINK = COMMAND_CODE_RESOURCE + 111;

    public static final int INFORM_CODE_UPDATECOORDINATE = COMMAND_CODE_RESOURCE + 112;

    public static final int INFORM_CODE_CONFIGSYNCBEGIN = COMMAND_CODE_RESOURCE + 113;
    public static final int INFORM_CODE_CONFIGSYNCEND = COMMAND_CODE_RESOURCE + 114;

    // Link 与Ne1的ID
    public static final int INFORM_CODE_UPDATE_LINK2NEID = COMMAND_CODE_RESOURCE + 115;
    
    //通知上层对象丢弃模式的改变
    public static final int INFORM_CODE_SIMPLE_DISCARD_MODE_CHANGE = COMMAND_CODE_RESOURCE + 116;

    // 同步资源
    public static final int RESOURCE_SYNCHRONIZE_CODE = COMMAND_CODE_RESOURCE + 200;
    /**
     * Reply to the synchronize request one value below it, 10006201 for 10006200.
     */
    public static final int RESOURCE_SYNCHRONIZE_CODE_ACK = COMMAND_CODE_RESOURCE + 201;

    // 组件名称获取
    public static final int COMPDISPLAYNAME_QUERY_CODE = COMMAND_CODE_RESOURCE + 202;
    public static final int COMPDISPLAYNAME_QUERY_CODE_ACK = COMMAND_CODE_RESOURCE + 203;

    /**
     * Queries from offset 601 upward form request/reply pairs, each reply one above its request.
     */
    public static final int QUERY_RELATEION_NODEDATAS = COMMAND_CODE_RESOURCE + 601;
    public static final int QUERY_RELATEION_NODEDATAS_ACK = COMMAND_CODE_RESOURCE + 602;

    public static final int QUERY_RELATION_LINKDATAS = COMMAND_CODE_RESOURCE + 603;
    public static final int QUERY_RELATION_LINKDATAS_ACK = COMMAND_CODE_RESOURCE + 604;
    
    public static final int QUERY_ENTITY_NODEDATAS = COMMAND_CODE_RESOURCE + 613;
    public static final int QUERY_ENTITY_NODEDATAS_ACK = COMMAND_CODE_RESOURCE + 614;
    public static final int QUERY_LOCAL_EMS_DISPLAYNAME = COMMAND_CODE_RESOURCE + 615;
    public static final int QUERY_LOCAL_EMS_DISPLAYNAME_ACK = COMMAND_CODE_RESOURCE + 616;
    public static final int SET_LOCAL_EMS_DISPLAYNAME = COMMAND_CODE_RESOURCE + 617;
    public static final int SET_LOCAL_EMS_DISPLAYNAME_ACK = COMMAND_CODE_RESOURCE + 618;
    
    public static final int CREATE_BUSINESSRESOURCE = COMMAND_CODE_RESOURCE + 619;
    public static final int CREATE_BUSINESSRESOURCE_ACK = COMMAND_CODE_RESOURCE + 620;
    public static final int UPDATE_BUSINESSRESOURCE = COMMAND_CODE_RESOURCE + 621;
    public static final int UPDATE_BUSINESSRESOURCE_ACK = COMMAND_CODE_RESOURCE + 622;
    public static final int DELETE_BUSINESSRESOURCE = COMMAND_CODE_RESOURCE + 623;
    public static final int DELETE_BUSINESSRESOURCE_ACK = COMMAND_CODE_RESOURCE + 624;
    
    public static final int QUERY_RESOURCETREENODE_LOCATEID = COMMAND_CODE_RESOURCE + 625;
    public static final int QUERY_RESOURCETREENODE_LOCATEID_ACK = COMMAND_CODE_RESOURCE + 626;

    public static final int QUERY_ENTITY_LINKDATAS = COMMAND_CODE_RESOURCE + 627;
    public static final int QUERY_ENTITY_LINKDATAS_ACK = COMMAND_CODE_RESOURCE + 628;
    /** 资源 **/
    public static final String RESOURCE_LISTENER_MAIL = "Resource_Report_MailBox";
    public static final String RESOURCE_INFORM_MAIL = "Resource_Inform_MailBox";
    // 同步资源
    public static final String RESOURCE_SYNCHRONIZE_MAIL = "Resource_Synchronize_MailBox";
    public static final String  RESOURCE_BUSINESSRES_HNAF_MAIL = "Resource-BusinessRes-Hnaf-MailBox";
    // 组件授权过滤扩展点ID
    public static final String RESOURCE_COMPONENT_AUTH_EXTENSION_POINT_ID = "com.talletia.ums.common.resource.osf.componentauth";
    public static final String RESOURCE_COMPONENT_FILTER_AUTH_EXTENSION_POINT_ID = "com.talletia.ums.common.resource.osf.componentfilterauth";
    // 同步读取资源接口扩展点
    public static final String RESOURCE_SYNCHRONIZE_EXTENSION_POINT_ID = "com.talletia.ums.common.resource.synchronize";
    //获取sptn链路属性的扩展点
    public static final String RESOURCE_SPTN_LINK_GETATTRIBUTE_EXTENSION_POINT_ID = "com.talletia.ums.common.resource.osf.sptnlinkprovide";
    //获取sptn网元属性的扩展点
    public static final String RESOURCE_SPTN_NE_GETATTRIBUTE_EXTENSION_POINT_ID =  "com.talletia.ums.common.resource.osf.sptnneprovide";
    //oid--uuid 转换扩展点
    public static final String RESOURCE_SPTN_GETUUID_EXTENSION_POINT_ID =  "com.talletia.ums.common.resource.osf.oidtouuid";
    public static final String RESOURCE_SPTN_GETOID_EXTENSION_POINT_ID =  "com.talletia.ums.common.resource.osf.uuidtooid";
    public static final String RESOURCE_SPTN_CHANGE_POSX_POSY_POINT_ID =  "com.talletia.ums.common.resource.osf.changeposxandpoxy";
    
	public static final String SPTN_RESOURCE_CHANGE_MAILBOX = "Resource_Sptn_MailBox";

    /**
     * Package-visible static map from string key to compiled Pattern, shared by every caller in
     * the JVM.
     */
    static Map<String, Pattern> regularPattern = new HashMap<>();

    public static final String COMMON_UCA_RESOURCE = "uca-resource";

    public static final String HEMF_FUNCTION = "hemf";
    
    public static final String	HNAF_FUNCTION = "hnaf";

    /**
     * Encodes only offset and id as "offset&id", e.g. (28800000, "Asia/Shanghai") gives
     * "28800000&Asia/Shanghai"; convertString2TimeZone turns that back into a zone without
     * daylight saving.
     */
    public static String convertTimeZone2String(int offset,String id){
        StringBuffer timeZoneBuffer = new StringBuffer();
        timeZoneBuffer.append(offset);
        timeZoneBuffer.append(TIMEZONE_SAVINGTIME_SPLITE);
        timeZoneBuffer.append(id);
        return timeZoneBuffer.toString();
    }

    /**
     * Produces "offset&id,dst" where dst holds the nine rule fields in the order
     * convertString2TimeZone reads them, e.g. (0, "UTC", 1, 2, 3, 4, 5, 6, 7, 8, 9) gives
     * "0&UTC,1&2&3&4&5&6&7&8&9".
     */
    public static String convertTimeZone2String(int offset,String id,int startMonth, int startDay,
            int startDayOfWeek, int startTime, int endMonth, int endDay, int endDayOfWeek, int endTime,int dstSavings)
    {
        StringBuffer timeZoneBuffer = new StringBuffer();
        timeZoneBuffer.append(offset);
        timeZoneBuffer.append(TIMEZONE_SAVINGTIME_SPLITE);
        timeZoneBuffer.append(id);
        StringBuffer savingTimeBuffer = new StringBuffer();
        savingTimeBuffer.append(startMonth);
        savingTimeBuffer.append(TIMEZONE_SAVINGTIME_SPLITE).append(startDay);
        savingTimeBuffer.append(TIMEZONE_SAVINGTIME_SPLITE).append(startDayOfWeek);
        savingTimeBuffer.append(TIMEZONE_SAVINGTIME_SPLITE).append(startTime);
        savingTimeBuffer.append(TIMEZONE_SAVINGTIME_SPLITE).append(endMonth);
        savingTimeBuffer.append(TIMEZONE_SAVINGTIME_SPLITE).append(endDay);
        savingTimeBuffer.append(TIMEZONE_SAVINGTIME_SPLITE).append(endDayOfWeek);
        savingTimeBuffer.append(TIMEZONE_SAVINGTIME_SPLITE).append(endTime);
        savingTimeBuffer.append(TIMEZONE_SAVINGTIME_SPLITE).append(dstSavings);
        // The comma here is the one convertString2TimeZone splits on to find the daylight-saving
        // part.
        timeZoneBuffer.append(WORKSTATE_COMMA).append(savingTimeBuffer);
        return timeZoneBuffer.toString();
    }

    /**
     * Parses strings from either convertTimeZone2String overload, and also bare zone ids; null
     * input gives null, and bad numbers throw NumberFormatException.
     */
    public static SimpleTimeZone convertString2TimeZone(String timeZoneString)
    {
        if(timeZoneString == null)
        {
            return null;
        }
        SimpleTimeZone timeZone = null;
        // temp[0] is the "offset&id" part; temp[1], if present, holds the daylight-saving fields.
        String[] temp = timeZoneString.split(WORKSTATE_COMMA);
        String[] temp2 = temp[0].split(TIMEZONE_SAVINGTIME_SPLITE);
        // Fewer than two '&' fields means a bare id such as "GMT+08:00"; the whole string is
        // looked up, and only its raw offset and id are kept, so any daylight saving of that zone
        // is dropped.
        if(temp2.length<2)
        {
            TimeZone tz = TimeZone.getTimeZone(timeZoneString);
            return new SimpleTimeZone(tz.getRawOffset(),tz.getID());
        }
        // offset is in milliseconds, as the SimpleTimeZone constructors below take it.
        int offset = Integer.parseInt(temp2[0]);
        String id = temp2[1];
        if (temp.length > 1)
        {
            String[] temp3 = temp[1].split(TIMEZONE_SAVINGTIME_SPLITE);
            // Fewer than nine fields is rejected; fields past the ninth are ignored.
            if(temp3.length<9)
            {
                throw new IllegalArgumentException("The information of savingtime is not enough");
            }
            int startMonth = Integer.parseInt(temp3[0]);
            int startDay = Integer.parseInt(temp3[1]);
            int startDayOfWeek = Integer.parseInt(temp3[2]);
            int startTime = Integer.parseInt(temp3[3]);

            int endMonth = Integer.parseInt(temp3[4]);
            int endDay = Integer.parseInt(temp3[5]);
            int endDayOfWeek = Integer.parseInt(temp3[6]);
            int endTime = Integer.parseInt(temp3[7]);

            // Only this last field is trimmed; the other eight must have no surrounding whitespace
            // or parseInt fails.
            int savingTime = Integer.parseInt(temp3[8].trim());
            
            //DSTSavings为0的情况
            
            if(savingTime<=0)
            {
            	// A savings value of zero or less yields a zone without daylight saving, since
            	// SimpleTimeZone's rule constructor throws IllegalArgumentException for dstSavings
            	// <= 0.
            	return new SimpleTimeZone(offset,id);
            }
            // Rule fields are passed through unchanged; SimpleTimeZone checks their ranges and
            // throws IllegalArgumentException on out-of-range months, days or times.
            timeZone = new SimpleTimeZone(offset, id, startMonth, startDay, startDayOfWeek, startTime, endMonth,
                endDay, endDayOfWeek, endTime, savingTime);
        }
        else
        {
            timeZone = new SimpleTimeZone(offset, id);
        }
        return timeZone;
    }

    /**
     * Uses only the zone id and ignores the stored offset and rules, so the result follows the
     * platform's rules for that id: "28800000&Asia/Shanghai,..." gives the Asia/Shanghai zone, and
     * a bare "GMT" gives GMT.
     */
    public static TimeZone convertString2LocalTimeZone(String timeZoneString)
    {
        if(timeZoneString== null)
        {
            return null;
        }
        String[] temp = timeZoneString.split(WORKSTATE_COMMA);
        String[] temp2 = temp[0].split(TIMEZONE_SAVINGTIME_SPLITE);
        String id;
        if(temp2.length<2)
        {
            id = temp2[0];
        }else{
            id = temp2[1];
        }
        // TimeZone.getTimeZone returns GMT for an id it does not know, so an unrecognised id does
        // not fail here.
        return TimeZone.getTimeZone(id);
    }


    /**
     * Joins with commas, e.g. {1, 0, 3} gives "1,0,3"; null or empty input gives null, never an
     * empty string.
     */
    public static String convertWorkState2String(int[] workState)
    {

        if (workState == null || workState.length == 0)
        {
            return null;
        }

        StringBuffer state = new StringBuffer();
        int length = workState.length;
        for (int i = 0; i < length; i++)
        {
            state.append(workState[i]).append(WORKSTATE_COMMA);
        }
        // Removes the comma after the last value; the loop appended at least one because empty
        // arrays returned earlier.
        state.deleteCharAt(state.length() - 1);
        return state.toString();
    }

    /**
     * Reverses convertWorkState2String and also accepts '#' separators; null or blank input gives
     * null.
     */
    public static int[] convertWorkState2IntArray(String workStateStr)
    {
        if (workStateStr == null || workStateStr.trim().equals(""))
        {
            return null;
        }
        String workState = workStateStr.replaceAll(WORKSTATE_ALARM_COMMA, WORKSTATE_COMMA);
        // Strips leading commas one by one; split already drops trailing empty entries, so
        // ",,1,,2," becomes "1,,2" and then ["1", "", "2"].
        while (workState.indexOf(WORKSTATE_COMMA) == 0)
        {
            workState = workState.replaceFirst(WORKSTATE_COMMA, "");
        }
        String[] temp = workState.split(WORKSTATE_COMMA);

        // split of a non-empty string with no leading separator yields at least one entry, so in
        // practice a string like "#" reaches the loop as [""] and gives [0].
        if (temp.length == 0)
        {
            return new int[0];
        }
        int[] state = new int[temp.length];

        int length = temp.length;
        for (int i = 0; i < length; i++)
        {
            // Each unparsable entry, including an empty or space-padded one such as " 2", stays 0
            // and is logged; the rest still parse, so ",,1,,2" gives [1, 0, 2].
            try
            {
                state[i] = Integer.parseInt(temp[i]);
            }
            catch (Exception e)
            {
                // 解析失败时该位保留默认值0
                dMsg.error("workState format illegal,use default 0,workState is "+workStateStr,e);
            }
        }
        return state;
    }

    /**
     * Splits on every comma, so "networkId=1,neId=100" gives ["networkId=1", "neId=100"]: the
     * result holds RDN pieces, not whole oids. Null or blank input gives null.
     */
    public static String[] covertParentOid2StringArray(String parentOid)
    {
        if (parentOid == null || parentOid.trim().equals(""))
        {
            return null;
        }

        String[] temp = parentOid.split(COMMA);

        // Only a string made of commas alone, such as ",,", splits to zero entries, since trailing
        // empties are dropped.
        if (temp.length == 0)
        {
            return new String[0];
        }

        String[] oid = new String[temp.length];

        int length = temp.length;
        for (int i = 0; i < length; i++)
        {
            oid[i] = temp[i];
        }
        return oid;
    }

    /**
     * 手工附加组件oid格式转换,不转换普通格式,仅仅转换包含"..."的;
     * 如：eqptId=1,tapInstId=111...113,transInstId=5 转换为
     * eqptId=1,tapInstId=111,transInstId=5
     * eqptId=1,tapInstId=112,transInstId=5
     * eqptId=1,tapInstId=113,transInstId=5
     * 格式非法或起始值大于结束值时原样保留;
     * 
     * @param manualComponentOid
     * @return 转换后的oid数组
     */
    public static String[] convertManualComponentOid(String[] manualComponentOid)
    {
        // Null input gives null; an empty array gives an empty array.
        if (manualComponentOid == null)
        {
            return null;
        }
        String[] oids = null;
        int size = manualComponentOid.length;
        String mOid = null;
        String beforeStr = null;
        String afterStr = null;
        int startInt = -1;
        int endInt = -1;
        // Results keep input order; an expanded range adds end - start + 1 entries in place of its
        // source oid.
        ArrayList oidList = new ArrayList();
        int range_index = -1;
        for (int i = 0; i < size; i++)
        {
            mOid = manualComponentOid[i];
            // Only the first "..." is used; any later one stays inside the text copied after the
            // end value.
            range_index = manualComponentOid[i].indexOf("...");
            if (range_index < 0)// 若没有"..."，就认为是普通的oid,直接加入;
            {
                dMsg.warn("manual component oid format have no rang,can't convert,manualComponentOid[" + i + "] is "
                    + manualComponentOid[i]);
                oidList.add(manualComponentOid[i]);
            }
            else
            {
                // For "eqptId=1,tapInstId=111...113,transInstId=5" this is
                // "eqptId=1,tapInstId=111".
                beforeStr = manualComponentOid[i].substring(0, range_index);
                try
                {
                    // Start is the text after the last '=' (111), and the prefix keeps everything
                    // through that '=' ("eqptId=1,tapInstId="). With no '=' the whole text before
                    // "..." is parsed and the prefix becomes empty.
                    startInt = Integer.parseInt(beforeStr.substring(beforeStr.lastIndexOf(EQUAL_MARK) + 1));
                    beforeStr = beforeStr.substring(0, beforeStr.lastIndexOf(EQUAL_MARK) + 1);
                }
                catch (NumberFormatException e)
                {
                    dMsg.warn("manual component oid format is illegal,can't convert,manualComponentOid[" + i + "] is "
                        + manualComponentOid[i]);
                    oidList.add(manualComponentOid[i]);
                    continue;
                }

                // Skips the three dots, giving "113,transInstId=5" in the example.
                afterStr = manualComponentOid[i].substring(range_index + 3);

                try
                {
                    if (afterStr.indexOf(COMMA) < 0)
                    // 如果"..."后没有逗号,后面就不再拼接
                    {
                        // The range ends the oid, so the tail is the end value alone: "a=1...3"
                        // expands to "a=1", "a=2", "a=3".
                        endInt = Integer.parseInt(afterStr);
                        afterStr = "";
                    }
                    else
                    {
                        endInt = Integer.parseInt(afterStr.substring(0, afterStr.indexOf(COMMA)));
                        // The kept tail starts with its comma (",transInstId=5"), so appending it
                        // after the counter needs no extra separator.
                        afterStr = afterStr.substring(afterStr.indexOf(COMMA));
                    }
                }
                catch (NumberFormatException e)
                {
                    dMsg.warn("manual component oid format is illegal,can't convert,manualComponentOid[" + i + "] is "
                        + manualComponentOid[i]);
                    oidList.add(manualComponentOid[i]);
                    continue;
                }
                // A reversed range such as 5...3 is kept as written; equal bounds produce a single
                // oid.
                if (startInt > endInt)
                {
                    dMsg.warn("rang illegal,start integer > end integer,manualComponentOid[" + i + "] is "
                        + manualComponentOid[i]);
                    oidList.add(manualComponentOid[i]);
                }
                else
                {
                    // Rebuilds each oid as prefix + counter + tail, e.g. "eqptId=1,tapInstId=" +
                    // 112 + ",transInstId=5".
                    for (int j = startInt; j <= endInt; j++)
                    {
                        oidList.add(new StringBuffer(beforeStr).append(j).append(afterStr).toString());
                    }
                }
            }
        }

        oids = new String[oidList.size()];
        // The typed array sized to the list receives the elements, so the cast to String[] holds.
        oids = (String[]) oidList.toArray(oids);
        return oids;
    }

    /**
     * Builds a regex for a four-line marker: numeric codes, modules, derive-from names and mocs,
     * one comma list per line. A null or empty filter accepts any list of that line's characters;
     * otherwise one listed value must appear among the others. Each line's group is optional, so
     * an empty line also matches. Filter values are joined with '|' as given, so regex
     * metacharacters in them keep their regex meaning.
     */
    public static String getEmbMarker(int[] embCode, String[] modules, String[] deriveFrom, String[] mocs)
    {
        StringBuffer sb = new StringBuffer();
        if (embCode == null || embCode.length == 0)
        {
            // Any comma list of digits, or nothing.
            sb.append("((\\d+,)*(\\d+))?");
        }
        else
        {
            sb.append("((\\d+,)*(");
            StringBuffer temp = new StringBuffer();
            for (int i = 0; i < embCode.length; i++)
            {
                temp.append(embCode[i]);
                if (i != embCode.length - 1)
                {
                    temp.append("|");
                }
            }
            // For {10006100} the line pattern is "((\d+,)*(10006100){1}(,\d+,)*(,\d+)*)?",
            // allowing other numbers before and after the required one.
            sb.append(temp).append("){1}(,\\d+,)*(,\\d+)*)?");
        }
        // A literal newline separates the line patterns, so a matching marker must have its four
        // lines in this order.
        sb.append("\n");
        if (modules == null || modules.length == 0)
        {
            // Module names may use letters, digits, underscore and dot.
            sb.append("(([\\w\\.]+,)*([\\w\\.]+))?");
        }
        else
        {
            sb.append("(([\\w\\.]+,)*(");
            StringBuffer temp = new StringBuffer();
            for (int i = 0; i < modules.length; i++)
            {
                temp.append(modules[i]);
                if (i != modules.length - 1)
                {
                    temp.append("|");
                }
            }
            sb.append(temp).append("){1}(,[\\w\\.]+)*)?");
        }
        sb.append("\n");
        if (deriveFrom == null || deriveFrom.length == 0)
        {
            sb.append("(([\\w\\.]+,)*([\\w\\.]+))?");
        }
        else
        {
            sb.append("(([\\w\\.]+,)*(");
            StringBuffer temp = new StringBuffer();
            for (int i = 0; i < deriveFrom.length; i++)
            {
                temp.append(deriveFrom[i]);
                if (i != deriveFrom.length - 1)
                {
                    temp.append("|");
                }
            }
            sb.append(temp).append("){1}(,[\\w\\.]+)*)?");
        }
        sb.append("\n");
        if (mocs == null || mocs.length == 0)
        {
            // Moc values also allow whitespace, so names such as "Virtual Ne" match.
            sb.append("(([\\w\\.\\s]+,)*([\\w\\.\\s]+))?");
        }
        else
        {
            sb.append("(([\\w\\.\\s]+,)*(");
            StringBuffer temp = new StringBuffer();
            for (int i = 0; i < mocs.length; i++)
            {
                temp.append(mocs[i]);
                if (i != mocs.length - 1)
                {
                    temp.append("|");
                }
            }
            sb.append(temp).append("){1}(,[\\w\\.\\s]+)*)?");
        }
        // Prints the generated regex to standard output on every call.
        System.out.println("test marker:"+sb.toString());
        return sb.toString();
    }

    /**
     * 将网元oid与组件rdn用逗号拼接成组件oid;
     * 
     * 如：根据"networkId=1,netFelId=1,neId=100"和"componentId=200"生成
     * "networkId=1,netFelId=1,neId=100,componentId=200";
     *     
     * @param neId
     * @param componentRdn
     * @return
     */
    public static String convertComponentOid(String neId, String componentRdn)
    {
        // Blank or null parts give null with a warning; both parts are trimmed before joining.
        if (neId == null || neId.trim().equals(""))
        {
            dMsg.warn("neId can't be blank!");
            return null;
        }

        if (componentRdn == null || componentRdn.trim().equals(""))
        {
            dMsg.warn("componentRdn can't be blank!");
            return null;
        }

        return new StringBuffer(neId.trim()).append(COMMA).append(componentRdn.trim()).toString();
    }

    /**
     * 在资源oid的第一个逗号处拆分;如:networkId=1,netFelId=1,neId=100,componentId=200
     * 返回数组:{"networkId=1", "netFelId=1,neId=100,componentId=200"};没有逗号时第二项为null
     * 
     * @param resourceOid
     * @return
     */
    public static String[] convertOid2NeIdAndComponentRdn(String resourceOid)
    {
        // Always returns two elements, the second null when there is no comma. The split is at the
        // first comma, so for a neId that itself contains commas this does not undo
        // convertComponentOid.
        if (resourceOid == null || resourceOid.trim().equals(""))
        {
            dMsg.warn("resourceOid can't be blank!");
            return null;
        }

        resourceOid = resourceOid.trim();

        int firstIndex = resourceOid.indexOf(COMMA);
        String[] temp = new String[2];
        if (firstIndex < 0)
        {
            temp[0] = resourceOid;
            return temp;
        }
        temp[0] = resourceOid.substring(0, firstIndex);
        temp[1] = resourceOid.substring(firstIndex + 1);

        return temp;
    }

    /**
     * Builds a binary message: a 32-byte header starting with the condition's length, then the
     * serialized condition, then the compressed serialized message array. The helpers are loaded
     * by class name and called by reflection. Any exception is logged and a zero-length array is
     * returned, so callers must check the length.
     */
    public static byte[] generateAllDelAndCreateComponentBinMsg(ComponentDelConditionMsg condition, ComponentMsg[] msgs)
        throws ResourceException
    {
    	
    	String className = "com.talletia.ums.common.resource.base.util.ResourceBaseUtils";
    	String methodName1 = "convertObjectToByte"; 
    	String methodName2 ="intToByte";
    	String methodName3 = "zipByteArray";
    	Method method;
    	byte[] bytes =new byte[0];
    	try {
			Class clazz = Class.forName(className);
			// Requires a public no-argument constructor on the loaded class; the three helpers are
			// then called on this instance.
			Object u = clazz.newInstance();
			 // The lookup uses parameter type Object, so it must match a method declared exactly
			 // as taking Object.
			 method = clazz.getMethod(methodName1, Class.forName("java.lang.Object"));
			 
			 byte[] conditionBytes = (byte[])method.invoke(u, condition);
			 
			 int conditionLen = conditionBytes.length;
			 method = clazz.getMethod(methodName2, int.class);
			 byte[] conditionLenBytes = (byte[])method.invoke(u, conditionLen);
		        
			 // 32字节头部,开头存放条件数据的长度
			 byte[] headerBytes = new byte[32];
			 // Copies the length bytes to the start of the header; output longer than 32 bytes
			 // makes arraycopy throw, which ends in the empty result.
			 System.arraycopy(conditionLenBytes, 0, headerBytes, 0, conditionLenBytes.length);
			 
			 method = clazz.getMethod(methodName1, Class.forName("java.lang.Object"));
		     // Wrapping msgs in a new Object[] passes the ComponentMsg[] as the single argument;
		     // passed alone it would be spread into invoke's varargs as several arguments.
		     byte[] msgBytes = (byte[])method.invoke(u, new Object[] {msgs});
		     method = clazz.getMethod(methodName3, byte[].class);
		     // Only the message part is compressed; the condition stays plain so its length in the
		     // header gives the offset of the compressed data.
		     msgBytes = (byte[])method.invoke(u,msgBytes);
		     
		     // Total is 32 + condition + compressed length: a 100-byte condition and 500
		     // compressed bytes give 632, with the condition at 32..131 and the messages from 132.
		     bytes = new byte[headerBytes.length + conditionBytes.length + msgBytes.length];
		     System.arraycopy(headerBytes, 0, bytes, 0, headerBytes.length);
		     System.arraycopy(conditionBytes, 0, bytes, headerBytes.length, conditionBytes.length);
		     System.arraycopy(msgBytes, 0, bytes, headerBytes.length + conditionBytes.length, msgBytes.length);
		        
		} catch (Exception e) {
			dMsg.warn("generateAllDelAndCreateComponentBinMsg error!",e);
		} 
        return bytes;
    }

    /**
     * 把plmn数组转换成逗号分隔的字符串
     * @param plmn
     * @return
     */
    public static String convertPlmn2String(int[] plmn)
    {
        // Joins with commas, e.g. {460, 0} gives "460,0"; null or empty input gives null.
        if (plmn == null || plmn.length == 0)
        {
            return null;
        }

        StringBuffer plmnString = new StringBuffer();
        int length = plmn.length;
        for (int i = 0; i < length; i++)
        {
            plmnString.append(plmn[i]).append(WORKSTATE_COMMA);
        }
        plmnString.deleteCharAt(plmnString.length() - 1);
        return plmnString.toString();
    }
    
    /**
     * Unlike the work state parser there is no '#' handling or leading-comma stripping, and one
     * bad entry makes the whole result null: ",460" gives null. Leading zeros are lost, so
     * "460,01" gives [460, 1].
     */
    public static int[] convertPlmn2IntArray(String plmnString)
    {
        if (plmnString == null || plmnString.trim().equals(""))
        {
            return null;
        }
        String[] temp = plmnString.split(WORKSTATE_COMMA);

        // Reached only for strings of commas alone such as ",,", which split to zero entries.
        if (temp.length == 0)
        {
            return null;
        }
        int[] intPlmn = new int[temp.length];

        int length = temp.length;
        for (int i = 0; i < length; i++)
        {
            try
            {
                intPlmn[i] = Integer.parseInt(temp[i]);
            }
            catch (Exception e)
            {
                dMsg.error("plmn format illegal,,mcc or mnc is "+plmnString,e);
                return null;
            }
        }
        return intPlmn;
    }

    /**
     * True when at least one RES_TREENODE_TABLE row has this OID. Any failure, including a null
     * connection, is logged and rethrown as ResourceException. The connection stays open for the
     * caller.
     */
    public static boolean isExistSameOid(String oid, Connection con) throws ResourceException
    {
        PreparedStatement oStatement = null;
        ResultSet resultSet = null;
        try
        {

            if (null == con)
            {
                dMsg.error("Connect is null.");
                throw new Exception("Connect is null.");
            }
            oStatement = con.prepareStatement("SELECT * FROM RES_TREENODE_TABLE WHERE OID=?");

            oStatement.setString(1, oid);
            resultSet = oStatement.executeQuery();
            if (resultSet.next())
            {
                return true;
            }
            return false;
        }
        catch (Exception e)
        {
            ResourceException dae = new ResourceException(e);
            dMsg.error("isExistSameOid exception", dae);
            throw dae;
        }
        finally
        {
            // Closing the statement also closes its ResultSet under JDBC, and closing an already
            // closed ResultSet does nothing, so this order causes no error.
            if (oStatement != null)
            {
                try
                {
                    oStatement.close();
                }
                catch (SQLException ignore)
                {
                }
                oStatement = null;
            }
            if (resultSet != null)
            {
                try
                {
                    resultSet.close();
                }
                catch (SQLException ignore)
                {
                }
                resultSet = null;
            }
        }
    }

    /**
     * Within one caller-owned connection: reads the EMS type name, then sets the IP address and
     * the "type(ip)" name on local EMS rows, then writes the same name to one tree node. Commit
     * and rollback are left to the connection's settings; under auto-commit each UPDATE commits
     * separately.
     */
    public static void updateEmsIp(String emsIp, Connection con) throws ResourceException
    {
        PreparedStatement oStatement = null;
        ResultSet resultSet = null;
        try
        {

            if (null == con)
            {
                dMsg.error("Connect is null.");
                throw new Exception("Connect is null.");
            }

            // Null or empty IP is rejected before any query; a whitespace-only IP passes.
            if (emsIp == null || emsIp.equals(""))
            {
                dMsg.error("emsIp is null.");
                throw new Exception("emsIp is null.");
            }
            dMsg.info("console invoke emsip modify.emsip is " + emsIp);
            // The literal ID matches EMS_MOC, and the later SUBTYPE literal matches
            // LOCALEMS_SUBTYPE.
            oStatement = con.prepareStatement("SELECT NAME FROM RES_DEFINITION_TABLE WHERE ID='common_ems'");
            resultSet = oStatement.executeQuery();
            String emsTypeName = null;
            if (resultSet.next())
            {
                emsTypeName = resultSet.getString(1);
            }
            // With no type row the method throws before any UPDATE runs, so nothing is changed.
            if (emsTypeName == null)
            {
                dMsg.error("emsTypeName is null.");
                throw new Exception("emsTypeName is null.");
            }
            // Closed and nulled before the variables are reused, so the finally block only closes
            // whatever statement is still open.
            resultSet.close();
            resultSet = null;
            oStatement.close();
            oStatement = null;

            oStatement = con.prepareStatement("UPDATE RES_EMS SET IPADDRESS=?,NAME=? WHERE SUBTYPE='local_ems'");
            oStatement.setString(1, emsIp);
            // Type name "T" with IP "A" gives the name "T(A)".
            oStatement.setString(2, constructEmsName(emsTypeName, emsIp));
            oStatement.executeUpdate();
            oStatement.close();
            oStatement = null;

            oStatement = con.prepareStatement("UPDATE RES_TREENODE_TABLE SET NAME=? WHERE LOCATEID='101'");
            oStatement.setString(1, constructEmsName(emsTypeName, emsIp));
            oStatement.executeUpdate();
        }
        catch (Exception e)
        {
            ResourceException dae = new ResourceException(e);
            dMsg.error("updateEmsIp exception", dae);
            throw dae;
        }
        finally
        {
            if (resultSet != null)
            {
                try
                {
                    resultSet.close();
                }
                catch (SQLException ignore)
                {
                }
                resultSet = null;
            }
            if (oStatement != null)
            {
                try
                {
                    oStatement.close();
                }
                catch (SQLException ignore)
                {
                }
                oStatement = null;
            }
        }
    }

    public static String constructEmsName(String emsTypeName, String emsIp)
    {
        // Format "type(ip)"; a null emsTypeName makes the StringBuffer constructor throw
        // NullPointerException.
        return new StringBuffer(emsTypeName).append("(").append(emsIp).append(")").toString();
    }

	/**
	 * These two are absolute values, not offsets from COMMAND_CODE_RESOURCE.
	 */
	public static final int SPTN_CODE_GETNCDS = 12390010;
	public static final int SPTN_CODE_GETNCDS_ACK = 12390011;
	
	/**
	 * Offsets 70 and 71 fill the gap between the oid/uuid codes ending at 69 and the link query at
	 * 72.
	 */
	public static final int INFORM_NODE_ADD_MAILBOX = COMMAND_CODE_RESOURCE + 70;
	public static final int INFORM_NODE_DELETE_MAILBOX = COMMAND_CODE_RESOURCE + 71;
    
	public static final String OPEN_SIMPLE_MSG = "OpenSimpleMsg";
	public static final String CLOSE_SIMPLE_MSG = "CloseSimpleMsg";
	public static final String OPEN_DISCARD_MSG = "OpenDiscardMsg";
	public static final String CLOSE_DISCARD_MSG = "CloseDiscardMsg";
	
	
    /**
     * Demonstration: the marker is "10006100\nPM,TOPO\n\nVirtual Ne,Virtual Link" (base + 100
     * equals INFORM_CODE_CREATENODE). The pattern requires code 10006100, module PM, derive-from
     * "ne" and moc "Virtual Ne". It prints true: the empty third line still matches because each
     * line's group is optional.
     */
    public static void main(String[] args) throws Exception
    {

        StringBuffer markerStr = new StringBuffer();
        markerStr.append(COMMAND_CODE_RESOURCE + 100).append("\n").append("PM,TOPO").append("\n").append("\n").append(
            "Virtual Ne,Virtual Link");
        int[] codes = new int[1];
        codes[0] = INFORM_CODE_CREATENODE;
        String patternStr = ResourceUtil.getEmbMarker(codes, new String[] {"PM"}, new String[] {"ne"},
            new String[] {"Virtual Ne"});
        Pattern pattern = Pattern.compile(patternStr);
        System.out.println("str==" + markerStr.toString());
        System.out.println("result==" + pattern.matcher(markerStr.toString()).matches());
    }
}
