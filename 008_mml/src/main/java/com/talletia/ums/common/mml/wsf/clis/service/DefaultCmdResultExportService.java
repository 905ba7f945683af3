/*
 * Writes MML command results, or plain text, to local files picked through a save dialog or given
 * by name. Results go either into one file for the whole batch or into one file per network
 * element. For one file, a result array gets a single header and footer around every result's
 * lines. For per-element export, results are grouped in a TreeMap ordered by the shared
 * comparator, and the file-name renderer maps each element to a file. The user then chooses to
 * overwrite, append or skip each file that already exists. Every write failure becomes a
 * CLISException whose args carry the file's absolute path.
 */
package com.talletia.ums.common.mml.wsf.clis.service;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.common.mml.common.clis.wsf.CmdResultVSFileFilter;
import com.talletia.ums.common.mml.wsf.clis.api.entity.ICmdResult;
import com.talletia.ums.common.mml.wsf.clis.api.service.ICmdResultExportService;
import com.talletia.ums.common.mml.wsf.clis.entity.DefaultCmdResult;
import com.talletia.ums.common.mml.wsf.clis.entity.DefaultTextAreaLocationCmdResult;
import com.talletia.ums.common.mml.wsf.clis.extension.DefaultExportFileNameRenderer;
import com.talletia.ums.common.mml.wsf.clis.extension.DefaultManagedElementInfoComparator;
import com.talletia.ums.common.mml.wsf.clis.extension.view.DefaultCmdResultContentRenderer;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.pfl.mainframe.MainFrameService;
import com.talletia.ums.uep.api.psl.vfs.FileObject;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPTool;
import com.talletia.ums.uep.gui.component.VFSFileChooser;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;

import java.awt.Component;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JFileChooser;

import org.apache.commons.lang.StringUtils;

/**
 * 默认MML命令执行结果保存服务实现类
 * 
 */
public class DefaultCmdResultExportService implements ICmdResultExportService
{
    /** 按网元比较工具类 */
    private static DefaultManagedElementInfoComparator comparator = DefaultManagedElementInfoComparator.getInstance();
    
    /** DebugPrn */
    private static final DebugPrn logger = new DebugPrn(DefaultCmdResultExportService.class.getName());
    
    /** 结果保存内容渲染工具 */
    private DefaultCmdResultContentRenderer contentRenderer = DefaultCmdResultContentRenderer.getInstance();
    
    /** 保存文件名渲染工具 */
    private DefaultExportFileNameRenderer fileNameRenderer = DefaultExportFileNameRenderer.getInstance();
    
    //for mp tool
    MPTool mpTool = new MPTool("uca.mml.cmd.result.save", new String[0]);
    /**
     * 选择保存文件，单个文件的选择器，用于分网元保存的文件选择<br>
     * 
     * @return 文件名称，如果文件没有选择，返回<code>null</code>
     */
    private FileObject choosePerNESaveFile()
    {
        VFSFileChooser oFileChooser = new VFSFileChooser();
        oFileChooser.setRemoteDirectoryVisible(false);
        oFileChooser.setDialogTitle(TerminalUtils.getGuiLabel("csp.mml.wsf.cmdresult.save.title"));
        oFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        oFileChooser.addChoosableFileFilter(new CmdResultVSFileFilter());
        // 设置单个文件的选择模式
        oFileChooser.setAcceptAllFileFilterUsed(false);
        // The chosen FileObject is returned as it is, with no existence check here; save checks
        // each per-element file separately once the file-name renderer has derived the names.
        int choose = oFileChooser.showSaveDialog(getContanerComponent());
        
        if (choose == JFileChooser.APPROVE_OPTION)
        {
            return oFileChooser.getSelectedFile();
        }
        else
        {
            return null;
        }
    }
    
