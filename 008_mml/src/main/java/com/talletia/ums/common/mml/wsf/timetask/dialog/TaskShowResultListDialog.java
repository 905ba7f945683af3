/*
 * A modal Swing dialog that lists the result packages of a timed MML task and lets the user view
 * or export the selected one. The MmlTaskInfo constructor builds the table, toolbar and status
 * bar, then asks FManager.getAllResult to fill the list asynchronously through a
 * ResultShowResponseListener tied to fgResultListShow. Viewing runs doDownLoadFile, which opens a
 * TaskShowResultDialog and starts a ResultParse thread; that thread downloads and unzips the
 * package with downloadZip and fills the child dialog's table from timing-task-result.xml.
 * Exporting runs on a new thread: initSysCmd, then export_txt picks a target file and writeFile
 * writes it as CSV or plain text. Closing always unregisters the listener before dispose.
 */
package com.talletia.ums.common.mml.wsf.timetask.dialog;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.common.mml.common.clis.wsf.CmdResultVSFileFilter;
import com.talletia.ums.common.mml.common.timetask.FTPHelper;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.common.timetask.TaskItem;
import com.talletia.ums.common.mml.wsf.clis.gui.UpBorder;
import com.talletia.ums.common.mml.wsf.clis.uitl.FileUtil;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfUtil;
import com.talletia.ums.common.mml.wsf.timetask.FManager;
import com.talletia.ums.common.mml.wsf.timetask.tool.ExportTool;
import com.talletia.ums.common.mml.wsf.timetask.tool.TimingTaskTool;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.mainframe.InitialException;
import com.talletia.ums.uep.api.psl.vfs.FileObject;
import com.talletia.ums.uep.api.psl.vfs.FileSystemException;
import com.talletia.ums.uep.api.psl.vfs.FileSystemManager;
import com.talletia.ums.uep.api.psl.vfs.Selectors;
import com.talletia.ums.uep.api.psl.vfs.VfsService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPTool;
import com.talletia.ums.uep.api.util.operationmodel.client.ClientOperationModel;
import com.talletia.ums.uep.gui.component.TableHelper;
import com.talletia.ums.uep.gui.component.VFSFileChooser;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.ZJToolBarButton;
import com.talletia.ums.uep.gui.component.progressBar.ZXVirProgressBar;
import com.talletia.ums.uep.gui.component.util.DialogDescPanel;
import com.talletia.ums.uep.gui.component.util.UIToolKit;
import com.talletia.ums.uep.gui.component.xml.XMLToolBar;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import org.jdom.Element;

public class TaskShowResultListDialog extends JDialog {
	
	private static final long serialVersionUID = -6842561703991354405L;
	private DebugPrn dMsg = new DebugPrn(TaskShowResultListDialog.class.getName());
	/**
	 * Replaced in the MmlTaskInfo constructor by the table TableHelper builds over
	 * jtbModelTableInfoModel; column 0 of the model holds TaskItem objects, which both button
	 * handlers cast back.
	 */
	public JTable resultTable=new JTable();
	public NonEditableTableModel jtbModelTableInfoModel = new NonEditableTableModel();

    public JButton jbClose = new JButton(TimingTaskTool
			.getWsfLabel("TaskShowResultDialog.jbClose"));
	private JFrame aframe = null;
	/**
	 * Base temp directory; every download appends a millisecond timestamp and a separator, so each
	 * view or export unpacks into its own folder.
	 */
	private String loaclePath=MMLUsfConst.MML_TIMINGTASK_TEMPPATH;
	private Element elmRoot=null;
	/**
	 * Used by downloadZip as the remote parent folder for task items whose type is neither 0 nor
	 * 2.
	 */
	private String strTaskName=null;//用户输入的任务名称
	/**
	 * For type 0 items downloadZip turns this id into the remote parent folder through
	 * MmlTaskUtil.getTaskTimestamp.
	 */
	private String strTaskId=null;
    //key for store Action name in local
	private String STR_ESCAPE_RELEASED = "ESCAPE_RELEASED";
	
	private KeyStroke ESCAPE_STROKE = KeyStroke.getKeyStroke(
			KeyEvent.VK_ESCAPE, 0, false);
	
	/**
	 * Passed to FManager.getAllResult and unregistered in jBtnCancel_actionPerformed, so the
	 * asynchronous listener lives only as long as the dialog.
	 */
	private FIMessage fgResultListShow = new FIMessage(4572);
	
