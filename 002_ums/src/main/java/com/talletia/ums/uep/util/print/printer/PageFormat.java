/*
 * Holds the page settings used for printing: a header print mode, display flags for footer, grid,
 * print date and title, a column-first flag, the chosen print service name, and a javax.print
 * attribute set with media size, orientation, printable area, page range and copy count. A format
 * is built either with defaults or from a PageFormat XML element, and toXML writes the same
 * element and attribute names back. Both the XML constructor and toXML resolve the service name
 * against the installed print services. They fall back to the default service, then to the first
 * one listed, or to an empty name when none exists, and toXML stores that result in
 * curPrintService.
 */
package com.talletia.ums.uep.util.print.printer;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.Attribute;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.CopiesSupported;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;

import org.jdom.Element;

/**
 * Page settings for printing, convertible to and from XML.
 */
public class PageFormat
{

    /**
     * ALL_PAGES: mean first page model, it is default value. if printDirect not
     * include 'first',it will not print this field.
     */
    public static final int ALL_PAGES = 0;

    /**
     * FIRST_PAGE: mean display first page, it is default value if printDirect
     * include 'first',it is default vlaue,it will print it in first page
     */
    public static final int FIRST_PAGE = 1;

    /**
     * NO_PAGES: mean no print ,if printDirect not include 'first',it will not
     * print this field, else it will not print it in first page.
     */
    public static final int NO_PAGES = 2;
    
    // page header print model
    private int pageHeaderPrintModel = ALL_PAGES;

    /**
     * Each display flag is read from and written to the XML attribute of the same name, and stays
     * true when the XML omits it.
     */
    private boolean isDisplayPageFoot = true;

    private boolean isDisplayLineGrid = true;

    private boolean isDisplayPrintDate = true;

    private boolean isDisplayTitle = true;

    // stored in XML under the attribute "isDiaplayRowFirst"
    private boolean isDiaplayColFirst = false;

    // name of the current print service
    private String curPrintService = "";

    // print request attributes
    private PrintRequestAttributeSet printAttr = new HashPrintRequestAttributeSet();

    /**
     * Default format: A3, landscape, 10 margins on every side.
     */
    public PageFormat()
    {
        // Unlike the XML constructor, this one seeds printAttr with defaults; clone relies on that
        // and overwrites only the categories the source set contains.
        MediaSizeName media = MediaSizeName.ISO_A3;
        printAttr.add(media);

        printAttr.add(OrientationRequested.LANDSCAPE);

        // Arguments go in left, top, right, bottom order, the same order used when margins are
        // read from XML, and the area is built for A3.
        MediaPrintableArea mpa = PrintFormatHelper
                .validateMargins(10, 10, 10, 10, media);
        printAttr.add(mpa);
    }