    /**
     * 执行保存文件的作业
     * 
     * @param chooser 文件选择器
     */
    private String chooseSaveFile(VFSFileChooser chooser)
    {
        // The selected FileObject is turned into a local path by the file-name renderer, so the
        // returned string is always an absolute path or null.
        int choose = chooser.showSaveDialog(getContanerComponent());
        
        if (choose == JFileChooser.APPROVE_OPTION)
        {
            FileObject file = chooser.getSelectedFile();
            
            if (file != null)
            {
                String fileName = null;
                try
                {
                    fileName = fileNameRenderer.getExoprtFileName(file);
                    
                    // A blank rendered name ends the dialog with null, just as a cancel does.
                    if (!StringUtils.isNotBlank(fileName))
                    {
                        return null;
                    }
                    
                    File f = new File(fileName);
                    
                    // 如果文件已经存在
                    if (f.exists())
                    {
                        // For an existing file the user is asked: 0 keeps the path (overwrite), 1
                        // opens the same chooser again, and any other answer cancels with null.
                        String[] confirmInfo = { TerminalUtils.getGuiInfo("OVERWRITE_EXIST_FILE",
                            new String[] { f.getAbsolutePath() }),
                            TerminalUtils.getGuiLabel("csp.mml.wsf.cmdresult.save.confirm.overwirte_append_cancel2") };
                        String title = TerminalUtils.getGuiLabel("FILE_SAVE_CONFIRM_TITLE");
                        int value =
                            ZJShowMsgPane.showConfirmDialog(getContanerComponent(),
                                confirmInfo,
                                title,
                                1,
                                3,
                                "",
                                2);
                        
                        if (value == 0)
                        {
                            // 如果覆盖的话，什么都不做
                            
                        }
                        else if (value == 1)
                        {
                            // Each retry recurses with the same chooser instance, so the dialog
                            // reopens with its previous state, and each retry adds one stack
                            // frame.
                            return chooseSaveFile(chooser);
                        }
                        else
                        {
                            
                            return null;
                        }
                    }
                    return f.getAbsolutePath();
                }
                catch (CLISException e)
                {
                    // A rendering failure is shown to the user with the chooser's title, then
                    // falls through to the final null, so callers see it as a cancel.
                    ZJShowMsgPane.showMessageDialog(getContanerComponent(),
                        e.getDetailInfo(),
                        chooser.getDialogTitle(),
                        1);
                    
                }
            }
        }
        
        return null;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String export(ICmdResult[] results) throws CLISException
    {
        // A null or empty array returns null before any dialog is shown.
        if ((results != null) && (results.length > 0))
        {
            String fileName = getCmdResultSaveFileName();
            
            if (StringUtils.isNotBlank(fileName))
            {
                // Written in overwrite mode, because chooseSaveFile has already asked about an
                // existing file.
                saveCommandResults(results, new File(fileName), false);
                return fileName;
            }
        }
        
        return null;
    }
    
    @Override
    public String export(String content) throws CLISException
    {
        // Unlike the array variant, this opens the dialog even for null or empty content.
        String fileName = getCmdResultSaveFileName();
        if (StringUtils.isNotBlank(fileName))
        {
            export(content, fileName);
            return fileName;
        }
        return null;
    }
    
    @Override
    public String exportHasName(String content) throws CLISException
    {   
        // Same flow as export(String), but the dialog suggests a file name built from the
        // CMD_EXECUTE_RESULT label plus ".txt".
        VFSFileChooser oFileChooser = new VFSFileChooser();
        oFileChooser.setRemoteDirectoryVisible(false);
        oFileChooser.setDialogTitle(TerminalUtils.getGuiLabel("csp.mml.wsf.common.save.title"));
        oFileChooser.setSelectedFileName(TerminalUtils.getGuiLabel("CMD_EXECUTE_RESULT") + ".txt");
        oFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        oFileChooser.addChoosableFileFilter(new CmdResultVSFileFilter());
        oFileChooser.setAcceptAllFileFilterUsed(false);
        String fileName = chooseSaveFile(oFileChooser);
        if (StringUtils.isNotBlank(fileName))
        {    
            // The write is bracketed by mpTool begin/end markers, and the collected info is
            // printed afterwards.
            mpTool.addInfo("cmd result save begin");
            export(content, fileName);
            mpTool.addInfo("cmd result save end");
            mpTool.print(1000);
            return fileName;
        }
        return null;
    }
    
    @Override
    public void export(String content, String fileName) throws CLISException
    {
        // A blank file name makes this a silent no-op, not an error.
        if (StringUtils.isNotBlank(fileName))
        {
            File file = new File(fileName);
            BufferedWriter bw = null;
            try
            {
                // FileWriter without an append flag truncates any existing file, so callers must
                // have settled overwrite beforehand.
                bw = new BufferedWriter(new FileWriter(file));
                bw.write(TerminalUtils.replaceAllLineSeparator(content));
                bw.flush();
            }
            catch (IOException e)
            {
                logger.error("Exception on write command results to file:" + file.getAbsolutePath(), e);
                
                // The IOException is logged and replaced by a CLISException whose args hold the
                // path, so the caller gets a message it can show.
                CLISException e1 = new CLISException(TerminalUtils.getGuiLabel("csp.mml.wsf.cmdresult.write_file_error"), "");
                e1.setArgs(new String[] { file.getAbsolutePath() });
                throw e1;
            }
            finally
            {
                if (bw != null)
                {
                    try
                    {
                        // A close failure is ignored, because the content was already flushed
                        // inside the try.
                        bw.close();
                    }
                    catch (IOException e)
                    {
                        // ignore
                    }
                    bw = null;
                }
            }
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String[] exportPerNe(ICmdResult[] results, FileObject file) throws CLISException
    {
        if ((results != null) && (results.length > 0))
        {
            // With no file passed in, the user picks one; a cancel leaves file null and the method
            // returns null.
            if (file == null)
            {
                file = choosePerNESaveFile();
            }
            
            if (file != null)
            {
                Map res = getPerNEResults(results);
                
                if ((res != null) && (res.size() > 0))
                {
                    // The renderer receives every grouped element as an array and returns a map
                    // from element to file name, which save then looks up per element.
                    Map fileNames = fileNameRenderer.getExportPerNeFileName(
                        (ManagedElementInfo[]) res.keySet().toArray(new ManagedElementInfo[0]), file);
                    // save removes the entries of skipped elements from fileNames, so the returned
                    // array lists only the files that were written.
                    save(fileNames, res);
                    return (String[]) fileNames.values().toArray(new String[0]);
                }
            }
        }
        
        return null;
    }
    
    /**
     * 选择保存文件，单个文件的选择器<br>
     * 
     * @return filename file name, <code>null</code> if not select
     */
    private String getCmdResultSaveFileName()
    {
        // The dialog suggests a file named after the dialog's own title label plus ".txt".
        VFSFileChooser oFileChooser = new VFSFileChooser();
        oFileChooser.setRemoteDirectoryVisible(false);
        oFileChooser.setDialogTitle(TerminalUtils.getGuiLabel("csp.mml.wsf.common.save.title"));
        oFileChooser.setSelectedFileName(TerminalUtils.getGuiLabel("csp.mml.wsf.common.save.title") + ".txt");
        oFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        oFileChooser.addChoosableFileFilter(new CmdResultVSFileFilter());
        // 设置单个文件的选择模式
        oFileChooser.setAcceptAllFileFilterUsed(false);
        // 获取文件名
        return chooseSaveFile(oFileChooser);
    }
    
    /**
     * 获取容器组件<br>
     * 
     * @return 容器组件
     */
    private Component getContanerComponent()
    {
        // Returns null when no main frame service is available, so dialogs open without a parent
        // window.
        MainFrameService service = MMLLoadToolService.getMainFrameService();
        if (service == null)
        {
            return null;
        }
        
        return service.getContainerFrame(TerminalUtils.getClientViewId());
    }
    
    /**
     * 将执行结果按网元编号排序<br>
     * 
     * @param results 待检索的执行结果
     * @return 网元与执行结果的映射
     */
    private Map getPerNEResults(ICmdResult[] results)
    {
        // Results are grouped by runtime element, with keys compared through the comparator, so
        // elements it deems equal share one list. Example: A(ne1), B(ne2), C(ne1) gives
        // {ne1:[A,C], ne2:[B]}, keys in comparator order and each list in input order.
        TreeMap map = new TreeMap(comparator);
        int size = results.length;
        
        for (int i = 0; i < size; i++)
        {
            ArrayList subResults = (ArrayList) map.get(results[i].getRuntimeNeInfo());
            if (subResults == null)
            {
                subResults = new ArrayList();
                map.put(results[i].getRuntimeNeInfo(), subResults);
            }
            
            subResults.add(results[i]);
        }
        
        return map;
    }
    
    /**
     * 分网元保存结果<br>
     * 
     * @param fileNames 网元编号与保存文件的映射
     * @param results 网元编号与执行结果的映射
     * @throws CLISException 当保存失败时
     */
    private void save(Map fileNames, Map results) throws CLISException
    {
        // An explicit iterator is used so that skipped entries can be removed during the loop
        // through it.remove() without a ConcurrentModificationException.
        Iterator it = results.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry entry = (Map.Entry) it.next();
            ManagedElementInfo neInfo = (ManagedElementInfo) entry.getKey();
            ArrayList resultsList = (ArrayList) entry.getValue();
            ICmdResult[] resultsArray = (ICmdResult[]) resultsList.toArray(new ICmdResult[0]);
            
            // The element's file name comes from the renderer's map; that map needs an entry for
            // every grouped element.
            File file = new File((String) fileNames.get(neInfo));
            if (file.exists())
            {
                String[] confirmInfo = { TerminalUtils.getGuiInfo("OVERWRITE_EXIST_FILE",
                    new String[] { file.getAbsolutePath() }),
                    TerminalUtils.getGuiLabel("csp.mml.wsf.cmdresult.save.confirm.overwirte_append_cancel") };
                String title = TerminalUtils.getGuiLabel("FILE_SAVE_CONFIRM_TITLE");
                
                // 设置是以追加的方式还是以覆盖的方式打开文件
                int value =
                    ZJShowMsgPane.showConfirmDialog(getContanerComponent(),
                        confirmInfo,
                        title,
                        1,
                        3);
                
                // Answer 0 overwrites and answer 1 appends (value != 0 is true). Any other answer
                // skips the element and drops it from both maps, so it appears neither in the
                // output nor in the returned file list.
                switch (value)
                {
                    case 0:
                    case 1:
                        saveNEResults(resultsArray, file, value != 0);
                        break;
                    default:
                        fileNames.remove(neInfo);
                        it.remove();
                        break;
                }
            }
            else
            {
                // A file that does not exist yet is created by a plain write, with no prompt.
                saveNEResults(resultsArray, file, false);
            }
        }
    }
    
    /**
     * 保存命令执行结果，不分网元<br>
     * 
     * @param results 结果
     * @param file 保存文件
     * @param append 是否以追加的方式写文件
     * @throws CLISException 当保存失败时
     */
    private void saveCommandResults(ICmdResult[] results, File file, boolean append) throws CLISException
    {
        // Null or empty input returns before the file is opened, so no empty file is created.
        if ((results == null) || (results.length == 0))
        {
            return;
        }
        
        BufferedWriter output = null;
        try
        {
            // 打开文件
            output = new BufferedWriter(new FileWriter(file, append));
        }
        catch (IOException e)
        {
            // An open failure, such as a directory path or a missing parent, is reported as an
            // illegal file or directory, distinct from a later write error.
            CLISException e1 =
                new CLISException(TerminalUtils.getGuiLabel("csp.mml.wsf.cmdresult.illegal_file_or_dirctory"), "");
            e1.setArgs(new String[] { file.getAbsolutePath() });
            throw e1;
        }
        
        if (output != null)
        {
            // Header and footer are rendered once for the whole batch with sequence number 1,
            // unlike saveNEResults, which numbers each result.
            String header = contentRenderer.getHeader(1, results);
            String footer = contentRenderer.getFooter(1, results);
            
            try
            {
                // 写头信息
                
                output.write(TerminalUtils.replaceAllLineSeparator(header));
                
                int size = results.length;
                
                for (int i = 0; i < size; i++)
                {
                    ICmdResult result = results[i];
                    
                    // Two line breaks go before every result but the first, so results are
                    // separated by a blank line without leading blank lines.
                    if (i > 0)
                    {
                        output.newLine();
                        output.newLine();
                    }
                    
                    writeResult(output, result);
                }
                // 写尾信息
                output.write(TerminalUtils.replaceAllLineSeparator(footer));
                // Two line breaks after the footer leave a gap before anything appended to the
                // file later.
                output.newLine();
                output.newLine();
                output.flush();
            }
            catch (IOException e)
            {
                logger.error("Exception on write command results to file:" + file.getAbsolutePath(), e);
                
                CLISException e1 =
                    new CLISException(TerminalUtils.getGuiLabel("csp.mml.wsf.cmdresult.write_file_error"), "");
                e1.setArgs(new String[] { file.getAbsolutePath() });
                throw e1;
            }
            finally
            {
                if (output != null)
                {
                    try
                    {
                        output.close();
                    }
                    catch (IOException e)
                    {
                        // A close failure is only logged as a warning, because the data was
                        // already flushed, so the save still counts as successful.
                        logger.warn("Exception on close I/O stream of file:" + file.getAbsolutePath(), e);
                    }
                    output = null;
                }
            }
        }
    }
    
    /**
     * 保存命令执行结果，单个文件<br>
     * 
     * @param results 结果
     * @param file 保存文件
     * @param append 是否以追加的方式写文件
     * @throws CLISException 当保存失败时
     */
    private void saveNEResults(ICmdResult[] results, File file, boolean append) throws CLISException
    {
        // Each result gets its own header and footer, numbered j+1. j lags behind i when async
        // continuation parts share the number of the part that started them.
        if ((results == null) || (results.length == 0))
        {
            return;
        }
        
        BufferedWriter output = null;
        try
        {
            output = new BufferedWriter(new FileWriter(file, append));
        }
        catch (IOException e)
        {
            CLISException e1 =
                new CLISException(TerminalUtils.getGuiLabel("csp.mml.wsf.cmdresult.illegal_file_or_dirctory"), "");
            e1.setArgs(new String[] { file.getAbsolutePath() });
            throw e1;
        }
        
        if (output != null)
        {
            try
            {
                int i = 0;
                int j = 0;
                int size = results.length;
                while (i < size)
                {
                    // Header and footer are rendered for a one-element array before any type
                    // check, so they exist even when a branch below does not write the header.
                    ICmdResult[] rendererResults = new ICmdResult[] { results[i] };
                    // 生成头，尾信息
                    String header =
                        contentRenderer.getHeader(j + 1, rendererResults);
                    String footer =
                        contentRenderer.getFooter(j + 1, rendererResults);
                    
                    ICmdResult result = results[i];
                    
                    if (i > 0)
                    {
                        output.newLine();
                        output.newLine();
                    }
                    String tempStr = null;
                    // Results that are neither DefaultCmdResult nor
                    // DefaultTextAreaLocationCmdResult get no header or body, only the separator
                    // lines and the footer.
                    if (result instanceof DefaultCmdResult)
                    {
                        // 写头信息
                        output.write(TerminalUtils.replaceAllLineSeparator(header));
                        writeResult(output, result);
                        // The response attribute TRUNCATION_LENGTH is cast to String and, when
                        // non-empty, written after the result body.
                        tempStr = (String) ((DefaultCmdResult) result).getResponse().getAttribute("TRUNCATION_LENGTH");
                    }
                    else if (result instanceof DefaultTextAreaLocationCmdResult)
                    {
                        // Only the first part of an async command writes the header. Later parts
                        // decrement j so the next result keeps the count.
                        if (((DefaultTextAreaLocationCmdResult) result).isAsycmdFirst())
                        {
                            // 写头信息
                            output.write(TerminalUtils.replaceAllLineSeparator(header));
                        }
                        else
                            j--;
                        
                        writeResult(output, result);
                        // For text-area results, the tooltip message takes the place of the
                        // truncation note.
                        tempStr = ((DefaultTextAreaLocationCmdResult) result).getTooltipMsg();
                    }
                    if (null != tempStr && !tempStr.equals(""))
                    {
                        output.write(tempStr);
                        // The note ends with a literal "\n" that does not pass through
                        // replaceAllLineSeparator.
                        output.write("\n");
                    }
                    
                    // 写尾信息
                    output.write(TerminalUtils.replaceAllLineSeparator(footer));
                    i++;
                    j++;
                }
                // The closing blank lines are written once per file, not once per result.
                output.newLine();
                output.newLine();
                output.flush();
            }
            catch (IOException e)
            {
                logger.error("Exception on write command results to file:" + file.getAbsolutePath(), e);
                
                CLISException e1 =
                    new CLISException(TerminalUtils.getGuiLabel("csp.mml.wsf.cmdresult.write_file_error"), "");
                e1.setArgs(new String[] { file.getAbsolutePath() });
                throw e1;
            }
            finally
            {
                if (output != null)
                {
                    try
                    {
                        output.close();
                    }
                    catch (IOException e)
                    {
                        logger.warn("Exception on close I/O stream of file:" + file.getAbsolutePath());
                    }
                    output = null;
                }
            }
        }
    }
    
    /**
     * 将结果写进文件<br>
     * 
     * @param output 输出流
     * @param result 结果
     * @throws IOException 当写文件失败时
     * @throws CLISException 当获取结果失败时
     */
    private void writeResult(BufferedWriter output, ICmdResult result) throws IOException, CLISException
    {
        // The strings are written back to back with no added separator, so any line breaks must
        // already be inside them. Each element is cast to String.
        Iterator it = result.resultIterator();
        
        while (it.hasNext())
        {
            output.write(TerminalUtils.replaceAllLineSeparator((String) it.next()));
        }
    }
}
