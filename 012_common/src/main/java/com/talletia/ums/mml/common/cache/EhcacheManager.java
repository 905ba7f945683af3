/*
 * Keeps a process-wide registry of command caches (CmdAllInfoCache) keyed by model version, and
 * builds those caches on demand. On the server, a version's model zip is fetched over FTP into the
 * runtime directory and unpacked; its ehcache XML is then rewritten and the cache registered.
 * copy2Work starts this copying for many versions on a background thread that uses a bounded pool.
 * On the client, the model already sits under an operation path, and a cross-JVM file lock is held
 * while the cache is built. Synchronized lists mark versions as being copied, copied, being
 * registered or being initialized, so concurrent callers wait instead of repeating work.
 * getCmdAllInfoCache succeeds only after registration, and it refuses the version set by
 * setDynamicLocal.
 */
package com.talletia.ums.mml.common.cache;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.mml.common.cache.recover.ClientModelRecover;
import com.talletia.ums.mml.common.cache.recover.ModelRecovery;
import com.talletia.ums.mml.common.cache.recover.ServerModelRecovery;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.mml.common.util.VersionLockManager;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLock;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLockException;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLockService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.entry.FtpClntServiceImpl;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Normally reached through getInstance. The public constructor builds a separate registry whose
 * lists are not shared, but ftpHasVersionSet and opFtpCxt are static and so are shared by every
 * instance.
 */
public class EhcacheManager
{
    // 定义自己唯一实例
    private static EhcacheManager instance = new EhcacheManager();

    // 存线路与Ehcache CMDALLINFO的映射
    private Map ehcacheHashMap;

    // Ehcache注册需同步list
    private List ehcacheLoadingList;

    // 调试信息打印对象
    private DebugPrn dMsg;

    // 已经拷贝文件的版本号，一个版本只加载一次模型数据
    private List loadVersionList;

    // 正在拷贝文件的版本号
    private List versionList;

    // FTP上已有的文件版本
    private static Set ftpHasVersionSet = Collections.synchronizedSet(new HashSet());

    /**
     * Makes the check-and-add on versionList and loadVersionList atomic. Each list is synchronized
     * on its own, but a contains followed by an add could otherwise interleave with another
     * thread.
     */
    private Object copyingSyncObject;

    /**
     * Plays the same role for the contains-then-add on ehcacheLoadingList in regListSync.
     */
    private Object regSyncObject;

    @SuppressWarnings("unused")
    private Object cltCacheSyncObject;

    // 定义单例打印信息
    private MPPrn mPrn;

    // 正在进行转换的版本
    private String replaceVersion;

    // 正在初始化的版本
    private List listVersion;

    /**
     * Size of the fixed thread pool used for concurrent model copies in copyServer2Work.
     */
    private static int CONCURRENT_DEAL_NUMBER = 10;

    /**
     * Set through setOpFtpCxt. initServerCache2Memory copies from this static context and builds
     * ServerModelRecovery with it, not with its own ftpContext argument.
     */
    private static FtpContext opFtpCxt = null;

    // 构造函数
    public EhcacheManager()
    {
        ehcacheHashMap = Collections.synchronizedMap(new HashMap());

        ehcacheLoadingList = Collections.synchronizedList(new ArrayList());

        dMsg = new DebugPrn(EhcacheManager.class.getName());

        loadVersionList = Collections.synchronizedList(new ArrayList());

        versionList = Collections.synchronizedList(new ArrayList());

        copyingSyncObject = new Object();

        regSyncObject = new Object();

        cltCacheSyncObject = new Object();

        mPrn = new MPPrn(EhcacheManager.class.getName());

        replaceVersion = "";

        this.listVersion = new ArrayList();
    }

    public static EhcacheManager getInstance()
    {
        return instance;
    }

    /**
     * Entries are compared as exact strings, so adds and lookups must use the same version form.
     * initServerCache2Memory queries with the converted form.
     */
    public void putToFtpHasVersionSet(String versionName)
    {
        ftpHasVersionSet.add(versionName);

    }

    public void removeFtpVersionSet(String version)
    {
        ftpHasVersionSet.remove(version);
    }

    public boolean isExistVersion(String versionName)
    {
        return ftpHasVersionSet.contains(versionName);
    }

    /**
     * 注册命令Map到指定的模型版本下
     * 
     * @param strVersion 版本号
     * @param cmdAllInfoCache EHCAHCE缓存对象
     * 
     */
    public void registCache2Version(String strVersion, CmdAllInfoCache cmdAllInfoCache)
    {
        // Replaces any cache already registered under the same key without shutting the old one
        // down.
        ehcacheHashMap.put(strVersion, cmdAllInfoCache);
        dMsg.info("This " + strVersion + " is regist finish.");
    }

