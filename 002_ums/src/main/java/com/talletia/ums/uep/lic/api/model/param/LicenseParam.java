/*
 * Base of the license parameters: each has an id, an optional expiry and a state flag that
 * validation writes. validate is the entry point and is called on the granting side. It checks
 * type, id and expiry, and only then calls the subclass's _validate to compare values. The outcome
 * is reported both as the return value and as the state set on the requested parameter.
 */
package com.talletia.ums.uep.lic.api.model.param;

import com.talletia.ums.uep.lic.api.model.MobileCode;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public abstract class LicenseParam implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Entity id that acts as a wildcard: a granting parameter with it accepts requests of any id.
     */
    public final static String NULL_ID = "--";

    private String entityName;

    public String getEntityName() {
        if (entityName == null) {
            return "";
        } else {
            return entityName;
        }
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public boolean isForceCached() {
        return forceCached;
    }

    /**
     * Set only by setState when it is given DONOTVALIDATE, and never cleared there. Being
     * transient, it reads false again after deserialization.
     */
    private transient boolean forceCached = false;

    public final ParamId id;

    public Date validTill = null;

    private StateFlag state;

    LicenseParam(ParamId paramId) {
        this.id = paramId;
        this.state = StateFlag.UNKNOWN;
    }

    LicenseParam(MobileCode mCode, String entityId, String functionId) {
        this(new ParamId(mCode, entityId, functionId));
    }

    @Override
    public String toString() {
        return id.toString() + ": " + getValue();
    }

    public StateFlag getState() {
        return state;
    }

    public abstract String getValue();

    /**
     * The requested parameter must be an instance of this parameter's runtime class; otherwise it
     * is marked MISMATCH.
     */
    public final boolean validate(LicenseParam param) {
        if (getClass().isInstance(param)) {
            if (id.entityId.equals(NULL_ID) || id.equals(param.id)) {
                if (validTill != null) {
                    // An expiry in the past yields EXPIRED before any values are compared.
                    if (validTill.before(Calendar.getInstance().getTime())) {
                        param.setState(StateFlag.EXPIRED);
                        return false;
                    }
                }
                return _validate(param);
            } else {
                param.setState(StateFlag.MISMATCH);
                return false;
            }
        } else {
            param.setState(StateFlag.MISMATCH);
            return false;
        }
    }

    protected abstract boolean _validate(LicenseParam param);

    public boolean undefined() {
        setState(StateFlag.UNDEFINED);
        return false;
    }

    public boolean deprecated() {
        setState(StateFlag.DEPRECATED);
        return true;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode rest on the id alone, so parameters with the same id but different
        // values are equal.
        return o instanceof LicenseParam ? equals(((LicenseParam)o).id) : false;
    }

    private boolean equals(ParamId _id) {
        return id.equals(_id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public void setState(StateFlag state) {
        this.state = state;
        if (StateFlag.DONOTVALIDATE.equals(state)) {
            this.forceCached = true;
        }
    }

    public ParamId getParamId() {
        return id;
    }
}
