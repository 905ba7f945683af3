/*
 * Caches a single ran-sharing flag that is read lazily from the "usf.ransharing.on" UMS property;
 * the setter can override the cached value.
 */
package com.talletia.ums.uep.api.util;

import com.talletia.ums.uep.api.ServiceAccess;

public class RanSharingUtil
	{
	
	    /**
	     * null means the flag has not been read yet or the read failed, so the next getter call
	     * tries the read again.
	     */
	    private static Boolean RAN_SHARING_SUPPORT = null;
	
	    private static synchronized void initRanSharingFlag()
	        {
	            if (RanSharingUtil.RAN_SHARING_SUPPORT == null)
	                {
	                    try
	                        {
	                            // Boolean.valueOf returns true only for "true", ignoring case; a
	                            // missing property gives false.
	                            RanSharingUtil.RAN_SHARING_SUPPORT = Boolean.valueOf(ServiceAccess
	                                .getSystemSupportService().getUMSProperty("usf.ransharing.on"));
	                        }
	                    catch (Exception e)
	                        {
	                            System.err.println("get RAN_SHARING_SUPPORT fail:" + e.getMessage());
	                        }
	                }
	        }
	
	    public static Boolean getRanSharingSupport()
	        {
	            initRanSharingFlag();
	        
	            // After a failed read the flag is still null, so false is returned.
	            if (RanSharingUtil.RAN_SHARING_SUPPORT == null)
	                {
	            
	                    return false;
	                }
	            return RanSharingUtil.RAN_SHARING_SUPPORT;
	        }
	
	    public static void setRanSharingSupport(Boolean ranSharingSupport)
	        {
	            RanSharingUtil.RAN_SHARING_SUPPORT = ranSharingSupport;
	        }
	
	}
