/*
 * A text pane for editing batch scripts. It expects its document to be an EditBatchStyledDocument
 * and forwards breakpoint queries and forbidden-line refreshes to it by casting getDocument().
 * setDocument registers the "markline" style that the document uses to colour comment and blank
 * lines. getAllHighlightLines turns colour highlights into full-row highlights keyed by line
 * number. The pane can grow wider than its viewport but never narrower than its parent.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.batch;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Hashtable;

import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class EditBatchTextPane extends BatchTextPane {

    // 标注颜色
    public static final Color markColor = new Color(37, 102, 38);

    /**
     * 把指定颜色的高亮换成整行高亮，返回行号到高亮标记的映射
     */
    public Hashtable getAllHighlightLines(Color color) {

        // Replaces every highlight of exactly the given colour. Its start offset gives the line;
        // an allowed line gets a full-row LinePainter highlight, whose tag is stored under the
        // line number. Forbidden or unresolved lines lose the highlight with no replacement, and a
        // second highlight on the same line overwrites the first tag. Every existing painter must
        // be a DefaultHighlightPainter, or the cast fails.
        Hashtable ht = new Hashtable();
        Highlighter highlighter = getHighlighter();

        Highlighter.Highlight[] highLines = highlighter.getHighlights(); // 所有高亮
        int highLine = -1;

        LinePainter lp = new LinePainter(this, color);

        for (int i = 0; i < highLines.length; i++) {

            DefaultHighlighter.DefaultHighlightPainter defaultPainter =
                (DefaultHighlighter.DefaultHighlightPainter) highLines[i].getPainter();

            if (defaultPainter.getColor() != null) {

                if (defaultPainter.getColor().equals(color)) {

                    highLine = getLineByOffset(highLines[i].getStartOffset());

                    // Skips lines that getLineByOffset could not resolve, as well as lines the
                    // document forbids.
                    if (highLine > 0 && canBePointed(highLine)) { // 保证highLine大于0，不可加断点，不加入

                        // 高亮显示所有的断点
                        Object tag = lp.addHighlight(getLineStatrtOffset(highLine));
                        ht.put(new Integer(highLine), tag);
                    }

                    // 去除原来的高亮显示
                    highlighter.removeHighlight(highLines[i]);
                }
            }
        }
        return ht;
    }

    /**
     * 更新所有不能加断点的行
     *
     */
    public void refreshAllForbidPointLines() {

        EditBatchStyledDocument editDocument = (EditBatchStyledDocument) getDocument();

        editDocument.refreshAllForbidPointLines();
    }

    /**
     * 判断该行是否能被加断点
     *
     * @param line:当前行
     * @return true--能加断点，false--不能加断点
     */
    public boolean canBePointed(int line) {

        EditBatchStyledDocument editDocument = (EditBatchStyledDocument) getDocument();

        return editDocument.canBePointed(line);
    }

    public void setDocument(Document doc) {

        super.setDocument(doc);
        addStylesToDocument((StyledDocument) doc);
    }

    private void addStylesToDocument(StyledDocument doc) {

        // Changes the shared default style itself, not a copy, so the font size and black
        // foreground apply to every document that resolves through it. "markline" inherits both
        // and only changes the colour.
        Style def = StyleContext.getDefaultStyleContext().getStyle(
                StyleContext.DEFAULT_STYLE);
        StyleConstants.setFontSize(def, FONTSIZE);
        StyleConstants.setForeground(def, Color.BLACK);

        Style s = doc.addStyle("markline", def);
        StyleConstants.setForeground(s, markColor);
    }

    /**
     * Returns false so the pane can be wider than the viewport and scroll horizontally.
     */
    public boolean getScrollableTracksViewportWidth() {

        return false;
    }

    public void setSize(Dimension d) {

        // Requires a parent; it widens any requested width smaller than the parent's to the
        // parent's width.
        if (d.width < getParent().getSize().width) {

            d.width = getParent().getSize().width;
        }
        super.setSize(d);
    }
}
