/*
 * Declares operations on a device's alarm-reporting switch and on alarm severity assignment
 * profiles, each addressed by an SnmpNodeLocation. The on and off setters pair with
 * isReportingAlarm, which reads the switch. Profiles are assigned, deassigned and queried by
 * location and profile name.
 */
package com.talletia.ums.an.commonsh.api.atomic;

import com.talletia.ums.an.commonsh.entity.atomic.business.rtm.AlarmSeverityAssignmentProfile;
import com.talletia.ums.an.commonsh.entity.atomic.location.SnmpNodeLocation;

import java.util.List;

/**
 * 文件名：AlarmMgmt.java<br>
 * 类描述: 告警管理，告警开关及过滤<br>
 */
public interface AlarmMgmt
{
   /*
    * 设置设备告警上报开关状态 on
    * location 单层节点定位信息
    */
   public void setAlarmReportingOn(SnmpNodeLocation location);
   
   /*
    * 设置设备告警上报开关状态 off
    * location 单层节点定位信息
    */
   public void setAlarmReportingOff(SnmpNodeLocation location);
   /*
    * 获取设备告警上报开关状态
    * location 单层节点定位信息
    */
   public boolean isReportingAlarm(SnmpNodeLocation location);
   /**
    * Assignment takes the profile object plus a name, while deassign and get take only the
    * location and the name.
    */
   public void assignAlarmSeverityAssignmentProfile(AlarmSeverityAssignmentProfile alarmSevAssignProfile,
                                                    SnmpNodeLocation location,
                                                    String profileName);
   public void deassignAlarmSeverityAssignmentProfile(SnmpNodeLocation location,String profileName);
   public List<AlarmSeverityAssignmentProfile> getAlarmSeverityAssignmentProfile(SnmpNodeLocation location,String profileName);

}
