/*
 * Sorts network element type names into product groups by comparing them with fixed lists of
 * names. Every method is static, keeps no state and returns false for null or empty input. Most
 * methods compare the whole name ignoring case; is39Prd tests an upper-cased prefix, and
 * isOtherPrd mixes exact names with a case-sensitive prefix. The groups overlap: every name
 * isSwitch accepts is also accepted by isRouterOrSwitch, and the two names isT64C accepts are in
 * isRouterOrSwitch but not in isSwitch, so one name can belong to several groups.
 */
package com.talletia.ums.n3common.api.maplink.common;

import com.talletia.ums.uep.api.util.DebugPrn;

public class NeTypeDiff
{
    private static final DebugPrn DMSG = new DebugPrn(NeTypeDiff.class.getName());

    /**
     * Private constructor; the class is used only through its static checks.
     */
    private NeTypeDiff()
    {}

    /**
     * Returns true only when the input equals one of the names below, ignoring case. An
     * all-lower-case spelling of a listed name therefore matches, while a listed name followed by
     * a space does not.
     */
    public static boolean isB10(String neType)
    {
        boolean isB10 = false;
        // The && short-circuits, so equals is never called on null; empty input skips the list and
        // returns false.
        if ((neType != null) && !neType.equals(""))
        {
            // Each entry is compared to the whole input, so a listed name with any extra suffix is
            // rejected.
            if (neType.equalsIgnoreCase("ZXB10-AX")
                    || neType.equalsIgnoreCase("ZXB10-BX")
                    || neType.equalsIgnoreCase("ZXB10-M2000")
                    || neType.equalsIgnoreCase("ZXB10-M1000")
                    || neType.equalsIgnoreCase("ZXB10-S100")
                    || neType.equalsIgnoreCase("ZXB10-S100V3")
                    || neType.equalsIgnoreCase("ZXB10-S30")
                    || neType.equalsIgnoreCase("ZXB10-S300"))
            {
                isB10 = true;
            }
        }
        return isB10;
    }

