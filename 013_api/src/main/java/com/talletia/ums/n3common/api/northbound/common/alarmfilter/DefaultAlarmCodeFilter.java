/*
 * Decides whether an alarm passes by checking its alarm code against a set of codes kept for each
 * NE type, a table that initialize builds from the filter's properties. Each doFilter overload
 * pulls the NE type and code out of its own alarm form and passes them to isValid, except the
 * StructuredEvent form, which is left to the superclass. Until initialize fills the table, every
 * alarm passes.
 */
package com.talletia.ums.n3common.api.northbound.common.alarmfilter;

import com.talletia.ums.n3common.northbound.common.AlarmInfo;
import com.talletia.ums.n3common.northbound.snmptrap.common.NgnTrap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.omg.CosNotification.StructuredEvent;

public class DefaultAlarmCodeFilter extends AlarmFilter {
    /**
     * Maps each NE type to a Set of code strings, so isValid turns the int code into its decimal
     * text before the lookup.
     */
    private Map neTypeAlarmCodeMap = new Hashtable();
    
    public DefaultAlarmCodeFilter(){
        super();
    }
    
    public boolean doFilter(ArrayList alarmList) {
        // Index 5 holds the NE type and index 12 holds the code as text; parseInt throws
        // NumberFormatException if that text is not a whole number.
        String alarmCode = (String)alarmList.get(12);
        return this.isValid((String)alarmList.get(5), Integer.parseInt(alarmCode));
    }

    public boolean doFilter(AlarmInfo alarmInfo) {
        return this.isValid(alarmInfo.getMoc(), (int) alarmInfo.getProbableCause());
    }

    public boolean doFilter(StructuredEvent event) {
        return super.doFilter(event);
    }

    public boolean doFilter(NgnTrap ngnTrap) {
        int alarmCode = ngnTrap.getZxEmsEventAlarmCode();
        String neType = ngnTrap.getZxEmsEventNeType();
        return this.isValid(neType,alarmCode);
    }

    

    /**
     * Normal mode passes only codes listed for the alarm's NE type, and reverse mode blocks only
     * those. Example with table {X: {"101"}}: X with 101 passes normally and is blocked in
     * reverse, X with 102 gets the opposite result, and an unlisted type Y is blocked normally but
     * passes in reverse.
     */
    private boolean isValid(String neType,int code){
        if(this.neTypeAlarmCodeMap.isEmpty()){
            return true;
        }
        String alarmCode = String.valueOf(code);
        Set alarmCodeSet = (Set)neTypeAlarmCodeMap.get(neType);
        if(this.isReverse()){
            if(alarmCodeSet == null){
                return true;
            }
            if(alarmCodeSet.contains(alarmCode)){
                return false;
            }
            return true;
        }else{
            if(alarmCodeSet != null && alarmCodeSet.contains(alarmCode)){
                return true;
            }
            return false;
        }
    }
    
    
    /**
     * 使用Properties 初始化，所以所有的子类都必须使用Properties做为参数初始化。
     */
    public void initialize(){
        // Clearing the table first means each call rebuilds it from the current properties alone.
        this.neTypeAlarmCodeMap.clear();
        this.setReverse(false);
        Properties prop = this.getProperties();
        Set keySet = prop.keySet();
        for(Iterator it = keySet.iterator();it.hasNext();){
            String key = (String)it.next();
            String value = prop.getProperty(key);
            // The isReverse key only sets the mode; it is no NE type.
            if(key.equalsIgnoreCase("isReverse")){
                if(value.equalsIgnoreCase("true")){
                    this.setReverse(true);
                }
                continue;
            }
            Set alarmCodeSet = new HashSet();
            // A value such as "101|102" gives {"101","102"}; the parts are not trimmed, so " 102"
            // would not match code 102.
            String[] alarmCodes = value.split("\\|");
            for(int i=0;i<alarmCodes.length;i++){
                alarmCodeSet.add(alarmCodes[i]);
            }
            this.neTypeAlarmCodeMap.put(key,alarmCodeSet);
        }
    }

}
