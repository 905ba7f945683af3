/*
 * A Swing panel that shows the outcome of an MML command as a paged, read-only table, with a
 * toolbar for choosing the network element and the output parameter. The network-element combo is
 * filled from the response and its sub-responses. Picking an element lists that response's visible
 * output parameters in the parameter combo. Picking a parameter rebuilds the table model, table,
 * layout and toolbar. The paging buttons then rebuild only the current page of rows through
 * reloadTableData, and rows per page, current page and page count are held in fields shared by all
 * of these steps.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.cmdresult;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataReader;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUClientService;
import com.talletia.ums.common.mml.wsf.clis.extension.controller.DefaultTopoTreeController;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.timetask.tool.TimingTaskTool;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.InputIsEmptyException;
import com.talletia.ums.uep.gui.component.TableComposite;
import com.talletia.ums.uep.gui.component.TableHelper;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.ZJToolBar;
import com.talletia.ums.uep.gui.component.ZJToolBarButton;
import com.talletia.ums.uep.gui.component.ZXComboBox;
import com.talletia.ums.uep.gui.component.ZXNumberField;
import com.talletia.ums.uep.gui.component.util.UIToolKit;
import com.talletia.ums.uep.gui.component.xml.XMLToolBar;
import com.talletia.ums.uep.pfl.mainframe.main.util.LineWrapLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.table.DefaultTableModel;

/**
 * Instances are built by getInstance, which registers the combo and button listeners before init
 * fills the combos, so the selection events from that filling already drive the table build.
 */
public class CommandResultPanel extends JPanel
{
	private static final long serialVersionUID = 2159842036536090401L;

	private static DebugPrn dMsg = new DebugPrn(CommandResultPanel.class.getName());

	/**
	 * Replaced on every initTableModel call; reloadTableData clears its rows but keeps its
	 * columns.
	 */
	private CmdTableModel cmdTableModel = null;

	/**
	 * The response whose data, attributes and progress the panel shows; replaced by refresh and by
	 * appendCmdResult.
	 */
	private ICmdResponse res;

	private ZJToolBarButton firstPage_Button = new ZJToolBarButton();

	private ZJToolBarButton prePage_Button = new ZJToolBarButton();

	private ZJToolBarButton nextPage_Button = new ZJToolBarButton();

	private ZJToolBarButton lastPage_Button = new ZJToolBarButton();

	private JLabel pagePreLabel = new JLabel(TimingTaskTool.getWsfLabel("pagePreLabel"));

	private ZXNumberField pageNumberField = new ZXNumberField();

	private JLabel page1AfterLabel = new JLabel(TimingTaskTool.getWsfLabel("page1AfterLabel"));

	private ZJToolBarButton gotoPage_Button = new ZJToolBarButton();

	private ZXComboBox paramTypeCombo = new ZXComboBox();

	private JLabel paramTypeLabel = new JLabel(TimingTaskTool.getWsfLabel("TaskShowResultDialog:resultParameter"));

	private ZXComboBox neCombo = new ZXComboBox();

	private JLabel neLabel = new JLabel(TerminalUtils.getGuiLabel("NEChoose"));

	private ZJToolBar toolbar = new ZJToolBar();

	private JTable cmdResultTable = new JTable();

	private TableComposite tableComposite;

	/**
	 * Rows per page, read from the main frame settings here and again on refresh; every page start
	 * and end index is derived from it.
	 */
	private int iPageOfNum = MMLLoadToolService.getMainFrameService().getQueryResultCountPerPage();

	/**
	 * Total record count of the parameter shown, as last passed to setPageInfo.
	 */
	private int logRecordAccount = 0;

	/**
	 * Number of pages, never below 1 after setPageInfo; the last-page button jumps to it.
	 */
	private int logTablePageAccount = 0;

	/**
	 * Current page, counted from 1; set to 0 when there is nothing to list, which makes
	 * toolBarStatus disable all paging controls.
	 */
	private int pageNum = 1;

	/**
	 * Arguments for the record-total label: record count, current page and page count, filled by
	 * setPageInfo.
	 */
	private String[] strInfo = new String[3];

	private static int COMBOX_MAX_WIDTH = 120;

	/**
	 * The parameter definitions behind the table's data columns, in column order after the
	 * row-number column; initResultTable reads it to choose cell renderers.
	 */
	private List<IParaDef> paramList = new ArrayList<IParaDef>();

	/**
	 * Identifies the command run this panel belongs to; appendCmdResult ignores results with
	 * another value, and RunningCmdManager is asked about it to tell whether an unfinished
	 * asynchronous command is still running.
	 */
	long loadTime = 0L;

	/**
	 * One renderer instance shared by every column that gets it.
	 */
	CmdResultRender render = new CmdResultRender();

	private JLabel progressLabel = new JLabel("");

	/**
	 * The progressBar for displaying the progress of an asynchronous
	 * command.<br/>
	 */
	JProgressBar progressBar = new JProgressBar(0, 100);

	private JLabel jbRecToltal = new JLabel();

	/**
	 * Total count of the shown parameter, kept so reloadTableData can refresh the page information
	 * after the model is refilled.
	 */
	private int totalCmdAccout = 0;

	private JScrollPane scrollPanel = new JScrollPane();

	private DefaultTopoTreeController topoController = new DefaultTopoTreeController();

	/**
	 * Lock object for reloadTableData.
	 */
	private Object synObj = new byte[0];

	/**
	 * A CLISException from setup is only logged, and the panel is returned anyway, possibly with
	 * empty combos and no table.
	 */
	public static CommandResultPanel getInstance(ICmdResponse res)
	{
		CommandResultPanel instance = new CommandResultPanel(res);
		try
		{
			instance.initToolbarListener();
			instance.init();
		} catch (CLISException e)
		{
			dMsg.error("Fail to init CommandResultPanel", e);
		}
		return instance;
	}

	/**
	 * Same as the other factory, but also stores the run identifier used by appendCmdResult and
	 * the progress display.
	 */
	public static CommandResultPanel getInstance(ICmdResponse res, long loadTime)
	{
		CommandResultPanel instance = new CommandResultPanel(res, loadTime);
		try
		{
			instance.initToolbarListener();
			instance.init();
		} catch (CLISException e)
		{
			dMsg.error("Fail to init CommandResultPanel", e);
		}
		return instance;
	}

	/**
	 * Rereads rows per page in case the setting changed, then rebuilds from page 1; listeners are
	 * not added again because they were registered once by getInstance.
	 */
	public void refresh(ICmdResponse res, long loadTime)
	{
		this.loadTime = loadTime;
		this.res = res;
		iPageOfNum = MMLLoadToolService.getMainFrameService().getQueryResultCountPerPage();
		try
		{
			this.init();
			this.repaint();
		} catch (CLISException e)
		{
			dMsg.error("Fail to refresh cmp", e);
		}

	}

