/*
 * Converts one command response into CSV files inside dirPath, records each written file in an XML
 * descriptor element, and can then zip and upload the result. resToCSV routes a failed response to
 * one error CSV. A successful response with no sub-responses gets CSV files of its own; otherwise
 * each sub-response is converted in turn. Successful results write one CSV per visible output
 * parameter, or just the data URL when the response is flagged as large data. getCSVPath derives
 * every file name from the EXEMML and CSV_RESNO attributes, the parameter name and serialNo.
 * generateCSVZip chains resToCSV, zipCSV and uploadZIP in that order.
 */
package com.talletia.ums.common.mml.common.csv;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.psl.vfs.FileSystemException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientService;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpFileOperationException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpParameterException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpUserContext;
import com.talletia.ums.uep.protocol.ftpclient.entry.FtpClntServiceImpl;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.jdom.Element;

/*********************************************************************************
 * 结果集转换为CSV文件的工具方法类
 *********************************************************************************/
public class ResToCSVUtil {
    /**
     * Response being converted; resToCSV also writes CSV_RESNO and EXEMML attributes onto its
     * sub-responses.
     */
    private ICmdResponse res = null;

    private String dirPath = null; // 目录

    /**
     * The first two constructors place the zip beside the directory, e.g. dirPath "/data/out"
     * gives "/data/out.zip".
     */
    private String zipFilePath = null; // 压缩文件绝对路径

    /**
     * Batch size for reading complex parameter rows in complexParaToCSV.
     */
    private static int CMDDEAL_NUM_EACHTIME = 1000;

    private CSVDescriptor csvDescriptor = null; // xml描述文件内容

    /**
     * Only the serial-number constructor sets this, so only it makes resToCSV write the descriptor
     * file.
     */
    private boolean isWriteDesc = false; // 是否写描述文件

    /**
     * -1 means no serial number; any other value is prefixed to CSV and descriptor file names.
     */
    private int serialNo = -1; // 序列号

    private static DebugPrn dMsg = new DebugPrn(ResToCSVUtil.class.getName());

    private I18n i18n = I18n.getInstance("uca-mml-common-i18n.xml");

    public ResToCSVUtil(ICmdResponse res, String dirPath) {
        this.res = res;
        this.dirPath = dirPath;
        File dirFile = new File(dirPath);
        this.zipFilePath = dirFile.getParent() + File.separator + dirFile.getName() + ".zip";
        this.csvDescriptor = new CSVDescriptor();
    }

    /**
     * Caller supplies the descriptor, so its result element can collect entries across several
     * conversions; the descriptor file is written at the end of resToCSV.
     */
    public ResToCSVUtil(ICmdResponse res, String dirPath, CSVDescriptor csvDescriptor, int serialNo) {
        this.res = res;
        this.dirPath = dirPath;
        File dirFile = new File(dirPath);
        this.zipFilePath = dirFile.getParent() + File.separator + dirFile.getName() + ".zip";
        this.csvDescriptor = csvDescriptor;
        this.isWriteDesc = true;
        this.serialNo = serialNo;
    }

    /**
     * Takes an explicit zip path instead of deriving it from dirPath; no descriptor file is
     * written.
     */
    public ResToCSVUtil(ICmdResponse res, String dirPath, String zipFilePath) {
        this.res = res;
        this.dirPath = dirPath;
        this.zipFilePath = zipFilePath;
        this.csvDescriptor = new CSVDescriptor();
    }

