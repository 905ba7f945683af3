/*
 * Serves MML command-model data for a managed element and opens the CLIS client view on a chosen
 * topology node. Lookups first register the element's commands through registCmdByMoi. They then
 * query OmmsInfoSvrManager or read the serialized command-tree document for the element's model
 * version. The node-opening methods poll static readiness flags on a background thread, wait up to
 * 30 seconds for the command tree, and then select the node on the Swing event thread. One lazily
 * created instance is shared through getInstance.
 */
package com.talletia.ums.common.mml.wsf.clis.service;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceTree;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfCmdTreeCmp;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfTopoCmp;
import com.talletia.ums.common.mml.wsf.clis.uitl.CmdTreeFactory;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfUtil;
import com.talletia.ums.common.mml.wsf.clis.view.ClisClientView;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.SwingUtilities;

import org.jdom.Document;

public class ImplCfgReaderService extends AbstractCfgReaderService {
	
	/**
     * 静态单例对象
     */
    private static ImplCfgReaderService instance =  null;
    
    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ImplCfgReaderService getInstance(){
    	if (instance == null)	
			instance = new ImplCfgReaderService();				
		return instance;    	
    }
    
    /**
     * Prunes the document's root element in place against the given elements and mode.
     */
    public void filterCmdTree(Document doc, ManagedElementInfo[] neInfos, long modeType) throws CLISException {
    	CmdTreeFactory.filterCmdTree(doc.getRootElement(), neInfos, modeType);
    }

	/**
	 * Returns the document stored at <model path>/uca-mml-<version>-model/document/model.document.
	 * It returns null if registration fails, the converted version is null or empty, or the file
	 * cannot be read. Each null result is logged.
	 */
	public Document getOmmCmdTreeDoc(String moi) {
		try {
			registCmdByMoi(moi);
		} catch (CLISException e1) {
			dMsg.info("CLISException occur when registCmdByMoi:"+moi,e1);
			return null;
		}
		
		Document doc = null;
		String version = OmmsInfoSvrManager.getInstance().getMoiVersion(moi);
		version = MMLToolUtilities.convert(version);
		if(version!=null&&!"".equals(version)) {
			try {	
				String docPath = WsfUtil.getOperationModelPath() + File.separator
				+ "uca-mml-"+version+"-model" + File.separator
				+ "document" + File.separator;
			
				doc = (Document) WsfUtil.readObjectFromFile("model.document",
						docPath);
			} catch (CLISException e) {
				doc = null;
			} catch (FileNotFoundException e) {
				dMsg.info("FileNotFoundException occur when getOmmCmdTreeDoc by version:"+version+" and moi:"+moi,e);
				doc = null;
			} catch (IOException e) {
				dMsg.info("IOException occur when getOmmCmdTreeDoc by version:"+version+" and moi:"+moi,e);
				doc = null;
			}
		}
		if(doc == null)
			dMsg.info("Can not getOmmCmdTreeDoc by version:"+version+" and moi:"+moi);
		return doc;
	}
	
	@Override
	public CmdInfo getCmdInfo(String moi,int cmdno) throws CLISException{
		CmdInfo cmdInfo = null;
		try{
			registCmdByMoi(moi);
			cmdInfo = OmmsInfoSvrManager.getInstance().getCmdInfo(moi,cmdno);
		}catch(CLISException cle){
			
			// 19553: the model is still being loaded
			if(cle.getErrorcode()==19553L)
				throw new CLISException(19553L,new ErrorCodeException(MMLUcaConst.MODELFILECOPY_NOT_FINISHED,"model file copying not finished"));
			else
				OmmsInfoSvrManager.getInstance().getErrorInfo(cle);
			
		}
		return cmdInfo;
	}
	
	/**
	 * Same flow as getCmdInfo, for enumeration definitions, including the 19553 rethrow.
	 */
	public EnumInfo getEnumInfo(String moi,int enumno) throws CLISException{
		EnumInfo enumInfo = null;
		try{
			registCmdByMoi(moi);
			enumInfo = OmmsInfoSvrManager.getInstance().getEnumInfo(moi,enumno);
		} catch (CLISException cle) {

			// 19553: the model is still being loaded
			if (cle.getErrorcode() == 19553L)
				throw new CLISException(19553L,
						new ErrorCodeException(MMLUcaConst.MODELFILECOPY_NOT_FINISHED,
								"model file copying not finished"));
			else
				OmmsInfoSvrManager.getInstance().getErrorInfo(cle);

		}
		return enumInfo;
	}
	
