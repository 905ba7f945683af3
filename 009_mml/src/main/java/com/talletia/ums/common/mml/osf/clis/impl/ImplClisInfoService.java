/*
 * Provides lookups of command, error, enum and system parameter definitions by passing each call
 * unchanged to the OmmsInfoSvrManager singleton. getEnumItem adds one step, selecting an item from
 * the returned EnumInfo. getAppName and isGlobalCommand turn a CLISException into a null or false
 * result, while every other method passes the exception on. getInstance lazily creates a shared
 * instance, though the public constructor also lets callers make their own, and no instance holds
 * state.
 */
package com.talletia.ums.common.mml.osf.clis.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumItem;
import com.talletia.ums.api.common.mml.ppu.entity.common.ErrorInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;

public class ImplClisInfoService
{

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static ImplClisInfoService service = null;

    public ImplClisInfoService()
    {
    }

    public CmdInfo getCmdInfo(String moi, int cmdno) throws CLISException
    {
        return OmmsInfoSvrManager.getInstance().getCmdInfo(moi, cmdno);
    }

    public CmdInfo getCmdInfo(String moi, long netypeid, long modetypeid, String cmdName) throws CLISException
    {
        // Same lookup as the five-argument overload, with isMatch fixed to true.
        return OmmsInfoSvrManager.getInstance().getCmdInfo(moi, netypeid, modetypeid, cmdName, true);
    }

    public CmdInfo getCmdInfo(String moi, long netypeid, long modetypeid, String cmdName, boolean isMatch) throws CLISException
    {
        return OmmsInfoSvrManager.getInstance().getCmdInfo(moi, netypeid, modetypeid, cmdName, isMatch);
    }

    public String[] getCmdInfos(String moi, long netypeid, long modetypeid, String cmdName) throws CLISException
    {
        return OmmsInfoSvrManager.getInstance().getCmdInfos(moi, netypeid, modetypeid, cmdName);
    }

    public CmdInfo[] getCmdInfos(String moi, long netypeid, long modetypeid) throws CLISException
    {
        return OmmsInfoSvrManager.getInstance().getCmdInfos(moi, netypeid, modetypeid);
    }

    public ErrorInfo getErrorInfo(String moi, long errorno) throws CLISException
    {
        return OmmsInfoSvrManager.getInstance().getErrorInfo(moi, errorno);
    }

    public String getErrorLocalInfo(String moi, long errorno) throws CLISException
    {
        return OmmsInfoSvrManager.getInstance().getErrorLocalInfo(moi, errorno);
    }

    public String getErrorLocalInfo(String moi, long errorno, String[] args) throws CLISException
    {
        return OmmsInfoSvrManager.getInstance().getErrorLocalInfo(moi, errorno, args);
    }

    public EnumInfo getEnumInfo(String moi, int id) throws CLISException
    {
        return OmmsInfoSvrManager.getInstance().getEnumInfo(moi, id);
    }

    public EnumItem getEnumItem(String moi, int id, String param) throws CLISException
    {
        // Fetches the whole enum info for id, then selects the item matching param from it.
        return OmmsInfoSvrManager.getInstance().getEnumInfo(moi, id).getItem(param);
    }
    
    public EnumInfo getEnumInfoByVersion(String version, int enumno) throws CLISException
    {
        return OmmsInfoSvrManager.getInstance().getEnumInfoByVersion(version, enumno);
    }

    public IParaDef[] getAllCmdInputSysParas(String moi, int cmdno) throws CLISException
    {
        return OmmsInfoSvrManager.getInstance().getAllCmdInputSysParas(moi, cmdno);
    }
    
    public IParaDef[] getAllCmdOutputSysParas(String moi, int cmdno) throws CLISException
    {
        return OmmsInfoSvrManager.getInstance().getAllCmdOutputSysParas(moi, cmdno);
    }

    /**
     * @return the application name of the command, or null if the lookup fails
     */
    public String getAppName(String moi, int cmdno)
    {
        try
        {
            // A failed lookup is swallowed, so callers see null instead of the exception.
            return OmmsInfoSvrManager.getInstance().getAppName(moi, cmdno);
        }
        catch (CLISException e)
        {
        }
        return null;
    }

    public boolean isGlobalCommand(String moi, String cmdName)
    {
        try
        {
            // A failed lookup is swallowed, so a lookup failure reads the same as a non-global
            // command.
            return OmmsInfoSvrManager.getInstance().isGlobalCommand(moi, cmdName);
        }
        catch (CLISException e)
        {
        }
        return false;
    }

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static ImplClisInfoService getInstance()
    {
        if (service == null)
        {
            service = new ImplClisInfoService();

            return service;
        }
        else
        {
            return service;
        }
    }

}
