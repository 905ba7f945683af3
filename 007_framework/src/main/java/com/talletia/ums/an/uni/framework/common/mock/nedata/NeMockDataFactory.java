/*
 * Maps an element type string to a mock data source. Each source is created on its first request
 * and cached, so later requests for the same string return the same object.
 */
package com.talletia.ums.an.uni.framework.common.mock.nedata;

import com.talletia.ums.an.uni.framework.common.mock.nedata.impl.NeMockData4C220V11;
import com.talletia.ums.an.uni.framework.common.mock.nedata.impl.NeMockData4C300V10;
import com.talletia.ums.an.uni.framework.common.mock.nedata.impl.NeMockData4MSAG5200V3;
import com.talletia.ums.an.uni.framework.common.mock.nedata.impl.NeMockData4MSG5208;
import com.talletia.ums.an.uni.framework.common.mock.nedata.impl.NeMockData4MSG6000;
import com.talletia.ums.an.uni.framework.common.mock.nedata.impl.NeMockData4MSG6020;
import com.talletia.ums.an.uni.framework.common.mock.nedata.impl.NeMockData4ZXDSL9800V3;
import com.talletia.ums.n3common.api.ZXLogger;

import java.util.Hashtable;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 提供Factory方式的模拟数据类对象。
 */
public class NeMockDataFactory {
    private static Logger logger = ZXLogger.getLogger(NeMockDataFactory.class
            .getName());

    /**
     * Cache keyed by the exact type string passed in. Only non-null sources are stored, so each
     * recognised string keeps one shared instance for the life of the class.
     */
    private static Map<String, INeMockData> imsSubMap = new Hashtable<String, INeMockData>();

    /**
     * Returns the cached source, or builds one. An unrecognised type yields null and is not
     * cached, so it is logged again on every later call. A null type throws NullPointerException
     * because Hashtable rejects null keys.
     */
    public static INeMockData getMockData(String neType) {
        INeMockData imd = null;
        Object obj = imsSubMap.get(neType);
        if (obj == null) {
            imd = getNewInstance(neType);
            if (imd != null) {
                imsSubMap.put(neType, imd);
            }
        } else {
            imd = (INeMockData) obj;
        }

        return imd;
    }

    /**
     * Matching is exact and case-sensitive. Both C300 strings map to the same class, and that
     * class's getNeType reports the v1.0 string for either one.
     */
    private static INeMockData getNewInstance(String neType) {
        INeMockData imd = null;

        if (neType.equals("ZXDSL9800v3.x")) {
            imd = new NeMockData4ZXDSL9800V3();
        } else if (neType.equals("MSAG5200V3")) {
            imd = new NeMockData4MSAG5200V3();
        } else if (neType.equals("MSG5208")) {
            imd = new NeMockData4MSG5208();
        } else if (neType.equals("MSG6000")) {
            imd = new NeMockData4MSG6000();
        } else if (neType.equals("MSG6020")) {
            imd = new NeMockData4MSG6020();
        } else if (neType.equals("C220v1.1")) {
            imd = new NeMockData4C220V11();
        } else if (neType.equals("C300v1.0") || neType.equals("C300v1.3")) {
            imd = new NeMockData4C300V10();
        } else {
            logger.error("Invalid NE type: " + neType);
        }
        return imd;
    }
}
