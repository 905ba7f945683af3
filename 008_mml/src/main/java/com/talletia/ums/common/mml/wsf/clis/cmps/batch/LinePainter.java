/*
 * A highlight painter that fills the full width of the component across the row holding a
 * highlight's start, not just the highlighted characters. The constructor turns on layered drawing
 * in the component's DefaultHighlighter, which routes painting to paintLayer. addHighlight,
 * changeHighlight and removeHighlight manage one-character highlights through that highlighter,
 * and the returned tag identifies the row later.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.batch;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;

public class LinePainter extends DefaultHighlighter.DefaultHighlightPainter {

    private static DebugPrn dMsg = new DebugPrn(DefaultHighlighter.class
            .getName());

    private DefaultHighlighter highlighter;

    public LinePainter(JTextComponent component, Color color) {

        super(color);

        // Requires the component's highlighter to be a DefaultHighlighter; the painter keeps it
        // for all later add, change and remove calls.
        highlighter = (DefaultHighlighter) component.getHighlighter();
        highlighter.setDrawsLayeredHighlights(true);
    }

    public Shape paintLayer(Graphics g, int startOffs, int endOffs,
            Shape bounds, JTextComponent c, View view) {

        try {

            // Uses only startOffs, so the filled band is the height of the row holding the
            // highlight's first character.
            Rectangle r = c.modelToView(startOffs);

            r.x = 0; // 从最前面开始画

            g.setColor(getColor());
            g.fillRect(0, r.y, c.getWidth(), r.height);

            return r;
        } catch (BadLocationException ble) {

            dMsg.info("BadLocationException", ble);
        }
        return null;
    }

    /**
     * 添加要画的行
     *
     * @param offset
     * @return
     */
    public Object addHighlight(int offset) {

        try {

            // Covers one character from offset, enough to place the row. It returns null, after
            // logging, when offset is outside the document.
            return highlighter.addHighlight(offset, offset + 1, this);
        } catch (BadLocationException ble) {

            dMsg.info("BadLocationException", ble);
        }
        return null;
    }

    /**
     * 去除画的行
     *
     * @param tag
     */
    public void removeHighlight(Object tag) {

        try {

            // Catches any exception, so an unknown or stale tag is only logged.
            highlighter.removeHighlight(tag);
        } catch (Exception ex) {

            dMsg.info("Exception", ex);
        }
    }

    /**
     * 改变要画的行
     *
     * @param offset
     * @param tag
     */
    public void changeHighlight(int offset, Object tag) {

        try {

            // Moves an existing tag to the row holding offset without creating a new highlight.
            highlighter.changeHighlight(tag, offset, offset + 1);
        } catch (BadLocationException ble) {

            dMsg.info("BadLocationException", ble);
        }
    }
}
