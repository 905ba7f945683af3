/*
 * Narrows QueryCondition to link data: constructors hand link mocs to the base, and the static
 * validate tests a LinkData against several conditions.
 */
package com.talletia.ums.api.common.resource.ppu.query.wsf;

import com.talletia.ums.api.common.resource.ppu.entity.LinkData;

public class LinkQueryCondition extends QueryCondition{

    private static final long serialVersionUID = -2573724959316698961L;
    public LinkQueryCondition(){
        
    }
    public LinkQueryCondition(String linkMoc) {
        super(linkMoc);
    }
    
    public LinkQueryCondition(String[] linkMoc) {
        super(linkMoc);
    }
    /**
     * True as soon as any condition matches; null conditions accept every link, an empty array
     * none.
     */
    public static boolean validate(LinkData linkData,LinkQueryCondition[] linkTypes) {
        if(linkTypes == null)
            return true;
        for(int i=0;i<linkTypes.length;i++){
            if(linkTypes[i].validate(linkData)){
                return true;
            }
        }
        return false;
    }
}