    /**
     * Builds the format from its XML element; with no element only the
     * print service is chosen.
     * @param pe
     */
    public PageFormat(Element pe)
    {
        // With no element, only the service name is resolved; printAttr stays empty and every flag
        // keeps its field default, because this constructor does not run the no-argument one.
        if (pe == null)
        {
            // Resolution order: the default service, else the first entry of the full list
            // (lookupPrintServices with null flavor and attributes returns every service), else an
            // empty name.
            PrintService ps = PrintServiceLookup.lookupDefaultPrintService();
            if (ps == null)
            {
                PrintService[] services = PrintServiceLookup
                        .lookupPrintServices(null, null);
                if(services==null||services.length == 0)
                {
                    this.curPrintService = "";// no print service available
                }
                else
                {
                    this.curPrintService = services[0].getName();
                }
            }
            else
            {
                this.curPrintService = ps.getName();
            }

            return;
        }

        // pageHeaderPrintModel
        String tmpAttr = pe.getAttributeValue("pageHeaderPrintModel");
        if (tmpAttr != null)
        {
            // Parsed without a range check, so values other than ALL_PAGES, FIRST_PAGE and
            // NO_PAGES are kept as given; a non-numeric value throws NumberFormatException.
            this.pageHeaderPrintModel = Integer.parseInt(pe
                    .getAttributeValue("pageHeaderPrintModel"));
        }

        // isDisplayPageFoot
        tmpAttr = pe.getAttributeValue("isDisplayPageFoot");
        if (tmpAttr != null)
        {
            // Boolean.valueOf yields true only for "true" in any letter case; any other present
            // value, such as "yes", sets the flag to false.
            this.isDisplayPageFoot = Boolean.valueOf(pe
                    .getAttributeValue("isDisplayPageFoot")).booleanValue();
        }
        
        tmpAttr = pe.getAttributeValue("isDisplayLineGrid");
        if (tmpAttr != null)
        {
            this.isDisplayLineGrid = Boolean.valueOf(pe
                    .getAttributeValue("isDisplayLineGrid")).booleanValue();
        }

        tmpAttr = pe.getAttributeValue("isDisplayPrintDate");
        if (tmpAttr != null)
        {
            this.isDisplayPrintDate = Boolean.valueOf(
                    pe.getAttributeValue("isDisplayPrintDate")).booleanValue();
        }

        tmpAttr = pe.getAttributeValue("isDisplayTitle");
        if (tmpAttr != null)
        {
            this.isDisplayTitle = Boolean.valueOf(
                    pe.getAttributeValue("isDisplayTitle")).booleanValue();
        }

        tmpAttr = pe.getAttributeValue("isDiaplayRowFirst");
        if (tmpAttr != null)
        {
            this.isDiaplayColFirst = Boolean.valueOf(
                    pe.getAttributeValue("isDiaplayRowFirst")).booleanValue();
        }

        // curPrintService
        tmpAttr = pe.getAttributeValue("curPrintService");
        if (tmpAttr == null)
        {
            PrintService ps = PrintServiceLookup.lookupDefaultPrintService();
            if (ps == null)
            {
                PrintService[] services = PrintServiceLookup
                        .lookupPrintServices(null, null);
                if(services==null||services.length == 0)
                {
                    this.curPrintService = "";// no print service available
                }
                else
                {
                    this.curPrintService = services[0].getName();
                }
            }
            else
            {
                this.curPrintService = ps.getName();
            }
        }
        else
        {
            // A saved name is kept only if a service with exactly that name is installed;
            // otherwise the default service, then the first listed service, takes its place.
            String sname = pe.getAttributeValue("curPrintService");
            PrintService[] services = PrintServiceLookup.lookupPrintServices(
                    null, null);
            int i=0;
            if (services != null && services.length != 0)
            {
                // The loop index doubles as a found flag: it reaches services.length only when no
                // name matched.
                for (i=0; i<services.length; i++)
                {
                    if (services[i].getName().equals(sname))
                    {
                        curPrintService = services[i].getName();
                        break;
                    }
                }
                // saved service not installed: fall back to the default one
                if(i==services.length)
                {
                    PrintService ps = PrintServiceLookup
                            .lookupDefaultPrintService();
                    if (ps == null)
                    {
                        // No default service exists but the list is non-empty, so the first listed
                        // service is used.
                        this.curPrintService = services[0].getName();
                    }
                    else
                    {
                        this.curPrintService = ps.getName();
                    }
                }
            }
            else
            {
                this.curPrintService = "";// no print service available
            }
        }

        // pageRange
        Element page = pe.getChild("pageRange");
        if (page != null)
        {
            // Both from and to must be present and numeric; PageRanges rejects a lower bound below
            // 1 or an upper bound below the lower one with IllegalArgumentException.
            PageRanges pageRanges = new PageRanges(Integer.parseInt(page
                    .getAttributeValue("from")), Integer.parseInt(page
                    .getAttributeValue("to")));
            printAttr.add(pageRanges);
        }

        // copie
        Element copies = pe.getChild("copie");
        if (copies != null)
        {
            // A count of 1 or less adds no Copies attribute, so toXML later takes the count from
            // the service default or uses 1.
            if (Integer.parseInt(copies.getAttributeValue("copie")) > 1)
            {
                Copies copyNum = new Copies(Integer.parseInt(copies
                        .getAttributeValue("copie")));
                printAttr.add(copyNum);
            }
        }

        // MediaSize
        MediaSizeName ms = null;
        Element scale = pe.getChild("media");
        if (scale != null)
        {
            String size = scale.getAttributeValue("size");
            if (size != null)
            {
                // A4, A3, B4 and B5 are matched ignoring case; an unknown size, a missing size
                // attribute or a missing media element all give A3, so ms is never null below.
                if (size.equalsIgnoreCase("A4"))
                {
                    ms = MediaSizeName.ISO_A4;
                }
                else if (size.equalsIgnoreCase("A3"))
                {
                    ms = MediaSizeName.ISO_A3;
                }
                else if (size.equalsIgnoreCase("B4"))
                {
                    ms = MediaSizeName.ISO_B4;
                }
                else if (size.equalsIgnoreCase("B5"))
                {
                    ms = MediaSizeName.ISO_B5;
                }
                else
                {
                    ms = MediaSizeName.ISO_A3;
                }
            }
            else
            {
                ms = MediaSizeName.ISO_A3;
            }
        }
        else
        {
            ms = MediaSizeName.ISO_A3;
        }
        // Media is always added, whereas orientation is added only for PORTRAIT or LANDSCAPE; any
        // other value leaves printAttr without an orientation.
        printAttr.add(ms);

        // MediaOrientaion
        boolean isLANDSCAPE = false;
        Element orientation = pe.getChild("orientation");
        if (orientation != null)
        {
            String tmpValue = orientation.getAttributeValue("orientation");
            if (tmpValue != null)
            {
                if (tmpValue.equalsIgnoreCase("PORTRAIT"))
                {
                    printAttr.add(OrientationRequested.PORTRAIT);
                }
                else if (tmpValue.equalsIgnoreCase("LANDSCAPE"))
                {
                    printAttr.add(OrientationRequested.LANDSCAPE);
                    // Remembered so that the margin block below can rotate the margins.
                    isLANDSCAPE = true;
                }
            }
        }

        // MediaPrintableArea
        Element margin = pe.getChild("margin");
        if (margin != null)
        {
            String tmpleft = margin.getAttributeValue("left");
            String tmptop = margin.getAttributeValue("top");
            String tmpright = margin.getAttributeValue("right");
            String tmpbottom = margin.getAttributeValue("bottom");
            // All four attributes are required: a missing one reaches Float.parseFloat as null and
            // throws NullPointerException, and a non-numeric one throws NumberFormatException.
            float left = Float.parseFloat(tmpleft);
            float right = Float.parseFloat(tmpright);
            float top = Float.parseFloat(tmptop);
            float bottom = Float.parseFloat(tmpbottom);

            // in landscape the margins are rotated
            if (isLANDSCAPE)
            {
                // Each margin takes the value of its neighbour a quarter turn away. For example,
                // left=5 top=10 right=15 bottom=20 in landscape gives left=10, top=15, right=20,
                // bottom=5.
                left = Float.parseFloat(tmptop);
                right = Float.parseFloat(tmpbottom);
                top = Float.parseFloat(tmpright);
                bottom = Float.parseFloat(tmpleft);

            }

            // Margins are applied only when a margin element exists, and the area is built for the
            // media chosen above.
            MediaPrintableArea mpa = PrintFormatHelper.validateMargins(left,
                    top, right, bottom, ms);
            printAttr.add(mpa);
        }
    }

