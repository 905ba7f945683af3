package com.talletia.ums.an.commonsh.entity.atomic.business.rpm;

import java.io.Serializable;

/**
 * 性能监视点的门限<br/>
 * An element of PerformanceMonitoringPointData's threshold list.
 */
public class PerformanceMonitoringThreshold implements Serializable
{
}
