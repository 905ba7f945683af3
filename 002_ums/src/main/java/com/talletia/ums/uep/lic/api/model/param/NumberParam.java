/*
 * Integer license quantity checked against a requested quantity, with an extra allowance added on
 * the granting side.
 */
package com.talletia.ums.uep.lic.api.model.param;

import com.talletia.ums.uep.lic.api.model.MobileCode;

public class NumberParam extends LicenseParam implements Limited {
    private static final long serialVersionUID = 6145212829891463217L;

    public int value;
    
    /**
     * Added to value only in _validate, never in getValue; defaults to zero.
     */
    int extra =0;
    
    public int getExtra() {
		return extra;
	}
    
    public void setExtra(int extra) {
		this.extra = extra;
	}

    private int limit = 0;
    
    /**
     * Transient, so it is not serialized and is null after deserialization.
     */
    private transient NumberParam groupState;
    public NumberParam getGroupState() {
		return groupState;
	}
    public void setGroupState(NumberParam groupState) {
		this.groupState = groupState;
	}


    public NumberParam(ParamId paramId, int value) {
        super(paramId);
        this.value = value;
    }

    /**
     * Copies only the id and the value; extra, limit and tmpvalue are not carried over.
     */
    public NumberParam(subNumberParam subNub){
        super(subNub.id);
        this.value = subNub.value;
    }

    public NumberParam(MobileCode mCode, String entityId, String funcId, int value) {
        super(mCode, entityId, funcId);
        this.value = value;
    }

    @Override
    public String getValue() {
        return String.valueOf(value);
    }

    public void setValue(int value){
        this.value = value;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Ignored unless the argument is a NumberParam.
     */
    @Override
    public void setLimit(Limited param) {
        if (param instanceof NumberParam) {
            this.limit = (((NumberParam)param).limit);
        }
    }

    public void setLimit(int limitevalue){
        this.limit =limitevalue;
    }

    /**
     * Stores the granted value as the request's limit, then agrees when value plus extra covers
     * the request. For example, value 10 with extra 2 agrees to 12 and rejects 13.
     */
    @Override
    protected boolean _validate(LicenseParam param) {
        NumberParam number = (NumberParam)param;
        number.limit = this.value;
        if((this.value + this.extra) >= number.value){
            param.setState(StateFlag.AGREED);
            return true;
        }else{
            param.setState(StateFlag.REJECTED);
            return false;
        }
    }

}
