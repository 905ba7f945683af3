/*
 * Lays out the values of one complex MML parameter as a text table whose columns are its displayed
 * virtual parameters. Either constructor fills curBandParaMap with one String array per virtual
 * parameter number (slot 0 the label, then one display value per record), collects columns to hide
 * in filterParaMap, builds the bandStr row template of {number} placeholders, and widens maxLen to
 * each column's largest UTF-8 byte length. getReplacedStr or setReplacedStr then fills a copy of
 * the template for each row, writing the header row, a dashed rule and the records. The second
 * constructor serves one page of a longer result, and its fromIndex and cnt drive the record
 * numbers and the closing total that setReplacedStr writes.
 */
package com.talletia.ums.mml.common.format;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataReader;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.mml.common.factory.ParaValueFactory;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.ComplexParaResult;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;

/**
 * An instance is filled once by a constructor and then rendered; the output methods write a '|'
 * prefix back into the stored labels and may turn showLineNumber off for good.
 */
public class RptComplexParaReplace
{
    /**
     * Holds one "{no} " placeholder for each displayed column, in virtual parameter order; each
     * output row starts from a copy of it.
     */
    private String bandStr = ""; // 执行结果输出每一条记录的内容格式,{1} {2} {3}形式

    /**
     * Supplies the MOI, the per-parameter visibility checks and the CurrNetypeId attribute used
     * for filtering.
     */
    private ICmdResponse cmdRes = null;

    /**
     * Row count for output: the header row plus one per record, taken from the length of the first
     * column's array.
     */
    private int bandPrintTimes = 0;

    /**
     * Keys are virtual parameter numbers as strings; each value is a String[] with the label at
     * index 0 and record values at 1..len.
     */
    private HashMap curBandParaMap = new HashMap(); // 当前执行结果输出条记录

    /**
     * Key and value are both the parameter number string; listed columns get no placeholder and
     * are skipped when rows are filled.
     */
    private HashMap filterParaMap = new HashMap();

    /**
     * Passed to every UTF8FormatStr.format call; nothing shown changes it from 0.
     */
    private int align = 0;

    private IComplexParaDef complexPara = null;

    private boolean showLineNumber = true; // 是否显示行号，针对多条提示与信息分开显示

    /**
     * Width of the line-number column; the constructors reset it from the LINE_NUM label when that
     * label exists.
     */
    private int SERIAL_LEN = 13; // 序列号长度，该长度主要适应国际化

    private String moi = "";

    private DebugPrn debug = new DebugPrn(ComplexParaReplace.class.getName());

    /**
     * Column widths in UTF-8 bytes, -1 for filtered columns, so a filtered column adds 0 to the
     * rule width summed in getReplacedStr.
     */
    private int[] maxLen;

    /**
     * Set only by the paged constructor: fromIndex is the zero-based list index of the page's
     * first record and cnt the total record count; both stay 0 otherwise.
     */
    private int fromIndex, cnt;

