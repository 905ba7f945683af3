/*
 * NumberParam that carries an extra integer, tmpvalue, which takes no part in validation.
 */
package com.talletia.ums.uep.lic.api.model.param;

import com.talletia.ums.uep.lic.api.model.MobileCode;

public class subNumberParam extends NumberParam {

    public int tmpvalue = 0;

    public subNumberParam(MobileCode mCode,String entityId,String funcId,int value,int tmp){
        super(mCode,entityId,funcId,value);
        this.tmpvalue = tmp;
    }

    /**
     * Copies only the id and value from the given parameter, so tmpvalue stays 0.
     */
    public subNumberParam(NumberParam num){
        super(num.id,num.value);
    }

    @Override
    public String getValue() {
        return String.valueOf(this.value);
    }

    public int gettmpValue(){
        return this.tmpvalue;
    }
}
