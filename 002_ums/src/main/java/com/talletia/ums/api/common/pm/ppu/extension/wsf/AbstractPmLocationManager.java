/*
 * Decides, per calling module name, whether sub-EMS resources are shown, from a fixed lookup table
 * that the static block fills once at class load. Subclasses ask through isDisplaySubEmsResource.
 * Names missing from the table fall back to showing. The table is private and no shown method
 * writes to it after loading.
 */
package com.talletia.ums.api.common.pm.ppu.extension.wsf;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractPmLocationManager implements IPmLocationManager {
    /**Map:<moduleName,is display Emss resources>
     * */
    private static final Map<String,Boolean> moduleNameGroup = new HashMap<String, Boolean>();

    private static final boolean DISPLAY_EMS_NORMAL = true;
    /**
     * Always false, the opposite of DISPLAY_EMS_NORMAL.
     */
    private static final boolean DISPLAY_EMS_ABNORMAL = !DISPLAY_EMS_NORMAL;

    static {
        // qos&&pmm
        moduleNameGroup.put(IPmLocationManager.MODULENAME_TASKMANAGER, DISPLAY_EMS_NORMAL);
        moduleNameGroup.put(IPmLocationManager.MODULENAME_QOSTASKMANAGER, DISPLAY_EMS_NORMAL);
        moduleNameGroup.put(IPmLocationManager.MODULENAME_QUERYMANAGER, DISPLAY_EMS_NORMAL);
        moduleNameGroup.put(IPmLocationManager.MODULENAME_PMMONITOR, DISPLAY_EMS_NORMAL);

        moduleNameGroup.put(IPmLocationManager.MODULENAME_DATABROWSER, DISPLAY_EMS_ABNORMAL);
        moduleNameGroup.put(IPmLocationManager.MODULENAME_DATACOLLECT, DISPLAY_EMS_ABNORMAL);
        moduleNameGroup.put(IPmLocationManager.MODULENAME_DATAINTEG, DISPLAY_EMS_ABNORMAL);

        //quick query
        moduleNameGroup.put(IPmLocationManager.MODULENAME_TEMPLATETASKMANAGER, DISPLAY_EMS_NORMAL);
        moduleNameGroup.put(IPmLocationManager.MODULENAME_CURRPMQUERY, DISPLAY_EMS_NORMAL);

        //straight query
        moduleNameGroup.put(IPmLocationManager.MODULENAME_REALPMQUERY, DISPLAY_EMS_ABNORMAL);
        moduleNameGroup.put(IPmLocationManager.MODULENAME_REALLINK, DISPLAY_EMS_ABNORMAL);

        //group
        moduleNameGroup.put(IPmLocationManager.MODULENAME_GROUP,DISPLAY_EMS_ABNORMAL);



    }

    /**
     * @param moduleName module name which will add same extension
     * @return is display Emss resources,if the module is in the map return map's,
     *         otherwise return True
     */
    protected boolean isDisplaySubEmsResource(String moduleName){
        // Keys match case-sensitively. For example, "DataBrowser" gives false, "TaskManager" gives
        // true, and an unlisted name such as "Foo" or a null name gives true. Every stored value
        // is non-null, so unboxing on the next line cannot fail.
        if(moduleNameGroup.containsKey(moduleName)){
            return moduleNameGroup.get(moduleName);
        }else {
            return DISPLAY_EMS_NORMAL;
        }
    }
}
