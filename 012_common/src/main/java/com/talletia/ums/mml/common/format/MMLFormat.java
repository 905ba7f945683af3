/*
 * Turns MML command strings, broadcast acknowledgements and command responses into MML-style text
 * that is handed out in pieces. Each iterative conversion starts a producer thread that writes
 * pieces into a BoundBuffer sized by nMostDataAmount. It then returns an MMLFormatIterator that
 * reads from that same buffer, so producer and consumer share the buffer and its end flag.
 * Responses are rendered as "Ack <command name>:NAME=v1&v2,NAME2=v3;" from the command's output
 * parameter definitions, and a batch response to several NEs is merged into one line. The
 * single-string convertOutputMML just drains such an iterator.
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
import com.talletia.ums.mml.common.impl.AbstractCmdDataOperate;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.ComplexParaResult;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @ClassName
 *            ：MMLFormat
 * @Description : mml风格数据格式，支持批量操作情况下多次回复消息的处理
 */

public class MMLFormat implements IMMLIterativeDataFormat {

    /*
     * Comments : 转换为被管对象内部识别的MML格式，原样返回
     * 
     * @see
     * com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataFormat#convertInputMML
     * (java.lang.String)
     */
    public String convertInputMML(String sMMLCmd) throws CLISException {
        return sMMLCmd;
    }

    /*
     * Comments :转换响应消息为MML风格消息
     * 
     * @see
     * com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataFormat#convertOutputMML
     * (com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse)
     */
    public String convertOutputMML(ICmdResponse response) throws CLISException {
        // The chunk size only bounds each piece; the loop below joins every piece the iterator
        // yields, so the whole rendering is returned as one string.
        Iterator iter = convertOutputMML(response, 50000);// 预计50000字节
        StringBuffer sb = new StringBuffer();
        while (iter.hasNext()) {
            sb.append(iter.next().toString());
        }
        return sb.toString();
    }

    /*
     * Comments : 广播消息类型未作定义，原样返回
     * 
     * @see
     * com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataFormat#convertOutputMML
     * (com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast)
     */
    public String convertOutputMML(ICmdBroadCast response) throws CLISException {
        return response.getAckMML();
    }

    public Iterator convertInputMML(String sMMLCmd, int nMostDataAmount)
            throws CLISException {
        // The buffer is shared by the producer thread and the returned iterator; the thread is
        // started before returning so the caller can begin reading at once.
        BoundBuffer bb = new BoundBuffer(nMostDataAmount);
        MMLStrProductorThread mPT = new MMLStrProductorThread(sMMLCmd,
                nMostDataAmount, bb);
        // This name replaces the one set in the thread's constructor.
        mPT.setName("UCA_MML MMLFormat");
        mPT.start();

        return new MMLFormatIterator(bb);
    }

    /*
     * Comments : 支持分段拆消息响应检索转换... 在迭代器中需要不断检索响应对象，直到所有数据提取完毕为止
     * 
     * @see
     * com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataFormat#convertOutputMML
     * (com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse, int)
     */
    public Iterator convertOutputMML(ICmdResponse response,
            int nMostDataAmount) throws CLISException {
        BoundBuffer bb = new BoundBuffer(nMostDataAmount);
        // This producer appends the rendering token by token (a name, '=', a value, a separator),
        // so each piece read from the buffer is one such token rather than a fixed-size chunk.
        MMLProductorThread mPT = new MMLProductorThread(response,
                nMostDataAmount, bb);
        mPT.setName("UCA_MML MMLFormat");
        mPT.start();

        return new MMLFormatIterator(bb);
    }

    public Iterator convertOutputMML(ICmdBroadCast sMMLCmd, int nMostDataAmount)
            throws CLISException {
        // Broadcasts reuse the plain-string producer on the acknowledgement text.
        BoundBuffer bb = new BoundBuffer(nMostDataAmount);
        MMLStrProductorThread mPT = new MMLStrProductorThread(
                sMMLCmd.getAckMML(), nMostDataAmount, bb);
        mPT.setName("UCA_MML MMLFormat");
        mPT.start();

        return new MMLFormatIterator(bb);
    }

    /**
     * Splits one string into pieces of at most cap characters and appends them in order; being
     * static, it needs no enclosing MMLFormat.
     */
    public static class MMLStrProductorThread extends Thread {
        private String mmlStr;
        private int cap;
        private BoundBuffer boundBfr;

        public MMLStrProductorThread(String sMMLCmd, int nMostDataAmount,
                BoundBuffer bb) {
            this.mmlStr = sMMLCmd;
            this.cap = nMostDataAmount;
            this.boundBfr = bb;
            setName("UCA_MML MMLStrProductorThread");
        }

