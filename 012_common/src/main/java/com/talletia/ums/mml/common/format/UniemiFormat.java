/*
 * Converts MML command text and command results into a line-based report text made of numbered
 * packages. For input and broadcast MML, colons are turned into commas and the first comma is
 * restored to a colon. A failed response becomes one block holding the error text. A successful
 * one gets one package per output parameter value, each closed by an ENDID line, the MML, a
 * timestamp and a "(midpack)" marker, with "(finished)" closing the last. The Iterator variants
 * start a producer thread that fills a BoundBuffer and return an MMLFormatIterator over that
 * buffer.
 */
package com.talletia.ums.mml.common.format;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.mml.common.factory.ParaValueFactory;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.ComplexParaResult;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

/**
 * EMS转给OMC的MML格式转换实现类
 * 
 */
public class UniemiFormat implements IMMLIterativeDataFormat
{
    // 换行符
    private static final String NEXTLINE = "\n";
    /**
     * Marks the end of a package body; it is followed by the MML line, the time line and a marker
     * line.
     */
    private static final String ENDBODY = "ENDID=";

    // 日期定义
    private static final String DATEFORMAT = "yyyy-MM-dd HH:mm:ss";
    
    /**
     * Marker on the last line of the whole output.
     */
    private static final String FINISH="(finished)";

    /**
     * Marker closing every package except the last, so the reader knows more packages follow.
     */
    private static final String MIDPACK="(midpack)";
    
    /**
     * 转换执行命令的输入MML
     * 
     * @param mml
     *            输入的MML
     * @return 转换后的MML
     */
    public String convertInputMML(String mml) throws CLISException
    {
        // 将冒号转为逗号,然后第一个逗号转为冒号
        String rtmml = mml.replace(':', ',');
        // replaceFirst takes a regular expression, but a comma has no special meaning there.
        // Example: "ADD X:A=1:B=2" becomes "ADD X,A=1,B=2" and then "ADD X:A=1,B=2".
        return rtmml.replaceFirst(",", ":");
    }

    /**
     * 转换命令输出结果数据为EMS转给OMC的Response格式数据
     * 
     * @param response
     *            命令输出数据
     * @return 格式数据
     */
    public String convertOutputMML(ICmdResponse response) throws CLISException
    {
        // Any non-zero result code is treated as failure.
        if (response.getResultCode() != 0)
        {
            return builderFail(response);
        }

        return builderSuccess(response);
    }

    /**
     * 构造命令执行失败的格式数据
     * 
     * @param response
     *            命令输出数据
     * @return 格式数据
     */
    private String builderFail(ICmdResponse response) throws CLISException
    {
        StringBuffer fail = new StringBuffer();
        // 得到错误信息
        IParaValue[] errMsg = response.getIParaValueByNo(2003);
        // The error text is the first value of parameter number 2003; with no value the message
        // line stays empty.
        String msg = "";
        if ((errMsg != null) && (errMsg.length > 0))
        {
            msg = errMsg[0].toString();
        }
        // 添加结果,ENDID,MML,DateTime
        fail.append("EVENT=");
        // The event line joins "EVENT=", the NETYPEDESC_FORMAT attribute and a fixed run of zeros
        // where the success text puts the command number.
        fail.append((Object) response.getAttribute("NETYPEDESC_FORMAT"));
        fail.append("0000000");
        fail.append(NEXTLINE);
        fail.append("Fail");
        fail.append(NEXTLINE);
        fail.append(msg);
        fail.append(NEXTLINE);
        fail.append(ENDBODY);
        fail.append(NEXTLINE);

        // RunMMl
        fail.append((Object) response.getAttribute("RUNMML"));
        fail.append(NEXTLINE);

        // Date
        SimpleDateFormat format = new SimpleDateFormat(DATEFORMAT);
        // The timestamp is taken from the local clock when the text is formatted.
        fail.append(format.format(new Date()));
        fail.append(NEXTLINE);
        
        fail.append(FINISH);
        fail.append(NEXTLINE);
        return fail.toString();
    }

