/*
 * Contract for filtering a Vector of ports by NE type and turning one object into a NameDisplay.
 */
package com.talletia.ums.n3common.api.maplink.common;

import com.talletia.ums.n3common.api.maplink.msg.data.NameDisplay;

import java.util.Vector;

public interface NePortFilterIfc
{
   public Vector nePortFilter(String neType,Vector v);
   public NameDisplay toString(String neType,Object obj);
}
