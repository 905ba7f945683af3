/*
 * Runs a batch command in which each parameter names an MML script on the FTP server, optionally
 * followed by macro values such as bar.mml@a=1@b=2. deal creates a time-stamped temporary folder,
 * and dealLogic downloads the scripts into it. dealLogic then checks the #define lines at the top
 * of each script against the command-line macros, merges both into one value table per script and
 * substitutes macros into every other line. The resulting commands run one by one through
 * ImplClisServerService. The folder is removed afterwards whatever the outcome, and cancellation
 * is checked between steps.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisServerService;
import com.talletia.ums.common.mml.osf.clis.util.OsfUtil;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientService;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpFileObject;
import com.talletia.ums.uep.protocol.ftpclient.entry.FtpClntServiceImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ImplBatchCmdApp implements IApp
{
    private DebugPrn dMsg = new DebugPrn(ImplBatchCmdApp.class.getName());

    /**
     * The finally block deletes the downloaded scripts even when dealLogic throws, including on
     * cancel or a macro error.
     */
    public void deal(ICmdRequest request, ICmdResponse response) throws CLISException
    {
        String batchDirPath = MMLUcaConst.RUNBATCH_TEMP_PATH + OsfUtil.getCurrentTime() + File.separator;
        File dirFile = new File(batchDirPath);
        dirFile.mkdirs();
        try
        {
            dealLogic(request, response, batchDirPath);
        }
        finally
        {
            if (dirFile.exists())
            {
                MMLToolUtilities.deleteDirectory(batchDirPath);
            }
        }
    }

    /**
     * Works in four passes: parse command-line macros per parameter, download the scripts,
     * validate and merge each script's #define header, then expand and execute. The lists
     * cmdMacro, files and fileMacro are index-aligned with the request parameters, and the
     * download order preserves this. The request must be an ImplCmdWriteRequest, or the first cast
     * fails.
     */
    public void dealLogic(ICmdRequest request, ICmdResponse response, String path) throws CLISException
    {
        long requesttimeout = ((ImplCmdWriteRequest) request).getRequestTimeOut();
        Hashtable fileMacroValue = new Hashtable();
        List<Hashtable> fileMacro = new ArrayList();
        List<Hashtable> cmdMacro = new ArrayList();

        IParaValue[] paraValues = request.getIParaValueByNo(1);
        for (int j = 0; j < paraValues.length; j++)
        {
            Hashtable cmdMacroValue = new Hashtable();
            String lastPara = paraValues[j].toString();
            // Everything from the first '@' is split into name=value pairs, e.g. bar.mml@a=1@b=2
            // gives {a=1, b=2}. Element 0 is the empty text before the leading '@' and is skipped.
            // A pair without '=' or with an empty name throws MacroReplaceError, and a bare
            // trailing '@' splits into an empty array and fails the length check.
            int macroBeg = lastPara.indexOf("@");
            if (macroBeg >= 0)
            {
                String macroStr = lastPara.substring(macroBeg);
                String[] macro = macroStr.split("@");
                for (int i = 1;i<macro.length;i++)
                {
                    // The limit of 2 keeps later '=' signs in the value, so a=x=y maps a to x=y.
                    String[] macros = macro[i].split("=", 2);
                    if (macros.length < 2)
                    {
                        throw new CLISException(MMLUsfConst.MacroReplaceError);
                    }
                    if ("".equals(macros[0]))
                    {
                        throw new CLISException(MMLUsfConst.MacroReplaceError);
                    }
                    cmdMacroValue.put(macros[0].trim(), macros[1].trim());
                }
                if (macro.length == 0)
                {
                    throw new CLISException(MMLUsfConst.MacroReplaceError);
                }
            }
            // A table is added even when it is empty, so that index i stays aligned with files[i].
            cmdMacro.add(cmdMacroValue);
        }

        File[] files = downloadFile(request.getIParaValueByNo(1), path);// 获取脚本文件

        for (int i = 0; i < files.length; i++)
        {// 循环替换每个文件中的宏
            // This table is reset for each script, so duplicate names are only detected within one
            // file.
            fileMacroValue = new Hashtable();
            Hashtable cmdMacroValue = cmdMacro.get(i);

            String[] cmds = MMLCLISTool.getCmdArrayFromBatchFile(files[i]);// 拆分命令
            int number = 0;
            for (int j = 0; j < cmds.length; j++)
            {// 遍历每条命令
                cmds[j] = cmds[j].trim();
                // Only the leading run of #define lines is parsed, and the first other line ends
                // the scan.
                if (cmds[j] == null || cmds[j].length() < 7
                    || !(cmds[j].substring(0, 7).equalsIgnoreCase("#define")))
                {
                    break;
                }
                // A bare '#define' is skipped without being counted. Otherwise '#define' must be
                // followed by a space, so '#define@a' throws.
                if (cmds[j].length() > 7)
                { // #define @caD, @caID
                    cmds[j] = cmds[j].substring(7);
                    if (!cmds[j].startsWith(" "))
                    {
                        throw new CLISException(MMLUsfConst.MacroReplaceError);
                    }
                    checkCancel(request);// 取消处理

                    cmds[j] = cmds[j].trim();
                    number++;
                    // The header is a comma-separated list of @name or @name=value entries, e.g.
                    // '#define @a=1, @b'.
                    String[] macros = cmds[j].split(",");// 确定# define之后关于宏列表的定义

                    for (int k = 0; k < macros.length; k++)
                    {
                        macros[k] = macros[k].trim();
                        if (!"".equals(macros[k]))
                        {
                            if (!macros[k].startsWith("@") || macros[k].equals("@"))
                            {
                                throw new CLISException(MMLUsfConst.MacroReplaceError);
                            }
                            String macroV = macros[k].substring(macros[k].indexOf("@") + 1);// 列表中的每个宏
                            macroV = macroV.trim();
                            String[] macro = macroV.split("=", 2);
                            if (macro.length > 0 && "".equals(macro[0]))
                            {
                                throw new CLISException(MMLUsfConst.MacroReplaceError);
                            }

                            // An entry without a value must be supplied on the command line. A
                            // name repeated anywhere in the same script's headers throws
                            // MacroRepeatError.
                            if ((macro.length == 1) && !cmdMacroValue.containsKey(macro[0]))
                            {
                                throw new CLISException(MMLUsfConst.MacroReplaceError);
                            }

                            if (macro.length > 0 && fileMacroValue.containsKey(macro[0]))
                            {// 脚本内不能列举重复的宏
                                throw new CLISException(MMLUsfConst.MacroRepeatError);
                            }

                            // A value written in the script acts as a default. A name given only
                            // on the command line gets an empty placeholder until the overwrite
                            // below.
                            if (macro.length == 2)
                            {
                                fileMacroValue.put(macro[0], macro[1]); // 确定在BAT文件中宏的值
                            }
                            else if (cmdMacroValue.containsKey(macro[0]) && (macro.length == 1))
                            {
                                fileMacroValue.put(macro[0], ""); // 如果命令行定义了宏，但是宏的值是空便把值赋值成空
                            }
                        }
                        else
                        {
                            // k is always below macros.length here, so any empty entry, such as
                            // the middle of '@a,,@b', throws. A trailing comma yields no entry,
                            // because split drops trailing empty strings.
                            if (k < macros.length)
                                throw new CLISException(MMLUsfConst.MacroReplaceError);
                        }
                    }
                }
            }
            int defineNumber = 0;
            // The script is read again to count every line starting with #define. A mismatch with
            // the parsed header count means a #define came after the first command or was left
            // empty, and throws MacroDefieError.
            String[] Macro = MMLCLISTool.getCmdArrayFromBatchFile(files[i]);
            for (int j = 0; j < Macro.length; j++)
            {
                if (Macro[j].trim().toLowerCase().startsWith("#define"))
                {
                    defineNumber++;
                }
            }
            if (defineNumber != number)
            {
                throw new CLISException(MMLUsfConst.MacroDefieError);
            }

            if ((fileMacroValue.isEmpty() && !cmdMacroValue.isEmpty()) || (!fileMacroValue.isEmpty() && cmdMacroValue.isEmpty()))
            {//脚本内列举宏但是命令行没有列举，或者脚本内没列举但是命令行列举了
                throw new CLISException(MMLUsfConst.MacroReplaceError);
            }

            // Every command-line name must have been declared in the script, and its command-line
            // value replaces the script's default. E.g. header '#define @a=1, @b' with bar.mml@b=2
            // gives {a=1, b=2}, while bar.mml@c=3 throws.
            Set keys = cmdMacroValue.keySet();
            Iterator it = keys.iterator();
            while (it.hasNext())
            {
                String cmdKey = (String) it.next();
                if (!fileMacroValue.containsKey(cmdKey))
                {
                    throw new CLISException(MMLUsfConst.MacroReplaceError);
                }
                fileMacroValue.put(cmdKey, cmdMacroValue.get(cmdKey));
            }
            fileMacro.add(fileMacroValue);
        }
        // Parameter 2 decides whether each command and its ack output are reported while the batch
        // runs.
        boolean isshow = ((Boolean) (request.getBooleanByNo(2))[0]).booleanValue();

        checkCancel(request);// 取消处理

        List totlecmds = new ArrayList();

        // Every script is expanded into one list, in file order and line order, before the first
        // command runs.
        for (int i = 0; i < files.length; i++)
        {// 循环替换每个文件中的宏
            Hashtable macroht = fileMacro.get(i);
            String[] cmds = MMLCLISTool.getCmdArrayFromBatchFile(files[i]);// 拆分命令

            for (int j = 0; j < cmds.length; j++)
            {// 遍历每条命令

                checkCancel(request);// 取消处理

                if (macroht != null && cmds[j] != null)
                {
                   // Header lines are left out, and every other line gets its own script's macro
                   // values substituted.
                   if (cmds[j].length() <= 6 || !(cmds[j].substring(0, 7).equalsIgnoreCase("#define")))
                   {// 不带#define的命令

                       cmds[j] = MMLCLISTool.replaceCmdMacro(cmds[j], macroht);

                        totlecmds.add(cmds[j]);
                    }

                }
            }
        }
        // 批处理文件中的单条MML的执行超时时间，最小为6
        if (requesttimeout < 6)
        {
            requesttimeout = 6;
            request.setTimeout(requesttimeout);
        }
        int size = totlecmds.size();
        for (int i = 0; i < size; i++)
        {
            checkCancel(request);// 取消处理

            String cmd = (String) totlecmds.get(i);
            // Failures come back as a result code instead of an exception. With reporting on, the
            // command is echoed, followed by a blank line and the ack MML when there is one.
            ImplCmdResponse res = (ImplCmdResponse) ImplClisServerService
                    .getInstance().executeNoCLISException(request, cmd);

            if (isshow)
            {
                String ackMMl = res.convert().getAckMML();
                if (ackMMl == null || "".equals(ackMMl))
                {
                    response.processReport(cmd);
                }
                else
                {
                    response.processReport(cmd + "\n\n" + ackMMl);
                }
            }
            // The first command with a non-zero result code stops the batch after it has been
            // reported, and later commands are not run.
            if (res.getResultCode() != 0L)
            {
                break;
            }

            // The timeout captured at the start, raised to 6 if it was lower, is set again before
            // the next command.
            request.setTimeout(requesttimeout);
        }
    }

    /**
     * getFiles
     * @param paraValues IParaValue[]
     * @return File[]
     */
    private File[] getFiles(IParaValue[] paraValues)
    {
        String path = ServiceAccess.getSystemSupportService()
                .getGlobalRuntimeDirectory() + MMLUcaConst.MML_BATH_PATH;
        dMsg.info("path is :" + path);
        File[] files = new File[paraValues.length];
        for (int i = 0; i < files.length; i++)
        {
            int k = 0;

            if ((k = paraValues[i].toString().indexOf("@")) >= 0)
            {// runbatch -f bar.mml (@a=v)
                files[i] = new File(path + paraValues[i].toString().substring(0, k));
            }
            else
            {// runbatch -f bar.mml
                files[i] = new File(path + paraValues[i].toString());
            }
        }
        return files;
    }

    /**
     * 下载指定的批处理文件
     * @param paraValues
     * @param batchPath
     * @return
     * @throws CLISException
     */
    private File[] downloadFile(IParaValue[] paraValues, String batchPath)
            throws CLISException
    {
        // Looks up the FTP context through JNDI and lists the regular files in the batch folder.
        // If any requested name is missing, it throws 8776 before downloading anything. Each file
        // is then fetched into batchPath in request order, so the returned array lines up with the
        // parameters. FTP and naming failures become CLISException 9040 wrapping
        // ERROR_CODE_FTPERROR. The client is closed in every case, and errors while quitting are
        // ignored.
        List<String> filenames = getFileNames(paraValues);
        InitialContext ctx = null;
        FtpClient ftpClient = null;
        List<File> fileList = new ArrayList<File>();
        try
        {
            ctx = new InitialContext();
            FtpContext ftpCtx = (FtpContext) ctx.lookup("FtpContext");
            FtpClientService service = FtpClntServiceImpl.getInstance();
            ftpClient = service.getFtpClientForUEP(ftpCtx);
            FtpFileObject[] ftpObjs = ftpClient
                    .dir3(MMLUcaConst.MML_BATH_PATH);
            List<String> batchFiles = new ArrayList<String>();
            if (ftpObjs != null && ftpObjs.length > 0)
            {
                for (int i = 0; i < ftpObjs.length; i++)
                {
                    if (ftpObjs[i].isFile())
                    {
                        batchFiles.add(ftpObjs[i].getFileName());
                    }
                }
            }
            // 判断预下载的批处理文件是否都在上传目录中，若有不在的则抛异常，命令不能执行
            for (int i = 0; i < filenames.size(); i++)
            {
                if (!batchFiles.contains(filenames.get(i)))
                {
                    throw new CLISException(8776L);
                }
            }
            for (int i = 0; i < filenames.size(); i++)
            {
                if (batchFiles.contains(filenames.get(i)))
                {
                    ftpClient.get(batchPath + filenames.get(i),
                            MMLUcaConst.MML_BATH_PATH + filenames.get(i));
                    fileList.add(new File(batchPath + filenames.get(i)));
                }
            }

        }
        catch (FtpClientException e)
        {
            throw new CLISException(9040L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_FTPERROR));
        }
        catch (NamingException e)
        {
            throw new CLISException(9040L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_FTPERROR));
        }
        finally
        {
            if (ftpClient != null)
            {
                try
                {
                    ftpClient.quit();
                }
                catch (FtpClientException ex)
                {
                }
                ftpClient = null;
            }
        }
        return fileList.toArray(new File[0]);
    }

    /**
     * 获取所有的需要下载的批处理文件信息
     * @param paraValues
     * @return List
     */
    private List<String> getFileNames(IParaValue[] paraValues)
    {
        // Keeps the text before the first '@', e.g. bar.mml@a=1 gives bar.mml, and uses a
        // parameter without '@' whole.
        List<String> fileNameList = new ArrayList<String>();
        for (int i = 0; i < paraValues.length; i++)
        {
            int k = 0;
            if ((k = paraValues[i].toString().indexOf("@")) >= 0)
            {
                // runbatch -f bar.mml (@a=v)
                fileNameList.add(paraValues[i].toString().substring(0, k));
            }
            else
            {
                // runbatch -f bar.mml
                fileNameList.add(paraValues[i].toString());
            }
        }
        return fileNameList;
    }

    /**
     * checkCancel
     * @param request ICmdRequest
     * @throws CLISException
     */
    private void checkCancel(ICmdRequest request) throws CLISException
    {
        // A cancelled request raises CLISException 8768 with the command name as its only
        // argument.
        if (request.isCancel())
        {
            CLISException e = new CLISException(8768L);
            e.setArgs(new String[]
                      { request.getCmdInfo().getCmdGeneralInfo().getCommandName() });
            throw e;
        }
    }
}
