/*
 * Converts MML commands and responses to and from the HI1 text form, both as whole strings and as
 * iterators over a bounded buffer. Input text gets its separators normalised. A response with
 * result code 0 becomes a CMD/RESULT header followed by the records of the first non-void output
 * parameter. Any other code becomes a one-line error carrying the first value of parameter 2003,
 * and a broadcast is passed through as its ack MML. The response builders look the command up
 * through MmlPPUInfoService to get its name and output parameter definitions, and the iterator
 * variants fill a BoundBuffer through a producer before wrapping it in an MMLFormatIterator.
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
import com.talletia.ums.uep.api.util.DebugPrn;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 *
 * 类HI1Format的功能描述：本类负责命令在网络和本地的相互转化，是针对HI1协议用户业务的数据转换实现类
 */
public class HI1Format implements IMMLIterativeDataFormat
{
	// 调试打印工具
	private static DebugPrn dMsg = new DebugPrn( HI1Format.class.getName() );

	// 协议通用标志段
	private static final String ENDFLAG = "\r\n";
	
    /**
     * 输入命令转换，用户自定义的输入命令分割符转换为系统标准的输入分割符
     * @param mml 输入命令
     * @return 标准化输入命令字符串
     * @throws CLISException  
     */
    public String convertInputMML(String mml ) throws CLISException
    {

        //MML命令：操作：参数1，参数2，参数3，参数4[，参数5]；
        //（1）去除命令中无意义的空格；
        //（2）"："、","做相关替换。
        //："转化为“，”，然后只能将第一个“，”转化为“：”
        String rtmml = mml.replace( ':', ',' );
        // (1)trim处理前后空格
        rtmml = rtmml.trim();
        // (2)将输入的命令转化
        rtmml = rtmml.replaceFirst( ",", ":" );
        // (3)最后一个逗号替换为分号
        int size = rtmml.length();
        // Example: "ADD:A,B, " becomes "ADD,A,B, "; trim gives "ADD,A,B,"; the first comma becomes
        // a colon, giving "ADD:A,B,"; and this step turns the trailing comma into ";" for
        // "ADD:A,B;". The trim must come first, or a trailing blank would hide the comma. An empty
        // string skips this step, and spaces inside the command are kept.
        if ( size > 0 && rtmml.charAt( size - 1 ) == ',' )
        {
            rtmml = rtmml.substring( 0, size - 1 ) + ';';
        }
        return rtmml;
    }

    /**
     * 输出结果集转换为标准格
     * @param response 命令结果集
     * @return HI1的定制协议结果集
     * @throws CLISException
     */
    public String convertOutputMML(ICmdResponse response ) throws CLISException
    {
        // Result code 0 is the success case; any other value, negative included, is formatted as
        // an error.
        if ( response.getResultCode() == 0 )
        {
            return builderSuccess( response );
        }
        else
        {
            return builderError( response );
        }
    }

    /**
     * 输出广播结果集转换为标准格式
     * @param broadcast 广播
     * @return HI-1的广播命令输出
     * @throws CLISException
     */
    public String convertOutputMML(ICmdBroadCast broadcast ) throws CLISException
    {
        // Broadcasts get no HI1 reshaping: the ack MML text is returned unchanged.
        return broadcast.getAckMML();
    }
    /**
     * 构建执行命令错误结果集
     * @param response 命令响应结果
     * @return 错误结果字符串
     */
    private String builderError(ICmdResponse response ) throws CLISException
    {
        StringBuffer result = new StringBuffer();
        try
        {
        	result.append("CMD=");
			// Without the PPU info service the command name cannot be resolved, so the call fails
			// with a CLISException instead of writing a partial line. A RemoteException from the
			// lookup is turned into a CLISException too.
			MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
			CmdInfo cmdInfo = null;
			if(service != null)
			{
				try {
					cmdInfo = service.getCmdInfo(response.getOmmMoi(), response.getCmdno());
				} catch (RemoteException e) {
					throw new CLISException( 19531L );
				}
			}
			else
			{
			   throw new CLISException(8732L);
			}
	    	// A lookup failure is logged and re-thrown to the caller.
	    	result.append(cmdInfo.getCmdGeneralInfo().getCommandName());
            // The error line reads CMD=name;RESULT=code, then an optional colon and detail, then
            // ";" and CRLF. For example, code 5 with detail x for command ADD gives
            // CMD=ADD;RESULT=5:x; followed by CRLF.
            result.append( ";RESULT=" );
            // 提取命令返回值
            result.append( response.getResultCode());
            // 加工错误提示信息也就是加工errorinfo参数
            IParaValue[] errMsg = response.getIParaValueByNo(2003);
            // Only the first value of parameter 2003 is used as the detail; when that parameter is
            // absent or has no values, the colon is left out as well.
            if(errMsg != null && errMsg.length > 0 )
            {
                result.append( ":" );
                result.append( errMsg[0].toString() );
            }
            result.append( ";" );
            // 加工命令结束标志
            result.append( ENDFLAG );
        }
        catch (CLISException e)
        {
        	dMsg.error(e.getMessage(), e);
        	throw e;
        }

        return result.toString();
    }

