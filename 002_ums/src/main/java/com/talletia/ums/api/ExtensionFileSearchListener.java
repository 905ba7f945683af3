/*
 * Keeps FrameExtensionAccess.serverContainerMap in step with the extension XML files that a file
 * search reports. addFiles splits each batch by file name into descriptor files and implementation
 * files. It registers one container per descriptor ID, then attaches each implementation file's
 * extension-point children to the container with the same ID. An implementation file that names an
 * ID with no container yet is held in a static list and parsed once more near the end of the next
 * addFiles call, after that call's descriptors are in the map. removeFiles parses implementation
 * files again and detaches the matching entries, leaving descriptor containers in place.
 */
package com.talletia.ums.api;

import com.talletia.ums.uep.api.psl.fileSearch.FileObject;
import com.talletia.ums.uep.api.psl.fileSearch.IFileSearchListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Has no per-instance state: the deferred-file list is static, so every instance shares the list
 * and its lock.
 */
class ExtensionFileSearchListener implements IFileSearchListener
{
    // 纪录Logger
    private static Logger logger = Logger.getLogger(ExtensionFileSearchListener.class);
    
    /**
     * 解析时尚未找到对应扩展点描述的扩展实现文件，在下一次addFiles时重新注册
     */
    private static List noSuccImplList = new ArrayList();
    
