/*
 * Hands out the MML client-side services: most getters look a service up through
 * MMLSupportToolService by its interface's ROLE key on every call, so callers always get whatever
 * that registry currently holds. The PPU CLIS client is the exception: it is fetched once and kept
 * in a static field for later calls. The PPU info service is fetched under a shared lock. The
 * class has only static members and a private constructor, so it is never instantiated.
 */
package com.talletia.ums.common.mml.wsf.clis.uitl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUClisClientService;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.common.mml.wsf.clis.api.service.IClisFClientService;
import com.talletia.ums.common.mml.wsf.clis.api.service.ICmdResultExportService;
import com.talletia.ums.common.mml.wsf.clis.api.service.IHistoryCmdClientService;
import com.talletia.ums.common.mml.wsf.clis.api.service.IMmlExecutor;
import com.talletia.ums.common.mml.wsf.clis.api.service.ISessionManager;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;

public class WsfFactory
{

    /**
     * Cache for the PPU CLIS client; it stays null until getClisService first runs and is reused
     * afterwards.
     */
    private static MmlPPUClisClientService clisService = null;
    /**
     * A zero-length array used only as a monitor object by getMmlPPUInfoService.
     */
    private static Byte[] lock_wait = new Byte[0];

    /**
     * Cast to the interface is unchecked: if the registry returns another type for this ROLE, a
     * ClassCastException is thrown here.
     */
    public static IClisFClientService getClisFClientService()
    {
        return (IClisFClientService)MMLSupportToolService.getService(IClisFClientService.ROLE);
    }

    public static MmlPPUClisClientService getClisService()
    {
        // First call fills the cache; later calls return the same instance without consulting the
        // registry again.
        if( clisService == null )
        {
            clisService = MMLSupportToolService.getMmlPPUClisClientService();
        }
        return clisService;
    }

    public final static MmlPPUInfoService getMmlPPUInfoService()
        throws CLISException
    {

        //多线程下通过锁对象lock_wait串行获取MmlPPUInfoService
        synchronized (lock_wait)
        {
            return MMLSupportToolService.getMmlPPUInfoService();
        }

    }

    public final static ICmdResultExportService getCmdResultExportService()
    {
        return (ICmdResultExportService)MMLSupportToolService.getService(ICmdResultExportService.ROLE);
    }

    public static IHistoryCmdClientService getHistoryCmdClientService()
    {
        return (IHistoryCmdClientService)MMLSupportToolService.getService(IHistoryCmdClientService.ROLE);
    }

    public final static IMmlExecutor getMmlExecutor()
    {
        return (IMmlExecutor)MMLSupportToolService.getService(IMmlExecutor.ROLE);
    }

    public static ISessionManager getSessionManager()
    {
        return (ISessionManager)MMLSupportToolService.getService(ISessionManager.ROLE);
    }

    /**
     * Private so the factory is used only through its static methods.
     */
    private WsfFactory()
    {
    }

}
