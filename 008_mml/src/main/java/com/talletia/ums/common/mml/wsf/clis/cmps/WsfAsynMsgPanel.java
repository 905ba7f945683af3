/*
 * Singleton Swing panel that collects asynchronously received messages as numbered entries in a
 * read-only text area. The dispatcher delivers a GuiMessage with operation 0 to executeMsg.
 * executeMsg first trims the oldest entries to stay within the MessageRecords limit, then formats
 * the entry with its receive time. appendMsg then adds the entry, records how many lines it took,
 * optionally hands it to AutoSaveUtil, and makes sure the panel is in WsfUpContainer. resultNumber
 * and resLineNumList are shared by appendMsg, cleanOldestResult and clearMsgPanel and must stay in
 * step with the text. Toolbar buttons and a context menu route through actionPerformed to
 * clearing, exporting to a chosen file, or opening the option dialog.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.common.mml.common.clis.wsf.CmdResultVSFileFilter;
import com.talletia.ums.common.mml.common.clis.wsf.GlobalLib;
import com.talletia.ums.common.mml.wsf.clis.cmps.filesave.AutoSaveUtil;
import com.talletia.ums.common.mml.wsf.clis.guictrl.WsfGuiFrame;
import com.talletia.ums.common.mml.wsf.clis.guictrl.WsfUpContainer;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;
import com.talletia.ums.common.mml.wsf.clis.message.MessageDispatcher;
import com.talletia.ums.common.mml.wsf.clis.terminalset.WsfOptionDialog;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.psl.vfs.FileObject;
import com.talletia.ums.uep.api.util.DateTimeUtil;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPTool;
import com.talletia.ums.uep.gui.component.VFSFileChooser;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.ZJToolBar;
import com.talletia.ums.uep.gui.component.ZJToolBarButton;
import com.talletia.ums.uep.gui.component.util.UIToolKit;
import com.talletia.ums.uep.gui.component.xml.XMLToolBar;
import com.talletia.ums.uep.pfl.mainframe.main.util.LineWrapLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.text.BadLocationException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;

/**
 * 广播结果显示面板
 */
public class WsfAsynMsgPanel extends BaseComponent implements ActionListener {

    private DebugPrn dMsg = new DebugPrn(WsfAsynMsgPanel.class.getName());
    /**
     * Context menu items; every new PopupMenu reassigns these fields, and actionPerformed compares
     * event sources against the most recently built ones.
     */
    JMenuItem cmdResult_clear = null;
    JMenuItem cmdResult_export = null;
    JMenuItem cmdResult_exportAndClear = null;
    
    /**
     * Menu with clear, export and export-then-clear items, each wired to the enclosing panel's
     * actionPerformed.
     */
    private class PopupMenu extends JPopupMenu {
		private static final long serialVersionUID = 1834298388997850887L;

		public PopupMenu() {
            cmdResult_clear = new JMenuItem(TerminalUtils.getGuiLabel("COMMAND_RESULT_CLEAR"));
            cmdResult_export = new JMenuItem(TerminalUtils.getGuiLabel("COMMAND_RESULT_EXPORT"));
            cmdResult_exportAndClear = new JMenuItem(TerminalUtils.getGuiLabel("COMMAND_RESULT_EXPORTANDCLEAR"));
            
            cmdResult_clear.addActionListener(WsfAsynMsgPanel.this);
            cmdResult_export.addActionListener(WsfAsynMsgPanel.this);
            cmdResult_exportAndClear.addActionListener(WsfAsynMsgPanel.this);
            this.add(cmdResult_clear);
            this.add(cmdResult_export);
            this.add(cmdResult_exportAndClear);
            
        }
    }

    /**
     * Lazily created singleton; destory resets it to null so the next getInstance builds,
     * registers and initialises a fresh panel.
     */
    private static WsfAsynMsgPanel instance = null;

    private final static DebugPrn logger = new DebugPrn(WsfAsynMsgPanel.class.getName());

