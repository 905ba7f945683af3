/*
 * Ties an ADSL line to its coding, line type and administrative status, and names its line profile
 * and alarm profile.
 */
package com.talletia.ums.an.commonsh.entity.adsl;

import com.talletia.ums.an.commonsh.entity.general.ResourceStatus;

public class AdslLineConf
    {
        public int adslLineCoding;
        public int adslLineType;
        /**
         * 线路的管理状态
         */
        public ResourceStatus ifAdminStatus ;
        public String adslLineConfProfile;
        public String adslLineAlarmConfProfile;
    }
