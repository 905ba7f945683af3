/*
 * Caches one CmdCenter per application type, creating it on first request from the application's
 * configured files and case setting.
 */
package com.talletia.ums.uep.pfl.embmml.service;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.pfl.embmml.command.ApplicationHelper;
import com.talletia.ums.uep.pfl.embmml.command.CmdCenter;
import com.talletia.ums.uep.pfl.embmml.common.CaseIgnoreMap;
import com.talletia.ums.uep.pfl.embmml.common.EMBMmlConst;

import java.io.File;

public class EMBMmlManager
{
    /**
     * This map is shared by all callers; entries are added on first lookup or by setCmdCenter and
     * are never removed here.
     */
    private static CaseIgnoreMap cmdCenterMap = new CaseIgnoreMap();
    
    /**
     * 取得应用对应的CmdCenter，不存在时按应用配置创建并缓存
     * @param app 应用类型
     * @return CmdCenter
     */
    public static CmdCenter getCmdCenter( String app ) throws EMBException
    {   
        CmdCenter  cc = ( CmdCenter ) cmdCenterMap.get(app);
        if ( cc == null )
        {
        	// An unknown application type is rejected before any files are read.
        	if ( ! ApplicationHelper.getInstance().isContainsApp( app ) )
            {
                throw new EMBException( EMBMmlConst.ERRORCODE_APP_TYPE_NOT_EXIST, app);    
            }
        	File[] files = ApplicationHelper.getInstance().getFileNamesByAppType(app);
        	boolean ignoreCase = ApplicationHelper.getInstance().getAppInfo(app).isIgnoreCase();
            cc = new CmdCenter( files, ignoreCase, app );
            cmdCenterMap.put( app, cc );
        }
        
        return cc;
    }
    
    public static void setCmdCenter( CmdCenter cc, String app )
    {
        // Replaces any cached center, so later getCmdCenter calls for app return cc instead of
        // building a new one.
        cmdCenterMap.put(app, cc);
    }
    
}
