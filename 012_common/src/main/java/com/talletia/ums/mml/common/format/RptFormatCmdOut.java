/*
 * Turns an MML command response into display text. An error result gives an execute-error line and
 * an optional detail line, read from response parameters 2003 and 2004. A success gives either the
 * acknowledgement MML text or each visible output parameter laid out as a padded column; complex
 * parameters become tables built by RptComplexParaReplace. The StringBuffer path records one
 * RptDataPointer per rendered parameter, while the BoundBuffer path streams rows in pages of
 * pageCnt and stops once the buffer reports its end. Command metadata comes from cmdInfo, given
 * through setCmdInfo or fetched from MmlPPUInfoService with moi and the command number.
 */
package com.talletia.ums.mml.common.format;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataReader;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Instance fields such as strBuffer, cmdCode, showErrMsg and showLineNumber are overwritten by the
 * formatting calls, so one instance carries state from one call into the next.
 */
public class RptFormatCmdOut {
    private CmdOutputData outData = null;
    private ICmdDataReader outReader = null;
    private ICmdResponse cmdRes = null;
    /**
     * Replaced with a fresh buffer at the start of each String-returning format method, so text
     * never accumulates across those calls.
     */
    private StringBuffer strBuffer = null;
    /**
     * Holds the acknowledgement MML read by the last successful getClisMMLStr; a null value there
     * appends nothing.
     */
    private String outMml = "";
    /**
     * Command number of the response, used together with moi to look up the command's CmdInfo.
     */
    private int cmdCode = 0;
    private DebugPrn debug = new DebugPrn(RptFormatCmdOut.class.getName());
    /**
     * One-shot flag: when set, the next successful format call prints a cancel message instead of
     * the output and clears the flag.
     */
    private boolean showErrMsg = false;
    /**
     * Starts true, but apendCmdOutStr sets it to false and nothing here sets it back except
     * showLineNumber(boolean), so it stays off for later parameters and later calls.
     */
    private boolean showLineNumber = true;//序号一列是否显示
    /**
     * Width of the serial-number column; the constructors reset it to the byte length of the
     * LINE_NUM label plus 2, so a 6-byte label gives 8.
     */
    private int SERIAL_LEN = 13;
    /**
     * Passed unchanged to UTF8FormatStr.format as the alignment mode of every padded cell.
     */
    private int align = 0; // 一列显示对齐的方式
    /**
     * Metadata of the command; set through setCmdInfo or fetched lazily by getDefaultFormatStr and
     * then kept for later calls.
     */
    private CmdInfo cmdInfo = null;
    /**
     * Object key passed with every enum and command-info lookup on MmlPPUInfoService.
     */
    private String moi;

    /**
     * Grows by one entry per parameter rendered on the StringBuffer path and is never cleared, so
     * repeated calls keep appending.
     */
    private LinkedList<RptDataPointer> rptDataPointerList = new LinkedList<RptDataPointer>();

    public LinkedList<RptDataPointer> getRptDataPointerList() {
        return rptDataPointerList;
    }


    /**
     * Keeps the wrapper and reads the response and command number out of it; the same response
     * object also serves as the value reader.
     */
    public RptFormatCmdOut(CmdOutputData inOutData) {
        outData = inOutData;
        cmdRes = outData.getCmdResponse();
        outReader = cmdRes;
        cmdCode = cmdRes.getCmdno();

        // The label is measured in bytes of the platform default charset, so a multibyte label
        // widens the serial column by more than its character count.
        String title = AgentUtils.getLabel("LINE_NUM");
        
        if (title != null) {
            SERIAL_LEN = title.getBytes().length + 2;
        }
    }

    /**
     * Builds the formatter straight from a response; outData stays null on this path.
     */
    public RptFormatCmdOut(ICmdResponse inResponse) {
        cmdRes = inResponse;
        outReader = cmdRes;
        cmdCode = cmdRes.getCmdno();

        String title = AgentUtils.getLabel("LINE_NUM");
        
        if (title != null) {
            SERIAL_LEN = title.getBytes().length + 2;
        }
    }

