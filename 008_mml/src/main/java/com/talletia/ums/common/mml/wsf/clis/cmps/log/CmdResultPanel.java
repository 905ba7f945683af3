/*
 * Shows command execution results as a paged, read-only table backed by CSV files. In descriptor
 * mode an XML descriptor file is read and each child of its root fills neCombo. Choosing an entry
 * calls initParaTypeCombox, which either loads a failed result's own CSV file or fills
 * paramTypeCombo. Choosing a parameter builds a CSVFileDealer and then rebuilds the table, the
 * toolbar and the layout, in that order. In log mode a ready CSVFileDealer is shown without combos
 * or export buttons. Most descriptor and CSV reads hold the shared object from
 * SyncObjManager.getResSyncObj().
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.log;

import com.talletia.ums.common.mml.wsf.clis.cmps.cmdresult.CmdResultRender;
import com.talletia.ums.common.mml.wsf.clis.cmps.cmdresult.DateParamRender;
import com.talletia.ums.common.mml.wsf.clis.gui.PagePanel;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfUtil;
import com.talletia.ums.common.mml.wsf.timetask.dialog.NonEditableTableModel;
import com.talletia.ums.common.mml.wsf.timetask.tool.TimingTaskTool;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.SyncObjManager;
import com.talletia.ums.uep.api.pfl.printservice.DataException;
import com.talletia.ums.uep.api.pfl.printservice.IExportDataProvider;
import com.talletia.ums.uep.api.pfl.printservice.IMsgListener;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPTool;
import com.talletia.ums.uep.gui.component.TableComposite;
import com.talletia.ums.uep.gui.component.TableHelper;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.ZJToolBar;
import com.talletia.ums.uep.gui.component.ZXComboBox;
import com.talletia.ums.uep.gui.component.xml.XMLToolBar;
import com.talletia.ums.uep.pfl.mainframe.main.util.LineWrapLayout;
import com.talletia.ums.uep.util.print.exporter.ExportException;
import com.talletia.ums.uep.util.print.exporter.ExportFormat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import org.jdom.Element;

/**
 * Relies on PagePanel for pageNum, totalRecordNum, the paging buttons and setPageInfo; this class
 * fills the table with the rows of the current page range.
 */
public class CmdResultPanel extends PagePanel {
	
	private static final long serialVersionUID = 4883958680737559821L;

	/**
	 * 命令执行结果表
	 */
	private NonEditableTableModel cmdResultModel = new NonEditableTableModel();
	/**
	 * Replaced by the table from tableComposite whenever initCmdTable(true) runs, so listeners and
	 * renderers set on an earlier instance do not carry over.
	 */
	private JTable cmdResultTable = new JTable();

	/**
	 * 表格公共组件的干活
	 */
	private TableComposite tableComposite = null;
	
	/**
	 * CVS的Dealer
	 */
	private CSVFileDealer csvDealer = null;
	
	/**
	 * First toolbar row, holding the command name and both combos; it is only filled when
	 * isDisplayCombox is set.
	 */
	private ZJToolBar firstToolbar=new ZJToolBar();
	/**
	 * 第二行的工具栏
	 */
	private ZJToolBar toolbar = new ZJToolBar();
	/**
	 * 装Toolbar的底板
	 */
	private JPanel toolbarPanel = new JPanel();
	/**
	 * Lists the parameter children of the chosen result; it is visible only when that result
	 * succeeded and has more than one child.
	 */
	private ZXComboBox paramTypeCombo = new ZXComboBox();
	private JLabel paramTypeLabel =new JLabel(TimingTaskTool.getWsfLabel("TaskShowResultDialog:resultParameter")); 
	/**
	 * Holds one item per child of the descriptor root; it is filled by the descriptor constructors
	 * and by refreshAllData.
	 */
	private ZXComboBox neCombo = new ZXComboBox();
	private JLabel neLabel = new JLabel(TerminalUtils.getGuiLabel("NEChoose")); 
	/**
	 * 提示信息类
	 */
	private static DebugPrn dMsg = new DebugPrn(
			CmdResultPanel.class.getName());
	/**
	 * Set by both descriptor constructors; initToolbar then builds the first row, which needs
	 * selectResElem to be set.
	 */
	private boolean isDisplayCombox = false;
	/**
	 * Parent directory of the descriptor; every filepath attribute read here is resolved against
	 * it.
	 */
	private String baseDir = null;

	
	//在第一次表格刷新前缓存的用户选择信息
	private int[] selIndex=null;
	