    /**
     * 是否正在拷贝模型到工作路径
     * 
     * @param version 版本号
     * @return 是否正在拷贝模型到工作路径
     */
    public boolean isCopyingVersion(String version)
    {
        // True only while a copy is in flight. A finished copy is reported by isVersionCopyFinish
        // instead.
        return versionList.contains(version);
    }

    /**
     * 判断版本按是否拷贝完成
     * 
     * @param strVersion 版本号
     * @return boolean值
     */
    public boolean isVersionCopyFinish(String strVersion)
    {
        // Looks up the converted form, so a version counts as finished only if it was marked
        // loaded in that form.
        String tempversion = MMLToolUtilities.convert(strVersion);
        return loadVersionList.contains(tempversion);
    }

    /**
     * 根据版本号得到命令缓存
     * 
     * @param strVersion 版本号
     * @return CmdAllInfoCache 命令缓存对象
     * @throws CLISException 异常
     */
    public CmdAllInfoCache getCmdAllInfoCache(String strVersion) throws CLISException
    {
        // LOCAL_VERSION and null are looked up as they are. Other versions are converted first so
        // they match the keys written by registCache2Version.
        if (strVersion != null && !strVersion.equals("LOCAL_VERSION"))
        {
            strVersion = MMLToolUtilities.convert(strVersion);
        }
        // 判断是否正在进行模型管理加载(转储)操作
        if (isDynamicLocal(strVersion))
        {
            // A version under conversion gets the same error code as a missing one, so callers
            // cannot tell the two cases apart.
            throw new CLISException(9048L);
        }

        CmdAllInfoCache cmdAllInfoCache = (CmdAllInfoCache) ehcacheHashMap.get(strVersion);
        if (cmdAllInfoCache == null)
        {
            dMsg.info("to get version " + strVersion + " to ehcache is wrong,beacuse this version isn't exist!");
            throw new CLISException(9048L);
        }

        return cmdAllInfoCache;
    }

    /**
     * 服务端初始化命令Map到内存
     * 
     * 客户端初始化命令Map到内存
     * 
     * 
     * @param strVersion 版本号
     * @throws CLISException 异常
     */
    public void initCache2Memory(String strVersion, String strOperationPath, FtpContext ftpContext)
        throws CLISException
    {
        // 服务端模式
        if (!MMLToolUtilities.runClient)
        {
            // 判断是否正在进行模型管理加载(转储)操作
            if (isDynamicLocal(MMLToolUtilities.convert(strVersion)))
            {
                throw new CLISException(9048L);
            }

            // 获取工作路径
            String runtimePath = "";
            // Server mode works under the platform runtime directory. The client branch below uses
            // strOperationPath instead.
            runtimePath = ServiceAccess.getSystemSupportService().getRuntimeDirectory();
            // Serializes server initialization per version. regListSync below additionally records
            // the raw version in ehcacheLoadingList.
            Object lock = VersionLockManager.getVersionLockManager().getLockForVersion(strVersion);
            synchronized (lock)
            {
                // regListSync returns false when the raw version is already in ehcacheLoadingList.
                // The caller then polls until that entry disappears and returns without checking
                // that a cache was actually registered.
                boolean isInited = regListSync(strVersion);
                if (!isInited)
                {
                    // 已经初始化/或者正在被其他人初始化了
                    waitUntilRemoved(ehcacheLoadingList, strVersion);
                    return;
                }
                // Registration is checked under the converted key, while the loading list uses the
                // raw string. The entry just added must be removed before this early return, or
                // later callers would keep polling for it.
                if (ehcacheHashMap.containsKey(MMLToolUtilities.convert(strVersion)))
                {
                    // 已经存在不初始化
                    ehcacheLoadingList.remove(strVersion);
                    return;
                }
                try
                {
                    initServerCache2Memory(runtimePath, strVersion, ftpContext);
                }
                finally
                {
                    // Removing the entry in finally releases waiting callers even when
                    // initServerCache2Memory throws; the exception still propagates.
                    ehcacheLoadingList.remove(strVersion);
                }
                return;
            }
        }
        // 客户端下已加载过的版本，不用再次加载了。
        if (ehcacheHashMap.containsKey(MMLToolUtilities.convert(strVersion)))
        {
            return;
        }

        // 防止同一版本被同时重复初始化（重复打开cmd,err,enu文件）
        boolean b = false;
        // Client mode: the first caller for a raw version string adds it to listVersion and
        // performs the load. initClientCache2Memory removes the string again in its finally block.
        synchronized (listVersion)
        {
            if (listVersion.contains(strVersion))
            {
                b = false;
            }
            else
            {
                listVersion.add(strVersion);
                b = true;
            }
        }

        // Later callers poll the registry every 200 ms. The loop leaves once the converted key is
        // registered or cnt exceeds 40, that is after 41 sleeps, about 8.2 seconds. It then
        // returns without error even if nothing was registered.
        if (!b)
        {
            // 最多等待期间，8秒时间
            int cnt = 0;
            while (true)
            {
                String convertVersion = MMLToolUtilities.convert(strVersion);
                if (ehcacheHashMap.containsKey(convertVersion) || cnt > 40)
                {
                    break;
                }
                try
                {
                    // 200 * 40 ＝ 8秒
                    Thread.sleep(200);
                }
                catch (InterruptedException ignore)
                {
                    // ignore exception
                }
                cnt++;
            }
        }
        else
        {
            initClientCache2Memory(strOperationPath, strVersion);
        }

    }

