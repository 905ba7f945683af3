package com.talletia.ums.api.common.fm.ppu.e2e.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *<pre>
 * DESCRIPTION: 端到端的告警查询条件封装接口
 *</pre>
 */
public abstract  class E2EAlarmDataCond implements Serializable{
    /**
     * A fixed serialVersionUID keeps serialized conditions readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -8292203480707180304L;

    /**
     * 是否查询所有告警. true查询端到端所有告警, false查询指定路径告警. 
     */
    private boolean isQueryAllServiceAlarms=false;
    /**
     * 路径id.
     */
    private String[] pathId;
    
    
    /**
     * null means every subnet and an empty array means none, so null is the default and not an
     * empty array.
     */
    private String[] subemsIds = null;
    
    private String[] subommIds = null;
    
    /**
     * queryAllServiceAlarms
     * 是否查询所有告警.
     * 
     * @param isQueryAllServiceAlarms true查询端到端所有告警, false查询指定路径告警. 默认false 
     */
    public void queryAllServiceAlarms( boolean isQueryAllServiceAlarms ){
        this.isQueryAllServiceAlarms = isQueryAllServiceAlarms;
        // Turning on the all-alarms mode drops any path filter set before.
        if ( this.isQueryAllServiceAlarms )
            this.pathId = null;
    }
    /**
     * isQueryAllServiceAlarms
     * 是否查询所有告警.
     * 
     * @return true: 查询端到端所有告警, false: 查询指定路径告警. 默认false.
     */
    public boolean isQueryAllServiceAlarms(){
        return isQueryAllServiceAlarms;
    }
    /**
     * setPathId
     * 设置路径ID.
     * 
     * @param pathIds 路径ID
     */
    public void setPathId( String[] pathIds ){
        // Setting paths always switches back to path mode, even when the result is null.
        this.isQueryAllServiceAlarms = false;
        if ( null != pathIds ) {
            //prefilter
            ArrayList<String> pathidlist = new ArrayList<String>();
            for ( int i=0; i<pathIds.length;i++ ) {
                if (null != pathIds[i] && !pathIds[i].equals(""))
                    pathidlist.add(pathIds[i]);
            }
            // If every entry was null or "", the path filter becomes null instead of an empty
            // array.
            if (pathidlist.size()>0) {
                this.pathId = new String[pathidlist.size()];
                pathidlist.toArray(pathId);
            }  else
                this.pathId=null;
        } else {
            this.pathId = pathIds;
        }
    }
    /**
     * getPathId
     * 获取路径ID..
     * 
     * @return 路径ID
     */
    public String[] getPathId(){
        return this.pathId;
    }
    
    
    
    /**
     * 设置子网信息,若不设置任何值,默认为查询所有告警
     * @param emsids 子网emsid数组，若输入值为null，则表示认为是所有子网；若输入值为空数组(即长度为0)，则认为不选中任何子网；
     * @param ommids 子网ommid数组，若输入值为null，则表示认为是所有子网；若输入值为空数组(即长度为0)，则认为不选中任何子网；
     */
    public void setSubNetManager(String[] emsids, String[] ommids)
    {
        // After filtering, an empty array stays empty, which means no subnets.
        this.subemsIds = filtervalue(emsids);
        this.subommIds = filtervalue(ommids);
    }
    
    /**
     * Returns null for null input or when a non-empty input has only null or "" entries; an empty
     * input gives an empty array; otherwise it returns a new array of the remaining entries in
     * their original order.
     */
    private String[] filtervalue(String[] inputvalue)
    {
        String[] result = null;
        if ( null != inputvalue ) 
        {
            //prefilter
            ArrayList<String> resultlist = new ArrayList<String>();
            for ( int i=0; i<inputvalue.length;i++ ) 
            {
                if (null != inputvalue[i] && !inputvalue[i].equals(""))
                    resultlist.add(inputvalue[i]);
            }
            if (resultlist.size()>0 || inputvalue.length == 0) 
            {
                result = new String[resultlist.size()];
                resultlist.toArray(result);
            }  
        }
        return result;
    }
    
    /**
     * 获取根据子网EMSID（网元厂家ID）筛选信息
     * @return String[]
     */
    public String[] getSubNetManagerByEMSID()
    {   
        return subemsIds;
    }
    
    
    /**
     * 获取根据子网OMMID筛选信息
     * @return String[]
     */
    public String[] getSubNetManagerByOMMID()
    {        
        return subommIds;
    }
}
