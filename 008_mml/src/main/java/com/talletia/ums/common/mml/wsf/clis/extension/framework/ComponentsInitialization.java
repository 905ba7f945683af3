/*
 * Builds the GUI frame singleton when the client view starts, and on destory tears down the tab
 * container manager and then the message dispatcher. Init turns every failure into a
 * CLISException. One that already carries detail text passes through unchanged, one without detail
 * is rebuilt with a title and detail taken from the original, and any other exception becomes a
 * generic component-init fatal error.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.framework;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.wsf.clis.extension.IClientViewController;
import com.talletia.ums.common.mml.wsf.clis.guictrl.TabContainerManager;
import com.talletia.ums.common.mml.wsf.clis.guictrl.WsfGuiFrame;
import com.talletia.ums.common.mml.wsf.clis.message.MessageDispatcher;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.uep.api.pfl.mainframe.ClientViewContext;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPTool;

import org.apache.commons.lang.StringUtils;

public class ComponentsInitialization implements IClientViewController {

	private static MPTool mPrn = new MPTool("uca.mml.componentsinitialization.init", new String[] { "ComponentsInitialization init" });
	private final static DebugPrn logger = new DebugPrn(ComponentsInitialization.class.getName());
	private static ComponentsInitialization controller;

	private ComponentsInitialization() {
	}

	public static ComponentsInitialization getInstance() {
		if (controller == null) {
			controller = new ComponentsInitialization();
		}

		return controller;
	}

	/**
	 * Tab containers are destroyed before the message dispatcher, in that fixed order.
	 */
	public void destory() throws CLISException {
		logger.info("Destory start ......");

		TabContainerManager.getInstance().destory();
		MessageDispatcher.getInstance().destory();
	}

	public void init(ClientViewContext content) throws CLISException {
		logger.info("Initializing start ......");
		mPrn.addInfo("init ComponentsInitialization begin");
		try {
			// Called only to force creation of the frame; the returned instance is discarded.
			WsfGuiFrame.getInstance();
			mPrn.addInfo("init ComponentsInitialization end");
			mPrn.print(0L);
		}catch(CLISException e){
			// A blank detail is filled in from the exception itself: the title comes from
			// OmmsInfoSvrManager and the detail from TerminalUtils, so the caller always gets
			// something to display.
			if( StringUtils.isNotBlank(e.getDetailInfo()))
				throw e;
			else
				throw new CLISException(OmmsInfoSvrManager.getInstance().getErrorTitle(e), TerminalUtils.getErrorDetail(e));
		} catch (Exception e) {
			// The original exception is only logged here. The CLISException thrown next carries
			// just the localized fatal label and an empty detail, not the cause.
			logger.info("", e);
			throw new CLISException(TerminalUtils.getGuiLabel("csp.mml.wsf.clientview.init.fatal.cause.component"), "");
		}

		logger.info("Initializing end ......");
	}
}