    /**
     * 客户端初始化CmdAllInfoCache
     * 
     * @param operationPath 运程路径
     * @param strVersion 版本号
     * @throws CLISException 异常
     */
    private void initClientCache2Memory(String operationPath, String strVersion) throws CLISException
    {
        // Kept because strVersion is converted below, while listVersion holds the caller's raw
        // string, which the finally block must remove.
        String origVersion = strVersion;
        long startTime = System.currentTimeMillis();

        try
        {
            if (!strVersion.equals("LOCAL_VERSION"))
            {
                strVersion = MMLToolUtilities.convert(strVersion);
            }

            // 通过反射检查模型是否需要更新
            Class clientTool = null;
            try
            {
                // ClientTool is loaded by name, and isModelUpdate is invoked reflectively with the
                // converted version before anything is built.
                clientTool = Class.forName("com.talletia.ums.mml.common.util.ClientTool");
                Method m = clientTool.getMethod("isModelUpdate", String.class);
                m.invoke(clientTool, strVersion);
            }
            catch (InvocationTargetException e)
            {
                // A CLISException thrown inside isModelUpdate reaches the caller unchanged. Any
                // other failure, including a missing class or method, becomes
                // ERROR_INIT_CACHE_MANAGER.
                if (e.getTargetException() != null && e.getTargetException() instanceof CLISException)
                {
                    throw (CLISException) e.getTargetException();
                }
                dMsg.info("Failed to check model update process.", e);
                throw new CLISException(EhcacheConts.ERROR_INIT_CACHE_MANAGER);
            }
            catch (Exception e)
            {
                dMsg.info("Failed to check model update process.", e);
                throw new CLISException(EhcacheConts.ERROR_INIT_CACHE_MANAGER);
            }

            File operationFile = new File(operationPath);

            // 加锁
            String lockFilePath = operationFile.getParent() + File.separator
                + "uca-mml-" + strVersion + "-model.zip";
            // The lock file sits beside the operation directory. For example, operation path
            // /op/uca-mml-v1-model with converted version v1 locks /op/uca-mml-v1-model.zip.
            CrossJvmFileLockService service = ServiceAccess.getCrossJvmFileLockService();
            CrossJvmFileLock lock = null;

            CmdAllInfoCache cache = null;
            try
            {
                // The XML rewrite and the cache construction both run while the cross-JVM lock is
                // held, so another JVM locking the same file cannot rewrite the XML mid-build.
                lock = service.Lock(new File(lockFilePath));
                // If the operation path is missing or is not a directory, nothing is built and
                // cache stays null. That null is still registered below.
                if (operationFile.exists() && operationFile.isDirectory())
                {
                    String strEhcachePath = operationPath + File.separator + "CmdEhcache" + File.separator + "model"
                        + "-mml-ehcache.xml";
                    dMsg.info("Ehcache config file path：" + strEhcachePath);
                    // 改写ehcache.xml配置文件
                    enrEhcache(strEhcachePath, strVersion);

                    mPrn.mpInfo("uca.mml.cmd.init.to.memory", "60", 1,
                        "init " + strVersion + " ehcache to memory begin");

                    // Three parents up from operationPath/CmdEhcache/model-mml-ehcache.xml is the
                    // parent of operationPath. That directory is the base handed to
                    // ClientModelRecover.
                    String opPath = new File(strEhcachePath).getParentFile().getParentFile().getParentFile()
                        .getAbsolutePath();
                    ClientModelRecover recover = new ClientModelRecover(opPath, MMLToolUtilities.convert(strVersion));
                    cache = new CmdAllInfoCache(strEhcachePath, strVersion, recover);
                }
            }
            catch (CrossJvmFileLockException e)
            {
                dMsg.error("CrossJvmFileLockException for version : " + strVersion, e);
                throw new CLISException(EhcacheConts.ERROR_INIT_CACHE_MANAGER);
            }
            finally
            {
                // Release failures are only logged, so a cache already built is still registered.
                if (lock != null)
                {
                    try
                    {
                        dMsg.info("Begin to release lock for version : " + strVersion);
                        lock.release();
                        dMsg.info("Finish to release lock for version : " + strVersion);
                    }
                    catch (IOException e)
                    {
                        lock = null;
                        dMsg.error("Fail to release lock for version : " + strVersion, e);
                    }
                }
            }
            // Registration happens after the file lock is released, keyed by the converted version
            // or LOCAL_VERSION.
            getInstance().registCache2Version(strVersion, cache);
            mPrn.printStats("uca.mml.cmd.init.to.memory", String.valueOf(System.currentTimeMillis() - startTime));
        }
        finally
        {
            synchronized (listVersion)
            {
                listVersion.remove(origVersion);
            }
        }
    }

