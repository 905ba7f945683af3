/*
 * Shows command help in a read-only HTML editor pane held by a lazily created singleton Swing
 * component. A load request arrives through executeMsg and is only recorded: a command code, an
 * optional href, and a flag. load() then chooses what to display: the index page if nothing has
 * been requested, an href file under the versioned help directory, or HTML built from the
 * command's information. Hyperlinks whose description parses as an integer are handled as command
 * codes and rendered in place. Other links navigate the pane to their URL.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.wsf.clis.api.entity.IMmlSession;
import com.talletia.ums.common.mml.wsf.clis.api.service.ISessionManager;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;
import com.talletia.ums.common.mml.wsf.clis.uitl.CmdHelpFactory;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfFactory;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfUtil;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.systemsupport.Par;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPTool;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.apache.commons.lang.StringUtils;

/**
 * Command Help Editor
 * 
 */
public class WsfCmdHelpCmp extends BaseComponent {

	/**
	 * Stays false until loadHelp records a request. load() combines it with an empty hrefAddress
	 * to decide that the index page is shown instead of command help. It is static, and init
	 * resets it to false.
	 */
	private static boolean flag = false;
	private static final String ERROR_PAGE = "errorHelpPage";
	private static final String INDEX_PAGE = "indexHelpPage";
	private static WsfCmdHelpCmp instance = null;
	private static DebugPrn logger = new DebugPrn(WsfCmdHelpCmp.class.getName());
	/**
	 * Operate ID handled by executeMsg: params[0] must be an Integer command code, and an optional
	 * params[1] gives the href of a help page.
	 */
	public static final int OPTID_LOAD_HELP_CONTENT = 1;
	/**
	 * Page files resolve as <par base dir>/conf/res/helpPage/<name>_<language>_clis.html, e.g.
	 * indexHelpPage with language "en" gives conf/res/helpPage/indexHelpPage_en_clis.html.
	 */
	private static final String PAGE_DIR = "conf/res/helpPage/";
	private static final String PAGE_SUFFIX = "_clis.html";
	private static final long serialVersionUID = -8262962882242471806L;

	/**
	 * The first call builds the instance and runs init(), which lays out the pane and loads the
	 * index page. Because the method is synchronized, concurrent first calls create only one
	 * instance.
	 */
	public static synchronized WsfCmdHelpCmp getInstance() {
		if (instance == null) {
			logger.debug(WsfCmdHelpCmp.class + " Inital Start ...");
			instance = new WsfCmdHelpCmp();
			instance.init();
			logger.debug(WsfCmdHelpCmp.class + " Inital Complete.");
		}
		return instance;
	}

	private JEditorPane editorPane = new JEditorPane();
	/**
	 * An empty string means no href was requested. loadHelp stores the trimmed value, and load()
	 * checks it to choose between href and command-code help.
	 */
	private String hrefAddress = "";// html页面的href地址

	private File index_page = null;

	private ISessionManager sessionManager = WsfFactory.getSessionManager();

	/**
	 * Holds -1 until loadHelp or a numeric hyperlink sets it. getCmdInfo returns null for any code
	 * <= 0, so with -1 loadHelpByCode falls back to the index page.
	 */
	private int toLoad = -1;

	/**
	 * 转换命令帮助内容，以便正常显示。
	 * 
	 * @param content
	 * @return
	 */
	private String convertContent(String content) {
		// Null or blank content is returned unchanged. Otherwise each self-closing break form,
		// including the one written with &nbsp; for the space, becomes a plain <br> so the pane
		// renders it as a line break.
		if (content != null && !content.trim().equals("")) {
			content = content.replaceAll("<br />", "<br>");
			content = content.replaceAll("<br/>", "<br>");
			content = content.replaceAll("<br&nbsp;/>", "<br>");
		}
		return content;
	}

	// destory object
	public void destory() {
		// After this the next getInstance call builds and initialises a fresh component.
		this.removeAll();
		instance = null;
	}

	/**
	 * Only records the request; nothing is displayed until load() runs. Other operate IDs are
	 * ignored, and every path returns null.
	 */
	public Object executeMsg(GuiMessage msg) throws DispException {
		Object[] params = msg.getParams();
		switch (msg.getOperateID()) {
			case OPTID_LOAD_HELP_CONTENT :
				loadHelp(params);
				break;
			default :
				break;
		}
		return null;
	}

