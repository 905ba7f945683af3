/*
 * Turns an object into bytes with ObjectOutputStream and back with ObjectInputStream. Any
 * IOException or ClassNotFoundException is wrapped in an IllegalArgumentException.
 */
package com.talletia.ums.n3common.api.rack.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java serialization to and from a byte array. As IObjectSerializer asks, failures come out as
 * runtime exceptions only.
 */
public class ObjectSerializerImpl implements IObjectSerializer {

	public byte[] convertToByteArray(Object obj) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(obj);
			// close flushes the stream's buffered data into bos; taking the bytes before this
			// could return an incomplete stream.
			oos.close();
			return bos.toByteArray();
		} catch (IOException e) {
			throw new IllegalArgumentException("cannot serialize " + obj, e);
		}
	}

	public Object convertToObject(byte[] b) {
		try {
			// The constructor already reads the stream header, so an empty or truncated array
			// fails here with an IOException.
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(b));
			try {
				return ois.readObject();
			} finally {
				ois.close();
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("cannot deserialize", e);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException("cannot deserialize", e);
		}
	}
}