    /**
     * 服务端初始化命令Map到内存
     * 
     * @param strWorkPath 工作路径
     * @param strVersion 版本号
     * @param ftpContext FtpContext对象
     * @throws CLISException 异常抛出
     */
    public void initServerCache2Memory(String strWorkPath, String strVersion, FtpContext ftpContext)
        throws CLISException
    {

        if (!strVersion.equals("LOCAL_VERSION"))
        {
            strVersion = MMLToolUtilities.convert(strVersion);
        }
        // The version must be listed in ftpHasVersionSet. Otherwise error 9046 is raised with the
        // version as its argument.
        if (isExistVersion(strVersion))
        {
            // 如果尚未拷贝完成，则进行拷贝
            if (!isVersionCopyFinish(MMLToolUtilities.convert(strVersion)))
            {
                // Copying uses the static opFtpCxt, so setOpFtpCxt must be called before the first
                // uncopied version is initialized.
                if (opFtpCxt == null)
                {
                    dMsg.warn("Operationmodel ftpcontext is null.Fail to copy version : " + strVersion);

                    throw new CLISException(6409L);
                }
                this.copyVersion2WorkForServer(strWorkPath, strVersion, opFtpCxt);
                dMsg.info("Copy model file to runtime for version : " + MMLToolUtilities.convert(strVersion));
            }
        }
        else
        {
            long lngErrno = 9046L;
            CLISException clisEx = new CLISException(lngErrno);
            clisEx.setArgs(new String[] { strVersion });
            dMsg.info("420 line version not found : " + strVersion);
            throw clisEx;
        }
        // 清除本版本之前的模型缓存文件
        String deletePath = strWorkPath + "/ppus/uca.ppu/uca-mml.pmu/cmdInfo/" + File.separator
            + getModeFileName(strVersion) + File.separator + "Cmdcache";
        // Clears only the subdirectories under cmdInfo/uca-mml-<version>-model/Cmdcache. Plain
        // files directly in that folder are kept.
        File file = new File(deletePath);
        if (file != null && file.isDirectory())
        {
            File[] file1 = file.listFiles();
            for (int i = 0; i < file1.length; i++)
            {
                if (file1[i].isDirectory())
                {
                    MMLToolUtilities.deleteDirectory(file1[i].getAbsolutePath());
                }
            }
        }
        else
        {
            dMsg.info("path：" + file.getAbsolutePath() + " not exist!");
        }

        // workBaseDir is the cmdInfo root shared by all versions. strWorkPath is then reused to
        // hold this version's ehcache XML path.
        String workBaseDir = strWorkPath + "/ppus/uca.ppu/uca-mml.pmu/cmdInfo/";
        strWorkPath = strWorkPath + "/ppus/uca.ppu/uca-mml.pmu/cmdInfo/" + File.separator
            + getModeFileName(strVersion) + File.separator + "CmdEhcache" + File.separator + "model" + "-mml-ehcache.xml";
        dMsg.info("path：" + strWorkPath);
        // 改写ehcache.xml配置文件
        enrEhcache(strWorkPath, strVersion);

        // ServerModelRecovery receives the cmdInfo root and the static FTP context. The cache is
        // then built from the rewritten XML and registered under the converted version.
        ModelRecovery recover = new ServerModelRecovery(workBaseDir, opFtpCxt, MMLToolUtilities
            .convert(strVersion));
        CmdAllInfoCache cache = new CmdAllInfoCache(strWorkPath, strVersion, recover);
        getInstance().registCache2Version(strVersion, cache);
    }

    /**
     * 销毁对象
     */
    public void destory()
    {
        // Shuts down each registered cache before clearing. ftpHasVersionSet, listVersion,
        // replaceVersion and the static FTP context are left as they are.
        Iterator itr = ehcacheHashMap.values().iterator();
        while (itr.hasNext())
        {
            CmdAllInfoCache cmdCache = (CmdAllInfoCache) itr.next();
            if (cmdCache != null)
            {
                cmdCache.refsh2ShutDown();
            }
        }
        ehcacheHashMap.clear();

        ehcacheLoadingList.clear();

        // Clearing loadVersionList means every version is fetched from FTP again on its next
        // server initialization.
        loadVersionList.clear();

        versionList.clear();

    }

