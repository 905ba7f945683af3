package com.talletia.ums.uif.api.stepplugin.service.parameter;

import com.talletia.ums.uif.api.stepplugin.IStepPlugin;

/**
 * parameter service of install process service.
 */
public interface IParameterService
{
    /**
     * Returns the UserSetValue which is a class contains all the user set value. 
     * @return  the UserSetValue which is a class contains all the user set value. 
     */
    UserSetValue getUserSetValue();
    
    /**
     * get a parameter value using specific step plug-in class.
     * @param stepClazz the step plugin class
     * @return the parameter. 
     */
    Object getParameter(Class<? extends IStepPlugin> stepClazz);

    /**
     * set the parameter using specific step plug-in class.
     * @param stepClazz the step plugin class 
     * @param paramter the parameter 
     */
    void setParameter(Class<? extends IStepPlugin> stepClazz, Object paramter);

    /**
     * remove a parameter using specific step plug-in class.
     * @param stepClazz the step plugin class  
     */
    void removeParameter(Class<? extends IStepPlugin> stepClazz);

    /**
     * Returns the command line arguments.
     * @return The String[] contains the command line arguments.
     */
    String[] getInstallArgs();

    /**
     * Reset the Install Parameters.
     */
    void resetParameters();
}
