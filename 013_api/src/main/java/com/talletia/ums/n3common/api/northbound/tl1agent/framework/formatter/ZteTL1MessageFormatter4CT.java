/*
 * Builds TL1 responses made of three parts: a header stamped with the current local time and a
 * source id from the server address, a response id that echoes the request's correlation tag, and
 * a text block. When the adapter returns ready-made lines, the block is split into packs that fit
 * the agent's response packet size. Each full pack is sent at once with terminator '>'. The last
 * pack is returned, and responseMessageCreator finishes it with ';' and a completion code. Table
 * output gets total_blocks, block_number and block_records lines at fixed positions, patched as a
 * pack grows. packsWithoutHead is per-response state shared with sendPacks.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework.formatter;

import com.adventnet.agent.tl1.TL1Agent;
import com.adventnet.agent.tl1.TL1AgentRequestInfo;
import com.adventnet.agent.tl1.TL1AgentResponseInfo;
import com.adventnet.agent.tl1.TL1MessageFormatter;
import com.adventnet.tl1.TL1Session;
import com.adventnet.tl1.message.TL1AutonomousMessage;
import com.adventnet.tl1.message.TL1Date;
import com.adventnet.tl1.message.TL1Header;
import com.adventnet.tl1.message.TL1Line;
import com.adventnet.tl1.message.TL1Message;
import com.adventnet.tl1.message.TL1ResponseID;
import com.adventnet.tl1.message.TL1ResponseMessage;
import com.adventnet.tl1.message.TL1TextBlock;
import com.adventnet.tl1.message.TL1Time;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.util.TL1CommonUtil;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.util.TL1ParamConfFileParser;
import com.talletia.ums.n3common.northbound.tl1agent.ZteTL1Agent;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

public class ZteTL1MessageFormatter4CT extends TL1MessageFormatter
{
    // Number of leading packs in the current response that were filled without a header.
    private int packsWithoutHead = 0;

    public ZteTL1MessageFormatter4CT(TL1Agent agent)
    {
        super(agent);
    }

    /**
     * 设置TL1响应报文头的部件信息
     */
    @Override
    public TL1Header makeHeader()
    {
        // Builds a fresh header instead of calling the parent's makeHeader; the date and time come
        // from one Calendar snapshot of the local clock.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar months start at zero, so January reads 0 and is sent as 1.
        int month = cal.get(Calendar.MONTH) + 1;
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        int sec = cal.get(Calendar.SECOND);

        TL1Header tl1Header = new TL1Header();

        tl1Header.setSourceId(getVendorInfo());

        TL1Date tl1Date = new TL1Date((byte) 2, year, month, day);
        tl1Header.setDate(tl1Date);

        TL1Time tl1Time = new TL1Time((byte) 3, (byte) 2, hour, min, sec);
        tl1Header.setTime(tl1Time);

        return tl1Header;
    }

    /**
     * 
     * 获取本地主机信息 <br>
     * 
     * @return 字符串
     */
    private String getVendorInfo()
    {
        // The source id is chosen in rising priority: first the local host address, then
        // ZteTL1Agent.serverIp when it is set, then a non-empty configured host name, which
        // overrides both.
        String ip = null;

        try
        {
            if (ZteTL1Agent.serverIp == null)
            {
                /**
                 * 注意单网卡的情况适用
                 */
                ip = InetAddress.getLocalHost().getHostAddress();
            }
            else
            {
                ip = ZteTL1Agent.serverIp;
            }
        }
        catch (UnknownHostException e)
        {
            // A lookup failure is only printed; ip stays null, and the configured host name can
            // still replace it.
            e.printStackTrace();
        }

        String host = TL1ParamConfFileParser.getHostName();

        if ((host != null) && (!("".equals(host))))
        {
            ip = host;
        }

        // If no address and no host name were found, string concatenation appends the text null
        // after the prefix.
        return "ZTE_" + ip;
    }

    /*
     * 组装TL1响应消息，必要时分包发送，并根据首行结果设置完成码
     */
    public TL1Message responseMessageCreator(TL1AgentResponseInfo respInfo, TL1AgentRequestInfo request)
    {
        // Assembles the header, response id and text block. When the adapter supplies lines, this
        // call also sends every earlier pack over the session before the last one is returned.
        TL1ResponseMessage respMsg = new TL1ResponseMessage();

        TL1Header header = this.makeHeader();

        respMsg.setHeader(header);
        TL1ResponseID responseID = new TL1ResponseID();

        responseID.setCompletionCode("");

        String ctag = request.getCorrelationTag();

        responseID.setCorrelationTag(ctag);
        // A null correlation tag is replaced by an empty one, so the response id never carries
        // null.
        if (ctag == null)
        {
            responseID.setCorrelationTag("");
        }

        respMsg.setResponseId(responseID);

        if (respInfo != null)
        {
            // PRTL stays in the response id while makeTextBlock runs, so every intermediate pack
            // sent by sendPacks goes out as PRTL; only the final message gets the code chosen
            // below.
            responseID.setCompletionCode("PRTL");

            // commandCode and session are fields inherited from the parent formatter. They are set
            // here because isNewFramworkCmd reads commandCode and the pack sending uses session.
            commandCode = request.getCommandCode();

            java.util.Vector responseLinesVec = respInfo.getResponseLinesVector();
            Vector[] vec = null;

            if (responseLinesVec == null)
            {
                try
                {
                    vec = this.getResponseVector(respInfo, commandCode);
                }
                catch (Exception e)
                {
                    // The failure is logged at debug level only; vec stays null, and the array
                    // form of makeTextBlock then returns an empty block.
                    TL1Agent.tl1Log.debug("Exception occurred while getting the response vector: ", e);
                }
            }

            session = request.getSession();

            respInfo.getResponseLineTypes();
            TL1TextBlock text = null;
            if (responseLinesVec == null)
            {
                text = makeTextBlock(respInfo, vec, (byte) 1, respMsg, session);
            }
            else
            {
                text = makeTextBlock(responseLinesVec, (byte) 1, session, respMsg);

            }
            // This is needed because sendPacks leaves the message holding the last pack it sent,
            // not the final block.
            respMsg.setTextBlock(text);
        }

        // Only the first line decides: a first line containing EN=3 gives DENY, while one with
        // EN=0, or with no EN= at all, keeps COMPLD.
        String genCompletionCode = "COMPLD";
        if (respInfo != null && respInfo.getResponseLinesVector() != null && respInfo.getResponseLinesVector().size() > 0)
        {
            TL1Line execResult = (TL1Line) respInfo.getResponseLinesVector().get(0);
            if (execResult.toString().indexOf("EN=") >= 0 && execResult.toString().indexOf("EN=0") == -1)
                genCompletionCode = "DENY";
        }
        // A completion code set by the adapter overrides both the default and the EN= rule.
        if (respInfo != null && respInfo.getCompletionCode() != null)
            genCompletionCode = respInfo.getCompletionCode();
        responseID.setCompletionCode(genCompletionCode);
        // ';' ends the final message, while earlier packs were sent with '>'.
        respMsg.setTerminator(';');

        return respMsg;
    }

    /**
     * 对远程响应返回的TL1响应体进行组装 <br>
     * 
     * @param respInfo
     *            北向适配器返回的响应
     * @param vec
     *            回应信息
     * @param messageType
     *            消息类型
     * @param respMsg
     *            响应消息体
     * @param sess
     *            session
     * @return TL1TextBlock对象
     */
    private TL1TextBlock makeTextBlock(TL1AgentResponseInfo respInfo, java.util.Vector[] vec, byte messageType,
            TL1Message respMsg, TL1Session sess)
    {
        // Builds one unsplit block from a parameter array. Each vec entry becomes one line: values
        // inside a group are joined by commas, and groups are joined by colons.
        TL1TextBlock text = new TL1TextBlock();
        Vector param = null;
        java.util.Vector lineVect = new java.util.Vector();

        try
        {
            String[] responseLineTypes = respInfo.getResponseLineTypes();
            String[] lineTypes = null;

            // Missing line types fall back to Quoted: all of them when none are given, and any
            // index past the given array when the lengths differ. Example: three entries with
            // types Unquoted and Comment give Unquoted, Comment, Quoted; when there are extra
            // types, only the first vec.length are used.
            if ((responseLineTypes == null) && (vec != null))
            {
                lineTypes = new String[vec.length];
                for (int i = 0; i < vec.length; i++)
                {
                    lineTypes[i] = "Quoted";
                }
            }
            else if (vec.length != responseLineTypes.length)
            {
                lineTypes = new String[vec.length];
                for (int i = 0; i < lineTypes.length; i++)
                {
                    try
                    {
                        lineTypes[i] = responseLineTypes[i];
                    }
                    catch (ArrayIndexOutOfBoundsException ex)
                    {
                        lineTypes[i] = "Quoted";
                    }
                }
            }
            else
            {
                lineTypes = responseLineTypes;
            }

            TL1Line line = null;

            if (vec != null)
            {
                for (int i = 0; i < vec.length; i++)
                {
                    // Example: an entry holding the groups a,b and c yields the line text a,b:c; a
                    // null entry yields an empty line.
                    StringBuffer buffy = new StringBuffer();
                    if (vec[i] != null)
                    {
                        for (int k = 0; k < vec[i].size(); k++)
                        {
                            param = (Vector) vec[i].elementAt(k);
                            for (int j = 0; j < param.size(); j++)
                            {
                                String val = (String) param.elementAt(j);
                                buffy.append(val);
                                if (j != param.size() - 1)
                                {
                                    buffy.append(",");
                                }
                            }
                            if (k != vec[i].size() - 1)
                            {
                                buffy.append(":");
                            }
                        }
                    }
                    // Each type name maps to its own byte passed to TL1Line; matching is exact and
                    // case-sensitive.
                    if (lineTypes[i].equals("Quoted"))
                    {
                        line = new TL1Line((byte) 3, buffy.toString());
                    }
                    else if (lineTypes[i].equals("Unquoted"))
                    {
                        line = new TL1Line((byte) 2, buffy.toString());
                    }
                    else if (lineTypes[i].equals("Comment"))
                    {
                        line = new TL1Line((byte) 1, buffy.toString());
                    }
                    lineVect.addElement(line);
                }
                text = new TL1TextBlock(lineVect);

                // Type 4 marks an autonomous message; any other type is treated as a response
                // message. responseMessageCreator passes 1.
                if (messageType == 4)
                {
                    ((TL1AutonomousMessage) respMsg).setTextBlock(text);
                }
                else
                {
                    ((TL1ResponseMessage) respMsg).setTextBlock(text);
                }
            }

        }
        catch (Exception exception)
        {
            // Errors are logged and swallowed, so the caller gets whatever block existed: the
            // empty initial one if the failure came before it was replaced.
            TL1Agent.tl1Log.error("Exception occured splitting the text block....");
        }

        return text;
    }

    /**
     * 
     * 检测当前指令是否是新框架指令集 <br>
     * 
     * @return boolean为true表示新框架指令
     */
    private boolean isNewFramworkCmd()
    {
        // True when commandCode has an entry in the shared new-framework table; any other command
        // is first passed through doWith4OldCmds.
        Hashtable comTable = TL1CommonUtil.getNewFrameWorkCmdTable();

        if (comTable.get(commandCode) != null)
        {

            return true;
        }
        else
        {

            return false;
        }
    }

    /**
     * 对远程响应返回的TL1响应体进行组装（可能需要断片） <br>
     * 
     * @param tl1LinesVec
     *            响应行集合
     * @param messageType
     *            消息类型
     * @param sess
     *            session
     * @param mess
     *            响应消息体
     * @return 响应生成的text
     */
    private TL1TextBlock makeTextBlock(Vector tl1LinesVec, byte messageType, TL1Session sess, TL1Message mess)
    {
        // Splits the lines into packs that fit the packet size. Each line is added to the current
        // block, and the whole message is encoded to measure it; on overflow, that line moves to a
        // new block and the full block is queued.
        Vector packs = new Vector();
        Vector tableInfo = new Vector();
        // blockrecorder counts table records in the current pack; separator lines apply negative
        // offsets so separators, the column line and trailing lines are not counted. isFull means
        // the pack has no header yet; isDoneHead means its header lines exist and can be patched.
        int blockrecorder = 0;
        int packNum = 1;
        boolean isLst = false;
        boolean isFull = true;
        boolean isDoneHead = false;
        // Reset for each response; sendPacks uses it to skip leading packs that have no header
        // lines to patch.
        packsWithoutHead = 0;

        // Old-style commands are normalized in place before splitting, so the separator positions
        // tested below refer to the normalized lines.
        if (!isNewFramworkCmd())
        {
            doWith4OldCmds(tl1LinesVec);
        }

        ZTETL1TextBlock text = new ZTETL1TextBlock();
        int size = tl1LinesVec.size();
        for (int i = 0; i < size; i++)
        {
            TL1Line line = (TL1Line) tl1LinesVec.get(i);
            // Example with nine lines: first line, title, -----, columns, row, row, -----, blank,
            // blank. The separator at index 2 saves the title, the separator and the column line
            // as tableInfo and subtracts 2. The count then reads -1, and 0 after the columns; the
            // rows raise it to 2. The closing separator, third from last, subtracts 3, and the two
            // blanks bring the count back to 2, the number of rows.
            if (findTableTag(line))
            {
                isLst = true;
                if (i != size - 3 && i != size - 1)
                {
                    tableInfo.add((TL1Line) tl1LinesVec.get(i - 1));
                    tableInfo.add((TL1Line) tl1LinesVec.get(i));
                    tableInfo.add((TL1Line) tl1LinesVec.get(i + 1));
                    blockrecorder -= 2;
                }
                else
                {
                    blockrecorder -= 3;
                }
            }
            // The message holds the current block after every addition, because the size test
            // encodes the whole message.
            text.addTL1Line(line);
            if (messageType == 4)
            {
                ((TL1AutonomousMessage) mess).setTextBlock(text);
            }
            else
            {
                ((TL1ResponseMessage) mess).setTextBlock(text);

            }

            // 标志 为了告诉后面更改包头信息
            if (isLst)
            {
                // Counting starts only once a separator has been seen, so lines before the table
                // are never counted as records.
                blockrecorder++;

                // 添加包头信息
                if (isFull)
                {
                    // The header is inserted once per pack, on the first table line of that pack;
                    // after that, the records line is rewritten on every new line.
                    appendPackHeadInfo(text, packNum, blockrecorder, tableInfo);
                    isDoneHead = true;
                    isFull = false;
                }

                // 修改包头信息
                if (isDoneHead)
                {
                    modifyPackBlockRecords(text, blockrecorder, packNum);
                }

            }

            // 判断当前包尺寸
            int relationPacketSize = tl1Agent.getResponsePacketSize() - 6;
            // The limit is the agent's response packet size minus 6, compared with the encoded
            // length of the full message, including the header and response id.
            if (mess.encode().length > relationPacketSize)
            {
                // The overflowing line leaves this pack and opens the next one, where
                // blockrecorder restarts at 1 to count it.
                text.removeTL1Line(line);
                blockrecorder--;
                // 修改记录标签
                if (isDoneHead)
                {
                    modifyPackBlockRecords(text, blockrecorder, packNum);
                }
                else
                {
                    // A pack finished before its header existed has no records line to patch, so
                    // it is only counted.
                    packsWithoutHead++;
                }

                packs.add(text);
                text = new ZTETL1TextBlock();
                isFull = true;
                isDoneHead = false;
                packNum++;
                text.addTL1Line(line);
                blockrecorder = 1;
                if (messageType == 4)
                {
                    ((TL1AutonomousMessage) mess).setTextBlock(text);
                }
                else
                {
                    ((TL1ResponseMessage) mess).setTextBlock(text);
                }
            }

        }

        // 发送多包
        sendPacks(sess, mess, packs, messageType);

        // All full packs have just been sent, each patched with total_blocks equal to the number
        // of packs plus 1. The last pack's total is patched only if it received a header; a last
        // pack holding only one carried-over line has none. Example: three queued packs give
        // total_blocks=4.
        if (isLst && isDoneHead)
        {
            // 修改总数记录标签
            modifyPackTotalBlock(text, packs.size() + 1, packs.size());
        }

        // Returns the last, unsent pack; responseMessageCreator sets it on the message it returns.
        return text;
    }

    /**
     * 判断该行是否是表行
     * 
     * @param line
     *            该行
     * @return boolean
     */
    private boolean findTableTag(TL1Line line)
    {
        // A table separator is a line whose first parameter block, when expanded, starts with five
        // dashes; null lines and lines without a first block never count as separators.
        if ((line != null) && (line.getParamBlock(0) != null))
        {
            String lineStr = line.getParamBlock(0).toExpandedString();
            if (lineStr.startsWith("-----"))
            {

                return true;
            }

            return false;
        }

        return false;
    }

    /**
     * 封装时给断片加包头信息
     * 
     * @param text
     *            要修改的断片的text
     * @param packNum
     *            断片的序号
     * @param recroderNum
     *            断片里面的记录
     * @param tableInfo
     *            表信息的列头
     */
    private void appendPackHeadInfo(TL1TextBlock text, int packNum, int recroderNum, Vector tableInfo)
    {
        // Pack 1 keeps its first line at index 0, so its header starts at index 1. Later packs
        // insert the header at index 0 and then push it down with a blank line at 0. That gives:
        // blank, total_blocks, block_number, block_records, blank, then the three saved table
        // lines. Either way, total_blocks sits at index 1 and block_records at index 3, and the
        // modify methods rely on this.
        int index = 1;
        if (packNum != 1)
        {
            index = 0;
        }

        // total_blocks is left empty here and filled in by modifyPackTotalBlock once the pack
        // count is known.
        String t = "total_blocks=";
        String b = "block_number=" + packNum;
        String d = "block_records=" + recroderNum;

        text.insertTL1Line(TL1CommonUtil.formatTL1Line(t.trim()), index++);
        text.insertTL1Line(TL1CommonUtil.formatTL1Line(b.trim()), index++);
        text.insertTL1Line(TL1CommonUtil.formatTL1Line(d.trim()), index++);

        // makeTextBlock always passes its own non-null tableInfo, so every later pack that gets a
        // header repeats the title, separator and column line saved at the first separator.
        if ((tableInfo != null) && (packNum != 1))
        {
            text.insertTL1Line(TL1CommonUtil.formatTL1Line(""), 0);
            index++;
            text.insertTL1Line(TL1CommonUtil.formatTL1Line(""), index++);
            text.insertTL1Line(TL1CommonUtil.formatTL1LineNoSpace(tableInfo.get(0).toString()), index++);
            text.insertTL1Line(TL1CommonUtil.formatTL1LineNoSpace(tableInfo.get(1).toString()), index++);
            text.insertTL1Line(TL1CommonUtil.formatTL1LineNoSpace(tableInfo.get(2).toString()), index);
        }
    }

    /**
     * 发送多个包
     * 
     * @param sess
     *            session
     * @param mess
     *            该响应的message体
     * @param packs
     *            存储多个包的vector
     * @param messageType
     *            消息类型
     */
    private void sendPacks(TL1Session sess, TL1Message mess, Vector packs, byte messageType)
    {
        // Sends each queued pack through the same message object, swapping its text block and
        // terminator every time.
        int size = packs.size();
        for (int i = 0; i < size; i++)
        {
            TL1TextBlock text = (TL1TextBlock) packs.get(i);

            // Each sent packet with a header reports the final total of sent packets plus the last one.
            if (i >= packsWithoutHead)
            {
                modifyPackTotalBlock(text, size + 1, i);
            }

            // '>' marks that more output follows for this command; only the final message ends
            // with ';'.
            if (messageType == 4)
            {
                ((TL1AutonomousMessage) mess).setTextBlock(text);
                ((TL1AutonomousMessage) mess).setTerminator('>');
            }
            else
            {
                ((TL1ResponseMessage) mess).setTextBlock(text);
                ((TL1ResponseMessage) mess).setTerminator('>');
            }

            try
            {
                // A send failure is logged, and the remaining packs are still sent.
                TL1Agent.sendMessage(sess, mess, null);
            }
            catch (Exception e)
            {
                TL1Agent.tl1Log.error("Error while creating text block", e);
            }
        }
    }

    /**
     * 修改一断片中的总包数
     * 
     * @param count
     *            包总数
     * @param postion
     *            位置
     */
    private void modifyPackTotalBlock(TL1TextBlock text, int count, int postion)
    {
        // In a headed pack, total_blocks always sits at index 1, so the line at that index is
        // replaced.
        if (text == null)
        {
            return;
        }
        String t = "total_blocks=" + count;
        text.removeTL1Line(1);
        text.insertTL1Line(TL1CommonUtil.formatTL1Line(t.trim()), 1);
    }

    /**
     * 修改一段片中的记录条数
     * 
     * @param counter
     *            记录条数
     * @param position
     *            断片的序号
     */
    private void modifyPackBlockRecords(TL1TextBlock text, int counter, int position)
    {
        if (text == null)
        {
            return;
        }
        // block_records sits at index 3 for the first pack and for later packs alike, so both
        // branches replace the same line.
        String d = "block_records=" + counter;

        if (position == 1)
        {
            text.removeTL1Line(3);
            text.insertTL1Line(TL1CommonUtil.formatTL1Line(d.trim()), 3);
        }
        else
        {
            text.removeTL1Line(3);
            text.insertTL1Line(TL1CommonUtil.formatTL1Line(d.trim()), 3);
        }
    }

    /**
     * 旧指令兼容 <br>
     * 
     * @param tl1LinesVec
     *            响应信息
     */
    private void doWith4OldCmds(Vector tl1LinesVec)
    {

        // Normalizes old-command output in place, before makeTextBlock splits it into packs.
        boolean isLSTCmd = false;

        int size = tl1LinesVec.size();

        // Lines are removed in place; the index and the bound are adjusted after each removal.
        for (int i = 0; i < size; i++)
        {
            TL1Line line = (TL1Line) tl1LinesVec.get(i);
            // totalrecord= lines are dropped only up to the first separator; the scan stops there
            // and leaves all later lines as they are.
            if (line.toString().trim().startsWith("totalrecord="))
            {
                tl1LinesVec.remove(line);
                i--;
                size--;
            }
            else if (line.toString().trim().startsWith("-----"))
            {
                isLSTCmd = true;
                break;
            }

        }

        // An empty vector is left as it is. For non-table responses the first line is rebuilt in
        // ZTE line form.
        if (tl1LinesVec.isEmpty())
        {
            return;
        }
        // The first line is always taken out; for a table response it is not put back, so the
        // block starts with the line that followed it.
        TL1Line firstLine = (TL1Line) tl1LinesVec.remove(0);
        if (!isLSTCmd)
        {
            TL1Line zteLine = TL1CommonUtil.formatTL1Line(firstLine.toString());
            tl1LinesVec.insertElementAt(zteLine, 0);
        }

        if (isLSTCmd)
        {
            // Two blank lines are appended so that a closing separator that was last now sits
            // third from last, which makeTextBlock treats as the table end and offsets by 3 to
            // cover it and these blanks.
            tl1LinesVec.add(TL1CommonUtil.formatTL1LineNoSpace(""));
            tl1LinesVec.add(TL1CommonUtil.formatTL1LineNoSpace(""));
        }
    }

}
