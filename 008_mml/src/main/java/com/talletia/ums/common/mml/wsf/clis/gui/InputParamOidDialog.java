/*
 * Shows a modal dialog for editing a composite parameter that can hold several instances, each
 * instance built from one input per virtual sub-parameter. The invoking component's text is split
 * on '&' into list entries. Each entry is a '-'-joined run of sub-values, mostly double-quoted,
 * that are loaded back into the inputs when the entry is selected. Add and delete reshape the
 * list, and OK or Enter writes the '&'-joined list back to the invoking component and disposes the
 * dialog. The constructor builds the layout and calls initDialog(true). showDialog calls
 * initDialog(false) again, so the list is rebuilt from the component's current text each time the
 * dialog is shown.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfUtil;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.InputIsEmptyException;
import com.talletia.ums.uep.gui.component.ZJIPAddressField;
import com.talletia.ums.uep.gui.component.ZXLongNumberField;
import com.talletia.ums.uep.gui.component.util.UIToolKit;
import com.talletia.ums.uep.gui.component.util.ZXUIToolKit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Only the add and delete buttons register this class as their listener, so actionPerformed
 * dispatches on the event source among the three button fields.
 */
public class InputParamOidDialog extends JDialog implements ActionListener
{
	private static final long serialVersionUID = -3058092382225701237L;

	private JPanel mainPanel = new JPanel();
	private JPanel borderPanel = new JPanel();
	private JScrollPane jScrollPane_para = null;
	/**
	 * Inner grid that holds one label and input row per sub-parameter and sits inside
	 * jScrollPane_para; jbInit declares a local of the same name for the titled outer panel, so
	 * inside jbInit this field is reached only before that local is declared.
	 */
	private JPanel paraPanel = new JPanel(); // 存放参数输入框
	private JPanel buttonPanel = new JPanel(); // 存放按钮
	private JPanel buttonPanel2 = new JPanel();; // 存放按钮

	private JScrollPane jScrollPane_list = null;
	/**
	 * addElementToList, delElementFromList and getParaValues cast this model to DefaultListModel,
	 * so any model set on the list must be of that type.
	 */
	private JList paramValueList = new JList(new DefaultListModel()); // 存放参数值

	/**
	 * Holds the last list entry loaded into the inputs by changeInputValue, or the entry picked by
	 * modifyElementOfList.
	 */
	private Object currentSelectedItem = null; // 当前选择的值

	private JLabel inputLabel = new JLabel(); // 输入区域
	private JLabel viewLabel = new JLabel(); // 参数值显示区

	private JButton jBtn_del = new JButton();
	private JButton jBtn_add = new JButton();
	private JButton jBtn_modify = new JButton();

	private IComplexParaDef paraDef = null;
	private InputParamInterface param = null;
	/**
	 * The component that opened the dialog; initDialog, the OK action and the Enter handler cast
	 * it to MultiInstanceComponent to read and write the '&'-joined value.
	 */
	private JComponent singleInputCmp = null;

	/**
	 * These three arrays are indexed alike by sub-parameter position and are sized to the number
	 * of virtual parameters; initVoidParaCmp fills them.
	 */
	private JComponent[] paramCmps = null;
	private IParaDef[] paramDefs = null;
	private InputParamInterface[] inputParams = null;

	/**
	 * Set once a key listener has been attached for the last sub-parameter, so a second pass
	 * through initVoidParaCmp would not attach the Enter handler again.
	 */
	private boolean KEY_LISTENTER_ADDED = false;
	
	private static final DebugPrn debug = new DebugPrn(InputParamOidDialog.class
            .getName());