    /**
     * 构建执行命令后结果集
     * @param response 命令响应结果
     * @return 成功结果字符串
     */
    private String builderSuccess(ICmdResponse response ) throws CLISException
    {
        StringBuffer result = new StringBuffer();
        try
        {
        	result.append("CMD=");
			// Same lookup as in builderError; the output parameter definitions read below also
			// come from this CmdInfo.
			MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
			CmdInfo cmdInfo = null;
			if(service != null)
			{
				try {
					cmdInfo = service.getCmdInfo(response.getOmmMoi(), response.getCmdno());
				} catch (RemoteException e) {
					throw new CLISException( 19531L );
				}
			}
			else
			{
			   throw new CLISException(8732L);
			}
	    	result.append(cmdInfo.getCmdGeneralInfo().getCommandName());
            result.append( ";RESULT=0:success;" );
            // 只输出第一个非空的输出参数
            
            IParaDef[] paraDefs = cmdInfo.getAllCmdOutputParaInfo();
            int recordCount = 0;
            String recordData = null;
            // Only one output parameter is written: void ones are skipped, and the loop breaks
            // after the first non-void one whether or not it had values.
            for ( int i = 0; i < paraDefs.length; i++ )
            {
                if ( paraDefs[i].isVoid() ){
                    continue;
                }
                // Type 8 parameters are handled as composite: the definition is cast to
                // IComplexParaDef and each instance is expanded into its member values.
                if (paraDefs[i].getType() == 8)
                {
                    IComplexParaValue[] cpv = response.getIComplexParaValueByNo( paraDefs[i].getNo());
                    recordCount = cpv.length;
                    recordData = buildComplexParaValue( (IComplexParaDef) paraDefs[i],cpv);
                }
                else
                {
                    IParaValue[] pv = response.getIParaValueByNo( paraDefs[i].getNo());
                    recordCount = pv.length;
                    recordData = buildParaValue( paraDefs[i], pv );
                }
                // With values, the block is RECORDCOUNT=n;, RECORDSET:, the records and
                // [FINISHED], each line ending in CRLF; with zero values nothing follows the
                // RESULT header. Example: values 1 and 2 of parameter X give RECORDCOUNT=2;,
                // RECORDSET:, X=1;, X=2; and [FINISHED].
                if ( recordCount > 0 )
                {
                    // 多值
                    result.append( "RECORDCOUNT=" );
                    result.append( recordCount );
                    result.append( ";" );
                    result.append( ENDFLAG );
                    result.append( "RECORDSET:" );
                    result.append( ENDFLAG );
                    result.append( recordData );
                    result.append( "[FINISHED]" );
                    result.append( ENDFLAG );
                }
                break;
            }
            // A final CRLF closes the whole response, with or without a record block.
            result.append( ENDFLAG );
        }
        catch (CLISException e)
        {
        	dMsg.error(e.getMessage(), e);
        	throw e;
        }
 
        return result.toString();
    }
    