	private CmdInfo getCmdInfo(int cmdCode, ManagedElementInfo[] neInfos) {
		// A code <= 0 returns null without any lookup, and a lookup failure is logged and also
		// returns null. Callers treat both cases as "show the index page".
		if (cmdCode > 0) {
			try {
				return OmmsInfoSvrManager.getInstance().getCmdInfo(neInfos, cmdCode);
			} catch (CLISException e) {
				logger.error("Excpetion on get command information by code:" + cmdCode, e);
				return null;
			}
		} else {
			return null;
		}
	}

	// return the terminal session's ManagedElementInfos
	private ManagedElementInfo[] getCurrentManagedElementInfos() {
		// Reads the managed elements of the session stored under this fixed key; returns null when
		// that session is absent.
		IMmlSession session = sessionManager.getSession("csp.mml.wsf.terminal");
		if (session != null) {
			return session.getManagedElementInfos();
		}

		return null;

	}

	/**
	 * 根据页面名，获取页面：页面名_语言_clis.html
	 * 
	 * @param pageName
	 * @return
	 */
	private File getPageFile(String pageName) {
		Par par = null;
		try {
			// A failure to find the deployed par is rethrown unchecked. Whether the resulting file
			// exists is checked later, in loadPage.
			par = ServiceAccess.getSystemSupportService().getDeployedPar(this.getClass());
		} catch (Exception e) {
			throw new RuntimeException("Exception on get deployed par", e);
		}
		return new File(par.getBaseDir(), PAGE_DIR + getPageFileName(pageName));
	}

	/**
	 * 根据页面基本名获取文件名
	 * 
	 * @param pageName
	 * @return
	 */
	private String getPageFileName(String pageName) {
		// Uses only the language part of the system locale, not the country.
		return new StringBuffer(pageName).append('_').append(WsfUtil.getSystemLocale().getLanguage())
				.append(PAGE_SUFFIX).toString();
	}

