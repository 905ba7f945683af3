/*
 * Read-only, serializable view of a business resource: a numeric id plus string oid, name,
 * customer and EMS oid. Each getter has a matching attribute-name constant.
 */
package com.talletia.ums.api.common.resource.ppu.entity;

import java.io.Serializable;

public interface BusinessResourceData extends Serializable
{
	
   public static final String ID="ID";   //id
   public static final String OID="OID";   
   public static final String NAME="NAME";	// 名字
   public static final String CUSTOMER="CUSTOMER";	// Customer	
   public static final String EMSOID="EMSOID";
   
   public abstract long getId();
   public abstract String getOid();
   public abstract String getName();
   public abstract String getCustomer();
   public abstract String getEmsOid();
   
}
