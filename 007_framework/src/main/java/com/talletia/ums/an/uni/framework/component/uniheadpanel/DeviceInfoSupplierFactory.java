/*
 * Chooses the DeviceInfoSupplier implementation for a network element type and creates it by
 * reflection: map elements get one class, a fixed set of listed type strings get another, and
 * every other type gets a third.
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel;

import com.talletia.ums.an.commonsh.util.MDUUtil;
import com.talletia.ums.n3common.api.ZXLogger;

import org.apache.log4j.Logger;

public class DeviceInfoSupplierFactory
{
    private static final Logger logger = ZXLogger.getLogger(DeviceInfoSupplierFactory.class.getName());

    public static DeviceInfoSupplier facotry(String neType)
    {
        // Returns null when the chosen class cannot be loaded or created, so callers must check
        // the result.
        return newOne(decideClassName(neType));
    }

    private static String decideClassName(String neType)
    {
        String className = null;
        if (MDUUtil.isMapNe(neType))
            className = "com.talletia.ums.an.map.conf.headpanel.ui.MapDeviceInfoSupplier";
        else if ("C220v1.2".equalsIgnoreCase(neType) || "C300v1.0".equalsIgnoreCase(neType)
                || "C300v1.3".equalsIgnoreCase(neType) || "C100-C200v1.1".equalsIgnoreCase(neType)
                || "C200v1.0".equalsIgnoreCase(neType) || "C220v1.1".equals(neType))
            className = "com.talletia.ums.an.pon.poncommon.conf.xheadpanel.PonCommonDeviceInfoSupplier";
        else
            className = "com.talletia.ums.an.uni.framework.component.uniheadpanel.headpanel.RosDeviceInfoSupplier";

        return className;
    }

    private static DeviceInfoSupplier newOne(String className)
    {
        try
        {
            // Needs a public no-argument constructor; a class that is missing, cannot be built or
            // does not implement DeviceInfoSupplier ends in the catch below.
            return (DeviceInfoSupplier) Class.forName(className).newInstance();
        }
        catch (Exception e)
        {
            logger.error("Exception :", e);
        }
        return null;
    }
}
