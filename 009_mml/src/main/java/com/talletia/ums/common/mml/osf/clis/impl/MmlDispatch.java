/*
 * Lazily created singleton that starts the MML command service and sends commands to the back end
 * over EMB. init runs a fixed sequence: it reads model versions from the FTP server's /client/
 * directory, prepares the FTP and local directories, loads the local cache, starts a background
 * copy, loads command data, registers the F, Telnet and SSH connection managers, loads the
 * authentication file, subscribes to upgrade notifications and creates gauges. isStartOk turns
 * true only when every one of those steps has passed. dispatchMmlofEms turns a write request into
 * an Inputmml inside an EMessage, works out its timeouts, and then either waits for the reply and
 * parses it into the response, or hands the message to a sender thread with a result listener.
 * release undoes the notification registration made by init and stops the socket manager.
 */
package com.talletia.ums.common.mml.osf.clis.impl;

import com.talletia.ums.api.common.mml.ppu.entity.clis.IConnectManager;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ErrorInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Inputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUMessageService;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.common.mml.common.timetask.FTPHelper;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.authen.CmdOperationSort;
import com.talletia.ums.common.mml.osf.clis.AsynTimeoutControl;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.common.mml.osf.clis.app.IAppTypeGet;
import com.talletia.ums.common.mml.osf.clis.cln.socket.MmlSocketManager;
import com.talletia.ums.common.mml.osf.clis.cln.ssh.SSHConnectManager;
import com.talletia.ums.common.mml.osf.clis.cln.telnet.TelnetConnectManager;
import com.talletia.ums.common.mml.osf.clis.cln.wsf.FConnectionManager;
import com.talletia.ums.common.mml.osf.clis.umd.MmlNumofConcurrentGauge;
import com.talletia.ums.common.mml.osf.clis.umd.MmlRateofConcurrentGauge;
import com.talletia.ums.common.mml.osf.clis.upgrade.OmmUpgradeVersionListener;
import com.talletia.ums.common.mml.osf.clis.util.MMLLogUtil;
import com.talletia.ums.mml.common.adaptor.ImplAsyncMessageListener;
import com.talletia.ums.mml.common.cache.EhcacheManager;
import com.talletia.ums.mml.common.impl.ImplCmdBroadCast;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.tool.ModelVersionTool;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.mml.common.util.TimezoneTool;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.api.util.MPTool;
import com.talletia.ums.uep.api.util.operationmodel.server.ServerOperationModel;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientService;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpFileObject;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpFileOperationException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpParameterException;
import com.talletia.ums.uep.protocol.ftpclient.entry.FtpClntServiceImpl;
import com.talletia.ums.umd.sdk.api.DataType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Set;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * 总体概述: MML协议插件的消息总分发，以及初始化， 管理各个插件，转发和接收消息，MML解析的入口和出口。该类是单例。
 */
public class MmlDispatch {
    // 类实例
    private static MmlDispatch instance = null;

    private static DebugPrn dMsg = new DebugPrn(MmlDispatch.class.getName());

    /**
     * Used only in synsendMml, to mark the moments just before and just after the blocking EMB
     * request.
     */
    private static MPPrn mPrn = new MPPrn(MmlDispatch.class.getName());

    /**
     * Set to true only as the last statement of init's try block, so any exception thrown earlier
     * in init leaves it false; isOK reports it.
     */
    private boolean isStartOk = false;

    /**
     * Holds the handle returned when init subscribes to the upgrade mailbox; it stays null if that
     * subscription failed, and release unregisters only a non-null handle.
     */
    private NotificationRegistryInfo ommUpgradeReg = null;

    // 构造函数
    private MmlDispatch() {

    }

    /**
     * 功能描述:获得类实例
     * 
     * @return 类实例
     */
    public static MmlDispatch getInstance() {
        // The instance is created on the first call and returned unchanged on every later call.
        if (instance == null) {
            instance = new MmlDispatch();
        }
        return instance;
    }
    