    /**
     * 构建执行命令后结果集，逐条写入有界缓冲区
     * @param response 命令响应结果
     * @param boundBuffer 输出缓冲区
     * @throws CLISException  
     * @throws InterruptedException 
     */
    private void builderSuccess(ICmdResponse response , BoundBuffer boundBuffer) throws CLISException, InterruptedException
    {
    	// Streaming counterpart of the string builder. It uses the same layout, but each piece
    	// goes into the bounded buffer as soon as it is produced, and an InterruptedException from
    	// append is passed to the caller.
    	boundBuffer.append("CMD=");
		MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
		CmdInfo cmdInfo = null;
		if(service != null)
		{
			try {
				cmdInfo = service.getCmdInfo(response.getOmmMoi(), response.getCmdno());
			} catch (RemoteException e) {
				throw new CLISException( 19531L );
			}
		}
		else
		{
		   throw new CLISException(8732L);
		}
		boundBuffer.append(cmdInfo.getCmdGeneralInfo().getCommandName());
		boundBuffer.append( ";RESULT=0:success;" );
        // 只输出第一个非空的输出参数
        
        IParaDef[] paraDefs = cmdInfo.getAllCmdOutputParaInfo();
        int recordCount = 0;
        // The cast requires an ImplWsfCmdResponse, because paraValueIterator and getInstanceCount
        // are taken from that class.
        ImplWsfCmdResponse resp = (ImplWsfCmdResponse)response;
        Iterator iter = null;
        for ( int i = 0; i < paraDefs.length; i++ )
        {
            if ( paraDefs[i].isVoid() ){
                continue;
            }
            // recordCount is reset for each parameter. Here it only decides whether the header is
            // still due and whether [FINISHED] must be written.
            recordCount = 0;
            IComplexParaValue complexVal = null;
            short[] vn = null;
            IComplexParaDef complexDef = null;
            int j = 0;
            if (paraDefs[i].getType() == 8)
            {
            	iter = resp.paraValueIterator( paraDefs[i].getNo());
                while( iter.hasNext() )
                {
                	// The header is written lazily, before the first value, so a parameter with no
                	// values writes nothing, as in the string version.
                	if(recordCount == 0)
                	{
                    	boundBuffer.append( "RECORDCOUNT=" );
                        // RECORDCOUNT is the parameter's value count, as in the string version.
                        boundBuffer.append( String.valueOf(resp.getInstanceCount(paraDefs[i].getNo())) );
                        boundBuffer.append( ";" );
                        boundBuffer.append( ENDFLAG );
                        boundBuffer.append( "RECORDSET:" );
                        boundBuffer.append( ENDFLAG );
                	}
                    // Each iterated value is turned back into text and parsed by
                    // ComplexParaResult. Its first parsed value is rebuilt against the composite
                    // definition, and its members are then written one per line, followed by a
                    // blank line.
                    complexVal = ParaValueFactory.parseComplexParaValue((IComplexParaDef)paraDefs[i], new ComplexParaResult(iter.next().toString()).getParaValues()[0]);
                    complexDef = (IComplexParaDef)paraDefs[i];
                    vn = complexDef.getVirtualParams();
                    //多个实参
                	for(j=0;j<vn.length;j++)
                	{
                	   boundBuffer.append(complexDef.getVirtualParam(vn[j]).getName());
                       boundBuffer.append("=");
                       boundBuffer.append(complexVal.getIParaValue(vn[j]).toString());  
                       boundBuffer.append(";");
                       boundBuffer.append(ENDFLAG);
                	}
                	boundBuffer.append(ENDFLAG);
                    recordCount++;
                    // Once the buffer reports its end, the method returns at once, without
                    // [FINISHED] or the closing CRLF.
                    if(boundBuffer.isEnd())return;
                }
            }
            else
            {
                iter = resp.paraValueIterator(paraDefs[i].getNo());
                while( iter.hasNext() )
                {
                	if(recordCount == 0)
                	{
                    	boundBuffer.append( "RECORDCOUNT=" );
                        boundBuffer.append( String.valueOf(resp.getInstanceCount(paraDefs[i].getNo())) );
                        boundBuffer.append( ";" );
                        boundBuffer.append( ENDFLAG );
                        boundBuffer.append( "RECORDSET:" );
                        boundBuffer.append( ENDFLAG );
                	}
                    boundBuffer.append( paraDefs[i].getName() );
                    boundBuffer.append( "=" );
                    boundBuffer.append( iter.next().toString() );
                    boundBuffer.append( ";" );
                    boundBuffer.append( ENDFLAG );
                    recordCount++;
                    if(boundBuffer.isEnd())return;
                }
            }
            if ( recordCount > 0 )
            {
            	boundBuffer.append( "[FINISHED]" );
                boundBuffer.append( ENDFLAG );
            }
            // As in the string version, only the first non-void output parameter is written.
            break;
        }
        boundBuffer.append( ENDFLAG );
    }

