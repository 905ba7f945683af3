package com.talletia.ums.mml.common.tool;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.user.pmu.service.UserPMUServerService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ClientContext;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.psl.vfs.FileObject;
import com.talletia.ums.uep.api.psl.vfs.FileSystemException;
import com.talletia.ums.uep.api.psl.vfs.FileSystemManager;
import com.talletia.ums.uep.api.psl.vfs.Selectors;
import com.talletia.ums.uep.api.psl.vfs.VfsService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpUserContext;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * 类描述: MML模块通用静态工具函数（版本名、网元类型匹配、参数定义查找、文件/压缩/FTP操作）.
 */
public class MMLToolUtilities
{
    /**
     * true in the MML client (terminal) process, false in the server; the client start sets it.
     */
    public static boolean runClient = false;

    private static DebugPrn dMsg = new DebugPrn(MMLToolUtilities.class.getName());

    private static final int BUFFER_SIZE = 8192;

    /**
     * 把版本号转成可作文件名的形式: 文件名中不允许的字符 (/ \ : * ? " < > |) 换成 '.'，并去掉首尾空白.
     * 再次转换结果不变，所以已转换的版本号可以重复传入.
     */
    public static String convert(String version)
    {
        if (version == null)
        {
            return null;
        }
        StringBuffer sb = new StringBuffer(version.trim());
        for (int i = 0; i < sb.length(); i++)
        {
            if ("/\\:*?\"<>|".indexOf(sb.charAt(i)) >= 0)
            {
                sb.setCharAt(i, '.');
            }
        }
        return sb.toString();
    }

    /**
     * @return 版本的模型压缩包文件名 uca-mml-&lt;version&gt;-model.zip
     */
    public static String getModelFileName(String version)
    {
        return "uca-mml-" + version + "-model.zip";
    }

    /**
     * @return 本地（LOCAL_VERSION 等）版本模型的解压目录，以分隔符结尾
     */
    public static String getLocalAMOTempPath(String version)
    {
        return MMLUsfConst.RUNTIME_PATH + MMLUsfConst.MML_RUNTIME_CMDINFO + "uca-mml-" + version + "-model"
            + File.separator;
    }

    /**
     * Same form as MMLCLISTool.getOmmVersion: product with '/' replaced by '.', "_", main version
     * (the display version when main is empty) and the patch when present.
     */
    public static String getEMSVersion(String productCode, String versionDisplay, String versionMain,
        String versionPatch)
    {
        StringBuffer version = new StringBuffer();
        version.append(productCode == null ? null : productCode.replace('/', '.'));
        version.append("_");
        version.append((versionMain == null || versionMain.length() == 0) ? versionDisplay : versionMain);
        if (versionPatch != null)
        {
            version.append(versionPatch);
        }
        return version.toString().trim();
    }

    /**
     * 网元类型匹配. 网元类型的高32位和低32位是两个掩码，两者掩码有交集时匹配; -1 (或未知的当前类型) 匹配所有，
     * 其它负数和 Long.MAX_VALUE 只匹配自身.
     */
    public static boolean isMatchedNetype(Long curNetype, long netype)
    {
        if (curNetype == null || curNetype.longValue() == -1)
        {
            return true;
        }
        long cur = curNetype.longValue();
        if (cur < 0 || cur == Long.MAX_VALUE)
        {
            return cur == netype;
        }
        if (netype < 0)
        {
            return false;
        }
        long h1 = cur >> 32;
        long l1 = cur & 0xFFFFFFFFL;
        long h2 = netype >> 32;
        long l2 = netype & 0xFFFFFFFFL;
        return (h1 > 0 && l1 > 0 && (h1 & h2) > 0 && (l1 & l2) > 0) || (h1 == 0 && l1 > 0 && (l1 & l2) > 0)
            || (h1 > 0 && l1 == 0 && (h1 & h2) > 0) || (h1 > 0 && l1 > 0 && h2 == 0 && l2 > 0 && (l1 & l2) > 0);
    }