    /**
     * @return one of ALL_PAGES, FIRST_PAGE, NO_PAGES
     */
    public int getPageHeaderPrintModel()
    {
        return pageHeaderPrintModel;
    }

    public boolean isDiaplayColFirst()
    {
        return isDiaplayColFirst;
    }

    public boolean isDisplayLineGrid()
    {
        return isDisplayLineGrid;
    }

    public boolean isDisplayPageFoot()
    {
        return isDisplayPageFoot;
    }

    public boolean isDisplayPrintDate()
    {
        return isDisplayPrintDate;
    }

    public boolean isDisplayTitle()
    {
        return isDisplayTitle;
    }

    public void setPageHeaderPrintModel(
            int i)
    {
        // Stored without checking that the value is one of the three page models.
        this.pageHeaderPrintModel = i;
    }

    public void setDiaplayColFirst(boolean b)
    {
        this.isDiaplayColFirst = b;
    }

    public void setDisplayLineGrid(boolean b)
    {
        this.isDisplayLineGrid = b;
    }

    public void setDisplayPageFoot(boolean b)
    {
        this.isDisplayPageFoot = b;
    }

    public void setDisplayPrintDate(boolean b)
    {
        this.isDisplayPrintDate = b;
    }

    public void setDisplayTitle(boolean b)
    {
        this.isDisplayTitle = b;
    }

    public PrintRequestAttributeSet getPrintAttr()
    {
        // Returns the live set, so a caller's changes alter this format and what toXML writes.
        return this.printAttr;
    }

    public void setPrintAttr(PrintRequestAttributeSet pra)
    {
        // Replaces the set outright; a null set makes toXML write only the attributes and no child
        // elements.
        this.printAttr = pra;
    }