	/**
	 * The owner frame is looked up by the "clis-module" key, and inParaDef must be an
	 * IComplexParaDef or the cast throws ClassCastException; any exception from jbInit is only
	 * logged, which can leave the dialog partly built.
	 */
	public InputParamOidDialog(JComponent inField, InputParamInterface inParam, IParaDef inParaDef)
	{
		super(MMLLoadToolService.getMainFrameService().getContainerFrame(
                "clis-module"));
		setModal(true);
		this.paraDef = (IComplexParaDef) inParaDef;
		this.param = inParam;
		singleInputCmp = inField;
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			debug.warn("Exception", e);
		}
	}

	/**
	 * Builds the three-column body (inputs, add and delete buttons, value list) above an OK and
	 * Cancel panel. It then centers the dialog over the owner frame and loads the current value
	 * with warnings suppressed.
	 */
	private void jbInit() throws Exception
	{
		// 设置按钮名字
		jBtn_add.setText(Util.getGuiLabel("BTN_ADD"));
		jBtn_del.setText(Util.getGuiLabel("BTN_DEL"));
		jBtn_modify.setText(Util.getGuiLabel("BTN_MODIFY"));

		inputLabel.setText(Util.getGuiLabel("INPUT_VIEW"));
		viewLabel.setText(Util.getGuiLabel("OUTPUT_VIEW"));

		// 添加按钮事件响应
		jBtn_add.addActionListener(this);
		jBtn_del.addActionListener(this);
		jBtn_add.setMnemonic('A');
		jBtn_del.setMnemonic('D');
		
		ZXUIToolKit.setMnemonic(jBtn_add, 'A');
		ZXUIToolKit.setMnemonic(jBtn_del, 'D');

		// 允许多选
		paramValueList.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Both a selection change and a click reload the inputs from the selected entry; a click
		// is also handled so that re-clicking an already selected entry, which fires no selection
		// event, still reloads it.
		paramValueList.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{

			public void valueChanged(ListSelectionEvent e)
			{
				changeInputValue();
			}
		});
		paramValueList.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				changeInputValue();
			}
		});
		jScrollPane_list = new JScrollPane(paramValueList);

		// 设置滚动面板
		jScrollPane_para = new JScrollPane(paraPanel);
		jScrollPane_para.setPreferredSize(new Dimension(450, 400));
		jScrollPane_para.setBorder(null);

		// 添加输入框
		initVoidParaCmp(paraPanel);

		borderPanel.setLayout(new GridBagLayout());

		// 参数面板，包括滚动面板
		JPanel paraPanel = new JPanel();
		paraPanel.setLayout(new GridBagLayout());
		paraPanel.setBorder(BorderFactory.createTitledBorder(Util.getGuiLabel("INPUT_VIEW")));
		paraPanel.add(jScrollPane_para, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(12,
		        8, 12, 8), 0, 0));
		borderPanel.add(paraPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0,
		        0, 0, 0), 0, 0));

		// 添加按钮
		borderPanel.add(buttonPanel, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6,
		        0, 6), 0, 0));

		JPanel listPanel = new JPanel();
		listPanel.setLayout(new GridBagLayout());
		listPanel.setBorder(BorderFactory.createTitledBorder(Util.getGuiLabel("OUTPUT_VIEW")));
		listPanel.add(jScrollPane_list, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(12,
		        8, 12, 8), 0, 0));
		borderPanel.add(listPanel, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0,
		        0, 0, 0), 0, 0));

		// 控制按钮的形状
		GridLayout gridLayout = new GridLayout(0, 1);
		gridLayout.setVgap(6);
		buttonPanel.setLayout(gridLayout);
		buttonPanel.add(jBtn_add);
		buttonPanel.add(jBtn_del);

		// 控制面板样式
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setAlignment(FlowLayout.RIGHT);
		// The OK action writes the '&'-joined list back to the invoking component, returns focus
		// to it and disposes the dialog.
		buttonPanel2 = UIToolKit.createOKCancelPanel(new ActionListener()
		{

			public void actionPerformed(ActionEvent arg0)
			{
				((MultiInstanceComponent) singleInputCmp).setText(getParaValues());
				singleInputCmp.grabFocus();
				closeDialog();
			}

		}, new ActionListener()
		{
			public void actionPerformed(ActionEvent arg0)
			{
				closeDialog();
			}
		});

		GridBagLayout gbl = (GridBagLayout) buttonPanel2.getLayout();
		Component[] comp = buttonPanel2.getComponents();
		// Starting at index 1 keeps the first component's constraints as created and gives every
		// later component a 6-pixel left gap and 12-pixel vertical margins.
		for (int i = 1; i < comp.length; i++)
		{
			GridBagConstraints gbc = gbl.getConstraints(comp[i]);
			gbc.insets = new Insets(12, 6, 12, 0);
			gbl.setConstraints(comp[i], gbc);
		}
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(borderPanel, BorderLayout.CENTER);
		mainPanel.add(buttonPanel2, BorderLayout.SOUTH);

		// 控制窗体的样式
		this.setTitle(paraDef.getInfo());
		this.setSize(new Dimension(760, 350));
		this.setResizable(true);
		UIToolKit.setMinimumSize(this, 760, 350);

		getContentPane().setLayout(new GridBagLayout());
		getContentPane().add(mainPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		        new Insets(12, 12, 0, 12), 0, 0));

		// 设置对话框显示在父窗口的中央
		Point p = MMLLoadToolService.getMainFrameService().getContainerFrame(
                "clis-module").getLocationOnScreen();
		Dimension dialogSize = this.getSize();
		Dimension frameSize = MMLLoadToolService.getMainFrameService()
				.getContainerFrame("clis-module").getSize();
		// Centers the dialog on the owner frame, for example a 1000x800 frame at (100,50) and a
		// 760x350 dialog give (100+120, 50+225) = (220,275).
		this.setLocation(p.x + (frameSize.width - dialogSize.width) / 2, p.y + (frameSize.height - dialogSize.height) / 2);

		// 添加当前原值
		initDialog(true);
	}

	/**
	 * For each virtual parameter it fetches the definition, creates its input via InParamFactory
	 * and adds a label and input row. It then widens every input to match the longest maxvalue.
	 */
	private void initVoidParaCmp(JPanel panel)
	{
		paraPanel.setLayout(new GridBagLayout());

		short[] temp = paraDef.getVirtualParams();
		paramCmps = new JComponent[temp.length];
		paramDefs = new IParaDef[temp.length];
		inputParams = new InputParamInterface[temp.length];

		InputParamInterface tempInput = null;
		int lengthInt = 0;

		for (int i = 0; i < temp.length; i++)
		{
			try
			{
				// A failed lookup is only logged, leaving paramDefs[i] null for the factory call
				// below.
				paramDefs[i] = paraDef.getVirtualParam(temp[i]);
			}
			catch (CLISException e)
			{
				debug.error(e.getMessage());
			}
			// 最大个数大于1,不支持该情况，报错
			if (paramDefs[i] != null && paramDefs[i].getMaxInstance() > 1)
			{
				debug.error("the void param " + paramDefs[i].getName() + " max instance > 1");
				// Leaves the loop early, so this and every later slot in the three arrays stay
				// null; later loops check inputParams for null in some places for this reason.
				break;
			}
			tempInput = InParamFactory.create(param.neInfos, paramDefs[i], null, param.cmdInfo);
			if (tempInput.maxvalue != null && lengthInt < tempInput.maxvalue.length())
			{
				lengthInt = tempInput.maxvalue.length();
			}
			inputParams[i] = tempInput;

			// 枚举存储模式下，获取多实例输入域
			if (inputParams[i].isEnumStorageMode())
			{
				// Enum-storage parameters use their multi-instance field in the grid, while others
				// use the plain single input; key listeners and sizing below always use the single
				// input.
				paramCmps[i] = tempInput.getMultiInputField();
			}
			else
			{
				paramCmps[i] = tempInput.getSingleInputCmp();
			}

			if (paramCmps[i] instanceof ParaTextField)
			{
				((ParaTextField) paramCmps[i]).releaseFocusAction();
			}
			tempInput.getParamLabel().setHorizontalAlignment(SwingConstants.LEFT);
			tempInput.getParamLabel().setPreferredSize(null);
			paraPanel.add(tempInput.getParamLabel(), new GridBagConstraints(0, i, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));

			paraPanel.add(paramCmps[i], new GridBagConstraints(1, i, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			        new Insets(0, 0, 6, 0), 0, 0));
			if (!KEY_LISTENTER_ADDED)
			{
				tempInput.getSingleInputCmp().addKeyListener(new KeyAdapter()
				{
					public void keyPressed(KeyEvent e)
					{
						jTF_input_keyPressed(e);
					}
				});
				// The flag is raised only when the last index is reached, so every row processed
				// in this pass gets the Enter handler.
				if (i == temp.length - 1)
				{
					KEY_LISTENTER_ADDED = true;
				}
			}
		}
		if (temp.length > 0)
		{
			// An empty label in the row below the last input takes all spare vertical weight,
			// pushing the rows to the top of the scroll pane.
			paraPanel.add(new JLabel(), new GridBagConstraints(1, temp.length, 2, 1, 1.0, 1.0, GridBagConstraints.WEST,
			        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		}

		// Each input gets a width of 10 pixels per character of the longest maxvalue, so a
		// maxvalue of "65535" gives 50 pixels, at the height of a default text field.
		int defaultHeigth = new JTextField().getPreferredSize().height;
		for (int i = 0; i < inputParams.length; i++)
		{
			if (inputParams[i] != null)
			{
				inputParams[i].getSingleInputCmp().setPreferredSize(new Dimension(lengthInt * 10, defaultHeigth));
			}
		}
	}

	/**
	 * When isInit is false (the showDialog path), an entry with too many parts is reported to the
	 * user; the constructor path stays silent.
	 */
	public void initDialog(boolean isInit)
	{
		// 初始化List显示
		String valueStr = ((MultiInstanceComponent) singleInputCmp).getText();

		if (valueStr != null)
		{
			ArrayList values = null;

			// Instances are separated by '&', so "\"a\"-\"b\"&\"c\"" yields two entries,
			// "\"a\"-\"b\"" and "\"c\"".
			values = Util.splitBySep(valueStr, "&".charAt(0), true);

			if (values != null && values.size() > 0)
			{
				DefaultListModel listModel = new DefaultListModel();
				boolean isValid = true;

				for (int i = 0; i < values.size(); i++)
				{
					String value = (String) values.get(i);

					ArrayList elems = Util.splitBySep(value, "-".charAt(0), true);

					// An entry with more '-' parts than there are inputs would index past the
					// input arrays in changeInputValue, so one such entry makes the whole list be
					// shown empty.
					if (elems.size() > inputParams.length)
					{
						if (!isInit)
						{
							WsfUtil.showInforDialog(TerminalUtils.getGuiLabel("OID_PARAM_INVALID"), null);
						}
						isValid = false;
						break;
					}
				}
				if (isValid)
				{
					for (int i = 0; i < values.size(); i++)
					{
						// Empty pieces, as between two adjacent '&', are not added to the list.
						if (((String) values.get(i)).length() > 0)
						{
							listModel.addElement(values.get(i));
						}
					}
				}
				paramValueList.setModel(listModel);
				// Selecting the last entry here can fire the selection listener, which loads that
				// entry into the inputs.
				repaintList();

			}
		}

		// 控制各个输入框的初始化默认值
		if (inputParams != null && inputParams.length > 0)
		{
			String strDefTemp = "";

			for (int i = 0; i < inputParams.length; i++)
			{
				if (inputParams[i] == null)
				{
					debug.info("inputParams[" + i + "] is null");
					continue;
				}

				try
				{
					strDefTemp = inputParams[i].getDefaultValueString();
				}
				catch (CLISException e)
				{
					strDefTemp = "";
					debug.error(e.getDetailInfo());
					WsfUtil.showInforDialog(e.getDetailInfo(), null);
				}

				if (inputParams[i].getSingleInputCmp() instanceof JTextField)
				{
					((JTextField) inputParams[i].getSingleInputCmp()).setText(strDefTemp);
				}
				// A combo box is touched only when there is no default: a non-enum one is cleared
				// to no selection, and an enum-storage one whose grid field is a
				// MultiInstanceComponent gets empty text.
				if (inputParams[i].getSingleInputCmp() instanceof JComboBox)
				{
					if (strDefTemp == null || strDefTemp.length() <= 0)
					{
						if (!inputParams[i].isEnumStorageMode())
						{								
							// 无默认值时不选中任何项
							((JComboBox) paramCmps[i]).setSelectedIndex(-1);
						}
						else if (paramCmps[i] instanceof MultiInstanceComponent)
						{
							((MultiInstanceComponent) paramCmps[i]).setText(strDefTemp);
						}
					}
				}
				if (inputParams[i].getSingleInputCmp() instanceof ZXCSPDateTimeField)
				{
					((ZXCSPDateTimeField) inputParams[i].getSingleInputCmp()).setDateText(strDefTemp);
				}
				if (inputParams[i].getSingleInputCmp() instanceof ZXCSPDateField)
				{
					((ZXCSPDateField) inputParams[i].getSingleInputCmp()).setDateText(strDefTemp);
				}
				if(inputParams[i].getSingleInputCmp() instanceof ZJIPAddressField)
				{
					// An address that cannot be parsed is ignored, leaving the field as it was.
					try
					{
                        ((ZJIPAddressField)inputParams[i].getSingleInputCmp()).setIPAddress(strDefTemp);
                    }
					catch (UnknownHostException e)
					{
                    }
				}
				// Long Num
				if (inputParams[i].getSingleInputCmp() instanceof ZXLongNumberField)
				{
					((ZXLongNumberField) inputParams[i].getSingleInputCmp()).setText(strDefTemp);
				}
			}
		}
		// 初始化按钮状态
		if (paramValueList.getModel().getSize() == 0)
		{
			this.jBtn_del.setEnabled(false);
		}
		else
		{
			this.jBtn_del.setEnabled(true);
		}
	}

	// 由List的选择事件触发，会进行当前参数值的更改
	private void changeInputValue()
	{
		Object obj = paramValueList.getSelectedValue();

		if (obj != null)
		{
			String temp = "";
			ArrayList values = Util.splitBySep(obj.toString(), "-".charAt(0), true);

			for (int i = 0; i < values.size(); i++)
			{
				temp = values.get(i).toString();

				// Turns "\\\\" back into "\\" and "\\\"" back into "\"" as two separate passes,
				// matching the escaping done on add.
				if (!inputParams[i].isEnumStorageMode()) // 枚举参数不转\
				{
					temp = Util.replace(temp, "\\\\", "\\");
					temp = Util.replace(temp, "\\\"", "\"");
				}

				// With a part of "\"x\"", only the outer quotes are removed and x is set; a part
				// without both quotes is used as is.
				if (temp.startsWith("\"") && temp.endsWith("\""))
				{
					temp = temp.substring(1, temp.length() - 1);
				}

				if (paramCmps[i] instanceof ParaTextField)
				{
					((ParaTextField) paramCmps[i]).setDefaultValue(temp);
				}
				else if (paramCmps[i] instanceof JComboBox)
				{
					((JComboBox) paramCmps[i]).setSelectedItem(temp);
				}
				else if (paramCmps[i] instanceof ZXCSPDateTimeField)
				{
					((ZXCSPDateTimeField) paramCmps[i]).setDateText(temp);
				}
				else if (paramCmps[i] instanceof ZXCSPDateField)
				{
					((ZXCSPDateField) paramCmps[i]).setDateText(temp);
				}
				else if(paramCmps[i] instanceof ZJIPAddressField)
				{
					try
					{
                        ((ZJIPAddressField)paramCmps[i]).setIPAddress(temp);
                    }
					catch (UnknownHostException e)
					{
                    }
				}
				else if (paramCmps[i] instanceof ZXLongNumberField)
				{
					char[] tempchar = temp.toCharArray();
					StringBuffer str = new StringBuffer();
					for (int j = 0; j < tempchar.length; j++)
					{
						if (tempchar[j] != '"')
						{
							str.append(tempchar[j]);
						}
					}
					((ZXLongNumberField) paramCmps[i]).setText(temp);
				}
				else if (paramCmps[i] instanceof JTextField)
				{
					((JTextField) paramCmps[i]).setText(temp);
				}
				else if (paramCmps[i] instanceof MultiInstanceComponent)
				{
					((MultiInstanceComponent) paramCmps[i]).setText(temp);
				}
			}

			// 其他置空
			for (int i = paramCmps.length - 1; i >= values.size(); i--)
			{
				if (paramCmps[i] instanceof ParaTextField)
				{
					((ParaTextField) paramCmps[i]).setDefaultValue("");
				}
				else if (paramCmps[i] instanceof JComboBox)
				{
					((JComboBox) paramCmps[i]).setSelectedItem("");
				}
				else if (paramCmps[i] instanceof ZXCSPDateTimeField)
				{
					((ZXCSPDateTimeField) paramCmps[i]).setDateText("");
				}
				else if (paramCmps[i] instanceof ZXCSPDateField)
				{
					((ZXCSPDateField) paramCmps[i]).setDateText("");
				}
				else if(paramCmps[i] instanceof ZJIPAddressField)
				{
					try
					{
                        ((ZJIPAddressField)paramCmps[i]).setIPAddress("");
                    }
					catch (UnknownHostException e)
					{
                    }
				}
				else if (paramCmps[i] instanceof ZXLongNumberField)
				{
					((ZXLongNumberField) paramCmps[i]).setText("");
				}
				else if (paramCmps[i] instanceof JTextField)
				{
					((JTextField) paramCmps[i]).setText("");
				}
			}

			currentSelectedItem = obj;
		}
	}

	// 敲回车
	private void jTF_input_keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			((MultiInstanceComponent) singleInputCmp).setText(getParaValues());
			singleInputCmp.grabFocus();
			closeDialog();
		}
	}

	// add
	private void addElementToList()
	{
		DefaultListModel listModel = (DefaultListModel) paramValueList.getModel();

		// 有值的时候才添加
		boolean blHaveValue = false;

		String addEle = "";
		String temp = "";

		for (int i = 0; i < paramCmps.length; i++)
		{
			// 输入校验
			if (inputParams[i] == null || !inputParams[i].verifyParam(""))
			{
				return;
			}

			// The separator is added even for an empty input, so positions stay aligned with the
			// input order when the entry is split again.
			if (i > 0) // 用-分隔
			{
				addEle += "-";
			}

			if (paramCmps[i] instanceof ParaTextField)
			{
				((ParaTextField) paramCmps[i]).this_focusLost(null);

				// For definition type 7 all spaces are stripped and no backslash or quote escaping
				// is applied.
				if (paramDefs[i].getType() == 7)
				{
					temp = ((ParaTextField) paramCmps[i]).getCommonText();
					if (temp.length() > 0)
					{
						addEle += ('"' + Util.replace(temp, " ", "") + '"');
						blHaveValue = true;
					}
				}
				else
				{
					temp = ((ParaTextField) paramCmps[i]).getCommonText();
					// Backslashes are doubled before quotes are escaped, so a quote's new
					// backslash is not doubled again; changeInputValue undoes this.
					temp = Util.replace(temp, "\\", "\\\\");
					temp = Util.replace(temp, "\"", "\\\"");
					if (temp.length() > 0)
					{
						addEle += ('"' + temp + '"');
						blHaveValue = true;
					}
				}
			}
			else if (paramCmps[i] instanceof JComboBox)
			{
				Object selectedObj = ((JComboBox) paramCmps[i]).getSelectedItem();
				if (selectedObj != null)
				{
					temp = (selectedObj).toString();
					temp = Util.replace(temp, "\\", "\\\\");
					temp = Util.replace(temp, "\"", "\\\"");

					if (temp.length() > 0)
					{
						addEle += ('"' + temp + '"');
						blHaveValue = true;
					}
				}
			}
			else if (paramCmps[i] instanceof ZXCSPDateTimeField)
			{
				temp = ((ZXCSPDateTimeField) paramCmps[i]).getText();

				if (temp.length() > 0)
				{
					addEle += ('"' + temp + '"');
					blHaveValue = true;
				}
			}
			else if (paramCmps[i] instanceof ZXCSPDateField)
			{
				temp = ((ZXCSPDateField) paramCmps[i]).getText();

				if (temp.length() > 0)
				{
					addEle += ('"' + temp + '"');
					blHaveValue = true;
				}
			}
			else if(paramCmps[i] instanceof ZJIPAddressField)
			{
				temp = ((ZJIPAddressField) paramCmps[i]).getIPAddress();
				
				if (temp != null && temp.length() > 0)
				{
					addEle += ('"' + temp + '"');
					blHaveValue = true;
				}
			}
			else if (paramCmps[i] instanceof ZXLongNumberField)
			{
				try
				{
					// An empty field throws InputIsEmptyException and contributes nothing, while a
					// value is normalised through Long before quoting.
					temp = (new Long(((ZXLongNumberField) paramCmps[i]).getNumber()).toString());
					((ZXLongNumberField) paramCmps[i]).isValidValue(temp);
				}
				catch (InputIsEmptyException e)
				{
					temp = "";
				}
				if (temp.length() > 0)
				{
					addEle += ('"' + temp + '"');
					blHaveValue = true;
				}
			}
			else if (paramCmps[i] instanceof JTextField)
			{
				temp = ((JTextField) paramCmps[i]).getText();

				if (temp.length() > 0)
				{
					// Plain text fields are the one type whose value is appended without
					// surrounding quotes.
					addEle += (temp);
					blHaveValue = true;
				}
			}
			else if (paramCmps[i] instanceof MultiInstanceComponent)
			{
				temp = ((MultiInstanceComponent) paramCmps[i]).getText();
				if (temp.length() > 0)
				{
					addEle += ('"' + temp + '"');
					blHaveValue = true;
				}

			}
		}
		// When identical instances are not allowed, an exact string match against any existing
		// entry rejects the add with a message.
		if (!param.issamemulti)
		{
			int ModUnm = listModel.size();
			for (int i = 0; i < ModUnm; i++)
			{
				String tmp = listModel.getElementAt(i).toString();
				if (tmp.equals(addEle))
				{
					Util.showInforDialog(Util.getGuiLabel("REFUSE_SAME_MULTI"), this);
					return;
				}
			}
		}
		// 当前添加后的实例 == 最大实例
		if ((listModel.size() + 1 == param.maxinst) && blHaveValue)
		{
			jBtn_add.setEnabled(false);
		}

		if (blHaveValue)
		{
			listModel.addElement(addEle);
		}

		paramValueList.setModel(listModel);
		// Runs before the inputs are cleared below, so the entry that this selection loads into
		// the inputs is overwritten with empty values.
		repaintList();

		// 有值的时候才可以删除
		if (paramValueList.getModel().getSize() != 0)
		{
			this.jBtn_del.setEnabled(true);
		}

		// 清空当前值
		for (int i = 0; i < paramCmps.length; i++)
		{
			// Combo boxes are reset to their first item rather than to no selection.
			if (paramCmps[i] instanceof JComboBox)
			{
				int size = ((JComboBox) paramCmps[i]).getModel().getSize();
				if (size > 0)
				{
					((JComboBox) paramCmps[i]).setSelectedIndex(0);
				}
			}
			else if (paramCmps[i] instanceof ParaTextField)
			{
				((ParaTextField) paramCmps[i]).setText("");
			}
			else if (paramCmps[i] instanceof ZXCSPDateTimeField)
			{
				((ZXCSPDateTimeField) paramCmps[i]).setText("");
			}
			else if (paramCmps[i] instanceof ZXCSPDateField)
			{
				((ZXCSPDateField) paramCmps[i]).setText("");
			}
			else if(paramCmps[i] instanceof ZJIPAddressField)
			{
				try
				{
                    ((ZJIPAddressField)paramCmps[i]).setIPAddress("");
                }
				catch (UnknownHostException e)
				{
                    
                }
			}
			else if (paramCmps[i] instanceof ZXLongNumberField)
			{
				((ZXLongNumberField) paramCmps[i]).setText("");
			}
			else if (paramCmps[i] instanceof JTextField)
			{
				((JTextField) paramCmps[i]).setText("");
			}

			if (i == 0)
			{
				// Focus returns to the first input so the next instance can be typed at once.
				paramCmps[0].grabFocus();
			}
		}
	}

	// del
	private void delElementFromList()
	{
		jBtn_add.setEnabled(true);

		// 取得所有选择项的索引并删除
		int[] selected = paramValueList.getSelectedIndices();
		int selectedIdx = paramValueList.getSelectedIndex();
		DefaultListModel model = (DefaultListModel) paramValueList.getModel();

		// Selected indices come in ascending order, and each removal shifts later ones down by
		// one, so selected {1,3} removes index 1 and then index 3-1=2, the original third entry.
		for (int i = 0; i < selected.length; i++)
		{
			model.remove(selected[i] - i);
		}
		paramValueList.setModel(model);

		int size = model.size();
		// Aims at the entry before the first removed one, clamped to 0; repaintList below then
		// moves the selection to the last entry.
		if (--selectedIdx < 0)
		{
			selectedIdx = 0;
		}
		else if (selectedIdx > size)
		{
			selectedIdx = size;
		}

		// 设置选中态
		if (size > 0)
		{
			paramValueList.setSelectedIndex(selectedIdx);
		}

		repaintList();

		// 删除所有元素时按钮不可用
		if (paramValueList.getModel().getSize() == 0)
		{
			this.jBtn_del.setEnabled(false);
		}
	}

	// modify
	private void modifyElementOfList()
	{
		currentSelectedItem = paramValueList.getSelectedValue();
		int curIndex = paramValueList.getSelectedIndex();

		if (currentSelectedItem != null && curIndex != -1)
		{
			Object inputObj = null;

			// 有值的时候才修改
			String modEle = "";
			boolean blHaveValue = false;

			String temp = "";

			for (int i = 0; i < paramCmps.length; i++)
			{
				// 输入校验
				if (!inputParams[i].verifyParam(""))
				{
					return;
				}

				if (i > 0) // 用-分隔
				{
					modEle += "-";
				}

				if (paramCmps[i] instanceof ParaTextField)
				{
					if (paramDefs[i].getType() == 7)
					{
						temp = ((ParaTextField) paramCmps[i]).getCommonText();
						modEle += ('"' + Util.replace(temp, " ", "") + '"');

						if (temp.length() > 0)
						{
							blHaveValue = true;
						}
					}
					else
					{
						temp = ((ParaTextField) paramCmps[i]).getCommonText();
						temp = Util.replace(temp, "\\", "\\\\");
						temp = Util.replace(temp, "\"", "\\\"");
						modEle += ('"' + temp + '"');

						if (temp.length() > 0)
						{
							blHaveValue = true;
						}
					}
				}
				else if (paramCmps[i] instanceof JComboBox)
				{
					Object selectedObj = ((JComboBox) paramCmps[i]).getSelectedItem();

					if (selectedObj != null)
					{
						temp = selectedObj.toString();
						temp = Util.replace(temp, "\\", "\\\\");
						temp = Util.replace(temp, "\"", "\\\"");

						modEle += ('"' + temp + '"');

						if (temp.length() > 0)
						{
							blHaveValue = true;
						}
					}
				}
			}
			if (blHaveValue)
			{
				inputObj = modEle;
			}

			if (inputObj != null && inputObj.toString().length() > 0)
			{
				if (checkSameValue(curIndex, inputObj))
				{
					((DefaultListModel) paramValueList.getModel()).setElementAt(inputObj, curIndex);
				}
				else
				{
					Util.showInforDialog(Util.getGuiLabel("REFUSE_SAME_MULTI"), this);
				}
			}

			repaintList();
		}
		else
		{
			Util.showInforDialog(WsfUtil.getLocalizedString("ALERT_TO_SELECT_FOR_MODIFY"), this);
		}
		// 将输入焦点设置到原来的控件上
		singleInputCmp.grabFocus();
	}

	/**
	 * Returns TRUE when duplicates are allowed or when no entry other than the one at index equals
	 * value, so an entry may be replaced by an identical string.
	 */
	private Boolean checkSameValue(int index, Object value)
	{
		if (param.issamemulti)
		{
			return Boolean.TRUE;
		}
		ListModel model = paramValueList.getModel();
		for (int i = 0; i < model.getSize(); i++)
		{
			if (index != i && model.getElementAt(i).equals(value))
			{
				return Boolean.FALSE;
			}
		}
		return Boolean.TRUE;
	}

	/**
	 * Joins the entries with '&' in list order, and an empty list yields an empty string.
	 */
	private String getParaValues()
	{
		StringBuffer buffer = new StringBuffer();
		DefaultListModel listModel = (DefaultListModel) paramValueList.getModel();
		int size = listModel.size();

		for (int i = 0; i < size; i++)
		{
			if (i > 0)
			{
				buffer.append("&");
			}
			buffer.append(listModel.getElementAt(i).toString());
		}

		return buffer.toString();
	}

	// 选中最后一个值
	private void repaintList()
	{
		int idx = paramValueList.getModel().getSize() - 1;
		paramValueList.setSelectedIndex(idx);
		paramValueList.ensureIndexIsVisible(idx);

		borderPanel.repaint();
	}

	/**
	 * Reloads list and defaults from the invoking component with warnings on, then blocks until
	 * the modal dialog is closed.
	 */
	public void showDialog()
	{
		this.initDialog(false);
		super.setVisible(true);
	}

	void closeDialog()
	{
		this.dispose();
	}

	/**
	 * The source is compared by identity with each button, and other sources are ignored.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == jBtn_add)
		{
			addElementToList();
		}
		else if (e.getSource() == jBtn_del)
		{
			delElementFromList();
		}
		else if (e.getSource() == jBtn_modify)
		{
			modifyElementOfList();
		}
	}
}
