/*
 * Provides icon file-name constants and two Localization lookups for the operation tree. The fixed
 * lookup comes from a CSV loaded once in the static initializer and serves toolbar texts. The
 * dynamic lookup serves node ids and is replaced by each initI18ner call. All files are resolved
 * through the UEP service provider.
 */
package com.talletia.ums.an.uni.framework.component.opertree;

import com.talletia.ums.an.uni.framework.common.IUepServiceProvider;
import com.talletia.ums.an.uni.framework.common.UepServiceProviderFactory;
import com.talletia.ums.n3common.api.util.Localization;

import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * 操作树资源工具类
 */
public class ResUtil
{

    // 图标文件
    public static final String ICON_TYPE_NOSELECT = "an-uni-framework-opertree-no-select.gif";

    public static final String ICON_TYPE_SELECT = "an-uni-framework-opertree-select.gif";

    public static final String ICON_TYPE_SELECTNOTALL = "an-uni-framework-opertree-part-select.gif";

    public static final String ICON_SEARCH_DOWN = "an-uni-framework-opertree-search-down.gif";

    public static final String ICON_EXPAND = "an-uni-framework-opertree-expand.gif";

    public static final String ICON_COLLAPSE = "an-uni-framework-opertree-collapse.gif";

    public static final String ICON_OPTIONS = "an-uni-framework-opertree-options.gif";

    public static final String ICON_GROUPNODE = "an-uni-framework-opertree-group-node.gif";

    public static final String ICON_OPERNODE = "an-uni-framework-opertree-oper-node.gif";

    /**
     * Fixed lookup for toolbar tooltips and messages.
     */
    private static Localization localize = null;

    /**
     * Lookup for node ids; it stays null until initI18ner is called.
     */
    private static Localization i18ner = null;

    /**
     * Runs on first use of the class, so the fixed CSV is loaded before any i18n call.
     */
    static
    {
        localize = new Localization(getFileByFileName(
            "an-uni-framework-opertree.csv").getAbsolutePath());
    }

    /**
     * The field is static, so each call replaces the one lookup shared by every caller.
     */
    public static void initI18ner(String i18nFileName)
    {
        i18ner = new Localization(getFileByFileName(i18nFileName).getAbsolutePath());
    }

    public static String i18n(String key)
    {
        return localize.findLocalString(key);
    }

    /**
     * Returns the id unchanged when no lookup is set or the lookup throws.
     */
    public static String dynamicI18n(String id)
    {
        String result = id;

        try
        {
            if (i18ner != null)
            {
                result = i18ner.findLocalString(id);
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        return result;
    }

    public static Icon getIcon(String iconName)
    {
        // Resolves the name to a file through the provider and builds the icon from its absolute
        // path.
        return new ImageIcon(getFileByFileName(iconName).getAbsolutePath());
    }

    /**
     * 获得文件
     */
    public static File getFileByFileName(String fileName)
    {
        // Every icon and localization file in this class is located through the provider obtained
        // here.
        IUepServiceProvider provider = UepServiceProviderFactory.getUepServiceProvider();
        return provider.getFileByFileName(fileName);
    }
}
