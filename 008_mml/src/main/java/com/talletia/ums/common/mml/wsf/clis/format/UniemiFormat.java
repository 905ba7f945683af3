/*
 * Converts command text and responses to and from a line-oriented layout of "EVENT="-headed
 * packages. Input and broadcast text keep only their first colon; every later colon becomes a
 * comma. A response with a non-zero result code becomes a single failure block from builderFail.
 * Otherwise builderSuccess turns each value of each non-void output parameter into a numbered
 * package, and getAttribute renders its name=value lines. The iterative methods produce the same
 * text through a BoundBuffer fed by a producer thread, either MMLFormat.MMLStrProductorThread for
 * ready-made strings or UniemiProductorThread, which builds success packages directly into the
 * buffer.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

public class UniemiFormat implements IMMLIterativeDataFormat
{
	/** convert to 输出换行 ，中途换行   **/
	private static final String NEXTLINE = "\n"; 
	/**
	 * Opens the trailer that ends every package: this marker, the executed MML, a timestamp, then
	 * MIDPACK between packages or FINISH after the last one.
	 */
	private static final String ENDBODY = "ENDID=";
	/**
	 * Timestamp pattern. A new SimpleDateFormat is created on each call, so no formatter instance
	 * is shared between threads.
	 */
	private static final String DATEFORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final String FINISH = "(finished)";

	private static final String MIDPACK = "(midpack)";
	
	public String convertInputMML(String mml) throws CLISException 
	{
		// Example: "ADD X:A=1:B=2" becomes "ADD X,A=1,B=2", then only the first comma is turned
		// back, giving "ADD X:A=1,B=2". replaceFirst takes a regular expression, but "," has no
		// special meaning there.
		String rtmml = mml.replace(':', ',');
		return rtmml.replaceFirst(",", ":");
	}

	public String convertOutputMML(ICmdResponse response) throws CLISException 
	{
		if (response.getResultCode() != 0)
		{
			return builderFail(response);
		}
		else
		{
			return builderSuccess(response);
		}
	}
	
	/**
	 * 调度失败返回
	 * EVENT= POm 8013
     * Fail
     * <Detail and suggestion >
     * ENDID=
     * <Input order>
     * <Output time>
	 * @param response
	 * @return
	 * @throws CLISException
	 */
	private String builderFail(ICmdResponse response) throws CLISException
	{
		StringBuffer fail = new StringBuffer();
		// The detail text is the first value of output parameter number 2003, or empty when that
		// parameter has no value.
		IParaValue[] errMsg = response.getIParaValueByNo((short) 2003);
		String msg = "";
		if (errMsg != null && errMsg.length > 0)
		{
			msg = errMsg[0].toString();
		}
		fail.append("EVENT=");
		fail.append(response.getAttribute("NETYPEDESC_FORMAT"));
		// Failure heads carry "0000000" after the NE type description, where success heads carry
		// the command number.
		fail.append("0000000");
		fail.append(NEXTLINE);
		fail.append("Fail");fail.append(NEXTLINE);
		fail.append(msg);fail.append(NEXTLINE);
		fail.append(ENDBODY);fail.append(NEXTLINE);
		fail.append(response.getAttribute("RUNMML"));fail.append(NEXTLINE);
		SimpleDateFormat format = new SimpleDateFormat(DATEFORMAT);
		fail.append(format.format(new Date()));fail.append(NEXTLINE);
		fail.append(FINISH);fail.append(NEXTLINE);
		return fail.toString();
	}
	
	

	/**
	 * 调度成功返回
	 * @param response
	 * @return
	 * @throws CLISException
	 */
	@SuppressWarnings("deprecation")
	private String builderSuccess(ICmdResponse response) throws CLISException
	{
		StringBuffer success = new StringBuffer();
		success.append("EVENT=");
		success.append(response.getAttribute("NETYPEDESC_FORMAT"));
		success.append(response.getCmdno());
		success.append(NEXTLINE);
		String mml = (String)response.getAttribute("RUNMML");
		SimpleDateFormat format = new SimpleDateFormat(DATEFORMAT);
		// The EVENT line is kept as a prefix repeated in every package, and the buffer is cleared
		// so the line is not emitted on its own. The same buffer later receives the whole message.
		String head = success.toString();
		success.setLength(0);
		CmdInfo cmdInfo = WsfFactory.getClisService().getCmdInfo(response.getOmmMoi(), response.getCmdno());
		IParaDef paraDefs[] = cmdInfo.getAllCmdOutputParaInfo();
		StringBuffer msg = new StringBuffer();
		int count = 1;
		// Example with two values of one parameter: head, PackageNo=1, its lines, then ENDID=, the
		// MML, a time and (midpack). After that come head, PackageNo=2, its lines, and the closing
		// ENDID=, MML, time and (finished) trailer.
		for(int i =0; i < paraDefs.length; i++)
		{
			if (paraDefs[i].isVoid())
			{
				continue;
			}
			IParaValue paraValues[] = response.getIParaValueByNo(paraDefs[i].getNo());
			if (paraValues.length > 0)
			{
				for(int j =0; j < paraValues.length; j++)
				{
					// A non-empty message means an earlier package exists, so that package is
					// closed with a midpack trailer before the next one starts.
					if (msg.length() !=0)
					{
						msg.append(ENDBODY);msg.append(NEXTLINE);
						msg.append(mml);msg.append(NEXTLINE);
						msg.append(format.format(new Date()));msg.append(NEXTLINE);
						msg.append(MIDPACK);msg.append(NEXTLINE);
					}
					msg.append(head);
					msg.append("PackageNo=");msg.append(count);msg.append(NEXTLINE);
					msg.append(getAttribute(paraDefs[i], paraValues[j]));
					count++;
				}
			}
		}
		// With no output values at all, one empty package numbered 1 is produced. Its PackageNo
		// line has no line break, so ENDID= follows on the same line.
		if (msg.length() == 0)
		{
			msg.append(head);
			msg.append("PackageNo=");msg.append(count);
		}
		msg.append(ENDBODY);msg.append(NEXTLINE);
		msg.append(mml);msg.append(NEXTLINE);
		msg.append(format.format(new Date()));msg.append(NEXTLINE);
		msg.append(FINISH);msg.append(NEXTLINE);
		success.append(msg);
		return success.toString();
	}
	
	/**
	 * Streaming form of the success builder, with the same package layout. A null NE type
	 * description or RUNMML becomes empty text, values are read lazily from ImplWsfCmdResponse's
	 * per-parameter iterator, and each piece goes straight into the buffer. The cast requires the
	 * response to be that implementation.
	 */
	private void builderSuccess(ICmdResponse response, BoundBuffer bufferObj) throws CLISException, InterruptedException
	{
		StringBuffer success = new StringBuffer();
		success.append("EVENT=");
		String neTypeDesc=(String)response.getAttribute("NETYPEDESC_FORMAT");
		success.append(neTypeDesc==null? "":neTypeDesc);
		success.append(response.getCmdno());
		success.append(NEXTLINE);
		String mml = (String)response.getAttribute("RUNMML");
		if(mml==null){mml="";}
		SimpleDateFormat format = new SimpleDateFormat(DATEFORMAT);
		String head = success.toString();
		CmdInfo cmdInfo  = WsfFactory.getClisService().getCmdInfo(response.getOmmMoi(), response.getCmdno());
		IParaDef paraDefs[] = cmdInfo.getAllCmdOutputParaInfo();
		int count = 1;
		int j = 0;
		ImplWsfCmdResponse resp = (ImplWsfCmdResponse)response;
		Iterator iter = null;
		IComplexParaValue complexVal = null;
		for(int i =0; i < paraDefs.length; i++)
		{
			if (paraDefs[i].isVoid())
			{
				continue;
			}
			// fill in the buffer obj with the paras.
			j = 0;
			iter = resp.paraValueIterator(paraDefs[i].getNo());
			while (iter.hasNext())
			{
				// count starts at 1 and rises after each package, so count > 1 means a package was
				// already written and must be closed with a midpack trailer.
				if(count>1)
				{
					bufferObj.append(ENDBODY);bufferObj.append(NEXTLINE);
					bufferObj.append(mml);bufferObj.append(NEXTLINE);
					bufferObj.append(format.format(new Date()));bufferObj.append(NEXTLINE);
					bufferObj.append(MIDPACK);bufferObj.append(NEXTLINE);
				}
				bufferObj.append(head);
				bufferObj.append("PackageNo=");bufferObj.append(String.valueOf(count));bufferObj.append(NEXTLINE);
				// Parameters of type 8 are parsed from their string form. The first value of a
				// ComplexParaResult is turned into a complex value through the parameter's complex
				// definition and printed line by line via getAttribute. Every other type is
				// printed as one name=value line.
				if(paraDefs[i].getType()==8)
				{
					complexVal = ParaValueFactory.parseComplexParaValue((IComplexParaDef)paraDefs[i],new ComplexParaResult(iter.next().toString()).getParaValues()[0]);
					bufferObj.append(getAttribute(paraDefs[i], complexVal));
				}
				else
				{
					bufferObj.append(paraDefs[i].getName());
					bufferObj.append(String.valueOf('='));
					bufferObj.append(iter.next().toString());bufferObj.append(NEXTLINE);
				}	
				count++;	
				j++;
				// Once the buffer reports it has ended, the method returns without writing the
				// closing trailer.
				if(bufferObj.isEnd())
				{
					return;
				}
			}
		}
		// no package written yet: emit an empty package header
		if (count == 1)
		{
			bufferObj.append(head);
			bufferObj.append("PackageNo=");bufferObj.append(String.valueOf(count));
		}
		bufferObj.append(ENDBODY);bufferObj.append(NEXTLINE);
		bufferObj.append(mml);bufferObj.append(NEXTLINE);
		bufferObj.append(format.format(new Date()));bufferObj.append(NEXTLINE);
		bufferObj.append(FINISH);bufferObj.append(NEXTLINE);
	}
	
	/**
	 * For a complex definition the value must be an IComplexParaValue. The method prints one
	 * "name=" line per virtual parameter, in the order getVirtualParams gives, leaving the right
	 * side empty when that parameter has no value. Any other definition prints a single name=value
	 * line.
	 */
	private String getAttribute(IParaDef paraDef, IParaValue value)throws CLISException
	{
		StringBuffer rt = new StringBuffer();
		if(paraDef instanceof IComplexParaDef)
		{
			IComplexParaDef complexParaDef = (IComplexParaDef)paraDef;
			IComplexParaValue complexParaValue = (IComplexParaValue)value;
			short[] nos = complexParaDef.getVirtualParams();
			IParaDef virtualParaDef=null;
			IParaValue virtualVal = null;
			for(int i=0; i<nos.length; i++)
			{
				virtualParaDef=complexParaDef.getVirtualParam(nos[i]);
				rt.append(virtualParaDef.getName());
				rt.append('=');
				virtualVal = complexParaValue.getIParaValue(nos[i]);
				if(virtualVal != null)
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
			rt.append(value.toString());rt.append(NEXTLINE);
		}
		return rt.toString();
	}
	

	/**
	 * Broadcast acknowledgements get the same colon rule as input text.
	 */
	public String convertOutputMML(ICmdBroadCast broadcast) throws CLISException 
	{
		String rtmml = broadcast.getAckMML().replace(':', ',');
		return rtmml.replaceFirst(",", ":");
	}

	public Iterator convertInputMML(String mml, int bufferSize)throws CLISException 
	{
		BoundBuffer bufferObj = new BoundBuffer(bufferSize);
		// The input is converted on the calling thread; the producer only streams the finished
		// string.
		MMLFormat.MMLStrProductorThread prodThread = new MMLFormat.MMLStrProductorThread(this.convertInputMML(mml), 
				bufferSize, bufferObj);
		prodThread.setName("UCA_MML UniemiFormat");
		prodThread.start();
		return new MMLFormatIterator(bufferObj);
	}

	public Iterator convertOutputMML(ICmdResponse response, int bufferSize) throws CLISException 
	{
		BoundBuffer bufferObj = new BoundBuffer(bufferSize);
        Thread thread = null;
        // Failure text is built here on the calling thread and only handed to the string producer.
        // Success packages are built on the producer thread itself.
        if(response.getResultCode() != 0)
        {
        	thread = new MMLFormat.MMLStrProductorThread(builderFail(response),bufferSize,bufferObj);
        }
        else 
        {

        	thread = new UniemiProductorThread(response, bufferSize, bufferObj);
        }
        // Set the thread's name according the its functions
        thread.setName("UCA_MML UniemiFormat");
        // Start the thread
        thread.start();
        return new MMLFormatIterator(bufferObj);
	}

	public Iterator convertOutputMML(ICmdBroadCast broadcast, int bufferSize)throws CLISException 
	{
		BoundBuffer bufferObj = new BoundBuffer(bufferSize);
        MMLFormat.MMLStrProductorThread prodThread = new MMLFormat.MMLStrProductorThread(
                this.convertOutputMML(broadcast), bufferSize, bufferObj);
        prodThread.setName("UCA_MML UniemiFormat");
        prodThread.start();
        return new MMLFormatIterator(bufferObj);
	}
	
	class UniemiProductorThread extends Thread
	{		
        private ICmdResponse response;
        private BoundBuffer boundBfr;

		public UniemiProductorThread(ICmdResponse response, int capacity, BoundBuffer boundBfr)
		{
            this.response = response;
            this.boundBfr = boundBfr;
            setName("UCA_MML UniemiProductorThread");
		}

		/**
		 * Runs builderSuccess into the shared buffer, and any CLISException or interruption ends
		 * the run quietly. The finally block marks the buffer ended unless it already is, so the
		 * reading side still sees an end.
		 */
		public void run()
		{
            try
            {
            	builderSuccess(response, boundBfr);
            }
            catch (CLISException ex)
            {
                return;
            }catch (InterruptedException e) {
                return;
			}finally
            {
                if (!boundBfr.isEnd())
                {
                    boundBfr.setEnd();
                }
            }
		}
	}
}
