/*
 * Keeps a per-user dangerous-command mode, either "Confirm" or "Execute", in a static synchronized
 * map backed by one key=value text file per user under the runtime directory's favorite path. The
 * constructor fills the map from all files and registers a mailbox listener. deal then either
 * stores a new mode, writing the file before updating the map, or reports the current one as "1"
 * for Confirm and "2" otherwise. When a user has no entry, reads fall back to the
 * uca.mml.dangerouscmd.confirmstyle property, and a user-deleted event removes both the entry and
 * the file.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.user.ppu.entity.DefaultUserInfoClone;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EShort;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLock;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLockException;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLockService;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImplDaneroursCmdApp implements IApp {

    private static DebugPrn logger = new DebugPrn(ImplDaneroursCmdApp.class.getName());
    /**
     * Static, so every instance and the listener share one user-to-mode cache; the synchronized
     * wrapper covers single map calls only, not the file write that precedes each put.
     */
    private static Map daneroursMap = Collections.synchronizedMap(new HashMap());

    /**
     * The cache is loaded from disk before the listener is registered, so removals for deleted
     * users act on an already filled map.
     */
    public ImplDaneroursCmdApp()
    {
        readUserPersonality();
        registerUserMailBox();

    }

    /**
     * Writes one value to response column 1: "1" for Confirm, "2" for Execute.
     */
    public void deal(ICmdRequest request, ICmdResponse response) throws CLISException
    {
        boolean isback = false;
        // Only the exact string "TRUE" marks a back command; any other value, or no attribute,
        // leaves isback false.
        if ((String) request.getAttribute("IN_BACK_CMD") != null)
        {
            isback = ((String) request.getAttribute("IN_BACK_CMD")).equals("TRUE");
        }
        // A back command never changes the mode, even when parameter 1 is given; it falls through
        // to the query branch.
        if (request.getIParaValueByNo(1).length > 0 && !isback)
        {
            String daneroursMode = request.getIParaValueByNo(1)[0].toString();
            // Only "1" selects Confirm; any other value, such as "2" or "0", selects Execute.
            if (daneroursMode.equals("1"))
            {
                // The file is written first so the mode survives a restart; the map is then
                // updated even if the write only logged an error.
                writeUserPersonality(request.getUserName(), "DaneroursMode", "Confirm");
                daneroursMap.put(request.getUserName(), "Confirm");
                response.appendString(1, "1");
            }
            else
            {
                writeUserPersonality(request.getUserName(), "DaneroursMode", "Execute");
                daneroursMap.put(request.getUserName(), "Execute");
                response.appendString(1, "2");
            }
        }
        else
        {
            // Resolves through the cache first and then the system property, so a user with no
            // stored mode still gets a reply.
            String daneroursMode = this.getDaneroursMode(request.getUserName());
            if (daneroursMode != null)
            {
                if (daneroursMode.equals("Confirm"))
                {
                    response.appendString(1, "1");
                }
                else
                {
                    response.appendString(1, "2");
                }
            }
        }
    }

    /**
     * Rewrites the user's file so it holds at most one line for key: for a file with "A=x" and
     * "DaneroursMode=Confirm", writing Execute gives "A=x" then "DaneroursMode=Execute". The
     * cross-JVM lock is taken only when the file already exists and is held until the finally
     * block.
     */
    public void writeUserPersonality(String userName, String key, String value)
    {
        StringBuffer fileContent = null;

        String runtimePath = ServiceAccess.getSystemSupportService().getRuntimeDirectory();
        File myFilePath = new File(runtimePath + MMLUcaConst.USER_FAVORITE_PATH + userName + ".txt");
        fileContent = new StringBuffer();
        fileContent.append(key).append("=").append(value);
        String fileCont = fileContent.toString();

        String filePath = myFilePath.getAbsolutePath();
        CrossJvmFileLockService service = ServiceAccess.getCrossJvmFileLockService();
        CrossJvmFileLock lock = null;
        try
        {
            // A new file has nothing to merge, so it is written with just key=value.
            if (!myFilePath.exists())
            {
                myFilePath.createNewFile();
            }
            else
            {
                lock = service.Lock(myFilePath);
                FileReader iniReader = new FileReader(filePath);
                BufferedReader inibufferPool = new BufferedReader(iniReader);
                LineNumberReader inilineRead = new LineNumberReader(inibufferPool);
                String tempStr = null;
                StringBuffer tempbuff = new StringBuffer();

                // A line's key is the text before its first "="; lines whose key equals key are
                // dropped so the new pair replaces them, and every other line is kept in its
                // order.
                while ((tempStr = inilineRead.readLine()) != null)
                {
                    String[] s = tempStr.split("=");
                    if (!s[0].equals(key))
                    {
                        tempbuff.append(tempStr).append('\n');
                    }
                }
                inilineRead.close();
                // The new pair goes last, after the kept lines.
                fileCont = tempbuff.append(fileCont).toString();
            }
            FileWriter resultFile = new FileWriter(myFilePath);
            PrintWriter myFile = new PrintWriter(resultFile);
            String strContent = fileCont;
            // println adds a line terminator, so the file ends with one after the new pair.
            myFile.println(strContent);
            // The readers opened above were closed after reading.
            resultFile.close();
        }
        catch (CrossJvmFileLockException e)
        {
            logger.error("CrossJvmFileLockException dispose for path : " + filePath, e);
        }
        catch (IOException e)
        {
            logger.error("writeUserPersonality error path: " + filePath, e);
        }
        finally
        {
            // Releasing here covers success and both logged failure paths; a release failure is
            // logged and not rethrown.
            if (lock != null)
                try
                {
                    logger.info("Begin to release dispose lock for path : " + filePath);
                    lock.release();
                    logger.info("Finish to release dispose lock for path : " + filePath);
                }
                catch (IOException e)
                {
                    lock = null;
                    logger.error("Fail to release dispose lock for path : " + filePath, e);
                }
        }

    }

    /**
     * Returns the value of the first line whose key matches, or null when the file is absent, no
     * line matches or reading fails. Only the text between the first and second "=" is returned,
     * so "k=a=b" yields "a".
     */
    public String readUserPersonality(String userName, String key)
    {
        String runtimePath = ServiceAccess.getSystemSupportService().getRuntimeDirectory();
        File myFilePath = new File(runtimePath + MMLUcaConst.USER_FAVORITE_PATH + userName + ".txt");

        String filePath = myFilePath.getAbsolutePath();
        try
        {
            if (!myFilePath.exists())
            {
                return null;
            }
            else
            {
                FileReader iniReader = new FileReader(filePath);
                BufferedReader inibufferPool = new BufferedReader(iniReader);
                LineNumberReader inilineRead = new LineNumberReader(inibufferPool);
                String tempStr = null;

                while ((tempStr = inilineRead.readLine()) != null)
                {
                    String[] s = tempStr.split("=");
                    if (s[0].equals(key))
                    {
                        return s[1];
                    }
                }
                return null;
            }
        }
        catch (IOException e)
        {
            logger.error("readUserPersonality error path: " + filePath, e);

            return null;
        }
    }

    /**
     * Startup scan. It creates the directory if it is missing. Otherwise it loads DaneroursMode
     * from every file, using the file name up to its last "." as the user name.
     */
    public void readUserPersonality()
    {
        String runtimePath = ServiceAccess.getSystemSupportService().getRuntimeDirectory();
        runtimePath += MMLUcaConst.USER_FAVORITE_PATH;
        File myFilePath = new File(runtimePath);

        String filePath = myFilePath.getAbsolutePath();
        try
        {
            if (!myFilePath.exists())
            {
                myFilePath.mkdirs();
            }
            else
            {
                File txtfile[] = myFilePath.listFiles();
                for (int i = 0; i < txtfile.length; i++)
                {
                    if (txtfile[i].isFile())
                    {
                        // A file name with no "." makes lastIndexOf return -1, and substring then
                        // throws. That RuntimeException stops the scan, so the remaining files are
                        // not loaded.
                        String filename = txtfile[i].getName().substring(0, txtfile[i].getName().lastIndexOf("."));
                        FileReader iniReader = new FileReader(txtfile[i].getAbsoluteFile());
                        BufferedReader inibufferPool = new BufferedReader(iniReader);
                        LineNumberReader inilineRead = new LineNumberReader(inibufferPool);
                        String tempStr = null;

                        while ((tempStr = inilineRead.readLine()) != null)
                        {
                            String[] s = tempStr.split("=");
                            if (s[0].equals("DaneroursMode"))
                            {
                                // When a file has several DaneroursMode lines, the last one wins
                                // because each put replaces the previous value.
                                daneroursMap.put(filename, s[1]);
                            }
                        }
                    }
                }

            }
        }
        catch (RuntimeException e)
        {
            logger.error("RuntimeException error path: " + filePath, e);
        }
        catch (IOException e)
        {
            logger.error("readUserPersonality error path: " + filePath, e);

        }
    }

    /**
     * Static so other code can read a user's mode without an instance. A cached value is returned
     * unchanged and takes precedence over the property; otherwise property "1" gives Confirm, "2"
     * gives Execute, and anything else, including a missing or empty property, gives Confirm.
     */
    public static String getDaneroursMode(String userName)
    {
        if (daneroursMap.get(userName) == null)
        {
            String daneroursMode = ServiceAccess.getSystemSupportService().getUMSProperty("uca.mml.dangerouscmd.confirmstyle");
            if (daneroursMode != null && (!daneroursMode.equals("")))
            {
                if (daneroursMode.equals("1")) { return "Confirm"; }
                if (daneroursMode.equals("2")) { return "Execute"; }
                return "Confirm";
            }
            return "Confirm";
        }
        return (String) daneroursMap.get(userName);
    }

    /**
     * A registration failure is only logged, so the app keeps working but deleted users keep their
     * cache entry and file.
     */
    public void registerUserMailBox()
    {
        try
        {
            EMBService embService = ServiceAccess.getEMBService();

            Path path = ServiceAccess.getSystemEnvService().getPath("usf", "usf", "usf");
            // The listener is registered on the "USER_CHANGE_MAIL" mailbox at the path built from
            // three "usf" parts.
            embService.registerNotification("USER_CHANGE_MAIL", new DeleteUserlistener(), path);
        }
        catch (EMBException e)
        {

            logger.error("registerUserMailBox ", e);
        }
    }

    /**
     * 用户删除时删除其对应的记录列表 内部类
     */
    class DeleteUserlistener implements NotificationListener
    {
        /**
         * Acts only on messages with code 10007507; any other code is ignored.
         */
        public void onMessage(EMessage message)
        {
            if (message == null)
            {
                logger.warn("DeleteUserlistener Received message is null.");
                return;
            }
            final int MESSAGECODE_EMB_USERGROUP = 10007507;
            int messageCode = message.getMessageCode();

            if (messageCode == MESSAGECODE_EMB_USERGROUP)
            {
                // The message objects are read by position: index 0 holds the event code and index
                // 2 the user info.
                short eventCode = ((EShort) message.getAllMessageObject().get(0)).getShort();
                // 3: user deleted
                if (eventCode == 3)
                {
                    DefaultUserInfoClone userInfo = (DefaultUserInfoClone) message.getAllMessageObject().get(2);
                    // The entry is removed before the file is deleted, so a later getDaneroursMode
                    // falls back to the property at once.
                    daneroursMap.remove(userInfo.getName_());

                    final CrossJvmFileLockService service = ServiceAccess.getCrossJvmFileLockService();
                    CrossJvmFileLock lock = null;

                    String runtimePath = ServiceAccess.getSystemSupportService().getRuntimeDirectory();
                    runtimePath +=  MMLUcaConst.USER_FAVORITE_PATH;
                    final String path = runtimePath + userInfo.getName_() + ".txt";
                    try
                    {
                        File wsfFile = new File(path);
                        // The file is locked through the same cross-JVM lock service that
                        // writeUserPersonality uses before rewriting, and the lock is released in
                        // the finally block.
                        lock = service.Lock(wsfFile);

                        if (wsfFile.exists())
                        {
                        	MMLToolUtilities.deleteFile(path);
                        }
                    }
                    catch (CrossJvmFileLockException e)
                    {
                        logger.error("CrossJvmFileLockException dispose for path : " + path, e);
                    }
                    finally
                    {
                        if (lock != null)
                            try
                            {
                                logger.info("Begin to release dispose lock for path : " + path);
                                lock.release();
                                logger.info("Finish to release dispose lock for path : " + path);
                            }
                            catch (IOException e)
                            {
                                lock = null;
                                logger.error("Fail to release dispose lock for path : " + path, e);
                            }
                    }
                }
            }
        }
    }

}
