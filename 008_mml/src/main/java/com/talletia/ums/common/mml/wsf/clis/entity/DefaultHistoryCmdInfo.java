/*
 * Records one executed MML command for the command history: its text, run time, target network
 * elements, large-data flag and file path, command code and a result-status key. The first
 * constructor reads the large-data details and command number from the raw response, re-derives
 * the code through TempParser when the number is -1 or 100, and then sets the status key by
 * counting per-result codes from ImplCSPCmdOutputHandler. Later, getCmdParamValues looks up the
 * command definition by number or by name and parses the stored MML into a request that is
 * returned as the parameter reader. getResultStatus prefers a status set by setResultStatus over a
 * label looked up from the key.
 */
package com.talletia.ums.common.mml.wsf.clis.entity;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataReader;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.common.mml.common.util.MMlAnalyser;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.common.util.TempParser;
import com.talletia.ums.common.mml.wsf.clis.api.IHistoryCmdInfo;
import com.talletia.ums.common.mml.wsf.clis.api.entity.ICmdResult;
import com.talletia.ums.common.mml.wsf.clis.extension.ImplCSPCmdOutputHandler;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.mml.common.impl.ImplWsfCmdRequest;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * CLIS SDK
 */
public class DefaultHistoryCmdInfo implements IHistoryCmdInfo
{
    /**
     * Static, so every instance parses through the same analyser in getCmdParamValues.
     */
    private static MMlAnalyser analyser = new com.talletia.ums.common.mml.common.util.MMlAnalyser();

    private static final long serialVersionUID = -4600602916751749464L;
    private int cmdCode = -1;
    private String mml = null;
    private String resultStatusKey = null;
    private Date runtime = null;
    private ManagedElementInfo[] runtimeNeInfos = null;
    /* 
     * 是否大数据，缺省值为false
     */
    private boolean isLargeData = false;
    private String status = null;
    private String largeFilePath = null;
    private Boolean existError = null;
    
    public boolean isLargeData() {
		return isLargeData;
	}

	public void setLargeData(boolean isLargeData) {
		this.isLargeData = isLargeData;
	}

	/**
	 * Both the MML text and the raw output are required; a blank MML or a null rawResult gives
	 * IllegalArgumentException before any field is set.
	 */
	public DefaultHistoryCmdInfo(String mml,CmdOutputData rawResult,ManagedElementInfo[] neInfos,long netypeId, long modeType, long runtime) throws CLISException
    {
        if(StringUtils.isBlank(mml) || rawResult == null)
        {
            throw new IllegalArgumentException("Arguments can't be null");
        }

        this.mml = mml;
        this.runtime = new Date(runtime);
        this.runtimeNeInfos = neInfos;
        // The response is cast to ImplWsfCmdResponse, so any other response type fails here with
        // ClassCastException.
        this.isLargeData = ((ImplWsfCmdResponse)rawResult.getCmdResponse()).isLargeData();
        this.largeFilePath =  ((ImplWsfCmdResponse)rawResult.getCmdResponse()).getPath();
    
        cmdCode = rawResult.getCmdResponse().getCmdno();

        // A code of -1 or 100 is not kept as is; the code is resolved again from the command text
        // instead.
        if (cmdCode == -1 || cmdCode == 100)
        {
            try
            {
                TempParser parser = new TempParser();
                // This reassigns the parameter, not the field, so the normalized text only feeds
                // the parser and getMml() still returns the text as passed in.
                mml = parser.preDealMml(mml);
                CmdInfo cmdInfo = parser.getCmdInfo(mml, rawResult.getCmdResponse(), netypeId, modeType);
                cmdCode = cmdInfo.getCmdGeneralInfo().getCmdno();
            }
            catch(CLISException e)
            {
                // A parse failure is not rethrown; the history entry is still built, with command
                // code 10.
                cmdCode = 10;
            }
        }
        
        // Must run after this.mml is set, because getResultStatus(CmdOutputData) passes getMml()
        // to the output handler.
        resultStatusKey = getResultStatus(rawResult);
    }
    
    /**
     * Lightweight form with no run time, network elements or status key; getResultStatus() then
     * looks up a label for a null key unless setResultStatus is called.
     */
    public DefaultHistoryCmdInfo(String mml,int cmdCode)
    {    	
    	this.mml = mml;
    	this.cmdCode = cmdCode;
    }

    public int getCmdCode()
    {
        return cmdCode;
    }

