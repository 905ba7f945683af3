/*
 * Holds two boolean flags for a command, whether it registers a model and whether it switches
 * network element, both false until set.
 */
package com.talletia.ums.common.mml.osf.route.logic;

public class CmdAttr {
    private boolean isRegisterModel = false;
    private boolean isSwitchNe = false;
    
    public boolean isSwitchNe() {
        return isSwitchNe;
    }
    public void setSwitchNe(boolean isSwitchNe) {
        this.isSwitchNe = isSwitchNe;
    }
    public boolean isRegisterModel() {
        return isRegisterModel;
    }
    public void setRegisterModel(boolean isRegisterModel) {
        this.isRegisterModel = isRegisterModel;
    }
    
}
