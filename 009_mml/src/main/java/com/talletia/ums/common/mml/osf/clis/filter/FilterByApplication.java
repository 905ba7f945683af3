/*
 * Keeps in memory, per network element oid, the list of licensed command codes, and answers
 * lookups by oid. setCmdLicenseDataList merges a batch into the map and getOidByCmdLicenseDataList
 * reads from it; both act on the single instance from getInstance, so loaded data is seen by every
 * caller of that instance.
 */
package com.talletia.ums.common.mml.osf.clis.filter;

import com.talletia.ums.api.common.mml.ppu.entity.common.CmdLicenseData;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>Title: 加载license信息主</p>
 * <p>Description: 主要完成加载并存放所有设备的license信息，以及根据传入ne的oid返回设备的可执行命令</p>
 */

public class FilterByApplication
{
    /**
     * oid和License数据映射表
     */
    private HashMap<String, ArrayList<Integer>> oidByCmdLicenseDataMap = new HashMap<String,ArrayList<Integer>>();
    /**
     * 当前本类的唯一实例
     */
    private static FilterByApplication filterByApplicationManager = null;
    /**
     * log工具
     */
    private DebugPrn dMsg = new DebugPrn(FilterByApplication.class.getName());
    /**
     * 单实例模式
     */
    public static FilterByApplication getInstance()
    {
        // Creates the instance on the first call and returns that same one afterward.
        if (filterByApplicationManager == null)
        {
            filterByApplicationManager = new FilterByApplication();
        }
        return filterByApplicationManager;
    }
    /**
     * 将各NE的License命令码存入内存，命令码为空的NE被移除
     * @param list NE对应的License列表
     *  */
    public void setCmdLicenseDataList(List<CmdLicenseData> list)
    {
        // Each entry replaces whatever list its oid had; oids not in the batch keep their old
        // lists, and a later entry for the same oid overrides an earlier one.
        for(int i = 0; i < list.size(); i++)
        {
            CmdLicenseData cmdLicenseData = list.get(i);
            dMsg.info("add License info,oid is:" + cmdLicenseData.getResourceOid());
            // An empty code array removes the oid, so a later lookup for it returns null.
            if(cmdLicenseData.getCmdCodes().length==0)
            {
                dMsg.info("get License info,oid is:" + cmdLicenseData.getResourceOid() + " cmdcode is 0.");
                oidByCmdLicenseDataMap.remove(cmdLicenseData.getResourceOid());
            }
            else
            {
                ArrayList<Integer> cmdNoLit = new ArrayList<Integer>();
                for(int j = 0; j < cmdLicenseData.getCmdCodes().length; j++)
                { 
	              cmdNoLit.add(new Integer(cmdLicenseData.getCmdCodes()[j]));
                }
                oidByCmdLicenseDataMap.put(cmdLicenseData.getResourceOid(),cmdNoLit);
            }
        }
    }

    /**
     * 参数需要网元OID
     * @param strOid
     * @return 返回该网元的License命令码列表，无则为null
     */
    public ArrayList<Integer> getOidByCmdLicenseDataList(String strOid)
    {
    	// Returns the stored list itself, so changes a caller makes to it change the map's entry.
    	return oidByCmdLicenseDataMap.get(strOid);
    }
}
