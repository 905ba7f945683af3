/*
 * Holds the label and link styling for a topology view. `labelStyle` and `linkStyle` are created
 * once per configuration object, and their getters return those same instances, so callers
 * configure them in place. `LinkStyle` takes its dash pattern and line width from two
 * caller-supplied lists. Line styles are matched by topology type, and subtype styles by a key
 * that joins type and subtype. `TopoLinkLineStyle` turns a linearity code into one of the shared
 * dash arrays. Until the lists are set, every lookup in `LinkStyle` takes its no-match path.
 */
package com.talletia.ums.api.common.topo.ppu.entity.ui;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;

/**
 * <p/>Title: TopoViewGuiConfiguration类<p/>
 * <p/>Description:TopoViewGuiConfiguration类,用于管理拓扑界面样式实例<p/>
 * 
 */
public class TopoViewGuiConfiguration
{

    /**
     * 标签样式
     */
    private LabelStyle labelStyle = new LabelStyle();

    /**
     * 链路样式
     */
    private LinkStyle linkStyle = new LinkStyle();

    /**
     * <p>Title: LabelStyle类<p>
     * <p>Description: LabelStyle类，用于管理标签样式<p>
     * 
     */
    public class LabelStyle
    {
        /**
         * Stays null until `setLabelTextColor` is called, and the getter then returns null.
         */
        private Color textColor = null;

        /**
         * This and the two label layout counts below start at 0 until set; nothing here checks
         * their range.
         */
        private int fontSize = 0;

        private int num_Ne_Label_Per_Row = 0;

        private int rowNum_Ne_Label = 0;

        /**
         * <p>Description: 设置LabelFont的大小<p>
         */
        public void setLabelFontSize(int size)
        {
            this.fontSize = size;
        }

        /**
         * <p>Description: 获取LabelFont的大小<p>
         */
        public int getLabelFontSize()
        {
            return this.fontSize;
        }

        /**
         * <p>Description: 设置标签Text的颜色<p>
         */
        public void setLabelTextColor(Color color)
        {
            this.textColor = color;
        }

        /**
         * <p>Description: 获取标签Text的颜色<p>
         */
        public Color getLabelTextColor()
        {
            return this.textColor;
        }

        /**
         * <p>Description: 设置每个网元为缺省放置的最大行数<p>
         */
        public void setRowNum_NeLabel(int rownum)
        {
            this.rowNum_Ne_Label = rownum;
        }

        /**
         * <p>Description: 获取每个网元为缺省放置的最大行数<p>
         */
        public int getRowNum_NeLabel()
        {
            return this.rowNum_Ne_Label;
        }

        /**
         * <p>Description: 设置网元标签的缺省放置个数<p>
         */
        public void setSize_PerRow_NeLabel(int size)
        {
            this.num_Ne_Label_Per_Row = size;
        }

        /**
         * <p>Description: 获取网元标签的缺省放置个数<p>
         */
        public int getSize_PerRow_NeLabel()
        {
            return this.num_Ne_Label_Per_Row;
        }

    }

    /**
     * <p>Title: LinkStyle类<p>
     * <p>Description: LinkStyle类,用于管理链路样式<p>
     * 
     */
    public class LinkStyle
    {
        /**
         * The setter stores the caller's list by reference. While the list is null, `getLineDash`
         * and `getLineWidth` treat every type as unmatched.
         */
        private List<TopoLinkLineStyle> lineStyleItems = null;

        /**
         * Consulted only by `getLineWidth`, and only after a line style has matched.
         */
        private List<TopoLinkSubtypeStyle> linkSubtypeItems = null;

        /**
         * <p>Description: 设置链路虚线样式<p>
         */
        public void setLinkLineStyleList(List<TopoLinkLineStyle> items)
        {
            lineStyleItems = items;
        }

        /**
         * <p>Description: 设置链路样式<p>
         */
        public void setLinkSubtypeStyleList(List<TopoLinkSubtypeStyle> items)
        {
            linkSubtypeItems = items;
        }