    /**
     * Synchronized so only one panel is created; init runs just on first creation and builds the
     * auto-save helper, the text area listeners and the toolbar.
     */
    public static synchronized BaseComponent getInstance() {
        if (instance == null) {
            instance = new WsfAsynMsgPanel();
            instance.init();
        }
        return instance;
    }
    
    /**
     * Operation ID handled by executeMsg: append one message entry.
     */
    public static final int OPTID_APPEND_MESSAGE = 0;
	private static final long serialVersionUID = 7897259779728297630L;
	private JLabel btn_close = new JLabel();
	
	private JPanel closePanel = new JPanel();
    /**
     * Number printed as NO.<n> on the next entry; starts at 1 and is incremented after each
     * append.
     */
    private long serialNo = 1;

    private JTextArea textArea = new JTextArea();
    private AutoSaveUtil autoSaveUtil = null;
    /**
     * Appends one entry plus a newline and records how many lines it added. For example, a 5-line
     * area gaining a 4-line entry stores 4, so cleanOldestResult can later remove exactly that
     * entry.
     */
    private void appendMsg(String inMsg) {
        int initLineCount = textArea.getLineCount();
        textArea.append(inMsg + "\n");
        // Moving the caret to the end scrolls the newest entry into view.
        textArea.setCaretPosition(textArea.getText().length());

        serialNo++;

        // Restarts numbering at 1 once the counter reaches Long.MAX_VALUE.
        if (serialNo >= Long.MAX_VALUE) {
            serialNo = 1;
        }
        resultNumber++;

        int lineNum = textArea.getLineCount() - initLineCount;
        resLineNumList.add(new Integer(lineNum));
        
        // MessageAction defaults to 1 when the property is missing or not an integer, since
        // parseInt throws NumberFormatException on both; any other value queues the entry in
        // AutoSaveUtil and triggers its auto-save.
        int messageAction = 1;
        try {
        	messageAction = Integer.parseInt(TerminalUtils.getProp().getProperty("MessageAction"));
        } catch(NumberFormatException e) { }
        if(messageAction != 1) {
        	autoSaveUtil.addResultToList(inMsg + "\n", true);
	        autoSaveUtil.autoSaveResult();
        }
        // A new message puts the panel into the upload container if it is not already shown there.
        showPanel();
    }

    /**
     * Line count of each displayed entry, oldest first; cleanOldestResult consumes it from the
     * front.
     */
    private List<Integer> resLineNumList = new ArrayList<Integer>();

    /**
     * Number of entries currently shown, kept equal to the size of resLineNumList.
     */
    int resultNumber = 0;

    /**
     * Removes the cleanCount oldest entries by summing their recorded line counts and deleting
     * text from offset 0 to the end of the last of those lines. Example: counts [4, 4, 3] with
     * cleanCount 2 give 8 lines, so text up to the end offset of line index 7 is removed. Callers
     * pass a count between 1 and the number of recorded entries.
     */
    public void cleanOldestResult(int cleanCount) throws BadLocationException {
        int resultLineNum = 0;
        for (int i = 0; i < cleanCount; i++) {
            Integer lineNumer = resLineNumList.remove(0);
            resultLineNum += lineNumer.intValue();
            resultNumber--;
        }
        int endOffset = textArea.getLineEndOffset(resultLineNum - 1);
        textArea.replaceRange("", 0, endOffset);
    }

