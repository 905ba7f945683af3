/*
 * Static helpers for serializing Java objects to and from byte arrays, creating objects
 * reflectively, checking types, looking up RMI stubs through a cache, and parsing and building
 * name:value property strings. The serialization, reflection and lookup helpers catch their
 * failures, print them and return null or false instead of throwing. makeString writes pairs as
 * name:value joined by '|'. makePropeties accepts that form, so its output reads back as the same
 * pairs.
 */
package com.talletia.ums.n3common.api.rack.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.Naming;
import java.rmi.Remote;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/******************************************************************************
 * The class store some methods for the byte.
 ******************************************************************************/
public class CZxUtil {

	/**
	 * Cache of RMI stubs keyed by lookup URL. getAPI creates it on first use, and it is shared by
	 * all callers for the life of the class.
	 */
	private static Hashtable rmiTable = null;

	/******************************************************************************
	 * The method is byteToObject .
	 * @param src the source data
	 * @return the Object value of the src
	 ******************************************************************************/
	public static Object byteToObject(byte[] src) {
		// Stays null if the bytes are not a valid serialized stream or the class can't be loaded,
		// since every exception is caught below.
		Object thePro = null;
		java.io.ByteArrayInputStream bis = null;
		ObjectInputStream ois = null;
		try {
			bis = new ByteArrayInputStream(src);
			ois = new ObjectInputStream(bis);
			thePro = ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (ois != null)
					ois.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (bis != null)
					bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return thePro;
	}

	/******************************************************************************
	 * The method is objectToByte.
	 * @param prop the source data
	 * @return the byte[] value of the prop
	 ******************************************************************************/
	public static byte[] objectToByte(Object prop) {
		// Stays null if writeObject fails, for example when prop or an object it refers to is not
		// Serializable.
		byte[] theProByte = null;
		java.io.ByteArrayOutputStream baos = null;
		ObjectOutputStream oos = null;
		try {
			baos = new java.io.ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			oos.writeObject(prop);
			// Flushing before toByteArray pushes buffered block data into baos; without it the
			// returned bytes could miss the end of the stream.
			oos.flush();
			oos.reset();
			theProByte = baos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				oos.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			try {
				baos.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return theProByte;
	}

	/******************************************************************************
	 * The method is getInstanceByName.
	 * @param className the source data
	 * @return the Object value of the class
	 ******************************************************************************/
	public static Object getInstanceByName(String className) {
		// The class must be loadable and have an accessible no-argument constructor; otherwise the
		// exception is printed and null is returned.
		Object obj = null;
		Class myClass;
		try {
			myClass = Class.forName(className);
			obj = myClass.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/******************************************************************************
	 * The method is isInstance .
	 * @param className the source data
	 * @return if the obj is instance of  className return true   else return false
	 ******************************************************************************/
	public static boolean isInstance(Object obj, Class className) {
		// A null obj gives false, and a null className throws inside the try and also ends as
		// false.
		boolean isInstance = false;
		try {
			isInstance = className.isInstance(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isInstance;
	}

	public static Remote getAPI(String url) {
		// A stub found once is cached, so later calls for the same URL skip the registry. A failed
		// lookup is not cached, returns null and is tried again on the next call.
		if (rmiTable == null)
			rmiTable = new Hashtable(20);

		Object obj = rmiTable.get(url);
		if (obj != null)
			return (Remote) obj;
		try {
			obj = Naming.lookup(url);
			rmiTable.put(url, obj);
		} catch (Exception e) {
			System.out.println(e.toString());
		}

		return (Remote) obj;
	}

	public static String getProxyAddress(String ipAddrStr) {
		String proxyIpAddrStr = "";
		if (ipAddrStr == null) {
			return proxyIpAddrStr;
		}
		int semicolonPos = ipAddrStr.indexOf(":");
		if (semicolonPos > 0) {
			proxyIpAddrStr = ipAddrStr.substring(0, semicolonPos).trim();
		} else {
			proxyIpAddrStr = ipAddrStr;
		}
		return proxyIpAddrStr;
	}

	/**
	 * Splits on '|' when the string has one, otherwise on ';'. Each token is name:value, and a
	 * name alone gets an empty value, so "a:1;b" gives a=1 and b="".
	 */
	public static Properties makePropeties(String propStr) {
		Properties p = new Properties();
		String strSep = "|";
		if (propStr.indexOf("|") < 0)
			strSep = ";";
		StringTokenizer st = new StringTokenizer(propStr, strSep);
		while (st.hasMoreTokens()) {
			String pt = st.nextToken();
			StringTokenizer st1 = new StringTokenizer(pt, ":");
			String pn = st1.nextToken().trim();
			// Tokens that are blank before the colon are skipped.
			if (pn.equals(""))
				continue;
			String pv = "";
			// nextToken("") returns the rest of the token from the first colon on, and
			// substring(1) drops that colon, so later colons stay in the value: "t:10:30" gives
			// t=10:30.
			if (st1.hasMoreTokens())
				pv = st1.nextToken("").substring(1).trim();

			p.put(pn, pv);
		}

		return p;
	}

	/**
	 * Reads the vector as alternating name and value strings, so it needs an even size. An empty
	 * value drops the colon, and '|' goes only between pairs: [a, 1, b, ""] gives "a:1|b".
	 */
	public static String makeString(Vector propDesc) {
		StringBuffer buf = new StringBuffer();
		int size = propDesc.size();

		for (int i = 0; i < size; i += 2) {
			String pn = (String) propDesc.elementAt(i);
			String pv = (String) propDesc.elementAt(i + 1);

			buf.append(pn);
			if (!pv.equals("")) {
				buf.append(":");
				buf.append(pv);
			}

			if (i != (size - 2))
				buf.append("|");
		}

		return buf.toString();
	}
}