    public RptComplexParaReplace(ICmdResponse response, CmdInfo inCmdInfo, IComplexParaDef inComplexPara,
            ICmdDataReader inOutReader, String tempmoi) throws UnsupportedEncodingException
    {
        // Builds the table from every complex value the reader holds for this parameter; whether a
        // column shows is judged from the first record only.
        this.cmdRes = response;
        this.moi = cmdRes.getOmmMoi();
        if (this.moi == null)
        {
            moi = "LOCAL_MOI";
        }
        String title = AgentUtils.getLabel("LINE_NUM");
        if (title != null)
        {
            // For example a 6-byte label gives a width of 7, leaving one byte of padding after it.
            SERIAL_LEN = title.getBytes("UTF-8").length + 1;// 最大SERIAL_LEN位显示。
        }
        this.complexPara = inComplexPara;

        short[] paraNos = this.complexPara.getVirtualParams();
        this.maxLen = new int[paraNos.length];

        IParaDef paraInfo = null;
        int max = 0;
        int j = 0;
        String[] outValues = null;
        EnumInfo enuInfo = null;
        IParaValue value = null;
        HashMap enuMap = new HashMap();
        try
        {
            IComplexParaValue[] complexVals = inOutReader.getIComplexParaValueByNo(inComplexPara.getNo());
            int len = complexVals.length;
            for (int i = 0; i < paraNos.length; i++)
            {
                // One array per column, sized for the label plus every record; with 3 records it
                // has length 4.
                outValues = new String[len + 1];
                paraInfo = complexPara.getVirtualParam(paraNos[i]);

                // 初始化maxLen及bandStr
                if (paraInfo.getInfo() != null && !paraInfo.getInfo().equals(""))
                {
                    outValues[0] = paraInfo.getInfo(); // 将label放在第一列
                }
                else
                {
                    outValues[0] = paraInfo.getName();
                }

                // -1 marks the column as filtered until the visibility test below gives it a real
                // width.
                this.maxLen[i] = -1;
                curBandParaMap.put(String.valueOf(paraNos[i]), outValues);

                // When the command's general info has isDisplaybyne set, a parameter whose netype
                // id does not match the response's CurrNetypeId attribute is hidden.
                if (inCmdInfo.getCmdGeneralInfo().isDisplaybyne()
                        && !MMLToolUtilities.isMatchedNetype(
                                (Long)response.getAttribute("CurrNetypeId"), paraInfo.getNetypeId()))
                {
                    String filterPara = String.valueOf(paraNos[i]);
                    this.filterParaMap.put(filterPara, filterPara);
                }
                else if (cmdRes.isParaVisible(paraNos[i])
                        && (len <= 0 || complexVals[0].getIParaValue(paraNos[i]) == null || complexVals[0]
                                .getIParaValue(paraNos[i]).isVisible()))
                {
                    // Reached when the response shows the parameter and either there are no
                    // records, the first record has no value for it, or that value is visible.
                    this.bandStr += ("{" + paraNos[i] + "} ");
                    // The extra byte leaves room for the '|' the output methods prefix to the
                    // label; a 4-byte label gives width 5.
                    this.maxLen[i] = outValues[0].getBytes("UTF-8").length + 1;
                }
                else
                {
                    String filterPara = String.valueOf(paraNos[i]);
                    this.filterParaMap.put(filterPara, filterPara);
                }
            }

            // j starts at 1 so record j-1 lands in slot j, behind the label.
            for (j = 1; j < len + 1; j++)
            {
                for (int i = 0; i < paraNos.length; i++)
                {
                    paraInfo = complexPara.getVirtualParam(paraNos[i]);
                    value = complexVals[j - 1].getIParaValue(paraNos[i]);

                    // 求参数值最大长度
                    String sPara = String.valueOf(paraNos[i]);
                    outValues = (String[])curBandParaMap.get(sPara);

                    // Filtered columns keep null in their record slots; the output methods skip
                    // those columns.
                    if (!filterParaMap.containsKey(sPara) && cmdRes.isParaVisible(paraNos[i]))
                    {
                        if (value != null)
                        {
                            outValues[j] = value.getShowValue();
                            // Turns real newline, tab and carriage return characters into the
                            // two-character sequences \n, \t and \r so each record stays on one
                            // row.
                            outValues[j] = outValues[j].replaceAll("\\n", "\\\\n").replaceAll("\\t", "\\\\t")
                                    .replaceAll("\\r", "\\\\r");
                            if (paraInfo.getType() == 2) // 枚举类型
                            {
                                // Enum definitions are cached by extType for the life of this
                                // constructor, so the remote lookup runs only once per enum type.
                                // A failed lookup caches null.
                                if (!enuMap.containsKey(paraInfo.getExtType()))
                                {
                                    enuInfo = null;
                                    MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
                                    if (service != null)
                                    {
                                        try
                                        {
                                            enuInfo = service.getEnumInfo(tempmoi, Integer.parseInt(paraInfo
                                                    .getExtType()));
                                        }
                                        catch (NumberFormatException e)
                                        {
                                            debug.warn("Get NumberFormatException error:" + e.toString());
                                        }
                                        catch (RemoteException e)
                                        {
                                            debug.warn("Get RemoteException error:" + e.toString());
                                        }
                                    }
                                    enuMap.put(paraInfo.getExtType(), enuInfo);
                                }
                                else
                                {
                                    enuInfo = (EnumInfo)enuMap.get(paraInfo.getExtType());
                                }

                                // Storage mode 0 maps the raw value to the item's display name;
                                // any other mode, or missing enum info, uses the user-facing value directly.
                                if (enuInfo == null || enuInfo.getStroageMode() != 0)
                                {
                                    outValues[j] = value.getShowUserValue();
                                }
                                else
                                {
                                    // The item is looked up by the escaped show value taken above.
                                    outValues[j] = enuInfo.getItem(outValues[j]).getShowname();
                                }
                                // Width is counted in UTF-8 bytes, so a CJK character counts as 3.
                                max = outValues[j].getBytes("UTF-8").length;
                            }
                            else if (paraInfo.getType() == 5)
                            {
                                max = outValues[j].getBytes("UTF-8").length;
                            }
                            else
                            {
                                max = outValues[j].getBytes("UTF-8").length;
                            }
                        }
                        else
                        {
                            // A missing value prints blank but still counts as width 1.
                            outValues[j] = "";
                            max = 1;
                        }

                        // Example: a label width of 5 with values of 3 and 8 bytes leaves the
                        // column at 8.
                        if (max > this.maxLen[i])
                        {
                            this.maxLen[i] = max;
                        }
                    }
                }
            }
        }
        catch (CLISException exp)
        {
            // An exception ends both loops early, leaving later slots null; the output methods log
            // those slots and leave their placeholder text in the row.
            debug.warn("Get virtual parameter error:" + exp.toString());
        }
        enuMap.clear();
    }

