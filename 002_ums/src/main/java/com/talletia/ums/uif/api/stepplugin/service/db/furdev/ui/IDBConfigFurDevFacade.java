package com.talletia.ums.uif.api.stepplugin.service.db.furdev.ui;

/**
 * interface which provides some methods of JComponent's inner manipulation.
 */
public interface IDBConfigFurDevFacade
{

    /**
     * show a message dialog with a title and an "Ok" button.
     * @param message the message which will be displayed in dialog.
     * @return int the code which indicate user's selection
     * type:JOptionPane.YES_OPTION or JOptionPane.NO_OPTION
     */
    public int showConfirmMessageDialog(String message);
   
    /**
     * show message.
     * @param message message
     * @param messageType messageType
     */
    public void showMessage(String message,int messageType);
   
    /**
     * setSplashDialogVisible
     * @param visible visible
     */
    public void setSplashDialogVisible(boolean visible);
    
    /**
     * setProgressBarValue
     * @param percent percent
     */
    public void setProgressBarValue(int percent);
    
    /**
     * notifyComplete
     * @param success success
     */
    public void notifyComplete(boolean success);
    
    /**
     * setLabelProgressText
     * @param message message
     */
    public void setLabelProgressText(String message);
    
    /**
     * setProgressVisible
     * @param visible visible
     */
    public void setProgressVisible(boolean visible);
    
   
    
}