    /**
     * On a nonzero result code it writes the error message and detail from parameters 2003 and
     * 2004, each only when present; a failed read is only logged. On success it returns the
     * acknowledgement MML text.
     */
    public String getClisMMLStr() {
        strBuffer = new StringBuffer();
        long errorCode = cmdRes.getResultCode();

        if (errorCode != 0) {
            IParaValue[] errMsg = null;
            IParaValue[] errDetail = null;

            try {
                errMsg = cmdRes.getIParaValueByNo(2003);
            } catch (CLISException exp) {
                debug.warn("getClisMMLStr():Get error msg error !");
            }

            if ((errMsg != null) && (errMsg.length > 0)) {
                strBuffer.append(AgentUtils.getLabel("EXECUTEERROR") +
                        errMsg[0].toString() + "\n");
            }

            try {
                errDetail = cmdRes.getIParaValueByNo(2004);
            } catch (CLISException exp) {
                debug.warn("getClisMMLStr():Get error detail msg error !");
            }

            if ((errDetail != null) && (errDetail.length > 0)) {
                strBuffer.append(AgentUtils.getLabel("DETAILMSG") +
                        errDetail[0].toString() + "\n");
            }
        } else {
            try {
                // Reading the acknowledgement needs the concrete ImplWsfCmdResponse; if that read
                // fails, the exception's code and detail are written and the method returns at
                // once.
                outMml = ((ImplWsfCmdResponse) cmdRes).getAckMML();
            } catch (com.talletia.ums.api.common.mml.ppu.entity.common.CLISException clisE) {
                // The code from the exception replaces the response code so the printed message
                // matches the failure that actually occurred.
                errorCode = clisE.getErrorcode();
                strBuffer.append(AgentUtils.getLabel("EXECUTEERROR") +
                        AgentUtils.getErrorMsg(errorCode) + "\n");
                strBuffer.append(AgentUtils.getLabel("EXP_DETAILMSG") +
                        clisE.getDetailInfo());

                return strBuffer.toString();
            }

            // A null acknowledgement leaves the buffer empty, so the method returns an empty
            // string.
            if (outMml != null) {
                strBuffer.append(outMml);
                strBuffer.append("\n");
            }
        }

        return strBuffer.toString();
    }

    /**
     * Produces only error text; on success it refreshes cmdCode and returns an empty string.
     */
    public String getBandFormatStr() {
        strBuffer = new StringBuffer();
        long errorCode = cmdRes.getResultCode();

        if (errorCode != 0) {
            strBuffer.append(AgentUtils.getLabel("EXECUTEERROR") +
                    AgentUtils.getErrorMsg(errorCode) + "\n");
            strBuffer.append(AgentUtils.getLabel("DETAILMSG") +
                    cmdRes.getErrorDetailInfo() + "\n");
        } else {
            cmdCode = cmdRes.getCmdno();
        }

        return strBuffer.toString();
    }