	private JToolBar toolbar = new JToolBar();
	
	public ZJToolBarButton jbResultShow = new ZJToolBarButton();
	public ZJToolBarButton exportResultButton = new ZJToolBarButton();
	/**
	 * strResultName without its last four characters, the type suffix: "r1.zip" gives "r1".
	 */
	private String resultName=null;
	private String strResultName=null;// 结果包名字 文件名
	
	protected static final DebugPrn logger = new DebugPrn(TaskShowResultListDialog.class.getName());
	private ZXVirProgressBar statusBar = new ZXVirProgressBar();
	private JLabel statusLabel = new JLabel(" ");
	/**
	 * Only used by downloadZip for type 2 items, where it is the complete remote source; only the
	 * first constructor sets it.
	 */
	private String scriptRemoteUrl = null;
	/**
	 * Keyed by the timestamp string of each view operation: ResultParse writes "false" when it
	 * starts and "true" in its finally block, and getTimeToFinishMap exposes it.
	 */
	private HashMap<String, String> timeToFinishMap = new HashMap<String, String>();
	
	/**
	 * Stores its arguments only; unlike the MmlTaskInfo constructor it sets no title or modality,
	 * builds no layout and requests no result list.
	 */
	public TaskShowResultListDialog(JFrame aframe, TaskItem taskItem,
			String strResultName,String scriptRemoteUrl) {
		this.aframe = aframe;
		this.taskItem = taskItem;
		this.strResultName=strResultName;
		this.scriptRemoteUrl=scriptRemoteUrl;
	}
	
	/**
	 * Stores state only and takes the result package name, suffix included, from the task item.
	 */
	public TaskShowResultListDialog(JFrame aframe, TaskItem taskItem,String taskId) {
		this.aframe = aframe;
		this.taskItem = taskItem;
		this.strResultName=taskItem.getFilename();//结果包的名字 带类型后缀
		this.strTaskId=taskId;
	}
	
	public TaskShowResultListDialog(JFrame aframe, MmlTaskInfo taskInfo) {
		// Modal, so the caller blocks while the dialog is visible.
		super(aframe, MmlTaskUtil.getGuiLabel("MmlTaskContext.TIP_RESULT_SHOW"),true);
		this.aframe = aframe;
		this.strTaskName=taskInfo.getTaskName();//任务的名字，用户输入的
		this.strTaskId=taskInfo.getTaskId();
		statusLabel.setPreferredSize(new Dimension(21, 22));
		statusLabel.setMaximumSize(new Dimension(21, 22));
		statusLabel.setMinimumSize(new Dimension(21, 22));
		// Columns go into the model before the table is created over it, so the new table picks up
		// both headers.
		this.addTableColumn();
		this.resultTable=TableHelper.createTableComposite(null, jtbModelTableInfoModel,2).getTable();
		// setlayOut places resultTable through initComponent, so it must run after the table is
		// replaced; initAction must come after it because it overrides the close operation
		// setlayOut sets.
		this.setlayOut();
		this.initAction();
		// The list arrives asynchronously; the dialog is shown with an empty table until the
		// listener responds.
		FManager.getAllResult(fgResultListShow,
				new ResultShowResponseListener(this), taskInfo);
		this.setSize(800, 560);
	    this.setMinimumSize(new Dimension(800, 560));
		
	}
	//设置按钮
	private void initToolBar() {
		jbResultShow.setToolTipText(TimingTaskTool
				.getWsfLabel("TaskShowResultDialog.title"));
		jbResultShow.setIcon(UIToolKit.getIcon("uep-detail"));
		jbResultShow.setEnabled(false);
		
		exportResultButton.setToolTipText(TimingTaskTool
				.getWsfLabel("TaskShowResultDialog.jbDown.title"));
		exportResultButton.setIcon(UIToolKit.getIcon("uep-export"));
		exportResultButton.setEnabled(false);
		
		toolbar.add(jbResultShow);
		toolbar.add(exportResultButton);
		toolbar.setFloatable(false);
		XMLToolBar.decorateExistedToolBar(toolbar);
	}
	//添加table列名
	private void addTableColumn(){
		jtbModelTableInfoModel.addColumn(TimingTaskTool.getWsfLabel("TaskShowResultListDialog:filename"));
		jtbModelTableInfoModel.addColumn(TimingTaskTool.getWsfLabel("TaskShowResultListDialog:createTime"));
	}
	