	/**
	 * Set by the oid overload and read later on the Swing thread, so a second call before the
	 * selection runs replaces the data the first one selects.
	 */
	private ResourceData[] datas =null;
	/**
	 * Looks up node data for the oid, opens the client view and later selects only the first node
	 * returned. The outer thread waits for the topology tree and returns if opening failed. The
	 * inner thread waits at most 30000 ms for the command tree, then goes on whether or not it
	 * loaded.
	 */
	public void openClientViewAndSelectNode(String oid){
		datas = ServiceAccess.getResourcePPUClientService().		
                queryNodeDatas(oid); 
		MMLLoadToolService.getMainFrameService().openClientView("clis-module");
		new Thread(new Runnable() {

			public void run() {
				// Runs on a background thread and sleeps there in steps of 50 ms until the topology
				// tree is loaded or opening has failed.
				while (!ClisClientView.topoTreeLoaded) {
					try {
                        if (ClisClientView.isOpenFail) {
                            break;
                        }
						Thread.sleep(50);
					} catch (InterruptedException e) {
						continue;
					}
				}
                if (ClisClientView.isOpenFail) {
                    return;
                }
				new Thread() {

					public void run() {
						//等待命令树加载完毕
						long startTime = System.currentTimeMillis();
						// Polled every 50 ms, this cap allows about 600 checks before giving up.
						long timeLimit = 30000;
						while (!WsfCmdTreeCmp.isCmdTreeLoaded() && (System.currentTimeMillis() - startTime) <= timeLimit){
							try{
								Thread.sleep(50);
							}catch (InterruptedException e) {
								continue;
							}
						}
						SwingUtilities.invokeLater(new Runnable() {//因为需要访问图形界面元件，所以需要将下面 操作的代码放到图形情景中完成!
									public void run() {
										try {
											ResourceTree tree = WsfTopoCmp
													.getInstance().topoTree;
											// 如果tree为空,则不往下执行
											if (tree != null
													&& datas.length > 0) {
												// Only the first match is selected; isUserOper is
												// set to true before onSelectionValueChanged is
												// invoked.
												ResourceData[] data = { datas[0] };
												
												tree.selectData(data);
												WsfTopoCmp.getInstance().isUserOper = true;
												WsfTopoCmp.getInstance()
														.onSelectionValueChanged();
											}else{
												dMsg.warn("WsfTopo is null or ResourceData is null " + datas.length);
											}
										}catch(CLISException e){
											dMsg.error("openClientViewAndSelectNode error",e);
										}
									}
								});
					}
				}.start();
				
			}

		}).start();
	}
	
	/**
	 * Same flow as the oid overload, but selects the whole given array, captured as a final
	 * parameter instead of the shared field.
	 */
	public void openClientViewAndSelectNode(final ResourceData[] resourceDate){
		MMLLoadToolService.getMainFrameService().openClientView("clis-module");
		new Thread(new Runnable() {

			public void run() {
				while (!ClisClientView.topoTreeLoaded) {
                    // Unlike the other overload, the open-failure flag is checked before each
                    // sleep and an interrupt is ignored without retrying early.
                    if (ClisClientView.isOpenFail) 
                        break;
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {}
				}
                if (ClisClientView.isOpenFail) 
                    return;

                
					new Thread() {

						public void run() {
							//等待命令树加载完毕
							long startTime = System.currentTimeMillis();
							long timeLimit = 30000;
							while (!WsfCmdTreeCmp.isCmdTreeLoaded() && (System.currentTimeMillis() - startTime) <= timeLimit){
								try{
									Thread.sleep(50);
								}catch (InterruptedException e) {
									continue;
								}
							}
							SwingUtilities.invokeLater(new Runnable() {//因为需要访问图形界面元件，所以需要将下面 操作的代码放到图形情景中完成!
										public void run() {
											try {
												ResourceTree tree = WsfTopoCmp
														.getInstance().topoTree;
												// 如果tree为空,则不往下执行
												if (tree != null
														&& resourceDate.length > 0) {
													tree.selectData(resourceDate);
													WsfTopoCmp.getInstance().isUserOper = true;
													WsfTopoCmp.getInstance()
															.onSelectionValueChanged();
												}else{
													dMsg.warn("WsfTopo is null or ResourceData is null " + resourceDate.length);
												}
											}catch(CLISException e){
												dMsg.error("openClientViewAndSelectNode error",e);
											}
										}
									});
						}
					}.start();
				
			}

		}).start();
	}
}
