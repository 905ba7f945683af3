/*
 * Wraps MMLNeRouteInfoDAO with parameter checks, existence tests and an LRU cache of NERouteInfo
 * objects keyed by route ID. All methods except the array form of createNeRouteInfo and paraCheck
 * run under one shared lock, syncObj. This keeps an existence test and the write after it from
 * interleaving with another caller of this class, and keeps cache updates in step with the table.
 * Single-ID queries fill the cache on a miss. Modify, delete, cascade delete and queryNERouteInfos
 * change or drop only entries already cached. The array form of createNeRouteInfo calls the DAO
 * batch insert directly.
 */
package com.talletia.ums.common.mml.osf.route.logic;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.route.NERouteInfo;
import com.talletia.ums.common.mml.common.route.CommonUtil;
import com.talletia.ums.common.mml.osf.route.entity.LRUCache;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.Iterator;

/**   
 * Description:MML获取路由信息操作类 <br>
 */
public class MMLNeRouteInfoDealer
{
    /**
     * Zero-length array used only as the monitor for the synchronized blocks of this class.
     */
    private static byte[] syncObj = new byte[0];
    
    /**
     * 使用网元路由id作为key保存的cache.
     */
    private static LRUCache routeInfoCache = new LRUCache("NeRouteInfo");
    
    /**
     *  LOG
     */
    private static DebugPrn dMsg = new DebugPrn(MMLNeRouteInfoDealer.class.getName());
    
    /**
     * <p>
     * <strong>功能描述:</strong>创建一条网元路由信息
     * </p>
     * 
     * @Title: createNeRouteInfo
     * @param info 参数必须有效
     * @throws CLISException
     */
    public static void createNeRouteInfo(NERouteInfo info) throws CLISException
    {
        synchronized (syncObj)
        {
            // Validation runs inside the lock and may replace a null OMM ID or EMS NE ID with an
            // empty string on the caller's object.
            paraCheck(info);
            // An existing ID is rejected with CLISException 19555 before any insert. Nothing is
            // cached on create; the first query loads the row.
            if (MMLNeRouteInfoDAO.idExist(info.getId()))
            {
                throw new CLISException(19555L);
            }
            MMLNeRouteInfoDAO.createNERouteInfo(info);
        }
    }
    
    /**
     * <p>
     * <strong>功能描述:</strong>创建网元路由信息
     * </p>
     * 
     * @Title: createNeRouteInfo
     * @param info 参数必须有效
     * @throws CLISException
     */
    public static void createNeRouteInfo(NERouteInfo[] info) throws CLISException
    {
        // Runs outside syncObj and without paraCheck or idExist, so each element's fields reach
        // the batch insert exactly as given.
        MMLNeRouteInfoDAO.createNERouteInfoBySplit(info);
    }
    
    /**
     * <p>
     * <strong>功能描述:</strong>删除一条NERouteInfo表的ems网元路由信息
     * </p>
     * 
     * @Title: delNeRouteInfo
     * @param id 有效地id
     * @throws CLISException
     */
    public static void delNeRouteInfo(String id) throws CLISException
    {
        synchronized (syncObj)
        {
            CommonUtil.validCheck(id);
            // Deleting an absent ID is a silent no-op rather than an error.
            if (!MMLNeRouteInfoDAO.idExist(id))
            {
                return;
            }
            
            // The row is deleted before the cache entry is dropped, so a failed delete throws
            // before the cache is touched.
            MMLNeRouteInfoDAO.delNERouteInfo(id);
            // remove cache
            if (routeInfoCache.get(id) != null)
            {
                routeInfoCache.remove(id);
                dMsg.info("Remove neinfo cache,the id is : " + id);
            }
        }
    }
    
    /**
     * <p>
     * <strong>功能描述:</strong>修改一条ems网元路由信息
     * </p>
     * 
     * @Title: modifyNeRouteInfo
     * @param info 参数必须有效。
     * @throws CLISException
     */
    public static void modifyNeRouteInfo(NERouteInfo info) throws CLISException
    {
        synchronized (syncObj)
        {
            paraCheck(info);
            if (!MMLNeRouteInfoDAO.idExist(info.getId()))
            {
                // Modifying an absent ID fails with CLISException 19554.
                throw new CLISException(19554L);
            }
            
            MMLNeRouteInfoDAO.modifyNERouteInfo(info);
            // renew cache
            if (routeInfoCache.get(info.getId()) != null)
            {
                // The caller's object, already normalised by paraCheck, becomes the cached value;
                // an ID that was not cached stays uncached.
                routeInfoCache.put(info.getId(), info);
                
                StringBuffer sb = new StringBuffer();
                sb.append("Modify neinfo cache,the id: " + info.getId());
                sb.append(" emsid: " + info.getEmsid());
                sb.append(" ommid: " + info.getOmmid());
                sb.append(" emsneid: " + info.getEmsneid());
                
                dMsg.info(sb.toString());
            }
            
        }
    }
    
