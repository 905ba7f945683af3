/*
 * Sends an MML command to the server through FClientService and returns the server's
 * CmdOutputData, first making sure the operation model files for the relevant MOI are loaded
 * locally. executeMain registers the model for "LOCAL_MOI", fills in the user name, server flag
 * and client timezone, wraps the input in a one-section request, then unpacks the reply and turns
 * a nonzero result code into a CLISException. If the reply names a different MOI, that MOI's model
 * is registered after the command. registCmdByMoi resolves the MOI's version, calls
 * checkDownloadFinish, and loads the unpacked model directory into the cache.
 */
package com.talletia.ums.common.mml.wsf.clis.service;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUClisClientService;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfUtil;
import com.talletia.ums.mml.common.cache.EhcacheManager;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.TimezoneTool;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.operationmodel.OperationModelException;
import com.talletia.ums.uep.api.util.operationmodel.client.ClientOperationModel;

import java.awt.Component;
import java.io.File;

public abstract class AbstractCfgReaderService implements MmlPPUClisClientService {  //全部使用 CLIS 来进行分析工作.
    
    protected static DebugPrn dMsg = new DebugPrn(AbstractCfgReaderService.class.getName());

    /**
     * @param cmdInputData CmdInputData
     * @param parentComponent Component
     * @return CmdOutputData
     * @throws CLISException  CLISException
     * @see com.talletia.ums.api.common.mml.ppu.service.MmlPPUClisClientService#execute(com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData, java.awt.Component)
     */
    public CmdOutputData execute(CmdInputData cmdInputData, Component parentComponent) throws CLISException {
        // Both execute overloads go through executeMain. This one hands the caller's component on
        // to requestx.
        return executeMain(cmdInputData,parentComponent);
    }

    /**
     * @param cmdInputData CmdInputData
     * @return CmdOutputData
     * @throws CLISException CLISException
     * @see com.talletia.ums.api.common.mml.ppu.service.MmlPPUClisClientService#execute(com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData)
     */
    public CmdOutputData execute(CmdInputData cmdInputData) throws CLISException {
        // With no parent component, requestx is called in its single-argument form.
        return executeMain(cmdInputData,null);
    }
    /**
     * @param cmdInputData CmdInputData
     * @param parentComponent Component, may be null
     * @return CmdOutputData
     * @throws CLISException CLISException
     */
    public CmdOutputData executeMain(CmdInputData cmdInputData, Component parentComponent) throws CLISException {
        
        // 远程覆盖之前本地ums.common.jar里面包含的omms.xml版本
        try {
            // Code 19553, which checkDownloadFinish raises when the model archive still needs
            // updating, is rethrown with the MODELFILECOPY_NOT_FINISHED error code so the caller
            // can wait and resend. Any other registration error goes to getErrorInfo and the
            // command is still sent.
            registCmdByMoi("LOCAL_MOI");
        } catch (CLISException e) {
            // 如果模型文件更新未完成，则提示客户端等待再发送命令
            if (e.getErrorcode() == 19553L) {
                throw new CLISException(19553L,new ErrorCodeException(MMLUcaConst.MODELFILECOPY_NOT_FINISHED,"model file copying not finished"));
            }
            // 其他错误，则继续发送命令
            else {
                OmmsInfoSvrManager.getInstance().getErrorInfo(e);
            }
            
        }
        
        FClientService fClient = MMLLoadToolService.getFClientService();
        cmdInputData.setUserName(fClient.getUserName());
        cmdInputData.setIsserver(true);
        
        TimezoneTool.setTimezoneForClient(cmdInputData);
        FIMessage sendMsg = new FIMessage(MMLConst.CSP_MML_CMD_OPER_GLOBAL);
        FIObjectSection paraSection = new FIObjectSection();
        paraSection.setObject(cmdInputData);
        sendMsg.addFISection(paraSection);
        FIMessage returnFmsg = null;
        try {
            if (parentComponent == null) {
                returnFmsg = ServiceAccess.getFClientService().requestx(sendMsg);
            } else {
                returnFmsg = ServiceAccess.getFClientService().requestx(parentComponent, sendMsg);
            }
            // The reply must carry the CmdOutputData as the object of its first section. Any other
            // content fails with a ClassCastException.
            CmdOutputData cmdOutputData = (CmdOutputData) ((FIObjectSection) returnFmsg.getFISectionAt(0)).getObject();
            ICmdResponse response=cmdOutputData.getCmdResponse();
            // A null response counts as success. A nonzero result code becomes a CLISException
            // built from the response parameters, and it propagates unchanged because only
            // FIException is caught below.
            if ((response!=null)&&(response.getResultCode()!=0L)){
                throw buildCLISException(response);
            }
            
            // Null, empty and "LOCAL_MOI" values are skipped, since the local MOI was registered
            // before sending. The same 19553 handling applies here, but the command has already
            // run, so the caller gets that exception instead of the output.
            if (cmdOutputData.getOmmMoi() != null && !"".equals(cmdOutputData.getOmmMoi()) && !"LOCAL_MOI".equals(cmdOutputData.getOmmMoi())) 
            {
                try {
                    registCmdByMoi(cmdOutputData.getOmmMoi());
                }catch (CLISException e) {
                    // 如果模型文件更新未完成，则提示客户端等待再发送命令
                    if (e.getErrorcode() == 19553L) {
                        throw new CLISException(19553L,new ErrorCodeException(MMLUcaConst.MODELFILECOPY_NOT_FINISHED,"model file copying not finished"));
                    }
                    // 其他错误，则继续发送命令
                    else {
                        OmmsInfoSvrManager.getInstance().getErrorInfo(e);
                    }
                }                
            }
            
            return cmdOutputData;
        } catch (FIException fiExp) {
            // A CLISException carried as the cause is rethrown as it is, keeping its original
            // code. Any other failure from the request is wrapped with code 8712.
            if (fiExp.getCause() != null && fiExp.getCause() instanceof CLISException) 
            {
                throw (CLISException) fiExp.getCause();
            }
            throw new CLISException(8712L, fiExp);
        }
        
    }