    /**
     * 保存执行结果
     */
    private String autoSave() throws CLISException {
        BufferedWriter out = null;
        File file = getAutoSaveFile();
        String path = file.getAbsolutePath();
        try {
            out = new BufferedWriter(new FileWriter(file));
            out.write(TerminalUtils.replaceAllLineSeparator(textArea.getText()));
            out.flush();
        } catch (FileNotFoundException e) {
            CLISException cliEx = new CLISException(TerminalUtils.getGuiLabel("csp.mml.wsf.cmdresult.illegal_file_or_dirctory"),"");
            cliEx.setArgs(new String[] { path});
            throw cliEx;
        } catch (IOException e) {
            logger.error("Exception on save message of mml broadcast to file", e);
            CLISException cliEx = new CLISException(TerminalUtils.getGuiLabel("csp.mml.wsf.cmdresult.write_file_error"),"");
            cliEx.setArgs(new String[] { path});
            throw cliEx;
        } finally {
            // Close failures are swallowed so they cannot replace the returned path or the
            // CLISException already being thrown.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException closeEx) {
                }
                out = null;
            }
        }
        return path;
    }

    /**
     * With bFlag true it clears without asking and leaves a notice built from the current
     * MessageRecords limit. With false it asks the user and empties the area only on Yes. Either
     * way, clearing resets resultNumber and resLineNumList, so later trimming does not count
     * entries that are gone.
     */
    public void clearMsgPanel(boolean bFlag){
    	MPTool mpTool=new MPTool("uca.mml.up.msg.clear",new String[0]);
    	if (bFlag) {
    		mpTool.addInfo("begin");
            textArea.setText(TerminalUtils.getGuiInfo("csp.mml.wsf.cmdresult.autoclean2", this.getMaxLine() + ""));
            textArea.append("\n");
            resultNumber = 0;
            resLineNumList.clear();
            mpTool.addInfo("end");
            mpTool.print(1000);
        } else {
            int iResult = ZJShowMsgPane.showConfirmDialog(MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"), TerminalUtils.getGuiLabel("UPLOAD_MESSAGE_CLEAN"), JOptionPane.YES_NO_OPTION);
            if (iResult == JOptionPane.YES_OPTION) {
            	mpTool.addInfo("begin");
                textArea.setText("");
                resultNumber = 0;
                resLineNumList.clear();
                mpTool.addInfo("end");
                mpTool.print(1000);
            }
        }
    }

    /**
     * Sends operation 1, with this panel's component ID as the only parameter, to the WsfGuiFrame
     * component through the dispatcher; failures are only logged.
     */
    private void close() {
        try {
          
            this.sendMessage(WsfGuiFrame.getInstance().getCmpID(), 1, new Object[] { new Integer(this.getCmpID()) });
        } catch (DispException e) {
            logger.error(e);
        } catch (CLISException e) {
            logger.error("Exception on remove component from tabbed panel", e);
        }
    }

	/**
	 * Drops only the singleton reference; a later getInstance constructs a new panel, which
	 * registers itself with the dispatcher again.
	 */
	public void destory() {
        instance = null;
    }

    /**
     * Checks that the message's target ID maps to a registered WsfAsynMsgPanel, then for operation
     * 0 makes room and appends one formatted entry. Other operation IDs do nothing, and the return
     * value is always null.
     */
    public Object executeMsg(GuiMessage msg) throws DispException {
        int cmpID = msg.getGuiObjectID();
        int opID = msg.getOperateID();
        Object[] params = msg.getParams();

        BaseComponent cmp = MessageDispatcher.getInstance().getCmp(cmpID);
        if (cmp == null) {
            throw new DispException("Message error,operate component is null!");
        }
        if (!(cmp instanceof WsfAsynMsgPanel)) {
            throw new DispException("Message error,operate cmp type error!");
        }

        if (opID == OPTID_APPEND_MESSAGE) {
            if (params == null || params.length < 1) {
                throw new DispException("Message error,request parameter not found!");
            }
            // Trims so that after adding one entry the count equals the limit. For example, limit
            // 100 with 100 shown removes 1 entry, and limit 100 with 120 shown removes 21.
            if (resultNumber + 1 > this.getMaxLine()) {
                try {
                    this.cleanOldestResult(resultNumber + 1 - this.getMaxLine());
                } catch (BadLocationException e) {
                    dMsg.info("BadLocationException", e);
                }
            }
            // Entry layout: 'NO.<serial>' followed by the name on the first line, the message text
            // next, then the localized receive-time label with the current local time.
            StringBuffer sb = new StringBuffer();
            String name = params[0].toString();
            String str = params[1].toString();
            sb.append("NO." + this.serialNo + "     ");
            sb.append(name + "\n");
            sb.append(str + "\n");
            sb.append(TerminalUtils.getGuiLabel("JMS_RECEIVE_TIME") + DateTimeUtil.getLocalDisplayTime(System.currentTimeMillis()));

            // From the second entry on, an extra newline is added, so the newline appended by
            // appendMsg leaves a blank line that is counted as part of the entry.
            if (this.serialNo > 1) {
            	sb.append("\n");
            }

    
            this.appendMsg(sb.toString());

        }

        return null;
    }

/**
 * Configures a save dialog for local files only, restricted to CmdResultVSFileFilter and preset
 * with a default file name, then delegates to setChooser. Returns true only when a file was
 * written.
 */
private boolean export() {
	boolean saveSuccessed=false;
	VFSFileChooser oFileChooser = new VFSFileChooser();
    oFileChooser.setRemoteDirectoryVisible(false);
    oFileChooser.setDialogTitle(TerminalUtils.getGuiLabel("csp.mml.wsf.common.save.title"));
    oFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    oFileChooser.addChoosableFileFilter(new CmdResultVSFileFilter());
    oFileChooser.setSelectedFileName(TerminalUtils.getGuiLabel("UPLOAD_MESSAGE_SAVE_FILENAME"));
    oFileChooser.setAcceptAllFileFilterUsed(false);
    saveSuccessed=this.setChooser(oFileChooser);
    return saveSuccessed;
}

/**
 * Shows the save dialog. A new file is written directly; for an existing file, Yes overwrites, No
 * reopens this same chooser recursively, and anything else saves nothing. Returns true only when
 * writeFile succeeded; a cancelled dialog, a null URL or any exception (logged) gives false.
 */
public boolean setChooser(VFSFileChooser oFileChooser) {
	boolean saveSuccessed=false;
	 int option = oFileChooser.showSaveDialog(MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
     if (option == JFileChooser.APPROVE_OPTION) {
         FileObject fileObj = oFileChooser.getSelectedFile();
         try {         	 
         	java.net.URL url = fileObj.getURL();
         	if(null == url){
         		
         	}else{
	         	// Uses the decoded path of the chosen FileObject's URL as the local path for
	         	// java.io.File.
	         	String pathUrl = url.toURI().getPath();
	
	             // Existence is checked on the chooser's FileObject, while writing uses the
	             // java.io.File built from that object's URL path.
	             if (!oFileChooser.getSelectedFile().exists()) {
	                 File file = new File(pathUrl);
	                if (file != null) {
	                     if (writeFile(file)) {
	                         ZJShowMsgPane.showMessageDialog(this, TerminalUtils.getGuiLabel("EXPORT_SUCCESS"), JOptionPane.INFORMATION_MESSAGE);
	                         saveSuccessed=true;
	                     } else {
	                         ZJShowMsgPane.showMessageDialog(this, TerminalUtils.getGuiInfo("UPLOAD_MESSAGE_SAVE_FAIL", file.getAbsolutePath()), JOptionPane.INFORMATION_MESSAGE);
	                         saveSuccessed=false;
	                     }
	                 }
	             } else {
	                 String[] confirmInfo = new String[] {
	                         TerminalUtils.getGuiInfo("OVERWRITE_EXIST_FILE", new String[] { new File(pathUrl).getAbsolutePath()}),
	                         TerminalUtils.getGuiLabel("csp.mml.wsf.cmdresult.save.confirm.overwirte_append_cancel2")};
	                 String title = TerminalUtils.getGuiLabel("FILE_SAVE_CONFIRM_TITLE");
	                 int value = ZJShowMsgPane.showConfirmDialog(MMLLoadToolService.getMainFrameService()
	                         .getContainerFrame("clis-module"), confirmInfo, title, JOptionPane.YES_NO_CANCEL_OPTION,
	                         JOptionPane.QUESTION_MESSAGE);
	 
	                 switch (value) {
	                     case JOptionPane.YES_OPTION: {
	                         File file = new File(pathUrl);
	                         if (file != null) {
	                             if(writeFile(file)) {
	                                 ZJShowMsgPane.showMessageDialog(this, TerminalUtils.getGuiLabel("EXPORT_SUCCESS"), JOptionPane.INFORMATION_MESSAGE);
	                                 saveSuccessed=true;
	                             }else {
	                                 ZJShowMsgPane.showMessageDialog(this, TerminalUtils.getGuiInfo("UPLOAD_MESSAGE_SAVE_FAIL", file.getAbsolutePath()), JOptionPane.INFORMATION_MESSAGE);
	                                 saveSuccessed=false;
	                             }
	                         }
	                         break;
	                     }
	                     // No lets the user pick another name; the outcome of that second choice
	                     // becomes the result.
	                     case JOptionPane.NO_OPTION:
	                         saveSuccessed=this.setChooser(oFileChooser);
	                         break;
	                     // Cancel, or closing the confirm dialog, saves nothing.
	                     default:
	                         saveSuccessed=false;
	                 } 
	             }
         	}
         } catch (Exception e) {
             logger.error(e);
         }
     }
     return saveSuccessed;
}

    /**
     * Builds MessageReport-<yyyyMMdd-HHmm-ssSSS>.txt in the auto-save folder; the seconds and
     * milliseconds keep names from the same minute distinct.
     */
    private File getAutoSaveFile() throws CLISException {
        File folder = getAutoSaveFolder();
        StringBuffer filename = new StringBuffer();
        filename.append("MessageReport-").append(DateFormatUtils.format(new Date(System.currentTimeMillis()), "yyyyMMdd-HHmm-ssSSS")).append(".txt");
        return new File(folder, filename.toString());
    }

    /**
     * Uses the MessagePath property when it is not blank, creating the folder if absent. Otherwise
     * it reports the blank setting through TerminalUtils and falls back to the default result
     * folder for MessagePath.
     */
    private File getAutoSaveFolder() throws CLISException {
        String prop = TerminalUtils.getProp().getProperty("MessagePath");
        if (StringUtils.isNotBlank(prop)) {
            File folder = new File(prop);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            return folder;
        }
        File folder = TerminalUtils.getDefaultResultFolder("MessagePath");
        String msg = TerminalUtils.getGuiInfo("csp.mml.wsf.cmdresult.autosave.illegal_directory", new String[] { prop, folder.getAbsolutePath()});
        TerminalUtils.writeErrorMessage(msg);
        return folder;
    }
 
	/**
	 * Entry limit from the MessageRecords property; 100 when the property is missing or not an
	 * integer.
	 */
	private int getMaxLine() {
        int maxLine = 100;
        try {
            maxLine = Integer.parseInt(TerminalUtils.getProp().getProperty("MessageRecords"));
        } catch (NumberFormatException e) {
        } 
        return maxLine;
    }
   
    /**
     * Creates the auto-save helper with a per-user file prefix and assembles the text area,
     * listeners and toolbar; getInstance calls it once, right after construction.
     */
    private void init() {

        String userName = MMLLoadToolService.getFClientService().getUserName();
        // Colons are removed and trailing dots stripped before the user name becomes a file
        // prefix. For example, 'a:b..' becomes 'ab..', then 'ab.', then 'ab'.
        userName = userName.replaceAll(":", "");
        while (userName.endsWith(".")) {
            userName = userName.substring(0, userName.lastIndexOf("."));
        }
        autoSaveUtil = new AutoSaveUtil(userName + "-MessageReport-", "MessagePath");
       
        
        
        btn_close.setIcon(UIToolKit.getIcon("uep-closeall"));
        btn_close.setToolTipText(TerminalUtils.getGuiLabel("WsfBatchExecuteCmp:closed"));
		// A single press on the close label that is not a popup trigger closes the panel.
		btn_close.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (!e.isPopupTrigger() && (e.getClickCount() == 1)) {
					WsfAsynMsgPanel.this.close();
				}
			}
		});
        
        closePanel.setLayout(new BorderLayout());
        
        
        
        
        
        textArea.setEditable(false);
        textArea.setBackground(Color.WHITE);

        textArea.setForeground(Color.BLACK);
       
        textArea.setFont(GlobalLib.CMD_RESULT_FONT);
        

        textArea.setMargin(new Insets(5, 20, 0, 0));

        // getModifiers must equal BUTTON3_MASK exactly, so only a right press with no modifier
        // keys opens the menu. A fresh menu is built only when there is text, so its items never
        // act on an empty area.
        textArea.addMouseListener(new MouseInputAdapter() {
            public void mousePressed(MouseEvent e) {

                if (e.getModifiers() == InputEvent.BUTTON3_MASK) {
                    if (textArea.getText() != null && textArea.getText().length() > 0) {
                        PopupMenu pm = new PopupMenu();
                        pm.show(textArea, e.getX(), e.getY());
                        e.consume();
                    }
                }
            }
        });
        // Every insert or removal re-evaluates whether the save and clear buttons are enabled.
        textArea.getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent e) {
            }

            public void insertUpdate(DocumentEvent e) {
                WsfAsynMsgPanel.this.buttonStatusUpdate();
            }

            public void removeUpdate(DocumentEvent e) {
                WsfAsynMsgPanel.this.buttonStatusUpdate();
            }
        });
        setLayout(new BorderLayout());
        JScrollPane sPanel = new JScrollPane(textArea);
        sPanel.setBorder(null);
        add(sPanel, BorderLayout.CENTER);
        // The toolbar is added before initToolbar runs, because initToolbar reads the toolbar's
        // parent for its wrap width.
        add(toolbar, BorderLayout.NORTH);
        initToolbar();
    }

    /**
     * Enables save and clear only when the text area has content. invokeLater defers the change to
     * the event thread, after the document event that triggered it.
     */
    public void buttonStatusUpdate() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (textArea.getText() == null || textArea.getText().equals("")) {
                    saveButton.setEnabled(false);
                    clearButton.setEnabled(false);
                } else {
                    saveButton.setEnabled(true);
                    clearButton.setEnabled(true);
                }
            }
        });

    }

    //工具栏
    private ZJToolBar toolbar = new ZJToolBar();

    private ZJToolBarButton clearButton = new ZJToolBarButton(UIToolKit.getIcon("uep-mml-dustbin"));

    private ZJToolBarButton saveButton = new ZJToolBarButton(UIToolKit.getIcon("uep-savelocal"));
    
    private ZJToolBarButton showParamButton = new ZJToolBarButton(UIToolKit.getIcon("uep-config2.gif"));

    private void initToolbar() {
        clearButton.setToolTipText(TerminalUtils.getGuiLabel("COMMAND_RESULT_CLEAR"));
        clearButton.addActionListener(this);
        clearButton.setEnabled(false);

        saveButton.setToolTipText(TerminalUtils.getGuiLabel("COMMAND_RESULT_EXPORT"));
        saveButton.addActionListener(this);
        saveButton.setEnabled(false);
        
        showParamButton.setToolTipText(TerminalUtils.getGuiLabel("showParamButton"));
        showParamButton.addActionListener(this);
        showParamButton.setEnabled(true);

        toolbar.add(clearButton);
        toolbar.add(new JToolBar.Separator());
        toolbar.add(saveButton);
        toolbar.add(new JToolBar.Separator());
        toolbar.add(showParamButton);
        toolbar.setEnabled(false);
        toolbar.setFloatable(false);
        // 自动换行
        XMLToolBar.decorateExistedToolBar(toolbar);
        // The parent is this panel, since init adds the toolbar before calling here. The wrapping
        // layout takes the parent's width minus its left and right insets as its preferred width.
        Container parent = toolbar.getParent();
        toolbar.setLayout(new LineWrapLayout(false) {
            public int calcPreferredLayoutWidth() {
                return parent.getWidth() - parent.getInsets().left - parent.getInsets().right;
            }
        });
    }

	/**
	 * Adds the singleton panel to WsfUpContainer under the UP_CMD_MESSAGE label unless its
	 * component ID is already there.
	 */
	private void showPanel() {
		if (!WsfUpContainer.getInstance().isInContainer(instance.getCmpID()))
			WsfUpContainer.getInstance().addCmpToContainer(instance.getCmpID(), TerminalUtils.getGuiLabel("UP_CMD_MESSAGE"));
	}
	/**
	 * Writes the text area's content as bytes in the platform default charset, without the line
	 * separator handling used by autoSave. Returns true only when write, flush and close all
	 * succeed; each failure is logged as a warning.
	 */
	private boolean writeFile(File file) {
		MPTool mpTool=new MPTool("uca.mml.up.msg.save",new String[0]);
		mpTool.addInfo("begin");
		boolean saveSuccessed=false;
		 BufferedOutputStream fileStream = null;
     	try {
     		fileStream = new BufferedOutputStream(new FileOutputStream(file));
		    fileStream.write(textArea.getText().getBytes());
		    fileStream.flush();
		    saveSuccessed=true;
		} catch (FileNotFoundException fnfEx) {
			dMsg.warn("FileNotFoundException", fnfEx);
			 saveSuccessed=false;
		} catch (IOException ioEx) {
			dMsg.warn("IOException", ioEx);
			 saveSuccessed=false;
		} finally {
            try {
                if (fileStream != null) {
                    fileStream.close();
                }
            }catch (IOException closeEx) {
            dMsg.warn("IOException", closeEx);
            saveSuccessed=false;} 
        } 
    	 mpTool.addInfo("end");
	        mpTool.print(1000);
         return saveSuccessed;
	}

    /**
     * 按钮事件处理
     */
    public void actionPerformed(ActionEvent e) {
        // Dispatches by event source: clear from the menu or toolbar, export from the menu or
        // toolbar, export-then-clear, and the options dialog. Export-then-clear clears only after
        // a successful export and still asks for confirmation.
        if (e.getSource() == cmdResult_clear || e.getSource() == clearButton) {
            this.clearMsgPanel(false);

        } else if (e.getSource() == cmdResult_export || e.getSource() == saveButton) {
            this.export();
        }else if  (e.getSource() == cmdResult_exportAndClear){
           if(this.export()){
            this.clearMsgPanel(false);
           }
        }else if (e.getSource() == showParamButton) {
        	// Opens WsfOptionDialog over the frame that contains the pressed control.
        	new WsfOptionDialog(this.getFatherWindow(e), true, 3).setVisible(true);
        }
        
    }
	/**
	 * Climbs from the event source up to its JFrame, stepping from a popup menu to its invoker
	 * because a popup is not a child of the frame; returns null when no JFrame is reached.
	 */
	private JFrame getFatherWindow(ActionEvent e) {
		Container c = (Container) e.getSource();
		while ((c != null) && !(c instanceof JFrame)) {
			if (c instanceof javax.swing.JPopupMenu) {
				JPopupMenu p = (JPopupMenu)c;
				c = (Container)p.getInvoker();
			} else {
				c = c.getParent();
			}
		}
		return (JFrame)c;
	}
	/**
	 * 清除自动保存的路径
	 */
	public void clearAutoSavePath() {
		// Does nothing before init has created the helper; otherwise delegates to
		// AutoSaveUtil.clearNePath.
		if(autoSaveUtil != null) {
			autoSaveUtil.clearNePath();
		}
		
	}

}
