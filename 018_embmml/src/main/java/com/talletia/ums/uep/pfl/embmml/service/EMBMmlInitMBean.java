/*
 * Management interface that lets EMBMmlInit's parse-method flag be read and set.
 */
package com.talletia.ums.uep.pfl.embmml.service;

import com.talletia.ums.uep.api.BaseMBean;

public interface EMBMmlInitMBean extends BaseMBean
{
    public void setPraseMethod(boolean praseMethod); 
    public boolean isPraseMethod();
}
