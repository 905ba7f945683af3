/*
 * Looks up platform services through ServiceAccess and holds them in one shared instance for the
 * whole process. Each getter does the lookup on its first call, keeps the result in a field and
 * returns that reference afterwards. When a lookup throws ServiceNotFoundException, the stack
 * trace is printed and null is returned. Because the field stays null, the next call tries the
 * lookup again. Callers such as SingletonHandlerFactory chain getInstance() with a getter, so they
 * get null whenever the service is absent.
 */
package com.talletia.ums.n3common.api.rack.svr;

import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.api.usf.saf.SAFService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.embmml.EMBMmlService;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;

/**
 * <p>
 * Title: UepTemplate
 * <p>
 * Description: UEP中获取UEP各种服务的类
 */

public class UepTemplate
{
    private SAFService safService;

    private SystemSupportService systemSupportService;

    private EMBService embservice;

    private SystemEnvService systemEnvService;

    /**
     * Created by the first getInstance call; the private constructor below keeps other code from
     * making further instances.
     */
    private static UepTemplate template = null;

    private EMBMmlService embMmlService;

    private UepTemplate()
    {
    }

    /**
     * get an instance of UepTemplate
     * 
     * @return an instance of UepTemplate
     */
    public static UepTemplate getInstance()
    {
        // The first call creates the instance and every later call returns that same object.
        if (template == null)
        {
            template = new UepTemplate();
        }
        return template;
    }

    /**
     * 获取EMBMml服务
     * 
     * @return the EMBMmlService
     */
    public EMBMmlService getEMBMmlService()
    {
        if (embMmlService == null)
        {
            try
            {
                // Looked up by the interface's fully qualified name given as a literal key.
                embMmlService = (EMBMmlService) ServiceAccess.lookup("com.talletia.ums.uep.api.pfl.embmml.EMBMmlService");
            }
            catch (ServiceNotFoundException e)
            {
                // The failure is only printed; embMmlService stays null, so this call returns null
                // and the next call retries.
                e.printStackTrace();
            }
        }
        return embMmlService;
    }

    /**
     * 获取系统环境服务。
     * 
     * @return 环境服务
     */
    public SystemEnvService getSystemEnvService()
    {
        if (systemEnvService == null)
        {
            try
            {
                // Looked up by the ROLE constant that the service interface declares, not by a
                // literal key.
                systemEnvService = (SystemEnvService) ServiceAccess.lookup(SystemEnvService.ROLE);
            }
            catch (ServiceNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        return systemEnvService;
    }

    /**
     * 获取系统EMB服务。
     * 
     * @return embservice ，返回系统EMB服务
     */
    public EMBService getEMBService()
    {
        if (embservice == null)
        {
            try
            {
                // This EMB service carries the synchronous request in
                // SingletonHandlerFactory.getRemoteSingletonObject.
                embservice = (EMBService) ServiceAccess.lookup("uep.pfl.embservice");
            }
            catch (ServiceNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        return embservice;
    }

    /**
     * 获取存储服务对象，使用该对象可以访问存储服务的相关功能。
     * 
     * @return the safService
     */
    public SAFService getSAFService()
    {
        if (safService == null)
        {
            try
            {
                safService = (SAFService) ServiceAccess.lookup(SAFService.ROLE);
            }
            catch (ServiceNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        return safService;
    }

    /**
     * 获取系统支持服务
     * 
     * @return the SystemSupportService
     */
    public SystemSupportService getSystemSupportService()
    {
        if (systemSupportService == null)
        {
            try
            {
                // Looked up by a literal key string that differs from the keys of the other
                // services.
                systemSupportService = (SystemSupportService) ServiceAccess.lookup("system-support-service");
            }
            catch (ServiceNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        return systemSupportService;
    }

}
