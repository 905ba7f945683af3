/*
 * Session bean exposing lookups of command, enum, error and parameter definitions, plus report
 * parsing. Overloads without a moi argument pass the fixed "LOCAL_MOI", and overloads with one
 * pass it through. Most calls go to the ImplClisInfoService singleton, the version-keyed command
 * lookup goes to CmdAllInfo, and parsing goes to a new MMlAnalyser. Methods that catch
 * CLISException hand it to OmmsInfoSvrManager.getErrorInfo and, if that returns, give back their
 * initial value, which is null except in parseRpt.
 */
package com.talletia.ums.common.mml.osf.clis.localservice;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumItem;
import com.talletia.ums.api.common.mml.ppu.entity.common.ErrorInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.common.mml.common.util.MMlAnalyser;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisInfoService;
import com.talletia.ums.mml.common.cache.CmdAllInfo;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class PPUInfoServiceBean implements SessionBean
{

    private SessionContext sessionContext = null;

    /**
     * Looks up command cmdno under "LOCAL_MOI"; after a failed lookup cmdinfo stays null if
     * getErrorInfo returns.
     */
    public CmdInfo getCmdInfo(int cmdno) throws CLISException
    {
        CmdInfo cmdinfo = null;
        try
        {
            cmdinfo = ImplClisInfoService.getInstance().getCmdInfo("LOCAL_MOI", cmdno);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return cmdinfo;
    }

    public CmdInfo getCmdInfo(long netypeid, String cmdName) throws CLISException
    {
        CmdInfo cmdinfo = null;
        try
        {
            // Long.MIN_VALUE fills the mode type id here, where the three-argument overload
            // forwards the caller's modeTypeid; the delegate decides what that value selects.
            cmdinfo = ImplClisInfoService.getInstance().getCmdInfo("LOCAL_MOI", netypeid, Long.MIN_VALUE, cmdName);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return cmdinfo;
    }

    /**
     * Same key as the two-argument getCmdInfo, but it goes through getCmdInfos, which yields a
     * String array rather than a CmdInfo.
     */
    public String[] getCmdInfos(long netypeid, String cmdName) throws CLISException
    {
        String[] cmdinfo = null;
        try
        {
            cmdinfo = ImplClisInfoService.getInstance().getCmdInfos("LOCAL_MOI", netypeid, Long.MIN_VALUE, cmdName);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return cmdinfo;
    }

    /**
     * Forwards the caller's modeTypeid, so this is the full-key form of the name lookup under
     * "LOCAL_MOI".
     */
    public CmdInfo getCmdInfo(long netypeid, long modeTypeid, String cmdName) throws CLISException
    {
        CmdInfo cmdinfo = null;
        try
        {
            cmdinfo = ImplClisInfoService.getInstance().getCmdInfo("LOCAL_MOI", netypeid, modeTypeid, cmdName);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return cmdinfo;
    }

    /**
     * Forwards the caller's modetypeid to the String-array lookup, unlike the two-argument form,
     * which fixes it at Long.MIN_VALUE.
     */
    public String[] getCmdInfos(long netypeid, long modetypeid, String cmdName) throws CLISException
    {
        String[] cmdinfo = null;
        try
        {
            cmdinfo = ImplClisInfoService.getInstance().getCmdInfos("LOCAL_MOI", netypeid, modetypeid, cmdName);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return cmdinfo;
    }

    /**
     * Uses the getCmdInfos overload without a command name and returns the CmdInfo array the
     * delegate gives for this ne type and mode type pair.
     */
    public CmdInfo[] getAllCmdInfoByNeTypeIDAndModeTypeID(long netypeid, long modeTypeid) throws CLISException
    {
        CmdInfo[] cmdinfo = null;
        try
        {
            cmdinfo = ImplClisInfoService.getInstance().getCmdInfos("LOCAL_MOI", netypeid, modeTypeid);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return cmdinfo;
    }

    /**
     * Returns the ErrorInfo object for errorno, while getErrorLocalInfo returns a String from a
     * separate delegate call.
     */
    public ErrorInfo getErrorInfo(long errorno) throws CLISException
    {
        ErrorInfo errorinfo = null;
        try
        {
            errorinfo = ImplClisInfoService.getInstance().getErrorInfo("LOCAL_MOI", errorno);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return errorinfo;
    }

    /**
     * Returns the delegate's String, or null if the failure path returns.
     */
    public String getErrorLocalInfo(long errorno) throws CLISException
    {
        String errorLocalInfo = null;
        try
        {
            errorLocalInfo = ImplClisInfoService.getInstance().getErrorLocalInfo("LOCAL_MOI", errorno);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return errorLocalInfo;
    }

    /**
     * The args array is forwarded unchanged to the delegate together with errorno.
     */
    public String getErrorLocalInfo(long errorno, String[] args) throws CLISException
    {
        String errorLocalInfo = null;
        try
        {
            errorLocalInfo = ImplClisInfoService.getInstance().getErrorLocalInfo("LOCAL_MOI", errorno, args);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return errorLocalInfo;
    }

    /**
     * Looks up one item of enum id by the param string under "LOCAL_MOI".
     */
    public EnumItem getEnumItem(int id, String param) throws CLISException
    {
        EnumItem enumItem = null;
        try
        {
            enumItem = ImplClisInfoService.getInstance().getEnumItem("LOCAL_MOI", id, param);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return enumItem;
    }

    /**
     * Looks up enum id under "LOCAL_MOI" through a different delegate method than the one
     * getEnumItem uses.
     */
    public EnumInfo getEnumInfo(int id) throws CLISException
    {
        EnumInfo enumInfo = null;
        try
        {
            enumInfo = ImplClisInfoService.getInstance().getEnumInfo("LOCAL_MOI", id);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return enumInfo;
    }

    /**
     * The input and output parameter lists come from two separate delegate calls for the same
     * cmdno.
     */
    public IParaDef[] getAllCmdInputSysParas(int cmdno) throws CLISException
    {
        IParaDef[] paraDef = null;
        try
        {
            paraDef = ImplClisInfoService.getInstance().getAllCmdInputSysParas("LOCAL_MOI", cmdno);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return paraDef;
    }

    public IParaDef[] getAllCmdOutputSysParas(int cmdno) throws CLISException
    {
        IParaDef[] paraDef = null;
        try
        {
            paraDef = ImplClisInfoService.getInstance().getAllCmdOutputSysParas("LOCAL_MOI", cmdno);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return paraDef;
    }

    /**
     * No try block: this delegate declares no CLISException, so only unchecked exceptions can
     * leave, and its result is returned directly.
     */
    public String getAppName(int cmdno)
    {
        return ImplClisInfoService.getInstance().getAppName("LOCAL_MOI", cmdno);
    }

    /**
     * Checks cmdName under "LOCAL_MOI" through the delegate; like getAppName it has no catch and
     * returns the delegate's boolean as is.
     */
    public boolean isGlobalCommand(String cmdName)
    {
        return ImplClisInfoService.getInstance().isGlobalCommand("LOCAL_MOI", cmdName);
    }

    /**
     * From here on the overloads take the moi from the caller instead of using "LOCAL_MOI".
     */
    public CmdInfo getCmdInfo(String moi, int cmdno) throws CLISException
    {
        CmdInfo cmdinfo = null;
        try
        {
            cmdinfo = ImplClisInfoService.getInstance().getCmdInfo(moi, cmdno);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return cmdinfo;
    }

    /**
     * Reads the CmdAllInfo cache keyed by version rather than asking ImplClisInfoService, so no
     * moi is involved.
     */
    public CmdInfo getCmdInfoByVersion(String version, int cmdno) throws CLISException
    {
        CmdInfo cmdinfo = null;
        try
        {
            cmdinfo = CmdAllInfo.getCmdInfo(version, cmdno);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return cmdinfo;
    }

    /**
     * Same as the three-id getCmdInfo above, but the caller supplies the moi in place of
     * "LOCAL_MOI".
     */
    public CmdInfo getCmdInfo(String moi, long netypeid, long modeTypeid, String cmdName) throws CLISException
    {
        CmdInfo cmdinfo = null;
        try
        {
            cmdinfo = ImplClisInfoService.getInstance().getCmdInfo(moi, netypeid, modeTypeid, cmdName);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return cmdinfo;
    }

    /**
     * isMatch is passed through to the delegate; this bean does no matching itself.
     */
    public CmdInfo getCmdInfo(String moi, long netypeid, long modeTypeid, String cmdName,
                              boolean isMatch) throws CLISException
    {
        CmdInfo cmdinfo = null;
        try
        {
            cmdinfo = ImplClisInfoService.getInstance().getCmdInfo(moi, netypeid, modeTypeid, cmdName, isMatch);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return cmdinfo;
    }

    public EnumInfo getEnumInfo(String moi, int enumno) throws CLISException
    {
        EnumInfo enumInfo = null;
        try
        {
            enumInfo = ImplClisInfoService.getInstance().getEnumInfo(moi, enumno);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return enumInfo;
    }

    /**
     * Unlike getCmdInfoByVersion, this version-keyed enum lookup still goes through
     * ImplClisInfoService.
     */
    public EnumInfo getEnumInfoByVersion(String version, int enumno) throws CLISException
    {
        EnumInfo enumInfo = null;
        try
        {
            enumInfo = ImplClisInfoService.getInstance().getEnumInfoByVersion(version, enumno);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return enumInfo;
    }

    /**
     * errCode is a long, as in the "LOCAL_MOI" form, and both reach the same delegate method.
     */
    public ErrorInfo getErrorInfo(String moi, long errCode) throws CLISException
    {
        ErrorInfo errorInfo = null;
        try
        {
            errorInfo = ImplClisInfoService.getInstance().getErrorInfo(moi, errCode);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return errorInfo;
    }

    public String getErrorLocalInfo(String moi, long errorCode) throws CLISException
    {
        String errorLocalInfo = null;
        try
        {
            errorLocalInfo = ImplClisInfoService.getInstance().getErrorLocalInfo(moi, errorCode);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return errorLocalInfo;
    }

    /**
     * MMlAnalyser fills the given request in place from the mml text, and a fresh analyser is
     * created for each call. The returned reference is always the argument, also when getErrorInfo
     * returns after a failure, so the return value does not show whether parsing succeeded.
     */
    public ICmdWriteRequest parseRpt(String ommMoi, long netypeid, ICmdWriteRequest request,
                                     String mml) throws CLISException
    {
        try
        {
            new MMlAnalyser().parseRpt(ommMoi, netypeid, request, mml);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return request;
    }

    /**
     * Same as the request form, but it fills and returns the given ICmdResponse.
     */
    public ICmdResponse parseRpt(String ommMoi, long netypeid, ICmdResponse response,
                                 String mml) throws CLISException
    {
        try
        {
            new MMlAnalyser().parseRpt(ommMoi, netypeid, response, mml);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return response;
    }

    /**
     * Forwards the list straight to OmmsInfoSvrManager with no catch, so a CLISException from it
     * reaches the caller unchanged.
     */
    public void setLicenseRestraintList(List list) throws CLISException
    {
        OmmsInfoSvrManager.getInstance().setLicenseRestraintList(list);
    }

    public void ejbActivate() throws EJBException, RemoteException
    {

    }

    public void ejbPassivate() throws EJBException, RemoteException
    {

    }

    public void ejbRemove() throws EJBException, RemoteException
    {

    }

    /**
     * Keeps the container's context; the other callbacks are empty and hold no state.
     */
    public void setSessionContext(SessionContext context) throws EJBException, RemoteException
    {
        sessionContext = context;
    }

    public void ejbCreate() throws EJBException, RemoteException
    {

    }
}
