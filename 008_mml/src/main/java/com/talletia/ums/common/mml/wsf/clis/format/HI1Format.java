/*
 * Formats MML commands and responses in a line-based layout: "CMD=...;RESULT=...;" followed by a
 * RECORDSET block. Input commands are normalised by rewriting their separators, and broadcast
 * acknowledgements pass through unchanged. Error responses become a single result line. Successful
 * responses list the values of the first non-void output parameter as "name=value;" lines. Each
 * conversion is available as a whole string or as an iterator that reads a bounded buffer filled
 * by a producer thread. Ready-made strings are chunked by MMLFormat's MMLStrProductorThread, while
 * successful responses use HI1ProductorThread, which writes one record at a time.
 */
package com.talletia.ums.common.mml.wsf.clis.format;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfFactory;
import com.talletia.ums.mml.common.factory.ParaValueFactory;
import com.talletia.ums.mml.common.format.BoundBuffer;
import com.talletia.ums.mml.common.format.IMMLIterativeDataFormat;
import com.talletia.ums.mml.common.format.MMLFormatIterator;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.util.ComplexParaResult;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.Iterator;

public class HI1Format implements IMMLIterativeDataFormat
{
    /**
     * Every output line, including the blank line that closes a complex record or a response, ends
     * with this CR LF pair.
     */
    private static final String ENDFLAG = "\r\n";

    private static DebugPrn dMsg = new DebugPrn(HI1Format.class.getName());

    /**
     * 入力MML変換
     * １　':'→','に変換
     * ２　最初の','→':'に変換
     * ３　末尾の','→';'に変換
     */
    public String convertInputMML(String mml) throws CLISException
    {
        // Worked example: "ADD X:A=1:B=2," becomes "ADD X,A=1,B=2," after the replace, then "ADD
        // X:A=1,B=2," once the first comma turns back into a colon, then "ADD X:A=1,B=2;" as the
        // trailing comma becomes the terminator.
        String rtmml = mml.replace(':', ',');
        // Trimming before the last-character check keeps trailing blanks from hiding a final
        // comma.
        rtmml = rtmml.trim();
        // replaceFirst takes a regular expression, but a lone comma has no special meaning there,
        // so the first literal comma is replaced; a string without commas is left as it is.
        rtmml = rtmml.replaceFirst(",", ":");
        int size = rtmml.length();
        // An empty or all-blank input returns an empty string, and the guard keeps charAt from
        // reading index -1.
        if(size > 0)
        {
            if(rtmml.charAt(size - 1) == ',')
                rtmml = rtmml.substring(0, size - 1) + ';';                                   
        }
        return rtmml;
    }
    
    /**
     * 結果コードにより、正常またはエラーの出力を作成
     */
    public String convertOutputMML(ICmdResponse response) throws CLISException
    {
        // Only result code 0 counts as success; every other value takes the error layout.
        if (response.getResultCode() == 0)
            return builderSuccess(response);
        else
            return builderError(response);
    }
    
    /**
     * エラー時の出力：CMD=コマンド名;RESULT=結果コード:エラー詳細;
     */
    private String builderError(ICmdResponse response) throws CLISException
    {
        StringBuffer result = new StringBuffer();
        try
        {
            result.append("CMD="); //$NON-NLS-1$
            // The command name comes from the CLIS service, keyed by getOmmMoi() and getCmdno(). A
            // typical result is "CMD=LST X;RESULT=5:detail;" followed by CR LF, with no record
            // set.
            CmdInfo cmdInfo = WsfFactory.getClisService().getCmdInfo(response.getOmmMoi(), response.getCmdno());
            result.append(cmdInfo.getCmdGeneralInfo().getCommandName());
            result.append(";RESULT="); //$NON-NLS-1$
            result.append(response.getResultCode());
            result.append(":"); //$NON-NLS-1$
            result.append(response.getErrorDetailInfo());
            result.append(";"); //$NON-NLS-1$
            result.append(ENDFLAG);
        }
        catch (CLISException e)
        {
            // A lookup failure is logged and re-thrown to the caller.
            dMsg.error(e.getMessage(), e);
            throw e;
        }
        return result.toString();
    }