    /**
     * 卸载cache与版本号的镜射关系
     * 
     * @param version 版本号
     */
    public void unregistEhcache(String version)
    {
        // The key must match the registered form, i.e. the converted version. The version stays in
        // loadVersionList, so a later server init re-registers it from the files already unpacked
        // without copying.
        if (ehcacheHashMap.containsKey(version))
        {
            CmdAllInfoCache cmdCache = (CmdAllInfoCache) ehcacheHashMap.get(version);
            if (cmdCache != null)
            {
                cmdCache.refsh2ShutDown();
            }
            ehcacheHashMap.remove(version);
        }
    }

    /**
     * 改写ehcache配置文件中的缓存路径和缓存参数
     * 
     * @param strPath 文件路径
     * @param version 版本号
     */
    @SuppressWarnings("unchecked")
    private void enrEhcache(String strPath, String version)
    {
        SAXBuilder builder = new SAXBuilder();
        // 禁止解析外部实体
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        File fXML = new File(strPath);
        Document doc;
        try
        {
            // Any parse or I/O failure is only logged. The file stays unchanged, and the caller
            // goes on to build the cache from it.
            doc = builder.build(fXML);
            Element elmRoot = doc.getRootElement();
            // Detaching lets the root be handed to writeXMLElementToFile without its Document.
            doc.detachRootElement();
            List chinList = elmRoot.getChildren();

            // The layout is positional: child 0 carries the disk-store path, children 2 to 5 are
            // the cache elements adjusted below, and child 1 is not touched. A file with fewer
            // than six children throws an uncaught IndexOutOfBoundsException.
            Element elmPath = (Element) chinList.get(0);
            StringBuffer pathValue = new StringBuffer();
            String strPathValue = elmPath.getAttributeValue("path");

            String cmdCacheNo = "";
            String tempPath = "";

            // Client example: for /op/v1/CmdEhcache/model-mml-ehcache.xml the base is /op/v1, so
            // the new path becomes /op/v1/Cmdcache/ followed by a separator.
            if (MMLToolUtilities.runClient)
            {
                cmdCacheNo = "100";
                tempPath = fXML.getParentFile().getParentFile().getAbsolutePath();
                pathValue.append(tempPath);
                pathValue.append(File.separator);
            }
            else
            {
                // On the server the new path becomes
                // <runtime>/ppus/uca.ppu/uca-mml.pmu/cmdInfo/uca-mml-<version>-model/Cmdcache/.
                tempPath = ServiceAccess.getSystemSupportService().getRuntimeDirectory();
                cmdCacheNo = "1000";
                pathValue.append(tempPath);
                pathValue.append("/ppus/uca.ppu/uca-mml.pmu/cmdInfo/");
                pathValue.append("uca-mml-" + version + "-model");
                pathValue.append(File.separator);
            }

            // A stored path that already begins with the base means the file was rewritten
            // earlier. The base is the runtime directory on the server and the model directory on
            // the client. The method then returns and leaves every attribute as it is, so repeated
            // calls change nothing.
            if (strPathValue.startsWith(tempPath))
            {
                return;
            }
            pathValue.append("Cmdcache");
            pathValue.append(File.separator);

            // 更改路径
            elmPath.setAttribute("path", pathValue.toString());
            Element elmCmd = (Element) chinList.get(2);

            // The server keeps up to 1000 command elements in memory. The client value of 100 is
            // overwritten with 0 below.
            elmCmd.setAttribute("maxElementsInMemory", cmdCacheNo);
            // Overflow to disk is turned off for all four cache elements.
            elmCmd.setAttribute("overflowToDisk", "false");

            Element elmEnu = (Element) chinList.get(3);
            elmEnu.setAttribute("overflowToDisk", "false");

            Element elmErr = (Element) chinList.get(4);
            elmErr.setAttribute("overflowToDisk", "false");

            Element elmCmdTree = (Element) chinList.get(5);
            elmCmdTree.setAttribute("overflowToDisk", "false");

            // 客户端不在内存中缓存元素
            if (MMLToolUtilities.runClient)
            {
                elmCmd.setAttribute("maxElementsInMemory", "0");
                elmEnu.setAttribute("maxElementsInMemory", "0");
                elmErr.setAttribute("maxElementsInMemory", "0");
                elmCmdTree.setAttribute("maxElementsInMemory", "0");
            }
            MMLToolUtilities.writeXMLElementToFile(elmRoot, strPath);
        }
        catch (JDOMException e)
        {
            dMsg.warn("JDOMException", e);
        }
        catch (IOException e)
        {
            dMsg.warn("IOException", e);
        }
    }

