/*
 * Base for parameter values: it keeps a visibility flag that starts true and the text a value was
 * built from, and routes both getShowUserValue and getResultValue to the subclass's getShowValue.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;

public abstract class AbstractParaValue implements IParaValue
{
    private static final long serialVersionUID = -5714453264792090067L;

    private boolean visible=true;
    
	protected String originValue = "";

	@Override
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean bvisible) {
		visible = bvisible;
	}
	
	@Override
	public String getShowUserValue() {
		return getShowValue();
	}
	
	@Override
	public String getResultValue()
	{
		return getShowValue();
	}

	public String getOriginValue()
	{
		return originValue;
	}
	
}
