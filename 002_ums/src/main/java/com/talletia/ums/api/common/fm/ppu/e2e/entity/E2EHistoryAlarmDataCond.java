package com.talletia.ums.api.common.fm.ppu.e2e.entity;

/**
 *<pre>
 * DESCRIPTION: 端到端的历史告警查询条件封装接口
 *</pre>
 */
public class E2EHistoryAlarmDataCond extends E2EAlarmDataCond
{

}