    /**
     * 构造命令执行成功的格式数据
     * 
     * @param response
     *            命令输出数据
     * @return 格式数据
     */
    private String builderSuccess(ICmdResponse response) throws CLISException
    {
        StringBuffer success = new StringBuffer();
        // 添加结果,ENDID,MML,DateTime
        success.append("EVENT=");
        success.append((Object) response.getAttribute("NETYPEDESC_FORMAT"));
        success.append(response.getCmdno());
        success.append(NEXTLINE);

        // RUNMML is cast to String, so the attribute must hold a String or be absent.
        String mml = (String) response.getAttribute("RUNMML");
        SimpleDateFormat format = new SimpleDateFormat(DATEFORMAT);
        // head is the event line, repeated at the start of every package.
        String head = success.toString();

        // The buffer is emptied once head is captured; afterwards it only receives the finished
        // package text collected in msg.
        success.setLength(0);
        CmdInfo cmdInfo = null;

        // Command metadata comes from the PPU info service; if none is available the method throws
        // CLISException 8732.
        MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();

        if (service != null)
        {
            try
            {
                // The lookup is keyed by the response's management domain and command number; a
                // RemoteException is rethrown as CLISException 19531.
                cmdInfo = service.getCmdInfo(response.getOmmMoi(), response.getCmdno());
            }
            catch (RemoteException e)
            {
                throw new CLISException(19531);
            }
            // Output parameters are walked in definition order, and void definitions are skipped.
            IParaDef[] paraDefs = cmdInfo.getAllCmdOutputParaInfo();
            StringBuffer msg = new StringBuffer();
            // count is the next package number, starting at 1 and rising by one per value across
            // all parameters.
            int count = 1;
            for (int i = 0; i < paraDefs.length; i++)
            {
                if (!paraDefs[i].isVoid())
                {
                    IParaValue[] paraValues = response.getIParaValueByNo(paraDefs[i].getNo());
                    if (paraValues.length > 0)
                    {
                        for (int j = 0; j < paraValues.length; j++)
                        {
                            // A non-empty msg means an earlier package is still open, so it is
                            // closed with the midpack trailer before the next header. Example: two
                            // values give package 1, a midpack trailer, package 2 and then the
                            // finished trailer.
                            if (msg.length() != 0)
                            {
                                msg.append(ENDBODY);
                                msg.append(NEXTLINE);
                                msg.append(mml);
                                msg.append(NEXTLINE);
                                msg.append(format.format(new Date()));
                                msg.append(NEXTLINE);
                                msg.append(MIDPACK);
                                msg.append(NEXTLINE);
                            }
                            msg.append(head);
                            msg.append("PackageNo=");
                            msg.append(count);
                            msg.append(NEXTLINE);
                            // Each package body holds exactly one value, formatted by
                            // getAttribute.
                            msg.append(this.getAttribute(paraDefs[i], paraValues[j]));
                            count++;
                        }
                    }
                }
            }
            // With no values at all a single package numbered 1 is emitted, so the output always
            // has at least one header.
            if (msg.length() == 0)
            {
                msg.append(head);
                msg.append("PackageNo=");
                msg.append(count);
            }
            // The last package is always closed with the finished trailer instead of midpack.
            msg.append(ENDBODY);
            msg.append(NEXTLINE);
            // RunMMl
            msg.append(mml);
            msg.append(NEXTLINE);
            // Date
            msg.append(format.format(new Date()));
            msg.append(NEXTLINE);
            
            msg.append(FINISH);
            msg.append(NEXTLINE);

            success.append(msg);
        }
        else
        {
            throw new CLISException(8732);
        }
        return success.toString();
    }