    /**
     * 当文件增加时的回调函数
     * 
     * @param fileObjects
     *            被增加的文件信息
     */
    @Override
    public void addFiles(FileObject[] fileObjects) throws Exception
    {
        
        FileObject[] extensionFileobjs = fileObjects;
        // Index 0 holds descriptor files and index 1 holds everything else. Descriptors are
        // processed first, so implementations in the same batch resolve against them whatever
        // their order in fileObjects.
        FileObject[][] descAndImpls = classifyFiles(extensionFileobjs);
        
        // Serialises whole addFiles runs across threads, including the map's check-then-put and
        // the deferred-list update. removeFiles does not take this lock.
        synchronized (noSuccImplList)
        {
            // Declared outside the try so the catch blocks can name the file in their messages.
            File f = null;
            
            for (int i = 0; i < descAndImpls[0].length; i++)
            {
                try
                {
                    // A new parser is built for each file, and the two features stop it from
                    // resolving external entities declared in the XML.
                    SAXBuilder builder = new SAXBuilder();
                    builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    
                    f = descAndImpls[0][i].getFile();
                    
                    logger.info("Parsing extensiondesc file: " + f.getAbsolutePath());
                    // 解析模型扩展点描述XML
                    Document document = builder.build(f);
                    Element rootElement = document.getRootElement();
                    
                    // Every direct child of the root is taken as one extension description,
                    // whatever its element name.
                    Iterator it = rootElement.getChildren().iterator();
                    
                    while (it.hasNext())
                    {
                        Element extensionDescElement = (Element)it.next();
                        
                        FrameExtensionAccess.ServerExtensionDesc desc = new FrameExtensionAccess.ServerExtensionDesc(extensionDescElement);
                        
                        // The container is built before the map check, so for an ID that is
                        // already present it is created and then discarded.
                        FrameExtensionAccess.ServerExtensionContainter container = new FrameExtensionAccess.ServerExtensionContainter(desc);
                        
                        // 将对应的容器设置到FrameExtensionAccess的serverContainerMap中
                        if (FrameExtensionAccess.serverContainerMap.get(desc.extensionID) == null)
                        {
                            // First registration wins: a later descriptor with the same ID, from
                            // this batch or a later call, is logged and ignored, and the existing
                            // container and its impls are left untouched.
                            FrameExtensionAccess.serverContainerMap.put(desc.extensionID, container);
                            logger.info("Put extensiondesc into map. ID: " + desc.extensionID);
                        }
                        else
                        {
                            logger.info("Extensiondesc ID " + desc.extensionID + " already exists. Ignore!");
                        }
                    }
                
                }
                
                catch (JDOMException e)
                {
                    // Rethrown as Error. The Throwable catch below belongs to the same try and
                    // does not see this Error, so a malformed or unreadable descriptor ends
                    // addFiles and skips the remaining files and the retry. The lock is released
                    // as the exception leaves the block.
                    throw new Error("The extension desc file '" + f + "' is not valid", e);
                }
                catch (IOException e)
                {
                    throw new Error("IOException occured when reading '" + f + "'", e);
                }
                // 如果文件读入过程中出现问题不应中断初始化加载流程，这里捕获所有的异常
                catch (Throwable ignore)
                {
                    // Other failures, such as an exception from the ServerExtensionDesc
                    // constructor, are only logged. The rest of that file's children are skipped,
                    // but the next file is still parsed.
                    logger.error("Error occured while parsing " + f + ".", ignore);
                }
            }
            
            // Cleared so that a failure before the first implementation file is assigned reports
            // null rather than the last descriptor's path.
            f = null;
            
            // Collects this call's deferred files. They are appended to noSuccImplList only after
            // the retry below, so they are not retried within the same call.
            List tempList = new ArrayList();
            
            for (int i = 0; i < descAndImpls[1].length; i++)
            {
                try
                {
                    SAXBuilder builder = new SAXBuilder();
                    builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    
                    f = descAndImpls[1][i].getFile();
                    
                    Document document = builder.build(f);
                    
                    // Logged after the parse, so a file that fails to parse appears only in the
                    // catch messages.
                    logger.info("Parsing extensionimpl file: " + f.getAbsolutePath());
                    
                    Element rootElement = document.getRootElement();
                    
                    Iterator it = rootElement.getChildren().iterator();
                    
                    while (it.hasNext())
                    {
                        Element extensionElement = (Element)it.next();
                        
                        // A child without an id attribute makes getAttribute return null and this
                        // line throw. The Throwable catch logs it, and the rest of the file is
                        // skipped.
                        String extensionID = extensionElement.getAttribute("id").getValue().trim();
                        
                        FrameExtensionAccess.ServerExtensionContainter container = (FrameExtensionAccess.ServerExtensionContainter)FrameExtensionAccess.serverContainerMap.get(extensionID);
                        
                        if (container == null)
                        {
                            logger.info("No extensiondesc found. ExtensionID='" + extensionID + "'; file='"
                                    + f.getName() + "'.");
                            // The whole file is deferred, not just this element. A file with
                            // several unknown IDs is added only once. Impls for IDs that
                            // did resolve are still added now.
                            if (!tempList.contains(descAndImpls[1][i].getFile()))
                            {
                                tempList.add(descAndImpls[1][i].getFile());
                            }
                            
                            continue;
                        }
                        
                        // An element with a known ID but a name other than extension-point
                        // contributes nothing and is not deferred.
                        if (extensionElement.getName().equals("extension-point"))
                        {
                            
                            Iterator itor = extensionElement.getChildren().iterator();
                            
                            while (itor.hasNext())
                            {
                                Element implElement = (Element)itor.next();
                                
                                // Each child becomes one impl, added in document order. An
                                // extension-point with no children registers nothing.
                                FrameExtensionAccess.ServerExtensionImpl extension = new FrameExtensionAccess.ServerExtensionImpl(implElement);
                                
                                container.addImpl(extension);
                                logger.info("Put extensionimpl into map. ID: " + extensionID);
                            }
                            
                        }
                        
                    }
                }
                
                catch (JDOMException e)
                {
                    // The same error split as the descriptor loop applies: a parse or read failure
                    // ends addFiles with an Error, and anything else is logged while the loop goes
                    // on.
                    throw new Error("The extension impl file '" + f + "' is not valid", e);
                }
                catch (IOException e)
                {
                    throw new Error("IOException occured when reading '" + f + "'", e);
                }
                // 如果文件读入过程中出现问题不应中断初始化加载流程，这里捕获所有的异常
                catch (Throwable ignore)
                {
                    logger.error("Error occured while parsing " + f + ".", ignore);
                }
            }
            
            // Retries only files deferred by earlier calls, now that this batch's descriptors are
            // in the map. Example: call 1 brings a.xml naming ID X with no descriptor, so a.xml is
            // deferred. Call 2 brings X's descriptor and puts its container in the map first, then
            // this retry adds a.xml's impls to it.
            doRegisterNoSuccFile();
            
            // Not reached when the retry throws an Error, in which case the files deferred by this
            // call are not kept.
            noSuccImplList.addAll(tempList);
        }
        
    }
    
