/*
 * Holds a decimal license value with a comparison operator and decides whether a requested value
 * satisfies it. The granting instance's _validate compares the request against its own value and
 * records its own value as the request's limit. It then sets the request's state to AGREED or
 * REJECTED.
 */
package com.talletia.ums.uep.lic.api.model.param;

import com.talletia.ums.uep.lic.api.model.MobileCode;

public final class IndexParam extends LicenseParam implements Limited {
    public final double value;

    private double limit;

    public void setLimit(double limit){
        this.limit = limit;
    }

    public IndexLogic logic;

    public void setLogic(IndexLogic logic){
        this.logic = logic;
    }

    public IndexLogic getLogic(){
        return logic;
    }
    
    /**
     * Differences smaller than this count as equal, so floating-point noise does not break an EQ
     * match.
     */
    private static final double quantum = 0.0001;
    public IndexParam(MobileCode mCode, String entityId, String funcId, double value,
            IndexLogic logic) {
        super(mCode, entityId, funcId);
        this.value = value;
        this.logic = logic;
    }

    private static final IndexLogic[] EQ_FAMILY = { IndexLogic.EQ, IndexLogic.GE, IndexLogic.LE };
    private static final IndexLogic[] LS_FAMILY = { IndexLogic.LE, IndexLogic.LS };
    private static final IndexLogic[] GT_FAMILY = { IndexLogic.GE, IndexLogic.GT };

    /**
     * Picks an operator family from the sign of the request minus this value, and agrees only when
     * this instance's operator is in that family. For example, with own value 5 and LE, a request
     * of 4.99995 falls in the EQ family and passes, while a request of 6 falls in the GT family
     * and is rejected.
     */
    @Override
    protected boolean _validate(LicenseParam param) {
        IndexParam index = (IndexParam)param;
        index.limit = value;
        double delta = (index.value - this.value);
        if (Math.abs(delta) < quantum) {
            if (logic.isIn(EQ_FAMILY)) {
                param.setState(StateFlag.AGREED);
                return true;
            } else {
                param.setState(StateFlag.REJECTED);
                return false;
            }
        } else if (delta < 0) {
            if (logic.isIn(LS_FAMILY)) {
                param.setState(StateFlag.AGREED);
                return true;
            } else {
                param.setState(StateFlag.REJECTED);
                return false;
            }
        } else {
            if (logic.isIn(GT_FAMILY)) {
                param.setState(StateFlag.AGREED);
                return true;
            } else {
                param.setState(StateFlag.REJECTED);
                return false;
            }
        }
    }

    /**
     * Renders the operator and then the value, for example "<= 5.0".
     */
    @Override
    public String getValue() {
        return logic.name + ' ' + this.value;
    }

    /**
     * Copies the limit only from another IndexParam; any other Limited leaves it unchanged.
     */
    @Override
    public void setLimit(Limited param) {
        if (param instanceof IndexParam) {
            this.limit = (((IndexParam)param).limit);
        }
    }

    public double getLimit() {
        return limit;
    }

}