    /**
     * neInfos must hold at least one element, since only neInfos[0] supplies the OMM object used
     * for the request and for both lookups.
     */
    public ICmdDataReader getCmdParamValues(ManagedElementInfo[] neInfos,long netypeId, long modiType) throws CLISException
    {
        ICmdWriteRequest writer = new ImplWsfCmdRequest(cmdCode,-1,null,Long.MIN_VALUE,false,false,0,0);
        writer.setOmmMoi(neInfos[0].getOmmMoi());

        String cmdName = mml;

        // The command name is the text before the first colon, or before the first semicolon when
        // there is no colon; for example "LST CELL: ID=1;" gives "LST CELL", and "SHOW;" gives
        // "SHOW". A colon at position 0 is not treated as a separator.
        if (cmdName.indexOf(':') > 0)
        {
            cmdName = cmdName.substring(0,cmdName.indexOf(':'));
        }
        else if (cmdName.endsWith(";"))
        {
            cmdName = cmdName.substring(0,cmdName.indexOf(';'));
        }

        // The pattern matches one space followed by any further spaces, so each run of spaces
        // becomes one space, for example "LST   CELL" becomes "LST CELL".
        cmdName = cmdName.toString().trim().replaceAll("  *"," ");
        //检查命令名是否只含有数字，如果是，则通过命令码查找命令
        CmdInfo cmdInfo = null;
        if (this.isNumberOnly(cmdName))
        {   
        	
        	// Here the name is a command number. A digit string too large for an int, such as
        	// "99999999999", makes parseInt throw NumberFormatException.
        	cmdInfo = OmmsInfoSvrManager.getInstance().getCmdInfo(neInfos[0].getOmmMoi(), Integer.parseInt(cmdName));
        }
        else
        {
		    //按照命令名称查找命令
        	if(this.cmdCode < 300 && this.cmdCode != 10)
		    	cmdInfo = OmmsInfoSvrManager.getInstance().getCmdInfo(neInfos[0].getOmmMoi(), netypeId, modiType, cmdName,true);
		    else
		    	cmdInfo = OmmsInfoSvrManager.getInstance().getCmdInfo(neInfos[0].getOmmMoi(), netypeId, modiType, cmdName,false);
		}

        // Neither lookup found a definition, so the call fails with CLISException 9056 instead of
        // parsing.
        if(cmdInfo == null)
        {
            throw new CLISException(9056L);
        }
        // Overwrites the stored code with the resolved number, which later getCmdCode calls then
        // return.
        cmdCode = cmdInfo.getCmdGeneralInfo().getCmdno();
        
        analyser.parse(writer,netypeId,modiType,mml,false,true,true);
        return writer;     
    }

    public String getMml()
    {
        return mml;
    }

    public String getResultStatus()
    {
        if(status != null)
        {
            return status;
        }
        return TerminalUtils.getGuiLabel(resultStatusKey);
    }

    /**
     * Counts the per-result codes, where 0 means success. For example, codes 0, 0 and 5 give 2
     * successes out of 3 and so "PART_SUCCESS". No results give "FAIL", and a single result gives
     * "SUCCESS" or "FAIL".
     */
    private String getResultStatus(CmdOutputData rawResult)
    {
        if(rawResult == null)
        {
            throw new IllegalArgumentException();
        }
        ICmdResult[] rawResults = ImplCSPCmdOutputHandler.getInstance().getCmdResult(getMml(),rawResult.getCmdResponse());

        if(rawResults == null || rawResults.length == 0)
        {
            return "FAIL";
        }

        if(rawResults.length == 1)
        {
            return rawResults[0].getResultCode() == 0?"SUCCESS":"FAIL";
        }

        int successCnt = 0;
        int rawResultsLen = rawResults.length;

        for (int i = 0; i < rawResultsLen; i++)
        {
            if (rawResults[i].getResultCode() == 0)
            {
                successCnt++;
            }
        }

        if (successCnt == rawResults.length)
        {
            return "ALL_SUCCESS";
        }

        if (successCnt == 0)
        {
            return "ALL_FAIL";
        }

        return "PART_SUCCESS";
    }

    public Date getRuntime()
    {
        return runtime;
    }

    public ManagedElementInfo[] getRuntimeNeInfos()
    {
        return runtimeNeInfos;
    }

    /*
     * 检查字符串是否只由数字组成，空串、汉字和特殊字符均返回false
     */
    private boolean isNumberOnly(String checkVal)
    {
    	int strLength = checkVal.length();
    	if(strLength == 0)
    		return false;
    	for (int i = 0; i < strLength; i++)
    	{
    		if (!Character.isDigit(checkVal.charAt(i)))
    		{
    			return false;
    		}
    	}
    	return true;
    }

    /**
     * A non-null value here takes priority over the key in getResultStatus().
     */
    public void setResultStatus(String status) {
        this.status = status;
    }     
    
    
    /**
     * Recomputes the key from new output using the current MML text, replacing the key set by the
     * constructor.
     */
    public void setResultStatusKey(CmdOutputData rawResult) {
		this.resultStatusKey = getResultStatus(rawResult);
	}

	public String getLargeFilePath() {
		return largeFilePath;
	}

	public void setResultStatusKey(String resultStatusKey) {
		this.resultStatusKey = resultStatusKey;
	}

	public String getResultStatusKey() {
		return resultStatusKey;
	}

	public Boolean getExistError() {
		return existError;
	}

	public void setExistError(Boolean existError) {
		this.existError = existError;
	}
	
}
