/*
 * Client-side contract for command work. It looks up command and enum definitions, runs commands
 * with an optional component to swap in, opens the topology view on given nodes by resource or by
 * moi string, and returns a command tree as a JDOM document. Failures of lookups and execution
 * surface as CLISException. Unlike the server-side services here, no method declares
 * RemoteException.
 */
package com.talletia.ums.api.common.mml.ppu.service;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

import java.awt.Component;

import org.jdom.Document;

public interface MmlPPUClisClientService {

    public static final String ROLE = MmlPPUClisClientService.class.getName();

    /**
     * 打开指定的拓扑资源对应的客户端拓扑树节点
     */
    public void openClientViewAndSelectNode(ResourceData[] nodes);
    
    /**
     * 打开指定的拓扑资源对应的客户端拓扑树节点
     */
    public void openClientViewAndSelectNode(String moi);
    
    /**
     * Same arguments as MmlPPUInfoService.getCmdInfo(String, int), but without RemoteException.
     */
    public CmdInfo getCmdInfo(String operationCode, int neTypeId)
            throws CLISException;

    public EnumInfo getEnumInfo(String administration, int enumID) throws CLISException;   
    

    /**
     * 执行命令
     */
    public CmdOutputData execute(CmdInputData cmdInputData)
            throws CLISException;

    /**
     * 执行命令交换命令区
     */
    public CmdOutputData execute(CmdInputData cmdInputData, Component swapComp)
            throws CLISException;

    /**
     * 用于部套传递Doc
     */
    public Document getOmmCmdTreeDoc(String neType);

}