    /**
     * 获取MML版本信息（v01.10.20、v02.10.25、v03.10.30等）并保存到EhcacheManager实例
     * 
     * @param ftpContext
     *            FTP服务器上下文
     * @throws CLISException
     *             业务异常
     */
    private void gatherVersionInfo(FtpContext ftpContext)
            throws CLISException 
    {
        // Declared outside the try so that the finally block can quit the connection even when the
        // directory listing throws.
        FtpClient fc = null;
        try 
        {
            fc = FtpClntServiceImpl.getInstance().getFtpClientForUEP(ftpContext);
            String clientFilePath = "/client/";

            // A null or empty listing of /client/ is an error and stops init; a listing that has
            // entries but no matching model file adds no version and raises nothing.
            FtpFileObject[] ftpObjs = fc.dir3(clientFilePath);
            if (ftpObjs == null || ftpObjs.length <= 0) 
            {
                throw new CLISException(
                        "MML service model file read fail.",
                        "Can not any MML service model file.");
            }

            for (int i = 0; i < ftpObjs.length; i++)
            {
                // matches needs the whole file name to fit the pattern, e.g.
                // "uca-mml-v01.10.20-model.zip"; directories and any other file names are skipped.
                if (ftpObjs[i].isFile()
                        && ftpObjs[i].getFileName().matches("uca-mml-.*-model.zip")) 
                {
                    dMsg.info("Found service model file on ftp path: " + ftpObjs[i].getFileName());
                    String versionName = ftpObjs[i].getFileName();
                    // Removes the 8-character prefix and the 10-character suffix, so
                    // "uca-mml-v01.10.20-model.zip" yields the version "v01.10.20".
                    versionName = versionName.substring("uca-mml-".length(), versionName.length() - "-model.zip".length());
                    
                    EhcacheManager.getInstance().putToFtpHasVersionSet(versionName);
                    
                }
            }
        }
        catch (FtpClientException e)
        {
            // An FTP failure while listing is rethrown as CLISException 9040 carrying the FTP
            // error code.
            throw new CLISException(9040L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_FTPERROR));
        }
        finally
        {
        	// A failure to quit is only logged, so it cannot hide the exception or the result of
        	// the listing.
        	if(fc != null){
				try {
					fc.quit();
				} catch (FtpClientException e) {
					dMsg.info("FtpClientException occur when close fc.");
				}
			}
        }
    }
    /**
     * Runs the copy on its own named thread so that init does not wait for it. The copy uses the
     * version set from ModelVersionTool, and the large-data task directory is created only if the
     * copy did not throw. A CLISException is only logged and never reaches init.
     */
    private void startCopyThread(final FtpContext ftpContext){
    	Thread copyThread = new Thread(){
    		public void run(){
    			try {
					Set<String> ommVersionSet = ModelVersionTool.getMMLVersion();
					EhcacheManager.getInstance().copy2Work(ftpContext,ommVersionSet);
					FTPHelper.createMMLLargeDataTaskDir();
				} catch (CLISException e) {
					dMsg.error(e.getMessage(), e);
				}
		    }
		};
		copyThread.setName("UCA_MML_COPY_DATA_FILE");
		copyThread.start();
    }
    /**
     * 功能描述: 注册F接口、Telnet接口和SSH接口发送消息的处理类。
     * 
     * @return void
     */
    private void registConnectManager(MPTool mpTool) throws CLISException, RemoteException {
        // Reused below for the SSH manager; the F and Telnet managers are registered through their
        // own objects.
        IConnectManager connectManager;

        /* ********************F接口发送消息的处理类注册************************************** */
        dMsg.info("===============load F interface connect manager================");
        mpTool.addInfo("Load FConnectionManager");
        MmlPPUMessageService messageService = MMLSupportToolService.getMmlPPUMessageService();
        // Without the message service no manager can be registered, so init stops with error 8732,
        // the same code it uses for a missing info service.
        if (messageService == null) {
            throw new CLISException(8732L);
        }
        // The F interface manager is registered on every start; only Telnet and SSH can be turned
        // off.
        messageService.regist("FCONNECTION", new FConnectionManager());
        mpTool.addInfo("Load FConnectionManager is over");

        /* ********************telnet接口发送消息的处理类注册************************************** */
        dMsg.info("===============load Telnet connect service manager================");
        mpTool.addInfo("Load TelnetConnectManager");

        // 允许通过配置关闭telnet和ssh功能。具体配置项为:
        // uca.mml.telnet.isopen
        // uca.mml.ssh.isopen
        // 注意: false才表示不打开
        boolean isNotUseTelnet = "false".equalsIgnoreCase(ServiceAccess.getSystemSupportService()
                .getUMSProperty("uca.mml.telnet.isopen"));

        // The property turns Telnet off only when it equals "false" in any letter case; a missing
        // property or any other value leaves Telnet on.
        if (!isNotUseTelnet) {
            // Any Throwable from creating, starting or registering the Telnet manager is logged
            // and swallowed, so Telnet can be absent while init still succeeds.
            try {
                mpTool.addInfo("Load TelnetConnectManager");
                TelnetConnectManager telManager = new TelnetConnectManager();
                telManager.start();
                messageService.regist("TELNETCONNECTION", telManager);
                mpTool.addInfo("Load TelnetConnectManager is over");
            }
            catch (Throwable e) {
                dMsg.error(e.getMessage(), e);
            }
        }

        /* ********************SSH接口发送消息的处理类注册************************************** */
        boolean isNotUseSSH = "false".equalsIgnoreCase(ServiceAccess.getSystemSupportService().getUMSProperty(
                "uca.mml.ssh.isopen"));
        // Unlike Telnet, SSH start and registration have no catch here: a failure propagates out
        // of this method and stops init.
        if (!isNotUseSSH) {
            mpTool.addInfo("Load SSHConnectManager");
            connectManager = new SSHConnectManager();
            connectManager.start();
            messageService.regist("SSHCONNECTION", connectManager);
            mpTool.addInfo("Load SSHConnectManager is over");
        }

        /* ********************Socket接口管理************************************** */
		new MmlSocketManager();

		// 启动runbatch执行结果文件清除线程
		new RunbatchOutputFileClearThread().start();
    }

    /**
     * Class Description: 初始化
     * 
     * @throws CLISException
     *             UMS
     */
    public void init() throws CLISException {
        // Every stage message is collected in mpTool, and the finally block prints it whether init
        // succeeds or fails.
        String mp = "uca.mml.osf.start.init";
        MPTool mpTool = new MPTool(mp, new String[] { "Load ems cmd" });
        mpTool.addInfo("Load ems cmd");

        try {
            //to init ommincache
            AmfServiceAccess.needCacheOmm();
            dMsg.info("===============begin to regist eCache================");
            // The context is handed to EhcacheManager before the null check, so a null context is
            // stored there before init stops.
            FtpContext ftpContext = ServerOperationModel.getFtpContext();
            EhcacheManager.setOpFtpCxt(ftpContext);
            if(ftpContext == null){
				throw new CLISException("Start error","Can't get FtpContext");
			}
            // Order matters here: versions are gathered and the FTP batch directory is made first,
            // then the local cmdInfo directory is wiped before the cache loads the local version
            // and the local MOI is mapped to it. forwardException later looks up error text under
            // that same local MOI.
            gatherVersionInfo(ftpContext);
            // initBatchdir logs or ignores its own errors, so a failure here never stops init.
            initBatchdir();
            // clean the local work directory
            cleanWorkDir();
            EhcacheManager.getInstance().initCache2Memory("LOCAL_VERSION", null, ftpContext);
            OmmsInfoSvrManager.getInstance().registMoi("LOCAL_MOI",
            		"LOCAL_VERSION");
            //copy ftp data files to the local work directory
            startCopyThread(ftpContext);
            
            dMsg.info("===============load mml static info================");
            MmlPPUInfoService infoservice = MMLSupportToolService.getMmlPPUInfoService();
            if (infoservice == null) {
                throw new CLISException(8732L);
            }

            // 加载解析参数服务
            ClisFactory.init(infoservice.getCmdInfo(10));

            // Called only for its loading side effect; the returned instance is not kept.
            IAppTypeGet.getInstace();// 加载配置的业务

            // 加载命令排序数据
            dMsg.info("===============load CmdInfo sort================");
            // Loads the operation data for the local version that createInputmml uses when a
            // command has no operation code of its own.
            CmdOperationSort.getInstacne().getCmdSort("LOCAL_VERSION");

            // 注册各个连接服务
            registConnectManager(mpTool);

            // 缓存SET命令信息
            dMsg.info("===============Save the CmdInfo of Set================");
            CmdInfo.setSysCmdInfo(infoservice.getCmdInfo(100));

            // The download writes the file that reloadAutenProper then reads from the same local
            // path, so the two calls must stay in this order; a failed download is only logged.
            this.copyAuthenProp(ftpContext);
            this.reloadAutenProper();

            // A missing EMB service stops init, because the upgrade listener cannot be registered
            // without it.
            EMBService embService = MMLLoadToolService.getEMBService();
            if (embService == null) {
				throw new CLISException("Start error","Can't get EMBService");
			}
            // A failed subscription is only logged: init still completes, and ommUpgradeReg stays
            // null so that release skips unregistering.
            try {
            	 ommUpgradeReg = embService.registerNotification("OPMODEL_MAILBOX",
            			 OmmUpgradeVersionListener.getInstance());
			} catch (EMBException e) {
				dMsg.error("error cause when registerNotification of ommUpgradeReg",e);
			}
            
			// 增加高级计数器
			this.initUmdGauge();
            // Reached only when every earlier step returned without throwing.
            isStartOk = true;
        }
        catch (RemoteException e) {
            // Remote failures from registering managers or loading data become CLISException
            // 19531; a CLISException raised inside the try passes through unchanged.
            throw new CLISException(19531L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
        }
        finally {
            // Runs on both success and failure, so the stage log is always printed.
            mpTool.print(50L);
        }

    }

    public boolean isOK() {
        return isStartOk;
    }
    
    private void cleanWorkDir(){
        String workDir =  ServiceAccess.getSystemSupportService()
			  .getRuntimeDirectory();
        // The same cmdInfo directory that copyAuthenProp downloads into and reloadAutenProper
        // reads from; it is deleted only when it exists as a directory.
        String strDestinationPath = workDir+"/ppus/uca.ppu/uca-mml.pmu/cmdInfo/";
  
        File desSrcFile = new File(strDestinationPath);
        if(desSrcFile.exists() && desSrcFile.isDirectory()){
        	MMLToolUtilities.deleteDirectory(strDestinationPath); 
        }
    }

    /**
     * 释放方法。
     * 
     * @throws CLISException
     *             业务异常
     */
    public void release() throws CLISException {
    	// 注销版本数据更新广播
    	if(ommUpgradeReg!=null){
    		// Undoes the subscription made in init; when the handle is null nothing is
    		// unregistered.
    		EMBService embService = MMLLoadToolService.getEMBService();
        	embService.unrigisterNotification(ommUpgradeReg);
    	}

		// -------关闭Socket连接管理-------
		try {
			// The socket manager is looked up by name; when none is registered under
			// "MML_SOCKET_WSF", nothing is stopped.
			IConnectManager socketManager = MMLSupportToolService
					.getMmlPPUMessageService().getIConnectManager(
							"MML_SOCKET_WSF");
			if (socketManager != null) {
				socketManager.stop();
			}
		} catch (RemoteException e) {
			// A remote failure while stopping is logged and release still returns normally.
			dMsg.error("", e);
		}
    }
    
    public void copyAuthenProp(FtpContext ftpContext){
    	String tempFilName = "uca-mml-authentication.desc";
    	
    	try{
	    	// The URL comes from the server operation model's FTP context plus
	    	// "/server/uca-mml-authentication.desc"; the ftpContext argument does not take part in
	    	// building it.
	    	String ftpBaseUrl = ServerOperationModel.getFtpContext().getFtpLoginUrl() + "/server/";
	
	        String ftpUrl = ftpBaseUrl + tempFilName;
	        
	        String localPath =  ServiceAccess.getSystemSupportService().getRuntimeDirectory();
	        
	        localPath = localPath + "/ppus/uca.ppu/uca-mml.pmu/cmdInfo/" + tempFilName;
	        
	        // The file is saved under the same cmdInfo path that reloadAutenProper reads.
	        MMLToolUtilities.downloadFile(localPath, ftpUrl);
	        
			dMsg.info("Successfully loaded property from file 'authentication.desc'.");
	    }
    	catch(Exception e){
    		// Any exception, including a missing file on the server, is logged at info level and
    		// swallowed, so init goes on without the file.
    		dMsg.info("Not authentication.desc");
    	}
    }
    
    public void reloadAutenProper(){
    	String tempFilName = "uca-mml-authentication.desc";
    	
        String runtimePath =  ServiceAccess.getSystemSupportService().getRuntimeDirectory();
        
        runtimePath = runtimePath + "/ppus/uca.ppu/uca-mml.pmu/cmdInfo/" + tempFilName;
        
        // The file is loaded into the shared ImplClisDispatch.authenProper only when it exists as
        // a regular file; otherwise that object is left as it was, with no log line.
        File descFile = new File(runtimePath);
        if (descFile.exists() && descFile.isFile()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(descFile);
                ImplClisDispatch.authenProper.load(fis);
				dMsg.info("Successfully loaded property from file 'authentication.desc'. version:"+ImplClisDispatch.authenProper.toString());
            }
            catch (Exception ex) {
				// A read or parse failure is logged and does not stop the caller.
				dMsg.error("Failed to load property file 'authentication.desc'.", ex);
            }
            finally {
                // The stream is closed in finally so that a failed load does not leave it open; an
                // error while closing is ignored.
                if (fis != null) {
                    try {
                        fis.close();
                    }
                    catch (IOException ignore) {
                        fis = null;
                    }
                }
            }
        }
    }

    /**
     * 连接FTP服务器，创建Ftp路径
     */
    private void initBatchdir() {
        InitialContext ctx = null;
        FtpClient ftpClient = null;
        try {
            // This method takes its FTP context from the JNDI name "FtpContext" rather than from
            // the context that init passes elsewhere.
            ctx = new InitialContext();
            FtpContext ftpCtx = (FtpContext) ctx.lookup("FtpContext");
            FtpClientService service = FtpClntServiceImpl.getInstance();
            ftpClient = service.getFtpClientForUEP(ftpCtx);
            ftpClient.mkdir(MMLUcaConst.MML_BATH_PATH);
        }
        catch (NamingException e) {
            this.dMsg.error("NamingException Error", e);
        }
        catch (FtpClientException e) {
            // FtpFileOperationException and FtpParameterException from mkdir are dropped without a
            // log line; other FTP failures are logged. None of them propagates.
            if (!((e instanceof FtpFileOperationException) || (e instanceof FtpParameterException))) {
                this.dMsg.error("FtpClientException Error", e);
            }
        }
        finally {
            // The connection is quit in finally whenever one was opened, and a failure to quit is
            // ignored.
            if (ftpClient != null) {
                try {
                    ftpClient.quit();
                }
                catch (FtpClientException ignore) {

                }
                ftpClient = null;
            }

        }

    }

    /**
     * Decides from the connection permission whether a client type may run a command. Client types
     * outside 0 to 4 always pass; permission 7 always passes and 0 always fails. Type 2 passes
     * only when the 2 bit is set (6 gives 6-4=2, true; 5 gives 1, false). Type 1 passes only when
     * the 1 bit is set. Type 4 passes when the permission is at least 4, and for 1 to 3 it falls
     * through to false. Types 0 and 3 pass only with 7.
     */
    public boolean isCmdCanExecute(int clientType, short connectPermission) {
        if ((clientType > 4) || (clientType < 0)) {
            return true;
        }

        // 最高权限，可以执行所有命令
        if (connectPermission == 7) {
            return true;
        }

        // 无权限，不能执行任何命令
        if (connectPermission == 0) {
            return false;
        }

        // admin类型矫正
        if ((clientType == 4) && (connectPermission >= 4)) {
            return true;
        }

        // config类型矫正
        if (clientType == 2) {
            if (connectPermission >= 4) {
                // Stripping the 4 bit leaves 0 to 3; the decrement then maps 3 to 2, so the test
                // below is true exactly for 2 and 3.
                connectPermission -= 4;
            }
            if (connectPermission >= 3) {
                connectPermission--;
            }

            if (connectPermission >= 2) {
                return true;
            }
            return false;
        }

        if (clientType == 1) {
            // After removing the 4 and 2 bits, only the 1 bit remains to test; for example 5
            // becomes 1 (true) and 6 becomes 0 (false).
            if (connectPermission >= 4) {
                connectPermission -= 4;
            }

            if (connectPermission >= 2) {
                connectPermission -= 2;
            }

            if (connectPermission >= 1) {
                return true;
            }

            return false;
        }

        // v,b或x类型矫正
        return false;
    }

    public ImplCmdResponse asynCmdPreDeal(ICmdRequest request) throws CLISException {
        ImplCmdResponse response = null;
        // Only an async command whose MML_SYNC_MSG attribute is the literal "MML_SYNC_MSG" gets an
        // immediate acknowledgement; in every other case null is returned.
        if (request.getCmdInfo().getCmdGeneralInfo().isAsyncmd() && request.getAttribute("MML_SYNC_MSG") != null
                && (((String) request.getAttribute("MML_SYNC_MSG")).equals("MML_SYNC_MSG"))) {
            // 把消息封装成response返回
            response = new ImplCmdResponse(request.getCmdInfo(), request.getCmdSession(), request.getRandomkey());
            // The code lies in the range 0 to 99999999. asynsendMml parses any MML_SYNC_MSG value
            // other than the literal as this code, so a code that is passed back can be reused as
            // the command number there.
            int random = (int) (Math.random() * 100000000);
            response.setAttribute("ASYN_CMD_RANDOM_CODE", random);
            // A sequence of -1 together with the MML_ACK_SYNC_MSG attribute marks the response as
            // an acknowledgement rather than a result.
            response.setSequence(-1);
            response.setAttribute("MML_SYNC_MSG", "MML_ACK_SYNC_MSG");

            return response;
        }
        return response;
    }

    /**
     * 功能描述: 把ICmdWriteRequest 转换为Inputmml
     * 
     * @return 转换后的Inputmml
     */
    private Inputmml createInputmml(ICmdWriteRequest request, String mml) throws CLISException {
        Inputmml inputmml = new Inputmml();
        // The request must be an ImplCmdWriteRequest; the casts below throw ClassCastException for
        // any other implementation.
        inputmml.setSessionid(request.getSessionId());
        inputmml.setOmmPrivatePara(request.getBuildOmmPara());
        TimezoneTool.setTimezone(request, inputmml);
        inputmml.setMml(mml);
        inputmml.setUsername(((ImplCmdWriteRequest) request).getUserName());
        inputmml.setReserve(CmdInputData.getClientTypeDesc(((ImplCmdWriteRequest) request).getClienttype()));
        inputmml.setCommandCode(((ImplCmdWriteRequest) request).getCmdno());
        inputmml.setMoi(((ImplCmdWriteRequest) request).getOmmMoi());
        inputmml.setNetypeid(request.getCmdSession().getCurNetypeId());

        String tempip = ((ImplCmdWriteRequest) request).getRemoteAddress();
        String sessionIp = (String) request.getCmdSession().getAttribute("SESSION_CLIENT_IP");

        // When the session carries a client IP, it replaces the request's remote address.
        if (sessionIp != null) {
            // 网管下发命令，客户端IP为UCA地址
            tempip = sessionIp;
        }
        inputmml.setIpAddress(tempip);

        String strOperation = request.getCmdInfo().getCmdGeneralInfo().getOperationCode();
        // A command without an operation code of its own is looked up by the MOI's model version,
        // the NE type and the command number.
        if (strOperation == null) {
            String version = OmmsInfoSvrManager.getInstance().getMoiVersion(request.getOmmMoi());
            strOperation = CmdOperationSort.getInstacne().getOperation(version, inputmml.getNetypeid(),
                    request.getCmdInfo().getCmdGeneralInfo().getCmdno());
        }
        // Every request whose random key is not 9 is tagged with the "EMS" attribute.
        if (request.getRandomkey() != 9) {
            inputmml.setAttributes(new String[] { "EMS" });
        }
        inputmml.setClientType(((ImplCmdWriteRequest) request).getClienttype());
        inputmml.setOperationCode(strOperation);

        return inputmml;
    }

    /**
     * 功能描述:把发送的消息封装为EMB消息
     * 
     * @return 封装后的EMB消息
     */
    private EMessage createEMessage(String appName, Inputmml inputmml) throws CLISException {
        // Splits appName at its dots. For "a.b.c.d" the ppu is "a", temp is "b.c.d", the pmu is
        // "b" and the function is "c", the text between temp's first and last dot, so "d" is
        // dropped. A name with fewer than three dots, or a null name, throws a RuntimeException,
        // which becomes CLISException 8736 naming appName.
        EMessage message = null;
        try {
            String ppuName = appName.substring(0, appName.indexOf("."));
            String temp = appName.substring(appName.indexOf(".") + 1, appName.length());
            String pmuName = temp.substring(0, temp.indexOf("."));
            String pmuFunc = temp.substring(temp.indexOf(".") + 1, temp.lastIndexOf("."));

            message = MMLLoadToolService.getEMBService().newEMessage(MMLConst.EMB_MML_IAPP,
                    MMLCLISTool.getDesPath(ppuName, pmuName, pmuFunc), MMLCLISTool.getLocalPath());
            message.addMessageObject(inputmml);
        }
        catch (RuntimeException e) {
            CLISException e1 = new CLISException(8736L);
            e1.setArgs(new String[] { appName });
            throw e1;
        }
        return message;

    }

    /**
     * The base value is the request's send timeout. A non-zero SET_EMB_TIME_OUT string replaces
     * it; otherwise 2 is added. With a base of 30, no attribute gives 32 and "60" gives 60. A
     * non-number throws NumberFormatException, and a request of another type yields 2.
     */
    private long getTimeout(ICmdWriteRequest request) {
        long timeOut = 0L;
        long timeoutSetfromRuntime = 0L;
        if (request instanceof ImplCmdWriteRequest) {
            timeOut = ((ImplCmdWriteRequest) request).getSendOmmTimeOut();
            if (((ImplCmdWriteRequest) request).getAttribute("SET_EMB_TIME_OUT") != null) {
                timeoutSetfromRuntime = Long.parseLong((String) ((ImplCmdWriteRequest) request)
                        .getAttribute("SET_EMB_TIME_OUT"));
            }
        }

        if (timeoutSetfromRuntime != 0L) {
            timeOut = timeoutSetfromRuntime;
        }
        else {
            timeOut += 2;
        }

        return timeOut;
    }

    private String printInputmml(Inputmml inputmml) {
        String printMML = inputmml.getMml();
        // Only the command word before the first colon is logged, so "SHOW X:A=1" is logged as
        // "SHOW X"; the same prefix is returned for the reply log line.
        if ((printMML != null) && (!printMML.equals("")) && (printMML.indexOf(":") != -1)) {
            printMML = printMML.substring(0, printMML.indexOf(":"));
        }

        StringBuffer s = new StringBuffer();
        s.append("Send [" + printMML + "]").append("-");
        s.append("[" + inputmml.getSessionid() + "]").append("-");
        s.append("[" + inputmml.getTimezoneOffset() + "]").append("-");
        s.append("[" + inputmml.getDstOffset() + "]").append("-");
        s.append("[" + inputmml.getTimezoneID() + "]").append("-");
        s.append("[" + inputmml.getTimezoneFormat() + "]");
        dMsg.info(s.toString());

        return printMML;
    }

    private void printOutputmml(String printMML, Outputmml outputmml) {
        StringBuffer s = new StringBuffer();
        s.append("Send return [" + printMML + "]").append("-");
        s.append("[" + outputmml.getSessionid() + "]").append("-");
        s.append("[" + outputmml.getTimezoneOffset() + "]").append("-");
        s.append("[" + outputmml.getDstOffset() + "]").append("-");
        s.append("[" + outputmml.getTimezoneID() + "]");
        dMsg.info(s.toString());
    }

    /*
     * 异步发送命令
     */
    private void asynsendMml(ICmdWriteRequest request, ImplCmdResponse response, Inputmml inputmml, EMessage message,
            String mml, boolean isCheck) throws CLISException, IOException {

        String strFlag = (String) request.getAttribute("IN_BACK_CMD");
        // Any letter case of "TRUE" marks the command as running in the background, and this flag
        // is also passed to the listener and the timeout control.
        if (strFlag != null && strFlag.equalsIgnoreCase("TRUE")) {
            inputmml.setIsAsynCmdOnBack(true);
        }
       
        int random = (int) (Math.random() * 100000000);
        // A present value other than the literal replaces the random code and must be a decimal
        // integer, or Integer.parseInt throws.
        if (request.getAttribute("MML_SYNC_MSG") != null
                && (!((String) request.getAttribute("MML_SYNC_MSG")).equals("MML_SYNC_MSG"))) {
            String randonStr = (String) request.getAttribute("MML_SYNC_MSG");
            random = Integer.parseInt(randonStr);
        }

        // 异步命令结果回调
        ImplAsyncMessageListener listener = new ImplAsyncMessageListener(inputmml.getUsername(),
                inputmml.getSessionid(), inputmml.getIsAsynCmdOnBack());

        // 异步命令序号
        listener.setCmdNo(random);

        // 追加到文件
        IParaValue[] value = request.getIParaValueByNo(1008);
        if (value != null && value.length > 0) {
            listener.setRedirectFileName(value[0].toString() + "_" + System.currentTimeMillis());
        }

        // As in asynCmdPreDeal, the random code and sequence -1 mark the response as an
        // acknowledgement that the caller gets at once.
        response.setAttribute("ASYN_CMD_RANDOM_CODE", random);
        response.setSequence(-1);
        // F接口设置
        ResourceOidDispatch.getInstance().setManagerNeInfo(request, response);

        Object flag = request.getAttribute("ASYNCMD_EXECUTE");
        // A GUI client always gets a non-null flag, whatever ASYNCMD_EXECUTE holds.
        if (request.getAttribute("MML_CLIENT_GUI") != null) {
            flag = new Object();
        }
        
        // Runs before the sender thread starts, so the listener already holds the log id when
        // results arrive.
        insertAsynLog(request, response, isCheck, mml,listener);
 
        AsynTimeoutControl aControl = new AsynTimeoutControl(message.getTimeout(), random, inputmml.getOmmid(),
                inputmml.getSessionid(), inputmml.getIsAsynCmdOnBack());
        aControl.setLogid(inputmml.getLogId());

        StringBuffer sb = new StringBuffer();
        sb.append("Session:" + inputmml.getSessionid());
        sb.append(" Cmd:" + mml);
        sb.append(" totalTimeout:" + message.getTimeout());
        sb.append(" unitTimeout:" + message.getAsynResoneTimeout());

        // Sending happens on a new thread, so this method returns as soon as the thread is
        // started.
        new AsynSendCmdThread(message, listener, flag, sb.toString()).start();
    }
    

    /*
     * 同步发送命令
     */
    private void synsendMml(ICmdWriteRequest request, ImplCmdResponse response, Inputmml inputmml, EMessage message,
            ManagedElementInfo oldNeInfo, String printMML, long startruntime) throws CLISException, EMBException {
        EMessage rtMessage = null;
        EMBService service = MMLLoadToolService.getEMBService();
        mPrn.mpInfo("uca.mml.send.before.parse", "66", 2, "send " + inputmml.getMml() + " cmd to before parse ");
        // Blocks until the back end replies or the message timeout set in dispatchMmlofEms
        // expires; an expiry arrives as an EMBException handled by the caller.
        rtMessage = service.syncRequest(message);
        mPrn.mpInfo("uca.mml.send.before.parse", "66", 2, "send " + inputmml.getMml() + " cmd to before parse end");

        MPTool mpTool = new MPTool("uca.mml.parse.ems.result.outputmml", new String[0]);
        mpTool.addInfo("cmd " + inputmml.getMml() + " return to parse start");

        // The reply must carry at least one object, and the first one must be an Outputmml.
        Outputmml outputmml = (Outputmml) rtMessage.getAllMessageObject().get(0);

        printOutputmml(printMML, outputmml);

        // The reply is parsed into the response first; then broadcasting, the success fields and
        // the F interface data all work on that parsed response.
        handleOutputmml(request, response, outputmml);
        // 广播
        broadcast(request, response, oldNeInfo);
        // 成功情况下运行时间赋值
        setSysSuccessInfo(response, startruntime);
        // F接口设置
        ResourceOidDispatch.getInstance().setManagerNeInfo(request, response);

        mpTool.addInfo("cmd " + inputmml.getMml() + " return to parse end");
        mpTool.print(700L);
    }

    /**
     * Builds and sends a command to the back end. The message timeout comes from getTimeout, and a
     * route timeout other than -1 replaces it. For an async command with timeout type 1 and no
     * interface timeout, the total becomes 8640 and the send timeout is the unit timeout. For
     * example, with a send timeout of 30, a sync command waits 32, and the async case gets 8640
     * total and 30 per unit.
     */
    public void dispatchMmlofEms(String mml, long routeTimeout, long startruntime, String appName, boolean isCheck,
            ManagedElementInfo oldNeInfo, ICmdWriteRequest request, ImplCmdResponse response) throws CLISException,
            IOException {
        dMsg.info("app is null,so into send emb message!");

        Inputmml inputmml = createInputmml(request, mml);
        long timeOut = getTimeout(request);
        long unitTimeout = -1L;

        // 如果后台或路由设置了timeOut，则标记为接口设置的timeout
        boolean isSetTimeoutByInterface = false;
        // Either the runtime attribute or a route timeout counts as set by the interface, and that
        // stops the 8640 default below.
        if ((((ImplCmdWriteRequest) request).getAttribute("SET_EMB_TIME_OUT") != null) || (routeTimeout != -1L)) {
            isSetTimeoutByInterface = true;
        }

        // Only timeout type 1 uses a unit timeout; for any other type it stays -1 and no response
        // timeout is set.
        if (request.getCmdInfo().getCmdGeneralInfo().getTimeouttype() == 1) {
            unitTimeout = ((ImplCmdWriteRequest) request).getSendOmmTimeOut();
        }
        // 打印发送的MML命令
        String printMML = printInputmml(inputmml);

        EMessage message = createEMessage(appName, inputmml);

        try {
            // The long timeout is narrowed to int before it is set.
            message.setTimeout((int) timeOut);
            if (routeTimeout != -1) { // 如果路由设置了Timeout，则使用路由的Timeout
                message.setTimeout((int) routeTimeout);
            }

            if (request.getCmdInfo().getCmdGeneralInfo().isAsyncmd()) {
                // 如果没有设置过全网超时时间.
                if ((unitTimeout != -1L) && (!isSetTimeoutByInterface)) {
                    // 总超时时间设为8640
                    message.setTimeout(8640);
                }
                if (unitTimeout != -1L) {
                    message.setAsynResponseTimeout((int) unitTimeout);
                }
                asynsendMml(request, response, inputmml, message, mml, isCheck);
            }
            else {
                synsendMml(request, response, inputmml, message, oldNeInfo, printMML, startruntime);
            }
        }
        catch (EMBException e) {
            dMsg.info("send ems exception: errorcode: " + e.getErrorCode() + " message: " + e.getMessage() + " mml: "
                    + inputmml.getMml() + " timeOut: " + timeOut + " appName:" + appName);
            if ((e.getArguments() != null) && (e.getArguments().length > 0)) {
                for (int i = 0; i < e.getArguments().length; i++) {
                    dMsg.info("Arguments: " + e.getArguments()[i]);
                }
            }
            dMsg.info(e);
            // forwardException always throws, so an EMB failure leaves this method as a
            // CLISException.
            forwardException(e);
        }
    }
    
    private void insertAsynLog(ICmdWriteRequest request, ImplCmdResponse response, boolean isCheck, String mml,ImplAsyncMessageListener listener) 
    		throws CLISException, IOException
    {
        // multioperate为false说明不是批量模式，
        // request.getCmdInfo()是命令格式，此属性为空是批量开始和批量结束的操作
        // Blog 为0，代表认为不需要记录日志，1为默认需要日志，2表示标准log和非标准log都有
        boolean multioperate = request.getCmdSession().isMultiOperate();
        // A log is written only outside multi-operation mode, when the command has format info,
        // and when its Blog value is not 0; otherwise the listener gets no log id.
        if (!multioperate 
        		&& (request.getCmdInfo() != null) 
        		&& (request.getCmdInfo().getCmdGeneralInfo().getBlog() != 0)) 
        {
        	
        	// 记录操作日志
			long logid = MMLLogUtil.getInstance().insertLog(request, mml,
					response, isCheck);
			
			listener.setLogid(logid);
					
        	// A directory for the log is made only when Blog is 2 and the CSV function is on.
        	if ((request.getCmdInfo().getCmdGeneralInfo().getBlog() == 2) && (MMLToolUtilities.isCSVFunOpen())) {
        		// 创建该日志对应的目录
        		MMLLogUtil.getInstance().createDir(logid);        		
            }
        }
    }

    private void setSysSuccessInfo(ImplCmdResponse response, long startruntime) throws CLISException {
        if (response != null) {
            // The elapsed time is measured from startruntime, e.g. a start at 1000 and now at 1250
            // gives 250; a negative value is stored as 1. A null response gets nothing.
            long runtime = System.currentTimeMillis() - startruntime;
            // 成功状态而且能得到后台正确返回的结果.
            if (runtime < 0L) {
                runtime = 1; // 运行时间可能为负，忽略
            }
            response.setLong("runtime", new long[] { runtime });
            response.setLong("errcode", new long[] { 0L });// 设置后台命令成功ErrorCode
            response.setString("errmsg", new String[] { "SUCCESS" });
            response.setString("errtext", new String[] { "SUCCESS" });
        }
    }

    private void handleOutputmml(ICmdWriteRequest request, ImplCmdResponse response, Outputmml outputmml)
            throws CLISException {
        // The first three characters of the ack are dropped before parsing, so the ack must be at
        // least three characters long.
        String ackMml = outputmml.getAckmml().substring(3);
        // 给response设置一些session数据
        response.setCmdSession(request.getCmdSession());
        response.setBuildOmmPara(outputmml.getOmmPrivatePara());
        TimezoneTool.setTimezone(outputmml, response);
        ((ImplCmdSession) response.getCmdSession()).setCurNetypeId(outputmml.getNetypeid());
        ((ImplCmdSession) response.getCmdSession()).setCurPath(outputmml.getPath());
        StringBuffer sb = new StringBuffer();
        sb.append("The EMB back ackmml is :" + ackMml);
        sb.append(" sessionid is :" + outputmml.getSessionid());
        sb.append(" netypeid is :" + outputmml.getNetypeid());
        sb.append(" modeltype is :" + outputmml.getModetypeid());
        sb.append(" path is :" + outputmml.getPath());
        dMsg.info(sb.toString());

        // The ack is parsed into the response before the default-value check and before the hiding
        // step, which therefore work on the parsed values.
        ClisFactory.getIMMLAnalyser().parse(response, ackMml);
        DefaultValueDispatch.getInstance()
                .setDefalutValueAndCheckResponse(
                        isMatchedNetype(response.getCmdInfo().getAllCmdOutputParaInfo(), request.getCmdSession()
                                .getCurNetypeId(), request.getCmdInfo()), response, response, true, response
                                .isLargeData());

        // 把后台返回的不可见参数设置为不可见
        if ((outputmml.getInvisiblePara() != null) && (outputmml.getInvisiblePara().length > 0)) {
            // Every parameter number listed as invisible in the reply is hidden in the response
            // after parsing.
            int[] paraNo = outputmml.getInvisiblePara();
            for (int i = 0; i < paraNo.length; i++) {
                response.setParaVisible(paraNo[i], false);
            }
        }

    }

    private void forwardException(EMBException e) throws CLISException {
        ErrorInfo errorInfo = null;
        CLISException cls = null;
        try {
            // A failed lookup of the EMB error code under the local MOI is treated the same as no
            // entry.
            errorInfo = OmmsInfoSvrManager.getInstance().getErrorInfo("LOCAL_MOI", e.getErrorCode());
        }
        catch (CLISException e1) {
            // 取错误号失败时候的警告.
            errorInfo = null;
        }

        // With no entry, the error becomes generic code 19534 wrapping the EMB exception; with an
        // entry, the error info text is used and the EMB arguments are copied over.
        if (errorInfo == null) {
            cls = new CLISException(19534L, e);
        }
        else {
            cls = new CLISException(errorInfo.getInfo(), e.getMessage());
            cls.setArgs(e.getArguments());
        }

        // The EMB error code is kept in both cases, and the method always ends by throwing.
        cls.setOriginalErrorCode(e.getErrorCode());
        throw cls;
    }

    /**
     * The three flags are checked one by one, so a command can trigger several broadcasts. Each
     * broadcast failure is only logged and never fails the command.
     */
    private void broadcast(ICmdWriteRequest request, ImplCmdResponse response, ManagedElementInfo oldNeInfo)
            throws CLISException {
        // 如果是广播命令需要将结果广播到其他用户
        if (request.getCmdInfo().getCmdGeneralInfo().isBroadcast()) {
            // Other users receive a clone that carries the NE the session had before the command
            // and the NE the command acted on.
            response.setRuntimeNeInfo(oldNeInfo);
            response.setCurNe(getOperateNe(request, true));
            try {
                MMLSupportToolService.getMmlPPUMessageService().broadcast((ImplCmdResponse) response.clone(),
                        (byte) 2);
            }
            catch (Exception e) {
                dMsg.info("broadcast exception", e);
            }
        }
        // 如果是boardrequest命令需要将请求广播到其他用户
        if (request.getCmdInfo().getCmdGeneralInfo().isBoardrequest()) {
            try {
                MMLSupportToolService.getMmlPPUMessageService().broadcast(request, (byte) 2);
            }
            catch (Exception e) {
                dMsg.info("broadcast exception", e);
            }
        }
        // 扩展BroadCast
        if (request.getCmdInfo().getCmdGeneralInfo().isExtBroadCast()) {
            ((ImplCmdBroadCast) response.getExtBroadCast()).setCurNe(getOperateNe(request, true));
            try {
                MMLSupportToolService.getMmlPPUMessageService().broadcast(response.getExtBroadCast(), (byte) 2);
            }
            catch (Exception e) {
                dMsg.info("broadcast exception", e);
            }
        }

    }

    public IParaDef[] isMatchedNetype(IParaDef[] iparas, long netypeid, CmdInfo cmdinfo) {

        // When the command is not shown by NE, the same array is returned as given. Otherwise only
        // definitions that match the NE type are kept and then sorted, which needs elements that
        // Arrays.sort can compare; an empty input gives an empty array.
        if (cmdinfo.getCmdGeneralInfo().isDisplaybyne()) {
            IParaDef[] result = null;
            Vector vect = new Vector(0);
            for (int i = 0; i < iparas.length; i++) {
                if (MMLToolUtilities.isMatchedNetype(netypeid, iparas[i].getNetypeId())) {
                    vect.add(iparas[i]);
                }
            }
            // 排序
            result = (IParaDef[]) vect.toArray(new IParaDef[vect.size()]);
            Arrays.sort(result);
            return result;
        }
        else {
            return iparas;
        }
    }

    /**
     * On success, the first "neid" value is returned. If reading neid throws, or success is false,
     * the session's current NE is used instead, and 0 when that fails too. A successful request
     * with an empty neid list returns 0.
     */
    public int getOperateNe(ICmdRequest request, boolean success) {
        try {
            if (success) {
                int[] neids = request.getIntByName("neid");
                if (neids.length > 0) {
                    return neids[0];
                }
            }
        }
        catch (CLISException e) {
            // 忽略异常防业务挂掉
            success = false;
        }
        if (!success) {
            try {
                return ((ImplCmdSession) request.getCmdSession()).getCurNeid();
            }
            catch (CLISException e1) {
                return 0;
            }
        }
        return 0;
    }

    public String getVersion() {
        SystemSupportService smService = ServiceAccess.getSystemSupportService();
        String name = smService.getUMSProperty("ums.product");
        if (name != null) {
            // Slashes in the product name become dots; a missing property turns into the text
            // "null" in the result.
            name = name.replace('/', '.');
        }
        String version = smService.getUMSProperty("ums.version.main");
        String patch = smService.getUMSProperty("ums.version.patch");
        // Version and patch are joined with no separator, so "a/b", "1.0" and "P1" give
        // "a.b_1.0P1".
        return name + "_" + version + patch;
    }
    
    
	/**
	 * Both gauges are created only for what their constructors do and are not kept; they share the
	 * first argument, and the second uses a long type while the other uses a float type.
	 */
	public void initUmdGauge() {
		new MmlNumofConcurrentGauge(String
				.valueOf(88830),
				String.valueOf(5),
				DataType.LONG_TYPE);
		new MmlRateofConcurrentGauge(String
				.valueOf(88830),
				String.valueOf(6),
				DataType.FLOAT_TYPE);
	}
}