	/**
	 * The constructors only store data; no component is built until initToolbarListener and init
	 * run, in that order.
	 */
	public CommandResultPanel(ICmdResponse res)
	{
		this.res = res;
	}

	public CommandResultPanel(ICmdResponse res, long loadTime)
	{
		this.res = res;
		this.loadTime = loadTime;
	}

	/**
	 * Resets to page 1 so a new response never opens on a page number left over from the previous
	 * one.
	 */
	public void init() throws CLISException
	{
		pageNum = 1;
		initialise();
	}

	/**
	 * Rebuilds the network-element combo, and its selection listener then builds the parameter
	 * combo and table, so initToolbarListener must have run first.
	 */
	public void initialise() throws CLISException
	{
		neCombo.removeAllItems();
		// A failed command gets a single combo item for the whole response; its label names every
		// element involved.
		if (res.getResultCode() != 0)
		{
			String label = "";
			// The label is taken from the first source present: the NE_USERLABEL attribute, the
			// lastOid array, or the new NE infos.
			if (res.getAttribute("NE_USERLABEL") != null)
			{
				label = (String) res.getAttribute("NE_USERLABEL");
			} else if (res.getAttribute("lastOid") != null)
			{
				// Each object id becomes a display name, joined with "&", so two ids that resolve
				// to A and B give the label "A&B".
				String[] strs = (String[]) res.getAttribute("lastOid");
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < strs.length; i++)
				{
					String s = getResourceDataName(strs[i]);
					if (i > 0)
					{
						sb.append("&");
					}
					sb.append(s);
				}
				label = sb.toString();
			} else
			{
				// With one entry or none, the runtime NE info supplies the label; with more, every
				// entry's topology label is joined with "&".
				Map map = res.getNewNeInfos();
				int size = map.size();
				if (size <= 1)
				{
					label = topoController.getTopoDisplayLabel(res.getRuntimeNeInfo());
				} else
				{
					StringBuffer buffer = new StringBuffer();
					int i = 0;
					Iterator<ManagedElementInfo> iter = map.values().iterator();
					while (iter.hasNext())
					{
						ManagedElementInfo info = iter.next();
						buffer.append(topoController.getTopoDisplayLabel(info));
						if (++i < size)
						{
							buffer.append("&");
						}
					}
					label = buffer.toString();
				}
			}
			NEComboxItem neComboxItem = new NEComboxItem(label, label, res);
			neCombo.addItem(neComboxItem);
			neCombo.setFocusable(true);

		} else
		{
			// On success, each sub-response keyed by an NE id gets its own combo item, so each
			// element's results can be viewed separately.
			Map subResponses = res.getSubResponses();

			if (subResponses != null && subResponses.size() != 0)
			{
				Iterator it = subResponses.keySet().iterator();
				while (it.hasNext())
				{
					String neId = (String) it.next();
					ICmdResponse oneResponse = (ICmdResponse) subResponses.get(neId);
					String label = null;
					// The attribute is tested on the parent response, but the label is read from
					// the sub-response.
					if (res.getAttribute("NE_USERLABEL") != null)
					{
						label = (String) oneResponse.getAttribute("NE_USERLABEL");
					} else
					{
						label = topoController.getTopoDisplayLabel(oneResponse.getRuntimeNeInfo());
					}

					NEComboxItem neComboxItem = new NEComboxItem(label, label, oneResponse);
					neCombo.addItem(neComboxItem);
				}

			} else
			{

				// With no sub-responses, there is one item; only the first lastOid entry names it,
				// unlike the error branch, which joins them all.
				String label = null;
				if (res.getAttribute("NE_USERLABEL") != null)
				{
					label = (String) res.getAttribute("NE_USERLABEL");
				} else if (res.getAttribute("lastOid") != null)
				{
					String[] strs = (String[]) res.getAttribute("lastOid");
					label = getResourceDataName(strs[0]);
				} else
				{
					label = topoController.getTopoDisplayLabel(res.getRuntimeNeInfo());
				}
				NEComboxItem neComboxItem = new NEComboxItem(label, label, res);
				neCombo.addItem(neComboxItem);
			}

		}

	}

	/**
	 * removeAll drops the previous toolbar and scroll pane before they are added again, because
	 * initResultTable may have created a new table object.
	 */
	public void initLayout()
	{
		// Border layout
		BorderLayout boderLayout = new BorderLayout();
		this.setLayout(boderLayout);
		this.removeAll();

		this.add(toolbar, BorderLayout.NORTH);
		// The table placed here is the one taken from the latest TableComposite, so this must run
		// after initResultTable.
		scrollPanel.getViewport().add(cmdResultTable);
		this.add(scrollPanel, BorderLayout.CENTER);
	}

	/**
	 * All handlers read the parameter and response from the currently selected parameter combo
	 * item, so they work on whichever response appendCmdResult last stored in the items.
	 */
	public void initToolbarListener()
	{

		// Selecting an element fills the parameter combo from that element's response, which in
		// turn builds the table.
		neCombo.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					ICmdResponse response = ((NEComboxItem) neCombo.getSelectedItem()).getResponse();
					try
					{
						initParaTypeCombox(response);
						neCombo.setToolTipText(((NEComboxItem) neCombo.getSelectedItem()).getTip());
					} catch (CLISException e1)
					{
						dMsg.error("Fail to init para combox", e1);
					}
				}

			}
		});

		// Selecting a parameter always starts at page 1 and rebuilds the whole table, including
		// headers and toolbar.
		paramTypeCombo.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					IParaDef para = ((ParaTypeComboxItem) paramTypeCombo.getSelectedItem()).getIParaDef();
					ICmdResponse res = ((ParaTypeComboxItem) paramTypeCombo.getSelectedItem()).getResponse();
					CommandResultPanel.this.pageNum = 1;
					initComponets(res, para);
					paramTypeCombo.setToolTipText(((ParaTypeComboxItem) paramTypeCombo.getSelectedItem())
							.toString());
				}
			}
		});

		// The paging handlers change pageNum and then call reloadTableData, which keeps the
		// columns and only refills the rows.
		firstPage_Button.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				IParaDef para = ((ParaTypeComboxItem) paramTypeCombo.getSelectedItem()).getIParaDef();
				ICmdResponse res = ((ParaTypeComboxItem) paramTypeCombo.getSelectedItem()).getResponse();
				CommandResultPanel.this.pageNum = 1;
				try
				{
					reloadTableData(res, para);
				} catch (Exception e1)
				{
					dMsg.info("Exception", e1);
				}

			}
		});

		// There is no range check here; on page 1 toolBarStatus has disabled this button.
		prePage_Button.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				try
				{
					IParaDef para = ((ParaTypeComboxItem) paramTypeCombo.getSelectedItem()).getIParaDef();
					ICmdResponse res = ((ParaTypeComboxItem) paramTypeCombo.getSelectedItem()).getResponse();
					CommandResultPanel.this.pageNum = CommandResultPanel.this.pageNum - 1;
					reloadTableData(res, para);
				} catch (Exception e2)
				{
					dMsg.info("Exception", e2);
				}

			}
		});

		// On the last page toolBarStatus has disabled this button, which keeps pageNum within the
		// page count.
		nextPage_Button.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				try
				{
					IParaDef para = ((ParaTypeComboxItem) paramTypeCombo.getSelectedItem()).getIParaDef();
					ICmdResponse res = ((ParaTypeComboxItem) paramTypeCombo.getSelectedItem()).getResponse();
					CommandResultPanel.this.pageNum = CommandResultPanel.this.pageNum + 1;
					reloadTableData(res, para);
				} catch (Exception e2)
				{
					dMsg.info("Exception", e2);
				}

			}
		});

		// Jumps to the page count computed by the latest setPageInfo call.
		lastPage_Button.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				IParaDef para = ((ParaTypeComboxItem) paramTypeCombo.getSelectedItem()).getIParaDef();
				ICmdResponse res = ((ParaTypeComboxItem) paramTypeCombo.getSelectedItem()).getResponse();
				CommandResultPanel.this.pageNum = CommandResultPanel.this.logTablePageAccount;
				try
				{
					reloadTableData(res, para);
				} catch (Exception e1)
				{
					dMsg.error("Exception", e1);
				}

			}
		});

		// The field's minimum and maximum are set by setPageInfo to 1 and the page count.
		gotoPage_Button.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				try
				{
					IParaDef para = ((ParaTypeComboxItem) paramTypeCombo.getSelectedItem()).getIParaDef();
					ICmdResponse res = ((ParaTypeComboxItem) paramTypeCombo.getSelectedItem()).getResponse();
					CommandResultPanel.this.pageNum = CommandResultPanel.this.pageNumberField.getNumber();
					reloadTableData(res, para);
				} catch (InputIsEmptyException e1)
				{
					ZJShowMsgPane.showMessageDialog(MMLLoadToolService.getMainFrameService().getContainerFrame(
							"clis-module"), TerminalUtils.getGuiLabel("INPUT_EMPTY"), 1);
					return;
				} catch (Exception e2)
				{
					dMsg.error("Exception", e2);
				}

			}
		});

	}

	/**
	 * Order matters: the table must exist before initLayout places it, and initToolbar reads the
	 * TableComposite toolbar and the parent that initLayout gives the toolbar.
	 */
	public void initComponets(ICmdResponse res, IParaDef para)
	{

		initResultTable(res, para);
		initLayout();
		// A successful response with no parameter chosen shows the no-result text instead of the
		// record total.
		if (para == null && res.getResultCode() == 0)
		{
			initToolbar(true, res);
		} else
		{

			initToolbar(false, res);

		}

		toolBarStatus(pageNum);

	}

	/**
	 * Lists each visible, non-void output parameter; a parameter with type 8 is listed without a
	 * check, while any other type is listed only if it has at least one value.
	 */
	public void initParaTypeCombox(ICmdResponse response) throws CLISException
	{

		paramTypeCombo.removeAllItems();
		paramTypeLabel.setVisible(true);
		paramTypeCombo.setVisible(true);
		paramTypeCombo.setEnabled(true);
		long errorCode = response.getResultCode();
		// A failed response has no parameters to choose from, so the combo is hidden and the error
		// table is built directly as a single page.
		if (errorCode != 0)
		{

			paramTypeLabel.setVisible(false);
			paramTypeCombo.setVisible(false);
			setPageInfo(1, 1);
			initComponets(response, null);

		} else
		{

			// When items are added, the table is built by the paramTypeCombo selection listener
			// rather than here.
			IParaDef[] cmdOutPara = response.getCmdInfo().getAllCmdOutputParaInfo();

			int outNum = cmdOutPara.length;
			int cnt = 0;
			if (outNum != 0)
			{

				for (int i = 0; i < outNum; i++)
				{
					IParaDef tmp = cmdOutPara[i];
					if (!tmp.isVoid() && response.isParaVisible(tmp.getNo()))
					{

						// Type 8 parameters are the ones later cast to IComplexParaDef and read
						// row by row through getComplexParaValue.
						if (tmp.getType() == 8)
						{
							paramTypeCombo.addItem(new ParaTypeComboxItem(response, tmp));
							cnt++;
						} else
						{

							// The value check needs ImplWsfCmdResponse's reader; a CLISException
							// only leaves the parameter out.
							ImplWsfCmdResponse tempReponse = (ImplWsfCmdResponse) response;
							ICmdDataReader outReader = tempReponse;
							try
							{
								IParaValue[] outValues = outReader.getIParaValueByNo(tmp.getNo());
								if (outValues != null && outValues.length != 0)
								{
									paramTypeCombo.addItem(new ParaTypeComboxItem(response, tmp));
									cnt++;
								}

							} catch (CLISException exp)
							{
								dMsg.info("CLISException", exp);
							}
						}

					}
				}
				// With a single choice the combo is hidden, since there is nothing to pick; with
				// none, page 0 disables paging and an empty table is built directly.
				if (cnt <= 1)
				{
					paramTypeLabel.setVisible(false);
					paramTypeCombo.setVisible(false);
					if (cnt == 0)
					{
						pageNum = 0;
						initComponets(response, null);
					}

				}
			} else
			{
				pageNum = 0;
				paramTypeCombo.setEnabled(false);
				initComponets(response, null);

			}

		}

	}

	/**
	 * Builds the toolbar above the result table.
	 * 
	 * @param isNoResult
	 */
	private void initToolbar(boolean isNoResult, ICmdResponse response)
	{
		// The toolbar's current parent, which is this panel after initLayout, is captured so the
		// wrapping layout can fill the parent's width minus its insets.
		final Container parent = toolbar.getParent();
		toolbar.setLayout(new LineWrapLayout(false)
		{
			public int calcPreferredLayoutWidth()
			{
				return parent.getWidth() - parent.getInsets().left - parent.getInsets().right;
			}
		});
		toolbar.removeAll();

		// The command name shown is the EXEMML text before the first ":" (for example "ABC:X=1"
		// gives "ABC"), or the whole text if it has no ":", and otherwise the name from the
		// command info; a failure reading that name leaves it empty.
		String mml = (String) res.getAttribute("EXEMML");
		String cmdName = "";
		try
		{
			cmdName = res.getCmdInfo().getCmdGeneralInfo().getCommandName();
		} catch (Exception e)
		{

		}
		if (mml != null && !mml.equals(""))
		{
			if (mml.indexOf(":") != -1)
			{
				cmdName = mml.substring(0, mml.indexOf(":"));
			} else
			{
				cmdName = mml;
			}

		}
		JLabel title = new JLabel(" ");

		Dimension d = new Dimension(200, title.getPreferredSize().height);
		title.setPreferredSize(d);
		title.setMaximumSize(d);
		title.setMinimumSize(d);
		title.setHorizontalAlignment(JLabel.LEFT);
		title.setText(TerminalUtils.getGuiLabel("EXE_CMD_NAME") + cmdName);
		title.setToolTipText(TerminalUtils.getGuiLabel("EXE_CMD_NAME") + cmdName);
		toolbar.add(title);
		toolbar.add(new JToolBar.Separator());
		toolbar.add(neLabel);
		toolbar.add(neCombo);
		neCombo.setBackground(Color.WHITE);
		// Both combos get the same fixed width, and the height is taken from the parameter combo,
		// so they line up.
		d = new Dimension(COMBOX_MAX_WIDTH, paramTypeCombo.getPreferredSize().height);
		neCombo.setPreferredSize(d);
		neCombo.setMaximumSize(d);
		neCombo.setMinimumSize(d);
		toolbar.add(paramTypeLabel);
		toolbar.add(paramTypeCombo);
		paramTypeCombo.setBackground(Color.WHITE);
		paramTypeCombo.setPreferredSize(d);
		paramTypeCombo.setMaximumSize(d);
		paramTypeCombo.setMinimumSize(d);
		toolbar.add(new JToolBar.Separator());
		toolbar.add(tableComposite.getToolbar());
		toolbar.add(new JToolBar.Separator());
		firstPage_Button.setToolTipText(TimingTaskTool.getWsfLabel("menuItem_TurnToFirstPage_F"));
		firstPage_Button.setIcon(UIToolKit.getIcon("uep-first-page"));

		prePage_Button.setToolTipText(TimingTaskTool.getWsfLabel("menuItem_TurnToPrevPage_P"));
		prePage_Button.setIcon(UIToolKit.getIcon("uep-pre-page"));

		nextPage_Button.setToolTipText(TimingTaskTool.getWsfLabel("menuItem_TurnToNextPage_N"));
		nextPage_Button.setIcon(UIToolKit.getIcon("uep-next-page"));

		lastPage_Button.setToolTipText(TimingTaskTool.getWsfLabel("menuItem_TurnToLastPage_L"));
		lastPage_Button.setIcon(UIToolKit.getIcon("uep-last-page"));

		gotoPage_Button.setToolTipText(TimingTaskTool.getWsfLabel("menuItem_GoToPage_G"));
		gotoPage_Button.setIcon(UIToolKit.getIcon("uep-page-go-index"));

		toolbar.add(firstPage_Button);
		toolbar.add(prePage_Button);
		toolbar.add(nextPage_Button);
		toolbar.add(lastPage_Button);
		toolbar.add(pagePreLabel);
		pageNumberField.setPreferredSize(new Dimension(30, (int) pageNumberField.getPreferredSize().getHeight()));
		pageNumberField.setMinimumSize(new Dimension(30, (int) pageNumberField.getPreferredSize().getHeight()));
		pageNumberField.setMaximumSize(new Dimension(30, (int) pageNumberField.getPreferredSize().getHeight()));
		toolbar.add(pageNumberField);
		toolbar.add(page1AfterLabel);
		toolbar.add(gotoPage_Button);

		// strInfo must already be filled by setPageInfo, which initResultTable's model build does
		// before this runs.
		String s = "";
		if (isNoResult)
		{
			s = TimingTaskTool.getWsfLabel("TaskShowResultDialog:DETAILMSG.NORESULT");

		} else
		{
			s = TimingTaskTool.getWsfLabel("TaskShowResultDialog.recTotal", strInfo);
		}

		jbRecToltal.setText(s);
		toolbar.add(jbRecToltal);

		JPanel p1 = new JPanel();
		progressBar.setPreferredSize(new Dimension(50, 15));
		// Progress is shown only for responses with the IS_ASYNCMD attribute and a progress from 0
		// to 100; at 100 the bar is hidden and only the percentage remains.
		if (response.getAttribute("IS_ASYNCMD") != null)
		{
			if (response.getProgress() >= 0 && response.getProgress() <= 100)
			{

				toolbar.add(new JToolBar.Separator());
				p1.add(new JLabel(TerminalUtils.getGuiLabel("Asycmd progress")));
				progressLabel.setText(String.valueOf(response.getProgress()) + "%");
				if (response.getProgress() == 100)
				{
					progressBar.setVisible(false);
				} else
				{
					// If the run is no longer listed as running before reaching 100, the label
					// gets a terminated note and the bar is hidden.
					if (RunningCmdManager.getRunningCmdManager().isContail(loadTime))
					{
						progressBar.setVisible(true);
						progressBar.setValue(response.getProgress());
					} else
					{
						progressLabel.setText(String.valueOf(response.getProgress()) + "%"
								+ TerminalUtils.getGuiLabel("ASYNCMD_TERMINATE"));
						progressBar.setVisible(false);
					}
				}
				p1.add(progressLabel);
				p1.add(progressBar);
			}
		}

		toolbar.add(p1);
		toolbar.setEnabled(false);
		toolbar.setFloatable(false);

		XMLToolBar.decorateExistedToolBar(toolbar);
	}

	/**
	 * Updates only the progress label and bar from the stored response, using the same rules as
	 * initToolbar, without rebuilding the table or toolbar.
	 */
	public void refreshProgress()
	{
		if (res.getAttribute("IS_ASYNCMD") != null)
		{
			if (res.getProgress() >= 0 && res.getProgress() <= 100)
			{

				progressLabel.setText(String.valueOf(res.getProgress()) + "%");
				if (res.getProgress() == 100)
				{
					progressBar.setVisible(false);
				} else
				{
					if (RunningCmdManager.getRunningCmdManager().isContail(loadTime))
					{
						progressBar.setVisible(true);
						progressBar.setValue(res.getProgress());
					} else
					{
						progressLabel.setText(String.valueOf(res.getProgress()) + "%"
								+ TerminalUtils.getGuiLabel("ASYNCMD_TERMINATE"));
						progressBar.setVisible(false);
					}
				}
			}
		}
	}

	/**
	 * Builds the result table for the given response and parameter.
	 * 
	 * @param response
	 */
	public void initResultTable(ICmdResponse response, IParaDef para)
	{
		try
		{
			// The new model is wrapped in a new TableComposite, and its table replaces
			// cmdResultTable, so any listeners or selection on the old table object are lost.
			initTableModel(response, para);
			tableComposite = TableHelper.createTableComposite(null, cmdTableModel, 2);
			cmdResultTable = tableComposite.getTable();
			int iColumnNum = cmdTableModel.getColumnCount();
			// Two columns means the row number plus one data column, whose definition is
			// paramList's only entry, as initModel leaves it.
			if (iColumnNum == 2)
			{
				cmdResultTable.getColumnModel().getColumn(0).setPreferredWidth(150);
				cmdResultTable.getColumnModel().getColumn(1).setPreferredWidth(150);

				if (para != null)
				{
					// The shared CmdResultRender is used for the one data column when isReline
					// accepts its definition; a date definition then replaces it with a
					// DateParamRender built from the response's time zone attributes.
					if (isReline(paramList.get(0)))
					{
						cmdResultTable.getColumnModel().getColumn(1).setCellRenderer(render);
					}
					if (isDateParam(paramList.get(0)))
					{
						DateParamRender render = new DateParamRender((Integer) res.getAttribute("TIMEZONE_OFFSET_KEY"),
								(Integer) res.getAttribute("DST_OFFSET_KEY"), (String) res.getAttribute("TIMEZONE_ID_KEY"));
						cmdResultTable.getColumnModel().getColumn(1).setCellRenderer(render);
					}
				}

			} else
			{
				// With several columns, column j shows paramList entry j - 1, because column 0
				// holds the row number.
				for (int j = 0; j < iColumnNum; j++)
				{
					cmdResultTable.getColumnModel().getColumn(j).setPreferredWidth(150);
					if (j != 0)
					{
						if (para != null)
						{

							if (isDateParam(paramList.get(j - 1)))
							{
								DateParamRender render = new DateParamRender((Integer) res
										.getAttribute("TIMEZONE_OFFSET_KEY"), (Integer) res.getAttribute("DST_OFFSET_KEY"),
										(String) res.getAttribute("TIMEZONE_ID_KEY"));
								cmdResultTable.getColumnModel().getColumn(j).setCellRenderer(render);
							}
							if (isParamText88(paramList.get(j - 1)))
							{
								cmdResultTable.getColumnModel().getColumn(j).setCellRenderer(render);
							}

						}
					}
				}
			}
		} catch (Exception e)
		{
			dMsg.error("Init table model error", e);
		}

	}

	/**
	 * Is a text parameter with extended type 88.
	 * 
	 * @param def
	 * @return
	 */
	private boolean isParamText88(IParaDef def)
	{

		try
		{
			// Any failure, such as an extended type that is not a number, counts as false.
			if (def.getType() != 5)
			{
				return false;
			}
			if (Short.valueOf(def.getExtType()).shortValue() != 88)
			{
				return false;
			}
			return true;
		} catch (Exception e)
		{
			return false;
		}

	}

	/**
	 * Is Date-Para.
	 * 
	 * @param def IParaDef
	 * @return boolean
	 */
	private boolean isDateParam(IParaDef def)
	{

		try
		{
			// Type 6 with extended type 101 is also the case getRealObject parses into a Date,
			// which the DateParamRender columns then show.
			if (def.getType() != 6)
			{
				return false;
			}
			if (Short.valueOf(def.getExtType()).shortValue() != 101)
			{
				return false;
			}
			return true;
		} catch (Exception e)
		{
			return false;
		}

	}

	/**
	 * Builds a fresh model: error columns for a failed response, nothing for a success with no
	 * parameter, otherwise headers and the current page of rows.
	 */
	public void initTableModel(ICmdResponse response, IParaDef para) throws CLISException, NumberFormatException,
			IOException, ClassNotFoundException
	{

		cmdTableModel = new CmdTableModel();
		long errorCode = response.getResultCode();
		// An error response is always one page; each of the head and detail texts becomes a
		// one-row column only when it is non-empty, so the model may have zero, one or two
		// columns.
		if (errorCode != 0)
		{
			setPageInfo(1, 1);

			IParaValue[] errMsg = null;
			IParaValue[] errDetail = null;
			String errStr = null;

			ImplWsfCmdResponse wsfRes = (ImplWsfCmdResponse) response;
			errStr = wsfRes.getErrorHeadInfo();
			// When the response has no error head text, the first value of output parameter 2003
			// is used instead; the detail text uses 2004 the same way.
			if (errStr == null)
			{
				errMsg = response.getIParaValueByNo(2003);
				if (errMsg != null && errMsg.length > 0)
					errStr = errMsg[0].toString();

			}

			if (errStr != null && !errStr.equals(""))
			{
				Vector<String> vecValue = new Vector<String>();
				vecValue.add(errStr);
				cmdTableModel.addColumn(TimingTaskTool.getWsfLabel("TaskShowResultDialog:EXECUTEERROR"), vecValue);
			}

			String errDetailStr = wsfRes.getErrorDetailInfo();
			if (errDetailStr == null)
			{
				errDetail = response.getIParaValueByNo(2004);
				if (errDetail != null && errDetail.length > 0)
					errDetailStr = errDetail[0].toString();
			}

			if (errDetailStr != null && !errDetailStr.equals(""))
			{
				Vector<String> vecValue = new Vector<String>();
				vecValue.add(errDetailStr);
				cmdTableModel.addColumn(TimingTaskTool.getWsfLabel("TaskShowResultDialog:DETAILMSG"), vecValue);
			}

		} else
		{
			// No parameter on success leaves a model with no columns.
			if (para == null)
			{
				return;
			}
			if (para.getType() == 8)
			{
				initModelByOid(response, (IComplexParaDef) para, true);
			} else
			{
				initModel(response, para, true);
			}
		}

	}

	/**
	 * Fills one page of rows for a type 8 parameter, one column per visible sub-parameter plus a
	 * leading row number.
	 */
	public void initModelByOid(ICmdResponse wsfReponse, IComplexParaDef para, boolean addHeader) throws CLISException,
			NumberFormatException, IOException, ClassNotFoundException
	{
		ImplWsfCmdResponse wsfRes = (ImplWsfCmdResponse) wsfReponse;
		// The page window is inclusive: with 50 rows per page and 120 records, page 1 reads 0 to
		// 49, page 2 reads 50 to 99, and page 3, the last, reads 100 to 119.
		int cmdCnt = wsfRes.getParaSize(para.getNo());
		totalCmdAccout = cmdCnt;
		setPageInfo(cmdCnt, pageNum);
		int StartNum = this.iPageOfNum * (this.pageNum - 1);
		int overNum = 0;
		// With no records, the single page is also the last, so overNum is -1 and no rows are
		// added.
		if (pageNum == logTablePageAccount)
		{
			overNum = this.logRecordAccount - 1;
		} else
		{
			if (pageNum == 1)
			{
				if (cmdCnt > iPageOfNum)
				{
					overNum = this.iPageOfNum - 1;
				} else
				{
					overNum = cmdCnt - 1;
				}
			} else
			{
				overNum = StartNum + iPageOfNum - 1;
			}
		}

		// This call also rebuilds paramList, so the header loop below only sees sub-parameters
		// that passed its filters.
		Map paraValueMap = getComplexParaValue(wsfReponse, para, StartNum, overNum);
		// Headers are added only on a full build; reloadTableData keeps the existing columns and
		// passes false.
		if (addHeader)
		{
			cmdTableModel.addColumn(TimingTaskTool.getWsfLabel("TaskShowResultDialog:NO"));
			for (int i = 0; i < paramList.size(); i++)
			{
				IParaDef def = paramList.get(i);
				Object[] strResult = (Object[]) paraValueMap.get(String.valueOf(def.getNo()));
				// element 0 holds the column title
				cmdTableModel.addColumn(strResult[0]);
			}
		}
		// Row numbers continue across pages, so page 2 of a 50-row page starts at 51.
		int no = StartNum + 1;
		int rowCount = overNum - StartNum + 1;
		for (int i = 0; i < rowCount; i++)
		{
			Vector perRow = new Vector();
			perRow.add(new Integer(no));
			no++;
			for (int j = 0; j < paramList.size(); j++)
			{
				Vector vecValue = new Vector();
				IParaDef def = paramList.get(j);
				Object[] strResult = (Object[]) paraValueMap.get(String.valueOf(def.getNo()));
				// Values start at index 1 of each array because index 0 holds the column title.
				perRow.add(strResult[i + 1]);
			}
			cmdTableModel.addRow(perRow);
		}
	}

	/**
	 * Append cmd result.
	 * 
	 * @param response ICmdResponse
	 */
	public void appendCmdResult(ICmdResponse response, long time) throws NumberFormatException, CLISException,
			IOException, ClassNotFoundException
	{
		// Results from another run of the command are ignored.
		if (time != loadTime)
		{
			return;
		}
		this.res = response;
		// A failed result rebuilds the whole panel from page 1; a successful one keeps the page
		// and refreshes the rows.
		if (response.getResultCode() != 0)
		{
			init();
		} else
		{
			// Selected rows are saved before the reload and restored afterwards by index, so the
			// same positions are selected even if the rows shifted.
			int[] selIndex = cmdResultTable.getSelectedRows();
			// Every parameter item is pointed at the new response so later paging reads the newest
			// data.
			for (int i = 0; i < paramTypeCombo.getItemCount(); i++)
			{
				ParaTypeComboxItem item = (ParaTypeComboxItem) paramTypeCombo.getItemAt(i);
				item.setResponse(response);
			}
			ParaTypeComboxItem item = ((ParaTypeComboxItem) paramTypeCombo.getSelectedItem());
			IParaDef para = null;
			if (item != null)
			{
				para = item.getIParaDef();
			}
			if (response != null&&para!=null)
			{
				reloadTableData(response, para);
			}
			if (selIndex != null)
			{
				for (int i = 0; i < selIndex.length; i++)
				{
					cmdResultTable.addRowSelectionInterval(selIndex[i], selIndex[i]);
				}
			}
		}

	}

	/**
	 * Refills the current page into the existing model without touching columns, then updates the
	 * page label, paging controls and progress display.
	 */
	private void reloadTableData(ICmdResponse response, IParaDef para) throws NumberFormatException, CLISException,
			IOException, ClassNotFoundException
	{
		synchronized (synObj)  
		{
			// all changes to the table data share this lock
			cmdTableModel.getDataVector().clear();
			// Type 8 follows the complex path, as in initTableModel, but without headers.
			if (para.getType() == 8)
			{
				initModelByOid(response, (IComplexParaDef) para, false);
			} else
			{
				initModel(response, para, false);
			}
			// The model is told that all rows changed after the direct clear of its data vector
			// and the refill.
			cmdTableModel.fireTableDataChanged();
			// The page information is recomputed from totalCmdAccout, which the model fill has
			// just updated.
			setPageInfo(totalCmdAccout, pageNum);
			jbRecToltal.setText(TimingTaskTool.getWsfLabel("TaskShowResultDialog.recTotal", strInfo));
			toolBarStatus(pageNum);
			
			// Unlike initToolbar, a progress outside 0 to 100 hides both the label and the bar
			// here.
			if (response.getAttribute("IS_ASYNCMD") != null)
			{
				if (response.getProgress() >= 0 && response.getProgress() <= 100)
				{
					progressLabel.setVisible(true);
					progressLabel.setText(String.valueOf(response.getProgress()) + "%");
					if (response.getProgress() == 100)
					{
						progressBar.setVisible(false);
					} else
					{
						if (RunningCmdManager.getRunningCmdManager().isContail(loadTime))
						{
							progressBar.setVisible(true);
							progressBar.setValue(response.getProgress());
						} else
						{
							progressLabel.setText(String.valueOf(response.getProgress()) + "%"
									+ TerminalUtils.getGuiLabel("ASYNCMD_TERMINATE"));
							progressBar.setVisible(false);
							dMsg.info("update progress : " + loadTime);
						}
					}
				} else
				{
					progressLabel.setVisible(false);
					progressBar.setVisible(false);
				}
			}
			
		}
	}

	/**
	 * Returns a map from parameter number to its values; index 0 holds the
	 * column title, the rest one value per row.
	 */
	public Map getComplexParaValue(ICmdResponse inCmdResponse, IComplexParaDef complexPara, int beginIndex, int endIndex)
			throws CLISException, NumberFormatException, IOException, ClassNotFoundException
	{
		// The moi value is derived but not used further in this method.
		String moi = inCmdResponse.getOmmMoi();

		if (moi == null)
		{
			moi = "LOCAL_MOI";
		}

		CmdInfo inCmdInfo = inCmdResponse.getCmdInfo();

		// Each virtual parameter number becomes a key, as text, in the returned map, with an array
		// of rowCount + 1 entries.
		short[] paraNos = complexPara.getVirtualParams();
		IParaDef paraInfo = null;
		int i = 0;
		int j = 0;
		Object[]outValues = null;
		EnumInfo enuInfo = null;
		IParaValue value = null;

		Map<String, String[]> paramValuesMap = new HashMap<String, String[]>();

		Map filterParaMap = new HashMap();
		Map paraMap = new HashMap();
		// Only the rows in the inclusive range beginIndex to endIndex are fetched, so len is the
		// row count of this page.
		IComplexParaValue[] complexVals = ((ImplWsfCmdResponse) inCmdResponse).getIComplexParaValueByNo(complexPara
				.getNo(), beginIndex, endIndex);
		int len = complexVals.length;
		// paramList is rebuilt from scratch on every call and holds only the sub-parameters that
		// are kept, in virtual-parameter order.
		paramList.clear();
		for (i = 0; i < paraNos.length; i++)
		{
			// Every sub-parameter gets an array in the map, even filtered ones; their value slots
			// stay null.
			outValues = new Object[len + 1];
			paraInfo = complexPara.getVirtualParam(paraNos[i]);
			// The title is the parameter's info text, falling back to its name when the info is
			// empty.
			if (paraInfo != null && paraInfo.getInfo() != null && !paraInfo.getInfo().equals(""))
			{
				outValues[0] = paraInfo.getInfo();
			} else if (paraInfo != null)
			{
				outValues[0] = paraInfo.getName();
			}
			paraMap.put(String.valueOf(paraNos[i]), outValues);

			// For commands displayed per NE type, a sub-parameter whose NE type does not match the
			// response's current NE type is dropped.
			if (inCmdInfo.getCmdGeneralInfo().isDisplaybyne())
			{
				if (!MMLToolUtilities.isMatchedNetype((Long) inCmdResponse.getAttribute("CurrNetypeId"), paraInfo
						.getNetypeId()))
				{
					String filterPara = String.valueOf(paraNos[i]);
					filterParaMap.put(filterPara, filterPara);
					continue;
				}
			}
			// A sub-parameter is kept when the response marks it visible and the first row's value
			// is absent or visible; with no rows, visibility alone decides.
			if (inCmdResponse.isParaVisible(paraNos[i])
					&& (len <= 0 || complexVals[0].getIParaValue(paraNos[i]) == null || complexVals[0].getIParaValue(
							paraNos[i]).isVisible()))
			{
				paramList.add(paraInfo);
			} else
			{
				String filterPara = String.valueOf(paraNos[i]);
				filterParaMap.put(filterPara, filterPara);
				continue;
			}
		}

		// j runs from 1 so row j is written at index j, matching the title at index 0.
		for (j = 1; j < len + 1; j++)
		{
			for (i = 0; i < paraNos.length; i++)
			{
				paraInfo = complexPara.getVirtualParam(paraNos[i]);

				value = complexVals[j - 1].getIParaValue(paraNos[i]);
				String sPara = String.valueOf(paraNos[i]);
				outValues = (Object[]) paraMap.get(sPara);
				// Missing values of kept parameters become empty strings, so each cell has a
				// value.
				if (!filterParaMap.containsKey(sPara) && inCmdResponse.isParaVisible(paraNos[i]))
				{
					if (value != null && value != null)
					{
						outValues[j] = value.getShowValue();
						// Type 2 shows the user value instead of the show value.
						if (paraInfo.getType() == 2)
						{
							outValues[j] = complexVals[j - 1].getIParaValue(paraNos[i])
									.getShowUserValue();
						}
						// Converted to a typed object where possible, so the cell may hold a
						// number or a Date instead of text.
						outValues[j] = getRealObject(paraInfo, (String) outValues[j]);
					} else
					{
						outValues[j] = "";
					}
				}
			}
		}
		return paraMap;
	}

	/**
	 * Fills one page of rows for a single non-complex parameter, reading its values directly by
	 * number.
	 */
	public void initModel(ICmdResponse response, IParaDef para, boolean isAddHeader) throws CLISException, IOException,
			ClassNotFoundException
	{
		// paramList is set to this one definition so initResultTable can pick its renderer.
		paramList.clear();
		this.paramList.add(para);
		ImplWsfCmdResponse wsfReponse = (ImplWsfCmdResponse) response;
		IParaValue tmpValue = null;
		IParaValue[] outValues = null;
		// The column header uses the info text, or the name when info is null or empty.
		String paraName = para.getInfo();

		if (paraName == null || paraName.length() == 0)
		{
			paraName = para.getName();
		}

		if (isAddHeader)
		{
			cmdTableModel.addColumn(TimingTaskTool.getWsfLabel("TaskShowResultDialog:NO"));
			cmdTableModel.addColumn(paraName);
		}

		// The page window is worked out as in initModelByOid; with 50 per page and 30 records,
		// page 1 is the last page and reads 0 to 29.
		int cmdCnt = wsfReponse.getParaSize(para.getNo());
		totalCmdAccout = cmdCnt;

		setPageInfo(cmdCnt, pageNum);
		int StartNum = this.iPageOfNum * (this.pageNum - 1);
		int overNum = 0;
		if (pageNum == logTablePageAccount)
		{
			overNum = this.logRecordAccount - 1;
		} else
		{
			if (pageNum == 1)
			{
				if (cmdCnt > iPageOfNum)
				{
					overNum = this.iPageOfNum - 1;
				} else
				{
					overNum = cmdCnt - 1;
				}
			} else
			{
				overNum = StartNum + iPageOfNum - 1;
			}
		}

		// A read failure is logged and leaves the model with headers but no rows for this page.
		try
		{
			outValues = wsfReponse.getIParaValueByNo(para.getNo(), StartNum, overNum);
		} catch (CLISException exp)
		{
			dMsg.info("CLISException", exp);
			return;
		}

		int j;
		// Rows are numbered from StartNum + 1 so numbering continues across pages.
		for (j = 0; j < outValues.length; j++)
		{
			Vector perRow = new Vector();
			perRow.add(new Integer(StartNum + j + 1));
			tmpValue = outValues[j];
			// Type 2 shows the user value; other types use the show value after
			// TimingTaskTool.replayceChar, and both go through getRealObject.
			if (para.getType() == 2)
			{
				String val = tmpValue.getShowUserValue();
				perRow.add(getRealObject(para, val));
			} else
			{
				String val = TimingTaskTool.replayceChar(tmpValue.getShowValue());
				perRow.add(getRealObject(para, val));
			}

			cmdTableModel.addRow(perRow);
		}

	}

	/**
	 * Sets the record total, derives the page count and fills strInfo; a zero iPageOfNum would
	 * make the integer division throw.
	 */
	private void setPageInfo(int iLogRecordAccount, int iPage)
	{
		// Example: 120 records at 50 per page gives 2.4 against 2, so 3 pages; 100 records gives
		// 2.0 against 2, so 2 pages.
		logRecordAccount = iLogRecordAccount;
		strInfo[0] = String.valueOf(logRecordAccount);
		strInfo[1] = String.valueOf(iPage);
		// round the page count up when the last page is only partly filled
		if ((logRecordAccount / Double.parseDouble(String.valueOf(iPageOfNum))) > (logRecordAccount / iPageOfNum))

		{

			logTablePageAccount = logRecordAccount / iPageOfNum + 1;

		} else
		{

			logTablePageAccount = logRecordAccount / iPageOfNum;

		}
		// No records still count as one page, but then the page field's range and value are left
		// unchanged.
		if (logTablePageAccount == 0)
		{
			logTablePageAccount = 1;
		} else
		{
			pageNumberField.setMinValue(1);
			pageNumberField.setMaxValue(logTablePageAccount);
			pageNumberField.setNumber(iPage);
		}
		strInfo[2] = String.valueOf(logTablePageAccount);
	}

	/**
	 * Enables the paging controls to match the position: all off for a single page or page 0, only
	 * backward and goto on the last page, only forward and goto on page 1, and all on in between.
	 */
	private void toolBarStatus(int iPage)
	{
		// This check comes first, so a single page that is both first and last disables
		// everything.
		if (logTablePageAccount == 1 || iPage == 0)
		{
			firstPage_Button.setEnabled(false);
			prePage_Button.setEnabled(false);
			nextPage_Button.setEnabled(false);
			lastPage_Button.setEnabled(false);
			gotoPage_Button.setEnabled(false);
			pagePreLabel.setEnabled(false);
			pageNumberField.setEnabled(false);
			page1AfterLabel.setEnabled(false);
			gotoPage_Button.setEnabled(false);

		} else
		{
			if (iPage == logTablePageAccount)
			{
				firstPage_Button.setEnabled(true);
				prePage_Button.setEnabled(true);
				nextPage_Button.setEnabled(false);
				lastPage_Button.setEnabled(false);
				gotoPage_Button.setEnabled(true);
				pagePreLabel.setEnabled(true);
				pageNumberField.setEnabled(true);
				page1AfterLabel.setEnabled(true);
				gotoPage_Button.setEnabled(true);

			} else if (iPage == 1)
			{
				firstPage_Button.setEnabled(false);
				prePage_Button.setEnabled(false);
				nextPage_Button.setEnabled(true);
				lastPage_Button.setEnabled(true);
				gotoPage_Button.setEnabled(true);
				pagePreLabel.setEnabled(true);
				pageNumberField.setEnabled(true);
				page1AfterLabel.setEnabled(true);
				gotoPage_Button.setEnabled(true);

			} else
			{
				firstPage_Button.setEnabled(true);
				prePage_Button.setEnabled(true);
				nextPage_Button.setEnabled(true);
				lastPage_Button.setEnabled(true);
				gotoPage_Button.setEnabled(true);
				pagePreLabel.setEnabled(true);
				pageNumberField.setEnabled(true);
				page1AfterLabel.setEnabled(true);
				gotoPage_Button.setEnabled(true);

			}
		}

	}

	/**
	 * Cuts the string to the given pixel width and appends "..." if it was cut.
	 * 
	 * @param str
	 * @param comp
	 * @param width
	 * @return String
	 */
	public String formatLongString(String str, JComponent comp, int width)
	{
		// Cuts str at the first prefix whose pixel width in comp's font reaches width and appends
		// "..."; a string that never reaches it, or null, is returned as given.
		if (str == null)
		{
			return str;
		}
		FontMetrics fontMetrics = comp.getFontMetrics(comp.getFont());
		char chars[] = str.toCharArray();
		String result = "";
		for (int i = 0; i < chars.length; i++)
		{
			// charsWidth over the first i characters measures the prefix before character i, so a
			// non-empty string with width 0 or less becomes just "...".
			if (fontMetrics.charsWidth(chars, 0, i) >= width)
			{
				result = str.substring(0, i);
				result = result + "...";
				break;
			}
		}
		if (result.equals(""))
		{
			result = str;
		}
		return result;
	}

	/**
	 * Every cell is read-only.
	 */
	private class CmdTableModel extends DefaultTableModel
	{
		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			return false;
		}
	}

	/**
	 * Resolves an object id to its node display name, falling back to the local EMS display name
	 * for an empty id or an empty lookup result.
	 */
	public String getResourceDataName(String strOid)
	{
		ResourcePPUClientService resourcePPUClientService = (ResourcePPUClientService) ServiceAccess
				.lookup(ResourcePPUClientService.ROLE);
		String emsName = "";
		try
		{
			// If this lookup throws, emsName stays "" and the method returns that.
			emsName = resourcePPUClientService.getLocalEms().getDisplayName();
			if (strOid == null || strOid.equals(""))
			{
				return emsName;
			}

			String[] strResult = resourcePPUClientService.getNodeDisplayName(new String[] { strOid });
			if (strResult == null || strResult.length == 0)
			{
				return emsName;
			}
			return strResult[0];
		} catch (ResourceException e)
		{
			dMsg.info("ResourceException", e);
		}
		return emsName;
	}

	/**
	 * Get real object.
	 * 
	 * @param val String
	 * @return Object
	 */
	private Object getRealObject(IParaDef def, String val)
	{
		// Converts a cell's text to a typed value by parameter type and extended type; any
		// failure, including a bad number, an unparsable date or a non-numeric extended type,
		// returns the text unchanged.
		try
		{
			short type = def.getType();
			short extype = Short.parseShort(def.getExtType());

			switch (type)
			{
			case 2:

				return val;

			// For type 3, extended type 49 gives a Short, 50 and 52 give an Integer, and 51, 53
			// and 54 give a Long; other extended types stay text.
			case 3:
				switch (extype)
				{
				case 49:
					return new Short(val);
				case 50:
				case 52:
					return new Integer(val);
				case 51:
				case 53:
				case 54:
					return new Long(val);
				default:
					return val;
				}

			// Type 6 with extended type 101 is parsed with the pattern yyyy-MM-dd HH:mm:ss, the
			// pattern the date check elsewhere in this class also targets.
			case 6:

				switch (extype)
				{
				case 101:
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date date = sdf.parse(val);
					return date;
				default:
					return val;
				}

			default:
				return val;
			}
		} catch (Exception e)
		{
			return val;
		}
	}

	/**
	 * Judge whether the value needs the line-wrapping renderer.
	 * 
	 * @param def IParaDef
	 * @return boolean
	 */
	private boolean isReline(IParaDef def)
	{
		// Returns false exactly for the cases getRealObject turns into numbers or a Date, and for
		// type 2; it returns true for every other combination.
		try
		{
			short type = def.getType();
			short extype = Short.parseShort(def.getExtType());

			switch (type)
			{
			case 2:
				return false;
			case 3:

				switch (extype)
				{
				case 49:
					return false;
				case 50:
				case 52:
					return false;
				case 51:
				case 53:
				case 54:
					return false;
				default:
					return true;
				}

			case 6:

				switch (extype)
				{
				case 101:
					return false;
				default:
					return true;
				}
			default:
				return true;
			}
		} catch (Exception e)
		{
			// An unreadable definition or extended type gets no special renderer.
			return false;
		}
	}

	/**
	 * Combo entry for one network element; its label is used as both the shown text and the
	 * tooltip.
	 */
	class NEComboxItem
	{
		private ICmdResponse res = null;

		private String name = null;
		
		private String tip;

		public NEComboxItem(String name, String tip, ICmdResponse res)
		{
			this.name = name;
			this.res = res;
			this.tip = tip;
			
		}

		public String toString()
		{
			return name;
		}

		public ICmdResponse getResponse()
		{

			return this.res;
		}
		
		public String getTip() {
			return this.tip;
		}
	}

	/**
	 * Combo entry pairing an output parameter with the response to read it from; the shown text is
	 * the parameter's info text.
	 */
	class ParaTypeComboxItem
	{
		private IParaDef param = null;

		private ICmdResponse res = null;

		public ParaTypeComboxItem(ICmdResponse res, IParaDef param)
		{
			this.res = res;
			this.param = param;
		}

		public String toString()
		{
			return param.getInfo();
		}

		public IParaDef getIParaDef()
		{
			return param;
		}

		/**
		 * Called by appendCmdResult so each item reads from the newest response.
		 */
		public void setResponse(ICmdResponse res)
		{
			this.res = res;
		}

		public ICmdResponse getResponse()
		{
			return this.res;
		}
	}

}
