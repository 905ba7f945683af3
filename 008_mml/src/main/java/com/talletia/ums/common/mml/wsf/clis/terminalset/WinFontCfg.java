/*
 * Builds a font and color picker panel whose lists of installed font families, four styles and
 * sixteen sizes start on the font held in GlobalLib and feed a live preview. A selection in any
 * list goes through valueChanged, which copies it into the read-only field above that list and
 * rebuilds curSelFont from the three fields. Clicking either color swatch opens a color chooser
 * that recolors the swatch and the preview. Callers read the result through getCurFont,
 * getSelFgColor and getSelBgColor, and commitConfig copies the chosen font back into GlobalLib.
 */
package com.talletia.ums.common.mml.wsf.clis.terminalset;

import com.talletia.ums.common.mml.common.clis.wsf.GlobalLib;
import com.talletia.ums.common.mml.wsf.clis.guictrl.WsfGuiFrame;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class WinFontCfg extends JPanel implements ActionListener,
        ListSelectionListener, Serializable
{
    
    private static final long serialVersionUID = 2832521179196973635L;

    //字体名称框
    private JTextField txtName = new JTextField();

    //字体风格框
    private JTextField txtStyle = new JTextField();

    //字号框
    private JTextField txtSize = new JTextField();

    //字体名称列表
    private JScrollPane spName = new JScrollPane();

    //字体风格列表
    private JScrollPane spStyle = new JScrollPane();

    //字号列表
    private JScrollPane spSize = new JScrollPane();

    //预览窗
    private JPanel pPreview = new JPanel();

    //颜色面板
    private JPanel bfColor = new JPanel();

    //字体名称标签
    private JLabel lbName = new JLabel();

    //字体风格标签
    private JLabel lbStyle = new JLabel();

    //字号标签
    private JLabel lbSize = new JLabel();

    /**
     * Font built from the three selections; set at the end of jbInit and rebuilt on every list
     * change.
     */
    private Font curSelFont = null;

    /**
     * Installed family names, queried once per panel; the name list shows them in this order and
     * getCurIndex searches them.
     */
    private String[] fontNames = GraphicsEnvironment.getLocalGraphicsEnvironment()
            .getAvailableFontFamilyNames();

    private JList listName = new JList(fontNames);

    /**
     * The labels follow the AWT style constants PLAIN 0, BOLD 1, ITALIC 2 and BOLD|ITALIC 3, so a
     * selected index of this list is passed straight to the Font constructor as its style.
     */
    private String[] fontStyles =
    {   TerminalUtils.getGuiLabel("PLAIN"),
        TerminalUtils.getGuiLabel("BOLD"),
        TerminalUtils.getGuiLabel("ITALIC"),
        TerminalUtils.getGuiLabel("BOLD_ITALIC")};

    private JList listStyle = new JList(fontStyles);

    /**
     * Sizes are kept as text so getCurIndex can match them against the configured size turned into
     * a string.
     */
    private String[] fontSizes =
    {   "8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26",
        "28", "36", "48", "72"};

    private JList listSize = new JList(fontSizes);

    private JTextArea jTA_Preview = new JTextArea();

    boolean hasCancel = true;

    /**
     * Stays null until a color is confirmed in the chooser; cancelling the chooser leaves it
     * unchanged.
     */
    private Color fgColor = null; //存放 fgColorArea 中选中的前景颜色

    private Color bgColor = null; //存放 bgColorArea 中选中的背景颜色
    
    private JLabel fgColorLabel = new JLabel();

    private JTextField fgColorArea = new JTextField();

    private JTextField bgColorArea = new JTextField();

    private JLabel bgColorLabel = new JLabel();

    public WinFontCfg(WsfGuiFrame inMmlPanel)
    {
        try
        {
            jbInit();
        }
        catch (Exception ex)
        {
        }
        
    }

    private void jbInit() throws Exception
    {
        // The configured name, style and size pick the starting rows of the three lists; the style
        // is used directly as a row index.
        int tmpStyle = GlobalLib.DOS_FONT_STYLE;
        String tmpName = GlobalLib.DOS_FONT_NAME;
        int tmpSize = GlobalLib.DOS_FONT_SIZE;
        
        txtName.setBackground(Color.white);
        txtName.setEditable(false);
        txtName.setBounds(new Rectangle(15, 22, 160, 21));
        txtStyle.setBackground(Color.white);
        txtStyle.setEditable(false);
        txtStyle.setBounds(new Rectangle(182, 22, 123, 21));
        txtSize.setBackground(Color.white);
        txtSize.setEditable(false);
        txtSize.setBounds(new Rectangle(312, 22, 63, 21));
        spName.setBounds(new Rectangle(15, 47, 160, 120));
        spStyle.setBounds(new Rectangle(182, 47, 123, 120));
        spSize.setBounds(new Rectangle(312, 47, 63, 120));
        bfColor.setBounds(new Rectangle(13, 170, 164, 98));
        bfColor.setLayout(null);
        bfColor.setBorder(BorderFactory.createTitledBorder(TerminalUtils
                .getGuiLabel("COLOR")));
        lbName.setText(TerminalUtils.getGuiLabel("FONT_FAMILY"));
        lbName.setBounds(new Rectangle(15, 4, 151, 17));
        lbStyle.setText(TerminalUtils.getGuiLabel("STYLE"));
        lbStyle.setBounds(new Rectangle(182, 4, 123, 17));

        lbSize.setText(TerminalUtils.getGuiLabel("SIZE"));
        lbSize.setBounds(new Rectangle(312, 4, 62, 17));
        
        // The preview starts with GlobalLib's colors and font; only a list selection or a color
        // pick replaces them.
        jTA_Preview.setBorder(BorderFactory.createLoweredBevelBorder());
        jTA_Preview.setEditable(false);
        jTA_Preview.setText("AaBbCc\n");
        jTA_Preview.append(TerminalUtils.getGuiLabel("PREVIEW"));
        jTA_Preview.setBackground(GlobalLib.DOS_BACK_COLOR);
        jTA_Preview.setForeground(GlobalLib.DOS_FORE_COLOR);
        jTA_Preview.setFont(GlobalLib.DOS_FONT);
        
        //初始化当前选择
        listName.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // getCurIndex falls back to row 0 when the configured name is not installed, so the first
        // family is selected instead.
        listName.setSelectedIndex(getCurIndex(fontNames, tmpName));
        listStyle.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listStyle.setSelectedIndex(tmpStyle);
        listSize.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listSize.setSelectedIndex(getCurIndex(fontSizes, tmpSize + ""));
        //颜色选择
        fgColorArea.setBounds(new Rectangle(93, 28, 52, 23));
        // The swatch uses the color as both background and text color, so it shows as a solid
        // block of the current foreground color.
        fgColorArea.setEditable(false);
        fgColorArea.setBackground(GlobalLib.DOS_FORE_COLOR);
        fgColorArea.setForeground(GlobalLib.DOS_FORE_COLOR);
        fgColorArea.setBorder(BorderFactory.createRaisedBevelBorder());
        // The hand cursor marks the swatch as clickable, and a click opens the foreground color
        // chooser.
        fgColorArea.addMouseListener(new MouseAdapter()
        {
            public void mouseEntered(MouseEvent e)
            {
                fgColorArea.setCursor(new Cursor(Cursor.HAND_CURSOR));
            }

            public void mouseClicked(MouseEvent e)
            {
                fgColorArea_mouseClicked(e);
            }
        });
        bgColorArea.setBounds(new Rectangle(93, 58, 52, 23));
        bgColorArea.setEditable(false);
        // The background swatch is built the same way and opens the background color chooser on
        // click.
        bgColorArea.setBackground(GlobalLib.DOS_BACK_COLOR);
        bgColorArea.setForeground(GlobalLib.DOS_BACK_COLOR);
        bgColorArea.setBorder(BorderFactory.createRaisedBevelBorder());
        bgColorArea.setHorizontalAlignment(SwingConstants.RIGHT);
        bgColorArea.addMouseListener(new MouseAdapter()
        {
            public void mouseEntered(MouseEvent e)
            {
                bgColorArea.setCursor(new Cursor(Cursor.HAND_CURSOR));
            }

            public void mouseClicked(MouseEvent e)
            {
                bgColorArea_mouseClicked(e);
            }
        });
        
        fgColorLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        fgColorLabel.setText(TerminalUtils.getGuiLabel("FORE_COLOR"));
        fgColorLabel.setBounds(new Rectangle(8, 28, 81, 23));
        fgColorLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        bgColorLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        bgColorLabel.setText(TerminalUtils.getGuiLabel("BACK_COLOR"));
        bgColorLabel.setBounds(new Rectangle(8, 58, 81, 23));
        pPreview.setBorder(BorderFactory.createTitledBorder(TerminalUtils
                .getGuiLabel("PREVIEW")));
        pPreview.setLayout(new BorderLayout());
        pPreview.setBounds(new Rectangle(180, 170, 197, 98));
        pPreview.add(jTA_Preview, BorderLayout.CENTER);

        bfColor.add(bgColorArea, null);
        bfColor.add(fgColorArea, null);
        bfColor.add(fgColorLabel, null);
        bfColor.add(bgColorLabel, null);
        bfColor.add(bgColorArea, null);

        // The lists are placed in their scroll pane viewports before ensureIndexIsVisible, so the
        // starting rows can be scrolled into view.
        spSize.getViewport().add(listSize, null);
        spStyle.getViewport().add(listStyle, null);
        spName.getViewport().add(listName, null);

        listName.ensureIndexIsVisible(getCurIndex(fontNames, tmpName));
        listStyle.ensureIndexIsVisible(tmpStyle);
        listSize.ensureIndexIsVisible(getCurIndex(fontSizes, tmpSize + ""));

        // Listeners are attached only after the starting selections are made, so those selections
        // do not run valueChanged; the following lines fill the fields and curSelFont by hand
        // instead.
        listName.addListSelectionListener(this);
        listSize.addListSelectionListener(this);
        listStyle.addListSelectionListener(this);
        txtName.setText(listName.getSelectedValue().toString());
        txtStyle.setText(listStyle.getSelectedValue().toString());
        txtSize.setText(listSize.getSelectedValue().toString());
        // Example: family "Monospaced", row 1 (BOLD) and size "14" give new Font("Monospaced", 1,
        // 14).
        curSelFont = new Font(txtName.getText(), listStyle
                .getSelectedIndex(), Integer.parseInt(txtSize.getText()));
        // With a null layout, the setBounds calls above fix the position and size of every child.
        this.setLayout(null);
        this.setRequestFocusEnabled(true);
        this.add(spName, null);
        this.add(lbName, null);
        this.add(spStyle, null);
        this.add(txtName, null);
        this.add(txtStyle, null);

        this.add(lbStyle, null);
        this.add(txtSize, null);
        this.add(lbSize, null);
        this.add(spSize, null);
        this.add(pPreview, null);
        this.add(bfColor, null);

    }

    /**
     * Returns the font built from the lists, which reaches GlobalLib only through commitConfig.
     */
    public Font getCurFont()
    {
        return curSelFont;
    }

    /**
     * Null until a foreground color has been picked in this panel.
     */
    public Color getSelFgColor()
    {
        return this.fgColor;
    }

    public Color getSelBgColor()
    {
        return this.bgColor;
    }

    /**
     * Tells the three lists apart by the event source. Only the changed list's field and scroll
     * position are updated. The font is then rebuilt from all three fields and the style index, so
     * it always combines the latest choice from each list.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        Object obj = e.getSource();

        if (obj == listName)
        {
            listName.scrollRectToVisible(listName
                    .getCellBounds(listName.getSelectedIndex(), listName
                            .getSelectedIndex()));
            txtName.setText(listName.getSelectedValue().toString());

        }
        else if (obj == listStyle)
        {
            txtStyle.setText(listStyle.getSelectedValue().toString());

            listStyle.scrollRectToVisible(listStyle
                    .getCellBounds(listStyle.getSelectedIndex(), listStyle
                            .getSelectedIndex()));
        }
        else if (obj == listSize)
        {
            txtSize.setText(listSize.getSelectedValue().toString());
            listSize.scrollRectToVisible(listSize.getCellBounds(listSize
                    .getSelectedIndex(), listSize.getSelectedIndex()));
        }
        
        // parseInt fails only if the size field holds non-numeric text; the error is printed and
        // the previous font and preview are kept.
        try
        {
            curSelFont = new Font(txtName.getText(), listStyle
                    .getSelectedIndex(), Integer.parseInt(txtSize.getText()));
            jTA_Preview.setFont(curSelFont);
        }
        catch (NumberFormatException ex)
        {
            System.out.println("WinFontCfg:" + ex.toString());
        }

    }

    /**
     * Linear, case-insensitive search that returns the first matching index, or 0 when nothing
     * matches. Example: "24" in fontSizes returns 10, while "13" returns 0, so size 8 is selected.
     */
    private int getCurIndex(String[] inList, String inItem)
    {
        String[] list = inList;
        int pos = 0;
        int size = list.length;
        String name = null;

        for (int i = 0; i < size; i++)
        {
            name = list[i];
            if (name.compareToIgnoreCase(inItem) == 0)
            {
                pos = i;
                break;
            }
        }
        return pos;
    }

    public void actionPerformed(ActionEvent e)
    {
        
    }

    /**
     * Opens a modal chooser with no starting color. showDialog returns null on cancel, and then
     * nothing changes. A chosen color goes to bgColor, the swatch and the preview background.
     */
    void bgColorArea_mouseClicked(MouseEvent e)
    {
        //取颜色

        Color tmpColor = JColorChooser.showDialog(this, TerminalUtils
                .getGuiLabel("BACK_COLOR"), null);
        if (tmpColor != null)
        {
            bgColor = tmpColor;
            bgColorArea.setBackground(bgColor);
            jTA_Preview.setBackground(bgColor);
        }

    }

    /**
     * Same flow for the text color: a chosen color goes to fgColor, the swatch background and the
     * preview's foreground.
     */
    void fgColorArea_mouseClicked(MouseEvent e)
    {
        //取颜色

        Color tmpColor = JColorChooser.showDialog(this, TerminalUtils
                .getGuiLabel("FORE_COLOR"), null);
        if (tmpColor != null)
        {
            fgColor = tmpColor;
            fgColorArea.setBackground(fgColor);
            jTA_Preview.setForeground(fgColor);
        }

    }

    /**
     * Copies the current font and its name, size and style into GlobalLib, so the next panel built
     * by jbInit starts from them. Colors are not written here and are read through getSelFgColor
     * and getSelBgColor.
     */
    void commitConfig()
    {
        Font curFont = getCurFont();
        GlobalLib.DOS_FONT = curFont;
        GlobalLib.DOS_FONT_NAME = curFont.getName();
        GlobalLib.DOS_FONT_SIZE = curFont.getSize();
        GlobalLib.DOS_FONT_STYLE = curFont.getStyle();
        System.out.println("set:" + GlobalLib.DOS_FONT_SIZE);
    }

}