    /**
     * 
     * @param response ICmdResponse
     * @return CLISException
     * @throws CLISException CLISException
     */
    private CLISException buildCLISException(ICmdResponse response) throws CLISException {

        // The message and detail come from the first value of parameters 2003 and 2004. Missing
        // values leave the message empty and the detail null, so a response with only 2003 = "X"
        // yields CLISException("X", null).
        String msg="";
        String detail=null;
        IParaValue [] errMsg=response.getIParaValueByNo(2003);
        IParaValue [] errDetail=response.getIParaValueByNo(2004);
        if ((errMsg!=null)&&(errMsg.length>0)){
            msg=errMsg[0].toString();
        }
        if ((errDetail!=null)&&(errDetail.length>0)){
            detail=errDetail[0].toString();
        }
        return new CLISException(msg, detail);

    }

    /**
     * 根据omm版本进行注册CMD
     * @param strMoi 
     * @throws CLISException  CLISException
     */
    public void registCmdByMoi(String strMoi) throws CLISException {
        // 模型已经加载
        if (OmmsInfoSvrManager.getInstance().isOmmLoaded(strMoi)) 
        {
            // Each MOI is loaded only once. Later commands for it skip the version lookup, the
            // download check and the cache load.
            return;
        }

        // 1. 获取该终端对应服务端的omm版本信息
        String strVersion = MMLCLISTool.getVersionForClnt(strMoi);
        
        // 2. 检查该版本的模型文件是否已经全部下载完成
        checkDownloadFinish(strVersion);
        
        // 3. 如果该版本模型文件已经下载完成, 到本地加载这些模型文件
        // 获取本地扩展模型路径(操作模式)
        String operationPath = WsfUtil.getOperationModelPath();
        // 获取模型的目录名称(operationModel),即MML版本
        String tempVersion = MMLToolUtilities.convert(strVersion);
        // 判断本地是否存在Operation Model
        if (MMLToolUtilities.isExistsAtLocalDisk(operationPath, "uca-mml-" + tempVersion + "-model", false)) {
            // 获取操作模式的路径
            operationPath = operationPath 
                            + File.separator
                            + "uca-mml-" + tempVersion + "-model"
                            + File.separator;
            // 将Operation Model文件加载到缓存中
            EhcacheManager.getInstance().initCache2Memory(strVersion, operationPath, null);
            // 为该终端注册omm信息
            OmmsInfoSvrManager.getInstance().registMoi(strMoi, strVersion);
            
            return;
        }else {
            // 报错
            CLISException clisEx=  new CLISException(9046L);
            // When no local "uca-mml-<converted version>-model" directory exists, code 9046 is
            // raised with the unconverted version string as its single argument.
            clisEx.setArgs(new String[]{strVersion});
            dMsg.info("170 line version not found : " + strVersion);
            throw clisEx;
        }
    }
    
    /**
     * 检查这个版本对应的模型文件是否已经全部下载完成
     * @param strVersion omm版本
     * @throws CLISException CLISException
     */
    public void checkDownloadFinish(String strVersion) throws CLISException {
        // 设置服务端IP
        ClientOperationModel operationModel;
        // Every failure path, including a missing service or an OperationModelException, is
        // reported as code 19553. This is the same code as an archive that still needs updating,
        // so callers treat all of these cases as "model file copying not finished".
        try {
            dMsg.info("check opeartion mode file copying for version : " + strVersion);
            operationModel = new ClientOperationModel(ServiceAccess.getFClientService().getSvrIP());
            // 检查operation model完成情况。
            String tempVersion = MMLToolUtilities.convert(strVersion);
            // The archive name is built from the converted version. It matches the directory name
            // that registCmdByMoi looks for, plus the .zip suffix.
            if(operationModel.needsUpdate("uca-mml-" + tempVersion + "-model.zip")) {
                dMsg.info("Opeartion mode file copying for version : " + strVersion + " is not finished");
                throw new CLISException(19553L);
            }else
            {
                dMsg.info("Opeartion mode file copying for version : " + strVersion + " is finished");
            }
            
        } catch (OperationModelException e) {
            dMsg.error("OperationModelException", e);
            throw new CLISException(19553L);
        } catch (ServiceNotFoundException e) {
            dMsg.error("OperationModelException", e);
            throw new CLISException(19553L);
        }   
        
        
    }


}
