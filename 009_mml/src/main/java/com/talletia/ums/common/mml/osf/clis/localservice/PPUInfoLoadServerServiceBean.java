/*
 * Session bean whose business methods forward loading, unloading and registering of command
 * definitions for a moi to the ImplClisInfoLoadService singleton. Each method that catches
 * CLISException passes it to OmmsInfoSvrManager.getErrorInfo. If that call returns normally, the
 * method ends without reporting the failure. getVersion has no catch, and the lifecycle callbacks
 * are empty.
 */
package com.talletia.ums.common.mml.osf.clis.localservice;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisInfoLoadService;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class PPUInfoLoadServerServiceBean implements SessionBean
{

    private SessionContext sessionContext = null;

    public void loadAmoMml(String moi, String version, String[] filePath) throws CLISException
    {
        try
        {
            // On a CLISException getErrorInfo runs first, and it throws the exception on to the
            // caller.
            ImplClisInfoLoadService.getInstance().loadAmoMml(moi, version, filePath);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
    }

    public void unloadAmoMml(String moi) throws CLISException
    {
        try
        {
            // As in loadAmoMml, a failure here is passed to getErrorInfo, which throws it on from
            // this method.
            ImplClisInfoLoadService.getInstance().unloadAmoMml(moi);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
    }

    /**
     * All arguments, isSeftStart included, are forwarded unchanged; this bean reads none of them.
     */
    public void loadAmoByMainMml(String moi, IComplexParaValue[] paraValue, String version,
                                 boolean isSeftStart) throws CLISException
    {
        try
        {
            ImplClisInfoLoadService.getInstance().loadAmoByMainMml(moi, paraValue, version, isSeftStart);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
    }

    /**
     * Same delegate-and-catch shape as loadAmoMml, used here to register a moi.
     */
    public void registMoi(String moi) throws CLISException
    {
        try
        {
            ImplClisInfoLoadService.getInstance().registMoi(moi);
        }
        catch( CLISException e )
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
    }

    /**
     * No catch: the delegate's getVersion throws no checked CLISException, and whatever it returns
     * for an unknown moi is passed straight back.
     */
    public String getVersion(String moi)
    {
        return ImplClisInfoLoadService.getInstance().getVersion(moi);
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

    public void setSessionContext(SessionContext context) throws EJBException, RemoteException
    {
        // The container's context is kept in sessionContext; the empty callbacks need no other
        // state.
        sessionContext = context;
    }

    public void ejbCreate() throws EJBException, RemoteException
    {

    }
}