    /**
     * 构造非多值的输出结果数据
     * 
     * @param paraDef
     *            参数定义
     * @param values
     *            参数实例
     * @return 非多值的格式化参数
     */
    private String buildParaValue(IParaDef paraDef, IParaValue[] values )
    {
        // Writes one Name=value; line per instance, each ending in CRLF; an empty array gives an
        // empty string.
        StringBuffer result = new StringBuffer();
        for ( int i = 0; i < values.length; i++ )
        {
            result.append( paraDef.getName() );
            result.append( "=" );
            result.append( values[i].toString() );
            result.append( ";" );
            result.append( ENDFLAG );
        }

        return result.toString();
    }
    /**
     * 构造多值的输出结果数据
     * 
     * @param paraDef
     *            参数定义
     * @param values
     *            参数实例
     * @return 多值的格式化参数
     * @throws CLISException  
     */
    private String buildComplexParaValue(IComplexParaDef paraDef, IComplexParaValue[] values ) throws CLISException
    {
        // For each instance it writes one line per member parameter, in the order given by
        // getVirtualParams, then a blank CRLF to separate records.
        StringBuffer result = new StringBuffer();
        short[] vn = paraDef.getVirtualParams();
        for ( int i = 0; i < values.length; i++ )
        {
            for(int j=0;j<vn.length;j++)
            {
                IParaDef vdef = paraDef.getVirtualParam(vn[j]);
                result.append(vdef.getName());
                result.append("=");
                result.append(values[i].getIParaValue(vdef.getNo()));
                result.append( ";" );
                result.append( ENDFLAG );
            }
        	result.append(ENDFLAG);
        }

        return result.toString();
    }

	public Iterator convertInputMML(String mml, int capacity)
			throws CLISException {
		// The whole input is converted first; run() is then an ordinary call, so producing happens
		// on the calling thread before the iterator is built.
		BoundBuffer bb = new BoundBuffer(capacity);
		MMLFormat.MMLStrProductorThread thread = new MMLFormat.MMLStrProductorThread(
				convertInputMML(mml), capacity, bb);
		thread.setName("UCA_MML HI1Format");
		thread.run();
		return new MMLFormatIterator(bb);
	}

	public Iterator convertOutputMML(ICmdResponse response, int capacity)
			throws CLISException {
		BoundBuffer bb = new BoundBuffer(capacity);
		// Error output is built as one string and handed to the generic string producer, while
		// success output is streamed record by record through HI1ProductorThread.
		if( response.getResultCode() != 0 ){
			MMLFormat.MMLStrProductorThread thread = new MMLFormat.MMLStrProductorThread(
				builderError(response), capacity, bb);
			thread.setName("UCA_MML HI1Format");
			thread.run();
		}else{
			new HI1ProductorThread(response, capacity, bb).run();
		}
		return new MMLFormatIterator(bb);
	}

	public Iterator convertOutputMML(ICmdBroadCast broadcast, int capacity)
			throws CLISException {
		BoundBuffer bb = new BoundBuffer(capacity);
		MMLFormat.MMLStrProductorThread thread = new MMLFormat.MMLStrProductorThread(
				convertOutputMML(broadcast), capacity, bb);
		thread.setName("UCA_MML HI1Format");
		thread.run();
		return new MMLFormatIterator(bb);
	}

	/**
	 * Producer that runs the streaming builderSuccess into one buffer. It is a plain inner object,
	 * so run() executes on whichever thread calls it.
	 */
	class HI1ProductorThread{

		private ICmdResponse response;

		private BoundBuffer boundBfr;

		public HI1ProductorThread(ICmdResponse response, int capacity,
				BoundBuffer bb) {
			this.response = response;
			this.boundBfr = bb;
		}

		public void run() throws CLISException {
			try {
				builderSuccess(response, boundBfr);
			} catch (InterruptedException ie) {
				Thread.currentThread().interrupt();
				return;
			} finally {
				// The buffer is marked ended after success, interrupt or exception alike, so its
				// reader can see that production has finished.
				if (!boundBfr.isEnd()) {
					boundBfr.setEnd();
				}
			}

		}
	}

}