        public void run() {
            // Stops early once the buffer is marked ended. Example with length 12 and cap 5: i=0
            // gives substring(0,5), and i=5 gives substring(5,10). At i=10, 5 >= 2 holds, so the
            // tail substring(10) is taken, and i=15 ends the loop.
            for (int i = 0; !this.boundBfr.isEnd()
                    && this.mmlStr.length() > i;) {
                try {
                    if (this.cap >= this.mmlStr.length() - i) {
                        this.boundBfr.append(this.mmlStr.substring(i));
                    } else {
                        this.boundBfr.append(this.mmlStr.substring(i, i
                                + this.cap));
                    }
                } catch (InterruptedException err) {
                    // An interrupt during append returns at once, skipping the setEnd below.
                    return;
                }
                i += this.cap;
            }
            // Marks completion for the reading side; the check avoids ending an already ended
            // buffer again.
            if (!this.boundBfr.isEnd()) {
                this.boundBfr.setEnd();
            }
        }
    }

    /**
     * Renders one ICmdResponse, or a batch of per-NE responses, as MML text; as an inner class it
     * needs an enclosing MMLFormat instance.
     */
    class MMLProductorThread extends Thread {
        private ICmdResponse response;
        private BoundBuffer boundBfr;

        public MMLProductorThread(ICmdResponse resp, int nMostDataAmount,
                BoundBuffer bb) {
            this.response = resp;
            this.boundBfr = bb;
            setName("UCA_MML MMLProductorThread");
        }

        public void run() {
            try {
                MmlPPUInfoService service;
                CmdInfo cmdinfo;
                // The header is "Ack", then a space and the command name when the definition is
                // found, then ':'; for an unknown command it is just "Ack:".
                this.boundBfr.append("Ack");
                service = MMLSupportToolService.getMmlPPUInfoService();
                if (service == null) {
                    throw new CLISException(8732L);
                }
                cmdinfo = service.getCmdInfo(response.getOmmMoi(), response
                        .getCmdno());

                if (cmdinfo != null) {
                    this.boundBfr.append(String.valueOf(' '));
                    this.boundBfr.append(cmdinfo.getCmdGeneralInfo()
                            .getCommandName());
                }
                this.boundBfr.append(String.valueOf(':'));

                IParaDef[] paraDefs = null;
                // Definitions to print depend on the command. An unknown command gets none.
                // Commands other than 100, 105 and 10 get their own outputs followed by those of
                // command 100, and those three get only their own. Example: 3 own definitions and
                // 2 from command 100 give an array of 5, with the command 100 ones at indexes 3
                // and 4.
                if (cmdinfo == null) {
                    paraDefs = new IParaDef[0];
                } else if (cmdinfo.getCmdGeneralInfo().getCmdno() != 100
                        && cmdinfo.getCmdGeneralInfo().getCmdno() != 105
                        && cmdinfo.getCmdGeneralInfo().getCmdno() != 10) {
                    CmdInfo sysCmd = service.getCmdInfo(response.getOmmMoi(),
                            (short) 100);
                    IParaDef[] tempDefs = cmdinfo.getAllCmdOutputParaInfo();
                    IParaDef[] sysDefs = sysCmd.getAllCmdOutputParaInfo();
                    paraDefs = new IParaDef[tempDefs.length + sysDefs.length];
                    System.arraycopy(tempDefs, 0, paraDefs, 0, tempDefs.length);
                    System.arraycopy(sysDefs, 0, paraDefs, tempDefs.length,
                            sysDefs.length);
                } else {
                    paraDefs = cmdinfo.getAllCmdOutputParaInfo();
                }

                String val;
                // 最初此处不打印空格
                boolean isFirst = true;
                // isFirst suppresses the comma before the first printed parameter; cnt counts
                // values of the current definition so later values are joined with '&' instead of
                // repeating the name.
                int i = 0, j = 0, num = 0, cnt = 0;
                IParaValue[] paraVals = null;

                ImplWsfCmdResponse resp = null;
                // 增加对NEINFO响应参数的处理，并进行批量响应遍历
                ArrayList responseList = new ArrayList();
                // A non-null array means the response carries an NE list, and each NE's own
                // response is looked up by the text of its NEINFO value. If one is missing, the
                // batch response itself is added in its place and the scan stops, so later NEs are
                // read only through that combined response. Example: with three NEs where the
                // second has no reply, the list holds the first NE's response and then the batch
                // response.
                IComplexParaValue[] vs = getMultiResponseNeInfo(response);
                if (vs != null) // 标识一对多的批量操作情况
                {
                    for (i = 0; i < vs.length; i++) {
                        ICmdResponse oneResponse = response.getICmdResponse(vs[i].toString());
                        if (oneResponse == null) { // 对于响应消息中有单条批量消息未接收到响应的方式的处理
                            responseList.add(response);
                            break;
                        }
                        responseList.add(oneResponse);
                    }
                } else // 非批量或者一对一批量情况
                {
                    responseList.add(response);
                }

                for (i = 0; i < paraDefs.length; i++) {
                    if (paraDefs[i].isVoid()) {
                        continue;
                    }
                    // cnt is reset per definition, not per response, so the values of one
                    // parameter from all NEs are joined under one name, as in P=a&b&c.
                    cnt = 0;
                    // Numbers below 1000 are read value by value through paraValueIterator; other
                    // numbers take the array path below, which the code's comments call complex
                    // parameters.
                    if (paraDefs[i].getNo() < 1000) {
                        /**
                         * <p>
                         * Description :任何类型的值，都要求使用IParaValue接口表达
                         * </p>
                         */
                        for (num = 0; num < responseList.size(); num++) // 批量操作情况
                        {
                            resp = (ImplWsfCmdResponse) responseList.get(num);
                            Iterator iter = resp.paraValueIterator(paraDefs[i]
                                    .getNo());
                            while (iter.hasNext()) {
                                // Checking the end flag before each value lets this producer stop
                                // once the buffer has been ended from the reading side, for
                                // example when the iterator is finalized.
                                if (this.boundBfr.isEnd()) {
                                    return;
                                }
                                if (cnt == 0) {
                                    if (!isFirst) {
                                        this.boundBfr.append(String
                                                .valueOf(','));
                                    } else {
                                        isFirst = false;
                                    }
                                    this.boundBfr.append(paraDefs[i].getName());
                                    this.boundBfr.append(String.valueOf('='));
                                } else {
                                    this.boundBfr.append(String.valueOf('&'));
                                }

                                val = iter.next().toString();
                                // Values of type 5 are passed through repStr before output.
                                if (paraDefs[i].getType() == 5) {
                                    val = AbstractCmdDataOperate.repStr(val);
                                }
                                this.boundBfr.append(val);
                                cnt++;
                            }
                        }
                        continue;
                    }

                    // 特别处理复杂参数
                    // 复杂参数必定为重复参数
                    for (num = 0; num < responseList.size(); num++) // 批量操作情况
                    {
                        resp = (ImplWsfCmdResponse) responseList.get(num);
                        // Here each response yields its values as one array; the same comma, name
                        // and '&' rules apply across NEs.
                        paraVals = resp.getIParaValueByNo(paraDefs[i].getNo());
                        for (j = 0; j < paraVals.length; j++) {
                            if (this.boundBfr.isEnd()) {
                                return;
                            }
                            if (cnt == 0) {
                                if (!isFirst) {
                                    this.boundBfr.append(String.valueOf(','));
                                } else {
                                    isFirst = false;
                                }
                                this.boundBfr.append(paraDefs[i].getName());
                                this.boundBfr.append(String.valueOf('='));
                            } else {
                                this.boundBfr.append(String.valueOf('&'));
                            }
                            val = paraVals[j].toString();
                            if (paraDefs[i].getType() == 5) {
                                val = AbstractCmdDataOperate.repStr(val);
                            }
                            this.boundBfr.append(val);
                            cnt++;
                        }
                    }
                }
                // The closing ';' is written only when every definition was rendered; early
                // returns and caught exceptions leave it off.
                this.boundBfr.append(String.valueOf(';'));
            } catch (RemoteException e) {
            } catch (CLISException ce) {
            } catch (InterruptedException ie) {
            } finally {
                // Runs on every exit, including the early returns and the quietly caught remote,
                // CLIS and interrupt failures, so the reading side finds the buffer ended.
                if (!this.boundBfr.isEnd()) {
                    this.boundBfr.setEnd();
                }
            }
        }
    }