    /**
     * 是否是路由器或者交换机
     * 
     * @param neType
     * @return
     */
    public static boolean isRouterOrSwitch(String neType)
    {
        // This is the widest list in the class. It holds every isSwitch name, both isT64C names,
        // every is2Router name but one, and only the first part of is3Router's list.
        boolean isRs = false;
        if ((neType != null) && !neType.equals(""))
        {
            // The blank lines only group entries inside one OR chain; the result does not depend
            // on where an entry sits.
            if (neType.equalsIgnoreCase("ZXR10 T16S")
                    || neType.equalsIgnoreCase("ZXR10 T16C")
                    || neType.equalsIgnoreCase("ZXR10 T32C")
                    || neType.equalsIgnoreCase("ZXR10 T64C")
                    || neType.equalsIgnoreCase("ZXR10 T160")
                    || neType.equalsIgnoreCase("ZXR10 T128")
                    || neType.equalsIgnoreCase("ZXR10 T1200")
                    || neType.equalsIgnoreCase("ZXR10 T600")
                    || neType.equalsIgnoreCase("ZXR10 T64E")
                    || neType.equalsIgnoreCase("ZXR10 T32E")
                    || neType.equalsIgnoreCase("ZXR10 GAR2604")
                    || neType.equalsIgnoreCase("ZXR10 GAR2608")
                    || neType.equalsIgnoreCase("ZXR10 GAR3608")
                    || neType.equalsIgnoreCase("ZXR10 GAR7208")
                    || neType.equalsIgnoreCase("ZXR10 GER")
                    || neType.equalsIgnoreCase("ZXR10 GER02")
                    || neType.equalsIgnoreCase("ZXR10 GER04")
                    || neType.equalsIgnoreCase("ZXR10 GER08")

                    || neType.equalsIgnoreCase("ZXR10 GAR1822-AC")
                    || neType.equalsIgnoreCase("ZXR10 GAR1822-DC")
                    || neType.equalsIgnoreCase("ZXR10 GAR2842-AC")
                    || neType.equalsIgnoreCase("ZXR10 GAR2842-DC")
                    || neType.equalsIgnoreCase("ZXR10 GAR2882-AC")
                    || neType.equalsIgnoreCase("ZXR10 GAR2882-DC")
                    || neType.equalsIgnoreCase("ZXR10 GAR2884-AC")
                    || neType.equalsIgnoreCase("ZXR10 GAR2884-DC")
                    || neType.equalsIgnoreCase("ZXR10 GAR3842-AC")
                    || neType.equalsIgnoreCase("ZXR10 GAR3842-DC")
                    || neType.equalsIgnoreCase("ZXR10 GAR3882-AC")
                    || neType.equalsIgnoreCase("ZXR10 GAR3882-DC")
                    || neType.equalsIgnoreCase("ZXR10 GAR3884-AC")
                    || neType.equalsIgnoreCase("ZXR10 GAR3884-DC")

                    || neType.equalsIgnoreCase("ZXR10 T40G")
                    || neType.equalsIgnoreCase("ZXR10 T160G")
                    || neType.equalsIgnoreCase("ZXR10 T64G")
                    || neType.equalsIgnoreCase("ZXR10 3906")
                    || neType.equalsIgnoreCase("ZXR10 3928")
                    || neType.equalsIgnoreCase("ZXR10 3952")
                    || neType.equalsIgnoreCase("ZXR10 3206")
                    || neType.equalsIgnoreCase("ZXR10 3228")
                    || neType.equalsIgnoreCase("ZXR10 3252")

                    || neType.equalsIgnoreCase("ZXR10 2609")
                    || neType.equalsIgnoreCase("ZXR10 2818S")
                    || neType.equalsIgnoreCase("ZXR10 2826S")
                    || neType.equalsIgnoreCase("ZXR10 2852S")
                    || neType.equalsIgnoreCase("ZXR10 2609-LE")
                    || neType.equalsIgnoreCase("ZXR10 2818S-LE")
                    || neType.equalsIgnoreCase("ZXR10 2826S-LE")
                    || neType.equalsIgnoreCase("ZXR10 2852S-LE")
                    || neType.equalsIgnoreCase("ZXR10 2609A")
                    || neType.equalsIgnoreCase("ZXR10 2618A")
                    || neType.equalsIgnoreCase("ZXR10 2626A")
                    || neType.equalsIgnoreCase("ZXR10 2826A")
                    || neType.equalsIgnoreCase("ZXR10 2826E")
                    || neType.equalsIgnoreCase("ZXR10 2626")
                    || neType.equalsIgnoreCase("ZXR10 2618")
                    || neType.equalsIgnoreCase("ES3904F")
                    || neType.equalsIgnoreCase("ES3904")
                    || neType.equalsIgnoreCase("ES3206s")
                    || neType.equalsIgnoreCase("ES2826s")
                    || neType.equalsIgnoreCase("ES1816")
                    || neType.equalsIgnoreCase("ZXR10 2609-FU")
                    || neType.equalsIgnoreCase("ZXR10 2826A-PS")
                    || neType.equalsIgnoreCase("ZXR10 5009")
                    || neType.equalsIgnoreCase("ZXR10 5116")
                    || neType.equalsIgnoreCase("ZXR10 51165116-FI")
                    || neType.equalsIgnoreCase("ZXR10 5116-LE")
                    || neType.equalsIgnoreCase("ZXR10 5124")
                    || neType.equalsIgnoreCase("ZXR10 5124-FI")
                    || neType.equalsIgnoreCase("ZXR10 5124-LE")
                    || neType.equalsIgnoreCase("ZXR10 5928")
                    || neType.equalsIgnoreCase("ZXR10 5928F")
                    || neType.equalsIgnoreCase("ZXR10 5952")
                    || neType.equalsIgnoreCase("ZXR10 5228")
                    || neType.equalsIgnoreCase("ZXR10 5228F")
                    || neType.equalsIgnoreCase("ZXR10 5252")
                    || neType.equalsIgnoreCase("ZXR10 5224")
                    || neType.equalsIgnoreCase("ZXR10 3226A")
            )
            {
                // The flag starts false, so input that matches no entry falls through to false.
                isRs = true;
            }
        }
        return isRs;
    }

