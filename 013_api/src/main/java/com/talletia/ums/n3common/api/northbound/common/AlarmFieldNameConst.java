package com.talletia.ums.n3common.api.northbound.common;

/**
 * 处理NBI Alarm Trap/Alarm发送时用到的字段名
 *  <Enabling Field> <Field Name> <Example Value >
 *    TRUE ENTITY ne=1.1.1.0,name=nefdn,shelf=1 
 *   TRUE NEIP 10.145.37.26
 *   TRUE ADDITIONAL_INFORMATION Additional Informations
 *   TRUE NENAME ner1
 *   TRUE POSITION PHYSICAL_DATA 
 *   TRUE EVENT_DESC Alarm Table Comm Frm Lost 0
 *  TRUE PROBABLE_CAUSE_DESC Communication Failure
 *  TRUE ADDITIONAL_TEXT Additional Informations 
 */
public interface AlarmFieldNameConst {    
    
    /**
     * Key names used when building NBI alarm or trap fields, matching the field list in the class
     * comment.
     */
    public static final String ENTITY = "ENTITY";
    public static final String NEIP = "NEIP";
    public static final String ADDITIONAL_INFORMATION = "ADDITIONAL_INFORMATION";
    public static final String NENAME = "NENAME";
    public static final String POSITION = "POSITION";
    public static final String EVENT_DESC = "EVENT_DESC";
    public static final String PROBABLE_CAUSE_DESC = "PROBABLE_CAUSE_DESC";
    public static final String ADDITIONAL_TEXT = "ADDITIONAL_TEXT";    
    /**
     * INFO has no entry in the field table above; it is a key like the others.
     */
    public static final String INFO = "INFO";    

    /**
     * Event Code<br>
     * Alarm Type Code<br>
     * Perceived Severity<br>
     */
    public static final String EVENT_CODE = "EVENT_CODE";
    /**
     * Probable Cause Code<br>
     * Probable Cause Qualifier<br>
     * Proposed Repair Action 
     */    
    public static final String PROBABLE_CAUSE_CODE = "PROBABLE_CAUSE_CODE";
    
}
