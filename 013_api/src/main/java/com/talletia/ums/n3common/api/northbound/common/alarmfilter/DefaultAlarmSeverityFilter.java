/*
 * Passes or blocks alarms by severity number, compared with a threshold that initialize converts
 * from a severity description with AlarmFilterUtil.getAlarmSeverityValueByDesc. The list form
 * (index 7) and the event form (filterable_data index 2) convert a description the same way and
 * treat an unrecognised one as level 5. The AlarmInfo form uses the absolute value of its numeric
 * severity, and the trap form uses its number directly. A null threshold, from an empty or missing
 * value, passes everything.
 */
package com.talletia.ums.n3common.api.northbound.common.alarmfilter;

import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.northbound.common.AlarmInfo;
import com.talletia.ums.n3common.northbound.snmptrap.common.NgnTrap;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.omg.CosNotification.StructuredEvent;

public class DefaultAlarmSeverityFilter extends AlarmFilter {
    private static Logger logger = ZXLogger.getLogger(DefaultAlarmSeverityFilter.class.getName());
    //通过过滤的最低告警级别
    private Integer filterSeverity = null;
    
    public DefaultAlarmSeverityFilter(){
        super();
    }

    public boolean doFilter(ArrayList alarmList) {
        if(filterSeverity == null){
            return true;
        }
        String severityDesc = (String) alarmList.get(7);
        Byte severity = AlarmFilterUtil.getAlarmSeverityValueByDesc(severityDesc);
        if(severity == null){//说明格式不正确，按级别5处理
            return this.isValid(5);
        }
        return this.isValid(severity.intValue());
    }

    public boolean doFilter(AlarmInfo alarmInfo) {
        if(this.filterSeverity == null){
            return true;
        }
        int severity = alarmInfo.getSeverity();
//      清除告警的getSeverity返回负数，此处取绝对值
        return this.isValid(Math.abs(severity));
    }

    public boolean doFilter(StructuredEvent event) {
        if(this.filterSeverity == null){
            return true;
        }
        String severityDesc = event.filterable_data[2].value.extract_wstring(); 
        Byte severity = AlarmFilterUtil.getAlarmSeverityValueByDesc(severityDesc);
        if(severity == null){//说明格式不正确，按级别5处理
            return this.isValid(5);
        }
        return this.isValid(severity.intValue());
    }

    public boolean doFilter(NgnTrap ngnTrap) {
        if(this.filterSeverity == null){
            return true;
        }
        
        int zxEmsEventSeverity = ngnTrap.getZxEmsEventSeverity();
        
        return this.isValid(zxEmsEventSeverity);
  
    }
    
    
    /**
     * The two modes split the range at the threshold without overlap. Example with threshold 3:
     * severity 2 passes normally and is blocked in reverse, severity 4 gets the opposite result,
     * and severity 3 itself passes only in normal mode.
     */
    private boolean isValid(int severity){
        if(this.isReverse()){
            if(severity>this.filterSeverity.intValue()){
                return true;
            }else{
                return false;
            }
        }else{
            if(severity <= this.filterSeverity.intValue()){
                return true;
            }else{
                return false;
            }
        }
    }

  
    public void initialize() {
        this.setReverse(false);
        String severityDesc = this.getProperties().getProperty("value");
        if(severityDesc != null && severityDesc.length() > 0){
            severityDesc = severityDesc.replace('～','~');
            if(severityDesc.startsWith("~")){
                severityDesc = severityDesc.substring(1);
                this.setReverse(true);
            }
            // The description must be one the utility recognises, because intValue is called on
            // the result without a null check.
            Byte tmp = AlarmFilterUtil.getAlarmSeverityValueByDesc(severityDesc);
            this.filterSeverity = new Integer(tmp.intValue());
        }else{
            this.filterSeverity = null;
        }
    }
}
