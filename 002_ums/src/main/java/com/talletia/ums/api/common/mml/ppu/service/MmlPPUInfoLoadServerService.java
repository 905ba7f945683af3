/*
 * Server contract for opening and closing data views driven by MML text, and for registering an
 * operation code's module-to-moi link. Only the first two methods declare RemoteException.
 */
package com.talletia.ums.api.common.mml.ppu.service;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;

import java.rmi.RemoteException;

public interface MmlPPUInfoLoadServerService {
    
    /**
     * A literal copy of the interface's qualified name. Unlike a ROLE built from the class object,
     * it will not follow a rename or a package move.
     */
    public static final String ID = "com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoLoadServerService";

    
    /**
     * 根据AMO/MML指令打开对应数据图形
     */
    public void loadAmoByMainMml(String mainMml, IComplexParaValue[] complexValues, String operationCode, boolean autoUnlock)
            throws CLISException, RemoteException;
    
    /**
     * 根据AMO/MML指令和图形等关闭对应数据图形
     */
    public void unloadAmoMml(String unloadMml) throws CLISException, RemoteException;

    
    /**
     * 其他部套注册无线模块与moi关系
     */
    public void registMoi(String operationCode) throws CLISException;
    
}