	private JPanel statusPanel = new JPanel();
	
	/**
	 * Five rows in one GridBag column: description, toolbar, result table, close button and status
	 * panel; only the table row has vertical weight 1.0, so it takes all extra height.
	 */
	private void setlayOut() {
		// Overridden by initAction, which sets DO_NOTHING_ON_CLOSE.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.getContentPane().setLayout(new GridBagLayout());

		DialogDescPanel panel = UIToolKit.createDialogDescPanel("TaskShowResultDialog",
                TimingTaskTool.getWsfLabel("TaskShowResultDialog.description"),
                UIToolKit.getIcon("uep-d-uep-view-result"));
		this.getContentPane().add(panel,
				new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
						GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 0, 0), 0, 0));
		//add toolbar
		this.initToolBar();//初始化toolbar按钮
		this.getContentPane().add(toolbar,
				new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
						GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
						new Insets(6, 12, 3, 12), 0, 0));
		// 结果列表
		this.getContentPane().add(initComponent(),
				new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(3, 12, 0, 12), 0, 0));
		//按钮
		jbClose.setMnemonic('C');
		this.getContentPane().add(jbClose,
				new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
						GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(12, 12, 12, 12), 0, 0));
		statusPanel.setBorder(new UpBorder());
		statusPanel.setLayout(new GridBagLayout());
		this.getContentPane().add(statusPanel,
				new GridBagConstraints(0, 4, 1, 1, 1.0, 0d,
						GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
						0, 0));
		// Swaps in a fresh bar at 0; finishProgress later removes it and puts statusLabel in the
		// same cell.
		statusBar = new ZXVirProgressBar();
		statusBar.setValue(0);
		statusPanel.add(statusBar, new GridBagConstraints(0, 0, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(2, 4, 2, 0), 0, 0));
		statusPanel.add(new JLabel(), new GridBagConstraints(0, 1, 1, 1, 1, 0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		UIToolKit.adjustLocationToScreenCenter(this);
	}
	
	/**
	 * Completes the bar, releases it and puts statusLabel in cell (0,0) in its place; validate and
	 * repaint make the layout change visible.
	 */
	public void finishProgress(){
		statusBar.setValue(100);
		statusBar.release();
		statusPanel.remove(statusBar);
		statusPanel.add(statusLabel,new GridBagConstraints(0,0,1,1,0,0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(2, 4, 2, 0), 0, 0));
		this.validate();
		this.repaint();
	}
     JScrollPane cmdPanel = new JScrollPane();
 	/**
 	 * AUTO_RESIZE_OFF keeps the preferred widths set below. The split is deferred with invokeLater
 	 * so the header has its laid-out width: a 760 px header gives 380 px to each column.
 	 */
 	private JScrollPane initComponent() {
 		resultTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
 		resultTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
 	
 		cmdPanel.getViewport().add(resultTable);
 		SwingUtilities.invokeLater(new Runnable() {
 			@Override
 			public void run() {
 				int width=resultTable.getTableHeader().getWidth();
 				int perVal=width/2;
 				resultTable.getColumnModel().getColumn(0).setPreferredWidth(perVal);
 				resultTable.getColumnModel().getColumn(1).setPreferredWidth(perVal);
 			}
 		});
 		return cmdPanel;
 	}
        /**
         * The currently chosen result; the view and export handlers overwrite it, and downloadZip
         * and writeFile read its type to choose remote and local paths.
         */
        private TaskItem taskItem=null;

 	private void initAction(){
 		jbResultShow.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				MPTool mpTool = new MPTool("uca.mml.timer.task.result.view.cmd");
				mpTool.addInfo("begin");
				// Converts the view row to a model row so the right TaskItem is read even when the
				// table is sorted.
				int modelRow = TableHelper.getModelRow(resultTable, resultTable.getSelectedRow());
 				taskItem = (TaskItem) jtbModelTableInfoModel
						.getValueAt(modelRow, 0);
				// Sets the field that doDownLoadFile and ResultParse read.
				strResultName=taskItem.getFilename();//结果包的名字 带类型后缀
 				doDownLoadFile();
				mpTool.addInfo("end");
				mpTool.print(1000L);
			}
		});
 		exportResultButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The export runs on a new thread; both buttons stay disabled until its finally
				// block.
				new Thread(){
                    public void run() {
                    	exportResultButton.setEnabled(false);
    					jbResultShow.setEnabled(false);
    					String statusDesc = null;
    					try {
    						// If the system command info cannot be loaded, the export stops here
    						// with an error message and the buttons are re-enabled.
    						initSysCmd();
						} catch (Exception e) {
							dMsg.info("Exception", e);
							MMLLoadToolService.getMainFrameService().writeErrorMessage(
									"TaskModule",
									TimingTaskTool.getWsfLabel("ExportFail") + e.getMessage());
							exportResultButton.setEnabled(true);
	    					jbResultShow.setEnabled(true);
	    					return;
						}
    					try {
							int modelRow = TableHelper.getModelRow(resultTable, resultTable.getSelectedRow());
			 				taskItem = (TaskItem) jtbModelTableInfoModel
									.getValueAt(modelRow, 0);
							// A local that shadows the field; writeFile receives it as a
							// parameter, so the field is left unchanged.
							String strResultName=taskItem.getFilename();//结果包的名字 带类型后缀
							export_txt(strResultName);
						} catch (Exception e1) {
							dMsg.info("Exception", e1);
							String detail = e1.getMessage(); 
							if (detail != null && !detail.equals("")) {
								statusDesc = TerminalUtils.getGuiLabel("SAVE_FILE_FAIL") + detail;
							}else{
								statusDesc = TerminalUtils.getGuiLabel("SAVE_FILE_FAIL");
							}
							ZJShowMsgPane.showMessageDialog(TaskShowResultListDialog.this,
									statusDesc, JOptionPane.INFORMATION_MESSAGE);
						}finally{
				        	// statusDesc is only set on failure, so the bar is reset here only
				        	// then; on success writeFile resets it itself.
				        	if(statusDesc != null){
								SwingUtilities.invokeLater(new Runnable(){
					        		@Override
									public void run() {
					        			statusBar.setValue(100);
					        			statusBar.release();
					        			statusPanel.remove(statusBar);
					        			statusPanel.add(statusLabel,new GridBagConstraints(0,0,1,1,0,0,
				        				        GridBagConstraints.WEST, GridBagConstraints.NONE,
				        				        new Insets(2, 4, 2, 0), 0, 0));
					        			TaskShowResultListDialog.this.validate();
					        			TaskShowResultListDialog.this.repaint();
					        		}
					        	});
			        				
				        	}
				        	exportResultButton.setEnabled(true);
	    					jbResultShow.setEnabled(true);
				        }
                    }
				}.start();
				
			}
		});
 		
 		jbClose.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				jBtnCancel_actionPerformed();
			}
		});
 		// Routes the window close button through jBtnCancel_actionPerformed so the async listener
 		// is unregistered before dispose.
 		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
 		addWindowListener(new WindowAdapter() {
 			@Override
 			public void windowClosing(WindowEvent e) {
 				jBtnCancel_actionPerformed();
 			}
 		});
 		// Escape takes the same close path as the button and the window close.
 		registerEscapeAction(getRootPane(), new AbstractAction() {
 			private static final long serialVersionUID = 6914281120394630214L;
 			@Override
 			public void actionPerformed(ActionEvent e) {
 				jBtnCancel_actionPerformed();
 			}
 		});
 	}

	/**
	 * Loops on the save dialog: cancel or a null URL ends without writing, a new file is written
	 * at once, an existing file needs confirmation, and declining reopens the chooser.
	 */
	private void export_txt(String strResultName) throws FileNotFoundException, IOException, CLISException, URISyntaxException {
		VFSFileChooser oFileChooser = new VFSFileChooser();
		oFileChooser.setDialogTitle(TimingTaskTool
				.getWsfLabel("TaskShowResultDialog.jbDown.title"));
		oFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		oFileChooser.addChoosableFileFilter(new CmdResultVSFileFilter());
		oFileChooser.setAcceptAllFileFilterUsed(false);
		oFileChooser.setRemoteDirectoryVisible(false);
		oFileChooser.setSelectedFileName(TimingTaskTool
				.getWsfLabel("TaskShowResultDialog.jbDown.title"));
		while (true) {
			int option = oFileChooser.showSaveDialog(TaskShowResultListDialog.this);
			if (option == JFileChooser.APPROVE_OPTION) {
				FileObject fileObj = oFileChooser.getSelectedFile();
				URL url = fileObj.getURL();
				String pathUrl = "";
				if (url == null)
					break;
				else {
					// URL to URI to path turns a file: URL into a local absolute path.
					pathUrl = new File(url.toURI().getPath()).getAbsolutePath();
				}
				
				if (!oFileChooser.getSelectedFile().exists()) {
					
					File fileSave = new File(pathUrl);
					if (fileSave != null) {
						writeFile(fileSave, strResultName);
					}
					return;
				}
				String confirmInfo = TerminalUtils.getGuiInfo("OVERWRITE_EXIST_FILE",
						new String[] { new File(pathUrl).getAbsolutePath() });
				String title = TerminalUtils.getGuiLabel("FILE_SAVE_CONFIRM_TITLE");
				
		        int value = ZJShowMsgPane.showConfirmDialog(MMLLoadToolService.getMainFrameService().getContainerFrame("TaskModule"),
						confirmInfo, title, JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE);
		        
				if (value == JOptionPane.YES_OPTION) {
					
					File fileSave = new File(pathUrl);
					if (fileSave != null) {
						// Truncates the existing file first, because the TXT export appends
						// command by command and would otherwise add to old content.
						FileUtil.witeFileByAppend(fileSave.getAbsolutePath(), "", false);
						writeFile(fileSave, strResultName);
					}
					return;
				}
				else{
					continue;
				}
			}else{
				break;
			}
		}
	}

	/**
	 * Downloads and unpacks the package into a timestamped temp folder, reads
	 * timing-task-result.xml, and writes the target as CSV when the unpacked folder holds a file
	 * ending in uca-mml-csvdesc.xml, otherwise as text.
	 */
	private void writeFile(File file, final String strResultName) throws IOException,
			CLISException {
		MPTool mpTool = new MPTool("uca.mml.timer.task.result.export");
		mpTool.addInfo("begin");
		long timeForExp = System.currentTimeMillis();
		//下载zip
		String resultName = strResultName.substring(0, strResultName.length() - 4);
		// Shows a fresh progress bar on the event thread while the download and write continue on
		// this thread.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				statusBar = new ZXVirProgressBar();
				statusBar.setValue(0);
				statusPanel.remove(statusLabel);
				statusPanel.add(statusBar, new GridBagConstraints(0, 0, 1, 1,
		        		0, 0, GridBagConstraints.WEST,
		                GridBagConstraints.NONE, new Insets(2, 4, 2, 0), 0, 0));
				TaskShowResultListDialog.this.validate();
				TaskShowResultListDialog.this.repaint();
			} 
		});
		try {
			// Same base folder layout as ResultParse: loaclePath, then the timestamp, then
			// resultName.
			File[] fileZip = downloadZip(
					loaclePath + timeForExp + File.separator, strResultName,
					resultName);
			boolean bFindResult = false;
			for (int j = 0; j < fileZip.length; j++) {
				if (fileZip[j].getName().equalsIgnoreCase("timing-task-result.xml")) {
					elmRoot = TimingTaskTool.getRootElementFromXMLFile(fileZip[j]);
					bFindResult = true;
					break;
				}
			}
			if (!bFindResult) {
				ZJShowMsgPane.showMessageDialog(TaskShowResultListDialog.this,
						TimingTaskTool.getWsfLabel("TaskShowResultDialog.errorNotResultFile"),
						JOptionPane.ERROR_MESSAGE);
				// Removes only the unpacked folder here; the finally block then removes the whole
				// timestamp folder.
				MmlTaskUtil.deleteDirectory(loaclePath + timeForExp + File.separator + resultName + File.separator);
				return;
			}
			String path = null;
			// Type 0 and 2 packages unpack flat; other types nest a folder of the same name, as in
			// base/123/r1/r1/.
			if (taskItem.getType() == 0||taskItem.getType() ==2) {
				path = loaclePath + timeForExp +File.separator + resultName +File.separator;
			}else{
				path = loaclePath + timeForExp + File.separator + resultName + File.separator
						+ resultName + File.separator;
			}
			List chileList = elmRoot.getChildren();
			File dirFile = new File(path);
			String names[] = dirFile.list();
			boolean isCSVStructure = false; 
			for (int i = 0; names != null && i < names.length; i++) {
				if (names[i].endsWith("uca-mml-csvdesc.xml")) {
					//存在uca-mml-csvdesc.xml，就认为结果是csv格式，可以采用导出csv文件
					isCSVStructure = true; 
					break;
				}
			}
			if(isCSVStructure){
				//CSV结构的结果，用ExportTool导出
				ExportTool expTool = new ExportTool();
				expTool.export(file.getAbsolutePath(), path, elmRoot);
			}else{
				//TXT结构的结果，逐条命令追加写入文件
		        for(int j=0;j<chileList.size();j++){
		        	StringBuilder sb=new StringBuilder();
		        	Element elmChildInfo=(Element)chileList.get(j);
		        	sb.append("NO."+elmChildInfo.getChild("no").getText()+" : "+elmChildInfo.getChild("name").getText());
		        	sb.append("\n");
		        	sb.append("-------------");
		        	String strOid=elmChildInfo.getChild("exe-oid").getText();
		        	sb.append(strOid);
		        	sb.append("-------------");
		        	sb.append("\n");
		        	// Loads the stored response object for this command number from the unpacked
		        	// folder.
		        	ImplWsfCmdResponse wsfReponse=(ImplWsfCmdResponse)WsfUtil.readObjectFromFileForTimingTask(
		        			elmChildInfo.getChild("no").getText(),path
		        			);
		        	Iterator it=wsfReponse.AckMMLIterator();
		        	while(it.hasNext()){
		        		sb.append((String)it.next());
		        	}
		        	sb.append("\n");
		        	FileUtil.witeFileByAppend(file.getAbsolutePath(), sb.toString(), true);	
		        }
			}
			// On success resets the status bar and reports on the event thread.
			SwingUtilities.invokeLater(new Runnable(){
        		@Override
				public void run() {
        			statusBar.setValue(100);
        			statusBar.release();
        			statusPanel.remove(statusBar);
        			statusPanel.add(statusLabel,new GridBagConstraints(0,0,1,1,0,0,
		        		        GridBagConstraints.WEST, GridBagConstraints.NONE,
		        		        new Insets(2, 4, 2, 0), 0, 0));
        			TaskShowResultListDialog.this.validate();
        			TaskShowResultListDialog.this.repaint();
        			ZJShowMsgPane.showMessageDialog(TaskShowResultListDialog.this,
    						TimingTaskTool.getWsfLabel("CommandResultPanel:exportsuccuss"),
    						JOptionPane.INFORMATION_MESSAGE);
        		}
        	});
		} finally {
			// Runs on success and failure, so the temp download never stays behind; when an
			// exception escapes, the MPTool end entries below are skipped.
			MmlTaskUtil.deleteDirectory(loaclePath + timeForExp + File.separator );
		}
		mpTool.addInfo("end");
		mpTool.print(1000L);
	}
	
	/**
	 * One timestamp names the temp folder, ties the child dialog to ResultParse, and keys
	 * timeToFinishMap. The thread starts before setVisible so the download runs while the dialog
	 * is shown.
	 */
	public void doDownLoadFile(){
        long time = System.currentTimeMillis();
		resultName = strResultName.substring(0,
				strResultName.length() - 4);
		TaskShowResultDialog dialg = new TaskShowResultDialog(aframe,
			    resultName,time,TaskShowResultListDialog.this,taskItem);
		ResultParse parse = new ResultParse(time, dialg, resultName);
		parse.start();
		dialg.setVisible(true);
	}
	/**
	 * Copies the remote package to strLocalFullPathFileName + strResultName, unzips resultName +
	 * ".zip" from the same folder into a resultName subfolder, and returns that folder's entries.
	 */
	private File[] downloadZip (String strLocalFullPathFileName, String strResultName,String resultName) throws FileSystemException, MalformedURLException,
			ServiceNotFoundException, CLISException{
		dMsg.info("- begin uploadExportZip...");
		File localFile = new File(strLocalFullPathFileName);
		if (!localFile.exists()) {
			localFile.mkdirs();
		}
		VfsService vfsService = (VfsService) ServiceAccess
				.lookup(VfsService.ROLE);
		String parentDir = null;
		// Type 2 leaves parentDir null because its remote path does not use it.
		if(taskItem.getType()==0){
            parentDir = MmlTaskUtil.getTaskTimestamp(strTaskId);
		}else if(taskItem.getType()==2){

		}else{
			parentDir = strTaskName;
		}
		String ftpDir = null;
		if(taskItem.getType()==2){
			ftpDir=scriptRemoteUrl;
		}else{
			// Remote source for types other than 2: default export FTP URL, a fixed task path, the
			// parent folder and the package file name.
			ftpDir = FTPHelper.getDefaultExportFtpUrl()
			+ "/ppus/uca.ppu/uca-mml.pmu/mml-timing-task/" + parentDir + "/"
			+ strResultName;
		}
		FileObject foRemoteDst = null;
		FileObject foLocalSrc = null;

		try {
			FileSystemManager fsManager = vfsService.getManager();
			File fLocalSrc = new File(strLocalFullPathFileName + strResultName);
			dMsg.info("fLocalSrc.toURL().getFile()="
					+ fLocalSrc.toURI().toURL().getFile());
			foLocalSrc = fsManager.resolveFile(fLocalSrc.toURI().toURL()
							.getFile());
			foRemoteDst = fsManager.resolveFile(ftpDir);
			foLocalSrc.copyFrom(foRemoteDst, Selectors.SELECT_SELF);
			File fileDire = new File(strLocalFullPathFileName + resultName + File.separator);
			
			if (!fileDire.exists()){
				fileDire.mkdirs();
			}
			File files=null;
			// Unzip reads resultName + ".zip", which is the copied file when strResultName ends in
			// ".zip".
			TimingTaskTool.unZip(strLocalFullPathFileName
					+ resultName + File.separator,
					strLocalFullPathFileName
					+ resultName +".zip");
			if(taskItem.getType() == 0||taskItem.getType() == 2){
				files=new File(strLocalFullPathFileName + resultName + File.separator);
			}else{
				files=new File(strLocalFullPathFileName + resultName + File.separator + resultName + File.separator);//压缩包解压的文件夹地址
			}
			// File.listFiles returns null if that folder does not exist; ResultParse checks for
			// this.
			return files.listFiles();                       //返回压缩包中所有的文件和文件夹
		} finally {
			// Close failures are ignored so they cannot replace the return value or an earlier
			// exception.
			try {
				if (foLocalSrc != null) {
					foLocalSrc.close();
				}
				if (foRemoteDst != null) {
					foRemoteDst.close();
				}
			} catch (FileSystemException e) {
			}
		}
	}
	/**
	 * Unregisters the async listener before dispose so late responses no longer reach this dialog.
	 */
	private void jBtnCancel_actionPerformed() {
		ServiceAccess.getFClientService()
				.unRegisterAsynListener(fgResultListShow);
		dispose();
	}
	/**
	 * Bound on WHEN_ANCESTOR_OF_FOCUSED_COMPONENT so Escape works wherever focus sits inside the
	 * root pane.
	 */
	private void registerEscapeAction(JComponent component, Action action) {
		component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				ESCAPE_STROKE, STR_ESCAPE_RELEASED);
		component.getActionMap().put(STR_ESCAPE_RELEASED, action);
	}
  