    /**
     * Full textual rendering of a response: error lines on failure, the cancel message if the
     * one-shot flag is set, otherwise every visible output parameter of the command via the
     * StringBuffer form of apendCmdOutStr.
     */
    public String getDefaultFormatStr() {
        strBuffer = new StringBuffer();

        long errorCode = cmdRes.getResultCode();

        if (errorCode != 0) {
            IParaValue[] errMsg = null;
            IParaValue[] errDetail = null;
            try {
                errMsg = cmdRes.getIParaValueByNo(2003);
            } catch (CLISException exp) {
                debug.warn("getClisMMLStr():Get error msg error !");
            }
            if ((errMsg != null) && (errMsg.length > 0)) {
                strBuffer.append(AgentUtils.getLabel("EXECUTEERROR") +
                        errMsg[0].toString() + "\n");
            }

            try {
                errDetail = cmdRes.getIParaValueByNo(2004);
            } catch (CLISException exp) {
                debug.warn("getClisMMLStr():Get error detail msg error !");
            }
            if ((errDetail != null) && (errDetail.length > 0)) {
                // The detail line is dropped when it repeats the message text exactly, so the same
                // sentence is not printed twice.
                if ((errMsg == null) || (errMsg.length == 0)
                        || !errDetail[0].toString().equals(errMsg[0].toString())) {
                    strBuffer.append(AgentUtils.getLabel("DETAILMSG") +
                            errDetail[0].toString() + "\n");
                }
            }
        } else {
            if (isShowErrMsg()) {
                strBuffer.append(AgentUtils.getLabel("EXECUTEERROR") +
                        AgentUtils.getLabel("CANCEL_RUNNING") + "\n");
                // Clearing the flag here makes the next call render the output normally.
                setShowErrMsg(false);
            } else {
                cmdCode = cmdRes.getCmdno();

                IParaDef[] cmdOutPara = null;
                try {
                    // The lookup runs only while cmdInfo is unset; after that the cached value is
                    // reused even if moi or the command number change.
                    if (this.cmdInfo == null) {
                        MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
                        // Without the service no metadata can be had, so an error block is
                        // returned instead of output.
                        if(service != null) {
                            try {
                                cmdInfo = service.getCmdInfo(moi, cmdCode);
                            }catch (RemoteException e) {
                                debug.error("RemoteException " + e);
                                strBuffer.append(AgentUtils.getLabel("EXECUTEERROR") +
                                        "service not found." + "\n");
                                strBuffer.append(AgentUtils.getLabel("EXP_DETAILMSG") +
                                        e.getMessage());

                                return strBuffer.toString();
                            }
                        }else {
                            debug.error("MmlPPUInfoService not found");
                            strBuffer.append(AgentUtils.getLabel("EXECUTEERROR") +
                                    "service not found." + "\n");
                            strBuffer.append(AgentUtils.getLabel("EXP_DETAILMSG") +
                                    "MmlPPUInfoService not found");

                            return strBuffer.toString();
                        }
                    }
                } catch (CLISException exp) {
                    strBuffer.append(AgentUtils.getLabel("EXECUTEERROR") +
                            AgentUtils.getErrorMsg(exp.getErrorcode()) + "\n");
                    strBuffer.append(AgentUtils.getLabel("EXP_DETAILMSG") +
                            exp.getDetailInfo());

                    return strBuffer.toString();
                }

                try {
                    cmdOutPara = cmdInfo.getAllCmdOutputParaInfo();
                } catch (CLISException exp) {
                    strBuffer.append(AgentUtils.getLabel("EXECUTEERROR") +
                            AgentUtils.getErrorMsg(exp.getErrorcode()) + "\n");
                    strBuffer.append(AgentUtils.getLabel("EXP_DETAILMSG") +
                            exp.getDetailInfo());

                    return strBuffer.toString();
                }
                // An encoding failure is only logged, and whatever text was appended before it is
                // still returned.
                try {
                    apendCmdOutStr(cmdOutPara, strBuffer);
                } catch (UnsupportedEncodingException e) {
                    debug.error(e.getMessage());
                }
            }
        }

        return strBuffer.toString();
    }

    /**
     * 返回分割线的字符串
     */
    private String getSeperateLine(int inLen) {
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < inLen; i++) {
            buffer.append("-");
        }

