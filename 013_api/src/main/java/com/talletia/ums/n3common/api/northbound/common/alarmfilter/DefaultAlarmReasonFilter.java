/*
 * Passes or blocks alarms whose reason text contains any keyword from the "value" property. Each
 * doFilter overload reads the text from its own alarm form: list index 13, the AlarmInfo specific
 * problem, filterable_data index 11 of the event, or the trap's probable cause. For the AlarmInfo
 * form, null becomes "UNKNOWN" and runs of spaces are collapsed first. With no keywords
 * configured, which includes the state before initialize runs, every overload returns true.
 * Otherwise isValid does a substring match.
 */
package com.talletia.ums.n3common.api.northbound.common.alarmfilter;

import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.northbound.common.AlarmInfo;
import com.talletia.ums.n3common.northbound.snmptrap.common.NgnTrap;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.omg.CosNotification.StructuredEvent;

public class DefaultAlarmReasonFilter extends AlarmFilter {
    private static Logger logger = ZXLogger.getLogger(DefaultAlarmReasonFilter.class.getName());
    /**
     * Holds the keywords in the order they were split from the property; matching uses indexOf, so
     * it is case-sensitive.
     */
    private List alarmReasonKeyWord = new ArrayList();
    
    public DefaultAlarmReasonFilter(){
        super();
    }

    public boolean doFilter(ArrayList alarmList) {
        if(alarmReasonKeyWord.size()<1){
            return true;
        }
        String reason = (String)alarmList.get(13);
        return this.isValid(reason);
    }

    public boolean doFilter(AlarmInfo alarmInfo) {
        if(alarmReasonKeyWord.size()<1){
            return true;
        }
        //除去所有多余空格，保证很多关键字的正确性，如"碰码 (关键字)" 空格过滤到1个
        String specificProblem = alarmInfo.getSpecificProblem();
        String reason = filterOut2Spaces(specificProblem == null ? "UNKNOWN" : specificProblem);
        return this.isValid(reason);
    }

    public boolean doFilter(StructuredEvent event) {
        if(alarmReasonKeyWord.size()<1){
            return true;
        }
        String probableReason = event.filterable_data[11].value.extract_wstring();
        return this.isValid(probableReason);
    }

    public boolean doFilter(NgnTrap ngnTrap) {
        if(alarmReasonKeyWord.size()<1){
            return true;
        }
        String probableCause = ngnTrap.getZxEmsEventProbableCause();
        return this.isValid(probableCause);
    }

     
    public void initialize() {
        alarmReasonKeyWord.clear();
        this.setReverse(false);
        String alarmDesc = this.getProperties().getProperty("value");
        if(alarmDesc != null && alarmDesc.length() > 0){
            alarmDesc = alarmDesc.replace('～','~');
            if(alarmDesc.startsWith("~")){
                alarmDesc = alarmDesc.substring(1);
                this.setReverse(true);
            }
        }
//      如果字段中含有通配符"|"的情况，过滤时按照"关键字1|关键字2" 进行过滤，满足任意一个关键字的事件都将放行
         String[] keyWords = alarmDesc == null ? new String[0] : alarmDesc.split("\\|");
         for(int i=0;i<keyWords.length;i++){
             keyWords[i] = keyWords[i].trim();
             if(keyWords[i].length() == 0){
                 continue;
             }
             this.alarmReasonKeyWord.add(keyWords[i]);
         }
         logger.info(" initialize reason key words are: "+alarmReasonKeyWord);
    }
    
    /**
     * The loop is needed because one replaceAll pass only halves a run of spaces. Five spaces
     * become three, then two, then one.
     */
    public  String filterOut2Spaces(String str){
        if(str == null){
            return str;
        }
        while(str.indexOf("  ") != -1){
            str = str.replaceAll("  "," ");
        }
        return str;
    }

    /**
     * The first keyword found as a substring returns true normally or false in reverse, and no
     * match returns the opposite. The list, event and trap forms pass their text unchanged, so it
     * must be non-null here.
     */
    private boolean isValid(String reason){
        boolean returnValue = true;
        if (this.isReverse()) {
            returnValue = false;
        }
        for(int i=0;i<this.alarmReasonKeyWord.size();i++){
            String keyWord = (String)alarmReasonKeyWord.get(i);
            if(reason.indexOf(keyWord) != -1){
                return returnValue;
            }
        }
        //为了防止过滤条件不正确，当不放过时，统一一个返回值。
        return !returnValue;
    }
}