    /**
     * 结果集转换为csv文件
     */
    public void resToCSV() throws CLISException, IOException, ClassNotFoundException {
        // Every constructor sets a descriptor. The zip-path constructor creates a new one, as the
        // first constructor does.
        Element resultElement = this.csvDescriptor.getResultElement();
        // The directory must exist before any DataToCSVWriter opens a file in it.
        File dirFile = new File(this.dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // A failed top-level response is written as a single error file and its sub-responses are
        // not examined.
        if (res.getResultCode() != 0) { // 失败结果
            Element resElement = singleFailResToCSV(this.res);
            resultElement.addContent(resElement);
        } else {
            Map map = res.getSubResponses();
            if (map == null || map.size() == 0) {
                Element resElement = singleResToCSV(this.res);
                resultElement.addContent(resElement);
            } else {
                // Sub-responses are numbered by the map's iteration order; CSV_RESNO keeps their
                // file names distinct, and EXEMML is copied from the parent because getCSVPath
                // builds names from it.
                ICmdResponse[] resArray = (ICmdResponse[]) map.values().toArray(new ICmdResponse[0]);
                for (int i = 0; i < resArray.length; i++) {
                    resArray[i].setAttribute("CSV_RESNO", String.valueOf(i));
                    resArray[i].setAttribute("EXEMML", res.getAttribute("EXEMML"));
                    Element resElement = singleResToCSV(resArray[i]);
                    resultElement.addContent(resElement);
                }
            }
        }
        // Written after all results so the descriptor lists every file. With serialNo 3 the name
        // is "3_uca-mml-csvdesc.xml".
        if (this.isWriteDesc) {
            String descFilePath = null; // 需要写描述文件
            if (serialNo != -1) {
                descFilePath = dirPath + File.separator + serialNo + "_" + "uca-mml-csvdesc.xml";
            } else {
                descFilePath = dirPath + File.separator + "uca-mml-csvdesc.xml";
            }
            MMLToolUtilities.writeXMLElementToFile(resultElement, descFilePath);
        }
    }

    /**
     * 单个结果转换api
     */
    private Element singleResToCSV(ICmdResponse res) throws CLISException, IOException, ClassNotFoundException {
        if (res.getResultCode() != 0) { // 失败结果
            return singleFailResToCSV(res);
        } else { // 成功结果
            return singleSuccResToCSV(res);
        }
    }

    /**
     * 失败结果转CSV
     */
    private Element singleFailResToCSV(ICmdResponse res) throws CLISException, IOException {
        // res must be an ImplWsfCmdResponse, or the cast below throws ClassCastException.
        Element resElement = this.csvDescriptor.getResElement(res);
        Vector<String> titles = new Vector<String>();
        ImplWsfCmdResponse wsfRes = (ImplWsfCmdResponse) res;
        String errStr = wsfRes.getErrorHeadInfo(); // 文案头
        IParaValue[] errMsg = null;
        IParaValue[] errDetail = null;
        // When the response carries no header text, the first value of parameter 2003 is used
        // instead.
        if (errStr == null) {
            errMsg = res.getIParaValueByNo(2003);
            if (errMsg != null && errMsg.length > 0) {
                errStr = errMsg[0].toString();
            }
        }
        String errDetailStr = wsfRes.getErrorDetailInfo(); // 详细信息
        // Likewise the detail text falls back to the first value of parameter 2004.
        if (errDetailStr == null) {
            errDetail = res.getIParaValueByNo(2004);
            if (errDetail != null && errDetail.length > 0) {
                errDetailStr = errDetail[0].toString();
            }
        }
        Vector<String> valRow = new Vector<String>();
        // Nulls become empty strings so the comparisons below cannot throw.
        if (errStr == null) {
            errStr = "";
        }
        if (errDetailStr == null) {
            errDetailStr = "";
        }
        Vector<Vector<String>> datas = new Vector<Vector<String>>();
        // Two columns only when the detail is non-empty and differs from the header; a detail
        // equal to the header yields a single error column.
        if (errDetailStr != null && !errDetailStr.equals("") && !errStr.equals(errDetailStr)) {
            valRow.add(errStr);
            valRow.add(errDetailStr);
            datas.add(valRow);
            titles.add(MmlTaskUtil.getOsfLabel("EXECUTEERROR_TITLE"));
            titles.add(MmlTaskUtil.getOsfLabel("EXP_DETAILMSG_TITLE"));
        } else {
            valRow.add(errStr);
            datas.add(valRow);
            titles.add(MmlTaskUtil.getOsfLabel("EXECUTEERROR_TITLE"));
        }
        // With no serial number this is COMMAND_FAIL.csv; with serialNo 5 it is "5.csv", since no
        // parameter name is passed.
        String filepath = this.getCSVPath(res, null);
        DataToCSVWriter dataWriter = new DataToCSVWriter(filepath, true);
        dataWriter.writeCSV(datas, titles);
        this.csvDescriptor.setResPath(resElement, new File(filepath).getName());
        return resElement;
    }

    /**
     * 成功结果转CSV
     */
    private Element singleSuccResToCSV(ICmdResponse res) throws CLISException, IOException, ClassNotFoundException {
        Element resElement = this.csvDescriptor.getResElement(res);
        String largeUrl = (String) ((ImplWsfCmdResponse) res).getAttribute("LARGE_DATA_URL"); // 大数据地址
        // Large data is written only when flagged and the URL is non-empty; in that case no output
        // parameter files are produced.
        if (((ImplWsfCmdResponse) res).isLargeData() && largeUrl != null && !largeUrl.equals("")) {
            // The URL is passed through MMLToolUtilities.FtpCryptographDisplay before it is
            // written and shown.
            largeUrl = MMLToolUtilities.FtpCryptographDisplay(largeUrl);
            String filepath = this.getCSVPath(res, "LARGEDATA"); // 后台生成的大数据文件
            Vector<Vector<String>> data = new Vector<Vector<String>>(); // 结果内容
            Vector<String> v = new Vector<String>();
            v.add(largeUrl);
            data.add(v);
            Vector<String> titles = new Vector<String>();
            titles.add(i18n.getLabelValue("ResToCSVUtil:LagerDataPath"));
            DataToCSVWriter dataWriter = new DataToCSVWriter(filepath);
            dataWriter.writeCSV(data, titles);
            // This descriptor entry is built by hand here, while the other parameters get theirs
            // from csvDescriptor.getParamElement.
            Element paraElement = new Element("param");
            paraElement.setAttribute("name", i18n.getLabelValue("ResToCSVUtil:LagerDataPath"));
            paraElement.setAttribute("type", "5");
            paraElement.setAttribute("extype", "81");
            paraElement.setAttribute("filepath", new File(filepath).getName());
            resElement.addContent(paraElement);
            return resElement;
        }
        // Output parameter definitions come from the command's static info, not from the returned
        // values.
        IParaDef[] cmdOutPara = res.getCmdInfo().getAllCmdOutputParaInfo(); // 静态出参

        // 当返回结果中携带了"SYSPARA_EXIST=TRUE"这个标识时，忽略所有出参信息
        if (!"TRUE".equals(res.getAttribute("SYSPARA_EXIST"))) {
            // 轮循静态结果参数进行输出
            int outNum = cmdOutPara.length;
            // No output parameters means the result element is returned with no files written.
            if (outNum == 0) {
                return resElement;
            }
            for (int i = 0; i < outNum; i++) {
                IParaDef tmp = cmdOutPara[i];
                // Void parameters and those the response marks invisible produce no file.
                if (tmp.isVoid() || !res.isParaVisible(tmp.getNo())) {
                    continue;
                }
                String filepath = this.getCSVPath(res, tmp.getName());
                Element paraElement = null;
                if (tmp.getType() == 8) { // 复杂参数
                    // Complex parameters are written even when they hold no rows, unlike simple
                    // ones below.
                    paraElement = this.complexParaToCSV(res, (IComplexParaDef) tmp, filepath);
                    resElement.addContent(paraElement);
                } else { // 简单参数
                    // 没有参数值则不输出
                    IParaValue[] outValues = res.getIParaValueByNo(tmp.getNo());
                    if (outValues == null || outValues.length == 0) {
                        continue;
                    }

                    paraElement = simpleParaToCSV(res, tmp, filepath);
                    resElement.addContent(paraElement);
                }
            }
        }
        return resElement;
    }

    /**
     * 获取csv文件全路径
     */
    private String getCSVPath(ICmdResponse res, String paraName) {
        String filepath = null;
        String csvFileName = null;
        // Without a serial number every failed response goes to COMMAND_FAIL.csv, whatever
        // parameter is asked for.
        if (this.serialNo == -1 && res.getResultCode() != 0) { // 失败
            return dirPath + File.separator + "COMMAND_FAIL.csv";
        }
        if (paraName == null) {
            if (this.serialNo != -1) {
                return dirPath + File.separator + this.serialNo + ".csv";
            }
            csvFileName = res.getAttribute("EXEMML") + ".csv";
        } else {
            // Example: EXEMML "LST A", CSV_RESNO "2", parameter "P" and serialNo 5 give "5_LST
            // A_2_P.csv"; without CSV_RESNO and serial it is "LST A_P.csv".
            if (res.getAttribute("CSV_RESNO") != null) {
                csvFileName = res.getAttribute("EXEMML") + "_" + res.getAttribute("CSV_RESNO") + "_" + paraName
                        + ".csv";
            } else {
                csvFileName = res.getAttribute("EXEMML") + "_" + paraName + ".csv";
            }
        }
        if (serialNo != -1) {
            csvFileName = this.serialNo + "_" + csvFileName;
        }
        filepath = dirPath + File.separator + csvFileName;
        return filepath;
    }

    /**
     * 复杂参数写入csv文件
     */
    private Element complexParaToCSV(ICmdResponse res, IComplexParaDef paraDef, String filepath)
            throws CLISException, IOException, ClassNotFoundException {
        // Example: 2500 rows give 2500 / 1000 + 1 = 3 batches, covering rows 0-999, 1000-1999 and
        // 2000-2499.
        int size = ((ImplWsfCmdResponse) res).getParaSize(paraDef.getNo()); // 复杂参数个数
        int dealTime = 0;
        if (size <= CMDDEAL_NUM_EACHTIME) {
            dealTime = 1;
        } else {
            dealTime = size / CMDDEAL_NUM_EACHTIME + 1;
        }
        ParamToDataUtil p2dUtil = new ParamToDataUtil();
        // Must run before getParamList, getTitle and getComplexParaValue, which read the state it
        // sets up.
        p2dUtil.initComplexParaValueUtil(res, paraDef);
        Element complexElement = csvDescriptor.getParamElement(paraDef, new File(filepath).getName());
        
        // 判断是否是同步命令
        boolean isSynCmd = false;
        // If the command info cannot be read, the command is treated as asynchronous and no count
        // is recorded.
        try {
            isSynCmd = !res.getCmdInfo().getCmdGeneralInfo().isAsyncmd();
        } catch (Exception e) {
            isSynCmd = false;
        }
        if (isSynCmd) {
            complexElement.setAttribute("count", String.valueOf(size));
        }

        // Each member definition of the complex parameter becomes a child entry of its descriptor
        // element.
        List<IParaDef> paraDefList = p2dUtil.getParamList();
        for (int i = 0; i < paraDefList.size(); i++) {
            Element virtualElement = csvDescriptor.getParamElement(paraDefList.get(i));
            complexElement.addContent(virtualElement);
        }
        for (int i = 0; i < dealTime; i++) {
            int begin = CMDDEAL_NUM_EACHTIME * i;
            // end is inclusive: the last batch stops at size - 1 instead of the full batch limit.
            int end = (CMDDEAL_NUM_EACHTIME * (i + 1) < size) ? (CMDDEAL_NUM_EACHTIME * (i + 1) - 1) : (size - 1);
            Vector<Vector<String>> datas = p2dUtil.getComplexParaValue(begin, end);
            // A writer is created for each batch, always on the same file path and with the same
            // titles.
            DataToCSVWriter dataWriter = new DataToCSVWriter(filepath);
            dataWriter.writeCSV(datas, p2dUtil.getTitle());
        }

        return complexElement;
    }

    /**
     * 简单参数（非复杂参数）写入csv文件
     */
    private Element simpleParaToCSV(ICmdResponse res, IParaDef paraDef, String filepath)
            throws CLISException, IOException, ClassNotFoundException {
        // One CSV row per value, holding the value's user-facing display form.
        IParaValue[] values = ((ImplWsfCmdResponse) res).getIParaValueByNo(paraDef.getNo());
        Vector<Vector<String>> datas = new Vector<Vector<String>>(); // 结果
        Vector<String> v = null;
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                v = new Vector<String>();
                v.add(values[i].getShowUserValue());
                datas.add(v); // 第i个参数值
            }
        }
        // The column title prefers the parameter's info text and falls back to its name when that
        // is null or empty.
        String paraName = paraDef.getInfo();
        if (paraName == null || paraName.length() == 0) {
            paraName = paraDef.getName();
        }
        Vector<String> titles = new Vector<String>();
        titles.add(paraName);
        DataToCSVWriter dataWriter = new DataToCSVWriter(filepath);
        dataWriter.writeCSV(datas, titles);
        Element paraElement = csvDescriptor.getParamElement(paraDef, new File(filepath).getName());
        return paraElement;
    }

    /**
     * 结果集转换为csv文件并压缩为zip
     */
    public void generateCSVZip() throws Exception {
        // CSV files are produced first; zipping and upload depend on them existing.
        resToCSV();
        File dirFile = new File(this.dirPath);
        if (dirFile.exists()) {
            // list() is null when the path is not a directory; an empty or unlistable directory is
            // deleted and nothing is zipped or uploaded.
            if (dirFile.list() == null || dirFile.list().length <= 0) {
                dirFile.delete();
                return;
            }
            // Zipping must come first because uploadZIP reads zipFilePath, and zipCSV removes the
            // directory, so the CSVs then exist only inside the zip.
            zipCSV();
            uploadZIP();
        }
    }

    /**
     * zip csv文件,删除目录
     */
    public void zipCSV() throws Exception {
        // Deletion follows zipping so files are removed only after the zip call returns without
        // throwing.
        MMLToolUtilities.zip(this.dirPath, this.zipFilePath);
        MMLToolUtilities.deleteDirectory(this.dirPath);
    }

    /**
     * 上传zip至rundata
     */
    public void uploadZIP() throws ServiceNotFoundException, FileSystemException, MalformedURLException,
            FtpClientException {
        // Target URL is the login URL of the "uepcommon" FTP context plus the fixed large-data
        // directory and a trailing slash.
        StringBuffer sb = new StringBuffer(200);
        FtpUserContext ftpUserCtx = MMLToolUtilities.getFtpUserContext();
        FtpContext ftpCtx = ftpUserCtx.getFtpContextByUsername("uepcommon");
        sb.append(ftpCtx.getFtpLoginUrl());
        sb.append("/ppus/uca.ppu/uca-mml.pmu/mml-large-data-file");
        sb.append("/");
        // 通过FTP创建目录
        FtpClientService service = FtpClntServiceImpl.getInstance();
        FtpClient ftpClient = service.getFtpClientForUEP(ftpCtx);

        // Ensures the remote directory exists; FtpFileOperationException and FtpParameterException
        // are ignored silently, other FTP errors are only logged, and the upload is still
        // attempted.
        try {
            ftpClient.mkdir("/ppus/uca.ppu/uca-mml.pmu/mml-large-data-file/");
        } catch (FtpClientException e) {
            if (e instanceof FtpFileOperationException || e instanceof FtpParameterException) {
            } else {
                dMsg.error("make ftp directory error", e);
            }

        } finally {
            // The client is quit in all cases, and any failure while quitting is ignored.
            if (ftpClient != null) {
                try {
                    ftpClient.quit();
                } catch (Exception e) {
                }
            }
        }

        // The upload runs after the directory-creation session is closed and goes through
        // MMLToolUtilities instead of that client.
        MMLToolUtilities.uploadZip2Rundata(this.zipFilePath, sb.toString());
    }

}