    /**
     * Parses each file in noSuccImplList again, using the same element rules as addFiles, and
     * removes each one through the iterator. Because it changes the shared list, it relies on
     * being called inside the synchronized block of addFiles.
     */
    private void doRegisterNoSuccFile()
    {
        Iterator implFiles = noSuccImplList.iterator();
        
        while (implFiles.hasNext())
        {
            File tempFile = (File)implFiles.next();
            
            logger.info("Try to register extensionimpl again. File: " + tempFile.getAbsolutePath());
            
            // 文件解析
            
            try
            {
                SAXBuilder builder = new SAXBuilder();
                builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                
                Document document = builder.build(tempFile);
                
                Element rootElement = document.getRootElement();
                
                Iterator it = rootElement.getChildren().iterator();
                
                while (it.hasNext())
                {
                    Element extensionElement = (Element)it.next();
                    
                    String extensionID = extensionElement.getAttribute("id").getValue().trim();
                    
                    FrameExtensionAccess.ServerExtensionContainter container = (FrameExtensionAccess.ServerExtensionContainter)FrameExtensionAccess.serverContainerMap.get(extensionID);
                    
                    if (container == null)
                    {
                        logger.info("No extensiondesc found in post-registering process. ExtensionID='" + extensionID
                                + "'; file='" + tempFile.getName() + "'.");
                        continue;
                    }
                    
                    if (extensionElement.getName().equals("extension-point"))
                    {
                        Iterator itor = extensionElement.getChildren().iterator();
                        
                        while (itor.hasNext())
                        {
                            Element implElement = (Element)itor.next();
                            
                            FrameExtensionAccess.ServerExtensionImpl extension = new FrameExtensionAccess.ServerExtensionImpl(implElement);
                            
                            // The whole file is parsed again, so impls under IDs that already
                            // resolved on the first pass reach addImpl a second time. Any
                            // deduplication is left to addImpl.
                            container.addImpl(extension);
                            logger.info("Post-registered extensionimpl. ID: " + extensionID);
                            
                        }
                    }
                }
            }
            
            catch (JDOMException e)
            {
                // A malformed file or a read failure on retry ends the load with an Error. The
                // entry is removed from the list first, so it is not retried on the next call.
                implFiles.remove();
                throw new Error("The extension impl file '" + tempFile.getName() + "' is not valid", e);
            }
            catch (IOException e)
            {
                implFiles.remove();
                throw new Error("IOException occured when reading '" + tempFile.getName() + "'", e);
            }
            // 如果文件读入过程中出现问题不应中断初始化加载流程，这里捕获所有的异常
            catch (Throwable ignore)
            {
                // Logged failures, including a missing id attribute, fall through to the removal
                // below instead of ending the load.
                logger.error("Error occured while parsing " + tempFile + ".", ignore);
            }
            
            // Each file is dropped after its single retry, whether or not every ID resolved.
            implFiles.remove();
            
        }
        
    }
    