    /**
     * From步骤Ftp服务器拷贝文件到服务端工作路径 进入服务端工作路径下，执行copy动作
     * 
     * @param ftpContext FtpContext对象
     * @param ommVersionSet 需要拷贝的版本集合
     * @throws CLISException 异常抛出
     */
    public void copy2Work(FtpContext ftpContext, Set<String> ommVersionSet)
        throws CLISException
    {
        // Does nothing in client mode, although the runtime directory is still read first.
        String tempPath = ServiceAccess.getSystemSupportService().getRuntimeDirectory();
        if (!MMLToolUtilities.runClient)
        {
            copyServer2Work(tempPath, ftpContext, ommVersionSet);
        }
    }

    /**
     * From服务端步骤Ftp服务器拷贝文件到工作路径下
     * 
     * @param strWorkPath 服务端工作路径
     * @param ftpContext 服务端拷贝时的FtpContext
     * @param ommVersionSet 需要拷贝的版本集合
     * @throws CLISException 异常抛出
     */
    private void copyServer2Work(String strWorkPath, final FtpContext ftpContext,
        final Set<String> ommVersionSet)
        throws CLISException
    {
        // 使用多线程拷贝模型文件
        if (ftpHasVersionSet != null && ftpHasVersionSet.size() > 0)
        {
            // 版本号数组
            final String[] temVersionNames = (String[]) ftpHasVersionSet.toArray(new String[0]);

            // The copy runs on a named background thread, so this method returns before any file
            // is copied. The only failure it reports to the caller is an empty ftpHasVersionSet,
            // as error 9045.
            Thread copyThread = new Thread()
            {
                @Override
                public void run()
                {
                    List<String> copyVersionList = new ArrayList<String>();
                    for (int i = 0; i < temVersionNames.length; i++)
                    {
                        String strVersion = temVersionNames[i];
                        // Only versions known on FTP whose converted form is in ommVersionSet are
                        // copied. LOCAL_VERSION is never fetched.
                        if (!strVersion.equals("LOCAL_VERSION")
                            && ommVersionSet.contains(MMLToolUtilities.convert(strVersion)))
                        {
                            copyVersionList.add(strVersion);
                        }
                    }

                    if (copyVersionList.size() > 0)
                    {
                        dMsg.info("Begin model file copy thread and size is : " + copyVersionList.size());
                        // 线程池
                        ExecutorService pool = Executors.newFixedThreadPool(CONCURRENT_DEAL_NUMBER);

                        // 线程计数器
                        CountDownLatch latch = new CountDownLatch(copyVersionList.size());
                        // At most CONCURRENT_DEAL_NUMBER copies run at once. Each task counts the
                        // latch down in finally, so await returns even when copies fail. For
                        // example, 25 versions give a latch of 25 and at most 10 parallel tasks.
                        for (int i = 0; i < copyVersionList.size(); ++i)
                        {
                            pool.execute(new CopyModelRunnable(copyVersionList.get(i), strWorkPath, ftpContext, latch));
                        }
                        try
                        {
                            // 等待所有线程完成
                            latch.await();
                        }
                        catch (InterruptedException e)
                        {
                            dMsg.error("Fail to wait all copy thread finish.", e);
                        }
                        // After a normal await every task has counted down, so shutdownNow just
                        // ends the pool. After an interrupt it also interrupts copies still
                        // running.
                        pool.shutdownNow();
                        dMsg.info("Finish model file copy thread.");
                    }
                }
            };
            copyThread.setName("UCA_MML_COPY_EHCACHE_DATA_FILES");
            copyThread.start();
        }
        else
        {
            dMsg.error("Can't find any ehcache file in operation content of ftp machine!");
            throw new CLISException(9045L);
        }
    }

    /**
     * 拷贝模型文件
     */
    private class CopyModelRunnable implements Runnable
    {
        // 版本号
        private String convertVersion;

        // 工程路径
        private String strWorkDirectory;

        // FTP上下文
        private FtpContext ftpContext;

        // 线程计数器
        private CountDownLatch count;

        /**
         * @param convertVersion 版本号
         * @param strWorkDirectory 目的路径
         * @param ftpContext FTP上下文
         * @param count 线程计数器
         */
        public CopyModelRunnable(String convertVersion, String strWorkDirectory, FtpContext ftpContext,
            CountDownLatch count)
        {
            super();
            this.convertVersion = convertVersion;
            this.strWorkDirectory = strWorkDirectory;
            this.ftpContext = ftpContext;
            this.count = count;
        }