    /**
     * 正常時の出力：CMD=コマンド名;RESULT=0:success; の後、
     * 最初の非voidパラメータの値のみ出力
     */
    private String builderSuccess(ICmdResponse response) throws CLISException
    {
        StringBuffer result = new StringBuffer();
        try
        {
            result.append("CMD="); //$NON-NLS-1$
            CmdInfo cmdInfo = WsfFactory.getClisService().getCmdInfo(response.getOmmMoi(), response.getCmdno());
            result.append(cmdInfo.getCmdGeneralInfo().getCommandName());
            // The success header has no line break of its own, so the count follows on the same
            // line. Example: "CMD=LST X;RESULT=0:success;RECORDCOUNT=2;", then "RECORDSET:", the
            // value lines, "[FINISHED]" and a final blank line.
            result.append(";RESULT=0:success;"); //$NON-NLS-1$
            IParaDef paraDefs[] = cmdInfo.getAllCmdOutputParaInfo();
    
            for (int i = 0; i < paraDefs.length; i++)
            {
                if (paraDefs[i].isVoid())
                {
                    continue;
                }
    
                int length = 0;
                String value = null;
                // Type code 8 marks a parameter whose definition is an IComplexParaDef; its values
                // are records of virtual parameters fetched through the complex getter.
                if (paraDefs[i].getType() == 8)
                {
                    IComplexParaValue[] cpv =  response.getIComplexParaValueByNo(paraDefs[i].getNo());
                    length = cpv.length;
                    value = buildComplexParaValue((IComplexParaDef)paraDefs[i], cpv);
                }
                else
                {
                    IParaValue[] pv = response.getIParaValueByNo(paraDefs[i].getNo());
                    length = pv.length;
                    value = buildParaValue(paraDefs[i], pv);
                }
                
                if (length > 0)
                {
                    result.append("RECORDCOUNT="); //$NON-NLS-1$
                    result.append(length);
                    result.append(";"); //$NON-NLS-1$
                    result.append(ENDFLAG);
                    result.append("RECORDSET:"); //$NON-NLS-1$
                    result.append(ENDFLAG);
                    result.append(value);
                    result.append("[FINISHED]"); //$NON-NLS-1$
                    result.append(ENDFLAG);
                }
                // The scan stops at the first non-void parameter even when it has no values, so
                // later parameters are never printed; with no values, only the header and the
                // closing CR LF are written.
                break;
            }
            result.append(ENDFLAG);
        }
        catch (CLISException e)
        {
            dMsg.error(e.getMessage(), e);
            throw e;
        }
        return result.toString();
    }
    
