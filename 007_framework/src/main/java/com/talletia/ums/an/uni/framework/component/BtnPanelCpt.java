/*
 * Builds a button bar for configuration windows: seven generic buttons followed by Close and Help,
 * laid out right-aligned in an inner panel held at the top of this panel's BorderLayout. Each
 * button's listener forwards to a protected hook that does nothing here, so a subclass gives a
 * button its behaviour by overriding the matching hook. btnNameFlagMap lets callers map an integer
 * key to a flag string, which they read back through getBtnFlgStr.
 */
package com.talletia.ums.an.uni.framework.component;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * BtnPanel
 * 配置窗口按钮PANEL
 * btnOther 由外部程序决定定义 用于特殊需要
 * btnClose 关闭按钮
 * btnHelp  帮助
 * jButton1-7 的事件由子类处理
 */
public class BtnPanelCpt extends JPanel {
	public String helpStr = null; //帮助Key

	public HashMap btnControlMap = new HashMap();

	//btn控制按钮标识的映射图
	//key:  button flag
	//  value:String
	public HashMap btnNameFlagMap = new HashMap();

	protected BorderLayout borderLayout1 = new BorderLayout();
	protected JButton btnOther = new JButton();
	protected JButton btnClose = new JButton();
	protected FlowLayout flowLayout1 = new FlowLayout();

	protected JButton btnHelp = new JButton();

	protected JPanel Panel = new JPanel();
	protected JButton jButton1 = new JButton();
	protected JButton jButton2 = new JButton();
	protected JButton jButton3 = new JButton();
	protected JButton jButton4 = new JButton();
	protected JButton jButton5 = new JButton();
	protected JButton jButton6 = new JButton();
	protected JButton jButton7 = new JButton();

	public BtnPanelCpt() {
		try {
			// Any exception from building the layout is printed and swallowed, so the constructor
			// can return a partly built panel.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception
	{
		Panel.setLayout(flowLayout1);
		Panel.setRequestFocusEnabled(true);
		Panel.setPreferredSize(new Dimension(380,38));
		Panel.setMinimumSize(new Dimension(650,38));
		Panel.setMaximumSize(new Dimension(32767,32767));
		btnHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				btnHelp_actionPerformed(e);
			}
		});
		btnHelp.setText("帮助(H)");
		btnHelp.setSelected(true);
		btnHelp.setSelected(false);
		btnHelp.setMnemonic('H');
		btnHelp.setMargin(new Insets(2,14,2,14));
		btnHelp.setPreferredSize(new Dimension(90,25));
		btnHelp.setMinimumSize(new Dimension(90,25));
		btnHelp.setMaximumSize(new Dimension(90,25));
		// flowLayout1 is already the inner panel's layout, so setting the alignment here, after
		// setLayout, still pushes the buttons to the right edge.
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		btnClose.setMaximumSize(new Dimension(90,25));
		btnClose.setMinimumSize(new Dimension(90,25));
		btnClose.setMnemonic('C');
		btnClose.setPreferredSize(new Dimension(90,25));
		btnClose.setSelected(false);
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				btnClose_actionPerformed(e);
			}
		});
		btnClose.setText("关闭(C)");
		// btnOther is hidden and is never added to any panel in this class, so making it visible
		// alone would not show it.
		btnOther.setVisible(false);
		btnOther.setText("btnOther");
		btnOther.setPreferredSize(new Dimension(90,25));
		btnOther.setMinimumSize(new Dimension(90,25));
		btnOther.setMaximumSize(new Dimension(90,25));
		this.setLayout(borderLayout1);
		// jButton1 to jButton7 get only a preferred size, while Close, Help and btnOther also fix
		// their minimum and maximum at 90 by 25.
		jButton1.setPreferredSize(new Dimension(90,25));
		jButton1.setText("jButton1");
		jButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				jButton1_actionPerformed( e);
			}
		});
		jButton2.setPreferredSize(new Dimension(90,25));
		jButton2.setText("jButton2");
		jButton2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				jButton2_actionPerformed( e);
			}
		});
		jButton3.setPreferredSize(new Dimension(90,25));
		jButton3.setText("jButton3");
		jButton3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				jButton3_actionPerformed( e);
			}
		});
		jButton4.setPreferredSize(new Dimension(90,25));
		jButton4.setText("jButton4");
		jButton4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				jButton4_actionPerformed( e);
			}
		});
		jButton5.setPreferredSize(new Dimension(90,25));
		jButton5.setText("jButton5");
		jButton5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				jButton5_actionPerformed( e);
			}
		});
		jButton6.setPreferredSize(new Dimension(90,25));
		jButton6.setText("jButton6");
		jButton6.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				jButton6_actionPerformed( e);
			}
		});
		jButton7.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				jButton7_actionPerformed( e);
			}
		});
		jButton7.setText("jButton7");
		jButton7.setPreferredSize(new Dimension(90,25));
		// Add order sets the left-to-right order: jButton1 to jButton7, then Close, then Help.
		Panel.add(jButton1,
				null);
		Panel.add(jButton2,
				null);
		Panel.add(jButton3,
				null);
		Panel.add(jButton4,
				null);
		Panel.add(jButton5,
				null);
		Panel.add(jButton6,
				null);
		Panel.add(jButton7,
				null);
		Panel.add(btnClose, null);
		Panel.add(btnHelp, null);
		this.add(Panel, BorderLayout.NORTH);
	}

	public String getBtnFlgStr(int btnKey)
	{
		// The key is boxed to an Integer, so entries must have been put under Integer keys. An
		// absent key gives null, and a value that is not a String throws ClassCastException.
		return (String) btnNameFlagMap.get(new Integer(btnKey));
	}

	public void setCloseBtnFalse()
	{
		// Hides rather than removes the button; FlowLayout skips invisible components, so the
		// remaining buttons close up.
		btnClose.setVisible(false);
	}

	public void setHelpBtnFalse()
	{
		btnHelp.setVisible(false);
	}

	//按钮事件侦听器
	protected void btnClose_actionPerformed(ActionEvent e)
	{
	}

	protected void btnHelp_actionPerformed(ActionEvent e)
	{
	}

	/**
	 * Like the close and help hooks, the jButton1 to jButton7 hooks are empty, so a press does
	 * nothing unless a subclass overrides the matching method.
	 */
	protected void jButton1_actionPerformed(ActionEvent e)
	{
		
	}

	protected void jButton2_actionPerformed(ActionEvent e)
	{
		
	}


	protected void jButton3_actionPerformed(ActionEvent e)
	{
      
	}

	protected void jButton4_actionPerformed(ActionEvent e)
	{
      
	}

	protected void jButton5_actionPerformed(ActionEvent e)
	{
      
	}

	protected void jButton6_actionPerformed(ActionEvent e)
	{
      
	}
	protected void jButton7_actionPerformed(ActionEvent e)
	{
      
	}
}
