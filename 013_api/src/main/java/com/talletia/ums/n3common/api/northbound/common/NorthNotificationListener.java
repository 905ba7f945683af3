package com.talletia.ums.n3common.api.northbound.common;

import com.talletia.ums.n3common.northbound.common.NafAlarmReport;
import com.talletia.ums.uep.api.pfl.emb.EMessage;

/**
 * define a listener to listen message from caught from alarm sync and alarm recive 
 */

public interface NorthNotificationListener
{

    /**
     * @param msg a EMessage instance,  encapsulates org.omg.CosNotification.StructuredEventEM
     * @param rp a NafAlarmReport instance encapsulates com.talletia.ums.api.common.fm.ppu.entity.AlarmReportEM
     */
    public void onMessage(EMessage msg, NafAlarmReport rp);
}