    /**
     * 网元类型与模式类型同时匹配. 模式类型 Long.MIN_VALUE 表示未定义，与任何模式匹配.
     */
    public static boolean isMatchedNetypeAndModeType(long netype, long modeType, long cmdNetype, long cmdModeType)
    {
        if (!isMatchedNetype(new Long(netype), cmdNetype))
        {
            return false;
        }
        return modeType == Long.MIN_VALUE || cmdModeType == Long.MIN_VALUE || modeType == cmdModeType;
    }

    /**
     * 多个网元的类型取交集 (Long.MAX_VALUE 表示尚无类型)，同 ImplSetMultiEmsNeApp 的合并方式.
     */
    public static long mergeNetype(ManagedElementInfo[] neInfos)
    {
        long[] types = new long[neInfos == null ? 0 : neInfos.length];
        for (int i = 0; i < types.length; i++)
        {
            types[i] = neInfos[i].getManagedElementType();
        }
        return mergeNetype(types);
    }

    public static long mergeNetype(long[] netypes)
    {
        long netype = Long.MAX_VALUE;
        for (int i = 0; i < netypes.length; i++)
        {
            long newtype = netypes[i];
            if (netype == Long.MAX_VALUE)
            {
                netype = newtype;
            }
            else if (netype > 0 && newtype > 0 && newtype != Long.MAX_VALUE)
            {
                netype = netype & newtype;
            }
        }
        return netype;
    }

    /**
     * 从命令树中取出与网元类型、模式类型匹配的命令: 名称(大写) -&gt; 命令号(Integer).
     * 
     * @param cmdTreeMap 命令树: 命令名(大写) -&gt; List of long[]{命令号, 网元类型, 模式类型}
     * @return 匹配的命令名到命令号的映射; 命令树为 null 时返回 null
     */
    public static Map getFilteredMap(long netypeid, long modetypeid, Map cmdTreeMap)
    {
        if (cmdTreeMap == null)
        {
            return null;
        }
        Map result = new HashMap();
        for (Iterator it = cmdTreeMap.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            List nodes = (List) entry.getValue();
            for (int i = 0; nodes != null && i < nodes.size(); i++)
            {
                long[] node = (long[]) nodes.get(i);
                if (isMatchedNetypeAndModeType(netypeid, modetypeid, node[1], node[2]))
                {
                    result.put(entry.getKey(), new Integer((int) node[0]));
                    break;
                }
            }
        }
        return result;
    }

    public static IParaDef getInputParaFromNoByNetype(CmdInfo cmdInfo, long netypeid, int no) throws CLISException
    {
        return getByNetype(cmdInfo, 0, netypeid, cmdInfo.getCmdInputParaInfo(no).getName(), no);
    }

    public static IParaDef getInputParaFromNameByNetype(CmdInfo cmdInfo, long netypeid, String name)
        throws CLISException
    {
        return getByNetype(cmdInfo, 0, netypeid, cmdInfo.getCmdInputParaInfo(name).getName(), -1);
    }

    public static IParaDef getOutputParaFromNoByNetype(CmdInfo cmdInfo, long netypeid, int no) throws CLISException
    {
        return getByNetype(cmdInfo, 1, netypeid, cmdInfo.getCmdOutputParaInfo(no).getName(), no);
    }

    public static IParaDef getOutputParaFromNameByNetype(CmdInfo cmdInfo, long netypeid, String name)
        throws CLISException
    {
        return getByNetype(cmdInfo, 1, netypeid, cmdInfo.getCmdOutputParaInfo(name).getName(), -1);
    }

    public static IParaDef getBroadCastFromNoByNetype(CmdInfo cmdInfo, long netypeid, int no) throws CLISException
    {
        return getByNetype(cmdInfo, 2, netypeid, cmdInfo.getCmdBroadCastParaInfo(no).getName(), no);
    }

    public static IParaDef getBroadCastFromNameByNetype(CmdInfo cmdInfo, long netypeid, String name)
        throws CLISException
    {
        return getByNetype(cmdInfo, 2, netypeid, cmdInfo.getCmdBroadCastParaInfo(name).getName(), -1);
    }

