/*
 * Lazily created singleton whose icon lookup returns null for every icon array and managed
 * element, so callers receive no icon map.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.view;

import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;

import java.util.Map;

public class CmdTreeIconConfigProviderImpl {
    private static CmdTreeIconConfigProviderImpl instance=null;
    
    
    private CmdTreeIconConfigProviderImpl() {}
    
    public static CmdTreeIconConfigProviderImpl getInstance(){
        if(instance==null){
            instance=new CmdTreeIconConfigProviderImpl();
        }
        return instance;
    }
    /**
     * Returns null whatever the arguments are, so callers must treat a null map as having no
     * configuration.
     */
    public Map getIconsConfig(String[] icons, ManagedElementInfo managedElementInfo) {
        return null;
    }
}
