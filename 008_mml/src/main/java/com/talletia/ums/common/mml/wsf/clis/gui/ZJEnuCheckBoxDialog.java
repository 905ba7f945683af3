/*
 * Modal dialog for choosing several enumeration items for a multi-instance input field, one
 * checkbox per EnumItem. Each showDialog clears all boxes, checks those whose values appear in the
 * field's text, then blocks until closed. OK joins the chosen values into quoted, &-separated
 * text, checks the count against the parameter's instance limits and writes the text back. In enum
 * storage mode the item whose real value is -1 is kept apart from all others, both when reading
 * the field and on clicks.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumItem;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.util.ParaResult;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.util.UIToolKit;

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
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ZJEnuCheckBoxDialog extends JDialog implements ActionListener {
	private JPanel mainPanel = new JPanel();

	private JPanel topPanel = new JPanel();

	private JPanel bottomPanel = new JPanel();

	private JPanel centerPanel = new JPanel();

	private JScrollPane centerScrollPane = new JScrollPane(centerPanel);

	private JButton jBT_SelAll = new JButton();

	private JButton jBT_UnSelAll = new JButton();

	/**
	 * Cast to MultiInstanceComponent to read and write its text, so it must be one.
	 */
	private JComponent parentInputField;

	private ZJEnuCheckbox[] zjEnuChecks = new ZJEnuCheckbox[0];

	private String title = "";

	private int maxInstance = -1;

	private int minInstance = -1;

	/**
	 * Count of selected items; only getParaValues updates it.
	 */
	private int nowInstance = 0;

	private InputParamInterface param = null;
	
	private static final DebugPrn debug=
		new DebugPrn(InputParamDialog.class.getName()); 

	/**
	 * Each checkbox is built from the item's macro, show name and value and labelled
	 * macro(showname). Empty enumItems only logs a warning and leaves a dialog with no boxes.
	 */
	public ZJEnuCheckBoxDialog(String strTitle, EnumItem[] enumItems, InputParamInterface param) {
		super(MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
		this.parentInputField = param.getMultiInputField();
		this.maxInstance = param.maxinst;
		this.minInstance = param.mininst;
		this.param = param;
		this.title = strTitle;

		if (enumItems.length > 0) {
			this.zjEnuChecks = new ZJEnuCheckbox[enumItems.length];

			String value = "";
		     String strValue = "";
		     String strTip = "";
			for (int i = 0; i < this.zjEnuChecks.length; i++) {

				value = enumItems[i].getValue();
				strValue = enumItems[i].getMacro();
				strTip = enumItems[i].getShowname();

				this.zjEnuChecks[i] = new ZJEnuCheckbox(genShowValue(strValue,strTip),strValue,strValue + "(" + strTip + ")",value);

			}

		} else {
			debug.warn("the enum param's length is zero");
		}

		// Being modal, setVisible in showDialog blocks until closeDialog disposes the dialog.
		this.setModal(true);
		this.initDialog();

	}

	private void initDialog() {
		jBT_SelAll.setText(Util.getGuiLabel("ALL_SEL"));
		jBT_SelAll.setMnemonic('A');
		// Both buttons share one width, 90 or 125 under the ru_RU default locale. Preferred,
		// minimum and maximum are set equal so layouts cannot resize them.
		int size = 90;
		if (Locale.getDefault().toString().trim().equals("ru_RU")) {
			size = 125;
		}
		Dimension preferSize = new Dimension(size, jBT_SelAll.getPreferredSize().height);
		this.jBT_SelAll.setPreferredSize(preferSize);
		this.jBT_SelAll.setMaximumSize(preferSize);
		this.jBT_SelAll.setMinimumSize(preferSize);
		// button listener
		jBT_UnSelAll.setText(Util.getGuiLabel("ALL_NOT_SEL"));
		jBT_SelAll.addActionListener(this);
		jBT_UnSelAll.addActionListener(this);
		jBT_UnSelAll.setMnemonic('C');
		jBT_UnSelAll.setPreferredSize(preferSize);
		jBT_UnSelAll.setMaximumSize(preferSize);
		jBT_UnSelAll.setMinimumSize(preferSize);
		this.topPanel.setLayout(new GridBagLayout());
		
		// top button
		this.topPanel.add(jBT_SelAll, new GridBagConstraints(0, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 6, 0), 0, 0));
		this.topPanel.add(jBT_UnSelAll, new GridBagConstraints(0, 1, 1, 1,
				0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		this.topPanel.add(new JLabel(), new GridBagConstraints(0, 2, 1, 1, 0.0,
				1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, 0), 0, 0));

		// bottom button
		this.bottomPanel.setBorder(BorderFactory.createEtchedBorder());
		this.bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
		
		// bottomPanel becomes the panel UIToolKit builds; the first listener serves OK and the
		// second Cancel.
		this.bottomPanel=UIToolKit.createOKCancelPanel( new ActionListener(){
		    public void actionPerformed(ActionEvent event){
		        // Must run first: besides building the text it sets nowInstance, which both checks
		        // below read.
		        final String strValue = getParaValues();

		        // The maximum is skipped in enum storage mode. The minimum applies only when
		        // something is selected, so an empty selection writes empty text. Example: with
		        // mininst 2, one checked box shows UNREACH_MIN_INST and the dialog stays open.
		        if (nowInstance > maxInstance && !param.isEnumStorageMode())
		        {
		            Util.showInforDialog(Util.getGuiLabel("REACH_MAX_INST"),
		                                 ZJEnuCheckBoxDialog.this);
		            return;
		        }
		        else if (nowInstance > 0 && nowInstance < minInstance)
		        {
		            Util.showInforDialog(Util.getGuiLabel("UNREACH_MIN_INST"),
		                                 ZJEnuCheckBoxDialog.this);
		            return;
		        }
		        else
		        {
		            ((MultiInstanceComponent) parentInputField).setText(strValue);

		            parentInputField.grabFocus();
		            closeDialog();
		        }
		    }
		},
		new ActionListener(){
		    public void actionPerformed(ActionEvent event){
		        closeDialog();
		    }
		}
		);
		
		// Relies on the panel using GridBagLayout. Every component after the first gets a 6-pixel
		// left inset.
		GridBagLayout gbl=(GridBagLayout)this.bottomPanel.getLayout();
		Component[] comp=this.bottomPanel.getComponents();
		for(int i=1;i<comp.length;i++)
		{
		    GridBagConstraints gbc=gbl.getConstraints(comp[i]) ;
		    gbc.insets=new Insets(0,6,0,0);
		    gbl.setConstraints(comp[i],gbc );
		}
		
		

		// enum check box
		this.centerPanel.setBorder(BorderFactory.createEtchedBorder());
		this.centerPanel.setLayout(new GridLayout(0, 1, 5, 5));
		for (int i = 0; i < zjEnuChecks.length; i++) {
			this.centerPanel.add(zjEnuChecks[i]);
			zjEnuChecks[i].addActionListener(this);
		}
		// Fewer than 7 items are padded with empty panels, so the grid's equal rows never stretch
		// a few boxes over the whole area; 3 items add 4 blanks.
		if (zjEnuChecks.length < 7) {
			for (int i = 0; i < 7 - zjEnuChecks.length; i++) {
				this.centerPanel.add(new JPanel());
			}
		}
		
		// add to main panel
		this.mainPanel.setLayout(new GridBagLayout());
		this.mainPanel.add(centerScrollPane, new GridBagConstraints(0, 0, 1, 1,
				1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(12, 12, 12, 0), 0, 0));
		this.mainPanel.add(topPanel, new GridBagConstraints(1, 0, 1, 1, 0.0,
				1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.VERTICAL, new Insets(12, 6, 12, 12), 0, 0));
		this.mainPanel.add(bottomPanel, new GridBagConstraints(0, 1, 2, 1, 1.0,
				0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 12, 12, 12), 0, 0));

		this.setDefaultCheck(false);

		this.setTitle(title);
		this.setSize(new Dimension(372, 322));
		this.setResizable(true);
		UIToolKit.setMinimumSize(this, 372,322);
		this.getContentPane().add(mainPanel);

		Point p = MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module").getLocationOnScreen();
		Dimension dialogSize = this.getSize();
		Dimension frameSize = MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module").getSize();
		this.setLocation(p.x + (frameSize.width - dialogSize.width) / 2, p.y
				+ (frameSize.height - dialogSize.height) / 2);

	}

	/**
	 * 将合法值和枚举结果合并成一个枚举项显示
	 * @param strValue
	 * @param strTip
	 * @return 合法值和枚举结果合并的显示项目
	 */
	private String genShowValue(String strValue, String strTip) {
		String strShowValue = "";

		strShowValue = strValue + "(" + strTip + ")";
		return strShowValue;
	}

	/**
	 * In enum storage mode the text is first unescaped, double backslashes to one and then
	 * backslash-quote to quote, before ParaResult splits it. If parsing throws, the error is
	 * logged and nothing is checked.
	 */
	private void setDefaultCheck(boolean hintMsg) {

		String parentValue = ((MultiInstanceComponent) parentInputField)
				.getText();
		if (parentValue != null && parentValue.length() > 0) {
			if (param.isEnumStorageMode()) {
				parentValue = Util.replace(parentValue, "\\\\", "\\");
				parentValue = Util.replace(parentValue, "\\\"", "\"");
			}
			String[] values = null;
			try {
				values = new ParaResult(parentValue).getParaValues();
			} catch (CLISException e) {
				debug.error(e.getDetailInfo(), e);
			}
			if (values != null && values.length > 0) {
				long value;
				boolean nullChecked = false;
				boolean otherChecked = false;
				boolean isHintMsg = hintMsg;
				// In storage mode, the first kind of match wins. Example: values [R, B] with R's
				// real value -1 checks R and skips B. When hintMsg is true it also shows
				// CSP_MML_NULL_ENUMITEM_SELECTED, and isHintMsg drops so at most one message
				// appears per call.
				for (int i = 0; i < values.length; i++) {
					for (int j = 0; j < zjEnuChecks.length; j++) {
						if (values[i] != null
								&& values[i].equals(zjEnuChecks[j].getValue())) {
							if (param.isEnumStorageMode()){
								// Real values must parse as long, or NumberFormatException leaves
								// this method.
								value = Long.parseLong(zjEnuChecks[j].getRealValue());
								if (value == -1){
									if (otherChecked){
										if (isHintMsg){
											Util.showInforDialog(Util.getGuiLabel("CSP_MML_OTHER_ENUMITEM_SELECTED"),
													this);
											isHintMsg = false;
										}
									}else{
										zjEnuChecks[j].setSelected(true);
										nullChecked = true;
									}
								}else{									
									if (nullChecked){
										if (isHintMsg){
											Util.showInforDialog(Util.getGuiLabel("CSP_MML_NULL_ENUMITEM_SELECTED"),
													this);
											isHintMsg = false;
										}										
									}else{
										zjEnuChecks[j].setSelected(true);
										otherChecked = true;
									}
								}																								
							}else{
								zjEnuChecks[j].setSelected(true);
							}
						}
					}
				}
			
			}
		}
	}

	/**
	 * Joins the selected values in box order, each quoted with backslashes doubled before quotes
	 * are escaped, separated by &. Example: a and b"c give "a"&"b\"c" and nowInstance 2; nothing
	 * selected gives "" and 0.
	 */
	private String getParaValues() {
		StringBuffer buffer = new StringBuffer();
		int j = 0;
		String value = "";
		for (int i = 0; i < zjEnuChecks.length; i++) {
			if (zjEnuChecks[i].isSelected()) {
				if (j > 0) {
					buffer.append("&");
				}

				value = zjEnuChecks[i].getValue();
				value = Util.replace(value, "\\", "\\\\");
				value = Util.replace(value, "\"", "\\\"");
				buffer.append('"' + value + '"');
				j++;
			}
		}
		nowInstance = j;
		return buffer.toString();
	}

	/**
	 * Clearing first makes the checks reflect only the current field text, with hint messages on.
	 */
	public void showDialog() {
		for (int j = 0; j < zjEnuChecks.length; j++) {
			zjEnuChecks[j].setSelected(false);
		}
		this.setDefaultCheck(true);
		super.setVisible(true);
	}

	void closeDialog() {
		this.dispose();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == jBT_SelAll) {
			// Select All leaves out "-1" items only for an InputParamEnu with storage mode 1 or 2
			// and resetable 1; otherwise every box is checked.
			if (param instanceof InputParamEnu) {
				InputParamEnu paraEnum = (InputParamEnu) param;
				if ((paraEnum.getStorageMode() == 1 || paraEnum.getStorageMode() == 2)
						&& paraEnum.getResetable() == 1) {
					for (int i = 0; i < zjEnuChecks.length; i++) {
						if (zjEnuChecks[i].getRealValue().equals("-1")) {
							zjEnuChecks[i].setSelected(false);
						}
						else {
							zjEnuChecks[i].setSelected(true);
						}
					}
				} else {
					for (int i = 0; i < zjEnuChecks.length; i++) {
						zjEnuChecks[i].setSelected(true);
					}
				}
			}
			else {
				for (int i = 0; i < zjEnuChecks.length; i++) {
					zjEnuChecks[i].setSelected(true);
				}
			}

		} else if (e.getSource() == jBT_UnSelAll) {
			for (int i = 0; i < zjEnuChecks.length; i++) {
				zjEnuChecks[i].setSelected(false);
			}

		}

		// The cast relies on a param in enum storage mode being an InputParamEnu. Clicking the -1
		// item clears all others, and clicking any other item clears the -1 item, whether the
		// click checked or unchecked the box.
		if (param.isEnumStorageMode()) { // 处理枚举和掩码类型
			if (enumCheckSelected(e)) {
				InputParamEnu paraEnum = (InputParamEnu) param;
				if ((paraEnum.getStorageMode() == 1 || paraEnum
						.getStorageMode() == 2)
						&& paraEnum.getResetable() == 1) // 只有掩码和枚举存储方式支持reset时处理
				{
					ZJEnuCheckbox currCheck = (ZJEnuCheckbox) e.getSource();
					if (currCheck.getRealValue().equals("-1")) { //选中reset项时取消其他选中
						for (int i = 0; i < zjEnuChecks.length; i++) {
							if (zjEnuChecks[i] != currCheck)
								zjEnuChecks[i].setSelected(false);
						}
					}
					else {	//选中其他的就将reset 取消选中	
							for (int i = 0; i < zjEnuChecks.length; i++) {
								if (zjEnuChecks[i].getRealValue().equals("-1"))
									zjEnuChecks[i].setSelected(false);
							}
					}
				}
			}
		}
	}
	
	
	/**
	 * True only when the event came from one of the checkboxes, not from either button; with no
	 * boxes it is false.
	 */
	public boolean enumCheckSelected(ActionEvent e){
		int length = zjEnuChecks.length;
		if (length == 0){
			return false;
		}
		for(int i=0;i<length;i++){
			if (e.getSource() == zjEnuChecks[i]){
				return true;
	    	}
		}
		return false;
	}
	
}
