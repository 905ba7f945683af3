/*
 * Static helpers for scheduled MML tasks. They create the shared timed-task FTP directory under
 * the "sysbak" account, and they zip a local file or directory tree and copy it through the VFS
 * into a per-task subdirectory there. They also write a JDOM element to a UTF-8 XML file, convert
 * between two date text formats, publish task objects and hint texts on JMS topics, and resolve
 * resource display names. The methods keep no state between calls beyond the shared logger, and
 * each opens and closes its own FTP client or JMS sender.
 */
package com.talletia.ums.common.mml.osf.timetask.tasklogic;

import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.common.mml.common.timetask.FTPHelper;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.TaskListInfo;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.psl.jmswrapper.Sender;
import com.talletia.ums.uep.api.psl.vfs.FileObject;
import com.talletia.ums.uep.api.psl.vfs.FileSystemException;
import com.talletia.ums.uep.api.psl.vfs.FileSystemManager;
import com.talletia.ums.uep.api.psl.vfs.Selectors;
import com.talletia.ums.uep.api.psl.vfs.VfsService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientService;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpFileOperationException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpParameterException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpUserContext;
import com.talletia.ums.uep.protocol.ftpclient.entry.FtpClntServiceImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.ObjectMessage;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class TimingTaskUtil {
    /**
     * The only static state in the class; every helper logs through it and none reads anything
     * else shared.
     */
    private static DebugPrn dMsg = new DebugPrn(TimingTaskUtil.class.getName());

    /**
     * Synchronized on the class, so two callers never issue this mkdir at the same time. Returns
     * false when there is no FTP user context or mkdir fails with any other FtpClientException,
     * and true on success or when one of the two tolerated subtypes is thrown.
     */
    public synchronized static boolean createMMLTimeTaskDir() {
        FtpClient ftpClient = null;

        try {
            FtpUserContext ftpUserCtx = FTPHelper.getFtpUserContext();
            if (ftpUserCtx != null) {
                FtpContext ftpCtx = ftpUserCtx.getFtpContextByUsername("sysbak");
                FtpClientService service = FtpClntServiceImpl.getInstance();
                ftpClient = service.getFtpClientForUEP(ftpCtx);
                ftpClient.mkdir("/ppus/uca.ppu/uca-mml.pmu/mml-timing-task/");
            } else {
                // Returning here still runs the finally block, where ftpClient is still null, so
                // quit is skipped.
                return false;
            }
        } catch (FtpClientException e) {
            // FtpFileOperationException and FtpParameterException are not treated as failures
            if (e instanceof FtpFileOperationException || e instanceof FtpParameterException) {
                return true;
            }
            dMsg.error("make ftp directory error", e);
            return false;
        } finally {
            try {
                // Quitting in finally releases the connection on every path; a failing quit is
                // only logged and never changes the returned value.
                if (ftpClient != null) ftpClient.quit();
            } catch (FtpClientException e) {
                dMsg.info("FtpClientException occur when close fc.");
            }
        }

        return true;
    }

    /**
     * Builds the target URL as login URL + timed-task base directory + task directory + "/" + zip
     * name, so taskDir "t1" and zip "a.zip" give
     * <loginUrl>/ppus/uca.ppu/uca-mml.pmu/mml-timing-task/t1/a.zip. It first makes the task
     * directory with its own FTP client, then copies with the VFS. Unlike createMMLTimeTaskDir it
     * does not check the user context for null.
     */
    public static void uploadExportZip(String strLocalFullPathFileName, String exportDirRuntimeOMCTaskFileName, String strZipName)
            throws ServiceNotFoundException, FileSystemException, MalformedURLException, FtpClientException {
        dMsg.info("- begin uploadExportZip...");
        VfsService vfsService = (VfsService) ServiceAccess.lookup(VfsService.ROLE);
        FileSystemManager fsManager = vfsService.getManager();

        File fLocalSrc = new File(strLocalFullPathFileName);
        dMsg.info("fLocalSrc.toURL().getFile()=" + fLocalSrc.toURI().toURL().getFile());
        StringBuffer sbRemoteFileFtpUrl = new StringBuffer(200);

        FtpUserContext ftpUserCtx = FTPHelper.getFtpUserContext();
        FtpContext ftpCtx = ftpUserCtx.getFtpContextByUsername("sysbak");
        sbRemoteFileFtpUrl.append(ftpCtx.getFtpLoginUrl());
        sbRemoteFileFtpUrl.append("/ppus/uca.ppu/uca-mml.pmu/mml-timing-task/");

        // Only the directory part is appended here; the zip name is added after mkdir, so the URL
        // is complete just before resolving.
        sbRemoteFileFtpUrl.append(exportDirRuntimeOMCTaskFileName + "/");
        FtpClientService service = FtpClntServiceImpl.getInstance();
        FtpClient ftpClient = service.getFtpClientForUEP(ftpCtx);

        // 新建导入/导出的目录
        try {
            // Directory errors are logged or ignored, never thrown, so the copy below still runs
            // and fails there if the directory truly cannot be reached.
            ftpClient.mkdir("/ppus/uca.ppu/uca-mml.pmu/mml-timing-task/" + exportDirRuntimeOMCTaskFileName + "/");
        } catch (FtpClientException e) {
            // FtpFileOperationException and FtpParameterException are not logged as errors
            if (e instanceof FtpFileOperationException || e instanceof FtpParameterException) {
            } else
                dMsg.error("make ftp directory error", e);
        } finally {
            try {
                // This client serves only the mkdir and is quit before the copy, which reaches the
                // server again through the resolved FTP URL.
                if (ftpClient != null) ftpClient.quit();
            } catch (FtpClientException e) {
                dMsg.info("FtpClientException occur when close fc.");
            }
        }

        sbRemoteFileFtpUrl.append(strZipName);

        FileObject foRemoteDst = null;
        FileObject foLocalSrc = null;

        try {
            foRemoteDst = fsManager.resolveFile(sbRemoteFileFtpUrl.toString());
            // The local file is resolved by its URL file part, for example "/tmp/x.zip" on a Unix
            // host.
            foLocalSrc = fsManager.resolveFile(fLocalSrc.toURI().toURL().getFile());

            foRemoteDst.copyFrom(foLocalSrc, Selectors.SELECT_SELF);
        } finally {
            // The local source is deleted in finally, so it is removed whether the copy succeeded
            // or threw.
            if (foLocalSrc != null) {
                foLocalSrc.delete();
                foLocalSrc.close();
            }

            if (foRemoteDst != null) foRemoteDst.close();
        }
    }

    /***
     * Converts "yyyy-MM-dd HH:mm:ss" text to "yyyyMMddHHmmss".
     */
    public static String sdfDateStrToDate(String inString) {
        // Returns null for null, blank or unparseable text. The parse is lenient by default, so
        // out-of-range fields roll over rather than fail, and text after the matched pattern is
        // ignored.
        Date date = null;
        if (inString != null && !inString.trim().equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                date = sdf.parse(inString);
            } catch (ParseException Ex) {
                dMsg.error(Ex);
            }
            // date is still null here only when parse threw.
            if (date == null) {
                return null;
            }

            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
            return sdf1.format(date);
        }
        return null;
    }

    /**
     * Wraps the element as the root of a new Document and writes it to the given path. Returns
     * true only when both output and close finish; a missing directory, a denied write or an I/O
     * error is logged and gives false.
     */
    public static boolean writeXMLElementToFile(Element elmRoot, String strFullPathFileName) {
        Document doc = new Document();
        doc.setRootElement(elmRoot);
        XMLOutputter xmlOutputter = new XMLOutputter();
        // Four-space indent with newlines, and UTF-8 declared in the header and used for the
        // bytes.
        xmlOutputter.setIndent("    ");
        xmlOutputter.setNewlines(true);
        xmlOutputter.setEncoding("UTF-8");

        try {
            FileOutputStream fos = new FileOutputStream(strFullPathFileName);
            xmlOutputter.output(doc, fos);
            fos.close();
            return true;
        } catch (FileNotFoundException enfe) {
            dMsg.error("", enfe);
            return false;
        } catch (java.lang.SecurityException se) {
            dMsg.error("", se);
            return false;
        } catch (IOException ioEx) {
            dMsg.error("", ioEx);
            return false;
        }
    }

    /**
     * Produces the "yyyy-MM-dd HH:mm:ss" text that sdfDateStrToDate accepts. A new formatter is
     * created per call because SimpleDateFormat is not thread-safe.
     */
    public static String dateToSDFStr(Date date) {
        String vString = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        vString = sdf.format(date);
        return vString;
    }

    /**
     * 压缩输入流到文件.
     * 
     * @param zipFileName 输出的压缩文件名
     * @param inputFile 输入文件对象，通常是一个目录
     * @throws IOException 异常由方法的外层处理
     */
    public static void zip(String zipFileName, File inputFile) throws IOException {
        // Entry names start at the input's own name: a directory "task1" holding "a.xml" gives
        // entries "task1/" and "task1/a.xml", while a plain file "a.xml" gives one entry "a.xml".
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFileName));
        zip(out, inputFile, inputFile.getName());
        out.close();
    }

    /**
     * 压缩输入流到指定的压缩流.
     */
    private static void zip(ZipOutputStream out, File f, String base) throws IOException {
        // Recurses depth-first; directories become entries ending in '/', and files are copied in
        // full after their entry is opened.
        if (f.isDirectory()) {
            File[] fl = f.listFiles();
            out.putNextEntry(new ZipEntry(base + '/'));
            // An empty base keeps child names unprefixed, so they do not start with "/".
            base = base.length() == 0 ? "" : base + '/';
            for (int i = 0; i < fl.length; i++) {
                zip(out, fl[i], base + fl[i].getName());
            }
        } else {
            out.putNextEntry(new ZipEntry(base));
            FileInputStream in = new FileInputStream(f);

            // The buffer is sized to the whole file, so most files are copied in a single read.
            byte[] bs = new byte[(int) f.length()];
            int len = 0;
            // reading into an empty buffer returns 0 and never -1, so empty files skip the loop
            if (bs.length == 0) {
                // Writes zero bytes, leaving an entry with empty content.
                out.write(bs, 0, len);
            } else {
                while ((len = in.read(bs)) != -1) {
                    out.write(bs, 0, len);
                }
            }
            dMsg.info("file " + f.getName() + " is zip ok!");
            in.close();
        }
    }

    /**
     * Publishes any serializable object on MML_TIMER_TASK_TOPIC. Only MmlTaskInfo and TaskListInfo
     * get a log line with type and id; other types are sent silently. JMS failures are logged, not
     * thrown, and the sender is closed in finally.
     */
    public static void sendTaskManagementMessage(Serializable obj) {
        Sender st = null;
        try {
            st = ServiceAccess.getMessageService().getSender(301, "MML_TIMER_TASK_TOPIC");
            ObjectMessage msg = ServiceAccess.getMessageService().createObjectMessage(obj);
            st.send(msg);

            if (obj instanceof MmlTaskInfo) {
                MmlTaskInfo taskinfo = (MmlTaskInfo) obj;
                dMsg.info("send jms " + taskinfo.getType() + " id= " + taskinfo.getTaskId());
            } else if (obj instanceof TaskListInfo) {
                TaskListInfo taskList = (TaskListInfo) obj;
                dMsg.info("send jms " + taskList.getType() + " id= " + taskList.getId());
            }
        } catch (JMSException e) {
            dMsg.error("register jms error ", e);
        } finally {
            try {
                if (st != null) {
                    st.close();
                    st = null;
                }
            } catch (JMSException e) {
                dMsg.error("close jms error ", e);
            }
        }
    }

    /**
     * Sends a MapMessage to CLIENT_NOTIFY_TOPIC with is-hint-message set to true, the text under
     * display-message and clientViewID "TaskModule". Errors are logged only.
     */
    public static void sendHintMsg(String msg) {
        Sender st = null;
        try {
            st = ServiceAccess.getMessageService().getSender(301, "CLIENT_NOTIFY_TOPIC");
            MapMessage mapMessage = ServiceAccess.getMessageService().createMapMessage();
            mapMessage.setBoolean("is-hint-message", true);
            mapMessage.setString("display-message", msg);
            mapMessage.setString("clientViewID", "TaskModule");
            st.send(mapMessage);
        } catch (JMSException e) {
            dMsg.error("register jms error ", e);
        } finally {
            try {
                if (st != null) {
                    st.close();
                    st = null;
                }
            } catch (JMSException e) {
                dMsg.error("close jms error ", e);
            }
        }

    }

    /***
     * get resource display name
     * 
     * @param strOid strOid
     * @return resouce data name
     */
    public static String getResourceDataName(String strOid) {
        // The service lookup sits outside the try, so its failure reaches the caller; only
        // ResourceException is caught below.
        ResourcePPUServerService resourcePPUServerService = (ResourcePPUServerService) ServiceAccess
                .lookup(ResourcePPUServerService.ROLE);

        try {
            // A null or empty oid stands for the local EMS, whose display name is returned
            // instead.
            if (strOid == null || strOid.equals("")) {
                return resourcePPUServerService.getLocalEms().getDisplayName();
            }

            String[] strResult = resourcePPUServerService.getNodeDisplayName(new String[] { strOid });

            // A null or empty result gives "", the same value returned when a ResourceException is
            // caught.
            if (strResult == null || strResult.length == 0) return "";

            return strResult[0];
        } catch (ResourceException e) {
            dMsg.info("ResourceException", e);
        }
        return "";
    }

}
