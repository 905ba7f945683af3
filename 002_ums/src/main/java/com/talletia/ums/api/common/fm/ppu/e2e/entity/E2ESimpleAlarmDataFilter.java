/*
 * Decides whether an alarm passes a service filter by running five checks in a fixed order
 * (service path, subnet manager ids, position, probable cause, additional text) and accepting only
 * when all pass. The path ids, the query-all-service-alarms flag and the EMS/OMM id lists come
 * from the inherited condition class. Position pairs, probable causes and additional-text strings
 * are set through this class's setters and kept in its fields. An empty position, cause or text
 * condition puts no limit on alarms. Each of those three checks logs the rejected alarm when debug
 * output is on.
 */
package com.talletia.ums.api.common.fm.ppu.e2e.entity;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;
import com.talletia.ums.api.common.fm.ppu.entity.AlarmDataFilter;
import com.talletia.ums.api.common.fm.ppu.entity.ProbableCause;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class E2ESimpleAlarmDataFilter extends E2EAlarmDataCond implements
        AlarmDataFilter, Serializable {

    private static DebugPrn dMsg = new DebugPrn(
            E2ESimpleAlarmDataFilter.class.getName());

    private static final long serialVersionUID = 5963562233222555388L;

    /**
     * The checks short-circuit, so once one fails the later ones do not run, and their debug
     * messages do not appear.
     */
    public boolean accept(AlarmData alarm) {
        if (checkServiceAlarms(alarm)
                && checkSubNetManager(alarm, this.getSubNetManagerByEMSID(),
                        this.getSubNetManagerByOMMID())
                && checkPosition(alarm) 
                && checkProbableCause(alarm)  
                && checkAdditionalText(alarm)) {

            return true;
        }
        return false;
    }

    private boolean checkServiceAlarms(AlarmData alarm) {
        
        // In query-all mode the path id list is ignored: any alarm with at least one path id
        // passes, and an alarm with none fails.
        if(this.isQueryAllServiceAlarms()){
            if(alarm.getPathIdAll() == null || alarm.getPathIdAll().length == 0 )
                return false;
            else
                return true;
        }
        return checkPath(alarm,this.getPathId());
    }

    /**
     * A null or empty condition list puts no limit on paths. When a list is given, an alarm with
     * no path ids fails, and a match on any single condition id is enough.
     */
    private boolean checkPath(AlarmData alarm, String[] pathIds) {

        if (pathIds == null || pathIds.length == 0)
            return true;
        if (alarm.getPathIdAll() == null || alarm.getPathIdAll().length == 0 ){
            return false;
        }

        for (int i = 0; i < pathIds.length; i++)
            if (accept(alarm,pathIds[i]))
                return true;
        return false;
    }

    /**
     * Compares with exact, case-sensitive equality against each of the alarm's path ids and skips
     * null entries.
     */
    private boolean accept(AlarmData alarm, String pId) {
        String[] alarmPIds = alarm.getPathIdAll();
        if (alarmPIds != null && alarmPIds.length > 0) {
        	 for (int i = 0; i < alarmPIds.length; i++) {
                if (alarmPIds[i] != null && pId.equals(alarmPIds[i])) {
                    return true;
                }
            }
        }
        return false;
       
    }
    
    /**
     * A null list matches everything and an empty list nothing; a null id never matches a list;
     * comparison ignores case.
     */
    private boolean checkId(String id, String[] ids) {
        if (ids == null)
            return true;
        if (id == null)
            return false;
        for (int i = 0; i < ids.length; i++)
            if (id.equalsIgnoreCase(ids[i]))
                return true;

        return false;
    }

    /**
     * If only one id list is given, only that id type decides. If both are given, a match in
     * either is enough. For example, emsids {"A"} and ommids {"X"} accept an alarm with EMS id "a"
     * and OMM id "Y", because the EMS comparison ignores case. If both lists are null, checkId on
     * a null list returns true.
     */
    private boolean checkSubNetManager(AlarmData alarm, String[] emsids,
            String[] ommids) {
        if (emsids == null) {
            return checkId(alarm.getOmmid(), ommids);
        }

        if (ommids == null) {
            return checkId(alarm.getEmsId(), emsids);
        }

        return checkId(alarm.getEmsId(), emsids)
                || checkId(alarm.getOmmid(), ommids);
    }

    /**
     * Each entry is a two-element array {position, subPosition}, where subPosition may be null. An
     * empty list turns the position check off.
     */
    private ArrayList<String[]> servicecondPosition = new ArrayList<String[]>();
    
    /**
     * Builds a new outer array, but the inner pairs are the same array objects that are held in
     * the list.
     */
    public String[][] getPosition() {
        String[][] posi = new String[servicecondPosition.size()][];
        servicecondPosition.toArray(posi);
        return posi;
    }

    public void setServiceCondPosition(String[] position, String[] subPosition)
            throws IllegalArgumentException {

        // Both null clears the list and returns.
        if (null == position && null == subPosition) {
            servicecondPosition.clear();
            return;
        }

        // A single null argument or unequal lengths throws before the stored list is changed.
        if (null == position || null == subPosition) {
            throw new IllegalArgumentException(
                    "systemtypes and codes length illegal!");
        }

        if (position.length != subPosition.length) {
            throw new IllegalArgumentException(
                    "positions and subPositions length illegal!");
        }

        servicecondPosition.clear();
        for (int i = 0; i < position.length; i++) {

            // A null subPosition entry is allowed and means any sub-position. Only a null position
            // entry is refused.
            if (null == position[i]) {
                throw new IllegalArgumentException(
                                "positions i is null!");
            }

            servicecondPosition.add(new String[]{position[i],subPosition[i]});
        }
    }

    /**
     * An alarm passes if any stored pair has a position equal to the alarm's first position and
     * either has no sub-position or satisfies checkSubPosition.
     */
    private boolean checkPosition(AlarmData alarm) {
        if (this.servicecondPosition.size() == 0) {
            return true;
        }
        Iterator<String[]> positions = servicecondPosition.iterator();
        while (positions.hasNext()) {
            String[] position =  positions.next();
            if(position[0].equals(alarm.getPosition1())
                    ){
                if(null != position[1]){
                    if(checkSubPosition(alarm.getSubPosition1(),position[1])){
                        return true;
                    }
                }else{
                    return true;
                }
                
            }
        }
        

        if (dMsg.isDebugEnabled()) {
            dMsg.debug("alarm not accept by position cond! alarm  is :"
                    + alarm.getId() +"-"
                    + alarm.getPosition1()  +"-"
                    + alarm.getSubPosition1());
        }
        return false;
    }

    /**
     * 子位置过滤：告警子位置与条件相同，或以"条件,"开头时匹配
     */
    private boolean checkSubPosition(String subPosition,
                                     String subPosition2) {
        // For example, the condition "1,2" matches "1,2" and "1,2,5" but not "1,23", because the
        // prefix test adds the comma.
        if(subPosition.equals(subPosition2))
            return true;
        if(subPosition.startsWith(subPosition2+","))
            return true;
        return false;
    }


    /**
     * Filled only by setServiceCondProbableCause. An empty list turns the cause check off.
     */
    private ArrayList<ProbableCause> serviceCondProbableCause = new ArrayList<ProbableCause>();
    
    /**
     * Returns a new array each time, so changing it does not change the stored conditions.
     */
    public ProbableCause[] getServiceCondProbableCause() {
        
        ProbableCause[] result = new ProbableCause[serviceCondProbableCause.size()];
        serviceCondProbableCause.toArray(result);
        return result;
    }

    public void setServiceCondProbableCause(short[] systemtypes,
            long[] codes)
            throws IllegalArgumentException {
        
        // Both null clears the list and returns, as for positions.
        if (null == systemtypes && null == codes) {
            serviceCondProbableCause.clear();
            return;
        }

        if (null == systemtypes || null == codes) {
            throw new IllegalArgumentException(
                    "systemtypes and codes length illegal!");
        }

        if (systemtypes.length != codes.length) {
            throw new IllegalArgumentException(
                    "systemtypes and codes length illegal!");
        }

        serviceCondProbableCause.clear();
        for (int i = 0; i < systemtypes.length; i++) {
            // The arrays are paired by index: systemtypes[i] and codes[i] become one stored cause.
            serviceCondProbableCause.add(new ServiceProbableCause(systemtypes[i],codes[i]));
        }
    }

    /**
     * The system type must always match, and a condition code of -1 matches any code. For example,
     * (3, -1) accepts any alarm whose system type is 3, while (3, 7) accepts only code 7. Any one
     * matching condition is enough.
     */
    private boolean checkProbableCause(AlarmData alarm) {
        if (this.serviceCondProbableCause.size() == 0) {
            return true;
        }
        ProbableCause alarmP = alarm.getProbableCause();
        Iterator<ProbableCause> itor = serviceCondProbableCause.iterator();
        while (itor.hasNext()) {
            ProbableCause pc = itor.next();
            if (alarmP.getSystemType() == pc.getSystemType()) {
                if (pc.getCode() != -1) {    // 不为-1时才比较code，如果是-1，表示不比较code
                    if (alarmP.getCode() == pc.getCode()) {
                        return true;
                    }
                } else {
                    return true;
                }
            }
        }

        if (dMsg.isDebugEnabled()) {
            dMsg.debug("alarm not accept by probableCause cond! alarm is :"
                    + alarm.getId() +"-"
                    + alarmP.getSystemType() +"-"
                    + alarmP.getCode() );
        }
        return false;
    }
    
    /**
     * Starts as an empty array, so the text check is off until texts are set.
     */
    private String[] serviceCondAdditionalText = new String[0];
    
    private static final String WILDCARD = "%";
    
    public String[] getServiceCondAdditionalText() {
        // Returns a copy, so callers cannot change the filter's texts through the result.
        return Arrays.copyOf(serviceCondAdditionalText, serviceCondAdditionalText.length);
    }

    /**
     * An empty array clears the texts. Otherwise every non-null entry is checked for "%" before
     * anything is stored, and the caller's array is then kept by reference.
     */
    public void setServiceCondAdditionalText(String[] additionalText)
            throws IllegalArgumentException {
        if(additionalText.length == 0){
            serviceCondAdditionalText = new String[0];
        }else{
            for(String arg : additionalText){
                if(null != arg && arg.contains(WILDCARD)){
                    throw new IllegalArgumentException(
                            "% parameter is not allowed here!");
                }
            }
            serviceCondAdditionalText = additionalText;
        }
    }
    
    /**
     * Uses plain substring matching, and any single condition can accept the alarm. For example,
     * {"link", "down"} accepts the text "port down". A null or empty condition entry accepts every
     * alarm.
     */
    private boolean checkAdditionalText(AlarmData alarm) {
        if (this.serviceCondAdditionalText.length == 0) {
            return true;
        }
        for (String cond : serviceCondAdditionalText) {
            if (null == cond
                    || cond.length() == 0
                    || alarm.getAdditionalText().indexOf(cond) >= 0) {
                return true;
            }
        }

        if (dMsg.isDebugEnabled()) {
            dMsg.debug("alarm not accept by additionalText cond! "
                    + "alarm is :" + alarm.getId() + "-"
                    + alarm.getAdditionalText());
        }
        return false;
    }
    

    /**
     * Carries only a system type and a code. The remaining ProbableCause getters return constant
     * zeros or empty values.
     */
    private class ServiceProbableCause implements ProbableCause,Serializable {
        private static final long serialVersionUID = -7489496630036586553L;
        
        short systemType;
        long alarmCode;

        public ServiceProbableCause(short systemType, long alarmCode) {
            this.systemType = systemType;
            this.alarmCode = alarmCode;
        }

        /**
         * 系统类型
         */
        public short getSystemType() {
            return systemType;
        }

        /**
         * 根据代码类型获取告警原因代码
         */
        public long getCode() {
            return alarmCode;
        }

        /**
         * 获取代码类型
         */
        public byte getCodeType() {
            return 0;
        }

        /**
         * 获取清除Trap中发送的ReasonCode;
         */
        public int getNMCReasonCode() {
            return 0;
        }

        public String getName() {
            return "";
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // The enclosing filter is mixed into the hash, and equals also compares it, so causes
            // with the same values in two different filters are not equal.
            result = prime * result + getOuterType().hashCode();
            result = prime * result + (int) (alarmCode ^ (alarmCode >>> 32));
            result = prime * result + systemType;
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            ServiceProbableCause other = (ServiceProbableCause) obj;
            if (!getOuterType().equals(other.getOuterType()))
                return false;
            if (alarmCode != other.alarmCode)
                return false;
            if (systemType != other.systemType)
                return false;
            return true;
        }

        @Override
        public String[] getAttrValuesByNames(String[] attrIds) {
            return new String[0];
        }

        private E2ESimpleAlarmDataFilter getOuterType() {
            return E2ESimpleAlarmDataFilter.this;
        }

    }
}
