package com.talletia.ums.uep.gui.component;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the component library (button captions, calendar names, messages), from the bundle
 * com/talletia/ums/uep/gui/component/ComponentRes.properties in the user's locale.
 */
public class Utilities
{
    /**
     * The bundle is looked up on each call, so the default locale at that moment picks the texts.
     */
    private static final String BUNDLE = "com.talletia.ums.uep.gui.component.ComponentRes";

    private Utilities()
    {
    }

    /**
     * @return the text under key; the key itself when the bundle lacks it
     */
    public static String getLocalizedString(String key)
    {
        try
        {
            return ResourceBundle.getBundle(BUNDLE).getString(key);
        }
        catch (MissingResourceException e)
        {
            // A missing text shows its key instead of failing the dialog that asked for it.
            return key;
        }
    }
}
