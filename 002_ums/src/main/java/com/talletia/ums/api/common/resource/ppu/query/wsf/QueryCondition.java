/*
 * Base for the node, link and component conditions: holds an optional list of accepted mocs and a
 * map of attribute expressions. validate first checks the resource's moc against the list, then
 * requires every expression to match. Subclasses combine several conditions with OR through their
 * static validate methods.
 */
package com.talletia.ums.api.common.resource.ppu.query.wsf;

import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.IPAddressUtility;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

public abstract class QueryCondition implements Serializable{

    private static DebugPrn dMsg = new DebugPrn(QueryCondition.class.getName());
    private String[] moc = null;
    /**
     * Attribute name to accepted values; all entries must match for validate to return true.
     */
    private HashMap condition = new HashMap();  
    public QueryCondition(){
        
    }
    public QueryCondition(String moc){
        // A single moc is wrapped so validate can scan one array form.
        this.moc = new String[]{moc};
    }
    public QueryCondition(String[] moc){
        this.moc = moc;
    }

    public void addExpress(String attrName, String[] value) {
        condition.put(attrName, value);
    }
    
    protected boolean validate(ResourceData resData) {
        String mocOfResource = resData.getMoc();
        int i = 0;
        // A null moc list accepts any moc; otherwise the moc is compared case-insensitively.
        if(moc!= null) {
	        for(i = 0; i < moc.length; i++) {
	            if(mocOfResource.equalsIgnoreCase(moc[i])){
	                break;
	            }
	        }
	        // The loop only stops early on a match, so i reaching moc.length means no moc matched.
	        if(i >= moc.length) {
	            return false;
	        }
        }
        for(Iterator iter = condition.keySet().iterator(); iter.hasNext(); ) {
            String attrName = (String) iter.next();
            String[] values = (String[] ) condition.get(attrName);
            // Names are upper-cased before lookup, so "ipAddress" is read as "IPADDRESS".
            attrName = attrName.toUpperCase();
            String attrValue = null;
			try {
				attrValue = resData.getAttrValueByName(attrName);
			} catch (ResourceException e) {
				// A lookup failure is logged and leaves attrValue null, which then fails the
				// condition.
				dMsg.info("ingore",e);
			}
            if(attrValue == null) {
                return false;
            }
            //no values given: the attribute only has to be present
            if( values==  null )
            	continue;
            
            int index = 0;             
            for( ; index < values.length; index++ ) {
            	if(attrValue.equalsIgnoreCase(values[index])) {
            		break;
            	}
            	
            	// For IPADDRESS, values that differ as text can still match when
            	// IPAddressUtility.compareIP reports them equal.
            	if("IPADDRESS".equalsIgnoreCase(attrName)){
            		if(IPAddressUtility.compareIP(attrValue, values[index]) == 0){                		
                		break;                		
                	}
            	}
            }
            
            // No accepted value matched this attribute, so the whole condition fails.
            if(index >= values.length) {
                return false;
            }
        }
        return true;
    }
    public String[] getMoc() {
        return moc;
    }
    public HashMap getCondition() {
        return condition;
    }
    
}