        return buffer.toString();
    }

    /**
     * Streams the response into a BoundBuffer, paging complex parameters by pageCnt rows. Unlike
     * getDefaultFormatStr it does no metadata lookup, so setCmdInfo must have been called before a
     * successful response is formatted.
     */
    public void setDefaultFormatStr(BoundBuffer bb, int pageCnt)
            throws InterruptedException, CLISException,
            UnsupportedEncodingException {
        long errorCode = cmdRes.getResultCode();

        if (errorCode != 0) {
            IParaValue[] errMsg = null;
            IParaValue[] errDetail = null;
            try {
                errMsg = cmdRes.getIParaValueByNo(2003);
            } catch (CLISException exp) {
                debug.warn("getClisMMLStr():Get error msg error !");
            }
            if ((errMsg != null) && (errMsg.length > 0)) {
                bb.append(AgentUtils.getLabel("EXECUTEERROR") +
                        errMsg[0].toString() + "\n");
            }

            try {
                errDetail = cmdRes.getIParaValueByNo(2004);
            } catch (CLISException exp) {
                debug.warn("getClisMMLStr():Get error detail msg error !");
            }
            // Unlike getDefaultFormatStr, the detail line is written here even when it equals the
            // message.
            if ((errDetail != null) && (errDetail.length > 0)) {
                bb.append(AgentUtils.getLabel("DETAILMSG") +
                        errDetail[0].toString() + "\n");
            }
        } else {
            if (isShowErrMsg()) {
                bb.append(AgentUtils.getLabel("EXECUTEERROR") +
                        AgentUtils.getLabel("CANCEL_RUNNING") + "\n");
                setShowErrMsg(false);
            } else {
                cmdCode = cmdRes.getCmdno();

                IParaDef[] cmdOutPara = null;

                try {
                    cmdOutPara = cmdInfo.getAllCmdOutputParaInfo();
                } catch (CLISException exp) {
                    bb.append(AgentUtils.getLabel("EXECUTEERROR") +
                            AgentUtils.getErrorMsg(exp.getErrorcode()) + "\n");
                    bb.append(AgentUtils.getLabel("EXP_DETAILMSG") +
                            exp.getDetailInfo());

                    return;
                }

                // The command's own outputs are written first, then the non-fixed system outputs
                // taken from the shared system CmdInfo.
                apendCmdOutStr(cmdOutPara, bb, pageCnt);

                int[] noFixedSysPara = cmdInfo.getAllNoFixedSysOutParasNo();
                IParaDef[] cmdOutnoFixedSysparas = new IParaDef[noFixedSysPara.length];
                CmdInfo sysCmd = CmdInfo.getSysCmdInfo();


                // The first CLISException ends the whole loop, so that slot and every later slot
                // stay null, even ones that could have been resolved.
                try {
                    for (int i = 0; i < noFixedSysPara.length; i++) {
                        cmdOutnoFixedSysparas[i] = sysCmd.getCmdOutputParaInfo(
                                noFixedSysPara[i]);
                    }
                } catch (CLISException ignore) {
                }

                // Runs only when there are non-fixed system outputs. A null slot left by a failed
                // lookup is skipped by apendCmdOutStr.
                if (noFixedSysPara.length > 0) {
                    apendCmdOutStr(cmdOutnoFixedSysparas, bb, pageCnt);
                }
            }
        }

        return;
    }

    public boolean isShowErrMsg() {
        return showErrMsg;
    }

    public void setShowErrMsg(boolean showErrMsg) {
        this.showErrMsg = showErrMsg;
    }

    /**
     * The only way to turn the serial column back on after apendCmdOutStr has switched it off.
     */
    public void showLineNumber(boolean show) {
        this.showLineNumber = show;
    }

    public void setAlignType(int type) {
        this.align = type;
    }

    public void setCmdInfo(CmdInfo info) {
        this.cmdInfo = info;
    }

    public void setMoi(String moi){
        this.moi = moi;
    }

    /**
     * Renders each visible, non-void output parameter into the buffer and records its layout in
     * rptDataPointerList. It returns false as soon as reading a simple parameter's values fails,
     * leaving the text written so far in the buffer.
     */
    private boolean apendCmdOutStr(IParaDef[] cmdOutPara, StringBuffer strBuffer)
            throws UnsupportedEncodingException {
        IParaDef tmp = null;
        IParaValue[] outValues = null;
        IParaValue tmpValue = null;
        int outNum = cmdOutPara.length;

        for (int i = 0; i < outNum; i++) {
            tmp = cmdOutPara[i];

            if (tmp.isVoid()) {
                continue;
            }

            // If the visibility check itself fails, the error is logged and the parameter is
            // treated as visible.
            try {
                //filter invisible parameter
                if (!this.cmdRes.isParaVisible(tmp.getNo())) {
                    continue;
                }
            } catch (CLISException e) {
                debug.info(e.getMessage(), e);
            }

            RptDataPointer rptDataPointer = new RptDataPointer();

            // 8: complex parameter
            if (tmp.getType() == 8) {
                // Complex parameters are delegated to RptComplexParaReplace, always without the
                // serial column.
                RptComplexParaReplace paraRep = new RptComplexParaReplace(
                        cmdRes, cmdInfo, (IComplexParaDef) tmp, outReader, moi);

                paraRep.showLineNumber(false);

                String dataStr = paraRep.getReplacedStr();
                // Length is counted in UTF-8 bytes, not characters, so multibyte labels count
                // fully.
                rptDataPointer.setDataLength(dataStr.getBytes("UTF-8").length);

                int[] columnOffsets = paraRep.getColumnOffset();
                rptDataPointer.setColumnNumber(columnOffsets.length);

                // Each column width gets 1 added and the results are summed; the last column then
                // gets one more. For offsets {4,6}: {5,7}, sum 12, then last becomes 8 and
                // rowOffset 13.
                int rowOffset = 0;
                for (int icolumn = 0; icolumn < columnOffsets.length; icolumn++) {
                    columnOffsets[icolumn] = columnOffsets[icolumn] + 1;
                    debug.info("column : " + icolumn + " = " +
                            columnOffsets[icolumn]);
                    rowOffset = rowOffset + columnOffsets[icolumn];
                }

                rptDataPointer.setColumnOffset(columnOffsets);

                if (columnOffsets.length > 0) {
                    // This extra increment of the last column happens after setColumnOffset has
                    // already received the array.
                    columnOffsets[columnOffsets.length - 1] =
                            columnOffsets[columnOffsets.length - 1] + 1;
                    rowOffset++;
                }

                rptDataPointer.setRowOffset(rowOffset);

                rptDataPointerList.add(rptDataPointer);

                strBuffer.append(dataStr);
            } else {
                try {
                    outValues = outReader.getIParaValueByNo(tmp.getNo());
                } catch (CLISException exp) {
                    strBuffer.append(AgentUtils.getLabel("EXECUTEERROR") +
                            AgentUtils.getErrorMsg(exp.getErrorcode()) + "\n");
                    strBuffer.append(AgentUtils.getLabel("EXP_DETAILMSG") +
                            exp.getDetailInfo());

                    return false;
                }

                // A parameter with no values is skipped entirely; its pointer is never added to
                // the list.
                if ((outValues == null) || (outValues.length == 0)) {
                    continue;
                }

                // Slot 0 holds the header, the parameter's display name, and the slots after it
                // hold one value each.
                String[] outputValues = new String[outValues.length + 1];
                String valueStr;
                // Setting the shared flag here also turns the serial column off for any later
                // BoundBuffer rendering on this instance.
                this.showLineNumber = false;
                String paraName = tmp.getInfo(); //显示参数名称

                int lineLen = 0;

                StringBuffer dataBuffer = new StringBuffer();

                // An empty display info falls back to the internal name; the starting width is its
                // UTF-8 byte length plus 2, so "Port" gives 6.
                if ((paraName == null) || (paraName.length() == 0)) {
                    paraName = tmp.getName();
                    lineLen = paraName.getBytes("UTF-8").length + 2;
                } else {
                    lineLen = paraName.getBytes("UTF-8").length + 2;
                }

                outputValues[0] = paraName;

                for (int j = 0; j < outValues.length; j++) {
                    tmpValue = outValues[j];

                    // 2: enum parameter
                    if (tmp.getType() == 2) {
                        valueStr = "";

                        try {
                        	MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
                        	if(service!=null) {
	                            try {
	                                EnumInfo enumInfo = service.
	                                        getEnumInfo(moi, Integer.parseInt(tmp.getExtType()));
	
	                                if (enumInfo.getStroageMode() == 0) { //内部存储则显示别名
	                                    valueStr = enumInfo.getItem(tmpValue.
	                                            toString()).getShowname() + "\n";
	                                } else {
	                                    valueStr = tmpValue.getShowUserValue() + "\n";
	                                }
	                            } catch (RemoteException e) {
	                                valueStr = replayceChar(tmpValue.toString()) + "\n";
	                            }
                        	} else {
                                valueStr = replayceChar(tmpValue.toString()) + "\n";
                        	}
                        } catch (NumberFormatException e1) {
                            valueStr = replayceChar(tmpValue.toString()) + "\n";
                        } catch (CLISException e) {
                            valueStr = replayceChar(tmpValue.toString()) + "\n";
                        }

                        // Enum strings already end in "\n", so their width includes the newline
                        // byte, unlike other values, which are measured before the newline is
                        // added.
                        if (valueStr.getBytes("UTF-8").length > lineLen) {
                            lineLen = valueStr.getBytes("UTF-8").length;
                        }

                        outputValues[j + 1] = valueStr;
                    } else {
                    	valueStr = replayceChar(tmpValue.getShowValue());

                        // The widest entry sets the column width: with header "Port" (6) and
                        // values "12" and "1234567", lineLen becomes 7.
                        if (valueStr.getBytes("UTF-8").length > lineLen) {
                            lineLen = valueStr.getBytes("UTF-8").length;
                        }

                        outputValues[j + 1] = valueStr + "\n";
                    }
                }

                // One extra byte of gap, so the example width of 7 becomes 8.
                lineLen += 1;

                // Every cell, header included, is padded to the same byte width with the chosen
                // alignment, which makes a single aligned column.
                for (int j = 0; j < outputValues.length; j++) {
                    String formatString = UTF8FormatStr.format(outputValues[j],
                            lineLen, align);
                    dataBuffer.append(formatString);
                }

                rptDataPointer.setDataLength(dataBuffer.toString()
                        .getBytes("UTF-8").length);
                // A simple parameter is one column, so its column offset and row offset are both
                // the padded width.
                rptDataPointer.setColumnNumber(1);
                rptDataPointer.setColumnOffset(new int[] {lineLen});
                rptDataPointer.setRowOffset(lineLen);

                rptDataPointerList.add(rptDataPointer);

                strBuffer.append(dataBuffer);
            }
        }

        return true;
    }

    /**
     * Paged version: it stops as soon as the buffer reports its end. Complex parameters are
     * emitted in chunks of pageCnt instances; a simple parameter is written as header, dashes, one
     * row per value, dashes and an optional record count.
     */
    private void apendCmdOutStr(IParaDef[] cmdOutPara, BoundBuffer bb, int pageCnt)
            throws InterruptedException, CLISException,
            UnsupportedEncodingException {
        IParaDef tmp = null;

        int outNum = cmdOutPara.length;

        for (int i = 0; i < outNum; i++) {
            tmp = cmdOutPara[i];

            if (bb.isEnd()) {
                return;
            }

            if (tmp == null || tmp.isVoid()) {
                continue;
            }

            try {
                //filter invisible parameter
                if (!this.cmdRes.isParaVisible(tmp.getNo())) {
                    continue;
                }
            } catch (CLISException e) {
                debug.warn(e.getMessage(), e);
            }

            // 8: complex parameter
            if (tmp.getType() == 8) {
                // The do-while emits at least one chunk even when there are no instances; with cnt
                // 25 and pageCnt 10, chunks start at 0, 10 and 20.
                int begIndex = 0;
                int cnt = (int) ((ImplWsfCmdResponse) cmdRes).getInstanceCount(tmp.getNo());
                List iter = ((ImplWsfCmdResponse) cmdRes).getParaValueList(tmp.getNo());

                do {
                    RptComplexParaReplace paraRep = new RptComplexParaReplace(
                            cmdRes, cmdInfo, (IComplexParaDef) tmp, moi, begIndex, pageCnt, cnt, iter);

                    // A single-instance table never shows serial numbers; otherwise it follows
                    // this instance's flag.
                    if (cnt < 2) {
                        paraRep.showLineNumber(false);
                    } else {
                        paraRep.showLineNumber(this.showLineNumber);
                    }

                    paraRep.setReplacedStr(bb);
                    begIndex += pageCnt;
                } while (begIndex < cnt);
            } else {
                long cnt = ((ImplWsfCmdResponse) cmdRes).getInstanceCount(tmp.getNo());

                // Fewer than two instances turns the serial column off for this parameter and for
                // every later one on this instance.
                if (cnt < 2) {
                    this.showLineNumber = false;
                }

                String paraName = tmp.getInfo(); //显示参数名称
                int lineLen = 0;

                if ((paraName == null) || (paraName.length() == 0)) {
                    paraName = tmp.getName();
                    // Width here is measured with the platform default charset, so it can differ
                    // from the UTF-8 widths on the StringBuffer path.
                    lineLen = paraName.getBytes().length + 2;
                } else {
                    lineLen = paraName.getBytes().length + 2;
                }

                // Header row: the padded LINE_NUM label in front of the parameter name, then a
                // dashed rule under both.
                if (this.showLineNumber) {
                    bb.append(UTF8FormatStr.format(AgentUtils.getLabel("LINE_NUM"),
                            SERIAL_LEN, align));
                }

                bb.append(paraName + "\n");

                if (this.showLineNumber) {
                    bb.append(getSeperateLine(SERIAL_LEN));
                }

                bb.append(getSeperateLine(lineLen) + "\n");

                Iterator iter = null;
                try {
                    iter = ((ImplWsfCmdResponse) cmdRes).paraValueIterator(tmp.getNo());
                } catch (CLISException e1) {
                    return;
                }
                int j = 0;

                String tmpValue = null;

                // 2: enum parameter
                if (tmp.getType() == 2) {
                    EnumInfo enuminfo = null;
                    MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
                    if(service!=null) {
                        try {
                            enuminfo = service.getEnumInfo(moi, Integer.parseInt(tmp.getExtType()));

                            while (iter.hasNext()) {
                                if (this.showLineNumber) {
                                    // Serial numbers start at 1 and are padded to SERIAL_LEN.
                                    bb.append(UTF8FormatStr.format((j + 1) + "",
                                            SERIAL_LEN, align));
                                }

                                tmpValue = iter.next().toString();

                                bb.append(enuminfo.getItem(tmpValue).getShowname() + "\n");

                                j++;
                            }
                        } catch (NumberFormatException e) {
                        } catch (RemoteException e) {
                        }
                    }
                } else {
                    while (iter.hasNext()) {
                        if (this.showLineNumber) {
                            bb.append(UTF8FormatStr.format((j + 1) + "",
                                    SERIAL_LEN, align));
                        }

                        bb.append(iter.next().toString() + "\n");

                        j++;
                    }
                }

                if (this.showLineNumber) {
                    bb.append(getSeperateLine(SERIAL_LEN));
                }

                bb.append(getSeperateLine(lineLen) + "\n");

                // The footer reports the instance count from the response, not the number of rows
                // written.
                if (this.showLineNumber) {
                    bb.append(AgentUtils.getLabel("RECORDS") + cnt + "\n");
                }
            }
        }

        return;
    }

    /**
     * Turns the two-character escapes backslash-t, backslash-n and backslash-r into tab, newline
     * and carriage return; any other backslash is kept. Input without a backslash is returned
     * unchanged.
     */
    private String replayceChar(String outValues) {
        StringBuffer str = new StringBuffer();
        if (outValues.indexOf('\\') == -1) {
            return outValues;
        }

        String temp = outValues;
        for (int i = 0; i < temp.length(); i++) {
            char char1 = temp.charAt(i);
            // A trailing backslash has no successor, so the blank placeholder keeps it from
            // matching any escape, and it is copied as is.
            char next1 = ' ';
            if (i + 1 < temp.length()) {
                next1 = temp.charAt(i + 1);
            }
            if (char1 == '\\' && next1 == 't') {
                i++;
                str.append('\t');
                continue;
            }
            if (char1 == '\\' && next1 == 'n') {
                i++;
                str.append('\n');
                continue;
            }
            if (char1 == '\\' && next1 == 'r') {
                i++;
                str.append('\r');
                continue;
            } else {
                str.append(char1);
            }

        }
        return str.toString();

    }


}
