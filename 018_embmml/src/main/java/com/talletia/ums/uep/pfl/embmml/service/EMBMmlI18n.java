/*
 * Looks up localized label text from a resource loaded once when the class initializes, and
 * returns the label key itself when that resource is unavailable.
 */
package com.talletia.ums.uep.pfl.embmml.service;

import com.talletia.ums.uep.api.util.I18n;

public class EMBMmlI18n 
{
    static private I18n i18n = I18n.getInstance( "usf-embmml-i18n.xml" );
    
    private EMBMmlI18n() {}
    
    public static String getLabel( String label ) 
    {
        if ( i18n != null) 
        {
            return i18n.getLabelValue( label );
        } 
        else 
        {
            return label;
        }
    }
    

    /**
     * argus is passed only to the lookup; the fallback returns the bare key without the arguments.
     */
    public static String getLabel( String label, String[] argus ) 
    {
        if ( i18n != null ) 
        {
         return i18n.getLabelValue( label, argus );
        } 
        else 
        {
            return label;
        }
    }
}