    /**
     * Streaming form of builderSuccess. It writes the same layout into the shared buffer one
     * record at a time, so the full record set never has to exist as one string; append is
     * declared to throw InterruptedException, which HI1ProductorThread absorbs.
     */
    private void builderSuccess(ICmdResponse response,BoundBuffer bb) throws CLISException, InterruptedException
    {
        bb.append("CMD="); //$NON-NLS-1$
        CmdInfo cmdInfo = WsfFactory.getClisService().getCmdInfo(response.getOmmMoi(), response.getCmdno());
        bb.append(cmdInfo.getCmdGeneralInfo().getCommandName());
        bb.append(";RESULT=0:success;"); //$NON-NLS-1$
        IParaDef paraDefs[] = cmdInfo.getAllCmdOutputParaInfo();
        int length = 0;
        
        // The cast requires an ImplWsfCmdResponse, because the value iterator and the instance
        // count are read from it.
        ImplWsfCmdResponse resp = (ImplWsfCmdResponse)response;
        Iterator iter = null;
        IComplexParaValue complexVal = null;
        short[] vn = null;
        int j = 0;
        IComplexParaDef complexDef = null;
        
        int i = 0;
        for ( ; i < paraDefs.length; i++)
        {
            if (paraDefs[i].isVoid())
            {
                continue;
            }

            length = 0;
            if (paraDefs[i].getType() == 8)
            {
                iter = resp.paraValueIterator(paraDefs[i].getNo());
                while(iter.hasNext())
                {
                    // The header is written when the first value arrives, so a parameter with no
                    // values produces no RECORDCOUNT or RECORDSET lines, as in the string form.
                    if(length==0)
                    {
                        bb.append("RECORDCOUNT="); //$NON-NLS-1$
                        // RECORDCOUNT is the parameter's value count, so it matches the
                        // non-streamed form.
                        bb.append(String.valueOf(resp.getInstanceCount(paraDefs[i].getNo())));
                        bb.append(";"); //$NON-NLS-1$
                        bb.append(ENDFLAG);
                        bb.append("RECORDSET:"); //$NON-NLS-1$
                        bb.append(ENDFLAG);
                    }
                        // Each iterated item is a serialised complex value: its text is parsed by
                        // ComplexParaResult, and the first parsed value is turned into an
                        // IComplexParaValue against the parameter's definition.
                        complexVal = ParaValueFactory.parseComplexParaValue((IComplexParaDef)paraDefs[i], new ComplexParaResult(iter.next().toString()).getParaValues()[0]);

                    complexDef = (IComplexParaDef)paraDefs[i];
                    vn = complexDef.getVirtualParams();
                    for (j = 0; j < vn.length; j++)
                    {
                        bb.append(complexDef.getVirtualParam(vn[j]).getName());
                        bb.append("="); //$NON-NLS-1$
                        bb.append(complexVal.getIParaValue(vn[j]).toString());
                        bb.append(";"); //$NON-NLS-1$
                        bb.append(ENDFLAG);
                    }
                    bb.append(ENDFLAG);
                    
                    length++;
                    // Once the buffer reports its end, writing stops at once, without [FINISHED]
                    // or the closing blank line.
                    if(bb.isEnd())
                    {
                        return;
                    }
                }
            }
            else
            {
                iter = resp.paraValueIterator(paraDefs[i].getNo());
                while(iter.hasNext())
                {
                    if(length==0)
                    {
                        bb.append("RECORDCOUNT="); //$NON-NLS-1$
                        bb.append(String.valueOf(resp.getInstanceCount(paraDefs[i].getNo())));
                        bb.append(";"); //$NON-NLS-1$
                        bb.append(ENDFLAG);
                        bb.append("RECORDSET:"); //$NON-NLS-1$
                        bb.append(ENDFLAG);
                    }
                    
                    bb.append(paraDefs[i].getName());
                    bb.append("="); //$NON-NLS-1$
                    bb.append(iter.next().toString());
                    bb.append(";"); //$NON-NLS-1$
                    bb.append(ENDFLAG);
                    
                    length++;
                    if(bb.isEnd())
                    {
                        return;
                    }
                }
            }
            
            if (length > 0)
            {
                bb.append("[FINISHED]"); //$NON-NLS-1$
                bb.append(ENDFLAG);
            }
            break;
        }
        bb.append(ENDFLAG);
    }

