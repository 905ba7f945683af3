/*
 * Mutable, serializable holder for one boolean, int, long and String, so that a method can hand
 * several results back through a parameter. Its public fields are read and written directly, and
 * writeObject and readObject store them in one fixed order.
 */
package com.talletia.ums.an.dsl.common.util.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class OutParam implements Serializable
{

	public boolean booleanVal;
	public int intVal;
	public long longVal;
	public String stringVal;
	public OutParam()
	{
		// Defaults are false, 0, 0L and an empty string, so stringVal is not null after the
		// no-argument constructor.
		this (false, 0, 0L,"");
	}
	public OutParam(boolean booleanVal, int intVal, long longVal,String stringVal)
	{
		this.booleanVal = booleanVal;
		this.intVal = intVal;
		this.longVal = longVal;
		this.stringVal = stringVal;
	}
	
	/**
	 * Writes the fields in the order boolean, int, long, String, which readObject must read back
	 * in the same order. The stream is flushed and then closed, so nothing more can be written to
	 * it afterwards.
	 */
	public void writeObject(ObjectOutputStream out) throws IOException
	{
		out.writeBoolean(booleanVal);
		out.writeInt(intVal);
		out.writeLong(longVal);
		out.writeObject(stringVal);
		out.flush();
		out.close();
	}

	/**
	 * Reads a record written by writeObject and closes the input stream once the String has been
	 * read.
	 */
	public void readObject(ObjectInputStream in)
			throws IOException, ClassNotFoundException
	{
		booleanVal = in.readBoolean();
		intVal = in.readInt();
		longVal = in.readLong();
		stringVal = (String)in.readObject();
		in.close();
	}

	public String toString()
	{
		String str = "booleanVal=" + booleanVal 
			+ "; "+ "intVal="+intVal
			+ "; "+"longVal="+longVal
			+ "; "+"stringVal="+stringVal;
		return str;
	}
}