	/**
	 * Result element chosen through neCombo; its gmt, dst and timezoneid attributes feed the date
	 * renderers, and refresh compares its isSuccess value.
	 */
	private Element selectResElem = null;
	/**
	 * Parameter element chosen through paramTypeCombo, or null for a failed result; it decides the
	 * column renderers and which CSV file export-all reads.
	 */
	private Element selectParamElem = null;
	
	/**
	 * Stays -1 unless a descriptor constructor sets it; it is only handed back by getLoadTime.
	 */
	private long loadTime=-1;
	private String descFilePath=null;

	/**
	 * True from ExportProvider.init until release; IsExporting checks it to refuse a second
	 * export-all.
	 */
	private boolean flag = false;
	
	/**
	 * Set only by the CSVFileDealer constructor; it leaves both export buttons out of the toolbar.
	 */
	boolean isLogPanel = false;

	/**
	 * Records begin and end markers around an export; mpTool1 and mpTool2 do the same around the
	 * two combo selections.
	 */
	MPTool mpTool = new MPTool("uca.mml.cmd.result.table.export.current" ,new String[]{});
	MPTool mpTool1 = new MPTool("uca.mml.cmd.result.table.select.ne" ,new String[]{});
	MPTool mpTool2 = new MPTool("uca.mml.cmd.result.table.result.area" ,new String[]{});

	/**
	 * Log mode: the page count comes from the dealer's current total, and initCmdTable runs before
	 * initToolbar because the toolbar embeds tableComposite's own toolbar.
	 */
	public CmdResultPanel(CSVFileDealer csvDealer) throws IOException {
		super(csvDealer.getTotalNum());
        this.csvDealer=csvDealer;
        isLogPanel=true;
        this.initCmdTable( true);
		this.initToolbar();
		this.initAction();
		this.setLayout();
	}
	
	/**
	 * @param descFilePath
	 * @param loadTime 上一次加载文件的时间
	 */
	public CmdResultPanel(String descFilePath, long loadTime)
	{
		this.descFilePath=descFilePath;
		this.loadTime=loadTime;
		isDisplayCombox=true;
        // Listeners are attached before the combo is filled, so any selection event raised while
        // items are added already reaches initParaTypeCombox.
        this.initAction();
	    Object synObj=SyncObjManager.getResSyncObj();
	    // The descriptor is read while holding the same shared object that guards the CSV reads
	    // elsewhere in this class.
	    synchronized(synObj){
        Element result = TimingTaskTool.getRootElementFromXMLFile(new File(
                descFilePath));
		baseDir=new File(descFilePath).getParent();
		
		for (int i = 0; i < result.getChildren().size(); i++) {
            neCombo.addItem(new NEComboxItem((Element) result.getChildren()
                    .get(i)));
        } 
	    }
	}
	
	/**
	 * 获取表格对象
	 * @return 表格对象
	 */
	public JTable getTable(){
		return this.cmdResultTable; 
	}

	/**
	 * @param descFilePath
	 * @param pageNum
	 * @param selIndex
	 * @param loadTime
	 */
	public CmdResultPanel(String descFilePath, int pageNum, int[] selIndex, long loadTime) {
		// Same as the two-argument constructor, but pageNum makes initModel load that page instead
		// of the first, and selIndex is reapplied when refresh calls initCmdTable(false).
		this.descFilePath=descFilePath;
		this.loadTime=loadTime;
		this.pageNum = pageNum;
		this.selIndex = selIndex;
		isDisplayCombox=true;
        this.initAction();
        Object synObj=SyncObjManager.getResSyncObj();
	    synchronized(synObj){
		Element result = TimingTaskTool.getRootElementFromXMLFile(new File(
				descFilePath));
		baseDir=new File(descFilePath).getParent();

		for (int i = 0; i < result.getChildren().size(); i++) {
            neCombo.addItem(new NEComboxItem((Element) result.getChildren()
                    .get(i)));
        } 
	    }
	}

