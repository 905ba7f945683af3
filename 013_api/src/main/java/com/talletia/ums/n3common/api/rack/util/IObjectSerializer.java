package com.talletia.ums.n3common.api.rack.util;

/**
 * for serialize to byte array; don't add exceptions; only Runtime exception may throw;
 * so please use try-catch to handle.
 *
 */
public interface IObjectSerializer {
	/**
	 * convertToObject should reverse convertToByteArray of the same implementation.
	 */
	byte[] convertToByteArray(Object obj);
	Object convertToObject(byte[] b);
}