    /**
     * CmdInfo keeps definitions that share a name under "NAME", "NAME?1", "NAME?2"...; this walks
     * them (only those with the given number when no != -1) and returns the first one whose
     * netype matches, else the plain lookup's definition.
     * 
     * @param kind 0 input, 1 output, 2 broadcast
     */
    private static IParaDef getByNetype(CmdInfo cmdInfo, int kind, long netypeid, String name, int no)
        throws CLISException
    {
        IParaDef first = null;
        String key = name;
        for (int j = 1; exists(cmdInfo, kind, key); j++)
        {
            IParaDef def = (kind == 0) ? cmdInfo.getCmdInputParaInfo(key) : (kind == 1) ? cmdInfo
                .getCmdOutputParaInfo(key) : cmdInfo.getCmdBroadCastParaInfo(key);
            if (no == -1 || def.getNo() == no)
            {
                if (isMatchedNetype(new Long(netypeid), def.getNetypeId()))
                {
                    return def;
                }
                if (first == null)
                {
                    first = def;
                }
            }
            key = name + "?" + j;
        }
        if (first == null)
        {
            CLISException e = new CLISException(9012L);
            e.setArgs(new String[] { no == -1 ? name : String.valueOf(no) });
            throw e;
        }
        return first;
    }

    private static boolean exists(CmdInfo cmdInfo, int kind, String name)
    {
        return (kind == 0) ? cmdInfo.isInParaExist(name) : (kind == 1) ? cmdInfo.isOutParaExist(name) : cmdInfo
            .isBroadCastParaExist(name);
    }

    /**
     * 构造网元信息: 网元标识与所属OMM的MOI，调用者再设置类型等属性.
     */
    public static ManagedElementInfo getNeinfoById(int neid, String ommMoi)
    {
        ManagedElementInfo info = new ManagedElementInfo();
        info.setManagedElementID(neid);
        info.setOmmMoi(ommMoi);
        return info;
    }

    /**
     * @return 本EMS自身的MOI (ums.properties 的 usf.system.emsmoi)，未配置时为 LOCAL_MOI
     */
    public static String getEmsMoi()
    {
        String moi = ServiceAccess.getSystemSupportService().getUMSProperty("usf.system.emsmoi");
        return (moi == null || moi.trim().length() == 0) ? "LOCAL_MOI" : moi.trim();
    }

    /**
     * 抛出指定错误码的CLISException.
     */
    public static void buildCLISException(long errorCode) throws CLISException
    {
        throw new CLISException(errorCode);
    }

    public static void buildCLISException(long errorCode, String[] args) throws CLISException
    {
        CLISException e = new CLISException(errorCode);
        e.setArgs(args);
        throw e;
    }

    /**
     * 用户是否为超级用户（由用户服务判定；服务不可用时不是）.
     */
    public static boolean isSuper(String userName)
    {
        try
        {
            UserPMUServerService service = (UserPMUServerService) ServiceAccess.lookup(UserPMUServerService.ROLE);
            return userName != null && service.isAdmin(userName);
        }
        catch (ServiceNotFoundException e)
        {
            dMsg.warn("Can not found UserPMUServerService", e);
            return false;
        }
    }

    /**
     * 是否公共操作（无需授权）: 空操作码, 或命令无操作时所记的 "global.operation".
     */
    public static boolean isGobalOperation(String operation)
    {
        return operation == null || operation.trim().length() == 0 || "global.operation".equals(operation);
    }

    /**
     * 子EMS上是否部署了MML: 该EMS有 mml 子适配器.
     */
    public static boolean isMMLDeployed(String emsId)
    {
        try
        {
            return ServiceAccess.getHMFServerService().getSubAdpBeanByEmsid(emsId, "mml") != null;
        }
        catch (Exception e)
        {
            dMsg.info("Fail to find mml sub adaptor of ems " + emsId, e);
            return false;
        }
    }

