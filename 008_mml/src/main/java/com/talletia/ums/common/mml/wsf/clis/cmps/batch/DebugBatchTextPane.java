/*
 * Maintains the line-number gutter shown beside an EditBatchTextPane: its own styled document
 * holds one number per editor line, and the styles listed in initStyles mark breakpoints, the line
 * being executed and each line's success or failure result. Breakpoints live in breakLines, keyed
 * by line number with the editor highlight tag as value, so clicks, run highlighting and refreshes
 * add and remove editor highlights through LinePainter in step with that table. A system property
 * chooses between icon mode, where a result changes only the number's style, and text mode, where
 * a result label replaces the whole gutter line. initLines keeps the numbering in step with the
 * editor's line count after edits, and counters record how many results were successes or
 * failures.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.batch;

import com.talletia.ums.common.mml.wsf.clis.cmps.WsfBatchExecuteCmp;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.util.UIToolKit;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.InputMethodEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

/**
 * 批处理的断点调试带行数得编辑面板
 * 
 */
@SuppressWarnings("serial")
public class DebugBatchTextPane extends BatchTextPane
{
	// 注意：样式增加，相应initStyles数组大小也要加
	/** 样式类型组 */
    String[] initStyles = { "regular", "breakPoint", "runPoint","executeSuccessIcon","executeFailIcon","executeIngIcon", "blankIcon","row1SuccessIcon","row1FailIcon"};
    /** 当前组件宽度 */
    private int debugWidth = 48;
    /** 当前组件的高 */
    private int debugHeight = 22;
    /** 编辑区控制对象 */
    private EditBatchTextPane editComponent = null;
    /** 当前行 */
    private int cuurLine = 0;
    /** 当前标记 */
	private Object cuurTag = null;

    // 存放断点集合
    /** 断点集合 */
    private Hashtable breakLines = new Hashtable();
    /** 执行过程中断点颜色 */ 
    public static final Color breakColor = new Color(255, 199, 200);
    /** 执行时的高亮  */
    public static final Color runColor = new Color(153, 153, 203);
    
    /** 批处理行号面板同步标志 */
    private boolean bSynDebugPanel = true;
    /** 当前批处理的暂停标记 */
	private boolean isBatchPaused = false;
	/** 批处理执行结果 类型 */
	public static int flag = 0; // 重执行类型标记 0 最初 1 成功 2 失败
	/** 暂停行 */
	public int pausedLine = 0; // 暂停行
	/** 最后记录执行结果的行 */
	private int sumLine = 0;
	/** 标识 */
	public boolean isFirstFlag = false; // 标识
    /** 调试信息 */
    private static DebugPrn dMsg = new DebugPrn(DebugBatchTextPane.class.getName());
    
    /** 是否显示图标 */
    private boolean isShowIcon = true;