    /**
     * 判断是否为交换机
     * 
     * @param neType
     * @return
     */
    public static boolean isSwitch(String neType)
    {
        // The two names isT64C checks are left out here, so for them isSwitch is false while
        // isT64C and isRouterOrSwitch are true.
        boolean isRs = false;
        if ((neType != null) && !neType.equals(""))
        {
            // Every comparison uses equalsIgnoreCase, so input that differs from an entry only in
            // letter case is accepted.
            if (neType.equalsIgnoreCase("ZXR10 T16S")
                    || neType.equalsIgnoreCase("ZXR10 T16C")
                    || neType.equalsIgnoreCase("ZXR10 T160")
                    || neType.equalsIgnoreCase("ZXR10 T128")
                    || neType.equalsIgnoreCase("ZXR10 T1200")
                    || neType.equalsIgnoreCase("ZXR10 T64E")
                    || neType.equalsIgnoreCase("ZXR10 T32E")
                    || neType.equalsIgnoreCase("ZXR10 GAR2604")
                    || neType.equalsIgnoreCase("ZXR10 GAR2608")
                    || neType.equalsIgnoreCase("ZXR10 GAR3608")
                    || neType.equalsIgnoreCase("ZXR10 GAR7208")
                    || neType.equalsIgnoreCase("ZXR10 GER")
                    || neType.equalsIgnoreCase("ZXR10 GER02")
                    || neType.equalsIgnoreCase("ZXR10 GER04")
                    || neType.equalsIgnoreCase("ZXR10 GER08")

                    || neType.equalsIgnoreCase("ZXR10 GAR1822-AC")
                    || neType.equalsIgnoreCase("ZXR10 GAR1822-DC")
                    || neType.equalsIgnoreCase("ZXR10 GAR2842-AC")
                    || neType.equalsIgnoreCase("ZXR10 GAR2842-DC")
                    || neType.equalsIgnoreCase("ZXR10 GAR2882-AC")
                    || neType.equalsIgnoreCase("ZXR10 GAR2882-DC")
                    || neType.equalsIgnoreCase("ZXR10 GAR2884-AC")
                    || neType.equalsIgnoreCase("ZXR10 GAR2884-DC")
                    || neType.equalsIgnoreCase("ZXR10 GAR3842-AC")
                    || neType.equalsIgnoreCase("ZXR10 GAR3842-DC")
                    || neType.equalsIgnoreCase("ZXR10 GAR3882-AC")
                    || neType.equalsIgnoreCase("ZXR10 GAR3882-DC")
                    || neType.equalsIgnoreCase("ZXR10 GAR3884-AC")
                    || neType.equalsIgnoreCase("ZXR10 GAR3884-DC")

                    )
            {
                isRs = true;
            }
        }
        return isRs;
    }

    /**
     * 判断是否为T32C、T64C型号的交换机
     * 
     * @param neType
     * @return
     */
    public static boolean isT64C(String neType)
    {
        // Accepts exactly two names; both appear in isRouterOrSwitch and neither appears in
        // isSwitch.
        boolean isRs = false;
        if ((neType != null) && !neType.equals(""))
        {
            // Both comparisons ignore case, so upper- and lower-case spellings of either name give
            // true.
            if (neType.equalsIgnoreCase("ZXR10 T32C")
                    || neType.equalsIgnoreCase("ZXR10 T64C"))
            {
                isRs = true;
            }
        }
        return isRs;
    }

    /**
     * 判断网元型号是否属于2系列路由器列表
     * 
     * @param neType
     * @return
     */
    public static boolean is2Router(String neType)
    {
        // One name in this list is absent from isRouterOrSwitch, so for that input is2Router is
        // true while isRouterOrSwitch is false.
        boolean isRs = false;
        if ((neType != null) && !neType.equals(""))
        {
            // The groups split by blank lines form a single OR chain, so a match in any group
            // gives true.
            if (neType.equalsIgnoreCase("ZXR10 2609")
                    || neType.equalsIgnoreCase("ZXR10 2818S")
                    || neType.equalsIgnoreCase("ZXR10 2826S")
                    || neType.equalsIgnoreCase("ZXR10 2852S")
                    || neType.equalsIgnoreCase("ZXR10 2609-LE")
                    || neType.equalsIgnoreCase("ZXR10 2818S-LE")
                    || neType.equalsIgnoreCase("ZXR10 2826S-LE")
                    || neType.equalsIgnoreCase("ZXR10 2852S-LE")

                    || neType.equalsIgnoreCase("ZXR10 2609A")
                    || neType.equalsIgnoreCase("ZXR10 2618A")
                    || neType.equalsIgnoreCase("ZXR10 2626A")
                    || neType.equalsIgnoreCase("ZXR10 2826A")
                    || neType.equalsIgnoreCase("ZXR10 2826E")

                    || neType.equalsIgnoreCase("ZXR10 2626")
                    || neType.equalsIgnoreCase("ZXR10 2618")

                    || neType.equalsIgnoreCase("ES3904F")
                    || neType.equalsIgnoreCase("ES3904")
                    || neType.equalsIgnoreCase("ES3206s")
                    || neType.equalsIgnoreCase("ES2826s")
                    || neType.equalsIgnoreCase("ES1816")
                    || neType.equalsIgnoreCase("ZXR10 T600")
                    || neType.equalsIgnoreCase("ZXUAS2500S")

                    || neType.equalsIgnoreCase("ZXR10 2609-FU")
                    || neType.equalsIgnoreCase("ZXR10 2826A-PS")

                    || neType.equalsIgnoreCase("ZXR10 5009")
                    || neType.equalsIgnoreCase("ZXR10 5116")
                    || neType.equalsIgnoreCase("ZXR10 51165116-FI")
                    || neType.equalsIgnoreCase("ZXR10 5116-LE")
                    || neType.equalsIgnoreCase("ZXR10 5124")
                    || neType.equalsIgnoreCase("ZXR10 5124-FI")
                    || neType.equalsIgnoreCase("ZXR10 5124-LE")
                    )
            {
                isRs = true;
            }
        }
        return isRs;
    }