    /**
     * Copies the settings and all print attributes into a new format.
     */
    @Override
    public Object clone()
    {
        // The fresh format starts with A3, landscape and 10 margins, and each copied attribute
        // replaces the default of its category. A source without an orientation therefore ends up
        // landscape in the copy.
        PageFormat te = new PageFormat();
        te.isDiaplayColFirst = this.isDiaplayColFirst;
        te.isDisplayLineGrid = this.isDisplayLineGrid;
        te.isDisplayPageFoot = this.isDisplayPageFoot;
        te.isDisplayPrintDate = this.isDisplayPrintDate;
        te.isDisplayTitle = this.isDisplayTitle;
        te.pageHeaderPrintModel = this.pageHeaderPrintModel;
        te.curPrintService = this.curPrintService;
        // copy printAttr
        Attribute[] attr = this.printAttr.toArray();
        for (int i = 0; i < attr.length; i++)
        {
            te.printAttr.add(attr[i]);
        }

        return te;
    }

    public String getCurPrintService()
    {
        return this.curPrintService;
    }

    public void setCurPrintService(String string)
    {
        this.curPrintService = string;
    }

    /**
     * Converts this format into an XML element.
     * @return Element
     * @throws PrintException
     */
    public Element toXML() throws PrintException
    {
        // Element and attribute names match those read by the XML constructor, so its output can
        // be passed back to it.
        Element pf = new Element("PageFormat");
        pf.setAttribute("pageHeaderPrintModel", pageHeaderPrintModel + "");
        pf.setAttribute("isDisplayPageFoot", isDisplayPageFoot + "");
        pf.setAttribute("isDisplayLineGrid", isDisplayLineGrid + "");
        pf.setAttribute("isDisplayPrintDate", isDisplayPrintDate + "");
        pf.setAttribute("isDisplayTitle", isDisplayTitle + "");
        pf.setAttribute("isDiaplayRowFirst", isDiaplayColFirst + "");
        
        // ps is kept for the copy-count check below. It stays null whenever the name ends up as
        // the first listed service or empty, which makes the copy count written as 1.
        PrintService ps = null;
        // An empty name is resolved first and the result stored back into curPrintService, so
        // calling toXML can change what getCurPrintService returns.
        if (this.curPrintService == null || this.curPrintService.equals(""))
        {
            ps = PrintServiceLookup.lookupDefaultPrintService();
            if (ps == null)
            {
                PrintService[] services = PrintServiceLookup
                        .lookupPrintServices(null, null);
                if(services==null||services.length == 0)
                {
                    this.curPrintService = "";// no print service available
                }
                else
                {
                    this.curPrintService = services[0].getName();
                }
            }
            else
            {
                this.curPrintService = ps.getName();
            }
        }
        else
        {
            PrintService[] services = PrintServiceLookup.lookupPrintServices(
                    null, null);
            int i=0;
            if (services != null && services.length != 0)
            {
                for (i=0; i<services.length; i++)
                {
                    if (services[i].getName().equals(curPrintService))
                    {
                        ps = services[i];
                        break;
                    }
                }
                if(i==services.length)
                {
                    ps = PrintServiceLookup.lookupDefaultPrintService();
                    if (ps == null)
                    {
                        this.curPrintService = services[0].getName();
                    }
                    else
                    {
                        this.curPrintService = ps.getName();
                    }
                }
            }
            else
            // no print service available
            {
                this.curPrintService = "";
            }
        }

        // Written after resolution, so it holds an installed service name or an empty string.
        pf.setAttribute("curPrintService", curPrintService);

        if (this.printAttr != null)
        {
            // set page range
            Class cl = null;
            try
            {
                // The category is looked up by name; ClassNotFoundException is reported as a
                // PrintException with ENVIRONMENT_ERROR, as are the later lookups.
                cl = Class.forName("javax.print.attribute.standard.PageRanges");
            }
            catch (ClassNotFoundException e)
            {
                throw new PrintException(PrintException.ENVIRONMENT_ERROR, e);
            }
            // A range of 1 to Integer.MAX_VALUE counts as all pages and is not written. Any other
            // range writes only its first span, so pages 2-5 and 8 give from=2 to=5.
            PageRanges prAll = new PageRanges(1, Integer.MAX_VALUE);
            PageRanges pr = (PageRanges) this.printAttr.get(cl);
            if (pr != null && !pr.equals(prAll))
            {
                int[][] members = pr.getMembers();
                // Both bounds stay 1 when the first span does not have two entries.
                int rmin = 1;
                int rmax = 1;
                if (members != null && members.length > 0)
                {
                    if (members[0].length > 1)
                    {
                        rmin = members[0][0];
                        rmax = members[0][1];
                    }
                }
                Element pageRange = new Element("pageRange");
                pageRange.setAttribute("from", rmin + "");
                pageRange.setAttribute("to", rmax + "");
                pf.addContent(pageRange);
            }
            if (ps != null)
            {
                Class cls = null;
                Class clsSp = null;
                try
                {
                    cls = Class
                            .forName("javax.print.attribute.standard.Copies");
                    clsSp = Class
                            .forName("javax.print.attribute.standard.CopiesSupported");
                }
                catch (ClassNotFoundException e)
                {
                    throw new PrintException(PrintException.ENVIRONMENT_ERROR,
                            e);
                }
                // keep the copy count within what the service supports
                CopiesSupported cs = (CopiesSupported) ps
                        .getDefaultAttributeValue(clsSp);
                // Without a CopiesSupported value from the service, 1 to 999 is assumed.
                if (cs == null)
                {
                    cs = new CopiesSupported(1, 999);
                }
                // The count comes from printAttr, else from the service default, else it is 1.
                Copies copies = (Copies) this.printAttr.get(cls);
                if (copies == null)
                {
                    copies = (Copies) ps.getDefaultAttributeValue(cls);
                    if (copies == null)
                    {
                        copies = new Copies(1);
                    }
                }

                int copie = 1;
                int cmin = 1;
                int cmax = Integer.MAX_VALUE;
                int[][] members = cs.getMembers();
                if (members != null && members.length > 0)
                {
                    if (members[0].length > 0)
                    {
                        cmin = members[0][0];
                        cmax = members[0][1];
                    }
                }
                copie = copies.getValue();

                // An out-of-range count is reset to the lower bound rather than clamped to the
                // nearer one; with 1 to 999, a count of 1200 is written as 1.
                if (copie < cmin || copie > cmax)
                {
                    copie = cmin;
                }
                Element copies_ = new Element("copie");
                copies_.setAttribute("copie", copie + "");
                pf.addContent(copies_);
            }
            else
            {
                // With no service object the copy count is 1, whatever printAttr holds.
                Element copies_ = new Element("copie");
                copies_.setAttribute("copie", 1 + "");
                pf.addContent(copies_);
            }

            // Only A3, A4, B4 and B5 set the size attribute; any other media writes an empty media
            // element, which the XML constructor reads back as A3.
            Media media = PrintFormatHelper.getMedia(this.printAttr);
            Element me = new Element("media");
            if (media instanceof MediaSizeName)
            {
                if (media == MediaSizeName.ISO_A3)
                {
                    me.setAttribute("size", "A3");
                }
                else if (media == MediaSizeName.ISO_A4)
                {
                    me.setAttribute("size", "A4");
                }
                else if (media == MediaSizeName.ISO_B4)
                {
                    me.setAttribute("size", "B4");
                }
                else if (media == MediaSizeName.ISO_B5)
                {
                    me.setAttribute("size", "B5");
                }
            }
            pf.addContent(me);
            // set orientation
            try
            {
                cl = Class
                        .forName("javax.print.attribute.standard.OrientationRequested");
            }
            catch (ClassNotFoundException e)
            {
                throw new PrintException(PrintException.ENVIRONMENT_ERROR, e);
            }

            OrientationRequested orientation = (OrientationRequested) this.printAttr
                    .get(cl);
            Element ore = new Element("orientation");
            if (orientation != null)
            {
                // Anything but LANDSCAPE, including a missing orientation, is written as PORTRAIT.
                if (orientation == OrientationRequested.PORTRAIT)
                {
                    ore.setAttribute("orientation", "PORTRAIT");
                }
                else if (orientation == OrientationRequested.LANDSCAPE)
                {
                    ore.setAttribute("orientation", "LANDSCAPE");
                }
                else
                {
                    ore.setAttribute("orientation", "PORTRAIT");
                }
            }
            else
            {
                ore.setAttribute("orientation", "PORTRAIT");
            }
            pf.addContent(ore);

            // The helper's array is written in left, top, right, bottom order; the XML constructor
            // swaps these values again when the orientation element says LANDSCAPE.
            float[] margins = PrintFormatHelper.getSize(printAttr);
            Element me1 = new Element("margin");
            me1.setAttribute("left", margins[0] + "");
            me1.setAttribute("top", margins[1] + "");
            me1.setAttribute("right", margins[2] + "");
            me1.setAttribute("bottom", margins[3] + "");
            pf.addContent(me1);
        }
        return pf;
    }
}
