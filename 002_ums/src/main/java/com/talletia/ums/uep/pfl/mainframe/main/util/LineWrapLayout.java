package com.talletia.ums.uep.pfl.mainframe.main.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays components out in a row at their preferred sizes and starts a new row where the next one
 * would pass the width; a tool bar so laid out wraps instead of cutting off its buttons. The width
 * is calcPreferredLayoutWidth(), by default the container's own width; a tool bar whose width
 * comes from its parent overrides it.
 */
public class LineWrapLayout implements LayoutManager
{
    /**
     * Gap in pixels between neighbouring components and between rows.
     */
    private static final int GAP = 2;

    private final boolean center;

    /**
     * The container is recorded by each layout call, so calcPreferredLayoutWidth reads the
     * container being laid out.
     */
    private Container container;

    /**
     * @param center whether each row is centred (else it starts at the left)
     */
    public LineWrapLayout(boolean center)
    {
        this.center = center;
    }

    /**
     * @return the width to wrap at, insets excluded; 0 or less for no wrapping
     */
    public int calcPreferredLayoutWidth()
    {
        // With no container laid out yet, 0 means no wrapping.
        if (container == null)
        {
            return 0;
        }
        Insets insets = container.getInsets();
        return container.getWidth() - insets.left - insets.right;
    }

    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        synchronized (parent.getTreeLock())
        {
            container = parent;
            // The width comes from calcPreferredLayoutWidth, so an override can wrap at the
            // parent's width instead of the tool bar's own width.
            return layout(parent, calcPreferredLayoutWidth(), false);
        }
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        // The layout cannot shrink below its wrapped rows.
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent)
    {
        synchronized (parent.getTreeLock())
        {
            container = parent;
            Insets insets = parent.getInsets();
            // Placing always wraps at the container's actual width.
            layout(parent, parent.getWidth() - insets.left - insets.right, true);
        }
    }

    /**
     * Works the rows out for the width and, when place is true, puts the components there.
     * 
     * @return the size the rows take, insets included
     */
    private Dimension layout(Container parent, int width, boolean place)
    {
        Insets insets = parent.getInsets();
        int count = parent.getComponentCount();
        int y = insets.top;
        int maxRowWidth = 0;
        int start = 0;
        while (start < count)
        {
            // One row: as many visible components as fit, at least one.
            int rowWidth = 0;
            int rowHeight = 0;
            int end = start;
            for (; end < count; end++)
            {
                Component c = parent.getComponent(end);
                if (!c.isVisible())
                {
                    continue;
                }
                Dimension d = c.getPreferredSize();
                // Example: width 100, components 40 wide, GAP 2. The row takes 40, then 82; the
                // third would need 124, so it starts a new row.
                int needed = rowWidth == 0 ? d.width : rowWidth + GAP + d.width;
                // rowWidth > 0 keeps at least one component in every row, so start always
                // advances, and a component wider than the width gets a row to itself. Width 0 or
                // less never breaks.
                if (rowWidth > 0 && width > 0 && needed > width)
                {
                    break;
                }
                rowWidth = needed;
                rowHeight = Math.max(rowHeight, d.height);
            }
            if (place)
            {
                // Centring applies only when the row is narrower than the width; an over-wide row
                // starts at the left inset.
                int x = insets.left + (center && width > rowWidth ? (width - rowWidth) / 2 : 0);
                for (int i = start; i < end; i++)
                {
                    Component c = parent.getComponent(i);
                    if (c.isVisible())
                    {
                        Dimension d = c.getPreferredSize();
                        // Components shorter than the row are centred vertically in it.
                        c.setBounds(x, y + (rowHeight - d.height) / 2, d.width, d.height);
                        x += d.width + GAP;
                    }
                }
            }
            maxRowWidth = Math.max(maxRowWidth, rowWidth);
            // A stretch of invisible components adds no height and no gap.
            if (rowHeight > 0)
            {
                y += rowHeight + GAP;
            }
            start = end;
        }
        if (y > insets.top)
        {
            // Removes the gap after the last row; two rows 20 high give 42 plus the insets.
            y -= GAP;
        }
        return new Dimension(maxRowWidth + insets.left + insets.right, y + insets.bottom);
    }
}