        @Override
        public void run()
        {
            try
            {
                // 按版本加锁，防止同一版本同时拷贝与解压
                Object lock = VersionLockManager.getVersionLockManager().getLockForVersion(
                    MMLToolUtilities.convert(convertVersion));
                // The task holds the monitor for the converted version and rechecks
                // isVersionCopyFinish inside it, so two tasks for the same version do not both
                // copy.
                synchronized (lock)
                {
                    if (!EhcacheManager.getInstance().isVersionCopyFinish(
                        MMLToolUtilities.convert(convertVersion)))
                    {
                        copyVersion2WorkForServer(strWorkDirectory, convertVersion, ftpContext);
                        dMsg.info("Copy version: " + MMLToolUtilities.convert(convertVersion));
                    }
                }
            }
            catch (CLISException e)
            {
                // The error is logged without its stack trace, and the other tasks carry on. The
                // version stays out of loadVersionList, so a later initialization tries the copy
                // again.
                dMsg.error("CLISException occur when prepare ehcache version:"
                    + MMLToolUtilities.convert(convertVersion));
            }
            finally
            {
                count.countDown();
            }
        }

    }

    /**
     * 服拷贝步骤当服务端启动后，Ftp文件操作
     * 
     * 
     * @param strLacolPath 服务端工作路径
     * @param version server ehcache版本
     * @param ftpContext 拷贝FtpContext
     * @throws CLISException 异常抛出
     */
    public void copyVersion2WorkForServer(String strLacolPath, String version, FtpContext ftpContext)
        throws CLISException
    {
        // 判断是否正在被其它人copy
        boolean b = copyingListSync(version);
        // copyingListSync returns true both for a copy in flight and for one already finished. In
        // the finished case the version is not in versionList, so the wait ends at once.
        if (b)
        {
            // 等待其它人拷贝完成
            waitUntilRemoved(versionList, version);
            return;
        }

        FtpClient fc = null;
        try
        {
            // The remote /client/uca-mml-<version>-model.zip is fetched into this cmdInfo
            // directory under the same name, unpacked there, marked loaded, and then the zip is
            // deleted.
            String strDestinationPath = strLacolPath + "/ppus/uca.ppu/uca-mml.pmu/cmdInfo/";

            // 获取FTP连接对象
            fc = FtpClntServiceImpl.getInstance().getFtpClientForUEP(ftpContext);
            // 拷贝ZIP文件
            fc.getFile(strDestinationPath + getModeFileName(version) + ".zip",
                "/client/" + getModeFileName(version) + ".zip");

            // 版本属性适配解压Ehcache
            MMLToolUtilities.adaptedUnzip(strDestinationPath,
                strDestinationPath + getModeFileName(version) + ".zip", version);

            // 拷贝完成标记
            loadVersionList.add(version);

            // 删除本地临时ZIP文件
            MMLToolUtilities
                .deleteFile(strDestinationPath + getModeFileName(version) + ".zip");
        }
        catch (FtpClientException e)
        {
            // Only FtpClientException is translated, to error 9040. Anything thrown earlier by the
            // unzip step passes through, and the version is not marked loaded.
            dMsg.warn("FtpClientException when fet FTP service of version: " + version, e);
            throw new CLISException(9040L, new ErrorCodeException(e,
                MMLUsfConst.ERROR_CODE_FTPERROR));
        }
        finally
        {
            // 关闭FtpClient
            if (fc != null)
            {
                try
                {
                    // quit failures are only logged. versionList is cleared regardless, which
                    // wakes threads in waitUntilRemoved.
                    fc.quit();
                }
                catch (FtpClientException e)
                {
                    dMsg.info("FtpClientException occur when close fc.");
                }
            }
            // 拷贝临时列表移除
            versionList.remove(version);
        }
    }

    /**
     * Example: version v1 gives uca-mml-v1-model, used for the zip and for the unpacked directory.
     */
    private String getModeFileName(String version)
    {
        return "uca-mml-" + version + "-model";
    }

    /**
     * Waits in 10 ms steps until the version has left the list; interrupts are swallowed.
     */
    private static void waitUntilRemoved(List list, String version)
    {
        // There is no timeout: the loop ends only when another thread removes the entry.
        while (list.contains(version))
        {
            try
            {
                Thread.sleep(10);
            }
            catch (InterruptedException ignore)
            {
            }
        }
    }

    /**
     * 判断拷贝列表当前版本是否正在被其它人拷贝,如果没有则加入列表
     * 
     * @param version 版本号
     * @return 是否正在拷贝
     */
    private boolean copyingListSync(String version)
    {
        // Returns true if the version is in flight or already loaded. Otherwise it claims the
        // version by adding it to versionList and returns false, all under one monitor.
        synchronized (copyingSyncObject)
        {
            if (versionList.contains(version) || loadVersionList.contains(version))
            {
                return true;
            }
            versionList.add(version);
            return false;
        }
    }

