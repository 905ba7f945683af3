/*
 * History condition that holds either a list of service path ids or a flag to query all service
 * alarms. Setting the flag to true clears the path ids, and setting path ids resets the flag, so
 * the last call wins.
 */
package com.talletia.ums.api.common.fm.ppu.e2e.historyQueryCondition;

import java.util.ArrayList;

public class HistoryAlarmPathIdCond extends E2EHistoryAlarmCond {

    private String[] pathIds;
    private boolean isQueryAllServiceAlarms = false;


    /**
     * Passing false only clears the flag. Any path ids that were kept stay in place.
     */
    public void queryAllServiceAlarms(boolean isQueryAllServiceAlarms){
        this.isQueryAllServiceAlarms = isQueryAllServiceAlarms;
        if(this.isQueryAllServiceAlarms){
            pathIds = null;
        }	
    }
    public boolean isQueryAllServiceAlarms(){
        return this.isQueryAllServiceAlarms;
    }
    
    /**
     * Null and empty entries are dropped. If nothing remains, the field is null rather than an
     * empty array. For example, {"", null, "p1"} is stored as {"p1"}, and {"", null} is stored as
     * null.
     */
    public void setPathIds(String[] pathIds) {
    	isQueryAllServiceAlarms = false;
    	if(pathIds !=null)
    	{
    		//去掉null和空字符串
    		ArrayList <String > pathidlist = new ArrayList <String> ();
    		for(int i= 0; i<pathIds.length; i++)
    		{
    			if(pathIds[i] !=null && !pathIds[i].equals(""))
    			{
    				pathidlist.add(pathIds[i]);
    			}
    		}
    		if(pathidlist.size() > 0)
    		{
    			this.pathIds = new String[pathidlist.size()];
    			pathidlist.toArray(this.pathIds);
    		}else
    		{
    			this.pathIds = null;
    		}
    	}else
    	{
    		this.pathIds = pathIds;
    	}
        
    }

    public String[] getPathIds() {
        return this.pathIds;
    }
}