	/**
	 * Registered once, from init.
	 */
	public void hyperlinkListener() {
		editorPane.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent hle) {
				try {
					if (hle.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
						String cmd = hle.getDescription();
						try {
							// A description such as "1024" loads the generated help for command
							// 1024. A non-numeric one, e.g. "page2.html", throws
							// NumberFormatException and the pane follows the link URL instead.
							int cmdNo = Integer.parseInt(cmd);
							toLoad = cmdNo;
							loadHelpByCode();
						} catch (Exception e) {
							// An IOException from setPage reaches the outer catch, which shows the
							// error page.
							editorPane.setPage(hle.getURL());
						}
					}
				} catch (IOException ioe) {
					logger.error("hle.getURL()  is fail" + ioe.getMessage(), ioe);
					loadErrorPage();
				}

			}
		});
	}

	// initialization
	private void init() {
		// Resets the flag so that load() shows the index page until a request is recorded.
		flag = false;
		this.setLayout(new BorderLayout());
		editorPane.setEditable(false);
		editorPane.setContentType("text/html");
		JScrollPane sPanel = new JScrollPane(editorPane);
		sPanel.setBorder(null);
		this.add(sPanel, BorderLayout.CENTER);

		// 加载用户文档首页
		// load help compoent index page (default index page)
		loadIndexPage();
		hyperlinkListener();
	}

	// Load help file
	public synchronized void load() {
		// The early return for the index page skips the final print.
		MPTool mpTool = new MPTool("uca.mml.open.help.tab", new String[0]);
		mpTool.addInfo("open help tab begin");
		synchronized (instance) {
			// With no recorded request and no href, load() shows the index page. Once flag is set
			// it stays true: a non-empty href loads that file, otherwise the command-code help is
			// shown.
			if (!flag && "".equals(hrefAddress)) {
				loadIndexPage();
				return;
			}

			if (hrefAddress != null && !hrefAddress.equals("")) {
				loadHelpByHref();
			} else {
				loadHelpByCode();
			}
		}
		mpTool.print(50L);
	}

	private void loadErrorPage() {
		File file = getPageFile(ERROR_PAGE);
		String str = file.getAbsolutePath();
		str = "file:" + str;
		try {
			// A fresh document is installed before setPage. JEditorPane does not reload a URL it
			// is already showing unless the document is replaced.
			editorPane.setDocument(editorPane.getEditorKit().createDefaultDocument());
			editorPane.setPage(str);
		} catch (IOException e) {
			// Clears the href and calls load() again, which then shows command-code help or the
			// index page depending on flag.
			hrefAddress = "";
			load();
		}

	}

	private void loadHelp(Object[] params) {
		// params[0] must be an Integer or the cast fails. With a one-element array the previous
		// hrefAddress is kept, and a null second element clears it.
		toLoad = ((Integer) params[0]).intValue();
		if (params.length > 1) {
			if (params[1] != null) {
				hrefAddress = params[1].toString().trim();
			} else {
				hrefAddress = "";
			}
		}
		flag = true;
	}

	private String getCurrentVersionPath() throws CLISException {
		ManagedElementInfo[] neInfos = getCurrentManagedElementInfos();
		// Builds the path from the version of the first managed element, giving <model
		// path>/uca-mml-<version>-model/.
		String version = OmmsInfoSvrManager.getInstance().getMoiVersion(neInfos[0].getOmmMoi());
		String path = WsfUtil.getOperationModelPath() + File.separator + "uca-mml-" + version + "-model"
				+ File.separator;
		return path;
	}

	private String getCurrentVersionHelpPath() throws CLISException {
		ManagedElementInfo[] neInfos = getCurrentManagedElementInfos();
		String version = OmmsInfoSvrManager.getInstance().getMoiVersion(neInfos[0].getOmmMoi());
		// The version is passed through MMLToolUtilities.convert before the -help directory name
		// is built.
		version = MMLToolUtilities.convert(version);
		String path = WsfUtil.getOperationModelPath() + File.separator + "uca-mml-" + version + "-help"
				+ File.separator;
		return path;
	}

	private void loadHelpByCode() {
		ManagedElementInfo[] neInfos = getCurrentManagedElementInfos();
		CmdInfo cmdInfo = getCmdInfo(toLoad, neInfos);
		// An unknown command shows the index page. Blank generated content is only logged, and the
		// pane keeps what it showed before.
		if (cmdInfo == null) {
			loadIndexPage();
		} else {
			String content = CmdHelpFactory.generateCmdHelp(cmdInfo, neInfos);
			content = convertContent(content);
			if (StringUtils.isNotBlank(content)) {
				editorPane.setText(content);
				// Moving the caret to 0 scrolls the pane back to the top of the new help.
				editorPane.setCaretPosition(0);
			} else {

				logger.info("Can't load help content! Because the content is empty.");

			}
		}
	}

	private void loadHelpByHref() {
		try {
			String local = WsfUtil.getSystemLocale().getLanguage();
			String filePath = "";

			// With language "en" and href "cmd/ADD.html", this gives <help path>/en/cmd/ADD.html.
			filePath = getCurrentVersionHelpPath() + "/" + local + "/" + hrefAddress;

			File file = new File(filePath);
			logger.info("filePath is:" + filePath);

			// A missing file or a directory falls back to the help generated from toLoad.
			if (!file.exists() || file.isDirectory()) {
				logger.info("hrefAddress is wrong.use deafualt cmd help. " + filePath);
				loadHelpByCode();
				return;
			}
			String str = file.getAbsolutePath();
			str = "file:" + str;
			editorPane.setDocument(editorPane.getEditorKit().createDefaultDocument());
			editorPane.setPage(str);
		} catch (Exception ex) {
			// Any failure, including a version lookup error, is only logged, and the pane keeps
			// its current page.
			logger.error("LoadPage is fail!" + ex.getMessage(), ex);
		}
	}

	// 重新加载索引文件
	// load help compoent index page
	private void loadIndexPage() {
		if (index_page == null) {
			index_page = getPageFile(INDEX_PAGE);
		}
		// Displays the index page resolved by name; if the file is missing, this is only logged.
		loadPage(INDEX_PAGE);
	}

	// load the given help file into the editor pane
	private void loadPage(File file) {
		// A null or missing file is logged, and the pane's content is left as it was.
		if (file != null && file.exists()) {
			// The pane's monitor serialises the document swap and setPage, so two loads do not
			// interleave on the same pane.
			synchronized (editorPane) {
				try {
					logger.debug("Loading help file:" + file.getCanonicalPath());
					editorPane.setDocument(editorPane.getEditorKit().createDefaultDocument());
					editorPane.setPage(file.toURI().toURL());
				} catch (IOException e) {
					logger.error("Exception on load help file:" + file.getAbsolutePath(), e);
				}
			}
		} else {
			if (file == null) {
				logger.error("Load file is null.");
			} else {
				logger.error("Can't find help file:" + file.getAbsolutePath());
			}
		}
	}

	// load the help page with the given base name
	private void loadPage(String pageName) {
		loadPage(getPageFile(pageName));
	}

}