    /**
     * Streaming counterpart of builderSuccess that writes packages into the bound buffer as it
     * goes instead of building one string; missing NETYPEDESC_FORMAT and RUNMML attributes become
     * empty text.
     */
    private void builderSuccess(ICmdResponse response, BoundBuffer bb) throws CLISException, InterruptedException
    {
        StringBuffer success = new StringBuffer();
        // 添加结果,ENDID,MML,DateTime
        success.append("EVENT=");
        String neTypeDesc = (String) response.getAttribute("NETYPEDESC_FORMAT");
        success.append(neTypeDesc == null ? "" : neTypeDesc);
        success.append(response.getCmdno());
        success.append(NEXTLINE);

        String mml = (String) response.getAttribute("RUNMML");
        if (mml == null)
        {
            mml = "";
        }

        SimpleDateFormat format = new SimpleDateFormat(DATEFORMAT);
        String head = success.toString();

        CmdInfo cmdInfo = null;

        MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();

        if (service != null)
        {
            try
            {
                cmdInfo = service.getCmdInfo(response.getOmmMoi(), response.getCmdno());
            }
            catch (RemoteException e)
            {
                throw new CLISException(19531);
            }
            IParaDef[] paraDefs = cmdInfo.getAllCmdOutputParaInfo();

            int count = 1;
            int j = 0;
            // Requires the response to be an ImplWsfCmdResponse, since values are read through its
            // per-parameter iterator; any other implementation fails the cast.
            ImplWsfCmdResponse resp = (ImplWsfCmdResponse) response;
            Iterator iter = null;

            IComplexParaValue complexVal = null;
            for (int i = 0; i < paraDefs.length; i++)
            {
                if (!paraDefs[i].isVoid())
                {
                    j = 0;
                    iter = resp.paraValueIterator(paraDefs[i].getNo());
                    while (iter.hasNext())
                    {
                        // count above 1 means a package was already written, so it is closed with
                        // the midpack trailer first; this takes the place of the buffer-length
                        // check in the string builder.
                        if (count > 1)
                        {
                            bb.append(ENDBODY);
                            bb.append(NEXTLINE);
                            bb.append(mml);
                            bb.append(NEXTLINE);
                            bb.append(format.format(new Date()));
                            bb.append(NEXTLINE);
                            bb.append(MIDPACK);
                            bb.append(NEXTLINE);
                        }
                        bb.append(head);
                        bb.append("PackageNo=");
                        bb.append(String.valueOf(count));
                        bb.append(NEXTLINE);
                        // 类型8: 复合参数
                        if (paraDefs[i].getType() == 8)
                        {
                            // Type 8 values arrive as text. The text is parsed by
                            // ComplexParaResult, its first parsed value becomes a complex value
                            // for the definition, and getAttribute then writes it one virtual
                            // parameter per line.
                            complexVal = ParaValueFactory
                                    .parseComplexParaValue((IComplexParaDef) paraDefs[i], new ComplexParaResult(iter
                                            .next().toString()).getParaValues()[0]);
                            bb.append(this.getAttribute(paraDefs[i], complexVal));
                        }
                        else
                        {
                            // Other types are written as a single name=value line using the
                            // value's toString.
                            bb.append(paraDefs[i].getName());
                            bb.append(String.valueOf('='));
                            bb.append(iter.next().toString());
                            bb.append(NEXTLINE);
                        }

                        count++;
                        j++;
                        // Once the buffer reports its end the method returns at once, and no
                        // closing trailer is written.
                        if(bb.isEnd())
                        {
                            return;
                        }
                    }
                }
            }
            // count still at 1 means no value was written, so one empty package numbered 1 is
            // emitted before the trailer.
            if (count == 1)
            {
                bb.append(head);
                bb.append("PackageNo=");
                bb.append(String.valueOf(count));
            }
            bb.append(ENDBODY);
            bb.append(NEXTLINE);
            // RunMMl
            bb.append(mml);
            bb.append(NEXTLINE);
            // Date
            bb.append(format.format(new Date()));
            bb.append(NEXTLINE);

            bb.append(FINISH);
            bb.append(NEXTLINE);
        }
        else
        {
            throw new CLISException(8732);
        }
    }

    /**
     * 得到Response的参数值格式
     * 
     * @param paraDef
     *            参数定义
     * @param value
     *            参数值
     * @return
     */
    private String getAttribute(IParaDef paraDef, IParaValue value) throws CLISException
    {
        // A complex definition yields one name=value line per virtual parameter, in the order of
        // getVirtualParams, with an empty value where the complex value holds none. Any other
        // definition yields a single line. Example: virtual params A and B with only A=5 set give
        // "A=5\nB=\n".
        StringBuffer rt = new StringBuffer();
        if (paraDef instanceof IComplexParaDef)
        {
            IComplexParaDef complexParaDef = (IComplexParaDef) paraDef;
            // When the definition is complex the value must be an IComplexParaValue, or the cast
            // fails.
            IComplexParaValue complexParaValue = (IComplexParaValue) value;
            short[] nos = complexParaDef.getVirtualParams();
            IParaValue virtualVal = null;
            for (int i = 0; i < nos.length; i++)
            {
                IParaDef virtualParaDef = complexParaDef.getVirtualParam(nos[i]);
                rt.append(virtualParaDef.getName());
                rt.append('=');
                virtualVal = complexParaValue.getIParaValue(nos[i]);
                if (virtualVal != null)
                {
                    rt.append(virtualVal.toString());
                }
                rt.append(NEXTLINE);
            }
        }
        else
        {
            rt.append(paraDef.getName());
            rt.append('=');
            rt.append(value.toString());
            rt.append(NEXTLINE);
        }
        return rt.toString();
    }