    /**
     * 构造函数
     */
    public RptComplexParaReplace(ICmdResponse response, CmdInfo inCmdInfo, IComplexParaDef inComplexPara, String tempmoi, int fromIndex, int count,
            int valCount, List list) throws UnsupportedEncodingException
    {
        // Builds one page: records list.get(fromIndex) through list.get(fromIndex + len - 1), each
        // parsed from its toString form through ComplexParaResult.
        this.cmdRes = response;
        this.moi = cmdRes.getOmmMoi();
        if (this.moi == null)
        {
            moi = "LOCAL_MOI";
        }
        String title = AgentUtils.getLabel("LINE_NUM");
        if (title != null)
        {
            SERIAL_LEN = title.getBytes("UTF-8").length + 1;// 最大SERIAL_LEN位显示。
        }
        // 得到复合参数虚拟参数
        this.complexPara = inComplexPara;
        this.fromIndex = fromIndex;

        short[] paraNos = this.complexPara.getVirtualParams();
        this.maxLen = new int[paraNos.length];

        IParaDef paraInfo = null;
        int max = 0;
        IComplexParaValue complexVal = null;
        String[] outValues = null;
        EnumInfo enuInfo = null;
        // Kept for setReplacedStr, which prints it as the record total on the last page.
        this.cnt = valCount;
        // The page is clipped to the records that remain. For example, fromIndex 90, count 20 and
        // valCount 100 give len 10. If fromIndex is at or past valCount, len is 0 and only
        // headers are built.
        int len = Math.max(0, (fromIndex + count) > this.cnt ? (this.cnt - fromIndex) : count);

        if (len > 0)
        {
            try
            {
                complexVal = ParaValueFactory.parseComplexParaValue(inComplexPara, (new ComplexParaResult(list.get(0).toString())
                        .getParaValues())[0]); // 由于此处
                                               // 只需要复合参数的可见性的信息，故此处只读一位数据值，以减少处理量，提高效率
            }
            catch (CLISException e)
            {
                debug.warn("Get ComplexParaValue:" + e.toString());
            }
        }

        // The template is assigned to bandStr only after every column is processed, so an
        // exception in this loop leaves bandStr empty.
        StringBuffer sbBand = new StringBuffer();
        try
        {
            for (int i = 0; i < paraNos.length; i++)
            {
                outValues = new String[len + 1];
                String strPara = String.valueOf(paraNos[i]);

                paraInfo = complexPara.getVirtualParam(paraNos[i]); // 得到该虚拟参数定义

                if (paraInfo.getInfo() != null && !paraInfo.getInfo().equals(""))
                {
                    outValues[0] = paraInfo.getInfo(); // 将label放在第一列
                }
                else
                {
                    outValues[0] = paraInfo.getName();
                }

                this.maxLen[i] = -1;
                curBandParaMap.put(strPara, outValues);

                if (inCmdInfo.getCmdGeneralInfo().isDisplaybyne()
                        && !MMLToolUtilities.isMatchedNetype((Long)response.getAttribute("CurrNetypeId"), paraInfo
                                .getNetypeId()))
                {
                    String filterPara = String.valueOf(paraNos[i]);
                    this.filterParaMap.put(filterPara, filterPara);
                }
                else if (cmdRes.isParaVisible(paraNos[i])
                        && (len <= 0 || complexVal == null || complexVal.getIParaValue(paraInfo.getName()) == null || complexVal
                                .getIParaValue(paraInfo.getName()).isVisible()))
                {
                    // Unlike the first constructor, visibility here looks up the first record's
                    // value by parameter name rather than number.
                    sbBand.append("{").append(paraNos[i]).append("} ");
                    this.maxLen[i] = outValues[0].getBytes("UTF-8").length + 1;
                }
                else
                {
                    this.filterParaMap.put(strPara, strPara);
                }
            }

            this.bandStr = sbBand.toString();
        }
        catch (CLISException ignore)
        {
        }

        IParaValue value = null;
        HashMap enuMap = new HashMap();
        try
        {
            for (int j = 1; j < len + 1; j++)
            {
                // Record j comes from list index fromIndex + j - 1; with fromIndex 90, j = 1 reads
                // list.get(90).
                complexVal = ParaValueFactory.parseComplexParaValue(inComplexPara, (new ComplexParaResult(list.get(
                        fromIndex + j - 1).toString()).getParaValues())[0]);

                for (int i = 0; i < paraNos.length; i++)
                {
                    paraInfo = complexPara.getVirtualParam(paraNos[i]);
                    value = complexVal.getIParaValue(paraNos[i]); // 获取一个参数项值

                    // 求参数值最大长度
                    String strPara = String.valueOf(paraNos[i]);
                    // Same test as in the first constructor: filtered or response-hidden columns
                    // keep null slots.
                    if (!filterParaMap.containsKey(strPara) && (cmdRes.isParaVisible(paraNos[i])))
                    {
                        outValues = (String[])curBandParaMap.get(strPara);

                        if (value != null)
                        {
                            outValues[j] = value.getShowValue();
                            outValues[j] = outValues[j].replaceAll("\\n", "\\\\n").replaceAll("\\t", "\\\\t")
                                    .replaceAll("\\r", "\\\\r");

                            if (paraInfo.getType() == 2) // 枚举类型
                            {
                                // enuMap 按枚举码缓存枚举信息，避免重复查询
                                if (!enuMap.containsKey(paraInfo.getExtType()))
                                {
                                    enuInfo = null;
                                    MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
                                    if (service != null)
                                    {
                                        try
                                        {
                                            enuInfo = service.getEnumInfo(tempmoi, Integer.parseInt(paraInfo
                                                    .getExtType()));
                                        }
                                        catch (NumberFormatException e)
                                        {
                                            debug.warn("GetNumberFormatException error:" + e.toString());
                                        }
                                        catch (RemoteException e)
                                        {
                                            debug.warn("Get RemoteException error:" + e.toString());
                                        }
                                    }
                                    enuMap.put(paraInfo.getExtType(), enuInfo);
                                }
                                else
                                {
                                    enuInfo = (EnumInfo)enuMap.get(paraInfo.getExtType());
                                }
                                // Same rule as the first constructor: only storage mode 0 with
                                // enum info found maps the value to the item's show name.
                                if (enuInfo == null || enuInfo.getStroageMode() != 0)
                                {
                                    outValues[j] = value.getShowUserValue();
                                }
                                else
                                {
                                    outValues[j] = enuInfo.getItem(outValues[j]).getShowname();
                                }
                                max = outValues[j].getBytes("UTF-8").length;
                            }
                            else if (paraInfo.getType() == 5)
                            {
                                max = outValues[j].getBytes("UTF-8").length;
                            }
                            else
                            {
                                max = outValues[j].getBytes("UTF-8").length;
                            }
                        }
                        else
                        {
                            // A missing value prints blank and counts as width 1.
                            outValues[j] = "";
                            max = 1;
                        }

                        if (max > this.maxLen[i])
                        {
                            this.maxLen[i] = max;
                        }
                    }
                }
            }
        }
        catch (CLISException exp)
        {
            // An exception ends the page early; later slots stay null and are logged when
            // rendered.
            debug.warn("Get virtual parameter error:" + exp.toString());
        }
    }

