/*
 * Caches one DirectCenter per application type and builds it on first request from the files and
 * case flag that DirectHelper recorded.
 */
package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.pfl.emb.util.CaseIgnoreMap;

import java.io.File;

public class EMBDirectManager
{
    private static CaseIgnoreMap directCenterMap = new CaseIgnoreMap();

    /**
     * Returns null when DirectHelper does not know the app, including when its init has not run
     * and its lists are empty; otherwise the new center is cached under the app name.
     */
    public static DirectCenter getDirectCenter(String app) throws EMBException
    {
        DirectCenter dc = (DirectCenter) directCenterMap.get(app);
        if (dc == null)
        {
            // check whether contains the appType
            if(!DirectHelper.getInstance().isContainsApp(app))
            {
                return null;
            }
            File[] files = DirectHelper.getInstance().getFileNamesByAppType(app);
            boolean ignoreCase = DirectHelper.getInstance().getAppInfo(app).isIgnoreCase();        
            dc = new DirectCenter(files, ignoreCase, app);
            directCenterMap.put(app, dc);
        }
        return dc;
    }
    
    /**
     * Adds or replaces the cached center for app, so later getDirectCenter calls return it without
     * rebuilding.
     */
    public static void setDirectCenter(DirectCenter center, String app)
    {
        directCenterMap.put(app, center);
    }
}