    /**
     * 转换命令输出的广播命令数据为OMC能处理的广播命令格式数据
     * 
     * @param broadcast
     *            广播命令数据
     * @return OMC能处理的数据
     */
    public String convertOutputMML(ICmdBroadCast broadcast) throws CLISException
    {
        // 将冒号转为逗号,然后第一个逗号转为冒号
        String rtmml = broadcast.getAckMML().replace(':', ',');
        // Same colon-to-comma rewrite as for input MML, applied to the acknowledgement MML.
        return rtmml.replaceFirst(",", ":");
    }

    /**
     * One MMLStrProductorThread feeds the whole rewritten MML into the buffer; the iterator is
     * returned at once while that thread runs.
     */
    public Iterator convertInputMML(String mml, int capacity) throws CLISException
    {
        BoundBuffer bb = new BoundBuffer(capacity);
        MMLFormat.MMLStrProductorThread thread = new MMLFormat.MMLStrProductorThread(convertInputMML(mml), capacity, bb);
        thread.setName("UCA_MML UniemiFormat");
        thread.start();
        return new MMLFormatIterator(bb);
    }

    /**
     * Failure text is built on the caller's thread and handed to a string producer. Success text
     * is built on a UniemiProductorThread, which also performs the metadata lookup in the
     * background.
     */
    public Iterator convertOutputMML(ICmdResponse response, int capacity) throws CLISException
    {
        BoundBuffer bb = new BoundBuffer(capacity);

        Thread thread = null;
        if (response.getResultCode() != 0)
        {
            thread = new MMLFormat.MMLStrProductorThread(builderFail(response), capacity, bb);
            thread.setName("UCA_MML UniemiFormat");
        }
        else
        {
            thread = new UniemiProductorThread(response, capacity, bb);
            thread.setName("UCA_MML UniemiFormat");
        }
        thread.start();
        return new MMLFormatIterator(bb);
    }

    /**
     * The broadcast text is rewritten on the caller's thread before the producer thread starts.
     */
    public Iterator convertOutputMML(ICmdBroadCast broadcast, int capacity) throws CLISException
    {
        BoundBuffer bb = new BoundBuffer(capacity);

        MMLFormat.MMLStrProductorThread thread = new MMLFormat.MMLStrProductorThread(convertOutputMML(broadcast),
                capacity, bb);
        thread.setName("UCA_MML UniemiFormat");
        thread.start();
        return new MMLFormatIterator(bb);
    }

    /**
     * Producer thread that runs the streaming builderSuccess for one response into one buffer.
     */
    class UniemiProductorThread extends Thread
    {
        private ICmdResponse response;
        private BoundBuffer boundBfr;

        public UniemiProductorThread(ICmdResponse response, int capacity, BoundBuffer bb)
        {
            this.response = response;
            this.boundBfr = bb;
            setName("UCA_MML UniemiProductorThread");
        }

        public void run()
        {
            try
            {
                // CLISException and InterruptedException are caught with no output, so the text
                // simply ends where building stopped.
                builderSuccess(response, boundBfr);
            }
            catch (CLISException e)
            {}
            catch (InterruptedException e)
            {
            }
            finally
            {
                 // The buffer is marked ended whether building finished, threw or was interrupted,
                 // so the end of output always reaches the consuming iterator; a buffer that is
                 // already ended is left alone.
                 if (boundBfr.isEnd() != true)
                {
                    boundBfr.setEnd();
                }
            }
        }
    }
}
