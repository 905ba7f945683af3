/*
 * Runs a modal dialog for editing a parameter that holds several values: one editor component
 * edits a single value, and a list collects the values. On open, initDialog parses the text of the
 * owning multi-instance field into the list. The Add, Modify and Delete buttons and list selection
 * move values between the editor and the list. OK, or Enter in the editor, joins the list into one
 * quoted, '&'-separated string and writes it back to that field. For enum parameters stored as one
 * string, the item whose enum value is NULL_ENUM_VALUE must stand alone, and the same check runs
 * when loading and when adding.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfUtil;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.util.ParaResult;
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
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.UnknownHostException;
import java.util.Locale;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class InputParamDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = 3831164703057498646L;

	private JPanel mainPanel = new JPanel();

	/**
	 * Parameter definition; supplies the title, the type code (5 and 7 change comparison and space
	 * handling) and the enum type id as an integer string.
	 */
	private IParaDef paraDef = null;

	/**
	 * Source of the owning field, tooltip, instance limit (maxinst), the duplicate policy
	 * (issamemulti) and the enum storage mode.
	 */
	private InputParamInterface param = null;

	private JScrollPane jScrollPane_list = null;

	private JList paramValueList = new JList(new DefaultListModel());

	/**
	 * Owning field that is read on open and written on OK; it is cast to MultiInstanceComponent,
	 * so it must be one.
	 */
	private JComponent parentInputField = null;

	/**
	 * Editor for a single value; each method branches on its concrete class, and a class not
	 * handled in those branches yields no value.
	 */
	private JComponent singleInputCmp = null;

	private JButton jBtn_del = new JButton();

	private JButton jBtn_add = new JButton();

	private JButton jBtn_modify = new JButton();

	private Object currentSelectedItem = null;

	/**
	 * Attaches the Enter-key listener to the editor at most once for this dialog.
	 */
	private boolean KEY_LISTENTER_ADDED = false;

	/**
	 * Enum value whose item excludes every other item in the list; its macro text is looked up at
	 * run time for each check.
	 */
	private static final String NULL_ENUM_VALUE = "-1";

	protected static final DebugPrn debug = new DebugPrn(InputParamDialog.class
			.getName());

	/**
	 * The owner is the container frame registered as "clis-module". A failure while building the
	 * UI is logged rather than thrown, so the dialog may come up only partly built.
	 */
	public InputParamDialog(JComponent inField, InputParamInterface inParam,
			IParaDef inParaDef) {
		super(MMLLoadToolService.getMainFrameService()
				.getContainerFrame("clis-module"));
        this.setModal(true);
		paraDef = inParaDef;
		param = inParam;
		parentInputField = param.getMultiInputField();
		singleInputCmp = inField;
		try {
			jbInit();

		} catch (Exception e) {
			debug.warn("Exception", e);
		}
	}

	private void jbInit() throws Exception {
		jBtn_add.setText(Util.getGuiLabel("BTN_ADD"));
		jBtn_del.setText(Util.getGuiLabel("BTN_DEL"));
		jBtn_modify.setText(Util.getGuiLabel("BTN_MODIFY"));
		jBtn_add.setMnemonic('A');
		jBtn_del.setMnemonic('D');
		jBtn_modify.setMnemonic('M');
		// Sets each mnemonic twice: once through Swing and once through the toolkit helper.
		ZXUIToolKit.setMnemonic(jBtn_add, 'A');
		ZXUIToolKit.setMnemonic(jBtn_del, 'D');
		ZXUIToolKit.setMnemonic(jBtn_modify, 'M');
		jBtn_add.addActionListener(this);
		jBtn_del.addActionListener(this);
		jBtn_modify.addActionListener(this);

		paramValueList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Selection changes copy the first selected value into the editor, so a value can be
		// changed and then saved with Modify.
		paramValueList.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						changeInputValue();
					}
				});

		// A plain left click also reloads the editor when the selection does not change, which
		// drops unsaved edits; popup or other-button clicks do nothing.
		paramValueList.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e)
			{
				if (e.isPopupTrigger() || !SwingUtilities.isLeftMouseButton(e))
					return;

				changeInputValue();
			}
		});

		jScrollPane_list = new JScrollPane(paramValueList);
		singleInputCmp.setPreferredSize(new Dimension(180, 26));
		singleInputCmp.setToolTipText(param.getParamToolTip());

		if (!KEY_LISTENTER_ADDED) {
			singleInputCmp.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					jTF_input_keyPressed(e);
				}
			});
			KEY_LISTENTER_ADDED = true;
		}

		FlowLayout flowLayout = new FlowLayout();
        flowLayout.setAlignment(FlowLayout.RIGHT);

		JPanel mainPanel1 = new JPanel();
		mainPanel1.setLayout(new BorderLayout());
		mainPanel.setLayout(new GridBagLayout());

		// Grid layout: label and editor on row 0, the list across both columns on row 1, and the
		// button column at x=2 spanning both rows.
		mainPanel.add(new JLabel(Util.getGuiLabel("INPUT_VIEW_LABEL")),
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.NORTH, GridBagConstraints.BOTH,
						new Insets(12, 12, 6, 6), 0, 0));

		mainPanel.add(singleInputCmp, new GridBagConstraints(1, 0, 1, 1, 1.0,
				0.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH,
				new Insets(12, 0, 6, 6), 0, 0));

		jScrollPane_list.setPreferredSize(new Dimension(270, 150));
		mainPanel.add(jScrollPane_list, new GridBagConstraints(0, 1, 2, 1, 1.0,
				1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH,
				new Insets(0, 12, 12, 6), 0, 0));

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridBagLayout());

		int size = 90;
		// Russian labels get wider buttons (125 px instead of 90); all three buttons share one
		// fixed size so they line up.
		if (Locale.getDefault().toString().trim().equals("ru_RU")) {
			size = 125;
		}
		Dimension preferSize = new Dimension(size, jBtn_add
				.getPreferredSize().height);
		jBtn_add.setPreferredSize(preferSize);
		jBtn_add.setMaximumSize(preferSize);
		jBtn_add.setMinimumSize(preferSize);
		jBtn_modify.setPreferredSize(preferSize);
		jBtn_modify.setMaximumSize(preferSize);
		jBtn_modify.setMinimumSize(preferSize);
		jBtn_del.setPreferredSize(preferSize);
		jBtn_del.setMaximumSize(preferSize);
		jBtn_del.setMinimumSize(preferSize);
		buttonPanel.add(jBtn_add, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTH, GridBagConstraints.NONE,
                new Insets(0, 0, 6, 0), 0, 0));

		buttonPanel.add(jBtn_modify, new GridBagConstraints(0, 1, 1, 1, 0.0,
                0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE,
                new Insets(0, 0, 6, 0), 0, 0));

		buttonPanel.add(jBtn_del, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0,
						0, 0, 0), 0, 0));
		// Empty filler label with vertical weight 1 takes the spare height, which keeps the three
		// buttons packed at the top.
		buttonPanel.add(new JLabel(), new GridBagConstraints(0, 3, 1, 1, 0.0, 1.0,
				GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0,
						0, 0, 0), 0, 0));

		mainPanel.add(buttonPanel, new GridBagConstraints(2, 0, 1, 2, 0.0, 1.0,
				GridBagConstraints.NORTH, GridBagConstraints.VERTICAL,
				new Insets(12, 0, 12, 0), 0, 0));

		JPanel oKCanelPanel = UIToolKit.createOKCancelPanel(new ActionListener() {
			// OK writes the joined list into the owning field and closes; Cancel closes and leaves
			// the field as it was.
			public void actionPerformed(ActionEvent arg0) {
				((MultiInstanceComponent) parentInputField).setText(getParaValues());
				parentInputField.grabFocus();
				closeDialog();
			}
		}, new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				closeDialog();
			}
		});
		GridBagLayout gbl = (GridBagLayout) oKCanelPanel.getLayout();
		Component[] comp = oKCanelPanel.getComponents();
		// Starts at index 1 so that the first button keeps its insets and each later one gets a 6
		// px left gap.
		for (int i=1;i<comp.length;i++) {
			GridBagConstraints gbc = gbl.getConstraints(comp[i]);
			gbc.insets = new Insets(0, 6, 0, 0);
			gbl.setConstraints(comp[i], gbc);
		}
		mainPanel1.add(mainPanel, BorderLayout.CENTER);
		mainPanel1.add(oKCanelPanel, BorderLayout.SOUTH);

		this.setTitle(paraDef.getInfo());
		this.setSize(new Dimension(390, 280));
		this.setResizable(true);
		UIToolKit.setMinimumSize(this, 390, 280);
		this.getContentPane().setLayout(new GridBagLayout());
		this.getContentPane().add(mainPanel1, new GridBagConstraints(0, 1, 1, 1,
				1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 12, 12), 0, 0));

        // Centers the dialog over the container frame. For example, a 1000x700 frame at (100,50)
        // and a 390x280 dialog give (100+305, 50+210) = (405,260).
        Point p = MMLLoadToolService.getMainFrameService()
        .getContainerFrame("clis-module").getLocationOnScreen();
        Dimension dialogSize = this.getSize();
        Dimension frameSize = MMLLoadToolService.getMainFrameService()
        .getContainerFrame("clis-module").getSize();
        this.setLocation(
        		p.x + (frameSize.width - dialogSize.width) / 2,
        		p.y + (frameSize.height - dialogSize.height) / 2);
        // Loads the list without hint messages here; showDialog reloads it with hints on.
        initDialog(false);
	}

	/**
	 * Rebuilds the list from the owning field's text, resets the editor, and sets the button
	 * states. An empty or blank field leaves the current list model unchanged.
	 */
	private void initDialog(boolean hintMsg) {
		String valueStr = ((MultiInstanceComponent) parentInputField).getText();
		if (valueStr != null && valueStr.trim().length() > 0) {
			// Reverses the outer wrapping that getParaValues adds in enum mode. For example,
			// "\"A\"&\"B\"" becomes "A"&"B" once \" turns back into " and the first and last quote
			// are removed.
			if (param.isEnumStorageMode()) {
				valueStr = Util.replace(valueStr, "\\\\", "\\");
				valueStr = Util.replace(valueStr, "\\\"", "\"");
				valueStr = Util.replaceFirstAndLast(valueStr, "\"", "");
			}

			String[] values = null;
			try {
				// A parse failure is logged and leaves values null, so the list becomes empty.
				values = new ParaResult(valueStr).getParaValues();
			} catch (CLISException e) {
				debug.error(e.getDetailInfo(), e);
			}

			DefaultListModel listModel = new DefaultListModel();
			if (values != null && values.length > 0) {
				// At most one hint dialog appears per load, however many values are dropped.
				boolean isHintMsg = hintMsg;
				for (int i = 0; i < values.length; i++) {
					if (values[i].length() > 0) {
						if (param.isEnumStorageMode()) {
				              String enuType = param.getParaDef().getExtType();
				              // A non-numeric enum type id throws NumberFormatException here,
				              // outside the CLISException handler.
				              Integer.parseInt(enuType);
				              String zeroMacro = "";
							try {
			                    EnumInfo enuInfo = OmmsInfoSvrManager.getInstance().getEnumInfo(
			                    		param.getNeInfos(), Integer.parseInt(paraDef.getExtType()));
			                    // zeroMacro stays empty when the enum has no NULL_ENUM_VALUE item
			                    // or the lookup fails, and then every value is kept.
			                    if (enuInfo.containsValue(NULL_ENUM_VALUE)) {
			                    	zeroMacro =  enuInfo.getItem(NULL_ENUM_VALUE, param.getNetypeid()).getMacro();
			                    }
			                } catch (CLISException e) {
			                    debug.debug("No menu item with value:0 is found.");
			                }
			                if (zeroMacro!=null && !zeroMacro.equalsIgnoreCase("")){
			                	// Once the exclusive macro is in the list, only further copies of
			                	// it are kept and other values are dropped.
			                	if(listModel.contains(zeroMacro)){
			                		if(!values[i].equalsIgnoreCase(zeroMacro)){
			                            if (isHintMsg) {
			                                Util.showInforDialog(Util.getGuiLabel("CSP_MML_NULL_ENUMITEM_SELECTED"), this);
			                                isHintMsg = false;
			                            }
			                		}else{
			                			listModel.addElement(values[i]);
			                		}
			                	}else{
			                		// The exclusive macro is kept only as the first entry; if
			                		// other values came before it, it is dropped with a hint.
			                		if (values[i].equalsIgnoreCase(zeroMacro)){
			                			if(!listModel.isEmpty()){
			                				if (isHintMsg) {
			                					Util.showInforDialog(Util.getGuiLabel("CSP_MML_OTHER_ENUMITEM_SELECTED"), this);
			                                    isHintMsg = false;
			                				}
			                			}else{
			                				listModel.addElement(values[i]);
			                			}
			                		}else{
			                			listModel.addElement(values[i]);
			                		}
			                	}
			                }else{
			                	listModel.addElement(values[i]);
			                }
						} else {
							listModel.addElement(values[i]);
						}
					}
				}
			}

			paramValueList.setModel(listModel);
			repaintList();
		}

		// Clears the editor after loading: a combo box goes back to its first item and text-like
		// fields become empty.
		if (singleInputCmp instanceof JComboBox) {
			int size = ((JComboBox) singleInputCmp).getModel().getSize();
			if (size > 0) {
				((JComboBox) singleInputCmp).setSelectedIndex(0);
			}
		} else if (singleInputCmp instanceof ParaTextField) {
			((ParaTextField) singleInputCmp).setText("");
		} else if (singleInputCmp instanceof ZXCSPDateTimeField) {
			((ZXCSPDateTimeField) singleInputCmp).setText("");
		} else if (singleInputCmp instanceof ZXCSPDateField) {
			((ZXCSPDateField) singleInputCmp).setText("");
		} else if (singleInputCmp instanceof ZJIPAddressField) {
			((ZJIPAddressField) singleInputCmp).clearText();
		} else if (singleInputCmp instanceof ZXLongNumberField) { 
			((ZXLongNumberField) singleInputCmp).setText("");
		}

		singleInputCmp.requestFocus();

		int listSize = paramValueList.getModel().getSize();
		// Add stays enabled in enum mode, when maxinst is 0 or less (no limit), or while the list
		// is below maxinst.
		jBtn_add.setEnabled(param.isEnumStorageMode() || param.maxinst <= 0
				|| listSize < param.maxinst);

		if (paramValueList.getModel().getSize() == 0) {
			jBtn_modify.setEnabled(false);
			jBtn_del.setEnabled(false);
		} else {
			jBtn_modify.setEnabled(true);
			jBtn_del.setEnabled(true);
		}
	}

	/**
	 * With several rows selected, getSelectedValue gives the lowest-index one. It also records
	 * that item in currentSelectedItem.
	 */
	private void changeInputValue() {
		Object obj = paramValueList.getSelectedValue();
        if (obj != null) {
            if (singleInputCmp instanceof ParaTextField) {
                ((ParaTextField) singleInputCmp).setDefaultValue(obj.toString());
            } else if (singleInputCmp instanceof JComboBox) {
                ((JComboBox) singleInputCmp).setSelectedItem(obj);
            } else if (singleInputCmp instanceof ZXCSPDateTimeField) {
            	((ZXCSPDateTimeField) singleInputCmp).setDateText(obj.toString());
            } else if (singleInputCmp instanceof ZXCSPDateField) {
            	((ZXCSPDateField) singleInputCmp).setDateText(obj.toString());
            } else if (singleInputCmp instanceof ZJIPAddressField) {
				// A value that cannot be parsed as an IP address leaves the IP field as it was.
				try {
					((ZJIPAddressField) singleInputCmp).setIPAddress(obj.toString());
				} catch (UnknownHostException uhe) {
					; // ignored
				}
			} else if (singleInputCmp instanceof ZXLongNumberField) { 
				((ZXLongNumberField) singleInputCmp).setText(obj.toString());
			}
            this.currentSelectedItem = obj;
        }

	}

	/**
	 * Enter commits like OK but only writes the list; a value still in the editor and not added is
	 * discarded.
	 */
	private void jTF_input_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			((MultiInstanceComponent) parentInputField).setText(getParaValues());
			parentInputField.grabFocus();
			closeDialog();
		}
	}

	/**
	 * Reads the editor and appends its value after the required, exclusive-enum, duplicate and
	 * limit checks. addEle stays "" whenever a check fails without returning, and in that case
	 * nothing is appended but the editor is still reset.
	 */
	private void addElementToList() {
		DefaultListModel listModel = (DefaultListModel) paramValueList.getModel();
        String addEle = "";
        if (singleInputCmp instanceof ParaTextField) {
            if (((ParaTextField) singleInputCmp).getText() == null
                    || ((ParaTextField) singleInputCmp).getText().equals("")) {
                Util.showInforDialog(Util.getGuiLabel("PARAM_IS_NULL"), this);
            } else {
                ((ParaTextField) singleInputCmp).this_focusLost(null);
                if (!((ParaTextField) singleInputCmp).verify()) {
                    singleInputCmp.grabFocus();
                    return;
                }
                // Type 7 values have all spaces removed before they are stored.
                if (paraDef.getType() == 7) {
                    addEle = Util.replace(((ParaTextField) singleInputCmp).getCommonText(), " ", "");
                } else {
                    addEle = ((ParaTextField) singleInputCmp).getCommonText();
                }
            }
        } else if (singleInputCmp instanceof JComboBox) {
            Object selectedObj = ((JComboBox) singleInputCmp).getSelectedItem();
            if (selectedObj == null || selectedObj.equals(new String(""))) {
                Util.showInforDialog(Util.getGuiLabel("PARAM_IS_NULL"), this);
            } else {
                if (selectedObj != null) {
                    addEle = selectedObj.toString();
                    if (param.isEnumStorageMode()) {
                        String enuType = param.getParaDef().getExtType();
                        Integer.parseInt(enuType);
                        String zeroMacro = "";
						try {
		                    EnumInfo enuInfo = OmmsInfoSvrManager.getInstance().getEnumInfo(
		                    		param.getNeInfos(), Integer.parseInt(paraDef.getExtType()));
		                    if (enuInfo.containsValue(NULL_ENUM_VALUE)) {
		                    	zeroMacro =  enuInfo.getItem(NULL_ENUM_VALUE, param.getNetypeid()).getMacro();
		                    }
		                } catch (CLISException e) {
		                    debug.debug("No menu item with value:0 is found.");
		                }
		                // the null enum item cannot be combined with any other item
		                if (zeroMacro!=null && !zeroMacro.equalsIgnoreCase("")){
		                	if(listModel.contains(zeroMacro)){
		                		if(!addEle.equalsIgnoreCase(zeroMacro)){
		                			Util.showInforDialog(Util.getGuiLabel("CSP_MML_NULL_ENUMITEM_SELECTED"), this);
		                			addEle = "";
		                		}
		                	}else{
		                		if (addEle.equalsIgnoreCase(zeroMacro)){
		                			if(!listModel.isEmpty()){
		                				Util.showInforDialog(Util.getGuiLabel("CSP_MML_OTHER_ENUMITEM_SELECTED"), this);
		                				addEle = "";
		                			}
		                		}
		                	}
		                }
                    }
                }
            }
        } else if (singleInputCmp instanceof ZXCSPDateTimeField) {
            if (((ZXCSPDateTimeField) singleInputCmp).getText() == null
                    || ((ZXCSPDateTimeField) singleInputCmp).getText().equals("")) {
                Util.showInforDialog(Util.getGuiLabel("PARAM_IS_NULL"), this);
            } else {          
            	addEle = ((ZXCSPDateTimeField) singleInputCmp).getText();
            }

        } else if (singleInputCmp instanceof ZXCSPDateField) {
            if (((ZXCSPDateField) singleInputCmp).getText() == null
                    || ((ZXCSPDateField) singleInputCmp).getText().equals("")) {
                Util.showInforDialog(Util.getGuiLabel("PARAM_IS_NULL"), this);
            } else {          
            	addEle = ((ZXCSPDateField) singleInputCmp).getText();
            }
        } else if (singleInputCmp instanceof ZJIPAddressField) {            

            if (((ZJIPAddressField) singleInputCmp).getIPAddress() == null) {
                Util.showInforDialog(Util.getGuiLabel("PARAM_IS_NULL"), this);
            } else {
                addEle = ((ZJIPAddressField) singleInputCmp).getIPAddress();
            }
        } else if (singleInputCmp instanceof ZXLongNumberField) {
            try {
            	// A value outside the field's valid range is dropped silently; an empty field
            	// shows the required-value message instead.
            	addEle = (new Long(((ZXLongNumberField) singleInputCmp).getNumber())).toString();
				if (!((ZXLongNumberField) singleInputCmp).isValidValue(addEle)) {
					addEle = "";
				}
			} catch (InputIsEmptyException iie) {
				Util.showInforDialog(Util.getGuiLabel("PARAM_IS_NULL"), this);
			}
        }

        // Duplicates are checked only when the parameter disallows them. Type 5 compares
        // case-sensitively and every other type ignores case, so "abc" blocks "ABC" unless the
        // type is 5.
        if (!param.issamemulti) {
            	int ModUnm = listModel.getSize();
            	boolean isSame = false;
            	for (int i = 0; i < ModUnm; i++) {
            		final String tmp = listModel.getElementAt(i).toString();
					if (paraDef.getType() == 5) {
						isSame = tmp.equals(addEle);
					} else {
						isSame = tmp.equalsIgnoreCase(addEle);
					}
					if (isSame) {
                		Util.showInforDialog(Util.getGuiLabel("REFUSE_SAME_MULTI"), this);
                		if (singleInputCmp instanceof ParaTextField) {
                			((ParaTextField) singleInputCmp).setText("");
                		}
                		singleInputCmp.grabFocus();
                		return;
                	}
            	}
        }
		// Disables Add when this value fills the last slot. For example, with maxinst 3 and 2
		// listed, 2+1 == 3. A maxinst of 0 or less never matches, so there is no limit.
		if (listModel.getSize() + 1 == param.maxinst && !param.isEnumStorageMode()) {
			if(addEle.length() > 0)
				jBtn_add.setEnabled(false);
		}

		if(addEle.length() > 0)
			listModel.addElement(addEle);

		paramValueList.setModel(listModel);
		// repaintList selects the new last row, which can copy it into the editor through the
		// selection listener; the reset below clears it again, so this order matters.
		repaintList();

		if (paramValueList.getModel().getSize() != 0) {
			jBtn_modify.setEnabled(true);
			jBtn_del.setEnabled(true);
		}

		if (singleInputCmp instanceof JComboBox) {
            int size = ((JComboBox) singleInputCmp).getModel().getSize();
            if (size > 0) {
                ((JComboBox) singleInputCmp).setSelectedIndex(0);
            }
        } else if (singleInputCmp instanceof ParaTextField) {
            ((ParaTextField) singleInputCmp).setText("");
        } else if (singleInputCmp instanceof ZXCSPDateTimeField) {
        	((ZXCSPDateTimeField) singleInputCmp).setText("");
        } else if (singleInputCmp instanceof ZXCSPDateField) {
        	((ZXCSPDateField) singleInputCmp).setText("");
        } else if (singleInputCmp instanceof ZJIPAddressField) {
        	try {
        		((ZJIPAddressField) singleInputCmp).setIPAddress("");
        	} catch (java.net.UnknownHostException uhe) {
        		; // ignored
        	}
        } else if (singleInputCmp instanceof ZXLongNumberField) {
        	((ZXLongNumberField) singleInputCmp).setText("");
        }
        singleInputCmp.grabFocus();
	}

	/**
	 * Removes every selected row, re-enables Add (a slot is now free), and moves the selection to
	 * the nearest row left.
	 */
	private void delElementFromList() {
		jBtn_add.setEnabled(true);
		int[] selected = paramValueList.getSelectedIndices();
		int selectedIdx = paramValueList.getSelectedIndex();
		DefaultListModel model = (DefaultListModel) paramValueList.getModel();
		if (selected.length == 0) {
			Util.showInforDialog(WsfUtil
					.getLocalizedString("ALERT_TO_SELECT_FOR_DEL"), this);
			return;
		} else {

			// indices are ascending, so each removal shifts the later ones by one
			for (int i = 0; i < selected.length; ++i) {
				// Indices arrive ascending, so removing [1,3] deletes index 1 and then 3-1=2.
				model.remove(selected[i] - i);
			}

			paramValueList.setModel(model);

			int size = model.size();

			// Keeps the old first-selected index, clamped into the shorter list. For example,
			// deleting row 2 of 3 leaves 2 rows and selects row 1.
			if (selectedIdx < 0) {
				selectedIdx = 0;
			} else if (selectedIdx >= size) {
				selectedIdx = size - 1;
			}

			if (size > 0)
				paramValueList.setSelectedIndex(selectedIdx);
		}

		if (paramValueList.getModel().getSize() == 0) {
			jBtn_modify.setEnabled(false);
			jBtn_del.setEnabled(false);
			if (singleInputCmp instanceof ParaTextField) {
				((ParaTextField) singleInputCmp).setText("");
			}

		}
	}

	/**
	 * Replaces the first selected row with the editor's value. This path applies neither the
	 * exclusive-enum rule nor the instance limit.
	 */
	private void modifyElementOfList() {
		this.currentSelectedItem = paramValueList.getSelectedValue();
		int curIndex = paramValueList.getSelectedIndex();

		if (this.currentSelectedItem != null && curIndex != -1) {
			Object inputObj = null;

			if (singleInputCmp instanceof ParaTextField) {
				ParaTextField tf = (ParaTextField) singleInputCmp;
				// As on the add path, the value is committed and verified first; an invalid value
				// returns without a message.
				tf.this_focusLost(null);

				if (!tf.verify()) {
					return;
				} else {
					inputObj = tf.getCommonText();
					if (paraDef.getType() == 7) {
						inputObj = Util.replace(inputObj.toString(),
								" ", "");
					}
				}
			} else if (singleInputCmp instanceof JComboBox) {
				JComboBox cb = (JComboBox) singleInputCmp;
				inputObj = cb.getSelectedItem();
			} else if (singleInputCmp instanceof ZXCSPDateTimeField) {
				ZXCSPDateTimeField cb = (ZXCSPDateTimeField) singleInputCmp;
				inputObj = cb.getText();
			} else if (singleInputCmp instanceof ZXCSPDateField) {
				ZXCSPDateField cb = (ZXCSPDateField) singleInputCmp;
				inputObj = cb.getText();
			} else if (singleInputCmp instanceof ZJIPAddressField) {
					ZJIPAddressField cb = (ZJIPAddressField) singleInputCmp;
					inputObj = cb.getIPAddress();
			} else if (singleInputCmp instanceof ZXLongNumberField) {
				try {
					inputObj = (new Long(((ZXLongNumberField) singleInputCmp).getNumber())).toString();
				} catch (InputIsEmptyException iie) {
					Util.showInforDialog(WsfUtil
							.getLocalizedString("ALERT_TO_SELECT_FOR_MODIFY_VALUE_NULL"),
							this);
					inputObj = "";
					singleInputCmp.requestFocus();
					return;
				}
			}
			// An empty editor value leaves the row as it was and gives no message (except for the
			// number field, which returns earlier).
			if (inputObj != null && inputObj.toString().length() > 0) {

				// checkSameValue skips the row being edited, so saving an unchanged value is
				// accepted.
				if(this.checkSameValue(curIndex, inputObj) == true) {
					((DefaultListModel) paramValueList.getModel())
							.setElementAt(inputObj, curIndex);
				} else {
					Util.showInforDialog(Util.getGuiLabel("REFUSE_SAME_MULTI"), this);
				}
			}

		} else {
			Util.showInforDialog(WsfUtil
					.getLocalizedString("ALERT_TO_SELECT_FOR_MODIFY"), this);
		}

		singleInputCmp.grabFocus();
	}

	/**
	 * Returns TRUE when value may be stored at index: duplicates are allowed, or no other row has
	 * the same toString text. Unlike the add path, this comparison is case-sensitive for every
	 * type.
	 */
	private Boolean checkSameValue(int index, Object value) {
		Boolean result = Boolean.TRUE;

		if (this.param.issamemulti) {
			return result;
		}

		final ListModel model = paramValueList.getModel();

		for (int i = 0; i < model.getSize(); i++) {
			final Object tmpElemt = model.getElementAt(i);
			if (tmpElemt != null && value!=null) {
				if (index != i && tmpElemt.toString().equals(value.toString())) {
						result = Boolean.FALSE;
						return result;
				}
			}
		}

		return result;
	}

	/**
	 * Joins the rows as "v1"&"v2", escaping backslashes and then quotes inside each value. For
	 * example, a"b and c give "a\"b"&"c". An empty list gives "".
	 */
	private String getParaValues() {
		StringBuffer buffer = new StringBuffer();

		DefaultListModel listModel = (DefaultListModel) paramValueList.getModel();
		int size = listModel.size();
		for (int i = 0; i < size; i++) {
			if (i > 0) {
				buffer.append("&");
			}
			String value = listModel.getElementAt(i).toString();
			value = Util.replace(value, "\\", "\\\\");
			value = Util.replace(value, "\"", "\\\"");
			buffer.append('"' + value + '"');
		}
		// Enum mode wraps the whole joined string once more, escaping each quote but not
		// backslashes. For example, "A"&"B" becomes "\"A\"&\"B\"", and initDialog reverses this on
		// the next open.
		if (param.isEnumStorageMode()) {
			char[] array = buffer.toString().toCharArray();
			buffer = new StringBuffer();
			final StringBuffer sb = new StringBuffer();
			for (int j = 0; j < array.length; j++) {
				if (array[j] == '"') {
					sb.append('\\');
					sb.append('"');
				} else {
					sb.append(array[j]);
				}
			}
			// An empty list stays "" rather than becoming an empty pair of quotes.
			if (sb.length() > 0) {
				buffer.append('"' + sb.toString() + '"');
			}
		}
		return buffer.toString();
	}

	/**
	 * Selects and scrolls to the last row after the model changes. It only disables Modify and
	 * Delete when the list is empty; callers enable them.
	 */
	private void repaintList() {
		int idx = paramValueList.getModel().getSize() - 1;
		paramValueList.setSelectedIndex(idx);
		paramValueList.ensureIndexIsVisible(idx);
		jScrollPane_list.revalidate();
		paramValueList.repaint();

		if (paramValueList.getModel().getSize() == 0) {
			jBtn_modify.setEnabled(false);
			jBtn_del.setEnabled(false);
		}
	}

	/**
	 * Reloads from the owning field each time, with hint messages on, before the modal setVisible
	 * blocks until the dialog closes.
	 */
	public void showDialog() {
			initDialog(true);
			super.setVisible(true);
	}

	/**
	 * Disposes the dialog; a closed instance is not reused, since each open goes through
	 * showDialog again.
	 */
	void closeDialog() {
		this.dispose();
	}

	/**
	 * Routes the three list buttons by event source; OK and Cancel have their own listeners.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == jBtn_add) {
			addElementToList();
		} else if (e.getSource() == jBtn_del) {
			delElementFromList();
		} else if (e.getSource() == jBtn_modify) {
			modifyElementOfList();
		}
	}
}