        /**
         * <p>Description: 获取链路虚线样式<p>
         */
        public float[] getLineDash(String objectTopologyType)
        {

            // A null or empty type yields an empty array. An unmatched type or a solid-line match
            // yields null instead, so callers can spot this case only by the array length.
            if (objectTopologyType == null || objectTopologyType.equals(""))
            {
                return new float[0];
            }

            int type = 0;

            TopoLinkLineStyle temp = null;
            if (lineStyleItems != null)
            {
                // The first item whose value equals the type wins; any later item with the same
                // value is ignored.
                Iterator<TopoLinkLineStyle> it = lineStyleItems.iterator();
                while (it.hasNext())
                {
                    TopoLinkLineStyle item = it.next();
                    if (item.getValue().equals(objectTopologyType))
                    {
                        temp = item;
                        break;
                    }
                }
            }

            if (temp != null)
            {
                type = temp.getLinearity();
            }
            else
            {
                // Unmatched types return null here, the same result a `SOLID_LINE` match gives, so
                // the two cannot be told apart.
                return null;
            }

            // For example, a matched item with linearity 1 returns `LDASHED_LINE`.
            return TopoLinkLineStyle.getLineDash(type);
        }

        /**
         * <p>Description: 获取样式线宽度<p>
         */
        public float getLineWidth(String objectTopologyType, String[] objectSubType)
        {
            // A null or empty type returns -1.0f, the same value an unmatched type gets further
            // down.
            if (objectTopologyType == null || objectTopologyType.equals(""))
            {
                return -1.0f;
            }

            float result = 0.0f;

            TopoLinkLineStyle temp = null;
            if (lineStyleItems != null)
            {
                Iterator<TopoLinkLineStyle> it = lineStyleItems.iterator();
                while (it.hasNext())
                {
                    TopoLinkLineStyle item = it.next();
                    if (item.getValue().equals(objectTopologyType))
                    {
                        temp = item;
                        break;
                    }
                }
            }

            if (temp != null)
            {
                // A subtype override is tried only when exactly one subtype is given and the
                // subtype list is set. Null, empty or longer arrays go straight to the line style
                // width.
                if (objectSubType != null && objectSubType.length == 1 && linkSubtypeItems != null)
                {
                    // The key is a plain concatenation with no separator, e.g. type "L" and
                    // subtype "2" give "L2", the same form `TopoLinkSubtypeStyle.getKey` builds.
                    String sub = objectTopologyType + objectSubType[0];

                    Iterator<TopoLinkSubtypeStyle> it = linkSubtypeItems.iterator();
                    while (it.hasNext())
                    {
                        TopoLinkSubtypeStyle item = it.next();
                        if (item.getKey().equals(sub))
                        {
                            result = item.getLineWidth();
                            break;
                        }
                    }
                }

                // A result of 0 means no subtype matched, or the matched subtype width is itself
                // 0. Either way the line style's own width is used, so a configured subtype width
                // of 0 can never take effect.
                if (result == 0.0f)
                {
                    result = temp.getLineWidth();
                }

            }
            else
            {
                return -1.0f;
            }

            return result;
        }

    }

    /**
     * <p>Title: TopoLinkLineStyle内部类<p>
     * <p>Description: TopoLinkLineStyle内部类,用于管理链路虚线样式<p>
     * 
     */
    public static class TopoLinkLineStyle
    {
        private String itsValue = null;

        /**
         * This default and the width default below are replaced by the only constructor, so they
         * never show through.
         */
        private int itsLinearity = 3;

        private float itsLineWidth = 3.0f;

        /**
         * 线型最常用样式常用定义
         */
        public static final int SOLID_LINE = 0;

        /**
         * Linearity codes 0 to 3, read by the static `getLineDash`.
         */
        public static final int LONG_DASHED_LINE = 1;

        public static final int SHORT_DASHED_LINE = 2;

