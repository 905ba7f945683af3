package com.talletia.ums.n3common.northbound.common;

import java.io.Serializable;

/**
 * An alarm report handed to the northbound alarm processors (NBIAlarmProcI,
 * NorthNotificationListener) as received from the alarm service.
 */
public class NafAlarmReport implements Serializable {
}
