/*
 * Passes or blocks alarms by source type, compared with one type description from the "value"
 * property. The list and AlarmInfo forms derive the type from a position string and a system type
 * through AlarmFilterUtil.getSourceTypeByPositionOrSystemType. The event form reads the type from
 * filterable_data index 5, and the trap form defers to the superclass. Types are compared by the
 * rank that getAlarmSourceTypeValueDescByTypeDesc gives them, except that EMS matches only itself.
 * While sourceType is null (before initialize, or with an empty value), every alarm passes.
 */
package com.talletia.ums.n3common.api.northbound.common.alarmfilter;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.northbound.tl1agent.TL1AgentUtils;
import com.talletia.ums.n3common.northbound.common.AlarmInfo;
import com.talletia.ums.n3common.northbound.snmptrap.common.NgnTrap;
import com.talletia.ums.uep.api.ServiceAccess;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.omg.CosNotification.StructuredEvent;

public class DefaultAlarmSourceTypeFilter extends AlarmFilter {
    private static Logger logger = ZXLogger.getLogger(DefaultAlarmSourceTypeFilter.class.getName());
    //代表通过过滤的告警源类型
    private String sourceType = null;
    /**
     * Rank of the configured source type; it stays 0 until initialize sets it.
     */
    private int sourceTypeValue = 0;
    
    public DefaultAlarmSourceTypeFilter(){
        super();
    }

    public boolean doFilter(ArrayList alarmList) {
        if(this.sourceType == null){
            return true;
        }
        String position = (String)alarmList.get(6);
        // Index 15 must hold a short in text form, or parseShort throws NumberFormatException.
        short systemType = Short.parseShort((String)alarmList.get(15));
        String srcType = AlarmFilterUtil.getSourceTypeByPositionOrSystemType(position,systemType);
        return this.isValid(srcType);
    }

    public boolean doFilter(AlarmInfo alarmInfo) {
        if(this.sourceType == null){
            return true;
        }
        String position = "";
        String label = "";
        String neip = "";
        String neid = "";
        
        // The position is built as the NE identity followed by component parts joined with
        // underscores, matching the form the list overload reads from index 6.
        SnmpNode snmpNode = ServiceAccess.getSnmpNodeServerService().getObjByKey(alarmInfo.getPosition1());
        if(snmpNode != null){
            neip = snmpNode.getIpAddress();
            neid = neip;
        }else{
//          查找不到 SnmpNode 时使用告警自定义属性中的IP和标识
            String[] customAttrs = alarmInfo.getCustomAttrs();
            if(customAttrs != null && customAttrs.length == 4){
                neip = customAttrs[0];
                // The fourth custom attribute is the NE identity; when it is empty, the IP is used
                // instead.
                neid = customAttrs [3];
                if(neid == null || neid.equalsIgnoreCase("")){
                    neid = neip;
                }
            }else{
                logger.error("get NE Info from SnmpNode and NBIAlarmProcI both return null! netype:"+alarmInfo.getMoc());
            }
        }
        position = neid;
        String[] cpnInfo = TL1AgentUtils.transSubPosition1ToCPNInfo(alarmInfo.getSubPosition1());
        // Elements that are empty, NA or -1 are skipped. Example: identity N with cpnInfo
        // {"1","NA","3"} gives N_1_3, and the second loop does nothing because it starts at index
        // 3.
        for (int i = 0; i < cpnInfo.length; i++) {
            if (!cpnInfo[i].equalsIgnoreCase("") && !cpnInfo[i].equalsIgnoreCase("NA") && !cpnInfo[i].equalsIgnoreCase("-1")) {
                position = position + "_" + cpnInfo[i];
            }
        }
        // This pass covers only elements from index 3 onward, skipping those that are empty, NA or
        // 0.
        for (int i = 3; i < cpnInfo.length; i++) {
            if (!cpnInfo[i].equalsIgnoreCase("") && !cpnInfo[i].equalsIgnoreCase("NA") && !cpnInfo[i].equalsIgnoreCase("0")) {
                position = position + "_" + cpnInfo[i];
            }
        }
        short systemType = alarmInfo.getSystemType();
        String  srcType = AlarmFilterUtil.getSourceTypeByPositionOrSystemType(position,systemType);
        return this.isValid(srcType);
     }

    public boolean doFilter(StructuredEvent event) {
        if(this.sourceType == null){
            return true;
        }
        String sourceType = event.filterable_data[5].value.extract_wstring();
        return this.isValid(sourceType);
    }

    public boolean doFilter(NgnTrap ngnTrap) {
        return super.doFilter(ngnTrap);
    }

    
    public void initialize() {
        this.setReverse(false);
        this.sourceTypeValue = 0;
        this.sourceType = null;
        String value = this.getProperties().getProperty("value");
        if(value != null && value.length()>0){
            value = value.replace('～', '~');
            if(value.startsWith("~")){
                 value = value.substring(1);
                 this.setReverse(true);
            }
        }else{
            return;
        }
        this.sourceType = value;
        // The returned Integer is unboxed into an int, so value must be a type description the
        // utility knows.
        this.sourceTypeValue = AlarmFilterUtil.getAlarmSourceTypeValueDescByTypeDesc(value);
        
        logger.info("initialize "+sourceType);
    }

    /**
     * If EMS is configured, normal mode passes only EMS and reverse mode passes everything else.
     * Otherwise normal mode passes ranks at or above the configured rank and reverse mode passes
     * ranks below it. Example with configured rank 2: rank 3 passes normally and is blocked in
     * reverse. A type with no known rank is blocked in both modes.
     */
    private boolean isValid(String srcType){
        //正向过滤时返回true，反向过滤时返回false
        if (this.isReverse()) {
            if(sourceType.equalsIgnoreCase("EMS")){
                if(srcType.equalsIgnoreCase("EMS")){
                    return false;
                }else{
                    return true;
                }
            }
            Integer type = AlarmFilterUtil.getAlarmSourceTypeValueDescByTypeDesc(srcType);
            if (type == null) {
                return false;
            }
            if(type.intValue() < this.sourceTypeValue){
                return true;
            }
            return false;
        }
        if(sourceType.equalsIgnoreCase("EMS")){
            if(srcType.equalsIgnoreCase("EMS")){
                return true;
            }else{
                return false;
            }
        }
        Integer type = AlarmFilterUtil.getAlarmSourceTypeValueDescByTypeDesc(srcType);
        if (type == null) {
            return false;
        }
        if(type.intValue() >= this.sourceTypeValue){
            return true;
        }
        return false;
    
    }

}