    /**
     * <p>
     * <strong>功能描述:</strong>查询一条网元路由信息
     * </p>
     * 
     * @param id 有效id
     * @return 网元路由信息，不存在返回null
     * @throws CLISException
     * @Title: queryNeRouteInfo
     */
    public static NERouteInfo queryNeRouteInfo(String id) throws CLISException
    {
        NERouteInfo info = null;
        synchronized (syncObj)
        {
            CommonUtil.validCheck(id);
            
            // A cache hit returns the stored object itself, shared with every other caller.
            if (routeInfoCache.get(id) != null)
            {
                info = (NERouteInfo) routeInfoCache.get(id);
            }
            else
            {
                info = MMLNeRouteInfoDAO.getNERouteInfo(id);
                // A missing row is not cached, so repeated lookups of an absent ID reach the
                // database each time.
                if (info != null)
                {
                    routeInfoCache.put(id, info);
                    dMsg.info("Record cache id : " + id);
                }
            }
        }
        return info;
    }
    
    /**
     * <p>
     * <strong>功能描述:</strong>删除多个指定ems id的网元路由信息
     * </p>
     * 
     * @Title: cascadeDelEMSRouteInfo
     * @param emsid 有效
     * @throws CLISException
     */
    public static void cascadeDelEMSRouteInfo(String emsid) throws CLISException
    {
        synchronized (syncObj)
        {
            CommonUtil.validCheck(emsid);
            
            MMLNeRouteInfoDAO.cascadeDelEMSRouteInfo(emsid);
            
            // remove cache
            Iterator it = routeInfoCache.keySet().iterator();
            // Walks every cached entry and drops those belonging to the deleted EMS through the
            // iterator, while still holding syncObj.
            while (it.hasNext())
            {
                String key = (String) it.next();
                NERouteInfo neInfo = ((NERouteInfo) routeInfoCache.get(key));
                if (neInfo.getEmsid().equals(emsid))
                {
                    it.remove();
                }
            }
            
        }
    }
    
    /**
     * <p>
     * <strong>功能描述:</strong>查询多个网元路由信息, 针对多个输入EMSNEID, 如果没有匹配的则对应位置为null。<br>
     * 输入为null 则返回表中所有记录。
     * </p>
     * 
     * @Title: queryNERouteInfos
     * @param emsneid EMSNEID,若有值则必须有效。
     * @return NERouteInfo[] 与输入emsneid顺序对应。
     * @throws CLISException
     */
    public static NERouteInfo[] queryNERouteInfos(String[] emsneid) throws CLISException
    {
        NERouteInfo[] infos = null;
        synchronized (syncObj)
        {
            infos = MMLNeRouteInfoDAO.queryNERouteInfos(emsneid);
            // renew cache
            for (int i = 0; i < infos.length; i++)
            {
                // Only entries already cached are replaced with the fresh rows, and no new entries
                // are added. Null slots from unmatched EMS NE IDs are skipped.
                if (infos[i] != null && routeInfoCache.get(infos[i].getId()) != null)
                {
                    routeInfoCache.put(infos[i].getId(), infos[i]);
                    dMsg.info("QueryNERouteInfo record cache id : " + infos[i].getId());
                }
            }
        }
        return infos;
    }
    
    /**
     * Passes the ID and EMS ID to CommonUtil.validCheck, then turns a null OMM ID or EMS NE ID
     * into an empty string on the object passed in.
     */
    public static void paraCheck(NERouteInfo info) throws CLISException
    {
        CommonUtil.validCheck(info.getId());
        CommonUtil.validCheck(info.getEmsid());
        
        if (info.getOmmid() == null)
        {
            info.setOmmid("");
        }
        
        if (info.getEmsneid() == null)
        {
            info.setEmsneid("");
        }
    }
}