    /**
     * 命令结果是否同时生成CSV文件 (ums.properties 的 uca.mml.csv.isopen 为 true).
     */
    public static boolean isCSVFunOpen()
    {
        try
        {
            return "true".equalsIgnoreCase(ServiceAccess.getSystemSupportService().getUMSProperty(
                "uca.mml.csv.isopen"));
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * @return MML的命令字部分: 第一个':'（无则';'）之前的文本，去掉首尾空白
     */
    public static String getMnemonicCodeMML(String mml)
    {
        if (mml == null)
        {
            return "";
        }
        int idx = mml.indexOf(':');
        if (idx < 0)
        {
            idx = mml.indexOf(';');
        }
        return (idx < 0 ? mml : mml.substring(0, idx)).trim();
    }

    /**
     * 把 source 中所有 from 替换为 to (按字面，不是正则). source 为 null 时返回 null.
     */
    public static String replace(String source, String from, String to)
    {
        if (source == null || from == null || from.length() == 0)
        {
            return source;
        }
        StringBuffer sb = new StringBuffer();
        int start = 0;
        int idx;
        while ((idx = source.indexOf(from, start)) >= 0)
        {
            sb.append(source, start, idx).append(to);
            start = idx + from.length();
        }
        sb.append(source.substring(start));
        return sb.toString();
    }

    /**
     * 按分隔符拆分字符串. inQuote 为 true 时双引号内的分隔符不拆分，引号内 \ 转义下一字符; 拆出的各段保持原样
     * (引号与转义不去掉). 末尾分隔符之后的空段不返回，中间的空段返回 "".
     */
    public static ArrayList splitBySep(String str, char sep, boolean inQuote)
    {
        ArrayList result = new ArrayList();
        if (str == null)
        {
            return result;
        }
        StringBuffer cur = new StringBuffer();
        boolean quoted = false;
        for (int i = 0; i < str.length(); i++)
        {
            char c = str.charAt(i);
            if (inQuote && quoted && c == '\\' && i + 1 < str.length())
            {
                cur.append(c).append(str.charAt(++i));
                continue;
            }
            if (inQuote && c == '"')
            {
                quoted = !quoted;
            }
            if (c == sep && !quoted)
            {
                result.add(cur.toString());
                cur.setLength(0);
            }
            else
            {
                cur.append(c);
            }
        }
        if (cur.length() > 0)
        {
            result.add(cur.toString());
        }
        return result;
    }

    /**
     * 显示用的FTP地址: 口令换成 ******.
     */
    public static String FtpCryptographDisplay(String url)
    {
        if (url == null)
        {
            return null;
        }
        int scheme = url.indexOf("://");
        int at = url.lastIndexOf('@');
        if (scheme < 0 || at < scheme)
        {
            return url;
        }
        int colon = url.indexOf(':', scheme + 3);
        if (colon < 0 || colon > at)
        {
            return url;
        }
        return url.substring(0, colon + 1) + "******" + url.substring(at);
    }

    // ------------------------------------------------------------------ 文件

    /**
     * 删除目录（及其下所有内容）或文件.
     * 
     * @return 是否已不存在
     */
    public static boolean deleteDirectory(String path)
    {
        if (path == null)
        {
            return false;
        }
        File f = new File(path);
        File[] children = f.listFiles();
        for (int i = 0; children != null && i < children.length; i++)
        {
            deleteDirectory(children[i].getAbsolutePath());
        }
        return !f.exists() || f.delete();
    }

    public static boolean deleteFile(String path)
    {
        File f = new File(path);
        return !f.exists() || f.delete();
    }

    /**
     * 复制文件，目标所在目录不存在时创建.
     * 
     * @return 是否成功
     */
    public static boolean copyFile(String src, String dest)
    {
        File destFile = new File(dest);
        if (destFile.getParentFile() != null)
        {
            destFile.getParentFile().mkdirs();
        }
        try
        {
            InputStream in = new FileInputStream(src);
            try
            {
                OutputStream out = new FileOutputStream(destFile);
                try
                {
                    copy(in, out);
                }
                finally
                {
                    out.close();
                }
            }
            finally
            {
                in.close();
            }
            return true;
        }
        catch (IOException e)
        {
            dMsg.warn("Fail to copy " + src + " to " + dest, e);
            return false;
        }
    }

    /**
     * 复制文件到目录 destDir 下，名为 fileName.
     */
    public static boolean copyFile(String src, String destDir, String fileName)
    {
        return copyFile(src, destDir + File.separator + fileName);
    }

    /**
     * 本地目录 path 下是否有名为 name 的文件或目录.
     * 
     * @param isFile true 时只认文件，false 时只认目录
     */
    public static boolean isExistsAtLocalDisk(String path, String name, boolean isFile)
    {
        File f = new File(path, name);
        return isFile ? f.isFile() : f.isDirectory();
    }

    /**
     * @return 目录 path（含子目录）下文件名以 suffix 结尾的文件; 没有时为空数组
     */
    public static File[] getFileByVersion(String path, String suffix)
    {
        List files = new ArrayList();
        collectFiles(new File(path), suffix, files);
        return (File[]) files.toArray(new File[files.size()]);
    }

    private static void collectFiles(File dir, String suffix, List files)
    {
        File[] children = dir.listFiles();
        for (int i = 0; children != null && i < children.length; i++)
        {
            if (children[i].isDirectory())
            {
                collectFiles(children[i], suffix, files);
            }
            else if (children[i].getName().endsWith(suffix))
            {
                files.add(children[i]);
            }
        }
    }

    /**
     * 把对象序列化写入目录 dir 下的文件 fileName（目录不存在时创建）.
     */
    public static void writeObject2File(String fileName, String dir, Object obj) throws IOException
    {
        new File(dir).mkdirs();
        ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(new File(dir,
            fileName))));
        try
        {
            out.writeObject(obj);
        }
        finally
        {
            out.close();
        }
    }