public HashMap<String, String> getTimeToFinishMap() {
		return timeToFinishMap;
	}

/**
 * One thread per view operation; it fills the child dialog's table and marks completion in
 * timeToFinishMap under its timestamp.
 */
private class ResultParse extends Thread{
    	private long timeLong=0;
    	private TaskShowResultDialog taskDialg=null;
    	private String resultName=null;
    	
    	public ResultParse(long time,TaskShowResultDialog dialg ,String resultName){
    		this.timeLong=time;
    		this.taskDialg=dialg;
    		this.resultName=resultName;
    	}
    	
    	public void run(){
    		timeToFinishMap.put(String.valueOf(timeLong), "false");
    		String errorMessage = null;
    		try {
				File[] fileZip = downloadZip(
						loaclePath + timeLong + File.separator, strResultName,
						resultName);
				boolean bFindResult = false;
				// A null or empty listing is treated like a missing result file.
				if(fileZip ==null || fileZip.length == 0){
					bFindResult = false;
				}
				else{
					for (int j = 0; j < fileZip.length; j++) {
						if (fileZip[j].getName().equalsIgnoreCase("timing-task-result.xml")) {
							elmRoot = TimingTaskTool.getRootElementFromXMLFile(fileZip[j]);
							List<Element> lstChildrenInfo = elmRoot.getChildren();
				            for (int k = 0; k < lstChildrenInfo.size(); k++) {

								Element elmCmdInfo=lstChildrenInfo.get(k);
								String cmdNo=elmCmdInfo.getChildText("no");
								String cmdName=elmCmdInfo.getChildText("name");
								String strExeTime=elmCmdInfo.getChildText("exe-time");
								String strResult=elmCmdInfo.getChildText("exe-result");
								// An exe-result of "0" shows the FAIL label; any other value shows
								// SUCCESS.
								if (strResult.equals("0")) {
									strResult=TerminalUtils.getGuiLabel("FAIL");
								}else{
									strResult=TerminalUtils.getGuiLabel("SUCCESS");
								}
								String strOid=elmCmdInfo.getChildText("exe-oid");
								Vector v = new Vector();
								v.add(cmdNo);
								v.add(cmdName);
								// Reformats numeric times to three decimals, e.g. "1.5" becomes
								// "1.500"; a value that fails to parse is kept as read.
								try {
									double d = Double.parseDouble(strExeTime);
									DecimalFormat df = new DecimalFormat("0.000");
									strExeTime = df.format(d);
								} catch (Exception e) {
								}
								
								v.add(strExeTime);
								v.add(strResult);
								v.add(strOid);
								// Rows go straight into the data vector from this thread;
								// fireTableDataChanged is posted to the event thread afterwards so
								// the table picks them up.
								taskDialg.jtbModelTableInfoModel.getDataVector().add(v);
							}
				            bFindResult = true;
				            break;
						}
					}
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							taskDialg.jtbModelTableInfoModel.fireTableDataChanged();
						}
					});
				}
				
				if (!bFindResult) {
					ZJShowMsgPane.showMessageDialog(
							MMLLoadToolService.getMainFrameService().getContainerFrame("TaskModule"),
							TimingTaskTool.getWsfLabel("TaskShowResultDialog.errorNotResultFile"),
							JOptionPane.ERROR_MESSAGE);
					MmlTaskUtil.deleteDirectory(loaclePath + timeLong + File.separator + resultName + File.separator );
				}
				
    		}catch (CLISException e) {
    			dMsg.info("CLISException", e);
    			errorMessage = e.getDetailInfo();

    		} catch (FileSystemException e) {
    			dMsg.info("FileSystemException", e);
    			errorMessage = e.getMessage();
    		} catch (MalformedURLException e) {
    			dMsg.info("MalformedURLException", e);
    			errorMessage = e.getMessage();
    		} catch (ServiceNotFoundException e) {
    			dMsg.info("ServiceNotFoundException", e);
    			errorMessage = e.getMessage();
    		} finally {
    			// Always finishes the child dialog's progress, re-enables this dialog's close and
    			// export buttons, and marks the operation finished.
    			SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						taskDialg.finishProgress();
		        	    taskDialg.validate();
		        	    taskDialg.repaint();
					}
				});
    			
    			jbClose.setEnabled(true);
    			exportResultButton.setEnabled(true);
    			timeToFinishMap.put(String.valueOf(timeLong), "true");
    		}
    		// The error is shown only while the child dialog is still open.
    		if(errorMessage != null && !taskDialg.isClose()){
    			showErrorMessage(errorMessage,taskDialg);
    		}
    	}
    }


	public void showErrorMessage(String errorMessage,JDialog d) {
		ZJShowMsgPane.showMessageDialog(
				d,
				errorMessage,
				JOptionPane.INFORMATION_MESSAGE);
	}
	
	
	/**
	 * Does work only when no system command info is cached. If the local model package needs an
	 * update it throws InitialException, which aborts the export; otherwise it loads command info
	 * 100 and caches it.
	 */
	public void initSysCmd() throws Exception{
		if (CmdInfo.getSysCmdInfo() == null) {
			ClientOperationModel com = new ClientOperationModel(ServiceAccess
					.getFClientService().getSvrIP());
			boolean b = com.needsUpdate("uca-mml-LOCAL_VERSION-model.zip");
			if (b) {
				logger.info("not ems cache");
				throw new InitialException(
						15227,
						TimingTaskTool.getWsfLabel("DateInitialError"));
			}
			try {
				MmlPPUInfoService infoservice = MMLSupportToolService
						.getMmlPPUInfoService();
				CmdInfo.setSysCmdInfo(infoservice.getCmdInfo(100));
			} catch (RemoteException e) {
				// A RemoteException is logged and leaves the cache empty, so the next export tries
				// again.
				logger.error("CmdInfo  SYS_SET_COMMAND_NO ERROR", e);
				new CLISException(19531L);
			}
		}
	}

	public JTable getResultTable() {
		return resultTable;
	}
	public JScrollPane getCmdPanel() {
		return cmdPanel;
	}
}