        public static final int POINT_DASHED_LINE = 3;

        /**
         * The dash arrays are shared static instances that `getLineDash` returns directly, so a
         * caller writing into a returned array changes it for every later lookup. This one is 15
         * units drawn then 10 skipped, repeated.
         */
        public static final float[] LDASHED_LINE = new float[]{15.0f, 10.0f, 15.0f, 10.0f, 15.0f, 10.0f};

        /**
         * 10 units drawn then 10 skipped, repeated.
         */
        public static final float[] SDASHED_LINE = new float[]{10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f};

        /**
         * 1 unit drawn, 10 skipped, 10 drawn, 10 skipped, repeated twice.
         */
        public static final float[] PDASHED_LINE = new float[]{1.0f, 10.0f, 10.0f, 10.0f, 1.0f, 10.0f, 10.0f, 10.0f};

        /**
         * TopoLinkLineStyle构造函数
         * @param value String
         * @param linearity int
         * @param linewidth float
         */
        public TopoLinkLineStyle(String value, int linearity, float linewidth)
        {
            itsValue = value;
            itsLinearity = linearity;
            itsLineWidth = linewidth;
        }

        /**
         * <p>Description: 获取TopoLinkLineStyle的对象Value<p>
         */
        public String getValue()
        {
            return itsValue;
        }

        /**
         * <p>Description: 获取TopoLinkLineStyle的对象虚线样式<p>
         */
        public int getLinearity()
        {
            return itsLinearity;
        }

        /**
         * <p>Description: 获取TopoLinkLineStyle的对象线宽度<p>
         */
        public float getLineWidth()
        {
            return itsLineWidth;
        }

        /**
         * <p>Description: 设置TopoLinkLineStyle的对象虚线样式<p>
         */
        public void setLinearity(int linear)
        {
            itsLinearity = linear;
        }

        /**
         * <p>Description: 设置TopoLinkLineStyle的对象线宽度<p>
         */
        public void setLineWidth(float linewidth)
        {
            itsLineWidth = linewidth;
        }

        /**
         * <p>Description: 获取线型对应的虚线样式，实线返回null<p>
         */
        public static float[] getLineDash(int linetype)
        {
            // Codes 0, 1 and 2 map directly. Any other value, including 3, negative numbers and
            // unknown codes, falls through to `PDASHED_LINE`.
            if (SOLID_LINE == linetype)
            {
                return null;
            }

            if (LONG_DASHED_LINE == linetype)
            {
                return LDASHED_LINE;
            }

            if (SHORT_DASHED_LINE == linetype)
            {
                return SDASHED_LINE;
            }

            return PDASHED_LINE;

        }
    }

    /**
     * <p/>Title: TopoLinkSubtypeStyle类<p/>
     * <p/>Description:TopoLinkSubtypeStyle类,用于管理链路类型样式<p/>
     * 
     */
    public static class TopoLinkSubtypeStyle
    {
        /**
         * These fields are package-private, so classes in this package can change `moc` and
         * `subtype` and thereby change the key.
         */
        String moc;

        String subtype;

        float lineWidth;

        public TopoLinkSubtypeStyle(String moc, String subtype, float lw)
        {
            this.moc = moc;
            this.subtype = subtype;
            lineWidth = lw;
        }

        public String getKey()
        {
            // Plain string concatenation, so a null `moc` or `subtype` turns into the text "null"
            // inside the key rather than causing an error.
            return moc + subtype;
        }

        public String getMoc()
        {
            return moc;
        }

        public String getSubtype()
        {
            return subtype;
        }

        public float getLineWidth()
        {
            return lineWidth;
        }

        public void setLineWidth(float lw)
        {
            lineWidth = lw;
        }

    }

    /**
     * Returns the single instance held by this configuration, not a copy.
     */
    public LabelStyle getLabelStyle()
    {
        return this.labelStyle;
    }

    public LinkStyle getLinkStyle()
    {
        return this.linkStyle;
    }
}