    /**
     * server模式下，拷贝完成，loadedVersion需要将version放入
     * 
     * @param version 版本号
     */
    public void addLoadedVersion(String version)
    {
        // Marks a version as copied without adding a duplicate, under the same monitor as
        // copyingListSync.
        synchronized (copyingSyncObject)
        {
            if (!loadVersionList.contains(version))
            {
                loadVersionList.add(version);
            }
        }
    }

    /**
     * 是否需要注册，避免重复注册
     * 
     * @param version 版本号
     * @return 是否需要注册
     */
    private boolean regListSync(String version)
    {

        // True means the caller now owns the registration for this raw version string and must
        // remove it from ehcacheLoadingList when done.
        synchronized (regSyncObject)
        {
            if (!ehcacheLoadingList.contains(version))
            {
                ehcacheLoadingList.add(version);
                return true;
            }

            return false;
        }
    }

    /**
     * This "version"'s model data is being converted.
     * 
     * @param version version to check
     * @return whether the version is being converted
     */
    public boolean isDynamicLocal(String version)
    {
        // A null or empty replaceVersion means no conversion is running. Otherwise only an exact
        // match counts, so callers pass the converted form.
        if ((replaceVersion != null) && (!replaceVersion.equals(""))
            && (replaceVersion.equals(version)))
        {
            return true;
        }
        return false;
    }

    /**
     * conversion will begin a "version".
     * 
     * @param replaceVersion version being converted
     */
    public void setDynamicLocal(String replaceVersion)
    {
        // Passing an empty string or null ends the blocking in getCmdAllInfoCache and
        // initCache2Memory.
        this.replaceVersion = replaceVersion;
    }

    /**
     * 移除拷贝列表。
     * 
     * @param version : 版本号
     */
    public void removeCopylist(String version)
    {
        // Dropping the loaded marker forces the next server initialization to fetch and unpack the
        // version again.
        synchronized (copyingSyncObject)
        {
            if (versionList.contains(version))
            {
                versionList.remove(version);
            }
            // 已加载文件标识也需要去掉
            if (loadVersionList.contains(version))
            {
                loadVersionList.remove(version);
            }
        }
    }

    /**
     * 判断版本是否已经注册
     */
    public boolean isRegistVersion(String convertVersion)
    {
        // Expects the converted form, or LOCAL_VERSION, because those are the registry keys.
        return ehcacheHashMap.containsKey(convertVersion);
    }

    /**
     * 只在现在服务端处理，不能在客户端打开或更新。
     * 
     * @param strVersion : version or LOCAL_VERSION
     * @throws CLISException 异常类
     */
    public void initServerCache2Memory(String strVersion)
        throws CLISException
    {

        // Passes a null FTP context to the four-argument overload, which copies with the static
        // opFtpCxt regardless.
        String strWorkPath = ServiceAccess.getSystemSupportService().getRuntimeDirectory();
        String convertVersion = strVersion;
        if (!strVersion.equals("LOCAL_VERSION"))
        {
            convertVersion = MMLToolUtilities.convert(strVersion);
        }
        // 判断版本是否拷贝完成
        if (getInstance().isVersionCopyFinish(strVersion))
        {
            // 版本拷贝完成后，判断是否已经注册。没有则进行注册
            if (!getInstance().isRegistVersion(convertVersion))
            {
                // Copied but not yet registered: the overload skips the copy, rewrites the XML and
                // registers the cache.
                getInstance().initServerCache2Memory(strWorkPath, strVersion, null);
            }
            else
            {
                // 已经注册，不需要进行重复注册
                return;
            }
        }
        else
        {
            // 没有拷贝，进行拷贝
            // 判断线路是否存在
            if (getInstance().isExistVersion(convertVersion))
            {
                // Not yet copied but present on FTP: the overload copies, rewrites and registers
                // the version.
                getInstance().initServerCache2Memory(strWorkPath, strVersion, null);
            }
            else
            {
                // 该线路不存在
                long lngErrno = 9046L;
                CLISException clisEx = new CLISException(lngErrno);
                clisEx.setArgs(new String[] { strVersion });
                dMsg.info("798 line version not found : " + strVersion);
                throw clisEx;
            }
        }

    }

    /**
     * @param opFtpCxt The opFtpCxt to set.
     */
    public static void setOpFtpCxt(FtpContext opFtpCxt)
    {
        // Static, so it applies to every EhcacheManager and to copies started later. A null value
        // makes server init of an uncopied version fail with 6409.
        EhcacheManager.opFtpCxt = opFtpCxt;
    }

    /**
     * @return Returns the opFtpCxt.
     */
    public static FtpContext getOpFtpCxt()
    {
        return opFtpCxt;
    }
}