    /**
     * 判断网元型号是否属于3系列路由器列表
     * 
     * @param neType
     * @return
     */
    public static boolean is3Router(String neType)
    {
        // Only the first part of this list also appears in isRouterOrSwitch. For the later entries
        // is3Router is true but isRouterOrSwitch is false.
        boolean isRs = false;
        if ((neType != null) && !neType.equals(""))
        {
            // Only whole names match, so a name beginning with the prefix that is39Prd tests is
            // rejected here unless it is listed. Three listed names do begin with that prefix, so
            // for those inputs both methods return true.
            if (neType.equalsIgnoreCase("ZXR10 T40G")
                    || neType.equalsIgnoreCase("ZXR10 T160G")
                    || neType.equalsIgnoreCase("ZXR10 T64G")
                    || neType.equalsIgnoreCase("ZXR10 3906")
                    || neType.equalsIgnoreCase("ZXR10 3928")
                    || neType.equalsIgnoreCase("ZXR10 3952")
                    || neType.equalsIgnoreCase("ZXR10 3206")
                    || neType.equalsIgnoreCase("ZXR10 3228")
                    || neType.equalsIgnoreCase("ZXR10 3252")
                    || neType.equalsIgnoreCase("ZXR10 5928")
                    || neType.equalsIgnoreCase("ZXR10 5928F")
                    || neType.equalsIgnoreCase("ZXR10 5952")
                    || neType.equalsIgnoreCase("ZXR10 5228")
                    || neType.equalsIgnoreCase("ZXR10 5228F")
                    || neType.equalsIgnoreCase("ZXR10 5252")
                    || neType.equalsIgnoreCase("ZXR10 5224")
                    || neType.equalsIgnoreCase("ZXR10 3226A")
                    || neType.equalsIgnoreCase("ZXR10 T64G-EI")
                    || neType.equalsIgnoreCase("ZXR10 T240G")
                    || neType.equalsIgnoreCase("ZXR10 6902")
                    || neType.equalsIgnoreCase("ZXR10 6905")
                    || neType.equalsIgnoreCase("ZXR10 6908")

                    || neType.equalsIgnoreCase("ZXR10 8902")
                    || neType.equalsIgnoreCase("ZXR10 8905")
                    || neType.equalsIgnoreCase("ZXR10 8908")
                    || neType.equalsIgnoreCase("ZXR10 8912")

                    || neType.equalsIgnoreCase("ZXR10 9002")
                    || neType.equalsIgnoreCase("ZXR10 9004")
                    || neType.equalsIgnoreCase("ZXR10 9008")

                    || neType.equalsIgnoreCase("ZXR10 6100")
                    || neType.equalsIgnoreCase("ZXR10 6200")
                    || neType.equalsIgnoreCase("ZXR10 6300")

                    || neType.equalsIgnoreCase("Actelis ML130")
                    || neType.equalsIgnoreCase("Actelis ML624")
                    || neType.equalsIgnoreCase("Actelis ML2300")
                    )
            {
                isRs = true;
            }
        }
        return isRs;
    }

    /**
     * 是否是其他产品
     * 
     * @param neType
     * @return
     */
    public static boolean isOtherPrd(String neType)
    {
        // The two exact names are compared ignoring case, but the prefix branch uses startsWith
        // and is case-sensitive. Input whose prefix is written in lower case is therefore rejected
        // by that branch, even though the exact-name entries accept lower-case input.
        boolean isRs = false;
        if ((neType != null) && !neType.equals(""))
        {
            // The prefix branch accepts any input that begins with those letters, whatever
            // follows, including the bare prefix itself.
            if (neType.equalsIgnoreCase("ZXR10 T1216")
                    || neType.equalsIgnoreCase("ZXR10 T1212")

                    || neType.startsWith("CISCO")
                    )
            {
                isRs = true;
            }
        }
        return isRs;
    }

    /**
     * Upper-cases the whole input before testing the prefix, so the prefix matches in any letter
     * case. For example, the prefix written in lower case and followed by any suffix returns true,
     * while input shorter than the prefix returns false.
     */
    public static boolean is39Prd(String neType)
    {
        if ((neType != null) && !neType.equals(""))
        {
            // Upper-casing copies the input into a new string, so the caller's value is not
            // altered and only the prefix position matters.
            if (neType.toUpperCase().startsWith("ZXR10 39"))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            // Null and empty input both take this branch and return false.
            return false;
        }

    }
}
