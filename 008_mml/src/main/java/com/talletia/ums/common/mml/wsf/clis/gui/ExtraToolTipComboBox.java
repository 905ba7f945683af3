/*
 * Combo box whose entries carry a tool tip. Items are ToolTipItem wrappers, and the list renderer
 * shows each one as "value(tooltip)" cut to a fixed pixel width, with the full text as its tool
 * tip. setSelectedItem lets callers select by raw value or by quoted string instead of by the
 * wrapper, relying on ToolTipItem equality being by wrapped value.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import java.awt.Component;
import java.awt.FontMetrics;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class ExtraToolTipComboBox extends WideComboBox {


    private ListCellRenderer cellRenderer = null;

    private static final long serialVersionUID = -4930231498261888252L;

    public ExtraToolTipComboBox(ToolTipItem[] items, int maxLen){
        super(items, maxLen);
    }
    
    public ExtraToolTipComboBox(Vector items, int maxLen){
        super(items, maxLen);

    }

    /**
     * Builds the renderer on first use and returns the same instance on every later call.
     */
    @Override
    public ListCellRenderer getRenderer(){
        if (cellRenderer == null){
            cellRenderer = new ExtraToolTipComboBoxCellRenderer();
        }
        return cellRenderer;
    }

    /**
     * A ToolTipItem is selected directly. Anything else is matched against the items in list order
     * and the first equal item is selected; the selection is cleared when none matches.
     */
    @Override
    public void setSelectedItem(Object anObject){
        if (anObject instanceof ToolTipItem){
            super.setSelectedItem(anObject);
        } else {
            int size = getItemCount();
            for (int i = 0; i < size; i++){
                Object value = getItemAt(i);
                if (anObject instanceof String){
                    String temp = (String) anObject;
                    // Surrounding double quotes are stripped first, so a quoted string selects the
                    // item whose value is the unquoted text.
                    if ((temp != null) && temp.startsWith("\"") && temp.endsWith("\"")){
                        temp = temp.substring(1, temp.length() - 1);
                    }
                    // value is the stored item, so for a ToolTipItem its equals compares the
                    // wrapped value with the string.
                    if (value.equals(temp)){
                        super.setSelectedItem(value);
                        return;
                    }
                }

                if (value.equals(anObject)){
                    super.setSelectedItem(value);
                    return;
                }
            }
            super.setSelectedItem(null);
        }
    }

    /**
     * Pairs a value with tool-tip text; ordering and equality go by the value, not by the tool
     * tip.
     */
    public static class ToolTipItem implements Comparable {
        private Object value = null;

        private String toolTip = null;

        public ToolTipItem(final Object value, final String toolTip){
            this.value = value;
            this.toolTip = toolTip;
        }
        /**
         * The tool tip defaults to the value's text, so value must be non-null here.
         */
        public ToolTipItem(final Object value){
            this(value, value.toString());
        }

        /**
         * Returns -1 when either side is null. Otherwise it compares directly when the value is
         * Comparable and by string forms when it is not, unwrapping another ToolTipItem first.
         */
        @Override
        public int compareTo(final Object o){
            if (this.value == null || o == null){
                return -1;
            }
            if(o instanceof ToolTipItem){
                if(value instanceof Comparable){
                    return ((Comparable)value).compareTo(((ToolTipItem)o).getValue());
                }
                return value.toString().compareTo(((ToolTipItem)o).getValue().toString());
               
            }
            else{
                if(value instanceof Comparable){
                    return ((Comparable)value).compareTo(o);
                }
                return value.toString().compareTo(o.toString());
            }
        }

        /**
         * Equal to another item with an equal value, or to a raw object equal to the value, which
         * lets a plain string match an item. An item with a null value equals nothing.
         */
        @Override
        public boolean equals(final Object obj){
            if (this.value == null){
                return false;
            }
            if (obj instanceof ToolTipItem){
                return value.equals(((ToolTipItem) obj).getValue());
            }
            return value.equals(obj);
        }

        @Override
        public int hashCode(){
            return super.hashCode();
        }

        @Override
        public String toString(){
            return this.value == null ? null : value.toString();
        }

        public String getToolTip(){
            return toolTip;
        }

        public void setToolTip(final String toolTip){
            this.toolTip = toolTip;
        }

        public Object getValue(){
            return value;
        }

        public void setValue(final Object value){
            this.value = value;
        }
    }

    public static class ExtraToolTipComboBoxCellRenderer extends BasicComboBoxRenderer {

        private static final long serialVersionUID = -4444029180855519730L;

        /**
         * Maximum width, in pixels, of the text shown in a list cell.
         */
        private static final int wath = 330;

        @Override
        public Component getListCellRendererComponent(final JList list, final Object value, final int index,
                final boolean isSelected, final boolean cellHasFocus){
            BasicComboBoxRenderer label = (BasicComboBoxRenderer) super.getListCellRendererComponent(list, value,
                    index, isSelected, cellHasFocus);
            if (value == null){
                label.setToolTipText(null);
            } else if (value instanceof ToolTipItem){
                String strTip = ""; //$NON-NLS-1$
                String strShow = ""; //$NON-NLS-1$

                strTip = ((ToolTipItem) value).toString() + "(" + ((ToolTipItem) value).getToolTip() + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

                label.setToolTipText(strTip);

                // Widths are measured with the look and feel's text-field font, not with the
                // label's own font.
                strShow = getSubString(strTip, wath, label.getFontMetrics(UIManager.getFont("TextField.font"))); //$NON-NLS-1$
                label.setText(strShow);

            } else {
                label.setToolTipText(value.toString());
            }
            return label;
        }

        /**
         * Returns inStr if it is narrower than size; otherwise returns the longest prefix that
         * still fits with "..." appended. For example, with size 330, a 12-pixel ellipsis and
         * 7-pixel characters, the loop breaks at i = 46 (12 + 322 >= 330) and returns 45
         * characters plus "...".
         */
        private String getSubString(final String inStr, final int size, final FontMetrics metrics){
            if (inStr == null || inStr.equals("")){ //$NON-NLS-1$
                return ""; //$NON-NLS-1$
            }

            if (size == -1){
                return ""; //$NON-NLS-1$
            }

            FontMetrics curFM = metrics;

            if (SwingUtilities.computeStringWidth(curFM, inStr) < size){
                return inStr;
            }

            int moreWidth = SwingUtilities.computeStringWidth(curFM, "..."); //$NON-NLS-1$

            // If the ellipsis alone does not fit, there is room for no text at all.
            if (moreWidth >= size){
                return ""; //$NON-NLS-1$
            }
            int i = 0;

            for (i = 1; i <= inStr.length(); i++){
                int curWidth = SwingUtilities.computeStringWidth(curFM, inStr.substring(0, i));

                if ((moreWidth + curWidth) >= size){
                    break;
                }
            }
            if (i == 1){
                return ""; //$NON-NLS-1$
            }
            // Breaking at the last character returns the whole string without an ellipsis.
            if (i == inStr.length()){
                return inStr;
            }
            return inStr.substring(0, i - 1) + "..."; //$NON-NLS-1$
        }
    }
}