    /**
     * 是否显示行号，true为显示，false为不显示
     */
    public void showLineNumber(boolean show)
    {
        // setReplacedStr honours this unless the page has only a header row; getReplacedStr turns
        // it off whenever it prints a row.
        this.showLineNumber = show;
    }


    /**
     * 以String类型输出复合参数值
     */
    public String getReplacedStr() throws UnsupportedEncodingException
    {
        // Builds the whole table in memory, always without line numbers because showLineNumber is
        // forced off below.
        StringBuffer buffer = new StringBuffer();
        short[] paraNos = this.complexPara.getVirtualParams();
        int paraLen = paraNos.length;
        // Equals records + 1, since every column array was sized that way.
        this.bandPrintTimes = ((Object[])curBandParaMap.get(String.valueOf(paraNos[0]))).length;

        if (this.bandPrintTimes >= 1)
        {
            // The flag stays false on the instance afterwards, so a later setReplacedStr also
            // omits line numbers unless showLineNumber(true) is called.
            this.showLineNumber = false;
            for (int bTimes = 0; bTimes < this.bandPrintTimes; bTimes++)
            {
                String tmpRowStr = this.bandStr;
                for (int i = 0; i < paraLen; i++)
                {
                    Object[] tmpObj = (Object[])curBandParaMap.get(String.valueOf(paraNos[i]));
                    boolean visible = true;
                    try
                    {
                        // Visibility is checked again at render time; if the check throws, the
                        // column is treated as visible.
                        visible = this.cmdRes.isParaVisible(paraNos[i]);
                    }
                    catch (CLISException e)
                    {
                        debug.warn("Get virtual parameter error:" + e.getDetailInfo());
                    }
                    if (!filterParaMap.containsKey(String.valueOf(paraNos[i])) && visible)
                    {
                        if (bTimes == 0)
                        {
                            if (this.showLineNumber || (!this.showLineNumber && i > 0))
                            {
                                // Only the header row is changed, and the '|' is written back into
                                // the stored array; without line numbers the first column gets
                                // none, since it starts the row.
                                tmpObj[0] = ("|" + tmpObj[0].toString());
                            }
                        }

                        String tmpParaStr = "";
                        String formatedStr = "";

                        // Covers a column array shorter than the row count by filling the
                        // placeholder with blank padding.
                        if (bTimes >= tmpObj.length)
                        {
                            formatedStr = UTF8FormatStr.format(" ", this.maxLen[i], this.align);
                            tmpRowStr = replaceBandStr(tmpRowStr, "{" + paraNos[i] + "}", UTF8FormatStr.format("",
                                    this.maxLen[i], this.align));
                        }
                        else if (tmpObj[bTimes] == null)
                        {
                            // The placeholder is left unreplaced in this row.
                            debug.error("return data is null!");
                        }
                        else
                        {
                            tmpParaStr = tmpObj[bTimes].toString();
                            formatedStr = UTF8FormatStr.format(tmpParaStr, this.maxLen[i], this.align);
                            tmpRowStr = replaceBandStr(tmpRowStr, "{" + paraNos[i] + "}", formatedStr);
                        }
                    }
                }

                // Runs before the first record row, so the rule sits under the header; widths 5,
                // -1 and 8 give (5+1) + 0 + (8+1) = 15 dashes.
                if (bTimes == 1)
                {
                    int curBandWidth = 0;
                    for (int i = 0; i < maxLen.length; i++)
                    {
                        curBandWidth += maxLen[i] + 1; // 1为'|'长度
                    }
                    buffer.append(getLineStr(curBandWidth) + "\n");
                }

                if (this.showLineNumber)
                {
                    if (bTimes == 0)
                    {
                        buffer.append(UTF8FormatStr.format(AgentUtils.getLabel("LINE_NUM"), this.SERIAL_LEN, this.align));
                    }
                    else
                    {
                        buffer.append(UTF8FormatStr.format(bTimes + "", SERIAL_LEN, this.align));
                    }
                }

                buffer.append(tmpRowStr + "\n");
            }
        }
        return buffer.toString();
    }


