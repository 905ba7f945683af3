/*
 * Keeps a batch script's text under a size limit and tracks which lines cannot take a breakpoint.
 * Every edit goes through the overridden insertString and remove. They look at the changed
 * characters to decide whether line breaks or comment markers may have moved. If so, they rebuild
 * the forbidden-line set with refreshAllForbidPointLines and ask the owning DebugBatchTextPane to
 * refresh its breakpoints; otherwise insertString only asks for a repaint. The rebuild scans every
 * line, records the 1-based numbers of blank and comment lines, and colours them with the
 * "markline" style, which must already be registered on the document. canBePointed reads the same
 * set under the same lock.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.batch;

import com.talletia.ums.common.mml.common.clis.wsf.GlobalLib;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfUtil;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.StyleContext;

public class EditBatchStyledDocument extends DefaultStyledDocument {

    /**
     * Logs text lookups that fail while a line is being read; the scan then carries on.
     */
    private static DebugPrn dMsg = new DebugPrn(EditBatchStyledDocument.class
            .getName());

    /**
     * Holds the 1-based numbers of lines that cannot take a breakpoint, as Integer objects. The
     * no-argument refresh rebuilds it from scratch, and the single-line refresh adds to it. It
     * also serves as the lock that refreshAllForbidPointLines() and canBePointed share.
     */
    private Vector allForbidPointLines = new Vector();

    /**
     * Receives a call after each edit: either a breakpoint refresh or a repaint, as chosen below.
     */
    private DebugBatchTextPane debugPane;

    // 批量脚本能编辑的最大文件大小
    private long maxBatchSize = 0;

    public EditBatchStyledDocument(DebugBatchTextPane pane) {

        debugPane = pane;
        // Reads the limit once, so the limit stays fixed for this document's lifetime.
        maxBatchSize = GlobalLib.getMaxBatchSize();
    }

    /**
     * Refuses an insertion that would push the length past maxBatchSize. With a limit of 1000 and
     * 990 characters present, an 11-character paste shows a dialog and inserts nothing, while a
     * 10-character one goes in. The text must not be null, since its length is read first.
     */
    @Override
    public void insertString(int offs, String text, AttributeSet attributes)
            throws BadLocationException {

        if (getLength() + text.length() > maxBatchSize) {

            WsfUtil.showInforDialog(TerminalUtils.getGuiInfo("FILE_TOO_LARGE",
                    String.valueOf(maxBatchSize)),
                            MMLLoadToolService.getMainFrameService()
                                    .getContainerFrame("clis-module"));
            // Returns before super.insertString, so a refused insertion changes nothing and
            // triggers no repaint.
            return;
        }

        // Ignores the caller's attributes and always inserts with the default style, so new text
        // never inherits the markline colour; a rebuild recolours it afterwards.
        super.insertString(offs, text, StyleContext.getDefaultStyleContext()
                .getStyle(StyleContext.DEFAULT_STYLE));

        // 在脚本中添加/,*,\n时要重新刷新断点位置
        if (text.indexOf("\n") != -1 || text.indexOf("/") != -1
                || text.indexOf("*") != -1) {

            // Rebuilds only when the pane reports getSynDebugPanel() as true. Otherwise even an
            // edit that touches comment markers only repaints, and the forbidden set keeps its
            // previous contents until a later rebuild.
            if (debugPane.getSynDebugPanel()) {
                this.refreshAllForbidPointLines();
                debugPane.refreshDebugPoint();
            } else {
                debugPane.editRepaint();
            }
        } else {
            debugPane.editRepaint();
        }
    }

    @Override
    public void remove(int offs, int len) throws BadLocationException {

        String strTemp = "";
        String strTemp1 = "";
        String strTemp2 = "";
        String strTemp3 = "";
        String strTemp4 = "";
        // Reads the deleted text and its neighbours before super.remove, because afterwards they
        // can no longer be read at the same offsets.
        try {
            strTemp = getText(offs, len); // 删除的字符
            // Guards the look-behind reads, so a deletion at the start of the document leaves the
            // preceding context empty instead of failing.
            if (offs - 2 >= 0) {
                strTemp1 = getText(offs - 2, 2); // 删除前2个字符
            }
            if (offs - 1 >= 0) {
                strTemp3 = getText(offs - 1, 1); // 删除前1个字符
            }
            // Fails near the end of the document, where fewer than two characters follow. The
            // empty catch then leaves strTemp2 and strTemp4 empty, while values already read keep
            // their contents.
            strTemp2 = getText(offs + len, 2); // 删除后2个字符
            strTemp4 = strTemp3 + strTemp2; // 删除前一个和删除后2个字符
            // 的组合

        } catch (BadLocationException ble) {}

        // Runs the removal whatever the captures found; a failed capture only makes a refresh less
        // likely.
        super.remove(offs, len);

        // Any single match in this chain triggers a full rebuild followed by a breakpoint refresh.
        // If nothing matches, remove neither refreshes nor repaints, since unlike insertString it
        // has no repaint-only fallback.
        if (strTemp.indexOf("\n") != -1) {
            this.refreshAllForbidPointLines();
            debugPane.refreshDebugPoint();
        } else if (strTemp.indexOf("/") != -1) {
            this.refreshAllForbidPointLines();
            debugPane.refreshDebugPoint();
        } else if (strTemp.indexOf("*") != -1) {
            this.refreshAllForbidPointLines();
            debugPane.refreshDebugPoint();
        } else if (strTemp1.equals("*/")) {
            this.refreshAllForbidPointLines();
            debugPane.refreshDebugPoint();
        } else if (strTemp2.equals("//")) {
            this.refreshAllForbidPointLines();
            debugPane.refreshDebugPoint();
        } else if (strTemp2.equals("/*")) {
            this.refreshAllForbidPointLines();
            debugPane.refreshDebugPoint();
        } else if (strTemp3.equals("\n")) {
            this.refreshAllForbidPointLines();
            debugPane.refreshDebugPoint();
        } else if (strTemp1.equals("\r\n")) {
            this.refreshAllForbidPointLines();
            debugPane.refreshDebugPoint();
        } else if (strTemp1.equals("\n\r")) {
            this.refreshAllForbidPointLines();
            debugPane.refreshDebugPoint();
        } else if (strTemp3.trim().equals("")) {
            this.refreshAllForbidPointLines();
            debugPane.refreshDebugPoint();
        } else if (strTemp4.indexOf("*/") != -1) {
            this.refreshAllForbidPointLines();
            debugPane.refreshDebugPoint();
        } else if (strTemp4.indexOf("/*") != -1) {
            this.refreshAllForbidPointLines();
            debugPane.refreshDebugPoint();
        } else if (strTemp4.indexOf("//") != -1) {
            this.refreshAllForbidPointLines();
            debugPane.refreshDebugPoint();
        }
    }

    /**
     * 刷新所有不能加断点的行 <default style>
     */
    public void refreshAllForbidPointLines() {

        // Holds the set's lock for the whole scan, so canBePointed never sees the set half built.
        synchronized (allForbidPointLines) {

            Element paragraph = getDefaultRootElement();
            String strTemp = "";
            int countLine = paragraph.getElementCount(); // 文本行数
            int startOffset = -1;
            int endOffset = -1;
            boolean inComment = false;
            int index1 = -1;
            int index2 = -1;
            int index3 = -1;

            // Clears the set and resets all text to the default style before scanning, so lines
            // that are no longer comments lose their markline colour.
            allForbidPointLines.clear();
            setCharacterAttributes(0, getLength(), StyleContext
                    .getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE), true);

            // 得到文本中不能加入断点的所有行
            for (int i = 1; i <= countLine; i++) {

                // Treats i as the 1-based line number that gets stored, while the root element's
                // children are 0-based.
                Element lineElement = paragraph.getElement(i - 1);
                startOffset = lineElement.getStartOffset();
                endOffset = lineElement.getEndOffset();

                try {

                    // Reads the line's text, which includes its trailing newline. Newlines are
                    // removed and leading spaces stripped, so an index of 0 below means the marker
                    // is the first non-space character.
                    strTemp = getText(startOffset, endOffset - startOffset);
                    strTemp = strTemp.replaceAll("\n", "");
                    strTemp = strTemp.replaceAll("\r\n", "");
                    while (strTemp.startsWith(" ")) {

                        strTemp = strTemp.substring(1, strTemp.length());
                    }
                } catch (BadLocationException ble) {

                    dMsg.info("BadLocationException", ble);
                }

                index1 = strTemp.indexOf("//");
                index2 = strTemp.indexOf("/**");
                index3 = strTemp.indexOf("**/");
                if (inComment) {

                    if (index3 == -1) {

                        // 本行不加断点
                        allForbidPointLines.add(new Integer(i));
                        // Subtracts one from the length so the style stops before the line's
                        // trailing newline.
                        setCharacterAttributes(startOffset, endOffset
                                - startOffset - 1, getStyle("markline"), true);
                    } else {

                        if (strTemp.trim().endsWith("*/")) {

                            allForbidPointLines.add(new Integer(i));
                            setCharacterAttributes(startOffset, endOffset
                                    - startOffset - 1, getStyle("markline"),
                                    true);
                            inComment = false;
                        } else {

                            allForbidPointLines.add(new Integer(i));
                            setCharacterAttributes(startOffset, endOffset
                                    - startOffset - 1, getStyle("markline"),
                                    true);
                            inComment = false;
                        }
                    }
                } else {

                    // 判断当前在不在注释的内部
                    if (index1 == -1 && index2 == -1) {

                        // Forbids blank lines with no markers as well, because a breakpoint there
                        // would have nothing to stop on.
                        if (strTemp.trim().equals("")) {

                            // 如果是空行的话，则亦不加断点
                            allForbidPointLines.add(new Integer(i));
                            setCharacterAttributes(startOffset, endOffset
                                    - startOffset - 1, getStyle("markline"),
                                    true);
                        }
                    } else {

                        if (index1 == -1 && index2 != -1) {

                            if (index3 == -1) {

                                if (index2 == 0) {

                                    allForbidPointLines.add(new Integer(i));
                                    setCharacterAttributes(startOffset,
                                            endOffset - startOffset - 1,
                                            getStyle("markline"), true);
                                    inComment = true;
                                }
                            } else {

                                allForbidPointLines.add(new Integer(i));
                                setCharacterAttributes(startOffset, endOffset
                                        - startOffset - 1, getStyle("markline"),
                                        true);
                                inComment = false;
                            }
                        } else {

                            if (index1 != -1 && index2 == -1) {

                                // Forbids a "//" line only when the marker starts it; "CMD; //
                                // note" stays breakable.
                                if (index1 == 0) {

                                    allForbidPointLines.add(new Integer(i));
                                    setCharacterAttributes(startOffset,
                                            endOffset - startOffset - 1,
                                            getStyle("markline"), true);
                                }
                            } else {

                                if (index1 != -1 && index2 != -1) {

                                    // Decides by whichever marker comes first when both appear on
                                    // the line.
                                    if (index1 < index2) {

                                        if (index1 == 0) {

                                            allForbidPointLines.add(new Integer(
                                                    i));
                                            setCharacterAttributes(startOffset,
                                                    endOffset - startOffset - 1,
                                                    getStyle("markline"), true);
                                        }
                                    } else {

                                        if (index3 == -1) {

                                            if (index2 == 0) {

                                                allForbidPointLines.add(new Integer(
                                                        i));
                                                setCharacterAttributes(startOffset,
                                                        endOffset - startOffset - 1,
                                                        getStyle("markline"),true);
                                                inComment = true;
                                            }
                                        } else {

                                            if (strTemp.trim().endsWith("*/")) {

                                                if (index2 == 0) {

                                                    allForbidPointLines.add(new Integer(
                                                            i));
                                                    setCharacterAttributes(startOffset,
                                                             endOffset - startOffset - 1,
                                                             getStyle("markline"),true);
                                                }
                                            } else {

                                                if (index2 == 0) {

                                                    allForbidPointLines.add(new Integer(
                                                            i));
                                                    setCharacterAttributes(startOffset,
                                                            endOffset - startOffset - 1,
                                                            getStyle("markline"),true);
                                                    inComment = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断该行是否能被加断点
     *
     * @param line:当前行
     * @return true--能加断点，false--不能加断点
     */
    public boolean canBePointed(int line) {

        // Allows a line unless the last rebuild recorded it, so the answer reflects the text as of
        // that rebuild. Numbers are 1-based, matching what the scans store.
        synchronized (allForbidPointLines) {

            boolean allowed = true;

            if (allForbidPointLines.contains(new Integer(line))) {

                allowed = false;
            }

            return allowed;
        }
    }

    /**
     * 判断该行是否能被加断点，不能加断点时用markline样式标注该行
     * @param line
     * @return true--能加断点，false--不能加断点
     */
    public boolean refreshAllForbidPointLines(int line) {

        // Classifies one 1-based line, which must lie between 1 and the line count because
        // getElement is called on it directly. It neither clears the set nor looks at earlier
        // lines, so a line inside a multi-line block is judged only on its own text. Forbidden
        // lines are added to the set, even if already present, and recoloured; allowed lines are
        // left as they are in both the set and the style.
        boolean b = true;
        Element paragraph = getDefaultRootElement();
        String strTemp = "";

        int startOffset = -1;
        int endOffset = -1;
        boolean inComment = false;

        // 得到该行的文本
        Element lineElement = paragraph.getElement(line - 1);
        // Gives offsets that span the line including its trailing newline; the newline is dropped
        // from the text before matching.
        startOffset = lineElement.getStartOffset();
        endOffset = lineElement.getEndOffset();

        try {

            strTemp = getText(startOffset, endOffset - startOffset);
            strTemp = strTemp.replaceAll("\n", "");
            strTemp = strTemp.replaceAll("\r\n", "");
            while (strTemp.startsWith(" ")) {

                strTemp = strTemp.substring(1, strTemp.length());
            }
        } catch (BadLocationException ble) {

            dMsg.info("BadLocationException", ble);
        }

        int i = line;
        int index1 = strTemp.indexOf("//");
        int index2 = strTemp.indexOf("/*");
        int index3 = strTemp.indexOf("*/");
        if (inComment) {

            if (index3 == -1) {

                // 本行不加断点
                allForbidPointLines.add(new Integer(i));
                b = false;
                setCharacterAttributes(startOffset, endOffset - startOffset - 1,
                        getStyle("markline"), true);
            } else {

                allForbidPointLines.add(new Integer(i));
                b = false;
                setCharacterAttributes(startOffset, endOffset - startOffset - 1,
                        getStyle("markline"), true);
                inComment = false;
            }
        } else {

            // 判断当前在不在注释的内部
            if (index1 == -1 && index2 == -1) {

                if (strTemp.trim().equals("")) {

                    // 如果是空行的话，则亦不加断点
                    allForbidPointLines.add(new Integer(i));
                    b = false;
                    setCharacterAttributes(startOffset, endOffset - startOffset
                            - 1, getStyle("markline"), true);
                }
            } else {

                if (index1 == -1 && index2 != -1) {

                    if (index3 == -1) {

                        if (index2 == 0) {

                            allForbidPointLines.add(new Integer(i));
                            b = false;
                            setCharacterAttributes(startOffset, endOffset
                                    - startOffset - 1, getStyle("markline"),
                                    true);
                            inComment = true;
                        }
                    } else {

                        if (strTemp.trim().endsWith("*/")) {

                            if (index2 == 0) {

                                allForbidPointLines.add(new Integer(i));
                                b = false;
                                setCharacterAttributes(startOffset, endOffset
                                        - startOffset - 1, getStyle("markline"),
                                        true);
                            }
                        } else {

                            if (index2 == 0) {

                                allForbidPointLines.add(new Integer(i));
                                b = false;
                                setCharacterAttributes(startOffset, endOffset
                                        - startOffset - 1, getStyle("markline"),
                                        true);
                                inComment = true;
                            }
                        }
                    }
                } else {

                    if (index1 != -1 && index2 == -1) {

                        if (index1 == 0) {

                            allForbidPointLines.add(new Integer(i));
                            b = false;
                            setCharacterAttributes(startOffset,
                                    endOffset - startOffset - 1,
                                    getStyle("markline"), true);
                        }
                    } else {

                        if (index1 != -1 && index2 != -1) {

                            if (index1 < index2) {

                                if (index1 == 0) {

                                    allForbidPointLines.add(new Integer(i));
                                    b = false;
                                    setCharacterAttributes(startOffset, endOffset
                                                    - startOffset - 1,
                                                    getStyle("markline"), true);
                                }
                            } else {

                                if (index3 == -1) {

                                    if (index2 == 0) {

                                        allForbidPointLines.add(new Integer(i));
                                        b = false;
                                        setCharacterAttributes(startOffset,
                                                endOffset - startOffset - 1,
                                                getStyle("markline"), true);
                                        inComment = true;
                                    }
                                } else {

                                    if (strTemp.trim().endsWith("*/")) {

                                        if (index2 == 0) {

                                            allForbidPointLines.add(new Integer(i));
                                            b = false;
                                            setCharacterAttributes(startOffset, endOffset
                                                            - startOffset - 1,
                                                            getStyle("markline"), true);
                                        }
                                    } else {

                                        if (index2 == 0) {

                                            allForbidPointLines.add(new Integer(i));
                                            b = false;
                                            setCharacterAttributes(startOffset,
                                                    endOffset - startOffset - 1,
                                                    getStyle("markline"), true);
                                            inComment = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returns false exactly when this call added the line to the set.
        return b;
    }
}