    /**
     * 构造函数
     * 
     * @param editComp
     *            编辑区控制对象
     */
    public DebugBatchTextPane(EditBatchTextPane editComp)
    {
        // The editor is kept for the component's lifetime; every highlight, line-text and
        // line-count lookup below goes through it.
        editComponent = editComp;
        this.setBackground(new Color(244, 244, 244));

        String isIcon = ServiceAccess.getSystemSupportService().getUMSProperty("uca.mml.batch.icon");
        // A missing property counts as "true"; any value other than "true" (case-insensitive, as
        // Boolean.valueOf reads it) turns icon mode off and widens the gutter from 48 to 70 pixels
        // so a text result label fits.
        isShowIcon = Boolean.valueOf(isIcon==null ? "true" : isIcon);
        if(isShowIcon == false)
        {
        	debugWidth = 70;
        }
        
        this.setPreferredSize(new Dimension(debugWidth, debugHeight));
        this.requestFocus(false);
        // Read-only, so the numbers change only through the document edits made by this class,
        // never by typing.
        this.setEditable(false);
        // a click on a line number sets or clears that line's breakpoint
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) { lineDebugMouseClicked(e); }
        });

        // Styles must be registered before any method looks them up by name from initStyles, since
        // getStyle returns null for a name that was never added.
        addStylesToDocument(getStyledDocument());

        // addStylesToDocument has just set the shared default style's size to FONTSIZE, so the
        // editor is given that same size here and its rows stay level with the gutter numbers.
        editComponent.setFont(new Font("", editComponent.getFont().getStyle(), StyleConstants
                .getFontSize(StyleContext.getDefaultStyleContext().getStyle("default"))));
    }

    /**
     * 设置是否关联批处理面板
     * 
     * @param isSyn
     *            设置标志 是同步批处理面板
     */
    public void setSynDebugPanel(boolean isSyn)
    {
        bSynDebugPanel = isSyn;
    }

    /**
     * 删除所有禁止断点信息
     */
    public void refreshAllForbidPointLines()
    {
        editComponent.refreshAllForbidPointLines();
    }

    /**
     * 获取是否同步批处理面板
     * 
     * @return boolean 是否同步
     */
    public boolean getSynDebugPanel()
    {
        return bSynDebugPanel;
    }

    /**
     * 
     * 获取当前光标的行
     * 
     * @param component
     *            JTextComponent 返回当前行
     * @return int 行号
     */
    public static int getLineAtCaret(JTextComponent component)
    {
        int caretPosition = component.getCaretPosition();
        Element root = component.getDocument().getDefaultRootElement();
        // Element indexes are zero-based, so a caret in the first paragraph gives 1.
        return root.getElementIndex(caretPosition) + 1;
    }
    /**
     * Editor line count recorded at the end of the last initLines or initLinesReset; initLines
     * compares the new count with it to tell a multi-line insert from a single new line.
     */
    int tempLineCount = 0;
    /**
     * 初始化行信息
     */
    public void initLines()
    {
        // Locks the breakpoint table so a click cannot change breakLines while the gutter is being
        // rebuilt.
        synchronized (breakLines) {
            try
            {
                // 获得行数
                int lineCount = editComponent.getDocument().getDefaultRootElement().getElementCount();
                
                // An editor with one empty line has nothing to number or break on; the finally
                // block still records its line count of 1 before the method returns.
                if((1 >= lineCount) && 1 > editComponent.getText().length())
                {//只剩一行且为空格,直接删除所有断点,并清除所有运行时高亮;
                	breakLines.clear();
                	editComponent.getHighlighter().removeAllHighlights();
                	return;
                }
                // While isOver is false only lines after pausedLine are renumbered, so result
                // marks on lines at or above it stay; once it is true the whole gutter is rebuilt
                // from scratch.
                if(!WsfBatchExecuteCmp.getInstance().isOver){

                // Compared with the line count seen on the previous call: a jump of more than one
                // line (for example a paste of 5 lines into 10, giving 15) replaces the numbers from
                // line pausedLine+1 on with pausedLine+1 through 15 as a block.
                if(lineCount - tempLineCount>1){
                	   final StringBuilder s = new StringBuilder();
                       for (int i = pausedLine+1; i < lineCount+1; i++)
                       {
                           String number = String.valueOf(i);
                           s.append(number + "\n");
                       }
                       // Everything from the start of gutter line pausedLine+1 to the end of the
                       // document is dropped and replaced, so stale numbers and marks below the
                       // paused line go in one step.
                       int offset = getLineStatrtOffset(pausedLine+1);
                       getStyledDocument().remove(offset, getStyledDocument().getLength() - offset);
                       getStyledDocument().insertString(offset,s.toString(),
                               getStyledDocument().getStyle(initStyles[0]));          	
                }else{
               
                for(int i= 1;i<lineCount-pausedLine+1;i++){
                	// On the last line, when the line count grew, a fresh number is first appended after
                	// line lineCount-1, so a newly typed line gets its own number before it is restyled below.
                	if(pausedLine+i ==lineCount && lineCount > tempLineCount){
                        int offset = getLineEndOffset(lineCount - 1);

                		   String number = String.valueOf(lineCount);
                		   if(isShowIcon)
                		   {
                		   getStyledDocument().insertString(offset,number + "\n",
                               getStyledDocument().getStyle(initStyles[0]));
                		   }
                	}
                	int offset =  getLineStatrtOffset(pausedLine+i);
                	try{

                		// In icon mode only the digits are swapped, keeping the line's newline,
                		// and the blank-icon style clears any result icon left on that line.
                		if(isShowIcon)
                		{
                		getStyledDocument().remove(offset,String.valueOf(pausedLine+i).length());
                		getStyledDocument().insertString(offset, String.valueOf(pausedLine+i),
                                getStyledDocument().getStyle(initStyles[6]));
                		}
                		else
                		{
                			// In text mode a line may hold a result label instead of its number,
                			// so the whole line length is removed, not just the digit count.
                			offset = getStatrtOffset(pausedLine+i);
                			int strlength = getLineLength(offset,pausedLine+i);
                			if(strlength > 0)
                			{
                				getStyledDocument().remove(offset,strlength);
                				getStyledDocument().insertString(offset, String.valueOf(pausedLine+i),
                                        getStyledDocument().getStyle(initStyles[0]));
                			}
                			else
                			{
                				// An empty gutter line has no text to replace, so the number plus
                				// a newline is inserted, giving the gutter one more line to match
                				// the editor.
                				getStyledDocument().remove(offset,strlength);
                				getStyledDocument().insertString(offset, String.valueOf(pausedLine+i) + "\n",
                						getStyledDocument().getStyle(initStyles[0]));
                			}
                		}
                	}catch(Exception e)
                	{
                		
                	}

                }

                }
               }else{
            	   
            	   // With execution over, stale marks and labels are discarded by writing the
            	   // numbers 1..lineCount afresh in the regular style; breakLines itself is left
            	   // untouched.
            	   setText("");
                   final StringBuilder s = new StringBuilder();
                   for (int i = 1; i <= lineCount; i++)
                   {
                       String number = String.valueOf(i);
                       s.append(number + "\n");
                   }
                   getStyledDocument().insertString(0, s.toString(),getStyledDocument().getStyle(initStyles[0]));

               }
                
                repaint();
            }
            catch (Exception e)
            {
                // Failures are only logged, and the gutter is left as far as the rebuild got.
                dMsg.info("Exception", e);
            }finally
            {
            	// Runs on every exit, including the early return for an empty editor, so the next
            	// call compares against the current count.
            	tempLineCount = editComponent.getDocument().getDefaultRootElement().getElementCount();
            }
        }

    }
    /**
     * Rebuilds the gutter as the numbers 1..n for the editor's current n lines, dropping all
     * marks, labels and break styling regardless of pausedLine or execution state, and records n
     * for the next initLines comparison; unlike initLines it takes no lock on breakLines.
     */
    public void initLinesReset()
    {
        int lineCount = editComponent.getDocument().getDefaultRootElement().getElementCount();    	
 	   setText("");
        final StringBuilder s = new StringBuilder();
        for (int i = 1; i <= lineCount; i++)
        {
            String number = String.valueOf(i);
            s.append(number + "\n");
        }
        try {
			getStyledDocument().insertString(0, s.toString(),getStyledDocument().getStyle(initStyles[0]));
		} catch (BadLocationException e) {
			dMsg.info("BadLocationException", e);
		}

        tempLineCount = this.editComponent.getDocument().getDefaultRootElement().getElementCount();

    }
    /**
     * 处理鼠标事件
     * 
     * @param evt
     *            MouseEvent
     */
    public void lineDebugMouseClicked(MouseEvent evt)
    {
        // Only the primary button toggles a breakpoint; other clicks are ignored.
        if (evt.getButton() != MouseEvent.BUTTON1)
        {
            return;
        }

        synchronized (breakLines) {
	        // The click is mapped to an offset in the gutter's own document, then to a 1-based
	        // gutter line, which is also the editor line it stands for; a click below the last
	        // number yields -1.
	        int tempP = viewToModel(evt.getPoint());
	        int line = getLineByOffset(tempP);
	        // Focus goes back to the editor so keyboard input continues there after a gutter
	        // click.
	        editComponent.requestFocusInWindow();
	        // The clicked line's editor text decides whether a breakpoint is allowed: blank lines
	        // and lines refused by canBePointed are skipped.
	        String strText = editComponent.getLineText(line).trim();
	
	        // 空行
	        if (strText.equals(""))
	        {
	            return;
	        }
	        // 获取不可以点的行
	        if (!editComponent.canBePointed(line))
	        {
	            return;
	        }
	
	        int offset = 0;
	        if (line <= 0)
	            return;
	        offset = getLineStatrtOffset(line);
	        // A click on an existing breakpoint removes it and a click elsewhere adds one, so each
	        // accepted click toggles the line.
	        if (breakLines.keySet().contains(new Integer(line)))
	        {
	            // When the line is also the executing line, its value in breakLines is only an
	            // Integer placeholder and the editor shows the run highlight, so just the table
	            // entry is dropped and the run styling is left for delRunLighthight.
	            if (cuurLine == line)
	            {
	                breakLines.remove(new Integer(line));
	            }
	            else
	            {
	                try
	                {
	                	 // The digits are rewritten in the regular style, which removes the
	                	 // breakpoint icon; if that fails the method returns before touching the
	                	 // highlight or the table.
	                	 getStyledDocument().remove(offset,String.valueOf(line).length());
                         getStyledDocument().insertString(offset, String.valueOf(line),
                                 getStyledDocument().getStyle(initStyles[0]));
	                }
	                catch (Exception e)
	                {
	                    dMsg.info("Exception", e);
	                    return;
	                }
	                LinePainter lp = new LinePainter(editComponent, breakColor);
	                // The stored tag identifies the exact editor highlight created when this
	                // breakpoint was set.
	                lp.removeHighlight(breakLines.get(new Integer(line)));
	        
	                breakLines.remove(new Integer(line));
	                editComponent.repaint();
	            }
	        }
	        else
	        {
	
	            // A breakpoint on the line now executing is only recorded with an Integer value:
	            // the run highlight stays, and delRunLighthight later turns the entry into a real
	            // break highlight.
	            if ((cuurLine == line) && (cuurLine != 0))
	            {
	                // 正在执行
	                breakLines.put(new Integer(cuurLine), new Integer(cuurLine));
	            }
	            else
	            {
	                // 设置断点
	                getStyledDocument().setCharacterAttributes(offset,String.valueOf(line).length(), getStyledDocument().getStyle(initStyles[1]), false);
	                // Attributes were merged onto the existing digits, so the gutter text keeps
	                // its length; the break-colour highlight is placed at the editor's offset for
	                // that line and its tag becomes the table value, so a later click or run
	                // change removes exactly this highlight.
	                LinePainter lp = new LinePainter(editComponent, breakColor);
	                Object tag = lp.addHighlight(editComponent.getLineStatrtOffset(line));
	        
	                breakLines.put(new Integer(line), tag);
	                editComponent.repaint();
	            }
	        }
        }
    }
    /**
     * 获取指定字符的编号
     * 
     * @param offset
     *            指定字符所在的位置
     * @return 所在的行号
     */
    public int getLineByOffset(int offset)
    {
        int line = -1;
        // Offsets outside 0..length give -1, as does a miss in the loop below.
        if ((offset < 0) || (offset > getText().length()))
        {
            return line;
        }

        Element paragraph = getDocument().getDefaultRootElement();
        // 行数
        int count = paragraph.getElementCount();
        // The last paragraph is skipped: each number ends with a newline, so the final paragraph
        // is the empty one after it. For "1\n2\n" the paragraphs are [0,2), [2,4) and [4,5);
        // offset 3 gives 2 and offset 4 gives -1.
        for (int i = 0; i < (count - 1); i++)
        {
            Element e = paragraph.getElement(i);
            if ((e.getStartOffset() <= offset) && (e.getEndOffset() > offset))
            {
                line = i + 1;
                break;
            }
        }
        return line;
    }
    
    /**
     * Repaints only the editor, so highlight changes made through LinePainter become visible.
     */
    public void editRepaint()
    {
    	editComponent.repaint();
    }
    /**
     * 刷新断点
     */
    public void refreshDebugPoint()
    {
        editComponent.repaint();
        // breakLines is rebuilt from the break-coloured highlights the editor currently holds,
        // before renumbering, so initLines locks and works on the new table.
        resetBreakPoints(editComponent.getAllHighlightLines(breakColor));
        initLines();
    }

    /**
     * 重设断点行集合
     * 
     * @param newBreakPoints
     *            Hashtable
     */
    public void resetBreakPoints(Hashtable newBreakPoints)
    {
        synchronized (breakLines) {
            // The given table replaces breakLines itself, so later clicks and run changes alter
            // the caller's table; getBreakPoints hands out a copy instead.
            breakLines = newBreakPoints;
        }
    }

    /**
     * 增加行执行点的高亮显示
     * 
     * @param runLine
     *            需要增加高亮行的行号
     */
    public void addRunLighthight(int runLine)
    {
        // cuurLine is set first, so delRunLighthight will still try to undo this line even if the
        // restyle below fails.
        cuurLine = runLine;
        try
        {
            // Removing exactly String.valueOf(line).length() characters relies on the gutter line
            // still holding its digits at its start.
            getStyledDocument().remove(getLineStatrtOffset(cuurLine),String.valueOf(cuurLine).length());
            getStyledDocument().insertString(getLineStatrtOffset(cuurLine), String.valueOf(cuurLine),
                    getStyledDocument().getStyle(initStyles[2]));
        }
        catch (Exception e)
        {
            dMsg.info("Exception", e);
            return;
        }
        LinePainter lp = new LinePainter(editComponent, runColor);
        // A breakpoint on this line loses its editor highlight so the run colour shows, but its
        // entry stays in breakLines; delRunLighthight uses that entry to restore the breakpoint.
        if (breakLines.keySet().contains(new Integer(cuurLine)))
        {
            lp.removeHighlight(breakLines.get(new Integer(cuurLine)));
        }
        // cuurTag keeps the run highlight's tag so delRunLighthight can remove exactly it.
        cuurTag = lp.addHighlight(editComponent.getLineStatrtOffset(cuurLine));
        editComponent.repaint();
    }

    /**
     * 删除原加的执行点
     */
    public void delRunLighthight()
    {
        // 0 means no line is marked as running, so there is nothing to undo.
        if (cuurLine <= 0)
            return;
        if (breakLines.keySet().contains(new Integer(cuurLine)))
        {
            // 执行行同时是断点行，恢复断点高亮时需要原行号
            int breakLine = cuurLine;
            try
            {
                getStyledDocument().remove(getLineStatrtOffset(cuurLine),String.valueOf(cuurLine).length());
                getStyledDocument().insertString(getLineStatrtOffset(cuurLine), String.valueOf(cuurLine),
                        getStyledDocument().getStyle(initStyles[1]));
            }
            catch (Exception e)
            {
                dMsg.info("Exception", e);
                return;
            }finally
            {
            	// The finally block clears cuurLine on success and failure alike, so a failed
            	// restore is not retried on the next call.
            	cuurLine =0;
            }
            LinePainter lp = new LinePainter(editComponent, breakColor);
            lp.removeHighlight(cuurTag);
            // A new break highlight replaces the one removed in addRunLighthight, and its fresh
            // tag overwrites the old or placeholder value in breakLines.
            Object tag = lp.addHighlight(editComponent.getLineStatrtOffset(breakLine));
            breakLines.put(new Integer(breakLine), tag);
            cuurTag = null;
            editComponent.repaint();
            return;
        }
        try
        {

            // A line without a breakpoint goes back to the regular style and loses its run
            // highlight.
            getStyledDocument().remove(getLineStatrtOffset(cuurLine),String.valueOf(cuurLine).length());
            getStyledDocument().insertString(getLineStatrtOffset(cuurLine), String.valueOf(cuurLine),
                    getStyledDocument().getStyle(initStyles[0]));
        }
        catch (Exception e)
        {
            dMsg.info("Exception", e);
            return;
        }finally
        {
        	cuurLine =0;
        }
        LinePainter lp = new LinePainter(editComponent, runColor);
        lp.removeHighlight(cuurTag);
        editComponent.repaint();
        cuurTag = null;
    }

    /**
     * 获取所有断点
     * 
     * @return Hashtable 返回断点行集合
     */
    public Hashtable getBreakPoints()
    {
        // Hashtable.clone is shallow: callers get their own table, so adding or removing entries
        // there leaves breakLines unchanged, while the keys and tag values are shared.
        return (Hashtable) breakLines.clone();
    }

    // 设定显示的格式
    private void addStylesToDocument(StyledDocument doc)
    {
        // Initialize some styles.

        Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);

        // Style names match initStyles in order, so each index used elsewhere (0 regular, 1
        // breakPoint, 2 runPoint, 3 and 4 success and failure, 5 executing, 6 blank, 7 and 8
        // first-row results) selects the style registered here.
        Style regular = doc.addStyle("regular", def);
        // This changes the default style of the shared default StyleContext, from which regular
        // and every style derived from it resolve size and colour; the constructor reads this size
        // back for the editor font.
        StyleConstants.setFontSize(def, FONTSIZE);
        StyleConstants.setForeground(def, Color.BLACK);

        Style s = doc.addStyle("breakPoint", regular);
        ImageIcon breakIcon = UIToolKit.getIcon("mml-break-point");
        // A missing break-point image is only logged; the style then carries no icon and the
        // number shows as plain text.
        if (breakIcon != null)
        {
            breakIcon.setDescription("breakPoint");
        }
        if (breakIcon != null)
        {
            StyleConstants.setIcon(s, breakIcon);
        }
        else
        {
            dMsg.info("no picture");
        }
        s = doc.addStyle("runPoint", regular);
        ImageIcon runIcon = UIToolKit.getIcon("mml-run-point");
        if (runIcon != null)
        {
            runIcon.setDescription("runPoint");
        }
        if (runIcon != null)
        {
            StyleConstants.setIcon(s, runIcon);
        }
        else
        {
            System.out.println("no picture");
        }

        // 执行成功图标
        if(isShowIcon == true)
        {
        s = doc.addStyle("executeSuccessIcon", regular);
        ImageIcon executeSuccessIcon = UIToolKit.getIcon("uep-ok2");
        executeSuccessIcon.setDescription("executeSuccessIcon");
        if (runIcon != null)
        {
            StyleConstants.setIcon(s, executeSuccessIcon);
        }
        else
        {
            dMsg.info("no picture");
        }
        // 执行失败图标
        s = doc.addStyle("executeFailIcon", regular);
        ImageIcon executeFailIcon = UIToolKit.getIcon("uep-fail");
        executeFailIcon.setDescription("executeFailIcon");
        if (runIcon != null)
        {
            StyleConstants.setIcon(s, executeFailIcon);
        }
        else
        {
            dMsg.info("no picture");
        }
        }else
        {
        	s = doc.addStyle("executeSuccessIcon", regular);
        	StyleConstants.setForeground(s, new Color(0 , 139 , 0));
        	s = doc.addStyle("executeFailIcon", regular);
        	StyleConstants.setForeground(s, Color.red);
        }
        // 执行中图标
        s = doc.addStyle("executeIngIcon", regular);
        ImageIcon executeIngIcon = UIToolKit.getIcon("uep-ahead");
        executeIngIcon.setDescription("executeIngIcon");
        if (runIcon != null)
        {
            StyleConstants.setIcon(s, executeIngIcon);
        }
        else
        {
            dMsg.info("no picture");
        }
        
        // 空白图标
        s = doc.addStyle("blankIcon", regular);
        // An ImageIcon with no image, so lines given this style carry no visible result icon; this
        // is how icon-mode results are cleared.
        ImageIcon blankIcon = new ImageIcon();
        blankIcon.setDescription("blankIcon");
        if (runIcon != null)
        {
            StyleConstants.setIcon(s, blankIcon);
        }
        else
        {
            dMsg.info("no picture");
        }
        
        // 首行执行成功图标
        s = doc.addStyle("row1SuccessIcon", regular);
        // First-row variants, chosen by addIcon only while isFirstFlag is set.
        ImageIcon row1SuccessIcon = UIToolKit.getIcon("uep-mml-ok2_2.gif");
        row1SuccessIcon.setDescription("row1SuccessIcon");
        if (runIcon != null)
        {
            StyleConstants.setIcon(s, row1SuccessIcon);
        }
        else
        {
            dMsg.info("no picture");
        }
        
        // 首行执行失败图标
        s = doc.addStyle("row1FailIcon", regular);
        ImageIcon row1FailIcon = UIToolKit.getIcon("uep-mml-fail_2.gif");
        row1FailIcon.setDescription("row1FailIcon");
        if (runIcon != null)
        {
            StyleConstants.setIcon(s, row1FailIcon);
        }
        else
        {
            dMsg.info("no picture");
        }
    }

    /**
     * @param e
     *            MouseEvent
     */
    protected void processMouseMotionEvent(MouseEvent e)
    {
    }

    /**
     * @param e
     *            InputMethodEvent
     */
    protected void processInputMethodEvent(InputMethodEvent e)
    {
    }

    /**
     * @param x
     *            int
     * @param y
     *            int
     */
    public void setLocation(int x, int y)
    {
        // The requested position is ignored: the gutter stays at x 0 and at the editor's current
        // y, so it lines up with the editor rows.
        super.setLocation(0, editComponent.getLocation().y);
    }
    
    public void addExecuteSuccess(int runLine)
    {
    	// In icon mode only the number's style changes; in text mode the line's whole content is
    	// replaced by the label from TerminalUtils.getGuiLabel.
    	if(isShowIcon)
    	{
    		addIcon(runLine, 3);
    	}
    	else
    	{
            int offset = getStatrtOffset(runLine);
            try
			{
            	int strlength = getLineLength(offset,runLine);
            	getStyledDocument().remove(offset, strlength);
                getStyledDocument().insertString(offset, TerminalUtils.getGuiLabel("DebugBatch_success_Icon"),getStyledDocument().getStyle(initStyles[3]));
			} 
            catch (BadLocationException e)
			{
				dMsg.info(e.getMessage());
			}
    		
    	}
    	// After the mark is drawn, isFirstFlag is cleared so only the first result after it was
    	// set uses a first-row style, and flag and sumLine record the result for appendIcon; flag
    	// is static, so it is shared by every pane.
    	isFirstFlag = false;
    	flag = 1;
    	sumLine = runLine;
        editComponent.repaint();
        // Counts each call, so reporting the same line twice counts it twice.
        successCount++;
    }
    
    public void addExecuteFail(int runLine)
    {
    	if(isShowIcon)
    	{
    		// Same steps as addExecuteSuccess with style 4, flag 2 and the failure counter.
    		addIcon(runLine, 4);
    	}
    	else
    	{
            int offset = getStatrtOffset(runLine);
            try
			{
            	int strlength = getLineLength(offset,runLine);
            	getStyledDocument().remove(offset, strlength);
                getStyledDocument().insertString(offset, TerminalUtils.getGuiLabel("DebugBatch_failure_Icon"),getStyledDocument().getStyle(initStyles[4]));
			} 
            catch (BadLocationException e)
			{
				dMsg.info(e.getMessage());
			}
    		
    	}    	
    	isFirstFlag = false;
    	flag = 2;
    	sumLine = runLine;
        editComponent.repaint();
        failCout++;
    }
    /** 
     * 增加空白图标
     *
     */
    public void addBlankIcon(int runLine)
    {
    	   try
           {
    		   // Icon mode swaps only the digits; text mode removes the whole line, which may hold
    		   // a result label, and writes the number back.
    		   if(isShowIcon)
    		   {
    			   int offset = getLineStatrtOffset(runLine);
                   getStyledDocument().remove(offset,String.valueOf(runLine).length());             
                   getStyledDocument().insertString(getLineStatrtOffset(runLine),String.valueOf(runLine),getStyledDocument().getStyle(initStyles[6]));     			   
    		   }
    		   else
                   {
                       int offset = getStatrtOffset(runLine);
                       int strlength = getLineLength(offset,runLine);
                       getStyledDocument().remove(offset, strlength);
                       getStyledDocument().insertString(offset, String.valueOf(runLine), getStyledDocument().getStyle(initStyles[6]));
                   
                   }
           }
           catch (Exception e)
           {
                   try
               {
               	// If the removal or insert fails, the number is inserted at the line start without
               	// removing anything, and the method returns without repainting the editor.
               	getStyledDocument().insertString(getLineStatrtOffset(runLine), String.valueOf(runLine),getStyledDocument().getStyle(initStyles[6]));
               } catch (BadLocationException e1)
               {
                   dMsg.info("BadLocationException", e);    				                 
               }
                   return;
           }
           editComponent.repaint();
    }
    /**
     * 
     * 设置当前批处理的暂停标记 
     *
     * @param isBatchPaused 当前批处理的暂停标记
     */
	public void setBatchPaused(boolean isBatchPaused)
	{
		this.isBatchPaused = isBatchPaused;
	}
	
	
    public void addIcon(int line,int indexNum)
    {
        try
        {
        	int offset = getLineStatrtOffset(line);
        	// indexNum indexes initStyles. While isFirstFlag is set, every value except 5 maps to
        	// a first-row style: 3 to 7 and any other to 8, so addIcon(line, 6) in that state also
        	// shows the first-row failure icon.
        	if(isFirstFlag && indexNum!=5){
        		
        		 // This branch removes only the digit count, whichever display mode is on.
        		 getStyledDocument().remove(offset,String.valueOf(line).length());
                 if (indexNum == 3)
                 {
                	 getStyledDocument().insertString(getLineStatrtOffset(line), String.valueOf(line),getStyledDocument().getStyle(initStyles[7]));
                 }
                 else
                	 getStyledDocument().insertString(getLineStatrtOffset(line), String.valueOf(line),getStyledDocument().getStyle(initStyles[8]));
        	
        	}else{
        	
        	if(isShowIcon)
        	{
            getStyledDocument().remove(offset,String.valueOf(line).length());
        	}
        	else
        	{
                // Text mode removes the whole line so a result label is replaced as well.
                offset = getStatrtOffset(line);
                int strlength = getLineLength(offset,line);
                getStyledDocument().remove(offset, strlength);
                
        	}
             getStyledDocument().insertString(getLineStatrtOffset(line), String.valueOf(line),getStyledDocument().getStyle(initStyles[indexNum]));
        	}
        }
        catch (Exception e)
        {
                try
            {
            	// On failure the number is inserted again at the line start without removing
            	// anything first.
            	getStyledDocument().insertString(getLineStatrtOffset(line), String.valueOf(line),getStyledDocument().getStyle(initStyles[indexNum]));
            } catch (BadLocationException e1)
            {
            	dMsg.info("BadLocationException", e);    				
                 				
            }
                return;
        }

       
    }
    
    /**
     * 清空图标
     */
    public void clearIcon()
    {
    	if(isShowIcon)
    	{
    		try
    		{
    			int line = getLineCount(); //获得最大行
    			for (int i=1;i<=line;i++)
    			{
    				int offset = getLineStatrtOffset(i);
    				getStyledDocument().remove(offset,String.valueOf(i).length());             
    				getStyledDocument().insertString(getLineStatrtOffset(i),String.valueOf(i),getStyledDocument().getStyle(initStyles[6]));
    			}
    			
    		}
    		catch(Exception e){}
    		
    	}
    	else
    	{
            // Text-mode lines may hold labels of any length, so the gutter is rebuilt from the
            // editor's line count instead of restyled in place.
            int lineCount = editComponent.getDocument().getDefaultRootElement().getElementCount();
    		   
    		   setText("");
               final StringBuilder s = new StringBuilder();
               for (int i = 1; i <= lineCount; i++)
               {
                   String number = String.valueOf(i);
                   s.append(number + "\n");
               }
               try {
					getStyledDocument().insertString(0, s.toString(),getStyledDocument().getStyle(initStyles[0]));
			} catch (BadLocationException e) {
				dMsg.info("BadLocationException", e);				
			}


    	}

        
    }
	/**
	 * 追加图标
	 *
	 */
    public void appendIcon()
    {
    	// flag 0 means no result has been recorded yet; otherwise the last recorded result is
    	// drawn again on sumLine. Text mode draws nothing here.
    	if(flag != 0 && isShowIcon )
    	{
        	if(flag == 1)
        	{
        		addIcon(sumLine,3);
        	}
        	else
        	{
        		addIcon(sumLine,4);
        	}
    	}
    }
    
    /**
     * Bumped by addExecuteSuccess and addExecuteFail; addFailCount and declineFailCount adjust the
     * failure count directly, and resetCount zeroes both.
     */
    private int successCount = 0;
    private int failCout = 0;
    
	/**
	 * 获取批处理执行成功的记录数
	 *
	 * @return 批处理执行成功的记录数
	 */
	public int getSuccessCount()
	{
		return successCount;
	}
	
	/**
	 * 减少失败的错误数
	 */
    public void declineFailCount()
    {
    	// No lower bound: called with the count at 0 it gives -1.
    	failCout--;
    }
    
    
    /**
     * 增加失败的错误数
     */
   public void addFailCount()
    {
    	failCout++;
    }
   
   
	/**
	 * 获取批处理执行失败的记录数
	 *
	 * @return 批处理执行失败的记录数
	 */
   public int getFailCount()
   {
   		return failCout;
   }
   
   
	/**
	 * 重置执行结果的计数器为0
	 */
   public void resetCount()
	{
		successCount = 0;
		failCout = 0;
	}
    
	/**
	 * 获得每一行的长度
	 *
	 * @param offset
	 * @param lineNo
	 * @return 每一行的长度
	 */
    public int getLineLength(int offset,int lineNo)  
    {
    	
        // Measures the gutter's line, not the editor's: lineNo is 1-based and the end offset minus
        // one drops the newline, so "12\n" starting at offset 0 gives 3 - 1 - 0 = 2, and an empty
        // line gives 0.
        Element row = getStyledDocument().getDefaultRootElement().getElement(lineNo-1);
        if (row == null)
        {
            // A line number past the last paragraph has no element and yields 1.
            return 1;
        }

        int strlength = row.getEndOffset() -  1 - row.getStartOffset();        	           
        return strlength;

    }
        /**
         * 获得指定行的起始偏移量
         * 
         * @param line
         *            行
         * @return int 起始偏移量
         */
        public int getStatrtOffset(int line)
        {
            int offset = 0;
            Element paragraph = getStyledDocument().getDefaultRootElement();
            // 对应行的起始
            Element e = paragraph.getElement(line - 1);
            // Reads the gutter document's paragraph start directly, with no range check on line.
            offset = e.getStartOffset();
            return offset;
        }
}
