/*
 * Renders an executed command's response as text, either returned as a String or pushed into a
 * BoundBuffer in pages. A failed response is rendered from the first values of parameters 2003 and
 * 2004 under the EXECUTEERROR and DETAILMSG labels. A successful one walks the output parameter
 * definitions in cmdInfo, then the non-fixed system output parameters. Single values go into a
 * KeyValueFormatCmdOut block, multi-valued parameters become numbered columns, and complex ones
 * are handed to ComplexParaReplace. The fields cmdInfo, moi and showLineNumber persist across
 * calls, so setCmdInfo and setMoi must precede the paged setDefaultFormatStr, which reads cmdInfo
 * without fetching it.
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
import com.talletia.ums.mml.common.util.TimezoneTool;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

public class FormatCmdOut
{
	/**
	 * Only the CmdOutputData constructor sets this; the other constructor leaves it null.
	 */
	private CmdOutputData outData = null;
	/**
	 * The same object as cmdRes, so every response passed in must implement both ICmdResponse and
	 * ICmdDataReader or the constructor's cast fails.
	 */
	private ICmdDataReader outReader  = null;
	private ICmdResponse cmdRes  = null;
	/**
	 * Replaced with a new buffer at the start of each String-returning format method, so output
	 * never carries over between calls.
	 */
	private StringBuffer strBuffer = null;
	private String outMml = "";
	private int cmdCode = 0;
	private DebugPrn debug = new DebugPrn(FormatCmdOut.class.getName());
	/**
	 * One-shot flag: the next successful format prints the CANCEL_RUNNING message instead of the
	 * data and then clears it.
	 */
	private boolean showErrMsg = false;
	/**
	 * Once a single-valued parameter turns this off it stays off for later parameters and later
	 * calls, until showLineNumber(true) is called.
	 */
	private boolean showLineNumber = true;
    /**
     * Width of the row-number column; it becomes the LINE_NUM label's byte length plus 2 when that
     * label exists, e.g. a 6-byte label gives 8, otherwise 13.
     */
    private int SERIAL_LEN = 13;
    private int align = FormatStr.LEFT;
    /**
     * Cached by getDefaultFormatStr on first use, or injected through setCmdInfo.
     */
    private CmdInfo cmdInfo = null;
    /**
     * Key passed to every MmlPPUInfoService lookup for command and enum definitions.
     */
    private String moi;
    /**
	 * 构造函数
	 * 
	 */
	public FormatCmdOut(CmdOutputData inOutData)
	{
		outData = inOutData;
		cmdRes = outData.getCmdResponse();
		// Both constructors assume the response object is also the data reader.
		outReader = (ICmdDataReader)cmdRes;
		cmdCode = cmdRes.getCmdno();
        
        String title = AgentUtils.getLabel("LINE_NUM");
        if(title!=null){
            SERIAL_LEN = title.getBytes().length + 2 ;
        }
	}

	/**
	 * 构造函数
	 * 
	 */
	public FormatCmdOut(ICmdResponse inResponse)
	{
		cmdRes = inResponse;
		outReader = (ICmdDataReader)cmdRes;
		cmdCode = cmdRes.getCmdno();
        
        String title = AgentUtils.getLabel("LINE_NUM");
        if(title!=null){
            SERIAL_LEN = title.getBytes().length + 2 ;
        }
	}
	

	/**
	 * 格式化CLIS SEND MML命令返回为MML 串
	 * 
	 * 
	 */
	public String getClisMMLStr()
	{
		strBuffer = new StringBuffer();
		long errorCode = cmdRes.getResultCode();
		if(errorCode != 0) 
		{
			IParaValue[] errMsg = null;
			IParaValue[] errDetail = null;
			try
			{
				errMsg = cmdRes.getIParaValueByNo(2003);
			}
			catch(CLISException exp)
			{
				debug.warn("getClisMMLStr():Get error msg error !");
			}
			if( errMsg != null && errMsg.length > 0 )
				strBuffer.append(AgentUtils.getLabel("EXECUTEERROR") + errMsg[0].toString()+"\n");
			
			try
			{
				errDetail = cmdRes.getIParaValueByNo(2004);
			}
			catch(CLISException exp)
			{
				debug.warn("getClisMMLStr():Get error detail msg error !");
			}
			if( errDetail != null && errDetail.length > 0 ){
				
				strBuffer.append(AgentUtils.getLabel("DETAILMSG") +errDetail[0].toString()+"\n");
			}
		}
		else
		{
            try{
                // The raw acknowledgement text is used as-is; a CLISException here is turned into
                // an error message built from its code and detail and returned at once.
                outMml = ((ImplWsfCmdResponse)cmdRes).getAckMML();
            }catch(CLISException clisE){
                errorCode = clisE.getErrorcode();
				strBuffer.append(AgentUtils.getLabel("EXECUTEERROR") + AgentUtils.getErrorMsg(errorCode) + "\n");
				strBuffer.append(AgentUtils.getLabel("EXP_DETAILMSG") + clisE.getDetailInfo());
				return strBuffer.toString();
            }
			// A null acknowledgement yields an empty string rather than the text "null".
			if(outMml != null)
			{
				strBuffer.append(outMml);
				strBuffer.append("\n");
			}
		}
		return strBuffer.toString();
	}


	/**
	 * 格式化CLIS SEND BAND命令返回的错误信息
	 * 
	 * 
	 */
	public String getBandFormatStr()
	{
		strBuffer = new StringBuffer();
		long errorCode = cmdRes.getResultCode();
		if(errorCode != 0) 
		{
			strBuffer.append(AgentUtils.getLabel("EXECUTEERROR")+ AgentUtils.getErrorMsg(errorCode) + "\n");
			strBuffer.append(AgentUtils.getLabel("DETAILMSG") + cmdRes.getErrorDetailInfo() + "\n");
		}
		else
		{
			// On success nothing is appended, so the result is empty; only cmdCode is refreshed.
			cmdCode = cmdRes.getCmdno();
		}
		return strBuffer.toString();
	}
	/**
	 * 格式化CLIS SEND DEFAULT命令返回为定义的串
	 * 
	 * 
	 */
	public String getDefaultFormatStr()
	{
		strBuffer = new StringBuffer();
		long errorCode = cmdRes.getResultCode();
		if(errorCode != 0) 
		{
			IParaValue[] errMsg = null;
			IParaValue[] errDetail = null;
			
			try
			{
				errMsg = cmdRes.getIParaValueByNo(2003);
			}
			catch(CLISException exp)
			{
				debug.warn("getClisMMLStr():Get error msg error !");
			}
			if( errMsg != null && errMsg.length > 0 )
				strBuffer.append(AgentUtils.getLabel("EXECUTEERROR") + errMsg[0].toString()+"\n");
			
			try
			{
				errDetail = cmdRes.getIParaValueByNo(2004);
			}
			catch(CLISException exp)
			{
				debug.warn("getClisMMLStr():Get error detail msg error !");
			}
			// The detail line is dropped when its text equals the message, e.g. both "Timeout"
			// prints only the EXECUTEERROR line; with no message, any detail is printed.
			if( errDetail != null && errDetail.length > 0
					&& (errMsg == null || errMsg.length == 0 || !errDetail[0].toString().equals(errMsg[0].toString()))){
				strBuffer.append(AgentUtils.getLabel("DETAILMSG") +errDetail[0].toString()+"\n");
			}
		}
		else
		{
			if(isShowErrMsg())
			{
				strBuffer.append(AgentUtils.getLabel("EXECUTEERROR") +  AgentUtils.getLabel("CANCEL_RUNNING") + "\n");
				this.setShowErrMsg(false);
			}
			else{
			cmdCode = cmdRes.getCmdno();
			IParaDef[] cmdOutPara = null;
			try
			{
                // The command definition is fetched once per instance; if the service is missing
                // or the remote call fails, cmdInfo stays null.
                if(cmdInfo==null){
                    MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
                    if(service!=null){
                        try
                        {
                            cmdInfo = service.getCmdInfo(moi,cmdCode);
                        }
                        catch (RemoteException e) {
                            cmdInfo = null;
                        }
                    }else{
                        cmdInfo = null;
                    }
                }
			}
			catch(CLISException exp)
			{				
				strBuffer.append(AgentUtils.getLabel("EXECUTEERROR") + AgentUtils.getErrorMsg( exp.getErrorcode())+"\n");
				strBuffer.append(AgentUtils.getLabel("EXP_DETAILMSG") + exp.getDetailInfo());
				return strBuffer.toString();
			}
			try
			{
				cmdOutPara = cmdInfo.getAllCmdOutputParaInfo();
			}
			catch(CLISException exp)
			{				
				strBuffer.append(AgentUtils.getLabel("EXECUTEERROR") + AgentUtils.getErrorMsg( exp.getErrorcode())+"\n");
				strBuffer.append(AgentUtils.getLabel("EXP_DETAILMSG") + exp.getDetailInfo());
				return strBuffer.toString();
			}
			catch(NullPointerException nullp)
			{				
				// A null cmdInfo lands here, and the exception's message becomes the whole result.
				return nullp.getMessage();
			}
			// System parameters are appended only when every command parameter rendered without a
			// read error.
			if(this.apendCmdOutStr(cmdOutPara,strBuffer))
			{
				int[] noFixedSysPara = cmdInfo.getAllNoFixedSysOutParasNo();
				IParaDef[] cmdOutnoFixedSysparas = new IParaDef[noFixedSysPara.length];
				
				CmdInfo sysCmd = CmdInfo.getSysCmdInfo();
				// A lookup failure ends the loop and leaves the remaining slots null, which
				// apendCmdOutStr skips.
				try{
					for(int i=0;i<noFixedSysPara.length;i++){
						cmdOutnoFixedSysparas[i]=sysCmd.getCmdOutputParaInfo(noFixedSysPara[i]);
					}
				}catch(CLISException e){
					
				}
				if(noFixedSysPara.length>0){
					this.apendCmdOutStr(cmdOutnoFixedSysparas,strBuffer);
				}
			}
			}
		}
		return strBuffer.toString();
	}
	/**
	 * Returns a dash line of the given length; zero or a negative length gives an empty string.
	 */
	private String getSeperateLine(int inLen)
	{
		StringBuffer buffer = new StringBuffer();
		for(int i=0;inLen>i;i++)
			buffer.append("-");
		return buffer.toString();
	}
	
	
	/**
	 * Same flow as getDefaultFormatStr, but written into the BoundBuffer in pages of pageCnt rows;
	 * cmdInfo must already be set here.
	 */
	public void setDefaultFormatStr(BoundBuffer bb,int pageCnt)throws InterruptedException,CLISException
	{
		long errorCode = cmdRes.getResultCode();
		if(errorCode != 0) 
		{
			IParaValue[] errMsg = null;
			IParaValue[] errDetail = null;
			
			try
			{
				errMsg = cmdRes.getIParaValueByNo(2003);
			}
			catch(CLISException exp)
			{
				debug.warn("getClisMMLStr():Get error msg error !");
			}
			if( errMsg != null && errMsg.length > 0 )
				bb.append(AgentUtils.getLabel("EXECUTEERROR") + errMsg[0].toString()+"\n");
			
			try
			{
				errDetail = cmdRes.getIParaValueByNo(2004);
			}
			catch(CLISException exp)
			{
				debug.warn("getClisMMLStr():Get error detail msg error !");
			}
			if( errDetail != null && errDetail.length > 0 ){
				bb.append(AgentUtils.getLabel("DETAILMSG") +errDetail[0].toString()+"\n");
			}
		}
		else
		{
			if(isShowErrMsg())
			{
				bb.append(AgentUtils.getLabel("EXECUTEERROR") + AgentUtils.getLabel("CANCEL_RUNNING") + "\n");
				this.setShowErrMsg(false);
			}
			else{
				cmdCode = cmdRes.getCmdno();
				IParaDef[] cmdOutPara = null;
			
			
				try
				{
					cmdOutPara = cmdInfo.getAllCmdOutputParaInfo();
				}
				catch(CLISException exp)
				{				
					bb.append(AgentUtils.getLabel("EXECUTEERROR") + AgentUtils.getErrorMsg( exp.getErrorcode())+"\n");
					bb.append(AgentUtils.getLabel("EXP_DETAILMSG") + exp.getDetailInfo());
					return ;
				}
			
				// Unlike the String variant, system parameters follow even if this pass ends
				// early.
				this.apendCmdOutStr(cmdOutPara,bb,pageCnt);
			
				int[] noFixedSysPara = cmdInfo.getAllNoFixedSysOutParasNo();
				IParaDef[] cmdOutnoFixedSysparas = new IParaDef[noFixedSysPara.length];
				
				CmdInfo sysCmd = CmdInfo.getSysCmdInfo();
				try{
					for(int i=0;i<noFixedSysPara.length;i++){
						cmdOutnoFixedSysparas[i]=sysCmd.getCmdOutputParaInfo(noFixedSysPara[i]);
					}
				}catch(CLISException e){
					
				}
				if(noFixedSysPara.length>0){
					this.apendCmdOutStr(cmdOutnoFixedSysparas,bb,pageCnt);
				}
			}
		}
	}
	
	
	
	public boolean isShowErrMsg() {
		return showErrMsg;
	}
	public void setShowErrMsg(boolean showErrMsg) {
		this.showErrMsg = showErrMsg;
	}
    public void showLineNumber(boolean show)
	{
		showLineNumber = show;
	}
    
    public void setAlignType(int type)
	{
		align = type;
	}
    
    public void setCmdInfo(CmdInfo info){
        cmdInfo = info;
    }
    public void setMoi(String moi){
        this.moi = moi;
    }
	
	/**
	 * Appends one block per visible output parameter and returns false as soon as a value read
	 * fails, leaving the partial output in the buffer.
	 */
	private boolean apendCmdOutStr(IParaDef[] cmdOutPara,StringBuffer strBuffer)
	{		
		IParaDef tmp = null;
		IParaValue[] outValues = null;
		IParaValue tmpValue = null;
		int outNum = cmdOutPara.length;
		
		// Gathers all single-valued parameters so they print together after the loop rather than
		// between the tables.
		KeyValueFormatCmdOut kvformat = new KeyValueFormatCmdOut(moi);
		kvformat.setResponse(cmdRes);
		for(int i = 0; i < outNum; i++)
		{
			 tmp = cmdOutPara[i];
			 if(tmp == null || tmp.isVoid()) continue;
             
             try{
                  if(!cmdRes.isParaVisible(tmp.getNo())){//模型定义的参数可见性
   					 continue;
   				 }
             }catch(CLISException e){
               debug.info(e.getMessage(),e);
             }
			 
			 // Type 8 definitions are cast to IComplexParaDef and rendered entirely by
			 // ComplexParaReplace.
			 if(tmp.getType()==8)
			 {
				 ComplexParaReplace paraRep = new ComplexParaReplace(cmdRes,cmdInfo,(IComplexParaDef)tmp,outReader,moi);
				 paraRep.showLineNumber(showLineNumber);
				 strBuffer.append(paraRep.getReplacedStr()); 
				 continue;
			 }
			 try{
				 outValues = outReader.getIParaValueByNo(tmp.getNo());
			 }catch(CLISException exp){
				 strBuffer.append(AgentUtils.getLabel("EXECUTEERROR") + AgentUtils.getErrorMsg(exp.getErrorcode())+"\n");
				 strBuffer.append(AgentUtils.getLabel("EXP_DETAILMSG") + exp.getDetailInfo());
				 return false;
			 }
			 // A parameter with no values prints nothing, except parameter 1 of the command named
			 // SEARCH CMD, which still prints its header, separator and footer so an empty search
			 // shows a zero-row table.
			 if(outValues== null || outValues.length == 0) 
			 {   //防止SEARCH CMD命令返回结果为空引起的命令执行错误的错报
				 if(cmdInfo.getCmdGeneralInfo().getCommandName().equals("SEARCH CMD") 
						 && tmp.getNo() ==1) //SEARCH CMD返回的CMDCODE
				 {
					 if(outValues == null) outValues = new IParaValue[0];
					 if(outValues.length <=1){
						 // Zero or one value turns row numbering off for this and all later
						 // parameters.
						 showLineNumber = false;
						}
					 String paraName = tmp.getInfo();
		  			 int lineLen = 0;
		  			 // The column header prefers the parameter's info text and falls back to its
		  			 // name; the separator is the header's byte length plus 2, e.g. a 4-byte name
		  			 // gives 6 dashes.
		  			 if(paraName!=null && paraName.length()!=0)
		  			 {
		  				 lineLen = paraName.getBytes().length  + 2;
		  			 }
		  			 else
		  			 {
		  				 paraName = tmp.getName();
		  			     lineLen = paraName.getBytes().length + 2 ;
		  			 }
		  			 if(showLineNumber)
		  				 strBuffer.append(FormatStr.format(AgentUtils.getLabel("LINE_NUM"), this.SERIAL_LEN,align));
		  			 strBuffer.append(paraName+"\n");
		  			 if(showLineNumber)
		  				 strBuffer.append(this.getSeperateLine(this.SERIAL_LEN));
					 strBuffer.append(this.getSeperateLine(lineLen)+"\n");
	  
					 for(int j=0; j < outValues.length; j++)
					 {
						if(showLineNumber)
						 strBuffer.append(FormatStr.format(j+1+"", this.SERIAL_LEN,align));
	  					 tmpValue = outValues[j];
	  					 if(tmp.getType() == 2 )
	  					 {
	  						 try{
	  							 MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
	  							 if(service!=null){
	  								 try
	  								 {
	  									 // Type 2 values are mapped to the enum item's display
	  									 // name; a non-numeric extType, a remote failure or a
	  									 // CLISException falls back to the raw value.
	  									 strBuffer.append(service.getEnumInfo(moi,Integer.parseInt(tmp.getExtType())).getItem(tmpValue.toString()).getShowname()+"\n");
	  								 }
	  								 catch (RemoteException e) {
	  									 strBuffer.append(replayceChar(tmpValue.toString())+"\n");
	  								 }
	  							 }else{
	  								 strBuffer.append(replayceChar(tmpValue.toString())+"\n");
	  							 }
	  						 }
	  						 catch(NumberFormatException numb)
	  						 {
	  							strBuffer.append(replayceChar(tmpValue.toString())+"\n");
	  						 }
	  						 catch(CLISException clisExp)
	  						 {
	  							strBuffer.append(replayceChar(tmpValue.toString())+"\n");
	  					     }
	  					 }else{
	  						strBuffer.append(replayceChar(tmpValue.getShowValue())+"\n");
	  					 }
					 }
					 if(showLineNumber)
						 strBuffer.append(this.getSeperateLine(this.SERIAL_LEN));
					 strBuffer.append(this.getSeperateLine(lineLen)+"\n");
					 if(showLineNumber)
						 strBuffer.append(AgentUtils.getLabel("RECORDS")+outValues.length+"\n");
				 }
				continue;
			 }
			
			 // Empty arrays were handled above, so exactly one value reaches here; it becomes a
			 // key-value row and disables row numbering.
			 if(outValues.length <=1){
			  	showLineNumber = false;
				 kvformat.putKeyValueItem(tmp, outValues[0]);
			 }else{
	  			 String paraName = tmp.getInfo();
	  			 int lineLen = 0;
	  			 if(paraName!=null && paraName.length()!=0)
	  			 {
	  				 lineLen = paraName.getBytes().length  + 2;
	  			 }
	  			 else
	  			 {
	  				 paraName = tmp.getName();
	  			     lineLen = paraName.getBytes().length + 2 ;
	  			 }
	  			 if(showLineNumber)
	  				 strBuffer.append(FormatStr.format(AgentUtils.getLabel("LINE_NUM"), this.SERIAL_LEN,align));
	  			 strBuffer.append(paraName+"\n");
	  			 if(showLineNumber)
	  				 strBuffer.append(this.getSeperateLine(this.SERIAL_LEN));
				 strBuffer.append(this.getSeperateLine(lineLen)+"\n");
  
  
		         for(int j=0; j<outValues.length; j++)
				 {
	    			if(showLineNumber)
	    			 strBuffer.append(FormatStr.format(j+1+"", this.SERIAL_LEN,align));
  					 tmpValue = outValues[j];
  					 if(tmp.getType() == 2 )
  					 {
  						 try{
  							 MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
	  						if(service!=null){
	  							 try{
	  								 EnumInfo enumInfo = service.getEnumInfo(moi, Integer.parseInt(tmp.getExtType()));
	  								 //存储模式为0时显示枚举项名称，否则显示用户值
	  								 if(enumInfo.getStroageMode() == 0)	  								 
	  									 strBuffer.append(enumInfo.getItem(tmpValue.toString()).getShowname()+"\n");
	  								 else
	  									 strBuffer.append(tmpValue.getShowUserValue()+"\n");
	  								 
	  								 
	  							 }catch (RemoteException e) {
	  								strBuffer.append(replayceChar(tmpValue.toString())+"\n");
	  							}
	  						}
	  						else{
	  							strBuffer.append(replayceChar(tmpValue.toString())+"\n");
	  						}
  						 }
  						 catch(NumberFormatException numb)
  						 {
  							strBuffer.append(replayceChar(tmpValue.toString())+"\n");
  						 }
  						 catch(CLISException clisExp)
  						 {
  							strBuffer.append(replayceChar(tmpValue.toString())+"\n");
  					     }
  					 }else{
  						String showvalue = tmpValue.getShowValue();

						// Non-enum values are converted to the client's local time form by
						// TimezoneTool before output.
						showvalue =  TimezoneTool.getClientLocalTimeStr(cmdRes, tmp, showvalue);
  						
  						strBuffer.append(replayceChar(showvalue)+"\n");
  					 }
				 }
    			 if(showLineNumber)
    				 strBuffer.append(this.getSeperateLine(this.SERIAL_LEN));
				 strBuffer.append(this.getSeperateLine(lineLen)+"\n");
    			 if(showLineNumber)
    				 strBuffer.append(AgentUtils.getLabel("RECORDS")+outValues.length+"\n");
			 }
		}
		
		// The key-value block is emitted once, after all tables, and then cleared.
		if(kvformat.getKeyValueSize()>0)
		{
			strBuffer.append(kvformat.getKeyValueFormat());
			kvformat.clear();
		}
		return true;
	
	}
	
	
	/**
	 * Paged variant that reads values through the response's iterator and instance count instead
	 * of value arrays; it stops before the next parameter once the buffer reports its end.
	 */
	private void apendCmdOutStr(IParaDef[] cmdOutPara, BoundBuffer bb, int pageCnt)throws InterruptedException,CLISException 
	{		
		IParaDef tmp = null;
		int outNum = cmdOutPara.length;
		
		for(int i = 0; i < outNum; i++)
		{
			 tmp = cmdOutPara[i];
			 if(bb.isEnd()) return ;
			 if(tmp == null || tmp.isVoid()) continue;
             
             try{
            	 if(!cmdRes.isParaVisible(tmp.getNo())){//模型定义的参数可见性
					 continue;
				 }
             }catch(CLISException e){
            	debug.warn(e.getMessage(),e); 
             }
			 
			 
			 if(tmp.getType()==8) //组合参数处理
			 {
				int begIndex = 0;
				// Instance count and value list are read once and shared by every page of this
				// complex parameter.
				int cnt = (int)((ImplWsfCmdResponse)cmdRes).getInstanceCount(tmp.getNo());
				List iter =((ImplWsfCmdResponse)cmdRes).getParaValueList(tmp.getNo());
				// Each pass renders pageCnt instances starting at begIndex, e.g. cnt 25 and
				// pageCnt 10 give pages at 0, 10 and 20. The do-while runs at least once even when
				// cnt is 0, and pageCnt must be positive when cnt is above 0 or begIndex never
				// advances.
				do{
					 ComplexParaReplace paraRep = new ComplexParaReplace(cmdRes,cmdInfo,(IComplexParaDef)tmp,moi,begIndex,pageCnt,cnt,iter);
					 // A single instance is shown without row numbers, without changing the shared
					 // flag.
					 if(cnt<2){
						 paraRep.showLineNumber(false);
					 }
					 else{
						 paraRep.showLineNumber(showLineNumber);
					 }
					 paraRep.setReplacedStr(bb); 
					 begIndex += pageCnt;
				}while(begIndex < cnt) ;
				
			 }
			 else
			 {   
				//判断行数是否大于1
				 long cnt = ((ImplWsfCmdResponse)cmdRes).getInstanceCount(tmp.getNo());
				 // Fewer than two instances switches numbering off for this and all later
				 // parameters.
				 if(cnt<2){
					 showLineNumber = false;
				 }
				 //输出参数名
				 String paraName = tmp.getInfo();
	  			 int lineLen = 0;
	  			 if(paraName!=null && paraName.length()!=0)
	  			 {
	  				 lineLen = paraName.getBytes().length  + 2;
	  			 }
	  			 else
	  			 {
	  				 paraName = tmp.getName();
	  			     lineLen = paraName.getBytes().length + 2 ;
	  			 }
	  			 if(showLineNumber)
	  				 bb.append(FormatStr.format(AgentUtils.getLabel("LINE_NUM"), this.SERIAL_LEN,align));
	  			 bb.append(paraName+"\n");
	  			 if(showLineNumber)
	  				 bb.append(this.getSeperateLine(this.SERIAL_LEN));
				 bb.append(this.getSeperateLine(lineLen)+"\n");
				 
				
				 
				 //获取参数序列
				 Iterator iter = null;
				 try{
					 iter = ((ImplWsfCmdResponse)cmdRes).paraValueIterator(tmp.getNo());
				 }
				 catch(CLISException clisexp){					 
					 // An iterator failure ends the whole method after the header has already been
					 // written.
					 return;
				 }
				 //输出参数值及应答参数值的翻译处理
				 int j = 0;
				 String tmpValue = null;
				 //枚举型处理
				 if(tmp.getType() ==2) 
				 {
					EnumInfo  enuminfo = null;
					MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
					if(service!=null){
						try
						{
						   // Both the parseInt and the remote lookup run before the loop, so
						   // either failure hands the untouched iterator to appendRawValues
						   // starting at row 0.
						   enuminfo = service.getEnumInfo(moi,Integer.parseInt(tmp.getExtType()));
						   while(iter.hasNext())
						   {
							   if(showLineNumber)
						         bb.append(FormatStr.format(j+1+"", this.SERIAL_LEN,align));
							   tmpValue = iter.next().toString();
							   bb.append(enuminfo.getItem(tmpValue).getShowname()+"\n");
							   j++;
						   }
						}catch(NumberFormatException numb){
							appendRawValues(iter, bb, j);
						}catch (RemoteException e) {
							appendRawValues(iter, bb, j);
						}
					}					
				 }
				 else
				 {
					 while(iter.hasNext())
					 {
						 if(showLineNumber)
							 bb.append(FormatStr.format(j+1+"", this.SERIAL_LEN,align));
						 
						 bb.append(iter.next().toString()+"\n");
						 j++;
					 }
				 }
				//打印行尾的分割线

    			if(showLineNumber)
    				bb.append(this.getSeperateLine(this.SERIAL_LEN));
				bb.append(this.getSeperateLine(lineLen)+"\n");
    			if(showLineNumber)
    				bb.append(AgentUtils.getLabel("RECORDS") + cnt +"\n");
			 
			 }
		
		}
	}
	
	
	/**
	 * Writes the remaining iterator values unchanged, numbering rows from j+1 so they follow any
	 * rows already printed.
	 */
	private void appendRawValues(Iterator iter, BoundBuffer bb, int j)throws InterruptedException,CLISException
	{
		while(iter.hasNext())
		{
			if(showLineNumber)
				bb.append(FormatStr.format(j+1+"", this.SERIAL_LEN,align));
			bb.append(iter.next().toString()+"\n");
			j++;
		}
	}

	/**
	 * 原样返回参数值，不做字符替换
	 */
	private String replayceChar(String outValues)
	{
		return outValues;
	}
}