    /*
     * 获取'-'组成的行
     */
    private String getLineStr(int inLen)
    {
        // Returns inLen dashes; zero or a negative length gives an empty string.
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < inLen; i++)
        {
            buffer.append("-");
        }
        return buffer.toString();
    }

    /**
     * Replaces every literal occurrence, scanning left to right; unlike String.replaceAll, the
     * braces in "{12}" and any $ or \ in values are not read as regex syntax.
     */
    private String replaceBandStr(String strSource, String strFrom, String strTo)
    {
        StringBuffer buf = new StringBuffer();
        // Because placeholders end with '}', "{1}" never matches inside "{12}".
        int intFromLen = strFrom.length();
        int intPos;

        while (true)
        {
            intPos = strSource.indexOf(strFrom);
            if (intPos != -1)
            {
                buf.append(strSource.substring(0, intPos));
                buf.append(strTo);
                strSource = strSource.substring(intPos + intFromLen);
            }
            else
            {
                buf.append(strSource);
                return buf.toString();
            }
        }
    }

    /*
     * 获取复合参数偏移量
     */
    public int[] getColumnOffset()
    {
        // Returns the field itself, so a caller's changes affect later rendering; filtered columns
        // read -1.
        return this.maxLen;
    }

    public void setReplacedStr(BoundBuffer bb) throws InterruptedException, UnsupportedEncodingException
    {
        // Streams the table into bb row by row, with line numbers and a record total when
        // showLineNumber is on, and stops early once bb reports isEnd.
        short[] paraNos = this.complexPara.getVirtualParams();
        int paraLen = paraNos.length;
        this.bandPrintTimes = ((Object[])curBandParaMap.get(String.valueOf(paraNos[0]))).length;
        int curBandWidth = 0;

        if (this.bandPrintTimes >= 1)
        {
            if (this.bandPrintTimes == 1)
            {
                // A page with only a header row never shows line numbers.
                showLineNumber = false;
            }

            for (int bTimes = 0; bTimes < this.bandPrintTimes; bTimes++)
            {
                // 缓冲区已结束时，丢弃获取的数据
                if (bb.isEnd())
                {
                    return;
                }

                String tmpRowStr = this.bandStr;
                for (int i = 0; i < paraLen; i++)
                {
                    Object[] tmpObj = (Object[])curBandParaMap.get(String.valueOf(paraNos[i]));
                    // Only filterParaMap decides here; response visibility is not checked again,
                    // unlike getReplacedStr.
                    if (!filterParaMap.containsKey(String.valueOf(paraNos[i])))
                    {
                        if (bTimes == 0 && (showLineNumber || ((!showLineNumber) && i > 0)))
                        {
                            // With line numbers on, the first column also gets '|' to separate it
                            // from the number column; the change persists in the stored label.
                            tmpObj[0] = ("|" + tmpObj[0].toString());
                        }

                        String tmpParaStr = "";
                        String formatedStr = "";

                        if (bTimes >= tmpObj.length)
                        {
                            formatedStr = UTF8FormatStr.format(" ", this.maxLen[i], this.align);
                            tmpRowStr = replaceBandStr(tmpRowStr, "{" + paraNos[i] + "}", UTF8FormatStr.format("",
                                    this.maxLen[i], this.align));
                        }
                        else if (tmpObj[bTimes] == null)
                        {
                            debug.error("异常返回数据，返回值为null!!!!");
                        }
                        else
                        {
                            tmpParaStr = tmpObj[bTimes].toString();
                            formatedStr = UTF8FormatStr.format(tmpParaStr, this.maxLen[i], this.align);
                            tmpRowStr = replaceBandStr(tmpRowStr, "{" + paraNos[i] + "}", formatedStr);
                        }
                    }
                }

                if (this.showLineNumber)
                {
                    // The rule width follows the row just built plus the number column, so the
                    // rule under the header is as wide as the first record row.
                    curBandWidth = tmpRowStr.getBytes("UTF-8").length + SERIAL_LEN;
                }
                else
                {
                    curBandWidth = tmpRowStr.getBytes("UTF-8").length;
                }

                if (bTimes == 1)
                {
                    bb.append(getLineStr(curBandWidth) + "\n");
                }

                if (this.showLineNumber)
                {
                    if (bTimes == 0)
                    {
                        bb.append(UTF8FormatStr.format(AgentUtils.getLabel("LINE_NUM"), this.SERIAL_LEN, this.align));
                    }
                    else
                    {
                        // 显示当前是第几条记录
                        bb.append(UTF8FormatStr.format(bTimes + this.fromIndex + "", SERIAL_LEN, this.align));
                    }
                }
                bb.append(tmpRowStr + "\n");
            }
        }
        // A header-only table gets its header rule here, as wide as the header row, before the
        // closing rule.
        if (this.bandPrintTimes == 1)
        {
            bb.append(getLineStr(curBandWidth) + "\n");
        }

        // 添加最后一行分隔线
        bb.append(getLineStr(curBandWidth) + "\n");

        // True only on the last page: fromIndex 90 with 10 records gives 11 rows, and 11 + 90 - 1
        // = 100 reaches cnt 100. With the first constructor both fields are 0, so any table that
        // prints with line numbers ends with the total.
        if (this.showLineNumber && ((this.bandPrintTimes + this.fromIndex - 1) >= this.cnt))
        {
            bb.append(AgentUtils.getLabel("RECORDS") + cnt + "\n");
        }
    }
}