    /**
     * 当文件被删除时的操作
     * 
     * @param fileObjects
     *            被删除的文件列表
     */
    @Override
    public void removeFiles(FileObject[] fileObjects) throws Exception
    {
        FileObject[] extensionFileobjs = fileObjects;
        // Descriptor files in the batch are classified but not used, so their containers stay in
        // the map.
        FileObject[][] descAndImpls = classifyFiles(extensionFileobjs);
        
        // 只解析extensionimpl文件
        for (int i = 0; i < descAndImpls[1].length; i++)
        {
            // 文件解析
            File f = descAndImpls[1][i].getFile();
            try
            {
                logger.info("Parsing extensionimpl file (removeFiles): " + f.getAbsolutePath());
                
                SAXBuilder builder = new SAXBuilder();
                builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                
                // The file is parsed at removal time, so it must still be readable. If it cannot
                // be read, the failure is only logged and nothing is detached.
                Document document = builder.build(f);
                
                Element rootElement = document.getRootElement();
                
                Iterator it = rootElement.getChildren().iterator();
                
                while (it.hasNext())
                {
                    Element extensionElement = (Element)it.next();
                    
                    String extensionID = extensionElement.getAttribute("id").getValue().trim();
                    
                    FrameExtensionAccess.ServerExtensionContainter container = (FrameExtensionAccess.ServerExtensionContainter)FrameExtensionAccess.serverContainerMap.get(extensionID);
                    
                    if (container == null)
                    {
                        logger.info("No matched extensiondesc found. ExtensionID='" + extensionID + "'; file='" + f
                                + "'.");
                        // Unknown IDs are skipped without being deferred. A file still waiting in
                        // noSuccImplList stays there, so the next addFiles still retries it.
                        continue;
                    }
                    
                    if (extensionElement.getName().equals("extension-point"))
                    {
                        
                        Iterator itor = extensionElement.getChildren().iterator();
                        
                        while (itor.hasNext())
                        {
                            Element implElement = (Element)itor.next();
                            
                            // A fresh impl is built from the XML, so removal succeeds only if
                            // removeImpl matches it to the stored instance by content rather than
                            // by identity.
                            FrameExtensionAccess.ServerExtensionImpl extension = new FrameExtensionAccess.ServerExtensionImpl(implElement);
                            
                            container.removeImpl(extension);
                            logger.info("Removed extensionimpl. ID = " + extensionID + "'.");
                        }
                        
                    }
                    
                }
                
            }
            catch (JDOMException e)
            {
                // Every failure here is logged and the loop moves on. Unlike in addFiles, nothing
                // inside this loop is thrown to the caller.
                logger.error("The extension impl file '" + f + "' is not valid", e);
            }
            catch (IOException e)
            {
                logger.error("IOException occured while parsing extension impl file '" + f + "'.", e);
            }
            // 如果文件读入过程中出现问题不应中断初始化加载流程，这里捕获所有的异常
            catch (Throwable ignore)
            {
                logger.error("Error occured while parsing " + f + ".", ignore);
            }
            
        }
        
    }
    
    /**
     * 将需要处理的Extension文件分类
     * 
     * @param extensionFileobjs
     *            所有文件
     * @return 二维数组，文件分类结果，例如： retFileObjects[0]是扩展点文件数组； retFileObjects[1]是扩展点实现文件数组
     */
    private FileObject[][] classifyFiles(FileObject[] extensionFileobjs)
    {
        List<FileObject> descFileList = new ArrayList<FileObject>();
        List<FileObject> implFileList = new ArrayList<FileObject>();
        
        // Input order is kept within each group. An empty batch yields two empty arrays, and a
        // null batch throws NullPointerException here.
        for (FileObject fileObj : extensionFileobjs)
        {
            String fileName = fileObj.getFile().getName();
            
            // The suffix test is case-sensitive: a-extensiondesc.xml is a descriptor, while
            // a-ExtensionDesc.xml, a-extensionimpl.xml and readme.txt all land in the impl group.
            if (fileName.endsWith("-extensiondesc.xml"))
            {
                descFileList.add(fileObj);
            }
            else
            {
                // Anything without the suffix, XML or not, is treated as an implementation file.
                // In addFiles a non-XML file then fails to parse and ends the call with an Error.
                implFileList.add(fileObj);
            }
        }
        
        FileObject[][] retFileObjects = new FileObject[2][];
        // 加载extensiondesc文件
        retFileObjects[0] = descFileList.toArray(new FileObject[descFileList.size()]);
        // 加载extensionimpl文件
        retFileObjects[1] = implFileList.toArray(new FileObject[implFileList.size()]);
        
        return retFileObjects;
    }
    
}
