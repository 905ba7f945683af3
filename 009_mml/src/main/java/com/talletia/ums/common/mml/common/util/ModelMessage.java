/*
 * Serializable base for messages that carry one moi string, which stays null until setMoi is
 * called; subclasses inherit the field and its accessors.
 */
package com.talletia.ums.common.mml.common.util;

import java.io.Serializable;

/**
 * 携带moi的消息基类
 */
public class ModelMessage implements Serializable{

    private static final long serialVersionUID = -4248999910346049909L;
    
    private String moi = null;
    
    public String getMoi(){
        return moi;
    }
    
    public void setMoi(String moi){
        this.moi = moi;
    }

}
