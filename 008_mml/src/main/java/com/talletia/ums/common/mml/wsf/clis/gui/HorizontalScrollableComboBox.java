/*
 * Combo box whose drop-down list can scroll sideways when items are wider than the popup. updateUI
 * replaces the installed UI with a subclass that matches the current look and feel. That
 * subclass's popup uses a scroll pane with both bars on demand. When the popup shows with a
 * horizontal bar, it grows by the bar's height and repacks so the bar does not cover list rows.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.uep.pfl.mainframe.laf.common.CommonComboBoxUI;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

public class HorizontalScrollableComboBox extends JComboBox {

    private static final long serialVersionUID = 1959202302085222971L;

    public HorizontalScrollableComboBox() {
        super();
    }

    public HorizontalScrollableComboBox(Vector items) {
        super(items);
    }

    public HorizontalScrollableComboBox(Object[] obj) {
        super(obj);
    }

    public HorizontalScrollableComboBox(ComboBoxModel model) {
        super(model);
    }

    /**
     * Called by the JComboBox constructors and by SwingUtilities.updateComponentTreeUI, so the
     * custom popup is rebuilt on each look and feel switch.
     */
    @Override
    public void updateUI() {

        // Asks the UIManager which UI the current look and feel would install, only to decide
        // which subclass to build.
        ComboBoxUI cui = (ComboBoxUI) UIManager.getUI(this);
        Object o = null;

        if (cui instanceof MetalComboBoxUI) {

            // Metal look and feel; all three branches build the same popup on different base UIs.
            o = new MetalComboBoxUI() {
                @Override
                protected ComboPopup createPopup() {
                    return new BasicComboPopup(comboBox) {

                        private static final long serialVersionUID = -8496689928964774609L;

                        @Override
                        protected JScrollPane createScroller() {
                            // HORIZONTAL_SCROLLBAR_AS_NEEDED lets the list scroll sideways instead
                            // of clipping wide entries.
                            return new JScrollPane(list, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                        }

                        @Override
                        public void show() {
                            super.show();
                            // Bar visibility is checked after super.show has laid out the popup.
                            // Without the added height, the bar would take space from the list
                            // rows.
                            if (scroller.getHorizontalScrollBar().isVisible()) {
                                Dimension size = scroller.getPreferredSize();
                                size.setSize(size.getWidth(), size.getHeight()
                                        + scroller.getHorizontalScrollBar().getHeight());
                                scroller.setPreferredSize(size);
                                list.revalidate();
                                revalidate();
                                // pack resizes the popup window to the enlarged preferred size.
                                pack();
                            }
                        }
                    };
                }
            };

        } else if (cui.getClass().getName().endsWith(".MotifComboBoxUI")) {

            // A UI whose class name ends in .MotifComboBoxUI gets a Basic-based UI; it is matched
            // by name, so the Motif class is never referenced directly.
            o = new javax.swing.plaf.basic.BasicComboBoxUI() {

                private static final long serialVersionUID = -6618933539554072550L;

                @Override
                protected ComboPopup createPopup() {
                    return new BasicComboPopup(comboBox) {

                        private static final long serialVersionUID = 8137827055171649627L;

                        @Override
                        protected JScrollPane createScroller() {
                            return new JScrollPane(list, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                        }

                        @Override
                        public void show() {
                            super.show();
                            if (scroller.getHorizontalScrollBar().isVisible()) {
                                Dimension size = scroller.getPreferredSize();
                                size.setSize(size.getWidth(), size.getHeight()
                                        + scroller.getHorizontalScrollBar().getHeight());
                                scroller.setPreferredSize(size);
                                list.revalidate();
                                revalidate();
                                pack();
                            }
                        }
                    };
                }

            };
        } else {
            // Every other look and feel gets CommonComboBoxUI with the same popup.
            o = new CommonComboBoxUI() {

                @Override
                protected ComboPopup createPopup() {
                    return new BasicComboPopup(comboBox) {

                        private static final long serialVersionUID = -9016356602145757530L;

                        @Override
                        protected JScrollPane createScroller() {
                            return new JScrollPane(list, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                        }

                        @Override
                        public void show() {
                            super.show();
                            if (scroller.getHorizontalScrollBar().isVisible()) {
                                Dimension size = scroller.getPreferredSize();
                                size.setSize(size.getWidth(), size.getHeight()
                                        + scroller.getHorizontalScrollBar().getHeight());
                                scroller.setPreferredSize(size);
                                list.revalidate();
                                revalidate();
                                pack();
                            }
                        }
                    };
                }
            };
        }

        // Installs the chosen UI instead of the one the UIManager returned.
        setUI((ComboBoxUI) o);
    }

}
