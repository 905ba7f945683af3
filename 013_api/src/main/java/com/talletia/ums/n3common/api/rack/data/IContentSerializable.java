package com.talletia.ums.n3common.api.rack.data;

/**
 * Lets a carrier object hold an untyped payload.
 */
public interface IContentSerializable {
	/**
	 * Set your info(object)
	 * 
	 * @param info
	 */
	public abstract void setInfo(Object info);

	/**
	 * get your info(object)
	 * 
	 * @return the info
	 */
	public abstract Object getInfo();
}