    /**
     * Example: a definition named PORT with values 1 and 2 gives "PORT=1;" and "PORT=2;", each
     * ending in CR LF; an empty array gives an empty string.
     */
    private String buildParaValue(IParaDef def, IParaValue vs[])
    {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < vs.length; i++)
        {
            result.append(def.getName());
            result.append("="); //$NON-NLS-1$
            result.append(vs[i].toString());
            result.append(";"); //$NON-NLS-1$
            result.append(ENDFLAG);
        }
        return result.toString();
    }

    /**
     * Each record prints one "name=value;" line per virtual parameter, in getVirtualParams order,
     * and is closed by a blank line. Two records with virtual parameters A and B give four value
     * lines and two blank lines.
     */
    private String buildComplexParaValue(IComplexParaDef complexDef, IComplexParaValue vs[])
            throws CLISException
    {
        StringBuffer result = new StringBuffer();
        short[] vn = complexDef.getVirtualParams();
        IParaDef vdef = null;
        
        for (int i = 0; i < vs.length; i++)
        {
            for (int j = 0; j < vn.length; j++)
            {
                vdef = complexDef.getVirtualParam(vn[j]);
                result.append(vdef.getName());
                result.append("="); //$NON-NLS-1$
                result.append(vs[i].getIParaValue(vdef.getNo()));
                result.append(";"); //$NON-NLS-1$
                result.append(ENDFLAG);
            }
            result.append(ENDFLAG);
        }
        return result.toString();
    }

    /**
     * ACK文字列をそのまま返す
     */
    public String convertOutputMML(ICmdBroadCast broadcast) throws CLISException
    {
        return broadcast.getAckMML();
    }
    
    /**
     * The separator rewrite runs on the calling thread, so its CLISException reaches the caller
     * before any thread starts; the thread only chunks the finished string.
     */
    public Iterator convertInputMML(String mml,int capacity) throws CLISException{
        BoundBuffer bb = new BoundBuffer(capacity);
        MMLFormat.MMLStrProductorThread thread = 
            new MMLFormat.MMLStrProductorThread(convertInputMML(mml),capacity,bb);
        thread.setName("UCA_MML HI1Format"); //$NON-NLS-1$
        thread.start();
        return new MMLFormatIterator(bb);
    }
    
    public Iterator convertOutputMML(ICmdResponse response,int capacity)
            throws CLISException
    {
        BoundBuffer bb = new BoundBuffer(capacity);
        Thread thread = null;
        
        // The error text is built on the calling thread, so a failed command lookup is thrown to
        // the caller; only the success path moves the lookup onto the producer thread.
        if(response.getResultCode()!=0)
        {
            thread = new MMLFormat.MMLStrProductorThread(builderError(response),capacity,bb);
        }
        else
        {
            thread = new HI1ProductorThread(response,capacity,bb);
        }
        // This name replaces the one each thread's constructor sets.
        thread.setName("UCA_MML HI1Format"); //$NON-NLS-1$
        thread.start();
        return new MMLFormatIterator(bb);
    }
    
    public Iterator convertOutputMML(ICmdBroadCast broadcast,int capacity)
            throws CLISException
    {
        BoundBuffer bb = new BoundBuffer(capacity);
        MMLFormat.MMLStrProductorThread thread = new MMLFormat.MMLStrProductorThread(convertOutputMML(broadcast),capacity,bb);
        thread.setName("UCA_MML HI1Format"); //$NON-NLS-1$
        thread.start();
        return new MMLFormatIterator(bb);
    }
    
    /**
     * Declared as an inner, non-static class so that it can call the enclosing instance's
     * streaming builderSuccess; it holds only the response and the buffer shared with the returned
     * iterator.
     */
    class HI1ProductorThread extends Thread
    {
        private ICmdResponse response = null;
        private BoundBuffer boundBfr = null;
        
        public HI1ProductorThread(ICmdResponse response,int capacity,BoundBuffer bb)
        {
            this.response = response;
            boundBfr = bb;
            this.setName("UCA_MML HI1ProductorThread"); //$NON-NLS-1$
        }
        
        /**
         * CLISException and InterruptedException from the builder are dropped, so they only end
         * the output early. The finally block marks the buffer ended on every exit path, runtime
         * exceptions included, unless it has already ended.
         */
        public void run()
        {
            try
            {
                builderSuccess(this.response,this.boundBfr);
            }
            catch (CLISException ignore)
            {
            }catch (InterruptedException ie)
            {
                
            }finally
            {
                if(!boundBfr.isEnd())
                {
                    boundBfr.setEnd();
                }
            }
        }
    }
}
