/*
 * Narrows QueryCondition to component data: the constructors pass one or more component mocs to
 * the base, and the static validate tests a ComponentData against a set of such conditions.
 */
package com.talletia.ums.api.common.resource.ppu.query.wsf;

import com.talletia.ums.api.common.resource.ppu.entity.ComponentData;

public class ComponentQueryCondition extends QueryCondition{
    private static final long serialVersionUID = -4242037051708719231L;
    
    public ComponentQueryCondition() {
        
    }
    public ComponentQueryCondition(String componentMoc) {
        super(componentMoc);
    }
    
    public ComponentQueryCondition(String[] componentMoc) {
        super(componentMoc);
    }
    
    /**
     * Conditions combine by OR: the first one that accepts the data returns true. A null array
     * means no filtering and accepts everything, while an empty array accepts nothing.
     */
    public static boolean validate(ComponentData componentData, ComponentQueryCondition[] componentTypes) {
        if(componentTypes == null)
            return true;
        for(int i=0; i<componentTypes.length; i++) {            
            if(componentTypes[i].validate(componentData)) {
                return true;
            }
        }
        return false;
    }
}
