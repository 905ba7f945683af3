/*
 * Decides whether an outgoing FI message is sent as it is, as GZIP-compressed bytes carried inside
 * a new message, or as a compressed temp file that the returned message only names. init sets the
 * shared static state (temp directory, file prefix, enable flag) from the temp directory and the
 * ftpconfig settings, and starts a FileDeleteThread with that directory and the two configured
 * times. Until init has set enable, both public save methods return their input unchanged. Each
 * save serializes its whole input with Java serialization and compares the byte count with a
 * kilobyte threshold. Only above that threshold does it compress and then wrap the bytes or write
 * them to a file. Both file writers take their names from one synchronized counter.
 */
package com.talletia.ums.uep.pfl.finterface.osf;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.finterface.common.FileDeleteThread;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPOutputStream;

import javax.management.IntrospectionException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public final class FileTool
{
    /**
     * Thresholds are given in kilobytes and are multiplied by this before they are compared with
     * byte counts.
     */
    private static final int SIZE_OF_KBYTE = 1024;

    private static DebugPrn dMsg = new DebugPrn(FileTool.class.getName());

    /**
     * TMP_DIR and FILE_PRE stay null until init runs.
     */
    private static String TMP_DIR = null;

    private static String FILE_PRE = null;

    /**
     * Prefix cut from temp file paths before they go into the SourceFile parameter; its length is
     * cached for the substring call.
     */
    private static String UMS_HOME = null;

    private static int UMS_HOME_LENGTH = 0;

    /**
     * Guarded by the class lock in getTempFileName; it starts from zero in each run, so names are
     * unique only within one run.
     */
    private static int fileIndex = 0;

    /**
     * Stays false until init reads TRUE, in any case, from the config.
     */
    private static boolean enable = false;

    private FileTool()
    {
    }

    /**
     * Package-private and must run before the save methods do any work. A missing config element
     * makes getChild return null, which leads to a NullPointerException, and a non-numeric
     * filetime or interval throws NumberFormatException; neither exception is caught here.
     */
    static void init() throws IntrospectionException, ClassNotFoundException,
        IOException, JDOMException
    {
        UMS_HOME = "D:\\";
        UMS_HOME_LENGTH = UMS_HOME.length();
        dMsg.info(UMS_HOME);
        String strBaseDir = ServiceAccess.getSystemSupportService()
            .getTempDirectory();
        String dataDir = strBaseDir
            + "/ppus/uca.ppu/uca-finterface.pmu/uep-pfl-finterface-temp";
        dMsg.info(dataDir);
        File dir = new File(dataDir);
        // This also covers a plain file sitting at the path, and mkdirs creates any missing parent
        // directories.
        if (!dir.exists() || !dir.isDirectory())
        {
            dMsg.info("Create New Dir!");
            dir.mkdirs();
        }

        TMP_DIR = dataDir;
        // Example: the first temp file becomes dataDir/FITemp1.dat.
        FILE_PRE = dataDir + File.separator + "FITemp";

        SAXBuilder builder = new SAXBuilder();
        File confFile = ServiceAccess.getSystemSupportService().getFile(
            "uep-pfl-fi-osf-config.xml");
        Document doc = builder.build(confFile);

        Element ftpCfgElement = doc.getRootElement().getChild("ftpconfig");
        String tempStr = ftpCfgElement.getChild("enable").getTextTrim();
        // Any other value, including an empty one, disables the feature.
        if (tempStr.equalsIgnoreCase("TRUE"))
        {
            enable = true;
            dMsg.info("Enable FTP to transport message!");
        }
        else
        {
            enable = false;
            dMsg.info("Disable FTP to transport message!");
        }
        tempStr = ftpCfgElement.getChild("filetime").getTextTrim();
        long fileTime = Long.parseLong(tempStr);
        tempStr = ftpCfgElement.getChild("interval").getTextTrim();
        long interval = Long.parseLong(tempStr);

        // Each call to init starts one more of these threads.
        FileDeleteThread filedelThread = new FileDeleteThread(dataDir,
            fileTime, interval);
        new Thread(filedelThread).start();

    }

    /**
     * 
     * @return String
     */
    private synchronized static String getTempFileName()
    {
        // The directory is checked again on every call in case it was removed after init.
        File dir = new File(TMP_DIR);
        if (!dir.exists() || !dir.isDirectory())
        {
            dMsg.info("Create New Dir in getTempFileName");
            dir.mkdirs();
        }
        // Pre-increment, so the first name uses 1; the synchronized method gives concurrent
        // callers distinct numbers.
        return FILE_PRE + ++fileIndex + ".dat";
    }

    /**
     * @param fmsg fmsg
     * @param sizeThreshold sizeThreshold
     * @param transThreshold transThreshold
     * @return FIMessage
     * @throws FIException FIException
     */
    public static FIMessage saveFIMessageToFile(FIMessage fmsg,
                                                int sizeThreshold,
                                                int transThreshold)
        throws FIException
    {

        if (fmsg == null)
        {
            return null;
        }

        // The caller gets back its own object untouched, without the three size values that are
        // added further down.
        if ((true != enable) || (sizeThreshold <= 0))
        {
            return fmsg;
        }

        // writemsg bytes to buffer
        byte[] bArray = writeObjectToBuffer(fmsg);
        long orginalSize = bArray.length;
        long compressedSize = orginalSize;
        FIMessage newRtnMsg = null;
        // message more than threshold, need compress
        if (bArray.length > sizeThreshold * SIZE_OF_KBYTE)
        {
            // 4096 KB is 4,194,304 bytes. This check only logs, and the message is still
            // processed.
            if (bArray.length > 4096 * SIZE_OF_KBYTE)
            {
                dMsg.info("The size of the FI message with command code"
                    + fmsg.getCommandCode() + " is " + bArray.length
                    + "Bytes, which is bigger than 4MB.");
            }

            // Example: with sizeThreshold 64 the limit is 65,536 bytes, so a 100,000-byte
            // serialized message is compressed here.
            bArray = compressBuffer(bArray);
            compressedSize = bArray.length;
            // Example: with transThreshold 32 the limit is 32,768 bytes, so 40,000 compressed
            // bytes go to a file and 20,000 go into an object section. A transThreshold of zero or
            // less always chooses the object section.
            if (transThreshold > 0
                && compressedSize > (transThreshold * SIZE_OF_KBYTE))
            {
                newRtnMsg = saveToFtpFile(bArray);
            }
            else
            {
                newRtnMsg = saveToObj(bArray);
            }
        }
        else
        {
            // The caller's own message is returned, so the size values below are written onto it.
            newRtnMsg = fmsg;
        }
        bArray = null;
        // All three outcomes get these stamps. Sizes are measured on the serialized form; when no
        // compression happened, ORIGINAL_SIZE equals COMPRESSED_SIZE.
        long compressTime = System.currentTimeMillis();
        newRtnMsg.setValue("COMPRESS_TIME",
            String.valueOf(compressTime));
        newRtnMsg.setValue("ORIGINAL_SIZE",
            String.valueOf(orginalSize));
        newRtnMsg.setValue("COMPRESSED_SIZE",
            String.valueOf(compressedSize));
        return newRtnMsg;

    }

    /**
     * @param fmsgArray fmsgArray
     * @param sizeThreshold sizeThreshold
     * @return Object[]
     * @throws FIException
     *             FIException
     */
    public static Object[] saveMessageArrayToFile(Object[] fmsgArray,
                                                  int sizeThreshold)
        throws FIException
    {
        // Same early exit as for a single message, and again the caller's array is returned.
        if ((true != enable) || (sizeThreshold <= 0))
        {
            return fmsgArray;
        }

        Object[] rtnFmsgs = null;
        // writemsg bytes to buffer
        byte[] bArray = writeObjectToBuffer(fmsgArray);

        // message more than threshold, need compress
        if (bArray.length > sizeThreshold * SIZE_OF_KBYTE)
        {
            // The whole array is serialized as one object and replaced by a one-element FIMessage
            // array naming the file. Compression happens in writeToFile, there is no in-memory
            // option, and no size values are added.
            rtnFmsgs = new FIMessage[1];
            rtnFmsgs[0] = writeToFile(bArray);
        }
        else
        {
            rtnFmsgs = fmsgArray;
        }
        bArray = null;

        return rtnFmsgs;
    }

    /**
     * @param rtnMsg rtnMsg
     * @return byte[]
     * @throws FIException
     *             FIException
     */
    private static byte[] writeObjectToBuffer(Object rtnMsg)
        throws FIException
    {

        ObjectOutputStream outObjectStream = null;

        try
        {
            // The initial 10 KB capacity grows as needed.
            ByteArrayOutputStream bos = new ByteArrayOutputStream(10 * 1024);
            outObjectStream = new ObjectOutputStream(bos);
            outObjectStream.writeObject(rtnMsg);
            outObjectStream.flush();
            // reset clears the stream's handle table; the bytes already in bos are not affected.
            outObjectStream.reset();
            return bos.toByteArray();
        }
        catch (IOException ex)
        {
            dMsg.error("Serialize Error", ex);
            // An IO failure becomes code 3076 with the exception message as its only argument;
            // compressBuffer uses the same code.
            throw new FIException(ex, 3076,
                new String[] {ex.getMessage()});
        }
        finally
        {
            if (outObjectStream != null)
            {
                try
                {
                    outObjectStream.close();
                }
                catch (Exception e)
                {
                    // ignore
                }
            }
        }

    }

    /**
     * @param bArray bArray
     * @return byte[]
     * @throws FIException FIException
     */
    private static byte[] compressBuffer(byte[] bArray) throws FIException
    {

        GZIPOutputStream gzout = null;
        try
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            gzout = new GZIPOutputStream(bos);
            gzout.write(bArray, 0, bArray.length);
            // finish flushes the remaining deflate data and the GZIP trailer into bos; without it,
            // toByteArray would return an incomplete stream.
            gzout.finish();
            return bos.toByteArray();
        }
        catch (IOException ex)
        {
            dMsg.error("Serialize Error", ex);
            throw new FIException(ex, 3076,
                new String[] {ex.getMessage()});
        }
        finally
        {
            if (gzout != null)
            {
                try
                {
                    // Closing after finish adds nothing to the array already returned.
                    gzout.close();
                }
                catch (IOException e)
                {
                    // ignore
                }
            }
        }

    }

    /**
     * @param bArray bArray
     * @return FIMessage
     * @throws FIException FIException
     */
    private static FIMessage saveToFtpFile(byte[] bArray) throws FIException
    {
        String strFile = getTempFileName();

        FileOutputStream fs = null;
        try
        {
            fs = new FileOutputStream(strFile);
            // The bytes are already compressed, so they are written as they are.
            fs.write(bArray, 0, bArray.length);
        }
        catch (IOException ex)
        {
            dMsg.info("Save Ftp File Error", ex);
            throw new FIException(ex, 3052,
                new String[] {ex.getMessage()});
        }
        finally
        {
            if (fs != null)
            {
                try
                {
                    // Flush and close run in finally, and their failures are ignored.
                    fs.flush();
                    fs.close();
                }
                catch (IOException e)
                {
                    // do nothing
                }
            }
        }

        // Example: the path "D:\\tmp\\FITemp3.dat" becomes "tmp\\FITemp3.dat". When the prefix is
        // absent, the full path is kept.
        int index = strFile.indexOf(UMS_HOME);
        // The returned message carries only the SourceFile parameter, not the payload.
        FIMessage returnMsg = new FIMessage(1407);
        FIParaSection section = new FIParaSection();
        section.setSimpleParaValue("SourceFile",
            index < 0 ? strFile : strFile.substring(index + UMS_HOME_LENGTH));
        returnMsg.addFISection(section);

        dMsg.info("Save return message to file:" + strFile);
        return returnMsg;

    }

    /**
     * @param bArray bArray
     * @return FIMessage
     */
    private static FIMessage saveToObj(byte[] bArray)
    {
        // The compressed bytes travel inside the message in an object section, and no file is
        // written.
        FIMessage returnMsg = new FIMessage(1430);
        FIObjectSection section = new FIObjectSection();
        section.setObject(bArray);
        returnMsg.addFISection(section);
        return returnMsg;
    }

    /**
     * @param bArray bArray
     * @return FIMessage
     * @throws FIException FIException
     */
    private static FIMessage writeToFile(byte[] bArray) throws FIException
    {

        String strFile = getTempFileName();

        GZIPOutputStream gzout = null;
        try
        {
            // Compression happens on the way to disk, so the file holds the GZIP form of the
            // serialized bytes.
            gzout = new GZIPOutputStream(new FileOutputStream(strFile));
            gzout.write(bArray, 0, bArray.length);
        }
        catch (IOException ex)
        {
            dMsg.info("Save Ftp File Error", ex);
            throw new FIException(ex, 3052,
                new String[] {ex.getMessage()});
        }
        finally
        {
            if (gzout != null)
            {
                try
                {
                    gzout.flush();
                    // There is no explicit finish before this, so close is what writes the GZIP
                    // trailer.
                    gzout.close();
                }
                catch (IOException e)
                {
                    // ignore
                }
            }
        }

        // Path trimming works the same as in saveToFtpFile.
        int index = strFile.indexOf(UMS_HOME);
        FIMessage returnMsg = new FIMessage(1407);
        FIParaSection section = new FIParaSection();
        section.setSimpleParaValue("SourceFile",
            index < 0 ? strFile : strFile.substring(index + UMS_HOME_LENGTH));
        returnMsg.addFISection(section);

        dMsg.info("Save return message to file:" + strFile);
        return returnMsg;
    }
}
