/*
 * Forwards file searches to another ServerGlobalFileScanner class that is loaded by name at run
 * time and called through reflection. getInstance creates this wrapper once. The constructor loads
 * the target class and gets its instance from a static getInstance(String), passing the install
 * root path. Each search method invokes the method of the same name on that instance and turns any
 * failure into an empty array.
 */
package com.talletia.ums.uep.api.util;

import com.talletia.ums.api.FrameServiceAccess;

import java.io.File;

import org.apache.log4j.Logger;

public class ServerGlobalFileScanner
	{
	
	    private static Logger logger = Logger.getLogger(ServerGlobalFileScanner.class);
	    
	    /**
	     * Created lazily; it stays null if construction throws, so a later getInstance call tries
	     * again.
	     */
	    private static ServerGlobalFileScanner instance = null;
	    
	    private Class<?> realClass = null;
	    private Object realInstance = null;
	    
	    public static ServerGlobalFileScanner getInstance()
	        throws Exception
	        {
	            if (instance == null)
	                {
	                    instance = new ServerGlobalFileScanner();
	                }
	            
	            return instance;
	        }
	    
	    private ServerGlobalFileScanner()
	        throws Exception
	        {
	            String installPath = FrameServiceAccess.getSystemLocalService().getInstallRootPath();
	            
	            realClass = Class
	                .forName("com.talletia.ums.usf.bsf.util.gfilescanner.ServerGlobalFileScanner");
	            
	            // Static factory invoked with a null target; the object it returns receives every
	            // later search call.
	            realInstance = realClass.getMethod("getInstance", String.class).invoke(null, installPath);
	        }
	    
	    public File[] searchFiles(String name)
	        {
	            try
	                {
	                    // The method is looked up on each call. A missing method, an exception
	                    // thrown inside it or a result of the wrong type is logged at info level
	                    // and returns an empty array instead of propagating.
	                    return (File[]) realClass.getMethod("searchFiles", String.class).invoke(
	                        realInstance, name);
	                }
	            catch (Exception e)
	                {
	                    logger.info("Exception occurred while calling searchFiles(" + name + "): " + e);
	                    
	                    return new File[0];
	                }
	        }
	    
	    public File[] searchFilesInPPUs(String name)
	        {
	            try
	                {
	                    // Same reflective call and failure handling as searchFiles.
	                    return (File[]) realClass.getMethod("searchFilesInPPUs", String.class).invoke(
	                        realInstance, name);
	                }
	            catch (Exception e)
	                {
	                    logger.info("Exception occurred while calling searchFilesInPPUs(" + name + "): "
	                        + e);
	                    
	                    return new File[0];
	                }
	        }
	    
	    public File[] searchFilesInSDK(String name)
	        {
	            try
	                {
	                    return (File[]) realClass.getMethod("searchFilesInSDK", String.class).invoke(
	                        realInstance, name);
	                }
	            catch (Exception e)
	                {
	                    logger.info("Exception occurred while calling searchFilesInSDK(" + name + "): " + e);
	                    
	                    return new File[0];
	                }
	        }
	    
	    public File[] searchFilesInUSF(String name)
	        {
	            try
	                {
	                    return (File[]) realClass.getMethod("searchFilesInUSF", String.class).invoke(
	                        realInstance, name);
	                }
	            catch (Exception e)
	                {
	                    logger.info("Exception occurred while calling searchFilesInUSF(" + name + "): " + e);
	                    
	                    return new File[0];
	                }
	        }
	    
	}
