/*
 * Loads one shared file-search service by reflection when this class is initialised. Listeners
 * register with conditions and get back an id used to unregister.
 */
package com.talletia.ums.uep.api.psl.fileSearch;

public abstract class AbstractFileSearchService
{
    private static AbstractFileSearchService service = null;
    static
    {
        try
        {
            Class serviceClazz = Class.forName("com.talletia.ums.lib.common.fileSearch.impl.FileSearchService");
            service = (AbstractFileSearchService) serviceClazz.newInstance();
        }
        catch (Exception e)
        {
            // On any load failure the service stays null, so getFileSearchService returns null.
            e.printStackTrace();
        }
    }
    
    public static AbstractFileSearchService getFileSearchService()
	{
		return service;
	}

	public abstract long regFSearachRsListener(IFileSearchListener listener,
            IFileSearchCondition ...conditions);
    
    public abstract boolean unRegFSearachRsListener(long permitId);
}