	/**
	 * 如果之前已选中结果和参数，当前只有一个结果，且结果状态未变且不是失败，
	 * 则在原先文件的基础上刷新表数据；否则调用refreshAllData方法。
	 * @throws IOException 
	 */
	public void refresh() throws IOException{
		
	    Object synObj=SyncObjManager.getResSyncObj();
	    Element result=null;
	    synchronized(synObj){
	    result = TimingTaskTool.getRootElementFromXMLFile(new File(descFilePath));
	    }
	    
	    // Full rebuild when nothing has been picked yet or the descriptor now has zero or several
	    // results, since only a single result can be matched to the old selection.
	    if(selectResElem==null||selectParamElem==null||result.getChildren().size()!=1){
	    	refreshAllData();
	    }else{
	    	String preResult=selectResElem.getAttributeValue("isSuccess");
	    	Element currRes=(Element)result.getChildren().get(0);
	    	String currResult=currRes.getAttributeValue("isSuccess");
	    	 // Example: old isSuccess true and new true takes the quick path; old true and new
	    	 // false, or a changed value, goes to refreshAllData.
	    	 if(preResult.equals(currResult)&&!currResult.equals("false")){
	    		 selectResElem=currRes;
	    		 // selectParamElem still refers to the element from the earlier descriptor read,
	    		 // so its filepath attribute names the file reloaded here.
	    		 csvDealer = new CSVFileDealer(baseDir + File.separator
	                     + selectParamElem.getAttributeValue("filepath"));
	    		 synchronized(synObj){
	  	          csvDealer.init();
	    		 }
				 this.totalRecordNum = csvDealer.getTotalNum();
				 // Reuses the existing model, columns and renderers, reloads only the rows and
				 // reselects the cached rows.
				 this.initCmdTable( false);
				 this.setPageInfo();
	    	 }else{
	    		 refreshAllData();
	    	 }
	    }
	}
	
	/**
	 * 重新读取描述文件，刷新网元下拉框
	 * 
	 */
	private void refreshAllData(){
		// Only the combo is repopulated here; the table is rebuilt through the combo listeners if
		// removing and re-adding items changes the selection.
		Object synObj=SyncObjManager.getResSyncObj();
	    synchronized(synObj){
				Element result = TimingTaskTool.getRootElementFromXMLFile(new File(
				descFilePath));
				neCombo.removeAllItems();
				baseDir=new File(descFilePath).getParent();
				
				for (int i = 0; i < result.getChildren().size(); i++) {
				        neCombo.addItem(new NEComboxItem((Element) result.getChildren()
				            .get(i)));
				    } 
	    }
	}
	

	/**
	 * 在isRefreshAll=true的时候才生成表格组件
	 * isRefreshAll=true，所有的控件都要重新生成，如表模型，表渲染器等
	 * isRefreshAll=false，只需要刷新所有的表数据
	 * @param isRefreshAll
	 * @throws IOException 
	 */
	public void initCmdTable(boolean isRefreshAll) throws IOException {

        this.initModel(isRefreshAll);

        // Data-only refresh: initModel already reloaded the rows, so only the cached selection is
        // restored; indexes past the row count are skipped, e.g. selIndex {2, 9} with 5 rows
        // reselects only row 2.
        if(!isRefreshAll)
        {
        	if(this.selIndex!=null&&this.selIndex.length>0)
            {
        		for(int i=0;i<selIndex.length;i++)
        		{
        			//添加保护，防止引起异常
        			if(selIndex[i]<cmdResultTable.getRowCount()){
        			   cmdResultTable.addRowSelectionInterval(selIndex[i], selIndex[i]);	
        			}
        		}
        	}
        	return;
        }
        
        // A new table comes from TableComposite on each full rebuild; initToolbar later adds the
        // composite's toolbar to the second row.
        tableComposite= TableHelper.createTableComposite(null, cmdResultModel,2);
        cmdResultTable = tableComposite.getTable();
	    // Only mouse clicks update selIndex, so selection changes made with the keyboard are not
	    // cached.
	    cmdResultTable.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent e) {
				selIndex = cmdResultTable
		         .getSelectedRows();
			}

			public void mouseEntered(MouseEvent e) {
			}

			public void mouseExited(MouseEvent e) {
			}

			public void mousePressed(MouseEvent e) {
			}

