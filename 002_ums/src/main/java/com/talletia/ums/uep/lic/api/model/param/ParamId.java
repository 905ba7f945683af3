/*
 * Identifies a license parameter by mobile code, entity id, function id and an optional sub-entity
 * id. The constructor fixes the first three and substitutes MobileCode.NULL for a null mobile
 * code, so those three fields are never null afterwards. The sub-entity id stays mutable. All four
 * fields take part in equals and hashCode, which LicenseParam relies on when it matches ids during
 * validation.
 */
package com.talletia.ums.uep.lic.api.model.param;

import com.talletia.ums.uep.lic.api.model.MobileCode;

import java.io.Serializable;

public class ParamId implements Serializable {
    private static final long serialVersionUID = 2517868896223670585L;

    public final MobileCode mCode;
    public final String entityId;
    public final String functionId;

    /**
     * Part of equals and hashCode, so changing it after the id is stored as a hash key changes its
     * hash.
     */
    public String subEntityID;

    public ParamId(MobileCode mCode, String entityId, String functionId) {
        this.mCode = mCode == null ? MobileCode.NULL : mCode;
        if (entityId == null) {
            throw new IllegalArgumentException("!!Entity ID MUST NOT BE NULL!!");
        } else {
            this.entityId = entityId;
        }
        if (functionId == null) {
            throw new IllegalArgumentException("!!Function ID MUST NOT BE NULL!!");
        } else {
            this.functionId = functionId;
        }
    }

    /**
     * The copy is built through the constructor, which leaves the sub-entity id null. An empty
     * sub-entity id counts as none, so this is returned unchanged.
     */
    public ParamId getParamIdWithoutSubEntityId() {
        if (isSubEntityAuthentication()) {
            return new ParamId(this.mCode, this.entityId, this.functionId);
        }
        return this;
    }
    
    
    
    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((entityId == null) ? 0 : entityId.hashCode());
		result = prime * result + ((functionId == null) ? 0 : functionId.hashCode());
		result = prime * result + ((mCode == null) ? 0 : mCode.hashCode());
		result = prime * result + ((subEntityID == null) ? 0 : subEntityID.hashCode());
		return result;
	}



	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes, so an instance of a subclass never equals a plain ParamId.
		if (getClass() != obj.getClass())
			return false;
		ParamId other = (ParamId)obj;
		if (entityId == null) {
			if (other.entityId != null)
				return false;
		} else if (!entityId.equals(other.entityId))
			return false;
		if (functionId == null) {
			if (other.functionId != null)
				return false;
		} else if (!functionId.equals(other.functionId))
			return false;
		if (mCode == null) {
			if (other.mCode != null)
				return false;
		} else if (!mCode.equals(other.mCode))
			return false;
		if (subEntityID == null) {
			if (other.subEntityID != null)
				return false;
		} else if (!subEntityID.equals(other.subEntityID))
			return false;
		
		return true;
	}



	public String getSubEntityID() {
        return subEntityID;
    }

    public void setSubEntityID(String subEntityID) {
        this.subEntityID = subEntityID;
    }

    public boolean isSubEntityAuthentication() {
        return subEntityID != null && !subEntityID.equals("");
    }

    /**
     * Produces "[mcc:mnc, entity, function, sub]" and leaves a slot empty when its value is null;
     * for example, "[mcc:mnc, E1, F1, ]" when there is no sub-entity.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        buffer.append('[');

        if (mCode != null) {
            buffer.append(mCode.mcc).append(':').append(mCode.mnc);
        } else {
            buffer.append(':');
        }

        buffer.append(", ");
        if (entityId != null) {
            buffer.append(entityId);
        }

        buffer.append(", ");
        if (functionId != null) {
            buffer.append(functionId);
        }

        buffer.append(", ");
        if (subEntityID != null) {
            buffer.append(subEntityID);
        }

        buffer.append(']');
        return buffer.toString();
    }
}
