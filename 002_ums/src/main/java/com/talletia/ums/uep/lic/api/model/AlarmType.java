/*
 * Defines the license alarm kinds as fixed AlarmType constants on the shared Enum base; each
 * registers itself by name under AlarmType.class when the class loads.
 */
package com.talletia.ums.uep.lic.api.model;

/**
 * <p> Title: AlarmType</p>
 * <p> Description: 告警类型</p>
 */
public final class AlarmType extends Enum {
	/**
	 * Private, so the constants below are the only instances and deserialized copies resolve back
	 * to them.
	 */
	private AlarmType(String name) {
        super(AlarmType.class, name);
    }
	
   /** 许可证文件已超出使用期限. */	
   public static final AlarmType TRIAL_EXPIRED = new AlarmType("AlarmType.TRIAL_EXPIRED");
   
   /** 许可证文件即将超出使用期限. */	
   public static final AlarmType TRIAL_TOBE_EXPIRED = new AlarmType("AlarmType.TRIAL_TOBE_EXPIRED");
   
   /** 授权限额已超出 */
   public static final AlarmType QUOTA_EXCEEDED = new AlarmType("AlarmType.QUOTA_EXCEEDED");
   
   /** OMM的许可证分析服务不可用 */
   public static final AlarmType OMM_DEAD = new AlarmType("AlarmType.OMM_DEAD");
   
   /** LCS reach alarm threshold */
   public static final AlarmType LCS_REACH_ALARM = new AlarmType("AlarmType.LCS_REACH_ALARM");
}