			public void mouseReleased(MouseEvent e) {
			}
        	
        }
	    );
		
		// 类型8：数组结构参数，每列对应一个子参数
		if (selectParamElem != null
				&& selectParamElem.getAttributeValue("type").equals(
						String.valueOf(8))) {
			List<Element> paramList = selectParamElem.getChildren();
			for(int i=0;i<cmdResultTable.getColumnCount();i++){
				if(i==0)
					continue;
				Element vPara=paramList.get(i -1);
				short type= Short.parseShort(vPara.getAttributeValue("type"));
				String extype=vPara.getAttributeValue("extype");
				// Date columns get a renderer built from the selected result's gmt, dst and
				// timezoneid; type 5 gets CmdResultRender; any other type keeps the table default.
				if(isDateParam(type,extype)){
					DateParamRender render=new DateParamRender(Integer.parseInt(this.selectResElem.getAttributeValue("gmt")),
						Integer.parseInt(this.selectResElem.getAttributeValue("dst")),this.selectResElem.getAttributeValue("timezoneid")); 
				       (cmdResultTable.getColumnModel().getColumn(i)).setCellRenderer(render);;
				}else if(type==5){
					cmdResultTable.getColumnModel().getColumn(i).setCellRenderer(new CmdResultRender());
				}
				
			}
		} else if (selectParamElem != null) {
			Element rPara = selectParamElem;
			
			short type= Short.parseShort(rPara.getAttributeValue("type"));
			String extype=rPara.getAttributeValue("extype");
			if(isDateParam(type,extype)){
				DateParamRender render=new DateParamRender(Integer.parseInt(this.selectResElem.getAttributeValue("gmt")),
					Integer.parseInt(this.selectResElem.getAttributeValue("dst")),this.selectResElem.getAttributeValue("timezoneid")); 
			       (cmdResultTable.getColumnModel().getColumn(1)).setCellRenderer(render);;
			}else if(type==5){
				cmdResultTable.getColumnModel().getColumn(1).setCellRenderer(new CmdResultRender());
			}
		} else {
			// No parameter chosen, as for a failed result or in log mode: every column except the
			// row number gets CmdResultRender.
			for(int i=0;i<cmdResultTable.getColumnCount();i++){
				if(i==0)
					continue;
				cmdResultTable.getColumnModel().getColumn(i).setCellRenderer(new CmdResultRender());
			}
		}
		if(this.cmdResultTable.getColumnCount()>0){
			final int columnCnt=this.cmdResultTable.getColumnCount()-1;
			this.cmdResultTable.getColumnModel().getColumn(0).setPreferredWidth(60);
			// Deferred so the header width is read after the table has been laid out.
			SwingUtilities.invokeLater(new Runnable(){
				public void run() {
					int width=cmdResultTable.getTableHeader().getWidth();
					// Example: header 1000 wide with three data columns: 60+450 fits, perVal is
					// (1000-60)/3=313 and the last column gets 940-2*313=314, so widths total
					// 1000; with seven columns 60+1050 exceeds 1000 and each gets 150.
					int preCalculateSize=60+columnCnt*150;
					if(preCalculateSize>width){
						for(int i=0;i<columnCnt;i++)
							cmdResultTable.getColumnModel().getColumn(i+1).setPreferredWidth(150);
					}else{
						for(int i=0;i<columnCnt;i++){
							int val=0;
							int perVal=(width-60)/columnCnt;
							if(i==columnCnt-1){
								val=width-60-(columnCnt-1)*perVal;
							}else{
								val=perVal;
							}
							cmdResultTable.getColumnModel().getColumn(i+1).setPreferredWidth(val);
						}
					}
					
				}});
		}
		
	}

	public void initModel(boolean isRefreshAll) throws IOException {
		
		// A full rebuild creates a fresh model with a row-number column followed by the CSV title
		// row; otherwise only the rows are cleared so columns and renderers survive.
		if(isRefreshAll)
		{
			cmdResultModel = new NonEditableTableModel();
			Vector<Object> titles = csvDealer.getTitleRow();
			cmdResultModel.addColumn(TimingTaskTool
	                .getWsfLabel("TaskShowResultDialog:NO"));
			for (int i = 0; i < titles.size(); i++) {
				cmdResultModel.addColumn(titles.get(i));
				
			}
		}else
		{
			cmdResultModel.getDataVector().clear();
		}

		// On page 1 the dealer's loaded rows are shown with a 1-based number inserted at the front
		// of each row vector; other pages are re-read through reloadDataByPageChange with
		// PagePanel's start and end indexes.
		Vector<Vector<Object>> values = csvDealer.getDateElements();
		if(pageNum == 1){
			for (int i = 0; i < values.size(); i++) {
				Vector<Object> val = values.get(i);
				val.add(0, new Integer(i + 1));
				cmdResultModel.addRow(val);
				
			}
		}
		else 
			reloadDataByPageChange(this.getStartNum(),this.getOverNum());
	}

	/**
	 * Fixed width applied to both combos in initToolbar.
	 */
	private static int COMBOX_MAX_WIDTH = 160;

	/**
	 * 初始化工具条的值
	 * 
	 */
	public void initToolbar() {
		// initButton comes from PagePanel; everything is cleared first so repeated calls from the
		// combo listeners do not add components twice.
		this.initButton();
		this.toolbarPanel.removeAll();
		this.toolbarPanel.setLayout(new BorderLayout());
		this.toolbar.removeAll();
		this.firstToolbar.removeAll();
		if (this.isDisplayCombox) {
			//组装第一行的工具条
			String cmdName = selectResElem
					.getAttributeValue("cmdname");
			JLabel title = new JLabel(" ");
            // The label is capped at 200 pixels wide when the command name is longer; the tooltip
            // still shows the full text.
            Dimension d = new Dimension(200, title.getPreferredSize().height);
			title.setText(TerminalUtils.getGuiLabel("EXE_CMD_NAME") + cmdName);
			if (title.getPreferredSize().width > d.width) {
				title.setPreferredSize(d);
				title.setMaximumSize(d);
				title.setMinimumSize(d);
			}
			title.setHorizontalAlignment(SwingConstants.LEFT);
			title.setToolTipText(TerminalUtils.getGuiLabel("EXE_CMD_NAME") + cmdName);
			this.firstToolbar.add(title);



			this.firstToolbar.add(new JToolBar.Separator());
			// Both combos share width COMBOX_MAX_WIDTH and the preferred height of paramTypeCombo.
			d = new Dimension(COMBOX_MAX_WIDTH, paramTypeCombo.getPreferredSize().height);
			neCombo.setPreferredSize(d);
			neCombo.setMaximumSize(d);
			neCombo.setMinimumSize(d);	
			paramTypeCombo.setPreferredSize(d);
			paramTypeCombo.setMaximumSize(d);
			paramTypeCombo.setMinimumSize(d);	
        	neCombo.setBackground(Color.WHITE);
    		paramTypeCombo.setBackground(Color.WHITE);
			firstToolbar.add(neLabel);
			firstToolbar.add(neCombo);
			firstToolbar.add(paramTypeLabel);
			firstToolbar.add(paramTypeCombo);
			firstToolbar.setEnabled(false);
			firstToolbar.setFloatable(false);
			XMLToolBar.decorateExistedToolBar(firstToolbar);
			this.toolbarPanel.add(firstToolbar,BorderLayout.NORTH);
			// Read after the row was added to toolbarPanel, so parent is toolbarPanel and the wrap
			// layout breaks lines at its inner width.
			final Container parent=firstToolbar.getParent();
			
			firstToolbar.setLayout(new LineWrapLayout(false){
				private static final long serialVersionUID = 3056895580524450497L;

				public int  calcPreferredLayoutWidth(){
					return parent.getWidth()-parent.getInsets().left-parent.getInsets().right;
				}
			});;
		}
		//组装第二行的工具条
		
		if (!isLogPanel){
			toolbar.add(uiExportAllButton);
			toolbar.add(uiExportButton);
			toolbar.add(new JToolBar.Separator());
		}
		// The composite's toolbar exists only after a full initCmdTable, which is why callers run
		// initCmdTable before initToolbar.
		if(tableComposite!=null){
			JPanel p=tableComposite.getToolbar();
			toolbar.add(p);
			toolbar.add(new JToolBar.Separator());
		}
		toolbar.add(prePage_Button);
		toolbar.add(nextPage_Button);
		toolbar.add(firstPage_Button);
		toolbar.add(lastPage_Button);
		toolbar.add(pagePreLabel);
		// The page number field is fixed at 30 pixels wide so it does not stretch in the wrapping
		// toolbar.
		pageNumberField.setPreferredSize(new Dimension(30,(int)pageNumberField.getPreferredSize().getHeight()));
		pageNumberField.setMinimumSize(new Dimension(30,(int)pageNumberField.getPreferredSize().getHeight()));
		pageNumberField.setMaximumSize(new Dimension(30,(int)pageNumberField.getPreferredSize().getHeight()));
		toolbar.add(pageNumberField);
		toolbar.add(page1AfterLabel);
		toolbar.add(gotoPage_Button);
		toolbar.add(descLabel);
		toolbar.setEnabled(false);
		toolbar.setFloatable(false);
		XMLToolBar.decorateExistedToolBar(this.toolbar);
		
		this.toolbarPanel.add(toolbar,BorderLayout.CENTER);
		
		// Same wrapping rule as the first row, measured against toolbarPanel.
		final Container parent=toolbar.getParent();
		
		toolbar.setLayout(new LineWrapLayout(false){
			private static final long serialVersionUID = 4639260722127352880L;

			public int  calcPreferredLayoutWidth(){
				return parent.getWidth()-parent.getInsets().left-parent.getInsets().right;
			}
		});;
	}

	/**
	 * 加入内容
	 * 
	 */
	public void setLayout() {

		// Clears and re-adds both parts, so it must run after initCmdTable replaces cmdResultTable
		// for the new table to appear.
		BorderLayout boderLayout = new BorderLayout();
		this.setLayout(boderLayout);
		this.removeAll();
		this.add(toolbarPanel, BorderLayout.NORTH);
		JScrollPane scrollPanel = new JScrollPane();
		scrollPanel.getViewport().add(cmdResultTable);
		this.add(scrollPanel, BorderLayout.CENTER);
		this.validate();
		this.repaint();
	}

	/**
	 * 从beginIndex开始到overIndex结束（含beginIndex和overIndex）
	 * @param beginIndex
	 * @param overIndex
	 * @throws IOException 
	 */
	public void reloadDataByPageChange(int beginIndex, int overIndex) throws IOException {
		
		// Indexes are zero-based and inclusive, and the dealer is given them shifted by one; row
		// numbers continue from the page start, e.g. beginIndex 100 and overIndex 199 give rows
		// numbered 101 to 200.
		Object synObj=SyncObjManager.getResSyncObj();
		synchronized(synObj){
		csvDealer.init(beginIndex+1,overIndex+1);
		}
		Vector<Vector<Object>> value = csvDealer.getDateElements();
		NonEditableTableModel model = cmdResultModel;
		// Rows are replaced in the existing model, so the table keeps its columns and renderers.
		model.getDataVector().clear();
		int no = beginIndex+1;
		for (int i = 0; i < value.size(); i++) {
			Vector<Object> perRow = value.get(i);
			perRow.add(0, new Integer(no));
			model.addRow(value.get(i));
			no ++;
		}
	}
	
	/**
	 * 初始化按钮的事件
	 * 
	 */
	public void initAction() {
		super.initAction();
		// Current-page export hands the displayed table to the export service, with a title that
		// includes pageNum.
		this.uiExportButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				try {
	                WsfUtil.getExportService().export(CmdResultPanel.this, cmdResultTable, new SaveListener(),TimingTaskTool
	                        .getWsfLabel("CommandResultPanel:exportDataTitle", 
	                        		new String[]{String.valueOf(pageNum)}));

				} catch (ExportException ex) {
					ZJShowMsgPane.showMessageDialog(CmdResultPanel.this,ex.getMessage(), 1);
				}
			}
		});
		
		uiExportAllButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				// Refused while an export-all is running, as tracked by flag.
				if (IsExporting()) {
					return;
				}
				int colNum = cmdResultTable.getColumnCount();

				ArrayList<String> visibleCols = new ArrayList<String>();
				for (int i = 0; i < colNum; i++) {
					TableColumn column = cmdResultTable.getColumnModel()
							.getColumn(i);
					// Columns with a maximum width of 0 count as hidden and are left out; the
					// remaining header names become both the export headers and the column filter
					// passed to ExportProvider.
					if (column.getMaxWidth() > 0) {
						visibleCols.add(column.getHeaderValue().toString());
					}
				}

				ExportFormat ef = null;
				try {
					// If the format cannot be built, the click is ignored without a message.
					ef = new ExportFormat(visibleCols.size());
				} catch (ExportException e) {

					return;
				}
				for (int i = 0; i < visibleCols.size(); i++) {
					ef.setColHeader(i, visibleCols.get(i));
				}

				ef.setOutputFile(TimingTaskTool
                .getWsfLabel("CommandResultPanel:exportAllDataTitle"));
				ef.setTitle(TimingTaskTool
		                .getWsfLabel("CommandResultPanel:exportAllDataTitle"));
				try {
					// The dealer's total record count and the visible column list go to the
					// service with a fresh ExportProvider, which reads the whole file itself.
					WsfUtil.getExportService().export(CmdResultPanel.this, new ExportProvider(),new SaveListener(),
							ef, visibleCols, csvDealer.getTotalNum(), true);

				} 
				catch (ExportException e) {
					ZJShowMsgPane.showMessageDialog(CmdResultPanel.this, e.getMessage(),
							1);
				}

			}
		});
		
		this.neCombo.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e)
			{
				if(e.getStateChange() == ItemEvent.SELECTED)
				{
					
					mpTool1.addInfo("cmd result table select ne begin");
					try
					{
						// The chosen item's element drives initParaTypeCombox, which refills the
						// parameter combo or, for a failed result, rebuilds the table directly.
						Element res = ((NEComboxItem)neCombo.getSelectedItem()).getElem();
						initParaTypeCombox(res);
						neCombo.setToolTipText(((NEComboxItem)neCombo.getSelectedItem()).toString());
					} catch (IOException e1)
					{
						dMsg.error("error", e1);
					}
					
					mpTool1.addInfo("cmd result table select ne end");
					mpTool1.print(1000);
				}
			}
		});
		
	  
		this.paramTypeCombo.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if(e.getStateChange() == ItemEvent.SELECTED)
				{
					
					mpTool2.addInfo("cmd result table result area begin");
					Element para = ((ParaTypeComboxItem)paramTypeCombo.getSelectedItem()).getElem();
					selectParamElem = para;
					try
					{
						short type= Short.parseShort(para.getAttributeValue("type"));
						
						// 类型8：数组结构参数，以子参数作为列
						if(type == 8)
						{
							csvDealer = new CSVFileDealer(baseDir + File.separator
									+ para.getAttributeValue("filepath"), para.getChildren());
						}else 
						{
							List<Element> l = new ArrayList<Element>();
							l.add(para);
							csvDealer = new CSVFileDealer(baseDir + File.separator
									+ para.getAttributeValue("filepath"), l);
						}
						
				        // A non-empty count attribute is taken as the total and only quickInit
				        // runs; otherwise the file is fully read to count its rows.
				        String count = para.getAttributeValue("count");
				        if (count == null || count.equals(""))
				        {
				        	csvDealer.init();
				        	totalRecordNum = csvDealer.getTotalNum();
				        }else
				        {
				        	csvDealer.quickInit();
				        	totalRecordNum = Integer.parseInt(count);
				        }
				        
						setPageInfo();
						
						// Table, toolbar and layout are rebuilt in this order because initToolbar
						// embeds the new composite's toolbar and setLayout shows the new table.
						initCmdTable(true);
						initToolbar();
			            setLayout();
					} catch (IOException e1)
					{
						dMsg.error("Fail to init data",e1);
					}
					mpTool2.addInfo("cmd result table result area end");
					mpTool2.print(1000);
				}
			}
		});
	}
	
	public void initParaTypeCombox(Element res) throws IOException
	{
		this.selectResElem = res;
		this.paramTypeCombo.removeAllItems();
        // Example: a successful result with three parameter children shows the combo; one with a
        // single child, or a failed result, hides it.
        boolean isDisplay=res.getChildren().size()>1&&res.getAttributeValue("isSuccess").equals("true");
        this.paramTypeLabel.setVisible(isDisplay);
        this.paramTypeCombo.setVisible(isDisplay);
        // A failed result is shown from its own filepath CSV with the generic renderers, because
        // selectParamElem is cleared first.
        if(res.getAttributeValue("isSuccess").equals("false")) {
			selectParamElem = null;
			csvDealer = new CSVFileDealer(baseDir + File.separator
					+ res.getAttributeValue("filepath"));
			
			Object synObj=SyncObjManager.getResSyncObj();
			synchronized(synObj){
				csvDealer.init();
			}
			
			totalRecordNum = csvDealer.getTotalNum();
			setPageInfo();
		    tableComposite=null;
		    this.initCmdTable(true);
		    initToolbar();
		    setLayout();   
		}
		else
        if (res.getChildren() != null
                && res.getChildren().size() > 0)
        {
            // For a successful result the table is built only by the paramTypeCombo listener once
            // one of these items becomes selected.
            for (int i = 0; i < res.getChildren().size(); i++)
            {
                this.paramTypeCombo.addItem(new ParaTypeComboxItem((Element) res
                        .getChildren().get(i)));
            }
        }else{
			// A successful result without children loads no table data; only paging info, layout
			// and toolbar are refreshed.
			setPageInfo();
			setLayout();
			initToolbar();
        }
	}
	  
	/**
	 * 判断是否为日期参数类型
	 * 
	 * @param type 参数类型
	 * @param extype 扩充类型
	 * @return 如果是日期参数类型，返回true
	 */
	private boolean isDateParam(short type, String extype) {
		// extype is parsed only when type is 6, and it must then be a number or parseShort throws.
		if (type == 6 // 参数类型为日期
				&& Short.parseShort(extype) == 101) {
			return true;
		} else {
			return false;
		}
	}

	
	/**
	 * Combo item whose displayed text is the wrapped element's name attribute.
	 */
	class NEComboxItem{
		
		Element elem;
		
		public NEComboxItem(Element elem)
		{
			this.elem = elem;
		}
		
		public String toString(){
			return elem.getAttributeValue("name");
		}
		
		public Element getElem()
		{
			return elem;
		}
	}
	
	/**
	 * Same wrapper for paramTypeCombo entries, also shown by the name attribute.
	 */
	class ParaTypeComboxItem{
		
		Element elem;
		
		public ParaTypeComboxItem(Element elem)
		{
			this.elem = elem;
		}
		
		public String toString(){
			return elem.getAttributeValue("name");
		}
		
		public Element getElem()
		{
			return elem;
		}
	}
	
	/**
	 * Rows last cached by a mouse click, or those passed to the constructor.
	 */
	public int[] getSelIndex() {
		return selIndex;
	}

	/**
	 * Together with pageNum and getSelIndex these values match the four-argument constructor's
	 * parameters.
	 */
	public long getLoadTime() {
		return loadTime;
	}
	
	public String getDescFilePath() {
		return descFilePath;
	}
	
	
	/**
	 * Used by both export paths: it marks start and end with mpTool, writes hint messages under
	 * the clis-module key, and shows either success or the failure message.
	 */
	private class SaveListener implements IMsgListener{

		
		public boolean isDisplayMsg() {
			return false;
		}
		

		public void onStart() {
			mpTool.addInfo("result table export current begin");
			MMLLoadToolService.getMainFrameService().writeHintMessage("clis-module", TimingTaskTool
	                .getWsfLabel("CommandResultPanel:exporting"));
		}

		
		/**
		 * The no-argument onEnd does nothing; results are reported only through onEnd(boolean,
		 * String).
		 */
		public void onEnd() {
			
		}
		public void onEnd(boolean success, String msg) {
			mpTool.addInfo("result table export current end");
			mpTool.print(1000);
			if(success){
				showSaveSuccessfully();
			}
			else{
				showSaveFailing(msg);
			}
		}
		
	}
	
	private void showSaveSuccessfully() {
		MMLLoadToolService.getMainFrameService().writeHintMessage("clis-module", TimingTaskTool
                .getWsfLabel("CommandResultPanel:exportsuccuss"));
		ZJShowMsgPane.showMessageDialog(this,TimingTaskTool
                .getWsfLabel("CommandResultPanel:exportsuccuss"),
                JOptionPane.INFORMATION_MESSAGE);
	}
	private void showSaveFailing(String msg){
		MMLLoadToolService.getMainFrameService().writeHintMessage("clis-module", TimingTaskTool
                .getWsfLabel("CommandResultPanel:exportfailing"));
		ZJShowMsgPane.showMessageDialog(this,msg,1);
	}
	
    /**
     * Shows a message and returns true while an export-all is already running.
     */
    private boolean IsExporting() {
        if (this.flag) {
            ZJShowMsgPane.showMessageDialog(this,TimingTaskTool
                    .getWsfLabel("CommandResultPanel:exportalldatacannotgo")
                    ,1);
            return true;
        } else {
            return false;
        }
    }

	/**
	 * Supplies the whole result file to export-all in one batch: init marks the export as running,
	 * the first getNextData returns every row, later calls return null, and release clears the
	 * mark.
	 */
	private class ExportProvider implements IExportDataProvider {

		private boolean export = false;

		private ArrayList<String> visibleCols = new ArrayList<String>();

		public void init(Object msg, ExportFormat format) throws DataException {

			// msg is the visible column list passed to export by the export-all button.
			visibleCols = (ArrayList<String>) msg;
			flag = true;
		}

		public String[][] getNextData() throws DataException {

			// After the single batch has been returned, null tells the caller there is no more
			// data.
			if (export) {
				return (String[][]) null;
			}

			CSVFileDealer csvDealerTemp = null;
			try {
			    // Reads the selected parameter's file, or the result's own file when no parameter
			    // is selected, and reads all rows rather than the current page.
			    if (selectParamElem != null)
			    {
	                csvDealerTemp = new CSVFileDealer(baseDir + File.separator
	                        + selectParamElem.getAttributeValue("filepath"));
			    }else
			    {
	                csvDealerTemp = new CSVFileDealer(baseDir + File.separator
	                        + selectResElem.getAttributeValue("filepath"));
			    }
		        Object synObj=SyncObjManager.getResSyncObj();
	            synchronized(synObj){
	            	csvDealerTemp.initAll();
	            }
			} catch (IOException e) {
				throw new DataException(e.getMessage());
			}

			Vector<Vector<Object>> values = csvDealerTemp.getDateElements();

			int colNum = CmdResultPanel.this.cmdResultModel
					.getColumnCount();
			int k = 0;
			// One output row per CSV row and one output column per visible column.
			String[][] returnDatas = new String[values.size()][visibleCols
					.size()];
			for (int i = 0; i < values.size(); i++) {
				Vector<Object> objValues = values.get(i);
				
				k = 0;
				// Row numbers run from 1 over the whole file, matching the table's first column.
				objValues.add(0, String.valueOf(i + 1));
				for (int j = 0; j < objValues.size(); j++) {
					for (int m = 0; m < visibleCols.size(); m++) {
						// A cell is kept when its model column name equals a visible column name
						// ignoring case, and is placed at the column index tableComposite reports
						// for that name.
						if (visibleCols
								.get(m)
								.equalsIgnoreCase(
										CmdResultPanel.this.cmdResultModel
												.getColumnName(j))) {
							returnDatas[i][tableComposite
									.getIndexFormCloumnName(CmdResultPanel.this.cmdResultModel.getColumnName(j))] = objValues.get(j).toString();
						}
					}
					k++;
				}
			}
			export = true;

			return returnDatas;
		}

		public void release() {
			// Clears the running mark so export-all can be started again.
			flag = false;
		}

	}

}
