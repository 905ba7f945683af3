/*
 * Manages EMS route records, an IP and a port for each EMS ID, through MmlRouteDAO, with an LRU
 * cache keyed by EMS ID. Create, delete, modify and query run under the shared syncObj lock, so an
 * existence test and the write or cache update that follows happen together. Queries load the
 * cache on a miss, modify replaces an entry only if it is already cached, and delete drops it.
 * paraCheck and portCheck validate a route before it is written.
 */
package com.talletia.ums.common.mml.osf.route.logic;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.route.EMSRouteInfo;
import com.talletia.ums.common.mml.common.route.CommonUtil;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.osf.route.entity.LRUCache;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.util.DebugPrn;

/**   
 * Description:MML获取路由信息操作处理类 <br>
 */
public class MMLRouteDealer
{
    /**
     * 使用emsid作为key
     */
    private static LRUCache routeCache = new LRUCache("EMSRoute");
    
    /**
     *  LOG
     */
    private static DebugPrn dMsg = new DebugPrn(MMLRouteDealer.class.getName());
    
    /**
     * Monitor object for every synchronized block of this class.
     */
    private static byte[] syncObj = new byte[0];
    
    /**
     * <p>
     * <strong>功能描述:</strong>给指定id创建ems。
     * </p>
     * 
     * @Title: createEMSRoute
     * @param info 参数必须有效.
     * @param emsid ID必须有效
     * @throws CLISException
     */
    public static void createEMSRoute(String emsid, EMSRouteInfo info) throws CLISException
    {
        synchronized (syncObj)
        {
            CommonUtil.validCheck(emsid);
            // Existence is tested before the route fields, so a duplicate is reported with
            // CLISException 19561 even if the route itself is also invalid.
            if (MmlRouteDAO.idExist(emsid))
            {
                throw new CLISException(19561L);
            }
            paraCheck(emsid, info);
            MmlRouteDAO.createEMSRoute(emsid, info);
        }
    }
    
    /**
     * <p>
     * <strong>功能描述:</strong>删除一条ems。
     * </p>
     * 
     * @Title: delEMSRoute
     * @param emsid ID必须有效
     * @throws CLISException
     */
    public static void delEMSRoute(String emsid) throws CLISException
    {
        synchronized (syncObj)
        {
            CommonUtil.validCheck(emsid);
            
            // An absent EMS ID returns quietly and is only logged.
            if (!MmlRouteDAO.idExist(emsid))
            {
                dMsg.info("Remove ems cache id : " + emsid + " not exist");
                return;
            }
            
            MmlRouteDAO.delEMSRoute(emsid);
            // remove cache
            if (routeCache.get(emsid) != null)
            {
                routeCache.remove(emsid);
                dMsg.info("Remove ems cache id : " + emsid);
            }
        }
        
    }
    
    /**
     * <p>
     * <strong>功能描述:</strong>修改一条ems。
     * </p>
     * 
     * @Title: modifyEMSRoute
     * @param info 参数必须有效。
     * @throws CLISException
     */
    public static void modifyEMSRoute(String emsid, EMSRouteInfo info) throws CLISException
    {
        synchronized (syncObj)
        {
            CommonUtil.validCheck(emsid);
            if (!MmlRouteDAO.idExist(emsid))
            {
                // Modifying an unknown EMS ID fails with CLISException 19560 before the fields are
                // checked.
                throw new CLISException(19560L);
            }
            paraCheck(emsid, info);
            MmlRouteDAO.modifyEMSRoute(emsid, info);
            // 更新cache
            if (routeCache.get(emsid) != null)
            {
                // The caller's EMSRouteInfo object becomes the cached value.
                routeCache.put(emsid, info);
                dMsg.info("Modify ems cache id :" + emsid + " emsip : " + info.getEmsip() + " emsport : "
                        + info.getEmsport());
            }
        }
    }
    
    /**
     * <p>
     * <strong>功能描述:</strong>根据emsid查询ems路由信息。emsid必须有效。<br>
     * 不存在返回null
     * </p>
     * 
     * @Title: queryEMSRoute
     * @param emsid ems id
     * @return ems路由信息
     * @throws CLISException
     */
    public static EMSRouteInfo queryEMSRoute(String emsid) throws CLISException
    {
        EMSRouteInfo route = null;
        synchronized (syncObj)
        {
            CommonUtil.validCheck(emsid);
            if (routeCache.get(emsid) != null)
            {
                route = (EMSRouteInfo) routeCache.get(emsid);
            }
            else
            {
                route = MmlRouteDAO.getEMSRouteInfo(emsid);
                // Only found routes are cached, so an unknown emsid reaches the database on every
                // call.
                if (route != null)
                {
                    routeCache.put(emsid, route);
                    dMsg.info("Record ems cache id :" + emsid);
                }
            }
        }
        
        return route;
    }
    
    /**
     * Each failed check goes through MMLToolUtilities.buildCLISException with ERROR_INVALID_ROUTE
     * and the EMS ID, IP and port as arguments. The IP only has to be non-empty here; its format
     * is not checked.
     */
    public static void paraCheck(String emsid, EMSRouteInfo info) throws CLISException
    {
        if (info == null)
        {
            MMLToolUtilities.buildCLISException(MMLUcaConst.ERROR_INVALID_ROUTE,
                    new String[] { emsid, "", "" });
        }
        if (info.getEmsip() == null || info.getEmsip().equals(""))
        {
            MMLToolUtilities.buildCLISException(MMLUcaConst.ERROR_INVALID_ROUTE,
                    new String[] { emsid, info.getEmsip(), info.getEmsport() });
        }
        if (info.getEmsport() == null || info.getEmsport().equals(""))
        {
            MMLToolUtilities.buildCLISException(MMLUcaConst.ERROR_INVALID_ROUTE,
                    new String[] { emsid, info.getEmsip(), info.getEmsport() });
        }
        try
        {
            // Any exception from portCheck, including its CLISException 19558, is replaced by the
            // ERROR_INVALID_ROUTE path.
            portCheck(info.getEmsport());
        }
        catch (Exception e)
        {
            MMLToolUtilities.buildCLISException(MMLUcaConst.ERROR_INVALID_ROUTE,
                    new String[] { emsid, info.getEmsip(), info.getEmsport() });
        }
    }
    
    public static void IPAddressCheck(String ipaddr) throws CLISException
    {
        // The whole string must be four dot-separated decimal octets from 0 to 255 with no leading
        // zeros: 0 and 255 pass as an octet, but 256 and 01 do not. Any other string throws
        // CLISException 19557.
        if (!(ipaddr
                .matches("((25[0-5])|(2[0-4]\\d)|(1\\d\\d)|([1-9]\\d)|\\d)(\\.((25[0-5])|(2[0-4]\\d)|(1\\d\\d)|([1-9]\\d)|\\d)){3}")))
        {
            throw new CLISException(19557L);
        }
    }
    
    public static void portCheck(String port) throws CLISException
    {
        // Requires one or more digits and nothing else, with no range limit: 8080 and 99999 pass,
        // while an empty string, a sign or a space fails with CLISException 19558.
        if (!port.matches("\\d+"))
        {
            throw new CLISException(19558L);
        }
    }
}
