/*
 * Acts as the SyntaxChecker for the "emb" application only, turning MML text into CmdDataInfo and
 * back by delegating to ConvertCmdDataToMML. One instance is created on first use and then shared.
 * Any EMBException from a conversion is wrapped in a CliframeException that keeps the category,
 * error code, message, arguments and the original exception as cause, so callers can unwrap it
 * again.
 */
package com.talletia.ums.uep.pfl.embmml.service;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.embmml.CliframeException;
import com.talletia.ums.uep.api.pfl.embmml.CmdDataInfo;
import com.talletia.ums.uep.api.pfl.embmml.SyntaxChecker;
import com.talletia.ums.uep.pfl.embmml.command.ConvertCmdDataToMML;

public class EMBSyntaxChecker implements SyntaxChecker
{
    private static EMBSyntaxChecker instance = null;
    
    private EMBSyntaxChecker()
    {
    }
    
    public static EMBSyntaxChecker getInstance(String app)
    {
        // Any app other than "emb", null included, gets a NullPointerException rather than a null
        // result.
        if (!"emb".equals(app))
        {
            throw new NullPointerException("app type error");
        }
        if (instance == null)
        {
            instance = new EMBSyntaxChecker();
        }
        return instance;
    }
    
    @Override
    public CmdDataInfo syntaxParser(String command)
        throws CliframeException
    {
        try
        {
            CmdDataInfo cdi = ConvertCmdDataToMML.convertToInfo(command);
            return cdi;
        }
        catch (EMBException e)
        {
            throw new CliframeException(e.getCategory(), e.getErrorCode(), e, e.getMessage(), e.getArguments());
        }
    }
    
    @Override
    public String convertInfoToCmd(CmdDataInfo cmdInfo)
        throws CliframeException
    {
        try
        {
            String mml = ConvertCmdDataToMML.convertToCmd(cmdInfo);
            return mml;
        }
        catch (EMBException e)
        {
            throw new CliframeException(e.getCategory(), e.getErrorCode(), e, e.getMessage(), e.getArguments());
        }
    }
    
    public String[] segmentBatCommand(String command)
        throws CliframeException
    {
        return null;
    }
}
