/*
 * Holds one process-wide instance, kept in the static mgr field, that wraps the ehcache cache
 * named cacheMessageObj. Before building the manager, the no-argument newInstance rewrites the
 * config XML so that the first child of its root carries a path attribute pointing into the
 * runtime directory. The constructor also registers HaltHookThread, so the cache manager is shut
 * down at JVM exit. shutdown undoes this by stopping the manager, removing the hook and clearing
 * mgr, so the next newInstance builds a new instance.
 */
package com.talletia.ums.common.mml.osf.clis.rpt;

import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheException;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Status;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class CacheObjManager {

	/**
	 * If ehcache throws IllegalStateException or ClassCastException, the exception is swallowed
	 * and the object is still returned, with cache and hookThread left null.
	 */
	private CacheObjManager(File config) throws FileNotFoundException, CacheException
    {
    	try
        {
            this.cache = CacheManager.create(new FileInputStream(config)).getCache("cacheMessageObj");

            this.hookThread = new HaltHookThread();
            this.hookThread.setName("UCA_MML CacheObjManager");
            Runtime.getRuntime().addShutdownHook(this.hookThread);
        }
    	catch (IllegalStateException e)
        {
    		
        }
    	catch (ClassCastException ce)
        {
           
        }
       
    }

    /**
     * The file argument is used only when no manager exists yet; later calls return the existing
     * instance and ignore it.
     */
    public static synchronized CacheObjManager newInstance(File config) throws FileNotFoundException, CacheException
    {
        if (mgr == null)
        {
            mgr = new CacheObjManager(config);
        }
        return mgr;
    }

    public static synchronized CacheObjManager newInstance() throws FileNotFoundException, CacheException
    {
        if (mgr == null)
        {
            SystemSupportService service = ServiceAccess.getSystemSupportService();
			String filePath = service.getPPUSBaseDir()
					+ "uca.ppu/uca-mml.pmu/uca-osf-mml-clis.par/conf/uca-osf-mml-ehcache.xml";
			File file = new File(filePath);
			if (!file.exists()) {
				throw new FileNotFoundException("uca-osf-mml-ehcache.xml is not found");
			}
			SAXBuilder builder = new SAXBuilder();
			try {
				Document doc = builder.build(file);
				Element elmRoot = doc.getRootElement();
				// Detaching the root lets writeXMLElementToFile write it out on its own.
				doc.detachRootElement();
				List chinList = elmRoot.getChildren();
				// Only the root's first child gets the new path, the runtime directory followed by
				// ppus/uca.ppu/uca-mml.pmu; a root with no children makes get(0) throw
				// IndexOutOfBoundsException.
				Element elmPath = (Element) chinList.get(0);
				String tempPath = ServiceAccess.getSystemSupportService().getRuntimeDirectory()
						+ "ppus/uca.ppu/uca-mml.pmu";
				elmPath.setAttribute("path", tempPath);
				MMLToolUtilities.writeXMLElementToFile(elmRoot, filePath);
			} catch (JDOMException e) {
				// Parse and write failures are only logged, so the manager is then built from the
				// file as it stands.
				dPrn.warn("JDOMException",e);
			} catch (IOException e) {
				dPrn.warn("IOException",e);
			}
			File file1 = new File(filePath);
			if (!file.exists()) {
				throw new FileNotFoundException("second read uca-osf-mml-ehcache.xml is not found");
			}
            mgr = new CacheObjManager(file1);
        }
        return mgr;
    }

    public void putCache(Object key, Serializable obj)
    {
        this.cache.put(new net.sf.ehcache.Element(key, obj));
    }

    public void clearCache(Object key)
    {
        this.cache.remove(key);
    }

    public void shutdown()
    {
        // CacheManager.getInstance refers to ehcache's singleton manager, so this stops every
        // cache it holds, not just cacheMessageObj; clearAllCache likewise empties all of them.
        CacheManager.getInstance().shutdown();
        Runtime.getRuntime().removeShutdownHook(this.hookThread);
        mgr = null;
    }

    public void clearAllCache()
    {
        CacheManager.getInstance().clearAll();
    }

    public Serializable getCache(Object key)
    {
        net.sf.ehcache.Element element = this.cache.get(key);
        if (element != null)
        {
            return element.getValue();
        }
        else
        {
            return null;
        }
    }
    
    public List getKeys()
    {
        return this.cache.getKeys();
    }

    public class HaltHookThread extends Thread
    {
        @Override
        public void run()
        {
            // Calls shutdown only when the manager is alive.
            if (CacheManager.getInstance().getStatus().equals(Status.STATUS_ALIVE))
            {
                dPrn.info("===============>Cache shutdown ...");
                CacheManager.getInstance().shutdown();
            }
        }
    }

    private static CacheObjManager mgr;

    private Cache cache;
    private static DebugPrn dPrn = new DebugPrn(CacheObjManager.class.getName());
    private Thread hookThread;
}
