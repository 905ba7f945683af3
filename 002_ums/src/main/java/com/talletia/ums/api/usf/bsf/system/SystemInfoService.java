package com.talletia.ums.api.usf.bsf.system;

import java.net.URL;

/**
 * 该服务提供的能力包括： <li/>查询在进程中部署的PPU、PMU和PMUFuction的信息； <li/>利用路径的方式搜索进程中部署的各个PPU中的文件。
 * 该服务是一个全局唯一的服务，因为同一个进程中的所有模块需要共享同样的资源。
 * 
 */
public interface SystemInfoService
{

    /**
     * 取得所有在进程中的PPU，将结果返回到大对象中。
     */
    public Ppu[] listPpus() throws SystemException;

    /**
     * 取得给定名字的PPU对象。
     * 
     */
    public Ppu getPpu(String ppuName);

    /**
     * 取得所有在进程中的PMU。将结果返回到大对象中。
     * 
     */
    public Pmu[] listPmus() throws SystemException;

    /**
     * 取得PPU中给定名字的PMU对象。
     * 
     */
    public Pmu getPmu(String ppuName, String pmuName);

    /**
     * 取得所有在进程中的PMU功能单元。将结果返回到大对象中。
     * 
     */
    public PmuFunction[] listPmuFunctions() throws SystemException;

    /**
     * 取得PPU中给定名字的PMU功能单元对象。
     * 
     */
    public PmuFunction getPmuFunction(String ppuName, String pmuName,
            String functionName);

    /**
     * 取得本应用的运行目录的路径(运行的文件放在这里)
     */
    public String getRuntimeDirectory();

    /**
     * 取得本应用的部署目录的路径。
     */
    public String getDeployDirectory();

    /**
     * 取得本应用的缓存目录的路径。
     */
    public String getCacheDirectory();

    /**
     * 取得本应用的临时目录的路径，本目录是可写的目录，用于写临时文件。
     */
    public String getTempDirectory();

    /**
     * 将搜索本应用所有PPU下的资源目录link中的文件。
     */
    public URL[] searchFiles(String pattern);
    /**
     * 将搜索本应用所有PPU下的资源目录ssflink中的文件。
     */
    public URL[] searchFilesInSSF(String pattern);
    /**
     * 将搜索本应用所有PPU下的资源目录question link中的文件。
     */
    public URL[] searchFilesExt(String pattern);
    /**
     * 将在搜索指定的PMU功能单元列表的资源目录link中的文件。
     * 
     */
    public URL[] searchFiles(PmuFunction[] functions, String pattern);

    /**
     * 将在给定的PMU对象数组list中的资源目录link中的文件。
     * 
     */
    public URL[] searchFiles(Pmu[] pmu, String pattern);

    /**
     * 将在给定的PPU对象数组list中的资源目录link中的文件。
     * 
     */
    public URL[] searchFiles(Ppu[] ppu, String pattern);

    /**
     * 取得缓存的子名字，目的在于遍历缓存仓库集合。
     * 如果cache的path为null，或者空字符串时，将获得缓存根文件夹下children名字，否则以path作为全路径， 取得该节点下的children名字。
     * 由于cache需要在节点间同步，因此需要transfer object，该object将携带path的结果， 因此，将存在数量控制的问题：只允许小数量的操作
     * 
     * 并且，该方法只能限制在cache的仓库中查询，不能找到cache对应的忙记档操作数据，忙记档被放置到了where下面
     * 
     * 注：对CacheDb进行操作时，路径要以"/"开头，没有任何意义的缓存对象会自动删除
     */
    public String[] listCacheItemNames(String path) throws SystemException;

    /**
     * 取得缓存的子目录名字，目的在于遍历缓存仓库集合。 包括空目录
     * 如果cache的path为null，或者空字符串时，将获得缓存根文件夹下子目录名字，否则以path作为全路径， 取得该节点下的children名字。
     * 由于cache需要在节点间同步，因此需要transfer object，该object将携带path的结果， 因此，将存在数量控制的问题：只允许小数量的操作
     * 
     * 并且，该方法只能限制在cache的仓库中查询，不能找到cache对应的忙记档操作数据，忙记档被放置到了where下面
     * 
     * 注：对CacheDb进行操作时，路径要以"/"开头，没有任何意义的缓存对象会自动删除
     */
    public String[] listSubCacheNames(String path) throws SystemException;

    /**
     * 读取相关的数据结果
     * 
     * @param item
     * @return 如果读取该节点的时候，对应的节点函数空，将返回一个长度为0的数组
     * @throws SystemException
     */
    public byte[] getCacheItem(String item) throws SystemException;

    /**
     * 取得本应用的id。整个system中的id都是唯一的。ems从1开始
     * 
     * @return
     */
    public String getId();
}
