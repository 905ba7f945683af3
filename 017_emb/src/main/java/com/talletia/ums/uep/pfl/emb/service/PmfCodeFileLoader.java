/*
 * Collects command codes and mailbox names from pmfcode XML files into two static lists, which
 * isPmfCode and isPmfMailbox search. reLoad parses every file that EMBConst reports for the
 * -pmfcode.xml suffix, and addPmfFile parses a single URL. Both read the code and mailbox
 * attributes of the root's pair children. fileSet remembers the URLs of files already loaded, so
 * addPmfFile skips a file that either path has read. All state is static, shared by every caller
 * and never cleared here.
 */
package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class PmfCodeFileLoader
{

    private static DebugPrn dMsg = new DebugPrn("PmfCodeFileLoader");
    /**
     * Codes are kept in file order and duplicates are kept; contains compares with equals, so a
     * lookup must match exactly, including case.
     */
    private static LinkedList cmdPmfList = new LinkedList();
    private static LinkedList mailBoxPmfList = new LinkedList();
    /**
     * URLs of successfully parsed files; the initial capacity of 10 only sizes the set and does
     * not limit it.
     */
    private static HashSet fileSet = new HashSet(10);

    /**
     * 加载所有pmfcode文件
     * @throws JDOMException
     * @throws IOException
     * @throws EMBException
     */
    public static void reLoad()
        throws JDOMException, IOException, EMBException
    {
        dMsg.info("start load emb files: pmfcode.xml");
        // An empty array means nothing is parsed and no error is raised. A failure on one file is
        // logged and the loop moves on, so the remaining files still load.
        File[] files = EMBConst.getFilesInPpusAndSsf("-pmfcode.xml");

        dMsg.info("end load emb files: pmfcode.xml");

        final int count = files.length;
        for (int i = 0; i < count; ++i)
        {
            try
            {
                readOneFile(files[i]);
                // The URL is recorded, as file.toURI().toURL(), only after readOneFile returns, so
                // an equal URL passed to addPmfFile later is skipped. reLoad does not check
                // fileSet, so a second call parses each file again and appends its entries again.
                fileSet.add(files[i].toURI().toURL());
            }
            catch (Exception e)
            {
                dMsg.error("can not load pmfcode file:" + files[i], e);
            }
        }

        dMsg.info("end parser emb files: pmfcode.xml");

    }
    /**
     * 加载FM平台自动加载的PMFCODE文件
     * @param url  PMFCODE文件
     * @throws EMBException 加载出现异常时
     */
    public static void addPmfFile(URL url)
        throws EMBException
    {
        // A URL that loaded once is not parsed again; a URL whose load failed is not recorded,
        // so a retry of the same URL loads it.
        if (!fileSet.contains(url))
        {
            doAddPmfFile(url);
            fileSet.add(url);
        }
        else
        {
            dMsg.info("file already loaded:" + url);
        }
    }

    /**
     * 判断是否为PMFCode
     *
     * @param code 命令码
     * @return 若是PMFCode,<code>true</code>; 否则, <code>false</code>
     */
    public static boolean isPmfCode(String code)
    {
        return cmdPmfList.contains(code);
    }

    public static boolean isPmfMailbox(String mailbox)
    {
        return mailBoxPmfList.contains(mailbox);
    }

    private static void doAddPmfFile(URL url)
        throws EMBException
    {
        InputStream in = null;
        try
        {
            dMsg.info("load pmfcode file start : url = " + url);

            in = url.openConnection().getInputStream();

            // The whole document is parsed before any pair is read, so a malformed file adds
            // nothing to the lists.
            SAXBuilder saxBuilder = new SAXBuilder(false);
            // 禁止解析外部实体和外部DTD
            saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document doc = saxBuilder.build(in);
            Element element = doc.getRootElement();
            readOneFileContent(element);

            dMsg.info("load pmfcode file end : url = " + url);
        }
        catch (Exception e)
        {
            // Any failure, from opening the connection through reading pairs, is wrapped with
            // EMB_FILE_ERROR. Because of this, addPmfFile does not record the URL.
            throw new EMBException(e, EMBConst.EMB_FILE_ERROR);
        }
        finally
        {
            // The stream is closed on every path, and an error while closing is swallowed so it
            // cannot replace the exception already being thrown.
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (Exception ec)
                {
                    // no handle
                }
            }
        }
    }

    /**
     * Only direct pair children of the root are read. Each pair may add a code, a mailbox, both or
     * neither; a missing or empty attribute is skipped, not stored.
     */
    private static void readOneFileContent(Element element)
        throws Exception
    {
        Iterator pairIter = element.getChildren("pair").iterator();

        while (pairIter.hasNext())
        {
            Element elem = (Element)pairIter.next();

            String code = elem.getAttributeValue("code");

            if ((code != null) && (code.length() != 0))
            {
                cmdPmfList.add(code);
            }

            String mailbox = elem.getAttributeValue("mailbox");

            if ((mailbox != null) && (mailbox.length() != 0))
            {
                mailBoxPmfList.add(mailbox);
            }
        }
    }
    
    /**
     * Walks the pairs the same way readOneFileContent does but builds from a File. Parse and I/O
     * exceptions reach reLoad unwrapped, where each one is logged for its own file.
     */
    private static void readOneFile(File xmlFile)
        throws IOException, JDOMException, EMBException
    {
        dMsg.info("reading file: " + xmlFile);

        SAXBuilder saxBuilder = new SAXBuilder(false);
        // 禁止解析外部实体和外部DTD
        saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document doc = saxBuilder.build(xmlFile);
        Element element = doc.getRootElement();
        Iterator pairIter = element.getChildren("pair").iterator();

        while (pairIter.hasNext())
        {
            Element elem = (Element)pairIter.next();

            String code = elem.getAttributeValue("code");

            if ((code != null) && (code.length() != 0))
            {
                cmdPmfList.add(code);
            }

            String mailbox = elem.getAttributeValue("mailbox");

            if ((mailbox != null) && (mailbox.length() != 0))
            {
                mailBoxPmfList.add(mailbox);
            }
        }
    }
}
