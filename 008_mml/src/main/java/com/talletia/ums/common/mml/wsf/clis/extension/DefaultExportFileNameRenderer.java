/*
 * Turns an export file chosen by the user into canonical paths: either the file's own path, or one
 * path per managed element placed beside it. For each element it takes the base name without its
 * extension and adds an optional resource display name, the element's user label, its ID and its
 * position index. It then restores the extension, replaces reserved characters with underscores
 * and resolves the name in the input file's folder. Path failures become a CLISException whose
 * argument is the offending path.
 */
package com.talletia.ums.common.mml.wsf.clis.extension;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUClientService;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.psl.vfs.FileObject;
import com.talletia.ums.uep.api.psl.vfs.FileSystemException;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * CSP实现的文件名生成器
 * 
 */
public class DefaultExportFileNameRenderer
{

    /**
     * Holds the lazily created sole instance that getInstance returns; the constructor is private,
     * so no other instance is made.
     */
    private static DefaultExportFileNameRenderer renderer;

    protected static final DebugPrn logger = new DebugPrn(DefaultExportFileNameRenderer.class.getName());

    /**
     * 构造函数
     * 
     */
    private DefaultExportFileNameRenderer()
    {
    }

    /**
     * 获取实例
     * 
     * @return 实例对象
     */
    public static DefaultExportFileNameRenderer getInstance()
    {
        return renderer == null ? renderer = new DefaultExportFileNameRenderer() : renderer;
    }

    /**
     * Each of these characters is replaced by an underscore in per-element names: backslash,
     * slash, colon, semicolon, both quotes, asterisk, pipe, dollar, angle and square brackets,
     * percent and hash.
     */
    private static final String FILTER_CHARACTORS = "\\/:;\"\'*|$<>[]%#";

    /**
     * Goes from URL to URI to path, so percent-escapes are decoded, and returns the canonical
     * path. The CLISException argument is the absolute path, or an empty string if the failure
     * came before the File was built.
     */
    public String getExoprtFileName(com.talletia.ums.uep.api.psl.vfs.FileObject inputFile) throws CLISException
    {
        File file = null;
        try
        {
            URL url = inputFile.getURL();
            file = new File(url.toURI().getPath());
            return file.getCanonicalPath();
        }
        catch (IOException | URISyntaxException e)
        {
            CLISException e1 = new CLISException(TerminalUtils.getGuiLabel("csp.mml.wsf.cmdresult.illegal_file_or_dirctory"), "");
            if (file != null)
                e1.setArgs(new String[] { file.getAbsolutePath() });
            else
                e1.setArgs(new String[] { "" });
            throw e1;
        }
    }

    /**
     * Returns a raw map from each element to its own export path; a null input file is rejected
     * before any work.
     */
    public Map getExportPerNeFileName(ManagedElementInfo[] neInfo, FileObject inputFile) throws CLISException
    {
        if (inputFile == null)
        {
            throw new IllegalArgumentException("input file object can not be null");
        }

        HashMap fileNames = new HashMap();

        if (neInfo == null || neInfo.length == 0)
        {
            // A null or empty array becomes one default element, so the map always gets at least
            // one entry.
            neInfo = new ManagedElementInfo[] { TerminalUtils.createDefaultManagedElementInfo() };
        }
        
        String folder = null;
        try
		{
			folder = inputFile.getParent().getURL().toURI().getPath();
		}
		catch (FileSystemException | URISyntaxException e1)
        {
			CLISException e2 = new CLISException(TerminalUtils.getGuiLabel("csp.mml.wsf.cmdresult.illegal_file_or_dirctory"), "");
			e2.setArgs(new String[] { inputFile.getName().getPath() });
			throw e2;
		}

        StringBuffer sb;
        String baseName = inputFile.getName().getBaseName();
        // The extension keeps its leading dot, for example '.txt' for 'report.txt', so it can be
        // searched for and appended unchanged.
        String extension = '.' + inputFile.getName().getExtension();
        
        // strip the extension from the base name, if present
        int extensionIndex = baseName.lastIndexOf(extension);
        // Cuts at the last occurrence: 'report.txt' becomes 'report', and a name without the
        // suffix stays whole.
        if (extensionIndex >= 0)
        {
            baseName = baseName.substring(0, extensionIndex);
        }

        // cache of display names per OMM MOI
        Map<String, String> oidMap = new HashMap<String, String>();
        for (int i = 0, size = neInfo.length; i < size; i++)
        {
            sb = new StringBuffer(baseName);

            if (neInfo[i].getOmmMoi() != null && neInfo[i].getResourceOid() != null
                && !neInfo[i].getOmmMoi().equals(neInfo[i].getResourceOid()))
            {
                try
                {
                    String name = null;
                    // Only names that were found are cached, and only for this call, so a MOI
                    // whose query returned null is queried again.
                    if (oidMap.get(neInfo[i].getOmmMoi()) != null)
                    {
                        name = oidMap.get(neInfo[i].getOmmMoi());
                    }
                    else
                    {
                        final ResourcePPUClientService resourceClientService =
                            MMLLoadToolService.getResourcePPUClientService();
                        if (resourceClientService != null)
                        {
                            ResourceData[] resourceDatas = (ResourceData[])resourceClientService.queryNodeDatas(neInfo[i]
                                .getOmmMoi());
                            if (resourceDatas != null)
                            {
                                name = resourceDatas[0].getDisplayName();
                                oidMap.put(neInfo[i].getOmmMoi(), name);
                            }
                        }
                    }
                    if (name != null)
                    {
                        sb.append('_');
                        sb.append(name);
                    }
                }
                catch (Throwable e)
                {
                    // Any failure in the lookup, including an Error, is only logged at debug
                    // level, and the element then gets no display name segment.
                    logger.debug(e, e);
                }
            }
            sb.append('_');
            if (neInfo[i].getUserLabel().contains("\\"))
            {
                sb.append(neInfo[i].getUserLabel().replaceAll("\\\\", "_"));
            }
            else if (neInfo[i].getUserLabel().contains("/"))
            {
                sb.append(neInfo[i].getUserLabel().replaceAll("/", "_"));
            }
            else
            {
                sb.append(neInfo[i].getUserLabel());
            }
            sb.append('_');
            sb.append(neInfo[i].getManagedElementID());
            sb.append("_");
            sb.append("No");
            // The index keeps names apart when elements share a label and an ID: base 'report',
            // label 'A/B', ID 7, index 0 gives 'report_A_B_7_No0.txt'.
            sb.append(i);
            sb.append(extension);

            String filename = sb.toString();
            char[] filterChars = FILTER_CHARACTORS.toCharArray();
            for (int j = 0; j < filterChars.length; j++)
            {
                // Filtering covers the whole name, so reserved characters in the base name or
                // display name are replaced too.
                filename = filename.replace(filterChars[j], '_');
            }

            File file = new File(folder, filename);
            try
            {
                // A canonical path failure for any element aborts the whole call.
                fileNames.put(neInfo[i], file.getCanonicalPath());
            }
            catch (IOException e)
            {
                CLISException e1 = new CLISException(TerminalUtils.getGuiLabel("csp.mml.wsf.cmdresult.illegal_file_or_dirctory"), "");
                e1.setArgs(new String[] { file.getAbsolutePath() });
                throw e1;
            }
        }
        return fileNames;
    }
}