    /**
     * 获取批量NE对应的响应消息，容错处理，在一对多的情况下，重点有NEINFO的需要采取独立回复。
     */
    public static IComplexParaValue[] getMultiResponseNeInfo(
            ICmdResponse response) throws CLISException {
        // Returns null when the response lists no NEs, which callers treat as a single or
        // one-to-one response. Otherwise each NE entry's text is parsed by ComplexParaResult, and
        // its first value is parsed against the NEINFO output definition of command 198, giving
        // one value per NE. A missing PPU info service or a failed remote lookup throws
        // CLISException. The response must be an ImplWsfCmdResponse for the cast.
        IComplexParaValue[] vs = null;
        ImplWsfCmdResponse wsfResponse = (ImplWsfCmdResponse) response;
        List neList = wsfResponse.getNeList();
        if (!neList.isEmpty()) {
            vs = new IComplexParaValue[neList.size()];
            MmlPPUInfoService service = MMLSupportToolService
                    .getMmlPPUInfoService();
            if (service == null) {
                throw new CLISException(8732L);
            }
            CmdInfo cmdInfo = null;
            try {
                cmdInfo = service.getCmdInfo(response.getOmmMoi(),
                        (short) 198);
            } catch (RemoteException e) {
                throw new CLISException(19531L);
            }
            for (int i = 0; i < neList.size(); i++) {
                vs[i] = ParaValueFactory.parseComplexParaValue(
                        (IComplexParaDef) cmdInfo.getCmdOutputParaInfo("NEINFO"),
                        new ComplexParaResult(neList.get(i).toString())
                                .getParaValues()[0]);
            }
        }
        return vs;
    }

}
