/*
 * Renders a command response as one MML acknowledgement line, "Ack
 * <command>:NAME=v1&v2,NAME2=v3;", and passes input commands and broadcast acknowledgements
 * through unchanged. Each variant is written by a thread into a bounded buffer that a returned
 * MMLFormatIterator reads, and the string form of a response just drains such an iterator. The
 * response producer resolves output parameters through MMLSupportToolService, appends command
 * 100's output parameters for most commands, and merges values from per-network-element
 * sub-responses when the response carries an element list. MMLStrProductorThread is public and
 * static, so HI1Format reuses it to chunk ready-made strings.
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
import com.talletia.ums.mml.common.factory.ParaValueFactory;
import com.talletia.ums.mml.common.format.BoundBuffer;
import com.talletia.ums.mml.common.format.IMMLIterativeDataFormat;
import com.talletia.ums.mml.common.format.MMLFormatIterator;
import com.talletia.ums.mml.common.impl.AbstractCmdDataOperate;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.ComplexParaResult;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MMLFormat implements IMMLIterativeDataFormat
{
    private static DebugPrn dMsg = new DebugPrn(MMLFormat.class.getName());
    
    public MMLFormat()
    {
        super();
    }

    /**
     * 入力MMLをそのまま返す
     */
    public String convertInputMML(String mml) throws CLISException
    {
        // This layout needs no input conversion.
        return mml;
    }
    
    public Iterator convertInputMML(String mml,int capacity) throws CLISException{
        BoundBuffer bb = new BoundBuffer(capacity);
        MMLStrProductorThread thread = 
            new MMLStrProductorThread(mml,capacity,bb);
        thread.setName("UCA_MML MMLFormat"); //$NON-NLS-1$
        thread.start();
        return new MMLFormatIterator(bb);
    }
    
    /**
     * 応答をMML文字列に変換
     */
    public String convertOutputMML(ICmdResponse response) throws CLISException
    {
        // Drains a streamed conversion built with capacity 50000 and concatenates its chunks.
        // Failures inside the producer are not thrown here; they only shorten or truncate the
        // text.
        Iterator iter = this.convertOutputMML(response,50000);
        
        StringBuffer sb = new StringBuffer();
        while(iter.hasNext())
        {
            sb.append(iter.next().toString());
        }
        return sb.toString();
    }
    
    public Iterator convertOutputMML(ICmdResponse response,int capacity)
            throws CLISException
    {
        BoundBuffer bb = new BoundBuffer(capacity);
        MMLProductorThread thread = new MMLProductorThread(response,capacity,bb);
        thread.setName("UCA_MML MMLFormat"); //$NON-NLS-1$
        thread.start();
        return new MMLFormatIterator(bb);
    }

    /**
     * ACK文字列をそのまま返す
     */
    public String convertOutputMML(ICmdBroadCast broadcast) throws CLISException
    {
        return broadcast.getAckMML();
    }
    
    public Iterator convertOutputMML(ICmdBroadCast broadcast,int capacity) throws CLISException{
        BoundBuffer bb = new BoundBuffer(capacity);
        MMLStrProductorThread thread = 
            new MMLStrProductorThread(broadcast.getAckMML(),capacity,bb);
        thread.setName("UCA_MML MMLFormat"); //$NON-NLS-1$
        thread.start();
        return new MMLFormatIterator(bb);
    }
    
    class MMLProductorThread extends Thread
    {
        private ICmdResponse response = null;
        private BoundBuffer boundBfr = null;
        
        public MMLProductorThread(ICmdResponse resp,int capacity,BoundBuffer bb)
        {
            this.response = resp;
            this.boundBfr = bb;
            this.setName("UCA_MML MMLProductorThread"); //$NON-NLS-1$
        }
        
        public void run()
        {
            try
            {
                // The line starts with "Ack". Without command info the name is omitted and ':'
                // follows directly, e.g. "Ack:A=1;".
                boundBfr.append("Ack"); //$NON-NLS-1$
                CmdInfo cmdInfo = null;
                try
                {
                    cmdInfo = MMLSupportToolService.getMmlPPUInfoService().getCmdInfo(response.getCmdno());
                }
                catch (NullPointerException e1)
                {
                    // Any NullPointerException in the lookup becomes an IllegalStateException,
                    // which none of the catch clauses below handle, so it leaves run; the finally
                    // block still ends the buffer.
                    throw new IllegalStateException("Can not find FServerService."); //$NON-NLS-1$
                }catch (RemoteException e)
                {
                    // On a remote failure the output stops after "Ack", and the finally block ends
                    // the buffer.
                    dMsg.warn("Remoute error when get cmdno: " + response.getCmdno(),e); //$NON-NLS-1$
                    return;
                }
                if(cmdInfo != null)
                {
                    boundBfr.append(String.valueOf(' '));
                    boundBfr.append(cmdInfo.getCmdGeneralInfo().getCommandName());
                }
                boundBfr.append(String.valueOf(':'));
                
                IParaDef paraDefs[] = null;
                // Command numbers 100, 105 and 10 list only their own output parameters. Every
                // other command gets command 100's output parameters appended after its own, and
                // they print in that order.
                if(cmdInfo != null 
                    && (cmdInfo.getCmdGeneralInfo().getCmdno() == 100
                        || cmdInfo.getCmdGeneralInfo().getCmdno() == 105
                        || cmdInfo.getCmdGeneralInfo().getCmdno() == 10))
                {
                    paraDefs = cmdInfo.getAllCmdOutputParaInfo();
                }else
                {
                    //最初に、WSFの組込み指令のパラーメーターＮＯを取り出す。
                    CmdInfo sysCmd = null;
                    try
                    {
                    	sysCmd = MMLSupportToolService.getMmlPPUInfoService().getCmdInfo(100);
                    }
                    catch (NullPointerException e1)
                    {
                        throw new IllegalStateException("Can not find FServerService."); //$NON-NLS-1$
                    }
                    catch (RemoteException e)
                    {
                        dMsg.warn("Remoute error when get cmdno: " + 100,e); //$NON-NLS-1$
                        return;
                    }
                    // If sysCmd is null, only the command's own output parameters are used. If
                    // cmdInfo is null, no parameters are written and the output still ends with ';'.
                    if(cmdInfo != null && sysCmd != null)
                    {
                        IParaDef[] tempDefs = cmdInfo.getAllCmdOutputParaInfo();
                        IParaDef[] sysDefs = sysCmd.getAllCmdOutputParaInfo();
                        paraDefs = new IParaDef[tempDefs.length + sysDefs.length];
                        System.arraycopy(tempDefs,0,paraDefs,0,tempDefs.length);
                        System.arraycopy(sysDefs,0,paraDefs,tempDefs.length,sysDefs.length);
                    }
                    else if(cmdInfo != null)
                    {
                        paraDefs = cmdInfo.getAllCmdOutputParaInfo();
                    }
                    else
                    {
                        paraDefs = new IParaDef[0];
                    }
                    
                }
                
                int i = 0,j = 0,num = 0,cnt = 0;
                String val = null;
                boolean isFirst = true;
                Iterator iter = null;
                IParaValue[] paraVals = null;
                ArrayList responseList = new ArrayList();
                // When the response lists network elements, values are gathered from one
                // sub-response per element, looked up by the element info's text. At the first
                // element with no sub-response, the top-level response is added in its place and
                // the remaining elements are skipped. Without such a list, only the top-level
                // response is read.
                IComplexParaValue[] vs = getMultiResponseNeInfo(response);
                if(vs != null)
                {
                    for(i = 0; i < vs.length; i++)
                    {
                        ICmdResponse oneResponse = response.getICmdResponse(vs[i].toString());
                        if(oneResponse == null)
                        {
                            responseList.add(response);
                            break;
                        }
                        responseList.add(oneResponse);
                    }
                }
                else
                {
                    responseList.add(response);
                }
                
                ImplWsfCmdResponse resp = null;
                // Each parameter with values becomes "NAME=v1&v2", with values from every response
                // in list order joined by '&'. Parameters are separated by ',', and isFirst keeps
                // the comma off the first one. A parameter with no values in any response is
                // omitted. Example: A with values 1 and 2 and B with 3 gives "A=1&2,B=3".
                for (i = 0; i < paraDefs.length; i++)
                {
                    if (paraDefs[i].isVoid())
                    {
                        continue;
                    }
                       
                    cnt = 0;
                    // Parameter numbers below 1000 are read through the response's value iterator
                    // and the rest through the array getter; both paths write the same text.
                    if(paraDefs[i].getNo() < 1000)
                    {
                        for(num = 0; num < responseList.size(); num++)
                        {
                            resp = (ImplWsfCmdResponse)responseList.get(num);
                            
                            iter = resp.paraValueIterator(paraDefs[i].getNo());//参数值
                            while(iter.hasNext())
                            {
                                // Checked before each value: once the buffer has ended, the
                                // producer returns without writing the closing ';'.
                                if(boundBfr.isEnd())
                                    return;
                                
                                if(cnt == 0)
                                {
                                    if(!isFirst)
                                        boundBfr.append(String.valueOf(','));
                                    else
                                        isFirst = false;
                                    
                                    boundBfr.append(paraDefs[i].getName());
                                    boundBfr.append(String.valueOf('='));
                                }else
                                {
                                    boundBfr.append(String.valueOf('&'));
                                }
                                
                                val = iter.next().toString();
                                // Values of type code 5 pass through AbstractCmdDataOperate.repStr
                                // before they are written.
                                if(paraDefs[i].getType() == 5)
                                {
                                    val = AbstractCmdDataOperate.repStr(val);
                                }
                                boundBfr.append(val);
                                cnt++;
                            }
                        }
                    }else
                    {
                        for(num = 0; num < responseList.size(); num++)
                        {
                            resp = (ImplWsfCmdResponse)responseList.get(num);
                            
                            paraVals = resp.getIParaValueByNo(paraDefs[i].getNo());
                            for(j = 0; j < paraVals.length; j++)
                            {
                                if(boundBfr.isEnd())
                                    return;
                                
                                if(cnt == 0)
                                {
                                    if(!isFirst)
                                        boundBfr.append(String.valueOf(','));
                                    else
                                        isFirst = false;
                                    
                                    boundBfr.append(paraDefs[i].getName());
                                    boundBfr.append(String.valueOf('='));
                                }else
                                {
                                    boundBfr.append(String.valueOf('&'));
                                }
                                
                                val = paraVals[j].toString();
                                if(paraDefs[i].getType() == 5)
                                {
                                    val = AbstractCmdDataOperate.repStr(val);
                                }
                                boundBfr.append(val);
                                cnt++;
                            }
                        }
                    }
                }
                // The terminating ';' is reached only after every parameter has been written.
                boundBfr.append(String.valueOf(';'));
            }
            catch (CLISException ce)
            {
            }catch (InterruptedException ie)
            {
                
            }finally
            {
                // Marks the buffer ended on every exit path, including early returns and uncaught
                // runtime exceptions, unless it has already ended.
                if(!boundBfr.isEnd())
                {
                    boundBfr.setEnd();
                }
            }
        }
    }
    
    /**
     * Returns null when the response's network-element list is empty. Otherwise it returns one
     * IComplexParaValue per list entry, in order, each parsed through ComplexParaResult (first
     * value taken) against the NEINFO output parameter of command 198. A remote failure in that
     * lookup becomes CLISException 8996, wrapping an ErrorCodeException with the remote-error
     * code.
     */
    public static IComplexParaValue[] getMultiResponseNeInfo(ICmdResponse response) throws CLISException
    {
        IComplexParaValue[] vs = null;
        // Any other ICmdResponse implementation fails this cast with ClassCastException.
        ImplWsfCmdResponse wsfResponse = (ImplWsfCmdResponse) response;
        List neList = wsfResponse.getNeList();  
        if (!neList.isEmpty())
        {
            vs = new IComplexParaValue[neList.size()];
            
            CmdInfo cmdInfo = null;
            try
            {
            	cmdInfo = MMLSupportToolService.getMmlPPUInfoService().getCmdInfo(198);
            }
            catch (NullPointerException e1)
            {
                throw new IllegalStateException("Can not find FServerService."); //$NON-NLS-1$
            }catch (RemoteException e)
            {
                throw new CLISException(8996L,new ErrorCodeException(e,MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
            }
            
            for(int i = 0; i < neList.size(); i++)
            {
                vs[i] = ParaValueFactory.parseComplexParaValue(
                    (IComplexParaDef)cmdInfo.getCmdOutputParaInfo("NEINFO"),
                    new ComplexParaResult(neList.get(i).toString()).getParaValues()[0]);
            }
        }
            
        return vs;
    }
    
    /**
     * Appends a finished string to the buffer in order, in pieces of at most cap characters; a
     * 10-character string with cap 4 gives pieces of 4, 4 and 2. It stops early once the buffer
     * reports its end. An empty string appends nothing and only ends the buffer.
     */
    public static class MMLStrProductorThread extends Thread
    {
        private String mmlStr = null;
        private int cap = 0;
        private BoundBuffer boundBfr = null;
        
        public MMLStrProductorThread(String mml,int capacity,BoundBuffer bb)
        {
            this.mmlStr = mml;
            this.cap = capacity;
            this.boundBfr = bb;
            this.setName("UCA_MML MMLStrProductorThread"); //$NON-NLS-1$
        }
        
        public void run()
        {
            int index = 0;
            while((!boundBfr.isEnd()) && (mmlStr.length() > index))
            {
                try
                {
                    // When the rest fits in one piece, substring(index) takes all of it, so the
                    // last piece may be shorter than cap and no index past the end is used.
                    if(cap >= mmlStr.length()-index)
                    {
                        boundBfr.append(mmlStr.substring(index));
                    }else
                    {
                        boundBfr.append(mmlStr.substring(index,index+cap));
                    }
                }
                catch (InterruptedException e)
                {
                    return;
                }
                // After the last piece, index may pass the string length; the loop's length test
                // then treats the string as done.
                index+=cap;
            }
            if(!boundBfr.isEnd())
            {
                boundBfr.setEnd();
            }
        }
    }
}
