package com.talletia.ums.uif.api.stepplugin.service.db.furdev;

import com.talletia.ums.uif.api.InstallException;
import com.talletia.ums.uif.api.furdev.IFurDev;
import com.talletia.ums.uif.api.stepplugin.service.IStepPluginService;
import com.talletia.ums.uif.api.stepplugin.service.db.DatabaseContext;
import com.talletia.ums.uif.api.stepplugin.service.db.furdev.ui.IDBConfigFurDevFacade;

import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * abstract class, provides methods for access db config form's components.
 */
public abstract class AbstractSetupDbConfigAction implements IFurDev
{

    /**
     * Stays null until setService is called; getService returns null before that.
     */
    private IStepPluginService service;

    private IDBConfigFurDevFacade dbConfigFurDevFacade;
    
    /** display the install info panel */
    private javax.swing.JPanel parentPanel;
    
    /** installation main frame */
    private JFrame installMainFrame;

    /**
     * Must be set before showConfirmMessageDialog or showMessage are used, since both call the
     * facade directly.
     */
    public void setGuiFacade(IDBConfigFurDevFacade dbConfigFurDevFacade)
    {
        this.dbConfigFurDevFacade = dbConfigFurDevFacade;

    }

    /**
     * Receives the datasource contexts keyed by name; a failure is reported to the caller as an
     * InstallException.
     */
    public abstract void execute(Map<String ,DatabaseContext> datebaseInfoMap)
    		throws InstallException;

    /**
     * return the IStepPluginService instance.
     * @return the IStepPluginService instance.
     */
    public IStepPluginService getService()
    {
        return service;
    }

    /**
     * set the IStepPluginService instance.
     * @param service
     */
    public void setService(IStepPluginService service)
    {
        this.service = service;

    }

    
    /**
     * set the main installation frame, all UI will be shown base on this
     * @param mainFrame
     */
    public void setMainFrame(JFrame mainFrame)
    {
        this.installMainFrame = mainFrame;
    }
    

    /**
     * set the parent panel, all UI will be put into this panel
     * @param parentPanel
     */
    public void setParentPanel(javax.swing.JPanel parentPanel)
    {
        this.parentPanel = parentPanel;
    }
    
    /**
     * get current install main frame.
     * @return JFrame
     */
    public JFrame getInstallMainFrame()
    {
        return installMainFrame;

    }


    /**
     * get installer's parent JPanel 
     * @return JPanel
     */
    public javax.swing.JPanel getParentPanel()
    {
        return parentPanel;
    }

    /**
     * Returns whatever code the facade reports for the user's choice, passed through unchanged.
     */
    public int showConfirmMessageDialog(String message)
    {
        // No null check here: setGuiFacade must be called before this, or the call throws a
        // NullPointerException.
        return dbConfigFurDevFacade.showConfirmMessageDialog(message);
    }

    /**
     * Show message.
     * @param message message which will be displayed
     */
    public void showMessage(String message)
    {
        // 10 is the message type passed to the facade
        this.dbConfigFurDevFacade.showMessage(message, 10);
    }

    
   
}