    /**
     * 读出 writeObject2File 写的对象; 文件不存在时返回 null.
     */
    public static Object readObjectFromFile(String fileName, String dir) throws IOException, ClassNotFoundException
    {
        File f = new File(dir, fileName);
        if (!f.exists())
        {
            return null;
        }
        ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(f)));
        try
        {
            return in.readObject();
        }
        finally
        {
            in.close();
        }
    }

    /**
     * 把XML元素作为根写到文件（UTF-8，保留原有空白）.
     */
    public static void writeXMLElementToFile(Element root, String path) throws IOException
    {
        Document doc = root.getDocument() != null ? root.getDocument() : new Document(root);
        XMLOutputter out = new XMLOutputter("", false, "UTF-8");
        OutputStream os = new FileOutputStream(path);
        try
        {
            out.output(doc, os);
        }
        finally
        {
            os.close();
        }
    }

    // ------------------------------------------------------------------ 压缩

    /**
     * 解压 zipFile 到目录 destDir.
     */
    public static void unZip(String destDir, String zipFile) throws CLISException
    {
        File dest = new File(destDir);
        try
        {
            String root = dest.getCanonicalPath() + File.separator;
            ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
            try
            {
                for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry())
                {
                    File f = new File(dest, e.getName());
                    // An entry may not leave the target directory ("../x").
                    if (!f.getCanonicalPath().startsWith(root))
                    {
                        throw new IOException("Bad zip entry: " + e.getName());
                    }
                    if (e.isDirectory())
                    {
                        f.mkdirs();
                        continue;
                    }
                    f.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(f);
                    try
                    {
                        copy(in, out);
                    }
                    finally
                    {
                        out.close();
                    }
                }
            }
            finally
            {
                in.close();
            }
        }
        catch (IOException e)
        {
            dMsg.warn("Fail to unzip " + zipFile + " to " + destDir, e);
            throw new CLISException(MMLUsfConst.ERROR_CODE_CLISERROR, new ErrorCodeException(e,
                MMLUsfConst.ERROR_CODE_IO_ERROR));
        }
    }

    /**
     * 按版本解压模型包: 内容解到 destDir 下的 uca-mml-&lt;version&gt;-model 目录. 包内若整体包在一个
     * uca-mml-*-model 目录中（包可能来自另一版本名），先解开再改名为本版本的目录.
     */
    public static void adaptedUnzip(String destDir, String zipFile, String version) throws CLISException
    {
        String modelDir = "uca-mml-" + version + "-model";
        File target = new File(destDir, modelDir);
        String tmp = destDir + File.separator + modelDir + "-tmpunzip";
        deleteDirectory(tmp);
        unZip(tmp, zipFile);
        File from = new File(tmp);
        File[] children = from.listFiles();
        if (children != null && children.length == 1 && children[0].isDirectory()
            && children[0].getName().startsWith("uca-mml-") && children[0].getName().endsWith("-model"))
        {
            from = children[0];
        }
        deleteDirectory(target.getAbsolutePath());
        if (!from.renameTo(target))
        {
            deleteDirectory(tmp);
            throw new CLISException(MMLUsfConst.ERROR_CODE_CLISERROR, new ErrorCodeException(
                MMLUsfConst.ERROR_CODE_IO_ERROR, "adaptedUnzip", new String[] { target.getAbsolutePath() }));
        }
        deleteDirectory(tmp);
    }

    /**
     * 把目录 srcDir 下的内容（不含 srcDir 本身）压缩为 zipFile; srcDir 是文件时只压缩该文件.
     */
    public static void zip(String srcDir, String zipFile) throws CLISException
    {
        File src = new File(srcDir);
        try
        {
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
            try
            {
                if (src.isDirectory())
                {
                    zipDir(out, src, "");
                }
                else
                {
                    zipEntry(out, src, src.getName());
                }
            }
            finally
            {
                out.close();
            }
        }
        catch (IOException e)
        {
            dMsg.warn("Fail to zip " + srcDir + " to " + zipFile, e);
            throw new CLISException(MMLUsfConst.ERROR_CODE_CLISERROR, new ErrorCodeException(e,
                MMLUsfConst.ERROR_CODE_IO_ERROR));
        }
    }

    /**
     * 把若干文件（按文件名，不带目录）压缩为目录 destDir 下的 zipName.
     */
    public static void zipFiles(File[] files, String destDir, String zipName) throws CLISException
    {
        new File(destDir).mkdirs();
        try
        {
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(new File(destDir,
                zipName))));
            try
            {
                for (int i = 0; i < files.length; i++)
                {
                    zipEntry(out, files[i], files[i].getName());
                }
            }
            finally
            {
                out.close();
            }
        }
        catch (IOException e)
        {
            dMsg.warn("Fail to zip files to " + zipName, e);
            throw new CLISException(MMLUsfConst.ERROR_CODE_CLISERROR, new ErrorCodeException(e,
                MMLUsfConst.ERROR_CODE_IO_ERROR));
        }
    }

    private static void zipDir(ZipOutputStream out, File dir, String prefix) throws IOException
    {
        File[] children = dir.listFiles();
        for (int i = 0; children != null && i < children.length; i++)
        {
            String name = prefix + children[i].getName();
            if (children[i].isDirectory())
            {
                out.putNextEntry(new ZipEntry(name + "/"));
                out.closeEntry();
                zipDir(out, children[i], name + "/");
            }
            else
            {
                zipEntry(out, children[i], name);
            }
        }
    }

    private static void zipEntry(ZipOutputStream out, File file, String name) throws IOException
    {
        out.putNextEntry(new ZipEntry(name));
        InputStream in = new FileInputStream(file);
        try
        {
            copy(in, out);
        }
        finally
        {
            in.close();
        }
        out.closeEntry();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException
    {
        byte[] buf = new byte[BUFFER_SIZE];
        int n;
        while ((n = in.read(buf)) > 0)
        {
            out.write(buf, 0, n);
        }
    }

    // ------------------------------------------------------------------ FTP

    /**
     * @return 服务器的FTP用户上下文 (JNDI 中的 FtpUserContext); 取不到时为 null
     */
    public static FtpUserContext getFtpUserContext()
    {
        return ClientContext.getInstance().getFtpUserContext();
    }

    /**
     * 从FTP地址 (ftp://user:password@host:port/path/file) 下载文件到本地 localPath.
     */
    public static void downloadFile(String localPath, String ftpUrl) throws CLISException
    {
        try
        {
            copy(ftpUrl, localUrl(localPath));
        }
        catch (Exception e)
        {
            throw ftpError(ftpUrl, e);
        }
    }

    public static void downLoadFile(String localPath, String ftpUrl) throws CLISException
    {
        downloadFile(localPath, ftpUrl);
    }

    /**
     * 上传本地文件 localPath 到FTP地址 ftpUrl（完整的远程文件路径）.
     */
    public static void uploadFile(String localPath, String ftpUrl) throws CLISException
    {
        try
        {
            copy(localUrl(localPath), ftpUrl);
        }
        catch (Exception e)
        {
            throw ftpError(ftpUrl, e);
        }
    }

    /**
     * 上传本地压缩文件到FTP目录 ftpDirUrl（以 / 结尾）下，文件名不变.
     */
    public static void uploadZip2Rundata(String localZipPath, String ftpDirUrl) throws FileSystemException,
        MalformedURLException
    {
        String dir = ftpDirUrl.endsWith("/") ? ftpDirUrl : ftpDirUrl + "/";
        copy(localUrl(localZipPath), dir + new File(localZipPath).getName());
    }

    /**
     * 把FTP上的导出压缩包 ftpUrl 下载到本地目录 localDir 下（文件名不变）.
     */
    public static void uploadExportZip(String localDir, String ftpUrl) throws CLISException
    {
        downloadFile(new File(localDir, ftpUrl.substring(ftpUrl.lastIndexOf('/') + 1)).getAbsolutePath(), ftpUrl);
    }

    /**
     * FTP地址上的文件是否存在.
     */
    public static boolean isRemoteFileExist(String ftpUrl)
    {
        try
        {
            return getVfsManager().resolveFile(ftpUrl).exists();
        }
        catch (Exception e)
        {
            dMsg.info("Remote file not found: " + FtpCryptographDisplay(ftpUrl), e);
            return false;
        }
    }

    /**
     * V4 OMM的大数据结果: largeDataUrl 是OMM上结果文件的FTP地址. 文件先下载到本地大数据目录，再上传到本机
     * uepcommon 用户FTP的 mml-large-data-file 目录下.
     * 
     * @return 本机FTP上的结果文件地址
     */
    public static String v4LargeDataDeal(String largeDataUrl) throws CLISException
    {
        String fileName = largeDataUrl.substring(largeDataUrl.lastIndexOf('/') + 1);
        String localPath = MMLUsfConst.mmlLargeDateDir + fileName;
        downloadFile(localPath, largeDataUrl);
        try
        {
            FtpUserContext users = getFtpUserContext();
            FtpContext ctx = users == null ? null : users.getFtpContextByUsername("uepcommon");
            if (ctx == null)
            {
                throw new CLISException(MMLUsfConst.ERROR_CODE_FTPERROR);
            }
            String url = ctx.getFtpLoginUrl() + MMLUsfConst.FTP_RUNDATA_MML_LARGE_DATA + "/" + fileName;
            uploadFile(localPath, url);
            return url;
        }
        finally
        {
            deleteFile(localPath);
        }
    }

    /**
     * 处理OMM返回的V4大数据: 结果文件转到本机FTP，其地址记入应答的 LARGE_DATA_URL 与文件名.
     */
    public static void v4LargeDataDealAll(Outputmml outputmml, ICmdResponse response) throws CLISException
    {
        String url = v4LargeDataDeal(outputmml.getLargeDataFileName());
        response.setAttribute(MMLUsfConst.LARGE_DATA_URL, url);
        if (response instanceof com.talletia.ums.mml.common.impl.ImplCmdResponse)
        {
            ((com.talletia.ums.mml.common.impl.ImplCmdResponse) response).setFileName(url);
        }
    }

    /**
     * Copies one file between two VFS addresses (ftp://..., file:...), making the target's folder.
     */
    private static void copy(String fromUrl, String toUrl) throws FileSystemException
    {
        FileSystemManager fsm = getVfsManager();
        FileObject to = fsm.resolveFile(toUrl);
        to.copyFrom(fsm.resolveFile(fromUrl), Selectors.SELECT_SELF);
        to.close();
    }

    private static FileSystemManager getVfsManager() throws FileSystemException
    {
        return ((VfsService) ServiceAccess.lookup(VfsService.ROLE)).getManager();
    }

    private static String localUrl(String path) throws MalformedURLException
    {
        return new File(path).getAbsoluteFile().toURI().toURL().toString();
    }

    private static CLISException ftpError(String ftpUrl, Exception e)
    {
        dMsg.warn("FTP transfer failed: " + FtpCryptographDisplay(ftpUrl), e);
        return new CLISException(9040L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_FTPERROR));
    }
}
