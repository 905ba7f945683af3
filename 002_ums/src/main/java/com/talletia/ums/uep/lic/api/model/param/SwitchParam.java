/*
 * Boolean license switch compared against a requested switch.
 */
package com.talletia.ums.uep.lic.api.model.param;

import com.talletia.ums.uep.lic.api.model.MobileCode;

public final class SwitchParam extends LicenseParam {
	private static final long serialVersionUID = 6569380794403931471L;

	public boolean value;

	public SwitchParam(ParamId paramId, boolean value) {
		super(paramId);
		this.value = value;
	}

	public SwitchParam(MobileCode mCode, String entityId, String funcId,
			boolean value) {
		super(mCode, entityId, funcId);
		this.value = value;
	}

	/**
	 * Rejects only a request that is on while this grant is off. The other three combinations,
	 * including an off request under an off grant, are agreed.
	 */
	@Override
	protected boolean _validate(LicenseParam param) {
		if (!this.value && (((SwitchParam) param).value)) {
			param.setState(StateFlag.REJECTED);
			return false;
		}
		param.setState(StateFlag.AGREED);
		return true;
	}

	@Override
	public String getValue() {
		return String.valueOf(this.value);
	}

    public void setValue(boolean value){
        this.value = value;
    }
}
