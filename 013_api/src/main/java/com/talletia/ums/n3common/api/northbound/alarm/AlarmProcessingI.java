package com.talletia.ums.n3common.api.northbound.alarm;

import com.talletia.ums.uep.api.pfl.emb.EMessage;

/**
 * 处理告警的接口
 * @see EMBMmlDataProcessing
 */

public interface AlarmProcessingI {
    
    //处理告警业务流程
	//告警数据为EMBMmlDataProcessing和AlarmDataInfo,
    public boolean msgproc (EMessage message) ;
    
}
